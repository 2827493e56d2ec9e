/*
 * Holds the export metadata for one table column as a plain serializable bean with no logic of its
 * own. Each setter stores its argument as given, with no checks, and each getter returns the
 * stored value or the same object reference without copying. The child list lets one column
 * descriptor contain further descriptors of the same type, so columns can form a tree.
 */
package oracle.apps.fnd.framework.webui.beans.table;

import java.io.Serializable;
import java.util.List;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flexj.KeyFlexfield;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.cabo.ui.data.DataObjectList;

public class OAExportTableColumnData  implements OAWebBeanConstants, Serializable
{
  public static final String RCS_ID = "$Header: OAExportTableColumnData.java 120.0.12020000.4 2019/11/05 03:27:51 jdoe noship $";
  /**
   * Runs when the class is initialized, so the header string is registered with VersionInfo under
   * this package name before any instance is created.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.table");
   
  private String colDisplayName = null;
  /**
   * Stays -1 until setColumnDisplaySize is called; the setter accepts any int, including zero or
   * negative values.
   */
  private int colDisplaySize = -1;
  /**
   * Stays -1 until setMaxLength is called, so a reader that gets -1 back knows no length was ever
   * supplied.
   */
  private int colMaxLen = -1;
  private boolean reqForDisplay = false;
  private boolean reqForSubmit = false;
  private String viewAttrName = null;
  private String colDataType = null;
  private String colBeanStyle = null;
  private boolean readOnly = false;
  /**
   * Null until setPickListData is called; the list object is kept by reference, so later changes
   * the caller makes to it show through getPickListData.
   */
  private DataObjectList pickListData = null;
  private String colItemName = null;
  /**
   * Null by default, and there is no empty-list default; a non-null list makes this column a
   * parent of nested descriptors, which can nest to any depth.
   */
  private List<OAExportTableColumnData> childDataList = null;
  /**
   * Null until setKeyFlexReference stores a KeyFlexfield; the getter hands back the same instance.
   */
  private KeyFlexfield keyFlexReference = null; 

  public OAExportTableColumnData() 
  {
  } 
  
  public List<OAExportTableColumnData> getChildDataList() 
  {
   // Returns the caller's own list instance, so adding or removing children through the result
   // changes this descriptor directly.
   return this.childDataList; 
  }
  
  public void setChildDataList(List<OAExportTableColumnData> list) 
  {
    // The list is not copied, so the caller and this object share it from here on.
    this.childDataList = list;  
  }
  
  public void setColumnItemName(String colItemName)
  {
    this.colItemName = colItemName;
  }
  
  public String getColumnItemName() 
  { 
    return this.colItemName;    
  }
  
  
  public void setColumnDisplayName(String columnDisplayName)
  {
    colDisplayName = columnDisplayName;
  }
  
  public String getColumnDisplayName()
  {
    return colDisplayName;
  }
  
  
  
  
  public void setColumnDisplaySize(int columnDisplaySize)
  {
    colDisplaySize = columnDisplaySize;
  }
  
  public int getColumnDisplaySize()
  {
    return colDisplaySize;
  }
  
  
  public void setMaxLength(int maxLength)
  {
    colMaxLen = maxLength;
  }
  public int getMaxLength()
  {
    return colMaxLen;
  }
  
  
  
  public void setRequiredForDisplay(boolean requiredForDisplay)
  {
    reqForDisplay = requiredForDisplay;
  }
  
  public boolean getRequiredForDisplay()
  {
    return reqForDisplay;
  }
  
  
  
  public void setRequiredForSubmit(boolean requiredForSubmit)
  {
    reqForSubmit = requiredForSubmit;
  }
  
  public boolean getRequiredForSubmit()
  {
    return reqForSubmit;
  }
  
  
  
  public void setViewAttributeName(String viewAttributeName)
  {
    viewAttrName = viewAttributeName;
  }
  
  public String getViewAttributeName()
  {
    return viewAttrName;
  }
  
  
  
  public void setColumnDataType(String columnDataType)
  {
    colDataType = columnDataType;
  }
  public String getColumnDataType()
  {
    return colDataType;
  }
  
  
  public void setColumnBeanStyle(String beanStyle)
  {
    colBeanStyle = beanStyle;
  }
  public String getColumnBeanStyle()
  {
    return colBeanStyle;
  }
  
  
  public void setReadOnly(boolean isReadOnly)
  {
    readOnly = isReadOnly;
  }
  public boolean getReadOnly()
  {
    // Returns the stored read-only flag.
    return readOnly;
  }
  
  
  public void setPickListData(DataObjectList pickListData)
  {
    this.pickListData = pickListData;
  }
  public DataObjectList getPickListData()
  {
    return pickListData;
  }
  
  public void setKeyFlexReference(KeyFlexfield keyFlexReference)
  {
    this.keyFlexReference = keyFlexReference;
  }
  public KeyFlexfield getKeyFlexReference()
  {
    return keyFlexReference;
  }
}
