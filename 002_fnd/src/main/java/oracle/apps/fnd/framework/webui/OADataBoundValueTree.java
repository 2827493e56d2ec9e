package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.nav.OADefaultTreeBean;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataSet;

/**
 * This DataBoundValue supplies the tree data of an OADefaultTreeBean
 * in the form of a DataSet, cached as a named data object in the
 * page context.
 **/
public class OADataBoundValueTree extends OAAbstractBoundValue
{
  private static final String TREE_DATA_LIST_OBJECT = "treeDataList";
  public static final String RCS_ID = "$Header: OADataBoundValueTree.java 120.1 2005/06/02 18:52:34 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  public OADataBoundValueTree(OAWebBean webBean)
  {
    super(webBean);
  }

  // Return the data to be set for tree dataList
  public Object getValue(RenderingContext rc)
  {
    // Check if parameter RenderingContext has been set or not?
    if (rc == null) 
    {
      return null;
    }

    OAPageContext pageContext = getOAPageContext(rc);          
    
    OADefaultTreeBean tree = (OADefaultTreeBean) this.mOAWebBean;
    OADefaultTreeHelper helper = (OADefaultTreeHelper) OADefaultTreeBean.getHelper();
    String tDataName = helper.getTreeDataObjectName(pageContext, tree); 

    // The DataSet is cached under a per-tree name in the page context, so later calls skip the
    // view object.
    DataSet nodeAccessorIndices = (DataSet) pageContext.getNamedDataObject(tDataName);
    
    if (nodeAccessorIndices == null)
    {        
      // Step 1 - get the name of the treeViewObject        
      String treeVOName = helper.getViewUsageName(pageContext, tree, 0);

      // Step 2 - Get the ViewObject on which the treeData is present
      OAViewObject treeVO = null;
      // A null or empty view usage name leaves the result null.
      if (treeVOName != null && !"".equals(treeVOName))
      {
        OAApplicationModule am = pageContext.getApplicationModule(tree);
        if (am != null)
          treeVO = (OAViewObject)am.findViewObject(treeVOName);
         
        // The node data is built and cached only when the view object exists, is auto-queried or
        // already prepared, and has a first row. Otherwise null is returned and the next call
        // tries again.
        if (treeVO != null && 
            (tree.isAutoQuery() || treeVO.isPreparedForExecution()) && 
            treeVO.first() != null)
        {
          OATreeNodeData nodeData = new OATreeNodeData(tree, treeVO, -1, "");
          nodeAccessorIndices = (DataSet)nodeData.selectValue(rc, "nodes");
          pageContext.putNamedDataObject(tDataName, nodeAccessorIndices);
        }
      }
    }
    
    return ((DataSet) nodeAccessorIndices);
  }
}
