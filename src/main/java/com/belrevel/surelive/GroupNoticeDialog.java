/*
 * A CommonDialog with a fixed title, fixed confirm text and left-aligned content, whose body is
 * filled later from the group given to setGroupVo.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.view.Gravity;

import com.belrevel.surelive.mvp.model.entity.user.GroupVo;

/** Shows a group's notice. */
public class GroupNoticeDialog extends CommonDialog {
    public GroupNoticeDialog(Context context) {
        super(context, R.style.myDialogTheme);
        setTitle("\u7fa4\u516c\u544a");
        setContentGravity(Gravity.START);
        setConfirmText("\u6211\u77e5\u9053\u4e86");
    }

    public void setGroupVo(GroupVo groupVo) {
        // A null group shows an empty body instead of failing, and a later call replaces the text.
        setContent(groupVo == null ? "" : groupVo.getNotice());
    }
}
