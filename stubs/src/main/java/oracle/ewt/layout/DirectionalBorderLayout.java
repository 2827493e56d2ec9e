// Stand-in for the outside class oracle.ewt.layout.DirectionalBorderLayout: a border layout whose sides follow the reading direction.
package oracle.ewt.layout;

import java.awt.BorderLayout;

public class DirectionalBorderLayout extends BorderLayout {
    public static final String START = BorderLayout.LINE_START;
    public static final String END = BorderLayout.LINE_END;

    public DirectionalBorderLayout() {
    }

    public DirectionalBorderLayout(int hgap, int vgap) {
        super(hgap, vgap);
    }
}
