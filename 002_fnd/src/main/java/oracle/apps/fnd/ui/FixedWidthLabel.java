/*
 * Sizes an AWT label to a fixed number of character columns, each as wide as 'M' in its font, and
 * right-aligns it only for RIGHT_TO_LEFT; any other value aligns it left.
 */
package oracle.apps.fnd.ui;

import java.awt.Dimension;
import java.awt.Label;

/**
 * A label whose width is fixed in characters, whatever its text; text read
 * from right to left is aligned right.
 */
public class FixedWidthLabel extends Label
{
  public static final String RCS_ID = "$Header: FixedWidthLabel.java noship $";

  public static final int LEFT_TO_RIGHT = 1;
  public static final int RIGHT_TO_LEFT = 2;

  private final int m_columns;

  public FixedWidthLabel(String text, int readOrientation, int columns)
  {
    super(text, readOrientation == RIGHT_TO_LEFT ? Label.RIGHT : Label.LEFT);
    m_columns = columns;
  }

  public Dimension getPreferredSize()
  {
    Dimension d = super.getPreferredSize();
    // Until a font is known, the superclass width stays. Otherwise an 'M' of 8 px and 12 columns
    // gives 96 px, and the height is left as computed.
    if (getFont() != null)
      d.width = getFontMetrics(getFont()).charWidth('M') * m_columns;
    return d;
  }

  public Dimension getMinimumSize()
  {
    return getPreferredSize();
  }
}
