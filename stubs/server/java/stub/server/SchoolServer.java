// Stand-in for the app's REST backend (school-api/school/school-health hosts), its FastDFS file server (uploads over
// the FastDFS protocol on :22122, tracker and storage in one; downloads over HTTP) and the
// Openfire presence endpoint, which can't be had. State in memory, seeded from stubs/server/seed.json; answers are
// computed from that store and the request (README, stubs/ section). Not compiled into the app.
package stub.server;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("unchecked")
public class SchoolServer {
    static final ObjectMapper JSON = new ObjectMapper();
    static final String[] PREFIXES = {"/app/rest/", "/rest/", "/CHISP/rest/"};

    interface Route { Map<String, Object> call(String[] a, Map<String, String> q, Object body) throws Exception; }

    final Map<String, Object> db;
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final Map<String, Route> routes = new HashMap<>();
    /** The android-version header that the latest request of each route carried ("null" without one). */
    public final Map<String, String> versions = new ConcurrentHashMap<>();
    final Pusher pusher = new Pusher();
    final ExecutorService pool = Executors.newFixedThreadPool(8);
    HttpServer http;
    ServerSocket fastDfs;
    int seq;

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
        File data = new File(args.length > 1 ? args[1] : "stubs/server/seed.json");
        start(port, data);
        System.out.println("SchoolServer listening on " + port + " with " + data);
    }

    public static SchoolServer start(int port, File data) throws Exception {
        SchoolServer s = new SchoolServer(data);
        s.http = HttpServer.create(new InetSocketAddress(port), 0);
        s.http.createContext("/", s::handle);
        s.http.setExecutor(s.pool);
        s.http.start();
        s.fastDfs = new ServerSocket(22122);
        new Thread(s::acceptFastDfs, "fastdfs").start();
        s.pusher.declare();
        return s;
    }

    public void stop() {
        http.stop(0);
        try { fastDfs.close(); } catch (Exception ignored) { }
        pool.shutdown();
        pusher.close();
    }

    /** Publishes a new release of an app (used by tests): the version the update check answers and the file it serves. */
    public synchronized void release(String typeCode, String versionName, int versionCode, byte[] apk) {
        Map<String, Object> app = first("apps", "typeCode", typeCode);
        app.put("versionName", versionName);
        app.put("versionCode", versionCode);
        files.put(s(app, "groupName") + "/" + s(app, "fileName"), apk);
    }

    SchoolServer(File data) throws Exception {
        db = (Map<String, Object>) resolveDates(JSON.readValue(data, Object.class));
        for (Map.Entry<String, Object> e : ((Map<String, Object>) db.remove("files")).entrySet())
            files.put(e.getKey(), Base64.getDecoder().decode((String) e.getValue()));
        routes();
    }

    // ---------------------------------------------------------------- HTTP frame
    void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getRawPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            byte[] in = readAll(ex.getRequestBody());
            if (path.startsWith("/plugins/presence/status")) {
                // Ignores the type parameter and answers only Available or Unavailable in plain
                // text; Openfire's presence plugin also has image and xml answers and can report
                // states such as Away.
                text(ex, xmppOnline(q.getOrDefault("jid", "")) ? "Available" : "Unavailable");
                return;
            }
            String rest = null;
            for (String p : PREFIXES) if (path.startsWith(p)) { rest = path.substring(p.length()); break; }
            if (rest == null) { file(ex, URLDecoder.decode(path.substring(1), "UTF-8")); return; }
            String[] seg = rest.split("/");
            for (int i = 0; i < seg.length; i++) seg[i] = URLDecoder.decode(seg[i], "UTF-8");
            Route r = seg.length >= 2 ? routes.get(seg[0] + "/" + seg[1]) : null;
            Map<String, Object> out;
            if (r == null) out = fail("未知接口: " + rest);
            else {
                Object body = in.length == 0 ? null : JSON.readValue(in, Object.class);
                versions.put(seg[0] + "/" + seg[1], String.valueOf(ex.getRequestHeaders().getFirst("android-version")));
                synchronized (this) { out = r.call(Arrays.copyOfRange(seg, 2, seg.length), q, body); }
            }
            System.out.println(ex.getRequestMethod() + " " + path + " -> " + out.get("success"));
            send(ex, 200, "application/json;charset=UTF-8", JSON.writeValueAsBytes(out));
        } catch (Exception e) {
            e.printStackTrace();
            try { send(ex, 200, "application/json;charset=UTF-8", JSON.writeValueAsBytes(fail("内部错误: " + e))); }
            catch (Exception ignored) { }
        } finally {
            ex.close();
        }
    }

    static Map<String, String> query(String raw) throws Exception {
        Map<String, String> q = new HashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return q;
    }

    static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toByteArray();
    }

    static void send(HttpExchange ex, int code, String type, byte[] data) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(code, head ? -1 : data.length == 0 ? -1 : data.length);
        if (!head) try (OutputStream o = ex.getResponseBody()) { o.write(data); }
    }

    /** The Openfire presence plugin's answer, from prosody's own state (its console on :5582): has the JID an available session? */
    static boolean xmppOnline(String jid) {
        try (java.net.Socket c = new java.net.Socket("127.0.0.1", 5582)) {
            c.setSoTimeout(3000);
            String lua = ">(prosody.bare_sessions[\"" + jid.replaceAll("[^\\w@.-]", "") + "\"] or {}).top_resources ~= nil\n";
            c.getOutputStream().write(lua.getBytes(StandardCharsets.UTF_8));
            java.io.BufferedReader r = new java.io.BufferedReader(new java.io.InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8));
            for (String l; (l = r.readLine()) != null; ) if (l.contains("| Result: ")) return l.contains("| Result: true");
        } catch (Exception e) {
            System.out.println("prosody console: " + e);
        }
        return false;
    }

    static void text(HttpExchange ex, String s) throws Exception {
        send(ex, 200, "text/plain;charset=UTF-8", s.getBytes(StandardCharsets.UTF_8));
    }

    /** The file server: GET /{group}/{file...}, with single byte ranges for media players. */
    void file(HttpExchange ex, String key) throws Exception {
        byte[] d = files.get(key);
        if (d == null) { send(ex, 404, "text/plain", "not found".getBytes()); return; }
        String ext = key.substring(key.lastIndexOf('.') + 1).toLowerCase();
        String type = ext.equals("png") ? "image/png" : ext.matches("jpe?g") ? "image/jpeg" : ext.equals("mp3") ? "audio/mpeg"
                : ext.equals("amr") ? "audio/amr" : ext.equals("apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        Matcher m = Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Range")));
        if (m.matches() && d.length > 0) {
            int from = m.group(1).isEmpty() ? d.length - Integer.parseInt(m.group(2)) : Integer.parseInt(m.group(1));
            int to = m.group(1).isEmpty() || m.group(2).isEmpty() ? d.length - 1 : Math.min(Integer.parseInt(m.group(2)), d.length - 1);
            from = Math.max(0, from);
            if (from <= to) {
                ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + d.length);
                send(ex, 206, type, Arrays.copyOfRange(d, from, to + 1));
                return;
            }
        }
        send(ex, 200, type, d);
    }

    // ---------------------------------------------------------------- FastDFS upload
    void acceptFastDfs() {
        try {
            while (true) {
                Socket c = fastDfs.accept();
                pool.execute(() -> fastDfs(c));
            }
        } catch (Exception closed) { }
    }

    /**
     * One client connection: packets of an 8-byte length, a command and a status byte. 101 (which storage?) answers
     * group, this server's address and port, store path 0; 11 (upload: store path, size, 6-byte extension, bytes)
     * stores the file and answers group and remote name; 82 (quit) or any other command ends the connection.
     */
    void fastDfs(Socket socket) {
        try (Socket c = socket) {
            DataInputStream in = new DataInputStream(c.getInputStream());
            while (true) {
                in.readLong();
                byte cmd = in.readByte();
                in.readByte();
                ByteBuffer body;
                if (cmd == 101) {
                    // Always names one fixed group and this same server and port; a real FastDFS
                    // tracker chooses among separate storage servers, which listen on their own
                    // port (23000 by default).
                    body = ByteBuffer.allocate(40).put(padded("group1", 16)).put(padded(c.getLocalAddress().getHostAddress(), 15))
                            .putLong(c.getLocalPort()).put((byte) 0);
                } else if (cmd == 11) {
                    // The store path index is read and ignored; a real storage server writes to
                    // the store path it names.
                    in.readByte();
                    byte[] ext = new byte[6], data = new byte[(int) in.readLong()];
                    in.readFully(ext);
                    in.readFully(data);
                    byte[] remote = store(data, new String(ext, StandardCharsets.UTF_8).trim()).substring("group1/".length()).getBytes(StandardCharsets.UTF_8);
                    body = ByteBuffer.allocate(16 + remote.length).put(padded("group1", 16)).put(remote);
                } else {
                    return;
                }
                // The status byte is always 0 here; real FastDFS servers put a nonzero error code
                // in it when a command fails.
                c.getOutputStream().write(ByteBuffer.allocate(10 + body.capacity()).putLong(body.capacity()).put((byte) 100).put((byte) 0).put(body.array()).array());
            }
        } catch (Exception e) {
            System.out.println("fastdfs: " + e);
        }
    }

    static byte[] padded(String s, int size) {
        return Arrays.copyOf(s.getBytes(StandardCharsets.UTF_8), size);
    }

    /** Stores uploaded bytes the FastDFS way; returns "group1/M00/00/00/<name>.<ext>". */
    String store(byte[] data, String ext) {
        // A random hex name; real FastDFS storage builds the name by encoding the storage address,
        // creation time, size and checksum.
        String name = "group1/M00/00/00/" + UUID.randomUUID().toString().replace("-", "") + "." + ext;
        files.put(name, data);
        return name;
    }

    // ---------------------------------------------------------------- helpers
    static Map<String, Object> ok(List<?> items) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", true); m.put("errorMessage", null); m.put("errorCode", null); m.put("items", items);
        return m;
    }

    static Map<String, Object> ok(Map<String, Object> item) { return ok(item == null ? list() : list(item)); }

    static Map<String, Object> fail(String msg) {
        Map<String, Object> m = ok(list());
        m.put("success", false); m.put("errorMessage", msg); m.put("items", null);
        return m;
    }

    static List<Object> list(Object... o) { return new ArrayList<>(Arrays.asList(o)); }

    /** A map holding exactly the given keys (missing ones null): answers carry no property the app's models lack. */
    static Map<String, Object> pick(Map<String, Object> src, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) m.put(k, src == null ? null : src.get(k));
        return m;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    List<Map<String, Object>> table(String name) {
        return (List<Map<String, Object>>) db.computeIfAbsent(name, k -> new ArrayList<>());
    }

    static String s(Map<String, Object> m, String k) {
        Object v = m == null ? null : m.get(k);
        return v == null ? null : String.valueOf(v);
    }

    static boolean empty(String s) { return s == null || s.trim().isEmpty(); }

    List<Map<String, Object>> where(String table, String key, Object value) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> m : table(table)) if (String.valueOf(value).equals(s(m, key))) r.add(m);
        return r;
    }

    Map<String, Object> first(String table, String key, Object value) {
        List<Map<String, Object>> r = where(table, key, value);
        return r.isEmpty() ? null : r.get(0);
    }

    static String today() { return day(0); }

    static String day(int offset) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offset * 86400000L));
    }

    static String now(String fmt) { return new SimpleDateFormat(fmt).format(new Date()); }

    /** Seed strings "TODAY", "TODAY-3", "TODAY+1 09:00:00" become dates relative to the start day. */
    static Object resolveDates(Object o) {
        if (o instanceof Map) for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet()) e.setValue(resolveDates(e.getValue()));
        else if (o instanceof List) { List<Object> l = (List<Object>) o; for (int i = 0; i < l.size(); i++) l.set(i, resolveDates(l.get(i))); }
        else if (o instanceof String) {
            Matcher m = Pattern.compile("TODAY([+-]\\d+)?").matcher((String) o);
            if (m.find()) return m.replaceFirst(day(m.group(1) == null ? 0 : Integer.parseInt(m.group(1).replace("+", ""))));
        }
        return o;
    }

    static List<String> split(String csv) {
        List<String> r = new ArrayList<>();
        if (csv != null) for (String p : csv.split(",")) if (!p.trim().isEmpty()) r.add(p.trim());
        return r;
    }

    static String join(List<String> l) { return String.join(",", l); }

    // ---------------------------------------------------------------- domain helpers
    Map<String, Object> kg() { return (Map<String, Object>) db.get("kindergarten"); }

    List<String> classesOf(Map<String, Object> user) {
        if (user.get("children") != null) {
            List<String> r = new ArrayList<>();
            for (Object c : (List<Object>) user.get("children")) r.add(s(first("children", "childCode", c), "classcode"));
            return r;
        }
        if (user.get("classes") != null) return (List<String>) user.get("classes");
        List<String> all = new ArrayList<>();
        for (Map<String, Object> c : table("classes")) all.add(s(c, "classcode"));
        return all;
    }

    Map<String, Object> childJson(Map<String, Object> c) {
        Map<String, Object> j = pick(c, "childName", "childCode", "hanumbers", "groupName", "fileName", "parents", "firstLetter", "birthday");
        List<Object> parents = list();
        for (Map<String, Object> u : table("users"))
            if (u.get("children") != null && ((List<Object>) u.get("children")).contains(c.get("childCode")))
                parents.add(map("name", u.get("username"), "note", u.get("note"), "telephone", u.get("phonenumber")));
        j.put("parents", parents);
        return j;
    }

    /** One UserInfo per class (staff) or per child (parents), as LoginFragment/ClassFragment expect. */
    List<Object> userInfos(Map<String, Object> u) {
        List<Object> items = list();
        List<Object> kids = (List<Object>) u.get("children");
        List<String> classes = classesOf(u);
        String kgcode = s(kg(), "kgcode");
        for (int i = 0; i < classes.size(); i++) {
            Map<String, Object> cls = first("classes", "classcode", classes.get(i));
            Map<String, Object> it = pick(u, "username", "groupname", "classname", "gradename", "pass", "phonenumber", "birthday", "kgcode",
                    "kgname", "classcode", "gradecode", "usercode", "id", "childcode", "childname", "usertypecode", "filename", "childList", "keyList", "teachs");
            for (String k : new String[]{"classname", "gradename", "classcode", "gradecode"}) it.put(k, cls.get(k));
            it.put("kgcode", kgcode);
            it.put("kgname", kg().get("kgname"));
            it.put("id", s(u, "usercode") + "-" + (i + 1));
            List<Object> childList = list(), teachs = list();
            if (kids != null) {
                Map<String, Object> child = first("children", "childCode", kids.get(i));
                it.put("childcode", child.get("childCode"));
                it.put("childname", child.get("childName"));
                childList.add(childJson(child));
                for (Map<String, Object> t : table("users"))
                    if ("teacher".equals(t.get("usertypecode")) && classesOf(t).contains(classes.get(i)))
                        teachs.add(map("phoneNumber", t.get("phonenumber"), "teacherCode", t.get("usercode"), "teacherName", t.get("username"), "teacherNote", t.get("note")));
            } else for (Map<String, Object> c : where("children", "classcode", classes.get(i))) childList.add(childJson(c));
            it.put("childList", childList);
            it.put("teachs", teachs);
            it.put("keyList", u.get("classes") != null || kids != null ? list("class." + classes.get(i), "school." + kgcode) : list("school." + kgcode));
            items.add(it);
        }
        return items;
    }

    Map<String, Object> check(String child, String date) {
        for (Map<String, Object> c : where("checks", "childCode", child)) if (date.equals(s(c, "date"))) return c;
        return null;
    }

    static List<Map<String, Object>> items(Map<String, Object> check) {
        Object l = check == null ? null : check.get("items");
        return l == null ? new ArrayList<>() : (List<Map<String, Object>>) l;
    }

    static boolean anyResult(Map<String, Object> check, String word) {
        for (Map<String, Object> i : items(check)) if (s(i, "result") != null && s(i, "result").contains(word)) return true;
        return false;
    }

    /** CheckCount of one class on one day: sums over the stored checks/sign-ins. */
    Map<String, Object> checkCount(Map<String, Object> cls, String date) {
        int sd = 0, dh = 0, jk = 0, fy = 0, gc = 0, qq = 0;
        List<String> ds = new ArrayList<>(), dhN = new ArrayList<>(), fyN = new ArrayList<>(), gcN = new ArrayList<>(), qqN = new ArrayList<>();
        List<Map<String, Object>> kids = where("children", "classcode", cls.get("classcode"));
        for (Map<String, Object> k : kids) {
            Map<String, Object> c = check(s(k, "childCode"), date);
            String name = s(k, "childName");
            if (c == null || empty(s(c, "signIn"))) ds.add(name); else sd++;
            if (c != null && !empty(s(c, "signOut"))) { dh++; dhN.add(name); }
            if (c == null) continue;
            boolean drug = !empty(s(c, "orderDrugList"));
            if (drug) { fy++; fyN.add(name); }
            if (anyResult(c, "观察")) { gc++; gcN.add(name); }
            if (anyResult(c, "缺勤")) { qq++; qqN.add(name); }
            boolean healthy = !drug && !empty(s(c, "signIn"));
            for (Map<String, Object> i : items(c)) healthy &= "健康".equals(s(i, "result"));
            if (healthy) jk++;
        }
        return map("orgName", cls.get("classname"), "total", kids.size(), "jk", jk, "ds", ds.size(), "dsDetail", join(ds), "dh", dh,
                "dhDetail", join(dhN), "fy", fy, "fyDetail", join(fyN), "gc", gc, "gcDetail", join(gcN), "qq", qq, "qqDetail", join(qqN), "sd", sd);
    }

    Map<String, Object> statistics(Map<String, Object> cls, String date) {
        Map<String, Object> c = checkCount(cls, date);
        int total = (Integer) c.get("total"), exist = (Integer) c.get("sd");
        return map("date", date, "orgName", cls.get("classname"), "total", "" + total, "exist", "" + exist, "absent", "" + (total - exist));
    }

    /** Today's sign state, as siginInOrOut's type: 1 = signed in, 2 = signed out, 0 = neither yet. */
    int checkState(String child) {
        Map<String, Object> c = check(child, today());
        return c == null || empty(s(c, "signIn")) ? 0 : empty(s(c, "signOut")) ? 1 : 2;
    }

    Map<String, Object> diary(String child, String date, boolean draft) {
        for (Map<String, Object> d : where("diaries", "childCode", child))
            if (date.equals(s(d, "date")) && draft == Boolean.TRUE.equals(d.get("draft"))) return d;
        return null;
    }

    /** Today's morning-check results; the diary form checks and locks the health boxes tagged with them. */
    List<Object> checkStrings(String child) {
        List<Object> r = list();
        for (Map<String, Object> i : items(check(child, today())))
            r.add(s(i, "result"));
        return r;
    }

    void saveDiary(Map<String, Object> body, String child, boolean draft) {
        table("diaries").removeIf(d -> child.equals(s(d, "childCode")) && today().equals(s(d, "date")));
        Map<String, Object> d = pick(body, "note", "createBy", "groupName", "fileName", "lifeDiaryList");
        d.put("id", "D" + (++seq) + "-" + child);
        d.put("childCode", child);
        d.put("date", today());
        d.put("draft", draft);
        if (d.get("lifeDiaryList") == null) d.put("lifeDiaryList", list());
        table("diaries").add(d);
    }

    String dict(String name, Object code) {
        Object v = ((Map<String, Object>) db.getOrDefault(name, new HashMap<>())).get(String.valueOf(code));
        return v == null ? (code == null ? null : String.valueOf(code)) : String.valueOf(v);
    }

    Map<String, Object> stageJson(Map<String, Object> st) {
        Map<String, Object> j = pick(st, "childCode", "stateCode", "groupName", "fileName", "recordTime", "note", "itemList");
        List<Object> items = list();
        for (Map<String, Object> i : (List<Map<String, Object>>) st.getOrDefault("itemList", list()))
            items.add(map("itemCode", i.get("itemCode"), "itemName", dict("stageItems", i.get("itemCode")),
                    "itemParentCode", i.get("itemParentCode"), "itemParentName", dict("stageItems", i.get("itemParentCode"))));
        j.put("itemList", items);
        return j;
    }

    Map<String, Object> article(Map<String, Object> a, String word, boolean content) {
        Map<String, Object> j = pick(a, "id", "itemCode", "itemName", "dicCode", "dicName", "keyword", "title");
        if (empty(s(j, "keyword"))) j.put("keyword", word);
        if (content) j.put("content", a.get("content"));
        return j;
    }

    Map<String, Object> health(String ha) { return first("health", "haNumbers", ha); }

    /** Newest record of a health list whose date field lies in the given month (yyyy-MM). */
    static Map<String, Object> newestIn(Map<String, Object> h, String list, String dateKey, String month) {
        Map<String, Object> best = null;
        for (Map<String, Object> r : (List<Map<String, Object>>) (h == null ? list() : h.getOrDefault(list, list())))
            if (s(r, dateKey) != null && s(r, dateKey).startsWith(month) && (best == null || s(r, dateKey).compareTo(s(best, dateKey)) > 0)) best = r;
        return best;
    }

    Map<String, Object> upload(Map<String, Object> body, boolean zoom) throws Exception {
        String b64 = s(body, "contentBase64"), ext = empty(s(body, "filetype")) ? "bin" : s(body, "filetype");
        if (empty(b64)) return fail("上传文件为空");
        byte[] data = Base64.getMimeDecoder().decode(b64);
        String[] big = store(data, ext).split("/", 2);
        String[] small = big;
        if (zoom) {
            byte[] thumb = thumbnail(data, ext, body.get("outputWidth"), body.get("outputHeight"));
            small = store(thumb, ext).split("/", 2);
        }
        return ok(map("fileName", big[1], "groupName", big[0], "file_name_small", small[1], "group_name_small", small[0]));
    }

    static byte[] thumbnail(byte[] data, String ext, Object w, Object h) {
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(data));
            int mw = w == null ? 200 : ((Number) w).intValue(), mh = h == null ? 200 : ((Number) h).intValue();
            if (img == null || (img.getWidth() <= mw && img.getHeight() <= mh)) return data;
            double f = Math.min((double) mw / img.getWidth(), (double) mh / img.getHeight());
            BufferedImage t = new BufferedImage(Math.max(1, (int) (img.getWidth() * f)), Math.max(1, (int) (img.getHeight() * f)), BufferedImage.TYPE_INT_RGB);
            Graphics2D g = t.createGraphics();
            g.drawImage(img, 0, 0, t.getWidth(), t.getHeight(), null);
            g.dispose();
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            return ImageIO.write(t, ext.equalsIgnoreCase("png") ? "png" : "jpg", o) ? o.toByteArray() : data;
        } catch (Exception e) {
            return data;
        }
    }

    // ---------------------------------------------------------------- the endpoint table
    void routes() {
        // login / user
        routes.put("userManage/schoolUserLogin", (a, q, b) -> {
            Map<String, Object> u = first("users", "phonenumber", a[0]);
            if (u == null) return fail("用户不存在");
            if (a.length < 2 || !a[1].equalsIgnoreCase(s(u, "pass"))) return fail("密码错误");
            return ok(userInfos(u));
        });
        routes.put("userManage/logOut", (a, q, b) -> {
            if (first("users", "phonenumber", a[0]) == null) return fail("用户不存在");
            return ok(list());
        });
        routes.put("userManage/pwdChange", (a, q, b) -> {
            Map<String, Object> p = (Map<String, Object>) b, u = first("users", "phonenumber", s(p, "phoneNumber"));
            if (u == null) u = first("users", "usercode", s(p, "userCode"));
            if (u == null) return fail("用户不存在");
            if (!String.valueOf(s(p, "oldPwd")).equalsIgnoreCase(s(u, "pass"))) return fail("原密码错误");
            if (empty(s(p, "newPwd"))) return fail("新密码不能为空");
            u.put("pass", s(p, "newPwd").toLowerCase());
            return ok(list());
        });
        // version
        routes.put("userManage/currentApp", (a, q, b) -> {
            Map<String, Object> app = first("apps", "typeCode", a[0]);
            return app == null ? fail("没有该应用") : ok(pick(app, "appName", "content", "versionName", "versionCode", "oldFileName", "groupName", "fileName"));
        });
        // class pictures
        routes.put("userManage/queryClassPicture2", (a, q, b) -> {
            List<Map<String, Object>> l = where("pictures", "classCode", a[0]);
            l.sort((x, y) -> String.valueOf(s(y, "uploadDate")).compareTo(String.valueOf(s(x, "uploadDate"))));
            List<Object> r = list();
            for (Map<String, Object> p : l) r.add(pick(p, "fileName", "groupName", "fileNameSmall", "groupNameSmall", "classCode", "uploadDate"));
            return ok(r);
        });
        routes.put("message/uploadClassPicture2", (a, q, b) -> {
            for (Map<String, Object> p : (List<Map<String, Object>>) b) {
                if (empty(s(p, "fileName")) || empty(s(p, "classCode"))) return fail("照片信息不完整");
                Map<String, Object> n = pick(p, "fileName", "groupName", "fileNameSmall", "groupNameSmall", "classCode", "uploadDate");
                if (empty(s(n, "uploadDate"))) n.put("uploadDate", today());
                table("pictures").add(n);
            }
            return ok(list());
        });
        routes.put("message/delClassPicture", (a, q, b) -> {
            int n = 0;
            for (Map<String, Object> p : (List<Map<String, Object>>) b)
                n += table("pictures").removeIf(x -> Objects.equals(s(x, "fileName"), s(p, "fileName")) && Objects.equals(s(x, "groupName"), s(p, "groupName"))) ? 1 : 0;
            return n == 0 ? fail("照片不存在") : ok(list());
        });
        // public messages
        routes.put("message/insertPublicMessage", (a, q, b) -> {
            Map<String, Object> m = pick((Map<String, Object>) b, "classCode", "title", "message", "expiryDate", "messageType", "createBy", "dests", "createDate");
            if (empty(s(m, "title")) || empty(s(m, "message")) || empty(s(m, "classCode"))) return fail("公告标题和内容不能为空");
            m.put("createDate", now("yyyy-MM-dd HH:mm:ss"));
            table("messages").add(m);
            String key = first("classes", "classcode", m.get("classCode")) != null ? "class." + m.get("classCode") : "school." + m.get("classCode");
            pusher.publish(key, s(m, "title") + "：" + s(m, "message"));
            return ok(list());
        });
        routes.put("message/queryPublicMessageSchool", (a, q, b) -> {
            String kgcode = a.length > 0 ? a[0] : s(kg(), "kgcode"), user = q.getOrDefault("userCode", "");
            List<String> classes = split(q.get("classCodes"));
            List<Map<String, Object>> r = new ArrayList<>();
            for (Map<String, Object> m : table("messages")) {
                boolean school = kgcode.equals(s(m, "classCode"));
                boolean mine = classes.contains(s(m, "classCode")) || (!user.isEmpty() && user.equals(s(m, "createBy")));
                boolean live = empty(s(m, "expiryDate")) || s(m, "expiryDate").compareTo(today()) >= 0;
                if ((school || mine) && live) r.add(pick(m, "classCode", "title", "message", "expiryDate", "messageType", "createBy", "dests", "createDate"));
            }
            r.sort((x, y) -> String.valueOf(s(y, "createDate")).compareTo(String.valueOf(s(x, "createDate"))));
            return ok(r);
        });
        // morning check / statistics / sign in-out
        routes.put("childStateManage/queryChildCheckReport", (a, q, b) -> {
            List<Object> r = list();
            for (Map<String, Object> c : table("classes")) r.add(checkCount(c, a.length > 1 ? a[1] : today()));
            return a[0].equals(s(kg(), "kgcode")) ? ok(r) : fail("没有该幼儿园");
        });
        routes.put("childStateManage/queryChildCheckReportClass", (a, q, b) -> {
            Map<String, Object> c = first("classes", "classcode", a[0]);
            return c == null ? fail("没有该班级") : ok(checkCount(c, a.length > 1 ? a[1] : today()));
        });
        routes.put("childStateManage/queryChildCheckToday", (a, q, b) -> ok(checkStrings(a[0])));
        routes.put("childStateManage/queryChildCheck", (a, q, b) -> {
            List<Map<String, Object>> l = where("checks", "childCode", a[0]);
            l.sort(Comparator.comparing(x -> s(x, "date")));
            List<Object> r = list();
            for (Map<String, Object> c : l)
                if (a.length > 1 && s(c, "date").startsWith(a[1]))
                    r.add(map("checkInDate", c.get("date"), "isPrint", c.getOrDefault("isPrint", 1), "morningCheckItemList", items(c),
                            "orderDrugList", c.getOrDefault("orderDrugList", ""), "rtiCode", c.get("rtiCode")));
            return ok(r);
        });
        routes.put("childStateManage/queryChildExistClass", (a, q, b) -> {
            Map<String, Object> c = first("classes", "classcode", a[0]);
            return c == null ? fail("没有该班级") : ok(statistics(c, a.length > 1 ? a[1] : today()));
        });
        routes.put("childStateManage/queryChildExistSchool", (a, q, b) -> {
            List<Object> r = list();
            for (Map<String, Object> c : table("classes")) r.add(statistics(c, a.length > 1 ? a[1] : today()));
            return ok(r);
        });
        routes.put("childStateManage/siginInOrOut", (a, q, b) -> {
            if (first("children", "childCode", a[0]) == null) return fail("没有该幼儿");
            Map<String, Object> c = check(a[0], today());
            String type = a.length > 1 ? a[1] : "";
            if (type.equals("1")) {
                if (c == null) table("checks").add(c = map("childCode", a[0], "date", today(), "items", list(), "orderDrugList", "", "rtiCode", null, "isPrint", 1));
                c.put("signIn", now("HH:mm"));
                c.put("signOut", null);
            } else if (type.equals("2")) {
                if (c == null || empty(s(c, "signIn"))) return fail("该幼儿今天还未签到");
                c.put("signOut", now("HH:mm"));
            } else return fail("未知的操作类型: " + type);
            return ok(list());
        });
        // life diary
        routes.put("lifeDiary/queryAllChildStateByClassCode", (a, q, b) -> {
            List<Object> r = list();
            for (Map<String, Object> k : where("children", "classcode", a[0])) {
                String code = s(k, "childCode");
                int state = diary(code, today(), false) != null ? 2 : diary(code, today(), true) != null ? 3 : 1;
                r.add(map("childCode", code, "childName", k.get("childName"), "lifediaryState", state, "checkState", checkState(code)));
            }
            return ok(r);
        });
        routes.put("lifeDiary/queryLifeDiary", (a, q, b) -> {
            Map<String, Object> d = diary(a[0], a.length > 1 ? a[1] : today(), false);
            if (d == null) return ok(list());
            List<Object> l = list();
            for (Map<String, Object> i : (List<Map<String, Object>>) d.get("lifeDiaryList"))
                l.add(map("itemResult", i.get("itemResult"), "lifediaryItemName", dict("diaryItems", i.get("lifediaryItemCode")), "note", i.get("note")));
            return ok(map("fileName", d.get("fileName"), "groupName", d.get("groupName"), "lifeDiaryList", l, "lifediaryCode", d.get("id"), "note", d.get("note")));
        });
        routes.put("lifeDiary/queryCheckStatedChildLifediaryStateByClassCode", (a, q, b) -> {
            List<Object> r = list();
            Map<String, Object> cls = first("classes", "classcode", a[0]);
            for (Map<String, Object> k : where("children", "classcode", a[0])) {
                String code = s(k, "childCode");
                Map<String, Object> c = check(code, today());
                if (c != null && !empty(s(c, "signIn")))
                    r.add(map("childCode", code, "childName", k.get("childName"), "className", s(cls, "classname"), "checkState", checkState(code),
                            "lifediaryState", diary(code, today(), true) != null, "groupName", k.get("groupName"), "fileName", k.get("fileName")));
            }
            return ok(r);
        });
        routes.put("lifeDiary/queryChildLifeDiaryByChildCode", (a, q, b) -> {
            Map<String, Object> d = diary(a[0], today(), true);
            if (d == null) return ok(list());
            Map<String, Object> j = pick(d, "childCode", "note", "recordTime", "createBy", "groupName", "fileName", "childCodes", "lifeDiaryList", "childCheckItemLst");
            j.put("recordTime", d.get("date"));
            j.put("childCheckItemLst", checkStrings(a[0]));
            return ok(j);
        });
        routes.put("lifeDiary/insertLifeDiary", (a, q, b) -> {
            Map<String, Object> m = (Map<String, Object>) b;
            if (empty(s(m, "childCode")) || first("children", "childCode", s(m, "childCode")) == null) return fail("没有该幼儿");
            saveDiary(m, s(m, "childCode"), false);
            return ok(list());
        });
        routes.put("lifeDiary/insertLifeDiarys", (a, q, b) -> {
            Map<String, Object> m = (Map<String, Object>) b;
            List<String> codes = split(s(m, "childCodes"));
            if (codes.isEmpty() && !empty(s(m, "childCode"))) codes.add(s(m, "childCode"));
            if (codes.isEmpty()) return fail("请选择幼儿");
            for (String c : codes) if (diary(c, today(), false) == null) saveDiary(m, c, true);
            return ok(list());
        });
        routes.put("lifeDiary/submitLifeDiarys", (a, q, b) -> {
            int n = 0;
            for (String c : split(s((Map<String, Object>) b, "childCodes"))) {
                Map<String, Object> d = diary(c, today(), true);
                if (d != null) { d.put("draft", false); n++; }
            }
            return n == 0 ? fail("所选幼儿没有生活日记草稿") : ok(list());
        });
        // ability (life stage)
        routes.put("lifeDiary/queryLifeStage", (a, q, b) -> {
            Map<String, Object> m = (Map<String, Object>) b, best = null;
            String before = s(m, "recordTime");
            for (Map<String, Object> st : where("stages", "childCode", s(m, "childCode"))) {
                String t = String.valueOf(s(st, "recordTime"));
                if ((empty(before) || t.compareTo(before) < 0) && (best == null || t.compareTo(s(best, "recordTime")) > 0)) best = st;
            }
            return ok(best == null ? null : stageJson(best));
        });
        routes.put("lifeDiary/saveLifeStage", (a, q, b) -> {
            Map<String, Object> m = pick((Map<String, Object>) b, "childCode", "stateCode", "groupName", "fileName", "recordTime", "note", "itemList");
            if (first("children", "childCode", s(m, "childCode")) == null) return fail("没有该幼儿");
            m.put("stateCode", "ST" + (++seq));
            if (empty(s(m, "recordTime"))) m.put("recordTime", today());
            table("stages").add(m);
            return ok(list());
        });
        // nutrition
        routes.put("NutritionPlan/queryNutritionDay2", (a, q, b) -> {
            for (Map<String, Object> n : where("nutrition", "kgcode", a[0])) {
                if (a.length < 2 || !a[1].equals(s(n, "date"))) continue;
                List<Object> meals = list();
                for (Map<String, Object> m : (List<Map<String, Object>>) n.get("meals")) {
                    Map<String, Object> fb = null;
                    for (Map<String, Object> f : where("feedbacks", "cookBookCode", m.get("code"))) fb = f;
                    Map<String, Object> j = pick(fb, "fileName", "groupName", "fileNameSmall", "groupNameSmall");
                    j.put("code", m.get("code")); j.put("name", m.get("name")); j.put("cookBookItem", m.get("foods"));
                    meals.add(j);
                }
                return ok(map("cookBookItem", meals, "note", n.get("note")));
            }
            return ok(list());
        });
        routes.put("NutritionPlan/nutFeedBack2", (a, q, b) -> {
            for (Map<String, Object> f : (List<Map<String, Object>>) b) {
                if (empty(s(f, "cookBookCode")) || empty(s(f, "fileName"))) return fail("反馈信息不完整");
                Map<String, Object> n = pick(f, "cookBookCode", "createBy", "note", "groupName", "fileName", "groupNameSmall", "fileNameSmall");
                n.put("dayTime", today());
                table("feedbacks").add(n);
            }
            return ok(list());
        });
        // knowledge
        Map<String, Object> kl = (Map<String, Object>) db.get("knowledge");
        routes.put("knowledge/queryHotKw", (a, q, b) -> {
            List<Object> r = list();
            for (Map<String, Object> h : (List<Map<String, Object>>) kl.get("hot")) r.add(pick(h, "catCode", "catName", "searchKey"));
            return ok(r);
        });
        routes.put("knowledge/queryKlCatByPcode", (a, q, b) -> {
            List<Object> r = list();
            for (Map<String, Object> c : (List<Map<String, Object>>) kl.get("categories"))
                if (a.length > 0 && a[0].equals(s(c, "parent"))) r.add(map("catCode", c.get("catCode"), "catName", c.get("catName"), "searchKey", c.get("catName")));
            return ok(r);
        });
        routes.put("knowledge/queryKnowledgeItemByCategory", (a, q, b) -> {
            String w = a.length > 0 ? a[0].trim() : "";
            List<Object> r = list();
            for (Map<String, Object> x : (List<Map<String, Object>>) kl.get("articles"))
                if (!w.isEmpty() && (w.equals(s(x, "dicName")) || w.equals(s(x, "dicCode")) || split(s(x, "keyword")).contains(w))) r.add(article(x, w, false));
            return ok(r);
        });
        routes.put("knowledge/queryItem", (a, q, b) -> {
            String w = String.valueOf(s((Map<String, Object>) b, "keyword")).trim();
            if (empty(s((Map<String, Object>) b, "keyword"))) return fail("请输入关键字");
            List<Object> r = list();
            for (Map<String, Object> x : (List<Map<String, Object>>) kl.get("articles"))
                for (String f : new String[]{"itemName", "keyword", "dicName", "content"})
                    if (s(x, f) != null && s(x, f).contains(w)) { r.add(article(x, w, false)); break; }
            return ok(r);
        });
        routes.put("knowledge/queryContent", (a, q, b) -> {
            Map<String, Object> m = (Map<String, Object>) b;
            for (Map<String, Object> x : (List<Map<String, Object>>) kl.get("articles"))
                if (Objects.equals(s(x, "id"), s(m, "id"))) return ok(article(x, s(m, "keyword"), true));
            return fail("没有该知识条目");
        });
        // health records
        routes.put("haManage/queryLifeHabit", (a, q, b) -> {
            Map<String, Object> r = newestIn(health(a[0]), "habits", "recordDate", a.length > 1 ? a[1] : "");
            if (r == null) return ok(list());
            List<Object> l = list();
            for (Map<String, Object> i : (List<Map<String, Object>>) r.get("itemList")) {
                Map<String, Object> j = pick(i, "haNumbers", "itemCode", "recordDate", "itemName", "itemParentCode", "itemParentName");
                j.put("haNumbers", Long.parseLong(a[0])); j.put("recordDate", r.get("recordDate"));
                l.add(j);
            }
            return ok(map("haNumbers", Long.parseLong(a[0]), "recordDate", r.get("recordDate"), "note", r.get("note"), "itemList", l));
        });
        routes.put("haManage/queryEhrDocBmi", (a, q, b) -> {
            Map<String, Object> r = newestIn(health(a[0]), "growth", "recordTime", a.length > 1 ? a[1] : "");
            if (r == null) return ok(list());
            double h = ((Number) r.get("height")).doubleValue(), w = ((Number) r.get("bodyWeight")).doubleValue();
            return ok(map("haNumbers", Long.parseLong(a[0]), "bmi", Math.round(w / (h / 100) / (h / 100) * 10) / 10.0, "height", h, "bodyWeight", w, "recordTime", r.get("recordTime")));
        });
        routes.put("haManage/queryEhrDocList", (a, q, b) -> {
            Map<String, Object> h = health(a[0]);
            List<Object> r = list();
            if (h != null) for (Map<String, Object> i : (List<Map<String, Object>>) h.get("history")) {
                Map<String, Object> j = pick(i, "haNumbers", "infoItemCode", "infoItemName", "result");
                j.put("haNumbers", Long.parseLong(a[0]));
                r.add(j);
            }
            return ok(r);
        });
        // uploads
        routes.put("userManage/SingleFileUploadZoom", (a, q, b) -> upload((Map<String, Object>) b, true));
        routes.put("userManage/SingleFileUpload", (a, q, b) -> upload((Map<String, Object>) b, false));
    }
}
