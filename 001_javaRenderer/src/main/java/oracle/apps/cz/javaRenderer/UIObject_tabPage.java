/*
 * Builds a null-layout LWContainer for a tab page's content, wraps it in a TabPanelPage with a
 * caption and an icon, and hands the page to the parent tab folder as its active page. create()
 * reads bgColor, bounds, caption and tabImage from the stored properties, with defaults for all
 * but tabImage. setProperty later pushes changed values onto the existing container and page.
 * destroy drops both references before the base-class cleanup.
 */
package oracle.apps.cz.javaRenderer;

import java.awt.Color;
import java.net.URL;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.tabPanel.TabPanelPage;

// This class represents a TabbedPane page for the layout.  It supports
// the caption, bgcolor and tabImage properties.
public class UIObject_tabPage extends UIObjectBase {
    public static final String RCS_ID =
    "$Header: UIObject_tabPage.java 120.0 2005/05/25 06:58:52 appldev noship $";

    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.cz.javaRenderer");

    /**
     * The folder tab itself; caption and tabImage changes are applied here, not to the content
     * container.
     */
    private TabPanelPage m_tabPage = null;
    /**
     * Content container that also becomes m_visObject; background colour and bounds are applied to
     * it.
     */
    private LWContainer m_pageContent = null;

    public UIObject_tabPage(Object parentId, String objClass, String objValue) {
        super(parentId, objClass, objValue);
    }

    public void setProperty(String name, String value) {
        super.setProperty(name, value);

        // m_visObject is set only in create(), so properties set earlier are just stored by super
        // and picked up later by create's getProperty calls.
        if (m_visObject != null) {

            // Color.decode accepts forms like "#CCCCCC" or "0xCCCCCC"; a non-numeric value throws
            // NumberFormatException.
            if (name.equals("bgColor")) {
                m_pageContent.setBackground(Color.decode(value));
            }


            int width, height, left, top;
            // A malformed URL is swallowed, so the page keeps its previous icon.
            if (name.equals("tabImage")) {
                try {
                    m_tabPage.setIcon(loadImage(new URL(value)));
                } catch (java.net.MalformedURLException e) {
                }
            }

            if (name.equals("caption")) {
                m_tabPage.setLabel(value);
            }

            // A change to any one coordinate reapplies all four, reading the others from stored
            // properties; e.g. setting left to 10 with nothing else stored gives bounds (10, 0,
            // 100, 100).
            if (name.equals("width") ||
                name.equals("height") ||
                name.equals("left") ||
                name.equals("top")) {

                width = Integer.parseInt(getProperty("width", "100"));
                height = Integer.parseInt(getProperty("height", "100"));
                left = Integer.parseInt(getProperty("left", "0"));
                top = Integer.parseInt(getProperty("top", "0"));
                m_pageContent.setBounds(left, top, width, height);
            }
        }
    }

    public void create() throws RendererException {
        int width, height, left, top;

        m_pageContent = new LWContainer();
        m_pageContent.setLayout(null);

        // Assigned before any property is applied, so setProperty's guard passes from here on.
        m_visObject = m_pageContent;

        // Set the background colour
        m_pageContent.setBackground(Color.decode(getProperty("bgColor", "#CCCCCC")));

        width = Integer.parseInt(getProperty("width", "100"));
        height = Integer.parseInt(getProperty("height", "100"));
        left = Integer.parseInt(getProperty("left", "0"));
        top = Integer.parseInt(getProperty("top", "0"));
        m_pageContent.setBounds(left, top, width, height);

        // Now create the tab panel page itself.
        m_tabPage = new TabPanelPage(m_pageContent, getProperty("caption", ""));
        try {
            // As in setProperty, a malformed tabImage URL leaves the page without an icon instead
            // of failing create.
            m_tabPage.setIcon(loadImage(new URL(getProperty("tabImage"))));
        } catch (java.net.MalformedURLException e) {
        }

        // Make this tab the current displayed one
        ((UIObject_tabFolder)m_parentId).setActivePage(m_tabPage);

        // super.create is called only after the page has been handed to the folder.
        super.create();
    }

    public void destroy() throws RendererException {
        // Let go of the tab page and its content.
        m_tabPage = null;
        m_pageContent = null;

        super.destroy();
    }
}
