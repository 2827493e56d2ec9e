/*
 * A view object that adds nothing to OAViewObjectImpl; loading the class only passes its header
 * string to VersionInfo.recordClassVersion.
 */
package oracle.apps.fnd.framework.server;

import oracle.apps.fnd.common.VersionInfo;

public class OADynamicPoplistVOImpl extends OAViewObjectImpl 
{

  public static final String RCS_ID="$Header: OADynamicPoplistVOImpl.java 120.3 2008/04/03 07:11:02 relmgr ship $";
  public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.server");

  /**This is the default constructor.
   */
  public OADynamicPoplistVOImpl ()
  {
  }
  
}
