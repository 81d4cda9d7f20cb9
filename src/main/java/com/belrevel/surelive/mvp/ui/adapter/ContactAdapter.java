/*
 * Binds ContactEntity rows for a contact picker into two layouts, one with a header title (type 1)
 * and one without (type 2). convert casts each item and hands it to bindContact. bindContact sets
 * the selection icon from mode, dims existing members, loads the avatar, fills the name and ID
 * text and wires the row click. setHighlight stores a keyword and a flag that bindContact and
 * highlightKeyword read at bind time, so they only take effect when rows are bound again.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.belrevel.common.base.adapter.BaseMultiItemQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.surelive.R;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.mvp.model.entity.ContactEntity;

import java.util.List;

public class ContactAdapter extends BaseMultiItemQuickAdapter {
    private Context context;
    /**
     * Search text set by setHighlight; null or empty turns highlighting off for both lines.
     */
    private String searchKeyword;
    /**
     * When true the keyword is marked in the ID line, otherwise in the name line.
     */
    private boolean highlightId;
    /**
     * Chosen by the caller: 4 hides the selection icon, 3 uses the delete-style checked icon, and
     * any other value uses the normal checked icon.
     */
    private int mode;

    public ContactAdapter(Context context, int mode, @Nullable List<ContactEntity> data) {
        super(data);
        this.context = context;
        this.mode = mode;
        // Only type 1 has a header title view, and bindContact fills that title only for this
        // type.
        addItemType(1, R.layout.item_contact_has_title);
        addItemType(2, R.layout.item_contact_no_title);
    }

    @Override
    public void convert(final BaseViewHolder holder, Object item) {
        final ContactEntity entity = (ContactEntity) item;
        bindContact(holder, entity);
    }

    protected void bindContact(BaseViewHolder holder, ContactEntity entity) {
        ImageView selectStatus = (ImageView) holder.getView(R.id.item_contact_select_status);

        // 1. 选择状态图标
        if (mode == 4) {
            // 不显示选中图标
            selectStatus.setVisibility(View.GONE);
        } else {
            // 1. 成员选择模式, 正列表, 反列表(两种)
            if (mode == 3) {
                // 反列表: 默认未选中图标
                selectStatus.setVisibility(View.VISIBLE);
                selectStatus.setBackgroundResource(entity.isSelected() ? R.mipmap.icon_delect_contact_on : R.drawable.bg_shape_select_contact_off);
            } else {
                // 正列表
                selectStatus.setVisibility(View.VISIBLE);
                selectStatus.setBackgroundResource(entity.isSelected() ? R.mipmap.icon_select_contact_on : R.drawable.bg_shape_select_contact_off);
            }
        }
        // 2. 已有成员半透明显示
        if (entity.isMember()) {
            // Members keep their icon at half opacity; the else branch resets alpha to 1 because
            // holders are reused between rows.
            selectStatus.setAlpha(0.5f);
        } else {
            selectStatus.setAlpha(1.0f);
        }

        // 1. 加载用户头像
        ImageView avatar = (ImageView) holder.getView(R.id.item_contact_avatar);
        GlideManager.loaderCircle(context, avatar, entity.getAvatarUrl());

        // 2. 如果存在搜索关键字, 则加高亮显示
        String name = entity.getName();
        CharSequence display = name;    // 默认显示用户名
        String userId = entity.getUserId();
        String cuteUserId = entity.getCuteUserId();
        // A non-empty cuteUserId replaces the plain user ID in the ID line, and the keyword is
        // matched against it.
        if (StringUtils.isNotEmpty(cuteUserId)) {
            userId = cuteUserId;
        }
        if (StringUtils.isNotEmpty(searchKeyword)) {
            // 1. 高亮用户名
            display = highlightId ? name : highlightKeyword(name);
            holder.setText(R.id.item_contact_name, display);

            // 2. 高亮用户 id
            display = highlightId ? highlightKeyword("ID: " + userId) : "ID: " + userId;
            holder.setText(R.id.item_contact_id, display);
        } else {
            // 1. 显示成员 name
            holder.setText(R.id.item_contact_name, display);

            // 2. 显示成员 userId
            holder.setText(R.id.item_contact_id, "ID: " + userId);

        }

        // 3. 点击事件: 已有成员不可点击
        if (!entity.isMember()) {
            // Members get no click listener on ll_content, so they cannot be picked. A listener
            // added earlier for a reused holder is cleared in the member branch.
            holder.addOnClickListener(R.id.ll_content);  // 添加 item 点击事件
        } else {
            View content = holder.getView(R.id.ll_content);
            content.setOnClickListener(null);
            content.setClickable(false);
        }

        // 4. 子成员的标题
        if (1 == holder.getItemViewType()) {
            String title = entity.getTitle();
            holder.setText(R.id.item_contact_header_title, title);
        }
    }


    /**
     * 更新搜索关键字
     */
    public void setHighlight(String keyword, boolean highlightId) {
        // Only stores the values and sends no notify, so bound rows keep their old text until the
        // list is refreshed.
        this.searchKeyword = keyword;
        this.highlightId = highlightId;
    }

    /**
     * 高亮关键字显示
     */
    private SpannableString highlightKeyword(String source) {
        SpannableString spanSource = new SpannableString(source);
        if (StringUtils.isEmpty(searchKeyword)) {
            // 没有设置 searchKeyword 直接返回
            return spanSource;
        }

        // indexOf is case-sensitive and returns only the first match, so only that occurrence is
        // coloured.
        int start = source.indexOf(searchKeyword);
        if (-1 == start) {
            // 找不到关键字
            return spanSource;
        }

        // The span covers exactly the keyword, from start up to but not including start plus its
        // length.
        spanSource.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_7187bf)), start,
                start + searchKeyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanSource;
    }
}
