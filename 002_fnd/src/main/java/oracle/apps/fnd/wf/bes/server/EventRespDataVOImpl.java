/*
 * Declares a view object that adds nothing to OAViewObjectImpl beyond recording its version header
 * with VersionInfo when the class loads.
 */
package oracle.apps.fnd.wf.bes.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class EventRespDataVOImpl extends OAViewObjectImpl {
  public static final String RCS_ID = 
    "$Header: EventRespDataVOImpl.java 120.0 2008/02/01 23:00:49 mdoe noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.server");
}
