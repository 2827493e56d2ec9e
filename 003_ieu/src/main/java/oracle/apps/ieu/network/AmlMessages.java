/*
 * Holds the English texts for network events as a ListResourceBundle keyed by message names. Each
 * integer event id is an index into the private key array, so getKey turns an id into its key. A
 * lookup of that key in this bundle yields a pattern whose {0} and {1} placeholders follow
 * java.text.MessageFormat syntax. Ids outside 0 to MAX_MSG_IDX fall back to the NO_EVENT key.
 */
package oracle.apps.ieu.network;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class AmlMessages

    extends ListResourceBundle

{

  public final static String RCS_ID="$Header: AmlMessages.java 120.0 2005/06/02 15:58:27 appldev noship $";

  public final static boolean RCS_ID_RECORDED =

    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.network");



  /**
   * Each key string is identical to the name of its constant.
   */
  public static final String IEU_AML_NO_EVENT           = "IEU_AML_NO_EVENT" ;

  public static final String IEU_AML_CONNECT_FAIL       = "IEU_AML_CONNECT_FAIL" ;

  public static final String IEU_AML_SERVER_CONNECT_FAILED = "IEU_AML_SERVER_CONNECT_FAILED" ;

  public static final String IEU_AML_SESSION_NO_LONGER_VAL = "IEU_AML_SESSION_NO_LONGER_VAL" ;

  public static final String IEU_AML_SWEEP              = "IEU_AML_SWEEP" ;

  public static final String IEU_AML_AUTO_RECONNECT     = "IEU_AML_AUTO_RECONNECT" ;

  public static final String IEU_AML_LOST_CONNECT       = "IEU_AML_LOST_CONNECT" ;

  public static final String IEU_AML_SERVER_LOST_CONNECT = "IEU_AML_SERVER_LOST_CONNECT" ;

  public static final String IEU_AML_SERVER_CONNECT     = "IEU_AML_SERVER_CONNECT" ;

  public static final String IEU_AML_RECONNECT          = "IEU_AML_RECONNECT" ;

  public static final String IEU_AML_SERVER_RECONNECT   = "IEU_AML_SERVER_RECONNECT" ;

  public static final String IEU_AML_CLOSE              = "IEU_AML_CLOSE" ;

  public static final String IEU_AML_SESSION_TIMEOUT    = "IEU_AML_SESSION_TIMEOUT" ;

  public static final String IEU_AML_SERVER_SESSION_TIMEOUT = "IEU_AML_SERVER_SESSION_TIMEOUT" ;

  public static final String IEU_AML_LISTENER_FAILED    = "IEU_AML_LISTENER_FAILED" ;



  /**
   * Ids must match positions in m_messages: SWEEP is 4, and m_messages[4] is IEU_AML_SWEEP.
   */
  public static final int NO_EVENT                      = 0 ;

  public static final int CONNECT_FAIL                  = 1 ;

  public static final int SERVER_CONNECT_FAILED         = 2 ;

  public static final int SESSION_NO_LONGER_VALID       = 3 ;

  public static final int SWEEP                         = 4 ;

  public static final int AUTO_RECONNECT                = 5 ;

  public static final int LOST_CONNECT                  = 6 ;

  public static final int SERVER_LOST_CONNECT           = 7 ;

  public static final int SERVER_CONNECT                = 8 ;

  public static final int RECONNECT                     = 9 ;

  public static final int SERVER_RECONNECT              = 10 ;

  public static final int CLOSE                         = 11 ;

  public static final int SESSION_TIMEOUT               = 12 ;

  public static final int SERVER_SESSION_TIMEOUT        = 13 ;

  public static final int LISTENER_FAILED               = 14 ;



  /**
   * Equals the last valid index: with 15 keys in m_messages that is 14, and getKey rejects
   * anything larger.
   */
  public static final int MAX_MSG_IDX                   = 14 ;



  /**

   * If you add new messages, be sure to update MAX_MSG_IDX !!!!

   */

  private static final String[] m_messages =

  {

    IEU_AML_NO_EVENT,

    IEU_AML_CONNECT_FAIL,

    IEU_AML_SERVER_CONNECT_FAILED,

    IEU_AML_SESSION_NO_LONGER_VAL,

    IEU_AML_SWEEP,

    IEU_AML_AUTO_RECONNECT,

    IEU_AML_LOST_CONNECT,

    IEU_AML_SERVER_LOST_CONNECT,

    IEU_AML_SERVER_CONNECT,

    IEU_AML_RECONNECT,

    IEU_AML_SERVER_RECONNECT,

    IEU_AML_CLOSE,

    IEU_AML_SESSION_TIMEOUT,

    IEU_AML_SERVER_SESSION_TIMEOUT,

    IEU_AML_LISTENER_FAILED

  };



  /**
   * Rows are looked up by key, so their order need not follow the id order; SERVER_CONNECT_FAILED
   * comes last and RECONNECT after SERVER_RECONNECT with no effect on lookups. The NO_EVENT text
   * is empty, and {1,number,integer} formats the second argument as a whole number.
   */
  protected static Object[][] contents =

  {

    { m_messages[ NO_EVENT ],

      ""

    },

    { m_messages[ CONNECT_FAIL ],

      "Unable to connect to the server."

    },

    { m_messages[ SESSION_NO_LONGER_VALID ] ,

      "The connection to server {0} has become " +

      "invalid, possibly due to a network failure."

    },

    { m_messages[ SWEEP ],

      "Removing previously closed session for user {0}."

    },

    { m_messages[ AUTO_RECONNECT ],

      "Attempting automatic reconnection to server {0}."

    },

    { m_messages[ LOST_CONNECT ],

      "The connection to server {0} was lost."

    },

    { m_messages[ SERVER_LOST_CONNECT ],

      "The connection with user {0} was lost."

    },

    { m_messages[ SERVER_CONNECT ],

      "A new connection with user {0} has been established."

    },

    { m_messages[ SERVER_RECONNECT ],

      "The connection with user {0} has been successfully reestablished."

    },

    { m_messages[ RECONNECT ],

      "The connection to server {0} has been successfully reestablished."

    },

    { m_messages[ CLOSE ],

      "Gracefully closing connection with user {0}."

    },

    { m_messages[ SESSION_TIMEOUT ],

      "The connection to server {0} has been timed out after " +

      "{1,number,integer} minutes of inactivity."

    },

    { m_messages[ SERVER_SESSION_TIMEOUT ],

      "The connection with user {0} has been timed out due to inactivity."

    },

    { m_messages[ LISTENER_FAILED ],

      "The listener on port {0,number,integer} has failed." +

      "  No new connections will be accepted on this port."

    },

    { m_messages[ SERVER_CONNECT_FAILED ],

      "The connection attempt on port {0,number,integer} from " +

      "user {1} was unsuccessful."

    },

  };



  /**
   * Worked cases: getKey(9) returns "IEU_AML_RECONNECT", while getKey(15) or getKey(-1) log a
   * warning when enabled and return "IEU_AML_NO_EVENT", so the array access below stays in range.
   */
  public static String getKey(int msgid)

  {

    if ( ( msgid > MAX_MSG_IDX ) || ( msgid < 0 ) )

    {

      // Testing the level bit first skips building the log string when level-4 output is off.
      if ( ( SjmLog.s_logLevel & 4 ) == 4 )

      {

        SjmLog.write( (short) 4,

                     "AmlMessages.getKey: Invalid message index [" + msgid +

                     "], returning NO_EVENT" );

      }

      msgid = NO_EVENT;

    }

    return m_messages[ msgid ];

  }



  /**
   * Returns the same static array on every call rather than a copy.
   */
  public Object[][] getContents()

  {

    return contents;

  }



}
