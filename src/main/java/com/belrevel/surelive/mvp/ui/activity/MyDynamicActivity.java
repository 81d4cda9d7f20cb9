/*
 * Shows the user's dynamic feed in a RecyclerView and lets the user open details, profiles, live
 * rooms, an image viewer and a comment dialog. initView builds the adapter, a one-item comment
 * list and the listeners, and initData then fills the adapter with 50 text rows. Adapter callbacks
 * open one shared LiveRoomInputView, either for a plain comment or for a reply, and record that
 * choice in isReplying and replyTarget. When text is sent, commentSendListener reads those fields,
 * appends a new Comment to the shared list and hands the list back to the adapter.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.EmptyContractF;
import com.belrevel.surelive.GlideImageLoader;
import com.belrevel.surelive.LiveRoomInputView;
import com.belrevel.surelive.LiveRoomLauncher;
import com.belrevel.surelive.R;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.app.CustomManager;
import com.belrevel.surelive.app.chat.model.Comment;
import com.belrevel.surelive.app.imagereview.imagewatcher.ImageWatcherHelper;
import com.belrevel.surelive.app.imagereview.imagewatcher.MessagePicturesLayout;
import com.belrevel.surelive.mvp.presenter.MyDynamicPresenter;
import com.belrevel.surelive.mvp.ui.adapter.DynamicListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyDynamicActivity extends BaseActivity implements EmptyContractF.EmptyViewF {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Shared with the adapter through setComments; onSend appends to this same list and passes it
     * again so new comments appear.
     */
    private ArrayList<Comment> comments;
    private DynamicListAdapter dynamicAdapter;
    /**
     * Set true only by onCommentReply, and cleared by onCommentClick or by onSend once a reply
     * comment is built; onSend uses it to decide whether replyTarget applies.
     */
    private boolean isReplying;
    /**
     * The comment being replied to; it is kept after the reply is sent and is read only while
     * isReplying is true.
     */
    private Comment replyTarget;
    private ImageWatcherHelper imageWatcherHelper;

    //评论弹窗
    private LiveRoomInputView commentDialog;
    @Override
    public BasePresenter createPresenter() {
        return providePresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Fills the list with 50 strings, each a fixed prefix followed by an index from 0 to 49;
        // this uses dynamicAdapter, which initView creates, so initView must run first.
        List<String> datas = new ArrayList<>();
        for (int i = 0; i < 50; i++)
            datas.add("王者" + i);
        dynamicAdapter.setNewData(datas);

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // imageWatcherHelper must exist before picturesClickListener fires, because that lambda
        // calls show on it directly.
        imageWatcherHelper = ImageWatcherHelper.with(this, new GlideImageLoader());
        tvTitle.setText(getResources().getString(R.string.txt_my_dynamic));
        // The adapter is created and attached here; initData and every listener below use it.
        dynamicAdapter = new DynamicListAdapter(1);
        recyclerView.setLayoutManager(new CustomManager(this));
        recyclerView.setAdapter(dynamicAdapter);
        comments=new ArrayList<>();
        Comment comment = new Comment();
        comment.setUserName("流星雨");
        comment.setUserId(1);
        comment.setCommentStr("哇  你的声音真好听");
        comments.add(comment);
        // Seeds the list with one comment from user id 1, so onCommentReply on it opens the reply
        // dialog rather than the detail page.
        dynamicAdapter.setComments(comments);
        dynamicAdapter.setOnItemClickListener(itemClickListener);
        dynamicAdapter.setListener(adapterListener);
        dynamicAdapter.setPictureCallback(picturesClickListener);
    }

    @OnClick({R.id.iv_back, R.id.rl_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_right:
                //通知
                startActivity(new Intent(this, NotificationActivity.class));
                break;
        }
    }

    //图片点击事件
    private MessagePicturesLayout.PicturesLayoutListener picturesClickListener =
            (v, offIndex, result) -> imageWatcherHelper.show(v, offIndex, result);

    //item点击事件
    private BaseQuickAdapter.OnItemClickListener itemClickListener =
            (adapter, view, position) -> {
                //动态详情页
                openDynamicDetail();
            };

    /**
     * Used both by item clicks and by taps on the user's own comments; it always passes type 1 to
     * DynamicDetailActivity.
     */
    private void openDynamicDetail() {
        Intent intent=new Intent(this,DynamicDetailActivity.class);
        intent.putExtra("type",1);
        startActivity(intent);
    }

    private DynamicListAdapter.OnDynamicActionListener adapterListener = new DynamicListAdapter.OnDynamicActionListener() {
        @Override
        public void onFabulousClick(ImageView view) {
        }

        @Override
        public void onCommentClick() {
            //输入评论
            isReplying = false;
            // The dialog is made once and reused for comments and replies; its hint and listener
            // are reset on each open so an earlier reply hint does not remain.
            if (commentDialog == null) {
                commentDialog = new LiveRoomInputView(MyDynamicActivity.this);
            }
            commentDialog.setHint(getResources().getString(R.string.click_input_commend));
            commentDialog.setTransparentBackground();
            commentDialog.show();
            commentDialog.setOnInputListener(commentSendListener);
        }

        @Override
        public void onCommentReply(int position, Comment comment) {
            //自己发的评论 则进入动态详情查看详情，不弹窗回复
            if (comment.getUserId()==2)
            {
                openDynamicDetail();
            }else {
                //输入评论
                if (commentDialog == null) {
                    commentDialog = new LiveRoomInputView(MyDynamicActivity.this);
                }
                commentDialog.setHint("回复" + comment.getUserName() + "：");
                commentDialog.setTransparentBackground();
                commentDialog.show();
                commentDialog.setOnInputListener(commentSendListener);
                // onSend reads these fields only when text is sent, which happens after the dialog
                // is already open.
                isReplying = true;
                replyTarget = comment;
            }
        }

        @Override
        public void onAvatarClick(int position) {
            Intent intent=new Intent(MyDynamicActivity.this,UserInfoActivity.class);
            intent.putExtra("type",1);
            startActivity(intent);
        }

        @Override
        public void onLivingClick(int position) {
            LiveRoomLauncher.openRoom(MyDynamicActivity.this, null, false, 4);
        }
    };

    private LiveRoomInputView.InputListener commentSendListener = new LiveRoomInputView.InputListener() {
        @Override
        public void onSend(String content) {
            // Text over 200 characters is rejected with a toast and the dialog stays open with its
            // input; exactly 200 characters is accepted.
            if(content.length()>200){
                ToastUtil.showToastAsync(getResources().getString(R.string.comment_cannot_exceed_200));
                return;
            }
            Comment comment = new Comment();
            // For a reply, the target's name goes into replyName and type 1 marks the comment;
            // isReplying is cleared so the next plain comment is not treated as a reply.
            if (isReplying) {
                comment.setReplyName(replyTarget.getUserName());
                comment.setType(1);
                isReplying = false;
            }
            comment.setUserName("张三");
            // Comments sent here carry user id 2, which onCommentReply treats as the user's own.
            comment.setUserId(2);
            comment.setTime(System.currentTimeMillis());
            comment.setCommentStr(content);

            // The list is appended and then handed back to the adapter so the new comment appears.
            comments.add(comment);
            dynamicAdapter.setComments(comments);
            // The input is cleared before dismissing so the reused dialog opens empty next time.
            if (commentDialog != null) {
                commentDialog.clearInput();
                commentDialog.dismiss();
            }
        }

        @Override
        public void onInputTextChanged(String inputText) {

        }
    };

    /**
     * createPresenter delegates here to build the presenter bound to this view.
     */
    protected MyDynamicPresenter providePresenter() {
        return new MyDynamicPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_dynamic;
    }
}
