/*
 * Holds the app's two custom permission names as string constants, reachable as
 * Manifest.permission.MIPUSH_RECEIVE and Manifest.permission.RECEIVE_MSG.
 */
package com.example.administrator.fupin;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE = "com.example.administrator.fupin.permission.MIPUSH_RECEIVE";
        public static final String RECEIVE_MSG = "com.example.administrator.fupin.permission.RECEIVE_MSG";

        public permission() {
        }
    }
}
