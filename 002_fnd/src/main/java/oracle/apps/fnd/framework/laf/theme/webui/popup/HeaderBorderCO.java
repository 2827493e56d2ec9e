/*
 * Builds a border editor for the element named by the enclosing popup's parameter string: a color
 * picker and a style choice list fed by BorderStyleVO1. The request phases only delegate to the
 * base class.
 */
package oracle.apps.fnd.framework.laf.theme.webui.popup;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.laf.theme.webui.AdvancedThemeGenericCO;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanUtils;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPopupBean;

public class HeaderBorderCO extends AdvancedThemeGenericCO {
    public static final String RCS_ID =
    "$Header: HeaderBorderCO.java 120.0.12020000.2 2018/03/06 12:49:13 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    public HeaderBorderCO() {
    }

    public void processRequest(OAPageContext pageContext,
                               OAWebBean webBean) {
        super.processRequest(pageContext, webBean);

    }


    public void processFormRequest(OAPageContext pageContext,
                                   OAWebBean webBean)


    {
        super.processFormRequest(pageContext, webBean);


    }

    protected void initialize(OAPageContext pageContext,
                              OAWebBean webBean)

    {
        // Requires a POPUP ancestor; if there is none, getParameters is called on null and throws.
        OAPopupBean popup =
            (OAPopupBean)OAWebBeanUtils.findParentByType(webBean, "POPUP", OAPopupBean.class);
        String parameter = popup.getParameters();

        // With parameter Header the two fields bind to HeaderBorderColor and HeaderBorderStyle and
        // are labelled Color and Style.
        addColorBean(pageContext, webBean, "Color", parameter + "BorderColor");

        addChoiceBean(pageContext, webBean, "Style", "BorderStyleVO1",
                      parameter + "BorderStyle");
    }

}
