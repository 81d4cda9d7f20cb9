/*
 * Binds one banner item into an ImageView, choosing how to load it from the item's runtime type.
 * Room-style banner entities have their banner URL resolved through ImageUrls and are stretched
 * with FIT_XY. They also get horizontal padding before a rounded load. Square and common banners
 * are stretched without padding or rounding. Plain strings, user objects and integer resources go
 * straight to GlideManager.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.widget.ImageView;

import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.surelive.mvp.model.entity.SquareBanner;
import com.belrevel.surelive.mvp.model.entity.staticentity.CommonBanner;
import com.belrevel.surelive.mvp.model.entity.staticentity.RoomBanner;
import com.belrevel.surelive.mvp.model.entity.staticentity.RoomFriendBanner;
import com.belrevel.surelive.mvp.model.entity.staticentity.RoomFriendSmallBanner;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;

public class BannerImageLoader extends BannerImageLoaderBase {

	/**
	 * The branches are tested in order and the first match wins. A null path matches no instanceof
	 * check, so it reaches the last branch and is handed to the rounded loader as a null String.
	 */
	@Override
	public void bindView(Context context, Object path, ImageView imageView) {
		if (path instanceof RoomBanner) {
			String url = ImageUrls.getPublicImageUrl(((RoomBanner) path).getBannerurl(), false);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			// Horizontal padding differs by type: 18 dp on each side here, 3 dp for both friend
			// banner types, and vertical padding stays 0.
			imageView.setPadding(DensityUtils.dp2px(18.0f), 0, DensityUtils.dp2px(18.0f), 0);
			GlideManager.loaderRound(context, imageView, url);
		} else if (path instanceof RoomFriendBanner) {
			String url = ImageUrls.getPublicImageUrl(((RoomFriendBanner) path).getBannerurl(), false);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setPadding(DensityUtils.dp2px(3.0f), 0, DensityUtils.dp2px(3.0f), 0);
			GlideManager.loaderRound(context, imageView, url);
		} else if (path instanceof RoomFriendSmallBanner) {
			String url = ImageUrls.getPublicImageUrl(((RoomFriendSmallBanner) path).getBannerurl(), false);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setPadding(DensityUtils.dp2px(3.0f), 0, DensityUtils.dp2px(3.0f), 0);
			// Small friend banners use loaderRound3 rather than loaderRound; otherwise they are
			// set up like the other friend banner.
			GlideManager.loaderRound3(context, imageView, url);
		} else if (path instanceof String) {
			GlideManager.loader(context, imageView, (String) path);
		} else if (path instanceof UserBaseVo) {
			GlideManager.loader(context, imageView, ImageUrls.getLogoUrl(path));
		} else if(path instanceof SquareBanner){
			String url = ImageUrls.getPublicImageUrl(((SquareBanner) path).getBannerurl(), false);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			GlideManager.loader(context, imageView, url);
		} else if(path instanceof CommonBanner){
			String url = ImageUrls.getPublicImageUrl(((CommonBanner) path).getBannerurl(), false);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			GlideManager.loader(context, imageView, url);
		} else if(path instanceof Integer){
			// The int cast unboxes the Integer, which selects the GlideManager overload that takes
			// an int instead of a URL string.
			GlideManager.loader(context, imageView, (int)path);
		} else {
			GlideManager.loaderRound(context, imageView, (String) path);
		}
	}

}
