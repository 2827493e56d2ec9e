/*
 * Configures two rich text editors, ConfigTemplate and ConfigFile, when the page loads. Both get
 * the same rendering mode and lose the hyperlink for switching modes. Form submissions get only
 * the default handling.
 */
package oracle.apps.fnd.mobile.config.setup.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageRichTextEditorBean;

public class MblFileDetailsCO extends OAControllerImpl {
    public static final String RCS_ID = "$Header: MblFileDetailsCO.java 120.0.12020000.1 2014/05/02 03:32:13 userc noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


    /**
     * Layout and page setup logic for a region.
     * @param pageContext
     * @param webBean
     */
    @Override
    public void processRequest(OAPageContext pageContext,
                               OAWebBean webBean) {
        super.processRequest(pageContext, webBean);
        // The cast assumes ConfigTemplate is a rich text editor; if no child has that ID, the next
        // line fails with a NullPointerException.
        OAMessageRichTextEditorBean configTpl =
            (OAMessageRichTextEditorBean) webBean.findChildRecursive("ConfigTemplate");
        configTpl.setRenderingMode(2);
        // With the switch-mode hyperlink off, the user cannot leave the rendering mode set on the
        // line above.
        configTpl.setSwitchModeHyperlink(false);

        OAMessageRichTextEditorBean configFile =
            (OAMessageRichTextEditorBean) webBean.findChildRecursive("ConfigFile");
        // ConfigFile gets the same mode as ConfigTemplate, so both editors display the same way.
        configFile.setRenderingMode(2);
        configFile.setSwitchModeHyperlink(false);


    }

    /**
     * Procedure to handle form submissions for form elements in
     * a region.
     * @param pageContext
     * @param webBean
     */
    @Override
    public void processFormRequest(OAPageContext pageContext,
                                   OAWebBean webBean) {
        // Only the default submit handling runs; this region handles no events of its own.
        super.processFormRequest(pageContext, webBean);
    }
}
