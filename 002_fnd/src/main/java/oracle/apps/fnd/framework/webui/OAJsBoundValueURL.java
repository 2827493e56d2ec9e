package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.ui.RenderingContext;

/** 
 *  OABoundValue for a JavaScript URL; it currently yields no value.
 */
public class OAJsBoundValueURL implements OABoundValue
{
  /**
   * The class has no state, so every instance behaves the same and the rendering context is
   * ignored.
   */
  public OAJsBoundValueURL()
  {
  }
  
  /**
   *  Calculate the value of the bound string URL.
   *  @param context - The rendering context.
   *  @return        - Always null.
   */
  public Object getValue(RenderingContext context)
  {
      return null;
  }
  
   public static final String RCS_ID = 
    "$Header: OAJsBoundValueURL.java 120.2 2008/03/31 19:42:41 atgops1 ship $";
   public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
}
