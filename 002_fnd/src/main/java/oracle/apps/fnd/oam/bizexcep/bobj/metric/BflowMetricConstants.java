/*
 * Declares constants shared by the metric classes through implementation of this interface. The D_
 * codes name sort attributes; BflowMetricComparator and BflowMetricList.setSort accept only the
 * range D_MIN to D_MAX. M_ letters are metric value type codes. The SC_ names are column
 * references qualified with the flm alias, which is the alias getSql gives to fnd_log_metrics.
 */
package oracle.apps.fnd.oam.bizexcep.bobj.metric;

/**
 *   BflowMetricConstants is an interface that contains all constants required
 *   for a metric.
 */

public interface BflowMetricConstants {

  public static final String RCS_ID = "$Header: BflowMetricConstants.java " +
                                      "120.0 2005/05/07 10:10:32 appldev " +
                                      "noship $";


  //for sort constants
  int D_COMP              = 0;
  int D_APP               = 1;
  int D_METRIC_CODE       = 2;
  int D_METRIC_TYPE       = 3;
  /**
   * Accepted by setSort and by the comparator constructor, but the comparator has no case for it,
   * so sorting by it leaves all pairs equal.
   */
  int D_METRIC_VALUE      = 4;
  int D_TIME              = 5;
  int D_SESSION_ID        = 6;
  int D_EVENT_POSTED      = 7;
  int D_COMP_TYPE         = 8;
  /**
   * setSort checks D_MIN..D_MAX while the comparator checks D_COMP..D_COMP_TYPE; a new code placed
   * after D_COMP_TYPE needs D_MAX, the comparator check and a comparator case updated together.
   */
  int D_MIN               = D_COMP;
  int D_MAX               = D_COMP_TYPE;

  //for metric value type constants
  String M_DATE_TYPE  = "D";
  String M_STR_TYPE  = "S";
  String M_NUM_TYPE   = "N";

  //SEARCH CRITERIA
  //metric
  String SC_METRIC_SEQUENCE             = "flm.metric_sequence";
  String SC_MODULE                      = "flm.module";
  String SC_TIME                        = "flm.time";
  String SC_AUDSID                      = "flm.audsid";
  String SC_DB_INSTANCE_ID              = "flm.db_instance";
  String SC_NODE                        = "flm.node";
  String SC_PROCESS_ID                  = "flm.process_id";
  String SC_THREAD_ID                   = "flm.thread_id";
  String SC_JVM_ID                      = "flm.jvm_id";
  String SC_NODE_IP                     = "flm.node_ip_address";
  String SC_SESSION_MODULE              = "flm.session_module";
  String SC_SESSION_ACTION              = "flm.session_action";
  String SC_METRIC_CODE                 = "flm.metric_code";
  String SC_METRIC_TYPE                 = "flm.type";
  String SC_STRING_VALUE                = "flm.string_value";
  String SC_NUMBER_VALUE                = "flm.number_value";
  String SC_DATE_VALUE                  = "flm.date_value";
  String SC_EVENT_KEY                   = "flm.event_key";
}
