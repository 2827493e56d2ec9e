/*
 * Groups constants for concurrent processing: output separator, service type, resource package
 * names, manager type and order codes, service handles, manager operation keys, status icon texts
 * and debug lookup names. Interface fields are implicitly public, static and final, so code
 * reaches them through the interface name or by implementing it.
 */
package oracle.apps.fnd.oam.bobj.common;

//Various items used by the Concurrent Processing Backbone

public interface CpConst
{
   public static final String RCS_ID = "$Header: CpConst.java 120.0 2005/05/07 10:15:51 appldev noship $";
  // Separator in output strings
  final String SEP                      = ":";

  // SYSMAN service type for CPCM
  final String CP_INTERNAL_SERVICE_TYPE = "oracle_sysman_cmanager";

  /**
   * The client and server resource package names differ only in their last-but-one segment.
   */
  final String CLIENT_RESOURCES_PACKAGE = "oracle.apps.fnd.cp.client.resources";
  final String SERVER_RESOURCES_PACKAGE = "oracle.apps.fnd.cp.server.resources";

  // typeCode values
  final int TYPECODE_ICM       = 0;
  /**
   * Type codes run from 0 to 6 with no gaps.
   */
  final int TYPECODE_CM        = 1;
  final int TYPECODE_IM        = 2;
  final int TYPECODE_TM        = 3;
  final int TYPECODE_CRM       = 4;
  final int TYPECODE_SCHED     = 5;
  final int TYPECODE_SM        = 6;

  final int MIN_GEN_SVC_ID     = 1000;

  // Internal service handles
  final String ICM_HANDLE           = "FNDICM";
  final String CM_HANDLE            = "FNDRPM";
  final String IM_HANDLE            = "FNDIM";
  final String TM_HANDLE            = "FNDTM";
  final String CRM_HANDLE           = "FNDCRM";
  final String SCHED_HANDLE         = "FNDSCH";
  final String SM_HANDLE            = "FNDSM";
  final String APACHE_HANDLE        = "Apache";
  final String JSERV_HANDLE         = "Jserv";
  final String OPP_HANDLE           = "FNDOPP";
  final String FORMS_LISTNER_HANDLE = "FormsL";
  final String METRIC_CLIENT_HANDLE = "FormsMC";
  final String METRIC_SERVER_HANDLE = "FormsMS";
  final String REPORT_SERVER_HANDLE = "RepServ";
  final String CARTRIDGE_HANDLE_AQCART  = "AQCART";
  final String CARTRIDGE_HANDLE_CMDCART = "CMDCART";

  /**
   * Order codes cover the same seven managers as the type codes but in a different sequence, so
   * CRM is type code 4 yet order code 1; the two sets must not be mixed.
   */
  final int ORDERCODE_ICM       = 0;
  final int ORDERCODE_CRM       = 1;
  final int ORDERCODE_SCHED     = 2;
  final int ORDERCODE_CM        = 3;
  final int ORDERCODE_TM        = 4;
  final int ORDERCODE_IM        = 5;
  final int ORDERCODE_SM        = 6;

  // Concurrent Manager operation codes
  final String MGR_OP_VERIFY = "mgr.op.verify";
  final String MGR_OP_START  = "mgr.op.start";
  final String MGR_OP_RESTART= "mgr.op.restart";
  final String MGR_OP_ABORT  = "mgr.op.abort";
  final String MGR_OP_STOP   = "mgr.op.stop";

  final String EVT_SENDER_APPS_SVR   = "event.sender.apps.server";

  final String ORDER_RQ_ID       = "RQID";
  final String ORDER_RQ_NAME     = "RQNAME";
  final String ORDER_RQ_STIME    = "RQSTART";

  // Alternate text for status icons
  final String UP_STR          = "UP";
  final String TROUBLE_STR     = "TROUBLE";
  final String WARNING_STR     = "WARNING";
  final String DOWN_STR        = "DOWN";
  final String NORMAL_STR      = "NORMAL";
  final String DEACTIVATED_STR = "DEACTIVATED";

  /**
   * -1 lies outside the 0 to 6 range used by the type and order codes, so it cannot be confused
   * with either.
   */
  final int UNSET_VALUE        = -1;

  // Value used when audsid isn't set in v$session
  final int INVALID_AUDSID     = 999999;

  // The values for Lookup Concurrent Debug Level.
  final String LOOKUP_TYPE_TM = "CONC_TM_DEBUG_LEVELS";
  final String CONC_DEBUG     = "CONC_DEBUG";
  final String SITE           = "SITE";
}
