/*
 * Builds a group avatar and registers it with the server. The code downloads up to nine member
 * avatars and crops each to a circle. It lays them out on a 324x324 light-gray canvas in a pattern
 * chosen by member count, saves the result as a PNG, and uploads it. Only after the upload
 * callback succeeds does it send a group request marked as carrying a logo. The whole chain is
 * cold and subscribes on the io scheduler, so the blocking downloads and disk writes run off the
 * caller's thread when it is subscribed. Any exception from composing, saving or uploading reaches
 * the subscriber through onError.
 */
package com.belrevel.surelive;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.http.mars.net.RequestUtils;
import com.belrevel.surelive.mvp.model.entity.UploadEntity;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class GroupAvatarUploader {
    /**
     * The same fileId serves as the upload's fileId and, later, as the group id in the request, so
     * the caller must pass the group's id here.
     */
    public static Observable<JsonResultModel<Object>> uploadGroupHeadImage(final String fileId, final List<UserBaseVo> user_base){
        return Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(final ObservableEmitter<File> emitter) throws Exception {
                // Nothing is emitted if the subscriber has already disposed. In that case the
                // chain neither completes nor errors.
                if (emitter == null || emitter.isDisposed()) {
                    return;
                }
                // Downloads every avatar synchronously on this thread. An empty or null member
                // list throws here, and Observable.create routes that exception to onError.
                Bitmap bitmap = composeGroupAvatar(user_base);
                // The temporary path is fixed, so each call deletes and overwrites the image left
                // by the previous call.
                String path = FileUtil.getAppPath() + "group_head_image_temp_file.png";
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                }
                FileUtil.saveBitmap(bitmap, path);
                // The signed string is fixed as fileId, then logoType, then userId, in that order.
                // The app key is appended before hashing, so the server must rebuild it exactly
                // the same way for the MD5 to match.
                String params = "fileId=" + fileId + "&" + "logoType=groupHeadImage&userId=" + AppPrefs.getUid();
                String signature = Md5Utils.md5Hex(params + EnvironmentConfig.getAppKey());
                final String tempPath = path;
                UploadEntity uploadEntity = new UploadEntity("groupHeadImage", fileId, signature, tempPath);
                List<UploadEntity> uploadEntities = new ArrayList<>();
                uploadEntities.add(uploadEntity);
                FileUploader fileUploaderHandler = new FileUploader();
                fileUploaderHandler.uploadAll(uploadEntities, new UploadCallback() {
                    @Override
                    public void onResult(JsonResultModel<String> result3) {
                        Logger.e("uploadGroupIcon-------------------------->" + result3.getData());
                        File file = new File(tempPath);
                        emitter.onNext(file);
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(Exception e) {
                        // Upload failures end the chain here, and the group request is never sent.
                        emitter.onError(e);
                    }

                    @Override
                    public void onProgress(Integer progress, long cursor) {

                    }
                });
            }
        }).flatMap(new Function<File, ObservableSource<JsonResultModel<Object>>>() {
            @Override
            public ObservableSource<JsonResultModel<Object>> apply(File file) throws Exception {
                GroupProto.GroupRequest.Builder builder = GroupProto.GroupRequest.newBuilder();
                builder.setGroupId(fileId);
                builder.setLogo(true);
                return RequestUtils.get(builder.build());
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Returns a new 324x324 ARGB bitmap. Each avatar is drawn from its full photo x photo source
     * into a destination rectangle of the same size, so no scaling happens at draw time. Counts 1
     * through 8 each have their own layout, and any larger count uses the 3x3 grid, which draws
     * only the first nine members.
     */
    private static Bitmap composeGroupAvatar(List<UserBaseVo> user_base) throws Exception{
        if (user_base == null || user_base.size() == 0 ) {
            throw new NullPointerException("user_base is null or user_base is size==0");
        }
        int bitmapWidth = 324;
        int bitmapHeight = 324;
        Bitmap convertBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        // The light-gray fill is what shows through the transparent corners of each circular
        // avatar.
        convertBitmap.eraseColor(Color.parseColor("#F0F0F0"));
        android.graphics.Paint paint = new android.graphics.Paint();
        paint.setARGB(100, 240, 240, 240);
        Canvas canvas = new Canvas(convertBitmap);
        int avatarSize = user_base.size();
        if (avatarSize == 1) {
            // One avatar of 192 px, centered: (324 - 192) / 2 = 66 on both axes.
            int photo = 192;
            Rect src1 = new Rect(0, 0, photo, photo);
            int start = 66;
            Rect dst1 = new Rect(start, start, start + photo, start + photo);
            Bitmap avatarBitmap1 = loadCircleAvatar(user_base.get(0), photo);
            canvas.drawBitmap(avatarBitmap1,src1,dst1, null);
            avatarBitmap1.recycle();
        } else if (avatarSize == 2) {
            // Two 162 px avatars side by side fill the full width, 162 * 2 = 324. They are
            // centered vertically at (324 - 162) / 2 = 78.
            int photo = 162;
            Rect src1 = new Rect(0, 0, photo, photo);
            int start = 78;
            Rect dst1 = new Rect(0, start, photo, start + photo);
            Rect dst2 = new Rect(photo, start, photo + photo, start + photo);
            Bitmap avatarBitmap1 = loadCircleAvatar(user_base.get(0), photo);
            Bitmap avatarBitmap2 = loadCircleAvatar(user_base.get(1), photo);
            canvas.drawBitmap(avatarBitmap1,src1,dst1, null);
            canvas.drawBitmap(avatarBitmap2,src1,dst2, null);
            avatarBitmap1.recycle();
            avatarBitmap2.recycle();
        } else if (avatarSize == 3) {
            // Three 144 px avatars. The top one is centered at x (324 - 144) / 2 = 90. The bottom
            // pair starts at y 132, overlapping the top one's box by 12 px. The pair's boxes span
            // 18 to 162 and 162 to 306, so they just touch.
            int photo = 144;
            Rect src1 = new Rect(0, 0, photo, photo);
            Rect dst1 = new Rect(90, 0, 90 + photo, photo);
            Rect dst2 = new Rect(18, 132, 18 + photo, 132 + photo);
            Rect dst3 = new Rect(162, 132, 162 + photo, 132 + photo);
            Bitmap avatarBitmap1 = loadCircleAvatar(user_base.get(0), photo);
            Bitmap avatarBitmap2 = loadCircleAvatar(user_base.get(1), photo);
            Bitmap avatarBitmap3 = loadCircleAvatar(user_base.get(2), photo);
            canvas.drawBitmap(avatarBitmap1,src1,dst1, null);
            canvas.drawBitmap(avatarBitmap2,src1,dst2, null);
            canvas.drawBitmap(avatarBitmap3,src1,dst3, null);
            avatarBitmap1.recycle();
            avatarBitmap2.recycle();
            avatarBitmap3.recycle();
        } else if (avatarSize == 4) {
            // A 2x2 grid of 138 px avatars at offsets 30 and 162. Since 30 + 138 = 168,
            // neighbouring boxes overlap by 6 px, and the circular crop keeps the visible overlap
            // small.
            int photo = 138;
            Rect src1 = new Rect(0, 0, photo, photo);
            int start = 30;
            Rect dst1 = new Rect(start, start, start + photo, start + photo);
            Rect dst2 = new Rect(162, start, 162 + photo, start + photo);
            Rect dst3 = new Rect(start, 162, start + photo, 162 + photo);
            Rect dst4 = new Rect(162, 162, 162 + photo, 162 + photo);
            Bitmap avatarBitmap1 = loadCircleAvatar(user_base.get(0), photo);
            Bitmap avatarBitmap2 = loadCircleAvatar(user_base.get(1), photo);
            Bitmap avatarBitmap3 = loadCircleAvatar(user_base.get(2), photo);
            Bitmap avatarBitmap4 = loadCircleAvatar(user_base.get(3), photo);
            canvas.drawBitmap(avatarBitmap1,src1,dst1, null);
            canvas.drawBitmap(avatarBitmap2,src1,dst2, null);
            canvas.drawBitmap(avatarBitmap3,src1,dst3, null);
            canvas.drawBitmap(avatarBitmap4,src1,dst4, null);
            avatarBitmap1.recycle();
            avatarBitmap2.recycle();
            avatarBitmap3.recycle();
            avatarBitmap4.recycle();
        } else if (avatarSize == 5) {
            // Five 120 px avatars. The top one is centered at x 102. The middle row spans the full
            // width, 0 to 120 and 204 to 324. The bottom pair at x 42 and 162 touches in the
            // middle and ends at y 306.
            int photo = 120;
            Rect src1 = new Rect(0, 0, photo, photo);
            Rect dst1 = new Rect(102, 0, 102 + photo, photo);
            Rect dst2 = new Rect(0, 72, photo, 72 + photo);
            Rect dst3 = new Rect(204, 72, 204 + photo, 72 + photo);
            Rect dst4 = new Rect(42, 186, 42 + photo, 186 + photo);
            Rect dst5 = new Rect(162, 186, 162 + photo, 186 + photo);
            Bitmap avatarBitmap1 = loadCircleAvatar(user_base.get(0), photo);
            Bitmap avatarBitmap2 = loadCircleAvatar(user_base.get(1), photo);
            Bitmap avatarBitmap3 = loadCircleAvatar(user_base.get(2), photo);
            Bitmap avatarBitmap4 = loadCircleAvatar(user_base.get(3), photo);
            Bitmap avatarBitmap5 = loadCircleAvatar(user_base.get(4), photo);
            canvas.drawBitmap(avatarBitmap1,src1,dst1, null);
            canvas.drawBitmap(avatarBitmap2,src1,dst2, null);
            canvas.drawBitmap(avatarBitmap3,src1,dst3, null);
            canvas.drawBitmap(avatarBitmap4,src1,dst4, null);
            canvas.drawBitmap(avatarBitmap5,src1,dst5, null);
            avatarBitmap1.recycle();
            avatarBitmap2.recycle();
            avatarBitmap3.recycle();
            avatarBitmap4.recycle();
            avatarBitmap5.recycle();
        } else if (avatarSize == 6) {
            // Six 108 px avatars in a ring. The top and bottom ones are centered at x (324 - 108)
            // / 2 = 108, at y 0 and y 216, the bottom reaching 324. The sides sit at x 12 and 198,
            // at y 54 and 162.
            int photo = 108;
            Rect src1 = new Rect(0, 0, photo, photo);
            Rect dst1 = new Rect(108, 0, 108 + photo, photo);
            Rect dst2 = new Rect(12, 54, 12 + photo, 54 + photo);
            Rect dst3 = new Rect(198, 54, 198 + photo, 54 + photo);
            Rect dst4 = new Rect(12, 162, 12 + photo, 162 + photo);
            Rect dst5 = new Rect(198, 162, 198 + photo, 162 + photo);
            Rect dst6 = new Rect(108, 216, 108 + photo, 216 + photo);
            Bitmap avatarBitmap1 = loadCircleAvatar(user_base.get(0), photo);
            Bitmap avatarBitmap2 = loadCircleAvatar(user_base.get(1), photo);
            Bitmap avatarBitmap3 = loadCircleAvatar(user_base.get(2), photo);
            Bitmap avatarBitmap4 = loadCircleAvatar(user_base.get(3), photo);
            Bitmap avatarBitmap5 = loadCircleAvatar(user_base.get(4), photo);
            Bitmap avatarBitmap6 = loadCircleAvatar(user_base.get(5), photo);
            canvas.drawBitmap(avatarBitmap1,src1,dst1, null);
            canvas.drawBitmap(avatarBitmap2,src1,dst2, null);
            canvas.drawBitmap(avatarBitmap3,src1,dst3, null);
            canvas.drawBitmap(avatarBitmap4,src1,dst4, null);
            canvas.drawBitmap(avatarBitmap5,src1,dst5, null);
            canvas.drawBitmap(avatarBitmap6,src1,dst6, null);
            avatarBitmap1.recycle();
            avatarBitmap2.recycle();
            avatarBitmap3.recycle();
            avatarBitmap4.recycle();
            avatarBitmap5.recycle();
            avatarBitmap6.recycle();
        } else if (avatarSize == 7) {
            // Seven avatars reuse the six-avatar ring and add a seventh at the center (108, 108).
            // Because it is drawn last, it stays on top wherever it overlaps the ring.
            int photo = 108;
            Rect src1 = new Rect(0, 0, photo, photo);
            Rect dst1 = new Rect(108, 0, 108 + photo, photo);
            Rect dst2 = new Rect(12, 54, 12 + photo, 54 + photo);
            Rect dst3 = new Rect(198, 54, 198 + photo, 54 + photo);
            Rect dst4 = new Rect(12, 162, 12 + photo, 162 + photo);
            Rect dst5 = new Rect(198, 162, 198 + photo, 162 + photo);
            Rect dst6 = new Rect(108, 216, 108 + photo, 216 + photo);
            Rect dst7 = new Rect(108, 108, 108 + photo, 108 + photo);
            Bitmap avatarBitmap1 = loadCircleAvatar(user_base.get(0), photo);
            Bitmap avatarBitmap2 = loadCircleAvatar(user_base.get(1), photo);
            Bitmap avatarBitmap3 = loadCircleAvatar(user_base.get(2), photo);
            Bitmap avatarBitmap4 = loadCircleAvatar(user_base.get(3), photo);
            Bitmap avatarBitmap5 = loadCircleAvatar(user_base.get(4), photo);
            Bitmap avatarBitmap6 = loadCircleAvatar(user_base.get(5), photo);
            Bitmap avatarBitmap7 = loadCircleAvatar(user_base.get(6), photo);
            canvas.drawBitmap(avatarBitmap1,src1,dst1, null);
            canvas.drawBitmap(avatarBitmap2,src1,dst2, null);
            canvas.drawBitmap(avatarBitmap3,src1,dst3, null);
            canvas.drawBitmap(avatarBitmap4,src1,dst4, null);
            canvas.drawBitmap(avatarBitmap5,src1,dst5, null);
            canvas.drawBitmap(avatarBitmap6,src1,dst6, null);
            canvas.drawBitmap(avatarBitmap7,src1,dst7, null);
            avatarBitmap1.recycle();
            avatarBitmap2.recycle();
            avatarBitmap3.recycle();
            avatarBitmap4.recycle();
            avatarBitmap5.recycle();
            avatarBitmap6.recycle();
            avatarBitmap7.recycle();
        } else if (avatarSize == 8) {
            // Eight 90 px avatars. A top pair at x 72 and 162 touches at 162, the canvas's
            // midline. Below it are two rows of three at x 24, 114 and 204, a 90 px pitch so
            // neighbours touch, at y 96 and 186.
            int photo = 90;
            Rect src1 = new Rect(0, 0, photo, photo);
            Rect dst1 = new Rect(72, 12, 72 + photo, 12 + photo);
            Rect dst2 = new Rect(162, 12, 162 + photo, 12 + photo);
            Rect dst3 = new Rect(24, 96, 24 + photo, 96 + photo);
            Rect dst4 = new Rect(114, 96, 114 + photo, 96 + photo);
            Rect dst5 = new Rect(204, 96, 204 + photo, 96 + photo);
            Rect dst6 = new Rect(24, 186, 24 + photo, 186 + photo);
            Rect dst7 = new Rect(114, 186, 114 + photo, 186 + photo);
            Rect dst8 = new Rect(204, 186, 204 + photo, 186 + photo);
            Bitmap avatarBitmap1 = loadCircleAvatar(user_base.get(0), photo);
            Bitmap avatarBitmap2 = loadCircleAvatar(user_base.get(1), photo);
            Bitmap avatarBitmap3 = loadCircleAvatar(user_base.get(2), photo);
            Bitmap avatarBitmap4 = loadCircleAvatar(user_base.get(3), photo);
            Bitmap avatarBitmap5 = loadCircleAvatar(user_base.get(4), photo);
            Bitmap avatarBitmap6 = loadCircleAvatar(user_base.get(5), photo);
            Bitmap avatarBitmap7 = loadCircleAvatar(user_base.get(6), photo);
            Bitmap avatarBitmap8 = loadCircleAvatar(user_base.get(7), photo);
            canvas.drawBitmap(avatarBitmap1,src1,dst1, null);
            canvas.drawBitmap(avatarBitmap2,src1,dst2, null);
            canvas.drawBitmap(avatarBitmap3,src1,dst3, null);
            canvas.drawBitmap(avatarBitmap4,src1,dst4, null);
            canvas.drawBitmap(avatarBitmap5,src1,dst5, null);
            canvas.drawBitmap(avatarBitmap6,src1,dst6, null);
            canvas.drawBitmap(avatarBitmap7,src1,dst7, null);
            canvas.drawBitmap(avatarBitmap8,src1,dst8, null);
            avatarBitmap1.recycle();
            avatarBitmap2.recycle();
            avatarBitmap3.recycle();
            avatarBitmap4.recycle();
            avatarBitmap5.recycle();
            avatarBitmap6.recycle();
            avatarBitmap7.recycle();
            avatarBitmap8.recycle();
        } else {
            // Nine or more members: a 3x3 grid of 84 px avatars at 36, 120 and 204 on each axis,
            // leaving 36 px margins (204 + 84 = 288). Members after the ninth are not drawn.
            int photo = 84;
            Rect src1 = new Rect(0, 0, photo, photo);
            int start = 36;
            Rect dst1 = new Rect(start, start, start + photo, start + photo);
            Rect dst2 = new Rect(120, 36, 120 + photo, start + photo);
            Rect dst3 = new Rect(204, 36, 204 + photo, start + photo);
            Rect dst4 = new Rect(start, 120, start + photo, 120 + photo);
            Rect dst5 = new Rect(120, 120, 120 + photo, 120 + photo);
            Rect dst6 = new Rect(204, 120, 204 + photo, 120 + photo);
            Rect dst7 = new Rect(start, 204, start + photo, 204 + photo);
            Rect dst8 = new Rect(120, 204, 120 + photo, 204 + photo);
            Rect dst9 = new Rect(204, 204, 204 + photo, 204 + photo);
            Bitmap avatarBitmap1 = loadCircleAvatar(user_base.get(0), photo);
            Bitmap avatarBitmap2 = loadCircleAvatar(user_base.get(1), photo);
            Bitmap avatarBitmap3 = loadCircleAvatar(user_base.get(2), photo);
            Bitmap avatarBitmap4 = loadCircleAvatar(user_base.get(3), photo);
            Bitmap avatarBitmap5 = loadCircleAvatar(user_base.get(4), photo);
            Bitmap avatarBitmap6 = loadCircleAvatar(user_base.get(5), photo);
            Bitmap avatarBitmap7 = loadCircleAvatar(user_base.get(6), photo);
            Bitmap avatarBitmap8 = loadCircleAvatar(user_base.get(7), photo);
            Bitmap avatarBitmap9 = loadCircleAvatar(user_base.get(8), photo);
            canvas.drawBitmap(avatarBitmap1,src1,dst1, null);
            canvas.drawBitmap(avatarBitmap2,src1,dst2, null);
            canvas.drawBitmap(avatarBitmap3,src1,dst3, null);
            canvas.drawBitmap(avatarBitmap4,src1,dst4, null);
            canvas.drawBitmap(avatarBitmap5,src1,dst5, null);
            canvas.drawBitmap(avatarBitmap6,src1,dst6, null);
            canvas.drawBitmap(avatarBitmap7,src1,dst7, null);
            canvas.drawBitmap(avatarBitmap8,src1,dst8, null);
            canvas.drawBitmap(avatarBitmap9,src1,dst9, null);
            // Drawing has already copied the pixels onto the canvas bitmap, so the source bitmaps
            // can be recycled here. Only convertBitmap is returned.
            avatarBitmap1.recycle();
            avatarBitmap2.recycle();
            avatarBitmap3.recycle();
            avatarBitmap4.recycle();
            avatarBitmap5.recycle();
            avatarBitmap6.recycle();
            avatarBitmap7.recycle();
            avatarBitmap8.recycle();
            avatarBitmap9.recycle();
        }
        return convertBitmap;
    }

    /**
     * Synchronously downloads one avatar with a 90-second timeout client. It returns a
     * circle-cropped bitmap of exactly photo x photo, or a blank one of that size when the
     * body cannot be decoded.
     */
    private static Bitmap loadCircleAvatar(UserBaseVo user_base,int photo) throws Exception {
        // Each call builds its own client and blocks until the download finishes. A group of nine
        // therefore makes nine sequential requests, each allowed up to 90 s.
        String headUrl = ImageUrls.getLogoUrl(user_base);
        Logger.e("-----------------headUrl--->" + headUrl);
        Request request = new Request.Builder().url(headUrl).build();
        OkHttpClient client = RetrofitFactory.createTimeoutClient(90);
        Response response = client.newCall(request).execute();
        // The whole body is read into memory before decoding.
        byte[] bytes = response.body().bytes();
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0,
                bytes.length);
        if (bitmap == null) {
            // A new ARGB_8888 bitmap starts fully transparent, so a failed avatar shows as an
            // empty spot of gray background.
            return Bitmap.createBitmap(photo, photo, Bitmap.Config.ARGB_8888);
        }
        BitmapPool bitmapPool = Glide.get(App.getAppContext()).getBitmapPool();
        // Center-crop first scales the image to fill photo x photo and trims the excess, so the
        // circle is cut from an undistorted square. The pool lets Glide reuse bitmaps across these
        // steps.
        bitmap = TransformationUtils.centerCrop(bitmapPool, bitmap, photo, photo);
        bitmap = TransformationUtils.circleCrop(bitmapPool, bitmap, photo, photo);
        return bitmap;
    }
}
