/*
 * Builds a picklist popup from three parameters read from its region: a view object name, an
 * attribute-name prefix and a comma-separated key list. initialize first makes an enclosing popup
 * hide its close button and resize itself. It then calls getParams to fill the three fields and
 * adds one choice bean per key. The fields are instance state shared by the two methods, so
 * getParams must run before the loop reads them.
 */
package oracle.apps.fnd.framework.laf.theme.webui.popup;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.laf.theme.webui.AdvancedThemeGenericCO;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPopupBean;

public class PicklistCO extends AdvancedThemeGenericCO {

  public static final String RCS_ID="$Header: PicklistCO.java 120.0.12020000.1 2018/03/05 08:30:40 builduser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  private String voName;
  private String voAttrName;
  private String[] keys;


  protected void initialize(OAPageContext pageContext, OAWebBean webBean){
        OAWebBean parent = (OAWebBean) webBean.getAttributeValue(null, PARENT);
        // The popup settings apply only when the parent is an OAPopupBean; any other parent is
        // left as it is.
        if(parent != null && parent instanceof OAPopupBean){
            OAPopupBean pop = (OAPopupBean)parent;
            pop.setHideCloseButton(true);
            pop.setAutoResizeEnable(true);
        }
        getParams(webBean);
        if (voName != null && voAttrName != null && keys != null)
        {
            for (int i=0; i < keys.length; i++) {
                // Each key gives one choice bean bound to voName and to an attribute named prefix
                // plus key. For example, prefix "Color" with keys "Text,Border" binds ColorText,
                // then ColorBorder.
                addChoiceBean(pageContext, webBean, keys[i], voName, voAttrName + keys[i]);
            }
        }
        

   }// initialize

  public void getParams(OAWebBean webBean)
  {

    String params[] = parseParams(webBean);
    // On a null result or a count other than three, the fields keep their current values, so a
    // first call leaves them null and initialize adds no choices.
    if (params == null || params.length != 3)
      return;
      
    voName = params[0];
    voAttrName = params[1];
    String keysStr = params[2];
    // String.split drops trailing empty strings, so "A,B," gives two keys. "A,,B" keeps an empty
    // middle key, which binds to the bare prefix.
    keys = keysStr.split(",");
  }
  
}
