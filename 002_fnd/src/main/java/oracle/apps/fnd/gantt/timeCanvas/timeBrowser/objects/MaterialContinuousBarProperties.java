/*
 * Mutable holder for the look of a continuous bar: fill color, disabled, dimmed and hintable
 * flags, height, completed-bar settings and frame settings. The constructor sets every default.
 * getConfiguredPaintContext wraps a parent context in a ConfiguredCBContext built on this object,
 * so a painter can read these values through the context. No setter validates its argument.
 */
package oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects;

import java.awt.Color;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.painter.PaintContext;

public class MaterialContinuousBarProperties
implements ContinuousBarProperties
{
  /**************************************************************************
   *
   * STATIC VARIABLES AND METHODS
   *
   **************************************************************************/

  public static final String RCS_ID =
    "$Header: MaterialContinuousBarProperties.java 120.0 2005/05/07 09:35:20 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects");

  /**************************************************************************
   *
   * INSTANCE VARIABLES
   *
   **************************************************************************/

  private Color defaultBarColor;
  private boolean disabled;
  private boolean dimmed;
  private boolean hintable;
  /**
   * Integer.MIN_VALUE means no fixed height; GroupBarPainter then uses the height it is asked to
   * paint.
   */
  private int height;
  /**
   * Multiplier on the inner bar width that gives the completed bar's width in GroupBarPainter.
   */
  private float completedBarFraction;
  /**
   * Pixel height of the inner completed bar; GroupBarPainter draws it only when this is above 0.
   */
  private int completedBarHeight;
  private Color completedBarColor;
  private Color frameColor;
  /**
   * Stored and returned as given; GroupBarPainter reads it but draws its frame one pixel wide.
   */
  private int frameThickness;

  /**************************************************************************
   *
   * CONSTRUCTORS
   *
   **************************************************************************/

 public MaterialContinuousBarProperties()
 {
   defaultBarColor = Color.blue;
   disabled = false;
   dimmed = false;
   hintable = false;
   // Starts as the no-fixed-height value, so the bar fills whatever height it is given.
   height = Integer.MIN_VALUE;
   completedBarFraction = 0.5f;
   // A positive default, so the completed bar is drawn unless the height is set to 0 or less.
   completedBarHeight = 2;
   completedBarColor = Color.white;
   frameColor = Color.yellow;
   frameThickness = 0;
 }

  /**************************************************************************
   *
   * PUBLIC METHODS
   *
   **************************************************************************/

  public Color getDefaultBarColor()
  {
    return defaultBarColor;
  }

  /**
   * Accepts null; through ConfiguredGBContext a null color makes GroupBarPainter fall back to the
   * Graphics color.
   */
  public void setDefaultBarColor(Color color)
  {
    defaultBarColor = color;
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

  public int getHeight()
  {
    return height;
  }

  /**
   * Passing Integer.MIN_VALUE restores the fill-available-height behavior.
   */
  public void setHeight(int height)
  {
    this.height = height;
  }

  public float getCompletedBarFraction()
  {
    return completedBarFraction;
  }

  /**
   * No range check; the value is used as-is as a multiplier of the inner width.
   */
  public void setCompletedBarFraction(float fraction)
  {
    completedBarFraction = fraction;
  }

  public int getCompletedBarHeight()
  {
    return completedBarHeight;
  }

  /**
   * Zero or a negative value turns the completed bar off in GroupBarPainter.
   */
  public void setCompletedBarHeight(int height)
  {
    completedBarHeight = height;
  }

  public Color getCompletedBarColor()
  {
    return completedBarColor;
  }

  public void setCompletedBarColor(Color aCompletedBarColor)
  {
    completedBarColor = aCompletedBarColor;
  }

  public Color getFrameColor()
  {
    return frameColor;
  }

  public void setFrameColor(Color aFrameColor)
  {
    frameColor = aFrameColor;
  }

  public int getFrameThickness()
  {
    return frameThickness;
  }

  public void setFrameThickness(int aFrameThickness)
  {
    frameThickness = aFrameThickness;
  }
  
  /**
   * Returns a new wrapper on each call, linked to this object rather than to a snapshot of its
   * values.
   */
  public PaintContext getConfiguredPaintContext(PaintContext parent)
  {
    return new ConfiguredCBContext(this, parent);
  }

}
