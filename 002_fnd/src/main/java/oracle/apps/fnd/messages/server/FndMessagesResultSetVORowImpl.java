package oracle.apps.fnd.messages.server;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.schema.messages.server.FndNewMessagesEOImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row for the message result-set view, declared Serializable itself. Attributes are accessed by
 * index, so the constants below must stay in the view definition's attribute order.
 */
public class FndMessagesResultSetVORowImpl extends OAViewRowImpl implements Serializable
{

  /**
   * These are positions 0 to 19. The who columns sit at 5 to 9, so DESCRIPTION, for example, is 10
   * here but 5 in the detail row. The two row classes' constants are not interchangeable.
   */
  protected static final int APPLICATIONID = 0;
  protected static final int LANGUAGECODE = 1;
  protected static final int MESSAGENUMBER = 2;
  protected static final int MESSAGENAME = 3;
  protected static final int MESSAGETEXT = 4;
  protected static final int CREATIONDATE = 5;
  protected static final int CREATEDBY = 6;
  protected static final int LASTUPDATEDATE = 7;
  protected static final int LASTUPDATEDBY = 8;
  protected static final int LASTUPDATELOGIN = 9;
  protected static final int DESCRIPTION = 10;
  protected static final int TYPE = 11;
  protected static final int MAXLENGTH = 12;
  protected static final int CATEGORY = 13;
  protected static final int SEVERITY = 14;
  protected static final int FNDLOGSEVERITY = 15;
  protected static final int APPLICATIONNAME = 16;
  protected static final int LANGDESCRIPTION = 17;
  protected static final int TYPEMEANING = 18;
  /**
   * CHECKSTATE is the last position and holds a java.lang.Boolean, not a framework domain type.
   */
  protected static final int CHECKSTATE = 19;

  public static final String RCS_ID="$Header: FndMessagesResultSetVORowImpl.java 120.0 2005/05/07 09:45:24 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.messages.server");

  /**This is the default constructor (do not remove)*/

  public FndMessagesResultSetVORowImpl()
  {
    super();
  }

  /**getEntity: gets entity object with specific index from row
   */

  public FndNewMessagesEOImpl getFndNewMessagesEO()
  {
    // Entity usage 0 is the first entity behind this view. The cast throws ClassCastException if
    // that usage is not an FndNewMessagesEOImpl.
    FndNewMessagesEOImpl eo = (FndNewMessagesEOImpl) getEntity(0);
    return eo;
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
   */

  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception
  {
    // Index-based read dispatch. Any index outside 0 to 19 is handled by the superclass.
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
      case  APPLICATIONNAME:
          return getApplicationName();
      case  LANGDESCRIPTION:
           return getLangDescription();
      case  TYPEMEANING:
           return getTypemeaning();
      case  CHECKSTATE:
           return getCheckState();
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
    // Each case ends with break rather than return. Nothing follows the switch, so both end the
    // method the same way. A value of the wrong type throws ClassCastException at its cast, and
    // null passes every cast.
    switch (index)
    {
      case APPLICATIONID:
        setApplicationId((Number)value);
         break;
      case LANGUAGECODE:
         setLanguageCode((String)value);
          break;
      case MESSAGENUMBER:
         setMessageNumber((Number)value);
         break;
      case MESSAGENAME:
         setMessageName((String)value);
          break;
      case MESSAGETEXT:
         setMessageText((String)value);
         break;
      case CREATIONDATE:
         // Date is oracle.jbo.domain.Date, imported in place of java.util.Date. A java.util.Date
         // or java.sql.Date passed for the date columns fails this cast.
         setCreationDate((Date)value);
         break;
      case CREATEDBY:
         // CreatedBy, LastUpdatedBy and LastUpdateLogin take oracle.jbo.domain.Number, so an
         // Integer or Long fails here.
         setCreatedBy((Number)value);
         break;
      case LASTUPDATEDATE:
         setLastUpdateDate((Date)value);
         break;
      case LASTUPDATEDBY:
         setLastUpdatedBy((Number)value);
         break;
      case LASTUPDATELOGIN:
         setLastUpdateLogin((Number)value);
         break;
      case DESCRIPTION:
         setDescription((String)value);
         break;
      case TYPE:
         setType((String)value);
         break;
      case MAXLENGTH:
         setMaxLength((Number)value);
          break;
      case CATEGORY:
         setCategory((String)value);
         break;
      case SEVERITY:
         setSeverity((String)value);
          break;
      case FNDLOGSEVERITY:
         setFndLogSeverity((Number)value);
          break;

      case APPLICATIONNAME:
              setApplicationName((String)value);
               break;

      case LANGDESCRIPTION:
               setLangDescription((String)value);
                break;

      case TYPEMEANING:
               setTypemeaning((String)value);
                break;

      case CHECKSTATE:
              // CheckState must be given a java.lang.Boolean. A String such as "Y" throws
              // ClassCastException here.
              setCheckState((Boolean)value);
               break;
      default:
        // Any index without a case above goes to the superclass unchanged.
        super.setAttrInvokeAccessor(index, value, attrDef);
        break;
      }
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
   * Gets the attribute value for CreationDate using the alias name CreationDate
   */
  public Date getCreationDate() {
      // Returns the framework Date type. Callers needing java.util.Date must convert the value
      // themselves.
      return (Date) getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for CreationDate using the alias name CreationDate
   */
  public void setCreationDate(Date value) {
      setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * Gets the attribute value for CreatedBy using the alias name CreatedBy
   */
  public Number getCreatedBy() {
      return (Number)getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets <code>value</code> as attribute value for CreatedBy using the alias name CreatedBy
   */
  public void setCreatedBy(Number value) {
      setAttributeInternal(CREATEDBY, value);
  }

  /**
   * Gets the attribute value for LastUpdateDate using the alias name LastUpdateDate
   */
  public Date getLastUpdateDate() {
      return (Date) getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for LastUpdateDate using the alias name LastUpdateDate
   */
  public void setLastUpdateDate(Date value) {
      setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * Gets the attribute value for LastUpdatedBy using the alias name LastUpdatedBy
   */
  public Number getLastUpdatedBy() {
      return (Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets <code>value</code> as attribute value for LastUpdatedBy using the alias name LastUpdatedBy
   */
  public void setLastUpdatedBy(Number value) {
      setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * Gets the attribute value for LastUpdateLogin using the alias name LastUpdateLogin
   */
  public Number getLastUpdateLogin() {
      return (Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets <code>value</code> as attribute value for LastUpdateLogin using the alias name LastUpdateLogin
   */
  public void setLastUpdateLogin(Number value) {
      setAttributeInternal(LASTUPDATELOGIN, value);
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


    public String getTypemeaning()
                             {
                            return (String) getAttributeInternal(TYPEMEANING);
                       }

       public void setTypemeaning(String value)
                   {
                      setAttributeInternal(TYPEMEANING, value);
                   }

               /**
                * The value is cast on read, so whatever is stored at index 19 must be a
                * java.lang.Boolean or null.
                */
               public Boolean getCheckState()
                {
                  return (Boolean)getAttributeInternal(CHECKSTATE);
                }

        /**
         * Sets <code>value</code> as attribute value for checkState using the alias name checkState
         */
    public void setCheckState(Boolean value)
    {
     setAttributeInternal(CHECKSTATE, value);
    }

           /**
            * FNDLOGSEVERITY at index 15 holds a Number. SEVERITY at index 14 holds a String. They
            * are separate attributes, and nothing here converts one into the other.
            */
           public Number getFndLogSeverity()
       {
                                               return (Number) getAttributeInternal(FNDLOGSEVERITY);
       }

       public void setFndLogSeverity(Number value)
       {
               setAttributeInternal(FNDLOGSEVERITY, value);
       }


}
