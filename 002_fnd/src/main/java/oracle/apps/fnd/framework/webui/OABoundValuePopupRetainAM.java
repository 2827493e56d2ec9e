/*
 * Supplies a query-string fragment for a popup URL: "retainAM=" followed by the dialog manager's
 * retain-AM value for the current page, ending in "&" so further parameters can follow.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.ui.RenderingContext;

public class OABoundValuePopupRetainAM implements OABoundValue
{
  public static final String RCS_ID="$Header: OABoundValuePopupRetainAM.java 120.0.12020000.2 2014/03/04 06:05:38 spunam noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  public OABoundValuePopupRetainAM()
  {
  }

 
  /**
   * Returns the retainAM request parameter for the popup.
   *
   * @param rc the rendering context
   */
  public Object getValue(RenderingContext rc)
  {
      OAPageContext oaPageContext = OARenderingContext.getOAPageContext(rc);
      // The page context comes from the rendering context, and OADialogManager decides the value
      // written after "retainAM=".
      return "retainAM=" + OADialogManager.getRetainAM(oaPageContext) + "&";
  }
  
}
