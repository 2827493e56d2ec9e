/*
 * Produces the JavaScript that reopens a popup after a submit. When the rendering context carries
 * a popupIdInSubmit property, it returns a showPopup call on the source element and the encoded
 * popup ID; otherwise it returns null.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.BoundValue;

public class OABoundValuePopupScriptText implements BoundValue,
                                                OAWebBeanConstants
{
  public static final String RCS_ID = "$Header: OABoundValuePopupScriptText.java 120.0.12020000.1 2016/09/12 10:42:17 spunam noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
   * ID of the element passed to showPopup, looked up with document.getElementById; it is left null
   * by the no-argument constructor.
   */
  private String sourceId;

  public OABoundValuePopupScriptText()
  {

  }

  public OABoundValuePopupScriptText(String sourceId)
  {
    this.sourceId = sourceId;
  }

  /**
   * Returns the script that shows the popup submitted with the request, if any.
   * @param context the rendering context
   */
  public Object getValue(RenderingContext context)
  {
    Object value = null;
    if (context == null)
      return null;
  
    Object popupId = context.getProperty("oracle.apps.fnd.framework","popupIdInSubmit");
    if ( popupId != null)
    {
      OAPageContext oaPageContext = OARenderingContext.getOAPageContext(context);
      // The submitted popup ID is JavaScript-encoded because it is placed inside a single-quoted
      // script string.
      String popupIdJS = OAUrl.encodeJS(oaPageContext, popupId.toString());
      value = "showPopup(document.getElementById('" + this.sourceId + "'), '"+popupIdJS+"')";
    }

    return value;
  }
}
