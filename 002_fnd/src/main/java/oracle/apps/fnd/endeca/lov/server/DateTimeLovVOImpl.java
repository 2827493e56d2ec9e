/*
 * Backs the dropdown of date formats; it adds nothing to the framework view object beyond
 * recording its version header.
 */
package oracle.apps.fnd.endeca.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
* View object for Controller Dropdown List of Date Formats.
*/
public class DateTimeLovVOImpl extends OAViewObjectImpl {

  public static final String RCS_ID = "$Header: DateTimeLovVOImpl.java 120.0.12020000.3 2015/05/01 06:54:19 devuser2 noship $";
  /**
   * Evaluated during class initialization, registering the header as soon as the class loads.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

}
