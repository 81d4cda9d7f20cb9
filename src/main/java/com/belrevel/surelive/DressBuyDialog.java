/*
 * Offers to buy a car and an avatar frame together; each row has an image, a name, a 30-day price
 * and a checkbox. The constructor inflates the layout and then binds clicks, in that order because
 * the listeners use the views. bindOwnedState then decides which rows are visible and checked. Buy
 * reports the two checkbox states to ConfirmListener and cancel calls CancelListener. Both buttons
 * close the dialog afterwards, even when no listener is set.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.surelive.mvp.model.entity.staticentity.AvatarBox;
import com.belrevel.surelive.mvp.model.entity.staticentity.CarList;

/**
 * 装扮购买弹窗
 */

public class DressBuyDialog extends AppDialog {

    /**
     * Kept for inflating the layout, looking up drawables and loading images with Glide.
     */
    private Context context;
    private TextView buyView;
    private TextView cancelView;
    private ConfirmListener confirmListener;
    private CancelListener cancelListener;
    private CheckBox headFrameCheck;
    private ImageView headFrameImage;
    private TextView headNameView;
    private CheckBox carCheck;
    private ImageView carImage;
    private TextView carNameView;
    private TextView headPriceView;
    private TextView carPriceView;
    private TextView moneyView;
    private LinearLayout headFrameLayout;
    private LinearLayout carLayout;

    public DressBuyDialog(Context mContext) {
        super(mContext, R.style.myDialogTheme);
        this.context = mContext;
        initViews();
        bindClickListeners();
    }

    private void bindClickListeners() {
        buyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(confirmListener != null) {
                    // Rows hidden by bindOwnedState were also unchecked there, so their flag
                    // arrives as false.
                    confirmListener.onConfirm(v, headFrameCheck.isChecked(), carCheck.isChecked());
                }
                dismiss();
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cancelListener != null) {
                    cancelListener.onCancel(v);
                }
                dismiss();
            }
        });
    }

    private void initViews() {
        View view = View.inflate(context, R.layout.view_dress_buy, null);
        buyView = view.findViewById(R.id.tv_buy);
        cancelView = view.findViewById(R.id.tv_cancel);
        headFrameCheck = view.findViewById(R.id.cb_select_frame);
        headFrameImage = view.findViewById(R.id.iv_head_frame);
        headNameView = view.findViewById(R.id.tv_head_name);
        headFrameLayout = view.findViewById(R.id.layout_head_frame);
        carCheck = view.findViewById(R.id.cb_select_car);
        carImage = view.findViewById(R.id.iv_car_image);
        carNameView = view.findViewById(R.id.tv_car_name);
        carLayout = view.findViewById(R.id.layout_car);
        headPriceView = view.findViewById(R.id.tv_head_price);
        carPriceView = view.findViewById(R.id.tv_car_price);
        moneyView = view.findViewById(R.id.tv_money);
        // The img src is a numeric drawable resource id that the ImageGetter below parses, placing
        // the icon between the label and the balance.
        String imgText = "余额 <img src='2131624750'>   " + SelfPrefs.getBalance();
        moneyView.setText(Html.fromHtml(imgText, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                // A non-numeric src would throw NumberFormatException here.
                int id = Integer.parseInt(source);
                Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), id, null);
                // Bounds are set to the intrinsic size because a drawable with empty bounds draws
                // nothing inside the text.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return drawable;
            }
        }, null));
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void bindOwnedState(CarList ownedCar, AvatarBox ownedAvatarBox) {
        // A row is shown and pre-checked only when the item exists, its remaining time is 0 or
        // less and its gifttype is not 2. A car with remainTime 0 and gifttype 1 is shown checked,
        // while gifttype 2 or remainTime 5 hides the row and unchecks it.
        if (ownedCar != null && ownedCar.getRemainTime() <= 0 && ownedCar.getGifttype() != 2) {
            String carUrl = ImageUrls.getCarUrl(ownedCar.getCarid(), ownedCar.getAlterdatetime());
            carNameView.setText(ownedCar.getCarname());
            // The car price comes from coinyear, while the frame price below comes from getPrice;
            // both are printed as an integer per 30 days.
            carPriceView.setText(StringUtils.format("%d钻石/30天", ownedCar.getCoinyear()));
            GlideManager.loader(context, carImage, carUrl);
            carCheck.setChecked(true);
        } else {
            carCheck.setChecked(false);
            carLayout.setVisibility(View.GONE);
        }

        if (ownedAvatarBox != null && ownedAvatarBox.getRemainTime() <= 0 && ownedAvatarBox.getGifttype() != 2) {
            String avatarBoxUrl = ImageUrls.getAvatarBoxUrl(ownedAvatarBox.getAvatarboxid(), ownedAvatarBox.getUpdatetime());
            GlideManager.loader(context, headFrameImage, avatarBoxUrl);
            headPriceView.setText(StringUtils.format("%d钻石/30天", ownedAvatarBox.getPrice()));
            headNameView.setText(ownedAvatarBox.getName());
            headFrameCheck.setChecked(true);
        } else {
            headFrameCheck.setChecked(false);
            headFrameLayout.setVisibility(View.GONE);
        }
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public interface ConfirmListener {
        void onConfirm(View view, boolean headFrameSeleted, boolean carSelected);
    }

    public interface CancelListener {
        void onCancel(View view);
    }
}
