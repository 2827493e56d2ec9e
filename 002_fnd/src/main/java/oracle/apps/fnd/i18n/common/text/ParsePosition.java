/*
 * A mutable cursor shared between a caller and a parser. Parsers such as SimpleDateFormat.parse
 * advance mIndex on success; on failure they leave mIndex alone and set mErrorIndex, which
 * Format.parseObject and NumberFormat.parse read.
 */
package oracle.apps.fnd.i18n.common.text;

/**
 * Tracks the current position while parsing, and the position of an error (-1 when none).
 * The fields are public so that parsers update them directly.
 */
public class ParsePosition
{
  public int mIndex;
  public int mErrorIndex = -1;

  public ParsePosition(int index)
  {
    mIndex = index;
  }

  public int getIndex()
  {
    return mIndex;
  }

  public void setIndex(int index)
  {
    mIndex = index;
  }

  public int getErrorIndex()
  {
    return mErrorIndex;
  }

  public void setErrorIndex(int index)
  {
    mErrorIndex = index;
  }

  public boolean equals(Object obj)
  {
    if (!(obj instanceof ParsePosition))
      return false;
    ParsePosition other = (ParsePosition)obj;
    return mIndex == other.mIndex && mErrorIndex == other.mErrorIndex;
  }

  public int hashCode()
  {
    // Combines both fields by shift and OR, reading the same fields as equals.
    return (mErrorIndex << 16) | mIndex;
  }

  public String toString()
  {
    return getClass().getName() + "[index=" + mIndex + ",errorIndex=" + mErrorIndex + "]";
  }
}
