/*
 * Paints a group bar: a filled core with a white highlight and black shadow bevel, right-triangle
 * teeth at both ends pointing down or up, a black frame, and optionally a thin inner completed
 * bar. Everything comes from the PaintContext: foreground color, state bits, and a
 * GroupBarProperties stored under the key "Painter Properties". Without that object, fixed
 * defaults are used. Bit 1 (disabled) takes precedence over bits 0x10 (hinted) and 4 (dimmed). One
 * shared instance comes from getInstance. The Graphics color, and the clip if narrowed, are
 * restored before paint returns.
 */
package oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Shape;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

public class GroupBarPainter extends AbstractPainter
{
  /**************************************************************************
   *
   * STATIC VARIABLES AND METHODS
   *
   **************************************************************************/

  public static final String RCS_ID =
    "$Header: GroupBarPainter.java 120.0 2005/05/07 09:35:17 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects");

  /**
   * Created on the first getInstance call and reused after that; the constructor is protected, so
   * outside callers go through getInstance.
   */
  private static Painter _instance=null;

  /**************************************************************************
   *
   * CONSTRUCTORS
   *
   **************************************************************************/

  protected GroupBarPainter()
  {
  }

  /**************************************************************************
   *
   * PUBLIC METHODS
   *
   **************************************************************************/

  public boolean isTransparent(PaintContext ctx)
  {
    // Always true: the tooth triangles leave the rest of their band unpainted, so the area is not
    // fully covered.
    return true;
  }

  /**
   * Works in three stages: read the properties and apply the state bits to the colors, draw the
   * outer bar with its bevel, teeth and frame, then shrink the bounds to the inner core and draw
   * the completed bar there.
   */
  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    // The caller's current color is kept so it can be restored at the end; it is also the bar
    // color when the context gives no foreground.
    Color grey = g.getColor();

    int startingX = x; int startingY = y; int startingWidth = width; int startingHeight = height;

	// extract color info
	Color barColor = context.getPaintForeground();
	if (barColor == null) barColor = grey;

	// get paint state flags
	int state = context.getPaintState();


	// retrieve the painter properties object that controls the painting
    GroupBarProperties pp = (GroupBarProperties)context.getPaintData("Painter Properties");

	// alter the color scheme based on flags
	boolean hintThis = pp == null ? false : pp.isHintable(); 
	boolean teethDown = pp == null ? true : pp.areTeethDown(); 
	// Tooth height as a fraction of the bar height; the defaults here (teeth down, 0.5) match
	// MaterialGroupBarProperties.
	double toothH = pp == null ? 0.5 : pp.getToothFractionalHeight();
    int ih = pp == null ? height : pp.getHeight();
	// Integer.MIN_VALUE is the "no explicit height" value set by MaterialContinuousBarProperties,
	// so the height argument is used instead.
	int barH = (ih == Integer.MIN_VALUE ? height : ih);
	int outlineThickness = pp == null ? 0 : pp.getFrameThickness();
	Color outlineColor = pp == null ? Color.black : pp.getFrameColor();
	float bbFraction = pp == null ? 0.5f : pp.getCompletedBarFraction();
	// With no properties object the completed-bar height is 0, so the inner bar further down is
	// skipped.
	int bbHeight = pp == null ? 0 : pp.getCompletedBarHeight();
	Color bbColor = pp == null ? Color.black : pp.getCompletedBarColor();

    // Working copy that the state bits alter; barColor keeps the value as read.
    Color cBarColor = barColor; 

	// state flags: 1 = disabled, 0x10 = hinted, 4 = dimmed
	if ((state & 1) != 0)
	{
	    cBarColor = ObjectPainterUtils.getDisabledColor(cBarColor);
	
	    // These colors come from property setters that accept any value, so they are only adjusted
	    // when present.
	    if (outlineColor != null)
		  outlineColor = ObjectPainterUtils.getDisabledColor(outlineColor);

		if (bbColor != null)
		  bbColor = ObjectPainterUtils.getDisabledColor(bbColor);
	} 
	else 
	{
	    // Hinting needs both the 0x10 state bit and a hintable properties object; with no
	    // properties the bar is never hinted.
	    if ((state & 0x10) != 0 && hintThis)
        {
          cBarColor = ObjectPainterUtils.getHintedColor(cBarColor);
          if (outlineColor != null)
	        outlineColor = ObjectPainterUtils.getHintedColor(outlineColor);
          if (bbColor != null)
	        bbColor = ObjectPainterUtils.getHintedColor(bbColor);
        }

        // Checked after hinting rather than as an alternative, so a hinted bar can also be dimmed.
        if ((state & 4) != 0)
        {
         cBarColor = ObjectPainterUtils.getDimmedColor(cBarColor);
         if (outlineColor != null)
		   outlineColor = ObjectPainterUtils.getDimmedColor(outlineColor);
        if (bbColor != null)
		   bbColor = ObjectPainterUtils.getDimmedColor(bbColor);
        }
    }

	// The bevel colors go through the same state adjustments as the bar, so a disabled or dimmed
	// bar keeps a matching bevel.
	Color highLight = Color.white;
    Color shadow = Color.black;

	// adjust for disabled state
	if ((state & 1) != 0)
	{
	highLight = ObjectPainterUtils.getDisabledColor(highLight);
	shadow = ObjectPainterUtils.getDisabledColor(shadow);
	} 
    else 
	{
	if ((state & 0x10) != 0 && hintThis)
	{
	  highLight = ObjectPainterUtils.getHintedColor(highLight);
	  shadow = ObjectPainterUtils.getHintedColor(shadow);
	}

	if ((state & 4) != 0)
	{
	  highLight = ObjectPainterUtils.getDimmedColor(highLight);
	  shadow = ObjectPainterUtils.getDimmedColor(shadow);
	}
     }
  
   // Actually draw the object 

   g.setColor(cBarColor);
   // Truncated to whole pixels; for example barH 15 with a fraction of 0.5 gives tH 7.
   int tH = (int)(barH * toothH);

   Shape clip = null;

   // A bar narrower than one tooth, or shorter than 3 pixels, is clipped to its own rectangle so
   // the teeth and bevel stay inside it. The previous clip is saved for the end of paint.
   if (width < tH || barH < 3)
   {
     clip = g.getClip();
     g.clipRect(x,y,width,barH);
   }


   // paint core
   g.fillRect(x,y+(teethDown ? 0 : tH),width,barH-tH);
	
   // paint upper highlight
   g.setColor(highLight);
   // Bevel lines sit one pixel inside the left and right edges, so the black frame drawn later
   // does not cover them.
   g.drawLine(x+1,y+(teethDown ? 1: barH-tH-1)       ,x+width-2,y+(teethDown ? 1: barH-tH-1));
	
   // paint left highlight
   g.drawLine(x+1,y+(teethDown ? 1: barH-tH-1)       ,x+1      ,y+(teethDown ? barH-tH : barH)-1);
	


   // paint lower shadow
   g.setColor(shadow);
   g.drawLine(x+1      ,y+(teethDown ? barH-tH : barH-1)-1,x+width-2,y+(teethDown ? barH-tH : barH-1)-1);
	
   // paint right shadow
   g.drawLine(x+width-2,y+(teethDown ? 0 : barH-tH)  ,x+width-2,y+(teethDown ? barH-tH : barH)-1);
	

   // teeth
   g.setColor(cBarColor);
	
   // Each tooth is a right triangle tH wide and tH tall. For x=0, y=0, barH=20 and tH=10, the left
   // tooth has the vertices (0,9), (0,19) and (10,9), hanging below the core.
   if (teethDown)
   {
     g.fillPolygon(new int[]{x,x,x+tH},new int[]{y+(barH-tH)-1,y+barH-1,y+(barH-tH)-1},3);
	
     // Mirror of the left tooth, with its vertical side on the bar's last column x+width-1.
     g.fillPolygon(new int[]{x+width-1,x+width-1,x+width-tH-1},new int[]{y+(barH-tH)-1,y+barH-1,y+(barH-tH)-1},3);
   }
   else
   {
     // With the teeth up, each triangle rises from row y+tH+1 to the top edge y, in the band above
     // the core.
     g.fillPolygon(new int[]{x,x,x+tH},new int[]{y+tH+1,y,y+tH+1},3);
	
     g.fillPolygon(new int[]{x+width-1,x+width-1,x+width-tH-1},new int[]{y+tH+1,y,y+tH+1},3);
   }

   if (teethDown)
   {
     // paint right shadow of tooth
     g.setColor(shadow);
     g.drawLine(x+1      ,y+barH-2                     ,x+tH        ,y+barH-tH-1);
	
     g.drawLine(x+width-2,y+barH-2                     ,x+width-2   ,y+barH-tH-1);
	
	
     // paint left highlight of tooth
     g.setColor(highLight);
     g.drawLine(x+1      ,y+tH-1                       ,x+1         ,y+barH-2);
   }
   else
   {
     g.setColor(highLight);
     g.drawLine(x+1      ,y+tH                         ,x+1         ,y);

     g.drawLine(x+width-2,y+1                          ,x+width-tH-1,y+tH);
	

     g.setColor(shadow);
     g.drawLine(x+width-2,y+1                          ,x+width-2   ,y+tH-1);
	
   }

   // The frame is drawn last and always in black, whatever the state bits. It covers both sides at
   // full height and only the horizontal edge away from the teeth.
   g.setColor(Color.black);
        g.drawLine(x         ,y+(teethDown ? 0 : barH-1),x+width-1  ,y+(teethDown ? 0 : barH-1));
	
        g.drawLine(x         ,y                        ,x         ,y+barH-1);
	
        g.drawLine(x+width-1  ,y                        ,x+width-1  ,y+barH-1);
	

   // adjust the bounds of the area we have left to work with
   x+=2;
   // Moves the working area inside the frame and tooth band. For barH=20, tH=10 and teeth down: y
   // moves by 2 and barH becomes 20-(10+3)=7.
   y+=teethDown ? 2 : tH;
   width-=4;
   barH-=(tH+(teethDown ? 3 : 2));

   // various sizing of the completed bar portion

   if (bbHeight > 0)
   {
   // The width is a fraction of the inner width less 4; for example an inner width of 96 and a
   // fraction of 0.5 give 46.
   int bWidth = (int)((width-4)*bbFraction);
   int bHeight = bbHeight;

   // sweep the area to fill
   x++;
   y++;


   // Together with the increments just above, this insets the sweep area by one more pixel.
   barH-=1;

   g.setColor(bbColor);
   // Centered vertically with any odd pixel added to the height. With barH 7 and bHeight 2, the
   // top offset is 2 and the height is 2+1=3.
   g.fillRect(x+1,y+(barH-bHeight)/2,bWidth,bHeight+((barH-bHeight)%2));
   }

   g.setColor(grey);
   
   // Only restored when the narrow-bar branch replaced it.
   if (clip != null)
     g.setClip(clip);

  }

  public Dimension getMinimumSize(PaintContext context)
  {
    // A zero minimum, so any bounds are accepted and small cases rely on the clipping in paint.
    return new Dimension(0,0);
  }

  public static Painter getInstance()
  {
    // Lazily created, then the same object is returned on every later call.
    if (_instance==null) _instance=new GroupBarPainter();

    return _instance;
  }
}
