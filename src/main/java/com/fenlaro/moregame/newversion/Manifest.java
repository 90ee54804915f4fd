/*
 * Exposes one permission name as a compile-time string constant for other code to reference.
 */
package com.fenlaro.moregame.newversion;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="us.prileto.kid.e.permission.C2D_MESSAGE";
    }
}
