/*
 * Provides the shared client-side controller that concrete subclasses extend, and holds the single
 * live instance in a static field. The constructor keeps the caller's property table, adds to it
 * the -D entries parsed from the JRE parameter string and a fixed application id, and registers
 * itself as the instance, so a second construction throws IllegalStateException. It then runs
 * setParams, trace, thread pool, DB layer and state controller setup in that order. The lookup and
 * message methods call stored procedures over a DAL connection, binding resource id, apps id and
 * language from the property table, and turn the returned struct arrays into a Hashtable or
 * Vector. dispose tears this down and clears the static instance so another controller can be
 * built.
 */
package oracle.apps.ieu.ui.controller;

import java.awt.Component;
import java.math.BigDecimal;
import java.sql.Types;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.ClientDBStrings;
import oracle.apps.ieu.client.ClientDBUtils;
import oracle.apps.ieu.client.Logger;
import oracle.apps.ieu.client.UWQClientExHandler;
import oracle.apps.ieu.client.UWQClientIF;
import oracle.apps.ieu.client.UWQControllerAdapter;
import oracle.apps.ieu.client.state.ClientStateController;
import oracle.apps.ieu.client.state.LogoutEvent;
import oracle.apps.ieu.common.ServerEventListenerIF;
import oracle.apps.ieu.servlet.dbAccess.DALArray;
import oracle.apps.ieu.servlet.dbAccess.DALArrayDescriptor;
import oracle.apps.ieu.servlet.dbAccess.DALCallableStatementImpl;
import oracle.apps.ieu.servlet.dbAccess.DALConnection;
import oracle.apps.ieu.servlet.dbAccess.DALDriverManager;
import oracle.apps.ieu.servlet.dbAccess.DALException;
import oracle.apps.ieu.servlet.dbAccess.DALStruct;
import oracle.apps.ieu.servlet.dbAccess.DALStructDescriptor;
import oracle.apps.ieu.util.CommonUtils;
import oracle.apps.ieu.util.ThreadPool;
import oracle.apps.ieu.util.Trace;

/**
 * The Class UWQClientController.
 */
public abstract class UWQClientController implements ClientDBStrings
{
  /** The Constant RCS_ID. */
  public static final String RCS_ID = "$Header: UWQClientController.java 120.0 2005/06/02 15:57:36 appldev noship $";

  /** The Constant RCS_ID_RECORDED. */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.controller");

  /** The Constant JRE_PARAMS_STRING. */
  public static final String JRE_PARAMS_STRING = "javaplugin.jre.params";

  /** URL for the AS DB connection. */
  public static final String BASE_URL_PROP = "icw.base.url";

  /** The Constant TRACE_LEVEL_PROP. */
  public static final String TRACE_LEVEL_PROP = "ieu.trace.LEVEL";

  /** The Constant FILE_OUT_PROP. */
  public static final String FILE_OUT_PROP = "ieu.file.OUT";

  /** The Constant TRACE_FILENAME_PROP. */
  public static final String TRACE_FILENAME_PROP = "ieu.trace.FILENAME";

  /** The Constant NETTRACE_FILENAME_PROP. */
  public static final String NETTRACE_FILENAME_PROP = "ieu.trace.net.FILENAME";

  /** The Constant MAX_THREAD_COUNT_PROP. */
  public static final String MAX_THREAD_COUNT_PROP = "ieu.thread.MAX_COUNT";

  /** The Constant RT_MODE_CTRL_PROP. */
  public static final String RT_MODE_CTRL_PROP     = "ieu.controller.RT_MODE_CTRL_PROP";

  /** The Constant RESOURCE_ID. */

  // Constants corresponding to user properties.
  public static final String RESOURCE_ID         = "IEU_UWQ_RESOURCE_ID";
  
  /** The Constant USER_ID. */
  public static final String USER_ID =     "IEU_UWQ_ICW_USERID";
  
  /** The Constant USER_LANG. */
  public static final String USER_LANG =    "IEU_UWQ_LANGUAGEID";
  
  /** The Constant APPS_ID. */
  public static final String APPS_ID =     "IEU_UWQ_APPLICATIONID";
  
  /** The Constant USER_RESP_ID. */
  public static final String USER_RESP_ID =  "IEU_UWQ_RESPID";

  /** The Constant SESSION_ID. */
  public static final String SESSION_ID =  "IEU_UWQ_SESSIONID";
  
  /** The Constant USER_LOCALE. */
  public static final String USER_LOCALE =  "IEU_UWQ_LOCALEID";
  
  /** The Constant RESP_APP_ID. */
  public static final String RESP_APP_ID =  "IEU_UWQ_RESP_APPL_ID";
  
  /** The Constant UWQ_APP_ID. */
  public static final String UWQ_APP_ID =  "ieu.client.IEU_APP_ID";

  /** The Constant SESSION_HISTROY_ENABLED. */
  public static final String SESSION_HISTROY_ENABLED = "IEU_SH_LOGGING";

  /** The Constant WORKLIST_ENABLED. */
  public static final String WORKLIST_ENABLED = "IEU_QEN_WORKLIST";

  /** The Constant MSG_REFRESH_RATE. */
  public static final String MSG_REFRESH_RATE = "IEU_MSG_REFRESH_RATE";
  
  public static final String DIRECT_CALL_MODE = "IEU_CLI_DIRECT_CALL_HANDLING_OPT";
  public static final String FORMS_TIMEOUT = "IEU_FORMS60_TIMEOUT";


  //********************************************
  // HARD CODE THESE FOR NOW!!!
  //********************************************

  /** The Constant DEFAULT_TRACE_LEVEL. */
  static final int    DEFAULT_TRACE_LEVEL       = 1;

  /** The Constant DEFAULT_TRACE_FILENAME. */
  static final String DEFAULT_TRACE_FILENAME    = null;

  /** The Constant DAFAULT_MAX_THREADS. */
  static final int    DAFAULT_MAX_THREADS       = 10;

  /** The Constant DEFAULT_IMAGE_DIR. */
  public static final String DEFAULT_IMAGE_DIR  = "/OA_MEDIA/";

  //********************************************
  // RUNTIME MODES
  //********************************************

  /** The Constant PRODUCTION_MODE. */
  public static final int PRODUCTION_MODE              = 0;

  /** The Constant MULTICLIENT_SIMULATION_MODE. */
  public static final int MULTICLIENT_SIMULATION_MODE  = 1;

  //********************************************
  // PRIVATE VARIABLES
  //********************************************

  /** The Constant CLASS. */
  private static final String CLASS = "UWQClientController: ";

  /** The s_lock. */
  private static Object s_lock = new Object();

  /** The s_instance. */
  private static UWQClientController s_instance = null;
  
  /** The m_logout event listeners. */
  private Vector m_logoutEventListeners = new Vector();

  /** The m_teleset id. */
  protected String m_telesetId          = null;
  
  /** The m_runtime mode. */
  protected int m_runtimeMode           = PRODUCTION_MODE;

  /** The m_properties. */
  protected Hashtable  m_properties     = null;
  
  /** The m_trace. */
  private Trace    m_trace              = null;
  
  /** The m_thread pool. */
  private ThreadPool m_threadPool       = null;

  /** The m_plugin loader. */
  PluginLoader         m_pluginLoader   = null;
  
  /** The m_uwq call back. */
  UWQClientIF      m_uwqCallBack        = null;

  /** The m_state controller. */
  private ClientStateController m_stateController = null;

  //********************************************
  // PUBLIC METHODS
  //********************************************

  protected UWQClientController( int runtimeMode,
                                 Hashtable properties,
                                 UWQClientIF uwqCallBack )
    throws IllegalStateException
  {
    // The table is kept by reference, not copied, so the keys added below and in setParams also
    // appear in the caller's Hashtable.
    m_properties = properties;

    // Runs before the fixed UWQ_APP_ID put, so that put wins even if the JRE parameters carry a -D
    // entry with the same key; other -D entries overwrite whatever the caller supplied.
    setSystemProperties();
    // Stored as the decimal string of the literal, matching the string values the other property
    // readers expect.
    m_properties.put( UWQ_APP_ID, ((new Long(696L)).toString()));

    // Both fields must be set before init runs, because setParams casts m_uwqCallBack and
    // ClientStateController is built from it.
    m_runtimeMode = runtimeMode;
    m_uwqCallBack = uwqCallBack;

    // Registration comes before init, so a second controller fails here without running any of
    // init.
    setControllerInstance( this );

    //Initialize Controller Objects
    init();
  }

  /**
   * Splits the JRE parameter string on '-' and stores every token of the form Dkey=value as a
   * property. For example, "-Dieu.trace.LEVEL=3 -Xmx64m" yields the tokens "Dieu.trace.LEVEL=3 "
   * and "Xmx64m". The first stores ieu.trace.LEVEL -> "3" after the value is trimmed; the second
   * is skipped because it does not start with 'D'.
   */
  private void setSystemProperties()
  {
    final String METHOD = "HGridApp.setSystemProperties: ";

    try
    {
      // When the key is absent, params is null and the StringTokenizer constructor throws
      // NullPointerException. The outer catch takes it, so nothing is added and nothing is logged.
      String params = (String) m_properties.get( JRE_PARAMS_STRING );

      // Tokenize !
      StringTokenizer st = new StringTokenizer(params, "-");
      String token;

      while( st.hasMoreElements() )
      {
        token  =    (String) st.nextElement();

        // Does this param start wit a 'D' ? d => System property
        if( token.startsWith("D") )
        {
          try
          {
            // Strip off the 'D'
            token  = token.substring( 1 );

            // Parse this System property.
            StringTokenizer tempSt = new StringTokenizer( token, "=" );

            String key = null;
            String value  = null;

            if( tempSt.hasMoreElements() )
            {
              key  =   (String) tempSt.nextElement();
            }

            if( tempSt.hasMoreElements() )
            {
              value  = (String) tempSt.nextElement();
              if( value != null )
              {
                // The value is trimmed and the key is not, so a space before '=' stays part of the
                // key.
                m_properties.put( key, value.trim());
              }
            }

          }
          catch( Exception e )
          {
            // A failure in one token is only printed, and the loop goes on with the next token.
            e.printStackTrace();
          }
        }
      }

      // Logs the whole merged table, including the entries that were there before parsing.
      Logger.writeLog( METHOD, "System properties: " + m_properties );
    }
    catch( Exception e )
    {
      // If we are here, the props didn't exist.
    }
  }

  /**
   * Checks twice: the unlocked test fails fast in the common case, and the test under s_lock keeps
   * two concurrent constructors from both registering.
   */
  private void setControllerInstance( UWQClientController controller )
    throws IllegalStateException
  {
    if( s_instance != null )
    {
      throw new IllegalStateException( "UWQClientController already initialized" );
    }
    else
    {
      synchronized( s_lock )
      {
        if( s_instance != null )
        {
          throw new IllegalStateException( "UWQClientController already initialized" );
        }
        else
        {
          s_instance = controller;
        }
      }
    }
  }

  /**
   * Returns null before the first controller is built and again after dispose clears the field.
   */
  public static UWQClientController getInstance()
  {
    synchronized( s_lock )
    {
      return s_instance;
    }
  }

  public int getRuntimeMode()
  {
    return m_runtimeMode;
  }

  /**
   * Null after dispose, which clears the field last.
   */
  public Trace getTrace()
  {
    return m_trace;
  }

  public Hashtable getProperties()
  {
    return m_properties;
  }

  /**
   * Null until init finishes building it, and after a successful dispose.
   */
  public ClientStateController getStateController()
  {
    return m_stateController;
  }

  /**
   * Gets the TL values.
   * 
   * @param lookupValues the lookup values
   * @param lookupType the lookup type
   * 
   * @return the TL values
   */
  public Hashtable getTLValues( String[] lookupValues, String lookupType )
  {
    // Fetches every value of the lookup type and then keeps only the requested codes. For a type
    // returning {A -> "Alpha", B -> "Beta"} and a request for ["A"], the result is {A -> "Alpha"}.
    Hashtable teLookupTable = getTLValues( lookupType );

    Hashtable reqLookupTable = null;

    if( teLookupTable != null )
    {
      reqLookupTable = new Hashtable();
      // A null lookupValues array leaves the result as an empty table rather than failing.
      for( int i = 0; lookupValues != null && i < lookupValues.length; i++ )
      {
        reqLookupTable.put( lookupValues[i], teLookupTable.get( lookupValues[i] ));
      }
    }

    return reqLookupTable;
  }

  /**
   * Gets the TL values.
   * 
   * @param lookupValues the lookup values
   * 
   * @return the TL values
   */
  public Hashtable getTLValues( String[] lookupValues )
  {
    // The cast selects the code-list overload, which calls GET_FND_LOOKUP_CODES, rather than the
    // lookup-type overload that also takes two arguments.
    return getTLValues( lookupValues, ( Hashtable ) null );
  }

  /**
   * Gets the TL values.
   * 
   * @param lookupValues the lookup values
   * @param outLookupTable the out lookup table
   * 
   * @return the TL values
   */
  public Hashtable getTLValues( String[] lookupValues, Hashtable outLookupTable )
  {
    // A supplied table is filled in place, so repeated calls can build up one table, with later
    // codes overwriting earlier ones.
    if( outLookupTable == null )
    {
      outLookupTable = new Hashtable();
    }

    try
    {
      // Depends on the DB layer registered by initDBLayer during construction.
      DALConnection conn =
        ( DALConnection ) DALDriverManager.getConnection();
      // Binds, in order: resource id, apps id, the array of codes, the language, and an out array
      // of results.
      DALCallableStatementImpl dcs = ( DALCallableStatementImpl ) conn.prepareCall(
          "BEGIN IEU_CTRL_PVT.GET_FND_LOOKUP_CODES( :1, :2, :3, :4, :5 ); END;" );
      dcs.setStatementInfo( "oracle.apps.ieu.client.ClientDBStrings",
                            "IEU_CLI_GET_FND_LOOKUP_CODES", false );

      // Each requested code is wrapped as a one-attribute string struct, and the structs are
      // collected into the nested-table type the procedure takes.
      DALArrayDescriptor nstDescriptor =
        DALArrayDescriptor.createDescriptor( "SYSTEM.IEU_CTRL_STRING_NST", conn );
      DALStructDescriptor objDescriptor =
        DALStructDescriptor.createDescriptor( "SYSTEM.IEU_CTRL_STRING_OBJ", conn );

      DALStruct[] dalStruct = null;
      Vector listStruct = new Vector();
      // A null lookupValues array throws here, and the generic catch below only traces it, so the
      // caller gets back the table it passed or an empty one.
      for( int i = 0; i < lookupValues.length; i++ )
      {
        Object[] array = new Object[1];
        array[0] = lookupValues[i];
        listStruct.addElement(
          new DALStruct( objDescriptor, conn, array ));
      }
      // The Vector is copied into an array because the DALArray constructor takes a DALStruct
      // array.
      dalStruct = new DALStruct[listStruct.size()];
      listStruct.copyInto( dalStruct );

      DALArray lookupCodes =
        new DALArray( nstDescriptor, conn, dalStruct );

      // write out the info
      // resource id
      dcs.setLong( 1, getResourceID());
      // app id
      dcs.setLong( 2, getAppsID());
      dcs.setARRAY( 3, lookupCodes );
      dcs.setString( 4, getUserLang());
      // The out parameter must be registered with its SQL type name before execute, or getARRAY(5)
      // cannot read it afterwards.
      dcs.registerOutParameter( 5, Types.ARRAY, "SYSTEM.IEU_FND_CODES_NST" );
      dcs.execute();

      DALArray codesArray = dcs.getARRAY( 5 );

      Object[] anArray = ( Object[] ) codesArray.getArray();
      int length = anArray.length;
      Object[] tlValues = null;

      // The key is taken from attribute 1 and the value from attribute 2, unlike pvtGetTLValues,
      // which reads attributes 0 and 1.
      for( int i = 0; anArray != null && i < length; i++ )
      {
        // 1 lookup code, 2 lookup value
        tlValues = ( ( DALStruct ) anArray[i] ).getAttributes();
        // Rows with fewer than two attributes are logged at warning level and skipped, and the
        // remaining rows are still read.
        if( tlValues == null || tlValues.length < 2 )
        {
          m_trace.write( Trace.LEVEL_WARN, CLASS
                         + "pvtGetTLValues: Ignoring lookup item: " + i
                         + ", missing expected out parameters!" );
          continue;
        }

        outLookupTable.put(( String ) ( tlValues[1] ),
                           ( String ) ( tlValues[2] ));
      }

      dcs.close();

    }
    catch( DALException de )
    {
      // DAL failures go to the callback's error handler when one is set and are otherwise dropped;
      // either way, the rows added before the failure are returned.
      UWQClientExHandler eventHandler = m_uwqCallBack.getErrorHandler();
      if( null != eventHandler )
      {
        eventHandler.handleDALException( de );
      }
    }
    catch( Exception e )
    {
      m_trace.printStackTrace( e );
    }

    // Never null: the method returns either the caller's table or the one created above.
    return outLookupTable;

  }

  /**
   * Gets the TL values.
   * 
   * @param lookupType the lookup type
   * 
   * @return the TL values
   */
  public Hashtable getTLValues( String lookupType )
  {
    return getTLValues( lookupType, null );
  }

  /**
   * Gets the TL values.
   * 
   * @param lookupType the lookup type
   * @param lookupTable the lookup table
   * 
   * @return the TL values
   */
  public Hashtable getTLValues( String lookupType, Hashtable lookupTable )
  {
    // pvtGetTLValues handles its own exceptions, so this catch only sees failures it lets escape.
    // In that case the caller's own argument, possibly null, is returned.
    try
    {
      //Try pvt method
      lookupTable =
        pvtGetTLValues( lookupType, lookupTable );
    }
    catch( Exception e )
    {
      m_trace.printStackTrace( e );
    }

    return lookupTable;
  }

  /**
   * Calls GET_FND_LOOKUP_VALUES for one lookup type and maps each code to its meaning. A row with
   * attributes ["Y", "Yes"] becomes the entry Y -> "Yes".
   */
  private Hashtable pvtGetTLValues( String lookupType, Hashtable lookupTable )
    throws Exception
  {

    if( lookupTable == null )
    {
      lookupTable = new Hashtable();
    }

    try
    {
      DALConnection conn =
        ( DALConnection ) DALDriverManager.getConnection();
      DALCallableStatementImpl dcs = ( DALCallableStatementImpl ) conn.prepareCall(
          "BEGIN IEU_CTRL_PVT.GET_FND_LOOKUP_VALUES( :1, :2, :3, :4, :5 ); END;" );
      dcs.setStatementInfo( "oracle.apps.ieu.client.ClientDBStrings",
                            "IEU_CLI_GET_FND_LOOKUP_VALUES", false );

      // write out the info
      // resource id
      dcs.setLong( 1, getResourceID());
      // app id
      dcs.setLong( 2, getAppsID());
      dcs.setString( 3, lookupType );
      dcs.setString( 4, getUserLang());
      // Registered with the same collection type name that pvtGetFNDMessages uses for its message
      // arrays.
      dcs.registerOutParameter( 5, Types.ARRAY, "SYSTEM.IEU_FND_MESSAGES_NST" );
      dcs.execute();

      DALArray messageArray = dcs.getARRAY( 5 );

      Object[] anArray =
        ( Object[] ) messageArray.getArray();

      int length = anArray.length;
      Object[] tlValues = null;

      for( int i = 0; anArray != null && i < length; i++ )
      {
        tlValues = ( ( DALStruct ) anArray[i] ).getAttributes();
        if( tlValues == null || tlValues.length < 2 )
        {
          m_trace.write( Trace.LEVEL_WARN, CLASS
                         + "pvtGetTLValues: Ignoring lookup item: " + i
                         + ", missing expected out parameters!" );
          continue;
        }

        // Hashtable rejects null keys and values, so a row with a null code or meaning ends the
        // loop through the generic catch below, keeping the rows already added. A repeated code
        // overwrites the earlier entry.
        lookupTable.put(( String ) ( tlValues[0] ),
                        ( String ) ( tlValues[1] ));
      }

      dcs.close();

    }
    catch( DALException de )
    {
      // As with the other lookups, the handler is optional, and the partly filled table is still
      // returned.
      UWQClientExHandler eventHandler = m_uwqCallBack.getErrorHandler();
      if( null != eventHandler )
      {
        eventHandler.handleDALException( de );
      }
    }
    catch( Exception e )
    {
      m_trace.write( Trace.LEVEL_ERROR, CLASS
                     + "Unknown Exception in getTLValues, printing stackTrace: " );
      m_trace.printStackTrace( e );

    }

    return lookupTable;

  }

  /**
   * Gets the sorted TL values.
   * 
   * @param lookupType the lookup type
   * 
   * @return the sorted TL values
   */
  public Vector getSortedTLValues( String lookupType )
  {
    return getSortedTLValues( lookupType, null );
  }

  /**
   * Gets the sorted TL values.
   * 
   * @param lookupType the lookup type
   * @param lookupTable the lookup table
   * 
   * @return the sorted TL values
   */
  public Vector getSortedTLValues( String lookupType, Vector lookupTable )
  {
    try
    {
      //Try pvt method
      lookupTable =
        pvtGetSortedTLValues( lookupType, lookupTable );
    }
    catch( Exception e )
    {
      m_trace.printStackTrace( e );
    }

    return lookupTable;
  }

  /**
   * Calls GET_FND_LOOKUP_VALUES_SRT and keeps only each row's meaning (attribute 1), in the order
   * the procedure returns the rows. The codes are dropped, and the meanings are appended to any
   * Vector the caller passed.
   */
  private Vector pvtGetSortedTLValues( String lookupType, Vector lookupTable )
    throws Exception
  {

    if( lookupTable == null )
    {
      lookupTable = new Vector();
    }

    try
    {
      DALConnection conn =
        ( DALConnection ) DALDriverManager.getConnection();
      DALCallableStatementImpl dcs = ( DALCallableStatementImpl ) conn.prepareCall(
          "BEGIN IEU_CTRL_PVT.GET_FND_LOOKUP_VALUES_SRT( :1, :2, :3, :4, :5 ); END;" );
      dcs.setStatementInfo( "oracle.apps.ieu.client.ClientDBStrings",
                            "IEU_CLI_GET_FND_LOOKUP_CODES_SRT", false );

      // write out the info
      // resource id
      dcs.setLong( 1, getResourceID());
      // app id
      dcs.setLong( 2, getAppsID());
      dcs.setString( 3, lookupType );
      dcs.setString( 4, getUserLang());
      dcs.registerOutParameter( 5, Types.ARRAY, "SYSTEM.IEU_FND_MESSAGES_NST" );
      dcs.execute();

      DALArray messageArray = dcs.getARRAY( 5 );

      Object[] anArray =
        ( Object[] ) messageArray.getArray();

      int length = anArray.length;
      Object[] tlValues = null;

      for( int i = 0; anArray != null && i < length; i++ )
      {
        tlValues = ( ( DALStruct ) anArray[i] ).getAttributes();
        if( tlValues == null || tlValues.length < 2 )
        {
          m_trace.write( Trace.LEVEL_WARN, CLASS
                         + "pvtGetTLValues: Ignoring lookup item: " + i
                         + ", missing expected out parameters!" );
          continue;
        }

        // A row ["Y", "Yes"] appends "Yes"; a repeated meaning is appended again, since Vector
        // does not remove duplicates.
        lookupTable.addElement(( String ) ( tlValues[1] ));
      }

      dcs.close();

    }
    catch( DALException de )
    {
      UWQClientExHandler eventHandler = m_uwqCallBack.getErrorHandler();
      if( null != eventHandler )
      {
        eventHandler.handleDALException( de );
      }
    }
    catch( Exception e )
    {
      m_trace.write( Trace.LEVEL_ERROR, CLASS
                     + "Unknown Exception in getSortedTLValues, printing stackTrace: " );
      m_trace.printStackTrace( e );

    }

    return lookupTable;
  }

  /**
   * Gets the FND messages.
   * 
   * @param messageNames the message names
   * 
   * @return the FND messages
   */
  public Hashtable getFNDMessages( String[] messageNames )
  {
    // Returns plain message text, not ErrorValue objects.
    return getFNDMessages( messageNames, false );
  }

  /**
   * Gets the FND messages.
   * 
   * @param messageNames the message names
   * @param isErrorMsg the is error msg
   * 
   * @return the FND messages
   */
  public Hashtable getFNDMessages( String[] messageNames, boolean isErrorMsg )
  {
    return getFNDMessages( messageNames, isErrorMsg, null );
  }

  public Hashtable getFNDMessages( String[] messageNames,
                                   boolean isErrorMsg,
                                   String applicationShortName )
  {

    // A null name array skips the database call entirely and returns null.
    if( messageNames == null )
    {
      return null;
    }

    Hashtable messages = null;

    try
    {
      // Try pvt method
      messages =
        pvtGetFNDMessages( messageNames, isErrorMsg, applicationShortName );
      // Any exception escaping the private method makes this overload return null rather than a
      // partial table.
      return messages;
    }
    catch( Exception e )
    {
      m_trace.printStackTrace( e );
    }

    return null;
  }

  /**
   * Sends the message names as four-attribute structs, with the name in slot 0 and the optional
   * application short name in slot 3, then reads back name, text and type. Unlike the lookup
   * calls, no apps id is bound.
   */
  private Hashtable pvtGetFNDMessages( String[] messageNames,
                                       boolean isErrorMsg,
                                       String applicationShortName )
    throws Exception
  {

    Hashtable messages = new Hashtable();

    try
    {
      DALConnection conn =
        ( DALConnection ) DALDriverManager.getConnection();
      DALCallableStatementImpl dcs = ( DALCallableStatementImpl ) conn.prepareCall(
          "BEGIN IEU_CTRL_PVT.GET_FND_ERROR_MESSAGES( :1, :2, :3, :4 ); END;" );
      dcs.setStatementInfo( "oracle.apps.ieu.client.ClientDBStrings",
                            "IEU_CLI_GET_FND_ERROR_MESSAGES", false );

      DALArrayDescriptor nstDescriptor =
        DALArrayDescriptor.createDescriptor( "SYSTEM.IEU_FND_MESSAGES_NST", conn );
      DALStructDescriptor objDescriptor =
        DALStructDescriptor.createDescriptor( "SYSTEM.IEU_FND_MESSAGE_OBJ", conn );

      DALStruct[] dalStruct = null;
      Vector listStruct = new Vector();
      for( int i = 0; i < messageNames.length; i++ )
      {
        // 0 message name, 3 application short name
        Object[] array = new Object[4];
        array[0] = messageNames[i];
        // When no short name is given, slot 3 stays null, as do slots 1 and 2, for every message.
        if( applicationShortName != null )
        {
          array[3] = applicationShortName;
        }

        listStruct.addElement(
          new DALStruct( objDescriptor, conn, array ));
      }
      dalStruct = new DALStruct[listStruct.size()];
      listStruct.copyInto( dalStruct );

      DALArray messagesArray =
        new DALArray( nstDescriptor, conn, dalStruct );

      // write out the info
      // resource id
      dcs.setLong( 1, getResourceID());
      // Binds, in order: resource id, the message array, the language, and the out array.
      dcs.setARRAY( 2, messagesArray );
      dcs.setString( 3, getUserLang());
      dcs.registerOutParameter( 4, Types.ARRAY, "SYSTEM.IEU_FND_MESSAGES_NST" );
      dcs.execute();

      DALArray messagesArrayReturn = dcs.getARRAY( 4 );

      Object[] anArray =
        ( Object[] ) messagesArrayReturn.getArray();
      int length = anArray.length;
      Object[] tlValues  = null;

      for( int i = 0; anArray != null && i < length; i++ )
      {
        // 0 message name, message text, message type
        tlValues = ( ( DALStruct ) anArray[i] ).getAttributes();
        // Each returned row needs name, text and type, so rows with fewer than three attributes
        // are skipped with a warning.
        if( tlValues == null || tlValues.length < 3 )
        {
          m_trace.write( Trace.LEVEL_WARN, CLASS
                         + "pvtGetFNDMessages: Ignoring message item: " + i
                         + ", missing expected out parameters!" );
          continue;
        }

        try
        {
          // Error messages keep their type. For example, the row ["M1", "Text", BigDecimal 2]
          // becomes M1 -> ErrorValue("Text", 2); otherwise the entry is M1 -> "Text".
          if( isErrorMsg == true )
          {

            messages.put(( String ) ( tlValues[0] ),
                         new ErrorValue(( String ) ( tlValues[1] ),
                                        (( BigDecimal )( tlValues[2] ) ).longValue()));
          }
          else
          {

            messages.put(( String ) ( tlValues[0] ),
                         ( String ) ( tlValues[1] ));
          }
        }
        catch( Exception ie )
        {
          // A failure on one row, such as a null text rejected by Hashtable or a type that is not
          // a BigDecimal, only skips that message.
          m_trace.write( Trace.LEVEL_WARN, CLASS
                         + "No message found for: " + ( String ) ( tlValues[0] ));
        }
      }

      dcs.close();

    }
    catch( DALException de )
    {
      UWQClientExHandler eventHandler = m_uwqCallBack.getErrorHandler();

      if( null != eventHandler )
      {
        eventHandler.handleDALException( de );
      }
    }
    catch( Exception e )
    {
      m_trace.write( Trace.LEVEL_ERROR, CLASS
                     + "Unknown Exception in getFNDMessages, printing stackTrace: " );
      m_trace.printStackTrace( e );
    }

    // Never null from this method; after a DAL error it holds whatever rows were added before the
    // failure.
    return messages;
  }

  public ThreadPool getThreadPool()
  {
    return m_threadPool;
  }

  /**
   * Null until a subclass calls initPluginLoader, and after dispose.
   */
  public PluginLoader getPluginLoader()
  {
    return m_pluginLoader;
  }

  /**
   * dispose calls this first and disposes the returned controller, so a subclass may return null
   * when there is nothing to shut down.
   */
  public abstract UWQPluginControllerIF getPluginController();

  public abstract WorkControllerIF getWorkController();

  public abstract void notifyAlert( Component newAlert );

  public abstract Component getControllerComponent();

  public abstract void addControllerCommand( ControllerCommand ctrlCmd );

  /**
   * Shuts down in this order: plugin controller, thread pool, static instance, trace flush,
   * references, state controller, listeners. Each step is guarded so that one failure does not
   * stop the rest. Afterwards m_properties and m_trace are null, so the object cannot serve
   * further calls.
   */
  public void dispose()
  {
    // Every step logs through m_trace, which is why it is the last field cleared.
    m_trace.write( Trace.LEVEL_INFO, CLASS + " Entering dispose()" );

    // Notify PluginController
    UWQPluginControllerIF pluginController = getPluginController();
    if( null != pluginController )
    {
      try
      {
        pluginController.dispose();
      }
      catch( Exception e )
      {
        m_trace.write( Trace.LEVEL_ERROR, CLASS
                       + "Abnormal shutdown in progress!!!!! PluginController->dispose() failed!!! " );
      }
    }

    try
    {
      // Failures are ignored, including a null pool left by a failed initThreads.
      m_threadPool.flush();
    }
    catch( Exception e )
    {

    }

    // Clearing the static field lets setControllerInstance accept a new controller.
    s_instance = null;
    m_properties = null;

    try
    {
      m_trace.flush();
    }
    catch( Exception e )
    {

    }

    m_threadPool = null;
    m_pluginLoader = null;
    m_uwqCallBack = null;

    try
    {
      // If this throws, for example because the state controller was never built, the field keeps
      // its value and shutdown continues.
      m_stateController.dispose();
      m_stateController = null;
    }
    catch( Exception e )
    {
    }



    // After this, publishLogoutEvent notifies no one until listeners are added again.
    m_logoutEventListeners.removeAllElements();

    m_trace.write( Trace.LEVEL_INFO, CLASS + " Leaving dispose()" );

    m_trace = null;
  }

  public UWQClientIF getUWQCallback()
  {
    return m_uwqCallBack;
  }

  //********************************************
  // PRIVATE / PROTECTED METHODS
  //********************************************
  private void init()
  {

    // set parameters from Cxt
    setParams();

    // Initialize trace facility
    initTrace();

    // Initialize Thread Pool
    initThreads();

    // Must follow initTrace because its failure path writes to m_trace. Unlike initThreads, a
    // failure here is only traced, so construction still succeeds with no DB registered.
    initDBLayer();

    // CreateStateController!
    m_stateController = ( new ClientStateController(( UWQControllerAdapter ) m_uwqCallBack ));

  }

  /**
   * Copies the session id and locale from the adapter's user info into the property table. It logs
   * through Logger because init calls it before m_trace exists.
   */
  private void setParams()
  {
    final String methodName = "UWQClientController:  setParams: ";

    Logger.writeLog( methodName, "****Entering******" );
    // A callback that is not a UWQControllerAdapter throws ClassCastException here, which
    // propagates out of the constructor.
    UWQControllerAdapter adapter = ( UWQControllerAdapter ) m_uwqCallBack;

    String sessionId = adapter.getUserInfo( SESSION_ID );
    String userLocale = adapter.getUserInfo( USER_LOCALE );

    Logger.writeLog( methodName,
                     "Got parameters:" + SESSION_ID + ": " + sessionId + USER_LOCALE + ": " + userLocale );

    // Null values are skipped, so any entry already in the table (for example from a -D parameter)
    // is kept.
    if( sessionId != null )
    {
      m_properties.put( SESSION_ID, sessionId );
    }

    if( userLocale != null )
    {
      m_properties.put( USER_LOCALE, userLocale );
    }

    Logger.writeLog( methodName, "*******Exiting*******" );
  }

  /**
   * Parses RESOURCE_ID from the property table; if parsing throws, the failure is traced and 0 is
   * returned and bound instead.
   */
  private long getResourceID()
  {
    long resourceID = 0;

    try
    {
      String id = ( String ) m_properties.get( RESOURCE_ID );
      resourceID = CommonUtils.getLong( id );
    }
    catch( Exception e )
    {
      m_trace.write( Trace.LEVEL_ERROR, CLASS
                     + "Exception Obtaining property: " + RESOURCE_ID );
      m_trace.printStackTrace( e );
    }

    return resourceID;
  }

  /**
   * Returns null when USER_LANG is absent, and that null is then bound as the language argument of
   * the procedure calls.
   */
  private String getUserLang()
  {
    String lang = null;

    try
    {
      lang = ( String ) m_properties.get( USER_LANG );
    }
    catch( Exception e )
    {
      m_trace.write( Trace.LEVEL_ERROR, CLASS
                     + "Exception Obtaining property: " + USER_LANG );
      m_trace.printStackTrace( e );
    }

    return lang;
  }

  /**
   * Returns the hide ic work toolbar preference.
   * 
   * @return the hide ic work
   */
  protected boolean isSoftphoneHidden()
  {
    // Stays false when reading or converting the value throws, so the toolbar is shown by default.
    boolean ctiSetup = false;

    try
    {
      String hideSoftPhone = ( String ) m_properties.get( "IEU_CLI_UI_HIDE_ICWORK" );
      m_trace.write( Trace.LEVEL_TRACE, CLASS
                     + "Retrieved raw profile option: " + hideSoftPhone );
      ctiSetup = CommonUtils.getBoolean( hideSoftPhone );

      m_trace.write( Trace.LEVEL_INFO, CLASS
                     + "Retrieved profile option: " + hideSoftPhone
                     + " and boolean value: " + ctiSetup );
    }
    catch( Exception e )
    {
      m_trace.write( Trace.LEVEL_WARN, CLASS + e.getMessage()
                     + " :Exception Obtaining profile option from props table: "
                     + "IEU_CLI_UI_HIDE_ICWORK" );

    }
    return ctiSetup;
  }

  // Method by which the controller gives out the teleset associated to the user.
  String getTelesetId()
  {
    // Caches the extension after the first successful lookup. If the lookup throws or yields null,
    // the field stays null and the next call asks the callback again.
    if( m_telesetId == null )
    {
      try
      {
        m_telesetId = m_uwqCallBack.getLoginParam( "IEU_UWQ_AGENT_EXTENSION" );
      }
      catch( Exception e )
      {
        m_trace.write( Trace.LEVEL_ERROR, CLASS + "Exception Obtaining "
                       + "login param: " + "IEU_UWQ_AGENT_EXTENSION" );
        m_trace.printStackTrace( e );
      }

      m_trace.write( Trace.LEVEL_INFO, CLASS
                     + "Retrieved teleset Str: " + m_telesetId );
    }

    return m_telesetId;

  }

  /**
   * Same pattern as getResourceID: a failed parse is traced and 0 is returned.
   */
  private long getAppsID()
  {
    long appsID = 0;

    try
    {
      String id = ( String ) m_properties.get( APPS_ID );
      appsID = CommonUtils.getLong( id );
    }
    catch( Exception e )
    {
      m_trace.write( Trace.LEVEL_ERROR, CLASS
                     + "Exception Obtaining property: " + APPS_ID );
      m_trace.printStackTrace( e );
    }

    return appsID;
  }

  
  /**
   * Inits the threads.
   * 
   * @throws IllegalStateException the illegal state exception
   */
  private void initThreads() throws IllegalStateException
  {
    try
    {
      m_trace.write( Trace.LEVEL_TRACE, CLASS
                     + "Initializing Threads ..." );
      // init thread pool...
      String maxThreads_S =
        ( String ) m_properties.get( MAX_THREAD_COUNT_PROP );

      // Sizes the pool from MAX_THREAD_COUNT_PROP or the default of 10, with a floor of 2, and
      // uses half the maximum as the first argument. For example, "7" gives (3, 7), an absent
      // value gives (5, 10), and "1" is raised to 2, giving (1, 2).
      int maxThreads = DAFAULT_MAX_THREADS;

      if( maxThreads_S != null )
      {
        maxThreads = CommonUtils.getInt( maxThreads_S );
      }

      if( maxThreads < 2 )
      {
        maxThreads = 2;
      }

      m_threadPool = ThreadPool.getThreadPool( maxThreads / 2, maxThreads );
    }
    catch( Exception e )
    {
      m_trace.write( Trace.LEVEL_ERROR, CLASS
                     + "Exception initializing threads!" );
      m_trace.printStackTrace( e );

      // Unlike initDBLayer, this failure aborts construction by propagating out of the
      // constructor.
      throw new IllegalStateException(
        "Thread init failed: " + e.getMessage());
    }
  }

  /**
   * Inits the trace.
   * 
   * @throws IllegalStateException the illegal state exception
   */
  private void initTrace() throws IllegalStateException
  {
    // Get the singleton!
    m_trace = Logger.getTrace();
  }

  /**
   * Inits the DB layer through the driver manager.
   * 
   * @throws IllegalStateException the illegal state exception
   */
  private void initPrevDBLayer() throws IllegalStateException
  {
    try
    {
      String url = ( String ) m_properties.get( BASE_URL_PROP );
      // A missing URL is traced and reported as its own IllegalStateException. The catch below
      // rethrows that exception unchanged, while other failures are wrapped with the "DB init
      // failed" prefix.
      if( url == null )
      {
        m_trace.write( Trace.LEVEL_ERROR, CLASS
                       + "Can't initialize DB, missing property: " + BASE_URL_PROP );
        throw new IllegalStateException(
          "DB init failed, missing property" + BASE_URL_PROP );
      }

      // register DB
      DALDriverManager.register( url, true );
    }
    catch( IllegalStateException ie )
    {
      throw ie;
    }
    catch( Exception e )
    {
      throw new IllegalStateException( "DB init failed: " + e.getMessage());
    }
  }

  /**
   * Inits the db layer.
   */
  private void initDBLayer()
  {
    try
    {
      // The URL may be null here; it is passed on as is, and any exception is only traced.
      String url = ( String ) m_properties.get( BASE_URL_PROP );

      // register DB
      ClientDBUtils.initDBLayer( url );
    }
    catch( Exception e )
    {
      m_trace.write( Trace.LEVEL_ERROR, CLASS +
                     "Exception while initing DBLayer...Printing StackTrace.." );
      m_trace.printStackTrace( e );
    }
  }


  /**
   * Inits the plugin loader.
   * 
   * @param pluginController the plugin controller
   * 
   * @throws IllegalStateException the illegal state exception
   */
  protected void initPluginLoader( UWQPluginControllerIF pluginController )
    throws IllegalStateException
  {
    // Called by subclasses once their plugin controller exists. Resource id, language, user id and
    // responsibility id are required, and a missing one surfaces as IllegalStateException("Plugin
    // Loader init failed: Missing Property: <key>").
    try
    {

      // resource ID
      String resourceID_S = ( String ) m_properties.get( RESOURCE_ID );

      if( resourceID_S == null )
      {
        throw new NullPointerException( "Missing Property: " + RESOURCE_ID );
      }

      long resourceID = CommonUtils.getLong( resourceID_S );

      // user lang
      String userLang = ( String ) m_properties.get( USER_LANG );
      if( userLang == null )
      {
        throw new NullPointerException( "Missing Property: " + USER_LANG );
      }

      // user id
      String userID_S = ( String ) m_properties.get( USER_ID );
      if( userID_S == null )
      {
        throw new NullPointerException( "Missing Property: " + USER_ID );
      }

      long userID = CommonUtils.getLong( userID_S );

      // user resp
      String userResp_S = ( String ) m_properties.get( USER_RESP_ID );
      if( userResp_S == null )
      {
        throw new NullPointerException( "Missing Property: " + USER_RESP_ID );
      }

      long userResp = CommonUtils.getLong( userResp_S );

      String strRespApp = ( String ) m_properties.get( RESP_APP_ID );
      // RESP_APP_ID is optional and falls back to the same fixed value the constructor stores
      // under UWQ_APP_ID.
      if( strRespApp == null ) 
           strRespApp = String.valueOf( 696L );
      
      long respApp = CommonUtils.getLong( strRespApp );


      // init m_plugInLoader;
      // Notes : userLang = nlsTerritory = nlsLang;
      m_pluginLoader =
        new PluginLoader( resourceID, userLang /* as in FND */, userLang, m_uwqCallBack, userID, userResp, respApp );
      // giveout the pluginloader to the Controller
      pluginController.setPluginLoader( m_pluginLoader );
    }
    catch( Exception e )
    {
      m_trace.write( Trace.LEVEL_ERROR, CLASS
                     + "Exception initializing Plugin Loader!" );
      e.printStackTrace();

      throw new IllegalStateException(
        "Plugin Loader init failed: " + e.getMessage());
    }
  }

  
  /**
   * Adds the logout event listener.
   * 
   * @param logoutEventListener the logout event listener
   */
  public void addLogoutEventListener( ServerEventListenerIF logoutEventListener )
  {
    // Uses equals to reject duplicates, so the same listener added twice is notified once per
    // event.
    if( !m_logoutEventListeners.contains( logoutEventListener ))
    {
      m_logoutEventListeners.addElement( logoutEventListener );
    }
  }

  /**
   * Publish logout event.
   * 
   * @param logoutEvent the logout event
   */
  public void publishLogoutEvent( LogoutEvent logoutEvent )
  {
    // Notifies in registration order. The size is re-read on each pass, so a listener added during
    // delivery is also notified. An exception from one listener is ignored and the rest are still
    // called.
    for( int i = 0; i < m_logoutEventListeners.size(); i++ )
    {
      ServerEventListenerIF eventListener =
        ( ServerEventListenerIF ) m_logoutEventListeners.elementAt( i );

      try
      {
        eventListener.receiveServerEvent( logoutEvent );
      }
      catch( Exception ex )
      {
      }
    }
  }

}
