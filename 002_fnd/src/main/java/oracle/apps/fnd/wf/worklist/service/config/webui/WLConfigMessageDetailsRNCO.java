package oracle.apps.fnd.wf.worklist.service.config.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;

/**
 * Controller for the message details region.
 **/
public class WLConfigMessageDetailsRNCO extends OAControllerImpl
{
    public static final String RCS_ID = "$Header: WLConfigMessageDetailsRNCO.java 120.0.12020000.1 2013/03/22 12:42:53 reluser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * Layout and page setup logic for a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding the region
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processRequest(pageContext, webBean);

        // These four read-only text items show values that the headers page controller stores in
        // the transaction.
        OAMessageStyledTextBean oaItemTypeTxt         = (OAMessageStyledTextBean)webBean.findChildRecursive("ItemType");
        OAMessageStyledTextBean oaItemTypeIntNameTxt  = (OAMessageStyledTextBean)webBean.findChildRecursive("ItemTypeInternalName");
        OAMessageStyledTextBean oaMsgNameTxt          = (OAMessageStyledTextBean)webBean.findChildRecursive("MessageName");
        OAMessageStyledTextBean oaMsgIntNameTxt       = (OAMessageStyledTextBean)webBean.findChildRecursive("MessageNameInternalName");

        String sMsgType = (String)pageContext.getTransactionValue("MessageType");
        String sMsgName = (String)pageContext.getTransactionValue("MessageName");
        String sMsgDspNm= (String)pageContext.getTransactionValue("MessageDisplayName");

        // Order: type display name, type, message display name, message name.
        oaItemTypeTxt.setText((String)pageContext.getTransactionValue("TypeDisplayName"));
        oaItemTypeIntNameTxt.setText(sMsgType);
        oaMsgNameTxt.setText(sMsgDspNm);
        oaMsgIntNameTxt.setText(sMsgName);        
    }

    /**
     * Procedure to handle form submissions for form elements in
     * a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        // No form handling beyond the default.
        super.processFormRequest(pageContext, webBean);
    }
}
