/*
 * Feeds the music view from two sources: a server list whose ids are turned into stored music
 * records, and the mp3 files already in the download folder, matched back to stored records by
 * name. Both loads do their work on an io thread and hand the result to view.showMusicList on the
 * main thread. Their subscriptions, like the polling one, go to addDisposable so the base
 * presenter holds them. startPolling pushes the audio engine's progress to the view once a second.
 * Two file helpers copy a whole file through a small buffer, or a byte range through file
 * channels.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.ResourceResultProto;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.FileModifiedComparator;
import com.belrevel.surelive.FileUtil;
import com.belrevel.surelive.MusicContract;
import com.belrevel.surelive.StaticDataDbManager;
import com.belrevel.surelive.StaticDataRepository;
import com.belrevel.surelive.AudioEngineManager;
import com.belrevel.surelive.mvp.model.MusicLibraryModel;
import com.belrevel.surelive.mvp.model.entity.staticentity.MusicList;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MusicLibraryPresenter extends BasePresenter<MusicContract.MusicModel, MusicContract.MusicView> {

    public MusicLibraryPresenter(MusicContract.MusicView view) {
        super(new MusicLibraryModel(), view);
    }


    /**
     * The fetch runs on an io thread. When the response has a data part with a list,
     * StaticDataRepository.getMusicListSortedByIds turns it into the list the view receives.
     * Otherwise an empty list is emitted, so the view still gets a result.
     */
    public void loadMusicLists(String type, String dynamicId) {
        model.fetchMusic(type, dynamicId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Registering the disposable when the subscription starts lets the base
                        // presenter hold the request before any result arrives.
                        addDisposable(disposable);
                    }
                })
                .flatMap(new Function<JsonResultModel<ResourceResultProto.MusicListResponse>, ObservableSource<List<MusicList>>>() {
                    @Override
                    public ObservableSource<List<MusicList>> apply(JsonResultModel<ResourceResultProto.MusicListResponse> musicListDataJsonResultModel) throws Exception {
                        List<MusicList> list = new ArrayList<>();
                        // The data part and its list are both checked, since the response may
                        // carry no data.
                        if (musicListDataJsonResultModel.getData() != null && musicListDataJsonResultModel.getData().getListList() != null) {
                            return StaticDataRepository.getMusicListSortedByIds(musicListDataJsonResultModel.getData().getListList());
                        }
                        return Observable.just(list);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<MusicList>>() {
                    @Override
                    public void onResult(List<MusicList> musicList) {
                        view.showMusicList(musicList);
                    }

                });

    }
    /**
     * Emits once at once and then every second, with no end of its own. The only handle on the
     * subscription is the one given to addDisposable, so stopping it goes through the base
     * presenter.
     */
    public void startPolling() {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long aLong) throws Exception {
                        // The view is checked on every tick because the interval keeps running on
                        // its own. The tick number is returned only to satisfy map, and the empty
                        // subscribe discards it.
                        if (view != null) {
                            view.setProgress(AudioEngineManager.getInstance().getMusicProgress());
                        }
                        return aLong.intValue();
                    }
                })
                .subscribe();
    }

    /**
     * Lists the mp3 names in the download folder and sorts them with FileModifiedComparator. Each
     * name without its extension is searched in the static database. A hit is kept only when a
     * file named after its music name plus .mp3 exists in that folder and the hit isn't listed
     * yet. If the folder is not a directory, an empty list is shown.
     */
    public void loadLocalMusic() {
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .map(new Function<String, List<MusicList>>() {
                    @Override
                    public List<MusicList> apply(String s) throws Exception {
                        // 定义一个下载音乐的文件路径
                        File filePath = new File(FileUtil.getDownMusicPath());
                        List<MusicList> musicList = new ArrayList<>();
                        if (filePath.isDirectory()) {
                            List<File> mMusicFiles = new ArrayList<>();
                            // 收集目录下所有以 .mp3 为后缀的文件
                            for (int j = 0; j < filePath.list().length; j++) {
                                String sub = filePath.list()[j];
                                if (StringUtils.isNotEmpty(sub) && sub.endsWith(".mp3")) {
                                    mMusicFiles.add(new File(sub));
                                }
                            }
                            Collections.sort(mMusicFiles,new FileModifiedComparator());
                            for (int i = 0; i < mMusicFiles.size(); i++) {
                                // Example: rain.mp3 gives the search term rain. Note that replace
                                // removes every .mp3 in the name, not only the suffix.
                                final String tempFile = mMusicFiles.get(i).getName().replace(".mp3", "");

                                List<MusicList> mList = StaticDataDbManager.getInstance().searchMusicList(tempFile);
                                Logger.e("------------" + tempFile);
                                for (int j = 0; j < mList.size(); j++) {
                                    // 本地存在同名文件且尚未加入列表时才添加
                                    File tempFile1 = new File(FileUtil.getDownMusicPath(), mList.get(j).getMusicName() + ".mp3");
                                    if (FileUtil.fileExists(tempFile1)) {
                                        // The contains check keeps a record found through several
                                        // file names from being listed twice, as far as MusicList
                                        // equality treats the hits as the same.
                                        if (!musicList.contains(mList.get(j))) {
                                            musicList.add(mList.get(j));
                                        }
                                    }
                                }
                            }
                            return musicList;
                        }

                        return musicList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<MusicList>>() {
                    @Override
                    public void onResult(List<MusicList> musicList) {
                        view.showMusicList(musicList);
                    }
                });

    }


    /**
     * 复制单个文件
     *
     * @param oldPath String 原文件路径
     * @param newPath String 复制后路径
     */
    public void copyFile(String oldPath, String newPath) {
        // Copies oldPath to newPath in chunks of up to 1444 bytes, writing only the count each
        // read returned, so the last short chunk isn't padded. A missing source does nothing, and
        // any exception is printed rather than thrown. Example: a 3000-byte file is read as 1444,
        // 1444 and 112 bytes.
        try {
            int bytesum = 0;
            int byteread = 0;
            File oldfile = new File(oldPath);
            if (oldfile.exists()) {
                //文件存在时
                InputStream inStream = new FileInputStream(oldPath);
                //读入原文件
                FileOutputStream fs = new FileOutputStream(newPath);
                byte[] buffer = new byte[1444];
                while ((byteread = inStream.read(buffer)) != -1) {
                    // The running total is printed after each chunk, so the last value printed is
                    // the number of bytes copied.
                    bytesum += byteread;  //字节数 文件大小
                    System.out.println(bytesum);
                    fs.write(buffer, 0, byteread);
                }
                inStream.close();
                fs.close();
            }
        } catch (Exception e) {
            System.out.println("复制单个文件操作出错");
            e.printStackTrace();
        }
    }


    //使用java实现断点续传并使用零拷贝
    public void copyFileSegment(String src, String dst, int start, long count) {
        // Copies a byte range of src into the same offsets of dst and leaves the rest of dst as it
        // was. Any exception ends the method with no report and no rethrow.
        try {
            //src是源文件的路径；dst代表的是复制到的那个地方的路径；start表示的是从源文件的什么地方开始将数据复制到目标路径中；count表示复制结束的位置
            //创建RandomAccessFile对象
            RandomAccessFile in = new RandomAccessFile(src, "r");
            RandomAccessFile out = new RandomAccessFile(dst, "rw");

            //定位
            in.seek(start);
            // This seek matters because transferTo writes at the destination channel's current
            // position. Without it, the range would land at offset 0. The seek on the source is
            // not needed, since transferTo is given an explicit position.
            out.seek(start);

            //源文件的FileChannel
            FileChannel fcin = in.getChannel();
            //目标文件的FileChannel
            FileChannel fcout = out.getChannel();


            long position = start;
            // Example: start 100 and count 500 give a size of 400, so source bytes 100 to 499 are
            // copied to offsets 100 to 499 of dst.
            long size = count - position;
            //对目标文件进行FileLock操作
            FileLock fl = fcout.lock(position, size, false);
            //调用系统函数将文件内容复制到指定的目标文件中
            fcin.transferTo(position, size, fcout);//native方法，实现零拷贝，但不是完全的零拷贝
            // The destination range was locked exclusively (the false argument) for the transfer
            // and is released here, before both files are closed.
            fl.release();


            out.close();
            in.close();

        } catch (Exception e) {

        }

    }


}
