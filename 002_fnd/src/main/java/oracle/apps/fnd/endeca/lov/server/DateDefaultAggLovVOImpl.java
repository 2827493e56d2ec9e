package oracle.apps.fnd.endeca.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
* View Object for a Controller Dropdown List of Default Aggregation Methods (specifically for Date
* Attributes only).
*/
public class DateDefaultAggLovVOImpl extends OAViewObjectImpl {

  public static final String RCS_ID = "$Header: DateDefaultAggLovVOImpl.java 120.0.12020000.3 2015/05/01 06:52:03 devuser2 noship $";
  /**
   * The boolean exists so that recordClassVersion runs as a static initializer when the class
   * first loads.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

}
