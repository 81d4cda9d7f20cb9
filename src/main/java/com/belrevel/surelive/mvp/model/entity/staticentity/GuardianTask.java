/*
 * Holds one guardian-task row with eight fields from the all-args constructor, plus addAwardsId,
 * which is never set directly. getAddAwardsId derives that value lazily as the text of addAwards
 * before the first comma, then caches it. So setAddAwards changes the result only if called before
 * the first getAddAwardsId call. toString prints the constructor fields but not the cached value.
 */
package com.belrevel.surelive.mvp.model.entity.staticentity;

import android.text.TextUtils;

/**
 * 守护任务表
 */
public class GuardianTask extends BaseStaticDataEntity {

    private Long ids;
    private String id;
    private int type;
    private int seqencing;
    private String desc;
    private int award;
    private String addAwards;
    /**
     * null here means the value has not been computed yet. After the first getAddAwardsId call it
     * holds either "" or the first comma-separated piece.
     */
    private String addAwardsId = null;
    private String target;

    public GuardianTask() {
    }

    public GuardianTask(Long ids, String id, int type, int seqencing, String desc, int award, String addAwards, String target) {
        this.ids = ids;
        this.id = id;
        this.type = type;
        this.seqencing = seqencing;
        this.desc = desc;
        this.award = award;
        this.addAwards = addAwards;
        this.target = target;
    }


    public Long getIds() {
        return ids;
    }

    public void setIds(Long ids) {
        this.ids = ids;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSeqencing() {
        return seqencing;
    }

    public void setSeqencing(int seqencing) {
        this.seqencing = seqencing;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getAward() {
        return award;
    }

    public void setAward(int award) {
        this.award = award;
    }

    public String getAddAwards() {
        return addAwards;
    }

    public void setAddAwards(String addAwards) {
        this.addAwards = addAwards;
    }

    /**
     * Returns the cached piece if one exists; otherwise it computes the piece, stores it and
     * returns it. For example, "7,3,9" gives "7", "7" alone gives "7", and ",5" gives "" because
     * split yields ["", "5"].
     */
    public String getAddAwardsId() {
        if (addAwardsId != null) {
            return addAwardsId;
        }

        // TextUtils.isEmpty covers both null and "", so split never sees null. The "" stored here
        // is non-null, so the next call takes the early return.
        if (TextUtils.isEmpty(addAwards)) {
            addAwardsId = "";
        } else {
            addAwardsId = addAwards.split(",")[0];
        }
        return addAwardsId;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    @Override
    public String toString() {
        // Wraps id, desc, addAwards and target in single quotes, so a null prints as 'null'.
        // addAwardsId is left out of the output.
        return "GuardianTask{" +
                "ids=" + ids +
                ", id='" + id + '\'' +
                ", type=" + type +
                ", seqencing=" + seqencing +
                ", desc='" + desc + '\'' +
                ", award=" + award +
                ", addAwards='" + addAwards + '\'' +
                ", target='" + target + '\'' +
                '}';
    }
}
