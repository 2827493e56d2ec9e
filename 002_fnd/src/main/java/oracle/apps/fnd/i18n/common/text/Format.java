/*
 * Subclasses supply the two abstract methods. The one-argument format and parseObject wrap them
 * with fresh FieldPosition and ParsePosition objects, and turn an unmoved parse index into a
 * ParseException.
 */
package oracle.apps.fnd.i18n.common.text;

import java.io.Serializable;

import java.text.ParseException;

/**
 * Base of the formatters of this package: formats objects into text and parses text back.
 */
public abstract class Format implements Serializable, Cloneable
{
  public abstract StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos);

  public abstract Object parseObject(String source, ParsePosition pos);

  public final String format(Object obj)
  {
    return format(obj, new StringBuffer(), new FieldPosition(0)).toString();
  }

  /**
   * Parses text from the beginning of the source.
   * @throws ParseException when nothing could be parsed
   */
  public Object parseObject(String source)
    throws ParseException
  {
    ParsePosition pos = new ParsePosition(0);
    Object result = parseObject(source, pos);
    // Success is judged only by the index leaving 0. The error offset is whatever the subclass
    // stored, or -1 if it stored none.
    if (pos.mIndex == 0)
      throw new ParseException("Format.parseObject(String) failed", pos.mErrorIndex);
    return result;
  }

  public Object clone()
  {
    try
    {
      return super.clone();
    }
    catch (CloneNotSupportedException e)
    {
      throw new InternalError(e.toString());
    }
  }
}
