// Stand-in for the LitePal library (org.litepal), written for this project: saves, finds and deletes
// rows of a model class over Android's SQLite.
package org.litepal.crud;

import android.content.ContentValues;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DataSupport {

    public boolean save() {
        ContentValues values = new ContentValues();
        try {
            for (Field f : getColumns(getClass())) {
                values.put(quote(f.getName()), (String) f.get(this));
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return LitePal.getDatabase().insert(quote(getClass().getSimpleName()), null, values) != -1;
    }

    /**
     * conditions[0] 是带 ? 的条件，后面是它的参数
     */
    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return LitePal.getDatabase().delete(quote(modelClass.getSimpleName()), conditions[0], args(conditions));
    }

    // 模型的 public 非 static String 字段，每个一列
    public static List<Field> getColumns(Class<?> modelClass) {
        List<Field> columns = new ArrayList<>();
        for (Field f : modelClass.getFields()) {
            if (!Modifier.isStatic(f.getModifiers()) && f.getType() == String.class) {
                columns.add(f);
            }
        }
        return columns;
    }

    // 表名列名加引号（MyCache 有个字段叫 key）
    public static String quote(String name) {
        return "\"" + name + "\"";
    }

    static String[] args(String[] conditions) {
        return Arrays.copyOfRange(conditions, 1, conditions.length);
    }
}
