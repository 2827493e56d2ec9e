package oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Shape;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**
 * A simple painter for a small image. Painter Properties are
 * height, thickness, and color.
 */
public class MilestonePainter 
  extends     AbstractPainter
{
  public static final String RCS_ID = 
    "$Header: MilestonePainter.java 120.0 2005/05/07 09:35:25 devuser noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion
    (RCS_ID, 
     "oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects");

  // The singleton instance of this painter.
  static private Painter _instance;

  //Paint
  public void paint(
    PaintContext context,
    Graphics graphics,
    int         x,
    int         y,
    int         width,
    int         height)
  {
    int lx=x, ly=y, lw=width, lh=height;
      
    //Save the current colors of the graphics
    Color color = graphics.getColor();

    //Get the foreground color from the PaintContext 
    Color defaultColor = context.getPaintForeground();
    if (defaultColor == null)
      defaultColor = color;

    Shape priorClip = null;
    // For a cell under 4 pixels in either direction, drawing is clipped to the cell. The earlier
    // clip is kept so the end of paint can restore it.
    if ((width < 4) || (height < 4))
    {
      priorClip = graphics.getClip();
      graphics.clipRect(x, y, width, height);
    }

    int paintState = context.getPaintState();

    // Paint Properties
    MilestoneProperties props =
      (MilestoneProperties)
      context.getPaintData("Painter Properties");

    // Without properties the painter is never hintable, so the 0x10 hinted bit in the paint state
    // has no effect.
    boolean isHintable = (props == null) ? false :
      props.isHintable();

    // Defaults
    final int DEFAULT_HEIGHT = height;
    final int DEFAULT_FRAME_THICKNESS = 0;  // Default to no frame

    // Retrieve properties
    int PROP_IMAGE_HEIGHT =
      (props == null) ? DEFAULT_HEIGHT : props.getHeight();

    // Handle properties not being set
    if (PROP_IMAGE_HEIGHT == Integer.MIN_VALUE)
      PROP_IMAGE_HEIGHT = DEFAULT_HEIGHT;

    int PROP_FRAME_THICKNESS =
      (props == null) ? DEFAULT_FRAME_THICKNESS: props.getFrameThickness();

    // Frame color may come back null from the properties. The state adjustments below keep null
    // rather than deriving a color from it.
    Color PROP_FRAME_COLOR =
      (props == null) ? Color.black : props.getFrameColor();
      

    // the height and width of the diamond must
    // be an odd number, or the diamond will not look right.
    width = width - (1  - (width % 2));
    // Both sizes are made odd by dropping one from an even value: 10 becomes 9, and 9 stays 9. The
    // width comes from the cell. The height comes from the property, or from the cell height when
    // the property is unset (Integer.MIN_VALUE).
    height = PROP_IMAGE_HEIGHT  - (1  - (PROP_IMAGE_HEIGHT % 2));


    // fill color for diamond
    Color fillColor = defaultColor;

    // border color for diamond(in case of framethickness)
    Color borderColor = PROP_FRAME_COLOR;

    // Adjust the colors to the paint state (1 = disabled, 0x10 = hinted, 4 = dimmed)
    if ((paintState & 1) != 0)
    {
      // Disabled takes precedence: the hinted and dimmed adjustments are skipped entirely.
      fillColor = ObjectPainterUtils.getDisabledColor(fillColor);
      borderColor = (borderColor == null) ? null :
        ObjectPainterUtils.getDisabledColor(borderColor);
    }
    else
    {
      // Hinted colors are only used when the properties are hintable
      if (((paintState & 0x10) != 0) && isHintable)
      {
        fillColor = ObjectPainterUtils.getHintedColor(fillColor);
        borderColor = (borderColor == null) ? null :
          ObjectPainterUtils.getHintedColor(borderColor);
      }
      // Dimming is applied after hinting, so both can stack on the same color.
      if ((paintState & 4) != 0)
      {
        fillColor = ObjectPainterUtils.getDimmedColor(fillColor);
        borderColor = (borderColor == null) ? null : 
          ObjectPainterUtils.getDimmedColor(borderColor);
      }
    }

    // fill with default color
    graphics.setColor(fillColor);
    // fillDiamond rounds even sizes up, while the outline helpers round them down. The sizes are
    // already odd here, so fill and outline cover the same diamond.
    fillDiamond(graphics, x, y, width, height);


    // draw invariant border
    graphics.setColor(Color.black);
    // The outer outline is always black, whatever the paint state and frame color.
    drawDiamond(graphics, x, y, width, height);


    //now adjust the values
    x = x + 1;
    y = y + 1;
    width = width - 2;
    // Each inset moves in 1 pixel and shrinks by 2, so odd sizes stay odd: 9 becomes 7, then 5.
    height = height - 2;

    // Draw raised border inside the framed border
    // using white and a darker shade of the
    // default color; both depend on the paint state

    Color topGradient = Color.white;
    if ((paintState & 1) != 0)
    {
      // The disabled highlight is a fixed light gray instead of a color derived from white.
      topGradient = new Color(200, 200, 200);
    }
    else
    {
      if (((paintState & 0x10) != 0) && isHintable)
      {
      
        topGradient = ObjectPainterUtils.getHintedColor(topGradient);
      }
      if ((paintState & 4) != 0)
      {
        topGradient = ObjectPainterUtils.getDimmedColor(topGradient);
      }
    }

    // Derive the bottom gradient
    Color bottomGradient = defaultColor.darker();
    if ((paintState & 1) != 0)
    {
      // The shadow starts from the unadjusted foreground rather than fillColor, then gets the same
      // state adjustments.
      bottomGradient = ObjectPainterUtils.getDisabledColor(bottomGradient);
    }
    else
    {
      if (((paintState & 0x10) != 0) && isHintable)
      {
        bottomGradient = ObjectPainterUtils.getHintedColor(bottomGradient);
      }
      if ((paintState & 4) != 0)
      {
        bottomGradient = ObjectPainterUtils.getDimmedColor(bottomGradient);
      }
    }

    // draw the diamond with raised border based on above settings
    drawRaisedDiamond(
      graphics,
      x,
      y,
      width,
      height,
      topGradient,
      bottomGradient);

    //now, adjust the values again
    x = x+1;
    y = y+1;
    width = width - 2;
    height = height - 2;


    //Draw the frames
    if (PROP_FRAME_THICKNESS > 0)
    {
      graphics.setColor(borderColor);
      // Each ring is 1 pixel further in and 2 pixels smaller. For example, thickness 2 on a 5-wide
      // area draws rings 5 and 3 wide.
      for (int i = 0; i < PROP_FRAME_THICKNESS; i++)
      {
        drawDiamond(
          graphics,
          x + i,
          y + i,
          width - (i * 2),
          height - (i * 2));
      }
    }

    //Restore the graphics color
    graphics.setColor(color);

    if (priorClip != null)
    {
      // The clip is restored only when it was narrowed at the start.
      graphics.setClip(priorClip);
    }
  }
    
  //getMinimumSize
  public Dimension getMinimumSize(PaintContext context)
  {
    // Reports no minimum, so the size always comes from the caller and the properties.
    return new Dimension(0,0);
  }

  // The height and width are made odd so the diamond looks right.
  private void drawDiamond(Graphics graphics, int x, int y, int width, int height)
  {
    // Even sizes round down to odd. The right-hand edges start one pixel past the centre so that
    // shared vertices are not drawn twice. For example, with width 9 at x 0, the centre is 4, the
    // right edges start at 5, and the right vertex is at 9.
    width = width - (1 - (width % 2));
    height = height - (1 - (height % 2));
    int centerX = x + width/2;
    int centerY = y + height/2;

    graphics.drawLine(x, centerY, centerX, y);
    graphics.drawLine(centerX+1, y, x+width, centerY);
    graphics.drawLine(x, centerY+1, centerX, y + height);
    graphics.drawLine(centerX+1, y + height, x+width, centerY + 1);
  }
    
  //drawRaisedDiamond
  private void drawRaisedDiamond
    (
      Graphics    graphics,
      int         x,
      int         y,
      int         width,
      int         height,
      Color       gradient1,
      Color       gradient2
    )
  {

    width = width - (1 - (width % 2));
    height = height - (1 - (height % 2));
    int centerX = x + width/2;
    int centerY = y + height/2;
    int topX = x + width/4;
    int bottomY = y + (height*3/4);
    int bottomX = x + (width*3/4);
    int topY = y + height/4;

    graphics.setColor(gradient1);
    // Only the upper-left edge is lit and only the lower-right edge is shaded.
    graphics.drawLine(x, centerY, centerX, y);

    graphics.setColor(gradient2);
    graphics.drawLine(centerX+1, y + height, x+width, centerY + 1);
  }


  /**
   * Unlike the outline helpers, this rounds even sizes up, so 8 becomes 9.
   */
  private void fillDiamond(Graphics graphics, int x, int y, int width, int height)
  {
    //the height and width of the diamond must  be an odd number, or the 
    // diamond will not look right.
    width = width + (1 - (width % 2));
    height = height + (1 - (height % 2));


    int centerX = x + width/2;
    int centerY = y + height/2;

    int xPoints[] = { x, centerX, x + width, centerX };
    int yPoints[] = { centerY, y, centerY, y + height};
    // Vertices in order: left, top, right, bottom.
    graphics.fillPolygon(xPoints, yPoints, 4);
  }

  /**
   * Retrieve the instance of this Painter.
   */
  static public Painter getInstance()
  {
    // Created on first request. The painter has no instance fields, so every caller shares this
    // one object.
    if (_instance == null)
      _instance = new MilestonePainter();

    return _instance;
  }

  // constructor
  protected MilestonePainter()
  {
  }

}
