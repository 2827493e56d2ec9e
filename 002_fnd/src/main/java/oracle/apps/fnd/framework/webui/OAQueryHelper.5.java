package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.ArrayList;
import java.util.Hashtable;
import java.util.Vector;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.beans.OAScriptBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanHGrid;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.layout.OAAdvancedSearchBean;
import oracle.apps.fnd.framework.webui.beans.layout.OADefaultTableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMessageComponentLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.data.DataBoundValue;

/**
 * Renders a query bean as simple or advanced search. The results table is kept out of the main
 * stack, and the filter panel links and splitter listener are built here.
 */
public class OAQueryHelper extends OAStackLayoutHelper
                            implements CustomizationConstants
{
  /***
   * This method writes the javascript function and sets the function as listener for
   * PanelEvents, keeping the filter hide/show links and the table scroller in step with the splitter.
   * @param pageContext
   *          - page context of the HTTP request
   * @param queryBean
   *          - query bean for which we are rendering
   * @return the script bean holding the listener
   */
  protected OAScriptBean getScriptForHandlingPanelEvents( OAPageContext pageContext, OAQueryBean queryBean )
  {
    OAScriptBean script =
      (OAScriptBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "SCRIPT_BEAN" );
    String scriptString=  "";
    scriptString += "var FilterListenerForPanelEvents = function() {};\n";
    //make parent object by passing it to the child class
    scriptString += "FilterListenerForPanelEvents.prototype = Object.create(PanelEventListenerInterface);\n";
    // The region id is cut out of the resized panel name: take the text after the first ':', then
    // everything after its first '_'. For example, "p:queryPanel_Q_1" gives "queryPanel_Q_1" and
    // then "Q_1", so later underscores stay in the id. The ids looked up from it must match the
    // ":filter:hide" and ":filter:show" link ids set in getHideShowFilterLinks.
    scriptString += "FilterListenerForPanelEvents.prototype.handleResizeEvent = function(resizeEventObj){ " +
      "var splitterEventObjName = resizeEventObj.resizedPanel; " +
      "var queryRegionID = splitterEventObjName.split(':')[1].substring(" +
      "splitterEventObjName.split(':')[1].indexOf('_') + 1); \n"+
      "var splitterEventOccured = resizeEventObj.eventHandled; \n" +
      "if(splitterEventOccured != null && splitterEventOccured == 'show') {  document.getElementById(queryRegionID + ':filter:hide').style.display = '';  document.getElementById(queryRegionID + ':filter:show').style.display = 'none'; } \n" +
      "if(splitterEventOccured != null && splitterEventOccured == 'hide') {  document.getElementById(queryRegionID + ':filter:show').style.display = '';  document.getElementById(queryRegionID + ':filter:hide').style.display = 'none';  var objName = 'queryPanel_' + queryRegionID + '_splitter'; var object = eval(objName); object.clearSessionPositionParameter();} " +
      "};\n";
    // When the splitter starts animating, horizontal scrolling is turned off and the scroll filler
    // is hidden. The scroller is then shortened by SCROLL_BAR_THICKNESS; if that were 16, a 300px
    // scroller becomes 284px. The display check on the filler keeps the height from shrinking
    // again while the filler is already hidden. The table id is the id of the first span inside
    // the panel's ':second' element.
    scriptString += "FilterListenerForPanelEvents.prototype.handleResizeAnimationStartEvent =  \n" +
      "function(resizeEventObj) \n" +
      "{  \n" +
      "var splitterEventObjName = resizeEventObj.resizedPanel;   \n" +
      "var queryRegionID = splitterEventObjName.split(':')[1].substring(splitterEventObjName.split(':')[1].indexOf('_') + 1); \n" +
      "var tableID = document.getElementById('queryPanel_'+ queryRegionID + ':second').getElementsByTagName('span')[0].id; \n" +
      "var scroller = document.getElementById('scrollDiv:'+tableID);  \n" +
      "if(scroller != null)  \n" +
      "{  \n" +
      "scroller.style.overflowX = 'hidden';  \n" +
      "} \n" +
      " var scrollerFiller = document.getElementById('scrollFillerDiv:'+tableID);  \n" +
      "if(scrollerFiller != null && scrollerFiller.style.display != 'none')  \n" +
      "{  \n" +
      "scrollerFiller.style.display = 'none';  \n" +
      "scroller.style.height = (parseInt(scroller.style.height) - SCROLL_BAR_THICKNESS) + 'px'; \n" +
      "} \n" +
      " }; \n";
    // At the end of the animation only horizontal scrolling is set back to 'auto'. The filler
    // display and the scroller height are left as the start handler set them.
    scriptString += "FilterListenerForPanelEvents.prototype.handleResizeAnimationEndEvent = \n" +
      "function(resizeEventObj) \n" +
      "{ \n" +
      "var splitterEventObjName = resizeEventObj.resizedPanel; \n" +
      " var queryRegionID = splitterEventObjName.split(':')[1].substring(splitterEventObjName.split(':')[1].indexOf('_') + 1); \n" +
      "var tableID = document.getElementById('queryPanel_'+ queryRegionID + ':second').getElementsByTagName('span')[0].id; \n" +
      "var scroller = document.getElementById('scrollDiv:'+tableID); \n" +
      "if(scroller != null) \n" +
      "{ \n" +
      "scroller.style.overflowX = 'auto'; \n" +
      "} \n" +
      "}; \n";
    // Each script bean creates and registers its own listener instance, so rendering the script
    // twice registers two listeners.
    scriptString += "var filterListenerObject = new FilterListenerForPanelEvents();\n";
    String addPanelListner = "addPanelEventListener(filterListenerObject);\n";
    scriptString += addPanelListner;
    script.setText( scriptString );
    return script;
  }

  /***
   * This method hides/show filter panel links which are used to make region's filter panel
   * hidden/shown.
   * @param pageContext
   *           - current page context for given HTTP request
   * @param queryBeanUINodeName
   *           - query bean whose filter panel the links control
   * @return the hide and show links, or null when the filter panel controls are not rendered
   */
  protected OALinkBean[] getHideShowFilterLinks( OAPageContext pageContext, OAQueryBean queryBeanUINodeName )
  {
    // Only when the filter panel controls are rendered
    if (!OAQueryUtils.isFilterPanelControlsRendered(queryBeanUINodeName, pageContext, false) )
      return null;

    String filterHideShowLinkId = queryBeanUINodeName.getUINodeName()+":filter";
    // The panel name built here is what the queryHideFilterPanel and queryShowFilterPanel calls
    // receive, and it is the prefix of the splitterState session key.
    String queryPanelBeanName = "queryPanel_"+queryBeanUINodeName.getID();
    String isFilterAreaHidden = queryPanelBeanName + ":splitterState";
    // The filter area starts hidden. Only the exact session string "false" under
    // "queryPanel_<id>:splitterState" shows it; any other value, or none, keeps it hidden.
    boolean filterHidden = true ;

    Object splitterStateObj = pageContext.getSessionValueDirect(isFilterAreaHidden);
    if( splitterStateObj != null && "false".equals(splitterStateObj) )
      filterHidden = false;
    String filterHideMsg = pageContext.getMessage("FND", "FND_QUERY_HIDE_FILTERS_TXT", null);
    OALinkBean hideFilterAreaLink = (OALinkBean)pageContext.getWebBeanFactory().createWebBean(pageContext,
                        "LINK_BEAN");
    hideFilterAreaLink.setText(filterHideMsg);
    hideFilterAreaLink.setDestination( "javascript:void(0)" );
    // Inline style of the links starts hidden; the data bound value decides at render time
    Hashtable attrTable = new Hashtable();
    // Both links share this one CSSStyle, which starts as display:none. The data bound value
    // chooses the visible link at render time, with 1 for the hide link and 2 for the show link.
    String displayValue = "none";
    attrTable.put( "display", displayValue );
    CSSStyle cssStyle = new CSSStyle(attrTable);
    DataBoundValue inlineStyleDBV = new OADataBoundValueHideShowFilterLinkInlineStyle ( queryBeanUINodeName, cssStyle, 1);
    hideFilterAreaLink.setAttributeValue( INLINE_STYLE_ATTR , inlineStyleDBV );
    // hide link
    hideFilterAreaLink.setID(filterHideShowLinkId+":hide");
    String onClickCall = "queryHideFilterPanel(this,'"+queryPanelBeanName+"');";
    hideFilterAreaLink.setOnClick(onClickCall);

    OALinkBean showFilterAreaLink = (OALinkBean)pageContext.getWebBeanFactory().createWebBean(pageContext,
                        "LINK_BEAN");
    DataBoundValue textDBV = new OADataBoundValueShowFilterLinkTextValue(queryBeanUINodeName, pageContext);
    showFilterAreaLink.setAttributeValue( TEXT_ATTR , textDBV );
    showFilterAreaLink.setDestination( "javascript:void(0)" );
    // show link
    showFilterAreaLink.setID( filterHideShowLinkId+":show" );
    onClickCall = "queryShowFilterPanel(this,'"+queryPanelBeanName+"');";
    showFilterAreaLink.setOnClick( onClickCall );
    DataBoundValue inlineStyleDBV2 = new OADataBoundValueHideShowFilterLinkInlineStyle ( queryBeanUINodeName, cssStyle, 2);
    showFilterAreaLink.setAttributeValue( INLINE_STYLE_ATTR , inlineStyleDBV2 );

    // The hide link comes first and the show link second, and callers depend on this order.
    OALinkBean linkBeans[] = { hideFilterAreaLink, showFilterAreaLink };
    return linkBeans;
  }

  // Now modify how to render a Simple Search
  private void renderSimpleSearch( OAPageContext pageContext, OAQueryBean queryBean )
  {
    OAWebBeanTable tableBean = findTableRegion(queryBean);
    //is HGrid based
    boolean fwkHgrid = false;
    // The table region is dereferenced without a null check, so a query bean must hold a table. A
    // bean counts as HGrid when it is one or when it carries the associated-HGrid attribute.
    if( ( tableBean instanceof OAWebBeanHGrid ) ||
        tableBean.getAttributeValue(OAWebBeanHGridHelper.QUERY_ASSOCIATED_HGRID_ATTR) != null ){
      fwkHgrid = true;
    }
    OAWebBeanMetaData tableMetadata = (OAWebBeanMetaData)tableBean.getAttributeValue( META_DATA_CACHE_ATTR );

    OAStackLayoutBean mainStack = (OAStackLayoutBean)queryBean.findIndexedChildRecursive("queryBeanMainStack");


    // For a results-based search, remove the default rendered search and advanced search regions
    if( queryBean.isResultsBasedSearch() )
      removeDefaultRenderedSearchAndAdvSearch( pageContext, queryBean );

    // Hide the advanced search region and its header container, if any
    OAWebBean advStackBean = findAdvancedSearchRegion( queryBean );
    if( advStackBean != null ) {
      // disable it, we don't really need it now that it is not rendered
      advStackBean.setRendered( false );
      OAHeaderBean containerRegion = getSearchContainer( advStackBean );
      if( containerRegion != null )
        containerRegion.setRendered( false );
    }

    // If the helpTarget was not set then point it to the simple search
    if(pageContext.getPageLayoutBean()!= null)
      if( "".equals(pageContext.getPageLayoutBean().getHelpTarget()) || pageContext.getPageLayoutBean().getHelpTarget() == null )
        pageContext.getPageLayoutBean().setHelpTarget( "AK_WFNTFWORKLIST_SIMPLE" );

    OAFlowLayoutBean buttonFlow = getPanelButtonsFlow( pageContext, mainStack );
    // Add the button to switch to advanced search
    addAdvancedSearchButton( pageContext, queryBean, buttonFlow, true );

    // Add the customize button
    addCustomizeButton( pageContext, queryBean, buttonFlow );

    Vector qChildren = getIndexedChildren( queryBean );

    OAWebBean defaultSearchBean = null;
    // In results-based search and autoCustomizationCriteria, use the search panel instead of the default rendered region.
    if( queryBean.isResultsBasedSearch() || queryBean.isAutoCustomizationCriteria() ) {
      defaultSearchBean = findSearchPanelRecursive( queryBean );
    } else
      defaultSearchBean = findDefaultRenderedRegion( queryBean );

    // We want to add everything not the result (table) to the mainStack
    qChildren.removeElement( findResultsRegion( queryBean ) );

    // Now, add the non-result elements of the list to the page level stack.
    addPageLevelStackToQuery( queryBean, mainStack, qChildren );

    // Need to decide what we are going to place in this stack.
    if( queryBean.isResultsBasedSearch() ) {
      OAWebBeanMetaData newRegionMtData = getSearchableData( pageContext, tableMetadata, fwkHgrid, queryBean );
      OAMessageComponentLayoutBean newMCL = null;
      OAStackLayoutBean mdsStack = null;
      OAHeaderBean mdsBean = null;
      if( newRegionMtData.isJRADMetaData( pageContext ) ) {
        newMCL =(OAMessageComponentLayoutBean)getMCLForRBS( pageContext, newRegionMtData, queryBean );
        mdsStack = (OAStackLayoutBean)pageContext.getWebBeanFactory().createWebBean( pageContext, "STACK_LAYOUT");
        mdsStack.addIndexedChild( newMCL );
        mdsBean = addResultsBasedSearchHeader( pageContext, mdsStack );
      } else { // classic
        // Register the Go and Clear buttons for later customization/personalization
        OADefaultTableLayoutHelper.registerButton( pageContext, "BUTTON_SUBMIT", queryBean.getGoButtonName(), pageContext.getMessage("FND","CUSTOM_GO_BUTTON", null),null );
        OADefaultTableLayoutHelper.registerButton( pageContext, "RESET_BUTTON_BEAN", queryBean.getClearButtonName(), pageContext.getMessage("FND","CLEAR", null),null );
        OADefaultTableLayoutBean intAdvStack = (OADefaultTableLayoutBean)((OAWebBeanFactoryImpl)pageContext.getWebBeanFactory())
                                                .createWebBeanUsingHelper(pageContext, "DEFAULT_TABLE_LAYOUT", newRegionMtData, null);
        mdsBean = addResultsBasedSearchHeader( pageContext, intAdvStack );
      }
      // The generic search label replaces the simple search header label only when no advanced
      // search panel exists.
      if( !queryBean.hasAdvancedSearchPanel() ) {
        mdsBean.setLabel( pageContext.getMessage("FND","FND_SEARCH", null) );
      }
      // Now add the buttons for simple search.
      mdsBean.setHeaderButtons( buttonFlow );
      mainStack.addIndexedChild( mdsBean );
    } else { // SearchOnly queries (GSM/JRAD)
      // In this branch results-based search is already false, so this test only excludes auto
      // customization criteria.
      if( !queryBean.isResultsBasedSearch() && !queryBean.isAutoCustomizationCriteria() ) {
        // Use the header container of the search region, if there is one
        OAHeaderBean container = null;
        if(defaultSearchBean != null){
          container = getSearchContainer(defaultSearchBean);
        }
        if( container != null )
          defaultSearchBean =  container;
      }
      if( defaultSearchBean != null ) {
        mainStack.addIndexedChild( defaultSearchBean );

        // qChildren is all the direct non-result elements of the queryBean. The search region is
        // already placed, so take it out
        qChildren.removeElement( defaultSearchBean );
      }
      OAWebBean defaultRegion = findDefaultRenderedRegionRecursive( queryBean, true );
      OAWebBean origParent = ((OAWebBean)defaultRegion.getAttributeValue( PARENT ));
      // If the parent is a header, the buttons go into it; otherwise into a button table on the main stack.
      if( origParent != null && origParent instanceof OAHeaderBean ) {
        ((OAHeaderBean)origParent).setHeaderButtons( buttonFlow );
      } else {
        addEndAlignedButtonCell
            (pageContext,
             addRowToTableLayout( pageContext,
                                  addPanelButtonsTable(pageContext, mainStack)))
          .addIndexedChild( buttonFlow );
      }

      if( defaultRegion != null )
      {
      //find all DFF regions in the default region and initialize all of them for searching,
      UINode dffnodes[] = OAWebBeanUtils.findAllBeansOfStyle(defaultRegion, "DESCRIPTIVE_FLEX");
      if( dffnodes != null && dffnodes.length > 0 ) {
        OAApplicationModuleImpl currentAM = (OAApplicationModuleImpl)pageContext.getApplicationModule(queryBean);
        ArrayList dffBeans = new ArrayList();
        for( int dffi=0; dffi < dffnodes.length; dffi++ ) {
          initSearchableDFFBean( pageContext, currentAM, queryBean, null,(OAWebBean)dffnodes[dffi], false);
          dffBeans.add( ((OAWebBean)dffnodes[dffi]).getUINodeName());
        }
        pageContext.putTransientSessionValue( "SearchableDFFData_"+queryBean.getUINodeName(), dffBeans );
      }
      //find all KFF regions in the default region and initialize only those which does not have usage definition for searching,
      UINode kffnodes[] = OAWebBeanUtils.findAllBeansOfStyle(defaultRegion, "KEY_FLEX");
      if( kffnodes != null && kffnodes.length > 0 ) {
        OAApplicationModuleImpl currentAM = (OAApplicationModuleImpl)pageContext.getApplicationModule(queryBean);
        ArrayList kffBeans = new ArrayList();
        for( int kffi=0; kffi < kffnodes.length; kffi++ ) {
          //A KFF with a view usage name is not used for searching
          if( ((OAWebBean)kffnodes[kffi]).getAttributeValue( VIEW_USAGE_NAME ) == null ){
            initSearchableDFFBean( pageContext, currentAM, queryBean, null,(OAWebBean)kffnodes[kffi], false);
            kffBeans.add( ((OAWebBean)kffnodes[kffi]).getUINodeName());
          }
        }
        pageContext.putTransientSessionValue( "SearchableKFFData_"+queryBean.getUINodeName(), kffBeans );
      }
      }
    }
    // Add the remaining non-result elements of the query to the main stack
    addRestOfQueryChildren( mainStack, qChildren );

    // Add some message components
    if( queryBean.isAutoCustomizationCriteria() )
      addAutoCustomizationCriteriaButtons( pageContext, queryBean );

    // Add the layout item to allow saving the search
    addSaveSearchButton( pageContext, queryBean );
  }

  // Finds the header container for this region. If the parent is not a header, then we return
  // null. Assume it is a simple structure (not nested - the container is directly above the advStackBean).
  private OAHeaderBean getSearchContainer( OAWebBean advStackBean )
  {
    OAHeaderBean containerRegion = null;
    // Only the direct parent is checked, so a header further up the tree is not found.
    OAWebBean container = (OAWebBean)advStackBean.getAttributeValue( null, PARENT );
    if( container != null && container instanceof OAHeaderBean )
      containerRegion = (OAHeaderBean)container;
    return containerRegion;
  }

  // Wraps the given search bean in a header labelled for simple or advanced search.
  private OAHeaderBean addResultsBasedSearchHeader( OAPageContext pageContext, OAWebBean queryWebBean )
  {
    OAHeaderBean resultsHeader =
      (OAHeaderBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "HEADER");
    // The label depends on whether it is simpleSearch or advSearch
    resultsHeader.setLabel(queryWebBean instanceof OAAdvancedSearchBean?
                                 pageContext.getMessage("ICX","ICX_INQ_ADVANCED_SEARCH_TEXT",null):
                                 pageContext.getMessage("ICX","ICX_INQ_SIMPLE_SEARCH_TEXT",null));
    resultsHeader.addIndexedChild( queryWebBean );
    return resultsHeader;
  }

  // Now for an Advanced search
  private void renderAdvancedSearch( OAPageContext pageContext, OAQueryBean queryBean )
  {
    OAWebBeanTable tableBean = findTableRegion(queryBean);
    //is HGrid based
    boolean fwkHgrid = false;
    if( ( tableBean instanceof OAWebBeanHGrid ) ||
        tableBean.getAttributeValue(OAWebBeanHGridHelper.QUERY_ASSOCIATED_HGRID_ATTR) != null ){
      fwkHgrid = true;
    }
    OAWebBeanFactory factory = pageContext.getWebBeanFactory();

    OAWebBeanMetaData tableMetadata = (OAWebBeanMetaData)tableBean.getAttributeValue( META_DATA_CACHE_ATTR );
    OAStackLayoutBean mainStack = (OAStackLayoutBean)queryBean.findIndexedChildRecursive("queryBeanMainStack");

    OAWebBeanMetaData mtData = (OAWebBeanMetaData)tableBean.getAttributeValue( META_DATA_CACHE_ATTR );

    // When dealing with JRAD Metadata, get the nested region code and resolve it if it is a region map reference
    String regionCode = null;
    pageContext.getMDSContext().getCustomizationContext();

    if ( (mtData != null) && mtData.isJRADInstance() )
    {
      regionCode = mtData.getJRADNestedRegionCode(pageContext);
      // A nested region code that contains "regionMap" is a reference and is resolved to the
      // actual region before use.
      if( regionCode.indexOf("regionMap") != -1 ){
        regionCode = OACustomizationCOHelper.resolveJradRef(pageContext, regionCode, mtData.getJRADMElement(pageContext) );
      }
    }

    // regionCode stays null when the table metadata is absent or is not a JRAD instance.
    pageContext.putParameter( "jradRef",regionCode );

    if ( queryBean.isResultsBasedSearch() )
      removeDefaultRenderedSearchAndAdvSearch( pageContext, queryBean );

    // Hide the simple search region, remembering its controller class
    String jrkfcONB = "";
    OAWebBean simpleStackBean = findDefaultRenderedRegion( queryBean );
    if ( simpleStackBean != null && !queryBean.isResultsBasedSearch() )
    {
      jrkfcONB = simpleStackBean.getControllerClass();

      // disable it, we don't really need it now that it is not rendered
      simpleStackBean.setRendered( false );
      OAHeaderBean containerRegion = getSearchContainer( simpleStackBean );
      if( containerRegion != null )
        containerRegion.setRendered( false );
    }

    // If the helpTarget was not set then point it to the simple search
    if(pageContext.getPageLayoutBean()!= null)
      if(  "".equals(pageContext.getPageLayoutBean().getHelpTarget()) || pageContext.getPageLayoutBean().getHelpTarget() == null )
        pageContext.getPageLayoutBean().setHelpTarget("AK_WFNTFWORKLIST_SIMPLE");
    OAFlowLayoutBean buttonFlow = getPanelButtonsFlow( pageContext, mainStack );
    addSimpleSearchButton( pageContext, queryBean, buttonFlow, true );
    addCustomizeButton( pageContext, queryBean, buttonFlow );

    OAWebBean advancedStackBean = findAdvancedSearchRegion( queryBean );
    OAWebBean newAdvBean = null;
    Vector qChildren = getIndexedChildren( queryBean );
    qChildren.removeElement( findResultsRegion( queryBean ) );
    addPageLevelStackToQuery( queryBean, mainStack, qChildren );
    OAHeaderBean headerForResultDrivenBean = null;
    // A new advanced search bean is built when there is none, or when its rendered attribute is
    // exactly Boolean.FALSE. A missing rendered value counts as rendered, so the existing bean is
    // reused.
    if ( advancedStackBean == null ||
         Boolean.FALSE.equals(advancedStackBean.getAttributeValue(pageContext.getRenderingContext(), RENDERED_ATTR)) )
    {
      // Create an Adv search Region
      OAWebBeanMetaData newRegionMtData = (queryBean.isResultsBasedSearch() ?
                                            getSearchableData( pageContext, tableMetadata, fwkHgrid, queryBean ) :
                                            getSearchableData( pageContext, queryBean ));

      if ( queryBean.isResultsBasedSearch() )
      {
        // These transient values and the IS_NON_FIRST parameter are put here for the advanced
        // search helper. They must be set before createWebBeanUsingHelper and are removed right
        // after it, so they do not leak into later requests.
        pageContext.putTransientSessionValue("queryAddPoplist", queryBean.getAddPoplistName());
        pageContext.putTransientSessionValue("queryAddButton", queryBean.getAddButtonName());
        pageContext.putTransientSessionValue("queryAdvRadioGroup", queryBean.getAdvRadioGroupName());
      }
      pageContext.putParameter(OAWebBeanConstants.IS_NON_FIRST.getAttributeName(),
                                queryBean.getAttributeValue(OAWebBeanConstants.IS_NON_FIRST ));
      // A count of zero leaves ADVANCED_SEARCH_CRITERIA_COUNT unset, so the helper keeps its own
      // default.
      int criteriaCount = queryBean.getDisplayedCriteriaCount();
      if ( criteriaCount != 0 )
        newRegionMtData.setAttribute( pageContext, ADVANCED_SEARCH_CRITERIA_COUNT,
                                      new Integer(criteriaCount) );
      boolean mcHidden = queryBean.isMatchConditionHidden();
      newRegionMtData.setAttribute( pageContext, MATCH_CONDITION_HIDDEN, new Boolean( mcHidden ) );

      newAdvBean = (OAAdvancedSearchBean)((OAWebBeanFactoryImpl)factory).
                                      createWebBeanUsingHelper(pageContext, "ADVANCED_SEARCH_BEAN",
                                                               newRegionMtData, null);
      pageContext.removeParameter(OAWebBeanConstants.IS_NON_FIRST.getAttributeName() );
      // remove these no more needed transientSession values
      pageContext.removeTransientSessionValue("queryAddPoplist");
      pageContext.removeTransientSessionValue("queryAddButton");
      pageContext.removeTransientSessionValue("queryAdvRadioGroup");

      // For a results-based search, add the submit/clear buttons and wrap the bean in a header.
      if( queryBean.isResultsBasedSearch() ) {
        addSubmitAndClearButtons( pageContext, newAdvBean, queryBean );
        headerForResultDrivenBean = addResultsBasedSearchHeader( pageContext, newAdvBean );
      } else {
        // Search only: reuse the controller of the simple search region
        newAdvBean.setControllerClass( jrkfcONB );
      }

    } else {
      newAdvBean = advancedStackBean;
    }

    OAWebBean topMainContainerBean = newAdvBean;
    // If the parent is a header, the header becomes the container and gets the buttons
    if ( newAdvBean != null )
    {
      // When the advanced bean sits directly in a header, the header is placed on the main stack
      // and carries the buttons. Otherwise the buttons go into an end-aligned cell of a new button
      // table.
      OAWebBean parent = (OAWebBean)newAdvBean.getAttributeValue( null, PARENT );
      if ( parent != null && parent instanceof OAHeaderBean )
      {
        topMainContainerBean = parent;
        ((OAHeaderBean)topMainContainerBean).setHeaderButtons( buttonFlow );
      }
      else
      {
        addEndAlignedButtonCell( pageContext, addRowToTableLayout(pageContext, addPanelButtonsTable(pageContext, mainStack)))
        .addIndexedChild( buttonFlow );
      }
    }
    if( headerForResultDrivenBean != null ) {
      headerForResultDrivenBean.setHeaderButtons( buttonFlow );
      mainStack.addIndexedChild( headerForResultDrivenBean );
    } else
      mainStack.addIndexedChild( topMainContainerBean );
    // The container just placed is taken out of the child list so addRestOfQueryChildren does not
    // add it again.
    qChildren.removeElement( topMainContainerBean );
    // Now, add all remaining non-result stuff to the main stack.
    addRestOfQueryChildren( mainStack, qChildren );

    // Add the submit and clear buttons
    if( queryBean.isAutoCustomizationCriteria() )
    {
      addSubmitAndClearButtons( pageContext, newAdvBean, queryBean );
    }

    // Add the layout item to allow saving the search..
    addSaveSearchButton( pageContext, queryBean );
  }

  // Builds the popup layout for inspecting the query bean's MDS contents
  private OAFlowLayoutBean getInspectQueryBeanViewsPopupLayout( OAPageContext pageContext,
                          OAQueryBean queryBean )
  {
    queryBean.getUINodeName();
    OAWebBeanTable tableBean = findWebBeanTableRegion(queryBean);
    OAWebBeanMetaData tableMetadata = (OAWebBeanMetaData)tableBean.getAttributeValue( META_DATA_CACHE_ATTR );
    String regionCode = null;
    // Remember the function layer value in the session
    String functionName = pageContext.getMDSContext().getCustomizationContext().getLayerValue("function");
    // The function layer is stored only when present. A null value leaves any earlier session
    // value in place.
    if( functionName != null )
      pageContext.putSessionValueDirect("fwkFunctionName", functionName);

    if ( (tableMetadata != null) && tableMetadata.isJRADInstance() )
    {
      regionCode = tableMetadata.getJRADNestedRegionCode(pageContext);
      if ( regionCode.indexOf("regionMap") != -1 )
      {
        regionCode = OACustomizationCOHelper.resolveJradRef(pageContext, regionCode, tableMetadata.getJRADMElement(pageContext));
      }
    }
    // regionCode is null here unless the table metadata is a JRAD instance.
    return OAQueryUtils.getInspectMDSContentsPopupLayout( pageContext, regionCode, queryBean.getUINodeName(),
                                                          queryBean.getAttributeValue( REGION_APPLICATION_ID ), queryBean );
  }

}
