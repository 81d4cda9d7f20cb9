// Stand-in for the Tencent IM SDK 4.x (com.tencent.imsdk): a small working in-process replacement (messages kept in memory).
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class TIMImageElem extends TIMElem {
    private final String uuid = UUID.randomUUID().toString();
    private String path = "";

    public TIMElemType getType() {
        return TIMElemType.Image;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** The original, thumbnail and large images; in process all three are the local file. */
    public List<TIMImage> getImageList() {
        List<TIMImage> list = new ArrayList<>();
        for (TIMImageType type : TIMImageType.values())
            list.add(new TIMImage(type, uuid + "_" + type.name(), path));
        return list;
    }
}
