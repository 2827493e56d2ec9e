// Stand-in for the outside class oracle.ewt.toolBar.ToolBar: only the members this project uses; plain bodies.
package oracle.ewt.toolBar;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import oracle.apps.ieu.ui.hgrid.HGridApp;
import oracle.apps.ieu.ui.hgrid.HGridMenuWrapper;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.DirectionalBorderPainter;

public class ToolBar {
    public ToolBar() {
    }

    public ToolBar(int index) {
    }

    public void addFocusListener(HGridApp m_caller) {
    }

    public void addItem(Object tbButton) {
    }

    public void addItem(Object tbButton, Object findButton) {
    }

    public void addKeyListener(HGridApp hGridApp) {
    }

    public void addMouseListener(HGridMenuWrapper hGridMenuWrapper) {
    }

    public void addToolBarActionListener(ActionListener actionListener) {
    }

    public BorderPainter getBorderPainter() {
        return null;
    }

    public Insets getInsets() {
        return null;
    }

    public Object getItem(int pos) {
        return null;
    }

    public ToolBarButton getItemById(int index) {
        return null;
    }

    public int getItemCount() {
        return 0;
    }

    public int getItemIndex(ToolBarButton nextItem) {
        return 0;
    }

    public Object getLookAndFeel() {
        return null;
    }

    public Rectangle getPreferredSize() {
        return null;
    }

    public Rectangle getSize() {
        return null;
    }

    public boolean isVisible() {
        return false;
    }

    public void paint(Graphics g) {
    }

    public void removeItem(Object sep) {
    }

    public void repaint() {
    }

    public void requestFocus() {
    }

    public void setBackground(Color dummyButtonBackground) {
    }

    public void setBorderPainter(BorderPainter bp) {
    }

    public void setButtonBorderPainter(DirectionalBorderPainter directionalBorderPainter) {
    }

    public void setToolTipValue(ToolBarToolTip tooltip) {
    }

    public void setVisible(boolean visible) {
    }
}
