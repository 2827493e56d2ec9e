/*
 * Sets up and handles a region that lists the views configured for one workflow region, together
 * with each view's attributes. Rendering reads RegionID, RegionType and CustomizationLevel from
 * the transaction and asks the application module to load the region's ordered views. It then
 * binds both tables to view-object instances and a view link named after the region id. It also
 * decides which controls to show based on RootCheck, the current user, the customization level and
 * the region type. On submit, the controller reads the event parameter and calls the matching
 * application-module method; several branches forward back to the same page so the render logic
 * runs again. Ordered lists move between session, transient session and transaction storage under
 * keys built from region or view ids.
 */
package oracle.apps.fnd.wf.worklist.service.config.webui;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.framework.webui.beans.table.OAColumnBean;

import oracle.jbo.domain.Number;

/**
 * Controller for the common view region.
 **/
public class WLConfigCommonViewRNCO extends OAControllerImpl
{
    public static final String RCS_ID = "$Header: WLConfigCommonViewRNCO.java 120.0.12020000.19 2016/06/24 10:18:41 devuser noship $";
    /**
     * Runs when the class initializes and registers RCS_ID with VersionInfo; the returned flag is
     * kept in this constant.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


    /**
     * Layout and page setup logic for a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding the region
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
    
      super.processRequest(pageContext, webBean);
      OAApplicationModule am = pageContext.getApplicationModule(webBean);
      String sCurrentUser = pageContext.getUserName();
      // CustomizationLevel must be present in the transaction for users other than DATAMERGE,
      // because it is dereferenced in the customization-level check further down.
      String sCustLevel = (String)pageContext.getTransactionValue("CustomizationLevel");
      Serializable[] initParams = new Serializable[1];
      initParams[0] = sCustLevel;

      am.invokeMethod("initCustomizationTypesVO1", initParams);
      
      // A RootCheck of "Yes", in any letter case, hides the region and view choice lists and skips
      // building them.
      String sDisplayIcons = pageContext.getParameter("RootCheck");
      
      OAMessageChoiceBean oaRegnChceBean = (OAMessageChoiceBean)webBean.findChildRecursive("ParamRegion");
      OAMessageChoiceBean oaViewChceBean = (OAMessageChoiceBean)webBean.findChildRecursive("ParamView");

      // Initialize the render types
      am.invokeMethod("initRenderTypesVO");

      // Get the Region ID
      String sRegionId = (String)pageContext.getTransactionValue("RegionID");
      // Only a RegionType of "SQL" changes the layout: it hides the implementation columns.
      String sRegionType = (String)pageContext.getTransactionValue("RegionType");

      Serializable[] params = {sRegionId};
      // The application-module result is wrapped in a one-element array and then cast, so it must
      // be an ArrayList or null.
      Object[] sReturn = {am.invokeMethod("populateExistingAMViews",params)};
      
      // Get the ordered list of views
      ArrayList arlViewOrderedList = (ArrayList)sReturn[0];
      
      // The region id is copied from transaction scope into session scope.
      pageContext.putSessionValue("RegionID", sRegionId);

      // Remove the Reorder button if no views exist
      if ((arlViewOrderedList == null) || (arlViewOrderedList.size() == 0))
      {
        // Hiding applies both when the method returned null and when it returned an empty list.
        OAButtonBean oaButtonBean = (OAButtonBean)webBean.findChildRecursive("ReorderButton1");
        oaButtonBean.setRendered(false);
      }
      
      // Put the arraylist in session
      pageContext.putSessionValueDirect("ViewList_" + sRegionId, arlViewOrderedList);

      OAWebBean oaViewTableBean     = webBean.findChildRecursive("ViewsTable");
      OAWebBean oaViewAttrTableBean = webBean.findChildRecursive("ViewAttrTable");
      
      // Set the view object instances based on the region id
      oaViewTableBean.setViewUsageName("WFViewVO_"+ sRegionId);
      // Instance names follow the region id: region 101 binds "WFViewVO_101" and
      // "WFViewAttrVO_101".
      oaViewAttrTableBean.setViewUsageName("WFViewAttrVO_" + sRegionId);
      
      // Set the parent view object instances
      if (oaViewTableBean != null)
      {
        oaViewTableBean.setAttributeValue(CHILD_VIEW_ATTRIBUTE_NAME,"ViewId");
        // Both tables use the same view link, "WFViewToViewAttrVL_" plus the region id, and join
        // on ViewId, which ties each attribute row to its view.
        oaViewTableBean.setAttributeValue(VIEW_LINK_NAME, "WFViewToViewAttrVL_" + sRegionId);
      }
      
      if (oaViewAttrTableBean != null)
      {
        oaViewAttrTableBean.setAttributeValue(CHILD_VIEW_ATTRIBUTE_NAME,"ViewId");
        oaViewAttrTableBean.setAttributeValue(VIEW_LINK_NAME, "WFViewToViewAttrVL_" + sRegionId);        
      }

      ((OAAdvancedTableBean)oaViewTableBean).queryData(pageContext, false);
      
      // If it is a root check, show only the current parameters
      if ("Yes".equalsIgnoreCase(sDisplayIcons))
      {
        // Hide the region and view drop down lists
        oaRegnChceBean.setRendered(false);
        // In a root check the selection and parameter initialization below are skipped entirely.
        oaViewChceBean.setRendered(false);
      }
      else
      {
        // Build the region list
        am.invokeMethod("initRegionsVO");
        
        // Build the view list
        Object[] rsParams = new Object[1];
        // initLinkVO is expected to return a HashMap with Number values under RegionId and ViewId;
        // null leaves both choice lists unselected.
        rsParams[0] = am.invokeMethod("initLinkVO");
  
        HashMap hshLinkAttr = (HashMap)rsParams[0];
      
        if (hshLinkAttr != null)
        {
          Number numChoiceRegnID = (Number)hshLinkAttr.get("RegionId");
          Number numChoiceViewID = (Number)hshLinkAttr.get("ViewId");
        
          // Set the region and view choice lists
          oaRegnChceBean.setSelectedValue(numChoiceRegnID.toString());
          // The choice lists hold string values, so the Number ids are converted with toString.
          oaViewChceBean.setSelectedValue(numChoiceViewID.toString());

          // Set the source region and view ids in the transaction.
          pageContext.putTransactionValue("SourceRegionId" , numChoiceRegnID);
          // The form-request handler later replaces these transaction values when the user picks a
          // different view or region.
          pageContext.putTransactionValue("SourceViewId", numChoiceViewID);
        
          // Initialize the region parameters
          Serializable[] paramParams = {numChoiceRegnID, numChoiceViewID};
          Class[] sSignature = new Class[] {Number.class, Number.class};
          // The explicit Class signature makes invokeMethod look up the method that takes two
          // Number parameters.
          am.invokeMethod("initParams", paramParams, sSignature);
        }
      }
       // Only the DATAMERGE user may change the customization level.
      if (!sCurrentUser.equalsIgnoreCase("DATAMERGE"))
      {
          OAMessageChoiceBean oaCustomizationLevel = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("CustomizationLevelChoiceList");
          OAMessageChoiceBean oaCustomizationLevel1 = (OAMessageChoiceBean)webBean.findChildRecursive("CustomizationLevelChoiceList1");
          oaCustomizationLevel.setReadOnly(true);
          // Both customization-level choice lists become read-only for everyone except DATAMERGE,
          // compared ignoring letter case.
          oaCustomizationLevel1.setReadOnly(true);
         // For those users, any level other than "U" also hides the reorder button and the add-row
         // control, so adding and reordering are possible only at level U.
         if(!sCustLevel.equalsIgnoreCase("U"))
         {
           OAButtonBean oaButtonBeans = (OAButtonBean)webBean.findChildRecursive("ReorderButton1");
           oaButtonBeans.setRendered(false);
           OAWebBean oaAddRowBean     = webBean.findChildRecursive("addTableRow1");
           oaAddRowBean.setRendered(false);
        }

      }  
     
      // Hide the implementation columns for SQL regions
      if("SQL".equals(sRegionType))
      {
          ((OAColumnBean)(oaViewTableBean.findChildRecursive("ImplClassCol"))).setRendered(Boolean.FALSE);
          ((OAColumnBean)(oaViewTableBean.findChildRecursive("ImplMethodCol"))).setRendered(Boolean.FALSE);
          ((OAColumnBean)(oaViewTableBean.findChildRecursive("VOInstanceCol"))).setRendered(Boolean.FALSE);
      }
       
      // initConfigPVO returns a Boolean that decides whether the ConfigParamRegion header is
      // shown.
      Boolean bConfigParmsRendered = (Boolean)am.invokeMethod("initConfigPVO");
      OAHeaderBean oaConfigParmsHdr = (OAHeaderBean)webBean.findIndexedChildRecursive("ConfigParamRegion");
      oaConfigParmsHdr.setRendered(bConfigParmsRendered);
      
      // Process the popup event, if any
      String sPopupEvt = pageContext.getParameter("popupEvent");

      // A popup event moves the ordered view and attribute lists from transient session storage
      // into transaction transient storage under the same keys. Each list is copied before its
      // reorder call, which receives only the matching id.
      if (sPopupEvt != null)
      {
        String sViewIDStr = (String)pageContext.getSessionValue("ViewIdStr");
        
        ArrayList arlViewOrderedList2 = (ArrayList)pageContext.getTransientSessionValue("ViewOrderedList_"+ sRegionId);
        pageContext.putTransactionTransientValue("ViewOrderedList_"+ sRegionId, arlViewOrderedList2);

        ArrayList arlViewAttrOrderedList = (ArrayList)pageContext.getTransientSessionValue("ViewAttrOrderedList_"+ sViewIDStr);
        pageContext.putTransactionTransientValue("ViewAttrOrderedList_"+ sViewIDStr, arlViewAttrOrderedList);
            
        // Attributes are reordered only when a list exists for the current view id string.
        if (arlViewAttrOrderedList != null)
        {
          // Reorder attributes based on the order
          Serializable[] rsParams2 = new Serializable[1];
          rsParams2[0] = sViewIDStr;
          am.invokeMethod("reorderViewAttributes", rsParams2);
        }
        
       // Views are reordered only when a list exists for this region.
       if (arlViewOrderedList2 != null)
        {
          // Reorder views based on the order
          Serializable[] rsViewParams = new Serializable[1];
          rsViewParams[0] = sRegionId;
          am.invokeMethod("reorderViews", rsViewParams);
        }
      }
    }

    /**
     * Procedure to handle form submissions for form elements in
     * a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processFormRequest(pageContext, webBean);

        OAApplicationModule am = pageContext.getApplicationModule(webBean);
        
       // Get the Region ID
      String sRegionId = (String)pageContext.getTransactionValue("RegionID");
      String sRegionType = (String)pageContext.getTransactionValue("RegionType");
      // RegionKey is used only when creating a rule view.
      String sRegionKey = (String)pageContext.getTransactionValue("RegionKey");
      
      OAAdvancedTableBean oaViewTableBean = (OAAdvancedTableBean)webBean.findChildRecursive("ViewsTable");
      String sEvent = pageContext.getParameter("event");
      
      // A "show" event from the views table carries the row reference in "value"; the returned
      // attribute id string selects which attribute list to move.
      if (oaViewTableBean.getName().equals(pageContext.getParameter("source")) && "show".equals(sEvent))
      {
            String sRowRef = pageContext.getParameter("value");
            
            Serializable[] paramParams = {sRegionId, sRowRef};
            String sViewAttrIDStr = (String)am.invokeMethod("populateAMViewAttrDetails", paramParams);
            
            if (sViewAttrIDStr != null)
            {
              ArrayList arlViewAttrList = (ArrayList)pageContext.getTransactionTransientValue("ViewAttrList_" + sViewAttrIDStr);
              // The list is moved from transaction transient storage into transient session
              // storage under the same key.
              pageContext.putTransientSessionValue("ViewAttrList_"+ sViewAttrIDStr, arlViewAttrList);            
            }
      }

      // Add a rule view row when rows are added to the views table
     if (oaViewTableBean.getName().equals(pageContext.getParameter("source")) && ("addRows").equals(pageContext.getParameter("event")))
      {
          // Create the Rule View
         am.invokeMethod("createRuleView", new Serializable[] {sRegionId, sRegionKey});
        
         // After the rule view is created, the page is forwarded to itself with the application
         // module kept, so the render logic rebuilds the tables.
         pageContext.forwardImmediatelyToCurrentPage(null, true, "Y"); 
      }          

      // A configParamsRegion event takes the selected view from the ParamView list, for example
      // "42", and stores it as Number 42 in SourceViewId.
      if( "configParamsRegion".equalsIgnoreCase(sEvent)) 
      {
        // change the value of current view
        String sViewId = (String)((OAMessageChoiceBean)webBean.findChildRecursive("ParamView")).getValue(pageContext);
        Number nSrcViewId = null;
        try
        {
            if (sViewId != null)
            {
              nSrcViewId = new Number(sViewId);
              pageContext.putTransactionValue("SourceViewId" , nSrcViewId);        
            }
        }
        catch(SQLException e )
        {
          // Number(String) throws SQLException for text that is not numeric; its message is
          // rethrown as an OAException.
          throw new OAException(e.getMessage());
        }
      
        String sRowRef = pageContext.getParameter("evtSrcRowRef");

        Serializable[] paramParams = {sRowRef};
        // The event's row reference is the only argument passed to the application module.
        am.invokeMethod("handleConfigParamsEvent", paramParams);
        pageContext.forwardImmediatelyToCurrentPage(null, true, "Y");
      }

      if ("deleteView".equalsIgnoreCase(sEvent))
      { 
        String sRowRef = pageContext.getParameter("evtSrcRowRef");

        Serializable[] paramParams = {sRowRef};
        // The view is deleted by row reference, and the page is then re-forwarded to itself.
        am.invokeMethod("deleteView", paramParams);
        pageContext.forwardImmediatelyToCurrentPage(null, true, "Y");
      }

      if ("handleCustomizationLevelChange".equalsIgnoreCase(sEvent))
      { 
        String sRowRef = pageContext.getParameter("evtSrcRowRef");

        Serializable[] paramParams = {sRegionId, sRowRef};
        // This branch does not forward, so the page renders with the region id and row reference
        // already handled.
        am.invokeMethod("handleCustomizationLevelChange", paramParams);
      }
      if("populateView".equalsIgnoreCase(sEvent))
      {
        
          // populateView reads the region chosen in ParamRegion.
          String sRegnId = (String)((OAMessageChoiceBean)webBean.findChildRecursive("ParamRegion")).getValue(pageContext);

          Number nSrcRegnId = null;  

          try
          {  
            if(sRegnId != null)
            {
              nSrcRegnId = new Number(sRegnId); 
              pageContext.putTransactionValue("SourceRegionId", nSrcRegnId);
            }
          }
          catch (SQLException e)
          {
              throw new OAException(e.getMessage());
          }  
  
          // When no region is selected, SourceRegionId keeps its earlier value and initViews is
          // not called.
          if(nSrcRegnId != null )
          {
            Serializable[] initViewParams = {nSrcRegnId};
            // The explicit Number signature picks the initViews overload that takes one Number.
            am.invokeMethod("initViews", initViewParams , new Class[] {Number.class});
          }
      }  
  }    //End processFormRequest
}
