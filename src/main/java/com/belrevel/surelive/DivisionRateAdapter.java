/*
 * List adapter of division-rate modes that shows each mode's description and marks one mode as
 * selected by its id. Tapping a row stores that mode's id and redraws the whole list, so the
 * tapped row's TextView becomes the selected one. getSelectedMode then looks up the mode that
 * carries that id.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belrevel.surelive.mvp.model.entity.staticentity.RoomDividedRateMode;

public class DivisionRateAdapter extends BaseListAdapter<RoomDividedRateMode> {

    private String selectedId;


    /**
     * Linear scan that returns the first mode whose id equals selectedId, or null when no mode
     * matches.
     */
    public RoomDividedRateMode getSelectedMode() {
        for (int i = 0; i < getData().size(); i++) {
            if (selectedId.equals(getData().get(i).getId())) {
                return getData().get(i);
            }
        }
        return null;
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }

    public DivisionRateAdapter(Context context) {
        super(context, R.layout.item_change_division);
    }

    @Override
    public void convert(ViewHolder holder, RoomDividedRateMode mode, int position) {
        TextView textView = (TextView) holder.getView(R.id.tv_division);
        textView.setText(mode.getDesc());
        if (StringUtils.isNotEmpty(selectedId) && selectedId.equals(mode.getId())) {
            textView.setSelected(true);
        } else {
            textView.setSelected(false);
        }

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedId(mode.getId());
            }
        });
    }
}
