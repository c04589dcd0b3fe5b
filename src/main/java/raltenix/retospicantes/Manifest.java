/*
 * Exposes the package's C2D_MESSAGE permission name as a string constant.
 */
package raltenix.retospicantes;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "raltenix.retospicantes.permission.C2D_MESSAGE";
    }
}
