package backend;

/*
 * A stand-in for the app's backend, which can't be had here. It answers the app's HTTPS calls on
 * this machine (port 443 and 8111; stubs/hosts points the app's hosts at 127.0.0.1), speaks the
 * reply envelope that in.caltetor.code.android.yajan.http.Response parses, serves its catalogues
 * from stubs/backend/data.json and keeps what the app sends in memory for the life of the process.
 * OTPs it "sends" are printed as "OTP <key> <otp>" and appended to target/stub-otps.txt.
 * The endpoints themselves are in Api.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {
    static final int[] PORTS = {443, 8111};
    static final SecureRandom RANDOM = new SecureRandom();
    private static boolean started;
    private static Api api;

    /** Starts the stand-in once per JVM; a port already bound (by another class loader's copy) counts as started. */
    public static synchronized void start() {
        if (started) return;
        try {
            api = new Api(new String(Files.readAllBytes(dataFile()), StandardCharsets.UTF_8));
            SSLContext ssl = sslContext();
            List<HttpsServer> servers = new ArrayList<>();
            for (int port : PORTS) {
                HttpsServer server;
                try {
                    server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 50);
                } catch (BindException e) {
                    for (HttpsServer s : servers) s.stop(0);
                    System.out.println("Stand-in backend: port " + port + " is already in use, taken as started");
                    started = true;
                    return;
                }
                server.setHttpsConfigurator(new HttpsConfigurator(ssl));
                server.createContext("/", StandInServer::handle);
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "stand-in-backend");
                    t.setDaemon(true);
                    return t;
                }));
                servers.add(server);
            }
            // Started from a daemon thread, so the servers' dispatcher threads are daemons too and never keep a JVM alive.
            Thread starter = new Thread(() -> servers.forEach(HttpsServer::start));
            starter.setDaemon(true);
            starter.start();
            starter.join();
            started = true;
            System.out.println("Stand-in backend listening on https://127.0.0.1:443 and :8111");
        } catch (Exception e) {
            throw new IllegalStateException("stand-in backend failed to start", e);
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        new CountDownLatch(1).await();
    }

    static Path dataFile() {
        return Paths.get(System.getProperty("stub.data", "stubs/backend/data.json"));
    }

    static SSLContext sslContext() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/stub-keystore.p12"))) {
            ks.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        return ssl;
    }

    /** One uploaded multipart file. */
    static class Part {
        String name, filename;
        byte[] bytes;
    }

    /** A reply: status, content type and body. */
    static class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply html(String title, String body) {
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h2>"
                    + title + "</h2>" + body + "</body></html>";
            return new Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        }
    }

    static void handle(HttpExchange ex) {
        Reply reply;
        try {
            Map<String, String> params = new HashMap<>();
            List<Part> files = new ArrayList<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), params, files);
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            Object result;
            synchronized (StandInServer.class) {
                result = api.route(path, params, files);
            }
            reply = toReply(result);
        } catch (Throwable t) {
            t.printStackTrace();
            reply = toReply(Api.err("Server error: " + t));
        }
        try {
            ex.getResponseHeaders().set("Content-Type", reply.type);
            ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            if (reply.body.length > 0) ex.getResponseBody().write(reply.body);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    static Reply toReply(Object result) {
        if (result instanceof Reply) return (Reply) result;
        if (result == null) return new Reply(404, "application/json", Api.err("Unknown endpoint").toString().getBytes(StandardCharsets.UTF_8));
        return new Reply(200, "application/json; charset=utf-8", result.toString().getBytes(StandardCharsets.UTF_8));
    }

    static void parseForm(String form, Map<String, String> params) throws Exception {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** multipart/form-data: plain fields go to params, parts with a filename to files. */
    static void parseMultipart(byte[] body, String boundary, Map<String, String> params, List<Part> files) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the boundary
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int end = next - 2; // CRLF before the next boundary
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end));
            String name = headerValue(head, "name"), filename = headerValue(head, "filename");
            if (filename != null) {
                Part part = new Part();
                part.name = name;
                part.filename = filename;
                part.bytes = content;
                files.add(part);
            } else if (name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    static String headerValue(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Generates a one-time code and "sends" it: a line on stdout and one in target/stub-otps.txt. */
    static String sendOtp(String key) {
        String otp = String.format("%06d", RANDOM.nextInt(1000000));
        System.out.println("OTP " + key + " " + otp);
        try {
            Path file = Paths.get("target/stub-otps.txt");
            Files.createDirectories(file.getParent());
            Files.write(file, (key + " " + otp + "\n").getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return otp;
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** A small PNG (64x64, two tones picked from the name), for icons, thumbnails and QR images. */
    static byte[] png(String name) {
        try {
            int size = 64, h = name.hashCode();
            int[] a = {(h >> 16) & 0xff, (h >> 8) & 0xff, h & 0xff}, b = {255, 255, 255};
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < size; y++) {
                raw.write(0);
                for (int x = 0; x < size; x++) {
                    int[] c = ((x / 8 + y / 8) % 2 == 0) ? a : b;
                    raw.write(c[0]);
                    raw.write(c[1]);
                    raw.write(c[2]);
                }
            }
            Deflater deflater = new Deflater();
            deflater.setInput(raw.toByteArray());
            deflater.finish();
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
            chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws Exception {
        out.write(int32(data.length));
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(int32((int) crc.getValue()));
    }

    static byte[] int32(int v) {
        return new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v};
    }

    /** One second of silence as a WAV file, the stand-in's audio stream. */
    static byte[] wav() {
        int rate = 8000, n = rate;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("RIFF".getBytes(StandardCharsets.ISO_8859_1));
        out.writeBytes(le(36 + n, 4));
        out.writeBytes("WAVEfmt ".getBytes(StandardCharsets.ISO_8859_1));
        out.writeBytes(le(16, 4));
        out.writeBytes(le(1, 2));
        out.writeBytes(le(1, 2));
        out.writeBytes(le(rate, 4));
        out.writeBytes(le(rate, 4));
        out.writeBytes(le(1, 2));
        out.writeBytes(le(8, 2));
        out.writeBytes("data".getBytes(StandardCharsets.ISO_8859_1));
        out.writeBytes(le(n, 4));
        for (int i = 0; i < n; i++) out.write(128);
        return out.toByteArray();
    }

    static byte[] le(int v, int len) {
        byte[] b = new byte[len];
        for (int i = 0; i < len; i++) b[i] = (byte) (v >>> (8 * i));
        return b;
    }

    static String contentType(byte[] bytes) {
        if (bytes.length > 2 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8) return "image/jpeg";
        if (bytes.length > 3 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P') return "image/png";
        return "application/octet-stream";
    }
}
