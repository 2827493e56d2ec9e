/*
 * Application module behind the SOA log configuration pages: it prepares lookup, product and
 * category view objects for display, and saves per-category log levels together with their
 * per-service log level rows. A save runs setLogCategory, then searchLog, then saveLog.
 * setLogCategory fills the first LogCategoryVO row. searchLog finds or inserts the matching
 * category. saveLog then creates or updates the row in LogCategoryInsertVO, copies or deletes
 * service rows, commits, and refreshes the log configuration. Every exception other than
 * OAException goes to handleException, which logs it and always throws an OAException carrying the
 * FND message IREP_SOA_LOG_HANDLE_EXCEP.
 */
package oracle.apps.fnd.soa.log.server;

import java.io.Serializable;
import java.util.HashMap;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.rep.poplist.server.IrepFamilyProductsVOImpl;
import oracle.apps.fnd.rep.util.IrepUtil;
import oracle.apps.fnd.soa.log.webui.LogUIConstants;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.domain.Number;
import oracle.jbo.server.ViewLinkImpl;

public class LogConfigAMImpl extends OAApplicationModuleImpl {

    public static final String RCS_ID = "$Header: LogConfigAMImpl.java 120.6.12020000.2 2020/03/20 05:21:50 devuser ship $";
    /**
     * Evaluated once at class initialization, so the version string is registered with VersionInfo
     * as soon as the class loads.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    /**
     * Prefix joined with a method name to build the labels passed to logMessage and
     * handleException.
     */
    public static final String CLASS_NAME = "oracle.apps.fnd.soa.log.server.";

    /**
     * Starts the framework's tester for this package using the LogConfigAMLocal configuration.
     */
    public static void main(String[] args) {
        launchTester("oracle.apps.fnd.soa.log.server", "LogConfigAMLocal");
    }

    /**
     * Creates the single transient row of the UI properties view object, then sets the product
     * render flags for the given family. A missing view object raises an OAException instead of a
     * NullPointerException later.
     */
    public void initializeApplicationState(String productFamily) {
        OAViewObject applicationsPropertiesVL =
            getIntegrationRepositoryUIPVO1();
        if (applicationsPropertiesVL != null) {
            // A fetched row count of zero means the transient row has not been created yet, so
            // repeated calls reuse the existing row.
            if (applicationsPropertiesVL.getFetchedRowCount() == 0) {
                // make sure we run an initial query only once.
                applicationsPropertiesVL.setMaxFetchSize(0);
                // With a max fetch size of 0, this query brings back no database rows and leaves
                // the view object empty for the inserted row.
                applicationsPropertiesVL.executeQuery();
                applicationsPropertiesVL.insertRow(applicationsPropertiesVL.createRow());
                OARow row =
                    (OARow)applicationsPropertiesVL.first();
                // handleProductFamilyChangeEvent reads this row through first(), so it must exist
                // before that call.
                row.setAttribute("RowKey", new oracle.jbo.domain.Number(1));
            }
            handleProductFamilyChangeEvent(productFamily);

        } else {
            throw new OAException("The app property VO is not found");
        }
    }
    
    /**
     * Toggles which product list renders. For example, null or " * " gives AllProductsRender TRUE.
     * "XYZ" runs initProductInfo("XYZ") and gives FilteredProductsRender TRUE. It needs the row
     * created by initializeApplicationState.
     */
    public void handleProductFamilyChangeEvent(String productFamily) {
        OARow row = (OARow)getIntegrationRepositoryUIPVO1().first();
        // The value is trimmed before comparing, so a padded "*" still selects all products.
        if (productFamily != null && !productFamily.trim().equals("*")) {
            initProductInfo(productFamily);
            row.setAttribute("FilteredProductsRender", Boolean.TRUE);
            row.setAttribute("AllProductsRender", Boolean.FALSE);
        } else {
            row.setAttribute("FilteredProductsRender", Boolean.FALSE);
            row.setAttribute("AllProductsRender", Boolean.TRUE);
        }
    }

    /**
     * Initialize the IrepFamilyProductsVO bind variables.
     */
    public void initProductInfo(String productFamilyCode) {
        getIrepFamilyProductsVO().initQuery(productFamilyCode);
    }
    
    /**
     * Re-queries the named view object through a view object method named executeQuery that takes
     * the seven values in this order. An unknown name fails on the cast result being null.
     */
    public void search(String property1, String property2, String property3, String property4, 
                String property5, String property6, String property7, String viewObject) {
        OAViewObject vo = (OAViewObject)findViewObject(viewObject);
        // Clearing the cache drops earlier rows so the results reflect only the new parameters.
        vo.clearCache();
        Serializable[] parameters =
            { property1, property2, property3, property4, property5, property6, property7 };
        vo.invokeMethod("executeQuery", parameters);
    }
    
    /**
     * Puts one placeholder row into the named view object without touching the database. Its
     * CategoryId and CategoryValue are both -1.
     */
    public void initializeVO(String viewObject) {
        OAViewObject vo = (OAViewObject)findViewObject(viewObject);
        // A max fetch size of 0 keeps any later query on this view object from fetching database
        // rows alongside the placeholder.
        vo.setMaxFetchSize(0);
        Row tempRow = vo.createRow();
        tempRow.setAttribute("CategoryId", Integer.valueOf(-1));
        tempRow.setAttribute("CategoryValue", Integer.valueOf(-1));
        vo.insertRow(tempRow);
    }
    
    
    //Initialize log level and severity level look up VOs based on the viewObject name and the lookup bind value. 
    public void initializeLookups(String viewObject, String viewCriteria) {
        OAViewObject vo = (OAViewObject)findViewObject(viewObject);
        // An unknown view object name is skipped silently here, unlike initializeApplicationState,
        // which throws.
        if (vo != null) {
            // The lookup type is bound at bind position 0 of the view object's own query.
            vo.setWhereClauseParam(0, viewCriteria);
            vo.setOrderByClause("LOOKUP_CODE");
            vo.executeQuery();
        }
    }
    
    /**
     * Adds an editable row to a category table. "USER" and "SITE" (any case) choose the hierarchy
     * and action values, and SITE also gets CategoryValue -1. Any other appName leaves a row with
     * only UserReadOnly set.
     */
    public void addRows(String viewObject, String appName) {
        try{
        OAViewObject vo = (OAViewObject)findViewObject(viewObject);
        Row row = vo.createRow();
        row.setNewRowState(Row.STATUS_NEW);
        // saveCategories unboxes UserReadOnly, so every row it reads needs a non-null value.
        // Setting false here marks the row for saving.
        row.setAttribute("UserReadOnly", Boolean.valueOf(false));
        if ("USER".equalsIgnoreCase(appName)) {
            row.setAttribute("LogHierarchy", "ADD_SERVICE");
            row.setAttribute("Action", "ADD_USER");
        }
        if ("SITE".equalsIgnoreCase(appName)) {
            row.setAttribute("LogHierarchy", "ADD_SERVICES_SITE");
            row.setAttribute("Action", "ADD_SITE");
            row.setAttribute("CategoryValue", Integer.valueOf(-1));
        }
        // The current row count is used as the range index, so the new row follows the rows
        // already counted.
        vo.insertRowAtRangeIndex(vo.getRowCount(), row);
        }catch(OAException oa){
            throw oa;
        }catch (Exception exe) {
            handleException(exe, CLASS_NAME+".addRows");
        }
    }
    
    
    /**
     * Writes the given values into the row at range index 0 of LogCategoryVO, which searchLog and
     * saveLog read next. If the view object has no row there, the resulting exception ends in
     * handleException.
     */
    public void setLogCategory(Number categoryId, String category, String categoryDisplayName, Number categoryValue, Number logLevel) {
        try{
        OAViewObject vo = (OAViewObject)findViewObject("LogCategoryVO");
        Row row = vo.getRowAtRangeIndex(0);
        row.setAttribute("CategoryId", categoryId);
        row.setAttribute("Category", category);
        row.setAttribute("CategoryValue", categoryValue);
        row.setAttribute("DisplayName", categoryDisplayName);
        row.setAttribute("LogLevel", logLevel);
            logMessage(CLASS_NAME+".setLogCategory", "Category Id: "+categoryId+" Category: "+category+" Category Value: "
                +categoryValue +" Category Display Name: "+categoryDisplayName+" Log Level: "+logLevel);
        } 
        catch(OAException oa){
                throw oa;
            }catch (Exception exe) {
                handleException(exe, CLASS_NAME+".setLogCategory");
            }
    }

    /**
     * Reads the category, value, enable flag, display name and log level from LogCategoryVO's
     * current row. It then reuses the matching category or inserts a new one. For any log level
     * other than "-1", it also loads the category's service details into LogServiceDetailsVO.
     */
    public void searchLog() { 
      try{
            OAViewObject applVO = (OAViewObject)findViewObject("LogCategoryVO");
            Row categoryRow = applVO.getCurrentRow();
            String category = (String)categoryRow.getAttribute("Category");
            // CategoryValue and LogLevel are read with toString(), so a null in either makes this
            // throw, and handleException turns that into an OAException.
            String categoryValue = categoryRow.getAttribute("CategoryValue").toString();
            String enabledFlag = (String)categoryRow.getAttribute("EnableAll");
            String displayName = (String)categoryRow.getAttribute("DisplayName");
            String logLevel = categoryRow.getAttribute("LogLevel").toString();
            logMessage(CLASS_NAME+".searchLog", "Attribute values of LogCategoryVO passed from UI :  "+ " Category: "+category
                +" Category Value: "+categoryValue+" Category Display Name: "+displayName);
            // The UI values are read first because this call re-runs a query on the same
            // LogCategoryVO instance.
            OAViewObject cateogoryDefVO= searchLogCategory(categoryValue, category);
            Row[] cateogoryDefvovs = cateogoryDefVO.getAllRowsInRange();
            // Stays "-1" when a new category is inserted, so the service details are then queried
            // with -1.
            String cateogoryId="-1";
            if (cateogoryDefvovs.length>0){
               cateogoryId = cateogoryDefvovs[0].getAttribute("CategoryId").toString();
                //Existing category row takes the display name passed from the UI
                cateogoryDefvovs[0].setAttribute("DisplayName", displayName);
                logMessage(CLASS_NAME+".searchLog", "Category exists with value: "+displayName+" Id: "+cateogoryId);
            }else {
                // The inserted row has CategoryId -1; saveLog later swaps in a sequence-generated
                // id.
                insertLogCategory(category, categoryValue, enabledFlag, displayName);
            }
            if (!"-1".equalsIgnoreCase(logLevel) ){ 
                searchServiceDetails(cateogoryId);       
            }
      }
      catch(OAException oa){
            throw oa;
          }
         catch (Exception exe) {
            handleException(exe, CLASS_NAME+".searchLog");
            }
    }
    
    /**
     * Re-queries LogCategoryVO through its initQuery method with the category value and category,
     * in that order. It returns the same view object instance so the caller can read the matching
     * rows.
     */
    public OAViewObject searchLogCategory(String categoryValue, String category) {
        try {
        OAViewObject categoryDefVO = (OAViewObject)findViewObject("LogCategoryVO");
        Serializable[] parameters = { categoryValue, category };
        categoryDefVO.invokeMethod("initQuery", parameters);
        return categoryDefVO;
        }
        catch(OAException oa){
            throw oa;
        } catch (Exception exe) {
            handleException(exe,  CLASS_NAME+".searchLogCategory");
            // Only reached if handleException does not throw, which its code never allows.
            return null;
        }
    }
    
    
    /**
     * Loads every service detail row for a category id into LogServiceDetailsVO. The category id
     * is passed as a String to that view object's initQuery method.
     */
    public OAViewObject searchServiceDetails(String categoryId) {
        try {
            OAViewObject categoryServiceVO =
                (OAViewObject)findViewObject("LogServiceDetailsVO");
        // A value of -1 for both fetch size and range size removes the limits, so later
        // getAllRowsInRange calls see every row.
        categoryServiceVO.setMaxFetchSize(-1);
            categoryServiceVO.setRangeSize(-1);
            categoryServiceVO.clearCache();
            Serializable[] parameters =
                { categoryId };
            categoryServiceVO.invokeMethod("initQuery", parameters);
            return categoryServiceVO;
        }
        catch(OAException oa){
            throw oa;
        } catch (Exception exe) {
            handleException(exe,  CLASS_NAME+".searchLogCategory");
            return null;
        }
    }

    /**
     * Resets LogCategoryVO to hold just one new category row with CategoryId -1. The display name
     * is set only when it is non-null.
     */
    public void insertLogCategory(String category, String categoryValue, String enabledFlag,
                                  String displayName) {
        try{
            OAViewObject logCategoryVO = (OAViewObject)findViewObject("LogCategoryVO");
            logCategoryVO.clearCache();
            // Fetching nothing keeps the new row as the only row, so range index 0 in saveLog and
            // deleteLog points at it.
            logCategoryVO.setMaxFetchSize(0);
            logCategoryVO.reset();
            Row secRow = logCategoryVO.createRow();
            secRow.setNewRowState(Row.STATUS_NEW);
            secRow.setAttribute("CategoryId", new oracle.jbo.domain.Number(-1));
            secRow.setAttribute("Category", category);
            // categoryValue must be numeric text such as "3"; otherwise the Number constructor
            // fails and handleException reports it.
            secRow.setAttribute("CategoryValue", new oracle.jbo.domain.Number(categoryValue));
            secRow.setAttribute("EnableAll", enabledFlag);
            if (displayName != null) {
                secRow.setAttribute("DisplayName", displayName);
            }
            logCategoryVO.insertRow(secRow);
        }
        catch(OAException oa){
            throw oa;
        }catch (Exception exe) {
            handleException(exe,  CLASS_NAME+".insertLogCategory");
        }
    }

    /**
     * Stores the log level for the category in LogCategoryVO's first row and commits. Example: if
     * key "25" exists, that row's LogLevel is updated. If the key is missing, a new row gets an id
     * from FND_SOA_LOG_CATEGORY_S. Then level "-1" copies the service rows and any other level
     * deletes them. A non-OAException failure rolls back before being reported.
     */
    public void saveLog(String logLevel) {
        try {
            // A non-numeric logLevel fails here, before any change is made, and goes through the
            // rollback path.
            int intLogLevel = Integer.valueOf(logLevel);
        LogCategoryVOImpl logCategoryVO =
             (LogCategoryVOImpl)findViewObject("LogCategoryVO");
            Row logCategoryRow = logCategoryVO.getRowAtRangeIndex(0);
            OAViewObject logCategoryInsertVO = (OAViewObject)findViewObject("LogCategoryInsertVO");
            logCategoryInsertVO.clearCache();
            logCategoryInsertVO.executeQuery();
            Object[] categoryKey =
            { logCategoryRow.getAttribute("CategoryId").toString() };
            Row[] existingLogs =
                logCategoryInsertVO.findByKey(new Key(categoryKey), 1);
            int categoryId=-1;
            if (existingLogs != null && existingLogs.length > 0) {
             categoryId = Integer.valueOf(existingLogs[0].getAttribute("CategoryId").toString());
            existingLogs[0].setAttribute("LogLevel",new Number(logLevel));
                logMessage(CLASS_NAME+".saveLog", "Category exists with Id: "+categoryId+" Category Value:"+ existingLogs[0].getAttribute("CategoryValue")+" Log Level: "+logLevel);
            }else{
                        logCategoryInsertVO.clearCache();
                        logCategoryInsertVO.setMaxFetchSize(0);
                        Row secRow = logCategoryInsertVO.createRow();
                        secRow.setNewRowState(Row.STATUS_NEW);
                        categoryId= IrepUtil.getSequenceNumber(getOADBTransaction(), "FND_SOA_LOG_CATEGORY_S");
                        Number newCategoryId = new Number(categoryId);
                        secRow.setAttribute("CategoryId", newCategoryId);
                        secRow.setAttribute("Category", logCategoryRow.getAttribute("Category"));
                        secRow.setAttribute("CategoryValue", logCategoryRow.getAttribute("CategoryValue"));
                        secRow.setAttribute("LogLevel",new Number(intLogLevel));
                        logCategoryInsertVO.insertRow(secRow);
                        // The UI row gets the new id so a later deleteLog on the same row finds
                        // the stored category.
                        logCategoryRow.setAttribute("CategoryId", newCategoryId);
                        logMessage(CLASS_NAME+".saveLog", "Category created with Id: "+categoryId+" Category Value:"+ secRow.getAttribute("CategoryValue")+" Log Level: "+logLevel);
            }
                    
            // Level "-1" keeps the category's own service rows; any other level is applied to the
            // whole category, so its service rows are removed.
            if ("-1".equalsIgnoreCase(logLevel)) {
                    createServiceDetails(categoryId);
                    }
                else {
                    deleteServicesOfCategory(categoryId);
                }
            // The commit comes before the refresh so the refresh reads the saved rows.
            getOADBTransaction().commit();
          //Refresh Log Configurations
          IrepUtil.refreshLogConfiguration(getOADBTransaction());
         }
        catch(OAException oa){
            throw oa;
        }catch (Exception exe) {
            // Only reached for exceptions other than OAException; an OAException from the steps
            // above leaves the transaction as it is.
            getOADBTransaction().rollback();
        handleException(exe,  CLASS_NAME+".saveLog");
        }
    }
    
    /**
     * Merges the rows in TempLogServiceDetailsVO's current range into the stored service rows for
     * a category. Rows marked ADD_ENABLED become new rows. For any other row, the first stored row
     * with the same ClassId and FunctionId but a different LogLevel takes the temp row's level.
     */
    public void createServiceDetails(int categoryId) {
    try{
        OAViewObject categoryServiceVO = (OAViewObject)findViewObject("TempLogServiceDetailsVO");
        OAViewObject logFiltersInsertVO =(OAViewObject)findViewObject("LogServiceDetailsInsertVO");
        logFiltersInsertVO.clearCache();
        logFiltersInsertVO.setMaxFetchSize(-1);
        logFiltersInsertVO.setRangeSize(-1);
        logFiltersInsertVO.setWhereClauseParam(0, new oracle.jbo.domain.Number(categoryId));
        // The stored rows for this category are loaded first so the update branch below can match
        // against them.
        logFiltersInsertVO.executeQuery();
        Row[] categoryServicerows = categoryServiceVO.getAllRowsInRange();
        for (int i = 0; i < categoryServicerows.length; i++){
            if ("ADD_ENABLED".equalsIgnoreCase((String)categoryServicerows[i].getAttribute("AddStatus"))){
            Row secRow = logFiltersInsertVO.createRow();
            secRow.setNewRowState(Row.STATUS_NEW);
            secRow.setAttribute("CategoryId", new oracle.jbo.domain.Number(categoryId));
            secRow.setAttribute("ClassId",categoryServicerows[i].getAttribute("ClassId"));
            secRow.setAttribute("FunctionId",categoryServicerows[i].getAttribute("FunctionId"));
            secRow.setAttribute("LogLevel", categoryServicerows[i].getAttribute("LogLevel"));
            logFiltersInsertVO.insertRow(secRow);
            } else{
                // reset() moves back to the start before the rows are read, so each match scans
                // the full set, including rows inserted earlier in this loop.
                logFiltersInsertVO.reset();
                int insertRowCount= logFiltersInsertVO.getAllRowsInRange().length;
                Row[] secRows = logFiltersInsertVO.getAllRowsInRange();
                oracle.jbo.domain.Number logLevelId = (Number)categoryServicerows[i].getAttribute("LogLevel");
                for (int j = 0; j < insertRowCount; j++) { 
                       if ((categoryServicerows[i].getAttribute("ClassId").equals(secRows[j].getAttribute("ClassId"))) 
                             && (categoryServicerows[i].getAttribute("FunctionId").equals(secRows[j].getAttribute("FunctionId")))
                             && !logLevelId.equals(secRows[j].getAttribute("LogLevel"))){
                             secRows[j].setNewRowState(Row.STATUS_NEW);
                             secRows[j].setAttribute("LogLevel", logLevelId);
                             // Only the first match is updated; later rows with the same class and
                             // function keep their levels.
                             break;
                         } 
                    
                }
            }
        }
      }
        catch(OAException oa){
            throw oa;
        }catch (Exception exe) {
          handleException(exe,  CLASS_NAME+".createServiceDetails");
          }
      }
    
    /**
     * Saves each editable user category row, then each editable site category row, by running
     * setLogCategory, searchLog and saveLog for each one. Each saveLog commits on its own, so if a
     * later row fails, the rows already saved stay committed.
     */
    public void saveCategories() { 
      try{
        OAViewObject userCatView = getCategoryUserVO();
        // This validation runs before any save, so a user row without a category value stops the
        // whole call before the first commit.
        validateNewCategories(userCatView, "USER");//user categories
        Row[] categoryrows= userCatView.getAllRowsInRange();
        for (int i = 0; i < categoryrows.length; i++){
            if(!(Boolean)categoryrows[i].getAttribute("UserReadOnly")){
                Number catValue = (Number)categoryrows[i].getAttribute("CategoryValue");
                Number logLevel = (Number)categoryrows[i].getAttribute("LogLevel");
                String displayName = (String)categoryrows[i].getAttribute("UserName");
                //First set the attribute & attribute values to the LogCategoryVO only then do the save
                setLogCategory(new Number(-1), "USER", displayName, catValue, logLevel);
                //Try save
                searchLog();
                saveLog(logLevel.toString());
            }
        }
        OAViewObject siteCatView = (OAViewObject)getCategorySiteVO();//global or site categroy
        Row[] gcategoryrows= siteCatView.getAllRowsInRange();
        for (int i = 0; i < gcategoryrows.length; i++){
            if(!(Boolean)gcategoryrows[i].getAttribute("UserReadOnly")){
                Number catValue = (Number)gcategoryrows[i].getAttribute("CategoryValue");
                Number logLevel = (Number)gcategoryrows[i].getAttribute("LogLevel");
                //First set the attribute & attribute values to the LogCategoryVO only then do the save
                setLogCategory(new Number(-1), "SITE", getMeaning(this, LogUIConstants.LookupVO.FND_LOOKUPS[1][0],"SITE"), catValue, logLevel);
                //Try save
                searchLog();
                saveLog(logLevel.toString());
            }
        }
        }
        catch(OAException oa){
            throw oa;
        }catch (Exception exe) {
            handleException(exe,  CLASS_NAME+".saveCategories");
        }
    }

   /**
    * Checks every editable row of CategoryUserVO and throws IREP_SOA_LOG_NO_CATEGORY_VAL at the
    * first one without a CategoryValue. The message's CATEGORY_TYPE token is the lookup meaning of
    * appName.
    */
   public void validateNewCategories(OAViewObject appVO, String appName) {
       OAViewObject catUVO = (OAViewObject)getCategoryUserVO();
       Row[] categoryrows= catUVO.getAllRowsInRange(); 
       for (int i = 0; i < categoryrows.length; i++){
           if(!(Boolean)categoryrows[i].getAttribute("UserReadOnly")){
               Number catValue = (Number)categoryrows[i].getAttribute("CategoryValue");
               if (catValue == null){
                   MessageToken[] tokens = new MessageToken[1];            
                   tokens[0] = new MessageToken("CATEGORY_TYPE",getMeaning(this, LogUIConstants.LookupVO.FND_LOOKUPS[1][0],appName));
                   throw new OAException("FND", "IREP_SOA_LOG_NO_CATEGORY_VAL", tokens);
               }
           }
        }
   
   }

    /**
     * Deletes the stored category whose id matches LogCategoryVO's first row. If the deleted row
     * had log level -1, its service rows are deleted too. Then it commits and refreshes the log
     * configuration. When no stored row matches, categoryId stays -1 and the level stays "0", so
     * only the commit and refresh run.
     */
    public void deleteLog() {
    try{
        LogCategoryVOImpl logCategoryVO =
             (LogCategoryVOImpl)findViewObject("LogCategoryVO");
        Row logCategoryRow = logCategoryVO.getRowAtRangeIndex(0);
        OAViewObject logCategoryInsertVO = (OAViewObject)findViewObject("LogCategoryInsertVO");
        logCategoryInsertVO.clearCache();
        logCategoryInsertVO.executeQuery();
        Object[] categoryKey = { logCategoryRow.getAttribute("CategoryId").toString() };
        Row[] existingLogs = logCategoryInsertVO.findByKey(new Key(categoryKey), 1);
        int categoryId = -1;
        String intLogLevel = "0";
        if (existingLogs != null && existingLogs.length > 0) {
            categoryId = Integer.valueOf(existingLogs[0].getAttribute("CategoryId").toString());
            intLogLevel= existingLogs[0].getAttribute("LogLevel").toString();
            for (int i = 0; i< existingLogs.length; i++){
                existingLogs[i].remove();
            }
        }
        // The level comes from the stored row, not the UI row, so it reflects what was last saved.
        if ("-1".equalsIgnoreCase(intLogLevel)) {
                             deleteServicesOfCategory(categoryId);
        }
        getOADBTransaction().commit();
        //Refresh Log Configurations
       IrepUtil.refreshLogConfiguration(getOADBTransaction());
    }
    catch(OAException oa){
            throw oa;
        }catch (Exception exe) {
            handleException(exe,  CLASS_NAME+".deleteLog");
        }
    }

    /**
     * Re-queries a runtime log level lookup with a filter chosen by record type. "REST" keeps
     * enabled codes 7 and above, and anything else keeps codes 7 and below, so code 7 appears in
     * both. profileName goes to bind position 0.
     */
    public void updateRunTimeLogVO(String viewObject, String profileName, String recordType){
        OAViewObject logVO=(OAViewObject)findViewObject(viewObject);
        if (logVO != null) {
            // The old clause and its parameters are cleared first so repeated calls do not stack
            // filters.
            logVO.setWhereClause(null);
            logVO.setWhereClauseParams(null);
            if ("REST".equals(recordType)){//REST services use runtime log level of 7 and above
                logVO.setWhereClause("ENABLED_FLAG = 'Y' and TO_NUMBER(LOOKUP_CODE) >= 7");
                
            }else{
                logVO.setWhereClause("ENABLED_FLAG = 'Y' and TO_NUMBER(LOOKUP_CODE) <= 7");
            }
            logVO.setWhereClauseParam(0, profileName);
            logVO.executeQuery();
        }
        
    }
    
    /**
     * Binds the profile name at position 0 and runs the query, keeping whatever where clause the
     * view object already has.
     */
    public void initializeRunTimeLogVO(String viewObject, String profileName) {
        OAViewObject logVO = (OAViewObject)findViewObject(viewObject);
        if (logVO != null) {
            logVO.setWhereClauseParam(0, profileName);
            logVO.executeQuery();
        }
    }
    
    /**
     * Loads every service row for the category into LogServiceDetailsInsertVO and removes them.
     * The deletes take effect at the caller's commit in saveLog or deleteLog.
     */
    private void deleteServicesOfCategory(int categoryId ) {
        try{
            OAViewObject servicesVO = (OAViewObject)findViewObject("LogServiceDetailsInsertVO");
           //Find the rows of services for the category and delete them
            servicesVO.clearCache();
            servicesVO.setRangeSize(-1);
            servicesVO.setMaxFetchSize(-1);
            servicesVO.setWhereClauseParam(0, new oracle.jbo.domain.Number(categoryId));
            servicesVO.executeQuery();
            // reset() makes getAllRowsInRange start from the first row of the fresh query, and the
            // unlimited range size includes all of them.
            servicesVO.reset();
            Row[]  rows = servicesVO.getAllRowsInRange();
            for (int i =0; i <rows.length; i++){
                rows[i].remove();
            }
        }
        catch(OAException oa){
            throw oa;
        }catch (Exception exe) {
            handleException(exe,  CLASS_NAME+".deleteServicesOfCategory");
        }
    }
    
    /**
     * Gets IntegrationRepositoryUIPVO1 view object instance.
     */
    public OAViewObjectImpl getIntegrationRepositoryUIPVO1() {
        return (OAViewObjectImpl)findViewObject("IntegrationRepositoryUIPVO1");
    }

    /**
     * Gets IrepProductFamiliesVO view object instance.
     */
    public OAViewObjectImpl getIrepProductFamiliesVO() {
        return (OAViewObjectImpl)findViewObject("IrepProductFamiliesVO");
    }

    /**
     * Gets IrepFamilyProductsVO view object instance.
     */
    public IrepFamilyProductsVOImpl getIrepFamilyProductsVO() {
        return (IrepFamilyProductsVOImpl)findViewObject("IrepFamilyProductsVO");
    }

    /**
     * Gets IrepProductsVO1 view object instance.
     */
    public OAViewObjectImpl getIrepProductsVO1() {
        return (OAViewObjectImpl)findViewObject("IrepProductsVO1");
    }

    /**
     * Gets MethodLogTableVO1 view object instance.
     */
    public MethodLogTableVOImpl getMethodLogTableVO1() {
        return (MethodLogTableVOImpl)findViewObject("MethodLogTableVO1");
    }

    /**
     * Gets InterfaceToMethodLogTableVL1 view link instance.
     */
    public ViewLinkImpl getInterfaceToMethodLogTableVL1() {
        return (ViewLinkImpl)findViewLink("InterfaceToMethodLogTableVL1");
    }

    public LogServiceDetailsVOImpl getLogServiceDetailsVO() {
        return (LogServiceDetailsVOImpl)findViewObject("LogServiceDetailsVO");
    }

    /**
     * This uses the same implementation class as LogServiceDetailsVO; createServiceDetails reads
     * its rows as the source for stored service rows.
     */
    public LogServiceDetailsVOImpl getTempLogServiceDetailsVO() {
        return (LogServiceDetailsVOImpl)findViewObject("TempLogServiceDetailsVO");
    }

    public LogCategoryVOImpl getLogCategoryVO() {
        return (LogCategoryVOImpl)findViewObject("LogCategoryVO");
    }

    /**
     * Gets FndLookupsLogSevLevelVO view object instance.
     */
    public OAViewObjectImpl getFndLookupsLogSevLevelVO() {
        return (OAViewObjectImpl)findViewObject("FndLookupsLogSevLevelVO");
    }

    public OAViewObjectImpl getFndLookupsProfileLevelsVO() {
        return (OAViewObjectImpl)findViewObject("FndLookupsProfileLevelsVO");
    }

    public OAViewObjectImpl getCategorySiteVO() {
        return (OAViewObjectImpl)findViewObject("CategorySiteVO");
    }

    public OAViewObjectImpl getCategoryUserVO() {
           return (OAViewObjectImpl)findViewObject("CategoryUserVO");
    }
    
     /** Gets the meaning (translated version) of a lookup code from the given lookup VO */
      public static String getMeaning(OAApplicationModule am, String vo, String lookupCode) {
          OAViewObject appVO = (OAViewObject)am.findViewObject(vo);
          appVO.setRangeSize(-1);
          appVO.reset();
          Row[] lookvovs = appVO.getAllRowsInRange();       
          for (int i = 0; i < lookvovs.length; i++)  {
              if (lookupCode.equalsIgnoreCase((String)lookvovs[i].getAttribute("LookupCode"))){
                 return ((String)lookvovs[i].getAttribute("Meaning"));
              }
        }
          return null;
      }

    /**
     * Writes the full stack trace at EXCEPTION level when that level is enabled, then always
     * throws an OAException. The exception's toString() becomes the EXC_MSG token, so a caller's
     * catch block never resumes normally after calling it.
     */
    public void handleException(Throwable exe, String method){
               
       String message = IrepUtil.getStackTrace(exe);
       OADBTransaction oadb = getOADBTransaction();
       if(oadb.isLoggingEnabled(OAFwkConstants.EXCEPTION))
       oadb.writeDiagnostics(CLASS_NAME+".handleException",  "Exception in "+method+ " Exception Stack Trace " +message, OAFwkConstants.EXCEPTION);
      String exceptiondesc = exe.toString();
      MessageToken[] tokens = { new MessageToken("EXC_MSG", exceptiondesc)};
      throw new OAException("FND", "IREP_SOA_LOG_HANDLE_EXCEP", tokens);
    }
       
    /**
     * Writes only when STATEMENT logging is enabled, though callers still build the message string
     * first.
     */
    public void logMessage(String method, String message){
            OADBTransaction oadb = getOADBTransaction();
            if(oadb.isLoggingEnabled(OAFwkConstants.STATEMENT))
            oadb.writeDiagnostics(method,  message, OAFwkConstants.STATEMENT);
    }
    

    public OAViewObjectImpl getLogCategoryInsertVO() {
        return (OAViewObjectImpl)findViewObject("LogCategoryInsertVO");
    }

    public OAViewObjectImpl getUserListVO() {
        return (OAViewObjectImpl)findViewObject("UserListVO");
    }

    public OAViewObjectImpl getLogServiceDetailsInsertVO() {
        return (OAViewObjectImpl)findViewObject("LogServiceDetailsInsertVO");
    }

    /**
     * Gets InterfaceLogTableVO1 view object instance.
     */
    public InterfaceLogTableVOImpl getInterfaceLogTableVO1() {
        return (InterfaceLogTableVOImpl)findViewObject("InterfaceLogTableVO1");
    }

    public OAViewObjectImpl getFndSoaLogLevelVO() {
        return (OAViewObjectImpl)findViewObject("FndSoaLogLevelVO");
    }

    public OAViewObjectImpl getFndSoaAuditLevelVO() {
        return (OAViewObjectImpl)findViewObject("FndSoaAuditLevelVO");
    }

    /**
     * Returns the row count after a fresh query, so the caller can tell whether any log
     * configurations exist.
     */
    public int initLogConfigurationVO() {        
        OAViewObject vo1 = getLogConfigurationWithServiceTpeVO1();
        vo1.executeQuery();
        return vo1.getRowCount();        
    }

    public void deleteSelectedLogConfig() {
        OAViewObject vo1 = getLogConfigurationWithServiceTpeVO1();
        //Note the properties are case sensitive ;'Select' != 'select'
        Row[] row = vo1.getFilteredRows("Select", "Y"); 
        for (int i=0; i<row.length; i++){
            row[i].remove();
        }
    }

    /**
     * displayName is bound as the LIKE pattern unchanged, so callers must add their own wildcards,
     * for example "Order%".
     */
    public void initLogConfigSearchQuery(String displayName) {        
        OAViewObject vo1 = getLogConfigurationWithServiceTpeVO1();
        vo1.setWhereClause(null);
        vo1.setWhereClauseParams(null);
        vo1.setWhereClause("DISPLAY_NAME LIKE :1");
        vo1.setWhereClauseParam(0, displayName);
        vo1.executeQuery();
    }
    
    /**
     * Returns "Y" when more than two rows share the given ClassId and "N" otherwise, so three
     * matching rows give "Y" and two give "N". In the "Y" case, every row with a null ClassId is
     * also removed from the view object.
     */
    public String isDuplicateLogConfig(oracle.jbo.domain.Number classId) {
        OAViewObject vo1 = this.getLogConfigurationWithServiceTpeVO1();
        String isDup = "N";
        Row[] rows = vo1.getFilteredRows("ClassId", classId);
        HashMap map = new HashMap();
        if (rows.length > 2){ //More than 2 entries against a class id is treated as a duplicate
            isDup = "Y";
            vo1.reset();
            Row[] allRows = vo1.getFilteredRows("ClassId", null);
            for (int count=0; count<allRows.length; count++){
                allRows[count].remove();//Remove the rows without a class id
            }
        }
        return isDup;
    }
    
    
    /**
     * Commits the pending changes from the log configuration view objects without the log
     * configuration refresh that saveLog and deleteLog perform.
     */
    public void commitLogConfiguration() {
            getTransaction().commit();
    }

    public OAViewObjectImpl getFndSoaRuntimeLogVO() {
        return (OAViewObjectImpl)findViewObject("FndSoaRuntimeLogVO");
    }

    public OAViewObjectImpl getLogConfigurationVO1() {
        return (OAViewObjectImpl)findViewObject("LogConfigurationVO1");
    }

    public OAViewObjectImpl getFndSoaServicTeypeLookUpVO() {
        return (OAViewObjectImpl)findViewObject("FndSoaServicTeypeLookUpVO");
    }

    public OAViewObjectImpl getFndSoaServicTeypeLookUpVO1() {
        return (OAViewObjectImpl)findViewObject("FndSoaServicTeypeLookUpVO1");
    }

    public ServiceTypeVOImpl getFndServiceVO() {
        return (ServiceTypeVOImpl)findViewObject("FndServiceVO");
    }

    public OAViewObjectImpl getLogConfigurationWithServiceTpeVO1() {
        return (OAViewObjectImpl)findViewObject("LogConfigurationWithServiceTpeVO1");
    }

    public RunTimeLogWithServiceTypeVOImpl getRunTimeLogWithServiceTypeVO1() {
        return (RunTimeLogWithServiceTypeVOImpl)findViewObject("RunTimeLogWithServiceTypeVO1");
    }

    public RunTimeLogWithServiceTypeVOImpl getFndRunTimeLogWithServiceTypeVO() {
        return (RunTimeLogWithServiceTypeVOImpl)findViewObject("FndRunTimeLogWithServiceTypeVO");
    }
}
