/*
 * A view object that adds nothing to OAViewObjectImpl beyond an empty constructor, and registers
 * its header string with VersionInfo when the class loads.
 */
package oracle.apps.fnd.oafndlookups.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class OAFndLookupAccessLevelVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: OAFndLookupAccessLevelVOImpl.java 120.0 2005/05/07 09:46:13 appldev noship $";
  /**
   * Runs during static initialization, so the header is recorded once per class load.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oafndlookups.server");



  /**
   * This is the default constructor (do not remove)
   */
  public OAFndLookupAccessLevelVOImpl() 
  {
  }


}
