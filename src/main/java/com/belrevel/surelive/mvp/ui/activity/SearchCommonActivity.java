/*
 * A plain activity that only inflates the common search layout in onCreate; it has no presenter,
 * bound views or click handling.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.belrevel.surelive.R;

public class SearchCommonActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_common);
    }


}
