/*
 * Extends the BC4J application module with the framework's pool, passivation and service
 * behaviour. A static block, and activate again later, install a framework connection pool
 * manager, transaction factory and signal handler. The pool hooks (afterReserve, resetState,
 * beforeRelease) clear per-request dictionaries, cookie and activation flags, HGrid listeners and
 * the retention level between uses. Passivation adds one custom-state XML element that carries the
 * retention level, non-default transaction settings, the transaction's value maps and this
 * module's own value dictionary; activation reads it back in two stages. The rest delegates to the
 * root OADBTransaction for cookies, responsibilities, diagnostics and function security, turns
 * OAExceptions into ServiceMessage objects, and reads and writes row data and dynamic view object
 * personalization documents.
 */
package oracle.apps.fnd.framework.server;

import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Iterator;
import com.sun.java.util.collections.Set;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Serializable;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MDSContextImpl;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MetadataManager;
import oracle.adf.mds.MetadataManagerFactory;
import oracle.adf.mds.OAFwkUtils;
import oracle.adf.mds.adapters.DBAdapter;
import oracle.adf.mds.adapters.FileAdapter;
import oracle.adf.mds.metamodel.DefaultMMFactory;
import oracle.adf.mds.metamodel.MMManager;
import oracle.adf.mds.repos.DatabaseContext;
import oracle.adf.mds.repos.DbContextImpl;
import oracle.adf.mds.repos.api.DBAccess;
import oracle.adf.mds.repos.api.DBException;
import oracle.adf.mds.repos.api.DBPath;
import oracle.adf.mds.repos.api.DocumentReader;
import oracle.adf.mds.util.DocBuilder;
import oracle.adf.mds.version.VersionUtils;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.DBC;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.AppsDiagnosticsHandler;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAAttrValException;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.OAPassivationUtils;
import oracle.apps.fnd.framework.OARowValException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.OAViewObjectException;
import oracle.apps.fnd.framework.mds.cache.ATGCacheFactoryImpl;
import oracle.apps.fnd.framework.svc.server.OAAttachmentSAMImpl;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.functionSecurity.Resp;
import oracle.apps.fnd.functionSecurity.SecurityGroup;
import oracle.apps.fnd.functionSecurity.User;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.ui.AttributeKey;
import oracle.jbo.ApplicationModule;
import oracle.jbo.JboException;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.Session;
import oracle.jbo.SessionData;
import oracle.jbo.Transaction;
import oracle.jbo.ViewObject;
import oracle.jbo.common.Diagnostic;
import oracle.jbo.common.JboNameUtil;
import oracle.jbo.common.MOMProperties;
import oracle.jbo.common.PropertyMetadata;
import oracle.jbo.common.ampool.AMStatistics;
import oracle.jbo.domain.BlobDomain;
import oracle.jbo.domain.ClobDomain;
import oracle.jbo.server.ApplicationModuleDefImpl;
import oracle.jbo.server.ApplicationModuleImpl;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ConnectionPoolManagerFactory;
import oracle.jbo.server.DBTransaction;
import oracle.jbo.server.DBTransactionImpl;
import oracle.jbo.server.DatabaseTransactionFactory;
import oracle.jbo.server.OAJboApplicationModuleImpl;
import oracle.jbo.server.ViewAttributeDefImpl;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewRowImpl;
import oracle.svc.BatchRequest;
import oracle.svc.BatchResponse;
import oracle.svc.DataCriteria;
import oracle.svc.DataObject;
import oracle.svc.MethodRequest;
import oracle.svc.ProcessControl;
import oracle.svc.QueryControl;
import oracle.svc.ServiceMessage;
import oracle.svc.description.AttributeDescription;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class OAApplicationModuleImpl
  extends OAJboApplicationModuleImpl 
  implements OAApplicationModule, oracle.apps.fnd.framework.server.common.OAApplicationModule, OAFwkConstants
{
  public static final String RCS_ID="$Header: OAApplicationModuleImpl.java 120.48.12020000.11 2018/08/14 14:34:40 devuser ship $";

  public static final boolean RCS_ID_RECORDED = 
  VersionInfo.recordClassVersion(RCS_ID,   
                                 "oracle.apps.fnd.framework.server");

  /**
   * Property name under which the retention level is stored on the module. Its value is one of the
   * three strings below, which convertRetentionLevelPropertyToByte maps to the bytes 0
   * (RESERVE_FULL), 2 (CONNECTION_AGNOSTIC) and 1 (MANAGE_STATE).
   */
  private static final String RETENTION_LEVEL = "RETENTION_LEVEL";
  private static final String RETENTION_LEVEL_RESERVE_FULL = "RESERVE_FULL";
  private static final String RETENTION_LEVEL_CONNECTION_AGNOSTIC = "CONNECTION_AGNOSTIC";
  private static final String RETENTION_LEVEL_MANAGE_STATE = "MANAGE_STATE";
  private static final String DEFAULT_RETENTION_LEVEL_STR = RETENTION_LEVEL_RESERVE_FULL;
  private static final byte DEFAULT_RETENTION_LEVEL = 0;
  /**
   * Tag of the element that passivateState appends to the module's passivation XML.
   * readAMCustomStateFromParentElement looks for a child with this exact name when activating.
   */
  private static final String CUSTOM_STATE = "OACust";
  /**
   * Keys of the map-valued custom-state entries. They are also used as XML tag names, and the
   * render and read methods choose a serializer by comparing a key or tag against them.
   */
  private static final String TRX_VALUE_DICTIONARY = "TrxV";
  private static final String AM_VALUE_DICTIONARY = "AMVD";
  private static final String NON_VIEW_OBJECT_DATA = "NonVOD";
  private static final String WEB_BEAN_VALUE_DICTIONARIES = "WBVD";
  private static final String LOV_RELATIONS_MAP = "LOVM";
  private static final String LOV_CRITERIA_MAP = "LOVC";
  private static final String SVC_MSG_STACK_TRACE = "$SvcMsgStackTrace";
  /**
   * Cookie last accepted by the transaction. setCookie and checkCookie set it back to null when
   * the transaction rejects the cookie, so a stale value is not reported after a failure.
   */
  private transient String mCookie;
  private transient String mSessionCookieId;
  /**
   * Reset to false for the root module in beforeRelease, so every new reservation must validate
   * its cookie again.
   */
  private transient boolean mCookieValidated = false;
  private transient String mDbcFullName;
  private transient String mDbcShortName;
  private transient boolean mManagedStateRelease = false;
  /**
   * Custom state parsed from passivation XML in prepareForActivation and held until activateState
   * uses it; activateState sets it back to null in a finally block, even if activation fails.
   */
  private transient HashMap mAMCustomState = null;
  /**
   * Set by activateState on the root module only. activateAfterCookieInit reads it to decide
   * whether AOL/J values must be activated, then clears it.
   */
  private transient boolean mAMActivated = false;
  /**
   * When already true, activateAfterCookieInit skips activateAoljValues. Cleared together with
   * mAMActivated after each cookie initialization and on release.
   */
  transient boolean mAoljValuesActivated = false;
  transient boolean mMultiOrgInitialized = false;
  /**
   * Cache from a short view usage name to its fully qualified name, filled by
   * getViewUsageFullName. It is never cleared in this class, so a cached name stays for the life
   * of the module.
   */
  private transient HashMap mFullViewUsages = new HashMap(11);
  /**
   * Class-wide guards that make initializeConnectionPoolManager and
   * initializeDatabaseTransactionFactory run their work at most once per class loader.
   */
  private static transient boolean mConnPoolMgrInitialized = false;
  private static transient boolean mDBTrxFactoryInitialized = false;
  /**
   * Unlike the transient dictionary below, this map is passivated under AMVD by
   * passivateCustomState and restored on activation. Both maps are created on first put with room
   * for three entries and set back to null on release and by cleanupCachedData.
   */
  private ArrayMap mValueDictionary = null;
  private transient ArrayMap mTransientValueDictionary = null;
  /**
   * Timestamps in milliseconds; -1 means not set. afterReserve records the lock time and resets
   * release and timeout to -1; isTimedoutReleased tests the other two.
   */
  private transient long mLockTimestamp = -1;
  private transient long mReleaseTimestamp = -1;
  private transient long mTimeoutTimestamp = -1;
  private transient long mCreateTimestamp = -1;
  /**
   * Flags remembered by resetState and passed to super.resetState in beforeRelease; beforeRelease
   * then sets this back to 0 so the next release starts clean.
   */
  private transient int mResetStateFlags = 0;
  private static final int MODULE_COL_LEN = 48;

  public OAApplicationModuleImpl()
  {
    super();
  }

  /**
   * Installs the diagnostics signal handler. Any exception is written to the anonymous log at
   * EXCEPTION level and not rethrown, so class loading continues without the handler.
   */
  static synchronized void initializeSignalHandler() 
  {
    try 
    {
      AppsDiagnosticsHandler.install();      
    } 
    catch (Exception e)
    {
      AppsLog.getAnonymousLog().write(OAApplicationModuleImpl.class.getName(), e, 
      AppsLog.EXCEPTION);
    }
  }  

  /**
   * Sets jbo.ConnectionPoolManager to the framework implementation before the factory is first
   * asked for a manager, so the manager is created from that class. The static flag makes later
   * calls return at once, and synchronization stops two first calls from running together.
   */
  static synchronized void initializeConnectionPoolManager()
  {
    if (mConnPoolMgrInitialized)
    {
      return;
    }    
    MOMProperties.setProperty("jbo.ConnectionPoolManager", 
                              "oracle.apps.fnd.framework.server.OAConnectionPoolManagerImpl");
    ConnectionPoolManagerFactory.getConnectionPoolManager();
    mConnPoolMgrInitialized = true;
  }
  
  public ApplicationModule getApplicationModule()
  {
    return super.getApplicationModule();
  }  

  /**
   * Replaces the BC4J database transaction factory with OADatabaseTransactionFactory, once per
   * class loader, guarded the same way as the pool manager.
   */
  static synchronized void initializeDatabaseTransactionFactory()
  {
    if(mDBTrxFactoryInitialized)
    {
      return;
    }    
    DatabaseTransactionFactory.setFactory(new OADatabaseTransactionFactory());
    mDBTrxFactoryInitialized = true;
  }  
  
  /**
   * Runs the three one-time setups when the class loads; activate calls the first two again, and
   * their flags turn those repeats into no-ops.
   */
  static 
  {    
    initializeConnectionPoolManager();
    initializeDatabaseTransactionFactory();
    initializeSignalHandler();
  }
  
  /**
   * Makes sure the pool manager and transaction factory are installed before the session is
   * activated.
   */
  protected void activate(Session session) throws IllegalStateException 
  {
    initializeConnectionPoolManager();

    initializeDatabaseTransactionFactory();

    // Puts this environment entry in place before super.activate runs, so the base activation sees
    // it.
    session.getEnvironment().put("jbo.server.useNullDbTransaction", "true");

    super.activate(session);
  }

  public OADBTransaction getOADBTransaction()
  {
    return (OADBTransaction)getDBTransaction();
  }  

  /**
   * Both transaction getters fail with FND_AM_NULL_NO_DB_CONNECTION when the module has no root
   * module, instead of passing the null case to the base class.
   */
  public DBTransaction getDBTransaction()
  {
    if (this.getRootApplicationModule() == null)
    {
      throw new OAException("FND", "FND_AM_NULL_NO_DB_CONNECTION");
    }    
    return super.getDBTransaction();
  }

  public Transaction getTransaction()
  {
    if (this.getRootApplicationModule() == null)
    {
      throw new OAException("FND", "FND_AM_NULL_NO_DB_CONNECTION");
    }    
    return super.getTransaction();
  }

  public String initLocalizationCode()
  {
    return null;
  }

  public ArrayMap initializeWebValues(Hashtable parameters)
  {
    return null;
  }

  /**
   * The three invokeMethod overloads pass the call string, arguments and optional parameter
   * classes to OAUtility with this module as the target.
   */
  public Serializable invokeMethod(String sInvokeString, 
                                   Serializable[] parameterValues,
                                   Class[] parameterClassTypes)
  {
    return OAUtility.invokeMethod(sInvokeString, 
                                  parameterValues, 
                                  parameterClassTypes, 
                                  this );
  }

  public Serializable invokeMethod(String sInvokeString, 
                                   Serializable[] parameterValues)
  {
    return OAUtility.invokeMethod(sInvokeString, parameterValues, this );
  }

  public Serializable invokeMethod(String sInvokeString)
  {
    return OAUtility.invokeMethod(sInvokeString, this);
  }

  /**
   * Pool check-in and resetState both lead into beforeRelease, so each path runs the same cleanup.
   */
  public void beforePoolCheckin()
  {
    beforeRelease();
  }
  
  /**
   * Clears request-scoped state before the module goes back to the pool. For the root module the
   * transaction is first told to clear its cache on rollback and to drop workflow info, before the
   * base reset runs with the flags that resetState stored. After that come the profiling info,
   * both value dictionaries, HGrid listeners and the lazy-loading setting, and for the root module
   * the cookie, activation and multi-org flags, the retention level, transaction values and BC4J
   * properties taken from the definition.
   */
  public void beforeRelease() 
  {
    boolean isAMRoot = isRoot();
    OADBTransactionImpl rootTxn = null;
    if (isAMRoot == true)
    {
      DBTransaction trx = getDBTransaction();
      if (trx instanceof OADBTransactionImpl)
      {
        rootTxn = (OADBTransactionImpl)trx;
      }      
      if (rootTxn != null)
      {
        // Set before super.resetState so that any rollback done during the base reset also clears
        // the entity cache.
        rootTxn.setClearCacheOnRollback(true);
        rootTxn.clearWorkflowInfo();
      }      
    }  
    // Uses the flags stored by resetState; when beforeRelease is reached straight from
    // beforePoolCheckin they are still 0 from the last release.
    super.resetState(mResetStateFlags);
    Transaction trx = getTransaction();
    if ((trx != null) && !(trx instanceof OANullDBTransactionImpl))
    {
      // Only when the FND_DIAGNOSTICS profile is Y is the VO_PROFILING_INFO property removed from
      // each framework view object, so profiling data from one request does not carry into the
      // next.
      if("Y".equals(
        ((OADBTransaction)getTransaction()).getProfile("FND_DIAGNOSTICS")) )
      {
        ViewObject[] vos = getViewObjects();
        for (int i=0; i < vos.length; i++)
        {
          ViewObject vo = vos[i];
          if (vo instanceof OAViewObject)
          {
            ((OAViewObjectImpl)vo).setProperty("VO_PROFILING_INFO", null);
          }      
        }        
      }
    }    
    mResetStateFlags = 0;

    mValueDictionary = null;  
    mTransientValueDictionary = null;
    
    clearHGridListeners();

    // Restores the definition's lazy-loading setting in case a caller changed it on this instance
    // during the request.
    ApplicationModuleDefImpl amDef = (ApplicationModuleDefImpl)getApplicationModuleDef();
    if (amDef != null)
    {
      boolean lazyLoad = amDef.isLoadComponentsLazily();
      if (this.isLoadComponentsLazily() != lazyLoad)
      {
        this.setLoadComponentsLazily(lazyLoad);
      }
    }
    
    // Root-only reset: these flags and the retention level belong to the root module's session
    // state.
    if (isAMRoot == true)
    {
      mCookieValidated = false;
      mManagedStateRelease = false;
      mAMCustomState = null;
      mPassivateRSMap = null;
      mAMActivated = false;
      mAoljValuesActivated = false;
      mMultiOrgInitialized = false;
      if (rootTxn != null)
      {
        // resetRetentionLevel also unlocks a level that lockRetentionLevel had locked, so that
        // lock does not outlive the reservation.
        resetRetentionLevel();
        rootTxn.clearValues();
        rootTxn.restoreBC4JPropertiesFromDef(getApplicationModuleDef());
      }
    }      
  }

  /**
   * For the root module the method returns without doing anything unless the session environment
   * holds exactly "false" for the reset-non-transactional-state pool property; a missing value
   * counts as true. Non-root modules always go on to the flag test below.
   */
  public void resetState(int resetFlags)
  {
    if (isRoot())
    {
      Object ampoolresetnontxnstate = 
        getSession().getEnvironment().get(PropertyMetadata.ENV_AMPOOL_RESET_NON_TRANSACTIONAL_STATE.getName());
      boolean resetNonTxnState = ("false".equals(ampoolresetnontxnstate)? false : true);
      if (resetNonTxnState)
        return;
    }
    // When bit 0x10 is clear, the flags are kept and the full framework cleanup runs through
    // beforePoolCheckin; when it is set, only the base reset runs. Example: activateStateForUndo
    // passes 32, and 32 & 0x10 = 0, so it takes the full cleanup path.
    if ((resetFlags & 0x10) == 0)
    {
      mResetStateFlags = resetFlags;
      beforePoolCheckin();
    }
    else
    {
      super.resetState(resetFlags);
    }      
  }  

  protected void reset()
  {
    super.reset();
  }

  /**
   * Sets a non-zero PckRem value on each framework view object back to 0 before the base class
   * removes the module.
   */
  public void remove()
  {
    ViewObject[] viewObjects = getViewObjects();
    if (viewObjects != null)
    {
      for (ViewObject vo : viewObjects)
      {
        if (vo instanceof OAViewObject)
        {
          OAViewObject oaVO = (OAViewObject)vo;
          if (oaVO.getPckRem() != 0)
          {
            oaVO.setPckRem((byte)0);
          }          
        }
      }
    }
    super.remove();
  }

  public ViewObject createViewObject(String name, String defFullName)
  {
    return super.createViewObject(name, defFullName);
  }  
  
  public ViewObject createViewObject(String name, OAViewDef viewDef)
  {
    return createViewObject(name, (ViewDefImpl)viewDef);
  }  
  
  /**
   * Resolves the definition object of a framework view definition first, unless it is already
   * resolved or the definition asks to skip it, then creates the view object and caps its fetch
   * sizes from the transaction's profile.
   */
  public ViewObject createViewObject(String name, ViewDefImpl viewDef)
  {
    if (viewDef instanceof OAViewDef)
    {
      OAViewDefImpl oaViewDef = (OAViewDefImpl)viewDef;
      if (!oaViewDef.mDefObjectResolved && !oaViewDef.suppressResolveDefObject())
      {
        viewDef.resolveDefObject();
      }
    }    
    ViewObject vo = super.createViewObject(name, viewDef);
    
    Transaction txn = getTransaction();
    if (txn != null)
    {
      if (txn instanceof OADBTransactionImpl)
      {
        // Values above 0 are raised by one, so the view object may fetch one row more than the
        // profile value: a profile of 200 gives a cap of 201.
        int maxProfile = OAUtility.getProfileVoMaxFetchSize((OADBTransaction)txn);  
        
        if (maxProfile > 0)
        {
          maxProfile++;
        }          
        int maxFetchSize = vo.getMaxFetchSize();
        // A max fetch size of -1 (no limit) or one above the cap is lowered to the cap; a smaller
        // value set by the definition is kept.
        if ((maxFetchSize == -1) || (maxFetchSize > maxProfile)) 
        {
          vo.setMaxFetchSize(maxProfile);
        }          
        if (vo instanceof OAViewObjectImpl)
        {
          OAViewObjectImpl oaVO = (OAViewObjectImpl)vo;
          // A fetch size of 1 is raised to 2; any other fetch size is left as it is.
          if (oaVO.getFetchSize() == 1)
          {
            oaVO.setFetchSize((short)2);            
          }              
        }          
      }      
    }      
    return vo;
  }  
  
  public void afterPoolCheckout()
  {
    afterReserve();
  }  

  /**
   * Runs when a module is taken from the pool. It records the lock time and resets the release and
   * timeout times. When passivation is off or the retention level is RESERVE_FULL (0), it also
   * clears the transaction values and the value dictionaries of this module and of each nested
   * framework module. Any exception in this cleanup is caught and dropped, so a reservation does
   * not fail because of it.
   */
  public void afterReserve()
  {
    mLockTimestamp = System.currentTimeMillis();
    mReleaseTimestamp = -1;
    mTimeoutTimestamp = -1;
    try
    {
      if(!OAPassivationUtils.isPassivationEnabled() ||
         ((OAPassivationUtils.isPassivationEnabled()) && 
          (getRetentionLevel() == 0)))
      {

        DBTransaction trx = getDBTransaction();
        if (trx != null)
        {
        if ( trx instanceof OADBTransactionImpl )
        {
            // A transaction whose cached data was not cleared at release is only reported at
            // UNEXPECTED level; its values are cleared in either case.
            if ( ! ((OADBTransactionImpl)trx).isCachedDataCleared() )
            {
              writeDiagnostics(this, "OAApplicationModuleImpl.afterReserve: OADBTransaction cached data not cleared ", OAFwkConstants.UNEXPECTED);
            }

            ((OADBTransactionImpl)trx).clearValues();
          }
        }

        cleanupCachedData();     
    
        // Only direct nested modules are cleaned here; cleanupCachedData does not go further down.
        String[] amList = getApplicationModuleNames();
        ApplicationModule am = null;
        if (amList != null)
        {
          for (String amName : amList)
          {
            am = findApplicationModule(amName);
            if ((am != null) && (am instanceof OAApplicationModuleImpl))
            {
              ((OAApplicationModuleImpl)am).cleanupCachedData();
            }                
          }            
        }          
      }
    }    
    catch (Exception e)
    {
    }
  }  


  /**
   * mCookie is set only after the transaction accepts the cookie. If the transaction throws
   * OAException the field is set to null and the exception is rethrown.
   */
  public void setCookie(String cookieText)
  {
    OADBTransaction txn = getOADBTransaction();
       
    try
    {
      txn.setCookie(cookieText);
    }
    catch (OAException oae)
    {
      mCookie = null;
      throw oae;
    }
    
    mCookie = cookieText;
  }  

  public String getCookie()
  {
    return mCookie;
  }

  /**
   * Returns the transaction's check result. mCookie is set to null when the check throws or
   * returns anything other than VALID, so a later getCookie reflects only a cookie that passed.
   */
  public String checkCookie(boolean clearCookie)
  {
    String retVal = null;

    OADBTransaction txn = getOADBTransaction();
    try
    {
      retVal = txn.checkCookie(clearCookie);
    }
    catch (OAException oae)
    {
      mCookie = null;
      throw oae;
    }    
    if (!"VALID".equals(retVal))
    {
      mCookie = null;                              
    }      
    return retVal;
  }

  public void setCookieValidated(boolean valid)
  {
    mCookieValidated = valid;
  }  

  boolean isCookieValidated()
  {
    return mCookieValidated;
  }

  public void resetCookie(String cookieText)
  {
    mCookie = cookieText;
  }

  /**
   * Activates AOL/J values if needed, then always clears the activation and multi-org flags, even
   * when that activation throws.
   */
  public void afterCookieInitInternal()
  {
    try
    {
      activateAfterCookieInit();
    }
    finally
    {
      resetAfterCookieInitFlags();    
    }
  }  
  
  /**
   * Activation sets mAMActivated on the root module. The first cookie initialization after it
   * calls activateAoljValues on the transaction, unless that was already done. The finally block
   * clears both flags so a later call does not repeat it.
   */
  private void activateAfterCookieInit()
  {
    try
    {
      if (mAMActivated)
      {
        if(! mAoljValuesActivated)
        {
          ((OADBTransactionImpl)getDBTransaction()).activateAoljValues();
        }        
      }          
    }
    finally
    {
      mAMActivated = false;          
      mAoljValuesActivated = false;
    }    
  }

  public void resetAfterCookieInitFlags()
  {
    mAMActivated = false;          
    mAoljValuesActivated = false;
    mMultiOrgInitialized = false;
  }

  /**
   * Runs from afterConnect. Multi-org is initialized only when MULTIORG_ENABLED is set and
   * getMultiOrgParameter returns a mode; an unknown value gives null and nothing is initialized.
   */
  void handleMultiOrgInit()
  {
    if (getProperty("MULTIORG_ENABLED") != null)
    {
      String mode = getMultiOrgParameter();
      OADBTransactionImpl oatxn = (OADBTransactionImpl)getDBTransaction();
      if (mode != null) 
      {
        oatxn.initializeMultiOrg(mode);
        mMultiOrgInitialized = true;
      }
    }  
  }
  
  public boolean isMultiOrgEnabled()
  {
    boolean isMultiOrgEnabled = false;
    if (getProperty("MULTIORG_ENABLED") != null)
    {
      isMultiOrgEnabled = true;
    }
    
    return isMultiOrgEnabled;
  }
  
  /**
   * MULTIORG_ENABLED must be set before this is called: Y maps to the transaction's application
   * short name, M and S are passed through unchanged, and any other value gives null.
   * isMultiOrgEnabled or handleMultiOrgInit checks the property first.
   */
  public String getMultiOrgParameter()
  {
    OADBTransactionImpl oatxn = (OADBTransactionImpl)getDBTransaction();
    Object modeObj = getProperty("MULTIORG_ENABLED");
    String mode = null;
    if (modeObj.equals("Y")) 
    {
      mode = oatxn.getApplicationShortName();
    }
    else if (modeObj.equals("M") || modeObj.equals("S"))
    {
      mode = (String) modeObj;
    }
    return mode;
  }
  
  public boolean icxSessionValuesChanged(String icxValueName)
  {
    OADBTransactionImpl txn = (OADBTransactionImpl)getTransaction();
    return txn.icxSessionValuesChanged(icxValueName);
  }  
  
  public String getIcxSessionValuesDiagnostics(String icxValueName)
  {
    OADBTransactionImpl txn = (OADBTransactionImpl)getTransaction();
    return txn.getIcxSessionValuesDiagnostics(icxValueName);
  }  

  public void setDbc(String dbcFullName)
  {
    mDbcFullName = dbcFullName;
  }  
    
  /**
   * Derives the short DBC name from the full name once and caches it. Example: "/conf/site.dbc"
   * gives start 6 after the last separator and end 10 after dropping ".dbc", so "site". setDbc and
   * setDbcFullName do not clear the cached short name, so later changes to the full name do not
   * alter what this returns.
   */
  public String getDbc()
  {   
    if(mDbcShortName != null)
    {
        return mDbcShortName;
    }
    else
    {
        int start = 0, end = 0;
        String fullName = getDbcFullName();
            
        if(fullName != null && fullName.length() > 0)
        {
            int lastSep = fullName.lastIndexOf(File.separator);
                
            if(lastSep == -1)
            {
                start = 0;
            }
            else
            {
                start = lastSep + 1;
            }
    
            end = fullName.length();
            if(fullName.endsWith(".dbc"))
            {
                end -= 4;
            }

            mDbcShortName = fullName.substring(start, end);
        }
        
        return mDbcShortName;
    }
  }  
  
  public void setDbcFullName(String dbcFullName)
  {
    mDbcFullName = dbcFullName;
  }  
  
  /**
   * Falls back to DBC.getFileName when no name was set, and appends ".dbc" only when the text
   * ".dbc" appears nowhere in the name; the result is stored back in the field.
   */
  public String getDbcFullName()
  {
    if(mDbcFullName == null)
    {
        mDbcFullName = DBC.getFileName();
    }

    if(mDbcFullName.indexOf(".dbc") == -1)
    {
        StringBuffer sb = new StringBuffer(mDbcFullName.length() + ".dbc".length());
        sb.append(mDbcFullName).append(".dbc");
        mDbcFullName = sb.toString();
    }

    return mDbcFullName;
  }  
  
  public void changeResponsibility(int iResAppId, int iResId, int iResAppObjId)
  {
    OADBTransactionImpl txn = (OADBTransactionImpl)getOADBTransaction();
    txn.changeResponsibility(iResAppId, iResId, iResAppObjId);
  }

  public oracle.jbo.domain.Number getSequenceValue(String seqName)
  {
     OADBTransactionImpl txn = (OADBTransactionImpl)getOADBTransaction();
     return txn.getSequenceValue(seqName);
  }

  public void changeResponsibility(int iResAppId, int iResId)
  {
    OADBTransactionImpl txn = (OADBTransactionImpl)getOADBTransaction();
    txn.changeResponsibility(iResAppId, iResId);
  }
  public void sampleOAApplicationModuleImplExportable()
  {
  }
  public void sampleOAApplicationModuleImplExportable2(String arg1, 
                                                       String arg2)
  {
  }
  /**
   * After the base connect, it removes the disconnect marker and sets the new-connection marker in
   * the session environment, sets connection release level 0 and registers the transaction as a
   * pool listener when a JDBC connection exists, tags the database session, sets up multi-org and
   * takes the session locale from the user's NLS settings.
   */
  protected void afterConnect()
  {
    super.afterConnect();
    getSession().getEnvironment().remove("_oaDisconn");
    getSession().getEnvironment().put("_oaNewConn", "Y");

    OADBTransactionImpl trx = (OADBTransactionImpl)getDBTransaction();
    Connection jdbcConn = trx.getJdbcConnection();
    if (jdbcConn != null)
    {
      setConnectionReleaseLevel(0);
      trx.getAppsContext().addPoolListener(trx, jdbcConn);
    }
    String connectCallerName;
    connectCallerName = this.getDefFullName();
    // Keeps the definition name from five characters after "apps" onward. Example:
    // "oracle.apps.fnd.x.MyAM" has "apps" at 7, so the tag is "fnd.x.MyAM".
    connectCallerName = 
        connectCallerName.substring(connectCallerName.indexOf("apps")+5, connectCallerName.length());
    String processId = System.getProperty("CLIENT_PROCESSID");
    updateJdbcConnectionInfo(connectCallerName, processId);
    
    handleMultiOrgInit();
    
    Locale nlsLocale = trx.getOANLSServices().getUserLocale();
    getSession().setLocale(nlsLocale);
  }
  /**
   * Marks the session as disconnecting, retags the database session with the caller name plus
   * ":R", and removes the pool listener that afterConnect added.
   */
  protected void beforeDisconnect()
  {
    super.beforeDisconnect();
    
    getSession().getEnvironment().put("_oaDisconn", "Y");

    String disconnectCallerName =
        this.getDefFullName();
    disconnectCallerName = 
        disconnectCallerName.substring(disconnectCallerName.indexOf("apps")+5, disconnectCallerName.length());
    
    // Names of up to 46 characters get ":R" appended, 48 at most. Longer names are cut to 45
    // characters first: a 50-character name becomes 45 + 2 = 47 characters.
    if (disconnectCallerName.length() <= 46)
    {
      disconnectCallerName += ":R";
      updateJdbcConnectionInfo(disconnectCallerName, System.getProperty("CLIENT_PROCESSID"));
    }
    else
    {
      disconnectCallerName = disconnectCallerName.substring(0, 45) + ":R";
      updateJdbcConnectionInfo(disconnectCallerName, System.getProperty("CLIENT_PROCESSID"));
    }

    OADBTransactionImpl trx = (OADBTransactionImpl)getDBTransaction();
    Connection jdbcConn = trx.getJdbcConnection();
    if (jdbcConn != null)
    {
      trx.getAppsContext().removePoolListener(trx, jdbcConn);
    }
  }

  protected Object getGlobalProperty(String property)
  {
    return getApplicationModuleDef().getProperty(property);
  }  

  protected void setGlobalProperty(String property, Object value)
  {
    getApplicationModuleDef().setProperty(property, value);
  }  

  /**
   * Each putValue overload stores into the passivated dictionary, creating it on first use; a
   * later put with the same name replaces the earlier value.
   */
  public void putValue(String name, String value)
  {
    if (mValueDictionary == null)
    {
      mValueDictionary = new ArrayMap(3);
    }      
    mValueDictionary.put(name, value);
  }  

  public void putValue(String name, Number value)
  {
    if (mValueDictionary == null)
    {
      mValueDictionary = new ArrayMap(3);
    }      
    mValueDictionary.put(name, value);
  }  

  public void putValue(String name, oracle.jbo.domain.Number value)
  {
    if (mValueDictionary == null)
    {
      mValueDictionary = new ArrayMap(3);
    }      
    mValueDictionary.put(name, value);
  }  

  public void putValue(String name, Date value)
  {
    if (mValueDictionary == null)
    {
      mValueDictionary = new ArrayMap(3);
    }      
    mValueDictionary.put(name, value);
  }  

  public void putValue(String name, oracle.jbo.domain.Date value)
  {
    if (mValueDictionary == null)
    {
      mValueDictionary = new ArrayMap(3);
    }      
    mValueDictionary.put(name, value);
  }  

  /**
   * Returns null both when the name is absent and when nothing has been stored since the last
   * release.
   */
  public Object getValue(String name)
  {
    Object value = null;
    if (mValueDictionary != null)
    {
      value = mValueDictionary.get(name);
    }      
    return value;
  }

  public void removeValue(String name)
  {
    if (mValueDictionary != null)
    {
      mValueDictionary.remove(name);
    }      
  }

  /**
   * Values here are not passivated, so they are lost when the module is passivated or released.
   */
  public void putTransientValue(String name, Object value) 
  {
    if (mTransientValueDictionary == null)
    {
      mTransientValueDictionary = new ArrayMap(3);
    }      
    mTransientValueDictionary.put(name, value);   
  }  

  public Object getTransientValue(String name)
  {
    Object value = null;
    if (mTransientValueDictionary != null)
    {
      value = mTransientValueDictionary.get(name);
    }      
    return value;
  }  
  
  public void removeTransientValue(String name)
  {
    if (mTransientValueDictionary != null)
    {
      mTransientValueDictionary.remove(name);
    }      
  }  
  
  /**
   * Returns null, not an empty enumeration, while the dictionary has not been created.
   */
  public Enumeration getValueNames()
  {
    Enumeration vals = null;
    if (mValueDictionary != null)
    {
      vals = mValueDictionary.keys();
    }      
    return vals;
  }
  
  public Enumeration getTransientValueNames()
  {
    Enumeration vals = null;
    if (mTransientValueDictionary != null)
    {
      vals = mTransientValueDictionary.keys();
    }      
    return vals;
  }
  
  /**
   * Adds the module's dictionary under AMVD only when it holds entries; a null target map or an
   * empty dictionary adds nothing.
   */
  private void passivateValueDictionary(HashMap customState) 
  {
    if (customState == null)
    {
      return;
    }
    
    if ((mValueDictionary == null) || (mValueDictionary.size() == 0))
    {
      return;
    }
    else
    {
      customState.put(AM_VALUE_DICTIONARY, mValueDictionary);
    }      
  }

  /**
   * Takes the dictionary from the custom state and removes the AMVD key. Because
   * prepareForActivation calls this first, the second call from activateCustomState finds nothing
   * and does not replace the map again.
   */
  private void activateValueDictionary(HashMap customState)
  {
    if ((customState == null) || (customState.size() == 0))
    {
      return;
    }    
    
    if (customState.containsKey(AM_VALUE_DICTIONARY))
    {
      mValueDictionary = (ArrayMap)customState.get(AM_VALUE_DICTIONARY);
      customState.remove(AM_VALUE_DICTIONARY);
    }    
  }    

  /**
   * With resetNeeded, resetState(32) runs first; because 32 has bit 0x10 clear, that does the full
   * release cleanup before the undo state is activated.
   */
  public byte[] activateStateForUndo(String undoState, 
                                     int savepointLevel, 
                                     boolean resetNeeded)
  {
    if (resetNeeded)
    {
      resetState(32);
    }      
    return activateStateForUndo(undoState, savepointLevel);  
  }

  /**
   * HGrid data objects are removed before the base activation, and the AOL/J activation step runs
   * right after it, because the base activation can set mAMActivated.
   */
  public byte[] activateStateForUndo(String undoState, int savepointLevel)
  {
    resetTransientsBeforeUndo();
    byte[] retVal = super.activateStateForUndo(undoState, savepointLevel);
    activateAfterCookieInit();
    return retVal;
  }

  /**
   * For the root framework transaction, removes each entry of the named data object dictionary
   * whose key starts with HGRID_DATA_OBJECT.
   */
  private void resetTransientsBeforeUndo()
  {
    if (isRoot())
    {      
      DBTransaction dbTxn = getDBTransaction();
      if (dbTxn instanceof OADBTransactionImpl)
      {
        OADBTransactionImpl oadbTxn = (OADBTransactionImpl)dbTxn;
        Dictionary d = 
          (Dictionary)oadbTxn.getTransientValue("_NamedDataObjectDictionary");
        if (d != null)
        {
          Enumeration e = d.keys();
          while ((e != null) && e.hasMoreElements())
          {
            String key = (String)e.nextElement();
            if (key.startsWith("HGRID_DATA_OBJECT"))
            {
              d.remove(key);
            }
          }
        }
      }          
    }      
  }  
  
  public String getSessionCookieId()
  {
    return mSessionCookieId;
  }

  public void setSessionCookieId(String sessionCookieId)
  {
    mSessionCookieId = sessionCookieId;
  }  

  /**
   * Only framework transactions take a release level; for other transaction types the call does
   * nothing.
   */
  public void setConnectionReleaseLevel(int level) {
    DBTransaction txn = getDBTransaction();
    if (txn instanceof OADBTransactionImpl) {
      OADBTransactionImpl trx = (OADBTransactionImpl)txn;
      trx.setConnectionReleaseLevel(level);
    }
  }
  
  /**
   * Level 1 releases the connection only when the root module's retention level is not
   * RESERVE_FULL (0); level 2 releases it whenever a JDBC connection is held; other levels do
   * nothing. Example: level 1 with MANAGE_STATE (1) releases, level 1 with RESERVE_FULL keeps the
   * connection.
   */
  public void testConnectionRelease(byte releaseLevel) {
    switch (releaseLevel) {
    case 1:
    case 2: {
      DBTransaction txn = getDBTransaction();
      if (txn instanceof OADBTransactionImpl) {
        OADBTransactionImpl trx = (OADBTransactionImpl)txn;
        if (trx.getJdbcConnection() != null) {
          OAApplicationModuleImpl topApp = this;
          if (!isRoot())
            topApp = (OAApplicationModuleImpl)getRootApplicationModule();
          byte retentionLevel = topApp.getRetentionLevel();
          if (((releaseLevel == 1) &&
                 (retentionLevel != 0)) ||
                 (releaseLevel == 2))
            trx.releaseConnection(null);
        }
      }
    }
    default:
      break;
    }
  }
    
  /**
   * Names that already contain a container part come back unchanged. Otherwise the name is
   * resolved through the view object, or built as this module's full name plus "." plus the name
   * when no view object has it, and is cached either way, including the built form.
   */
  public String getViewUsageFullName(String vuName)
  {
    if(JboNameUtil.getContainerPartOfName(vuName) != null)
      return vuName;
    
    String fullViewUsageName = (String) mFullViewUsages.get(vuName);
    
    if(fullViewUsageName == null)
    {
      ViewObject vo = this.findViewObject(vuName);
      
      if(vo != null)
        fullViewUsageName = vo.getFullName();
      else 
        fullViewUsageName = getFullName() + "." + vuName;
        
      mFullViewUsages.put(vuName, fullViewUsageName);
    }
    
    return fullViewUsageName;
  }

  /**
   * Passivation test mode "2" forces MANAGE_STATE (1) whatever the property says; otherwise the
   * property is converted, with a missing or empty value read as RESERVE_FULL (0).
   */
  public byte getRetentionLevel()
  {
    if ("2".equals(
      OAPassivationUtils.getPassivationTestMode()))
    {
      return 1;
    }      
    else
    {
      return convertRetentionLevelPropertyToByte((String)getProperty(RETENTION_LEVEL));
    }      
  }  

  /**
   * While the transaction holds the lock flag, the request is only reported to BC4J diagnostics
   * and ignored. Otherwise the byte is converted back to its property string, and an unknown byte
   * throws there before anything is set.
   */
  public void setRetentionLevel(byte retentionLevel)
  {
    if (isRetentionLevelLocked())
    {
      if (Diagnostic.isOn())
      {
        Diagnostic.println(
          "Retention level is locked due to previous commit failure.  The retention level was " +
          "transitioned to RESERVE_FULL and cannot be changed while it is locked.");
      }
      return;
    }

    String retentionLevelStr = convertRetentionLevelByteToProperty(retentionLevel);
    if (retentionLevelStr != null)
    {
      setProperty(RETENTION_LEVEL, retentionLevelStr);
    }      
  }

  /**
   * Converts the property string to a byte; any value other than the three level strings or empty
   * throws FND_ILLEGAL_AM_RETENTION_LEVEL with the value as the token.
   */
  private byte convertRetentionLevelPropertyToByte(String levelStr)
  {
    if ((levelStr == null) || (levelStr.length() == 0))
    {
      return 0;
    }      
    else if (levelStr.equals(RETENTION_LEVEL_RESERVE_FULL))
    {
      return 0;
    }      
    else if (levelStr.equals(RETENTION_LEVEL_CONNECTION_AGNOSTIC))
    {
      return 2;
    }      
    else if (levelStr.equals(RETENTION_LEVEL_MANAGE_STATE))
    {
      return 1;
    }
    else
    {
      throw new OAException("FND", "FND_ILLEGAL_AM_RETENTION_LEVEL", 
                              new MessageToken[] { new MessageToken("RETENTION_LEVEL", levelStr) });
    }      
  }

  /**
   * The reverse mapping. An unknown byte is reported with " (in byte)" appended, so 5 appears as
   * "5 (in byte)" in the message token.
   */
  private String convertRetentionLevelByteToProperty(byte level)
  {
    if (level == 0) 
    {
      return RETENTION_LEVEL_RESERVE_FULL;
    }    
    else if (level == 2)
    {
      return RETENTION_LEVEL_CONNECTION_AGNOSTIC;
    }    
    else if (level == 1)    
    {
      return RETENTION_LEVEL_MANAGE_STATE;
    }
    else
    {
      String levelStr = String.valueOf(level);
      StringBuffer sb = new StringBuffer(levelStr.length() + 10);
      sb.append(levelStr).append(" (in byte)");
      levelStr = sb.toString();
      throw new OAException("FND", "FND_ILLEGAL_AM_RETENTION_LEVEL", 
                              new MessageToken[] { new MessageToken("RETENTION_LEVEL", levelStr) });
    }      
  }
  
  /**
   * Skipped in passivation test mode "2", where getRetentionLevel is fixed anyway. Otherwise it
   * unlocks first, since a locked level would make setRetentionLevel ignore the reset, then
   * restores the definition's level, or RESERVE_FULL when there is no definition.
   */
  private void resetRetentionLevel()
  {
    if ("2".equals(
          OAPassivationUtils.getPassivationTestMode()))
    {
      return;
    }      
    else
    {
      unlockRetentionLevel();
      
      ApplicationModuleDefImpl amDef = (ApplicationModuleDefImpl)getApplicationModuleDef();
      if (amDef != null)
      {
        setRetentionLevel(convertRetentionLevelPropertyToByte((String)amDef.getProperty(RETENTION_LEVEL)));
      } else 
      {
        if (getRetentionLevel() != 0) 
          setRetentionLevel((byte)0);
      }  
    }      
  }

  /**
   * The lock is kept as the transaction value _oaRetLvlLocked = "Y", so it lasts as long as those
   * values do; beforeRelease removes it through resetRetentionLevel.
   */
  void lockRetentionLevel()
  {
    OADBTransaction txn = getOADBTransaction();
    txn.putValue("_oaRetLvlLocked", "Y");    
  }      

  void unlockRetentionLevel()
  {
    OADBTransaction txn = getOADBTransaction();
    txn.removeValue("_oaRetLvlLocked");
  }  

  private boolean isRetentionLevelLocked()
  {
    OADBTransaction txn = getOADBTransaction();
    if ("Y".equals(txn.getValue("_oaRetLvlLocked")))
    {
      return true;
    }      
    return false;
  }  
  
  public void setManagedStateRelease(boolean managedStateRelease)
  {
    mManagedStateRelease = managedStateRelease;
  }

  public boolean isManagedStateRelease()
  {
    return mManagedStateRelease;
  }
  
  public int reservePassivationId()
  {
    return super.reservePassivationId();      
  }  

  public int passivateState(byte[] xml, int id)
  {
    return super.passivateState(xml, id);      
  }  
  
  public int passivateState(int refEntityId, byte[] xml, int versionId)
  {
    return super.passivateState(refEntityId, xml, versionId);
  }  

  public byte[] activateState(int id, boolean locked, SessionData sData)
  {
    return super.activateState(id, locked, sData);      
  }  

  protected void prepareForPassivation(Document doc, Element parentElem)
  {
    super.prepareForPassivation(doc, parentElem);
  }  

  /**
   * First stage of activation: resets custom state to defaults, parses the custom-state element
   * and applies transaction values and the value dictionary right away. The parsed map stays in
   * mAMCustomState for activateState to finish with.
   */
  protected void prepareForActivation(Element parentElem)
  {
    super.prepareForActivation(parentElem);
    resetCustomState();
    mAMCustomState = readAMCustomStateFromParentElement(parentElem);
    activateTransactionValues(mAMCustomState);
    activateValueDictionary(mAMCustomState);            
  }  

  /**
   * The custom-state element is written after the base passivation output; when
   * passivateCustomState returns null no element is added.
   */
  protected void passivateState(Document doc, Element parentElem)
  {
    super.passivateState(doc, parentElem);  
    Element amCsElem = renderAMCustomStateInXMLElement(passivateCustomState(), doc, CUSTOM_STATE);
    if (amCsElem != null)
    {
      parentElem.appendChild(amCsElem);
    }          
  }  
  
  
  /**
   * Second stage of activation. It uses the map kept by prepareForActivation, parsing it again
   * only if that stage did not run, and then drops it. Only the root module is marked as activated
   * for the later AOL/J step.
   */
  protected void activateState(Element parentElem)
  {
    super.activateState(parentElem);
    if (mAMCustomState == null)
    {
      mAMCustomState = readAMCustomStateFromParentElement(parentElem);
    }
    try
    {
      activateCustomState(mAMCustomState);
    }
    finally
    {
      mAMCustomState = null;  
    }      
    if (isRoot())
    {
      mAMActivated = true;
    }        
  }  
  
  protected void passivateConnectionState(Document doc, 
                                          Element parentElement)
  {
    super.passivateConnectionState(doc, parentElement);  
  }  

  protected void activateConnectionState(Element stateElem)
  {
    super.activateConnectionState(stateElem);  
  }  
  
  /**
   * Builds the custom-state map, or null when there is nothing to save. The root module
   * contributes only values that differ from the defaults, so a default transaction with an empty
   * dictionary passivates no element at all. The module's own dictionary is added for both root
   * and nested modules.
   */
  private final HashMap passivateCustomState() 
  {
    HashMap customState = null;
    if (isRoot())
    {
      customState = new HashMap(17);
      String reservationLevelStr = (String)getProperty(RETENTION_LEVEL);
      // RESERVE_FULL is the default after resetCustomState, so it is not written.
      if ((reservationLevelStr != null) && !RETENTION_LEVEL_RESERVE_FULL.equals(reservationLevelStr))
      {
        customState.put("RetL", reservationLevelStr);
      }
      OADBTransactionImpl oadbTxn = (OADBTransactionImpl)getTransaction();
      if (oadbTxn != null)
      {
        oadbTxn.passivateValueDictionary(customState, TRX_VALUE_DICTIONARY);        
        oadbTxn.passivateNonViewObjectDataDictionary(customState, NON_VIEW_OBJECT_DATA);
        oadbTxn.passivateLovRelationsMap(customState, LOV_RELATIONS_MAP);
        oadbTxn.passivateLovCriteriaMap(customState, LOV_CRITERIA_MAP);
        int sqlTxnLevel = oadbTxn.getSqlTraceLevel();
        if (sqlTxnLevel != 0)
        {
          customState.put("SqlTrL", String.valueOf(sqlTxnLevel));
        }          
        int postChgLvl = oadbTxn.getPostChangesFlag();
        // Only post-changes settings other than abort-on-first-exception are saved.
        if (postChgLvl != DBTransactionImpl.POST_ABORT_ON_FIRST_EXCEPTION)
        {
          customState.put("PostC", String.valueOf(postChgLvl));
        }
        ApplicationModuleDefImpl amDef = (ApplicationModuleDefImpl)getApplicationModuleDef();
        if (amDef != null)
        {
          boolean clearCacheOnCommitEnabled = 
            (oadbTxn.isClearCacheOnCommit());
          // The clear-cache flags are saved as Y or N only when they differ from the module
          // definition; activation leaves the definition value in place when the key is missing.
          if (clearCacheOnCommitEnabled != amDef.isClearCacheOnCommit())
          {
            customState.put("CCCmt", 
                            (clearCacheOnCommitEnabled? "Y" : "N"));
          }          
          boolean clearCacheOnRollbackEnabled = 
            (oadbTxn.isClearCacheOnRollback());
          if (clearCacheOnRollbackEnabled != amDef.isClearCacheOnRollback())
          {
            customState.put("CCRb", 
                            (clearCacheOnRollbackEnabled? "Y" : "N"));
          }          
        }          
      }
    }
    if ((mValueDictionary != null ) && (mValueDictionary.size() > 0))
    {
      if (customState == null)
      {
        customState = new HashMap(3);
      }          
      passivateValueDictionary(customState);
    }      

    // Turns an empty map into null so that renderAMCustomStateInXMLElement adds no empty element.
    if ((customState != null) && (customState.size() == 0))
    {
      customState = null;
    }      
    
    return customState;
  }

  /**
   * Applies what passivateCustomState saved. For the root module it restores the retention level,
   * transaction value maps, SQL trace level, post-changes flag and clear-cache flags. A trace
   * level or post-changes value that is not a number is wrapped in OAException. All modules then
   * restore their value dictionary.
   */
  private final void activateCustomState(HashMap customState)
  {
    if ((customState == null) || (customState.size() == 0))
    {
      return;
    }
    
    if (isRoot())
    {
      String retentionLevelStr = (String)customState.get("RetL");
      if (retentionLevelStr != null)
      {
        setProperty(RETENTION_LEVEL, retentionLevelStr);
      }        
      
      OADBTransactionImpl oadbTxn = (OADBTransactionImpl)getTransaction();
      if (oadbTxn != null)
      {
        activateTransactionValues(customState);
        oadbTxn.activateNonViewObjectDataDictionary(customState, NON_VIEW_OBJECT_DATA);
        oadbTxn.activateLovRelationsMap(customState, LOV_RELATIONS_MAP);
        oadbTxn.activateLovCriteriaMap(customState, LOV_CRITERIA_MAP);
        String sqlTracing = (String)customState.get("SqlTrL");
        try
        {
          if (sqlTracing != null)
          {
            oadbTxn.setSqlTraceLevel(Integer.parseInt(sqlTracing));
          }            
        }
        catch (Exception e)
        {
          throw OAException.wrapperException(e);
        }          
        String postChgSetting = (String)customState.get("PostC");
        try
        {
          if (postChgSetting != null)
          {
            oadbTxn.setPostChangesFlag(Integer.parseInt(postChgSetting));
          }            
        }
        catch (Exception e)
        {
          throw OAException.wrapperException(e);
        }          
        String clearCacheOnCommit = 
            (String)customState.get("CCCmt");
        if (clearCacheOnCommit != null)
        {
          oadbTxn.setClearCacheOnCommit(("Y".equals(clearCacheOnCommit)));
        }          
        String clearCacheOnRollback = 
            (String)customState.get("CCRb");
        if (clearCacheOnRollback != null)
        {
          oadbTxn.setClearCacheOnRollback(("Y".equals(clearCacheOnRollback)));
        }          
      }        
    }
    activateValueDictionary(customState);        
  }

  /**
   * Returns root-level state to its defaults before new state is applied, so values from a
   * previous user do not survive when a key is missing from the passivated state.
   */
  private final void resetCustomState()
  {
    if (isRoot())
    {
      if (getProperty(RETENTION_LEVEL) != null)
      {
        setProperty(RETENTION_LEVEL, DEFAULT_RETENTION_LEVEL_STR);      
      }        

      OADBTransactionImpl oadbTxn = (OADBTransactionImpl)getTransaction();
      if (oadbTxn != null)
      {
        oadbTxn.resetValueDictionary();        
        oadbTxn.resetNonViewObjectDataDictionary();
        oadbTxn.resetLovRelationsMap();
        oadbTxn.resetLovCriteriaMap();
        if (oadbTxn.getSqlTraceLevel() != 0)
        {
          oadbTxn.setSqlTraceLevel(0);
        }          
        oadbTxn.restoreBC4JPropertiesFromDef(getApplicationModuleDef());
      }        
    }
    mValueDictionary = null;    
  }

  /**
   * Restores the transaction value dictionary and removes its key, so the later
   * activateCustomState call does not apply it a second time.
   */
  private final void activateTransactionValues(HashMap customState)
  {
    if ((customState == null) || (customState.size() == 0))    
    {
      return;
    }  
    
    if (isRoot() &&
        customState.containsKey(TRX_VALUE_DICTIONARY))
    {
      OADBTransactionImpl oadbTxn = (OADBTransactionImpl)getTransaction();
      if (oadbTxn != null)
      {
        oadbTxn.activateValueDictionary(customState, TRX_VALUE_DICTIONARY);        
        customState.remove(TRX_VALUE_DICTIONARY);  
      }        
    }  
  }    

  /**
   * Writes each map entry as a child element named after its key. The four ArrayMap keys use the
   * shared ArrayMap renderer, LOVM uses the transaction's LOV renderer, and every other value must
   * be a String and becomes a text node.
   */
  private final Element renderAMCustomStateInXMLElement(HashMap customState, 
                                                        Document doc,
                                                        String customStateTagName)
  {
    if ((customState == null) || (customState.size() == 0) || 
        (doc == null) || (customStateTagName == null))
    {
      return null;
    }      
    
    Element outputRootElem = doc.createElement(customStateTagName);
    Object[] keyVals = customState.keySet().toArray();
    Element currElem = null;
    int len = keyVals.length;
    for (int i = 0; i < len; i++)
    {
      String currKeyVal = (String)keyVals[i];
      Object mappingVal = customState.get(currKeyVal);      
      if (currKeyVal.equals(TRX_VALUE_DICTIONARY) ||
          currKeyVal.equals(AM_VALUE_DICTIONARY) ||
          currKeyVal.equals(NON_VIEW_OBJECT_DATA) ||
          currKeyVal.equals(LOV_CRITERIA_MAP))
      {
        currElem = 
          OAPassivationServerUtils.renderArrayMapInXMLElement((ArrayMap)mappingVal,
                                                              doc, 
                                                              currKeyVal, 
                                                              false, 
                                                              false);
      }          
      else if (currKeyVal.equals(LOV_RELATIONS_MAP))
      {
        currElem = OADBTransactionImpl.renderLovRelationsMapInXMLElement((ArrayMap)mappingVal, doc, currKeyVal);
      }  
      else
      {
        currElem = doc.createElement(currKeyVal);
        currElem.appendChild(doc.createTextNode((String)mappingVal));
      }          
      outputRootElem.appendChild(currElem);
    }      
    return outputRootElem;
  }  

  /**
   * Scans the direct children for the custom-state tag; if more than one is present, the last one
   * is the one returned, and null means no such child.
   */
  private HashMap readAMCustomStateFromParentElement(Element parentElem)
  {
    if (parentElem == null)
    {
      return null;
    }
      
    HashMap customState = null;
    NodeList children = parentElem.getChildNodes();
    if ((children != null) && (children.getLength() > 0))
    {
      int len = children.getLength();
      Node currNode = null;
      for (int i = 0; i < len; i++)
      {
        currNode = children.item(i);
        if ((currNode != null) && CUSTOM_STATE.equals(currNode.getNodeName()))
        {
          customState = readAMCustomStateFromXMLElement((Element)currNode);
        }          
      }        
    }      
        
    return customState;    
  }  

  /**
   * Reverses renderAMCustomStateInXMLElement, using the tag name to choose the parser; the map is
   * sized at twice the child count.
   */
  private final HashMap readAMCustomStateFromXMLElement(Element customElem)
  {
    if (customElem == null)
    {
      return null;
    }
    
    HashMap customState = null;      
    NodeList children = customElem.getChildNodes();
    if (children != null)
    {  
      Element currElem = null;
      String currTagName = null;
      Object currVal = null;
      Node currDomain = null;
      int len = children.getLength();
      customState = new HashMap(len * 2);
      for (int i = 0; i < len; i++)
      {
        currElem = (Element)children.item(i);
        currTagName = currElem.getTagName();
        currVal = null;
        if (currTagName.equals(TRX_VALUE_DICTIONARY) ||
            currTagName.equals(AM_VALUE_DICTIONARY) ||
            currTagName.equals(NON_VIEW_OBJECT_DATA) ||
            currTagName.equals(LOV_CRITERIA_MAP))
        {
          currVal = 
            OAPassivationServerUtils.readArrayMapFromXMLElement(currElem,
                                                                false, 
                                                                false);
        }            
        else if (currTagName.equals(LOV_RELATIONS_MAP))
        {
          currVal = OADBTransactionImpl.readLovRelationsMapFromXMLElement(currElem);
        }    
        else
        {
          currDomain = currElem.getFirstChild();
          // A simple element with no text child reads back as the empty string, not null.
          currVal = (currDomain == null) ? "" : currDomain.getNodeValue();
        }          
        customState.put(currTagName, currVal);
      }        
    }      
    return customState;
  }
  
  /**
   * Undo passivation is allowed only under MANAGE_STATE; the check throws before any state is
   * written.
   */
  public String passivateStateForUndo(String stateName, 
                                      byte[] stateXML,
                                      int savepointLevel)
  {
    validateRetentionLevelForUndo();    
    return super.passivateStateForUndo(stateName, stateXML, savepointLevel);
  }

  /**
   * A nested module uses its root's level; when the root is not a framework module the level stays
   * 0 and the check fails. Any level other than MANAGE_STATE (1) throws
   * FND_UNDO_INVALID_RETENTION_LVL with the level's name as the token.
   */
  private void validateRetentionLevelForUndo()
  {
    byte retentionLevel = 0;
    if (isRoot())
    {
       retentionLevel = getRetentionLevel();
    }    
    else
    {
      ApplicationModuleImpl rootAM = getRootApplicationModule();
      if (rootAM instanceof OAApplicationModuleImpl)
      {
        retentionLevel = ((OAApplicationModuleImpl)rootAM).getRetentionLevel();
      }        
    }      
    if (retentionLevel != 1)
    {
      String retentionLevelStr = convertRetentionLevelByteToProperty(retentionLevel);
      throw new OAException(
        "FND", "FND_UNDO_INVALID_RETENTION_LVL",
        new MessageToken[] { new MessageToken(RETENTION_LEVEL, retentionLevelStr) });
    }      
  }

  /**
   * The writeDiagnostics overloads check the transaction's logging level first, so callers may
   * pass expensive messages without checking themselves.
   */
  public void writeDiagnostics(Object caller, String text, int eventLevel)
  {
    OADBTransaction txn = getOADBTransaction();    
    if (txn.isLoggingEnabled(eventLevel))
    {
      txn.writeDiagnostics(caller, text, eventLevel);
    }      
  }
    
  public void writeDiagnostics(String caller, String text, int eventLevel)
  {
    OADBTransaction txn = getOADBTransaction();    
    if (txn.isLoggingEnabled(eventLevel))
    {
      txn.writeDiagnostics(caller, text, eventLevel);
    }      
  }

  public void writeDiagnostics(String caller, Exception e, int eventLevel)
  {
    OADBTransaction txn = getOADBTransaction();    
    if (txn.isLoggingEnabled(eventLevel))
    {
      txn.writeDiagnostics(caller, e, eventLevel);
    }      
  }
  
  public boolean isLoggingEnabled(int eventLevel)
  {
    OADBTransaction txn = getOADBTransaction();        
    return txn.isLoggingEnabled(eventLevel);
  }
  
  public long getLockTimestamp()
  {
    return mLockTimestamp;
  }
  
  public long getReleaseTimestamp()
  {
    return mReleaseTimestamp;
  }
  
  public void setReleaseTimestamp(long releaseTimestamp)
  {
    mReleaseTimestamp = releaseTimestamp;
  }
  
  public long getTimeoutTimestamp()
  {
    return mTimeoutTimestamp;
  }
  
  public void setTimeoutTimestamp(long timeoutTimestamp)
  {
    mTimeoutTimestamp = timeoutTimestamp;
  }
  
  /**
   * True only when both a timeout and a release time have been set since the last afterReserve.
   */
  public boolean isTimedoutReleased()
  {
    if((mTimeoutTimestamp != -1) && (mReleaseTimestamp != -1))
      return true;
    else 
      return false;
  }
  
  public static void main(String[] args) 
  {
    launchTester("oracle.apps.fnd.framework.server", 
                 "OAApplicationModuleLocal");  
  }

  /**
   * Tags the database session by calling tagDBSession("fwk", callerName) on the apps context
   * through reflection. Any failure, including a missing method, is wrapped and thrown, so
   * connecting fails when tagging is not possible.
   */
  private void updateJdbcConnectionInfo(String callerName, String processId)
  {
    DBTransaction dbTxn = getDBTransaction();
    try
    {
      Class appsContextClass = ((OADBTransactionImpl)dbTxn).getAppsContext().getClass();
      Method updateMethod = 
        appsContextClass.getMethod("tagDBSession", new Class[] { String.class, String.class });
      Object updateObj = "fwk";
      Object updateObj2 = callerName;
      Object[] args = new Object[] { updateObj, updateObj2 };
      updateMethod.invoke(((OADBTransactionImpl)dbTxn).getAppsContext(), args);
    }
    catch (Exception e)
    {
      throw 
          OAException.wrapperException(new Exception("General Exception - Required connection tagging " +
                                                     "AOL/J functionality is not present", e));
    }
  }  

  /**
   * Records the creation time. For a root module it also prints the definition name and time when
   * BC4J diagnostics are on; in passivation test mode it checks the declared fields of this class
   * and its superclasses.
   */
  public void create()
  {
    super.create();
    mCreateTimestamp = System.currentTimeMillis();
    if ( Diagnostic.isOn() && isRoot() )
    {
        String defname = getDefFullName();
        String cts = new Timestamp(mCreateTimestamp).toString();
        StringBuffer sb = 
            new StringBuffer(42+((defname==null)?0:defname.length()) + cts.length());
        sb.append("Root application module, ").append(defname).append(", was created at ").append(cts);
        Diagnostic.println(sb.toString());
    }
    
    if (OAPassivationUtils.isPassivationTestMode())
    {
      ApplicationModuleImpl amInst = this;
      OAPassivationUtils.checkDeclaredFieldsRecursive(amInst.getClass());
    }      
  }    
  
  public long getCreateTimestamp()
  {
    return mCreateTimestamp;
  }


  public boolean testFunction(String functionName)
  {
    return getOADBTransaction().testFunction(functionName);
  }

  
  /**
   * Returns the current user's responsibilities that grant the function, each tested with its own
   * security group. It returns null when the user has none or the function is unknown, and every
   * responsibility when the name is null or empty.
   */
  public Resp[] testFunctionAccrossResponsibilities(String functionName)
  {
    FunctionSecurity fs = getOADBTransaction().getFunctionSecurity();

    User currUser = fs.getUser();
    Resp[] resps = fs.getUserResps(currUser);
    if (resps == null || resps.length == 0)  return null;
    if (functionName == null || "".equals(functionName))  return resps;

    Function func = fs.getFunction(functionName);
    if (func == null)  return null;

    Vector okResps = new Vector(resps.length);

    for (int i = 0; i < resps.length; ++i)
    {
      Resp currResp = resps[i];
      if (currResp != null)
      {
        SecurityGroup currSGrp = currResp.getSecurityGroup();
        if (fs.testFunction(func, currUser, currResp, currSGrp))
        {
          long currSGrpID = 
            (currSGrp == null)? -1 : currSGrp.getSecurityGroupID();
          // Responsibilities in the current operating unit go first
          if (isOrgIdSameAsCurrent(currResp))
          {
            // Each match is inserted at index 0, so matches in the current organization end up in
            // reverse of the order in which they were found.
            okResps.insertElementAt(currResp, 0);
          }          
          else
          {
            okResps.addElement(currResp); 
          }            
        }
      }
    }
    Resp[] okResponsibilities = new Resp[okResps.size()];
    okResps.copyInto(okResponsibilities);
    return okResponsibilities;
  }

  /**
   * Reads SECURING_FUNCTIONS from the module definition as comma-separated names. Example: "A,
   * B,,C" gives A, B, C, since the tokenizer skips empty fields and trim removes spaces. Null is
   * returned when the property is missing or yields no tokens.
   */
  public final String [] getSecuringFunctions()
  {
    String csv = (String)getGlobalProperty("SECURING_FUNCTIONS");
    if(csv == null)
    {
      return null;
    }      
    
    Vector secFuncs = new Vector(5); 
    
    StringTokenizer tk = new StringTokenizer(csv, ",");
    while (tk.hasMoreElements())
    {
      String token =  (String) tk.nextElement();
      if (token != null)
      {
        secFuncs.addElement(token.trim());
      }          
    }
    if (secFuncs.size() == 0)
    {
      return null;
    }      
    
    String [] securingFunctions = new String[secFuncs.size()];
    secFuncs.copyInto(securingFunctions);
    
    return securingFunctions;
  }
  
  /**
   * Compares the responsibility-level ORG_ID profile with the transaction's current org. A missing
   * profile counts as -1 and a non-numeric one throws NumberFormatException.
   */
  private boolean isOrgIdSameAsCurrent(Resp respNeedsChk) 
  {
    String respSpecOrg = 
        getOADBTransaction().getSpecificProfile("ORG_ID", 
                                              null,
                                              String.valueOf(respNeedsChk.getRespApplID()), 
                                              String.valueOf(respNeedsChk.getRespID()));
    long coid =
      (respSpecOrg == null)? -1 : Long.parseLong(respSpecOrg);
    long coidNow = getOADBTransaction().getOrgId();  

    if (coid == coidNow)
    {
      return true;
    }        
    else
    {
      return false;
    }      
  }
  
  /**
   * Rows are looked up as transaction transient values under the reference name, so this returns
   * null for an unknown name and fails with ClassCastException when the value is not a Row.
   */
  public Row findRowByRef(String refName)
  { 
    return (Row)getOADBTransaction().getTransientValue(refName);
  }
  
  /**
   * Caches the MDS context in the transaction under SVC_MDS_CONTEXT. The shared SVC_MDM metadata
   * manager is created on first use and gets its element definitions and adapters only while its
   * adapter list is empty, checked under a lock on the manager so two threads do not register them
   * twice.
   */
  private MDSContext getMDSContext()
  {
    OADBTransaction dbTxn = getOADBTransaction();
    MDSContext mdsContext = 
      (MDSContext)dbTxn.getTransientValue("SVC_MDS_CONTEXT");
    if ( mdsContext == null)
    {
      MetadataManager mgr =
        MetadataManagerFactory.getManager("SVC_MDM", false);
      DatabaseContext dbContext = getDatabaseContext();
      if ( mgr == null )
      {   
        mgr =
          OAFwkUtils.createMetadataManager("SVC_MDM",
                                         new ATGCacheFactoryImpl("SVC_MDM"),
                                         DefaultMMFactory.sharedInstance(),
                                         null);
        synchronized (mgr)
        {
          if (mgr.getAdapterListSize() == 0)
          {
            String adAdapterPath = System.getProperty("JRAD_ELEMENT_LIST_PATH");
            boolean adDirSpecified ;
            // A trailing separator is added so the three element-list file names can be appended
            // directly.
            if (adAdapterPath != null && !adAdapterPath.endsWith(File.separator)) 
            {
              adAdapterPath += File.separator;
            }
            adDirSpecified = adAdapterPath != null;

            if (adDirSpecified)
            {
              mgr.registerElementDefinitions("http://xmlns.oracle.com/uix/ui", 
                                             adAdapterPath + "UIXElementList.xml",
                                             MMManager.MMD_STYLE);
              mgr.registerElementDefinitions("http://xmlns.oracle.com/jrad", 
                                             adAdapterPath + "JRADElementList.xml",
                                             MMManager.MMD_STYLE);
              mgr.registerElementDefinitions("http://xmlns.oracle.com/oa", 
                                             adAdapterPath + "OAElementList.xml",
                                             MMManager.MMD_STYLE);
            }
            String xmlPath = System.getProperty("JRAD_XML_PATH");
            if (xmlPath != null)
            {
              mgr.registerAdapter(new FileAdapter(xmlPath));
            }
            if (dbContext != null)
            {
              mgr.registerAdapter(new DBAdapter(dbContext));
            } 
          }
        }
      }
      mdsContext = new MDSContextImpl(mgr);
      if (dbContext != null)
      {
        mdsContext.setProperty(
          DatabaseContext.CONNECTION_PROPERTIES, 
          dbContext.getProperty(DatabaseContext.CONNECTION_PROPERTIES));
      }
      dbTxn.putTransientValue("SVC_MDS_CONTEXT",mdsContext );
    }     
    return mdsContext;
  }
  
  /**
   * Returns null when the module has no parent or its transaction is not connected. Otherwise it
   * builds a context that reaches the database through the framework pool manager and the
   * transaction's apps context; an SQLException while creating it also gives null.
   */
  private DatabaseContext getDatabaseContext()
  {
    if ( (this.getParent() == null) ||
         (this.getTransaction() != null && !this.getTransaction().isConnected()) )
    {
       return null;
    }
    
    String errMsg = "Error creating the DbContextImpl using the user info: ";
    String poolMgrClassName = "oracle.apps.fnd.framework.server.OAConnectionPoolManagerImpl";
    
    try
    {
      DbContextImpl dbContext = new DbContextImpl(null, poolMgrClassName);
      Properties connProps = new Properties();
      connProps.put("APPS_CONTEXT", ((OADBTransactionImpl)getOADBTransaction()).getAppsContext());
      
      dbContext.setConnectionProperties( connProps );
      return dbContext;
    }
    catch (SQLException se)
    {
      return null;
    }
  }
  
  /**
   * Switches the transaction into batch processing mode for BulkProcessing requests and puts the
   * earlier mode back once the base call returns, so a batch request does not change the mode of
   * the caller's transaction.
   */
  protected BatchResponse invokeServiceBatchInternal(BatchRequest request)
  {
    if (isLoggingEnabled(OAFwkConstants.STATEMENT))
    {
      String debugString = getDiagnosticsDumpString(request);
      writeDiagnostics(this, debugString,OAFwkConstants.STATEMENT);
    }
    boolean bpmWebContext = getOADBTransaction().isBatchProcessingMode();

    if ("BulkProcessing".equals(request.getTransactionMode()))    
    {
      getOADBTransaction().setBatchProcessingMode(true);  
    }  
    
    BatchResponse response = super.invokeServiceBatchInternal(request);
    getOADBTransaction().setBatchProcessingMode(bpmWebContext);
    
    return response;

  }

  /**
   * Fills only blank fields of the attribute description from the attribute set: documentation
   * from comment, display name from prompt, Java type from dataType and precision from
   * maximumLength. Nothing happens when JRAD_ELEMENT_LIST_PATH is not set or the set cannot be
   * found; a lookup failure is only logged.
   */
  protected void getBasePropertiesFromAttributeSet(String attributeSet, AttributeDescription attributeDescDO)
  {
    if ( attributeSet == null )
    {
       return;
    }   
    String adAdapterPath = System.getProperty("JRAD_ELEMENT_LIST_PATH");
    boolean adDirSpecified  = adAdapterPath != null;
    if (!adDirSpecified)
    {
      return;
    }      
    MDSContext mdsContext = getMDSContext();
    MElement as = null;
    try
    {
      as = OAFwkUtils.findAttributeSet(mdsContext, attributeSet);
    }
    catch (Exception e)
    {
      if (isLoggingEnabled(OAFwkConstants.EXCEPTION))
      {
        StringWriter writer = new StringWriter();
        PrintWriter pw = new PrintWriter(writer);
        pw.print("Cannot resolve attribute set [" + attributeSet + "]");
        e.printStackTrace(pw);
        pw.flush();
        writeDiagnostics(this, writer.toString(), OAFwkConstants.EXCEPTION);        
      }          
    }
    
    if ( as == null )     
    {
      return;
    }      
    
    if ( attributeDescDO.getDocumentation() == null )
    {
       attributeDescDO.setDocumentation(
          (String)as.getAttributeValue(mdsContext, AttributeKey.getAttributeKey("comment")));
    }
    
    if ( attributeDescDO.getDisplayName() == null )
    {
       attributeDescDO.setDisplayName(
          (String)as.getAttributeValue(mdsContext, AttributeKey.getAttributeKey("prompt")));
    }
    
    if ( attributeDescDO.getTypeJavaClass() == null )
    {
       String typeName = 
          (String)as.getAttributeValue(mdsContext, AttributeKey.getAttributeKey("dataType"));
       String typeClass;
       // Known database type names map to Java or BC4J domain classes; any other name, null
       // included, is used as the class name as it stands.
       if ("VARCHAR2".equals(typeName))
       {
          typeClass = "java.lang.String";
       }
       else if ("NUMBER".equals(typeName))
       { 
          typeClass = "oracle.jbo.domain.Number";
       }
       else if ("DATE".equals(typeName))
       {
          typeClass = "oracle.jbo.domain.Date";
       }
       else if ("DATETIME".equals(typeName))
       {
          typeClass = "oracle.jbo.domain.Timestamp";
       }
       else if ("BOOLEAN".equals(typeName))
       {
          typeClass = "java.lang.Boolean";
       }
       else if ("CLOB".equals(typeName))
       {
          typeClass = "oracle.jbo.domain.ClobDomain";
       }
       else if ("BLOB".equals(typeName))
       {
          typeClass = "oracle.jbo.domain.BlobDomain";
       }
       else
       {
          typeClass = typeName;
       }
       attributeDescDO.setTypeJavaClass(typeClass); 
    
    }
    
    // Precision is taken from maximumLength only when neither precision nor scale is set; a value
    // that does not parse as a Number is ignored.
    if ( attributeDescDO.getPrecision() == null && attributeDescDO.getScale() == null)
    {
       String maxLen = 
         (String)as.getAttributeValue(mdsContext, AttributeKey.getAttributeKey("maximumLength"));
       if ( maxLen != null )
       {
          oracle.jbo.domain.Number precision = null;
          try
          {
             precision = new oracle.jbo.domain.Number(maxLen);
          }
          catch ( Exception e) {}
         
          if (precision != null )
          {
            attributeDescDO.setPrecision(precision);
          }  
       }
    }
    
    return;
  }  
  
  /**
   * Converts one Throwable into ServiceMessage entries. Non-framework exceptions, and framework
   * exceptions that carry peer exceptions, go to the base conversion. Otherwise one message is
   * built with code PRODUCT.MESSAGE, the exception's text and type, and the data object, attribute
   * and source taken from row, attribute or view object exception details.
   */
  protected void convertThrowableToServiceMessage(List messages, Throwable t)
  {
    if ((messages == null) || (t == null))
    {
      return;
    }
    if (isLoggingEnabled(OAFwkConstants.EXCEPTION))
    {
      // Exceptions with peers are not logged here, since their peers are logged when they are
      // converted in turn.
      if (!(t instanceof JboException && ((JboException)t).hasPeerExceptions()))
      {
        StringWriter writer = new StringWriter();
        PrintWriter pw = new PrintWriter(writer);
        t.printStackTrace(pw);
        pw.flush();
        writeDiagnostics(this, writer.toString(), OAFwkConstants.EXCEPTION);
      }        
    }      
    if ((t instanceof OAException) == false)
    {
      super.convertThrowableToServiceMessage(messages, t);
      return;
    }      
    OAException oaEx = (OAException)t;   
    if (oaEx.hasPeerExceptions())
    {
      super.convertThrowableToServiceMessage(messages, oaEx);
      return;
    }      
    oaEx.setApplicationModule(this);
    ServiceMessage msgDo =
      (ServiceMessage)((OADBTransactionImpl)getOADBTransaction()).createDataObject("/oracle/svc/ServiceMessage"); 
    String messageCode = oaEx.getProductCode() + "." + oaEx.getMessageName();
    String messageText = oaEx.getMessage();
    String messageType = getServiceMessageTypeFromExceptionType(oaEx.getMessageType());
    // In batch processing mode, an exception whose action value is 4 is reported as Severe
    // whatever its message type says.
    if (getOADBTransaction().isBatchProcessingMode() && (oaEx.getAction()==4))
      messageType = "Severe";
    
    String dataObjectAttributeName  = null;
    Object dataObjectAttributeValue  = null;
    DataObject dataObject  = null;
    String dataObjectQualifiedName  = null;
    String dataSourceName  = null;
    String path  = null;
    if (oaEx instanceof OARowValException)
    {
      OARowValException oaExRV = (OARowValException)oaEx;
      dataObjectAttributeName   = null;
      dataObjectAttributeValue = null;
      dataSourceName = oaExRV.getObjName();
      dataObject = getKeyDataObject(oaExRV.getRowKey(), dataSourceName);
      dataObjectQualifiedName = getDataObjectNameFromDataSourceName(dataSourceName);
      path   = null;
    }
    else if (oaEx instanceof OAAttrValException)
    {
      OAAttrValException oaExAV = (OAAttrValException)oaEx;
      dataObjectAttributeName   = oaExAV.getAttrName();
      dataObjectAttributeValue = oaExAV.getAttrValue();
      dataSourceName = oaExAV.getObjName();
      dataObject = getKeyDataObject(oaExAV.getRowKey(), dataSourceName);
      dataObjectQualifiedName = getDataObjectNameFromDataSourceName(dataSourceName);    
      path   = null;
    }
    else if (oaEx instanceof OAViewObjectException)
    {
      OAViewObjectException oavoEx = (OAViewObjectException)oaEx;
      dataObjectAttributeName   = oavoEx.getAttributeName();
      dataObjectAttributeValue = null;
      dataSourceName = oavoEx.getFullViewUsageName();
      dataObject = getKeyDataObject(null, dataSourceName);
      dataObjectQualifiedName = getDataObjectNameFromDataSourceName(dataSourceName);    
      path   = null;
    }
    
    // Nested exceptions coded SVC_XPATH do not become messages; their first parameter, if a
    // String, replaces the path, and their second, if a DataObject, replaces the data object.
    // Other JboExceptions are converted recursively into the detail list, which is set only when
    // it is not empty.
    Throwable[] jboExceptions = oaEx.getExceptions();
    if (jboExceptions != null && jboExceptions.length > 0)
    {
      int len = jboExceptions.length;

      List details = new ArrayList(len);
      for (int i = 0; i < len; i++)
      {
        if ((jboExceptions[i] == null) || 
            !(jboExceptions[i] instanceof JboException))
        {
          continue;
        }          
        Object exParams[];
        JboException currEx = (JboException)jboExceptions[i];
        if ("SVC_XPATH".equals(currEx.getErrorCode()))
        {
          DataObject subLevelDataObject = null;
          String subLevelPath = null;
          exParams = currEx.getErrorParameters();
          if ((exParams != null) && (exParams.length > 0))
          {
            if (exParams[0] instanceof String)
            {
              subLevelPath = (String)exParams[0];
            }          
          }            
          if ((exParams != null) && (exParams.length > 1))
          {
            if (exParams[1] instanceof DataObject)
            {
              subLevelDataObject = (DataObject)exParams[1];
            }          
          }            
          if (subLevelDataObject != null)
          {
            dataObject = subLevelDataObject;
          }          
          if (subLevelPath != null)
          {
            path = subLevelPath;
          }          
        }  
        else
        {
          convertThrowableToServiceMessage(details, jboExceptions[i]);
        }          
      }          
      if (!details.isEmpty())
      {
        msgDo.setDetail(details);
      }        
    }      
    msgDo.setCode(messageCode);
    msgDo.setDataObjectAttributeName(dataObjectAttributeName );
    msgDo.setDataObjectAttributeValue(dataObjectAttributeValue);
    msgDo.setDataObject(dataObject);
    msgDo.setDataObjectQualifiedName(dataObjectQualifiedName);
    msgDo.setDataSourceName(dataSourceName);
    msgDo.setText(messageText);
    msgDo.setType(messageType);
    msgDo.setPath(path );
    
    messages.add(msgDo);
  }  
 
  /**
   * Message types 0 to 4 map to Error, Warning, Information, Confirmation and Severe; any other
   * value gives a null type.
   */
  private String getServiceMessageTypeFromExceptionType(byte msgType) 
  {
    if (msgType == 0)
    {
      return "Error";
    }      
    else if (msgType == 1)
    {
      return "Warning";
    }      
    else if (msgType == 2)
    {
      return "Information";
    }      
    else if (msgType == 3)
    {
      return "Confirmation";
    }      
    else if (msgType == 4)
    {
      return "Severe";
    }  
    return null;
  }
  
  /**
   * Converts each Throwable among the transaction's dialog messages and skips entries of any other
   * type.
   */
  protected List getRegisteredServiceMessages()
  {
    Vector msgs = getOADBTransaction().getDialogMessages();
    List svcMsgs = new ArrayList(msgs.size());
    for (int i = 0; i < msgs.size(); i++)
    {
      Object t = msgs.elementAt(i);
      if (t instanceof Throwable)
      {
        ArrayList newSvcMsgs = new ArrayList();
        Throwable ex = (Throwable)t;
        convertThrowableToServiceMessage(newSvcMsgs, ex);
        svcMsgs.addAll(newSvcMsgs);
      }
    }
    return svcMsgs;
  }
  
  protected void clearRegisteredServiceMessages()
  {
    OADBTransaction oaTxn = getOADBTransaction();
    oaTxn.removeDialogMessages();
  }
  
  protected List getAttachmentList(ViewRowImpl context, AttributeDefImpl attrdef, DataCriteria crit, QueryControl qcontrol)
  {
    return getAttachmentAM().getAttachmentList(context, attrdef, crit, qcontrol);
  }
 
  protected List processAttachmentList(ViewRowImpl row, AttributeDefImpl ad, String filename, ProcessControl pcontrol, List changes)
  {
     return getAttachmentAM().processAttachmentList(row, ad, filename, pcontrol, changes);
  }
 
  protected void deleteAttachment(oracle.jbo.domain.Number docnumber)
  {
     getAttachmentAM().deleteAttachment(docnumber) ;
  }
  
  
  /**
   * The attachment module is created as a nested module under a fixed usage name on first use and
   * found by that name afterwards.
   */
  private OAAttachmentSAMImpl getAttachmentAM()
  {
    String name = "FWKOAAttachementAMUsage";
    String className = "oracle.apps.fnd.framework.svc.server.OAAttachmentSAM";
    OAAttachmentSAMImpl am = null;
    am = ( OAAttachmentSAMImpl ) findApplicationModule(name);
    if ( am == null )
    {
      am =  ( OAAttachmentSAMImpl ) createApplicationModule(name,className);
    }
    return am;
  }

  public OAException processAOLJErrorStack()
  {
    OADBTransactionImpl dbTx = 
      (OADBTransactionImpl)this.getTransaction();
    
    return OAExceptionUtils.processAOLJErrorStack(dbTx.getAppsContext().getErrorStack());

  }
  
  public void clearAOLJErrorStack()
  {
    OADBTransactionImpl dbTx = (OADBTransactionImpl)this.getTransaction();
    
    dbTx.getAppsContext().getErrorStack().clear();      
  }
  
  /**
   * A service function is accessible only when it exists, has type INTERFACE and passes the user's
   * function security test; an exception during lookup counts as not accessible.
   */
  protected boolean isAccessibleServiceFunction(String funcName)
  {
    FunctionSecurity fs = getOADBTransaction().getFunctionSecurity();
    Function func = null;
    try
    {
        func = fs.getFunction(funcName, true);
    }
    catch(Exception sqlp)
    {
        return false;
    }  
    
    if (func != null)
    {
      if ("INTERFACE".equals(func.getType()) && (fs.testFunction(func))) 
        return true;
    }        
    
    return false;
  }
  
  /**
   * Used only when the base class finds no row. For attribute and row validation exceptions,
   * object type 111 is resolved by key through the view object named in the exception, and 121
   * through the transaction's findByPrimaryKey; any other type leaves the result null.
   */
  protected Row getExceptionRow(JboException ex)  
  {
    Object exceptionRow = super.getExceptionRow(ex);
    if (ex != null && exceptionRow == null)
    {
      if (ex instanceof OAAttrValException)
      {
        OAAttrValException oaex = (OAAttrValException)ex;
        if (111 == oaex.getObjType())
        {
          ViewObject vo = findViewObject(oaex.getRowDefFullName());
          if (vo != null)
          {
            Row[] rows = vo.findByKey(oaex.getRowKey(), 1);
            if (rows != null && rows.length > 0)
              exceptionRow = rows[0];
          }
        }
        else if (121 == oaex.getObjType())
        {
          exceptionRow = getDBTransaction().findByPrimaryKey(oaex.getRowDefFullName(), oaex.getRowKey());
        }
      }
      else if (ex instanceof OARowValException)
      {
        OARowValException oaex = (OARowValException)ex;
        if (111 == oaex.getObjType())
        {
          ViewObject vo = findViewObject(oaex.getRowDefFullName());
          if (vo != null)
          {
            Row[] rows = vo.findByKey(oaex.getRowKey(), 1);
            if (rows != null && rows.length > 0)
              exceptionRow = rows[0];
          }
        }
        else if (121 == oaex.getObjType())
        {
          exceptionRow = getDBTransaction().findByPrimaryKey(oaex.getRowDefFullName(), oaex.getRowKey());
        }
      }
    }
    return (Row)exceptionRow;
  }

  protected Boolean isTranslatable(ViewAttributeDefImpl vad)
  {
    return OAEntityImpl.isTranslatable(vad);
  }

  /**
   * Without a server time zone the base conversion is used, and with GMT the value is only copied.
   * Otherwise the time goes through the NLS zone conversion.
   */
  public Timestamp convertToGMT(Timestamp serverTSValue)
  {
     OADBTransaction oaTx = this.getOADBTransaction();
     OANLSServices nlsServices = oaTx.getOANLSServices();    
     String tz =  nlsServices.getServerTimeZoneCode();
     if ( tz == null )
     {
        return super.convertToGMT(serverTSValue);
     }  
    
     if ( "GMT".equals(tz) )
     {
       return new Timestamp(serverTSValue.getTime());
     }  
   
     Date convertedDate = nlsServices.convertTimezone(serverTSValue, tz,"GMT");
     Timestamp result = new Timestamp(convertedDate.getTime());
     // Building a Timestamp from milliseconds keeps only millisecond precision, so the original
     // nanoseconds are set again afterwards.
     result.setNanos(serverTSValue.getNanos());
     return result;
  }
  
  public Timestamp convertFromGMT(Timestamp gmtTSValue)
  {
     OADBTransaction oaTx = this.getOADBTransaction();
     OANLSServices nlsServices = oaTx.getOANLSServices();    
     String tz =  nlsServices.getServerTimeZoneCode();
     if ( tz == null )
     {
        return super.convertFromGMT(gmtTSValue);
     }  
    
     if ( "GMT".equals(tz) )
     {
        return new Timestamp(gmtTSValue.getTime());
     }  
   
     Date convertedDate = nlsServices.convertTimezone(gmtTSValue, "GMT", tz);
     Timestamp result = new Timestamp(convertedDate.getTime());
     result.setNanos(gmtTSValue.getNanos());
     return result;
  }
  
  /**
   * Produces text such as "Transaction Mode<X>" followed by each request's name, method and
   * parameters, or "Method Requests <NONE>" when the list is empty.
   */
  private String getDiagnosticsDumpString(BatchRequest request)
  {
     String transactionMode = request.getTransactionMode();
     List methodRequests =  request.getMethodRequest();
     
     String batchRequestDebugString = "Transaction Mode<" + transactionMode + ">\n";
    
    
     String requestsDebugString = null;
    
     if ( !methodRequests.isEmpty())
     {
        requestsDebugString = "Method Requests:\n"; 
        String requestName = null;
        String methodName = null;
        String parameterString = null;
       
        for ( java.util.Iterator iterator = methodRequests.iterator(); iterator.hasNext(); ) {
           MethodRequest methodRequest = (MethodRequest) iterator.next();
           requestName = methodRequest.getRequestName();
           methodName  = methodRequest.getMethodName( );
           List parameterList = methodRequest.getParameter();
           parameterString = getParameters(parameterList);
          
           StringBuilder buffer = new StringBuilder(requestsDebugString) ;
         
           buffer.append("  Request Name<" ).append( requestName ).append(">\n");
           buffer.append("  Method Name<"  ).append( methodName ).append(">\n");
           buffer.append( parameterString);
         
           requestsDebugString = buffer.toString();
        }
     }
    
     String debugString = batchRequestDebugString +  
                          ((requestsDebugString == null)?"Method Requests <NONE>": requestsDebugString);
     return  debugString;

  }
  
  /**
   * Numbers parameters p1, p2 and so on. Null, data objects, LOBs and lists get placeholder text.
   * Strings, Booleans and BC4J Number, Date and Timestamp values are printed, and any other type
   * leaves only its label. "  Parameter Values<NONE>" replaces the header when nothing was added.
   */
  private String getParameters(List parameterList)   
  {
     String parameterString = "  Parameter Values:\n";
    
     if ( !parameterList.isEmpty())
     {
        Object value = null;  
        int count = 1;
     
        
        for ( java.util.Iterator iterator = parameterList.iterator(); iterator.hasNext(); ) {
           value = iterator.next();
           StringBuilder buffer = new StringBuilder( parameterString );
           buffer.append( "    p")
                 .append( count++ )
                 .append( " ");
          
           if ( value == null )
           {
              buffer.append("<null>");
           }    
           else if ( value instanceof DataObject )
           {
              buffer.append("<oracle.svc.DataObject values can not be printed>");
           }   
           else if ( value instanceof BlobDomain)
           {
              buffer.append("<oracle.jbo.domain.BlobDomain values can not be printed>");
           }    
           else if ( value instanceof ClobDomain )
           {
              buffer.append("<oracle.jbo.domain.ClobDomain values can not be printed>");
           }    
           else if ( value instanceof List )
           {
              buffer.append("<java.util.List values can not be printed>");
           }    
           else if ( value instanceof String  )
           {
              buffer.append( (String) value );
           }
           else if ( value instanceof Boolean  )
           {
              buffer.append( (Boolean) value );
           }
           else if ( value instanceof oracle.jbo.domain.Number  )
           {
              buffer.append( (oracle.jbo.domain.Number) value );
           }
           else if ( value instanceof oracle.jbo.domain.Date  )
           {
              buffer.append( (oracle.jbo.domain.Date) value );
           }
           else if ( value instanceof oracle.jbo.domain.Timestamp )
           {
              buffer.append( (oracle.jbo.domain.Timestamp) value );
           }
         
           buffer.append( "\n");
         
           parameterString = buffer.toString();
        }
     }
    
     if ( "  Parameter Values:\n".equals(parameterString) )
     {
        parameterString = "  Parameter Values<NONE>";
     }  
    
     return parameterString;
  }
  
  
  /**
   * Adds the connection's SID and the user name to the base statistics, except when there are no
   * statistics or the transaction is a null transaction.
   */
  public AMStatistics getAMStatistics()
  {
    AMStatistics stats = super.getAMStatistics();
    if ( stats == null )
    {
      return stats;
    }  
    
    OADBTransaction oaTx = this.getOADBTransaction();
    if ( oaTx == null || (oaTx instanceof OANullDBTransactionImpl))
    {
      return stats;
    }
    
    stats.add("connectionAUDSID", 
              new AMStatistics.StringStatsInfo(oaTx.getSID(), "connectionAUDSID", "Connection AUDISD"));

    stats.add("userName", 
              new AMStatistics.StringStatsInfo(oaTx.getUserName(), "userName", "User Name"));
                                       
    return stats;
  }
  
  /**
   * Map from row set to the HGrid listener recorded for it. beforeRelease removes every recorded
   * listener from its row set and empties the map.
   */
  private HashMap hGridListeners = null;
  
  /**
   * Null row sets or listeners are ignored. Recording a new listener for a row set first removes
   * the earlier one from that row set, so at most one recorded listener stays attached per row
   * set.
   */
  public void registerHGridListener(RowSet r, Object listener)
  {
    if (r == null || listener == null)
      return;
    
    if (hGridListeners == null)
    {
      hGridListeners = new HashMap(2);
    }
    
    Object oldL = hGridListeners.get(r);
    if (oldL != null)
    {
      r.removeListener(oldL);
    }
    
    hGridListeners.put(r, listener);
  }

  /** Forgets a row set kept with its listener, detaching the listener from it. */
  public void removeRowSetFromCache(RowSet viewRowSet)
  {
    Object l = (hGridListeners == null || viewRowSet == null) ? null : hGridListeners.remove(viewRowSet);
    if (l != null)
      viewRowSet.removeListener(l);
  }
  
  private void clearHGridListeners()
  {
    if (hGridListeners != null)
    {
      Set rs = hGridListeners.keySet();
      if (rs != null)
      {
        Iterator itr = rs.iterator();
        if (itr != null)
        {
          while (itr.hasNext())
          {
            RowSet r = (RowSet)itr.next();
            r.removeListener(hGridListeners.get(r));
          }
        }
      }
      
      hGridListeners.clear();
    }
  }

  /**
   * Reads the XML row data into the named view object, commits when saveChanges is TRUE, and
   * returns the rows again for the view object's current range. An unknown view object gives null.
   */
  public Node saveRowData(String viewInstanceName, 
                          Node dataDOMNode, 
                          Integer currentRowNumber,
                          Boolean saveChanges)
  {
    OAViewObject vo = (OAViewObject)this.findViewObject(viewInstanceName);   
    if (Diagnostic.isOn())
    {
      Diagnostic.println("In saveRowData:viewUsageName:" + viewInstanceName);   
    }
    if (vo != null)
    {
      vo.readXML((Element)dataDOMNode, currentRowNumber);
      if (saveChanges != null)
      {
        if (saveChanges.booleanValue())      
          getOADBTransaction().commit();
      }
        if (Diagnostic.isOn())
        {
          Diagnostic.println("Row data saved. Calling getRowData..");   
        }
      return getRowData(viewInstanceName, 
                        currentRowNumber, 
                        Integer.valueOf(vo.getRangeStart()), 
                        Integer.valueOf(vo.getRangeSize()));  
    }
    return null;
  }
 
  public Node getRowData(String viewInstanceName, 
                         Integer currentRowNumber,  
                         Integer startRowNumber,
                         Integer size)
  {
    return getRowData(viewInstanceName, 
                      currentRowNumber, 
                      startRowNumber,
                      size,
                      null);
  }
  
  /**
   * Returns null when the view object is missing or has not been executed. Iteration mode changes
   * only for 0 or 1, and the range is set before writing.
   */
  public Node getRowData(String viewInstanceName, 
                         Integer currentRowNumber, 
                         Integer startRowNumber,
                         Integer size,
                         Integer iterModeArg)
  {
    OAViewObject vo = (OAViewObject)this.findViewObject(viewInstanceName);
    if (Diagnostic.isOn())
    {
      Diagnostic.println("In getRowData:viewUsageName:" + viewInstanceName);   
    }
    if (vo == null || !vo.isExecuted())
    {
      return null;
    }
    if (iterModeArg != null)
    {
      if ( iterModeArg.intValue() == 0)
      {
        vo.setIterMode(0);
      }
      else if (iterModeArg.intValue() == 1)
      {
        vo.setIterMode(1);
      }
    }           
    vo.setRangeStart(startRowNumber);
    vo.setRangeSize(size);
    // When XML_ELEMENT is unset, the instance name is used as the element name only for this write
    // and removed again afterwards, so the view object is left as it was found.
    String UPK = (String)vo.getProperty("XML_ELEMENT");
    if (UPK == null)
    {
      ((OAViewObjectImpl)vo).setProperty("XML_ELEMENT", 
                                         viewInstanceName);
    }
    Node node = vo.writeXML(currentRowNumber, 1L);
    if (UPK == null)
    {
      ((OAViewObjectImpl)vo).setProperty("XML_ELEMENT", 
                                         null);
    }
   
    return node;
  }
  
  /**
   * Looks up the module's personalization document path. A lookup error is only logged. The
   * document's DVO entries are parsed into a map of name to details, or null is returned when
   * there is no path or no document text.
   */
  public  HashMap getDynamicViewObjectList(OADBTransaction oaTxn, String applicationModuleName)
  {
    DBAccess dba = new DBAccess(oaTxn.getJdbcConnection());    
    DBPath path = null;
    String msg;
    
    String documentPath = getApplicationModulePerzPath(applicationModuleName);
    
    try
    {
      path = dba.getPath(documentPath);
    }
    catch (DBException dbe)
    {
      msg = "Exception while retrieving model personalization document path: " + dbe; 
      writeDiagnostics(this, msg, OAFwkConstants.EXCEPTION);
    }
    
    if (path != null)
    {
      String perzXML = getPerzXML (dba, documentPath);
      if (perzXML != null)
      {
         return getViewObjectList(perzXML);
      }
    }
    
    return null;
  }
  
  /**
   * Drops the module's personalization document and returns the FND_CONFIRM_DELETE text with the
   * path as token. A DBException is logged, and the message without tokens is returned with the
   * path appended.
   */
  public String deletePerzXML (OADBTransaction oaTxn, String applicationModuleName)
  {
    DBAccess       dba;
    String         documentPath;
    
    dba            = new DBAccess(oaTxn.getJdbcConnection());       
    documentPath   = getApplicationModulePerzPath(applicationModuleName);
    
    if (dba != null)
    {
      try
      {
        dba.dropDocument(documentPath);
        return getOADBTransaction().getMessage("FND", "FND_CONFIRM_DELETE", 
                                               new MessageToken[] {new MessageToken("OBJECT", documentPath)});    
      }
      catch (DBException dbe)
      {
        String msg = "Exception while deleting personalization document: "; 
        msg += documentPath;
        msg += ": " + dbe;
        writeDiagnostics(this, msg, OAFwkConstants.EXCEPTION);
      }   
    }
    
    return getOADBTransaction().getMessage("FND", "FND_CONFIRM_DELETE", null) + documentPath;
  }
  
  public String getPerzXML (DBAccess dba, String documentPath)
  {
    DocumentReader reader = null;
    try
    {
      // The document is read in 4000-character chunks into one buffer.
      reader = dba.loadDocumentAsXML(documentPath,true,true,true);   

      char[] buffer = new char[4000];
      int len;
  
      StringBuilder sb = new StringBuilder(4000);
      while ((len = reader.read(buffer)) > 0)
       sb.append(buffer, 0, len);
       
      // Keeps the text up to and including the closing customization tag, whose 16 characters are
      // added to the index where it starts, and drops anything after it.
      return  sb.substring(0, sb.lastIndexOf("</customization>") + 16);
    }
    catch (DBException dbe)
    {
      String msg = "Exception while retrieving model personalization document: " + dbe; 
      writeDiagnostics(this, msg, OAFwkConstants.EXCEPTION);
    }
    catch (IOException ie)
    {
      String msg = "Exception while retrieving model personalization document: " + ie; 
      writeDiagnostics(this, msg, OAFwkConstants.EXCEPTION);
    }
    return null;
  }
  
  // Turns a.b.AMName into /a/b/bc4j/0/AMName
  public String getApplicationModulePerzPath (String applicationModuleName)
  {
    StringBuilder sb = new StringBuilder(applicationModuleName);
    
    int i = 0;
    int len = sb.length();
    int pkg = -1;
    
    // pkg keeps the index of the last dot, so the "/bc4j/0" segment goes in front of the last name
    // part; a name with no dot gets only the leading slash, as "/AMName".
    for (i = 0; i < len; i++)
    {
      if (sb.charAt(i) == '.')
      {
        sb.setCharAt(i, '/');
        pkg = i; 
      }
    }
    
    sb.insert(0,'/');
    if (pkg > 0) sb.insert(pkg + 1, "/bc4j/0");
    
    return sb.toString();  
  }

  // The first quoted value is the DVO name; the remaining ones are joined with '#'
  private static String[] parseDVODetails (String value, int offset)
  {
    // Reads quoted values from offset up to the next "/>". The loop stops when the closing quote
    // just read sits right before "/>". Example: <DVO Name="V1" Query="q" Activated="Y"/> gives
    // words "V1" and "q#Y".
    int end = value.indexOf("/>", offset);
    int i = 0;
    int p = offset;
    StringBuilder sb = new StringBuilder();
    String[] words = new String[2];
    
      do
      {
        int s = value.indexOf('\"', p+1);
        p = value.indexOf("\"", s+1);
        
        String temp = value.substring(s+1, p);
        if (i == 0) 
          words[0]=temp;
        else
        {
          if (i > 1) sb.append("#");
          sb.append(temp);
        }
        i++;
      }while ((p+1) != end);  
    
    words[1]=sb.toString();
    return words;
  }

  /**
   * Each DVO element found after the start of the text adds its name and joined details; a later
   * DVO with the same name replaces the earlier one.
   */
  public HashMap getViewObjectList (String perzXML)
  {
    int i;
    String[] dvoDetails;
    
    i = perzXML.indexOf("<DVO ");
    HashMap dvos = new HashMap();
    
    while (i > 0)
    {
      dvoDetails = parseDVODetails(perzXML, i);
      i = perzXML.indexOf("<DVO ", i+1);
      dvos.put(dvoDetails[0], dvoDetails[1]);
    }
    
    return dvos;
  }

  /**
   * Builds an expert-mode view definition from the SQL text, with the framework view object and
   * row classes and one SQL-derived attribute for each column that getAttributeList finds in the
   * query.
   */
  public OAViewDef getViewDef(OADBTransaction oatxn, String sqlquery)
  {
     OAViewDef def = oatxn.createViewDef();
     def.setExpertMode(true);
     def.setSql(sqlquery);
     def.setViewObjectClass("oracle.apps.fnd.framework.server.OAViewObjectImpl");    
     def.setViewRowClass("oracle.apps.fnd.framework.server.OAViewRowImpl");
   
     ArrayList<CustomViewAttribute> attributeList  =  getAttributeList(oatxn, sqlquery);

     for (CustomViewAttribute attribute : attributeList)
     {
       def.addSqlDerivedAttrDef(attribute.getAttrName(), 
                               attribute.getAttrColumnName(), 
                               attribute.getJavaAttrType(), 
                               attribute.getSqlType(),
                               false, 
                               true,
                               (byte)0);
     }
  return def;
  }

  /**
   * Turns each bind reference into a quoted literal by changing the colon to a quote and adding a
   * closing quote before the next space or at the end. Example: "x = :1 and y" becomes "x = '1'
   * and y". Queries whose first colon is at index 0 or which have none come back unchanged.
   */
  static String replaceBindIndices (String query)
  {
  
    if ( query.indexOf(":") > 0)
    {
      StringBuilder sb = new StringBuilder(query);
      int j = query.length();
      for(int i = 0; i < j; i++)
      {
        if(sb.charAt(i) == ':')
        {
          sb.setCharAt(i, '\'');
          for(int k=i; k < j; k++)
          {
            if(k==(j-1) || sb.charAt(k+1)==' ')
            {
              sb.insert(k+1 , '\'');
              j++;
              i+=2;
              break;
            }
          }
        }    
      }
    
      return sb.toString();  
    }
    
    return query;
  }

   public ArrayList<CustomViewAttribute> getAttributeList(OADBTransaction oatxn, String sqlquery)
   { 
     // Bind references are replaced so the statement can run without bound values; it is executed
     // only to read column metadata.
     sqlquery = replaceBindIndices(sqlquery);
     PreparedStatement stmt = (PreparedStatement)oatxn.createPreparedStatement(sqlquery, 1);
     ArrayList<CustomViewAttribute> attributeList = new ArrayList<CustomViewAttribute>(); 
     ResultSet resultSet = null;
   
     try
     {  
      // On SQLException the message is logged and the columns read so far are returned, so a query
      // that fails to run gives an empty list.
      resultSet = (ResultSet)stmt.executeQuery();
      ResultSetMetaData metaData = (ResultSetMetaData)resultSet.getMetaData();
      for (int i = 1; i <= metaData.getColumnCount(); i++)
      {
        attributeList.add(new CustomViewAttribute(metaData.getColumnName(i), metaData.getColumnType(i)));
      }
    }
    catch (SQLException se)
    {
      String msg = "Exception while retrieving attribute list for dynamic view object: " + se; 
      writeDiagnostics(this, msg, OAFwkConstants.EXCEPTION);
    }
    finally
    {
      try
      {
        if (resultSet != null)
          resultSet.close();
        stmt.close();     
      }
      catch (Exception e)
      { 
        String msg = "Exception " + e; 
        writeDiagnostics(this, msg, OAFwkConstants.EXCEPTION); 
      }
    }
   
    return attributeList;
  }
  
  /**
   * Describes one column of a dynamic view object: its column name, the attribute name derived
   * from it, the SQL type and the Java type chosen from the shared type map.
   */
  public static class CustomViewAttribute
  {
    private String attrName;
    private String attrColumnName;
    private String javaAttrType;
    private int sqlType;
    /**
     * Static and shared by all instances; keys are java.sql.Types codes, which are boxed to
     * Integer both here and in the lookup in the constructor.
     */
    private static HashMap typeMap = new HashMap();
    
    static
    {
      typeMap.put(java.sql.Types.VARCHAR, "java.lang.String");
      typeMap.put(java.sql.Types.BIGINT, "oracle.jbo.domain.Number");
      typeMap.put(java.sql.Types.NUMERIC, "oracle.jbo.domain.Number");
      typeMap.put(java.sql.Types.DATE, "oracle.jbo.domain.Date");
      typeMap.put(java.sql.Types.BLOB, "oracle.jbo.domain.BlobDomain");
    }
    
    /**
     * SQL types missing from the map, such as TIMESTAMP or CLOB, default to java.lang.String.
     */
    public CustomViewAttribute(String attrColumnName, int sqlType)
    {
      this.attrColumnName = attrColumnName;
      this.sqlType = sqlType;
      javaAttrType = (String)typeMap.get(this.sqlType);
      
      if(javaAttrType == null) javaAttrType = "java.lang.String";
      
      attrName = getCamelCaseString(attrColumnName);
 
    }

    String getCamelCaseString (String columnName)
    {
      StringBuilder sb = new StringBuilder(columnName.toLowerCase());
      int i = 0;
      int j = sb.length();
      
      sb.setCharAt(0, (char)(sb.charAt(0) - 32));
      
      for(i = 1; i < j; i++)
      {
        if(sb.charAt(i) == '_')
        {
          char temp = sb.charAt(i+1);
          sb.deleteCharAt(i);
          sb.setCharAt(i,  (char)(temp-32));
          j--;
        }
      }
      
      return sb.toString();
      
    }
    
    public void setAttrName (String attrName)
    {
      this.attrName = attrName;
    }
    
    public String getAttrName ()
    {
      return attrName;
    }
    
    public void setAttrColumnName (String attrColumnName)
    {
      this.attrColumnName = attrColumnName;
    }
    
    public String getAttrColumnName ()
    {
      return attrColumnName;
    }
    
    public void setJavaAttrType (String javaAttrType)
    {
      this.javaAttrType = javaAttrType;
    }
    
    public String getJavaAttrType ()
    {
      return this.javaAttrType;
    }
    
    public void setSqlType (int sqlType)
    {
      this.sqlType = sqlType;
    }
    
    public int getSqlType ()
    {
      return this.sqlType;
    }
    
    /**
     * Replaces the map for every instance created after the call, since the field is static.
     */
    public void setTypeMap (HashMap typeMap)
    {
      CustomViewAttribute.typeMap = typeMap;
    }
    
    public HashMap getTypeMap ()
    {
     return(typeMap);
    }  
  }
  
  /**
   * Builds a customization document for the view object's module with one DVO element per row in
   * the current range. The Name, Query, Activated, ExecuteQuery and BindParams attributes come
   * from the row attributes of the same meaning, which must be Strings.
   */
  public static Reader getPerzDocumentFromViewObject(OAViewObject vo) 
  {
    Row[] rows = vo.getAllRowsInRange(); 
    DocBuilder docbuilder = new DocBuilder("http://xmlns.oracle.com/jrad");
     
    Element root = docbuilder.createTag("customization");
    docbuilder.setAttribute(root, "xmlns" , "http://xmlns.oracle.com/jrad");
    docbuilder.setAttribute(root, "xmlns:ui" , "http://xmlns.oracle.com/uix/ui");
    docbuilder.setAttribute(root, "xmlns:oa" , "http://xmlns.oracle.com/oa");
    docbuilder.setAttribute(root, "xmlns:user" , "http://xmlns.oracle.com/user");
    docbuilder.setAttribute(root, "version" , VersionUtils.getCurrentVersion());
    docbuilder.setAttribute(root, "xml:lang" , "en-US");
    docbuilder.setAttribute(root, "customizes" ,vo.getApplicationModule().getFullName());
    
    Element root1 = docbuilder.createTag("DVOList");
  
    for(Row row : rows)
    {
      Element element = docbuilder.createTag("DVO");
      docbuilder.setAttribute(element, "Name" , (String)row.getAttribute("ViewInstanceName"));
      docbuilder.setAttribute(element, "Query" , (String)row.getAttribute("SQLQuery"));
      docbuilder.setAttribute(element, "Activated" , (String)row.getAttribute("Activated"));
      docbuilder.setAttribute(element, "ExecuteQuery" , (String)row.getAttribute("ExecuteQuery"));
      docbuilder.setAttribute(element, "BindParams" , (String)row.getAttribute("WhereClauseParams"));
      docbuilder.addChild(root1, element);
    }
    
    docbuilder.addChild(root, root1);
    return docbuilder.getDocument();
  }  

  /**
   * Saves the document built from the view object's rows at the module's personalization path;
   * returns false and logs when saving throws DBException.
   */
  public boolean savePerzDocument(Connection connection, OAViewObject vo, String applicationModuleName)
  {
        String msg;
        DBAccess dba = new DBAccess(connection);
        String docPath = getApplicationModulePerzPath(applicationModuleName);
        
        try
        {
          dba.saveDocument("0", docPath, new InputSource(getPerzDocumentFromViewObject(vo)), true);
        }
        catch(DBException e)
        {
          msg = "Exception while saving document: " + e;
          writeDiagnostics(this, msg, OAFwkConstants.EXCEPTION);
          return false;
        }
        return true;
  }
  
  /**
   * Called by afterReserve on this module and its direct nested framework modules; it drops both
   * value dictionaries and leaves the transaction alone.
   */
  void cleanupCachedData()
  {
    mValueDictionary = null;    
    mTransientValueDictionary = null;   
  }
}
