package oracle.apps.fnd.wf.worklist.service.config.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

// ---------------------------------------------------------------------
// ---    Entity Object Implementation
// ---------------------------------------------------------------------
public class WFViewTLEOImpl extends OAEntityImpl
{
  /**
   * Attribute indexes. They must match the attribute order in the WFViewTLEO definition, because
   * getAttributeInternal and both accessor switches use them as positions.
   */
  public static final int VIEWID = 0;
  public static final String RCS_ID =
    "$Header: WFViewTLEOImpl.java 120.0.12020000.1 2013/03/22 11:54:40 jdoe noship $";
  /**
   * Evaluated once when the class loads, which registers RCS_ID with VersionInfo as a side effect.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  public static final int TITLE = 1;
  public static final int DESCRIPTION =2;
  public static final int LANGUAGE = 3;
  public static final int SOURCELANG = 4;
  public static final int CREATEDBY = 5;
  public static final int CREATIONDATE = 6;
  public static final int LASTUPDATEDBY = 7;
  public static final int LASTUPDATEDATE = 8;
  public static final int LASTUPDATELOGIN = 9;
  public static final int SECURITYGROUPID = 10;
  /**
   * WFVIEWEO is the association to the parent WFViewEO rather than a column. Its value is an
   * entity, read through getWFViewEO.
   */
  public static final int WFVIEWEO = 11;

  /**
   * This is the default constructor.
   */
  public WFViewTLEOImpl()
  {
  }

  /**
   * Filled on the first call to getDefinitionObject and reused after that. It is only read and
   * written under the class lock.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**
   * @return the definition object for this instance class.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The lookup runs under the class lock, so concurrent first callers all see the same cached
    // definition.
    if (mDefinitionObject == null)
    {
      // The cast requires the definition registered under this full name to be an OAEntityDefImpl.
      // Any other type throws ClassCastException.
      mDefinitionObject =
        (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.wf.worklist.service.config.schema.server.WFViewTLEO");
    }
    return mDefinitionObject;
  }

  /**
   * Gets the attribute value for the column VIEWID
   */
  public Number getViewId()
  {
    return (Number)getAttributeInternal(VIEWID);
  }

  /**
   * Sets <code>value</code> as attribute value for the column VIEWID
   */
  public void setViewId(Number value)
  {
      setAttributeInternal(VIEWID, value);
  }

  /**
   * Gets the attribute value for the column TITLE
   */
  public String getTitle()
  {
    return (String)getAttributeInternal(TITLE);
  }

  /**
   * Sets <code>value</code> as attribute value for the column TITLE
   */
  public void setTitle(String value)
  {
      setAttributeInternal(TITLE, value);
  }

  /**
   * Gets the attribute value for the column DESCRIPTION
   */
  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as attribute value for the column DESCRIPTION
   */
  public void setDescription(String value)
  {
      setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * Gets the attribute value for the column LANGUAGE
   */
  public String getLanguage()
  {
    return (String)getAttributeInternal(LANGUAGE);
  }

  /**
   * Sets <code>value</code> as attribute value for the column LANGUAGE
   */
  public void setLanguage(String value)
  {
      setAttributeInternal(LANGUAGE, value);
  }

  /**
   * Gets the attribute value for the column SOURCELANG
   */
  public String getSourceLang()
  {
    return (String)getAttributeInternal(SOURCELANG);
  }

  /**
   * Sets <code>value</code> as attribute value for the column SOURCELANG
   */
  public void setSourceLang(String value)
  {
      setAttributeInternal(SOURCELANG, value);
  }

  /**
   * Gets the attribute value using the attribute number
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception
  {
      // Maps an attribute index to its typed getter. Any index not listed here goes to the
      // superclass.
      switch (index)
      {
      case VIEWID:
          return getViewId();
      case TITLE:
          return getTitle();
      case DESCRIPTION:
          return getDescription();
      case LANGUAGE:
          return getLanguage();
      case SOURCELANG:
          return getSourceLang();
      case CREATEDBY:
          return getCreatedBy();
      case CREATIONDATE:
          return getCreationDate();
      case LASTUPDATEDBY:
          return getLastUpdatedBy();
      case LASTUPDATEDATE:
          return getLastUpdateDate();
      case LASTUPDATELOGIN:
          return getLastUpdateLogin();
      case SECURITYGROUPID:
          return getSecurityGroupId();
      case WFVIEWEO:
          return getWFViewEO();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
      }
    }

    /**
     * Sets <code>value</code> as attribute value using the attribute number
     */
    protected void setAttrInvokeAccessor(int index,
                                         Object value,
                                         AttributeDefImpl attrDef) throws Exception
    {
    // Each case casts value to its attribute's type, so a value of another type throws
    // ClassCastException. Null passes every cast.
    switch (index)
    {
       case VIEWID:
          setViewId((Number)value);
          return;
       case TITLE:
          setTitle((String)value);
          return;
       case DESCRIPTION:
          setDescription((String)value);
          return;
       case LANGUAGE:
          setLanguage((String)value);
          return;
       case SOURCELANG:
          setSourceLang((String)value);
          return;
       // CREATEDBY, CREATIONDATE, LASTUPDATEDBY, LASTUPDATEDATE and LASTUPDATELOGIN land on
       // setters with empty bodies, so values set by index for them are dropped.
       case CREATEDBY:
          setCreatedBy((Number)value);
          return;
       case CREATIONDATE:
           setCreationDate((Date)value);
           return;
       case LASTUPDATEDBY:
          setLastUpdatedBy((Number)value);
          return;
       case LASTUPDATEDATE:
          setLastUpdateDate((Date)value);
          return;
       case LASTUPDATELOGIN:
          setLastUpdateLogin((Number)value);
          return;
       case SECURITYGROUPID:
          setSecurityGroupId((Number)value);
          return;
       // WFVIEWEO has no case of its own here, so it also goes to the superclass.
       default:
          super.setAttrInvokeAccessor(index, value, attrDef);
          return;
    }
    }

    /**
     * Gets the associated entity WFViewEO
     */
    public WFViewEOImpl getWFViewEO()
    {
    return (WFViewEOImpl)getAttributeInternal(WFVIEWEO);
    }

    /**
     * Sets <code>value</code> as the associated entity WFViewEO
     */
    public void setWFViewEO(WFViewEOImpl value)
    {
    setAttributeInternal(WFVIEWEO, value);
    }


    /**
     * Does nothing; the value is not stored.
     */
    public void setCreationDate(Date value)
    {
    }

    /**
     * Reads whatever the row holds, even though setCreatedBy ignores its argument. The same
     * applies to the other who-column getters below.
     */
    public Number getCreatedBy()
    {
        return (Number)this.getAttributeInternal(CREATEDBY);
    }

    /**
     * Does nothing; the value is not stored.
     */
    public void setCreatedBy(Number value)
    {
    }

    /**
     * Does nothing; the value is not stored.
     */
    public void setLastUpdateDate(Date value)
    {
    }

    /**
     * Does nothing; the value is not stored.
     */
    public void setLastUpdatedBy(Number value)
    {
    }

    /**
     * Does nothing; the value is not stored.
     */
    public void setLastUpdateLogin(Number value)
    {
    }

    public Number getLastUpdateLogin()
    {
        return (Number)this.getAttributeInternal(LASTUPDATELOGIN);
    }

    public Date getCreationDate()
    {
        return (Date)this.getAttributeInternal(CREATIONDATE);
    }

    public Number getLastUpdatedBy()
    {
        return (Number)this.getAttributeInternal(LASTUPDATEDBY);
    }

    public Date getLastUpdateDate()
    {
        return (Date)this.getAttributeInternal(LASTUPDATEDATE);
    }

  /**
   * Gets the attribute value for the column SECURITYGROUPID
   */
  public Number getSecurityGroupId()
  {
    return (Number)getAttributeInternal(SECURITYGROUPID);
  }

  /**
   * Sets <code>value</code> as attribute value for the column SECURITYGROUPID
   */
  public void setSecurityGroupId(Number value)
  {
      setAttributeInternal(SECURITYGROUPID, value);
  }


      /**
       * @param viewid key constituent
       * @param language key constituent
       *
       * @return a Key object based on given key constituents.
       */
      public static Key createPrimaryKey(Number viewid, String language)
      {
        // Builds a two-part key with view id first, then language. The constituents are
        // positional, so swapping them produces a different key.
        return new Key(new Object[] { viewid, language });
      }
}
