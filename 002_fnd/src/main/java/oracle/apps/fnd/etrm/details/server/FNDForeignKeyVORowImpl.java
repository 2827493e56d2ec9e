package oracle.apps.fnd.etrm.details.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * One row of foreign key results, with attributes addressed by the index constants below.
 */
public class FNDForeignKeyVORowImpl extends OAViewRowImpl {
  public static final String RCS_ID = "$Header: FNDForeignKeyVORowImpl.java 120.0.12020000.6 2022/01/31 09:03:53 asmith noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * These indexes must follow the attribute order of the view object definition, because
   * getAttributeInternal and both accessor switches look attributes up by position.
   */
  public static final int TABLENAME = 0;
  public static final int OBJECTID = 1;
  public static final int TABOWNER = 2;
  public static final int TABAPPID = 3;
  public static final int FOREIGNTABLENAME = 4;
  public static final int FKOBJECTID = 5;
  public static final int FKTABOWNER = 6;
  public static final int FKTABAPPID = 7;
  public static final int FOREIGNKEYCOLUMN = 8;
  public static final int TABPOPUP = 9;
  public static final int FKTABPOPUP = 10;  

  /**This is the default constructor (do not remove)
   */
  public FNDForeignKeyVORowImpl() {
  }

  /**Gets the attribute value for the attribute TableName
   */
  public String getTableName() {
    return (String)getAttributeInternal(TABLENAME);
  }

  /**Sets <code>value</code> as attribute value for the attribute TableName
   */
  public void setTableName(String value) {
    setAttributeInternal(TABLENAME, value);
  }

  /**Gets the attribute value for the attribute ObjectId
   */
  public Number getObjectId() {
    return (Number)getAttributeInternal(OBJECTID);
  }

  /**Sets <code>value</code> as attribute value for the attribute ObjectId
   */
  public void setObjectId(Number value) {
    setAttributeInternal(OBJECTID, value);
  }

  /**Gets the attribute value for the attribute TabOwner
   */
  public String getTabOwner() {
    return (String)getAttributeInternal(TABOWNER);
  }

  /**Sets <code>value</code> as attribute value for the attribute TabOwner
   */
  public void setTabOwner(String value) {
    setAttributeInternal(TABOWNER, value);
  }

  /**Gets the attribute value for the attribute TabAppId
   */
  public Number getTabAppId() {
    return (Number)getAttributeInternal(TABAPPID);
  }

  /**Sets <code>value</code> as attribute value for the attribute TabAppId
   */
  public void setTabAppId(Number value) {
    setAttributeInternal(TABAPPID, value);
  }

  /**Gets the attribute value for the attribute ForeignTableName
   */
  public String getForeignTableName() {
    return (String)getAttributeInternal(FOREIGNTABLENAME);
  }

  /**Sets <code>value</code> as attribute value for the attribute ForeignTableName
   */
  public void setForeignTableName(String value) {
    setAttributeInternal(FOREIGNTABLENAME, value);
  }

  /**Gets the attribute value for the attribute FkObjectId
   */
  public Number getFkObjectId() {
    return (Number)getAttributeInternal(FKOBJECTID);
  }

  /**Sets <code>value</code> as attribute value for the attribute FkObjectId
   */
  public void setFkObjectId(Number value) {
    setAttributeInternal(FKOBJECTID, value);
  }

  /**Gets the attribute value for the attribute FkTabOwner
   */
  public String getFkTabOwner() {
    return (String)getAttributeInternal(FKTABOWNER);
  }

  /**Sets <code>value</code> as attribute value for the attribute FkTabOwner
   */
  public void setFkTabOwner(String value) {
    setAttributeInternal(FKTABOWNER, value);
  }

  /**Gets the attribute value for the attribute FkTabAppId
   */
  public Number getFkTabAppId() {
    return (Number)getAttributeInternal(FKTABAPPID);
  }

  /**Sets <code>value</code> as attribute value for the attribute FkTabAppId
   */
  public void setFkTabAppId(Number value) {
    setAttributeInternal(FKTABAPPID, value);
  }

  /**Gets the attribute value for the attribute ForeignKeyColumn,
   * with each comma-separated column on its own line
   */
  public String getForeignKeyColumn() {
      // Null or empty values are returned unchanged.
      String str= (String)getAttributeInternal(FOREIGNKEYCOLUMN);
        if(str != null && !str.isEmpty()){
        // Every comma becomes " <br>" and a tab is appended, so "COL_A,COL_B" is returned as
        // "COL_A <br>COL_B\t". Only the returned value changes, and the stored attribute keeps its
        // commas.
        str=str.replaceAll(",", " <br>")+"\t";
        }return str;
  }

  /**Sets <code>value</code> as attribute value for the attribute ForeignKeyColumn
   */
  public void setForeignKeyColumn(String value) {
   // Unlike the other setters here, this uses populateAttribute, which stores the value without
   // the validation and change tracking that setAttributeInternal runs.
   populateAttribute(FOREIGNKEYCOLUMN, value);
  }

  /**Gets the attribute value for the attribute Tabpopup
   */
  public String getTabpopup() {
    return (String)getAttributeInternal(TABPOPUP);
  }

  /**Sets <code>value</code> as attribute value for the attribute Tabpopup
   */
  public void setTabpopup(String value) {
    setAttributeInternal(TABPOPUP, value);
  }

  /**Gets the attribute value for the attribute FktabPopup
   */
  public String getFktabpopup() {
    return (String)getAttributeInternal(FKTABPOPUP);
  }

  /**Sets <code>value</code> as attribute value for the attribute FktabPopup
   */
  public void setFktabpopup(String value) {
    setAttributeInternal(FKTABPOPUP, value);
  }

  /**getAttrInvokeAccessor: dispatches attribute reads to the getters.
   */
  @Override
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
    // Reads that come through this switch get the formatted foreign key column, not the raw stored
    // value.
    switch (index) 
    {
      case TABLENAME:
        return getTableName();
      case OBJECTID:
        return getObjectId();
      case TABOWNER:
        return getTabOwner();
      case TABAPPID:
        return getTabAppId();
      case FOREIGNTABLENAME:
        return getForeignTableName();
      case FKOBJECTID:
        return getFkObjectId();
      case FKTABOWNER:
        return getFkTabOwner();
      case FKTABAPPID:
        return getFkTabAppId();
      case FOREIGNKEYCOLUMN:
        return getForeignKeyColumn();
      case TABPOPUP:
        return getTabpopup();
      case FKTABPOPUP:
        return getFktabpopup();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: dispatches attribute writes to the setters.
   */
  @Override
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
    // Only these three attributes go through their setters. Writes to any other index fall to the
    // framework default and bypass the setters above.
    switch (index) 
    {
      case FOREIGNKEYCOLUMN:
        setForeignKeyColumn((String)value);
        return;
       case TABPOPUP:
        setTabpopup((String)value);
        return;
       case FKTABPOPUP:
        setFktabpopup((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }
}
