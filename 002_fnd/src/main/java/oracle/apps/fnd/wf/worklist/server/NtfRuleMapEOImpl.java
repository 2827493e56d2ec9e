package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity for one rule mapping row, keyed by rule name, column name and attribute name;
 * CreationDate is the only other stored column.
 */
public class NtfRuleMapEOImpl
	extends OAEntityImpl
{
	public final static String RCS_ID="$Header: NtfRuleMapEOImpl.java 120.0 2005/05/07 11:53:06 builder noship $";
	public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

	// Entity Attribute Indices
	protected final static int CREATIONDATE = 0;
	/**
	 * Indices follow the attribute order of the entity definition, with CreationDate at 0. The
	 * accessor switches below rely on these values, so they must stay in step with that
	 * definition.
	 */
	protected final static int RULENAME = 1;
	protected final static int COLUMNNAME = 2;
	protected final static int ATTRIBUTENAME = 3;

	// Constant Message Indices NONE

	private static OAEntityDefImpl mDefinitionObject;


	/**This is the default constructor (do not remove)
	 */
	public NtfRuleMapEOImpl()
	{
	}

	/**
	 * Looks up the definition on the first call and caches it. Synchronized so concurrent first
	 * calls store one shared instance.
	 */
	public static synchronized EntityDefImpl getDefinitionObject()
	{
		if (mDefinitionObject == null)
		{
			mDefinitionObject =
				(OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.wf.worklist.server.NtfRuleMapEO");
		}
		return mDefinitionObject;
	}



	/**
	 * Only delegates; no attribute defaults are set on creation.
	 */
	public void create(AttributeList attributeList)
	{
		super.create(attributeList);

	}

	/**
	* Remove the entity
	*/
	public void remove()
	{
		super.remove();
	}


	/**
	 * Only delegates; this entity adds no validation rules of its own.
	 */
	protected void validateEntity()
	{
		super.validateEntity();
	}


	/**
	 * Gets the attribute value for the column creationDate, using the alias name CreationDate
	 */
	public Date getCreationDate()
	{
		return (Date) getAttributeInternal(CREATIONDATE);
	}
	/**
	 * Sets <code>value</code> as the attribute value for the column creationDate.
	*/
	public void setCreationDate(Date value)
	{
		setAttributeInternal(CREATIONDATE, value);
	}

	/**
	 * Gets the attribute value for the column ruleName, using the alias name RuleName
	 */
	public String getRuleName()
	{
		return (String) getAttributeInternal(RULENAME);
	}
	/**
	 * Sets <code>value</code> as the attribute value for the column ruleName.
	*/
	public void setRuleName(String value)
	{
		setAttributeInternal(RULENAME, value);
	}

	/**
	 * Gets the attribute value for the column columnName, using the alias name ColumnName
	 */
	public String getColumnName()
	{
		return (String) getAttributeInternal(COLUMNNAME);
	}
	/**
	 * Sets <code>value</code> as the attribute value for the column columnName.
	*/
	public void setColumnName(String value)
	{
		setAttributeInternal(COLUMNNAME, value);
	}

	/**
	 * Gets the attribute value for the column attributeName, using the alias name AttributeName
	 */
	public String getAttributeName()
	{
		return (String) getAttributeInternal(ATTRIBUTENAME);
	}
	/**
	 * Sets <code>value</code> as the attribute value for the column attributeName.
	*/
	public void setAttributeName(String value)
	{
		setAttributeInternal(ATTRIBUTENAME, value);
	}
	/**
	 * Ignored: this entity has no lastUpdateLogin column.
	*/
	public void setLastUpdateLogin(oracle.jbo.domain.Number value)
	{
	}
	/**
	 * Ignored: this entity has no lastUpdatedBy column.
	*/
	public void setLastUpdatedBy(oracle.jbo.domain.Number value)
	{
	}
	/**
	 * Ignored: this entity has no lastUpdateDate column.
	*/
	public void setLastUpdateDate(Date value)
	{
	}
	/**
	 * Ignored: this entity has no createdBy column.
	*/
	public void setCreatedBy(oracle.jbo.domain.Number value)
	{
	}





	/**
	 * getAttrInvokeAccessor: generated method. Used to get the value of attribute using the attribute index.
	 * @param index the index identifying the attribute
	 * @param attrDef the attribute
	 * @return the attribute value
	 */
	protected Object getAttrInvokeAccessor(int index,
										   AttributeDefImpl attrDef)
		throws Exception
	{
		switch(index)
		{
			case CREATIONDATE: return getCreationDate();
			case RULENAME: return getRuleName();
			case COLUMNNAME: return getColumnName();
			case ATTRIBUTENAME: return getAttributeName();
		}
		// Indices outside 0..3 belong to the framework and are passed up unchanged.
		return super.getAttrInvokeAccessor(index, attrDef);
	}
	/**
	 * setAttrInvokeAccessor: generated method. Used to set the value of attribute using the attribute index.
	 * @param index the index identifying the attribute
	 * @param value the value to assign to the attribute
	 * @param attrDef the attribute
	 */
	protected void setAttrInvokeAccessor(int index,
										 Object value,
										AttributeDefImpl attrDef)
		throws Exception
	{
		switch(index)
		{
			case CREATIONDATE: setCreationDate((Date) value); return;
			case RULENAME: setRuleName((String)value); return;
			case COLUMNNAME: setColumnName((String)value); return;
			case ATTRIBUTENAME: setAttributeName((String)value); return;
		}
		super.setAttrInvokeAccessor(index, value, attrDef);
	}

  	// --------------------------------------------------------------------------
  	// Create primary key.
  	// --------------------------------------------------------------------------
  	public static Key createPrimaryKey(String rulename, String columnname,
			String attributename)
  	{
  		// The values must be in the order rule, column, attribute; a key built in another order
  		// finds no row.
  		return new Key(new Object[] {rulename, columnname, attributename});
	}

}
