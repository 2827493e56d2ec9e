/*
 * Builds a DTree with a simple root inside a ScrollBox, adds the scroll box to the parent's
 * container and registers this object as a child of its parent. The root, not the tree, becomes
 * m_visObject, so tree-node children attach their nodes beneath it. create also installs the four
 * icons that all tree nodes share, through UIObject_treeNode.setIcon. A selection change runs
 * click handling on a new thread through TreeClickThread. Expand and collapse events refresh the
 * affected node's icon. After create, setProperty applies visibility, size and location to the
 * scroll box.
 */
package oracle.apps.cz.javaRenderer;

import java.awt.BorderLayout;
import java.awt.Container;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeExpansionListener;
import oracle.ewt.dTree.DTreeItemEvent;
import oracle.ewt.dTree.DTreeSelectionEvent;
import oracle.ewt.dTree.DTreeSelectionListener;
import oracle.ewt.dTree.DTreeSimpleRoot;
import oracle.ewt.dTree.DTreeToolTipClient;
import oracle.ewt.scrolling.scrollBox.ScrollBox;

// This class represents a tree control for the layout, shown inside a
// scroll box.
public class UIObject_tree extends UIObjectBase {
    public static final String RCS_ID =
    "$Header: UIObject_tree.java 120.0 2005/05/25 04:59:55 appldev noship $";

    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.cz.javaRenderer");

    /**
     * Public and passed to each TreeClickThread along with the clicked node.
     */
    public DTree m_tree = null;
    private ScrollBox m_scroll = null;

    public UIObject_tree(Object parentId, String objClass, String objValue) {
        super(parentId, objClass, objValue);
    }

    public void setProperty(String name, String value) {
        super.setProperty(name, value);

        // Guarded because the scroll box exists only after create().
        if (m_visObject != null) {
            int width, height, left, top;

            if (name.equals("visible"))
                m_scroll.setVisible((new Boolean(value)).booleanValue());
            // Change the size
            if (name.equals("width") || name.equals("height")) {
                // Size and location are updated separately; changing width re-reads the stored
                // height, and missing values default to 40x30.
                width = Integer.parseInt(getProperty("width", "40"));
                height = Integer.parseInt(getProperty("height", "30"));
                m_scroll.setSize(width, height);
            }

            // Update the location
            if (name.equals("top") || name.equals("left")) {
                top = Integer.parseInt(getProperty("top", "0"));
                left = Integer.parseInt(getProperty("left", "0"));
                m_scroll.setLocation(left, top);
            }
        }
    }

    public void create() throws RendererException {
        DTreeSimpleRoot root;
        m_tree = new DTree();
        root = new DTreeSimpleRoot();
        m_tree.setRoot(root);
        // UIObject_treeNode.create casts its parent's getVisObject() to DTreeSimpleParent and adds
        // its node there, so top-level nodes land under this root.
        m_visObject = root;
        m_scroll = new ScrollBox(m_tree);
        m_tree.addSelectionListener(new TreeSelectionListener());
        m_tree.addExpansionListener(new TreeExpansionListener());
        m_tree.setToolTipValue(DTreeToolTipClient.getToolTipClient());

        // The icons are static and shared, so each tree created replaces them for every node. The
        // satisfied icons are set first and seed the unsatisfied ones while those are still null;
        // the next two calls then assign the unsatisfied icons directly.
        UIObject_treeNode.setIcon("open", getProperty("open"));
        UIObject_treeNode.setIcon("closed", getProperty("closed"));

        UIObject_treeNode.setIcon("open_unsatisfied", getProperty("open_unsatisfied"));
        UIObject_treeNode.setIcon("closed_unsatisfied", getProperty("closed_unsatisfied"));

        m_scroll.setVisible((new Boolean(getProperty("visible", "true"))).booleanValue());
        int width = Integer.parseInt(getProperty("width", "40"));
        int height = Integer.parseInt(getProperty("height", "30"));
        int left = Integer.parseInt(getProperty("left", "0"));
        int top = Integer.parseInt(getProperty("top", "0"));
        m_scroll.setBounds(left, top, width, height);
        Container parentObj =  (Container) ((UIObjectBase)m_parentId).getVisObject();
        // With BorderLayout, add(Component) places the scroll box in the centre, so it fills the
        // parent instead of keeping the bounds set above.
        if ((new Boolean(getProperty("fillParent", "false"))).booleanValue())
            parentObj.setLayout(new BorderLayout());
        parentObj.add(m_scroll);
        ((UIObjectBase)m_parentId).addChild(this);
    }

    /**
     * Undoes create in order: the scroll box is removed from the parent container before the
     * references that removal needs are cleared.
     */
    public void destroy() throws RendererException {
        initialize();
        ((Container) ((UIObjectBase)m_parentId).getVisObject()).remove(m_scroll);
        ((UIObjectBase)m_parentId).removeChild(this);
        m_visObject = null;
        m_tree = null;
        m_scroll = null;
    }

    private class TreeSelectionListener implements DTreeSelectionListener {
        public void dTreeSelectionChanging(DTreeSelectionEvent evt) {
        }

        /**
         * Acts on the first item of the new selection. UIObject_treeNode.navigate silences a node
         * while selecting it, so selections made in code start no click thread. The node is stored
         * on the applet as sleepNode, and the click is handled on its own thread so this listener
         * returns at once.
         */
        public void dTreeSelectionChanged(DTreeSelectionEvent evt) {
            CfgClientApplet server;

            UIObject_treeNode.DTreeUIObjectNode treeClickNode =
                (UIObject_treeNode.DTreeUIObjectNode) evt.getNewSelectionRanges().getFirstItem();
            if (!treeClickNode.isSilenced()) {
                server = (CfgClientApplet) m_server;
                server.sleepNode = treeClickNode;
                TreeClickThread click = new TreeClickThread(treeClickNode, m_tree);

                Thread clickThread = new Thread(click);
                clickThread.start();
            }
        }
    }

    private class TreeExpansionListener implements DTreeExpansionListener {
        public void dTreeItemExpanding(DTreeItemEvent evt) {
        }

        /**
         * Items that are not DTreeUIObjectNode instances fail the cast and are ignored, so only
         * nodes built by UIObject_treeNode get their icon refreshed.
         */
        public void dTreeItemExpanded(DTreeItemEvent evt) {
            try {
                UIObject_treeNode.DTreeUIObjectNode treeNode = (UIObject_treeNode.DTreeUIObjectNode) evt.getItem();
                treeNode.updateIcon();
            }
            catch (ClassCastException e) {
                // This is not one that we created.
            }
        }

        public void dTreeItemCollapsing(DTreeItemEvent evt) {
        }

        public void dTreeItemCollapsed(DTreeItemEvent evt) {
            try {
                UIObject_treeNode.DTreeUIObjectNode treeNode = (UIObject_treeNode.DTreeUIObjectNode) evt.getItem();
                treeNode.updateIcon();
            }
            catch (ClassCastException e) {
                // This is not one that we created.
            }
        }
    }
}
