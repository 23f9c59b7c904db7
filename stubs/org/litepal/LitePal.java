// Stand-in for the LitePal library (org.litepal), written for this project: reads assets/litepal.xml
// and opens the SQLite database it names, one table per mapped class.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class LitePal {
    private static SQLiteOpenHelper helper;

    /**
     * This stub parses litepal.xml and builds the helper at once, while LitePal only stores the
     * context and reads the file later.
     */
    public static void initialize(Context context) {
        String dbName = null;
        int version = 1;
        final List<String> mapping = new ArrayList<>();
        try {
            InputStream in = context.getAssets().open("litepal.xml");
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                switch (parser.getName()) {
                    case "dbname":
                        dbName = parser.getAttributeValue(null, "value");
                        break;
                    case "version":
                        version = Integer.parseInt(parser.getAttributeValue(null, "value"));
                        break;
                    case "mapping":
                        mapping.add(parser.getAttributeValue(null, "class"));
                        break;
                }
            }
            in.close();
        } catch (Exception e) {
            throw new RuntimeException("litepal.xml", e);
        }
        // ".db" is always appended here, whereas LitePal adds it only when the configured name
        // lacks it.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), dbName + ".db", null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (String name : mapping) {
                    try {
                        db.execSQL(createTable(Class.forName(name)));
                    } catch (ClassNotFoundException e) {
                        throw new RuntimeException(e);
                    }
                }
            }

            // Raising the version changes no tables in this stub, unlike LitePal, which alters
            // mapped tables on upgrade.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // 只有版本 1，不用升级
            }
        };
    }

    public static SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }

    // id 自增主键，每个 String 字段一列 TEXT
    private static String createTable(Class<?> modelClass) {
        StringBuilder sql = new StringBuilder("CREATE TABLE " + DataSupport.quote(modelClass.getSimpleName())
                + " (" + DataSupport.quote("id") + " INTEGER PRIMARY KEY AUTOINCREMENT");
        // Only public String fields get columns, all TEXT, whereas LitePal also maps private
        // fields and other basic types.
        for (Field f : DataSupport.getColumns(modelClass)) {
            sql.append(", ").append(DataSupport.quote(f.getName())).append(" TEXT");
            Column column = f.getAnnotation(Column.class);
            if (column != null && column.unique()) {
                sql.append(" UNIQUE");
            }
        }
        return sql.append(")").toString();
    }
}
