package com.belrevel.surelive;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** One centred text row per function name. */
public class FunctionAdapter extends BaseAdapter {
    private final Context context;
    private List<String> items = new ArrayList<>();

    public FunctionAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<String> items) {
        this.items = items == null ? new ArrayList<String>() : items;
        notifyDataSetChanged();
    }

    public void setItems(String[] items) {
        setItems(items == null ? null : Arrays.asList(items));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) convertView;
        if (view == null) {
            view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.DKGRAY);
            view.setTextSize(15);
            int pad = DensityUtils.dp2px(12);
            view.setPadding(pad, pad, pad, pad);
        }
        view.setText(items.get(position));
        return view;
    }
}
