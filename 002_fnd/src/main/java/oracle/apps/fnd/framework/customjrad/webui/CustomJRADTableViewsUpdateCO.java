package oracle.apps.fnd.framework.customjrad.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.webui.OAControllerImpl;

/**
 * Implementing CustomizationConstants lets this class use that interface's constants without
 * qualifying them.
 */
public class CustomJRADTableViewsUpdateCO extends OAControllerImpl implements CustomizationConstants
{
  public static final String RCS_ID =
    "$Header: CustomJRADTableViewsUpdateCO.java 120.32.12020000.28 2020/03/09 07:57:18 builder ship $";
  /**
   * Initializing this static field calls recordClassVersion once, when the class loads, recording
   * RCS_ID under this package name.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion (RCS_ID,
                                    "oracle.apps.fnd.framework.customjrad.webui");

  private static final String criteriaBeanName = "CriteriaBean";
  private static final String UNIQUE_NAME_TEST = "UniqueNameTest";
  private static final String _portletVO       = 
    "OAPortletCustomizationsVO";
  private static final String _portletTitleAttr      = 
    "Title";
  private static final String _portletCachingKeyAttr      = 
    "CachingKey";  
  private static final String ADV_SEARCH_BEAN_METADATA = "CCASMD";
  private static final String _productBrandingImage = "CorporateBrandingImage";
  private static final String _corporateBrandingImage = "ProductBrandingImage";

  
}
