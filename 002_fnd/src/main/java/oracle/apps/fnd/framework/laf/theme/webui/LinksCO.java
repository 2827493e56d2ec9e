/*
 * Controller for the Links tab of the theme editor. Its initialize step adds nothing, so the
 * region shows only the beans declared for it in the page, plus whatever the generic theme
 * controller adds.
 */
package oracle.apps.fnd.framework.laf.theme.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMessageComponentLayoutBean;

public class LinksCO extends AdvancedThemeGenericCO {
    public static final String RCS_ID = "$Header: LinksCO.java 120.0.12020000.2 2018/03/06 12:43:12 themedev noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * Left empty, so no color beans are attached when the Links region is set up.
     */
    @Override
    protected void initialize(OAPageContext pageContext, OAWebBean webBean) {
    }

    @SuppressWarnings("unused")
    private void initBandingArea(OAPageContext pageContext, OAWebBean webBean) {
        OAMessageComponentLayoutBean editor =
            (OAMessageComponentLayoutBean)webBean.findChildRecursive("LinksBrandingAreaEditor");
        addColorBean(pageContext, editor, "Color", "LinksInBrandingAreaColor");
    }
    
    @SuppressWarnings("unused")
    private void initContent(OAPageContext pageContext, OAWebBean webBean) {
        OAMessageComponentLayoutBean editor =
            (OAMessageComponentLayoutBean)webBean.findChildRecursive("LinksContentEditor");
        addColorBean(pageContext, editor, "Color", "LinksInContentColor");
    }
}
