package oracle.apps.fnd.etrm.details.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OADefaultDoubleColumnBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;

/**
 * Controller for the file object details page, keyed by file name and application id.
 */
public class FileObjectCO extends OAControllerImpl {
    public static final String RCS_ID =
    "$Header: FileObjectCO.java 120.0.12020000.3 2022/02/01 07:28:13 asmith noship $";

    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    public FileObjectCO() {
    }

    /**
     * Layout and page setup logic for a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processRequest(pageContext, webBean);
        String fileName = pageContext.getParameter("FileName");
        String appId = pageContext.getParameter("AppId");
        String source = pageContext.getParameter("source");
        // A missing source parameter defaults to BASE. The value is not passed to the application
        // module here.
        if(source == null)
            source = "BASE";
        // With no file name, a fixed file and application id are used. Any AppId that was sent is
        // then overwritten as well.
        if(fileName == null)
        {
            fileName = "Internal Controls Manager 11i10 ERD.pdf";
            appId = "242";
        }
        // Written back so later reads of FileName in this request see the resolved name instead of
        // null.
        pageContext.putParameter("FileName",fileName);
        OAApplicationModule am = pageContext.getApplicationModule(webBean);
        Serializable[] args = {fileName,appId};
        // Both init methods take the same name and id pair, in this order.
        am.invokeMethod("initFileObjectDetails",args);
        am.invokeMethod("initFileObjectData",args);
        OADefaultDoubleColumnBean fileObj = (OADefaultDoubleColumnBean)((OAPageLayoutBean)webBean).findChildRecursive("FileObjectDetailsRN");
        fileObj.setText("File: "+fileName);
    }

    /**
     * Procedure to handle form submissions for form elements in
     * a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processFormRequest(pageContext, webBean);
    }
}
