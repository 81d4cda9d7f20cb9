/*
 * Uploads files to the upload endpoint, one OkHttp POST per file, with the file bytes as the
 * request body. readFileBytes supplies the bytes: it downloads them when the path starts with http
 * and reads the disk otherwise, and both helpers return null on failure. uploadFile wraps a single
 * upload in an Observable on the io scheduler. uploadAll walks a list on its own thread and
 * reports progress, errors and a final result through an UploadCallback. Each request builds its
 * own client with 120-second timeouts.
 */
package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.http.ServerException;
import com.belrevel.surelive.mvp.model.entity.UploadEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class FileUploader {
    /**
     * Built once when the class loads, from the secondary host at that moment. The four %s slots
     * take, in order, logoType, fileId, sign and the current user id.
     */
    private static final String UPLOAD_URL_FORMAT = ServerUrls.getSecondaryHost() + "/resource/upload.do?logoType=%s&fileId=%s&sign=%s&userId=%s";

    private static byte[] readFileBytes(String path) {
        InputStream is = null;
        byte[] data = null;
        // Any path beginning with http, https included, is fetched into memory instead of read
        // from disk.
        if (StringUtils.isNotEmpty(path) && path.startsWith("http")) {
            return downloadBytes(path);
        }
        try {
            File file = FileHelper.getFile(path);
            // createNewFile creates an empty file when none exists, so an absent local path reads
            // as zero bytes. It still throws IOException when the parent directory does not exist,
            // and that ends in null.
            file.createNewFile();
            is = new FileInputStream(file);
            ByteArrayOutputStream bot = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            int temp;
            while ((temp = is.read(b)) != -1) {
                bot.write(b, 0, temp);
            }
            is.close();
            bot.close();
            data = bot.toByteArray();
        } catch (FileNotFoundException e) {
            data = null;
            e.printStackTrace();
        } catch (IOException e) {
            data = null;
            e.printStackTrace();
        }
        // null means the read failed. An empty array means the file exists but has no content.
        return data;
    }

    /**
     * GET with a 5-second connect timeout. Any exception is printed and becomes null; this
     * includes the one getInputStream throws for an error status.
     */
    public static byte[] downloadBytes(String url) {
        byte[] data;
        InputStream inputStream;
        try {
            URL imageUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) imageUrl
                    .openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(5 * 1000);
            inputStream = conn.getInputStream();
            data = readAllBytes(inputStream);
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads to end of stream in 1 KB chunks and closes the given stream after a full read, so the
     * caller hands the stream over.
     */
    public static byte[] readAllBytes(InputStream inputStream) throws Exception {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, len);
        }
        byte[] data = outputStream.toByteArray();
        inputStream.close();
        outputStream.close();

        return data;
    }


    /**
     * 异步上传，不是多文件并行上传，只是分离了主线程
     */
    public Observable<ResponseBody> uploadFile(final UploadEntity info) {
        return Observable.just(info)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<UploadEntity, ObservableSource<ResponseBody>>() {
                    @Override
                    public ObservableSource<ResponseBody> apply(UploadEntity uploadEntities) throws Exception {
                        Logger.e("上传视频5");
                        // Blocks this io thread until the server answers or a 120-second timeout
                        // passes. An IOException here becomes onError.
                        Response rsp = postUpload(info);
                        Logger.e("上传视频6");
                        // isSuccessful covers 2xx codes. Any other status, or a null body, becomes
                        // ServerException with code -10 and an empty message. The emitted
                        // ResponseBody is still open, so the subscriber must read or close it.
                        if (rsp.isSuccessful()) {
                            ResponseBody data = rsp.body();
                            if (data != null) {
                                return Observable.just(data);
                            } else {
                                return Observable.error(new ServerException(-10, ""));
                            }
                        } else {
                            return Observable.error(new ServerException(-10, ""));
                        }
                    }
                });
    }


    private Response postUpload(UploadEntity uploadEntity) throws IOException {
        String url = String.format(UPLOAD_URL_FORMAT, uploadEntity.getLogoType(), uploadEntity.getFileId(), uploadEntity.getSign(), AppPrefs.getUid());
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.readTimeout(120, TimeUnit.SECONDS);
        builder.connectTimeout(120, TimeUnit.SECONDS);
        builder.writeTimeout(120, TimeUnit.SECONDS);
        Logger.e("上传视频6");
        // Declared as application/json, but the body holds the raw bytes returned by
        // readFileBytes.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), readFileBytes(uploadEntity.getFilePath()));
        Request request = new Request.Builder().url(url).post(body).build();
        Call call = builder.build().newCall(request);
        Logger.e("上传视频7");
        return call.execute();
    }


    /**
     * 空参构造函数
     */
    public FileUploader() {
    }

    /**
     * 异步上传，不是多文件并行上传，只是分离了主线程
     *
     * @param entities entities
     * @param callback callback
     */
    public void uploadAll(final List<UploadEntity> entities, final UploadCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Items are uploaded one after another on this thread. A failed item does not stop
                // the loop, and null entries are skipped with no callback.
                for (int i = 0; i < entities.size(); i++)
                    try {
                        UploadEntity p = entities.get(i);
                        if (p != null) {
                            new File(p.getFilePath()).length();

                            // Every outcome reaches the callback through an Observable composed
                            // with RxTransformers.applySchedulers, so the callback runs wherever
                            // that transformer schedules it, not directly here.
                            if (postUploadSync(p).isSuccessful()) {
                                final int finalI = i;
                                if (callback != null) {
                                    Observable.just(finalI)
                                            .compose(RxTransformers.applySchedulers())
                                            .subscribe(new DefaultObserver() {
                                                @Override
                                                public void onNext(Object o) {
                                                    reportProgress((Integer) o);
                                                }

                                                public void reportProgress(Integer integer) {
                                                    // The first argument is the index plus one. In a
                                                    // list of three where item 1 fails and item 2
                                                    // succeeds, item 2 reports (3, 3).
                                                    callback.onProgress(integer + 1, entities.size());
                                                }
                                            });
                                }
                            } else {
                                //处理失败
                                if (callback != null) {
                                    // A non-2xx status passes no detail: the callback gets a bare
                                    // Exception. It is delivered from onComplete because
                                    // Observable.empty emits no item.
                                    Observable.empty()
                                            .compose(RxTransformers.applySchedulers())
                                            .subscribe(new DefaultObserver() {
                                                @Override
                                                public void onComplete() {
                                                    callback.onError(new Exception());
                                                }
                                            });
                                }
                            }
                        }
                    } catch (final IOException e) {
                        e.printStackTrace();

                        if (callback != null) {
                            Observable.just(e)
                                    .compose(RxTransformers.applySchedulers())
                                    .subscribe(new DefaultObserver() {
                                        @Override
                                        public void onNext(Object o) {
                                            reportError((IOException) o);
                                        }

                                        public void reportError(IOException e) {
                                            callback.onError(e);
                                        }
                                    });
                        }
                    }
                // Sent once after the loop even when some uploads failed, always with getResult(1,
                // 0, null).
                if (callback != null) {
                    Observable.just("")
                            .compose(RxTransformers.applySchedulers())
                            .subscribe(new DefaultObserver() {
                                @Override
                                public void onNext(Object o) {
                                    reportDone((String) o);
                                }

                                public void reportDone(String s) {
                                    callback.onResult(JsonResultModel.getResult(1, 0, null));
                                }
                            });
                }
            }
        }).start();
    }

    private Response postUploadSync(UploadEntity uploadEntity) throws IOException {
        String url = String.format(UPLOAD_URL_FORMAT, uploadEntity.getLogoType(), uploadEntity.getFileId(), uploadEntity.getSign(), AppPrefs.getUid());
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.readTimeout(120, TimeUnit.SECONDS);
        builder.connectTimeout(120, TimeUnit.SECONDS);
        builder.writeTimeout(120, TimeUnit.SECONDS);
        // Unlike postUpload, a null read becomes an empty array. A failed read therefore still
        // posts an empty body, and the server status decides the outcome.
        byte[] content = readFileBytes(uploadEntity.getFilePath());
        if (content == null) {
            content = new byte[0];
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), content);
        Request request = new Request.Builder().url(url).post(body).build();
        Call call = builder.build().newCall(request);
        return call.execute();
    }
}
