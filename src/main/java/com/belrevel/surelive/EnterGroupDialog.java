/*
 * Asks the user to confirm joining a group. When giftCount is non-empty, it shows a tip line with
 * an inline gift icon and the count. The icon is drawn through Html.fromHtml: the drawable's
 * resource id is written into an img tag, and an ImageGetter turns it back into a drawable. The
 * sure listener is passed in the constructor and runs before the dismiss; cancel reports an
 * analytics event and then dismisses.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

public class EnterGroupDialog extends BaseDialog {
    private OnCancelListener cancelListener;
    private OnSureListener sureListener;
    private TextView cancelView;
    private TextView tipView;
    private TextView sureView;
    private String giftCount;

    public EnterGroupDialog(Context context, String giftCount, OnSureListener listener) {
        super(context);
        this.giftCount = giftCount;
        sureListener = listener;
    }

    @Override
    protected void initViews() {
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        tipView = (TextView) findViewById(R.id.tv_gift_tips);
        View rootV = findViewById(R.id.root_view);
        setCancelableOnTouchOutside(false);
        setAnimatedView(rootV);
    }


    @Override
    protected void initData() {
        if (StringUtils.isNotEmpty(giftCount)) {
            tipView.setVisibility(View.VISIBLE);

            //提示语
            String source = "（进群须送出礼物 <img src='" + R.drawable.wmgl_bq + "'>  *" + giftCount + "）";

            tipView.setText(Html.fromHtml(source, new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String s) {
                    // The only src passed here is the numeric id built above, so parsing it as an
                    // integer gets the resource back.
                    int id = Integer.parseInt(s);  //这里获取的s为资源文件的id
                    Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), id, null);
                    // Html image drawables need explicit bounds to draw, so they are set to the
                    // drawable's intrinsic size.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());  //这里设置图片的大小
                    return drawable;
                }
            }, null));
        } else {
            tipView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindListeners() {
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                // The analytics event is reported after the optional listener runs and before the
                // dismiss.
                AnalyticsEvents.reportEvent0010Eighth("2");
                dismiss();
            }
        });
        // This lookup happens in bindListeners rather than initViews, so it relies on the layout
        // already being set when listeners are bound.
        sureView = (TextView) findViewById(R.id.tv_sure);
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sureListener != null) {
                    sureListener.onSure();
                }
                dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_enter_group;
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public interface OnSureListener {
        void onSure();
    }
}
