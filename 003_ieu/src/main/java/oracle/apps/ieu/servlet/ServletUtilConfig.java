/*
 * Holds process-wide settings as mutable statics and overwrites them from servlet init parameters.
 * processServletConfig walks every parameter name once; unknown names are ignored and a value that
 * cannot be parsed leaves the current setting, so the defaults hold unless a valid value is given.
 */
package oracle.apps.ieu.servlet;

import java.util.Enumeration;

import javax.servlet.ServletConfig;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Configuration parameters for ServletUtil
 *
 */
public class ServletUtilConfig implements ServletParams {
    public static final String RCS_ID = "$Header: ServletUtilConfig.java 120.0 2005/06/02 15:40:49 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, 
    		"oracle.apps.ieu.servlet");

    public static boolean USE_JTF = true;
    public static int TRACE_LEVEL = 71;
    public static int NUM_DB_CONNECTIONS = 2;


    static void processServletConfig(ServletConfig servletConfig) {

        // A null config leaves all defaults in place.
        if (servletConfig == null) return;

        Enumeration servletPrms = servletConfig.getInitParameterNames();

        while (servletPrms.hasMoreElements()) {
            String param = (String )servletPrms.nextElement();
            String value = servletConfig.getInitParameter(param);

            // trace level parameter
            if (param.equals(ServletParams.TRACE_LEVEL_PRM)) {
                // Only the words error, warn and debug change the level; any other text, including
                // a number, keeps the previous value.
                if (value.equals("error"))
                    TRACE_LEVEL = 67;
                else if (value.equals("warn"))
                    TRACE_LEVEL = 67;
                else if (value.equals("debug"))
                    TRACE_LEVEL = 65535;
            } else if (param.equals(ServletParams.NUM_DB_CONNECTIONS_PRM)) {
                try {
                    // E.g. db_connections=5 sets 5, while db_connections=five throws
                    // NumberFormatException here, which is ignored.
                    NUM_DB_CONNECTIONS = new Integer(value).intValue();
                } catch (Exception e) {}
            } else if (param.equals(ServletParams.USE_JTF_PRM)) {
                try {
                    // new Boolean(value) is true only for true in any letter case, so yes or 1
                    // turn JTF off rather than failing.
                    USE_JTF = (new Boolean(value)).booleanValue();
                } catch (Exception ex) {
                }
            }
        }

    }

}
