// Stand-in for the app's shop server: answers the app's index.php?r= routes from stubs/shop-data.json on 127.0.0.1.
package shopserver;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.*;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ShopServer {

    private static final String[] GOODS_FIELDS = {
        "id", "title", "image", "is_new", "coupon_value", "sell_num", "price", "url"};
    private static final String[] XBTJ_FIELDS = {
        "rid", "type", "head", "nickname", "start_time", "content", "cover_pic", "video_url", "pic_list",
        "d_title", "xiaoliang", "yuanjia", "quan_jine", "like_num", "is_like", "url"};

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer server;
    private final String baseUrl;
    private final JsonObject data;

    private ShopServer(int port, String dataFile) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(dataFile)), UTF_8);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        data = new JsonParser().parse(text.replace("{host}", baseUrl)).getAsJsonObject();
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
    }

    /** Serves dataFile on 127.0.0.1:port (0 = any free port). */
    public static ShopServer start(int port, String dataFile) {
        try {
            return new ShopServer(port, dataFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
        ((ExecutorService) server.getExecutor()).shutdownNow();
    }

    /** Args: port [data file]; prints the base URL. */
    public static void main(String[] args) {
        ShopServer shop = start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : "stubs/shop-data.json");
        System.out.println(shop.baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String type = "application/json; charset=utf-8";
        byte[] body;
        try {
            if (path.startsWith("/img/") && path.endsWith(".png")) {
                body = png(path.substring(5, path.length() - 4).hashCode());
                type = "image/png";
            } else if (path.startsWith("/page/")) {
                body = ("<html><body>" + path.replace("<", "&lt;") + "</body></html>").getBytes(UTF_8);
                type = "text/html; charset=utf-8";
            } else if (path.equals("/index.php")) {
                Object result = route(params(exchange.getRequestURI().getRawQuery()));
                body = gson.toJson(json("status", 0, "data", result)).getBytes(UTF_8);
            } else {
                throw new IllegalArgumentException("not found: " + path);
            }
        } catch (Exception e) {
            String msg = e.getMessage() != null ? e.getMessage() : e.toString();
            body = gson.toJson(json("status", 1, "msg", msg)).getBytes(UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Values are URL-decoded ('+' kept: it is Base64), then Base64-decoded. */
    private static Map<String, String> params(String rawQuery) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] keyValue = pair.split("=", 2);
            String value = URLDecoder.decode(keyValue[1].replace("+", "%2B"), "UTF-8");
            params.put(keyValue[0], new String(Base64.getDecoder().decode(value), UTF_8));
        }
        return params;
    }

    private static String param(Map<String, String> params, String name, String... allowed) {
        String value = params.get(name);
        if (value == null || allowed.length > 0 && !Arrays.asList(allowed).contains(value)) {
            throw new IllegalArgumentException("bad " + name + ": " + value);
        }
        return value;
    }

    private Object route(Map<String, String> params) throws IOException {
        String route = param(params, "r");
        String kw = params.getOrDefault("kw", "").trim();
        switch (route) {
            case "ddq/every": return rush(param(params, "type", "1", "2").equals("1"));
            case "ddq/miu":
                List<JsonObject> goods = objects(data.get("rush"));
                goods.addAll(allGoods());
                return json("url", find(goods, "id", param(params, "id")).get("url"));
            case "home/setlike":
                return setLike(param(params, "id"), param(params, "type", "0", "1").equals("1"));
            case "home/classify": return pickAll(objects(data.get("classify")), "cid", "name", "image");
            case "home/goods":
                params.putIfAbsent("sort", "0");
                return classifyGoods(param(params, "cid"), param(params, "sort", "0", "1", "2"));
            case "home/state": return json("ad", data.get("ad"), "effects", data.get("effects"));
            case "home/xbtj":
                return xbtj(param(params, "day", "0", "1").equals("0") ? "xbtj" : "xbtj_yesterday");
            case "nine/list":
                JsonElement tab = data.getAsJsonObject("nine").get(param(params, "tab", "0", "1"));
                return pickAll(objects(tab), GOODS_FIELDS);
            case "search/hot": return data.get("hot_words");
            case "search/category": return data.get("categories");
            case "search/relate": return relate(kw);
            case "search/goods": return searchGoods(kw);
            case "user/config": return data.get("user_config");
            default:
                throw new IllegalArgumentException("unknown route: " + route);
        }
    }

    /** Rushing when today's start <= now < start + length; else upcoming at the next start. */
    private List<JsonObject> rush(boolean rushingNow) {
        String length = data.get("round_length").getAsString();
        long lengthSeconds = LocalTime.parse(length).toSecondOfDay();
        ZonedDateTime now = ZonedDateTime.now();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject goods : objects(data.get("rush"))) {
            ZonedDateTime start = now.with(LocalTime.parse(goods.get("round").getAsString()));
            if (!now.isBefore(start.plusSeconds(lengthSeconds))) {
                start = start.plusDays(1);
            }
            boolean rushing = !start.isAfter(now);
            if (rushing == rushingNow) {
                JsonObject bean = pick(goods, "id", "title", "image", "price");
                bean.addProperty("start_time", start.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
                bean.addProperty("server_time", now.toEpochSecond());
                bean.addProperty("qiang_sort", length);
                list.add(bean);
            }
        }
        if (!rushingNow) {
            list.sort(Comparator.comparing(bean -> bean.get("start_time").getAsString()));
        }
        return list;
    }

    /** Liking an unliked or unliking a liked item succeeds (1); else 0. */
    private synchronized JsonObject setLike(String id, boolean like) {
        JsonObject item = find(objects(data.get("xbtj"), data.get("xbtj_yesterday")), "rid", id);
        boolean changed = like != (item.get("is_like").getAsInt() == 1);
        if (changed) {
            item.addProperty("is_like", like ? 1 : 0);
            item.addProperty("like_num", item.get("like_num").getAsLong() + (like ? 1 : -1));
        }
        return json("success", changed ? 1 : 0);
    }

    private synchronized JsonObject xbtj(String key) {
        return json("banner", data.get("xbtj_banner"), "list", pickAll(objects(data.get(key)), XBTJ_FIELDS));
    }

    /** sort "0" as stored, "1" by sell_num descending, "2" by price ascending. */
    private JsonObject classifyGoods(String cid, String sort) {
        JsonObject classify = find(objects(data.get("classify")), "cid", cid);
        List<JsonObject> goods = objects(data.get("goods"));
        goods.removeIf(item -> !cid.equals(item.get("cid").getAsString()));
        if (sort.equals("1")) {
            goods.sort(Comparator.comparingLong(item -> -Long.parseLong(item.get("sell_num").getAsString())));
        } else if (sort.equals("2")) {
            goods.sort(Comparator.comparingDouble(item -> item.get("price").getAsDouble()));
        }
        return json("image", classify.get("header_image"), "list", pickAll(goods, GOODS_FIELDS));
    }

    /** Hot words, then goods titles, containing kw (any case); at most 10. */
    private List<String> relate(String kw) {
        List<JsonObject> sources = objects(data.get("hot_words"));
        sources.addAll(allGoods());
        return sources.stream()
                .map(source -> (source.has("title") ? source.get("title") : source.get("name")).getAsString())
                .filter(text -> !kw.isEmpty() && contains(text, kw))
                .distinct().limit(10).collect(Collectors.toList());
    }

    private JsonObject searchGoods(String kw) throws IOException {
        if (kw.isEmpty()) {
            throw new IllegalArgumentException("empty kw");
        }
        List<JsonObject> found = allGoods();
        found.removeIf(goods -> !contains(goods.get("title").getAsString(), kw));
        String url = baseUrl + "page/search?kw=" + URLEncoder.encode(kw, "UTF-8");
        return json("url", url, "total", found.size(), "list", pickAll(found, GOODS_FIELDS));
    }

    private static boolean contains(String text, String kw) {
        return text.toLowerCase(Locale.ROOT).contains(kw.toLowerCase(Locale.ROOT));
    }

    /** Classify goods, then nine-nine goods. */
    private List<JsonObject> allGoods() {
        List<JsonObject> all = objects(data.get("goods"));
        data.getAsJsonObject("nine").entrySet().forEach(tab -> all.addAll(objects(tab.getValue())));
        return all;
    }

    private static List<JsonObject> objects(JsonElement... arrays) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement array : arrays) {
            for (JsonElement element : array.getAsJsonArray()) {
                list.add(element.getAsJsonObject());
            }
        }
        return list;
    }

    /** The first item whose field equals value. */
    private static JsonObject find(List<JsonObject> items, String field, String value) {
        return items.stream().filter(item -> value.equals(item.get(field).getAsString())).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("unknown " + field + ": " + value));
    }

    /** Copies with only the named fields; missing ones become "" (pic_list: []). */
    private static List<JsonObject> pickAll(List<JsonObject> items, String... fields) {
        return items.stream().map(item -> pick(item, fields)).collect(Collectors.toList());
    }

    private static JsonObject pick(JsonObject source, String... fields) {
        JsonObject copy = new JsonObject();
        for (String field : fields) {
            JsonElement empty = field.equals("pic_list") ? new JsonArray() : new JsonPrimitive("");
            copy.add(field, source.has(field) ? source.get(field) : empty);
        }
        return copy;
    }

    /** {key: value, ...} */
    private JsonObject json(Object... keysAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            object.add((String) keysAndValues[i], gson.toJsonTree(keysAndValues[i + 1]));
        }
        return object;
    }

    /** 120x120 solid-colour PNG, colour from the hash. */
    private static byte[] png(int hash) throws IOException {
        int rgb = Color.HSBtoRGB((hash & 0xffff) / 65536f, 0.45f + ((hash >>> 16) & 0xff) / 255f * 0.4f, 0.85f);
        BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[120 * 120];
        Arrays.fill(pixels, rgb);
        image.setRGB(0, 0, 120, 120, pixels, 0, 120);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
