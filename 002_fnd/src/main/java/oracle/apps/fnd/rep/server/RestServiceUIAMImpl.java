/*
 * Backs the REST interface builder screens by exposing their view objects and turning checkbox
 * choices into REST method detail rows. The init methods run each UI view object's query for a
 * given name. The OpenInterface tables and BSO variants also load every row by setting the range
 * size to -1. In those two views the row flagged IsMaster = 'Y' supplies the deployed flag, the
 * display name and the HTTP checkbox values that are copied to the other rows. The update methods
 * then copy HttpGet, HttpPost, HttpPut and HttpDelete into the REST method details views, editing
 * matched rows and creating missing ones, and commit() saves the pending changes.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;
import oracle.jbo.domain.Number;

/**
 * RESTful Interface Builder business logic. Implements the Application Module.
 */
public class RestServiceUIAMImpl 
    extends OAApplicationModuleImpl 
{
    public static final String RCS_ID="$Header: RestServiceUIAMImpl.java 120.0.12020000.15 2020/06/09 10:52:27 devone noship $";
    /**
     * The VersionInfo call sits in a static field initializer, so the header is recorded once,
     * when the class is loaded.
     */
    public static final boolean RCS_ID_RECORDED =VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");   
    
    /**This is the default constructor (do not remove)
     */
    public RestServiceUIAMImpl(){
    }
    
    
    public static void main(String[] args)
    {
        // Starts the framework tester for this package under the RestServiceUIAMLocal
        // configuration.
        launchTester("oracle.apps.fnd.rep.server", "RestServiceUIAMLocal");
    }
    
    /**
     * Only runs the view's own initQuery. No rows are fetched here; the methods that read this
     * view later set the range size themselves.
     */
    public void initInterfaceViewUIVO(String bcName){
        InterfaceViewUIVOImpl vo = getInterfaceViewUIVO1();
        vo.initQuery(bcName);
    }
    /**
     * Runs the grants query for the given function name without fetching rows.
     */
    public void initInterfaceViewGrantsVO(String funcName){
        InterfaceViewGrantsVOImpl vo = getInterfaceViewGrantsVO1();
        vo.initQuery(funcName);
    } 
    
    //Initializes OpenInterfaceTablesUIVO and fetches all its rows
    public void initOpenInterfaceTablesUIVO(String bcName){
        OpenInterfaceTablesUIVOImpl vo = getOpenInterfaceTablesUIVO1();
        vo.initQuery(bcName);
        // A range size of -1 puts every row in the range, so the next call returns all rows rather
        // than one page. areServicesDeployed, updateCheckboxValues and updateRESTMethodDetailsVO
        // later scan this full set.
        vo.setRangeSize(-1);        
        vo.getAllRowsInRange();
    }
    
    //Initializes BSORESTServiceUIVO and fetches all its rows
    public void initBSORESTServiceUIVO(String bcName){
        BSORESTServiceUIVOImpl vo = getBSORESTServiceUIVO1();
        vo.initQuery(bcName);
        // Same full fetch as the tables view, so BSO master and detail rows are all in range.
        vo.setRangeSize(-1);
        vo.getAllRowsInRange();
    }

    public void initOpenInterfaceGrantsVO(String funcName){
        OpenInterfaceGrantsVOImpl vo = getOpenInterfaceGrantsVO1();
        vo.initQuery(funcName);
    } 
  public void initInterfaceWSDLUrlVO(Number derivedClassId) {
    
    OAViewObjectImpl vo = getInterfaceWSDLUrlVO2();
    // Restricts the WSDL URL view to one derived class through the positional bind :1.
    vo.setWhereClause("DERIVED_CLASS_ID = :1");
    // Only the integer part of the Number is bound, so 1234.7 binds as 1234.
    vo.setWhereClauseParam(0, derivedClassId.intValue());
    vo.executeQuery();
    // A max fetch size of -1 places no cap on the number of rows fetched.
    vo.setMaxFetchSize(-1);
    // An empty result gets a blank row marked STATUS_INITIALIZED. The page then has a row to show,
    // and the row is not posted as an insert unless one of its attributes is set later.
    if (vo.getAllRowsInRange().length < 1) { //WSDL URL VO is empty
      Row r = vo.createRow();
      vo.insertRow(r);
      r.setNewRowState(Row.STATUS_INITIALIZED);
    }
}
    
    //Checks whether the master row of the view object is flagged as deployed.
    public boolean areServicesDeployed(OAViewObject vo){
        // Only the first row with IsMaster = 'Y' is checked. If there is none, or its DeployedFlag
        // is null or anything but 'Y' in any case, the result is false.
        Row row = vo.getFirstFilteredRow("IsMaster", "Y");
        if(row != null && "Y".equalsIgnoreCase((String)row.getAttribute("DeployedFlag"))){
            return true;
        }
        return false;
    }
    
    /**
     * Checks whether the Open Interface tables are deployed.
     */
    public boolean areTablesDeployed(){
        return areServicesDeployed(getOpenInterfaceTablesUIVO1());
    }

    /**
     * Checks whether the BSO services are deployed.
     */
    public boolean areBSOServicesDeployed(){
        return areServicesDeployed(getBSORESTServiceUIVO1());
    }

    public void updateCheckboxes(String masterDetailsDetailListSelectcheckbox){
        // The OpenInterface tables view is passed with bsoFlag false, so the GET rule checks only
        // the GetDisabled attribute.
        updateCheckboxValues(masterDetailsDetailListSelectcheckbox, getOpenInterfaceTablesUIVO1(), false);
    }

    public void updateBSORESTCheckboxes(String masterCheckbox){
        // With bsoFlag true, GET values are copied only to rows where MasterGetDisabled and
        // GetDisabled are both false.
        updateCheckboxValues(masterCheckbox, getBSORESTServiceUIVO1(), true);
    }
    /**
     * Copies the value of the selected master checkbox to the enabled detail rows.
     * @param masterDetailsDetailListSelectcheckbox: identifier of the master checkbox
     * @param vo
     * @param bsoFlag: If it is BSO
     */
    private void updateCheckboxValues(String masterDetailsDetailListSelectcheckbox, OAViewObject vo, java.lang.Boolean bsoFlag){
        // Maps the checkbox identifier, ignoring case, to an HTTP attribute: MASTERGETY to
        // HttpGet, MASTERPOSTY to HttpPost, MASTERPUTY to HttpPut and MASTERDELY to HttpDelete.
        // Any other identifier changes nothing.
        if("MASTERGETY".equalsIgnoreCase(masterDetailsDetailListSelectcheckbox))
        {
            updateOperationValue("HttpGet",vo,bsoFlag);
        }
        else if("MASTERPOSTY".equalsIgnoreCase(masterDetailsDetailListSelectcheckbox))
        {
            updateOperationValue("HttpPost",vo,bsoFlag);
        }
        else if("MASTERPUTY".equalsIgnoreCase(masterDetailsDetailListSelectcheckbox))
        {
            updateOperationValue("HttpPut",vo,bsoFlag);
        }
        else if("MASTERDELY".equalsIgnoreCase(masterDetailsDetailListSelectcheckbox))
        {
            updateOperationValue("HttpDelete",vo,bsoFlag);
        }
    }

    private void updateOperationValue(String httpOperation, OAViewObject vo, java.lang.Boolean bsoFlag){
        // The master row is expected to exist, because its value is read before any row is
        // changed. It is also among the scanned rows, so it gets its own value back.
        Row masterRow = vo.getFirstFilteredRow("IsMaster", "Y");    
        String value = (String)masterRow.getAttribute(httpOperation);
        vo.setRangeSize(-1);
        Row[] rows = vo.getAllRowsInRange();
        for(Row r : rows){
            // Each disabled flag is turned into text and parsed with Boolean.valueOf. 'true' in
            // any case counts as disabled, any other text as enabled, and the flag attribute must
            // be non-null. Example: if the master's HttpPost is 'Y', a row whose PostDisabled is
            // 'false' gets 'Y', while a row whose PostDisabled is 'TRUE' keeps its old value.
            if(("HttpGet".equalsIgnoreCase(httpOperation) && ((!bsoFlag && !java.lang.Boolean.valueOf(r.getAttribute("GetDisabled").toString())) || (bsoFlag && !java.lang.Boolean.valueOf(r.getAttribute("MasterGetDisabled").toString()) && !java.lang.Boolean.valueOf(r.getAttribute("GetDisabled").toString()))))
                || ("HttpPost".equalsIgnoreCase(httpOperation) && !java.lang.Boolean.valueOf(r.getAttribute("PostDisabled").toString())) 
                || ("HttpPut".equalsIgnoreCase(httpOperation) && !java.lang.Boolean.valueOf(r.getAttribute("PutDisabled").toString()))
                || ("HttpDelete".equalsIgnoreCase(httpOperation) && !java.lang.Boolean.valueOf(r.getAttribute("DelDisabled").toString())))
                r.setAttribute(httpOperation, value);
        }
    }
        
    /**
     * Checks whether any HTTP operation is selected for the Open Interface tables.
     */
    public Boolean isOperationSelected(){
        return isServiceOperationSelected(getOpenInterfaceTablesUIVO1());
    }

    /**
     * Checks whether any HTTP operation is selected for the BSO service.
     */
    public Boolean isBSORESTOperationSelected(){
        return isServiceOperationSelected(getBSORESTServiceUIVO1());
    }
    
    /**
     * Checks whether any row of the view object has an HTTP operation selected.
     * @param vo
     */
    public Boolean isServiceOperationSelected(OAViewObject vo){
        // Stops at the first row with any of the four HTTP attributes equal to 'Y' in any case.
        // Null attributes count as not selected, and an empty view gives false.
        Boolean result = false;
        vo.setRangeSize(-1);
        Row[] rows = vo.getAllRowsInRange();
        for(Row r : rows){
            if("Y".equalsIgnoreCase((String)r.getAttribute("HttpGet")) ||
                "Y".equalsIgnoreCase((String)r.getAttribute("HttpPost")) ||
                "Y".equalsIgnoreCase((String)r.getAttribute("HttpPut")) ||
                "Y".equalsIgnoreCase((String)r.getAttribute("HttpDelete"))){
                result = true;
                break;
            }
        }
        return result;
    }
    
    public String getDisplayName(String column, OAViewObject vo){
        // The master row is expected to exist. The tables view reads TableUsed from it and the BSO
        // view reads UserFunctionName.
        Row masterRow = vo.getFirstFilteredRow("IsMaster", "Y");
        String name = (String)masterRow.getAttribute(column);     
        return name;
    }
    
    public String getTablesDisplayName(){
        return getDisplayName("TableUsed", getOpenInterfaceTablesUIVO1());
    }

    public String getBSORESTDisplayName(){
        return getDisplayName("UserFunctionName", getBSORESTServiceUIVO1());
    }

      public void updateOpenInterfaceRESTMethodDetailsVO(String bcName) {
        updateRESTMethodDetailsVO(bcName, getOpenInterfaceTablesUIVO1());
    }

  public void updateBSORESTMethodDetailsVO(String bcName) {
        updateRESTMethodDetailsVO(bcName, getBSORESTServiceUIVO1());
    }
    /**
     * Re-queries the details for bcName. For each UI row that has ClassId set and at least one
     * HTTP attribute of 'Y', it looks for the detail row with the same ClassId and FunctionId. A
     * match gets the four HTTP values and new update audit columns. With no match, a new row is
     * created with Pattern 'SY', full audit columns and the keys and DerivedClassId of the UI row.
     * UI rows with nothing selected leave their detail rows untouched, and all changes stay
     * pending until commit().
     */
    public void updateRESTMethodDetailsVO(String bcName, OAViewObject vo){
        vo.setRangeSize(-1);
        Row[] masterRows = vo.getAllRowsInRange();
        // Both the OpenInterface and BSO paths write into this one details view object.
        OpenInterfaceRESTMethodDetailsVOImpl restVO = getOpenInterfaceRESTMethodDetailsVO1();
        restVO.initQuery(bcName);
        restVO.setRangeSize(-1);
        // The detail rows are read once, before the loop, and matching searches only this array.
        Row[] rows = restVO.getAllRowsInRange();
        for(Row r : masterRows){
            Row matchedRow = null;
            Number classId = (Number)r.getAttribute("ClassId");
            Number funId = (Number)r.getAttribute("FunctionId");
            if(("Y".equalsIgnoreCase((String)r.getAttribute("HttpGet")) ||
                "Y".equalsIgnoreCase((String)r.getAttribute("HttpPost")) ||
                "Y".equalsIgnoreCase((String)r.getAttribute("HttpPut")) ||
                "Y".equalsIgnoreCase((String)r.getAttribute("HttpDelete")))&& classId != null){
                for(Row c : rows){
                    Number classIdRow = (Number)c.getAttribute("ClassId");
                    Number funIdRow = (Number)c.getAttribute("FunctionId");
                    // Number.equals compares values, and classId is non-null on this path, so a
                    // detail row with a null ClassId never matches.
                    if(classId.equals(classIdRow) && funId.equals(funIdRow)){
                        matchedRow = c;
                        break;
                    }
                }
                if(matchedRow != null){
                    matchedRow.setAttribute("HttpGet", r.getAttribute("HttpGet"));
                    matchedRow.setAttribute("HttpPost", r.getAttribute("HttpPost"));
                    matchedRow.setAttribute("HttpPut", r.getAttribute("HttpPut"));
                    matchedRow.setAttribute("HttpDelete", r.getAttribute("HttpDelete"));                    
                    // The session user id fills both LastUpdatedBy and LastUpdateLogin, and the
                    // date comes from the database, not from the application server clock.
                    matchedRow.setAttribute("LastUpdatedBy", new Integer(getOADBTransaction().getUserId()));
                    matchedRow.setAttribute("LastUpdateDate", getOADBTransaction().getCurrentDBDate());
                    matchedRow.setAttribute("LastUpdateLogin", new Integer(getOADBTransaction().getUserId()));
                }else{
                    Row rest = restVO.createRow();
                    rest.setAttribute("ClassId",r.getAttribute("ClassId"));
                    rest.setAttribute("FunctionId",r.getAttribute("FunctionId"));
                    rest.setAttribute("OverloadSeq",r.getAttribute("OverloadSeq"));

                    // Each new row gets the fixed Pattern 'SY' and copies DerivedClassId from the
                    // UI row.
                    rest.setAttribute("Pattern","SY");
                    rest.setAttribute("CreatedBy", new Integer(getOADBTransaction().getUserId()));
                    rest.setAttribute("CreationDate",getOADBTransaction().getCurrentDBDate());
                    rest.setAttribute("LastUpdatedBy", new Integer(getOADBTransaction().getUserId()));
                    rest.setAttribute("LastUpdateDate",getOADBTransaction().getCurrentDBDate());
                    rest.setAttribute("LastUpdateLogin",new Integer(getOADBTransaction().getUserId()));
                    rest.setAttribute("DerivedClassId", r.getAttribute("DerivedClassId"));
                    
                    rest.setAttribute("HttpGet",r.getAttribute("HttpGet"));
                    rest.setAttribute("HttpPost",r.getAttribute("HttpPost"));
                    rest.setAttribute("HttpPut",r.getAttribute("HttpPut"));
                    rest.setAttribute("HttpDelete",r.getAttribute("HttpDelete"));
                    
                    // The row is inserted first and then set to STATUS_NEW, so the next commit
                    // posts it as an insert.
                    restVO.insertRow(rest); 
                    rest.setNewRowState(Row.STATUS_NEW);
                    
                }
            }
        }
    }

    public boolean isViewOperationSelected(){
        InterfaceViewUIVOImpl vo = getInterfaceViewUIVO1();
        vo.setRangeSize(-1);
        // Only the first row in the range is checked, and an empty view gives false.
        Row r = vo.getRowAtRangeIndex(0);
        if((r != null && "Y".equalsIgnoreCase((String)r.getAttribute("HttpGet")))){
            return true;
        }
        return false;
    }
    
    public boolean isViewDeployed() {
      InterfaceViewUIVOImpl vo = getInterfaceViewUIVO1();
      vo.setRangeSize(-1);
      Row r = vo.getRowAtRangeIndex(0);
      if ((r != null &&
           "DGET".equalsIgnoreCase((String)r.getAttribute("DGet")))) {
        return true;
      }
      return false;
    }
    
    public String getViewDisplayName(){
        InterfaceViewUIVOImpl vo = getInterfaceViewUIVO1();
        vo.setRangeSize(-1);
        Row r = vo.getRowAtRangeIndex(0);
        if(r != null){
            return (String)r.getAttribute("DisplayName");
        }
        // Returns null when the view has no rows.
        return null;
    }
    
    /**
     * Works like updateRESTMethodDetailsVO for a single interface view. The first UI row picks the
     * detail row, which is either updated with HttpGet only or created. That UI row must exist,
     * because its attributes are read without a null check.
     */
    public void updateInterfaceViewRESTMethodDetailsVO(){
        InterfaceViewUIVOImpl vo = getInterfaceViewUIVO1();
        vo.setRangeSize(-1);
        Row r = vo.getRowAtRangeIndex(0);
        // The UI row's ObjectId becomes the detail row's ClassId, while the UI row's ClassId later
        // becomes the new row's DerivedClassId.
        Number classId = (Number)r.getAttribute("ObjectId");
        Number funId = (Number)r.getAttribute("FunctionId");
        InterfaceViewRESTMethodDetailsVOImpl restVO = getInterfaceViewRESTMethodDetailsVO1();
        restVO.initQuery(classId,funId);
        restVO.setRangeSize(-1);
        Row c = restVO.getRowAtRangeIndex(0);
        if(c != null){
            c.setAttribute("HttpGet",r.getAttribute("HttpGet"));
            c.setAttribute("LastUpdatedBy", new Integer(getOADBTransaction().getUserId()));
            c.setAttribute("LastUpdateDate", getOADBTransaction().getCurrentDBDate());
            c.setAttribute("LastUpdateLogin", new Integer(getOADBTransaction().getUserId()));
        }else{
            Row rest = restVO.createRow();
            rest.setAttribute("ClassId",classId);
            rest.setAttribute("FunctionId",funId);
            rest.setAttribute("OverloadSeq",r.getAttribute("OverloadSeq"));

            rest.setAttribute("Pattern","SY");
            rest.setAttribute("CreatedBy", new Integer(getOADBTransaction().getUserId()));
            rest.setAttribute("CreationDate",getOADBTransaction().getCurrentDBDate());
            rest.setAttribute("LastUpdatedBy", new Integer(getOADBTransaction().getUserId()));
            rest.setAttribute("LastUpdateDate",getOADBTransaction().getCurrentDBDate());
            rest.setAttribute("LastUpdateLogin",new Integer(getOADBTransaction().getUserId()));
            rest.setAttribute("DerivedClassId", r.getAttribute("ClassId"));
            
            rest.setAttribute("HttpGet", r.getAttribute("HttpGet"));
            // The new row goes to range index 0, the same position this method reads from above.
            restVO.insertRowAtRangeIndex(0,rest);
            rest.setNewRowState(Row.STATUS_NEW);
        }
    }
    
    public void commit(){
        // Commits every pending change in this module's transaction, including rows written by the
        // update methods.
        getOADBTransaction().commit();
    }

    /**Container's getter for InterfaceWSDLUrlVO2
     */
    public OAViewObjectImpl getInterfaceWSDLUrlVO2()
    {
        // Each getter below finds its view object instance by name in this module and casts it to
        // that instance's class.
        return (OAViewObjectImpl)findViewObject("InterfaceWSDLUrlVO2");
    }

    /**Container's getter for InterfaceViewRESTMethodDetailsVO1
     */
    public InterfaceViewRESTMethodDetailsVOImpl getInterfaceViewRESTMethodDetailsVO1()
    {
        return (InterfaceViewRESTMethodDetailsVOImpl)findViewObject("InterfaceViewRESTMethodDetailsVO1");
    }

    /**Container's getter for InterfaceViewUIVO1
     */
    public InterfaceViewUIVOImpl getInterfaceViewUIVO1()
    {
        return (InterfaceViewUIVOImpl)findViewObject("InterfaceViewUIVO1");
    }

    /**Container's getter for InterfaceViewGrantsVO1
     */
    public InterfaceViewGrantsVOImpl getInterfaceViewGrantsVO1()
    {
        return (InterfaceViewGrantsVOImpl)findViewObject("InterfaceViewGrantsVO1");
    }

    /**Container's getter for OpenInterfaceTablesUIVO1
     */
    public OpenInterfaceTablesUIVOImpl getOpenInterfaceTablesUIVO1()
    {
        return (OpenInterfaceTablesUIVOImpl)findViewObject("OpenInterfaceTablesUIVO1");
    }

    /**Container's getter for OpenInterfaceRESTMethodDetailsVO1
     */
    public OpenInterfaceRESTMethodDetailsVOImpl getOpenInterfaceRESTMethodDetailsVO1()
    {
        return (OpenInterfaceRESTMethodDetailsVOImpl)findViewObject("OpenInterfaceRESTMethodDetailsVO1");
    }

    /**Container's getter for OpenInterfaceGrantsVO1
     */
    public OpenInterfaceGrantsVOImpl getOpenInterfaceGrantsVO1()
    {
        return (OpenInterfaceGrantsVOImpl)findViewObject("OpenInterfaceGrantsVO1");
    }

    /**Container's getter for BSORESTServiceUIVO1
     */
    public BSORESTServiceUIVOImpl getBSORESTServiceUIVO1()
    {
        return (BSORESTServiceUIVOImpl)findViewObject("BSORESTServiceUIVO1");
    }

    /**Container's getter for LogConfigurationStatusVO1
     */
    public LogConfigurationStatusVOImpl getLogConfigurationStatusVO1()
    {
        return (LogConfigurationStatusVOImpl)findViewObject("LogConfigurationStatusVO1");
    }

    /**Container's getter for LogConfigurationStatusVO2
     */
    public LogConfigurationStatusVOImpl getLogConfigurationStatusVO2()
    {
        return (LogConfigurationStatusVOImpl)findViewObject("LogConfigurationStatusVO2");
    }
}
