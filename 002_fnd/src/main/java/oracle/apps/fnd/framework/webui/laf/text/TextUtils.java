/*
 * Static helpers that write plain text to a rendering context's output method for a fixed
 * 80-character page: line breaks, repeated fill strings, full-width rules and centered lines. The
 * page width never depends on the context passed in.
 */
package oracle.apps.fnd.framework.webui.laf.text;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.io.OutputMethod;

/**
 * Utility class
 */
class TextUtils
{
  public static final String RCS_ID =
    "$Header: TextUtils.java 120.1 2005/06/03 10:45:17 builder1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(
      "$Header: TextUtils.java 120.1 2005/06/03 10:45:17 builder1 noship $",
      "oracle.apps.fnd.framework.webui.laf.text");

  public static void newLine(RenderingContext arg) throws IOException
  {
    arg.getOutputMethod().writeText(_NEW_LINE);
  }

  public static void writeLine(
    RenderingContext arg,
    Object           text
    ) throws IOException
  {
    OutputMethod om = arg.getOutputMethod();
    om.writeText(text);    
    newLine(arg);
  }
  
  public static void fillLine(
    RenderingContext arg,
    String           text)
    throws IOException
  {
    fill(arg, text, getPageWidth(arg));
    newLine(arg);
  }

  /**
   * Repeats the text until exactly length characters are written, cutting the last copy short;
   * "-=" with length 5 gives "-=-=-". Null or empty text, or a length of zero or less, writes
   * nothing.
   */
  public static void fill(
    RenderingContext arg,
    String           text,
    int              length)
    throws IOException
  {
    if (text == null)
    {
      return;
    }
    
    int len = text.length();
    if (len > 0)
    {
      OutputMethod om = arg.getOutputMethod();
      int div = length / len;
      for (int i = 0; i < div; i++)
      {
        om.writeText(text);
      }
      
      int mod = length % len;
      if (mod > 0)
      {
        om.writeText(text.substring(0, mod));
      }      
    }
  }
  
  public static final void centerLine(
    RenderingContext arg, 
    Object           text
    ) throws IOException
  {
    if (text == null)
    {
      return;
    }
    
    int length = text.toString().length();
    
    int pageWidth = getPageWidth(arg);
    if (length < pageWidth)
    {
      // Text 20 characters long gets (80 − 20) / 2 = 30 leading spaces; text as wide as the page
      // or wider gets none.
      int pos = (pageWidth - length) / 2;
      fill(arg, " ", pos);
    }
    
    writeLine(arg, text);
  }
    
  public static final int getPageWidth(RenderingContext arg)
  {
    return _PAGE_WIDTH;
  }
  
  private TextUtils()
  {
  }

  private static final String _NEW_LINE = 
    "\n";
  
  private static final int _PAGE_WIDTH = 80;
}
