package oracle.apps.fnd.search.meta;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;

import javax.swing.tree.DefaultMutableTreeNode;

import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.util.SearchUtil;

/**
 * A taxonomy tree node. The instanceValue names data
 * stored as a category.
 *
 */
public class Taxonomy extends DefaultMutableTreeNode
{
     public static final String RCS_ID="$Header: Taxonomy.java 120.7 2011/03/02 06:38:23 builduser ship $";

    String m_instanceValue;
    SearchContext m_context;
    /**
     * Display names and descriptions are keyed by language code only. Locales sharing a language,
     * such as en_US and en_GB, share one entry, and the last add wins.
     */
    Hashtable m_displayNames;
    Hashtable m_descs;

    /**
   * Constructor for Taxonomy which requires a Search context and the
   * key name for the particular taxonomy.
   */
    public Taxonomy(SearchContext context, String inStan) {
            m_instanceValue = inStan;
            m_context = context;
            m_descs = new Hashtable();
            m_displayNames = new Hashtable();
    }

    /**
   * Returns the name of this taxonomy
   * @return the name in String data
   */
    public String getValue()
    {
        return m_instanceValue;
    }

    /**
    * Returns the description of this taxonomy, in user's language
    * @return the description for the user's language in String data
    */
    public String getDescription(java.util.Locale loc)
    {
        String langCode = new String (loc.getLanguage());
        Object value = m_descs.get(langCode);
        // An entry for the locale's language must exist; a missing one throws NullPointerException
        // instead of returning null.
        return value.toString();
    }

    /**
    * Returns the display name of this taxonomy, in user's language
    * @return the display name for the user's language in String data
    */
    public String getDisplayName(java.util.Locale loc)
    {
        String langCode = new String (loc.getLanguage());
        // An entry for the locale's language must exist; a missing one throws NullPointerException
        // instead of returning null.
        String value = new String(m_displayNames.get(langCode).toString());
        return value;
    }

    /**
    * Sets the description of this taxonomy, in user's language
    * @return void
    */
    public void addDescription(String desc, java.util.Locale loc)
    {
        m_descs.put(loc.getLanguage(), desc);
    }

    /**
    * Sets the display name of this taxonomy, in user's language
    * @return void
    */
    public void addDisplayName(String dispName, java.util.Locale loc)
    {
        m_displayNames.put(loc.getLanguage(), dispName);
    }

    /**
    * Gets the branch of this node (taxonomy) with specified depth.
    * @param depth (zero based) to get the branch
    * @return branches starting at the depth specified in the parameter
    */
    public Taxonomy getBranchesOfDepth(int depth)
    {
        // Starts from a childless copy of this node. Each leaf whose level, counted from the tree
        // root, equals depth has its root-to-leaf path copied, and the copy below the root is
        // attached here. For example, leaf L on path R→A→L at depth 2 adds A'→L' under the branch.
        Taxonomy branch = cloneAnode(this);
        Taxonomy treeNode;
        for (Enumeration e= this.postorderEnumeration(); e.hasMoreElements();)
        {
            treeNode = (Taxonomy)e.nextElement();
            if (treeNode.isLeaf()){
               if (treeNode.getLevel()==depth && !treeNode.isRoot()){
                  Taxonomy revNode = reverseCloneRecursively(treeNode);
                  Taxonomy leaf = (Taxonomy) revNode.children().nextElement();
                  branch.add(leaf);
                  leaf.setParent(branch);
               }
            }

        }
        // getDepth measures down to the deepest leaf, so a shallower branch means no leaf was at
        // the requested level.
        if (branch.getDepth() < depth){
            return null;  //There is no branch for this node
        }
        return branch;
    }

    /**
    * Clones a single node with its display names and descriptions
    * for all supported locales; children are not copied.
    * @param sourceNode node to clone
    * @return cloned node
    */
    
    private Taxonomy cloneAnode(Taxonomy sourceNode){
        SearchUtil.assertNotNull(this, sourceNode, "cloneAnode(Taxonomy)");
        Taxonomy newnode = new Taxonomy(m_context, sourceNode.getValue());
        LocaleHelper localeHelper = LocaleHelperFactory.makeLocaleHelper(m_context);
        SearchUtil.assertNotNull(this, localeHelper, "cloneAnode(Taxonomy) : null locale helper");
        Locale[] localeArray = localeHelper.getSupportedLocales(m_context);
        SearchUtil.assertNotNull(this, localeArray, "cloneAnode(Taxonomy)");
        // Copies names for every supported locale, storing "" in place of null.
        for(int i=0; i<localeArray.length; i++){
            String displayName = (String) sourceNode.m_displayNames.get(localeArray[i].getLanguage());
            String description = (String) sourceNode.m_descs.get(localeArray[i].getLanguage());
            if (displayName == null) displayName = "";
            if (description == null) description = "";
            newnode.addDisplayName(displayName, localeArray[i]);
            newnode.addDescription(description, localeArray[i]);
        }
        return newnode;
    }
    
    /**
    * Not implemented; always returns null.
    * @param startNode
    * @return null
    */
    private Taxonomy cloneNodeRecursively(Taxonomy startNode){
        return null;
    }

    /**
    * Clones the path from the given node up to the root.
    * The copy is root first.
    * If the param taxonomy is root, then it is simply cloned.
    * @param po starting point
    * @return the cloned root of the copied path
    */
    private Taxonomy reverseCloneRecursively(Taxonomy po){
        if (po==null) return null;
        
        ArrayList nodeAL = new ArrayList();
        Taxonomy eachNode =  po;
        // Copies are collected from the given node upward and then linked in reverse, so the
        // result is root first. For path R→A→L the list is [L', A'], then R' gets A' and A' gets
        // L'.
        while (!eachNode.isRoot()){
            nodeAL.add(cloneAnode(eachNode));
            eachNode = (Taxonomy)eachNode.getParent();
        }
        Taxonomy taxTreeResult = cloneAnode(eachNode);
        Taxonomy lastNode = taxTreeResult;
        for(int i=nodeAL.size()-1; i>=0; i--){
                Taxonomy eachnode = (Taxonomy)nodeAL.get(i);
                lastNode.add(eachnode);
                eachnode.setParent(lastNode);
                lastNode = eachnode;
        }
        return taxTreeResult;
    }
}
