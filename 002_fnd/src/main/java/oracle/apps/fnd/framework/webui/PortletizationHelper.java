/*
 * Walks a built web bean tree and, for each region whose resolved metadata reference is a key in
 * the current page's map of portletizable regions, wraps that bean in a border layout together
 * with a link and a popup that start portlet creation. addPortletizeRegions takes the page
 * reference from the current URL, fetches that map from PortletUtil and starts a pre-order
 * recursion in which addPortletizeRegion filters each node, resolves references through
 * findFirstNonRegionMapReference and findActualPage, and insertPortletizeEntry swaps the bean for
 * its wrapper in the parent. Building a link or hint also writes several session values
 * (REGIONNAME, BASEPAGEURL, JRADREF, documentNameTbl, searchBased, CUSTLABEL), and one
 * documentNameTbl map is shared across a whole pass. Each replacement is recorded as an id pair in
 * the caller's userDataForCallBack list.
 */
package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.ArrayList;

import java.util.HashMap;

import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MetadataDefException;
import oracle.adf.mds.OAFwkUtils;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.personalization.PersonalizationHelper;
import oracle.apps.fnd.framework.util.pg.tools.PortletUtil;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanBaseTable;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanFlex;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.form.OAFormBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormParameterBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OABorderLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAContentFooterBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPopupBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASubTabLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAFooterBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.framework.webui.beans.nav.OATreeBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.MutableUINode;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.data.bind.NodeAttributeBoundValue;
import oracle.jbo.common.Diagnostic;

/**
 * All members are static and no instance state exists; the mutable shared data is the static name
 * list below and the session values written while links and hints are built.
 */
public class PortletizationHelper
{
  /**
   * Header string handed to VersionInfo.recordClassVersion when the class initializes
   * RCS_ID_RECORDED.
   */
  public static final String RCS_ID=
    "$Header: PortletizationHelper.java 120.4.12020000.5 2013/09/25 04:09:53 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.framework.webui");



  // attribute key used to store the generated OALinkBean web bean
  private static final AttributeKey PRTZ_ENTRY_WEB_BEAN_KEY =
    AttributeKey.getAttributeKey("PRTZEntryWebBean");

  /**
   * Passed by createPortletizeLink as the structuralView argument of getPortletizeLink.
   */
  public static final String COMPLETE_STRUCTURAL_VIEW="CLS";

  /**
   * Names matched as substrings of the current URL in addPortletizeRegion; that check reads
   * exactly positions 0 to 6 by index, so an entry added after them is not consulted, and a list
   * shorter than seven makes get throw, which the surrounding catch turns into skipping every
   * region. The 26 is only the initial capacity.
   */
  public static final ArrayList unPortletizablePGs = new ArrayList(26);
  static
  { 
    unPortletizablePGs.add("PortletSearchPG");
    unPortletizablePGs.add("PortletSearchDetPG");
    unPortletizablePGs.add("fndResponsibilityLovRN");
    unPortletizablePGs.add("ConfirmPortletPG");
    unPortletizablePGs.add("PreviewFrameRN");
    unPortletizablePGs.add("fndResponsibilityLovRN");
    unPortletizablePGs.add("CreatePortletPopupRN");
   
  }  


  /**
   * Builds the clickable entry for one region: a link bean with id "<beanId>_link", text set to
   * the hint passed in prefix, and a short description naming the region. The link opens the popup
   * whose id is "<beanId>_popup", the same id createPortletizePopup gives the popup for the same
   * bean, so the two suffixes must stay in step. Any exception here, including from reference
   * resolution, is caught in addPortletizeRegion and skips the region.
   */
  private static OALinkBean createPortletizeLink(OAWebBean webBean, 
                                                 OAPageContextImpl pageContext, 
                                                 String appsDocId, 
                                                 String appsApplId,
                                                 String fullRef, 
                                                 boolean isVoBasedRegion,
                                                 String prefix,
                                                 String viewCode,
                                                 HashMap documentNameTbl)
                           
  { 
    String portletizeLinkId = webBean.getID() + "_link";

    OALinkBean portletizeLink =
      (OALinkBean)pageContext.getWebBeanFactory().createWebBean(pageContext,
                                                                "LINK_BEAN",
                                                                null,
                                                                portletizeLinkId);
    portletizeLink.setText(prefix);








    
    String fullyQualifiedRegionAppsDocId = null;
    String regionAppsDocId = null;

    String docName = null;
    
    String pageReference = null;
    
    
  



    // getRefToBePortletized returns {pageReference, docName, pageReference, null, regionFlag}, so
    // values[0] and values[2] hold the same resolved reference and values[3] is always null.
    String[] values = getRefToBePortletized(pageContext, fullRef );  
    fullyQualifiedRegionAppsDocId = values[0];
    regionAppsDocId = fullyQualifiedRegionAppsDocId;
    docName = values[1];
    pageReference = values[2];

    // The page chosen for the URL depends only on viewCode; a null viewCode throws
    // NullPointerException inside getPortletizeLink.
    String portletizeLinkUrl = getPortletizeLink(pageContext, 
                                                 pageReference,
                                                 true,
                                                 values[3],
                                                 COMPLETE_STRUCTURAL_VIEW,
                                                 viewCode);

    // The extra 20 is only an initial capacity; StringBuffer grows as needed.
    StringBuffer urlBuffer = new StringBuffer(portletizeLinkUrl.length() + 20);
    urlBuffer.append(portletizeLinkUrl);
    // When docName is null, string concatenation appends the text "null".
    urlBuffer.append("&docName=" + docName);

  

    // These session keys are written again for every region that gets a link during a pass.
    pageContext.putSessionValue("REGIONNAME", regionAppsDocId);
    String pgName = regionAppsDocId;

    pageContext.putSessionValue("BASEPAGEURL",pageContext.getCurrentUrlForRedirect());

    portletizeLink.setShortDesc( pageContext.getMessage( "FND", "FND_PORTLET_CONFIGURE_LINK", 
                                   new MessageToken[]{ new MessageToken( "REGIONNAME", 
                                      pgName ) }));

    pageContext.putSessionValue("JRADREF", fullRef);
    // The map is shared across the pass, so two regions with the same docName leave the later
    // fullRef in it; HashMap also accepts a null docName as key. The same map object is stored in
    // the session each time.
    documentNameTbl.put(docName,fullRef);
    pageContext.putSessionValue("documentNameTbl",documentNameTbl);
    
    String searchBased = "N";
    pageContext.putSessionValue("searchBased",searchBased);
    
    // Append the external parameters passed in FND_P13N_GLOBAL_BUTTON_PARAMS
    String globalButtonProperties = 
      (String)pageContext.getParameterObject("FND_P13N_GLOBAL_BUTTON_PARAMS");
    // The value is appended directly after the docName value with no separator, so it must carry
    // its own leading '&'.
    if ( globalButtonProperties != null )
      urlBuffer.append(globalButtonProperties);

    portletizeLink.setID(portletizeLinkId);
    // The link opens the popup on click instead of navigating; the popup id must match the id
    // built in createPortletizePopup.
    portletizeLink.setPopupEnabled(true);
    portletizeLink.setPopupRenderEvent("onClick");
    String popupBeanId= webBean.getID() + "_popup";
    portletizeLink.setPopupID(popupBeanId);


    // The assembled URL, including docName and any global button parameters, goes to the
    // diagnostic log when diagnostics are on.
    if (Diagnostic.isOn())
    {
      Diagnostic.println(urlBuffer.toString());
    }

    return portletizeLink;
  }
  
  /**
   * Builds the popup that the link opens: id "<beanId>_popup", region from getPopupRegion, a 400
   * by 280 parameterized popup, and a docName parameter carrying the full reference (for example
   * "docName=/a/XPG.RN") rather than the short docName the link uses.
   */
  private static OAPopupBean createPortletizePopup(OAWebBean webBean, 
                                                   OAPageContextImpl pageContext, 
                                                   String appsDocId, 
                                                   String appsApplId,
                                                   String fullRef, 
                                                   boolean isVoBasedRegion,
                                                   String prefix,
                                                   String viewCode,
                                                   HashMap documentNameTbl)
                           
  { 
    String portletizePopupId = webBean.getID() + "_popup";

    OAPopupBean portletizePopup = (OAPopupBean)pageContext.getWebBeanFactory().
      createWebBean(pageContext,"POPUP",null,portletizePopupId);
      
    portletizePopup.setUINodeName(portletizePopupId);
   
    portletizePopup.setID(portletizePopupId);
    
    portletizePopup.setRegion(getPopupRegion());
    
    String popupParameter = "docName="+fullRef;        
    portletizePopup.setParameters(popupParameter);
    
    // The title is fixed text, not a message lookup, so it is not translated.
    portletizePopup.setTitle("Create Portlet Function");
    
    portletizePopup.setAttributeValue(OAWebBeanConstants.HEIGHT_ATTR, "280");
    portletizePopup.setAttributeValue(OAWebBeanConstants.WIDTH_ATTR, "400");    
    portletizePopup.setAttributeValue(OAWebBeanConstants.POPUP_TYPE, "ParameterizedPopup");
   
    return portletizePopup;

  }  
  
  /**
   * Add the generated Portletize link.
   */
  public static void addPortletizeRegions(UINode node, 
                                          OAPageContextImpl pageContext, 
                                          OAWebBean rootWebBean,                                                   
                                          ArrayList userDataForCallBack)
  {
    // LOV presence is decided once for the whole page and passed down; addPortletizeRegion uses it
    // to choose where a base table's region code comes from.
    UINode[] lovList = OAWebBeanUtils.findAllBeansOfStyle(rootWebBean, "LIST_OF_VALUES");
    boolean containsLOV = false;
    if (lovList != null && lovList.length > 0)
    {
      containsLOV = true;
    }

    String origPageRef = null;
    // Without a "page=" parameter in the decoded URL no regions are visited and nothing is added.
    String url = pageContext.getCurrentUrlDecoded();


    if(url.indexOf("page=")>=0)
    {
      url = url.substring(url.indexOf("page="));
      // After the cut above the string starts with "page=", so the reference runs from offset 5 to
      // the first '&', or to the end when there is none; "page=/a/XPG&x=1" gives "/a/XPG".
      int pageRefEnd = url.indexOf('&') < 0 ? url.length() : url.indexOf('&');
      origPageRef = url.substring("page=".length() + url.indexOf("page="),pageRefEnd);
      HashMap portletizableRegions = null;      
      // Keys of this map are compared with each region's resolved full reference; values are view
      // codes that decide the target page of the link.
      portletizableRegions = PortletUtil.getPortletizableRegions(pageContext,origPageRef); 
  
                              
      // A fresh document name table for each pass; createPortletizeLink fills it and stores it in
      // the session.
      HashMap documentNameTbl = new HashMap();

      addPortletizeRegionRecursive(node, containsLOV, pageContext, rootWebBean, userDataForCallBack, portletizableRegions,documentNameTbl);
    }
    else  
    {
      if (Diagnostic.isOn())
      {
        Diagnostic.println("PortletizationHelper no 'page=' in URL");
      }
    }

  }

  /**
   * Add the generated Portletize link as needed.  This method is called
   * recursively.  When portletization is needed, it will add the
   * OALinkBean generated by createPortletizeLink.
   */
  private static void addPortletizeRegionRecursive(UINode node, 
                                                   boolean containsLOV,
                                                   OAPageContextImpl pageContext, 
                                                   OAWebBean rootWebBean, 
                                                   ArrayList userDataForCallBack,
                                                   HashMap portletizableRegions,
                                                   HashMap documentNameTbl)
  {
    // The node is offered before its children (pre-order). Replacing a node in its parent leaves
    // the node's own children in place, and the parent's loop has already fetched the child
    // reference, so the loop still visits the original beans at unchanged indexes.
    addPortletizeRegion(node, containsLOV, 
                        pageContext,
                        rootWebBean,
                        userDataForCallBack,
                        portletizableRegions,
                        documentNameTbl);

    // The node itself was already offered above, so a flexfield or table can still be wrapped;
    // only its descendants are skipped.
    if (node instanceof OAWebBeanFlex)
    {
      // children of a flexfield are not visited
      return;
    }

    if (node instanceof OAWebBeanTable)
    {
      // children of a table are not visited
      return;
    }

    int totalChild = node.getIndexedChildCount();
    for (int i = 0; i < totalChild; i ++)
    {
      UINode child = node.getIndexedChild(i);
      addPortletizeRegionRecursive(child, containsLOV, 
                                   pageContext, 
                                   rootWebBean, 
                                   userDataForCallBack,
                                   portletizableRegions,
                                   documentNameTbl);
    }
    
    // quickSearch and end are named children, which the indexed loop above never reaches, so they
    // are visited separately and after the indexed ones.
    if (node instanceof OAPageLayoutBean)
    {
      OAPageLayoutBean pageLayout = (OAPageLayoutBean)node;
      // Special handling of quick search named child
      UINode quickSearch =
      pageLayout.getNamedChild(pageContext.getRenderingContext(), "quickSearch");
      if (quickSearch != null)
      {
        addPortletizeRegionRecursive(quickSearch, containsLOV, 
                                     pageContext, 
                                     rootWebBean, 
                                     userDataForCallBack, 
                                     portletizableRegions,
                                     documentNameTbl);
      }

      // Special handling of end named child
      UINode endNode = pageLayout.getNamedChild(pageContext.getRenderingContext(),
                                                "end");
      if (endNode != null)
      {
        addPortletizeRegionRecursive(endNode, containsLOV, 
                                     pageContext, rootWebBean, 
                                     userDataForCallBack,
                                     portletizableRegions,
                                     documentNameTbl);
      }
    }
  }

  private static void addPortletizeRegion(UINode node, boolean containsLOV,
                                          OAPageContextImpl pageContext, 
                                          OAWebBean rootWebBean, 
                                          ArrayList userDataForCallBack,
                                          HashMap portletizableRegions,
                                          HashMap documentNameTbl)
  {
    // Only web beans can carry region metadata; form, form value and form parameter beans are
    // never wrapped.
    if (!(node instanceof OAWebBean))
      return;

    if (node instanceof OAFormBean)
      return;
    if (node instanceof OAFormValueBean)
      return;
    if (node instanceof OAFormParameterBean)
      return;

    // ===== Filter subsets
    OAWebBean webBean = (OAWebBean)node;
    String regionCode = null;
    String appId = null;
    String fullRef = null ;
    node.toString();

    // Get the metaData
    // But first we need to deal with the problem of multiple table - 
    // so handle LOV and tables in nested tables specially
    boolean isNeedDRegionCode = containsLOV && (node instanceof OAWebBeanBaseTable);

    OAWebBeanMetaData metaData =
      (OAWebBeanMetaData)webBean.getAttributeValue(
                           OAWebBeanConstants.META_DATA_CACHE_ATTR);

    // With an LOV on the page, a base table takes its code from cached metadata instead of the
    // REGION_CODE attribute; other beans always read the attribute.
    if (isNeedDRegionCode && metaData != null)
    {
      regionCode = metaData.getRegionCode(pageContext);
    }
    else
    {
      regionCode = 
        (String)webBean.getAttributeValue(OAWebBeanConstants.REGION_CODE);
    }

    Object appIdValue = 
      webBean.getAttributeValue(OAWebBeanConstants.REGION_APPLICATION_ID);
    // A missing application id becomes the empty string, which the empty-id check below rejects.
    if (appIdValue == null)
      appId = "";
    else
      appId = appIdValue.toString();

    // Get out if null regionCode
    if (regionCode == null)
      return;

    // Get out if empty regionCode
    if (regionCode.trim().length() == 0)
      return;

    // Get out if null appId
    if (appId == null)
      return;

    // Get out if empty appId
    if (appId.trim().length() == 0)
      return;

    // If current region is an OAWebBeanFlex instance, then don't need to go further
    if (webBean instanceof OAWebBeanFlex)
      return;
    else if (webBean.getAttributeValue(OAWebBeanConstants.FLEXFIELD_REFERENCE) != null)
    {
      // This bean holds a reference to an instance of OAWebBeanFlex; skip it.
      return;
    }
    else if (webBean.getAttributeValue(OAWebBeanConstants.FLEXFIELD_SEGMENT_REFERENCE) != null)
    {
      // This bean holds a reference to a segment of an OAWebBeanFlex instance; skip it.
      return;
    }

    // ===== Filter subsets

    OAWebBeanFactoryImpl factory = 
      (OAWebBeanFactoryImpl)pageContext.getWebBeanFactory();

    // A non-numeric application id makes parseInt throw NumberFormatException here, outside the
    // try below, so it propagates out of the whole pass.
    if (metaData == null)
    {
      // We need to retrieve the WebbeanMetaData here
      int intAppId = Integer.parseInt(appId);
      metaData = factory.getWebBeanBaseData(pageContext, regionCode, intAppId);
    }
       
    if (metaData == null)
      return;
      
    // For a RegionMap reference, portletize the first document it inherits
    // from that is not a RegionMap, rather than the RegionMap itself.
    String baseDocRef = null;
    
    // fullRef is set only in this branch: metadata switches to the region metadata, its nested
    // region code is taken, and the RegionMap chain is walked; a null code or a failed walk skips
    // the region.
    if (metaData.isJRADInstance())
    {
      metaData = metaData.getRegionMData();
      baseDocRef =  metaData.getJRADNestedRegionCode(pageContext);
      if (Diagnostic.isOn())
        Diagnostic.println("*** baseDocRef = "+baseDocRef);
      if (baseDocRef == null)
        return;
      try
      {
        fullRef =  findFirstNonRegionMapReference(pageContext.getMDSContext(), 
                                                  baseDocRef); 
      }
      catch (OAException e)
      {
        // The region can't be portletized; skip it.
        return;
      }
    }
    
    
    // Any exception from here on, including errors while building the popup, link or hint, skips
    // this region silently.
    try
    {
    // While the current page is itself one of the portlet creation pages (any name in the list
    // appears in the URL), no links are added.
    String curUrl = pageContext.getCurrentUrlForRedirect();
    
    if(curUrl.indexOf((String)unPortletizablePGs.get(0))>-1||
       curUrl.indexOf((String)unPortletizablePGs.get(1))>-1||
       curUrl.indexOf((String)unPortletizablePGs.get(2))>-1||
       curUrl.indexOf((String)unPortletizablePGs.get(3))>-1||
       curUrl.indexOf((String)unPortletizablePGs.get(4))>-1||
       curUrl.indexOf((String)unPortletizablePGs.get(5))>-1||
       curUrl.indexOf((String)unPortletizablePGs.get(6))>-1
       )
       return;
     
    // fullRef is still null unless the branch above resolved it; HashMap accepts a null key, so
    // such regions match only when the map holds one.
    if(portletizableRegions.containsKey(fullRef))
    {
      String viewCode = (String)portletizableRegions.get(fullRef);

      // ===== Pick up all containers
      if ((webBean instanceof OAWebBeanContainer) ||
          (webBean instanceof OAFooterBean) ||
          (webBean instanceof OATreeBean))
      {
        insertPortletizeEntry(webBean, 
                              regionCode,
                              createPortletizePopup(webBean, pageContext, 
                                                    regionCode, appId, fullRef,
                                                    true,
                                                    getPortletizeEntryHint(pageContext, metaData,
                                                                           viewCode),viewCode,                                                    
                                                    documentNameTbl),                                              
                              createPortletizeLink(webBean, pageContext, 
                                                   regionCode, appId, fullRef,
                                                   true,
                                                   getPortletizeEntryHint(pageContext, metaData,
                                                                          viewCode),viewCode,
                                                   documentNameTbl), 
                              pageContext, 
                              true, userDataForCallBack);
      }
      else if ((webBean instanceof OAStackLayoutBean) ||
               (webBean instanceof OAContentFooterBean) ||
               (webBean instanceof OAHeaderBean) ||
               (webBean instanceof OAFlowLayoutBean))
      {
        insertPortletizeEntry(webBean, 
                              regionCode,
                              createPortletizePopup(webBean, pageContext, 
                                                    regionCode, appId,fullRef,
                                                    true,
                                                    getPortletizeEntryHint(pageContext, metaData,
                                                                           viewCode),viewCode,                                                    
                                                    documentNameTbl),          
                              createPortletizeLink(webBean, pageContext, 
                                                   regionCode, appId,fullRef,
                                                   true,
                                                   getPortletizeEntryHint(pageContext, metaData,
                                                                          viewCode),viewCode,
                                                   documentNameTbl),
                              pageContext, 
                              false, userDataForCallBack);
      }
    }
    }
    catch (Exception e)
    {
      // The region can't be portletized; skip it.
    }
  }

  /**
   * Picks the link text. Without metadata, or for non-JRAD metadata without a label, it returns
   * the generic FND_PORTLETIZE_REGION_LINK message; non-JRAD metadata with a label returns
   * FND_PORTLET_CONFIGURE_LINK naming that label. For JRAD metadata it tries attributes in order
   * and, if all fail, builds a name from the element's local name.
   */
  private static String getPortletizeEntryHint(OAPageContextImpl pageContext, 
                                               OAWebBeanMetaData metaData,
                                               String viewCode)
  {
    if (metaData == null)
    {
      return pageContext.getMessage("FND", "FND_PORTLETIZE_REGION_LINK", null);
    }

    OAWebBeanFactoryImpl factory = (OAWebBeanFactoryImpl)pageContext.getWebBeanFactory();

    if (!(metaData instanceof JRADWebBeanMetaData)) 
    {
      String hint = null;
      hint = metaData.getLabel(pageContext);

      if (hint != null) 
      {
        return pageContext.getMessage("FND", "FND_PORTLET_CONFIGURE_LINK", 
                                      new MessageToken[] {
                                      new MessageToken("REGIONNAME",hint) });  
      }
      return pageContext.getMessage("FND", "FND_PORTLETIZE_REGION_LINK", null);
    }

    // Each step below runs only while useId is still null or empty, so the first non-empty value
    // in the order prompt, text, window title, title, short description, region name wins.
    String useId = null;
    boolean useIdIsLabel = false;

    if (useId == null || useId.length() == 0)  
      useId = (String)metaData.getAttribute(pageContext, OAWebBeanConstants.PROMPT_ATTR);
    if (useId == null || useId.length() == 0) 
      useId = (String)metaData.getAttribute(pageContext, OAWebBeanConstants.TEXT_ATTR);
    if (useId == null || useId.length() == 0)  
      useId = (String)metaData.getAttribute(pageContext, OAWebBeanConstants.WINDOW_TITLE);
    if (useId == null || useId.length() == 0)  
      useId = (String)metaData.getAttribute(pageContext, OAWebBeanConstants.TITLE_ATTR);
    if (useId == null || useId.length() == 0) 
    {
      // Only a short description or a region name marks the value as a label, which later allows
      // it to be shortened.
      useId = (String)metaData.getAttribute(pageContext, OAWebBeanConstants.SHORT_DESC_ATTR);
      if (useId != null && useId.length() > 0) 
        useIdIsLabel = true;
    }  
    if (useId == null || useId.length() == 0)
    {
      MElement region = ((JRADWebBeanMetaData)metaData).getJRADMElement(pageContext);
      if (region != null) 
      {
        Object value = OAFwkUtils.getNonInheritedAttributeValue(pageContext.getMDSContext(),
                                                                region,OAWebBeanConstants.REGION_NAME);
        if (value != null) 
          useId = value.toString();
        if (useId != null && useId.length() > 0) 
          useIdIsLabel = true;
      }
    }

    if (useId != null && useId.length() > 0)
    {
      // A label longer than 34 characters keeps its first 34 characters plus "...": a 40-character
      // name becomes 37 characters before the quotes are added.
      if( useIdIsLabel && useId.length() > 34 )
        useId = useId.substring( 0, 34 ) + "...";

      useId = "\"" + useId + "\"";
      
      //Set a property to store customized Label and
      //further use it while constructing the page.
      pageContext.putSessionValue("CUSTLABEL",useId);
      return pageContext.getMessage("FND", "FND_PORTLET_CONFIGURE_LINK", 
                                    new MessageToken[] {
                                    new MessageToken("REGIONNAME",useId) });
    }

    String hint = pageContext.getMessage("FND", "FND_PORTLETIZE_REGION_LINK", null);

    MElement region = ((JRADWebBeanMetaData)metaData).getJRADMElement(pageContext);
    
    if (region != null) 
    {
      String refString = OAFwkUtils.getStringReference(pageContext.getMDSContext(), region);
      // Resolving the reference can throw OAException; on the path from addPortletizeRegion the
      // catch there skips the region. Only docName (values[1]) is used, as a suffix such as ":
      // (RN)".
      String[] values =  getRefToBePortletized(pageContext, refString);
      String suffix= values[1] == null ?  "" : ": (" + values[1] + ")";

      hint = pageContext.getMessage("FND", "FND_PORTLET_CONFIGURE_LINK", 
                                    new MessageToken[] {
                                    new MessageToken("REGIONNAME",
                                                     guessStyleName(region.getLocalName(pageContext.getMDSContext())) +
                                                     suffix ) } );
    }

    return hint;
  }

  /**
   * Replaces webBean in its parent with a border layout holding the link, the popup and the bean
   * itself, in that order. Nothing happens when the parent is missing, not a MutableUINode, or
   * does not hold the bean among its indexed children, compared by identity.
   */
  private static void insertPortletizeEntry(OAWebBean webBean, 
                                            String appsDocId,
                                            OAPopupBean popupBean,
                                            OALinkBean linkBean,
                                            OAPageContextImpl pageContext, 
                                            boolean isUpperRight, 
                                            ArrayList userDataForCallBack)
  {
    

    boolean found = false;
    int position = -1;
    MutableUINode parent = null;
    boolean isSubTab = false ;

    UINode node = (UINode)webBean.getAttributeValue(null, 
                      OAWebBeanConstants.PARENT);
    if ((node == null) || !(node instanceof MutableUINode)) {
      return;
    }
    parent = (MutableUINode)node;
    if (parent instanceof OASubTabLayoutBean) {
      isSubTab = true ;      
    }

    int len = parent.getIndexedChildCount();  
    for (int i = 0; i < len; i++) {
      if (parent.getIndexedChild(i) == webBean) {
        found = true;
        position= i;
        break;
      }
    }
    if (found == false)
      return;

    String portletizeEntryId = webBean.getID() + "_prtz";
    // The wrapper id is "<beanId>_prtz"; the same id is recorded in the callback list at the end.
    OABorderLayoutBean portletizeEntry =
      (OABorderLayoutBean)pageContext.getWebBeanFactory().createWebBean(
                                      pageContext,
                                      "BORDER_LAYOUT_BEAN",
                                      null,
                                      portletizeEntryId);
    portletizeEntry.setID(portletizeEntryId);

    if (isUpperRight)
      portletizeEntry.addIndexedChild(linkBean);
    else
      portletizeEntry.addIndexedChild(linkBean);

    portletizeEntry.addIndexedChild(popupBean);
      
    portletizeEntry.addIndexedChild(webBean);
      
    // store the link bean as an attribute of the entry
    portletizeEntry.setAttributeValue(PRTZ_ENTRY_WEB_BEAN_KEY, linkBean);
    
    if (isSubTab)
    {  
      Object renderAttr = null;
      // Use the rendering context to determine if a sub tab is rendered
      // or not since this information can change at render time.
      if (webBean instanceof BaseMutableUINode)
      {
        BaseMutableUINode tempWebBean = (BaseMutableUINode)webBean;
        // The rendered flag is read through the rendering context because a sub tab's visibility
        // can be decided at render time.
        renderAttr = tempWebBean.getAttributeMap().getAttribute(pageContext.getRenderingContext(),
                                                                OAWebBeanConstants.RENDERED_ATTR);
      }
      else
      {
        renderAttr = webBean.getAttributeValue(pageContext.getRenderingContext(),
                                               OAWebBeanConstants.RENDERED_ATTR);
      }
      
      // If it's not rendered, keep that information on the portletizeEntry
      // and turn on the rendering of the webBean itself.
      if (Boolean.FALSE.equals(renderAttr))
      {
        portletizeEntry.setAttributeValue(OAWebBeanConstants.RENDERED_ATTR,renderAttr);
        webBean.setAttributeValue(OAWebBeanConstants.RENDERED_ATTR,Boolean.TRUE);
      }
      // Carry over the sub tab layout prerender flag to the portletizeEntry.
      OAWebBean oldSubTab = (OAWebBean)parent.getIndexedChild(position);
      if (oldSubTab != null)
      {
        Object value = oldSubTab.getAttributeValue(OAWebBeanConstants.SUB_TAB_LAYOUT_PR_CALLED);
        portletizeEntry.setAttributeValue(OAWebBeanConstants.SUB_TAB_LAYOUT_PR_CALLED, value);
      }      
    }
    else
    {
      // Outside sub tabs, the wrapper's rendered attribute is bound to the bean's own, so the link
      // and popup hide whenever the bean does.
      Object renderAttr = 
        new NodeAttributeBoundValue(webBean, OAWebBeanConstants.RENDERED_ATTR);
      portletizeEntry.setAttributeValue(OAWebBeanConstants.RENDERED_ATTR, renderAttr);
    }
    // Replacing at the same index keeps sibling order unchanged.
    parent.replaceIndexedChild(position, portletizeEntry);

    // When the caller passed null, the record goes into a list created here and is not visible to
    // the caller.
    if (userDataForCallBack == null)
      userDataForCallBack = new ArrayList(5);
    
    // Record what bean is replaced with what.
    userDataForCallBack.add(new String[]{webBean.getID(), portletizeEntryId});
  }

  /**
   * Follows the inheritance chain while the reference contains "/regionMap/": for "/x/regionMap/A"
   * inheriting from "/x/webui/CRN" it returns "/x/webui/CRN". A reference without "/regionMap/"
   * comes back unchanged even when no element is found. A chain that ends while still in a
   * RegionMap throws OAException, and metadata errors are rethrown wrapped in OAException.
   */
  private static String findFirstNonRegionMapReference(MDSContext mdsContext, 
                                                       String reference)
  {
    if (reference == null)
      return null;

    String fullRef =  reference;

    try
    {                        
      MElement region = MElement.findElement(mdsContext, fullRef);                            
                          
      while (region != null)                                
      {                                    
                 
        if (fullRef.indexOf("/regionMap/") < 0)                                            
          break ;       
      
        region = OAFwkUtils.getInheritingFromElement(mdsContext, region);
        if (region != null)
          fullRef = OAFwkUtils.getStringReference(mdsContext, region);
      }
      
      if (fullRef.indexOf("/regionMap/") >= 0)                                                                
        fullRef = null;                
                
    }
    catch (MetadataDefException e)
    {
      throw OAException.wrapperException(e);
    }
    if (fullRef == null)
    {
      throw new OAException("Unable to resolve the full reference to be portletized. fullRef = "+reference);
    }
    return fullRef;
  }

  /**
   * Resolves a reference to the page actually portletized: RegionMaps are skipped first, then
   * findActualPage maps the result to its base element. When those differ, the page reference
   * replaces it and regionFlag becomes "y".
   */
  private static String[] getRefToBePortletized(OAPageContextImpl pageContext,
                                                String reference)
  {
    String fullRef = findFirstNonRegionMapReference(pageContext.getMDSContext(), reference);
    
    // When a region is used as a nested composition, resolve the actual page
    // it belongs to.
    String actualPageReference = null ;
    actualPageReference = findActualPage(pageContext.getMDSContext(), fullRef);
    
    String regionFlag = null;
    
    if (actualPageReference !=null && !actualPageReference.equals(fullRef))
    {
        fullRef = actualPageReference; 
        regionFlag="y";
    }
  

    String pageReference = fullRef;

    String fullyQualifiedRegionAppsDocId =  
      PersonalizationHelper.getDocumentReference(pageReference);

    String docName = null;
    // If the document reference is a proper prefix, docName is the remainder after one separator
    // character: "/a/XPG" and "/a/XPG.RN" give "RN". When the two are equal, docName stays null.
    if (!pageReference.equals(fullyQualifiedRegionAppsDocId))
    {
      docName = pageReference.substring(fullyQualifiedRegionAppsDocId.length() + 1);
    }    
    
    return new String[]{pageReference, docName, pageReference,
           null, regionFlag};
  }
  
  /**
   * Upper-cases the first character and puts a space before every later upper-case character:
   * "messageTextInput" becomes "Message Text Input" and "ABC" becomes "A B C". Null or empty input
   * returns "".
   */
  public static String guessStyleName(String str)
  {
    if (str == null)
      return "";

    int len = str.length();
    if (len == 0)
      return "";

    StringBuffer sb = new StringBuffer(len + 5);

    String firstLetterU = String.valueOf(str.charAt(0)).toUpperCase();
    sb.append(firstLetterU);
    for (int ind = 1; ind < len; ind++)
    {
      char curChar = str.charAt(ind);
      if (Character.isUpperCase(curChar))
        sb.append(' ');

      sb.append(curChar);
    }

    return sb.toString();
  }
  
  /**
   * Looks up the element for the reference and asks JRAD2AKMapper for its base element; with no
   * base element it throws OAException rather than returning null. Metadata errors are rethrown
   * wrapped in OAException.
   */
  static String findActualPage(MDSContext mdsContext, String reference)
  {
    if (reference == null)
      return null;

    String actualPageReference = null ;
    
    try
    {                        
      MElement region = MElement.findElement(mdsContext, reference);                            
      MElement baseMElement = 
        JRAD2AKMapper.getInstance().getBaseMElement(mdsContext, region);                      
     
      if( baseMElement != null)
      {            
        actualPageReference = OAFwkUtils.getStringReference(mdsContext, baseMElement);                        
      }    
    }
    catch (MetadataDefException e)
    {
      throw OAException.wrapperException(e);
    }
    
    if (actualPageReference == null)
    {
      throw new OAException("Unable to resolve the full reference to be portletized. fullRef = "+reference);
    }
    return actualPageReference;
  }
 
  /**
   * Besides the application JSP, only viewCode affects the result: codes containing "100" (for
   * example "V100") target the detail search page, and every other code targets the heuristics
   * page. The URL ends with '&' so the caller can append parameters.
   */
  private static String getPortletizeLink(OAPageContextImpl pageContext,
                                          String appsDocId,
                                          boolean isUpperRight,
                                          String prefix,
                                          String structuralView,
                                          String viewCode)
  {
    StringBuffer buf = new StringBuffer(1024);
    buf.append(pageContext.getApplicationJSP());
    // View codes containing "100" go to the detail search page
    if(viewCode.indexOf("100")>-1){
    buf.append("?page=/oracle/apps/fnd/framework/util/pg/webui/PortletSearchDetPG&retainAM=Y&addBreadCrumb=S&");  
    } else {
    buf.append("?page=/oracle/apps/fnd/framework/util/pg/webui/PortletHeuristicsPG&retainAM=Y&addBreadCrumb=S&");
    }
   
    return buf.toString();
  }
  
  /**
   * Path of the region shown inside the popup; its name is also in unPortletizablePGs, so a page
   * showing it gets no links.
   */
  private static String getPopupRegion()
  {
    StringBuffer buf = new StringBuffer(75);
    buf.append("/oracle/apps/fnd/framework/util/pg/webui/CreatePortletPopupRN");
    return buf.toString();
  }

}
