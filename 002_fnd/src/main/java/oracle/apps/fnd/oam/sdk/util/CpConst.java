/*
 * Holds only constants and no methods, so classes reach them by implementing the interface or by
 * qualified name. Every field of an interface is implicitly public, static and final. The fields
 * declared without public are therefore just as visible as those with it.
 */
package oracle.apps.fnd.oam.sdk.util;

/*
 * CpConst.java :- It has all the constants that are common between 
 * server and the client.
 */

public interface CpConst   
{
  static final String RCS_ID = "$Header: CpConst.java 120.0 2005/05/07 10:35:00 appldev noship $";


  public static final String SEP = ":";
  static final String  CP_INTERNAL_SERVICE_TYPE = "oracle_sysman_cmanager";
  public static final String  CLIENT_RESOURCES_PACKAGE  = "oracle.apps.fnd.cp.client.resources";
  public static final String  SERVER_RESOURCES_PACKAGE  = "oracle.apps.fnd.cp.server.resources";
  

  /**
   * Type codes run from 0 to 6 without gaps, with one code per internal service handle name
   * declared below.
   */
  static final int TYPECODE_ICM     = 0;
  static final int TYPECODE_CM      = 1;
  static final int TYPECODE_IM      = 2;
  static final int TYPECODE_TM      = 3;
  static final int TYPECODE_CRM     = 4;
  static final int TYPECODE_SCHED   = 5;
  static final int TYPECODE_SM      = 6;

  // Starting CM GenSvcId 
  static final int MIN_GEN_SVC_ID = 1000;  



 

  // Handles for all the CP Internal Services.

   static final String ICM_HANDLE = "FNDICM";
   /**
    * Each handle pairs with the TYPECODE of the same suffix. For example, CM_HANDLE "FNDRPM" goes
    * with TYPECODE_CM 1.
    */
   static final String CM_HANDLE = "FNDRPM";
   static final String IM_HANDLE= "FNDIM";
   static final String TM_HANDLE = "FNDTM";
   static final String CRM_HANDLE = "FNDCRM";
   static final String SCHED_HANDLE = "FNDSCH";
   static final String SM_HANDLE = "FNDSM";

  // Handles for all the CM Internal Services. 

   static final String APACHE_HANDLE = "Apache";
   static final String JSERV_HANDLE =  "Jserv"; 
   static final String FORMS_LISTNER_HANDLE =  "FormsL"; 
   static final String METRIC_CLIENT_HANDLE = "FormsMC";
   static final String METRIC_SERVER_HANDLE ="FormsMS";
   static final String REPORT_SERVER_HANDLE ="RepServ";


  // Handles for cartridges under CM. 
   static final String   CARTRIDGE_HANDLE_AQCART = "AQCART";
   static final String   CARTRIDGE_HANDLE_CMDCART = "CMDCART";


   // Order of Cps.
   public static final int ORDERCODE_ICM      = 0;
   /**
    * Order codes cover the same seven suffixes as the type codes but in a different sequence. CRM
    * is type 4 yet order 1, and CM is type 1 yet order 3.
    */
   public static final int ORDERCODE_CRM      = 1;
   public static final int ORDERCODE_SCHED    = 2;
   public static final int ORDERCODE_CM       = 3;
   public static final int ORDERCODE_TM       = 4;
   public static final int ORDERCODE_IM       = 5;
   public static final int ORDERCODE_SM       = 6;


  // Opcodes 4 CP operations 

   static final String MGR_OP_VERIFY             = "mgr.op.verify";
   /**
    * Operation codes are dotted string keys that all share the "mgr.op." prefix.
    */
   static final String MGR_OP_START              = "mgr.op.start";
   static final String MGR_OP_RESTART            = "mgr.op.restart";
   static final String MGR_OP_ABORT              = "mgr.op.abort";
   static final String MGR_OP_STOP               = "mgr.op.stop";

   static final String EVT_SENDER_APPS_SVR              = "event.sender.apps.server";
 
   static final String ORDER_RQ_ID            = "RQID";
   static final String ORDER_RQ_NAME          = "RQNAME";
   static final String ORDER_RQ_STIME         = "RQSTART";

  //  CP Status
   static final String UP_STR     = "UP";
   /**
    * Status values are upper-case words, and these six strings are the whole set declared here.
    */
   static final String TROUBLE_STR= "TROUBLE";
   static final String WARNING_STR= "WARNING";
   static final String DOWN_STR   = "DOWN";
   static final String NORMAL_STR = "NORMAL";
   static final String DEACTIVATED_STR = "DEACTIVATED";
 // Unset value
   static final int UNSET_VALUE = -1; 

   static final int INVALID_AUDSID = 999999;

   static final String LOOKUP_TYPE_TM   = "CONC_TM_DEBUG_LEVELS";
   static final String CONC_DEBUG  = "CONC_DEBUG";
   static final String SITE        = "SITE";
   
  

}
