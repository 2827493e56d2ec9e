/*
 * Builds and processes the Reorder page for a personalization action item. processRequest shows a
 * disabled shuttle with the base order, then one shuttle per selected customization level, in the
 * fixed order of custLayerList. The n-th level present is paired with the n-th slot name in
 * reorderRegionList. Each shuttle is backed by a view object named after its slot plus ShuttleVO,
 * and all checkbox states live in one row of ReorderCheckVO. processFormRequest refreshes a
 * shuttle when its checkbox fires REORDER_CHECK_EVENT; on Apply it writes or deletes each level's
 * order, saves the documents and forwards to the return URI.
 */
package oracle.apps.fnd.framework.personalization.webui;

import com.sun.java.util.collections.HashMap;

import java.util.Hashtable;
import java.util.StringTokenizer;

import oracle.adf.mds.custom.CustomizationDoc;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.personalization.PersonalizationHelper;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OADefaultListBean;
import oracle.apps.fnd.framework.webui.beans.form.OADefaultShuttleBean;
import oracle.apps.fnd.framework.webui.beans.form.OAOptionBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.collection.DataObjectListNodeList;
import oracle.cabo.ui.data.BoundValue;

/**
 * Controller for the Reorder page
 */
public class ReorderPGCO extends PageLayoutCO
{

  /**
   * Standard RCS Header.
   */

  public static final String RCS_ID =
    "$Header: ReorderPGCO.java 120.4 2006/07/03 09:46:18 opsuser noship $";

  /**
   * Standard when including string version of RCS header _before_ the class
   * definition. The String value for this variable can be extracted from the
   * actual RCS header by using the ident(1) Unix command.
   */

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  //-------------------------------------------------------------------------
  // METHOD DECLARATIONS
  //-------------------------------------------------------------------------

  // ===========================================================================

  // METHOD: processRequest
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    OATableLayoutBean reorderTableLayout =
      (OATableLayoutBean)webBean.findChildRecursive("ReorderTableLayoutRN");

    reorderTableLayout.setAttributeValue(CELL_PADDING_ATTR, "8");

    // Add the baseline list bean to indicate default order.
    // This list is always disabled.
    OADefaultListBean initList =
      (OADefaultListBean)createWebBean(pageContext, "DEFAULT_LIST_BEAN");

    // Named BaseList so that addListOptions, called with the prefix Base, can find it as Base plus
    // List.
    initList.setUINodeName("BaseList");

    initList.setDisabled(true);
      
    initList.setShortDesc(pageContext.getMessage("FND",
                                                 "PERZ_ORIG_DEF",
                                                 null));
    OADefaultShuttleBean initShuttle =
      (OADefaultShuttleBean)createWebBean(pageContext, "DEFAULT_SHUTTLE_BEAN",
                                          null, "BaseShuttle");

    initShuttle.setUINodeName("BaseShuttle");

    // The base shuttle only displays the default order, so reordering is turned off for it.
    initShuttle.setReorderable(false);

    initShuttle.setLeading(initList);
    initShuttle.setLeadingHeader(pageContext.getMessage("FND",
                                                 "PERZ_ORIG_DEF",
                                                 null));
    OAWebBean baseCell = webBean.findChildRecursive("BaseCellRN");
    baseCell.addIndexedChild(initShuttle);

    // =========================================================================

    PersonalizationHelper bean = new PersonalizationHelper(pageContext);


    try
    {


      // The action item supplies the page title tokens, the grouping to reorder and the
      // acknowledged return URI.
      PersonalizationHelper.ActionItem action = bean.getActionItem();
      
      // -- action item --------------------------------------------------------
      MessageToken[] tokens =
        {
          new MessageToken("TITLE_STYLE", action.getStyleName(), false),
          new MessageToken("TITLE_HINT", action.getHint(), false)
        };

      pageContext.getPageLayoutBean().setTitle(
              pageContext.getMessage("FND",
                                     "FND_PERZ_REORDER_CONTENT_TITLE",
                                     tokens));

      // -- action grouping ---------------------------------------------------
      PersonalizationHelper.ActionGrouping grouping = action.getGrouping();

      // Get the reordered nodes.
      String[][] reordered = grouping.getReorderedChildren(null);

      // A null result means the grouping has no default children. In that case the base list stays
      // empty, and levels without options of their own are skipped below.
      boolean disabled =  (reordered == null);
      
      if (reordered == null)
      {
        // The empty array lets addListOptions run without adding any option.
        reordered = new String[0][];
      }

      // -- get the return URI -------------------------------------------------

      // Back to the action dispatch page.
      OAButtonBean backButton = (OAButtonBean)webBean.findChildRecursive(
                                                                "reorderCancelButton");      


      if (backButton != null)
      {
         // go back to dispatch
         StringBuffer sb = new StringBuffer();             
         // Cancel returns to the dispatch page, keeping the application module and adding a
         // breadcrumb, for example uri&retainAM=Y&addBreadCrumb=S.
         sb.append(action.getAcknowledgedReturnURI());             
         sb.append("&");             
         sb.append("retainAM");             
         sb.append("=");             
         sb.append("Y"); 
         // add bread crumb.
         sb.append("&");             
         sb.append("addBreadCrumb");             
         sb.append("=");             
         sb.append("S");             
         backButton.setDestination(sb.toString());             
      }

      // -- add the default option values --------------------------------------
      addListOptions(pageContext, webBean,  bean, reordered, null, "Base");

      // -- add shuttles -------------------------------------------------------
      HashMap map = getDocLevelMap(bean);

      // ii counts only the levels actually present, so slot names are assigned densely. For
      // example, if only site and responsibility are selected, they get First and Second.
      // processFormRequest walks the levels the same way, so the slot names match between passes.
      int ii = 0;


      //create map to hold reorder flag

      HashMap reOrderFlags = new HashMap();

      // custLayerList fixes the display order of the levels, whatever order the documents were
      // selected in.
      for (int i = 0; i < custLayerList.length; i++)
      {


         if (map.containsKey(custLayerList[i]))
         {


            CustomizationDoc doc = (CustomizationDoc)map.get(custLayerList[i]);

            boolean isReadOnly = bean.isReadOnly(doc);

            // The slot is taken before the skip check below, so a skipped level still uses up its
            // slot and the names stay aligned with processFormRequest.
            String viewUsage = reorderRegionList[ii++];

            String niceName = getLevelDescription(bean, custLayerList[i]);

            String[][] options = getOptionList(pageContext, bean, grouping,
                                               doc, viewUsage);
                             
            // A level is hidden only when it has no reordered children of its own and the base had
            // none either.
            if ((options == null) && disabled)
             {
                continue;
             }
            String viewUsageName = addShuttle(pageContext, webBean, viewUsage,
                                              custLayerList[i],
                                              niceName, isReadOnly);

            // A level with its own order shows that order and starts checked (Y). Otherwise its
            // shuttle shows a single Inherit Order row and starts unchecked (N).
            if (grouping.isReordered(doc))
            {

              reOrderFlags.put(viewUsage,"Y");	

              populateShuttleVO(pageContext
                                ,webBean
                                ,options,
                                 viewUsageName);
            }
            else
            {
              reOrderFlags.put(viewUsage,"N");	
              populateShuttleVO(pageContext
                                ,webBean
                                , null
		                ,viewUsageName);
            } 
                       
         }
      }

      //init ReorderCheckVO
      initReorderCheckVO(pageContext, webBean, reOrderFlags );


    }
    finally
    {
      bean.release();
    }
  }

  // METHOD: processFormRequest
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    // =========================================================================
    PersonalizationHelper bean = new PersonalizationHelper(pageContext);

    try
    {



      PersonalizationHelper.ActionItem action = bean.getActionItem();

      PersonalizationHelper.ActionGrouping grouping = action.getGrouping();
      // -- get the levels -----------------------------------------------------

      HashMap map = getDocLevelMap(bean);

      // -- get the check value if checkbox is changed  -----------------------------------------------------
      if ("REORDER_CHECK_EVENT".equals(pageContext.getParameter(
                                                       "ActionEvent")))
      {
         //get the viewUsageUsagename
         String viewUsageName = pageContext.getParameter("ActionItemAttr");
         // ActionItemAttr holds the slot name and PerzLevel the level type; addShuttle attaches
         // both to the checkbox's submit, and the level type keys the document map.
         String pLevel = pageContext.getParameter("PerzLevel"); //PerzLevel is passed through checkBox event. 
         CustomizationDoc reOrderDoc = (CustomizationDoc)map.get(pLevel);
         String ShuttleVOName = viewUsageName + "ShuttleVO";
         pageContext.putParameter("PERZ_CHANGED_VO",ShuttleVOName);

         // A ShuttleCheck parameter that is present means the box is now checked, so the shuttle
         // is refilled with that level's current children. Otherwise it reverts to the single
         // Inherit Order row.
         if (pageContext.getParameter(viewUsageName + "ShuttleCheck") != null)
         {
            populateShuttleVO(pageContext
                              , webBean
                              , getOptionList(pageContext, bean, grouping,
                                               reOrderDoc, viewUsageName)
                              ,viewUsageName + "ShuttleVO");
         }  
        else
          {
            populateShuttleVO(pageContext
                              , webBean
                              , null
                              ,viewUsageName + "ShuttleVO");
          } 

      }


      // Apply handles only levels listed in custLayerList, taking slot names in the same order as
      // processRequest.
      if (pageContext.getParameter("reorderApplyButton") != null)  
      {  

       CustomizationDoc[] selectedDocs = bean.getSelectedDocuments();

       for (int i = 0; i < selectedDocs.length; i++)
        {
	  map.put(selectedDocs[i].getLayer().getType(), selectedDocs[i]);
        }


       OAViewObject vo = (OAViewObject)pageContext.getApplicationModule(webBean)
                                                  .findViewObject("ReorderCheckVO");

       // ReorderCheckVO holds the single row created by initReorderCheckVO, and its ShuttleCheck
       // attributes carry each slot's Y or N.
       vo.reset();
 
       OARow checkRow = null;
       // Without that row, every checkBoxVal stays null and no level's order changes, but the
       // documents are still saved.
       if (vo.hasNext())
        {
          checkRow = (OARow)vo.next();
        }

       int ii=0;

       for (int i = 0; i < custLayerList.length; i++)
       {
        if (map.containsKey(custLayerList[i]))
        {       
          CustomizationDoc doc = (CustomizationDoc)map.get(custLayerList[i]);

          boolean reOrder = grouping.isReordered(doc);
          String viewUsageName = reorderRegionList[ii++];
                      
          String checkBoxVal = null;
          if (checkRow != null)
           {
             checkBoxVal = (String)checkRow.getAttribute(viewUsageName + "ShuttleCheck");
           }
         
          if (checkBoxVal != null)
          {
           // Any level whose box is Y has its order written from the shuttle, whether or not it
           // already had its own order.
           if((!reOrder && checkBoxVal.equals("Y"))|| 
            ( reOrder && checkBoxVal.equals("Y")))
            {
             // The shuttle posts its leading items as values joined by semicolons. For example,
             // a;b;c becomes the order array {a, b, c}.
             String itemList = pageContext.getParameter(viewUsageName + "Shuttle:leading:items");

             // A blank item list leaves the level's existing order untouched.
             if((itemList != null)   // Check for the blank value.
                && (!itemList.trim().equals("")))
             { 	
               StringTokenizer st = new StringTokenizer(itemList, ";");
               String[] select = new String[st.countTokens()];

                int index = 0;

                while(st.hasMoreTokens())
                {
                  String temp = st.nextToken();
                  select[index++] = temp;
                }
                // Set the reorder grouping.
                 grouping.setOrder(doc, select);
             }                                                     	
            }
           else if(reOrder && checkBoxVal.equals("N"))
            {
              // Unchecking a level that had its own order deletes that order so the level inherits
              // again. Unchecked levels without an order are left alone.
              grouping.deleteOrder(doc);
            }
          }                      
        }
       }

          // -- save the level -------------------------------------------------------

          bean.saveDocuments(selectedDocs);

          // -- apply any actions ----------------------------------------------------
          action.setForwardToReturnURI();
        }
        }
      
    finally
    {
      bean.release();
    }
  }


  // ===========================================================================
  private String addShuttle(OAPageContext pageContext, OAWebBean webBean,
                            String reorderNode,String level, String niceName, 
                            boolean isReadOnly)



  {

   //Set up the HideReorder check box 
   OAStackLayoutBean hiderOrderRegion = 
   (OAStackLayoutBean)webBean.findChildRecursive("hiddenReorderRegion");
   
   // Each slot's checkbox is declared in hiddenReorderRegion with the id slot plus ShuttleCheck,
   // for example SecondShuttleCheck. Here it is added to a new flow layout that serves as the
   // shuttle's filter.
   OAMessageCheckBoxBean rflg =
    (OAMessageCheckBoxBean)hiderOrderRegion.findChildRecursive(
    reorderNode + "ShuttleCheck");

   rflg.setUINodeName(reorderNode + "ShuttleCheck");
   rflg.setText(pageContext.getMessage("FND",
               "PERZ_PERZ",
                null));
    
   Hashtable additionalParameters = new Hashtable();
   // Toggling the box submits the form with these three parameters, which tell processFormRequest
   // the event, the slot and the level.
   additionalParameters.put("ActionEvent", "REORDER_CHECK_EVENT");
   additionalParameters.put("ActionItemAttr", reorderNode);
   additionalParameters.put("PerzLevel", level);
   rflg.setFireActionForSubmit(null, additionalParameters,
                                null, true);

    
   OAFlowLayoutBean rfc_flow = (OAFlowLayoutBean)createWebBean(pageContext, 
   "FORM", null, reorderNode + "Flow");
   rfc_flow.addIndexedChild(rflg);
     


  
   //add Shuttle

   OADefaultListBean listBean = (OADefaultListBean)
                                createWebBean(pageContext, "DEFAULT_LIST_BEAN");
                                
  
   // List and view object names derive from the slot. For example, Third gives ThirdList and
   // ThirdShuttleVO, the view object that populateShuttleVO fills.
   listBean.setUINodeName(reorderNode + "List");
   // Set the view object.
   String viewUsageName = reorderNode + "ShuttleVO";
   listBean.setListViewUsageName(viewUsageName);
   listBean.setListDisplayAttribute("ItemDisplay");
   listBean.setListValueAttribute("ItemValue");   

   listBean.setShortDesc(pageContext.getMessage("FND",
                                                 "PERZ_REORDER_LEVEL",
                                                 new MessageToken[]
                                                 {
                                                   new MessageToken("LEVEL", level, false),
                                                 }));

   
   // Caching is off, so the options are read from the view object's current rows each time rather
   // than reused.
   listBean.setListCacheEnabled(false);

   final OAOptionBean optionBean =(OAOptionBean)pageContext.getWebBeanFactory().createWebBean( pageContext, "OPTION_BEAN");

   optionBean.setTextBinding(listBean.getListDisplayAttribute());

   optionBean.setValueBinding(listBean.getListValueAttribute());
   String descAttr = listBean.getListDescAttribute();                                                     
   if (descAttr != null)
   {
       optionBean.setLongDescBinding(descAttr);
   }

  
  
   final OADefaultListBean list = listBean;
   // Options are pulled from the list's view object at render time through this bound value; a
   // null rendering context yields no data.
   BoundValue boundValueVO = new BoundValue()
       {
           public Object getValue(final RenderingContext renderingContext)
                                     
           {
               if (renderingContext == null)
               {
                   return null;
               }
               else
               {
                   OAPageContext pageContext =
                       OARenderingContext.getOAPageContext(renderingContext);
                   return list.getOptionData(pageContext);
               }
           }
       };



   // Each data object is rendered through optionBean, which takes its text from ItemDisplay and
   // its value from ItemValue.
   listBean.setIndexedNodeList(new DataObjectListNodeList(optionBean, 
                                              boundValueVO) );  

   OADefaultShuttleBean shuttleBean =
               (OADefaultShuttleBean)createWebBean(pageContext,
                                           "DEFAULT_SHUTTLE_BEAN",null,
                                           "BaseShuttle");

   shuttleBean.setUINodeName(reorderNode + "Shuttle");

   shuttleBean.setFilter(rfc_flow);


    
   shuttleBean.setLeading(listBean);

   shuttleBean.setLeadingHeader(
                   PersonalizationHelper.getLevelTypeDisplayName(level));
   // The slot's cell, for example FirstCellRN, must exist in the page for the shuttle to be
   // attached.
   OAWebBean baseCell = webBean.findChildRecursive(reorderNode + "CellRN");

   baseCell.addIndexedChild(shuttleBean);

   // Read-only levels disable both the checkbox and the list. Otherwise the list's disabled state
   // follows the checkbox through ReorderCheckBoundValue.
   if(isReadOnly)
    {
      rflg.setDisabled(true);
      listBean.setDisabled(true);
    }
   else
    {
      listBean.setAttributeValue(DISABLED_ATTR,new
      ReorderCheckBoundValue(rflg));
    }
       
   // processRequest passes the returned view object name to populateShuttleVO.
   return viewUsageName;
  
  }



  // ===========================================================================
  private void populateShuttleVO(OAPageContext pageContext,
                                 OAWebBean webBean,
                                 String[][] options,
                                 String viewUsageName
                                 )
  {

       // A null option list becomes one placeholder row whose display is the literal Inherit Order
       // and whose value is the PERZ_INHERIT_ORDER message text.
       if (options == null)
       {
          options = new String[1][2];
   
          options[0][0] = "Inherit Order";
          options[0][1] = pageContext.getMessage("FND",
                                                 "PERZ_INHERIT_ORDER",
                                                 null);
        }
   
        OAViewObject vo = (OAViewObject)pageContext.getApplicationModule(webBean)
                                                   .findViewObject(viewUsageName);

        vo.reset();

        // All existing rows are removed first, so the shuttle shows only the new list.
        while (vo.hasNext())
        {
           vo.next().remove();
        }
        
        // A maximum fetch size of 0 keeps the view object from querying, so only the rows inserted
        // here exist.
        vo.setMaxFetchSize(0);

        for (int i = 0; i < options.length; i++)
        {
           OARow row = (OARow)vo.createRow();

           // Column 1 of each option pair is the value, and column 0 is the display text.
           row.setAttribute("ItemValue", options[i][1]);
   
           row.setAttribute("ItemDisplay", options[i][0]);

           ((OAViewObjectImpl)vo).getDefaultRowSet().insertRowAt(i, row);
        }

        // The view object is marked prepared and given a range covering exactly the inserted rows,
        // so all of them are visible without running a query. For example, three options give
        // range start 0 and size 3.
        vo.setPreparedForExecution(true);

        vo.setRangeStart(0);

        vo.setRangeSize(options.length);

  }


  // METHOD: initReorderCheckVO

  // ===========================================================================
  private void initReorderCheckVO(OAPageContext pageContext,
                                 OAWebBean webBean,
                                 HashMap reOrderFlags)
  {
   OAViewObject vo = (OAViewObject)pageContext.getApplicationModule(webBean)
                                              .findViewObject("ReorderCheckVO");

   // Builds the single check row that processFormRequest later reads back with vo.next().
   vo.reset();

   vo.setMaxFetchSize(0);

   OARow row = null;
   
   row = (OARow)vo.createRow();

   
        // Every slot gets a value. Slots with no flag, such as levels that are not selected,
        // default to N.
        for (int i = 0; i < reorderRegionList.length; i++)
        {
          if(reOrderFlags.containsKey(reorderRegionList[i]))
           { 
              row.setAttribute(reorderRegionList[i] + "ShuttleCheck", reOrderFlags.get(reorderRegionList[i])); 
           }
              else
            { 
              row.setAttribute(reorderRegionList[i] + "ShuttleCheck", "N"); 
            }  
        }

   vo.insertRow(row);
  }


  // ===========================================================================
  private String[][] getOptionList(OAPageContext pageContext,
                                   PersonalizationHelper bean,
                                   PersonalizationHelper.ActionGrouping grouping,
                                   CustomizationDoc doc,
                                   String  viewUsageName)


  {

     // Get the child nodes at this level.
     String[][] options = grouping.getReorderedChildren(doc);

     // A null result means this level has no reordered children, which callers treat as inherit
     // order.
     if (options == null)
     {
        return (String[][])null;
     }

     // Each label/value pair is copied into a new array rather than handing back the grouping's
     // array.
     String[][] optionList = new String[options.length][2];

     for (int i = 0; i < options.length; i++)
     {
        optionList[i][0] = options[i][0];

        String hint = options[i][1];

        if (hint == null)
        {
           hint = bean.getElementHint(doc, options[i][1]);
        }

        optionList[i][1] = hint;
     }
     
     return optionList;

  }



  // ===========================================================================
  private void addListOptions(OAPageContext pageContext, OAWebBean webBean,
                              PersonalizationHelper bean,
                              String[][] items, CustomizationDoc doc,
                              String nodeUsageName)

  {
     // The list is found as nodeUsageName plus List, for example BaseList, so it must already be
     // attached under webBean.
     OADefaultListBean list =
        (OADefaultListBean)webBean.findChildRecursive(nodeUsageName + "List");

     for (int i = 0; i < items.length; i++)
     {
        OAOptionBean option =
           (OAOptionBean)createWebBean(pageContext, "OPTION_BEAN");

        option.setValue(items[i][1]);

        String label = items[i][0];

        // A null label falls back to the element hint for the value, looked up in doc, which is
        // null for the base list.
        if (label == null)
        {
           label = bean.getElementHint(doc, items[i][1]);
        }

        option.setText(label);

        list.addOption(option);
     }
  }



  // ===========================================================================
  private HashMap getDocLevelMap(PersonalizationHelper bean)
  {
     // Keys the selected documents by layer type, the same kind of values as in custLayerList. A
     // later document of the same type replaces an earlier one.
     CustomizationDoc[] docs = bean.getSelectedDocuments();

     HashMap map = new HashMap();

     for (int i = 0; i < docs.length; i++)
     {
        map.put(docs[i].getLayer().getType(), docs[i]);
     }

     return map;
  }



  // ===========================================================================
  private String getLevelDescription(PersonalizationHelper bean, String level)
  {
     // Returns the description of the first selected level whose type matches, or null if none
     // matches.
     PersonalizationHelper.Level[] levels =
        bean.getWorkspace().getSelectedLevels();

     String levelName = null;

     for (int i = 0; i < levels.length; i++)
     {
        if (levels[i].getType().equals(level))
        {
           levelName = levels[i].getDescription();
           break;
        }
     }

     return levelName;
  }

  private static final String MAIN_PAGE_URL =
      "OA.jsp?page=/oracle/apps/fnd/framework/personalization/webui/MainPG";



  /**
   * Slot names for up to six shown levels. Index i means the i-th level present, not
   * custLayerList[i].
   */
  private static final String[] reorderRegionList =
              { "First", "Second", "Third", "Fourth", "Fifth", "Sixth" };

  /**
   * Level types in display order. There are six entries, one per slot, so ii in the loops never
   * runs past reorderRegionList.
   */
  private static final String[] custLayerList =
                  { "function",
                  "verticalization",
                  "localization",
                  "site",
                  "org",
                  "responsibility"};

}
