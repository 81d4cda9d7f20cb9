/*
 * Binds a list of strings into item_dynamic_list_new rows. Each string is shown as the name, while
 * the live badge, the gender style and the hot and lock icons depend only on whether the row's
 * layout position is even or odd. Every row's picture grid gets the same shared URI list, which
 * setNewData rebuilds before the base adapter takes the data. Live, comment, like and avatar taps
 * go to OnDynamicActionListener, which is read at click time, so it can be set after rows are
 * bound.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.surelive.R;
import com.belrevel.surelive.app.chat.emoji.EmojiManager;
import com.belrevel.surelive.app.chat.model.Comment;
import com.belrevel.surelive.app.imagereview.imagewatcher.MessagePicturesLayout;
import com.belrevel.surelive.mvp.ui.activity.chat.ChatActivity;

import java.util.ArrayList;
import java.util.List;

public class DynamicListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    /**
     * Only the value 1 affects binding, where it hides the say-hello area; the no-arg constructor
     * leaves it at 0.
     */
    private int listType;


    private List<Comment> comments = new ArrayList<>();

    private OnDynamicActionListener listener;

    private MessagePicturesLayout.PicturesLayoutListener pictureCallback;

    /**
     * One list shared by every row; each bind passes this same instance to the row's picture
     * layout.
     */
    private List<Uri> pictureUris = new ArrayList<>();

    public DynamicListAdapter() {
        super(R.layout.item_dynamic_list_new);
    }

    public DynamicListAdapter(int listType) {
        super(R.layout.item_dynamic_list_new);
        this.listType = listType;
    }

    public void setListener(OnDynamicActionListener listener) {
        this.listener = listener;
    }

    /**
     * Rebuilds the shared picture list as six copies of one fixed URI before the base adapter
     * takes the new data, so every row bound afterwards shows six identical pictures.
     */
    @Override
    public void setNewData(@Nullable List<String> data) {
        pictureUris = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            Uri uri = Uri.parse("https://gd1.alicdn.com/imgextra/i2/50454948/TB2JsxmitRopuFjSZFtXXcanpXa_!!50454948.jpg_400x400.jpg");
            pictureUris.add(uri);
        }
        super.setNewData(data);
    }

    /**
     * Applied to a row only when it is bound, so rows already on screen keep the previous callback
     * until they rebind.
     */
    public void setPictureCallback(MessagePicturesLayout.PicturesLayoutListener callback) {
        this.pictureCallback = callback;
    }

    /**
     * Keeps the given list reference and rebinds every row.
     */
    public void setComments(List<Comment> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder helper, String data) {
        bindItem(helper, data);
    }

    protected void bindItem(BaseViewHolder baseViewHolder, String data) {
        final MessagePicturesLayout pictures = baseViewHolder.getView(R.id.gv_photo);

        View iv_avatar = baseViewHolder.getView(R.id.iv_avatar);

        TextView tv_fabulous_count = baseViewHolder.getView(R.id.tv_fabulous_count);

        baseViewHolder.setText(R.id.tv_name, data);

        LinearLayout ll_is_living = baseViewHolder.getView(R.id.ll_is_living);
        ImageView iv_is_living = baseViewHolder.getView(R.id.iv_is_living);
        // Even positions show the live badge and start its frame animation, and odd ones hide it;
        // e.g. positions 0 and 2 show it, position 1 does not. The badge image's background must
        // be an AnimationDrawable for the casts below.
        if (baseViewHolder.getLayoutPosition() % 2 == 0) {
            ll_is_living.setVisibility(View.VISIBLE);

            AnimationDrawable animationDrawable = (AnimationDrawable) iv_is_living.getBackground();
            animationDrawable.start();

            ll_is_living.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Passes a fixed room id of 2 whatever the row.
                        listener.onLivingClick(2);
                    }
                }
            });

        } else {
            ll_is_living.setVisibility(View.GONE);

            // A holder recycled from an even position may still be animating, so the animation is
            // stopped when the badge is hidden.
            AnimationDrawable animationDrawable = (AnimationDrawable) iv_is_living.getBackground();
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
        }


        // Gender icon, age background and age text colour also alternate with position: even
        // positions get the blue style, odd ones the pink style.
        if (baseViewHolder.getLayoutPosition() % 2 == 0) {
            baseViewHolder.setImageResource(R.id.iv_gender, R.mipmap.men)
                    .setBackgroundRes(R.id.ll_age, R.drawable.bg_empty_r50_blue)
                    .setTextColor(R.id.tv_age, mContext.getResources().getColor(R.color.color_man));
        } else {
            baseViewHolder.setImageResource(R.id.iv_gender, R.mipmap.women)
                    .setBackgroundRes(R.id.ll_age, R.drawable.bg_empty_r50_pink)
                    .setTextColor(R.id.tv_age, mContext.getResources().getColor(R.color.color_pink));
        }

        // Only position 0 passes true for iv_hot; every later position passes false.
        if (baseViewHolder.getLayoutPosition() == 0) {
            baseViewHolder.setGone(R.id.iv_hot, true);
        } else {
            baseViewHolder.setGone(R.id.iv_hot, false);
        }

        // Lock icon follows the same parity as the live badge: true on even positions, false on
        // odd.
        if (baseViewHolder.getLayoutPosition() % 2 == 0) {
            baseViewHolder.setGone(R.id.iv_is_lock, true);
        } else {
            baseViewHolder.setGone(R.id.iv_is_lock, false);
        }


        // The same shared list serves both display and preview.
        pictures.setPictures(pictureUris, pictureUris);
        pictures.refresh();
        pictures.setCallback(pictureCallback);


        // listType 1 hides the say-hello area and sets no click listener; any other value opens
        // ChatActivity with no extras.
        if (listType == 1) {
            baseViewHolder.setVisible(R.id.ll_say_hello, false);
        } else {
            baseViewHolder.getView(R.id.ll_say_hello).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, ChatActivity.class));

                }
            });
        }


        baseViewHolder.getView(R.id.ll_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.onCommentClick();
                }
            }
        });


        baseViewHolder.getView(R.id.ll_fabulous).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Increments only the count shown on screen, so the text must parse as an int; the
                // listener then receives the like icon view.
                String countStr = tv_fabulous_count.getText().toString();
                tv_fabulous_count.setText(Integer.parseInt(countStr) + 1 + "");
                if (listener != null) {
                    listener.onFabulousClick((ImageView) baseViewHolder.getView(R.id.iv_fabulous));
                }
            }
        });


        iv_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes a fixed user id of 2 whatever the row.
                    listener.onAvatarClick(2);
                }
            }
        });

    }


    /**
     * Sets bounds by scaling the emoji's intrinsic size by sizeInDp, e.g. a 32x32 drawable with
     * 1.5 gets bounds 0,0,48,48; returns null when EmojiManager has no drawable for the emoji.
     */
    private static Drawable createEmojiDrawable(Context context, String emoji, float sizeInDp) {
        Drawable emojiDrawable = EmojiManager.getDrawable(context, emoji);
        if (emojiDrawable != null) {
            emojiDrawable.setBounds(0, 0, (int) (emojiDrawable.getIntrinsicWidth() * sizeInDp), (int) (emojiDrawable.getIntrinsicHeight() * sizeInDp));
        }
        return emojiDrawable;
    }



    public interface OnDynamicActionListener {
        void onCommentClick();

        void onAvatarClick(int userID);

        void onFabulousClick(ImageView ivFabulous);

        void onLivingClick(int roomId);

        void onCommentReply(int userId, Comment comment);
    }

}
