/*
 * Carries a channel error's code and details, with the message kept as the exception's own message
 * for getMessage.
 */
package unnamed;

/**
 * An error answered on a channel: its code, message and details.
 */
public final class ChannelError extends Exception {
    public final String code;
    public final String details;

    public ChannelError(String code, String message, String details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
