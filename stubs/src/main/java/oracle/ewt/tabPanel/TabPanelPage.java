// Stand-in for the outside class oracle.ewt.tabPanel.TabPanelPage: only the members this project uses; plain bodies.
package oracle.ewt.tabPanel;

import java.awt.Component;
import java.awt.Image;

public class TabPanelPage {
    public TabPanelPage() {
    }

    public TabPanelPage(Component m_pageContent, String label) {
    }

    public Component getContent() {
        return null;
    }

    public boolean isSelected() {
        return false;
    }

    public void setIcon(Image m_animeImage) {
    }

    public void setLabel(String value) {
    }

    public void setSelected(boolean flag) {
    }
}
