/*
 * Holds one string constant; being a compile-time constant, it is inlined into the classes that
 * use it.
 */
package oracle.apps.cs.csz.common;

/**
 * Constants shared by the service request pages.
 */
public class CszGlobalConstants {

    /** Breadcrumb mode of pages the service request pages forward to: add a breadcrumb. */
    public static final String CSZ_DEFAULT_BREADCRUMB_PARAM = "Y";

    public CszGlobalConstants() {
    }
}
