package oracle.apps.fnd.profile.category.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Entity based Row VO.
 */
public class ProfileCategoryOptionsEOVORowImpl extends OAViewRowImpl 
{
    /**
     * These indices must follow the attribute order of the view definition. getAttributeInternal,
     * setAttributeInternal and both accessor switches address attributes by them.
     */
    protected static final int PROFILEOPTIONAPPLICATIONID = 0;
    protected static final int PROFILEOPTIONID = 1;
    protected static final int CATEGORYNAME = 2;
    protected static final int PROFILENAME = 3;
    protected static final int CODE = 4;
    protected static final int DISPLAYSEQUENCE = 5;
    protected static final int APPLICATIONNAME = 6;
    protected static final int APPLICATIONID = 7;
    protected static final int DESCRIPTION = 8;


  public static final String RCS_ID="$Header: ProfileCategoryOptionsEOVORowImpl.java 120.1 2005/08/16 07:12:21 stadepal noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.category.server");

    /**
	 * This is the default constructor (do not remove).
     */
    public ProfileCategoryOptionsEOVORowImpl() 
    {
    }


    /**
	 * Gets the associated entity ProfileCategoryOptionsEO.
     */
    public ProfileCategoryOptionsEOImpl getProfileCategoryOptionsEO()
    {
        // Index 0 is the first entity usage of this view row.
        return (ProfileCategoryOptionsEOImpl) getEntity(0);
    }

    /**
	 * Gets the attribute value for PROFILE_OPTION_APPLICATION_ID using the alias name ProfileOptionApplicationId.
	 * @return the PROFILE_OPTION_APPLICATION_ID
     */
    public Number getProfileOptionApplicationId()
    {
        // A stored value of another type makes this cast throw ClassCastException.
        return (Number) getAttributeInternal(PROFILEOPTIONAPPLICATIONID);
    }

    /**
	 * Sets <code>value</code> as attribute value for PROFILE_OPTION_APPLICATION_ID using the alias name ProfileOptionApplicationId.
	 * @param value value to set the PROFILE_OPTION_APPLICATION_ID
     */
    public void setProfileOptionApplicationId(Number value)
    {
        // Writes the attribute directly, without going back through setAttrInvokeAccessor.
        setAttributeInternal(PROFILEOPTIONAPPLICATIONID, value);
    }

    /**
	 * Gets the attribute value for PROFILE_OPTION_ID using the alias name ProfileOptionId.
	 * @return the PROFILE_OPTION_ID
     */
    public Number getProfileOptionId()
    {
        // reorderRows compares this value with each list entry by equals. A list entry must
        // therefore be an equal Number for the row to match.
        return (Number) getAttributeInternal(PROFILEOPTIONID);
    }

    /**
	 * Sets <code>value</code> as attribute value for PROFILE_OPTION_ID using the alias name ProfileOptionId.
	 * @param value value to set the PROFILE_OPTION_ID
     */
    public void setProfileOptionId(Number value)
    {
        setAttributeInternal(PROFILEOPTIONID, value);
    }

    /**
	 * Gets the attribute value for CATEGORY_NAME using the alias name CategoryName.
	 * @return the CATEGORY_NAME
     */
    public String getCategoryName()
    {
        return (String) getAttributeInternal(CATEGORYNAME);
    }

    /**
	 * Sets <code>value</code> as attribute value for CATEGORY_NAME using the alias name CategoryName.
	 * @param value value to set the CATEGORY_NAME
     */
    public void setCategoryName(String value)
    {
        // reorderRows overwrites this value whenever it is given a non-null category name.
        setAttributeInternal(CATEGORYNAME, value);
    }

    /**
	 * getAttrInvokeAccessor: generated method. Do not modify.
     */
    protected Object getAttrInvokeAccessor(int index, 
                                    AttributeDefImpl attrDef) throws Exception
    {
        // Maps each attribute index to its typed getter. Any index not listed here is left to the
        // superclass.
        switch (index) 
        {
            case APPLICATIONID:
                return getApplicationId();
            case APPLICATIONNAME:
                return getApplicationName();
            case CATEGORYNAME:
                return getCategoryName();
            case CODE:
                return getCode();
            case DESCRIPTION:
                return getDescription();
            case DISPLAYSEQUENCE:
                return getDisplaySequence();
            case PROFILENAME:
                return getProfileName();
            case PROFILEOPTIONID:
                return getProfileOptionId();
            case PROFILEOPTIONAPPLICATIONID:
                return getProfileOptionApplicationId();
            default: 
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
	 * setAttrInvokeAccessor: generated method. Do not modify.
     */
    protected void setAttrInvokeAccessor(int index, Object value, 
                                    AttributeDefImpl attrDef) throws Exception
    {
        // Each value is cast to the setter's type before the write. A value of the wrong type
        // throws ClassCastException and nothing is set.
        switch (index) 
        {
            case APPLICATIONID:
                setApplicationId((Number)value);
                return;
            case APPLICATIONNAME:
                setApplicationName((String)value);
                return;
            case CATEGORYNAME:
                setCategoryName((String)value);
                return;
            case CODE:
                setCode((String)value);
                return;
            case DESCRIPTION:
                setDescription((String)value);
                return;
            case DISPLAYSEQUENCE:
                setDisplaySequence((Number)value);
                return;
            case PROFILENAME:
                setProfileName((String)value);
                return;
            case PROFILEOPTIONID:
                setProfileOptionId((Number)value);
                return;
            case PROFILEOPTIONAPPLICATIONID:
                setProfileOptionApplicationId((Number)value);
                return;
            default: 
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
	 * Gets the attribute value for PROFILE_NAME using the alias name ProfileName.
	 * @return the PROFILE_NAME
     */
    public String getProfileName()
    {
        return (String) getAttributeInternal(PROFILENAME);
    }

    /**
	 * Sets <code>value</code> as attribute value for PROFILE_NAME using the alias name ProfileName.
	 * @param value value to set the PROFILE_NAME
     */
    public void setProfileName(String value)
    {
        setAttributeInternal(PROFILENAME, value);
    }

    /**
	 * Gets the attribute value for DISPLAY_CODE using the alias name Code.
	 * @return the DISPLAY_CODE
     */
    public String getCode()
    {
        return (String) getAttributeInternal(CODE);
    }

    /**
	 * Sets <code>value</code> as attribute value for DISPLAY_CODE using the alias name Code.
	 * @param value value to set the DISPLAY_CODE
     */
    public void setCode(String value)
    {
        setAttributeInternal(CODE, value);
    }

    /**
	 * Gets the attribute value for DISPLAY_SEQUENCE using the alias name DisplaySequence.
	 * @return the DISPLAY_SEQUENCE
     */
    public Number getDisplaySequence()
    {
        return (Number) getAttributeInternal(DISPLAYSEQUENCE);
    }

    /**
	 * Sets <code>value</code> as attribute value for DISPLAY_SEQUENCE using the alias name DisplaySequence.
	 * @param value value to set the DISPLAY_SEQUENCE
     */
    public void setDisplaySequence(Number value)
    {
        // reorderRows stores the row's list position here, counting from 0.
        setAttributeInternal(DISPLAYSEQUENCE, value);
    }

    /**
	 * Gets the attribute value for APPLICATION_NAME using the alias name ApplicationName.
	 * @return the APPLICATION_NAME
     */
    public String getApplicationName()
    {
        return (String) getAttributeInternal(APPLICATIONNAME);
    }

    /**
	 * Sets <code>value</code> as attribute value for APPLICATION_NAME using the alias name ApplicationName.
	 * @param value value to set the APPLICATION_NAME
     */
    public void setApplicationName(String value)
    {
        setAttributeInternal(APPLICATIONNAME, value);
    }

    /**
	 * Gets the attribute value for APPLICATION_ID using the alias name ApplicationId.
	 * @return the APPLICATION_ID
     */
    public Number getApplicationId()
    {
        return (Number) getAttributeInternal(APPLICATIONID);
    }

    /**
	 * Sets <code>value</code> as attribute value for APPLICATION_ID using the alias name ApplicationId.
	 * @param value value to set the APPLICATION_ID
     */
    public void setApplicationId(Number value)
    {
        setAttributeInternal(APPLICATIONID, value);
    }
    
  /**
	 * Gets the attribute value for DESCRIPTION using the alias name Description.
	 * @return the DESCRIPTION
   */
    public String getDescription()
    {
        return (String) getAttributeInternal(DESCRIPTION);
    }

  /**
	 * Sets <code>value</code> as attribute value for DESCRIPTION using the alias name Description.
	 * @param value value to set the DESCRIPTION
   */
    public void setDescription(String value)
    {
        setAttributeInternal(DESCRIPTION, value);
    }


}
