/*
 * Declares only string constants, with no methods, that give the key under which each server
 * configuration parameter is looked up; the string value is the key, not the field name. Interface
 * fields are implicitly public, static and final, so every key here is a compile-time constant
 * that callers inline.
 */
package oracle.apps.ieu.server;

import oracle.apps.fnd.common.VersionInfo;

/**
 * <B>Usage:</B>
 * <UL>
 * <LI> This interface provides a common way to find out which all attributes 
 * <LI> are available for configuring a UWQ Server.
 * <LI> These parameters should be initialized with appropriate values in 
 * <LI> the UWQ Server Parameter Group.
 * </UL>
 */
public interface UWQServerDBParams
{
  // RCS Version support. DO NOT MODIFY.
  public static final String RCS_ID =
  "$Header: UWQServerDBParams.java 120.0 2005/06/02 15:58:34 appldev noship $";
  /**
   * Unlike the keys, this field is not a compile-time constant, so the version call in its
   * initializer runs only when the interface is initialized, and reading one of the inlined string
   * keys does not cause that.
   */
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.ieu.server");

  public static final String IEU_TRACE_LEVEL_PRM                    = "TRACE_LEVEL" ;    
  public static final String IEU_TRACE_FILE_NAME_PRM                = "TRACE_FILE_NAME";
  public static final String IEU_LNA_SPILLOVER_FILE_PRM             = "LNA_SPILLOVER_FILE";
  /**
   * Several keys differ from their field names: this one reads ENABLE_LOGGING_AND_ALERTING, and
   * the work blending field below reads ENABLE_INTERACTION_BLENDING.
   */
  public static final String IEU_ENABLE_LNA_PRM                     = "ENABLE_LOGGING_AND_ALERTING";

  public static final String IEU_TIMEOUT_WAIT_TIME_PRM              = "TIMEOUT_WAIT_TIME";
  public static final String IEU_MAX_TIMEOUT_DURATION_PRM           = "MAX_TIMEOUT_DURATION";
  public static final String IEU_MCM_TIMEOUT_DURATION_PRM           = "MCM_TIMEOUT_DURATION";

  public static final String IEU_ENABLE_WORK_BLENDING_PRM           = "ENABLE_INTERACTION_BLENDING";

  public static final String IEU_MAX_DB_CONNECTIONS_PRM             = "MAX_ACTIVE_DB_CONNECTIONS";

  public static final String IEU_USE_AOLJ_PRM = "USE_AOLJ";

  public static final String IEU_SESSION_TIMEOUT_PRM                = "SESSION_TIMEOUT";
  public static final String IEU_SESSION_CLOSE_DELAY_PRM            = "SESSION_CLOSE_DELAY";
  public static final String IEU_NETWORK_TRACE_LEVEL_PRM            = "NETWORK_TRACE_LEVEL";
  public static final String IEU_NETWORK_TRACE_FILE_PRM             = "NETWORK_TRACE_FILE";
  public static final String IEU_NETWORK_TRACE_PRM                  = "NETWORK_TRACE";
  public static final String IEU_NETWORK_OBJECT_NUMBER_PRM          = "NETWORK_OBJECT_NUMBER";
  public static final String IEU_NETWORK_USER_NUMBER_PRM            = "NETWORK_USER_NUMBER";
  public static final String IEU_SERVER_PORT_PRM                    = "SERVER_PORT";

  /**
   * These two lack the _PRM suffix but are keys like the rest.
   */
  public static final String IEU_LOAD_CALC_RATE                     = "LOAD_CALC_RATE";
  public static final String IEU_RECONN_WAIT_TIME                   = "RECONN_WAIT_TIME";

  public static final String IEU_MAX_NUM_POOL_THREADS_PRM           = "MAX_NUM_POOL_THREADS";
  public static final String IEU_MIN_NUM_POOL_THREADS_PRM           = "MIN_NUM_POOL_THREADS";

  public static final String IEU_ENABLE_SESSION_HISTORY_PRM         = "ENABLE_SESSION_HISTORY";

  /**
   * The key here, RUN_AO_IN_SIMULATION, also differs from the field name.
   */
  public static final String IEU_FAKE_AO_PRM        = "RUN_AO_IN_SIMULATION";
}
