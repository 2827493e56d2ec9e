package oracle.apps.fnd.profile.category.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/***************************************************************************
 * This class includes implementation of bulk of methods for ProfileOptionsVO
 *
 ***************************************************************************
 */

public class ProfileOptionsVORowImpl extends OAViewRowImpl
{

	/**
	 * These are attribute positions in this view row's definition. getAttributeInternal,
	 * setAttributeInternal and both accessor switches dispatch on them, so each value must stay
	 * unique and match its attribute's position. Every attribute here is held as a String,
	 * including the ids and DisplaySequence.
	 */
	protected static final int PROFILENAME = 0;
	protected static final int CODE = 1;
	protected static final int PROFILEOPTIONID = 2;
	protected static final int PROFILEOPTIONAPPLICATIONID = 3;
	protected static final int DISPLAYSEQUENCE = 4;
	protected static final int APPLICATIONNAME = 5;
        protected static final int DESCRIPTION = 6;
        protected static final int APPLICATIONID =7;
        protected static final int CATEGORYNAME =8;




	public static final String RCS_ID="$Header: ProfileOptionsVORowImpl.java 120.1 2005/08/16 12:16:04 jdoe noship $";
	/**
	 * Initializing this static field records the class version once, when the class is loaded.
	 */
	public static final boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.category.server");



	/**
	 *
	 * This is the default constructor (do not remove).
	 */
	public ProfileOptionsVORowImpl()
	{
	}

	/**
	 * Gets the attribute value for ProfileName.
	 */
	public String getProfileName()
	{
		// The cast throws ClassCastException if the attribute holds anything but a String. A null
		// attribute comes back as null.
		return (String)getAttributeInternal(PROFILENAME);
	}

	/**
	 * Sets <code>value</code> as attribute value for ProfileName.
	 */
	public void setProfileName(String value)
	{
		setAttributeInternal(PROFILENAME, value);
	}

	/**
	 * Gets the attribute value for Code.
	 */
	public String getCode()
	{
		return (String)getAttributeInternal(CODE);
	}

	/**
	 * Sets <code>value</code> as attribute value for Code.
	 */
	public void setCode(String value)
	{
		setAttributeInternal(CODE, value);
	}

	/**
	 * getAttrInvokeAccessor: generated method. Do not modify.
	 */
	protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
	{
		// Maps an index to its typed getter. Any index not listed goes to the superclass. The
		// order of the cases does not matter.
		switch (index)
		{
			case PROFILENAME:
				return getProfileName();
			case CODE:
				return getCode();
			case PROFILEOPTIONID:
				return getProfileOptionId();
			case PROFILEOPTIONAPPLICATIONID:
				return getProfileOptionApplicationId();
			case APPLICATIONNAME:
                                return getApplicationName();
                        case DESCRIPTION:
                               return getDescription();
			case DISPLAYSEQUENCE:
                               return getDisplaySequence();
                        case APPLICATIONID:
                               return getApplicationId();
                        case CATEGORYNAME:
                               return getCategoryName();
			default:
				return super.getAttrInvokeAccessor(index, attrDef);
		}
	}

	/**
	 * setAttrInvokeAccessor: generated method. Do not modify.
	 */
	protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
			throws Exception
	{
		// Each listed value is cast to String before its typed setter is called, so a value of
		// another type fails here. Any other index is handled by the superclass.
		switch (index)
		{
			case PROFILENAME:
				setProfileName((String)value);
				return;
			case CODE:
				setCode((String)value);
				return;
			
			case APPLICATIONNAME:
				setApplicationName((String)value);
				return;
			case DESCRIPTION:
				setDescription((String)value);
				return;
			case APPLICATIONID:
				setApplicationId((String)value);
				return;
			case CATEGORYNAME:
				setCategoryName((String)value);
				return;
			default:
				super.setAttrInvokeAccessor(index, value, attrDef);
				return;
		}
	}

	/**
	 * Gets the attribute value for ProfileOptionId, using the alias name ProfileOptionId.
	 */
	public String getProfileOptionId()
	{
		// ProfileOptionId is typed String here, unlike the Number used for the same attribute name
		// in ProfileVVORowImpl.
		return (String)getAttributeInternal(PROFILEOPTIONID);
	}

	/**
	 * Sets <code>value</code> as attribute value for ProfileOptionId.
	 */
	public void setProfileOptionId(String value)
	{
		setAttributeInternal(PROFILEOPTIONID, value);
	}

	/**
	 * Gets the attribute value for ApplicationName, using the alias name ApplicationName.
	 */
	public String getApplicationName()
	{
		return (String)getAttributeInternal(APPLICATIONNAME);
	}

	/**
	 * Sets <code>value</code> as attribute value for ApplicationName.
	 */
	public void setApplicationName(String value)
	{
		setAttributeInternal(APPLICATIONNAME, value);
	}

	/**
	 * Gets the attribute value for DisplaySequence, using the alias name DisplaySequence.
	 */
	public String getDisplaySequence()
	{
		return (String)getAttributeInternal(DISPLAYSEQUENCE);
	}

	/**
	 * Sets <code>value</code> as attribute value for DisplaySequence.
	 */
	public void setDisplaySequence(String value)
	{
		setAttributeInternal(DISPLAYSEQUENCE, value);
	}

	/**
	 * Gets the attribute value for Description, using the alias name Description.
	 */
	public String getDescription()
	{
		return (String)getAttributeInternal(DESCRIPTION);
	}

	/**
	 * Sets <code>value</code> as attribute value for Description.
	 */
	public void setDescription(String value)
	{
		setAttributeInternal(DESCRIPTION, value);
	}

	/**
	 * Gets the attribute value for ProfileOptionApplicationId, using the alias name ProfileOptionApplicationId.
	 */
	public String getProfileOptionApplicationId()
	{
		return (String)getAttributeInternal(PROFILEOPTIONAPPLICATIONID);
	}

	/**
	 * Sets <code>value</code> as attribute value for ProfileOptionApplicationId.
	 */
	public void setProfileOptionApplicationId(String value)
	{
		setAttributeInternal(PROFILEOPTIONAPPLICATIONID, value);
	}

	/**
	 * Gets the attribute value for ApplicationId, using the alias name ApplicationId.
	 */
	public String getApplicationId()
	{
		return (String)getAttributeInternal(APPLICATIONID);
	}

	/**
	 * Sets <code>value</code> as attribute value for ApplicationId.
	 */
	public void setApplicationId(String value)
	{
		setAttributeInternal(APPLICATIONID, value);
	}

	/**
	 * Gets the attribute value for CategoryName, using the alias name CategoryName.
	 */
	public String getCategoryName()
	{
		return (String)getAttributeInternal(CATEGORYNAME);
	}

	/**
	 * Sets <code>value</code> as attribute value for CategoryName.
	 */
	public void setCategoryName(String value)
	{
		setAttributeInternal(CATEGORYNAME, value);
	}

}
