package in.caltetor.code.android.yajan.http;

import android.os.Handler;
import android.os.Looper;

import in.caltetor.apps.awgpparijans.lib.Preloader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * One HTTP request, sent on a background thread. The reply is handed to onResponse on the main
 * thread, so overrides may touch views. onResponse is also called when the request fails on the
 * way (no connection, timeout, HTTP error status); HttpResponse.isError() tells which.
 *
 * Wire format:
 * - GET: the params go in the query string (appended with "&" when the URL already has one).
 * - POST without files: application/x-www-form-urlencoded body, UTF-8.
 * - POST with files (addBytes): multipart/form-data; each param is a plain form field, each file
 *   a part named "files" with the given file name and type application/octet-stream.
 * A param set to null is not sent at all.
 */
public abstract class HttpRequest {
    private static final int CONNECT_TIMEOUT = 15000;
    private static final int READ_TIMEOUT = 60000;

    String url;
    String method = "POST";
    Map<String, String> params = new LinkedHashMap<>();
    Map<String, byte[]> files = new LinkedHashMap<>();
    Preloader preloader;
    Handler handler = new Handler(Looper.getMainLooper());

    public HttpRequest() {
        this.preloader = null;
    }

    /**
     * The preloader is shown from execute() until the reply has been handed to onResponse.
     */
    public HttpRequest(Preloader preloader) {
        this.preloader = preloader;
    }

    public abstract void onResponse(HttpResponse response) throws JSONException;

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * A later call with the same name replaces the value. A null value removes the param.
     */
    public void setParam(String name, String value) {
        if (value == null) {
            this.params.remove(name);
        } else {
            this.params.put(name, value);
        }
    }

    /**
     * "POST" or "GET"; anything else is sent as given. The default is "POST".
     */
    public void setMethod(String method) {
        this.method = method == null ? "POST" : method.toUpperCase();
    }

    /**
     * Adds a file to upload; the request is then sent as multipart/form-data.
     */
    public void addBytes(String fileName, byte[] bytes) {
        this.files.put(fileName, bytes);
    }

    /**
     * Starts the request. Returns false, and never calls onResponse, when it cannot be sent: no
     * URL, a malformed URL, or a scheme other than http and https.
     */
    public boolean execute() {
        if (this.url == null || this.url.trim().isEmpty()) {
            return false;
        }
        final boolean isGet = "GET".equals(this.method);
        final URL target;
        try {
            String fullUrl = this.url;
            if (isGet && !this.params.isEmpty()) {
                fullUrl += (fullUrl.contains("?") ? "&" : "?") + encodeParams(this.params);
            }
            target = new URL(fullUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return false;
        }
        String protocol = target.getProtocol();
        if (!"http".equals(protocol) && !"https".equals(protocol)) {
            return false;
        }

        // Copies, so changes made after execute() do not touch the request on its way.
        final String sendMethod = this.method;
        final Map<String, String> sendParams = new LinkedHashMap<>(this.params);
        final Map<String, byte[]> sendFiles = new LinkedHashMap<>(this.files);

        showPreloader();
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpResponse response;
                try {
                    response = send(target, sendMethod, isGet, sendParams, sendFiles);
                } catch (Exception e) {
                    response = new HttpResponse(e);
                }
                final HttpResponse result = response;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (preloader != null) {
                            preloader.hide();
                        }
                        try {
                            onResponse(result);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }, "HttpRequest").start();
        return true;
    }

    private void showPreloader() {
        if (this.preloader == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.preloader.show();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    preloader.show();
                }
            });
        }
    }

    private static HttpResponse send(URL target, String method, boolean isGet,
                                     Map<String, String> params, Map<String, byte[]> files) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) target.openConnection();
        try {
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setRequestMethod(method);
            connection.setRequestProperty("Accept-Charset", "UTF-8");
            if (!isGet) {
                byte[] body;
                if (files.isEmpty()) {
                    body = encodeParams(params).getBytes(StandardCharsets.UTF_8);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                } else {
                    String boundary = "----yajan" + System.currentTimeMillis() + Long.toHexString(System.nanoTime());
                    body = multipartBody(boundary, params, files);
                    connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                }
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(body.length);
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(body);
                } finally {
                    out.close();
                }
            }
            int code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String data = in == null ? null : readText(in);
            return new HttpResponse(code, data);
        } finally {
            connection.disconnect();
        }
    }

    private static String encodeParams(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                sb.append('=');
                sb.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always there.
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    private static byte[] multipartBody(String boundary, Map<String, String> params, Map<String, byte[]> files) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            writeText(body, "--" + boundary + "\r\n");
            writeText(body, "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n");
            writeText(body, "Content-Type: text/plain; charset=UTF-8\r\n\r\n");
            writeText(body, entry.getValue());
            writeText(body, "\r\n");
        }
        for (Map.Entry<String, byte[]> entry : files.entrySet()) {
            writeText(body, "--" + boundary + "\r\n");
            writeText(body, "Content-Disposition: form-data; name=\"files\"; filename=\"" + entry.getKey() + "\"\r\n");
            writeText(body, "Content-Type: application/octet-stream\r\n\r\n");
            if (entry.getValue() != null) {
                body.write(entry.getValue());
            }
            writeText(body, "\r\n");
        }
        writeText(body, "--" + boundary + "--\r\n");
        return body.toByteArray();
    }

    private static void writeText(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String readText(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }
}
