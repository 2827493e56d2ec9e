/*
 * Declares a view object class that adds nothing to OAViewObjectImpl except recording its version
 * header at class load, so all query behaviour is inherited.
 */
package oracle.apps.fnd.rep.admin.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------
// ---    File: GrantsVOImpl.java
// ---    NOTE:
// ---    THIS IS A VIEW OBJECT CLASS
// ---------------------------------------------------------------------
public class GrantsVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: GrantsVOImpl.java 120.0 2005/09/02 08:45:28 appldev noship $";
  /**
   * Runs as a static initializer, so the version is recorded once when the class loads.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    
  public GrantsVOImpl()
  {
  }

}
