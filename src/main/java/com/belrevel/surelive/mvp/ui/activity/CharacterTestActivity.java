/*
 * Runs a three-step character test screen: an intro panel, an answer sheet and a result panel,
 * each in its own ViewStub and switched by visibility. initView paints the first picture behind
 * the layout through pictureTarget, shows the intro and calls loadBackground on the presenter.
 * Finishing the answer sheet asks the presenter for the result, which comes back through showRow,
 * and the presenter drives the follow-up actions through the WebpView callbacks. tvRight's text
 * doubles as the step state: the skip label on the intro, empty while answering, and the retest
 * label on the result.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.rastermill.WebpSequenceDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.ApiResponses;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.ResourceTarget;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.StatusBarUtil;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.CommonDialog;
import com.belrevel.surelive.AnalyticsEvents;
import com.belrevel.surelive.SelfPrefs;
import com.belrevel.surelive.WebpContract;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.AudioEngineManager;
import com.belrevel.surelive.LiveRoomLauncher;
import com.belrevel.surelive.mvp.presenter.CharacterPresenter;
import com.belrevel.surelive.mvp.ui.view.AnswerSheetView;

public class CharacterTestActivity extends BaseActivity implements WebpContract.WebpView{

    @BindView(R.id.iv_petal)
    ImageView ivPetal;
    @BindView(R.id.rl_background)
    RelativeLayout rlBackground;

    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.viewStubA)
    ViewStub viewStubA;
    @BindView(R.id.viewStubB)
    ViewStub viewStubB;
    @BindView(R.id.viewStubC)
    ViewStub viewStubC;


    /**
     * Glide target shared by both picture loads; it sets the loaded drawable as rlBackground's
     * background rather than an image, so the second load replaces the first.
     */
    private CustomViewTarget<RelativeLayout, Drawable> pictureTarget;
    /**
     * Set only in showSecondStep; the retest branch of onRight uses it, which works because the
     * result step can only be reached after the answer sheet was shown.
     */
    private AnswerSheetView answerSheetView;

    /**
     * presenter is cast to CharacterPresenter throughout this class, which holds because
     * createPresenter returns this instance.
     */
    protected CharacterPresenter newPresenter() {
        return new CharacterPresenter(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must run before the Glide call below, because into() is given pictureTarget and would
        // otherwise receive null.
        initPictureTarget();
        Glide.with(getActivityInstance())
                .asDrawable()
                .load(ImageUrls.getPublicPngUrl("character_test_picture_1.png"))
                .into(pictureTarget);

        StatusBarUtil.setTranslucent(this);
        showFirstStep();
        ((CharacterPresenter) presenter).loadBackground();
    }

    /**
     * The label text picks the action; it is set by showFirstStep, showSecondStep and showResult.
     * An empty label, as during answering, matches neither branch, so the click does nothing.
     */
    @OnClick(R.id.tv_right)
    protected void onRight(){
        String text = tvRight.getText().toString();
        if(text.equals("跳过")){
            ((CharacterPresenter) presenter).refreshMyInfo();

            AnalyticsEvents.reportEvent0001Sixth(1);

            // The overridden finish() also runs refreshMyInfo and clears the show-test preference
            // before closing.
            finish();
        } else if(text.equals("重测")){
            // Retest goes back to the answer sheet without reloading the second picture, and calls
            // reset on the same sheet instance bound in showSecondStep.
            tvRight.setText("");
            viewStubC.setVisibility(View.GONE);
            viewStubB.setVisibility(View.VISIBLE);
            answerSheetView.reset();
        }
    }

    private void showFirstStep(){
        tvRight.setText("跳过");
        // Making a ViewStub visible inflates its layout on first use, so btn_next can only be
        // found after this line.
        viewStubA.setVisibility(View.VISIBLE);
        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSecondStep();
            }
        });
    }

    private void showSecondStep(){
        tvRight.setText("");
        Glide.with(getActivityInstance())
                .asDrawable()
                .load(ImageUrls.getPublicPngUrl("character_test_picture_2.png"))
                .into(pictureTarget);

        viewStubA.setVisibility(View.GONE);
        // Inflates the answer sheet layout, which is why answer_sheet_view is looked up only
        // afterwards.
        viewStubB.setVisibility(View.VISIBLE);

        answerSheetView = (AnswerSheetView) findViewById(R.id.answer_sheet_view);
        // When the sheet reports it is done, the presenter loads the test result; showRow then
        // hands it to showResult.
        answerSheetView.setListener(new AnswerSheetView.OnSheetFinishedListener() {
            @Override
            public void onSheetFinished() {
                ((CharacterPresenter) presenter).loadCharacterTest();
            }
        });
    }

    private void initPictureTarget(){
        // The overriding onResourceReady casts the untyped resource to Drawable, which matches
        // asDrawable() in both loads.
        pictureTarget = new ResourceTarget(rlBackground) {
            @Override
            public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                showBackground((Drawable) resource, transition);
            }

            public void showBackground(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                ((RelativeLayout) view).setBackground(drawable);
            }
        };
    }


    private void showResult(UserProto.UserInfo2 u, int labelResId, int contentResId){
        // Marks the result step so the next tvRight click takes the retest branch.
        tvRight.setText("重测");
        viewStubB.setVisibility(View.GONE);
        // Inflates the result layout on first display; the lookups below depend on it. On a retest
        // the same inflated views are reused and their listeners are replaced.
        viewStubC.setVisibility(View.VISIBLE);

        ImageView ivHeader = (ImageView)findViewById(R.id.iv_header);
        TextView tvNickName = (TextView)findViewById(R.id.tv_nickName);
        TextView tvResultLabel = (TextView)findViewById(R.id.tv_result_label);
        TextView tvResultContent = (TextView)findViewById(R.id.tv_result_content);

        // Label and content arrive as string resource ids chosen by the presenter.
        tvResultLabel.setText(getString(labelResId));
        tvResultContent.setText(getString(contentResId));

        ImageUrls.loadCircleLogo(this, ivHeader, u);
        tvNickName.setText(StringUtils.nullToEmpty(u.getNickName()));

        findViewById(R.id.iv_voice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Passes key_from=2 to RandomFitActivity; this screen then closes through the
                // overridden finish().
                bundle.putInt("key_from", 2);
                startActivityWithExtras(RandomFitActivity.class, bundle);
                finish();
            }
        });
        findViewById(R.id.iv_live).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CharacterPresenter) presenter).loadTestConfig();
            }
        });
        findViewById(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityWithoutExtras(MoreTestActivity.class);
                finish();
            }
        });

        findViewById(R.id.btn_next3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    @Override
    public void clearView(){
        finish();
    }

    @Override
    public void showItem(final ApiResponses.CenterCmdResponse response){
        // Example: with auto-play on and music "A" playing while the response data is "B", a
        // confirm dialog comes first. If the data equals "A", nothing is playing or auto-play is
        // off, enterRoom runs at once.
        if(AudioEngineManager.isAutoPlayEnabled()
                && StringUtils.isNotEmpty(AudioEngineManager.getCurrentMusicName())
                && !AudioEngineManager.getCurrentMusicName().equals(response.getData())){
            CommonDialog.Builder dialog = new CommonDialog.Builder(getActivityInstance());
            dialog.setMessage(R.string.tip_enter_room);
            dialog.setPositiveButton("确定", new CommonDialog.PositiveListener() {
                @Override
                public void onClick(View view) {
                    ((CharacterPresenter) presenter).enterRoom(response.getData(),"");
                }
            });
            // Cancel has no listener, so no room is entered and the screen stays open.
            dialog.setNegativeButton("取消", (CommonDialog.NegativeListener) null);
            dialog.show();
        } else {
            ((CharacterPresenter) presenter).enterRoom(response.getData(),"");
        }
    }

    @Override
    public void showEmptyView(){
        ToastUtil.showToastAsync("当前没有直播间哦");
        finish();
    }

    @Override
    public void showDetail(RoomProto2.DynamicDetail dynamicDetail, boolean needPasswordFlag){
        // The creator id is passed as the last argument only when needPasswordFlag is set;
        // otherwise an empty string is passed.
        LiveRoomLauncher.openRoom(getActivityInstance(), dynamicDetail, false, needPasswordFlag?dynamicDetail.getCreateId():"");
        finish();
    }

    @Override
    public void showRow(UserProto.UserInfo2 u, int labelResId, int contentResId) {
        showResult(u, labelResId, contentResId);
    }

    @Override
    public void showWebp(WebpSequenceDrawable background) {
        ivPetal.setBackground(background);
        // Setting the drawable does not animate it; start() is needed to play it.
        background.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_character_test;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Every exit that goes through finish, including skip, the result buttons, showEmptyView,
     * showDetail and clearView, refreshes user info and sets the show-test preference to false.
     */
    @Override
    public void finish() {
        ((CharacterPresenter) presenter).refreshMyInfo();
        SelfPrefs.setShowCharacterTest(false);
        super.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false without calling super, so the default back handling never starts and the
        // back key does not close the test; leaving goes through the on-screen buttons that call
        // finish().
        if(keyCode == KeyEvent.KEYCODE_BACK){
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
