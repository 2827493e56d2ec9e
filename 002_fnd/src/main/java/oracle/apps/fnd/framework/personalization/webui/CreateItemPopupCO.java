/*
 * Lists the properties of a new personalization item in a popup table and creates that item when
 * the popup is submitted. processRequest sets up the table: it binds the table to the root
 * application module, hides navigation and the column header, and bands the rows.
 * processFormRequest branches on the "event" request parameter. The init, expand and collapse
 * events switch the table between ten rows and all rows and show or hide the expand and collapse
 * links. The submit event calls handleCreateItemSubmitPopup, which validates the new id and
 * inserts the component into the customization document. It then applies the requested child
 * order, saves the document, empties the view object and forwards to the current page.
 */
package oracle.apps.fnd.framework.personalization.webui;

import com.sun.java.util.collections.HashMap;

import oracle.adf.mds.Constants;
import oracle.adf.mds.MElement;
import oracle.adf.mds.custom.CustomizationDoc;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.personalization.OAPersonalizationException;
import oracle.apps.fnd.framework.personalization.P13NEvent;
import oracle.apps.fnd.framework.personalization.PersonalizationHelper;
import oracle.apps.fnd.framework.personalization.server.RichPersonalizationAMImpl;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAPartialPageRenderUtils;
import oracle.apps.fnd.framework.webui.TransactionUnitHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OALayeredLayoutBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.cabo.ui.data.DictionaryData;
import oracle.jbo.Row;

public class CreateItemPopupCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: CreateItemPopupCO.java 120.0.12020000.3 2018/05/14 08:05:56 devuser noship $";
  /**
   * Records RCS_ID through VersionInfo when the class is initialized.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public CreateItemPopupCO()
  {
  }

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    // The cast has no null check, so the region must contain a table with the id
    // "itemPropertiesTable".
    OATableBean table = 
      (OATableBean)webBean.findChildRecursive("itemPropertiesTable");
    // set the prepared for rendering attribute to false.
    table.setAttributeValue(PREPARED_FOR_RENDERING, Boolean.FALSE);
    table.setTableNavigationDisplayed(false);
    OAApplicationModuleImpl am = 
      (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
    // The table is bound to the root application module, not to one found from this bean.
    table.setAttributeValue(APPLICATION_MODULE, am);
    // disable header
    table.setColumnHeaderStamp(null);
    DictionaryData tableFormat = new DictionaryData();
    tableFormat.put("tableBanding", "rowBanding");
    table.setTableFormat(tableFormat);
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    // createItemPopupRN is added as a partial target before the event is read, so every event in
    // this method repaints the popup region.
    OAPartialPageRenderUtils.addPartialTargets(pageContext, "createItemPopupRN");
    String event = pageContext.getParameter("event");
    // The cast needs the root application module to be a RichPersonalizationAMImpl, because
    // CreateItemVO is read from it.
    RichPersonalizationAMImpl am =
      (RichPersonalizationAMImpl)pageContext.getRootApplicationModule();
    OAViewObject vo = am.getCreateItemVO();
    // Either link may be missing from the region, so each setRendered call below is guarded by a
    // null check.
    OAWebBean popupExpand = webBean.findChildRecursive("popupExpand");
    OAWebBean popupCollapse = webBean.findChildRecursive("popupCollapse");

    if ("InitCreateItemEvent".equals(event))
    {
      // Init 
      OATableBean table = 
        (OATableBean)webBean.findChildRecursive("itemPropertiesTable");
      // The table is prepared again in the form phase because processRequest marked it as not
      // prepared for rendering.
      table.prepareForRendering(pageContext);
      
      // With 25 rows the table shows 10 rows and offers the expand link. With 6 rows it shows all
      // 6 and shows neither link.
      if (vo.getRowCount() > 10)
      {
        table.setAttributeValue(NUMBER_OF_ROWS_DISPLAYED, new Integer(10));
        if (popupExpand != null)
          popupExpand.setRendered(true);
        if (popupCollapse != null)
          popupCollapse.setRendered(false);
      }
      else
      {
        table.setAttributeValue(NUMBER_OF_ROWS_DISPLAYED, new Integer(vo.getRowCount()));
        if (popupExpand != null)
          popupExpand.setRendered(false);
        if (popupCollapse != null)
          popupCollapse.setRendered(false);
      }

      // disable header
      table.setColumnHeaderStamp(null);
    }
    else if ("CreateItemPopupExpandEvent".equals(event))
    {
      OATableBean table = 
        (OATableBean)webBean.findChildRecursive("itemPropertiesTable");
      table.prepareForRendering(pageContext);
      // Expanding shows every row, for example all 25, and swaps the expand link for the collapse
      // link.
      table.setAttributeValue(NUMBER_OF_ROWS_DISPLAYED, new Integer(vo.getRowCount()));
      if (popupExpand != null)
        popupExpand.setRendered(false);
      if (popupCollapse != null)
        popupCollapse.setRendered(true);

      // disable header
      table.setColumnHeaderStamp(null);
    }
    else if ("CreateItemPopupCollapseEvent".equals(event))
    {
      OATableBean table = 
        (OATableBean)webBean.findChildRecursive("itemPropertiesTable");
      table.prepareForRendering(pageContext);
      
      // Collapsing returns to the fixed page of 10 rows.
      table.setAttributeValue(NUMBER_OF_ROWS_DISPLAYED, new Integer(10));
      if (popupExpand != null)
        popupExpand.setRendered(true);
      if (popupCollapse != null)
        popupCollapse.setRendered(false);

      // disable header
      table.setColumnHeaderStamp(null);
    }
    else if ("CreateItemSubmit".equals(event))
    {
      // adminPerzOrder is a comma-separated list of child ids, and it may contain the placeholder
      // Perz_newItem.
      String parentId = pageContext.getParameter("newItemParentId"); 
      String itemStyle = pageContext.getParameter("itemStyle");
      String newOrder = pageContext.getParameter("adminPerzOrder");
      handleCreateItemSubmitPopup(pageContext, webBean, parentId, 
        itemStyle, newOrder);
    }
  }

  void handleCreateItemSubmitPopup(OAPageContext pageContext, OAWebBean webBean, 
      String parentIdCaller, String itemStyle, String newOrder)
  {
    PersonalizationHelper helper = new PersonalizationHelper(pageContext);
    try
    {
      OAApplicationModule am = pageContext.getRootApplicationModule();
      // The id sent by the caller is resolved to the personalized item id before it becomes the
      // parent of the create action.
      String parentId = OARichPersonalizationUtil.resolvePersonalizedItemId(am, parentIdCaller);
      P13NEvent event = new P13NEvent("RichPersonalizationPGCO", "create", parentId);
      event.setGroupingName("contents");
      event.setReturnPage(RichPersonalizationPGCO.getReturnPageURL(pageContext));
      event.setReturnPage1(null);
      // The action item must be set here before getActionItem is called, because the grouping used
      // for the insert comes from it.
      helper.setActionItem(event);

      PersonalizationHelper.ActionItem actionItem = 
        helper.getActionItem();

      HashMap newItemValues = new HashMap();
      HashMap newItemAttrs = new HashMap();

      OAApplicationModule pageAM = pageContext.getApplicationModule(webBean);
      OAViewObject vo = (OAViewObject)pageAM.findViewObject("CreateItemVO");
      // remember the current range so the table view can be restored on error
      int fetchSize = vo.getRangeSize();
      int rangeStart = vo.getRangeStart();
      // fetchDataFromVO fills both maps from the table rows and returns the new id. Each failure
      // path below restores the saved range before it throws.
      String newItemId =RichPersonalizationPGCO.fetchDataFromVO(helper, vo, newItemValues, newItemAttrs);
      
      if (newItemId == null || newItemId.equals("")) 
      {
        //
        //-- reset the table view.
        //
        vo.setRangeStart(rangeStart);
        vo.setRangeSize(fetchSize);
   
        throw new OAException(pageContext.getMessage("FND", "PERZ_REQUIRED_MSG", null));
      }
      // Upper-casing lets lowercase letters pass. For example, "abc" starts with 'A' and is
      // accepted, while "1abc" starts with '1', which is below 'A', and is rejected.
      char idFirstChar = newItemId.toUpperCase().charAt(0);
      if (idFirstChar < 'A' || idFirstChar > 'Z')
      {
        //
        //-- reset the table view.
        //
        vo.setRangeStart(rangeStart);
        vo.setRangeSize(fetchSize);

        throw new OAException("The ID " + newItemId + " is invalid. An ID should begin with a letter."); 
      }

      OAApplicationModule currentAM = pageContext.getApplicationModule(webBean);
      PersonalizationHelper.ActionGrouping grouping = actionItem.getGrouping();
      actionItem.getSelectedLevels();

      // Layer personalization: use the level of the selected layer, if any.

      CustomizationDoc doc = null;
      PersonalizationHelper.Level selectedLevel = null;
      // The root bean must contain LayeredLayoutRN, because its selected layer decides which level
      // receives the new item.
      OALayeredLayoutBean llBean = (OALayeredLayoutBean)pageContext.getRootWebBean().findChildRecursive("LayeredLayoutRN");
      String layerId = llBean.getSelectedLayerId();

      if (layerId != null && !("").equals(layerId))
      {
        // get the transient layer level value map.
        OADBTransaction txn = (OADBTransaction)currentAM.getTransaction();
        // The transaction's layerPerzLevelMap maps a layer id to its personalization level. If
        // there is no map or no entry, selectedLevel stays null.
        HashMap layerLvlMap = (HashMap)txn.getTransientValue("layerPerzLevelMap");
        if (layerLvlMap != null)
          selectedLevel = 
                (PersonalizationHelper.Level) layerLvlMap.get(layerId);
      }
    
      // When no layer level is found, the item goes into the site-level document with the value
      // "0".
      if (selectedLevel != null)
        doc = helper.getSelectedDocument(selectedLevel.getType(), selectedLevel.getValue());
      else
        doc = helper.getSelectedDocument("site", "0");

      String newComponentName = null;
     
      try
      {
        // A null result counts as failure. A String result is the generated component name. An
        // MElement result leaves newComponentName null, so the raw id is used in the order.
        Object componentResult = grouping.insertComponentRichPerz(doc, newItemId, itemStyle, newItemValues);
        if (componentResult == null)
        {
          throw new OAException("Failed to insert new component " + newItemId + " of style " + itemStyle);
        }
        
        if (!(componentResult instanceof MElement))
        {
          // the new component name is returned.
          newComponentName = (String) componentResult;
        }
      }
      catch (OAPersonalizationException e)
      {
        //
        //-- reset the table view.
        //
        vo.setRangeStart(rangeStart);
        vo.setRangeSize(fetchSize);

        // The personalization error is rethrown as an OAException with the same message, after the
        // table range is restored.
        throw new OAException(e.getMessage());
      }

      // Replace the new item placeholder in the requested order with the
      // returned component name, or with the new item id, and apply the order.
      if (newOrder != null && newOrder.contains("Perz_newItem")) 
      {
        if (newComponentName != null)
          newOrder = newOrder.replaceFirst("Perz_newItem", newComponentName);
        else
          newOrder = newOrder.replaceFirst("Perz_newItem", newItemId);

        // Example: "a,Perz_newItem,b" with the returned name "x1" becomes ["a","x1","b"].
        String[] idOrder = newOrder.split(",");
        String[] newIdOrder = (String[])idOrder.clone();
         
        OADBTransaction txn = (OADBTransaction)am.getTransaction();
        HashMap actMap = (HashMap)txn.getTransientValue("ComponentActions");
        if (actMap != null)
        {
          // Each id that has a ComponentAction with a local reference is replaced by that
          // reference. For example, if "a" maps to "r_a", the order becomes ["r_a","x1","b"]. All
          // other ids keep their place unchanged.
          for (int i=0; i<idOrder.length; i++)
          { 
            ComponentAction act = 
              (ComponentAction)actMap.get(idOrder[i]);

            if (act != null)
            {
              String lref = act.getLocalReference();
          
              if (lref != null)
                newIdOrder[i] = lref;
              else
                newIdOrder[i] = idOrder[i];
            }
            else
            {
              newIdOrder[i] = idOrder[i];
            }
          }
        }
        // The order is changed only when the placeholder was present, and it is applied to the
        // parent's contents in the same document that received the insert.
        doc.changeOrder(parentId, Constants.CONTENTS, newIdOrder);
      }

      // The document is saved before the transaction unit ends and before the table rows are
      // cleared.
      helper.saveDocument(doc); 

      // wrap-up - update VO, reset and redirect.
      TransactionUnitHelper.endTransactionUnit(pageContext, "createItemTxn");
      
      // After the reset, the loop removes every row the view object still yields, so the next
      // popup starts with an empty table.
      vo.setMaxFetchSize(0);
      vo.reset();

      // remove the rows of the create item table
      while (vo.hasNext())
      {
        Row r = vo.next();
        r.remove();
      }

      // The request is forwarded to the current page, using the redirect parameters built by
      // RichPersonalizationPGCO.
      pageContext.setForwardURLToCurrentPage(RichPersonalizationPGCO.getRedirectURLParams(pageContext, webBean), true, "S", (byte) 0);
    }
    finally
    {
      // The helper is released on every path, including the validation and insert failures thrown
      // above.
      helper.release();
    }
  }
}
