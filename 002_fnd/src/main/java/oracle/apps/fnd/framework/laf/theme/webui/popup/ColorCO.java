/*
 * Builds a popup of color pickers whose set is driven by the popup's own parameters: a base
 * attribute name and a comma-separated list of keys. It first adjusts the enclosing popup, then
 * reads the parameters into fields, then adds one picker per key.
 */
package oracle.apps.fnd.framework.laf.theme.webui.popup;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.laf.theme.webui.AdvancedThemeGenericCO;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPopupBean;

public class ColorCO extends AdvancedThemeGenericCO {
    public static final String RCS_ID =
    "$Header: ColorCO.java 120.0.12020000.1 2018/03/05 08:34:27 builduser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * Both fields are set only by getParams and are never reset, so they keep earlier values when
     * a later parse does not yield exactly two entries.
     */
    private String voAttrName;
    private String[] keys;


    public void initialize(OAPageContext pageContext, OAWebBean webBean) {

        OAWebBean parentPopupBean = (OAWebBean) webBean.getAttributeValue(null, PARENT);
         // Only an OAPopupBean parent is adjusted: its close button is hidden and it resizes to
         // fit its content.
         if (parentPopupBean != null && parentPopupBean instanceof OAPopupBean) {
             OAPopupBean popupBean= (OAPopupBean) parentPopupBean;
             popupBean.setHideCloseButton(true);
             popupBean.setAutoResizeEnable(true);

         }


        getParams(webBean);
        if (voAttrName != null && keys != null) {
            for (int i = 0; i < keys.length; i++) {
                // With attribute name Header and keys "Start,End", the pickers are labelled Start
                // and End and bound to HeaderColorStart and HeaderColorEnd.
                addColorBean(pageContext, webBean, keys[i], voAttrName + "Color" + keys[i]);
            }
        }

    }

    public void getParams(OAWebBean webBean) {
        String[] pp = parseParams(webBean);
        // Any result other than two entries leaves voAttrName and keys untouched, so initialize
        // adds no pickers if they were never set.
        if (pp != null && pp.length == 2) {
            voAttrName = pp[0];
            keys = pp[1].split(",");
        } else
            return;
    }

}
