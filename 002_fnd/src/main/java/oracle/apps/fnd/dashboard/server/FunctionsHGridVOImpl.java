/*
 * View object class for function rows; it adds no behaviour to the framework base class and only
 * records its version header with VersionInfo when the class is loaded.
 */
package oracle.apps.fnd.dashboard.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FunctionsHGridVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID =
    "$Header: FunctionsHGridVOImpl.java 120.0 2005/05/07 08:34:38 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.dashboard.server");
    
  /**This is the default constructor (do not remove)
   */
  public FunctionsHGridVOImpl()
  {
  }
  
}
