/*
 * Keeps all server data in plain maps and lists, and guards it by making every non-private
 * instance method synchronized on the instance. Helpers such as useSms, notify, open and pullQueue
 * are only called from those methods. A refused rule throws ApiError (error gives code 1), and Api
 * turns it into the reply. Ids come from counters starting at 1, so 0 can mean none, as in a tag's
 * parent or owner or an absent waiting lawyer. tryToConnect queues a client or pairs it with an
 * online support staff member; the consult may gain a lawyer through inviteLawyer and lawyerJoin,
 * and rate closes it.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.stream.Collectors;

/**
 * Stand-in for the app's backend: the in-memory state (accounts, sessions, SMS codes, consults, chat, uploads,
 * notifications, tags, discovery content) and the rules acting on it, with the JSON shapes the app's models read.
 * Every change that concerns a user is pushed to that user's socket through {@link Push}.
 */
final class State {
    static final int CLIENT = 300000, AUDITING = 400000, LAWYER = 440110;
    static final int STAFF_CAPACITY = 3;
    static final long SMS_TTL_MS = 5 * 60_000L, LATE_MESSAGE_MS = 10_000L;

    /** Refused request: answered as HTTP 200 with this retcode and errmsg. */
    static final class ApiError extends RuntimeException {
        final int code;
        ApiError(int code, String msg) { super(msg); this.code = code; }
    }

    static final class User {
        long id; String phone, password, name, realName, company, province, city, area, lawyerNumber, avatarHash;
        int code = CLIENT, position; Integer staffCode; boolean online; byte[] avatar;
        List<Integer> tags = new ArrayList<>();
        /**
         * Reads the code as digits. LAWYER 440110 gives 4 and 40, so it passes. AUDITING 400000
         * gives 0 and fails. A passed audit with position 10 gives 410110, which fails as well.
         */
        boolean isLawyer() { return code / 100000 == 4 && code / 1000 % 100 == 40; }
        boolean isStaff() { return staffCode != null; }
        String role() { return isStaff() ? "support_staff" : isLawyer() ? "lawyer" : "client"; }
    }

    static final class Msg { String content, identity, name; long from, time; }

    static final class Consult {
        int recordId; long clientId, staffId; Long lawyerId, waitingLawyerId; Integer score;
        Set<Long> lawyers = new HashSet<>(); Date begin = new Date(), end; String address, visitUrl;
        List<Msg> messages = new ArrayList<>();
        boolean active() { return end == null; }
        long useTime() { return ((end == null ? new Date() : end).getTime() - begin.getTime()) / 1000; }
    }

    static final class Profile { String name, company, address, phone, grade, remark; }
    static final class Notice { int nid; long to; String type; boolean read; Date time = new Date(); JsonObject detail; }
    static final class Upload { String name, type; byte[] bytes; }
    static final class Tag { int tid, parent; long owner; String name; }
    static final class Post { int pid, territory; String kind, title, summary, content; long author; List<String> tags = new ArrayList<>(); Date created; }
    private static final class Sms { String code; long at; }
    private static final class Pending { String address, visitUrl; }

    final String apiBase;
    private final Push push;
    private final SecureRandom random = new SecureRandom();
    final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, Long> sessions = new HashMap<>();
    private final Map<String, Sms> sms = new HashMap<>();
    final List<Consult> consults = new ArrayList<>();
    /**
     * Insertion order is the queue order that pullQueue serves and that lineUpNum counts. The map
     * is keyed by client id, so each client holds one place.
     */
    private final LinkedHashMap<Long, Pending> queue = new LinkedHashMap<>();
    private final Map<Long, Profile> profiles = new HashMap<>();
    private final List<Notice> notices = new ArrayList<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    final Map<Integer, Tag> tags = new LinkedHashMap<>();
    final List<Post> posts = new ArrayList<>();
    String districts = "[]", appTitle = "1.0", appUrl;
    int appVersion = 1;
    private long nextUser = 1;
    private int nextRecord = 1, nextNotice = 1, nextTag = 1, nextPost = 1;

    State(Push push, String apiBase) {
        this.push = push;
        this.apiBase = apiBase;
        this.appUrl = apiBase + "file/download/app.apk";
    }

    static ApiError error(String msg) { return new ApiError(1, msg); }

    static String date(Date d) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d); }

    // ---------------------------------------------------------------- accounts

    synchronized User addUser(String phone, String password, String name) {
        User u = new User();
        u.id = nextUser++; u.phone = phone; u.password = password; u.name = name;
        users.put(u.id, u);
        return u;
    }

    synchronized User user(long id) {
        User u = users.get(id);
        if (u == null) throw error("用户不存在");
        return u;
    }

    private User byPhone(String phone) {
        return users.values().stream().filter(u -> u.phone.equals(phone)).findFirst().orElse(null);
    }

    private static void checkPhone(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) throw error("手机号格式错误");
    }

    private static void checkPassword(String password) {
        if (password == null || password.length() < 6) throw error("密码至少6位");
    }

    /** A new random code per request, printed to stdout; it replaces the phone's previous code. */
    synchronized String sendSms(String phone, String type) {
        checkPhone(phone);
        boolean known = byPhone(phone) != null;
        if ("register".equals(type) && known) throw error("该手机号已注册");
        if (!"register".equals(type) && !known) throw error("该手机号未注册");
        Sms s = new Sms();
        s.code = String.format("%06d", random.nextInt(1_000_000));
        s.at = System.currentTimeMillis();
        sms.put(phone, s);
        System.out.println("[sms] " + phone + " (" + type + "): " + s.code);
        return s.code;
    }

    synchronized String lastSmsCode(String phone) {
        Sms s = sms.get(phone);
        return s == null ? null : s.code;
    }

    private void useSms(String phone, String code) {
        Sms s = sms.get(phone);
        // A code is single use: a match removes it. A wrong or expired code leaves it stored.
        if (s == null || code == null || !s.code.equals(code) || System.currentTimeMillis() - s.at > SMS_TTL_MS)
            throw error("验证码错误或已过期");
        sms.remove(phone);
    }

    synchronized User register(String phone, String code, String password) {
        checkPhone(phone);
        if (byPhone(phone) != null) throw error("该手机号已注册");
        checkPassword(password);
        useSms(phone, code);
        User u = addUser(phone, password, null);
        u.name = "用户" + u.id;
        return u;
    }

    /** Checks the password or the SMS code and opens a new session; returns its token. */
    synchronized String login(String phone, String password, String code, boolean byCode) {
        User u = byPhone(phone);
        if (byCode) {
            if (u == null) throw error("该手机号未注册");
            useSms(phone, code);
        } else if (u == null || !u.password.equals(password)) {
            throw error("手机号或密码错误");
        }
        byte[] b = new byte[16];
        random.nextBytes(b);
        String token = hex(b);
        // Each login adds a token. Earlier tokens of the same user stay valid, because nothing
        // here removes sessions.
        sessions.put(token, u.id);
        return token;
    }

    synchronized User session(String token) {
        Long id = token == null ? null : sessions.get(token);
        return id == null ? null : users.get(id);
    }

    synchronized void bindPhone(User me, String code, String phone) {
        checkPhone(phone);
        User other = byPhone(phone);
        if (other != null && other != me) throw error("该手机号已被使用");
        useSms(phone, code);
        me.phone = phone;
    }

    synchronized void verifyName(User me, String name) {
        if (name == null || name.isBlank()) throw error("用户名不能为空");
        if (users.values().stream().anyMatch(u -> u != me && name.equals(u.name))) throw error("用户名已存在");
    }

    synchronized void setNickname(User me, String name) {
        verifyName(me, name);
        me.name = name;
    }

    synchronized void changePassword(User me, String old, String password) {
        if (!me.password.equals(old)) throw error("原密码错误");
        checkPassword(password);
        me.password = password;
    }

    /** Lawyer certification: stores the submitted data and puts the account in auditing. */
    synchronized void submitAuth(User me, String name, String province, String city, String area, String company,
                                 int position, String number, String tagIds) {
        if (me.isStaff()) throw error("客服账号无需认证");
        if (blank(name) || blank(company) || blank(number)) throw error("请填写完整的认证信息");
        // This is the pending check: code 400000 or 440000 has a leading 4 and a hundreds digit of
        // 0, so a second submission is refused until audit runs.
        if (me.code / 100 % 10 == 0 && me.code / 100000 == 4) throw error("认证信息审核中");
        if (!List.of(10, 20, 30, 40).contains(position)) throw error("职位无效");
        List<Integer> ids = new ArrayList<>();
        for (String t : (tagIds == null ? "" : tagIds).split(",")) {
            if (t.isBlank()) continue;
            int tid = parseInt(t.trim(), "hobby_ids");
            if (!tags.containsKey(tid)) throw error("标签不存在");
            ids.add(tid);
        }
        if (ids.isEmpty()) throw error("请选择擅长领域");
        me.realName = name; me.province = province; me.city = city; me.area = area; me.company = company;
        me.position = position; me.lawyerNumber = number; me.tags = ids;
        // isLawyer is read before code changes. A certified lawyer who resubmits gets 440000,
        // which still counts as a lawyer yet is pending for audit. Every other account gets
        // AUDITING.
        me.code = me.isLawyer() ? 440000 : AUDITING;
    }

    /** The back office's answer to a certification: certified lawyer, or refused. */
    synchronized void audit(String phone, boolean pass) {
        User u = byPhone(phone);
        if (u == null || u.code / 100000 != 4 || u.code / 100 % 10 != 0) throw error("没有待审核的认证");
        // Passing builds 400000 + position * 1000 + 110, so position 40 gives 440110, which is
        // LAWYER. Refusing sets 400200, whose hundreds digit 2 lets submitAuth take a new
        // submission.
        u.code = pass ? 400000 + u.position * 1000 + 110 : 400200;
    }

    // ---------------------------------------------------------------- avatars and uploads

    synchronized void setAvatar(User me, byte[] bytes, int sx, int sy, int wt, int ht) {
        BufferedImage img;
        try { img = bytes == null ? null : ImageIO.read(new ByteArrayInputStream(bytes)); } catch (IOException e) { img = null; }
        if (img == null) throw error("图片无法识别");
        // Offsets are clamped into the image, and a width or height of 0 or less means up to the
        // far edge. Example: a 100x80 image with sx=90 and wt=50 gives x=90 and w=10.
        int x = Math.max(0, Math.min(sx, img.getWidth() - 1)), y = Math.max(0, Math.min(sy, img.getHeight() - 1));
        int w = wt <= 0 ? img.getWidth() - x : Math.min(wt, img.getWidth() - x);
        int h = ht <= 0 ? img.getHeight() - y : Math.min(ht, img.getHeight() - y);
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        out.getGraphics().drawImage(img.getSubimage(x, y, w, h), 0, 0, null);
        me.avatar = encode(out, "jpg");
        me.avatarHash = String.valueOf(System.currentTimeMillis());
    }

    /** The uploaded avatar, or a plain square in a colour of the user's own. */
    synchronized byte[] avatar(long id) {
        User u = users.get(id);
        if (u != null && u.avatar != null) return u.avatar;
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        var g = img.getGraphics();
        g.setColor(Color.getHSBColor((id * 0.618f) % 1f, 0.45f, 0.85f));
        g.fillRect(0, 0, 64, 64);
        return encode(img, "png");
    }

    private static byte[] encode(BufferedImage img, String format) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, format, out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    synchronized String upload(String name, String type, byte[] bytes) {
        if (bytes == null || bytes.length == 0) throw error("没有上传文件");
        Upload u = new Upload();
        u.name = name; u.type = type; u.bytes = bytes;
        try {
            // Uploads are keyed by the SHA-1 of the content, so sending the same bytes again
            // replaces the stored name and type under the same hash.
            String hash = hex(MessageDigest.getInstance("SHA-1").digest(bytes));
            uploads.put(hash, u);
            return hash;
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    synchronized Upload file(String hash) { return uploads.get(hash); }

    /** The back office publishes a new app version: its file is served like an upload. */
    synchronized void publishApp(int version, String title, byte[] apk) {
        appUrl = apiBase + "file/download/" + upload("app.apk", "application/vnd.android.package-archive", apk);
        appVersion = version;
        appTitle = title;
    }

    // ---------------------------------------------------------------- tags

    synchronized Tag addTag(String name, int parent, long owner) {
        Tag t = new Tag();
        t.tid = nextTag++; t.name = name; t.parent = parent; t.owner = owner;
        tags.put(t.tid, t);
        return t;
    }

    /** Top level (tid null): the shared categories plus the caller's own tags; else the children of tid. */
    synchronized JsonArray tagList(User me, Integer tid) {
        long self = me == null ? -1 : me.id;
        return tags.values().stream()
                .filter(t -> tid == null ? t.parent == 0 && (t.owner == 0 || t.owner == self) : t.parent == tid)
                .map(t -> tagJson(t, self)).collect(JsonArray::new, JsonArray::add, JsonArray::addAll);
    }

    synchronized int newTag(User me, String name) {
        if (blank(name)) throw error("标签名不能为空");
        if (tags.values().stream().anyMatch(t -> t.name.equals(name) && (t.owner == 0 || t.owner == me.id)))
            throw error("标签已存在");
        return addTag(name.trim(), 0, me.id).tid;
    }

    synchronized void deleteTag(User me, int tid) {
        Tag t = tags.get(tid);
        if (t == null) throw error("标签不存在");
        if (t.owner != me.id) throw error("只能删除自己添加的标签");
        tags.remove(tid);
        // The cast to Integer makes List.remove drop that value rather than the element at that
        // index.
        users.values().forEach(u -> u.tags.remove((Integer) tid));
    }

    // ---------------------------------------------------------------- discovery

    synchronized Post addPost(String kind, String title, String summary, String content, long author, int territory, Date created, String... tagNames) {
        Post p = new Post();
        p.pid = nextPost++; p.kind = kind; p.title = title; p.summary = summary; p.content = content;
        p.author = author; p.territory = territory; p.created = created; p.tags.addAll(List.of(tagNames));
        posts.add(p);
        return p;
    }

    synchronized JsonObject page(String kind, int page, int perPage, Integer territory) {
        if (page < 1 || perPage < 1) throw error("分页参数错误");
        List<Post> all = posts.stream().filter(p -> p.kind.equals(kind) && (territory == null || p.territory == territory))
                .sorted(Comparator.comparing((Post p) -> p.created).reversed()).collect(Collectors.toList());
        JsonArray data = new JsonArray();
        // Page 2 with perPage 10 skips 10 posts. last_page is total/perPage rounded up and at
        // least 1: 21 posts give 3, and 0 posts give 1.
        all.stream().skip((long) (page - 1) * perPage).limit(perPage).forEach(p -> data.add(postJson(p)));
        JsonObject o = new JsonObject();
        o.addProperty("current_page", page);
        o.addProperty("last_page", Math.max(1, (all.size() + perPage - 1) / perPage));
        o.addProperty("total", all.size());
        o.add("data", data);
        return o;
    }

    synchronized JsonObject postInfo(int pid) {
        Post p = posts.stream().filter(x -> x.pid == pid).findFirst().orElseThrow(() -> error("文章不存在"));
        User a = users.get(p.author);
        JsonObject o = new JsonObject();
        o.addProperty("pid", p.pid);
        o.addProperty("title", p.title);
        o.addProperty("id", p.author);
        o.addProperty("name", a == null ? "" : a.name);
        o.addProperty("time", date(p.created));
        o.addProperty("summary", p.summary);
        o.addProperty("viewable", true);
        o.addProperty("content", p.content);
        return o;
    }

    // ---------------------------------------------------------------- notifications

    private void notify(long to, String type, JsonObject detail) {
        Notice n = new Notice();
        n.nid = nextNotice++; n.to = to; n.type = type; n.detail = detail;
        notices.add(n);
        push.send(to, "notification", noticeJson(n));
    }

    synchronized JsonArray notices(User me, int take, int skip) {
        List<Notice> mine = notices.stream().filter(n -> n.to == me.id).collect(Collectors.toList());
        Collections.reverse(mine);
        return mine.stream().skip(Math.max(0, skip)).limit(Math.max(0, take)).map(State::noticeJson)
                .collect(JsonArray::new, JsonArray::add, JsonArray::addAll);
    }

    synchronized void deleteNotices(User me, List<Integer> nids) {
        notices.removeIf(n -> n.to == me.id && nids.contains(n.nid));
    }

    synchronized int unread(User me) { return (int) notices.stream().filter(n -> n.to == me.id && !n.read).count(); }

    synchronized void readAll(User me) { notices.stream().filter(n -> n.to == me.id).forEach(n -> n.read = true); }

    // ---------------------------------------------------------------- consults

    private Consult active(long clientId) {
        return consults.stream().filter(c -> c.clientId == clientId && c.active()).findFirst().orElse(null);
    }

    private Consult activeOrFail(long clientId) {
        Consult c = active(clientId);
        if (c == null) throw error("当前没有进行中的咨询");
        return c;
    }

    private static void require(User me, String role) {
        if (!me.role().equals(role)) throw error("没有权限");
    }

    private User pickStaff() {
        // Picks the online staff member with the fewest open consults among those under
        // STAFF_CAPACITY, or null when none has room.
        return users.values().stream().filter(u -> u.isStaff() && u.online)
                .filter(u -> served(u.id) < STAFF_CAPACITY).min(Comparator.comparingLong(u -> served(u.id))).orElse(null);
    }

    private long served(long staffId) { return consults.stream().filter(c -> c.active() && c.staffId == staffId).count(); }

    private Consult open(User client, User staff, String address, String visitUrl) {
        Consult c = new Consult();
        c.recordId = nextRecord++; c.clientId = client.id; c.staffId = staff.id; c.address = address; c.visitUrl = visitUrl;
        c.messages.add(msg(staff, "您好，请问有什么可以帮您？"));
        consults.add(c);
        push.send(staff.id, "consult", event("consult_newClientele", clientRef(c), client.id, client.name, clientRef(c)));
        return c;
    }

    /** Queued clients get a consult as soon as a support staff has room. */
    private void pullQueue() {
        for (Iterator<Map.Entry<Long, Pending>> it = queue.entrySet().iterator(); it.hasNext(); ) {
            User staff = pickStaff();
            if (staff == null) return;
            Map.Entry<Long, Pending> e = it.next();
            it.remove();
            open(users.get(e.getKey()), staff, e.getValue().address, e.getValue().visitUrl);
        }
    }

    synchronized JsonObject tryToConnect(User me, String visitUrl, String address) {
        require(me, "client");
        pullQueue();
        boolean begin = active(me.id) != null;
        int lineUp = 0;
        // No new consult is opened for a client already in one or already queued. A queued client
        // moves forward only through the pullQueue call above.
        User staff = begin || queue.containsKey(me.id) ? null : pickStaff();
        if (staff != null) {
            open(me, staff, address, visitUrl);
            begin = true;
        } else if (!begin && (queue.containsKey(me.id) || users.values().stream().anyMatch(u -> u.isStaff() && u.online))) {
            Pending p = queue.computeIfAbsent(me.id, k -> new Pending());
            p.address = address; p.visitUrl = visitUrl;
            lineUp = new ArrayList<>(queue.keySet()).indexOf(me.id) + 1;
        }
        JsonObject o = new JsonObject();
        o.addProperty("beginChat", begin);
        o.addProperty("lineUpNum", lineUp);
        return o;
    }

    private boolean takesPart(User me, Consult c) {
        return me.id == c.clientId || me.id == c.staffId || Objects.equals(c.lawyerId, me.id) || Objects.equals(c.waitingLawyerId, me.id);
    }

    synchronized JsonObject chatContent(User me, long clientId) {
        Consult c = activeOrFail(clientId);
        if (!takesPart(me, c)) throw error("没有权限");
        User staff = users.get(c.staffId);
        JsonObject o = new JsonObject();
        o.addProperty("address", c.address == null ? "" : c.address);
        if (c.lawyerId != null) o.addProperty("lawyer_id", String.valueOf(c.lawyerId));
        o.addProperty("support_staff", String.valueOf(staff.staffCode));
        o.addProperty("support_staff_id", String.valueOf(staff.id));
        o.addProperty("time", date(c.begin));
        o.add("content_list", c.messages.stream().map(State::msgJson).collect(JsonArray::new, JsonArray::add, JsonArray::addAll));
        if (c.visitUrl != null) o.addProperty("visitUrl", c.visitUrl);
        return o;
    }

    private static Msg msg(User from, String content) {
        Msg m = new Msg();
        m.content = content; m.from = from.id; m.identity = from.role(); m.name = from.name;
        m.time = System.currentTimeMillis() / 1000;
        return m;
    }

    /** Appends to the sender's consult (a client's own, else the one of a recipient it serves) and relays it. */
    synchronized void sendChat(User me, List<String> to, String content) {
        if (blank(content)) throw error("消息不能为空");
        Consult c;
        if (me.role().equals("client")) {
            // A client may still write for LATE_MESSAGE_MS after its consult ends, and reduce
            // keeps the latest match. Such a late message is stored but not relayed.
            c = consults.stream().filter(x -> x.clientId == me.id && (x.active() || System.currentTimeMillis() - x.end.getTime() < LATE_MESSAGE_MS))
                    .reduce((a, b) -> b).orElse(null);
        } else {
            // Staff and lawyers must name the client id in to. The first open consult they serve
            // that matches is used.
            c = consults.stream().filter(x -> x.active() && (x.staffId == me.id || Objects.equals(x.lawyerId, me.id))
                    && to.contains(String.valueOf(x.clientId))).findFirst().orElse(null);
        }
        if (c == null) throw error("咨询已结束");
        Msg m = msg(me, content);
        c.messages.add(m);
        if (!c.active()) return;
        JsonObject remark = clientRef(c);
        remark.addProperty("identity", me.role());
        for (Long id : participants(c)) {
            if (id != me.id) push.send(id, "consult", event("consult_text", new JsonPrimitive(content), me.id, me.name, remark));
        }
    }

    private List<Long> participants(Consult c) {
        List<Long> ids = new ArrayList<>(List.of(c.clientId, c.staffId));
        if (c.lawyerId != null) ids.add(c.lawyerId);
        return ids;
    }

    synchronized JsonArray serveList(User me, boolean lawyer) {
        require(me, lawyer ? "lawyer" : "support_staff");
        return consults.stream().filter(c -> c.active() && (lawyer ? Objects.equals(c.lawyerId, me.id) : c.staffId == me.id))
                .map(this::previewJson).collect(JsonArray::new, JsonArray::add, JsonArray::addAll);
    }

    /** Clients this lawyer / staff served in closed consults, the latest consult of each, newest first; no last sender. */
    synchronized JsonArray history(User me, boolean lawyer) {
        require(me, lawyer ? "lawyer" : "support_staff");
        Map<Long, Consult> latest = new LinkedHashMap<>();
        consults.stream().filter(c -> !c.active() && (lawyer ? c.lawyers.contains(me.id) : c.staffId == me.id))
                .sorted(Comparator.comparing((Consult c) -> c.begin).reversed())
                .forEach(c -> latest.putIfAbsent(c.clientId, c));
        return latest.values().stream().map(c -> { JsonObject o = previewJson(c); o.remove("from"); return o; })
                .collect(JsonArray::new, JsonArray::add, JsonArray::addAll);
    }

    synchronized JsonArray onlineLawyers() {
        JsonArray a = new JsonArray();
        users.values().stream().filter(u -> u.isLawyer() && u.online).forEach(u -> {
            JsonObject o = new JsonObject();
            o.addProperty("id", u.id);
            if (u.company != null) o.addProperty("company", u.company);
            o.addProperty("name", u.name);
            o.addProperty("enable", true);
            o.addProperty("isWait", false);
            o.addProperty("isJoin", false);
            a.add(o);
        });
        return a;
    }

    synchronized void setLawyerOnline(User me, String status) {
        require(me, "lawyer");
        me.online = "1".equals(status);
    }

    synchronized int staffStatus(User me) {
        require(me, "support_staff");
        return me.online ? 1 : 0;
    }

    synchronized void editStaff(User me, int jobNumber, String status, long userId) {
        require(me, "support_staff");
        if (userId != me.id || jobNumber != me.staffCode) throw error("工号不匹配");
        me.online = "1".equals(status);
        if (me.online) pullQueue();
    }

    private void requireServer(User me) {
        if (me.role().equals("client")) throw error("没有权限");
    }

    synchronized JsonArray records(User me, long clientId, boolean lawyer) {
        if (me.id != clientId) requireServer(me);
        return consults.stream().filter(c -> c.clientId == clientId && (!lawyer || c.lawyers.contains(me.id)))
                .sorted(Comparator.comparing((Consult c) -> c.begin).reversed()).map(c -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("record_id", c.recordId);
                    o.addProperty("support_staff", users.get(c.staffId).staffCode);
                    o.addProperty("begin_time", date(c.begin));
                    o.addProperty("use_time", c.useTime());
                    return o;
                }).collect(JsonArray::new, JsonArray::add, JsonArray::addAll);
    }

    synchronized JsonArray record(User me, int recordId) {
        Consult c = consults.stream().filter(x -> x.recordId == recordId).findFirst().orElseThrow(() -> error("咨询记录不存在"));
        if (me.id != c.clientId) requireServer(me);
        JsonObject o = new JsonObject();
        o.addProperty("consult_content", c.messages.stream().map(m -> msgJson(m).toString()).collect(Collectors.joining(",")));
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    private User client(long clientId) {
        User u = users.get(clientId);
        if (u == null || !u.role().equals("client")) throw error("委托人不存在");
        return u;
    }

    synchronized JsonObject clientInfo(User me, long clientId) {
        requireServer(me);
        User u = client(clientId);
        Profile p = profiles.getOrDefault(clientId, new Profile());
        List<Consult> mine = consults.stream().filter(c -> c.clientId == clientId).collect(Collectors.toList());
        Consult last = mine.isEmpty() ? null : mine.get(mine.size() - 1);
        JsonObject o = new JsonObject();
        o.addProperty("clientele_id", u.id);
        o.addProperty("nickname", u.name);
        if (last != null) { put(o, "region", last.address); put(o, "visitUrl", last.visitUrl); }
        o.addProperty("consult_count", mine.size());
        o.addProperty("all_consult_use_time", mine.stream().mapToLong(Consult::useTime).sum());
        put(o, "name", p.name); put(o, "company", p.company); put(o, "address", p.address);
        put(o, "phone", p.phone); put(o, "grade", p.grade); put(o, "remark", p.remark);
        return o;
    }

    synchronized void setClientInfo(User me, long clientId, Map<String, String> fields) {
        requireServer(me);
        client(clientId);
        Profile p = profiles.computeIfAbsent(clientId, k -> new Profile());
        if (fields.get("name") != null) p.name = fields.get("name");
        if (fields.get("company") != null) p.company = fields.get("company");
        if (fields.get("address") != null) p.address = fields.get("address");
        if (fields.get("phone") != null) p.phone = fields.get("phone");
        if (fields.get("grade") != null) p.grade = fields.get("grade");
        if (fields.get("remark") != null) p.remark = fields.get("remark");
    }

    synchronized long waitingLawyer(User me, long clientId) {
        Consult c = activeOrFail(clientId);
        if (!takesPart(me, c)) throw error("没有权限");
        return c.waitingLawyerId == null ? 0 : c.waitingLawyerId;
    }

    synchronized void inviteLawyer(User me, long clientId, long lawyerId) {
        Consult c = activeOrFail(clientId);
        if (c.staffId != me.id) throw error("没有权限");
        User lawyer = users.get(lawyerId);
        if (lawyer == null || !lawyer.isLawyer() || !lawyer.online) throw error("律师不在线");
        if (Objects.equals(c.lawyerId, lawyerId)) throw error("该律师已加入");
        c.waitingLawyerId = lawyerId;
        User client = users.get(clientId);
        JsonObject d = detail(me);
        d.addProperty("a", clientId);
        d.addProperty("a_n", client.name);
        notify(lawyerId, "invite_lawyer", d);
        push.send(clientId, "consult", event("consult_inviteLawyer", clientRef(c), me.id, me.name, clientRef(c)));
    }

    synchronized void lawyerJoin(User me, long clientId) {
        Consult c = activeOrFail(clientId);
        if (!Objects.equals(c.waitingLawyerId, me.id)) throw error("邀请已失效");
        Long old = c.lawyerId;
        // A joining lawyer replaces any current one, who is sent consult_clienteleLose. c.lawyers
        // keeps every lawyer who joined, and history and records filter on it.
        c.lawyerId = me.id;
        c.waitingLawyerId = null;
        c.lawyers.add(me.id);
        JsonObject content = clientRef(c);
        for (long id : List.of(c.clientId, c.staffId))
            push.send(id, "consult", event("consult_lawyerJoin", content, me.id, me.name, new JsonPrimitive(me.id)));
        push.send(me.id, "consult", event("consult_newClientele", content, c.clientId, users.get(c.clientId).name, clientRef(c)));
        if (old != null) push.send(old, "consult", event("consult_clienteleLose", content, c.clientId, users.get(c.clientId).name, clientRef(c)));
    }

    synchronized void askRating(User me, long clientId) {
        Consult c = activeOrFail(clientId);
        if (c.staffId != me.id) throw error("没有权限");
        JsonObject remark = clientRef(c);
        remark.addProperty("identity", me.role());
        push.send(clientId, "consult", event("consult_feed", new JsonPrimitive(""), me.id, me.name, remark));
    }

    /** The client's rating closes its consult; everyone in it is told, and the staff takes the next queued client. */
    synchronized void rate(User me, String score, long staffId) {
        Consult c = activeOrFail(me.id);
        if (c.staffId != staffId) throw error("客服不匹配");
        if (!List.of("10", "5", "1").contains(score)) throw error("评分无效");
        c.score = Integer.parseInt(score);
        // Setting end makes the consult inactive. That frees the staff slot, which the pullQueue
        // call below then fills.
        c.end = new Date();
        for (long id : participants(c))
            push.send(id, "consult", event("consult_clienteleLose", clientRef(c), me.id, me.name, clientRef(c)));
        JsonObject d = detail(me);
        d.addProperty("a", c.recordId);
        d.addProperty("a_n", score);
        d.addProperty("num", c.score);
        notify(staffId, "user_evaluate", d);
        pullQueue();
    }

    // ---------------------------------------------------------------- JSON shapes (as the app's models read them)

    static JsonObject userJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("name", u.name);
        put(o, "real_name", u.realName);
        o.addProperty("auth_code", u.code);
        put(o, "company_name", u.company);
        put(o, "province", u.province);
        put(o, "city", u.city);
        put(o, "avatar_hash", u.avatarHash);
        put(o, "company", u.company);
        o.addProperty("vip", u.code / 1000);
        o.addProperty("isVip", u.code / 10 % 10 == 1);
        if (u.staffCode != null) o.addProperty("isSupportStaff", u.staffCode);
        return o;
    }

    synchronized JsonObject authJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("name", u.realName == null ? "" : u.realName);
        o.addProperty("lawyer_number", u.lawyerNumber == null ? "" : u.lawyerNumber);
        o.addProperty("company", u.company == null ? "" : u.company);
        o.add("hobbys", u.tags.stream().map(tags::get).filter(Objects::nonNull).map(t -> tagJson(t, u.id))
                .collect(JsonArray::new, JsonArray::add, JsonArray::addAll));
        put(o, "province", u.province); put(o, "city", u.city); put(o, "area", u.area);
        return o;
    }

    private static JsonObject tagJson(Tag t, long self) {
        JsonObject o = new JsonObject();
        o.addProperty("name", t.name);
        o.addProperty("tid", t.tid);
        // is_child is true for any child tag and also for any user-owned top-level tag.
        o.addProperty("is_self", t.owner != 0 && t.owner == self);
        o.addProperty("is_child", t.parent != 0 || t.owner != 0);
        o.addProperty("isSelected", false);
        return o;
    }

    private JsonObject postJson(Post p) {
        User a = users.get(p.author);
        JsonObject o = new JsonObject();
        o.addProperty("pid", p.pid);
        o.addProperty("title", p.title);
        o.addProperty("summary", p.summary);
        JsonArray names = new JsonArray();
        p.tags.forEach(names::add);
        switch (p.kind) {
            case "activity":
                o.addProperty("created_at", date(p.created));
                break;
            case "industry":
                o.addProperty("creator", p.author);
                o.addProperty("creator_name", a.name);
                o.add("tagnames", names);
                o.addProperty("created", date(p.created));
                break;
            default:
                o.addProperty("author", p.author);
                o.addProperty("authorname", a.name);
                o.addProperty("updated_at", date(p.created));
                o.add("tagnames", names);
                put(o, "company", a.company);
                o.addProperty("condition_code", a.code);
        }
        return o;
    }

    private static JsonObject msgJson(Msg m) {
        JsonObject o = new JsonObject();
        o.addProperty("content", m.content);
        o.addProperty("from", m.from);
        o.addProperty("identity", m.identity);
        o.addProperty("name", m.name);
        o.addProperty("time", m.time);
        return o;
    }

    private JsonObject previewJson(Consult c) {
        User client = users.get(c.clientId);
        Profile p = profiles.get(c.clientId);
        Msg last = c.messages.get(c.messages.size() - 1);
        JsonObject o = new JsonObject();
        o.addProperty("clienteleId", String.valueOf(c.clientId));
        o.addProperty("clienteleName", p != null && p.name != null ? p.name : client.name);
        o.addProperty("summary", last.content);
        o.addProperty("begin_time", date(c.begin));
        o.addProperty("unReadNum", 0);
        o.addProperty("from", last.name);
        o.addProperty("showDate", true);
        put(o, "address", c.address);
        put(o, "visitUrl", c.visitUrl);
        return o;
    }

    private static JsonObject noticeJson(Notice n) {
        JsonObject o = new JsonObject();
        o.addProperty("nid", String.valueOf(n.nid));
        o.addProperty("is_readed", n.read);
        o.add("detail", n.detail);
        o.addProperty("type", n.type);
        o.addProperty("time", date(n.time));
        return o;
    }

    private static JsonObject detail(User from) {
        JsonObject d = new JsonObject();
        d.addProperty("f", from.id);
        d.addProperty("f_n", from.name);
        d.addProperty("flow_id", 0);
        d.addProperty("num", 0);
        return d;
    }

    private static JsonObject clientRef(Consult c) {
        JsonObject o = new JsonObject();
        o.addProperty("clientId", String.valueOf(c.clientId));
        return o;
    }

    /** A socket `consult` payload: every field of the app's ChatMessage is present. */
    private static JsonObject event(String type, JsonElement content, long from, String name, JsonElement remark) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.add("content", content);
        o.addProperty("from", from);
        o.addProperty("name", name);
        o.add("remark", remark);
        o.addProperty("time", date(new Date()));
        return o;
    }

    // ---------------------------------------------------------------- helpers

    static void put(JsonObject o, String key, String value) {
        if (value != null) o.addProperty(key, value);
    }

    static boolean blank(String s) { return s == null || s.isBlank(); }

    static int parseInt(String s, String name) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException | NullPointerException e) {
            throw error("参数错误: " + name);
        }
    }

    private static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }
}
