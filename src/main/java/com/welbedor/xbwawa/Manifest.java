/*
 * Permission-name string constants for the app's push and message components, each prefixed with
 * the app's package so the names belong to this app.
 */
package com.welbedor.xbwawa;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.welbedor.xbwawa.permission.C2D_MESSAGE";
        public static final String JPUSH_MESSAGE = "com.welbedor.xbwawa.permission.JPUSH_MESSAGE";
        public static final String MESSAGE = "com.welbedor.xbwawa.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.welbedor.xbwawa.permission.MIPUSH_RECEIVE";
        public static final String PROCESS_PUSH_MSG = "com.welbedor.xbwawa.permission.PROCESS_PUSH_MSG";
    }
}
