package oracle.apps.fnd.sif.design.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity Object for SIF admin - to display attributes of a SIF Message
 */
public class SIFDetailsEOImpl extends OAEntityImpl
{
    /**
     * Header string handed to VersionInfo by the next field. Because that call sits in a static
     * field initializer, it runs once, when the class is initialized.
     */
    public static final String RCS_ID="$Header: SIFDetailsEOImpl.java 120.0.12020000.2 2013/05/03 15:11:17 jwalker noship $";
    public static final boolean RCS_ID_RECORDED =
                                VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  /**
   * Attribute indexes 0 to 15. The switches below and every getAttributeInternal and
   * setAttributeInternal call use these numbers. Each must equal the position of the same
   * attribute in the SIFDetailsEO definition, or a call reads or writes the wrong attribute.
   */
  public static final int XSLIN = 0;
  public static final int XSLOUT = 1;
  public static final int CALLBACKEVENT = 2;
  public static final int CALLBACKAGENT = 3;
  public static final int HANDLERCLASS = 4;
  public static final int DEFINITIONNAME = 5;
  public static final int JAXBINPUT = 6;
  public static final int JAXBOUTPUT = 7;
  public static final int ACTION = 8;
  public static final int ACTIONATTRIBUTE = 9;
  public static final int CREATIONDATE = 10;
  public static final int CREATEDBY = 11;
  public static final int LASTUPDATEDATE = 12;
  public static final int LASTUPDATEDBY = 13;
  public static final int LASTUPDATELOGIN = 14;
  public static final int SECURITYGROUPID = 15;

  /**
   * One cached definition, shared by all instances. It is filled lazily, and only inside the
   * synchronized getter below.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**
   * This is the default constructor (do not remove)
   */
  public SIFDetailsEOImpl()
  {
  }

  /**
   * @return the definition object for this SIFDetailsEO
   */
  public synchronized static EntityDefImpl getDefinitionObject()
  {
    // If the lookup returns null, the field stays null. The next call then repeats the lookup
    // rather than keeping the miss.
    if (mDefinitionObject == null)
    {
      // The cast throws ClassCastException if the definition registered under this name is not an
      // OAEntityDefImpl.
      mDefinitionObject = 
        (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.sif.design.server.SIFDetailsEO");
    }
    return mDefinitionObject;
  }

  

  /**
   * Gets SIFDetailsEO.XSLIN using getAttributeInternal
   */
  public String getXslIn()
  {
                // A stored value of any type other than String makes this cast throw
                // ClassCastException. A null value is returned as null. The same holds for every
                // getter below.
                return (String)getAttributeInternal(XSLIN);
  }

  /**
   * Sets <code>value</code> as the attribute value for SIFDetailsEO.XSLIN using setAttributeInternal
   */
  public void setXslIn(String value)
  {
                setAttributeInternal(XSLIN, value);
  }

  /**
   * Gets SIFDetailsEO.XSLOUT using getAttributeInternal
   */
  public String getXslOut()
  {
                return (String)getAttributeInternal(XSLOUT);
  }

  /**
   * Sets <code>value</code> as the attribute value for SIFDetailsEO.XSLOUT using setAttributeInternal
   */
  public void setXslOut(String value)
  {
                setAttributeInternal(XSLOUT, value);
  }

  /**
   * Gets SIFDetailsEO.CALLBACKEVENT using getAttributeInternal
   */
  public String getCallbackEvent()
  {
                return (String)getAttributeInternal(CALLBACKEVENT);
  }

  /**
   * Sets <code>value</code> as the attribute value for SIFDetailsEO.CALLBACKEVENT using setAttributeInternal
   */
  public void setCallbackEvent(String value)
  {
                setAttributeInternal(CALLBACKEVENT, value);
  }

  /**
   * Gets SIFDetailsEO.CALLBACKAGENT using getAttributeInternal
   */
  public String getCallbackAgent()
  {
                return (String)getAttributeInternal(CALLBACKAGENT);
  }

  /**
   * Sets <code>value</code> as the attribute value for SIFDetailsEO.CALLBACKAGENT using setAttributeInternal
   */
  public void setCallbackAgent(String value)
  {
                setAttributeInternal(CALLBACKAGENT, value);
  }

  /**
   * Gets SIFDetailsEO.HANDLERCLASS using getAttributeInternal
   */
  public String getHandlerClass()
  {
                return (String)getAttributeInternal(HANDLERCLASS);
  }

  /**
   * Sets <code>value</code> as the attribute value for SIFDetailsEO.HANDLERCLASS using setAttributeInternal
   */
  public void setHandlerClass(String value)
  {
                setAttributeInternal(HANDLERCLASS, value);
  }

  /**
   * Gets SIFDetailsEO.DEFINITIONNAME using getAttributeInternal
   */
  public String getDefinitionName()
  {
                return (String)getAttributeInternal(DEFINITIONNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for SIFDetailsEO.DEFINITIONNAME using setAttributeInternal
   */
  public void setDefinitionName(String value)
  {
                setAttributeInternal(DEFINITIONNAME, value);
  }

  /**
   * Gets SIFDetailsEO.JAXBINPUT using getAttributeInternal
   */
  public String getJaxbInput()
  {
                return (String)getAttributeInternal(JAXBINPUT);
  }

  /**
   * Sets <code>value</code> as the attribute value for SIFDetailsEO.JAXBINPUT using setAttributeInternal
   */
  public void setJaxbInput(String value)
  {
                setAttributeInternal(JAXBINPUT, value);
  }

  /**
   * Gets SIFDetailsEO.JAXBOUTPUT using getAttributeInternal
   */
  public String getJaxbOutput()
  {
                return (String)getAttributeInternal(JAXBOUTPUT);
  }

  /**
   * Sets <code>value</code> as the attribute value for SIFDetailsEO.JAXBOUTPUT using setAttributeInternal
   */
  public void setJaxbOutput(String value)
  {
                setAttributeInternal(JAXBOUTPUT, value);
  }

  /**
   * Gets SIFDetailsEO.ACTION using getAttributeInternal
   */
  public String getAction()
  {
                return (String)getAttributeInternal(ACTION);
  }

  /**
   * Sets <code>value</code> as the attribute value for SIFDetailsEO.ACTION using setAttributeInternal
   */
  public void setAction(String value)
  {
                setAttributeInternal(ACTION, value);
  }

  /**
   * Gets SIFDetailsEO.ACTIONATTRIBUTE using getAttributeInternal
   */
  public String getActionAttribute()
  {
                return (String)getAttributeInternal(ACTIONATTRIBUTE);
  }

  /**
   * Sets <code>value</code> as the attribute value for SIFDetailsEO.ACTIONATTRIBUTE using setAttributeInternal
   */
  public void setActionAttribute(String value)
  {
                setAttributeInternal(ACTIONATTRIBUTE, value);
  }

  /**
   * Gets SIFDetailsEO.CREATIONDATE using getAttributeInternal
   */
  public Date getCreationDate()
  {
                // This is oracle.jbo.domain.Date from the import, not java.util.Date. Callers must
                // pass and expect the framework type.
                return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for SIFDetailsEO.CREATIONDATE using setAttributeInternal
   */
  public void setCreationDate(Date value)
  {
                setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * Gets SIFDetailsEO.CREATEDBY using getAttributeInternal
   */
  public oracle.jbo.domain.Number getCreatedBy()
  {
                // The name is fully qualified because an unqualified Number would resolve to
                // java.lang.Number, which is imported implicitly.
                return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for SIFDetailsEO.CREATEDBY using setAttributeInternal
   */
  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
                setAttributeInternal(CREATEDBY, value);
  }

  /**
   * Gets SIFDetailsEO.LASTUPDATEDATE using getAttributeInternal
   */
  public Date getLastUpdateDate()
  {
                return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for SIFDetailsEO.LASTUPDATEDATE using setAttributeInternal
   */
  public void setLastUpdateDate(Date value)
  {
                setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * Gets SIFDetailsEO.LASTUPDATEDBY using getAttributeInternal
   */
  public oracle.jbo.domain.Number getLastUpdatedBy()
  {
                return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for SIFDetailsEO.LASTUPDATEDBY using setAttributeInternal
   */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
                setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * Gets SIFDetailsEO.LASTUPDATELOGIN using getAttributeInternal
   */
  public oracle.jbo.domain.Number getLastUpdateLogin()
  {
                return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets <code>value</code> as the attribute value for SIFDetailsEO.LASTUPDATELOGIN using setAttributeInternal
   */
  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
                setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * Gets SIFDetailsEO.SECURITYGROUPID using getAttributeInternal
   */
  public oracle.jbo.domain.Number getSecurityGroupId()
  {
                return (oracle.jbo.domain.Number)getAttributeInternal(SECURITYGROUPID);
  }

  /**
   * Sets <code>value</code> as the attribute value for SIFDetailsEO.SECURITYGROUPID using setAttributeInternal
   */
  public void setSecurityGroupId(oracle.jbo.domain.Number value)
  {
                setAttributeInternal(SECURITYGROUPID, value);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   * @param index the index identifying the attribute
   * @param attrDef The attribute Definition Object
   * @return the attribute value
   * @throws Exception
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Maps a framework attribute index to its typed getter, so generic attribute reads go through
    // the same accessors as direct calls. Each case label must stay equal to the constant used
    // inside that getter.
    switch (index)
    {
    case XSLIN:
    return getXslIn();
    case XSLOUT:
    return getXslOut();
    case CALLBACKEVENT:
    return getCallbackEvent();
    case CALLBACKAGENT:
    return getCallbackAgent();
    case HANDLERCLASS:
    return getHandlerClass();
    case DEFINITIONNAME:
    return getDefinitionName();
    case JAXBINPUT:
    return getJaxbInput();
    case JAXBOUTPUT:
    return getJaxbOutput();
    case ACTION:
    return getAction();
    case ACTIONATTRIBUTE:
    return getActionAttribute();
    case CREATIONDATE:
    return getCreationDate();
    case CREATEDBY:
    return getCreatedBy();
    case LASTUPDATEDATE:
    return getLastUpdateDate();
    case LASTUPDATEDBY:
    return getLastUpdatedBy();
    case LASTUPDATELOGIN:
    return getLastUpdateLogin();
    case SECURITYGROUPID:
    return getSecurityGroupId();
    default:
      // Any index outside 0 to 15 is resolved by OAEntityImpl.
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   * @param index the index identifying the attribute
   * @param value the value to assign to the attribute
   * @param attrDef The attribute Definition Object
   * @throws Exception
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)  throws Exception
  {
    // Casts the untyped value to the attribute's type before calling the setter. A value of the
    // wrong type throws ClassCastException here and is not stored. A null value passes every cast.
    switch (index)
    {
    case XSLIN:
      setXslIn((String)value);
      return;
    case XSLOUT:
      setXslOut((String)value);
      return;
    case CALLBACKEVENT:
      setCallbackEvent((String)value);
      return;
    case CALLBACKAGENT:
      setCallbackAgent((String)value);
      return;
    case HANDLERCLASS:
      setHandlerClass((String)value);
      return;
    case DEFINITIONNAME:
      setDefinitionName((String)value);
      return;
    case JAXBINPUT:
      setJaxbInput((String)value);
      return;
    case JAXBOUTPUT:
      setJaxbOutput((String)value);
      return;
    case ACTION:
      setAction((String)value);
      return;
    case ACTIONATTRIBUTE:
      setActionAttribute((String)value);
      return;
    case CREATIONDATE:
      setCreationDate((Date)value);
      return;
    case CREATEDBY:
      setCreatedBy((oracle.jbo.domain.Number)value);
      return;
    case LASTUPDATEDATE:
      setLastUpdateDate((Date)value);
      return;
    case LASTUPDATEDBY:
      setLastUpdatedBy((oracle.jbo.domain.Number)value);
      return;
    case LASTUPDATELOGIN:
      setLastUpdateLogin((oracle.jbo.domain.Number)value);
      return;
    case SECURITYGROUPID:
      setSecurityGroupId((oracle.jbo.domain.Number)value);
      return;
    default:
      // Indexes this class does not declare are handed to OAEntityImpl unchanged.
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**
   * @param definitionName Message key
   */
  public static Key createPrimaryKey(String definitionName)
  {
     // Builds a one-element Key, so the definition name alone identifies a row. A null name yields
     // a key that holds null.
     return new Key(new Object[] {definitionName});
  }


}
