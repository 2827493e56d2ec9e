/*
 * Builds the personalization page that creates a new item in a customization document, or updates
 * an existing one, from an action item held by PersonalizationHelper. On first render,
 * processRequest starts the "createItemTxn" transaction unit and loads three transient view
 * objects: CreateLevelListVO with the insertable levels, ItemStylesVO with the item styles, and
 * CreateItemVO with one editable row per property. It then binds the property table's value text,
 * poplist and SPEL fields to values computed per row. processFormRequest handles cancel, the
 * StyleChange, LevelChange and SPELChoiceUpdate events, and the two apply buttons. On apply it
 * reads CreateItemVO back into an attribute map, writes that map onto the document for the chosen
 * level (attribute by attribute on update, or through the grouping's insertComponent on create),
 * saves the document, ends the transaction unit and forwards.
 */
package oracle.apps.fnd.framework.personalization.webui;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Iterator;

import java.util.Vector;

import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MElementList;
import oracle.adf.mds.MetadataDefException;
import oracle.adf.mds.OAFwkUtils;
import oracle.adf.mds.custom.CustomizationDoc;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.personalization.OAPersonalizationException;
import oracle.apps.fnd.framework.personalization.OAPersonalizationUtil;
import oracle.apps.fnd.framework.personalization.PersonalizationHelper;
import oracle.apps.fnd.framework.personalization.PersonalizationHelper.ActionGrouping;
import oracle.apps.fnd.framework.personalization.PersonalizationHelper.ActionItem;
import oracle.apps.fnd.framework.personalization.PersonalizationHelper.Level;
import oracle.apps.fnd.framework.personalization.PreviewHelper;
import oracle.apps.fnd.framework.personalization.PropertyDescriptor;
import oracle.apps.fnd.framework.personalization.ToolMetadata;
import oracle.apps.fnd.framework.personalization.Validator;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OABoundValue;
import oracle.apps.fnd.framework.webui.OADataBoundValueViewObject;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.apps.fnd.framework.webui.TransactionUnitHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.jbo.Row;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;

public class CreatePGCO extends PageLayoutCO
{
  /**
   * RCS ID.
   */
  public static final String RCS_ID =
    "$Header: CreatePGCO.java 120.20.12020000.8 2020/01/14 07:56:47 devuser ship $";
  /**
   * Evaluated once when the class loads, registering RCS_ID under the package placeholder. The
   * boolean result is kept in a field so that the call runs as a static initializer.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  private static final String MAIN_PAGE_URL =
    "OA.jsp?page=/oracle/apps/fnd/framework/personalization/webui/MainPG";
  
  /**
   * Renders the create or update form, choosing update mode when the action item is already
   * inserted with type "update". All work except the back-navigation check runs inside a try
   * block, so the helper is released even if building the page fails.
   */
  public void processRequest(OAPageContext pageContext,
                                OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // On back or forward navigation, nothing is rebuilt. While "createItemTxn" is still in
    // progress, the page renders the view object state it already holds. Once the unit has ended
    // (cancel or apply), the user gets the standard navigation error dialog instead of a stale
    // form.
    if (pageContext.isBackNavigationFired(false)) 
    {
      if(!TransactionUnitHelper.isTransactionUnitInProgress(pageContext, "createItemTxn", true)) 
        pageContext.redirectToDialogPage(new OADialogPage(OAWebBeanConstants.NAVIGATION_ERROR));
    }
    else
    {
      // This unit pairs with endTransactionUnit in processFormRequest, both on cancel and after a
      // successful apply, and with the back-navigation check above.
      TransactionUnitHelper.startTransactionUnit(pageContext, "createItemTxn");

      // The helper is released in the finally block at the end of this branch, so it is not used
      // after an exception.
      PersonalizationHelper helper = new PersonalizationHelper(pageContext);
      // Create is the default. An action that is not inserted, or is inserted with any type other
      // than "update", is treated as create.
      boolean isUpdate = false;
      try {
        ActionItem action = helper.getActionItem();
        if (action.isInserted()) {
          isUpdate = "update".equals(action.getActionType());
        }
        // Fills CreateLevelListVO and returns the type of the first level whose document is
        // insertable. On create, that type is the level used to compute the insertable styles. It
        // is null when no selected level is insertable.
        String defaultLevel = 
          initLevelChoiceVO(pageContext, webBean, helper);
        
        String[][] itemStyles = null;
        // Each style entry is a {display name, style value} pair. Update mode offers only the
        // style of the element being edited, taken from the action's local name. Create mode asks
        // the helper for the styles insertable under the action's local name and grouping at the
        // default level.
        if (isUpdate) {
          itemStyles = 
            new String[][]{{helper.getStyleName(action.getLocalName()), action.getLocalName()}};
        } else {
          ActionGrouping grouping = action.getGrouping();
          action.getSelectedLevels();
          itemStyles = 
            helper.getInsertableStyles(action.getLocalName(), grouping.getName(), defaultLevel);
        }
        initItemStylesVO(pageContext, webBean, itemStyles);
        // The value column of the first entry becomes the preselected style. An empty style array
        // would fail here with an index error before anything is rendered.
        String defaultStyle = itemStyles[0][1];
  
        // Get the list of available property pairs
        HashMap pairMap = populatePairMap(itemStyles, helper, pageContext);
        
        /* Add in the expanded pairs if available */
        if ("query".equalsIgnoreCase(action.getLocalName())) 
        {
          // For a "query" action, the graphVisualizationTemplate style's properties are merged in
          // as well, matching the extra row initItemStylesVO appends. Because putAll is used,
          // these entries replace same-named entries already in the map.
          String[][] newItemStyles = 
            { { helper.getStyleName("graphVisualizationTemplate"), 
                "graphVisualizationTemplate" } };
          HashMap _expandedMap = 
            populatePairMap(newItemStyles, helper, pageContext);
          pairMap.putAll(_expandedMap);
        }
  
        PropertyDescriptor[] props = null;
        // Update mode looks up descriptors by the edited element's namespace and local name, and
        // forces defaultStyle to that local name. This way the style-specific filtering in
        // populateCreateItemVO (flexibleLayout, queryCriteriaMap, menuItem) applies to the element
        // itself.
        if (isUpdate) {
          props = helper.getPropertyDescriptors(action.getNamespace(), 
                                                action.getLocalName());
          defaultStyle = action.getLocalName();
        } else {
          props = helper.getPropertyDescriptors(defaultStyle);
        }
  
        // The property table hides its navigation bar and takes its displayed row count from
        // CreateItemVO's row count in range. Because populateCreateItemVO sets the range size to
        // the number of rows, every property shows on one page.
        OATableBean table = 
          (OATableBean)webBean.findChildRecursive("itemPropertiesTable");
        table.prepareForRendering(pageContext);
        table.setTableNavigationDisplayed(false);
        table.setAttributeValue(NUMBER_OF_ROWS_DISPLAYED, 
                                     new TableRowCountBoundValue(webBean));
        // A table format dictionary with tableBanding set to rowBanding makes alternate property
        // rows shaded.
        DictionaryData dd = new DictionaryData();
        dd.put("tableBanding", "rowBanding");
        table.setTableFormat(dd);
  
  
        // Pick-list caching is turned off on both choices so they reflect the rows just loaded
        // into CreateLevelListVO and ItemStylesVO. LevelChange events reload ItemStylesVO on later
        // requests.
        OAMessageChoiceBean levelChoice = 
          (OAMessageChoiceBean)webBean.findChildRecursive("levelChoice");
        levelChoice.setRequiredIcon("no");
        levelChoice.setPickListCacheEnabled(false);
  
        OAMessageChoiceBean styleChoice = 
          (OAMessageChoiceBean)webBean.findChildRecursive("itemStyles");
        styleChoice.setPickListCacheEnabled(false);
        styleChoice.setRequiredIcon("no");
        styleChoice.setDefaultValue(defaultStyle);
  
        // The text input reads its maximum length from the row's MaximumLengthVal and its tooltip
        // from PropertyName. Only the ID row sets MaximumLengthVal (to 60); other rows leave it
        // unset.
        OAMessageTextInputBean valueText = 
          (OAMessageTextInputBean)table.findChildRecursive("valueText");
        valueText.setAttributeValue(AttributeKey.getAttributeKey("maximumLength"), 
                                     new OADataBoundValueViewObject(webBean, 
                                                                    "MaximumLengthVal"));
        valueText.setAttributeValue(AttributeKey.getAttributeKey("shortDesc"), 
                                    new OADataBoundValueViewObject(webBean, 
                                                                   "PropertyName"));
  
        // In update mode the style chooser region is hidden. The context region shows the fixed
        // level and style as read-only text instead, and the level shown is the first selected
        // level.
        if (isUpdate) {
          webBean.findChildRecursive("stylesSingleColumn").setRendered(false);
          webBean.findChildRecursive("contextRegion").setRendered(true);
          OAMessageStyledTextBean lvl = 
            (OAMessageStyledTextBean)webBean.findChildRecursive("updateLevel");
          OAMessageStyledTextBean style = 
            (OAMessageStyledTextBean)webBean.findChildRecursive("updateStyle");
          lvl.setText(action.getSelectedLevels()[0].toString());
          style.setText(action.getStyleName());
        }
        // Both poplists get their options from the same pairMap through
        // PropertiesPopListBoundValue, which receives the bean and the map. When the map is empty,
        // no child data is bound and the beans keep whatever they already had.
        OAMessageChoiceBean valuePopup = 
          (OAMessageChoiceBean)webBean.findChildRecursive("valuePop");
        valuePopup.setAttributeValue(AttributeKey.getAttributeKey("shortDesc"), 
                                     new OADataBoundValueViewObject(webBean, 
                                                                   "PropertyName"));
        valuePopup.setPickListCacheEnabled(false);
        valuePopup.setRequiredIcon("no");
        if (!pairMap.isEmpty())
          valuePopup.setAttributeValue(CHILD_DATA_ATTR, 
                                     new PropertiesPopListBoundValue(valuePopup, 
                                                                     pairMap));
        OAMessageChoiceBean SPELChoice = 
          (OAMessageChoiceBean)webBean.findChildRecursive("SPELChoice");
        SPELChoice.setAttributeValue(AttributeKey.getAttributeKey("shortDesc"), 
                                     new OADataBoundValueViewObject(webBean, 
                                                                   "PropertyName"));
        SPELChoice.setPickListCacheEnabled(false);
        SPELChoice.setRequiredIcon("no");
        if (!pairMap.isEmpty())
          SPELChoice.setAttributeValue(CHILD_DATA_ATTR, 
                                     new PropertiesPopListBoundValue(SPELChoice, 
                                                                     pairMap));
  
        // A document is supplied only in update mode, where populateCreateItemVO reads the current
        // attribute values from it. Create mode passes null, and default values come from the
        // property descriptors.
        CustomizationDoc doc = null;
        if (isUpdate) {
          doc = action.getSelectedDocuments()[0];
          webBean.findChildRecursive("createApplyButton").setRendered(false);
          webBean.findChildRecursive("updateApplyButton").setRendered(true);
          ((OAPageLayoutBean)webBean).setTitle("Update Item");
        }
  
        // The final true lets populateCreateItemVO keep existing rows during a passivation test
        // submission rather than rebuilding them.
        populateCreateItemVO(pageContext, webBean, props, isUpdate, 
                             action.getLocalReference(), defaultStyle, doc, true);
  
        // Set the rendering of the required flow
        OAWebBean requiredFlow = webBean.findChildRecursive("requiredFlow");
        // A 1 by 5 spacer is added to the required flow. The flow's rendering is bound to each
        // row's RequiredProperty, so the required marker appears only on rows flagged "Y".
        OASpacerBean reqSpacer = new OASpacerBean();
        reqSpacer.setHeight("1");
        reqSpacer.setWidth("5");
        requiredFlow.addIndexedChild(reqSpacer);
        requiredFlow.setAttributeValue(RENDERED_ATTR, new RequiredPropBoundValue("RequiredProperty"));
      } finally {
        // Runs on every exit from the render branch, including exceptions thrown while building
        // the beans.
        helper.release();
      }
    }
  }
  
  /**
   * Handles submissions in order: cancel first, then at most one of the three partial events, then
   * the apply buttons. The apply step and the events share the same request-scoped helper and
   * action item.
   */
  public void processFormRequest(OAPageContext pageContext,
                                 OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    // This helper is released only in the finally block at the end of the method. The cancel
    // branch below runs before that try block.
    PersonalizationHelper helper = new PersonalizationHelper(pageContext);
    // Cancel ends the transaction unit and forwards, preferring the action's first return page
    // (with the retain-AM flag added) over its acknowledged return URI.
    if (pageContext.getParameter("createCancelButton") != null) {
        TransactionUnitHelper.endTransactionUnit(pageContext, "createItemTxn");
        ActionItem action = helper.getActionItem();
        String returnPage = action.getReturnPage1();
        String toUrl;
        if (returnPage != null) {
            returnPage = PersonalizationHelper.setRetainAMFlag(action.getAcknowledgedURI(returnPage));
            toUrl = returnPage;
        } else {
            toUrl = action.getAcknowledgedReturnURI();
        }
        pageContext.forwardImmediately(toUrl, null, OAWebBeanConstants.KEEP_MENU_CONTEXT, 
                                        null, null, true, "S");
    }
    
    try {
        // The action item supplies the grouping, selected levels and local name used by both the
        // events and the apply step.
        ActionItem action = helper.getActionItem();
        // Check for event types too!
        String evtType = pageContext.getParameter("event");
        // The event parameter names the event that fired. Only the three names tested below cause
        // work here.
        String evtSrc = pageContext.getParameter("source");
        
        if ("StyleChange".equals(evtType)) 
        {
          // StyleChange rebuilds CreateItemVO for the newly chosen style with create semantics. It
          // passes false for supportPassivation so the rows are always replaced, never kept.
          OAMessageChoiceBean styleChoice = (OAMessageChoiceBean)webBean.findChildRecursive("itemStyles");
          String value = ((String)styleChoice.getValue(pageContext));
          PropertyDescriptor[] props = helper.getPropertyDescriptors(value);
          HashMap pairMap = new HashMap();
          // Replace the CreateItemVO with the new properties
          populateCreateItemVO(pageContext, webBean, props, false, 
                               null, value, null, false);
        } 
        else if ("LevelChange".equals(evtType)) 
        {
          // LevelChange recomputes the styles insertable at the chosen level and reloads
          // ItemStylesVO. CreateItemVO is left unchanged until a StyleChange event.
          OAMessageChoiceBean lvlBean = (OAMessageChoiceBean)webBean.findChildRecursive("levelChoice");
          String lvlValue = ((String)lvlBean.getValue(pageContext));
          ActionGrouping grouping = action.getGrouping();
          
          String[][] xstyles = null;
          xstyles = helper.getInsertableStyles(action.getLocalName(), 
                                               grouping.getName(), lvlValue);
          initItemStylesVO(pageContext, webBean, xstyles);
  
        } 
        else if ("SPELChoiceUpdate".equals(evtType)) {
            // Get the associated CreateItemVO RowRef
            String rowRef = pageContext.getParameter("evtSrcRowRef");
            // The row reference identifies the CreateItemVO row whose SPEL choice changed.
            // SPELInputRendered becomes TRUE only when the chosen value is exactly "SPEL", so the
            // free-text SPEL field shows only for that choice.
            OARow evtRow = (OARow)pageContext.getApplicationModule(webBean).findRowByRef(rowRef);
            if(evtRow != null)
            {
              if("SPEL".equals(evtRow.getAttribute("PropertyValue")))
                evtRow.setAttribute("SPELInputRendered", Boolean.TRUE);
              else
                evtRow.setAttribute("SPELInputRendered", Boolean.FALSE);
            }
        }
  
        
        // The apply step runs after any event handling in the same request. It is skipped unless
        // one of the two apply buttons was pressed.
        boolean update = (pageContext.getParameter("updateApplyButton") != null);
        boolean create = (pageContext.getParameter("createApplyButton") != null);

        if (create || update) {
          String styleStr = null;
          String levelStr = null;
          // On update, the style and level come from the action (its local name and inserted layer
          // type), because the choices are hidden in that mode. On create, they come from the
          // submitted choices.
          if (update) {
            styleStr = action.getLocalName();
            levelStr = action.getInsertedLayer().getType();
          } else {
            OAMessageChoiceBean styleChoice = (OAMessageChoiceBean)webBean.findChildRecursive("itemStyles");
            styleStr = ((String)styleChoice.getValue(pageContext));
            OAMessageChoiceBean lvlChoice = (OAMessageChoiceBean)webBean.findChildRecursive("levelChoice");
            levelStr = ((String)lvlChoice.getValue(pageContext));
          }
          HashMap map = new HashMap();
          HashMap propertyNamesFromVOMap = new HashMap();
          // CreateItemVO holds one row per shown property, with the ID row first.
          OAViewObject vo = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("CreateItemVO");
          
          // Store the VO ranges for exceptions
          int vORangeSize = vo.getRangeSize();
          // fetchDataFromVO resets and walks the view object, which can move its range. Start and
          // size are saved so that every error path can restore them before the table is shown
          // again.
          int vORangeStart = vo.getRangeStart();
          String itemId = fetchDataFromVO(helper, vo, map, propertyNamesFromVOMap);
          // A null or empty ID stops the apply step with PERZ_REQUIRED_MSG, after restoring the
          // range.
          if (itemId == null || "".equals(itemId)) 
          {
            // The item id must be set for all items
            vo.setRangeStart(vORangeStart);
            vo.setRangeSize(vORangeSize);
            throw new OAException(pageContext.getMessage("FND", "PERZ_REQUIRED_MSG", null));
          }
          
          ActionGrouping grouping = action.getGrouping();
          Level[] levels = action.getSelectedLevels();
          CustomizationDoc doc = null;
          // Picks the document of the first selected level whose type matches levelStr. If no
          // level matches, doc stays null: nothing is written or saved, but the unit still ends
          // and the forward below still happens.
          for (int i=0; i < levels.length; i++) 
          {
            String levelType = levels[i].getType();
            String levelVal = levels[i].getValue();
            if (levelStr.equals(levelType)) {
              doc = helper.getSelectedDocument(levelType, levelVal);
              break;
            }
          }
          
          if (doc != null) 
          {
            // A read-only document raises PERZ_CREATE_READ_ONLY before any attribute is changed.
            if (helper.isReadOnly(doc)) {
              throw new OAException(pageContext.getMessage("FND", "PERZ_CREATE_READ_ONLY", null));
            }
            
            // A queryCriteriaMap needs its results item and criteria item to have the same
            // dataType. That type is read first from the document.
            if(styleStr.equals("queryCriteriaMap")) 
            {
              String resultsItem = (String)map.get("resultsItem");
              String criteriaItem = (String)map.get("criteriaItem");
              String resultsItem_dataType = doc.getAttribute(resultsItem, "dataType");
              String criteriaItem_dataType = doc.getAttribute(criteriaItem, "dataType");
              
              // Data types missing from the document are looked up in the base metadata
              if(resultsItem_dataType==null || criteriaItem_dataType==null) 
              {
                // A missing type is looked up on the base metadata element at the document's base
                // reference plus "." plus the item ID. For example, base "/a/b/MyPG" and item
                // "Name" give "/a/b/MyPG.Name".
                String docRef = doc.getBaseReference();
                MDSContext ctx = pageContext.getMDSContext();
                
                MElement element = null;
                if(resultsItem_dataType==null) 
                {
                  // A metadata-not-found error is swallowed and leaves the type null, which fails
                  // the comparison below. Any other metadata error is wrapped in
                  // OAPersonalizationException.
                  String itemRef = docRef + "." + resultsItem;
                  try 
                  {
                    element = MElement.findElement(ctx, itemRef);
                    if(element != null)
                      resultsItem_dataType = (String)element.getAttributeValue(ctx, AttributeKey.getAttributeKey("dataType"));
                  } 
                  catch (MetadataDefException mdexcp) 
                  {
                    if (!mdexcp.isMetaDataNotFound()) {
                      throw new OAPersonalizationException("Error while finding the MElement "+itemRef, mdexcp);
                    }
                  }
                }
                
                if(criteriaItem_dataType==null) 
                {
                  String itemRef = docRef + "." + criteriaItem;
                  try 
                  {
                    element = MElement.findElement(ctx, itemRef);
                    if(element != null)
                      criteriaItem_dataType = (String)element.getAttributeValue(ctx, AttributeKey.getAttributeKey("dataType"));
                  } 
                  catch (MetadataDefException mdexcp) 
                  {
                    if (!mdexcp.isMetaDataNotFound()) {
                      throw new OAPersonalizationException("Error while finding the MElement "+itemRef, mdexcp);
                    }
                  }
                }
              }              
              
              // A type that is unknown on either side, or two differing types, raises
              // FND_MAPPING_DATATYPE_MISMATCH. The criteria item is passed as SEARCHBEAN and the
              // results item as TABLEBEAN.
              if(resultsItem_dataType == null || criteriaItem_dataType == null 
                || !resultsItem_dataType.equals(criteriaItem_dataType)) 
              {
                MessageToken[] errMsgTokens = { new MessageToken("SEARCHBEAN", criteriaItem), 
                                                new MessageToken("TABLEBEAN", resultsItem) };
                throw new OAException("FND", "FND_MAPPING_DATATYPE_MISMATCH", errMsgTokens);
              }
            }

            try 
            {
              // Update writes each property onto the existing item. A null value deletes the
              // attribute, so a field cleared on the form removes that attribute from the
              // document.
              if (update) 
              {
                // Failures from setDocumentAttribute are collected rather than thrown. Every key
                // is attempted, and the collected errors are then raised together as one bundled
                // exception.
                Iterator iter = map.keySet().iterator();
                ArrayList exceptions = new ArrayList();
                while (iter.hasNext()) 
                {
                  Object key = iter.next();
                  Object propValue = map.get(key);
                  if (key != null) 
                  {
                    if (propValue != null) 
                    {
                      OAPersonalizationException exception = 
                        helper.setDocumentAttribute(doc, itemId, 
                            styleStr, key.toString(), propValue.toString(), 
                            (String)propertyNamesFromVOMap.get(key.toString()));
                      if (exception != null) {
                        exceptions.add(exception);
                      }
                    } 
                    else
                      doc.deleteAttribute(itemId, key.toString());
                  }
                }
                // Bundled errors are raised only after the loop, so several invalid properties are
                // reported at once.
                if (exceptions.size() > 0) {
                  OAException.raiseBundledOAException(exceptions);
                }
              } 
              else 
                grouping.insertComponent(doc, itemId, styleStr, map);
            } 
            catch (OAPersonalizationException exception) 
            {
                // Restores the range saved earlier, then rethrows the personalization error as an
                // OAException carrying only its message.
                vo.setRangeStart(vORangeStart);
                vo.setRangeSize(vORangeSize);
  
                throw new OAException(exception.getMessage());
            }
          
            // The document is saved once, after all attribute changes or the insert, and only when
            // a matching level document was found.
            helper.saveDocument(doc);
          }
  
          // The unit ends before the message is computed and the forward is chosen, so back
          // navigation to this form afterwards leads to the navigation error dialog.
          TransactionUnitHelper.endTransactionUnit(pageContext, "createItemTxn");
  
          // The message key returned by Validator.checkInserted for the item ID and style is
          // stored on the helper for the page being forwarded to.
          String messageKey = Validator.checkInserted(pageContext, helper, itemId, styleStr);
          helper.setMessage(messageKey);
          
          // In "pbm" workspace mode, when a message key exists, control forwards to the preview
          // helper's "edit" event for the action's local reference. bypassWysiwyg "Y" is added to
          // the acknowledgement (a new one-entry map if there was none), and the early return
          // skips setForwardToReturnURI.
          if(messageKey != null && helper.getWorkspace().getMode().equals("pbm"))
          {
            PreviewHelper previewHelper = PersonalizationHelper.getPreviewHelper(pageContext);
            HashMap acknowledgment = action.getAcknowledgement();
            if(acknowledgment == null)
              acknowledgment = new HashMap(1);
            acknowledgment.put("bypassWysiwyg", "Y");
            
            pageContext.setForwardURL(previewHelper.getEventURI("edit",
                                                                action.getLocalReference(),
                                                                null),
                                      null,
                                      OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                      null,
                                      acknowledgment,
                                      true,
                                      "S",
                                      (byte)0);
            return;
          }
          // Any other successful apply returns through the action's return URI.
          action.setForwardToReturnURI();
    }
    } finally {
      helper.release();
    }
    
  }

  /**
   * 
   * @param pageContext The Page context for XSS validation purpose
   * @param table A non mutli valued parameter string vector.  Note that multi-valued parameters 
   * should use the "validateParameterXSS" method 
   * @return String array of parameter names for which server-side XSS validation needs to be done
   * Note that all the parameters passed would be valid input values and never htmlfragments
   * All the parameters returned must be actual input fields that are submitted and hence won't 
   * exactly match the list of parameters passed to the method (which can include it's parent objects)
   */
  public String[] validateParametersXSS(OAPageContext pageContext, Vector table)
  {
    // Returns a single name: the request parameter used by the valueText column of
    // itemPropertiesTable, which is the only submitted field listed for server-side XSS checks.
    String valueTextName = pageContext.getTableParameterName("itemPropertiesTable", "valueText");
    String[] params    = { valueTextName };
    return params; 
  }

  /**
   * Replaces the contents of ItemStylesVO with one row per style pair, in array order. For a
   * "query" action, a graphVisualizationTemplate row is appended after them at index
   * itemStyles.length.
   */
  private void initItemStylesVO(OAPageContext pageContext, OAWebBean webBean, String[][] itemStyles) 
  {
    OAViewObject vo = 
          (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ItemStylesVO");
    // A maximum fetch size of 0 keeps the view object from querying, so it holds only rows created
    // in code. The reset and remove loop then discards rows left from an earlier request.
    vo.setMaxFetchSize(0);
    vo.reset();
    while(vo.hasNext()) {
      vo.next().remove();
    }
    int index = 0;
    for(index=0; index<itemStyles.length; index++) 
    {
      // StyleDisplay holds the shown label and StyleValue the submitted style name. Both come from
      // one {display, value} pair.
      OARow row = (OARow)vo.createRow();
      row.setAttribute("StyleDisplay", itemStyles[index][0]);
      row.setAttribute("StyleValue", itemStyles[index][1]);
      ((OAViewObjectImpl)vo).getDefaultRowSet().insertRowAt(index, row);
    }

    PersonalizationHelper helper = new PersonalizationHelper(pageContext);
    
    /* Add in the expanded pairs if available */
    if ("query".equalsIgnoreCase(helper.getActionItem().getLocalName())) 
    {
      // The loop leaves index equal to itemStyles.length, so this extra row is inserted after all
      // regular styles.
      OARow row = (OARow)vo.createRow();
      row.setAttribute("StyleDisplay", helper.getStyleName("graphVisualizationTemplate"));
      row.setAttribute("StyleValue", "graphVisualizationTemplate");
      ((OAViewObjectImpl)vo).getDefaultRowSet().insertRowAt(index, row);
    }
    // Marks the view object as already executed, so the framework renders the inserted rows
    // instead of running a query that would replace them.
    vo.setPreparedForExecution(true);
  }

  /**
   * Rebuilds CreateLevelListVO with only the selected levels whose documents are insertable. It
   * returns the first such level's type, or null when none qualifies.
   */
  private String initLevelChoiceVO(OAPageContext pageContext, OAWebBean webBean, 
                                   PersonalizationHelper helper) 
  {
    ActionItem action = helper.getActionItem();
    // levels and docs are read as parallel arrays: docs[i] is tested as the document belonging to
    // levels[i].
    Level[] levels = action.getSelectedLevels();
    CustomizationDoc[] docs = action.getSelectedDocuments();
    String defaultLvl = null;
    OAViewObject vo = 
          (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("CreateLevelListVO");
    vo.setMaxFetchSize(0);
    vo.reset();
    while( vo.hasNext()) {
      vo.next().remove();
    }
    
    int index=0;
    for(int i=0; i<levels.length; i++) 
    {
      String lvl = levels[i].getType();
      if (helper.isDocumentInsertable(docs[i])) 
      {
        if (defaultLvl == null)
          defaultLvl = lvl;
        
        OARow row = (OARow)vo.createRow();
        row.setAttribute("LevelDisplay", levels[i].toString());
        row.setAttribute("LevelValue", lvl);
        ((OAViewObjectImpl)vo).getDefaultRowSet().insertRowAt(index++, row);
      }
    }
    // index counts only the inserted rows, so the range covers them exactly. For example, three
    // selected levels with two insertable documents give a range size of 2 and return the type of
    // the first insertable one.
    vo.setRangeStart(0);
    vo.setRangeSize(index);
    vo.setPreparedForExecution(true);
    return defaultLvl;
  }

  
  /**
   * Rebuilds CreateItemVO: an ID row, then one row per property descriptor. ValueSwitcher names
   * which value bean of the table row renders (text input, poplist, SPEL input, category or
   * tip-message field). Required flags, initial values and list-of-values choices are set per row.
   */
  private void populateCreateItemVO(OAPageContext pageContext, OAWebBean webBean,
                                    PropertyDescriptor[] props, 
                                    boolean isUpdate, String reference, String defaultStyle, 
                                    CustomizationDoc doc, boolean supportPassivation) 
  {
    OAViewObject vo = 
          (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("CreateItemVO");
    // Start from some cleansed VO
    vo.reset();
    // During a passivation test on a form submission, rows already present are kept and the range
    // is widened to the fetched row count. This preserves values restored from passivation instead
    // of overwriting them.
    if (supportPassivation && vo.hasNext() && pageContext.isFormSubmission() && pageContext.isPassivationTestMode()) {
      vo.setRangeSize(vo.getFetchedRowCount());
      return;
    }
    // From here the view object is emptied and refilled, so any unsaved edits in the old rows are
    // lost.
    vo.setMaxFetchSize(0);
    vo.reset();
    while( vo.hasNext()) {
       Row row =  vo.next();
      row.remove();
    }
    OARow row = null;
    int index = 0;

    // Add in the ID Prop
    row = (OARow)vo.createRow();
    // The ID row is always first and always required, with a maximum length of 60. In update mode
    // it is read-only and shows the existing reference.
    row.setAttribute("property", "id");
    row.setAttribute("PropertyName", "ID");
    row.setAttribute("ValueSwitcher", "valueText");
    row.setAttribute("RequiredProperty", "Y");
    row.setAttribute("RequiredVal", "*");
    if (isUpdate) {
      row.setAttribute("PropertyReadOnly", Boolean.TRUE);
      row.setAttribute("PropertyValue", reference);
    }
    row.setAttribute("MaximumLengthVal", "60");
    ((OAViewObjectImpl)vo).getDefaultRowSet().insertRowAt(index++, row);
    
    
    for (int j=0; j < props.length; j++) 
    {
      PropertyDescriptor prop = props[j];
      // The app short name properties are skipped when their paired message name exists. The
      // message name row carries the short name in value2 instead.
      String propName = prop.getName();

      // Skip the ID (it is displayed by default), rows and columns of a
      // flexibleLayout, an app short name whose message name is present,
      // and menu item properties that the parent menu does not support.
      if ("id".equals(propName) ||
          ("flexibleLayout".equals(defaultStyle) &&
           ("rows".equals(propName) || "columns".equals(propName))) ||
          ("tipMessageAppShortName".equals(propName) && findProperty(props, "tipMessageName") != null) ||
          ("messageAppShortName".equals(propName) && findProperty(props, "messageName") != null) ||
          ("menuItem".equals(defaultStyle) &&  (ToolMetadata.MENU_ITEM_CONDITIONAL_PROPERTIES.containsKey(propName)) &&
           !isMenuItemPropertyDisplayed(propName,pageContext,reference))
          )
        continue;
          
      row = (OARow)vo.createRow();
      row.setAttribute("property", propName);
      row.setAttribute("PropertyName", prop.getDisplayName());
      
      // Set in a default value
      Object initVal = null;
      // Update mode shows the attribute currently stored on the referenced item. Create mode shows
      // the descriptor default. A null value leaves PropertyValue unset.
      if (isUpdate) {
        initVal = doc.getAttribute(reference, propName);
      } else {
        initVal = prop.getDefaultValue();
      }
      if (initVal != null) {
        row.setAttribute("PropertyValue", initVal);
      }

      
      // See if there is a List of Values
      String[][] propListOfValues = prop.getListOfValues();
      
      // For a queryCriteriaMap, the results and criteria choices come from the page's regions
      // through itemIDs, not from the descriptor. A null result from itemIDs makes the row a plain
      // text field.
      if(defaultStyle.equals("queryCriteriaMap")) 
      {
        if(propName.equals("resultsItem")) 
          propListOfValues = itemIDs(pageContext, "resultsItem");
        else if(propName.equals("criteriaItem")) 
         propListOfValues = itemIDs(pageContext, "criteriaItem");
      }
      
      // A property with a list of values gets a poplist. If the list includes the SPEL option, it
      // gets the SPEL input instead.
      if (propListOfValues != null) 
      {
        // For SPEL-capable rows: an initial value of exactly "SPEL" shows an empty SPEL text
        // field. A value containing an OA expression is split so the choice shows "SPEL" and the
        // text shows the expression. Any other value hides the SPEL text.
        if(!ToolMetadata.containsSPELOption(propListOfValues))
        {
          row.setAttribute("ValueSwitcher", "valuePop");
        }
        else
        {
          row.setAttribute("ValueSwitcher", "SPELInput");
          if("SPEL".equals(initVal))
          {
            row.setAttribute("PropertyValueSPEL", "");
            row.setAttribute("SPELInputRendered", Boolean.TRUE);
          }
          else if (initVal != null && OAFwkUtils.containsOAExpression(initVal.toString()))
          {
            row.setAttribute("PropertyValue", "SPEL");
            row.setAttribute("PropertyValueSPEL", initVal);
            row.setAttribute("SPELInputRendered", Boolean.TRUE);
          }
          else
            row.setAttribute("SPELInputRendered", Boolean.FALSE);
        }
      }
      else if ("categoryName".equals(propName))
      {                 
        row.setAttribute("ValueSwitcher", "ValueCategoryName");
      }
      else 
      {
        PropertyDescriptor compProp = null;
        
        Object theValue = null;
        // A message name property whose paired app short name descriptor exists uses the
        // valueTipMessage field, with the short name value in value2. fetchDataFromVO later writes
        // value2 back under the short name key.
        if (("tipMessageName".equals(propName) && 
            (compProp = findProperty(props, "tipMessageAppShortName")) != null) ||
            ("messageName".equals(propName) && 
            (compProp = findProperty(props, "messageAppShortName")) != null))
        {
          row.setAttribute("ValueSwitcher", "valueTipMessage");
          if (isUpdate) {
            theValue = doc.getAttribute(reference, compProp.getName());
          } else {
            theValue = compProp.getDefaultValue();
          }
          row.setAttribute("value2", theValue);
        } else {
          row.setAttribute("ValueSwitcher", "valueText");
        }     
      }
      
      // RequiredProperty "Y" drives the required-flow bound value. RequiredVal "*" is the marker
      // text.
      if (prop.isRequired()) {
          row.setAttribute("RequiredProperty", "Y");
          row.setAttribute("RequiredVal", "*");
      } else {
          row.setAttribute("RequiredProperty", "N");
      }

      ((OAViewObjectImpl)vo).getDefaultRowSet().insertRowAt(index++, row);
    }
    // The range size equals the rows inserted. For example, an ID row plus four shown properties
    // gives 5, which the table's row count value then reports.
    vo.setRangeSize(index);
  }

  /**
   * Returns {id, id} pairs of item local references for a queryCriteriaMap. resultsItem lists
   * table result columns; criteriaItem lists simple or advanced search fields. Returns null when
   * the grouping is neither mapping type or the workspace metadata is not found, and an empty
   * array when the workspace element is null.
   */
  private String[][] itemIDs(OAPageContext pageContext, String mode) 
  {
    PersonalizationHelper helper = new PersonalizationHelper(pageContext);
    String reference = helper.getWorkspace().getReference();
    MDSContext ctx = pageContext.getMDSContext();    
    MElement element = null;
    ArrayList list = new ArrayList();
    String[][] results_data = null;

    try 
    {
      // The workspace reference is the root from which all query regions are searched.
      element = MElement.findElement(ctx, reference);
      if (element != null) 
      {
        String[] SEARCH_REGIONS = {"messageComponentLayout",
                                 "defaultStack",
                                 "defaultSingleColumn",
                                 "defaultFormStack",
                                 "defaultDoubleColumn"};
        
        String[] ADVANCED_SEARCH_REGIONS = {"advancedSearch"};
        
        String[] TABLE_REGIONS = {"table",
                                  "advancedTable",
                                  "hGrid",
                                  "gantt"};
        // Collects the query regions under the workspace element, and adds the element itself when
        // it is a query.
        ArrayList regions = 
              OAPersonalizationUtil.findAllRegions(element, ctx, "query");

        // Also add query as its own type
        if(element.getLocalName(ctx).equals("query"))
          regions.add(element);        

        if (regions != null && regions.size() != 0) 
        {
          String[] allSearchRegions = SEARCH_REGIONS;
          String[] allTableRegions = TABLE_REGIONS;

          for (int i=0; i<regions.size(); i++) 
          {
            String searchType = null;
            
            ActionItem actionItem = helper.getActionItem();
            ActionGrouping grouping = actionItem.getGrouping();
            if(grouping != null)
            {
              searchType = grouping.getName();
            }
            
            // The grouping name decides which search regions are searched. Any other grouping, or
            // none, returns null from the whole method at the first region.
            if("simpleSearchMappings".equals(searchType))
              allSearchRegions = SEARCH_REGIONS;
            else if("advancedSearchMappings".equals(searchType))
              allSearchRegions = ADVANCED_SEARCH_REGIONS;
            else
              return null;

            MElement searchElement = null;
            String tableRegion = null;
            
            // Table region types are tried in the listed order until one matches. tableRegion
            // keeps the type that matched, so an advancedTable's contents are walked as columns.
            if(mode.equals("resultsItem")) 
            {
              for (int j=0; j<allTableRegions.length && searchElement == null; j++) 
              {
                tableRegion = allTableRegions[j];
                searchElement = 
                      OAPersonalizationUtil.findQueryResultsRegion((MElement)regions.get(i), 
                                                                   ctx, tableRegion);
              }
            } 
            else if(mode.equals("criteriaItem")) 
            {
              // Search region types are tried in order until a child region of one type is found.
              // tableRegion stays null in this mode.
              for (int j=0; j<allSearchRegions.length && searchElement == null; j++) 
              {
                searchElement = OAPersonalizationUtil.findChildRegion((MElement)regions.get(i),
                                                                      ctx, allSearchRegions[j]);
              }
            }

            // The allowed values are the result columns for resultsItem
            // and the searchable fields for criteriaItem
            if (searchElement != null && 
                (!"advancedSearchMappings".equals(searchType) || !mode.equals("criteriaItem"))) 
            {
              // For results and simple-search criteria, each direct content's local reference is
              // added. For an advancedTable, findColumnIDs walks the column structure instead.
              MElementList contentsList = 
                  searchElement.getChildren(ctx, 
                                            AttributeKey.getAttributeKey("contents"));
              if (contentsList != null) 
              {
                int len = contentsList.length();
                for (int j=0; j<len; j++) 
                {
                  MElement curr = contentsList.element(j);
                  if (tableRegion != null && tableRegion.equals("advancedTable"))
                  {
                    if (curr != null)
                      findColumnIDs(curr, ctx, list);
                  }
                  else
                    list.add(curr.getLocalRef(ctx));
                }
              }
            }
            else if (searchElement != null && "advancedSearchMappings".equals(searchType) 
                     && mode.equals("criteriaItem")) 
            {
              // For advanced-search criteria, each criteria element's contents are walked.
              MElementList criteriaContents = 
                searchElement.getChildren(ctx, 
                                          AttributeKey.getAttributeKey("criteria"));
              if (criteriaContents != null) 
              {
                int len = criteriaContents.length();
                for (int k=0; k<len; k++) 
                {
                  MElement criteriaElement = criteriaContents.element(k);
                  MElementList criteriaList = null;
                  Object contents = criteriaElement.getChildren(ctx, 
                                                                AttributeKey.getAttributeKey("contents"));
                  if(contents != null)
                  {
                    criteriaList = ((MElementList)contents);
                    for(int l=0; l<criteriaList.length(); l++) 
                    {
                      MElement contentsElement = criteriaList.element(l);
                      String tag = contentsElement.getLocalName(ctx);
                      // messageStyledText entries are excluded here, so display-only text is not
                      // offered as a criteria item.
                      if(!tag.equals("messageStyledText"))
                        list.add(contentsElement.getLocalRef(ctx));
                    }
                  }
                }
              }
            }
          }
        }
      }
      // Each ID serves as both label and value. For example, a list ["Name", "Status"] gives
      // {{"Name","Name"}, {"Status","Status"}}.
      int rcount = list.size();
      results_data = new String[rcount][2];
      for (int i=0; i<rcount; i++) 
      {
        results_data[i][0] = list.get(i).toString();
        results_data[i][1] = results_data[i][0];
      }
    } 
    catch (MetadataDefException mdexcp) 
    {
      if (!mdexcp.isMetaDataNotFound()) 
      {
        throw new OAPersonalizationException("Error while finding the MElement "+reference, 
                                             mdexcp);
      }
    }
    if (results_data == null)
        return null;
    else
        return results_data;
  }
  
  /**
   * Adds the local reference of the first content of a column, and recurses through a
   * columnGroup's children so nested columns are found at any depth. Other tags add nothing.
   */
  private void findColumnIDs(MElement currentElement, MDSContext ctx, ArrayList list) 
  {
    if (currentElement.getLocalName(ctx).equals("column")) 
    {
      MElementList contentsList = currentElement.getChildren(ctx, AttributeKey.getAttributeKey("contents"));
      if (contentsList != null)
          list.add(contentsList.element(0).getLocalRef(ctx));
    } 
    else if (currentElement.getLocalName(ctx).equals("columnGroup")) 
    {
      MElementList contentsList = currentElement.getChildren(ctx, AttributeKey.getAttributeKey("contents"));
      for (int i=0; i<contentsList.length(); i++) 
      {
        findColumnIDs(contentsList.element(i), ctx, list);
      }
    }
  }

  /**
   * Linear search by property name. Returns the first descriptor with that name, or null when none
   * matches.
   */
  private PropertyDescriptor findProperty(PropertyDescriptor[] props, String propName) 
  {
    for (int i=0; i<props.length; i++) 
    {
       if (props[i].getName().equals(propName))
        return props[i];
    }
    return null;
  }
  
  /**
   * Reads CreateItemVO into map (property name to value) and propertyNameMap (property name to
   * display name). Returns the ID row's value.
   */
  private String fetchDataFromVO(PersonalizationHelper helper, 
                                 OAViewObject vo, 
                                 HashMap map, HashMap propertyNameMap) 
  {
      String id = null;
      vo.reset();
      while (vo.hasNext()) {
        OARow row = (OARow)vo.next();
        String prop = (String)row.getAttribute("property");
        String lookupVal = (String)row.getAttribute("PropertyValue");
        // A row whose choice is "SPEL" contributes its SPEL text, not the literal "SPEL".
        if("SPEL".equals(lookupVal))
          lookupVal = (String)row.getAttribute("PropertyValueSPEL");
        
        
        // The ID row is returned and kept out of the map. A row with a null property name would be
        // stored under a null key, which the update loop skips.
        if (prop != null && "id".equals(prop)) 
        {
          id = lookupVal;
        } 
        else 
        {
          map.put(prop, lookupVal);
          propertyNameMap.put(prop, (String)row.getAttribute("PropertyName"));
            if ("tipMessageName".equals(prop)) {
                map.put("tipMessageAppShortName", (String)row.getAttribute("value2"));
            } else if ("messageName".equals(prop)) {
                map.put("messageAppShortName", (String)row.getAttribute("value2"));
            }
        }
      }
      return id;
  }
  
  /**
   * Builds property name to list-of-values pairs over every style in itemStyles. For each style it
   * reads that style's descriptors and offers the PERZ_DEFAULT message as an extra choice.
   */
  private HashMap populatePairMap(String[][] itemStyles,
                                  PersonalizationHelper helper, 
                                  OAPageContext pageContext) 
  {
    HashMap pairMap = new HashMap();
    // The default choice pairs the PERZ_DEFAULT message text with an empty-string value, and is
    // passed to the descriptor's list builders.
    String lockMsg = pageContext.getMessage("FND", "PERZ_DEFAULT", null);
    String[] messagePair = new String[] {lockMsg, ""};
    for(int index=0; index<itemStyles.length; index++) 
    {
      PropertyDescriptor[] props = helper.getPropertyDescriptors(itemStyles[index][1]);
      for (int i=0; i<props.length; ++i)
      {
        PropertyDescriptor prop = props[i];
        String propName = prop.getName();
        String[][] propListOfValues = null;
        
        // For attachmentLink, attachmentTable, attachmentImage, messageInlineAttachment and
        // messageLovInput, the inlineAttachmentEnabled and lookAheadEnabled properties use the
        // list-with-default variant. If that yields null, the plain list below is used.
        if( (itemStyles[index][1].equals("attachmentLink") || itemStyles[index][1].equals("attachmentTable")
             ||itemStyles[index][1].equals("attachmentImage") 
             || itemStyles[index][1].equals("messageInlineAttachment") || itemStyles[index][1].equals("messageLovInput"))
             && (propName.equals("inlineAttachmentEnabled") 
             ||  propName.equals("lookAheadEnabled"))) {
              propListOfValues = prop.getListOfValuesWithDefault(messagePair);
        } 
         
        if(propListOfValues == null) {
          propListOfValues = prop.getListOfValues(messagePair);
        }
        
        if(itemStyles[index][1].equals("queryCriteriaMap")) 
        {
          if(propName.equals("resultsItem")) 
             propListOfValues = itemIDs(pageContext,"resultsItem");
         else if(propName.equals("criteriaItem")) 
             propListOfValues = itemIDs(pageContext,"criteriaItem");
        }
        // The first non-null list for a name is kept. For example, if two styles both define
        // "rendered", the earlier style's list is used.
        if (propListOfValues != null && pairMap.get(propName) == null) {
          pairMap.put(propName, propListOfValues);
        }
      }
    }
    return pairMap;
  }
  
 /**
  * This method will decide if a property for the given menu-item under consideration
  * should be displayed or not. Properties like message should not be displayed if the
  * selectionEnabled is set to none. This in turn is set on the region parent 
  * (parent of the menuItem) so its calculated via that element. Similary for
  * the ordering properties entry in the nav table is calculated via its parent.
  * @param propertyName the property to check
  * @param pageContext the current page context
  * @param reference the id of the menu or menu item being edited
  * @return whether the property is displayed
  */
 public static boolean isMenuItemPropertyDisplayed(String propertyName, OAPageContext pageContext, String reference)
 {
    // A property is shown unless it is in the conditional set and the governing menu region
    // disables the feature that property depends on.
    boolean retVal = true;
    if(ToolMetadata.MENU_ITEM_CONDITIONAL_PROPERTIES.containsKey(propertyName))
    {
     boolean editingMenu = true;
     PersonalizationHelper helper = new PersonalizationHelper(pageContext);
     MDSContext ctx = pageContext.getMDSContext();
     String workspaceRef = helper.getWorkspace().getReference();
     // When editing a menuItem, the governing region is the parent of the menuItem whose ID equals
     // reference. Otherwise it is the menu whose ID equals reference.
     if(helper.getActionItem().getLocalName().equals("menuItem"))
       editingMenu = false;
        
      try 
      {
        MElement workspaceElement = MElement.findElement(ctx, workspaceRef);
        if (workspaceElement != null) 
        {
          MElement regionElement = null;
          if(editingMenu)
          {
            ArrayList regions = 
              OAPersonalizationUtil.findAllRegions(workspaceElement, ctx, "menu");
            
            // If several menus share the ID, the last match in list order is used.
            for(int i=0; i < regions.size(); i++) 
            {
              MElement curr = (MElement)regions.get(i);
              if(curr.getAttributeValue(ctx, UIConstants.ID_ATTR).equals(reference))
              {
                regionElement = curr;
              }
            }
          }
          else
          {
            // Editing a menuItem, the settings live on its parent menu
            ArrayList regions = 
            OAPersonalizationUtil.findAllRegions(workspaceElement, ctx, "menuItem");
            // Among menuItem regions, the parent of the last one with a matching ID is taken as
            // the governing region.
            for(int i=0; i < regions.size(); i++) 
            {
              MElement curr = (MElement)regions.get(i);
              if(curr.getAttributeValue(ctx, UIConstants.ID_ATTR).equals(reference))
              {
                regionElement = curr.getParent(ctx);
              }
            }
          }
          // Codes 0 to 2 depend on the region's selectionEnabled setting, and codes 3 and 4 on its
          // reorderEnabled setting. Other codes, or no governing region found, leave the property
          // shown.
          int code = ((Integer)ToolMetadata.MENU_ITEM_CONDITIONAL_PROPERTIES.get(propertyName)).intValue();
          switch (code)
          {
            case 0 :
            case 1 :
            case 2 :
              if( regionElement != null && !((Boolean)regionElement.getAttributeValue(ctx, UIConstants.SELECTION_ENABLED_ATTR)).booleanValue())
                retVal = false;
              break;
            case 3 :
            case 4 :  
              if( regionElement != null && !((Boolean)regionElement.getAttributeValue(ctx, UIConstants.REORDER_ENABLED_ATTR)).booleanValue())
                retVal = false;
              break;
          }
        } 
      } 
      catch (MetadataDefException mdexcp) 
      {
        if (mdexcp.isMetaDataNotFound()) 
          throw new OAPersonalizationException("Error while finding the MElement "+workspaceRef,
                                               mdexcp);
      }
    }
    return retVal;
  }


  /**
   * Bound value that is TRUE when the current row's required attribute is "Y".
   */
  private class RequiredPropBoundValue implements OABoundValue
  {
    /**
     * Name of the row attribute that holds the "Y" or "N" required flag.
     */
    private String requiredAttr;
    RequiredPropBoundValue(String requiredAttr)
    {
      this.requiredAttr = requiredAttr;
    }
    
    /**
     * Returns TRUE only when the current row's attribute is exactly "Y". A null rendering context,
     * row or value gives FALSE.
     */
    public Object getValue(RenderingContext rc)
    {
      Boolean disableFlag = Boolean.FALSE;
      if(rc != null)
      {
        DataObject currRow = rc.getCurrentDataObject();
        if(currRow != null)
        {
          Object requiredRes = currRow.selectValue(rc, requiredAttr);
          if(requiredRes != null)
          {
            String required = (String)requiredRes;
            if(required != null && required.equals("Y"))
              disableFlag = Boolean.TRUE;
          }
        }
      }
      return disableFlag;
    }
  }
  
  /**
   * Bound value giving the number of rows in range of CreateItemVO,
   * 10 when it cannot be determined.
   */
  private class TableRowCountBoundValue implements OABoundValue
  {
    
    /**
     * The bean used to find the application module that holds CreateItemVO.
     */
    OAWebBean webBean = null;
    TableRowCountBoundValue(OAWebBean webBean)
    {
      this.webBean = webBean;
    }
    
    /**
     * Reports the number of CreateItemVO rows in range, so the table shows every property row at
     * once.
     */
    public Object getValue(RenderingContext rc)
    {
      // 10 is returned when there is no rendering context, no page context or no CreateItemVO.
      int rowcount = 10;
      if(rc != null)
      {
        OAPageContext oaPageContext = OARenderingContext.getOAPageContext(rc);
        if(oaPageContext != null)
        {
          OAViewObject vo = 
            (OAViewObject)oaPageContext.getApplicationModule(webBean).findViewObject("CreateItemVO");
          if(vo != null)
            rowcount = vo.getRowCountInRange();
        }
      }
      
      return Integer.valueOf(""+rowcount);
    }
  }    
}
