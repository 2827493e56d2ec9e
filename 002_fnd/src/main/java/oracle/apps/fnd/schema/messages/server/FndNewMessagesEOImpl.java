/*
 * Represents one row of a message dictionary as a business-components entity with sixteen indexed
 * attributes, among them application, language, name, text, type and maximum length. The setters
 * for name, type and maximum length reject bad values as soon as they are assigned. validateEntity
 * then checks the combined values of the row: maximum length against type and text, ampersand
 * token syntax and per-type length limits in the text, a required description for some types, and
 * a whole-number message number. Index-based attribute access goes through the typed accessors, so
 * the setter checks apply there too. Rows are keyed by application id, language code and
 * upper-cased message name.
 */
package oracle.apps.fnd.schema.messages.server;

import java.util.StringTokenizer;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAEntityException;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARowValException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.GenericDomainException;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.EntityImpl;

public class FndNewMessagesEOImpl extends OAEntityImpl
{
  //---------------------------------------------------------------------------
  // ***************************  CONSTANTS  ********************************
  //---------------------------------------------------------------------------

  protected static final int APPLICATIONID = 0;
  /**
   * These indexes, together with APPLICATIONID at zero, are the attribute positions passed to
   * getAttributeInternal and setAttributeInternal and the case labels of both accessor switches,
   * so each must match the attribute order of the entity definition.
   */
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
  public static final String RCS_ID="$Header: FndNewMessagesEOImpl.java 120.0 2005/05/07 12:43:38 appldev noship $";
  /**
   * Evaluated once when the class loads, which registers the header string with VersionInfo under
   * this package name.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.schema.messages.server");
  //---------------------------------------------------------------------------
  // *****************************  DATA  ***********************************
  //---------------------------------------------------------------------------
  /**
   * Static entity definition
   */
  private static OAEntityDefImpl mDefinitionObject;

  //---------------------------------------------------------------------------
  // ***********************  CLASS INITIALIZATION  *************************
  //---------------------------------------------------------------------------

  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // Lookup by full definition name happens only on the first call. The method is synchronized,
    // so concurrent first callers do not race on the cached static field.
    if (mDefinitionObject == null)
    {
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject
        ("oracle.apps.fnd.schema.messages.server.FndNewMessagesEO");
    }
    return mDefinitionObject;
  }


  //---------------------------------------------------------------------------
  // *****************************  CONSTRUCTOR  ****************************
  //---------------------------------------------------------------------------
  /**
   * Creates a FndNewMessagesEOImpl object to encapsulate this entity
   */
  public FndNewMessagesEOImpl()
  {
  }

  /**
   * Row-level checks run after the framework's own validation, in a fixed order. The first failing
   * check throws, so later checks are not reached.
   */
  public void validateEntity()
  {
    super.validateEntity();
    checkMaxLength(getMessageName(), getMaxLength(), getType(), getMessageText());
    checkMessageText(getMessageName(),getType(),getMessageText());
    checkDescription(getMessageName(),getType(),getDescription());
    checkMessageNumber(getMessageNumber());
  }

  public void create(AttributeList attributeList)
  {
      super.create(attributeList);
  }

  public void remove()
  {
    super.remove();
  }


  //---------------------------------------------------------------------------
  // ***************************  ACCESSOR METHODS  ***************************
  //---------------------------------------------------------------------------

  public oracle.jbo.domain.Number getApplicationId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
  }

  public void setApplicationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }

  public String getLanguageCode()
  {
    return (String)getAttributeInternal(LANGUAGECODE);
  }

  public void setLanguageCode(String value)
  {
    setAttributeInternal(LANGUAGECODE, value);
  }

  public oracle.jbo.domain.Number getMessageNumber()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(MESSAGENUMBER);
  }

  public void setMessageNumber(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(MESSAGENUMBER, value);
  }

  public String getMessageName()
  {
    return (String)getAttributeInternal(MESSAGENAME);
  }

  public void setMessageName(String value)
  {
    // Names are stored upper-cased, so "my_msg" and "MY_MSG" map to the same key.
    value = value.toUpperCase();
    //check whether a message already exists for this key
    Object[] objKeyParts;
    objKeyParts = new Object[3];
    // Key parts follow the createPrimaryKey order (application id, language code, name).
    // Application id and language code are read from this row, so they should be set before the
    // name or the lookup uses whatever values they hold then.
    objKeyParts[0] = getApplicationId();
    objKeyParts[1] = getLanguageCode();
    objKeyParts[2] = value;
    Key TestPk = new Key(objKeyParts);
    EntityImpl TestEntity=getEntityDef().findByPrimaryKey((OADBTransactionImpl)getOADBTransaction(),TestPk);
    // Any entity found under the new key raises FND_MESSAGE_DUPLICATE before the value is stored.
    // Nothing here excludes this row itself from the lookup.
    if (TestEntity!=null) throw new OAEntityException("FND","FND_MESSAGE_DUPLICATE",this,getEntityDef().getAttributeDefImpl(MESSAGENAME));

    setAttributeInternal(MESSAGENAME, value);
  }

  public String getMessageText()
  {
    return (String)getAttributeInternal(MESSAGETEXT);
  }

  public void setMessageText(String value)
  {
    setAttributeInternal(MESSAGETEXT, value);
  }

  public Date getCreationDate()
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  public oracle.jbo.domain.Number getCreatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
  }

  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  public oracle.jbo.domain.Number getLastUpdatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
  }

  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  public oracle.jbo.domain.Number getLastUpdateLogin()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  public String getType()
  {
    return (String)getAttributeInternal(TYPE);
  }

  public void setType(String value)
  {
    // Null passes through unchecked. Any other value must exactly match one of ten type codes,
    // case included, so "error" is rejected.
    if ((value!=null) && (!value.equals("ERROR")) && (!value.equals("NOTE")) && (!value.equals("HINT")) &&
        (!value.equals("TITLE")) && (!value.equals("30_PCT_EXPANSION_PROMPT")) &&
        (!value.equals("50_PCT_EXPANSION_PROMPT")) &&(!value.equals("100_PCT_EXPANSION_PROMPT")) &&
        (!value.equals("MENU")) && (!value.equals("TOKEN")) && (!value.equals("OTHER"))) {
	// The error message quotes the name currently held by the row, which may still be null if the
	// type is set first.
	MessageToken[] tokens = { new MessageToken("MESSAGE_NAME", getMessageName()),
	                          new MessageToken("TYPE", value) };
	throw new OAEntityException("FND","AFDICT_VAL_INVALID_TYPE",tokens,this,getEntityDef().getAttributeDefImpl(TYPE));
    }
    // Reached only for null or one of the accepted codes.
    setAttributeInternal(TYPE, value);
  }

  public oracle.jbo.domain.Number getMaxLength()
  {
      return (oracle.jbo.domain.Number)getAttributeInternal(MAXLENGTH);
  }

  public void setMaxLength(oracle.jbo.domain.Number value)
  {
    if ((value != null) && (!value.equals("")))
    {
        try
        {
            int iMaxLen = value.intValue();
            // The accepted range is inclusive, so 10 and 1800 pass and 9 or 1801 raise
            // FND_MESSAGE_MAXLEN_RANGE.
            if ((iMaxLen < 10) || (iMaxLen > 1800))
            {
                throw new OAEntityException("FND","FND_MESSAGE_MAXLEN_RANGE",this,getEntityDef().getAttributeDefImpl(MAXLENGTH));
            }
        } catch (GenericDomainException oe2)
        {
            // A domain failure while converting the value to an int is reported with the same
            // range message as an out-of-range value.
            throw new OAEntityException("FND","FND_MESSAGE_MAXLEN_RANGE",this,getEntityDef().getAttributeDefImpl(MAXLENGTH));
        }
    }

    setAttributeInternal(MAXLENGTH, value);
  }

  private void checkMaxLength(String messageName, oracle.jbo.domain.Number maxLength, String type,String messageText)
  {
    // A null maximum length skips both checks below.
    if (maxLength != null) {
        // A maximum length is allowed only for ERROR, NOTE, TOKEN and OTHER. For example, a HINT
        // with maximum length 50 raises AFDICT_VAL_MAX_LEN_NOTNULL. A null type skips this test
        // and goes straight to the length comparison.
        if ( (type != null) && (!maxLength.toString().equals("")) &&
             (!type.equals("ERROR")) && (!type.equals("NOTE")) &&
             (!type.equals("TOKEN")) && (!type.equals("OTHER")) )
        {
          MessageToken[] tokens = { new MessageToken("MESSAGE_NAME", messageName),
                                    new MessageToken("TYPE", type) };
          throw new OAEntityException("FND","AFDICT_VAL_MAX_LEN_NOTNULL",tokens,this,getEntityDef().getAttributeDefImpl(MAXLENGTH));
        }
        if (! maxLength.toString().equals(""))
        {
          // This compares the raw message text, unlike checkMessageText. With a maximum length of
          // 20, a 25-character text raises FND_MESSAGES_MESSAGE_LONG carrying both lengths.
          int messageTextLength = messageText.length();
          int maxLenInt         = maxLength.intValue();
          if (messageTextLength > maxLenInt) {

	    MessageToken[] tokens = { new MessageToken("MESSAGE_NAME", messageName),
	                              new MessageToken("MESSAGE_TEXT_LENGTH", (new Integer(messageTextLength)).toString()),
	                              new MessageToken("MAXIMUM_LENGTH", (new Integer(maxLenInt)).toString()) };
            throw new OARowValException(121, getEntityDef().getFullName(), getPrimaryKey(),
                                        "FND", "FND_MESSAGES_MESSAGE_LONG", tokens);
          }
        }
    }
  }

  private void checkMessageText(String messageName,String type,String messageText)
  {
    // Newlines and listed punctuation become spaces so they split words for the token scan.
    // Underscores and ampersands are kept, so "&MSG_NAME." becomes the word "&MSG_NAME". The
    // trimmed result is also the length measured further down.
    String WorkMsgText = messageText.replace('\n',' ').replace('\'',' ').replace('`',' ').replace('~',' ').
                         replace('!',' ').replace('@',' ').replace('#',' ').replace('$',' ').replace('%',' ').
                         replace('^',' ').replace('*',' ').replace('(',' ').replace(')',' ').replace('-',' ').
                         replace('=',' ').replace('+',' ').replace('|',' ').replace(']',' ').replace('[',' ').
                         replace('}',' ').replace('{',' ').replace('"',' ').replace(';',' ').replace(':',' ').
                         replace(',',' ').replace('.',' ').replace('<',' ').replace('>',' ').replace('/',' ').
                         replace('?',' ').trim();
    // The default StringTokenizer delimiters are whitespace, so each token is one word of the
    // normalized text.
    StringTokenizer sTokenize = new StringTokenizer(WorkMsgText);

    String sWord;
    int iPos;
    while (sTokenize.hasMoreElements())
    {
      sWord = sTokenize.nextToken();
      iPos = sWord.indexOf('&');
      // Words without an ampersand are not checked.
      if (iPos == -1) // '&' not found
      {
        continue;
      }
      else if ( (iPos != 0) && (sWord.indexOf("&&") == -1) )
      {
	// An ampersand that is not the first character and not part of "&&" fails. "abc&def" raises
	// AFDICT_VAL_SINGLE_AMP_MIDDLE, while "abc&&def" passes this branch.
	MessageToken[] tokens = { new MessageToken("MESSAGE_NAME", messageName),
	                          new MessageToken("WORD", sWord) };
        throw new OAEntityException("FND","AFDICT_VAL_SINGLE_AMP_MIDDLE",tokens,this,getEntityDef().getAttributeDefImpl(MESSAGETEXT));
      }
      else if ( (sWord.toUpperCase().equals(sWord)) && (sWord.indexOf("&&") != -1) )
      {
	// A word containing "&&" whose upper-cased form equals itself fails. "&&NAME", "A&&B" and
	// "&&12" raise AFDICT_VAL_DOUBLE_AMP_UPPER, while "&&name" does not.
	MessageToken[] tokens = { new MessageToken("MESSAGE_NAME", messageName),
	                          new MessageToken("WORD", sWord) };
        throw new OAEntityException("FND","AFDICT_VAL_DOUBLE_AMP_UPPER",tokens,this,getEntityDef().getAttributeDefImpl(MESSAGETEXT));
      }
      else if ( (! sWord.toUpperCase().equals(sWord)) && (iPos == 0) && (! sWord.substring(1,2).equals("&")) )
      {
	// A word starting with a single ampersand must be all upper case. "&Name" raises
	// AFDICT_VAL_SINGLE_AMP_MIXED, while "&NAME" is accepted.
	MessageToken[] tokens = { new MessageToken("MESSAGE_NAME", messageName),
	                          new MessageToken("WORD", sWord) };
        throw new OAEntityException("FND","AFDICT_VAL_SINGLE_AMP_MIXED",tokens,this,getEntityDef().getAttributeDefImpl(MESSAGETEXT));
      }
    }

    // Compare the text length, and the allowable maximum length.
    // If the maximum length is exceeded at the initial per type
    // length, then throw an error.

    double dFactor = 1.3; //default.
    // The expansion factor is 1.3 unless the type is a 50 or 100 percent expansion prompt (1.5 or
    // 2.0). Null and every other type keep 1.3.
    if (type != null)
    {
      if (type.equals("50_PCT_EXPANSION_PROMPT"))
        dFactor = 1.5;

      if (type.equals("100_PCT_EXPANSION_PROMPT"))
        dFactor = 2.0;
    }

    // The per-type limits are 250 for HINT, 80 for TITLE and 60 for MENU. Every other listed type,
    // null, and any unlisted type keep 1800.
    int maxLength = 1800;//default
    if (type != null)
    {
      if (type.equals("ERROR")) { maxLength = 1800; }
      else if (type.equals("NOTE")) { maxLength = 1800; }
      else if (type.equals("HINT")) { maxLength = 250; }
      else if (type.equals("TITLE")) { maxLength = 80; }
      else if (type.equals("MENU")) { maxLength = 60; }
      else if (type.equals("30_PCT_EXPANSION_PROMPT")) { maxLength = 1800; }
      else if (type.equals("50_PCT_EXPANSION_PROMPT")) { maxLength = 1800; }
      else if (type.equals("100_PCT_EXPANSION_PROMPT")) { maxLength = 1800; }
      else if (type.equals("OTHER")) { maxLength = 1800; }
      else if (type.equals("TOKEN")) { maxLength = 1800; }
    }

    // The translated limit is the type limit divided by the factor and rounded. For example, HINT
    // gives round(250 / 1.3) = 192, TITLE gives 62, MENU gives 46, default types give 1385, and
    // 100_PCT_EXPANSION_PROMPT gives 900.
    int TranMaxLength = (int) Math.round((double) maxLength / dFactor);
    int messageTextLength = WorkMsgText.length();

    // Texts over the type limit fail here with FND_MESSAGES_MESSAGE_LONG_TYPE. Because the
    // translated limit is always smaller, this test runs first to report the stricter overflow.
    if (messageTextLength > maxLength)
    {
      MessageToken[] tokens = { new MessageToken("MESSAGE_NAME", messageName),
                                new MessageToken("MESSAGE_TEXT_LENGTH", (new Integer(messageTextLength)).toString()),
	                        new MessageToken("MAXIMUM_LENGTH", (new Integer(maxLength)).toString()),
	                        new MessageToken("TYPE", type) };
      throw new OARowValException(121, getEntityDef().getFullName(), getPrimaryKey(),
                                  "FND", "FND_MESSAGES_MESSAGE_LONG_TYPE", tokens);
    }
    // Texts between the translated limit and the type limit fail with
    // FND_MESSAGES_MESSAGE_LONG_TRN. For example, a 200-character HINT passes 250 but exceeds 192.
    if (messageTextLength > TranMaxLength)
    {
      MessageToken[] tokens = { new MessageToken("MESSAGE_NAME", messageName),
                                new MessageToken("MESSAGE_TEXT_LENGTH", (new Integer(messageTextLength)).toString()),
	                        new MessageToken("MAXIMUM_LENGTH", (new Integer(maxLength)).toString()),
	                        new MessageToken("TRANSLATED_MAXIMUM_LENGTH", (new Integer(TranMaxLength)).toString()),
                                new MessageToken("TYPE", type) };
      throw new OARowValException(121, getEntityDef().getFullName(), getPrimaryKey(),
                                  "FND", "FND_MESSAGES_MESSAGE_LONG_TRN", tokens);
    }
  }

  private void checkDescription(String messageName, String type, String description)
  {
    // Only TOKEN and OTHER types require a description. A null type or any other type accepts a
    // missing one.
    if ((type != null) && (description == null))
    {
      if ( (type.equals("TOKEN")) || (type.equals("OTHER")) )
      {
	MessageToken[] tokens = { new MessageToken("MESSAGE_NAME", messageName),
	                          new MessageToken("TYPE", type) };
        throw new OAEntityException("FND","AFDICT_VAL_NEED_DESCR",tokens,this,getEntityDef().getAttributeDefImpl(DESCRIPTION));
      }
    }
  }

  private void checkMessageNumber (oracle.jbo.domain.Number number)
  {
    // Passes when the number's string form equals its int form. For example, 12 gives "12" on both
    // sides, but 12.5 gives "12.5" against "12" and is rejected. Null is allowed.
    if((number != null) &&
       (! number.toString().equals(new Integer(number.intValue()).toString())))
    {
      throw new OAException("'Number' field should have an Integer Value", OAException.ERROR);
    }
  }

  // Attribute access by index, routed through the typed accessors
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrs)
    throws Exception
  {
    // Maps each attribute index to its typed getter. Indexes not listed here fall back to the
    // framework's default handling.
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
      default:
        return super.getAttrInvokeAccessor(index, attrs);
    }
  }

  /**
   * Index-based sets go through the typed setters, so the duplicate-name, type-code and
   * maximum-length checks also run for generic attribute assignment.
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrs)
    throws Exception
  {
    switch (index)
    {
      case APPLICATIONID:
        setApplicationId((oracle.jbo.domain.Number)value);
        return;
      case LANGUAGECODE:
        setLanguageCode((String)value);
        return;
      case MESSAGENUMBER:
        setMessageNumber((oracle.jbo.domain.Number)value);
        return;
      case MESSAGENAME:
        setMessageName((String)value);
        return;
      case MESSAGETEXT:
        setMessageText((String)value);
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
      case DESCRIPTION:
        setDescription((String)value);
        return;
      case TYPE:
        setType((String)value);
        return;
      case MAXLENGTH:
        setMaxLength((oracle.jbo.domain.Number)value);
        return;
      case CATEGORY:
        setCategory((String)value);
        return;
      case SEVERITY:
        setSeverity((String)value);
        return;
      case FNDLOGSEVERITY:
        setFndLogSeverity((oracle.jbo.domain.Number)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrs);
        return;
    }
  }

    public String getCategory() {
        return (String)getAttributeInternal(CATEGORY);
    }

  public void setCategory(String value) {
      setAttributeInternal(CATEGORY, value);
  }

    public String getSeverity() {
        return (String)getAttributeInternal(SEVERITY);
    }

    public void setSeverity(String value) {
      setAttributeInternal(SEVERITY, value);
    }

  public oracle.jbo.domain.Number getFndLogSeverity() {
      return (oracle.jbo.domain.Number)getAttributeInternal(FNDLOGSEVERITY);
  }

  public void setFndLogSeverity(oracle.jbo.domain.Number value) {
      setAttributeInternal(FNDLOGSEVERITY, value);
  }


  //---------------------------------------------------------------------------
  // *********************  PRIMARY KEY CONSTRUCTOR  **************************
  //---------------------------------------------------------------------------

  public static Key createPrimaryKey(oracle.jbo.domain.Number applicationId,
                                     String languageCode,
                                     String messageName)
  {
    // The part order matches the lookup in setMessageName. Because stored names are upper-cased
    // there, a lookup key built here should pass the name in upper case to match.
    return new Key(new Object[]{applicationId, languageCode, messageName});
  }

}
