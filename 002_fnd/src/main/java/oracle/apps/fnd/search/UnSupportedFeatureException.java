/*
 * Defines an unchecked exception, so callers need not declare or catch it, that reports an
 * unsupported feature.
 */
package oracle.apps.fnd.search;

public class UnSupportedFeatureException extends RuntimeException {
    public static final String RCS_ID =
        "$Header: UnSupportedFeatureException.java 120.5 2011/03/02 07:28:24 searchdev ship $";

    /**
     * The feature string becomes the exception message.
     */
    public UnSupportedFeatureException(String feature) {
        super(feature);
    }
}
