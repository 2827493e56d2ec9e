package oracle.apps.fnd.security.menufunction.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.schema.server.MenuEntryEOImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of a menu's entries. ReadOnly is computed from RowId, not stored.
 */
public class MenuBuildVORowImpl extends OAViewRowImpl 
{

  /**
   * Positions must follow the view's attribute order, because all accessors find values by index.
   */
  protected static final int MENUID = 0;
  protected static final int ENTRYSEQUENCE = 1;
  protected static final int PROMPT = 2;
  protected static final int DESCRIPTION = 3;
  protected static final int SUBMENUID = 4;
  protected static final int FUNCTIONID = 5;
  protected static final int ROWID = 6;
  protected static final int GRANTFLAG = 7;
  protected static final int FUNCTIONCODE = 8;
  protected static final int FUNCTIONNAME = 9;
  protected static final int SUBMENUCODE = 10;
  protected static final int SUBMENUNAME = 11;
  protected static final int FUNCTIONTYPE = 12;
  protected static final int SELECTFLAG = 13;
  protected static final int READONLY = 14;
  protected static final int SUBMENUTYPE = 15;
  protected static final int CODE = 16;
  protected static final int CHILDDISPLAY = 17;


  // Rows that already have a database row id are read-only
  public Boolean getReadOnly(){
    // Computed on every call. A new row with no RowId reports FALSE, and a value set through
    // setReadOnly is never read back here.
    RowID row = getRowId();
    if (row != null)
      return Boolean.TRUE;
    else
      return Boolean.FALSE;
  }

  public MenuBuildVORowImpl() {
  }

  /**
   * Gets MenuEntryEO entity object.
   */
  public MenuEntryEOImpl getMenuEntryEO() {
    // The menu entry entity is the first entity of this row.
    return (MenuEntryEOImpl)getEntity(0);
  }

  /**
   * getAttrInvokeAccessor: generated method. Used to get the value of attribute indexed by index.
   * @param index index of the desired attribute
   * @param attrDef
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception {
    switch (index) {
    case MENUID:
      return getMenuId();
    case ENTRYSEQUENCE:
      return getEntrySequence();
    case PROMPT:
      return getPrompt();
    case DESCRIPTION:
      return getDescription();
    case SUBMENUID:
      return getSubMenuId();
    case FUNCTIONID:
      return getFunctionId();
    case ROWID:
      return getRowId();
    case GRANTFLAG:
      return getGrantFlag();
    case FUNCTIONCODE:
      return getFunctionCode();
    case FUNCTIONNAME:
      return getFunctionName();
    case SUBMENUCODE:
      return getSubMenuCode();
    case SUBMENUNAME:
      return getSubMenuName();
    case FUNCTIONTYPE:
      return getFunctionType();
    case SELECTFLAG:
      return getSelectFlag();
    case READONLY:
      // Returns the computed flag, not the value held under READONLY.
      return getReadOnly();
    case SUBMENUTYPE:
      return getSubMenuType();
    case CODE:
      return getCode();
    case CHILDDISPLAY:
      return getChildDisplay();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Used to set the value of attribute indexed by index.
   * @param index index of the desired attribute
   * @param value value to be set to the desired attribute
   * @param attrDef
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception {
    switch (index) {
    case MENUID:
      setMenuId((Number)value);
      return;
    case ENTRYSEQUENCE:
      setEntrySequence((Number)value);
      return;
    case PROMPT:
      setPrompt((String)value);
      return;
    case DESCRIPTION:
      setDescription((String)value);
      return;
    case SUBMENUID:
      setSubMenuId((Number)value);
      return;
    case FUNCTIONID:
      setFunctionId((Number)value);
      return;
    case ROWID:
      setRowId((RowID)value);
      return;
    case GRANTFLAG:
      setGrantFlag((String)value);
      return;
    case FUNCTIONCODE:
      setFunctionCode((String)value);
      return;
    case FUNCTIONNAME:
      setFunctionName((String)value);
      return;
    case SUBMENUCODE:
      setSubMenuCode((String)value);
      return;
    case SUBMENUNAME:
      setSubMenuName((String)value);
      return;
    case FUNCTIONTYPE:
      setFunctionType((String)value);
      return;
    case SELECTFLAG:
      setSelectFlag((String)value);
      return;
    case READONLY:
      // A value written here goes to the READONLY slot, but getReadOnly never reads that slot.
      setReadOnly((Boolean)value);
      return;
    case SUBMENUTYPE:
      setSubMenuType((String)value);
      return;
    case CODE:
      setCode((String)value);
      return;
    case CHILDDISPLAY:
      setChildDisplay((String)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**
   * Gets the attribute value for MenuId using the alias name MenuId
   */
  public Number getMenuId() {
    return (Number)getAttributeInternal(MENUID);
  }

  /**
   * Sets <code>value</code> as the attribute value for MenuId
   */
  public void setMenuId(Number value) {
    setAttributeInternal(MENUID, value);
  }

  /**
   * Gets the attribute value for EntrySequence using the alias name EntrySequence
   */
  public Number getEntrySequence() {
    // reorderRows uses this value as its match key, so it must be non-null for every row in the
    // set.
    return (Number)getAttributeInternal(ENTRYSEQUENCE);
  }

  /**
   * Sets <code>value</code> as the attribute value for EntrySequence
   */
  public void setEntrySequence(Number value) {
    // reorderRows leaves this untouched and moves the other entry contents between rows instead.
    setAttributeInternal(ENTRYSEQUENCE, value);
  }

  /**
   * Gets the attribute value for SubMenuId using the alias name SubMenuId
   */
  public Number getSubMenuId() {
    return (Number)getAttributeInternal(SUBMENUID);
  }

  /**
   * Sets <code>value</code> as the attribute value for SubMenuId
   */
  public void setSubMenuId(Number value) {
    setAttributeInternal(SUBMENUID, value);
  }

  /**
   * Gets the attribute value for RowID using the alias name RowId
   */
  public RowID getRowId() {
    return (RowID)getAttributeInternal(ROWID);
  }

  /**
   * Sets <code>value</code> as the attribute value for RowID
   */
  public void setRowId(RowID value) {
    setAttributeInternal(ROWID, value);
  }

  /**
   * Gets the attribute value for FunctionId using the alias name FunctionId
   */
  public Number getFunctionId() {
    return (Number)getAttributeInternal(FUNCTIONID);
  }

  /**
   * Sets <code>value</code> as the attribute value for FunctionId
   */
  public void setFunctionId(Number value) {
    setAttributeInternal(FUNCTIONID, value);
  }

  /**
   * Gets the attribute value for Prompt using the alias name Prompt
   */
  public String getPrompt() {
    return (String)getAttributeInternal(PROMPT);
  }

  /**
   * Sets <code>value</code> as the attribute value for Prompt
   */
  public void setPrompt(String value) {
    setAttributeInternal(PROMPT, value);
  }

  /**
   * Gets the attribute value for Description using the alias name Description
   */
  public String getDescription() {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as the attribute value for Description
   */
  public void setDescription(String value) {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * Gets the attribute value for FunctionCode using the alias name FunctionCode
   */
  public String getFunctionCode() {
    return (String)getAttributeInternal(FUNCTIONCODE);
  }

  /**
   * Sets <code>value</code> as the attribute value for FunctionCode
   */
  public void setFunctionCode(String value) {
    setAttributeInternal(FUNCTIONCODE, value);
  }

  /**
   * Gets the attribute value for FunctionName using the alias name FunctionName
   */
  public String getFunctionName() {
    return (String)getAttributeInternal(FUNCTIONNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for FunctionName
   */
  public void setFunctionName(String value) {
    setAttributeInternal(FUNCTIONNAME, value);
  }

  /**
   * Gets the attribute value for SubMenuCode using the alias name SubMenuCode
   */
  public String getSubMenuCode() {
    return (String)getAttributeInternal(SUBMENUCODE);
  }

  /**
   * Sets <code>value</code> as the attribute value for SubMenuCode
   */
  public void setSubMenuCode(String value) {
    setAttributeInternal(SUBMENUCODE, value);
  }

  /**
   * Gets the attribute value for SubMenuName using the alias name SubMenuName
   */
  public String getSubMenuName() {
    return (String)getAttributeInternal(SUBMENUNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for SubMenuName
   */
  public void setSubMenuName(String value) {
    setAttributeInternal(SUBMENUNAME, value);
  }

  /**
   * Gets the attribute value for FunctionType using the alias name FunctionType
   */
  public String getFunctionType() {
    return (String)getAttributeInternal(FUNCTIONTYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for FunctionType
   */
  public void setFunctionType(String value) {
    setAttributeInternal(FUNCTIONTYPE, value);
  }
  /**
   * Gets the attribute value for SubMenuType
   */
  public String getSubMenuType() {
    return (String)getAttributeInternal(SUBMENUTYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for SubMenuType
   */
  public void setSubMenuType(String value) {
    setAttributeInternal(SUBMENUTYPE, value);
  }

  /**
   * Gets the attribute value for SelectFlag using the alias name SelectFlag
   */
  public String getSelectFlag() {
    return (String)getAttributeInternal(SELECTFLAG);
  }

  /**
   * Sets <code>value</code> as the attribute value for SelectFlag
   */
  public void setSelectFlag(String value) {
    setAttributeInternal(SELECTFLAG, value);
  }

  /**
   * Sets <code>value</code> as the attribute value for ReadOnly
   */
  public void setReadOnly(Boolean value) {
    // Has no effect on getReadOnly, which depends only on RowId.
    setAttributeInternal(READONLY, value);
  }

  /**
   * Gets the attribute value for Code using the alias name Code
   */
  public String getCode() {
    return (String)getAttributeInternal(CODE);
  }

  /**
   * Sets <code>value</code> as the attribute value for Code
   */
  public void setCode(String value) {
    setAttributeInternal(CODE, value);
  }

  /**
   * Gets the attribute value for ChildDisplay using the alias name ChildDisplay
   */
  public String getChildDisplay() {
    return (String)getAttributeInternal(CHILDDISPLAY);
  }

  /**
   * Sets <code>value</code> as the attribute value for ChildDisplay
   */
  public void setChildDisplay(String value) {
    setAttributeInternal(CHILDDISPLAY, value);
  }

  /**
   * Sets <code>value</code> as the attribute value for GrantFlag
   */
  public void setGrantFlag(String value) {
    setAttributeInternal(GRANTFLAG, value);
  }

  /**
   * Gets the attribute value for GrantFlag using the alias name GrantFlag
   */
  public String getGrantFlag() {
    return (String)getAttributeInternal(GRANTFLAG);
  }

public static final String RCS_ID="$Header: MenuBuildVORowImpl.java 120.0 2005/05/07 10:57:14 appldev noship $";
/**
 * Records the version string once, when the class is loaded.
 */
public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion( RCS_ID,
                                                      "oracle.apps.fnd.security.menufunction.server" );
 
}
