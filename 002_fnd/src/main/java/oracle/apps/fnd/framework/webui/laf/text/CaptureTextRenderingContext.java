package oracle.apps.fnd.framework.webui.laf.text;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.RenderingContextProxy;
import oracle.cabo.ui.io.OutputMethod;

/**
 * Proxy around the RenderingContext which provides
 * access to the captured text when subclasses call the
 * renderChildren() method.
 * 
 * Use to capture text during the renderers and modify it
 * in postrender().
 */
class CaptureTextRenderingContext extends RenderingContextProxy
{
  /**
   * CVS Header - RCS file version
   */
  public static final String RCS_ID = 
    "$Header: CaptureTextRenderingContext.java 120.2 2007/04/10 14:11:38 relbuild ship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, 
      "oracle.apps.fnd.framework.webui.laf.text");
      
  /**
   * Null is rejected here rather than failing later in a delegated call.
   */
  public CaptureTextRenderingContext(RenderingContext context)
  {
    if (context == null)
      throw new IllegalArgumentException();

    _context = context;
    // Each context owns a fresh capture buffer. Anything rendered through this context goes there
    // instead of to the wrapped context's output.
    _out     = new CaptureTextOutputMethod();
  }

  /**
   * Returns the captured text from the OutputMethod.
   */
  public String getText()
  {
    return _out.getText();
  }

  /**
   * Resets the internal buffer of captured text, and
   * allows re-use of the RenderingContext.
   */
  public void reset()
  {
    _out.reset();
  }

  /**
   * This always returns the capture buffer and never the parent's output method. That is what
   * diverts child rendering into the captured text.
   */
  public OutputMethod getOutputMethod() throws IOException
  {
    return _out;
  }

  public Object clone()
  {
    CaptureTextRenderingContext c = 
      (CaptureTextRenderingContext) cloneHelper();
    // The wrapped context is cloned as well, so the copy does not share it with this context.
    c._context = (RenderingContext) _context.clone();
    return c;
  }

  protected RenderingContext getRenderingContext()
  {
    return _context;
  }

  public RenderingContext getParentContext()
  {
    return _context;
  }

  private RenderingContext _context;
  private CaptureTextOutputMethod  _out;
}
