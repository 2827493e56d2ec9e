/*
 * Gathers diagnostic data about the page being rendered and keeps it in the HTTP session under
 * "_about_page_" keys, so the diagnostic pages can render it again without gathering it a second
 * time. collectAboutPageData first clears the old keys and records the previous URL, document path
 * and title. It then puts empty containers into the session and walks the web bean tree with
 * _createPageDefHGridData, which fills those containers through _getViewObjects,
 * _appendFlexfieldInfo and _getNodeInfo. The helpers read the containers without null checks, so
 * they must be created before the walk starts. Other public helpers read class versions by
 * reflection, list retained application modules, cache the substitution table and open a writer
 * under the servlet root.
 */
package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.HashMap;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.Binding;
import javax.naming.NamingEnumeration;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.adf.mds.Constants;
import oracle.adf.mds.CustomizationContext;
import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MetadataDefException;
import oracle.adf.mds.metamodel.MMAttribute;
import oracle.adf.mds.metamodel.MMConstants;
import oracle.adf.mds.metamodel.MMElement;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flexj.Flexfield;
import oracle.apps.fnd.flexj.Segment;
import oracle.apps.fnd.flexj.ValueSet;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.about.webui.OAAboutConstants;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanFlex;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.functionSecurity.NavigationContext;
import oracle.bali.share.collection.ArrayEnumeration;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.form.OptionBean;
import oracle.cabo.ui.beans.message.MessageChoiceBean;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.ListDataObjectList;
import oracle.cabo.ui.data.tree.SimpleTreeData;
import oracle.jbo.ApplicationModule;
import oracle.jbo.ViewObject;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.MetaObjectManager;

/**
 * Contains the utility methods to get all the diagnostic and debug information.
 */
public class OAAboutUtils implements OAWebBeanConstants, OAAboutConstants
{
  public OAAboutUtils()
  {
  }

  /* Use an attribute key that will ideally have the same value as
   * the primaryClientAction on an OALinkBean.
   */
  private static AttributeKey _PRIMARY_CLIENT_ACTION_GROUPING =
  AttributeKey.getAttributeKey("primaryClientAction");
  private static AttributeKey _CONTENTS_GROUPING = Constants.CONTENTS;
  /**
   * Compared with the depth after _createPageDefHGridData increments it; the starting element
   * enters at 0 and is compared at 1, so a node is expanded only when its incremented depth is
   * below this value.
   */
  private static final int _HGRID_EXPAND_DEPTH = 1;

  /**
   * Tried in this order by _getElementHintOrID; the first attribute with a non-null value becomes
   * the node hint, so prompts take precedence over text, titles and descriptions.
   */
  private static AttributeKey _HINT_ATTRS[] = new AttributeKey[]
    { PROMPT_ATTR, TEXT_ATTR, WINDOW_TITLE, TITLE_ATTR, SHORT_DESC_ATTR,
      AttributeKey.getAttributeKey("regionName") };
  // Truncate this many hint characters
  private static final int _HINT_LENGTH = 40;

  /**
   * Public static String named RCS_ID, the same field getAllJavaVersion reads by reflection from
   * other classes.
   */
  public final static String RCS_ID =
    "$Header: OAAboutUtils.java 120.22.12020000.5 2016/08/01 09:35:47 devuser ship $";
  /**
   * Evaluated once during class initialization, which registers the header string with VersionInfo
   * under this package name.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.framework.webui");
  
  // Hashtable to hold BC4J substitute names
  private static Hashtable _BC4JSubstituteH = null;


  /**
   * Add the About link bean to the page layout bean.
   * @param pageContext OAPageContext instance. 
   * @param pageLayoutBean bean that renders the page
   */
  protected static void addAboutLink(OAPageContext pageContext, OAPageLayoutBean pageLayoutBean)
  {
    // Without a page layout bean there is nothing to attach the link to, so the page is left
    // unchanged.
    if(pageLayoutBean == null)
    {
      return;
    }

    String linkText = pageContext.getMessage("FND", "FND_ABOUT_LINK_TITLE", null);   
    // Message text shown by the client-side check when unsaved changes would be lost by navigating
    // away.
    String message = pageContext.getMessage("FND", "FND_BLOCK_NAVIGATE", null);
    OALinkBean aboutBean = new OALinkBean();
    String formName = pageContext.getFormName(pageLayoutBean);
  
    // The submit script needs a form name, so a fixed name is used when the page layout has none.
    if (formName == null)
    {
      formName = "DefaultFormName";
    }
    
    // Clicking the link submits the page's form with the event name "about".
    aboutBean.setAttributeValue(PRIMARY_CLIENT_ACTION_ATTR,
    OAWebBeanUtils.getFireActionForSubmit(aboutBean, formName, "about", null, null, true, false));

    aboutBean.setText(linkText);

    // Only when the transaction flags unsaved-change warnings does the click run checkSubmit with
    // the message, and the returned value decides whether the click continues.
    if("Y".equals(pageContext.getTransactionValue("_warnAboutChanges")))
    {
      StringBuffer onclik = 
        new StringBuffer(64).append("return checkSubmit(\"").append(message).append("\")");
      aboutBean.setOnClick(onclik.toString());
    }

    // Installs the link as the page layout's About slot, replacing any link already set there.
    pageLayoutBean.setAbout(aboutBean);
  }

  /**
   * Removes the keys used for the about pages from the session.
   * @param pageContext OAPageContext instance. 
   */
  private static void _cleanUpSession(OAPageContext pageContext)
  {
    // Lists every key that collectAboutPageData writes; a key added there must also be added here
    // or stale data survives into the next About request.
    pageContext.removeSessionValueDirect("_about_page_dataCollected");
    // The menu context copy is removed too; collectAboutPageData copies it back from
    // getSessionValue right after this cleanup.
    pageContext.removeSessionValueDirect("OA_CURRENT_MENU_CONTEXT");
    pageContext.removeSessionValueDirect("_about_page_PREVIOUS_PAGE_URL");
    pageContext.removeSessionValueDirect("_about_page_origPagefunction");
    pageContext.removeSessionValueDirect("_about_page_pageFullPath");
    pageContext.removeSessionValueDirect("_about_page_pageTitle");
    pageContext.removeSessionValueDirect("_about_page_pageDefTreeData");
    pageContext.removeSessionValueDirect("_about_page_translateRows");
    pageContext.removeSessionValueDirect("_about_page_flexFieldRows");
    pageContext.removeSessionValueDirect("_about_page_securityRows");
    pageContext.removeSessionValueDirect("_about_page_applicationModuleHashtable");
    pageContext.removeSessionValueDirect("_about_page_contollerHashtable");
    pageContext.removeSessionValueDirect("_about_page_voPickList");
    pageContext.removeSessionValueDirect("_about_page_voDetailsHashtable");
    pageContext.removeSessionValueDirect("_about_page_voRows");
  }


  /**
   * Collect the data to display on the about pages and store it in the session so that the
   * data can be retrieved for rendering more than once without repetitively gathering the data.
   * This should be called whenever About link is clicked.
   * @param pageContext OAPageContext instance. 
   */
  protected static void collectAboutPageData(OAPageContext pageContext)
  {
    // A null context returns without touching the session.
    if (pageContext == null)
    {
      return;
    }
    
    // Any exception is only logged at error level, so the session may be left half filled while
    // the collected flag is already "Y".
    try
    {
      // Clears data from an earlier About request first, so that rows from two pages never mix in
      // the shared containers.
      _cleanUpSession(pageContext);
  
      String menuCtx = (String) pageContext.getSessionValue("OA_CURRENT_MENU_CONTEXT");
  
      // Copies the menu context into the direct session so getMenuContext can still find it
      // through its fallback lookup.
      if (menuCtx != null)
      {
        pageContext.putSessionValueDirect("OA_CURRENT_MENU_CONTEXT", menuCtx);
      }
      /* Store off the previous URL directly in the session so that the
       * About page can provide a link back to this previous page.
       */
      String previousURL = pageContext.getCurrentUrlForRedirect();
  
      pageContext.putSessionValueDirect("_about_page_PREVIOUS_PAGE_URL", previousURL);
  
      // getDocPath turns the previous URL into the page's document name; blank or null results are
      // not stored.
      String fullPath = getDocPath(pageContext, previousURL);
  
      if ((fullPath != null) && (fullPath.trim().length() > 0))
      {
        pageContext.putSessionValueDirect("_about_page_pageFullPath", fullPath);
      }
      
      OAPageLayoutBean pageLayout = pageContext.getPageLayoutBean();
  
      if (pageLayout != null)
      {
        String pageTitle = pageLayout.getTitle();
  
        // A page without a title falls back to its window title; if both are null, no title key is
        // stored.
        if (pageTitle == null)
        {
          pageTitle = pageLayout.getWindowTitle();
        }
  
        if (pageTitle != null)
        {
          pageContext.putSessionValueDirect("_about_page_pageTitle", pageTitle);
        }
      }
  
  
      // Set before the bean walk, so the flag is "Y" even when the root bean is missing or a later
      // step throws.
      pageContext.putSessionValueDirect("_about_page_dataCollected", "Y");
  
      OAApplicationModule am = pageContext.getRootApplicationModule();
      OARenderingContext renderingContext = pageContext.getRenderingContext();
      MDSContext mdsContext = pageContext.getMDSContext();
      CustomizationContext cusCtx = mdsContext.getCustomizationContext();
      if (cusCtx != null)
      {
        // The customization context's "function" property, if present, is stored as the page's
        // original function name.
        Object pageFunction = cusCtx.getProperty("function");
        if (pageFunction != null)
        {
          pageContext.putSessionValueDirect("_about_page_origPagefunction", (String)pageFunction);
        }
      }
      OAWebBean rootBean = pageContext.getRootWebBean();
  
      // Without a root bean only the basic keys above are stored; none of the row containers are
      // created.
      if (rootBean == null)
      {
        return;
      }
  
      Hashtable substituteH = getBC4JSubstitute();
  
      // These containers must exist before the walk below, because _createPageDefHGridData and its
      // helpers fetch and fill them in place; the keys, including the spelling "contoller", must
      // match exactly.
      pageContext.putSessionValueDirect("_about_page_contollerHashtable", new Hashtable());
      pageContext.putSessionValueDirect("_about_page_translateRows", new ListDataObjectList());
      pageContext.putSessionValueDirect("_about_page_flexFieldRows", new Vector());
      pageContext.putSessionValueDirect("_about_page_securityRows", new ListDataObjectList());
  
      pageContext.putSessionValueDirect("_about_page_applicationModuleHashtable", new Hashtable());
      pageContext.putSessionValueDirect("_about_page_voPickList", new MessageChoiceBean("allVOsPickList"));
      pageContext.putSessionValueDirect("_about_page_voDetailsHashtable", new Hashtable());
  
      // The cast assumes the page's factory is the implementation class and throws
      // ClassCastException otherwise, which is then logged by the catch below.
      OAWebBeanFactoryImpl bFactory = (OAWebBeanFactoryImpl)pageContext.getWebBeanFactory();
      // Starts the recursive walk at depth 0 from the element chosen by _getStartingElement,
      // passing the root application module used for view object links.
      pageContext.putSessionValueDirect("_about_page_pageDefTreeData", 
      _createPageDefHGridData(pageContext, _getStartingElement(renderingContext, rootBean), 
      mdsContext, renderingContext, bFactory, am, 0));
      
      // Prepare the table rows listing the collected view objects
      Hashtable voDetailsH = (Hashtable)pageContext.getSessionValueDirect("_about_page_voDetailsHashtable"); 
      ListDataObjectList voRows = 	new ListDataObjectList(); 
      DictionaryData stData = null; 
      StringBuffer ref = null;
      String voName = null;
      // The keys are view object definition names that _getViewObjects added during the walk, one
      // row per distinct definition.
      Enumeration keys = voDetailsH.keys(); 
      while(keys.hasMoreElements())
      {
        stData = new DictionaryData(); 
        voName = (String)keys.nextElement(); 
        stData.put(_COL0, voName); 
        // Column 1 is filled only when the substitution table maps this definition name to a
        // substitute name.
        String substituteName = (String)substituteH.get(voName);
        if(substituteName != null)
        {
           stData.put(_COL1, substituteName);
        }
        ref = new StringBuffer(128); 
        // The row links to the view object detail page with retainAM=Y and the definition name as
        // ViewObjectName.
        ref.append("OA.jsp?page=/oracle/apps/fnd/framework/about/webui/OAAboutVOPG"). 
          append("&OAMC=G&addBreadCrumb=Y&").append("retainAM").append("=Y").append("&").append("ViewObjectName") 
        .append("=").append(voName); 
        stData.put("Link",ref.toString()); 
        HashMap voDetailsHM = (HashMap)voDetailsH.get(voName); 
        // Column 2 is the space-separated entity object list that _getViewObjects built for this
        // view object.
        stData.put(_COL2, voDetailsHM.get("entityObjectNames")); 
        voRows.addItem(stData);
      }
      pageContext.putSessionValueDirect("_about_page_voRows", voRows);
    
  } catch (Exception ex) {
        // Only the exception message is written; the stack trace is not recorded.
        if (pageContext != null && pageContext.isLoggingEnabled(OAFwkConstants.ERROR))
           pageContext.writeDiagnostics("OAAboutUtils.collectAboutPageData", ex.getMessage(), OAFwkConstants.ERROR);
   }
}  

  /**
   * Go through the applicationModuleEntries stored in OAApplicationModuleCache
   * @param context OAPageContext instance. 
   * @return retainAMs as a set of String
   */
  public static Vector getRetainAM(OAPageContext context)
  {
    // The cast requires the implementation class; any other OAPageContext throws
    // ClassCastException here.
    OAPageContextImpl pageCtx = (OAPageContextImpl)context;
    HttpSession httpsession   = pageCtx.getSession();
    HttpServletRequest httpRequest = pageCtx.getRequest();
    HttpServletResponse pageResponse = pageCtx.getResponse();
    OAApplicationModuleCache cache =
    OAPageContextImpl.getApplicationModuleCache(httpsession,httpRequest);

    // A missing cache or entry table yields null rather than an empty Vector, so callers must
    // check for null.
    if (cache == null)
    {
      return null;
    }

    Hashtable applicationModuleEntries = cache.getApplicationModuleEntries(
         httpsession,httpRequest,pageResponse);

    if (applicationModuleEntries == null)
    {
      return null;
    }

    // The portlet flag changes how each cache key is decoded into a definition name below.
    boolean portletMode =
      OAPageContextImpl.isPortletMode(httpsession,
                                      OAJSPHelper.getTransactionId(httpRequest));

    Enumeration retainAMEnum = applicationModuleEntries.keys();

    if (retainAMEnum == null)
    {
      return null;
    }
    
    OAApplicationModule am = pageCtx.getRootApplicationModule();
    // Null when there is no root module, which turns off the root-name filter below.
    String rootAMName = (am == null) ? null : am.getDefFullName();

    Vector retainAMV = new Vector();

    while(retainAMEnum.hasMoreElements())
    {
      String amName = OAHttpSessionCookieImpl.getApplicationModuleDefinitionName(
                            portletMode, (String)retainAMEnum.nextElement());

      // Skips null names, any name containing "OAApplicationModule", and any name containing the
      // root module's name as a substring, so the root module itself is never listed.
      if (amName != null &&
          amName.indexOf("OAApplicationModule") == -1 &&
          (rootAMName == null || amName.indexOf(rootAMName) == -1))
      {
        retainAMV.addElement(amName);
      }
    }

    return retainAMV;
  }

  /**
   * Go through the VOs of the given application module, add them to the
   * VO pick list and store their details in the session.
   * @param context OAPageContext instance.
   * @param am the application module
   */
  private static void _getViewObjects(OAPageContext context, ApplicationModule am)
  {
    // The VO pick list and details table are taken from the session, so collectAboutPageData must
    // have stored them first; otherwise this method throws NullPointerException.
    String[] voArray = am.getViewObjectNames();
    Hashtable substituteH = getBC4JSubstitute();
    ViewObject vo = null;
    MessageChoiceBean voPickList = 
    (MessageChoiceBean)context.getSessionValueDirect("_about_page_voPickList");
    Hashtable voDetailsH = 
       (Hashtable)context.getSessionValueDirect("_about_page_voDetailsHashtable");
    for (int idx = 0; idx < voArray.length; idx++)
    {
      String voColName = voArray[idx];
      vo = am.findViewObject(voColName); 
      // Names that do not resolve to a view object are skipped without a row.
      if (vo != null)
      {
        // Entries are keyed by definition name, so several usages of one definition share the
        // first entry built for it.
        String voName = vo.getDefFullName();
        if (voDetailsH.get(voName) == null)
        {
          // Each definition name is added once to the pick list, as both the option value and the
          // displayed text.
          voPickList.addOption(new OptionBean(voName,voName));
          // Holds the keys query, properties, attributeRows, entityObjectsRows and
          // entityObjectNames, which the VO detail rows and collectAboutPageData read back.
          HashMap voDetailsToAdd = new HashMap(8);
          String viewObjectQuery = vo.getQuery();
          voDetailsToAdd.put("query", viewObjectQuery);
          Object viewObjectAttributes = vo.getProperties();
          voDetailsToAdd.put("properties", viewObjectAttributes);
          // Prepare the VO's details 
          ListDataObjectList voAttributeRows = new ListDataObjectList(); 
          // Used only to skip an entity object already listed for this view object, since many
          // attributes usually share one entity.
          Hashtable entityObjMap = new Hashtable(); 
    
          String defName = null;
          DictionaryData stVOData = null; 
          // To get the VO's entitiy object names 
          ListDataObjectList entityObjectRows = new ListDataObjectList(); 
          DictionaryData stEOData = null; 
          StringBuffer eoNameSet = new StringBuffer(128); 
          // Store the above attributes according to their usage 
          // From the VO's entitiy object, retrieve following data // 1. Name  
          // 2. Attribute name, type mapping // 3. Java classes name, version 
          int noOfAttributes = vo.getAttributeCount(); 
            for(int attrIdx = 0; attrIdx < noOfAttributes; attrIdx++) 
            { 
              // Each attribute gives one row with its name in column 0 and its Java type's class
              // name in column 1.
              AttributeDefImpl ado = (AttributeDefImpl)vo.getAttributeDef(attrIdx); 
              //Chunk for VO attributes 
              stVOData = new DictionaryData(); 
              stVOData.put(_COL0, ado.getName()); 
              stVOData.put(_COL1, ado.getJavaType().getName()); 
              voAttributeRows.addItem(stVOData); 
              //Chunk for EO 
               EntityDefImpl kupangEntity = ado.getEntityDef(); 
              //Extract version for this EO if this is not done before 
              if(kupangEntity != null) 
              { 
                defName = kupangEntity.getFullName(); 
                // An entity object definition is recorded only the first time one of this view
                // object's attributes refers to it.
                if (defName!=null && entityObjMap.get(defName)==null)
                { 
                  entityObjMap.put(defName, defName); 
                  stEOData = new DictionaryData(); 
                  // With a substitute the row text becomes "Name substitute Other"; otherwise it
                  // is just the definition name.
                  String substituteName = (String)substituteH.get(defName);
                  if(substituteName != null)
                  {
                    StringBuffer bf = new StringBuffer(128); 
                    bf.append(defName).append(" substitute ").append(substituteName);  
                    stEOData.put(_COL0, bf.toString());
                  }
                  else
                  {
                      stEOData.put(_COL0, defName);
                  }
                  stEOData.put(_COL1, kupangEntity.getProperties()); 
                  // Column 2 holds the header versions of the entity class and its Impl, DefImpl,
                  // CollImpl and RowImpl classes.
                  stEOData.put(_COL2, getAllJavaVersion(defName)); 
                  entityObjectRows.addItem(stEOData); 
                    
                  // Each name is followed by a space, so two entities give "a.DeptEO a.LocEO "
                  // with a trailing space.
                  eoNameSet.append(defName).append(" "); 
                } 
            } 
          } //For each attribute
          voDetailsToAdd.put("attributeRows", voAttributeRows); 
          voDetailsToAdd.put("entityObjectsRows", entityObjectRows); 
          voDetailsToAdd.put("entityObjectNames", eoNameSet.toString());
          // Stored only after all rows are built, so a view object that throws part-way leaves no
          // entry.
          voDetailsH.put(voName, voDetailsToAdd);
        } //For each VO, if VO details doesn't exist. 
      } // VO is not null 
    } // VO array   
  }

  /**
   * Extract the page full name from the cached url.
   * Strip away the parameters, extract the page and extract the name of the page.
   * @param context OAPageContext instance.
   * @param docURL, the page's full URL
   * @return page full name
   */
  public static String getDocPath(OAPageContext context, String docURL)
  {
    // A null URL returns null right away.
    if (docURL == null)
    {
      return null;
    }

    // Without a '?' indexOf returns -1 and the whole URL is parsed as the query string.
    String queryString = docURL.substring(docURL.indexOf('?')+1);
    StringTokenizer st = new StringTokenizer(queryString, "&");

    int paramCount = st.countTokens();
    String regionCode = null;
    String regionApplicationID = "0";

    while (st.hasMoreTokens())
    {
      String nameValueTuple = st.nextToken();

      // Each token is expected to contain '='; a token without one makes substring(0, -1) throw
      // StringIndexOutOfBoundsException, which reaches the caller.
      int equalsIndex = nameValueTuple.indexOf('=');
      String paramName = nameValueTuple.substring(0, equalsIndex);

      // The first page or region parameter returns at once with its raw value, e.g.
      // "OA.jsp?page=/x/y/EmpPG&a=1" gives "/x/y/EmpPG"; nothing is URL-decoded.
      if ("page".equals(paramName) || "region".equals(paramName))
      {
        return nameValueTuple.substring(equalsIndex + 1);
      }
      else if ("akRegionCode".equals(paramName))
      {
        // akRegionCode and _rc both set the region code, so whichever comes later in the URL wins.
        regionCode = nameValueTuple.substring(equalsIndex + 1);
      }
      else if ("_rc".equals(paramName))
      {
        regionCode = nameValueTuple.substring(equalsIndex + 1);
      }
      else if ("akRegionApplicationId".equals(paramName))
      {
        // Both parameter spellings set the application ID; without either it stays "0".
        regionApplicationID = nameValueTuple.substring(equalsIndex + 1);
      }
      else if ("_ri".equals(paramName))
      {
        regionApplicationID = nameValueTuple.substring(equalsIndex + 1);
      }

    }

    OAApplicationModule rootAM = context.getRootApplicationModule();

    if (rootAM == null)
    {
      return null;
    }

    // A non-numeric application ID throws NumberFormatException here.
    String appName = OAWebBeanFactoryImpl.getAppShortName(rootAM,
      Integer.parseInt(regionApplicationID));

    // Make a call to get JRAD mapper
    JRAD2AKMapper mapper = JRAD2AKMapper.getInstance();

    // Without a mapper or a region code there is no way to build a name, so the result is null.
    if (mapper != null && regionCode != null)
    {
      String mappingName = mapper.getFullRegionCodeRegionMap(appName, regionCode);
      try
      {
        MDSContext mdsCtx = context.getMDSContext();
        MElement element = MElement.findElement(mdsCtx, mappingName);
        // Resolves the mapped name to its document name through MDS; any failure falls back to the
        // mapped name itself.
        String fullName = OACustomizationCOHelper.getMElementDocName(context, element);

        return fullName;
      }
      catch (Exception ex)
      {
      }
      return mappingName;
    }

    return null;
  }

  /**
  * Return java class versions.
  * @param pkgClassName the class name
  * @return the versions of the class and its Impl, DefImpl, CollImpl and RowImpl classes
  */
  public static String getAllJavaVersion(String pkgClassName)
  {
    // Trimming means a null name throws NullPointerException; callers pass definition names taken
    // from entity objects.
    pkgClassName = pkgClassName.trim();
    StringBuffer implName = new StringBuffer(32);
    StringBuffer allImplVer = new StringBuffer(132);
  
    implName.append(pkgClassName);
    // The class itself is read first; getVersion returns null for a missing class, which
    // _trimToNameVersion turns into "".
    String oneImplVer = getVersion(implName.toString(), null, "RCS_ID");
    oneImplVer = _trimToNameVersion(oneImplVer);
    allImplVer.append(oneImplVer);

    implName = new StringBuffer(32);
    implName.append(pkgClassName).append("Impl");
    oneImplVer = getVersion(implName.toString(), null, "RCS_ID");
    oneImplVer = _trimToNameVersion(oneImplVer);
    // The base and Impl results are joined with no separator between them; each of the three later
    // results is preceded by a space.
    allImplVer.append(oneImplVer);

    implName = new StringBuffer(32);
    implName.append(pkgClassName).append("DefImpl");
    oneImplVer = getVersion(implName.toString(), null, "RCS_ID");
    oneImplVer = _trimToNameVersion(oneImplVer);

    allImplVer.append(" ").append(oneImplVer);
    
    implName = new StringBuffer(32);
    implName.append(pkgClassName).append("CollImpl");
    oneImplVer = getVersion(implName.toString(), null, "RCS_ID");
    oneImplVer = _trimToNameVersion(oneImplVer);
    allImplVer.append(" ").append(oneImplVer);

    implName = new StringBuffer(32);
    implName.append(pkgClassName).append("RowImpl");
    oneImplVer = getVersion(implName.toString(), null, "RCS_ID");
    
    oneImplVer = _trimToNameVersion(oneImplVer);
    allImplVer.append(" ").append(oneImplVer);

    return allImplVer.toString();
  }

  private static String _trimToNameVersion(String versionStr)
  {
    // Null or blank input becomes "" so getAllJavaVersion can append it without checks.
    if(versionStr == null || versionStr.trim().length() == 0)
    {
      return "";
    }

    // A header without a colon gives "".
    int colonIndex = versionStr.indexOf(":");

    if(colonIndex == -1)
    {
      return "";
    }
      
    // Keep the file name and the version, drop the rest
    String nameVersion = versionStr.substring(colonIndex + 1).trim();
    // Finds the second space after the colon, e.g. "$Header: FooImpl.java 1.2 rest $" keeps
    // "FooImpl.java 1.2"; with fewer than two spaces the whole remainder is kept.
    int spIndex = nameVersion.indexOf(" ", nameVersion.indexOf(" ") + 1);

    if(spIndex != -1)
    {
      nameVersion = nameVersion.substring(0, spIndex);
    }

    return nameVersion;
  }

  /**
   * Keeps the text after the last dot, e.g. "a.b.EmpCO" becomes "EmpCO"; a name without a dot is
   * returned whole, and null throws NullPointerException.
   */
  private static String _trimFullPath(String fullName)
  {
    return fullName.substring(fullName.lastIndexOf(".") + 1);    
  }
  
  /**
   * Built on first use and then kept in a static field, so every later call in this class loader
   * gets the same table, even one that is empty or partly filled.
   */
  public static Hashtable getBC4JSubstitute()
  {
    if (_BC4JSubstituteH != null)
    {
      return _BC4JSubstituteH;
    }

    try
    {
      // The field is assigned before it is filled, so an exception part-way leaves a partial table
      // that is returned from then on.
      _BC4JSubstituteH = new Hashtable(4);
      NamingEnumeration enumBindings =
        MetaObjectManager.getSingleton().getContext().listBindings("");
      String key, value;

      while (enumBindings.hasMoreElements())
      {
        Binding bObj = (Binding) enumBindings.nextElement();
        key = bObj.getName();
        value = (String) bObj.getObject();
        // Inverted on purpose: the bound string is the key and the binding name the value, so
        // callers look up a definition name and get its substitute.
        _BC4JSubstituteH.put(value, key);
      }
    }
    catch (Exception ex)
    {
    }

    return _BC4JSubstituteH;
  }    
  
  /**
   * Stores the layout element name, attributes, and data displayed for each flexfield
   * in a Vector
   * @param pageContext OAPageContext instance. 
   * @param bean The flex web bean
   * @param elementID Element ID of the current bean
   */
  private static void _appendFlexfieldInfo(OAPageContext pageContext, 
                                               OAWebBean bean, String elementID)
  {
    // A null bean adds no row.
    if (bean == null)
    {
      return;
    }

    HashMap stData = new HashMap(4);
    // The Vector must have been put into the session by collectAboutPageData first; otherwise
    // addElement below throws NullPointerException.
    Vector vData = 
            (Vector)pageContext.getSessionValueDirect("_about_page_flexFieldRows");

    Object segList = bean.getAttributeValue(FLEXFIELD_SEGMENT_LIST);
    if (segList == null)
    {
      // A missing segment list is shown as "" rather than null.
      segList = "";
    }
    // Column 0 is the node text built by _createPageDefHGridData, which links each flexfield row
    // to its tree node.
    stData.put(_COL0, elementID);
    stData.put(_COL1, 
               bean.getAttributeValue(FLEXFIELD_APPLICATION_SHORT_NAME));
    stData.put(_COL2, bean.getAttributeValue(FLEXFIELD_NAME));
    stData.put(_COL3, segList);
    
    
    // flexfield detail
    Flexfield ff = 
      (Flexfield)bean.getAttributeValue(FLEXFIELD_REFERENCE);

    // The detail is built as HTML and stored in the row as text under "TableDetail".
    StringBuffer ffDetailHtml = new StringBuffer();

        if (ff != null)
        {
          ffDetailHtml.append("<span class=x3w>Segments</span>").append("<ul>");
          
          for (int i = 0; i < ff.getSegmentCount(); i++)
          {
            Segment seg = ff.getSegment(i);
            ffDetailHtml.append("<li><b>").append(seg.getName());
            ffDetailHtml.append("</b>: (Attribute) <b>");
            
            // A segment that is neither displayed nor required gets an empty flag text between the
            // bold tags.
            if (seg.isDisplayed())
            {
            	ffDetailHtml.append ("displayed");
            }
            
            if (seg.isRequired())
            {
                ffDetailHtml.append(" required"); 
            }
            
            // Assumes each segment has a table column and a value set; a null for either throws
            // NullPointerException here.
            ffDetailHtml.append("</b>").append(", (ColumnName) <b>").append(seg.getTableColumn().getName());
            ValueSet vs = seg.getValueSet(); 
            ffDetailHtml.append("</b>").append(", (ValueSet-ListType) <b>"); 
            ffDetailHtml.append(vs.getName()).append("-").append(vs.getListType()).append("</b>"); 
            if(vs.hasParentValueSet()) 
            	ffDetailHtml.append(", (ParentValueset) <b>").append(vs.getParentValueSetName()).append("</b>");        
          }

          ffDetailHtml.append("</ul>");
        }

        Vector vDevModeErrorMsgs = null;
        // Developer-mode warnings are looked up in the transient session by bean ID, so a bean
        // with no ID never shows warnings.
        if (bean.getID() != null)
          vDevModeErrorMsgs = 
            (Vector)((OAPageContextImpl)pageContext).getTransientSessionValue("_flex_dev_mode_error_" + bean.getID());
        if (vDevModeErrorMsgs != null && vDevModeErrorMsgs.size() > 0)
        {
            ffDetailHtml.append("<span class=x3w>Warning</span>").append("<ol>");
            for (int j = 0; j < vDevModeErrorMsgs.size(); j++)
            {
                ffDetailHtml.append("<li>").append((String)vDevModeErrorMsgs.elementAt(j)).append("</li>");
            }
            ffDetailHtml.append("</ol>");
        }

    stData.put("TableDetail",ffDetailHtml.toString() );
    vData.addElement(stData);
    // Stores the same Vector back; the row was already added to it in place.
    pageContext.putSessionValueDirect("_about_page_flexFieldRows", vData);
    return;
  }

  /**
   * Determines whether the About link should be preset based on
   * the current profile settings and the current URL.
   * @param pageContext OAPageContext instance. 
   * @return whether to display or not
   */
  protected static boolean isAboutLinkNeeded(OAPageContext pageContext)
  {

    // Diagnostic mode alone is enough; otherwise the profile must be exactly "Y".
    boolean displayLink = pageContext.isDiagnosticMode();
    
    if (!displayLink)
    {
      displayLink = "Y".equals(pageContext.getProfile("FND_CUSTOM_OA_DEFINTION"));
    }

    if (displayLink)
    {
      // Don't display link in wysiwyg mode.
      String persMode = pageContext.getParameter("persMode");
      // Personalization's WYSIWYG view never shows the link.
      if ("wysiwygMode".equals(persMode))
      {
        return false;
      }
      // Pages under framework/about/webui whose name starts with OAAbout get no link, so the About
      // pages do not link to themselves; a null URL throws NullPointerException.
      String url = pageContext.getCurrentUrlForRedirect();
      // no "about" link if currently viewing an "about" page
      return !(url.indexOf("framework/about/webui/OAAbout") > -1);
    }

    return false;
  }

  /**
  * Return the version string of the class, field and method specified.
  * @param classFullName full name of the class
  * @param methodName name of the method of the class which contains version
  * @param fieldName name of the field which has the version string
  * @return the version string of the class, field and method specified
  */

  public static String getVersion(String classFullName,
    String methodName, String fieldName)
  {
    // Null or blank class names return null without trying to load a class.
    if( classFullName == null || classFullName.trim().equals(""))
    {
      return null;
    }

    String strVersion = null;

    try
    {
      // Any failure from here on, such as a missing class, method or field, is caught and gives
      // null.
      Class cls = Class.forName(classFullName);

      if (cls == null)
      {
        return null;
      }

      if( methodName != null)
      {
        // Only a public method with no parameters is found.
        Method method = cls.getMethod(methodName, null);

        if (method == null)
        {
          return null;
        }

        // The class is passed as the target; it is ignored for static methods.
        strVersion = (String)method.invoke(cls, null);
      }

      // With no field name the method result is returned, which is null when no method name was
      // given either.
      if (fieldName == null)
      {
        return strVersion;
      }

      // Only a public field is found; when both a method and a field are named, the field's value
      // replaces the method result.
      Field field = cls.getField(fieldName);

      if (field != null)
      {
        // The Class object is passed as the target, which works because the RCS_ID fields read
        // this way are static.
        return (String)field.get(cls);
      }
      else
      {
        return null;
      }
    }
    catch (Exception ex)
    {
    }

    return null;
  }

  /** Retrieve the menu context for the current page.  It is looked up
   * with getSessionValue first and, if not found there, directly in
   * the session.
   */
  public static NavigationContext getMenuContext(OAPageContext pageContext)
  {
    if (pageContext == null) return null;

    // The processed session lookup is tried first, then the direct key that collectAboutPageData
    // copies in, so the About pages still find the context.
    String menuContextId =
    (String)pageContext.getSessionValue("OA_CURRENT_MENU_CONTEXT");

    if (menuContextId == null)
    {
      menuContextId =
      (String)pageContext.getSessionValueDirect("OA_CURRENT_MENU_CONTEXT");
      if (menuContextId == null) return null;
    }

    // The cast requires the implementation class to turn the stored ID into a NavigationContext.
    return ((OAPageContextImpl)pageContext).idToNavigationContext(menuContextId);
  }

  /**
   * Get a print writer given a file name
   */
  public static PrintWriter getWriter(String fileName, OAPageContext context, OAWebBean webBean)
  {
    PrintWriter out;
    
    try
    {
      // getRealPath can return null when the web application is not expanded on disk; the
      // NullPointerException that follows is caught and gives null.
      String outputFileName=context.getRenderingContext().getServletContext().getRealPath("/");
      StringBuffer fn=new StringBuffer(64);
      fn.append(outputFileName);
      // The trimmed path is used only to test for a trailing separator; the untrimmed path is what
      // goes into the file name.
      outputFileName=outputFileName.trim();
        
      if(!outputFileName.endsWith(File.separator))
        fn.append(File.separator);

      fn.append(fileName);
  
      // out is a PrintWriter (java.io) object
      out=new PrintWriter(new FileWriter(fn.toString()));
    }
    catch(Exception e)
    {
      // Any failure, including one from opening the file, returns null; on success the caller owns
      // the writer and must close it.
      return null;
    }
    
    return out;
  }  

   /**
    * Recursively builds the HGridTableData for the page.
    */
   private static SimpleTreeData _createPageDefHGridData(OAPageContext pageCtx,
                                                         UINode elt,
                                                         MDSContext ctx,
                                                         OARenderingContext rCtx,
                                                         OAWebBeanFactoryImpl factory,
                                                         ApplicationModule am,
                                                         int depth)
   {
    
     // Non-bean nodes and a missing factory return null, so the caller adds no child for them.
     if(elt == null || factory == null ||  !(elt instanceof OAWebBean) )
     {
         return null;
     }
     
     OAWebBean bean = (OAWebBean)elt;
     String localName = bean.getLocalName();
     // skip around these element
     if( "formParameter".equals(localName) ||
         "formValue".equals(localName) ||
         "globalButtonBar".equals(localName) ||
         "globalHeader".equals(localName) ||
         "tabBar".equals(localName) ||
         "breadCrumbs".equals(localName))
     {
         // Framework chrome and hidden form values are left out of the tree, along with all of
         // their children.
         return null;
     }

     // Another check on id and skip around the one(s) caused by implement uix:formParameter
     String id = bean.getID();
   
     // These IDs belong to framework-generated beans and are left out like the names above.
     if("lovHFCId".equals(id) || 
        "FwkErrorBeanId".equals(id) )
   {
     return null;
   }
   
   
     // Incremented before the children are walked, so every child of this node gets depth plus
     // one.
     depth ++ ;
   // A node that ends with no children is kept only if a hint, controller, module, view usage or
   // view attribute set this to true.
   boolean isNodeContentWorth = false; 
   
     SimpleTreeData oData = new SimpleTreeData(); 
     // Node text is the local name plus a hint or the id
     String pageDefTrim = localName;
   // Because _getElementHintOrID falls back to "(id)", any bean with an ID sets the flag, e.g.
   // "messageTextInput: (empName)".
   String describe = _getElementHintOrID(bean);

   if(describe != null && describe.length() > 0) 
   {
     pageDefTrim = pageDefTrim+ ": " + describe;
     isNodeContentWorth = true;
  
   }
   oData.setText(pageDefTrim);

     //Add the controller hashmap here 

     Hashtable ctHH = (Hashtable)pageCtx.getSessionValueDirect("_about_page_contollerHashtable");
     // Full class names are stored as both key and value, so a controller used on several nodes
     // appears once, while the node shows only the short name.
     String controllerName = (String)bean.getAttributeValue(CONTROLLER_CLASS);
   if(controllerName != null)
  {
      ctHH.put(controllerName,controllerName);
      oData.put(_COL0, (String)_trimFullPath(controllerName));
    isNodeContentWorth = true;
   }
     //Add the am to the hashmap here 
     Hashtable amHH = 
       (Hashtable)pageCtx.getSessionValueDirect("_about_page_applicationModuleHashtable");
   String newAMName = (String)bean.getAttributeValue(APPLICATION_MODULE_CLASS);
   if(newAMName != null)
   {
       // Stays "Y" only if the lookup below fails, and in that case nothing is put into the module
       // table.
       String amLazyLoading = "Y";
       try
       {
            OAApplicationModule localAM = pageCtx.getApplicationModule(bean);
            // On success the module's definition name replaces the class attribute value in column
            // 1.
            newAMName = localAM.getDefFullName();
            amLazyLoading = 
             ((OAApplicationModuleImpl)localAM).isLoadComponentsLazily() ? "Y" : "N";
             //Fill VO details 
             _getViewObjects(pageCtx, localAM); 
             //Populate the amHH 
          amHH.put(newAMName,amLazyLoading);
   }
   catch(Exception ex)
   {
   }
   // Set even when the lookup failed, in which case the short form of the class attribute value is
   // shown.
   oData.put(_COL1, (String)_trimFullPath(newAMName));
   isNodeContentWorth = true;
   }
  /* OA.jsp?page=/oracle/apps/fnd/framework/about/webui/OAAboutVOPG&OAMC=G&addBreadCrumb=Y&retainAM=Y&ViewObjectName=$amVOName */
     //Get VO link here
     String amVOName = (String)bean.getAttributeValue(VIEW_USAGE_NAME);
   // Looks the usage up in the module passed down from collectAboutPageData, not in the bean's own
   // module.
   if(am != null && amVOName != null &&!amVOName.equals("") )
   {
    ViewObject vo = am.findViewObject(amVOName);
    // A usage that does not resolve gets no link, but the node still counts as worth showing.
    if(vo == null)
    {
    }
    else
    {
         StringBuffer ref = new StringBuffer(128); 
         ref.append("OA.jsp?page=/oracle/apps/fnd/framework/about/webui/OAAboutVOPG&OAMC=G&addBreadCrumb=Y").append("&").append("retainAM").append("=Y").append("&").append("ViewObjectName")
        .append("=").append(vo.getDefFullName()); 
         oData.put("Link",ref.toString()); 
    }
    isNodeContentWorth = true;
   }
     // Column 2 always has a value: the short usage name or "".
     amVOName = amVOName == null? "":_trimFullPath(amVOName);
     oData.put(_COL2, amVOName);

     String viewAttrName = bean.getViewAttributeName();
     if(viewAttrName != null)
     {
    isNodeContentWorth = true;// (no else here) 
    oData.put(_COL3, viewAttrName);
   }

     //Get the regionX and regionY here.
     String regnCode = 
       (String)bean.getAttributeValue(REGION_CODE);
     Object regnID = 
       bean.getAttributeValue(REGION_APPLICATION_ID);
     // A missing application ID becomes -1, which keeps such beans out of the region branch below.
     int regnAppId = regnID != null ? 
       Integer.parseInt(regnID.toString()) : -1;
       
     OAWebBeanMetaData mData = (OAWebBeanMetaData)
       bean.getAttributeValue(META_DATA_CACHE_ATTR);

     String regionCode = null;

     // Flexfield beans are recorded in the flexfield rows and skip the region lookup.
     if(bean instanceof OAWebBeanFlex)
     {
       _appendFlexfieldInfo(pageCtx, bean, pageDefTrim);
       // there may be flex nested inside the region code. 
       // Don't pick up the region node.
     }
   
     else if (regnCode != null && !"".equals(regnCode) && regnAppId >= 0 &&
         !Boolean.FALSE.equals(bean.getAttributeValue(
           pageCtx.getRenderingContext(), RENDERED_ATTR)) &&
         (bean.getAttributeValue(FLEXFIELD_REFERENCE)         == null) &&
         (bean.getAttributeValue(FLEXFIELD_SEGMENT_REFERENCE) == null))
   {
         if(mData != null && mData.isJRADInstance())
         {
           OAWebBeanMetaData regionMData = mData.getRegionMData();
           if (regionMData != null)
           {
              regionCode = regionMData.getJRADNestedRegionCode(pageCtx);
           } else
           {
              // A region instance without region metadata drops this whole node, together with its
              // children and any data already set on it.
              return null;
           }  
         }
         else
         {
              // Its result is not used and the region code stays null here, so _getNodeInfo gets a
              // null element and returns without adding rows.
              factory.getWebBeanBaseData(pageCtx,
                                          regnCode, regnAppId);
         }
         MElement regionElement = null;
         try
         {
           if(ctx != null && regionCode != null)
             regionElement = MElement.findElement(ctx, regionCode);
           // Adds this region's translatable attributes and security settings to the session rows,
           // labeled with the node text.
           _getNodeInfo(pageCtx, ctx, regionElement, pageDefTrim);
        }
         catch (MetadataDefException ex)
         {
         }
     }

   
     // Indexed children are walked first and named children after, so the tree keeps that order.
     int totalChildCount = bean.getIndexedChildCount(rCtx);

     for(int i = 0; i < totalChildCount; i++)
     {
         SimpleTreeData tmp =
             _createPageDefHGridData(pageCtx, bean.getIndexedChild(rCtx, i), ctx, rCtx,
                                     factory, am, depth);
         if (tmp != null)
       oData.addChild(tmp);
     }

     Enumeration childNames = bean.getChildNames(rCtx);

     if (childNames != null)
     {
         while (childNames.hasMoreElements())
         {
       SimpleTreeData tmp =
         _createPageDefHGridData(pageCtx, 
         bean.getNamedChild(rCtx, (String)childNames.nextElement()), 
                      ctx, rCtx, factory,am, depth);
       
             if ( tmp != null)
                oData.addChild(tmp);
         }
     }

     // A node with children is always kept, expanded only below _HGRID_EXPAND_DEPTH and collapsed
     // otherwise.
     if (oData.getChildren() != null && oData.getChildren().getLength() > 0)
   {
     if (depth < _HGRID_EXPAND_DEPTH)
     {
           oData.setExpandable("expanded");
     }
     else
     {
           oData.setExpandable("collapsed");
     }
   }
   else
   {
     // A childless node with nothing to show is pruned, and the parent skips it.
     if ( !isNodeContentWorth )
     {
       return null;
     }
   }
     return oData;
   }
    
  
  /**
   * Searches a node's attributes for something that looks like a
   * useful hint.  This is just like handling labels, except we
   * need to do it for attributes other than prompt.
   */
  private static String _getElementHintOrID(OAWebBean bean)
  {
     for (int i = 0; i < _HINT_ATTRS.length; i++)
     {
         try
         {
             // Exceptions from one attribute are ignored so the next attribute in the list can
             // still supply a hint.
             Object o = bean.getAttributeValue(_HINT_ATTRS[i]);
             if ( o != null )
             {
                String str = o.toString();
                // Long values are cut, e.g. a 50-character prompt becomes its first 39 characters
                // plus "...", 42 characters in all.
                if ( str.length() > _HINT_LENGTH )
                  str = str.substring(0, _HINT_LENGTH - 1) + "...";
                return str;
             }
         }
         catch (Exception e) // try the next hint attribute
         {
         }
     }
     // Without a hint the ID is shown in parentheses, e.g. "(empName)"; a bean with neither gives
     // null.
     String id = bean.getID();  // if not hint, just show the ID
     return (id == null) ? null : "(" + id + ")";
   }
  
   /** Determine where in the webbean hierarchy we should start counting JRAD
   * nodes.
   */
   private static UINode _getStartingElement(OARenderingContext rCtx, UINode root)
   {
   // We're interested in the <body> element
   if ( "body".equals(root.getLocalName()) )
   {
         // Only a body root is searched; any other root is returned as it is.
         int childCount = root.getIndexedChildCount(rCtx);
         for (int i = 0; i < childCount; i++)
         {
             UINode child = root.getIndexedChild(rCtx, i);
             // A list-of-values child is returned at once, before any form is checked.
             if ("listOfValues".equals(child.getLocalName()))
           return child;
       // The first pageLayout found among a form's children starts the walk, skipping the body and
       // form wrappers.
       if ( "form".equals(child.getLocalName()) )
       {
        int grandChildCount = child.getIndexedChildCount(rCtx);
        for(int j = 0; j < grandChildCount; j++ )
        {
          UINode child2 = child.getIndexedChild(rCtx, j);
          if ( "pageLayout".equals(child2.getLocalName()) )
       return child2;
        }
       }
         }
     }
     // With no match the walk starts at the root itself.
     return root;
   }

   /**
    * Gathers useful information about a node to display on the About page.
    * This is stuff like translated strings, rendered attributes, and
    * security info.  does not attempt to determine instance
    * metadata.
    */
   private static void _getNodeInfo(OAPageContext pageCtx, MDSContext ctx, MElement elt,String elementID)
   {
         // Both lists are read before the null check; they must already be in the session or
         // addItem throws NullPointerException.
         ListDataObjectList oList = 
       (ListDataObjectList)pageCtx.getSessionValueDirect("_about_page_translateRows"); 
         ListDataObjectList oProtectedList = 
       (ListDataObjectList)pageCtx.getSessionValueDirect("_about_page_securityRows"); 
         if (elt == null)
             return;
     

         MMElement def = elt.getElementDef(ctx);

         if (def == null)
         {
             return;
         }

         // The element definition's attribute definitions are enumerated below; without them the
         // element adds no rows.
         ArrayEnumeration children = (ArrayEnumeration)
             def.getProperty(MMConstants.ATTRDEFS_ATTR);

         if (children == null)
         {
             return;
         }
         
         
         Object functionValue = 
           elt.getAttributeValue(ctx,FUNCTION);
         Object rObj = elt.getAttributeValue(ctx, AttributeKey.getAttributeKey("rendered"));
         String rClause = rObj == null ? "" : rObj.toString();
         // Counts as secured only when "oa.FunctionSecurity" appears after the first character of
         // the rendered value.
         boolean hasSec = rClause != null && rClause.indexOf("oa.FunctionSecurity")  > 0;

         // A security row is added when the element names a function or its rendered value checks
         // function security.
         if (functionValue != null || hasSec)
         {
           String function = "", clause = "";
           function = functionValue == null ? "" : functionValue.toString();

           if ( hasSec )
             clause = rClause;
           DictionaryData stData = new DictionaryData();
           // Column 0 is the node text, column 1 the function name or "", column 2 the rendered
           // clause or "".
           stData.put(_COL0, 
                             (String)elementID);// id is the pageDefTrim 
           stData.put(_COL1, (String)function); 
           stData.put(_COL2, (String)clause); 
           oProtectedList.addItem(stData);

         }

         while (children.hasMoreElements())
         {

             MMAttribute cur = (MMAttribute)children.nextElement();

             // Only attributes marked translatable "true" in the design-time namespace are listed,
             // and any attribute with a visible property set there is skipped.
             if ((cur == null) || !"true".equals((String)cur.getProperty(
                        "http://xmlns.oracle.com/jrad/dt", MMConstants.TRANSLATABLE_ATTR)) ||
                 (cur.getProperty("http://xmlns.oracle.com/jrad/dt", MMConstants.VISIBLE_ATTR) != null))
             {
                 continue;
             }

             String curAttrName =
                 (String) cur.getProperty(MMConstants.NAME_ATTR);
             Object curAttrValue =
       elt.getAttributeValue(ctx,AttributeKey.getAttributeKey(curAttrName));

             // Translatable attributes with no value on this element add no row.
             if (curAttrValue != null)
             {
           DictionaryData stData = new DictionaryData();
           stData.put(_COL0, 
                      (String)elementID); 
           stData.put(_COL1, (String)curAttrName); 
           stData.put(_COL2, curAttrValue); 
           oList.addItem(stData); 
             }
         }
   }
   
   /**
    * Returns the code of the database the page is using.
    * @param pageContext OAPageContext instance 
    * @return a string containing the database 
    */
   public static String getDatabaseName(OAPageContext pageContext)
   {
     // Casts to the implementation class to get the request, then reads the database name from its
     // DBC information.
     return OAJSPHelper.getDatabaseName(
         OAJSPHelper.getDbcInfo(((OAPageContextImpl)pageContext).getRequest()));
   }
}
