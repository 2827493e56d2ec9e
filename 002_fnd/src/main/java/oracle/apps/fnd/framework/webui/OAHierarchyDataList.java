package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.Comparator;
import com.sun.java.util.collections.TreeMap;

import java.io.Serializable;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OARowSetUtils;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanHGrid;
import oracle.apps.fnd.framework.webui.beans.nav.OADefaultTreeBean;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.jbo.AttributeDef;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;

/**
 * A DataObjectList over one rowset. Child nodes are created on first access and cached by their
 * index.
 */
abstract class OAHierarchyDataList implements DataObjectList, OAWebBeanConstants, Serializable
{
  public static final String RCS_ID="$Header: OAHierarchyDataList.java 120.18 2006/08/27 23:58:41 relmgr noship $";
  public static final boolean RCS_ID_RECORDED =
                                  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  public OAHierarchyDataList(OAWebBean webBean, Row ownerRow, RowSet rowSet, int level, String selection)

  {
    mWebBean = webBean;
    mOwnerRow = ownerRow;
    mRowSet = rowSet;
    mLevel = level;
    mSelection = selection;
    // Explicitly null out the cached child nodes.
    resetNodes();
  }
  
  /**
   * Drops the cached nodes. The next getItem rebuilds each node from the rowset.
   */
  void resetNodes()
  {
    mNodes = null;
  }

  public int getLength()
  {
    // check if the rowset and the view object are null. Otherwise, if the rowset
    // is empty, we end up getting an application module exception as well.
    if ( (mRowSet == null) || (mRowSet.getViewObject() == null) || 
         (mRowSet.getApplicationModule() == null))
      return 0;

    return mRowSet.getRowCount();
  }

  public DataObject getItem(int i)
  {
    int count = getLength();
    if (0 == count)
        return null;

    if (mNodes == null)
    {
      // Orders the cached nodes by ascending Integer index.
      mNodes = new TreeMap(new Comparator()
       {
          public int compare(Object o1, Object o2)
          {
              return ((Integer)o1).intValue() - ((Integer)o2).intValue();
          }
    
          public boolean equals(Object o1)
          {
            return super.equals(o1);
          }       
       });
    }

    Integer index = IntegerUtils.getInteger(i);
    OAHierarchyData node = (OAHierarchyData)mNodes.get(index);
    if (node == null)
    {
      //  use the rowset iterator as the index used is only for
      //  caching, not the real rowset index.
      int ii = 0;
      RowSetIterator rsi = null;
      Row row = null;

      try
      {
        // A separate iterator walks to the row, leaving the rowset's own current row untouched. It
        // is closed in the finally block even on failure. If i is past the last row, row ends up
        // null, no node is cached and null is returned.
        rsi = mRowSet.createRowSetIterator("HGridIter");
        row = rsi.first();
        while (ii < i)
        {
          ii ++;
          row = OARowSetUtils.nextNoValidation(rsi);
        }
      }
      finally
      {
        if (rsi != null)
          rsi.closeRowSetIterator();
      }

      // A fetch-on-demand HGrid limits the range to the child block size: from the bean at the
      // root, otherwise from the helper for this level. All other cases use -1, meaning all rows.
      // A block size that is not an integer throws NumberFormatException.
      boolean isFetchOnDemand = ((mWebBean instanceof OAWebBeanHGrid) && (((OAWebBeanHGrid)mWebBean).isFetchOnDemand()));

      // If we are going to load the children on demand, then the rangeSize of the
      // rowset needs to be set to childBlockSize level. Else say the total # of rows.
      // For OADefaultTreeBean, we should do nothing here.
      if (isFetchOnDemand && !(mWebBean instanceof OADefaultTreeBean))
      {
        int rangeSize = -1;
        if (isFetchOnDemand)
        {
          if (mLevel == -1)
          {
            Integer cbs =  (Integer)mWebBean.getAttributeValue(CHILD_BLOCK_SIZE_ATTR);
            if (cbs != null)
              rangeSize = cbs;
          }
          else
          {
            OADefaultTreeBean hierarchyBean = (OADefaultTreeBean)mWebBean.getAttributeValue(HGRID_HIERARCHY_BEAN_ATTR);
            OADefaultTreeHelper helper = (OADefaultTreeHelper) OADefaultTreeBean.getHelper();
            String chsize = helper.getChildBlockSize(null, hierarchyBean,mLevel);
            if ((chsize != null) && (!"".equals(chsize.trim())))
              rangeSize = Integer.parseInt(chsize);
          }
        }

        mRowSet.setRangeSize(rangeSize);
      }
      else
      {
        mRowSet.setRangeSize(-1);
      }

      // Create the child node for the row, if the row exists
      if (row != null)
      {
        int childLevel = mLevel + 1;
        // The child's selection appends its index and "_" to the parent path. For example, parent
        // "0_" and index 3 give "0_3_".
        String childSelection = mSelection + i + '_';

        // In the case of fetch-on-demand, we need a node id that points to the primary keys
        // of the node, so that the node can be fetched without iterating over all the rows
        if (mWebBean instanceof OAWebBeanHGrid)
        {
          StringBuffer nodeId = new StringBuffer("");
          if (((OAWebBeanHGrid)mWebBean).isFetchOnDemand() && 
              ((OAWebBeanHGrid)mWebBean).isUsePkValuesNodeId())
          {
            OAViewObject vo = (OAViewObject)mRowSet.getViewObject();
            AttributeDef[] keyDefs = vo.getKeyAttributeDefs();
            if (keyDefs != null)
            {              
              // Each key value is followed by "~", with null written as empty. For example, keys
              // 10 and null give "10~~". The id stays empty unless the grid is fetch-on-demand and
              // uses key values as node ids.
              for (int keyIndex = 0; keyIndex < keyDefs.length; keyIndex++)
              {
                Object keyValue = row.getAttribute(keyDefs[keyIndex].getName());

                if (keyValue == null)
                  keyValue = "";
                  
                nodeId.append(keyValue.toString()).append("~"); 
              }
            }
          }

          node = createChildDataObject(mWebBean, null , childLevel, childSelection, nodeId.toString());
        }
        else
          node = createChildDataObject(mWebBean, null , childLevel, childSelection);

        // The child is created with a null rowset, so its row and owner rowset are set here.
        node.setRow(row);
        node.setOwnerRowSet(mRowSet);

        // add the data object row identifier for the error lookup
        node.put("DataObjectRowIdentifier", OAPageErrorHandler.getRowIdentifier(row, mRowSet));

        // Only nodes backed by a row are cached. A missing row is looked up again on the next
        // call.
        mNodes.put(index, node);
        OAPageErrorHandler.trackUIDataSource(mRowSet,mWebBean);
        addSelectionForPassivation(childSelection);
      }
    }
    return node;

  }

  // Record the child selection in the web bean's TREE_SEL_DATA_KEY table for passivation
  protected void addSelectionForPassivation(String childSelection)
  {

    // One table is shared through the bean attribute and created on first use. Key and value are
    // both the selection, so a repeated selection just overwrites its entry.
    Hashtable dataObjectSelectKey = (Hashtable)mWebBean.getAttributeValue(TREE_SEL_DATA_KEY);

    if (dataObjectSelectKey == null)
    {
      dataObjectSelectKey = new Hashtable();
      mWebBean.setAttributeValue(TREE_SEL_DATA_KEY, dataObjectSelectKey);
    }

    dataObjectSelectKey.put(childSelection, childSelection);
  }

  protected abstract OADefaultTreeBean getHierarchyBean(RenderingContext context);

  /** Instantiate a child OAHierarchyData object. */
  protected abstract OAHierarchyData createChildDataObject(OAWebBean webBean, RowSet rowSet, int childLevel, String selection);
  
  // Instantiate a child OAHierarchyData object with a nodeId for fetch-on-demand
  protected abstract OAHierarchyData createChildDataObject(OAWebBean webBean, RowSet rowSet, int childLevel, String selection, String nodeId);



  private OAWebBean    mWebBean;

  // Parent row (if any) and rowset contained by this data object.
  protected Row          mOwnerRow;
  protected RowSet       mRowSet;

  // Where we are in the hierarchy and the selection path to get here.
  protected int          mLevel;
  private String         mSelection;

  // Child OAHierarchyData objects keyed by row index.
  private TreeMap        mNodes;

  private static final AttributeKey TREE_SEL_DATA_KEY = AttributeKey.getAttributeKey("FND_TREE_DATA_OBJECT");

}
