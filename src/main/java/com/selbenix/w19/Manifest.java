/*
 * Permission name constants grouped in the nested permission class. One is built by joining a
 * fixed prefix to the package name.
 */
package com.selbenix.w19;

public final class Manifest {
    public static final class permission {
        /**
         * Custom permission name built from the package name, com.selbenix.w19.
         */
        public static final java.lang.String JPUSH_MESSAGE="com.selbenix.w19.permission.JPUSH_MESSAGE";
        public static final java.lang.String w19=
          "baidu.push.permission.WRITE_PUSHINFOPROVIDER." + "com.selbenix.w19";
        public static final java.lang.String CAMERA="android.permission.CAMERA";
    }
}
