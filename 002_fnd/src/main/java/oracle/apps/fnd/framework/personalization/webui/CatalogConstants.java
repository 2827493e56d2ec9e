/*
 * Names shared by the catalog controller and CatalogUtils: the request parameters that carry the
 * personalization page and the return page, the catalog page path, and the attribute names of the
 * catalog view object.
 */
package oracle.apps.fnd.framework.personalization.webui;

import oracle.apps.fnd.common.VersionInfo;

public class CatalogConstants
{
  public static final String RCS_ID = "$Header: CatalogConstants.java 120.3 2006/05/24 17:59:28 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  
  public static final String PARAM_SELECTED_CONTENT = "selectedcontent";
  
  /**
   * Passed as the first argument to initQuery, and written by getCatalogUrl.
   */
  public static final String PARAM_PERSONALIZATION_PAGE = "perspage"; 

  /**
   * Holds an encoded return URL; CatalogCO appends the retain flag to it before forwarding.
   */
  public static final String PARAM_BACK_PAGE = "backpage";
  
  public static final String CATALOG_PAGE = 
    "/oracle/apps/fnd/framework/personalization/webui/CatalogContentsPG";


  public static final String ID_SEPARATOR = "|";
  
  // Attributes in the catalog VO.
  public static final String ATTR_FLEXIBLE_CONTENT_ID = 
    "FlexibleContentId";
  public static final String ATTR_FLEXIBLE_LAYOUT_REF = 
    "FlexibleContentLayoutRef";
  public static final String ATTR_FLEXIBLE_CONTENT_TITLE = 
    "FlexibleContentTitle";
  public static final String ATTR_FLEXIBLE_CONTENT_DESC = 
    "FlexibleContentDesc";
  public static final String ATTR_FLEXIBLE_CONTENT_SEC_FUNC = 
    "FlexibleContentSecFunc";
  public static final String ATTR_REGION_NAME = 
    "RegionName";
  public static final String ATTR_VIEW_NAME = 
    "ViewName";
  /**
   * A blank or missing ViewId makes addContent show the existing region instead of creating a new
   * flexibleContent element.
   */
  public static final String ATTR_VIEW_ID = 
    "ViewId";
  public static final String ATTR_VIEW_SOURCE = 
    "ViewSource";
  
  public CatalogConstants()
  {
  }

  /**
   * Only creates an instance and has no other effect.
   */
  public static void main(String[] args)
  {
    new CatalogConstants();
  }
}
