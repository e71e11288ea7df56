package unnamed;

/**
 * Takes one Update in its single delegate method and returns nothing.
 */
public interface UpdateDelegate {

    void delegate(Update update);

}
