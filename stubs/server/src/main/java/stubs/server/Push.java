package stubs.server;

import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import io.netty.handler.codec.http.HttpHeaders;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Stand-in for the app's backend, socket.io side: each socket joins the room of the user its handshake's
 * session cookie names, and state changes are pushed there as `consult` / `notification` events.
 */
final class Push {
    private volatile SocketIOServer server;

    void attach(SocketIOServer server, Function<HttpHeaders, State.User> who) {
        this.server = server;
        server.addConnectListener(client -> {
            State.User u = who.apply(client.getHandshakeData().getHttpHeaders());
            if (u != null) client.joinRoom(room(u.id));
        });
    }

    void send(long userId, String event, JsonElement payload) {
        SocketIOServer s = server;
        if (s != null) s.getRoomOperations(room(userId)).sendEvent(event, plain(payload));
    }

    static String room(long userId) { return "user:" + userId; }

    /** Gson tree to maps, lists and boxed values, which netty-socketio's own JSON writer takes as they are. */
    private static Object plain(JsonElement e) {
        if (e.isJsonObject()) {
            Map<String, Object> m = new LinkedHashMap<>();
            e.getAsJsonObject().entrySet().forEach(x -> m.put(x.getKey(), plain(x.getValue())));
            return m;
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            e.getAsJsonArray().forEach(x -> l.add(plain(x)));
            return l;
        }
        if (e.isJsonNull()) return null;
        JsonPrimitive p = e.getAsJsonPrimitive();
        return p.isBoolean() ? p.getAsBoolean() : p.isNumber() ? p.getAsNumber() : p.getAsString();
    }
}
