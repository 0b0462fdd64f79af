/*
 * Holds the app's cloud-to-device messaging permission name as a constant.
 */
package jp.co.belvatia.funghisden.en;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE = "jp.co.belvatia.funghisden.en.permission.C2D_MESSAGE";
    }
}
