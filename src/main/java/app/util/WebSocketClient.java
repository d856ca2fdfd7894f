/*
 * Keeps a single process-wide WebSocket connection that forwards open, message, close and error
 * events to one listener. It reconnects on its own after errors or after closes other than normal
 * closure 1000. Each connect first tears down the previous socket, and callbacks check that they
 * come from the current socket so a replaced socket never triggers a reconnect. Heartbeats are
 * separate: connect does not start them, and startHeartbeat schedules a timer that sends the
 * stored message while the socket is open. Every teardown path stops the timer.
 */
package app.util;

import java.net.URI;
import java.util.Timer;
import java.util.TimerTask;

import app.util2.Logger;
import handshake.HandshakeData;
import websocket.SocketClient;

public class WebSocketClient {

    private static final String TAG = "l3";

    private static WebSocketClient instance;

    private SocketClient socket;
    private String url;
    private String heartbeatMessage;
    private WebSocketListener listener;

    private java.util.Timer heartbeatTimer;

    private WebSocketClient() {
    }

    /**
     * 获取 WebSocketClient 的唯一实例。
     */
    public static synchronized WebSocketClient getInstance() {
        if (instance == null) {
            instance = new WebSocketClient();
        }
        return instance;
    }

    /**
     * 初始化 WebSocket 连接，并设置重连机制。
     *
     * @param url              WebSocket 地址
     * @param heartbeatMessage 心跳包消息
     * @param listener         WebSocket 监听器
     */
    public void connect(final String url, final String heartbeatMessage, WebSocketListener listener) {
        // 如果已经有一个连接，则先关闭它
        disconnect();

        this.url = url;
        this.heartbeatMessage = heartbeatMessage;
        this.listener = listener;

        Logger.logDebugWithTag(TAG, "WebSocket 初始化: " + this.url);

        // The anonymous subclass captures url and heartbeatMessage, so every automatic reconnect
        // reuses exactly the arguments of this connect call.
        socket = new SocketClient(URI.create(this.url)) {
            @Override
            public void onOpen(HandshakeData handshakedata) {
                Logger.logDebugWithTag(TAG, "WebSocket 连接成功: " + url);
                if (WebSocketClient.this.listener != null) {
                    WebSocketClient.this.listener.onOpen();
                }
            }

            @Override
            public void onMessage(String message) {
                Logger.logDebugWithTag(TAG, "WebSocket 收到消息: " + message);
                // 处理收到的消息
                if (WebSocketClient.this.listener != null) {
                    WebSocketClient.this.listener.onMessage(message);
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                Logger.logErrorWithTag(TAG, "WebSocket 连接关闭: " + code + " " + reason);
                // Only the socket that is still current resets state and may reconnect; a socket
                // already replaced by a later connect, or detached by disconnect, just reports to
                // the listener.
                boolean current = WebSocketClient.this.socket == this;
                if (current) {
                    // 设置 socket 为 null
                    socket = null;
                    // 停止心跳包
                    stopHeartbeat();
                }
                // 非正常关闭时重连
                if (current && code != 1000) {
                    // Reconnection happens immediately, before the listener hears onClosed.
                    WebSocketClient.this.connect(url, heartbeatMessage, WebSocketClient.this.listener);
                }
                if (WebSocketClient.this.listener != null) {
                    WebSocketClient.this.listener.onClosed(code, reason);
                }
            }

            @Override
            public void onError(Exception ex) {
                Logger.logErrorWithTag(TAG, "WebSocket 连接错误: " + ex.toString());
                if (WebSocketClient.this.socket == this) {
                    // 设置 socket 为 null
                    socket = null;
                    // 停止心跳包
                    stopHeartbeat();
                    // 重连
                    WebSocketClient.this.connect(url, heartbeatMessage, WebSocketClient.this.listener);
                }
                if (WebSocketClient.this.listener != null) {
                    WebSocketClient.this.listener.onError(ex);
                }
            }
        };

        socket.connect();
    }

    /**
     * 发送消息到 WebSocket 服务器。
     *
     * @param message 要发送的消息
     */
    public void send(String message) {
        SocketClient current = socket;
        // Messages sent while no socket exists, or while the socket is still connecting, are
        // silently dropped.
        if (current != null && current.isOpen()) {
            Logger.logDebugWithTag(TAG, "WebSocket 发送消息: " + message);
            current.send(message);
        }
    }

    /**
     * 启动定时发送心跳包的机制。
     */
    public void startHeartbeat() {
        // 如果 heartbeatMessage 为空，则不发送心跳包
        if (TextHelper.isNullOrEmpty(heartbeatMessage)) {
            return;
        }
        // Each call makes a new Timer and overwrites the field, so only the latest one can be
        // stopped through stopHeartbeat. The first beat comes after 10 seconds and then every 20
        // seconds, on the timer's thread.
        heartbeatTimer = new Timer();
        heartbeatTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // 每 20 秒发送一条心跳包消息
                send(heartbeatMessage);
            }
        }, 10 * 1000, 20 * 1000);
    }

    /**
     * 停止发送心跳包的机制。
     */
    public void stopHeartbeat() {
        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
            heartbeatTimer = null;
        }
    }

    /**
     * 断开 WebSocket 连接。
     */
    public void disconnect() {
        // 停止心跳包
        stopHeartbeat();
        if (socket == null) {
            return;
        }
        // A socket that is not open yet is detached before closing, so its onClose no longer sees
        // itself as current and does not reconnect.
        if (!socket.isOpen()) {
            SocketClient connecting = socket;
            socket = null;
            connecting.close();
            return;
        }
        try {
            // An open socket stays current while closing, so its onClose resets state and
            // reconnects unless the close code is 1000.
            socket.closeBlocking();
        } catch (InterruptedException e) {
            socket.close();
            throw new RuntimeException(e);
        }
    }

    /**
     * WebSocket 监听器接口。
     */
    public interface WebSocketListener {
        void onOpen();

        void onMessage(String message);

        void onClosed(int code, String reason);

        void onError(Exception ex);
    }
}
