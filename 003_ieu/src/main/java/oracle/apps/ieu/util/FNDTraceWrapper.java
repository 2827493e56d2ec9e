package oracle.apps.ieu.util;

import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;

/**
 * Trace which logs into Apps FND Logger.  This is a wrapper to allow
 * logging with Trace util using the FND logging.
 */
public class FNDTraceWrapper extends Trace
{

    public static final String RCS_ID =
	"$Header: FNDTraceWrapper.java 120.0 2005/06/02 15:46:41 appldev noship $";
    public static final boolean RCS_ID_RECORDED = 
	VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.util");


	/**
	 * These names are compared exactly, case included, with the AFLOG_LEVEL system property; any
	 * other value gives Trace.EVERYTHING.
	 */
	private static final String FND_UNEXPECTED		= "UNEXPECTED";
	private static final String FND_ERROR		 	= "ERROR";
	private static final String FND_EXCEPTION 		= "EXCEPTION";
	private static final String FND_EVENT 			= "EVENT";
	private static final String FND_PROCEDURE 		= "PROCEDURE";
	private static final String FND_STATEMENT 		= "STATEMENT";
	
	/**
	 * Property name for IEU Trace level.
	 */
	private static final String TRACE_LEVEL_PRM 	= "AFLOG_LEVEL";
	/**
	 * Property name for IEU Trace file name.
	 */	
	private static final String TRACE_FILE_PRM 		= "AFLOG_FILENAME";
	/**
	 * Property name for IEU Trace module value.
	 */	
	private static final String TRACE_MODULE_PRM 	= "AFLOG_MODULE";
	/**
     * Property name for the guest user password.
	*/  
   	private static final String GUEST_USER_PWD 		= "GUEST_USER_PWD";
   		
	
	
	/**
	 * The FND logger used for writing.
	 */	
    private Log 	m_log = null;;
    /**
    * The package default logging module. To clog up the logging less,
    * all logging for the IEU should come from oracle.apps.%.
    */
	private String 	m_traceModule = "oracle.apps.%";

	/**
	 * levelMap provides mapping from a statement logging level to a module object
	 * which is used in the oracle.apps.fnd.common.Log implementation.  
	 * The value in the map would be used as the caller
	 * of the log method from Apps FND for logging.  An Integer object is used
	 * instead of int, to provide easier value classification and storage on
	 * the map.
	 */
	private Hashtable m_levelMap = null;
	/**
	 * Flag determines if log was intialized.
	 */
	private boolean m_fndLogInitialized = false;
	/**
	 * Set only when a connection string is passed to the constructor.
	 */
	private AppsContext m_ctx = null;
	
	/**
	 * Default object value to pass to calling Trace.
	 */
	private Object 	m_defaultModule = this;	
	
	/**
	 * Module object used by the test in main.
	 */
	TestModule m_testModule = new TestModule();
    
    public Log getFndLogger()
    {
		return m_log;
    }
    public AppsContext getAppsContext()
    {
		return m_ctx;
    }  
	public void setDefaultModule(Object module)
	{
		m_defaultModule = module;
	}
	public boolean doTrace(int level)
	{
		if (!m_fndLogInitialized)
		{
			return super.doTrace(level);
		}
		boolean result = false;
		int fndLevel = getFndLogLevel(level);
		// Once FND logging is on, only the FND log's enabled level decides; the cast requires
		// getLog to have returned an AppsLog.
		if (((AppsLog)this.m_log).isEnabled(fndLevel))
		{
			result = true;
		}
	
	    return result;	
	}	
	public boolean write(int level, Object what, boolean header)
	{
		if (!m_fndLogInitialized)
		{
			return super.write(level, what, header);
		}
		// Module lookup uses the raw level. Once a map is set, a level missing from it yields null
		// rather than m_defaultModule.
		Object module = getModule(level);		
		// The level may carry several bits; it is reduced to one Trace level before mapping to an
		// FND level.
		int iLevel = convertToIEULevel(level);
		m_log.write(module, what.toString(), getFndLogLevel(iLevel));
		return true;
	}
	public boolean write(int level, Object what, Object module)
	{
		// here the level is already an FND log level.
		if (!m_fndLogInitialized)
		{
			// Unlike the other methods there is no fallback to Trace: nothing is written before
			// FND logging is set up, and the level goes to FND unchanged.
			return false;
		}
		m_log.write(module, what.toString(), level);
		return true;
	}
	public boolean printStackTrace(Throwable th)
	{
		if (!m_fndLogInitialized)
		{
			return super.printStackTrace(th);
		}
		((AppsLog)m_log).write(this.getClass().getName(), th);
		return true;
		
	}

	public void flush()
	{
		if (!m_fndLogInitialized)
		{
			// With FND logging on there is nothing to flush here.
			super.flush();
		}
	}
	
	/**
	 * Protected constructor for this singleton class.
	 */
	protected FNDTraceWrapper(String name, String connection)
	{
		if (connection != null)
		{
			this.m_ctx = new AppsContext(connection);
			m_log = m_ctx.getLog();
		}

		// FND logging is used only when a connection was given and it yielded a log; otherwise
		// every method falls back to Trace.
		if (m_log != null)
		{
			m_fndLogInitialized = true;
			m_traceLvl = getIEUTraceLevel(System.getProperty(TRACE_LEVEL_PRM));
			m_fname = System.getProperty(TRACE_FILE_PRM);
			// With AFLOG_MODULE unset this replaces the default "oracle.apps.%" with null.
			m_traceModule = System.getProperty(TRACE_MODULE_PRM);
		}	
	}
	
	public synchronized void addToMessageTable(Hashtable fnd)
	{
		if (fnd == null)
		{
			return;
		}
		if (m_levelMap == null)
		{
			// The first table is kept by reference, so later changes to the caller's Hashtable
			// show here; later tables are merged in, replacing equal keys, and entries whose key
			// is not an Integer are skipped.
			m_levelMap = fnd;
		}
		else
		{
			for (Enumeration e = fnd.keys(); e.hasMoreElements();)
			{
				try
				{
					Integer key = (Integer)e.nextElement();
					Object value = fnd.get(key);
					m_levelMap.put(key, value);
				}
				catch(Exception ex)
				{;
				}
			}
			
		}
	}
	
	private Object getModule(int level)
	{
		Object result = m_defaultModule;
		try 
		{
			if (m_levelMap != null)
				result = m_levelMap.get(new Integer(level));
		} 
		catch (Exception e) 
		{;
		}
		return result;
	}
	
	private int getFndLogLevel(int level)
	{
		// EVENT and EVENT_PATTERN_1 both map to Log.EVENT; anything unknown becomes Log.STATEMENT.
		int result = Log.STATEMENT;
		switch(level)
		{	
		
			case Trace.UNEXPECTED:
				result = Log.UNEXPECTED;
				break;
			case Trace.ERROR:
				result = Log.ERROR;
				break;
			case Trace.EXCEPTION:
				result = Log.EXCEPTION;
				break;
			case Trace.EVENT:
			case Trace.EVENT_PATTERN_1:
				result = Log.EVENT;
				break;
			case Trace.PROCEDURE:
				result = Log.PROCEDURE;
				break;
			case Trace.STATEMENT:
			case Trace.EVERYTHING:
			default:
				result = Log.STATEMENT;
				break;
		
		}
		return result;
	}	
	private int getIEUTraceLevel(String fndDesc)
	{
		int result = Trace.EVERYTHING;
	
		if (fndDesc == null)
		{
			return result;
		}
		if (fndDesc.equals(FND_STATEMENT))
		{
			result = Trace.STATEMENT;
		}
		else if (fndDesc.equals(FND_EVENT))
		{
			result = Trace.EVENT;
			
		}				
		else if (fndDesc.equals(FND_PROCEDURE))
		{
			result = Trace.PROCEDURE;
		}		
		else if (fndDesc.equals(FND_EXCEPTION))
		{
			result = Trace.EXCEPTION;
		}
		else if (fndDesc.equals(FND_ERROR))
		{
			result = Trace.ERROR;
		}
		else if (fndDesc.equals(FND_UNEXPECTED))
		{
			result = Trace.UNEXPECTED;
		}		
		return result;		
	}	
	private int convertToIEULevel(int level)
	{
		int result = Trace.EVERYTHING;		

		// Checks run in this order, so a level with the STATEMENT bit set is STATEMENT even if an
		// ERROR bit is also set; with no match the result is EVERYTHING, which maps to
		// Log.STATEMENT.
		if ((level & Trace.STATEMENT) == Trace.STATEMENT)
		{
			result = Trace.STATEMENT;
			
		}
		else if (((level & Trace.EVENT) == Trace.EVENT)
		 	|| ((level & Trace.EVENT_PATTERN_1) == Trace.EVENT_PATTERN_1))
		{
			result = Trace.EVENT;
		}				
		else if ((level & Trace.PROCEDURE) == Trace.PROCEDURE)
		{
			result = Trace.PROCEDURE;
		}		
		else if ((level & Trace.EXCEPTION) == Trace.EXCEPTION)
		{
			result = Trace.EXCEPTION;
		}		
		else if ((level & Trace.ERROR) == Trace.ERROR)
		{
			result = Trace.ERROR;
		}
		else if ((level & Trace.UNEXPECTED) == Trace.UNEXPECTED)
		{
			result = Trace.UNEXPECTED;
		}
		return result;		
	}	
	
	/**
	 * The file is not changed after construction; m_fname is only taken from AFLOG_FILENAME in the
	 * constructor.
	 */
	public synchronized void setFile(String name, Object requester)
	{
		// No Op	
	}		
	
	public static void main(String[] args)
	{
		int x = 17;
		int y = 19;
		int z = 23;
		int w = 31;
		FNDTraceWrapper nstrace = (FNDTraceWrapper)Trace.getInstance(null, null,"sample.dbc");
		nstrace.write(Trace.STATEMENT, "hi there", nstrace);
		Hashtable hash = new Hashtable();
		// Levels 17, 19, 23 and 31 are registered to m_testModule, so getModule returns it for
		// these levels.
		hash.put(new Integer(x), nstrace.m_testModule);
		hash.put(new Integer(y), nstrace.m_testModule);
		hash.put(new Integer(z), nstrace.m_testModule);
		hash.put(new Integer(w), nstrace.m_testModule);
		nstrace.addToMessageTable(hash);
		nstrace.write(x, "this is an error");
	}
	public class TestModule
	{
	}
	
}
