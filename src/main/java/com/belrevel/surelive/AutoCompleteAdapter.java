/*
 * Binds plain strings into a single-TextView row layout and supplies a lazily created Filter for
 * autocomplete widgets. When the typed text is non-empty and passes StringUtils.isNumeric, the
 * filter yields a two-entry list holding that text twice. publishResults looks only at the result
 * count to choose between a change notice and an invalidation notice.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 自动补全适配器
 */

public class AutoCompleteAdapter extends BaseListAdapter<String> implements Filterable {
    private AutoCompleteFilter filter;

    public AutoCompleteAdapter(Context context) {
        super(context, R.layout.item_auto_complete_item);
    }

    @Override
    public void convert(ViewHolder holder, String str, int pos) {
        TextView roomNumber = (TextView) holder.getView(R.id.tv_name);
        roomNumber.setText(str);
    }

    @Override
    public Filter getFilter() {
        // Created once and reused, so every getFilter call returns the same instance.
        if (filter == null) {
            filter = new AutoCompleteFilter();
        }
        return filter;
    }

    class AutoCompleteFilter extends Filter {

        private AutoCompleteFilter() {}

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // If "123" passes the numeric check, the result is ["123", "123"] with count 2; null
            // or empty input skips the block, leaving count 0 and values null.
            if (constraint != null && constraint.length() != 0 && StringUtils.isNumeric(constraint.toString().toLowerCase())) {
                List<String> list = new ArrayList<>();
                list.add(constraint.toString());
                list.add(constraint.toString());
                results.values = list;
                results.count = list.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
