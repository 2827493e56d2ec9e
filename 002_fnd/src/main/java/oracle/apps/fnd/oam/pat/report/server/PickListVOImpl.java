/*
 * Gives the pick-list view object the typed class that PatAMImpl.getPickListVO1 casts to; apart
 * from recording its version, it adds nothing to OAViewObjectImpl.
 */
package oracle.apps.fnd.oam.pat.report.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * This class is the view object impl class for PickList view object.
 */

public class PickListVOImpl extends OAViewObjectImpl 
{

  public static final String RCS_ID="$Header: PickListVOImpl.java 120.2 2005/07/25 15:31:55 jdoe noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.report.server");
  
  public PickListVOImpl()
  {
  }
  
}
