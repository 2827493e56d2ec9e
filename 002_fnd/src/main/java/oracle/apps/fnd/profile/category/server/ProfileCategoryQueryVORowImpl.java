package oracle.apps.fnd.profile.category.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Entity based Row VO.
 */
public class ProfileCategoryQueryVORowImpl extends OAViewRowImpl 
{

  public static final String RCS_ID="$Header: ProfileCategoryQueryVORowImpl.java 120.0 2005/05/07 08:33:19 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.category.server");
 
 	/**
 	 * Indices 0 to 5 must follow the attribute order of the view definition. Each index appears
 	 * exactly once in both accessor switches below.
 	 */
 	protected static final int NAME = 0;
 	protected static final int DESCRIPTION = 1;
 	protected static final int APPLICATIONID = 2;
 	protected static final int DISPLAYNAME = 3;
 	protected static final int LASTUPDATEDATE = 4;
 	protected static final int APPLICATIONNAME = 5;

    /**
	 * This is the default constructor (do not remove).
     */
    public ProfileCategoryQueryVORowImpl() 
    {
    }
	
    /**	   
	 *
	 * Gets the attribute value for the calculated attribute Name.
	 * @return the Name
     */

    public String getName()
    {
    // The cast fails with ClassCastException if the stored value is not a String.
    return (String) getAttributeInternal(NAME);
    }

    /**
	 * Sets <code>value</code> as the attribute value for the calculated attribute Name.
	 * @param value value to set the  Name
     */
    public void setName(String value)
    {
    setAttributeInternal(NAME, value);
    }



    /**	   
	 *
	 * Gets the attribute value for the calculated attribute Description.
	 * @return the Description
     */

    public String getDescription()
    {
    return (String) getAttributeInternal(DESCRIPTION);
    }

    /**
	 * Sets <code>value</code> as the attribute value for the calculated attribute Description.
	 * @param value value to set the  Description
     */
    public void setDescription(String value)
    {
    setAttributeInternal(DESCRIPTION, value);
    }



    /**	   
	 *
	 * Gets the attribute value for the calculated attribute ApplicationId.
	 * @return the ApplicationId
     */

    public Number getApplicationId()
    {
    // ApplicationId is held as an oracle.jbo.domain.Number, not as a Java primitive or Integer.
    return (Number) getAttributeInternal(APPLICATIONID);
    }

    /**
	 * Sets <code>value</code> as the attribute value for the calculated attribute ApplicationId.
	 * @param value value to set the  ApplicationId
     */
    public void setApplicationId(Number value)
    {
    setAttributeInternal(APPLICATIONID, value);
    }



    /**	   
	 *
	 * Gets the attribute value for the calculated attribute DisplayName.
	 * @return the DisplayName
     */

    public String getDisplayName()
    {
    return (String) getAttributeInternal(DISPLAYNAME);
    }

    /**
	 * Sets <code>value</code> as the attribute value for the calculated attribute DisplayName.
	 * @param value value to set the  DisplayName
     */
    public void setDisplayName(String value)
    {
    setAttributeInternal(DISPLAYNAME, value);
    }



    /**	   
	 *
	 * Gets the attribute value for the calculated attribute LastUpdateDate.
	 * @return the LastUpdateDate
     */

    public Date getLastUpdateDate()
    {
    // LastUpdateDate uses oracle.jbo.domain.Date. A java.util.Date stored here would make this
    // cast throw ClassCastException.
    return (Date) getAttributeInternal(LASTUPDATEDATE);
    }

    /**
	 * Sets <code>value</code> as the attribute value for the calculated attribute LastUpdateDate.
	 * @param value value to set the  LastUpdateDate
     */
    public void setLastUpdateDate(Date value)
    {
    setAttributeInternal(LASTUPDATEDATE, value);
    }



    /**	   
	 *
	 * Gets the attribute value for the calculated attribute ApplicationName.
	 * @return the ApplicationName
     */

    public String getApplicationName()
    {
    return (String) getAttributeInternal(APPLICATIONNAME);
    }

    /**
	 * Sets <code>value</code> as the attribute value for the calculated attribute ApplicationName.
	 * @param value value to set the  ApplicationName
     */
    public void setApplicationName(String value)
    {
    setAttributeInternal(APPLICATIONNAME, value);
    }



    /**   
	 * getAttrInvokeAccessor: generated method. Do not modify.
     */
    protected Object getAttrInvokeAccessor(int index, 
                                    AttributeDefImpl attrDef) throws Exception
    {
        // Maps each attribute index to its typed getter. Indices outside 0 to 5 are left to the
        // superclass.
        switch (index) {

          case NAME:
           return getName();

          case DESCRIPTION:
           return getDescription();

          case APPLICATIONID:
           return getApplicationId();

	  case DISPLAYNAME:
           return getDisplayName();

	  case LASTUPDATEDATE:
           return getLastUpdateDate();

	  case APPLICATIONNAME:
           return getApplicationName();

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
        // The value is cast to the setter's type. A value of the wrong type throws
        // ClassCastException before anything is written.
        switch (index) {

          case NAME:
           setName((String)value);
           return;
  
           case DESCRIPTION:
           setDescription((String)value);
           return;
  
           case APPLICATIONID:
           setApplicationId((Number)value);
           return;

           case DISPLAYNAME:
           setDisplayName((String)value);
           return;
  
           case LASTUPDATEDATE:
           setLastUpdateDate((Date)value);
           return;

           case APPLICATIONNAME:
           setApplicationName((String)value);
           return;

            default: 
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }


}
