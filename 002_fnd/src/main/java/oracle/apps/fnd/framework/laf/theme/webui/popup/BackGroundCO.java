/*
 * Controller for a popup region that hands both request phases to the OAControllerImpl base. It
 * also has a helper that appends a message-layout row to a parent bean, and a routine that finds
 * the enclosing popup and splits its parameter string.
 */
package oracle.apps.fnd.framework.laf.theme.webui.popup;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanUtils;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPopupBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLayoutBean;

public class BackGroundCO extends OAControllerImpl {
    public static final String RCS_ID =
    "$Header: BackGroundCO.java 120.0.12020000.2 2018/03/06 12:48:27 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    private String voAttrName;

    public BackGroundCO() {
    }

    public void processRequest(OAPageContext pageContext,
                               OAWebBean webBean) {
        super.processRequest(pageContext, webBean);


    }
    /**
     * Creates a MESSAGE_LAYOUT_BEAN whose id is attrName and appends it as the parent's next
     * indexed child, so rows appear in the order of the calls.
     */
    private void addBackroundRow(OAPageContext oapagecontext, OAWebBean parent, String prompt,
                                 String attrName) {
        OAMessageLayoutBean msgRow =
            (OAMessageLayoutBean)createWebBean(oapagecontext, "MESSAGE_LAYOUT_BEAN", null, attrName);

        parent.addIndexedChild(msgRow);
    }


    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processFormRequest(pageContext, webBean);
    }

    /**
     * Walks up from webBean to the nearest POPUP ancestor; if there is none, or its parameter
     * string is null, nothing further happens.
     */
    public void parseParams(OAWebBean webBean) {
        OAPopupBean popup =
            (OAPopupBean)OAWebBeanUtils.findParentByType(webBean, "POPUP", OAPopupBean.class);
        if (popup != null) {

            String popupparam = popup.getParameters();

            if (popupparam != null) {
                // Parameters are separated by &, so a value of the form x&y yields two entries;
                // any other count goes straight to return.
                String[] ppArr = popupparam.split("&");
                if (ppArr.length == 2) {

                } else
                    return;
            }
            else
                return;

        }
    }
}
