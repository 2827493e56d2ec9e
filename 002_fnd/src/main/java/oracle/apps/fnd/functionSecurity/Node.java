package oracle.apps.fnd.functionSecurity;

import java.sql.Connection;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;

/**
 * The Node class represents a menu entry in the user's navigation tree.
 * <p>
 * The results are given to the developer as a tree.  Using a tree class
 * makes navigation easier for the developer.  To jump up the tree, invoke
 * getParent().  To mine the components of the tree, use enumerations and
 * let the TreeNode work out the details.
 */

public class Node extends DefaultMutableTreeNode
{
    // Class Attributes
    
    public static final String RCS_ID="$Header: Node.java 120.1 2005/12/20 12:07:12 rou ship $";    
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.functionSecurity" );

    
    // Instance Attributes
    
    private long m_menuID;
    private long m_subMenuID;
    private long m_functionID;
    private double m_entrySequence;
    private String m_grantFlag;
    private String m_prompt;
    private String m_description;
    private boolean m_hiddenMenu;
    

    // Constructors
    
    /**
     * Public constructor not supported.
     */
    Node()
    {
        // Instances are created only through getNode.
        return;
    }


    // Public Methods

    /**
     * @return ID of menu that owns this menu entry.
     */
    public long getMenuID()
    {
        return m_menuID;
    }


    /**
     * @return Sub-Menu ID of sub menu that this menu entry represents.
     */
    public long getSubMenuID()
    {
        return m_subMenuID;
    }


    /**
     * @return Function ID of function that this menu entry represents.
     */
    public long getFunctionID()
    {
        return m_functionID;
    }


    /**
     * @return Sequence that represents order of placement in parent menu.
     */
    public long getEntrySequence()
    {
        // The fractional part is dropped, so 10.5 and 10.9 both give 10. Use
        // getEntrySequenceAsDouble when order matters.
        return (long)m_entrySequence;
    }


    /**
     * Returns the entry sequence number as a double precision 
     * floating point number, keeping any fractional part.
     *
     * @return Sequence that represents order of placement in parent menu.
     */
    public double getEntrySequenceAsDouble()
    {
        return m_entrySequence;
    }


    /**
     * @return Grant flag associated with menu entry.
     */
    public String getGrantFlag()
    {
        return m_grantFlag;
    }


    /**
     * @return Name of menu entry in user locale.
     */
    public String getPrompt()
    {
        return m_prompt;
    }


    /**
     * @return Description of menu entry in user locale.  If there is
     *         no description text, then null is returned.
     */
    public String getDescription()
    {
        return m_description;
    }

    
    /**
     * @return True if this node represents a sub menu of its parent menu.
     *         For this to return true, the subMenuID of this object must 
     *         be greater than 0.
     */
    public boolean isMenu()
    {
        return (m_subMenuID > 0);
    }


    /**
     * @return True if this node represents a function.
     *         For this to return true, the functionID of this object must
     *         be greater than 0.
     *         If an object represents both menu and function,
     *         then true is also returned from this method.
     */
    public boolean isFunction()
    {
        return (m_functionID > 0);
    }
    
    
    /** 
     * Inserts entry at end of current menu.
     */
    public void insert(Node entry)
    {
        // Appending keeps children in insertion order.
        super.insert(entry, getChildCount());
    }


    /**
     * Finds each menu entry that has a function ID = input function ID.
     * Does this by walking this component's tree breadth first.
     *
     * @param tFuncID Function ID of target function.
     *
     * @return Array of entries in the current menu sub tree that 
     * 		   have a function ID of tFuncID, or null if this node is
     * 		   not a menu.
     */
    public Node[] getDescendantsWithFunctionID(long tFuncID)
    {
        if (isMenu() == false)
        {
            return null;
        }
        
        // The breadth-first enumeration includes this node, so it can match itself. When nothing
        // matches, the result is an empty array, not null.
        Enumeration e = breadthFirstEnumeration();
        Vector mfList = new Vector();
        
        while (e.hasMoreElements() == true)
        {
            Node n = (Node)e.nextElement();

			if (n.getFunctionID() == tFuncID)
			{
				mfList.addElement(n);
			}
        }

		Node[] nodes = new Node[mfList.size()];
		mfList.copyInto(nodes);
		return nodes;
    }
	


    /**
     * Finds each menu entry that has a sub menu ID = input sub menu ID.
     * Does this by walking this component's tree breadth first.
     *
     * @param tMenuID Sub menu ID of target menu.
     *
     * @return Array of entries in the current menu sub tree that 
     * 		   have a submenu ID of tMenuID, or null if this node is
     * 		   not a menu.
     */
    public Node[] getDescendantsWithSubMenuID(long tMenuID)
    {
        if (isMenu() == false)
        {
            return null;
        }
        
        // This node is included here too, and results are in breadth-first order.
        Enumeration e = breadthFirstEnumeration();
        Vector mfList = new Vector();
        
        while (e.hasMoreElements() == true)
        {
            Node n = (Node)e.nextElement();

			if (n.getSubMenuID() == tMenuID)
			{
				mfList.addElement(n);
			}
        }

		Node[] nodes = new Node[mfList.size()];
		mfList.copyInto(nodes);
		return nodes;
    }
	

    /**
     * Cleans this node to make sure that hidden submenus are pruned off.
     * Children without a prompt are removed as well.
     */
    public void removeNonDisplayableNodes()
    {
        // If the menu has no children, then we're done.  Return.

        if (children == null)
        {
            // The children vector is only allocated on the first insert, so a node that never had
            // children stops here.
            return;
        }
        
        // If a submenu is hidden, then prune off its sub tree.

        if (m_hiddenMenu == true)
        {
            // A hidden menu keeps its own node but loses all descendants; its children are never
            // prompt-checked.
            removeAllChildren();
            return;
        }

        // Do the job on the sub tree

        Node[] ca = new Node[children.size()];
        // A copy is iterated because remove() changes the children vector during the loop.
        children.copyInto(ca);
        
        for (int i = 0; i < ca.length; i++)
        {
            Node me = (Node)ca[i];

            if (me.getPrompt() == null)
            {
                // A child without a prompt is removed with its whole subtree and is not recursed
                // into. The node this is called on is never checked for its own prompt.
                remove(me);
                continue;
            }

            me.removeNonDisplayableNodes();            
        }
    }


    // Package Methods
    
    /**
     * @return Creates and returns a Node for the input menu entry.
     */
    static Node getNode(MenuEntry me, String language, int languageIndex,
                        int languageCount, Connection conn, AppsContext ctx)
    {
        Node n             = new Node();
        n.m_menuID         = me.getMenuID();
        n.m_subMenuID      = me.getSubMenuID();
        n.m_functionID     = me.getFunctionID();
        n.m_entrySequence  = me.getEntrySequence();
        n.m_grantFlag      = me.getGrantFlag();
        // Prompt and description are resolved once, in the requested language, when the node is
        // created.
        n.m_prompt         = me.getPrompt(language, languageIndex, conn);
        n.m_description    = me.getDescription(language, languageIndex, conn);
        n.m_hiddenMenu     = false;

        // A menu entry that is also an executable function hides its
        // submenu.  See code in removeNonDisplayableNodes.

        if (n.isFunction() == true && n.isMenu() == true)
        {
            // An entry is hidden only when it is both a submenu and a function and that function
            // is executable.
            Function f = Function.getFunction(n.getFunctionID(), languageCount,
                                              conn, ctx);
                    
            if (f != null && 
                f.isExecutable() == true)
            {
                n.m_hiddenMenu = true;
            }
        }

        return n;
    }
}
