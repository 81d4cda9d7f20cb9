/*
 * Wraps an OptionsPopup with two fixed options and opens a screen for the option chosen.
 */
package com.belrevel.surelive;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belrevel.surelive.mvp.ui.activity.SearchActivity;
import com.belrevel.surelive.mvp.ui.activity.SelectContactActivity;

import java.util.Arrays;

/** The message page's "+" menu: create a group chat, or find people to add. */
public class MessageMenuPopup {
    private final Activity activity;
    private final OptionsPopup popup;

    public MessageMenuPopup(Activity activity) {
        this.activity = activity;
        popup = new OptionsPopup(activity, Arrays.asList("\u521b\u5efa\u7fa4\u804a", "\u6dfb\u52a0\u597d\u53cb"));
    }

    public void showAsDropDown(View anchor) {
        popup.showAt(anchor, position -> {
            // Position 0 opens SelectContactActivity with the argument 1; any other position opens
            // SearchActivity.
            if (position == 0) {
                SelectContactActivity.start(activity, 1);
            } else {
                activity.startActivity(new Intent(activity, SearchActivity.class));
            }
        });
    }
}
