/*
 * A view object with no query logic of its own beyond OAViewObjectImpl; it adds only
 * version-registration constants.
 */
package oracle.apps.fnd.umx.roles.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class PopupObjectNamePVOImpl extends OAViewObjectImpl 
{
    public PopupObjectNamePVOImpl()
    {
    }
    
  
 
  public static final String RCS_ID="$Header: PopupObjectNamePVOImpl.java 120.0 2009/08/13 08:28:49 jdoe noship $";
  /**
   * Initialized when the class loads, which registers RCS_ID as a side effect.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
	
	
}
