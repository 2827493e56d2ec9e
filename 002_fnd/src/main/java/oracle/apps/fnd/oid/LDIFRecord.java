/*
 * Holds one LDIF entry as its DN and an ordered list of LDIFAttribute objects, each created on its
 * first value and then extended in place. Lookups scan the list ignoring case, so cn and CN add to
 * the same attribute, which keeps the spelling of its first use. LDIFReader fills records through
 * addValue.
 */
package oracle.apps.fnd.oid;

import java.util.Enumeration;
import java.util.Vector;

/**
 * One entry read from an LDIF file: its distinguished name and its attributes. Attribute
 * names are matched without regard to case.
 */
public class LDIFRecord
{
  private String mDN;
  /**
   * Attributes in the order of their first value, at most one per case-insensitive name, because
   * addValue looks up before adding.
   */
  private final Vector mAttributes = new Vector();

  public LDIFRecord(String dn)
  {
    mDN = dn;
  }

  public String getDN()
  {
    return mDN;
  }

  /**
   * Adds a value to the named attribute, creating the attribute on its first value.
   */
  public void addValue(String name, String value)
  {
    LDIFAttribute attr = getAttribute(name);
    if (attr == null)
      mAttributes.addElement(new LDIFAttribute(name, value));
    else
      attr.addValue(value);
  }

  public void addValue(String name, byte[] value)
  {
    LDIFAttribute attr = getAttribute(name);
    if (attr == null)
      mAttributes.addElement(new LDIFAttribute(name, value));
    else
      attr.addValue(value);
  }

  /**
   * Returns the attribute of the given name, or null when the entry has none.
   */
  public LDIFAttribute getAttribute(String name)
  {
    if (name == null)
      return null;
    for (int i = 0; i < mAttributes.size(); i++)
    {
      LDIFAttribute attr = (LDIFAttribute)mAttributes.elementAt(i);
      // The first match wins, and the linear scan means each addValue costs one pass over the
      // attributes.
      if (name.equalsIgnoreCase(attr.getName()))
        return attr;
    }
    return null;
  }

  public Enumeration getAttributes()
  {
    return mAttributes.elements();
  }

  public int size()
  {
    return mAttributes.size();
  }

  /**
   * Writes the dn first, then each attribute's own toString on its own line.
   */
  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    sb.append("dn: ").append(mDN).append('\n');
    for (int i = 0; i < mAttributes.size(); i++)
      sb.append(mAttributes.elementAt(i)).append('\n');
    return sb.toString();
  }
}
