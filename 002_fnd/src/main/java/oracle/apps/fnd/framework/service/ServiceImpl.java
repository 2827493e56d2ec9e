package oracle.apps.fnd.framework.service;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModuleFactory;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OANullDBTransactionImpl;
import oracle.jbo.ApplicationModule;
import oracle.jbo.Row;
import oracle.jbo.RowSetIterator;
import oracle.jbo.common.Diagnostic;
import oracle.jbo.common.ampool.ApplicationPool;
import oracle.jbo.common.ampool.PoolMgr;
import oracle.jbo.common.ampool.SessionCookie;
import oracle.apps.fnd.framework.service.server.ViewRowServiceImpl;
import oracle.svc.BatchRequest;
import oracle.svc.BatchResponse;
import oracle.svc.DataCriteria;
import oracle.svc.DataObject;
import oracle.svc.DataProcessorService;
import oracle.svc.ProcessControl;
import oracle.svc.QueryControl;
import oracle.svc.description.ServiceDescriptionProvider;
import oracle.svc.util.DataObjectFactory;
import oracle.svc.util.ServiceProvider;

/**
 *  Implementation for ServiceProvider and DataProcessorService interface.
 */

public class ServiceImpl implements DataProcessorService, ServiceProvider {

  public static final String RCS_ID =
    "$Header: ServiceImpl.java 120.10 2008/10/06 12:21:02 builder ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.service");

  // this will be used for processDataSource & other methods
  protected OAApplicationModuleImpl mAppModule = null;

  //Instance variables used for initializing AM and releasing AM
  protected SessionCookie mCookie = null;
  protected String mAMDefName;
  protected String mPoolName;
  protected Properties mPoolProps;
  protected String mPoolClassName;
  protected String mAMName;

  // cached for performance
  protected String mAMSvcQualifiedName ;


  /**
   * Call this method to initialize AM.
   * The Callers of this method should pass on the AM DefName, WebAppscontext
   * And  the DBCFilefullpath of the database
   * This method places the call to initialize the pool, gets the AM from the
   * pool and cache by connecting DB THRU context.
   *
   * @param amDefName      - AppModule Definition name
   * @param context        -  Instance of WebAppsContext
   * @param dbcFilePath    -  DBCFile complete path.
   **/
  public void initAndLoadAM(String amDefName,
                            WebAppsContext context,
                            String dbcFilePath) {
    // Both are required: amDefName gives the pool and module names, and context supplies the
    // session id and the database connection.
    if ((amDefName == null) || (context == null))
      throw new RuntimeException("AM Def Name or Context is NULL");
    // An existing DBCFILE system property takes precedence over dbcFilePath. The argument is used
    // only when the property is unset, and it is then stored JVM-wide, so it also wins over the
    // argument of every later call in this JVM.
    String dbcFileName = System.getProperty("DBCFILE");
    if ( dbcFileName == null ) {
      System.setProperty("DBCFILE", dbcFilePath);
      if (Diagnostic.isOn()) {
        Diagnostic.println("System Property 'DBCFILE' not found. Setting the externally supplied value:" + dbcFilePath);
      }
      dbcFileName = dbcFilePath;
    }
    if ( dbcFileName == null  ) {
      throw new RuntimeException("DBCFile path is not found!");
    }
    // The DBC file must be readable here. A missing or unreadable file surfaces as a
    // RuntimeException before any pool field is set.
    Properties dbcProp = loadDBCProperties(dbcFileName);
    mAMDefName    = amDefName;
    // The pool name joins host, database name, port and definition name with no separator. For
    // example "dbhost", "PROD", "1521" and "a.b.FooAM" give "dbhostPROD1521a.b.FooAM".
    mPoolName     =  getApplicationPoolName(dbcProp, amDefName);
    // Keeps the part after the last dot, so "a.b.FooAM" gives "FooAM". With no dot, lastIndexOf is
    // -1 and the whole name is kept.
    mAMName       =  mAMDefName.substring(mAMDefName.lastIndexOf(".") + 1);
    // This must come after mAMDefName is assigned, because loadPoolProperties reads it.
    mPoolProps    =  loadPoolProperties(null, dbcProp);
    // needed for pool creation
    mPoolProps.put("ApplicationName", amDefName);
    mPoolProps.put("AppModuleJndiName", amDefName);

    //PoolClass name is needed for AM creation
    mPoolClassName = (String)mPoolProps.getProperty("PoolClassName");
    // releaseApplicationModule repeats this lookup with the same four fields, so they must not
    // change between init and release.
    ApplicationPool pool = PoolMgr.getInstance().
      findPool(mPoolName,mPoolClassName,mAMName,null,mPoolProps);
    if (Diagnostic.isOn()) {
      Diagnostic.println("Pool Initialized. Name:" + pool.getName());
    }

    //Session Cookie & sessionID creation
    String sessionName = mAMDefName;
    // This is a copy, so the session-specific COOKIE_ID does not go into the shared mPoolProps.
    Properties sessionProps = new Properties();
    sessionProps.putAll(mPoolProps);
    String sessionID = context.getSessionId();
    sessionProps.put("COOKIE_ID", sessionID);
    mCookie = pool.createSessionCookie(sessionName, sessionID, sessionProps);
    // The module stays checked out under mCookie until releaseApplicationModule releases that same
    // cookie.
    ApplicationModule nullModuleImpl = pool.useApplicationModule(mCookie,true);
    if (Diagnostic.isOn()) {
      Diagnostic.println("SessionID obtained from context");
    }
    // The cast requires the pool's transaction to be an OANullDBTransactionImpl. Any other type
    // throws before the connect happens.
    OANullDBTransactionImpl transaction =
     (OANullDBTransactionImpl)nullModuleImpl.getTransaction();
    //Connects to the DB with the Context.
    transaction.connect(context);

    //puts ServiceImpl instance into the session environment
    Hashtable sessionDict = nullModuleImpl.getSession().getEnvironment();
    // releaseApplicationModule removes the same key, so code reading the session environment finds
    // this instance only while the module is held.
    if (sessionDict != null) {
      sessionDict.put("SERVICE_IMPL_INSTANCE", this);
    } else {
      throw new RuntimeException("AM Environment is Null");
    }

     // mAppModule is assigned only here. Until this succeeds, every method guarded by
     // validateAMInstance throws.
     if (nullModuleImpl instanceof OAApplicationModuleImpl) {
       if (Diagnostic.isOn()) {
         Diagnostic.println("Caching the AM Instance" + nullModuleImpl.getFullName());
       }
       mAppModule = (OAApplicationModuleImpl)nullModuleImpl;
       // cache for performance
       mAMSvcQualifiedName = (String)nullModuleImpl.getProperty("SVC_NAMESPACE")+
         (String)nullModuleImpl.getProperty("SVC_DATA_OBJECT") ;
     } else {
       throw new RuntimeException("Unable to cache AM. Its:"+nullModuleImpl);
     }
  }

  /**
   * Call this method to release AM.
   **/
  public void releaseApplicationModule( ) {
    // Nothing has been checked out unless initAndLoadAM got as far as creating the cookie, so this
    // returns quietly.
    if (mCookie == null) {
      if (Diagnostic.isOn()) {
        Diagnostic.println("Cookie is NULL. Not proceeding to release AM");
      }
      return;
    }
    ApplicationPool pool = PoolMgr.getInstance().
      findPool(mPoolName,mPoolClassName,mAMName,null,mPoolProps);
    if ( pool != null) {
      // The order is: release the cookie, disconnect the transaction, drop the session entry, then
      // clear mAppModule.
      pool.releaseApplicationModule(mCookie,1);
      mCookie = null;
      if (mAppModule != null) {
        OADBTransaction tran = mAppModule.getOADBTransaction();
        if (tran != null) {
          tran.disconnect();
        }
        // cleanup the session dictionary
        Hashtable sessionDict = mAppModule.getSession().getEnvironment();
        if (sessionDict != null) {
          sessionDict.remove("SERVICE_IMPL_INSTANCE");
        }
      }
      // From here isAMReleased returns true and every guarded method throws.
      mAppModule = null;
    } else {
      if (Diagnostic.isOn()) {
        Diagnostic.println("Pool is NULL");
      }
    }

  }

  /**
   * Builds the DB connection string. The initAndLoadAM doesnt require this.
   *
   * @param dbcFile  - DBC File properties
   **/
 private static String getConnectString(Properties dbcFile) {

    // A thin-driver URL with a full TNS descriptor. Any missing DBC key appears in the string as
    // the text "null".
    String connectString =
            "jdbc:oracle:thin:" + dbcFile.getProperty("GWYUID") +
      "@(DESCRIPTION=(ADDRESS_LIST=(ADDRESS=(PROTOCOL=TCP)(HOST=" +
      dbcFile.getProperty("DB_HOST") + ")(PORT=" +
      dbcFile.getProperty("DB_PORT") + ")))(CONNECT_DATA=(SID=" +
      getSID(dbcFile) + ")))";
    return connectString;
  }


  /**
   * The canonical implementation for getting hte SID name.*
   *
   * @param dbcFile  - DBC File properties
   **/
  private static String getSID(Properties dbcFile) {
    // DB_NAME takes precedence over TWO_TASK. The result is null when dbcFile is null or neither
    // key is present.
    if (dbcFile == null)
      return null;
    String sid = dbcFile.getProperty("DB_NAME");
    if (sid == null)
      sid = dbcFile.getProperty("TWO_TASK");
    return sid;
  }


  /**
   * The canonical implementation method to load DBC Properties.
   * It is called from the initAndLoadAM method.
   *
   * @param dbcFullPath  - DBC File Path
   **/
  private static Properties loadDBCProperties(String dbcFullPath)

  {
    // Open and read failures are rethrown as unchecked RuntimeExceptions wrapping the cause, so
    // callers need not handle IOException.
    Properties dbcProps = new Properties();
    try {
      FileInputStream in = new FileInputStream(dbcFullPath);
      dbcProps.load(in);
    } catch (FileNotFoundException f) {
      if (Diagnostic.isOn()) {
        Diagnostic.println("File:" + dbcFullPath + " not found!!");
      }
      throw new RuntimeException(f);
    } catch (IOException ioe) {
      if (Diagnostic.isOn()) {
        Diagnostic.println("IOException in File:" + dbcFullPath);
      }
      throw new RuntimeException(ioe);
    }
    return dbcProps;
  }


  /**
   * The canonical implementation method to set pool properties.
   * It uses OAApplicationModuleFactory's static methods for getting
   * CommonProperties.
   *
   * @param props  - Properties Object that needs to be set with Pool related
   *                 fields
   * @param dbcProp  - DBCFile perperties
   **/
  private Properties loadPoolProperties(Properties props,
                                                    Properties dbcProp) {
    // A null props starts a new set. A non-null one is filled in place.
    if (props == null) {
      props = new Properties();
    }
    props.put("jbo.jndi.use_default_context", "true");
    props.put("java.naming.factory.initial",
              "oracle.jbo.common.JboInitialContextFactory");
    props.put("ConnectionPort", dbcProp.getProperty("DB_PORT"));
    props.put("DeployPlatform","LOCAL");
    props.put("Sid",getSID(dbcProp) );
    // set the DBCFILE name
    String dbcFile = System.getProperty("DBCFILE");
    // Keeps only the text after the last platform separator, so "/u01/dbc/prod.dbc" gives
    // "prod.dbc".
    int slashOffset = dbcFile.lastIndexOf(File.separator);
    String jarName;
    if( slashOffset != -1 ) {
      jarName = dbcFile.substring(slashOffset + 1);
    } else {
      jarName = dbcFile;
    }
    props.put("DBC_FILE_NAME", jarName);
    props.put("DB_HOST_NAME", dbcProp.getProperty("DB_HOST"));
    props.put("GWYUID", dbcProp.getProperty("GWYUID"));
    // set the application module package name as well here
    int count1 = mAMDefName.lastIndexOf(".");
    props.put("ApplicationModuleName",
              mAMDefName.substring(count1 + 1));
    props.put("ConnectMode", "Local");
    props.put("JndiPath", "test");
    props.put("ServerName",
              dbcProp.getProperty("DB_HOST"));
    props.put("ServerPort",
              dbcProp.getProperty("DB_PORT"));
    props.put("DBC_FILE_NAME", System.getProperty("DBCFILE"));
    props.put("ImageBase", "OA_MEDIA" + File.separator);
    // Common properties are derived first, and the pool properties are derived from that result.
    return OAApplicationModuleFactory.getApplicationPoolProperties(
      OAApplicationModuleFactory.getCommonProperties(props), true);
  }

  /**
   * The canonical implementation to the get the Pool name.
   *
   * @param dbcProp  - DBC Perperties
   * @param amName   - AppModule NAME
   **/
  private static String getApplicationPoolName(Properties dbcProp,
                                               String amName) {
    // Starting from "" makes each += a string concatenation, so a missing key contributes the text
    // "null".
    String result = "";
    result +=  dbcProp.getProperty("DB_HOST");
    result += getDatabaseName(dbcProp);
    result += dbcProp.getProperty("DB_PORT");
    result += amName;
    return result;
  }


  /**
   * The canonical implementation to the get the Database name,
   * required for Pool name forming.
   *
   * @param dbcProp  - DBC Perperties
   *
   **/
  private static String getDatabaseName(Properties dbcProp){
    // Uses the same DB_NAME-then-TWO_TASK precedence as getSID.
    String  dbName = dbcProp.getProperty("DB_NAME");
    if (dbName == null)
      dbName = dbcProp.getProperty("TWO_TASK");
    return dbName;
  }

  /**
   * Invoke custom method
   */
  protected Object invokeCustom(Method method, Object[] parms) {
    // Unchecked exceptions thrown by the target method are rethrown unchanged. Checked ones are
    // wrapped in FND_GENERIC_MESSAGE with the original attached.
    try {
      return method.invoke(mAppModule, parms);
    } catch (InvocationTargetException ite) {
      if (ite.getTargetException() instanceof RuntimeException) {
        throw (RuntimeException)ite.getTargetException();
      } else {
        OAException joe =
          new OAException("FND", "FND_GENERIC_MESSAGE",
                                    new MessageToken[] { new MessageToken("MESSAGE",

                                                                          ite.getMessage()) });
        joe.setExceptions(new Throwable[] { ite.getTargetException() });
        throw joe;
      }
    } catch (IllegalAccessException iae) {
      throw new OAException("FND", "FND_GENERIC_MESSAGE", iae);
    }
  }

  /**
   * Get cached ApplicationModule
   */
  public OAApplicationModuleImpl getApplicationModule() {
    validateAMInstance();
    return mAppModule;
  }

  /**
   * Validate if the Application Module instance is present; else
   * raise the runtime excepption
   */
  public void validateAMInstance() {
    // Thrown both before initAndLoadAM has succeeded and after releaseApplicationModule has run.
    if (mAppModule == null)
      throw new RuntimeException("AM instance is NULL. Possibly its not initialized correctly.");
  }

  public DataObject processDataSource(String dataSourceName,
                                      String operation,
                                      ProcessControl processControl,
                                      DataObject payload) {
    validateAMInstance();
    return mAppModule.processDataSource(dataSourceName, operation, processControl,
                                        payload);
  }

  public DataObjectFactory getDataObjectFactory() {
    validateAMInstance();
    return mAppModule.getDataObjectFactory();
  }

  public ServiceDescriptionProvider getServiceDescriptionProvider() {
    validateAMInstance();
    return mAppModule.getServiceDescriptionProvider();
  }

  public Timestamp convertToGMT(Timestamp ts) {
    validateAMInstance();
    return mAppModule.convertToGMT(ts);
  }

  public Timestamp convertFromGMT(Timestamp ts) {
    validateAMInstance();
    return mAppModule.convertFromGMT(ts);
  }

  public String qualifiedName() {
    validateAMInstance();
    return mAppModule.qualifiedName();
  }

  public DataObject queryDataSource(String dataSourceName,
                                    DataCriteria filter,
                                    QueryControl processControl) {
    validateAMInstance();
    return mAppModule.queryDataSource(dataSourceName, filter, processControl);

  }

  public BatchResponse invokeServiceBatch(BatchRequest request) {
    validateAMInstance();
    return mAppModule.invokeServiceBatch(request);
  }

  // Utility methods to handle single record CRUD

  /**
   * Creates a single SDO in Database. For multiple SDOs use processDataSource api
   * @param sdo SDO to be created in DB
   * @param viewInstName List with view which is to be created
   * @return DataObject which has the Primary key of the SDO which was created
   */
  public DataObject createDataObject(DataObject sdo, String viewInstName) {
    // The object is sent as a one-element list under viewInstName. ReturnKey mode asks for the key
    // to come back. The method returns null when the response list is absent or empty.
    validateAMInstance();
    DataObject retSdo = null;
    ArrayList singleSdoList = new ArrayList();
    singleSdoList.add(0, sdo);

    DataObjectFactory dof = mAppModule.getDataObjectFactory();

    ProcessControl pCtrl =
      (ProcessControl)dof.createDataObject("/oracle/svc/ProcessControl");
    pCtrl.setReturnMode("ReturnKey");

    DataObject payLoad = dof.createDataObject(mAMSvcQualifiedName);
    payLoad.set(viewInstName, singleSdoList);

    DataObject retObj =
      mAppModule.processDataSource(viewInstName, "Create", pCtrl,
                                   payLoad);
    // The response carries its list under the same view instance name, and only the first element
    // is read.
    List retList = (List)retObj.get(viewInstName);
    if ((retList != null) && (retList.size() > 0)) {
      retSdo = (DataObject)retList.get(0);
    }
    return retSdo;
  }

  /**
   * Updates a single SDO in Database. For multiple SDOs use processDataSource api
   * @param sdo SDO to be updated in DB
   * @param viewInstName List with view which is to be updated
   * @return DataObject which has the Primary key of the SDO which was updated
   */
  public DataObject updateDataObject(DataObject sdo, String viewInstName) {
    // Follows the same payload and result rules as createDataObject, using the "Update" operation.
    validateAMInstance();
    DataObject retSdo = null;
    ArrayList singleSdoList = new ArrayList();
    singleSdoList.add(0, sdo);

    DataObjectFactory dof = mAppModule.getDataObjectFactory();

    ProcessControl pCtrl =
      (ProcessControl)dof.createDataObject("/oracle/svc/ProcessControl");
    pCtrl.setReturnMode("ReturnKey");

    DataObject payLoad = dof.createDataObject(mAMSvcQualifiedName);
    payLoad.set(viewInstName, singleSdoList);

    DataObject retObj =
      mAppModule.processDataSource(viewInstName, "Update", pCtrl,
                                   payLoad);
    List retList = (List)retObj.get(viewInstName);
    if ((retList != null) && (retList.size() > 0)) {
      retSdo = (DataObject)retList.get(0);
    }
    return retSdo;
  }

  /**
   * Deletes a single SDO in Database. For multiple SDOs use processDataSource api
   * @param sdo SDO to be deleted in DB
   * @param viewInstName List with view which is to be deleted
   */
  public void deleteDataObject(DataObject sdo, String viewInstName) {
    validateAMInstance();
    DataObjectFactory dof = mAppModule.getDataObjectFactory();
    ArrayList singleSdoList = new ArrayList();
    singleSdoList.add(0, sdo);
    DataObject payLoad = dof.createDataObject(mAMSvcQualifiedName);
    payLoad.set(viewInstName, singleSdoList);

    // No process control is passed, and the response is discarded.
    mAppModule.processDataSource(viewInstName, "Delete",
                                 null, payLoad);
  }

  /**
   * Merges single SDO in Database. For multiple SDOs use processDataSource api
   * @param sdo SDO to be merged in DB
   * @param viewInstName List with view which is to be merged
   * @return DataObject which has the Primary key of the SDO which was merged/saved
   */

  public DataObject mergeDataObject(DataObject sdo, String viewInstName) {
    validateAMInstance();
    DataObject retSdo = null;
    ArrayList singleSdoList = new ArrayList();
    singleSdoList.add(0, sdo);

    // These calls go through the public delegating methods, which repeat validateAMInstance. The
    // result is the same as calling mAppModule directly.
    DataObjectFactory dof = getDataObjectFactory();

    ProcessControl pCtrl =
      (ProcessControl)dof.createDataObject("/oracle/svc/ProcessControl");
    pCtrl.setReturnMode("ReturnKey");

    DataObject payLoad = dof.createDataObject(mAMSvcQualifiedName);
    payLoad.set(viewInstName, singleSdoList);

    DataObject retObj =
      processDataSource(viewInstName, "Merge", pCtrl,
                        payLoad);
    List retList = (List)retObj.get(viewInstName);
    if ((retList != null) && (retList.size() > 0)) {
      retSdo = (DataObject)retList.get(0);
    }
    return retSdo;
  }

  public OADBTransaction getOADBTransaction(){
    validateAMInstance();
   return   mAppModule.getOADBTransaction();
  }

  public boolean isAMReleased(){
    // Also true before initAndLoadAM has run, not only after a release.
    return mAppModule == null;
 }

public List getSDOListFromVO(final String sViewName){
  validateAMInstance();
  // Stays null when the view object is not found. It becomes an empty list when the view object
  // has no rows.
  List rowSDOList = null;
  //first get the view object from the AM.
  OAViewObject voImpl =
  (OAViewObject)mAppModule.findViewObject(sViewName);
  if (voImpl != null) {
   // The range rows only presize the list. Its content comes from the iterator below.
   Row[] rowList = voImpl.getAllRowsInRange();
    // Now go through all the rows, collecting each row's data object.
    rowSDOList = new ArrayList(rowList == null ? 0 : rowList.length);
    // A separately named iterator walks the rows, so the view object's default iterator is not
    // used for this walk.
    RowSetIterator rsi = voImpl.createRowSetIterator("SDOIterator");
    try {
    while (rsi.hasNext()){
       // Every row must be a ViewRowServiceImpl, or the cast throws.
       ViewRowServiceImpl row = (ViewRowServiceImpl)rsi.next();
       DataObject obj = row.getDataObject(null, null);
       rowSDOList.add(obj);
    }
    } finally {
      rsi.closeRowSetIterator();
    }
      }
return rowSDOList;
}

}
