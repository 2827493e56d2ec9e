/*
 * Holds only the version-recording constants and an empty constructor; it defines no parsing
 * behavior of its own.
 */
package oracle.apps.fnd.wf.worklist.service.util;

import oracle.apps.fnd.common.VersionInfo;

public class SQLTextParser
{  
  public static final String  RCS_ID =
  "$Header: SQLTextParser.java 120.0.12020000.2 2014/04/22 05:31:12 devuser2 noship $";
  public static final boolean  RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  
  public SQLTextParser()
  {
  }

}
