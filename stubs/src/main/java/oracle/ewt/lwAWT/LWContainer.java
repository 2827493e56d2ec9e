// Stand-in for the outside class oracle.ewt.lwAWT.LWContainer: only the members this project uses; plain bodies.
package oracle.ewt.lwAWT;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import oracle.ewt.layout.DirectionalBorderLayout;
import oracle.ewt.painter.FixedBorderPainter;

public class LWContainer extends Container {
    public LWContainer() {
    }

    public LWContainer(Object gridBag) {
    }

    public void add(Object m_applyButton) {
    }

    public void add(Object m_splitter, Object gblc) {
    }

    public void doLayout() {
    }

    public Component getComponent(int index) {
        return null;
    }

    public Component[] getComponents() {
        return null;
    }

    public Object getLookAndFeel() {
        return null;
    }

    public void invalidate() {
    }

    public boolean isShowing() {
        return false;
    }

    public boolean isVisible() {
        return false;
    }

    public void setBackground(Color control) {
    }

    public void setBorderPainter(FixedBorderPainter fbp) {
    }

    public void setBounds(int x, int y, int w, int h) {
    }

    public void setCursor(Cursor m_defaultCursor) {
    }

    public void setLayout(DirectionalBorderLayout directionalBorderLayout) {
    }

    public void setSize(Dimension dimension) {
    }

    public void setSize(int index, int index2) {
    }

    public void setVisible(boolean flag) {
    }

    public void validate() {
    }
}
