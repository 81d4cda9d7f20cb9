/*
 * Preloads gift animations into the app's gift directory. preloadGifts returns a cold Observable,
 * so nothing runs until it is subscribed. It then walks the list on an io thread and skips gifts
 * whose type is not 1 or whose file already exists. It downloads the rest with blocking OkHttp
 * calls and hands successful bodies to saveBytesToFile. The chain emits one value after the walk;
 * an exception from a request or body read ends it with onError, and later gifts in the list are
 * not fetched in that run.
 */
package com.belrevel.surelive;

import com.belrevel.surelive.mvp.model.entity.staticentity.GiftListEntity;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 礼物下载器
 */
public class GiftDownloader {

    /**
     * 礼物预加载
     */
    public static Observable<Object> preloadGifts(List<GiftListEntity> giftListEntities) {
        return Observable.just(giftListEntities)
                .subscribeOn(Schedulers.io())
                .map(new Function<List<GiftListEntity>, Object>() {
                    @Override
                    public Object apply(List<GiftListEntity> giftListEntities) throws Exception {
                        for (int i = 0, len = giftListEntities.size(); i < len; i++) {
                            GiftListEntity giftEntity = giftListEntities.get(i);
                            // 只缓存类型为 1 的礼物
                            if (giftEntity.getGifttype() != 1) {
                                continue;
                            }
                            String giftUrl = ImageUrls.getAnimationUrl(giftEntity.getAnimationname());
                            // 下载到相应目录
                            String sdDir = AppDirectory.getGiftDir(App.getInstance());
                            // The hash input is the gift id joined to the gift name, e.g. id 7 and
                            // name "rose" give "7rose", so a renamed gift maps to a new file and
                            // is downloaded again.
                            String name = Md5Utils.md5Hex(giftEntity.getGiftid() + giftEntity.getGiftname());

                            // The existence check uses the lower-cased hash, and only a file under
                            // that name prevents a new download.
                            File file = new File(sdDir, name.toLowerCase());
                            if (!StorageUtils.fileExists(file)) {
                                Logger.e("下载-----------" + giftUrl);
                                // 本地文件不存在，开始下载
                                Request.Builder requestBuilder = new Request.Builder();
                                requestBuilder.url(giftUrl);
                                requestBuilder.get();
                                Request request = requestBuilder.build();

                                // A fresh client is built for each missing file, each with
                                // 90-second read, connect and write timeouts.
                                OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
                                builder.readTimeout(90, TimeUnit.SECONDS);
                                //设置连接超时时间
                                builder.connectTimeout(90, TimeUnit.SECONDS);
                                //设置写的超时时间
                                builder.writeTimeout(90, TimeUnit.SECONDS);

                                OkHttpClient okHttpClient = builder.build();

                                Response response = okHttpClient.newCall(request).execute();

                                ResponseBody responseBody = response.body();
                                // A non-success status or a null body skips the write, so that
                                // gift is tried again on the next preload.
                                if (response.isSuccessful() && null != responseBody) {
                                    // The whole animation is read into memory before writing, so
                                    // memory use grows with the file size. Only a successful
                                    // response is saved.
                                    byte[] bytes = responseBody.bytes();
                                    // 生成缓存
                                    saveBytesToFile(bytes, name);
                                }
                            }
                        }
                        // The value is fixed, so subscribers learn only that the walk finished
                        // without throwing.
                        return "success";
                    }
                });
    }

    /**将字节数组保存为文件
     * @param b 文件内容
     * @param name 文件名
     */
    private static void saveBytesToFile(byte[] b, String name) {
        FileOutputStream outStream = null;
        BufferedOutputStream bufout = null;
        File file = new File(AppDirectory.getGiftDir(App.getInstance()), name);
        try {
            // Deleting first and creating anew makes the write start from an empty file. Any
            // exception is printed and swallowed, so preloadGifts never learns that a write
            // failed.
            if (file.exists())
                file.delete();
            file.createNewFile();

            outStream = new FileOutputStream(file);
            bufout = new BufferedOutputStream(outStream);
            bufout.write(b);
            bufout.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Each close sits in its own try, so a failure closing one stream still lets the other
            // be closed.
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bufout != null) {
                try {
                    bufout.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
