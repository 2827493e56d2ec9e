/*
 * Paints a tree-browser entry as an icon followed by a text label, with a different label
 * background for selected, mouse-over and normal states. The paint method reads a
 * DefaultLabelProperties object from the context under "Painter Properties". It looks up the icon
 * and label minimum sizes in two caches, computing and storing them on a miss. It then paints the
 * icon at the top-left and the label to its right. Both child painters are handed the same
 * context, so the context must carry these properties before paint is called.
 */
package oracle.apps.fnd.gantt.timeCanvas.treeBrowser.objects;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.UIDefaults;
import oracle.ewt.graphics.GraphicUtils;
import oracle.ewt.laf.basic.DisablingPainter;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.ImagePainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.TextPainter;

public class DefaultLabelPainter extends AbstractPainter {

   public static final String RCS_ID = "$Header: DefaultLabelPainter.java 120.0 2005/05/07 09:35:53 appldev ship $";
   public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.gantt.timeCanvas.treeBrowser.objects");

   ////////////////////////////////////////
   ///
   /// Constants
   ///
   ////////////////////////////////////////
   
   private static final int ICON_LABEL_GAP = 8;

   ////////////////////////////////////////
   ///
   /// Protected Data Members
   ///
   ////////////////////////////////////////
   
   protected Painter _labelPainter;
   protected Painter _imagePainter;

   ////////////////////////////////////////
   ///
   /// Private Data Members
   ///
   ////////////////////////////////////////

   private Hashtable imageSizes;
   /**
    * Minimum sizes cached by image object and by label text; an entry is added for each new key
    * and nothing here removes entries.
    */
   private Hashtable labelSizes;

	private static Dimension imgDim = new Dimension(12,12);
	private static Dimension labDim = new Dimension(100,12);

   ////////////////////////////////////////
   ///
   /// Constructor
   ///
   ////////////////////////////////////////

   public DefaultLabelPainter(UIDefaults dflts) {
      super();

      _labelPainter = new DisablingPainter(new TextPainter());
      _imagePainter = new ImagePainter(1);

      imageSizes = new Hashtable(5);
      labelSizes = new Hashtable();
   }

   ////////////////////////////////////////
   ///
   /// Overridden methods from Painter
   ///
   ////////////////////////////////////////

   public void paint(PaintContext context, Graphics g, int x, int y, int w, int h) {

      Font origFont  = g.getFont();
      Color origColor = g.getColor();

      int state = context.getPaintState();
      // Each flag tests one bit of the paint state that the context builds, for example in
      // ConfiguredLabelContext.getPaintState.
      boolean disabled = ((state & 0x1) != 0);
      boolean isFocused = ((state & 0x20) != 0);
      boolean isSelected = ((state & 0x80) != 0);
      boolean isMouseOver = ((state & 0x10) != 0);

      // A context that returns some other type under this key makes the cast throw
      // ClassCastException.
      DefaultLabelProperties labProps = 
         (DefaultLabelProperties) context.getPaintData("Painter Properties");
      
      Font curFont = context.getPaintFont();
      g.setFont(curFont);
      
      // A null image skips the cache lookup and falls through to the image painter's own minimum
      // size, which is not stored.
      Dimension img = 
         labProps.getImage() == null ? null 
         : (Dimension) imageSizes.get(labProps.getImage());
      if (img == null) {
         img = _imagePainter.getMinimumSize(context);
         // a missing image cannot be used as a cache key
         if (labProps.getImage() != null) {
            imageSizes.put(labProps.getImage(), img);
         }
      }

      // Keyed by label text alone; a null label makes this lookup throw NullPointerException
      // because Hashtable rejects null keys.
      Dimension lab = 
         (Dimension) labelSizes.get(labProps.getLabel());
      if (lab == null) {
         lab = _labelPainter.getMinimumSize(context);
         labelSizes.put(labProps.getLabel(), lab);
      }
      
      // The icon is painted at its measured size from the top-left corner, whatever the row height
      // h is.
      _imagePainter.paint(context, g, x, y, img.width, img.height);

      // Example: a 12-pixel-wide icon puts the label 20 pixels to the right of x.
      int lx = x + (img.width + ICON_LABEL_GAP);
      int lw = w - img.width;

      // start rendering a label based on mouse rollover ...
      if (isMouseOver && !isSelected) {
         
         _labelPainter.paint(context, g, lx, y, lw, h);

         g.setColor(Color.gray);
            
         // The outline extends half the label height past the label on each side: for a label 12
         // pixels high it starts 6 pixels left of lx and is the label width plus 12 wide, and h-1
         // keeps the bottom edge inside the row.
         GraphicUtils.drawFocusRect(g, lx-lab.height/2, y, 
            lab.width+lab.height, h-1);

      // ...or a label based on selection
      } else if (isSelected) {

         // Selection fills the same padded area with a blue rounded rectangle whose corner arcs
         // are half the label height, then the label is drawn over it with the background color
         // set.
         g.setColor(Color.blue);
         g.fillRoundRect(lx-lab.height/2, y, 
            lab.width+lab.height, h, 
            lab.height/2, lab.height/2);
         g.setColor(context.getPaintBackground());
         _labelPainter.paint(context, g, lx, y, lw, h);
      
      // ...or a label painted normally 
      } else {
         // Clearing the padded area first removes any earlier outline or selection fill before the
         // label is drawn in the normal foreground.
         g.setColor(context.getPaintBackground());
         g.fillRect(lx-lab.height/2, y, 
            lab.width+lab.height, h);

         g.setColor(context.getPaintForeground());
         _labelPainter.paint(context, g, lx, y, lw, h);
      }

      // Restoring the font and color leaves the caller's Graphics as it was passed in.
      g.setFont(origFont);
      g.setColor(origColor);

   }

   /**
    * Unlike paint, these helpers measure on every call and do not use the caches.
    */
   protected Dimension getLabelSize(PaintContext ctx) {
      return _labelPainter.getMinimumSize(ctx);
   }
   
   protected Dimension getIconSize(PaintContext ctx) {
      return _imagePainter.getMinimumSize(ctx);
   }

   /**
    * Icon and label sit side by side with the gap between them: a 12x12 icon and a 100x12 label
    * give 120x12.
    */
   public Dimension getMinimumSize(PaintContext context) {
      Dimension d1 = _labelPainter.getMinimumSize(context);
      Dimension d2 = _imagePainter.getMinimumSize(context);
      return new Dimension (
         d1.width + d2.width + ICON_LABEL_GAP,
         Math.max(d1.height, d2.height)
      );
   }

}
