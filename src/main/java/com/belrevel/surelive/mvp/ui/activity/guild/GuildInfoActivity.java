/*
 * Shows the guild the current user is signed to. initView asks GuildInfoPresenter to load the
 * guild, and the showGuildInfo callback stores the detail and fills the name and circular logo. If
 * the current uid equals the family creator's id, the user is labelled as leader and the period
 * row and termination button are hidden. Otherwise the sign years, the anchor type and the
 * termination button are shown. That button opens ApplyRescissionActivity with the family id and
 * contract time, and only after the detail has arrived.
 */
package com.belrevel.surelive.mvp.ui.activity.guild;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.R;
import com.belrevel.surelive.AnchorProto2;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.ShopContracts;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.mvp.presenter.GuildInfoPresenter;

public class GuildInfoActivity extends BaseActivity implements ShopContracts.ShopView{


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_guild)
    ImageView ivGuild;
    @BindView(R.id.tv_guild_name)
    TextView tvGuildName;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R.id.btn_rescission)
    Button btnRescission;
    @BindView(R.id.tv_time)
    TextView tvTime;

    private String familyId;
    private String contractTime;
    /**
     * Null until showGuildInfo runs. The termination click checks it, so tapping before the load
     * completes does nothing.
     */
    private AnchorProto2.GuildDetail guildInfo;


    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Loading starts here. Its result arrives later through showGuildInfo, not as a return value.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("签约公会");
        ((GuildInfoPresenter) presenter).loadGuild();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guild_info;
    }

    protected GuildInfoPresenter newPresenter() {
        return new GuildInfoPresenter(this);
    }

    @Override
    public void showState(AnchorProto2.FamilyListResponse familyList) {

    }

    @Override
    public void showGuildInfo(AnchorProto2.GuildDetail guildDetail) {
        guildInfo = guildDetail;
        tvGuildName.setText(guildDetail.getFamily().getFamilyName());
        // The logo URL is built from the creator id and the logo value. The default head icon is
        // shown while loading and when no image is available.
        GlideManager.loaderCircle(GuildInfoActivity.this, ivGuild, ImageUrls.getFamilyLogoUrl(guildDetail.getFamily().getCreateId(), guildDetail.getFamily().getFamilyLogo()), R.mipmap.default_head_icon);
        // Leader check: the creator id is compared with the stored uid. When they match, the
        // period row and termination button are hidden, so a leader cannot start a termination
        // from here.
        if (guildDetail.getFamily().getCreateId().equals(AppPrefs.getUid())) {
            rlTime.setVisibility(View.GONE);
            btnRescission.setVisibility(View.GONE);
            tvType.setText("公会会长");
        } else {
            btnRescission.setVisibility(View.VISIBLE);
            rlTime.setVisibility(View.VISIBLE);
            // The number is followed by a year suffix, so 2 shows as "2年".
            tvTime.setText(guildDetail.getSignYears() + "年");
            // Only type 1 gets the public-anchor label, and any other value gets the private
            // label.
            if(guildDetail.getAnchorType() == 1){
                tvType.setText("对公主播");
            }else{
                tvType.setText("对私主播");
            }

        }
    }

    @Override
    public void onSubmitSuccess() {

    }

    @Override
    public void showRescissionTip(int code) {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @OnClick({R.id.iv_back, R.id.btn_rescission})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_rescission:
                // Guards against taps before the guild detail has loaded.
                if(guildInfo != null){
                    Intent intent = new Intent(this, ApplyRescissionActivity.class);
                    intent.putExtra("familyId",guildInfo.getFamily().getFamilyId());
                    // The contract time goes along with the family id as a second extra.
                    intent.putExtra("contractTime",guildInfo.getContractTime());
                    startActivity(intent);
                }
                break;
        }
    }
}
