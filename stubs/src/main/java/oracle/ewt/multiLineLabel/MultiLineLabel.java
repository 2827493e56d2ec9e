// Stand-in for the outside class oracle.ewt.multiLineLabel.MultiLineLabel: only the members this project uses; plain bodies.
package oracle.ewt.multiLineLabel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.event.MouseListener;
import oracle.apps.ieu.ui.hgrid.HGridApp;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.DirectionalBorderPainter;

public class MultiLineLabel extends Component {
    public MultiLineLabel() {
    }

    public MultiLineLabel(String p_label) {
    }

    public void addFocusListener(HGridApp m_caller) {
    }

    public void addKeyListener(HGridApp hGridApp) {
    }

    public void addMouseListener(MouseListener mouseListener) {
    }

    public BorderPainter getBorderPainter() {
        return null;
    }

    public Font getFont() {
        return null;
    }

    public FontMetrics getFontMetrics(Font lblFont) {
        return null;
    }

    public Point getLocation() {
        return null;
    }

    public Dimension getSize() {
        return null;
    }

    public Object getText() {
        return null;
    }

    public void requestFocus() {
    }

    public void setAlignment(int index) {
    }

    public void setBorderPainter(DirectionalBorderPainter directionalBorderPainter) {
    }

    public void setFont(Font font) {
    }

    public void setText(String lbl) {
    }

    public void setTextWrapper(Object object) {
    }

    public void setToolTipValue(String lbl) {
    }

    public void setWrapWidth(int index) {
    }

    public void setWrappingLocked(boolean flag) {
    }
}
