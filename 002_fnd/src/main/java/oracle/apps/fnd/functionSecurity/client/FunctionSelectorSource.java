package oracle.apps.fnd.functionSecurity.client;

import java.awt.Image;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.functionSecurity.common.FunctionNodeData;
import oracle.apps.fnd.hierarchy.client.NodeSelectorSource;
import oracle.apps.fnd.hierarchy.client.TreeRepository;

/**
 * Node Selector source.
 *
 */
public class FunctionSelectorSource extends NodeSelectorSource
{

  /** SCCS id */
  public static final String RCS_ID = "$Header: FunctionSelectorSource.java 120.0 2005/05/07 09:32:32 appldev ship $";
  /** SCCS id */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.functionSecurity.client");


  private Image m_parentIcon;
  private Image m_leafIcon;

  /**
   * Construct a selector source.
   */
  public FunctionSelectorSource
  (
    TreeRepository repository
  )
  {
    super(repository);
    
    m_parentIcon = repository.getImage("PARENT_ICON");
    m_leafIcon   = repository.getImage("LEAF_ICON");
  }


  //---------------------------------------------------------------------- Other
  /**
   * Returns the value for the given column and row: the type icon,
   * the translated name or the ID of the node.
   */
  public Object getData(int column, int row)
  {
    if (column==0)
    {
      // Type 0 gets the parent icon and type 1 the leaf icon. Any other type returns null, which
      // leaves the cell with no icon.
      int t = ((FunctionNodeData)m_data[row]).getType(); 
      // 0 is a menu, 1 a function
      return t == 0 ? m_parentIcon :
             t == 1 ? m_leafIcon : null;
    }
    else if (column==1)
    {
      return ((FunctionNodeData)m_data[row]).getTranslatedName();
    }
    else if (column==2)
    {
      // The ID goes back as the object itself, not as a string.
      return ((FunctionNodeData)m_data[row]).getID();
    }
    return null;
  }


  protected void createColumnHeaders()
  {
    // m_numColumns must be set first, because both arrays below are sized from it.
    m_numColumns = 3;
    m_headers = new String[m_numColumns];
    m_headers[0] = m_resourceMgr.getResourceText("FND", "FS_TYPE");;    // Type
    m_headers[1] = m_resourceMgr.getResourceText("FND", "FS_LABEL");;  // label
    m_headers[2] = m_resourceMgr.getResourceText("FND", "FS_ID");;     // ID

    m_headerWidths = new int[m_numColumns];
    // Column widths line up with the headers: type 50, label 200, ID 75.
    m_headerWidths[0] = 50;
    m_headerWidths[1] = 200; 
    m_headerWidths[2] = 75;
  }

}
