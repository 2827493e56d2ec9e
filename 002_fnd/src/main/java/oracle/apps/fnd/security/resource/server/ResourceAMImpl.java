/*
 * Backs screens that search, enable and disable web product families and applications, create web
 * resources, and record which applications use each resource. The search and init methods hand a
 * parameter table to view objects' initializeQuery. The apply and update methods walk view object
 * rows or caller arrays and push each state change to the database through the PL/SQL blocks held
 * in the public string fields. Every one of those blocks ends with its own commit, so each write
 * is stored as soon as it runs rather than at apply(). resourceCreation and applyResourceUpdation
 * use the existence checks to choose between inserting a row and changing its state.
 */
package oracle.apps.fnd.security.resource.server;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.RowSetIterator;
import oracle.jbo.server.ViewLinkImpl;
import oracle.jdbc.OracleCallableStatement;

public class ResourceAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID = 
    "$Header: ResourceAMImpl.java 120.0.12020000.7 2019/04/24 15:33:37 devuser noship $";
  /**
   * Evaluated once while the class loads, so registering the header string with VersionInfo
   * happens as a side effect of static initialisation; nothing in this class reads the boolean.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.resource.server");

  /**
   * Delegates entirely to the view object; how the resParams entries are bound and whether
   * searchNow runs the query are decided in FndWebResourceVOImpl.initializeQuery.
   */
  public void webResourceSearch(Hashtable resParams, Boolean searchNow)
  {
    FndWebResourceVOImpl vo = this.getFndWebResourceVO1();
    vo.initializeQuery(resParams,searchNow);
  }     
  
  public void usedResourceSearch(Hashtable resParams, Boolean searchNow)
  {
    FndWebUsedResourceVOImpl vo = this.getFndWebUsedResourceVO1();
    
    vo.initializeQuery(resParams,searchNow);
  }

  /**
   * Binds the same parameters into four shuttle view objects: a left and right list for
   * applications and a left and right list for product families. For UpdateLShuttleVO1 this means
   * binding the resName and resType entries as named where-clause parameters and executing only
   * when searchNow is non-null and true.
   */
  public void updateShuttleLists(Hashtable resParams, Boolean searchNow)
  {
    UpdateLShuttleVOImpl lvo = this.getUpdateLShuttleVO1();
    lvo.initializeQuery(resParams,searchNow);
    
    UpdateRShuttleVOImpl rvo = this.getUpdateRShuttleVO1();
    rvo.initializeQuery(resParams,searchNow);
    UpdatePFLShuttleVOImpl lvo1 = this.getUpdatePFLShuttleVO1();
    lvo1.initializeQuery(resParams,searchNow);
    UpdatePFRShuttleVOImpl rvo1 = this.getUpdatePFRShuttleVO1();
    rvo1.initializeQuery(resParams,searchNow);
  }
  
  public void applicationSearch(Hashtable resParams, Boolean searchNow)
  {
    FndWebApplicationVOImpl vo = this.getFndWebApplicationVO3();
    vo.initializeQuery(resParams,searchNow);
  }
  
  public void appInitVO1Query()
  {
    FndWebApplicationVOImpl vo =
      this.getFndWebApplicationVO1();
    vo.initializeQuery();
  }
  
  public void appInitVO2Query()
  {
    FndWebApplicationVOImpl vo =
      this.getFndWebApplicationVO2();
    vo.initializeQuery();
  }
  
  /**
   * VO3 is the instance that applicationSearch filters and that applyAppTableChanges and
   * setAccessReadonlyAttr walk, so reinitialising it replaces the rows those methods act on.
   */
  public void appInitVO3Query()
  {
    FndWebApplicationVOImpl vo =
      this.getFndWebApplicationVO3();
    vo.initializeQuery();
  }

  public void pfInitQuery()
  {
    FndWebProdFamilyVOImpl vo = this.getFndWebProdFamilyVO1();
    vo.initializeQuery();  
  }


  /**
   * Anonymous PL/SQL blocks with one positional bind :1 for the short name; the trailing commit
   * commits the whole session transaction, including anything pending from earlier calls.
   */
  public String ENABLE_PF  = 
      "begin FND_WEB_PRODUCT_FAMILY_PKG.enable(:1); commit; end; ";
  public String DISABLE_PF = 
      "begin FND_WEB_PRODUCT_FAMILY_PKG.disable(:1); commit; end; ";
  public String ENABLE_APP = 
      "begin FND_WEB_APPLICATION_PKG.enable(:1); commit; end; ";
  public String DISABLE_APP= 
      "begin FND_WEB_APPLICATION_PKG.disable(:1); commit; end; ";
  /**
   * Binds in the order resource name, resource type, application short name, used flag, which is
   * the order setResState sets them.
   */
  public String SET_RES_STATE = 
      "begin FND_WEB_USED_RESOURCE_PKG.set_resource_state(:1, :2, :3, :4); commit; end; ";
  /**
   * Same bind order as SET_RES_STATE; createWebUsedResource fills it in that order.
   */
  public String CREATE_USED_RESOURCE = 
      "begin FND_WEB_USED_RESOURCE_PKG.load_used_resource(:1, :2, :3, :4); commit; end; ";
  /**
   * Bind order here is name, owning application, type, which differs from createWebResource's
   * parameter order; that method reorders its arguments to match.
   */
  public String CREATE_WEB_RESOURCE = 
      "begin FND_WEB_RESOURCE_PKG.load_web_resource(:1, :2, :3); commit; end; ";
  
  /**
   * The function's BOOLEAN result is turned into the text 'true' or 'false' in out bind :4 so the
   * Java side can read it as a VARCHAR; a NULL result falls to the else branch and yields 'false'.
   */
  public String WEB_USED_RES_EXIST = 
      "declare isExist boolean; begin" + 
      " isExist := fnd_web_used_resource_pkg.web_used_resource_exists(:1, :2, :3); " + 
      ":4 := case when isExist then 'true' else 'false' end;" + 
      " end; ";
  /**
   * Same conversion as WEB_USED_RES_EXIST, with the out value in bind :3 because there is no
   * application argument.
   */
  public String WEB_RES_EXIST = 
      "declare isExist boolean; begin" + 
      " isExist := fnd_web_resource_pkg.web_resource_exists(:1, :2); " + 
      ":3 := case when isExist then 'true' else 'false' end;" + 
      " end; ";

  public void applyAppTableChanges()
  {
    FndWebApplicationVOImpl vo = this.getFndWebApplicationVO3();
    RowSetIterator iterator  = null;
    FndWebApplicationVORowImpl row = null;
    // The count is taken first and then used as the range size, so one range covers every row and
    // getRowAtRangeIndex(i) reaches each of them by index.
    int noRows = vo.getRowCount();
    try{
        // A separately named iterator walks the rows without moving the view object's default
        // iterator and its current row.
        iterator = vo.createRowSetIterator("iterator1");
        if (noRows>0) {
          iterator.setRangeStart(0);
          iterator.setRangeSize(noRows);          
          for(int i = 0; i < noRows; i++){
            row = (FndWebApplicationVORowImpl)iterator.getRowAtRangeIndex(i);
            String appShortName=row.getApplicationShortName();
            String isEnabled = row.getIsEnabled();
            // Case-insensitive, so "y" enables and "n" disables; a null flag or any other value
            // leaves that application untouched.
            if (isEnabled != null && isEnabled.equalsIgnoreCase("Y")) {
              updateEnable(appShortName,ENABLE_APP);
            } else if (isEnabled != null &&  isEnabled.equalsIgnoreCase("N")) {
               updateEnable(appShortName,DISABLE_APP);
            }
          }
        }
    } finally {
        // Closing in finally removes the named iterator even when a database call throws;
        // setAccessReadonlyAttr creates an iterator with the same name on this view object.
        iterator.closeRowSetIterator();
    }
  }
  //applyAppTableChanges
  
  public void applyResTableChanges()
  {
    // Every row is sent to setResState with its IS_USED value unfiltered, so each row costs one
    // PL/SQL call and one commit.
    FndWebUsedResourceVOImpl vo = this.getFndWebUsedResourceVO1();
    RowSetIterator iterator  = null;
    FndWebUsedResourceVORowImpl row = null;
    int noRows = vo.getRowCount();
    try{
        iterator = vo.createRowSetIterator("iterator2");
        if (noRows>0) {
          iterator.setRangeStart(0);
          iterator.setRangeSize(noRows);          
          for(int i = 0; i < noRows; i++){
            row = (FndWebUsedResourceVORowImpl)iterator.getRowAtRangeIndex(i);
            String resName=row.getResourceName();
            String resType=row.getResourceType();
            String appName=row.getApplicationShortName();
            String isUsed=row.getIsUsed();
            setResState(resName, resType, appName, isUsed);
          }
        }
    } finally {
        iterator.closeRowSetIterator();
    }
  }
  
  //applyResTableChanges  

  public void UpdateProduct(String pf, String isEnabled)
  {
    // Same Y/N dispatch as applyAppTableChanges, but for one product family: "Y" runs ENABLE_PF,
    // "N" runs DISABLE_PF, and null or any other value does nothing.
    if (isEnabled != null && isEnabled.equalsIgnoreCase("Y")) {
      updateEnable(pf,ENABLE_PF);
    } else if (isEnabled != null &&  isEnabled.equalsIgnoreCase("N")) {
       updateEnable(pf,DISABLE_PF);
    }
  }
  //UpdateProduct
  
  public void UpdateApplication(String app, String isEnabled)
  {
    // Single-application form of the dispatch in applyAppTableChanges.
    if (isEnabled != null && isEnabled.equalsIgnoreCase("Y")) {
      updateEnable(app,ENABLE_APP);
    } else if (isEnabled != null &&  isEnabled.equalsIgnoreCase("N")) {
       updateEnable(app,DISABLE_APP);
    }
  }
  
  //UpdateApplication
  private String            CHECK_PF_ENABLED_SQL="select IS_ENABLED from FND_WEB_PRODUCT_FAMILY where FAMILY_SHORT_NAME = :1";
  /**
   * Returns the IS_ENABLED text of the first row whose FAMILY_SHORT_NAME matches. It returns null
   * when no row matches or when the transaction has no JDBC connection. A SQLException is rethrown
   * wrapped in an OAException.
   */
  public String getIsEnabledPF(String familyShortName) {
    
    Connection conn = getOADBTransaction().getJdbcConnection();
    PreparedStatement stmt = null; 
    ResultSet rs = null; 
    String result = null;
     
    if (conn != null) {
      try {
        stmt = conn.prepareStatement(CHECK_PF_ENABLED_SQL);

        stmt.setString(1, familyShortName);
        rs = stmt.executeQuery();
        if (rs.next()) {
          result = rs.getString(1);
        }
        rs.close();
        stmt.close();
      } catch (SQLException s) { 
        throw OAException.wrapperException(s); 
      }
      finally { 
        if (stmt != null) {
          try {
            stmt.close();
          }  
          catch (Exception c) {} 
        }
      }
    }

    return result;
  } //getIsEnabledPF
  
  /**
   * The row for FND is always read-only. Every other row is read-only when fndEnabled is "N" in
   * any case and editable otherwise. For example, fndEnabled "Y" leaves all non-FND rows editable.
   * fndEnabled must be non-null whenever a non-FND row exists, because equalsIgnoreCase is called
   * on it.
   */
  public void setAccessReadonlyAttr(String fndEnabled) {
    FndWebApplicationVOImpl vo = this.getFndWebApplicationVO3();
    RowSetIterator iterator  = null;
    FndWebApplicationVORowImpl row = null;
    int noRows = vo.getRowCount();
    try{
        iterator = vo.createRowSetIterator("iterator1");
        if (noRows>0) {
          iterator.setRangeStart(0);
          iterator.setRangeSize(noRows);          
          for(int i = 0; i < noRows; i++)
          {
            row = (FndWebApplicationVORowImpl)iterator.getRowAtRangeIndex(i);
            String appShortName=row.getApplicationShortName();
            if (appShortName.equalsIgnoreCase("FND")) {
              row.setAccessReadonly(Boolean.TRUE);  
            }
            else if (fndEnabled.equalsIgnoreCase("N")) {
              row.setAccessReadonly(Boolean.TRUE);  
            }
            else {
              row.setAccessReadonly(Boolean.FALSE);  
            }
          }
        }
    } finally {
        iterator.closeRowSetIterator();
    }

  }
  
  /**
   * Reads the application-level flag from FND_WEB_APPLICATION, bound at :1 by getIsEnabledProduct.
   */
  private String            CHECK_PROD_ENABLED_SQL="select IS_ENABLED from FND_WEB_APPLICATION where APPLICATION_SHORT_NAME = :1";
  /**
   * Same pattern as getIsEnabledPF: the first matching row's IS_ENABLED, or null for no match or
   * no connection.
   */
  public String getIsEnabledProduct(String appShortName) {
    
    Connection conn = getOADBTransaction().getJdbcConnection();
    PreparedStatement stmt = null; 
    ResultSet rs = null; 
    String result = null;
    if (conn != null) {
      try {
        stmt = conn.prepareStatement(CHECK_PROD_ENABLED_SQL);

        stmt.setString(1, appShortName);
        rs = stmt.executeQuery();
        if (rs.next()) {result = rs.getString(1);}
        rs.close();
        stmt.close();
      } catch (SQLException s)
      { 
        throw OAException.wrapperException(s); 
      }
      finally { 
        if (stmt != null) {
          try {
            stmt.close();
          }  
          catch (Exception c) {} 
        }
      }
    }

    return result;
  } //getIsEnabledProduct
  
  /**
   * enableStmt must be one of the four enable/disable blocks, each with a single :1 bind; the
   * short name in pf may be a family or an application. It returns true after executing and false
   * only when there is no JDBC connection. SQL errors are thrown as OAException, so false never
   * signals a database failure.
   */
  public boolean updateEnable(String pf,String enableStmt)
  {
    Connection conn = getOADBTransaction().getJdbcConnection();
    CallableStatement stmt = null;
    if (conn != null) {
        try {
          stmt = conn.prepareCall(enableStmt);
          stmt.setString(1, pf);
          stmt.execute();
        } catch (SQLException s) 
        { 
          throw OAException.wrapperException(s); 
        }
        finally { 
            if (stmt != null) {
              try {
                stmt.close();
              }  
              catch (Exception c) {} 
            }  
        }
        return true;
    }
    return false;    
  }

  /**
   * Runs SET_RES_STATE, which commits immediately. It returns false only without a connection, and
   * database errors surface as OAException.
   */
  public boolean setResState(String resName, String resType, String appShortName, String isUsed)
  {
    Connection conn = getOADBTransaction().getJdbcConnection();
    CallableStatement stmt = null;
    if (conn != null) {
        try {
          stmt = conn.prepareCall(SET_RES_STATE);
          stmt.setString(1, resName);
          stmt.setString(2, resType);
          stmt.setString(3, appShortName);
          stmt.setString(4, isUsed);
          stmt.execute();
        } catch (SQLException s) 
        { 
          throw OAException.wrapperException(s);
        }
        finally { 
            if (stmt != null) {
              try {
                stmt.close();
              }  
              catch (Exception c) {} 
            }  
        }
        return true;
    }
    return false;    
  }

  /**
   * Order matters: all three required fields are checked before any database call, and the
   * resource row is created before any usage rows refer to it. Example: owner "APPX", flag "Yes",
   * applications {"appx","APPY"}, families {"F1"} gives usage rows for APPX, APPY and GLOBAL_F1.
   * "appx" is skipped because it matches the owner ignoring case while the flag is YES. Each call
   * commits on its own, so rows written before a failing call stay stored.
   */
  public void resourceCreation(String resourceName, String resourceType, String applicationShortName, String globalIntropThisApp, String[] applications,String[] globalProductFamilies)
  {
    // 第一次验证 - 检查必要参数是否为空
    if (resourceName == null || resourceName.equals("")) {
        throw new OAException("Please enter a Resource Name.!", OAException.ERROR);
    }
    if (resourceType == null || resourceType.equals("")) {
        throw new OAException("Please select a Resource Type.!", OAException.ERROR);
    }
    if (applicationShortName == null || applicationShortName.equals("")) {
        throw new OAException("Please select a Owning Product.!", OAException.ERROR);
    }

    // 第二次验证 - 调用存储过程并处理重复错误
    if (!webResourceExist(resourceName, resourceType)) { 
        // An existing name and type pair stops creation with an error before any usage rows are
        // written.
        createWebResource(resourceName, resourceType, applicationShortName); 
    } else {
        throw new OAException("Resource - Resource Type '" + resourceName + "  - " + resourceType + "' already existed.", OAException.ERROR);
    }

    // Only the text "YES" in any case counts here; "Y" does not.
    if (globalIntropThisApp !=null && globalIntropThisApp.equalsIgnoreCase("YES"))
    {
      createWebUsedResource(resourceName,resourceType,applicationShortName,"Y");
    }

    if(applications != null && applications.length !=0)
    {
      for(String app: applications)
      {
        // Skips the owning application when the flag already created its row, so it is not loaded
        // twice; with the flag off, the owner listed in applications is still created here.
        if(!(applicationShortName.equalsIgnoreCase(app)&& globalIntropThisApp != null && globalIntropThisApp.equalsIgnoreCase("YES")))
        {
          createWebUsedResource(resourceName, resourceType, app, "Y");
        }
      }
    }

    if (globalProductFamilies != null && globalProductFamilies.length != 0)
    {
      for(String family: globalProductFamilies)
      {
        // A family is stored as a usage row against the pseudo application short name "GLOBAL_"
        // plus the family name, for example "F1" becomes "GLOBAL_F1".
        String application = "GLOBAL_" + family;
        createWebUsedResource(resourceName, resourceType, application, "Y");
      }
    }
  }
  //resourceCreation


  public void applyResourceUpdation(String resourceName, String resourceType, String[] applications,String[] globalProductFamilies)
  {

    // Reconciles the user's selections against the assignments currently listed in the right-hand
    // shuttle view objects. Newly selected entries are re-enabled with "Y" if a usage row exists
    // and created otherwise. Deselected entries are set to "N" and never deleted. Example: current
    // {A,B}, selected {B,C} gives C enabled or created, A set to "N", and B untouched. A null
    // array counts as empty, so every current entry is set to "N".
    Set<String> currentSet = new HashSet<String>();
    UpdateRShuttleVOImpl vo = this.getUpdateRShuttleVO1();
    RowSetIterator iterator  = null;
    UpdateRShuttleVORowImpl row = null;
    int noRows = vo.getRowCount();
    try{
        iterator = vo.createRowSetIterator("iterator1");
        if (noRows>0) {
          iterator.setRangeStart(0);
          iterator.setRangeSize(noRows);          
          for(int i = 0; i < noRows; i++)
          {
            row = (UpdateRShuttleVORowImpl) iterator.getRowAtRangeIndex(i);
            currentSet.add(row.getApplicationShortName());
          }
        }
    } finally {
        iterator.closeRowSetIterator();
    }
    Set<String> selectedAppSet = new HashSet<String>();
    if (applications != null)
    {
      selectedAppSet.addAll(Arrays.asList(applications));
    }
    // Selected minus current: entries the user added.
    Set<String> diffSet = findDiffSet(selectedAppSet, currentSet);
    if (!diffSet.isEmpty())
    {
      for(String app : diffSet)
      {
        if(webUsedResourceExist(resourceName, resourceType, app))
          setResState(resourceName, resourceType, app, "Y");
        else 
        {
          createWebUsedResource(resourceName, resourceType, app, "Y");
        }
      }
    }

    // Current minus selected: entries the user removed.
    diffSet = findDiffSet(currentSet, selectedAppSet);
    if(!diffSet.isEmpty())
    {
      for(String app : diffSet)
      {
        setResState(resourceName, resourceType, app, "N");
      }
    }

    //For families
    currentSet = new HashSet<String>();
    // Both family sets hold bare family short names; the "GLOBAL_" prefix is added only when
    // calling the database.
    UpdatePFRShuttleVOImpl vo1 = this.getUpdatePFRShuttleVO1();
    RowSetIterator iterator1  = null;
    UpdatePFRShuttleVORowImpl row1 = null;
    noRows = vo1.getRowCount();
    try{
        iterator1 = vo1.createRowSetIterator("iterator2");
        if (noRows>0) {
          iterator1.setRangeStart(0);
          iterator1.setRangeSize(noRows);          
          for(int i = 0; i < noRows; i++)
          {
            row1 = (UpdatePFRShuttleVORowImpl)iterator1.getRowAtRangeIndex(i);
            currentSet.add(row1.getFamilyShortName());
          }
        }
    } finally {
        iterator1.closeRowSetIterator();
    }

    Set<String> selectedPFSet = new HashSet<String>();
    if (globalProductFamilies != null)
    selectedPFSet.addAll(Arrays.asList(globalProductFamilies));
    diffSet = findDiffSet(selectedPFSet, currentSet);
    if(!diffSet.isEmpty())
    {
      for(String app : diffSet)
      {
        // The prefix is applied after the set difference so that the comparison with currentSet
        // uses bare names on both sides.
        app = "GLOBAL_" + app;
        if(webUsedResourceExist(resourceName, resourceType, app))
          setResState(resourceName, resourceType, app, "Y");
        else
          createWebUsedResource(resourceName, resourceType, app, "Y");
      }
    }
    
    // Removed families get their prefixed usage rows set to "N", mirroring the application branch.
    diffSet =findDiffSet(currentSet, selectedPFSet);
    if(!diffSet.isEmpty())
    {
      for(String app : diffSet)
        setResState(resourceName, resourceType, "GLOBAL_" + app, "N");

    }
   

  }

  /**
   * Copies the first set and removes the second, so neither argument is modified and the result
   * holds the elements of the first that are absent from the second. Matching uses exact String
   * equality: {"A","B"} minus {"B","a"} is {"A"}.
   */
  public Set<String> findDiffSet(Set<String> selectedSet, Set<String> currentSet)
  {

      Set<String> unionSet = new HashSet<String>(selectedSet);

      unionSet.removeAll(currentSet);
      return unionSet;
  }

  public boolean webUsedResourceExist(String resourceName, String resourceType, String applicationShortName)
  {
    // Uses the transaction's own callable statement factory rather than the raw JDBC connection,
    // with the default batch setting.
    OracleCallableStatement stmt = (OracleCallableStatement)getOADBTransaction().createCallableStatement(WEB_USED_RES_EXIST, OADBTransaction.DEFAULT); 
    try 
    {
        stmt.setString(1, resourceName); 
        stmt.setString(2, resourceType); 
        stmt.setString(3, applicationShortName);
        stmt.registerOutParameter(4, Types.VARCHAR);
        stmt.execute(); 
        
        // Only the exact text "true" from the block counts as existing; any other returned text
        // yields false.
        if (stmt.getString(4).equals("true"))
            return true; 
        return false;
    } catch(SQLException sqle){

            int code = sqle.getErrorCode();
            throw OAException.wrapperException(sqle);
    }catch(Exception s) {
      throw OAException.wrapperException(s); 
    } finally 
    {
        if (stmt != null)           
        try { stmt.close(); } catch(SQLException e) {} 
    }
  }

  public boolean webResourceExist(String resourceName, String resourceType)
  {
    // Checks by name and type only, so the same pair under a different owning application still
    // counts as existing.
    OracleCallableStatement stmt = (OracleCallableStatement)getOADBTransaction().createCallableStatement(WEB_RES_EXIST, OADBTransaction.DEFAULT); 
    try 
    {
        stmt.setString(1, resourceName); 
        stmt.setString(2, resourceType); 
        stmt.registerOutParameter(3, Types.VARCHAR);
        stmt.execute(); 
        if (stmt.getString(3).equals("true"))
            return true; 
        return false;
    } catch(SQLException sqle){

            int code = sqle.getErrorCode();
            throw OAException.wrapperException(sqle);
    }catch(Exception s) {
      throw OAException.wrapperException(s); 
    } finally 
    {
        if (stmt != null)           
        try { stmt.close(); } catch(SQLException e) {} 
    }
  }

  /**
   * Reorders its arguments into CREATE_WEB_RESOURCE's binds: :1 name, :2 ownerApp, :3 type. Like
   * the other writers, it returns false only without a connection.
   */
  public boolean createWebResource(String resourceName, String resourceType, String ownerApp)
  {
    Connection conn = getOADBTransaction().getJdbcConnection();
    CallableStatement stmt = null;
    if (conn != null) {
        try {
          stmt = conn.prepareCall(CREATE_WEB_RESOURCE);
          stmt.setString(1, resourceName);
          stmt.setString(2, ownerApp);
          stmt.setString(3, resourceType);
          stmt.execute();
        } catch (SQLException s) 
        { 
          throw OAException.wrapperException(s);
        }
        finally { 
            if (stmt != null) {
              try {
                stmt.close();
              }  
              catch (Exception c) {} 
            }  
        }
        return true;
    }
    return false;    
  }

  /**
   * isUsed is passed through as given; every caller in this class passes "Y".
   */
  public boolean createWebUsedResource(String resourceName, String resourceType, String appShortName,String isUsed)
  {
    Connection conn = getOADBTransaction().getJdbcConnection();
    CallableStatement stmt = null;
    if (conn != null) {
        try {
          stmt = conn.prepareCall(CREATE_USED_RESOURCE);
          stmt.setString(1, resourceName);
          stmt.setString(2, resourceType);
          stmt.setString(3, appShortName);
          stmt.setString(4, isUsed);
          stmt.execute();
        } catch (SQLException s) 
        { 
          throw OAException.wrapperException(s);
        }
        finally { 
            if (stmt != null) {
              try {
                stmt.close();
              }  
              catch (Exception c) {} 
            }  
        }
        return true;
    }
    return false;    
  }

  /**
   * The PL/SQL blocks above have already committed their own work; this commits whatever else is
   * pending in the transaction, such as view object row edits.
   */
  public void apply()
  {
    OADBTransaction txn = this.getOADBTransaction();
    txn.commit();
  }
    
  /**
   * Cannot undo anything the enable, state or create blocks have already committed.
   */
  public void rollback()
  {
    OADBTransaction txn = getOADBTransaction();
    txn.rollback();
  }
    /**
     * Container's getter for FndWebResourceVO1
     * @return FndWebResourceVOImpl
     */
    public FndWebResourceVOImpl getFndWebResourceVO1()
    {
        return (FndWebResourceVOImpl)findViewObject("FndWebResourceVO1");
    }

    /**
     * Container's getter for FndWebProdFamilyVO1
     * @return FndWebProdFamilyVOImpl
     */
    public FndWebProdFamilyVOImpl getFndWebProdFamilyVO1()
    {
        return (FndWebProdFamilyVOImpl)findViewObject("FndWebProdFamilyVO1");
    }

    /**
     * Container's getter for FndWebApplicationVO1
     * @return FndWebApplicationVOImpl
     */
    public FndWebApplicationVOImpl getFndWebApplicationVO1()
    {
        return (FndWebApplicationVOImpl)findViewObject("FndWebApplicationVO1");
    }

    /**
     * Container's getter for FndWebApplicationVO2
     * @return FndWebApplicationVOImpl
     */
    public FndWebApplicationVOImpl getFndWebApplicationVO2()
    {
        return (FndWebApplicationVOImpl)findViewObject("FndWebApplicationVO2");
    }

    /**
     * Container's getter for ProdFamilyToAppVL1
     * @return ViewLinkImpl
     */
    public ViewLinkImpl getProdFamilyToAppVL1()
    {
        return (ViewLinkImpl)findViewLink("ProdFamilyToAppVL1");
    }

    /**
     * Container's getter for FndWebApplicationVO3
     * @return FndWebApplicationVOImpl
     */
    public FndWebApplicationVOImpl getFndWebApplicationVO3()
    {
        return (FndWebApplicationVOImpl)findViewObject("FndWebApplicationVO3");
    }

    /**
     * Container's getter for FndWebUsedResourceVO1
     * @return FndWebUsedResourceVOImpl
     */
    public FndWebUsedResourceVOImpl getFndWebUsedResourceVO1()
    {
        return (FndWebUsedResourceVOImpl)findViewObject("FndWebUsedResourceVO1");
    }

    /**
     * Container's getter for AppAccessVO1
     * @return OAViewObjectImpl
     */
    public OAViewObjectImpl getAppAccessVO1()
    {
        return (OAViewObjectImpl)findViewObject("AppAccessVO1");
    }

    /**
     * Container's getter for ResAccessVO1
     * @return OAViewObjectImpl
     */
    public OAViewObjectImpl getResAccessVO1()
    {
        return (OAViewObjectImpl)findViewObject("ResAccessVO1");
    }

    /**
     * Container's getter for ResTypeVO1
     * @return ResTypeVOImpl
     */
    public ResTypeVOImpl getResTypeVO1()
    {
        return (ResTypeVOImpl)findViewObject("ResTypeVO1");
    }


    /**
     * This is the default constructor (do not remove)
     */
    public ResourceAMImpl ()
    {
    }

    /**
     * Sample main for debugging Business Components code using the tester.
     */
    public static void main(String[] args)
    {
        launchTester("oracle.apps.fnd.security.resource.server", "ResourceAMLocal");
    }

    /**
     * Placeholder exportable method without behavior.
     */
    public void sampleResourceAMImplExportable()
    {
    }

    /**
     * Placeholder exportable method with one parameter, without behavior.
     */
    public void sampleResourceAMImplExportable2(String str)
    {
    }

    /**
     * Container's getter for ApplicationDisplayVO1
     * @return ApplicationDisplayVOImpl
     */
    public ApplicationDisplayVOImpl getApplicationDisplayVO1()
    {
        return (ApplicationDisplayVOImpl)findViewObject("ApplicationDisplayVO1");
    }

    /**
     * Container's getter for UpdateLShuttleVO1
     * @return UpdateLShuttleVOImpl
     */
    public UpdateLShuttleVOImpl getUpdateLShuttleVO1()
    {
        // updateShuttleLists initialises this instance together with the right-hand and both
        // product family shuttle instances.
        return (UpdateLShuttleVOImpl)findViewObject("UpdateLShuttleVO1");
    }

    /**
     * Container's getter for UpdateRShuttleVO1
     * @return UpdateRShuttleVOImpl
     */
    public UpdateRShuttleVOImpl getUpdateRShuttleVO1()
    {
        // applyResourceUpdation reads application short names from this instance's rows as the
        // list of stored assignments.
        return (UpdateRShuttleVOImpl)findViewObject("UpdateRShuttleVO1");
    }

    /**
     * Container's getter for UpdatePFLShuttleVO1
     * @return UpdatePFLShuttleVOImpl
     */
    public UpdatePFLShuttleVOImpl getUpdatePFLShuttleVO1()
    {
        return (UpdatePFLShuttleVOImpl)findViewObject("UpdatePFLShuttleVO1");
    }

    /**
     * Container's getter for UpdatePFRShuttleVO1
     * @return UpdatePFRShuttleVOImpl
     */
    public UpdatePFRShuttleVOImpl getUpdatePFRShuttleVO1()
    {
        // applyResourceUpdation reads family short names from this instance's rows as the list of
        // stored family assignments.
        return (UpdatePFRShuttleVOImpl)findViewObject("UpdatePFRShuttleVO1");
    }

    /**
     * Container's getter for CreateLShuttleVO1
     * @return CreateLShuttleVOImpl
     */
    public CreateLShuttleVOImpl getCreateLShuttleVO1()
    {
        return (CreateLShuttleVOImpl)findViewObject("CreateLShuttleVO1");
    }

    /**
     * Container's getter for CreatePFLShuttleVO1
     * @return CreatePFLShuttleVOImpl
     */
    public CreatePFLShuttleVOImpl getCreatePFLShuttleVO1()
    {
        return (CreatePFLShuttleVOImpl)findViewObject("CreatePFLShuttleVO1");
    }
}
