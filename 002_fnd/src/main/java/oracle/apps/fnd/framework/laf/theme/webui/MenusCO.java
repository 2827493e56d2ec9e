/*
 * Controller for the Menus tab of the theme editor. Its initialize step is empty, so the region
 * adds no editors of its own.
 */
package oracle.apps.fnd.framework.laf.theme.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class MenusCO extends AdvancedThemeGenericCO {
    public static final String RCS_ID =
        "$Header: MenusCO.java 120.0.12020000.2 2018/03/06 12:44:10 themedev noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    @Override
    protected void initialize(OAPageContext pageContext, OAWebBean webBean) {
    }
}
