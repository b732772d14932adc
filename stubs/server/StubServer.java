/*
 * Stand-in for the app's backend, which cannot be had here: the radios API (RadiosApi), the
 * video-analytics API (VideoAnalyticsApi), the Draneren metadata and token services (DranerenAPI)
 * and the media hosts the players load from. Loopback only. Its data is stubs/server/backend.json,
 * where "${origin}" stands for this server's own http://host:port.
 *
 * Start: java stubs/server/StubServer.java [port] [data file]   (port 8089 by default)
 * The app is pointed at it with -Dapp.api.host=http://127.0.0.1:8089 (see README.md).
 * Tests start it in-process: StubServer.start(0, StubServer.DEFAULT_DATA).
 *
 * Paths (the code's default hosts keep their paths):
 *   GET    /v1/applications/{appId}                    radios of an application
 *   POST   /v1/radios/{id}/sendEmail                   message form; checks the radio and fields
 *   POST   /api/v1/apps/{appId}/analytics/currently_watching
 *   DELETE /api/v1/apps/{appId}/analytics/currently_watching/{id}
 *   POST   /api/v1/apps/{appId}/analytics/watched
 *   GET    /b/{broadcaster}/{type}/{media}             Draneren metadata JSON
 *   GET    /token/i/b/{broadcaster}/{type}/{media}     Draneren token
 *   GET    /v1/media/tone.wav, backup.wav              generated WAV tones (2 s)
 *   GET    /v1/media/live.m3u8, seg{n}.mp3             generated HLS playlist of MP3 segments
 *   GET    /v1/media/{name}.vtt, {name}.png            generated subtitles and images
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class StubServer {

    public static final String DEFAULT_DATA = "stubs/server/backend.json";

    private static final int SEGMENTS = 3;
    private static final int FRAMES_PER_SEGMENT = 77; // 77 MP3 frames of 1152 samples: about 2 s

    /** Form fields of each accepted or refused message, with "radio" and "code" added. */
    public final List<Map<String, String>> messages = Collections.synchronizedList(new ArrayList<>());
    /** Bodies of the analytics POSTs, and the ids of the DELETEs. */
    public final List<String> currentlyWatching = Collections.synchronizedList(new ArrayList<>());
    public final List<String> deletedWatching = Collections.synchronizedList(new ArrayList<>());
    public final List<String> watched = Collections.synchronizedList(new ArrayList<>());
    /** "METHOD path" of every request. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private final Map<String, Object> data;
    private final HttpServer server;

    private StubServer(int port, Map<String, Object> data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    @SuppressWarnings("unchecked")
    public static StubServer start(int port, String dataFile) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8);
        StubServer stub = new StubServer(port, (Map<String, Object>) new Json(text).value());
        stub.server.start();
        return stub;
    }

    /** http://127.0.0.1:port, the value for the app.api.host setting. */
    public String origin() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        StubServer stub = start(port, args.length > 1 ? args[1] : DEFAULT_DATA);
        System.out.println("Stub backend on " + stub.origin() + " (-Dapp.api.host=" + stub.origin() + ")");
    }

    // ---------------------------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        requests.add(method + " " + path);
        try {
            route(ex, method, path);
        } catch (RuntimeException e) {
            send(ex, 500, "application/json", json(error(500, String.valueOf(e))));
        } finally {
            ex.close();
        }
    }

    private void route(HttpExchange ex, String method, String path) throws IOException {
        Matcher m;
        if (path.startsWith("/v1/") && !path.startsWith("/v1/media/")
                && ex.getRequestHeaders().getFirst("X-Authorization") == null) {
            send(ex, 401, "application/json", json(error(401, "Missing X-Authorization")));
        } else if (method.equals("GET") && (m = match("/v1/applications/(\\d+)", path)) != null) {
            Object app = map(data.get("applications")).get(m.group(1));
            if (app == null) send(ex, 404, "application/json", json(error(404, "Unknown application")));
            else send(ex, 200, "application/json", withOrigin(ex, json(app)));
        } else if (method.equals("POST") && (m = match("/v1/radios/(\\d+)/sendEmail", path)) != null) {
            Map<String, String> fields = parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            int code = checkMessage(Long.parseLong(m.group(1)), fields);
            Map<String, String> kept = new LinkedHashMap<>(fields);
            kept.put("radio", m.group(1));
            kept.put("code", String.valueOf(code));
            messages.add(kept);
            send(ex, 200, "application/json", json(error(code, code == 200 ? "Mensaje enviado" : "Mensaje rechazado")));
        } else if ((m = match("/api/v1/apps/\\d+/analytics/(currently_watching|watched)(?:/([^/]+))?", path)) != null) {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (method.equals("POST") && m.group(2) == null) {
                (m.group(1).equals("watched") ? watched : currentlyWatching).add(body);
                send(ex, 201, null, new byte[0]);
            } else if (method.equals("DELETE") && m.group(1).equals("currently_watching") && m.group(2) != null) {
                deletedWatching.add(URLDecoder.decode(m.group(2), "UTF-8"));
                send(ex, 204, null, null);
            } else {
                send(ex, 405, null, new byte[0]);
            }
        } else if (method.equals("GET") && (m = match("/(token/i/)?b/([^/]+)/([^/]+)/([^/]+)", path)) != null) {
            Map<String, Object> content = map(map(data.get("draneren")).get(m.group(2) + "_" + m.group(3) + "_" + m.group(4)));
            if (content.isEmpty()) {
                send(ex, 404, "application/json", json(error(404, "Unknown content")));
            } else if (m.group(1) != null) {
                Map<String, Object> token = new LinkedHashMap<>();
                token.put("token", content.get("token"));
                send(ex, 200, "application/json", json(token));
            } else {
                send(ex, 200, "application/json", withOrigin(ex, json(content.get("json"))));
            }
        } else if (method.equals("GET") && (m = match("/v1/media/(.+)", path)) != null) {
            media(ex, m.group(1));
        } else {
            send(ex, 404, "application/json", json(error(404, "Not found")));
        }
    }

    /**
     * 200 when the radio exists and every mandatory field of its form is there with at least its
     * min_length; 404 for an unknown radio, 422 for a missing or short field.
     */
    private int checkMessage(long radioId, Map<String, String> fields) {
        for (Object app : map(data.get("applications")).values()) {
            for (Object radio : list(map(app).get("radios"))) {
                if (((Number) map(radio).get("id")).longValue() != radioId) continue;
                Map<String, Object> config = map(map(radio).get("message_config"));
                for (Object f : list(config.get("email_fields"))) {
                    Map<String, Object> field = map(f);
                    String value = fields.getOrDefault((String) field.get("param_name"), "").trim();
                    boolean mandatory = ((Number) field.get("mandatory")).intValue() != 0;
                    int minLength = ((Number) field.get("min_length")).intValue();
                    if ((mandatory || !value.isEmpty()) && value.length() < Math.max(minLength, mandatory ? 1 : 0)) {
                        return 422;
                    }
                }
                return 200;
            }
        }
        return 404;
    }

    private void media(HttpExchange ex, String name) throws IOException {
        Matcher seg = Pattern.compile("seg(\\d+)\\.mp3").matcher(name);
        if (name.equals("tone.wav") || name.equals("backup.wav")) {
            send(ex, 200, "audio/wav", wav(name.equals("tone.wav") ? 440 : 660, 2));
        } else if (name.equals("live.m3u8")) {
            StringBuilder playlist = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:0\n");
            for (int i = 0; i < SEGMENTS; i++) {
                playlist.append(String.format(java.util.Locale.US, "#EXTINF:%.3f,\nseg%d.mp3\n", FRAMES_PER_SEGMENT * 1152 / 44100.0, i));
            }
            playlist.append("#EXT-X-ENDLIST\n");
            send(ex, 200, "application/vnd.apple.mpegurl", playlist.toString().getBytes(StandardCharsets.UTF_8));
        } else if (seg.matches() && Integer.parseInt(seg.group(1)) < SEGMENTS) {
            send(ex, 200, "audio/mpeg", silentMp3(FRAMES_PER_SEGMENT));
        } else if (name.endsWith(".vtt")) {
            send(ex, 200, "text/vtt", "WEBVTT\n\n00:00.000 --> 00:02.000\nEn vivo\n".getBytes(StandardCharsets.UTF_8));
        } else if (name.endsWith(".png")) {
            send(ex, 200, "image/png", png(name.startsWith("icon") ? new Color(0x0D47A1) : new Color(0xFFC107)));
        } else {
            send(ex, 404, null, new byte[0]);
        }
    }

    /** A 16-bit mono 8 kHz PCM WAV of a sine tone. */
    static byte[] wav(int frequency, int seconds) {
        int rate = 8000;
        int samples = rate * seconds;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + samples * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            b.putShort((short) (Math.sin(2 * Math.PI * frequency * i / rate) * 8000));
        }
        return b.array();
    }

    /**
     * MPEG-1 Layer III frames, 128 kbit/s, 44.1 kHz, mono, 417 bytes each; all-zero side info and
     * main data decode as silence.
     */
    static byte[] silentMp3(int frames) {
        byte[] out = new byte[frames * 417];
        for (int i = 0; i < frames; i++) {
            out[i * 417] = (byte) 0xFF;
            out[i * 417 + 1] = (byte) 0xFB;
            out[i * 417 + 2] = (byte) 0x90;
            out[i * 417 + 3] = (byte) 0xC0;
        }
        return out;
    }

    static byte[] png(Color color) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, color.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------------------------------------

    private static Matcher match(String regex, String path) {
        Matcher m = Pattern.compile(regex).matcher(path);
        return m.matches() ? m : null;
    }

    private static byte[] withOrigin(HttpExchange ex, byte[] json) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return new String(json, StandardCharsets.UTF_8).replace("${origin}", "http://" + host).getBytes(StandardCharsets.UTF_8);
    }

    private static Map<String, Object> error(int code, String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("message", message);
        return body;
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            fields.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return fields;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body == null || body.length == 0 ? -1 : body.length);
        if (body != null && body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : Collections.emptyMap();
    }

    private static List<?> list(Object o) {
        return o instanceof List ? (List<?>) o : Collections.emptyList();
    }

    // ---- minimal JSON reader and writer (objects, arrays, strings, numbers, booleans, null) ----

    static byte[] json(Object value) {
        StringBuilder sb = new StringBuilder();
        write(sb, value);
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void write(StringBuilder sb, Object v) {
        if (v instanceof Map) {
            sb.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                if (!first) sb.append(',');
                first = false;
                write(sb, String.valueOf(e.getKey()));
                sb.append(':');
                write(sb, e.getValue());
            }
            sb.append('}');
        } else if (v instanceof List) {
            sb.append('[');
            for (int i = 0; i < ((List<?>) v).size(); i++) {
                if (i > 0) sb.append(',');
                write(sb, ((List<?>) v).get(i));
            }
            sb.append(']');
        } else if (v instanceof String) {
            sb.append('"');
            for (char c : ((String) v).toCharArray()) {
                if (c == '"' || c == '\\') sb.append('\\').append(c);
                else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                else sb.append(c);
            }
            sb.append('"');
        } else {
            sb.append(v); // numbers, booleans, null
        }
    }

    static final class Json {
        private final String s;
        private int i;

        Json(String s) {
            this.s = s;
        }

        Object value() {
            skip();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                skip();
                if (s.charAt(i) == '}') { i++; return m; }
                do {
                    skip();
                    String key = (String) value();
                    skip();
                    expect(':');
                    m.put(key, value());
                    skip();
                } while (s.charAt(i++) == ',');
                return m;
            } else if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                skip();
                if (s.charAt(i) == ']') { i++; return l; }
                do {
                    l.add(value());
                    skip();
                } while (s.charAt(i++) == ',');
                return l;
            } else if (c == '"') {
                StringBuilder sb = new StringBuilder();
                i++;
                while ((c = s.charAt(i++)) != '"') {
                    if (c == '\\') {
                        c = s.charAt(i++);
                        if (c == 'u') { sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; }
                        else sb.append(c == 'n' ? '\n' : c == 't' ? '\t' : c == 'r' ? '\r' : c == 'b' ? '\b' : c == 'f' ? '\f' : c);
                    } else {
                        sb.append(c);
                    }
                }
                return sb.toString();
            } else if (s.startsWith("true", i)) { i += 4; return Boolean.TRUE; }
            else if (s.startsWith("false", i)) { i += 5; return Boolean.FALSE; }
            else if (s.startsWith("null", i)) { i += 4; return null; }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String number = s.substring(start, i);
            if (number.isEmpty()) throw new IllegalArgumentException("Bad JSON at " + start);
            return number.matches("-?\\d+") ? (Object) Long.parseLong(number) : (Object) Double.parseDouble(number);
        }

        private void skip() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        private void expect(char c) {
            if (s.charAt(i++) != c) throw new IllegalArgumentException("Expected " + c + " at " + (i - 1));
        }
    }
}
