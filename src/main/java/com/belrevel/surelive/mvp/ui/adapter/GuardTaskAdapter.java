/*
 * Lists guardian tasks, each with a progress line and a status label, by matching the task to
 * server progress entries by id. The maximum progress is read from the third comma field of the
 * task target. A reach number of -2 shows progress 0 with one label, and -1 shows full progress,
 * disables the status and counts the task as completed. Other values pick a label by comparing
 * them with the maximum. Completed ids build up in a set, and after every bind the listener gets
 * the set's size. setTaskData clears the set, so the count covers only the rows bound since the
 * last data change.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.surelive.GuardProto;
import com.belrevel.surelive.ListUtils;
import com.belrevel.surelive.R;
import com.belrevel.surelive.mvp.model.entity.staticentity.GuardianTask;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GuardTaskAdapter extends BaseQuickAdapter<GuardianTask, BaseViewHolder> {

    /**
     * Starts empty, so binding before setTaskData loops over nothing. setTaskData replaces it with
     * the list it receives.
     */
    private List<GuardProto.GuardTaskProgress> reachList = new ArrayList<>();
    private OnCountChangedListener countListener;
    /**
     * A set of ids, so each task counts at most once however often its row is rebound.
     */
    private Set<CharSequence> completedIds = new HashSet<>();

    public GuardTaskAdapter() {
        super(R.layout.item_guard_task);
    }

    @Override
    public void convert(BaseViewHolder holder, GuardianTask task) {
        renderItem(holder, task);
    }

    public void setTaskData(List<GuardianTask> list, List<GuardProto.GuardTaskProgress> reachList) {
        // Cleared before the new data is bound, so the count starts again from the new rows.
        completedIds.clear();
        this.reachList = reachList;
        setNewData(list);
    }

    protected void renderItem(BaseViewHolder holder, GuardianTask task) {
        holder.setText(
                R.id.tv_task_intimate_value,
                mContext.getResources().getString(R.string.txt_guard_task_intimate, task.getAward()));

        int maxProgress = 0;
        String target = task.getTarget();
        if (!TextUtils.isEmpty(target)) {
            // The third field is the maximum: "a,b,10" gives 10. A missing or empty third field
            // leaves 0, and a third field that is not a number throws NumberFormatException.
            String[] items = target.split(",");
            String currentPText = ListUtils.getOrNull(items, 2);

            if (!TextUtils.isEmpty(currentPText)) {
                maxProgress = Integer.valueOf(currentPText);
            }
        }

        TextView statusTV = holder.getView(R.id.tv_guard_task_status);
        // Re-enabled on every bind because only the -1 case disables it, and the holder may be
        // reused from such a row.
        statusTV.setEnabled(true);
        int currentProgress;
        // The whole progress list is scanned for every bind. Null entries and entries with another
        // id are skipped, so a task with no matching entry keeps whatever status and description
        // its view already had.
        for (GuardProto.GuardTaskProgress guardTaskProgress : reachList) {
            if (guardTaskProgress == null) {
                continue;
            }
            currentProgress = guardTaskProgress.getReachNum();
            if (TextUtils.equals(guardTaskProgress.getId(), task.getId())) {
                if (currentProgress == -2) {
                    currentProgress = 0;
                    statusTV.setText(mContext.getResources().getString(R.string.txt_guard_task_receive));
                } else if (currentProgress == -1) {
                    statusTV.setText(mContext.getResources().getString(R.string.txt_guard_task_finish));
                    currentProgress = maxProgress;
                    statusTV.setEnabled(false);
                    // Each task is counted once since setTaskData, even when its row is rebound.
                    completedIds.add(task.getId());
                } else if (currentProgress >= 0 && currentProgress < maxProgress) {
                    statusTV.setText(mContext.getResources().getString(R.string.txt_guard_task_received));
                } else if (currentProgress >= maxProgress) {
                    statusTV.setText(mContext.getResources().getString(R.string.txt_guard_task_award));
                }

                // The description gets the adjusted progress: 0 for -2, the maximum for -1,
                // otherwise the raw reach.
                holder.setText(
                        R.id.tv_task_desc,
                        mContext.getResources()
                                .getString(
                                        R.string.txt_guard_task_desc,
                                        task.getDesc(),
                                        currentProgress,
                                        maxProgress));
            }
        }
        // Fired after every bind, even when the count is unchanged, with the current size of the
        // set.
        if (countListener != null) {
            countListener.onCountChanged(completedIds.size());
        }
    }

    public void setOnCountChangedListener(OnCountChangedListener countListener) {
        this.countListener = countListener;
    }

    public interface OnCountChangedListener {
        void onCountChanged(int count);
    }
}
