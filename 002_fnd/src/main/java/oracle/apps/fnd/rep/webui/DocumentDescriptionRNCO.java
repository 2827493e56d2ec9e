/*
 * Fills a hide/show description header with the full description of the current repository object.
 * The root application module keeps the last FullDocumentNameParam, and a different value in the
 * request counts as a new document: the header opens by default and SetUndisclosed becomes "T".
 * The description is built into FullDescFlow from the first row of ObjectDetailsUIVO, and only
 * while the header is disclosed. Show and hide events reload the page with the module retained, so
 * this logic runs again on the next render.
 */
package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHideShowHeaderBean;
import oracle.apps.fnd.rep.server.ObjectDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.ObjectDetailsUIVORowImpl;
import oracle.apps.fnd.rep.util.TextConversionUtil;

public class DocumentDescriptionRNCO extends OAControllerImpl {
    public static final String RCS_ID =
    "$Header: DocumentDescriptionRNCO.java 120.0 2005/05/07 08:49:01 dev3 noship $";
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * Layout and page setup logic for a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {

        super.processRequest(pageContext, webBean);

        OAHideShowHeaderBean descriptionRegion = (OAHideShowHeaderBean)webBean.findChildRecursive("DescriptionHeader");

        descriptionRegion.setPartialRenderMode("self");

        OAFlowLayoutBean fullDescFlow = (OAFlowLayoutBean)webBean.findChildRecursive("FullDescFlow");

        OAApplicationModuleImpl rootApplicationModuleImpl =
        (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
        String fullDocNameSession =
        (String)rootApplicationModuleImpl.getValue("FullDocumentNameParam");

        String fullDocNameParam = pageContext.getParameter("FullDocumentNameParam");

        // Example: stored "Doc A" with request "Doc A" gives isDirty false; request "Doc B", or a
        // null on either side, gives true.
        boolean isDirty = true;
        if (fullDocNameSession != null && fullDocNameParam != null &&
            fullDocNameParam.equals(fullDocNameSession))
            isDirty = false;
        else
            isDirty = true;


        // The request value always replaces the stored one, null included, so the next render
        // compares against this request.
        rootApplicationModuleImpl.putValue("FullDocumentNameParam",
                                           fullDocNameParam);

        if(isDirty) {
          // A new document opens the header by default and sets SetUndisclosed to "T"; the same
          // document keeps the header's state and sets "F".
          descriptionRegion.setDefaultDisclosed(pageContext,new Boolean(true));
          pageContext.putParameter("SetUndisclosed","T");
        } else {
          pageContext.putParameter("SetUndisclosed","F");
        }

        // While the header is collapsed, no description work is done.
        if (descriptionRegion.isDisclosed(pageContext)) {
            ObjectDetailsUIVOImpl objectVO = (ObjectDetailsUIVOImpl)rootApplicationModuleImpl.findViewObject("ObjectDetailsUIVO");
                    // An unqueried view object or one without rows leaves FullDescFlow as
                    // declared.
                    if (!objectVO.isExecuted()) {
                        return;
                    }
            ObjectDetailsUIVORowImpl row = (ObjectDetailsUIVORowImpl)objectVO.first();
            if (row == null) {
                return;
            }
            TextConversionUtil.generateDescription(row.getIrepDescription(),
                                                        row.getIrepName(),
                                                        row.getIrepObjectType(),
                                                        fullDescFlow,pageContext,this);
        }
  }


    /**
     * Procedure to handle form submissions for form elements in
     * a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processFormRequest(pageContext, webBean);

        String event = pageContext.getParameter("event");
        // Only show and hide events trigger the reload; other events pass through unchanged.
        if ("show".equals(event) || "hide".equals(event)) {

          pageContext
          .setForwardURLToCurrentPage(null,
          true,  // retainAm
          "Y",
          OAWebBeanConstants.IGNORE_MESSAGES);
        }

  }
}
