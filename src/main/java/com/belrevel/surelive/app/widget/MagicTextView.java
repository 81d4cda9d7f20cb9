/*
 * A vertical layout pairing a text view with an expand/collapse button. setText shows the text,
 * then, once it has been laid out, collapses it to two lines and reveals the button if it needs
 * more than two. The button toggles between unlimited and two lines based on its own label.
 * enableCopyOnLongClick adds a one-item dialog that copies the shown text to the clipboard.
 */
package com.belrevel.surelive.app.widget;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrevel.surelive.LinkTouchMovementMethod;
import com.belrevel.surelive.R;
import com.belrevel.surelive.StringUtils;

public class MagicTextView extends LinearLayout {
    /**
     * The line limit applied when collapsed. The click handler and the line-count check use the
     * literal 2 directly.
     */
    public static final int COLLAPSED_LINES = 2;

    private TextView contentText;
    private TextView expandButton;

    public MagicTextView(Context context) {
        super(context);
        init(context);
    }

    public MagicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MagicTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_magic_text, this);

        contentText = (TextView) findViewById(R.id.contentText);
        contentText.setTextSize(15);
        expandButton = (TextView) findViewById(R.id.textPlus);
        expandButton.setTextSize(15);
        // Stays hidden until setText finds more than two lines.
        expandButton.setVisibility(GONE);
        expandButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = "全文";
                String btnText = expandButton.getText().toString().trim();
                // The button's label is the only toggle state. The expand label means the text is
                // collapsed, so it is expanded to Integer.MAX_VALUE lines and the label switches;
                // any other label collapses the text back to two lines.
                if (s.equals(btnText)) {
                    contentText.setMaxLines(Integer.MAX_VALUE);
                    expandButton.setText("收起");
                } else {
                    contentText.setMaxLines(2);
                    expandButton.setText("全文");
                }
            }
        });

        // Enabled, so the text view reacts to long presses and to link taps through the movement
        // method set in setText.
        contentText.setEnabled(true);
    }

    public void setText(final CharSequence text) {
        contentText.setText(text);
        // The line count is known only after layout, so the check is posted to run after the text
        // view has been measured.
        contentText.post(new Runnable() {
            @Override
            public void run() {
                if (contentText.getLineCount() > 2 && StringUtils.isNotEmpty(text.toString())) {
                    contentText.setMaxLines(COLLAPSED_LINES);
                    expandButton.setVisibility(VISIBLE);
                    expandButton.setText("全文");
                } else {
                    expandButton.setVisibility(GONE);
                }
            }
        });

        contentText.setMovementMethod(new LinkTouchMovementMethod(R.color.name_selector_color, R.color.name_selector_color));
    }

    public void setTextVisibility(int visibility) {
        contentText.setVisibility(visibility);
    }

    public void enableCopyOnLongClick(final String text, final ClipboardManager clipboardManager) {
        contentText.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                String[] items = {"复制"};
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Copies the content view's current text as a plain-text clip with a null
                        // label. The item index is not checked, since the dialog has a single
                        // item.
                        clipboardManager.setPrimaryClip(
                                ClipData.newPlainText(null, contentText.getText().toString()));
                    }
                });
                builder.show();
                // Returning true consumes the long press.
                return true;
            }
        });
    }
}
