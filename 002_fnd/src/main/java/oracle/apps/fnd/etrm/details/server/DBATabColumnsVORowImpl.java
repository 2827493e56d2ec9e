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
*  DBATabColumnsVORowImpl extends oracle.apps.fnd.framework.server.OAViewRowImpl
*
*  Purpose of CLass:
*  implementaion class for DBATabColumnsVORow
*  
*  Description of Class:
*  This class stores Column details of a table
*
*  ============================================================================
* */
public class DBATabColumnsVORowImpl extends OAViewRowImpl 
{
    public static final String RCS_ID = "$Header: DBATabColumnsVORowImpl.java 120.0.12020000.1 2022/01/27 11:57:04 rbrown noship $";
    public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
   
  /* Attribute Index of the columns */
  public static final int COLUMNNAME = 0;
  /**
   * These indexes must match the attribute order of the view definition, since attributes are
   * looked up by position.
   */
  public static final int TABLENAME = 1;
  public static final int DATATYPE = 2;
  /**
   * DATALENGTH, DATAPRECISION and COLUMNID are read as oracle.jbo.domain.Number, while COLLENGTH
   * is read as a String. Each cast throws if the attribute holds another type.
   */
  public static final int DATALENGTH = 3;
  public static final int DATAPRECISION = 4;
  public static final int NULLABLE = 5;
  public static final int COMMENTS = 6;
  public static final int COLUMNID = 7;
  public static final int MANDATORY = 8;
  public static final int COLLENGTH = 9;
  
  /**This is the default constructor
   */
  public DBATabColumnsVORowImpl()
  {
  }

  /**Gets the attribute value for ColumnName.
   * @return the ColumnName
   */
  public String getColumnName()
  {
    // Returns the raw name. DBATabColumnsVOImpl.getQueryText builds its SELECT list from this
    // value, so any formatting added here would end up in that statement.
    return (String)getAttributeInternal(COLUMNNAME);
  }

  /**Sets <code>value</code> as attribute value for ColumnName.
   * @param value value to set the  ColumnName
   */
  public void setColumnName(String value)
  {
    setAttributeInternal(COLUMNNAME, value);
  }

  /**Gets the attribute value for TableName.
   * @return the TableName
   */
  public String getTableName()
  {
    return (String)getAttributeInternal(TABLENAME);
  }

  /**Sets <code>value</code> as attribute value for TableName.
   * @param value value to set the  TableName
   */
  public void setTableName(String value)
  {
    setAttributeInternal(TABLENAME, value);
  }

  /**Gets the attribute value for DataType.
   * @return the DataType
   */
  public String getDataType()
  {
    return (String)getAttributeInternal(DATATYPE);
  }

  /**Sets <code>value</code> as attribute value for DataType.
   * @param value value to set the  DataType
   */
  public void setDataType(String value)
  {
    setAttributeInternal(DATATYPE, value);
  }

  /**Gets the attribute value for DataLength.
   * @return the DataLength
   */
  public oracle.jbo.domain.Number getDataLength()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(DATALENGTH);
  }

  /**Sets <code>value</code> as attribute value for DataLength.
   * @param value value to set the  DataLength
   */
  public void setDataLength(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(DATALENGTH, value);
  }

  /**Gets the attribute value for DataPrecision.
   * @return the DataPrecision
   */
  public oracle.jbo.domain.Number getDataPrecision()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(DATAPRECISION);
  }

  /**Sets <code>value</code> as attribute value for DataPrecision.
   * @param value value to set the  DataPrecision
   */
  public void setDataPrecision(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(DATAPRECISION, value);
  }

  /**Gets the attribute value for Nullable.
   * @return the Nullable
   */
  public String getNullable()
  {
    return (String)getAttributeInternal(NULLABLE);
  }

  /**Sets <code>value</code> as attribute value for Nullable.
   * @param value value to set the  Nullable
   */
  public void setNullable(String value)
  {
    setAttributeInternal(NULLABLE, value);
  }

  /**Gets the attribute value for Comments.
   * @return the Comments
   */
  public String getComments()
  {
    return (String)getAttributeInternal(COMMENTS);
  }

  /**Sets <code>value</code> as attribute value for Comments.
   * @param value value to set the  Comments
   */
  public void setComments(String value)
  {
    setAttributeInternal(COMMENTS, value);
  }

  /**Gets the attribute value for ColumnId.
   * @return the ColumnId
   */
  public oracle.jbo.domain.Number getColumnId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(COLUMNID);
  }

  /**Sets <code>value</code> as attribute value for ColumnId.
   * @param value value to set the  ColumnId
   */
  public void setColumnId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(COLUMNID, value);
  }
  



 /**
	 * @return the mandatory
	 */
	public String getMandatory() {
		return (String) getAttributeInternal(MANDATORY);
	}

	/**
	 * @param value
	 *            the mandatory to set
	 */
	public void setMandatory(String value) {
		setAttributeInternal(MANDATORY, value);
	}
	
	/**
	 * @return the column length
	 */
	public String getColLength() {
		// Read as a String, unlike DataLength, so the cast throws if the attribute holds a number.
		return (String) getAttributeInternal(COLLENGTH);
	}

	/**
	 * @param value
	 *            the column length to set
	 */
	public void setColLength(String value) {
		setAttributeInternal(COLLENGTH, value);
	}


  
  /**getAttrInvokeAccessor: generated method.
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception
  {
    switch (index) 
    {
      // Each index is answered through its getter, so a change to a getter also changes what reads
      // by index return.
      case COLUMNNAME:
        return getColumnName();
      case TABLENAME:
        return getTableName();
      case DATATYPE:
        return getDataType();
      case DATALENGTH:
        return getDataLength();
      case DATAPRECISION:
        return getDataPrecision();
      case NULLABLE:
        return getNullable();
      case COMMENTS:
        return getComments();
      case COLUMNID:
        return getColumnId();
      case MANDATORY:
    	return getMandatory();
      case COLLENGTH:
    	return getColLength();
	default:
	    return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method.
   */
  protected void setAttrInvokeAccessor(int index,
                                       Object value,
                                       AttributeDefImpl attrDef) throws Exception
  {
    switch (index) {
    // Only COLLENGTH is dispatched to its own setter. Every other index, including attributes that
    // have setters above, goes through the superclass.
    case COLLENGTH:
      setColLength((String)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }
}
