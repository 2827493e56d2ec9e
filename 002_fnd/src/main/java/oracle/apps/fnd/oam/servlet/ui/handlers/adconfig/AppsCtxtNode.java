/*
 * Represents one element of a context-file tree, holding its element name, attributes, original
 * and edited values, and child nodes. A node becomes a variable node when an attribute containing
 * "oa_var" is set; its title, description and edit permission then come from the shared
 * AppsCtxtNodesInfo. The tree is walked recursively to build ArrayMap rows for the UI: getLeafNode
 * makes a single row, getNodesForSection and getVarNodesForSubTree build nested rows, and the
 * getVarNode variants build flat lists. Lookups go through retrieveNode, searchSubTree and
 * existedVarName, and writeToXML writes the tree back out. Children stay in insertion order in
 * _children, and indexes holds a leaves-first view that setChild and removeChild rebuild through
 * sortChild.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.adconfig;

import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.io.XMLOutputMethod;

public class AppsCtxtNode
{
	private String 	_group;
    private String 	_node_name;
    private String 	_title;
    /**
     * Variable name; setVarName also copies it into _key, so retrieveNode finds nodes by this
     * name.
     */
    private String 	_oa_var;
	private String  _key;
    private String  _desc;
	private String  _value;
    private String 	_orig_value; // snapshot of the variable from context file
    /**
     * Holds "collapsed", "expanded" or "no", set by setExpandable and setExpanded and copied into
     * subtree rows.
     */
    private String _expandable = "collapsed";
    /**
     * Non-null only after setDependentValue stored a value different from the current one;
     * getLeafNode reports it as "dependentequals" = "NO".
     */
    private String  _dependent_value = null;
	private Vector  _attrs    = null;
    private Vector  _children = null;
    private boolean _isNewNode = false;
    private boolean _deleted = false;
	private boolean _editable = false;
	/**
	 * Comes from ctxt_info in setAttr and is exposed inverted through getDisableAllowEdit.
	 */
	private boolean _allow_edit = true;
 	/**
 	 * When set, this explicit id takes precedence over the var name and group in getUIDForNode.
 	 */
 	private String 	_node_uid = null;
	private String _expanded = "collapsed";
	private AppsCtxtNode _parent = null;
	// positions into _children: leaf nodes first, then folder nodes
	private int[] indexes =	null;

    private static long _uid = 0;
    public static final String OA_VAR = "oa_var";
    public static final String TYPE   = "type";

    public static final String  clNm = "oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.AppsCtxtNode";
    public static final String  RCS_ID = "$Header: AppsCtxtNode.java 120.2 2010/03/10 21:45:15 devuser ship $";
	public static final String OA_CUSTOM = "customized";
    public static final String OA_CUSTOM_VALUE = "yes";
	private static final String EDITABLE = "editable";

    private Hashtable _base_copy_value_ht = null;

    private Vector header_comments = null;
    /**
     * 0 for an ordinary element, 1 once setNodeComments has run; writeToXML writes only comments
     * for type 1.
     */
    private int node_type = 0;

    public AppsCtxtNode()
    {
        setUIDForNode();
    }

    /**
     * Turns the node into a comment holder; repeated calls append, and writeToXML emits the
     * comments in that order.
     */
    public void setNodeComments(String comment)
    {
        if(header_comments == null)
            header_comments = new Vector();

        node_type = 1;

        header_comments.addElement(comment);
    }

    public Vector getNodeComments() { return header_comments; }

    public int getNodeTpye() { return node_type; }


    public void setIsNewNode(boolean newnode) { _isNewNode = newnode; }
    public boolean isNewNode() { return _isNewNode; }

    /**
     * Replaces an attribute of the same exact name in place, keeping its position, or appends a
     * new one. For example, setAttr(info, "oa_var", "s_x") makes "s_x" the var name and key and
     * loads its title, description and edit flag from info.
     */
    public void setAttr(AppsCtxtNodesInfo ctxt_info, String n, String v) 
    { 
		Attribute a = new Attribute(n,v);
		if(_attrs == null)
			_attrs = new Vector();

		int index = -1;
		for(int i=0;i<_attrs.size();i++)
		{
			Attribute attr = (Attribute)_attrs.elementAt(i);	
			if(attr.getName().equals(n))
			{
				index = i;
				break;	
			}
		}

		if(index<0)
			_attrs.addElement(a);	
		else
			_attrs.setElementAt(a, index);	

        // set title and description for var 
        if(n.indexOf(OA_VAR)>=0)
        {
            setVarName(v);
            setTitle(ctxt_info.getTitle(v));
            setDesc(ctxt_info.getDesc(v));
            setAllowEdit(ctxt_info.getAllowEdit(v));
        }
    }

    /**
     * Returns the first attribute whose name matches exactly, case included, or null when there is
     * no match or no attributes.
     */
    public String getAttr(String n)
    {
		String value = null;
		if(_attrs != null)
		{
			for(int i=0;i<_attrs.size();i++)
			{
				Attribute attr = (Attribute)_attrs.elementAt(i);
				if(attr.getName().equals(n))
					return attr.getValue();
			}
		}
		return value;
    }

	/**
	 * Searches depth-first, visiting children in sorted order (leaves before folders). A deleted
	 * node never matches itself, but its children are still searched.
	 */
	public AppsCtxtNode retrieveNode(String key)
	{
		AppsCtxtNode n = null;
		if(getKey()!=null && getKey().equals(key) && !isDeleted())
			n = this;
		else if(_children !=null)
		{
			for(int i=0;i<getNumofChildren();i++)
			{
				n = (getSortedChild(i)).retrieveNode(key);
				if(n!=null)
					return n;
			}
		}
		return n;
	}
        
        
	/**
	 * Clears this node and its direct children only; grandchildren keep their dependent values.
	 */
	public void clearDepentValues()
	{
		clearDependentValue();
		if(_children!=null)
		{
			for(int i=0;i<_children.size();i++)
				((AppsCtxtNode)_children.elementAt(i)).clearDependentValue();
		}
	}

    public void setOrigValue(String v) { _orig_value = v; }

    public void setValue(String v) { _value = v; }
    public String getOrigValue() { return _orig_value; }

	public String getDependentValue () { return _dependent_value; }
	/**
	 * Stores the value only when it is non-null and differs from getValue(). For example, with a
	 * current value of "x", passing "x" returns false and leaves any earlier dependent value in
	 * place.
	 */
	public boolean setDependentValue (String value) 
	{ 
		boolean changed = false;
		if(value!= null && !value.equals(getValue()))
		{	
			_dependent_value = value;
			changed = true;
		}
		return changed;
	}

	public void clearDependentValue () { _dependent_value = null; }
    /**
     * An edited value wins over the original, even when it is the empty string.
     */
    public String getValue()
    { 
		String value = null;

		// if the node is modified by user
		if (_value != null) {
			value = _value;
		} else {
			value = _orig_value;
		}

        return value; 
    }

    /**
     * Worked cases: _value "a" with orig "a" gives false, "a" with orig null gives true, "" with
     * orig null gives false, and a null _value always gives false.
     */
    public boolean isValueChanged()
    {
        boolean isChanged = false;
        if (_value != null ) {
            // when _value is set and also _orig_value is set
            if(_orig_value != null) {

                if(!_value.equals(_orig_value))
                  isChanged = true;
            }
            // when _value is set and _orig_value is not set
            else if (_value.length()>0) { 
                    isChanged = true;
            }
        }
        return isChanged;
    }

    // leaf node
    public String getVarValue()
    {
        String var = null;
        if(getVarName()!=null)
            var = _value;
        return var;
    }

	private void setTitle(String s) { _title = s; }
    public String getTitle() { 
        return _title;
    }

    public void setExpandable(boolean editable) 
    { 
        if(editable)
            _expandable = "collapsed";
        else
            _expandable = "no";
    }

    public void setExpanded(boolean expanded)
    { 
        if(expanded)
            _expandable = "expanded";
        else
            _expandable = "collapsed";
    }

    public String getExpandable() { return _expandable; }

    /**
     * Counts every child, including those marked deleted.
     */
    public int getNumofChildren() 
    { 
        int numofchildren=0;
        if(getChildren() !=null )
            numofchildren = getChildren().size();
        return numofchildren; 
    }

    /**
     * "Leaf" here means having no children, whether or not the node carries a variable.
     */
    public boolean isLeafNode() { return getNumofChildren()<=0; }

	public String getKey() { return _key; }
	public String getDesc() { return _desc; }
	public void   setDesc(String desc) {_desc = desc; }

	public void setIsDeleted(boolean isDeleted) { _deleted = isDeleted; }
	public boolean isDeleted() { return _deleted;}

	public void setEditable(boolean editable) { _editable = editable; }
	public boolean isEditable() { return _editable;}

	/**
	 * Matches by object identity, not equals. Afterwards it marks an empty node as not expandable
	 * and rebuilds the sorted view.
	 */
	public void removeChild(AppsCtxtNode child)
	{
		if(_children != null)
		{
			for(int i=0;i<_children.size();i++) 
			{
				AppsCtxtNode node = (AppsCtxtNode)_children.elementAt(i);
				if(node==child)
					_children.removeElementAt(i);
			}	
		}
		if(_children == null || _children.size()<=0)
			setExpandable(false);

		sortChild();

	}
    /**
     * Re-sorts on every add so that getSortedChild covers the new child at once.
     */
    public void setChild(AppsCtxtNode child)
    {
        if(_children ==null)
            _children = new Vector();
        _children.addElement(child);
		child.setParent(this);
		sortChild();
    }

	/**
	 * Maps a sorted position to a _children element; it returns null until sortChild has run on a
	 * non-empty list, and the index must be below the child count.
	 */
	public AppsCtxtNode getSortedChild(int index)
	{
		AppsCtxtNode node = null;
		if(indexes!=null)
			node = (AppsCtxtNode)_children.elementAt(indexes[index]);
			
		return node;
	}

	/**
	 * Stable two-pass partition into indexes. For example, children [F, L1, L2], where only F has
	 * children, give a leaf count of 2, so the leaves fill slots 0 and 1 and F fills slot 2:
	 * indexes = [1, 2, 0].
	 */
	public void sortChild()
	{
		if(_children ==null)
			return;

		int size = _children.size();
		if(size<=0)
			return;

		indexes = new int[size];
		for(int i=0;i<size;i++) 
        {
            indexes[i]=0;
		}

        // Counts the leaf children; this count is the slot where the first non-leaf entry goes.
        int folderCount = 0;
        for(int i=0;i<size;i++) 
        {
            AppsCtxtNode node = (AppsCtxtNode)_children.elementAt(i);
            if(node.isLeafNode())
            {
                folderCount ++;
            }
        }


        int leaf_node = 0;
        int node = folderCount;
		for(int i=0;i<size;i++) 
		{
			AppsCtxtNode node1 = (AppsCtxtNode)_children.elementAt(i);
			if(node1.isLeafNode())
                indexes[leaf_node++] = i; // leaf node
			else
                indexes[node++] = i; // folder node
		}
	}	

	public void setParent(AppsCtxtNode parent) { _parent = parent; }	
	public AppsCtxtNode getParent() { return _parent; }	

    public void setGroup(String n) { _group = n;}

    /**
     * Unlike getAttr, this matches the name "type" without regard to case.
     */
    private String getTypeFromAttrs()
    {
        if(_attrs != null)
        {
            for(int i=0;i<_attrs.size();i++)
            {
                Attribute attr = (Attribute)_attrs.elementAt(i);
                if(attr.getName() !=null && attr.getName().equalsIgnoreCase(AppsCtxtNode.TYPE))
                    return attr.getValue();
            }
        }
        return null;
    }

    /**
     * Prefers the explicit uid, then the var name, then the group. For example, a node "oa_host"
     * with type attribute "node" and no var gets "oa_host:node".
     */
    public String getUIDForNode()
    {
        if(_node_uid!=null)
            return _node_uid;

        String uuid = getGroup();

        if(getVarName()!=null)
            uuid = getVarName();

        return uuid;
    }

	private void setUIDForNode()
	{
	}

    /**
     * Package-private, so only classes in this package can override the computed id.
     */
    void setUIDForNode(String uid)
    {
        _node_uid = uid;
    }

    /**
     * Appends ":" and the type attribute when there is one; otherwise returns the bare node name.
     */
    public String getGroup() 
    { 
        String group = _node_name; 
        String type = getTypeFromAttrs();
        if(type != null)
            group = _node_name+":"+type; 
        return group; 
    }
    public void setNodeName(String n) { _node_name = n;}
    public String getNodeName() { return _node_name; }
    public Vector getChildren() { return _children; }

    public String getVarName() { return _oa_var; }
    /**
     * v must be non-null; names beginning with "c_" also make the node editable.
     */
    public void setVarName(String v) 
    { 
        _oa_var = v; 
        _key = _oa_var;

        if(v.startsWith("c_"))
			setEditable(true);
    }

    public boolean getRenderGroup() { return true; }
    public boolean getRenderTitle() { return true; }

    /**
     * True exactly for variable nodes; getLeafNode uses it to choose between the variable-row and
     * folder-row layouts.
     */
    public boolean getRenderVar() { 
        boolean render = false;
        if(getVarName()!=null)
            render = true;
        return render; 
    }

    public boolean getDisableAllowEdit() 
    { 
        return !_allow_edit;
    }
    
    private void setAllowEdit(boolean allow_edit) 
    { 
        _allow_edit = allow_edit;
    }
    
    public boolean getRenderValue() { return true; }
    public boolean getRenderDesc() { return true; }

    /**
     * This variable is left out of every list built by getVarNode and getVarNodeWithKey.
     */
    public boolean isCtxtSerialNumberNode()
    {
        if(getVarName()!=null && getVarName().equalsIgnoreCase("s_contextserial"))
            return true; 

        return false;
    }

    /**
     * Collects rows in pre-order over _children in insertion order, descending through
     * non-variable nodes as well. With is_not_equal_only, it keeps only rows whose "equals"
     * contains "NO" in any case, meaning the value differs from the base copy.
     */
    public void getVarNode(BajaContext bctx, Page page, Vector elements, AppsCtxtNodesInfo ctxt_info, boolean is_not_equal_only)
    {
        if(getVarName()!=null)
        {
            ArrayMap leaf_node = getLeafNode(bctx, page, ctxt_info);
			boolean add_node = true;
			if (is_not_equal_only)
			{
				add_node = false;
			    String equals = (String)leaf_node.get("equals");
			    if (equals!=null && equals.toUpperCase().indexOf("NO")>=0)
					add_node = true;
			}
            if(add_node && !isCtxtSerialNumberNode())
                elements.addElement(leaf_node);
        }        
		for(int i=0;i<getNumofChildren();i++)
			((AppsCtxtNode)_children.elementAt(i)).getVarNode(bctx, page, elements, ctxt_info, is_not_equal_only);
    }
	
	/**
	 * Collects every variable row with no equality filter.
	 */
	public void getVarNode(BajaContext bctx, Page page, Vector elements, AppsCtxtNodesInfo ctxt_info)
	{
		getVarNode(bctx, page, elements, ctxt_info, false);
	}
	
    /**
     * A null key accepts every variable node; otherwise the row field named by key must contain
     * value as a case-insensitive substring, so value must then be non-null. Rows are keyed by
     * var_name, so a later node with the same name replaces an earlier one.
     */
    public void getVarNodeWithKey(BajaContext bctx, Page page, Hashtable elements, String key, String value, AppsCtxtNodesInfo ctxt_info)
    {
        if(getVarName()!=null)
        {
			boolean matches = true;
            ArrayMap leaf_node = getLeafNode(bctx, page, ctxt_info);
			if(key!=null)
			{
                String o = (String)leaf_node.get(key);
                if(o ==null || o.toUpperCase().indexOf(value.toUpperCase())<0)
                    matches = false;
            }
            if (matches)
            {
                String varname =(String) leaf_node.get("var_name");
                if(!isCtxtSerialNumberNode() && varname != null)
                    elements.put (varname, leaf_node);
            }
        }

		for(int i=0;i<getNumofChildren();i++)
			(getSortedChild(i)).getVarNodeWithKey(bctx, page, elements, key, value, ctxt_info);
    }

	/**
	 * Forwards with the equality filter off.
	 */
	public void getVarNodeWithKey(BajaContext bctx, Page page, Vector elements, String key, String value, AppsCtxtNodesInfo ctxt_info)
	{
        getVarNodeWithKey(bctx, page, elements, key, value, ctxt_info, false); 
	}
    /**
     * Unlike the Hashtable variant, this one always filters on key, and it skips a node when
     * elements already holds a row with the same var_name (case-insensitive), so the first
     * occurrence wins.
     */
    public void getVarNodeWithKey(BajaContext bctx, Page page, Vector elements, String key, String value, AppsCtxtNodesInfo ctxt_info, boolean is_not_equal_only)
    {
        if(getVarName()!=null)
        {
            ArrayMap leaf_node = getLeafNode(bctx, page, ctxt_info);
            String o = (String)leaf_node.get(key);
            if(o !=null && o.toUpperCase().indexOf(value.toUpperCase())>=0)
			{
				boolean add_node = true;
				if (is_not_equal_only)
				{
					add_node = false;
				    String equals = (String)leaf_node.get("equals");
				    if (equals!=null && equals.toUpperCase().indexOf("NO")>=0)
						add_node = true;
				}
				if(add_node)
				{
					boolean exists = false;
					for(int i=0;i<elements.size();i++)
					{
						ArrayMap interim = (ArrayMap)elements.elementAt(i);
						String var_name = (String)interim.get("var_name");
						if(var_name!=null && var_name.equalsIgnoreCase(getVarName()))
							exists = true;
					}
					if(!exists)
					if(!isCtxtSerialNumberNode())
						elements.addElement(leaf_node);
				}
			}
        }

		for(int i=0;i<getNumofChildren();i++)
			((AppsCtxtNode)_children.elementAt(i)).getVarNodeWithKey(bctx, page, elements, key, value, ctxt_info, is_not_equal_only);
    }

	/**
	 * Builds the top-level row for one section. The six known section names get fixed labels and
	 * tree-id prefixes, and any other name uses getGroup. Each child in sorted order becomes one
	 * row whose nested data set is that child's flattened variable list.
	 */
	public ArrayMap getNodesForSection(
											BajaContext bctx, 
                                            Page page, 
                                            String children_attr_name, 
                                            AppsCtxtNodesInfo ctxt_info)
	{
        DataObject[]  children = null;
		ArrayMap interim = getLeafNode(bctx, page, ctxt_info);
        
        if(getRenderGroup())
        {
	    interim.put("text", getGroup());
	
            // getNodeName() must be non-null here; the name comparison ignores case.
            if (getNodeName().equalsIgnoreCase("oa_system")) 
            {
                interim.put("text", "System");
                interim.put("header_text", "Applications Context System Parameters");
                interim.put("header_short_text", "System");
                interim.put("header_id", "System");
                interim.put("tree", "system_tree_");
            } else if (getNodeName().equalsIgnoreCase("oa_host")) {
                interim.put("text", "Local");
                interim.put("header_text", "Applications Context Local Parameters");
                interim.put("header_short_text", "Local");
                interim.put("header_id", "Local");
                interim.put("tree", "local_tree_");
            } else if (getNodeName().equalsIgnoreCase("oa_install")) {
                interim.put("text", "Install");
                interim.put("header_text", "Applications Context Install Parameters"); 
                interim.put("header_short_text", "Install");
                interim.put("header_id", "Install");
                interim.put("tree", "install_tree_");
            } else if (getNodeName().equalsIgnoreCase("oa_environments")) {
                interim.put("text", "Environments");
                interim.put("header_text", "Applications Context Environments Parameters");
                interim.put("header_short_text", "Environments");
                interim.put("header_id", "Environments");
                interim.put("tree", "environments_tree_");
            } else if (getNodeName().equalsIgnoreCase("oa_processes")) {
                interim.put("text", "Processes");
                interim.put("header_text", "Applications Context Processes Parameters");
                interim.put("header_short_text", "Processes");
                interim.put("header_id", "Processes");
                interim.put("tree", "processes_tree_");
            } else if (getNodeName().equalsIgnoreCase("oa_customized")) {
                interim.put("text", "Custom");
                interim.put("header_text", "Applications Context Customized Parameters");
                interim.put("header_short_text", "Custom");
                interim.put("header_id", "Custom");
                interim.put("tree", "customized_tree_");

                Logger.println("I am in oa_customized!!!!!", 0);
            } else {
                interim.put("header_text", getGroup());
                interim.put("header_short_text", getGroup());
                interim.put("header_id", getGroup());
                interim.put("tree", getGroup() + "_tree_");
            }
        }
		int numofchildren = 0;
		if(_children != null)
		{
			numofchildren = _children.size();
			children = new DataObject[numofchildren];
			for(int i=0;i<numofchildren;i++)
			{
				ArrayMap child_node = (getSortedChild(i)).getVarNodesForSubTree(bctx, page, children_attr_name, ctxt_info);
				children[i] = new DictionaryData(child_node);
			}
			// A child list that exists but is empty blanks the section label.
			if(numofchildren>=1)
			{
			}
			else
				interim.put("text", "");

			ArrayDataSet child_ds = new ArrayDataSet(children);
			interim.put(children_attr_name, child_ds );
		}

        // Overrides the "no" that getLeafNode set, so sections always render open.
        interim.put("expandable", "expanded");

		DictionaryData ctxt_node = new DictionaryData(interim);
        return interim;

	}

	/**
	 * Labels the row with the title, falling back to the group. The variable rows under every
	 * child are flattened into one child data set; with no such rows the row is not expandable,
	 * and otherwise it takes this node's _expandable state.
	 */
	public ArrayMap getVarNodesForSubTree(BajaContext bctx, Page page, String children_attr_name, AppsCtxtNodesInfo ctxt_info)
	{
        DataObject[]  children = null;
		ArrayMap interim = getLeafNode(bctx, page, ctxt_info);
		String group = getTitle();
		if(group== null)
			group = getGroup();
		int numofchildren = 0;
		if(_children != null)
		{
			Vector return_children = new Vector();
			// collect the variable nodes of the whole subtree
			for(int i=0;i<_children.size();i++)
				(getSortedChild(i)).getVarNode(bctx, page, return_children, ctxt_info); 
			numofchildren = return_children.size();
			if(numofchildren>0)
			{
				children = new DataObject[numofchildren];
				for(int i=0;i<numofchildren;i++)
				{
					ArrayMap child_node = (ArrayMap)return_children.elementAt(i);
					children[i] = new DictionaryData(child_node);
				}
				if(numofchildren>=1)
				{
				}
				else
					group = "";

				ArrayDataSet child_ds = new ArrayDataSet(children);
				interim.put(children_attr_name, child_ds );
			}

		}
		if(getRenderGroup())
		    interim.put("text", group);

        if(numofchildren>0)
            interim.put("expandable", getExpandable());
        else
            interim.put("expandable", "no");

		DictionaryData ctxt_node = new DictionaryData(interim);
        return interim;

	}

    /**
     * Compares case-insensitively. A live variable node answers for itself without searching its
     * children, while a deleted variable node and a non-variable node search their children.
     */
    public boolean existedVarName(String var_name)
    {
        boolean existed = false;
        if(getVarName()!=null && !isDeleted())
        {
            if(getVarName().equalsIgnoreCase(var_name))
                existed = true;
        }
        else if(_children != null)
         {
            for(int i=0;i<_children.size();i++)
            {
                existed = ((AppsCtxtNode)_children.elementAt(i)).existedVarName(var_name);
                if(existed)
                    break;
            }
        }
        return existed;
    }

    /**
     * uid must be non-null. This search matches deleted nodes too and walks children in insertion
     * order, unlike retrieveNode.
     */
    public AppsCtxtNode searchSubTree(String uid)
    {
        if(uid.equals(getUIDForNode()))
        {
            Logger.println("found!!!!!"+getNodeName(), 0);
 
            return this;
        }

        if(_children != null)
        {
            for(int i=0;i<_children.size();i++)
            {
                AppsCtxtNode node = ((AppsCtxtNode)_children.elementAt(i)).searchSubTree(uid);
                if(node!=null)
                    return node;
            }
        }       
        return null;
    }

    /**
     * Builds the string map for one UI row. Variable nodes are compared against the base copy from
     * ctxt_info and against their original value, and they get status, flag and action-script
     * entries. Other nodes get only leaf and addable flags. A change, deletion or addition also
     * sets the shared changed flag on ctxt_info.
     */
    public ArrayMap getLeafNode(BajaContext bctx, Page page, AppsCtxtNodesInfo ctxt_info)
    { 
        ArrayMap interim = new ArrayMap();
        interim.put("render_var", ""+getRenderVar());
        interim.put("disabled", ""+!getRenderVar());
        interim.put("existing", "0");
        interim.put("disable_allow_edit", getDisableAllowEdit() + "");

        String base_copy_value = null;
        boolean equals = true;
        if(getRenderVar() )
        {
            interim.put("addable", "no");
            interim.put("leaf", "yes");
            if(getTitle()!=null)
            {
                interim.put("text", getTitle());
                interim.put("title", getTitle());
            }
			// only do below if we have a variable
			if(getVarName()!=null)
			{
                String key = getVarName();
                interim.put("var_name", key);
                if(ctxt_info!=null)
                {
                    base_copy_value = ctxt_info.getBaseCopyValue(bctx, page, key);
                    equals = AppsCtxtNodesInfo.getEquals(getValue(), base_copy_value);
                }
			}
			else
			{
                interim.put("leaf", "no");
                interim.put("node_id", getGroup());
			}

            // A missing base-copy value counts as equal, so no difference is reported against it.
            if(base_copy_value==null)
            {
                equals = true;
            } 
            else
            {
                interim.put("base_copy_value", base_copy_value);
            }

            String dependent_equals="YES";
            if(getDependentValue()!=null)
            {
                dependent_equals = "NO";
                interim.put("dependent_value",getDependentValue());
            }

            interim.put("dependentequals", dependent_equals);

            if(getValue()!=null)
            {
                interim.put("value", getValue());
            }

            // Worked case: orig "a" and edited "b" give origequals "no" and status key "CHANGED",
            // and diffs is "yes" whatever the base-copy result.
            boolean isChanged = isValueChanged();
            String renderorigequals = "yes";
            String changed = "NOT_CHANGED";
            if(isChanged)
            {
                // set appsCtxtNodesInfo _changed flag 
                ctxt_info.setChanged();
                renderorigequals = "no";
                changed = "CHANGED";
            }

            interim.put("origequals", renderorigequals);

            if(equals)
                interim.put("equals", "yes");
            else
                interim.put("equals", "no");

            // set style attribute 
            interim.put("style", "OraInstructionText");

            // "no" only when the value matches the base copy and is unedited.
            String diffs = "yes";
            if(equals && !isChanged)
                diffs = "no";
            interim.put("diffs", diffs);
            if(_orig_value!= null)
            {
                interim.put("orig_value", _orig_value);
            }

            if(getDesc()!=null)
            {
                interim.put("desc", getDesc());
            }
            // show whether the variable is added / modified / not changed / deleted;

            if (isDeleted())
            {	
				changed = "DELETED";
                // set appsCtxtNodesInfo _changed flag 
                ctxt_info.setChanged();
            }
            else if( isNewNode())
            {
                changed = "ADDED";
                // set appsCtxtNodesInfo _changed flag 
                ctxt_info.setChanged();
            }

            // The status key is translated through the "AdConfigResourceBundle" resource bundle.
            interim.put("status"
                       ,OAMAppsCtxtConfHandler.getTranslatedLabel(bctx, "AdConfigResourceBundle", changed));
 
            interim.put("deleted", isDeleted()?"yes":"no");
            interim.put("editable", isEditable()?"yes":"no");
            interim.put("newnode", isNewNode()?"yes":"no");

            // These are client-side script snippets, not server URLs; each carries this node's uid
            // and an event name.
            String delete_note_url = AppsCtxtNode.getActionURL(bctx, page, "doDelete", getUIDForNode());
            String restore_node_url = AppsCtxtNode.getActionURL(bctx, page, "doRestore", getUIDForNode());
            String change_note_url = AppsCtxtNode.getActionURL(bctx, page, "doChange", getUIDForNode());

            interim.put("restoreURL", restore_node_url);
            interim.put("deleteURL", delete_note_url);
            interim.put("changeURL", change_note_url);
        }
        else
        {
            interim.put("leaf", "no");
            String addable = "no";

            // Only a node whose group is exactly "oa_customized" (no type attribute, any case)
            // accepts new children.
            if(getGroup()!=null && getGroup().equalsIgnoreCase("oa_customized"))
                addable = "yes";

            interim.put("addable", addable);
        }

        String add_node_url = AppsCtxtNode.getActionURL(bctx, page, "doAdd", getUIDForNode());
        interim.put("addURL", add_node_url);
       
        // Every row starts as not expandable; getNodesForSection and getVarNodesForSubTree replace
        // this afterwards.
        interim.put("expandable", "no");

        return interim;
    }

    /**
     * Builds the result only from action and uuid. The script returns false so that the default
     * link action does not run after the form is submitted.
     */
    public static String getActionURL(BajaContext bctx, Page page, String action, String uuid)                                                     
    {  
        // client-side script that selects the node and submits the form with the given event
        String url = "document.myForm.selected_node_id.value='" + escapeJsString(uuid)
                + "';document.myForm.event.value='" + escapeJsString(action)
                + "';document.myForm.submit();return false;";

        return url;
    }    

    // escapes a value placed inside a single-quoted script string
    private static String escapeJsString(String s)
    {
        if(s == null)
            return null;
        // Backslashes are doubled first so that the backslashes then added before quotes are not
        // doubled again; for example, a'b becomes a\'b.
        return s.replace("\\", "\\\\").replace("'", "\\'");
    }

	/**
	 * A type 1 node writes only its non-empty comments, each followed by a newline, and never its
	 * children. Other nodes write tabs for the indentation, a start tag, attributes and a value,
	 * then their children one level deeper and the end tag. A deleted node writes no tags or
	 * attributes of its own, yet its children block is still written.
	 */
	public void writeToXML(XMLOutputMethod bw, int indentation)
	throws Exception
	{
	    String nodeName = getNodeName();
        int type = getNodeTpye();
		//start new tag
        if(type == 1)
        {
            if(!isDeleted())
            {
                Vector comments = getNodeComments();
                if(comments!=null)
                {
                    for(int i=0;i<comments.size();i++)
                    {
                        String comment = (String)comments.elementAt(i);
                        if(comment!=null && comment.length()>0)
                        {
                            bw.writeComment(comment);
                            bw.writeText("\n");
                        }
                    }
                }
            }
        }
        else
        {
            if(!isDeleted() )
            {
                int indentation_ = indentation;
            
                for(int i=0;i<indentation_;i++)
                    bw.writeText("\t");

				bw.startElement(nodeName);   
            
				if(_attrs != null)
				{
                    boolean customized=false;
					for(int i=0;i<_attrs.size();i++)
					{
						Attribute attr = (Attribute)_attrs.elementAt(i);
						String name = attr.getName();
						String value = attr.getValue();
                        // An existing "customized" attribute (any case) or a "scope" attribute
                        // (exact case) stops the marker below from being added.
                        if(name.equalsIgnoreCase(OA_CUSTOM) || name.equals("scope"))
                            customized=true;
						bw.writeAttribute(name, value); 
					}
                    // The customized="yes" marker is added only to nodes that have attributes,
                    // whose value was edited without a dependent value, and whose name is not
                    // oa_context_serial.
                    if(!customized && isValueChanged() && getDependentValue() == null && !getNodeName().equalsIgnoreCase("oa_context_serial"))
                        bw.writeAttribute(OA_CUSTOM, OA_CUSTOM_VALUE);
				}
				// A null value writes a single raw space in place of text.
				if(getValue() != null)
            	    bw.writeText(getValue());
                else
                    bw.writeRawText(" ");
			}

           // The newline after the start tag puts each child on its own line, and the tabs that
           // follow indent the closing tag to match the start tag.
           if(_children != null && type != 1)
			{
				int indentation1 = indentation+1;
				bw.writeText("\n");
			    for(int i=0;i<_children.size();i++)
				    ((AppsCtxtNode)_children.elementAt(i)).writeToXML(bw, indentation1);

				for(int i=0;i<indentation;i++)
                    bw.writeText("\t");
            }

			// end tag
            if(!isDeleted() && type != 1)
            {
                bw.endElement(nodeName);
			    bw.writeText("\n");
            }
        }
	}
    
}
