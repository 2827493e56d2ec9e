package oracle.apps.fnd.privacy.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAPlsqlViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row for the PL/SQL-backed preference view, with 20 attributes addressed by the indexes 0 to 19
 * below.
 */
public class FndSelfPreferenceVORowImpl extends OAPlsqlViewRowImpl
{

  /**
   * Each index must equal the attribute's position in the view definition. The typed getters, the
   * setters and both switches rely on these numbers, so adding or reordering an attribute means
   * renumbering here.
   */
  protected static final int PURPOSECODE = 0;
  protected static final int APPLICATIONID = 1;
  protected static final int PURPOSENAME = 2;
  protected static final int DESCRIPTION = 3;
  protected static final int USERCHOICE = 4;
  protected static final int CONTACTPREFERENCEID = 5;
  protected static final int CONTACTLEVELTABLE = 6;
  protected static final int CONTACTLEVELTABLEID = 7;
  protected static final int CONTACTTYPE = 8;
  protected static final int PREFERENCECODE = 9;
  protected static final int PREFERENCETOPICTYPE = 10;
  protected static final int PREFERENCETOPICTYPEID = 11;
  protected static final int STATUS = 12;
  protected static final int HIDESHOW = 13;
  protected static final int OPTIN = 14;
  protected static final int PURPOSEDEFAULTMEANING = 15;
  protected static final int PURPOSEDEFAULTCODE = 16;
  protected static final int ATTRLIST = 17;
  protected static final int PREFERENCETOPICTYPECODE = 18;
  protected static final int ATTRLISTPROMPT = 19;

  /**
   * This is the default constructor (do not remove).
   */
  public FndSelfPreferenceVORowImpl()
  {
  }

  /**
   * Gets the attribute value for PURPOSE_CODE, using the alias name PurposeCode.
   * @return the value of PURPOSE_CODE
   */
  public String getPurposeCode()
  {
    // PURPOSE_CODE is the column that FndSelfPreferenceVOImpl.initQueryAttribute restricts through
    // fnd_purpose_attributes. The cast throws ClassCastException if the stored value is not a
    // String.
    return (String)getAttributeInternal(PURPOSECODE);
  }

  /**
   * Sets <code>value</code> as attribute value for PURPOSE_CODE, using the alias name PurposeCode.
   * @param value value to set the PURPOSE_CODE
   */
  public void setPurposeCode(String value)
  {
    setAttributeInternal(PURPOSECODE, value);
  }

  /**
   * getAttrInvokeAccessor: generated method. This method contains information
   * about the attributes defined in this ViewObject.
   * @param index the index identifying the attribute
   * @param attrDef the attribute
   * @return the attribute value
   * @throws Exception
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
    throws Exception
  {
    // Maps an index to its typed getter, so generic access by index returns the same value as the
    // named getter. Indexes outside 0 to 19 go to the superclass.
    switch (index)
    {
      case PURPOSECODE:
        return getPurposeCode();
      case APPLICATIONID:
        return getApplicationId();
      case PURPOSENAME:
        return getPurposeName();
      case DESCRIPTION:
        return getDescription();
      case USERCHOICE:
        return getUserChoice();
      case CONTACTPREFERENCEID:
        return getContactPreferenceId();
      case CONTACTLEVELTABLE:
        return getContactLevelTable();
      case CONTACTLEVELTABLEID:
        return getContactLevelTableId();
      case CONTACTTYPE:
        return getContactType();
      case PREFERENCECODE:
        return getPreferenceCode();
      case PREFERENCETOPICTYPE:
        return getPreferenceTopicType();
      case PREFERENCETOPICTYPEID:
        return getPreferenceTopicTypeId();
      case STATUS:
        return getStatus();
      case HIDESHOW:
        return getHideShow();
      case OPTIN:
        return getOptIn();
      case PURPOSEDEFAULTMEANING:
        return getPurposeDefaultMeaning();
      case PURPOSEDEFAULTCODE:
        return getPurposeDefaultCode();
      case ATTRLIST:
        return getAttrList();
      case PREFERENCETOPICTYPECODE:
        return getPreferenceTopicTypeCode();
      case ATTRLISTPROMPT:
        return getAttrListPrompt();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. This method contains information
   * about the attributes defined in this ViewObject.
   * @param index the index identifying the attribute
   * @param value the value to assign to the attribute
   * @throws Exception
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef)
    throws Exception
  {
    // Each case casts the value to the type its setter takes. A value of the wrong type throws
    // ClassCastException before anything is stored. Indexes outside 0 to 19 go to the superclass.
    switch (index)
    {
      case PURPOSECODE:
        setPurposeCode((String)value);
        return;
      case APPLICATIONID:
        // APPLICATIONID, CONTACTPREFERENCEID and CONTACTLEVELTABLEID take
        // oracle.jbo.domain.Number; every other attribute in this row takes a String.
        setApplicationId((oracle.jbo.domain.Number)value);
        return;
      case PURPOSENAME:
        setPurposeName((String)value);
        return;
      case DESCRIPTION:
        setDescription((String)value);
        return;
      case USERCHOICE:
        setUserChoice((String)value);
        return;
      case CONTACTPREFERENCEID:
        setContactPreferenceId((oracle.jbo.domain.Number)value);
        return;
      case CONTACTLEVELTABLE:
        setContactLevelTable((String)value);
        return;
      case CONTACTLEVELTABLEID:
        setContactLevelTableId((oracle.jbo.domain.Number)value);
        return;
      case CONTACTTYPE:
        setContactType((String)value);
        return;
      case PREFERENCECODE:
        setPreferenceCode((String)value);
        return;
      case PREFERENCETOPICTYPE:
        setPreferenceTopicType((String)value);
        return;
      case PREFERENCETOPICTYPEID:
        setPreferenceTopicTypeId((String)value);
        return;
      case STATUS:
        setStatus((String)value);
        return;
      // Goes through setHideShow, which stores the value with populateAttribute rather than
      // setAttributeInternal.
      case HIDESHOW:
        setHideShow((String)value);
        return;
      case OPTIN:
        setOptIn((String)value);
        return;
      case PURPOSEDEFAULTMEANING:
        setPurposeDefaultMeaning((String)value);
        return;
      case PURPOSEDEFAULTCODE:
        setPurposeDefaultCode((String)value);
        return;
      case ATTRLIST:
        setAttrList((String)value);
        return;
      case PREFERENCETOPICTYPECODE:
        setPreferenceTopicTypeCode((String)value);
        return;
      case ATTRLISTPROMPT:
        setAttrListPrompt((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * Gets the attribute value for APPLICATION_ID, using the alias name ApplicationId.
   * @return the value of APPLICATION_ID
   */
  public oracle.jbo.domain.Number getApplicationId()
  {
    // Returns the Number domain type, not a Java primitive, so the result can be null.
    return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
  }

  /**
   * Sets <code>value</code> as attribute value for APPLICATION_ID, using the alias name ApplicationId.
   * @param value value to set the APPLICATION_ID
   */
  public void setApplicationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }

  /**
   * Gets the attribute value for PURPOSE_NAME, using the alias name PurposeName.
   * @return the value of PURPOSE_NAME
   */
  public String getPurposeName()
  {
    return (String)getAttributeInternal(PURPOSENAME);
  }

  /**
   * Sets <code>value</code> as attribute value for PURPOSE_NAME, using the alias name PurposeName.
   * @param value value to set the PURPOSE_NAME
   */
  public void setPurposeName(String value)
  {
    setAttributeInternal(PURPOSENAME, value);
  }

  /**
   * Gets the attribute value for DESCRIPTION, using the alias name Description.
   * @return the value of DESCRIPTION
   */
  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as attribute value for DESCRIPTION, using the alias name Description.
   * @param value value to set the DESCRIPTION
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * Gets the attribute value for USER_CHOICE, using the alias name UserChoice.
   * @return the value of USER_CHOICE
   */
  public String getUserChoice()
  {
    return (String)getAttributeInternal(USERCHOICE);
  }

  /**
   * Sets <code>value</code> as attribute value for USER_CHOICE, using the alias name UserChoice.
   * @param value value to set the USER_CHOICE
   */
  public void setUserChoice(String value)
  {
    setAttributeInternal(USERCHOICE, value);
  }

  /**
   * Gets the attribute value for CONTACT_PREFERENCE_ID, using the alias name ContactPreferenceId.
   * @return the value of CONTACT_PREFERENCE_ID
   */
  public oracle.jbo.domain.Number getContactPreferenceId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CONTACTPREFERENCEID);
  }

  /**
   * Sets <code>value</code> as attribute value for CONTACT_PREFERENCE_ID, using the alias name ContactPreferenceId.
   * @param value value to set the CONTACT_PREFERENCE_ID
   */
  public void setContactPreferenceId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CONTACTPREFERENCEID, value);
  }

  /**
   * Gets the attribute value for CONTACT_LEVEL_TABLE, using the alias name ContactLevelTable.
   * @return the value of CONTACT_LEVEL_TABLE
   */
  public String getContactLevelTable()
  {
    return (String)getAttributeInternal(CONTACTLEVELTABLE);
  }

  /**
   * Sets <code>value</code> as attribute value for CONTACT_LEVEL_TABLE, using the alias name ContactLevelTable.
   * @param value value to set the CONTACT_LEVEL_TABLE
   */
  public void setContactLevelTable(String value)
  {
    setAttributeInternal(CONTACTLEVELTABLE, value);
  }

  /**
   * Gets the attribute value for CONTACT_LEVEL_TABLE_ID, using the alias name ContactLevelTableId.
   * @return the value of CONTACT_LEVEL_TABLE_ID
   */
  public oracle.jbo.domain.Number getContactLevelTableId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CONTACTLEVELTABLEID);
  }

  /**
   * Sets <code>value</code> as attribute value for CONTACT_LEVEL_TABLE_ID, using the alias name ContactLevelTableId.
   * @param value value to set the CONTACT_LEVEL_TABLE_ID
   */
  public void setContactLevelTableId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CONTACTLEVELTABLEID, value);
  }

  /**
   * Gets the attribute value for CONTACT_TYPE, using the alias name ContactType.
   * @return the value of CONTACT_TYPE
   */
  public String getContactType()
  {
    return (String)getAttributeInternal(CONTACTTYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for CONTACT_TYPE, using the alias name ContactType.
   * @param value value to set the CONTACT_TYPE
   */
  public void setContactType(String value)
  {
    setAttributeInternal(CONTACTTYPE, value);
  }

  /**
   * Gets the attribute value for PREFERENCE_CODE, using the alias name PreferenceCode.
   * @return the value of PREFERENCE_CODE
   */
  public String getPreferenceCode()
  {
    return (String)getAttributeInternal(PREFERENCECODE);
  }

  /**
   * Sets <code>value</code> as attribute value for PREFERENCE_CODE, using the alias name PreferenceCode.
   * @param value value to set the PREFERENCE_CODE
   */
  public void setPreferenceCode(String value)
  {
    setAttributeInternal(PREFERENCECODE, value);
  }

  /**
   * Gets the attribute value for PREFERENCE_TOPIC_TYPE, using the alias name PreferenceTopicType.
   * @return the value of PREFERENCE_TOPIC_TYPE
   */
  public String getPreferenceTopicType()
  {
    return (String)getAttributeInternal(PREFERENCETOPICTYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for PREFERENCE_TOPIC_TYPE, using the alias name PreferenceTopicType.
   * @param value value to set the PREFERENCE_TOPIC_TYPE
   */
  public void setPreferenceTopicType(String value)
  {
    setAttributeInternal(PREFERENCETOPICTYPE, value);
  }

  /**
   * Gets the attribute value for PREFERENCE_TOPIC_TYPE_ID, using the alias name PreferenceTopicTypeId.
   * @return the value of PREFERENCE_TOPIC_TYPE_ID
   */
  public String getPreferenceTopicTypeId()
  {
    // Typed String, unlike the other Id attributes in this row, which are Number. A caller casting
    // this value to Number gets ClassCastException.
    return (String)getAttributeInternal(PREFERENCETOPICTYPEID);
  }

  /**
   * Sets <code>value</code> as attribute value for PREFERENCE_TOPIC_TYPE_ID, using the alias name PreferenceTopicTypeId.
   * @param value value to set the PREFERENCE_TOPIC_TYPE_ID
   */
  public void setPreferenceTopicTypeId(String value)
  {
    setAttributeInternal(PREFERENCETOPICTYPEID, value);
  }

  /**
   * Gets the attribute value for STATUS, using the alias name Status.
   * @return the value of STATUS
   */
  public String getStatus()
  {
    return (String)getAttributeInternal(STATUS);
  }

  /**
   * Sets <code>value</code> as attribute value for STATUS, using the alias name Status.
   * @param value value to set the STATUS
   */
  public void setStatus(String value)
  {
    setAttributeInternal(STATUS, value);
  }

  /**
   * Gets the attribute value for HIDE_SHOW, using the alias name HideShow.
   * @return the value of HIDE_SHOW
   */
  public String getHideShow()
  {
    return (String)getAttributeInternal(HIDESHOW);
  }

  /**
   * Sets <code>value</code> as attribute value for HIDE_SHOW, using the alias name HideShow.
   * @param value value to set the HIDE_SHOW
   */
  public void setHideShow(String value)
  {
    // Unlike every other setter in this row, this one calls populateAttribute. That stores the
    // value without the attribute validation that setAttributeInternal runs.
    populateAttribute(HIDESHOW, value);
  }

  /**
   * Gets the attribute value for OPT_IN, using the alias name OptIn.
   * @return the value of OPT_IN
   */
  public String getOptIn()
  {
    return (String)getAttributeInternal(OPTIN);
  }

  /**
   * Sets <code>value</code> as attribute value for OPT_IN, using the alias name OptIn.
   * @param value value to set the OPT_IN
   */
  public void setOptIn(String value)
  {
    setAttributeInternal(OPTIN, value);
  }

  /**
   * Gets the attribute value for PURPOSE_DEFAULT_MEANING, using the alias name PurposeDefaultMeaning.
   * @return the value of PURPOSE_DEFAULT_MEANING
   */
  public String getPurposeDefaultMeaning()
  {
    return (String)getAttributeInternal(PURPOSEDEFAULTMEANING);
  }

  /**
   * Sets <code>value</code> as attribute value for PURPOSE_DEFAULT_MEANING, using the alias name PurposeDefaultMeaning.
   * @param value value to set the PURPOSE_DEFAULT_MEANING
   */
  public void setPurposeDefaultMeaning(String value)
  {
    setAttributeInternal(PURPOSEDEFAULTMEANING, value);
  }

  /**
   * Gets the attribute value for PURPOSE_DEFAULT_CODE, using the alias name PurposeDefaultCode.
   * @return the value of PURPOSE_DEFAULT_CODE
   */
  public String getPurposeDefaultCode()
  {
    // PURPOSE_DEFAULT_CODE is the column that FndSelfPreferenceVOImpl.initQueryBP filters on with
    // the codes I, O and N.
    return (String)getAttributeInternal(PURPOSEDEFAULTCODE);
  }

  /**
   * Sets <code>value</code> as attribute value for PURPOSE_DEFAULT_CODE, using the alias name PurposeDefaultCode.
   * @param value value to set the PURPOSE_DEFAULT_CODE
   */
  public void setPurposeDefaultCode(String value)
  {
    setAttributeInternal(PURPOSEDEFAULTCODE, value);
  }

  /**
   * Gets the attribute value for ATTR_LIST, using the alias name AttrList.
   * @return the value of ATTR_LIST
   */
  public String getAttrList()
  {
    return (String)getAttributeInternal(ATTRLIST);
  }

  /**
   * Sets <code>value</code> as attribute value for ATTR_LIST, using the alias name AttrList.
   * @param value value to set the ATTR_LIST
   */
  public void setAttrList(String value)
  {
    setAttributeInternal(ATTRLIST, value);
  }

  /**
   * Gets the attribute value for PREFERENCE_TOPIC_TYPE_CODE, using the alias name PreferenceTopicTypeCode.
   * @return the value of PREFERENCE_TOPIC_TYPE_CODE
   */
  public String getPreferenceTopicTypeCode()
  {
    return (String)getAttributeInternal(PREFERENCETOPICTYPECODE);
  }

  /**
   * Sets <code>value</code> as attribute value for PREFERENCE_TOPIC_TYPE_CODE, using the alias name PreferenceTopicTypeCode.
   * @param value value to set the PREFERENCE_TOPIC_TYPE_CODE
   */
  public void setPreferenceTopicTypeCode(String value)
  {
    setAttributeInternal(PREFERENCETOPICTYPECODE, value);
  }

  /**
   * Gets the attribute value for ATTR_LIST_PROMPT, using the alias name AttrListPrompt.
   * @return the value of ATTR_LIST_PROMPT
   */
  public String getAttrListPrompt()
  {
    return (String)getAttributeInternal(ATTRLISTPROMPT);
  }

  /**
   * Sets <code>value</code> as attribute value for ATTR_LIST_PROMPT, using the alias name AttrListPrompt.
   * @param value value to set the ATTR_LIST_PROMPT
   */
  public void setAttrListPrompt(String value)
  {
    setAttributeInternal(ATTRLISTPROMPT, value);
  }

  public static final String RCS_ID =
    "$Header: FndSelfPreferenceVORowImpl.java 120.0 2005/05/07 08:57:15 appldev noship $";
  /**
   * The static initialiser registers this header with VersionInfo when the class is loaded.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
