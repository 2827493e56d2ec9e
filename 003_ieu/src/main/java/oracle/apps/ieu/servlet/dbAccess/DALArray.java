/*
 * Serializable holder that pairs an array type descriptor with the element data object; getArray
 * returns that data object exactly as it was passed in.
 */
package oracle.apps.ieu.servlet.dbAccess;

import java.io.Serializable;
import java.sql.Connection;

import oracle.apps.fnd.common.VersionInfo;

public class DALArray implements Serializable
{

  //
  // Constants
  // --------------------------------
  public  static final String RCS_ID
  = "$Header: DALArray.java 120.0 2005/06/02 15:53:37 builder noship $"; //$NON-NLS-1$

  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.servlet.dbAccess");

  static final long serialVersionUID = -2660359372693849647L;

  //
  // Constructor
  // --------------------------------
  public DALArray(DALArrayDescriptor descriptor, Connection con, Object params) {

    // Both descriptor and params are required. The connection argument is accepted but never
    // stored.
    if ( descriptor == null )
      throw new IllegalArgumentException("DALArray<init> null descriptor");

    if ( params == null )
      throw new IllegalArgumentException("DALArray<init> null obj params");

    m_descriptor = descriptor;
    m_params = params;

  }

  /**
   * Constructor for subclasses that skips both null checks and leaves the descriptor null.
   */
  protected DALArray(Object params) {
    m_params = params;
  }

  public Object getArray() {
    return m_params;
  }

  protected DALArrayDescriptor m_descriptor = null;
  protected Object m_params = null;
}
