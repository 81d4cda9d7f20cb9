/*
 * Edits the current user's profile. Avatar and banner images go to FileUploader with this
 * presenter as the UploadCallback. When reported progress equals the total, the view is asked to
 * save. saveUserInfo then sends the fields together with the shared upload state: avatarChanged
 * and photoIds. loadMyInfo fetches the profile to fill the form.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.surelive.Md5Utils;
import android.text.TextUtils;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.http.ServerException;
import com.belrevel.common.http.download.SPDownloadUtil;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.SelfPrefs;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.CommonUtils;
import com.belrevel.surelive.MiscUtils;
import com.belrevel.surelive.EnvironmentConfig;
import com.belrevel.surelive.FileUploader;
import com.belrevel.surelive.FollowProto;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.UploadCallback;
import com.belrevel.surelive.UserInfoEditContract;
import com.belrevel.surelive.UserLocation;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.mvp.model.UserInfoEditModel;
import com.belrevel.surelive.mvp.model.entity.UploadEntity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class UserInfoEditPresenter extends BasePresenter<UserInfoEditContract.Model, UserInfoEditContract.View> implements UploadCallback {


	/**
	 * Set to the current uid whenever an avatar upload is prepared.
	 */
	private String uploadFileId;
	/**
	 * Only ever set to true in this class, so once an avatar upload is prepared, every later save
	 * reports the logo as changed.
	 */
	private boolean avatarChanged;
	/**
	 * When this is empty, photo ids are left out of the update request.
	 */
	private String photoIds = "";

	public void setPhotoIds(String photoIds) {
		this.photoIds = photoIds;
	}

	public UserInfoEditPresenter(UserInfoEditContract.View view) {
		super(new UserInfoEditModel(), view);
	}

	public void uploadAvatar(String path) {
		avatarChanged = true;
		uploadFileId = AppPrefs.getUid();

		// The signed string lists fileId, logoType and userId in a fixed order, with the app key
		// appended before the MD5 hex. For uid u1 it is "fileId=u1&logoType=user&userId=u1"
		// followed by the key.
		String sign = "fileId=" + AppPrefs.getUid() + "&logoType=user&userId=" + AppPrefs
				.getUid();
		sign = Md5Utils.md5Hex(sign + EnvironmentConfig.getAppKey());
		UploadEntity entity = new UploadEntity("user", uploadFileId, sign, path);

		List<UploadEntity> list = new ArrayList<>();
		list.add(entity);

		startUpload(list);
	}
	/**
	 * 上传头像(可选)和照片.
	 */
	public void uploadImages(boolean avatarChanged, List<String> imagePathList, String photoIds) {
		this.photoIds = photoIds;

		//传给后台的file list.
		List<UploadEntity> list = new ArrayList<>();
		// This is always 0. The avatar takes index 0, and the photo loop also starts at 0.
		int avatar_offset = 0;

		//待上传的头像新ID.
		if (avatarChanged) {
			this.avatarChanged = true;
			uploadFileId = AppPrefs.getUid();
			String sign = "fileId=" + AppPrefs.getUid() + "&logoType=user&userId=" + AppPrefs
					.getUid();
			sign = Md5Utils.md5Hex(sign + EnvironmentConfig.getAppKey());
			UploadEntity entity = new UploadEntity("user", uploadFileId, sign, imagePathList.get(avatar_offset));
			list.add(entity);
		}
		//待上传的照片list, 头像的路径也包含在内.
		for (int i = avatar_offset; i < imagePathList.size(); i++) {
			// Each banner id is the uid, a slash, and MiscUtils.getFileMd5 of the path. The same
			// string goes into both the signature and the upload entity.
			String fileId = MiscUtils.getFileMd5(imagePathList.get(i));
			String sign = "fileId=" + AppPrefs.getUid() + "/" + fileId + "&logoType=userBanner&userId=" + AppPrefs.getUid();
			Logger.info("fileId-->" + sign);
			sign = Md5Utils.md5Hex(sign + EnvironmentConfig.getAppKey());
			UploadEntity entity = new UploadEntity("userBanner", AppPrefs.getUid() + "/" + fileId, sign, imagePathList.get(i));
			list.add(entity);
		}

		startUpload(list);

	}

	private void startUpload(List<UploadEntity> list) {
		// A new uploader is created per batch. Its progress, result and error come back to
		// onProgress, onResult and onError below.
		new FileUploader().uploadAll(list, this);
	}

	public void saveUserInfo(final String nickname, int sex, String birthday,
	                         UserLocation location, String interest, String job, String intro, String cityCode) {
		FollowProto.UpdateUserInfoRequest.Builder builder = FollowProto.UpdateUserInfoRequest.newBuilder();

		builder.setNickName(StringUtils.nullToEmpty(nickname));
		builder.setSex(sex);
		// Birthday is always set. City code is set only when non-empty.
		builder.setBirthday(birthday);
		Logger.info("上传资料时" +cityCode);
		if(!TextUtils.isEmpty(cityCode)) {
			builder.setCityCode(cityCode);
		}


		// The logo flag carries avatarChanged. When it is true, the current time in milliseconds
		// is stored under "modify_head_icon_time" before the request is sent.
		builder.setLogo(avatarChanged);
		if (avatarChanged) {
			SPDownloadUtil.getInstance().save("modify_head_icon_time",String.valueOf(System.currentTimeMillis())  );
		}

		if (!StringUtils.isEmpty(photoIds)) {
			builder.setPhotoIds(photoIds);
		}

		builder.setPosition(job);
		builder.setSlogan(StringUtils.nullToEmpty(intro));


		model.updateUserInfo(builder.build()).compose(RxTransformers.<JsonResultModel<Object>>applySchedulers())
				.subscribe(new BaseObserver<JsonResultModel<Object>>() {
					@Override
					public void onResult(JsonResultModel<Object> result) {
						// With no view, the method returns before the success check, so the
						// nickname is not stored in SelfPrefs either.
						if(view == null) {
							return;
						}
						if (result.isSuccess()) {
							view.onSaveSuccess();
							// The stored nickname is trimmed with trimSpaces, while the request
							// carries nullToEmpty of it untrimmed.
							SelfPrefs.setNickName(StringUtils.trimSpaces(nickname));
						} else {
							// Throwing here skips the hideProgress below, so that call runs only
							// on success.
							throw new ServerException(result.getState());
						}
						view.hideProgress();
					}

					@Override
					public void onError(int errorCode, String msg) {
						super.onError(errorCode, msg);
						if (view != null) {
							view.hideProgress();
						}
					}
				});

	}

	public void loadMyInfo() {
		FollowProto.UserInfoRequest.Builder builder = FollowProto.UserInfoRequest.newBuilder();
		builder.setUserId("");
		model.requestUserInfo(builder.build())
				.compose(RxTransformers.<JsonResultModel<UserProto.UserInfoResponse>>applySchedulers())
				.doOnSubscribe(new Consumer<Disposable>() {
					@Override
					public void accept(Disposable disposable) throws Exception {
						// Progress is shown and the Disposable registered at subscription, before
						// the request's result arrives.
						view.showProgress();
						addDisposable(disposable);
					}
				})
				.subscribe(new BaseObserver<JsonResultModel<UserProto.UserInfoResponse>>() {
					@Override
					public void onResult(JsonResultModel<UserProto.UserInfoResponse> result) {
						if (result.isSuccess()) {
							view.showUserInfo(result.getData());
							// Logs the city code read from the response's coordinate info.
							Logger.info("当前城市code-->"+result.getData().getInfo().getCoordinate().getCityCode());
						} else {
							throw new ServerException(result.getState());
						}
						view.hideProgress();
					}

					@Override
					public void onError(int errorCode, String msg) {
						super.onError(errorCode, msg);
						if (view != null) {
							view.hideProgress();
						}
					}
				});
	}

	@Override
	public void onResult(JsonResultModel<String> model) {
		if (view != null) {
			view.hideProgress();
		}
	}

	@Override
	public void onProgress(final Integer curProgres, long total) {
		// curProgres is unboxed and widened to long for the comparison. For example, 3 of 3 asks
		// the view to save, while 1 of 3 shows the uploading text.
		if (curProgres == total) {
			if (view != null) {
				view.saveUserInfo();
			}
		} else if (view != null) {
			view.updateLoading("上传中...");
		}
	}

	@Override
	public void onError(Exception e) {
		if (view != null) {
			view.hideProgress();
		}
	}
	
}
