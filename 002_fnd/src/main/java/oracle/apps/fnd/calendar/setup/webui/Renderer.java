/*
 * Abstract base for turning a Calendar into indented text. A subclass implements render and builds
 * its output from renderLine calls, wrapping nested blocks in indent and unIndent. The indent
 * depth and its cached prefix are instance state shared by those calls, so each indent needs a
 * matching unIndent. renderDeviationData supplies the text form of one deviation entry.
 */
package oracle.apps.fnd.calendar.setup.webui;

import java.util.Locale;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.i18n.text.AppsDateFormatter;

public abstract class Renderer
{
  public static final String RCS_ID = 
      "$Header: Renderer.java 120.0.12020000.1 2017/02/09 01:39:07 devuser noship $";
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Read from the host, so rendered line endings match the platform the code runs on.
   */
  private static final String mLineSeparator = System.getProperty("line.separator");
  protected static final String mDateFormatMask = "mon-dd-yyyy ad";

  private String mIndentString = "\t";
  private int mIndentLevel = 0;
  /**
   * Prefix put before each non-empty line. Only indent and unIndent rebuild it, so a new
   * setIndentString value takes effect at the next of those calls.
   */
  private String mIndent = "";


  public Renderer() {
    super();
  }

  public abstract String render(Calendar pCalendar);

  public void setIndentString(String pIndentString)
  {
    // Null or empty is ignored, so the unit stays whatever it was before (a tab at first).
    if (!isEmpty(pIndentString))
      mIndentString = pIndentString;
  }

  protected String renderLine(String pLine)
  {
    // Blank lines get the separator alone with no indent, so they carry no trailing whitespace.
    if (isEmpty(pLine))
      return mLineSeparator;
    else
      return mIndent + pLine + mLineSeparator;
  }

  protected String renderLine()
  {
    return mLineSeparator;
  }

  protected void indent()
  {
    mIndentLevel++;
    mIndent = getIndentation();
  }

  protected void unIndent()
  {
    // Clamped at zero, so an extra unIndent leaves the level at 0 rather than going negative.
    mIndentLevel = (mIndentLevel > 0) ? (mIndentLevel - 1) : 0;
    mIndent = getIndentation();
  }

  protected boolean isEmpty(String pString) 
  {
    return ((pString == null) || ("".equals(pString)));
  }

  protected String renderDeviationData(DeviationData pData)
  {
    // Stays empty for a null entry, so the method returns "". Otherwise it builds <"start"
    // "end">:days, with both dates formatted with mDateFormatMask in the US locale. The end date
    // must be non-null for the check below.
    StringBuilder lBuffer = new StringBuilder();
    
    if (pData != null)
    {
      lBuffer.append("<");
      lBuffer.append("\"").append(AppsDateFormatter.format(pData.getStartDate(), 10, mDateFormatMask, 
                                                           9, Locale.US)).append("\"");
      
      // The end date is omitted when it is the open-ended maximum date
      if (pData.getEndDate().getTime() != 95256086400000L)
      {
        lBuffer.append(" ");
        lBuffer.append("\"").append(AppsDateFormatter.format(pData.getEndDate(), 10, mDateFormatMask, 
                                                             9, Locale.US)).append("\"");
      }
      
      lBuffer.append(">");
      lBuffer.append(":").append(pData.getDeviationDays());
    }
    
    return lBuffer.toString();
  }

  private String getIndentation()
  {
    String lBuffer = "";
    
    for (int i=0 ; i<mIndentLevel ; i++)
    {
      lBuffer += mIndentString;
    }
    
    return lBuffer;
  }

} // Renderer.java
