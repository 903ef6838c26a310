/*
 * DisplayImage records which URL each view should show and serves a memory hit straight away.
 * Otherwise a pool of four threads runs loadBitmap, which tries memory, then the disk file, then
 * the network. Downloaded bytes are decoded with a power-of-two sample size, written to disk
 * through a temporary file and put in memory. The bitmap is then posted to the main looper and
 * applied only if the view still maps to that URL. memoryCache, cacheDir and imageViews are shared
 * between the calling thread, the pool and the main-thread callbacks.
 */
package in.caltetor.apps.awgpparijans.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import in.caltetor.yajan.data.Encription;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images by URL into ImageViews. Each image is kept in a memory cache and as a file under
 * the app's cache dir ("images", named by the MD5 of the URL), so it is fetched once.
 */
public class ImageLoader {
    // Longest side a decoded image may have; bigger images are sampled down.
    private static final int MAX_SIZE = 2048;

    private final LruCache<String, Bitmap> memoryCache;
    private final File cacheDir;
    // The URL each view should show last. A view reused for another URL ignores older loads.
    private final Map<ImageView, String> imageViews = new WeakHashMap<>();
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Encription encription = new Encription();

    public ImageLoader(Context context) {
        // The cache budget is one eighth of the heap, in KB; a 256 MB heap gives 262144 / 8 =
        // 32768 KB.
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        memoryCache = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Sizes are counted in KB to match maxKb, so a bitmap smaller than 1 KB counts as
                // 0.
                return bitmap.getByteCount() / 1024;
            }
        };
        cacheDir = new File(context.getCacheDir(), "images");
        // The result is not checked; if the directory is missing, writeFile's stream fails and
        // that exception is only logged, so images are still shown but not kept on disk.
        cacheDir.mkdirs();
    }

    /**
     * Shows a cached image at once; otherwise shows placeholder and sets the image on the main
     * thread once it is loaded. If loading fails the placeholder stays.
     */
    public void DisplayImage(final String url, int placeholder, final ImageView imageView) {
        // The URL is recorded before any early return, so an empty URL or a memory hit still
        // replaces an older pending URL for this view, and a load still running for that older URL
        // will not overwrite it.
        imageViews.put(imageView, url);
        if (url == null || url.isEmpty()) {
            imageView.setImageResource(placeholder);
            return;
        }
        // A memory hit is applied synchronously without using the pool; the disk lookup in
        // getCacheBitmap runs only on the pool thread.
        Bitmap bitmap = memoryCache.get(url);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            return;
        }
        imageView.setImageResource(placeholder);
        executor.submit(new Runnable() {
            @Override
            public void run() {
                final Bitmap loaded = loadBitmap(url);
                if (loaded == null) {
                    return;
                }
                // The bitmap is handed to the handler on the main looper because an ImageView may
                // only be changed from the main thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // This compares against the view's latest URL at the moment the post runs,
                        // so a view that was rebound while the download was running keeps its
                        // newer image.
                        if (url.equals(imageViews.get(imageView))) {
                            imageView.setImageBitmap(loaded);
                        }
                    }
                });
            }
        });
    }

    /**
     * The image of url from the memory or file cache, or null when it was never loaded. Does not
     * touch the network.
     */
    public Bitmap getCacheBitmap(String url) {
        if (url == null) {
            return null;
        }
        Bitmap bitmap = memoryCache.get(url);
        if (bitmap == null) {
            // A disk hit is promoted into the memory cache so the next lookup skips decoding.
            bitmap = decodeFile(cacheFile(url));
            if (bitmap != null) {
                memoryCache.put(url, bitmap);
            }
        }
        return bitmap;
    }

    private Bitmap loadBitmap(String url) {
        Bitmap bitmap = getCacheBitmap(url);
        if (bitmap != null) {
            return bitmap;
        }
        try {
            // download returns null for any HTTP status of 400 or more, so error responses never
            // reach the decoder.
            byte[] bytes = download(url);
            if (bytes == null) {
                return null;
            }
            bitmap = decodeBytes(bytes);
            // Only what decodes as an image is kept, so an error page is never cached.
            if (bitmap != null) {
                writeFile(cacheFile(url), bytes);
                memoryCache.put(url, bitmap);
            }
            return bitmap;
        } catch (IOException | RuntimeException | OutOfMemoryError e) {
            // After an OutOfMemoryError the whole memory cache is dropped to free heap; the error
            // is swallowed, so the pool thread keeps serving later requests.
            if (e instanceof OutOfMemoryError) {
                memoryCache.evictAll();
            }
            e.printStackTrace();
            return null;
        }
    }

    private File cacheFile(String url) {
        return new File(cacheDir, encription.md5(url));
    }

    private static byte[] download(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(60000);
            connection.setInstanceFollowRedirects(true);
            // getResponseCode sends the request; because redirects are followed, a 3xx response is
            // resolved before this check and only the final status counts.
            if (connection.getResponseCode() >= 400) {
                return null;
            }
            InputStream in = connection.getInputStream();
            try {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[8192];
                int n;
                // The whole body is buffered in memory before decoding, because the bytes are
                // needed twice: once to decode and once to write to the file.
                while ((n = in.read(chunk)) != -1) {
                    buffer.write(chunk, 0, n);
                }
                return buffer.toByteArray();
            } finally {
                in.close();
            }
        } finally {
            // The outer finally also runs on the early null return for error statuses, so the
            // connection is released on every path.
            connection.disconnect();
        }
    }

    private static void writeFile(File file, byte[] bytes) {
        // Writing to a .tmp file and renaming it means a half-written file never has the final
        // name that decodeFile reads; if the rename fails, the temporary file is removed and the
        // image is simply not cached on disk.
        File tmp = new File(file.getPath() + ".tmp");
        try {
            FileOutputStream out = new FileOutputStream(tmp);
            try {
                out.write(bytes);
            } finally {
                out.close();
            }
            if (!tmp.renameTo(file)) {
                tmp.delete();
            }
        } catch (IOException e) {
            e.printStackTrace();
            tmp.delete();
        }
    }

    private static Bitmap decodeBytes(byte[] bytes) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // The first pass reads only the width and height, without allocating pixels, so sampleSize
        // can pick a size before the real decode.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // For bytes that are not an image, the bounds come back as -1, sampleSize stays 1, and the
        // second decode returns null.
        options.inSampleSize = sampleSize(bounds);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    private static Bitmap decodeFile(File file) {
        if (!file.isFile()) {
            return null;
        }
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), bounds);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize(bounds);
            return BitmapFactory.decodeFile(file.getPath(), options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    private static int sampleSize(BitmapFactory.Options bounds) {
        int sample = 1;
        // The sample size doubles until both sides fit. For a 5000x3000 image: 5000 / 2 = 2500 is
        // still above 2048, so the size goes to 4, giving about 1250x750.
        while (bounds.outWidth / sample > MAX_SIZE || bounds.outHeight / sample > MAX_SIZE) {
            sample *= 2;
        }
        return sample;
    }
}
