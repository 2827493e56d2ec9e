/*
 * Builds a tree of nodes, one per element of a document, each carrying personalization flags,
 * references and a display hint. Most members are plain getters and setters, and setHint also sets
 * the node's display text. getTag builds a cached identifier from the grouping name and the local
 * reference. toDataObjectList walks the tree, records each node's parent and its path of tags, and
 * returns the named nodes as a flat list sorted by a key made from hints and local references,
 * optionally limited to a given set of references.
 */
package oracle.apps.fnd.framework.personalization;

import com.sun.java.util.collections.Comparator;
import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.TreeMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.tree.SimpleTreeData;

/**
 * Tree-based summary of the personalization points in a document.
 */
public class DocumentOverview extends SimpleTreeData
{
  public static final String RCS_ID = "$Header: DocumentOverview.java 120.1 2005/06/02 08:39:52 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * In this class only toArray sets the parent, so getParent returns null until toDataObjectList
   * has walked the tree.
   */
  protected DocumentOverview _parent;

  /**
   * Set by toArray to the tags from the root down to and including this node's own tag.
   */
  protected String[] _nodePath;
  protected String _hint;
  protected boolean _isShown;
  protected boolean _isUserPersonalizable;
  protected boolean _isAdminPersonalizable;
  protected boolean _isReorderable;
  protected boolean _isCreatable;
  protected boolean _isDeletable;
  protected boolean _isExtending;
  protected boolean _isCriteriable;
  protected String _localReference;
  protected String _fullReference;
  protected String _superReference;
  protected String _description;
  protected HashMap _properties; 
  protected String _localName;
  protected String _style;
  protected String _groupingName;
  protected Object _addContentEvent;
  protected Object _removeContentEvent;
  protected P13NEventHelper _contentEventHelper;
  protected boolean _isUserViewsSupported;
  protected boolean _personalizationVetoed;
  protected boolean _isUpdatable;
  
  /**
   * Filled on first use by getTag and not rebuilt when the grouping name or local reference later
   * change, unless updateTag is called.
   */
  private String tag;
  protected boolean _isAddLafIcon = false;
  
  protected DocumentOverview()
  {
  }

  public DocumentOverview newInstance()
  {
    return new DocumentOverview();
  }

  /**
   * A null hint is stored but leaves the node's existing text unchanged.
   */
  public void setHint(String hint)
  {
    _hint = hint;
    if (_hint != null)
    {
      setText(_hint);
    }
  }

  public String getHint()
  {
    return _hint;
  }

  public boolean isShown()
  {
    return _isShown;
  }

  public void setShown(boolean isShown)
  {
    _isShown = isShown; 
  }

  public boolean isUserPersonalizable()
  {
    return _isUserPersonalizable;
  }

  public void setUserPersonalizable(boolean isPersonalizable)
  {
    _isUserPersonalizable = isPersonalizable; 
  }

  public boolean isAdminPersonalizable()
  {
    return _isAdminPersonalizable;
  }

  public void setAdminPersonalizable(boolean isPersonalizable)
  {
    _isAdminPersonalizable = isPersonalizable;
  }

  public boolean isReorderable()
  {
    return _isReorderable;
  }

  public void setReorderable(boolean isReorderable)
  {
    _isReorderable = isReorderable; 
  }

  public boolean isCreatable()
  {
    return _isCreatable;
  }

  public void setCreatable(boolean isCreatable)
  {
    _isCreatable = isCreatable; 
  }

  public boolean isDeletable()
  {
    return _isDeletable;
  }

  public void setDeletable(boolean isDeletable)
  {
    _isDeletable = isDeletable; 
  }

  public void setUpdatable(boolean isUpdatable)
  {
    _isUpdatable = isUpdatable;
  }
  
  public boolean isUpdatable()
  {
    return _isUpdatable;
  }

  public boolean isExtending()
  {
    return _isExtending;
  }

  public void setExtending(boolean isExtending)
  {
    _isExtending = isExtending;
  }

  public boolean isCriteriable()
  {
    return _isCriteriable;
  }

  public void setCriteriable(boolean isCriteriable)
  {
    _isCriteriable = isCriteriable;
  }

  public String getLocalReference()
  {
    return _localReference;
  }

  public void setLocalReference(String localReference)
  {
    _localReference = localReference;
  }

  public String getFullReference()
  {
    return _fullReference;
  }

  public void setFullReference(String fullReference)
  {
    _fullReference = fullReference;
  }

  public String getDescription()
  {
    return _description;
  }

  public void setDescription(String description)
  {
    _description = description;
  }

  public HashMap getProperties()
  {
    return _properties;
  }

  public void setProperties(HashMap properties)
  {
    _properties = properties;
  }

  public void setLocalName(String localName)
  {
    _localName = localName;
  }

  public String getLocalName() 
  {
    return _localName;
  }

  public void setStyle(String style)
  {
    _style = style;
  }

  public String getStyle()
  {
    return _style;
  }

  public void setGroupingName(String groupingName)
  {
    _groupingName = groupingName;
  }

  public String getGroupingName()
  {
    return _groupingName;
  }

  public void setSuperReference(String superReference)
  {
    _superReference = superReference;
  }
  
  public String getSuperReference()
  {
    return _superReference;
  }

  public boolean isUserViewsSupported()
  {
    return _isUserViewsSupported;
  }

  public void setUserViewsSupported(boolean isUserViewsSupported)
  {
    _isUserViewsSupported = isUserViewsSupported;
  }

  public void setAddContentEvent(Object source)
  {
    _addContentEvent = source;
  }
  
  public Object getAddContentEvent()
  {
    return _addContentEvent;
  }

  public void setRemoveContentEvent(Object source)
  {
    _removeContentEvent = source;
  }
  
  public Object getRemoveContentEvent()
  {
    return _removeContentEvent;
  }

  public void setContentEventHelper(P13NEventHelper helper)
  {
    _contentEventHelper = helper;
  }
  
  public P13NEventHelper getContentEventHelper()
  {
    return _contentEventHelper;
  }  

  public void setPersonalizationVetoed(boolean personalizationVetoed)
  {
    _personalizationVetoed = personalizationVetoed;
  }
  
  public boolean isPersonalizationVetoed()
  {
    return _personalizationVetoed;
  }
  
  protected String getTag()
  {
    return (tag == null)? updateTag():tag;
  }
  
  /**
   * Example: grouping "my_group" and local reference "item_1.a" give "zmyzgroupzitemz1xa", because
   * underscores become "z" and dots become "x". If both are null the tag is "zz".
   */
  protected String updateTag()
  {
    StringBuffer buffer = new StringBuffer(60);
    
    buffer.append("z");
    
    if (getGroupingName() != null)
      buffer.append(getGroupingName().replace('_', 'z'));
      
    buffer.append("z");
    
    if (getLocalReference() != null)
      buffer.append(getLocalReference().replace('_', 'z').replace('.', 'x'));

    tag = buffer.toString();
    return tag;
  }


  /**
   * Returns a new array and leaves the parent array untouched, so sibling paths do not affect one
   * another. For example, ["a"] with "b" gives ["a","b"], and null with "b" gives ["b"].
   */
  private static  String[] addPath(String[] parent, String child)
  {    
    if (parent == null)
      return new String[] { child };

    int currentSize = parent.length;
    String[] result = new String[currentSize + 1];

    System.arraycopy(parent, 0, result, 0, currentSize);
    result[result.length - 1] = child;
    return result;
  }

  /**
   * A node is collected when it has a local name and either no filter is given or the filter
   * contains its local reference. Its children are visited either way.
   */
  private static void toArray(DocumentOverview node, TreeMap result, 
                              String[] parentPath, HashMap docPoints)
  {
    if ((node.getLocalName() != null) &&
        ((docPoints == null) || docPoints.containsKey(node.getLocalReference())))
    {
      // The key is hint, then "_" and the parent's hint, then the local reference; Java string
      // concatenation writes any null part as "null". Example: hint "Name", parent hint "Table",
      // reference "n1" gives "Name_Tablen1". Two nodes with the same key keep only the later one,
      // because TreeMap.put replaces.
      String key = node._hint;
      
      if (node._parent != null)
        key += "_" + node._parent._hint;

      key += node._localReference;
      result.put(key, node);
    }

    // The path is recorded even for nodes that are not collected.
    node._nodePath = parentPath;
    
    DataObjectList children = node.getChildren();

    if (children != null)
    {
      int size = children.getLength();
      
      for(int i = 0; i < size; i++)
      {
        DataObject child = children.getItem(i);        
        // Children that are not DocumentOverview nodes are skipped, along with everything below
        // them.
        if (child instanceof DocumentOverview)
        {
          DocumentOverview overviewChild = (DocumentOverview)child;
          overviewChild._parent = node;
          toArray(overviewChild, result, addPath(parentPath, overviewChild.getTag()), docPoints);
        }
      }
    }      
  }
  
  // this method could be heavy weight for large docOverviews.
  public DataObjectList toDataObjectList(String[] docPointsRefs)
  {
    // Orders null first and otherwise compares the toString forms.
    TreeMap sortedByHint = new TreeMap(new Comparator() 
                                            {
                                              public int compare(Object a, Object b)
                                              {
                                                if ((a == null) && (b != null))
                                                  return -1;
                                                
                                                if ( (a == null) && (b == null))
                                                  return 0;
                                                
                                                if ( (a != null) && (b == null))
                                                  return 1;
                                                
                                                return a.toString().compareTo(b.toString());
                                              }
                                            });
                                              
    HashMap docPointsTable = null;

    // Only the keys matter here. A null argument means no filtering, while an empty array filters
    // out every node.
    if (docPointsRefs != null)
    {  
      docPointsTable = new HashMap(docPointsRefs.length);
      
      for(int i = 0; i < docPointsRefs.length; i++)
        docPointsTable.put(docPointsRefs[i], docPointsRefs);
    }
    
    // The root's path begins with its own tag.
    toArray(this, sortedByHint, new String[] { getTag() }, docPointsTable);

    // The list is a snapshot of the sorted values, so later changes to the tree do not show in it.
    DataObject[] result = new DataObject[sortedByHint.values().size()];
    DataObject[] objects = (DataObject[])sortedByHint.values().toArray(result);
    return new DataObjectList() 
    {
      public DataObject getItem(int n) 
      {
        return objects[n];
      }
    
      public int getLength() 
      {
        return objects.length;
      }
    };
    
  }


  public DocumentOverview getParent()
  {
    return _parent;
  }
  
  public boolean isAddLafIcon()
  {
    return _isAddLafIcon;
  }

  public void setAddLafIcon(boolean addLafIcon)
  {
    _isAddLafIcon = addLafIcon;
  }         
}
