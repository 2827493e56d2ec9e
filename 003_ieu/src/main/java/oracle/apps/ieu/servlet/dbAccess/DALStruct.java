/*
 * Holds an SQL structured type's descriptor together with its attribute values in serializable
 * form, as java.sql.Struct does. The public constructor rejects a null descriptor or attribute
 * array and copies the attributes into its own array; the connection is not used.
 */
package oracle.apps.ieu.servlet.dbAccess;

import java.io.Serializable;
import java.sql.Connection;

import oracle.apps.fnd.common.VersionInfo;

/**
 *  DALStruct holds the descriptor and attributes of a structured object,
 *  in the manner of java.sql.Struct.
 *
 *  @see java.sql.Struct
 */

public class DALStruct implements Serializable
{

  public static final String RCS_ID =
         "$Header: DALStruct.java 120.0 2005/06/02 15:51:05 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.servlet.dbAccess");

  static final long serialVersionUID = -3240345514767980699L;

  /**
   *  Constructor - create the object with given descriptor and attributes
   *  @param descriptor
   *  @param conn
   *  @param attributes
   */
  public DALStruct(DALStructDescriptor descriptor, Connection conn,
                   Object[] attributes)
  {

    if (descriptor == null)
      throw new IllegalArgumentException("DALStruct<init> null descriptor");

    if (attributes == null)
      throw new IllegalArgumentException("DALStruct<init> null obj params");

    m_descriptor = descriptor;
    m_params = new Object[attributes.length];
    for (int i=0; i<attributes.length; i++)
    {
      // A shallow copy: the array is new, but the attribute objects are shared with the caller.
      m_params[i] = attributes[i];
    }


    // For now take the attributes given
    return;

  }

  /**
   * Keeps the caller's array itself rather than a copy, and leaves the descriptor null.
   */
  protected DALStruct(Object[] attributes)
  {
    m_params = attributes;
  }

  /**
   * From java.sql.Struct - get attributes
   *
   * @return Object[] the attributes
   */
  public Object[] getAttributes()
  {
      // Returns the internal array, so changes made through it alter this struct.
      return(m_params);
  }

  protected DALStructDescriptor m_descriptor = null;
  protected Object[] m_params = null;
}
