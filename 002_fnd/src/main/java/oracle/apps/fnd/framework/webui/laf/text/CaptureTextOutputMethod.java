/*
 * Captures rendered output as plain text in memory and drops all markup. Element, attribute,
 * URI-attribute and comment calls do nothing, and the document and flush hooks are empty. Each
 * writeText overload forwards to the matching writeRawText overload, which appends to the single
 * StringBuffer. getText returns what has gathered so far, and reset empties the buffer so the same
 * instance can capture again.
 */
package oracle.apps.fnd.framework.webui.laf.text;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.ui.io.OutputMethod;

/**
 * OutputMethod implementation which captures the generated text
 * and provides access to it as a string.
 */
class CaptureTextOutputMethod implements OutputMethod
{ 
  /**
   * RCS file version
   */
  public static final String RCS_ID = 
    "$Header: CaptureTextOutputMethod.java 120.1 2005/06/03 10:43:58 relbuild noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, 
    "oracle.apps.fnd.framework.webui.laf.text");
  
  public String getText()
  {
    return _buffer.toString();
  }

  public void reset()
  {
    // Setting the length to zero clears the content in place instead of allocating a new buffer.
    _buffer.setLength(0);
  }

  public String getContentType()
  {
    // Reports plain text for every capture, whatever the caller renders.
    return "text/plain"; // NOTRANS
  }

  public void startDocument()
  {
  }

  public void endDocument()
    throws IOException
  {
  }

  public void flush()
    throws IOException
  {
  }
  
  public void writeComment(String text)
    throws IOException
  {
    // Do nothing with comments.
  }
  
  public void writeText(String text)
    throws IOException
  {
    writeRawText(text);
  }

  public void writeText(Object text)
    throws IOException
  {
    // A null object is skipped here, whereas writeText(String) passes null on to
    // StringBuffer.append, which appends the four characters "null".
    if (text != null)
    {
      writeRawText(text.toString());
    }
  }

  public void writeText(char[] chars, int offset, int length)
    throws IOException
  {
    writeRawText(chars, offset, length);
  }

  public void writeText(char ch)
    throws IOException
  {
    writeRawText(ch);
  }


  public void writeRawText(String text)
    throws IOException
  {
    _buffer.append(text);
  }

  public void writeRawText(char[] chars, int offset, int length)
    throws IOException
  {
    _buffer.append(chars, offset, length);
  }

  public void writeRawText(char ch)
    throws IOException
  {
    _buffer.append(ch);
  }


  /**
   * Markup is discarded, so an element holding the text "Hi" captures just "Hi".
   */
  public void startElement(String name) {}
  public void endElement(String name) {}
  public void writeAttribute(String name, Object value) {}
  public void writeAttribute(String ns, String name, String value) {}
  public void writeURIAttribute(String name, Object value)
    throws IOException
  {
  }
  
  /**
   * The instance's only state, and the one buffer that both getText and reset work on.
   */
  private StringBuffer _buffer = new StringBuffer();
}
