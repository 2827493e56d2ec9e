package oracle.apps.fnd.framework.custom.webui;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;

import java.io.IOException;
import java.io.Serializable;
import java.sql.CallableStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.custom.CustomCriterion;
import oracle.apps.fnd.framework.custom.CustomRegionInfo;
import oracle.apps.fnd.framework.custom.CustomRegionItemInfo;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.custom.CustomizationInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAAdvancedSearchHelper;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OACustomizationCOHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanFormElement;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanPickList;
import oracle.apps.fnd.framework.webui.beans.layout.OAAdvancedSearchBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAContentFooterBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageRadioGroupBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OANavigationBarBean;
import oracle.apps.fnd.framework.webui.beans.nav.OASideNavBean;
import oracle.apps.fnd.framework.webui.beans.nav.OATrainBean;
import oracle.apps.fnd.framework.webui.beans.nav.OATreeBean;
import oracle.apps.fnd.security.HTMLUtil;
import oracle.bali.share.collection.ArrayMap;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.tree.SimpleTreeData;
import oracle.jbo.Row;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeListImpl;

/**
 * Controller for the page that creates, updates and duplicates table views.
 */
public class CustomTableViewsUpdateCO extends OAControllerImpl implements CustomizationConstants
{
  public final static String  RCS_ID = "$Header: CustomTableViewsUpdateCO.java 120.2.12020000.2 2014/07/30 09:44:11 devuser ship $";
  public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "oracle.apps.fnd.framework.custom.webui");

  /**
   * Creates a new CustomTableViewsUpdateCO object.
   */
  public CustomTableViewsUpdateCO()
  {
    super();
  }

  static HashMap regionRegistry = null;
  static HashMap regionItemRegistry = null;
  private static final String criteriaBeanName = "CriteriaBean";

  private static final String UNIQUE_NAME_TEST = "UniqueNameTest";
  private static final String _portletVO = "OAPortletCustomizationsVO";
  private static final String _portletTitleAttr = "Title";
  private static final String _portletCachingKeyAttr = "CachingKey";

  private static final String CUST_LEVEL_INDICATOR = "LevelIndicator";
  private static final String CUST_LEVEL_INDICATOR_NAME = "LevelIndicatorName";
  
  /**
   * Procedure to handle processRequest for CustomTableViewsUpdateCO
   * @param pageContext OAPageContext
   * @param webBean OAWebBean
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    OACustomizationCOHelper.disableCustomizationGlobalButton(pageContext);

    OAApplicationModule am = (OAApplicationModule)pageContext.getApplicationModule(webBean);

    if (regionRegistry == null)
    {
      // fetch up all the region properties for use below
      OAViewObject vo = (OAViewObject)am.createViewObject(null, "oracle.apps.ak.custom.server.AkRegionCustomRegistryVO");
      vo.executeQuery();

      HashMap newRegionRegistry = new HashMap();
      Row row;

      while (vo.hasNext())
      {
        row = vo.next();
        newRegionRegistry.put(row.getAttribute("PropertyName"), row.getAttribute("Translatable"));
      }

      regionRegistry = newRegionRegistry;
    }

    if (regionItemRegistry == null)
    {
      // fetch up all the region item properties for use below
      OAViewObject vo = (OAViewObject)am.createViewObject(null, "oracle.apps.ak.custom.server.AkRegionItemCustomRegistryVO");
      vo.executeQuery();

      HashMap newRegionItemRegistry = new HashMap();
      Row row;

      while (vo.hasNext())
      {
        row = vo.next();
        newRegionItemRegistry.put(row.getAttribute("PropertyName"), row.getAttribute("Translatable"));
      }

      regionItemRegistry = newRegionItemRegistry;
    }

    // get parameters
    String regionCode = pageContext.getParameter("custRegionCode");
    String regionApplIdString = pageContext.getParameter("custRegionApplId");

    String custCode = pageContext.getParameter("custCode");
    String custAppIdString = pageContext.getParameter("custApplId");
    String custName = pageContext.getParameter("custName");

    String levelIdString = pageContext.getParameter("levelId");
    int levelId = (levelIdString == null) ? 60 : Integer.parseInt(levelIdString); 

    String cust_LevelInd = pageContext.getParameter(CUST_LEVEL_INDICATOR);
    String cust_LevelName = pageContext.getParameter(CUST_LEVEL_INDICATOR_NAME);
    
    boolean adminFlag = (levelId < 60);    
    boolean userFlag = ((levelId == 60) || (levelId == 80));
    boolean portletFlag = (levelId == 70);
  
    if (userFlag)
      pageContext.putSessionValue(UNIQUE_NAME_TEST, "true"); // test for unique name
    else
      pageContext.putSessionValue(UNIQUE_NAME_TEST, "false");

    String[] custTableViewRegionList;

    if (portletFlag)
    {
       custTableViewRegionList = OACustomizationCOHelper.findTableRegionIn(pageContext, regionCode, regionApplIdString);
       if (custTableViewRegionList != null)
        {
          regionCode = custTableViewRegionList[0];
          regionApplIdString = custTableViewRegionList[1];
        }    
    } 
 
    OACustomizationCOHelper.nameForRegion(pageContext, regionCode, regionApplIdString); 

    String custAction = pageContext.getParameter("custAction");

    // see if we are handling a REQUEST; it's a REQUEST if the customization action is not set
    if (custAction == null)
    {
      // see if we are creating or updating
      CustomizationInfo custInfo = CustomizationInfo.getCustomizationInfo(pageContext, webBean, regionCode, regionApplIdString, levelIdString, pageContext.getParameter("levelValue"));

      if (custInfo != null)
      {
        custCode = custInfo.getCustomizationCode();
        custAppIdString = Integer.toString(custInfo.getCustomizationApplicationId());
        custName = custInfo.getCustomizationName();
        custAction = "update";
      }
      else
      {
        custAction = "create";
      }
    }

    pageContext.putTransactionValue("custAction", custAction);

    boolean custActionCreate = "create".equals(custAction);
    boolean custActionUpdate = "update".equals(custAction);
    boolean custActionDuplicate = "duplicate".equals(custAction);

    String style = OACustomizationCOHelper.styleForRegion(pageContext, regionCode, regionApplIdString);
    boolean tableStyle = "TABLE".equals(style);
    boolean hgridStyle = "HGRID".equals(style);

    // if we're coming back from the advanced settings page, we don't want to reinitialize the
    // transient data objects
    boolean advSettingsPage = ("Y".equals(pageContext.getParameter("frmAdvStngs")));

    // transaction value so the page knows if we are coming back from add criteria item
    boolean addCriteria = ("Y".equals(pageContext.getTransactionValue("frmAddCrit")));
    pageContext.removeTransactionValue("frmAddCrit");

    if (!advSettingsPage && !addCriteria)
    {
     // store current region customization info in transient object
     initCustomizationInfo(pageContext, webBean, regionCode, regionApplIdString, custCode, custAppIdString,
        custActionCreate, custActionUpdate, custActionDuplicate);

     // store current region customized properties in transient object
     initCustomRegionInfo(pageContext, webBean, regionCode, regionApplIdString, custCode, custAppIdString,
        custActionCreate, custActionUpdate, custActionDuplicate, regionRegistry);

     // store customized region item properties in transient object
     initCustomRegionItemInfo(pageContext, webBean, regionCode, regionApplIdString, custCode, custAppIdString,
        custActionCreate, custActionUpdate, custActionDuplicate, regionItemRegistry);

      if (tableStyle)
      {
        initCriteriaInfo(pageContext, webBean, regionCode, regionApplIdString, custCode, custAppIdString,
          custActionCreate, custActionUpdate, custActionDuplicate);
      }
    }

    // set the page title
    String pageTitle = null;
    if (custActionCreate)
    {
      pageTitle = pageContext.getMessage("FND", "FND_CREATE_VIEW", null);    	
    }
    else if (custActionDuplicate)
    {
      pageTitle = pageContext.getMessage("FND", "FND_DUPLICATE_VIEW", null);      
    }
    else if (custActionUpdate)
    {
      CustomizationInfo custInfo1 = (CustomizationInfo)pageContext.getTransactionTransientValue("customizationInfoKey");
      String viewName = custInfo1.getCustomizationName();

      pageTitle = pageContext.getMessage("FND", "FND_UPDATE_VIEW", new MessageToken[] {new MessageToken("VIEWNAME", viewName)});
    }

    OAHeaderBean title = (OAHeaderBean)webBean;
    title.setText(pageContext, pageTitle);

    // Initialize ColumnsVO from data in the region item transient object
    int numBeans = initColumnsVO(pageContext, webBean, adminFlag);
    // Initialize AdvancedSearchVO from the region items
    int numCriteria = initAdvancedSearchVO(pageContext, webBean, regionCode, Integer.parseInt(regionApplIdString), adminFlag);

    // see if user is actually inquiring, in which case it doesn't make sense to let them hit
    // certain Personalization elements 
    boolean inquiry = ("Y".equalsIgnoreCase(pageContext.getParameter("isInqFT")));

    OAStackLayoutBean stack = (OAStackLayoutBean)createWebBean(pageContext, "STACK_LAYOUT");
    webBean.addIndexedChild(stack);
    
    OAPageLayoutBean pageLayout = pageContext.getPageLayoutBean();
    
    if (adminFlag)
    {
      // tree
      if (!"N".equals(pageContext.getParameter("showTree")))
        addRegionNavigationTree(pageContext, regionCode, regionApplIdString);
        
      // click through for Level page and System Edit page
      OATrainBean train = (OATrainBean)pageLayout.getLocation();
      if (train != null)
      {
        train.prepareForRendering(pageContext);
        train.setSelectedIndex(2);
      }
    }
    else
    {
      pageLayout.setLocation(null);
    }

    // main body region
    // information text
    OAStaticStyledTextBean helpText = (OAStaticStyledTextBean)createWebBean(pageContext, webBean, "CustViewUpdateHelp");
    if (inquiry)
      helpText.setText(pageContext, pageContext.getMessage("FND", "FND_INQ_CUST_HELP", null));
    else
      helpText.setText(pageContext, pageContext.getMessage("FND", "FND_CUST_VIEW_UPDATE_HELP", null));
    stack.addIndexedChild(helpText);

    if (adminFlag)
    {
      OAStaticStyledTextBean staticText = (OAStaticStyledTextBean)createWebBean(pageContext, "LABEL");
      staticText.setStyleClass("OraInstructionText");
      staticText.setText(pageContext, pageContext.getMessage("FND", "FND_PER_AK_REPOS", null));
      stack.addIndexedChild(staticText);
    }
    
    if (adminFlag)
      pageLayout.setHelpTarget("FND_FNDCUSTOMVIEWUPDATEPAGE");
    else if (userFlag)
      pageLayout.setHelpTarget("FND_FNDCUSTOMUSER");

    // general properties
    if (!inquiry)
      stack.addIndexedChild(createWebBean(pageContext, webBean, "CustViewUpdateGenProp"));

    // column properties
    // always display to admins
    // display to users only if there is something to display
    if (((numBeans > 0) || !userFlag ||
         ((levelId == 80) && "Y".equals(pageContext.getParameter("adminSeededUserParam")))) && !inquiry)
    {
      stack.addIndexedChild(createWebBean(pageContext, webBean, "CustViewUpdateColProp"));
    }

    // criteria
    if (tableStyle && ((numCriteria > 0) || !userFlag) && !inquiry && (numCriteria > 0))
    {
      OAHeaderBean criteriaHeader = (OAHeaderBean)createWebBean(pageContext, webBean, "CustViewUpdateCriteria");

      // fetch customized header text
      DataObject customHeaderTexts = pageContext.getCustomizationHeaderTexts(regionCode, regionApplIdString);

      if (customHeaderTexts != null)
      {
        String headerText = (String)customHeaderTexts.selectValue(pageContext.getRenderingContext(), "_CRITERIA_HEADER_TEXT");

        if ((headerText != null) && !"".equals(headerText))
          criteriaHeader.setText(pageContext, headerText);
      }

      stack.addIndexedChild(criteriaHeader);

      OAAdvancedSearchBean criteria = OACustomizationCOHelper.createAdvancedSearchBean(pageContext, regionCode, regionApplIdString, null);
      criteria.setUINodeName(criteriaBeanName); // so we can do lookup below
      criteriaHeader.addIndexedChild(criteria);
    }

    // content footer
    OAContentFooterBean footer = (OAContentFooterBean)createWebBean(pageContext, "CONTENT_FOOTER_BEAN");
    pageLayout.setContentFooter(footer);

    OATableLayoutBean table = (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT");
    table.setWidth("100%");
    footer.addIndexedChild(table);

    OARowLayoutBean row = (OARowLayoutBean)createWebBean(pageContext, "ROW_LAYOUT");
    table.addRowLayout(row);

    OACellFormatBean cell = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
    cell.setHAlign("end");
    row.addIndexedChild(cell);

    table = (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT");
    cell.addIndexedChild(table);

    row = (OARowLayoutBean)createWebBean(pageContext, "ROW_LAYOUT");
    table.addRowLayout(row);

    // cancel
    OAButtonBean cancel = (OAButtonBean)createWebBean(pageContext, webBean, "CustViewUpdateCancel");

    // the destination always retains the application module state
    StringBuffer backurl = new StringBuffer(32);
    if (adminFlag)
    {
      backurl.append(pageContext.getParameter("_backurl") + "&OAKeepMenu=N");
    }
    else if (userFlag)
    {
      backurl.append(pageContext.getApplicationJSP());
      backurl.append("?akRegionCode=");
      backurl.append("FNDCUSTOMTABLEVIEWSPAGE");
      backurl.append("&akRegionApplicationId=0");
      backurl.append('&');
      backurl.append("custRegionCode");
      backurl.append('=');
      backurl.append(regionCode);
      backurl.append('&');
      backurl.append("custRegionApplId");
      backurl.append('=');
      backurl.append(regionApplIdString);
      backurl.append('&');
      backurl.append("levelId");
      backurl.append('=');
      backurl.append(levelIdString);
      backurl.append("&retainAM=Y");
    }
    else if (portletFlag)
    {
       // append it back as is
       backurl.append(pageContext.getParameter("_backurl"));  
    }       
    backurl.append("&retainAM=Y");
    cancel.setDestination(backurl.toString());

    cell = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
    cell.addIndexedChild(cancel);
    cell.addIndexedChild(createWebBean(pageContext, "BUTTON_SPACER"));
    row.addIndexedChild(cell);

    // revert (disable for inquiry)
    if (!inquiry)
    {
      cell = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
      row.addIndexedChild(cell);

      cell.addIndexedChild((OAButtonBean)createWebBean(pageContext, webBean, "CustViewUpdateRevert"));
      cell.addIndexedChild(createWebBean(pageContext, "BUTTON_SPACER"));
    }

    // navigation
    if (adminFlag)
    {
      cell = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
      row.addIndexedChild(cell);

      OANavigationBarBean nav = (OANavigationBarBean)createWebBean(pageContext, "NAVIGATION_BAR");
      nav.setFormSubmitted(true);
      nav.setName("SysEditNav");
      nav.setMinValue(1);
      nav.setMaxValue(3);
      nav.setValue(3);
      cell.addIndexedChild(nav);
    }

    // apply (disable for inquiry)
    if (!inquiry)
    {
      cell = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
      row.addIndexedChild(cell);

      cell.addIndexedChild(createWebBean(pageContext, "BUTTON_SPACER"));
      cell.addIndexedChild(createWebBean(pageContext, webBean, "CustViewUpdateApply"));
    }

    // delete, rendered for admin and portlet levels
    if (custActionUpdate && (adminFlag || portletFlag) && !inquiry) 
    {
      OAButtonBean delete = (OAButtonBean)createWebBean(pageContext, webBean, "CustViewUpdateDelete");

      StringBuffer url = new StringBuffer(delete.getDestination());

      url.append('&');
      url.append("custRegionCode");
      url.append('=');
      url.append(regionCode);
      url.append('&');
      url.append("custRegionApplId");
      url.append('=');
      url.append(regionApplIdString);
      url.append('&');
      url.append("custCode");
      url.append('=');
      url.append(OAUrl.encode(pageContext, custCode));
      url.append('&');
      url.append("custApplId");
      url.append('=');
      url.append(custAppIdString);
      url.append('&');
      url.append("custName");
      url.append('=');
      url.append(OAUrl.encode(pageContext, custName));
      url.append('&');
      url.append("levelId");
      url.append('=');
      url.append(levelIdString);
      url.append("&retainAM=Y");
      url.append('&');
      url.append("_backurl");
      url.append('=');
      url.append(OAUrl.encode(pageContext, pageContext.getParameter("_backurl")));
      url.append(OACustomizationCOHelper.getMenuContextParameter(pageContext));
      delete.setDestination(url.toString());
            
      cell = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");

      row.addIndexedChild(cell);
      cell.addIndexedChild(createWebBean(pageContext, "BUTTON_SPACER"));
      cell.addIndexedChild(delete);
    } 
    
    // these two params are needed by the portlet cancel call and redirect
    if (portletFlag)
    {
     String referencePath = pageContext.getParameter("_referencepath");
                               
     if (referencePath != null)
      {
         pageContext.putParameter("_referencepath", referencePath);
      }
     String instance_name = pageContext.getParameter("_instance_name");
     if (instance_name != null)
      {
         pageContext.putParameter("_instance_name", instance_name);
      }         
    } 

    // need to do this after the beans render their values
    OAWebBean bean = webBean.findChildRecursive(criteriaBeanName);

    if ((bean != null) && (bean instanceof OAAdvancedSearchBean))
    {
        processCriteriaRegion(pageContext, (OAAdvancedSearchBean)bean);
    }
  }

  /**
   * Initializes the customization info transient object and stores it on the transaction.
   * @param pageContext
   * @param webBean
   * @param regionCode
   * @param regionApplId
   * @param custCode
   * @param custApplId
   * @param custActionCreate
   * @param custActionUpdate
   * @param custActionDuplicate
   */
  private final void initCustomizationInfo(OAPageContext pageContext, OAWebBean webBean, String regionCode,
    String regionApplId, String custCode, String custApplId, boolean custActionCreate, boolean custActionUpdate,
    boolean custActionDuplicate)
  {
    OAApplicationModule am = (OAApplicationModule)pageContext.getApplicationModule(webBean);

    // initialize the customization info data object
    CustomizationInfo custInfo = new CustomizationInfo();
    int applId = Integer.parseInt(regionApplId);
    custInfo.setRegionCode(regionCode);
    custInfo.setRegionApplicationId(applId);

    if (custActionCreate)
    {
      String levelIdString = pageContext.getParameter("levelId");

      // NOTE: a levelId of 60 means the default
      int levelId = (levelIdString == null) ? 60 : Integer.parseInt(levelIdString);

      boolean adminFlag = (levelId < 60);
      boolean userFlag = ((levelId == 60) || (levelId == 80));
      boolean portletFlag = (levelId == 70); 

      String newCode = System.currentTimeMillis() + regionCode;

      // customization code is max 30 characters
      if (newCode.length() > 30)
        newCode = newCode.substring(0, 29);

      custInfo.setCustomizationCode(newCode);
      custInfo.setCustomizationApplicationId(applId);

      boolean developerMode = "Y".equals(pageContext.getParameter("isDevFnLev")) ||
        ((levelId == 80) && !"Y".equals(pageContext.getParameter("adminSeededUserParam")));

      custInfo.setDeveloperMode(developerMode);
      if (portletFlag)
      {
         // for portlet get the name from portlet personalization VO table
         OAViewObject vo = (OAViewObject) am.findViewObject(_portletVO);

         if (vo != null)
          {
           OARow row = (OARow) vo.getCurrentRow();
           if (row != null)
                custInfo.setCustomizationName((String)row.getAttribute(_portletTitleAttr));
           else
            {
             String refpath = pageContext.getParameter("levelValue");
              if (refpath != null)
               {
                 int userId = am.getOADBTransaction().getUserId();
                 am.invokeMethod("initQuery", new Serializable[]{refpath, Integer.toString(userId)}, new Class[]{String.class, String.class});
                 row = (OARow) vo.getCurrentRow();
                 if (row != null)
                   custInfo.setCustomizationName((String)row.getAttribute(_portletTitleAttr));
               } 
             }      
         }
      }
    }
    else // update or duplicate
    {
      // fetch query results from view objects
      loadCustomizationVOs(pageContext, webBean, custCode, custApplId, regionCode, regionApplId);

      // retrieve the view object for accessing row data
      OAViewObject vo = (OAViewObject)am.findViewObject("AkCustomizationsVO");
      OAViewObject tlvo = (OAViewObject)am.findViewObject("AkCustomizationsTlVO");
      Row row = vo.first();
      Row tlrow = tlvo.first();

      custInfo.setCustomizationApplicationId(Integer.parseInt(custApplId));
      custInfo.setCustomizationDescription((String)tlrow.getAttribute("Description"));
      custInfo.setDefaultCustomization("Y".equals((String)row.getAttribute("DefaultCustomizationFlag")));
      custInfo.setDeveloperMode("Y".equals(row.getAttribute("DeveloperMode")));
      
      String tlname = (String)tlrow.getAttribute("Name");

      if (custActionDuplicate)
      {
        String newCode = System.currentTimeMillis() + regionCode;

        // customization code is max 30 characters
        if (newCode.length() > 30)
          newCode = newCode.substring(0, 29);

        custInfo.setCustomizationCode(newCode);
        custInfo.setCustomizationName(pageContext.getMessage("FND", "FND_COPY_OF", new MessageToken[] {new MessageToken("VIEWNAME", tlname)}));
      }
      else
      {
        custInfo.setCustomizationCode(custCode);
        custInfo.setCustomizationName(tlname);
      }
    }

    pageContext.putTransactionTransientValue("customizationInfoKey", custInfo);
  }

  /**
   * Stores the customized region properties in the region info transient object.
   * @param pageContext
   * @param webBean
   * @param regionCode
   * @param regionApplId
   * @param custCode
   * @param custApplId
   * @param custActionCreate
   * @param custActionUpdate
   * @param custActionDuplicate
   * @param regionRegistry
   */
  private final void initCustomRegionInfo(OAPageContext pageContext, OAWebBean webBean, String regionCode,
    String regionApplId, String custCode, String custApplId, boolean custActionCreate, boolean custActionUpdate,
    boolean custActionDuplicate, HashMap regionRegistry)
  {
    OAApplicationModule am = (OAApplicationModule)pageContext.getApplicationModule(webBean);

    CustomRegionInfo regionInfo = OACustomizationCOHelper.getRegionInfo(pageContext, regionCode, regionApplId);

    // see if we are handling an UPDATE or DUPLICATE
    if (custActionUpdate || custActionDuplicate)
    {
      // fetch query results from view objects
      loadCustomRegionsVOs(pageContext, webBean, custCode, custApplId, regionCode, regionApplId);

      // retrieve the view object for accessing row data
      OAViewObject vo = (OAViewObject)am.findViewObject("AkCustomRegionsVO");
      OAViewObjectImpl tlvo = (OAViewObjectImpl)am.findViewObject("AkCustomRegionsTlVO");

      // current session language
      String language = pageContext.getApplicationModule(webBean).getOADBTransaction().getCurrentLanguage();

      Row row;

      while (vo.hasNext())
      {
        row = vo.next();

        // update the data object as needed to reflect the region property
        String propertyName = (String)row.getAttribute("PropertyName");
        String value = (String)row.getAttribute("PropertyVarchar2Value");
        oracle.jbo.domain.Number number = (oracle.jbo.domain.Number)row.getAttribute("PropertyNumberValue");

        // get the translated version of this attribute from the TL table and overwrite the value from the base table
        if (isTranslatable(regionRegistry, propertyName))
        {
          AttributeListImpl attribs = new AttributeListImpl();

          attribs.setAttribute("CustomizationCode", custCode);
          attribs.setAttribute("CustomizationApplicationId", custApplId);
          attribs.setAttribute("RegionCode", regionCode);
          attribs.setAttribute("RegionApplicationId", regionApplId);
          attribs.setAttribute("PropertyName", propertyName);
          attribs.setAttribute("Language", language);

          Row[] tlrows = tlvo.findByKey(tlvo.createKey(attribs), 1);

          // there really should only be one row or no rows
          if ((tlrows != null) && (tlrows.length > 0) && (tlrows[0] != null))
          {
            Row tlrow = tlrows[0];
            value = (String)tlrow.getAttribute("PropertyVarchar2Value");
          }
        }

        if ("NUM_ROWS_DISPLAY".equals(propertyName))
          regionInfo.setOriginalNumRowsDisplayed(number.intValue());
        else if ("REGION_OBJECT_TYPE".equals(propertyName))
          regionInfo.setOriginalRegionObjectType(value == null ? "" : value);
        else if ("IMAGE_FILE_NAME".equals(propertyName))
          regionInfo.setOriginalImageFileName(value == null ? "" : value);
        else if ("CORPORATE_BRANDING_IMAGE".equals(propertyName))
          regionInfo.setOriginalCorporateBrandingImage(value == null ? "" : value);

        // the criteria join is treated like a region property (same join for all criteria)
        regionInfo.setCriteriaJoinCondition((String)row.getAttribute("CriteriaJoinCondition"));
      }
    }

    pageContext.putTransactionTransientValue("regionInfoKey", regionInfo);
  }

  /**
   * Stores the customized region item properties in the region item info transient list.
   * @param pageContext
   * @param webBean
   * @param regionCode
   * @param regionApplId
   * @param custCode
   * @param custApplId
   * @param custActionCreate
   * @param custActionUpdate
   * @param custActionDuplicate
   * @param regionItemRegistry
   */
  private final void initCustomRegionItemInfo(OAPageContext pageContext, OAWebBean webBean, String regionCode,
    String regionApplId, String custCode, String custApplId, boolean custActionCreate, boolean custActionUpdate,
    boolean custActionDuplicate, HashMap regionItemRegistry)
  {
    OAApplicationModule am = (OAApplicationModule)pageContext.getApplicationModule(webBean);
    OADBTransaction tx = am.getOADBTransaction();

    // don't use an existing one if user is specifically customizing
    ArrayList list = null;

    boolean custTreeSelParam = ("Y".equals(pageContext.getParameter("isTreeSel")));
    boolean fromAdvSettingsPage = ("Y".equals(pageContext.getParameter("frmAdvStngs")));
    boolean fromAddCriteria = ("Y".equals(pageContext.getTransactionValue("frmAddCrit")));

    if (!custTreeSelParam && !fromAdvSettingsPage && !fromAddCriteria)
      list = (ArrayList)pageContext.getTransactionTransientValue("regionItemInfoKey");

    if (list == null)
      list = OACustomizationCOHelper.getRegionItemInfoList(pageContext, webBean, regionCode, regionApplId);

    // see if we are handling an UPDATE or DUPLICATE
    if (custActionUpdate || custActionDuplicate)
    {
      // fetch query results from view objects
      loadCustomRegionItemsVOs(pageContext, webBean, custCode, custApplId, regionCode, regionApplId);

      // retrieve the view object for accessing row data
      OAViewObject vo = (OAViewObject)am.findViewObject("AkCustomRegionItemsVO");
      vo.reset(); // resets the VO iterator for iterating from the beginning

      OAViewObjectImpl tlvo = (OAViewObjectImpl)am.findViewObject("AkCustomRegionItemsTlVO");

      Row row;

      while (vo.hasNext())
      {
        row = vo.next();

        // fetch composite key
        String attributeCode = (String)row.getAttribute("AttributeCode");
        int attributeApplicationId = ((oracle.jbo.domain.Number)row.getAttribute("AttributeApplicationId")).intValue();

        // lookup property in transient data
        CustomRegionItemInfo customRegionItemInfo = findCustomRegionItemInfo(list, attributeCode, attributeApplicationId);

        // ignore properties that do not have a match in transient data
        if (customRegionItemInfo == null)
          continue;

        String propertyName = (String)row.getAttribute("PropertyName");
        String value = (String)row.getAttribute("PropertyVarchar2Value");
        oracle.jbo.domain.Number number = (oracle.jbo.domain.Number)row.getAttribute("PropertyNumberValue");
        Date date = (Date)row.getAttribute("PropertyDateValue");

        // get the translated version of this attribute from the TL table and overwrite the value from the base table
        if (isTranslatable(regionItemRegistry, propertyName))
        {
          AttributeListImpl attribs = new AttributeListImpl();

          attribs.setAttribute("CustomizationCode", custCode);
          attribs.setAttribute("CustomizationApplicationId", custApplId);
          attribs.setAttribute("RegionCode", regionCode);
          attribs.setAttribute("RegionApplicationId", regionApplId);
          attribs.setAttribute("AttributeCode", attributeCode);
          attribs.setAttribute("AttributeApplicationId", new oracle.jbo.domain.Number(attributeApplicationId));
          attribs.setAttribute("PropertyName", propertyName);
          attribs.setAttribute("Language", tx.getCurrentLanguage());

          Row[] tlrows = tlvo.findByKey(tlvo.createKey(attribs), 1);

          // there really should only be one row or no rows
          if ((tlrows != null) && (tlrows.length > 0) && (tlrows[0] != null))
          {
            Row tlrow = tlrows[0];
            value = (String)tlrow.getAttribute("PropertyVarchar2Value");
          }
        }

        if ("NODE_DISPLAY_FLAG".equals(propertyName))
          customRegionItemInfo.setNewNodeDisplayFlag(value);
        else if ("DISPLAY_SEQUENCE".equals(propertyName))
        {
          if (number != null)
            customRegionItemInfo.setDisplaySequence(number.intValue());
        }
        else if ("ORDER_SEQUENCE".equals(propertyName))
        {
          if (number != null)
            customRegionItemInfo.setSortSequence(number.intValue());
        }
        else if ("ORDER_DIRECTION".equals(propertyName))
          customRegionItemInfo.setNewSortDirection(value);
        else if ("ATTRIBUTE_LABEL_LONG".equals(propertyName))
          customRegionItemInfo.setNewAttributeLabel(value == null ? "" : value);
        else if ("TABULAR_FUNCTION_CODE".equals(propertyName))
          customRegionItemInfo.setNewTabularFunctionCode(value);
        else if ("USER_CUSTOMIZABLE".equals(propertyName))
          customRegionItemInfo.setNewUserCustomizable("Y".equals(value));
        else if ("CSS_LABEL_CLASS_NAME".equals(propertyName))
          customRegionItemInfo.setNewLabelCSSClass(value == null ? "" : value);
        else if ("CSS_CLASS_NAME".equals(propertyName))
          customRegionItemInfo.setNewDataCSSClass(value == null ? "" : value);
        else if ("URL".equals(propertyName))
          customRegionItemInfo.setNewURL(value == null ? "" : value);
        else if ("DEFAULT_VALUE_VARCHAR2".equals(propertyName))
          customRegionItemInfo.setNewDefaultValueVarchar2(value == null ? "" : value);
        else if ("DEFAULT_VALUE_NUMBER".equals(propertyName))
          customRegionItemInfo.setNewDefaultValueNumber(number);
        else if ("DEFAULT_VALUE_DATE".equals(propertyName))
          customRegionItemInfo.setNewDefaultValueDate(date);
        else if ("TIP_TYPE".equals(propertyName))
          customRegionItemInfo.setNewTipType(value);
        else if ("TIP_MESSAGE_NAME".equals(propertyName))
          customRegionItemInfo.setNewTipMessageName(value);
        else if ("TIP_MESSAGE_APPLICATION_ID".equals(propertyName))
          customRegionItemInfo.setNewTipMessageApplId(number.intValue());
        else if ("TIP_MESSAGE_APPL_SHORT_NAME".equals(propertyName))
          customRegionItemInfo.setNewTipMessageApplShortName(value);
        else if ("REQUIRED_FLAG".equals(propertyName))
          customRegionItemInfo.setOriginalRequired("Y".equals(value));
        else if ("FLEX_SEGMENT_LIST".equals(propertyName))
          customRegionItemInfo.setNewFlexSegmentList(value);
        else if ("UPDATE_FLAG".equals(propertyName))
          customRegionItemInfo.setOriginalUpdateable("Y".equals(value));
        else if ("INITIAL_SORT_SEQUENCE".equals(propertyName))
          customRegionItemInfo.setNewInitialSortSequence(value);
      }
    } // update/duplicate

    pageContext.putTransactionTransientValue("regionItemInfoKey", list);
  }

  /**
   * looks up a region item info object by attribute code and application id; returns null if none matches
   * @param list
   * @param attributeCode
   * @param attributeApplId
   * @return CustomRegionItemInfo
   */
  private final CustomRegionItemInfo findCustomRegionItemInfo(ArrayList list, String attributeCode, int attributeApplId)
  {
    if (attributeCode == null)
      return null;

    for (int i = 0; i < list.size(); i++)
    {
      CustomRegionItemInfo info = (CustomRegionItemInfo)list.get(i);

      if (attributeCode.equals(info.getAttributeCode()) && (info.getAttributeApplicationId() == attributeApplId))
        return info;
    }

    return null;
  }

  /**
   * looks up a region item info object (overload)
   * @param list
   * @param attributeCodeId
   * @return CustomRegionItemInfo
   */
  private CustomRegionItemInfo findCustomRegionItemInfo(ArrayList list, String attributeCodeId)
  {
    if (attributeCodeId == null)
      return null;

    for (int i = 0; i < list.size(); i++)
    {
      CustomRegionItemInfo info = (CustomRegionItemInfo)list.get(i);

      if (attributeCodeId.equals(info.getAttributeCodeId()))
        return info;
    }

    return null;
  }

  /**
   * Lookup of CustomRegionItemInfo via the itemName for use with
   * AdvancedSearchVO entries. 
   */
  public static CustomRegionItemInfo findCustomRegionItemInfoByItemName(ArrayList list, String itemName)
  {
    if (itemName == null)
      return null;

    for (int i = 0; i < list.size(); i++)
    {
      CustomRegionItemInfo info = (CustomRegionItemInfo)list.get(i);

      if (itemName.equals(info.getItemName()))
        return info;
    }

    return null;
  }

  /**
   * Initializes the criteria of the region items, either from a saved search or from the stored criteria.
   * @param pageContext
   * @param webBean
   * @param regionCode
   * @param regionApplId
   * @param custCode
   * @param custApplId
   * @param custActionCreate
   * @param custActionUpdate
   * @param custActionDuplicate
   */
  private void initCriteriaInfo(OAPageContext pageContext, OAWebBean webBean, String regionCode, String regionApplId,
    String custCode, String custApplId, boolean custActionCreate, boolean custActionUpdate, boolean custActionDuplicate)
  {
    ArrayList regionItemInfoList = (ArrayList)pageContext.getTransactionTransientValue("regionItemInfoKey");
    String ssName = regionCode + ":" + regionApplId + "_saveSearchCriteria";
    Dictionary[] savedSearchItems = (Dictionary[])pageContext.getTransientSessionValue(ssName);

    if (savedSearchItems != null)
    {
      CustomRegionInfo regionInfo = (CustomRegionInfo)pageContext.getTransactionTransientValue("regionInfoKey");


      String itemName;
      CustomRegionItemInfo info;
      
      boolean isInquiryPage = OACustomizationCOHelper.isInquiryPage(pageContext);
      
      // for a JRAD page, use the original item names, as the query item names in the resultant page are different. 
      boolean isJRADMode = OACustomizationCOHelper.isJRADMode(pageContext,
                             OACustomizationCOHelper.getDataForRegion(pageContext, regionCode, regionApplId));
                            
      for (int i = 0; i < savedSearchItems.length; i++)
      {
        if (isInquiryPage && isJRADMode)
           itemName = (String)savedSearchItems[i].get("InquiryOrigItemName");        
        else 
           itemName = (String)savedSearchItems[i].get("criteriaItemName");
        
        info = findCustomRegionItemInfoByItemName(regionItemInfoList, itemName);

        if (info == null)
        {
          // item name is of the form attributeApplicationId~attributeCode
          int attributeApplicationId;          
          if (itemName.indexOf('~') >= 0)
          {
            attributeApplicationId = Integer.parseInt(itemName.substring(0, itemName.indexOf('~')));
          }
          else
          {
            attributeApplicationId = -1;
          }

          info = findCustomRegionItemInfo(regionItemInfoList, itemName.substring(itemName.indexOf('~') + 1), attributeApplicationId);
        }

        if (info != null) 
        {
          if ("DATE".equals(info.getDataType()))
          {
            info.addCriterion((info.getCriteria() == null) ? 0 : (info.getCriteria().size() + 1), (String)savedSearchItems[i].get("criteriaLookupName"),
                savedSearchItems[i].get("criteriaValue"));
          }
          else
          {
            String value = (String)savedSearchItems[i].get("criteriaValue");
            // we need to check for last character for wildcards
            if ('%' == value.charAt(value.length() - 1))
            {
              // discard the trailing % sign
              info.addCriterion((info.getCriteria() == null) ? 0 : (info.getCriteria().size() + 1), (String)savedSearchItems[i].get("criteriaLookupName"),
                  value.substring(0, value.length() - 1));
            }
            else
            {
              info.addCriterion((info.getCriteria() == null) ? 0 : (info.getCriteria().size() + 1), (String)savedSearchItems[i].get("criteriaLookupName"), value);
            }
          }
          regionInfo.setCriteriaJoinCondition((String)savedSearchItems[i].get("criteriaJoinCondition"));
        }
      }

      // the saved search items have been consumed, so remove them from the session
      pageContext.removeTransientSessionValue(ssName);

      pageContext.putTransientSessionValue("createFromSaveSearchParam", "Y");
    }
    else if (custActionUpdate || custActionDuplicate)
    {
      // fetch query results from view objects
      loadCriteriaVO(pageContext, webBean, custCode, custApplId, regionCode, regionApplId);

      // retrieve the view object for accessing row data
      OAViewObject vo = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("AkCriteriaVO");

      Row row;


      while (vo.hasNext())
      {
        row = vo.next();

        // fetch composite key
        String attributeCodeId = (String)row.getAttribute("AttributeCode") + '_' + row.getAttribute("AttributeApplicationId");

        // lookup property in transient data
        CustomRegionItemInfo customRegionItemInfo = findCustomRegionItemInfo(regionItemInfoList, attributeCodeId);

        // ignore properties that do not have a match in transient data
        if (customRegionItemInfo == null)
          continue;

        String operation = (String)row.getAttribute("Operation");

        // first, see if we have a String value
        String stringValue = (String)row.getAttribute("ValueVarchar2");
        oracle.jbo.domain.Number numberValue;
        Date dateValue;

        if (stringValue != null)
        {
          customRegionItemInfo.addCriterion((customRegionItemInfo.getCriteria() == null) ? 0 :
            (customRegionItemInfo.getCriteria().size() + 1),
            operation, stringValue);
        }
        else if ((numberValue = (oracle.jbo.domain.Number)row.getAttribute("ValueNumber")) != null)
        {
          customRegionItemInfo.addCriterion((customRegionItemInfo.getCriteria() == null) ? 0 :
            (customRegionItemInfo.getCriteria().size() + 1),
            operation, numberValue);
        }
        else if ((dateValue = (Date)row.getAttribute("ValueDate")) != null)
        {
          customRegionItemInfo.addCriterion((customRegionItemInfo.getCriteria() == null) ? 0 :
            (customRegionItemInfo.getCriteria().size() + 1),
            operation, dateValue);
        }
      }
    }
  }

  /**
   * Queries the customization view objects.
   * @param pageContext
   * @param webBean
   * @param custCode
   * @param custApplId
   * @param regionCode
   * @param regionApplId
   */
  private void loadCustomizationVOs(OAPageContext pageContext, OAWebBean webBean, String custCode, String custApplId,
    String regionCode, String regionApplId)
  {
    OAApplicationModule am = (OAApplicationModule)pageContext.getApplicationModule(webBean);

    OAViewObject vo = (OAViewObject)am.findViewObject("AkCustomizationsVO");
    vo.setMaxFetchSize(-1);

    OAViewObject tlvo = (OAViewObject)am.findViewObject("AkCustomizationsTlVO");
    tlvo.setMaxFetchSize(-1);

    Serializable[] params =
    {
      custApplId, custCode, regionApplId, regionCode,
    };

    vo.invokeMethod("initQuery", params);
    tlvo.invokeMethod("initQuery", params);
  }

  /**
   * Queries the custom region view objects.
   * @param pageContext
   * @param webBean
   * @param custCode
   * @param custApplId
   * @param regionCode
   * @param regionApplId
   */
  private void loadCustomRegionsVOs(OAPageContext pageContext, OAWebBean webBean, String custCode, String custApplId, 
    String regionCode, String regionApplId)
  {
    OAApplicationModule am = (OAApplicationModule)pageContext.getApplicationModule(webBean);

    OAViewObject vo = (OAViewObject)am.findViewObject("AkCustomRegionsVO");
    vo.setMaxFetchSize(-1);

    OAViewObject tlvo = (OAViewObject)am.findViewObject("AkCustomRegionsTlVO");
    tlvo.setMaxFetchSize(-1);

    Serializable[] params =
    {
      custApplId, custCode, regionApplId, regionCode,
    };

    vo.invokeMethod("initQuery", params);
    tlvo.invokeMethod("initQuery", params);
  }

  /**
   * Queries the custom region item view objects.
   * @param pageContext
   * @param webBean
   * @param custCode
   * @param custApplId
   * @param regionCode
   * @param regionApplId
   */
  private void loadCustomRegionItemsVOs(OAPageContext pageContext, OAWebBean webBean, String custCode, String custApplId, 
    String regionCode, String regionApplId)
  {
    OAApplicationModule am = (OAApplicationModule)pageContext.getApplicationModule(webBean);

    OAViewObject vo = (OAViewObject)am.findViewObject("AkCustomRegionItemsVO");
    vo.setMaxFetchSize(-1);

    OAViewObject tlvo = (OAViewObject)am.findViewObject("AkCustomRegionItemsTlVO");
    tlvo.setMaxFetchSize(-1);

    Serializable[] params =
    {
      custApplId, custCode, regionApplId, regionCode,
    };

    vo.invokeMethod("initQuery", params);
    tlvo.invokeMethod("initQuery", params);
  }

  /**
   * Queries the criteria view object.
   * @param pageContext
   * @param webBean
   * @param custCode
   * @param custApplId
   * @param regionCode
   * @param regionApplId
   */
  private void loadCriteriaVO(OAPageContext pageContext, OAWebBean webBean, String custCode, String custApplId,
    String regionCode, String regionApplId)
  {
    OAApplicationModule am = (OAApplicationModule)pageContext.getApplicationModule(webBean);

    OAViewObject vo = (OAViewObject)am.findViewObject("AkCriteriaVO");
    vo.setMaxFetchSize(-1);

    Serializable[] params =
    {
      custApplId, custCode, regionApplId, regionCode,
    };

    vo.invokeMethod("initQuery", params);
  }

  /**
   * Procedure to handle processFormRequest for CustomTableViewsUpdateCO
   * @param pageContext OAPageContext
   * @param webBean OAWebBean
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    OAPageLayoutBean pageLayout = pageContext.getPageLayoutBean();
    if (pageLayout != null)
    {
      pageContext.savePageLayout(pageLayout);
    }
    String regionCode = pageContext.getParameter("custRegionCode");
    String regionApplIdString = pageContext.getParameter("custRegionApplId");
    int regionApplId = Integer.parseInt(regionApplIdString);

    String levelIdString = pageContext.getParameter("levelId");
    int levelId = (levelIdString == null) ? 60 : Integer.parseInt(levelIdString); 
      
    String cust_LevelInd = pageContext.getParameter(CUST_LEVEL_INDICATOR);
    String cust_LevelName = pageContext.getParameter(CUST_LEVEL_INDICATOR_NAME);

    boolean adminFlag = (levelId < 60);    
    boolean userFlag = ((levelId == 60) || (levelId == 80));
    boolean portletFlag = (levelId == 70);
          
    String showTree = pageContext.getParameter("showTree");

    // handle the navigation bar
    if ("goto".equals(pageContext.getParameter("event")))
    {
      StringBuffer url1 = new StringBuffer(pageContext.getApplicationJSP());

      if ((levelId == 30)
          || ((levelId == 80) && "Y".equals(pageContext.getParameter("adminSeededUserParam"))))
        url1.append("?akRegionCode=FNDCUSTOMSYSLEVELPAGE&akRegionApplicationId=0");
      else
      {
        url1.append("?akRegionCode=FNDCUSTOMSYSEDITPAGE&akRegionApplicationId=0");
        url1.append("&levelId=" + levelId);
      }

      url1.append("&custRegionCode=" + regionCode);
      url1.append("&custRegionApplId=" + regionApplId);
      url1.append("&adminSeededUserParam=" + pageContext.getParameter("adminSeededUserParam"));
      String backUrl = pageContext.getParameter("_backurl");
      
      if (backUrl != null)
        url1.append("&_backurl=" + OAUrl.encode(pageContext, backUrl));
      
      // get the parameters for inquiries
      String flowCode = pageContext.getParameter("flowCode");
      String pageCode = pageContext.getParameter("pageCode");
      
      if ((flowCode != null) && (pageCode != null)) 
      {
         String flowApplId = pageContext.getParameter("flowApplicationId");
         String pageApplId = pageContext.getParameter("pageApplicationId");
         String searchType = pageContext.getParameter("searchType");
         url1.append('&').append("flowCode").append('=').append(flowCode); 
         url1.append('&').append("flowApplicationId").append('=').append(flowApplId); 
         url1.append('&').append("pageCode").append('=').append(pageCode); 
         url1.append('&').append("pageApplicationId").append('=').append(pageApplId); 
         url1.append('&').append("searchType").append('=').append(searchType);
         url1.append('&').append("isInqFT").append('=');
         String isInqParamValue = pageContext.getParameter("isInqFT");
         
         if (isInqParamValue != null)
           url1.append(isInqParamValue);
         else
           url1.append('Y');
      }

      if (showTree != null)
         url1.append('&').append("showTree").append('=').append(showTree); 
        
      url1.append(OACustomizationCOHelper.getMenuContextParameter(pageContext));
      
      pageContext.setRedirectURL(url1.toString(), true, "N");
    }

    boolean apply = (pageContext.getParameter("CustViewUpdateApply") != null);
    boolean advSettings = (pageContext.getParameter("ColPropAdvSet") != null);
    boolean addClicked = (pageContext.getParameter("addButton") != null);

    // just leave if we don't have anything to do....
    if (!apply && !advSettings && !addClicked)
      return;

    String style = OACustomizationCOHelper.styleForRegion(pageContext, regionCode, regionApplIdString);
    boolean tableStyle = "TABLE".equals(style);
    boolean hgridStyle = "HGRID".equals(style);

    // get the data objects stored in the transaction
    CustomizationInfo custInfo = (CustomizationInfo)pageContext.getTransactionTransientValue("customizationInfoKey");

    String viewName = null;

    if (adminFlag)
    {
      String levelMessageName = null;

      switch (levelId)
      {
        case 5:
          levelMessageName = "FND_CUSTOM_FUNCTION_LEVEL";
          break;
        case 10:
          levelMessageName = "FND_CUSTOM_VERTICALIZATION_LEVEL";
          break;
        case 20:
          levelMessageName = "FND_CUSTOM_LOCALIZATION_LEVEL";
          break;
        case 30:
          levelMessageName = "FND_CUSTOM_SITE_LEVEL";
          break;
        case 40:
          levelMessageName = "FND_CUSTOM_ORG_LEVEL";
          break;
        case 50:
          levelMessageName = "FND_CUSTOM_RESP_LEVEL";
          break;
        default:
          break;
      }

      viewName = pageContext.getMessage("FND", levelMessageName, null);
    }
    else
      viewName = pageContext.getParameter("ViewName");

    custInfo.setCustomizationName(viewName);

    custInfo.setCustomizationDescription(pageContext.getParameter("ViewDesc"));
    custInfo.setDefaultCustomization("Y".equals(pageContext.getParameter("ViewDefault")));

    String custAction = pageContext.getParameter("custAction");
    String levelValue = pageContext.getParameter("levelValue");

    if (custAction == null)
    {
      // see if we are creating or updating
      CustomizationInfo existingCustInfo = CustomizationInfo.getCustomizationInfo(pageContext, webBean, regionCode, regionApplIdString, levelIdString, levelValue);

      if (existingCustInfo != null)
      {
        custInfo.setCustomizationCode(existingCustInfo.getCustomizationCode());
        custInfo.setCustomizationApplicationId(existingCustInfo.getCustomizationApplicationId());
        custAction = "update";
      }
      else
      {
        custAction = "create";
      }
    }

    CustomRegionInfo regionInfo = (CustomRegionInfo)pageContext.getTransactionTransientValue("regionInfoKey");

    if (tableStyle)
    {
      String rowCount = pageContext.getParameter("ViewRowCount");

      if ((rowCount == null) || "".equals(rowCount)) rowCount = "5";

      int custRowCount = Integer.parseInt(rowCount);

      regionInfo.setNewNumRowsDisplayed(custRowCount);
    }

    if (adminFlag)
    {
      // set the new image file name
      regionInfo.setNewImageFileName(pageContext.getParameter("ImageFile"));
      // set the new region object type
      regionInfo.setNewRegionObjectType(pageContext.getParameter("ControllerClass"));
      // set the new corporate branding image property 
      regionInfo.setNewCorporateBrandingImage(pageContext.getParameter("CorporateBranding"));
    }

    // set the criteria join property
    regionInfo.setCriteriaJoinCondition(pageContext.getParameter("advancedSearchRadioGroup"));

    OAApplicationModule am = (OAApplicationModule)pageContext.getApplicationModule(webBean);

    ArrayList list = (ArrayList)pageContext.getTransactionTransientValue("regionItemInfoKey");
    // clear any existing criteria and reset sequence before setting
    if (list != null)
    {
      for (int i = 0; i < list.size(); i++)
      {
        CustomRegionItemInfo info = (CustomRegionItemInfo)list.get(i);
        info.clearCriteria();
        info.setDisplaySequence(-1);
      }
    }

    // iterate over the shuttle items to set the display sequence
    int sequence = 0;

    // trailing (displayed) values:
    String trailing = pageContext.getParameter("ColumnsShuttle:trailing:items");

    if ((trailing != null) && !trailing.trim().equals(""))
    {
      StringTokenizer trailingItems = new StringTokenizer(trailing, ";");

      CustomRegionItemInfo info;

      while (trailingItems.hasMoreTokens())
      {
        String token = trailingItems.nextToken();
        info = findCustomRegionItemInfo(list, token);

        if (info == null)
          continue;

        if ((adminFlag && info.isAdminCustomizable()) || (!adminFlag && info.isUserCustomizable()))
        {
          info.setNewNodeDisplayFlag("Y");
        }

        info.setDisplaySequence(sequence++);
      }
    }

    // leading (hidden) values:
    String leading = pageContext.getParameter("ColumnsShuttle:leading:items");

    if ((leading != null) && !leading.trim().equals(""))
    {
      StringTokenizer leadingItems = new StringTokenizer(leading, ";");

      CustomRegionItemInfo info;

      while (leadingItems.hasMoreTokens())
      {
        String token = leadingItems.nextToken();
        info = findCustomRegionItemInfo(list, token);

        if (info == null)
          continue;

        // throw an exception if a column was removed that is required
        if (info.isRequired() && "Y".equals(info.getOriginalNodeDisplayFlag()))
        {
          String label = info.getAttributeLabel();
          if ((label == null) || label.trim().equals(""))
            label = info.getItemName();
          
          throw new OAException("FND", "FND_REQUIRED_ITEM_ERROR_MSG", new MessageToken[] {new MessageToken("REQUIRED", label)
            });
        }

        if ((adminFlag && info.isAdminCustomizable()) || (!adminFlag && info.isUserCustomizable()))
        {
          // set to not display
          info.setNewNodeDisplayFlag("N");
        }

        info.setDisplaySequence(sequence++);
      }
    }

    if (!tableStyle && !hgridStyle)
    {
      // set the display sequence for any remaining attributes not having a sequence
      if (list != null)
      {
        for (int i = 1; i < list.size(); i++)
        {
          CustomRegionItemInfo info = (CustomRegionItemInfo)list.get(i);

          int attributeSequence = info.getDisplaySequence();

          if (attributeSequence == -1)
            info.setDisplaySequence(sequence++);
        }
      }
    }
    else if (list != null) // table/hgrid views
    {
      // table views may have a checkbox or radio button in the first position (sequence 0)
      CustomRegionItemInfo info = (CustomRegionItemInfo)list.get(0);

      if (info != null)
      {
        String style1 = info.getItemStyle();

        boolean checkbox = "CHECKBOX".equals(style1) || "MESSAGE_CHECKBOX".equals(style1) ||
            "RADIO_BUTTON".equals(style1) || "MESSAGE_RADIO_BUTTON".equals(style1);

        if (checkbox)
        {
          info.setDisplaySequence(0);
        }

        // set the display sequence for any remaining attributes not having a sequence
        for (int i = 1; i < list.size(); i++)
        {
          info = (CustomRegionItemInfo)list.get(i);

          int attributeSequence = info.getDisplaySequence();

          if (adminFlag || !"FORM_PARAMETER_BEAN".equals(info.getItemStyle()) ||
               !"HIDDEN".equals(info.getItemStyle()))
          {
            if (attributeSequence == -1)
            {
              info.setDisplaySequence(checkbox ? ++sequence : sequence++);
            }
            else
            {
              // accommodate the checkbox in the first position
              info.setDisplaySequence(checkbox ? attributeSequence + 1 : attributeSequence);
            }
          }
        }
      }
    }

    if (tableStyle)
    {
      if (list != null)
      {
        // reset initial sequence and sort so that we can read them back later
        for (int i = 0; i < list.size(); i++)
        {
          CustomRegionItemInfo info = (CustomRegionItemInfo)list.get(i);

          info.setNewInitialSortSequence("-1");
          info.setNewSortDirection("no");
        }
      }

      // retrieve the sort settings
      OAViewObject vo = (OAViewObject)am.findViewObject("SortSettingsVO");
      vo.reset(); // resets the VO iterator for iterating from the beginning

      Row row;

      int sortSequence = 0;

      while (vo.hasNext())
      {
        row = vo.next();

        String columnName = (String)row.getAttribute("ColumnName");

        if ((columnName != null) && !columnName.trim().equals(""))
        {
          CustomRegionItemInfo info = findCustomRegionItemInfo(list, columnName);

          if (info != null)
          {
            info.setNewInitialSortSequence(Integer.toString(sortSequence + 1));
            info.setNewSortDirection((String)OACustomizationCOHelper.getCaboPropertyValue("ORDER_DIRECTION",
              (String)row.getAttribute("SortOrder")));
          }
        }

        sortSequence++;
      }

      // retrieve the advanced search criteria from the request
      OAAdvancedSearchBean bean = (OAAdvancedSearchBean)webBean.findIndexedChildRecursive(criteriaBeanName);

      if (bean != null)
      {
        ArrayList invalidCriteriaList = new ArrayList();
        
        for (int i = 0; i < bean.getDisplayedCriteriaCount(); i++)
        {
          String conditionValue = pageContext.getParameter("Condition_" + i);
          String itemNameWithPrefix = bean.getOriginalUINodeName("Value_" + i);
          Object value = pageContext.getParameter("Value_" + i);
          OAWebBeanFormElement item = (OAWebBeanFormElement)bean.findIndexedChildRecursive("Value_" + i);

          if ((conditionValue == null) || "".equals(conditionValue)) 
          {
              if ((value != null) && !"".equals(value)) 
              {
                 // a value was given without a condition
                 invalidCriteriaList.add(new OAException("FND", "FND_CUSTOM_CRITERIA_ERROR",
                                      new MessageToken[] {new MessageToken("NUMBER", Integer.toString(i)), 
                                                          new MessageToken("ITEMNAME", itemNameWithPrefix)}));
              }
           }
           else if ((value != null) && !"".equals(value)) 
           {
              // condition and value are both set
              String queryItemName = itemNameWithPrefix;
              
              if (!adminFlag)
              {
                  // for non-admin levels, the item may be mapped to a different query item
                  queryItemName = OACustomizationCOHelper.getQueryTableMapping(pageContext, itemNameWithPrefix);
              }
                     
              CustomRegionItemInfo info = findCustomRegionItemInfoByItemName(list, queryItemName);

              if (info != null)
              {
                  if (item instanceof OAMessageDateFieldBean)
                  {
                      java.sql.Date d = pageContext.getOANLSServices().stringToDate(value.toString());
                      value = new oracle.jbo.domain.Date(d);
                  }

                  info.addCriterion(i, conditionValue, value);
               }
           }    
        }
        
        String addButtonPressedKey = OAAdvancedSearchHelper.getAddButtonClickedKey(pageContext, bean);        
        pageContext.putTransientSessionValue(addButtonPressedKey, "true");
        
        // only on Apply button submits raise an exception for invalid criteria
        if (apply)
        {
            // clear it before throwing an exception
            pageContext.removeTransientSessionValue(addButtonPressedKey);
            pageContext.putTransactionTransientValue("addCriteriaCOParam", null);
            pageContext.removeTransientSessionValue("createFromSaveSearchParam");
            
            OAException.raiseBundledOAException(invalidCriteriaList);
        }
      }
    } // table style (criteria)

    // retrieve the flex segment lists
    if (adminFlag)
    {
      OAViewObject vo = (OAViewObject)am.findViewObject("FlexSegmentListVO");
      vo.reset(); // resets the VO iterator for iterating from the beginning

      Row row;

      while (vo.hasNext())
      {
        row = vo.next();

        CustomRegionItemInfo info = findCustomRegionItemInfoByItemName(list, (String)row.getAttribute("ItemName"));

        if (info != null)
        {
          info.setNewFlexSegmentList((String)row.getAttribute("SegmentList"));
        }
      }
    }

    if (advSettings)
    {
      // store the data objects in transaction transient object
      pageContext.putTransactionTransientValue("customizationInfoKey", custInfo);
      pageContext.putTransactionTransientValue("regionInfoKey", regionInfo);
      pageContext.putTransactionTransientValue("regionItemInfoKey", list);

      // redirect user to advanced settings page
      StringBuffer url3 = new StringBuffer(pageContext.getApplicationJSP());
      url3.append("?akRegionCode=FNDCUSTOMADVSETTINGSPAGE&akRegionApplicationId=0");
      url3.append("&custAction=" + custAction);
      url3.append("&levelId=" + levelIdString);
      url3.append("&levelValue=" + levelValue);
      url3.append("&" + CUST_LEVEL_INDICATOR + "=" + cust_LevelInd);
      url3.append("&" + CUST_LEVEL_INDICATOR_NAME + "=" + OAUrl.encode(pageContext, cust_LevelName));
      url3.append("&custName=" + OAUrl.encode(pageContext, viewName));
      url3.append("&adminSeededUserParam=" + pageContext.getParameter("adminSeededUserParam"));
      url3.append("&isDevFnLev=" + pageContext.getParameter("isDevFnLev"));
      String backUrl = pageContext.getParameter("_backurl");

      if (backUrl != null)
      {
        url3.append("&_backurl=" + OAUrl.encode(pageContext, backUrl));
      }

      // region page specific parameters
      String rootRegionCode = pageContext.getParameter("rootRegionCode");
      String rootRegionApplId = pageContext.getParameter("rootRegionApplId");

      if ((rootRegionCode != null) && (rootRegionApplId != null))
      {
        url3.append("&rootRegionCode=" + rootRegionCode +
          "&rootRegionApplId=" + rootRegionApplId);
      }
      
      if (showTree != null)
         url3.append('&').append("showTree").append('=').append(showTree); 

      url3.append(OACustomizationCOHelper.getMenuContextParameter(pageContext));

      pageContext.setRedirectURL(url3.toString(), true, "Y");
    }
    else if (addClicked)
    {
      // store the data objects in transaction transient object for later use
      pageContext.putTransactionTransientValue("customizationInfoKey", custInfo);
      pageContext.putTransactionTransientValue("regionInfoKey", regionInfo);
      pageContext.putTransactionTransientValue("regionItemInfoKey", list);

      pageContext.putTransactionValue("frmAddCrit", "Y");

      pageContext.putTransactionTransientValue("addCriteriaCOParam", "Y");
    }
    else if (apply)
    {
      // Insert data into the various customization tables
      boolean custLevelUpdate = "update".equals(custAction);

      insertCustomizationsRow(pageContext, am, custInfo, levelId, custLevelUpdate);

      // properties map used to apply the new rendering properties without a refresh
      Hashtable propertiesMap = new Hashtable();

      // create the rows in the AK_CUSTOM_REGIONS table
      insertCustomRegionPropertyRows(am, pageContext, custInfo, regionInfo, custLevelUpdate, propertiesMap);

      // create the rows in the AK_CUSTOM_REGION_ITEMS table
      insertCustomRegionItemPropertyRows(am, pageContext, custInfo, regionInfo, list, custLevelUpdate, propertiesMap, adminFlag);

      if (tableStyle)
      {
        // insert criteria
        insertCriteriaRows(am, custInfo, regionInfo, list, custLevelUpdate, propertiesMap);
      }

      // if this is the default customization for the user, clear the default
      // flag on any other customizations
      if ((levelId == 60) && custInfo.isDefaultCustomization())
      {
        OADBTransaction tx = am.getOADBTransaction();

        String sqlStatement = "\n" +
          " update ak_customizations \n" +
          " set default_customization_flag = 'N' \n" +
          " where region_code = :1 \n" +
          " and region_application_id = :2 \n" +
          " and customization_level_id = 60 " +
          "and not (customization_code = :3 \n" +
          " and customization_application_id = :4) " +
          " and web_user_id = :5 \n";

        CallableStatement cs = tx.createCallableStatement(sqlStatement, OADBTransaction.DEFAULT);

        try
        {
          cs.setString(1, custInfo.getRegionCode());
          cs.setInt(2, custInfo.getRegionApplicationId());
          cs.setString(3, custInfo.getCustomizationCode());
          cs.setInt(4, custInfo.getCustomizationApplicationId());
          cs.setInt(5, tx.getUserId());

          cs.execute();
        }
        catch (SQLException e)
        {
          throw OAException.wrapperException(e);
        }
        finally
        {
          try
          {
            cs.close();
          }
          catch (Exception e)
          {
            throw OAException.wrapperException(e);
          }
        }
      }

      // save the changes to the database
      try
      {
        am.getTransaction().commit();
      }
      catch (Exception e)
      {
        am.getTransaction().rollback();

        throw OAException.wrapperException(e);
      }
    
      try
      {
        OADBTransaction tx = am.getOADBTransaction();
        tx.clearEntityCache("oracle.apps.ak.custom.server.AkCustomizationsTlEO");
        tx.clearEntityCache("oracle.apps.ak.custom.server.AkCustomRegionsTlEO");
        tx.clearEntityCache("oracle.apps.ak.custom.server.AkCustomRegionItemsTlEO");
      }
      catch (OAException e) // clear cache
      {
        OAException.wrapperException(e);
      }
            
      // unmark the refresh cache flag for user level
      if (userFlag)
      {
        OACustomizationCOHelper.setCustomizationCache(pageContext, regionCode, regionApplId, false);
      }
      
      // set the data object for applying the properties later in rendering
      if (adminFlag)
      {
         OACustomizationCOHelper.updateCustomizationDataObject(pageContext, custInfo);
      }
      else
      {
         OACustomizationCOHelper.updateCustomizationDataObject(pageContext, propertiesMap);
      }

      // cleanup; we don't need these anymore
      pageContext.putTransactionTransientValue("customizationInfoKey", null);
      pageContext.putTransactionTransientValue("regionInfoKey", null);
      pageContext.putTransactionTransientValue("regionItemInfoKey", null);

      if (adminFlag)
      {
         // redirect back to the admin personalization page or portal sysedit mode
         pageContext.resetMenuSelectionCarryOn(); // reset parameters related to the selected tab

         String isDevFnLev = pageContext.getParameter("isDevFnLev");

         if ("Y".equals(isDevFnLev))
         {
            try
            {
               pageContext.sendRedirect("{@@RETURN_TO_PORTAL}");
            }
            catch (IOException e)
            {
               throw OAException.wrapperException(e);
            }
         }
         // A back URL that leads away from this server is not followed
         else if (HTMLUtil.isSecureURL(pageContext.getParameter("_backurl")))
         {
            StringBuffer buf = new StringBuffer(pageContext.getParameter("_backurl"));
            buf.append("&").append("PersonalizationParam").append("=").
                append("PersonalizationParamAdmin");

            pageContext.setRedirectURL(buf.toString(), true, "N", (byte) 0);
         }
      }
      else if (userFlag)
      {
        // redirect back to the table views page
        StringBuffer url4 = new StringBuffer(pageContext.getApplicationJSP());
        url4.append("?akRegionCode=" + "FNDCUSTOMTABLEVIEWSPAGE");
        url4.append("&akRegionApplicationId=0");
        url4.append("&custRegionCode=" + regionCode);
        url4.append("&custRegionApplId=" + regionApplId);
        url4.append("&levelId=" + pageContext.getParameter("levelId"));

        pageContext.setRedirectURL(url4.toString(), true, "N", (byte) 0);
      }
      else if (HTMLUtil.isSecureURL(pageContext.getParameter("_backurl")))
      {             
         // redirect back to whoever called me, when on this server
         try
         {                
          pageContext.sendRedirect(pageContext.getParameter("_backurl"));
         }
         catch (IOException e)
         {   
          throw OAException.wrapperException(e);
         }         
      } 
      
    } // apply
  }

  private static final oracle.jbo.domain.Number _one = new oracle.jbo.domain.Number(1);
  private static final String _treeID = "regionNavTree";
  private static final String _nodeListKey = "regionTreeNodeList";
  private static final String _toggleRegionCode = "toggleRegionCode";
  private static final String _toggleRegionApplId = "toggleRegionApplId";

  /**
   * Create a row in the AK_CUSTOMIZATIONS and AK_CUSTOMIZATIONS_TL table using the data objects stored in request
   * @param pageContext
   * @param am
   * @param custInfo
   * @param levelId
   * @param custLevelUpdate
   */
  private final void insertCustomizationsRow(OAPageContext pageContext, OAApplicationModule am,
    CustomizationInfo custInfo, int levelId, boolean custLevelUpdate)
  {
    // retrieve the AK CUSTOMIZATIONS view objects
    OADBTransaction tx = am.getOADBTransaction();
    OAViewObject vo = (OAViewObject)am.findViewObject("AkCustomizationsVO");
    OAViewObject tlVO = (OAViewObject)am.findViewObject("AkCustomizationsTlVO");
    Row tlRow = tlVO.getCurrentRow();

    // retrieve attributes
    String custCode = custInfo.getCustomizationCode();
    oracle.jbo.domain.Number custAppId = new oracle.jbo.domain.Number(custInfo.getCustomizationApplicationId());
    String regionCode = custInfo.getRegionCode();
    oracle.jbo.domain.Number regionAppId = new oracle.jbo.domain.Number(custInfo.getRegionApplicationId());
    String custName = custInfo.getCustomizationName();
    String custDescription = custInfo.getCustomizationDescription();

    // test for uniqueness of user view names
    if ("true".equals(pageContext.getSessionValue(UNIQUE_NAME_TEST)))
    {
      Object[] bindParams = null;
      OAViewObject voImpl = null;
      if (custLevelUpdate)
      {
       voImpl = (OAViewObject)am.findViewObject("UniqueNameUpdateTestVO");
      
       bindParams = new Object[] {custAppId, regionCode, regionAppId, tx.getCurrentLanguage(), custCode, custAppId,
        regionCode, regionAppId, tx.getCurrentLanguage(), custName};  
      }
      else // not updating the view
      {
       voImpl = (OAViewObject)am.findViewObject("UniqueNameTestVO");
      
       bindParams = new Object[] {
        custAppId, regionCode, regionAppId, tx.getCurrentLanguage(), custName}; 
      }
      // clear any previous query settings before re-querying the VO      
      voImpl.setWhereClauseParams(null);     
      voImpl.setWhereClause(null);      
      voImpl.setWhereClauseParams(bindParams); 
      voImpl.executeQuery(); 
      
      Row voCurrRow = voImpl.first();
      
      int nameCount = ((oracle.jbo.domain.Number)voCurrRow.getAttribute("Namecount")).intValue();
      if (nameCount >= 1)
        throw new OAException("FND", "FND_CUSTOM_VIEW_NAME_EXISTS");
    }
    
    // first, delete any existing rows
    if (custLevelUpdate)
    {
      CustomTableViewsDeleteCO.deleteAllQueriedRows(vo); // viewobject.executeQuery must have happened already!
      CustomTableViewsDeleteCO.deleteAllQueriedRows(tlVO); // viewobject.executeQuery must have happened already!
    }

    // create a new empty VORow object
    Row row = vo.createRow();

    // set the attribute values
    row.setAttribute("CustomizationApplicationId", custAppId);
    row.setAttribute("CustomizationCode", custCode);
    row.setAttribute("RegionApplicationId", regionAppId);
    row.setAttribute("RegionCode", regionCode);
    row.setAttribute("DefaultCustomizationFlag", custInfo.isDefaultCustomization() ? "Y" : "N");
    row.setAttribute("DeveloperMode", custInfo.isDeveloperMode() ? "Y" : "N");

    String levelValue = pageContext.getParameter("levelValue");

    // set the level specific instance
    switch (levelId)
    {
      case 60:
        // set the user principal ID as the user value
        Object userId = new oracle.jbo.domain.Number(tx.getUserId());
        row.setAttribute("WebUserId", userId);

        break;
      case 50:
        if (levelValue != null)
          row.setAttribute("ResponsibilityId", levelValue);
        else
        {
          // use the current responsibility ID
          Object respId = new oracle.jbo.domain.Number(tx.getResponsibilityId());
          row.setAttribute("ResponsibilityId", respId);
        }

        break;
      case 40:
        if (levelValue != null)
          row.setAttribute("OrgId", levelValue);
        else
        {
          // use the current org ID
          Object orgId = new oracle.jbo.domain.Number(tx.getOrgId());
          row.setAttribute("OrgId", orgId);
        }

        break;
      case 30:
        if (levelValue != null)
          row.setAttribute("SiteId", levelValue);
        else
          row.setAttribute("SiteId", _one);

        break;
      case 20:
        if (levelValue != null)
          row.setAttribute("LocalizationCode", levelValue);
        else
          row.setAttribute("LocalizationCode", "TODO");

        break;
      case 10:
        // nothing to do for the verticalization level
        break;
      case 5:
        if (levelValue != null)
          row.setAttribute("FunctionName", levelValue);
        else
          row.setAttribute("FunctionName", "TODO");

        break;
     case 70:
        // set the reference path
          if (levelValue != null)
            row.setAttribute("ReferencePath", levelValue);
          else
            row.setAttribute("ReferencePath", "TODO");
           
          OAViewObject portletVO = (OAViewObject) am.findViewObject(_portletVO);

          if (portletVO != null)
          {
            // checking for a matching record in the portlet customizations
            Row row1 = (OARow) portletVO.getCurrentRow();
            // if there is no current row, search for the matching reference path
            if (row1 == null)
            {    
             portletVO.reset();
             
             boolean foundFlag = false;
             while (portletVO.hasNext() && !foundFlag)
             {
              row1 = portletVO.next();
              if (((String)row1.getAttribute("ReferencePath")).equals(levelValue))
               {
                foundFlag = true;
               }        
             }
             if (!foundFlag)
               row1 = null;
            }
            if (row1 != null)
            { 
              row1.setAttribute(_portletTitleAttr, custName);
              String cacheKeyStr = (String) row1.getAttribute(_portletCachingKeyAttr);
              oracle.jbo.domain.Number cacheKeyNum = null;
              if (cacheKeyStr != null && !"".equals(cacheKeyStr))
              {
               try
               { 
                cacheKeyNum = new oracle.jbo.domain.Number(cacheKeyStr);
               }
               catch (SQLException e)
               {
                throw OAException.wrapperException(e);
               }
              }
              else 
               cacheKeyNum = new oracle.jbo.domain.Number(0);
              
              row1.setAttribute(_portletCachingKeyAttr, cacheKeyNum.add(1).toString());
            }
          }
          break;         
       
      default:
        break;
    }

    row.setAttribute("CustomizationLevelId", new oracle.jbo.domain.Number(levelId));

    vo.insertRow(row); // the row is created and inserted into the bc4j VO

    // now, find out the languages
    OAViewObject langvo = (OAViewObject)am.findViewObject("LanguagesVO");
    Row langrow;

    String lang = null;
    langvo.reset(); // resets the VO iterator for iterating from the beginning

    while (langvo.hasNext())
    {
      langrow = langvo.next();
      lang = (String)langrow.getAttribute("LanguageCode");
      
      // create a new empty VORow object
      tlRow = tlVO.createRow();

      // set the attribute values
      tlRow.setAttribute("Language", lang);
      tlRow.setAttribute("CustomizationApplicationId", custAppId);
      tlRow.setAttribute("CustomizationCode", custCode);
      tlRow.setAttribute("RegionApplicationId", regionAppId);
      tlRow.setAttribute("RegionCode", regionCode);
      tlRow.setAttribute("Name", custName);
      tlRow.setAttribute("Description", custDescription);

      tlVO.insertRow(tlRow); // the row is created and inserted into the bc4j VO
    }
  }

  /**
   * Insert data into the base table, and mark as ready to insert into the tl table.
   * @param am
   * @param pageContext
   * @param custInfo
   * @param regionInfo
   * @param custLevelUpdate
   * @param propertiesMap
   */
  private final void insertCustomRegionPropertyRows(OAApplicationModule am, OAPageContext pageContext,
    CustomizationInfo custInfo, CustomRegionInfo regionInfo, boolean custLevelUpdate, Hashtable propertiesMap)
  {
    // retrieve the custom region view objects
    OAViewObject vo = (OAViewObject)am.findViewObject("AkCustomRegionsVO");
    OAViewObject tlVO = (OAViewObject)am.findViewObject("AkCustomRegionsTlVO");
    OAViewObject langvo = (OAViewObject)am.findViewObject("LanguagesVO");

    if (custLevelUpdate)
    {
      CustomTableViewsDeleteCO.deleteAllQueriedRows(vo); // viewobject.executeQuery must have happened already!
      CustomTableViewsDeleteCO.deleteAllQueriedRows(tlVO); // viewobject.executeQuery must have happened already!
    }
    
    // retrieve attributes
    String custCode = custInfo.getCustomizationCode();
    String regionCode = regionInfo.getRegionCode();
    oracle.jbo.domain.Number custAppId = new oracle.jbo.domain.Number(custInfo.getCustomizationApplicationId());
    oracle.jbo.domain.Number regionAppId = new oracle.jbo.domain.Number(regionInfo.getRegionApplicationId());
      
    String idString = regionCode + regionAppId + "_" + custCode + custAppId + "_" + "regionCustomization" + "_";
    
    // the criteria join is treated like a region property (same join for all criteria)
    String region_criterion_join = regionInfo.getCriteriaJoinCondition();

    // NUM_ROWS_DISPLAY:
    int regionNumRowsDisplayed = OACustomizationCOHelper.getBaseNumRowsDisplayed(pageContext, regionCode, regionInfo.getRegionApplicationId());

    int newNumRowsDisplayed = regionInfo.getNumRowsDisplayed();

    boolean tableStyle = "TABLE".equals(regionInfo.getRegionStyle());

    if (tableStyle || ((newNumRowsDisplayed != -1) && (newNumRowsDisplayed != regionNumRowsDisplayed)))
    {
      insertCustomRegionRow(vo, custCode, custAppId, regionCode, regionAppId, "NUM_ROWS_DISPLAY",
          new oracle.jbo.domain.Number(newNumRowsDisplayed), region_criterion_join);

      insertCustomRegionTlRows(tlVO, custCode, custAppId, regionCode, regionAppId,
        "NUM_ROWS_DISPLAY", null, langvo);
    }

    if (newNumRowsDisplayed != -1)
    // the new value goes into the map whether or not it was saved, so the rendering state gets refreshed
    {
      propertiesMap.put(idString + "NUM_ROWS_DISPLAY", IntegerUtils.getInteger(newNumRowsDisplayed));
    }
    
    // REGION_OBJECT_TYPE:
    String regionObjectType = OACustomizationCOHelper.getBaseRegionObjectType(pageContext, regionCode, regionInfo.getRegionApplicationId());

    String newRegionObjectType = regionInfo.getNewRegionObjectType();

    if (doPropertyInsert(regionObjectType, newRegionObjectType))
    {
      insertCustomRegionRow(vo, custCode, custAppId, regionCode, regionAppId, "REGION_OBJECT_TYPE",
          newRegionObjectType, region_criterion_join);

      insertCustomRegionTlRows(tlVO, custCode, custAppId, regionCode, regionAppId,
        "REGION_OBJECT_TYPE", null, langvo);
    }

    if (newRegionObjectType != null)
    {
      propertiesMap.put(idString + "REGION_OBJECT_TYPE", newRegionObjectType);
    }

    // IMAGE_FILE_NAME:
    String imageFileName = OACustomizationCOHelper.getBaseImageFileName(pageContext, regionCode, regionInfo.getRegionApplicationId());

    String newImageFileName = regionInfo.getNewImageFileName();

    if (doPropertyInsert(imageFileName, newImageFileName))
    {
      insertCustomRegionRow(vo, custCode, custAppId, regionCode, regionAppId, "IMAGE_FILE_NAME", newImageFileName,
          region_criterion_join);

      insertCustomRegionTlRows(tlVO, custCode, custAppId, regionCode, regionAppId,
          "IMAGE_FILE_NAME", null, langvo);
    }

    if (newImageFileName != null)
    {
      propertiesMap.put(idString + "IMAGE_FILE_NAME", newImageFileName);
    }

    // CORPORATE_BRANDING_IMAGE:
    String corpImageFileName = regionInfo.getOriginalCorporateBrandingImage();

    String newCorpImageFileName = regionInfo.getNewCorporateBrandingImage();

    if (doPropertyInsert(corpImageFileName, newCorpImageFileName))
    {
      insertCustomRegionRow(vo, custCode, custAppId, regionCode, regionAppId,
          "CORPORATE_BRANDING_IMAGE", newCorpImageFileName, region_criterion_join);

      insertCustomRegionTlRows(tlVO, custCode, custAppId, regionCode, regionAppId,
          "CORPORATE_BRANDING_IMAGE", null, langvo);
    }

    if (newCorpImageFileName != null)
    {
      propertiesMap.put(idString + "CORPORATE_BRANDING_IMAGE", newCorpImageFileName);
    }
  }

  /**
   * Inserts the customized region item properties.
   * @param am
   * @param pageContext
   * @param custInfo
   * @param regionInfo
   * @param itemInfoList
   * @param custLevelUpdate
   * @param propertiesMap
   * @param isAdminLevel
   */
  private final void insertCustomRegionItemPropertyRows(OAApplicationModule am, OAPageContext pageContext,
    CustomizationInfo custInfo, CustomRegionInfo regionInfo, ArrayList itemInfoList, boolean custLevelUpdate,
    Hashtable propertiesMap, boolean isAdminLevel)
  {
    // retrieve the custom region item view objects
    OAViewObject vo = (OAViewObject)am.findViewObject("AkCustomRegionItemsVO");
    OAViewObject tlVO = (OAViewObject)am.findViewObject("AkCustomRegionItemsTlVO");

    if (custLevelUpdate)
    {
      CustomTableViewsDeleteCO.deleteAllQueriedRows(vo); // viewobject.executeQuery must have happened already!
      CustomTableViewsDeleteCO.deleteAllQueriedRows(tlVO); // viewobject.executeQuery must have happened already!
    }

    OAViewObject langvo = (OAViewObject)am.findViewObject("LanguagesVO");
    int attributeApplicationId;
    String attributeCode;
    oracle.jbo.domain.Number attributeApplId;

    // retrieve attributes
    String custCode = custInfo.getCustomizationCode();
    String regionCode = regionInfo.getRegionCode();
    int regionApplIdInt = regionInfo.getRegionApplicationId();
    oracle.jbo.domain.Number custAppId = new oracle.jbo.domain.Number(custInfo.getCustomizationApplicationId());
    oracle.jbo.domain.Number regionAppId = new oracle.jbo.domain.Number(regionApplIdInt);
    
    String idString = regionCode + regionAppId + '_' + custCode + custAppId + '_';
    
    for (int i = 0; i < itemInfoList.size(); i++)
    {
      CustomRegionItemInfo itemInfo = (CustomRegionItemInfo)itemInfoList.get(i);
      attributeCode = itemInfo.getAttributeCode();
      attributeApplicationId = itemInfo.getAttributeApplicationId();
      attributeApplId = new oracle.jbo.domain.Number(attributeApplicationId);

      String itemIdString = idString + attributeCode + attributeApplId + '_';

      // ATTRIBUTE_LABEL_LONG:
      String attributeLabelLong = OACustomizationCOHelper.getBaseAttributeLabelLong(pageContext, regionCode, regionApplIdInt,
          attributeCode, attributeApplicationId);

      String newAttributeLabelLong = itemInfo.getNewAttributeLabel();

      if (doPropertyInsert(attributeLabelLong, newAttributeLabelLong))
      {
        insertCustomRegionItemsRow(vo, custCode, custAppId, regionCode, regionAppId, attributeCode,
          attributeApplId, "ATTRIBUTE_LABEL_LONG", (String)null);

        insertCustomRegionItemsTlRows(tlVO, custCode, custAppId, regionCode, regionAppId, 
            attributeCode, attributeApplId, "ATTRIBUTE_LABEL_LONG",
          newAttributeLabelLong, langvo);
      }

      if (newAttributeLabelLong != null)
      // the new value goes into the map whether or not it was saved, so the rendering state gets refreshed
      {
        propertiesMap.put(itemIdString + "ATTRIBUTE_LABEL_LONG", newAttributeLabelLong);
      }

      // NODE_DISPLAY_FLAG:
      String newNodeDisplayFlag = itemInfo.getNewNodeDisplayFlag();

      if (newNodeDisplayFlag != null)
      {
        insertCustomRegionItemsRow(vo, custCode, custAppId, regionCode, regionAppId, 
            attributeCode, attributeApplId, "NODE_DISPLAY_FLAG", newNodeDisplayFlag);

        insertCustomRegionItemsTlRows(tlVO, custCode, custAppId, regionCode, 
            regionAppId, attributeCode, attributeApplId, "NODE_DISPLAY_FLAG", null, langvo);

        propertiesMap.put(itemIdString + "NODE_DISPLAY_FLAG",
          OACustomizationCOHelper.getCaboPropertyValue("NODE_DISPLAY_FLAG", newNodeDisplayFlag));
      }

      // DISPLAY_SEQUENCE:
      int displaySequence = itemInfo.getDisplaySequence();

      if (displaySequence != -1)
      {
        oracle.jbo.domain.Number number = new oracle.jbo.domain.Number(displaySequence);
        insertCustomRegionItemsRow(vo, custCode, custAppId, regionCode, regionAppId,
            attributeCode, attributeApplId, "DISPLAY_SEQUENCE", number);
        insertCustomRegionItemsTlRows(tlVO, custCode, custAppId, regionCode, 
            regionAppId, attributeCode, attributeApplId, "DISPLAY_SEQUENCE", null, langvo);
        propertiesMap.put(itemIdString + "DISPLAY_SEQUENCE", OACustomizationCOHelper.getCaboPropertyValue("DISPLAY_SEQUENCE", number));
      }

      // ORDER_DIRECTION:
      String orderDirection = OACustomizationCOHelper.getBaseOrderDirection(pageContext, regionCode, regionApplIdInt,
          attributeCode, attributeApplicationId);

      String newSortDirection = itemInfo.getNewSortDirection();

      if ((newSortDirection != null) && !newSortDirection.equals(orderDirection))
      {
        insertCustomRegionItemsRow(vo, custCode, custAppId, regionCode, regionAppId,
            attributeCode, attributeApplId, "ORDER_DIRECTION", newSortDirection);
        insertCustomRegionItemsTlRows(tlVO, custCode, custAppId, regionCode, 
            regionAppId, attributeCode, attributeApplId, "ORDER_DIRECTION", null, langvo);
      }      
      if (newSortDirection != null)
          propertiesMap.put(itemIdString + "ORDER_DIRECTION", newSortDirection);
      
      // INITIAL_SORT_SEQUENCE:
      // missing values are treated as "-1" so that no duplicate entry is created
      String oldInitialSortSequence = Integer.toString(OACustomizationCOHelper.getBaseInitialSortSequence(pageContext, 
                                                       regionCode, regionApplIdInt, attributeCode, attributeApplicationId));
      String newInitialSortSequence = itemInfo.getNewInitialSortSequence();     

      String finalInitialSortSequence = null;
      if (oldInitialSortSequence == null)
         oldInitialSortSequence = "-1";
      if (newInitialSortSequence == null)
         newInitialSortSequence = "-1";
            
      if (!newInitialSortSequence.equals(oldInitialSortSequence))
      {
           finalInitialSortSequence = newInitialSortSequence;
      }
       
      if (finalInitialSortSequence != null)
      {
        insertCustomRegionItemsRow(vo, custCode, custAppId, regionCode, regionAppId, attributeCode,
          attributeApplId, "INITIAL_SORT_SEQUENCE", finalInitialSortSequence);
        insertCustomRegionItemsTlRows(tlVO, custCode, custAppId, regionCode,
          regionAppId, attributeCode, attributeApplId, "INITIAL_SORT_SEQUENCE", null, langvo);
      }     
      if ((finalInitialSortSequence != null) && (!"-1".equals(finalInitialSortSequence)))
      {
        propertiesMap.put(itemIdString + "INITIAL_SORT_SEQUENCE",
          OACustomizationCOHelper.getCaboPropertyValue("INITIAL_SORT_SEQUENCE", finalInitialSortSequence));
      }
      else
      {
          propertiesMap.put(itemIdString + "INITIAL_SORT_SEQUENCE", IntegerUtils.getInteger(-1));
      }

      // TABULAR_FUNCTION_CODE:
      // missing values default to "N" before comparing
      String baseTabularFunctionCode = OACustomizationCOHelper.getBaseTabularFunctionCode(pageContext, regionCode, regionApplIdInt, attributeCode, attributeApplicationId);
      String newTabularFunctionCode = itemInfo.getNewTabularFunctionCode();
      String secondaryComparisonVallue = itemInfo.getOriginalTabularFunctionCode();

      if (baseTabularFunctionCode == null)
          baseTabularFunctionCode = "N";
          
      if (newTabularFunctionCode == null)
          newTabularFunctionCode = "N";

      if (secondaryComparisonVallue == null)
          secondaryComparisonVallue = "N";
          
     if (!newTabularFunctionCode.equals(baseTabularFunctionCode)
         || !newTabularFunctionCode.equals(secondaryComparisonVallue))
     {
       insertCustomRegionItemsRow(vo, custCode, custAppId, regionCode, regionAppId,
                  attributeCode, attributeApplId, "TABULAR_FUNCTION_CODE", newTabularFunctionCode);
       insertCustomRegionItemsTlRows(tlVO, custCode, custAppId, regionCode, 
            regionAppId, attributeCode, attributeApplId, "TABULAR_FUNCTION_CODE", null, langvo);
     }     
     if (newTabularFunctionCode != null)
      propertiesMap.put(itemIdString + "TABULAR_FUNCTION_CODE",
          OACustomizationCOHelper.getCaboPropertyValue("TABULAR_FUNCTION_CODE", newTabularFunctionCode));
      
      // CSS_LABEL_CLASS_NAME:
      String labelClass = OACustomizationCOHelper.getBaseLabelCSSClass(pageContext, regionCode, regionApplIdInt,
          attributeCode, attributeApplicationId);
      String newLabelClass = itemInfo.getNewLabelCSSClass();

      if (doPropertyInsert(labelClass, newLabelClass))
      {
        insertCustomRegionItemsRow(vo, custCode,
          custAppId, regionCode, regionAppId, attributeCode, attributeApplId, "CSS_LABEL_CLASS_NAME",
          newLabelClass);
        insertCustomRegionItemsTlRows(tlVO, custCode, custAppId, regionCode, 
            regionAppId, attributeCode, attributeApplId, "CSS_LABEL_CLASS_NAME", null, langvo);
      }

      if (newLabelClass != null)
      {
        propertiesMap.put(itemIdString + "CSS_LABEL_CLASS_NAME", newLabelClass);
      }

      // CSS_CLASS_NAME:
      String dataClass = OACustomizationCOHelper.getBaseDataCSSClass(pageContext, regionCode, regionApplIdInt,
          attributeCode, attributeApplicationId);
      String newDataClass = itemInfo.getNewDataCSSClass();

      if (doPropertyInsert(dataClass, newDataClass))
      {
        insertCustomRegionItemsRow(vo, custCode, custAppId, regionCode, 
                                   regionAppId, attributeCode, attributeApplId, "CSS_CLASS_NAME", newDataClass);

        insertCustomRegionItemsTlRows(tlVO, custCode, custAppId, regionCode,
            regionAppId, attributeCode, attributeApplId, "CSS_CLASS_NAME", null, langvo);
      }

      if (newDataClass != null)
      {
        propertiesMap.put(itemIdString + "CSS_CLASS_NAME", newDataClass);
      }

       // URL:
       String url = OACustomizationCOHelper.getBaseURL(pageContext, regionCode, regionApplIdInt,
                                                       attributeCode, attributeApplicationId);
       String newURL = itemInfo.getNewURL();

       if (doPropertyInsert(url, newURL))
       {
          insertCustomRegionItemsRow(vo, custCode, custAppId, regionCode, 
                                     regionAppId, attributeCode, attributeApplId, "URL", newURL);

          insertCustomRegionItemsTlRows(tlVO, custCode, custAppId, regionCode,
                                        regionAppId, attributeCode, attributeApplId, "URL", null, langvo);
       }

      if (newURL != null)
      {
        propertiesMap.put(itemIdString + "URL", newURL);
      }

      // DEFAULT_VALUE_VARCHAR2:
      String defaultValueVarchar2 = OACustomizationCOHelper.getBaseDefaultValue(pageContext, regionCode, regionApplIdInt,
          attributeCode, attributeApplicationId);
      String defaultValueVarchar2New = itemInfo.getNewDefaultValueVarchar2();

      if (doPropertyInsert(defaultValueVarchar2, defaultValueVarchar2New))
      {
        insertCustomRegionItemsRow(vo, custCode, custAppId, regionCode, regionAppId, attributeCode,
          attributeApplId, "DEFAULT_VALUE_VARCHAR2", defaultValueVarchar2New);

        insertCustomRegionItemsTlRows(tlVO, custCode, custAppId, regionCode, 
            regionAppId, attributeCode, attributeApplId, "DEFAULT_VALUE_VARCHAR2", null, langvo);
      }

      if (defaultValueVarchar2New != null)
      {
        propertiesMap.put(itemIdString + "DEFAULT_VALUE_VARCHAR2", defaultValueVarchar2New);
      }

      // DEFAULT_VALUE_NUMBER:
      oracle.jbo.domain.Number defaultValueNumberOld = itemInfo.getOriginalDefaultValueNumber();
      oracle.jbo.domain.Number defaultValueNumberNew = itemInfo.getNewDefaultValueNumber();

      if ((defaultValueNumberNew != null) && !defaultValueNumberNew.equals(defaultValueNumberOld))
      {
        insertCustomRegionItemsRow(vo, custCode, custAppId, regionCode,
          regionAppId, attributeCode, attributeApplId, "DEFAULT_VALUE_NUMBER", defaultValueNumberNew);
        insertCustomRegionItemsTlRows(tlVO, custCode, custAppId, regionCode, 
            regionAppId, attributeCode, attributeApplId, "DEFAULT_VALUE_NUMBER", null, langvo);
      }

      if (defaultValueNumberNew != null)
      {
        propertiesMap.put(itemIdString + "DEFAULT_VALUE_NUMBER", defaultValueNumberNew);
      }

      // DEFAULT_VALUE_DATE:
      Date defaultValueDateOld = itemInfo.getOriginalDefaultValueDate();
      Date defaultValueDateNew = itemInfo.getNewDefaultValueDate();

      if ((defaultValueDateNew != null) && !defaultValueDateNew.equals(defaultValueDateOld))
      {
        insertCustomRegionItemsRow(vo, custCode, custAppId, regionCode,
          regionAppId, attributeCode, attributeApplId, "DEFAULT_VALUE_DATE", defaultValueDateNew);
        insertCustomRegionItemsTlRows(tlVO, custCode, custAppId, regionCode, regionAppId,
            attributeCode, attributeApplId, "DEFAULT_VALUE_DATE", null, langvo);
      }

      if (defaultValueDateNew != null)
      {
        propertiesMap.put(itemIdString + "DEFAULT_VALUE_DATE", defaultValueDateNew);
      }

      // TIP_TYPE:
      String tipsType = OACustomizationCOHelper.getBaseTipType(pageContext, regionCode, regionApplIdInt,
          attributeCode, attributeApplicationId);
      String tipsTypeNew = itemInfo.getNewTipType();

      if (doPropertyInsert(tipsType, tipsTypeNew))
      {
        insertCustomRegionItemsRow(vo, custCode, custAppId, regionCode, regionAppId, attributeCode,
          attributeApplId, "TIP_TYPE", tipsTypeNew);

        insertCustomRegionItemsTlRows(tlVO, custCode, custAppId, regionCode, regionAppId, 
            attributeCode, attributeApplId, "TIP_TYPE", null, langvo);
      }

      if (tipsTypeNew != null)
      {
        propertiesMap.put(itemIdString + "TIP_TYPE", tipsTypeNew);
      }

      // TIP_MESSAGE_NAME:
      String tipsName = OACustomizationCOHelper.getBaseTipMessageName(pageContext, regionCode, regionApplIdInt,
          attributeCode, attributeApplicationId);
      String tipsNameNew = itemInfo.getNewTipMessageName();

      if ((tipsNameNew != null) && !tipsNameNew.equals(tipsName))
      {
        insertCustomRegionItemsRow(vo, custCode, custAppId, regionCode, regionAppId,
            attributeCode, attributeApplId, "TIP_MESSAGE_NAME", tipsNameNew);

        insertCustomRegionItemsTlRows(tlVO, custCode, custAppId, regionCode, regionAppId,
            attributeCode, attributeApplId, "TIP_MESSAGE_NAME", null, langvo);

        // TIP_MESSAGE_APPLICATION_ID:
        int tipsApplIdInt = itemInfo.getNewTipMessageApplId();
        oracle.jbo.domain.Number tipsApplIdNumIt = new oracle.jbo.domain.Number(tipsApplIdInt);
        
        insertCustomRegionItemsRow(vo, custCode, custAppId, regionCode, regionAppId,
            attributeCode, attributeApplId, "TIP_MESSAGE_APPLICATION_ID", tipsApplIdNumIt);

        insertCustomRegionItemsTlRows(tlVO, custCode, custAppId, regionCode, regionAppId,
            attributeCode, attributeApplId, "TIP_MESSAGE_APPLICATION_ID", null, langvo);

        propertiesMap.put(itemIdString + "TIP_MESSAGE_APPLICATION_ID",
          tipsApplIdNumIt);
      }

      if (tipsNameNew != null)
      {
        propertiesMap.put(itemIdString + "TIP_MESSAGE_NAME", tipsNameNew);
      }

      // REQUIRED_FLAG:
      if (isAdminLevel)
      {
        Boolean requiredFlagOld = OACustomizationCOHelper.getBaseRequired(pageContext, regionCode, regionApplIdInt, attributeCode, attributeApplicationId) ? Boolean.TRUE : Boolean.FALSE;
        Boolean requiredFlagNew = itemInfo.isNewRequired();
       
        if ((requiredFlagNew != null) && !(requiredFlagNew.equals(requiredFlagOld)))
        {
          String reqFlagStr;
                    
          if (requiredFlagNew.booleanValue())
            reqFlagStr = "Y";
          else
            reqFlagStr = "N";
            
          insertCustomRegionItemsRow(vo, custCode, custAppId, regionCode, regionAppId, attributeCode,
            attributeApplId, "REQUIRED_FLAG", reqFlagStr);
          insertCustomRegionItemsTlRows(tlVO, custCode, custAppId, regionCode, 
              regionAppId, attributeCode, attributeApplId, "REQUIRED_FLAG", null, langvo);

          propertiesMap.put(itemIdString + "REQUIRED_FLAG", reqFlagStr);
        }
      }
      
      // FLEX_SEGMENT_LIST:
      String flexSegmentListOld = OACustomizationCOHelper.getBaseFlexSegmentList(pageContext, regionCode, regionApplIdInt,
          attributeCode, attributeApplicationId);
      
      String flexSegmentListNew = itemInfo.getNewFlexSegmentList();

      if (doPropertyInsert(flexSegmentListOld, flexSegmentListNew))
      {
        insertCustomRegionItemsRow(vo, custCode, custAppId, regionCode, regionAppId, 
            attributeCode, attributeApplId, "FLEX_SEGMENT_LIST", flexSegmentListNew);
        insertCustomRegionItemsTlRows(tlVO, custCode, custAppId, regionCode, regionAppId, 
            attributeCode, attributeApplId, "FLEX_SEGMENT_LIST", null, langvo);
      }

      if (flexSegmentListNew != null)
      {
        propertiesMap.put(itemIdString + "FLEX_SEGMENT_LIST", flexSegmentListNew);
      }
      
      // UPDATE_FLAG:
      if (isAdminLevel)
      {
        Boolean updateFlagOld = OACustomizationCOHelper.getBaseUpdateable(pageContext, regionCode, regionApplIdInt, attributeCode, attributeApplicationId) ? Boolean.TRUE : Boolean.FALSE;

        Boolean updateFlagNew = itemInfo.isNewUpdateable();
       
        if ((updateFlagNew != null) && !(updateFlagNew.equals(updateFlagOld)))
        {
          String updFlagStr;
                    
          if (updateFlagNew.booleanValue())
            updFlagStr = "Y";
          else
            updFlagStr = "N";
            
          insertCustomRegionItemsRow(vo, custCode, custAppId, regionCode, regionAppId,
            attributeCode, attributeApplId, "UPDATE_FLAG", updFlagStr);
         
          insertCustomRegionItemsTlRows(tlVO, custCode, custAppId, regionCode, 
              regionAppId, attributeCode, attributeApplId, "UPDATE_FLAG", null, langvo);
          
          propertiesMap.put(itemIdString + "UPDATE_FLAG", updFlagStr);
        }
      }
      
      // USER_CUSTOMIZABLE:
      if (isAdminLevel)
      {
        Boolean userCustOld = OACustomizationCOHelper.getBaseUserCustomizable(pageContext, regionCode, regionApplIdInt, attributeCode, attributeApplicationId) ? Boolean.TRUE : Boolean.FALSE;

        Boolean userCustNew = itemInfo.isNewUserCustomizable();
       
        if ((userCustNew != null) && !(userCustNew.equals(userCustOld)))
        {
          String custValue;
                    
          if (userCustNew.booleanValue())
            custValue = "Y";
          else
            custValue = "N";
  
          insertCustomRegionItemsRow(vo, custCode, custAppId, regionCode, regionAppId, 
                  attributeCode, attributeApplId, "USER_CUSTOMIZABLE", custValue);
          insertCustomRegionItemsTlRows(tlVO, custCode, custAppId, regionCode,
              regionAppId, attributeCode, attributeApplId, "USER_CUSTOMIZABLE", null, langvo);
          propertiesMap.put(itemIdString + "USER_CUSTOMIZABLE", custValue);
        }
      }
    }
  }

  /**
   * Inserts the data into base table and marks as ready to be inserted into the TL table.
   * @param vo
   * @param custCode
   * @param custAppId
   * @param regionCode
   * @param regionAppId
   * @param propertyName
   * @param propertyValue
   * @param privRegionCriterionJoin
   */
  private void insertCustomRegionRow(OAViewObject vo, String custCode, oracle.jbo.domain.Number custAppId, String regionCode,
      oracle.jbo.domain.Number regionAppId, String propertyName, String propertyValue, String privRegionCriterionJoin)
  {
    // create a new empty VORow object
    Row row = vo.createRow();

    // set the attribute values
    row.setAttribute("CustomizationApplicationId", custAppId);
    row.setAttribute("CustomizationCode", custCode);
    row.setAttribute("RegionApplicationId", regionAppId);
    row.setAttribute("RegionCode", regionCode);
    row.setAttribute("PropertyName", propertyName);
    row.setAttribute("PropertyVarchar2Value", propertyValue);
    row.setAttribute("CriteriaJoinCondition", privRegionCriterionJoin);

    vo.insertRow(row); // the row is created and inserted into the bc4j VO
  }

  /**
   * Inserts data into base table and marks as ready to be inserted into TL table.
   * @param vo
   * @param custCode
   * @param custAppId
   * @param regionCode
   * @param regionAppId
   * @param propertyName
   * @param propertyValue
   * @param privRegionCriterionJoin
   */
  private void insertCustomRegionRow(OAViewObject vo, String custCode, oracle.jbo.domain.Number custAppId, String regionCode,
      oracle.jbo.domain.Number regionAppId, String propertyName, oracle.jbo.domain.Number propertyValue, String privRegionCriterionJoin)
  {
    // create a new empty VORow object
    Row row = vo.createRow();

    // set the attribute values
    row.setAttribute("CustomizationApplicationId", custAppId);
    row.setAttribute("CustomizationCode", custCode);
    row.setAttribute("RegionApplicationId", regionAppId);
    row.setAttribute("RegionCode", regionCode);
    row.setAttribute("PropertyName", propertyName);
    row.setAttribute("PropertyNumberValue", propertyValue);
    row.setAttribute("CriteriaJoinCondition", privRegionCriterionJoin);

    vo.insertRow(row); // the row is created and inserted into the bc4j VO
  }

  /**
   * Inserts the data into TL table, one row per language
   * @param vo
   * @param custCode
   * @param custAppId
   * @param regionCode
   * @param regionAppId
   * @param propertyName
   * @param propertyValue
   * @param langvo
   */
  private void insertCustomRegionTlRows(OAViewObject vo, String custCode, oracle.jbo.domain.Number custAppId, 
                                        String regionCode, oracle.jbo.domain.Number regionAppId,
                                        String propertyName, String propertyValue, OAViewObject langvo)
  {
    Row langrow;
          
    String lang = null;
    langvo.reset(); // resets the VO iterator for iterating from the beginning
    
    while (langvo.hasNext())
    {
      langrow = langvo.next();
      lang = (String)langrow.getAttribute("LanguageCode");
          
      Row tlRow = vo.createRow();
      
      tlRow.setAttribute("Language", lang);
      tlRow.setAttribute("CustomizationApplicationId", custAppId);
      tlRow.setAttribute("CustomizationCode", custCode);
      tlRow.setAttribute("RegionApplicationId", regionAppId);
      tlRow.setAttribute("RegionCode", regionCode);
      tlRow.setAttribute("PropertyName", propertyName);
      tlRow.setAttribute("PropertyVarchar2Value", propertyValue);
    
      vo.insertRow(tlRow); // the row is created and inserted into the bc4j VO
    }
  }  

  /**
   * Inserts the data into the base table and marks it for insertion into the TL table.
   * @param vo
   * @param custCode
   * @param custAppId
   * @param regionCode
   * @param regionAppId
   * @param attributeCode
   * @param attrAppId
   * @param propertyName
   * @param propertyValue
   */
  private void insertCustomRegionItemsRow(OAViewObject vo, String custCode, oracle.jbo.domain.Number custAppId, String regionCode,
      oracle.jbo.domain.Number regionAppId, String attributeCode, oracle.jbo.domain.Number attrAppId, String propertyName,
      String propertyValue)
  {
    // create a new empty VORow object
    Row row = vo.createRow();

    // set the attribute values
    row.setAttribute("CustomizationApplicationId", custAppId);
    row.setAttribute("CustomizationCode", custCode);
    row.setAttribute("RegionApplicationId", regionAppId);
    row.setAttribute("RegionCode", regionCode);
    row.setAttribute("AttributeApplicationId", attrAppId);
    row.setAttribute("AttributeCode", attributeCode);
    row.setAttribute("PropertyName", propertyName);
    row.setAttribute("PropertyVarchar2Value", propertyValue);

    vo.insertRow(row); // the row is created and inserted into the bc4j VO
  }

  /**
   * Inserts data into base table and marks it for an insert into the TL table.
   * @param vo
   * @param custCode
   * @param custAppId
   * @param regionCode
   * @param regionAppId
   * @param attributeCode
   * @param attrAppId
   * @param propertyName
   * @param propertyValue
   */
  private void insertCustomRegionItemsRow(OAViewObject vo, String custCode, oracle.jbo.domain.Number custAppId, String regionCode,
      oracle.jbo.domain.Number regionAppId, String attributeCode, oracle.jbo.domain.Number attrAppId, String propertyName,
      oracle.jbo.domain.Number propertyValue)
  {
    // create a new empty VORow object
    Row row = vo.createRow();

    // set the attribute values
    row.setAttribute("CustomizationApplicationId", custAppId);
    row.setAttribute("CustomizationCode", custCode);
    row.setAttribute("RegionApplicationId", regionAppId);
    row.setAttribute("RegionCode", regionCode);
    row.setAttribute("AttributeApplicationId", attrAppId);
    row.setAttribute("AttributeCode", attributeCode);
    row.setAttribute("PropertyName", propertyName);
    row.setAttribute("PropertyNumberValue", propertyValue);

    vo.insertRow(row); // the row is created and inserted into the bc4j VO
  }
  
  /**
   * Inserts data into base table and marks it for an insert into the TL table.
   * @param vo
   * @param custCode
   * @param custAppId
   * @param regionCode
   * @param regionAppId
   * @param attributeCode
   * @param attrAppId
   * @param propertyName
   * @param propertyValue
   */ 
  private void insertCustomRegionItemsRow(OAViewObject vo, String custCode, oracle.jbo.domain.Number custAppId,
                                          String regionCode, oracle.jbo.domain.Number regionAppId, String attributeCode, 
                                          oracle.jbo.domain.Number attrAppId, String propertyName, Date propertyValue)
  {
    // create a new empty VORow object
    Row row = vo.createRow();

    // set the attribute values
    row.setAttribute("CustomizationApplicationId", custAppId);
    row.setAttribute("CustomizationCode", custCode);
    row.setAttribute("RegionApplicationId", regionAppId);
    row.setAttribute("RegionCode", regionCode);
    row.setAttribute("AttributeApplicationId", attrAppId);
    row.setAttribute("AttributeCode", attributeCode);
    row.setAttribute("PropertyName", propertyName);
    row.setAttribute("PropertyDateValue", propertyValue);

    vo.insertRow(row); // the row is created and inserted into the bc4j VO
  }  
  
  /**
   * Inserts data into TL table, one row per language.
   * @param vo
   * @param custCode
   * @param custAppId
   * @param regionCode
   * @param regionAppId
   * @param attributeCode
   * @param attrAppId
   * @param propertyName
   * @param propertyValue
   * @param langvo
   */
  private void insertCustomRegionItemsTlRows(OAViewObject vo, String custCode, oracle.jbo.domain.Number custAppId,
                                             String regionCode, oracle.jbo.domain.Number regionAppId, String attributeCode,
                                             oracle.jbo.domain.Number attrAppId, String propertyName, String propertyValue,
                                             OAViewObject langvo)                                             
  {
    Row langrow;
          
    String lang = null;
    langvo.reset(); // resets the VO iterator for iterating from the beginning
    
    while (langvo.hasNext())
    {
      langrow = langvo.next();
      lang = (String)langrow.getAttribute("LanguageCode");
      
      // create a new empty VORow object
      Row row = vo.createRow();
      
      // set the attribute values
      row.setAttribute("Language", lang);
      row.setAttribute("CustomizationApplicationId", custAppId);
      row.setAttribute("CustomizationCode", custCode);
      row.setAttribute("RegionApplicationId", regionAppId);
      row.setAttribute("RegionCode", regionCode);
      row.setAttribute("AttributeApplicationId", attrAppId);
      row.setAttribute("AttributeCode", attributeCode);
      row.setAttribute("PropertyName", propertyName);
      row.setAttribute("PropertyVarchar2Value", propertyValue);
    
      vo.insertRow(row); // the row is created and inserted into the bc4j VO 
    }
  }

  /**
   * Inserts the criteria rows and puts the criteria into the properties map.
   * @param am
   * @param custInfo
   * @param regionInfo
   * @param itemInfoList
   * @param custLevelUpdate
   * @param propertiesMap
   */
  private final void insertCriteriaRows(OAApplicationModule am, CustomizationInfo custInfo, CustomRegionInfo regionInfo,
    ArrayList itemInfoList, boolean custLevelUpdate, Hashtable propertiesMap)
  {
    // retrieve the AK CRITERIA view object
    OAViewObject vo = (OAViewObject)am.findViewObject("AkCriteriaVO");

    if (custLevelUpdate)
    {
      // first, delete any existing rows
      CustomTableViewsDeleteCO.deleteAllQueriedRows(vo); // viewobject.executeQuery must have happened already!
    }

    // retrieve attributes
    String custCode = custInfo.getCustomizationCode();
    String regionCode = regionInfo.getRegionCode();
    oracle.jbo.domain.Number custAppId = new oracle.jbo.domain.Number(custInfo.getCustomizationApplicationId());
    oracle.jbo.domain.Number regionAppId = new oracle.jbo.domain.Number(regionInfo.getRegionApplicationId());

    int criteriaCount = 0; // used for the map later
    for (int i = 0; i < itemInfoList.size(); i++)
    {
      CustomRegionItemInfo itemInfo = (CustomRegionItemInfo)itemInfoList.get(i);

      ArrayList custCriteria = itemInfo.getCriteria();

      if (custCriteria != null)
      {
        // retrieve attributes
        String attributeCode = itemInfo.getAttributeCode();
        oracle.jbo.domain.Number attrAppId = new oracle.jbo.domain.Number(itemInfo.getAttributeApplicationId());

        int size = custCriteria.size();

        for (int j = 0; j < size; j++)
        {
          CustomCriterion criterion = (CustomCriterion)custCriteria.get(j);

          Object value = criterion.getValue();

          // create a new empty VORow object
          Row row = vo.createRow();

          // set the attribute values
          row.setAttribute("CustomizationApplicationId", custAppId);
          row.setAttribute("CustomizationCode", custCode);
          row.setAttribute("RegionApplicationId", regionAppId);
          row.setAttribute("RegionCode", regionCode);
          row.setAttribute("AttributeApplicationId", attrAppId);
          row.setAttribute("AttributeCode", attributeCode);
          row.setAttribute("SequenceNumber", new oracle.jbo.domain.Number(criterion.getSequenceNumber()));
          row.setAttribute("Operation", criterion.getOperation());

          if (value instanceof String)
            row.setAttribute("ValueVarchar2", value);
          else if (value instanceof oracle.jbo.domain.Number)
            row.setAttribute("ValueNumber", value);
          else if (value instanceof Date)
            row.setAttribute("ValueDate", value);

          vo.insertRow(row); // the row is created and inserted into the bc4j VO
        }

        criteriaCount += size; // used for the map later
      }
    }

    String region_criterion_join = regionInfo.getCriteriaJoinCondition();

    // clone the criteria structure
    Dictionary[] criteria = new Dictionary[criteriaCount];
    
    // zero out the counter
    criteriaCount = 0;
    for (int i = 0; i < itemInfoList.size(); i++)
    {
      CustomRegionItemInfo itemInfo = (CustomRegionItemInfo)itemInfoList.get(i);

      ArrayList custCriteria = itemInfo.getCriteria();

      if (custCriteria != null)
      {
        Dictionary map;
        String viewAttributeName = itemInfo.getViewAttributeName();
        String itemName = itemInfo.getItemName();

        for (int j = 0; j < custCriteria.size(); j++)
        {
          map = new ArrayMap(4);
          CustomCriterion criterion = (CustomCriterion)custCriteria.get(j);

          String lookupName = criterion.getOperation();
          map.put("criteriaViewAttributeName", viewAttributeName);
          map.put("criteriaItemName", itemName);
          
          map.put("criteriaLookupName", lookupName); // lookup name, needs to be consistent with advanced search
          map.put("criteriaCondition", OACommonUtils.getCondition(lookupName)); // join string
          map.put("criteriaValue", criterion.getValue() instanceof String ?
            OACommonUtils.getValue(lookupName, criterion.getValue().toString()) : // value
            criterion.getValue()); // value
          map.put("criteriaJoinCondition", region_criterion_join);

          criteria[criteriaCount++] = map;
        }
      }
    }

    String idString = regionCode + regionAppId + "_" + custCode + custAppId + "_" + "USER_CUSTOMIZATION_CRITERIA";

    // fill the properties map with the criteria
    propertiesMap.put(idString, criteria); 
  }

  /**
   * checks if the property is translatable.
   */
  private boolean isTranslatable(HashMap registry, String propertyName)
  {
    Object translatable = registry.get(propertyName);

    return "Y".equals(translatable);
  }

  /**
   * Initialize ColumnsVO from data in the region item transient list.
   *  @param pageContext
   *  @param webBean
   *  @param isAdminLevel
   *  @return the number of rows inserted
   */
  private int initColumnsVO(OAPageContext pageContext, OAWebBean webBean, boolean isAdminLevel)
  {
    OAApplicationModule am = (OAApplicationModule)pageContext.getApplicationModule(webBean);

    OAViewObject vo = (OAViewObject)am.findViewObject("ColumnsVO");
    vo.setMaxFetchSize(0);   // set max fetch size to 0 to disable database interaction
  
    vo.reset();
    Row row;
    
    while (vo.hasNext())
      vo.next().remove(); // remove any rows before you try to use the VO
      
    CustomRegionItemInfo info;
    ArrayList list = (ArrayList)pageContext.getTransactionTransientValue("regionItemInfoKey");

    int numBeans = 0; // keep track of number of beans that are shown in the table

    // if not set by the controller, don't bother
    if (list == null)
      return 0;

    // loop thru the customizable attributes from the transient data object and insert them into ColumnsVO
    for (int i = 0; i < list.size(); i++)
    {
      info = (CustomRegionItemInfo)list.get(i);

      String style = info.getItemStyle();

      if (OACustomizationCOHelper.isExcludedStyle(style) ||
      "HIDDEN".equals(style) ||
      "FORM_PARAMETER_BEAN".equals(style) ||
      "NESTED_REGION".equals(style) ||
      "BUTTON_SELECTION".equals(style))
        continue; // ignore any excluded item styles

      if (!isAdminLevel && !info.isUserCustomizable())
      {
        continue; // ignore those attributes not customizable at user level
      }
      else if (isAdminLevel && !info.isAdminCustomizable())
      {
        continue; // ignore those attributes not customizable at admin level
      }

      if ((i == 0) &&
          ("CHECKBOX".equals(style) || "MESSAGE_CHECKBOX".equals(style) ||
           "RADIO_BUTTON".equals(style) || "MESSAGE_RADIO_BUTTON".equals(style)))
          continue; // ignore the first item since it is a checkbox item which is always displayed
     
      // create new empty VORow object
      row = vo.createRow();

      // set the attribute values
      row.setAttribute("AttributeLabelLong", info.getAttributeLabel());
      row.setAttribute("AttributeCodeId", info.getAttributeCodeId());
      row.setAttribute("ItemName", info.getItemName());

      ((OAViewObjectImpl)vo).getDefaultRowSet().insertRowAt(numBeans++, row); // the row is created and inserted into the bc4j VO
    }

    vo.setPreparedForExecution(true);
    return numBeans;
  }

  /**
   * Initialize AdvancedSearchVO from the region items.
   * @param pageContext
   * @param webBean
   * @param regionCode
   * @param regionApplId
   * @param isAdminLevel
   */
  private int initAdvancedSearchVO(OAPageContext pageContext, OAWebBean webBean, String regionCode, int regionApplId,
    boolean isAdminLevel)
  {
    OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getApplicationModule(webBean);

    OAViewObject vo = (OAViewObject)am.findViewObject("AdvancedSearchVO");

    if (vo == null)
      vo = (OAViewObject)am.createViewObject("AdvancedSearchVO", "oracle.apps.fnd.framework.custom.server.ColumnsVO");

    vo.setMaxFetchSize(0);
    
    vo.reset();
    while (vo.hasNext())
      vo.next().remove(); // remove any rows before you try to use the VO
      
    int numColumns = OACustomizationCOHelper.populateAdvancedSearchVO(pageContext, vo, regionCode, regionApplId, isAdminLevel);

    vo.setPreparedForExecution(true);

    return numColumns;
  }

  /**
   * add navigation tree to the page.
   */
  private void addRegionNavigationTree(OAPageContext pageContext, String regionCode, String regionApplId)
  {
    OATreeBean tree = (OATreeBean)createWebBean(pageContext, "TREE");
    tree.setID(_treeID);
    
    // root region params
    String rootRegionCode = pageContext.getParameter("rootRegionCode");
    String rootRegionApplId = pageContext.getParameter("rootRegionApplId");

    if (rootRegionCode == null)       
       rootRegionCode = regionCode;

    if (rootRegionApplId == null)
       rootRegionApplId = regionApplId;   

    boolean inqTree = false;

    String flowCode = pageContext.getParameter("flowCode");          
    String pageCode = pageContext.getParameter("pageCode");
    String flowApplId = pageContext.getParameter("flowApplicationId");
    String pageApplId = pageContext.getParameter("pageApplicationId");
    String searchType = pageContext.getParameter("searchType");
    if ((flowCode != null) && (pageCode != null)) 
       inqTree = true;

    DataObjectList list = (DataObjectList)pageContext.getTransactionTransientValue(_nodeListKey);
    if (list == null)
     {
       if (inqTree)
        {
         OAViewObject vo = (OAViewObject)pageContext.getRootApplicationModule().findViewObject("PageNameVO");
         if (vo == null)
          {
             throw new OAException("FND", "PAGENAME_VO_NOT_FOUND");
          } 
       
         vo.setWhereClauseParam(0, pageApplId);
         vo.setWhereClauseParam(1, pageCode);          
         vo.executeQuery();
    
         Row row = vo.first();
         if (row == null)
          {
            MessageToken[] tokens = {new MessageToken("PAGECODE", pageCode),
                                     new MessageToken("PAGEAPPLID", pageApplId)};
          
            throw new OAException("FND", "PAGENAME_NOT_FOUND", tokens);
          }
          
          String pageName = (String)row.getAttribute("Name");
          list = OACustomizationCOHelper.getInqNodeList(pageContext, flowCode, flowApplId, pageCode, 
                                                        pageApplId, pageName);
       }    
       else
       {
           // pass the root region, which may not be the input one
           list = OACustomizationCOHelper.getNodeList(pageContext, rootRegionCode, rootRegionApplId);
       }    
       pageContext.putTransactionTransientValue(_nodeListKey, list);
     } 
   
    tree.setNodes(list); 
        
    // create base URL
    StringBuffer backurl = new StringBuffer(pageContext.getApplicationJSP());

    backurl.append("?akRegionCode=" + "FNDCUSTOMVIEWUPDATEPAGE");
    backurl.append("&akRegionApplicationId=0");
    backurl.append("&levelId=" + pageContext.getParameter("levelId"));
    backurl.append("&levelValue=" + pageContext.getParameter("levelValue"));
    backurl.append("&" + CUST_LEVEL_INDICATOR + "=" + pageContext.getParameter(CUST_LEVEL_INDICATOR));
    backurl.append("&" + CUST_LEVEL_INDICATOR_NAME + "=" + OAUrl.encode(pageContext, pageContext.getParameter(CUST_LEVEL_INDICATOR_NAME)));
    backurl.append("&rootRegionCode=" + rootRegionCode);
    backurl.append("&rootRegionApplId=" + rootRegionApplId);
 
    String backUrl = pageContext.getParameter("_backurl");

    if (backUrl != null)
    {
      backurl.append("&_backurl=" + OAUrl.encode(pageContext, backUrl));
    }
     
    if (inqTree)
    {
      backurl.append('&').append("flowCode").append('=').append(flowCode);
      backurl.append('&').append("flowApplicationId").append('=').append(flowApplId);
      backurl.append('&').append("pageCode").append('=').append(pageCode);
      backurl.append('&').append("pageApplicationId").append('=').append(pageApplId);
      backurl.append('&').append("searchType").append('=').append(searchType);
    }
      
    walkTree(pageContext, list, regionCode, regionApplId,
             pageContext.getParameter(_toggleRegionCode),
             pageContext.getParameter(_toggleRegionApplId),
             backurl.toString());
    
    OASideNavBean sidenav = (OASideNavBean)createWebBean(pageContext, "SIDE_NAV_BEAN");
    pageContext.getPageLayoutBean().setStart(sidenav);
    sidenav.addIndexedChild(tree);
  }
  
  /**
   * walks the tree and sets the destinations and states needed to render the tree.
   * @param pageContext
   * @param list
   * @param regionCodeSelect
   * @param regionApplIdSelect
   * @param regionCodeToggle
   * @param regionApplIdToggle
   * @param backUrl
   */
  private void walkTree(OAPageContext pageContext, DataObjectList list, String regionCodeSelect, String regionApplIdSelect, 
                        String regionCodeToggle, String regionApplIdToggle, String backUrl)
  {
    if (list == null)
      return;

    for (int i = 0; i < list.getLength(); i++)
    {
      SimpleTreeData node = (SimpleTreeData)list.getItem(i);
      
      String regionCode = (String)node.selectValue(null, REGION_CODE);
      String regionApplId = (String)node.selectValue(null, REGION_APPLICATION_ID);

      if ((regionCode != null) && (regionApplId != null))
      {
        // node selection destination
        StringBuffer url = new StringBuffer(backUrl);

        url.append("&custRegionCode=" + regionCode);
        url.append("&custRegionApplId=" + regionApplId);
        url.append("&retainAM=Y");
        url.append("&isTreeSel=Y"); // indicates that user clicked on the tree

        url.append(OACustomizationCOHelper.getMenuContextParameter(pageContext)); // add menu context

        node.setDestination(new OAUrl(url.toString()).createURL(pageContext));

        // toggle expansion destination
        url = new StringBuffer(backUrl);

        url.append("&custRegionCode=" + regionCodeSelect);
        url.append("&custRegionApplId=" + regionApplIdSelect);
        url.append("&" + _toggleRegionCode + "=" + regionCode);
        url.append("&" + _toggleRegionApplId + "=" + regionApplId);
        url.append("&retainAM=Y");

        url.append(OACustomizationCOHelper.getMenuContextParameter(pageContext)); // add menu context

        String toggleUrl = new OAUrl(url.toString()).createURL(pageContext);

        node.setExpandDestination(toggleUrl);
        node.setCollapseDestination(toggleUrl);

        // set selected node and ensure its parents are expanded
        if (regionCode.equals(regionCodeSelect) && regionApplId.equals(regionApplIdSelect))
        {
          node.setSelected(true);

          SimpleTreeData parent = (SimpleTreeData)node.selectValue(null, PARENT);

          while (parent != null)
          {
            parent.setExpandable("expanded");
            parent = (SimpleTreeData)parent.selectValue(null, PARENT);
          }
        }
        else
          node.setSelected(false);

        // toggle expand
        if (regionCode.equals(regionCodeToggle) && regionApplId.equals(regionApplIdToggle))
        {
          String expandable = node.getExpandable();

          if ("expanded".equals(expandable))
            node.setExpandable("collapsed");
          else if ("collapsed".equals(expandable))
            node.setExpandable("expanded");
        }
      }

      walkTree(pageContext, node.getChildren(), regionCodeSelect, regionApplIdSelect, regionCodeToggle, regionApplIdToggle, backUrl);
    }
  }

  /**
   * Helper method, boolean return value indicates whether or not to insert the property into the database.
   * If new is null, it doesn't insert
   * If new is empty, it inserts only if old is neither null nor empty
   * Otherwise, it inserts if new differs from old
   */
  private boolean doPropertyInsert(String oldValue, String newValue)
  {
    boolean doit = true;

    if (newValue == null)
    {
      doit = false;
    }
    else if ("".equals(newValue))
    {
      if ((oldValue == null) || "".equals(oldValue))
        doit = false;
      else
        doit = true;
    }
    else
    {
      doit = !newValue.equals(oldValue);
    }

    return doit;
  }

  /**
   * Utility method, handles processing the criteria region.
   */
  private void processCriteriaRegion(OAPageContext pageContext, OAAdvancedSearchBean criteria)
  {
    // set the add pick list of the advanced search bean from the AdvancedSearchVO
    criteria.setPickListViewObject((OAViewObject)pageContext.getRootApplicationModule().findViewObject("AdvancedSearchVO"),
      "AttributeLabelLong", "ItemName");

    OAWebBeanPickList pickList = (OAWebBeanPickList)criteria.findIndexedChildRecursive("addMorePickList");
    if (pickList != null)
      pickList.setPickListCacheEnabled(false);

    // prepare the advanced search bean for rendering so its descendents are available
    criteria.prepareForRendering(pageContext);

    ArrayList list = (ArrayList)pageContext.getTransactionTransientValue("regionItemInfoKey");

    // Set the criteria value and operations
    String operationString;
    int sequenceNumber = 0;
    // when creating (not from a saved search) or coming back from add criteria,
    // the criterion sequence number gives the position of the criteria beans
    boolean createFromSaveSearchParam = "create".equals(pageContext.getParameter("custAction")) &&
         !"Y".equals(pageContext.getTransientSessionValue("createFromSaveSearchParam"));

    boolean fromCriteria = "Y".equals(pageContext.getTransactionTransientValue("addCriteriaCOParam"));

    boolean set_sequence_number_from_position = (createFromSaveSearchParam || fromCriteria);

    for (int i = 0; i < list.size(); i++)
    {
      CustomRegionItemInfo info = (CustomRegionItemInfo)list.get(i);

      ArrayList criterion = info.getCriteria();

      if (criterion == null)
        continue;
      
      for (int j = 0; j < criterion.size(); j++)
      {
        CustomCriterion cr = (CustomCriterion)criterion.get(j);
          
        OAWebBeanFormElement formElement = (OAWebBeanFormElement)criteria.findIndexedChildRecursive("Value_" +
            (set_sequence_number_from_position ? cr.getSequenceNumber() : sequenceNumber));
        OAMessageChoiceBean macro = (OAMessageChoiceBean)criteria.findIndexedChildRecursive("Condition_" +
            (set_sequence_number_from_position ? cr.getSequenceNumber() : sequenceNumber));

        operationString = cr.getOperation();

        // for date fields, "starting with" is shown as "after input date"
        operationString = "DSTART".equals(operationString) && (formElement instanceof OAMessageDateFieldBean) ?
          "AIS" : operationString;

        if (macro != null)
          macro.setSelectedValue(operationString);

        if (formElement != null)
        {
          if (formElement instanceof OAMessageTextInputBean)
            ((OAMessageTextInputBean)formElement).setText(pageContext, (String)cr.getValue());
          else if (formElement instanceof OAMessageDateFieldBean)
          {
            Timestamp tstamp;
            Date dateValue;
           
            Object criterionValue = cr.getValue();

            if (criterionValue instanceof Timestamp)
            {            
              tstamp = (Timestamp)criterionValue;

              dateValue = new Date(tstamp);
            }
            else
            {
              dateValue = (Date)criterionValue;
            }
          
            String value1 = pageContext.getOANLSServices().dateToString(dateValue);
            ((OAMessageDateFieldBean)formElement).setValue(pageContext, value1);
          }
          else
            formElement.setValue(pageContext, cr.getValue().toString());        
        }

        sequenceNumber++;
      }
    }

    CustomRegionInfo regioninfo = (CustomRegionInfo)pageContext.getTransactionTransientValue("regionInfoKey");

    // Set join criteria value, otherwise the advanced search bean uses its own join value
    OAMessageRadioGroupBean joinCriteria = (OAMessageRadioGroupBean)criteria.findIndexedChildRecursive("advancedSearchRadioGroup");

    if (joinCriteria != null)
    {
      joinCriteria.setDefaultValue((regioninfo.getCriteriaJoinCondition() != null) &&
        !"".equals(regioninfo.getCriteriaJoinCondition())
         ? regioninfo.getCriteriaJoinCondition() : "AND");
      joinCriteria.setValue(
        pageContext, (regioninfo.getCriteriaJoinCondition() != null) && !"".equals(regioninfo.getCriteriaJoinCondition())
         ? regioninfo.getCriteriaJoinCondition() : "AND");
    }
    
    // clear the flag that we have already created from save search 
    pageContext.removeTransientSessionValue("createFromSaveSearchParam");

    // set the displayed criteria count in the advanced search bean
    if ((sequenceNumber != 0) && (sequenceNumber > 4))
    {
      sequenceNumber += 1;
      criteria.setDisplayedCriteriaCount(sequenceNumber);
    }
  }
}
