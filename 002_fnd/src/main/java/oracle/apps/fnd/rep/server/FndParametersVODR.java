/*
 * A plain class that extends no framework type; its only work is to register its header string
 * with VersionInfo when the class loads.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;

public class FndParametersVODR
{
  public static final String RCS_ID = "$Header: FndParametersVODR.java 120.1 2006/02/26 23:59:34 asmith noship $";
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");


  /**
   * Default constructor.
   */
  public FndParametersVODR() 
  {
   
  }
}
