/*
 * Renders a group-chat notice as a flowing row of tags built from a mixed list of plain strings
 * and UserBaseVo entries. showGroupTip fills the list with the users, joined by separators, and
 * puts the acting user at index 0. It then inserts type-specific wording at index 1 or appends it
 * at the end. Any entry whose id matches AppPrefs.getUid is replaced by a fixed string. The list
 * goes to a GroupTipTagAdapter on the TagFlowLayout, and tapping a user tag opens UserInfoActivity
 * for that user.
 */
package com.belrevel.surelive.mvp.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.belrevel.common.widget.flowlayout.FlowLayout;
import com.belrevel.common.widget.flowlayout.TagFlowLayout;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.GroupTipTagAdapter;
import com.belrevel.surelive.R;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;
import com.belrevel.surelive.mvp.ui.activity.UserInfoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:群聊提示消息
 */
public class GroupTipView extends LinearLayout {

    private TagFlowLayout tagLayout;

    public GroupTipView(Context context) {
        this(context, null);
    }

    public GroupTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.layout_group_tip, this);
        tagLayout = findViewById(R.id.record_view);
    }

    public void showGroupTip(UserBaseVo kickUser, List<UserBaseVo> users, int type) {

        List<Object> arrayList = new ArrayList<>();
        if (users != null) {
            int len = users.size();
            for (int i = 0; i < len; i++) {
                UserBaseVo vo = users.get(i);
                // Each entry and its user id must be non-null, or this comparison throws.
                if (vo.getUserId().equals(AppPrefs.getUid())) {
                    arrayList.add("你");
                } else {
                    arrayList.add(vo);
                }
                // Separators go only between entries: three users give A, sep, B, sep, C.
                if (i < len - 1) {
                    arrayList.add("、");
                }
            }
        }

        // kickUser must be non-null. Placing it at index 0 makes the later index-1 insertions land
        // right after it.
        if (kickUser.getUserId().equals(AppPrefs.getUid())) {
            arrayList.add(0, "你");
        } else {
            arrayList.add(0, kickUser);
        }


        // Example for type 1 with actor K and users [A, B]: [K, invite word, A, sep, B, join
        // text]. Type 101 builds the same list.
        if (type == 1 || type == 101) {
            arrayList.add(1, "邀请");
            arrayList.add("加入群聊");
        } else if (type == 2) {
            arrayList.add(1, "已退出群聊");
        } else if (type == 3) {
            arrayList.add(1, "将");
            arrayList.add("移除群聊");
        } else if (type == 4) {
            // Type 4 drops the actor, so only the users and the appended text remain. Type 102
            // discards everything for one fixed notice. Other type values leave the names with no
            // added wording.
            arrayList.remove(0);
            arrayList.add("加入群聊");
        } else if (type == 102) {
            arrayList.clear();
            arrayList.add("该群已被解散");
        } else if (type == 103) {
            arrayList.add(1, "已将群主权限转让给");
        }


        GroupTipTagAdapter tagAdapter = new GroupTipTagAdapter(getContext(), arrayList);
        tagLayout.setAdapter(tagAdapter);

        tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                //点击事件
                Object o = tagAdapter.getItem(position);
                // Only UserBaseVo tags react to a tap; separators and wording tags are ignored.
                if (o instanceof UserBaseVo) {
                    UserBaseVo kickUser = (UserBaseVo) o;
                    // A null or empty user id opens nothing.
                    if (!TextUtils.isEmpty(kickUser.getUserId())) {
                        UserInfoActivity.start(getContext(), kickUser.getUserId(), 6);
                    }
                }
                return false;
            }
        });
    }

}
