/*
 * Fetches a URL on a background thread and saves the bytes as a file in the app's external cache
 * directory. It then hands that file to the subclass through onFileDownloaded. The WebUri given to
 * the constructor supplies both the URL and the Context whose cache directory is used.
 */
package in.caltetor.yajan.net;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public abstract class Downloader {
    WebUri uri;
    /**
     * Runs on the download thread, not the UI thread, and only after the copy has finished. It is
     * not called when any exception occurs.
     */
    public abstract void onFileDownloaded(File f);
    public Downloader(WebUri uri){
        this.uri=uri;
    }
    public void startDownload(String fileName){
        fileName.split(".");

        final String filename = fileName;
        final WebUri webUri=uri;
        final Downloader downloader=this;

        Thread getStreamFromUrl = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream input = null;
                    OutputStream output = null;

                    URL url = new URL(webUri.url);
                    input = (InputStream) url.getContent();
                    File file = new File(webUri.ctx.getExternalCacheDir(), filename);
                    // Any existing file with the same name is removed first, so each download
                    // starts from an empty file.
                    if (file.exists()) {
                        file.delete();
                    }
                    output = new FileOutputStream(file);
                    try {
                        // Copies in 4096-byte chunks. read returns -1 at end of stream, and only
                        // the first count bytes of each chunk are written.
                        byte[] data = new byte[4096];
                        int count;
                        while ((count = input.read(data)) != -1) {
                            output.write(data, 0, count);
                        }
                        output.flush();
                    } finally {
                        output.close();
                        input.close();
                    }
                    downloader.onFileDownloaded(file);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        getStreamFromUrl.start();
    }
}
