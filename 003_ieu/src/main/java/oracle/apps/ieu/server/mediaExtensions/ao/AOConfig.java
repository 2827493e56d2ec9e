/*
 * Static settings for the AO media provider: proxy protocol, implementation and version values,
 * component names, timeouts, reconnect rate, message codes, trace levels and call outcome codes.
 * Its one method lazily builds a shared table that maps the four AO trace levels either to the
 * provider object or to fixed label strings. Which of the two it stores depends on the launcher's
 * trace object at the first call. Many settings are public and non-final, so other code can change
 * them at runtime.
 */
package oracle.apps.ieu.server.mediaExtensions.ao;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.server.UWQServerConfig;
import oracle.apps.ieu.server.UWQServerLauncher;
import oracle.apps.ieu.server.mediaExtensionLayer.MediaProvider;
import oracle.apps.ieu.util.FNDTraceWrapper;

/**
 *  Configuration constants for the AO media provider.
 */
public class AOConfig {

  public static final String RCS_ID = "$Header: AOConfig.java 120.0 2005/10/31 10:03:10 devuser noship $";
  /**
   * Evaluated during class initialization, so the version is recorded once, when the class loads.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.server.mediaExtensions.ao");

  /**
   * Pre-built AO trace message table, keyed by trace level.
   */
  private static Hashtable <Integer,Object> m_messageTable = null;

  /**
   * Initializes (on first call) and returns the AO message table used for traces
   * @param provider MediaProvider using it
   * @return Hashtable containing debugging messages
   */
  public static Hashtable getTraceMessages(MediaProvider provider) {
      // Only the first call builds the table; later calls return that same instance even when a
      // different provider is passed, so the provider stored is the first caller's.
      if (m_messageTable == null) {
          // Initial capacity 5 leaves room for the four level entries.
          m_messageTable = new Hashtable<Integer,Object>(5);
          // With an FNDTraceWrapper each level maps to the provider itself; otherwise each maps to
          // a label string, so readers must handle both value types.
          if (UWQServerLauncher.getTraceObject() instanceof FNDTraceWrapper)
          {
            // Keys are the boxed AO trace levels 17, 19, 23 and 31.
            m_messageTable.put(new Integer(AO_ERROR), provider);
            m_messageTable.put(new Integer(AO_WARN), provider);
            m_messageTable.put(new Integer(AO_INFO), provider);
            m_messageTable.put(new Integer(AO_TRACE), provider);
          }
          else
          {
            m_messageTable.put(new Integer(AO_ERROR), "AOProvider ERROR");
            m_messageTable.put(new Integer(AO_WARN), "AOProvider WARNING");
            m_messageTable.put(new Integer(AO_INFO), "AOProvider INFO");
            m_messageTable.put(new Integer(AO_TRACE), "AOProvider TRACE");
          }
      }
      return m_messageTable;
  }

  // these define the protocol, impl associated with a certain version
  // of the AOproxy.

  public static String AO_PROTOCOL = "GPF";

  public static String AO_IMPL = "GPF";

  public static int AO_VERSION = 11;

  public static String AO_COMP_DEF_NAME = "AOProxyServer";
  public static String AO_COMP_NAME = "";
  public static int GET_ID_WAIT_TIMEOUT = 60;
  /**
   * Copied once at class initialization, so a later change to the server maximum is not reflected
   * here unless this field is reassigned.
   */
  public static long PROXY_CALL_TIMEOUT = UWQServerConfig.MAX_TIMEOUT_DURATION;
  public static long WB_RECONNECT_RATE = 60000L;


  // M E S S A G E S

  // Set this to true to enable Proxy debugging...
  //
  public static final boolean ENABLE_PROXY_DEBUG = false;

  /**
   * Codes 0 to 7 are contiguous, one for each proxy message kind.
   */
  public static final int LOGIN = 0;
  public static final int UPDATE_WB_AGENT_INFO = 1;
  public static final int LOGOUT = 2;
  public static final int WORK_REQUEST = 3;
  public static final int DELIVER_ID = 4;
  public static final int DELIVER_CALL = 5;
  public static final int WB_RESPOND_RECOMMENDATION = 6;
  public static final int RETURN_ID = 7;

  // AO ERROR Mesg
    public static final int AO_ERROR = 17;
    public static final int AO_WARN = 19;
    public static final int AO_INFO = 23;
    public static final int AO_TRACE= 31;
  public static final boolean DEBUG = false;

    /**
     * Values 1, 2 and 4 are distinct bits, so they can be OR-ed together, for example SEC | MIEC
     * gives 5.
     */
    public static final int SEC = 1;
    public static final int PEC = 2;
    public static final int MIEC = 4;

    // Call handling outcome codes
    static final int NEXUS_OUTCOME_UNKNOWN             = 0;
    /**
     * Outcome codes have no access modifier, unlike the public constants above, so only classes in
     * this package can use them.
     */
    static final int NEXUS_OUTCOME_NO_ANSWER                = 1;
    static final int NEXUS_OUTCOME_BUSY                = 2;
    static final int NEXUS_OUTCOME_WRONG_NUMBER        = 3;
    static final int NEXUS_OUTCOME_NOT_AVAILABLE       = 4;
    static final int NEXUS_OUTCOME_PRIORITY_CALLBACK   = 5;
    static final int NEXUS_OUTCOME_CHANGE_NUMBER       = 6;
    static final int NEXUS_OUTCOME_BYPASS              = 7;
    static final int NEXUS_OUTCOME_DELETED             = 8;
    static final int NEXUS_OUTCOME_NOT_SET_YET         = 10;
    static final int NEXUS_OUTCOME_REQUEUED            = 11;
    static final int NEXUS_OUTCOME_CONTACT             = 12;
    static final int NEXUS_OUTCOME_INCOMING            = 13;       // incoming call

    /**
     * Codes run in groups: 30 to 38, then 40 and 41, then 50 and 51, then 98; there is no code for
     * 9.
     */
    static final int NEXUS_OUTCOME_SIT_BUSY          = 30;
    static final int NEXUS_OUTCOME_SIT_INTERCEPT     = 31;
    static final int NEXUS_OUTCOME_SIT_REORDER       = 32;
    static final int NEXUS_OUTCOME_SIT_VACANT        = 33;
    static final int NEXUS_OUTCOME_ANSWERING_MACHINE = 34;
    static final int NEXUS_OUTCOME_ABANDONED         = 35;
    static final int NEXUS_OUTCOME_MODEM_ANSWER_TONE = 36;
    static final int NEXUS_OUTCOME_SIT_UNIDENTIFIED  = 37;
    static final int NEXUS_OUTCOME_FAX_TONE          = 38;

    static final int NEXUS_OUTCOME_WITHDRAWN_NETWORK = 40;
    static final int NEXUS_OUTCOME_WITHDRAWN_RINGING = 41;

    static final int NEXUS_OUTCOME_FHM_HANGUP      = 50;
    static final int NEXUS_OUTCOME_FHM_CUSTOMER_HANGUP   = 51;

    static final int NEXUS_OUTCOME_FLUNKED_STOPLIST = 98;

}
