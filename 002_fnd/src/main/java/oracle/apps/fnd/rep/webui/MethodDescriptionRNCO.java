/*
 * Renders a method's description inside a hide/show header. The root application module stores the
 * last FullFunctionNameParam, and each request compares it with its own value. When the method has
 * changed, the header is reset to disclosed and the page parameter "SetUndisclosed" becomes "T";
 * otherwise it becomes "F". While the header is disclosed, the first rows of InterfaceDetailsUIVO
 * and MethodDetailsUIVO supply the description, interface name and type, which
 * TextConversionUtil.generateDescription writes into FullDescFlow. Show and hide events reload the
 * current page so this logic runs again.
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
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVORowImpl;
import oracle.apps.fnd.rep.server.MethodDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.MethodDetailsUIVORowImpl;
import oracle.apps.fnd.rep.util.TextConversionUtil;

//---------------------------------------------------------------------------
/**
 * Controller for the method description region.
 *
 */
//---------------------------------------------------------------------------
public class MethodDescriptionRNCO extends OAControllerImpl
{
    public static final String RCS_ID="$Header: MethodDescriptionRNCO.java 120.0 2005/05/07 08:50:07 devuser3 noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  //---------------------------------------------------------------------------
  /**
   * Procedure to handle generation of the description for the method.
   *
   * @param pageContext The context for this request.
   * @param webBean The web bean corresponding to the layout of the page.
   */
  //---------------------------------------------------------------------------
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    OAHideShowHeaderBean methDescHeader;
    methDescHeader= (OAHideShowHeaderBean)webBean.findChildRecursive("DescriptionHeader");
    methDescHeader.setPartialRenderMode("self");

    OAApplicationModuleImpl rootAM=
        (OAApplicationModuleImpl)pageContext.getRootApplicationModule();

    // This value is the one stored by the previous request, further down in this method.
    String prevFuncName=(String)rootAM.getValue("FullFunctionNameParam");
    String currFuncName=pageContext.getParameter("FullFunctionNameParam");

    boolean hideHeader = false;
    // The empty branch leaves hideHeader false only when both names are present and equal; on a
    // first visit the stored value is null, so hideHeader becomes true.
    if ((prevFuncName!=null) && (currFuncName!=null) &&
        currFuncName.equals(prevFuncName))
    {
    }
    else
    {
        hideHeader = true;
    }

    // The current name, even a null one, is stored before it is acted on, so the next request
    // compares against this request's method.
    rootAM.putValue("FullFunctionNameParam", currFuncName);

    // If the method name is different than the one previously stored,
    // then reset the header to be disclosed.
    if (hideHeader)
    {
        // The header is disclosed by default whenever the method differs from the previous
        // request's method.
        methDescHeader.setDefaultDisclosed(pageContext, new Boolean(true));

        pageContext.putParameter("SetUndisclosed", "T");
    }
    else
    {
        pageContext.putParameter("SetUndisclosed", "F");
    }

    if (methDescHeader.isDisclosed(pageContext))
    {
        InterfaceDetailsUIVOImpl interfaceVO=
            (InterfaceDetailsUIVOImpl)rootAM.findViewObject("InterfaceDetailsUIVO");
        // If the interface query has not run or returned no rows, the description is left empty
        // without a message.
        if (!interfaceVO.isExecuted() || interfaceVO.first() == null)
            return;

        InterfaceDetailsUIVORowImpl interfaceRow=(InterfaceDetailsUIVORowImpl)interfaceVO.first();

        MethodDetailsUIVOImpl methodVO=
                (MethodDetailsUIVOImpl)rootAM.findViewObject("MethodDetailsUIVO");

        // If the method query has not run, the description is also left empty.
        if (!methodVO.isExecuted())
            return;

        MethodDetailsUIVORowImpl methodRow = (MethodDetailsUIVORowImpl)methodVO.first();

        OAFlowLayoutBean fullDescFlow;
        fullDescFlow=(OAFlowLayoutBean) webBean.findChildRecursive("FullDescFlow");

        // Call the TextConversion Util method to handle conversion.
        TextConversionUtil.generateDescription(methodRow.getIrepDescription(),
                                           interfaceRow.getIrepName(),
                                           interfaceRow.getClassType(),
                                           fullDescFlow,
                                           pageContext,
                                           this);

    }
  }


    //---------------------------------------------------------------------------
    /**
    * Procedure to handle submissions for the method description region.
     *
     * @param pageContext The context for this request.
     * @param webBean The web bean corresponding to the layout of the page.
     */
    //---------------------------------------------------------------------------
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
      super.processFormRequest(pageContext, webBean);

      String eventParam = pageContext.getParameter("event");
      if ("show".equals(eventParam) || "hide".equals(eventParam))
      {
        // Forwarding with retained application module state keeps the stored function name, so the
        // reloaded page sees the same method and keeps the user's disclosure choice, with messages
        // ignored.
        pageContext.setForwardURLToCurrentPage(null,
                                               true,
                                               "Y",
                                               OAWebBeanConstants.IGNORE_MESSAGES); }

    }

}
