package com.belrevel.common.pictureselector.model;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.belrevel.common.pictureselector.config.PictureMimeType;
import com.belrevel.common.pictureselector.entity.LocalMedia;
import com.belrevel.common.pictureselector.entity.LocalMediaFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Reads the device's media store: images, videos, both, or audio, newest first. The result is one
 * folder with everything followed by one folder per directory.
 */
public class LocalMediaLoader {

    /**
     * The order matters: query reads column 0 as the path and column 1 as the MIME type.
     */
    private static final String[] PROJECTION = {
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.MIME_TYPE,
    };

    private final Activity activity;
    private final int type;
    private final boolean isGif;
    private final long videoMaxS;
    private final long videoMinS;

    /**
     * videoMaxS and videoMinS are in seconds; 0 or less means no bound on that side.
     */
    public LocalMediaLoader(Activity activity, int type, boolean isGif, long videoMaxS, long videoMinS) {
        this.activity = activity;
        this.type = type;
        this.isGif = isGif;
        this.videoMaxS = videoMaxS;
        this.videoMinS = videoMinS;
    }

    /**
     * Queries off the main thread; the listener is called on the main thread.
     */
    public void loadAllMedia(final LocalMediaLoadListener listener) {
        // fromCallable emits one list or an error, and the error path reports an empty list, so
        // the listener gets exactly one call either way.
        Observable.fromCallable(new Callable<List<LocalMediaFolder>>() {
            @Override
            public List<LocalMediaFolder> call() {
                return query();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<LocalMediaFolder>>() {
                    @Override
                    public void accept(List<LocalMediaFolder> folders) {
                        listener.loadComplete(folders);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                        listener.loadComplete(new ArrayList<LocalMediaFolder>());
                    }
                });
    }

    private List<LocalMediaFolder> query() {
        Uri uri;
        // Entries of zero size are always left out, for audio too.
        StringBuilder selection = new StringBuilder(MediaStore.MediaColumns.SIZE + ">0");
        List<String> args = new ArrayList<>();
        // Audio is filtered only by size, with no type, GIF or duration clause.
        if (type == PictureMimeType.TYPE_AUDIO) {
            uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        } else {
            uri = MediaStore.Files.getContentUri("external");
            // Each "?" here must match an entry added to args below, in the same order: image
            // type, GIF MIME type, video type, min, max. For example, TYPE_ALL without GIF and
            // with a 3 to 60 s range gives [image, "image/gif", video, "3000", "60000"].
            String image = MediaStore.Files.FileColumns.MEDIA_TYPE + "=?";
            if (!isGif) {
                image = "(" + image + " AND " + MediaStore.MediaColumns.MIME_TYPE + "!=?)";
            }
            String video = "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" + durationSelection() + ")";
            if (type == PictureMimeType.TYPE_IMAGE || type == PictureMimeType.TYPE_ALL) {
                args.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE));
                if (!isGif) {
                    args.add("image/gif");
                }
            }
            if (type == PictureMimeType.TYPE_VIDEO || type == PictureMimeType.TYPE_ALL) {
                args.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO));
                if (videoMinS > 0) {
                    // DURATION is stored in milliseconds, so seconds are multiplied by 1000: 3 s
                    // becomes "3000".
                    args.add(String.valueOf(videoMinS * 1000));
                }
                if (videoMaxS > 0) {
                    args.add(String.valueOf(videoMaxS * 1000));
                }
            }
            if (type == PictureMimeType.TYPE_ALL) {
                selection.append(" AND (").append(image).append(" OR ").append(video).append(")");
            } else if (type == PictureMimeType.TYPE_VIDEO) {
                selection.append(" AND ").append(video);
            } else {
                selection.append(" AND ").append(image);
            }
        }

        LocalMediaFolder all = new LocalMediaFolder(null);
        // A LinkedHashMap keeps folders in order of first appearance, and because rows come newest
        // first, that is the order of each folder's newest item.
        Map<String, LocalMediaFolder> folders = new LinkedHashMap<>();
        Cursor cursor = activity.getContentResolver().query(uri, PROJECTION, selection.toString(),
                args.toArray(new String[0]), MediaStore.MediaColumns.DATE_ADDED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    // Rows without a file path are skipped.
                    if (path == null) {
                        continue;
                    }
                    LocalMedia media = new LocalMedia(path, cursor.getString(1));
                    // The same LocalMedia object is shared by the all-media folder and its
                    // directory folder.
                    all.getImages().add(media);
                    String dir = new File(path).getParent();
                    LocalMediaFolder folder = folders.get(dir);
                    if (folder == null) {
                        folder = new LocalMediaFolder(new File(dir).getName());
                        folders.put(dir, folder);
                    }
                    folder.getImages().add(media);
                }
            } finally {
                cursor.close();
            }
        }
        List<LocalMediaFolder> result = new ArrayList<>();
        // When nothing matched, the result is empty rather than a lone empty all-media folder.
        if (!all.getImages().isEmpty()) {
            result.add(all);
            result.addAll(folders.values());
        }
        return result;
    }

    /**
     * These clauses are appended inside the video clause; their placeholders are filled min first,
     * then max, matching the args order.
     */
    private String durationSelection() {
        String s = "";
        if (videoMinS > 0) {
            s += " AND " + MediaStore.Video.VideoColumns.DURATION + ">=?";
        }
        if (videoMaxS > 0) {
            s += " AND " + MediaStore.Video.VideoColumns.DURATION + "<=?";
        }
        return s;
    }

    public interface LocalMediaLoadListener {
        void loadComplete(List<LocalMediaFolder> folders);
    }
}
