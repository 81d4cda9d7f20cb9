/*
 * Shows a list dialog of four share targets. Picking one captures the window's decor view into a
 * JPEG in the cache and hands the file to ShareManager for that target. The capture runs at pick
 * time, and nothing is shared when the view has no size or writing fails.
 */
package com.belrevel.surelive;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The level page's share menu: the page, as an image, goes to a WeChat chat, WeChat Moments, QQ
 * or Qzone.
 */
public class PopupDialog {
    private final Activity activity;
    private final ListDialog dialog;

    public PopupDialog(Activity activity) {
        this.activity = activity;
        dialog = new ListDialog(activity);
        // The order of these labels must match the case numbers in share.
        dialog.setItems(new String[]{"\u5fae\u4fe1\u597d\u53cb", "\u670b\u53cb\u5708", "QQ", "QQ\u7a7a\u95f4"});
        dialog.setListener((view, position) -> share(position));
    }

    public void show() {
        dialog.show();
    }

    private void share(int channel) {
        File file = capturePage();
        if (file == null) {
            return;
        }
        ShareManager manager = new ShareManager(activity, false);
        switch (channel) {
            case 0:
                manager.shareImageToSession(file);
                break;
            case 1:
                manager.shareImageToTimeline(file);
                break;
            case 2:
                manager.shareImageToQQ(file);
                break;
            // Index 3, and any other index, goes to Qzone.
            default:
                manager.shareImageToQzone(file);
                break;
        }
    }

    private File capturePage() {
        View page = activity.getWindow().getDecorView();
        // A view that is not yet laid out has zero size, and createBitmap rejects a zero
        // dimension.
        if (page.getWidth() == 0 || page.getHeight() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(bitmap));
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        // The file name is the same each time, so a new capture overwrites the previous one.
        File file = new File(dir, "level_share.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (IOException e) {
            return null;
        } finally {
            // The bitmap is recycled on success and on failure alike, after the JPEG has been
            // written.
            bitmap.recycle();
        }
    }
}
