package com.belrevel.common.http.download;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL into a file on the calling thread, reporting progress. The bytes go to a
 * temporary file beside it, which becomes the file only once complete; an interrupted download
 * resumes from the position saved in SPDownloadUtil.
 */
public class DownHelper {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile DownHelper instance;

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public static DownHelper getInstance() {
        if (instance == null) {
            synchronized (DownHelper.class) {
                if (instance == null) {
                    instance = new DownHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Blocks until the download ends; call it off the main thread.
     */
    public void onHandleIntent(String url, File dest, DownloadCallBack callBack) {
        SPDownloadUtil sp = SPDownloadUtil.getInstance();
        // The position saved at the last progress change, or 0 when none.
        long range = sp.get(url, 0L);
        File part = new File(dest.getPath() + ".part");
        // A saved position only counts while the partial file is still there.
        if (range > part.length()) {
            range = 0;
        }
        Request.Builder builder = new Request.Builder().url(url);
        if (range > 0) {
            // The open-ended range asks for everything from the saved byte onwards.
            builder.header("Range", "bytes=" + range + "-");
        }
        try (Response response = client.newCall(builder.build()).execute()) {
            ResponseBody body = response.body();
            // On an HTTP failure the part file and the saved position stay, so a later call can
            // resume.
            if (!response.isSuccessful() || body == null) {
                callBack.onError("download failed: HTTP " + response.code(), new IOException("HTTP " + response.code()));
                return;
            }
            if (response.code() != 206) {
                // The server sent the whole file.
                range = 0;
            }
            File parent = dest.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            long length = body.contentLength();
            // An unknown length gives -1, and progress then stays 0. Example: resuming at 500 with
            // 1500 more bytes gives a total of 2000.
            long total = length < 0 ? -1 : range + length;
            long done = range;
            int lastProgress = -1;
            try (RandomAccessFile file = new RandomAccessFile(part, "rw"); InputStream in = body.byteStream()) {
                // Drops bytes past the resume point, which may have been written after the last
                // saved position.
                file.setLength(range);
                file.seek(range);
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    file.write(buffer, 0, read);
                    done += read;
                    // Example: 1000 done of a 2000 total gives 50.
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    // The position is saved and progress reported only when the percent changes,
                    // at most 101 times.
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        sp.save(url, done);
                        callBack.onProgress(progress);
                    }
                }
            }
            // Any old file is removed first, because renameTo can fail when the target exists.
            dest.delete();
            if (!part.renameTo(dest)) {
                throw new IOException("cannot rename " + part + " to " + dest);
            }
            // Cleared only after the rename, so a failed rename still resumes next time.
            sp.remove(url);
            callBack.onCompleted(dest);
        } catch (IOException e) {
            // An IOException keeps the part file and the saved position for resuming; the message
            // may be null.
            callBack.onError(e.getMessage(), e);
        }
    }
}
