/*
 * An immutable description of one list-of-values column. A null label becomes empty, and
 * displayCell decides visibility from the width alone, so a width of 0 or -1 hides the column
 * while 1 shows it.
 */
package oracle.apps.fnd.wf;

import java.io.IOException;
import java.net.MalformedURLException;

/**
 * One column of a list of values as the server describes it: its label and
 * its width in pixels. A column of width zero (or less) is a hidden one,
 * which carries a value (such as an internal name) without being shown.
 */
public class LovCell
{
  public static final String RCS_ID = "$Header: LovCell.java noship $";

  private final String m_label;
  private final int m_width;

  public LovCell()
  {
    // The default cell is an empty, hidden column.
    this("", 0, true);
  }

  /**
   * The exceptions are those of the callers that build cells while reading
   * a server response; making a cell does not itself read anything.
   */
  public LovCell(String columnLabel, int columnWidth)
    throws IOException, MalformedURLException
  {
    this(columnLabel, columnWidth, true);
  }

  /**
   * The third argument only tells this constructor apart from the public one, which declares
   * checked exceptions.
   */
  private LovCell(String columnLabel, int columnWidth, boolean unused)
  {
    m_label = columnLabel == null ? "" : columnLabel;
    m_width = columnWidth;
  }

  public String getLabel()
  {
    return m_label;
  }

  public int getWidth()
  {
    return m_width;
  }

  /** Whether the column is shown. */
  public boolean displayCell()
  {
    return m_width > 0;
  }
}
