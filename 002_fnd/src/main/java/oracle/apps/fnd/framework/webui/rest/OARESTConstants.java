/*
 * Holds the shared constants of the REST handlers: XML tag and attribute names, function and model
 * parameter keys, data type tags, and lookup module names. Handlers compare incoming text against
 * these values, so changing one changes what request XML or function definitions must contain.
 * OAQueryRESTHandler reads its rootAM, searchAM and voName function parameters by these keys. It
 * also turns the partial and full last page mode strings into the integer modes defined here.
 */
package oracle.apps.fnd.framework.webui.rest;

import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.ui.AttributeKey;

/**
 *  This class encapsulates the various static constants used by the OA Framework
 *  REST handlers.
 */
public interface OARESTConstants
{
  public static final String RCS_ID=
    "$Header: OARESTConstants.java 120.8.12020000.10 2017/01/31 08:43:44 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,  "oracle.apps.fnd.framework.webui.rest");
    
 // Used to define the functionality parameters
 public static final String FUNCTION_ID = "function_id";
 /**
  * Holds the same string as REST_PARAM_TYPE.
  */
 public static final String REST_FUNCTIONALITY_TYPE = "type";

 // Tags
 public static final String REST_RESPONSE_TAG          = "response";
 public static final String REST_ERROR_TAG             = "error";
 public static final String REST_STACK_TAG             = "stack";

 /**
  * An attribute name, unlike the tag names above.
  */
 public static final String REST_STATUS_ATTRIBUTE       = "status";

 // used to define a parameter name
 public static final String REST_PARAM_NAME             = "name";

 // used to define a parameter type
 public static final String REST_PARAM_TYPE             = "type";

 // used to wrap parameters
 public static final String REST_PARAMS_TAG             = "params";

 // used to identify a parameter
 public static final String REST_PARAM_TAG           = "param";

 // used to wrap i18n information
 public static final String REST_I18N_TAG              = "i18n";

 // used to wrap messages inside the i18n tag
 public static final String REST_MESSAGES_TAG             = "msgs";

 // model parameter keys
 public static final String REST_MODEL_AM_NAME_PARAM    = "amName";
 public static final String REST_MODEL_AM_METHOD_PARAM    = "methodName";
 public static final String REST_MODEL_CHILD_AM_NAME_PARAM    = "childAMName";
 public static final String MDS_CONTEXT = "MDS_CONTEXT";
 
 //The tags to identify the date and Datetime field 
 public static final String DATE_DATATYPE = "DATE";
 public static final String DATETIME_DATATYPE = "DATETIME";
 public static final String NUMBER_DATATYPE = "NUMBER";
 
 //Key for the MAC items.
 public static final String REST_MAC_ITEMS = "REST_MAC_ITEMS";
  /* REST_FORMATTING_INFO indicates if the MAC should be formatted with extra information. */
 public static final String REST_FORMATTING_INFO = "REST_FORMATTING_INFO";
 
 // used to compose read only versions of data items
 public static final String MAC_SUFFIX = "__MAC__";
 
 // all output should be encoded with this character encoding
 public static final String REST_CHAR_ENCODING = "UTF-8";

 // This is the root application module used by the OAQueryRESTHandler 
 public static final String REST_ROOT_AM_NAME_PARAM = "rootAM";
 // This is the name of the search AM to be used to perform the
 // VO query, used by the OAQueryRESTHandler  
 public static final String REST_QUERY_AM_METHOD_PARAM = "searchAM";
 // This is the name of the view object to be used for perform the
 // VO query, used by the OAQueryRESTHandler  
 public static final String REST_QUERY_VO_NAME_PARAM = "voName";
 
 //Flag used to indicate that a checkout is being performed
 public static final String REST_CHECKOUT_FLAG = "REST_CHECKOUT";
 
 /**
  * The lookup module is named by its full class path, while the view object is named by its
  * instance name inside that module.
  */
 public static final String REST_LOOKUP_AM = "oracle.apps.fnd.framework.service.lookups.server.LookUpAM";
 public static final String REST_LOOKUP_VO = "LookUpVO1";
 public static final String REST_LOOKUP_METHOD = "getLookUpCodes";
 public static final int REST_LOOKUP_MAX_SIZE = 200;
   
 public static final String PAGEBEAN_WEBBEAN =    "pageBeanMarlinBean";
 public static final String BASE_PAGEBEAN_WEBBEAN ="basePageBean";
 public static final String AK_REGION_CODE  ="akRegionCode";
 /**
  * Built from AK_REGION_CODE, so the attribute key and the string constant always carry the same
  * name.
  */
 public static final AttributeKey REGION_CODE = AttributeKey.getAttributeKey(AK_REGION_CODE);
 /**
  * Unlike REGION_CODE, this key is built from its own literal, which is not the same string as
  * AK_REGION_APPLICATION_ID below.
  */
 public static final AttributeKey REGION_APPLICATION_ID = 
     AttributeKey.getAttributeKey("regionApplicationId");
 public static final String AK_REGION_APPLICATION_ID = "akRegionApplicationId";
 public static final String LOVPAGEBEAN_WEBBEAN = "lovPageBeanMarlinBean";

 public static final String KFF_REGION = "/oracle/apps/fnd/framework/webui/OAKFFLOVRG";
 public static final String NORMAL_MAC_ELEMENT = "N";
 public static final String TABLE_MAC_ELEMENT = "T";
 
 public static final String CUSTOM_VIEW_NAME_SULFIX = "_UserView";
 
 /**
  * OAQueryRESTHandler compares its lastPageMode request parameter with these two strings, ignoring
  * case.
  */
 public static final String LAST_PAGE_ITER_PARTIAL = "partial";
 public static final String LAST_PAGE_ITER_FULL = "full";
 
 /**
  * The integer modes that handler passes to getRowData: partial becomes 0 and full becomes 1,
  * while any other text passes null.
  */
 public final static int ITER_MODE_LAST_PAGE_PARTIAL = 0;
 public final static int ITER_MODE_LAST_PAGE_FULL = 1;
 
 public static final String RETAIN_AM = "retainAM";
  
}
