package com.valleza;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    public static final class permission {
        /**
         * Full permission string, prefixed with this app's package name.
         */
        public static final String C2D_MESSAGE = "com.valleza.permission.C2D_MESSAGE";
    }
}
