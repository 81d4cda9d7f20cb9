package com.belrevel.surelive.mvp.model.entity;

import java.util.List;

/**
 * A static table as the CDN serves it: the column names and one row of cells per record.
 */
public class ResultStatusEntity {
    private List<String> keys;
    /**
     * Cells line up with keys by index: cell i of each row belongs to column keys.get(i).
     */
    private List<List<String>> values;

    public List<String> getKeys() {
        return keys;
    }

    public List<List<String>> getValues() {
        return values;
    }
}
