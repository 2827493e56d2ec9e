/*
 * Keeps a position in one responsibility's menu tree as a selected function node plus a main menu
 * node, and turns that position into a short string key and back. toString and parseMenuContext
 * encode each node as its index in a breadth-first node array. That array and a node-to-index map
 * live in two static caches shared by every instance, built lazily by getNodeArray under a key of
 * responsibility, application, language, security group and database. guessMenuContext builds a
 * new context for a function id, choosing among that function's duplicate nodes.
 */
package oracle.apps.fnd.common;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.apps.fnd.cache.AppsCache;

// ---------------------------------------------------------------------------
// Class:
//  MenuContext
// ---------------------------------------------------------------------------
public class MenuContext
{
    public static final String RCS_ID = "$Header: MenuContext.java 120.1 2005/10/26 08:27:47 dehu ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                                                          "oracle.apps.fnd.common");

    /**
     * Shared by all instances: s_treeTable maps a buildKey string to the node array, and
     * s_indexTable maps each node to its position in that array.
     */
    private static AppsCache s_treeTable = new AppsCache();
    private static AppsCache s_indexTable = new AppsCache();

    private FunctionManager m_fm;
    private WebAppsContext  m_ctx;
    private int             m_respID, m_appID;
    private String          m_treeTableKey;

    private FunctionObj     m_selectedFunction;
    private FunctionObj     m_mainMenu, m_root;

    public MenuContext(FunctionManager fm)
    {
        init(fm);
    }

    /**
     * Gives "selIdx_mainIdx", e.g. "5_0" when the selected node sits at index 5 and the main menu
     * at index 0, or null if either node is unset or unindexed; getNodeArray must run first
     * because it is what fills s_indexTable.
     */
    public String toString()
    {
        if (m_selectedFunction == null) return null;
        if (m_mainMenu == null) return null;
        FunctionObj[] nodeArr = getNodeArray();
        if (nodeArr == null) return null;
        Integer idx1 = (Integer)s_indexTable.get(m_selectedFunction, m_ctx);
        if (idx1 == null) return null;
        Integer idx2 = (Integer)s_indexTable.get(m_mainMenu, m_ctx);
        if (idx2 == null) return null;
        StringBuffer key = new StringBuffer(20);
        key.append(idx1.intValue()).append('_').append(idx2.intValue());
        return key.toString();
    }

    public FunctionObj getSelectedFunction() { return m_selectedFunction; }
    public void setSelectedFunction(FunctionObj sf)
    {
        m_selectedFunction = sf;
        // A main menu is derived only while none is set, so one set by setMainMenu is kept; the
        // walk climbs parents to the nearest HOMEPAGE-type node, which may be the selected node
        // itself.
        if ((m_selectedFunction != null) && (m_mainMenu == null))
        {
            FunctionObj curr = sf;
            while ((curr != null) && (!"HOMEPAGE".equalsIgnoreCase(curr.getType())))
                curr = (FunctionObj)curr.getParent();
            if (curr == null)
            {
                // Could not find a HOMEPAGE as an ancestor of
                // selected function. As a fallback, just use
                // the root remote menu under which selected
                // function exists!
                m_mainMenu = (FunctionObj)sf.getRoot();
            }
            else
            {
                // Found main menu!
                m_mainMenu = curr;
            }
        }
    }

    public FunctionObj getMainMenu() { return m_mainMenu; }
    public void setMainMenu(FunctionObj mm)
    {
        // Just set the specified menu as main menu
        m_mainMenu = mm;
    }

    public FunctionObj[] getSelectedMenuPath()
    {
        if (m_selectedFunction == null) return null;
        // Return list of FunctionObj starting with m_mainMenu (or the tree
        // root if m_mainMenu is not an ancestor) and ending with
        // m_selectedFunction!
        int len = 0;
        FunctionObj curr = m_selectedFunction;
        // Counts nodes from the selection up to, but not including, the main menu, and the extra
        // count below adds the main menu only when the walk reached it. Example: selection at
        // depth 3 and main menu at depth 1 give 2 + 1 = 3 and a path [main, parent, selection]; if
        // the main menu is not an ancestor, the walk runs up to the tree root instead.
        while ((curr != null) && (curr != m_mainMenu))
        {
            len++;
            curr = (FunctionObj)curr.getParent();
        }
        if (curr != null) len++;
        FunctionObj[] path = new FunctionObj[len];
        curr = m_selectedFunction;
        for (int i=0; i < path.length; i++)
        {
            // Filled from the end so the array reads top-down.
            path[path.length - i - 1] = curr;
            curr = (FunctionObj)curr.getParent();
        }

        return path;
    }
    
    public MenuContext guessMenuContext(int funcID)
    {
        // Find existing menu context which most closely matches both current
        // menu context and the default menu context!
        FunctionObj sel = m_selectedFunction;
        // With nothing selected, the tree's first leaf stands in as the starting point.
        if (sel == null) sel = (FunctionObj)m_root.getFirstLeaf();

        FunctionObj[] nodeArr = null;
        FunctionObj root = m_fm.getFunctionObj(funcID);
        FunctionObj tmpFO;
        int n = 0;

        // Get the array of specified function
        tmpFO = root;
        // Counts the chain of duplicate nodes for this function; the array below holds them in
        // reverse chain order, so the last duplicate is tried first, and a null root gives an
        // empty array.
        while (tmpFO != null)
        {
            n++;
            tmpFO = tmpFO.getNextDupFunc();
        }
        nodeArr = new FunctionObj[n];
        tmpFO = root;
        for (int i=0; i < nodeArr.length; i++)
        {
            nodeArr[nodeArr.length - (i + 1)] = tmpFO;
            tmpFO = tmpFO.getNextDupFunc();
        }

        // Look for the node which is closest to current menu context
        // in the specified root menu hierarchy
        tmpFO = sel;
        // Climbs from the selection toward the root and, at the nearest level where some duplicate
        // passes isNodeAncestor, returns a fresh context selecting that duplicate; its main menu
        // is derived anew rather than copied from this context.
        while (tmpFO != null)
        {
            for (int i=0; i < nodeArr.length; i++) if (nodeArr[i].isNodeAncestor(tmpFO))
            {
                MenuContext mc = new MenuContext(m_fm);
                mc.setSelectedFunction(nodeArr[i]);
                return mc;
            }
            tmpFO = (FunctionObj)tmpFO.getParent();
        }

        // Found no closest node for current menu context, return the
        // first node!
        if (root != null)
        {
            MenuContext mc = new MenuContext(m_fm);
            mc.setSelectedFunction(root);
            return mc;
        }

        return null;
    }

    /**
     * Reverses toString: "5_0" selects node 5 and makes node 0 the main menu, overwriting whatever
     * setSelectedFunction derived. Returns null for an empty tree or an index past the array end;
     * malformed text throws from the tokenizer or Integer.parseInt.
     */
    public static MenuContext parseMenuContext(String mc, FunctionManager fm)
    {
        StringTokenizer st = new StringTokenizer(mc, "_");
        int sfIdx = Integer.parseInt(st.nextToken());
        int mmIdx = Integer.parseInt(st.nextToken());
        MenuContext ret = new MenuContext(fm);
        FunctionObj[] nodeArr = ret.getNodeArray();
        if (nodeArr == null) return null;
        if (sfIdx >= nodeArr.length) return null;
        if (mmIdx >= nodeArr.length) return null;
        FunctionObj tmpFO = nodeArr[sfIdx];
        if (tmpFO == null) return null;
        ret.setSelectedFunction(tmpFO);
        tmpFO = nodeArr[mmIdx];
        if (tmpFO == null) return null;
        ret.setMainMenu(tmpFO);

        return ret;
    }

    private void init(FunctionManager fm)
    {
        if (fm == null) 
            throw new IllegalArgumentException("NULL FunctionManager");

        m_fm = fm;
        m_ctx = m_fm.getContext();
        m_respID = m_fm.getRespId();
        m_appID = m_fm.getAppId();
        m_root = m_fm.getRespTree(m_respID, m_appID);
        // m_ctx has to be assigned before this call because buildKey reads the environment from
        // it.
        m_treeTableKey = buildKey(m_respID, m_appID);
    }

    // Returns the breadth-first node array of the responsibility tree,
    // building and caching it (with node indexes) on first use.
    private FunctionObj[] getNodeArray()
    {
        Object nodeArr = s_treeTable.get(m_treeTableKey, m_ctx);
        if (nodeArr != null) return (FunctionObj[])nodeArr;

        Enumeration enumeration = m_root.breadthFirstEnumeration();
        Vector tmpVec = new Vector();
        while (enumeration.hasMoreElements())
            tmpVec.addElement((FunctionObj)enumeration.nextElement());
        // An empty tree caches nothing, so later calls enumerate it again.
        if (!tmpVec.isEmpty())
        {
            FunctionObj[] ret = new FunctionObj[tmpVec.size()];
            for (int i=0; i<ret.length; i++)
            {
                FunctionObj fo = (FunctionObj)tmpVec.elementAt(i);
                ret[i] = fo;
                s_indexTable.put(fo, new Integer(i), m_ctx);
            }
            s_treeTable.put(m_treeTableKey, ret, m_ctx);
            return ret;
        }

        return null;
    }

    private String buildKey(int respID, int appID)
    {
        String lang = null;
        String secgrp = null;
        String dbname = null;
        if (m_ctx != null && m_ctx.getEnvStore() != null)
        {
            lang = m_ctx.getEnvStore().getEnv("DISPLAY_LANGUAGE");
            secgrp = m_ctx.getEnvStore().getEnv("SECURITY_GROUP_ID");
            dbname = m_ctx.getEnvStore().getEnv("TWO_TASK");
        }
        if (lang == null) lang = "US"; // Default language

        StringBuffer sb = new StringBuffer();
        // Example: respID 50 and appID 178 with no environment give "50\t178\tUS\tnull\tnull"; a
        // missing security group or database is appended as "null", while language falls back to
        // US.
        sb.append(respID).append('\t').append(appID).append('\t');
        sb.append(lang).append('\t');
        sb.append(secgrp).append('\t').append(dbname);

        return sb.toString();
    }
}
