/*
 * Holds one constraint row (name, type, column list and data model), with each value read and
 * written by attribute index through typed accessors. Index-based reads from the framework pass
 * through getAttrInvokeAccessor, which routes every index to its getter, so the column list comes
 * back formatted for display. Index-based writes send only the column index to its own setter; the
 * others go to the superclass.
 */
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
*  ConstraintsVORowImpl extends oracle.apps.fnd.framework.server.OAViewRowImpl
*
*  Purpose of CLass:
*  implementaion class for ConstraintsVORow
*  
*  Description of Class:
*  This class stores Constraint details for table
*
*  ============================================================================
* */
public class ConstraintsVORowImpl extends OAViewRowImpl 
{
    public static final String RCS_ID = "$Header: ConstraintsVORowImpl.java 120.0.12020000.3 2022/01/31 09:02:14 jdoe noship $";
    public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    
  /* Attribute Index of the columns */
  public static final int CONSTRAINTNAME = 0;
  public static final int CONSTRAINTTYPE = 1;
  public static final int COLUMNNAME = 2;
  /**
   * The two switch statements below dispatch on these indexes, and any index not listed there
   * falls through to the superclass.
   */
  public static final int DATAMODEL = 3;

  /**This is the default constructor
   */
  public ConstraintsVORowImpl()
  {
  }

	public String getConstraintName() {
		return (String) getAttributeInternal(CONSTRAINTNAME);
	}

	public void setConstraintName(String value) {
		setAttributeInternal(CONSTRAINTNAME, value);
	}

	public String getConstraintType() {
		return (String) getAttributeInternal(CONSTRAINTTYPE);
	}

	public void setConstraintType(String value) {
		setAttributeInternal(CONSTRAINTTYPE, value);
	}

	/**
	 * Commas become " <br>" and a tab is appended, so "COL_A,COL_B" returns "COL_A <br>COL_B\t"; a
	 * null or empty value is returned unchanged.
	 */
	public String getColumnName() {
		String strColName = (String) getAttributeInternal(COLUMNNAME);
		if (strColName != null && !strColName.isEmpty()) {
			strColName = strColName.replaceAll(",", " <br>") + "\t";
		}
		return strColName;
	}

	/**
	 * Stores the value with populateAttribute instead of setAttributeInternal, which the other
	 * setters use.
	 */
	public void setColumnName(String value) {
		populateAttribute(COLUMNNAME, value);
	}

	public String getDataModel() {
		return (String) getAttributeInternal(DATAMODEL);
	}

	public void setDataModel(String value) {
		setAttributeInternal(DATAMODEL, value);
	}



  /**getAttrInvokeAccessor: generated method.
   * @param index
   * @param attrDef
   * @return
   * @throws Exception
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception
  {
    // Framework reads of COLUMNNAME therefore get the reformatted string, not the stored one.
    switch (index) 
    {
      case CONSTRAINTNAME:
        return getConstraintName();
      case CONSTRAINTTYPE:
        return getConstraintType();
      case COLUMNNAME:
        return getColumnName();
      case DATAMODEL:
          return getDataModel();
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
    // Only COLUMNNAME has its own branch, so index-based writes of the other three attributes
    // never reach their setters here.
    switch (index) {
    	case COLUMNNAME:
		    setColumnName((String)value);
		    return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }
}
