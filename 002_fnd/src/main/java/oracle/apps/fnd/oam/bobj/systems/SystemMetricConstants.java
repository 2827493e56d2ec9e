/*
 * Declares shared string constants, each a fixed upper-case key. Several constants carry a value
 * that differs from their own name, and some distinct names resolve to the same string, so code
 * comparing these keys must go by the string value, not by the constant name.
 */
package oracle.apps.fnd.oam.bobj.systems;

public interface SystemMetricConstants
{
   public final static String RCS_ID = "$Header: SystemMetricConstants.java 120.0 2005/05/07 10:22:56 relbuild noship $";

   /**
    * The stored value is "ACTIVE_USERS", without the FORMS part of the constant's name.
    */
   public static final String ACTIVE_FORMS_USERS            = "ACTIVE_USERS";
   public static final String COMPLETED_REQ                 = "COMPLETED_REQ";
   /**
    * Names containing ACK store strings containing PR instead, for example CRIT_ACK_EXCEP is
    * "CRIT_PR_EXCEP".
    */
   public static final String CRIT_ACK_EXCEP                = "CRIT_PR_EXCEP";
   public static final String CRIT_TOTAL_UNACK_EXCEP        = "CRIT_TOTAL_UNPR_EXCEP";
   public static final String CRIT_UNACK_EXCEP              = "CRIT_UNPR_EXCEP";
   /**
    * NEW_SYSAL equals CRIT_UNACK_EXCEP and NEW_OCC equals CRIT_ACK_EXCEP, so an equality test
    * cannot tell either pair apart.
    */
   public static final String NEW_SYSAL                     = "CRIT_UNPR_EXCEP";
   public static final String NEW_OCC                       = "CRIT_PR_EXCEP";

   /**
    * OPEN_SYSAL equals CRIT_TOTAL_UNACK_EXCEP, while OPEN_OCC has a value of its own.
    */
   public static final String OPEN_SYSAL                    = "CRIT_TOTAL_UNPR_EXCEP";
   public static final String OPEN_OCC                      = "OPEN_OCC";
   public static final String USER_ALERT_NEW                = "USER_ALERT_NEW";

   public static final String USER_ALERT_NEW_OCC            = "USER_ALERT_NEW_OCC";
   public static final String USER_ALERT_OPEN               = "USER_ALERT_OPEN";
   public static final String USER_ALERT_OPEN_OCC           = "USER_ALERT_OPEN_OCC";
   public static final String DB_SESSIONS                   = "DB_SESSIONS";
   public static final String DISCOVERER_GEN                = "DISCOVERER_GEN";

   public static final String INVALID_OBJECTS               = "INVALID_OBJECTS";
   public static final String JSP_AGNT_GEN                  = "JSP_AGNT_GEN";
   public static final String JTF_GEN                       = "JTF_GEN";
   public static final String PATCHES                       = "PATCHES";
   public static final String PHP_GEN                       = "PHP_GEN";

   public static final String PL_SQL_AGNT_GEN               = "PL_SQL_AGNT_GEN";
   public static final String PROFILE_OPT                   = "PROFILE_OPT";
   public static final String RUNNING_REQ                   = "RUNNING_REQ";
   public static final String SERVICES_DOWN                 = "SERVICES_DOWN";
   public static final String SERVICES_UP                   = "SERVICES_UP";

   public static final String SERVICE_PROCS                 = "SERVICE_PROCS";
   public static final String SERVLET_AGNT_GEN              = "SERVLET_AGNT_GEN";
   public static final String TCF_GEN                       = "TCF_GEN";
   /**
    * The value reads PROC, not PROG as in the constant's name.
    */
   public static final String WFM_PROG_MSG                  = "WFM_PROC_MSG";
   public static final String WFM_WAIT_MSG                  = "WFM_WAIT_MSG";
   
   public static final String CONTEXT_FILES_EDITED          = "CONTEXT_FILES_EDITED";
}
