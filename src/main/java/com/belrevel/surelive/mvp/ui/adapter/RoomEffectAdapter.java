/*
 * Lists room sound effects, downloading an effect on its first tap and afterwards playing or
 * stopping it through a MusicListener. selectedPosition is the shared state: it marks the row that
 * is playing or downloading, and it drives the highlighted name and the progress arc on each bind.
 * Every change to it redraws the list. A tap on a file not yet on disk selects the row and starts
 * downloadMusic, which runs the download on an io thread and feeds a MusicDownloadCallback. That
 * callback posts progress, completion and errors to the main thread, where completion plays the
 * effect only if the same row is still selected.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belrevel.common.http.download.DownHelper;
import com.belrevel.common.http.download.DownloadCallBack;
import com.belrevel.surelive.R;
import com.belrevel.surelive.app.widget.ArcProgress;
import com.belrevel.surelive.BaseListAdapter;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.FileLogger;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.FileUtil;
import com.belrevel.surelive.ServerUrls;
import com.belrevel.surelive.mvp.model.entity.staticentity.YinXiao;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * 房间音效
 */
public class RoomEffectAdapter extends BaseListAdapter<YinXiao> {
    /**
     * 下载的音频文件 文件夹
     */
    private static String musicDir = FileUtil.getDownMusicPath();

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Every change redraws the whole list, which is how the previously selected row loses its
     * highlight and arc.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * -1 means no row is playing or downloading.
     */
    private int selectedPosition = -1;

    public RoomEffectAdapter(Context context) {
        super(context, R.layout.item_room_bg_music);
    }

    /**
     * Filled by the generated binding class. convert looks its views up from the holder rather
     * than reading these fields.
     */
    @BindView(R.id.tv_music_name)
    TextView tvMusicName;
    @BindView(R.id.iv_down_music)
    ImageView ivDownMusic;

    @Override
    public void convert(final ViewHolder holder, final YinXiao item, final int position) {
        TextView tvMusicName = (TextView) holder.getView(R.id.tv_music_name);
        final ArcProgress progress = (ArcProgress) holder.getView(R.id.progress);

        tvMusicName.setText(item.getName());
        tvMusicName.setSelected(position == getSelectedPosition());

        ImageView ivDownMusic = (ImageView) holder.getView(R.id.iv_down_music);

        // The local name joins the effect id, its file name and a fixed suffix. The same name is
        // handed to downloadMusic, so a finished download is the file this existence check looks
        // for.
        final File musicFile = new File(musicDir, item.getId() + item.getFileName() + "sureYinxiao.mp3");
        // The progress arc is hidden on every bind unless the row is downloading, so a recycled row
        // never shows a leftover arc.
        if(FileUtil.fileExists(musicFile)){
            ivDownMusic.setVisibility(View.GONE);
            progress.setVisibility(View.GONE);
        } else {
            ivDownMusic.setVisibility(View.VISIBLE);
            // For a file not yet on disk, a selected row is a downloading row, so only that row
            // shows the arc.
            progress.setVisibility(position == getSelectedPosition() ? View.VISIBLE : View.GONE);
        }

        //点击音效播放
        tvMusicName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FileUtil.fileExists(musicFile)) {//文件已下载
                    // A tap on the selected, downloaded row stops playback. The selection is
                    // cleared only when a listener is set.
                    if (position == getSelectedPosition()) {//点击当前正播放项，停掉，重置
                        if (listener != null) {
                            listener.onStop(item, musicFile.getAbsolutePath());//停掉音效
                            setSelectedPosition(-1);
                        }
                    } else {//点击其它项，播放
                        // The arc is shown at 0 here, but setSelectedPosition redraws the list,
                        // and the rebind hides the arc again because the file exists.
                        progress.setVisibility(View.VISIBLE);
                        progress.setProgress(0);
                        setSelectedPosition(position);
                        if (listener != null) {
                            listener.onPlay(item, musicFile.getAbsolutePath());//播放音效
                        }
                    }
                } else {
                    // Tapping a row that is still downloading clears the selection. The download
                    // is not cancelled here; its completion callback checks the selection before
                    // playing.
                    if (position == getSelectedPosition()) {//点击同一项，停掉并重置
                        if (listener != null) {
                            listener.onStop(item, musicFile.getAbsolutePath());//停掉音效
                        }
                        setSelectedPosition(-1);
                    } else {
                        progress.setProgress(0);
                        // The selection must be set before downloadMusic, because
                        // MusicDownloadCallback copies selectedPosition when it is constructed.
                        setSelectedPosition(position);//标记正在下载
                        String yinxiaoUrl = ServerUrls.getSoundEffectUrl(item.getFileName());
                        downloadMusic(yinxiaoUrl, musicFile.getName(), progress, item);
                    }
                }
            }
        });
    }

    /**
     * 下载音效
     */
    private void downloadMusic(String fileName, String musicName, ArcProgress progressBar, YinXiao item) {
        // The first argument receives the sound-effect URL built in the click handler, not a file
        // name. It is written to the file log before the download starts.
        FileLogger.error(fileName);
        // The callback is created here on the calling thread, so it captures the current
        // selection. The map step then runs the blocking download on an io thread and returns the
        // target file.
        Observable.just(new MusicDownloadCallback(progressBar, item))
                .subscribeOn(Schedulers.io())
                .map(new Function<MusicDownloadCallback, File>() {
                    @Override
                    public File apply(MusicDownloadCallback musicDownloadCallback) throws Exception {
                        File musicFile = new File(FileUtil.getDownMusicPath(), musicName);
                        DownHelper.getInstance().onHandleIntent(fileName, musicFile, musicDownloadCallback);
                        return musicFile;
                    }
                })
                .subscribe(new BaseObserver<File>() {

                    @Override
                    public void onResult(File file) {
                        handleDownloaded(file);
                    }

                    public void handleDownloaded(File file){

                    }
                });
    }


    /**
     * Receives download events from DownHelper on the download thread and forwards each one to the
     * main thread, where it touches the arc and the adapter.
     */
    class MusicDownloadCallback implements DownloadCallBack {
        private ArcProgress progressBar;

        private YinXiao musicItem;

        /**
         * Captured at construction, so it records the row that was selected when the download
         * started. Later callbacks compare it with the current selection to tell whether the user
         * has moved on.
         */
        private final int musicPosition = selectedPosition;

        public MusicDownloadCallback(ArcProgress progressBar, YinXiao item) {
            this.progressBar = progressBar;
            musicItem = item;
        }

        @Override
        public void onProgress(final int progress) {
            // Progress arrives on the download thread, so the arc update is posted to the main
            // thread.
            Observable.just(progress)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<Integer>() {
                        @Override
                        public void onResult(Integer integer) {
                            updateProgress(integer);
                        }

                        public void updateProgress(Integer integer){
                            progressBar.setProgress(progress);
                        }
                    });

        }

        @Override
        public void onCompleted(final File musicFile) {
            //下载完成，自动播放该音效
            Observable.just(musicFile)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<File>() {
                        @Override
                        public void onResult(File file) {
                            handleCompleted(file);
                        }

                        public void handleCompleted(File file){
                            // The arc is filled and hidden, and the list is redrawn so the row's
                            // download icon disappears now that the file exists.
                            progressBar.setProgress(100f);
                            progressBar.setVisibility(View.GONE);
                            // Playback starts only if this row is still selected. A stop or
                            // another selection made during the download skips it.
                            if (listener != null && musicPosition == getSelectedPosition()) {
                                listener.onPlay(musicItem, file.getAbsolutePath());//播放音效
                            }
                            notifyDataSetChanged();
                        }
                    });

        }

        @Override
        public void onError(final String msg, Throwable throwable) {
            // A throwable is emitted as an error into a BaseObserver, which handles it. Only a
            // bare message produces the download error toast.
            if (throwable != null) {
                Observable.error(throwable)
                        .subscribe(new BaseObserver<Object>() {
                            @Override
                            public void onResult(Object throwable) {
                            }
                        });
            } else {
                Observable.just(msg)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<String>() {
                            @Override
                            public void onResult(String s) {
                                showError(s);
                            }

                            public void showError(String errorMsg){
                                ToastUtil.showToastAsync("下载错误！");
                            }
                        });
            }
            // Runs for both error kinds. The selection is dropped if it still points at this
            // download's row, and the list is redrawn to restore the download icon.
            Observable.just(msg)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<String>() {
                        @Override
                        public void onResult(String s) {
                            refreshList(s);
                        }

                        public void refreshList(String tip){
                            if (selectedPosition == musicPosition) {
                                selectedPosition = -1;
                            }
                            notifyDataSetChanged();
                        }
                    });
        }
    }

    public void setListener(MusicListener listener) {
        this.listener = listener;
    }

    /**
     * Told to play an effect after a tap or a finished download, and to stop it when the selected
     * row is tapped again. It may stay null, and every use checks for that.
     */
    public MusicListener listener;

    public interface MusicListener {
        void onPlay(YinXiao item, String musicAbsPath);

        void onStop(YinXiao item, String musicAbsPath);
    }
}
