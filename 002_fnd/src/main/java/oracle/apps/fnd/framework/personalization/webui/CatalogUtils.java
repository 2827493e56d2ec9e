/*
 * Builds the link that opens the catalog contents page with the retain flag, the personalization
 * page id and an encoded return URL.
 */
package oracle.apps.fnd.framework.personalization.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;

public class CatalogUtils 
{
  public static final String RCS_ID = "$Header: CatalogUtils.java 120.1 2005/06/02 09:55:01 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  
  public CatalogUtils()
  {
  }

  public static void main(String[] args)
  {
    new CatalogUtils();
  }

  
  
  /**
   * Returns, for example,
   * OA.jsp?page=/oracle/apps/fnd/framework/personalization/webui/CatalogContentsPG&retainAM=Y&perspage=<id>&backpage=<encoded
   * URL>. Only backUrl is passed through OAUrl.encode; the session id is appended as given.
   */
  public static String getCatalogUrl(OAPageContext pageContext, 
    String personalizationSessionId, 
    String backUrl, 
    boolean retainAM)
  {  
    String url = "";

    final String params = "&" + 
    CatalogCO.PARAM_RETAIN_AM + "=" + (retainAM ? "Y" : "N");
    
    // Add back URL for return
    final String backUrlLocal = OAUrl.encode(pageContext, backUrl);
 
    url = "OA.jsp?page=" + CatalogConstants.CATALOG_PAGE 
      + params

      + "&" 
      + CatalogConstants.PARAM_PERSONALIZATION_PAGE + "="
      + personalizationSessionId
       
      + "&" 
      + CatalogConstants.PARAM_BACK_PAGE + "=" + backUrlLocal;
    return url;
  }
  
}
