/*
 * Extends OAViewObjectImpl with an empty constructor; its static field registers the header string
 * with VersionInfo when the class is loaded.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FndParametersVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: FndParametersVOImpl.java 120.1 2006/02/27 00:01:46 asmith noship $";
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");


  /**
   * Default constructor.
   */
  public FndParametersVOImpl() 
  {
  }


}
