/*
 * Mutable holder for how a simple link is drawn: line color, disabled, dimmed and hintable flags,
 * and an arrowhead polygon. getConfiguredPaintContext wraps a parent context in a
 * ConfiguredSLContext built on this object, so a painter can read these values through the
 * context.
 */
package oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects;

import java.awt.Color;
import java.awt.Polygon;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.painter.PaintContext;

public class MaterialSimpleLinkProperties
implements SimpleLinkProperties
{
  /**************************************************************************
   *
   * STATIC VARIABLES AND METHODS
   *
   **************************************************************************/

  public static final String RCS_ID =
    "$Header: MaterialSimpleLinkProperties.java 120.0 2005/05/07 09:35:24 appldev ship $";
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
   * Holds a reference, not a copy; getArrowhead hands out the same object.
   */
  private Polygon arrowhead;

  /**************************************************************************
   *
   * CONSTRUCTORS
   *
   **************************************************************************/

  public MaterialSimpleLinkProperties()
  {
   defaultLinkColor = Color.black;
   disabled = false;
   dimmed = false;
   hintable = false;
   // The same shared DEFAULT_ARROWHEAD object for every new instance until setArrowhead replaces
   // it.
   arrowhead = DEFAULT_ARROWHEAD;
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

  /**
   * Accepts any value, including null, without checking.
   */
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
   * Stores the given polygon as-is; later changes made to it through another reference show up
   * here too.
   */
  public void setArrowhead(Polygon arrowhead)
  {
    this.arrowhead = arrowhead;
  }

  /**
   * Returns a new wrapper on each call, linked to this object rather than to a copy of its current
   * values.
   */
  public PaintContext getConfiguredPaintContext(PaintContext parent)
  {
    return new ConfiguredSLContext(this, parent);
  }

}
