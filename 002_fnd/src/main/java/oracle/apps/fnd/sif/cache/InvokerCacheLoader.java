/*
 * Fetches parsed WSDL definitions by URL through the JTF cache, and clears that cache when
 * workflow event metadata changes. getCachedWSDLDef first runs init once, which builds the shared
 * loader and reads proxy credentials from system properties. It then asks CacheManager for the
 * definition keyed by URL, and if the cache layer itself throws, it parses the WSDL directly with
 * loadWSDLDef instead. load is the CacheLoader callback and also delegates to loadWSDLDef, while
 * onBusinessEvent calls invalidateCache for matching event names. All state is static and shared
 * across the process.
 */
package oracle.apps.fnd.sif.cache;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.sif.util.SIFDataException;
import oracle.apps.fnd.sif.util.SIFSystemException;
import oracle.apps.fnd.wf.bes.BusinessEvent;
import oracle.apps.fnd.wf.bes.BusinessEventException;
import oracle.apps.fnd.wf.bes.SubscriptionInterface;
import oracle.apps.fnd.wf.bes.server.Subscription;
import oracle.apps.fnd.wf.common.WorkflowContext;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.cache.CacheContext;
import oracle.apps.jtf.cache.CacheLoader;
import oracle.apps.jtf.cache.CacheManager;
import oracle.j2ee.ws.wsdl.xml.WSDLReaderImpl;

public class InvokerCacheLoader extends CacheLoader implements SubscriptionInterface {
  public static final String RCS_ID = "$Header: InvokerCacheLoader.java 120.0.12020000.7 2018/10/29 18:38:27 devuser1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.sif.cache");
  /**
   * Prefix for log procedure names, so getCachedWSDLDef logs under the full class name followed by
   * ".getCachedWSDLDef".
   */
  private static final String CLASS_PREFIX = InvokerCacheLoader.class.getName() + ".";
  //Cache name for JTF Caching of WSDL definitions.
  private static final String WF_COMPONENT_ID = "FND_SIF_INVOKER_CACHE";
  /**
   * Together with WF_COMPONENT_ID this names the cache region: getCachedWSDLDef reads entries
   * keyed by WSDL URL, and invalidateCache clears the whole region.
   */
  private static final String WF_APPLICATION_ID = "FND";

  private static final String WF_ANY_EVENT = "oracle.apps.wf.event.any";

  private static WorkflowContext WC = null;

  /**
   * Set on the first call to init so later calls skip setup; in this class init is called only
   * from the synchronized getCachedWSDLDef, so two threads cannot run it at once through that
   * path.
   */
  private static boolean isInitialized = false;

  /**
   * Shared loader used when the cache layer fails and the WSDL must be parsed directly.
   */
  private static InvokerCacheLoader instance = null;

  private static CacheContext cc;

  /**
   * Set once by init from system properties and never cleared, so property changes made after the
   * first lookup are not seen.
   */
  private static boolean mHttpProxyAuthRequired = false;
  private static boolean mHttpsProxyAuthRequired = false;

  private static String mHttpProxyUsername = null;
  private static String mHttpProxyPassword = null;
  private static String mHttpsProxyUsername = null;
  private static String mHttpsProxyPassword = null;


  // Events known to invalidate cached entities.
  private static String VALID_EVENTS =
    "oracle.apps.wf.event.event.create," + "oracle.apps.wf.event.event.delete," +
    "oracle.apps.wf.event.event.update," + "oracle.apps.wf.event.group.create," +
    "oracle.apps.wf.event.group.delete," + "oracle.apps.wf.event.group.update," +
    "oracle.apps.wf.event.subscription.create," + "oracle.apps.wf.event.subscription.delete," +
    "oracle.apps.wf.event.subscription.update";

  public InvokerCacheLoader() {
    super();

  }

  /**
   * CacheLoader callback: the key must be the WSDL URL as a String, and any failure, including a
   * key of another type, comes back as a FrameworkException holding only the cause's text.
   */
  public Object load(Object paramValue) throws FrameworkException {
    try {
      return loadWSDLDef((String)paramValue);
    } catch (Exception e) {
      throw new FrameworkException(e.toString());
    }
  }

  /**
   * Parses the WSDL with a fresh factory and reader on each call: a null URL raises
   * SIFDataException, a factory failure raises SIFSystemException, and a read failure raises
   * SIFDataException naming the URL.
   */
  Definition loadWSDLDef(String wsdlURL) throws Exception {

    if (wsdlURL == null) {
      throw new SIFDataException("WSDL URL is null", null);
    }

    Definition wsdlDef = null;

    WSDLReader wsdlReader = null;
    WSDLFactory wf = null;

    try {
      wf = WSDLFactory.newInstance("oracle.webservices.wsdl.WSDLFactoryImpl");
    } catch (WSDLException ae) {
      throw new SIFSystemException("Unable to create instance of oracle.webservices.wsdl.WSDLFactoryImpl",
                                   ae);
    }
    // Proxy credentials are chosen by URL scheme: a non-https URL uses the http.proxy pair when it
    // is set, and an https URL uses the https.proxy pair. With the matching flag off, no prompter
    // is set, and the cast to WSDLReaderImpl is made only when a pair applies.
    wsdlReader = wf.newWSDLReader();
    //Proxy authentication
    if ((mHttpProxyAuthRequired) && (!isHttpsURL(wsdlURL))) {
      ((WSDLReaderImpl)wsdlReader).getConnectionConfig().setAuthorizationPrompter(new ProxyAuthenticationPrompter(mHttpProxyUsername,
                                                                                                                  mHttpProxyPassword));
    } else if ((mHttpsProxyAuthRequired) && (isHttpsURL(wsdlURL))) {
      ((WSDLReaderImpl)wsdlReader).getConnectionConfig().setAuthorizationPrompter(new ProxyAuthenticationPrompter(mHttpsProxyUsername,
                                                                                                                  mHttpsProxyPassword));
    }

    wsdlReader.setExtensionRegistry(wf.newPopulatedExtensionRegistry());

    // Sets the JVM-wide reader property on every load, so it affects every reader in the process
    // and not just this one.
    System.setProperty("oracle.webservices.wsdl.reader.timeout", "0");

    try {
      wsdlDef = wsdlReader.readWSDL(wsdlURL);
    } catch (WSDLException we) {
      throw new SIFDataException("Unable to load WSDL document from URL " + wsdlURL, we);
    }

    return wsdlDef;
  }

  static void init() {
    if (!isInitialized) {
      isInitialized = true;
      instance = new InvokerCacheLoader();
      cc = new CacheContext();

      setHttpProxyAuthRequired();
      setHttpsProxyAuthRequired();

    }
  }

  public static synchronized Object getCachedWSDLDef(Log log,
                                                     String wsdlURL) throws BusinessEventException {
    init();
    Definition wsdlDef;
    try {
      try {
        writeLog(log, CLASS_PREFIX + "getCachedWSDLDef",
                 "Retrieving WSDL definition from Cache for URL " + wsdlURL, 1);
        // Keyed by the exact URL string, so two spellings of one address are cached separately.
        wsdlDef = (Definition)CacheManager.get(WF_COMPONENT_ID, WF_APPLICATION_ID, wsdlURL);
      } catch (FrameworkException fe) {
        writeLog(log, CLASS_PREFIX + "getCachedWSDLDef",
                 "Caching disabled due to JTF exception: " + fe.toString(), 6);
        // When the cache layer itself throws, the WSDL is parsed directly and nothing is stored; a
        // failure there falls through to the outer catch.
        return instance.loadWSDLDef(wsdlURL);
      }
    } catch (Exception e) {
      // Any other failure is logged at level 4 and rethrown as a BusinessEventException carrying
      // the URL.
      writeLog(log, CLASS_PREFIX + "getCachedWSDLDef", e.toString(), 4);
      throw new BusinessEventException("WSDL definition not found in cache, also cannot be loaded from URL " +
                                       wsdlURL, e);
    } finally {
      // Runs on every exit, whether the method returns or throws.
      WC = null;
    }
    return wsdlDef;
  }

  private static void writeLog(Log log, String procedureName, String text, int level) {
    if (log != null) {
      log.write(procedureName, text, level);
    }
  }


  @Override
  public void onBusinessEvent(Subscription paramSubscription, BusinessEvent paramBusinessEvent,
                              WorkflowContext paramWorkflowContext) {
    // The name is looked for with indexOf in the comma-joined VALID_EVENTS text, so
    // oracle.apps.wf.event.group.update matches, and so does any name that appears inside that
    // text. Errors from logging or invalidation are logged at EXCEPTION level and not rethrown.
    if (VALID_EVENTS.indexOf(paramBusinessEvent.getName()) >= 0)
      try {
        // If the event name is among those known to indicate changes
        // to cached entities, invalidate the invoker cache.
        paramWorkflowContext.getLog().write(CLASS_PREFIX + "onBusinessEvent",
                                            "invalidating the cache", Log.EVENT);
        InvokerCacheLoader.invalidateCache();
      } catch (Exception e) {
        paramWorkflowContext.getLog().write(CLASS_PREFIX + "onBusinessEvent", e.toString(), Log.EXCEPTION);
      }
  }

  private static boolean isHttpsURL(String wsdlURL) {
    if (wsdlURL.startsWith("https")) {
      return true;
    }
    return false;
  }

  private static void setHttpProxyAuthRequired() {
    mHttpProxyUsername = System.getProperty("http.proxyUsername");
    mHttpProxyPassword = System.getProperty("http.proxyPassword");

    // Auth stays off unless both properties are present and non-empty; a username with an empty
    // password leaves it off.
    if ((mHttpProxyUsername == null) || (mHttpProxyPassword == null) || (mHttpProxyUsername.isEmpty()) ||
        (mHttpProxyPassword.isEmpty()))
      return;
    mHttpProxyAuthRequired = true;
  }

  private static void setHttpsProxyAuthRequired() {
    mHttpsProxyUsername = System.getProperty("https.proxyUsername");
    mHttpsProxyPassword = System.getProperty("https.proxyPassword");

    // Same rule as the http pair, read from the https.proxy properties.
    if ((mHttpsProxyUsername == null) || (mHttpsProxyPassword == null) ||
        (mHttpsProxyUsername.isEmpty()) || (mHttpsProxyPassword.isEmpty()))
      return;
    mHttpsProxyAuthRequired = true;
  }


  //Invalidates all cached WSDL definitions.
  public static void invalidateCache() throws BusinessEventException {
    try {
      // Drops every entry in this component's region; any error is rewrapped with only its text.
      CacheManager.invalidate(WF_COMPONENT_ID, WF_APPLICATION_ID);
    } catch (Exception e) {
      throw new BusinessEventException(e.toString());
    }
  }
}
