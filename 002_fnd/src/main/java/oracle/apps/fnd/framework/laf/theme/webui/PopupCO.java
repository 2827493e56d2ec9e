/*
 * Controller for the Popup tab of the theme editor. initialize sets up the title section first,
 * then the content section. Each section finds its layout by ID, adds color or background editors
 * for the popup style attributes, and attaches REST handlers to the border choices.
 */
package oracle.apps.fnd.framework.laf.theme.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMessageComponentLayoutBean;

public class PopupCO extends AdvancedThemeGenericCO {
    public static final String RCS_ID =
        "$Header: PopupCO.java 120.0.12020000.2 2018/03/06 12:41:14 themedev noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    @Override
    protected void initialize(OAPageContext pageContext, OAWebBean webBean) {
        initTitle(pageContext, webBean);
        initContent(pageContext, webBean);
    }

    /**
     * The border-type choice is searched for from the whole region, not just the title layout.
     * After the background editor is added, toggleGradientField is called with the same
     * PopupTitleBackground key.
     */
    private void initTitle(OAPageContext pageContext, OAWebBean webBean) {
        OAMessageComponentLayoutBean editor =
            (OAMessageComponentLayoutBean)webBean.findChildRecursive("PopupTitleEditor");
        OAWebBean choiceBean =
            webBean.findChildRecursive("PopupContentBorderType");
        setRESTHandler(choiceBean);
        addBackgroundEditor(pageContext, editor, "Background",
                            "PopupTitleBackground");
        toggleGradientField(pageContext, "PopupTitleBackground");
        addColorBean(pageContext, editor, "Color", "PopupTitleColor");
    }

    /**
     * Adds color beans for the border and background colors and attaches a REST handler to the
     * border-shadow choice found anywhere in the region.
     */
    private void initContent(OAPageContext pageContext, OAWebBean webBean) {
        OAMessageComponentLayoutBean editor =
            (OAMessageComponentLayoutBean)webBean.findChildRecursive("PopupContentEditor");
        addColorBean(pageContext, editor, "Border Color",
                     "PopupContentBorderColor");
        addColorBean(pageContext, editor, "Background Color",
                     "PopupBackgroundColor");
        OAWebBean choiceBean =
            webBean.findChildRecursive("PopupContentBorderShadow");
        setRESTHandler(choiceBean);
    }
}
