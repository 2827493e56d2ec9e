/*
 * Declares a view object with only a default constructor and inherited query behavior; loading the
 * class records its header string through VersionInfo.
 */
package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ResponseMeaningVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: ResponseMeaningVOImpl.java 120.0 2005/05/07 11:54:37 relmgr ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");

  /**
   * This is the default constructor
   */
  public ResponseMeaningVOImpl()
  {
  }

  public void sampleResponseMeaningVOImplExportable()
  {
  }

  public void sampleResponseMeaningVOImplExportable2(String errMsg)
  {
  }



}
