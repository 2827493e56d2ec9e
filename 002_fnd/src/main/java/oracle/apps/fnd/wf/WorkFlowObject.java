/*
 * Base for objects that the workflow monitor paints, supplying label drawing for their subclasses.
 * Labels are centred on a point using the monitor's font metrics and ascent. For a
 * ProcessActivity, a label wider than kWrapSize times the activity's width is broken at spaces
 * into stacked lines by recursive helpers, with wordSubstr choosing each break. Labels along a
 * line segment are placed by an alignment code and a ratio along the segment. Highlighting repeats
 * the same layout but paints XOR rectangles instead of text.
 */
package oracle.apps.fnd.wf;

import java.awt.Color;
import java.awt.Graphics;

import oracle.apps.fnd.common.VersionInfo;

/**
Abstract class representing workflow objects displayed by the Monitor class.

@see			oracle.apps.fnd.wf.ProcessActivity
@see			oracle.apps.fnd.wf.Monitor
*/
public abstract class WorkFlowObject
{
    public static final String RCS_ID = "$Header: WorkFlowObject.java 120.1 2005/10/20 16:13:10 devuser ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");

    /**
     * Source of the font metrics, ascent and background colour used by every label routine; the
     * constructor sets it, and the label routines read it without checking for null.
     */
    Monitor theMonitor;

	// Attributes Alignement Information
	private static final int  TA_LEFT   = 0;
	private static final int  TA_RIGHT  = 2;
	private static final int  TA_CENTER = 6;
	private static final int  TA_TOP    = 0;
	private static final int  TA_BOTTOM = 8;

	// Multiline label constant - defines a hard width limit
	static final double kWrapSize=2.5;

	public WorkFlowObject(Monitor mnt)
	{
		theMonitor = mnt;
	}


	abstract void drawSelf(Graphics g, int deltaX, int deltaY);

	void drawLabel(String Name, Graphics g, Coordinate pl)
	{
	    drawLabel(Name,g,pl.x,pl.y);
	}

    /**
     * cxa is the horizontal centre and cya the top of the text, because the baseline is placed one
     * ascent below cya.
     */
    void drawLabel(String Name, Graphics g, int cxa, int cya)
	{
       // Font handling
       int width = theMonitor.imagefm.stringWidth(Name);

       int ascent  = theMonitor.imageFontAsc;
       int fontT = ascent;
       // Font Align
       int x_coord = cxa - width/2;
       int y_coord = cya + fontT;

	   if (this instanceof ProcessActivity)
	   {
		// Node displays cxa, cya as the center coordinates
  	      int WrapWidth = (int)(((ProcessActivity)this).width*kWrapSize);

		  // The wrap limit scales with the activity, e.g. a width of 40 gives (int)(40*2.5) = 100
		  // pixels, and a label of exactly 100 pixels still fits on one line.
		  if (width > WrapWidth)
		  {
			  drawMulti(g,Name,WrapWidth,cxa,cya);
		  }
		  else
		  {
			// Fills the label's box with the monitor's background colour so lines behind it are
			// hidden, then restores the caller's colour before drawing the text.
			Color tclr = g.getColor();
			g.setColor(theMonitor.appletColor);
			g.fillRect(x_coord, y_coord - ascent, width,fontT);
			g.setColor(tclr);
			g.drawString(Name,x_coord,y_coord);
		  }
	   }
	   else
	   {
			// cxa is the horizontal center and cya the top of the text
	   		g.drawString(Name,x_coord,y_coord);
	   }
	}

    /**
     * theRatio is the fraction of the way from startPl to endPl; for x1=0, x2=100 and a ratio of
     * 0.25, left-aligned text starts at x=25.
     */
    void drawLabel(String Name, Graphics g,Coordinate startPl,Coordinate endPl,String alignStyle,double theRatio)
    {
      // Font handling
      int width = theMonitor.imagefm.stringWidth(Name);

      int ascent  = theMonitor.imageFontAsc;
      int fontT = ascent;

      int y1 = startPl.y;
      int y2 = endPl.y;
      int x1 = startPl.x;
      int x2 = endPl.x;
      int x_coord;
      int y_coord;

      // alignStyle holds the TA_* value as text: "0" left, "2" right, "8" bottom, "10" bottom right
      x_coord = (x1+x2)/2 - width/2;
      // The default puts the baseline one ascent above the midpoint, so the text sits just above
      // the segment's centre; alignment codes with no case below keep this placement.
      y_coord = (y1+y2)/2 - fontT;
      // On a horizontal segment only "0" and "8" are handled: "0" puts the text below the line and
      // "8" puts it above.
      if (y1 == y2) {
        if (alignStyle.equals("0")) {
            x_coord = (int)(x1 + (x2-x1)*theRatio);
            y_coord = y1 + fontT;
        }
        if (alignStyle.equals("8")) {
            x_coord = (int)(x1 + (x2-x1)*theRatio);
            y_coord = y1;
        }
      }
      else if (x1 == x2) {
        // On a vertical segment, "0" starts the text at the line and "2" ends it there.
        if (alignStyle.equals("0")) {
            x_coord = x1;
            y_coord = (int)(y1 + (y2-y1)*theRatio + fontT);
        }
        if (alignStyle.equals("2")) {
            x_coord = x1-width;
            y_coord = (int)(y1 + (y2-y1)*theRatio + fontT);
        }
      }
      else {
        if (alignStyle.equals("0")) {
            x_coord = (int)(x1 + (x2-x1)*theRatio);
            y_coord = (int)(y1 + (y2-y1)*theRatio + fontT);
        }
        else if (alignStyle.equals("2")) {
            x_coord = (int)(x1 + (x2-x1)*theRatio - width);
            y_coord = (int)(y1 + (y2-y1)*theRatio + fontT);
        }
        else if (alignStyle.equals("8")) {
            x_coord = (int)(x1 + (x2-x1)*theRatio);
            y_coord = (int)(y1 + (y2-y1)*theRatio);
        }
        else if (alignStyle.equals("10")) {
            x_coord = (int)(x1 + (x2-x1)*theRatio - width);
            y_coord = (int)(y1 + (y2-y1)*theRatio);
        }
        else{
            x_coord = (x1+x2)/2 - width/2;
            y_coord = (y1+y2)/2 - fontT;
        }
      }

      g.drawString(Name,x_coord,y_coord);
    }

     /**
      * Only ProcessActivity labels are highlighted, using the same centring and wrap rule as
      * drawLabel so the rectangles cover the drawn text.
      */
     void highlightLabel(String Name, Graphics g, int cxa, int cya)
    {
      // Font handling
      int width = theMonitor.imagefm.stringWidth(Name);

      int ascent  = theMonitor.imageFontAsc;
      int fontT = ascent;
      // Font Align
      int x_coord = cxa - width/2;
      int y_coord = cya + fontT;

       if (this instanceof ProcessActivity)
       {
  	      int WrapWidth = (int)(((ProcessActivity)this).width*kWrapSize);
		  if (width > WrapWidth)
		  {
			highlightMultiLabel(g,Name,WrapWidth,cxa,cya);
		  }
		  else
		  {
    		Color tclr = g.getColor();
    		g.setColor(Color.cyan);
    		// XOR against white inverts the pixels under the rectangle instead of covering them,
    		// so the label stays readable.
    		g.setXORMode(Color.white);
    		g.fillRect(x_coord, y_coord - ascent, width,fontT);
    		g.setColor(tclr);
		  }
		}
   	}

    /**
     * Draws one line, then recurses on the remainder one ascent lower. Each call removes at least
     * up to one space, so the recursion ends, and a final word with no spaces is drawn whole even
     * if it is too wide.
     */
    private void drawMulti(Graphics g, String Name, int WrapWidth, int cxa, int cya)
	{
	   int ascent = theMonitor.imageFontAsc;
	   int fontT = ascent;

	   int y_coord = cya + fontT;
       int width = theMonitor.imagefm.stringWidth(Name);
	   int idx = Name.indexOf(" ");

	   if ((width > WrapWidth) && (idx != -1))
	   {
		    int sub = wordSubstr(Name,WrapWidth);
		    // When no prefix ending at a space fits, the label is broken at its first space
		    // instead.
		    if (sub == -1)
			  sub = idx;

			String line1 = Name.substring(0,sub);

			int width2 = theMonitor.imagefm.stringWidth(line1);
			int x_coord = cxa - width2/2;

   	    	Color tclr = g.getColor();
    	    g.setColor(theMonitor.appletColor);
    		g.fillRect(x_coord,  y_coord-ascent, width2,fontT);
    		g.setColor(tclr);

			g.drawString(line1,x_coord,y_coord);
	     	drawMulti(g,Name.substring(sub+1),WrapWidth,cxa,cya+fontT);
	    }
	    else
	    {
		  	int x_coord = cxa - width/2;
	   	    Color tclr = g.getColor();
 
    	    g.setColor(theMonitor.appletColor);
    		g.fillRect(x_coord,  y_coord-ascent, width,fontT);
    		g.setColor(tclr);

		    g.drawString(Name,x_coord,y_coord);
    	}
	}

   /**
    * Mirrors drawMulti line for line but paints only XOR rectangles, so both must use the same
    * breaks to line up.
    */
   private void highlightMultiLabel(Graphics g, String Name, int WrapWidth, int cxa, int cya)
	{
	   int ascent = theMonitor.imageFontAsc;
	   int fontT = ascent;

	   int y_coord = cya + fontT;
       int width = theMonitor.imagefm.stringWidth(Name);
	   int idx = Name.indexOf(" ");

	   if ((width > WrapWidth) && (idx != -1))
	   {
		    int sub = wordSubstr(Name,WrapWidth);
		    if (sub == -1)
			  sub = idx;

			String line1 = Name.substring(0,sub);

			int width2 = theMonitor.imagefm.stringWidth(line1);
			int x_coord = cxa - width2/2;

   	    	Color tclr = g.getColor();
    	    g.setColor(Color.cyan);
    		g.setXORMode(Color.white);
    		g.fillRect(x_coord, y_coord - ascent, width2,fontT);
    		g.setColor(tclr);

	     	highlightMultiLabel(g,Name.substring(sub+1),WrapWidth,cxa,cya+fontT);
	    }
	    else
	    {
		  	int x_coord = cxa - width/2;
	   	    Color tclr = g.getColor();

    	    g.setColor(Color.cyan);
    		g.setXORMode(Color.white);
    		g.fillRect(x_coord,  y_coord-ascent, width,fontT);
    		g.setColor(tclr);
    	}
	}

	/**
	 * Returns the index of the last space whose preceding text is narrower than max, the full
	 * length if the whole string fits, or -1 if no such space exists.
	 */
	private int wordSubstr(String input, int max)
	{
		int loc = input.length();

		if (theMonitor.imagefm.stringWidth(input) < max)
		   return loc;

	   	while (loc >= 0)
		{
			loc = input.lastIndexOf(" ",loc);

            if (loc == -1)
			  return -1;

			if (theMonitor.imagefm.stringWidth(input.substring(0,loc)) < max)
				return loc;

		    // Stepping back one character makes the next lastIndexOf find an earlier space instead
		    // of the same one.
		    loc=loc-1;
		}
		return -1;
	}
}
