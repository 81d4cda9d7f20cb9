/*
 * Shows the guardians of one user in a room. The header pairs the top guardian on the left with
 * the guarded user on the right, and the list below holds the remaining guardians with paging. The
 * bottom bar shows the viewer's own avatar and a button that opens a recharge dialog and starts a
 * payment. loadData asks the presenter for the user info, the first guardian page and the guard
 * status, and the answers are handled by showUserInfo, showGuardList and showGuardDetail. These
 * callbacks share isRefresh, memberCount and isGuardian, so the hint text written in showUserInfo
 * depends on values set by the other two.
 */
package com.belrevel.surelive.mvp.ui.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.rastermill.WebpSequenceDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevel.common.base.BaseFragment;
import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.common.loading.LoadingFrameLayout;
import com.belrevel.surelive.SelfPrefs;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.EmulatorDetector;
import com.belrevel.surelive.GuardProto;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.ListUtils;
import com.belrevel.surelive.R;
import com.belrevel.surelive.ReadyBroadcastingContract;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.StaticDataRepository;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.UserContracts;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.WebpStreamLoader;
import com.belrevel.surelive.app.CustomManager;
import com.belrevel.surelive.app.view.liveroom.RoomGuardRechargeDialogFragment;
import com.belrevel.surelive.app.widget.CircleImageView;
import com.belrevel.surelive.mvp.model.entity.param.PayOrderParam;
import com.belrevel.surelive.mvp.model.entity.staticentity.GuardianLevel;
import com.belrevel.surelive.mvp.model.entity.staticentity.Recharge;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;
import com.belrevel.surelive.mvp.presenter.GuardianPresenter;
import com.belrevel.surelive.mvp.presenter.MainPresenter;
import com.belrevel.surelive.mvp.ui.activity.UserInfoActivity;
import com.belrevel.surelive.mvp.ui.adapter.GuardianAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GuardianFragment extends BaseFragment<GuardianPresenter> implements UserContracts.UserView, View.OnClickListener {

	public static final String FRAGMENT_TAG = "guardian_fragment";
	/**
	 * Same key string as the ranking list fragment; initView reads it back and reload rewrites it.
	 */
	public static final String USER_ID_KEY = "guard_user_id";
	@BindView(R.id.tv_desc)
	TextView tvDesc;
	@BindView(R.id.tv_effective_time)
	TextView tvEffectiveTime;
	@BindView(R.id.tv_handle)
	TextView tvHandle;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
	@BindView(R.id.tv_nickname)
	TextView tvNickname;
    @BindView(R.id.v_bottom)
    ConstraintLayout vBottom;

	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;
    @BindView(R.id.loading_layout)
    LoadingFrameLayout loadingFrameLayout;

	private GuardianAdapter adapter;

	/**
	 * Header views, found once in bindHeaderViews; the left side shows the top guardian and the
	 * right side the guarded user.
	 */
	private ImageView leftAvatar;
	private ImageView rightAvatar;
	private ImageView guardMedal;
	private TextView levelText;
	private TextView guardianNameText;
	private ImageView tagIcon;
	private TextView leftName;
	private TextView intimateValue;
	private TextView rightName;
	/**
	 * Created on the first tap and reused for later taps.
	 */
	private RoomGuardRechargeDialogFragment rechargeDialog;

	private static final int MAX_VISIBLE_ITEMS = 3;

	/**
	 * Set by showGuardDetail; showUserInfo reads it to decide whether to write the join hint.
	 */
	private boolean isGuardian;
	/**
	 * Total guardian count from the latest list response, used in the join hint.
	 */
	private int memberCount;
	/**
	 * Ids behind the two header avatars, null until the matching data arrives; onClick ignores a
	 * tap while its id is empty.
	 */
	private String leftUserId;
	private String rightUserId;
	private String guardUserId;
	private String roomId;
	/**
	 * True while the pending list request is for a first page; loadData sets it and the load-more
	 * callback clears it.
	 */
	private boolean isRefresh = true;

	public static GuardianFragment newInstance(String roomId, String userId) {
		Bundle args = new Bundle();
		putArguments(args,roomId,userId);
		GuardianFragment guardianFragment = new GuardianFragment();
		guardianFragment.setArguments(args);
		return guardianFragment;
	}

	/**
	 * Shared by newInstance and reload so both write the same keys.
	 */
	private static void putArguments(Bundle args, String roomId, String userId) {
		args.putString("room_id", roomId);
		args.putString(USER_ID_KEY,userId);
	}

	@Override
	public GuardianPresenter createPresenter() {
		return new GuardianPresenter(this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_guardian;
	}

	@Override
	public void initView(View view) {
		Bundle arguments=getArguments();
		if(arguments!=null){
			guardUserId=arguments.getString(USER_ID_KEY);
			roomId=arguments.getString("room_id");
		}
		// The header is inflated separately and added to the adapter, so it scrolls with the list
		// and is hidden along with the RecyclerView.
		View headView = View.inflate(getActivity(), R.layout.layout_guardian_head, null);
		bindHeaderViews(headView);
        if (!isActivityDead(getActivity())) {
            loadingFrameLayout.setNoDataParams(R.mipmap.bg_gongxianbang, getActivity().getString(R.string.txt_guardian_empty_tips));
        }
		adapter = new GuardianAdapter();
        adapter.addHeaderView(headView);
		recyclerView.setLayoutManager(new CustomManager(getActivity()));
		recyclerView.setAdapter(adapter);
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				if (view == null || isActivityDead(view.getContext())) {
					return;
				}
				GuardProto.GuardMember member = GuardianFragment.this.adapter.getItem(position);
				if (member != null) {
					final UserProto.UserInfo2 userInfo2 = member.getBase();
					if (userInfo2 != null) {
						UserInfoActivity.start(view.getContext(), userInfo2.getUserId(),6);
					}
				}
			}
		});
	}

	private void bindHeaderViews(View headView) {
        leftAvatar = headView.findViewById(R.id.iv_left_avatar);
        leftAvatar.setOnClickListener(this);
        guardMedal = headView.findViewById(R.id.iv_guard_medal);
        levelText = headView.findViewById(R.id.tv_level);
        guardianNameText = headView.findViewById(R.id.tv_guardian_name);
        leftName = headView.findViewById(R.id.tv_left_name);
        tagIcon = headView.findViewById(R.id.iv_tag);
        intimateValue = headView.findViewById(R.id.tv_intimate_value);
        rightAvatar = headView.findViewById(R.id.iv_right_avatar);
        rightAvatar.setOnClickListener(this);
        rightName = headView.findViewById(R.id.tv_right_name);
    }

	@Override
	public void initData() {
		loadData();
	}
	/**
	 * Switches the fragment to another room and user without recreating it. The arguments bundle
	 * is updated too, so a later initView reads the new values rather than the old ones.
	 */
	public void  reload(String roomId,String userId){
        Bundle arguments=getArguments();

        if(arguments!=null){
			putArguments(arguments,roomId,userId);
		}
		this.roomId=roomId;
    	this.guardUserId=userId;
    	loadData();
	}
	private void loadData() {
		isRefresh = true;
		// Registered again on every load, and clears isRefresh before each later page.
		adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
                isRefresh = false;
                if (presenter != null) {
                    // The offset adds one because the first member of the first page went into the
                    // header and never entered the adapter. For example, a first page of 10 leaves
                    // 9 in the list, so the next request starts at 10.
                    presenter.loadGuardians(guardUserId, ListUtils.size(adapter.getData()) + 1);
                }
			}
        }, recyclerView);
		if (presenter != null) {
			presenter.loadGuardUserInfos(guardUserId);
		}
        if (presenter != null) {
            presenter.loadGuardians(guardUserId, 0);
        }
        if (presenter != null) {
            presenter.loadRoomGuard(guardUserId);
        }
	}


	@Override
	public boolean isEventBusEnabled() {
		return false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Payment results come back as an activity result and are passed on to the presenter.
		super.onActivityResult(requestCode, resultCode, data);
		if (presenter != null) {
			presenter.onPayResult(requestCode, resultCode, data);
		}
	}

	@OnClick(R.id.tv_handle)
	void clickHandle() {
		if (rechargeDialog == null) {
			rechargeDialog = RoomGuardRechargeDialogFragment.newInstance();
			rechargeDialog.setOnRechargeSelectedListener(new RoomGuardRechargeDialogFragment.OnRechargeSelectedListener() {
				@Override
				public void onRechargeSelected(int payType, Recharge recharge) {
					// guardUserId is read when a recharge is chosen, so after a reload the order
					// goes to the new user even though the dialog was built earlier.
					createOrder(payType, recharge, guardUserId);
				}
			});
		}
		rechargeDialog.show(getChildFragmentManager(), "room_guard_recharge_dialog_fragment");
	}

	private void createOrder(int payType, Recharge recharge, String userId) {
		if (recharge == null) {
			return;
		}
		final PayOrderParam payOrder = new PayOrderParam();
		payOrder.setAppName(EmulatorDetector.getAppName());
		payOrder.setAppPackage(EmulatorDetector.getPackageName2());
		// The price string must hold a whole number, which is multiplied by 100; for example "30"
		// becomes 3000. A non-integer string makes Integer.parseInt throw NumberFormatException.
		final int money = Integer.parseInt(recharge.getPrice()) * 100;
		payOrder.setMoney(money);
		payOrder.setPayType(payType);
		payOrder.setProductId(recharge.getId());
		payOrder.setProductDesc(recharge.getDesc());
		payOrder.setProductName(getString(R.string.txt_guard_recharge_product_name, recharge.getValidTime()));
		payOrder.setWapPay(false);
		payOrder.setUserId(AppPrefs.getUid());
		payOrder.setUserName(AppPrefs.getString("user_logon_userName"));
		// The extension field carries the guarded user's id with the order.
		payOrder.setExtension(userId);
		MainPresenter.joinGuardianCount = 2;
		presenter.pay(getActivity(), payOrder);
	}

	public void onError(int code, String msg) {

	}

	@Override
	public void hideLoading() {

	}

	@Override
	public void showGuardList(int count, GuardProto.GuardListResponse response) {
        // When the host activity is gone, the response is ignored and no views are touched.
        if (isActivityDead(getActivity())) {
            return;
        }
		adapter.loadMoreComplete();
		// An empty first page shows the no-data view and hides the whole RecyclerView, header
		// included. An empty later page only marks the end of paging.
		if (response == null || ListUtils.isEmpty(response.getListList())) {
            if (isRefresh) {
                loadingFrameLayout.setState(4);   //数据加载的是没有数据
                recyclerView.setVisibility(View.GONE);
            } else {
            	adapter.loadMoreEnd(true);
                recyclerView.setVisibility(View.VISIBLE);
            }
		} else {
            if (isRefresh) {
                loadingFrameLayout.setState(5);   //加载数据有数据
                // A first page replaces the previous list entirely.
                adapter.getData().clear();
            }
            recyclerView.setVisibility(View.VISIBLE);
			memberCount = response.getMemberCount();
			List<GuardProto.GuardMember> list = new ArrayList<>(response.getListList());
			// Only a first page fills the header. Its first member is taken out of the list and
			// shown on the left side, so the adapter gets the rest.
			if (isRefresh) {
				GuardProto.GuardMember firstGuard = null;
				if (!ListUtils.isEmpty(list)) {
					firstGuard = list.get(0);
					list.remove(0);
				}
				if (firstGuard != null) {
					GlideManager.loaderCircle(getActivity(), leftAvatar, ImageUrls.getLogoUrl(firstGuard.getBase()));
					leftUserId = firstGuard.getBase().getUserId();
					leftName.setText(StringUtils.nullToEmpty(firstGuard.getBase().getNickName()));
					int level = firstGuard.getLevel();
					levelText.setText(String.valueOf(level));
					String guardianName = response.getGuardianName();
					guardianNameText.setText(TextUtils.isEmpty(guardianName) ?
							getActivity().getString(R.string.txt_guard_default_guardian_name) : StringUtils.nullToEmpty(guardianName));
					// The medal depends on the level's icon level, which is looked up
					// asynchronously and applied on the main thread.
					StaticDataRepository.getGuardianLevelById(level)
							.observeOn(AndroidSchedulers.mainThread())
							.subscribe(new BaseObserver<GuardianLevel>(){

								@Override
								public void onResult(GuardianLevel o) {
									applyLevel(o);
								}

								private void applyLevel(GuardianLevel o) {
									if (o == null) {
										return;
									}
									String icon = "";
									int iconPriority = o.getIconLevel();
									// Only icon levels 10, 20 and 30 map to a medal. For any other
									// value icon stays empty, and the medal, guardian name and
									// level number are all hidden.
									switch (iconPriority) {
										case 10:
											icon = "screen_guard_ten";
											break;
										case 20:
											icon = "screen_guard_twenty";
											break;
										case 30:
											icon = "screen_guard_thirty";
											break;
									}
									if (TextUtils.isEmpty(icon)) {
										guardMedal.setVisibility(View.GONE);
										guardianNameText.setVisibility(View.GONE);
										levelText.setVisibility(View.GONE);
									} else {
										loadMedal(guardMedal, icon);
										guardMedal.setVisibility(View.VISIBLE);
										guardianNameText.setVisibility(View.VISIBLE);
										levelText.setVisibility(View.VISIBLE);
									}
								}
							});
					// The tag icon shows only for a guard of type 3.
					tagIcon.setVisibility(firstGuard.getType() == 3 ? View.VISIBLE : View.GONE);
					intimateValue.setText(String.valueOf(firstGuard.getIntimacy()));
				}
			}
			String guardianName = response.getGuardianName();
			// The adapter gets the same guardian name, with the same default text when the
			// response leaves it empty.
			adapter.setGuardianName(TextUtils.isEmpty(guardianName) ?
					getActivity().getString(R.string.txt_guard_default_guardian_name) : StringUtils.nullToEmpty(guardianName));
			GuardProto.GuardMember guardMember;
			Iterator<GuardProto.GuardMember> iterator = list.iterator();
			// Drops each incoming member whose user id is already in the adapter, so overlapping
			// pages do not repeat rows. After a refresh the adapter is empty and nothing is
			// dropped.
			while (iterator.hasNext()) {
				guardMember = iterator.next();
				if (guardMember != null) {
					for (int i = 0; i < ListUtils.size(adapter.getData()); i++) {
						GuardProto.GuardMember listGuardMember = adapter.getData().get(i);
						if (listGuardMember != null) {
							String userId = listGuardMember.getBase().getUserId();
							if (guardMember.getBase().getUserId().equals(userId)) {
								iterator.remove();
								break;
							}
						}
					}
				}
			}
			adapter.addData(list);
		}
	}


	/**
	 * Loads the named animated WebP from the public image URL in the background and sets it on the
	 * view when it arrives; an empty name does nothing.
	 */
	public void loadMedal(final ImageView imageView, String icon) {
		if (TextUtils.isEmpty(icon)) {
			return;
		}
		WebpStreamLoader.loadWebpDrawableAsync(ImageUrls.getPublicWebpUrl(icon))
				.compose(RxTransformers.applySchedulers())
				.subscribe(new BaseObserver<WebpSequenceDrawable>() {
					@Override
					public void onResult(WebpSequenceDrawable o) {
						applyDrawable(o);
					}

					private void applyDrawable(WebpSequenceDrawable drawable) {
						// A drawable that is already destroyed when the result arrives is not set.
						if (!drawable.isDestroyed()) {
							imageView.setImageDrawable(drawable);
						}
					}
				});
	}

	@Override
	public void showGuardInfo(GuardProto.GuardInfo guard) {

	}

	@Override
	public void showGuardDetail(GuardProto.GuardDetailResponse response) {

	    // When the response has no guard target and the room id passes hasTPrefix, the bottom bar
	    // is hidden but keeps its space, and nothing else is updated.
	    if ((response == null || TextUtils.isEmpty(response.getTargetId())) && ReadyBroadcastingContract.hasTPrefix(roomId)) {
	        vBottom.setVisibility(View.INVISIBLE);
	        return;
        }
        vBottom.setVisibility(View.VISIBLE);

        // In any other case a null response leaves the bar visible with its existing text.
        if (response == null || isActivityDead(getActivity())) {
			return;
		}
		final Resources resources = getActivity().getResources();
		isGuardian = response.getIsGuardian();
		if (isGuardian) {
			tvEffectiveTime.setText(resources.getString(R.string.txt_guard_effective_days, response.getExpireDays()));
			tvHandle.setText(resources.getString(R.string.txt_upgrade_guard));
			final GuardProto.GuardMember info = response.getInfo();
			if (info != null) {
				// Looks up the level one above the current one, to show how much intimacy is still
				// missing.
				StaticDataRepository.getGuardianLevelById(info.getLevel() + 1)
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new BaseObserver<GuardianLevel>() {
							@Override
							public void onResult(GuardianLevel guardianLevel) {
								applyLevel(guardianLevel);
							}

							private void applyLevel(GuardianLevel guardianLevel) {
								if (guardianLevel == null) {
									return;
								}
								// Remaining intimacy is the next level's exp minus the current
								// intimacy, e.g. 500 - 320 gives 180. An exp of 0 hides the
								// description instead.
								int needExp = guardianLevel.getExp();
								if (needExp != 0) {
									tvDesc.setText(resources.getString(R.string.txt_guardian_des_two, needExp - info.getIntimacy()));
								} else {
									tvDesc.setVisibility(View.GONE);
								}
							}
						});
			}
		} else {
			// For a non-guardian, showUserInfo writes the description instead.
			tvHandle.setText(getActivity().getString(R.string.txt_open_guard));
		}

		// The bottom bar shows the viewer's own avatar and nickname from local preferences, not
		// values from the response.
		GlideManager.loaderCircle(getActivity(), ivAvatar,SelfPrefs.getAvatarUrl());
		tvNickname.setText(SelfPrefs.getNickName());
	}

	@Override
	public void onEditNameError(String msg, boolean follow, Map<String, String> updateParams) {

	}

	@Override
	public void onNameCheckResult(int code, String name) {
	}

	@Override
	public void onEditNameSuccess() {
	}

	@Override
	public void showUserInfo(UserBaseVo vo) {
        if (vo == null || isActivityDead(getActivity())) {
            return;
        }
		final String nickname = vo.getNickName();
		// The right side of the header shows the guarded user.
		GlideManager.loaderCircle(getActivity(), rightAvatar, ImageUrls.getLogoUrl(vo));
		rightUserId = vo.getUserId();
		rightName.setText(StringUtils.nullToEmpty(nickname));
		// Non-guardians see a hint using memberCount + 1, e.g. 9 members gives 10. That count is
		// only correct after showGuardList has run.
		if (!isGuardian) {
			tvDesc.setText(getActivity().getString(R.string.txt_guardian_des_one,
					StringUtils.nullToEmpty(nickname), memberCount + 1));
		}
	}

	@Override
	public void onClick(View v) {
        if (isActivityDead(getActivity())) {
            return;
        }
		switch (v.getId()) {
			// Each header avatar opens the profile of the user it shows.
			case R.id.iv_left_avatar:
				if (!TextUtils.isEmpty(leftUserId)) {
					UserInfoActivity.start(getActivity(), leftUserId,6);
				}
				break;
			case R.id.iv_right_avatar:
				if (!TextUtils.isEmpty(rightUserId)) {
					UserInfoActivity.start(getActivity(), rightUserId,6);
				}
				break;
		}
	}
}
