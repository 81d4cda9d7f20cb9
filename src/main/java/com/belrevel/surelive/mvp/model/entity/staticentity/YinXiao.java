/*
 * Holds a boxed Long ids and three Strings: an id, a name and a fileName. It only stores them and
 * never opens or checks the named file.
 */
package com.belrevel.surelive.mvp.model.entity.staticentity;

/**
 * 房间音效（静态表YinXiao）
 */
public class YinXiao extends BaseStaticDataEntity {

    private Long ids;
    private String id;
    private String name;
    private String fileName;

    /**
     * The three String arguments follow the declared order, so mixing up name and fileName at a
     * call site compiles without warning.
     */
    public YinXiao(Long ids, String id, String name, String fileName) {
        this.ids = ids;
        this.id = id;
        this.name = name;
        this.fileName = fileName;
    }

    public YinXiao() {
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
