/*
 * Drives a WYSIWYG personalization view of one referenced page. It edits and displays the page's
 * flexible layouts and flexible contents under a chosen customization level. processRequest swaps
 * in a customization context built from the SelectedLevel parameter. It then runs processEvent,
 * whose handlers write row, column, rendered, order and layout-style changes into the
 * customization documents through a CustomizationDoc and MDSUtils, and forwards back to the page
 * in wysiwyg mode after a handled event. Without a handled event it builds the personalized page's
 * bean tree, picks the in-focus bean, and walks the tree, decorating flexible beans with
 * personalize, reorder, add and remove URIs and fire actions and disabling every other bean. The
 * original customization context is put back in a finally block, and processFormRequest only sets
 * the render mode again.
 */
package oracle.apps.fnd.framework.personalization.webui;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.List;
import com.sun.java.util.collections.Map;

import java.util.Hashtable;

import oracle.adf.mds.Constants;
import oracle.adf.mds.CustContextImpl;
import oracle.adf.mds.CustomizationContext;
import oracle.adf.mds.LocalMutableMElement;
import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MElementList;
import oracle.adf.mds.MetadataDefException;
import oracle.adf.mds.custom.CustomizationDoc;
import oracle.adf.mds.custom.CustomizationLayer;
import oracle.adf.mds.custom.DuplicateComponentException;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.configpage.FlexibleContentConstants;
import oracle.apps.fnd.framework.configpage.FlexibleLayoutConstants;
import oracle.apps.fnd.framework.mds.MDSUtils;
import oracle.apps.fnd.framework.personalization.FlexibleCompEventHelper;
import oracle.apps.fnd.framework.personalization.OAPersonalizationException;
import oracle.apps.fnd.framework.personalization.PersonalizationHelper;
import oracle.apps.fnd.framework.personalization.PreviewHelper;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanUtils;
import oracle.apps.fnd.framework.webui.P13NWebUIHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASubTabLayoutBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.action.FireAction;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.apps.fnd.framework.OAFwkConstants;

/**
 * Controller for reference personalization viewer.
 */

public class WysiwygRefRNCO extends OAControllerImpl
{
  private static final SpacerBean _space = new SpacerBean(0, 5);
  // infocusWebBeanID parameter can have this
  private static final String ROOT_WITH_NO_BEAN = "rootWithNoBean";
  /**
   * Request parameter name under which processFlexibleLayouts stores the list id of the first
   * flexibleContent it meets; the same name is appended to the catalog URL and cleared by
   * processRequest after events run.
   */
  private static final String FLEXIBLE_CONTENT_LIST_ID       = "fclID";       //flexible content list id
  /**
   * Parameter name for the id of the last flexibleContent seen in a layout; added to the catalog
   * URL so content added from there can be placed after that content.
   */
  private static final String ADD_AFTER_FLEXIBLE_CONTENT_ID  = "aafcID";   //add after flexible content id.
  private static final String FLEXIBLE_CONTENT_VIEW_REF  = "viewRef"; 
  private static final String FLEXIBLE_CONTENT_ACTUAL_VIEW_SOURCE  = "viewSourceRegionId";              
  private static final String FLEXIBLE_CONTENT_LAYOUT_REF  = "flexibleLayoutRef";    
  
  /**
   * Key under which every decorated flexible bean receives the fire action built by
   * MainPreviewPGCO.createForwardURIFireAction from its edit URI.
   */
  private static final AttributeKey PERSONALIZE_FIRE_ACTION_ATTR = 
    AttributeKey.getAttributeKey("personalizeFireActionAttr");
    
  private static final String ID_SEPARATOR = "|";

  private Map mRegionViewsMap = new HashMap();

  public static final String RCS_ID =
    "$Header: WysiwygRefRNCO.java 120.26 2010/10/27 09:22:55 sette ship $";
  /**
   * Evaluated when the class is initialized, so the header string is registered with VersionInfo
   * once per class load.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  
  /**
   * These three event names are written as portalEvent values into the fire actions built in
   * processFlexibleLayouts and matched again in processEvent, so both places must use the same
   * constants.
   */
  private static final String ADD_ROW_EVENT_NAME    = "addRowToFlexibleLayout";
  private static final String ADD_COLUMN_EVENT_NAME = "addColumnToFlexibleLayout";
  private static final String TOGGLE_LAYOUT_STYLE_EVENT_NAME = "toggleLayoutStyle";  
  
  
  public WysiwygRefRNCO()
  {
  }
   
  /**
   * Runs in a fixed order: swap the customization context, handle any portalEvent (forwarding when
   * one was handled), clear the event parameters, publish currentURI, build the personalized page
   * bean, choose the in-focus bean and decorate its tree, then set renderMode from the sub-tab.
   * All of this is inside try/finally so the saved customization context is restored even when an
   * exception is thrown.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
       pageContext.writeDiagnostics(this,
                                    "WysiwygRefPGCO.processRequest webBeanID="+webBean.getID(),
                                    OAFwkConstants.PROCEDURE);

   // Elements 0 and 1 of the tokenized SelectedLevel are read as the customization layer type and
   // its value; when both are non-null they become the single layer pushed below.
   String levelCtxArray[] = PreviewHelper.tokenizeLevelParameter(OAUrl.decode(pageContext, pageContext.getParameter("SelectedLevel")));
   String lastLevelCtx=levelCtxArray[0];
   String lastLevelCtxValue=levelCtxArray[1];
   String layoutStyle = levelCtxArray[2];
   
   PersonalizationHelper personalizationHelper = new PersonalizationHelper(pageContext);
   PreviewHelper previewHelper = PersonalizationHelper.getPreviewHelper(pageContext);

   MDSContext mdsContext = pageContext.getMDSContext();
   // The context in force before this request is kept here so the finally block can put it back;
   // without that the single-layer context would stay on the shared MDS context after this
   // controller returns.
   CustomizationContext custCtxt = mdsContext.getCustomizationContext();
   
   try {

     // Always push new instances onto the CustomizationContext
     if ( lastLevelCtx != null && lastLevelCtxValue != null)
     {
       CustomizationLayer atCustCtx[] = new CustomizationLayer[]
         {
          new CustomizationLayer(lastLevelCtx, lastLevelCtxValue)};

       // With a one-layer context, metadata lookups made while building and decorating the page
       // see only the selected level; when the level is incomplete the preview helper's full
       // context is used instead.
       mdsContext.setCustomizationContext(new CustContextImpl(atCustCtx));
     }
     else
       mdsContext.setCustomizationContext(previewHelper.getCustomizationContext());

     // The personalized page id is required: it names the page bean to build and the page to
     // forward to after an event, so a blank value stops the request with an
     // OAPersonalizationException.
     String personalizedPageId = personalizationHelper.getInitialElementReference();

     if (personalizedPageId == null || personalizedPageId.trim().equals(""))
     {
       //This should never happen....
       throw new OAPersonalizationException("WysiwygRefRNCO process request PERSONALIZED_PAGE_KEY not present.");
    }
          
    // #1. Process any actions...
    
    boolean   forwarded = processEvent(pageContext, mdsContext, personalizationHelper, previewHelper);
      
    if ( pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      pageContext.writeDiagnostics(this,
                                   "WysiWygRefRNCO.processRequest processEventstatus="+forwarded,
                                   OAFwkConstants.STATEMENT);

    // remove events so next step does not act on it.
    pageContext.removeParameter("selectedcontent");
    pageContext.removeParameter("newTargetFlexibleLayout");
    pageContext.removeParameter("portalEvent");
    pageContext.removeParameter("personalizePageType");
    // These names are the inputs read by processEvent's handlers and by the catalog URL; clearing
    // them stops a later step in the same request from acting on the same event twice.
    pageContext.removeParameter(FLEXIBLE_CONTENT_LIST_ID);
    pageContext.removeParameter(ADD_AFTER_FLEXIBLE_CONTENT_ID);
    pageContext.removeParameter("rowIndexToBeRemoved");
    pageContext.removeParameter("columnIndexToBeRemoved");
    pageContext.removeParameter("flexibleLayoutToBeRemoved");
    // fltbu carries the target layout id for the add row, add column and toggle style events.
    pageContext.removeParameter("fltbu");    
 
    // After a handled event the page is requested again in wysiwyg mode so it is drawn from the
    // updated customizations instead of the tree built earlier in this request.
    if ( forwarded)
    {
      String forwardPage = personalizedPageId;

      // If document reference contains pathId of main document then transform it into document
      // containing WYSIWYG PG.
      int docIndexStart = forwardPage.indexOf(".");

      // Everything from the first dot on is dropped, e.g. "/x/y/HomePG.MainRN" becomes
      // "/x/y/HomePG"; an id with no dot is used whole.
      if (docIndexStart != -1)
      {
        forwardPage = forwardPage.substring(0,docIndexStart);
      }
      
      // For "/x/y/HomePG" this yields "OA.jsp?page=/x/y/HomePG&persMode=wysiwygMode".
      forwardPage = "OA.jsp?page=" + forwardPage + "&"+"persMode"+"="+"wysiwygMode";

      // Whether the application module is retained is decided by getRetainAM, which is true only
      // when the request carries retainAM=Y; the menu context is kept.
      pageContext.forwardImmediately(forwardPage,
                                     null,
                                     OAWebBeanConstants.KEEP_MENU_CONTEXT, null, null, getRetainAM(pageContext),
                                     "S");
    }

    // #2. Set the currentURI

    OARenderingContext rc = pageContext.getRenderingContext();
    
    // The in-focus parameter is cut out so the published URI does not pin the focus; substring
    // ends one character before the match to drop the preceding separator too, e.g.
    // "OA.jsp?page=P&infocusWebBeanID=R1" becomes "OA.jsp?page=P".
    String currentURI = pageContext.getRequestUrl();
    int indexPosition = currentURI.indexOf("infocusWebBeanID");
    if (indexPosition != -1)
    {
      // Strip the infocus bean parameter from the URI
      currentURI = currentURI.substring(0,(indexPosition-1));
    }
    // The stripped URI is rebuilt through OAUrl.createURL so it is in the form the page context
    // produces for links.
    OAUrl currentOAUrl = new OAUrl(currentURI);
    currentURI = currentOAUrl.createURL(pageContext);
    // Published in the portal UI namespace so the flexible layout renderers can build links back
    // to this page.
    rc.setProperty("http://xmlns.oracle.com/portal/ui", "currentURI", currentURI);

    // #3. Setup the contexts for both Flexible Layout'ss and render...
    
    // Identify application
    Object temp = webBean.getAttributeValue(REGION_APPLICATION_ID);
    // A region without an application id attribute is built with -1.
    int applicationId = (temp == null) ? -1 : ((Integer)temp).intValue();

    // Grab a hold of the personalized page webBean
    OAWebBean personalizedPage = pageContext.getWebBeanFactory().createWebBean(pageContext, 
                                                   getFullDocref(pageContext, personalizedPageId),
                                                   applicationId);

    // Retrieve the webBean for to this personalize page...
    OAStackLayoutBean stackLayoutBean = (OAStackLayoutBean)pageContext.getSessionValueDirect("WysiwygBeanHier");   
      
    // When an earlier step stored a stack layout bean in the session under "WysiwygBeanHier" and
    // the built page is of PAGE_LAYOUT style, that bean replaces the page's first indexed child,
    // so rendering shows the stored hierarchy instead of the freshly built one.
    if ((stackLayoutBean !=null)&&("PAGE_LAYOUT".equals(personalizedPage.getStyle())))
    {
       personalizedPage.removeIndexedChild(0);
       personalizedPage.addIndexedChild(0,stackLayoutBean);       
    }
     
    // Identify which webbean to render
    String infocusWebBeanId = 
           pageContext.getParameter("infocusWebBeanID");
    // The focused bean id persists across requests in the session; a request parameter only
    // changes it when it is non-blank and differs from the stored one.
    Object webBeanObj = pageContext.getSessionValue("infocusWebBeanID");
    String oldInfocusWebBeanId = (webBeanObj == null) ? ROOT_WITH_NO_BEAN : (String)webBeanObj;

    if ((infocusWebBeanId == null)||(infocusWebBeanId.trim().equals(""))
        || (oldInfocusWebBeanId.equals(infocusWebBeanId)))
    {
      // No change, keep old
      infocusWebBeanId = oldInfocusWebBeanId;
    }
    else
    {
      // Changed in command object, resetup the infocus id...
      oldInfocusWebBeanId = infocusWebBeanId;
      // Storing the new id means later requests without the parameter keep the same focus.
      P13NWebUIHelper.putSessionValue(pageContext, "infocusWebBeanID",oldInfocusWebBeanId);
    }

    // The flag is computed once and passed through every decorating method below; when it is true
    // no reorder, add content, update layout, create or remove URIs are set.
    boolean readOnly = isReadOnly(pageContext, personalizationHelper, previewHelper);
    
    // The sentinel compare is trimmed because a focus id read from the request parameter is stored
    // and compared untrimmed.
    if (infocusWebBeanId.trim().equals(ROOT_WITH_NO_BEAN))
    {
      // No bean in focus: attach the page's direct children
      attachRefPGDirectChildren(pageContext,webBean, personalizedPage, rc, 
                                previewHelper, mdsContext, currentURI, readOnly);
    }
    else
    {
      // If we find the infocus webbean then put it in...
      OAWebBean beanInFocus = findOAWebBeanWithID(personalizedPage,infocusWebBeanId);
      
      // Only the found bean's subtree is attached; flexibleLayout and flexibleCellLayout beans get
      // layout decoration, flexibleContent beans get content decoration, and any other bean is
      // attached as it stands with no URIs set.
      if (beanInFocus != null)
      {
        webBean.addIndexedChild(beanInFocus);

        if (("flexibleLayout".equals(beanInFocus.getLocalName())) 
            ||("flexibleCellLayout".equals(beanInFocus.getLocalName())))
        {
          processFlexibleLayouts(pageContext, beanInFocus, rc, 
                                 previewHelper,  mdsContext, currentURI, readOnly);
        }
        else if ("flexibleContent".equals(beanInFocus.getLocalName()))
        {    
          processFlexibleContents(pageContext,beanInFocus, rc, 
                                  previewHelper, mdsContext, currentURI, readOnly);       
        }
      }
      else
      {
        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        {
          pageContext.writeDiagnostics(this,"WysiwygRefRNCO webBean in focus couldn't be found", 
                                       OAFwkConstants.STATEMENT);
        }
        // An id that is no longer in the page, for example one left in the session from another
        // page, falls back to showing the whole page.
        attachRefPGDirectChildren(pageContext,webBean, personalizedPage, rc, 
                                  previewHelper, mdsContext,currentURI, readOnly); 
      }
      // Store webbeanId in rendering context so command objects can use
      rc.setProperty("http://xmlns.oracle.com/portal/ui", "infocusWebBeanID", 
                     infocusWebBeanId);
      
    }
    // Sub-tab index 0 selects layout design mode and 1 content design mode; any other index sets
    // no renderMode property.
    OASubTabLayoutBean subTabLayoutBean = (OASubTabLayoutBean)OAWebBeanUtils.findParentByType(
                     webBean,"SUB_TAB_LAYOUT",OASubTabLayoutBean.class);
    int index = subTabLayoutBean.getSelectedIndex(pageContext);
    if(index == 0)
      rc.setProperty("http://xmlns.oracle.com/portal/ui", "renderMode", 
                     "renderModeLayoutDesignTime");
    else if(index == 1)
      rc.setProperty("http://xmlns.oracle.com/portal/ui", "renderMode", 
                     "renderModeContentDesignTime");
   } finally {
     // The saved context is restored only when one existed; when the original was null the context
     // pushed above stays in place.
     if ( custCtxt != null)
       mdsContext.setCustomizationContext(custCtxt);
   }
    // The superclass runs after the finally block, so it sees the original customization context
    // again.
    super.processRequest(pageContext, webBean);
  }// processRequest

  /**
   * Repeats the sub-tab to renderMode mapping of processRequest so a form post renders in the same
   * design mode; no events are handled here.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    RenderingContext rc = pageContext.getRenderingContext();
    OASubTabLayoutBean subTabLayoutBean = (OASubTabLayoutBean)OAWebBeanUtils.findParentByType(
                     webBean, "SUB_TAB_LAYOUT",OASubTabLayoutBean.class);
    int index = subTabLayoutBean.getSelectedIndex(pageContext);
    if(index == 0)
      rc.setProperty("http://xmlns.oracle.com/portal/ui", "renderMode", 
                     "renderModeLayoutDesignTime");
    else if(index == 1)
      rc.setProperty("http://xmlns.oracle.com/portal/ui", "renderMode", 
                     "renderModeContentDesignTime");
    super.processFormRequest(pageContext, webBean);
  }// processFormRequest


  /**
   * Wraps the children of the personalized page bean in a new flexibleLayout bean that is
   * attached to the target bean, and prepares any flexible components found among them.
   * @param pageContext Process context. @param targetBean
   * Bean that will have nodes added to. @param refPGBean Personalized PG bean from which to
   * extract children @param renderingContext Rendering information that dictates state of beans
   * and the validity and visibility of its contents. @param readOnly If true then no
   * editing URIs are set on the created beans.
   */
  private void attachRefPGDirectChildren(OAPageContext pageContext,
                                         OAWebBean targetBean, OAWebBean refPGBean,
                                         OARenderingContext renderingContext,
                                         PreviewHelper previewHelper,
                                         MDSContext mdsContext,
                                         String currentURI, boolean readOnly)
  {
      
    // A new flexibleLayout bean is created on each call to stand in for the page itself, so the
    // page gets its own edit and reorder controls above its children.
    OAWebBean newFlexibleLayoutBean = pageContext.getWebBeanFactory().createWebBean(pageContext,"flexibleLayout");
    
    String refLevelString = pageContext.getParameter("SelectedLevel");
    refLevelString = OAUrl.decode(pageContext, refLevelString);

    // The page's title attribute is copied onto the wrapper's layout title attribute.
    newFlexibleLayoutBean.setAttributeValue(FlexibleLayoutConstants.TITLE_ATTR, 
        (String)refPGBean.getAttributeValue(UIConstants.TITLE_ATTR));
        
    // Now copy the ID (assoc. U-PG) and personalize uri 
    // (assoc. personalize of attached PG)
    String docRef = refPGBean.getID();
    
    // Giving the wrapper the page bean's id makes its edit and reorder URIs target the page
    // document rather than a child region.
    newFlexibleLayoutBean.setID(docRef);

    // Edit URI for the page; bypassWysiwyg=Y and retainAM=Y are appended before it is turned into
    // an absolute URL.
    String personalizeUri = previewHelper.getEventURI("edit", 
                                         docRef, null);  
    newFlexibleLayoutBean.setAttributeValue(FlexibleLayoutConstants.PERSONALIZE_URI_ATTR,
                new OAUrl( personalizeUri + "&" + "bypassWysiwyg" + "=Y" + "&retainAM=Y").createURL(renderingContext));
    // The unmodified edit URI, without the bypass parameters, is used to build the fire action.
    newFlexibleLayoutBean.setAttributeValue(PERSONALIZE_FIRE_ACTION_ATTR, 
               MainPreviewPGCO.createForwardURIFireAction(newFlexibleLayoutBean, personalizeUri));   
                
    // The count is taken through the rendering context and fixes how many children are moved under
    // the wrapper.
    int refPGChildrenSize        = refPGBean.getIndexedChildCount(renderingContext);

    // Don't allow to user to order a SIPLI if its sibling deems there is only one.
    if (!readOnly && refPGChildrenSize > 1)
    {
      // The reorder event targets the page's contents children and asks for a breadcrumb with
      // addBreadCrumb=S.
      newFlexibleLayoutBean.setAttributeValue(FlexibleLayoutConstants.REORDER_URI_ATTR,
                  new OAUrl(previewHelper.getEventURI("reorder", 
                                                 docRef,Constants.CONTENTS.getAttributeName()) + "&" 
                          + "bypassWysiwyg" + "=Y" + "&retainAM=Y" + "&"
                          + "addBreadCrumb" + "=" 
                          + "S").createURL(renderingContext));
    }

    // Sets the imagePath attribute to /OA_MEDIA/.
    newFlexibleLayoutBean.setAttributeValue("imagePath", "/OA_MEDIA/");
                
    // Add the new flexibleLayout to the target bean
    targetBean.addIndexedChild(newFlexibleLayoutBean);
    
    // Go through each child and recursively attach....
    for (int j =0; j < refPGChildrenSize; j++)
    {
      OAWebBean child = (OAWebBean)refPGBean.getIndexedChild(j);
          
      // Each page child is added to the wrapper in its original order, so the wrapper renders the
      // page's top level.
      newFlexibleLayoutBean.addIndexedChild(child);                              

      // A top-level flexibleLayout records the target bean, not the wrapper, as its parent node
      // before decoration; every other child is searched for flexible beans further down.
      if ("flexibleLayout".equals(child.getLocalName()))
      {
        // remember the target bean as the parent node of this child
        child.setAttributeValue(FlexibleLayoutConstants.PARENT_NODE_ATTR, targetBean);
        processFlexibleLayouts(pageContext, child, renderingContext, previewHelper, mdsContext, currentURI, readOnly);  
      }                                
      else 
      {
        searchForFlexibleComponents(pageContext,child, renderingContext, previewHelper, mdsContext, currentURI, readOnly);
      }
    }
  } // end attachRefPGChildren

  
  /**
   * Depth-first walk below a non-flexible bean: flexibleLayout children get this bean as their
   * parent node and layout decoration, flexibleContent children get content decoration, and every
   * other child is disabled and walked in turn. The walk does not descend past a flexible bean
   * itself, because the layout and content methods handle their own subtrees.
   */
  private void searchForFlexibleComponents(OAPageContext pageContext,
                                         OAWebBean  refPGBeanParent,
                                         OARenderingContext renderingContext,
                                         PreviewHelper previewHelper,
                                         MDSContext mdsContext,
                                         String currentURI,
                                         boolean readOnly)
  {
    int refPGChildrenSize        = refPGBeanParent.getIndexedChildCount(renderingContext);


    for (int i=0; i < refPGChildrenSize; i++)
    {
      OAWebBean targetChild = (OAWebBean)refPGBeanParent.getIndexedChild(i);

      if ("flexibleLayout".equals(targetChild.getLocalName()))
      {
          targetChild.setAttributeValue(FlexibleLayoutConstants.PARENT_NODE_ATTR, refPGBeanParent);
          processFlexibleLayouts(pageContext, targetChild, renderingContext, previewHelper, mdsContext, currentURI, readOnly);
      }
      else if ("flexibleContent".equals(targetChild.getLocalName()))
      {
          processFlexibleContents(pageContext, targetChild, renderingContext, previewHelper, mdsContext, currentURI, readOnly);
      }
      else
      {
          // This is read-only since we only wish to interact with the flexibleContent.
          targetChild.setAttributeValue(UIConstants.DISABLED_ATTR,Boolean.TRUE);
          // Disabling happens before descending, so every non-flexible ancestor of a flexible bean
          // ends up disabled while the flexible beans below it stay interactive.
          searchForFlexibleComponents(pageContext, targetChild, renderingContext, previewHelper, mdsContext, currentURI, readOnly);
      }
            
    } // end processing refPGChildren
  }


  /**
   * Decorates one layout bean and recurses into its layout, row and content children. It sets the
   * edit URI and fire action, builds submit fire actions for add row, add column, toggle style and
   * remove, then, when editable, the reorder URI, an add content URI (only for a 1x1 layout) and
   * the update layout URI. The decorations depend on counts gathered while walking the children,
   * so the walk must run before the reorder and add content steps.
   */
  private void processFlexibleLayouts(OAPageContext pageContext,
                                     OAWebBean targetChild,
                                     OARenderingContext renderingContext,
                                     PreviewHelper previewHelper,
                                     MDSContext mdsContext,
                                     String currentURI,
                                     boolean readOnly)
  {
    Object temp;

    // 1 Get the ID of the target designated child
    String docRef = (String)targetChild.getAttributeValue(renderingContext, (AttributeKey)ID_ATTR);

          
    // 2. Set up the row/column and change layout style stuff.
    String refLevelString = pageContext.getParameter("SelectedLevel");
    refLevelString = OAUrl.decode(pageContext, refLevelString);   
    
    String lastLevelCtx = (refLevelString == null)? "": refLevelString;
    
    // Edit event URI for this layout's own id, with bypassWysiwyg=Y and retainAM=Y appended for
    // the link attribute.
    String personalizeUri = previewHelper.getEventURI("edit", 
                                         docRef, null);
    targetChild.setAttributeValue(FlexibleLayoutConstants.PERSONALIZE_URI_ATTR,
                new OAUrl( personalizeUri + "&" + "bypassWysiwyg" + "=Y" + "&retainAM=Y").createURL(renderingContext));
    targetChild.setAttributeValue(PERSONALIZE_FIRE_ACTION_ATTR, 
               MainPreviewPGCO.createForwardURIFireAction(targetChild, personalizeUri));
    
    // Update URI that the add row, add column and toggle actions carry as forwardURI; it returns
    // to the preview helper's event return URI.
    String formUpdate = FlexibleCompEventHelper.getFlexibleLayoutUpdateURI(pageContext,
                                                          docRef, 
                                                          previewHelper.getEventReturnURI());     
    // The same table is reused for all four actions: portalEvent is overwritten before each call,
    // and forwardURI is swapped to the remove URI before the last one. serverValidate=0 and
    // bypassWysiwyg=Y stay the same throughout.
    Hashtable<String, String> formUpdateParams = new Hashtable<String, String>();
    formUpdateParams.put("serverValidate","0");
    formUpdateParams.put("forwardURI",formUpdate);
    // The add-row attribute's name is used as the parameter key that carries this bean's id, and
    // it stays in the table for all four actions.
    formUpdateParams.put(FlexibleLayoutConstants.ADD_ROW_FIRE_ACTION_ATTR.getAttributeName(), targetChild.getID());
    formUpdateParams.put("bypassWysiwyg", "Y");    
    
    Hashtable<String, String> postformUpdateParams = new Hashtable<String, String>();

    // ADD_ROW_EVENT_NAME is later matched in processEvent and dispatched to processAddRowEvent.
    formUpdateParams.put("portalEvent", ADD_ROW_EVENT_NAME);
    FireAction addRowEventAction = 
          OAWebBeanUtils.getFireActionForSubmit(targetChild, ADD_ROW_EVENT_NAME, 
                                            formUpdateParams, postformUpdateParams,true,true);
    targetChild.setAttributeValue(FlexibleLayoutConstants.ADD_ROW_FIRE_ACTION_ATTR, addRowEventAction);                                        

    // ADD_COLUMN_EVENT_NAME is dispatched by processEvent to processAddColumnEvent.
    formUpdateParams.put("portalEvent", ADD_COLUMN_EVENT_NAME);
    FireAction addColumnEventAction = 
          OAWebBeanUtils.getFireActionForSubmit(targetChild, ADD_COLUMN_EVENT_NAME, 
                                            formUpdateParams, postformUpdateParams,true,true);
    targetChild.setAttributeValue(FlexibleLayoutConstants.ADD_COLUMN_FIRE_ACTION_ATTR, addColumnEventAction);    

    // TOGGLE_LAYOUT_STYLE_EVENT_NAME is dispatched by processEvent to processToggleLayoutStyle.
    formUpdateParams.put("portalEvent", TOGGLE_LAYOUT_STYLE_EVENT_NAME);
    FireAction toggleLayoutStyleEventAction = 
          OAWebBeanUtils.getFireActionForSubmit(targetChild, TOGGLE_LAYOUT_STYLE_EVENT_NAME, 
                                            formUpdateParams, postformUpdateParams,true,true);
    targetChild.setAttributeValue(FlexibleLayoutConstants.CHANGE_LAYOUT_STYLE_FIRE_ACTION_ATTR, toggleLayoutStyleEventAction);    
   
    String formDelete = FlexibleCompEventHelper.getFlexibleLayoutRemoveURI(pageContext, docRef, previewHelper.getEventReturnURI());
    // "flexibleLayoutRemoveEvent" is routed by processEvent to processRemoveLayoutEvent.
    formUpdateParams.put("portalEvent", "flexibleLayoutRemoveEvent");
    formUpdateParams.put("forwardURI",formDelete);
    FireAction removeEventAction = 
          OAWebBeanUtils.getFireActionForSubmit(targetChild, "flexibleLayoutRemoveEvent", 
                                            formUpdateParams, postformUpdateParams,true,true);   
    targetChild.setAttributeValue(FlexibleLayoutConstants.REMOVE_FIRE_ACTION_ATTR, removeEventAction);                                           
                         
    // The reorder decision below uses this count together with rowCount.
    int renderedChildrenSize = targetChild.getIndexedChildCount(renderingContext);
    // rowCount holds the child count of the last flexibleRowLayout met; it widens the reorder test
    // below.
    int rowCount             = 0;  
    // fclId is taken from the first flexibleContent child only; afclId ends as the id of the last
    // one. Both are null when there is no flexibleContent child.
    String fclId             = null;
    boolean idNotDefined     = true;
    String afclId            = null;
     
    // 3. Loop through targetChildren and modify as required or push up to next in tree
    for (int i=0; i < renderedChildrenSize; i++)
    {
      // Children are fetched through the rendering context so the same rendered children counted
      // above are walked.
      OAWebBean renderedChild = (OAWebBean)targetChild.getIndexedChild(renderingContext,i);
      
      // Nested layouts are decorated recursively with the same flags; their own children are left
      // in place.
      if (("flexibleLayout".equals(renderedChild.getLocalName())) ||
                 "flexibleCellLayout".equals(renderedChild.getLocalName()))
      {
        // Do not mess with underlying design
        processFlexibleLayouts(pageContext, renderedChild, renderingContext, previewHelper, mdsContext, currentURI, readOnly);
      }
          
      else if ("flexibleRowLayout".equals(renderedChild.getLocalName()))
      {
        // Each row layout overwrites rowCount, so with several rows only the last one's cell count
        // is kept.
        rowCount = renderedChild.getIndexedChildCount();
        processFlexibleLayouts(pageContext, renderedChild, renderingContext, previewHelper, mdsContext, currentURI, readOnly);          
      }
      else if ("flexibleContent".equals(renderedChild.getLocalName()))
      {
        // Update the flexible content list id from the first flexible content
        if (idNotDefined)
        {
          // Clearing the flag first means only the first flexibleContent child sets fclID on the
          // request; the value is put even when it is null.
          idNotDefined = false;
          temp = renderedChild.getAttributeValue(renderingContext, FlexibleContentConstants.FLEXIBLE_CONTENT_LIST_ID_ATTR);
          fclId = (temp == null) ? null : (String)temp;
          pageContext.putParameter(FLEXIBLE_CONTENT_LIST_ID, fclId);
         }
       // Overwritten on every content child, so after the loop it names the last flexibleContent
       // in this layout.
       afclId = renderedChild.getID();
       processFlexibleContents(pageContext, renderedChild, renderingContext, previewHelper, mdsContext, currentURI, readOnly);              
      }                                      
    }
     
    // Don't allow to user to reorder a flexibleLayout if its sibling deems there is only one.
    // or if there is only one column if a flexibleLayout
    if (!readOnly && ((renderedChildrenSize > 1 || rowCount > 1)))
    {
      // Reorder is offered when the layout has more than one child or its last row has more than
      // one cell; e.g. a single row child holding three cells gives renderedChildrenSize 1 and
      // rowCount 3, which allows reordering.
      targetChild.setAttributeValue(FlexibleLayoutConstants.REORDER_URI_ATTR,
                  new OAUrl(previewHelper.getEventURI("reorder", 
                                                 docRef,Constants.CONTENTS.getAttributeName()) + "&" 
                        + "bypassWysiwyg" + "=Y" + "&retainAM=Y" + "&"
                          + "addBreadCrumb" + "=" 
                          + "S").createURL(renderingContext));
         }

    // Rows and columns are read as strings, and a missing or non-numeric value counts as 1, e.g.
    // rows "2" and columns "abc" give a 2x1 layout. Each string is parsed once to validate and
    // again after the checks.
    String flexRowsAsString = (String)targetChild.getAttributeValue(renderingContext,FlexibleLayoutConstants.FLEXIBLE_LAYOUT_ROWS_ATTR);
    if (flexRowsAsString == null)
      flexRowsAsString = "1";
    try
    {
       Integer.parseInt(flexRowsAsString);
    }
    catch (NumberFormatException nfe )
    {
       flexRowsAsString = "1";
    }
         
    String flexColsAsString = (String)targetChild.getAttributeValue(renderingContext,FlexibleLayoutConstants.FLEXIBLE_LAYOUT_COLUMNS_ATTR);
    if (flexColsAsString == null)
       flexColsAsString = "1";
    try
    {
      Integer.parseInt(flexColsAsString);
    }
    catch (NumberFormatException nfe )
    {
        flexColsAsString = "1";
    }
             
    int flexRows = Integer.parseInt(flexRowsAsString);
    int flexCols = Integer.parseInt(flexColsAsString);
       
    // Only an editable 1x1 layout offers an add content link; e.g. rows 1 and cols 1 give a
    // product of 1, while 2x1 gives 2 and no link.
    boolean addContentBearingChildren = !readOnly && ((flexRows*flexCols)==1) ;

    if (addContentBearingChildren )
    {
      // The part after the first dot names the layout within the page, e.g. "/x/HomePG.Layout1"
      // gives "Layout1"; with no dot the whole reference is used.
      String parentId = (docRef.indexOf(".") > 0)? docRef.substring(docRef.indexOf(".")+1): docRef;
      // The catalog URL stem is built from the preview helper's reference and event return URI;
      // the parameters appended below tell the catalog where new content goes.
      String catalogUrlStem = CatalogUtils.getCatalogUrl(pageContext,
                                                         previewHelper.getReference(),
                                                         previewHelper.getEventReturnURI(),
                                                         true);

      // The buffer starts 512 characters larger than the stem to hold the appended parameters.
      StringBuffer catalogUrlStemWithParents = new StringBuffer((catalogUrlStem.length()+ 512));      
      catalogUrlStemWithParents.append(catalogUrlStem).append("&");
      // newTargetFlexibleLayout names this layout so the catalog can attach new content to it.
      catalogUrlStemWithParents.append("newTargetFlexibleLayout").append("=").append(parentId).append("&");            
      // fclID and aafcID are appended only when a flexibleContent child was found.
      if (fclId != null)
        catalogUrlStemWithParents.append("&").append(FLEXIBLE_CONTENT_LIST_ID).append("=").append(fclId);

      if (afclId != null)
        catalogUrlStemWithParents.append("&").append(ADD_AFTER_FLEXIBLE_CONTENT_ID).append("=").append(afclId);

      // The catalog link also bypasses the wysiwyg page and asks for a breadcrumb with
      // addBreadCrumb=S.
      catalogUrlStemWithParents.append("&").append("bypassWysiwyg").append("=").append("Y");     
      catalogUrlStemWithParents.append("&"+"addBreadCrumb"+"="+"S");
      
      String targetFlexibleLayoutContentAdd = catalogUrlStemWithParents.toString();
         
      targetChild.setAttributeValue(FlexibleLayoutConstants.ADD_CONTENT_URI_ATTR,
                                   new OAUrl(targetFlexibleLayoutContentAdd).createURL(renderingContext));
    }

    // Only add if the mdi (self) says we are editable    
    if (!readOnly)
    {        
      // The update layout URI returns to the preview helper's event return URI and also carries
      // bypassWysiwyg=Y and retainAM=Y.
      targetChild.setAttributeValue(FlexibleLayoutConstants.UPDATE_LAYOUT_URI_ATTR,
                                    new OAUrl(FlexibleCompEventHelper.getUpdateLayoutURI(pageContext,docRef,previewHelper.getEventReturnURI()) + "&"
                                                   + "bypassWysiwyg" + "=Y" + "&retainAM=Y").
                                    createURL(renderingContext));
    }
  }
  
  

  /**
   * Decorates one flexibleContent bean with its edit URI and fire action. When editable it also
   * sets a reorder URI (if it has more than one child), a create item URI (if the level allows
   * inserts) and a remove URI. Every descendant is disabled afterwards, so only the content bean
   * itself reacts in the designer.
   */
  private void processFlexibleContents(OAPageContext pageContext,
                                     OAWebBean targetChild,
                                     OARenderingContext renderingContext,
                                     PreviewHelper previewHelper,
                                     MDSContext mdsContext,
                                     String currentURI,
                                     boolean readOnly)
  {
    // 1 Get the ID of the target designated child
    String docRef = (String)targetChild.getAttributeValue(renderingContext, (AttributeKey)ID_ATTR);
         
    // 2. Set up the row/column and change layout style stuff.
    String refLevelString[] = PreviewHelper.tokenizeLevelParameter(OAUrl.decode(pageContext, pageContext.getParameter("SelectedLevel")));
    // Only the level type, element 0, decides below whether create is offered.
    String  lastLevelCtx=refLevelString[0];
    String  lastLevelCtxValue=refLevelString[1];
    String  layoutStyle=refLevelString[2];
    String personalizeUri = previewHelper.getEventReturnURI();             
    // The edit URI for this content's own id replaces the return URI assigned on the line above.
    personalizeUri = previewHelper.getEventURI("edit", 
                                       docRef, null);
    targetChild.setAttributeValue(FlexibleLayoutConstants.PERSONALIZE_URI_ATTR,
                    new OAUrl( personalizeUri + "&" + "bypassWysiwyg" + "=Y" + "&retainAM=Y").createURL(renderingContext));

    targetChild.setAttributeValue(PERSONALIZE_FIRE_ACTION_ATTR, 
               MainPreviewPGCO.createForwardURIFireAction(targetChild, personalizeUri));            
                                
    // Children are counted through the rendering context; a content with zero or one child gets no
    // reorder URI.
    int renderedChildrenSize = targetChild.getIndexedChildCount(renderingContext);         
    if (!readOnly && renderedChildrenSize > 1)
    {
      // The reorder targets the content's contents children and adds a breadcrumb like the layout
      // reorder links.
      targetChild.setAttributeValue(FlexibleContentConstants.REORDER_URI_ATTR,
                  new OAUrl(previewHelper.getEventURI("reorder", 
                                                 docRef,Constants.CONTENTS.getAttributeName()) + "&" 
                        + "bypassWysiwyg" + "=Y" + "&retainAM=Y" + "&"
                          + "addBreadCrumb" + "=" 
                          + "S").createURL(renderingContext));
    }

    if (!readOnly)
    {            
      // isLevelInsertable is checked against the level type from SelectedLevel; levels it rejects
      // get no create link, but the remove link below is still set.
      if (PersonalizationHelper.isLevelInsertable(lastLevelCtx))
      {
        // Only allow to create new item if the customization level allows for it.
        targetChild.setAttributeValue(FlexibleContentConstants.CREATE_ITEM_URI_ATTR,
                                      new OAUrl(previewHelper.getEventURI("create",docRef,Constants.CONTENTS.getAttributeName()) + "&" 
                                                   + "bypassWysiwyg" + "=Y" + "&retainAM=Y").createURL(renderingContext));
      }
      // The remove URI comes from FlexibleCompEventHelper and returns to the event return URI;
      // BYPASS_WYSIWYG=Y and retainAM=Y are appended.
      String formDelete = FlexibleCompEventHelper.getRemoveURI(pageContext, docRef, previewHelper.getEventReturnURI());
      targetChild.setAttributeValue(FlexibleContentConstants.REMOVE_URI_ATTR,
                                     new OAUrl(formDelete+"&BYPASS_WYSIWYG=Y"+"&retainAM=Y").createURL(renderingContext));
    } 
               
    // Disable all nested children; only the flexibleContent itself is interactive.
    processFlexibleContentChildren(targetChild, renderingContext);
  }

  /**
   * Disables every descendant of the given bean, depth-first, fetching children through the
   * rendering context; the bean passed in is left enabled.
   */
  private void processFlexibleContentChildren(OAWebBean  refPGBeanParent,
                                         OARenderingContext renderingContext)
  {
    int refPGChildrenSize = refPGBeanParent.getIndexedChildCount(renderingContext);
         
    for (int i=0; i < refPGChildrenSize; i++)
    {
      OAWebBean targetChild = (OAWebBean)refPGBeanParent.getIndexedChild(renderingContext,i);

      // This is read-only since we can not interact with the regions child.
      targetChild.setAttributeValue(UIConstants.DISABLED_ATTR,Boolean.TRUE);
      // The recursion ends at beans with no rendered children.
      processFlexibleContentChildren(targetChild, renderingContext);
       }
  }
  

  private static String trimOrNullify(String startingStr)
  {
    if (startingStr == null)
      return null;
      
    startingStr = startingStr.trim();
    
    if ("NULL".equals(startingStr.toUpperCase())){
      return null;
    } else
      return startingStr;
  }
      
  /**
   * Handle events from portalEvent parameter. Handled operations: flexible layout removal,
   * adding rows or columns and toggling the layout style.
   *
   * @param pageContext Request information.
   * @param mdsContext Metadata Service context.
   * @param personalizationHelper pers. level and ref page information.
   * @param previewHelper preview information of customization layers
   *
   * @return boolean Forward to a different page?
   *
   */
  private boolean processEvent(OAPageContext pageContext,
                               MDSContext mdsContext,
                               PersonalizationHelper personalizationHelper,
                               PreviewHelper previewHelper)
  {
    // Stays false unless a handler reports a change; false lets processRequest go on to render
    // instead of forwarding.
    boolean forwarded = false;
    // portalEvent is set by the fire actions built in processFlexibleLayouts.
    String  eventName = pageContext.getParameter("portalEvent");
    
    if ( pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      pageContext.writeDiagnostics(this,
                                   new StringBuffer(200).append("WysiwygRefRNCO.processEvent eventName=").append(eventName).toString(),
                                   OAFwkConstants.STATEMENT);
                                   
    // A missing or blank event is not an error: nothing is written and the page renders as usual.
    if ((eventName == null) || eventName.trim().equals(""))
    {
      return forwarded;
    }
    else
    {
      String personalizedPathId = personalizationHelper.getInitialElementReference();

      if ((personalizedPathId == null) || personalizedPathId.trim().equals(""))
      {
        //This should never happen....
        throw new OAPersonalizationException("WysiwygRefRNCO process request PERSONALIZED_PAGE_KEY not present.");
      }

      // The document reference becomes refPage for every handler, which addresses elements as
      // refPage + "." + id.
      String refPage = 
        PersonalizationHelper.getDocumentReference(personalizedPathId);

      if ( pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
         pageContext.writeDiagnostics(this,
                                      "WysiwygRefRNCO.processEvent refPage="+refPage,
                                      OAFwkConstants.STATEMENT);
      
      // Handlers need at least one customization layer; with none, an OAException stops the event
      // before any document is touched.
      CustomizationLayer[] custLayers = previewHelper.getCustomizationLayers();
      
      if (custLayers == null || custLayers.length <= 0)
      {
        throw new OAException("WysiwygRefRNCO.processEvent  Customization Layers information not available");
      }

      // The tokenized SelectedLevel supplies the layer type and value at elements 0 and 1.
      String[] levelCtxArr = PreviewHelper.tokenizeLevelParameter(OAUrl.decode(pageContext, pageContext.getParameter("SelectedLevel")));
      String lastLevelCtx = levelCtxArr[0];
      String lastLevelCtxValue = levelCtxArr[1];
      String layoutStyle = levelCtxArr[2];

      String applicable = null;
      String applicableValue = null;        
      
      // The type and value are passed on only as a pair; if either is missing both stay null.
      if (lastLevelCtx != null && lastLevelCtxValue != null)
      {
        applicable = lastLevelCtx;
        applicableValue = lastLevelCtxValue;
      }
      
      if ( pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        pageContext.writeDiagnostics(this,
                                     "WysiwygRefRNCO.processEvent CustomizationLayer applicable ="+applicable+"="+applicableValue,
                                     OAFwkConstants.STATEMENT);

      // The two flexible content events are rejected with a RuntimeException rather than ignored;
      // any unrecognized event name falls through with forwarded still false.
      if (eventName.equals("addFlexibleContentEvent"))
      {
        //this should not happen for WysiwygRefRNCO
        throw new RuntimeException("Internal error: ADD_FLEXIBLE_CONTENT_EVENT is no longer handled by WysiwygRefRNCO.");
      }
      else if (eventName.equals("flexibleContentRemoveEvent"))
      {
        //this should not happen for WysiwygRefRNCO
        throw new RuntimeException("Internal error: FLEXIBLE_CONTENT_REMOVE_EVENT is no longer handled by WysiwygRefRNCO.");
      }
      else if (eventName.equals("flexibleLayoutRemoveEvent"))
      {
        // Each handler returns false only when its target id parameter is missing, which also
        // avoids the forward.
        forwarded = processRemoveLayoutEvent(pageContext, mdsContext, personalizationHelper, previewHelper,
                                             refPage, applicable, applicableValue);
      }
      else if (eventName.equals(ADD_ROW_EVENT_NAME))
      {
         forwarded = processAddRowEvent(pageContext, mdsContext, personalizationHelper, previewHelper,
                                       refPage, applicable, applicableValue);
      }      
      else if (eventName.equals(ADD_COLUMN_EVENT_NAME))
      {
         forwarded = processAddColumnEvent(pageContext, mdsContext, personalizationHelper, previewHelper,
                                       refPage, applicable, applicableValue);
      }
      else if (eventName.equals(TOGGLE_LAYOUT_STYLE_EVENT_NAME))
      {
         forwarded = processToggleLayoutStyle(pageContext, mdsContext, personalizationHelper, previewHelper,
                                       refPage, applicable, applicableValue);      
      }

      // The value decides whether processRequest forwards back to the page in wysiwyg mode.
      return forwarded;
    } // end process event

  }

  /**
   * Reads the target layout and an optional row or column index from the request. A non-blank row
   * index wins over a column index, and with neither the whole layout is removed. A missing layout
   * id returns false; any other path that completes returns true, so processRequest forwards. A
   * non-numeric index throws an OAException.
   */
  private boolean processRemoveLayoutEvent(OAPageContext pageContext, MDSContext mdsContext,
                                           PersonalizationHelper personalizationHelper,
                                           PreviewHelper previewHelper,
                                          String refPage,
                                          String applicable,
                                          String applicableValue)
  { 
    String rowIndexTobeRemoved = pageContext.getParameter("rowIndexToBeRemoved");
    String colIndexTobeRemoved = pageContext.getParameter("columnIndexToBeRemoved");
    String targetFlexibleLayoutId = pageContext.getParameter("flexibleLayoutToBeRemoved");
    String targetFlexibleLayoutRemove = null;
    
    // Without a target id nothing is removed and no forward happens.
    if (targetFlexibleLayoutId == null)
      return false;
    else
      targetFlexibleLayoutRemove = targetFlexibleLayoutId;

    // Blank or whitespace-only index parameters count as absent.
    if(rowIndexTobeRemoved != null && rowIndexTobeRemoved.trim().length() > 0)
    {
      int rowIndex = 0;
      try
      {
       rowIndex = Integer.parseInt(rowIndexTobeRemoved);
      }
      catch(NumberFormatException nfe)
      {
        throw new OAException("Can not remove the chosen "+ rowIndex +" row.");
      }

      // The final true argument selects row removal; the column branch below passes false.
      removeFlexibleLayoutRowCol(pageContext,mdsContext, personalizationHelper, previewHelper,
                              refPage,applicable,applicableValue,
                              targetFlexibleLayoutRemove,rowIndex,true);
    }
    else if(colIndexTobeRemoved != null && colIndexTobeRemoved.trim().length() > 0)
    {
      int colIndex = 0;
      try
      {
       colIndex = Integer.parseInt(colIndexTobeRemoved);
      }
      catch(NumberFormatException nfe)
      {
        throw new OAException("Can not remove the chosen "+ colIndex +"column.");
      }

      removeFlexibleLayoutRowCol(pageContext,mdsContext, personalizationHelper, previewHelper,
                              refPage,applicable,applicableValue,
                              targetFlexibleLayoutRemove,colIndex,false);
    }
    else
    {
      // With no index, the layout itself is hidden and its parent's grid shrinks.
      removeFlexibleLayout(pageContext,mdsContext,
                           refPage,applicable,applicableValue,
                           targetFlexibleLayoutRemove);
    }

    return true;


  }

  /**
   * Hides one layout cell and adjusts its parent's grid. When the parent has exactly two cells,
   * both cells are hidden and deleted, the parent becomes 1x1, and contents that pointed at the
   * surviving sibling are re-pointed to the parent. For larger grids only the target is hidden and
   * deleted and the parent's column count drops by one. Lookup failures throw an OAException
   * before anything is written.
   */
  private void removeFlexibleLayout(OAPageContext pageContext, MDSContext mdsContext,
                                    String refPage, 
                                    String applicable,String applicableValue,
                                    String targetFlexibleLayoutRemove)
  {
      MElement flexLayoutElement = null;
      MElement parentMElement = null;
      try
      {
        // Element paths are the page reference joined to the layout id with a dot.
        flexLayoutElement = MElement.findElement(mdsContext, refPage+"."+targetFlexibleLayoutRemove);

        if(flexLayoutElement == null)
          throw new OAException("processRemoveFlexibleLayout: couldn't get the metadata for  this flexibleLayout="+
                      targetFlexibleLayoutRemove+"=refPG="+refPage);

        parentMElement = flexLayoutElement.getParent(mdsContext);

        if(parentMElement == null)
          throw new OAException("processRemoveFlexibleLayout: couldn't get the parent of this flexibleLayout="+
                      targetFlexibleLayoutRemove+"=refPG="+refPage);
      }
      catch(MetadataDefException mde)
      {
        throw new OAException("processRemoveFlexibleLayout: couldn't get the metadata for  this flexibleLayout="+
                      targetFlexibleLayoutRemove+"=refPG="+refPage);
      }

      // The parent's own rows and cols attributes decide the branch, parsed by getRowColValue with
      // 1 as the default.
      int[] rowsCols = getRowColValue(parentMElement, mdsContext);
      int rowsValue  = rowsCols[0];
      int colsValue  = rowsCols[1];
      String firstAvailableFContentid = null;
      // The parent's id attribute is the target for the attribute writes below.
      String parentId= (String)parentMElement.getAttributeValue(mdsContext,Constants.REF_ID_ATTR);

      //get the sibling of current flexibleLayout that is being removed
      //it happens only in case of rows x cols = 2. As by removing this
      //one of the sibling will be removed and other sibling will be
      //duplicated into the parent.
      if(rowsValue * colsValue == 2)
      {
        // Holds at most two ids because this branch runs only when rows x cols is 2; children
        // marked rendered="false" are skipped so they do not take a slot.
        String[] flexibleLayoutIds = new String[2];

        MElementList childList = parentMElement.getChildren(mdsContext, Constants.CONTENTS);

        if((childList != null) && (childList.length() > 0))
        {
          int count = 0;
          int childListLength =childList.length();

          for(int i =0;i < childListLength;i++)
          {
            MElement flexibleLayout = childList.element(i);

            //sometimes in case the personalized flexible layout are stored in rendered
            //false mode in case of switch from add layout to one layout. so avoid them
            //due to their stale data
            Boolean isRendered = (Boolean)flexibleLayout.getAttributeValue(mdsContext,
                                                                       RENDERED_ATTR);
            // Only an explicit FALSE skips a child; a missing rendered attribute counts as
            // rendered.
            if(Boolean.FALSE.equals(isRendered))
              continue;

            String flLayoutId = (String)flexibleLayout.getAttributeValue(mdsContext,Constants.REF_ID_ATTR);

            flexibleLayoutIds[count++] = flLayoutId;

            // The survivor is the last rendered child whose id differs from the target; e.g.
            // children A and B with target A leave B.
            if(!flLayoutId.equals(targetFlexibleLayoutRemove))
              firstAvailableFContentid = flLayoutId;

          }
        }
        //mark the tobe removed flexibleLayout as rendered="false"
        //delete the starings corresponding to the flexibleLayout from old user layers in case of seeding
        MDSUtils.storeAttributeValue(pageContext,refPage,applicable,applicableValue,
                                        flexibleLayoutIds,RENDERED_ATTR.getAttributeName(), "false");

        // Hidden first, then the components inserted at this level for both cells are deleted from
        // the selected layer.
        MDSUtils.deleteInsertedComponents(pageContext, refPage, applicable, applicableValue, flexibleLayoutIds);
        //dup the sibling into parent and mark the rows = 1, cols = 1
        //and change reference to parent in case of flexibleContents
        MDSUtils.storeAttributeValue(pageContext,refPage,applicable,applicableValue,
                                        parentId,FlexibleLayoutConstants.FLEXIBLE_LAYOUT_ROWS_ATTR.getAttributeName(),
                                        String.valueOf(1));

        MDSUtils.storeAttributeValue(pageContext,refPage,applicable,applicableValue,
                                        parentId,FlexibleLayoutConstants.FLEXIBLE_LAYOUT_COLUMNS_ATTR.getAttributeName(),
                                        String.valueOf(1));
        //find out the correspoding sibling one of layout and its flexible contents
        //and change there belongingness to parent
         List flexibleContentList = getFlexibleContentsForFL(pageContext,mdsContext,refPage,firstAvailableFContentid);
         // Contents whose layout reference is the survivor now point at the parent, which is 1x1
         // after the writes above; e.g. content C1 referencing B then references the parent id.
         MDSUtils.storeAttributeValue(pageContext, refPage, applicable, applicableValue,
                                         (String[])flexibleContentList.toArray(new String[0]),
                                         FlexibleContentConstants.FLEXIBLE_LAYOUT_REF_ATTR.getAttributeName(),
                                         parentId);
       }
       else
       {
         //mark the tobe removed flexibleLayout as rendered="false"
         //delete the starings corresponding to the flexibleLayout from old user layers in case of seeding
         MDSUtils.storeAttributeValue(pageContext,refPage,applicable,applicableValue,
                                      targetFlexibleLayoutRemove,RENDERED_ATTR.getAttributeName(),
                                      "false");

         // Only the target is hidden and deleted; then the parent's column count is stored one
         // lower and its row count is left as is, e.g. a 1x3 parent becomes 1x2.
         MDSUtils.deleteInsertedComponents(pageContext,refPage,applicable,applicableValue,
                                       new String[] {targetFlexibleLayoutRemove});

          //mark the parents cols correspondingly.
          MDSUtils.storeAttributeValue(pageContext,refPage,applicable,applicableValue,
                                        parentId,FlexibleLayoutConstants.FLEXIBLE_LAYOUT_COLUMNS_ATTR.getAttributeName(),
                                        String.valueOf(--colsValue));
        }

  }

  /**
   * Removes row or column rowColTobeRemoved from the target layout's grid. Children are treated as
   * stored row-major: a row is a run of cols children, a column is every cols-th child. A two-cell
   * grid is collapsed whole instead: contents are re-pointed and rows and cols set to 1. Otherwise
   * the chosen cells are hidden and deleted and the matching count drops by one.
   */
  private void removeFlexibleLayoutRowCol(OAPageContext pageContext, MDSContext mdsContext,
                                          PersonalizationHelper personalizationHelper,
                                          PreviewHelper previewHelper,
                                          String refPage, String applicable,
                                          String applicableValue,
                                          String targetFlexibleLayout,int rowColTobeRemoved,
                                          boolean rowRemove)
  {
      MElement flexLayoutElement = null;

      try
      {
        // A null result from the lookup is not checked here; only MetadataDefException is turned
        // into an OAException.
        flexLayoutElement = MElement.findElement(mdsContext, refPage+"."+targetFlexibleLayout);
      }
      catch(MetadataDefException mde)
      {
        throw new OAException("removeFlexibleLayoutRowCol: couldn't get the metadata for  flexibleLayout="+
                      targetFlexibleLayout+", refPG="+refPage);
      }

      int[] rowColValues = getRowColValue(flexLayoutElement, mdsContext);
      int rowsValue  = rowColValues[0];
      int colsValue  = rowColValues[1];
      int totalChilds = -1;
      int start = -1;

      // A row holds cols cells starting at index x cols; e.g. in a 3x2 grid row 1 starts at child
      // 2 and covers children 2 and 3.
      if(rowRemove)
      {
          totalChilds = colsValue;
          start = rowColTobeRemoved * colsValue;
      }
      else
      {
          // A column holds rows cells; the column branch below walks from the column index instead
          // of using start.
          totalChilds = rowsValue;
          start = rowColTobeRemoved * rowsValue;
      }

      String[] flexibleLayoutIds = new String[totalChilds];

      boolean removeWhole = false;
      String firstAvailableFContentid = "";


      // A two-cell grid is collapsed whole, so the id array is resized to hold both cells.
      if(rowsValue * colsValue == 2)
      {
        removeWhole = true;
        flexibleLayoutIds = new String[rowsValue * colsValue];
      }

      MElementList childList = flexLayoutElement.getChildren(mdsContext, Constants.CONTENTS);
      int childListLength = 0;

      if((childList != null) && (childList.length() > 0))
      {
          childListLength = childList.length();
          int k = 0;
          if(removeWhole )
          {
            // Rendered children fill the array in order, skipping those explicitly marked
            // rendered="false".
            for(int i =0;i < childListLength;i++)
            {
              MElement flexibleLayout = childList.element(i);

              //sometimes in case the personalized flexible layout are stored in rendered
              //false mode in case of switch from add layout to one layout. so avoid them
              //due to their stale data
              Boolean isRendered = (Boolean)flexibleLayout.
                                              getAttributeValue(mdsContext,RENDERED_ATTR);

              if(Boolean.FALSE.equals(isRendered))
                  continue;

              String flexibleLayoutId = 
                  (String)flexibleLayout.getAttributeValue(mdsContext,Constants.REF_ID_ATTR);
              flexibleLayoutIds[k++] = flexibleLayoutId;
            }
            // The survivor is the other cell: removing index 0 keeps the cell at position 1, any
            // other index keeps position 0.
            if(rowColTobeRemoved == 0)
              firstAvailableFContentid = flexibleLayoutIds[1];
            else
              firstAvailableFContentid = flexibleLayoutIds[0];
          }
          else if(rowRemove)
          {
            int m = 0;
            // Copies the ids of children start through start + cols - 1, the row's cells.
            for(int i = start; i < start + totalChilds;i++)
                flexibleLayoutIds[m++] = 
                    (String)childList.element(i).getAttributeValue(mdsContext, Constants.REF_ID_ATTR);
          }
          else
          {
            // Steps by cols from the column index; e.g. in a 3x2 grid, column 1 yields children 1,
            // 3 and 5.
            for(int i = rowColTobeRemoved ;i < childListLength;i = i + colsValue)
              {

                String flexibleLayoutId = 
                    (String)childList.element(i).getAttributeValue(mdsContext, Constants.REF_ID_ATTR);
                flexibleLayoutIds[k++] = flexibleLayoutId;
              }
            }

        }
        if(removeWhole)
        {
            // Collects contents that point at the survivor so they can be re-pointed once the grid
            // is gone.
            List flexibleContentList = getFlexibleContentsForFL(pageContext,mdsContext,refPage,firstAvailableFContentid);

            // For row removal the target layout itself absorbs the contents and becomes 1x1; for
            // column removal its parent does, when one is found.
            String parentId = targetFlexibleLayout;

            if(!rowRemove)
            {

              MElement parentMElement = flexLayoutElement.getParent(mdsContext);

              if(parentMElement != null)
                  parentId= (String)parentMElement.getAttributeValue(mdsContext, Constants.REF_ID_ATTR);
            }

            //delete the starings corresponding to the flexibleLayout and its corresponding 
            //flexibleContent from old user layers in case of seeding
            MDSUtils.deleteInsertedComponents(pageContext,refPage,applicable,applicableValue,
                                      flexibleLayoutIds);
            // Contents referencing the survivor are re-pointed to parentId before the grid
            // attributes are reset to 1x1.
            MDSUtils.storeAttributeValue(pageContext, refPage, applicable, applicableValue,
                                         (String[])flexibleContentList.toArray(new String[0]),
                                         FlexibleContentConstants.FLEXIBLE_LAYOUT_REF_ATTR.getAttributeName(),
                                         parentId);

            //mark the parents rows and cols correspondingly.
            MDSUtils.storeAttributeValue(pageContext,refPage,applicable,applicableValue,
                                          parentId,FlexibleLayoutConstants.FLEXIBLE_LAYOUT_ROWS_ATTR.getAttributeName(),
                                          String.valueOf(1));

            MDSUtils.storeAttributeValue(pageContext,refPage,applicable,applicableValue,
                                         parentId,FlexibleLayoutConstants.FLEXIBLE_LAYOUT_COLUMNS_ATTR.getAttributeName(),
                                         String.valueOf(1));

        }
        else
        {
          //delete the starings corresponding to the flexibleLayout and its corresponding 
          //flexibleContent from old user layers in case of seeding
          MDSUtils.storeAttributeValue(pageContext,refPage,applicable,applicableValue,
                                        flexibleLayoutIds,"rendered",
                                        "false");
          // The removed cells are hidden and deleted, then only the affected count on the target
          // is stored one lower, e.g. removing a row from 3x2 stores rows 2.
          MDSUtils.deleteInsertedComponents(pageContext,refPage,applicable,applicableValue,
                            flexibleLayoutIds);

          //mark the parents rows and cols correspondingly.
          if(rowRemove)
            MDSUtils.storeAttributeValue(pageContext,refPage,applicable,applicableValue,
                                          targetFlexibleLayout,FlexibleLayoutConstants.FLEXIBLE_LAYOUT_ROWS_ATTR.getAttributeName(),
                                          String.valueOf(--rowsValue));
          else
            MDSUtils.storeAttributeValue(pageContext,refPage,applicable,applicableValue,
                                          targetFlexibleLayout,FlexibleLayoutConstants.FLEXIBLE_LAYOUT_COLUMNS_ATTR.getAttributeName(),
                                          String.valueOf(--colsValue));
      }
  }

  /**
   * Adds one row to the target layout (request parameter fltbu). It inserts new flexibleLayout
   * cells into the selected customization document, saves it, stores a new child order and the
   * larger row count, and for a former 1x1 layout re-points its contents to the first new cell.
   * Returns false only when fltbu is missing.
   */
  private boolean processAddRowEvent(OAPageContext pageContext, MDSContext mdsContext,
                                           PersonalizationHelper personalizationHelper,
                                           PreviewHelper previewHelper,
                                          String refPage,
                                          String applicable,
                                          String applicableValue)
  {
      String targetFlexibleLayout = pageContext.getParameter("fltbu");
      if (targetFlexibleLayout == null)
        return false;
      
      MElement fltMElement = null;

      try
      {
        fltMElement = MElement.findElement(mdsContext, refPage+"."+targetFlexibleLayout);
      }
      catch(MetadataDefException mde)
      {
        throw new OAException("processAddRowEvent Couldn't get the metadata for  this flexibleLayout="+
                        targetFlexibleLayout+"=refPG="+refPage);
      }

      // Current rows and cols are read before incrementing; missing or bad values count as 1.
      int[] rowColValues = getRowColValue(fltMElement, mdsContext);

      int rowsValue  = rowColValues[0];
      int colsValue  = rowColValues[1];
      boolean duplicateFlexibleContent = false;
      String firstAvailableFContentid = null;

      // A 1x1 layout keeps its contents on itself; once it becomes a grid those contents must move
      // into a cell, handled at the end.
      if(rowsValue * colsValue == 1)
        duplicateFlexibleContent = true;

      // From here on rowsValue is the new row count.
      ++rowsValue;

      // Number of cells before the new row; e.g. 2x3 grows to 3x3 and 6 existing ids are kept.
      int totalChilds = colsValue * (rowsValue-1);

      String[] currentChildIds = new String[totalChilds];

      MElementList childList = fltMElement.getChildren(mdsContext, Constants.CONTENTS);

      if((childList != null) && (childList.length() > 0))
      {
        int noOfChilds = childList.length();

        // At most totalChilds ids are copied, so extra stored children beyond the old grid are
        // left out of the new order.
        if((noOfChilds != totalChilds) && (totalChilds < noOfChilds)) //totChilds could be 0
          noOfChilds = totalChilds;
 
        for(int i =0;i < noOfChilds;i++)
        {
          currentChildIds[i] = (String)childList.element(i).
                  getAttributeValue(mdsContext, Constants.REF_ID_ATTR);
        }
      }

      //insert flexible layout into the parent page 
      CustomizationDoc insertDoc = personalizationHelper.getSelectedDocument(applicable, applicableValue);
      // The customization document for the chosen level receives the inserted cells.
      ArrayList flexiBleLayoutTobeAdded = new ArrayList(colsValue);
      
      // One new cell per column, except when the grid grows from 1x1 to 2x1: then two cells are
      // created so both positions are fresh layouts.
      int forNoOfflayout = colsValue;
      if(colsValue * rowsValue == 2)
          forNoOfflayout = 2;

      for(int i =0;i < forNoOfflayout;i++)
      {

        LocalMutableMElement tempFlexibleLayer = 
          new LocalMutableMElement("http://xmlns.oracle.com/oa",
                                     "flexibleLayout", refPage);
            
        // Ids combine the loop index with the current time in milliseconds, e.g.
        // "flexibleLayout_0_" followed by the time; a clash raises DuplicateComponentException,
        // which becomes an OAException.
        String flexibleLayerRefId = "flexibleLayout"+"_"+i+"_"+System.currentTimeMillis();
        tempFlexibleLayer.setAttributeValue(mdsContext, Constants.REF_ID_ATTR, flexibleLayerRefId);

        try
        {
           // New cells are inserted into the contents of the target element, addressed by its
           // local reference.
           insertDoc.insertComponent(tempFlexibleLayer, fltMElement.getLocalRef(mdsContext), 
              Constants.CONTENTS);

           // The first new cell becomes the home of the old contents when the layout was 1x1.
           if(duplicateFlexibleContent && i == 0)
            firstAvailableFContentid = flexibleLayerRefId;
        }
        catch(DuplicateComponentException dce)
        {
          throw new OAException("The new id of to be inserted flexibleLayout " +
                                " is already present="+flexibleLayerRefId);
        }

        flexiBleLayoutTobeAdded.add(flexibleLayerRefId);
      }

      // In seeding mode the document is saved in developer mode.
      if (MDSUtils.isSeedingMode(pageContext))
      {
        insertDoc.setDeveloperMode(true);
      }

      // The inserted cells are saved and the helper released before the order and attributes are
      // written through MDSUtils, which works from the page context rather than insertDoc.
      personalizationHelper.saveDocument(insertDoc);
      personalizationHelper.release();

      // The new order covers the whole grid, rows x cols entries.
      String changeOrderArray[] = new String[(rowsValue) * colsValue];

      // For the 1x1 to 2x1 case the order is just the two new cells; the old single child is not
      // part of it.
      if((rowsValue) * colsValue == 2)
      {
        changeOrderArray = (String[])flexiBleLayoutTobeAdded.toArray(new String[0]);
      }
      else if( colsValue == 1)
      {
        // Single column: existing cells keep their order and the one new cell goes last, e.g. [c0,
        // c1] becomes [c0, c1, n0].
        int i = 0;
        for(i =0;i < rowsValue-1;i++)
          changeOrderArray[i] = currentChildIds[i];

        changeOrderArray[i] = (String)flexiBleLayoutTobeAdded.get(0);
       }
       else
       {
          // Several columns: because the grid is row-major, the new row is the new cells appended
          // after all existing ones, e.g. 2x2 to 3x2 gives [c0, c1, c2, c3, n0, n1].
          System.arraycopy(currentChildIds,0,changeOrderArray,0,currentChildIds.length);

          System.arraycopy((String[])flexiBleLayoutTobeAdded.toArray(new String[0]),0,
                     changeOrderArray,currentChildIds.length,flexiBleLayoutTobeAdded.size());
       }

       // The order is stored for the target's contents, then its row count.
       MDSUtils.storeChangeOrder(pageContext,refPage,applicable,
                                applicableValue,targetFlexibleLayout,Constants.CONTENTS,changeOrderArray);

       //mark rows of $targetFlexibleLayout++
       MDSUtils.storeAttributeValue(pageContext,refPage,applicable,applicableValue,
                                      targetFlexibleLayout,FlexibleLayoutConstants.FLEXIBLE_LAYOUT_ROWS_ATTR.getAttributeName(),
                                      String.valueOf(rowsValue));

       //need to first duplicate flexible content and its reference to flexibleContent should go
       //to the newly added flexibleLayout.
       if(duplicateFlexibleContent)
       {
        // A 1x1 layout must have produced a first new cell id; without it the contents cannot be
        // re-pointed and an OAException is thrown.
        if(firstAvailableFContentid == null)
            throw new OAException("Re-association of existing Flexible Contents of this Layout" +
                                        " couldn't be performed");

        // Contents pointing at the target now point at the first new cell, e.g. content C1 moves
        // from the layout to "flexibleLayout_0_..." .
        List flexibleContentList = getFlexibleContentsForFL(pageContext,mdsContext,refPage,targetFlexibleLayout);
        MDSUtils.storeAttributeValue(pageContext, refPage, applicable, applicableValue,
                                         (String[])flexibleContentList.toArray(new String[0]),
                                         FlexibleContentConstants.FLEXIBLE_LAYOUT_REF_ATTR.getAttributeName(),
                                         firstAvailableFContentid);
      }

      return true;
  }

  /**
   * Adds one column to the target layout named by fltbu, mirroring processAddRowEvent: it inserts
   * one new cell per row (two when growing from 1x1), saves the document, stores an order that
   * puts a new cell at the end of each row, raises the column count, and re-points a former 1x1
   * layout's contents. Returns false only when fltbu is missing.
   */
  private boolean processAddColumnEvent(OAPageContext pageContext, MDSContext mdsContext,
                                           PersonalizationHelper personalizationHelper,
                                           PreviewHelper previewHelper,
                                          String refPage,
                                          String applicable,
                                          String applicableValue)
  {
      String targetFlexibleLayout = pageContext.getParameter("fltbu");
      if (targetFlexibleLayout == null)
        return false;
      MElement fltMElement = null;
      try
      {
        fltMElement = MElement.findElement(mdsContext, refPage+"."+targetFlexibleLayout);
      }
      catch(MetadataDefException mde)
      {
        throw new OAException("processSipliRegion Couldn't get the metadata for  this flexibleLayout="+
                        targetFlexibleLayout+"=refPG="+refPage);
      }

      int[] rowColValues = getRowColValue(fltMElement, mdsContext);

      int rowsValue  = rowColValues[0];
      int colsValue  = rowColValues[1];
      boolean duplicateFlexibleContent = false;
      String firstAvailableFContentid = null;

      // As with rows, a 1x1 layout's contents must be moved into a cell once it becomes a grid.
      if(rowsValue * colsValue == 1)
        duplicateFlexibleContent = true;

      // From here on colsValue is the new column count.
      ++colsValue;


      // Cells before the new column; e.g. 2x2 growing to 2x3 keeps 4 existing ids.
      int totalChilds = rowsValue * (colsValue-1);
      String[] currentChildIds = new String[totalChilds];
      MElementList childList = fltMElement.getChildren(mdsContext, Constants.CONTENTS);

      if((childList != null) && (childList.length() > 0))
      {
        int noOfChilds = childList.length();

        // Copies at most totalChilds existing ids.
        if((noOfChilds != totalChilds) && (totalChilds < noOfChilds)) //which possible happens only in case of 0
          noOfChilds = totalChilds;

        for(int i =0;i < noOfChilds;i++)
        {
          currentChildIds[i] = (String)childList.element(i).
                  getAttributeValue(mdsContext, Constants.REF_ID_ATTR);
        }
      }

      //insert flexible layout into the parent page
      CustomizationDoc insertDoc = personalizationHelper.getSelectedDocument(applicable, applicableValue);
      ArrayList flexiBleLayoutTobeAdded = new ArrayList(rowsValue);
      // One new cell per row, so each row gains one cell.
      int forNoOfflayout = rowsValue;

      // Growing from 1x1 to 1x2 creates two new cells that replace the single position.
      if(colsValue * rowsValue == 2)
          forNoOfflayout = 2;

      for(int i =0;i < forNoOfflayout;i++)
      {
        LocalMutableMElement tempFlexibleLayer =
          new LocalMutableMElement("http://xmlns.oracle.com/oa",
                                     "flexibleLayout", refPage);

        // Same id scheme as for rows: index plus current time in milliseconds.
        String flexibleLayerRefId = "flexibleLayout"+"_"+i+"_"+System.currentTimeMillis();
        tempFlexibleLayer.setAttributeValue(mdsContext, Constants.REF_ID_ATTR, flexibleLayerRefId);

        try
        {
          insertDoc.insertComponent(tempFlexibleLayer, fltMElement.getLocalRef(mdsContext),
                                        Constants.CONTENTS);
         if(duplicateFlexibleContent && i == 0)
            firstAvailableFContentid = flexibleLayerRefId;
        }
        catch(DuplicateComponentException dce)
        {
          throw new OAException("The new id of to be inserted flexibleLayout " +
                                " is already present="+flexibleLayerRefId);
        }

        flexiBleLayoutTobeAdded.add(flexibleLayerRefId);
      }

      if (MDSUtils.isSeedingMode(pageContext))
      {
        insertDoc.setDeveloperMode(true);
      }

      // Saved and released before the order and column count are written through MDSUtils.
      personalizationHelper.saveDocument(insertDoc);
      personalizationHelper.release();

      String changeOrderArray[] = new String[(colsValue) * rowsValue];

      // For the 1x1 to 1x2 case the order holds only the two new cells.
      if((colsValue) * rowsValue == 2)
      {
        changeOrderArray = (String[])flexiBleLayoutTobeAdded.toArray(new String[0]);
      }
      else if(rowsValue == 1)
      {
        // Single row: existing cells keep their order and the new one goes last, e.g. [c0, c1]
        // becomes [c0, c1, n0].
        int i = 0;
        for(i =0;i < colsValue-1;i++)
          changeOrderArray[i] = currentChildIds[i];

        changeOrderArray[i] = (String)flexiBleLayoutTobeAdded.get(0);
       }
       else
       {
         // k walks the existing cells and m the new ones while the row-major order is filled.
         int k =0,m = 0;

         // the new layout goes at the end of every row
         for(int i =1;i <= changeOrderArray.length;i++)
         {
           // Every colsValue-th position (1-based) ends a row and takes a new cell; e.g. 2x2 to
           // 2x3 gives [c0, c1, n0, c2, c3, n1].
           if(i % colsValue == 0)
             changeOrderArray[i-1] = (String)flexiBleLayoutTobeAdded.get(m++);
           else
             changeOrderArray[i-1] = currentChildIds[k++];
         }
       }


       // The new order is stored before the column count.
       MDSUtils.storeChangeOrder(pageContext,refPage,applicable,
                                applicableValue,targetFlexibleLayout,Constants.CONTENTS,changeOrderArray);

       //mark columns of $targetFlexibleLayout++
       MDSUtils.storeAttributeValue(pageContext,refPage,applicable,applicableValue,
                                      targetFlexibleLayout,FlexibleLayoutConstants.FLEXIBLE_LAYOUT_COLUMNS_ATTR.getAttributeName(),
                                      String.valueOf(colsValue));

       //need to first duplicate flexible content and its reference to flexibleContent should go
       //to the newly added flexibleLayout.
       if(duplicateFlexibleContent)
       {
         // A 1x1 layout must have produced a first new cell id, otherwise an OAException is
         // thrown.
         if(firstAvailableFContentid == null)
            throw new OAException("Re-association of existing Flexible Contents of this Layout" +
                                        " couldn't be performed");

        // Contents pointing at the target are moved to the first new cell.
        List flexibleContentList = getFlexibleContentsForFL(pageContext,mdsContext,refPage,targetFlexibleLayout);
        MDSUtils.storeAttributeValue(pageContext, refPage, applicable, applicableValue,
                                         (String[])flexibleContentList.toArray(new String[0]),
                                         FlexibleContentConstants.FLEXIBLE_LAYOUT_REF_ATTR.getAttributeName(),
                                         firstAvailableFContentid);
       }


      return true;
  }

  /**
   * Returns {rows, cols} from the layout's rows and columns attributes. Values are trimmed, and a
   * missing or non-numeric value becomes 1, e.g. " 3 " gives 3 and "x" gives 1. Zero or negative
   * numbers are returned unchanged.
   */
  private int[] getRowColValue(MElement targetFlexibleLayout, MDSContext mdsContext)
  {
    // The defaults of 1 set here are overwritten by the parsed values at the end.
    int[] rowsCols = new int[2];
    rowsCols[0] = 1;
    rowsCols[1] = 1;

    Object temp = targetFlexibleLayout.getAttributeValue(mdsContext, FlexibleLayoutConstants.FLEXIBLE_LAYOUT_ROWS_ATTR);

    String flexRowsAsString = (temp == null)? "1":((String)temp).trim();

    temp = targetFlexibleLayout.getAttributeValue(mdsContext, FlexibleLayoutConstants.FLEXIBLE_LAYOUT_COLUMNS_ATTR);

    String flexColsAsString = (temp == null)? "1":((String)temp).trim();

    int rows = 1;
    int cols = 1;

    try
    {
       rows = Integer.parseInt(flexRowsAsString);
    }
    catch (NumberFormatException nfe )
    {
       rows = 1;
    }

    try
    {
      cols = Integer.parseInt(flexColsAsString);
    }
    catch (NumberFormatException nfe )
    {
        cols = 1;
    }

    rowsCols[0] = rows;
    rowsCols[1] = cols;

    return rowsCols;

  }

  /**
   * Stores the requested layout style on the layout named by fltbu. Returns false only when fltbu
   * is missing.
   */
  private boolean processToggleLayoutStyle(OAPageContext pageContext, MDSContext mdsContext,
                                           PersonalizationHelper personalizationHelper,
                                           PreviewHelper previewHelper,
                                          String refPage,
                                          String applicable,
                                          String applicableValue)
  {

    String targetFlexibleLayout = pageContext.getParameter("fltbu");
     if (targetFlexibleLayout == null)
      return false;

    // The style is read from a request parameter named after the layout style attribute.
    String styleClass =
    pageContext.getParameter(FlexibleLayoutConstants.FLEXIBLE_LAYOUT_STYLE_ATTR.getAttributeName());

    // A blank style writes nothing, yet true is still returned, so the page forwards anyway.
    if(styleClass != null && styleClass.trim().length() > 0)
    {
      MDSUtils.storeAttributeValue(pageContext,refPage,
                                        applicable,applicableValue,
                                        targetFlexibleLayout,"layoutStyle",
                                        styleClass);
    }
    return true;
  }

  /**
   * Recursively scour bean's tree looking for OAWebBean with ID that matches OAWebBeanCommandId.
   * Note: this is a recursive search, scouring all nodes.
   * @param bean webBean that is the first to test.
   * @param OAWebBeanCommandId Id command parameter.
   *
   * @return OAWebBean that matches webBeanCommand with webBeanCommandId
   */
  private OAWebBean findOAWebBeanWithID(OAWebBean bean, String OAWebBeanCommandId)
  {
    int nbrOfRefPages         =  bean.getIndexedChildCount();
    OAWebBean beanWithGivenId = null;

    // All direct children are checked first, and only then each child's subtree in order. A deeper
    // match in the first child's subtree therefore wins over a shallower one in a later child's
    // subtree. The starting bean itself is never compared.
    for (int i=0; i < nbrOfRefPages;i++)
    {
      OAWebBean child = (OAWebBean)bean.getIndexedChild(i);

      // Both ids are trimmed before comparing; children without an id are skipped.
      if ( (child.getID() != null) && child.getID().trim().equals(OAWebBeanCommandId.trim()))
      {
        beanWithGivenId = child;
        break;
      }
    }

    // If we have not found the non-PG Bean then search its kiddo's
    if (beanWithGivenId == null)
    {
      // Loop through the children.
      for (int intRP=0; intRP < nbrOfRefPages;intRP++)
      {
        // Recursion stops at the first subtree that returns a match.
        beanWithGivenId = findOAWebBeanWithID((OAWebBean)bean.getIndexedChild(intRP),OAWebBeanCommandId);
        if (beanWithGivenId != null)
          break;
      }
    }
           
    // Null when no descendant has the id, which makes processRequest fall back to the whole page.
    return beanWithGivenId;
  }

  /**
   * Get the name of the page layout element under
   * the given document reference.
   */
  private String getFullDocref(OAPageContext pageContext, 
                                                   String refPage)
  {
    // Find the pageLayout for this page.
    MDSContext mdsContext = pageContext.getMDSContext();
    
    try {
      // Only a "page" element is expanded: its first pageLayout child is appended by local
      // reference, e.g. "/x/HomePG" becomes "/x/HomePG.PageLayoutRN".
      MElement pageElement = MElement.findElement(mdsContext, refPage);
      
      if("page".equals(pageElement.getLocalName(mdsContext)))
      {
        MElementList contents = 
          pageElement.getChildren(mdsContext, Constants.CONTENT);
        
        if(contents != null)
        {
          int length = contents.length();
          
          for(int i=0; i<length; i++)
          {
            MElement content = contents.element(i);
            if("pageLayout".equals(content.getLocalName(mdsContext)))
            {
              return (refPage+"."+content.getLocalRef(mdsContext));
            }
          }
        }
      }
    }
    catch(MetadataDefException mde)
    {
      // A metadata failure is wrapped in an OAPersonalizationException and stops page building.
      throw new OAPersonalizationException(
        "WysiWygRefRnCO.getFullDocRef MetadataDefException=", mde);
    }
    
    // Any other element, or a page without a pageLayout child, is returned unchanged.
    return refPage;
  }
  /**
  * Tells if the user layer which is being rendered
  * is read-only or not.
  */
  private boolean isReadOnly(OAPageContext pageContext, PersonalizationHelper personalizationHelper,
                             PreviewHelper previewHelper)
  {
    // With no layers the method logs and returns false, so the designer stays editable.
    CustomizationLayer[] custLayers = previewHelper.getCustomizationLayers();
    if (custLayers == null || custLayers.length <= 0)
    {
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
         pageContext.writeDiagnostics(this, "WysiwygRefRNCO.isReadOnly  Customization Layers information not available", OAFwkConstants.STATEMENT);
      return false;
    }
    // The layer checked is normally the last one in the preview helper's list.
    String lyrType = custLayers[custLayers.length-1].getType();
    String lyrValue = custLayers[custLayers.length-1].getValue();
    
    // For the workspace document "/oracle/apps/fnd/framework/navigate/webui/NewHomePG", when the
    // last layer is of type responsibility and there are more layers, the one before it is used
    // instead.
    if("/oracle/apps/fnd/framework/navigate/webui/NewHomePG".equals(
          personalizationHelper.getWorkspace().getDocumentReference()) &&
          "responsibility".equals(lyrType) && custLayers.length>1)
    {
      lyrType = custLayers[custLayers.length-2].getType();
      lyrValue = custLayers[custLayers.length-2].getValue();
    }          
    CustomizationDoc custDoc = personalizationHelper.getSelectedDocument(lyrType, lyrValue);
    // The result is true only outside seeding mode and when the chosen document is in developer
    // mode.
    boolean allowWysiwygChg = !MDSUtils.isSeedingMode(pageContext) && custDoc.getDeveloperMode();
    return(allowWysiwygChg);
  }

  /**
   * Collects the ids of flexible contents, found under the first flexible contents child of the
   * page layout, whose layout reference equals the given layout id. A missing page layout, list or
   * contents gives an empty list, never null.
   */
  private ArrayList getFlexibleContentsForFL(OAPageContext pageContext,
                                             MDSContext mdsContext,
                                             String refPage,
                                             String firstAvailableFContentid)
  {
      ArrayList flexibleContentsList = new ArrayList(10); 
    
    // Contents are looked up from the page layout element of refPage, not from the layout itself.
    MElement pageLayout = getPageLayoutElement(pageContext, mdsContext, refPage);
    
    if (pageLayout == null)
    {
        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          pageContext.writeDiagnostics(this, "WysiwygRefRNCO.getFlexibleContentsForFL Couldn't get the PageLayout " +
                                       " element of the page",OAFwkConstants.STATEMENT);
       return flexibleContentsList;
    }
    
    MElementList flexContents = 
      pageLayout.getChildren(mdsContext, OAWebBeanConstants.FLEXIBLE_CONTENTS_KEY);

    if (flexContents == null || flexContents.length() == 0)
    {
       if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          pageContext.writeDiagnostics(this, "WysiwygRefRNCO.getFlexibleContentsForFL There is no flexContentList", OAFwkConstants.STATEMENT);
       return flexibleContentsList;
    }
          
    // Only the first flexible contents child is searched.
    MElement flcList = flexContents.element(0);
    MElementList contentList = 
      flcList.getChildren(mdsContext, Constants.CONTENTS);

    if (contentList == null || contentList.length() == 0)
    {
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          pageContext.writeDiagnostics(this, "WysiwygRefRNCO.getFlexibleContentsForFL There is no flexibleContentsList", OAFwkConstants.STATEMENT);
      return flexibleContentsList;
    }
    

    MElement flexibleContent = null;
    int length = contentList.length();
    for (int i=0; i < length; i++)
    {
      flexibleContent = contentList.element(i);
      String flexContentId = 
        (String)flexibleContent.getAttributeValue(mdsContext, Constants.REF_ID_ATTR);
      Object temp = flexibleContent.getAttributeValue(mdsContext, FlexibleContentConstants.FLEXIBLE_LAYOUT_REF_ATTR);
      
      // Contents with no layout reference are skipped; matching is an exact string compare.
      if(temp != null && firstAvailableFContentid.equals((String)temp))
        flexibleContentsList.add(flexContentId);
    }
    
    return flexibleContentsList;
  }

  /**
   * Resolves refPage to its pageLayout element. It returns the element itself when it is a
   * pageLayout, or the first pageLayout child of a page. Otherwise, or when the lookup fails, it
   * returns null.
   */
  private MElement getPageLayoutElement(OAPageContext pageContext, MDSContext mdsContext,
                                          String refPage)
  {
    MElement pageDef = null;

    try
    {
      // A null lookup result returns null at once.
      pageDef = MElement.findElement(mdsContext, refPage); // going after pageLayout.
      
      if (pageDef == null)
        return null;

      if (pageDef.getLocalName(mdsContext).equals("pageLayout"))
        return pageDef;

      if("page".equals(pageDef.getLocalName(mdsContext)))
      {
        MElementList contents = 
          pageDef.getChildren(mdsContext, Constants.CONTENT);
        
        if(contents != null)
        {
          int length = contents.length();
          
          for(int i=0; i<length; i++)
          {
            MElement content = contents.element(i);
            if("pageLayout".equals(content.getLocalName(mdsContext)))
            {
              return content;
            }
          }
        }
      }
    }
    catch(MetadataDefException e)
    {
      if (pageContext.isLoggingEnabled(OAFwkConstants.ERROR))
        pageContext.writeDiagnostics(this, "UpdateLayoutPGCO.getPageLayoutElement " + e.toString(), OAFwkConstants.ERROR);

       // Metadata errors are logged at error level and turned into null, which callers treat as an
       // empty contents list.
       return null;
    }      
    
    return null;
  
  }

  /** 
  * If retainAM parameter is passed to OAJSP page,
  * it will not release the application module.
  * @param pageContext OAPageContext
  * @return boolean retain AM value
  */
  private boolean getRetainAM(OAPageContext pageContext)
  {
      String retainAM = pageContext.getParameter("retainAM");
      if (retainAM == null) return false;
      // Only the exact value "Y" retains the module; "y", "N" or a missing parameter give false.
      if (retainAM.equals("Y")) return true;
      return false;
  }  
}//end class WysiwygRefRNCO
