package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row for message attributes. InternalName and ShuttleDisplayName are derived from other
 * attributes rather than read from storage.
 */
public class NtfRuleMsgAttrVORowImpl
	extends OAViewRowImpl
{
	public final static String RCS_ID="$Header: NtfRuleMsgAttrVORowImpl.java 120.1 2011/09/04 11:11:17 devuser ship $";
	public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
	// Transient Attribute Indices
	protected final static int ROWID = 0;
	/**
	 * Indices follow the view attribute order, 0..7. The switch cases match by constant, so their
	 * listed order is free.
	 */
	protected final static int NAME = 1;
	protected final static int TYPE = 2;
	protected final static int DISPLAYNAME = 3;
	protected final static int DESCRIPTION = 4;
	protected final static int INTERNALNAME = 5;
	protected final static int SHUTTLEDISPLAYNAME = 6;
	protected final static int USERTYPE = 7;

	/**
	 * This is the default constructor (do not remove)
	 */
	public NtfRuleMsgAttrVORowImpl()
	{
	}



	/**
	 * Gets the attribute value for the calculated attribute RowId
	 * @return the RowId
	 */
	public String getRowId()
	{
		return (String)getAttributeInternal(ROWID);
	}

	/**
	 * Sets <code>value</code> as attribute value for RowId
	 * @param value value to set the  RowId
	 */
	public void setRowId(String value)
	{
		setAttributeInternal(ROWID, value);
	}

	/**
	 * Gets the attribute value for the calculated attribute Name
	 * @return the Name
	 */
	public String getName()
	{
		return (String)getAttributeInternal(NAME);
	}

	/**
	 * Sets <code>value</code> as attribute value for Name
	 * @param value value to set the  Name
	 */
	public void setName(String value)
	{
		setAttributeInternal(NAME, value);
	}

	/**
	 * Gets the attribute value for the calculated attribute Type
	 * @return the Type
	 */
	public String getType()
	{
		return (String)getAttributeInternal(TYPE);
	}

	/**
	 * Sets <code>value</code> as attribute value for Type
	 * @param value value to set the  Type
	 */
	public void setType(String value)
	{
		setAttributeInternal(TYPE, value);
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
	 * Gets the attribute value for the calculated attribute Description
	 * @return the Description
	 */
	public String getDescription()
	{
		return (String)getAttributeInternal(DESCRIPTION);
	}

	/**
	 * Sets <code>value</code> as attribute value for Description
	 * @param value value to set the  Description
	 */
	public void setDescription(String value)
	{
		setAttributeInternal(DESCRIPTION, value);
	}

	/**
	 * Gets the attribute value for the calculated attribute UserType
	 * @return the UserType
	 */
	public String getUserType()
	{
		return (String)getAttributeInternal(USERTYPE);
	}

	/**
	 * Sets <code>value</code> as attribute value for UserType
	 * @param value value to set the  UserType
	 */
	public void setUserType(String value)
	{
		setAttributeInternal(USERTYPE, value);
	}

	/**
	 * Gets the attribute value for the calculated attribute InternalName
	 * @return the InternalName
	 */
	public String getInternalName()
	{
		// Uses UserType, not Type, as the suffix; the value stored by setInternalName is never
		// returned.
		String name = getName();
		String userType = getUserType();

		// For example, Name "AMT" and UserType "NUMBER" give "AMT_NUMBER". A null part appears as
		// the text "null".
		return (name+"_"+userType);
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
	 * Gets the attribute value for the calculated attribute ShuttleDisplayName
	 * @return the ShuttleDisplayName
	 */
	public String getShuttleDisplayName()
	{	
		// Label for the shuttle list, showing the user type in brackets.
		String dispName = getDisplayName();
		String userType = getUserType();

		// For example, DisplayName "Amount" and UserType "NUMBER" give "Amount (NUMBER)". A null
		// part appears as "null".
		return (dispName+" ("+userType+")");
	}

	/**
	 * Sets <code>value</code> as attribute value for ShuttleDisplayName
	 * @param value value to set the  ShuttleDisplayName
	 */
	public void setShuttleDisplayName(String value)
	{
		// Stored only; getShuttleDisplayName always recomputes and ignores this value.
		setAttributeInternal(SHUTTLEDISPLAYNAME, value);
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
			case ROWID:
				return getRowId();
			case NAME:
				return getName();
			case TYPE:
				return getType();
			case DISPLAYNAME:
				return getDisplayName();
			case DESCRIPTION:
				return getDescription();
			case INTERNALNAME:
				return getInternalName();
            case SHUTTLEDISPLAYNAME:
                return getShuttleDisplayName();
            case USERTYPE:
                return getUserType();
			default:
			{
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
			case ROWID:
				setRowId((String)value);
				return;
			case NAME:
				setName((String)value);
				return;
			case TYPE:
				setType((String)value);
				return;
			case DISPLAYNAME:
				setDisplayName((String)value);
				return;
			case DESCRIPTION:
				setDescription((String)value);
				return;
			case INTERNALNAME:
				setInternalName((String)value);
				return;
            case SHUTTLEDISPLAYNAME:
                setShuttleDisplayName((String)value);
                return;
            case USERTYPE:
                setUserType((String)value);
                return;
			default:
			{
				super.setAttrInvokeAccessor(index, value, attrDef);
				return;
			}
		}
	}


}
