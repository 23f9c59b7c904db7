/*
 * Stand-in for the app's backend server, written for this project: answers the /taihold paths the app
 * posts to, in the shapes of the app's beans, and serves /fp/poverty/*.html and /userfiles/... files.
 * Data comes from data.json beside this file; changes and uploads live in memory.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
    // 数据和静态文件的目录, 相对于项目根目录
    private static final File ROOT = new File("stubs/backend");
    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    private final HttpServer server;
    private final JsonArray towns, users, pictures, videos, notices;
    // 上传的文件: 路径 -> 内容
    private final Map<String, byte[]> uploads = new HashMap<>();
    // 路径 -> 处理 (表单参数, 上传的文件)
    private final Map<String, BiFunction<Map<String, String>, Map<String, byte[]>, JsonObject>> api = new HashMap<>();

    private BackendServer(int port) throws IOException {
        String json = new String(Files.readAllBytes(new File(ROOT, "data.json").toPath()), StandardCharsets.UTF_8);
        JsonObject data = JsonParser.parseString(json).getAsJsonObject();
        towns = data.getAsJsonArray("towns");
        users = data.getAsJsonArray("users");
        pictures = data.getAsJsonArray("pictures");
        videos = data.getAsJsonArray("videos");
        notices = data.getAsJsonArray("notices");

        api.put("/taihold/frontUser/login", (p, f) -> login(p));
        api.put("/taihold/getUser/userList", (p, f) -> userList(p));
        api.put("/taihold/upUser/updateuser", (p, f) -> updateUser(p));
        api.put("/taihold/frontUser/uploadImage", this::uploadImage);
        api.put("/taihold/frontArea/getAreaList", (p, f) -> reply("200", "查询成功", towns));
        api.put("/taihold/getUser/userFrom", (p, f) -> userFrom(p));
        api.put("/taihold/getUser/userName", (p, f) -> userName(p));
        api.put("/taihold/cmsStudyImage/getCmsStudyImageList", (p, f) -> list(pictures));
        api.put("/taihold/cmsStudyImage/getCmsStudyImageIdList", (p, f) -> picture(p));
        api.put("/taihold/cmsStudyVedio/getCmsStudyVedioList", (p, f) -> list(videos));
        api.put("/taihold/article/h5getnotice", (p, f) -> notice(p));

        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8020;
        start(port);
        System.out.println("backend listening on http://127.0.0.1:" + port);
    }

    // 保存的用户
    public JsonObject user(String loginName) {
        return find(users, "loginName", loginName);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        BiFunction<Map<String, String>, Map<String, byte[]>, JsonObject> call = api.get(path);
        if (call != null) {
            Map<String, String> params = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                multipart(body, type.substring(type.indexOf("boundary=") + 9), params, files);
            } else {
                form(new String(body, StandardCharsets.UTF_8), params);
            }
            String reply = new Gson().toJson(call.apply(params, files));
            send(ex, 200, "application/json;charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] content = uploads.get(path);
        File file = new File(ROOT, path);
        if (content == null && (path.startsWith("/fp/poverty/") || path.startsWith("/userfiles/")) && file.isFile()) {
            content = Files.readAllBytes(file.toPath());
        }
        if (content == null) {
            send(ex, 404, "text/plain;charset=utf-8", "404".getBytes(StandardCharsets.UTF_8));
        } else {
            String type = path.endsWith(".html") ? "text/html;charset=utf-8" : URLConnection.guessContentTypeFromName(path);
            send(ex, 200, type == null ? "application/octet-stream" : type, content);
        }
    }

    private JsonObject login(Map<String, String> p) {
        JsonObject u = user(p.get("loginName"));
        if (u == null || !u.get("password").getAsString().equals(p.get("password"))) {
            return reply("201", "用户名或密码错误", null);
        }
        JsonObject data = u.deepCopy();
        data.remove("password");
        return reply("200", "登录成功", data);
    }

    private JsonObject userList(Map<String, String> p) {
        JsonObject u = find(users, "id", p.get("id"));
        JsonArray data = new JsonArray();
        if (u != null) {
            data.add(pick(u, "id", "name", "no", "loginName", "mobile", "photo", "area"));
        }
        return list(data);
    }

    private JsonObject updateUser(Map<String, String> p) {
        JsonObject u = find(users, "id", p.get("id"));
        if (u == null) {
            return reply("255", "没有该用户", null);
        }
        for (String key : new String[]{"name", "mobile", "photo"}) {
            if (p.get(key) != null) {
                u.addProperty(key, p.get(key));
            }
        }
        JsonObject area = area(p.get("areaId"));
        if (area != null) {
            u.add("area", area);
        }
        u.addProperty("messageFlag", "1");
        return reply("200", "保存成功", null);
    }

    private JsonObject uploadImage(Map<String, String> p, Map<String, byte[]> files) {
        if (files.get("image") == null) {
            return reply("201", "上传失败", null);
        }
        String path = "/userfiles/" + p.get("id") + "/photo/" + p.get("image");
        uploads.put(path, files.get("image"));
        return reply("200", "上传成功", new JsonPrimitive(path));
    }

    // 本地区或其下属地区的联系人, 没有 areaId 时为全部
    private JsonObject userFrom(Map<String, String> p) {
        String areaId = p.get("areaId");
        JsonArray data = new JsonArray();
        for (JsonElement e : users) {
            JsonObject u = e.getAsJsonObject();
            boolean under = areaId == null;
            for (JsonObject a = u.getAsJsonObject("area"); !under && a != null; a = area(a.get("parentId").getAsString())) {
                under = areaId.equals(a.get("id").getAsString()) || areaId.equals(a.get("parentId").getAsString());
            }
            if (under) {
                data.add(pick(u, "id", "name", "loginName", "photo", "onlineStatus", "area"));
            }
        }
        return list(data);
    }

    private JsonObject userName(Map<String, String> p) {
        String name = p.getOrDefault("name", "");
        JsonArray data = new JsonArray();
        for (JsonElement e : users) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("name").getAsString().contains(name)) {
                JsonObject c = pick(u, "id", "name", "loginName", "photo", "area");
                c.add("loginFlag", u.get("onlineStatus"));
                data.add(c);
            }
        }
        return list(data);
    }

    private JsonObject picture(Map<String, String> p) {
        JsonObject picture = find(pictures, "id", p.get("id"));
        return picture == null ? reply("255", "没有数据", null) : reply("200", "查询成功", picture);
    }

    private JsonObject notice(Map<String, String> p) {
        JsonArray data = new JsonArray();
        for (JsonElement e : notices) {
            JsonObject n = e.getAsJsonObject();
            if (n.get("categoryId").getAsString().equals(p.get("categoryId"))) {
                data.add(pick(n, "title", "createDate", "image", "articleData"));
            }
        }
        return list(data);
    }

    // 镇或村, 不带下属的村
    private JsonObject area(String id) {
        for (JsonElement e : towns) {
            JsonObject town = e.getAsJsonObject();
            JsonObject found = town.get("id").getAsString().equals(id) ? town : find(town.getAsJsonArray("area"), "id", id);
            if (found != null) {
                return pick(found, "id", "name", "parentId");
            }
        }
        return null;
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String key : keys) {
            if (o.has(key)) {
                r.add(key, o.get(key).deepCopy());
            }
        }
        return r;
    }

    // 列表为空时 "255"
    private static JsonObject list(JsonArray data) {
        return data.size() == 0 ? reply("255", "没有数据", data) : reply("200", "查询成功", data);
    }

    private static JsonObject reply(String status, String message, JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        r.addProperty("message", message);
        r.addProperty("curTime", System.currentTimeMillis() / 1000);
        if (data != null) {
            r.add("data", data);
        }
        return r;
    }

    private static void form(String body, Map<String, String> params) {
        for (String pair : body.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                params.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
    }

    // 按 boundary 拆分; ISO-8859-1 一个字节对一个字符, 文件内容原样保留. 文件字段的值是文件名
    private static void multipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> files) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote("--" + boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) {
                continue;
            }
            String head = part.substring(0, end);
            String value = part.substring(end + 4, part.length() - 2);
            Matcher name = NAME.matcher(head);
            Matcher fileName = FILE_NAME.matcher(head);
            if (!name.find()) {
                continue;
            }
            if (fileName.find()) {
                params.put(name.group(1), new String(fileName.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                files.put(name.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                params.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
