/*
 * Fills a subclass's fields from one table row by reflection: each header name selects a field
 * declared on the runtime class, and the cell at the same index is converted according to that
 * field's type.
 */
package com.belrevel.surelive.mvp.model.entity.staticentity;

import com.belrevel.surelive.FileLogger;
import com.belrevel.surelive.mvp.model.entity.AbstractEntity;

import java.lang.reflect.Field;
import java.util.List;

/**
 * @Title: 静态数据实体基类
 * @Package: com.belrevel.surelive.mvp.model.entity.staticentity
 */
public class BaseStaticDataEntity extends AbstractEntity {

    public void parse(List<String> header, List<String> line) {
        Class<?> classType = this.getClass();

        for (int index = 0; index < header.size(); index++) {
            String filedName = header.get(index);
            Field field;
            try {
                // Only fields declared on the concrete subclass are found, and names must match
                // exactly; a header column with no such field is skipped.
                field = classType.getDeclaredField(filedName);
            } catch (Exception e) {
                continue;
            }
            String fieldType = field.getType().getCanonicalName();
            // This read sits outside both try blocks, so a line shorter than the header throws
            // IndexOutOfBoundsException out of parse, after the earlier fields have already been
            // set.
            String fieldValue = line.get(index);
            try {
                field.setAccessible(true);
                // Example: an int field given "12" gets 12, while "abc" throws
                // NumberFormatException, which is logged, and the field keeps its value; a boolean
                // becomes true only for "true" in any case; any other type is handed the raw
                // String.
                if ("int".equals(fieldType)) {
                    field.set(this, Integer.parseInt(fieldValue));
                }else if ("float".equals(fieldType)) {
                    field.set(this, Float.parseFloat(fieldValue));
                } else if ("boolean".equals(fieldType)) {
                    field.set(this, Boolean.parseBoolean(fieldValue));
                } else {
                    field.set(this, fieldValue);
                }
            } catch (Exception e) {
                try {
                    FileLogger.error("EXCEPTION", "field parse error className:%s, key:%s, value:%s, fieldType:%s", classType.getName(), filedName, fieldValue, fieldType);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

}
