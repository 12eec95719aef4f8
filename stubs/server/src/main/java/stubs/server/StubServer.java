package stubs.server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOChannelInitializer;
import com.corundumstudio.socketio.SocketIOServer;
import io.netty.channel.ChannelPipeline;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

/**
 * Stand-in for the app's backend: REST under /api/ and socket.io (Engine.IO 3) at /socket.io/ on one port of
 * 127.0.0.1, over in-memory state seeded by {@link Seed}. Start it from tests with {@link #start(int)}, or alone:
 * {@code java stubs.server.StubServer [port]}.
 */
public final class StubServer {
    private final SocketIOServer server;
    private final State state;
    private final int port;

    private StubServer(SocketIOServer server, State state, int port) {
        this.server = server;
        this.state = state;
        this.port = port;
    }

    /** Starts on the given port (0 = a free one). */
    public static StubServer start(int port) {
        System.setProperty("java.awt.headless", "true");
        int p = port != 0 ? port : freePort();
        Push push = new Push();
        State state = new State(push, "http://127.0.0.1:" + p + "/api/");
        Seed.load(state);
        Api api = new Api(state);

        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(p);
        config.setAllowCustomRequests(true);
        // A fresh session id per handshake: the app sends back the `io` cookie of an earlier socket.
        config.setRandomSession(true);
        config.setHttpCompression(false); // downloads keep their Content-Length (the app shows progress from it)
        config.setMaxHttpContentLength(32 * 1024 * 1024);
        config.getSocketConfig().setReuseAddress(true);
        SocketIOServer server = new SocketIOServer(config);
        server.setPipelineFactory(new SocketIOChannelInitializer() {
            @Override
            protected void addSocketioHandlers(ChannelPipeline pipeline) {
                super.addSocketioHandlers(pipeline);
                // Requests outside /socket.io/ pass the socket.io handlers; serve them before the wrong-URL blocker.
                pipeline.addBefore(WRONG_URL_HANDLER, "api", api);
            }
        });
        push.attach(server, api::userOf);
        server.start();
        return new StubServer(server, state, p);
    }

    public int port() { return port; }

    public String apiBase() { return state.apiBase; }

    /** The last SMS code sent to this phone and not used yet, or null. */
    public String lastSmsCode(String phone) { return state.lastSmsCode(phone); }

    /** The back office's decision on the certification this phone's user submitted (certified lawyer or refused). */
    public void audit(String phone, boolean pass) { state.audit(phone, pass); }

    public void publishApp(int version, String title, byte[] apk) { state.publishApp(version, title, apk); }

    /** The back office publishes a piece now ("activity", "industry" or "open"), by the first seed lawyer. */
    public void publishPost(String kind, String title) {
        State.User by = state.users.values().stream().filter(State.User::isLawyer).findFirst().get();
        state.addPost(kind, title, title, "<p>" + title + "</p>", by.id, 0, new java.util.Date());
    }

    /** How many sockets are open for this phone's user (told apart by the session cookie of the handshake). */
    public int sockets(String phone) {
        return state.users.values().stream().filter(u -> u.phone.equals(phone))
                .mapToInt(u -> server.getRoomOperations(Push.room(u.id)).getClients().size()).sum();
    }

    public void stop() { server.stop(); }

    private static int freePort() {
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            return s.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stand-in backend at " + s.apiBase() + " (socket.io at http://127.0.0.1:" + s.port() + "/socket.io/)");
        System.out.println("Seed accounts (phone / password, role, name):");
        Seed.describe(s.state).forEach(System.out::println);
        System.out.println("SMS codes are printed here as they are sent.");
    }
}
