/*
 * Declares a view object with no behavior beyond its base class; it only records its version
 * header when the class is loaded.
 */
package oracle.apps.fnd.wf.cln.np.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class NotActHeaderVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: NotActHeaderVOImpl.java 120.0 2005/10/06 20:44:55 devuser noship $";
  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.np.server");
  
}
