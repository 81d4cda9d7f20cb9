/*
 * Turns an audio URL into the path of a local .aac copy, downloading it on the RxJava io scheduler
 * only when no copy exists yet. The one emitted value is the file path, and download or rename
 * failures reach the subscriber as onError.
 */
package com.belrevel.surelive;

import android.os.Environment;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;

public class AudioCacheLoader {
    public Observable<String> downloadAudio(String audioUrl) {
        return Observable.just(audioUrl)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String url) throws Exception {
                        return fetch(url);
                    }

                    // The parameter is not read; the URL and file name come from the captured
                    // audioUrl, which is the same value Observable.just emitted.
                    public String fetch(String dummy) throws Exception {
                        URL url = new URL(audioUrl);
                        String path = Environment.getExternalStorageDirectory() + "/sure/";
                        File file = new File(path);
                        if (!file.exists()) {
                            file.mkdir();
                        }
                        // The cache name is the last slash-separated segment. A URL ending in
                        // /rec/clip1 becomes clip1.aac under the sure folder. String.split drops
                        // trailing empty strings, so a URL ending in /rec/ yields rec.
                        String[] items = audioUrl.split("/");
                        String fileName = items[items.length - 1];
                        String filePath = file + "/" + fileName + ".aac";

                        File audioFile = new File(filePath);
                        // An existing file is returned as is. Downloads are written to a
                        // temporary file and renamed only once complete.
                        if (FileUtil.fileExists(audioFile)) {
                            Log.v("nimabi","录音已存在:"+ filePath);
                            return filePath;
                        } else {
                            Log.v("nimabi","录音不存在，去缓存:"+ filePath);

                            byte[] data = new byte[1024 * 8];
                            int len = -1;
                            int length = 0;


                            long curTimes = System.currentTimeMillis();

                            File tmpFile = new File(filePath + ".tmp");
                            // The stream is opened before the try, so a connection failure throws
                            // before the temporary file is created. Once it is open, the finally
                            // block closes it whatever the copy does.
                            BufferedInputStream in = new BufferedInputStream(url.openStream());
                            try {
                                BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(tmpFile));

                                while ((len = in.read(data)) > -1) {
                                    out.write(data, 0, len);
                                    length += len;
                                    long elapsed = System.currentTimeMillis() - curTimes;
                                    // Bytes per millisecond since the start. It is held at 0 while
                                    // no time has passed, so the division never runs with a zero
                                    // divisor.
                                    long speed = elapsed > 0 ? length / elapsed : 0;
                                }
                                out.flush();
                                out.close();
                            } finally {
                                in.close();
                            }
                            // renameTo reports failure by returning false, so it is turned into an
                            // IOException. Without this, the stream would emit a path with no file
                            // behind it.
                            if (!tmpFile.renameTo(audioFile)) {
                                throw new IOException("rename failed: " + filePath);
                            }
                            return filePath;
                        }
                    }

                });
    }
}
