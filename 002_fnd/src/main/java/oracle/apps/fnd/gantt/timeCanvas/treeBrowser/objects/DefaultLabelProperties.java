/*
 * Describes what a tree-browser label shows (text, font, color, image and state flags) and adapts
 * it to the painting API. ConfiguredLabelContext wraps a base PaintContext. It answers font,
 * foreground, paint state, and the label and image data from these properties, and passes every
 * other data key to the base context.
 */
package oracle.apps.fnd.gantt.timeCanvas.treeBrowser.objects;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.graphics.PainterProperties;
import oracle.ewt.painter.PaintContext;

public interface DefaultLabelProperties extends PainterProperties {

   public static final String RCS_ID = "$Header: DefaultLabelProperties.java 120.0 2005/05/07 09:35:54 appldev ship $";
   public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.gantt.timeCanvas.treeBrowser.objects");

   public Font getLabelFont();

   public Color getLabelColor();

   public String getLabel();
  
   public Image getImage();

   public boolean isMouseOverForced();

   public boolean isFocusForced();
   
   public boolean isSelectionForced();
 
   /**
    * The bits returned here are ORed into the base paint state by
    * ConfiguredLabelContext.getPaintState.
    */
   public int getState();

   public void setSelected(boolean selected);

  public static class ConfiguredLabelContext 
      extends PainterProperties.ConfiguredContext {

   public ConfiguredLabelContext (
      DefaultLabelProperties properties,
      PaintContext base) {
         super(properties, base);
      }

   public Font getPaintFont() { 
      return ((DefaultLabelProperties) getProperties()).getLabelFont();
   }

   // mouse-over only shows when forced by the properties
   public int getPaintState() {
      DefaultLabelProperties props = (DefaultLabelProperties) getProperties();
      // Example: a base state of 0x90 with nothing forced becomes 0x80, and with isMouseOverForced
      // true it ends as 0x90 again; the forced checks run after the clear so the forced bit
      // survives it.
      int state = super.getPaintState() | props.getState();
      state = state & ~0x10;
      if (props.isFocusForced()) {
         state |= 0x20;
      }
      if (props.isSelectionForced()) {
         state |= 0x80;
      }
      if (props.isMouseOverForced()) {
         state |= 0x10;
      }
      return state;
   }

   public Color getPaintForeground() {
      return ((DefaultLabelProperties) getProperties()).getLabelColor();
   }

   public Object getPaintData(Object key) {
      DefaultLabelProperties props = (DefaultLabelProperties) getProperties();
      // The key is compared with equals, so a null key throws NullPointerException.
      if (key.equals(PaintContext.LABEL_KEY)) {
         return props.getLabel();
      } else if (key.equals(PaintContext.IMAGE_KEY)) {
         return props.getImage();
      } else {
         return super.getPaintData(key);
      }
   }

  }

}
