package oracle.apps.fnd.wf.bes;

/**
 * Factory class for instantiating an <code>GenerateInterface</code> object.
 * If the function passed starts with java:// a Java generate class will
 * be loaded.  If however, the function passed is sdo://, a
 * Java Service Data Objects (SDO) Bean API will be loaded.  Otherwise, the
 * default PLSQL generate function will be loaded.
 *
 */
public class GeneratorFactory {

    /**
     * CVS Version Identifier.
     * This String is recorded in each compiled file.
     */
    public static final String RCS_ID =
            "$Header: GeneratorFactory.java 120.2 2006/06/23 23:59:43 jdoe noship $";
    public static final boolean RCS_ID_RECORDED = oracle.apps.fnd.common.VersionInfo.recordClassVersion(
                                    RCS_ID,"oracle.apps.fnd.wf.bes");

    private static final String JAVA_TYPE       = "java://";
    private static final String JAVA_SDO_PREFIX = "java://sdo://";
    private static final String SDO_PREFIX      = "sdo://";

    /**
     * @param    genFunc the generate function of the subscription
     * @return   GenerateInterface that can generate Business Event object.
     **/
    public static GenerateInterface instantiateGenerator(String genFunc)
        throws ClassNotFoundException, InstantiationException,
        IllegalAccessException {

        if (genFunc.startsWith(SDO_PREFIX) ||
            genFunc.startsWith(JAVA_SDO_PREFIX)) {
            return new ServiceBeanGenerator(genFunc);
        } else if (genFunc.startsWith(JAVA_TYPE)) {
            String workflowGenClass =
                genFunc.substring(JAVA_TYPE.length());
            Class clsname = Class.forName(workflowGenClass);
            // The class needs an accessible no-argument constructor and must implement
            // GenerateInterface, or the cast throws ClassCastException.
            return (GenerateInterface)clsname.newInstance();
        } else {
            return new PLSQLGenerator(genFunc);
        }
    }
}
