/*
 * Adds no logic to OAViewObjectImpl; all query behaviour is inherited, and the class only records
 * its header string once loaded.
 */
package oracle.apps.fnd.umx.proxy.config.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * List of values view object for policy instance sets.
 * 
 */
public class PolicyInstanceSetLovVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = 
    "$Header: PolicyInstanceSetLovVOImpl.java 120.0.12020000.2 2014/02/21 11:59:44 devuser noship $";

  /**
   * Assigning the call's result forces the recording to run during static initialization.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Default constructor.
   */
  public PolicyInstanceSetLovVOImpl()
  {
  }
}
