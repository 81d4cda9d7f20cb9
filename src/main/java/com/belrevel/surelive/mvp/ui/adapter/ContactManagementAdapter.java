/*
 * Binds a group's member list in which member rows (type 3) show a member and two button rows
 * (types 4 and 5) open SelectContactActivity for the stored group. bindContact branches on the
 * entity's item type. Button rows only set their icon and click handler and then return. Member
 * rows get an avatar click that opens UserInfoActivity, the loaded avatar, the in-room tag and a
 * shortened nickname. setKeyword stores a search string that is applied to the nickname the next
 * time a row is bound.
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
import com.belrevel.surelive.MiscUtils;
import com.belrevel.surelive.R;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.mvp.model.entity.ContactEntity;
import com.belrevel.surelive.mvp.model.entity.user.GroupVo;
import com.belrevel.surelive.mvp.ui.activity.SelectContactActivity;
import com.belrevel.surelive.mvp.ui.activity.UserInfoActivity;

import java.util.List;

public class ContactManagementAdapter extends BaseMultiItemQuickAdapter {
    private Context context;
    /**
     * Passed to SelectContactActivity by both button rows, so the picker works on this group.
     */
    private GroupVo group;
    private String keyword;

    public ContactManagementAdapter(Context context, GroupVo group, @Nullable List<ContactEntity> data) {
        super(data);

        addItemType(3, R.layout.item_contact_management);
        // Types 4 and 5 share one layout and differ only in the icon and in the number passed on
        // click.
        addItemType(4, R.layout.item_contact_management_btn);
        addItemType(5, R.layout.item_contact_management_btn);

        this.context = context;
        this.group = group;
    }

    @Override
    public void convert(final BaseViewHolder holder, Object item) {
        final ContactEntity entity = (ContactEntity) item;
        bindContact(holder, entity);
    }

    protected void bindContact(BaseViewHolder holder, final ContactEntity entity) {
        ImageView avatar = (ImageView) holder.getView(R.id.item_iv_avatar);
        if (entity.getItemType() == 4) {
            // 踢除群成员入口
            avatar.setBackgroundResource(R.mipmap.icon_contact_management_remove);
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 踢除群成员
                    SelectContactActivity.start(context, 3, group);
                }
            });
            // Button rows return here, so no avatar image, room tag or nickname is bound for them.
            return;
        } else if (entity.getItemType() == 5) {
            // 邀请群成员入口
            avatar.setBackgroundResource(R.mipmap.icon_contact_management_add);
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 邀请群成员
                    SelectContactActivity.start(context, 2, group);
                }
            });
            return;
        }

        // 1. 点击头像查看用户信息
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserInfoActivity.start(context, entity.getUserId(), 6);
            }
        });

        // 1.1 加载用户头像
        GlideManager.loaderCircle(context, avatar, entity.getAvatarUrl());
        // 1.2 显示群成员是否在房间
        holder.setVisible(R.id.item_tv_room_tag, entity.isOnRoom());

        // 2. 用户昵称
        String name = entity.getName();
        // Names are cut by character count: to 3 when the name contains Chinese, to 6 otherwise.
        // Example: "Alexander" becomes "Alexan...", and a 2-character Chinese name is left whole.
        if (MiscUtils.containsChinese(name)) {
            // 含有中文
            if (name.length() > 3) {
                name = name.substring(0, 3) + "...";
            }
        } else {
            // 不含中文
            if (name.length() > 6) {
                name = name.substring(0, 6) + "...";
            }
        }
        // Highlighting runs on the shortened name, so a keyword that only matched the cut-off
        // part, such as "der" in "Alexander", is not coloured.
        if (StringUtils.isNotEmpty(keyword)) {
            holder.setText(R.id.item_tv_nickname, highlightKeyword(name));
        } else {
            holder.setText(R.id.item_tv_nickname, name);
        }
    }

    /**
     * 更新搜索关键字
     */
    public void setKeyword(String keyword) {
        // Only stores the keyword; the list must be rebound for the nicknames to change.
        this.keyword = keyword;
    }

    /**
     * 高亮关键字显示
     */
    private SpannableString highlightKeyword(String source) {
        SpannableString spanSource = new SpannableString(source);
        if (StringUtils.isEmpty(keyword)) {
            // 没有设置 keyword 直接返回
            return spanSource;
        }

        // Only the first match is coloured, and the match is case-sensitive.
        int start = source.indexOf(keyword);
        if (-1 == start) {
            // 找不到关键字
            return spanSource;
        }

        spanSource.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_7187bf)), start,
                start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanSource;
    }
}
