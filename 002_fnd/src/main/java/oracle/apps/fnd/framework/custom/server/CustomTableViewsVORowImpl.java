package oracle.apps.fnd.framework.custom.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAExceptionUtils;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

/**
 * DBRow for multiple views.
 * <br>
 */
public class CustomTableViewsVORowImpl extends OAViewRowImpl 
{
    public static final String RCS_ID="$Header: CustomTableViewsVORowImpl.java 120.1 2005/06/02 12:26:12 builder noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.framework.custom.server");


    /**This is the default constructor
     */
    public CustomTableViewsVORowImpl()
    {
    }

    /**
     * These indexes must follow the attribute order in the view object's definition. The accessor
     * dispatch below and the DeveloperMode and WebUserId accessors use them to reach attributes by
     * position.
     */
    protected static final int SELECTFLAG = 0;
    protected static final int CUSTOMIZATIONAPPLICATIONID = 1;
    protected static final int CUSTOMIZATIONCODE = 2;
    protected static final int CUSTOMIZATIONNAME = 3;
    protected static final int CUSTOMIZATIONDESCRIPTION = 4;
    protected static final int LASTUPDATEDATE = 5;
    protected static final int CUSTOMIZATIONLEVELID = 6;
    protected static final int DEFAULTINDICATOR = 7;
    protected static final int DEFAULTCUSTOMIZATIONFLAG = 8;
    protected static final int DEVELOPERMODE = 9;
    protected static final int WEBUSERID = 10;
 
  
    /**
     * Gets the attribute value for SelectFlag, using the alias name SelectFlag
     */
    public String getSelectFlag()
    {
        return (String)getAttributeInternal("SelectFlag");
    }

    /**
     * Sets <code>value</code> as the attribute value for SelectFlag
     */
    public void setSelectFlag(String value)
    {
        setAttributeInternal("SelectFlag", value);
    }

    /**
     * Gets the attribute value for CustomizationApplicationId, using the
     * alias name CustomizationApplicationId
     */
    public String getCustomizationApplicationId()
    {
        // Application id and level id are handled as Strings here, so their attribute types must
        // be String for these casts to hold.
        return (String)getAttributeInternal("CustomizationApplicationId");
    }

    /**
     * Sets <code>value</code> as the attribute value for
     * CustomizationApplicationId
     */
    public void setCustomizationApplicationId(String value)
    {
        setAttributeInternal("CustomizationApplicationId", value);
    }

    /**
     * Gets the attribute value for CustomizationCode, using the alias name
     * CustomizationCode
     */
    public String getCustomizationCode()
    {
        return (String)getAttributeInternal("CustomizationCode");
    }

    /**
     * Sets <code>value</code> as the attribute value for CustomizationCode
     */
    public void setCustomizationCode(String value)
    {
        setAttributeInternal("CustomizationCode", value);
    }

    /**
     * Gets the attribute value for CustomizationName, using the alias name
     * CustomizationName
     */
    public String getCustomizationName()
    {
        return (String)getAttributeInternal("CustomizationName");
    }

    /**
     * Sets <code>value</code> as the attribute value for CustomizationName
     */
    public void setCustomizationName(String value)
    {
        setAttributeInternal("CustomizationName", value);
    }

    /**
     * Gets the attribute value for CustomizationDescription, using the alias
     * name CustomizationDescription
     */
    public String getCustomizationDescription()
    {
        return (String)getAttributeInternal("CustomizationDescription");
    }

    /**
     * Sets <code>value</code> as the attribute value for
     * CustomizationDescription
     */
    public void setCustomizationDescription(String value)
    {
        setAttributeInternal("CustomizationDescription", value);
    }

    /**
     * Gets the attribute value for LastUpdateDate, using the alias name
     * LastUpdateDate
     */
    public Date getLastUpdateDate()
    {
        // LastUpdateDate uses the oracle.jbo.domain.Date type, not java.util.Date.
        return (Date)getAttributeInternal("LastUpdateDate");
    }

    /**
     * Sets <code>value</code> as the attribute value for LastUpdateDate
     */
    public void setLastUpdateDate(Date value)
    {
        setAttributeInternal("LastUpdateDate", value);
    }

    /**
     * Gets the attribute value for CustomizationLevelId, using the alias name
     * CustomizationLevelId
     */
    public String getCustomizationLevelId()
    {
        return (String)getAttributeInternal("CustomizationLevelId");
    }

    /**
     * Sets <code>value</code> as the attribute value for
     * CustomizationLevelId
     */
    public void setCustomizationLevelId(String value)
    {
        setAttributeInternal("CustomizationLevelId", value);
    }


    /**
     * Gets the attribute value for DefaultIndicator, using the alias name
     * DefaultIndicator
     * <br> Getter of default Indicator check if defaultCustomizationFlag is yes or no
     * <br> and set FND_DEFAULT_CUST_YES or FND_DEFAULT_CUST_NO to default Indicator field
     * <br> before sending it to UI layer
     */
    public String getDefaultIndicator()
    {
        // The indicator is recomputed from DefaultCustomizationFlag on every read, so any value
        // set directly is overwritten here. The row must belong to an application module with a
        // transaction.
        String strDefaultFlag = getDefaultCustomizationFlag();
        OADBTransactionImpl txn =
            (OADBTransactionImpl)getApplicationModule().getTransaction();
        String strDefaultIndicator = null;

        // Any flag starting with an uppercase Y, such as Y or YES, counts as default. Null, N, a
        // lowercase y or any other value yields the FND_DEFAULT_CUST_NO message.
        if ((strDefaultFlag != null) &&
            (strDefaultFlag.startsWith("Y")))
        {
          strDefaultIndicator =
              OAExceptionUtils.getMessageFromDB(txn, "FND", "FND_DEFAULT_CUST_YES",
                                                null);
        }
        else
        {
          strDefaultIndicator =
              OAExceptionUtils.getMessageFromDB(txn, "FND", "FND_DEFAULT_CUST_NO",
                                                null);
        }
        // Storing the computed text means later internal reads of DefaultIndicator see the value
        // that matches the current flag.
        setDefaultIndicator(strDefaultIndicator);
        return (String)getAttributeInternal("DefaultIndicator");
    }

    /**
     * Sets <code>value</code> as the attribute value for DefaultIndicator
     */
    public void setDefaultIndicator(String value)
    {
        setAttributeInternal("DefaultIndicator", value);
    }

    /**
     * Gets the attribute value for DefaultCustomizationFlag, using the
     * alias name DefaultCustomizationFlag
     */
    public String getDefaultCustomizationFlag()
    {
        return (String)getAttributeInternal("DefaultCustomizationFlag");
    }

    /**
     * Sets <code>value</code> as the attribute value for
     * DefaultCustomizationFlag
     */
    public void setDefaultCustomizationFlag(String value)
    {
        setAttributeInternal("DefaultCustomizationFlag", value);
    }



    
    public void sampleCustomTableViewsVORowImplExportable()
    {

    }
    

    public void sampleCustomTableViewsVORowImplExportable2(String param1)
    {

    }
    
    /**
       * getAttrInvokeAccessor: dispatches to the getter of the attribute.
       * @param index index of the attribute
       * @param attrDef attribute Definition
       */
      protected Object getAttrInvokeAccessor(int index, 
                                             AttributeDefImpl attrDef) throws Exception
      {
        // Generic attribute reads by index come through here. DEFAULTINDICATOR goes through
        // getDefaultIndicator, so those reads also recompute it. Indexes outside 0 to 10 go to the
        // superclass.
        switch (index)
        {
        case SELECTFLAG:
          return getSelectFlag();
        case CUSTOMIZATIONAPPLICATIONID:
          return getCustomizationApplicationId();
        case CUSTOMIZATIONCODE:
          return getCustomizationCode();
        case CUSTOMIZATIONNAME:
          return getCustomizationName();
        case CUSTOMIZATIONDESCRIPTION:
          return getCustomizationDescription();
        case LASTUPDATEDATE:
          return getLastUpdateDate();
        case CUSTOMIZATIONLEVELID:
          return getCustomizationLevelId();
        case DEFAULTINDICATOR:
          return getDefaultIndicator();
        case DEFAULTCUSTOMIZATIONFLAG:
          return getDefaultCustomizationFlag();
        case DEVELOPERMODE:
          return getDeveloperMode();
        case WEBUSERID:
          return getWebUserId();
        default:
          return super.getAttrInvokeAccessor(index, attrDef);
        }
      }
 
      /**
       * setAttrInvokeAccessor: dispatches to the setter of the attribute.
       * @param index index of the attribute
       * @param value value of the attribute
       * @param attrDef attribute Definition
       */
      protected void setAttrInvokeAccessor(int index, 
                                           Object value, 
                                           AttributeDefImpl attrDef) throws Exception
      {
        // Only SelectFlag, DefaultIndicator, DefaultCustomizationFlag and DeveloperMode are
        // dispatched to their setters; every other index, including WEBUSERID, is left to the
        // superclass.
        switch (index)
        {
        case SELECTFLAG:
          setSelectFlag((String)value);
          return;
        case DEFAULTINDICATOR:
          // A value set here lasts only until the next getDefaultIndicator call, which recomputes
          // it from the flag.
          setDefaultIndicator((String)value);
          return;
        case DEFAULTCUSTOMIZATIONFLAG:
          setDefaultCustomizationFlag((String)value);
          return;
        case DEVELOPERMODE:
          setDeveloperMode((String)value);
          return;
        default:
          super.setAttrInvokeAccessor(index, value, attrDef);
          return;
        }
      }

      /**
       * Gets the attribute value for DeveloperMode using the alias name
       * DeveloperMode
       */
      public String getDeveloperMode()
      {
          // Read by index, not by name, so DEVELOPERMODE must stay equal to this attribute's
          // position.
          return (String)getAttributeInternal(DEVELOPERMODE);
      }

      /**
       * Sets <code>value</code> as the attribute value for DeveloperMode
       */
      public void setDeveloperMode(String value)
      {
          setAttributeInternal(DEVELOPERMODE, value);
      }

      /**
       * Gets the attribute value for WebUserId using the alias name
       * WebUserId
       */
      public String getWebUserId()
      {
          // Read by index, so WEBUSERID must stay equal to this attribute's position.
          return (String)getAttributeInternal(WEBUSERID);
      }

      /**
       * Sets <code>value</code> as the attribute value for WebUserId
       */
      public void setWebUserId(String value)
      {
          setAttributeInternal(WEBUSERID, value);
      }
}
