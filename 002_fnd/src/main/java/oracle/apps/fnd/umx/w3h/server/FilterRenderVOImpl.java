/*
 * Declares a view object implementation that adds no behaviour to OAViewObjectImpl and only
 * records its version header with VersionInfo when the class is initialised.
 */
package oracle.apps.fnd.umx.w3h.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FilterRenderVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID="$Header: FilterRenderVOImpl.java 120.1 2008/01/13 09:16:53 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.w3h.server");


  /**This is the default constructor (do not remove)
   */
  public FilterRenderVOImpl()
  {
  }
}
