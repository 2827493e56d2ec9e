/*
 * Gathers the shared constants for personalization: keys for page-context entries, request and
 * page parameter names with their expected values, customization level numbers, sort and query
 * words, criterion type codes, standard region parameter names, region codes for the customization
 * pages, and two attribute keys. Classes such as CustomRegionInfo implement the interface to use
 * these names without qualification. It declares no methods, so it serves only as a shared
 * namespace. Because it extends OAWebBeanConstants, anything that implements it also gets those
 * constants.
 */
package oracle.apps.fnd.framework.custom;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.cabo.ui.AttributeKey;

/**
 * Every field in an interface is implicitly public, static and final, so none of these values can
 * be reassigned.
 */
public interface CustomizationConstants extends OAWebBeanConstants
{
  public final static String RCS_ID = 
    "$Header: CustomizationConstants.java 120.3 2006/08/26 23:39:48 relbuild noship $";
  /**
   * This field is not a compile-time constant, so reading it initializes the interface and runs
   * the record call. Reading the literal String and int constants below is inlined by the compiler
   * and does not trigger that call.
   */
  public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.custom.common");
  
  // Interesting pageContext keys for Customization
  public static final String CUSTOMIZATION_INFO_KEY = "customizationInfoKey";
  public static final String REGION_INFO_KEY = "regionInfoKey";
  public static final String REGION_ITEM_INFO_KEY = "regionItemInfoKey";
  
  // Interesting request parameter names 
  public static final String CUST_REGION_CODE_PARAM = "custRegionCode";
  public static final String CUST_REGION_APPL_ID_PARAM = "custRegionApplId";
  public static final String CUST_CODE_PARAM = "custCode";
  public static final String CUST_APPL_ID_PARAM = "custApplId";
  public static final String CUST_NAME_PARAM = "custName";
  public static final String CUST_ACTION_PARAM = "custAction";
  
  //Interesting page parameter values
  public static final String CUST_ACTION_CREATE = "create";
  public static final String CUST_ACTION_UPDATE = "update";
  public static final String CUST_ACTION_DUPLICATE = "duplicate";
  public static final String CUST_ACTION_DELETE = "delete";
  public static final String ADVANCED_SETTINGS_PARAM = "frmAdvStngs";
  public static final String ADD_CRITERIA_PARAM = "frmAddCrit";
  public static final String ADD_CRITERIA_CO_PARAM = "addCriteriaCOParam";
  /**
   * Both "yes" markers share the value "Y", so a parameter equal to one of them also equals the
   * other.
   */
  public static final String ADD_CRITERIA_YES = "Y";
  public static final String CREATE_FROM_SAVE_SEARCH = "createFromSaveSearchParam";
  public static final String CREATE_FROM_SAVE_SEARCH_YES = "Y";
  
  public static final String CUST_LEVEL_ID_PARAM = "levelId";
  public static final String CUST_LEVEL_VALUE_PARAM = "levelValue";
  
  //Filter Levels
  public static final int FUNCTION_LEVEL = 5;
  public static final int VERTICALIZATION_LEVEL = 10;
  public static final int LOCALIZATION_LEVEL = 20;
  public static final int SITE_LEVEL = 30;
  public static final int ORG_LEVEL = 40;
  public static final int RESPONSIBILITY_LEVEL = 50;
  public static final int USER_LEVEL = 60;
  public static final int PORTLET_LEVEL = 70;
  public static final int SEEDED_USER_LEVEL = 80;
  
  /**
   * Because it is defined as USER_LEVEL, this is 60, and it stays a compile-time constant.
   */
  public static final int DEFAULT_LEVEL = USER_LEVEL;
  
  //Standard sort order values
  public static final String CUST_SORT_ASCENDING = "ASC";
  public static final String CUST_SORT_DESCENDING = "DESC";
  public static final String CUST_SORT_NONE = "no";
  
  //Standard searchable criteria values
  public static final String QUERY_ALL = "AND";
  public static final String QUERY_ANY = "OR";
  public static final int DEFAULT_QUERY_COND_COUNT = 4;
  
  //Criterion types
  public static final int TYPE_UNKNOWN = 0;
  public static final int TYPE_VARCHAR2 = 1;
  public static final int TYPE_NUMBER = 2;
  public static final int TYPE_DATE = 3;
  
  //Standard parameters
  public static final String P_NUM_ROWS_DISPLAY = "NUM_ROWS_DISPLAY";
  public static final String P_REGION_OBJECT_TYPE = "REGION_OBJECT_TYPE";
  public static final String P_IMAGE_FILE_NAME = "IMAGE_FILE_NAME";
  public static final String P_DISPLAY_SEQUENCE = "DISPLAY_SEQUENCE";
  public static final String P_NODE_DISPLAY_FLAG = "NODE_DISPLAY_FLAG";
  public static final String P_ATTRIBUTE_LABEL_LONG = "ATTRIBUTE_LABEL_LONG";
  public static final String P_ATTRIBUTE_LABEL_LENGTH = "ATTRIBUTE_LABEL_LENGTH";
  public static final String P_ORDER_SEQUENCE = "ORDER_SEQUENCE";
  public static final String P_INITIAL_SORT_SEQUENCE = "INITIAL_SORT_SEQUENCE";
  public static final String P_ORDER_DIRECTION = "ORDER_DIRECTION";
  public static final String P_TABULAR_FUNCTION_CODE = "TABULAR_FUNCTION_CODE";
  public static final String P_USER_CUSTOMIZABLE = "USER_CUSTOMIZABLE";  
  public static final String P_CSS_CLASS_NAME = "CSS_CLASS_NAME";
  public static final String P_CSS_LABEL_CLASS_NAME = "CSS_LABEL_CLASS_NAME";
  public static final String P_DEFAULT_VALUE_VARCHAR2 = "DEFAULT_VALUE_VARCHAR2";
  public static final String P_DEFAULT_VALUE_NUMBER = "DEFAULT_VALUE_NUMBER";
  public static final String P_DEFAULT_VALUE_DATE = "DEFAULT_VALUE_DATE";
  public static final String P_TIP_TYPE = "TIP_TYPE";
  public static final String P_TIP_MESSAGE_NAME = "TIP_MESSAGE_NAME";
  public static final String P_TIP_MESSAGE_APPL_SHORT_NAME = "TIP_MESSAGE_APPL_SHORT_NAME";
  public static final String P_TIP_MESSAGE_APPLICATION_ID = "TIP_MESSAGE_APPLICATION_ID";
  public static final String P_REQUIRED_FLAG = "REQUIRED_FLAG";
  public static final String P_FLEX_SEGMENT_LIST  = "FLEX_SEGMENT_LIST";
  public static final String P_UPDATE_FLAG = "UPDATE_FLAG";
  public static final String P_URL = "URL";  
  public static final String P_CORPORATE_BRANDING_IMAGE = "CORPORATE_BRANDING_IMAGE";  
  public static final String P_USER_CUSTOMIZATION_CRITERIA = "USER_CUSTOMIZATION_CRITERIA";
  
  //Internal constants naming conventions
  public static final int EST_REGION_ITEM_COUNT = 10;
  
  //Customization Regions
  public static final String CUST_LIST_REGION = "FNDCUSTOMTABLEVIEWSPAGE";
  public static final String CUST_UPDATE_REGION = "FNDCUSTOMVIEWUPDATEPAGE";
  public static final String CUST_DELETE_REGION = "FNDCUSTOMVIEWSDELETEPAGE";
  public static final String CUST_ADMIN_REGION = "FNDCUSTOMSYSLEVELPAGE";
  
  // Intersting pageContext keys for saving the search parameters
  public static final String SAVE_SEARCH_CRITERIA = "_saveSearchCriteria";
  public static final String RETURN_TO_QUERY_BEAN = "returnToQueryBean";
  // page parameter which shows the back URL.
  public static final String BACK_URL_PARAM = "_backurl";

  //Function capture query parameters
  public static final String _rootRegionCode = "rootRegionCode";
  public static final String _rootRegionApplId = "rootRegionApplId";
  
  //JSR 168 related page parameter constants
  public static final String PORTLET_MODE_SHOW = "1";
  public static final String PORTLET_RENDER_MODE = "portRenMode";  
  public static final String PORTLET_JSR168 = "jsr168";
  public static final String PORTLET_MODE_EDIT = "2";
  public static final String PORTLET_FORM_SUBMIT_PARAMS_KEY = "portFrmSubParamKey";


  //Parameter to decide whether its inquiry first time or not
  public static final String ISINQUIRYFIRSTTIME = "isInqFT";
  
  //Public constants for customization integration
  public static final String FUNCTION_LEVEL_DEV_PARAM = "isDevFnLev";

  /**
   * EXT_ACTION_PARAM is the parameter name, and the four EXT_ACTION_* values after it are its
   * possible values, each a distinct string.
   */
  public static final String EXT_ACTION_PARAM = "extActionParam";
  public static final String EXT_ACTION_ADD = "extActionAdd";
  public static final String EXT_ACTION_EDIT = "extActionEdit";
  public static final String EXT_ACTION_DELETE = "extActionDelete";
  public static final String EXT_ACTION_DELETE_CONFIRMED = "extActionDeleteConfirmed";
  
  //Region associated with the Extension Items
  public static final String AK_EXTENDED_ITEM_PAGE = "AK_EXTENDED_ITEM_PAGE";  
  
  public static final String ADVANCED_SETTINGS_PAGE_URL = "AdvancedSettingsPageUrl";
  
  // recorded region code and application id
  public static final String QUERY_REGION_CODE = "queryRegionCode";
  public static final String QUERY_REGION_APPL_ID = "queryRegionApplId";
  
  // JRAD customization related page OIDs
  public static final String CUST_JRAD_UPDATE_REGION  = "CustomJRADViewUpdatePage";
  public static final String CUST_JRAD_LIST_REGION  = "CustomJRADTableViewsPage";
  public static final String CUST_JRAD_DELETE_REGION  = "CustomJRADViewsDeletePage";
  public static final String CUST_JRAD_ADMIN_REGION = "CustomRADSysLevelPage";
  public static final String JRAD_EXTENDED_ITEM_PAGE = "CustomJRADExtendedItemPage";
  
  //implementation related constants
  public static final String CUST_VIEW_ID = "CUSTVIEWID";
  public static final String CUST_MELEMENT_DOC_NAME = "CUSTDOCNAME";
  public static final String CUST_MELEMENT_REF_ID_ATTR = "CUSTREFIDATTR";
  
  public static final String CUST_LEVEL_INDICATOR = "CustLevelIndicator";
  public static final String CUST_LEVEL_INDICATOR_NAME = "CustLevelIndicatorName";
  
  /**
   * Like _rootRegionCode, these keep a leading underscore and lower camel case.
   */
  public static final String _rootRegionDocName = "rootDocName";
  public static final String _rootRegionIdAttr = "rootIdAttr";

  //This is to indicate if the developer mode table view is in edit mode
  public static final String DEVELOPER_MODE_VIEW = "DeveloperModeView";
  public static final String SEEDED_CUSTOMIZED_VIEW = "SeededCustomizedView";
  public static final String ADMIN_SEEDED_USER_PARAM = "adminSeededUserParam";
  public static final String INQ_ORIG_ITEM_NAME = "InquiryOrigItemName";

  /**
   * AttributeKey objects are not compile-time constants. They are created when the interface is
   * initialized, under the names "FndStandardFooter" and "contentFooter".
   */
  public static final AttributeKey FND_STANDARD_FOOTER = AttributeKey
                                                       .getAttributeKey("FndStandardFooter");
  public static final AttributeKey CONTENT_FOOTER =
    AttributeKey.getAttributeKey("contentFooter");
  
  // This constant is used when user clicks the Personalize button 
  // present on any page in OA Framework Pages
  public static final String IS_FROM_GLOBAL_BUTTON = "isFromGlobalButton";
  // This is to indicate whether base region id attribute is null or not
  public static final String BASE_REGION_ID_ATTR_NULL = "_BASE_REGION_ID_ATTR_NULL";
  public static final String PERS_VIEW_TYPE_FLAG_PARAM = "persViewTypeFlag";
  /**
   * A fixed upper bound of 80 for view names; changing it means recompiling every class that reads
   * it.
   */
  public static final int MAX_VIEW_NAME_LENGTH = 80;
  public static final String CUST_APPLY_AND_VIEW_RESULTS_ID = "custApplyandViewResults";
  public static final String CURRENT_VIEW_FOR_VIEWS_LIST = "currentViewIdforViewsList";
}
