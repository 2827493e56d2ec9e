package oracle.apps.fnd.functionSecurity;

import java.sql.Connection;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.VersionInfo;

class Navigation
{
    // Class Attributes
    
    public static final String RCS_ID="$Header: Navigation.java 120.2 2011/09/29 05:47:14 vijnagar ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.functionSecurity" );
    
    
    
    // Instance Attributes

    private User m_user;
    private Resp m_resp;
    private SecurityGroup m_secGrp;
    private long m_orgID;
    private DataContext m_dataContext;
    private String m_language;
    private int m_languageIndex;
    private int m_languageCount;
    private Connection m_conn;
    private AppsContext m_ctx;
    private AppsLog m_log;
    private String m_appsMaintenanceMode;
    private Authorization m_authorization;


    // Constructors
    
    Navigation(User user, Resp resp, SecurityGroup securityGroup,
               long orgId, DataContext dataContext, String language, 
               int languageIndex, int languageCount, Connection conn, 
               AppsContext ctx, AppsLog log, String appsMaintenanceMode)
    {
        m_user               = user;
        m_resp               = resp;
        m_secGrp             = securityGroup;
        m_orgID              = orgId;
        m_dataContext        = dataContext;
        m_language           = language;
        m_languageIndex      = languageIndex;
        m_languageCount      = languageCount;
        m_conn               = conn;
        m_ctx                = ctx;
        m_log                = log;
        m_appsMaintenanceMode= appsMaintenanceMode;
        // One Authorization is built per Navigation and reused for every entry checked while
        // building the tree.
        m_authorization      = new Authorization(m_user, m_resp, m_secGrp, 
                                                 m_orgID, m_dataContext, 
                                                 m_languageCount, m_conn, 
                                                 m_ctx, m_log, 
                                                 m_appsMaintenanceMode);
    }


    // Public Methods
    
    /**
     * Retrieves the menu tree for a corresponding nav tree menu.
     * Does this by doing a depth first traversal, starting at the menu node.
     * Stops traversing down the menu tree when depth gets too deep.<br>
     * The responsibility's exclusion list is taken into account.  Hence,
     * only menu entries the responsibility has access to will get returned.  
     * @param menu Menu to get tree for
     * @param resp Responsibility navigating.  Only submenus and functions
     *             that the resp has permission for will be included in the
     *             navigation tree.
     * @param maxDepth Max function threshhold (in case of cycles).
     */
    Node getMenuTree(Menu menu, Resp resp, int maxDepth)
    {
        // The requested menu is wrapped in a placeholder entry so the root passes through the same
        // checks as every child, with the depth count starting at 0. With maxDepth 3, entries at
        // depths 0 to 3 are kept and anything deeper is dropped.
        return getMenuTree(new MenuEntry(-1, menu.getMenuID(), -1, -1, 
                                         "Y",
                                         new TL(m_languageCount)), 
                           resp, 0, maxDepth);
    }


    // Private Methods

    private Node getMenuTree(MenuEntry me, Resp resp, int currDepth, 
                             int maxDepth)
    {
        // Check for cycles.
    	
        if (currDepth > maxDepth)
        {
            // Only a walk using the default limit is logged. A caller-chosen limit being reached
            // is not reported, and logging happens only when level 6 is enabled.
            if (maxDepth == FunctionSecurity.DEFAULT_MAX_MENU_TREE_DEPTH &&
                m_log != null && m_log.isEnabled(AppsLog.UNEXPECTED) && me != null)
            {
                m_log.write(this, "getMenuTree():  max depth reached for menu " + me.getMenuID(), AppsLog.UNEXPECTED);
            }

            // Returning null drops this entry and everything below it; the caller just skips it.
            return null;
        }

        // Create the node.

        Node n = Node.getNode(me, m_language, m_languageIndex, 
                              m_languageCount, m_conn, m_ctx);

        if (n == null)
        {
            return null;
        }
        
        // If we have a menu, make sure it can be traversed.  

        Menu m = null;

        if (me.isMenu())
        {
            m = Menu.getMenu(me.getSubMenuID(), m_languageCount, m_conn, m_ctx);

            // A submenu that cannot be loaded removes the whole branch, not just the entry.
            if (m == null)
            {
                return null;
            }
        }

        // If we have a function, make sure we can access it.

        Function f = null;

        if (me.isFunction())
        {
            f = Function.getFunction(me.getFunctionID(), m_languageCount,
                                     m_conn, m_ctx);
                                            
            if (f == null)
            {
                return null;
            }
        }

        // Make sure the responsibility has permission for the menu and 
        // function.
        
        if (resp != null)
        {
            // An excluded submenu hides its entire subtree, including functions that are not
            // excluded themselves.
            if (m != null && resp.isMenuExcluded(me.getSubMenuID()))
            {
                return null;
            }

            if (f != null && resp.isFunctionExcluded(f.getFunctionID()))
            {
                return null;
            }
        }

        // Check function maintenance mode status.
        
        if (f != null && m_authorization.testFunctionMaintenanceModeSupport(f) 
                           == false)
        {
            // Functions not supported in the current maintenance mode are hidden like excluded
            // ones.
            return null;
        }
		
        // Entries without a grant must pass the menu tree function test
        if (f != null && "N".equals(me.getGrantFlag()))
        {
            // Only entries whose grant flag is exactly "N" get this test; any other value,
            // including null, skips it.
            if (m_authorization.testMenuTreeFunction(f) == false)
                return null;
        }

        // Build up the menu tree for sub menus.

        if (m != null)
        {
            MenuEntry[] kids = m.getMenuEntryArray();

            // Children keep the order of the menu's entry array because insert appends. A
            // self-referencing entry is skipped below, but longer cycles are only stopped by
            // maxDepth.
            for (int i = 0; i < kids.length; i++)
            {
                // Skip entries that point back to their own menu.

                if (kids[i].getMenuID() != kids[i].getSubMenuID())
                {
                    Node kid = getMenuTree(kids[i], resp, currDepth + 1, 
                                           maxDepth);

                    if (kid != null)
                    {
                        n.insert(kid);
                    }
                }
            }
        }
        
        return n;
    }
}
