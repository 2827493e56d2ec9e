/*
 * Runs fix, suppress, unsuppress and check actions of a ConfigManager on the guideline codes of
 * rows flagged in SecGuidelinesVO1, and keeps a one-row partial view object that holds a render
 * flag. getConfigManager builds the manager once and also fills the shared oaDBImpl, ctx and log
 * fields; each action method calls it first, so log is set before it is read. The per-row actions
 * take rows from getSelectedRows and call the manager once per code in array order. Results are
 * only written to the log and never returned. initPartialVO creates the row that handleRenderEvent
 * later updates.
 */
package oracle.apps.fnd.sso.secguidelines.server;

import java.util.Hashtable;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.security.ConfigManager;
import oracle.jbo.Row;

/**
 * Application module for the security guidelines pages. Runs the check,
 * fix, suppress and unsuppress actions of the ConfigManager on the
 * guidelines selected in SecGuidelinesVO1.
 */
public class SecGuidelinesAMImpl extends OAApplicationModuleImpl
{
    public static final String RCS_ID =
        "$Header: SecGuidelinesAMImpl.java 120.0.12020000.7 2020/01/25 17:01:13 jdoe noship $";
    /**
     * Evaluated when the class is initialised, so the header string is registered with VersionInfo
     * once per class load.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.sso.secguidelines.server");

    /**
     * This is the default constructor (do not remove).
     */
    public SecGuidelinesAMImpl()
    {
    }

    /**
     * Sample main for debugging Business Components code using the tester.
     */
  public static void main(String[] args) {
        // Starts the Business Components tester for the named package and configuration.
        launchTester("oracle.apps.fnd.sso.secguidelines.server", /* package name */
                     "SecGuidelinesAMLocal" /* Configuration Name */);
    }
    /**
     * These four fields are assigned only inside getConfigManager, so log stays null until that
     * method has run once on this instance.
     */
    OADBTransactionImpl oaDBImpl = null;
    AppsContext ctx = null;
    AppsLog log = null;
    ConfigManager configManager = null;

    public ConfigManager getConfigManager()
    {
        // Creates the manager on the first call from the current transaction's AppsContext and
        // caches it. Later calls return the same instance without refreshing ctx or log.
        if (configManager == null)
        {
            oaDBImpl = (OADBTransactionImpl)getOADBTransaction();
            ctx = oaDBImpl.getAppsContext();
            log = ctx.getAppsLog();
            configManager = new ConfigManager(ctx, true);
        }

        return configManager;
    }

    /**
     * This method returns Row[] for the selected rows
     */
    public Row[] getSelectedRows()
    {
        SecGuidelinesVOImpl secGuidelinesVO = getSecGuidelinesVO1();
        // Keeps only rows whose multiSelectFlag attribute equals "Y"; unflagged rows are ignored
        // by every per-row action.
        Row[] rows = secGuidelinesVO.getFilteredRows("multiSelectFlag", "Y");
        // With nothing flagged this raises the FND_CFG_ACTN_NOROWS message as an error, so the
        // callers' loops never run over an empty array and no manager call is made.
        if (rows.length == 0)
        {
            throw new OAException("FND", "FND_CFG_ACTN_NOROWS", null, OAException.ERROR, null);
        }
        return rows;
    }

    public void configureguidelines()
    {
        // Called before log is read below, because this call is what assigns the log field.
        ConfigManager configManager = getConfigManager();
        String methodName = this.getClass().getName()+".configureguidelines";
        // Every message here uses the UNEXPECTED level. The check is made once before the loop, so
        // nothing is logged for any row unless that level is enabled for this method name.
        boolean isProcLogEnabled = log.isEnabled(methodName, AppsLog.UNEXPECTED);
        Row[] rows = getSelectedRows();

        for (int i = 0; i < rows.length; i++)
        {
            SecGuidelinesVORowImpl row = (SecGuidelinesVORowImpl)rows[i];
            if (isProcLogEnabled)
            {
                log.write(methodName, " Selected Row Code = " + row.getCode(), AppsLog.UNEXPECTED);
            }
            // The status and response are only logged, so a failed fix for one row does not stop
            // the loop unless fixGuideline throws. For example, with three rows flagged,
            // fixGuideline is called three times in row order.
            ConfigManager.ExecutionResult result = configManager.fixGuideline(row.getCode());
            if (isProcLogEnabled)
            {
                log.write(methodName, " result.getStatus = " + result.getStatus(), AppsLog.UNEXPECTED);
            }
            if (isProcLogEnabled)
            {
                log.write(methodName, " result.getResponse = " + result.getResponse(), AppsLog.UNEXPECTED);
            }
        }
    }

    public void supressGuidelines()
    {
        ConfigManager configManager = getConfigManager();
        String methodName = this.getClass().getName()+".supressGuidelines";
        boolean isProcLogEnabled = log.isEnabled(methodName, AppsLog.UNEXPECTED);
        Row[] rows = getSelectedRows();

        for (int i = 0; i < rows.length; i++)
        {
            SecGuidelinesVORowImpl row = (SecGuidelinesVORowImpl)rows[i];
            if (isProcLogEnabled)
            {
                log.write(methodName, " Selected Row Code = " + row.getCode(), AppsLog.UNEXPECTED);
            }
            // The boolean result for each code is only logged; the method returns nothing to the
            // caller.
            boolean status = configManager.suppressGuideline(row.getCode());
            if (isProcLogEnabled)
            {
                log.write(methodName, " Supressed status = " + status, AppsLog.UNEXPECTED);
            }
        }
    }

    public void unsupressGuidelines()
    {
        ConfigManager configManager = getConfigManager();
        String methodName = this.getClass().getName()+".unsupressGuidelines";
        boolean isProcLogEnabled = log.isEnabled(methodName, AppsLog.UNEXPECTED);
        Row[] rows = getSelectedRows();

        for (int i = 0; i < rows.length; i++)
        {
            SecGuidelinesVORowImpl row = (SecGuidelinesVORowImpl)rows[i];

            if (isProcLogEnabled)
            {
                log.write(methodName, " Selected Row Code = " + row.getCode(), AppsLog.UNEXPECTED);
            }
            // As in supressGuidelines, each selected code is handled on its own and the returned
            // status is only logged.
            boolean status = configManager.unsuppressGuideline(row.getCode());
            if (isProcLogEnabled)
            {
                log.write(methodName, " Supressed status = " + status, AppsLog.UNEXPECTED);
            }
        }
    }
    
    public void checkscripts(){
      ConfigManager configManager = getConfigManager();
      String methodName = this.getClass().getName()+".checkscripts";
      log.isEnabled(methodName, log.STATEMENT);
      boolean isProcLogEnabled = log.isEnabled(methodName, AppsLog.UNEXPECTED);
      Row[] rows = getSelectedRows();
            
      for (int i = 0; i < rows.length; i++) {
        SecGuidelinesVORowImpl row = (SecGuidelinesVORowImpl)rows[i];
        String code = row.getCode(); 
        
        if (isProcLogEnabled)
        {
            log.write(methodName, " Running Check Scripts for = " + code, AppsLog.UNEXPECTED);
        }
        
        // Runs the check for one code. The result's status and response are written to the log
        // only when the UNEXPECTED level is enabled.
        ConfigManager.ExecutionResult result = configManager.checkGuideline(code); 
        
        if (isProcLogEnabled)
        {
            log.write(methodName, " Check Script result.getStatus = " + result.getStatus(), AppsLog.UNEXPECTED);
        }
        if (isProcLogEnabled)
        {
            log.write(methodName, " Check Script result.getResponse = " + result.getResponse(), AppsLog.UNEXPECTED);
        }  
    }
    }
    
    public void checkallscripts(){
      ConfigManager configManager = getConfigManager();
      String methodName = this.getClass().getName()+".checkallscripts";
      log.isEnabled(methodName, log.STATEMENT);
      boolean isProcLogEnabled = log.isEnabled(methodName, AppsLog.UNEXPECTED);
      if (isProcLogEnabled)
      {
          log.write(methodName, " Running Check All Scripts", AppsLog.UNEXPECTED);
      }
      // Runs the check across all guidelines and ignores the row selection, so, unlike the per-row
      // actions, this does not throw when nothing is flagged. The boolean outcome is logged as
      // Pass or Fail.
      boolean status = configManager.checkAllGuidelines();
      if (isProcLogEnabled)
      {
          log.write(methodName, "Check All Scripts status : " + (status ? "Pass" : "Fail") , AppsLog.UNEXPECTED);
      }
    }

    /**
     * Container's getter for DetailsVO1
     */
    public OAViewObjectImpl getDetailsVO1()
    {
        return (OAViewObjectImpl)findViewObject("DetailsVO1");
    }

    /**
  * secGuideSearch: queries the security guidelines with the given search criteria
  */
  public void secGuideSearch(Hashtable searchParams,
                        Boolean criteriaMode) {
    // Passes the search criteria unchanged to the guidelines view object, which builds and runs
    // the query.
    getSecGuidelinesVO1().initializeQuery(searchParams, criteriaMode); 
  }
    /**
     * Container's getter for PoplistVO1
     */
    public PoplistVOImpl getPoplistVO1()
    {
        return (PoplistVOImpl)findViewObject("PoplistVO1");
    }
  
   
    public void initPartialVO() 
    {
        // Looked up by instance name, so this returns null if the module defines no
        // SecGuidelinesPVO1. In that case the method does nothing.
        OAViewObject secGuidPartVo = (OAViewObject)findViewObject("SecGuidelinesPVO1");
        if (secGuidPartVo != null) 
        {
            if (secGuidPartVo.getFetchedRowCount() == 0) 
            {
                // A fetch size of zero lets executeQuery mark the view object as queried without
                // reading rows from the database. This prepares it to take the transient row
                // inserted next.
                secGuidPartVo.setMaxFetchSize(0);
                secGuidPartVo.executeQuery();
                secGuidPartVo.insertRow(secGuidPartVo.createRow());
                // The query returned no rows, so the first row is the one just inserted, and it
                // gets RowKey 1.
                OARow tmpRow = (OARow)secGuidPartVo.first();
                tmpRow.setAttribute("RowKey", new Integer(1));
            }
        
            // Runs whether the row was just created or already present, so each call resets
            // UnlockOptionsRendered to false.
            handleRenderEvent("No");  
        }
    }

    public void handleRenderEvent(String renderFlag) 
    {
        OAViewObject secGuidPartVo = (OAViewObject)findViewObject("SecGuidelinesPVO1");
        // Requires SecGuidelinesPVO1 to exist and hold a row, as initPartialVO arranges. If it has
        // no rows, first() returns null and the setAttribute call below cannot run.
        OARow tmpRow = (OARow)secGuidPartVo.first();
        // Only the exact string "Yes" sets the flag to true. Null, "yes" or any other value sets
        // it to false.
        if(renderFlag != null && renderFlag.equals("Yes")) 
            tmpRow.setAttribute("UnlockOptionsRendered", Boolean.TRUE);  
        else  //unlockOptionsRendered=false
            tmpRow.setAttribute("UnlockOptionsRendered", Boolean.FALSE);
    }

    /**
     * Container's getter for SecGuidelinesPVO1
     */
    public OAViewObjectImpl getSecGuidelinesPVO1()
    {
        return (OAViewObjectImpl)findViewObject("SecGuidelinesPVO1");
    }

    /**
     * Container's getter for StatusVO1
     */
    public OAViewObjectImpl getStatusVO1()
    {
        return (OAViewObjectImpl)findViewObject("StatusVO1");
    }

    /**
     * Sample method for exposing a method on the AM for remote client
     */
  public void sampleSecGuidelinesAMImplExportable() {
    }
  public void sampleSecGuidelinesAMImplExportable2(String code) {
    }
  /**
     * Container's getter for ConfigTypeVO1
     */
    public OAViewObjectImpl getConfigTypeVO1()
    {
        return (OAViewObjectImpl)findViewObject("ConfigTypeVO1");
    }

    /**
     * Container's getter for CriticalLevelVO1
     */
    public OAViewObjectImpl getCriticalLevelVO1()
    {
        return (OAViewObjectImpl)findViewObject("CriticalLevelVO1");
    }

    /**
     * Container's getter for SecGuidelinesVO1
     */
    public SecGuidelinesVOImpl getSecGuidelinesVO1()
    {
        return (SecGuidelinesVOImpl)findViewObject("SecGuidelinesVO1");
    }

}
