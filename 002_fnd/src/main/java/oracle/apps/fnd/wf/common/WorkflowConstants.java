/*
 * Holds the string keys, store names and int codes that the workflow classes share, as constant
 * fields of an interface, so any class can reach them through the interface name or by
 * implementing it. The keys fall into groups: store kinds and locations, properties that pick the
 * design store, runtime store and engine, notification and database connection properties, event
 * and agent field names, access modes, and module types for tagging database sessions.
 */
package oracle.apps.fnd.wf.common;

import oracle.apps.fnd.common.VersionInfo;

public interface WorkflowConstants {

   public static final String RCS_ID = "$Header: WorkflowConstants.java 120.3 2010/04/22 09:48:18 skandepu noship $";
   public static final boolean RCS_ID_RECORDED
                               = VersionInfo.recordClassVersion
                               (RCS_ID, "oracle.apps.wf.common");

   public static final String WF_MT            = "1";
   public static final String WF_DB            = "3.6";
   public static final String WF_DATA_SOURCE   = "WorkflowDS";

   /**
    * Store kind names; they are plain strings, so code that compares a configured store kind
    * against them depends on exact spelling and case.
    */
   public static final String WF_DB_STORE       = "WF_DB";
   public static final String WF_XML_STORE      = "WF_XML";
   public static final String WF_PLSQL_STORE    = "WF_PLSQL";
   public static final String WF_WFT_STORE      = "WF_WFT";
   public static final String WF_SCHEMA_LOCATION = "WF_SCHEMA_TOP";
   public static final String WF_DESIGN_STORE_LOCATION = "WF_DEF_TOP";
                                                              // MDS key mappings. Find the metadata source by MDS key.
   public static final String WF_MDS_KEY        = "WF_MDS_KEY";
   public static final String WF_MDS_DB_TYPE    = "db";          // Oracle db version
   public static final String WF_MDS_FILE_TYPE  = "mds";         // File version of store

   /**
    * Property keys whose values name which store kind backs design time and run time, and which
    * engine to use.
    */
   public static final String WF_DESIGN_STORE_TYPE   = "WF_DESIGN_STORE_TYPE";
   public static final String WF_RUNTIME_STORE_TYPE  = "WF_RUNTIME_STORE_TYPE";
   public static final String WF_ENGINE_TYPE         = "WF_ENGINE_TYPE";

   //Notification Preference properties
   public static final String  WF_OUTBOUND_SMTP   = "WF_OUTBOUND_SMTP";
   public static final String  WF_OUTBOUND_MAILBOX= "WF_OUTBOUND_MAILBOX";
   public static final String  WF_INBOUND_URL     = "WF_INBOUND_URL";


   // Wfio preference related properties
   public static final String WF_DB_URL     = "DB_URL";
   /**
    * These are property names to look up, not the connection values themselves.
    */
   public static final String WF_DB_USER    = "DB_USER";
   public static final String WF_DB_PWD     = "DB_PASSWORD";

   public static final String TIME_OUT      = "TIMEOUT";
   /**
    * Unlike the other keys here, this value begins with a '#' character.
    */
   public static final String PRIORITY      = "#PRIORITY";
   public static final String START         = "START";
   public static final String END           = "END";
   public static final String SEND          = "SEND";
   public static final String RAISE         = "RAISE";
   public static final String RECEIVE       = "RECEIVE";
   public static final String EVENT_MESSAGE = "EVENT_MESSAGE";
   public static final String EVENT_DATA    = "EVENT_DATA";
   public static final String EVENT_NAME    = "EVENT_NAME";
   public static final String EVENT_KEY     = "EVENT_KEY";
   public static final String OUT_AGENT     = "OUT_AGENT";
   public static final String TO_AGENT      = "TO_AGENT";
   public static final String WF_DEFAULT_STORE = "oracle.apps.fnd.wf.runtime";

   /**
    * Access mode codes. READ_WRITE's value 3 equals READ_ONLY | WRITE_ONLY (1 | 2), while
    * NO_ACCESS's 4 shares no bit with any of them.
    */
   public static final int READ_ONLY          = 1;
   public static final int WRITE_ONLY         = 2;
   public static final int READ_WRITE         = 3;
   public static final int NO_ACCESS          = 4;

   /**
    * Same value as the literal "gsm" that WebSession passes as the module type when it tags its
    * database session.
    */
   public final static String GSM_MODULE_TYPE = "gsm";
   public final static String BES_MODULE_TYPE = "bes";

}
