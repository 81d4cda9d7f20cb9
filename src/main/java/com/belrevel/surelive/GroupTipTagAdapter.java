/*
 * Builds flow-layout tags from item_group_tip for a mixed list. Strings are shown in grey, and
 * user entries show their nickname in an accent colour.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belrevel.common.widget.flowlayout.FlowLayout;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;

import java.util.List;

public class GroupTipTagAdapter extends TagFlowAdapter<Object> {
    private Context context;

    public GroupTipTagAdapter(Context context, List<Object> data) {
        super(data);
        this.context = context;
    }

    @Override
    public View createTagView(FlowLayout parent, int position, Object tag) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_group_tip, parent, false);
        TextView tv_user_name = view.findViewById(R.id.tv_user_name);
        // For any other tag type, the inflated text is left as it is.
        if (tag instanceof String) {
            tv_user_name.setText((String) tag);
            tv_user_name.setTextColor(context.getResources().getColor(R.color.color_999999));
        } else if (tag instanceof UserBaseVo) {
            // A user with a null nickname shows empty text.
            tv_user_name.setText(StringUtils.nullToEmpty(((UserBaseVo) tag).getNickName()));
            tv_user_name.setTextColor(context.getResources().getColor(R.color.color_5C67E6));
        }
        return view;
    }
}
