// Stand-in for the outside class oracle.ewt.painter.AbstractPainter: only the members this project uses; plain bodies.
package oracle.ewt.painter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import oracle.adf.mds.custom.CustomizationManagerFactory;

public class AbstractPainter {
    public static final Object RCS_ID = null;
    public static final Object oracle = null;

    public Object _color;
    public int bottomPos;
    public Color color;
    public PaintContext context;
    public Object data;
    public boolean enabled;
    public Graphics graphics;
    public int height;
    public int i;
    public Object lowRangeColor;
    public Object paintColor;
    public CustomizationManagerFactory range;
    public Object[] rangePts;
    public Object theOrientation;
    public int topPos;
    public int width;
    public int x;
    public int y;

    public AbstractPainter() {
    }

    public Dimension getMaximumSize(PaintContext context) {
        return null;
    }
}
