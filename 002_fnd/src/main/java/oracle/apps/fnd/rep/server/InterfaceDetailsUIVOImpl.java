/*
 * Plain OAViewObjectImpl subclass whose only own code registers its version header with
 * VersionInfo.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class InterfaceDetailsUIVOImpl extends OAViewObjectImpl 
{  
  public static final String RCS_ID="$Header: InterfaceDetailsUIVOImpl.java 120.0 2005/05/07 08:41:48 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");

  /**
   * Empty constructor, so all setup is left to OAViewObjectImpl.
   */
  public InterfaceDetailsUIVOImpl() 
  { 
  }
}
