// Stand-in for the outside class oracle.ewt.tabPanel.TabPanelPage: one page of a tab panel: its tab's label and icon and the component it shows.
package oracle.ewt.tabPanel;

import java.awt.Component;
import java.awt.Image;

public class TabPanelPage {
    private final Component content;
    private String label;
    private Image icon;
    TabPanel panel;

    public TabPanelPage(Component content, String label) {
        this.content = content;
        this.label = label;
    }

    public Component getContent() {
        return content;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
        if (panel != null)
            panel.repaint();
    }

    public Image getIcon() {
        return icon;
    }

    public void setIcon(Image icon) {
        this.icon = icon;
        if (panel != null)
            panel.repaint();
    }

    public boolean isSelected() {
        return panel != null && panel.getSelectedPage() == this;
    }

    public void setSelected(boolean selected) {
        if (panel != null && selected)
            panel.setSelectedPage(this);
    }
}
