package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row backed by NtfRuleMapEO as entity 0. It adds AttributeType, DisplayName and
 * InternalName, which are not entity columns.
 */
public class NtfRuleMapVORowImpl
	extends OAViewRowImpl
{
	public final static String RCS_ID="$Header: NtfRuleMapVORowImpl.java 120.0 2005/05/07 11:53:09 builder noship $";
	public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
	// Transient Attribute Indices
	protected final static int RULENAME = 0;
	/**
	 * View indices differ from the entity's own: RuleName is 0 here but 1 in NtfRuleMapEOImpl.
	 * Keep them in view attribute order.
	 */
	protected final static int ATTRIBUTENAME = 1;
	protected final static int COLUMNNAME = 2;
	protected final static int ATTRIBUTETYPE = 3;
	protected final static int DISPLAYNAME = 4;
	protected final static int INTERNALNAME = 5;


	/**
	 * 
	 * This is the default constructor (do not remove)
	 */
	public NtfRuleMapVORowImpl()
	{
	}



	/**
	 * Gets the NtfRuleMapEO entity object.
	 * @return the NtfRuleMapEO
	 */
	public NtfRuleMapEOImpl getNtfRuleMapEO()
	{
		// The cast holds only while NtfRuleMapEO is the first entity usage of this view.
		return (NtfRuleMapEOImpl)getEntity(0);
	}

	/**
	 * Gets the attribute value for RULENAME using the alias name RuleName
	 * @return the RuleName
	 */
	public String getRuleName()
	{
		return (String)getAttributeInternal(RULENAME);
	}

	/**
	 * Sets <code>value</code> as attribute value for RuleName
	 * @param value value to set the RuleName
	 */
	public void setRuleName(String value)
	{
		setAttributeInternal(RULENAME, value);
	}

	/**
	 * Gets the attribute value for the calculated attribute AttributeName
	 * @return the AttributeName
	 */
	public String getAttributeName()
	{
		return (String)getAttributeInternal(ATTRIBUTENAME);
	}

	/**
	 * Sets <code>value</code> as attribute value for AttributeName
	 * @param value value to set the  AttributeName
	 */
	public void setAttributeName(String value)
	{
		setAttributeInternal(ATTRIBUTENAME, value);
	}

	/**
	 * Gets the attribute value for the calculated attribute ColumnName
	 * @return the ColumnName
	 */
	public String getColumnName()
	{
		return (String)getAttributeInternal(COLUMNNAME);
	}

	/**
	 * Sets <code>value</code> as attribute value for ColumnName
	 * @param value value to set the  ColumnName
	 */
	public void setColumnName(String value)
	{
		setAttributeInternal(COLUMNNAME, value);
	}

	/**
	 * Gets the attribute value for the calculated attribute AttributeType
	 * @return the AttributeType
	 */
	public String getAttributeType()
	{
		return (String)getAttributeInternal(ATTRIBUTETYPE);
	}

	/**
	 * Sets <code>value</code> as attribute value for AttributeType
	 * @param value value to set the  AttributeType
	 */
	public void setAttributeType(String value)
	{
		setAttributeInternal(ATTRIBUTETYPE, value);
	}

	/**
	 * Gets the attribute value for the calculated attribute DisplayName
	 * @return the DisplayName
	 */
	public String getDisplayName()
	{
		return (String)getAttributeInternal(DISPLAYNAME);
	}

	/**
	 * Sets <code>value</code> as attribute value for DisplayName
	 * @param value value to set the  DisplayName
	 */
	public void setDisplayName(String value)
	{
		setAttributeInternal(DISPLAYNAME, value);
	}

	/**
	 * Gets the attribute value for the calculated attribute InternalName
	 * @return the InternalName
	 */
	public String getInternalName()
	{
		// Built from AttributeName and AttributeType on every call; the value stored by
		// setInternalName is never returned.
		String attributeName = getAttributeName();
		String attributeType = getAttributeType();

		// For example, "ABC" and "TEXT" give "ABC_TEXT". A null part appears as the text "null",
		// as in "null_TEXT".
		return (attributeName+"_"+attributeType);
	}

	/**
	 * Sets <code>value</code> as attribute value for InternalName
	 * @param value value to set the  InternalName
	 */
	public void setInternalName(String value)
	{
		setAttributeInternal(INTERNALNAME, value);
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
			case RULENAME:
				return getRuleName();
			case ATTRIBUTENAME:
				return getAttributeName();
			case COLUMNNAME:
				return getColumnName();
			case ATTRIBUTETYPE:
				return getAttributeType();
			case DISPLAYNAME:
				return getDisplayName();
			case INTERNALNAME:
				return getInternalName();
			default:
			{
				// Any other index is handled by the framework.
				return super.getAttrInvokeAccessor(index, attrDef);
			}
		}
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
			case RULENAME:
				setRuleName((String)value);
				return;
			case ATTRIBUTENAME:
				setAttributeName((String)value);
				return;
			case COLUMNNAME:
				setColumnName((String)value);
				return;
			case ATTRIBUTETYPE:
				setAttributeType((String)value);
				return;
			case DISPLAYNAME:
				setDisplayName((String)value);
				return;
			case INTERNALNAME:
				setInternalName((String)value);
				return;
			default:
			{
				super.setAttrInvokeAccessor(index, value, attrDef);
				return;
			}
		}
	}


}
