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
*  DBATabIndexColumnsVORowImpl extends oracle.apps.fnd.framework.server.OAViewRowImpl
*
*  Purpose of CLass:
*  implementaion class for DBATabIndexColumnsVORow 
*  
*  Description of Class:
*  This class stores index details for table
*
*  ============================================================================
* */
public class DBATabIndexColumnsVORowImpl extends OAViewRowImpl 
{
    public static final String RCS_ID = "$Header: DBATabIndexColumnsVORowImpl.java 120.0.12020000.3 2022/01/31 08:58:42 jdoe noship $";
    public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    
  /* Attribute Index of the columns */
  public static final int INDEXNAME = 0;
  /**
   * These indexes must match the attribute order of the view definition, since attributes are
   * looked up by position.
   */
  public static final int INDEXTYPE = 1;
  public static final int UNIQUENESS = 2;
  public static final int TABLESPACENAME = 3;
  /**
   * PCTINCREASE and PCTFREE are read as oracle.jbo.domain.Number, and the casts throw if the
   * attributes hold another type.
   */
  public static final int PCTINCREASE = 4;
  public static final int PCTFREE = 5;
  public static final int OWNER = 6;
  public static final int COLUMNLIST = 7;
  
  /**This is the default constructor
   */
  public DBATabIndexColumnsVORowImpl()
  {
  }

	/**
	 * Gets the attribute value for IndexName.
	 * 
	 * @return the IndexName
	 */
	public String getIndexName() {
		return (String) getAttributeInternal(INDEXNAME);
	}

	/**
	 * Sets <code>value</code> as attribute value for IndexName.
	 * 
	 * @param value value to set the IndexName
	 */
	public void setIndexName(String value) {
		setAttributeInternal(INDEXNAME, value);
	}

	/**
	 * Gets the attribute value for IndexType.
	 * 
	 * @return the IndexType
	 */
	public String getIndexType() {
		return (String) getAttributeInternal(INDEXTYPE);
	}

	/**
	 * Sets <code>value</code> as attribute value for IndexType.
	 * 
	 * @param value value to set the IndexType
	 */
	public void setIndexType(String value) {
		setAttributeInternal(INDEXTYPE, value);
	}

	/**
	 * Gets the attribute value for Uniqueness.
	 * 
	 * @return the Uniqueness
	 */
	public String getUniqueness() {
		return (String) getAttributeInternal(UNIQUENESS);
	}

	/**
	 * Sets <code>value</code> as attribute value for Uniqueness.
	 * 
	 * @param value value to set the Uniqueness
	 */
	public void setUniqueness(String value) {
		setAttributeInternal(UNIQUENESS, value);
	}

	/**
	 * Gets the attribute value for TablespaceName.
	 * 
	 * @return the TablespaceName
	 */
	public String getTablespaceName() {
		return (String) getAttributeInternal(TABLESPACENAME);
	}

	/**
	 * Sets <code>value</code> as attribute value for TablespaceName.
	 * 
	 * @param value value to set the TablespaceName
	 */
	public void setTablespaceName(String value) {
		setAttributeInternal(TABLESPACENAME, value);
	}

	/**
	 * Gets the attribute value for PctIncrease.
	 * 
	 * @return the PctIncrease
	 */
	public oracle.jbo.domain.Number getPctIncrease() {
		return (oracle.jbo.domain.Number) getAttributeInternal(PCTINCREASE);
	}

	/**
	 * Sets <code>value</code> as attribute value for PctIncrease.
	 * 
	 * @param value value to set the PctIncrease
	 */
	public void setPctIncrease(oracle.jbo.domain.Number value) {
		setAttributeInternal(PCTINCREASE, value);
	}

	/**
	 * Gets the attribute value for PctFree.
	 * 
	 * @return the PctFree
	 */
	public oracle.jbo.domain.Number getPctFree() {
		return (oracle.jbo.domain.Number) getAttributeInternal(PCTFREE);
	}

	/**
	 * Sets <code>value</code> as attribute value for PctFree.
	 * 
	 * @param value value to set the PctFree
	 */
	public void setPctFree(oracle.jbo.domain.Number value) {
		setAttributeInternal(PCTFREE, value);
	}

	/**
	 * Gets the attribute value for Owner.
	 * 
	 * @return the Owner
	 */
	public String getOwner() {
		// The row's Owner attribute is separate from the owner bind variable of
		// DBATabIndexColumnsVOImpl.
		return (String) getAttributeInternal(OWNER);
	}

	/**
	 * Sets <code>value</code> as attribute value for Owner.
	 * 
	 * @param value value to set the Owner
	 */
	public void setOwner(String value) {
		setAttributeInternal(OWNER, value);
	}

	/**
	 * Gets the attribute value for ColumnList, with each comma replaced
	 * by a line break.
	 * 
	 * @return the ColumnList
	 */
	public String getColumnList() {
		String strColumnList = (String) getAttributeInternal(COLUMNLIST);
		// Null and empty values are returned unchanged and get no trailing tab.
		if (strColumnList != null && !strColumnList.isEmpty()) {
			// Each comma becomes an HTML line break and a tab is appended, so "COL1,COL2" becomes
			// "COL1 <br>COL2\t". replaceAll takes a regex, and "," in it matches a literal comma.
			strColumnList = strColumnList.replaceAll(",", " <br>") + "\t";
		}
		return strColumnList;
	}

	/**
	 * Sets <code>value</code> as attribute value for ColumnList.
	 * 
	 * @param value value to set the ColumnList
	 */
	public void setColumnList(String value) {
		// populateAttribute stores the value without the attribute validation and change marking
		// that setAttributeInternal applies.
		populateAttribute(COLUMNLIST, value);
	}

	/**
	 * getAttrInvokeAccessor: generated method.
	 */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception
  {
    switch (index) 
    {
      case INDEXNAME:
        return getIndexName();
      case INDEXTYPE:
        return getIndexType();
      case UNIQUENESS:
        return getUniqueness();
      case TABLESPACENAME:
        return getTablespaceName();
      case PCTINCREASE:
        return getPctIncrease();
      case PCTFREE:
        return getPctFree();
      case OWNER:
        return getOwner();
      case COLUMNLIST:
        // Reads by index get the formatted list, not the raw value.
        return getColumnList();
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
    	// Only COLUMNLIST is routed to its own setter. Writes to every other index fall through to
    	// the superclass.
    	case COLUMNLIST:
		    setColumnList((String)value);
		    return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }
}
