/*
 * Runs the page that lists flexible content for a personalization catalog, and adds the chosen
 * items to a page's customization document. processRequest shows the create button when exactly
 * one insertable level is previewed. It also calls processCatalogQuery, which first copies the MDS
 * context and customization context into the application module's transaction as transient values,
 * then runs initQuery and executeQuery. processFormRequest acts on the first button parameter it
 * finds. Apply turns the rows marked "Y" into ContentInfo records and switches the MDS
 * customization context to the one selected level. addContent then shows existing content or
 * inserts new flexibleContent elements, saves, and may reorder. Cancel and Apply both release the
 * root application module and forward to the back page.
 */
package oracle.apps.fnd.framework.personalization.webui;

import java.io.Serializable;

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
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.configpage.FlexibleContentConstants;
import oracle.apps.fnd.framework.mds.MDSUtils;
import oracle.apps.fnd.framework.personalization.OAPersonalizationException;
import oracle.apps.fnd.framework.personalization.PersonalizationHelper;
import oracle.apps.fnd.framework.personalization.PreviewHelper;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.cabo.ui.AttributeKey;
import oracle.jbo.Row;

public class CatalogCO extends PageLayoutCO
{
  public static final String RCS_ID = "$Header: CatalogCO.java 120.7 2010/10/27 09:20:59 sette ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  //Constants  
  static final String SEARCH_TITLE = "SearchTitle";
  
  static final String SEARCH_DESC = "SearchDesc";
  
  static final String BUTTON_APPLY = "ApplyButton";

  static final String BUTTON_SEARCH = "SubmitSearch";
  
  static final String BUTTON_CANCEL = "CancelButton";
  
  static final String ATTR_SELECTED = "Selected";
  
  static final String VALUE_Y = "Y";

  /**
   * Request parameter that holds "Y" or "N". getRetainAM reads it, and CatalogUtils.getCatalogUrl
   * writes it when it builds the link to this page.
   */
  static final String PARAM_RETAIN_AM = "retainAM";

  // Transaction transient value keys
    
  public static final String CATALOG_MDS_CONTEXT = "CATALOG_MDS_CONTEXT";
  
  /**
   * Keys under which pushContextStateToAM stores the MDS context and customization context as
   * transient values on the application module's transaction.
   */
  public static final String CATALOG_MDS_CUSTOM_CONTEXT = "CATALOG_MDS_CUSTOM_CONTEXT";
  
  /**
   * Instance name of the catalog view object; both the apply and the search handlers look it up on
   * the page's application module.
   */
  public static final String VO_CATALOG_1 = "CatalogVO1";

  /**
   * Attribute name that records which flexible layout an item belongs to. It is written through
   * MDSUtils for existing content and through an AttributeKey for new elements.
   */
  private static final String FLEXIBLE_CONTENT_LAYOUT_REF = "flexibleLayoutRef";
  private static final String FLEXIBLE_CONTENT_VIEW_REF = "viewRef";

  public CatalogCO()
  {
  }


  /**
   * Shows the create button only when the preview helper reports exactly one customization layer
   * and PersonalizationHelper says that layer's type is insertable; with zero layers, several
   * layers or a null array, the button keeps its default rendering. The catalog query runs on
   * every request.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    CustomizationLayer[] layers = PersonalizationHelper.getPreviewHelper(pageContext).getCustomizationLayers();        
    if(layers != null)
    {
      if( layers.length == 1 && PersonalizationHelper.isLevelInsertable( layers[0].getType()) ) 
      {
        OASubmitButtonBean createButton = 
          (OASubmitButtonBean)webBean.findChildRecursive("createContentButton");    
        createButton.setRendered(true);
      }
    }
    processCatalogQuery(pageContext, webBean);
  }

  /**
   * The button parameters are tested in a fixed order, so only the first one present is handled:
   * cancel, then apply, then search, then create.
   */
  public void processFormRequest
    (OAPageContext processContext, 
     OAWebBean webBean)
  {
    super.processFormRequest(processContext, webBean);

    OAApplicationModuleImpl am = (OAApplicationModuleImpl)
                                 processContext.getApplicationModule(webBean);

    if (processContext.getParameter(BUTTON_CANCEL) != null)
    {
      handleCancelButton(processContext, webBean, am);
    }
    else if (processContext.getParameter(BUTTON_APPLY) != null)
    {
      handleApplyButton(processContext, webBean, am);
    }
    else if (processContext.getParameter(BUTTON_SEARCH) != null)
    {
      handleSearchButton(processContext, webBean, am);
    }
    else if (processContext.getParameter("createContentButton") != null)
    {
      // Builds a URL such as
      // OA.jsp?page=/oracle/apps/fnd/framework/personalization/webui/CreateContentPG&ru=<encoded
      // current URL>, so the create page has a return address; the forward keeps the application
      // module.
      String createContentURL ="/oracle/apps/fnd/framework/personalization/webui/CreateContentPG";
      String curUrl = processContext.getCurrentUrl();
      StringBuilder sb = new StringBuilder("OA.jsp?page=").append(createContentURL);
      sb.append("&ru=").append(OAUrl.encode(processContext, curUrl));
      processContext.setForwardURL(sb.toString(),
                                   null,
                                   OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                   null,
                                   null,
                                   true, // retain AM
                                   "S",
                                   (byte) 0);

      return;
    }
  }

  /**
   * Each value is stored only while its key is empty, so the first call in a transaction wins and
   * later calls reuse it. The customization context is stored only when the preview helper returns
   * a layer array. An IllegalStateException from the helper is treated as "no customization
   * context" and is only logged at statement level.
   */
  private void pushContextStateToAM(OAApplicationModuleImpl am,
                                    OAPageContext pageContext)
  {
    OADBTransactionImpl txn = (OADBTransactionImpl)am.getTransaction();

    Object mdsContext = txn.getTransientValue(CATALOG_MDS_CONTEXT);
    if (mdsContext == null)
    {  
// Push the MDS context (re-use this information)
      mdsContext = pageContext.getMDSContext();
      txn.putTransientValue(CATALOG_MDS_CONTEXT, mdsContext);                                   
    }
    
    Object mdsCustomizationContext = 
      txn.getTransientValue(CATALOG_MDS_CUSTOM_CONTEXT);
    if(mdsCustomizationContext == null)
    {   
// Push the MDS customization context (re-use this information)
      try
      {
        PreviewHelper previewHelper = PersonalizationHelper.getPreviewHelper(pageContext);
        CustomizationLayer[] layers = previewHelper.getCustomizationLayers();
        if(layers != null)
        {
          mdsCustomizationContext = previewHelper.getCustomizationContext();
          txn.putTransientValue(CATALOG_MDS_CUSTOM_CONTEXT, mdsCustomizationContext);               
        }
      }
      catch (IllegalStateException ise)
      {
        // Statement level logging
        if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))                                         
          pageContext.writeDiagnostics(this, "pushContextStateToAM, No customization context exists", OAFwkConstants.STATEMENT);
      }
    }
  }

  /**
   * Leaves without changing anything. It reads the retain flag and the back URL from the request,
   * releases the root application module, and forwards with messages ignored.
   */
  private void handleCancelButton
    (OAPageContext processContext,
     OAWebBean webBean,
     OAApplicationModuleImpl am)
  {
    boolean retainAM = getRetainAM(processContext);
    String  backPage  = getBackUrl(processContext);
    
    processContext.releaseRootApplicationModule();

    processContext.setForwardURL(backPage, null,
      OAWebBeanConstants.KEEP_MENU_CONTEXT,
      null,
      null,
      retainAM, // retain AM
      "S",
      OAWebBeanConstants.IGNORE_MESSAGES);
  }

  /**
   * Collects the selected catalog rows, requires a single selected customization document, and
   * adds the content under that document's layer. It then returns to the back page; the return
   * happens even when no row was selected.
   */
  private void handleApplyButton
    (OAPageContext processContext, 
     OAWebBean webBean, 
     OAApplicationModuleImpl am)
  {
    ContentInfo[] contentInfos = null;
    OAViewObject catalogVO = 
      (OAViewObject)am.findViewObject(VO_CATALOG_1);
    if (catalogVO != null)
    {
      // Only rows whose Selected attribute equals "Y" are taken; an empty result gives an empty
      // array, and nothing is added.
      Row[] selectedRows = catalogVO.getFilteredRows(ATTR_SELECTED, VALUE_Y);
      contentInfos = new ContentInfo[selectedRows.length];  
      for (int i = 0; i < selectedRows.length; i++)
      {
        contentInfos[i] = new ContentInfo();
        // Handle null ids
        contentInfos[i].localReference =
          trimOrNullify( 
            (String)selectedRows[i].getAttribute(CatalogConstants.ATTR_FLEXIBLE_CONTENT_ID));                                                               
        // trimOrNullify turns blank attributes into null. A null viewRef later selects the "show
        // existing content" branch of addContent instead of creating a new element.
        contentInfos[i].viewRef =
          trimOrNullify((String)selectedRows[i].getAttribute(CatalogConstants.ATTR_VIEW_ID));
        contentInfos[i].viewSourceRegionId =
          trimOrNullify((String)selectedRows[i].getAttribute(CatalogConstants.ATTR_VIEW_SOURCE));
        contentInfos[i].viewName =
          trimOrNullify((String)selectedRows[i].getAttribute(CatalogConstants.ATTR_VIEW_NAME));
      }
    }

    // When the view object is missing, contentInfos stays null and the whole MDS step is skipped.
    if (contentInfos != null && contentInfos.length > 0)
    {
      PersonalizationHelper ph = new PersonalizationHelper(processContext);

      try
      {
        CustomizationDoc[] customizationDocs =  ph.getSelectedDocuments();           
        // Zero documents, or two or more, raise an exception; the finally block still releases the
        // helper.
        if (customizationDocs == null || customizationDocs.length != 1)
        {
          throw new OAPersonalizationException
            ("No level is selected or more than one level is selected.");
        }

        // Find the id of the flexible layout to add content to.
        MDSContext mdsContext = processContext.getMDSContext();
        // Request parameters that name the target flexible layout and, under aafcID, the item the
        // new content should follow.
        String targetFlexibleLayout =
          processContext.getParameter("newTargetFlexibleLayout");
        String addAfterFlexibleContentId = 
          processContext.getParameter(ADD_AFTER_FLEXIBLE_CONTENT_ID);
        // Looked up here against the document's base reference. It can be null, in which case
        // addContent looks it up again and throws if it is still null.
        String contentListLocalRef = 
          getFlexibleContentListLocalRef(
            mdsContext, customizationDocs[0].getBaseReference());

        // Kept so the page's own customization context can be put back after the content is
        // written.
        CustomizationContext currentMdsCustContext =
          mdsContext.getCustomizationContext();
          
        // Set up the customization context to what is selected on the screen
        CustomizationContext copy = new CustContextImpl (
                new CustomizationLayer []
                {
                  new CustomizationLayer(
                    customizationDocs[0].getLayer().getType(),
                    customizationDocs[0].getLayer().getValue())
                } );

        // The copy holds a single layer with the selected document's type and value, so MDS reads
        // and writes during addContent apply to that level only.
        mdsContext.setCustomizationContext(copy);

        addContent(processContext, ph, mdsContext, customizationDocs[0],
          contentInfos, targetFlexibleLayout, contentListLocalRef, 
          addAfterFlexibleContentId);
          
        // Restores the saved context on the normal path.
        mdsContext.setCustomizationContext(currentMdsCustContext);
      }
      finally
      {
        // Releases the helper whether adding succeeded or threw.
        ph.release();
      }
    }

    boolean retainAM = getRetainAM(processContext);
    String  backPage  = getBackUrl(processContext);

    // The retain flag and the back URL are read above, before the root application module is
    // released.
    processContext.releaseRootApplicationModule();

    processContext.setForwardURL(backPage, null,
      OAWebBeanConstants.KEEP_MENU_CONTEXT,
      null,
      null,
      retainAM, // retain AM
      "S",
      OAWebBeanConstants.IGNORE_MESSAGES);
  }

  /**
   * Trims surrounding whitespace and maps empty results to null, for example "  abc " becomes
   * "abc", "   " becomes null, and null stays null.
   */
  private static String trimOrNullify(String str)
  {
    if (str == null)
    {
      return null;
    }
    str = str.trim();
    if (str.length() == 0)
    {
      str = null;
    }
    return str;
  }

  /**
   * Runs the catalog query again with the search fields in the current request.
   */
  private void handleSearchButton
    (OAPageContext processContext, 
     OAWebBean webBean, 
     OAApplicationModuleImpl am)
  {
    OAViewObject catalogVO = 
      (OAViewObject)am.findViewObject(VO_CATALOG_1);
    
    processCatalogQuery( processContext, webBean);
  }


  /**
   * The context must be pushed before initQuery so the transient values are in place when the
   * application module methods run. The parameters are passed in the order personalization page,
   * title, description, and executeQuery follows initQuery.
   */
  private void  processCatalogQuery(OAPageContext pageContext, OAWebBean webBean)
  {
    OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getApplicationModule(webBean);
    pushContextStateToAM(am, pageContext);
    
    Serializable[] params = 
    {
      pageContext.getParameter(CatalogConstants.PARAM_PERSONALIZATION_PAGE), 
      pageContext.getParameter(SEARCH_TITLE),
      pageContext.getParameter(SEARCH_DESC) 
    };
    am.invokeMethod("initQuery", params);

    am.invokeMethod("executeQuery");      
  }
  
  /**
   * Returns the backpage parameter with "&retainAM=N" appended, for example "X" becomes
   * "X&retainAM=N"; the caller passes the retain flag to setForwardURL separately.
   */
  private String  getBackUrl(OAPageContext pageContext)
  {
    String backPage = 
      pageContext.getParameter(CatalogConstants.PARAM_BACK_PAGE);
    String retainAM = 
      pageContext.getParameter(PARAM_RETAIN_AM);
    
    String params = 
      (getRetainAM(pageContext) ? "&retainAM=Y" : "&retainAM=N");
    return (backPage + "&retainAM=N" );
  }


  /**
   * True only for the exact value "Y"; null, "y", "N" or anything else give false.
   */
  private boolean getRetainAM(OAPageContext pageContext)
  {
    String strRetainAM = 
      pageContext.getParameter(PARAM_RETAIN_AM);
    if (strRetainAM == null)      
      return false;
    else if (strRetainAM.equals("Y"))
      return true;
    else
      return false;
  }
  
  /**
   * One selected catalog row with its trimmed ids. addContent fills instanceLocalReference with
   * the id the item has in the content list: its own local reference if it already exists, or the
   * generated id if it was created.
   */
  private static class ContentInfo
  {
    String localReference;
    String viewRef;
    String viewSourceRegionId;
    String viewName;
    String instanceLocalReference;
  }
  
  /**
   * Handles each row in one of two ways. Rows without a view reference are existing regions, made
   * visible by storing rendered=true and the target layout as attribute customizations. Rows with
   * a view get a new flexibleContent element inserted into the content list. The document is saved
   * only if an element was inserted, and the order is changed afterwards only when an anchor id
   * was given.
   */
  private static void addContent(OAPageContext pageContext, PersonalizationHelper ph,
    MDSContext mdsContext, CustomizationDoc customizationDoc, ContentInfo[] contentInfos,
    String targetFlexibleLayout, String id, String addAfterFlexibleContentId)
  {
    CustomizationLayer layer = customizationDoc.getLayer();
    String docLevelType = layer.getType();
    String docLevelValue = layer.getValue();
    String docId = customizationDoc.getBaseReference();
    boolean isContentCreated = false;
    for (int i = 0; i < contentInfos.length; i++)
    {
      // Every row must have a local reference; the first row without one stops processing with an
      // exception.
      if (contentInfos[i].localReference == null)
      {
        throw new OAPersonalizationException
          ("Unable to add content: the given local reference is null.");
      }
      if (contentInfos[i].viewRef == null)
      {
        // Set the rendered attribute.
        MDSUtils.storeAttributeValue(pageContext, docId, docLevelType, 
          docLevelValue, contentInfos[i].localReference, "rendered", "true");
        // Set the flexible layout reference attribute.
        MDSUtils.storeAttributeValue(pageContext, docId, docLevelType, 
          docLevelValue, contentInfos[i].localReference, FLEXIBLE_CONTENT_LAYOUT_REF, targetFlexibleLayout);
        // TODO: Should do some verification - the local reference is indeed
        // in the targetFlexibleLayout.
        contentInfos[i].instanceLocalReference = contentInfos[i].localReference;
      }
      else
      {
        // The content list id is looked up only when a new element is needed; once found, it is
        // reused for later rows and for the reorder step.
        if (id == null)
        {
          // Retrieve it.
          id = getFlexibleContentListLocalRef(mdsContext, docId);
        }
        if (id == null)
        {
          throw new OAPersonalizationException
            ("Unable to add content: the content list is not found in " + docId);
        }
        // Produces ids such as flexibleContent_0_<millis>, flexibleContent_1_<millis>; the loop
        // index keeps ids apart when rows share the same millisecond.
        String flexibleContentId = "flexibleContent_" + i + "_" + System.currentTimeMillis(); 
        LocalMutableMElement mel = 
          new LocalMutableMElement("http://xmlns.oracle.com/oa", "flexibleContent", docId);
        mel.setAttributeValue( mdsContext , Constants.REF_ID_ATTR, flexibleContentId);
        mel.setAttributeValue( mdsContext , FLEXIBLE_CONTENT_LAYOUT_REF_ATTR, targetFlexibleLayout);
        // The new element extends the catalog entry by full reference; for example docId "/x/PG"
        // and local reference "C1" give "/x/PG.C1".
        mel.setAttributeValue( mdsContext , Constants.EXTENDS_ATTR, docId + "." + contentInfos[i].localReference);
        mel.setAttributeValue( mdsContext , FLEXIBLE_CONTENT_VIEW_REF_ATTR, contentInfos[i].viewRef);
        // A missing source region is stored as an empty string, and a missing view name falls back
        // to the generated id as the title.
        mel.setAttributeValue( mdsContext, FLEXIBLE_CONTENT_VIEW_SOURCE_REGION_ID_ATTR,
          (contentInfos[i].viewSourceRegionId == null ? "" : contentInfos[i].viewSourceRegionId));
        mel.setAttributeValue( mdsContext, FlexibleContentConstants.TITLE_ATTR,
          (contentInfos[i].viewName == null ? flexibleContentId : contentInfos[i].viewName));          
        try
        {
          // Inserts the element under the contents of the content list; a duplicate id is reported
          // as an OAPersonalizationException.
          customizationDoc.insertComponent( mel, id, Constants.CONTENTS); 
        }
        catch (DuplicateComponentException dce)
        {
          throw new OAPersonalizationException
            ("Unable to create content internally: " + flexibleContentId + " already exists.");
        }
        contentInfos[i].instanceLocalReference = flexibleContentId;
        isContentCreated = true;
      }
    }
    // The save covers only the inserted elements; the rendered and layout changes in the other
    // branch are written through MDSUtils calls.
    if (isContentCreated)
    {
      ph.saveDocument(customizationDoc);
    }
    // Builds an array of the anchor id followed by each item's instance reference; for example
    // anchor "c9" with two items gives ["c9", "flexibleContent_0_…", "C1"]. This array is passed
    // to storeChangeOrder for the content list's contents.
    if (addAfterFlexibleContentId != null)
    {
      if (id == null)
      {
        // Retrieve it.
        id = getFlexibleContentListLocalRef(mdsContext, docId);
      }
      if (id == null)
      {
        throw new OAPersonalizationException
          ("Unable to add content: the content list is not found in " + docId);
      }
      String[] newIdsBefore = new String[contentInfos.length + 1];
      newIdsBefore[0] = addAfterFlexibleContentId;
      for (int i = 0; i < contentInfos.length; i++)
      {
        newIdsBefore[i + 1] = contentInfos[i].instanceLocalReference;
      }
      
      MDSUtils.storeChangeOrder(pageContext, docId, docLevelType, docLevelValue, 
        id, Constants.CONTENTS, newIdsBefore);
    }   
  }

  /**
   * Resolves ref to an MDS element and returns the local reference of the first flexible-contents
   * child of its pageLayout. A page root is first replaced by its first pageLayout content child.
   * It returns null for a null ref, an element that cannot be found, a root that is not a
   * pageLayout, or no flexible contents; a null context throws.
   */
  private static String getFlexibleContentListLocalRef(MDSContext mdsCtx,
    String ref)
  {
    if (mdsCtx == null)
    {
      throw new IllegalArgumentException("Invalid MDS context: null.");
    }
    if (ref == null)
    {
      return null;
    }
    MElement element = null;
    try
    {
      element = MElement.findElement(mdsCtx, ref);
    }
    catch (MetadataDefException e)
    {
      // The element cannot be found.
      return null;
    }
    String elementName = element.getLocalName(mdsCtx);
    // If the page has no pageLayout child, elementName stays "page" and the check below returns
    // null.
    if ("page".equals(elementName))
    {
      // Find pageLayout
      MElementList contents = element.getChildren(mdsCtx, Constants.CONTENT);
      int contentSize = contents.length();
      for (int i = 0; i < contentSize; i++)
      {
        if ("pageLayout".equals(
          contents.element(i).getLocalName(mdsCtx)))
        {
          element = contents.element(i);
          elementName = "pageLayout";
          break;
        }
      }    
    }
    if (!"pageLayout".equals(elementName))
    {
      return null;
    }
    
    MElementList contents = 
      element.getChildren(mdsCtx, OAWebBeanConstants.FLEXIBLE_CONTENTS_KEY);
    if ( contents == null || contents.length() == 0)
    {
      return null;
    }
    return contents.element(0).getLocalRef(mdsCtx);
  }

  /**
   * Attribute keys used to set attributes on the new LocalMutableMElement in addContent.
   */
  private static final AttributeKey FLEXIBLE_CONTENT_LAYOUT_REF_ATTR =
    AttributeKey.getAttributeKey(FLEXIBLE_CONTENT_LAYOUT_REF);

  private static final AttributeKey FLEXIBLE_CONTENT_VIEW_REF_ATTR =
    AttributeKey.getAttributeKey(FLEXIBLE_CONTENT_VIEW_REF);  

  private static final AttributeKey FLEXIBLE_CONTENT_VIEW_SOURCE_REGION_ID_ATTR =
    AttributeKey.getAttributeKey("viewSourceRegionId");
  
  private static final String VIEWS_MAP = 
    "personalization.webui.CatalogCO.VIEWS_MAP";
  /**
   * Request parameter name for the id the added content should follow, read in handleApplyButton.
   */
  private static final String ADD_AFTER_FLEXIBLE_CONTENT_ID = "aafcID";
 
}
