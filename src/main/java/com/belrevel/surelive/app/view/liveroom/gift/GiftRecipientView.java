/*
 * Draws a horizontal row of avatar cells from its own copy of the user list, and rebuilds the
 * whole row through render on every state change. The selected id, the compere id and the
 * suppression flag decide each cell's mark and opacity. A tap clears suppression, selects that
 * user and then notifies the listener. giftForPerson is only stored and read back; render does not
 * use it.
 */
package com.belrevel.surelive.app.view.liveroom.gift;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.surelive.DensityUtils;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;

import java.util.ArrayList;
import java.util.List;

/**
 * The gift panel's row of recipients (the users on mic). One is selected; a tap selects another.
 * The compere is marked. While selection is suppressed (gift to everyone) none is highlighted.
 */
public class GiftRecipientView extends HorizontalScrollView {
    /**
     * The scroll view's only child; cells are added here so the row can scroll sideways.
     */
    private final LinearLayout row;
    /**
     * A copy of the users, so changes to the caller's list are not seen until the next set call.
     */
    private final List<UserBaseVo> recipients = new ArrayList<>();
    private String compereId;
    /**
     * Kept across setRecipients calls, so the selection survives a refresh of the list. An id that
     * is no longer listed highlights nobody.
     */
    private String selectUserId;
    private boolean selectionSuppressed;
    private boolean giftForPerson;
    private OnGiftRecipientListener listener;

    public interface OnGiftRecipientListener {
        void onRecipientClick(UserBaseVo userBaseVo);
    }

    public GiftRecipientView(Context context) {
        this(context, null);
    }

    public GiftRecipientView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        addView(row);
    }

    public void setOnGiftRecipientListener(OnGiftRecipientListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the current selection, unlike setRecipientsAndSelect.
     */
    public void setRecipients(List<UserBaseVo> users, String compereId) {
        setRecipientsAndSelect(users, compereId, selectUserId);
    }

    public void setRecipientsAndSelect(List<UserBaseVo> users, String compereId, String selectUserId) {
        recipients.clear();
        if (users != null) {
            recipients.addAll(users);
        }
        this.compereId = compereId;
        this.selectUserId = selectUserId;
        render();
    }

    public void selectUser(String userId) {
        selectUserId = userId;
        render();
    }

    public String getSelectUserId() {
        return selectUserId;
    }

    public void setSelectionSuppressed(boolean suppressed) {
        selectionSuppressed = suppressed;
        render();
    }

    public void setGiftForPerson(boolean giftForPerson) {
        this.giftForPerson = giftForPerson;
    }

    public boolean getGiftForPerson() {
        return giftForPerson;
    }

    private void render() {
        // Views are discarded and rebuilt on every call, so each avatar image is requested again
        // each time.
        row.removeAllViews();
        int size = DensityUtils.dp2px(36);
        int gap = DensityUtils.dp2px(4);
        for (final UserBaseVo user : recipients) {
            FrameLayout cell = new FrameLayout(getContext());
            cell.setPadding(gap, gap, gap, gap);
            ImageView avatar = new ImageView(getContext());
            GlideManager.loaderCircle(getContext(), avatar,
                    ImageUrls.getLogoUrl(user));
            cell.addView(avatar, new FrameLayout.LayoutParams(size, size));
            // A null user id never matches, so that user is never marked.
            if (user.getUserId() != null && user.getUserId().equals(compereId)) {
                TextView mark = new TextView(getContext());
                mark.setText("\u4e3b\u6301");
                mark.setTextSize(8);
                mark.setTextColor(Color.WHITE);
                mark.setBackgroundColor(Color.parseColor("#FF6DAB"));
                cell.addView(mark, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
            }
            // While suppressed, every cell is at full opacity and none counts as selected.
            // Otherwise the selected cell is opaque and the rest are at half.
            boolean selected = !selectionSuppressed && user.getUserId() != null && user.getUserId().equals(selectUserId);
            cell.setAlpha(selected || selectionSuppressed ? 1f : 0.5f);
            cell.setOnClickListener(v -> {
                // Suppression ends before the new user is selected, so the redraw highlights the
                // tapped cell.
                selectionSuppressed = false;
                selectUser(user.getUserId());
                if (listener != null) {
                    listener.onRecipientClick(user);
                }
            });
            row.addView(cell);
        }
    }
}
