/*
 * Shows an image chat message as a thumbnail. bindMessage reads the local file of the message's
 * first element and decodes it in two passes: the first reads only the size, the second decodes
 * pixels at a sample size that fits a 198-pixel box. The bitmap is then turned to match the file's
 * EXIF orientation and set on the view that initViews looked up, so initViews must run before
 * bindMessage.
 */
package com.belrevel.surelive;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.imsdk.TIMImageElem;
import com.belrevel.surelive.app.chat.model.Message;
import com.belrevel.surelive.app.widget.MsgThumbImageView;

import java.io.IOException;

@SuppressLint("ViewConstructor")
public class ChatPictureItem extends BaseMessageHolder {


    /**
     * 消息图片预览控件
     */
    private MsgThumbImageView thumbView;

    public ChatPictureItem(Context context, Message message, FrameLayout backgroundView) {
        super(context, message, backgroundView);
    }

    @Override
    protected void initViews(View view) {
        thumbView = (MsgThumbImageView) view.findViewById(R.id.message_item_thumb_thumbnail);
    }

    @Override
    protected void bindMessage(Message message) {
        // Only element 0 is read, and the cast throws ClassCastException if that element is not an
        // image element.
        TIMImageElem files = (TIMImageElem) message.getMessage().getElement(0);
        //本地文件路径
        Bitmap userBitmap = loadScaledBitmap(files.getPath());
        // Gets null when the file cannot be decoded or its EXIF data cannot be read.
        thumbView.setImageBitmap(userBitmap);
    }

    private Bitmap loadScaledBitmap(String filePath) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        int actualWidth = options.outWidth;
        int actualHeight = options.outHeight;

        int desiredWidth = 198;
        int desiredHeight = 198;
        // The longer side keeps 198 and the shorter side is scaled by the aspect ratio; square
        // images take the else branch. Example: 4000x3000 gives a target of 198x148, since
        // 198*3000/4000 = 148.
        if (actualWidth > actualHeight) {
            //barrel
            desiredHeight = desiredHeight * actualHeight / actualWidth;
        } else {
            //tower
            desiredWidth = desiredWidth * actualWidth / actualHeight;
        }
        int scaleSize = 1;

        if (actualHeight > desiredHeight
                || actualWidth > desiredWidth) {
            int halfActualHeight = actualHeight / 2;
            int halfActualWidth = actualWidth / 2;


            // Doubles the sample size while half of each side, divided by it, still exceeds its
            // target, so the decoded image stays above the box. For 4000x3000 the halves are
            // 2000x1500; at 8 the check is 250 > 198 and 187 > 148, so it doubles to 16; then 93 >
            // 148 fails, and decoding at 16 gives about 250x187.
            while ((halfActualHeight / scaleSize) > desiredHeight
                    && (halfActualWidth / scaleSize) > desiredWidth) {
                scaleSize = scaleSize * 2;
            }
        }

        try {
            options.inSampleSize = scaleSize;
            // The same options object is reused, so bounds-only decoding must be switched off here
            // or this decode returns no pixels.
            options.inJustDecodeBounds = false;

            Matrix m = new Matrix();
            // Rotations of 90, 180 and 270 are applied; other EXIF orientations leave the bitmap
            // as decoded.
            Bitmap sourceBitmap = BitmapFactory.decodeFile(filePath, options);
            if (sourceBitmap == null) {
                return null;
            }
//get the orientation from the exif interface
            ExifInterface exif = new ExifInterface(filePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_180:
                    m.postRotate(180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    m.postRotate(90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    m.postRotate(270);
                    break;
            }
            // For other orientations the matrix stays identity and the copy keeps the decoded
            // size; a 90 or 270 rotation swaps width and height.
            return Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), m, true);
        } catch (IOException e) {
            return null;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.chat_message_item_picture;
    }
}
