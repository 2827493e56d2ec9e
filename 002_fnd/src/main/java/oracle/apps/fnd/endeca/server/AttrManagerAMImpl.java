/*
 * Backs the attribute screens: it adds blank or prefilled rows to the create view object, copies
 * an existing attribute into a new "_DUP" row, and deletes an attribute with its group mappings.
 * The other methods commit or roll back the shared transaction, or pass query calls to the edit,
 * mapping and search view objects. It also keeps a single-row page-state view object whose boolean
 * "...Render" flags follow the datatype and finest date/time level of the detail row being edited.
 * init must run for a page before the two change-event handlers, because they write to the first
 * row of that page-state object and init is what creates it. Inserted or copied rows stay pending
 * until SaveChanges, rollback or RemoveAttribute ends the transaction.
 */
package oracle.apps.fnd.endeca.server;

import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;
import oracle.jbo.RowSetIterator;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeListImpl;

/**
 * Controls the following processes:
 * 1. Updating an existing attribute - Attributes UI
 * 2. Creating a new attribute - Attributes UI
 * 3. Creating a duplicate of an existing attribute - Attributes UI
 * 4. Initializing the Attributes UI
 * 5. Initializing the Attributes Creation UI
 * 6. Deleting attributes - Attributes UI
 * 7. Saving attribute changes - Attributes UI
 */

public class AttrManagerAMImpl 
      extends OAApplicationModuleImpl 
{
  public static final String RCS_ID = 
    "$Header: AttrManagerAMImpl.java 120.0.12020000.8 2015/06/30 01:29:21 jdoe noship $";
  /**
   * Evaluated during static initialization, so the header string is registered with VersionInfo as
   * soon as the class loads.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  //this method is for creating a new attribute.
  public void createAttribute() {
    FndAttrsCreateVOImpl viewobject = getFndAttrsCreateVO1();
    // Running the query with a maximum fetch size of 0 prepares the view object without fetching
    // database rows; the step is skipped when it is already prepared.
    if (!viewobject.isPreparedForExecution()) {
      viewobject.setMaxFetchSize(0);
      viewobject.executeQuery();
    }
    Row fndattrsrow = viewobject.createRow();
    // The new row starts with no attribute name, so the user must supply one before saving.
    fndattrsrow.setAttribute("EidInstanceAttribute", null);
    // STATUS_NEW makes the row an insert to be posted on the next commit.
    fndattrsrow.setNewRowState(Row.STATUS_NEW);
    viewobject.insertRow(fndattrsrow);
  }

  /**
   * This version of the create method will set and insert the MRCC's data store.
   * The first argument is parsed as the EID instance id; an unparsable value leaves it empty.
   **/
  public void createAttribute(String eidInstanceId, 
                              String dataStoreName) {
    FndAttrsCreateVOImpl viewobject = getFndAttrsCreateVO1();

    // Unlike the no-argument overload, this one re-executes the query on every call, again
    // fetching no rows.
    viewobject.setMaxFetchSize(0);
    viewobject.executeQuery();

    Row fndattrsrow = viewobject.createRow();

    fndattrsrow.setNewRowState(Row.STATUS_NEW);

    Number instanceId = null;
    // The Number(String) constructor throws SQLException on text it cannot parse, which is caught
    // so the row keeps a null instance id: "42" gives 42, while "abc" gives null.
    try {
      instanceId = new Number(eidInstanceId);
    } catch (SQLException e) {
    }

    fndattrsrow.setAttribute("EidInstanceId", instanceId);
    fndattrsrow.setAttribute("DataStoreName", dataStoreName);
    fndattrsrow.setAttribute("EidInstanceAttribute", null);

    viewobject.insertRow(fndattrsrow);
  }

  //this method duplicates an attribute move the original to the create view object to persist the duplicate.
  public void createDupAttribute(String mrccName, 
                                 String attributeInstance) {
    AttributeListImpl attrmap = new AttributeListImpl();

    FndAttrsVOImpl editvo = getFndAttrsVO1();
    FndAttrsCreateVOImpl viewobject = getFndAttrsCreateVO1();

    if (!viewobject.isPreparedForExecution()) {
      viewobject.setMaxFetchSize(0);
      viewobject.executeQuery();
    }

    // Requires the query for this pair to return at least one row; the first row in range is used
    // as the source.
    editvo.getAttrInfo(mrccName, attributeInstance);
    Row[] result = editvo.getAllRowsInRange();
    Row r = result[0];

    Row fndattrsrow = viewobject.createRow();
    // Copies every attribute except the six WHO/version columns and the attribute name, so those
    // stay unset on the copy rather than carrying the source's audit values.
    for (String attr : r.getAttributeNames()) {
      if (!isWHOColumnAttr(attr) && !NonUpdatableAttrFields(attr)) {
        fndattrsrow.setAttribute(attr, r.getAttribute(attr));
        attrmap.setAttribute(attr, r.getAttribute(attr));
      }
    }
    // The copy's name is derived from the source's name, for example "SALES_AMT" becomes
    // "SALES_AMT_DUP".
    fndattrsrow.setAttribute("EidInstanceAttribute", 
                             r.getAttribute("EidInstanceAttribute") + "_DUP");

    // Takes the source row out of the edit view object's row set without deleting it from the
    // database.
    r.removeFromCollection();

    fndattrsrow.setNewRowState(Row.STATUS_NEW);

    viewobject.insertRow(fndattrsrow);
    // Making the copy current lets the create page and handleTypeChangeEvent("Create") find it
    // through getCurrentRow.
    viewobject.setCurrentRow(fndattrsrow);
  }

  //method to delete the attribute row and its attribute group mappings
  //commit method is automatically called.
  public void RemoveAttribute(String mrccName, 
                              String attributeName) {
    FndAttrsVOImpl viewobject = getFndAttrsVO1();
    viewobject.getAttrInfo(mrccName, attributeName);
    // A secondary iterator is used, so the view object's default iterator position is left alone.
    RowSetIterator rs = viewobject.createRowSetIterator(null);
    Row[] rows = rs.getAllRowsInRange();
    Row row = rows.length > 0 ? rows[0] : null;

    // When the query finds nothing, the method returns without touching mappings and without
    // committing.
    if (row == null)
      return;

    //this part will remove the attribute to attribute group mapping row.
    FNDAttrMappingVOImpl attrMapping = getFNDAttrMappingVO1();
    attrMapping.getAllAttrGrpByAttr(mrccName, attributeName);
    // The named iterator is reused if an earlier call left one open; it is closed below once the
    // loop finishes.
    RowSetIterator attrMapIter = 
      attrMapping.findRowSetIterator("rowIter"); //reuse the row iterator or create it
    if (attrMapIter == null)
      attrMapIter = 
          attrMapping.createRowSetIterator("rowIter");

    Row nextRow = attrMapIter.first();
    while (nextRow != null) {
      // Resolves the row through its range index and deletes it, repeating for each mapping row of
      // this attribute until next() returns null.
      attrMapIter.getRowAtRangeIndex(attrMapIter.getRangeIndexOf(nextRow)).remove();
      nextRow = attrMapIter.next();
    }

    //this next part will remove the attribute entry.
    rs.getRowAtRangeIndex(rs.getRangeIndexOf(row)).remove();

    attrMapIter.closeRowSetIterator();
    rs.closeRowSetIterator();

    OADBTransaction transaction = getOADBTransaction();
    // Clears the view object caches on commit, so later queries read the rows again from the
    // database instead of the removed cached ones.
    transaction.setClearCacheOnCommit(true);
    transaction.commit();
  }

  //saves changes.
  public void SaveChanges() {
    OADBTransaction trans = getOADBTransaction();
    // Posts and commits every pending change in this module's transaction, including rows inserted
    // by the create methods.
    trans.commit();

  }

  //rollback changes
  public void rollback() {
    OADBTransaction trans = getOADBTransaction();
    // Discards every pending change, including uncommitted new or duplicated rows.
    trans.rollback();

  }

  //wrapper for the get all attribute group by attribute for the FNDAttrMappingVO view
  public void getAllAttrGrp(String mrccName, 
                            String attributeName) {
    FNDAttrMappingVOImpl vo = getFNDAttrMappingVO1();
    // Only executes the query; callers read the resulting rows from FNDAttrMappingVO1.
    vo.getAllAttrGrpByAttr(mrccName, attributeName);
  }

  //wrapper for the get all attributes for the FNDAttrsVO view
  public void getAttributeInfo(String mrccName, 
                               String attributeName) {
    FndAttrsVOImpl attrVo = getFndAttrsVO1();
    // RemoveAttribute, createDupAttribute and the "Update" branches of the change handlers also
    // run or read this same query on FndAttrsVO1.
    attrVo.getAttrInfo(mrccName, attributeName);
  }

  //wrapper for the attribute search query of the FNDAttrSearchVO view
  public void handleAttrSearch(String mrccName, 
                               String keyword, 
                               String attribute) {
    FNDAttrSearchVOImpl searchvo = getFNDAttrSearchVO1();

    // All three arguments are passed unchanged to the search view object's query setup.
    searchvo.initAttrSearchQuery(mrccName, keyword, attribute);
  }

  /**
   * Lists the six audit and version columns that createDupAttribute leaves out of the copy.
   */
  private boolean isWHOColumnAttr(String attributeName) {
    return "CreatedBy".equals(attributeName) || 
      "CreationDate".equals(attributeName) || 
      "LastUpdateDate".equals(attributeName) || 
      "LastUpdatedBy".equals(attributeName) || 
      "LastUpdateLogin".equals(attributeName) || 
      "ObjectVersionNumber".equals(attributeName);
  }

  /**
   * Only the attribute name is excluded here, because the copy gets a "_DUP" name instead.
   */
  private boolean NonUpdatableAttrFields(String attributeName) {
    return "EidInstanceAttribute".equals(attributeName);
  }

  /**
   * Container's getter for FNDAttrMappingVO1
   */
  public FNDAttrMappingVOImpl getFNDAttrMappingVO1() {
    // Looks the instance up by name on each call and casts it to its implementation class.
    return (FNDAttrMappingVOImpl)findViewObject("FNDAttrMappingVO1");
  }

  /**
   * 
   * This is the default constructor (do not remove)
   */
  public AttrManagerAMImpl() {
  }

  /**
   * 
   * Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args) {
    // Starts the Business Components tester for this package with the AttrManagerAMLocal
    // configuration.
    launchTester("oracle.apps.fnd.endeca.server", 
                 "AttrManagerAMLocal");
  }

  /**
   * 
   * Container's getter for FndAttrsVO1
   */
  public FndAttrsVOImpl getFndAttrsVO1() {
    return (FndAttrsVOImpl)findViewObject("FndAttrsVO1");
  }

  /**
   * 
   * Container's getter for FndAttrsCreateVO1
   */
  public FndAttrsCreateVOImpl getFndAttrsCreateVO1() {
    return (FndAttrsCreateVOImpl)findViewObject("FndAttrsCreateVO1");
  }

  /**
   * 
   * Container's getter for FNDAttrSearchVO1
   */
  public FNDAttrSearchVOImpl getFNDAttrSearchVO1() {
    return (FNDAttrSearchVOImpl)findViewObject("FNDAttrSearchVO1");
  }


  /**
   * 
   * Container's getter for AttrManagerPVO1
   */
  public OAViewObjectImpl getAttrManagerPVO1() {
    return (OAViewObjectImpl)findViewObject("AttrManagerPVO1");
  }

  /**
   * Sets the date/time part render flags for the selected finest date/time level.
   */
  public void handleDateTimeChangeEvent(String detailPage) {
   
    OARow row = null;
    OARow detailRow = null;
    // Starting from an empty string means any page other than "Create" or "Update", or a missing
    // detail row, leaves every flag false.
    String selectedVal = "";
    OAViewObject pageVo = (OAViewObject)findViewObject("AttrManagerPVO1");
    if (pageVo != null) {
      row = (OARow)pageVo.first();
    }
    if ("Create".equals(detailPage)) {
      OAViewObject detailVo = (OAViewObject)findViewObject("FndAttrsCreateVO1");
      if (detailVo != null){
        detailRow = (OARow)detailVo.getCurrentRow();
        if (detailRow != null){
          selectedVal = (String)detailRow.getAttribute("DatetimeFinestLevel");
        }
      }
    } else if ("Update".equals(detailPage)) {
      OAViewObject detailVo = (OAViewObject)findViewObject("FndAttrsVO1");
      if (detailVo != null){
        // make the first row the current row
        detailVo.setCurrentRow(detailVo.getRowAtRangeIndex(0));
        detailRow = (OARow)detailVo.getCurrentRow();
        if (detailRow != null){
          selectedVal = (String)detailRow.getAttribute("DatetimeFinestLevel");
        }
      }
    }
      
    // All nine flags are reset first, so only the branch for the current level turns flags back
    // on.
    row.setAttribute("YearRender", Boolean.FALSE);
    row.setAttribute("MonthRender", Boolean.FALSE);
    row.setAttribute("DayRender", Boolean.FALSE);
    row.setAttribute("YearMonthRender", Boolean.FALSE);
    row.setAttribute("YearMonthDayRender", Boolean.FALSE);
    row.setAttribute("FullDateRender", Boolean.FALSE);
    row.setAttribute("SecondRender", Boolean.FALSE);
    row.setAttribute("HourRender", Boolean.FALSE);
    row.setAttribute("MinuteRender", Boolean.FALSE);
    // Each finer level switches on everything its coarser levels show: "Hour" turns on Year,
    // Month, Day, Hour, YearMonth and YearMonthDay while Minute, Second and FullDate stay false,
    // and only "Second" enables FullDate.
    if ("Day".equals(selectedVal)){
      row.setAttribute("YearRender", Boolean.TRUE);
      row.setAttribute("MonthRender", Boolean.TRUE);
      row.setAttribute("DayRender", Boolean.TRUE);
      row.setAttribute("YearMonthRender", Boolean.TRUE);
      row.setAttribute("YearMonthDayRender", Boolean.TRUE);
    }else if ("Year".equals(selectedVal)){
      row.setAttribute("YearRender", Boolean.TRUE);
    }else if ("Month".equals(selectedVal)){
      row.setAttribute("YearRender", Boolean.TRUE);
      row.setAttribute("MonthRender", Boolean.TRUE);
      row.setAttribute("YearMonthRender", Boolean.TRUE);
    }else if ("Hour".equals(selectedVal)){
      row.setAttribute("YearRender", Boolean.TRUE);
      row.setAttribute("MonthRender", Boolean.TRUE);
      row.setAttribute("DayRender", Boolean.TRUE);
      row.setAttribute("HourRender", Boolean.TRUE);
      row.setAttribute("YearMonthRender", Boolean.TRUE);
      row.setAttribute("YearMonthDayRender", Boolean.TRUE);
    }else if ("Minute".equals(selectedVal)){
      row.setAttribute("YearRender", Boolean.TRUE);
      row.setAttribute("MonthRender", Boolean.TRUE);
      row.setAttribute("DayRender", Boolean.TRUE);
      row.setAttribute("HourRender", Boolean.TRUE);
      row.setAttribute("MinuteRender", Boolean.TRUE);
      row.setAttribute("YearMonthRender", Boolean.TRUE);
      row.setAttribute("YearMonthDayRender", Boolean.TRUE);
    }else if ("Second".equals(selectedVal)){
      row.setAttribute("YearRender", Boolean.TRUE);
      row.setAttribute("MonthRender", Boolean.TRUE);
      row.setAttribute("DayRender", Boolean.TRUE);
      row.setAttribute("HourRender", Boolean.TRUE);
      row.setAttribute("MinuteRender", Boolean.TRUE);
      row.setAttribute("SecondRender", Boolean.TRUE);
      row.setAttribute("YearMonthRender", Boolean.TRUE);
      row.setAttribute("YearMonthDayRender", Boolean.TRUE);
      row.setAttribute("FullDateRender", Boolean.TRUE);
    }
  }
  
  public void handleTypeChangeEvent(String detailPage) {
    // Reads the first page-state row directly, so init must have created it before this runs.
    OARow row = (OARow)((OAViewObject)findViewObject("AttrManagerPVO1")).first();
    String datatype = "";
    OARow detailRow = null;
    OAViewObject detailVo = null;
    if ("Create".equals(detailPage)) {
      detailVo = (OAViewObject)findViewObject("FndAttrsCreateVO1");
      if (detailVo != null){
        detailRow = (OARow)detailVo.getCurrentRow();
        if (detailRow != null){
          datatype = (String)detailRow.getAttribute("EndecaDatatype");
        }
      }
    } else if ("Update".equals(detailPage)) {
      detailVo = (OAViewObject)findViewObject("FndAttrsVO1");
      if (detailVo != null){
        // make the first row the current row
        detailVo.setCurrentRow(detailVo.getRowAtRangeIndex(0));
        detailRow = (OARow)detailVo.getCurrentRow();
        if (detailRow != null){  
          datatype = (String)detailRow.getAttribute("EndecaDatatype");
        }
      }
    }
    //initialize everything to false;
    row.setAttribute("DateTimeRender", Boolean.FALSE);
    // The resets also include flags that handleDateTimeChangeEvent manages, so init calls that
    // handler afterwards to set the date/time part flags again.
    row.setAttribute("DateDefaultAggRender", Boolean.FALSE);
    row.setAttribute("YearRender", Boolean.FALSE);
    row.setAttribute("MonthRender", Boolean.FALSE);
    row.setAttribute("DayRender", Boolean.FALSE);
    row.setAttribute("YearMonthRender", Boolean.FALSE);
    row.setAttribute("YearMonthDayRender", Boolean.FALSE);
    row.setAttribute("FullDateRender", Boolean.FALSE);
    row.setAttribute("SecondRender", Boolean.FALSE);
    row.setAttribute("HourRender", Boolean.FALSE);
    row.setAttribute("MinuteRender", Boolean.FALSE);
    row.setAttribute("NumDefaultAggRender", Boolean.FALSE);
    row.setAttribute("StringDefaultAggRender", Boolean.FALSE);
    row.setAttribute("SetRender", Boolean.FALSE);
    row.setAttribute("ArbRender", Boolean.FALSE);
    row.setAttribute("CountRender", Boolean.FALSE);
    row.setAttribute("CountDistinctRender", Boolean.FALSE);
    row.setAttribute("SumRender", Boolean.FALSE);
    row.setAttribute("AvgRender", Boolean.FALSE);
    row.setAttribute("MedianRender", Boolean.FALSE);
    row.setAttribute("MinRender", Boolean.FALSE);
    row.setAttribute("MaxRender", Boolean.FALSE);
    row.setAttribute("VarianceRender", Boolean.FALSE);
    row.setAttribute("StdDevRender", Boolean.FALSE);
    
    // Numeric types enable all eleven aggregation flags (Sum, Avg, Median, Min, Max, Variance,
    // StdDev, Set, Arb, Count and CountDistinct) plus the numeric default aggregation.
    if ("mdex:double".equals(datatype) ||
        "mdex:int".equals(datatype) ||
        "mdex:long".equals(datatype) ||
        "mdex:duration".equals(datatype)){
      row.setAttribute("NumDefaultAggRender", Boolean.TRUE);
      row.setAttribute("SumRender", Boolean.TRUE);
      row.setAttribute("AvgRender", Boolean.TRUE);
      row.setAttribute("MedianRender", Boolean.TRUE);
      row.setAttribute("MinRender", Boolean.TRUE);
      row.setAttribute("MaxRender", Boolean.TRUE);
      row.setAttribute("VarianceRender", Boolean.TRUE);
      row.setAttribute("StdDevRender", Boolean.TRUE);
      row.setAttribute("SetRender", Boolean.TRUE);
      row.setAttribute("ArbRender", Boolean.TRUE);
      row.setAttribute("CountRender", Boolean.TRUE);
      row.setAttribute("CountDistinctRender", Boolean.TRUE);
    } else if ("mdex:string".equals(datatype) ||
               "mdex:geocode".equals(datatype)){
      row.setAttribute("StringDefaultAggRender", Boolean.TRUE);
      row.setAttribute("SetRender", Boolean.TRUE);
      row.setAttribute("ArbRender", Boolean.TRUE);
      row.setAttribute("CountRender", Boolean.TRUE);
      row.setAttribute("CountDistinctRender", Boolean.TRUE);
    } else if ("mdex:boolean".equals(datatype) ){
      row.setAttribute("StringDefaultAggRender", Boolean.TRUE);
      row.setAttribute("SetRender", Boolean.TRUE);
      row.setAttribute("ArbRender", Boolean.TRUE);
      row.setAttribute("CountRender", Boolean.TRUE);
    } else if ("mdex:dateTime".equals(datatype) ||
               "mdex:time".equals(datatype)){
      // Date and time types enable every aggregation flag except Sum, together with the date/time
      // section and its default aggregation list.
      row.setAttribute("DateTimeRender", Boolean.TRUE);
      row.setAttribute("DateDefaultAggRender", Boolean.TRUE);
      row.setAttribute("AvgRender", Boolean.TRUE);
      row.setAttribute("MedianRender", Boolean.TRUE);
      row.setAttribute("MinRender", Boolean.TRUE);
      row.setAttribute("MaxRender", Boolean.TRUE);
      row.setAttribute("VarianceRender", Boolean.TRUE);
      row.setAttribute("StdDevRender", Boolean.TRUE);
      row.setAttribute("CountRender", Boolean.TRUE);
      row.setAttribute("CountDistinctRender", Boolean.TRUE);
      row.setAttribute("SetRender", Boolean.TRUE);
      row.setAttribute("ArbRender", Boolean.TRUE);
    }else if ("Create".equals(detailPage)){
      row.setAttribute("StringDefaultAggRender", Boolean.TRUE);
      row.setAttribute("CountRender", Boolean.TRUE);
      row.setAttribute("SetRender", Boolean.TRUE);
      row.setAttribute("ArbRender", Boolean.TRUE);
      detailRow.setAttribute("DefaultAggregations", "SET");
    }
  }
  
  public void init(String detailPage){
    OAViewObject vo = (OAViewObject)findViewObject("AttrManagerPVO1");
    // The page-state row is built only when nothing has been fetched yet, so repeated init calls
    // reuse the same row.
    if (vo!=null && vo.getFetchedRowCount() == 0){
      // A maximum fetch size of 0 means the query returns no database rows, and the single
      // inserted blank row holds the page state.
      vo.setMaxFetchSize(0);
      vo.executeQuery();
      vo.insertRow(vo.createRow());
      OARow rowOne = (OARow)vo.first();
      rowOne.setAttribute("RowKey", new Number(1));
    }
    // Any other page value only makes sure the page-state row exists and leaves the flags as they
    // were.
    if ("Create".equals(detailPage)){
      handleTypeChangeEvent("Create");
      handleDateTimeChangeEvent("Create");
    } else if ("Update".equals(detailPage)){
      handleTypeChangeEvent("Update");
      handleDateTimeChangeEvent("Update");
    }
  }
}
