/*
 * Holds the table-level export description as a serializable bean. It carries a title, a view
 * object name and an application module name, plus the list of per-column descriptors, which may
 * nest child columns. It also keeps a DataObjectList. Every setter stores its argument by
 * reference and every getter returns it unchanged, except for the updateable query.
 */
package oracle.apps.fnd.framework.webui.beans.table;

import java.io.Serializable;
import java.util.List;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.cabo.ui.data.DataObjectList;

public class OAExportTableData  implements OAWebBeanConstants, Serializable
{
  public static final String RCS_ID = "$Header: OAExportTableData.java 120.0.12020000.1 2016/02/22 09:59:18 asmith noship $";
  /**
   * Registers the header string with VersionInfo when the class is initialized.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.table");
    
  /**
   * Backs the setTableTitle and getTableTitle pair even though the field is named tableName.
   */
  private String tableName = null;
  private String voName = null;
  private String amName = null;
  /**
   * Null until setColumnData is called; callers that walk the columns must handle null as well as
   * an empty list.
   */
  private List<OAExportTableColumnData> columnData = null;
  private boolean isUpdateable = true; 
  /**
   * Null until setExportTableDataObjectList is called; the same DataObjectList instance is
   * returned, not a copy.
   */
  private DataObjectList exportDataObjectList = null;

  public OAExportTableData() 
  { 
  } 
    
  public void setTableTitle(String tableName) 
  { 
    this.tableName = tableName;  
  }
  
  public String getTableTitle() 
  {  
    return tableName; 
  }
  
  public void setViewObjectName(String voName) 
  {  
    this.voName = voName; 
  }
  
  public String getViewObjectName() 
  {  
    return voName; 
  }
  
  public void setApplicationModuleName(String amName) 
  {  
    this.amName = amName; 
  }
  
  public String getApplicationModuleName() 
  {  
    return amName; 
  }
  
  public void setColumnData(List<OAExportTableColumnData> columnData) 
  { 
    this.columnData = columnData;
  }    
  
  public List<OAExportTableColumnData> getColumnData() 
  { 
    return this.columnData;  
  }    
  
  public void setTableUpdateable(boolean isUpdateable)
  { 
    this.isUpdateable = isUpdateable;    
  }
  
  public boolean isTableUpdateable()
  { 
    // The exported table is always treated as non-updateable.
    return false; 
  }
  
  public DataObjectList getExportTableDataObjectList() 
  {  
    return exportDataObjectList; 
  }
  
  public void setExportTableDataObjectList(DataObjectList dol) 
  {  
    this.exportDataObjectList = dol; 
  }
}
