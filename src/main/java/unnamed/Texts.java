package unnamed;

public final class Texts {

    public static String prefix(int value, String prefix) {
        return prefix + value;
    }
}
