/*
 * Part of the server stand-in (see StubServer): the web socket of the pay code screen (PayCodeActivity). The real
 * server answers a pay code (WalletOps.payCode) with the address of a web socket on which the app joins
 * ({"type":1,"code":socket_id}) and then hears the payment's result (type 3). This one listens on 127.0.0.1 (a free
 * port), does the RFC 6455 handshake, answers a join with {"type":1,"rs":1,"code":...}, ignores heartbeats (type
 * 100) and other messages, and answers a close. It sends no payment results: payments stay unpaid.
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class PaySocket {

    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";
    /** The socket of each running StubServer, by its base URL (Call.server). */
    private static final Map<String, PaySocket> BY_SERVER = new ConcurrentHashMap<String, PaySocket>();

    private final ServerSocket listener;
    private final String server;

    PaySocket(String server) throws IOException {
        this.server = server;
        listener = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        daemon(new Runnable() {
            @Override
            public void run() {
                try {
                    while (true) {
                        final Socket s = listener.accept();
                        daemon(new Runnable() {
                            @Override
                            public void run() {
                                serve(s);
                            }
                        }, "stub-pay-socket-conn");
                    }
                } catch (IOException closed) {
                    // stop()
                }
            }
        }, "stub-pay-socket");
        BY_SERVER.put(server, this);
    }

    /** The address the server of this call hands out for a pay code's socket. */
    static String address(Call c) {
        PaySocket p = BY_SERVER.get(c.server);
        return p == null ? "" : "ws://127.0.0.1:" + p.listener.getLocalPort() + "/paycode";
    }

    /** Stops listening; open connections end when the app closes them. */
    void stop() {
        BY_SERVER.remove(server, this);
        try {
            listener.close();
        } catch (IOException ignored) {
        }
    }

    private static void daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }

    private static void serve(Socket s) {
        try (Socket socket = s) {
            InputStream in = socket.getInputStream();
            OutputStream out = socket.getOutputStream();
            String key = null;
            for (String line; !(line = readLine(in)).isEmpty(); ) {
                if (line.toLowerCase().startsWith("sec-websocket-key:")) {
                    key = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            if (key == null) {
                return;
            }
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + GUID).getBytes(StandardCharsets.US_ASCII)));
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
            DataInputStream frames = new DataInputStream(in);
            while (true) {
                int op = frames.readUnsignedByte() & 0x0F;
                int second = frames.readUnsignedByte();
                long len = second & 0x7F;
                len = len == 126 ? frames.readUnsignedShort() : len == 127 ? frames.readLong() : len;
                byte[] mask = new byte[4];
                if ((second & 0x80) != 0) {
                    frames.readFully(mask);
                }
                byte[] data = new byte[(int) len];
                frames.readFully(data);
                for (int i = 0; i < data.length; i++) {
                    data[i] ^= mask[i % 4];
                }
                if (op == 8) { // close: answered with the same code
                    send(out, 8, data);
                    return;
                } else if (op == 9) { // ping
                    send(out, 10, data);
                } else if (op == 1) {
                    JsonObject msg = JsonParser.parseString(new String(data, StandardCharsets.UTF_8)).getAsJsonObject();
                    if (msg.has("type") && msg.get("type").getAsInt() == 1) { // a join: the app starts its heartbeat
                        JsonObject joined = new JsonObject();
                        joined.addProperty("type", 1);
                        joined.addProperty("rs", 1);
                        joined.add("code", msg.get("code"));
                        send(out, 1, joined.toString().getBytes(StandardCharsets.UTF_8));
                    }
                }
            }
        } catch (Exception ended) {
            // the app went away
        }
    }

    private static void send(OutputStream out, int op, byte[] data) throws IOException {
        out.write(0x80 | op);
        if (data.length < 126) {
            out.write(data.length);
        } else {
            out.write(126);
            out.write(data.length >> 8);
            out.write(data.length & 0xFF);
        }
        out.write(data);
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int b; (b = in.read()) != '\n'; ) {
            if (b < 0) {
                throw new IOException("closed");
            }
            if (b != '\r') {
                line.append((char) b);
            }
        }
        return line.toString();
    }
}
