/*
 * Lists tests with their question and participant count, and cycles each row's background through
 * four images by position.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import android.widget.ImageView;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.surelive.R;
import com.belrevel.surelive.mvp.model.entity.staticentity.TestSubject;

public class MoreTestAdapter extends BaseQuickAdapter {
    public MoreTestAdapter() {
        super(R.layout.item_more_test);
    }

    @Override
    public void convert(BaseViewHolder holder, Object o) {
        bindSubject(holder, (TestSubject) o);
    }

    protected void bindSubject(BaseViewHolder holder, TestSubject item) {
        holder.setText(R.id.tv_test_title, item.getQuestion())
                .setText(R.id.tv_test_person, "已有" + item.getTestPersons() + "人参加");
        // Position modulo 4 picks the image: rows 0, 4 and 8 get bg_test4, and row 5 gets
        // bg_test1. A position of -1 gives -1, which falls to default and sets no background.
        int layoutPosition = holder.getLayoutPosition() % 4;
        ImageView bg = holder.getView(R.id.iv_background);
        switch (layoutPosition){
            case 0:
                bg.setBackgroundResource(R.mipmap.bg_test4);
                break;
            case 1:
                bg.setBackgroundResource(R.mipmap.bg_test1);
                break;
            case 2:
                bg.setBackgroundResource(R.mipmap.bg_test2);
                break;
            case 3:
                bg.setBackgroundResource(R.mipmap.bg_test3);
                break;
                default:
                    break;
        }
    }
}
