package oracle.apps.ieu.network;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Encapsulates callback call and required paramters.  This class is used
 * to bundle a method and all its parameters to call back into a
 * RemoteCallbackStub.
 *
 */
public class CallbackMethod implements Serializable
{
  public static final String RCS_ID =
      "$Header: CallbackMethod.java 120.0 2005/06/02 15:52:38 appldev noship $";
  public static final boolean RCS_ID_RECORDED;
  static
  {
    RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.network");
  }

  // ===========================================================================
  // = CONSTANTS:  Common and utility constants;
  // ===========================================================================
  static final long serialVersionUID = -5968167944222303972L;
  // ===========================================================================
  // = MEMBERS:  Data Members
  // ===========================================================================
  public String m_name =     null;
  /**
   * Sent along with the object, so every element must itself be serializable or writing it fails.
   */
  public Object [] m_params  =  null;
  public String m_className = null;
  public int m_objectId   =     0;
  public long m_objectTs   =    0;
  public long m_callId     =    0;

  // ===========================================================================
  // = METHODS:  Public methods
  // ===========================================================================
  /**
   * Clear the data structure.
   *
   */
  protected void clear()
  {
    // Only the call itself is reset; class name, object id, timestamp and call id keep their
    // values.
    m_params = null;
    m_name = null;
  }

  /**
   * toString()
   * @return String - simple string representation of the object
   *
  */
  public String toString()
  {
    // Leaves out m_className and m_callId, so two calls that differ only there print alike.
    StringBuffer buf = new StringBuffer();

    buf.append("[Name = ");
    buf.append(m_name);
    buf.append(", OID = ");
    buf.append(m_objectId);
    buf.append(", Timestamp = ");
    buf.append(m_objectTs);

    buf.append("\n\t PARAMS: ");
    // A null or empty parameter array prints just the PARAMS label with nothing after it.
    if (m_params != null && m_params.length > 0)
    {
      buf.append("\n\t");
      for (int i = 0; i < m_params.length; i ++)
      {
        buf.append("\n\t\t Param ");
        buf.append(i);
        buf.append(": = ");
        buf.append(m_params[i]);
      }
    }

    buf.append("]\n");

    return buf.toString();
  }

}
