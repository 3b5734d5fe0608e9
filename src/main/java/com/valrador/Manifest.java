/*
 * Holds the custom permission name string used for JPush messages.
 */
package com.valrador;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.valrador.permission.JPUSH_MESSAGE";
    }
}
