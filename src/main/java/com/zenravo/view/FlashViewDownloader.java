/*
 * Downloads flash animation zips and unpacks them. downloadAnimFile returns early when the
 * .flajson file already exists. Otherwise it enqueues an OkHttp call whose callback streams the
 * body through unzip into flashAnims, under FlashDataParser's storage directory. Every path ends
 * in done, which reports the outcome to the optional callback on the main looper. All instances
 * share the one static client.
 */
package com.zenravo.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches a flash animation as a zip and unpacks it into the flashAnims folder that
 * FlashDataParser reads: the zip holds {@code <name>.flajson} and the {@code <name>/} texture folder.
 */
public class FlashViewDownloader {
    /**
     * One client for every instance, so all downloads share its connection pool and dispatcher
     * threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public interface DownloadCallback {
        void onComplete(boolean success);
    }

    private final Context context;

    public FlashViewDownloader(Context context) {
        // Only the application context is kept, so a downloader that outlives an activity does not
        // hold on to that activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Downloads and unpacks the zip at url, unless the animation is there already and overwrite is
     * false. The callback, if any, is told the outcome on the main thread.
     */
    public void downloadAnimFile(String url, String name, boolean overwrite, final DownloadCallback callback) {
        final File dir = new File(FlashDataParser.getExternalStorageDirectory(context), "flashAnims");
        // Only the .flajson file is checked. With overwrite false and that file present, success
        // is reported with no request made, whatever the texture folder holds.
        if (!overwrite && new File(dir, name + ".flajson").exists()) {
            done(callback, true);
            return;
        }
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            FlashDataParser.log("[ERROR] no flash url for " + name);
            done(callback, false);
            return;
        }
        CLIENT.newCall(new Request.Builder().url(httpUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                FlashDataParser.log("[ERROR] flash download failed: " + e);
                done(callback, false);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Stays false for a non-2xx response or a missing body; those cases report failure
                // with no log line. It turns true only after unzip returns normally.
                boolean ok = false;
                // onResponse runs on an OkHttp worker thread, so unzipping never blocks the main
                // thread. try-with-resources closes the body on every path, which frees the
                // connection.
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful() && body != null) {
                        unzip(body.byteStream(), dir);
                        ok = true;
                    }
                } catch (IOException e) {
                    FlashDataParser.log("[ERROR] flash unzip failed: " + e);
                }
                done(callback, ok);
            }
        });
    }

    private static void done(final DownloadCallback callback, final boolean success) {
        // Every outcome, including the early returns in downloadAnimFile, reaches the callback
        // through a post to the main looper. A null callback is skipped.
        if (callback != null)
            new Handler(Looper.getMainLooper()).post(() -> callback.onComplete(success));
    }

    private static void unzip(InputStream in, File dir) throws IOException {
        ZipInputStream zip = new ZipInputStream(in);
        byte[] buf = new byte[8192];
        for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
            File out = new File(dir, entry.getName());
            // Each entry's canonical path must equal dir or lie under dir followed by a separator.
            // With dir at /s/flashAnims, the entry ../x resolves to /s/x and throws. The separator
            // keeps a sibling such as /s/flashAnimsX from passing the prefix test.
            String path = out.getCanonicalPath();
            if (!path.equals(dir.getCanonicalPath()) && !path.startsWith(dir.getCanonicalPath() + File.separator))
                throw new IOException("zip entry outside target folder: " + entry.getName());
            if (entry.isDirectory()) {
                out.mkdirs();
                continue;
            }
            // A zip may list a file without an entry for its folder, so each file's parent folders
            // are created before writing.
            out.getParentFile().mkdirs();
            try (OutputStream os = new FileOutputStream(out)) {
                // read returns -1 at the end of the current entry, which ends this copy. An
                // existing file is overwritten.
                for (int n; (n = zip.read(buf)) > 0; )
                    os.write(buf, 0, n);
            }
        }
    }
}
