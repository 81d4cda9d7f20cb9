/*
 * Turns a URL into an InputStream of its bytes, reading a cache file named by the MD5 hex of the
 * URL when it exists and otherwise downloading the bytes over HTTP. A new download is written to
 * the cache on a separate thread while the caller gets a stream over the in-memory bytes at once.
 * The instance and static loaders follow the same path, and the static one also feeds the animated
 * WebP decoder in loadWebpDrawableAsync.
 */
package com.belrevel.surelive;

import android.support.rastermill.FrameSequence;
import android.support.rastermill.WebpSequenceDrawable;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class WebpStreamLoader {

    /**
     * Instance form: emits a cached file stream or the downloaded bytes, handing new downloads to
     * cacheAndStream for the cache write.
     */
    public Observable<InputStream> loadStreamAsync(final String url){
        return Observable.just(url).subscribeOn(Schedulers.io())
                .map(new Function<String, InputStream>() {
                    @Override
                    public InputStream apply(String s) throws Exception {
                        return loadStream(s);
                    }

                    private InputStream loadStream(String url) throws IOException {
                        String path = AppDirectory.getCacheDir(App.getAppContext());
                        // The cache file name is the lowercased MD5 hex of the URL, so the same
                        // URL maps to the same file in the app cache directory.
                        String fileName = Md5Utils.md5Hex(url);
                        File file=new File(path,fileName.toLowerCase());
                        Logger.e("------>"+file.getAbsolutePath()+"-----url-->"+url);
                        if(StorageUtils.fileExists(file)){//本地存在
                            Logger.e("------------------------------fileIsExists");
                            // The caller owns this stream and must close it; a cached file is
                            // returned without any network request.
                            return new FileInputStream(file);
                        }else { // 本地不存在
                            Request.Builder builder = new Request.Builder();
                            builder.url(url);//设置下载的地址
                            builder.get();
                            Request request = builder.build();
                            // A new client is built for each download, with 90 second connect,
                            // read and write timeouts.
                            OkHttpClient.Builder okBuilder = new OkHttpClient().newBuilder();
                            okBuilder.readTimeout(90, TimeUnit.SECONDS);    //设置读取超时时间
                            okBuilder.connectTimeout(90, TimeUnit.SECONDS);    //设置请求超时时间
                            okBuilder.writeTimeout(90, TimeUnit.SECONDS);    //设置写入超时时间
                            OkHttpClient client = okBuilder.build();
                            //发送请求开始下载
                            Response response = client.newCall(request).execute();
                            // A non-2xx response is closed to free its connection and surfaces as
                            // an IOException, which ends the Observable with an error.
                            if (!response.isSuccessful()) {
                                response.close();
                                throw new IOException("Unexpected HTTP status " + response.code());
                            }
                            ResponseBody body = response.body();
                            if(body!=null) {
                                // The whole body is read into memory before anything is returned.
                                byte[] bytes=body.bytes();
                                // The bytes are returned from memory without waiting for the cache
                                // file to be written.
                                return cacheAndStream(bytes,fileName);
                            }else{
                                return null;
                            }

                        }

                    }


        });
    }
    /**
     * Decodes the stream from downloadStreamAsync into an animated drawable on the thread that
     * loaded it, then sets the loop count and loop behaviour before emitting.
     */
    public static Observable<WebpSequenceDrawable> loadWebpDrawableAsync(String url){
        return downloadStreamAsync(url).map(new Function<InputStream, WebpSequenceDrawable>() {
            @Override
            public WebpSequenceDrawable apply(InputStream inputStream) throws Exception {
                FrameSequence frameSeq = FrameSequence.decodeStream(inputStream);
                WebpSequenceDrawable drawable = new WebpSequenceDrawable(frameSeq);
                drawable.setLoopCount(-1);
                drawable.setLoopBehavior(1);
                return drawable;
            }
        });
    }
    /**
     * Static form of the same cache-or-download lookup, with the background cache write written
     * inline.
     */
    public static Observable<InputStream> downloadStreamAsync(final String url){
        return Observable.just(url).subscribeOn(Schedulers.io())
                .map(new Function<String, InputStream>() {
                    @Override
                    public InputStream apply(String s) throws Exception {
                        return loadStream(s);
                    }

                    private InputStream loadStream(final String url) throws IOException {
                        String path = AppDirectory.getCacheDir(App.getAppContext());
                        final String fileName = Md5Utils.md5Hex(url);
                        File file=new File(path,fileName.toLowerCase());
                        Logger.e("------>"+file.getAbsolutePath()+"-----url-->"+url);
                        if(StorageUtils.fileExists(file)){//本地存在
                            Logger.e("------------------------------fileIsExists");
                            return new FileInputStream(file);
                        }else { // 本地不存在
                            Request.Builder builder = new Request.Builder();
                            builder.url(url);//设置下载的地址
                            builder.get();
                            Request request = builder.build();
                            OkHttpClient.Builder okBuilder = new OkHttpClient().newBuilder();
                            okBuilder.readTimeout(90, TimeUnit.SECONDS);    //设置读取超时时间
                            okBuilder.connectTimeout(90, TimeUnit.SECONDS);    //设置请求超时时间
                            okBuilder.writeTimeout(90, TimeUnit.SECONDS);    //设置写入超时时间
                            OkHttpClient client = okBuilder.build();
                            //发送请求开始下载
                            Response response = client.newCall(request).execute();
                            if (!response.isSuccessful()) {
                                response.close();
                                throw new IOException("Unexpected HTTP status " + response.code());
                            }
                            // The full body is buffered in memory; the same array is then saved to
                            // the cache and wrapped in the returned stream.
                            byte[] bytes= response.body().bytes();
                            // subscribe() starts the save on a new thread, and the stream returned
                            // below neither waits for it nor depends on its outcome.
                            Observable.just(bytes).subscribeOn(Schedulers.newThread()).map(new Function<byte[], String>() {
                                @Override
                                public String apply(byte[] bytes) throws Exception {
                                    FileUtil.saveBytes(bytes, fileName);
                                    return fileName;
                                }
                            }).subscribe();

                            return new ByteArrayInputStream(bytes);

                        }

                    }


                });
    }



    /**
     * Starts saving bytes under name on a new thread and returns a stream over the same array at
     * once; ByteArrayInputStream does not copy the array, so it must not be changed afterwards.
     */
    private InputStream cacheAndStream(byte[] bytes, String name){
        Observable.just(bytes).subscribeOn(Schedulers.newThread()).map(new Function<byte[], String>() {
            @Override
            public String apply(byte[] bytes) throws Exception {
                FileUtil.saveBytes(bytes, name);
                return name;
            }
        }).subscribe();
        return new ByteArrayInputStream(bytes);
    }
}
