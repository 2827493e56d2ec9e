package oracle.apps.fnd.profile.category.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/***************************************************************************
 * This class includes implementation of bulk of methods for ProfileVVO
 *
 ***************************************************************************
 */

public class ProfileVVORowImpl extends OAViewRowImpl
{


    public static final String RCS_ID="$Header: ProfileVVORowImpl.java 120.0 2005/05/07 08:33:57 appldev noship $";
    /**
     * Initializing this static field records the class version once, when the class is loaded.
     */
    public static final boolean RCS_ID_RECORDED =
                VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.category.server");

  /**
    * Attribute index of ProfileOptionId.
    */
    protected static final int PROFILEOPTIONID = 0;

	/**
	 *
	 * This is the default constructor (do not remove).
	 */
	public ProfileVVORowImpl()
	{
	}

	/**
	 * Gets the attribute value for ProfileOptionId.
	 */
	public Number getProfileOptionId()
	{
		return (Number)getAttributeInternal(PROFILEOPTIONID);
	}

	/**
	 * Sets <code>value</code> as attribute value for ProfileOptionId.
	 */
	public void setProfileOptionId(Number value)
	{
		setAttributeInternal(PROFILEOPTIONID, value);
	}

  /**
	 * getAttrInvokeAccessor: generated method. Do not modify.
	 */
	protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
	{
		// Index 0 goes to the typed getter. Any other index is left to the superclass.
		switch (index)
		{
			case PROFILEOPTIONID:
				return getProfileOptionId();
			default:
				return super.getAttrInvokeAccessor(index, attrDef);
		}
	}

	/**
	 * setAttrInvokeAccessor: generated method. Do not modify.
	 */
	protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
	{
		switch (index)
		{
			case PROFILEOPTIONID:
				// The value is cast to Number, so a value of any other type fails here with
				// ClassCastException.
				setProfileOptionId((Number)value);
				return;
			default:
				super.setAttrInvokeAccessor(index, value, attrDef);
				return;
		}
	}


}
