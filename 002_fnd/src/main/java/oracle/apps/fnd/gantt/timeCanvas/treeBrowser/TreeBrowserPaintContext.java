package oracle.apps.fnd.gantt.timeCanvas.treeBrowser;

import java.awt.Color;
import java.awt.Image;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.PaintContextProxy;

/**
 * When a tree browser element is rendered, the
 * renderer is passed this special type of PaintContext which contains
 * additional information from the tree. This information is made available
 * using the getPaintData method with the image and label keys.
 */
public class TreeBrowserPaintContext extends PaintContextProxy
{
  public static final String RCS_ID = "$Header: TreeBrowserPaintContext.java 120.0 2005/05/07 09:35:48 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.treeBrowser");

  protected Image image = null;
  protected String text = null;
  protected PaintContext defaultContext = null;
  /**
   * 64 has bit 0x80 clear, so the default context's colors are used until the paint state changes.
   */
  protected int paintState = 64;
  protected Color selectionBackground = new Color (0, 0, 100);
  /**
   * Yellow made brighter twice, so the selection text stays readable on the dark selection
   * background.
   */
  protected Color selectionForeground = Color.yellow.brighter().brighter();

  /**
   * Constructor takes an existing default paint context and uses it as the basis for a specially configured
   * tree-based hierarchical browser paint context.
   */
  public TreeBrowserPaintContext (PaintContext defaultContext)
  {
    // The default context supplies the colors whenever bit 0x80 is clear, so it must be non-null
    // then.
    this.defaultContext = defaultContext;
  }

  /**
   * Returns extended paint data. This class uses this to change the default
   * paint context's label and image attributes. The <tt>IMAGE_KEY</tt> and
   * <tt>LABEL_KEY</tt> values are set up with <tt>setImage</tt> and
   * <tt>setText</tt>.
   *
   * @param key the key used to fetch the data
   * @return the extended style data
   * @see PainterProperties
   */
  public Object getPaintData(Object key) {
    // A null key throws NullPointerException. Keys other than the image and label keys go to the
    // proxied context.
    if (key.equals(IMAGE_KEY))
      return image;
    else if (key.equals(LABEL_KEY))
      return text;
    else return super.getPaintData(key);
  }

  //========Property Changes through objects=================

  /**
   * Sets the paint state on this context. The paint state for a tree sentry
   * represents the mode or state in which the tree is being rendered. This
   * call is the opposite of <tt>getPaintState</tt>.
   *
   * @param paintState tree specific paint state
   * @see #getPaintState
   */
  public void setPaintState (int paintState)
  {
    this.paintState = paintState;
  }


  /**
   * Sets the image of a PaintContext.
   */
  public void setImage (Image image)
  {
    this.image = image;
  }

  public void setText (String text)
  {
    this.text = text;
  }


  public void setSelectionBackground (Color color)
  {
    this.selectionBackground = color;
  }
  public void setSelectionForeground (Color color)
  {
    this.selectionForeground = color;
  }
  
  public Color getSelectionBackground ()
  {
    return selectionBackground;
  }

  public Color getSelectionForeground ()
  {
    return selectionForeground;
  }

  /**
   * Returns the default PaintContext this context was constructed with.
   */
  public PaintContext getPaintContext ()
  {
    return defaultContext;
  }

  /**
   * Returns the paint state on this context. The paint state for a tree sentry
   * represents the mode or state in which the tree is being rendered. If the 
   * selected state is present, for example, then the rendering uses the
   * selection colors. This call is the opposite of <tt>setPaintState</tt>.
   *
   * @return paintState tree specific paint state
   * @see #setPaintState
   */
  public int getPaintState ()
  {
    return paintState;
  }

  public Color getPaintBackground () {
    // When bit 0x80 of the paint state is set, the selection colors replace the default context's
    // colors.
    if (0 != (getPaintState() & 0x80))
    {
      return selectionBackground;
    }

    return defaultContext.getPaintBackground();
  }

  public Color getPaintForeground () {
    if (0 != (getPaintState() & 0x80))
    {
      return selectionForeground;
    }

    return defaultContext.getPaintForeground();
  }

  /**
   * Render Right-to-left UI properly.
   *
   * @return interior alignment
   */
   public float getInteriorAlignmentX() {
     // A reading direction of 2 aligns the interior to the right edge (1.0). Any other direction
     // uses the proxied alignment.
     if (getReadingDirection () == 2)
     {
       return 1.0f;
     }

     return super.getInteriorAlignmentX();
  }
}
