/*
 * Controls a page for editing one attribute of a datastore, keeping the attribute's datatype,
 * date-time combinations and aggregation checkboxes in step with a single row of FndAttrsVO1 in
 * the root application module. On render, processRequest loads the attribute through the AM using
 * the DatastoreId and AttributeInfo request parameters. It then reads the datatype from the row at
 * range index 0 and pre-checks the aggregation boxes that suit that type. On submit,
 * processFormRequest handles four cases: Cancel rolls back; the date-time LOV checks the coarser
 * date combination boxes; Apply writes the checked boxes to that row as comma-separated strings
 * and saves; a type change clears every box and applies the new type's defaults. Cancel and Apply
 * forward to the attribute manager page with the AM retained, so the row and its pending state
 * live in that shared AM across requests.
 */
package oracle.apps.fnd.endeca.webui;

import java.io.Serializable;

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

public class AttrUpdateCO extends OAControllerImpl
{
  /**
   * Header string kept as a constant so the field below can hand it to VersionInfo.
   */
  public static final String RCS_ID="$Header: AttrUpdateCO.java 120.0.12020000.8 2015/06/25 23:07:21 devuser noship $";
  /**
   * Initialized once when the class loads, so the call registers RCS_ID with VersionInfo under the
   * literal package placeholder as a side effect of loading the controller.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Framework processing for the region runs before this controller reads request parameters and
    // adjusts any checkbox.
    super.processRequest(pageContext, webBean);

    // DatastoreId and AttributeInfo come from the request that opened the page and are passed
    // together, in that order, to the attribute-loading AM methods.
    String datastoreName = pageContext.getParameter("DatastoreId");
    String attribute = pageContext.getParameter("AttributeInfo");
    String samePage = pageContext.getParameter("SamePage");   
    // Stays empty when FndAttrsVO1 is missing or has no current row. An empty datatype matches
    // none of the branches below, so no checkbox gets pre-checked.
    String datatype = "";
    // Single-element argument array passed to init here and to the LOV and type-change handlers in
    // processFormRequest.
    Serializable[] parameters = {"Update"};


    // The root AM holds FndAttrsVO1 and the methods invoked by name; processFormRequest uses the
    // same AM, which the forwards there keep alive.
    OAApplicationModule am = 
             (OAApplicationModule)pageContext.getRootApplicationModule();

    // Two-element argument array, datastore first and attribute second, shared by both loading
    // calls.
    Serializable[] attrInfo = { datastoreName, attribute };
    // Both loads run before FndAttrsVO1 is read, so the datatype taken below comes from whatever
    // rows these methods leave in it.
    am.invokeMethod("getAttributeInfo", attrInfo);
   am.invokeMethod("getAllAttrGrp", attrInfo);
    // Null when the AM has no view object of that name, in which case the datatype stays empty and
    // no defaults are applied.
    OAViewObject attrVO = (OAViewObject)am.findViewObject("FndAttrsVO1");
    if(attrVO != null )
    {
      // The page edits a single attribute kept at range index 0. Apply in processFormRequest
      // writes to the same index, so both methods work on one row.
      attrVO.setCurrentRow(attrVO.getRowAtRangeIndex(0));
      OARow row = (OARow)attrVO.getCurrentRow();
      if(row != null)
      {
        // EndecaDatatype holds the mdex-prefixed type names that the default-selection branches
        // below compare against.
        datatype = (String)row.getAttribute("EndecaDatatype");
      }
    }
   // init receives the Update argument only after the datatype has been captured. The checkbox
   // defaults below use that captured value, not anything init may change in the row.
   am.invokeMethod("init", parameters);
   
   //If the attribute type is "STRING" or "GEOCODE" then set and count and countdistinct checkboxes should be
   //set by default
   if("mdex:string".equals(datatype)|| "mdex:geocode".equals(datatype))
   {
     // For mdex:string or mdex:geocode, Set, Count and CountDistinct are pre-checked. Each
     // checkbox is found by ID anywhere under the page layout bean, and a null result just skips
     // that box without failing the request.
     OAMessageCheckBoxBean setField =
       (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
       .findIndexedChildRecursive("Set");
   
        if(setField!=null)
        {
           setField.setChecked(true);
        }
        
     OAMessageCheckBoxBean countField =
       (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
       .findIndexedChildRecursive("Count");
   
        if(countField!=null)
        {
           countField.setChecked(true);
        }                      
    
    OAMessageCheckBoxBean countdistinctField =
       (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
       .findIndexedChildRecursive("CountDistinct");
   
        if(countdistinctField!=null)
        {
           countdistinctField.setChecked(true);
        }                      
    
   }else if("mdex:boolean".equals(datatype)) 
   {
      // If the attribute type is "BOOLEAN" then set and count check boxes get checked. 
   
          OAMessageCheckBoxBean setField =
                 (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
                 .findIndexedChildRecursive("Set");


              if(setField!=null)
              {
                 setField.setChecked(true);
              }
         
          // Boolean attributes get only Set and Count; CountDistinct keeps whatever state it was
          // rendered with.
          OAMessageCheckBoxBean countField =
           (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
           .findIndexedChildRecursive("Count");
   
            if(countField!=null)
            {
               countField.setChecked(true);
            } 
     
   }
   
  else  if("mdex:double".equals(datatype)|| "mdex:int".equals(datatype)
                  || "mdex:long".equals(datatype)|| "mdex:duration".equals(datatype))
   {
    //For numeric data type attributes select SUM, AVG, Median, 
    //Min, Max, Variance, STDDev checkboxes by default
    OAMessageCheckBoxBean sumField =
       (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
       .findIndexedChildRecursive("Sum");
   
        if(sumField!=null)
        {
           sumField.setChecked(true);
        }
        
     OAMessageCheckBoxBean avgField =
       (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
       .findIndexedChildRecursive("Avg");
   
        if(avgField!=null)
        {
           avgField.setChecked(true);
        }
     OAMessageCheckBoxBean medianField =
       (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
       .findIndexedChildRecursive("Median");
   
        if(medianField!=null)
        {
           medianField.setChecked(true);
        }
     OAMessageCheckBoxBean minField =
       (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
       .findIndexedChildRecursive("Min");
   
        if(minField!=null)
        {
           minField.setChecked(true);
        }
     // Max is pre-checked only for numeric types; the date and time branch below leaves it alone.
     OAMessageCheckBoxBean maxField =
       (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
       .findIndexedChildRecursive("Max");
   
        if(maxField!=null)
        {
           maxField.setChecked(true);
        }
        
     OAMessageCheckBoxBean varianceField =
       (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
       .findIndexedChildRecursive("Variance");
   
        if(varianceField!=null)
        {
           varianceField.setChecked(true);
        }
    OAMessageCheckBoxBean stddevField =
       (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
       .findIndexedChildRecursive("StdDev");
   
        if(stddevField!=null)
        {
           stddevField.setChecked(true);
        }
    }
    
   //Select avg, median, min, variance, stddev, count and countdistinct checkboxes by default for date type attributes
   else  if("mdex:dateTime".equals(datatype)||"mdex:time".equals(datatype))
        {
           // Unlike the numeric branch, Sum and Max are not pre-checked for mdex:dateTime or
           // mdex:time, while Count and CountDistinct are. Any datatype outside the four branches
           // gets no pre-checked boxes at all.
           OAMessageCheckBoxBean avgField =
       (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
       .findIndexedChildRecursive("Avg");
   
        if(avgField!=null)
        {
           avgField.setChecked(true);
        }
     OAMessageCheckBoxBean medianField =
       (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
       .findIndexedChildRecursive("Median");
   
        if(medianField!=null)
        {
           medianField.setChecked(true);
        }
     OAMessageCheckBoxBean minField =
       (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
       .findIndexedChildRecursive("Min");
   
        if(minField!=null)
        {
           minField.setChecked(true);
        }
      OAMessageCheckBoxBean varianceField =
       (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
       .findIndexedChildRecursive("Variance");
   
        if(varianceField!=null)
        {
           varianceField.setChecked(true);
        }
    OAMessageCheckBoxBean stddevField =
       (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
       .findIndexedChildRecursive("StdDev");
   
        if(stddevField!=null)
        {
           stddevField.setChecked(true);
        }
    OAMessageCheckBoxBean countField =
       (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
       .findIndexedChildRecursive("Count");
   
        if(countField!=null)
        {
           countField.setChecked(true);
        }
     OAMessageCheckBoxBean countdistinctField =
       (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
       .findIndexedChildRecursive("CountDistinct");
   
        if(countdistinctField!=null)
        {
           countdistinctField.setChecked(true);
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
    // Runs the framework's form handling before checking which control or event fired the request.
    super.processFormRequest(pageContext, webBean);
    // Same root AM as processRequest; it still holds FndAttrsVO1 with the attribute row at range
    // index 0.
    OAApplicationModule am = pageContext.getRootApplicationModule();
    // Filled only in the attrTypeChange branch. It stays null there when FndAttrsVO1 is missing,
    // in which case the row attributes are not written but the checkboxes still are.
    OARow row = null;
    // Same single Update argument as in processRequest, passed to the date-time and type-change
    // handlers.
    Serializable[] parameters = {"Update"};

    // Cancel discards pending changes in the AM through rollback before forwarding. The forward
    // retains the AM, so unsaved edits would otherwise remain in it for the manager page.
    if (pageContext.getParameter("CancelButton") != null)
    {
      am.invokeMethod("rollback");
      // Returns to AttrManagerPG keeping the menu context; the true argument retains the AM and Y
      // is passed as the last argument.
      pageContext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/endeca/webui/AttrManagerPG",
                               null,
                               OAWebBeanConstants.KEEP_MENU_CONTEXT,
                               null,
                               null,
                               true, // retain AM
                               "Y");
    }
  //if we invoke LOV.
    
   if (pageContext.isLovEvent() && 
           "AttrDateTimeLov".equals(pageContext.getLovInputSourceId()))
      {     
          
          // The AM handles the date-time change first. The checkbox updates below only add checks
          // and never clear any, so boxes checked earlier stay checked; a value outside the six
          // handled ones gets only this AM call.
          am.invokeMethod("handleDateTimeChangeEvent",parameters);
          // The selected LOV value names the finest date-time level, and each branch checks the
          // coarser combination boxes it implies. For example Minute checks Year, YearMonth and
          // YearMonthDay, the same three as Day, Hour and Second.
          String lovVal = pageContext.getParameter("AttrDateTimeLov");
          
          // if 'day' was selected, select 'year','yearmonth' and 'yearmonthday'
          if ("Day".equals(lovVal)) 
          {
            // "Year"
            OAMessageCheckBoxBean yearField =
              (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
              .findIndexedChildRecursive("Year");
          
            if (yearField != null)
            {
              yearField.setChecked(true);
            }
            // "YearMonth"
            OAMessageCheckBoxBean yearMonthField =
              (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
              .findIndexedChildRecursive("YearMonth");
          
            if (yearMonthField != null)
            {
              yearMonthField.setChecked(true);
            }
            // "YearMonthDay"
            OAMessageCheckBoxBean yearMNTHDYField =
              (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
              .findIndexedChildRecursive("YearMonthDay");
          
            if (yearMNTHDYField != null)
            {
              yearMNTHDYField.setChecked(true);
            }
          } 
          // if 'year' was selected, select 'year'
          else if ("Year".equals(lovVal))
          {
            // "Year"
            OAMessageCheckBoxBean yearField =
              (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
              .findIndexedChildRecursive("Year");
          
            if (yearField != null)
            {
              yearField.setChecked(true);
            }
          }
          // if 'month' was selected, select 'year','yearmonth'
          else if ("Month".equals(lovVal))
          {
          // "Year"
            OAMessageCheckBoxBean yearField =
              (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
              .findIndexedChildRecursive("Year");
          
            if (yearField != null)
            {
              yearField.setChecked(true);
            }
            
            // "YearMonth"
            OAMessageCheckBoxBean yearMonthField =
              (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
              .findIndexedChildRecursive("YearMonth");
          
            if (yearMonthField != null)
            {
              yearMonthField.setChecked(true);
            }
          }
         else if ("Hour".equals(lovVal))
         {
            // Hour, Minute and Second check the same three boxes as Day; the Hour, Minute and
            // Second checkboxes themselves are not touched by this LOV handling.
            OAMessageCheckBoxBean yearField =
              (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
              .findIndexedChildRecursive("Year");
          
            if (yearField != null)
            {
              yearField.setChecked(true);
            }
            
            // "YearMonth"
            OAMessageCheckBoxBean yearMonthField =
              (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
              .findIndexedChildRecursive("YearMonth");
          
            if (yearMonthField != null)
            {
              yearMonthField.setChecked(true);
            }
            // "YearMonthDay"
            OAMessageCheckBoxBean yearMNTHDYField =
              (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
              .findIndexedChildRecursive("YearMonthDay");
          
            if (yearMNTHDYField != null)
            {
              yearMNTHDYField.setChecked(true);
            }
          }
        
         else if ("Minute".equals(lovVal))
                  {
                    OAMessageCheckBoxBean yearField =
                      (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
                      .findIndexedChildRecursive("Year");
                  
                    if (yearField != null)
                    {
                      yearField.setChecked(true);
                    }
                    
                    // "YearMonth"
                    OAMessageCheckBoxBean yearMonthField =
                      (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
                      .findIndexedChildRecursive("YearMonth");
                
                    if (yearMonthField != null)
                    {
                      yearMonthField.setChecked(true);
                    }
                    // "YearMonthDay"
                    OAMessageCheckBoxBean yearMNTHDYField =
                      (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
                      .findIndexedChildRecursive("YearMonthDay");
                  
                    if (yearMNTHDYField != null)
                    {
                      yearMNTHDYField.setChecked(true);
                    }
         }
          else if ("Second".equals(lovVal))
                  {
                    OAMessageCheckBoxBean yearField =
                      (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
                      .findIndexedChildRecursive("Year");
                  
                    if (yearField != null)
                    {
                      yearField.setChecked(true);
                    }
                    
                    // "YearMonth"
                    OAMessageCheckBoxBean yearMonthField =
                      (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
                      .findIndexedChildRecursive("YearMonth");
                  
                    if (yearMonthField != null)
                    {
                      yearMonthField.setChecked(true);
                    }
                    // "YearMonthDay"
                    OAMessageCheckBoxBean yearMNTHDYField =
                      (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
                      .findIndexedChildRecursive("YearMonthDay");
                  
                    if (yearMNTHDYField != null)
                    {
                      yearMNTHDYField.setChecked(true);
                    }

      }
  }   

  //**********************************************************//
 
     if (pageContext.getParameter("ApplyButton") != null)
    {  
         // Apply turns the submitted checkboxes into comma-separated strings. A box counts as
         // checked only when its request parameter equals on; any other value or an absent
         // parameter leaves it out. The order in the string is fixed by the order of these tests,
         // not by the order of clicks.
         String attrdatecomb = ""; 
         
         // The first checked box starts the string and each later one is appended after a comma,
         // so there is never a leading or trailing comma. For example Year and Day checked give
         // YEAR,DAY_OF_MONTH, and no box checked leaves an empty string.
         if ("on".equals(pageContext.getParameter("Year")))
         {
             attrdatecomb = "YEAR";
         }
         if ("on".equals(pageContext.getParameter("YearMonth")))
         {
             if ("".equals(attrdatecomb))
                 attrdatecomb = "YEAR-MONTH";
             else
                 attrdatecomb = attrdatecomb + ",YEAR-MONTH";
         }
         // Month and Day add the standalone MONTH and DAY_OF_MONTH tokens, distinct from the
         // hyphen-joined YEAR-MONTH and YEAR-MONTH-DAY_OF_MONTH tokens.
         if ("on".equals(pageContext.getParameter("Month")))
         {
             if ("".equals(attrdatecomb))
                 attrdatecomb = "MONTH";
              else
                attrdatecomb = attrdatecomb + ",MONTH";
         }
         if ("on".equals(pageContext.getParameter("YearMonthDay")))
         {
             if ("".equals(attrdatecomb))
                 attrdatecomb = "YEAR-MONTH-DAY_OF_MONTH";
             else
                 attrdatecomb = attrdatecomb + ",YEAR-MONTH-DAY_OF_MONTH";
         }
         if ("on".equals(pageContext.getParameter("Day")))
         {
             if ("".equals(attrdatecomb))
                 attrdatecomb = "DAY_OF_MONTH";
             else
                 attrdatecomb = attrdatecomb + ",DAY_OF_MONTH";
         }
         if ("on".equals(pageContext.getParameter("Hour")))
         {
             if ("".equals(attrdatecomb))
                 attrdatecomb = "HOUR";
             else
                 attrdatecomb = attrdatecomb + ",HOUR";
         }
         if ("on".equals(pageContext.getParameter("Minute")))
         {
             if ("".equals(attrdatecomb))
                 attrdatecomb = "MINUTE";
             else
                 attrdatecomb = attrdatecomb + ",MINUTE";
         }
         if ("on".equals(pageContext.getParameter("Second")))
         {
             if ("".equals(attrdatecomb))
                 attrdatecomb = "SECOND";
             else
                 attrdatecomb = attrdatecomb + ",SECOND";
         }
         // FullDate maps to one token covering every level from year to second, and it can appear
         // alongside the individual level tokens.
         if ("on".equals(pageContext.getParameter("FullDate")))
         {
             if ("".equals(attrdatecomb))
                 attrdatecomb = "YEAR-MONTH-DAY_OF_MONTH-HOUR-MINUTE-SECOND";
             else
                 attrdatecomb = attrdatecomb + ",YEAR-MONTH-DAY_OF_MONTH-HOUR-MINUTE-SECOND";
         }
       // The date combination string is stored even when empty, on the row at range index 0 that
       // processRequest also used. Nothing is written when the view object or row is missing.
       OAViewObject  ouxvo = (OAViewObject)am.findViewObject("FndAttrsVO1");
       if(ouxvo != null )
        {
          ouxvo.setCurrentRow(ouxvo.getRowAtRangeIndex(0));
          OARow aRow = (OARow)ouxvo.getCurrentRow();
          if(aRow != null)
          {
            aRow.setAttribute("DatetimeCombos", attrdatecomb);
           
          }
        }
       
        // Aggregation string built the same way; for example Set, Count and Sum checked give
        // SET,COUNT,SUM, and none checked gives an empty string.
        String attraggr = "";
         if ("on".equals(pageContext.getParameter("Set")))
         {
             attraggr = "SET";
         }
         if ("on".equals(pageContext.getParameter("Arb")))
         {
             if ("".equals(attraggr))
                 attraggr = "ARB";
             else
                 attraggr = attraggr + ",ARB";
         }
         if ("on".equals(pageContext.getParameter("Count")))
         {
             if ("".equals(attraggr))
                 attraggr = "COUNT";
             else
                 attraggr = attraggr + ",COUNT";
         }
         if ("on".equals(pageContext.getParameter("CountDistinct")))
         {
             if ("".equals(attraggr))
                 attraggr = "COUNTDISTINCT";
             else
                 attraggr = attraggr + ",COUNTDISTINCT";
         }
         if ("on".equals(pageContext.getParameter("Sum")))
         {
             if ("".equals(attraggr))
                 attraggr = "SUM";
             else
                attraggr = attraggr + ",SUM";
         }
         if ("on".equals(pageContext.getParameter("Avg")))
         {
             if ("".equals(attraggr))
                 attraggr = "AVG";
             else
                 attraggr = attraggr + ",AVG";
         }
         if ("on".equals(pageContext.getParameter("Median")))
         {
             if ("".equals(attraggr))
                 attraggr = "MEDIAN";
             else
                 attraggr = attraggr + ",MEDIAN";
         }
         if ("on".equals(pageContext.getParameter("Min")))
         {
             if ("".equals(attraggr))
                 attraggr = "MIN";
             else
                 attraggr = attraggr + ",MIN";
         }
         if ("on".equals(pageContext.getParameter("Max")))
         {
             if ("".equals(attraggr))
                 attraggr = "MAX";
             else
                attraggr = attraggr + ",MAX";
         }
         if ("on".equals(pageContext.getParameter("Variance")))
         {
             if ("".equals(attraggr))
                 attraggr = "VARIANCE";
             else
                attraggr = attraggr + ",VARIANCE";
         }
         if ("on".equals(pageContext.getParameter("StdDev")))
         {
             if ("".equals(attraggr))
                 attraggr = "STDDEV";
             else
                 attraggr = attraggr + ",STDDEV";
         }  
        
         
        // Looked up again and the same first row made current, so AvailableAggregations lands on
        // the same row as DatetimeCombos.
        OAViewObject  ouxvo1 = (OAViewObject)am.findViewObject("FndAttrsVO1");
        if(ouxvo1 != null )
        {
        ouxvo1.setCurrentRow(ouxvo1.getRowAtRangeIndex(0));
        OARow aRow = (OARow)ouxvo1.getCurrentRow();
        if(aRow != null)
        {
         aRow.setAttribute("AvailableAggregations", attraggr);
         }
    } 
      
  
        
      // SaveChanges runs only after both strings are set on the row, so one save covers both
      // attributes.
      am.invokeMethod("SaveChanges");
      // A confirmation-type message from the FND application is queued before forwarding back to
      // the manager page with the AM retained.
      pageContext.putDialogMessage(new OAException("FND",
                               "AM_PARAMREGSTRY_MODIFY_CONFIRM",
                               null,
                                OAException.CONFIRMATION,
                                null));
      pageContext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/endeca/webui/AttrManagerPG",
                               null,
                               OAWebBeanConstants.KEEP_MENU_CONTEXT,
                               null,
                               null,
                               true, // retain AM
                               "Y");
 
    }
else if ("attrTypeChange".equals(pageContext.getParameter("event")))
         {
           //If the attribute type gets changed unselect all the above checkboxes
           
           // date to date 
           OAMessageCheckBoxBean yearField =
         (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
         .findIndexedChildRecursive("Year");
         
           // A type change clears every date combination box and every aggregation box, the same
           // nine and eleven IDs that Apply reads, so defaults left from the previous type cannot
           // carry into the new one. This branch is the else of the Apply test and runs only when
           // ApplyButton is absent.
           if (yearField != null)
           {
             yearField.setChecked(false);
           }
           OAMessageCheckBoxBean yearMNTHField =
                      (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
                      .findIndexedChildRecursive("YearMonth");

                    if (yearMNTHField != null)
                    {
                      yearMNTHField.setChecked(false);
                    }
         OAMessageCheckBoxBean month =
          (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
          .findIndexedChildRecursive("Month");
      
        if (month != null)
        {
          month.setChecked(false);
        }
        OAMessageCheckBoxBean yearMNTHDYField =
           (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
           .findIndexedChildRecursive("YearMonthDay");
         
           if (yearMNTHDYField != null)
           {
           yearMNTHDYField.setChecked(false);
           }
           
           OAMessageCheckBoxBean dayField =
                     (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
                     .findIndexedChildRecursive("Day");
                   
                     if (dayField != null)
                     {
                      dayField.setChecked(false);
                     }
           // time to time 
           OAMessageCheckBoxBean hourField =
         (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
         .findIndexedChildRecursive("Hour");
      
           if (hourField != null)
           {
            hourField.setChecked(false);
           }
          OAMessageCheckBoxBean minuteField =
           (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
           .findIndexedChildRecursive("Minute");
         
             if (minuteField != null)
             {
               minuteField.setChecked(false);
             }
            OAMessageCheckBoxBean secondField =
            (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
            .findIndexedChildRecursive("Second");
         
              if (secondField != null)
              {
               secondField.setChecked(false);
              }
        // full date
        OAMessageCheckBoxBean fullDateField =
                (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
                .findIndexedChildRecursive("FullDate");

               if (fullDateField != null)
              {
              fullDateField.setChecked(false);
              }
          //Uncheck all the aggregations
          OAMessageCheckBoxBean setField =
            (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
            .findIndexedChildRecursive("Set");

               if (setField != null)
               {
                 setField.setChecked(false);
               }
           // Arb is cleared here, but no datatype default below checks it again.
           OAMessageCheckBoxBean arbField =
                 (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
                 .findIndexedChildRecursive("Arb");

                  if (arbField != null)
                  {
                   arbField.setChecked(false);
                  }
           OAMessageCheckBoxBean countField =
                  (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
                  .findIndexedChildRecursive("Count");

                   if (countField != null)
                   {
                    countField.setChecked(false);
                   }
           OAMessageCheckBoxBean countdistinctField =
                  (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
                  .findIndexedChildRecursive("CountDistinct");

                   if (countdistinctField != null)
                    {
                       countdistinctField.setChecked(false);
                    }
           OAMessageCheckBoxBean sumField =
                 (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
                 .findIndexedChildRecursive("Sum"); 
     
                 if (sumField != null)
                 {
                     sumField.setChecked(false);
                 } 
            OAMessageCheckBoxBean avgField =
                (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
                .findIndexedChildRecursive("Avg"); 
      
                if (avgField != null)
                {
                 avgField.setChecked(false);
                } 
            OAMessageCheckBoxBean MedianField =
                (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
                .findIndexedChildRecursive("Median");
      
                 if (MedianField != null)
                 {
                   MedianField.setChecked(false);
                 } 
            OAMessageCheckBoxBean minField =
                   (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
                   .findIndexedChildRecursive("Min"); 
      
               if (minField != null)
               {
                 minField.setChecked(false);
               } 
             OAMessageCheckBoxBean maxField =
                  (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
                  .findIndexedChildRecursive("Max"); 
      
                if (maxField != null)
                {
                 maxField.setChecked(false);
                } 
               OAMessageCheckBoxBean varianceField =
                   (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
                   .findIndexedChildRecursive("Variance");
      
                  if (varianceField != null)
                   {
                    varianceField.setChecked(false);
                   }  
                OAMessageCheckBoxBean stdevField =
                  (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
                  .findIndexedChildRecursive("StdDev"); 
      
                 if (stdevField != null)
                  {
                   stdevField.setChecked(false);
                  }

           
           // The AM handles the type change after all boxes are cleared and before the row at
           // range index 0 is fetched, so that fetch sees whatever state the handler leaves.
           am.invokeMethod("handleTypeChangeEvent",parameters);
           
           //Based on the Attribute type selected set the checkboxes by default
            
           OAViewObject attrVO1 = (OAViewObject)am.findViewObject("FndAttrsVO1");
           // If the view object is missing, row keeps its initial null and the attribute writes
           // below are skipped.
           if(attrVO1 != null )
           {
             attrVO1.setCurrentRow(attrVO1.getRowAtRangeIndex(0));
             row = (OARow)attrVO1.getCurrentRow();
             
            }
           // Defaults follow the newly submitted TypeField value, not the stored EndecaDatatype
           // that processRequest used. A value matching no branch leaves every box cleared and the
           // row untouched.
           String eventValue = pageContext.getParameter("TypeField");  
           if("mdex:string".equals(eventValue)||"mdex:geocode".equals(eventValue))
           {
             
             if(row != null)
             {
               // Each recognised type sets a single default aggregation, SET here, and clears
               // DatetimeFinestLevel. In every branch the default is one of the boxes that branch
               // rechecks.
               row.setAttribute("DefaultAggregations", "SET");
               row.setAttribute("DatetimeFinestLevel", null);
             }
             // Reassigns the variable declared in the clearing section. The boxes rechecked for
             // string and geocode match processRequest: Set, Count and CountDistinct.
             setField =
               (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
               .findIndexedChildRecursive("Set");
           
               if(setField!= null)
               {
                 setField.setChecked(true);
                 
               } 
           countField =
               (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
               .findIndexedChildRecursive("Count");
           
               if(countField!= null)
               {
                 countField.setChecked(true);
               } 
           countdistinctField =
               (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
               .findIndexedChildRecursive("CountDistinct");
           
               if(countdistinctField!= null)
               {
                 countdistinctField.setChecked(true);
               }  
           } 
          else if("mdex:boolean".equals(eventValue))
          {
           // Boolean also defaults to SET, but only Set and Count are rechecked, as in
           // processRequest.
           if(row != null)
            {
              row.setAttribute("DefaultAggregations", "SET");
              row.setAttribute("DatetimeFinestLevel", null);
            }
            setField =
              (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
              .findIndexedChildRecursive("Set");
          
              if(setField!= null)
              {
                setField.setChecked(true);
              } 
          countField =
              (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
              .findIndexedChildRecursive("Count");
          
              if(countField!= null)
              {
                countField.setChecked(true);
              }
            
          }
         else if("mdex:double".equals(eventValue)||"mdex:int".equals(eventValue)
             || "mdex:long".equals(eventValue)|| "mdex:duration".equals(eventValue))
           {
             if(row != null)
            {
              // Numeric types default to SUM and recheck the same seven boxes as in
              // processRequest, with Count and CountDistinct left cleared.
              row.setAttribute("DefaultAggregations", "SUM");
              row.setAttribute("DatetimeFinestLevel", null);
            }
            sumField =
              (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
              .findIndexedChildRecursive("Sum");

              if(sumField!= null)
              {
                sumField.setChecked(true);
              }
            avgField =
              (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
              .findIndexedChildRecursive("Avg");
            
              if(avgField!= null)
              {
                avgField.setChecked(true);
              }
            OAMessageCheckBoxBean medianField =
                 (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
                 .findIndexedChildRecursive("Median");
              
                 if(medianField!= null)
                 {
                   medianField.setChecked(true);
                 }
            minField =
                (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
                .findIndexedChildRecursive("Min");
              
                if(minField!= null)
                {
                  minField.setChecked(true);
                }
            maxField =
                (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
                .findIndexedChildRecursive("Max");
              
                if(maxField!= null)
                {
                  maxField.setChecked(true);
                }
            varianceField =
                 (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
                 .findIndexedChildRecursive("Variance");
              
                 if(varianceField!= null)
                 {
                   varianceField.setChecked(true);
                 }

            OAMessageCheckBoxBean stddevField =
                 (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
                 .findIndexedChildRecursive("StdDev");
                
                if(stddevField!= null)
                 {
                   stddevField.setChecked(true);
                 }
           }
          else if ("mdex:dateTime".equals(eventValue)||"mdex:time".equals(eventValue))
          {
          if(row != null)
               {
                 // Date and time types default to AVG and recheck the same seven boxes as in
                 // processRequest, with Sum and Max left cleared.
                 row.setAttribute("DefaultAggregations", "AVG");
                 row.setAttribute("DatetimeFinestLevel", null);
               }
           avgField =
               (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
               .findIndexedChildRecursive("Avg");
              
                 if(avgField!= null)
                 {
                   avgField.setChecked(true);
                 }
              OAMessageCheckBoxBean medianField =
                 (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
                 .findIndexedChildRecursive("Median");
              
                 if(medianField!= null)
                 {
                   medianField.setChecked(true);
                 }
            minField =
                (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
                .findIndexedChildRecursive("Min");
              
                if(minField!= null)
                {
                  minField.setChecked(true);
                }
              varianceField =
                 (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
                 .findIndexedChildRecursive("Variance");
              
                 if(varianceField!= null)
                 {
                   varianceField.setChecked(true);
                 }

            OAMessageCheckBoxBean stddevField =
                 (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
                 .findIndexedChildRecursive("StdDev");
                
                if(stddevField!= null)
                 {
                   stddevField.setChecked(true);
                 }
                  // Count and CountDistinct, which the numeric branch leaves cleared, are
                  // rechecked for date and time types.
                  countField =
                             (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
                             .findIndexedChildRecursive("Count");
    
                               if(countField!= null)
                               {
                                 countField.setChecked(true);
                               }
                     countdistinctField =
                            (OAMessageCheckBoxBean)pageContext.getPageLayoutBean()
                            .findIndexedChildRecursive("CountDistinct");
    
                              if(countdistinctField!= null)
                              {
                                  countdistinctField.setChecked(true);
                              }                     
           
          }
    }  
  }
}
