package oracle.apps.fnd.search;

/**
 * Factory class for {@link TransformUtil}. No longer supported.
 * @see TransformUtil
 */
public class TransformFactory {

    /**
     * getTransformUtilInstance never returns and ignores its source argument, so TransformUtil
     * cannot be obtained here.
     */
    public static final String RCS_ID =
        "$Header: TransformFactory.java 120.6 2011/03/02 07:22:47 searchdev ship $";

    /**
     * Always throws, as this class is no longer supported.
     * @param source
     */
    public TransformUtil getTransformUtilInstance(String source) {
        throw new RuntimeException("This class has been deprecated and not supported !");
    }
}
