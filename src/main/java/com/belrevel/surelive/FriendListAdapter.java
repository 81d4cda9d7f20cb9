/*
 * ListView adapter for a friend list grouped by header letter, with a live-room badge on each row.
 * setFriends swaps in a new list, rebuilds sectionIndex (first letter to the row where that
 * letter's run starts) and redraws. getView binds each recycled row and shows the section header
 * only where the header changes. Taps on the avatar and on the live badge go to the
 * FriendActionListener with the row's user id or room id, and are ignored while no listener is
 * set.
 */
package com.belrevel.surelive;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrevel.common.http.download.SPDownloadUtil;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.surelive.mvp.model.entity.FriendUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FriendListAdapter extends BaseAdapter {

    private Context context;

    private List<FriendUserInfo> friends;

    public HashMap<String, Integer> sectionIndex;

    private FriendActionListener listener;

    public void setListener(FriendActionListener listener) {
        this.listener = listener;
    }

    public FriendListAdapter(Context context) {
        this.context = context;
        this.friends = new ArrayList<>();
        this.sectionIndex = new HashMap<>();
    }

    /**
     * The list is kept by reference. sectionIndex is rebuilt from this list, so letters from an
     * earlier list do not remain. A letter that appears in separate runs maps to its
     * last run.
     */
    public void setFriends(List<FriendUserInfo> friends) {
        this.friends = friends;
        sectionIndex.clear();

        // Worked example: headers A, A, B, B give sectionIndex {A→0, B→2}. Row 0 is compared
        // against a single space, so it starts a section unless its letter is itself a space.
        for (int i = 0; i < friends.size(); i++) {
            String currentLetter = MiscUtils.getFirstLetter(friends.get(i).getHeader());
            String previewLetter = (i - 1) >= 0 ? MiscUtils.getFirstLetter(friends.get((i - 1)).getHeader()) : " ";
            if (!previewLetter.equals(currentLetter)) {
                String pinyin = MiscUtils.getFirstLetter(friends.get(i).getHeader());
                sectionIndex.put(pinyin, i);
            }
        }
        notifyDataSetChanged();
    }

    public List<FriendUserInfo> getFriends() {
        return friends;
    }


    @Override
    public int getCount() {
        return friends.size();
    }

    @Override
    public Object getItem(int position) {
        return getFriend(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public FriendUserInfo getFriend(int position) {
        return friends.get(position);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        // Holder pattern: a new row is inflated and tagged with its holder only when no recycled
        // view is offered; otherwise the holder comes from the view's tag.
        FriendViewHolder holder;
        if (contentView == null) {
            contentView = View.inflate(context, R.layout.item_friend_list, null);
            holder = new FriendViewHolder(contentView);
            contentView.setTag(holder);
        } else {
            holder = (FriendViewHolder) contentView.getTag();
        }

        // An out-of-range position returns the row without binding it.
        if (position < 0 || position > friends.size() - 1) {
            return contentView;
        }
        FriendUserInfo info = getFriend(position);
        String currentHeader = info.getHeader();
        // The header shows only on the first row of a run. It is hidden when it equals the
        // previous row's header, when a non-first row has a null header, or when it is empty. For
        // headers A, A, B it shows on rows 0 and 2.
        if ((position != 0) && (currentHeader == null || currentHeader.equals(getFriend(position - 1).getHeader()))) {
            holder.headerView.setVisibility(View.GONE);
        } else {
            if ("".equals(currentHeader)) {
                holder.headerView.setVisibility(View.GONE);
            } else {
                holder.headerView.setVisibility(View.VISIBLE);
                holder.headerView.setText(currentHeader);
            }
        }
        // The live badge needs a positive room status and the stored "follow" preference, which
        // defaults to true; status 2 also shows the lock icon.
        if (info.getRoomStatus() > 0 && SPDownloadUtil.getInstance().get("follow", true)) {
            holder.livingLayout.setVisibility(View.VISIBLE);
            AnimationDrawable animationDrawable = (AnimationDrawable) holder.livingIcon.getBackground();
            animationDrawable.start();
            if (info.getRoomStatus() == 2) {
                holder.lockIcon.setVisibility(View.VISIBLE);
            } else {
                holder.lockIcon.setVisibility(View.GONE);
            }
        } else {
            // INVISIBLE rather than GONE keeps the badge's space in the row. A recycled row may
            // carry a running animation from a live friend, so that animation is stopped here.
            holder.livingLayout.setVisibility(View.INVISIBLE);
            AnimationDrawable animationDrawable = (AnimationDrawable) holder.livingIcon.getBackground();
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
        }

        holder.nameView.setText(info.getUserName());
        // An empty location and an empty slogan each fall back to a fixed placeholder text.
        holder.addressView.setText(StringUtils.isEmpty(info.getPosition()) ? "未知城市" : info.getPosition());
        if (StringUtils.isEmpty(info.getSlogan())) {
            holder.messageView.setText("这个人很神秘，没有留下丝毫线索");
        } else {
            holder.messageView.setText(StringUtils.nullToEmpty(info.getSlogan()));
        }
        GlideManager.loaderCircle(context, holder.avatarView, info.getHeadUrl());
        // Listeners are set on every bind because recycled rows move to other friends. The
        // listener field is read at click time, so setListener may be called after binding.
        holder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onUserClick(info.getUserId());
                }
            }
        });
        holder.livingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRoomClick(info.getRoomId());
                }
            }
        });
        return contentView;
    }

    /**
     * Callbacks for taps on a friend's avatar, which pass the user id, and on the live badge,
     * which pass the room id.
     */
    public interface FriendActionListener {
        void onUserClick(String userId);

        void onRoomClick(String roomId);
    }

    /**
     * Views of one row, looked up once when the row is inflated and reused on every later bind.
     */
    static class FriendViewHolder {

        TextView headerView;
        ImageView avatarView;
        TextView nameView;
        TextView messageView;
        ImageView genderIcon;
        TextView addressView;

        LinearLayout livingLayout;
        ImageView livingIcon;
        ImageView lockIcon;

        private FriendViewHolder(View view) {
            headerView = view.findViewById(R.id.tv_header);
            avatarView = view.findViewById(R.id.iv_avatar);
            nameView = view.findViewById(R.id.tv_name);
            messageView = view.findViewById(R.id.tv_message);
            genderIcon = view.findViewById(R.id.iv_gender);
            addressView = view.findViewById(R.id.tv_address);

            livingLayout = view.findViewById(R.id.ll_is_living);
            livingIcon = view.findViewById(R.id.iv_is_living);
            lockIcon = view.findViewById(R.id.iv_is_lock);
        }
    }
}
