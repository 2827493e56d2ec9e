/*
 * Carries a field code into a formatter and carries the matching span of output back out.
 * SimpleDateFormat.subFormat writes the span of the first pattern run with that field, and does so
 * only while mEndIndex is still 0.
 */
package oracle.apps.fnd.i18n.common.text;

/**
 * Identifies a field of formatted output and, after formatting, where that field begins and
 * ends in the output. The fields are public so that formatters fill them directly.
 */
public class FieldPosition
{
  public int mField;
  public int mBeginIndex;
  public int mEndIndex;

  public FieldPosition(int field)
  {
    mField = field;
  }

  public int getField()
  {
    return mField;
  }

  public int getBeginIndex()
  {
    return mBeginIndex;
  }

  public int getEndIndex()
  {
    return mEndIndex;
  }

  public void setBeginIndex(int index)
  {
    mBeginIndex = index;
  }

  public void setEndIndex(int index)
  {
    mEndIndex = index;
  }

  public boolean equals(Object obj)
  {
    if (!(obj instanceof FieldPosition))
      return false;
    FieldPosition other = (FieldPosition)obj;
    return mField == other.mField && mBeginIndex == other.mBeginIndex &&
           mEndIndex == other.mEndIndex;
  }

  public int hashCode()
  {
    // Packs the three values together by shifts; it reads the same fields as equals, so equal
    // positions hash alike.
    return (mField << 24) | (mBeginIndex << 16) | mEndIndex;
  }

  public String toString()
  {
    return getClass().getName() + "[field=" + mField + ",beginIndex=" + mBeginIndex +
           ",endIndex=" + mEndIndex + "]";
  }
}
