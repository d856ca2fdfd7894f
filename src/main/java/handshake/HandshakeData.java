package handshake;

/**
 * The server's answer to the opening handshake of a web socket: its HTTP status and message.
 */
public class HandshakeData {

    private final int httpStatus;
    private final String httpStatusMessage;

    public HandshakeData(int httpStatus, String httpStatusMessage) {
        this.httpStatus = httpStatus;
        this.httpStatusMessage = httpStatusMessage;
    }

    public int getHttpStatus() {
        return httpStatus;
    }

    public String getHttpStatusMessage() {
        return httpStatusMessage;
    }
}
