/*
 * Mutable holder for how a rectilinear link is drawn: line color, disabled, dimmed and hintable
 * flags, an arrowhead polygon, source and destination direction codes, and a break value. The
 * constructor sets every default and no setter validates its input. getConfiguredPaintContext
 * wraps a parent context in a ConfiguredRLContext built on this object for use by a painter.
 */
package oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects;

import java.awt.Color;
import java.awt.Polygon;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.painter.PaintContext;

public class MaterialRectilinearLinkProperties
implements RectilinearLinkProperties
{
  /**************************************************************************
   *
   * STATIC VARIABLES AND METHODS
   *
   **************************************************************************/

  public static final String RCS_ID =
    "$Header: MaterialRectilinearLinkProperties.java 120.0 2005/05/07 09:35:23 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects");

  /**************************************************************************
   *
   * INSTANCE VARIABLES
   *
   **************************************************************************/

  private Color defaultLinkColor;
  private boolean disabled;
  private boolean dimmed;
  private boolean hintable;
  /**
   * Starts as DEFAULT_ARROWHEAD, and getArrowhead returns this same reference, so by default every
   * instance shares one Polygon object.
   */
  private Polygon arrowhead;
  /**
   * Backing field for getSourceLinkDirection; holds an int code.
   */
  private int sld;
  /**
   * Backing field for getDestinationLinkDirection; holds an int code.
   */
  private int dld;
  /**
   * Backing field for getBreak.
   */
  private double bbreak;

  /**************************************************************************
   *
   * CONSTRUCTORS
   *
   **************************************************************************/

 public MaterialRectilinearLinkProperties()
 {
   defaultLinkColor = Color.black;
   disabled = false;
   dimmed = false;
   hintable = false;
   arrowhead = DEFAULT_ARROWHEAD;
   // Default direction codes 5 and 4 and break 8.0; whatever reads the getters gives these codes
   // their meaning.
   sld=5;
   dld=4;
   bbreak=8.0;
 }

  /**************************************************************************
   *
   * PUBLIC METHODS
   *
   **************************************************************************/

  public Color getDefaultLinkColor()
  {
    return defaultLinkColor;
  }

  public void setDefaultLinkColor(Color color)
  {
    defaultLinkColor = color;
  }

  public boolean isDisabled()
  {
    return disabled;
  }

  public void setDisabled(boolean disabled)
  {
    this.disabled = disabled;
  }

  public boolean isDimmed()
  {
    return dimmed;
  }

  public void setDimmed(boolean dimmed)
  {
    this.dimmed = dimmed;
  }

  public boolean isHintable()
  {
    return hintable;
  }

  public void setHintable(boolean hintable)
  {
    this.hintable = hintable;
  }

  public Polygon getArrowhead()
  {
    return arrowhead;
  }

  /**
   * Stores the given reference as-is, and null is accepted.
   */
  public void setArrowhead(Polygon arrowhead)
  {
    this.arrowhead = arrowhead;
  }
  public int getSourceLinkDirection()
  {
      return sld;
  }
  /**
   * Any int is accepted; nothing here checks it against the codes a reader understands.
   */
  public void setSourceLinkDirection(int s)
  {
      sld=s;
  }
  public int getDestinationLinkDirection()
  {
      return dld;
  }
  /**
   * Any int is accepted, as with the source direction.
   */
  public void setDestinationLinkDirection(int s)
  {
      dld=s;
  }
  public double getBreak()
  {
      return bbreak;
  }
  /**
   * Stored as given, with no range check.
   */
  public void setBreak(double p)
  {
      bbreak=p;
  }

  /**
   * Returns a new wrapper on each call, linked to this object.
   */
  public PaintContext getConfiguredPaintContext(PaintContext parent)
  {
    return new ConfiguredRLContext(this, parent);
  }

}
