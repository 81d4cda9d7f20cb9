/*
 * Builds a grid of room action items and reports a tap by the item's icon resource id through
 * OnMoreItemClickListener. Each item is an icon resource id plus a label and an enabled flag. The
 * default list is created in the constructor before the view is built, because initView hands that
 * list to the adapter. updateEntities and updateLockState both edit that same list in place and
 * then rebind it with replaceData.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.surelive.mvp.model.entity.RoomBottomMoreEntity;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 底部更多View
 */
public class RoomBottomMoreView extends ActivityBaseView {
    private Context context;
    private OnMoreItemClickListener listener;
    /**
     * Backing list for the grid; getEntities returns this same instance.
     */
    private List<RoomBottomMoreEntity> entities;
    private BottomMoreAdapter adapter;
    public RoomBottomMoreView(Context context) {
        super(context);
        this.context = context;

        // Must run before initView, which passes entities to the adapter.
        loadEntities();
        initView();
    }

    private void loadEntities() {
        entities = new ArrayList<>();

        entities.add(new RoomBottomMoreEntity(R.mipmap.icon_room_lock, context.getResources().getString(R.string.txt_no_lock),true));
        entities.add(new RoomBottomMoreEntity(R.mipmap.icon_room_share, context.getResources().getString(R.string.txt_share),true));
        entities.add(new RoomBottomMoreEntity(R.mipmap.icon_room_bg, context.getResources().getString(R.string.txt_bg_room),true));

        entities.add(new RoomBottomMoreEntity(R.mipmap.icon_setting_divided, context.getResources().getString(R.string.txt_settings_divided),true));

        entities.add(new RoomBottomMoreEntity(R.mipmap.icon_music_bg, context.getResources().getString(R.string.txt_bg_music),true));
        entities.add(new RoomBottomMoreEntity(R.mipmap.icon_room_manager, context.getResources().getString(R.string.txt_room_manager),true));
        entities.add(new RoomBottomMoreEntity(R.mipmap.icon_bottom_big_emoji, context.getString(R.string.txt_big_emoji),true));
    }

    public List<RoomBottomMoreEntity> getEntities() {
        return entities;
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_room_bottom_more_view, container);

        RecyclerView recyclerView = (RecyclerView) findView(R.id.rv_more);
        // Five columns, so the seven default items fill one full row and two cells of a second
        // row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        adapter = new BottomMoreAdapter(context);

        int itemOffset = AutoSizeUtils.dp2px(context, 10);
        recyclerView.addItemDecoration(new SpacingItemDecoration(0, itemOffset, 0, itemOffset, 5));
        recyclerView.setAdapter(adapter);
        adapter.replaceData(entities);
    }

    public void updateEntities(List<RoomBottomMoreEntity> entities) {
        if (null == entities)
            return;

        if (entities.size() == 0)
            return;

        // The incoming items are copied into the existing list rather than replacing the field,
        // which keeps the list returned by getEntities current. Null or empty input leaves the
        // grid unchanged.
        this.entities.clear();
        this.entities.addAll(entities);
        adapter.replaceData(this.entities);
    }

    public void updateLockState(boolean hasLock, int roomType) {
        int size = entities.size();
        for (int i =0; i < size; i++) {
            RoomBottomMoreEntity item = entities.get(i);
            int resId = item.getResId();
            // Items have no id of their own. The lock entry is found by either of its two icon
            // ids, and the share entry by its icon id.
            if ((R.mipmap.icon_room_lock == resId) || (R.mipmap.icon_room_lock_white == resId)) {
                if (hasLock) {
                    item.setText(context.getResources().getString(R.string.txt_lock));
                } else {
                    item.setText(context.getResources().getString(R.string.txt_no_lock));
                }
                // roomType 2 disables the lock and share items. Nothing here sets enable back to
                // true, so those items stay disabled across later calls.
                if (roomType == 2) {
                    item.setEnable(false);
                }

            } else if (R.mipmap.icon_room_share == resId) {
                if (roomType == 2) {
                    item.setEnable(false);
                }
            }
        }
        // Rebinding is needed because the items were edited in place.
        adapter.replaceData(entities);
    }

    public void setListener(OnMoreItemClickListener listener) {
        this.listener = listener;
    }


    /**
     * A non-static inner class, so item clicks can reach the outer listener and the outer
     * dismiss().
     */
    class BottomMoreAdapter extends BaseQuickAdapter<RoomBottomMoreEntity, BaseViewHolder> {
        private Context context;
        public BottomMoreAdapter(Context context) {
            super(R.layout.item_room_bottom_more);
            this.context = context;
        }

        @Override
        public void convert(BaseViewHolder helper, RoomBottomMoreEntity item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder holder, RoomBottomMoreEntity entity) {
            GlideManager.loader(context, (ImageView) holder.getView(R.id.item_room_bottom_more_iv), entity.getResId());

            holder.setText(R.id.item_room_bottom_more_tv, entity.getText());
            // An enabled item closes the panel first and then reports its icon resource id. A
            // disabled item is dimmed to half opacity and has its click listener removed, so a
            // recycled row cannot keep an earlier handler.
            if (entity.isEnable()) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        if (null != listener)
                            listener.onMoreItemSelected(entity.getResId());
                    }
                });
            } else {
                holder.itemView.setAlpha(0.5f);
                holder.itemView.setOnClickListener(null);
            }

        }
    }

    public interface OnMoreItemClickListener {
        public void onMoreItemSelected(int resId);
    }
}
