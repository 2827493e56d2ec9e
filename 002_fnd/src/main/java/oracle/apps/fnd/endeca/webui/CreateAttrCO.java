/*
 * Drives a page that creates a data store attribute, either as a new attribute or as a copy of an
 * existing one, and lets the user choose its date-time combinations and aggregations. On first
 * render processRequest asks the root application module to create the row, runs init in "Create"
 * mode, and defaults the current FndAttrsCreateVO1 row and the Set and Count checkboxes. On a
 * post, processFormRequest handles cancel, then a change on the date-time finest-level LOV, then
 * either apply or an attribute type change event. Apply folds the checked boxes into
 * comma-separated lists on the current row, saves through the module, and forwards back to the
 * attribute manager page, or to the add attribute page when OriginPG is Y. Checkbox state is read
 * from request parameters equal to "on" and written to beans found by id anywhere under the page
 * layout.
 */
package oracle.apps.fnd.endeca.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;

/**
 * Page controller with no instance state, so every value it uses comes from the request
 * parameters, the root application module and the page's web beans.
 */
public class CreateAttrCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: CreateAttrCO.java 120.0.12020000.9 2015/06/30 01:34:12 devuser noship $";
  /**
   * Evaluated once when the class is initialised, so the header string is registered with
   * VersionInfo as a side effect of loading CreateAttrCO.
   */
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public CreateAttrCO()
  {
  }

  /**
   * Creates the new or duplicated attribute row and sets the default
   * aggregation checkboxes.
   *
   * @param oapagecontext The page context
   * @param oawebbean The web bean corresponding to the region
   */
  public void processRequest(OAPageContext oapagecontext, OAWebBean oawebbean)
  {
    // Lets the base controller do its standard setup before the module is asked to create the row.
    super.processRequest(oapagecontext, oawebbean);
    // All data work goes through the root application module by method name, so each called method
    // must exist there and accept the Serializable argument list passed to it.
    OAApplicationModule oaapplicationmodule = oapagecontext.getRootApplicationModule();
    String datastore_id     = oapagecontext.getParameter("DatastoreId");
    String attr_id          = oapagecontext.getParameter("AttributeInfo");
    // AttrDup and OriginPG are compared with "Y".equals, so a missing (null) parameter just falls
    // through to the next case instead of throwing.
    String attr_create_info = oapagecontext.getParameter("AttrDup");
    String attr_pg_info     = oapagecontext.getParameter("OriginPG");
    String ds_name          = oapagecontext.getParameter("DataStoreName");
    // Single mode argument handed to init below; processFormRequest passes the same value to its
    // event handlers.
    Serializable initArgs[] = { "Create" };

    //duplicate attribute
    if ("Y".equals(attr_create_info))
    {
      // Duplicate wins over OriginPG: when both are Y only createDupAttribute runs. The source
      // attribute comes from AttributeInfo, which also goes into the title, e.g.
      // AttributeInfo=Sales gives the title "Duplicate: Sales".
      oaapplicationmodule.invokeMethod("createDupAttribute", new Serializable[] { 
            datastore_id, attr_id});
      oapagecontext.getPageLayoutBean().setTitle("Duplicate: " + attr_id);
    }
    //create attribute from Data store page
    else if ("Y".equals(attr_pg_info))
    {
      // Reached from the data store page, so the new row is created with the data store id and
      // name that were passed in.
      oaapplicationmodule.invokeMethod("createAttribute", new Serializable[] { 
            datastore_id, ds_name}); 
    }
    //creating new attribute
    else
    {
      // Called with no arguments, so no data store is passed for a plain new attribute.
      oaapplicationmodule.invokeMethod("createAttribute");
    }
    // init runs after whichever create call was made above, so it acts on the row that was just
    // created.
    oaapplicationmodule.invokeMethod("init", initArgs);
    //default the aggregations of the current row to SET
    OAViewObject lVO = (OAViewObject)(oaapplicationmodule.findViewObject("FndAttrsCreateVO1"));
    if (lVO != null) 
    {
      OARow lRowSelected = (OARow)lVO.getCurrentRow();

      if (lRowSelected != null) 
      {
        String lAggrCombos = "SET";
        // Only DefaultAggregations is set here; AvailableAggregations is filled from the
        // checkboxes on Apply.
        lRowSelected.setAttribute("DefaultAggregations", lAggrCombos);
      }
    }
   
    //for all cases we want set and count checked by default
    OAMessageCheckBoxBean countCheckBox = (OAMessageCheckBoxBean)oapagecontext.getPageLayoutBean().findIndexedChildRecursive("Count");
    // Checkboxes are found by id anywhere under the page layout and missing ones are skipped. Only
    // Set and Count are forced on here; no box is cleared.
    if(countCheckBox != null)
      countCheckBox.setChecked(true);
    OAMessageCheckBoxBean setCheckBox = (OAMessageCheckBoxBean)oapagecontext.getPageLayoutBean().findIndexedChildRecursive("Set");
    if(setCheckBox != null)
      setCheckBox.setChecked(true);
	  
  }

  /**
   * Handles cancel, apply, the date time LOV and attribute type changes.
   *
   * @param oapagecontext The page context
   * @param oawebbean The web bean corresponding to the region
   */ 
  public void processFormRequest(OAPageContext oapagecontext, OAWebBean oawebbean)
  {
    // Lets the base controller process the post first, before any button or event is inspected.
    super.processFormRequest(oapagecontext, oawebbean);
    OAApplicationModule oaapplicationmodule = oapagecontext.getRootApplicationModule();
    // OriginPG Y switches both the return page and the flag passed to forwardImmediately below.
    String attr_pg_info  = oapagecontext.getParameter("OriginPG");
    String attr_grp_name = oapagecontext.getParameter("AttrGpName");
    String ds_name       = oapagecontext.getParameter("DataStoreName");
    String datastore_id  = oapagecontext.getParameter("DatastoreId");
    // Passed in the retainAM position of forwardImmediately: true when returning to the attribute
    // manager page, false when returning to the add attribute page.
    Boolean inPlaceFlag = true;
    // Stays null unless Apply or a type change finds a current row in FndAttrsCreateVO1; every
    // later row write checks it first.
    OARow row = null;
    Serializable createArgs[] = { "Create" };
    // Default return target; replaced below when OriginPG is Y.
    String returnPage ="OA.jsp?page=/oracle/apps/fnd/endeca/webui/AttrManagerPG";

    if ("Y".equals(attr_pg_info))
    {
      returnPage =  "OA.jsp?page=/oracle/apps/fnd/endeca/webui/AddAttrPG";
      inPlaceFlag = false;
    }
    // These parameters go back to whichever page returnPage names. Any of them may be null if it
    // was not posted.
    HashMap hashmap = new HashMap(5);
    hashmap.put("DataStoreId", datastore_id);
    hashmap.put("DataStoreName",ds_name);
    hashmap.put("AttrGpName", attr_grp_name);

    if(oapagecontext.getParameter("CancelButton") != null)
    {
      // Discards the uncommitted create before leaving, so the new row is not kept in the module
      // state carried back to the return page.
      oaapplicationmodule.invokeMethod("rollback");
      oapagecontext.forwardImmediately(returnPage, null, OAWebBeanConstants.KEEP_MENU_CONTEXT, null, hashmap,inPlaceFlag, "Y");
    }

    // Fires only for a LOV event whose source is the date-time finest-level field; the chosen
    // level then decides which date-time combination boxes are pre-checked. Boxes are only turned
    // on here, never off.
    if(oapagecontext.isLovEvent() && "AttrDateTimeLov".equals(oapagecontext.getLovInputSourceId())){  
      // The module handler runs before the boxes are set, with the same Create argument that init
      // received.
      oaapplicationmodule.invokeMethod("handleDateTimeChangeEvent", createArgs);
      // Read back from the request; an unknown or null level matches no branch and leaves the
      // boxes as they are.
      String datetime_finest_level = oapagecontext.getParameter("AttrDateTimeLov");
      // Day checks Year, YearMonth and YearMonthDay; Hour, Minute and Second below check the same
      // three, so none of these branches checks the Day, Hour, Minute or Second box itself.
      if("Day".equals(datetime_finest_level)) {
        OAMessageCheckBoxBean yearCheckBox = (OAMessageCheckBoxBean)oapagecontext.getPageLayoutBean().findIndexedChildRecursive("Year");
        if(yearCheckBox != null)
          yearCheckBox.setChecked(true);
        OAMessageCheckBoxBean yearMonthCheckBox = (OAMessageCheckBoxBean)oapagecontext.getPageLayoutBean().findIndexedChildRecursive("YearMonth");
        if(yearMonthCheckBox != null)
          yearMonthCheckBox.setChecked(true);
        OAMessageCheckBoxBean yearMonthDayCheckBox = (OAMessageCheckBoxBean)oapagecontext.getPageLayoutBean().findIndexedChildRecursive("YearMonthDay");
        if(yearMonthDayCheckBox != null)
          yearMonthDayCheckBox.setChecked(true);
      }
      else if("Year".equals(datetime_finest_level)) {
        OAMessageCheckBoxBean yearCheckBox = (OAMessageCheckBoxBean)oapagecontext.getPageLayoutBean().findIndexedChildRecursive("Year");
        if(yearCheckBox != null)
          yearCheckBox.setChecked(true);
      }
      else if("Month".equals(datetime_finest_level)) {
        OAMessageCheckBoxBean yearCheckBox = (OAMessageCheckBoxBean)oapagecontext.getPageLayoutBean().findIndexedChildRecursive("Year");
        if(yearCheckBox != null)
          yearCheckBox.setChecked(true);
        OAMessageCheckBoxBean yearMonthCheckBox = (OAMessageCheckBoxBean)oapagecontext.getPageLayoutBean().findIndexedChildRecursive("YearMonth");
        if(yearMonthCheckBox != null)
          yearMonthCheckBox.setChecked(true);
      }
      else if("Hour".equals(datetime_finest_level)) {
        OAMessageCheckBoxBean yearCheckBox = (OAMessageCheckBoxBean)oapagecontext.getPageLayoutBean().findIndexedChildRecursive("Year");
        if(yearCheckBox != null)
          yearCheckBox.setChecked(true);
        OAMessageCheckBoxBean yearMonthCheckBox = (OAMessageCheckBoxBean)oapagecontext.getPageLayoutBean().findIndexedChildRecursive("YearMonth");
        if(yearMonthCheckBox != null)
          yearMonthCheckBox.setChecked(true);
        OAMessageCheckBoxBean yearMonthDayCheckBox = (OAMessageCheckBoxBean)oapagecontext.getPageLayoutBean().findIndexedChildRecursive("YearMonthDay");
        if(yearMonthDayCheckBox != null)
          yearMonthDayCheckBox.setChecked(true);
      }
      else if("Minute".equals(datetime_finest_level)) {
        OAMessageCheckBoxBean yearCheckBox = (OAMessageCheckBoxBean)oapagecontext.getPageLayoutBean().findIndexedChildRecursive("Year");
        if(yearCheckBox != null)
          yearCheckBox.setChecked(true);
        OAMessageCheckBoxBean yearMonthCheckBox = (OAMessageCheckBoxBean)oapagecontext.getPageLayoutBean().findIndexedChildRecursive("YearMonth");
        if(yearMonthCheckBox != null)
          yearMonthCheckBox.setChecked(true);
        OAMessageCheckBoxBean yearMonthDayCheckBox = (OAMessageCheckBoxBean)oapagecontext.getPageLayoutBean().findIndexedChildRecursive("YearMonthDay");
        if(yearMonthDayCheckBox != null)
          yearMonthDayCheckBox.setChecked(true);
      }
      else if("Second".equals(datetime_finest_level)) {
        OAMessageCheckBoxBean yearCheckBox = (OAMessageCheckBoxBean)oapagecontext.getPageLayoutBean().findIndexedChildRecursive("Year");
        if(yearCheckBox != null)
          yearCheckBox.setChecked(true);
        OAMessageCheckBoxBean yearMonthCheckBox = (OAMessageCheckBoxBean)oapagecontext.getPageLayoutBean().findIndexedChildRecursive("YearMonth");
        if(yearMonthCheckBox != null)
          yearMonthCheckBox.setChecked(true);
        OAMessageCheckBoxBean yearMonthDayCheckBox = (OAMessageCheckBoxBean)oapagecontext.getPageLayoutBean().findIndexedChildRecursive("YearMonthDay");
        if(yearMonthDayCheckBox != null)
          yearMonthDayCheckBox.setChecked(true);
      }
    }

    // Apply and the type change event are joined by else-if, so when ApplyButton is posted the
    // event parameter is not examined.
    if(oapagecontext.getParameter("ApplyButton") != null)
    {     
      // Builds a comma-separated list in a fixed order regardless of click order: Year, YearMonth,
      // Month, YearMonthDay, Day, Hour, Minute, Second, FullDate. A box counts only when its
      // parameter is exactly "on". For example Year, Day and Second checked give
      // "YEAR,DAY_OF_MONTH,SECOND"; with none checked the empty string is still written to the
      // row.
      String lDatetimeCombos = "";
      
      if("on".equals(oapagecontext.getParameter("Year")))
        lDatetimeCombos = "YEAR";
           
      if("on".equals(oapagecontext.getParameter("YearMonth"))){
        // The empty-string test decides whether a separating comma is needed; the same pattern
        // repeats for every box after the first.
        if("".equals(lDatetimeCombos))
          lDatetimeCombos = "YEAR-MONTH";
        else
          lDatetimeCombos = lDatetimeCombos + ",YEAR-MONTH";
      }

      if("on".equals(oapagecontext.getParameter("Month"))){
        if("".equals(lDatetimeCombos))
          lDatetimeCombos = "MONTH";
        else
          lDatetimeCombos = lDatetimeCombos + ",MONTH";
      }

      if("on".equals(oapagecontext.getParameter("YearMonthDay"))){
        if("".equals(lDatetimeCombos))
          lDatetimeCombos = "YEAR-MONTH-DAY_OF_MONTH";
        else
          lDatetimeCombos = lDatetimeCombos + ",YEAR-MONTH-DAY_OF_MONTH";
      }

      if("on".equals(oapagecontext.getParameter("Day"))){
        if("".equals(lDatetimeCombos))
          lDatetimeCombos = "DAY_OF_MONTH";
        else
          lDatetimeCombos = lDatetimeCombos + ",DAY_OF_MONTH";
      }

      if("on".equals(oapagecontext.getParameter("Hour"))){
        if("".equals(lDatetimeCombos))
          lDatetimeCombos = "HOUR";
        else
          lDatetimeCombos = lDatetimeCombos + ",HOUR";
      }

      if("on".equals(oapagecontext.getParameter("Minute"))){
        if("".equals(lDatetimeCombos))
          lDatetimeCombos = "MINUTE";
        else
          lDatetimeCombos = lDatetimeCombos + ",MINUTE";
      }

      if("on".equals(oapagecontext.getParameter("Second"))){
        if("".equals(lDatetimeCombos))
          lDatetimeCombos = "SECOND";
        else
          lDatetimeCombos = lDatetimeCombos + ",SECOND";
      }

      // FullDate adds one token joining all six parts, e.g. with Year also checked the result is
      // "YEAR,YEAR-MONTH-DAY_OF_MONTH-HOUR-MINUTE-SECOND".
      if("on".equals(oapagecontext.getParameter("FullDate"))){
        if("".equals(lDatetimeCombos))
          lDatetimeCombos = "YEAR-MONTH-DAY_OF_MONTH-HOUR-MINUTE-SECOND";
        else
          lDatetimeCombos = lDatetimeCombos + ",YEAR-MONTH-DAY_OF_MONTH-HOUR-MINUTE-SECOND";
      }

      // The current row found here is kept in row and reused for the aggregation list below.
      OAViewObject lVO = (OAViewObject)(oaapplicationmodule.findViewObject("FndAttrsCreateVO1"));
      if (lVO != null) 
      {
        row = (OARow)lVO.getCurrentRow();

        if (row != null) 
          row.setAttribute("DatetimeCombos", lDatetimeCombos);
      }

      // Same fixed-order building over Set, Arb, Count, CountDistinct, Sum, Avg, Median, Min, Max,
      // Variance and StdDev; e.g. Set and Count checked give "SET,COUNT".
      String lAggrCombos = "";

      if("on".equals(oapagecontext.getParameter("Set")))
        lAggrCombos = "SET";
           
      if("on".equals(oapagecontext.getParameter("Arb"))){
        if("".equals(lAggrCombos))
          lAggrCombos = "ARB";
        else
          lAggrCombos = lAggrCombos + ",ARB";
      }

      if("on".equals(oapagecontext.getParameter("Count"))){
        if("".equals(lAggrCombos))
          lAggrCombos = "COUNT";
        else
          lAggrCombos = lAggrCombos + ",COUNT";
      }

      if("on".equals(oapagecontext.getParameter("CountDistinct"))){
        if("".equals(lAggrCombos))
          lAggrCombos = "COUNTDISTINCT";
        else
          lAggrCombos = lAggrCombos + ",COUNTDISTINCT";
      }

      if("on".equals(oapagecontext.getParameter("Sum"))){
        if("".equals(lAggrCombos))
          lAggrCombos = "SUM";
        else
          lAggrCombos = lAggrCombos + ",SUM";
      }

      if("on".equals(oapagecontext.getParameter("Avg"))){
        if("".equals(lAggrCombos))
          lAggrCombos = "AVG";
        else
          lAggrCombos = lAggrCombos + ",AVG";
      }

      if("on".equals(oapagecontext.getParameter("Median"))){
        if("".equals(lAggrCombos))
          lAggrCombos = "MEDIAN";
        else
          lAggrCombos = lAggrCombos + ",MEDIAN";
      }

      if("on".equals(oapagecontext.getParameter("Min"))){
        if("".equals(lAggrCombos))
          lAggrCombos = "MIN";
        else
          lAggrCombos = lAggrCombos + ",MIN";
      }

      if("on".equals(oapagecontext.getParameter("Max"))){
        if("".equals(lAggrCombos))
          lAggrCombos = "MAX";
        else
          lAggrCombos = lAggrCombos + ",MAX";
      }

      if("on".equals(oapagecontext.getParameter("Variance"))){
        if("".equals(lAggrCombos))
          lAggrCombos = "VARIANCE";
        else
          lAggrCombos = lAggrCombos + ",VARIANCE";
      }

      if("on".equals(oapagecontext.getParameter("StdDev"))){
        if("".equals(lAggrCombos))
          lAggrCombos = "STDDEV";
        else
          lAggrCombos = lAggrCombos + ",STDDEV";
      }

      // Skipped when no view object or current row was found above, in which case neither list is
      // stored on a row.
      if (row != null) 
          row.setAttribute("AvailableAggregations", lAggrCombos);
 
      // Both lists are set on the row before SaveChanges, so they are part of the same save.
      oaapplicationmodule.invokeMethod("SaveChanges");
      // The confirmation names the attribute from the AttributeField parameter; if that was not
      // posted the token value is null.
      String attr_name   = oapagecontext.getParameter("AttributeField");        
      MessageToken[] tokens = {
        new MessageToken("OBJECT", attr_name)
      };
      // Queued as a dialog message before the forward so it can be shown on the page forwarded to.
      oapagecontext.putDialogMessage(new OAException("FND", "FND_CONFIRM_CREATE", tokens, OAException.CONFIRMATION, null));
      // Only the Apply path adds FrmCreate=Yes to the forwarded parameters; Cancel sends the map
      // without it.
      hashmap.put("FrmCreate", "Yes");
      oapagecontext.forwardImmediately(returnPage, null, OAWebBeanConstants.KEEP_MENU_CONTEXT, null, hashmap,inPlaceFlag, "Y");
    }
    else if("attrTypeChange".equals(oapagecontext.getParameter("event")))
    {
      // Unlike Apply, a missing current row here does not stop the checkbox resets; only the row
      // writes below are skipped.
      OAViewObject lVO = (OAViewObject)(oaapplicationmodule.findViewObject("FndAttrsCreateVO1"));
      if (lVO != null) 
        row = (OARow)lVO.getCurrentRow();
      //uncheck all checkboxes to account for different default aggregations for different data types
      OAMessageCheckBoxBean yearCheckBox = (OAMessageCheckBoxBean)oapagecontext.getPageLayoutBean().findIndexedChildRecursive("Year");
      if(yearCheckBox != null)
        yearCheckBox.setChecked(false);
      OAMessageCheckBoxBean yearMonthCheckBox = (OAMessageCheckBoxBean)oapagecontext.getPageLayoutBean().findIndexedChildRecursive("YearMonth");
      if(yearMonthCheckBox != null)
        yearMonthCheckBox.setChecked(false);
      OAMessageCheckBoxBean monthCheckBox = (OAMessageCheckBoxBean)oapagecontext.getPageLayoutBean().findIndexedChildRecursive("Month");
      if(monthCheckBox != null)
        monthCheckBox.setChecked(false);  
      OAMessageCheckBoxBean yearMonthDayCheckBox = (OAMessageCheckBoxBean)oapagecontext.getPageLayoutBean().findIndexedChildRecursive("YearMonthDay");
      if(yearMonthDayCheckBox != null)
        yearMonthDayCheckBox.setChecked(false);  
      OAMessageCheckBoxBean dayCheckBox = (OAMessageCheckBoxBean)oapagecontext.getPageLayoutBean().findIndexedChildRecursive("Day");
      if(dayCheckBox != null)
        dayCheckBox.setChecked(false);  
      OAMessageCheckBoxBean hourCheckBox = (OAMessageCheckBoxBean)oapagecontext.getPageLayoutBean().findIndexedChildRecursive("Hour");
      if(hourCheckBox != null)
        hourCheckBox.setChecked(false);  
      OAMessageCheckBoxBean minuteCheckBox = (OAMessageCheckBoxBean)oapagecontext.getPageLayoutBean().findIndexedChildRecursive("Minute");
      if(minuteCheckBox != null)
        minuteCheckBox.setChecked(false);  
      OAMessageCheckBoxBean secondCheckBox = (OAMessageCheckBoxBean)oapagecontext.getPageLayoutBean().findIndexedChildRecursive("Second");
      if(secondCheckBox != null)
        secondCheckBox.setChecked(false);  
      OAMessageCheckBoxBean fullDateCheckBox = (OAMessageCheckBoxBean)oapagecontext.getPageLayoutBean().findIndexedChildRecursive("FullDate");
      if(fullDateCheckBox != null)
        fullDateCheckBox.setChecked(false);
      OAMessageCheckBoxBean setCheckBox = (OAMessageCheckBoxBean)oapagecontext.getPageLayoutBean().findIndexedChildRecursive("Set");
      if(setCheckBox != null)
        setCheckBox.setChecked(false);
      OAMessageCheckBoxBean arbCheckBox = (OAMessageCheckBoxBean)oapagecontext.getPageLayoutBean().findIndexedChildRecursive("Arb");
      if(arbCheckBox != null)
        arbCheckBox.setChecked(false);
      OAMessageCheckBoxBean countCheckBox = (OAMessageCheckBoxBean)oapagecontext.getPageLayoutBean().findIndexedChildRecursive("Count");
      if(countCheckBox != null)
        countCheckBox.setChecked(false);
      OAMessageCheckBoxBean countDistinctCheckBox = (OAMessageCheckBoxBean)oapagecontext.getPageLayoutBean().findIndexedChildRecursive("CountDistinct");
      if(countDistinctCheckBox != null)
        countDistinctCheckBox.setChecked(false);
      OAMessageCheckBoxBean sumCheckBox = (OAMessageCheckBoxBean)oapagecontext.getPageLayoutBean().findIndexedChildRecursive("Sum");
      if(sumCheckBox != null)
        sumCheckBox.setChecked(false);
      OAMessageCheckBoxBean avgCheckBox = (OAMessageCheckBoxBean)oapagecontext.getPageLayoutBean().findIndexedChildRecursive("Avg");
      if(avgCheckBox != null)
        avgCheckBox.setChecked(false);
      OAMessageCheckBoxBean medianCheckBox = (OAMessageCheckBoxBean)oapagecontext.getPageLayoutBean().findIndexedChildRecursive("Median");
      if(medianCheckBox != null)
        medianCheckBox.setChecked(false);
      OAMessageCheckBoxBean minCheckBox = (OAMessageCheckBoxBean)oapagecontext.getPageLayoutBean().findIndexedChildRecursive("Min");
      if(minCheckBox != null)
        minCheckBox.setChecked(false);
      OAMessageCheckBoxBean maxCheckBox = (OAMessageCheckBoxBean)oapagecontext.getPageLayoutBean().findIndexedChildRecursive("Max");
      if(maxCheckBox != null)
        maxCheckBox.setChecked(false);
      OAMessageCheckBoxBean varianceCheckBox = (OAMessageCheckBoxBean)oapagecontext.getPageLayoutBean().findIndexedChildRecursive("Variance");
      if(varianceCheckBox != null)
        varianceCheckBox.setChecked(false);
      OAMessageCheckBoxBean stdDevCheckBox = (OAMessageCheckBoxBean)oapagecontext.getPageLayoutBean().findIndexedChildRecursive("StdDev");
      if(stdDevCheckBox != null)
        stdDevCheckBox.setChecked(false);

      // Runs after the reset and before the defaults, which are chosen from the TypeField
      // parameter rather than from the row.
      oaapplicationmodule.invokeMethod("handleTypeChangeEvent", createArgs);

      String attr_type   = oapagecontext.getParameter("TypeField");
      // String and geocode default to SET, clear the finest level, and check Set, Count and
      // CountDistinct. A type that matches no branch, including a missing TypeField, leaves all
      // boxes cleared and the row unchanged.
      if("mdex:string".equals(attr_type) || "mdex:geocode".equals(attr_type)) {
        if (row != null) 
        {
          String lAggrCombos = "SET";
          row.setAttribute("DefaultAggregations", lAggrCombos);
          row.setAttribute("DatetimeFinestLevel", null);
        }
        OAMessageCheckBoxBean defaultSetCheckBox = (OAMessageCheckBoxBean)oapagecontext.getPageLayoutBean().findIndexedChildRecursive("Set");
        if(defaultSetCheckBox != null)
          defaultSetCheckBox.setChecked(true);
        OAMessageCheckBoxBean defaultCountCheckBox = (OAMessageCheckBoxBean)oapagecontext.getPageLayoutBean().findIndexedChildRecursive("Count");
        if(defaultCountCheckBox != null)
          defaultCountCheckBox.setChecked(true);
        OAMessageCheckBoxBean defaultCountDistinctCheckBox = (OAMessageCheckBoxBean)oapagecontext.getPageLayoutBean().findIndexedChildRecursive("CountDistinct");
        if(defaultCountDistinctCheckBox != null)
          defaultCountDistinctCheckBox.setChecked(true);
      } else if("mdex:boolean".equals(attr_type)) {
        // Boolean defaults to SET and checks Set and Count; it is the only type branch that leaves
        // DatetimeFinestLevel as it was.
        if (row != null) 
        {
          String lAggrCombos = "SET";
          row.setAttribute("DefaultAggregations", lAggrCombos);
        }
        OAMessageCheckBoxBean defaultSetCheckBox = (OAMessageCheckBoxBean)oapagecontext.getPageLayoutBean().findIndexedChildRecursive("Set");
        if(defaultSetCheckBox != null)
          defaultSetCheckBox.setChecked(true);
        OAMessageCheckBoxBean defaultCountCheckBox = (OAMessageCheckBoxBean)oapagecontext.getPageLayoutBean().findIndexedChildRecursive("Count");
        if(defaultCountCheckBox != null)
          defaultCountCheckBox.setChecked(true);
      } else if("mdex:double".equals(attr_type) || "mdex:int".equals(attr_type) || "mdex:long".equals(attr_type) || "mdex:duration".equals(attr_type)) {
        // Numeric and duration types default to SUM, clear the finest level, and check Sum, Avg,
        // Median, Min, Max, Variance and StdDev; Set, Arb, Count and CountDistinct stay cleared.
        if (row != null) 
        {
          String lAggrCombos = "SUM";
          row.setAttribute("DefaultAggregations", lAggrCombos);
          row.setAttribute("DatetimeFinestLevel", null);
        }
        OAMessageCheckBoxBean defaultSumCheckBox = (OAMessageCheckBoxBean)oapagecontext.getPageLayoutBean().findIndexedChildRecursive("Sum");
        if(defaultSumCheckBox != null)
          defaultSumCheckBox.setChecked(true);
        OAMessageCheckBoxBean defaultAvgCheckBox = (OAMessageCheckBoxBean)oapagecontext.getPageLayoutBean().findIndexedChildRecursive("Avg");
        if(defaultAvgCheckBox != null)
          defaultAvgCheckBox.setChecked(true);
        OAMessageCheckBoxBean defaultMedianCheckBox = (OAMessageCheckBoxBean)oapagecontext.getPageLayoutBean().findIndexedChildRecursive("Median");
        if(defaultMedianCheckBox != null)
          defaultMedianCheckBox.setChecked(true);
        OAMessageCheckBoxBean defaultMinCheckBox = (OAMessageCheckBoxBean)oapagecontext.getPageLayoutBean().findIndexedChildRecursive("Min");
        if(defaultMinCheckBox != null)
          defaultMinCheckBox.setChecked(true);
        OAMessageCheckBoxBean defaultMaxCheckBox = (OAMessageCheckBoxBean)oapagecontext.getPageLayoutBean().findIndexedChildRecursive("Max");
        if(defaultMaxCheckBox != null)
          defaultMaxCheckBox.setChecked(true);
        OAMessageCheckBoxBean defaultVarianceCheckBox = (OAMessageCheckBoxBean)oapagecontext.getPageLayoutBean().findIndexedChildRecursive("Variance");
        if(defaultVarianceCheckBox != null)
          defaultVarianceCheckBox.setChecked(true);
        OAMessageCheckBoxBean defaultStdDevCheckBox = (OAMessageCheckBoxBean)oapagecontext.getPageLayoutBean().findIndexedChildRecursive("StdDev");
        if(defaultStdDevCheckBox != null)
          defaultStdDevCheckBox.setChecked(true);
      } else if("mdex:dateTime".equals(attr_type) || "mdex:time".equals(attr_type)) {
        if (row != null) 
        {
          // dateTime and time default to AVG, clear the finest level, and check Avg, Median, Min,
          // Variance, StdDev, Count and CountDistinct.
          String lAggrCombos = "AVG";
          row.setAttribute("DefaultAggregations", lAggrCombos);
          row.setAttribute("DatetimeFinestLevel",null);
        }
        OAMessageCheckBoxBean defaultAvgCheckBox = (OAMessageCheckBoxBean)oapagecontext.getPageLayoutBean().findIndexedChildRecursive("Avg");
        if(defaultAvgCheckBox != null)
          defaultAvgCheckBox.setChecked(true);
          OAMessageCheckBoxBean defaultMedianCheckBox = (OAMessageCheckBoxBean)oapagecontext.getPageLayoutBean().findIndexedChildRecursive("Median");
          if(defaultMedianCheckBox != null)
              defaultMedianCheckBox.setChecked(true);      
          OAMessageCheckBoxBean defaultMinCheckBox = (OAMessageCheckBoxBean)oapagecontext.getPageLayoutBean().findIndexedChildRecursive("Min");
          if(defaultMinCheckBox != null)
              defaultMinCheckBox.setChecked(true);
          OAMessageCheckBoxBean defaultVarianceCheckBox = (OAMessageCheckBoxBean)oapagecontext.getPageLayoutBean().findIndexedChildRecursive("Variance");
          if(defaultVarianceCheckBox != null)
              defaultVarianceCheckBox.setChecked(true);      
          OAMessageCheckBoxBean defaultStdDevCheckBox = (OAMessageCheckBoxBean)oapagecontext.getPageLayoutBean().findIndexedChildRecursive("StdDev");
          if(defaultStdDevCheckBox != null)
              defaultStdDevCheckBox.setChecked(true);   
          OAMessageCheckBoxBean defaultCountCheckBox = (OAMessageCheckBoxBean)oapagecontext.getPageLayoutBean().findIndexedChildRecursive("Count");
          if(defaultCountCheckBox != null)
              defaultCountCheckBox.setChecked(true);   
          OAMessageCheckBoxBean defaultCountDistinctCheckBox = (OAMessageCheckBoxBean)oapagecontext.getPageLayoutBean().findIndexedChildRecursive("CountDistinct");
          if(defaultCountDistinctCheckBox != null)
              defaultCountDistinctCheckBox.setChecked(true);  
      }
    }

  }


}
