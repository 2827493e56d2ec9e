/*
 * Supplies the painters an InfiniteScrollbar draws with. Thumb and track painters are static and
 * shared by all instances. The four margin gradient painters are built per instance from that
 * component's shadow color. The arrow painters are chosen from orientation and fetched from
 * UIDefaults. On first lookup of an arrow key, UIDefaults calls instantiate, which builds an
 * ImageSetPainter over an image set that instantiate also builds from an image strip. initialize
 * must run first, from the constructor, to register those builders.
 */
package oracle.apps.fnd.gantt.scroll;

import java.awt.Adjustable;
import java.awt.Color;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.graphics.ImageStrip;
import oracle.ewt.laf.oracle.OracleComponentUI;
import oracle.ewt.laf.oracle.OracleUIUtils;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.FGBGColorChange;
import oracle.ewt.painter.GradientPainter;
import oracle.ewt.painter.ImageSetPainter;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.ScrollBarUI;

public class InfiniteScrollbarUI
  extends OracleComponentUI
  implements ScrollBarUI
{
  static public final String RCS_ID=
    "$Header: InfiniteScrollbarUI.java 120.0 2005/05/07 09:33:30 appldev noship $";
  static public final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.scroll");

  /**
   * Passed as the second argument of every ImageStrip built in instantiate.
   */
  static private final int _IMAGE_MASK = 7;

  //
  // Static painters used for all scrollbars
  //

  static private Painter _sHThumbPainter = new InfiniteScrollbarThumbPainter(true);
  static private Painter _sVThumbPainter = new InfiniteScrollbarThumbPainter(false);
  /**
   * Track and block-track wrap the same filled-rectangle painter and differ only in the boolean
   * given to FGBGColorChange.
   */
  static private Painter _sTrackPainter =
    new FGBGColorChange(OracleUIUtils.getFilledRectanglePainter(), false);
  static private Painter _sBlockTrackPainter =
             new FGBGColorChange(OracleUIUtils.getFilledRectanglePainter(), true);

  //
  // Per-UI painters
  //

  //---Hacks:  margins!
  private Painter _sHDecMarginPainter;
  /**
   * Per instance because their gradients use the component's own CONTROL_SHADOW color, which
   * initialize reads.
   */
  private Painter _sHIncMarginPainter;
  private Painter _sVDecMarginPainter;
  private Painter _sVIncMarginPainter;


  public InfiniteScrollbarUI(LWComponent comp)
  {
    super(comp);

    initialize(comp);
  }

  private void initialize(LWComponent comp)
  {
      // The shadow color is used both as the component background and as one end of every margin
      // gradient.
      Color borderColor = comp.
                          getPaintContext().
                          getPaintUIDefaults().
                          getColor(LookAndFeel.CONTROL_SHADOW);

      comp.setBackground(borderColor);

      // The arrow painters and image sets are built by instantiate, from the look's image strips.
      UIDefaults defaults = getUIDefaults(comp);
      // Each name yields two keys, such as UpScrollPainter and UpScrollSet, matching the keys
      // instantiate recognises.
      String[] arrows = { "Up", "Down", "Left", "Right" };
      for (int i = 0; i < arrows.length; i++)
      {
        // Registered under the component's current look-and-feel name.
        defaults.putBuilder(arrows[i] + "ScrollPainter", InfiniteScrollbarUI.class, comp.getLookAndFeel().getName());
        defaults.putBuilder(arrows[i] + "ScrollSet", InfiniteScrollbarUI.class, comp.getLookAndFeel().getName());
      }

      // Decrement margins run from black to the border color and increment margins the reverse, so
      // both fade toward the thumb's edges.
      _sHDecMarginPainter = new GradientPainter(Color.black, borderColor);
      _sHIncMarginPainter = new GradientPainter(borderColor, Color.black);
      _sVDecMarginPainter = new GradientPainter(Color.black, borderColor);
      _sVIncMarginPainter = new GradientPainter(borderColor, Color.black);
      ((GradientPainter)_sHDecMarginPainter).setVertical(true);
      ((GradientPainter)_sHIncMarginPainter).setVertical(true);
  }

  /**
   * Right for horizontal and Down for vertical; the painter comes from UIDefaults, so the first
   * call goes through instantiate.
   */
  public Painter getIncrementPainter(LWComponent comp)
  {
    String painterName;
    if (_isHorizontal(comp))
      painterName = "RightScrollPainter";
    else
      painterName = "DownScrollPainter";

    return getUIDefaults(comp).getPainter(painterName);
  }

  public Painter getDecrementPainter(LWComponent comp)
  {
    String painterName;
    if (_isHorizontal(comp))
      painterName = "LeftScrollPainter";
    else
      painterName = "UpScrollPainter";

    return getUIDefaults(comp).getPainter(painterName);
  }

  /**
   * Returns one of the two static painters, so every horizontal scrollbar shares one thumb painter
   * object.
   */
  public Painter getThumbPainter(LWComponent comp)
  {
    if (_isHorizontal(comp))
      return _sHThumbPainter;
    else
      return _sVThumbPainter;
  }

  public Painter getTrackPainter(LWComponent comp)
  {
    return _sTrackPainter;
  }

  /**
   * The dragged thumb is painted exactly like the resting thumb, including its pressed-state
   * handling.
   */
  public Painter getThumbDragPainter(LWComponent comp)
  {
      return getThumbPainter(comp);
  }

  public Painter getBlockTrackPainter(LWComponent comp)
  {
    return _sBlockTrackPainter;
  }

  /**
   * Really nasty implementations for getting painters to paint the
   * "margins" around the thumb to provide extra visual "padding".
   */
  public Painter getDecMarginPainter(LWComponent comp)
  {
      // Picked per call because the component's orientation is read each time rather than cached.
      if (_isHorizontal(comp))
          return _sHDecMarginPainter;
      else
          return _sVDecMarginPainter;
  }

  public Painter getIncMarginPainter(LWComponent comp)
  {
      if (_isHorizontal(comp))
          return _sHIncMarginPainter;
      else
          return _sVIncMarginPainter;
  }

  // UIDefaults lookup
  public static Object instantiate(UIDefaults defaults,
                                    Object  key,
                                    String  name)
  {
    // Decrement
    if (key.equals("UpScrollPainter"))
      return new ImageSetPainter(defaults.getImageSet("UpScrollSet"));
    // A ScrollPainter key asks defaults for the matching ScrollSet, which re-enters here and wraps
    // the ScrollStrip image in an ImageStrip. A null key throws NullPointerException at the first
    // equals call.
    if (key.equals("UpScrollSet"))
      return new ImageStrip(defaults.getImage("UpScrollStrip"), _IMAGE_MASK);

    // Increment
    if (key.equals("DownScrollPainter"))
      return new ImageSetPainter(defaults.getImageSet("DownScrollSet"));
    if (key.equals("DownScrollSet"))
      return new ImageStrip(defaults.getImage("DownScrollStrip"), _IMAGE_MASK);

    // Increment
    if (key.equals("RightScrollPainter"))
      return new ImageSetPainter(defaults.getImageSet("RightScrollSet"));
    if (key.equals("RightScrollSet"))
      return new ImageStrip(defaults.getImage("RightScrollStrip"), _IMAGE_MASK);

    // Decrement
    if (key.equals("LeftScrollPainter"))
      return new ImageSetPainter(defaults.getImageSet("LeftScrollSet"));
    if (key.equals("LeftScrollSet"))
      return new ImageStrip(defaults.getImage("LeftScrollStrip"), _IMAGE_MASK);

    // Any key not listed here, including unregistered names, yields null.
    return null;
  }

  private boolean _isHorizontal(LWComponent comp)
  {
    // Casts the component, so calling any orientation-dependent method with a component that is
    // not an InfiniteScrollbar throws ClassCastException.
    return ((InfiniteScrollbar)comp).getOrientation() == Adjustable.HORIZONTAL;
  }
}
