/*
 * Routes two create buttons to the FND_GRANT_DEFINE page, starting at grantsStep "1". Each button
 * passes TARGET_URL, plus GRANTEE_KEY and GRANTEE_TYPE when both are set, all read from
 * transaction values stored by the results table search. The data-grant button also sends ACTION
 * "CREATE" and GRANT_TYPE "DATA_GRANT", which GrantsObjectCO checks before creating a data grant
 * row. The functional button sends no ACTION.
 */
package oracle.apps.fnd.security.grants.webui;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class GrantsSummaryCreateCO extends OAControllerImpl
{
    public static final String RCS_ID="$Header: GrantsSummaryCreateCO.java 120.0 2005/05/07 11:03:39 appldev noship $";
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
      
      if (pageContext.getParameter("CreateFuncGrantsButton") != null)
      {
          HashMap queryMap = new HashMap();
          String granteeKey =  (String)pageContext.getTransactionValue("GRANTEE_KEY");
          String granteeType = (String)pageContext.getTransactionValue("GRANTEE_TYPE");
          // TARGET_URL is always put, even when null, so the target page may receive no usable
          // value.
          queryMap.put("TARGET_URL",(String)pageContext.getTransactionValue("TARGET_URL"));
          // Both values are needed; e.g. key K with a null type passes neither, so the define page
          // gets no grantee.
          if (granteeKey != null && granteeType != null)
          {
              queryMap.put("GRANTEE_KEY",granteeKey);
              queryMap.put("GRANTEE_TYPE",granteeType);              
          }
          queryMap.put("grantsStep", "1");
          // Passing false does not retain the current application module, and "N" adds no
          // breadcrumb.
          pageContext.setForwardURL("FND_GRANT_DEFINE", OAWebBeanConstants.KEEP_MENU_CONTEXT, null, queryMap, false, "N", OAWebBeanConstants.IGNORE_MESSAGES);
      }
      // This check is independent of the one above rather than an else-if, though only one button
      // is normally pressed per request.
      if (pageContext.getParameter("CreateDataGrantsButton") != null)
      {
          HashMap queryMap = new HashMap();
          String granteeKey =  (String)pageContext.getTransactionValue("GRANTEE_KEY");
          String granteeType = (String)pageContext.getTransactionValue("GRANTEE_TYPE");
          queryMap.put("TARGET_URL",(String)pageContext.getTransactionValue("TARGET_URL"));
          if (granteeKey != null && granteeType != null)
          {
              queryMap.put("GRANTEE_KEY",granteeKey);
              queryMap.put("GRANTEE_TYPE",granteeType);              
          }
          queryMap.put("grantsStep", "1");
          // ACTION and GRANT_TYPE become request parameters that GrantsObjectCO copies into the
          // transaction and uses to pick its create branch.
          queryMap.put("ACTION","CREATE");
          queryMap.put("GRANT_TYPE", "DATA_GRANT");
          pageContext.setForwardURL("FND_GRANT_DEFINE", OAWebBeanConstants.KEEP_MENU_CONTEXT, null, queryMap, false, "N", OAWebBeanConstants.IGNORE_MESSAGES);
      }

      
  }
  
}
