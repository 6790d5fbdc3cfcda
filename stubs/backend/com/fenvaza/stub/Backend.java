// Stands in for the app's backend server, which is not available here: serves the app's API on 127.0.0.1.
// Content comes from /backend.json; users, codes, tokens and kept records live in memory.
// It stands in for the picture server too: the pictures the data names on img.fenvaza.example are served
// from its own /img/ as plain solid PNGs, drawn with a colour taken from the path.
package com.fenvaza.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Backend {
    private static final String API = "/iou-site/api/";
    private static final String PICTURES = "http://img.fenvaza.example/";
    private static final String IMG = "img/";
    private static final long CODE_LIFE = 5 * 60 * 1000L;
    private static final List<String> USER_ONLY = Arrays.asList("util/get_oss_token.json",
            "sysMsg/get_unfinish_msg_count.json", "sysMsg/bind_device_token.json", "friend/modify_note_name.json",
            "user/get_other_user_info.json", "loanManager/find_my_managers.json", "credit/get_zhima_auth_params.json",
            "credit/get_zhima_auth_params_by_idcard.json", "credit/auth_callback_zhima.json");

    public final Map<String, String> deviceTokens = new ConcurrentHashMap<>();
    public final Map<String, String> noteNames = new ConcurrentHashMap<>();
    public final List<Map<String, String>> buriedPoints = new CopyOnWriteArrayList<>();

    private final JSONObject data;
    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final byte[] key = new byte[32];
    private final Map<String, JSONObject> users = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Long> codeExpiry = new HashMap<>();
    private final Map<String, Integer> zhimaAsks = new HashMap<>();

    private Backend(String data) throws IOException {
        random.nextBytes(key);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        this.data = JSON.parseObject(data.replace(PICTURES, host() + IMG));
        server.createContext("/", this::handle);
        server.start();
    }

    public static Backend start() throws IOException {
        try (InputStream in = Backend.class.getResourceAsStream("/backend.json")) {
            if (in == null) {
                throw new FileNotFoundException("/backend.json");
            }
            return new Backend(new String(readAll(in), StandardCharsets.UTF_8));
        }
    }

    public String host() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized String smsCode(String mobile) {
        Long until = codeExpiry.get(mobile);
        return until != null && until > System.currentTimeMillis() ? codes.get(mobile) : null;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] out;
        if (path.startsWith("/" + IMG)) {
            out = picture(path);
            ex.getResponseHeaders().set("Content-Type", "image/png");
        } else {
            Map<String, String> params = parseQuery(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
            out = reply(path.startsWith(API) ? path.substring(API.length()) : path, params)
                    .getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        }
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] picture(String path) throws IOException {
        BufferedImage image = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 256f, 0.6f, 0.8f));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private synchronized String reply(String path, Map<String, String> p) {
        JSONObject r = new JSONObject(true);
        try {
            JSONObject d = answer(path, p);
            r.put("code", "0");
            r.put("msg", "");
            r.put("data", d);
        } catch (Fail f) {
            r.put("code", f.code);
            r.put("msg", f.getMessage());
            r.put("data", new JSONObject());
        } catch (RuntimeException e) {
            r.put("code", "1");
            r.put("msg", "服务器内部错误");
            r.put("data", new JSONObject());
        }
        return r.toJSONString();
    }

    private JSONObject answer(String path, Map<String, String> p) {
        String uid = nz(p.get("user_id"));
        String token = nz(p.get("token"));
        JSONObject user = null;
        if (!uid.isEmpty() && !token.isEmpty()) {
            user = users.get(uid);
            if (user == null || !token.equals(user.getString("token"))) {
                throw new Fail("-2", "您的账号已在其他设备登录，请重新登录");
            }
        }
        if (user == null && USER_ONLY.contains(path)) {
            throw new Fail("1", "请先登录");
        }
        switch (path) {
            case "sys/get_sys_data.json":
                return obj("init", data.get("init"));
            case "layout_config/tabbar.json":
                return obj("detail", data.get("tabbar"));
            case "layout_config/module_list.json":
                JSONArray modules = data.getJSONObject("modules").getJSONArray(nz(p.get("tab_id")));
                return obj("detail", modules == null ? new JSONArray() : modules);
            case "module_data/banner_normal.json":
            case "module_data/banner_small.json":
                return banners(p.get("module_id"));
            case "sys/find_daily_activities_c.json":
                return obj("detail", data.get("daily_activities"));
            case "web/getTools.json":
                return obj("detail", obj("toolList", data.get("tools")));
            case "loanManager/find_my_managers.json":
                return managers(p.get("start"));
            case "sysMsg/get_unfinish_msg_count.json":
                return obj("detail", data.get("msg_count"));
            case "util/get_oss_token.json":
                return ossToken();
            case "current_timestamp.json":
                return obj("result", String.valueOf(System.currentTimeMillis()));
            case "get_verification_code_v2.json":
                return sendCode(p);
            case "login_in.json":
                return login(p);
            case "sysMsg/bind_device_token.json":
                deviceTokens.put(uid, nz(p.get("device_token")));
                return new JSONObject();
            case "friend/modify_note_name.json":
                return remark(uid, p);
            case "user/get_other_user_info.json":
                return otherUser(uid, p.get("u_id"));
            case "data/create_buried_point.json":
                buriedPoints.add(p);
                return new JSONObject();
            case "credit/get_zhima_auth_params.json":
            case "credit/get_zhima_auth_params_by_idcard.json":
                return zhimaParams(uid, p);
            case "credit/auth_callback_zhima.json":
                return zhimaCallback(user, p);
            default:
                throw new Fail("1", "未知接口");
        }
    }

    private JSONObject banners(String moduleId) {
        JSONObject module = data.getJSONObject("banners").getJSONObject(nz(moduleId));
        JSONObject d = obj("banners", module == null ? new JSONArray() : module.getJSONArray("banners"));
        if (module != null && module.getBooleanValue("person_online")) {
            // every known user holds exactly one current token (there is no logout)
            d.put("person_online", users.size());
        }
        return obj("detail", d);
    }

    private JSONObject managers(String start) {
        JSONArray all = data.getJSONArray("managers");
        int from = (int) Math.min(Math.max(number(start), 0), all.size());
        return obj("list", new JSONArray(all.subList(from, Math.min(from + 10, all.size()))));
    }

    private JSONObject ossToken() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        JSONObject d = new JSONObject(true);
        d.put("access_key_id", data.getJSONObject("oss").getString("access_key_id"));
        d.put("access_key_secret", data.getJSONObject("oss").getString("access_key_secret"));
        d.put("token", randomHex());
        d.put("timestamp", format.format(new Date()));
        return obj("detail", d);
    }

    private JSONObject sendCode(Map<String, String> p) {
        String mobile = nz(p.get("mobile"));
        if (!mobile.matches("\\d{11}")) {
            throw new Fail("1", "手机号码格式不正确");
        }
        number(p.get("timestamp"));
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        codeExpiry.put(mobile, System.currentTimeMillis() + CODE_LIFE);
        // Only prints the code here, so no text message is sent; a caller reads it from this
        // output or through smsCode.
        System.out.println("[SMS to " + mobile + "] 您的验证码是 " + code + "，5分钟内有效");
        return new JSONObject();
    }

    private JSONObject login(Map<String, String> p) {
        String mobile = nz(p.get("mobile"));
        String code = smsCode(mobile);
        if (code == null || !code.equals(p.get("code"))) {
            throw new Fail("1", "验证码错误");
        }
        codes.remove(mobile);
        codeExpiry.remove(mobile);
        JSONObject user = null;
        for (JSONObject u : users.values()) {
            if (mobile.equals(u.getString("mobile"))) {
                user = u;
            }
        }
        if (user == null) {
            user = new JSONObject(true);
            user.put("user_id", "u" + (10001 + users.size()));
            user.put("nick_name", "用户" + mobile.substring(mobile.length() - 4));
            user.put("mobile", mobile);
            user.put("mobile_md5", hex(md5(mobile)));
            user.put("identification", 0);
            user.put("zhima_status", "0");
            for (String field : new String[]{"zhima_score", "id_card", "id_card_name", "head_pic", "qr_code",
                    "qr_code_url", "style"}) {
                user.put(field, "");
            }
            users.put(user.getString("user_id"), user);
        }
        user.put("token", randomHex());
        user.put("rongyun_token", randomHex());
        return obj("detail", user);
    }

    private JSONObject remark(String uid, Map<String, String> p) {
        String key = uid + "/" + nz(p.get("friend_id"));
        String note = nz(p.get("note_name"));
        if (note.isEmpty()) {
            noteNames.remove(key);
        } else {
            noteNames.put(key, note);
        }
        return new JSONObject();
    }

    private JSONObject otherUser(String uid, String otherId) {
        JSONObject other = users.get(nz(otherId));
        for (Object m : data.getJSONArray("managers")) {
            if (other == null && ((JSONObject) m).getString("user_id").equals(otherId)) {
                other = (JSONObject) m;
            }
        }
        if (other == null) {
            throw new Fail("1", "用户不存在");
        }
        JSONObject d = new JSONObject(true);
        d.put("user_id", otherId);
        d.put("nick_name", other.getString("nick_name"));
        d.put("note_name", nz(noteNames.get(uid + "/" + otherId)));
        return obj("detail", d);
    }

    private JSONObject zhimaParams(String uid, Map<String, String> p) {
        JSONObject d = new JSONObject(true);
        if (zhimaAsks.merge(uid + "/" + LocalDate.now(), 1, Integer::sum) > 3) {
            d.put("result", "2");
            return obj("detail", d);
        }
        String param = "user_id=" + enc(uid) + "&id_card=" + enc(p.get("id_card"))
                + "&id_card_name=" + enc(p.get("id_card_name")) + "&pay_tx_id=" + enc(p.get("pay_tx_id"))
                + "&timestamp=" + System.currentTimeMillis();
        d.put("result", "1");
        d.put("appId", data.getJSONObject("zhima").getString("appId"));
        d.put("scene", data.getJSONObject("zhima").getString("scene"));
        d.put("param", param);
        d.put("signature", sign(param));
        return obj("detail", d);
    }

    private JSONObject zhimaCallback(JSONObject user, Map<String, String> p) {
        String params = nz(p.get("params"));
        if (!sign(params).equals(p.get("sign"))) {
            throw new Fail("1", "签名校验失败");
        }
        Map<String, String> q = parseQuery(params);
        if (!user.getString("user_id").equals(q.get("user_id"))) {
            throw new Fail("1", "授权信息与当前用户不符");
        }
        user.put("identification", 1);
        user.put("zhima_status", "1");
        user.put("id_card", nz(q.get("id_card")));
        user.put("id_card_name", nz(q.get("id_card_name")));
        JSONObject d = new JSONObject(true);
        d.put("zhimaStatus", "1");
        d.put("identification", "1");
        d.put("id_card", user.getString("id_card"));
        d.put("id_card_name", user.getString("id_card_name"));
        return obj("detail", d);
    }

    private String sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return hex(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private String randomHex() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        return hex(bytes);
    }

    private static byte[] md5(String text) {
        try {
            return MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    private static long number(String s) {
        try {
            return Long.parseLong(nz(s).trim());
        } catch (NumberFormatException e) {
            throw new Fail("1", "参数格式不正确");
        }
    }

    private static JSONObject obj(String key, Object value) {
        JSONObject o = new JSONObject(true);
        o.put(key, value);
        return o;
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static Map<String, String> parseQuery(String query) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            if (!pair.isEmpty()) {
                map.put(dec(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : dec(pair.substring(i + 1)));
            }
        }
        return map;
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(nz(s), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
