/*
 * LitePal table row mapping a unique key to a stored JSON string.
 */
package com.example.administrator.fupin.db;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

/**
 * json.db数据库 键值对
 *
 */
public class MyCache extends DataSupport {
    @Column(unique = true)
    public String key;
    public String json;
}
