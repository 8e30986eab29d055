// Stand-in for the app's shop server: answers the app's index.php?r= routes from stubs/shop-data.json on 127.0.0.1.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

/**
 * Small HTTP server on 127.0.0.1 that implements the contract in spec/API.md.
 * All answers are computed from the data file (with {host} replaced by the base URL),
 * the current time and the in-memory like state.
 */
public class ShopServer {

    private static final String DEFAULT_DATA_FILE = "stubs/shop-data.json";
    private static final String HOST_TOKEN = "{host}";
    private static final int THREADS = 4;
    private static final int IMAGE_SIZE = 120;
    private static final DateTimeFormatter START_TIME_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final HttpServer server;
    private final ExecutorService executor;
    private final String baseUrl;
    private final JsonObject data;
    private final Object likeLock = new Object();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private ShopServer(HttpServer server, ExecutorService executor, String baseUrl, JsonObject data) {
        this.server = server;
        this.executor = executor;
        this.baseUrl = baseUrl;
        this.data = data;
    }

    /**
     * Starts a server on 127.0.0.1:port (0 = any free port) serving dataFile.
     */
    public static ShopServer start(int port, String dataFile) {
        JsonElement raw = loadData(dataFile);
        if (!raw.isJsonObject()) {
            throw new IllegalArgumentException("data file is not a JSON object: " + dataFile);
        }
        HttpServer server;
        try {
            InetAddress loopback = InetAddress.getByAddress(new byte[] {127, 0, 0, 1});
            server = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot listen on 127.0.0.1:" + port, e);
        }
        String baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        JsonObject data = replaceHost(raw, baseUrl).getAsJsonObject();
        ExecutorService executor = Executors.newFixedThreadPool(THREADS, new DaemonThreadFactory());
        final ShopServer shop = new ShopServer(server, executor, baseUrl, data);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                shop.handle(exchange);
            }
        });
        server.setExecutor(executor);
        server.start();
        return shop;
    }

    /**
     * "http://127.0.0.1:&lt;port&gt;/"
     */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /**
     * Args: port [data file]. Prints the base URL and keeps serving.
     */
    public static void main(String[] args) {
        if (args.length < 1 || args.length > 2) {
            System.err.println("usage: ShopServer <port> [data-file (default " + DEFAULT_DATA_FILE + ")]");
            System.exit(2);
        }
        int port = Integer.parseInt(args[0]);
        String dataFile = args.length > 1 ? args[1] : DEFAULT_DATA_FILE;
        final ShopServer shop = start(port, dataFile);
        Runtime.getRuntime().addShutdownHook(new Thread() {
            @Override
            public void run() {
                shop.stop();
            }
        });
        System.out.println(shop.baseUrl());
        System.out.flush();
        CountDownLatch forever = new CountDownLatch(1);
        while (true) {
            try {
                forever.await();
            } catch (InterruptedException e) {
                // keep serving
            }
        }
    }

    // ---------------------------------------------------------------- loading

    private static JsonElement loadData(String dataFile) {
        Reader reader = null;
        try {
            reader = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8);
            return new JsonParser().parse(reader);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read data file " + dataFile, e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
    }

    /**
     * Copy of the tree with every "{host}" in string values replaced by baseUrl.
     */
    private static JsonElement replaceHost(JsonElement element, String baseUrl) {
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                copy.add(entry.getKey(), replaceHost(entry.getValue(), baseUrl));
            }
            return copy;
        }
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : element.getAsJsonArray()) {
                copy.add(replaceHost(item, baseUrl));
            }
            return copy;
        }
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            return new JsonPrimitive(element.getAsString().replace(HOST_TOKEN, baseUrl));
        }
        return element;
    }

    // ---------------------------------------------------------------- HTTP

    private static class Answer {
        final int code;
        final String contentType;
        final byte[] body;

        Answer(int code, String contentType, byte[] body) {
            this.code = code;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private static class ApiException extends RuntimeException {
        private static final long serialVersionUID = 1L;

        ApiException(String message) {
            super(message);
        }
    }

    private void handle(HttpExchange exchange) {
        try {
            Answer answer;
            String path = exchange.getRequestURI().getPath();
            boolean api = "/index.php".equals(path);
            try {
                String method = exchange.getRequestMethod();
                if (!"GET".equals(method) && !"HEAD".equals(method)) {
                    throw new ApiException("method not allowed: " + method);
                }
                if (api) {
                    answer = json(200, ok(api(decodeQuery(exchange.getRequestURI().getRawQuery()))));
                } else if (path != null && path.startsWith("/img/") && path.endsWith(".png")) {
                    answer = new Answer(200, "image/png", png(path.substring(5, path.length() - 4)));
                } else if (path != null && path.startsWith("/page/")) {
                    answer = new Answer(200, "text/html; charset=utf-8", page(exchange));
                } else {
                    answer = json(404, error("not found: " + path));
                }
            } catch (ApiException e) {
                answer = json(api ? 200 : 400, error(e.getMessage()));
            } catch (Exception e) {
                answer = json(api ? 200 : 500, error("server error: " + e));
            }
            send(exchange, answer);
        } catch (Exception e) {
            // the client went away or the answer could not be sent; nothing more to do
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, Answer answer) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", answer.contentType);
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(answer.code, -1);
            return;
        }
        exchange.sendResponseHeaders(answer.code, answer.body.length == 0 ? -1 : answer.body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(answer.body);
        out.close();
    }

    private Answer json(int code, JsonObject body) {
        return new Answer(code, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject ok(JsonElement payload) {
        JsonObject body = new JsonObject();
        body.addProperty("status", 0);
        body.add("data", payload);
        return body;
    }

    private static JsonObject error(String message) {
        JsonObject body = new JsonObject();
        body.addProperty("status", 1);
        body.addProperty("msg", message == null ? "error" : message);
        return body;
    }

    /**
     * Query params: each value URL-decoded, then Base64-decoded to UTF-8. First occurrence of a key wins.
     */
    private static Map<String, String> decodeQuery(String rawQuery) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return params;
        }
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = urlDecode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            if (!params.containsKey(key)) {
                params.put(key, base64Decode(key, urlDecode(value)));
            }
        }
        return params;
    }

    private static String urlDecode(String s) {
        try {
            // a literal '+' can only be part of Base64 here, never an encoded space
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        } catch (IllegalArgumentException e) {
            throw new ApiException("bad URL encoding: " + s);
        }
    }

    private static String base64Decode(String key, String value) {
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(value);
        } catch (IllegalArgumentException e) {
            throw new ApiException("parameter " + key + " is not valid Base64");
        }
        try {
            return StandardCharsets.UTF_8.newDecoder()
                    .onMalformedInput(CodingErrorAction.REPORT)
                    .onUnmappableCharacter(CodingErrorAction.REPORT)
                    .decode(ByteBuffer.wrap(bytes))
                    .toString();
        } catch (CharacterCodingException e) {
            throw new ApiException("parameter " + key + " is not UTF-8");
        }
    }

    private static String required(Map<String, String> params, String name) {
        String value = params.get(name);
        if (value == null) {
            throw new ApiException("missing parameter: " + name);
        }
        return value;
    }

    // ---------------------------------------------------------------- routes

    private JsonElement api(Map<String, String> params) {
        String route = required(params, "r");
        if ("ddq/every".equals(route)) {
            return everyRush(params);
        } else if ("ddq/miu".equals(route)) {
            return goodsUrl(params);
        } else if ("home/setlike".equals(route)) {
            return setLike(params);
        } else if ("home/classify".equals(route)) {
            return classifyList();
        } else if ("home/goods".equals(route)) {
            return classifyGoods(params);
        } else if ("home/state".equals(route)) {
            return state();
        } else if ("home/xbtj".equals(route)) {
            return xbtj(params);
        } else if ("nine/list".equals(route)) {
            return nineList(params);
        } else if ("search/hot".equals(route)) {
            return words("hot_words");
        } else if ("search/category".equals(route)) {
            return words("categories");
        } else if ("search/relate".equals(route)) {
            return relate(params);
        } else if ("search/goods".equals(route)) {
            return searchGoods(params);
        } else if ("user/config".equals(route)) {
            return userConfig();
        }
        throw new ApiException("unknown route: " + route);
    }

    /** ddq/every: type "1" rushing now, "2" upcoming (sorted by next start). */
    private JsonElement everyRush(Map<String, String> params) {
        String type = required(params, "type");
        if (!"1".equals(type) && !"2".equals(type)) {
            throw new ApiException("bad type: " + type);
        }
        String roundLength = str(data, "round_length");
        long lengthSeconds = toLocalTime(roundLength).toSecondOfDay();
        ZoneId zone = ZoneId.systemDefault();
        ZonedDateTime now = ZonedDateTime.now(zone);
        long nowSeconds = now.toEpochSecond();
        LocalDate today = now.toLocalDate();

        List<JsonObject> rushing = new ArrayList<JsonObject>();
        List<Upcoming> upcoming = new ArrayList<Upcoming>();
        for (JsonElement element : array(data, "rush")) {
            JsonObject goods = element.getAsJsonObject();
            LocalTime round = toLocalTime(str(goods, "round"));
            ZonedDateTime start = today.atTime(round).atZone(zone);
            long startSeconds = start.toEpochSecond();
            if (startSeconds <= nowSeconds && nowSeconds < startSeconds + lengthSeconds) {
                rushing.add(rushBean(goods, start, nowSeconds, roundLength));
            } else {
                if (startSeconds <= nowSeconds) {
                    start = today.plusDays(1).atTime(round).atZone(zone);
                }
                upcoming.add(new Upcoming(rushBean(goods, start, nowSeconds, roundLength), start.toEpochSecond()));
            }
        }
        if ("1".equals(type)) {
            return toArray(rushing);
        }
        Collections.sort(upcoming, new Comparator<Upcoming>() {
            @Override
            public int compare(Upcoming a, Upcoming b) {
                return Long.compare(a.start, b.start);
            }
        });
        JsonArray list = new JsonArray();
        for (Upcoming item : upcoming) {
            list.add(item.bean);
        }
        return list;
    }

    private static class Upcoming {
        final JsonObject bean;
        final long start;

        Upcoming(JsonObject bean, long start) {
            this.bean = bean;
            this.start = start;
        }
    }

    private static JsonObject rushBean(JsonObject goods, ZonedDateTime start, long nowSeconds, String roundLength) {
        JsonObject bean = new JsonObject();
        bean.add("id", need(goods, "id"));
        bean.addProperty("title", str(goods, "title"));
        bean.addProperty("image", str(goods, "image"));
        bean.addProperty("price", need(goods, "price").getAsNumber());
        bean.addProperty("start_time", START_TIME_FORMAT.format(start));
        bean.addProperty("server_time", nowSeconds);
        bean.addProperty("qiang_sort", roundLength);
        return bean;
    }

    private static LocalTime toLocalTime(String hhmm) {
        String[] parts = hhmm.trim().split(":");
        if (parts.length != 2) {
            throw new ApiException("data: bad HH:mm time: " + hhmm);
        }
        try {
            return LocalTime.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
        } catch (RuntimeException e) {
            throw new ApiException("data: bad HH:mm time: " + hhmm);
        }
    }

    /** ddq/miu: id -> {url}, looked up in the rush goods, then all other goods. */
    private JsonElement goodsUrl(Map<String, String> params) {
        String id = required(params, "id");
        for (JsonElement element : array(data, "rush")) {
            JsonObject goods = element.getAsJsonObject();
            if (id.equals(str(goods, "id"))) {
                return urlObject(str(goods, "url"));
            }
        }
        for (JsonObject goods : normalGoods()) {
            if (id.equals(str(goods, "id"))) {
                return urlObject(str(goods, "url"));
            }
        }
        throw new ApiException("unknown goods id: " + id);
    }

    private static JsonObject urlObject(String url) {
        JsonObject result = new JsonObject();
        result.addProperty("url", url);
        return result;
    }

    /** home/setlike: id, type "1" like / "0" unlike -> {success}. */
    private JsonElement setLike(Map<String, String> params) {
        String id = required(params, "id");
        String type = required(params, "type");
        if (!"1".equals(type) && !"0".equals(type)) {
            throw new ApiException("bad type: " + type);
        }
        int success = 0;
        synchronized (likeLock) {
            JsonObject item = findXbtj(id);
            if (item == null) {
                throw new ApiException("unknown id: " + id);
            }
            boolean liked = need(item, "is_like").getAsInt() == 1;
            long likes = need(item, "like_num").getAsLong();
            if ("1".equals(type) && !liked) {
                item.addProperty("is_like", 1);
                item.addProperty("like_num", likes + 1);
                success = 1;
            } else if ("0".equals(type) && liked) {
                item.addProperty("is_like", 0);
                item.addProperty("like_num", likes - 1);
                success = 1;
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("success", success);
        return result;
    }

    private JsonObject findXbtj(String rid) {
        for (String key : new String[] {"xbtj", "xbtj_yesterday"}) {
            for (JsonElement element : array(data, key)) {
                JsonObject item = element.getAsJsonObject();
                if (rid.equals(str(item, "rid"))) {
                    return item;
                }
            }
        }
        return null;
    }

    /** home/classify -> [{cid, name, image}]. */
    private JsonElement classifyList() {
        JsonArray list = new JsonArray();
        for (JsonElement element : array(data, "classify")) {
            JsonObject classify = element.getAsJsonObject();
            JsonObject bean = new JsonObject();
            bean.addProperty("cid", need(classify, "cid").getAsInt());
            bean.addProperty("name", str(classify, "name"));
            bean.addProperty("image", str(classify, "image"));
            list.add(bean);
        }
        return list;
    }

    /** home/goods: cid, sort ("0" stored, "1" sell_num desc, "2" price asc) -> {image, list}. */
    private JsonElement classifyGoods(Map<String, String> params) {
        String cid = required(params, "cid");
        String sort = params.containsKey("sort") ? params.get("sort") : "0";
        if (!"0".equals(sort) && !"1".equals(sort) && !"2".equals(sort)) {
            throw new ApiException("bad sort: " + sort);
        }
        JsonObject classify = null;
        for (JsonElement element : array(data, "classify")) {
            if (cid.equals(str(element.getAsJsonObject(), "cid"))) {
                classify = element.getAsJsonObject();
                break;
            }
        }
        if (classify == null) {
            throw new ApiException("unknown cid: " + cid);
        }
        List<JsonObject> goods = new ArrayList<JsonObject>();
        for (JsonElement element : array(data, "goods")) {
            if (cid.equals(str(element.getAsJsonObject(), "cid"))) {
                goods.add(goodsBean(element.getAsJsonObject()));
            }
        }
        if ("1".equals(sort)) {
            Collections.sort(goods, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return Long.compare(sellNum(b), sellNum(a));
                }
            });
        } else if ("2".equals(sort)) {
            Collections.sort(goods, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return Double.compare(a.get("price").getAsDouble(), b.get("price").getAsDouble());
                }
            });
        }
        JsonObject result = new JsonObject();
        result.addProperty("image", str(classify, "header_image"));
        result.add("list", toArray(goods));
        return result;
    }

    private static long sellNum(JsonObject goods) {
        String value = goods.get("sell_num").getAsString().trim();
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw new ApiException("data: sell_num is not a number: " + value);
        }
    }

    /** home/state -> {ad: {show, img_url, url}, effects: {show, html}}. */
    private JsonElement state() {
        JsonObject ad = obj(data, "ad");
        JsonObject effects = obj(data, "effects");
        JsonObject adBean = new JsonObject();
        adBean.addProperty("show", need(ad, "show").getAsInt());
        adBean.addProperty("img_url", str(ad, "img_url"));
        adBean.addProperty("url", str(ad, "url"));
        JsonObject effectsBean = new JsonObject();
        effectsBean.addProperty("show", need(effects, "show").getAsInt());
        effectsBean.addProperty("html", str(effects, "html"));
        JsonObject result = new JsonObject();
        result.add("ad", adBean);
        result.add("effects", effectsBean);
        return result;
    }

    /** home/xbtj: day "0" today / "1" yesterday -> {banner, list}. */
    private JsonElement xbtj(Map<String, String> params) {
        String day = required(params, "day");
        String key;
        if ("0".equals(day)) {
            key = "xbtj";
        } else if ("1".equals(day)) {
            key = "xbtj_yesterday";
        } else {
            throw new ApiException("bad day: " + day);
        }
        JsonArray banner = new JsonArray();
        for (JsonElement url : array(data, "xbtj_banner")) {
            banner.add(new JsonPrimitive(url.getAsString()));
        }
        JsonArray list = new JsonArray();
        synchronized (likeLock) {
            for (JsonElement element : array(data, key)) {
                list.add(xbtjBean(element.getAsJsonObject()));
            }
        }
        JsonObject result = new JsonObject();
        result.add("banner", banner);
        result.add("list", list);
        return result;
    }

    private static JsonObject xbtjBean(JsonObject item) {
        JsonObject bean = new JsonObject();
        bean.addProperty("rid", need(item, "rid").getAsInt());
        bean.addProperty("type", need(item, "type").getAsInt());
        for (String name : new String[] {"head", "nickname", "start_time", "content", "cover_pic", "video_url"}) {
            bean.addProperty(name, optStr(item, name));
        }
        JsonArray pics = new JsonArray();
        if (item.has("pic_list") && item.get("pic_list").isJsonArray()) {
            for (JsonElement pic : item.getAsJsonArray("pic_list")) {
                pics.add(new JsonPrimitive(pic.getAsString()));
            }
        }
        bean.add("pic_list", pics);
        for (String name : new String[] {"d_title", "xiaoliang", "yuanjia", "quan_jine"}) {
            bean.addProperty(name, optStr(item, name));
        }
        bean.addProperty("like_num", need(item, "like_num").getAsLong());
        bean.addProperty("is_like", need(item, "is_like").getAsInt());
        bean.addProperty("url", optStr(item, "url"));
        return bean;
    }

    /** nine/list: tab -> [GoodsNormalBean]. */
    private JsonElement nineList(Map<String, String> params) {
        String tab = required(params, "tab");
        JsonObject nine = obj(data, "nine");
        if (!nine.has(tab) || !nine.get(tab).isJsonArray()) {
            throw new ApiException("unknown tab: " + tab);
        }
        JsonArray list = new JsonArray();
        for (JsonElement element : nine.getAsJsonArray(tab)) {
            list.add(goodsBean(element.getAsJsonObject()));
        }
        return list;
    }

    /** search/hot and search/category -> [{act, name, describe}]. */
    private JsonElement words(String key) {
        JsonArray list = new JsonArray();
        for (JsonElement element : array(data, key)) {
            JsonObject word = element.getAsJsonObject();
            JsonObject bean = new JsonObject();
            bean.addProperty("act", need(word, "act").getAsInt());
            bean.addProperty("name", str(word, "name"));
            bean.addProperty("describe", optStr(word, "describe"));
            list.add(bean);
        }
        return list;
    }

    /** search/relate: kw -> hot words, then goods titles, containing kw (any case); at most 10. */
    private JsonElement relate(Map<String, String> params) {
        String kw = params.containsKey("kw") ? params.get("kw").trim() : "";
        JsonArray list = new JsonArray();
        if (kw.isEmpty()) {
            return list;
        }
        Set<String> found = new LinkedHashSet<String>();
        for (JsonElement element : array(data, "hot_words")) {
            String name = str(element.getAsJsonObject(), "name");
            if (contains(name, kw)) {
                found.add(name);
            }
        }
        for (JsonObject goods : normalGoods()) {
            String title = str(goods, "title");
            if (contains(title, kw)) {
                found.add(title);
            }
        }
        for (String word : found) {
            if (list.size() >= 10) {
                break;
            }
            list.add(new JsonPrimitive(word));
        }
        return list;
    }

    /** search/goods: kw -> {url, total, list}; empty kw is an error. */
    private JsonElement searchGoods(Map<String, String> params) {
        String kw = params.containsKey("kw") ? params.get("kw").trim() : "";
        if (kw.isEmpty()) {
            throw new ApiException("empty kw");
        }
        JsonArray list = new JsonArray();
        for (JsonObject goods : normalGoods()) {
            if (contains(str(goods, "title"), kw)) {
                list.add(goodsBean(goods));
            }
        }
        JsonObject result = new JsonObject();
        try {
            result.addProperty("url", baseUrl + "page/search?kw=" + URLEncoder.encode(kw, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        result.addProperty("total", list.size());
        result.add("list", list);
        return result;
    }

    private static boolean contains(String text, String kw) {
        return text.toLowerCase(Locale.ROOT).contains(kw.toLowerCase(Locale.ROOT));
    }

    /** user/config -> {old, pro, share_text, pages}. */
    private JsonElement userConfig() {
        JsonObject config = obj(data, "user_config");
        JsonObject result = new JsonObject();
        result.add("old", versionBean(obj(config, "old")));
        result.add("pro", versionBean(obj(config, "pro")));
        result.addProperty("share_text", str(config, "share_text"));
        JsonObject pages = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : obj(config, "pages").entrySet()) {
            pages.addProperty(entry.getKey(), entry.getValue().getAsString());
        }
        result.add("pages", pages);
        return result;
    }

    private static JsonObject versionBean(JsonObject version) {
        JsonObject bean = new JsonObject();
        bean.addProperty("version_name", str(version, "version_name"));
        bean.addProperty("version_code", need(version, "version_code").getAsInt());
        bean.addProperty("remind", optStr(version, "remind"));
        bean.addProperty("notification", optStr(version, "notification"));
        bean.addProperty("url", optStr(version, "url"));
        return bean;
    }

    // ---------------------------------------------------------------- goods helpers

    /** Classify goods then nine-nine goods, each id once. */
    private List<JsonObject> normalGoods() {
        List<JsonObject> all = new ArrayList<JsonObject>();
        Set<String> ids = new LinkedHashSet<String>();
        for (JsonElement element : array(data, "goods")) {
            if (ids.add(str(element.getAsJsonObject(), "id"))) {
                all.add(element.getAsJsonObject());
            }
        }
        for (Map.Entry<String, JsonElement> tab : obj(data, "nine").entrySet()) {
            for (JsonElement element : tab.getValue().getAsJsonArray()) {
                if (ids.add(str(element.getAsJsonObject(), "id"))) {
                    all.add(element.getAsJsonObject());
                }
            }
        }
        return all;
    }

    /** GoodsNormalBean {id, title, image, is_new, coupon_value, sell_num, price, url}. */
    private static JsonObject goodsBean(JsonObject goods) {
        JsonObject bean = new JsonObject();
        bean.add("id", need(goods, "id"));
        bean.addProperty("title", str(goods, "title"));
        bean.addProperty("image", str(goods, "image"));
        bean.addProperty("is_new", need(goods, "is_new").getAsInt());
        bean.addProperty("coupon_value", need(goods, "coupon_value").getAsNumber());
        bean.addProperty("sell_num", need(goods, "sell_num").getAsString());
        bean.addProperty("price", need(goods, "price").getAsNumber());
        bean.addProperty("url", str(goods, "url"));
        return bean;
    }

    // ---------------------------------------------------------------- JSON helpers

    private static JsonElement need(JsonObject object, String name) {
        JsonElement value = object.get(name);
        if (value == null || value.isJsonNull()) {
            throw new ApiException("data: missing field " + name);
        }
        return value;
    }

    private static String str(JsonObject object, String name) {
        return need(object, name).getAsString();
    }

    private static String optStr(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject obj(JsonObject object, String name) {
        JsonElement value = need(object, name);
        if (!value.isJsonObject()) {
            throw new ApiException("data: " + name + " is not an object");
        }
        return value.getAsJsonObject();
    }

    private static JsonArray array(JsonObject object, String name) {
        JsonElement value = need(object, name);
        if (!value.isJsonArray()) {
            throw new ApiException("data: " + name + " is not a list");
        }
        return value.getAsJsonArray();
    }

    private static JsonArray toArray(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items) {
            array.add(item);
        }
        return array;
    }

    // ---------------------------------------------------------------- images and pages

    /** Solid-colour PNG, colour from the name's hash. */
    private static byte[] png(String name) throws IOException {
        int hash = name.hashCode();
        float hue = (hash & 0xffff) / 65536f;
        float saturation = 0.45f + ((hash >>> 16) & 0xff) / 255f * 0.4f;
        int rgb = Color.HSBtoRGB(hue, saturation, 0.85f) & 0xffffff;
        BufferedImage image = new BufferedImage(IMAGE_SIZE, IMAGE_SIZE, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < IMAGE_SIZE; y++) {
            for (int x = 0; x < IMAGE_SIZE; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (!ImageIO.write(image, "png", out)) {
            throw new IOException("no PNG writer");
        }
        return out.toByteArray();
    }

    /** Tiny HTML page naming the path (and query). */
    private static byte[] page(HttpExchange exchange) {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        String name = query == null ? path : path + "?" + query;
        String html = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + escapeHtml(path) + "</title></head>\n"
                + "<body><h1>" + escapeHtml(path) + "</h1>\n"
                + "<p>Stand-in shop page for " + escapeHtml(name) + "</p></body></html>\n";
        return html.getBytes(StandardCharsets.UTF_8);
    }

    private static String escapeHtml(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '<') {
                sb.append("&lt;");
            } else if (c == '>') {
                sb.append("&gt;");
            } else if (c == '&') {
                sb.append("&amp;");
            } else if (c == '"') {
                sb.append("&quot;");
            } else if (c == '\'') {
                sb.append("&#39;");
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private static class DaemonThreadFactory implements ThreadFactory {
        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "shop-server-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    }
}
