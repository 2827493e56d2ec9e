/*
 * Wraps a DTreeUIObjectNode and adds it under its parent's DTreeSimpleParent, either the tree's
 * root or another node. The icon shown depends on whether the node is expanded and on its
 * unsatisfied and branch_unsatisfied properties, and is chosen from four static images shared by
 * all nodes, which UIObject_tree installs through setIcon. navigate selects the node in code with
 * its silenced flag set, so the tree's selection listener starts no click. The inner node class
 * passes a user click to notifyServer("click"), with the fire type as the object value.
 */
package oracle.apps.cz.javaRenderer;

import java.awt.Image;
import java.net.URL;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.dTree.DTreeSimpleParent;
import oracle.ewt.dTree.DTreeSimpleRoot;

// This class represents a node of a tree for the layout.  It supports
// the caption, open, iconLocation and unsatisfied properties.
public class UIObject_treeNode extends UIObjectBase {
    public static final String RCS_ID = "$Header: UIObject_treeNode.java 120.1 2005/06/09 12:02:55 appldev  $";

    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.cz.javaRenderer");

    // Icons shared by all tree nodes.
    private static Image m_icnOpenSatisfied = null;

    private static Image m_icnClosedSatisfied = null;

    private static Image m_icnOpenUnsatisfied = null;

    private static Image m_icnClosedUnsatisfied = null;

    /**
     * Always created as a DTreeUIObjectNode in create(); navigate relies on that cast.
     */
    private DTreeSimpleParent m_treeNode = null;

    public UIObject_treeNode(Object parentId, String objClass, String objValue) {
        super(parentId, objClass, objValue);
    }

    public void setProperty(String name, String value) {
        super.setProperty(name, value);

        if (m_visObject != null) {
            // Change the name
            if (name.equals("caption"))
                m_treeNode.setLabel(value);

            if (name.equals("open"))
                m_treeNode.setExpanded((new Boolean(value)).booleanValue());
            if (name.equals("iconLocation")) {
                try {
                    // This direct icon lasts only until the next updateNodeIcon call, which
                    // replaces it with one of the shared icons.
                    m_treeNode.setIcon(loadImage(new URL(value)));
                }
                catch (java.net.MalformedURLException e) {
                    CfgClientApplet server = (CfgClientApplet) m_server;
                    server.logOutput(this, "UIObject_treeNode.setProperty: Malformed url " + value + " for " +
                                     name);
                }
            }
            // The two flags are ORed, so a change to either one re-evaluates the icon.
            if (name.equals("unsatisfied") || name.equals("branch_unsatisfied"))
                updateNodeIcon();
        }
    }

    public void create() {
        Image icon;
        try {
            icon = loadImage(new URL(getProperty("iconLocation")));
        }
        catch (java.net.MalformedURLException e) {
            icon = null;
        }
        // The iconLocation image passed here is replaced by updateNodeIcon two steps later.
        m_treeNode = new DTreeUIObjectNode(getProperty("caption", ""), icon);
        // Must come before updateNodeIcon, which reads isExpanded to choose between the open and
        // closed icons.
        m_treeNode.setExpanded(Boolean.valueOf(getProperty("open", "false")).booleanValue());
        updateNodeIcon();
        m_visObject = m_treeNode;
        ((DTreeSimpleParent)((UIObjectBase)m_parentId).getVisObject()).addItem(m_treeNode);
        // Nodes placed directly under the tree root are expanded whatever the open property says.
        if (((UIObjectBase)m_parentId).getVisObject() instanceof DTreeSimpleRoot)
            m_treeNode.setExpanded(true);
        ((UIObjectBase)m_parentId).addChild(this);
    }

    /**
     * Removal goes by the node's current index, so that index must match its position in the
     * parent at this point.
     */
    public void destroy() throws RendererException {
        initialize();
        ((DTreeSimpleParent)((UIObjectBase)m_parentId).getVisObject()).removeItems(m_treeNode.getIndex(), 1);
        ((UIObjectBase)m_parentId).removeChild(this);
        m_treeNode = null;
    }

    public void navigate() throws RendererException {

        try {
            DTreeUIObjectNode node = (DTreeUIObjectNode)m_treeNode;
            // While silenced, the tree's selection listener skips this node. The node is recorded
            // as the applet's treeNode, then unsilenced after the selection has been made.
            node.setSilenced(true);
            node.getTree().getSelection().selectItem(m_treeNode);
            ((CfgClientApplet)m_server).treeNode = node;
            node.setSilenced(false);
        }catch(ClassCastException e){
            // Fallback when the node is not a DTreeUIObjectNode: it is selected without silencing.
            m_treeNode.getTree().getSelection().selectItem(m_treeNode);
        }



    }



    /**
     * Each satisfied and unsatisfied pair falls back on the other while the other is still null.
     * For example, "open" loading image A also sets open_unsatisfied to A, and a later
     * "open_unsatisfied" call replaces only that icon. Any other name changes nothing.
     */
    public static void setIcon(String iconName, String iconLocation) {
        Image img = null;
        CfgClientApplet tmpApp = null;
        img = CfgClientApplet.loadImage(iconLocation);

        if (iconName.equals("open")) {
            m_icnOpenSatisfied = img;
            if (m_icnOpenUnsatisfied == null)
                m_icnOpenUnsatisfied = m_icnOpenSatisfied;
        }

        if (iconName.equals("closed")) {
            m_icnClosedSatisfied = img;
            if (m_icnClosedUnsatisfied == null)
                m_icnClosedUnsatisfied = m_icnClosedSatisfied;
        }


        if (iconName.equals("open_unsatisfied")) {
            m_icnOpenUnsatisfied = img;
            if (m_icnOpenSatisfied == null)
                m_icnOpenSatisfied = m_icnOpenUnsatisfied;
        }

        if (iconName.equals("closed_unsatisfied")) {
            m_icnClosedUnsatisfied = img;
            if (m_icnClosedSatisfied == null)
                m_icnClosedSatisfied = m_icnClosedUnsatisfied;
        }

    }

    /*
         The unsatisfied and branch_unsatisfied properties tell whether the
         node should be considered unsatisfied, in which case it will appear
         with the open_unsatisfied or closed_unsatisfied icon.
     */
    private void updateNodeIcon() {
        boolean isOpen = m_treeNode.isExpanded();
        // Only the exact string "true" counts, so "TRUE" leaves the node satisfied.
        boolean isUnsatisfied = getProperty("unsatisfied", "false").equals("true");
        isUnsatisfied = isUnsatisfied || getProperty("branch_unsatisfied", "false").equals("true");

        // Expanded and unsatisfied gives open_unsatisfied, expanded and satisfied gives open,
        // collapsed gives the matching closed icon.
        if (isOpen) {
            if (isUnsatisfied)
                m_treeNode.setIcon(m_icnOpenUnsatisfied);
            else
                m_treeNode.setIcon(m_icnOpenSatisfied);
        }
        // Closed conditions
        else {
            if (isUnsatisfied)
                m_treeNode.setIcon(m_icnClosedUnsatisfied);
            else
                m_treeNode.setIcon(m_icnClosedSatisfied);
        }
    }

    // Defines a wrapper class so that tree nodes have a local way of handling
    // change of state.
    public class DTreeUIObjectNode extends DTreeSimpleParent {
        /**
         * Read by the tree's selection listener and set by navigate around selections made in
         * code.
         */
        boolean m_bSilenced = false;
        public DTreeUIObjectNode(String caption, Image icon) {
            super(caption, icon);
            m_bSilenced = false;
        }

        /**
         * Briefly sets the outer object's m_objValue to the fire type so notifyServer("click")
         * sees it.
         */
        public void notifyValue(String fireType) {
            m_objValue = fireType;
            notifyServer("click");
            // So that we don't leave things in an unstable state, the value
            // is cleared here.
            m_objValue = null;
        }

        public void updateIcon() {
            updateNodeIcon();
        }

        public boolean isSilenced() {
            return m_bSilenced;
        }

        public void setSilenced(boolean state) {
            m_bSilenced = state;
        }
    }
}
