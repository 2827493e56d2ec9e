package oracle.apps.fnd.umx.userAdmin.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of the person info view. Its nine attributes use indexes 0 to 8 in select-list order.
 */
public class PersonInfoVORowImpl extends OAViewRowImpl
{

  public static final String RCS_ID="$Header: PersonInfoVORowImpl.java 120.0 2005/05/07 12:21:12 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**Select List of attributes (Do not remove this line)
   */
  protected static final int PARTYID = 0;
  /**
   * These indexes must follow the order of the attributes in the view definition. If the select
   * list is reordered, every constant and both switch statements below need renumbering.
   */
  protected static final int PARTYNAME = 1;
  protected static final int PERSONPRENAMEADJUNCT = 2;
  protected static final int PERSONFIRSTNAME = 3;
  protected static final int PERSONMIDDLENAME = 4;
  protected static final int PERSONLASTNAME = 5;
  protected static final int PERSONNAMESUFFIX = 6;
  protected static final int EMAILADDRESS = 7;
  /**
   * CREATEDBYMODULE is the last index, 8. A new attribute would take 9 and need a case in both
   * accessor switches.
   */
  protected static final int CREATEDBYMODULE = 8;

  /**This is the default constructor (do not remove)
   */
  public PersonInfoVORowImpl()
  {
  }

  /**
   * Gets PersonEO entity object.
   */
  public PersonEOImpl getPersonEO()
  {
    // Entity usage 0 is PersonEO, the only entity this row refers to.
    return (PersonEOImpl)getEntity(0);
  }

  /**
   * Gets the attribute value for PARTY_ID using the alias name PartyId
   */
  public oracle.jbo.domain.Number getPartyId()
  {
    // Every getter casts the stored value. A value of another type in a slot fails with
    // ClassCastException.
    return (oracle.jbo.domain.Number)getAttributeInternal(PARTYID);
  }

  /**
   * Sets <code>value</code> as attribute value for PARTY_ID using the alias name PartyId
   */
  public void setPartyId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(PARTYID, value);
  }

  /**
   * Gets the attribute value for PARTY_NAME using the alias name PartyName
   */
  public String getPartyName()
  {
    return (String)getAttributeInternal(PARTYNAME);
  }
  
  /**
   * Sets <code>value</code> as attribute value for PARTY_NAME using the alias name PartyName
   */
  public void setPartyName(String value)
  {
    setAttributeInternal(PARTYNAME, value);
  }

  /**
   * Gets the attribute value for PERSON_PRE_NAME_ADJUNCT using the alias name PersonPreNameAdjunct
   */
  public String getPersonPreNameAdjunct()
  {
    return (String)getAttributeInternal(PERSONPRENAMEADJUNCT);
  }

  /**
   * Sets <code>value</code> as attribute value for PERSON_PRE_NAME_ADJUNCT using the alias name PersonPreNameAdjunct
   */
  public void setPersonPreNameAdjunct(String value)
  {
    setAttributeInternal(PERSONPRENAMEADJUNCT, value);
  }

  /**
   * Gets the attribute value for FIRST_NAME using the alias name PersonFirstName
   */
  public String getPersonFirstName()
  {
    return (String)getAttributeInternal(PERSONFIRSTNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for FIRST_NAME using the alias name PersonFirstName
   */
  public void setPersonFirstName(String value)
  {
    setAttributeInternal(PERSONFIRSTNAME, value);
  }

  /**
   * Gets the attribute value for MIDDLE_NAME using the alias name PersonMiddleName
   */
  public String getPersonMiddleName()
  {
    return (String)getAttributeInternal(PERSONMIDDLENAME);
  }

  /**
   * Sets <code>value</code> as attribute value for MIDDLE_NAME using the alias name PersonMiddleName
   */
  public void setPersonMiddleName(String value)
  {
    setAttributeInternal(PERSONMIDDLENAME, value);
  }

  /**
   * Gets the attribute value for LAST_NAME using the alias name PersonLastName
   */
  public String getPersonLastName()
  {
    return (String)getAttributeInternal(PERSONLASTNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for LAST_NAME using the alias name PersonLastName
   */
  public void setPersonLastName(String value)
  {
    setAttributeInternal(PERSONLASTNAME, value);
  }

  /**
   * Gets the attribute value for PERSON_NAME_SUFFIX using the alias name PersonNameSuffix
   */
  public String getPersonNameSuffix()
  {
    return (String)getAttributeInternal(PERSONNAMESUFFIX);
  }

  /**
   * Sets <code>value</code> as attribute value for PERSON_NAME_SUFFIX using the alias name PersonNameSuffix
   */
  public void setPersonNameSuffix(String value)
  {
    setAttributeInternal(PERSONNAMESUFFIX, value);
  }

  /**
   * Gets the attribute value for EMAIL_ADDRESS using the alias name EmailAddress
   */
  public String getEmailAddress()
  {
    return (String)getAttributeInternal(EMAILADDRESS);
  }

  /**
   * Sets <code>value</code> as attribute value for EMAIL_ADDRESS using the alias name EmailAddress
   */
  public void setEmailAddress(String value)
  {
    setAttributeInternal(EMAILADDRESS, value);
  }

    /**
   * Gets the attribute value for CREATED_BY_MODULE using the alias name CreatedByModule
   */
  public String getCreatedByModule()
  {
    return (String)getAttributeInternal(CREATEDBYMODULE);
  }

  /**
   * Sets <code>value</code> as attribute value for CREATED_BY_MODULE using the alias name CreatedByModule
   */
  public void setCreatedByModule(String value)
  {
    setAttributeInternal(CREATEDBYMODULE, value);
  }
  
  
  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Maps each index to its typed getter. The cases must cover 0 to 8, matching the constants
    // above.
    switch (index)
    {
      case PARTYID:
        return getPartyId();
      case PARTYNAME:
        return getPartyName();  
        case PERSONPRENAMEADJUNCT:
        return getPersonPreNameAdjunct();  
        case PERSONFIRSTNAME:
        return getPersonFirstName();  
        case PERSONMIDDLENAME:
        return getPersonMiddleName();  
        case PERSONLASTNAME:
        return getPersonLastName();  
        case PERSONNAMESUFFIX:
        return getPersonNameSuffix();  
        case EMAILADDRESS:
        return getEmailAddress();
        case CREATEDBYMODULE:
                return getCreatedByModule();
      default:
        // Any index outside 0 to 8 is resolved by OAViewRowImpl.
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // Maps each index to its typed setter. The constants must stay in step with the getter switch
    // above.
    switch (index)
    {
      case PARTYID:
        // PartyId needs an oracle.jbo.domain.Number value, and every other attribute needs a
        // String.
        setPartyId((oracle.jbo.domain.Number)value);
        return;
        case PARTYNAME:
        setPartyName((String)value);
        return;
        case PERSONPRENAMEADJUNCT:
        setPersonPreNameAdjunct((String)value);
        return;
        case PERSONFIRSTNAME:
        setPersonFirstName((String)value);
        return;
        case PERSONMIDDLENAME:
        setPersonMiddleName((String)value);
        return;
        case PERSONLASTNAME:
        setPersonLastName((String)value);
        return;
        case PERSONNAMESUFFIX:
        setPersonNameSuffix((String)value);
        return;
        case EMAILADDRESS:
        setEmailAddress((String)value);
        return;
        case CREATEDBYMODULE:
                setCreatedByModule((String)value);
                return;
      default:
        // Indexes this row does not define are set by OAViewRowImpl.
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }


}
