package oracle.apps.fnd.profile.category.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Entity based Row VO.
 */
public class ProfileCategorySummaryEOVORowImpl extends OAViewRowImpl 
{

  public static final String RCS_ID="$Header: ProfileCategorySummaryEOVORowImpl.java 120.2 2005/08/17 08:35:03 stadepal noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.category.server");
        
    /**
     * These indices must follow the attribute order of the view definition. APPLICATIONNAME is
     * index 4 even though its accessors come after the switches in this file.
     */
    protected static final int APPLICATIONID = 0;
    protected static final int NAME = 1;
    protected static final int DESCRIPTION = 2;
    protected static final int DISPLAYNAME = 3;
    protected static final int APPLICATIONNAME = 4;


    /**
	 * This is the default constructor (do not remove).
     */
    public ProfileCategorySummaryEOVORowImpl() 
    {
    }


    /**
	 * Gets the associated entity ProfileCategoryEO.
     */
    public ProfileCategoryEOImpl getProfileCategoryEO()
    {
        // Index 0 is the first entity usage of this view row.
        return (ProfileCategoryEOImpl) getEntity(0);
    }

    /**
	 * Gets the attribute value for APPLICATION_ID using the alias name ApplicationId.
	 * @return the APPLICATION_ID
     */
    public Number getApplicationId()
    {
        // ApplicationId is an oracle.jbo.domain.Number. A value of another type makes this cast
        // throw ClassCastException.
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
	 * Gets the attribute value for PROFILE_CATEGORY_NAME using the alias name Name.
	 * @return the PROFILE_CATEGORY_NAME
     */
    public String getName()
    {
        return (String) getAttributeInternal(NAME);
    }

    /**
	 * Sets <code>value</code> as attribute value for PROFILE_CATEGORY_NAME using the alias name Name.
	 * @param value value to set the PROFILE_CATEGORY_NAME
     */
    public void setName(String value)
    {
        // Writes the attribute directly, without going back through setAttrInvokeAccessor.
        setAttributeInternal(NAME, value);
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

    /**
	 * Gets the attribute value for DISPLAY_NAME using the alias name DisplayName.
	 * @return the DISPLAY_NAME
     */
    public String getDisplayName()
    {
        return (String) getAttributeInternal(DISPLAYNAME);
    }

    /**
	 * Sets <code>value</code> as attribute value for DISPLAY_NAME using the alias name DisplayName.
	 * @param value value to set the DISPLAY_NAME
     */
    public void setDisplayName(String value)
    {
        setAttributeInternal(DISPLAYNAME, value);
    }

    /**
	 * getAttrInvokeAccessor: generated method. Do not modify.
     */
    protected Object getAttrInvokeAccessor(int index, 
                                    AttributeDefImpl attrDef) throws Exception
    {
        // Maps each of the five indices to its typed getter. Any other index is left to the
        // superclass.
        switch (index) {
             case APPLICATIONID:
                return getApplicationId();
             case APPLICATIONNAME:
                return getApplicationName();
             case DESCRIPTION:
                return getDescription();
             case DISPLAYNAME:
                return getDisplayName();
             case NAME:
                return getName();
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
        // Each value is cast to the setter's type. A value of the wrong type throws
        // ClassCastException and nothing is set.
        switch (index) {
             case APPLICATIONID:
                setApplicationId((Number)value);
                return;
             case APPLICATIONNAME:
                setApplicationName((String)value);
                return;
             case DESCRIPTION:
                setDescription((String)value);
                return;
             case DISPLAYNAME:
                setDisplayName((String)value);
                return;
             case NAME:
                setName((String)value);
                return;
            default: 
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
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


}
