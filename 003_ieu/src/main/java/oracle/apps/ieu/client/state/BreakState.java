package oracle.apps.ieu.client.state;

import java.io.Serializable;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.ui.controller.UWQClientController;
import oracle.apps.ieu.util.Trace;

/**
 * The class holds the current break state for the UWQ Client.  The
 * states are ON, PENDING, OFF and OFF PENDING.
 *
 */
public class BreakState implements Serializable
{
  /** $Header: BreakState.java 120.0 2005/06/02 15:45:01 appldev noship $ */
  public final static String RCS_ID =
    "$Header: BreakState.java 120.0 2005/06/02 15:45:01 appldev noship $";

  /** static flag for registering class RCS & version ID while loading */
  public static final boolean RCS_ID_RECORDED =
           VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.client.state");

  /**
   * Keep this value fixed, or break states serialized with the old value can no longer be
   * deserialized.
   */
  static final long serialVersionUID = -7680160053369256011L;

  // constants for representing break state names

  public static final String s_szON = "IEU_ON_BREAK_SUCCESS";
  public static final String s_szPEND = "IEU_ON_BREAK_IN_PROGRESS";
  public static final String s_szOFF = "IEU_OFF_BREAK";
  public static final String s_szOFF_PEND = "IEU_OFF_BREAK_PENDING";

  // integer values for states
  public static final int s_iON = 0;
  /**
   * These values are also indices into s_msgKeys, so they must stay 0 to 3 and in the same order
   * as that array.
   */
  public static final int s_iPEND = 1;
  public static final int s_iOFF = 2;
  public static final int s_iOFF_PEND = 3;

  // Static representations of break states
  public static final BreakState ON = new BreakState( s_iON, s_szON );
  /**
   * These are shared instances. Because equals compares only the state number, a copy built with
   * the four-argument constructor is equal to the constant it was built from.
   */
  public static final BreakState PENDING = new BreakState( s_iPEND, s_szPEND );
  public static final BreakState OFF = new BreakState( s_iOFF, s_szOFF );
  public static final BreakState OFF_PEND = new BreakState( s_iOFF_PEND, s_szOFF_PEND );

  /**
   * For i18n support we need to find a mapping between the state constants
   * and the resource bundle key for the language. Array imposes a dependency:
   * The order of state constants must match the order of the resource keys in
   * this array
   */
   private static final String[] s_msgKeys =
   {
     "IEU_ON_BREAK_STATE",
     "IEU_BREAK_PEND_STATE",
     "IEU_OFF_BREAK_STATE",
     "IEU_OFF_BREAK_PEND_STATE"
   };

  /**
   * Locking object used when loading Translated Table
   */
   private static Object s_loadLock = new Object();

  /**
   * Table of translations for the break states
   */
  static Hashtable s_tlMsgTable = null;

  // The name of the state for this class
  private String m_name = null;
  private int m_int = 0;

  // break type associated with the break status
  private short m_breakType = 0;

  // store the unstranslated break reason and any translated
  // code which can be used to refresh the translated string
  private String  m_breakReason = null;
  private String  m_xlatedReason = null;

  // activity ID
  private long  m_activityID = 0;


  /**
   * Constructor for when contructing OFF Break / ON break
   */
  private BreakState( int i, String name )
  {
    m_int = i;
    m_name = name;
  }

  /**
   * Takes the state number and name from state, so state must not be null. The activity ID starts
   * at 0 until setActivityID is called.
   */
  public BreakState( BreakState state, short breakType, String breakReason, String xlatedReason )
  {
    m_int = state.m_int;
    m_name = state.m_name;
    m_breakType = breakType;

    m_breakReason = breakReason;
    m_xlatedReason = xlatedReason;
  }

  /**
   * This routine can be used to set the current state of the
   * BreakState object.
   */
  public void setState(BreakState state )
  {
    // Only the state number and name change; the break type, reasons and activity ID are kept.
    m_int = state.m_int;
    m_name = state.m_name;
  }

  /**
   * Returns the integer value of the state.
   */
  public int getState( )
  {
    return ( m_int );
  }

  public String getName( )
  {
    return( m_name );
  }

  public String getBreakReason()
  {
    return m_breakReason;
  }

  public String getTranslatedBreakReason()
  {
    return m_xlatedReason;
  }

  /**
   * The break activity for operator
   * @param activityID The break activity id.
   */
  public void setActivityID( long activityID )
  {
    m_activityID = activityID;
  }

  /**
   * Returns the break activity ID.
   * @return ActivityID.
   */
  public long getActivityID()
  {
    return m_activityID;
  }

  /**
   * The break type for operator
   * @return The break type
   */
  public short getBreakType()
  {
    return m_breakType;
  }

  public String toString() { return( "Break State: " + m_name ); }


  /**
   * Return true if the Enumerated Object is matchs the object parameter
   */
  public boolean equals(Object obj)
  {
    // Equality depends on the state number alone; break type, reasons and activity ID are ignored.
    if ( obj == this )
        return true;
      else if ( obj == null || !(obj instanceof BreakState))
        return false;
      else
        return ( this.m_int == ((BreakState) obj).m_int);
  }


  /**
   * Returns a string representation of the state that can be displayed in
   * a local language
   * @return A local language string representation of the state or null
   * if unable to provide such a translation for whatever reason
   */
  public String getTranslatedState()
  {
    if (! checkTLTable())
      return null;

    StringBuffer sb = new StringBuffer();
    // A key missing from the table comes back as null and is appended as the text "null". Any
    // exception is traced, and the partial text built so far is returned.
    try
    {
      // first append the state
      sb.append(s_tlMsgTable.get( s_msgKeys[m_int] ));

      // if waiting to go ON break, add the pending reason
      if (m_int == 1)
      {
        // Only the PENDING state (1) adds a pend reason. It is joined with two spaces, for example
        // "<state text>  <reason text>".
        UWQClientController controller = UWQClientController.getInstance();
        String pendReason = controller.getStateController().getMediaFlowState().getTranslatedPendReason();

        if (pendReason != null)
        {
          sb.append("  ");
          sb.append(pendReason);
        }
      }
    }
    catch (Exception e)
    {
      UWQClientController.getInstance().getTrace().write(Trace.LEVEL_ERROR, "Unable to load media state translations");
    }

    // Once the table is loaded, this is never null, but it may be empty if an exception occurred
    // before the first append.
    return sb.toString();
  }

  /**
   * Performs lazy loading of translations
   *
   */
  private boolean checkTLTable()
  {
    // If we were able to load table already ok
    if (s_tlMsgTable != null)
      return true;

    // check again in synchronized block
    synchronized (s_loadLock)
    {
      // Checked again under the lock so that only one thread loads the table.
      if (s_tlMsgTable == null)
      {
        // now load the table
        UWQClientController controller = UWQClientController.getInstance();
        controller.getTrace().write(Trace.LEVEL_TRACE, "Loading break state translations");
        // A null result leaves the table unset, so the next call tries the load again.
        s_tlMsgTable = controller.getFNDMessages(s_msgKeys);
      }
    }

    // if we were able to load table ok
    if (s_tlMsgTable != null)
      return true;

    // otherwise failed to load table
    UWQClientController.getInstance().getTrace().write(Trace.LEVEL_ERROR, "Unable to load break state translations");
    return false;
  }
}
