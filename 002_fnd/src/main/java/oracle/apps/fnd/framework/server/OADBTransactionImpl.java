package oracle.apps.fnd.framework.server;

import com.sun.java.util.collections.HashMap;

import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Date;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.FunctionManager;
import oracle.apps.fnd.common.FunctionObj;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.ProfileStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.common.logging.AttachmentWriter;
import oracle.apps.fnd.common.pool.event.PoolHarvestEvent;
import oracle.apps.fnd.common.pool.event.PoolHarvestListener;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.OAPassivationUtils;
import oracle.apps.fnd.functionSecurity.DataContext;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.functionSecurity.Resp;
import oracle.apps.fnd.functionSecurity.SecurityGroup;
import oracle.apps.fnd.functionSecurity.User;
import oracle.apps.fnd.i18n.util.NLSMapper;
import oracle.apps.fnd.security.AolSecurity;
import oracle.apps.fnd.security.DBConnObjPool;
import oracle.apps.fnd.security.HTTPData;
import oracle.apps.fnd.security.SessionKey;
import oracle.apps.fnd.wf.WFContext;
import oracle.apps.fnd.wf.WFDB;
import oracle.bali.share.collection.ArrayMap;
import oracle.jbo.AttributeDef;
import oracle.jbo.Key;
import oracle.jbo.ViewLink;
import oracle.jbo.ViewObject;
import oracle.jbo.common.Diagnostic;
import oracle.jbo.common.JBOClass;
import oracle.jbo.server.ApplicationModuleDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.EntityImpl;
import oracle.jbo.server.OAJboDBTransactionImpl;
import oracle.jbo.server.SequenceImpl;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleStatement;
import oracle.jdbc.internal.ClientDataSupport;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/*****************************************************
** OADBTransactionImpl
** The implementation of OADBTransaction. This class
** has middle tier transaction based methods. This extends
** BC4J's transaction so that all of BC4J is available if
** necessary, but the methods for the framework's transaction
** have been separated out here.
**
*****************************************************/
public class OADBTransactionImpl extends OAJboDBTransactionImpl implements OAFwkConstants,
                                                                    OADBTransaction,
                                                                    PoolHarvestListener
{
  /**
   * Assigning the result of recordClassVersion to a static field makes the recording run when the
   * class is initialised.
   */
  public final static String RCS_ID="$Header: OADBTransactionImpl.java 120.28.12020000.11 2020/05/28 16:50:51 devuser ship $";
  public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.server");

  /*********
   ** Access the AppsContext for this database transaction
   *********/
  protected transient AppsContext mAppsContext;

  /*********
   ** Access the FunctionManager for this database transaction
   *********/
  protected transient FunctionManager mFunctionManager;

  /*********
   ** Access FunctionSecurity for this transaction.
   *********/
  protected transient FunctionSecurity mFunctionSecurity;

  /****************
   **** Put the OADBTransaction object specific data members
   **** here that *ARE* declared transient
   ****************/
  private transient Vector  mDeveloperExceptions;
  private transient Hashtable  mTransactionSingltonHash = null;

  /********
   * A dictionary for client to stash values
   *******/
  private ArrayMap mValueDictionary = null;

  /********
   * A dictionary for client to stash transient values
   *******/
  private transient ArrayMap mTransientValueDictionary = null;

  /*********
   * A dictionary for non view object data.
   ******/
  private ArrayMap mNonViewObjectDataDictionary = null;

  /*********
   * Lov relations keyed by page/region name.
   ********/
  private ArrayMap mLovRelationsMap = null;

  /*********
   * Lov criteria keyed by the lov def name.
   ********/
  private ArrayMap mLovCriteriaMap = null;

  /*********
   * Add this to hold messages for dialog.
   *********/
  private transient Vector mDialogMessages = null;

  // Difference between the db jvm system date (based on timezone
  // specified for the database) and the mid tier jvm system date
  // (based on the timezone specified for the application server).
  // -1 denotes the delta has not been initialized yet.
  private transient long dbjvmDateDelta = -1L;

  private transient AppsLog mAppsLogContext;

  /*********
   * The SQL trace level that was last set if SQL tracing is enabled.
   * Value can be FND_TRACE constants. Value 0 (zero) indicates tracing is
   * disabled.
   *********/
  private int mSqlTraceLevel = 0;

  /********
   * The NLS Services object
   *******/
  private transient OANLSServices    mOANLSServices;

  /********
   * The NLS value Client used to perform IANA based transformations
   ********/
  private transient String mClientIANAEncoding;

  /********
   * The data context set for this txn
   *******/
  private transient DataContext mDataContext;

  /*********
   * Flag to indicate whether or not data context has already been set
   * for this transaction.
   *******/
  private transient boolean mDataContextSetForThisTransaction;

  /*********
   * Cache the developer mode.
   ********/
  private transient boolean mDeveloperMode;

  /*********
   * Cache the portlet hint.
   ********/
  private transient boolean mPortletMode = false;

  private transient int mDiagnostic = 0;

  private transient boolean mDiagnosticMode;

  /********
   * Back Button Test mode
   *******/
  private transient boolean mBackButtonTestMode;

  /*********
   * Connection test mode
   ********/
  private transient boolean mConnectionTestMode;

  /******** 
   * Compatibility Mode to refer application version compatible code 
   ********/
  private transient String mCompatibilityMode;



  /*******
   * Whether the low level logging warning still has to be printed for this session.
   * It is printed once and reset by clearValues().
   ******/
  private transient boolean mPrintWarningMsg = true;
  private static final String WARNING_MSG = "OALOG: Warning! Low level logging is "+
                                            "currently being executed. You may experience "+
                                            "poor performance. AFLOG_LEVEL is usually set to 'UNEXPECTED'";

  private static final String OBJECT_VALUE = "OVl";

  /********
   * Set once doCommit() has been entered during a commit.
   ********/
  private transient boolean mDoCommitEntered = false;

  /********
   * An object to synchronize the release of the connection back to the pool.
   ********/
  private transient Object mConnReleaseLock = new Object();

  /********
   * An String which represents Applications Maintenance Pack Level
   ********/
  private static transient String appsMaintenancePackLevel = null;

  /*********
   * Class constructor
   * @param conn database connection to use for this object
   * @param appsCtx AppsContext that we are working under
   *********/
  public OADBTransactionImpl( Connection conn, 
                              AppsContext appsCtx)
  {
    super( conn);
    mAppsContext = appsCtx;
  }

  /*********
   * Class constructor
   * @param connString db connect parameters
   * @param appsCtx AppsContext that we are working under
   *********/
  public OADBTransactionImpl(String connString, AppsContext appsCtx)
  {
    this(connString, appsCtx, null);
  }


  /**********
   * Class constructor for making a transaction using a connection string
   * and passing in the appsContext as a property to the created connection.
   * @param connString jdbc url to return connection against
   * @param appsCtx AppsContext that we are working under
   * @param extraProperties where in a property APPS_CONTEXT is passed on with the the connection string
   **********/
  public OADBTransactionImpl(String connString, AppsContext appsCtx, Properties extraProperties)
  {
    // getConnProperties is static because it runs inside the super(...) argument, before this
    // object exists.
    super(connString, getConnProperties(appsCtx, extraProperties));
    mAppsContext = appsCtx;
  }

  private static final Properties getConnProperties(AppsContext appsCtx, Properties extraProperties)
  {
    // A caller's Properties object is changed in place. Its APPS_CONTEXT entry is set or replaced.
    Properties props = extraProperties == null ? new Properties() : extraProperties;
    props.put("APPS_CONTEXT", appsCtx);
    return props;
  }

  // ### PUBLIC ###
    /***********
     * Method to get the JDBC Connection for the current transaction
     **********/
  public Connection getJdbcConnection()
  {
    return super.getJdbcConnection();
  }

  /*
   * ###
   * This method is used to check if the JDBC connection and AppsContext
   * connection are different.
   */
  public final boolean hasAppsContextConnectionChanged()
  {
    // Returns false when the transaction has no connection, without consulting the context. Only a
    // differing context connection is released, and its special context property cleared. An
    // identical one is the transaction's own connection and is left alone.
    Connection txnConn = getJdbcConnection();
    AppsContext appsCtx = getAppsContext();

    if (txnConn != null)
    {
      Connection appsConn = appsCtx.getJDBCConnection(null, appsCtx.getSessionId(), true);
      if (txnConn != appsConn)
      {
        appsCtx.setContextProperty(Const.SPECIAL_CTX, null);
        appsCtx.releaseJDBCConnection(appsConn, appsCtx.getSessionId());
        return true;
      }
      else return false;
    }
    else return false;
  }

// ### PUBLIC ###
/*******
 ***  Register the object with the dBTransaction.
 *******/
  public void registerObject(String key, Object object)
  {
    // An existing entry under the same key is replaced, so the last registration wins. Hashtable
    // rejects null keys and values with NullPointerException.
    if(Diagnostic.isOn())
    {
      Diagnostic.println("Entering registerObject with " + key);
    }
    if(mTransactionSingltonHash == null)
      mTransactionSingltonHash = new Hashtable();

    if(containsObject(key))
    {
      if(Diagnostic.isOn())
      {
        Diagnostic.println("Object exists " +key);
      }

      mTransactionSingltonHash.remove(key);
    }
    mTransactionSingltonHash.put(key, object);
  }

  // ### PUBLIC ###
  /*****************
   * @returns The Object specified by the key
   ******************/
  public Object findObject(String key)
  {
    if(mTransactionSingltonHash ==null)
      return null;

    return mTransactionSingltonHash.get(key);
  }

  // ### PUBLIC ###
  public boolean containsObject(String key)
  {
      if(mTransactionSingltonHash == null)
          return false;
      else
          return mTransactionSingltonHash.containsKey(key);
  }


  /*********
   * Put method for storing a String value in the value dictionary
   * @see #getValue
   * @param key The name of the String to store
   * @param value The value of the String to store
   *********/
  public void putValue(String key, String value)
  {
    // The value dictionary is passivated with the transaction, unlike the transient dictionary.
    // Values are stored as given, and getValue returns them as Object.
    if( mValueDictionary == null)
      mValueDictionary = new ArrayMap(3);
    mValueDictionary.put(key, value);
  }

  /*********
   * Put method for storing a Number value in the value dictionary
   * @see #getValue
   * @param key The name of the Number to store
   * @param value The value of the Number to store
   *********/
  public void putValue(String key, Number value)
  {
    if( mValueDictionary == null)
      mValueDictionary = new ArrayMap(3);
    mValueDictionary.put(key, value);
  }

  /*********
   * Put method for storing a oracle.jbo.domain.Number value in the value dictionary
   * @see #getValue
   * @param key The name of the Number to store
   * @param value The value of the Number to store
   *********/
  public void putValue(String key, oracle.jbo.domain.Number value)
  {
    if( mValueDictionary == null)
      mValueDictionary = new ArrayMap(3);
    mValueDictionary.put(key, value);
  }

  /*********
   * Put method for storing a Date value in the value dictionary
   * @see #getValue
   * @param key The name of the Date to store
   * @param value The value of the Date to store
   *********/
  public void putValue(String key, Date value)
  {
    if( mValueDictionary == null)
      mValueDictionary = new ArrayMap(3);
    mValueDictionary.put(key, value);
  }

  /*********
   * Put method for storing a oracle.jbo.domain.Date value in the value dictionary
   * @see #getValue
   * @param key The name of the Date to store
   * @param value The value of the Date to store
   *********/
  public void putValue(String key, oracle.jbo.domain.Date value)
  {
    if( mValueDictionary == null)
      mValueDictionary = new ArrayMap(3);
    mValueDictionary.put(key, value);
  }

  /*********
   * Put method for storing a Object value in the value dictionary
   * @see #getTransientValue
   * @param key The name of the Object to store
   * @param value The value of the Object to store
   *********/
  public void putTransientValue(String key, Object value)
  {
    // Values here are not passivated, so they are lost whenever the transaction is restored from
    // passivated state.
    if( mTransientValueDictionary == null)
      mTransientValueDictionary = new ArrayMap(3);
    mTransientValueDictionary.put(key, value);
  }

  /*****
   * Method for getting values from the dictionary where
   * values have been stashed for later retrieval. The values
   * stashed are placed in a dictionary for the lifetime of this
   * OADBTransactionImpl. Clients of this class can use this
   * method to retrieve values placed in the dictionary.
   * @see #putValue
   * @see #getValueNames
   * @see #putTransientValue
   * @see #getTransientValue
   * @see #getTransientValueNames
   * @param key A case-sensitive name that corresponds to the value
   * to retrieve
   * @return Object A null reference is returned if a corresponding value
   * does not exist.
   *****/
  public Object getValue(String key)
  {
    return ((mValueDictionary!=null)?mValueDictionary.get(key):null);
  }

  /*****
   * Method for getting an enumeration of the values that have been
   * stashed in this transaction.
   * @see #getValue
   * @see #getTransientValueNames
   * @see #getTransientValue
   * @return Enumeration of the keys for the values dictionary
   *****/
  public Enumeration getValueNames()
  {
    // Returns null, not an empty enumeration, when nothing was ever stored.
    Enumeration valueNames = null;
    if( mValueDictionary != null)
      valueNames = mValueDictionary.keys();
    return  (valueNames);
  }

  /*****
   * Method for getting transient values from the transient dictionary where
   * values have been stashed for later retrieval. The values
   * stashed are placed in a dictionary for the lifetime of this
   * OADBTransactionImpl. Clients of this class can use this
   * method to retrieve values placed in the dictionary.
   * @see #putTransientValue
   * @see #getTransientValueNames
   * @see #putValue
   * @see #getValue
   * @see #getValueNames
   * @param key A case-sensitive name that corresponds to the value
   * to retrieve
   * @return Object A null reference is returned if a corresponding value
   * does not exist.
   *****/
  public Object getTransientValue(String key)
  {
    return ((mTransientValueDictionary!=null)?mTransientValueDictionary.get(key):null);
  }

  /*****
   * Method for getting an enumeration of the values that have been
   * stashed in this transaction.
   * @see #getTransientValue
   * @see #getValueNames
   * @see #getValue
   * @return Enumeration of the keys for the values dictionary
   *****/
  public Enumeration getTransientValueNames()
  {
    // Returns null, not an empty enumeration, when nothing was ever stored.
    Enumeration valueNames = null;
    if( mTransientValueDictionary != null)
      valueNames = mTransientValueDictionary.keys();
    return  (valueNames);
  }

  /***********************
   * Removes the transaction value from the dictionary.
   * @see #putValue
   **********************/
  public void removeValue(String key)
  {
    if( mValueDictionary != null)
    {
      mValueDictionary.remove(key);
    }
  }

  /***********************
   * Removes the transaction transient value from the dictionary.
   * @see #putTransientValue
   **********************/
  public void removeTransientValue(String key)
  {
    if( mTransientValueDictionary != null)
    {
      mTransientValueDictionary.remove(key);
    }
  }

  public void setNonViewObjectDataDictionary(ArrayMap dict)
  {
    mNonViewObjectDataDictionary = dict;
  }
  public ArrayMap getNonViewObjectDataDictionary()
  {
    return mNonViewObjectDataDictionary;
  }

  /*********************
   * Keyed by region/page name
   ********************/
  public void putLovRelations(String name, Dictionary[] dicts)
  {
    if(mLovRelationsMap == null)
      mLovRelationsMap = new ArrayMap(3);
    mLovRelationsMap.put(name, dicts);
  }
  public Dictionary[] getLovRelations(String name)
  {
    return ((mLovRelationsMap!=null)?(Dictionary[])mLovRelationsMap.get(name):null);
  }
  public void removeLovRelations(String name)
  {
      if(mLovRelationsMap != null)
          mLovRelationsMap.remove(name);
  }

  /*********************
   * Keyed by the lov def name
   ********************/
  public void putLovCriteria(String name, Dictionary dict)
  {
    if(mLovCriteriaMap == null)
      mLovCriteriaMap = new ArrayMap(3);
    mLovCriteriaMap.put(name, dict);
  }
  public Dictionary getLovCriteria(String name)
  {
    return ((mLovCriteriaMap!=null)?(Dictionary)mLovCriteriaMap.get(name):null);
  }
  public void removeLovCriteria(String name)
  {
      if(mLovCriteriaMap != null)
          mLovCriteriaMap.remove(name);
  }

  /*************
   * Commits the transaction. If the commit fails after doCommit() has been entered,
   * the root application module retention level is transitioned to Reserve Full.
   ************/
  public void commit()
  {
    try
    {
      if(Diagnostic.isOn())
        Diagnostic.println("In OADBTransactionImpl.commit()");
      super.commit();
      removeValue("$$FWK_INCONSISTENT_ROW_INVALID_TRANSACTION");
      // Cleanup dangling plsql VO savepoint marker.
      removeValue("oaplsqlvo_sp");
      restoreOriginalAMRetentionLevel();
      // Remove the PLSQL API transaction marker.
      removeValue("_txnIsDirty");
    }
    catch (Exception e)
    {
      // Only a failure after doCommit() was entered puts the root AM into retention level 0 and
      // locks it. That case means the post succeeded but the commit did not. A failure earlier,
      // for example during post, leaves the retention level untouched.
      if(mDoCommitEntered)
        transitionAMRetentionLevelToReserved();
      throw  OAException.wrapperException(e);
    }
    finally
    {
      // Reset on every path, so the next commit() starts with the flag false no matter how this
      // one ended.
      mDoCommitEntered = false;
    }
  }

 /*******
  * Issue the commit and mark that the commit phase has been entered.
  *******/
  protected void doCommit()
  {
    // The flag is set before super.doCommit(), so an exception thrown inside doCommit itself also
    // counts as "commit phase entered" in commit().
    mDoCommitEntered = true;
    super.doCommit();
  }

  /*************
   * Rolls back the transaction and restores the original root application module retention level.
   ************/
  public void rollback()
  {
    if(Diagnostic.isOn())
      Diagnostic.println("In OADBTransactionImpl.rollback()");
    super.rollback();
    removeValue("$$FWK_INCONSISTENT_ROW_INVALID_TRANSACTION");
    // Cleanup dangling plsql VO savepoint marker.
    removeValue("oaplsqlvo_sp"); 
    restoreOriginalAMRetentionLevel();  
    // Remove the PLSQL API transaction marker.  
    removeValue("_txnIsDirty");
  }

  /***********
   * This is used to execute either a COMMIT or ROLLBACK at which point we need to do the same as commit/rollback
   ************/
  public int executeCommand(String cmd)
  {
    // The command runs first. The markers are cleared only if it succeeds, since an exception
    // skips the rest. Unlike commit() and rollback(), the _txnIsDirty marker is left in place
    // here.
    int retVal = super.executeCommand(cmd);
    if(cmd != null)
    {
      String _cmd = cmd.toUpperCase();
      // Only these four exact texts match after upper-casing. Extra spaces, a trailing semicolon
      // or "ROLLBACK TO SAVEPOINT ..." do not match, so they clear nothing.
      if(_cmd.equals("COMMIT") || _cmd.equals("COMMIT WORK") || _cmd.equals("ROLLBACK") || _cmd.equals("ROLLBACK WORK"))
      {
        if(Diagnostic.isOn())
          Diagnostic.println("In OADBTransactionImpl.executeCommand("+_cmd+")");
        // Cleanup dangling plsql VO savepoint marker.
        removeValue("oaplsqlvo_sp");
        restoreOriginalAMRetentionLevel();
      }
    }
    return retVal;
  }

  /**********
   * Get the root application and transition the retention level to Reserve Full.
   * We also stash the AMs original retention level so we can restore it on commit or rollback.
   **********/
  private void transitionAMRetentionLevelToReserved()
  {
    OAApplicationModuleImpl rootAm = (OAApplicationModuleImpl)getTxnApplicationModuleImpl();
    byte retLevel = rootAm.getRetentionLevel();
    // A level that is already 0 is left alone and nothing is stashed.
    // restoreOriginalAMRetentionLevel then finds no _oaOrigRetLvl and does nothing.
    if(retLevel != 0)
    {
      //Stash the original retention level so that we can restore this later.
      putValue("_oaOrigRetLvl", new Byte(retLevel));
      rootAm.setRetentionLevel((byte) 0);
      rootAm.lockRetentionLevel();
      if(Diagnostic.isOn())
        Diagnostic.println("Post succeeded, but commit failed.  Transitioned the root application module retention level to RESERVE_FULL to reserve the application module and connection.");
    }
  }

  /*********
   * Unlock the root application retention level and restore its original value.
   * Remove the stashed original retention level value. 
   *********/
  private void restoreOriginalAMRetentionLevel()
  {
    Object retLevel = getValue("_oaOrigRetLvl");
    if(retLevel != null)
    {
      OAApplicationModuleImpl rootAm = (OAApplicationModuleImpl)getTxnApplicationModuleImpl();
      // Unlock first, because the level was locked when it was switched to 0. The stash is removed
      // afterwards, so a second restore call is a no-op.
      rootAm.unlockRetentionLevel();
      rootAm.setRetentionLevel(((Byte)retLevel).byteValue());
      removeValue("_oaOrigRetLvl");
      if(Diagnostic.isOn())
        Diagnostic.println("Uncommitted post has been resolved through commit or rollback.  Restored the original root application module retention level.");
    }
  }

  // ###
  // This will be called when passivating
  // We do not want to override any value that exits
  void passivateValueDictionary( HashMap parent_state, 
                                        String ATTRIBUTE_NAME)
  {
    // The dictionary object itself is placed in parent_state; no copy is made here. A missing or
    // empty dictionary writes nothing and leaves any existing entry under ATTRIBUTE_NAME
    // untouched.
    if( parent_state == null)
      return;

    if( mValueDictionary == null || mValueDictionary.size() == 0)
    {
      return;
    }

    parent_state.put(ATTRIBUTE_NAME, (ArrayMap)mValueDictionary);
  }

  /*********
   * Restores the value dictionary from the passivated state.
   * @see #passivateValueDictionary
   ********/
  void activateValueDictionary( HashMap parent_state, String ATTRIBUTE_NAME)
  {
    // An empty parent_state keeps the current dictionary. Otherwise the dictionary is replaced by
    // whatever is stored under ATTRIBUTE_NAME, which is null when that key is absent.
    if( parent_state == null || parent_state.size() == 0)
    {
      return;
    }
    mValueDictionary = (ArrayMap)parent_state.get(ATTRIBUTE_NAME);
  }

  void resetValueDictionary()
  {
     mValueDictionary = null;
  }

  // ###
  // This will be called when passivating
  // We do not want to override any value that exits
  void passivateNonViewObjectDataDictionary( HashMap parent_state,
                                        String ATTRIBUTE_NAME)
  {
    // Same rules as passivateValueDictionary: the map itself is stored, and an empty map writes
    // nothing.
    if( parent_state == null)
      return;

    if( mNonViewObjectDataDictionary == null || mNonViewObjectDataDictionary.size() == 0)
    {
      return;
    }

    parent_state.put(ATTRIBUTE_NAME, (ArrayMap)mNonViewObjectDataDictionary);
  }

  /*********
   * Restores the non view object data dictionary from the passivated state.
   * @see #passivateNonViewObjectDataDictionary
   ********/
  void activateNonViewObjectDataDictionary( HashMap parent_state, String ATTRIBUTE_NAME)
  {
    // An empty state keeps the current map. An absent key sets it to null.
    if( parent_state == null || parent_state.size() == 0)
    {
      return;
    }
    mNonViewObjectDataDictionary = (ArrayMap)parent_state.get(ATTRIBUTE_NAME);
  }

  void resetNonViewObjectDataDictionary()
  {
     mNonViewObjectDataDictionary = null;
  }

  // ###
  // This will be called when passivating
  // We do not want to override any value that exits
  void passivateLovRelationsMap( HashMap parent_state,
                                        String ATTRIBUTE_NAME)
  {
    // Same rules as passivateValueDictionary.
    if( parent_state == null)
      return;

    if( mLovRelationsMap == null || mLovRelationsMap.size() == 0)
    {
      return;
    }

    parent_state.put(ATTRIBUTE_NAME, (ArrayMap)mLovRelationsMap);
  }

  /*********
   * Restores the lov relations map from the passivated state.
   * @see #passivateLovRelationsMap
   ********/
  void activateLovRelationsMap( HashMap parent_state, String ATTRIBUTE_NAME)
  {
    // An empty state keeps the current map. An absent key sets it to null.
    if( parent_state == null || parent_state.size() == 0)
    {
      return;
    }
    mLovRelationsMap = (ArrayMap)parent_state.get(ATTRIBUTE_NAME);
  }

  void resetLovRelationsMap()
  {
     mLovRelationsMap = null;
  }



/*****************
 * Render the array of dictionaries into XML elements
 *****************/
    final static Element renderLovRelationsMapInXMLElement(ArrayMap lovRelations,
                                             Document doc,
                                             String elementName)
    {
        // Any null argument or an empty map returns null. Each region becomes an "OKe" element
        // whose "ONm" attribute holds the region name. Its relations go in as at most one child
        // element, and a region whose relations render to null is still appended, with no child.
        if(lovRelations != null && lovRelations.size() != 0 && doc != null && elementName != null)
        {
          Element topElm = doc.createElement(elementName);
          Enumeration regionNames = lovRelations.keys();
          while (regionNames != null && regionNames.hasMoreElements())
          {
            String regionName = (String)regionNames.nextElement();
            Dictionary[] relations = (Dictionary[])lovRelations.get(regionName);
            Element regionElm = doc.createElement("OKe");
            regionElm.setAttribute("ONm", regionName);
            Element relationsElm = OAViewObjectImpl.renderCCDictionariesInXMLElement(relations,doc,OBJECT_VALUE);
            if(relationsElm != null)
            {
              regionElm.appendChild(relationsElm);
            }
            topElm.appendChild(regionElm);
          }
          return topElm;
        }
        else
          return null;
    }

/*****************
 * Read out a Lovs array of Dictionary objects
 *****************/
    final static ArrayMap readLovRelationsMapFromXMLElement(Element valuesElement)
    {
      // The inverse of renderLovRelationsMapInXMLElement. Every child node must be an element as
      // written there, so a text node such as indentation whitespace fails the cast. For a region
      // written without a relations child, null is passed on as the dictionaries element.
      if(valuesElement == null)
        return null;

      ArrayMap lovRelations = null;

      NodeList rVals =  valuesElement.getChildNodes();
      if (rVals!=null)
      {
        int numValues = rVals.getLength();
        // The initial capacity is twice the child count, for example 5 regions give 10.
        lovRelations = new ArrayMap(numValues*2);
        for (int i = 0; i < numValues; i++)
        {
          Element regionElm = (Element)rVals.item(i);
          String regionName = regionElm.getAttribute("ONm");
          Element dictionsElm = (Element)regionElm.getFirstChild();
          Dictionary[] dictionaries = OAViewObjectImpl.readCCDictionariesFromXMLElement(dictionsElm);
          lovRelations.put(regionName, dictionaries);
        }
      }
      return lovRelations;
    }

  /*********
   * Stores the lov criteria map in the passivated state.
   * @see #activateLovCriteriaMap
   ********/
  void passivateLovCriteriaMap( HashMap parent_state,
                                        String ATTRIBUTE_NAME)
  {
    // Same rules as passivateValueDictionary.
    if( parent_state == null)
      return;

    if( mLovCriteriaMap == null ||mLovCriteriaMap.size() == 0)
    {
      return;
    }

    parent_state.put(ATTRIBUTE_NAME, (ArrayMap)mLovCriteriaMap);
  }
  /*********
   * Restores the lov criteria map from the passivated state.
   * @see #passivateLovCriteriaMap
   ********/
  void activateLovCriteriaMap( HashMap parent_state, String ATTRIBUTE_NAME)
  {
    // An empty state keeps the current map. An absent key sets it to null.
    if( parent_state == null || parent_state.size() == 0)
    {
      return;
    }
    mLovCriteriaMap = (ArrayMap)parent_state.get(ATTRIBUTE_NAME);
  }

  void resetLovCriteriaMap()
  {
     mLovCriteriaMap = null;
  }

  /**********
   * Releases the extra connection held by the workflow context of this transaction.
   ***********/
  public void clearWorkflowInfo()
  {
    // The workflow context is looked up in the transient values first, then in the object
    // registry, matching the two places createWFContext may store it. Its reference to the
    // connection is cleared right after the release, before the error stack is checked.
    AppsContext ctx = getAppsContext();
    WFContext ctxt = (WFContext)getTransientValue("wfContext");

    if(ctxt == null)
      ctxt = (WFContext)findObject("wfContext");

    if(ctxt != null)
    {
      //First close any connections opened for this WFContext
      Connection conn = ctxt.getJDBCConnection();
      if(conn != null)
      {
        ctx.releaseExtraJDBCConnection(conn);
        ctxt.setJDBCConnection(null);
        OAException wfex = OAExceptionUtils.processAOLJErrorStack(ctx.getErrorStack());
        if(wfex != null)
          throw wfex;
      }
    }
  }

 /*****************
  * Clear all cached values so that the memory can be garbage collected.
  ******************/
  // ### PUBLIC ###
  public void clearValues()
  {
    // Drops the cached state so it can be garbage collected. mAppsContext, the portlet mode, the
    // cached log and the database date delta are kept.
    mFunctionManager = null;
    mFunctionSecurity = null;
    mValueDictionary = null;
    mTransientValueDictionary = null;
    mNonViewObjectDataDictionary = null;
    mLovRelationsMap = null;
    mLovCriteriaMap = null;
    mTransactionSingltonHash = null;
    mDialogMessages = null;
    mClientIANAEncoding = null;
    mDiagnostic = 0;
    mDiagnosticMode = false;
    mDeveloperMode = false;
    mBackButtonTestMode = false;
    mConnectionTestMode = false;
    mCompatibilityMode = null;
    mOANLSServices = null;
    mPrintWarningMsg = true;
    mDeveloperExceptions = null;
    // This is a no-op when tracing is off. Otherwise it runs stop_trace on the database, so
    // clearing can throw.
    setSqlTraceLevel(0);
    mDataContext = null;
    // Resetting this flag makes the next getSecurityDataContext read the ICX attribute again.
    mDataContextSetForThisTransaction = false;
  }

  /*******
  ** Reset certain transaction properties to the defaults
  ** of the application module definition.
  *******/
  // ### PACKAGE ###
  void restoreBC4JPropertiesFromDef( ApplicationModuleDefImpl def)
  {
    // Exception bundling and post-on-first-error are always reset. The cache flags are taken from
    // the definition only when one is given.
    setBundledExceptionMode(false);
    setPostChangesFlag(POST_ABORT_ON_FIRST_EXCEPTION);

    if( def != null)
    {
      setClearCacheOnCommit(def.isClearCacheOnCommit());
      setClearCacheOnRollback(def.isClearCacheOnRollback());
    }
  }


  /*********
   ** Access the AppsContext for this database transaction
   *********/
  public AppsContext getAppsContext()
  {
    if( mAppsContext == null)
      throw new OAException("FND", "FND_NULL_APPS_CONTEXT");
    return mAppsContext;
  }

  /*********
   ** Get the current organization id
   *********/
  // ### PUBLIC ###
  public int getOrgId()
  {
    // Returns -1 when ORG_ID is not set. A non-numeric value throws NumberFormatException.
    String org_id = getAppsContext().getProfileStore().getProfile("ORG_ID");
    return org_id == null ? -1 : Integer.parseInt(org_id);
  }


  /*********
   ** Set the current organization id
   *********/
  public void setOrgId( int org_id)
  {
    // Order matters. The profile and the env store are changed before the database call, so if the
    // PL/SQL block fails they already hold the new org id. $$FWK_OrgId is stashed only after the
    // call succeeds.
    String org_id_str = Integer.toString(org_id);
    /*
     * Set the ORG_ID profile.
     */
    getAppsContext().getProfileStore().setProfile("ORG_ID", org_id_str);
    /*
     * Set WHO column setting.
     */
    getAppsContext().getEnvStore().setEnv("ORG_ID", org_id_str);
    /*
     * Reset the client info org context and update the ICX session record
     * in an autonomous transaction.
     */
    StringBuffer sqlStringBuff = new StringBuffer(320);
    sqlStringBuff.append("DECLARE");
    sqlStringBuff.append("  PROCEDURE updateSession(p_org_id IN NUMBER, p_session_id IN NUMBER) IS");
    // The autonomous transaction means the commit inside updateSession commits only the
    // ICX_SESSIONS update. Pending work on the framework transaction's connection is not
    // committed.
    sqlStringBuff.append("  PRAGMA AUTONOMOUS_TRANSACTION;");
    sqlStringBuff.append("  BEGIN");
    sqlStringBuff.append("    update ICX_SESSIONS set ORG_ID = p_org_id where SESSION_ID = p_session_id;");
    sqlStringBuff.append("    commit;");
    sqlStringBuff.append("  END updateSession; ");
    sqlStringBuff.append("BEGIN");
    // Bind 1 takes the org id as text and bind 2 as a number. Both come from the same argument.
    sqlStringBuff.append("  fnd_client_info.set_org_context(:1);");
    sqlStringBuff.append("  updateSession(:2, :3); ");
    sqlStringBuff.append("END;");

    CallableStatement callstmt = createCallableStatement(sqlStringBuff.toString(),
                                                         OADBTransaction.DEFAULT);

    try
    {
      callstmt.setString(1, org_id_str);
      callstmt.setInt(2, org_id);
      callstmt.setInt(3, getSessionId());
      callstmt.execute();
    }
    catch( Exception exception)
    {
      throw OAException.wrapperException(exception);
    }
    finally
    {
      try
      {
        // Close failures are ignored so they cannot replace the outcome of the call.
        callstmt.close();
      }
      catch( Exception closeExcept)
      {
        //dont throw this exception
      }
    }
    /*
     * Stash the org id so it is reapplied when the AOLJ values are activated.
     */
    putValue("$$FWK_OrgId", org_id_str);

    if(Diagnostic.isOn())
    {
      String icxCookie = ((OAApplicationModule) getRootApplicationModule()).getCookie();
      Diagnostic.println("\n<ICX_SessionValues_Diagnostics - ICX Cookie = " + icxCookie + ">: " +
          "ICX Session Values after OADBTransactionImpl.setOrgId with Org ID = " + org_id + ":\n"+
          getIcxSessionValuesDiagnostics(icxCookie) + "\nCall Stack = " + OACommonUtils.getCallStack());
    }
  }

  /*********
   ** Get the current session id
   *********/
  public int getSessionId()
  {
    // Throws FND_ILLEGAL_APPS_CONTEXT when the context is not a web context.
    return(getWebAppsContext().getCurrentSessionId());
  }

  /*********
   ** Get the profile value for the profile specified.
   *********/
  public String getProfile( String profileName)
  {
    return getAppsContext().getProfileStore().getProfile( profileName);
  }

    // ### Public ###
    /*********************
     * Gets specific profile value
     **********************/
  public String getSpecificProfile(String profileName, String userid, String orgid, String respid)
  {
    return getAppsContext().getProfileStore().getSpecificProfile(profileName, userid, orgid, respid);
  }


  /*********
   * Get user preference setting.
   *********/
  public String getPreference( String preferenceCode)
  {
     return getAppsContext().getPreferenceStore().getPreference( preferenceCode);
  }




  /*********
   ** Create a view definition with the OA view object and view row classes and compatibility mode set.
   *********/
  public OAViewDef createViewDef()
  {
    OAViewDefImpl viewDef = new OAViewDefImpl();
    viewDef.mCompatibilityMode = getCompatibilityMode();
    viewDef.setViewObjectClass("oracle.apps.fnd.framework.server.OAViewObjectImpl");
    viewDef.setViewRowClass("oracle.apps.fnd.framework.server.OAViewRowImpl");
    return viewDef;
  }

  /**********
   ** Similar to BC4J's method but handles the viewObject tag. The viewObject
   ** will be associated with the root application module for a transaction
   **********/
  public ViewObject createViewObject(OAViewDef viewDef)
  {
    OAApplicationModuleImpl amImpl = (OAApplicationModuleImpl)getTxnApplicationModuleImpl();
    return amImpl.createViewObject(null, viewDef);
  }

  /*********
   ** Similar to BC4J's method but handles the viewLink tag. The viewLink
   ** will be associated with the root application module for a transaction
   **********/
  public ViewLink createViewLink( String linkName, ViewObject v1, ViewObject v2)
  {
    return getTxnApplicationModuleImpl().createViewLink( null, linkName, v1, v2);
  }

  /*********
  ** Use this method to create a ViewLink based on
  ** association names instead of view link names
   *********/
  public ViewLink createViewLinkFromEntityAssocName(String assocName,
                                          ViewObject sourceVo, ViewObject destVo)
  {
    return getTxnApplicationModuleImpl().createViewLinkFromEntityAssocName(null, assocName,
                                                                           sourceVo, destVo);
  }
  /*********
  ** Use this method to create view link having specific attributes
   *********/
  public ViewLink createViewLinkBetweenViewObjects(String name,
                                              ViewObject sourceVo, AttributeDef srcDefs[],
                                              ViewObject destVo, AttributeDef dstDefs[],
                                              String linkType)
  {
    return getTxnApplicationModuleImpl().createViewLinkBetweenViewObjects(null, name,
                                                                          sourceVo, srcDefs,
                                                                          destVo, dstDefs,
                                                                          linkType);

  }

  /********
  ** Implementation of the BC4J method returning
  ** a new Sequence Number.
   ********/
  public oracle.jbo.domain.Number getSequenceValue(String sequenceName) {
    try {
      return (new SequenceImpl(sequenceName, this)).getSequenceNumber();
    }
    catch (Exception e) {
      throw OAException.wrapperException(e);
    }
  }

  /*******
  ** Get the expert for this transaction.
  ** Note that there is always only one expert per def
  ** per transaction
   ******/
    public OAEntityExpert getExpert(EntityDefImpl def)
  {
    // The def must be an OAEntityDefImpl, otherwise the cast throws ClassCastException.
    return getExpert((OAEntityDefImpl) def);
  }
  public OAEntityExpert getExpert(OAEntityDefImpl def)
  {
    // Experts are cached per transaction in the object registry. A def without an ExpertClass gets
    // a default expert keyed by its full name plus "Expert", for example "xx.FooEO" becomes
    // "xx.FooEOExpert". A custom expert is keyed by its class name. clearValues() drops the
    // registry, so experts are created again afterwards.
    String expertName = (String) def.getProperty("ExpertClass");

    // If there was no expert defined for the OADef then its a miss
    // and has a standard expert. Find (or create) a
    // Default Expert for the OADef (only once per transaction)

    if (expertName == null) {
      expertName = def.getFullName() + "Expert";
      OAEntityExpert exp = (OAEntityExpert)findObject(expertName);
      if (exp != null)
        // There was a default expert, return it
        return exp;
      else {
        // There was no default exert so create and stash one
        exp = new OAEntityExpert();
        exp.setOADBTransaction (this);
        exp.setEntityDef(def);
        registerObject(expertName, exp);
        return exp;
      }
    }

    // If we are at this point, then there is a custom expert
    // Find if we have one created already for this transaction.

    OAEntityExpert exp = (OAEntityExpert)findObject(expertName);
    if (exp == null)
    {
    Class newClass=null;
    try {
        // The class needs a public no-argument constructor and must be an OAEntityExpert. A failed
        // cast or constructor surfaces as ERROR_INSTANTIATING_EXPERT, and a missing class as
        // NO_EXPERT_CLASS_FOUND.
        newClass = JBOClass.forName(expertName);
    } catch (ClassNotFoundException  cne) {
        throw new OAException("FND", "NO_EXPERT_CLASS_FOUND",
                              new MessageToken[]{new MessageToken("ENTITY", def.getName())}, cne);
    }
    try {
        exp = (OAEntityExpert) newClass.newInstance();
        exp.setOADBTransaction(this);
        exp.setEntityDef(def);
    } catch (Exception e) {
        throw new OAException("FND", "ERROR_INSTANTIATING_EXPERT", e);
    }
        registerObject(expertName, exp);
    }
    return exp;
  }

  // ### PUBLIC ###
  /***
   * Change the responsibility for this transaction using the responsibility key
   * and the application short name.
   ***/
  public void changeResponsibility( String responsibilityKey, String applicationShortName)
  {
    // An unknown responsibility key is not rejected here. Its -1 ids are passed on.
    Resp respObj = getFunctionSecurity().getResp( responsibilityKey, applicationShortName);
    long resp_id = respObj == null ? -1 : respObj.getRespID(); 
    long resp_application_id = respObj == null ? -1 : respObj.getRespApplID();

    changeResponsibility( (int) resp_id, (int) resp_application_id);
  }

  // ### PUBLIC ###
  /***
   * Change the responsibility for this transaction for the current user.
   ***/
  public void changeResponsibility( int respId, int respApplId)
  {
    changeResponsibility( getUserId(), respId, respApplId);
  }

  // ### PACKAGE ###
  /***
   * Change the responsibility for this transaction.
   ***/
  void changeResponsibility( int userId, int respId, int respApplId)
  {
    // If the user does not hold this responsibility, getUserResp returns null. The change then
    // goes ahead with -1 ids and security group 0.
    changeResponsibility( getFunctionSecurity().getUser( (long) userId), getUserResp( userId, respId, respApplId));
  }

  /*****
   * Find the responsibility for the userId, respId and respApplId if there is any.
   * If not, return null.
   *****/
  private Resp getUserResp( long userId, long respId, long respApplId)
  {
    FunctionSecurity fSec = getFunctionSecurity();
    User userObj = fSec.getUser( userId);
    if( userObj != null)
    {
      Resp[] userResps = fSec.getUserResps( userObj);
      if( userResps != null)
      {
        // The first responsibility matching both the responsibility id and the application id is
        // returned.
        for( int i = 0; i < userResps.length; i ++)
        {
          if( respId == userResps[i].getRespID() && respApplId == userResps[i].getRespApplID())
          {
            return userResps[i];
          }
        }
      }
    }
    return null;
  }

  /******
   * Change responsibility using <code>user</code> and <code>resp</code> objects. If resp does not have the
   * security group, then put zero as the security group
   ******/
  private void changeResponsibility( User user, Resp resp)
  {
    // A null user gives -1. A null responsibility gives -1 for both ids and 0 for the security
    // group. A responsibility without a security group also gives 0.
    long user_id = user == null ? -1 : user.getUserID();
    long resp_id = resp == null ? -1 : resp.getRespID();
    long resp_application_id = resp == null ? -1 : resp.getRespApplID();
    SecurityGroup  secGrp = resp == null ? null : resp.getSecurityGroup();
    long  security_group_id = secGrp == null ? 0 : secGrp.getSecurityGroupID();

    changeResponsibility( user_id, resp_id, resp_application_id, security_group_id);
  }

  // ### PUBLIC ###
  /***
   * Change the responsibility for this transaction.
   ***/
  public void changeResponsibility( long userId, long resp_id,
                                    long resp_application_id, long security_group_id)
  {
    AppsContext appsContext = getAppsContext();
    // The ids are narrowed to int for setUser. Values above 2147483647 do not survive the cast.
    boolean resetUserResult =
       appsContext.getSessionManager().setUser((int) userId,
                                                    (int) resp_application_id,
                                                    (int) resp_id,
                                                    (int) security_group_id,
                                                    getJdbcConnection());

    /*
     * In a web context also update the session context, but only if the change was valid.
     */
    if(resetUserResult && appsContext instanceof WebAppsContext)
    {
      // The session context is updated only when setUser succeeded, and its own result then
      // decides success.
      resetUserResult =
        OAUtility.updateSessionContext(
                                        (WebAppsContext) appsContext,
                                        (int) resp_application_id,
                                        (int) resp_id,
                                        (int) security_group_id);
    }

    if(resetUserResult)
    {
      /*
       ** The change is successful. Resetting function related stuff
       ** so the next time it can be initialized correctly.
       */

      mOANLSServices = null;
      // The NLS services must be dropped before getOANLSServices() below, so the user locale is
      // computed for the new responsibility.
      mFunctionManager = null;
      mFunctionSecurity = null;
      Locale    userLocale;

      // Reset the JDBC connection NLS attributes
      userLocale = getOANLSServices().getUserLocale();
      // Reset the session locale
      getSession().setLocale(userLocale);

      // Stash the aolj values in the transaction.

      putValue("$$FWK_UserId", String.valueOf(userId));
      // These values are stashed as strings in the passivated value dictionary. activateAoljValues
      // can then reapply them on a later setCookie.
      putValue("$$FWK_RespId", String.valueOf(resp_id));
      putValue("$$FWK_RespAppId", String.valueOf(resp_application_id));
      putValue("$$FWK_SecGrpId", String.valueOf(security_group_id));

      if(Diagnostic.isOn())
      {
        String icxCookie = ((OAApplicationModule) getRootApplicationModule()).getCookie();
        Diagnostic.println("\n<ICX_SessionValues_Diagnostics - ICX Cookie = " + icxCookie + ">: " +
            "ICX Session Values after OADBTransactionImpl.changeResponsibility with User ID = "
              + userId + ", Resp ID = " + resp_id + ", Resp App ID = " + resp_application_id
              + ", Sec Grp ID = " + security_group_id + ":\n"+
            getIcxSessionValuesDiagnostics(icxCookie) + "\nCall Stack = " + OACommonUtils.getCallStack());
      }
    }
    else
    {
      // On failure nothing is stashed and the cached services are kept. The tokens carry ids, not
      // names.
      throw new OAException("FND", "INVALID_RESPONSIBILITY_DATA",
                                    new MessageToken[]
                                    {
                                      new MessageToken("APPS_NAME", resp_application_id + ""),
                                      new MessageToken("RESP_KEY", resp_id + ""),
                                      new MessageToken("SECURITY_GROUP", security_group_id + "")
                                    });
    }
  }

  // ### PUBLIC ###
  /*******
   * Check if the icx session values in the data base is same
   * as the cached session values
   *******/
  public boolean areIcxSessionValuesDifferent(String icxCookie)
  {
    return(icxSessionValuesChanged( icxCookie)) ;
  }

  /*******
   * Check if the icx session values in the data base is same
   * as the cached ctx session values
   *******/
  boolean icxSessionValuesChanged(String icxCookie)
  {
    // Compares the ICX_SESSIONS row for the cookie against the values cached in the context. The
    // first difference is logged and returns true. If no row matches, the database side stays -1
    // or null, so any set context value reports a change. The checks run in this order: user,
    // responsibility, application, org, function, the NLS settings, security group, login.
    WebAppsContext wctx = getWebAppsContext();
    Connection conn = getJdbcConnection();
    int currentUserId = -1;
    int currentRespId = -1;
    int currentRespApplId = -1;
    int currentOrgId = -1;
    int currentFunctionId = -1;
    String currentAolNLS = null;
    String currentLangCode = null;
    String currentNLSLang = null;
    String currentNLSDateLang = null;
    String currentNLSNumChars = null;
    String currentNLSSort = null;
    String currentNLSTerritory = null;

    String aolNLS = wctx.getEnvStore().getEnv("NLS_DATE_FORMAT");
    String langCode = wctx.getEnvStore().getEnv("DISPLAY_LANGUAGE");
    String nlsLang = wctx.getEnvStore().getEnv("NLS_LANGUAGE");
    String nlsDateLang = wctx.getEnvStore().getEnv("NLS_DATE_LANGUAGE");
    String nlsNumericChars = wctx.getEnvStore().getEnv("NLS_NUMERIC_CHARACTERS");
    String nlsSort = wctx.getEnvStore().getEnv("NLS_SORT");
    String nlsTerritory = wctx.getEnvStore().getEnv("NLS_TERRITORY");

    int securityGroupId = -1;
    int loginId = -1;

    OraclePreparedStatement pstmt = null;
    ResultSet rs = null;

    try
    {
      String sqlStmt = "SELECT USER_ID, RESPONSIBILITY_ID, RESPONSIBILITY_APPLICATION_ID, ORG_ID, " +
                    "FUNCTION_ID,DATE_FORMAT_MASK, LANGUAGE_CODE, NLS_LANGUAGE, NLS_DATE_LANGUAGE, " +
                    "NLS_NUMERIC_CHARACTERS, NLS_SORT, NLS_TERRITORY, SECURITY_GROUP_ID, LOGIN_ID " +
                    "FROM ICX_SESSIONS WHERE XSID"+"=:1";
      pstmt = (OraclePreparedStatement)conn.prepareStatement(sqlStmt);
      // Define the column types of the result set.
      pstmt.defineColumnType(1, Types.INTEGER);
      pstmt.defineColumnType(2, Types.NUMERIC);
      pstmt.defineColumnType(3, Types.NUMERIC);
      pstmt.defineColumnType(4, Types.NUMERIC);
      pstmt.defineColumnType(5, Types.NUMERIC);
      pstmt.defineColumnType(6, Types.VARCHAR, 100);
      pstmt.defineColumnType(7, Types.VARCHAR, 30);
      pstmt.defineColumnType(8, Types.VARCHAR, 30);
      pstmt.defineColumnType(9, Types.VARCHAR, 30);
      pstmt.defineColumnType(10, Types.VARCHAR, 30);
      pstmt.defineColumnType(11, Types.VARCHAR, 30);
      pstmt.defineColumnType(12, Types.VARCHAR, 30);
      pstmt.defineColumnType(13, Types.NUMERIC);
      pstmt.defineColumnType(14, Types.NUMERIC);
      pstmt.setString(1, icxCookie);
      rs = pstmt.executeQuery();

      // Should several rows match, the last one fetched wins.
      while (rs != null && rs.next())
      {
        // getInt returns 0, not -1, for a NULL user id.
        currentUserId = rs.getInt(1);

        /*
         * Use BigDecimal since the data type in db is number
         */
        BigDecimal bigDecimal = rs.getBigDecimal(2, 0); // Current resp id
        // NULL is mapped to -1, the same value the context getters return when a value is unset.
        currentRespId = rs.wasNull() ? -1 : bigDecimal.intValue();

        bigDecimal = rs.getBigDecimal(3, 0); // Current resp app id
        currentRespApplId = rs.wasNull() ? -1 : bigDecimal.intValue();

        bigDecimal = rs.getBigDecimal(4, 0); // Current org id
        currentOrgId = rs.wasNull() ? -1 : bigDecimal.intValue();

        bigDecimal = rs.getBigDecimal(5, 0); // Current function Id
        currentFunctionId = rs.wasNull() ? -1 : bigDecimal.intValue();

        currentAolNLS = rs.getString(6);    // Current AOL NLS variables
        currentLangCode = rs.getString(7);
        currentNLSLang = rs.getString(8);
        currentNLSDateLang = rs.getString(9);
        currentNLSNumChars = rs.getString(10);
        currentNLSSort = rs.getString(11);
        currentNLSTerritory = rs.getString(12);

        bigDecimal = rs.getBigDecimal(13, 0);
        securityGroupId = rs.wasNull() ? -1 : bigDecimal.intValue();

        bigDecimal = rs.getBigDecimal(14, 0);
        loginId = rs.wasNull() ? -1 : bigDecimal.intValue();
      }
    }
    catch(Exception e)
    {
      throw OAException.wrapperException(e);
    }
    finally
    {
      try
      {
        if (rs != null)
          rs.close();

        if (pstmt != null)
          pstmt.close();
      }
      catch(Exception e)
      {
        throw OAException.wrapperException(e);
      }
    }

    int resp = -1;
    // The same variable holds each context value in turn so it can be passed to the log.
    if((resp = getUserId()) != currentUserId )
    {
      logIcxSessionValuesChanged(icxCookie, true, "User ID", String.valueOf(currentUserId), String.valueOf(resp));
      return true;
    }
    else if((resp = getResponsibilityId()) != currentRespId )
    {
      logIcxSessionValuesChanged(icxCookie, true, "Resp ID", String.valueOf(currentRespId), String.valueOf(resp));
      return true;
    }
    else if((resp = getResponsibilityApplicationId()) != currentRespApplId )
    {
      logIcxSessionValuesChanged(icxCookie, true, "Resp Appl ID", String.valueOf(currentRespApplId), String.valueOf(resp));
      return true;
    }
    else if((resp = getOrgId()) != currentOrgId )
    {
      logIcxSessionValuesChanged(icxCookie, true, "Org ID", String.valueOf(currentOrgId), String.valueOf(resp));
      return true;
    }
    else if((resp = getFunctionId()) != currentFunctionId )
    {
      logIcxSessionValuesChanged(icxCookie, true, "Function ID", String.valueOf(currentFunctionId), String.valueOf(resp));
      return true;
    }
    else if(!equalStrings(currentAolNLS, aolNLS) )
    {
      logIcxSessionValuesChanged(icxCookie, true, "Date Format", String.valueOf(currentAolNLS), String.valueOf(aolNLS));
      return true;
    }
    else if(!equalStrings(currentLangCode, langCode) )
    {
      logIcxSessionValuesChanged(icxCookie, true, "Language Code", String.valueOf(currentLangCode), String.valueOf(langCode));
      return true;
    }
    else if(!equalStrings(currentNLSLang, nlsLang) )
    {
      logIcxSessionValuesChanged(icxCookie, true, "NLS Language", String.valueOf(currentNLSLang), String.valueOf(nlsLang));
      return true;
    }
    else if(!equalStrings(currentNLSDateLang, nlsDateLang) )
    {
      logIcxSessionValuesChanged(icxCookie, true, "NLS Date Language", String.valueOf(currentNLSDateLang), String.valueOf(nlsDateLang));
      return true;
    }
    else if(!equalStrings(currentNLSNumChars, nlsNumericChars) )
    {
      logIcxSessionValuesChanged(icxCookie, true, "NLS Numeric Chars", String.valueOf(currentNLSNumChars), String.valueOf(nlsNumericChars));
      return true;
    }
    else if(!equalStrings(currentNLSSort, nlsSort) )
    {
      logIcxSessionValuesChanged(icxCookie, true, "NLS Sort", String.valueOf(currentNLSSort), String.valueOf(nlsSort));
      return true;
    }
    else if(!equalStrings(currentNLSTerritory, nlsTerritory) )
    {
      logIcxSessionValuesChanged(icxCookie, true, "NLS Territory", String.valueOf(currentNLSTerritory), String.valueOf(nlsTerritory));
      return true;
    }
    else if((resp = getSecurityGroupId()) != securityGroupId )
    {
      logIcxSessionValuesChanged(icxCookie, true, "Security Group ID", String.valueOf(securityGroupId), String.valueOf(resp));
      return true;
    }
    else if((resp = getLoginId()) != loginId )
    {
      logIcxSessionValuesChanged(icxCookie, true, "Login ID", String.valueOf(loginId), String.valueOf(resp));
      return true;
    }

    logIcxSessionValuesChanged(icxCookie, false, null, null, null);
    return false;
  }

  /*****
   * Get the function id that we are currently executing under
   *****/
  public int getFunctionId()
  {
    return getWebAppsContext().getFunctionID();
  }

  /*******
   * Null-safe string comparison.
   *******/
  private static final boolean equalStrings( String value1, String value2)
  {
    if( value1 == null && value2 == null)
      return true;
    return value1 != null && value1.equals(value2);
  }

  private static final void logIcxSessionValuesChanged(String icxCookie, boolean changed, String name, String dbValue, String ctxValue)
  {
    if(Diagnostic.isOn())
    {
      if(changed == true)
        Diagnostic.println("\n<ICX_SessionValues_Diagnostics - ICX Cookie = " + icxCookie + ">: " +
            "OADBTransactionImpl.icxSessionValuesChanged returned true.\n" +
            name + " (DB, ICX_SESSIONS) = " + dbValue + ", " +
            name + " (Cached in AppsContext) = " + ctxValue);
      else
        Diagnostic.println("\n<ICX_SessionValues_Diagnostics - ICX Cookie = " + icxCookie + ">: " +
            "OADBTransactionImpl.icxSessionValuesChanged returned false.\n" +
            "No change detected in ICX session value settings.");
    }
  }


  // ### PUBLIC ###
  /*******
   * Reconnecting is not supported: a reconnect request throws an error.
   * If the reconnectRequested is false, then
   * check to ensure that we have a connection.
   * If this is false, then throw a not connected error.
   *******/
  public void reconnect( boolean reconnectRequested)
  {
    // A reconnect request always throws. Otherwise only a missing connection throws.
    if( reconnectRequested)
    {
        throw new OAException("FND", "FND_RECONNECT_NO_SUPPORTED");
    }
    else if( !isConnected())
    {
      throw new OAException("FND", "FND_NO_JDBC_CONNECT");
    }
  }


  // ### PUBLIC ###
  /***
   * Obtain the current database system date timestamp. The delta between
   * the database date and the mid tier date is queried once and cached.
   ***/
  public oracle.jbo.domain.Date getCurrentDBDate()
  {
    // The offset between database time and mid-tier time is queried once per instance and reused.
    // For example, if the database reads 10:00:05.000 while the mid tier reads 10:00:00.000, the
    // delta is 5000 ms, and a later mid-tier time of 11:00:00 returns 11:00:05. A true offset of
    // exactly -1 ms is indistinguishable from "not yet computed" and is re-queried.
    long mid_tier_date = System.currentTimeMillis();

    // Since this is the only usage of local date, load it only when needed
    if (dbjvmDateDelta == -1L)
    {
      // SYSDATE has whole-second precision, so the cached delta can be off by up to a second.
      String str_query = "select sysdate from dual";
      ViewObject vo = createViewObjectFromQueryStmt(str_query);
      vo.setForwardOnly(true);
      dbjvmDateDelta = (((oracle.jbo.domain.Date) vo.first().getAttribute(0))
                            .timestampValue()).getTime() - mid_tier_date;
      vo.remove();
    }

    return new oracle.jbo.domain.Date(new Timestamp(mid_tier_date + dbjvmDateDelta));
  }


  // ### PUBLIC ###
  /**
   * This method is similar to getCurrentDBDate except that it
   * returns oracle.jbo.domain.Date object based on the user's current timezone.
   */
  public oracle.jbo.domain.Date getCurrentUserDate()
  {
    oracle.jbo.domain.Date currentDBDate = getCurrentDBDate();

    long currentUserDateTimeMillis = getOANLSServices().getUserDate(currentDBDate).getTime();
    Timestamp currentDBDateAsUserDate = new Timestamp(currentUserDateTimeMillis);

    return new oracle.jbo.domain.Date(currentDBDateAsUserDate);
  }

  // ### PUBLIC ###
 /*******
  * Find an entity based on its EntityDef by the Key object.
  * A key object can act like a primary key or a unique key
  * and is further described in Key class. Unlike
  * same method in the BC4J API, this method is not available
  * on an EntityImpl because a transaction context is necessary
  *******/
  public EntityImpl findByPrimaryKey(String entityName, Key key)
  {
    return findByPrimaryKey(EntityDefImpl.findDefObject(entityName), key);

  }


  // ### PUBLIC ###
 /*******
  * Find an entity based on its EntityDef by the Key object.
  * A key object can act like a primary key or a unique key
  * and is further described in Key class. Unlike
  * same method in the BC4J API, this method is not available
  * on an EntityImpl because a transaction context is necessary
  *******/
  public EntityImpl findByPrimaryKey(EntityDefImpl ed, Key key)
  {
    return ed.findByPrimaryKey(this, key);
  }


  // ### PUBLIC ###
  /**********************
   * Set the diagnostic mode for the current transaction.
   **********************/
  public void setDiagnostic(int diagnostic)
  {
    mDiagnostic = diagnostic;
  }


  // ### PUBLIC ###
  /**********************
   * Get the diagnostic mode for the current transaction.
   **********************/
  public int getDiagnostic()
  {
    return(mDiagnostic);
  }

 /**********************
  * Sets the cookie of the database object based on the session
  * associated with cookie value.
  * Also initializes the AppsContext to the appropriate
  * session.
  **********************/
  public void setCookie( String cookieValue)
  {
    /*
     * Clear the error stack if there is anything in there. This is needed such that
     * any earlier pollution of error stack (not done by this transaction) does not unnecessarily
     * invalidate the cookie.
     */
    mAppsContext.getErrorStack().clear();

    // The cookie is validated only once per root AM, and only for a web context. Portlet mode
    // validates against the portal session instead.
    if(!((OAApplicationModuleImpl)getRootApplicationModule()).isCookieValidated() &&
       mAppsContext instanceof WebAppsContext)
    {
      boolean isValid = false;
      if(mPortletMode)
        isValid = ((WebAppsContext)mAppsContext).validatePortalSession( cookieValue);
      else
        isValid = ((WebAppsContext)mAppsContext).validateSession(cookieValue);

      // The AOLJ error stack is checked before the boolean result, so an AOLJ error surfaces its
      // own message rather than ICX_SESSION_FAILED.
      OAException processException =
        OAExceptionUtils.processAOLJErrorStack(mAppsContext.getErrorStack());

      if (processException != null)
        throw processException;

      if(!isValid)
      {
        throw new OAException("ICX", "ICX_SESSION_FAILED");
      }
    }

    ((OAApplicationModuleImpl)getRootApplicationModule()).handleMultiOrgInit();
    

    // This runs after handleMultiOrgInit. Stashed multi org access is reapplied only while the
    // root AM reports multi org as not yet initialised.
    activateAoljValues(); //Set up the org, resp and am multi org context from the stashed transaction values.

    // The cached NLS services, function manager and function security are dropped after the
    // database environment is set. The locale below is therefore computed from a freshly built
    // OANLSServices.
    mAppsContext.setDBEnv(getJdbcConnection());

    /*
     * Reset the NLS services.
     */
    mOANLSServices = null;

    /*
     * Reset the cache.
     */
    mFunctionManager = null;
    mFunctionSecurity = null;

    Locale    userLocale;

    // Reset the JDBC connection NLS attributes
    userLocale = getOANLSServices().getUserLocale();
    // Reset the session locale
    getSession().setLocale(userLocale);


    OAException processException =
        OAExceptionUtils.processAOLJErrorStack(mAppsContext.getErrorStack());

    if (processException != null)
    {
        throw processException;
    }

  } /* setCookie */

  
  /*****
   * Reapplies the responsibility, org and multi org values stashed in this transaction.
   ****/
  void activateAoljValues()
  {
    // The four responsibility values are always stashed together by changeResponsibility. If any
    // one were missing, parseInt would throw NumberFormatException. The responsibility is
    // reapplied only when the stash differs from the current context.
    String respId = (String)getValue("$$FWK_RespId");
    if(respId != null)
    {
      String userId = (String)getValue("$$FWK_UserId");
      String applId = (String)getValue("$$FWK_RespAppId");
      String secGroupId = (String)getValue("$$FWK_SecGrpId");
      int userIdVal = Integer.parseInt(userId);
      int respIdVal = Integer.parseInt(respId);
      int applIdVal = Integer.parseInt(applId);
      int secGroupIdVal = Integer.parseInt(secGroupId);
      if(respIdVal != getResponsibilityId() || applIdVal != getResponsibilityApplicationId() || userIdVal != getUserId() || secGroupIdVal != getSecurityGroupId())
      {
        changeResponsibility(userIdVal, respIdVal, applIdVal, secGroupIdVal);
      }
    }
    String orgId = (String)getValue("$$FWK_OrgId");
    if(orgId != null)
    {
      setOrgId(Integer.parseInt(orgId));
    }

    OAApplicationModuleImpl rootAmImpl = (OAApplicationModuleImpl)getRootApplicationModule();

    String moa_orgId = (String)getValue("$$FWK_MOAOrgId");
    
    if(moa_orgId != null && !rootAmImpl.mMultiOrgInitialized)
      setMultiOrgAccess(moa_orgId, (String)getValue("$$FWK_MOASpId"), (String)getValue("$$FWK_MOAAppShNm"));
    String multi_org_mode = (String)getValue("$$FWK_MultiOrgAccessMode");
    if(multi_org_mode != null)
    {
      // The current org id is taken from the stash, or read from the database and stashed when it
      // is missing. The policy is sent to the database only when the stash and the database
      // disagree.
      long cur_orgId = getMultiOrgCurrentOrgId();
      //Only set the policy context if it differs from the database.
      if(cur_orgId != getMultiOrgCurrentOrgIdFromDB() || !multi_org_mode.equals(getMultiOrgAccessModeFromDB()))
        setMultiOrgPolicyContext(multi_org_mode, cur_orgId);
    }
    // Marks the root AM so it knows the stashed values have been applied.
    rootAmImpl.mAoljValuesActivated = true;
  }

  /**************
   * Resets the sessionId for the logging so data logged will have the right session id
   **************/
  private final void resetPlSqlLogSessionId()
  {
    // Clear the error stack if there is anything in there. This is needed such that
    // any earlier pollution of error stack (not done by this transaction) does not unnecessarily
    // invalidate the cookie.
    mAppsContext.getErrorStack().clear();
    String sessionId   = mAppsContext.getSessionId();
    Connection conn = mAppsContext.getJDBCConnection();
    OAException aoLjex = OAExceptionUtils.processAOLJErrorStack(mAppsContext.getErrorStack());
    if(aoLjex != null)
      throw aoLjex;
    if(conn != null)
    {
      int sessionIdValue = Integer.valueOf(sessionId).intValue();
      CallableStatement statement = null;
      try
      {
        statement = conn.prepareCall("begin "+
                                     "fnd_log_repository.INIT(:1); "+
                                     "end;");
        statement.setInt(1, sessionIdValue);
        statement.execute();
      }
      catch (Exception e)
      {
        throw OAException.wrapperException(e);
      } 
      finally
      {
        try
        {
          if(statement != null)
            statement.close();
        }
        catch(Exception e)
        {
          throw OAException.wrapperException(e);
        }
      }
      aoLjex = OAExceptionUtils.processAOLJErrorStack(mAppsContext.getErrorStack());
      if(aoLjex != null)
        throw aoLjex;
    }
    else
      throw new OAException("Failed to establish the database connection.");
  }

  // ### PUBLIC ###
  /*******
   * If validate:true throw an error if the cookie is not valid
   * returns the status of the cookie
   * @returns   the result of the check
   * @see WebAppsContext#checkSession()
   *******/
  public String checkCookie( boolean validate)
  {
    String validateResult = "VALID";

    /*
     * Clear the error stack if there is anything in there. This is needed such that
     * any earlier pollution of error stack (not done by this transaction) does not unnecessarily
     * invalidate the cookie.
     */
    mAppsContext.getErrorStack().clear();

    // A non-web context is never checked and always yields "VALID".
    if(mAppsContext instanceof WebAppsContext)
    {
      if(mPortletMode)
      {
        int sessionId = ((WebAppsContext)mAppsContext).getSessionIdAsInt();
        validateResult = ((WebAppsContext)mAppsContext).checkPortalSession(sessionId);
      }
      else
        validateResult = ((WebAppsContext)mAppsContext).checkSession();
    }

    OAException processException =
        OAExceptionUtils.processAOLJErrorStack(mAppsContext.getErrorStack());

    if (processException != null)
    {
        throw processException;
    }

    // With validate set, any result other than "VALID" throws ICX_SESSION_FAILED.
    if(validate && !"VALID".equals(validateResult))
    {
      throw new OAException("ICX", "ICX_SESSION_FAILED");
    }

    return validateResult;
  }


  /*********
   * Obtains the value of the client IANA encoding from the profile
   * ICX_CLIENT_IANA_ENCODING and caches it in this transaction.
   *
   * @return String the IANA value stored as ICX_CLIENT_IANA_ENCODING
   * or null if one cannot be obtained.
   *********/
  public String getClientIANAEncoding()
  {
    // With a null default, a failing profile lookup throws rather than returning null.
    return getClientIANAEncoding(null);
  }

  /*********
   * Alternate implementation of getClientIANAEncoding()
   * that takes the defaultValue which will be used
   * if a profile value cannot be found for this user
   * context.
   *
   * @param String default value if the profile value cannot be
   * obtained.
   * @return String the value of the IANA, for example ISO-8859-1
   * @see #getClientIANAEncoding()
   ********/
  public String getClientIANAEncoding(String defaultValue)
  {
    // If we have cached the client IANA value then use it
    if (mClientIANAEncoding != null)
      return mClientIANAEncoding;


    // We do not have a cached client IANA value, look for it

    String clientIANA;
    // Only a non-null profile value is cached. The default is never cached, so a later call with a
    // different default reads the profile again.
    ProfileStore profileStore = getAppsContext().getProfileStore();

    try
    {
      clientIANA = profileStore.getProfile("ICX_CLIENT_IANA_ENCODING");
      if (clientIANA == null)
      {
        if(Diagnostic.isOn())
        {
          Diagnostic.println("Error occured while retrieving Client IANA Encoding: No value found.");
        }
        // Profile seems to be not set. Use the default value sent in
        clientIANA = defaultValue;
      }
      else
      {
        // Cache the retrieved IANA value
        mClientIANAEncoding = clientIANA;
      }
    }
    catch (RuntimeException ex)
    {
      if(Diagnostic.isOn())
      {
        Diagnostic.println("Error occured while retrieving Client IANA Encoding: Profile not found.");
      }
      // With a default, a failed lookup returns the default. With no default, the exception is
      // rethrown.
      clientIANA = defaultValue;
      if(defaultValue == null)
      {
        throw ex;
      }
    }

    return clientIANA;
  }


  /**********************
   * Get the current user id of the transaction
   **********************/
  public int getUserId()
  {
    // Returns -1 when USER_ID is not set. A non-numeric value throws NumberFormatException.
    String userIdStr = getAppsContext().getFNDGlobal("USER_ID");
    if(userIdStr == null)
    {
      // You have some one creating transactions without appropriate context.
      return -1;
    }
    else
    {
      return((new Integer(userIdStr)).intValue());
    }
  }

  // ### PUBLIC ###
  /**********************
   * Get the current employee id of the transaction. This will return -1
   * if not available.
   **********************/
  public int getEmployeeId()
  {
    int emp_id = -1;
    String empIdStr = getAppsContext().getFNDGlobal("EMPLOYEE_ID");
    if(empIdStr != null)
    {
      emp_id = (new Integer(empIdStr)).intValue();
    }

    return emp_id;
  }
  // ### PUBLIC ###
  /**********************
   * Get the current employee id of the transaction. This will return -1
   * if not available.
   **********************/
  public long getEmployeeIdAsLong()
  {
    // The long variant handles ids past the int range. For example, 3000000000 parses here, while
    // getEmployeeId would throw NumberFormatException.
    long emp_id = -1;
    String empIdStr = getAppsContext().getFNDGlobal("EMPLOYEE_ID");
    if(empIdStr != null)
    {
      emp_id = Long.parseLong(empIdStr);
    }

    return emp_id;
  }
  // ### PUBLIC ###

  /**********************
   * Get the current login id of the transaction. This will return -1
   * if not available.
   **********************/
  public int getLoginId()
  {
    int login_id = -1;
    String empIdStr = getAppsContext().getFNDGlobal("LOGIN_ID");
    if(empIdStr != null)
    {
      login_id = (new Integer(empIdStr)).intValue();
    }

    return login_id;
  }
  /**********************
   * Get the current responsibility id of the transaction
   **********************/
  public int getResponsibilityId()
  {
    String respIdStr = getAppsContext().getFNDGlobal("RESP_ID");
    if (respIdStr == null)
    {
      return -1;
    }
    else
    {
      return((new Integer(respIdStr)).intValue());
    }
  }

  // ### PUBLIC ###
  /**********************
   * Get the responsibility application id for this transaction.
   **********************/
  public int getResponsibilityApplicationId()
  {
    String respApplIdStr = getAppsContext().getFNDGlobal("RESP_APPL_ID");
    if (respApplIdStr == null)
    {
      return -1;
    }
    else
    {
      return((new Integer(respApplIdStr)).intValue());
    }
  }

  // ### PUBLIC ###
  /**********************
   * Get the heavy responsibility tree based on the current context.
   **********************/
  public FunctionObj getHeavyRespTree()
  {
    int respId = getWebAppsContext().getRespId();
    int respAppId = getWebAppsContext().getRespApplId();
    return getFunctionManager().getHeavyRespTree( respId, respAppId);
  }

  // ### PUBLIC ###
  /**********************
   * Get the heavy responsibility tree based on the specified input.
   **********************/
  public FunctionObj getHeavyRespTree( int respId, int respAppId)
  {
    return getFunctionManager().getHeavyRespTree( respId, respAppId);
  }

  // ### PUBLIC ###
  /**********************
   * Get the FunctionObj based on the input.
   **********************/
  public FunctionObj getFunctionObj( int functionId)
  {
    return getFunctionManager().getFunctionObj( functionId);
  }

  // ### PUBLIC ###
  /**********************
   * Get the FunctionObj based on the input.
   **********************/
  public FunctionObj getFunctionObj( String functionName)
  {
    return getFunctionManager().getFunctionObj( functionName);
  }

  // ### PUBLIC ###
  /**********************
   * Get the FunctionManager associated with this transaction.
   **********************/
  public FunctionManager getFunctionManager()
  {
    // Rebuilt after changeResponsibility, setCookie or clearValues() drops it, so it follows the
    // current responsibility.
    if( mFunctionManager == null)
    {
      mFunctionManager = new FunctionManager( getWebAppsContext());
    }

    return mFunctionManager;
  }


  // ### PUBLIC ###
  /**********************
   * Get the FunctionSecurity associated with this transaction.
   **********************/
  public FunctionSecurity getFunctionSecurity()
  {
    if(mFunctionSecurity == null)
    {
      // Check if the app context is a webappscontext or not.
      AppsContext appsContext = getAppsContext();
      if(appsContext instanceof WebAppsContext)
      {
        mFunctionSecurity = new FunctionSecurity((WebAppsContext) appsContext);
      }
      else
      {
        mFunctionSecurity = new FunctionSecurity(appsContext);
      }
    }

    return mFunctionSecurity;
  }

  /**********************
   * Get the web app context for this transaction.
   **********************/
  private final WebAppsContext getWebAppsContext()
  {
    AppsContext appsContext = getAppsContext();
    // This method never returns null. It throws for a non-web context.
    if(! (appsContext instanceof WebAppsContext))
    {
      throw new OAException("FND", "FND_ILLEGAL_APPS_CONTEXT");
    }
    return ((WebAppsContext) appsContext);
  }


  // ### PUBLIC ###
  /**********************
   * Get the current business group id of the transaction. This will return -1
   * if not available.
   **********************/
  public int getBusinessGroupId()
  {
    int bg_id = -1;
    String bgIdStr = getAppsContext().getFNDGlobal("PER_BUSINESS_GROUP_ID");
    if(bgIdStr != null)
    {
      bg_id = (new Integer(bgIdStr)).intValue();
    }

    return bg_id;
  }


  // ### PUBLIC ###
  /**********************
   * Get the current security group id of the transaction. This will return -1
   * if not available.
   **********************/
  public int getSecurityGroupId()
  {
    int secGrpId = -1;
    String secGrpIdStr = getAppsContext().getFNDGlobal("SECURITY_GROUP_ID");
    if(secGrpIdStr != null)
    {
      secGrpId = (new Integer(secGrpIdStr)).intValue();
    }

    return secGrpId;
  }

  // ### PUBLIC ###
  /**********************
   * Get the current security profile id of the transaction. This will return -1
   * if not available.
   **********************/
  public int getSecurityProfileId()
  {
    int secProfileId = -1;
    String secProfileIdStr = getAppsContext().getFNDGlobal("PER_SECURITY_PROFILE_ID");
    if(secProfileIdStr != null)
    {
      secProfileId = (new Integer(secProfileIdStr)).intValue();
    }

    return secProfileId;
  }


  // ### PUBLIC ###
  /**********************
   * Get the current concurrent login id of the transaction. This will return -1
   * if not available.
   **********************/
  public int getConcurrentLoginId()
  {
    int concLoginId = -1;
    String concLoginIdStr = getAppsContext().getFNDGlobal("CONC_LOGIN_ID");
    if(concLoginIdStr != null)
    {
      concLoginId = (new Integer(concLoginIdStr)).intValue();
    }

    return concLoginId;
  }

  // ### PUBLIC ###
  /**********************
   * Get the current concurrent program id of the transaction. This will return -1
   * if not available.
   **********************/
  public int getConcurrentProgramId()
  {
    int concPrgId = -1;
    String concPrgIdStr = getAppsContext().getFNDGlobal("CONC_PROGRAM_ID");
    if(concPrgIdStr != null)
    {
      concPrgId = (new Integer(concPrgIdStr)).intValue();
    }

    return concPrgId;
  }

  // ### PUBLIC ###
  /**********************
   * Get the current concurrent request id of the transaction. This will return -1
   * if not available.
   **********************/
  public int getConcurrentRequestId()
  {
    int concReqId = -1;
    String concReqIdStr = getAppsContext().getFNDGlobal("CONC_REQUEST_ID");
    if(concReqIdStr != null)
    {
      concReqId = (new Integer(concReqIdStr)).intValue();
    }

    return concReqId;
  }

  // ### PUBLIC ###
  /**********************
   * Gets the Current Multi Org ID. Returns -1 of there is no context available.
   **********************/
  public long getMultiOrgCurrentOrgId()
  {
    long currentOrgId = -1;
    // The org id is cached as text in the value dictionary, so it survives passivation. The first
    // read queries MO_GLOBAL and caches the result, even -1. setMultiOrgPolicyContext overwrites
    // it.
    String currentOrgIdStr = (String)getValue("$$FWK_MultiOrgCurrentOrgId");
    if(currentOrgIdStr == null)
    {
      currentOrgId  = getMultiOrgCurrentOrgIdFromDB();
      putValue("$$FWK_MultiOrgCurrentOrgId", String.valueOf(currentOrgId));
    }
    else
    {
      currentOrgId = Long.parseLong(currentOrgIdStr);
    }

    return currentOrgId;
  }

  // ### PRIVATE ###
  /**********************
   * Get the multi org current org id from database. This will return -1
   * if not available.
   **********************/
  private long getMultiOrgCurrentOrgIdFromDB()
  {
    long orgId = -1;
    CallableStatement statement = null;


      // The statement is created outside the try, so a failure here skips the finally block with
      // nothing to close.
      statement =
        createCallableStatement("BEGIN :1 := MO_GLOBAL.GET_CURRENT_ORG_ID(); END;", -1);


    try
    {
      statement.registerOutParameter(1, Types.NUMERIC);
      statement.execute();

      // getLong returns 0 for NULL, so wasNull is what maps "no current org" to -1.
      orgId = statement.getLong(1);
      if(statement.wasNull())
        orgId = -1;
    }
    catch(Exception e)
    {
      throw OAException.wrapperException(e);
    }
    finally
    {
      try
      {
        statement.close();

      }
      catch(Exception e)
      {
        throw OAException.wrapperException(e);
      }
    }

    return orgId;
  }

  // ### PUBLIC ###
  /**********************
   * Gets the transaction level multi org mode. Returns null if no mode is available.
   **********************/
  public String getMultiOrgAccessMode()
  {
    String accessMode = null;

    accessMode = (String) getValue("$$FWK_MultiOrgAccessMode");
    if(accessMode == null)
    {
      accessMode = getMultiOrgAccessModeFromDB();
      putValue("$$FWK_MultiOrgAccessMode", accessMode);
    }

    return accessMode;
  }

  // ### PRIVATE ###
  /**********************
   * Get the multi org access mode from database. This will return null
   * if not available.
   **********************/
  private String getMultiOrgAccessModeFromDB()
  {
    String accessMode = null;
    CallableStatement statement = null;


      statement =
        createCallableStatement("BEGIN :1 := MO_GLOBAL.GET_ACCESS_MODE(); END;", -1);


    try
    {
      ((OracleCallableStatement) statement).registerOutParameter(1, Types.VARCHAR, 0, 1);
      statement.execute();

      accessMode = statement.getString(1);
    }
    catch(Exception e)
    {
      throw OAException.wrapperException(e);
    }
    finally
    {
      try
      {
        statement.close();
      }
      catch(Exception e)
      {
        throw OAException.wrapperException(e);
      }
    }

    return accessMode;
  }

  // ### PUBLIC ###
  /**********************
   * Set the multi org policy.
   **********************/
  public void setMultiOrgPolicyContext(String accessMode, long orgId)
  {
    CallableStatement statement;
    String sql;

    sql = "BEGIN mo_global.set_policy_context(:1,:2); END;";
    // The org id is sent only for access mode "S". Any other mode sends and caches -1, for example
    // ("M", 101) sends ("M", -1).
    if (!"S".equals(accessMode))
      orgId = -1;

    statement = createCallableStatement(sql,
                                                    -1);

    try
    {
      statement.setString(1, accessMode);
      statement.setLong(2,orgId);
      statement.execute();
    }
    catch(Exception e)
    {
      throw OAException.wrapperException(e);
    }
    finally
    {
      try
      {
        // Close failures are ignored. The values below are stashed only after execute succeeded.
        statement.close();
      }
      catch(Exception e)
      {
        //dont throw this exception;
      }
    }

    /*
     * Stash the current values in transaction context for future reference.
     */
    putValue("$$FWK_MultiOrgAccessMode", accessMode);
    putValue("$$FWK_MultiOrgCurrentOrgId", String.valueOf(orgId));
  }

  // ### PUBLIC ###
  /**********************
   * Calls MO_GLOBAL.set_org_access().
   * @throws OAException in case an exception takes place
   **********************/
  public void setMultiOrgAccess(String orgId, String respId, String appName)
  {
    // All three values are passed as text and stashed afterwards, so activateAoljValues can
    // reapply them.
    CallableStatement statement;
    String sql;

    sql = "BEGIN mo_global.set_org_access(:1,:2,:3); END;";

    statement = createCallableStatement(sql,
                                                    -1);

    try
    {
      statement.setString(1, orgId);
      statement.setString(2, respId);
      statement.setString(3, appName);
      statement.execute();
    }
    catch(Exception e)
    {
      throw OAException.wrapperException(e);
    }
    finally
    {
      try
      {
        statement.close();
      }
      catch(Exception e)
      {
        // Dont throw this exception;
      }
    }

    /*
     * Stash the current values in transaction context for future reference.
     */
    putValue("$$FWK_MOAOrgId", orgId);
    putValue("$$FWK_MOASpId", respId);
    putValue("$$FWK_MOAAppShNm", appName);
  }

  /**
   * The MO_GLOBAL initialisation is skipped when USER_ID is not set, since getUserId then returns
   * -1.
   */
  void initializeMultiOrg(String appShortName)
  {
    CallableStatement statement;
    String sql;
    sql = "BEGIN mo_global.init(:1); END;";
    statement = null;

    // Skip the multi org init when there is no user.
    int currentUserId = getUserId();
    if (currentUserId != -1) {
       statement = createCallableStatement(sql, -1);
        try
        { 
            
          statement.setString(1, appShortName);
          statement.execute();
        }
        catch(Exception e)
        {
          throw OAException.wrapperException(e); 
        }
        finally
        {
          try
          {
            statement.close();
          }
          catch(Exception e2)
          {
            //dont throw this exception;
          }
        }
    }
  }  
  

  // ### PUBLIC ###
  /**********************
   * Get the current effective language of the transaction.
   **********************/
  public String getCurrentLanguage()
  {
    // The context's current language code comes first. The FND global is used only when that code
    // is null.
    String curLang = getAppsContext().getCurrLangCode();
    if(curLang == null)
      curLang = getAppsContext().getFNDGlobal("CURRENT_LANGUAGE");

    return curLang;
  }


  // ### PUBLIC ###
  /**********************
   * Get the application short name  for this transaction.
   **********************/
  public String getApplicationShortName()
  {
    return getAppsContext().getFNDGlobal("APPLICATION_SHORT_NAME");
  }

  // ### PUBLIC ###
  /**********************
   * Get the application display name for this transaction.
   **********************/
  public String getApplicationName()
  {
    return getAppsContext().getFNDGlobal("APPLICATION_NAME");

  }

  // ### PUBLIC ###
  /**********************
   * Get the responsibility application display name.
   **********************/
  public String getResponsibilityName()
  {
    return getAppsContext().getFNDGlobal("RESP_NAME");

  }

  // ### PUBLIC ###
  /**********************
   * Get the display user name.
   **********************/
  public String getUserName()
  {
    return getAppsContext().getFNDGlobal("USER_NAME");
  }


  // ### PUBLIC ###
  /**********************
   * Finds whether current use is a guest user or not
   **********************/
  public boolean isGuestUser()
  {
    // The guest credential is expected as NAME/PASSWORD. Only NAME is compared,
    // case-insensitively. Without a '/', the guest name stays null and only a user without a name
    // matches.
    AppsContext appsCtx = getAppsContext();
    int equalIndx;
    boolean ret = false;

    String guestPassword = appsCtx.getSessionManager().getGuestUserPwd();
    if ( guestPassword != null )
    {
      String guestUserName = null;

      equalIndx = guestPassword.indexOf('/');
      if ( equalIndx >= 0 )
      {
        guestUserName = guestPassword.substring(0, equalIndx);
      }

      String thisUserName = getUserName();
      if ( thisUserName != null ) thisUserName = thisUserName.toUpperCase();
      if ( guestUserName != null ) guestUserName = guestUserName.toUpperCase();

      ret = equalStrings(thisUserName, guestUserName);
    }

    return( ret );
  }


  // ### PUBLIC ###
  /**********************
   * Get the base language code for this transaction.
   **********************/
  public String getBaseLanguage()
  {
    return getAppsContext().getFNDGlobal("BASE_LANGUAGE");
  }


  /*********
   * Gets the logging methods for the framework
   * @return AppsLog the log context
   * @see oracle.apps.fnd.common.Log
   *********/
  // ### PUBLIC ###
  public Log getLog() 
  {
      return getAppsContext().getLog();
  }


  /*********
   * Gets the apps logging methods for the framework
   * @return AppsLog the log context
   * @see AppsLog
   *********/
  protected AppsLog getAppsLogContext()
  {
    if (mAppsLogContext == null)
    {
      // Cached after the first call. The context's log must be an AppsLog for the cast to succeed.
      mAppsLogContext = (AppsLog) getAppsContext().getLog();
    }

    return mAppsLogContext;
  }


  // ### PUBLIC ###
  /********************
   * Add an exception to be diplayed to the user.
   ********************/
  public void putDialogMessage(OAException mesg)
  {
    getDialogMessages().addElement(mesg);
  }


  // ### PUBLIC ###
  /********************
   * Get dialog exceptions put there.
   ********************/
  public Vector getDialogMessages()
  {
    if(mDialogMessages == null)
    {
      mDialogMessages = new Vector();
    }
    return(mDialogMessages);
  }


  // ### PUBLIC ###
  /****************
   * Removes all of the dialog exceptions associated
   * with this transaction. A utility operation.
   ****************/
  public void removeDialogMessages()
  {
    // Creates an empty vector first if none existed.
    getDialogMessages().removeAllElements();
  }



  // ### PUBLIC ###
  /****************
   * Get the Oracle Database SPID for this transaction. If one
   * cannot be found using the database connection then
   * return null and the caller should be aware of
   * that possibility.
   ****************/
  public String getSPID()
  {
    // A SPID cached on the connection is used first. Otherwise it is queried, and null is returned
    // when no row comes back.
    OracleConnection  conn = (OracleConnection) getJdbcConnection();
    String            spid = null;

    if( conn instanceof OracleConnection)
    {
      spid = (String) ((ClientDataSupport)conn).getClientData("SPID");
    }

    if (spid == null)
    {
      String strStmt = "select distinct spid from v$process p,v$session s " +
                       "where p.addr = s.paddr and s.audsid = userenv('sessionid')";

      spid = getStrValFromDB(strStmt, 9);
    }

    return spid;
  }


  // ### PUBLIC ###
  /****************
   * Get the Oracle Database PID for this transaction. If one
   * cannot be found using the database connection then
   * return null and the caller should be aware of
   * that possibility.
   ****************/
  public String getPID()
  {
    OracleConnection  conn = (OracleConnection) getJdbcConnection();
    String            pid = null;

    if( conn instanceof OracleConnection)
    {
      pid = (String) ((ClientDataSupport)conn).getClientData("PID");
    }

    if (pid == null)
    {
      String strStmt = "select to_char(pid) from v$process " +
                       "where addr in (select paddr from v$session " +
                       "where audsid = userenv('sessionid'))";

      pid = getStrValFromDB(strStmt, 50);
    }

    return pid;
  }



  // ### PUBLIC ###
  /****************
   * Get the Oracle Database SID for this transaction. If one
   * cannot be found using the database connection then
   * return null and the caller should be aware of
   * that possibility.
   ****************/
  public String getSID()
  {
    return getAppsContext().getSID();
  }


  // ### PUBLIC ###
  /****************
   * Get the Oracle Applications logon time of the current user. If one
   * cannot be found using the database connection then
   * return null and the caller should be aware of
   * that possibility.
   ****************/
  public java.sql.Timestamp getLogonTime()
  {
    return getAppsContext().getLogonTime();
  }

  /****************
   * Method that runs SQL queries. Note, that this is called by
   * the framework specific methods like getPID, getSPID,
   * so the SQL statement could vary.
   *****************/
  private final String getStrValFromDB(String strSQL, int columnSize)
  {
    // The column size is declared before execution. With several rows the last one wins, and no
    // row returns null.
    Connection                      conn = getJdbcConnection();
    OracleStatement          stmt = null;
    ResultSet                       rset = null;
    java.lang.String                str = null;

    try
    {
      stmt = (OracleStatement) conn.createStatement();
      stmt.defineColumnType(1, Types.VARCHAR, columnSize);

      rset = stmt.executeQuery(strSQL);

      while ((null != rset) && rset.next())
      {
        str = rset.getString(1);
      }
    }
    catch (Exception e)
    {
      throw OAException.wrapperException(e);
    }
    finally
    {
      try
      {
        if (rset != null) rset.close();
        if (stmt != null) stmt.close();
      }
      catch (Exception e)
      {
        throw OAException.wrapperException(e);
      }

    }

    return str;
  }


  // ### PUBLIC ###
  /****************
   * Set the developer mode for this transaction.
   ****************/
  public void setDeveloperMode(boolean developerMode)
  {
    mDeveloperMode = developerMode;
  }


  // ### PUBLIC ###
  /**************************
   *Query the transaction for the developer mode.
   **************************/
  public boolean isDeveloperMode()
  {
    return(mDeveloperMode);
  }

  // ### PUBLIC ###
  /****************
   * Set the portlet mode for this transaction.
   ****************/
  public void setPortletMode(boolean portletMode)
  {
    // Selects portal session checks in setCookie and checkCookie. clearValues() does not reset it.
    mPortletMode = portletMode;
  }



  // ### PUBLIC ###
  /****************
   * Set the Diagnostic Mode for this transaction.
   ****************/
  public void setDiagnosticMode( boolean diagnosticMode)
  {
    mDiagnosticMode = diagnosticMode;
  }



  // ### PUBLIC ###
  /**************************
   *Query the transaction for the diagnostic mode.
   **************************/
  public boolean isDiagnosticMode()
  {
    return mDiagnosticMode;
  }


  // ### PUBLIC ###
  /****************************
   * Set the back button test mode
   ******************************/
  public void setBackButtonTestMode(boolean backButtonTestMode)
  {
    mBackButtonTestMode = backButtonTestMode;
  }

  // ### PUBLIC ###
  /**********************
   * Is the back button test mode
   **********************/
  public boolean isBackButtonTestMode()
  {
    return( mBackButtonTestMode);
  }


  // ### PUBLIC ###
  /**********************
   * Is the passivation test mode
   **********************/
  public boolean isPassivationTestMode()
  {
    // This mode is global from OAPassivationUtils, not per transaction.
    return( OAPassivationUtils.isPassivationTestMode());
  }


  // ### PUBLIC ###
  /***********************
   * Set the connection test mode
   **********************/
  public void setConnectionTestMode(boolean connectionTestMode)
  {
    mConnectionTestMode = connectionTestMode;
  }


  // ### PUBLIC ###
  /**********************
   * Is the connection test mode
   **********************/
  public boolean isConnectionTestMode()
  {
    return( mConnectionTestMode);
  }


    /**********************
     * Set the Compatibility Mode for this transaction.
     **********************/
    public void setCompatibilityMode(String mode)
    {

      mCompatibilityMode = mode;
    }

   // ### PUBLIC ###
    /**********************
     * Query the transaction for compatibility mode which is used to specify application version
     * and points to compatible code.
     **********************/
    public String getCompatibilityMode()
    {
      return (mCompatibilityMode);
    }


  /************
   * Check whether this developer raised exception has been raised already.
   * @param e
   * @return
   ***********/
  boolean hasDeveloperExceptionBeenRaised(OAException e)
  {
    // The newest entries are checked first. Matching is by error code, and the stored exception's
    // code must not be null.
    if (mDeveloperExceptions == null)
      return false;
    else {
      for (int i=mDeveloperExceptions.size()-1;i>=0;i--) {
        if (((OAException)mDeveloperExceptions.elementAt(i)).getErrorCode().equals(e.getErrorCode()))
          return true;
      }
      return false;
    }
  }

  // ### PUBLIC ###
    /***************
     * Records a developer mode exception, labelled with the
     * FND_DEVMODE_ERROR_CONSTANT message.
     ***************/
    public void raiseDeveloperException(OAException e)
    {
      // The label is fetched from the database on every call.
      e.setMessageLabel(OAExceptionUtils.getMessageFromDB(this,"FND",
                          "FND_DEVMODE_ERROR_CONSTANT",null));
      if (mDeveloperExceptions == null)
      {
        mDeveloperExceptions = new Vector(10,2);
      }
      mDeveloperExceptions.addElement(e);
    }


    // ### PUBLIC ###
    /**
     * @see oracle.apps.fnd.framework.OADBTransaction#raiseDeveloperException(java.lang.String)
     */
    public void raiseDeveloperException(String msg)
    {
      raiseDeveloperException(new OAException(msg));
    }


    /***********
     * Return the Vector of messages.   The caller should NOT
     * modify this Vector.
     * @return Vector This will be null if there were no developer
     * exceptions raised
     *************/
    public Vector getDeveloperExceptions()
    {
        // This is the live Vector, not a copy.
        return mDeveloperExceptions;
    }

    public void removeDeveloperExceptions()
    {
      mDeveloperExceptions = null;
    }


    // ### PUBLIC ###
    /**
     * @see oracle.apps.fnd.framework.OADBTransaction#getOANLSServices()
     */
    public OANLSServices getOANLSServices()
    {
    // Rebuilt after changeResponsibility, setCookie or clearValues() drops it.
    if (mOANLSServices == null)
        mOANLSServices = new OANLSServices(this);

    return mOANLSServices;
    }


    /*
     * Set the connection release level of the current connection to the specified value.
     */
    void setConnectionReleaseLevel(int releaseLevel)
    {
      // This lock is shared with releaseConnection. Setting a release level and a harvest
      // disconnect therefore never interleave on the same connection. Without a connection,
      // nothing is set and nothing is logged.
      boolean doneTask = false;

      synchronized (mConnReleaseLock)
      {
        /*
         * Call local connection getter. If
         * we have a connection, then go set the release level. 
         */
        Connection conn = getJdbcConnection();
        if(conn != null)
        {
          getAppsContext().setReleaseLevel(conn, releaseLevel);
          /*
           * Set this parameter true whenever a release level is successfully set.
           */
          doneTask = true;
        }
      }
      /*
       * Print diagnostics only if we successfully completed the task. This doesn't really need to be done within
       * the synchronized block.
       */
      if(doneTask && Diagnostic.isOn())
      {
        Diagnostic.println("setConnectionReleaseLevel - Set connection release level to " + releaseLevel);
      }
    }


    /*
     * Method implementation to support Pool harvest event.
     */
    public void releaseConnection(PoolHarvestEvent poolHarvestEvent)
    {
      /*
       * Call local connection getter to ensure we dont create a new connection if there was none
       * earlier.
       */
      Connection conn = getJdbcConnection();
      // The connection is looked up before taking the lock. Only an existing connection can be
      // harvested; none is created for this.
      if(conn != null)
      {
        boolean doneTask = false;
        synchronized(mConnReleaseLock)
        {
          /*
           * If the event is present and the release priority differs from what is currently set in the
           * connection, then do not disconnect.
           */
          if(poolHarvestEvent != null &&
             poolHarvestEvent.getReleasePriority() != DBConnObjPool.getInstance().getReleaseLevel(conn))
            return;

          disconnect(true);
          /*
           * Set this parameter to true, whenever we've completed the task.
           */
          doneTask = true;
        }
        /*
         * Print diagnostics only if we successfully completed the task. This doesn't really need to be
         * inside the synchronized block.
         */
        if(doneTask && Diagnostic.isOn())
        {
          Diagnostic.println("releaseConnection - Released connection.");
        }
      }
    }


    int getSqlTraceLevel() {
      return mSqlTraceLevel;
    }

    /*********
     * Sets the SQL trace level.
     * @param level Value of the SQL trace level to set. Value can be FND_TRACE
     * constants. Value 0 (zero) indicates tracing should be disabled.
     * @see Log
     * @throws OAException
     *********/
    // ### PUBLIC ###
    public void setSqlTraceLevel(int level) {
      // If the level is the same then no point re-setting it.
      if (level == mSqlTraceLevel) {
        return;
      }
      CallableStatement cs = null;
      try {
        String plSql = null;
        int traceLevel = 0;
        // Level 0 calls stop_trace(1). Level 10943 calls stop_trace(10941). Any other level calls
        // start_trace with the level itself, for example 12 gives start_trace(12).
        if ((level == 0/* No trace */) || (level == 10943)) {
          plSql = "BEGIN fnd_trace.stop_trace(:1); END;";
          traceLevel = (level == 10943)?10941:1;
        }
        else {
          plSql = "BEGIN fnd_trace.start_trace(:1); END;";
          traceLevel = level;
        }

        cs = createCallableStatement(plSql, -1);

        cs.setInt(1, traceLevel);
        cs.execute();
      }
      catch (Exception e)
      {
        throw OAException.wrapperException(e);
      }
      finally
      {
        try
        {
          // If createCallableStatement threw, cs is null. The resulting exception here is
          // swallowed like any other close failure.
          cs.close();
        }
        catch(Exception e2)
        {
          //dont throw this exception;
        }
      }
      // Recorded only after execute succeeds, so a failed call keeps the old level and a retry
      // runs the call again. After 10943 the stored level is nonzero, so clearValues() still
      // issues stop_trace(1).
      mSqlTraceLevel = level;
    }

  /*****
   * This method checks if the framework log level has been set for the
   * current request.
   * @return boolean
   * @see Log
   * @see AppsContext
   *****/
  // ### PUBLIC ###
  public boolean isLoggingEnabled()
  {
    return loggingEnabled();
  }

  public boolean isLoggingEnabled(int level)
  {
    return getAppsLogContext().isEnabled(level);
  }

    public boolean loggingEnabled()
    {
        return( getAppsLogContext().isEnabled());
    }


  /***********
   * Log a message to the apps logging system.
   * @param text The text to log
   * @param level The logging level to log to.
   **********/
  // ### PUBLIC ###
  public void writeAppsLog(Object source, String text, int level)
  {
    // A null source becomes a null module, which writeDiagnostics reports under this class name.
    writeAppsLog(source == null ? null: source.getClass().getName(), text, level);
  }

  // ### PUBLIC ###
  public void writeAppsLog(String text, int level)
  {
    writeAppsLog("MODULE_UNKNOWN", text, level);
  }

  // ### PUBLIC ###
  public void writeAppsLog(String module, String text, int level)
  {
    // Log levels 4 and 6 map to 3, level 7 maps to 5, and every other level, including 1, 2, 3 and
    // 5, maps to 1.
    int diagLevel;

    // This maps from the Log level constants to the
    // Diagnostic levels
    switch (level)
    {
      case 4:
      case 6: {
        diagLevel = 3;
        break;
      }


      case 7: {
        diagLevel = 5;
        break;
      }

      default: {
        diagLevel = 1;
        break;
      }
    }

    writeDiagnostics(module, text, diagLevel);
  }

    public void startTimedProcedure(Object source, String procedureName)
    {
      // Checked here so the class name is not looked up when timing is off.
      if(isLoggingEnabled(OAFwkConstants.PROCEDURE))
        startTimedProcedure(source == null ? null : source.getClass().getName(), procedureName);
    }

    public void endTimedProcedure(Object source, String procedureName)
    {
        if(isLoggingEnabled(OAFwkConstants.PROCEDURE))
        endTimedProcedure(source == null ? null : source.getClass().getName(), procedureName);
    }


    public void startTimedProcedure(String module, String procedureName)
    {
      if(isLoggingEnabled(OAFwkConstants.PROCEDURE))
        writeDiagnosticsTimedEntry(module, procedureName, "Starting");
    }


    public void endTimedProcedure(String module, String procedureName)
    {
      if(isLoggingEnabled(OAFwkConstants.PROCEDURE))
      {
        writeDiagnosticsTimedEntry(module, procedureName, "Ending");
      }
    }

  /*****
   * Write a timed start or end entry for the procedure to the log.
   *****/
    private final void writeDiagnosticsTimedEntry(String module,                                                   String procedureName,
                                                  String startOrEnd)
    {
     // An empty procedure name is logged as a notice at level 4 instead.
     if (procedureName == null || procedureName.length() == 0)
      {
        writeDiagnostics(module, "ProcedureName = null or '', Could not write message.",
                   OAFwkConstants.EXCEPTION);
      }
     else
      {
        long sysTime = System.currentTimeMillis();
        String msg = startOrEnd+": "+procedureName+" at "+sysTime;
        writeDiagnostics(module,msg, OAFwkConstants.PROCEDURE);
      }

    }



  /***********
   * Write a diagnostic message out to the apps log.
   * @param text The text to log
   * @param level the debug level to log this at
   **********/
  // ### PUBLIC ###
  public void writeDiagnostics(Object source, String text, int level)
  {
    writeDiagnostics(source == null ? null: source.getClass().getName(), text, level);
  }


  // ### PUBLIC ###
  public void writeDiagnostics(String module, Message message, int messageLevel, String attachment)
  {
    AttachmentWriter      attachmentWriter = null;

    try
    {
      // When no writer is returned, the attachment is not written.
      attachmentWriter = getAppsLogContext().getAttachmentWriter(module, message, messageLevel);

      if (attachmentWriter != null)
      {
        attachmentWriter.print(attachment);
      }
    }
    catch (Exception writeException)
    {
      throw OAException.wrapperException(writeException);
    }
    finally
    {
      if (attachmentWriter!=null)
      {
        try
        {
          attachmentWriter.close();
        }
        catch (Exception closeException)
        {
          throw OAException.wrapperException(closeException);
        }
      }
    }
  }


  // ### PUBLIC ###
  /**
   * @see oracle.apps.fnd.framework.OADBTransaction#writeDiagnostics(java.lang.String, java.lang.String, int)
   */
    public void writeDiagnostics(String module, String text, int level)
    {
        // The caller's level decides whether anything is written. An empty module or text is
        // reported at level 4 instead.
        if (isLoggingEnabled(level))
        {
          if( module == null || module.length() == 0)
          {
              write(this.getClass().getName(), "Module = null or '', Could not write message: "+text, AppsLog.EXCEPTION);
          }
          else
          {
              if (text == null || text.length() == 0)
              {
                  write(module, "MessageText = null or '', Could not write message.", AppsLog.EXCEPTION);
              }
              else
              {
                // Put the message to the log
                  write(module, text, level);
              }
          }
        }
    }

  // ### PUBLIC ###
  /**
   * @see oracle.apps.fnd.framework.OADBTransaction#writeDiagnostics(java.lang.String, java.lang.Exception, int)
   */
    public void writeDiagnostics(String module, Exception e, int level)
    {
        if (isLoggingEnabled(level))
        {
          if( module == null || module.length() == 0)
          {
              write(this.getClass().getName(), "Module = null or '', Could not write message ", AppsLog.EXCEPTION);
          }
          else
          {
          // Put the message to the log
              write(module, e, level);
          }
        }
    }

    // ### PUBLIC ###
    /**
     * @see oracle.apps.fnd.framework.OADBTransaction#writePerformanceData(java.lang.Object, java.lang.String, double)
     */
    public void writePerformanceData(Object source, String text, double value)
    {
      // Unlike the other Object overloads, a null source throws NullPointerException here.
      writePerformanceData(source.getClass().getName(), text, value);
    }

    // ### PUBLIC ###
    /**
     * @see oracle.apps.fnd.framework.OADBTransaction#writePerformanceData(java.lang.String, java.lang.String, double)
     */
    public void writePerformanceData(String module, String text, double value)
    {
      // Written at level 0, without an isLoggingEnabled check. write() exempts level 0 from the
      // warning.
      write(module, text + " VALUE: " + value, 0);
    }


    private final void write(String module, String text, int level)
    {
      // The warning is printed at most once per session, only for nonzero levels in developer mode
      // with level 3 enabled. clearValues() re-arms it.
      if (level!=0 && mPrintWarningMsg &&
          isDeveloperMode() && getAppsLogContext().isEnabled(AppsLog.EVENT))
      {
        mPrintWarningMsg = false;
        Diagnostic.println(WARNING_MSG);
      }

        getAppsLogContext().write(module, text, level);
    }


    private final void write(String module, Exception text, int level)
    {
        getAppsLogContext().write(module, text, level);
    }


  /************************
   * Returns the user's Locale derived from the NLS_LANG, or the
   * NLS_LANGUAGE and NLS_TERRITORY settings of the session.
   * Defaults to en_US if no locale can be derived.
   * @return Locale the users locale
   ***********************/
  public Locale getUserLocale()
  {
    // Falls back to en_US whenever no locale can be derived or any step throws.
    Locale locale = null;
    try {

      AppsContext appsCtx = getAppsContext();
      if (appsCtx == null)
        return null;

      String nlsLanguage = null;
      String dateLanguage = null;
      String language = null ;
      String dateTerritory = null;

      /*
       * Get basic NLS information.
       */
      String nlsLang = appsCtx.getEnvStore().getEnv("NLS_LANG");
      dateLanguage = appsCtx.getEnvStore().getEnv("NLS_DATE_LANGUAGE");

      /*
       ** NLS_LANG takes the following form:
       **
       **    NLS_LANG = <nls language> _ <territory> . <client>
       **/
      language = null;
      String territory  = null;

      if (nlsLang == null)
      {
        nlsLanguage = appsCtx.getEnvStore().getEnv("NLS_LANGUAGE");
        dateTerritory = appsCtx.getEnvStore().getEnv("NLS_TERRITORY");;
      }
      else {
        // NLS_LANG = <nls language> _ <territory> . <client>

        int lpos = nlsLang.indexOf('_');
        int rpos = nlsLang.indexOf('.');

        // Without an underscore, lpos is -1 and substring throws. The catch below then returns
        // en_US.
        nlsLanguage = nlsLang.substring(0, lpos);

        /*
         ** If the rpos is -1 then there does not be a
         ** dot and the client portion is missing from
         ** NLS_LANG.
         **/

        if (rpos == -1) {
          dateTerritory = nlsLang.substring(lpos+1);
        }
        else {
          dateTerritory = nlsLang.substring(lpos+1, rpos);
        }

      }
      String tmpVar=null;
      // A missing language or territory defaults to AMERICAN or AMERICA before the mapping.
      if (nlsLanguage == null)
          language = "AMERICAN";
      else
        {
              tmpVar = nlsLanguage.trim();
              language = tmpVar.toUpperCase();
      }

      if (dateTerritory == null)
          territory  = "AMERICA";
      else
        {
            tmpVar = dateTerritory.trim();
            territory = tmpVar.toUpperCase();
      }

      /*
       * Use the NLS Mapper utils to translate
       * the Oracle NLS format to a Java Locale
       */
      tmpVar = language.trim();
      language = tmpVar;
      tmpVar = territory.trim();
      territory = tmpVar;

      locale = NLSMapper.getLocale(language,territory);
      if (locale == null)
      {
        locale = new Locale("en", "US");
      }

    }
    catch (Exception e) {
      locale = new Locale("en", "US");
    }

    return locale;
  }


  // ### PUBLIC ###
  public boolean isBatchProcessingMode()
  {
    // Stored as "Y" or "N" in the passivated value dictionary. An absent value reads as false.
    String batchMode = (String) getValue("OABatchProcessingMode");
    return "Y".equals(batchMode);
  }


  // ### PUBLIC ###
  public void setBatchProcessingMode(boolean batchMode)
  {
      String value="N";
      if(batchMode)
        value="Y";
    putValue("OABatchProcessingMode",value);
  }

  // ### PUBLIC ###
  public String encrypt( String clearText)
  {
    // Any failure returns null, including a non-web context, because getEncryptionKey throws
    // inside the try. A null result therefore means null input or a failure.
    String encryptedText = null;
    if( clearText == null)
    {
      return null;
    }
    try
    {
      encryptedText = HTTPData.encrypt( getEncryptionKey(), clearText);
    }
    catch( Exception exception)
    {
      encryptedText = null;
    }
    return encryptedText;
  }

  // ### PUBLIC ###
  public String encrypt( String clearText, String encKey)
  {
    // Uses the given key with AolSecurity's URL encryption. A null key or text returns null, as
    // does any failure.
    if( encKey == null || clearText == null)
    {
      return null;
    }
    AolSecurity      security = null;
    String encryptedText = null;

    security = new AolSecurity();
    try
    {
      encryptedText = security.URLEncrypt( clearText, encKey);
    }
    catch( Exception exception)
    {
      encryptedText = null;
    }
    return encryptedText;
  }

  // ### PUBLIC ###
  public String decrypt( String encryptedText)
  {
    if( encryptedText == null)
    {
      return null;
    }
    String clearText = null;

    try
    {
      // Any failure, including a non-web context, returns null.
      clearText = HTTPData.decrypt( getEncryptionKey(), encryptedText);
    }
    catch( Exception exception)
    {
      clearText = null;
    }
    return( clearText);
  }


  // ### PUBLIC ###
  public String decrypt( String encryptedText, String encKey)
  {
    // A null key or text returns null, as does any failure.
    if( encKey == null || encryptedText == null)
    {
      return null;
    }
    AolSecurity security = null;
    String      clearText = null;

    security = new AolSecurity();
    try
    {
      clearText = security.URLDecrypt( encryptedText, encKey);
    }
    catch( Exception exception)
    {
      clearText = null;
    }
    return clearText;
  }


  // ### PUBLIC ###
  /***********
   * Get a message from the database with the given tokens.
   ***********/
  public String getMessage(String appName, String messageName, MessageToken[] tokens)
  {
    try
    {
      return OAExceptionUtils.getMessageFromDB(this, appName, messageName, tokens);
    }
    catch (Exception e)
    {
      throw OAException.wrapperException(e);
    }
  }


  /***********
   * Returns the data context stored in the ICX session attribute FWK_CURRENT_DATA_CONTEXT.
   * It is read only once per transaction.
   ***********/
    public DataContext getSecurityDataContext()
    {
      // The ICX attribute is read at most once per transaction. clearValues() resets the flag, so
      // the next call reads it again. When nothing usable is stored, mDataContext keeps whatever
      // it already held.
      if(!mDataContextSetForThisTransaction)
      {
        String currentDataContext = getIcxSessionAttribute("FWK_CURRENT_DATA_CONTEXT");
        // A stored value equal to the attribute's own name is treated like no value.
        if( currentDataContext != null &&
            !currentDataContext.equals("FWK_CURRENT_DATA_CONTEXT"))
        {
          // StringTokenizer treats '=' and '>' each as a delimiter and drops empty tokens. Field
          // values must therefore not contain either character, and null fields arrive as the
          // $$FWKNULL$$ marker rather than as empty text. More than seven tokens overflows
          // contextValues.
          StringTokenizer contextTokenizer = new StringTokenizer( currentDataContext, "=>");
          boolean  hasMoreElements = false;
          String[] contextValues = new String[7];
          int ctxIndx = 0;
          while(contextTokenizer.hasMoreElements())
          {
            hasMoreElements = true;
            contextValues[ctxIndx] = (String) contextTokenizer.nextElement();
            if( "$$FWKNULL$$".equals(contextValues[ctxIndx]))
            {
              contextValues[ctxIndx] = null;
            }
            ctxIndx ++;
          }

          if( hasMoreElements)
          {
            mDataContext = getFunctionSecurity().getDataContext( contextValues[0], contextValues[1],
                                                                     contextValues[2], contextValues[3],
                                                                     contextValues[4], contextValues[5],
                                                                     contextValues[6]);
          }
          else
          {
            mDataContext = null;
          }
        }
        mDataContextSetForThisTransaction = true;
      }
      return mDataContext;
    }

  // ### PUBLIC ###
  public void setSecurityDataContext(DataContext dataContext)
  {
    if( dataContext != null)
    {
      StringBuffer dataContextBuff = new StringBuffer(20);
      // The field order must match the positions read back in getSecurityDataContext: grantee,
      // object, then PK1 to PK5. Nulls are written as a marker because an empty field would be
      // dropped by the tokenizer and shift every later field.
      dataContextBuff.append( dataContext.getGranteeName() == null ? "$$FWKNULL$$" : dataContext.getGranteeName());
      dataContextBuff.append( "=>");
      dataContextBuff.append( dataContext.getObjectName() == null ? "$$FWKNULL$$" : dataContext.getObjectName());
      dataContextBuff.append( "=>");
      dataContextBuff.append( dataContext.getPK1() == null ? "$$FWKNULL$$" : dataContext.getPK1());
      dataContextBuff.append( "=>");
      dataContextBuff.append( dataContext.getPK2() == null ? "$$FWKNULL$$" : dataContext.getPK2());
      dataContextBuff.append( "=>");
      dataContextBuff.append( dataContext.getPK3() == null ? "$$FWKNULL$$" : dataContext.getPK3());
      dataContextBuff.append( "=>");
      dataContextBuff.append( dataContext.getPK4() == null ? "$$FWKNULL$$" : dataContext.getPK4());
      dataContextBuff.append( "=>");
      dataContextBuff.append( dataContext.getPK5() == null ? "$$FWKNULL$$" : dataContext.getPK5());

      // The attribute is written and committed on a separate connection before the cached context
      // changes. If that write throws, mDataContext keeps its old value.
      setIcxSessionAttribute("FWK_CURRENT_DATA_CONTEXT", dataContextBuff.toString());
      mDataContext = dataContext;
    }
    else
    {
      setIcxSessionAttribute("FWK_CURRENT_DATA_CONTEXT", null);
      mDataContext = null;
    }
  }

  // ### PUBLIC ###
  /***
   * Tests whether the function is accessible in the current security data context.
   ***/
  public boolean testFunction(String functionName)
  {
    // An unknown function name yields false. A granted function yields true without further
    // checks.
    FunctionSecurity fSecurity = getFunctionSecurity();
    Function public_func = fSecurity.getFunction( functionName);
    // If the public_func is null, then it means that calling code has passed in the incorrect function name.
    if( public_func == null)
    {
      return false;
    }
    else
    {
      boolean isFunc_allowed = fSecurity.testFunction( public_func, getSecurityDataContext());
      if(isFunc_allowed)
      {
        return isFunc_allowed;
      }
      else
      {
        String ctxDepFlag = public_func.getContextDependence();

        String validationMode = "ERROR";
        // Validation counts as disabled only when the system property is exactly "1".
        if ("1".equals(System.getProperty("oa.validation.disable")))
          validationMode = "NONE";

        /*****
         * When validation is disabled and the context dependency flag of the
         * function is NONE, the data context is not checked.
         *****/
        if( !"ERROR".equalsIgnoreCase(validationMode) &&
            !"LOG".equalsIgnoreCase(validationMode) &&
             "NONE".equals(ctxDepFlag))
        {
            if (isDeveloperMode())
            {
              // The error code carries the function name. A developer mode exception is therefore
              // recorded at most once per function.
              OAException e = new OAException("You need to define a global grant for function <" + functionName+
                                      "> instead of setting the context dependency flag to NONE.");
              e.setErrorCode("contextDependenceFlag:" + functionName);
              if (!hasDeveloperExceptionBeenRaised(e))
              {
                raiseDeveloperException(e);
              }
            }

          /*****
           * Allow non guest users if context dependency is NONE.
           *****/
          if(!isGuestUser())
          {
            return true;
          }
        }
        return isFunc_allowed;
      }
    }
  }


  /****************************
  *  Returns the attribute value associated with the name from icx_sessions table for the current transaction
  *
  ******************************/
  String getIcxSessionAttribute(String name)
  {
    AppsContext appsCtx = getAppsContext();
    String      attributeValue = null;
    if(appsCtx instanceof WebAppsContext)
    {
      WebAppsContext   appsWebCtx = (WebAppsContext) appsCtx;
      attributeValue = appsWebCtx.getCurrentSessionId() == -1 ? null : appsWebCtx.getSessionAttribute(name);
    }

    return attributeValue;
  }

    void setIcxSessionAttribute(String name, String value)
    {
      // Non-web contexts and a session id of -1 return without writing anything.
      AppsContext appsCtx = getAppsContext();

      if(!(appsCtx instanceof WebAppsContext))
        return;

      WebAppsContext webAppsCtx = (WebAppsContext)appsCtx;
      /*
       * Clear the error stack if there is anything in there. This is needed such that
       * any earlier pollution of error stack (not done by this transaction) does not unnecessarily
       * invalidate the cookie.
       */
      webAppsCtx.getErrorStack().clear();

      int sessionId = webAppsCtx.getCurrentSessionId();

      if (sessionId ==-1)
        return;

      if (isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        writeDiagnostics("oracle.apps.fnd.framework.server.OADBTransactionImpl", "setIcxSessionAttribute: name = "+name+
                                                                          ", value = "+value+
                                                                          ", session ID = "+sessionId,
                                                                          OAFwkConstants.STATEMENT);
      }

      /*
       * Set the ICX session variable using an extra connection committed separately.
       */
      Connection conn = null;
      OracleCallableStatement pstmt = null;

      try
      {
        // The attribute is written on an extra connection with its own commit, so pending work on
        // the transaction's connection is not committed.
        conn = webAppsCtx.getExtraJDBCConnection("OADBTransactionImpl.icxSessionAttribute",
                                            webAppsCtx.getSessionId());

      OAException aoljEx =
        OAExceptionUtils.processAOLJErrorStack(webAppsCtx.getErrorStack());

      if (aoljEx != null)
      {
          throw aoljEx;
      }

      if (conn == null)
      {
         throw new OAException("Failed to establish the database connection.");
      }

        // Auto-commit is off, so the commit and rollback below decide the outcome.
        conn.setAutoCommit(false);

        String sql = "begin fnd_session_management.PUTSESSIONATTRIBUTEVALUE(:1,:2,:3); end;";

        pstmt = (OracleCallableStatement) conn.prepareCall(sql);

        pstmt.setString(1,name);
        pstmt.setString(2,value);
        pstmt.setInt(3,sessionId);
        pstmt.execute();
        /*
         * Now that the value is successfully updated, commit the transaction.
         */
        conn.commit();
      }
      catch (SQLException pex)
      {
        // On an SQL failure the extra connection is rolled back. A failing rollback throws its own
        // exception in place of the original one.
        try
        {
          if (conn != null)
            conn.rollback();
        }
        catch (SQLException sex)
        {
          throw OAException.wrapperException(sex);
        }
        throw OAException.wrapperException(pex);
      }
      catch (Exception e)
      {
        throw OAException.wrapperException(e);
      }
      finally
      {
        try
        {
          if (pstmt != null)
            pstmt.close();
        }
        catch (Exception e)
        {
          // When closing fails, the connection is released here before throwing, so the release
          // below is not reached a second time.
          if (conn != null)
          {
            webAppsCtx.releaseExtraJDBCConnection(conn);
          }
          throw OAException.wrapperException(e);
        }
        if (conn != null)
        {
          webAppsCtx.releaseExtraJDBCConnection(conn);
        }
        // The error stack is checked only after the connection has been released.
        OAException aoljEx =
          OAExceptionUtils.processAOLJErrorStack(webAppsCtx.getErrorStack());

        if (aoljEx != null)
        {
            throw aoljEx;
        }
      }
    }


    /*****
     * Sets the plsql transaction state. A value of 2 (dirty) sets the transaction
     * marker, a value of 1 (pristine) removes it.
     * @param plsqlState  a byte representing the plsql state of the current transaction.
     *****/
    // ###
    /**
     * @see oracle.apps.fnd.framework.OADBTransaction#setPlsqlState(byte)
     */
    public void setPlsqlState(byte plsqlState)
    {
      // 2 sets the marker and 1 removes it. Other values change nothing. The marker is kept in the
      // passivated value dictionary and is removed by commit() and rollback().
      if(plsqlState == 2)
        putValue("_txnIsDirty", "Y");
      else if(plsqlState == 1)
        removeValue("_txnIsDirty");
    }

    /*****
     * Gets the plsql transaction state.
     * @return a byte denoting the plsql state of the current transaction: 2 if dirty, else 1.
     *****/
    public byte getPlsqlState()
    {
      // With no marker present, the state reads as 1.
      byte retFlag = 1;
      String val = (String)getValue("_txnIsDirty");
      if("Y".equals(val))
        retFlag = 2;

      return retFlag;
    }


  /*****
   * Refreshes the NLS context of the session. Null arguments keep the current values.
   *****/
  public void updateNLSContext(String language, String territory,
                                String dateFormatMask, String numericChars,
                                String dateLanguage, String sort)
  {

    AppsContext ctx = getAppsContext();
    // A null argument keeps the current env store value.
    String lang = language != null? language : ctx.getEnvStore().getEnv("NLS_LANGUAGE");
    String terr = territory != null? territory : ctx.getEnvStore().getEnv("NLS_TERRITORY");
    String dateFormat = dateFormatMask != null ? dateFormatMask : ctx.getEnvStore().getEnv("NLS_DATE_FORMAT");
    String numChars = numericChars != null? numericChars : ctx.getEnvStore().getEnv("NLS_NUMERIC_CHARACTERS");
    String dateLang = dateLanguage != null? dateLanguage : ctx.getEnvStore().getEnv("NLS_DATE_LANGUAGE");
    String nlsSort = sort != null? sort : ctx.getEnvStore().getEnv("NLS_SORT");

    if(ctx instanceof WebAppsContext)
    {
      WebAppsContext wctx = (WebAppsContext)ctx;
      // A false result throws only if the AOLJ error stack holds an error.
      if(!wctx.setNLSContext(null, lang, dateFormat, dateLang, numChars, nlsSort, terr))
      {
        OAException aoljEx = OAExceptionUtils.processAOLJErrorStack(ctx.getErrorStack());
        if (aoljEx != null)
          throw aoljEx;
      }

      String cookie = wctx.getSessionCookieValue();
      if(cookie != null)
      {
        // With a session cookie, the full setCookie sequence reruns. That reapplies the stashed
        // values and rebuilds the NLS services.
        setCookie(cookie);
      }
      else
      {
        ctx.setDBEnv(getJdbcConnection());
      }
    }
    else
    {
      ctx.setNLSContext(lang, dateFormat, dateLang, numChars, nlsSort, terr);
      ctx.setDBEnv(getJdbcConnection());
    }
  }

  /*****
   * Create the WorkflowContext object on an extra connection.
   * @return the workflow context of this transaction.
   *****/
  private WFContext createWFContext() {

    // Under compatibility mode "11.5.9" the context lives in the object registry, otherwise in the
    // transient values. getWFContext and clearWorkflowInfo look in the same places.
    if(Diagnostic.isOn())
      Diagnostic.println("OADBTransactionImpl.createWFContext invoked: "+OACommonUtils.getCallStack());

    Connection conn = null;
    AppsContext ctx = null;
    try {
      WFContext ctxt = null;
      if("11.5.9".equals(getCompatibilityMode()))
        ctxt = (WFContext)findObject("wfContext");
      else
        ctxt = (WFContext)getTransientValue("wfContext");

      if(ctxt == null)
      {
        if(Diagnostic.isOn())
        {
          Diagnostic.println("OADBTransactionImpl.createWFContext:  ctx is null, create ctx");
        }
        WFDB wfdb = new WFDB();
        ctx = getAppsContext();
        String lang = ctx.getNLSLang();
        if (lang == null)
          lang = "US";
        // The text after the first dot is kept, for example "AMERICAN_AMERICA.UTF8" gives "UTF8".
        // Without a dot, indexOf returns -1 and the whole string is kept.
        lang = lang.substring(lang.indexOf('.') + 1);
        int sessionId = ctx.getSessionIdAsInt();
        // This is an extra connection, separate from the transaction's. On success the WFContext
        // keeps it until clearWorkflowInfo releases it.
        conn = ctx.getExtraJDBCConnection(wfdb, ctx.getSessionId());
        if (conn == null) {
          throw new OAException("Failed to establish the database connection.");
        }

        if(Diagnostic.isOn())
        {
          Diagnostic.println("OADBTransactionImpl.createWFContext: getExtraJDBCConn invoked " + OAConnectionPoolManagerImpl.getDBConnInfo(conn).toString());
        }

        String dateFormatMask = getOANLSServices().getDateFormatMask();
        // Escape quotes since the mask is put into a SQL literal.
        String escapedMask = dateFormatMask == null ? null : dateFormatMask.replace("'", "''");
        PreparedStatement pstmt = conn.prepareStatement("alter session set nls_date_format = '" + escapedMask + "'");
        pstmt.executeUpdate();
        pstmt.close();

        OAException aoljEx = OAExceptionUtils.processAOLJErrorStack(ctx.getErrorStack());

        if(aoljEx != null)
          throw aoljEx;

        if (conn == null)
        {
           throw new OAException("Failed to establish the database connection.");
        }

        wfdb.setConnection(conn);
        ctxt = new WFContext(wfdb, lang);

      if(Diagnostic.isOn())
      {
        Diagnostic.println("OADBTransactionImpl.createWFContext: created new WFContext");
      }
        if("11.5.9".equals(getCompatibilityMode()))
          registerObject("wfContext", ctxt);
        else
          putTransientValue("wfContext", ctxt);
      }
      return ctxt;
    } catch(Exception e)
    {
      // A non-null conn implies ctx was set, since both are assigned in the branch that opens the
      // connection.
      if(conn != null)
        ctx.releaseExtraJDBCConnection(conn);
      throw OAException.wrapperException(e);
    }
  }

  /******
   * Get the WorkFlow Context in this transaction.
   ******/
  public WFContext getWFContext()
  {
    WFContext wfCtx = null;
    if("11.5.9".equals(getCompatibilityMode()))
      wfCtx = (WFContext)findObject("wfContext");
    else
      wfCtx = (WFContext)getTransientValue("wfContext");

    if(wfCtx == null)
      wfCtx = createWFContext();

    return wfCtx;
  }

  /*******
   * Get the translated application display name for the input application short name.
   *******/
  public String getApplicationName(String appShName)
  {
    return getAppsContext().getAppInfo(appShName).getDisplayName();
  }

  /*******
   * Get the translated application display name for the input application id.
   *******/
  public String getApplicationName(int applId)
  {
    return getAppsContext().getAppInfo(applId).getDisplayName();
  }

  /*******
   * Create a SAVEPOINT prior to a plsql API invocation
   *******/
  void issuePlsqlVOSavepoint()
  {
    // A SAVEPOINT command does not match the COMMIT and ROLLBACK texts in executeCommand, so it
    // leaves the retention level alone. The marker is recorded only after the savepoint succeeded.
    executeCommand("SAVEPOINT oaplsqlvo_sp");
    putValue("oaplsqlvo_sp", "Y");
  }

  /*******
   * Determines whether a dangling plsql savepoint exists or was not removed on the last DBTXN rollback.
   * @return
   *******/
  boolean plsqlVOSavepointExists()
  {
    return getValue("oaplsqlvo_sp")!=null;
  }

  /*******
   * Roll back the transaction to any preexisting plsql savepoint.  If that fails then this becomes a regular rollback.
   *******/
  void rollbackToPlsqlVOSavepoint()
  {
    try
    {
      // If the savepoint no longer exists on the connection, the whole transaction is rolled back
      // instead. That full ROLLBACK also goes through executeCommand, so it restores the retention
      // level. The finally block removes the marker even when the fallback rollback throws.
      executeCommand("ROLLBACK TO SAVEPOINT oaplsqlvo_sp");
    }
    catch(Exception e)
    {
      executeCommand("ROLLBACK");
    }
    finally
    {
      //Always remove the savepoint marker.
      removeValue("oaplsqlvo_sp");
    }
  }

  /*****
   * @return String the applications release level, read once and cached
   *****/
  public String getAppsMaintenancePackLevel()
  {
    // The level is cached in a static field shared by every transaction in the JVM. The check and
    // the query are not under one lock, so concurrent first calls may each query, and the last
    // write wins. A null result is not cached, so the next call queries again.
    synchronized (OADBTransactionImpl.class)
    {
      if( appsMaintenancePackLevel != null)
         return appsMaintenancePackLevel;
    }

    CallableStatement stmt = createCallableStatement("declare \n  returnBool boolean := FALSE;  \n  returnString varchar2(1):='N';  \nbegin  \n  returnBool := fnd_release.get_release (:1, :2);  \n  if ( returnBool ) then  \n    returnString := 'Y';  \n  else   \n    returnString := 'N';  \n  end if;  \n  :3 :=  returnString;  \nexception   \n  when others then  \n    raise;   \nend;  \n",OADBTransaction.DEFAULT);
    String level = null;
    try
    {
      ((OracleCallableStatement)stmt).registerOutParameter(1, Types.VARCHAR, 0, 50);
      ((OracleCallableStatement)stmt).registerOutParameter(2, Types.VARCHAR, 0, 50);
      ((OracleCallableStatement)stmt).registerOutParameter(3, Types.VARCHAR, 0, 1);
      stmt.execute();
      // Of the three OUT values, only the first is read.
      level = stmt.getString(1);
      // The statement is closed on the success path. Only SQLException is caught below.
      stmt.close();
    }
    catch(SQLException sex)
    {
      try
      {
        stmt.close();
      }
      catch(Exception e)
      {
        //Don't care
      }
      throw OAException.wrapperException(sex);
    }

    synchronized (OADBTransactionImpl.class)
    {
      appsMaintenancePackLevel = level;
    }

    return appsMaintenancePackLevel;
  }

  /************************
  * To get current ICX session values stored in ICX_SESSIONS and AppsContext, for diagnostics purpose
  *****/
  String getIcxSessionValuesDiagnostics(String icxCookie)
  {
    // Diagnostics only. This issues its own query whenever it is called.
    WebAppsContext wctx = getWebAppsContext();
    Connection conn = getJdbcConnection();

    int currentUserId = -1;
    int currentRespId = -1;
    int currentRespApplId = -1;
    int currentOrgId = -1;
    int setOrgId = -1;
    // Read from the context's profile before the query runs.
    int profileOrgId = getOrgId();
    int currentOthOrgId = -1;
    int currentEmployeeId = -1;

    int currentSecurityGroupId = -1;
    int ctxEmployeeId = getEmployeeId();

    int currentFunctionId = -1;

    OraclePreparedStatement pstmt = null;
    ResultSet rs = null;

    try
    {
      // Column 5 is taken from the first 10 bytes of CLIENT_INFO. A blank first byte or no value
      // gives -1 through NVL, so the column is never NULL. For example, "101" followed by spaces
      // gives 101.
      String sqlStmt = "SELECT USER_ID, RESPONSIBILITY_ID, RESPONSIBILITY_APPLICATION_ID, " +
                    "ORG_ID, NVL(TO_NUMBER(TRIM(DECODE(SUBSTRB(USERENV('CLIENT_INFO'),1,1), ' ', NULL, " +
                    "SUBSTRB(USERENV('CLIENT_INFO'),1,10)))),-1), FND_GLOBAL.EMPLOYEE_ID, " +
                    "FUNCTION_ID, SECURITY_GROUP_ID FROM ICX_SESSIONS WHERE XSID = :1";

      pstmt = (OraclePreparedStatement)conn.prepareStatement(sqlStmt);
      pstmt.defineColumnType(1, Types.INTEGER);
      pstmt.defineColumnType(2, Types.NUMERIC);
      pstmt.defineColumnType(3, Types.NUMERIC);
      pstmt.defineColumnType(4, Types.NUMERIC);
      pstmt.defineColumnType(5, Types.NUMERIC);

      pstmt.defineColumnType(6, Types.NUMERIC);
      pstmt.defineColumnType(7, Types.NUMERIC);
      pstmt.defineColumnType(8, Types.NUMERIC);

      pstmt.setString(1, icxCookie);
      rs = pstmt.executeQuery();

      while (rs != null && rs.next())
      {
        currentUserId = rs.getInt(1);

        BigDecimal bigDecimal = rs.getBigDecimal(2, 0); // Current resp id
        currentRespId = rs.wasNull() ? -1 : bigDecimal.intValue();

        bigDecimal = rs.getBigDecimal(3, 0); // Current resp app id
        currentRespApplId = rs.wasNull() ? -1 : bigDecimal.intValue();

        bigDecimal = rs.getBigDecimal(4, 0); // Current org id
        currentOrgId = rs.wasNull() ? -1 : bigDecimal.intValue();

        // No wasNull check is needed, because the NVL above always yields a number.
        setOrgId = rs.getBigDecimal(5, 0).intValue();

        bigDecimal = rs.getBigDecimal(6, 0); // Employee ID
        currentEmployeeId = rs.wasNull() ? -1 : bigDecimal.intValue();

        bigDecimal = rs.getBigDecimal(7, 0); // Function ID
        currentFunctionId = rs.wasNull() ? -1 : bigDecimal.intValue();

        bigDecimal = rs.getBigDecimal(8, 0); // Security Group ID
        currentSecurityGroupId = rs.wasNull() ? -1 : bigDecimal.intValue();
      }
    }
    catch(Exception e)
    {
      throw OAException.wrapperException(e);
    }
    finally
    {
      try
      {
        if (rs != null)
          rs.close();

        if (pstmt != null)
          pstmt.close();
      }
      catch(Exception e)
      {
        throw OAException.wrapperException(e);
      }
    }

    // Getting the ORG ID from profile values.
    String org_id = wctx.getProfileStore().getSpecificProfile("ORG_ID",
        String.valueOf(currentUserId), String.valueOf(currentRespApplId), String.valueOf(currentRespId));
    // A non-numeric ORG_ID profile value throws NumberFormatException.
    currentOthOrgId = (org_id != null)? Integer.parseInt(org_id) : -1;

    StringBuffer sqlDiag = new StringBuffer();
      sqlDiag.append("===========================================================================\n");
      sqlDiag.append("<ICX_SessionValues_Diagnostics - ICX Cookie = ");
      sqlDiag.append(icxCookie);
      sqlDiag.append(">:\n");
      sqlDiag.append("Current ICX Session (Oracle Applications User Session) Values:\n");
      sqlDiag.append("1. User ID (DB, ICX_SESSIONS) = ");
      sqlDiag.append(currentUserId);
      sqlDiag.append("\n");
      sqlDiag.append("2. Responsibility ID (DB, ICX_SESSIONS) = ");
      sqlDiag.append(currentRespId);
      sqlDiag.append("\n");
      sqlDiag.append("3. Responsibility Application ID (DB, ICX_SESSIONS) = ");
      sqlDiag.append(currentRespApplId);
      sqlDiag.append("\n");
      sqlDiag.append("4. Org ID (DB, ICX_SESSIONS) = ");
      sqlDiag.append(currentOrgId);
      sqlDiag.append("\n");
      sqlDiag.append("5. Org ID (DB, CLIENT_INFO) = ");
      sqlDiag.append(setOrgId);
      sqlDiag.append("\n");
      sqlDiag.append("6. Org ID (ProfileStore.getProfile) = ");
      sqlDiag.append(profileOrgId);
      sqlDiag.append("\n");
      sqlDiag.append("7. Org ID (ProfileStore.getSpecificProfile with new ICX_SESSIONS values) = ");
      sqlDiag.append(currentOthOrgId);
      sqlDiag.append("\n");
      sqlDiag.append("8. Employee ID (DB, FND_GLOBAL.EMPLOYEE_ID) = ");
      sqlDiag.append(currentEmployeeId);
      sqlDiag.append("\n");
      sqlDiag.append("9. Employee ID (AppsContext.getFNDGlobal) = ");
      sqlDiag.append(ctxEmployeeId);
      sqlDiag.append("\n");
      sqlDiag.append("10. Function ID (DB, ICX_SESSIONS) = ");
      sqlDiag.append(currentFunctionId);
      sqlDiag.append("\n");
      sqlDiag.append("11. Security Group ID (DB, ICX_SESSIONS) = ");
      sqlDiag.append(currentSecurityGroupId);
      sqlDiag.append("\n");
      sqlDiag.append("===========================================================================\n");
    return sqlDiag.toString();
  }

  SessionKey getEncryptionKey()
  {
    WebAppsContext webAppsContext = getWebAppsContext();
    return webAppsContext != null ? webAppsContext.getSessionEncKey() : null;
  }

  /**
   * True only when every cached dictionary, the registry and the data context are all null, as
   * left by clearValues().
   */
  boolean isCachedDataCleared()
  {
    return mValueDictionary == null && mTransientValueDictionary == null &&
           mTransientValueDictionary == null && mNonViewObjectDataDictionary == null &&
           mTransactionSingltonHash == null && mDataContext == null &&
           mLovRelationsMap == null && mLovCriteriaMap == null;
  }



}/* OADBTransactionImpl */
