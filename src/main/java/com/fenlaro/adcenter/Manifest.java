package com.fenlaro.adcenter;

public final class Manifest {
    /**
     * Permission name guarding C2DM messages delivered to this app.
     */
    public static final class permission {
        /**
         * Permission to receive messages from the server.
         */
        public static final String C2D_MESSAGE = "us.prileto.kid.e.permission.C2D_MESSAGE";
    }
}
