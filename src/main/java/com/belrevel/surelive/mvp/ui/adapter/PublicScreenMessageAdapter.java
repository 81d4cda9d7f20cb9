/*
 * Binds the chat messages of a live room's public screen into a list, choosing one of fourteen
 * layouts by each entity's item type and filling it with plain text, HTML, styled spans and images
 * loaded through Glide. convert dispatches on the view type, and the types that show a sender call
 * setUserInfo or setMedalInfo. Those methods read the family, room and "king" user ids stored by
 * the public setters and may attach animated WebP badges. The badge animations live in five fields
 * shared by every row; async loads fill them on first use, and destroyAdapter releases them, after
 * which the isDestroyed checks make the next bind load them again. addData caps the list length,
 * and onViewRecycled clears images from holders that leave the screen.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.rastermill.WebpSequenceDrawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.belrevel.common.base.adapter.BaseMultiItemQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.surelive.App;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.ApiObserver;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.CenteredImageSpan;
import com.belrevel.surelive.DensityUtils;
import com.belrevel.surelive.HtmlEmojiDrawable;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.LevelIcons;
import com.belrevel.surelive.FileLogger;
import com.belrevel.surelive.R;
import com.belrevel.surelive.ResourceTarget;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.StaticDataRepository;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.WebpStreamLoader;
import com.belrevel.surelive.app.widget.HeaderImageView;
import com.belrevel.surelive.mvp.model.entity.SendMessageEntity;
import com.belrevel.surelive.mvp.model.entity.SendUserEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.GrabHatConfig;
import com.belrevel.surelive.mvp.model.entity.staticentity.GuardianLevel;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;
import com.belrevel.surelive.mvp.ui.activity.UserInfoActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;

import java.util.Arrays;
import java.util.List;

/**
 * Each row's layout is picked by the entity's item type, registered in the constructor; every
 * registered type has a matching case in convert.
 */
public class PublicScreenMessageAdapter extends BaseMultiItemQuickAdapter<SendMessageEntity, BaseViewHolder> {

    /**
     * Set together by setFamilyAndUserId. While familyId is still null, StringUtils.isNotEmpty
     * fails, so the new-user badge stays hidden.
     */
    private String familyId;
    private String roomUserId;
    /**
     * The four king ids are matched against the sender's userId with equals in setUserInfo, and
     * the first match wins. setContributeId or setCharmId may store null here, and equals(null) is
     * false, so a null id matches no sender.
     */
    private String roomContributeUserId = "";
    private String worldContributeUserId = "";
    private String roomCharmUserId = "";
    private String worldCharmUserId = "";

    /**
     * These animations are shared by all rows: the same drawable instance can be set on several
     * ImageViews at once. setWebpImage fills the first three fields and setWordKingDrawable the
     * last two. A field is reused only while its drawable is not destroyed.
     */
    private WebpSequenceDrawable screen_guard_ten;
    private WebpSequenceDrawable screen_guard_twenty;
    private WebpSequenceDrawable screen_guard_thirty;
    private WebpSequenceDrawable today_sure_charm;
    private WebpSequenceDrawable today_sure_contribute;

    public PublicScreenMessageAdapter(List<SendMessageEntity> list) {
        super(list);

        // Type 6 has no layout here; the numbers must match the cases in convert.
        addItemType(1,  R.layout.item_public_screen_message);
        addItemType(2,  R.layout.item_public_screen_message_tips);
        addItemType(3,  R.layout.item_public_screen_message_local);
        addItemType(4,  R.layout.item_public_screen_message_gift);
        addItemType(5,  R.layout.item_public_screen_matching_suc);
        addItemType(7,  R.layout.item_public_screen_message_image);
        addItemType(8,  R.layout.item_public_screen_message_update_contribute);
        addItemType(9,  R.layout.item_public_screen_message_enterroom);
        addItemType(10, R.layout.item_public_screen_message_enterroom_car);
        addItemType(11, R.layout.item_public_screen_message_follow);
        addItemType(12, R.layout.item_public_screen_message_bingo);
        addItemType(13, R.layout.item_public_screen_grab_upgrade);
        addItemType(14, R.layout.item_public_screen_message_heiba);
        addItemType(15, R.layout.item_public_screen_big_emoji);


    }
    @Override
    public void addData(@NonNull SendMessageEntity data) {
        // The new message is appended first, so the trim below always keeps it.
        super.addData(data);

        // Once the list passes 100 items, everything before index 50 is dropped. For example, at
        // 101 items subList(50, 101) leaves the 51 newest messages. If the trim throws, the
        // exception is only printed and the untrimmed list stays.
        try {
            if (getData().size() > 100) {
                setNewData(getData().subList(50, getData().size()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, SendMessageEntity entity) {

        // The meaning of content depends on the type: raw text, HTML with img tags, an image key,
        // or text appended after a level icon.
        String content = entity.getContent();
        SendUserEntity sender = entity.getSender();

        // Only types 1, 2, 3, 4, 8, 12 and 14 write to this view; the other layouts need not
        // contain it.
        TextView tvMessage = helper.getView(R.id.tv_message);

        switch (helper.getItemViewType()) {

                case 4:   //赠送礼物
                    // The entity is stored as a tag on the view so the async gift callbacks below
                    // can tell whether this TextView has since been rebound to another message,
                    // and skip writing stale text into a recycled row.
                    tvMessage.setTag(R.id.tv_message, entity);
                    // Without a box id only the gift icon is needed; otherwise both drawables must
                    // arrive before the text is built.
                    if (StringUtils.isEmpty(entity.getBoxId())) {
                        getDrawableForGlide(ImageUrls.getGiftUrl(entity.getGiftId())).subscribe(new ApiObserver() {
                            @Override
                            public void onResult(Object o) {
                                Drawable drawable = (Drawable) o;
                                // This is an identity check against the tag set above; if a later
                                // bind replaced the tag, the result is dropped.
                                if (tvMessage.getTag(R.id.tv_message) != entity) { return; }
                                setGiftMessage(drawable, null, entity, tvMessage);
                            }
                        });
                    }else {
                        // zip emits a single pair once both loads have emitted. Each
                        // getDrawableForGlide source emits once and then completes, so the pair
                        // arrives at most once.
                        Observable.zip(getDrawableForGlide(ImageUrls.getGiftUrl(entity.getGiftId())), getDrawableForGlide(ImageUrls.getTreasureBoxItemUrl(entity.getBoxId())), new BiFunction<Drawable, Drawable, List<Drawable>>() {
                            @Override
                            public List<Drawable> apply(Drawable giftDrawable, Drawable boxDrawable) throws Exception {
                                return Arrays.asList(giftDrawable,boxDrawable);
                            }
                        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver() {
                            @Override
                            public void onResult(Object o) {
                                List<Drawable> list = (List<Drawable>) o;
                                if (tvMessage.getTag(R.id.tv_message) != entity) { return; }
                                if (list == null || list.size() < 2){
                                    return;
                                }
                                // The first drawable is the gift and the second the box, matching
                                // the order passed to zip.
                                setGiftMessage(list.get(0), list.get(1), entity, tvMessage);
                            }
                        });
                    }

                    break;
            case 5: // 配对成功信息
                // userBaseVo1 fills the views with "man" ids and userBaseVo2 the "woman" ones.
                UserBaseVo userBaseVo1 = entity.getUserBaseVo1();
                UserBaseVo userBaseVo2 = entity.getUserBaseVo2();
                ImageView ivWomanAvatar = helper.getView(R.id.iv_woman_avatar);
                ImageView ivManAvatar = helper.getView(R.id.iv_man_avatar);

                helper.setText(R.id.tv_man_name, StringUtils.nullToEmpty(userBaseVo1.getNickName()));
                GlideManager.loaderCircle(mContext, ivManAvatar, ImageUrls.resolveLogoUrl(userBaseVo1.getUserId(), userBaseVo1.getLogoTime(), userBaseVo1.getThirdIconurl()), R.mipmap.default_head_icon);

                helper.setText(R.id.tv_name2, StringUtils.nullToEmpty(userBaseVo2.getNickName()));
                GlideManager.loaderCircle(mContext, ivWomanAvatar, ImageUrls.resolveLogoUrl(userBaseVo2.getUserId(), userBaseVo2.getLogoTime(), userBaseVo2.getThirdIconurl()), R.mipmap.default_head_icon);

                // Each avatar opens the profile of its own user, passing 2 as the third argument.
                ivManAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserInfoActivity.start(mContext, userBaseVo1.getUserId(), 2);
                    }
                });

                ivWomanAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserInfoActivity.start(mContext, userBaseVo2.getUserId(), 2);
                    }
                });

                break;
            case 1:   //文字类
                // Sender header and medal first; content is shown as raw text with no HTML
                // parsing.
                setUserInfo(helper, entity);

                setMedalInfo(helper, entity);

                tvMessage.setText(content);
                break;
            case 2:   //文字提示
                // Parsed as HTML with no image getter.
                tvMessage.setText(Html.fromHtml(content));
                break;
            case 3: //html 标签
                // The image getter must return a drawable synchronously, so it returns an empty
                // HtmlEmojiDrawable at once and fills it later when Glide delivers the bitmap for
                // the img src.
                tvMessage.setText(Html.fromHtml(content, new Html.ImageGetter() {
                    @Override
                    public Drawable getDrawable(String source) {

                        HtmlEmojiDrawable drawable = new HtmlEmojiDrawable();
                        Glide.with(mContext).asBitmap().load(source).into(new ResourceTarget<Bitmap>(tvMessage) {

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                                drawBitmap(resource, transition);
                            }

                            public void drawBitmap(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                                // The bitmap is scaled so its width is 60 px, with the same factor
                                // on both axes. For example, 120x100 gives a scale of 0.5 and a
                                // 60x50 bitmap. The bounds are then fixed at 60x50 whatever the
                                // scaled height.
                                float scale = 60 / (float) resource.getWidth();
                                Matrix matrix = new Matrix();
                                matrix.postScale(scale, scale);
                                Bitmap bitmap0 = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), resource.getHeight(), matrix, true);
                                drawable.bitmap = bitmap0;
                                drawable.setBounds(0, 0, 60, 50);

                                // Setting the same text again makes the TextView lay out the span
                                // with the drawable's new bounds; invalidate alone only redraws.
                                tvMessage.invalidate();
                                tvMessage.setText(tvMessage.getText());

                            }
                        });

                        return drawable;
                    }
                }, null));

                break;
            case 7:
                // content is an image key, turned into a URL by getPublicImageUrl. The tap on the
                // image goes to the adapter's child-click listener, not to a handler here.
                setUserInfo(helper, entity);
                final ImageView imageView = helper.getView(R.id.iv_image);
                helper.addOnClickListener(R.id.iv_image);

                String url = ImageUrls.getPublicImageUrl(content, true);

                Glide.with(mContext).load(url).into(imageView);

                break;


            case 8:   //用户升级
                // The text is msgText, two spaces, then content. The first space is replaced by
                // the level icon. The second space and content are colored gold.
                SendUserEntity senderUpgrade = entity.getSender();
                int levelType = entity.getLevelType();
                if (senderUpgrade != null) {
                    String userName = senderUpgrade.getNickName();   //用户名
                    // levelType 1 picks the charm wording, the charm level and the charm icon; any
                    // other value uses the contribute level and the rich icon.
                    String msgText = "恭喜 " + userName + (levelType == 1 ? " 被宠为 " : " 升级为 ");
                    int levelId;
                    if (levelType == 1) {
                        levelId = senderUpgrade.getCharmLv(); //主播等级
                    } else {
                        levelId = senderUpgrade.getContributeLv(); //用户等级
                    }

                    // The icon is drawn at 45x15 dp, centered by CenteredImageSpan.
                    CenteredImageSpan imageSpan = new CenteredImageSpan(mContext,
                            levelType == 1 ? LevelIcons.getCharmIcon(levelId) : LevelIcons.getRichIcon(levelId),
                            DensityUtils.dp2px(45.0F), DensityUtils.dp2px(15.0F));
                    String fullText = msgText + "  " + content;
                    SpannableString spannableString = new SpannableString(fullText);
                    // Worked example with nickname "Ann": msgText is "恭喜 Ann 升级为 ", 11 chars. The
                    // icon covers [11, 12), the first of the two spaces, and the gold span runs
                    // from 12 to the end.
                    spannableString.setSpan(imageSpan,
                            msgText.length(),
                            msgText.length() + "  ".length() - 1, 0);

                    int color = R.color.color_B7B2FF;
                    // Sex 2 selects the pink name color; every other value keeps the lavender
                    // default.
                    if (senderUpgrade.getSex() == 2) {
                        color = R.color.color_FF8AA7;
                    }
                    int count;
                    if (levelType == 1) {
                        // 3 is the length of the prefix "恭喜 " that comes before the nickname, so
                        // the name color covers [3, 3 + name length): for "Ann" that is [3, 6).
                        count = 3;
                    } else {
                        count = 3;
                    }
                    spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(color)), count, count+senderUpgrade.getNickName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_FADC4D)), msgText.length() + "  ".length() - 1, fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvMessage.setText(spannableString);
                }
                break;
            case 9:   //进房
                {
                    // The rich-level icon follows the sender's contribute level, the same as in
                    // setUserInfo.
                    ImageView imageView1 = helper.getView(R.id.iv_rich_level);

                    GlideManager.loader(mContext, imageView1, LevelIcons.getRichIcon(sender.getContributeLv()));

                    // The welcome button shows only when the entity asks for it. Taps on the text
                    // and on the button both go to the child-click listener.
                    helper.setText(R.id.tv_message, Html.fromHtml(content))
                            .setVisible(R.id.welcome, entity.isShowWelcome())
                            .addOnClickListener(R.id.tv_message)
                            .addOnClickListener(R.id.welcome);

                    setMedalInfo(helper, entity);
                }
                break;
            case 10:   //进房座驾
                {
                    // Same lazy image scheme as type 3, but each img src is a car id resolved by
                    // getCarUrl, with the bitmap scaled to width 60 and bounded to 60x50.
                    Spanned spanned = Html.fromHtml(content, new Html.ImageGetter() {
                        @Override
                        public Drawable getDrawable(String source) {

                            HtmlEmojiDrawable drawable = new HtmlEmojiDrawable();

                            Glide.with(mContext).asBitmap().load(ImageUrls.getCarUrl(source, "")).into(new SimpleTarget<Bitmap>() {

                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                                    drawBitmap(resource, transition);
                                }

                                public void drawBitmap(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                                    float scale = 60 / (float) resource.getWidth();
                                    Matrix matrix = new Matrix();
                                    matrix.postScale(scale, scale);
                                    Bitmap bitmap0 = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), resource.getHeight(), matrix, true);
                                    drawable.bitmap = bitmap0;
                                    drawable.setBounds(0, 0, 60, 50);

                                    tvMessage.invalidate();
                                    tvMessage.setText(tvMessage.getText());

                                }
                            });

                            return drawable;
                        }
                    }, null);


                    ImageView imageView2 = helper.getView(R.id.iv_rich_level);

                    // This branch checks both the view and the sender for null before loading the
                    // level icon.
                    if (imageView2 != null && sender != null){
                        GlideManager.loader(mContext, imageView2, LevelIcons.getRichIcon(sender.getContributeLv()));
                    }

                    helper.setText(R.id.tv_message, spanned)
                            .setVisible(R.id.welcome, entity.isShowWelcome())
                            .addOnClickListener(R.id.tv_message)
                            .addOnClickListener(R.id.welcome);

                    setMedalInfo(helper, entity);
                }
                break;

            case 11:   //关注
                SendUserEntity sender111 = entity.getSender();
                // With no sender the follow card views are left as they are.
                if (sender111 != null) {
                    ImageView ivHead = helper.getView(R.id.iv_head);
                    RelativeLayout relativeLayout = helper.getView(R.id.rl_follow);
                    GlideManager.loaderCircle(mContext, ivHead, sender111.getHeadUrl(), R.mipmap.default_head_icon);
                    // The card background is a remote PNG loaded onto the RelativeLayout; the
                    // whole card is one child-click target.
                    GlideManager.loaderBackground(mContext, relativeLayout, ImageUrls.getPublicPngUrl("bg_live_follow.png"));
                    helper.addOnClickListener(R.id.rl_follow);
                }
                break;
            case 12:   //bingo 消息
                // Same lazy image scheme again, but here each img src is a gift id turned into a
                // URL by getGiftUrl.
                tvMessage.setText(Html.fromHtml(content, new Html.ImageGetter() {
                    @Override
                    public Drawable getDrawable(String source) {
                        final HtmlEmojiDrawable drawable = new HtmlEmojiDrawable();
                        Glide.with(mContext).asBitmap().load(ImageUrls.getGiftUrl(source)).into(new SimpleTarget<Bitmap>() {

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                                drawBitmap(resource, transition);
                            }

                            public void drawBitmap(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                                float scale = 60 / (float) resource.getWidth();
                                Matrix matrix = new Matrix();
                                matrix.postScale(scale, scale);
                                Bitmap bitmap0 = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), resource.getHeight(), matrix, true);
                                drawable.bitmap = bitmap0;
                                drawable.setBounds(0, 0, 60, 50);

                                tvMessage.invalidate();
                                tvMessage.setText(tvMessage.getText());

                            }
                        });

                        return drawable;
                    }
                }, null));
                break;
            case 13:   //对战升级提示

                // Both users are optional: a null user leaves that side's avatar and name
                // unchanged.
                UserBaseVo userBaseVo11 = entity.getUserBaseVo1();
                UserBaseVo userBaseVo22 = entity.getUserBaseVo2();
                ImageView ivAvatar1 = helper.getView(R.id.iv_avatar1);
                ImageView ivAvatar2 = helper.getView(R.id.iv_avatar2);
                ImageView ivMatching = helper.getView(R.id.iv_matching);

                // The center image is always the fixed "grab upgrade" background.
                GlideManager.loader(mContext, ivMatching, ImageUrls.getPublicPngUrl("bg_public_grab_upgrade.png"));

                if (userBaseVo11 != null){
                    ImageUrls.loadCircleLogo(mContext, ivAvatar1, userBaseVo11);
                    helper.setText(R.id.tv_name1, StringUtils.nullToEmpty(userBaseVo11.getNickName()));
                }

                if (userBaseVo22 != null){
                    ImageUrls.loadCircleLogo(mContext, ivAvatar2, userBaseVo22);
                    helper.setText(R.id.tv_name2, StringUtils.nullToEmpty(userBaseVo22.getNickName()));
                }

                GrabHatConfig grabHat = entity.getGrabHat();
                GrabHatConfig grabHat2 = entity.getGrabHat();

                if(grabHat != null){
                    ImageView ivGrab1 = helper.getView(R.id.iv_grab1);
                    // The first hat uses the buff hat id when the entity is in buff state, and the
                    // plain hat id otherwise; the second slot always uses the plain id.
                    String hatId = entity.isHatBuff() ? grabHat.getBuffHatId() : grabHat.getHatId();
                    String wendingHatImageUrl = ImageUrls.getHatUrl(hatId, 3);
                    GlideManager.loaderWebp(mContext, wendingHatImageUrl, ivGrab1);
                }

                if(grabHat2 != null){
                    ImageView ivGrab2 = helper.getView(R.id.iv_grab2);
                    String wendingHatImageUrl = ImageUrls.getHatUrl(grabHat2.getHatId(), 3);
                    GlideManager.loaderWebp(mContext, wendingHatImageUrl, ivGrab2);
                }
                break;

            case 14:   //黑八聊天
                tvMessage.setText(Html.fromHtml(content, new Html.ImageGetter() {
                    @Override
                    public Drawable getDrawable(String source) {
                        //这里的source 就是传递的是resource的id
                        int drawableId=Integer.parseInt(source);
                        // Local drawables are shown as 20 dp squares, whatever their own size.
                        int width=DensityUtils.dp2px(20.0F);
                        Drawable drawable = mContext.getResources().getDrawable(drawableId);
                        drawable.setBounds(0, 0, width, width);

                        return drawable;
                    }
                }, null));
                break;


            case 15:   //发送大表情
                {
                    setUserInfo(helper, entity);
                    // The bitmap comes ready-made from the entity; no loading happens here.
                    helper.setImageBitmap(R.id.iv_big_emoji, entity.getBigEmojiBitmap());
                }
                break;
        }
    }



    /**
     * Wraps one Glide load in a cold Observable, so each subscription starts a new load. Loading
     * with the application context ties the load to the whole app, not to an activity. Subscribing
     * on the main thread keeps the into() call on the UI thread. Only onResourceReady is handled,
     * so a failed load emits nothing and never completes, and no gift text is set for it.
     */
    private Observable<Drawable> getDrawableForGlide(final String imgUrl){
        return Observable.create(new ObservableOnSubscribe<Drawable>() {
            @Override
            public void subscribe(final ObservableEmitter<Drawable> emitter) throws Exception {

                Glide.with(App.getInstance()).load(imgUrl).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull  Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        emitDrawable(resource, transition);
                    }

                    public void emitDrawable(@NonNull  Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // Exactly one value, then completion; zip in convert depends on this.
                        emitter.onNext(resource);
                        emitter.onComplete();
                    }
                });
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 设置礼物信息
     * @param giftDrawable
     * @param entity
     * @param view
     */
    private void setGiftMessage(@NonNull Drawable giftDrawable ,Drawable boBoxDrawable, SendMessageEntity entity, TextView view){
        // Builds the line "giver 给 receiver 送了…" with clickable names and one or two inline icons.
        // Each icon takes the first of a pair of spaces. A missing sender or receiver becomes a
        // single space with an empty uid.
        SendUserEntity senderGift = entity.getSender();
        SendUserEntity receiver = entity.getReceiver();
        String userNameGiver = " ";    //赠送者用户名
        String userNameGiverUid = "";    //赠送者用uid
        String userNameEdGiverUid = "";   //收礼者用uid
        String userNameEdGiver = " ";       //收礼者用户名
        if (null != senderGift) {
            // Each name gets a trailing space, and the click span covers the name together with
            // that space.
            userNameGiver = StringUtils.nullToEmpty(senderGift.getNickName()) + " ";
            userNameGiverUid = senderGift.getUserId();
        }
        //收礼者用户名
        if (null != receiver) {
            userNameEdGiver = StringUtils.nullToEmpty(receiver.getNickName()) + " ";
            userNameEdGiverUid = receiver.getUserId();
        }
        String contentGiftLeft = "";
        //是否多组送礼
        if (entity.getGroupNum() > 1 ){
            contentGiftLeft = userNameGiver + "给" + userNameEdGiver + "送了" + entity.getGiftNum() + "组x" + entity.getGroupNum() + "的";
        }else {
            contentGiftLeft = userNameGiver + "给" + userNameEdGiver + "送了" + entity.getGiftNum() + "个 ";
        }
        String contentGift = contentGiftLeft + "  ";

        // 礼物图标之前的文字
        String contentBeforeGiftIcon;
        // When there is a box, the text grows to "…个   , 爆出了   ". The box icon then takes the slot
        // right after the count, at contentGiftLeft.length(), and the gift icon moves to the end,
        // after "爆出了 ". Without a box the gift icon takes the slot at contentGiftLeft.length().
        if (boBoxDrawable != null){
            contentBeforeGiftIcon = contentGift + ", 爆出了 ";
            contentGift = contentBeforeGiftIcon + "  ";
        } else {
            contentBeforeGiftIcon = contentGiftLeft;
        }
        SpannableString ss = new SpannableString(contentGift);
        // 点击赠送者
        ss.setSpan(new UserClickSpan(mContext, userNameGiverUid), 0, userNameGiver.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 点击收礼者
        ss.setSpan(new UserClickSpan(mContext, userNameEdGiverUid),
                0 + userNameGiver.length() + 1, 0 + userNameGiver.length() + 1 + userNameEdGiver.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //礼物图标
        giftDrawable.setBounds(0, 0, 60, 50);//这里设置图片的大小
        // The gift icon covers one character: in the example without a box, [12, 13).
        ss.setSpan(new ImageSpan(giftDrawable, ImageSpan.ALIGN_BASELINE), contentBeforeGiftIcon.length(),
                contentBeforeGiftIcon.length() + "  ".length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        //宝箱图标
        if (boBoxDrawable != null){
            boBoxDrawable.setBounds(0, 0, 60, 50);//这里设置图片的大小
            // The box icon always sits right after the count text, at the first reserved space.
            ss.setSpan(new ImageSpan(boBoxDrawable, ImageSpan.ALIGN_BASELINE), contentGiftLeft.length(),
                    contentGiftLeft.length() + "  ".length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        view.setText(ss);
    }

    /**
     * 销毁缓存的动图
     */
    public void destroyAdapter(){

        // Only the five cached animations are released. The fields keep the destroyed objects, and
        // the isDestroyed checks in setMedalInfo and setWordKingDrawable then treat them as
        // missing and load them again.
        if (screen_guard_ten != null){
            screen_guard_ten.destroy();
        }

        if (screen_guard_twenty != null){
            screen_guard_twenty.destroy();
        }

        if (screen_guard_thirty != null){
            screen_guard_thirty.destroy();
        }

        if (today_sure_charm != null){
            today_sure_charm.destroy();
        }

        if (today_sure_contribute != null){
            today_sure_contribute.destroy();
        }
    }


    /**
     * 设置勋章配置
     * @param helper
     * @param entity
     */
    private void setMedalInfo(BaseViewHolder helper, SendMessageEntity entity) {
        SendUserEntity sender = entity.getSender();

        // With no sender the method returns without touching any view, v_medal included.
        if (sender == null){
            return;
        }

        // Layouts without a medal area return null here, and the null checks below skip them.
        View vMedal = helper.getView(R.id.v_medal);

        if (sender.isGuardian()){

            if (vMedal != null){

                vMedal.setVisibility(View.VISIBLE);

                final ImageView ivMedal = helper.getView(R.id.iv_medal);
                //读取守护等级信息
                StaticDataRepository.getGuardianLevelById(sender.getGuardianLv()).compose(RxTransformers.applySchedulers()).subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object o) {
                        GuardianLevel guardianLevel = (GuardianLevel) o;
                        if (guardianLevel == null) {
                            return;
                        }

                        String key = "";

                        int iconLv = guardianLevel.getIconLevel();
                        switch (iconLv){
                            case 10:
                                if (screen_guard_ten != null && !screen_guard_ten.isDestroyed()){
                                    ivMedal.setImageDrawable(screen_guard_ten);
                                    return;
                                }else {
                                    key = "screen_guard_ten";
                                }
                                break;
                            case 20:
                                if (screen_guard_twenty != null && !screen_guard_twenty.isDestroyed()){
                                    ivMedal.setImageDrawable(screen_guard_twenty);
                                    return;
                                }else {
                                    key = "screen_guard_twenty";
                                }
                                break;
                            case 30:
                                if (screen_guard_thirty != null && !screen_guard_thirty.isDestroyed()){
                                    ivMedal.setImageDrawable(screen_guard_thirty);
                                    return;
                                }else {
                                    key = "screen_guard_thirty";
                                }
                                break;
                        }

                        // Logged on every path that reaches setWebpImage, including an empty key.
                        FileLogger.error("---------------------------setWebpImage-" + key);
                        setWebpImage(ivMedal, key);
                    }
                });

                // The level number and name are set at once, while the icon arrives later from the
                // callback above. An empty guardian name falls back to the default string
                // resource.
                helper.setText(R.id.tv_guard_level, String.valueOf(sender.getGuardianLv()));
                String guardianName = sender.getGuardianName();
                helper.setText(R.id.tv_guardian_name, TextUtils.isEmpty(guardianName) ? mContext.getString(R.string.txt_guard_default_guardian_name) : StringUtils.nullToEmpty(guardianName));
            }


        }else {
            if (vMedal != null){
                // Non-guardians get the medal area hidden, so a recycled row does not keep an
                // earlier guardian's medal.
                vMedal.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置图片
     * @param key
     */
    public void setWebpImage(final ImageView imageView, final String key) {
        // An empty key means no animation is known for this level, so nothing is loaded.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // Each call starts its own load. If several rows ask for the same key before the first
        // load ends, each result overwrites the field, and the last one to arrive stays cached.
        WebpStreamLoader.loadWebpDrawableAsync(ImageUrls.getPublicWebpUrl(key)).compose(RxTransformers.applySchedulers()).subscribe(new BaseObserver() {
            @Override
            public void onResult(Object o) {
                WebpSequenceDrawable webpSequenceDrawable = (WebpSequenceDrawable) o;
                // Keys other than the three guardian keys are shown but not cached.
                switch (key) {
                    case "screen_guard_ten":
                        screen_guard_ten = webpSequenceDrawable;
                        break;
                    case "screen_guard_twenty":
                        screen_guard_twenty = webpSequenceDrawable;
                        break;
                    case "screen_guard_thirty":
                        screen_guard_thirty = webpSequenceDrawable;
                        break;
                }

                // Only a live drawable is set on the view.
                if (!webpSequenceDrawable.isDestroyed()){
                    imageView.setImageDrawable(webpSequenceDrawable);
                }
            }
        });
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {

        // Every image view any of the layouts may hold is cleared here. getView returns null for
        // views a layout does not have, and only the avatar and ivWordKing are null-checked in
        // this method.
        HeaderImageView headerImageView = holder.getView(R.id.iv_avatar);

        if (headerImageView != null){
            headerImageView.clearAvatar(mContext);
        }

        ImageView ivRichLevel = holder.getView(R.id.iv_rich_level);
        GlideManager.clearImageView(mContext, ivRichLevel);

        ImageView ivPublicScreenGrab = holder.getView(R.id.iv_public_screen_grab);
        GlideManager.clearImageView(mContext, ivPublicScreenGrab);

        ImageView ivRoomKing = holder.getView(R.id.iv_room_king);
        GlideManager.clearImageView(mContext, ivRoomKing);

        // ivWordKing only ever gets drawables set directly by setWordKingDrawable, so it is
        // cleared by removing the drawable instead of through GlideManager.
        ImageView ivWordKing = holder.getView(R.id.iv_word_king);
        if (ivWordKing != null)
            ivWordKing.setImageDrawable(null);

        ImageView ivMedal = holder.getView(R.id.iv_medal);
        GlideManager.clearImageView(mContext, ivMedal);

        ImageView iv1 = holder.getView(R.id.iv_grab1);
        GlideManager.clearImageView(mContext, iv1);

        ImageView iv2 = holder.getView(R.id.iv_grab2);
        GlideManager.clearImageView(mContext, iv2);

        ImageView ivAvatar1 = holder.getView(R.id.iv_avatar1);
        GlideManager.clearImageView(mContext, ivAvatar1);

        ImageView ivAvatar2 = holder.getView(R.id.iv_avatar2);
        GlideManager.clearImageView(mContext, ivAvatar2);

        ImageView ivHead = holder.getView(R.id.iv_head);
        GlideManager.clearImageView(mContext, ivHead);

        ImageView ivImage = holder.getView(R.id.iv_image);
        GlideManager.clearImageView(mContext, ivImage);

        ImageView ivWomanAvatar = holder.getView(R.id.iv_woman_avatar);
        GlideManager.clearImageView(mContext, ivWomanAvatar);

        ImageView ivManAvatar = holder.getView(R.id.iv_man_avatar);
        GlideManager.clearImageView(mContext, ivManAvatar);

    }

    private void setUserInfo(BaseViewHolder helper, SendMessageEntity entity) {
        SendUserEntity sender = entity.getSender();


        // Taps on the avatar and long presses on the avatar and the message body all go to the
        // adapter's child-click listeners.
        helper.addOnClickListener(R.id.iv_avatar)
                .addOnLongClickListener(R.id.iv_avatar)
                .addOnLongClickListener(R.id.rl_message_content);

        HeaderImageView mImgHead = helper.getView(R.id.iv_avatar);
        ImageView ivRichLevel = helper.getView(R.id.iv_rich_level);
        ImageView ivPublicGrab = helper.getView(R.id.iv_public_screen_grab);    //头套
        TextView tvUserName = helper.getView(R.id.tv_user_name); //用户名称
        ImageView ivRoomKing = helper.getView(R.id.iv_room_king);
        ImageView ivWordKing = helper.getView(R.id.iv_word_king);

        if (null != sender) {

            // The hat overlay shows only when the sender has a hat id; it is hidden otherwise, so
            // a recycled row does not keep an old hat.
            if (ivPublicGrab != null){
                if (StringUtils.isNotEmpty(sender.getHatId())){
                    String hatImageUrl = ImageUrls.getHatUrl(sender.getHatId(), 3);
                    GlideManager.loaderWebp(mContext, hatImageUrl, ivPublicGrab);
                    ivPublicGrab.setVisibility(View.VISIBLE);
                }else {
                    ivPublicGrab.setVisibility(View.GONE);
                }
            }


            mImgHead.setAvatarUrl(sender.getHeadUrl());
            mImgHead.loadHeadFrame(sender.getHeadFrameId(), 3);
            String userName = StringUtils.nullToEmpty(sender.getNickName());

            String userId = sender.getUserId();
            // The new-user badge and tip show only when a family id is set, the sender is new, and
            // the current user's uid equals roomUserId. Both views use the same condition.
            helper.setVisible(R.id.rl_new_user_bg, StringUtils.isNotEmpty(familyId) && sender.isNewUser() && AppPrefs.getUid().equals(roomUserId));

            helper.setVisible(R.id.tv_new_user_tip, StringUtils.isNotEmpty(familyId) && sender.isNewUser() && AppPrefs.getUid().equals(roomUserId));

            //设置显示名称的颜色
            int color = R.color.color_B7B2FF;
            if (sender.getSex() == 2) {
                color = R.color.color_FF8AA7;
            }

            tvUserName.setTextColor(mContext.getResources().getColor(color));

            tvUserName.setText(userName);

            //等级
            GlideManager.loader(mContext, ivRichLevel, LevelIcons.getRichIcon(sender.getContributeLv()));

            // The badge checks run in a fixed order: world contribute, world charm, room
            // contribute, room charm. For example, a user who is both the world contributor and
            // the room charm user gets only the world contribute badge. The world badges are
            // animated WebP, and the room badges are local images loaded through Glide.
            if (userId.equals(worldContributeUserId)) {
                ivRoomKing.setVisibility(View.GONE);

                ivWordKing.setVisibility(View.VISIBLE);
                String contributeKey = "today_sure_contribute";
                setWordKingDrawable(ivWordKing, userId, contributeKey);

            } else if (userId.equals(worldCharmUserId)) {
                ivRoomKing.setVisibility(View.GONE);

                ivWordKing.setVisibility(View.VISIBLE);

                String charmKey = "today_sure_charm";
                setWordKingDrawable(ivWordKing, userId, charmKey);

            } else if (userId.equals(roomContributeUserId)) {
                ivRoomKing.setVisibility(View.VISIBLE);
                ivWordKing.setVisibility(View.GONE);
                GlideManager.loader(mContext, ivRoomKing, R.mipmap.today_room_contribute);
            } else if (userId.equals(roomCharmUserId)) {
                ivRoomKing.setVisibility(View.VISIBLE);
                ivWordKing.setVisibility(View.GONE);
                GlideManager.loader(mContext, ivRoomKing, R.mipmap.today_room_charm);
            } else {
                ivRoomKing.setVisibility(View.GONE);
                ivWordKing.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置世界之王的图标
     * @param ivWordKing
     * @param userId
     * @param key
     */
    private void setWordKingDrawable(final ImageView ivWordKing, String userId, final String key){

        // The cached drawable is reused only when it matches the requested key and is not
        // destroyed. Otherwise the WebP is loaded, stored in the field for that key, and shown.
        if (userId.equals(worldContributeUserId) || userId.equals(worldCharmUserId)){
            if (today_sure_charm != null && !today_sure_charm.isDestroyed() && key.equals("today_sure_charm")){
                ivWordKing.setImageDrawable(today_sure_charm);
            }else if (today_sure_contribute != null && !today_sure_contribute.isDestroyed() && key.equals("today_sure_contribute")){
                ivWordKing.setImageDrawable(today_sure_contribute);
            }else {
                WebpStreamLoader.loadWebpDrawableAsync(ImageUrls.getPublicWebpUrl(key)).compose(RxTransformers.applySchedulers()).subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object o) {
                        WebpSequenceDrawable webpSequenceDrawable = (WebpSequenceDrawable) o;
                        // A loaded drawable that is already destroyed is neither cached nor shown.
                        if (!webpSequenceDrawable.isDestroyed()){
                            if (key.equals("today_sure_charm")){
                                today_sure_charm = webpSequenceDrawable;
                            }
                            if (key.equals("today_sure_contribute")){
                                today_sure_contribute = webpSequenceDrawable;
                            }

                            ivWordKing.setImageDrawable(webpSequenceDrawable);
                        }
                    }
                });
            }
        }
    }

    /**
     * 设置家族id 以及主播id
     *
     * @param familyId
     */
    public void setFamilyAndUserId(String familyId, String roomUserId) {
        // Rows already on screen keep their badges until they are bound again; nothing here
        // refreshes the list.
        this.familyId = familyId;
        this.roomUserId = roomUserId;
    }

    /**
     * 获取最下方消息的位置
     *
     * @return
     */
    public int getBottomDataPosition() {
        // One less than the item count, so it is -1 when there are no items.
        return getItemCount() - 1;
    }

    /**
     * 设置贡献的id  后面匹配是否是世界之王 今日之星
     *
     * @param roomContributeUserId  房间今日贡献
     * @param worldContributeUserId 世界今日贡献
     */
    public void setContributeId(String roomContributeUserId, String worldContributeUserId) {
        // Rows read these ids in setUserInfo, so only rows bound after this call show the new
        // kings.
        this.roomContributeUserId = roomContributeUserId;
        this.worldContributeUserId = worldContributeUserId;
    }

    /**
     * 设置魅力的id  后面匹配是否是世界之王 今日之星
     *
     * @param roomCharmUserId room魅力值的id
     * @param worldCharmUserId 世界魅力的user id
     */
    public void setCharmId(String roomCharmUserId, String worldCharmUserId) {
        // The same applies here: only rows bound after this call use the new charm ids.
        this.roomCharmUserId = roomCharmUserId;
        this.worldCharmUserId = worldCharmUserId;
    }

    /**
     * 选择用户的点击事件
     */
    class UserClickSpan extends ClickableSpan{

        private Context context;
        private String userId;

        public UserClickSpan(Context context, String userId){
            this.context = context;
            this.userId = userId;
        }

        @Override
        public void onClick(@NonNull View widget) {

            StringUtils.isNotEmpty(userId);

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(context.getResources().getColor(R.color.color_b7b2ff));
            ds.setUnderlineText(false);
        }
    }

}
