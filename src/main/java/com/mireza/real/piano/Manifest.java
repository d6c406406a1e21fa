package com.mireza.real.piano;

/**
 * Holds the app's custom permission name as a string constant.
 */
public final class Manifest {

    /**
     * Permissions required by this application.
     */
    public static final class permission {
        public static final String C2D_MESSAGE = "com.mireza.real.piano.permission.C2D_MESSAGE";
    }
}
