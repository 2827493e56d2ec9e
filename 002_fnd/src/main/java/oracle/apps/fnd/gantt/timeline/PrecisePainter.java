/*
 * Paints a mode by handing each Painter call to the ThreeDModePainter registered under the
 * "Precise look" key, wrapped in a PaintContextProxy over the real context that overrides only
 * getPaintFont. That override returns a font with the same name and style but with its size
 * shifted by fontSizeDifference, -2 by default. The derived font is cached on this single
 * instance, so it is shared across all wrappers and paints. getInstance creates the instance
 * lazily, and destroyInstance forgets it, so the next getInstance makes a fresh one with default
 * settings.
 */
package oracle.apps.fnd.gantt.timeline;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;

import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.PaintContextProxy;

/**
 * A painter that paints on behalf of the ThreeDModePainter, using the same font but a different size.
 * 
 * This painter is a singleton.
 */
public class PrecisePainter extends AbstractPainter
{
    public static final String RCS_ID = "$Header: PrecisePainter.java 120.1 2005/07/10 00:42:47 asmith ship $";
    public static final boolean RCS_ID_RECORDED = oracle.apps.fnd.common.VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeline");

    ////////////////////////////////// private static members //////////////////////////////////
    
        private static PrecisePainter _instance = null;
    
    /////////////////////////////////////// private members ////////////////////////////////////////
    
        private int fontSizeDifference = -2;
        /**
         * Caches the last derived font. It is reused while the context returns the very same Font
         * object, compared by identity, and the size difference is unchanged.
         */
        private Font originalFont      = null;
        /**
         * Font last built from originalFont; it is only meaningful while originalFont is non-null.
         */
        private Font newFont;

    ///////////////////////////////////////// accessors /////////////////////////////////////////////
    
      protected PrecisePainter() {
      }
    
      public static PrecisePainter getInstance(){
            if(_instance == null) {
                _instance = new PrecisePainter();
            }    
          return _instance;
      }
    
      public static void destroyInstance() {
          _instance = null;
      }
      
    // ------------------------------------------------------------------------------------------------------
    //                               Methods Implementing Painter
    // ------------------------------------------------------------------------------------------------------
      
      public void paint(PaintContext context,
                        Graphics graphics,
                        int x, int y,
                        int width, int height) {
          
          // A new wrapper is made per call, but the font cache lives on the outer painter rather
          // than on the wrapper, so it persists across calls.
          OurPaintContext ourContext = new OurPaintContext(context);
          ThreeDModePainter.getInstance("Precise look").paint( ourContext, graphics,  x,  y,  width,  height );
      }
    
      public Dimension getMinimumSize(PaintContext context) {
          OurPaintContext ourContext = new OurPaintContext(context);
          return ThreeDModePainter.getInstance("Precise look").getMinimumSize(ourContext);
      }
    
      public Dimension getPreferredSize(PaintContext context) {
          OurPaintContext ourContext = new OurPaintContext(context);
          return ThreeDModePainter.getInstance("Precise look").getPreferredSize(ourContext);
      }
    
        public Dimension getMaximumSize(PaintContext context) {
            OurPaintContext ourContext = new OurPaintContext(context);
            return ThreeDModePainter.getInstance("Precise look").getMaximumSize(ourContext);
        }
      
      public boolean isTransparent(PaintContext context) {
          OurPaintContext ourContext = new OurPaintContext(context);
          return ThreeDModePainter.getInstance("Precise look").isTransparent(ourContext);
      }
    
      public void setFontSizeDifference(int difference ){
          this.fontSizeDifference = difference;
          // Clearing originalFont makes the next getPaintFont rebuild newFont with the new
          // difference; for example, switching from -2 to -4 turns a 12-point font into 8 points
          // instead of 10.
          originalFont = null;
      }
      
      public int getFontSizeDifference() {
          return this.fontSizeDifference;
      }
      
    //------------------------------------------------------------------------------------------------------
    //                               Private Classes
    //------------------------------------------------------------------------------------------------------
      
      private class OurPaintContext extends PaintContextProxy {
          
        private PaintContext _context;

        public OurPaintContext(PaintContext context) {
            _context = context;
        }

        protected PaintContext getPaintContext() {
            return _context;
        }

        public Font getPaintFont(){
            // A difference of zero bypasses the cache and returns the context's font unchanged.
            if (getFontSizeDifference() == 0)
                return super.getPaintFont();
        	else if (originalFont == super.getPaintFont()) {
        		return newFont;
        	}
        	else {
        		originalFont = super.getPaintFont();
				
        		// Example: a 12-point bold font with the default difference of -2 becomes a
        		// 10-point bold font of the same name.
        		newFont = new Font(originalFont.getName(),
        						          originalFont.getStyle(),
        						          originalFont.getSize() + getFontSizeDifference());
        		return newFont;
        	}
        }
    }

}
