/*
 * Holds the fixed values shared by the about page code: region and format names, HTML fragments
 * for building rendered text, page URLs, a PL/SQL source query, boxed column indexes and keys for
 * values kept in the session. Classes pick them up by implementing the interface, as OAAboutVOPGCO
 * does, and then use the names without a prefix. Interface fields are implicitly public, static
 * and final, so none can change after initialization.
 */
package oracle.apps.fnd.framework.about.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.bali.share.util.IntegerUtils;

/**
 * Contains constants that are used in the about page
 */
public interface OAAboutConstants
{
  public static final String RCS_ID="$Header: OAAboutConstants.java 120.8 2010/06/18 11:45:14 devuser1 ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.about.webui");

  //FrameWork RN's with substitute
  public static final String  _PAGEDEFRN  = "PageDefRN";
  /**
   * Region item names; a value can differ from its constant's name, as with _PATCHRN, whose value
   * is AdAppliedPatchesRN.
   */
  public static final String  _FLEXFIELDRN  = "FlexfieldRN";
  public static final String  _TRANSLATABLERN  = "TranslatableRN";
  public static final String  _PERZRN  = "PerzRN";
  public static final String  _BC4JSUBSTITUTERN  = "BC4JSubstituteRN";
  public static final String  _SECURITYRN  = "SecurityRN";
  public static final String  _RESPMENURN  = "RespMenuRN";
  public static final String  _TECHSTACKRN  = "TechStackRN";
  public static final String  _SYSPROPERTYRN  = "SysPropertyRN";
  public static final String  _PROFILERN  = "ProfileRN";
  public static final String  _PATCHRN  = "AdAppliedPatchesRN";

  public static final String  _PROFILENAMES       = "profileNames";
  public static final String  _JAVAFILENAME       = "JavaFileName";
  public static final String  _XMLFILENAME        = "XmlFileName";
  public static final String  _PLSQLPACKAGENAME   = "PLSQLPackageName";

  //formats
  public static final String  _PAGEFMT  = "pageFMT";
  public static final String  _ENVFMT  = "envFMT";
  public static final String  _PARAMFMT  = "paramFMT";
  public static final String  _PAGECONTEXTSESSIONFMT  = "pageContextSessionFMT";
  public static final String  _SESSIONFMT  = "sessionFMT";
  public static final String  _STEPFMT  = "stepFMT";
  public static final String  _TECHSTACKFMT  = "techStackFMT";
  public static final String  _LOGFMT  = "logFMT";
  public static final String  _PERZFMT  = "perzFMT";
  public static final String  _FLEXFIELDFMT  = "flexfieldFMT";
  public static final String  _PROFILEFMT  = "profileFMT";
  public static final String  _FILEFMT  = "fileFMT";
  public static final String  _ERRORSTACKFMT  = "errorStackFMT";
  public static final String  _PATCHFMT  = "patchFMT";

  public static final String  _PAGENAME  = "pageName";
  public static final String  _APPNAME  = "appName";
  public static final String  _RESPNAME  = "respName";

  public static final String  _NOPERZ         = "NoPerz";
  public static final String  _NOFLEXFIELD    = "NoFlexfield";
  public static final String  _PROFILE        = "Profile";
  public static final String  _FUNCTION       = "function";
  public static final String  _CONTROLLER     = "Controller";

  public static final String  _FLEXFIELD_TABLE  = "FlexfieldTableDetailDisclosure";

  public static final String  _Y = "Y";
  public static final String  _N = "N";

  public static final String  _SPACE = " ";
  public static final String  _NO_VALUE = "";
  public static final String  _PAGE = " Page: ";

  public static final String  LINK  = "Link";

  /**
   * HTML pieces joined to make labelled text: _HEAD + label + _BODY_S + text + _BODY_E gives
   * <br><span class=x3w>label:</span><small>text</small>, with the colon supplied by _BODY_S.
   */
  public static final String  _HEAD = "<br><span class=x3w>";
  public static final String  _BODY_S  = ":</span><small>";
  public static final String  _BODY_E  = "</small>";
  /**
   * _BR starts a new line with a dash, and _DATA_S and _DATA_E wrap a value in bold inside
   * parentheses, e.g. " (<b>42</b>) ".
   */
  public static final String  _BR  = "<br>- ";
  public static final String  _DATA_S  = " (<b>";
  public static final String  _DATA_E  = "</b>) ";
  public static final String  _BOLD_S  = "<b>";
  public static final String  _BOLD_E  = "</b>";
  public static final String  _LIST_ITEM_S  = "<li>";
  public static final String  _LIST_ITEM_E  = "</li>";

  /**
   * _MENU_START + name + _MENU_END yields <i>{name}</i>.
   */
  public static final String _SEP = "/";
  public static final String _SEP2 = " - ";
  public static final String _MENU_START = "<i>{";
  public static final String _MENU_END   = "}</i>";

  /**
   * _FUNC_START + a + _FUNC_SEP + b + _FUNC_MID gives "[a : b] (", leaving the parenthesis open
   * for whatever text follows.
   */
  public static final String  _FUNC_START =  "[";
  public static final String  _FUNC_SEP =  " : ";
  public static final String  _FUNC_MID =  "] (";

  /**
   * Each is a compile-time constant equal to _DATA_S + word + _DATA_E.
   */
  public static final String  _ENABLED = " (<b>" + "ENABLED" +  "</b>) ";
  public static final String  _DISABLED = " (<b>" + "DISABLED" + "</b>) ";

  /**
   * The name is bound by position through :1, and LINE < 3 limits the result to the first two
   * lines that the Oracle USER_SOURCE view holds for that name in the current schema.
   */
  public static final String _QUERY_PLSQL_PACKAGE_VERSION = "select TEXT from USER_SOURCE where LINE < 3 and NAME=:1";

  /**
   * Column indexes 0 to 4 as Integer objects, created once at initialization for code that needs
   * an object rather than an int.
   */
  public static final Integer _COL0 = IntegerUtils.getInteger(0);
  public static final Integer _COL1 = IntegerUtils.getInteger(1);
  public static final Integer _COL2 = IntegerUtils.getInteger(2);
  public static final Integer _COL3 = IntegerUtils.getInteger(3);
  public static final Integer _COL4 = IntegerUtils.getInteger(4);

  //used to identify whether a table is a details table or not
  public static final String _COLTABDET = "TableDetail";

  public static final String _PAGELAYOUTSTL = "pageLayout"; 
  //used to detect a click on the link from the about page
  public static final String ABOUT_PAGE_EVENT = "about";
  public static final String ABOUT_PAGE_FUNCTION = "OA_GLOBAL_FUNCTION";
  
  /**
   * Full OA.jsp addresses of the about page and of the view object details page, each asking for a
   * breadcrumb and for the application module to be retained; OAAboutVOPGCO appends
   * &OARF=printable and &ViewObjectName=name to the second for its printable link.
   */
  public static final String ABOUT_PAGE_URL = "OA.jsp?page=/oracle/apps/fnd/framework/about/webui/OAAboutPG&OAMC=G&addBreadCrumb=Y&retainAM=Y";
  public static final String ABOUT_VO_DETAILS_PG = "OA.jsp?page=/oracle/apps/fnd/framework/about/webui/OAAboutVOPG&OAMC=G&addBreadCrumb=Y&retainAM=Y";

  public static final String _ABOUT_PAGE_URL = "framework/about/webui/OAAbout";
  public static final String _ABOUT_PAGE_AM_NAME = "OAApplicationModule";
  //the page url is replaced by the region code for the about page
  public static final String ABOUT_PAGE_REGION_CODE = "/oracle/apps/fnd/framework/about/webui/OAAboutPG";
  public static final String _OASEVEREEXCEPTION  = "OASevereException";

  public static final String SDKEY_MENU_CONTEXT = "OA_CURRENT_MENU_CONTEXT";

  //String key stored by the about pg and controller
  public static final String _ABOUT_KEY_S = "_about_page_";
  
  //session dictionary keys
  public static final String SDKEY_DATA_COLLECTED  = _ABOUT_KEY_S + "dataCollected";
  /**
   * Each session key is the _about_page_ prefix plus a suffix, folded into one compile-time
   * constant, e.g. SDKEY_PREVIOUS_PAGE_URL is _about_page_PREVIOUS_PAGE_URL; the shared prefix
   * keeps these keys apart from other session entries.
   */
  public static final String SDKEY_PREVIOUS_PAGE_URL = _ABOUT_KEY_S + "PREVIOUS_PAGE_URL";
  public static final String SDKEY_FUNCTION = _ABOUT_KEY_S + "origPagefunction";
  public static final String SKEY_PAGE_FULL_PATH = _ABOUT_KEY_S + "pageFullPath";
  public static final String SKEY_PAGE_TITLE   = _ABOUT_KEY_S + "pageTitle";
  public static final String SKEY_PAGE_DEF_TREE_DATA   = _ABOUT_KEY_S + "pageDefTreeData";
  public static final String SKEY_TRANSLATE_ROWS      = _ABOUT_KEY_S + "translateRows";
  public static final String SKEY_FLEXFIELD_ROWS      = _ABOUT_KEY_S + "flexFieldRows";
  public static final String SKEY_SECURITY_ROWS     = _ABOUT_KEY_S + "securityRows";

  //vo details
  //present application information
  //need to cache app modules, controllers, list of view objects, and viewobject details
  public static final String SKEY_AM_H  = _ABOUT_KEY_S + "applicationModuleHashtable";
  public static final String SKEY_CONTROLLER_H  = _ABOUT_KEY_S + "contollerHashtable";
  /**
   * OAAboutVOPGCO reads SKEY_VO_PICKLIST as a MessageChoiceBean and SKEY_VO_DETAILS_H as a
   * Hashtable from view object names to HashMaps with query, entityObjectsRows and attributeRows
   * entries.
   */
  public static final String SKEY_VO_PICKLIST  = _ABOUT_KEY_S + "voPickList";
  public static final String SKEY_VO_DETAILS_H  = _ABOUT_KEY_S + "voDetailsHashtable";
  public static final String SKEY_VO_ROWS  = _ABOUT_KEY_S + "voRows";

}
