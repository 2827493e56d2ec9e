package oracle.apps.fnd.profile.category.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Entity based Row VO.
 */
public class ProfileOptionsLOVVORowImpl extends OAViewRowImpl 
{
    protected static final int APPLICATIONID = 0;
    protected static final int PROFILEOPTIONID = 1;
    protected static final int DUMMYNAME = 2;
    protected static final int DESCRIPTION = 3;
    protected static final int PROFILENAME = 4;
    protected static final int CODE = 5;
    protected static final int APPLICATIONNAME = 6;
	 protected static final int DUMMYAPPLICATIONID = 7;
	 /**
	  * XYZ has the same value as DUMMYNAME, 2. The Xyz and DummyName accessors therefore read and
	  * write one and the same attribute.
	  */
	 protected static final int XYZ = 2;

  public static final String RCS_ID="$Header: ProfileOptionsLOVVORowImpl.java 120.1 2005/08/16 12:12:00 stadepal noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.category.server");

    /**   
	 * getAttrInvokeAccessor: generated method. Do not modify.
     */
    protected Object getAttrInvokeAccessor(int index, 
                                    AttributeDefImpl attrDef) throws Exception
    {
        // Maps attribute indices to getters. Index 2 is reached only through the XYZ label below.
        switch (index) {
             case APPLICATIONID:
                return getApplicationId();
             case APPLICATIONNAME:
                return getApplicationName();
             case CODE:
                return getCode();
             case DESCRIPTION:
                return getDescription();
             case PROFILENAME:
                return getProfileName();
            case PROFILEOPTIONID:
                return getProfileOptionId();
	     case DUMMYAPPLICATIONID:
                return getDummyApplicationId();
	   // Only one case label may carry the value 2. This label stands in for DUMMYNAME and returns
	   // the DummyName value.
	   case XYZ:
	      	return getDummyName();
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
        // Every value is cast to String, ids included, to match the String-typed setters. A Number
        // passed here throws ClassCastException.
        switch (index) {
             case APPLICATIONID:
                setApplicationId((String)value);
                return;
             case APPLICATIONNAME:
                setApplicationName((String)value);
                return;
             case CODE:
                setCode((String)value);
                return;
             case DESCRIPTION:
                setDescription((String)value);
                return;
             case PROFILENAME:
                setProfileName((String)value);
                return;
            case PROFILEOPTIONID:
                setProfileOptionId((String)value);
                return;
	    case DUMMYAPPLICATIONID:
                setDummyApplicationId((String)value);
                return;
            default: 
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
	 * Gets the attribute value for the attribute ApplicationId.
	 * @return the ApplicationId
     */
    public String getApplicationId()
    {
        // In this row ApplicationId is held as a String, while the other rows in this package use
        // Number.
        return (String) getAttributeInternal(APPLICATIONID);
    }

    /**
	 * Sets <code>value</code> as attribute value for the attribute ApplicationId.
	 * @param value value to set the ApplicationId
     */
    public void setApplicationId(String value)
    {
        setAttributeInternal(APPLICATIONID, value);
    }

    /**
	 * Gets the attribute value for PROFILE_OPTION_ID using the alias name ProfileOptionId.
	 * @return the PROFILE_OPTION_ID
     */
    public String getProfileOptionId()
    {
        // ProfileOptionId is also a String here, so an equals check against a Number never matches
        // it.
        return (String) getAttributeInternal(PROFILEOPTIONID);
    }

    /**
	 * Sets <code>value</code> as attribute value for PROFILE_OPTION_ID using the alias name ProfileOptionId.
	 * @param value value to set the PROFILE_OPTION_ID
     */
    public void setProfileOptionId(String value)
    {
        setAttributeInternal(PROFILEOPTIONID, value);
    }

    /**
	 * Gets the attribute value at index 2, the same one as DummyName.
	 * @return the value at index 2
     */
    public String getXyz()
    {
        // Reads index 2, which is the same value that getDummyName returns.
        return (String) getAttributeInternal(XYZ);
    }

    /**
	 * Sets <code>value</code> as the attribute value at index 2, the same one as DummyName.
	 * @param value value to set at index 2
     */
    public void setXyz(String value)
    {
        // Writes index 2, which also changes the value that getDummyName returns.
        setAttributeInternal(XYZ, value);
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
	 * Gets the attribute value for PROFILE_OPTION_NAME using the alias name ProfileName.
	 * @return the PROFILE_OPTION_NAME
     */
    public String getProfileName()
    {
        return (String) getAttributeInternal(PROFILENAME);
    }

    /**
	 * Sets <code>value</code> as attribute value for PROFILE_OPTION_NAME using the alias name ProfileName.
	 * @param value value to set the PROFILE_OPTION_NAME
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
	 * Gets the attribute value for the calculated attribute DummyName.
	 * @return the DummyName
     */
    public String getDummyName()
    {
        // Reads through XYZ, which equals DUMMYNAME, so getXyz returns the same value.
        return (String) getAttributeInternal(XYZ);
    }

    /**
	 * Sets <code>value</code> as the attribute value for the calculated attribute DummyName.
	 * @param value value to set the  DummyName
     */
    public void setDummyName(String value)
    {
        setAttributeInternal(XYZ, value);
    }

    /**
	 * Gets the attribute value for the calculated attribute DummyApplicationId.
	 * @return the DummyApplicationId
     */
    public String getDummyApplicationId()
    {
        // DummyApplicationId is index 7, the last attribute, and is held as a String.
        return (String) getAttributeInternal(DUMMYAPPLICATIONID);
    }

    /**
	 * Sets <code>value</code> as the attribute value for the calculated attribute DummyApplicationId.
	 * @param value value to set the  DummyApplicationId
     */
    public void setDummyApplicationId(String value)
    {
        setAttributeInternal(DUMMYAPPLICATIONID, value);
    }


}
