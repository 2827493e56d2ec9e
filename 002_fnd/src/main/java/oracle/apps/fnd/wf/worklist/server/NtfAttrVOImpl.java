/*
 * Runs this view object's query for a single notification id passed as a string.
 */
package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class NtfAttrVOImpl extends OAViewObjectImpl
{

  public static final String RCS_ID = "$Header: NtfAttrVOImpl.java 120.0 2005/05/07 11:52:18 devuser5 ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");

  /**
   * This is the default constructor.
   */
  public NtfAttrVOImpl()
  {
  }

  /**
   * Executes the query with the notificationIDParam passed.
   */
  public void initQuery(String notificationIDParam)
  {
    // The id string is bound to where-clause position 0 and must be set before executeQuery for
    // the run to use it; no conversion to a number happens here.
    this.setWhereClauseParam(0, notificationIDParam);
	executeQuery();
  }

  public void sampleNtfAttrVOImplExportable()
  {
  }

  public void sampleNtfAttrVOImplExportable2(String paramString)
  {
  }
}
