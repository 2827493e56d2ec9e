/*
 * Exposes live statistics and settings of the DBConnObjPool connection pool, plus stack traces of
 * closed, locked and leaked connections, as a JMX MBean on the platform MBean server. Every getter
 * reads straight from the pool singleton, AoljPoolStatsProxy or LeakedConnectionException when it
 * is called, so nothing is cached except the ObjectName. Construction loads a localized
 * ResourceBundle and then runs init, which builds model-MBean descriptors from its labels. Callers
 * then use registerMBean to publish the bean and unregisterMBean to remove it, and both use the
 * same fixed object name.
 */
package oracle.apps.fnd.management;

import java.lang.management.ManagementFactory;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.management.Descriptor;
import javax.management.MBeanException;
import javax.management.MBeanOperationInfo;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.modelmbean.DescriptorSupport;
import javax.management.modelmbean.ModelMBeanAttributeInfo;
import javax.management.modelmbean.ModelMBeanOperationInfo;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.security.AoljPoolStatsProxy;
import oracle.apps.fnd.security.DBConnObjPool;
import oracle.apps.fnd.security.DbcoPoolEventCodes;
import oracle.apps.fnd.security.LeakedConnectionException;

/**
 * Because the class implements AoljPoolStatsMBean from its own package, JMX treats it as a
 * standard MBean, so the attributes a client sees come from the getters that interface declares.
 */
public class AoljPoolStats implements AoljPoolStatsMBean
{

  public static final Class    SELF =      AoljPoolStats.class;
  public static final String   _Copyright_2006_Oracle_All_Rights_Reserved_ = null;
  public static final String   RCS_ID =    "$Header: AoljPoolStats.java 120.3 2010/08/11 19:07:01 devuser ship $";
  /**
   * Evaluated once at class load, so the header string is recorded with VersionInfo before any
   * instance exists.
   */
  public static final String   RCS_ID_RECORDED = VersionInfo.recordVersion(RCS_ID, SELF);

  private final static String  _ResourceBundleLocation =
    "oracle.apps.fnd.management.Messages";

  /**
   * Static, so every instance shares the one name built on the first call to createObjectName.
   */
  private static ObjectName objName;
  
  private static Logger _logger = Logger.getLogger("oracle.apps.fnd.management.AoljPoolStats");

  /**
   * Supplies the localized descriptions used by init; any missing key makes getString throw
   * MissingResourceException and aborts construction.
   */
  private ResourceBundle labels;
  private Descriptor   getAoljJDBCPoolSummaryData;
  
  // Statics to avoid constant typing
  
  private static final String ATTR_MBEAN_VERSION = "MBeanVersion";
  private static final String ATTR_CREATION_TIME = "CreationTime";
  private static final String ATTR_FND_JDBC_MAX_CONNECTIONS = "FND_JDBC_MAX_CONNECTIONS";
  private static final String ATTR_FND_JDBC_BUFFER_MIN = "FND_JDBC_BUFFER_MIN";
  private static final String ATTR_FND_JDBC_BUFFER_MAX = "FND_JDBC_BUFFER_MAX";
  private static final String ATTR_FND_JDBC_BUFFER_DECAY_INTERVAL = "FND_JDBC_BUFFER_DECAY_INTERVAL";
  private static final String ATTR_FND_JDBC_BUFFER_DECAY_SIZE = "FND_JDBC_BUFFER_DECAY_SIZE"; 
  private static final String ATTR_FND_JDBC_USABLE_CHECK = "FND_JDBC_USABLE_CHECK";
  private static final String ATTR_FND_JDBC_CONTEXT_CHECK = "FND_JDBC_CONTEXT_CHECK";
  private static final String ATTR_FND_JDBC_PLSQL_RESET = "FND_JDBC_PLSQL_RESET"; 
  private static final String ATTR_AVAILABLE_CONNECTIONS = "AvailableConnections";
  private static final String ATTR_LOCKED_CONNECTIONS = "LockedConnections";
  private static final String ATTR_LEAKED_CONNECTION = "LeakedConnections";
  private static final String ATTR_CONNECTIONS_CURRENTLY_BEING_CREATED = "ConnectionsCurrentlyBeingCreated";
  private static final String ATTR_POOL_SIZE_COUNTER  = "PoolSizeCounter";
  private static final String ATTR_CLIENTS_WAITING = "ClientsWaiting";
  private static final String ATTR_NUMBER_OF_REQUESTS = "NumOfRequests";
  private static final String ATTR_NUMBER_OF_SUCCESFUL_REQUESTS = "NumOfSuccessfulRequests";
  private static final String ATTR_NUMBER_OF_TIMEDOUT_REQUESTS = "NumOfTimedOutRequests";
  private static final String ATTR_NUMBER_OF_CREATED_CONNECTIONS = "NumOfCreatedConnections";
  private static final String ATTR_NUMBER_OF_CONNECTIONS_CREATED_BY_THREAD = "NumOfConnectionsCreatedByThread";
  private static final String ATTR_NUMBER_OF_CONNECTIONS_CREATED_BY_THREAD_FAILED = "NumOfConnectionsCreatedByThreadFailed";
  private static final String ATTR_NUMBER_OF_DESTROYED_CONNECTIONS = "NumOfDestroyedConnections";
  private static final String ATTR_NUMBER_OF_CONNECTIONS_DESTROYED_BY_THREAD = "NumOfConnectionsDestroyedByThread";
  private static final String ATTR_NUMBER_OF_CLOSED_CONNECTIONS = "NumOfClosedConnections";
  private static final String ATTR_NUMBER_OF_REMOVED_AVAILABLE_CONNECTIONS = "NumOfRemovedAvailableConnections";
  private static final String ATTR_POOL_AT_MAXIMUM_SIZE = "PoolAtMaximumSize";
  private static final String ATTR_COUNT_OF_BUFFER_EMPTY = "CountOfBufferEmpty";
  private static final String ATTR_NUMBER_OF_CONTEXT_MISMATCH = "NumOfContextMismatch";
  private static final String ATTR_NUMBER_OF_NOT_USABLE_CONNECTIONS = "CountOfNotUsableConnections";
  
  private static final String ATTR_CLOSED_CONNECTION_STACKS = "ClosedConnectionStacks";
  private static final String ATTR_LOCKED_CONNECTION_STACKS = "LockedConnectionStacks";
  private static final String ATTR_LEAKED_CONNECTION_STACKS = "LeakedConnectionStacks";

  private static final String GET_LIST_OF_LEAKS = "getLeakedConnectionStacks";
  private static final String GET_MBEAN_VERSION = "getMBeanVersion";

  /**
   * Uses the JVM default locale for the descriptions. Leak timestamps always use the default
   * locale, whichever constructor is called.
   */
  public AoljPoolStats()
  {
    this(Locale.getDefault());
  }

  public AoljPoolStats(Locale locale)
  {
    // Must run before init, which reads labels on almost every step; getBundle throws
    // MissingResourceException if the Messages bundle cannot be found for any locale fallback.
    labels = ResourceBundle.getBundle(_ResourceBundleLocation, locale);

    init();
  }

  /**
   * Builds two operation descriptors and one attribute descriptor per exposed value, in a fixed
   * order, and passes each to the matching add helper. It returns true unless a bundle lookup or
   * descriptor constructor throws first.
   */
  public boolean init()
  {
    // The name field must equal the operation name passed to ModelMBeanOperationInfo and
    // descriptorType must be operation, otherwise that constructor rejects the descriptor with an
    // exception.
    final DescriptorSupport operLeaksInfo =
       new DescriptorSupport(new String[] { "name=" + GET_LIST_OF_LEAKS, "descriptorType=operation",
                                            "role="+"operation",
                                           "class=oracle.apps.fnd.management.AoljPoolStats" });
                                           
    final DescriptorSupport operMBeanInfo =
        new DescriptorSupport(new String[] { "name=" + GET_MBEAN_VERSION, "descriptorType=operation",
                                             "role="+"operation",
        "class=oracle.apps.fnd.management.AoljPoolStats" });
                                           
    // Takes no parameters (null signature) and has impact INFO, which marks it as a read-only
    // query that changes no state.
    final ModelMBeanOperationInfo mmboiLeakStacks = 
        new ModelMBeanOperationInfo(GET_LIST_OF_LEAKS, labels.getString("GET_LIST_OF_LEAKS"), null, "String[]", 
                                    MBeanOperationInfo.INFO, operLeaksInfo);
        
    addModelMBeanOperationInfo(mmboiLeakStacks);
    
    final ModelMBeanOperationInfo mmboiMBeanVersion = 
        new ModelMBeanOperationInfo(GET_MBEAN_VERSION, labels.getString("GET_MBEAN_VERSION"), null, "String", 
                                    MBeanOperationInfo.INFO, operMBeanInfo);
        
    addModelMBeanOperationInfo(mmboiMBeanVersion);
    
    // The three booleans mark the attribute readable, not writable, and not read through an
    // is-style getter; every attribute built below uses the same read-only flags.
    final ModelMBeanAttributeInfo mmbaiVersion = 
        new ModelMBeanAttributeInfo(ATTR_MBEAN_VERSION, "Strings", labels.getString("ATTR_MBEAN_VERSION"), true, false, false); 
    
    addModelMBeanAttributeInfo(mmbaiVersion);
        
    final ModelMBeanAttributeInfo mmbaiLeakedConnections = 
        new ModelMBeanAttributeInfo(ATTR_LEAKED_CONNECTION , "Strings", labels.getString("ATTR_LEAKED_CONNECTION"), true, false, false); 
    
    addModelMBeanAttributeInfo(mmbaiLeakedConnections);
      
    final ModelMBeanAttributeInfo mmbaiCreateTime =
      new ModelMBeanAttributeInfo(ATTR_CREATION_TIME, "java.util.Date", labels.getString("ATTR_CREATION_TIME"), true, false, false);
    
    addModelMBeanAttributeInfo(mmbaiCreateTime);
    
    // The five pool settings that follow report configuration read from DBConnObjPool, unlike the
    // counters from mmbai2 onward, which come from its statistics array.
    final ModelMBeanAttributeInfo mmbai1 =
      new ModelMBeanAttributeInfo(ATTR_FND_JDBC_MAX_CONNECTIONS, "int", labels.getString("ATTR_FND_JDBC_MAX_CONNECTIONS"), true, false, false);
    
    addModelMBeanAttributeInfo(mmbai1);
    
    final ModelMBeanAttributeInfo mmbai1a =
      new ModelMBeanAttributeInfo(ATTR_FND_JDBC_BUFFER_MIN, "int", labels.getString("ATTR_FND_JDBC_BUFFER_MIN"), true, false, false);
    
    addModelMBeanAttributeInfo(mmbai1a);

    final ModelMBeanAttributeInfo mmbai1b =
      new ModelMBeanAttributeInfo(ATTR_FND_JDBC_BUFFER_MAX, "int", labels.getString("ATTR_FND_JDBC_BUFFER_MAX"), true, false, false);
    
    addModelMBeanAttributeInfo(mmbai1b);
    
    final ModelMBeanAttributeInfo mmbai1c =
      new ModelMBeanAttributeInfo(ATTR_FND_JDBC_BUFFER_DECAY_INTERVAL, "int", labels.getString("ATTR_FND_JDBC_BUFFER_DECAY_INTERVAL"), true, false, false);
    
    addModelMBeanAttributeInfo(mmbai1c);

    final ModelMBeanAttributeInfo mmbai1d =
      new ModelMBeanAttributeInfo(ATTR_FND_JDBC_BUFFER_DECAY_SIZE, "int", labels.getString("ATTR_FND_JDBC_BUFFER_DECAY_SIZE"), true, false, false);
    
    addModelMBeanAttributeInfo(mmbai1d);

    // The three check and reset flags that follow are typed boolean, matching the getters that
    // return the pool's boolean settings.
    final ModelMBeanAttributeInfo mmbai1e =
      new ModelMBeanAttributeInfo(ATTR_FND_JDBC_USABLE_CHECK, "boolean", labels.getString("ATTR_FND_JDBC_USABLE_CHECK"), true, false, false);
    
    addModelMBeanAttributeInfo(mmbai1e);
    
    final ModelMBeanAttributeInfo mmbai1f =
      new ModelMBeanAttributeInfo(ATTR_FND_JDBC_CONTEXT_CHECK, "boolean", labels.getString("ATTR_FND_JDBC_CONTEXT_CHECK"), true, false, false);
    
    addModelMBeanAttributeInfo(mmbai1f);
               
    final ModelMBeanAttributeInfo mmbai1g =
      new ModelMBeanAttributeInfo(ATTR_FND_JDBC_PLSQL_RESET, "boolean", labels.getString("ATTR_FND_JDBC_PLSQL_RESET"), true, false, false);
    
    addModelMBeanAttributeInfo(mmbai1g);
            
    final ModelMBeanAttributeInfo mmbai2 =
      new ModelMBeanAttributeInfo(ATTR_AVAILABLE_CONNECTIONS, "int", labels.getString("ATTR_AVAILABLE_CONNECTIONS"), true, false, false);
    
    addModelMBeanAttributeInfo(mmbai2);
           
    final ModelMBeanAttributeInfo mmbai3 =
      new ModelMBeanAttributeInfo(ATTR_LOCKED_CONNECTIONS, "int", labels.getString("ATTR_LOCKED_CONNECTIONS"), true, false, false);
    
    addModelMBeanAttributeInfo(mmbai3);
        
    final ModelMBeanAttributeInfo mmbai4 =
      new ModelMBeanAttributeInfo(ATTR_CONNECTIONS_CURRENTLY_BEING_CREATED, "int", labels.getString("ATTR_CONNECTIONS_CURRENTLY_BEING_CREATED"), true, false, false);
    
    addModelMBeanAttributeInfo(mmbai4);
       
    final ModelMBeanAttributeInfo mmbai5 =
      new ModelMBeanAttributeInfo(ATTR_POOL_SIZE_COUNTER, "int", labels.getString("ATTR_POOL_SIZE_COUNTER"), true, false, false);
    
    addModelMBeanAttributeInfo(mmbai5);

	final ModelMBeanAttributeInfo mmbai6 =
	  new ModelMBeanAttributeInfo(ATTR_CLIENTS_WAITING, "int", labels.getString("ATTR_CLIENTS_WAITING"), true, false, false);
    
    addModelMBeanAttributeInfo(mmbai6);
	
	final ModelMBeanAttributeInfo mmbai7 =
	  new ModelMBeanAttributeInfo(ATTR_NUMBER_OF_REQUESTS, "int", labels.getString("ATTR_NUMBER_OF_REQUESTS"), true, false, false);
    
    addModelMBeanAttributeInfo(mmbai7);
	
	final ModelMBeanAttributeInfo mmbai8 =
	  new ModelMBeanAttributeInfo(ATTR_NUMBER_OF_SUCCESFUL_REQUESTS, "int", labels.getString("ATTR_NUMBER_OF_SUCCESFUL_REQUESTS"), true, false, false);
    
    addModelMBeanAttributeInfo(mmbai8);
	
	final ModelMBeanAttributeInfo mmbai9 =
	  new ModelMBeanAttributeInfo(ATTR_NUMBER_OF_TIMEDOUT_REQUESTS, "int", labels.getString("ATTR_NUMBER_OF_TIMEDOUT_REQUESTS"), true, false, false);
    
    addModelMBeanAttributeInfo(mmbai9);
	
	final ModelMBeanAttributeInfo mmbai10 =
	  new ModelMBeanAttributeInfo(ATTR_NUMBER_OF_CREATED_CONNECTIONS, "int", labels.getString("ATTR_NUMBER_OF_CREATED_CONNECTIONS"), true, false, false);
    
    addModelMBeanAttributeInfo(mmbai10);
	
	final ModelMBeanAttributeInfo mmbai11 =
	  new ModelMBeanAttributeInfo(ATTR_NUMBER_OF_CONNECTIONS_CREATED_BY_THREAD, "int", labels.getString("ATTR_NUMBER_OF_CONNECTIONS_CREATED_BY_THREAD"), true, false, false);
    
    addModelMBeanAttributeInfo(mmbai11);
	
	final ModelMBeanAttributeInfo mmbai12 =
	  new ModelMBeanAttributeInfo(ATTR_NUMBER_OF_CONNECTIONS_CREATED_BY_THREAD_FAILED, "int", labels.getString("ATTR_NUMBER_OF_CONNECTIONS_CREATED_BY_THREAD_FAILED"), true, false, false);
    
    addModelMBeanAttributeInfo(mmbai12);
	
	final ModelMBeanAttributeInfo mmbai13 =
	  new ModelMBeanAttributeInfo(ATTR_NUMBER_OF_DESTROYED_CONNECTIONS, "int", labels.getString("ATTR_NUMBER_OF_DESTROYED_CONNECTIONS"), true, false, false);
    
    addModelMBeanAttributeInfo(mmbai13);
	
	final ModelMBeanAttributeInfo mmbai14 =
	  new ModelMBeanAttributeInfo(ATTR_NUMBER_OF_CONNECTIONS_DESTROYED_BY_THREAD, "int", labels.getString("ATTR_NUMBER_OF_CONNECTIONS_DESTROYED_BY_THREAD"), true, false, false);
    
    addModelMBeanAttributeInfo(mmbai14);
	
	final ModelMBeanAttributeInfo mmbai15 =
	  new ModelMBeanAttributeInfo(ATTR_NUMBER_OF_CLOSED_CONNECTIONS, "int", labels.getString("ATTR_NUMBER_OF_CLOSED_CONNECTIONS"), true, false, false);
    
    addModelMBeanAttributeInfo(mmbai15);
	
	final ModelMBeanAttributeInfo mmbai16 =
	  new ModelMBeanAttributeInfo(ATTR_NUMBER_OF_REMOVED_AVAILABLE_CONNECTIONS, "int", labels.getString("ATTR_NUMBER_OF_REMOVED_AVAILABLE_CONNECTIONS"), true, false, false);
    
    addModelMBeanAttributeInfo(mmbai16);
	
	final ModelMBeanAttributeInfo mmbai17 =
	  new ModelMBeanAttributeInfo(ATTR_POOL_AT_MAXIMUM_SIZE, "int", labels.getString("ATTR_POOL_AT_MAXIMUM_SIZE"), true, false, false);
    
    addModelMBeanAttributeInfo(mmbai17);
	
	final ModelMBeanAttributeInfo mmbai18 =
	  new ModelMBeanAttributeInfo(ATTR_COUNT_OF_BUFFER_EMPTY, "int", labels.getString("ATTR_COUNT_OF_BUFFER_EMPTY"), true, false, false);
    
    addModelMBeanAttributeInfo(mmbai18);
	
	final ModelMBeanAttributeInfo mmbai19 =
	  new ModelMBeanAttributeInfo(ATTR_NUMBER_OF_CONTEXT_MISMATCH,
		 "int", labels.getString("ATTR_NUMBER_OF_CONTEXT_MISMATCH"), true, false, false);
    
    addModelMBeanAttributeInfo(mmbai19);
	
	final ModelMBeanAttributeInfo mmbai20 =
	  new ModelMBeanAttributeInfo(ATTR_NUMBER_OF_NOT_USABLE_CONNECTIONS, "int", labels.getString("ATTR_NUMBER_OF_NOT_USABLE_CONNECTIONS"), true, false, false);
    
    addModelMBeanAttributeInfo(mmbai20);
	
	// The last three attributes are arrays of stack-trace strings rather than counts; the leaked
	// one is also reachable through the operation built at the top.
	final ModelMBeanAttributeInfo mmbai21a =
	  new ModelMBeanAttributeInfo(ATTR_CLOSED_CONNECTION_STACKS, "String[]" , labels.getString("ATTR_CLOSED_CONNECTION_STACKS"), true, false, false);
	
    addModelMBeanAttributeInfo(mmbai21a);

	final ModelMBeanAttributeInfo mmbai21b =
	  new ModelMBeanAttributeInfo(ATTR_LOCKED_CONNECTION_STACKS, "String[]", labels.getString("ATTR_LOCKED_CONNECTION_STACKS"), true, false, false);
	
    addModelMBeanAttributeInfo(mmbai21b);

	final ModelMBeanAttributeInfo mmbai21c =
	  new ModelMBeanAttributeInfo(ATTR_LEAKED_CONNECTION_STACKS, "String[]", labels.getString("ATTR_LEAKED_CONNECTION_STACKS"), true, false, false);
	
    addModelMBeanAttributeInfo(mmbai21c);
    
    // Only reached when every descriptor was built; any failure surfaces as an exception, never as
    // false.
    return true;
    
  }

  /**
   * Converts the pool's creation time, in epoch milliseconds, into a new Date on each call, so
   * callers cannot change what the pool holds.
   */
  public Date getCreationTime()
  {
    return new Date(DBConnObjPool.getInstance().getCreationTime());
  }

  /**
   * Formats epoch milliseconds with LONG date and LONG time styles in the JVM default locale and
   * default time zone, so the text depends on where the JVM runs.
   */
  private String getTimestamp(long time)
  {
    return DateFormat.getDateTimeInstance(DateFormat.LONG, 
      DateFormat.LONG).format(new Date(time)).toString();
  }

  /**
   * These getters read settings from the pool singleton each time, so a change in the pool shows
   * up on the next JMX read.
   */
  public int getFND_JDBC_MAX_CONNECTIONS()
  {
    return DBConnObjPool.getInstance().getMaxNumberObjects();
  }

  public int getFND_JDBC_BUFFER_MIN()
  {
    return DBConnObjPool.getInstance().getBufferMin();
  }
  
  /**
   * The result is passed through exactly as the pool returns it, as a String.
   */
  public String getFND_JDBC_BUFFER_MAX()
  {
    return DBConnObjPool.getInstance().getBufferMax();
  }

  public int getFND_JDBC_BUFFER_DECAY_INTERVAL()
  {
    return DBConnObjPool.getInstance().getBufferDecayInterval();
  }

  public int getFND_JDBC_BUFFER_DECAY_SIZE()
  {
    return DBConnObjPool.getInstance().getBufferDecaySize();
  }

  public boolean getFND_JDBC_USABLE_CHECK()
  {
    return DBConnObjPool.getInstance().getUsableCheck();
  }
  
  public boolean getFND_JDBC_CONTEXT_CHECK()
  {
    return DBConnObjPool.getInstance().getContextCheck();
  }
    
  public boolean getFND_JDBC_PLSQL_RESET()
  {
    return DBConnObjPool.getInstance().getPlsqlReset();        
  }

  /**
   * Each counter getter fetches the pool's statistics array and picks one slot by its
   * DbcoPoolEventCodes index, so two counters read one after another need not come from a single
   * consistent moment.
   */
  public int getAvailableConnections()
  {
    return DBConnObjPool.getInstance().getStatistics()[
        DbcoPoolEventCodes.NUMBER_AVAILABLE];
  }

  public int getLockedConnections()
  {
    return DBConnObjPool.getInstance().getStatistics()[
        DbcoPoolEventCodes.NUMBER_LOCKED];
  }
  
  public int getConnectionsCurrentlyBeingCreated()
  {
    return DBConnObjPool.getInstance().getStatistics()[
        DbcoPoolEventCodes.BEING_CREATED];
  }

  public int getPoolSizeCounter()
  {
    return DBConnObjPool.getInstance().getStatistics()[
        DbcoPoolEventCodes.POOL_SIZE];
  }
  
  public int getClientsWaiting()
  {
	return DBConnObjPool.getInstance().getStatistics()[
		DbcoPoolEventCodes.CLIENT_WAITING];
  } 
  
  public int getNumOfRequests()
  {
	return DBConnObjPool.getInstance().getStatistics()[
		DbcoPoolEventCodes.REQUEST];
  }
  
  public int getNumOfSuccessfulRequests()
  {
  	return DBConnObjPool.getInstance().getStatistics()[
  		DbcoPoolEventCodes.REQUEST_SUCCESSFUL];
  } 	
  
  public int getNumOfTimedOutRequests()
  {
  	return DBConnObjPool.getInstance().getStatistics()[
  		DbcoPoolEventCodes.REQUEST_TIMED_OUT];
  }   	
  
  /**
   * This counter has no matching attribute descriptor in init; it is reached only through whatever
   * AoljPoolStatsMBean declares.
   */
  public int getNumOfConnectionCreationFailed()
  {
  	return DBConnObjPool.getInstance().getStatistics()[
  		DbcoPoolEventCodes.CREATE_FAILED];
  }    
  
  public int getNumOfCreatedConnections()
  {
  	return DBConnObjPool.getInstance().getStatistics()[
  		DbcoPoolEventCodes.CREATED];
  }      
  
  public int getNumOfConnectionsCreatedByThread()
  {
  	return DBConnObjPool.getInstance().getStatistics()[
  		DbcoPoolEventCodes.CREATED_BY_THREAD];
  }    
  
  public int getNumOfConnectionsCreatedByThreadFailed()
  {
  	return DBConnObjPool.getInstance().getStatistics()[
  		DbcoPoolEventCodes.CREATE_FAILED_BY_THREAD];
  }   
  
  public int getNumOfDestroyedConnections()
  {
  	return DBConnObjPool.getInstance().getStatistics()[
  		DbcoPoolEventCodes.DESTROYED];
  }   	
 
  public int getNumOfConnectionsDestroyedByThread()
  {
  	return DBConnObjPool.getInstance().getStatistics()[
  		DbcoPoolEventCodes.DESTROYED_BY_THREAD];
  } 

  public int getNumOfClosedConnections()
  {
  	return DBConnObjPool.getInstance().getStatistics()[
  		DbcoPoolEventCodes.CLOSED_CONNECTION];
  } 
  
  public int getNumOfRemovedAvailableConnections()
  {
  	return DBConnObjPool.getInstance().getStatistics()[
  		DbcoPoolEventCodes.AVAILABLE_REMOVED];
  } 

  /**
   * Reads the MAXIMUM_LOCKED slot and reports it under the PoolAtMaximumSize attribute name.
   */
  public int getPoolAtMaximumSize()
  {
  	return DBConnObjPool.getInstance().getStatistics()[
  		DbcoPoolEventCodes.MAXIMUM_LOCKED];
  } 
  
  public int getCountOfBufferEmpty()
  {
  	return DBConnObjPool.getInstance().getStatistics()[
  		DbcoPoolEventCodes.BUFFER_EMPTY];
  }
    
  public int getNumOfContextMismatch()
  {
  	return DBConnObjPool.getInstance().getStatistics()[
  		DbcoPoolEventCodes.CONTEXT_MISMATCH];
  }  
  
  public int getCountOfNotUsableConnections()
  {
  	return DBConnObjPool.getInstance().getStatistics()[
  		DbcoPoolEventCodes.CONNECTION_NOT_USABLE];
  }   	
  
  /**
   * Both stack getters delegate to AoljPoolStatsProxy, which lives in the pool's package; the
   * arrays come back as that class returns them.
   */
  public String[] getClosedConnectionStacks()
  {
  	return AoljPoolStatsProxy.getClosedConnectionStacks();
  } 

  public String[] getLockedConnectionStacks()
  {
  	return AoljPoolStatsProxy.getLockedConnectionStacks();
  } 

  /**
   * Returns the same array as getLeakedConnectionStacks under a second name, so a client can reach
   * it as an operation as well as an attribute.
   */
  public String[] getLeakedConnectionStacksOp() {
      return getLeakedConnectionStacks();
  }
  
  /**
   * Walks every recorded LeakedConnectionException and turns each into one string, so the result
   * has one entry per recorded leak, in iterator order.
   */
  public String[] getLeakedConnectionStacks()
  {  	
    final ArrayList alStacks = new ArrayList();
    
    // When no leaks are recorded the loop never runs and the method returns a zero-length array,
    // not null.
    for (final Iterator iter = LeakedConnectionException.iterator();
         iter.hasNext();)
    {
      final LeakedConnectionException lce = (LeakedConnectionException)iter.next();
      
      // Each entry has the form "$" + timestamp + "$:" + stack trace; the dollar signs bracket the
      // timestamp so the stack can be split off after the first "$:".
      alStacks.add("$" + this.getTimestamp(lce.getTimestamp()) + "$:" + 
                                          lce.getStackTraceString());
    }
    
    // Sized from the list so toArray fills it exactly instead of allocating a new array.
    final String[] s = new String[alStacks.size()];
    
    alStacks.toArray(s);
        
    return s;
   }

  /**
   * Counts LeakedConnectionException instances rather than the entries iterated above, so the two
   * results are read separately and taken at different moments.
   */
  public long getLeakedConnections()
  {
    return LeakedConnectionException.getInstanceCount();
  }
  
  /**
   * Returns the raw header string; RCS_ID_RECORDED is not used here.
   */
  public String getMBeanVersion() 
  {
      return RCS_ID;
  }

  /**
   * Builds the ObjectName on first use and reuses it afterwards; a malformed name string throws
   * MalformedObjectNameException on each attempt because nothing is cached when construction
   * fails.
   */
  private ObjectName createObjectName() throws MalformedObjectNameException
  {
    if (objName == null)
    {
      objName = new ObjectName(getMBeanObjectName());
    }
    
    return objName;
  }
  
  /**
   * The name starts with a colon and so has an empty domain, which the MBean server replaces with
   * its default domain; the commas and parentheses are literal parts of the type and name key
   * values.
   */
  private String getMBeanObjectName()
  {
    return ":type=FND AOL/J Diagnostics (oracle.apps.fnd.management),name=FND - AOL/J JDBC Pool Status (AoljPoolStats)";
  }
  
  /**
   * Registering a second time with the same name fails inside the second try block, because the
   * platform server rejects a duplicate name with InstanceAlreadyExistsException.
   */
  public void registerMBean() throws MBeanException
   {
    try
    {
      // Builds and caches the name first so a malformed name is reported separately, before any
      // server call.
      createObjectName();
    }
    catch (Exception e)
    {
      String s = "Exception occured registering " + getMBeanObjectName() + ". Exception: " + e;
      
      _logger.warning(s);
      
      throw new MBeanException(e, s);
    }
    
    try
    {
      // Uses the JVM-wide platform MBeanServer, the same server unregisterMBean looks up, so the
      // two calls pair up.
      MBeanServer svr = ManagementFactory.getPlatformMBeanServer();        
          
      // Registers with a fresh ObjectName built from the same string rather than the cached one;
      // both carry the same name, so unregistering by the cached one still matches.
      svr.registerMBean(this, new ObjectName(getMBeanObjectName()));                         
    }    
    catch (Exception e)
    {
      String s = "Exception occured registering '" + getMBeanObjectName() +  "'. Exception: " + e;
      
      _logger.warning(s);
                      
      throw new MBeanException(e, s);
    }
  }
  
  /**
   * Removes the bean only if it is present, so calling this before registerMBean or twice in a row
   * does nothing instead of failing.
   */
  public void unregisterMBean() throws MBeanException
  {
    try
    {
      // Same server the bean was registered with
      MBeanServer svr = ManagementFactory.getPlatformMBeanServer();
      
      // The local variable shadows the static field but holds the same cached instance returned by
      // createObjectName.
      ObjectName objName = createObjectName();
                 
      // Without this check the server would throw InstanceNotFoundException for a bean that was
      // never registered, and the catch below would turn it into an MBeanException.
      if (svr.isRegistered(objName))
        svr.unregisterMBean(objName);                     

    }
    catch (Exception e)
    {
       String s = "Exception occurred unregisterring '" + getMBeanObjectName() +  "'.  Exception: " + e;
       
       _logger.warning(s);
             
       throw new MBeanException(e, s);
    }
  }
  
  /**
   * Receives each attribute descriptor built by init; the body does nothing with it, so no
   * descriptor is kept by this class.
   */
  private void addModelMBeanAttributeInfo(ModelMBeanAttributeInfo mmbai)
  {            
  }
  
  private void addModelMBeanOperationInfo(ModelMBeanOperationInfo mmboi)
  {      
  }    
} // class
