/*
 * Holds one named value with an optional type text, which is filled from the value's runtime class
 * name when none is given. Static helpers move such nodes between arrays, Vectors and Hashtables.
 */
package oracle.apps.ieu.common;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

/**
 * UWQDataNode is a name-value pair with an optional type and
 * requiredness indicator.
 */

public class UWQDataNode implements Serializable
{
  public static final String RCS_ID = "$Header: UWQDataNode.java 120.0 2005/06/02 15:42:24 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.ieu.common");

  static final long serialVersionUID = -1622442612067827221L;

  //===========================================================================
  // Member Fields Section
  //===========================================================================
  public String m_szName;
  public Object m_CValue;
  public String m_szType;
  public String m_szReq;

  public UWQDataNode(String name, Object value)
  {
    m_szName  = name;
    m_CValue  = value;

    // A null value leaves the type null; a String value gives "java.lang.String".
    if (value != null)
      m_szType = m_CValue.getClass().getName();
  }

  public UWQDataNode(String name, Object value, String type)
  {
    m_szName = name;
    m_CValue = value;
    m_szType = type;
  }

  public UWQDataNode(String symbolName, char field)
  {
    String delimmiterStr = String.valueOf(field);
    StringTokenizer strToken = new StringTokenizer (symbolName, delimmiterStr );

    // Each pass takes two tokens, so with "A|B" and '|' the node gets name A and value B. With
    // more pairs the last pair wins, an odd token count makes nextToken throw
    // NoSuchElementException, and empty input leaves all fields null.
    while (strToken.hasMoreTokens() )  // expects alternating name and value tokens
    {
      m_szName  = strToken.nextToken();
      m_CValue  = strToken.nextToken();

      if (m_CValue != null)
        m_szType = m_CValue.getClass().getName();
    }
  }


  public static UWQDataNode[] getData(Vector vec)
  {
    if (vec == null)
      return null;

    UWQDataNode[] data = new UWQDataNode[vec.size()];
    // copyInto keeps the Vector's order and throws ArrayStoreException if an element is not a
    // UWQDataNode.
    vec.copyInto(data);

    return data;
  }


  public static UWQDataNode[] getData(Hashtable ht)
  {
    if (ht == null)
      return null;

    UWQDataNode[] data = new UWQDataNode[ht.size()];

    Enumeration eN = ht.keys();
    int i = 0;

    while (eN.hasMoreElements())
    {
      // Keys must be Strings or the cast fails; the array follows the table's enumeration order,
      // not insertion order.
      String key   = (String)eN.nextElement();
      Object value = ht.get(key);

      data[i] = new UWQDataNode(key, value);
      i++;
    }

    return data;
  }


  public static Hashtable getHashtable(UWQDataNode[] data)
  {
    if (data == null)
      return null;

    Hashtable ht = new Hashtable();
    for (int i=0; i<data.length; i++)
    {
      // Hashtable rejects null names and values, so such nodes and null array slots are skipped
      // here; a repeated name keeps the later node's value.
      try
      {
        UWQDataNode node = data[i];
        ht.put(node.m_szName, node.m_CValue);
      }
      catch(Throwable tr)
      {
      }
    }

    return ht;
  }


  public static Vector getVector(UWQDataNode[] data)
  {
    Vector vec = new Vector();

    // Unlike the other helpers this one has no null check, so a null array throws
    // NullPointerException.
    for (int i=0; i<data.length; i++)
      vec.addElement((data[i]));

    return vec;
  }



  public String toString()
  {
    StringBuffer myStrBuffer = new StringBuffer();
    myStrBuffer.append("[");
    myStrBuffer.append(this.m_szName);
    myStrBuffer.append("] = [");
    myStrBuffer.append(this.m_CValue);
    myStrBuffer.append("]");

    return myStrBuffer.toString();
  }


}
