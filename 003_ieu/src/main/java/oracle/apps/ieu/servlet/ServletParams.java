/*
 * Names of the servlet init parameters read by ServletUtilConfig, plus the codes register returns:
 * 0 when a processor is stored and 1 when one already exists for that class name. All are static
 * constants, shared by every class that implements the interface, such as ServletUtilConfig.
 */
package oracle.apps.ieu.servlet;

import oracle.apps.fnd.common.VersionInfo;

/**
* Properties file parameter names
*/
public interface ServletParams {
    public static final String RCS_ID = 
        "$Header: ServletParams.java 120.0 2005/06/02 15:53:50 appldev noship $";
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID,
            "oracle.apps.ieu.servlet");

    public static final String TRACE_LEVEL_PRM = "trace_level";
    public static final String NUM_DB_CONNECTIONS_PRM = "db_connections";
    public static final String USE_JTF_PRM = "use_jtf";

    public final static String PROCESSOR_CLASS_PRM = "processor_class";
    public final static String OBJECT_HANDLED_PRM = "object_handled";


    public final static Integer REGISTER_SUCCESS_CD = new Integer(0);
    public final static Integer REGISTER_FAILURE_CD = new Integer(1);

    // parameters specific to servlet
    public static final String TEST_PRM = "test";
}
