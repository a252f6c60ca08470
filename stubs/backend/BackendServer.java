// Stands in for the app's HTTP JSON backend (and the captcha, help, agreement and cashier pages): in memory, on 127.0.0.1.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

/** The server: parses requests, hands API paths to {@link Api}, serves pages and generated files. */
public final class BackendServer {

    private final HttpServer server;
    private final ExecutorService pool;
    private final Api api;
    private final Map<String, String> sentTokens = new java.util.concurrent.ConcurrentHashMap<>();

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        api = new Api(loadSeed(), "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::serve);
    }

    /** Starts the server on the port (0 = a free one). */
    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("backend: cannot start on port " + port, e);
        }
    }

    /** "http://127.0.0.1:&lt;port&gt;/" */
    public String url() {
        return api.root;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code sent to the phone (as written to the log), or null. */
    public String smsCode(String phone) {
        synchronized (api) {
            return api.smsCodes.get(phone);
        }
    }

    /** The token header the last request to that API path carried ("" when none), or null when none came. */
    public String lastToken(String path) {
        return sentTokens.get(path);
    }

    /** Marks an unpaid order paid, as the payment gateway's notice would: the buyer gets the copies. */
    public void markPaid(long orderId) {
        synchronized (api) {
            api.markPaid(orderId);
        }
    }

    public void markPaid(String orderId) {
        markPaid(Long.parseLong(orderId));
    }

    /** The invitation campaign ends: from now on there is none. */
    public void endCampaign() {
        synchronized (api) {
            api.campaign = null;
        }
    }

    /** The version app/home/isNeedUpdate compares with (the seed's is the app's own). */
    public void setLatestVersion(String version) {
        synchronized (api) {
            api.latestVersion = version;
        }
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[backend] listening at " + s.url());
        Thread.currentThread().join();
    }

    private static String loadSeed() throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        return Files.readString(Path.of("stubs/backend/seed.json"));
    }

    // ---- requests

    /** One request's parameters: query, form, multipart or JSON body, all as strings. */
    static final class Req {
        String method, path, query, token;
        final Map<String, String> p = new HashMap<>();
        JsonArray array;
        String fileName;
        byte[] file;

        /** The value, or null when absent, empty or "null". */
        String s(String k) {
            String v = p.get(k);
            return v == null || v.isEmpty() || v.equals("null") ? null : v;
        }

        int i(String k, int def) {
            String v = s(k);
            try {
                return v == null ? def : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String raw = ex.getRequestURI().getRawPath();
            System.out.println("[backend] " + ex.getRequestMethod() + " " + ex.getRequestURI());
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = URLDecoder.decode(raw, StandardCharsets.UTF_8).replaceAll("^/+", "");
            r.token = ex.getRequestHeaders().getFirst("token");
            r.query = ex.getRequestURI().getRawQuery();
            parseForm(r.query, r.p);
            byte[] body = ex.getRequestBody().readAllBytes();
            parseBody(ex.getRequestHeaders().getFirst("Content-Type"), body, r);

            if (r.path.startsWith("app/") || r.path.startsWith("sandpay/")) {
                sentTokens.put(r.path, r.token == null ? "" : r.token);
                JsonObject reply;
                synchronized (api) {
                    reply = api.handle(r);
                }
                send(ex, reply == null ? 404 : 200, "application/json;charset=utf-8",
                        (reply == null ? Api.fail(404, "接口不存在: " + r.path) : api.absolute(reply)).toString()
                                .getBytes(StandardCharsets.UTF_8));
            } else {
                page(ex, r);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=utf-8",
                    Api.fail(500, "服务器错误").toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void parseBody(String type, byte[] body, Req r) {
        if (body.length == 0) return;
        String text = new String(body, StandardCharsets.UTF_8).trim();
        String t = type == null ? "" : type.toLowerCase();
        if (t.startsWith("multipart/")) {
            parseMultipart(type, body, r);
        } else if (t.contains("json") || text.startsWith("{") || text.startsWith("[")) {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonArray()) r.array = e.getAsJsonArray();
            else if (e.isJsonObject()) {
                for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                    if (!f.getValue().isJsonNull()) r.p.put(f.getKey(), f.getValue().getAsString());
                }
            }
        } else {
            parseForm(text, r.p);
        }
    }

    /** Text parts become parameters; a part with a filename becomes the uploaded file. */
    private static void parseMultipart(String type, byte[] body, Req r) {
        String boundary = type.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String data = part.substring(head + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            String name = headers.replaceAll("(?is).*\\bname=\"([^\"]*)\".*", "$1");
            byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.matches("(?is).*filename=\".*")) {
                r.fileName = new String(headers.replaceAll("(?is).*filename=\"([^\"]*)\".*", "$1")
                        .getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                r.file = bytes;
            } else {
                r.p.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- pages and files

    private void page(HttpExchange ex, Req r) throws IOException {
        String p = r.path;
        String html = null;
        byte[] bytes = null;
        String type = "text/html;charset=utf-8";
        synchronized (api) {
            if (p.equals("validcode/validcode.html")) html = captchaPage(api.issueTicket());
            else if (p.equals("validcode/yszc.html")) html = AGREEMENT;
            else if (p.equals("help.html")) html = HELP;
            else if (p.equals("pages/login/index")) html = invitePage(api.inviter(r.query));
            else if (p.equals("gw/web/order/create")) html = cashierPage(api.cashier(r.p.get("data"), r.p.get("sign")));
            else if (p.startsWith("files/")) {
                Api.Upload u = api.uploads.get(p.substring(6));
                if (u != null) {
                    bytes = u.bytes;
                    type = URLConnection.guessContentTypeFromName(u.name);
                    if (type == null) type = "application/octet-stream";
                }
            }
        }
        if (p.startsWith("img/") && p.endsWith(".png")) {
            bytes = png(square(p));
            type = "image/png";
        } else if (p.equals("qr.png") && r.s("text") != null) {
            bytes = png(qr(r.s("text")));
            type = "image/png";
        } else if (p.startsWith("media/") && p.endsWith(".wav")) {
            bytes = wav();
            type = "audio/wav";
        } else if (p.startsWith("download/") && p.endsWith(".apk")) {
            bytes = apk(p);
            type = "application/vnd.android.package-archive";
        }
        if (html != null) bytes = html.getBytes(StandardCharsets.UTF_8);
        if (bytes == null) send(ex, 404, "text/plain;charset=utf-8", ("Not found: /" + p).getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, type, bytes);
    }

    /**
     * Unlike a real captcha, this page poses no challenge: pressing the button passes the ticket
     * and random string that api.issueTicket just issued straight to window.jsBridge.getData.
     */
    private static String captchaPage(String[] ticket) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>安全验证</title></head><body><h3>安全验证</h3>"
                + "<p>票据：<span id=\"ticket\">" + ticket[0] + "</span></p>"
                + "<p>随机串：<span id=\"randstr\">" + ticket[1] + "</span></p>"
                + "<script>function verify(){window.jsBridge.getData('{\"ticket\":\"" + ticket[0]
                + "\",\"randstr\":\"" + ticket[1] + "\"}');}</script>"
                + "<button id=\"verify\" onclick=\"verify()\">验证</button></body></html>";
    }

    /** Registration through an invitation link: the form posts to the register endpoint with the inviter. */
    private static String invitePage(Api.Member inviter) {
        if (inviter == null) return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body><p>邀请链接无效</p></body></html>";
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>注册</title></head><body><h3>注册</h3><p>邀请人：<span id=\"inviter\">" + inviter.nickName + "</span></p>"
                + "<form id=\"f\"><p><input name=\"mobilePhone\" placeholder=\"手机号\">"
                + "<button type=\"button\" onclick=\"send('app/member/sendMsg')\">获取验证码</button></p>"
                + "<p><input name=\"code\" placeholder=\"验证码\"></p>"
                + "<p><input name=\"loginPassword\" type=\"password\" placeholder=\"密码\"></p>"
                + "<p><input name=\"confirmPassword\" type=\"password\" placeholder=\"确认密码\"></p>"
                + "<input type=\"hidden\" name=\"inviteMemberId\" value=\"" + inviter.memberId + "\">"
                + "<button type=\"button\" onclick=\"send('app/member/register')\">注册</button></form><p id=\"msg\"></p>"
                + "<script>function send(p){fetch('/'+p,{method:'POST',body:new URLSearchParams(new FormData("
                + "document.getElementById('f')))}).then(function(r){return r.json();}).then(function(j){"
                + "document.getElementById('msg').textContent=j.msg;});}</script></body></html>";
    }

    /** The cashier shows the order and its state; it offers nothing that pays. */
    private static String cashierPage(String[] order) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>收银台</title></head><body><h3>收银台</h3>");
        if (order.length == 1) b.append("<p id=\"error\">").append(order[0]).append("</p>");
        else b.append("<p>订单号：<span id=\"orderCode\">").append(order[0]).append("</span></p>")
                .append("<p>商品：<span id=\"subject\">").append(order[1]).append("</span></p>")
                .append("<p>金额：¥<span id=\"amount\">").append(order[2]).append("</span></p>")
                .append("<p>状态：<span id=\"status\">").append(order[3]).append("</span></p>")
                .append("<p>此收银台为测试环境，不提供支付方式。</p>");
        return b.append("</body></html>").toString();
    }

    private static final String AGREEMENT = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>用户协议与隐私政策</title></head>"
            + "<body><h3>用户协议与隐私政策</h3><p>我们仅在提供服务所需的范围内收集和使用您的手机号、实名信息与交易记录，"
            + "不会向第三方出售您的个人信息。</p><p>数字藏品仅供收藏与欣赏，不得用于炒作或非法交易。</p></body></html>";

    private static final String HELP = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>帮助中心</title></head>"
            + "<body><h3>帮助中心</h3><h4>如何购买藏品？</h4><p>在藏品详情页点击购买，选择数量后在收银台完成支付。</p>"
            + "<h4>如何转赠藏品？</h4><p>先设置交易密码，然后在我的藏品详情页点击转赠，输入对方手机号与交易密码。</p>"
            + "<h4>如何打开盲盒？</h4><p>在我的藏品中找到盲盒，点击开启即可获得随机藏品。</p></body></html>";

    /** A flat-coloured square whose colour follows the path, so each image looks different. */
    private static BufferedImage square(String path) {
        BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x404040 | (path.hashCode() & 0xBFBFBF);
        for (int y = 0; y < 240; y++) for (int x = 0; x < 240; x++) img.setRGB(x, y, rgb);
        return img;
    }

    private static BufferedImage qr(String text) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < m.getHeight(); y++)
                for (int x = 0; x < m.getWidth(); x++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
            return img;
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** One second of a 440 Hz tone, 8 kHz 8-bit mono. */
    private static byte[] wav() {
        int n = 8000;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + n).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes()).putInt(n);
        for (int i = 0; i < n; i++) b.put((byte) (128 + 60 * Math.sin(2 * Math.PI * 440 * i / 8000.0)));
        return b.array();
    }

    /** A package file (a zip) that names the version it carries. */
    private static byte[] apk(String path) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            // Unlike a real Android package, this zip holds only version.txt, so it cannot be
            // installed. Its text is the part of the path between "app-" and ".apk", so
            // download/app-2.1.0.apk gives "2.1.0".
            zip.write(path.replaceAll(".*app-(.*)\\.apk", "$1").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }
}
