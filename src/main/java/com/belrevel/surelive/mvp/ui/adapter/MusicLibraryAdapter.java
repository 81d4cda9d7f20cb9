/*
 * Lists library songs and downloads them on demand into a shared music directory, saving each one
 * under its name plus .mp3. Tapping a row or its icon plays an existing file through the listener
 * and marks that row selected. Otherwise it swaps the icon for a progress ring, records the name
 * in downloadingNames and starts downloadMusic on an io thread. The download callback moves
 * updates to the main thread, and on completion or error removes the name and redraws all rows, so
 * each one rebinds from the file system and the set.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.common.http.download.DownHelper;
import com.belrevel.common.http.download.DownloadCallBack;
import com.belrevel.surelive.AudioEngineManager;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.FileUtil;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.R;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.app.widget.ArcProgress;
import com.belrevel.surelive.mvp.model.entity.staticentity.MusicList;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class MusicLibraryAdapter extends BaseQuickAdapter {
    /**
     * Read once when the class loads, and shared by every instance.
     */
    private static String musicDir = FileUtil.getDownMusicPath();
    /**
     * -1 means no row is selected; any other value is compared with each row's layout position.
     */
    private int selectedPosition = -1;
    private OnMusicPlayListener onPlayListener;
    /**
     * Names of the songs being downloaded, so a rebind keeps their progress ring.
     */
    private Set<String> downloadingNames = new HashSet<>();

    public MusicLibraryAdapter() {
        super(R.layout.item_music_liabrary, new ArrayList<>());
    }

    /**
     * Redraws every row so the old selection clears and the new one shows.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder holder, Object o) {
        bindItem(holder, (MusicList) o);
    }

    protected void bindItem(BaseViewHolder holder, MusicList item) {
        holder.setText(R.id.tv_music_name, item.getMusicName())
                .setText(R.id.tv_singer_and_size, item.getSingerName() + " " + item.getFileSize())
                .setText(R.id.tv_uploader, "上传者:" + StringUtils.nullToEmpty(item.getUploaderName()));

        //音乐文件本地字段
        File file = new File(musicDir, item.getMusicName() + ".mp3");

        ImageView typeIcon = holder.getView(R.id.iv_type);
        ArcProgress arcProgress = holder.getView(R.id.count_down_progress);

        //是否播放中自己播放的音乐显示播放状态
        int roomMusicState = AudioEngineManager.getInstance().getMusicState();
        String mPlayingMusicPath = AudioEngineManager.getCurrentMusicPath();
        ImageView isLiving = holder.getView(R.id.iv_is_living);
        // State 2 with a playing path equal to this row's file starts the indicator; any other
        // case stops and hides it.
        if (roomMusicState == 2 && StringUtils.isNotEmpty(mPlayingMusicPath) && mPlayingMusicPath.equals(file.getAbsolutePath())) {
            ((AnimationDrawable) isLiving.getBackground()).start();
            isLiving.setVisibility(View.VISIBLE);
        } else {
            ((AnimationDrawable) isLiving.getBackground()).stop();
            isLiving.setVisibility(View.INVISIBLE);
        }

        //勾勾
        typeIcon.setSelected(selectedPosition == holder.getLayoutPosition());

        // The file check repeats on every bind, so a finished download shows the done icon once
        // rows are redrawn.
        if (FileUtil.fileExists(file)) {
            typeIcon.setImageResource(com.belrevel.surelive.R.mipmap.icon_down_finish);
        } else {
            typeIcon.setImageResource(com.belrevel.surelive.R.mipmap.icon_download_music);
        }
        // Keyed by song name, so two songs with the same name share one ring state as well as one
        // local file.
        boolean downloading = downloadingNames.contains(item.getMusicName());
        typeIcon.setVisibility(downloading ? View.INVISIBLE : View.VISIBLE);
        arcProgress.setVisibility(downloading ? View.VISIBLE : View.GONE);

        RelativeLayout rlItem = (RelativeLayout) holder.getView(R.id.rl_item);
        //音乐文件
        typeIcon.setOnClickListener(v -> {
            // Existence is checked at click time, not at bind time.
            if (FileUtil.fileExists(file)) {
                setSelectedPosition(holder.getLayoutPosition());
                if (null != onPlayListener) {
                    onPlayListener.onPlay(item, file);
                }
            } else {
                typeIcon.setVisibility(View.INVISIBLE);
                arcProgress.setVisibility(View.VISIBLE);
                // The name is added before the download starts, so a rebind during the download
                // keeps the ring visible.
                downloadingNames.add(item.getMusicName());
                downloadMusic(item.getDownloadURL(), item.getMusicName(), new DownloadProgressCallback(arcProgress, typeIcon, holder.getLayoutPosition(), item.getMusicName()));
            }
        });

        // Same behavior as the icon click, for taps anywhere on the row.
        rlItem.setOnClickListener(v -> {
            if (FileUtil.fileExists(file)) {
                setSelectedPosition(holder.getLayoutPosition());
                if (null != onPlayListener) {
                    onPlayListener.onPlay(item, file);
                }
            } else {
                typeIcon.setVisibility(View.INVISIBLE);
                arcProgress.setVisibility(View.VISIBLE);
                downloadingNames.add(item.getMusicName());
                downloadMusic(item.getDownloadURL(), item.getMusicName(), new DownloadProgressCallback(arcProgress, typeIcon, holder.getLayoutPosition(), item.getMusicName()));
            }
        });
    }

    /**
     * Holds the ring and icon views from the bind that started the download, plus the song name
     * used to clear downloadingNames.
     */
    class DownloadProgressCallback implements DownloadCallBack {
        private ArcProgress progressView;
        private ImageView iconView;
        private int position;
        private String music;

        public DownloadProgressCallback(ArcProgress arcProgress, ImageView typeIcon, int position, String music) {
            this.progressView = arcProgress;
            this.iconView = typeIcon;
            this.position = position;
            this.music = music;
        }

        @Override
        public void onProgress(int progress) {
            // The callback can run off the main thread, so the ring update is posted to it.
            Observable.just(progress).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<Integer>() {
                        @Override
                        public void onResult(Integer integer) {
                            progressView.setProgress(progress);
                        }
                    });
        }

        @Override
        public void onCompleted(File path) {
            Observable.just(path).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<File>() {
                        @Override
                        public void onResult(File s) {
                            // Forces the ring to full before hiding it; removing the name and
                            // redrawing then lets rows rebind with the finished icon.
                            progressView.setProgress(100.0F);
                            progressView.setVisibility(View.GONE);
                            iconView.setVisibility(View.VISIBLE);
                            downloadingNames.remove(music);
                            notifyDataSetChanged();
                            Logger.e("---------------------------------onCompleted" + s.getAbsolutePath());
                        }
                    });
        }

        @Override
        public void onError(String error, Throwable e) {
            // A throwable is passed to BaseObserver through an error Observable; with no
            // throwable, a toast is shown on the main thread instead.
            if (e != null) {
                Observable.error(e).subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                    }
                });
            } else {
                Observable.just(error).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<String>() {
                            @Override
                            public void onResult(String s) {
                                ToastUtil.showToastAsync("下载错误！");
                            }
                        });
            }
            // Runs for both kinds of error, so the ring disappears and the song can be tapped
            // again to retry.
            Observable.just(error).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<String>() {
                        @Override
                        public void onResult(String s) {
                            downloadingNames.remove(music);
                            notifyDataSetChanged();
                        }
                    });

        }
    }

    /**
     * 下载音乐
     */
    private void downloadMusic(String url, String music, DownloadCallBack callBack) {
        Logger.e("music-url-----" + url);
        // The map step runs on an io-scheduler thread, so DownHelper's work and the first
        // callbacks happen off the main thread. The File it returns is not used by the subscriber.
        Observable.just(callBack)
                .subscribeOn(Schedulers.io())
                .map(new Function<DownloadCallBack, File>() {
                    @Override
                    public File apply(DownloadCallBack callBack) throws Exception {
                        String map3 = music + ".mp3";
                        File file = new File(musicDir, map3);
                        // A name whose canonical path lies outside musicDir reports an error with
                        // a null throwable. That shows the error toast and clears the ring, and
                        // nothing is downloaded.
                        if (!isInsideDir(musicDir, file)) {
                            callBack.onError(map3, null);
                            return new File("");
                        }
                        DownHelper.getInstance().onHandleIntent(url, file, callBack);
                        return new File("");
                    }
                })
                .subscribe(new BaseObserver<File>() {
                    @Override
                    public void onResult(File file) {

                    }
                });
    }

    /**
     * Resolves both paths canonically: with musicDir /sdcard/music, a song named "../x" resolves
     * to /sdcard/x.mp3 and fails the prefix /sdcard/music/. The trailing separator stops a longer
     * sibling directory from matching, and an IOException counts as outside.
     */
    private static boolean isInsideDir(String dir, File file) {
        try {
            String base = new File(dir, ".").getCanonicalPath();
            String path = file.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return path.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    public void setOnPlayListener(OnMusicPlayListener onPlayListener) {
        this.onPlayListener = onPlayListener;
    }

    public interface OnMusicPlayListener {
        void onPlay(MusicList musicList, File filePath);
    }
}
