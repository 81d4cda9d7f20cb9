/*
 * Lists downloaded songs with name, singer and size, and uploader; an empty singer is shown as
 * 未知歌手. A row animates its playing indicator when the audio engine reports state 2 and its current
 * path equals the row's file, which is the song name plus .mp3 in the download music directory.
 * The row's icon deletes that file, and only after a confirmed delete are the row removed and a
 * toast shown.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.surelive.AudioEngineManager;
import com.belrevel.surelive.FileUtil;
import com.belrevel.surelive.R;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.mvp.model.entity.staticentity.MusicList;

import java.io.File;
import java.io.IOException;

public class LocalMusicLibraryAdapter extends BaseQuickAdapter {

    public LocalMusicLibraryAdapter() {
        super(R.layout.item_music_liabrary);
    }

    @Override
    public void convert(BaseViewHolder holder, Object o) {
        bindItem(holder, (MusicList) o);
    }

    protected void bindItem(BaseViewHolder holder, MusicList item) {
        holder.setText(R.id.tv_music_name, item.getMusicName())
                .setText(R.id.tv_singer_and_size,
                        (StringUtils.isEmpty(item.getSingerName()) ? "未知歌手" : item.getSingerName()) + " " + item.getFileSize())
                .setText(R.id.tv_uploader, "上传者:" + StringUtils.nullToEmpty(item.getUploaderName()));


        //是否播放中
        int roomMusicState = AudioEngineManager.getInstance().getMusicState();
        //播放中音乐的路径
        String mPlayingMusicPath = AudioEngineManager.getCurrentMusicPath();
        //音乐文件本地字段
        File file = new File(FileUtil.getDownMusicPath(), item.getMusicName() + ".mp3");

        ImageView isLiving = holder.getView(R.id.iv_is_living);
        // Any other state, or a null or empty playing path, stops the animation and hides the
        // indicator with INVISIBLE, so it keeps its space.
        if (roomMusicState == 2 && StringUtils.isNotEmpty(mPlayingMusicPath) && mPlayingMusicPath.equals(file.getAbsolutePath())) {
            ((AnimationDrawable) isLiving.getBackground()).start();
            isLiving.setVisibility(View.VISIBLE);
        } else {
            ((AnimationDrawable) isLiving.getBackground()).stop();
            isLiving.setVisibility(View.INVISIBLE);
        }

        ImageView typeIcon = (ImageView) holder.getView(R.id.iv_type);
        typeIcon.setImageResource(com.belrevel.surelive.R.mipmap.icon_delete_music);
        typeIcon.setOnClickListener(v -> {
            // The containment check runs first, so a file whose canonical path lies outside the
            // directory is never deleted; if delete returns false the row also stays.
            boolean success = isInsideDir(FileUtil.getDownMusicPath(), file) && file.delete();
            if (success) {
                // The position is read at click time, so it reflects any moves made since the row
                // was bound.
                remove(holder.getLayoutPosition());
                ToastUtil.showToastAsync("删除成功！");
            }
        });

    }

    /**
     * Compares canonical paths, so ".." segments resolve first: a name like "../x" gives a path
     * outside the base and returns false. The trailing separator stops a sibling such as /music2
     * from matching /music, and an IOException counts as outside.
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

}
