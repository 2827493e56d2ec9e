// Stand-in for the outside class oracle.ewt.tabPanel.TabPanel: only the members this project uses; plain bodies.
package oracle.ewt.tabPanel;

import java.awt.Color;
import java.awt.Component;

public class TabPanel {
    public TabPanel() {
    }

    public void addPage(TabPanelPage tp) {
    }

    public void addPage(String string, Object textPanelDCard) {
    }

    public void addPage(TabPanelPage tp, long pluginId) {
    }

    public void addTabPanelListener(TabPanelListener tabPanelListener) {
    }

    public long getPage(int index) {
        return 0L;
    }

    public int getPageCount() {
        return 0;
    }

    public void getPreferredSize() {
    }

    public TabPanelPage getSelectedPage() {
        return null;
    }

    public Component getTabBar() {
        return null;
    }

    public void removePage(TabPanelPage tp) {
    }

    public void repaint() {
    }

    public void setBackground(Color color) {
    }

    public void setBounds(int oleft, int otop, int ow, int oh) {
    }

    public void setContentBackground(Color white) {
    }

    public void setOrientation(int index) {
    }

    public void setSize(int imageWidth, int index) {
    }
}
