/*
 * Holds one city as id, name and parent id; only id and name have getters.
 */
package com.example.administrator.fupin.popwindow.model;

public class CityModel {
    public String id;
    public String name;
    public String parentId;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
