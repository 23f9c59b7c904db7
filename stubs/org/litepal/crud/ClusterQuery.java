// Stand-in for the LitePal library (org.litepal), written for this project: the rows matching a
// where-clause, read back as model objects.
package org.litepal.crud;

import android.database.Cursor;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ClusterQuery {
    private final String[] conditions;

    ClusterQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public <T> List<T> find(Class<T> modelClass) {
        List<T> list = new ArrayList<>();
        List<Field> columns = DataSupport.getColumns(modelClass);
        Cursor cursor = LitePal.getDatabase().query(DataSupport.quote(modelClass.getSimpleName()), null,
                conditions[0], DataSupport.args(conditions), null, null, DataSupport.quote("id"));
        try {
            while (cursor.moveToNext()) {
                T model = modelClass.newInstance();
                for (Field f : columns) {
                    // Rows come back without their id, whereas LitePal also sets the model's base
                    // object id from each row.
                    f.set(model, cursor.getString(cursor.getColumnIndexOrThrow(f.getName())));
                }
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return list;
    }
}
