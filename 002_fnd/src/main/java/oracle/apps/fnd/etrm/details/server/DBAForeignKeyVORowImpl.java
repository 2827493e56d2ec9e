package oracle.apps.fnd.etrm.details.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/*
******************************************************************************
*
*  Package Hierarchy: 
*  oracle.apps.fnd.etrm.details.server
*
*  Class Hierarchy:
* DBAForeignKeyVORowImpl extends oracle.apps.fnd.framework.server.OAViewRowImpl
*
*  Purpose of CLass:
*  implementaion class for DBAForeignKeyVORow 
*  
*  Description of Class:
*  This class stores foreign key details for table
*
*  ============================================================================
* */
public class DBAForeignKeyVORowImpl extends OAViewRowImpl 
{
    public static final String RCS_ID = "$Header: DBAForeignKeyVORowImpl.java 120.0.12020000.7 2022/01/31 10:56:42 asmith noship $";
    public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
   
  /* Attribute Index of the columns */
  public static final int TABLENAME = 0;
  /**
   * These indexes must match the attribute order of the view definition, since attributes are
   * looked up by position. TABPOPUP and FKTABPOPUP occupy positions 7 and 8.
   */
  public static final int TABOWNER = 1;
  public static final int TABAPPID = 2;
  public static final int FOREIGNTABLENAME = 3;
  public static final int FKTABOWNER = 4;
  public static final int FKTABAPPID = 5;
  public static final int FOREIGNKEYCOLUMN = 6;
  public static final int TABPOPUP = 7;
  public static final int FKTABPOPUP = 8;
  
  /**This is the default constructor
   */
  public DBAForeignKeyVORowImpl()
  {
  }

	/**
	 * Gets the attribute value for TableName.
	 * 
	 * @return the TableName
	 */
	public String getTableName() {
		return (String) getAttributeInternal(TABLENAME);
	}

	/**
	 * Sets <code>value</code> as attribute value for TableName.
	 * 
	 * @param value value to set the TableName
	 */
	public void setTableName(String value) {
		setAttributeInternal(TABLENAME, value);
	}

	/**
	 * Gets the attribute value for TabOwner.
	 * 
	 * @return the TabOwner
	 */
	public String getTabOwner() {
		return (String) getAttributeInternal(TABOWNER);
	}

	/**
	 * Sets <code>value</code> as attribute value for TabOwner.
	 * 
	 * @param value value to set the TabOwner
	 */
	public void setTabOwner(String value) {
		setAttributeInternal(TABOWNER, value);
	}

	/**
	 * Gets the attribute value for TabAppId.
	 * 
	 * @return the TabAppId
	 */
	public String getTabAppId() {
		// TabAppId is read as a String, so the cast throws ClassCastException if the attribute
		// holds a numeric value.
		return (String) getAttributeInternal(TABAPPID);
	}

	/**
	 * Sets <code>value</code> as attribute value for TabAppId.
	 * 
	 * @param value value to set the TabAppId
	 */
	public void setTabAppId(String value) {
		setAttributeInternal(TABAPPID, value);
	}

	/**
	 * Gets the attribute value for ForeignTableName.
	 * 
	 * @return the ForeignTableName
	 */
	public String getForeignTableName() {
		return (String) getAttributeInternal(FOREIGNTABLENAME);
	}

	/**
	 * Sets <code>value</code> as attribute value for ForeignTableName.
	 * 
	 * @param value value to set the ForeignTableName
	 */
	public void setForeignTableName(String value) {
		setAttributeInternal(FOREIGNTABLENAME, value);
	}

	/**
	 * Gets the attribute value for FkTabOwner.
	 * 
	 * @return the FkTabOwner
	 */
	public String getFkTabOwner() {
		return (String) getAttributeInternal(FKTABOWNER);
	}

	/**
	 * Sets <code>value</code> as attribute value for FkTabOwner.
	 * 
	 * @param value value to set the FkTabOwner
	 */
	public void setFkTabOwner(String value) {
		setAttributeInternal(FKTABOWNER, value);
	}

	/**
	 * Gets the attribute value for FkTabAppId.
	 * 
	 * @return the FkTabAppId
	 */
	public String getFkTabAppId() {
		// FkTabAppId is read as a String, like TabAppId. The cast throws if the attribute holds
		// another type.
		return (String) getAttributeInternal(FKTABAPPID);
	}

	/**
	 * Sets <code>value</code> as attribute value for FkTabAppId.
	 * 
	 * @param value value to set the FkTabAppId
	 */
	public void setFkTabAppId(String value) {
		setAttributeInternal(FKTABAPPID, value);
	}

	/**
	 * Gets the attribute value for ForeignKeyColumn, with each comma
	 * replaced by a line break.
	 * 
	 * @return the ForeignKeyColumn
	 */
	public String getForeignKeyColumn() {
		String strFKColName = (String) getAttributeInternal(FOREIGNKEYCOLUMN);
		// Null and empty values are returned unchanged and get no trailing tab.
		if (strFKColName != null && !strFKColName.isEmpty()) {
			// Each comma becomes an HTML line break and a tab is appended, so "COL1,COL2" becomes
			// "COL1 <br>COL2\t".
			strFKColName = strFKColName.replaceAll(",", " <br>") + "\t";
		}
		return strFKColName;
	}

	/**
	 * Sets <code>value</code> as attribute value for ForeignKeyColumn.
	 * 
	 * @param value value to set the ForeignKeyColumn
	 */
	public void setForeignKeyColumn(String value) {
		// populateAttribute stores the value without the attribute validation and change marking
		// that setAttributeInternal applies.
		populateAttribute(FOREIGNKEYCOLUMN, value);
	}

	/**
	 * @return the tabpopup
	 */
	public String getTabpopup() {
		return (String) getAttributeInternal(TABPOPUP);
	}

	/**
	 * @param value the tabpopup to set
	 */
	public void setTabpopup(String value) {
		setAttributeInternal(TABPOPUP, value);
	}

	/**
	 * @return the fktabpopup
	 */
	public String getFktabpopup() {
		return (String) getAttributeInternal(FKTABPOPUP);
	}

	/**
	 * @param value the fktabpopup to set
	 */
	public void setFktabpopup(String value) {
		setAttributeInternal(FKTABPOPUP, value);
	}

	/**
	 * getAttrInvokeAccessor: generated method.
	 */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception
  {
    switch (index) 
    {
      case TABLENAME:
        return getTableName();
      case TABOWNER:
        return getTabOwner();
      case TABAPPID:
        return getTabAppId();
      case FOREIGNTABLENAME:
        return getForeignTableName();
      case FKTABOWNER:
        return getFkTabOwner();
      case FKTABAPPID:
        return getFkTabAppId();

      case FOREIGNKEYCOLUMN:
        // Reads by index get the formatted value, not the raw column list.
        return getForeignKeyColumn();

      case TABPOPUP:
          return getTabpopup();

      case FKTABPOPUP:
          return getFktabpopup();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method.
   * @param index
   * @param value
   * @param attrDef
   * @throws Exception
   */
  protected void setAttrInvokeAccessor(int index,
                                       Object value,
                                       AttributeDefImpl attrDef) throws Exception
  {
    switch (index) {
    	// Only FOREIGNKEYCOLUMN, TABPOPUP and FKTABPOPUP are dispatched to their own setters.
    	// Every other index goes to the superclass.
    	case FOREIGNKEYCOLUMN:
		    setForeignKeyColumn((String)value);
		    return;
		case TABPOPUP:
			setTabpopup((String) value);
			return;
		case FKTABPOPUP:
			setFktabpopup((String) value);
			return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }
}
