package oracle.apps.fnd.functionSecurity;

import java.util.Enumeration;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;

/**
 * The NavigationContext class provides a means to get a more complete
 * navigation frame of reference to the user.  In particular, the following
 * information can be returned:
 * <p>
 * <OL>
 *   <li>A way to extract a String representation of the current navigation
 *       context, which can be stored in the user session.  Then present the
 *       user with the navigation frame by consructing a NavigationContext
 *       object from the saved String value.  See {@link #toString()}
 *       and {@link #parseNavigationContext(String navigationContext)}.
 *   <li>The path from the main menu to the selected function being 
 *       accessed.  See {@link #getSelectedMenuPath()}.
 *   <li>The root node of the menu sub tree for the current home page menu.  
 *       See {@link #getMainMenu()}.
 *   <li>Ability to change main menu.  See
 *       {@link #setMainMenu(Node node)}.
 * </ol>
 * <p>
 * The current navigation context can be kept across requests by storing
 * the result of invoking toString() on the NavigationContext object and
 * later rebuilding the object from that string by calling
 * parseNavigationContext().
 * <p>
 * This class does its operations on Nodes of the navigation tree rather
 * than MenuEntry objects.
 */

public class NavigationContext
{
    // Class Attributes

    public static final String RCS_ID="$Header: NavigationContext.java 120.0 2005/05/07 09:32:11 appldev ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(NavigationContext.RCS_ID, "oracle.apps.fnd.functionSecurity" );


    // Instance Attributes

    private Node m_selectedFunction;
    private Node m_mainMenu;
    private Node m_root;
    private FunctionSecurity m_fs;

    
    // Constructors

    /**
     * Constructs a NavigationContext object.  If no other methods on this
     * class are ever invoked, then calling toString() immediately after
     * constructing this object will return null.  This means that no function
     * has been selected yet.
     *
     * @param root Root of the navigation tree
     * @param fs   Function security used to look up menus
     */
    NavigationContext(Node root, FunctionSecurity fs)
    {
        // All indexes produced by toString and read by parseNavigationContext are positions in
        // this root's breadth-first order. They only stay meaningful while the tree keeps the same
        // shape.
        m_root = root;
        m_fs   = fs;
        // m_selectedFunction null by default
        // m_mainMenu         null by default
    }


    // Public Methods
    
    /***
     * Transforms the navigation context to a String representation so that
     * the context can be stored in the user session and procured in later
     * HTTP requests by calling parseNavigationContext().
     * @return a string representing the nav context.  If no function or
     *         main menu is set, or either is not found in the tree, the
     *         value returned will be null.
     */
    public String toString()
    {
        // When no button is selected.  This string is invalid for
        // parsing.

        if (m_selectedFunction == null)
        {
            return null;
        }

        // When main menu not specified by the user yet.  This string
        // is invalid for parsing.

        if (m_mainMenu == null)
        {
            return null;
        }

        // Return indexes into breadth-first enumeration of menu sub tree.
        // The index of the selected function comes before the underscore,
        // the index of the main menu after it.

        int selectedFunctionIndex = getNodeIndex(m_selectedFunction);
        
        // A node removed from the tree, or one belonging to another tree, has no index.
        if (selectedFunctionIndex == -1)
        {
            return null;
        }

        int mainMenuIndex = getNodeIndex(m_mainMenu);

        if (mainMenuIndex == -1)
        {
            return null;
        }

        // For example, a selected function at breadth-first position 7 and a main menu at position
        // 2 give "7_2".
        return selectedFunctionIndex + "_" + mainMenuIndex;
    }

    
    /**
     * @return The selected function.
     */
    public Node getSelectedFunction()
    {
        return m_selectedFunction;
    }


    /**
     * @param newSelectedFunction The function to be deemed selected.  
     *                            If newSelectedFunction is null, then the
     *                            selected function will be null.  If 
     *                            newSelectedFunction is not part of root
     *                            nav tree branch, then no changes are made.
     */
    public void setSelectedFunction(Node newSelectedFunction)
    {
        if (newSelectedFunction == null)
        {
            m_selectedFunction = null;
            return;
        }

        // Make sure the function is part of this menu branch

        if (newSelectedFunction.isNodeAncestor(m_root) == false)
        {
            // isNodeAncestor counts a node as its own ancestor, so the root itself is accepted. A
            // node from another tree is ignored silently.
            return;
        }
        
        // A main menu is derived only when none is set yet. Later selections keep the existing
        // main menu, even if it is not above the new function.
        m_selectedFunction = newSelectedFunction;
        
        // If the main menu has never been set, set it to the 
        // newSelectedFunction's home page menu parent.
        
        if (m_selectedFunction != null && m_mainMenu == null)
        {
            // Locate the home page for the user.  Scan up the tree
            // until we hit the menu type == 'HOMEPAGE'.
            
            Node p = newSelectedFunction;
                
            while (p != null)
            {
                // The walk starts at the selected node itself, so a node whose submenu is a
                // HOMEPAGE menu becomes its own main menu. The type match ignores case.
                Menu m = m_fs.getMenu(p.getSubMenuID());
                        
                if (m != null && 
                    "HOMEPAGE".equalsIgnoreCase(m.getType()) == true)
                {
                    break;
                }
                        
                p = (Node)p.getParent();
            }
            
            // Page master not found?  Use the nav tree root as the
            // main menu.
            
            if (p == null)
            {
                // With no HOMEPAGE ancestor, the whole tree acts as the main menu.
                m_mainMenu = m_root;
                return;
            }

            // Set the new main menu.  User can over-ride this if they
            // so desire.
            
            m_mainMenu = p;
        }
    }


    /**
     * @return The main menu.
     */
    public Node getMainMenu()
    {
        return m_mainMenu;
    }


    /**
     * @param newMainMenu The new main menu to set.  If is null, 
     *                    then the main menu becomes null.  If the new main 
     *                    menu is not part of the root nav tree menu branch, 
     *                    then no changes are made.
     */
    public void setMainMenu(Node newMainMenu)
    {
        if (newMainMenu == null)
        {
            m_mainMenu = null;
            return;
        }

        // Make sure the new main menu is part of this menu branch

        if (newMainMenu.isNodeAncestor(m_root) == false)
        {
            return;
        }

        // The main menu does not have to lie above the selected function.
        m_mainMenu = newMainMenu;
    }


    /**
     * Returns the menu path to the seleted function so that a nav frame
     * can be rendered.  If no function is selected, the array
     * returned is null.<br>
     * the path returned starts at the main menu.
     *
     * @return Path in an array containing menu entries from the main menu to
     *         the selected function (inclusive, both ends).  If no function
     *         is selected, null is returned.
     */
    public Node[] getSelectedMenuPath()
    {
        if (m_selectedFunction == null)
        {
            return null;
        }
        
        // Scan path from selected function to home page menu to determine
        // path size.
	    
        int pathSize = 0;
        Node p       = m_selectedFunction;
        
        while (p != null)
        {
            pathSize++;

            // If the main menu is not on the selected function's ancestor chain, the count runs up
            // to the tree root.
            if (p == m_mainMenu)
            {
                break;
            }
                    
            p = (Node)p.getParent();        
        }

        // Fill array with path from selected function to home page menu
        // starting at end of array.

        Node[] path = new Node[pathSize];
        
        p = m_selectedFunction;
        
        for (int i = 0; i < path.length; i++)
        {
            // The array is filled from the end, so element 0 is the main menu and the last element
            // is the selected function. For function F under menu B under main menu A, the result
            // is [A, B, F].
            path[path.length - (i + 1)] = p;
            p = (Node)p.getParent();
        }

        return path;
    }

    
    /**
     * Attempts to guess the navigation context by trying to locate the 
     * specified function in the same nav tree menu branch as the 
     * context's currently selected function.  Does this by walking back up
     * the selected function's ancestry until a parent menu is found that
     * contains an instance of the function.  If none is found, then the
     * first instance of the function is used to populate the new
     * navigation context and it returned.  If there are no instances of the
     * function in the user's nav tree, then this routine returns null.
     *  
     * @param function Function to try to build a user context for.
     *
     * @return The created context, or null if the function is not found in
     *         the current user's nav tree. 
     */
    public NavigationContext guessNavigationContext(Function function)
    {
        if (function == null)
        {
            return null;
        }
        
        // Find each menu entry that contains the target function.
        
        long tFuncID = function.getFunctionID();

        // If there are no functions selected, then pretend a function
        // somewhere in the tree is selected.

        Node currFunc = m_selectedFunction;
        
        if (currFunc == null)
        {
            // With nothing selected, the first leaf stands in, so candidates sharing a branch with
            // that leaf are preferred. For a root with no children, the root itself stands in.
            currFunc = (Node)m_root.getFirstLeaf();
        }

        // Candidates come in breadth-first order, so ties and the fallback below favour the
        // shallowest occurrence.
        Node[] codidates = m_root.getDescendantsWithFunctionID(tFuncID);
        
        // Triva -- function never linked on menu entry.

        if (codidates.length == 0)
        {
            return null;
        }

        // Scan the path from selected function to root of nav tree,
        // looking for menu entries included in the candidates array.

        Node p = currFunc;
                
        while (p != null)
        {
            for (int i = 0; i < codidates.length; i++)
            {
                // Because p climbs from the current function upward, the candidate under the
                // nearest enclosing menu wins.
                if (codidates[i].isNodeAncestor(p) == true)
                {
                    // Found function in the same menu branch of root!  Set the
                    // function and we're done.

                    NavigationContext nc = 
                        new NavigationContext(m_root, m_fs);
                    // The new context derives its own main menu from the candidate's HOMEPAGE
                    // ancestor; this context's main menu is not carried over.
                    nc.setSelectedFunction(codidates[i]);
                    return nc;
                }
            }
        
            p = (Node)p.getParent();
        }    

        // We have a menu but it is not part of our current menu branch.
        // In this case, just use the first candidate as our new nav branch.

        if (codidates.length == 0)
        {
            return null;
        }
                
        NavigationContext nc = new NavigationContext(m_root, m_fs);
        // No candidate shares a branch with the current function, so the first one in
        // breadth-first order is taken.
        nc.setSelectedFunction(codidates[0]);
        return nc;
    }
    
    
    /**
     * Builds a navigation context from a String representation 
     * navigation context.  Returns null if an index does not
     * match a node of the nav tree.
     *
     * @param navigationContext NavigationContext.toString() string
     * @return Navigation context or null if input string not valid.
     */
    public NavigationContext parseNavigationContext(String navigationContext)
    {
        if (navigationContext == null)
        {
            return null;
        }

        // Parse String 

        StringTokenizer st = 
            new StringTokenizer(navigationContext, "_");
        
        // The expected form is the one toString produces: the selected function's index, "_", then
        // the main menu's index.
        int ssiIndex   = Integer.parseInt(st.nextToken());
        int mainIndex  = Integer.parseInt(st.nextToken());

        // Procure nodes from indexes.

        int counter     = 0;
        Node ssiNode    = null;
        Node mainNode   = null;
        Enumeration nti = m_root.breadthFirstEnumeration();
                
        // The scan stops as soon as both nodes are found.
        while (ssiNode == null || mainNode == null)
        {
            if (nti.hasMoreElements() == false)
            {
                break;
            }

            Node node = (Node)nti.nextElement();
                    
            // The two checks are independent, so equal indexes resolve both to the same node.
            if (counter == ssiIndex)
            {
                ssiNode = node;
            }
                    
            if (counter == mainIndex)
            {
                mainNode = node;
            }

            counter++;
        }
                
        // If we don't have both nodes, we can't build a NavigationContext
                
        if (ssiNode == null || mainNode == null)
        {
            // An index past the last node of the tree yields null.
            return null;
        }

        // Build and return Navigation Context
        
        NavigationContext nc = new NavigationContext(m_root, m_fs);
        nc.setSelectedFunction(ssiNode);
        // The stored main menu replaces any main menu derived by setSelectedFunction.
        nc.setMainMenu(mainNode);
        return nc;        
    }


    // Private Methods
    
    /**
     * Scans breadth first enumeration of nav tree looking up node based
     * on input node's identity.
     *
     * @param node Node in nav tree to get the index for.
     * @return Index in breadth first enumeration.  If node is not in tree,
     *         then -1 is returned.
     */
    private int getNodeIndex(Node node)
    {
        int counter     = 0;
        Enumeration nti = m_root.breadthFirstEnumeration();
                
        while (nti.hasMoreElements())
        {
            Node currNode = (Node)nti.nextElement();
                    
            // Matching is by identity, not equals. Each lookup is a full linear scan, and toString
            // does two of them.
            if (currNode == node)
            {
                return counter;
            }
            
            counter++;
        }

        return -1;
    }
}
