/*
 * Keeps one applications context file in memory as a tree of AppsCtxtNode objects under _rootNode,
 * with an optional base copy tree to compare against, and turns it into what the configuration
 * pages render and save. retrieveList or retrieveListWithoutSecondCopy flattens the tree's
 * variables into row maps held in m_list, filtered by a filter code and, in merge mode, reduced to
 * the rows that differ from the base copy. getList, getRow and getSize then read m_list, sorted by
 * the column and order set through setSort. getTreeDataTab builds the Global tab, one tab per
 * section and the subtab links from the root's children, and writeToXMLFile writes the header
 * comments and the tree back to disk. setAppsContextRootNode must be called before these methods,
 * since most of them use _rootNode without a null check, and template attributes given to
 * setTemplateAttr supply the titles, descriptions and edit flags looked up by variable name.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.adconfig;

import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import oracle.apps.fnd.oam.bobj.adconfig.AdConfigDependencyModel;
import oracle.apps.fnd.oam.bobj.adconfig.AppsCtxtFileInfo;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.tree.ClientStateHGridDataProxy;
import oracle.cabo.ui.data.tree.HGridDataProxy;
import oracle.cabo.ui.io.XMLOutputMethod;

public class AppsCtxtNodesInfo {
  public final static String RCS_ID="$Header: AppsCtxtNodesInfo.java 120.3 2010/04/08 20:23:45 devuser ship $";
  public final static String clNm="oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.AppsCtxtNodesInfo";
  public static final String NODES_KEY = "nodes";
  public static final String SECTIONS_KEY = "sections";
  private boolean[] _renders = null;
  /**
   * Index of the tab that getTreeDataTab marks with render_tab "true"; index 0 is the Global tab
   * whenever the tree has any Global leaves.
   */
  private int _current_tab = 0;
  private AppsCtxtFileInfo _file_info;
  private AppsCtxtNode _rootNode;
  /**
   * Second tree that is read only in merge mode and by getBaseCopyValue; setting a new one also
   * drops the cached value table below.
   */
  private AppsCtxtNode _base_copy_rootNode;
  private AppsCtxtNodesInfo _base_copy_nodesInfo = null;
  /**
   * Lazily built table from variable name to base copy value, filled on the first getBaseCopyValue
   * call after the base copy root was set.
   */
  private Hashtable _base_copy_value_ht = null;

  private PageEvent _event = null;
  private Vector _rootAttributes;
  private Hashtable _tmpAttrs = new Hashtable();
  private Hashtable _children;

  /**
   * HGrid proxies keyed by tree id, so a tree keeps its expand and collapse state across renders;
   * a tree without an entry gets a fresh ClientStateHGridDataProxy on each render.
   */
  private Hashtable _proxies = new Hashtable();

  /**
   * Row maps from the last retrieve call; null until retrieveList or retrieveListWithoutSecondCopy
   * has run.
   */
  private ArrayList m_list;

  // sort columns
  private static final int COL_TITLE = 0;
  private static final int COL_VAR = 1;
  private static final int COL_ORIG_EQUALS= 2;
  private static final int COL_EQUALS = 3;
  /**
   * No column constant uses 4, yet setSort accepts the whole range 0 to 5, so 4 is a valid stored
   * sort column.
   */
  private static final int COL_DESC = 5;
  // filters
  public static final String FILTER_INDEX_TITLE = "0";
  public static final String FILTER_INDEX_VAR = "1";
  public static final String FILTER_INDEX_VALUE = "2";
  public static final String FILTER_INDEX_DESC = "3";
  public static final String FILTER_INDEX_ALL = "4";
  public static final String FILTER_INDEX_DIFFS = "5";
  public static final String CHANGED_INDEX_DIFFS = "6";
  public static final String DEPENDENT_CHANGED_INDEX_DIFFS = "7";

  // sorting variable
  private int m_sortAttrib = COL_VAR; // variable name
  private boolean m_sortOrder = true; // ascending

  private String mUpdateTime;
  private boolean mChanged = false; //the file is changed or not
  
  private Vector header_comments = null;

  public static final String OA_CUSTOMIZED = "oa_customized";
  
  public void setUpdateTime(String updateTime)
  {
    mUpdateTime = updateTime;
  }
  public String getUpdateTime()
  {
    return mUpdateTime;
  }


  /**
   * Values outside COL_TITLE..COL_DESC are ignored, and the previous column and order are both
   * kept, not only the column.
   */
  public void setSort(int sortAttrib, boolean sortOrder) {
    if((sortAttrib >= COL_TITLE) &&
        (sortAttrib <= COL_DESC)) {
      m_sortAttrib = sortAttrib;
      m_sortOrder = sortOrder;
    }
  }

  /**
   * Page-aware version: on adConfigPage1 column 2 is stored as column 3.
   */
  public void setSort(Page page, int sortAttrib, boolean sortOrder) {
    // The page test is a substring match, so any page whose name contains adConfigPage1 gets the
    // remapping.
    if((sortAttrib >= COL_TITLE) &&
        (sortAttrib <= COL_DESC)) {
      String name=page.getName();
      if(name.indexOf("adConfigPage1")<0){
        m_sortAttrib = sortAttrib;
      }
      else{
        // Example: a click on column 2 of adConfigPage1 stores 3, so the comparator sorts by the
        // "equals" key instead of "status"; the page-aware getSortAttrib maps it back to 2.
        if(sortAttrib==2){
          m_sortAttrib =3;
        }
        else{
          m_sortAttrib = sortAttrib;
        }
      }

      m_sortOrder = sortOrder;
    }
  }

  /**
   * Returns true both when no retrieve call has run yet and when the last one matched nothing.
   */
  public boolean isEmpty(){
    if(m_list==null){
      return true;
    }
    if(m_list.size()==0){
      return true;
    }
    return false;
  }

  public int getSortAttrib() {
    return m_sortAttrib;
  }

  /*
   * Page-aware version: on adConfigPage1 column 3 is reported as column 2.
   */
  public int getSortAttrib(Page page) {
    String name=page.getName();
    if(name.indexOf("adConfigPage1")<0){
      return m_sortAttrib;
    }
    else{
      if(m_sortAttrib==3){
        return 2;
      }
    }
    return m_sortAttrib;
  }

  public boolean getSortOrder() {
    return m_sortOrder;
  }


  public void sortList(int sortAttrib, boolean sortOrder) {
    setSort(sortAttrib, sortOrder);
    sortList();
  }

  /**
   * Replaces m_list with a new ArrayList built from the sorted result, so a list reference handed
   * out before this call no longer tracks m_list.
   */
  private void sortList() {
    AppsCtxtNodesInfo.AppsNodeComparator cmp = new AppsCtxtNodesInfo.AppsNodeComparator(m_sortAttrib);
    m_list = new ArrayList(JavaUtil.sortList(m_list, cmp, m_sortOrder));
  }

  // just to get the size of the list
  public int getSize() {
    return m_list.size();
  }

  /**
   * Sorts again with the current settings on every call and returns the internal list itself, not
   * a copy.
   */
  public List getList() {
    sortList();
    return m_list;
  }

  public ArrayMap getRow(int index) {
    return (ArrayMap)m_list.get(index);
  }

  
  /**
   * Returns one page of sorted rows. Example: with 12 rows, offset 10 and size 5, rows 10 and 11
   * are added, then i is pushed past size to end the loop. An offset below 0 or at or beyond the
   * row count gives an empty list.
   */
  public ArrayList getList(int offset, int size) {
    ArrayList v = new ArrayList();
    int tsize = m_list.size();
    sortList();
    if (offset >= 0 && offset < tsize) {
      for (int i = 0; i < size; i++) {
        if (i + offset < tsize) {
          v.add(m_list.get(i + offset));
        } else {
          i = size + 1;
        }
      }
    }
    return v;
  }


   // Returns whether any dependent value changed in this call.
   public boolean initDependentChanges(BajaContext bctx, Page page, AppsCtxtNodesInfo base_copy_info, boolean really_commite_value) throws Exception{
		boolean ret=false;
		AppsCtxtFileInfo file_info=base_copy_info.getFileInfo();
    	// The base copy's changed flag is cleared before the template lookup, so it is reset even
    	// when no template is found.
    	base_copy_info.removedChanged();
    	
      String ctxtFile=file_info.getOrigFileName();
      
      AppsCtxtNodesInfo tmpAdConfigInfo=AppsCtxtFilesHandler.getAppsCtxtTemplateFileByNodeAndType(bctx, page, file_info.getNodeName(), file_info.getType());
      if(tmpAdConfigInfo!=null){
      	
      	//get template ctxt file, and all template oa_vars.
      	String dontcare=tmpAdConfigInfo.getFileInfo().getOrigFileName();
      	String tmplateFile=tmpAdConfigInfo.getFileInfo().getOrigFileName();
      	

        Logger.println("ctxtFile="+ctxtFile,0);
        Logger.println("tmplateFile="+tmplateFile,0);
        
      	//get the changed values in the ctxt file
      	Vector ov=new Vector();
      	//we just want to read current base ctxt file.
      	_rootNode.getVarNodeWithKey(bctx, page, ov, "origequals", "no", this ,false);//without the second copy
      	                                                       
      	
      	//clean up the depentValue
      	_rootNode.clearDepentValues();
      	
      	
    	  Logger.println("v.size()="+ov.size(),0);
    	  
      	if(ov.size()>0){
      		// One row per changed variable: column 0 holds the variable name and column 1 its new
      		// value.
      		String[][] key_value_pairs=new String[ov.size()][2];
      		for(int i=0;i<ov.size();i++){
      			ArrayMap map=(ArrayMap)ov.elementAt(i);
      			
      			String var_name=(String)map.get("var_name");
      			String value=(String)map.get("value");
      			key_value_pairs[i][0]=var_name;
      			key_value_pairs[i][1]=value;
      			Logger.println("key_value_pairs["+i+"][0]="+key_value_pairs[i][0],0);
      			Logger.println("key_value_pairs["+i+"][1]="+key_value_pairs[i][1],0);
      		}

      		String[][] rets=AdConfigDependencyModel.getNewInstantiatedValues(tmplateFile, ctxtFile, key_value_pairs);

              if(rets!=null){
                            for(int i=0;i<rets.length;i++){
                                    // Pairs whose value is null are skipped, so those variables
                                    // keep the cleared dependent value and their real value.
                                    if(rets[i][1]!=null){
                                            Logger.println("returned_key_value_pairs["+i+"][0]="+rets[i][0],0);
                                            Logger.println("returned_key_value_pairs["+i+"][1]="+rets[i][1],0);
                                            
                                            ret=updateDependentNode(rets[i][0], rets[i][1]);
                                            if(really_commite_value){
                                                    updateNode(rets[i][0], rets[i][1]);
                                            }
                                         Logger.println("ret="+ret,0);
                                    }
                            }
                    }
      	  }
      	 }
       
       return ret;
  }


  /**
   * Returns null when no base copy tree is set, when the key is unknown, or when the variable's
   * value was null, because rows with a null name or value never enter the cache. The cache is
   * built only once per base copy root.
   */
  public String getBaseCopyValue(BajaContext bctx, Page page, String key) {
    String ret = null;
    if (_base_copy_rootNode!=null) {
      		if(_base_copy_value_ht==null){
					_base_copy_value_ht=new Hashtable();
      				Vector vv=new Vector();
      				_base_copy_rootNode.getVarNode(bctx, page, vv, null);
      				for (int i=0; i<vv.size(); i++) {
      					ArrayMap map=(ArrayMap)vv.elementAt(i);
                        		String var_name=(String)map.get("var_name");
      	                        	if(var_name!=null){
                               		String value=(String)map.get("value");
      	                               	if(value!=null){
      		                             		_base_copy_value_ht.put(var_name, value);
      	                                	}
                                	}
      				}
      		}
		ret=(String)_base_copy_value_ht.get(key);
       }
       return ret;
  }

  /**
   * Looks the id up in the whole subtree under _rootNode; bctx plays no part in the search.
   */
  AppsCtxtNode searchInTree(BajaContext bctx, String node_id) {
    return _rootNode.searchSubTree(node_id);
  }

  /**
   * Rejects a variable name that already exists anywhere in the tree with a localized message that
   * has the name filled in. The only missing parent that gets created is "oa_customized", which is
   * added under the root. For any other unknown parent id the node is silently not inserted. An
   * inserted node is flagged as new and its parent is expanded so it shows at once.
   */
  void insertInTree(BajaContext bctx, String node_id, AppsCtxtNode node) throws Exception {
    //check var else to make sure it is unique.
    if(node.getVarName()!=null){
      if(_rootNode.existedVarName(node.getVarName())){
	      String message=OAMAppsCtxtConfHandler.getTranslatedLabel(bctx, "AdConfigResourceBundle", "EXISTING_VARIABLE");
        String msg2=MessageFormat.format(message, new Object[]{node.getVarName()});
        throw(new Exception(msg2));
      }
    }
    AppsCtxtNode aNode = searchInTree(bctx, node_id);

    Logger.println("addInTree::::", 0);
    Logger.println("node_id=" + node_id, 0);

    // if adding to OA_CUSTOMIZED node, and this value does not exist,
    // create it.
    if(aNode == null &&
        "oa_customized".equalsIgnoreCase(node_id)){
      AppsCtxtNode oa_customized = new AppsCtxtNode();
      oa_customized.setNodeName("oa_customized");

      _rootNode.setChild(oa_customized);
      aNode = oa_customized;
    }

    if (aNode != null) {
      Logger.println("found+" + aNode.getUIDForNode(), 0);
      Logger.println("found+" + aNode.getNodeName() + ":" + aNode.getVarName(), 0);
      aNode.setChild(node);
      aNode.setExpanded(true);
      node.setIsNewNode(true);
    }
  }

  /**
   * Removes the node from its parent for good; an unknown id or a node with no parent, such as the
   * root, leaves the tree unchanged.
   */
  void deleteInTreePermanent(BajaContext bctx, String node_id) throws Exception {
    AppsCtxtNode aNode = searchInTree(bctx, node_id);

    Logger.println("deleteInTreePermanent::::", 0);
    Logger.println("node_id=" + node_id, 0);

    if(aNode != null) {
      Logger.println("found+" + aNode.getUIDForNode(), 0);
      Logger.println("found+" + aNode.getNodeName() + ":" + aNode.getVarName(), 0);

      AppsCtxtNode parent = aNode.getParent();
      if(parent != null) {
        parent.removeChild(aNode);
      }
    }
  }

  /**
   * Soft delete: the node stays in the tree with its deleted flag set, so restoreInTree can bring
   * it back.
   */
  void deleteInTree(BajaContext bctx, String node_id) throws Exception {
    AppsCtxtNode aNode = searchInTree(bctx, node_id);

    Logger.println("deleteInTree::::", 0);
    Logger.println("node_id=" + node_id, 0);

    Logger.println("found+" + aNode.getUIDForNode(), 0);
    Logger.println("found+" + aNode.getNodeName() + ":" + aNode.getVarName(), 0);

    aNode.setIsDeleted(true);

  }    

  /**
   * Clears the deleted flag, but only after the same unique-name check used by insertInTree, so a
   * name reused while this node was deleted blocks the restore with the same localized error.
   */
  void restoreInTree(BajaContext bctx, String node_id) throws Exception {
    AppsCtxtNode aNode = searchInTree(bctx, node_id);

    //check var else to make sure it is unique.
    if(aNode.getVarName()!=null){
      if(_rootNode.existedVarName(aNode.getVarName())){
	      String message=OAMAppsCtxtConfHandler.getTranslatedLabel(bctx, "AdConfigResourceBundle", "EXISTING_VARIABLE");
        String msg2=MessageFormat.format(message, new Object[]{aNode.getVarName()});
        throw(new Exception(msg2));
      }
    }

    aNode.setIsDeleted(false);
  }

  /**
   * Linear scan over the keys with equals, so a null key never matches and gives false instead of
   * an exception.
   */
  private boolean containsKey(Hashtable h, String key) {
    Enumeration et = h.keys();

    while((et != null) && et.hasMoreElements()) {
      String anodekey = (String)et.nextElement();

      if((anodekey != null) && (key != null)) {
        if(anodekey.equals(key)) {
          return true;
        }
      }
    }
    return false;
  }


  /**
   * Builds v from current rows (_h) and base copy rows (h2), and changes the row maps in place.
   * Pass one marks each current row "existing" "0" when h2 has its key and "1" otherwise. With
   * bmerge it drops rows whose value matches the base copy per getEquals, and current-only rows
   * marked deleted "yes". Pass two adds base-only rows as "existing" "2". Example with bmerge:
   * current {A=1, B=2} and base {A=1, C=3} give B with base_copy_value "" and C with
   * base_copy_value "3"; A is dropped.
   */
  private void mergeTwoLists(Hashtable _h, Hashtable h2, Vector v, boolean bmerge) {
    Enumeration e1 = _h.keys();

    // current list: _h, base_copy list: h2

    while((e1 != null) && e1.hasMoreElements()) {
      boolean create=true;
      String key = (String)e1.nextElement();
      ArrayMap map1 = (ArrayMap)_h.get(key);
      // Stays empty unless bmerge finds the key in h2, so without merging every emitted row gets
      // an empty base_copy_value.
      String value_base_copy = "";

      if(containsKey(h2, key)) {
        if(bmerge) {
          ArrayMap map2 = (ArrayMap)h2.get(key);
          String value_current = (String)map1.get("value");

          value_base_copy = (String)map2.get("value");

          if(getEquals(value_current, value_base_copy)){
            create=false;
          }
        }
	    // This tag is written even on rows that are then dropped, since the maps are shared with
	    // the caller's hashtable.
	    map1.put("existing", "0");
      } else {
        if(bmerge) {
	   String _deleted=(String)map1.get("deleted");
	   if(getEquals(_deleted,"yes")){
	      create=false;
	   }
        }
	map1.put("existing", "1");
      }

      // Every row that is kept gets equals "no", because after merging only differing rows remain;
      // without bmerge create is never cleared, so every current row is kept.
      if(create){ //should include in the merged list.
           map1.remove("base_copy_value");
           map1.put("base_copy_value", value_base_copy);
	      
	      map1.remove("equals");
	      map1.put("equals", "no");

	      v.addElement(map1);
       }
    }

    // merge the second list h2
    e1 = h2.keys();
    while((e1 != null) && e1.hasMoreElements()) {
      String key = "";
      key = (String)e1.nextElement();
      if(!containsKey(_h, key)) {
        ArrayMap map2 = (ArrayMap)h2.get(key);
        // The base-only row's value moves to base_copy_value and "value" is removed, so the table
        // shows that the variable is missing from the current file.
        String base_copy_value = (String)map2.get("value");

        map2.remove("base_copy_value");
        map2.remove("value");
        map2.put("base_copy_value", base_copy_value);
               
	      map2.remove("equals");
	      map2.put("equals", "no");

              map2.put("existing", "2"); //new var in base, however not in current list/file
	    String _deleted=(String)map2.get("deleted");
	    // getEquals treats null as unequal to "no", so a base-only row without a "deleted" entry
	    // is left out of the list.
	    if(getEquals(_deleted,"no")){
	            v.addElement(map2);
            }
       }
    }
  }

  /**
   * Same as the merging overload with bmerge false: no base copy rows are read and nothing is
   * filtered out by comparison.
   */
  public void retrieveList(BajaContext bctx, Page page, String fname, String fvalue) {
    this.retrieveList(bctx, page, fname, fvalue, false);
  }


  /**
   * Fills m_list from hashtables keyed like the node's rows, so a row found by several searches
   * under the filter "all" is kept once. A blank fname or fvalue takes every variable, and an
   * unknown fname code leaves m_list empty. Rows come in hashtable order and are sorted only when
   * getList is called.
   */
  public void retrieveList(BajaContext bctx, Page page, String fname, String fvalue, boolean bmerge) {
    // get correspondent nodes related to the search
    Logger.println("I am here to get retrieveList", 0);
    Logger.println("fname=" + fname, 0);
    Logger.println("fvalue=" + fvalue, 0);
    if(fname != null &&
        fname.equals(FILTER_INDEX_DIFFS)) { // this is "Differences" chceck box
	// The Differences filter has no text value of its own; forcing "no" keeps the blank-value test
	// below from turning it into "take all".
	fvalue="no";
   }

    ArrayList list = new ArrayList();
    Hashtable _h = new Hashtable();
    Hashtable h2 = new Hashtable();
    Vector v = new Vector();

    if((fname == null) ||
        (fname.trim().length() == 0) ||
        (fvalue == null) ||
        (fvalue.trim().length() == 0)) {
      // no search pattern: take all variables
      _rootNode.getVarNodeWithKey(bctx, page, _h, null, null, this);

      if(bmerge && _base_copy_rootNode != null) {
        _base_copy_rootNode.getVarNodeWithKey(bctx, page, h2, null, null,this);
      }

      mergeTwoLists(_h, h2, v, bmerge);

    } else {
      if(fname.equals(FILTER_INDEX_TITLE)) {
        _rootNode.getVarNodeWithKey(bctx, page, _h, "title", fvalue, this);
        if(bmerge && _base_copy_rootNode != null) {
          _base_copy_rootNode.getVarNodeWithKey(bctx, page, h2, "title", fvalue, this);
        }

  	   mergeTwoLists(_h, h2, v, bmerge);

      } else if(fname.equals(FILTER_INDEX_VAR)) {
        _rootNode.getVarNodeWithKey(bctx, page, _h, "var_name", fvalue, this);

        if(bmerge && _base_copy_rootNode != null) {
          _base_copy_rootNode.getVarNodeWithKey(bctx, page, h2, "var_name", fvalue,this);
         }

  	    mergeTwoLists(_h, h2, v, bmerge);

      } else if(fname.equals(FILTER_INDEX_VALUE)) {
        _rootNode.getVarNodeWithKey(bctx, page, _h, "value", fvalue, this);

        if(bmerge && _base_copy_rootNode != null) {
          _base_copy_rootNode.getVarNodeWithKey(bctx, page, h2, "value", fvalue,this);
        }

         mergeTwoLists(_h, h2, v, bmerge);

      } else if(fname.equals(FILTER_INDEX_DESC)) {
        _rootNode.getVarNodeWithKey(bctx, page, _h, "desc", fvalue, this);
        if(bmerge && _base_copy_rootNode != null) {
          _base_copy_rootNode.getVarNodeWithKey(bctx, page, h2, "desc", fvalue,this);
        }

          mergeTwoLists(_h, h2, v, bmerge);

      } else if(fname.equals(FILTER_INDEX_ALL)) {
        _rootNode.getVarNodeWithKey(bctx, page, _h, "title", fvalue, this);
        _rootNode.getVarNodeWithKey(bctx, page, _h, "var_name", fvalue, this);
        _rootNode.getVarNodeWithKey(bctx, page, _h, "value", fvalue, this);
        _rootNode.getVarNodeWithKey(bctx, page, _h, "desc", fvalue, this);

        if(bmerge && _base_copy_rootNode != null) {
          _base_copy_rootNode.getVarNodeWithKey(bctx, page, h2, "title", fvalue,this);
          _base_copy_rootNode.getVarNodeWithKey(bctx, page, h2, "var_name", fvalue,this);
          _base_copy_rootNode.getVarNodeWithKey(bctx, page, h2, "value", fvalue,this);
          _base_copy_rootNode.getVarNodeWithKey(bctx, page, h2, "desc", fvalue,this);
        }

           mergeTwoLists(_h, h2, v, bmerge);
      } else if(fname.equals(FILTER_INDEX_DIFFS)) {
         // Takes every variable from both trees; the differences appear only through the bmerge
         // comparison in mergeTwoLists, so without bmerge this returns all rows.
         _rootNode.getVarNodeWithKey(bctx, page, _h, null, null,this);
           Logger.println("h1.size()="+_h.size(),0);	
        if(bmerge) {
          if(_base_copy_rootNode != null) {
            _base_copy_rootNode.getVarNodeWithKey(bctx, page, h2, null,null, this);
            Logger.println("_base_copy_rootNode!=null",0);
          }else{
            Logger.println("_base_copy_rootNode=====null, How it can be!!!!!",0);
          }
        }
           Logger.println("h2.size()="+h2.size(),0);
           mergeTwoLists(_h, h2, v, bmerge);
      }  else if(fname.equals(CHANGED_INDEX_DIFFS)){
        _rootNode.getVarNodeWithKey(bctx, page, _h, null, null,this);

        if(bmerge && _base_copy_rootNode != null) {
          _base_copy_rootNode.getVarNodeWithKey(bctx, page, h2, null,null,this);
        }

           mergeTwoLists(_h, h2, v, bmerge);
      }
      else if(fname.equals(DEPENDENT_CHANGED_INDEX_DIFFS)){
               //we want any changed---the original commited value, not the base-copy value!!!

                 _rootNode.getVarNodeWithKey(bctx, page, _h, "dependentequals", "no", this);

        if(bmerge && _base_copy_rootNode != null) {
          _base_copy_rootNode.getVarNodeWithKey(bctx, page, h2, "dependentequals", "no",this);
        }

           mergeTwoLists(_h, h2, v, bmerge);
      }


    }


    // Only the row references are copied into the new list; the maps are the ones mergeTwoLists
    // tagged.
    for(int i=0; i<v.size(); i++) {
      list.add((ArrayMap)v.elementAt(i));
    }

    m_list = list;
  }


  /**
   * Reads only _rootNode and lets the node methods apply bmerge, so the Differences, Changed and
   * Dependent filters test each row's "equals", "origequals" and "dependentequals" flags instead
   * of comparing against a second tree. Rows are appended to a Vector, so the order follows the
   * node traversal.
   */
  public void retrieveListWithoutSecondCopy(BajaContext bctx, Page page, String fname, String fvalue, boolean bmerge) {
    
    ArrayList list = new ArrayList();
    Vector v = new Vector();
    if( fname != null && fname.equals(FILTER_INDEX_DIFFS)){ // this is "Differences" chceck box is checked
	   fvalue="no";
    }
    if((fname == null) ||
        (fname.trim().length() == 0) ||
        (fvalue == null) ||
        (fvalue.trim().length() == 0)) {
        
        _rootNode.getVarNode(bctx, page, v, this, bmerge);

    } else {

      if(fname.equals(FILTER_INDEX_TITLE)) {
        _rootNode.getVarNodeWithKey(bctx, page, v, "title", fvalue, this, bmerge);

      } else if(fname.equals(FILTER_INDEX_VAR)) {

        _rootNode.getVarNodeWithKey(bctx, page, v, "var_name", fvalue, this, bmerge);

      } else if(fname.equals(FILTER_INDEX_VALUE)) {

        _rootNode.getVarNodeWithKey(bctx, page, v, "value", fvalue, this, bmerge);

      } else if(fname.equals(FILTER_INDEX_DESC)) {

        _rootNode.getVarNodeWithKey(bctx, page, v, "desc", fvalue, this,bmerge);

      } else if(fname.equals(FILTER_INDEX_ALL)) {
        _rootNode.getVarNodeWithKey(bctx, page, v, "title", fvalue,this, bmerge);
        _rootNode.getVarNodeWithKey(bctx, page, v, "var_name", fvalue,this,bmerge);
        _rootNode.getVarNodeWithKey(bctx, page, v, "value", fvalue, this, bmerge);
        _rootNode.getVarNodeWithKey(bctx, page, v, "desc", fvalue, this, bmerge);
      } else if(fname.equals(FILTER_INDEX_DIFFS)) {
  	 	_rootNode.getVarNodeWithKey(bctx, page, v, "equals", "no", this,bmerge);
      }  else if(fname.equals(CHANGED_INDEX_DIFFS)){
  	 	_rootNode.getVarNodeWithKey(bctx, page, v, "origequals", "no", this,bmerge);
      }  else if(fname.equals(DEPENDENT_CHANGED_INDEX_DIFFS)){
  	 	_rootNode.getVarNodeWithKey(bctx, page, v, "dependentequals", "no", this,bmerge);
      }


    }

    for(int i=0; i<v.size(); i++) {
      list.add((ArrayMap)v.elementAt(i));
    }

    m_list = list;
  }

  /**
   * Null and blank count as the same value. Examples: (null, null), (null, "  ") and (" ", null)
   * are all true, while ("a", null) and (null, "a") are false. When both are non-null they are
   * compared exactly, so "" and " " are unequal.
   */
  public static boolean getEquals(String value_current, String value_base_copy){
              boolean same=false;
            if(value_current!=null&& value_base_copy!=null){
                            if(value_current.equals(value_base_copy)){
                                                        same=true;
                                }
                                else{
                                                
                                                same = false;
                                
                                }
            }
            else if(value_current==null){
                            if(value_base_copy==null){
                                                //both are null
                                            same=true;
                                            }
                                            else if(value_base_copy.trim().length()==0){
                                                    //and the other is empty string.           
                                                same=true;
                            
                                            }
            }
            else if(value_current!=null&&value_current.trim().length()==0){
                    //and the other is empty string.             
                           same=true;
            }

	return same;
  }

  /**
   * Write the comment into header_comments vector. The user may
   * call multiple setRootNodeComments() sucessively.
   */
  public void setRootNodeComments(String comments) {
    if(header_comments == null) {
      header_comments = new Vector();
    }

    header_comments.addElement(comments);
  }

  /**
   * Returns the live vector, or null when no comment was ever stored.
   */
  public Vector getRootNodeComments() {
    return header_comments;
  }

  /**
   * Stored comments are written in order, each as an XML comment followed by a newline, and null
   * or empty entries are skipped. When comments are stored but all are empty, nothing is written.
   * Only when none were ever stored is the default two-comment header built from the root's
   * "version" attribute.
   */
  public void writeRootComments(XMLOutputMethod xmlOut) throws Exception {
    String version_number = "";

    if(header_comments!=null ){

      for ( int i=0; i<header_comments.size(); i++ ) {
	    String coment=(String)header_comments.elementAt(i);
	    if(coment != null && coment.length()>0){
			   xmlOut.writeComment(coment);
			   xmlOut.writeText("\n");
	    }  
      }
    } else {

      // no stored comments: write the default header
      version_number = _rootNode.getAttr("version");

      Logger.println("version_number1="+version_number, 0);
      if(version_number == null) {
        version_number = "115.92";
      } 
      else{
        version_number=gerVersionNumber(version_number);
      }
      Logger.println("version_number3="+version_number, 0);

      String str = "$Header: " + "adxmlctx.tmp"+" "+ version_number + " " +
        "2002/07/30 23:29:09 tmpluser ship" + " $";

      String str2="###############################################################\n" +
        "This file is automatically generated by AutoConfig.  It will be read and overwritten.\n" +
        "If you were instructed to edit this file, or if you are not able to use the settings\n" +
        "created by AutoConfig, refer to Metalink document 387859.1 for assistance.\n " +
        "###############################################################";
      xmlOut.writeComment(str);
      xmlOut.writeText("\n");
      xmlOut.writeComment(str2);
      xmlOut.writeText("\n");
    }
  }

  /**
   * Strips the revision keyword prefix and the closing dollar sign, then trims, so "$Revision: 1.5
   * $" becomes "1.5". A value that lacks the prefix, or has the prefix but no closing dollar sign,
   * is replaced by the fixed default.
   */
  private String gerVersionNumber(String version_number){

    boolean valid=false;
    if(version_number!=null){
       String br="$Revision:";
    if(version_number.startsWith(br)){
            version_number=version_number.substring(br.length());
             if(version_number.endsWith("$")){
             version_number=version_number.substring(0,version_number.length()-1);
             Logger.println("version_number2="+version_number, 0);
             valid=true;
            }
        }
    }
    if(!valid){
                    version_number="115.92";
    }
       if(version_number!=null){
                    version_number=version_number.trim();
            }

    return version_number;
  }


  /**
   * this method should be called before writing the xml file
   */
  public void setAppsContextRootNode(AppsCtxtNode root) {
    this._rootNode = root;
  }


  /**
   * Resetting the cache makes the next getBaseCopyValue rebuild it from the new tree instead of
   * returning the old tree's values.
   */
  public void setAppsContextBaseCopyRootNode(AppsCtxtNode root){
  	this._base_copy_rootNode=root;
	this._base_copy_value_ht=null;
  }
  public AppsCtxtNode getAppsContextBaseCopyRootNode(){
  	return this._base_copy_rootNode;
  }



  /**
   * The vector is created on first use and attributes are appended in call order.
   */
  public void setAppsContextRootNodeAttr(Attribute attr) {
    if(this._rootAttributes == null) {
      this._rootAttributes = new Vector();
    }

    this._rootAttributes.addElement(attr);
  }

  /**
   * Replaces any proxy already registered for the tree id; getGeneralDataObject and
   * getSectionDataObject read these by tree id.
   */
  public void setProxy(String treeId, HGridDataProxy proxy) {
    if(_proxies.get(treeId) != null) {
      _proxies.remove(treeId);
    }

    _proxies.put(treeId, proxy);
  }

  public void setFileInfo(AppsCtxtFileInfo _fi) {
    this._file_info = _fi;
  }

  public AppsCtxtFileInfo getFileInfo() {
    return this._file_info;
  }

  public void setEventState(PageEvent event) {
    this._event = event;
  }

  public PageEvent getEventState() {
    return this._event;
  }

  /**
   * Returns null when no root is set or the root finds no node by that name.
   */
  public AppsCtxtNode retrieveNode(String node) {
    if(this._rootNode != null) {
      return this._rootNode.retrieveNode(node);
    }

    return null;
  }

  /**
   * Unknown names are ignored, so a stale variable name from the dependency model does not throw.
   */
  public void updateNode(String node, String value) {
    AppsCtxtNode _node = retrieveNode(node);

    if(_node != null) {
      _node.setValue(value);
    }
  }

        /**
         * Returns whatever setDependentValue reports, or false when no node has that name.
         */
        public boolean updateDependentNode(String node, String value) {
                boolean ret=false;
                AppsCtxtNode _node = retrieveNode(node);

                if(_node != null) {
                  Logger.println("node("+node+")="+_node.getValue(),0);
                        ret=_node.setDependentValue(value);
                }
                return ret;
        }



  //
  // Tabs containing tree data
  //
  private DataObject getGeneralDataObjectNodes(BajaContext  bctx, Page page, Vector vv) {
    DataObject[] do_list=new DataObject[vv.size()];

    for(int i=0; i<vv.size(); i++) {
      ArrayMap map=(ArrayMap)vv.elementAt(i);
                 
      do_list[i] =new DictionaryData(map);
     }
    ArrayDataSet objs=new ArrayDataSet(do_list);
    ArrayMap map=new ArrayMap();
    map.put("text","Global");
    map.put("leaf","no");
    
    map.put("nodes",objs);

    return new DictionaryData(map);
  }




  /**
   * Builds two levels: an inner expanded "Global" node holding the leaf rows plus an add URL for
   * the root's doAdd action, and an outer tab object that carries the tree id "general_tree_", the
   * headers, the HGrid proxy and the four-column header.
   */
  private DataObject getGeneralDataObject(BajaContext  bctx, Page page, Vector vv) {
    DataObject[] do_list=new DataObject[vv.size()];
    for(int i=0; i<vv.size(); i++) {
      ArrayMap map=(ArrayMap)vv.elementAt(i);
                  
      do_list[i] =new DictionaryData(map);
      
    }
    ArrayDataSet objs=new ArrayDataSet(do_list);
    ArrayMap map=new ArrayMap();
    
    map.put("text","Global");
    map.put("leaf","no");
    map.put("addURL", AppsCtxtNode.getActionURL(bctx, page ,"doAdd", _rootNode.getUIDForNode()));

    map.put("expandable","expanded");
    map.put("nodes",objs);

      DictionaryData dict_data_nodes=new DictionaryData(map);

    map=new ArrayMap();
    map.put("nodes",dict_data_nodes);

    map.put("tree","general_tree_");
    map.put("header_id", "Global");
    map.put("leaf", "no");   //it is a tree.

    map.put("header_text", "Applications Context Global Parameters");
    map.put("header_short_text", "Global");
    

    HGridDataProxy proxy = (HGridDataProxy)_proxies.get("general_tree_");

    if(proxy == null) {
      proxy = new ClientStateHGridDataProxy();
    }

    map.put("hGridProxy", proxy);
    map.put("columnHeader", getTabColumnData(bctx, page,true));

    return new DictionaryData(map);
  }

  /**
   * Copies only the header keys that exist on node_info. A section whose short title is
   * "Customized" (any case) clears the flag, which gives it the five-column header with CUSTOMIZE;
   * every other section gets four columns.
   */
  private DataObject getSectionDataObject(BajaContext  bctx, Page page, ArrayMap node_info) {
    DataObject[] dbo = new DataObject[1];
    dbo[0] = new DictionaryData(node_info);

    ArrayMap map = new ArrayMap();
    String tab_text = (String)node_info.get("text");
	boolean b_render_customer_column=true;
    if(node_info.get("header_id") != null) {
      map.put("header_id", node_info.get("header_id"));
    }

    if(node_info.get("header_text") != null) {
      map.put("header_text", node_info.get("header_text"));
    }

    if(node_info.get("header_short_text") != null) {
      map.put("header_short_text", node_info.get("header_short_text"));
      if(((String)node_info.get("header_short_text")).equalsIgnoreCase("Customized")){
              b_render_customer_column=false;
      }
    }

    if(node_info.get("tree") != null) {
      map.put("tree", node_info.get("tree"));
      HGridDataProxy proxy = (HGridDataProxy)_proxies.get((String)node_info.get("tree"));

      if(proxy == null) {
        proxy = new ClientStateHGridDataProxy();
      }

        map.put("hGridProxy", proxy);
    }

    map.put("columnHeader", getTabColumnData(bctx, page,b_render_customer_column));
    map.put("nodes", new DictionaryData(node_info));
    map.put("expandable", "expanded");

    return new DictionaryData(map);
  }

  // four columns when the flag is set, five (with CUSTOMIZE) otherwise
  private static DataObjectList getTabColumnData(BajaContext bctx, Page page, boolean bRenderCustomizedColumn) {
    int number = 5;
    if(bRenderCustomizedColumn){
	    number=4;
    }
    // All five headers are built, but only the first number of them are wrapped, so the
    // four-column case drops CUSTOMIZE, the last one; every header has sort "no".
    ArrayMap[] maps = new ArrayMap[5];
    maps[0] = new ArrayMap();
    maps[0].put("sort", "no");
    maps[0].put("value", OAMAppsCtxtConfHandler.getTranslatedLabel(bctx, "AdConfigResourceBundle","OA_VAR"));

    maps[1] = new ArrayMap();
    maps[1].put("sort", "no");
    maps[1].put("value", OAMAppsCtxtConfHandler.getTranslatedLabel(bctx, "AdConfigResourceBundle","STATUS"));

    maps[2] = new ArrayMap();
    maps[2].put("sort", "no");
    maps[2].put("value", OAMAppsCtxtConfHandler.getTranslatedLabel(bctx, "AdConfigResourceBundle","VALUE"));

    maps[3] = new ArrayMap();
    maps[3].put("sort", "no");
    maps[3].put("value", OAMAppsCtxtConfHandler.getTranslatedLabel(bctx, "AdConfigResourceBundle","DESC"));

    maps[4] = new ArrayMap();
    maps[4].put("sort", "no");
    maps[4].put("value", OAMAppsCtxtConfHandler.getTranslatedLabel(bctx, "AdConfigResourceBundle","CUSTOMIZE"));

    DataObject[] dbo = new DataObject[number];
    for(int i=0; i<number; i++) {
      dbo[i] = new DictionaryData(maps[i]);
    }
    ArrayMap map = new ArrayMap();
    return new ArrayDataSet(dbo);
  }

  /**
   * Ensures an oa_customized node exists, then splits the root's children. Leaves outside the
   * oa_customized group go to the Global tab, with the context serial number leaf hidden; every
   * other child becomes a section tab. Example: 3 Global leaves and 2 sections give tab_num 1 and
   * total_tabs 3, with the Global tab at index 0 and the sections at 1 and 2.
   */
  public DataObject getTreeDataTab(BajaContext  bctx, Page page) throws Exception{
    Logger.println("oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.AppsCtxtNodesInfo->getTreeDataTab:In",0);
    DictionaryData dict_data=null;
    DataObject[] objs = null;
    DataObject gen_obj=null;
    Vector vv = null;
    
    ArrayMap map = new ArrayMap();

    if(_rootNode != null) {
      vv = new Vector();
      AppsCtxtNode node_obj = searchInTree(bctx, "oa_customized");

      // create OA_CUSTOMIZED node before anything done
      if(node_obj == null) {
        AppsCtxtNode oa_customized = new AppsCtxtNode();

        oa_customized.setNodeName("oa_customized");
        // The new node is added under the node with id "oa_context"; insertInTree creates a
        // missing parent only for "oa_customized", so without an "oa_context" node nothing is
        // inserted here.
        insertInTree(bctx, "oa_context", oa_customized);
      }

      int s = _rootNode.getNumofChildren();
      
      if(s > 0) {
        Vector nodes=this._rootNode.getChildren();
        
        Vector dict_data_list = new Vector();
        Vector dict_data_leaf = new Vector();
        for(int i=0; i<s; i++) {
          AppsCtxtNode node = (AppsCtxtNode)nodes.elementAt(i);
          if(node==null){
                          continue;
          }
          String group_name=node.getGroup();
          boolean isLeaf=node.isLeafNode();

          if(isLeaf&&(group_name==null||(!"oa_customized".equalsIgnoreCase(group_name)))){

                  // getLeafNode is called even for the serial number node, which is then left out
                  // of the Global rows.
                  ArrayMap leaf=node.getLeafNode(bctx, page, this);
                  if(!node.isCtxtSerialNumberNode()){
                          
                          dict_data_leaf.addElement(leaf);
                          
                  }
          }
          else{

                  ArrayMap node_info = node.getNodesForSection(bctx, page, AppsCtxtNodesInfo.NODES_KEY, this);

                  // vv holds the section short titles in the same order as dict_data_list, so
                  // subtab i at or above tab_num takes its title from vv[i-tab_num].
                  vv.addElement((String)node_info.get("header_short_text"));

                  dict_data_list.addElement(getSectionDataObject(bctx, page, node_info));
          }

           
        }
        
        int tab_num=0;

        if(dict_data_leaf.size()>0){
          tab_num++;
          gen_obj=getGeneralDataObject(bctx, page, dict_data_leaf);
        }

        int total_tabs=tab_num+dict_data_list.size();

        if(total_tabs>0){
                        objs=new DataObject[total_tabs];
                        // Index 0 holds the Global tab when it exists, so section i goes to index tab_num+i.
                        if(tab_num>0){
                          objs[0]=gen_obj;//gen obj is the 1 tab
                        }
                        for(int i=0; i<dict_data_list.size(); i++) {
                          objs[tab_num+i]=(DataObject)dict_data_list.elementAt(i);
                        }
                        //now we must set their status that is active or not
                        for(int i=0; i<total_tabs; i++) {
                          DictionaryData dict_data_tmp=(DictionaryData)objs[i];
                          // Only the tab whose index equals _current_tab is rendered; a stored
                          // index past the last tab leaves every tab hidden.
                          if(this._current_tab!=i){
                            dict_data_tmp.put("render_tab","false");
                           }
                           else{
                            dict_data_tmp.put("render_tab","true");
           
                           }
                        }
                        ArrayDataSet _list = new ArrayDataSet(objs);
                        dict_data=new DictionaryData();
                        dict_data.put("sections", _list);

                      //// then for each tab

                      DictionaryData objs_node_group[]=new DictionaryData[total_tabs];
                      for(int i=0; i<total_tabs; i++) {

                        ArrayMap map2=new ArrayMap();
                        DictionaryData dict_data_tmp=(DictionaryData)objs[i];
                        
                        String text="Global";//header_short_text
                        Page p2=PageUtil.getDecodedPage(bctx, page);
                        Hashtable param2 = new Hashtable();
                        Dictionary dd2=p2.getProperties();
                        Enumeration em=dd2.keys();
                        while(em!=null&&em.hasMoreElements()){
                                        String key=(String)em.nextElement();
                                        param2.put(key, (String)dd2.get(key));
                        }
                        String event_method=page.getName();
                        event_method="setCurrentTab";
                        String controller_name="tab";
                        param2=new Hashtable();
                        param2.put(controller_name, String.valueOf(i));

                        // Each subtab link is client script that puts its index in the form's tab
                        // field and submits the setCurrentTab event, so clicking a subtab posts
                        // back the tab index.
                        String str="document.myForm.tab.value='"+i+"';document.myForm.event.value='setCurrentTab';document.myForm.submit();return false;";
                        
                        map2.put("subtabURL", str);
                        

                        // Example: with tab_num 1, subtab 2 takes its title from vv[1], the second
                        // section; subtab 0 keeps "Global".
                        if(i>=tab_num){
                          text=(String)vv.elementAt(i-tab_num);
                         }
                        map2.put("header_short_text",text);

                        DataObject best_do_tmp=new DictionaryData(map2);
                        objs_node_group[i]=(DictionaryData)best_do_tmp;

                      }
                      ArrayDataSet bc=new ArrayDataSet(objs_node_group);


                      dict_data.put("subtabs", bc);



                      /// global or customized, whichever presents.
                      dict_data.put("header", OAMAppsCtxtConfHandler.getTableHeader(null, bctx, page, false));
        }

      }
    }


    // "sel" reports the current tab index as a string, and updateTime is added only when
    // OAMTreeData has node info with file info for this page, converted to the user's time zone.
    String back_tab=String.valueOf(getCurrentTab());

    dict_data.put("sel", back_tab);

    AppsCtxtNodesInfo nodesInfo = OAMTreeData.getNodeInfos(bctx, page);
    if(nodesInfo != null){
        AppsCtxtFileInfo tmpFileInfo = nodesInfo.getFileInfo();
        if(tmpFileInfo != null){
            String timeString = OAMHandler.convertServerToUserTimezoneString(bctx, tmpFileInfo.getLastUpdateDate());
            dict_data.put("updateTime", timeString);
        }
    }

    Logger.println("oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.AppsCtxtNodesInfo->getTreeDataTab:Out",0);
    return dict_data;
  }



  /**
   * The value is stored unchecked; getTreeDataTab compares it with each tab index.
   */
  public void setCurrentTab(int current_tab) {
    this._current_tab = current_tab;
  }

  public int getCurrentTab() {
    return this._current_tab;
  }

  /**
   * Template maps are keyed by their "oa_var" entry; a map without one is ignored, and a later map
   * with the same oa_var replaces the earlier one.
   */
  public void setTemplateAttr(Hashtable attr) {
    String oa_var = (String)attr.get("oa_var");

    if(oa_var != null) {
      _tmpAttrs.put(oa_var, attr);
    }
  }

  /**
   * Returns the template's "title" for the variable, or null when no template map was stored for
   * it.
   */
  public String getTitle(String key) {

    if(key.startsWith("c_")){
                          Logger.println("getTitle:",0);
                        Logger.println("key=:"+key, 0);
    }

    Hashtable infos = (Hashtable)_tmpAttrs.get(key);

    if(infos != null) {
      return (String)infos.get("title");
    }

    return null;
  }

  public String getToolTip(String key) {
    Hashtable infos = (Hashtable)_tmpAttrs.get(key);

    if(infos != null) {
      return (String)infos.get("tooltip");
    }

    return null;
  }

  public String getDesc(String key) {
    Hashtable infos = (Hashtable)_tmpAttrs.get(key);

    if(infos != null) {
      return (String)infos.get("description");
    }

    return null;
  }

  /**
   * Variables are editable by default; only a template "editable" of "no" or "false", in any case,
   * turns editing off, and an unknown variable stays editable.
   */
  public boolean getAllowEdit(String key) {
    boolean ret = true;

    Hashtable infos = (Hashtable)_tmpAttrs.get(key);

    if(infos != null) {
      String editable = (String)infos.get("editable");

      if(editable != null) {
        if(editable.equalsIgnoreCase("no") ||
            editable.equalsIgnoreCase("false")) {
          ret = false;
        }
      }
    }

    return ret;
  }

  /**
   * Stores max as the s_contextserial value only when max is positive, then writes the document:
   * start, header comments, the tree from depth 0, end, flush and close. Any exception is logged
   * and thrown again to the caller.
   */
  public void writeToXMLFile(BajaContext  bctx, Page page, String path, int max) throws Exception {
    
    try {
	    AppsCtxtNode node = retrieveNode("s_contextserial");
	    if(node != null && max>0){
                            node.setValue(String.valueOf(max));
            }
        FileOutputStream outStream = new FileOutputStream(path);
        PrintWriter printWriter = new PrintWriter(outStream);
        XMLOutputMethod xmlOut = new XMLOutputMethod(printWriter);
        xmlOut.startDocument();
        writeRootComments(xmlOut);
        _rootNode.writeToXML(xmlOut, 0);
        xmlOut.endDocument();
        xmlOut.flush();
        printWriter.close();
        outStream.close();
      } catch(Exception e) {
        Logger.println(e, 0);
        throw(e);
      }
  }
  
  /**
   * Unlike the overload above, it writes max into s_contextserial even when max is zero or
   * negative.
   */
  public void writeToXMLFile(String path, int max) throws Exception {
    
    try {
      AppsCtxtNode node = retrieveNode("s_contextserial");
      if(node != null){
              node.setValue(String.valueOf(max));
      }
        FileOutputStream outStream = new FileOutputStream(path);
        PrintWriter printWriter = new PrintWriter(outStream);
        XMLOutputMethod xmlOut = new XMLOutputMethod(printWriter);
        xmlOut.startDocument();
        writeRootComments(xmlOut);
        _rootNode.writeToXML(xmlOut, 0);
        xmlOut.endDocument();
        xmlOut.flush();
        printWriter.close();
        outStream.close();
      } catch(Exception e) {
        Logger.println(e, 0);
        throw(e);
      }
  }

  public AppsCtxtNode getRootNode() {
    return _rootNode;
  }
  
  /**
   * The changed flag is cleared here and by initDependentChanges on the base copy info, and set
   * through setChanged.
   */
  public void removedChanged() {
    mChanged = false;
  }
  public void setChanged() {
    mChanged = true;
  }
  public boolean getChanged() {
    return mChanged;
  }


  public void setBaseCopyNodesInfo(AppsCtxtNodesInfo base_copy_nodesInfo) {
    this._base_copy_nodesInfo = base_copy_nodesInfo;
  }

  public AppsCtxtNodesInfo getBaseCopyNodesInfo() {
    return _base_copy_nodesInfo;
  }

  /**
   * Writes the given info without touching its serial node, so max has no effect on the output.
   */
  public static void writeToXMLFile(BajaContext  bctx, Page page, AppsCtxtNodesInfo appsCtxtNodesinfo, String path, int max) throws Exception {
    
    try {
        FileOutputStream outStream = new FileOutputStream(path);
        PrintWriter printWriter = new PrintWriter(outStream);
        XMLOutputMethod xmlOut = new XMLOutputMethod(printWriter);
        xmlOut.startDocument();
        appsCtxtNodesinfo.writeRootComments(xmlOut);
        appsCtxtNodesinfo.getRootNode().writeToXML(xmlOut, 0);
        xmlOut.endDocument();
        xmlOut.flush();
        printWriter.close();
        outStream.close();
      } catch(Exception e) {
        Logger.println(e, 0);
        throw(e);
      }
  }
  /**
   * Returns the proxy stored under the key's string form in the current event result, or a fresh
   * ClientStateHGridDataProxy when there is no event result or no such property, so it never
   * returns null.
   */
  class AppsCtxtSectionTreeProxy implements DataObject {
    public Object selectValue(RenderingContext rc, Object oKey) {
      EventResult er = EventResult.getEventResult(BajaRenderingContext.getBajaContext(rc));
      String strKey = oKey.toString();
      ClientStateHGridDataProxy sp = (er == null) ?
        null : (ClientStateHGridDataProxy)er.getProperty(strKey);

      return (sp == null) ? new ClientStateHGridDataProxy() : sp;
    }
  }


  /**
  * Compares row maps by the selected column.
  */
  class AppsNodeComparator implements Comparator {
        private int m_compAttrib;

        /**
         * An out-of-range column falls back to sorting by variable name.
         */
        public AppsNodeComparator(int attrib) {
             if((attrib >= COL_TITLE) && (attrib <= COL_DESC)) {
               m_compAttrib = attrib;
                    }
                    else {
               m_compAttrib = COL_VAR;
                    }
        }

        public int compare(Object o1, Object o2) {
             int res = 0;

             ArrayMap an1 = (ArrayMap) o1;
             ArrayMap an2 = (ArrayMap) o2;

             String s1=null;
             String s2=null;

             // Only columns 0 to 3 read a key (title, var_name, status, equals); for column 4 and
             // COL_DESC both strings stay null and every pair compares as equal.
             if ( m_compAttrib == COL_TITLE ) {
                    s1=(String)an1.get("title");
                    s2=(String)an2.get("title");
                }
                else if( m_compAttrib == COL_VAR ) {
                    s1=(String)an1.get("var_name");
                    s2=(String)an2.get("var_name");
                }
                if ( m_compAttrib == COL_ORIG_EQUALS ) {
                    s1=(String)an1.get("status");
                    s2=(String)an2.get("status");
                }
               if ( m_compAttrib == COL_EQUALS) {
                    s1=(String)an1.get("equals");
                    s2=(String)an2.get("equals");
                }

             // Null sorts before any string, and non-null strings use case-sensitive compareTo, so
             // "Z" sorts before "a"; the direction is applied afterwards by JavaUtil.sortList with
             // m_sortOrder.
             if  ((s1==null) && (s2!=null)) {
                    res=-1;
                 }
                 else if  ((s2==null) && (s1!=null)) {
                         res=1;
                 }
                 else if  (s1==null && s2==null)  {
                         res=0;
                 }
                 else {
                         res= s1.compareTo(s2);
                 }
             return res;
        }
   }
}
