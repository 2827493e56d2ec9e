package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.rep.server.MethodBusinessEntitiesVORowImpl;

//---------------------------------------------------------------------------
/**
 * Controller for the method business entities region.
 *
 */
//---------------------------------------------------------------------------
public class MethodBusinessEntitiesRNCO extends OAControllerImpl
{
    public static final String RCS_ID="$Header: MethodBusinessEntitiesRNCO.java 120.0 2005/05/07 08:50:06 devuser3 noship $";
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  //---------------------------------------------------------------------------
  /**
   * Procedure to handle generation of the Business Entities for the method.
   *
   * @param pageContext The context for this request.
   * @param webBean The web bean corresponding to the layout of the page.
   */
  //---------------------------------------------------------------------------
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    OAMessageLayoutBean busEntsLayout=null;

    busEntsLayout=(OAMessageLayoutBean)webBean.findChildRecursive("BusinessEntitiesLayout");

    busEntsLayout.setVAlign("top");

    OAFlowLayoutBean interfaceFlow=
        (OAFlowLayoutBean)busEntsLayout.findChildRecursive("BusinessEntitiesFlow");

    // The flow is emptied first, so rebuilding it on each request does not stack duplicate links.
    interfaceFlow.clearIndexedChildren();

    OAApplicationModule am=pageContext.getApplicationModule(webBean);
    OAViewObject busEntsVO=(OAViewObject)am.findViewObject("MethodBusinessEntitiesVO1");

    // If the query has not run, the flow stays empty, and the prompt and rendering stay as they
    // were.
    if (!busEntsVO.isExecuted())
        return;

    MethodBusinessEntitiesVORowImpl busRow=(MethodBusinessEntitiesVORowImpl)busEntsVO.first();

    int count=0;

    while (busRow != null)
    {
        OALinkBean busEntBean;
        busEntBean=(OALinkBean)this.createWebBean(pageContext, "LINK_BEAN", null, "BusinessEntityText" + count);


        String busentcode = busRow.getLookupCode();;
        String busentmeaning= busRow.getMeaning();

        busEntBean.setCSSClass("OraLinkText");

        // When the meaning is null, the lookup code is shown instead.
        busEntBean.setText((busentmeaning == null ? busentcode : busentmeaning));

        OAUrl url = new OAUrl(busentmeaning);

        String encodedtitle = OAUrl.encode(pageContext, busentmeaning);

        String destvalue = null;

        // When no encoded title comes back, the lookup code in upper case is used as the title.
        if (encodedtitle != null)
          destvalue = "OA.jsp?page=/oracle/apps/fnd/rep/webui/InterfaceListPG&BusinessEntity=" + busentcode +  "&Title=" + encodedtitle + "&retainAM=Y&addBreadCrumb=Y";
        else
          destvalue = "OA.jsp?page=/oracle/apps/fnd/rep/webui/InterfaceListPG&BusinessEntity=" + busentcode +  "&Title=" + busentcode.toUpperCase() + "&retainAM=Y&addBreadCrumb=Y";

        busEntBean.setDestination(destvalue);

        interfaceFlow.addIndexedChild(busEntBean);

        busRow = (MethodBusinessEntitiesVORowImpl)busEntsVO.next();
        // A separator is added only when another row follows, so n entries get n-1 separators.
        if (busRow != null)
        {
            OAStaticStyledTextBean comma;
            // The separator gets its own id, numbered after the link of its row.
            comma=(OAStaticStyledTextBean)this.createWebBean(pageContext, "LABEL", null, "BusinessEntitySeparator" + count);

            String commaText=" , ";

            comma.setCSSClass("OraDataText");
            comma.setText(commaText);
            interfaceFlow.addIndexedChild(comma);
        }
        count ++;
    }

    // Two or more rows get the plural prompt and one row gets the singular. With no rows the
    // region is hidden whatever IsBusinessEntityRequired holds.
    if (count > 1)
        busEntsLayout.setPrompt("Business Entities");
    else
    {
        String isRequiredParam = pageContext.getParameter("IsBusinessEntityRequired");

        // Check for Required to suppress the region if necessary
        if (isRequiredParam != null && isRequiredParam.equals("No") &&
            count == 0)
        {
            webBean.setRendered(false);
        }
        // Hide the region when no business entities are present.
        else if (count == 0)
        {
            webBean.setRendered(false);
        }
        else
        {
            busEntsLayout.setPrompt("Business Entity");
        }
    }
  }


  //---------------------------------------------------------------------------
  /**
   * Procedure to handle submissions for the method business entities region.
   *
   * @param pageContext The context for this request.
   * @param webBean The web bean corresponding to the layout of the page.
   */
  //---------------------------------------------------------------------------
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

  }

}
