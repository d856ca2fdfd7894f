/*
 * Wraps OkHttp's web socket so that a subclass receives open, message, close and error callbacks.
 * connect() resets the close flags and opens a new socket whose listener updates the volatile
 * flags before calling the abstract methods. close() marks the close as local, so onClose later
 * reports remote as false. The caller's thread and OkHttp's listener thread share state only
 * through the volatile fields.
 */
package websocket;

import java.net.URI;
import java.util.concurrent.TimeUnit;

import handshake.HandshakeData;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * A web socket client (over OkHttp's WebSocket): connect() opens it; the subclass hears
 * onOpen, onMessage, onClose (code, reason, whether the server closed it) and onError.
 */
public abstract class SocketClient {

    /**
     * A read timeout of 0 disables it, so an idle socket is not dropped for lack of incoming data;
     * all instances share this client.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .readTimeout(0, TimeUnit.MILLISECONDS)
            .build();

    private final URI uri;
    private volatile WebSocket webSocket;
    private volatile boolean open;
    /**
     * Set only by close(); onClosed passes remote as its negation.
     */
    private volatile boolean closedLocally;
    private volatile boolean closed;

    public SocketClient(URI uri) {
        this.uri = uri;
    }

    public abstract void onOpen(HandshakeData handshakedata);

    public abstract void onMessage(String message);

    public abstract void onClose(int code, String reason, boolean remote);

    public abstract void onError(Exception ex);

    public void connect() {
        // Reset so that a reconnect does not inherit the previous connection's close state.
        closedLocally = false;
        closed = false;
        Request request = new Request.Builder().url(uri.toString()).build();
        webSocket = CLIENT.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                open = true;
                SocketClient.this.onOpen(new HandshakeData(response.code(), response.message()));
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                SocketClient.this.onMessage(text);
            }

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                // Answers the server's close frame with the same code and reason, completing the
                // close so OkHttp then calls onClosed.
                socket.close(code, reason);
            }

            @Override
            public void onClosed(WebSocket socket, int code, String reason) {
                open = false;
                closed = true;
                SocketClient.this.onClose(code, reason, !closedLocally);
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                open = false;
                closed = true;
                // onError takes an Exception, so any other Throwable, such as an Error, is
                // wrapped.
                SocketClient.this.onError(t instanceof Exception ? (Exception) t : new Exception(t));
            }
        });
    }

    public boolean isOpen() {
        return open;
    }

    public void send(String message) {
        // Before connect() there is no socket, and the message is dropped without notice.
        if (webSocket != null) {
            webSocket.send(message);
        }
    }

    /** Closes the socket normally (code 1000) and waits (up to 5 s) until it is closed. */
    public void closeBlocking() throws InterruptedException {
        close();
        long end = System.currentTimeMillis() + 5000;
        // Exits once onClosed or onFailure sets closed, or after 5000 ms; if the server never
        // answers the close, it returns after about 5 s with closed still false.
        while (webSocket != null && System.currentTimeMillis() < end && closing()) {
            Thread.sleep(20);
        }
    }

    private boolean closing() {
        return !closed;
    }

    /** Closes the socket normally (code 1000). */
    public void close() {
        if (webSocket != null) {
            open = false;
            closedLocally = true;
            webSocket.close(1000, null);
        }
    }
}
