/*
 * Query class that only records its version header and adds no behaviour, so everything it does
 * comes from the framework base class.
 */
package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;

public class FastWorklistVOImpl extends oracle.apps.fnd.framework.server.OAViewObjectImpl
{
  public static final String RCS_ID="$Header: FastWorklistVOImpl.java 120.0 2005/05/07 11:50:42 userfour ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");
}
