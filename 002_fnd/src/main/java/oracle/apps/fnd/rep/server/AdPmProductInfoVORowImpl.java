package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.rep.schema.server.AdPmProductInfoEOImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row for product information, backed by AdPmProductInfoEO.
 */
public class AdPmProductInfoVORowImpl extends OAViewRowImpl
{
  // Standard Oracle VCS Header
  public static final String RCS_ID =
    "$Header: AdPmProductInfoVORowImpl.java 120.1 2007/12/18 05:08:45 devuser2 ship $";

  /**
   * Evaluated at class load, recording RCS_ID with VersionInfo under the
   * oracle.apps.fnd.rep.server package.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");
  // Recording a version record for this class.

    protected final static int PRODUCTABBREVIATION = 0;
    /**
     * Attribute indices run from PRODUCTABBREVIATION = 0 to ARUUPDATEDATE = 9 with no gaps. They
     * must follow the attribute order of the view definition. They are also the case labels of
     * both dispatch switches, so inserting or reordering one means renumbering those after it and
     * updating both switches.
     */
    protected final static int PSEUDOPRODUCTFLAG = 1;
    protected final static int PRODUCTFAMILYFLAG = 2;
    protected final static int PRODUCTNAME = 3;
    protected final static int CREATIONDATE = 4;
    protected final static int LASTUPDATEDBY = 5;
    protected final static int CREATEDBY = 6;
    protected final static int LASTUPDATEDATE = 7;
    protected final static int APPLICATIONSHORTNAME = 8;
    protected final static int ARUUPDATEDATE = 9;

    /**
     * Default constructor extension (do not remove)
     */
    public AdPmProductInfoVORowImpl()
    {
    }

   /**
    * This method returns the entity for this view row.
    * @return the entity object
    */
    public  AdPmProductInfoEOImpl getAdPmProductInfoEO()
    {
        // Index 0 is the first entity usage of this row. The cast fails if that entity is not an
        // AdPmProductInfoEOImpl.
        return (AdPmProductInfoEOImpl)getEntity(0);
    }

    /**
     * Gets the attribute value for the attribute ProductAbbreviation
     * @return the product abbreviation
     */
    public String getProductAbbreviation()
    {
        // Getters read by index through getAttributeInternal. Reading through getAttribute would
        // route through getAttrInvokeAccessor back into the getter.
        return (String)getAttributeInternal(PRODUCTABBREVIATION);
    }
    
    /**
     * Sets <code>value</code> as attribute value for the attribute ProductAbbreviation
     * @param value
     */
    public void setProductAbbreviation(String value)
    {
        // Setters write through setAttributeInternal. The generic setAttribute path dispatches
        // through setAttrInvokeAccessor back into this setter.
        setAttributeInternal(PRODUCTABBREVIATION, value);

    }
    /**
     * Gets the attribute value for the attribute PseudoProductFlag
     * @return the pseudo product flag
     */
    public String getPseudoProductFlag()
    {
        return (String)getAttributeInternal(PSEUDOPRODUCTFLAG);
    }
    
    /**
     * Sets <code>value</code> as attribute value for the attribute PseudoProductFlag
     * @param value
     */
    public void setPseudoProductFlag(String value)
    {
        setAttributeInternal(PSEUDOPRODUCTFLAG, value);

    }
    /**
     * Gets the attribute value for the attribute ProductFamilyFlag
     * @return the product family flag
     */
    public String getProductFamilyFlag()
    {
        return (String)getAttributeInternal(PRODUCTFAMILYFLAG);
    }
    
    /**
     * Sets <code>value</code> as attribute value for the attribute ProductFamilyFlag
     * @param value
     */
    public void setProductFamilyFlag(String value)
    {
        setAttributeInternal(PRODUCTFAMILYFLAG, value);

    }
    /**
     * Gets the attribute value for the attribute ProductName
     * @return the product name
     */
    public String getProductName()
    {
        return (String)getAttributeInternal(PRODUCTNAME);
    }
    
    /**
     * Sets <code>value</code> as attribute value for the attribute ProductName
     * @param value
     */
    public void setProductName(String value)
    {
        setAttributeInternal(PRODUCTNAME, value);

    }
    /**
     * Gets the attribute value for the attribute CreationDate
     * @return the creation date
     */
    public Date getCreationDate()
    {
        // Date here is oracle.jbo.domain.Date, not java.util.Date.
        return (Date)getAttributeInternal(CREATIONDATE);
    }
    
    /**
     * Sets <code>value</code> as attribute value for the attribute CreationDate
     * @param value
     */
    public void setCreationDate(Date value)
    {
        setAttributeInternal(CREATIONDATE, value);

    }
    /**
     * Gets the attribute value for the attribute LastUpdatedBy
     * @return the last updated by
     */
    public Number getLastUpdatedBy()
    {
        // Number here is oracle.jbo.domain.Number, not java.lang.Number.
        return (Number)getAttributeInternal(LASTUPDATEDBY);
    }
    
    /**
     * Sets <code>value</code> as attribute value for the attribute LastUpdatedBy
     * @param value
     */
    public void setLastUpdatedBy(Number value)
    {
        setAttributeInternal(LASTUPDATEDBY, value);

    }
    /**
     * Gets the attribute value for the attribute CreatedBy
     * @return the created by
     */
    public Number getCreatedBy()
    {
        return (Number)getAttributeInternal(CREATEDBY);
    }
    
    /**
     * Sets <code>value</code> as attribute value for the attribute CreatedBy
     * @param value
     */
    public void setCreatedBy(Number value)
    {
        setAttributeInternal(CREATEDBY, value);

    }
    /**
     * Gets the attribute value for the attribute LastUpdateDate
     * @return the last update date
     */
    public Date getLastUpdateDate()
    {
        return (Date)getAttributeInternal(LASTUPDATEDATE);
    }
    
    /**
     * Sets <code>value</code> as attribute value for the attribute LastUpdateDate
     * @param value
     */
    public void setLastUpdateDate(Date value)
    {
        setAttributeInternal(LASTUPDATEDATE, value);

    }
    /**
     * Gets the attribute value for the attribute ApplicationShortName
     * @return the application short name
     */
    public String getApplicationShortName()
    {
        return (String)getAttributeInternal(APPLICATIONSHORTNAME);
    }
    
    /**
     * Sets <code>value</code> as attribute value for the attribute ApplicationShortName
     * @param value
     */
    public void setApplicationShortName(String value)
    {
        setAttributeInternal(APPLICATIONSHORTNAME, value);

    }
    /**
     * Gets the attribute value for the attribute ARUUpdateDate
     * @return the ARU update date
     */
    public Date getAruUpdateDate()
    {
        return (Date)getAttributeInternal(ARUUPDATEDATE);
    }
    
    /**
     * Sets <code>value</code> as attribute value for the attribute ARUUpdateDate
     * @param value
     */
    public void setAruUpdateDate(Date value)
    {
        setAttributeInternal(ARUUPDATEDATE, value);

    }
    
     /**
     * Dispatches attribute reads by index to the typed getters.
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) 
       throws Exception
    {
        // Indices 0 to 9 go to the typed getters; any other index falls back to the superclass.
        switch (index)
        {
            case PRODUCTABBREVIATION:
                return getProductAbbreviation();
            case PSEUDOPRODUCTFLAG:
                return getPseudoProductFlag();
            case PRODUCTFAMILYFLAG:
                return getProductFamilyFlag();
            case PRODUCTNAME:
                return getProductName();
            case CREATIONDATE:
                return getCreationDate();
            case LASTUPDATEDBY:
                return getLastUpdatedBy();
            case CREATEDBY:
                return getCreatedBy();
            case LASTUPDATEDATE:
                return getLastUpdateDate();
            case APPLICATIONSHORTNAME:
                return getApplicationShortName();
            case ARUUPDATEDATE:
                return getAruUpdateDate();
            default:
                return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * Dispatches attribute writes by index to the typed setters.
     */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) 
       throws Exception
    {
        // Each case returns at once so control never falls into the next setter.
        switch (index)
        {
            case PRODUCTABBREVIATION:
                // A value of the wrong type throws ClassCastException before anything is set; null
                // passes every cast and is stored as null.
                setProductAbbreviation((String)value);
                return;
            case PSEUDOPRODUCTFLAG:
                setPseudoProductFlag((String)value);
                return;
            case PRODUCTFAMILYFLAG:
                setProductFamilyFlag((String)value);
                return;
            case PRODUCTNAME:
                setProductName((String)value);
                return;
            case CREATIONDATE:
                setCreationDate((Date)value);
                return;
            case LASTUPDATEDBY:
                setLastUpdatedBy((Number)value);
                return;
            case CREATEDBY:
                setCreatedBy((Number)value);
                return;
            case LASTUPDATEDATE:
                setLastUpdateDate((Date)value);
                return;
            case APPLICATIONSHORTNAME:
                setApplicationShortName((String)value);
                return;
            case ARUUPDATEDATE:
                setAruUpdateDate((Date)value);
                return;
            default:
                // Indices outside 0 to 9 are left to the superclass.
                super.setAttrInvokeAccessor(index, value, attrDef);
                return;
        }
    }
}
