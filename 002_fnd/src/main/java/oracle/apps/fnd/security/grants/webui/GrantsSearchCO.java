/*
 * Handles the grants search region. When Go is pressed it reads seven filter fields from the
 * request and runs initQuery on GrantsSummaryEOVO with them. It then marks GRANT_SEARCHED as "Y"
 * so GrantsResultsCO shows its results text, and reloads the current page. Rendering does nothing
 * beyond the base class.
 */
package oracle.apps.fnd.security.grants.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class GrantsSearchCO extends OAControllerImpl
{
    public static final String RCS_ID="$Header: GrantsSearchCO.java 120.0 2005/05/07 11:03:37 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.grants.webui");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

  }

  /**
   * Post processing and change handling for form request.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
        if (pageContext.getParameter("FndGoButton") != null)
        {
          // Missing fields arrive as null and are passed as null. The grantee key comes only from
          // the GranteeKey field, unlike the results table search, which prefers a GRANTEE_KEY
          // parameter.
          String searchObjectName  = pageContext.getParameter("ObjectName");
          String searchGranteeKey = pageContext.getParameter("GranteeKey");
          String functionSet = pageContext.getParameter("FunctionSet");
          String organizationName = pageContext.getParameter("OrganizationName");
          String organizationId = pageContext.getParameter("OrganizationId");
          String responsibilityName = pageContext.getParameter("ResponsibilityName");
          String grantDataSetType = pageContext.getParameter("FndGrantDataSetType");
          // The argument order (object, grantee key, function set, data set type, organization
          // name, organization id, responsibility) must match initQuery's parameters.
          Serializable params[] =
              new Serializable[] {searchObjectName,searchGranteeKey,
                                  functionSet,grantDataSetType,organizationName,
                                  organizationId,responsibilityName };
          OAApplicationModule am = pageContext.getApplicationModule(webBean);
          OAViewObject iroc = (OAViewObject)am.findViewObject("GrantsSummaryEOVO");
          iroc.invokeMethod("initQuery",params);
          pageContext.putTransactionValue("GRANT_SEARCHED","Y");
          // Passing true keeps the application module, so the executed query and transaction
          // values are still there when the page renders again; "N" adds no breadcrumb.
          pageContext.setForwardURLToCurrentPage(null, true, "N", OAWebBeanConstants.IGNORE_MESSAGES);
          
        }

  }
}
