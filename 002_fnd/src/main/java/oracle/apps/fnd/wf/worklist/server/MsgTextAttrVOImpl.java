/*
 * Runs this view object's query with one search value bound to both of its first two where-clause
 * positions.
 */
package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class MsgTextAttrVOImpl extends OAViewObjectImpl {

  public static final String RCS_ID = "$Header: MsgTextAttrVOImpl.java 120.0 2008/01/25 11:09:42 devuser2 noship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  /**
   * This is the default constructor.
   */
  public MsgTextAttrVOImpl() {}

  /**
   * Executes the query with the searchParam passed.
   */
  public void initQuery(String searchParam) {
	  // Positions 0 and 1 receive the same string, and both are set before executeQuery so the run
	  // uses them.
	  this.setWhereClauseParam(0, searchParam);
	  this.setWhereClauseParam(1, searchParam);
	  this.executeQuery();
  }
}
