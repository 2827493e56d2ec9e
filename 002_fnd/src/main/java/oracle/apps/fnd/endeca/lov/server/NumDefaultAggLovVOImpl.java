package oracle.apps.fnd.endeca.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
* View Object for Controller Dropdown List of Default Aggregation Methods (specifically for Numeric
* Attributes only).
*/
public class NumDefaultAggLovVOImpl extends OAViewObjectImpl {

  public static final String RCS_ID = "$Header: NumDefaultAggLovVOImpl.java 120.0.12020000.3 2015/05/01 06:57:34 devuser2 noship $";
  /**
   * The boolean exists so that recordClassVersion runs as a static initializer when the class
   * first loads.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

}
