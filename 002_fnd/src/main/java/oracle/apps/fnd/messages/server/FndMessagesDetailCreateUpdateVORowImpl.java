package oracle.apps.fnd.messages.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.schema.messages.server.FndNewMessagesEOImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row for the message detail create/update view. Every attribute is read and written by index
 * through getAttributeInternal and setAttributeInternal. The index constants below must therefore
 * match the attribute order of the view definition.
 */
public class FndMessagesDetailCreateUpdateVORowImpl extends OAViewRowImpl
{
  /**
   * These are positions 0 to 14 in view attribute order. If an attribute in the view definition is
   * reordered, inserted or removed, renumber these constants. Otherwise getters return another
   * attribute's value or fail their cast.
   */
  protected static final int APPLICATIONID = 0;
  protected static final int LANGUAGECODE = 1;
  protected static final int MESSAGENUMBER = 2;
  protected static final int MESSAGENAME = 3;
  protected static final int MESSAGETEXT = 4;
  protected static final int DESCRIPTION = 5;
  protected static final int TYPE = 6;
  protected static final int MAXLENGTH = 7;
  protected static final int CATEGORY = 8;
  protected static final int SEVERITY = 9;
  protected static final int FNDLOGSEVERITY = 10;
  protected static final int FNDLOGSEVERITYNAME = 11;
  protected static final int APPLICATIONNAME = 12;
  protected static final int LANGDESCRIPTION = 13;
  protected static final int TYPEMEANING = 14;

  public static final String RCS_ID="$Header: FndMessagesDetailCreateUpdateVORowImpl.java 120.0 2005/05/07 09:45:17 appldev noship $";
  /**
   * Initialized when the class loads, so the header string is registered under this package before
   * any row is used.
   */
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.messages.server");

  /**This is the default constructor (do not remove)
     */
  public FndMessagesDetailCreateUpdateVORowImpl()
  {
    super();
  }



  /**Gets FndNewMessagesEO entity object.
   */
  public FndNewMessagesEOImpl getFndNewMessagesEO()
  {
    // Entity usage 0 is the first entity behind this view. The cast throws ClassCastException if
    // that usage is not an FndNewMessagesEOImpl.
    FndNewMessagesEOImpl entity = (FndNewMessagesEOImpl)getEntity(0);
    return entity;
  }


  /**getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception
  {
    // Index-based read dispatch. Any index outside 0 to 14 is handled by the superclass.
    switch (index)
    {
      case APPLICATIONID:
         return getApplicationId();
      case LANGUAGECODE:
        return getLanguageCode();
      case MESSAGENUMBER:
         return getMessageNumber();
      case MESSAGENAME:
        return getMessageName();
      case MESSAGETEXT:
         return getMessageText();
      case DESCRIPTION:
        return getDescription();
      case TYPE:
        return getType();
      case MAXLENGTH:
        return getMaxLength();
      case CATEGORY:
        return getCategory();
      case SEVERITY:
        return getSeverity();
      case FNDLOGSEVERITY:
        return getFndLogSeverity();
      case FNDLOGSEVERITYNAME:
        return getFndLogSeverityName();
      case APPLICATIONNAME:
        return getApplicationName();
      case LANGDESCRIPTION:
        return getLangDescription();
      case TYPEMEANING:
        return getTypemeaning();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
      }
  }

  /**setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index,
                                       Object value,
                                       AttributeDefImpl attrDef) throws Exception
  {
    // The casts follow the declared attribute types. Number here is oracle.jbo.domain.Number, not
    // java.lang.Number, so passing an Integer or Long throws ClassCastException. A null value
    // passes every cast.
    switch (index)
    {
      case APPLICATIONID:
        setApplicationId((Number)value);
        return;
      case LANGUAGECODE:
         setLanguageCode((String)value);
        return;
      case MESSAGENUMBER:
         setMessageNumber((Number)value);
        return;
      case MESSAGENAME:
        setMessageName((String)value);
        return;
      case MESSAGETEXT:
        setMessageText((String)value);
        return;
      case DESCRIPTION:
         setDescription((String)value);
        return;
      case TYPE:
         setType((String)value);
        return;
      case MAXLENGTH:
         setMaxLength((Number)value);
        return;
      case CATEGORY:
         setCategory((String)value);
        return;
      case SEVERITY:
          setSeverity((String)value);
         return;
      case FNDLOGSEVERITY:
             setFndLogSeverity((Number)value);
        return;
      case APPLICATIONNAME:
             setApplicationName((String)value);
        return;
      case LANGDESCRIPTION:
             setLangDescription((String)value);
        return;
      default:
        // Any index without a case above goes to the superclass unchanged.
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
      }
  }
 // customized the GETers and SETers to use VO instead of EO view attributes
  public String getApplicationName()
  {
                      return (String) getAttributeInternal(APPLICATIONNAME);
                }

        public void setApplicationName(String value)
        {
                     setAttributeInternal(APPLICATIONNAME, value);
                }

    public String getLangDescription()
    {
                                    return (String) getAttributeInternal(LANGDESCRIPTION);
                              }

                      public void setLangDescription(String value)
                      {
                                 setAttributeInternal(LANGDESCRIPTION, value);
                              }
    /**
     * Gets the attribute value for ApplicationId using the alias name ApplicationId
     */
    public Number getApplicationId()
    {
        return (Number)getAttributeInternal(APPLICATIONID);
    }

    /**
     * Sets <code>value</code> as attribute value for ApplicationId using the alias name ApplicationId
     */
    public void setApplicationId(Number value) {
        setAttributeInternal(APPLICATIONID, value);
    }


    /**
     * Gets the attribute value for LanguageCode using the alias name LanguageCode
     */
    public String getLanguageCode() {
        return (String) getAttributeInternal(LANGUAGECODE);
    }

    /**
     * Sets <code>value</code> as attribute value for LanguageCode using the alias name LanguageCode
     */
    public void setLanguageCode(String value) {
        setAttributeInternal(LANGUAGECODE, value);
    }

    /**
     * Gets the attribute value for MessageNumber using the alias name MessageNumber
     */
    public Number getMessageNumber() {
        return (Number)getAttributeInternal(MESSAGENUMBER);
    }

    /**
     * Sets <code>value</code> as attribute value for MessageNumber using the alias name MessageNumber
     */
    public void setMessageNumber(Number value) {
        setAttributeInternal(MESSAGENUMBER, value);
    }

    /**
     * Gets the attribute value for MessageName using the alias name MessageName
     */
    public String getMessageName() {
        return (String) getAttributeInternal(MESSAGENAME);
    }

    /**
     * Sets <code>value</code> as attribute value for MessageName using the alias name MessageName
     */
    public void setMessageName(String value) {
        setAttributeInternal(MESSAGENAME, value);
    }

    /**
     * Gets the attribute value for MessageText using the alias name MessageText
     */
    public String getMessageText() {
        return (String) getAttributeInternal(MESSAGETEXT);
    }

    /**
     * Sets <code>value</code> as attribute value for MessageText using the alias name MessageText
     */
    public void setMessageText(String value) {
        setAttributeInternal(MESSAGETEXT, value);
    }

    /**
     * Gets the attribute value for Description using the alias name Description
     */
    public String getDescription() {
        return (String) getAttributeInternal(DESCRIPTION);
    }

    /**
     * Sets <code>value</code> as attribute value for Description using the alias name Description
     */
    public void setDescription(String value) {
        setAttributeInternal(DESCRIPTION, value);
    }

    /**
     * Gets the attribute value for Type using the alias name Type
     */
    public String getType() {
        return (String) getAttributeInternal(TYPE);
    }

    /**
     * Sets <code>value</code> as attribute value for Type using the alias name Type
     */
    public void setType(String value) {
        setAttributeInternal(TYPE, value);
    }

    /**
     * Gets the attribute value for MaxLength using the alias name MaxLength
     */
    public Number getMaxLength() {
        return (Number)getAttributeInternal(MAXLENGTH);
    }

    /**
     * Sets <code>value</code> as attribute value for MaxLength using the alias name MaxLength
     */
    public void setMaxLength(Number value) {
        setAttributeInternal(MAXLENGTH, value);
    }

    /**
     * Gets the attribute value for Category using the alias name Category
     */
    public String getCategory() {
        return (String) getAttributeInternal(CATEGORY);
    }

    /**
     * Sets <code>value</code> as attribute value for Category using the alias name Category
     */
    public void setCategory(String value) {
        setAttributeInternal(CATEGORY, value);
    }

    /**
     * Gets the attribute value for Severity using the alias name Severity
     */
    public String getSeverity() {
        return (String) getAttributeInternal(SEVERITY);
    }

    /**
     * Sets <code>value</code> as attribute value for Severity using the alias name Severity
     */
    public void setSeverity(String value) {
        setAttributeInternal(SEVERITY, value);
    }
    /**
     * Gets the attribute value for Typemeaning using the alias name Typemeaning
     */
    public String getTypemeaning() {
        return (String) getAttributeInternal(TYPEMEANING);
    }

    /**
     * Sets <code>value</code> as attribute value for Typemeaning using the alias name Typemeaning
     */
    public void setTypemeaning(String value) {
        setAttributeInternal(TYPEMEANING, value);
    }

        /**
         * FNDLOGSEVERITY at index 10 holds a Number. SEVERITY at index 9 holds a String. They are
         * separate attributes, and nothing here converts one into the other.
         */
        public Number getFndLogSeverity()
    {
                                            return (Number) getAttributeInternal(FNDLOGSEVERITY);
    }

    public void setFndLogSeverity(Number value)
    {
            setAttributeInternal(FNDLOGSEVERITY, value);
    }

    public String getFndLogSeverityName()
    {
               return (String) getAttributeInternal(FNDLOGSEVERITYNAME);
    }

    public void setFndLogSeverityName(String value)
        {
               setAttributeInternal(FNDLOGSEVERITYNAME, value);
        }
}
