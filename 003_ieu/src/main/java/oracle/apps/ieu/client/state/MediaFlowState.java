package oracle.apps.ieu.client.state;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.ui.controller.UWQClientController;
import oracle.apps.ieu.util.Trace;

/**
 *    This class specifies the different states the UWQ
 *    clients can be in within the context of each media.  i.e. the
 *    states that the media can be in within the UWQ.
 */
public class MediaFlowState
{

  /**
   *  rcsid identification
   */
  public static final String RCS_ID =
    "$Header: MediaFlowState.java 120.0 2005/06/02 15:58:54 appldev noship $";


  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.client.state");

   /**
   * String message names
   */
  public static final String DISABLE  = "IEU_MEDIA_DISABLED";
  public static final String INACTIV  = "IEU_MEDIA_INACTIVE";
  public static final String WAIT     = "IEU_MEDIA_WAIT";
  public static final String ACTIV    = "IEU_MEDIA_ACTIVE";
  public static final String EN       = "IEU_MEDIA_END";
  public static final String STOP_PEND   = "IEU_STOP_MEDIA_PENDING_EVT";
  public static final String STOP     = "IEU_STOP_MEDIA_EVT";
  public static final String ERR      = "IEU_UWQ_MEDIA_ERROR";
  public static final String BLOCK    = "IEU_MEDIA_BLOCKED";

  /**
   *   Int values for each state, must be consistant with order in array
   *   that maintains String state values below
   */
  public static final int
    s_iDISABLED = 0,
    s_iINACTIVE = 1,
    s_iWAITING = 2,
    s_iACTIVE = 3,
    s_iEND = 4,
    s_iSTOP_PENDING = 5,
    s_iSTOPPED = 6,
    s_iERROR = 7,
    s_iBLOCKED = 8;

  /**
   * MediaFlowState Objects for each state
   */
  public static final MediaFlowState
    DISABLED = new MediaFlowState(s_iDISABLED,DISABLE),
    INACTIVE = new MediaFlowState(s_iINACTIVE,INACTIV),
    WAITING = new MediaFlowState(s_iWAITING,WAIT),
    ACTIVE = new MediaFlowState(s_iACTIVE,ACTIV),
    END = new MediaFlowState(s_iEND,EN),
    STOP_PENDING = new MediaFlowState(s_iSTOP_PENDING,STOP_PEND),
    STOPPED = new MediaFlowState(s_iSTOPPED,STOP),
    ERROR = new MediaFlowState(s_iERROR,ERR),
    BLOCKED = new MediaFlowState(s_iBLOCKED,BLOCK);

  /**
   *  Constants for pending reasons, keys into translation table
   */
  public static final String PEND_COMPLETE  = "IEU_STOP_PEND_COMPLETE";
  /**
   * These reason keys follow the nine state names in s_msgKeys, so one loaded table translates
   * both states and pending reasons.
   */
  public static final String PEND_DELIVER   = "IEU_STOP_PEND_DELIVER";
  public static final String PEND_CANCEL    = "IEU_STOP_PEND_CANCEL";
  public static final String PEND_BLOCK     = "IEU_STOP_PEND_BLOCK";
  public static final String PEND_CONTINUOUS_OFF = "IEU_STOP_PEND_CONTINUE_OFF";

  /**
   *   Keys for translation lookup table
   */
  private static final String[] s_msgKeys =
  {
    DISABLE,
    INACTIV,
    WAIT,
    ACTIV,
    EN,
    STOP_PEND,
    STOP,
    ERR,
    BLOCK,
    PEND_COMPLETE,
    PEND_DELIVER,
    PEND_CANCEL,
    PEND_BLOCK,
    PEND_CONTINUOUS_OFF
  };

  /**
   *  Sync object used to control access to tl lookup table
   */
  private static Object s_loadLock = new Object();

  /**
   *  Table of translated state strings
   */
  static Hashtable s_tlMsgTable = null;

  /**
   *   String name of this state
   */
  private String m_name = null;

  /**
   *   Int value for this state
   */
  private int m_int = 0;

  /**
   *  Private Constructor to enforce singleton of discrete states
   */
  private MediaFlowState(int state, String name)
   {
      // Instances exist only as the static fields above, so states can be compared by identity or
      // by getState.
      m_int = state;
      m_name = name;
   }

   /**
    *  get the int value of this state
    */
   public int getState()
   {
     return m_int;
   }

   /**
    *  get the String value of this state
    */
   public String getName()
   {
     return m_name;
   }

   /**
    *   override toString for mf state
    */
   public String toString()
   {
     return "Media Flow State: " + m_name;
   }

   /**
    *   Attempt to translate the state value based on the current
    *   user language..
    */
   public String getTranslatedState()
   {
     // This returns null only when the table cannot be loaded. A state key missing from the table
     // appends the text "null" because of StringBuffer.append(Object).
     if (!checkTLTable())
     {
       return null;
     }

     StringBuffer sb = new StringBuffer();
     try
     {
       //first grab the state value
       sb.append(s_tlMsgTable.get(m_name));

       // Only STOP_PENDING appends a reason, after two spaces, e.g. "<state>  <reason>".
       if (m_int == s_iSTOP_PENDING)
       {
         //grab the reason why the worknode may be pending and add it tl state desc
         String trans = getTranslatedPendReason();
         if (trans != null)
         {
           sb.append("  ");
           UWQClientController.getInstance().getTrace().write(Trace.LEVEL_TRACE, "*************Corrected Pending Reason Details*************");
           sb.append(trans);
         }
       }
     }
     catch (Exception ex)
     {
       UWQClientController.getInstance().getTrace().write(Trace.LEVEL_ERROR, "Unable to load media state translations");
     }

     return sb.toString();
   }

   /**
    *   Check to see if tl table has been loaded, if not
    *   try to load it...
    */
   private boolean checkTLTable()
   {
     // first check to see if the state translation table is loaded
     boolean success = true;

     // This is a double-checked load. The unlocked test skips locking once the table exists, and
     // the test inside the lock keeps two threads from both fetching the messages.
     if (s_tlMsgTable == null)
     {
       synchronized(s_loadLock)
       {
         /* re-test table state to see if another thread completed the load */
         if (s_tlMsgTable == null)
         {
           /* try to load them */
           UWQClientController.getInstance().getTrace().write(Trace.LEVEL_TRACE, "Loading media state translations");

           // A failed load leaves the table null, so the next call tries again.
           s_tlMsgTable = UWQClientController.getInstance().getFNDMessages(s_msgKeys);
         }
       }
       /* test for sanity of load proc */
       if (s_tlMsgTable == null)
       {
         UWQClientController.getInstance().getTrace().write(Trace.LEVEL_ERROR, "Unable to load media state translations");
         success = false;
       }
    }
    return success;
   }

   /**
    *  Translate the reason the work item went stop pending.  The reason
    *  code is read from the client state controller.
    */
    String getTranslatedPendReason()
    {
      String reason = null;

      // The reason key comes from the state controller, not from an event's pend reason. An
      // unknown key gives null, and then no reason is appended.
      if (!checkTLTable())
      {
        return reason;
      }
      try
      {
        //*** check controller first ****
        //now once you get the reason code check to see if i's in table and
        //translate
        String key = UWQClientController.getInstance().getStateController().getMediaStopPendingReason();
        if (key != null)
        {
          //now get value
          reason = (String)s_tlMsgTable.get(key);
        }
      }
      catch (Exception ex)
      {
        UWQClientController.getInstance().getTrace().write(Trace.LEVEL_ERROR, "Unable to load media state translations");
      }

      return reason;
    }

   /**
    *  clear the translation table
    */
   public static void dispose()
   {
     // The next translation call reloads the table.
     s_tlMsgTable = null;
   }

}
