/*
 * Holds name/value pairs in insertion order, filled either by parsing the colon-separated string
 * form or through addParameter, and written back by getString. The list is also its own
 * Enumeration. hasMoreElements and nextParameter share one cursor, so the list is walked once and
 * must be reset before it can be walked again.
 */
package oracle.apps.fnd.util;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * An ordered list of name/value parameters, read once through an enumeration cursor.
 * Its string form is "name1=value1:name2=value2", the form concurrent programs receive their
 * parameters in.
 */
public class ParameterList implements Enumeration
{
  public static final char PARAMETER_SEPARATOR = ':';
  public static final char VALUE_SEPARATOR = '=';

  private Vector mParameters = new Vector();
  /**
   * Index of the next parameter to hand out; only nextParameter moves it forward and only reset
   * moves it back.
   */
  private int mPosition = 0;

  public ParameterList()
  {
  }

  /**
   * Parses "name1=value1:name2=value2". A pair without '=' gives a parameter with a null value;
   * empty pairs are skipped.
   */
  public ParameterList(String parameters)
  {
    if (parameters == null)
      return;
    int start = 0;
    int len = parameters.length();
    // Using <= lets the text after the last ':' be read. For "a=1::b" the pairs are "a=1", ""
    // (skipped) and "b", which gets a null value, and then start passes the length.
    while (start <= len)
    {
      int end = parameters.indexOf(PARAMETER_SEPARATOR, start);
      if (end < 0)
        end = len;
      String pair = parameters.substring(start, end);
      if (pair.length() > 0)
      {
        // The pair is split at its first '=', so "x=a=b" gives the name "x" and the value "a=b".
        int eq = pair.indexOf(VALUE_SEPARATOR);
        if (eq < 0)
          addParameter(pair, null);
        else
          addParameter(pair.substring(0, eq), pair.substring(eq + 1));
      }
      start = end + 1;
    }
  }

  public void addParameter(String name, String value)
  {
    mParameters.addElement(new NameValueType(name, value));
  }

  public boolean hasMoreElements()
  {
    return mPosition < mParameters.size();
  }

  public Object nextElement()
  {
    return nextParameter();
  }

  /**
   * Returns the next parameter.
   * @throws NoSuchElementException when all parameters were read
   */
  public NameValueType nextParameter()
  {
    if (mPosition >= mParameters.size())
      throw new NoSuchElementException();
    return (NameValueType)mParameters.elementAt(mPosition++);
  }

  /**
   * Sets the cursor back to the first parameter.
   */
  public void reset()
  {
    mPosition = 0;
  }

  public int size()
  {
    return mParameters.size();
  }

  /**
   * Returns all parameters in string form, "name1=value1:name2=value2".
   */
  public String getString()
  {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < mParameters.size(); i++)
    {
      NameValueType nv = (NameValueType)mParameters.elementAt(i);
      if (i > 0)
        sb.append(PARAMETER_SEPARATOR);
      sb.append(nv.getName()).append(VALUE_SEPARATOR);
      // A null value is written as "name=" with nothing after it, so parsing the result again
      // yields an empty string rather than null.
      if (nv.getValue() != null)
        sb.append(nv.getValue());
    }
    return sb.toString();
  }

  public String toString()
  {
    return getString();
  }
}
