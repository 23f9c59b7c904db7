/*
 * Holds shared string tags naming the contact, friend, user and team cache areas for logging.
 */
package com.example.administrator.fupin.uikit;

public class UIKitLogTag {
    public static final String CONTACT = "CONTACT";
    public static final String FRIEND_CACHE = "FRIEND_CACHE";
    public static final String USER_CACHE = "USER_CACHE";
    public static final String TEAM_CACHE = "TEAM_CACHE";
}
