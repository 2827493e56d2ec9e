/*
 * Manages a bounded pool of launched form instances per request type: it reuses an idle instance
 * when one exists, launches a new one while occupied slots stay below MAX_AVAIL_SLOTS, and
 * otherwise preempts the idle instance with the least TTL. Each instance is a string ID whose
 * record in formsLookupTable is the comma-separated text
 * type,status,ttl,startTimeOfIdleness,timeOfLaunch. commbeanLookupTable holds the bean that the
 * launched form registers through registerCommBeanRef, launcherLookupTable holds the launcher
 * frame, and the slot counters track launches minus kills. getController builds the singleton and
 * calls startScheduler, which reads the timeouts, waits for MonitorThread to load the classpath
 * config, and then starts SchedulerGCThread. Every GC_TUNIT milliseconds that thread lowers the
 * TTLs of idle instances, kills those below MIN_PERMISSIBLE_TTL beyond the seeded minimum or past
 * the session timeout, and pings those idle near the forms timeout.
 */
package oracle.apps.fnd.soa.forms.services.rt.pool;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.WindowConstants;
import javax.xml.parsers.ParserConfigurationException;

import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.soa.forms.services.rt.CommBean;
import oracle.apps.fnd.soa.forms.services.rt.applettoapplication.OracleFormsLauncher;
import oracle.apps.fnd.soa.forms.services.rt.common.XMLHelper;
import oracle.xml.parser.v2.XSLException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/*
  NOTES:
            1) Implemented for a Scheduling algorithm parameterized to
               how aggressive/conservative we need the pool
               to be in freeing up idle forms.
            2) Each form maintains a TTL value. TTL value is initialized with
               param INIT_TTL. TTL values for idle forms are decremented, while
               that for form instances of high usage (Request_Percent_Usage)
               increased.
            3) There is a Minimum Permissible TTL value (MIN_PERMISSIBLE_TTL).
               Everytime a new request is received, the percent usage for
               that form type is computed. Based on this percent usage,
               TTL of idle instances of that form type are increased.
               If there are no idle instances of that form type already,
               a new instance is launched.
               If on new request, there are no idle instances, but MAX_SLOTS
               have been reached, we preempt/kill the idle instance with the
               least TTL.
*/

public class PoolManager {
    public static final String RCS_ID = 
        "$Header: PoolManager.java 120.1 2011/07/22 11:37:43 devuser noship $";
	// logger reference_
	Logger _logger;

    /**
     * Minimum instance count per request type. SchedulerGCThread reaps a low-TTL idle instance of
     * a listed type only while that type's idle count exceeds this value, and prelaunch and
     * prelaunchAdjust launch up to it. Filled by updatePrelaunchConfig and created empty when
     * missing.
     */
    Hashtable<String, Integer>  seededMinThreshold;	// key = request type, value = count
    /**
     * Holds the parameter string built by constructPrelaunchInitParamsString for each request
     * type. The first string stored for a type is kept, and getInitParamMap parses it back into a
     * map.
     */
    Hashtable<String, String>   prelaunchInitParams;// key = request type, value = init params string

	// Various Tunable parameters for the Algorithm
	int MAX_SLOTS;	// Parameter: Configuration parameter
	/**
	 * Slot cap that scheduleRequest checks against currentTotalOccupiedSlots and also uses to size
	 * how many idle instances get a TTL bonus. It is set together with MAX_SLOTS from the config
	 * and stays 0 until a positive value is read.
	 */
	int MAX_AVAIL_SLOTS;
	int GC_TUNIT;	// Parameter: Garbage Collection Frequency: Every GC_TUNIT
		// milliseconds, the reaper thread wakes up, if there are idle slots
		// which can be "freed up" (because their TTL < MIN_PERMISSIBLE_TTL),
		// the SchedulerGCThread reaps them.
	long MIN_PERMISSIBLE_TTL;

	/**
	 * Instance lifecycle: registerToLookupTable records RUNNING, and claiming or pinging an
	 * instance sets RUNNING. The prelaunch methods set IDLE once the bean registers, and DELETING
	 * is set just before a kill so that later IDLE checks skip the instance.
	 */
	public static final String STATUS_RUNNING = "RUNNING"; // Active
	public static final String STATUS_IDLE = "IDLE"; //Inactive, ready to start
	public static final String STATUS_DELETING = "DELETING"; //inactive

	/**
	 * TTL given to each new record by registerToLookupTable and added again, plus the usage bonus,
	 * when scheduleRequest reuses an idle instance.
	 */
	long INIT_TTL;
	// Time duration for which to compute Request_Percent_Usage.
	long TIME_UNIT_PERCENT_USAGE;
	/**
	 * Minutes, from the FORMS_TIMEOUT system property, or 0 when unset. SchedulerGCThread pings an
	 * idle instance once its idleness reaches this value less one second.
	 */
	long FORMS_TIMEOUT_VALUE;
	/**
	 * Minutes, from the ICX_SESSION_TIMEOUT profile option, or 0 when unset. SchedulerGCThread
	 * kills an idle instance once this long, less one second, has passed since its launch.
	 */
	long ICX_SESSION_TIMEOUT_VALUE;

	public static final String POOLMGR_LOG_PATH;
    static 
    {
				// If FSG_LOG_LOCATION is unset, string concatenation puts the text null at the
				// start of the path.
				POOLMGR_LOG_PATH = System.getProperty("FSG_LOG_LOCATION") + 
				           File.separator + "soa" + File.separator + "FSG" + 
				           File.separator + "poolmgr.log";
    }

	/**
	 * Classpath resource path resolved against this class; MonitorThread reads it.
	 */
	static final String CONFIG_FILE_PATH = "/oracle/apps/fnd/soa/forms/services/rt/common/poolmgr_config.xml";
	static final String JAVA_TOP_ENV = "JAVA_TOP";
    /**
     * Separator joining the request-type parts, the fields of a prelaunch parameter string and the
     * parts of the launch location. A field value that contains it is split apart when parsed
     * back.
     */
    public static final String DELIM = "__";
	/**
	 * Set by MonitorThread when its config load ends; startScheduler polls it every 10 ms before
	 * starting the reaper.
	 */
	boolean poolmgrInitialConfigLoaded = false;
	/**
	 * Class-wide flags exposed through the static getters. startScheduler marks prelaunch
	 * completed after the config load, and prelaunch sets both flags around its launches.
	 */
	static AtomicBoolean prelaunchCompleted = new AtomicBoolean(false);
	static AtomicBoolean prelaunchInProgress  = new AtomicBoolean(false);
	static AtomicBoolean poolMgrLogInitialized = new AtomicBoolean(false);
	
    /* Format is: <instanceID, "type,status,ttl,startTimeOfIdleness,timeOfLaunch"> */
    ConcurrentHashMap<String, String> formsLookupTable = new ConcurrentHashMap<String, String>();
	// For every form type, the number of open slots currently in use by that form.
    ConcurrentHashMap<String, Integer> currentOccupiedSlotsMap = new ConcurrentHashMap<String, Integer>();	
    /**
     * Filled by registerCommBeanRef when a launched form registers its bean. getCommBeanRef and
     * the prelaunch methods poll it until the ID appears, and killInstance closes the form only
     * when an entry is present here.
     */
    ConcurrentHashMap<String, CommBean> commbeanLookupTable
            = new ConcurrentHashMap<String, CommBean>();//	FORMATTED AS: <instanceID, commbeanRef>...
    /**
     * Launcher frame for each instance ID, stored by launchFormInstance and disposed by killForm.
     */
    ConcurrentHashMap<String, OracleFormsLauncher> launcherLookupTable
            = new ConcurrentHashMap<String,OracleFormsLauncher>();

	// log of request times. Key=Time, Value = reqType.
    ConcurrentHashMap<Long, String> requestLog = 
            new ConcurrentHashMap<Long, String>();

	/**
	 * Launches minus kills across all types; compared with MAX_AVAIL_SLOTS to decide whether
	 * scheduleRequest launches or preempts.
	 */
	private AtomicInteger currentTotalOccupiedSlots = new AtomicInteger(0);
	/**
	 * Last issued instance number. launchFormInstance increments it, so IDs are the decimal
	 * strings 1, 2, 3 and so on.
	 */
	private AtomicLong currentTID = new AtomicLong(0);

	// singleton pattern
	private static PoolManager _self;

	// dynamic parameters read from config file..

    static final String PROP_MAX_SLOTS = "MAX_SLOTS";
    /**
     * Attribute names of /poolmgr-config/seeded-params/param entries, compared ignoring case in
     * updateFromConfigXML.
     */
    static final String PROP_GC_TUNIT = "GC_TUNIT";
    static final String PROP_MIN_PERMISSIBLE_TTL = "MIN_PERMISSIBLE_TTL";
    static final String PROP_INIT_TTL = "INIT_TTL";
    static final String PROP_TIME_UNIT_PERCENT_USAGE =
        "TIME_UNIT_PERCENT_USAGE";
    /**
     * Modes for getPercentUsage: the count of all recent requests, the count of the given type, or
     * that type's share as a percentage.
     */
    static final String REQUEST_COUNT_ALL = "ALL";//getPercentUsage
    static final String REQUEST_COUNT_TYPE = "TYPE";//getPercentUsage
    static final String REQUEST_PERCENT_USAGE = "PERC";//getPercentUsage

	/**
	 * Logs through the logger named PoolManagerLog; getController calls startScheduler separately
	 * after construction.
	 */
	private PoolManager(Logger logger)
	{
        _logger = Logger.getLogger("PoolManagerLog");
	}

	/**
	 * Dumps the tunables and both prelaunch maps at FINE level after the config load.
	 */
	private void printAllProperties()
	{
		_logger.fine("PoolManager: All Properties: ");
		_logger.fine("MAX_SLOTS:" + MAX_SLOTS );
		_logger.fine("GC_TUNIT:" + GC_TUNIT );
		_logger.fine("MIN_PERMISSIBLE_TTL:" + MIN_PERMISSIBLE_TTL );
		_logger.fine("INIT_TTL:" + INIT_TTL );
		_logger.fine("TIME_UNIT_PERCENT_USAGE:" + TIME_UNIT_PERCENT_USAGE );
		_logger.fine("FORMS_TIMEOUT_VALUE:" + FORMS_TIMEOUT_VALUE );
		_logger.fine("ICX_SESSION_TIMEOUT_VALUE:" + ICX_SESSION_TIMEOUT_VALUE );
		_logger.fine("seededMinThreshold...");
		printMap(seededMinThreshold);
		_logger.fine("prelaunchInitParams...");
		printMap(prelaunchInitParams);
	}
	/**
	 * Logs a map as [ (key,value); ... ] at FINE level. Keys are cast to String, so a map with
	 * other key types throws ClassCastException, and each value is printed through its toString.
	 */
	private void printMap(Map map)
	{
		Map mp = map;
		Iterator itr = mp.keySet().iterator();
		StringBuilder buff = new StringBuilder();
		buff.append("[ ");
		String key;
		String value;
		
		while (itr.hasNext()) {
			key = (String) itr.next();
			value = mp.get(key).toString();
			buff.append("(" + key + "," + value + "); ");
		}
		buff.append(" ]");
		_logger.fine(buff.toString());
	}

	/**
	 * Double-checked creation of the singleton. The first caller builds it and blocks in
	 * startScheduler until the config is loaded, and later callers get the same instance without
	 * taking the lock.
	 */
	public static PoolManager getController(Logger logger)
			throws InterruptedException {
		if (_self == null) {
			synchronized (PoolManager.class) {
				if (_self == null) {
					_self = new PoolManager(logger);
					_self.startScheduler(true);
				}
			}
		}
		return _self;
	}

	/**
	 * Refuses copying, so the instance made by getController cannot be duplicated through clone.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		throw new CloneNotSupportedException();
	}

	/**
	 * Pass-throughs that let other classes write to the pool's logger.
	 */
	public void logMessage(Level level, String msg)
	{
		_logger.log(level, msg);
	}

    public void logp(Level level, String sourceClass, String sourceMethod,
                     String msg)
	{
		_logger.logp(level, sourceClass, sourceMethod, msg);
	}

    /**
     * Returns null when scheduleRequest denies the request. Otherwise it blocks until a bean is
     * stored for the chosen ID, whether that instance was reused or freshly launched, and then
     * returns that bean.
     */
    public CommBean getCommBeanRef(String requestType, boolean launchFlag,
                                   Map<String, String> initParams,
                                   String launchUrl) throws InterruptedException

	{
                String instanceID = null;
                if ((instanceID =
                     scheduleRequest(requestType, launchFlag, initParams,
                                     launchUrl)) == null) {
			// request has been denied since already
			//MAX_SLOTS allocated and all are in use...
			return null;
		}

		_logger.fine("PoolManager: Retrieving Idle CommBean ref from Lookup table" + 
				", or Waiting for Form to come up and CommBean to register itself to Pool with ID=" + 
				instanceID);
		CommBean commbeanRef = null;
		// Polls every 10 ms with no time limit; an InterruptedException ends the wait and
		// propagates to the caller.
		while (!this.commbeanLookupTable.containsKey(instanceID)) {
			Thread.sleep(10);
		}
		commbeanRef = this.commbeanLookupTable.get(instanceID);
		return commbeanRef;
	}

	// marks the instance as running and sends a keep alive event to its CommBean
	private synchronized boolean sendKeepAlivePing(String instanceID)
	{
		// The instance must have a record. Setting RUNNING also zeroes its start time of idleness,
		// so the forms-timeout check stops firing for it until something marks it IDLE again.
		// Returns false without pinging when no bean is registered.
		setFormInstanceStatus(instanceID, STATUS_RUNNING);
		CommBean bean = _self.commbeanLookupTable.get(instanceID);
		if(bean == null)
		{
            _logger.warning("PoolManager.sendKeepAlivePing() : Error accessing CommBean reference from table for ID='" +  instanceID + "'");
			return false;
		}
		
		_logger.fine("PoolManager.sendKeepAlivePing() : Sending Keep Alive event " +
				"for CommBean with ID='" + instanceID + "'");
		bean.keepAlive();
		return true;
	}

	/**
	 * Order matters: the timeouts are read first, and the reaper starts only after MonitorThread
	 * has set poolmgrInitialConfigLoaded. That way GC_TUNIT, MIN_PERMISSIBLE_TTL and the seeded
	 * thresholds are in place before the first reaper pass.
	 */
	public void startScheduler(boolean launchFlag) throws
			InterruptedException {

		readFormsTimeoutValue();
		
		// reads the config file on a separate thread
		Thread t1 = new MonitorThread();
		t1.start();
	
        // Set by MonitorThread once updateFromConfigXML returns, even when it returns false. An
        // exception also sets it, keeping the values read so far.
        while (!poolmgrInitialConfigLoaded )
		{
			Thread.sleep(10);
		}

		prelaunchCompleted.set(true);
		prelaunchInProgress.set(false);
		
		// launch separate thread for cleaning up objects.
		Thread t2 = new SchedulerGCThread();
		t2.start();
	}

	/**
	 * Returns false if either value is missing, and leaves the missing value at 0. A non-numeric
	 * property or profile value makes parseLong throw NumberFormatException, which propagates out
	 * through startScheduler.
	 */
	private boolean readFormsTimeoutValue()
	{
		boolean success = true;
		final String FORMS_TIMEOUT_PROPERTY_KEY = "FORMS_TIMEOUT";

		// The value is in minutes, because SchedulerGCThread converts it with
		// convertMinutesToMillis.
		String num = System.getProperty(FORMS_TIMEOUT_PROPERTY_KEY);
		if(num != null)
		{
			FORMS_TIMEOUT_VALUE =  Long.parseLong(num);
			_logger.fine("PoolManager: MonitorThread.readFormsTimeoutValue(): Successfully read system property '" +
					FORMS_TIMEOUT_PROPERTY_KEY + "'");
		}
		else
		{
			FORMS_TIMEOUT_VALUE = 0;
			success =  false;
			_logger.warning("PoolManager: MonitorThread.readFormsTimeoutValue(): Unable to read system property '" +
					FORMS_TIMEOUT_PROPERTY_KEY + "'");
		}

		String tmp = System.getProperty("JTFDBCFILE");
		WebAppsContext wctx = null;
		// Builds the context from the file named by the JTFDBCFILE system property and frees it
		// right after the single profile read.
		wctx = new WebAppsContext(tmp);

		String num1 = wctx.getProfileStore().getProfile("ICX_SESSION_TIMEOUT");
		wctx.freeWebAppsContext();
		if(num1 != null)
		{
			ICX_SESSION_TIMEOUT_VALUE =  Long.parseLong(num1);
			_logger.fine("PoolManager: MonitorThread.readFormsTimeoutValue(): Successfully read profile option '" +
					"ICX_SESSION_TIMEOUT" + "'");
		}
		else
		{
			ICX_SESSION_TIMEOUT_VALUE = 0;
			success =  false;
			_logger.warning("PoolManager: MonitorThread.readFormsTimeoutValue(): Unable to read profile option '" +
					"ICX_SESSION_TIMEOUT" + "'");
		}
	return success;
	}
	

	/**
	 * Config loader thread. run makes one load attempt and returns whether it succeeds or throws,
	 * setting poolmgrInitialConfigLoaded in both cases so that startScheduler can proceed.
	 */
	class MonitorThread extends Thread {
    static final long UPDATE_INTERVAL = 1000;

		public MonitorThread() {
		}

		@Override
		public void run() {
			File configFile = null;

			// Logs the resolved location of the config resource, or warns when the resource is not
			// on the classpath.
			URL resourceURL = PoolManager.class.getResource(CONFIG_FILE_PATH);
			if(resourceURL != null)
			{
				configFile = new File(resourceURL.getFile());
			_logger.fine("Inside PoolManager.MonitorThread.run(): Config File Path = '" +
						resourceURL.getFile() + "'.");
			}
			else
			{
				_logger.warning("Inside PoolManager.MonitorThread.run(): URL for config file '" +
						CONFIG_FILE_PATH + "' is null.");
			}
	
			while (true) {
				try {
                    _logger.fine("PoolManager: MonitorThread: Config File has changed... " +
                            "Initiating dynamic update of PoolManager properties...");
                    _logger.fine("POOLMGR_LOG_PATH = '" + POOLMGR_LOG_PATH + "'");
					updateFromConfigXML();
					printAllProperties();

					poolmgrInitialConfigLoaded = true;
					return;

				} catch (Exception e) {
					_logger.warning("PoolManager: MonitorThread: Exception in MonitorThread.run() : " +
							e);
					// Ensures both maps exist so that the reaper and the prelaunch code can use
					// them even after a failed load. Entries already read stay in place.
					if(seededMinThreshold == null)
						seededMinThreshold = new Hashtable<String, Integer>();
					if(prelaunchInitParams == null)
						prelaunchInitParams = new Hashtable<String,String>();
					poolmgrInitialConfigLoaded = true;
					return;
			}
	}  //while 
	}  //run
	
		/**
		 * Waits for a given file to change its last modified time, adjusting
		 * the prelaunched forms while waiting. The last modified time (a long)
		 * of the file is returned.
		 */
		private long whenFileChanged(File file, long initialVal)
				throws InterruptedException {
			long lvUpdate = file.lastModified();
			while (initialVal == lvUpdate) {
				sleep(UPDATE_INTERVAL);
                lvUpdate = file.lastModified();
               // Each one-second poll also tops up the prelaunched instances for every seeded
               // type, and logs when at least one was launched.
               if(prelaunchAdjust(_logger, true))
               {
                   _logger.fine(new StringBuilder().append(System.currentTimeMillis()).append
                           (" : ").        
                           append("Done: Adjusting Prelaunched forms").
                       	toString());

               }

			}
			return lvUpdate;
		}

		/**
		 * Applies the seeded tunables first, then the prelaunch form entries. Returns false only
		 * when the resource cannot be opened. Parse errors are logged and the method continues
		 * with a null document, XPath errors skip that section, and a bad number or a missing text
		 * child throws out of the method.
		 */
		private boolean updateFromConfigXML()
		{
			URL configFile = PoolManager.class.getResource(CONFIG_FILE_PATH);
			// The URL is used for logging and the stream for parsing; both must resolve or the
			// load is skipped.
			InputStream configFile1 = PoolManager.class.getResourceAsStream(CONFIG_FILE_PATH);
			Document configDom = null;
		
			if((configFile != null) && (configFile1 != null))
			{
				_logger.fine("PoolManager: MonitorThread.updateFromConfigXML() ... Reading Config File '" +
						configFile.getFile() + "' ...");
			}
			else
			{
				_logger.warning("Inside PoolManager.MonitorThread.updateFromConfigXML(): " +
						"Config file resource '" + CONFIG_FILE_PATH + "' not found. Skipping " + 
						"updateFromConfigXML...");
				return false;
			}

			// read document object
			try {
                configDom = XMLHelper.getDocumentObject(configFile1);
				_logger.fine("PoolManager: MonitorThread.updateFromConfigXML(): Created Config DOM...");
			} catch (SAXException e) {
				_logger.warning("PoolManager: MonitorThread.updateFromConfigXML(): " + e);
			} catch (ParserConfigurationException e) {
				_logger.warning("PoolManager: MonitorThread.updateFromConfigXML(): " + e);
			} catch (IOException e) {
				_logger.warning("PoolManager: MonitorThread.updateFromConfigXML(): " + e);
			}

			NodeList list = null;
			try {
				list = null;
                // Each matched param element needs a text child, and its name attribute selects
                // the tunable it sets.
                list = XMLHelper.getNodesListWithName(configDom, "/poolmgr-config/seeded-params/param");
				_logger.fine("PoolManager: MonitorThread.updateFromConfigXML(): Read seeded-params data...");
			} catch (XSLException e) {
				_logger.warning("PoolManager: MonitorThread.updateFromConfigXML(): " + e);
			}

			if(list != null)
			{
				Node child;
				String attrName;
				int tmp;
				for (int index = 0; index < list.getLength(); index++) 
				{
					child = list.item(index);
					attrName = ((Element)child).getAttribute("name");
					tmp = Integer.parseInt(child.getFirstChild().getNodeValue());
					// Only positive values are applied. Others leave the field at its previous
					// value, which is 0 on first load. A non-numeric value makes parseInt throw,
					// ending this update; the values read so far are kept.
					if(PROP_MAX_SLOTS.equalsIgnoreCase(attrName))
					if ((tmp > 0)) {
						MAX_SLOTS = tmp;
						// MAX_AVAIL_SLOTS follows MAX_SLOTS, so a reload also resets the cap that
						// scheduleRequest uses.
						MAX_AVAIL_SLOTS = MAX_SLOTS;
					}
					if(PROP_GC_TUNIT.equalsIgnoreCase(attrName))
						if ((tmp > 0)) {
							GC_TUNIT = tmp;
						}
					if(PROP_MIN_PERMISSIBLE_TTL.equalsIgnoreCase(attrName))
						if ((tmp > 0)) {
							MIN_PERMISSIBLE_TTL = tmp;
						}
					if(PROP_INIT_TTL.equalsIgnoreCase(attrName))
						if ((tmp > 0)) {
							INIT_TTL = tmp;
						}
					if(PROP_TIME_UNIT_PERCENT_USAGE.equalsIgnoreCase(attrName))
						if ((tmp > 0)) {
							TIME_UNIT_PERCENT_USAGE = tmp;
						}

				}
			}

			// read Prelaunch-forms data.
			String prod = null;
			String func = null;
			String frm = null;
			String resp = null;
			String app = null;
			String sec = null;
			String lang = null;
			String uname = null;
			String org = null;
			
			// These locals live outside the form loop, so a later form that omits a parameter or
			// its count inherits the value from the previous form. seededCount starts at -1, which
			// updatePrelaunchConfig rejects.
			int seededCount = -1;
			boolean refresh = false;

			Node prelaunchNode = null;
			NodeList formsList = null;
			try {
                prelaunchNode = 
                        XMLHelper.getNodeWithName(configDom, 
                                                  "/poolmgr-config/prelaunch-forms");
			} catch (XSLException e) {
				_logger.warning("PoolManager: MonitorThread.updateFromConfigXML): " + e);
			}
			// refresh is true only for the attribute text true, ignoring case. A missing attribute
			// reads as an empty string and gives false.
			if(prelaunchNode != null)
			{
				String str = ((Element)prelaunchNode).getAttribute("refresh");
				refresh = Boolean.parseBoolean(str);
			}
			if(seededMinThreshold == null)
				seededMinThreshold = new Hashtable<String, Integer>();
			if(prelaunchInitParams == null)
				prelaunchInitParams = new Hashtable<String,String>();
			// With refresh, the seeded counts and parameter strings are rebuilt from scratch.
			// Without it, counts from this load are added to those already held.
			if (refresh ) {seededMinThreshold.clear(); prelaunchInitParams.clear();}

			try {
                formsList = 
                        XMLHelper.getNodesListWithName(configDom, "/poolmgr-config/prelaunch-forms/form");
			} catch (XSLException e) {
				_logger.warning("PoolManager: MonitorThread.updateFromConfigXML): " + e);
			}
			if(formsList != null)
			{
				Node child, child2;
				Node firstNode;
				String attrName;
				String nodeValue;
				NodeList initParamList;
				for (int index = 0; index < formsList.getLength(); index++) 
				{
					child = formsList.item(index);
					firstNode = null;
					try {
                        firstNode = 
                                XMLHelper.getNodeWithName(child, "count");
					} catch (XSLException e) {
						_logger.warning("PoolManager: MonitorThread.updateFromConfigXML): " + e);
					}
					if(firstNode != null)
					{
						seededCount = Integer.parseInt(firstNode.getFirstChild().getNodeValue());
					}
					
					initParamList = null;
					try {
                        initParamList = 
                                XMLHelper.getNodesListWithName(child, "initParams/param");
					} catch (XSLException e) {
						_logger.warning("PoolManager: MonitorThread.updateFromConfigXML): " + e);
					}
					// updatePrelaunchConfig is called only when the form has an initParams list,
					// so a form without one adds nothing.
					if(initParamList != null)
					{
					for (int i = 0; i < initParamList.getLength(); i++) 
					{
						child2 = initParamList.item(i);
						attrName = ((Element)child2).getAttribute("name");
						nodeValue = child2.getFirstChild().getNodeValue();
						if("ProductCode".equalsIgnoreCase(attrName)) prod = nodeValue;
						if("StartFunctionName".equalsIgnoreCase(attrName))func = nodeValue;
						if("FormName".equalsIgnoreCase(attrName))frm = nodeValue;
						if("Responsibility".equalsIgnoreCase(attrName))resp = nodeValue;
						if("RespApplication".equalsIgnoreCase(attrName))app = nodeValue;
						if("SecurityGroup".equalsIgnoreCase(attrName))sec = nodeValue;
						if("NLSLanguage".equalsIgnoreCase(attrName))lang = nodeValue;
						if("UserName".equalsIgnoreCase(attrName))uname = nodeValue;
						if("Org_Id".equalsIgnoreCase(attrName))org = nodeValue;
					}
					// construct key and val
					updatePrelaunchConfig(refresh,prod, func, frm,
							resp, app, sec, lang, uname, org, seededCount);
					}
				}
			}

			return true;
		}

/**
 * Returns false, rejecting the entry, unless the count is at least 1 and all nine fields are
 * non-empty. Example without refresh: two forms of the same type with counts 2 and 3 leave a
 * threshold of 5. With refresh the map was cleared first and the second put wins, leaving 3. The
 * parameter string of the first form stored for a type is kept.
 */
private boolean updatePrelaunchConfig(boolean refresh, String prod, String func, String frm,
				String resp, String app, String sec, String lang, String uname,
				String org, int totalCount) {
			
			String reqType;
			String params;
		
			if(
				(totalCount < 1) || 
				(prod == null) || "".equals(prod) ||
				(func == null) || "".equals(func) ||
				(frm == null) || "".equals(frm) ||
				(resp == null) || "".equals(resp) ||
				(app == null) || "".equals(app) ||
				(sec == null) || "".equals(sec) ||
				(lang == null) || "".equals(lang) ||
				(uname == null) || "".equals(uname) ||
				(org == null) || "".equals(org))
			{
				_logger.warning("PoolManagerSimulator: MonitorThread: " + 
					"Invalid or missing parameter values in Config file");
				return false;
			}
			reqType = constructRequestType(frm, uname, org, func, app);
			params = constructPrelaunchInitParamsString(prod, func, frm,
					resp, app, sec, lang, uname, org);

			if ( !refresh ) {
				if ( _self.seededMinThreshold.containsKey(reqType) )
				{ //append to it
					Integer old = _self.seededMinThreshold.get(reqType);
					totalCount+= old.intValue();
				}
			}
			_self.seededMinThreshold.put(reqType,totalCount);
			if( ! (_self.prelaunchInitParams.containsKey(reqType) ) )
			{
				_self.prelaunchInitParams.put(reqType, params);
			}
			
			return true;
		}

/**
 * Example: form F, user U, org 10, function FN and app A give F__U__10__FN__A. Responsibility,
 * security group, language and product are not part of the key, so forms that differ only in those
 * share one type.
 */
private String constructRequestType(String frm, String uname, String org,
				String func, String app)
		{
			return frm + DELIM + uname + DELIM + org + DELIM + 
				func + DELIM + app;
		}

/**
 * Example: ProductCode=P__StartFunctionName=FN__FormName=F and so on, ending with Org_Id=10.
 * getInitParamMap splits this string on __ and then on =.
 */
private String constructPrelaunchInitParamsString(String prod, String func, String frm,
				String resp, String app, String sec, String lang, String uname,
				String org) {
			return "ProductCode" + "=" + prod + DELIM +
			"StartFunctionName" + "=" + func + DELIM +
			"FormName" + "=" + frm + DELIM +
			"Responsibility" + "=" + resp + DELIM +
			"RespApplication" + "=" + app + DELIM +
			"SecurityGroup" + "=" + sec + DELIM +
			"NLSLanguage" + "=" + lang + DELIM +
			"UserName" + "=" + uname + DELIM +
			"Org_Id" + "=" + org;
		}

	}  //class MonitorThread

	/**
	 * Reaper loop. After waiting GC_TUNIT milliseconds, it applies at most one of reaping,
	 * session-timeout kill or keep-alive ping to each instance that was idle at the start of the
	 * pass. Status and TTL are re-read per instance, because request threads may claim or kill
	 * instances during the pass.
	 */
	class SchedulerGCThread extends Thread {

		public SchedulerGCThread() {
		}

		@Override
		public void run() {
			
			long lastRunTime = System.currentTimeMillis();
			long curTime = -100;
			while (true) {
				curTime = lastRunTime;
				// Sleeps in 10 ms steps until GC_TUNIT milliseconds have passed since the end of
				// the last pass. GC_TUNIT is re-read through _self at each step, and an interrupt
				// is logged while the wait continues.
				while (( (curTime =  System.currentTimeMillis()) - lastRunTime) < (_self.GC_TUNIT)) {
					try {
						sleep(10);
					} catch (InterruptedException e) {
						_logger.warning("Inside SchedulerGCThread.run() : " + e);
					}
				} // curTime - lastRunTime != GC_UNIT
				
				//scan idle instances and find those which are to be reaped or timed out
				String keys[] = getNIdleInstances(null, -1);
				for (String instanceID: keys)
				{
					String reqType;
					reqType = getType(instanceID);
					if (instanceID != null) {
					boolean releaseCurrentInstance = false;
					long curTTl = -1;
					// Reap branch: the TTL is below MIN_PERMISSIBLE_TTL and the type either has no
					// seeded minimum or has more idle instances than it. Example: with a seeded
					// minimum of 2 and 3 idle instances, one with TTL 40 against a minimum of 50
					// is killed. With only 2 idle it is kept, and its TTL is not lowered further.
					if (((curTTl =  getTTL(instanceID)) != -1) &&
							(curTTl < _self.MIN_PERMISSIBLE_TTL)) {
						//key NOT IN seededMinThreshold  or key IN and
						//instances > MinThresholdValue then release
						if ((!(_self.seededMinThreshold.containsKey(reqType)))
								||
								(getCountOfIdleInstances(reqType) >
								 _self.seededMinThreshold.get(reqType).intValue())
								) {
							// Status is checked again just before the kill, because a request may
							// have claimed the instance after the snapshot. DELETING is set first
							// so that later idle lookups skip it.
							if (STATUS_IDLE.equalsIgnoreCase(getStatus(instanceID))) {
								setFormInstanceStatus(instanceID, STATUS_DELETING);
								killInstance(instanceID, reqType);
								deregisterFromLookupTable(instanceID);
								releaseCurrentInstance = true;
							}
						}
					} else {
						//getStatus may return null if this form has been killed by
						//another thread.
						if ( STATUS_IDLE.equalsIgnoreCase(getStatus(instanceID)) )
							{
							// Idle instances at or above the minimum lose 10 per pass. Example:
							// with INIT_TTL 100 and a minimum of 50, the TTL goes 90, 80, 70, 60,
							// 50, then 40 on the sixth pass. The seventh pass reaps the instance
							// if the seeded minimum allows.
							decrementTTL(instanceID);
						}
					}

					//ICX TIMEOUT
                    if(releaseCurrentInstance == false)
					{
							long launchTime = -1;
							// Session timeout is measured from the launch time, not from idleness.
							// Example: 30 minutes is 1,800,000 ms, so an idle instance launched
							// 1,799,000 ms ago is killed and removed from the tables.
							long timeout = convertMinutesToMillis(_self.ICX_SESSION_TIMEOUT_VALUE);
							launchTime = getTimeOfLaunch(instanceID);
							if((launchTime != -1) && ((curTime - launchTime) >= (timeout-1000) )
									&& STATUS_IDLE.equalsIgnoreCase(getStatus(instanceID)) )
								{
									setFormInstanceStatus(instanceID, STATUS_DELETING);
									_logger.fine("****RELAUNCHING: ICX_SESSION_TIME reached...FormsLookupTable " +
											"(before killing form instance #" +
											instanceID + ") : ");
									printMap(formsLookupTable);
									killInstance(instanceID, reqType);
									deregisterFromLookupTable(instanceID);
									releaseCurrentInstance = true;
									_logger.fine("SchedulerGCThread.run(): RELAUNCHING: ICX_SESSION_TIME reached for form instance #" +
											instanceID + ". Time of Idleness since launch " + (curTime - launchTime) + 
											" millis. [ICX_Session_Timeout time is at " + timeout + "] ...");
								}
					}
						
                        if(releaseCurrentInstance == false)
						{
						// FORMS TIMEOUT
						long lastRefresh = -1;
						// Forms timeout is measured from the start of idleness, which
						// setFormInstanceStatus stamps when the status is IDLE and zeroes
						// otherwise. A RUNNING instance reads 0 but fails the IDLE check below.
						long timeout = convertMinutesToMillis(_self.FORMS_TIMEOUT_VALUE);
						lastRefresh = getStartTimeOfIdleness(instanceID);
						
						if ((lastRefresh != -1) && ((curTime - lastRefresh) >= (timeout -1000)))
						{
							if ( (STATUS_IDLE.equalsIgnoreCase(getStatus(instanceID)))  )
							{
									_logger.fine("**** FormsLookupTable (before sending keep alive ping) : ");
									printMap(formsLookupTable);
									_logger.fine("SchedulerGCThread.run(): For form instance #" +
											instanceID + 
									". Time of Idleness reaching " + (curTime - lastRefresh) + 
									" millis. [Timeout time is at " + timeout + "] ...");
									// The ping sets the instance to RUNNING, which resets its
									// idleness, and calls keepAlive on its bean.
									sendKeepAlivePing(instanceID);
							}
						}
						}
					}
				}//for
				// The next wait counts from the end of this pass, so a slow pass lengthens the
				// interval between passes.
				lastRunTime = System.currentTimeMillis();
			} //while

		}  //run()

		/**
		 * Example: 30 minutes gives 1000 * 60 * 30 = 1,800,000 ms.
		 */
		private long convertMinutesToMillis(long minutes)
		{
			return 
			  (1000 * //MILLIS per second
			   60*minutes);
			
		}

	}  //SchedulerGCthread

	/**
	 * These report class-wide flags set by startScheduler, prelaunch and setPoolMgrLogInitialized;
	 * they are not tied to one pool instance.
	 */
	public static boolean isPrelaunchCompleted()
	{
		return prelaunchCompleted.get();
	}

	public static boolean isPrelaunchInProgress()
	{
		return prelaunchInProgress.get();
	}

	public static boolean isPoolMgrLogInitialized()
	{
		return poolMgrLogInitialized.get();
	}
	
		/**
		 * One-way; no method in this class clears the flag.
		 */
		public static void setPoolMgrLogInitialized()
	{
		poolMgrLogInitialized.set(true);
	}
	
	// launches the missing prelaunch instances for every configured form type
	private boolean prelaunchAdjust(Logger _logger, boolean launchFlag)
	{
        // Returns true when at least one instance was launched. An exception part way through is
        // logged, and the method returns the value reached so far.
        boolean success = false;
		try
		{
		Iterator itr = _self.seededMinThreshold.keySet().iterator();
		String reqType;
		Integer seededMinThresholdVal;

		while (itr.hasNext())
		{
			reqType = (String)itr.next();
			seededMinThresholdVal = _self.seededMinThreshold.get(reqType);
			int curThrshldVal = 0;
			// The condition reduces to: the type has no occupied slots yet, or fewer than its
			// threshold. Occupied slots count running and idle instances alike, because they come
			// from the launch and kill counters. Example: a threshold of 3 with 1 occupied
			// launches 2.
			if(  (  (currentOccupiedSlotsMap.containsKey(reqType)) &&
				(  (currentOccupiedSlotsMap.containsKey(reqType)) &&
				   (curThrshldVal = 
				      currentOccupiedSlotsMap.get(reqType).
				        intValue()) < seededMinThresholdVal)
				    ) ||
					!(currentOccupiedSlotsMap.containsKey(reqType))
			)
			{
				int instancesToCreate = 0;
				instancesToCreate = seededMinThresholdVal - curThrshldVal;
				String instance_id = null;
				Map<String,String> initParamMap = null;
				// get map of form parameters specified for this prelaunch form
				if(instancesToCreate > 0)
				{
					// The parameter map is built only when at least one instance will be launched.
					initParamMap = getInitParamMap(reqType);
					_logger.fine("PoolManager: In preLaunchAdjust(): InitParamMap = ...");
					printMap(initParamMap);
				}
				int instancesSoFar = 0;
				while( instancesSoFar < instancesToCreate)
				{
					_logger.fine(System.currentTimeMillis() +  " : " + "Adjusting Prelaunched forms...");
					_logger.fine("**** FormsLookupTable (before launching new form) : ");
					printMap(formsLookupTable);

					instance_id = launchFormInstance(reqType, _logger, launchFlag, initParamMap, 
						"http://forms-host.example:8015/formsclient/LaunchForm/EbizAuth");
					// The lock is held while waiting for the bean. Until the new form registers,
					// synchronized methods and blocks on this PoolManager wait, including status
					// updates and killInstance's slot update.
					synchronized(_self){
					registerToLookupTable(reqType, instance_id);
					success = true;
					_logger.fine("PoolManager: In preLaunchAdjust(); Waiting for CommBean to register itself to Pool with ID=" +
							instance_id);
					while (!_self.commbeanLookupTable.containsKey(instance_id)) {
						try {
							Thread.currentThread().sleep(10);
						} catch (InterruptedException ex) {
							_logger.warning("PoolManager: In preLaunchAdjust(): " + ex);
						}
					}
					// Marked IDLE only after the bean exists, so a request that claims the
					// instance finds its bean at once.
					setFormInstanceStatus(instance_id, STATUS_IDLE);
					++instancesSoFar;
					
				} // sync
				}
			}
            
        } //while
		}
		catch(Exception e)
		{
			_logger.warning("PoolManager.prelaunch(): Exception occured: " + e);
	        return success;
		}
		return success;
	}
	
	// launches the configured prelaunch instances for every form type
	private boolean prelaunch(Logger _logger, boolean launchFlag)
	{
        // Unlike prelaunchAdjust, this launches the full seeded count for each type without
        // looking at instances already running. Returns false when an exception interrupts the
        // launches.
        prelaunchInProgress.set(true);		
		_logger.fine(System.currentTimeMillis() +  " : " + "Prelaunching forms...");
		try
		{
		Iterator itr = _self.seededMinThreshold.keySet().iterator();
		String reqType;
		Integer seededMinThresholdVal;

		while (itr.hasNext())
		{
			reqType = (String)itr.next();
			seededMinThresholdVal = _self.seededMinThreshold.get(reqType);
			// get map of form parameters specified for this prelaunch form
			String instance_id = null;
			Map<String,String> initParamMap = getInitParamMap(reqType);
			_logger.fine("PoolManager: In preLaunch(): InitParamMap = ...");
			printMap(initParamMap);
			for (int i = 0; i < seededMinThresholdVal.intValue(); i++ )
			{
				_logger.fine("**** FormsLookupTable (before launching new form) : ");
				printMap(formsLookupTable);

				instance_id = launchFormInstance(reqType, _logger, launchFlag, initParamMap, 
					"http://forms-host.example:8015/formsclient/LaunchForm/EbizAuth");
				synchronized(_self){
				registerToLookupTable(reqType, instance_id);
					_logger.fine("PoolManager: In preLaunch(); Waiting for CommBean to register itself to Pool with ID=" +
							instance_id);
					while (!_self.commbeanLookupTable.containsKey(instance_id)) {
						try {
							Thread.currentThread().sleep(10);
						} catch (InterruptedException ex) {
							_logger.warning("PoolManager: In preLaunch(): " + ex);
						}
					}
					setFormInstanceStatus(instance_id, STATUS_IDLE);
				} //sync
			}
            
        } //while
		
		// The flags change only after every type has been launched and registered.
		prelaunchCompleted.set(true);		
		prelaunchInProgress.set(false);		
		}
		catch(Exception e)
		{
			_logger.warning("PoolManager.prelaunch(): Exception occured: " + e);
	        return false;
		}
		return true;
	}
	
	/**
	 * Returns an empty sorted map when no string is stored for the type. Example:
	 * ProductCode=P__FormName=F gives {FormName=F, ProductCode=P}. A piece with no = sign or with
	 * more than one, such as a value containing =, is dropped.
	 */
	private Map<String,String> getInitParamMap(String reqType)
	{
		String paramStringValues = _self.prelaunchInitParams.get(reqType);
		String[] params;
		String[] param_values;
		Map<String,String> formParamMap = new TreeMap<String,String>();
		
		if (paramStringValues != null)
		{
            params = paramStringValues.split(DELIM);
			for(String param: params)		
			{
				param_values = param.split("=");
				if(param_values != null && (param_values.length == 2))
				{
					formParamMap.put(param_values[0], param_values[1]);
				}
			}
		}
		return formParamMap;
	}

	// also launches the applet
	private String launchFormInstance(String reqType, Logger _logger,
			boolean launchFlag, Map<String,String> initParamMap, String launchUrl)
	{
		// Increments the instance counter, then builds the launch location as
		// launchUrl__reqType__id, for example base__F__U__10__FN__A__7. The slot counters rise
		// before the form starts, so the launch counts against MAX_AVAIL_SLOTS right away. The
		// caller must add the lookup record itself through registerToLookupTable.
		_logger.fine(System.currentTimeMillis() +  " : " + "Launching form instance: " + 
			currentTID.incrementAndGet());
		String commbeanRefKey = null;
		String servletLocation = launchUrl + DELIM + reqType + DELIM + Long.toString(currentTID.longValue());
		commbeanRefKey = Long.toString(currentTID.longValue());
		_logger.fine("Servlet_Location : " + servletLocation);
		// create a new launcher frame
		OracleFormsLauncher frame = 
            new OracleFormsLauncher(_logger, servletLocation, commbeanRefKey, launchFlag, initParamMap);
		frame.setTitle("Oracle Forms Launcher Application");
		frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		launcherLookupTable.put(commbeanRefKey, frame);
        _logger.fine("Starting Forms Launcher for " + reqType);
		currentTotalOccupiedSlots.incrementAndGet();
		synchronized(_self){
		if (currentOccupiedSlotsMap.containsKey(reqType)) {
			int oldVal = (currentOccupiedSlotsMap.get(reqType)).
					intValue();
			int newVal = oldVal + 1;
			currentOccupiedSlotsMap.put(reqType, newVal);
		} else {
			currentOccupiedSlotsMap.put(reqType, 1);
		}
		}
		frame.launchForm("");
		return commbeanRefKey;
	}
	
	// increases the TTL of a reused instance
	private void reuseFormInstance(String instanceID, boolean launchFlag)
	{

		// Only the launchFlag false case changes anything: the TTL then grows by INIT_TTL plus the
		// recent-usage bonus. scheduleRequest passes false.
		_logger.fine(System.currentTimeMillis() +  " : " + "Resusing form instance: " + 
			instanceID);
		if(launchFlag == false)
				incrementTTL(instanceID, INIT_TTL);

	}

		// removes the instance from the forms, CommBean and launcher lookup tables
		private void deregisterFromLookupTable(String instanceID)
		{
                    // Each table is checked separately, so a partly removed instance is cleaned up
                    // without error, and the parts already gone are only logged.
                    String value;

            if ((value = formsLookupTable.get(instanceID)) == null) 
            {
				_logger.warning(System.currentTimeMillis() +  " : " + "InstanceID(" + instanceID + 
					") already deregistered from FormsLookupTable by some other thread. Skipping...");
            } else {
            		String reqType = value.split(",")[0];
				_logger.fine(System.currentTimeMillis() +  " : " + "Deregistering ID(" + instanceID + 
					") of type(" + reqType + ") from Forms Lookup table");
			formsLookupTable.remove(instanceID);
			}
			if (!commbeanLookupTable.containsKey(instanceID)) {
				_logger.warning(System.currentTimeMillis() +  " : " + "CommBean ID(" + instanceID + 
					") already deregistered from commbeanLookupTable by some other thread. Skipping...");
            } else {
                commbeanLookupTable.remove(instanceID);
			}

			if (!launcherLookupTable.containsKey(instanceID)) {
				_logger.warning(System.currentTimeMillis() +  " : " + "OracleFormsLauncher for ID(" + instanceID + 
					") already deregistered from launcherLookupTable by some other thread. Skipping...");
            } else {
                launcherLookupTable.remove(instanceID);
			}
		}

	// register to formsLookupTable, the existence of this
	// comm object
	private void registerToLookupTable(String reqType, String instanceID)
	{
		// New records start RUNNING with TTL INIT_TTL, and both the idleness time and the launch
		// time are set to now. Example: F__U__10__FN__A,RUNNING,100,5000,5000.
		long ttl = INIT_TTL;
		String val = "" + reqType + "," +  STATUS_RUNNING +  "," + Long.toString(ttl) + "," + 
				Long.toString(System.currentTimeMillis()) + "," + 
				System.currentTimeMillis();
		_logger.fine(System.currentTimeMillis() +  " : " + "Registering ID(" + instanceID + 
				") to value(" + val + ") to Forms Lookup table");
        formsLookupTable.put(instanceID, val);
		
	} //register
	
	/**
	 * Returns false for a null ID, a null bean, or an ID that already has a bean, so the first
	 * registration for an ID wins.
	 */
	public boolean registerCommBeanRef(String instanceID, CommBean commbeanRef)
			throws InterruptedException
	{
		boolean status = false;
		_logger.fine("PoolManager: In PoolManager.registerCommBeanRef() ...");

		if (instanceID == null) return status;

		if ((commbeanRef != null) && !(commbeanLookupTable.containsKey(instanceID))) {
			commbeanLookupTable.put(instanceID, commbeanRef);
			status = true;
		}
		return status;
	}

	// get type
    private String getType(String instanceID) {
        String val;

        // The record getters split the stored text on commas: field 0 is the type, 1 the status, 2
        // the TTL, 3 the start of idleness and 4 the launch time. A missing ID gives null or -1,
        // and a type containing a comma would shift every later field.
        if ((val = formsLookupTable.get(instanceID)) == null)
            return null;
		String[] value = val.split(",");
		return value[0];
	}
	
	// get status	
    private String getStatus(String instanceID) {
        String val;

        if ((val = formsLookupTable.get(instanceID)) == null)
            return null;
		String[] value = val.split(",");
		return value[1];
	}

    private long getTTL(String instanceID) {
        String val;

        if ((val = formsLookupTable.get(instanceID)) == null)
            return -1;
        return Long.parseLong(val.split(",")[2]);
	}

    private long getStartTimeOfIdleness(String instanceID) {
        String val;

        if ((val = formsLookupTable.get(instanceID)) == null)
            return -1;
        return Long.parseLong(val.split(",")[3]);
	}

    private long getTimeOfLaunch(String instanceID) {
        String val;

        if ((val = formsLookupTable.get(instanceID)) == null)
            return -1;
        return Long.parseLong(val.split(",")[4]);
	}

	// sets the status; the start time of idleness is set to now for IDLE, else 0
	public synchronized void setFormInstanceStatus
			(String instanceID, String status) {

		// The instance must already have a record, because the lookup result is split without a
		// null check. Status IDLE stamps the start of idleness with now, any other status writes
		// 0, and the TTL and launch time are kept.
		_logger.fine(System.currentTimeMillis() +  " : " + "Setting status ID(" + instanceID + ") to " +
				status);
		String[] value = formsLookupTable.get(instanceID).split(",");
		{
			value[1] = status;
			long InitialRefreshTime = 0;
			if(STATUS_IDLE.equalsIgnoreCase(status))
				{
					InitialRefreshTime = System.currentTimeMillis();
				}
			value[3] = Long.toString(InitialRefreshTime);
			formsLookupTable.put(instanceID, value[0] + "," + 
				value[1] + "," + value[2] + "," + value[3] + "," +
				value[4]);
		}
	}
	
	// picks the idle instance of the type with the least TTL and marks it running
	private synchronized String claimIdleInstance(String requestType)
	{
		// Synchronized so that the least-TTL lookup and the switch to RUNNING happen together,
		// excluding the other synchronized status and TTL updates.
		String id = getFirstIdleInstanceWithLeastTTL(requestType);
		if (id != null)
			setFormInstanceStatus(id, STATUS_RUNNING);
		return id;
	}

	// reuses an idle instance of the type, launches a new one if slots are
	// free, else preempts the idle instance with the least TTL
	public String scheduleRequest(String reqType, 
                                  boolean launchFlag, Map<String,String> inParams, 
			String launchUrl)
	{
		// Records the request, then tries three paths in order. Returns the chosen ID, or null
		// when all slots are full and no idle instance of any type exists.
		String requestType = reqType;
		updatePercentUsage(System.currentTimeMillis(), requestType);
		String returnID = null;

		// Reuse path: claims the idle instance of this type with the least TTL and adds INIT_TTL
		// plus the usage bonus to it. It then raises the TTL of up to MAX_AVAIL_SLOTS times the
		// type's percentage share, divided by 100, idle instances of the type. Example: 10 slots
		// at 25 percent give 2. The percentage is truncated to an int first, so 33.3 percent gives
		// 3. A result of 0 yields null, which the check below skips.
		if ((returnID = claimIdleInstance(requestType)) != null) {
			_logger.fine("**** FormsLookupTable (before reusing idle form) : ");
			printMap(formsLookupTable);
			reuseFormInstance(returnID, false);
			// refresh the TTL of idle instances based on % usage of that request...
			String[] elems = getNIdleInstances(requestType, (MAX_AVAIL_SLOTS*((int)getPercentUsage(requestType, REQUEST_PERCENT_USAGE ))/100) );
			if(elems != null)
			{
			for (String tmp: elems)
			{
			    incrementTTL(tmp);
			}
			}
		} else if ((currentTotalOccupiedSlots.get()) <
				MAX_AVAIL_SLOTS) {
			// Free-slot path: launches a new instance and records it as RUNNING; the caller then
			// waits for its bean.
			_logger.fine("**** FormsLookupTable (before launching new form) : ");
			printMap(formsLookupTable);
			returnID = launchFormInstance(requestType, _logger, launchFlag, inParams, launchUrl);
			registerToLookupTable(requestType, returnID);
		} else
		{
            // Saturation path: the victim is the idle instance with the least TTL, of any type. It
            // is killed only if it is still IDLE, and a new instance is launched for this request
            // either way.
            String idleInstance = getFirstIdleInstanceWithLeastTTL(null);
            if (idleInstance == null) {
				_logger.warning(System.currentTimeMillis() +  " : " + "DENIAL OF SERVICE! for request type=" +
						requestType);
				return null;
			} else {
                if(STATUS_IDLE.equalsIgnoreCase((getStatus(idleInstance))))
				{
					setFormInstanceStatus(idleInstance, STATUS_DELETING);
				_logger.fine(System.currentTimeMillis() +  " : " + "Saturation Reached: " + 
						"Attempting Preemption...");
                    // The victim's own type is passed so that its type's slot count is the one
                    // decremented.
                    killInstance(idleInstance, getType(idleInstance));
                	deregisterFromLookupTable(idleInstance);
				}
				_logger.fine("**** FormsLookupTable (before launching new form) : ");
				printMap(formsLookupTable);
                returnID = launchFormInstance(requestType, _logger, launchFlag, inParams, 
                        launchUrl);
				registerToLookupTable(requestType, returnID);
			}
		}
		return returnID;
	}

    /**
     * Adds the request to requestLog keyed by the millisecond, so a second request in the same
     * millisecond replaces the first entry. No entries are removed here, so getPercentUsage scans
     * every entry logged so far.
     */
    private void updatePercentUsage(long nowTime, String reqType) {
        requestLog.put(nowTime, reqType);
                    _logger.fine(System.currentTimeMillis() + " : " +
                                 "Request came for type: " + reqType +
                                 " at time: " + nowTime);
	}

	/**
	 * Returns up to maxCount IDs of idle instances of reqType, or of all types when reqType is
	 * null. -1 means no cap, 0 returns null, and an empty array means none was found. Order
	 * follows the map's iteration order.
	 */
	private String[] getNIdleInstances(String reqType, int maxCount)
	{
		Iterator itr = formsLookupTable.keySet().iterator();
		String[] ret = null;
		ArrayList tmpList = new ArrayList();

		String[] value;
		String status;
		String type;
		int foundCount = 0;
		String key;
		if(maxCount == 0) return null;

		while (itr.hasNext()) {
			key = (String) itr.next();
			String val = formsLookupTable.get(key);
			if (val == null) continue;
			value = val.split(",");
			type = value[0];
			status = value[1];

                if (reqType != null) {
                    if (reqType.equalsIgnoreCase(type) &&
                        (STATUS_IDLE.equalsIgnoreCase(status))) {
                        ++foundCount;
                        tmpList.add(key);
                        if ((maxCount != -1) &&
                            (foundCount == maxCount)) // get all elements when maxval=-1
                            break;
                    }
                }
				else
				{ //return all instances, across types!
					if ((STATUS_IDLE.equalsIgnoreCase(status))) 
					{
						++foundCount;
                        tmpList.add(key);
                        if ((maxCount != -1) &&
                            (foundCount == maxCount)) // get all elements when maxval=-1
                            break;
					}
				}
            }
            if (tmpList.size() > 0) {
                ret = (String[]) tmpList.toArray(new String[0]);
            } else {
                ret = new String[0];
            }
			return ret;
		}

	/**
	 * Counts IDLE records of the given type, ignoring case; reqType must not be null.
	 */
	private int getCountOfIdleInstances(String reqType)
	{
		Iterator itr = formsLookupTable.keySet().iterator();
		String[] value;
		String status, type;
		int idleCount = 0;
		String key;
		
		while (itr.hasNext()) {
			key = (String) itr.next();
            String val = formsLookupTable.get(key);
			if (val == null) continue;
			value = val.split(",");
			type = value[0];
			status = value[1];
			
			if (reqType.equalsIgnoreCase(type) &&
					(STATUS_IDLE.equalsIgnoreCase(status)))
				{
					++idleCount;
				}
		}
		return idleCount;
		
	}
	
	/**
	 * Counts requestLog entries younger than TIME_UNIT_PERCENT_USAGE milliseconds, both in total
	 * and for reqType, ignoring case. Example: with 8 recent requests, 2 of this type, ALL gives
	 * 8, TYPE gives 2 and PERC gives 25.0. An unknown mode gives 0.0.
	 */
	private double getPercentUsage(String reqType, String mode)
	{
		Iterator itr = requestLog.keySet().iterator();
		long curTime = System.currentTimeMillis();
		int countOfReqTypeInLastMinute = 0, numOfConnectsInLastMinute = 0;
		Long time;
		
		while (itr.hasNext()) 
		{
            time = (((Long) (itr.next())));
			if ((curTime - time.longValue()) <  TIME_UNIT_PERCENT_USAGE)
			{
				++numOfConnectsInLastMinute;
				if (reqType.equalsIgnoreCase(requestLog.get(time)))
				{
					++countOfReqTypeInLastMinute;
				}
			}
		}
		double result = 0.0;
		if(REQUEST_COUNT_ALL.equalsIgnoreCase(mode))
		{
			result = numOfConnectsInLastMinute;
		}
		else if(REQUEST_COUNT_TYPE.equalsIgnoreCase(mode))
		{
			result = countOfReqTypeInLastMinute;
		}
		else if(REQUEST_PERCENT_USAGE.equalsIgnoreCase(mode))
		{
			// scheduleRequest logs the current request first, so the total there is at least 1
			// when TIME_UNIT_PERCENT_USAGE is positive. With no recent entries, 0 * 100.0 / 0 in
			// double arithmetic gives NaN rather than throwing.
			result =  (countOfReqTypeInLastMinute*100.0/numOfConnectsInLastMinute);
		}
		return result;
	}

	// frees the slot of the given type and closes the form of the instance
	private void killInstance(String instanceID, String requestType)
	{
		// Frees the slot first: it decrements the total and the type's count, removing the type's
		// entry instead of reaching 0. It then asks the bean to close the form and disposes the
		// launcher frame. Without a registered bean the frame is left alone. Records are removed
		// separately by deregisterFromLookupTable.
		String reqType = requestType;

		_logger.fine(System.currentTimeMillis() +  " : " + "Killing instance with id=" + instanceID);
                
        currentTotalOccupiedSlots.decrementAndGet();
        synchronized (_self) {
            if (currentOccupiedSlotsMap.containsKey(reqType)) {
                int count =
                    currentOccupiedSlotsMap.get(reqType).intValue();
                if (count > 1)
                    currentOccupiedSlotsMap.put(reqType, --count);
                else
                    currentOccupiedSlotsMap.remove(reqType);
            }
        }

		CommBean commbeanRef = commbeanLookupTable.get(instanceID);
		if(commbeanRef != null)
		{
		commbeanRef.closeForm();
		OracleFormsLauncher launcher = launcherLookupTable.get(instanceID);
		if(launcher != null)
			killForm(launcher, _logger);
		else
		{
		    _logger.warning(System.currentTimeMillis() +  " : " + "OracleFormsLauncher reference for ID(" + instanceID+ 
			") in launcherLookupTable. Skipping killForm() ...");
		}	
		}
		else
		{
            _logger.warning(System.currentTimeMillis() +  " : " + "CommBean reference not found for ID(" + instanceID + 
			") in commbeanLookupTable. Skipping commbeanRef.closeForm() ...");
		}

	}

	/**
	 * Stops the form inside the frame, removes the frame's components, disposes the frame and
	 * hides it, logging each step.
	 */
	private void killForm(OracleFormsLauncher launcher, Logger _logger) {
		_logger.fine("Killing applet");
        launcher.killForm();
		_logger.fine("applet killed");
		launcher.removeAll();
		_logger.fine("disposing frame");
		launcher.dispose();
		_logger.fine("frame disposed");
		launcher.setVisible(false);
		
		_logger.fine("Closed Form: " + System.currentTimeMillis());

	}

	// increments the TTL of the instance by exp(number of recent requests of its type)
	private synchronized void incrementTTL(String instanceID)
	{
		// Reads the record, adds the exp bonus for recent requests of the instance's type, and
		// writes the record back with the other fields unchanged. A missing ID is logged and
		// skipped.
		String ttl;
		double multipliableFactor = 1.0;
		multipliableFactor = 1.0;
		String[] value;
		long newTTL;
		String reqtype;

		if ((ttl = formsLookupTable.get(instanceID)) == null) {
			_logger.warning(System.currentTimeMillis() +  " : " + "InstanceID(" + instanceID+ 
					") not found in FormsLookupTable, Skipping incrementTTL method...");
			return;
		}
		value = ttl.split(",");
		reqtype = value[0];
		ttl = value[2];
				// The bonus is exp(requests of this type in the window), truncated. Example: 3
				// requests add (long)20.08 = 20. From about 44 requests the cast gives Long.MAX_VALUE,
				// and the sum stops just below it.
				newTTL = addCapped(Long.parseLong(ttl), (long)(
					(Math.exp(getPercentUsage(reqtype, REQUEST_COUNT_TYPE)))*multipliableFactor
					));
		_logger.fine(System.currentTimeMillis() +  " : " +  "Incrementing TTL of ID(" + instanceID + ") to " + newTTL);
		
		value[2] = Long.toString(newTTL);
		formsLookupTable.put(instanceID, value[0] + "," + 
			value[1] + "," + value[2] + "," + value[3] + "," +
			value[4]);
	}

	// increments the TTL of the instance as above, plus the given amount
	private synchronized void incrementTTL(String instanceID, long addtol)
	{
		// Works like incrementTTL(String) with addtol added on top, each addition capped. Example:
		// TTL 100, 3 recent requests and addtol 100 give 100 + 20 + 100 = 220.
		String ttl;
		double multipliableFactor = 1.0;
		multipliableFactor = 1.0;
		String[] value;
		long newTTL;
		String reqtype;
		if ((ttl = formsLookupTable.get(instanceID)) == null) {
				_logger.warning(System.currentTimeMillis() +  " : " + "InstanceID(" + instanceID+ 
					") not found in FormsLookupTable, Skipping incrementTTL method...");
				return;
			}
			value = ttl.split(",");
			reqtype = value[0];
			ttl = value[2];
					newTTL = addCapped(addCapped(Long.parseLong(ttl), (long)(
					(Math.exp(getPercentUsage(reqtype, REQUEST_COUNT_TYPE)))*multipliableFactor
					)), addtol);
			_logger.fine(System.currentTimeMillis() +  " : " +  "Incrementing TTL of ID(" + instanceID + ") to " + newTTL);
			
			value[2] = Long.toString(newTTL);
			formsLookupTable.put(instanceID, value[0] + "," + 
				value[1] + "," + value[2] + "," + value[3] + "," +
				value[4]);
		}

	// adds b to a, stopping at Long.MAX_VALUE - 1, a TTL the idle lookup can still pick
	private static long addCapped(long a, long b)
	{
		// Example: a = Long.MAX_VALUE - 5 and b = 10 give Long.MAX_VALUE - 1. A zero or negative b
		// is added plainly.
		if (b > 0 && a >= Long.MAX_VALUE - 1 - b) return Long.MAX_VALUE - 1;
		return a + b;
	}

	// decrements the TTL of the instance by a fixed amount
	private synchronized void decrementTTL(String instanceID)
	{
		// Subtracts a fixed 10 regardless of usage, and the TTL can go below zero.
		String ttl;
		long newTTL;
		String[] value;
		double multipliableFactor = 1;
		if ((ttl = formsLookupTable.get(instanceID)) == null) {
				_logger.warning(System.currentTimeMillis() +  " : " + "InstanceID(" + instanceID+ 
					") not found in FormsLookupTable, Skipping decrementTTL method...");
				return;
			}
			value = ttl.split(",");
		String reqtype = value[0];
			ttl = value[2]; 
		multipliableFactor = 10;
					newTTL = (Long.parseLong(ttl)) - (long)(
					multipliableFactor);
			
			_logger.fine(System.currentTimeMillis() +  " : " +  "Decrementing TTL of ID(" + instanceID + ") to " + newTTL);
			value[2] = Long.toString(newTTL);
		formsLookupTable.put(instanceID, value[0] + "," + 
			value[1] + "," + value[2] + "," + value[3] + "," +
			value[4]);
	}

        /**
         * Returns the IDLE instance with the smallest TTL, among all types when requestType is
         * null or among the given type ignoring case. Returns null when none is idle. The
         * comparison is strict, so on ties the first instance in iteration order wins.
         */
        private String getFirstIdleInstanceWithLeastTTL(String requestType) {
            long leastTTL = Long.MAX_VALUE;
            String instance = null;

            Iterator itr = formsLookupTable.keySet().iterator();
            String key;
            String val;
            String[] value;
            long ttl;
            String type, status;
            boolean idleInstanceFound = false;

            while (itr.hasNext()) {
                key = (String) itr.next();
                val = formsLookupTable.get(key);
                if (val == null)
                    continue;
                value = val.split(",");
                ttl = Long.parseLong(value[2]);
                type = value[0];
                status = value[1];

                if (null == requestType) {
                    if ((STATUS_IDLE.equalsIgnoreCase(status)) &&
                        (ttl < leastTTL)) {
                        idleInstanceFound = true;
                        leastTTL = ttl;
                        instance = key;
                    }
                } else {
                    if ((requestType.equalsIgnoreCase(type)) &&
                        (STATUS_IDLE.equalsIgnoreCase(status)) &&
                        (ttl < leastTTL)) {
                        idleInstanceFound = true;
                        leastTTL = ttl;
                        instance = key;
                    }
                }
            }
            if (idleInstanceFound) {
                return instance;
            } else {
                return null;
            }
        }

	public static void main(String[] args)
			throws InterruptedException
	{
	}
}
