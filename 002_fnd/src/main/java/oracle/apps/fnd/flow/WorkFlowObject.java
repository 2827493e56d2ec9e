/*
 * Supplies the shared state and label drawing of diagram objects, while subclasses draw themselves
 * and hit-test clicks. drawLabel paints a label over a box in the background colour.
 * highlightLabel XORs the same box, scaled by the magnification, in the highlight colour.
 */
package oracle.apps.fnd.flow;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * Base of the objects a TaskFlow diagram draws: each knows the TaskFlow it belongs to, the font
 * and colours of its label, the colour it is highlighted with and the view mode of the diagram
 * ("I" when an item instance with statuses is shown).
 */
public abstract class WorkFlowObject
{
  /**
   * The diagram this object is drawn in.
   */
  public TaskFlow theHandle_;

  public Font labelFont_;
  public Color fgColor_;
  public Color bgColor_;
  /**
   * Blue unless a subclass or caller replaces it.
   */
  public Color hlColor_ = Color.blue;
  public String viewMode_;

  public WorkFlowObject(TaskFlow handle_, Font cf, Color fg, Color bg, String mode_)
  {
    theHandle_ = handle_;
    labelFont_ = cf;
    fgColor_ = fg;
    bgColor_ = bg;
    // A null mode becomes the empty string, so comparisons on viewMode_ need no null check.
    viewMode_ = (mode_ == null) ? "" : mode_;
  }

  /**
   * Draws the object with its top-left corner moved by the offsets.
   */
  public abstract void drawSelf(Graphics g, int offsetX, int offsetY);

  public abstract boolean iconClicked(int x, int y, double magFactor);

  /**
   * Draws the label centred on x with its top at y, on the background colour so that lines
   * behind it do not show through.
   */
  public void drawLabel(Graphics g, String label, int x, int y)
  {
    if (label == null)
      return;
    Font oldFont = g.getFont();
    if (labelFont_ != null)
      g.setFont(labelFont_);
    FontMetrics fm = g.getFontMetrics();
    int width = fm.stringWidth(label);
    // For a 40-pixel label at x 100 the text starts at 80; the baseline sits one ascent below y,
    // so the text's top is at y.
    int left = x - width / 2;
    Color oldColor = g.getColor();
    if (bgColor_ != null)
    {
      g.setColor(bgColor_);
      g.fillRect(left, y, width, fm.getAscent() + fm.getDescent());
    }
    g.setColor((fgColor_ != null) ? fgColor_ : oldColor);
    g.drawString(label, left, y + fm.getAscent());
    // The caller's colour and font are restored, so later drawing is unaffected.
    g.setColor(oldColor);
    g.setFont(oldFont);
  }

  /**
   * Highlights the label drawn by drawLabel by inverting its area in the highlight colour, at
   * the given magnification; drawing it again removes the highlight.
   */
  public void highlightLabel(Graphics g, String label, int x, int y, double magFactor)
  {
    if (label == null)
      return;
    Font oldFont = g.getFont();
    if (labelFont_ != null)
      g.setFont(labelFont_);
    FontMetrics fm = g.getFontMetrics();
    int width = fm.stringWidth(label);
    int height = fm.getAscent() + fm.getDescent();
    int left = x - width / 2;
    Color oldColor = g.getColor();
    g.setColor(hlColor_);
    g.setXORMode((bgColor_ != null) ? bgColor_ : Color.white);
    // With magnification 2, left 80, y 10, width 40 and height 15, the filled box is at 160,20 and
    // sized 80 by 30; the width is measured in the unscaled font.
    g.fillRect((int)(magFactor * left), (int)(magFactor * y),
               (int)(magFactor * width), (int)(magFactor * height));
    g.setPaintMode();
    g.setColor(oldColor);
    g.setFont(oldFont);
  }
}
