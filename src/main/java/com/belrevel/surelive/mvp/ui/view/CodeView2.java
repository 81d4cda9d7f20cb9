/*
 * A code input laid out as a single row of count cells in a RecyclerView, with the cells and the
 * completion callback handled by CodeInputAdapter. setup must run before input works, and
 * clearInputs asks the adapter to empty the cells.
 */
package com.belrevel.surelive.mvp.ui.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.belrevel.surelive.R;
import com.belrevel.surelive.mvp.ui.adapter.CodeInputAdapter;

import java.util.ArrayList;
import java.util.List;

public class CodeView2 extends LinearLayout {
    private static final int INITIAL_INDEX = 0;

    private Context context;
    private RecyclerView numInputList;
    private CodeInputAdapter adapter;

    public CodeView2(Context context) {
        super(context);
        initView(context);
    }

    public CodeView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CodeView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        inflate(context, R.layout.layout_code_view2, this);

        numInputList = findViewById(R.id.rv_num_input);
    }

    /**
     * count sets the grid span, so all cells sit on one row. It must be at least 1, because
     * GridLayoutManager rejects a smaller span. Each cell starts as an empty string.
     */
    public void setup(int count, CodeInputAdapter.CodeCompleteListener listener) {
        numInputList.setLayoutManager(new GridLayoutManager(context, count));

        List<String> codeModels = new ArrayList<>();
        for (int i = INITIAL_INDEX; i < count; i++) {
            codeModels.add("");
        }

        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        // Lets the pool keep up to count views of view type 0, which is enough for every cell.
        pool.setMaxRecycledViews(0, count);
        numInputList.setRecycledViewPool(pool);

        adapter = new CodeInputAdapter(codeModels);
        adapter.setCodeListener(listener);
        numInputList.setAdapter(adapter);
    }

    /**
     * Before setup there is no adapter, so this call does nothing.
     */
    public void clearInputs() {
        if (adapter == null) {
            return;
        }
        adapter.clearCode();
    }
}
