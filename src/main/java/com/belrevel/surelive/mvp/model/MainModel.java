/*
 * Gathers the main screen's server calls and a pipeline that compresses, uploads and publishes a
 * video moment. Most methods build a protobuf request and pass it to the inherited request(); two
 * read lookup maps from the static data repository, and login hands off to a new LoginModel. A
 * video post runs startUploadVideo, then compressVideo (a VideoEditor plus an AsyncTask), then
 * runDemoFunction, which writes a scaled copy to compressedPath. When progress reaches 100,
 * uploadVideo sends the copy, uploadCover optionally sends the first frame, and issueMomentVideo
 * publishes. Progress and outcome are posted as UploadVideoStatus events on the default EventBus
 * rather than returned, and the editor, compressedPath and isCompressing fields carry state
 * between these steps.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.surelive.Md5Utils;
import com.belrevel.surelive.StringUtils;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.lansosdk.NoFree.DemoFunctions;
import com.lansosdk.videoeditor.LanSongFileUtil;
import com.lansosdk.videoeditor.VideoEditor;
import com.lansosdk.videoeditor.onVideoEditorEncodeChangedListener;
import com.lansosdk.videoeditor.onVideoEditorProgressListener;
import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.ActionProto;
import com.belrevel.surelive.AnchorProto;
import com.belrevel.surelive.AnchorProto2;
import com.belrevel.surelive.SelfPrefs;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.AuthStatusEntities;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.CommonUtils;
import com.belrevel.surelive.MiscUtils;
import com.belrevel.surelive.EnvironmentConfig;
import org.greenrobot.eventbus.EventBus;
import com.belrevel.surelive.FileUploader;
import com.belrevel.surelive.FollowProto;
import com.belrevel.surelive.GiftProto;
import com.belrevel.surelive.GiftProto2;
import com.belrevel.surelive.HomeReqProto;
import com.belrevel.surelive.IdCardProto;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.FileLogger;
import com.belrevel.surelive.MainContract;
import com.belrevel.surelive.MomentProto;
import com.belrevel.surelive.MomentResultProto;
import com.belrevel.surelive.RoomProto;
import com.belrevel.surelive.StaticDataRepository;
import com.belrevel.surelive.UploadCallback;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.mvp.model.base.BaseModel;
import com.belrevel.surelive.mvp.model.entity.UploadEntity;
import com.belrevel.surelive.mvp.model.entity.UploadVideoEvent;
import com.belrevel.surelive.mvp.model.entity.UploadVideoStatus;
import com.belrevel.surelive.mvp.model.entity.staticentity.BroadcastMessage;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftListEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.GrabHatConfig;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class MainModel extends BaseModel implements MainContract.Model
{

	/**
	 * Created on the first video or cover upload and then reused by both.
	 */
	private FileUploader uploadModel;
	/**
	 * Created on the first publish and reused for later moments.
	 */
	private MomentModel momentModel;

	@Override
	public Observable<JsonResultModel<UserProto.UserInfoResponse>> getUserInfo(FollowProto.UserInfoRequest req)
	{
		return request(req);
	}

	@Override
	public Observable<JsonResultModel<AuthStatusEntities.AuthStatusEntity>> getAuthStatus()
	{
		IdCardProto.EmptyMessage b = IdCardProto.EmptyMessage.newBuilder().build();
		return request(b);
	}

	@Override
	public Observable<JsonResultModel<GiftProto2.WalletInfo>> getWalletInfo(GiftProto.WalletRequest params)
	{
		return request(params);
	}

	@Override
	public Observable<JsonResultModel<Object>> sendHomeRequest()
	{
		HomeReqProto.HomeRequest req = HomeReqProto.HomeRequest.newBuilder().build();
		return request(req);
	}

	@Override
	public Observable<JsonResultModel<Object>> sendRoomAction(String roomId, int actType, String targetId, int position, String param)
	{
		RoomProto.RoomActionRequest act = RoomProto.RoomActionRequest.newBuilder()
				.setRoomId(roomId)
				.setActType(actType)
				.setTargetId(targetId)
				.setPosition(position)
				.setParam(param)
				.build();
		// Of the requests in this class, only this one sets its own io scheduler; the others leave
		// scheduling to the caller.
		return request(act).subscribeOn(Schedulers.io());
	}

	@Override
	public Observable<JsonResultModel<Object>> reportAction(int action)
	{
		ActionProto.ActionRequest act = ActionProto.ActionRequest.newBuilder().setAction(action).build();
		return request(act);
	}

	@Override
	public Observable<JsonResultModel<Object>> uploadDeviceToken(String token)
	{
		ActionProto.DeviceTokenRequest.Builder req = ActionProto.DeviceTokenRequest.newBuilder();
		req.setDeviceToken(token);
		return request(req.build());
	}


	@Override
	public Observable<BroadcastMessage> getBroadcastMessage(String id)
	{
		// Passes the repository's observable through unchanged.
		return StaticDataRepository.getBroadcastMessageById(id);
	}

	@Override
	public Observable<GrabHatConfig> getGrabHatConfig(final String key)
	{
		// An unknown hat gives an empty config, as in the room.
		return StaticDataRepository.getGrabHatConfigMap().map(new Function<Map<String, GrabHatConfig>, GrabHatConfig>()
		{
			@Override
			public GrabHatConfig apply(Map<String, GrabHatConfig> map) throws Exception
			{
				GrabHatConfig config = map.get(key);
				return config == null ? new GrabHatConfig() : config;
			}
		});
	}

	@Override
	public Observable<GiftListEntity> getGiftList(final String key)
	{
		// An unknown gift ends the lookup with an error (map takes no null), as in the room.
		return StaticDataRepository.getGiftListEntityMap().map(new Function<Map<String, GiftListEntity>, GiftListEntity>()
		{
			@Override
			public GiftListEntity apply(Map<String, GiftListEntity> map) throws Exception
			{
				return map.get(key);
			}
		});
	}

	@Override
	public Observable<JsonResultModel<UserProto.ApiResult>> login(String account, String password, boolean loginType)
	{
		FileLogger.error("---------------------------------main-----logon");
		// A fresh LoginModel is made on each call, and account, password and the flag pass through
		// to loginWithToken as given.
		LoginModel loginModel = new LoginModel();
		return loginModel.loginWithToken(account, password, loginType);
	}

	//上传部分
	VideoEditor editor = null;
	//压缩视频
	private boolean isCompressing = false;

	/**
	 * Runs the scaling step off the main thread. isCompressing is set in onPreExecute and cleared
	 * in onPostExecute, so compressVideo starts a new task only while no other task is running.
	 */
	public class CompressVideoTask extends AsyncTask
	{

		private UploadVideoEvent event;

		public CompressVideoTask(UploadVideoEvent event)
		{
			this.event = event;
		}

		@Override
		protected void onPreExecute()
		{
			isCompressing = true;
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object[] params)
		{
			return runCompress(params);
		}

		/**
		 * The return value is always null, and completion is reported by the editor's progress
		 * listener rather than by this result.
		 */
		protected synchronized Boolean runCompress(Object... params)
		{
			Logger.e("上传视频doInBackground");
			runDemoFunction(event);
			return null;
		}

		@Override
		protected void onPostExecute(Object o)
		{
			finishCompress((Boolean) o);
		}


		/**
		 * Runs after doInBackground returns, so the flag stays true for the whole scaling call.
		 */
		protected void finishCompress(Boolean result)
		{
			super.onPostExecute(result);
			isCompressing = false;
		}
	}


	@Override
	public void startUploadVideo(UploadVideoEvent event)
	{
		// Status 1 with 0 is posted before any compression work starts.
		EventBus.getDefault().post(new UploadVideoStatus(1, 0));
		Logger.e("上传视频startUploadVideo");
		compressVideo(event);
	}

	@Override
	public Observable<JsonResultModel<AnchorProto2.BrokerApplyInfo>> getBrokerApplyInfo()
	{
		AnchorProto.BrokerApplyInfoRequest req = AnchorProto.BrokerApplyInfoRequest.newBuilder().build();
		return request(req);
	}

	private void compressVideo(UploadVideoEvent event)
	{
		Logger.e("上传视频startCompressVideo");
		// A new editor replaces the field each call; runDemoFunction reads this field, so the
		// listeners set below are the ones it reports to.
		editor = new VideoEditor();
		editor.setOnProgessListener(new onVideoEditorProgressListener()
		{
			@Override
			public void onProgress(VideoEditor v, int percent)
			{
				// Values below 100 post status 2 with that percent. A value of 100 starts the
				// upload of whatever compressedPath holds at that moment.
				if (percent < 100)
				{
					//压缩中
					EventBus.getDefault().post(new UploadVideoStatus(2, percent));
				} else
				{
					uploadVideo(event);
				}
			}
		});
		editor.setOnEncodeChangedListener(new onVideoEditorEncodeChangedListener()
		{

			@Override
			public void onChanged(VideoEditor v, boolean isHardEncode)
			{
			}
		});
		// When a task is already running, no second task is started.
		if (!isCompressing)
		{
			CompressVideoTask compressVideoTask = new CompressVideoTask(event);
			compressVideoTask.execute();
		}
	}

	/**
	 * These paths are kept between runs so that files from the previous compression can be deleted
	 * before a new one is written.
	 */
	private String lastOutputPath = null;
	private String compressedPath = null;

	private int runDemoFunction(UploadVideoEvent event)
	{
		Logger.e("上传视频startRunDemoFunction");
		// Removes earlier outputs first, so repeated posts do not leave old copies behind.
		LanSongFileUtil.deleteFile(lastOutputPath);
		LanSongFileUtil.deleteFile(compressedPath);
		// The scaled file's path is stored here, and uploadVideo later reads it for hashing and
		// sending.
		compressedPath = DemoFunctions.demoVideoScale(editor, event.getSrcVideo());
		return -1;
	}

	private void uploadVideo(final UploadVideoEvent event)
	{
		Logger.e("上传视频uploadVideo");
		// The id is the user id, a slash, and the MD5 of the compressed file; for example, uid 42
		// and hash abc give "42/abc".
		final String videoId = AppPrefs.getUid() + "/" + MiscUtils.getFileMd5(compressedPath);
		String appKey = EnvironmentConfig.getAppKey();
		String encryptStr = "fileId=" + videoId + "&logoType=video&userId=" + AppPrefs.getUid();
		// The signature is the MD5 hex of the query string with the app key appended, for example
		// md5Hex("fileId=42/abc&logoType=video&userId=42" + key).
		String encryptParams = Md5Utils.md5Hex(encryptStr + appKey);
		UploadEntity uploadEntity = new UploadEntity("video", videoId, encryptParams, compressedPath);
		if (uploadModel == null)
		{
			uploadModel = new FileUploader();
		}
		// The result arrives on the main thread. On success, the publish step is chosen by whether
		// the event has a cover frame.
		uploadModel.uploadFile(uploadEntity).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseObserver<ResponseBody>()
				{
					@Override
					public void onResult(ResponseBody responseBody)
					{
						Logger.e("上传视频uploadVideo onResult");
						// With no first frame, the moment is published with an empty cover id and
						// no cover upload.
						if (TextUtils.isEmpty(event.getFirstFrame()))
						{
							Logger.e("上传视频封面图 不存在");
							issueMomentVideo(event, videoId, "");
						} else
						{
							Logger.e("上传视频封面图 " + event.getFirstFrame());
							uploadCover(event, videoId);
						}
					}

					@Override
					public void onError(Throwable t)
					{
						// A failed video upload posts status 4 with 100 and stops there, so
						// nothing is published.
						Logger.e("上传视频uploadVideo onError");
						//上传失败
						EventBus.getDefault().post(new UploadVideoStatus(4, 100));
					}
				});
	}

	private void uploadCover(final UploadVideoEvent event, final String videoId)
	{
		// Unlike the video id, the cover id is only the file's MD5 with no uid prefix, and it is
		// signed with logoType sureimg.
		final String videoCoverId = MiscUtils.getFileMd5(event.getFirstFrame());
		String appKey1 = EnvironmentConfig.getAppKey();
		String encryptStr1 = "fileId=" + videoCoverId + "&logoType=sureimg&userId=" + AppPrefs.getUid();
		String encryptParams1 = Md5Utils.md5Hex(encryptStr1 + appKey1);
		UploadEntity uploadEntity1 = new UploadEntity("sureimg", videoCoverId, encryptParams1, event.getFirstFrame());
		// uploadAll takes a list, so the single cover is wrapped in one.
		final List<UploadEntity> result = new ArrayList<>();
		result.add(uploadEntity1);
		if (uploadModel == null)
		{
			uploadModel = new FileUploader();
		}
		uploadModel.uploadAll(result, new UploadCallback()
		{
			@Override
			public void onError(Exception e)
			{
				Logger.e("上传视频封面图 onFailure");
				// A failed cover upload still publishes the moment and passes the cover id
				// computed above.
				issueMomentVideo(event, videoId, videoCoverId);
			}

			// onProgress comes once for each file that uploaded; the cover is the only file, so the
			// moment is published once.
			@Override
			public void onProgress(Integer progress, long bytes)
			{
				Logger.e("上传视频封面图 成功" + videoCoverId);
				issueMomentVideo(event, videoId, videoCoverId);
			}

			@Override
			public void onResult(JsonResultModel<String> model)
			{

			}
		});
	}

	/**
	 * Builds the publish request with content type 5. The text falls back to "" when null;
	 * location and topic are set only when they are non-empty; and latitude, longitude and city
	 * code come from the POI info only when it is present.
	 */
	private void issueMomentVideo(final UploadVideoEvent event, String videoId, String videoCoverId)
	{
		Logger.e("上传视频issueMomentVideo");
		String word = StringUtils.nullToEmpty(event.getWord());
		MomentProto.VoiceMomentRequest.Builder request = MomentProto.VoiceMomentRequest.newBuilder()
				.setWord(word).setContType(5);
		String loc = SelfPrefs.getLocation();
		if (!TextUtils.isEmpty(loc))
		{
			request.setLocation(loc);
		}
		if (!TextUtils.isEmpty(event.getTopicId()))
		{
			request.setTopic(event.getTopicId());
		}
		request.setVideo(videoId).setVideoPic(videoCoverId);
		if (event.getPoiInfo() != null)
		{
			// The city code is taken from the POI's token.
			request.setLat(event.getPoiInfo().getLatitude()).setLng(event.getPoiInfo().getLongitude()).setCityCode(event.getPoiInfo().getToken());
		}
		if (momentModel == null)
		{
			momentModel = new MomentModel();
		}
		momentModel.publishMoment(request)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseObserver<JsonResultModel<MomentResultProto.MomentItem>>()
				{
					@Override
					public void onResult(JsonResultModel<MomentResultProto.MomentItem> momentItemJsonResultModel)
					{
						Logger.e("上传视频issueMomentVideo onResult");
						// Success posts status 3 with 100, and failure below posts status 4 with
						// 100; these end every upload run.
						EventBus.getDefault().post(new UploadVideoStatus(3, 100));
					}

					@Override
					public void onError(Throwable t)
					{
						Logger.e("上传视频issueMomentVideo onError");
						EventBus.getDefault().post(new UploadVideoStatus(4, 100));
					}
				});
	}
}
