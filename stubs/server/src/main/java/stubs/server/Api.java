/*
 * Routes each HTTP request under /api/ to one State call and wraps the result in the JSON
 * envelope. channelRead0 answers an ApiError as a body carrying its code and message, and any
 * other RuntimeException as an empty 500. handle merges the query and body parameters into one Req
 * and tries the byte routes first. Only a successful login sets a cookie. A route needs a session
 * only where it calls Req.me(), which throws code 401 when userOf finds none.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.codec.http.*;
import io.netty.handler.codec.http.multipart.Attribute;
import io.netty.handler.codec.http.multipart.DefaultHttpDataFactory;
import io.netty.handler.codec.http.multipart.FileUpload;
import io.netty.handler.codec.http.multipart.HttpPostRequestDecoder;
import io.netty.handler.codec.http.multipart.InterfaceHttpData;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.stream.Collectors;

/**
 * Stand-in for the app's backend, HTTP side: every route of the app's ApiService under /api/, answered in the
 * envelope its converters read ({"retcode":0,"errmsg":"","data":...} plus the top-level field a converter picks),
 * errors as HTTP 200 with retcode > 0; and the derived URLs (avatars, file previews, file downloads).
 * Parameters are read from the query (also on POST) and from form or multipart bodies.
 */
@ChannelHandler.Sharable
final class Api extends SimpleChannelInboundHandler<FullHttpRequest> {
    static final String COOKIE = "vsid";
    private final State state;

    Api(State state) { this.state = state; }

    /** The user whose session cookie is among the Cookie headers; lenient: `name=value; path=/; ...` lines too. */
    State.User userOf(HttpHeaders headers) {
        // Every Cookie header and every ;-separated part is tried, so the first part that names a
        // live session wins. A stale token is skipped rather than ending the search.
        for (String line : headers.getAll(HttpHeaderNames.COOKIE)) {
            for (String part : line.split(";")) {
                int eq = part.indexOf('=');
                if (eq > 0 && part.substring(0, eq).trim().equals(COOKIE)) {
                    State.User u = state.session(part.substring(eq + 1).trim());
                    if (u != null) return u;
                }
            }
        }
        return null;
    }

    private final class Req {
        final String path;
        final HttpHeaders headers;
        final Map<String, List<String>> params = new HashMap<>();
        byte[] file;
        String fileName, fileType;

        Req(String path, HttpHeaders headers) { this.path = path; this.headers = headers; }

        String s(String k) { List<String> v = params.get(k); return v == null || v.isEmpty() ? null : v.get(0); }
        String s(String k, String def) { String v = s(k); return v == null ? def : v; }
        int i(String k) { return State.parseInt(s(k), k); }
        int i(String k, int def) { return s(k) == null ? def : i(k); }
        List<String> list(String k) {
            // Returns the values under k followed by those under k[], so both nids=1&nids=2 and
            // nids[]=1 reach the same list.
            List<String> all = new ArrayList<>(params.getOrDefault(k, List.of()));
            all.addAll(params.getOrDefault(k + "[]", List.of()));
            return all;
        }
        State.User me() {
            State.User u = userOf(headers);
            if (u == null) throw new State.ApiError(401, "请先登录");
            return u;
        }
    }

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, FullHttpRequest req) {
        FullHttpResponse res;
        try {
            res = handle(req, ((java.net.InetSocketAddress) ctx.channel().remoteAddress()).getAddress().getHostAddress());
        } catch (State.ApiError e) {
            JsonObject o = new JsonObject();
            o.addProperty("retcode", e.code);
            o.addProperty("errmsg", e.getMessage());
            res = json(o);
        } catch (RuntimeException e) {
            e.printStackTrace();
            res = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.INTERNAL_SERVER_ERROR);
        }
        HttpUtil.setContentLength(res, res.content().readableBytes());
        // Content-Length is set from the full body before a HEAD reply drops it, so HEAD reports
        // the size a GET would send.
        if (req.method().equals(HttpMethod.HEAD)) res = res.replace(Unpooled.EMPTY_BUFFER);
        boolean keepAlive = HttpUtil.isKeepAlive(req);
        HttpUtil.setKeepAlive(res, keepAlive);
        ChannelFuture f = ctx.writeAndFlush(res);
        if (!keepAlive) f.addListener(ChannelFutureListener.CLOSE);
    }

    private FullHttpResponse handle(FullHttpRequest req, String remote) {
        QueryStringDecoder qs = new QueryStringDecoder(req.uri());
        String path = qs.path(); // decoded: detail%2F42 reads as detail/42
        if (!path.startsWith("/api/")) return status(HttpResponseStatus.NOT_FOUND);
        Req r = new Req(path.substring(5), req.headers());
        qs.parameters().forEach((k, v) -> r.params.computeIfAbsent(k, x -> new ArrayList<>()).addAll(v));
        readBody(req, r);

        FullHttpResponse bytes = files(r.path);
        if (bytes != null) return bytes;

        String p = r.path;
        JsonObject out = done();
        String cookie = null;
        if (p.equals("userinfo/detail") || p.startsWith("userinfo/detail/")) {
            String id = p.substring("userinfo/detail".length()).replaceFirst("^/", "");
            out = data(State.userJson(id.isEmpty() ? r.me() : state.user(State.parseInt(id, "uid"))));
        } else if (p.equals("posttag/get") || p.startsWith("posttag/get/")) {
            String tid = p.substring("posttag/get".length()).replaceFirst("^/", "");
            out = data(state.tagList(userOf(r.headers), tid.isEmpty() ? null : State.parseInt(tid, "tid")));
        } else if (p.startsWith("post/info/")) {
            out = data(state.postInfo(State.parseInt(p.substring("post/info/".length()), "pid")));
        } else switch (p) {
            case "sms/verifycode":
                state.sendSms(r.s("phone"), r.s("type", "login"));
                break;
            case "register":
                out = data(State.userJson(state.register(r.s("phone"), r.s("code"), r.s("password"))));
                break;
            case "login": {
                String pwd = r.s("password", ""), code = r.s("code", "");
                String mode = r.s("pwdOrCode", "") + "|" + r.s("type", "");
                // Example: pwdOrCode=code forces SMS login. With no mode given, an empty password
                // and a non-empty code also choose it. Otherwise the password is checked.
                boolean byCode = mode.contains("code") || (pwd.isEmpty() && !code.isEmpty());
                String token = state.login(r.s("phone"), pwd, code, byCode);
                out = data(State.userJson(state.session(token)));
                cookie = COOKIE + "=" + token + "; Path=/; HttpOnly";
                break;
            }
            case "userinfo/verifybind":
                state.bindPhone(r.me(), r.s("code"), r.s("phone"));
                break;
            case "nameverify":
                state.verifyName(r.me(), r.s("name"));
                break;
            case "userinfo/setuserinfo":
                state.setNickname(r.me(), r.s("nickname"));
                break;
            case "useraccount/changepassword":
                state.changePassword(r.me(), r.s("oldpassword"), r.s("password"));
                break;
            case "userinfo/setauthinfo":
                state.submitAuth(r.me(), r.s("name"), r.s("province"), r.s("city"), r.s("area"), r.s("company"),
                        r.i("lawyer_position", 40), r.s("lawyer_number"), r.s("hobby_ids"));
                break;
            case "userinfo/getauthinfo":
                out = data(state.authJson(r.me()));
                break;
            case "userinfo/mine":
                out = data(State.userJson(r.me()));
                break;
            case "getip": {
                JsonObject ip = new JsonObject();
                ip.addProperty("retCode", 0);
                ip.addProperty("ip", remote);
                ip.addProperty("ip_city", "");
                ip.addProperty("ip_country", "");
                ip.addProperty("ip_province", "");
                out = flat(ip);
                break;
            }
            case "consultcenter/lawyerjoin":
                state.lawyerJoin(r.me(), r.i("client_id"));
                break;
            case "consultcenter/waitlawyer":
                out = field("lawyer_id", state.waitingLawyer(r.me(), r.i("client_id")));
                break;
            case "hotactivity/hotactivitylist":
                out = data(state.page("activity", r.i("page", 1), r.i("perpage", 10), null));
                break;
            case "industryinformation/allindustryinformationlist":
                out = data(state.page("industry", r.i("page", 1), r.i("perpage", 10), null));
                break;
            case "post/allopenpostlist":
                out = data(state.page("open", r.i("page", 1), r.i("perpage", 10), r.s("territory") == null ? null : r.i("territory")));
                break;
            case "system/latestappversion": {
                JsonObject app = new JsonObject();
                app.addProperty("title", state.appTitle);
                app.addProperty("version", state.appVersion);
                app.addProperty("url", state.appUrl);
                out = flat(app);
                break;
            }
            case "district/getdistrictjson": {
                JsonObject d = new JsonObject();
                d.addProperty("id", 1);
                d.addProperty("district", state.districts);
                out = data(d);
                break;
            }
            case "userinfo/setavatar":
                state.setAvatar(r.me(), r.file, r.i("sx", 0), r.i("sy", 0), r.i("wt", 0), r.i("ht", 0));
                break;
            case "file/upload": {
                r.me();
                String hash = state.upload(r.fileName, r.fileType, r.file);
                out = data(new JsonPrimitive(hash));
                out.addProperty("hash", hash);
                break;
            }
            case "notification/notification":
                out = data(state.notices(r.me(), r.i("take", 15), r.i("skip", 0)));
                break;
            case "notification/delnotification":
                state.deleteNotices(r.me(), r.list("nids").stream().map(x -> State.parseInt(x, "nids")).collect(Collectors.toList()));
                break;
            case "notification/unreadnum":
                out = field("num", state.unread(r.me()));
                break;
            case "notification/read":
                state.readAll(r.me());
                break;
            case "consultcenter/lawyer/onlinelist":
                r.me();
                out = data(state.onlineLawyers());
                break;
            case "consultcenter/lawyer/servelist":
                out = data(state.serveList(r.me(), true));
                break;
            case "consultcenter/lawyer/historyclientelelist":
                out = data(state.history(r.me(), true));
                break;
            case "consultcenter/supportstaffmanage/servelist":
                out = data(state.serveList(r.me(), false));
                break;
            case "consultcenter/supportstaffmanage/historyclientelelist":
                out = data(state.history(r.me(), false));
                break;
            case "consultcenter/lawyer/statusset":
                state.setLawyerOnline(r.me(), r.s("status"));
                break;
            case "consultcenter/supportstaffmanage/selfstatus":
                out = field("status", state.staffStatus(r.me()));
                break;
            case "consultcenter/supportstaffmanage/edit":
                state.editStaff(r.me(), r.i("job_number"), r.s("status"), r.i("user_id"));
                break;
            case "consultcenter/invitelawyer":
                state.inviteLawyer(r.me(), r.i("client_id"), r.i("lawyer_id"));
                break;
            case "consultcenter/clientele/trytoconnect":
                out = data(state.tryToConnect(r.me(), r.s("visitUrl"), r.s("address")));
                break;
            case "consultcenter/getchatcontent":
                out = data(state.chatContent(r.me(), r.i("client_id")));
                break;
            case "consultcenter/sendchat":
                state.sendChat(r.me(), r.list("to"), r.s("content"));
                break;
            case "consultcenter/clientele/sendfeedscore":
                state.askRating(r.me(), r.i("to_id"));
                break;
            case "consultcenter/clientele/feedscore":
                state.rate(r.me(), r.s("score_type"), r.i("user_id"));
                break;
            case "consultcenter/clientele/consultrecordlist":
                out = data(state.records(r.me(), r.i("clientele_id"), r.i("is_lawyer", 0) == 1));
                break;
            case "consultcenter/clientele/consultrecord":
                out = data(state.record(r.me(), r.i("record_id")));
                break;
            case "consultcenter/clientele/getinformation":
                out = data(state.clientInfo(r.me(), r.i("clientele_id")));
                break;
            case "consultcenter/clientele/setinformation": {
                Map<String, String> fields = new HashMap<>();
                for (String k : List.of("name", "company", "address", "phone", "grade", "remark")) fields.put(k, r.s(k));
                state.setClientInfo(r.me(), r.i("clientele_id"), fields);
                break;
            }
            case "posttag/add":
                out = field("tid", state.newTag(r.me(), r.s("name")));
                break;
            case "posttag/delete":
                state.deleteTag(r.me(), r.i("tid"));
                break;
            default:
                return status(HttpResponseStatus.NOT_FOUND);
        }
        FullHttpResponse res = json(out);
        if (cookie != null) res.headers().add(HttpHeaderNames.SET_COOKIE, cookie);
        return res;
    }

    /** Form and multipart bodies: fields join the query parameters, the first file part is kept. */
    private static void readBody(FullHttpRequest req, Req r) {
        String type = req.headers().get(HttpHeaderNames.CONTENT_TYPE, "");
        if (!req.content().isReadable() || !(type.startsWith("multipart/") || type.startsWith("application/x-www-form-urlencoded")))
            return;
        HttpPostRequestDecoder decoder = new HttpPostRequestDecoder(new DefaultHttpDataFactory(false), req);
        try {
            for (InterfaceHttpData d : decoder.getBodyHttpDatas()) {
                // Only the first file part is kept and later file parts are ignored; parts that
                // are neither a file nor an attribute are skipped.
                if (d instanceof FileUpload && r.file == null) {
                    FileUpload f = (FileUpload) d;
                    r.file = f.get();
                    r.fileName = f.getFilename();
                    r.fileType = f.getContentType();
                } else if (d instanceof Attribute) {
                    r.params.computeIfAbsent(d.getName(), x -> new ArrayList<>()).add(((Attribute) d).getValue());
                }
            }
        } catch (IOException | RuntimeException e) {
            throw State.error("请求格式错误");
        } finally {
            decoder.destroy();
        }
    }

    /** Avatars, file previews and downloads; null when the path is none of them. */
    private FullHttpResponse files(String p) {
        if (p.matches("uploads/avatar/\\d+\\.jpg")) {
            // substring(15, length - 4) cuts the digits out of uploads/avatar/<digits>.jpg. The
            // reply is typed PNG when the first byte is 0x89, as for the generated square, and
            // JPEG otherwise, as for a cropped avatar.
            byte[] b = state.avatar(Long.parseLong(p.substring(15, p.length() - 4)));
            return bytes(b, b[0] == (byte) 0x89 ? "image/png" : "image/jpeg");
        }
        String hash;
        if (p.startsWith("file/preview/")) hash = p.substring(13).replaceFirst("/img$", "");
        else if (p.startsWith("file/download/")) hash = p.substring(14);
        else return null;
        State.Upload u = state.file(hash);
        if (u == null) return status(HttpResponseStatus.NOT_FOUND);
        FullHttpResponse res = bytes(u.bytes, u.type == null ? "application/octet-stream" : u.type);
        if (p.startsWith("file/download/") && u.name != null)
            res.headers().set(HttpHeaderNames.CONTENT_DISPOSITION,
                    "attachment; filename*=UTF-8''" + URLEncoder.encode(u.name, StandardCharsets.UTF_8).replace("+", "%20"));
        return res;
    }

    private static JsonObject done() { return data(new JsonObject()); }

    private static JsonObject data(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("retcode", 0);
        o.addProperty("errmsg", "");
        o.add("data", data);
        return o;
    }

    /** For the converters that read one top-level field (tid, num, lawyer_id, status). */
    private static JsonObject field(String name, Number value) {
        JsonObject o = data(new JsonPrimitive(value));
        o.addProperty(name, value);
        return o;
    }

    /** For the RET converter: the object's own fields at the top level (and as data). */
    private static JsonObject flat(JsonObject value) {
        JsonObject o = data(value);
        value.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        return o;
    }

    private static FullHttpResponse json(JsonObject o) {
        return bytes(o.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static FullHttpResponse bytes(byte[] b, String type) {
        FullHttpResponse res = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.OK, Unpooled.wrappedBuffer(b));
        res.headers().set(HttpHeaderNames.CONTENT_TYPE, type);
        return res;
    }

    private static FullHttpResponse status(HttpResponseStatus s) {
        return new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, s);
    }
}
