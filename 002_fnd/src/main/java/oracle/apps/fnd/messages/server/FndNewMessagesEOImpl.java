package oracle.apps.fnd.messages.server;

import java.util.StringTokenizer;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAEntityException;
import oracle.apps.fnd.framework.OARowValException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.GenericDomainException;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity object implementation for FndNewMessagesEO.
 */
public class FndNewMessagesEOImpl extends OAEntityImpl
{

    public static final String RCS_ID="$Header: FndNewMessagesEOImpl.java 120.0 2005/05/07 09:45:28 appldev noship $";
    public static final boolean  RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.messages.server");


    // Attribute indices

    protected static final int APPLICATIONID = 0;
    /**
     * These indices must follow the attribute order of the FndNewMessagesEO definition, since
     * every getter and setter reads by position.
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
    private static OAEntityDefImpl mDefinitionObject;


    /**
     * This is the default constructor (do not remove)
     */
    public FndNewMessagesEOImpl()
    {
    }


    /**
     * Gets FndNewMessagesEO entity definition object
     */

    public static synchronized EntityDefImpl getDefinitionObject()
    {
        // The definition is looked up once and cached. The method is synchronized so concurrent
        // first calls do not race on the static field.
        if (mDefinitionObject == null)
        {
            mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.messages.server.FndNewMessagesEO");
        }
        return mDefinitionObject;
    }

    /**
     * Entity-based validation: cross-attribute content validation.
     */
     @Override
     public void validateEntity()
     {
       super.validateEntity();
       // The checks run in this order and the first failure is the one reported. The explicit
       // MaxLength rule therefore shows before the per-type length and ampersand rules.
       checkMaxLength(getMessageName(),getMaxLength(), getType(), getMessageText());
       checkMessageText(getMessageName(), getType(), getMessageText());
       checkDescription(getMessageName(), getType(), getDescription());
     }

    /**
     * Creates the entity with the given attribute values.
     */
    @Override
    public void create(AttributeList attributeList)
    {
        super.create(attributeList);
    }

    /**
     * Removes the entity.
     */
    @Override
    public void remove()
    {
        super.remove();
    }



    /**
     * Gets the attribute value for ApplicationId using the alias name ApplicationId
     */
    public oracle.jbo.domain.Number getApplicationId()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
    }

    /**
     * Sets <code>value</code> as the attribute value for ApplicationId
     */
    public void setApplicationId(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(APPLICATIONID, value);
    }

    /**
     * Gets the attribute value for LanguageCode using the alias name LanguageCode
     */
    public String getLanguageCode()
    {
        return (String)getAttributeInternal(LANGUAGECODE);
    }

    /**
     * Sets <code>value</code> as the attribute value for LanguageCode
     */
    public void setLanguageCode(String value)
    {
        setAttributeInternal(LANGUAGECODE, value);
    }

    /**
     * Gets the attribute value for MessageNumber using the alias name MessageNumber
     */
    public oracle.jbo.domain.Number getMessageNumber()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(MESSAGENUMBER);
    }

    /**
     * Sets <code>value</code> as the attribute value for MessageNumber
     */
    public void setMessageNumber(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(MESSAGENUMBER, value);
    }

    /**
     * Gets the attribute value for MessageName using the alias name MessageName
     */
    public String getMessageName()
    {
        return (String)getAttributeInternal(MESSAGENAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for MessageName
     */
    public void setMessageName(String value)

    {
        // A null name throws NullPointerException here. The name is uppercased before the
        // uniqueness lookup so the key matches the stored form.
        value = value.toUpperCase();  // convert to uppercase
        // message name must be unique inside the same language and application
        Key key = new Key(new Object[] { getApplicationId(), getLanguageCode(), value });

        // The key uses the current ApplicationId and LanguageCode. Both must be set before
        // MessageName, or the lookup runs against null key parts.
        if (getEntityDef().findByPrimaryKey((OADBTransactionImpl)this.getOADBTransaction(),key) != null)

        {
          throw new OAEntityException("FND", "FND-MD-DUPLICATE MESSAGE",this,getEntityDef().getAttributeDefImpl(MESSAGENAME));

        }

        setAttributeInternal(MESSAGENAME, value);
    }

    /**
     * Gets the attribute value for MessageText using the alias name MessageText
     */
    public String getMessageText()
    {
        return (String)getAttributeInternal(MESSAGETEXT);
    }

    /**
     * Sets <code>value</code> as the attribute value for MessageText
     */
    public void setMessageText(String value)
    {
        setAttributeInternal(MESSAGETEXT, value);
    }

    /**
     * Gets the attribute value for CreationDate using the alias name CreationDate
     */
    public Date getCreationDate()
    {
        return (Date)getAttributeInternal(CREATIONDATE);
    }

    /**
     * Sets <code>value</code> as the attribute value for CreationDate
     */
    @Override
    public void setCreationDate(Date value)
    {
        setAttributeInternal(CREATIONDATE, value);
    }

    /**
     * Gets the attribute value for CreatedBy using the alias name CreatedBy
     */
    public oracle.jbo.domain.Number getCreatedBy()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
    }

    /**
     * Sets <code>value</code> as the attribute value for CreatedBy
     */
    @Override
    public void setCreatedBy(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(CREATEDBY, value);
    }

    /**
     * Gets the attribute value for LastUpdateDate using the alias name LastUpdateDate
     */
    public Date getLastUpdateDate()
    {
        return (Date)getAttributeInternal(LASTUPDATEDATE);
    }

    /**
     * Sets <code>value</code> as the attribute value for LastUpdateDate
     */
    @Override
    public void setLastUpdateDate(Date value)
    {
        setAttributeInternal(LASTUPDATEDATE, value);
    }

    /**
     * Gets the attribute value for LastUpdatedBy using the alias name LastUpdatedBy
     */
    public oracle.jbo.domain.Number getLastUpdatedBy()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
    }

    /**
     * Sets <code>value</code> as the attribute value for LastUpdatedBy
     */
    @Override
    public void setLastUpdatedBy(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(LASTUPDATEDBY, value);
    }

    /**
     * Gets the attribute value for LastUpdateLogin using the alias name LastUpdateLogin
     */
    public oracle.jbo.domain.Number getLastUpdateLogin()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
    }

    /**
     * Sets <code>value</code> as the attribute value for LastUpdateLogin
     */
    @Override
    public void setLastUpdateLogin(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(LASTUPDATELOGIN, value);
    }

    /**
     * Gets the attribute value for Description using the alias name Description
     */
    public String getDescription()
    {
        return (String)getAttributeInternal(DESCRIPTION);
    }

    /**
     * Sets <code>value</code> as the attribute value for Description
     */

    public void setDescription(String value)
    {
        setAttributeInternal(DESCRIPTION, value);
    }

    /**
     * Gets the attribute value for Type using the alias name Type
     */
    public String getType()
    {
        return (String)getAttributeInternal(TYPE);
    }

    /**
     * Sets <code>value</code> as the attribute value for Type
     */
    public void setType(String value)
    {
        // These are the only type values setType accepts; checkMessageText gives special lengths
        // to HINT, TITLE, MENU and the expansion prompts.
        String  strErrorType = "ERROR";
        String  strNoteType = "NOTE";
        String  strHintType = "HINT";
        String  strTitleType = "TITLE";
        String strPctExpansionPromptType = "30_PCT_EXPANSION_PROMPT";
        String strFiftyPctExpansionPromptType = "50_PCT_EXPANSION_PROMPT";
        String  strHundredPctExpansionPromptType = "100_PCT_EXPANSION_PROMPT";
        String  strMenuType = "MENU";
        String  strTokenType = "TOKEN";
        String  strOtherType = "OTHER";

        // Null is accepted and clears the type. Any other value must match one of the listed types
        // exactly, in uppercase.
        if (value != null &&
            !value.equals(strErrorType) &&
            !value.equals(strNoteType) &&
            !value.equals(strHintType) &&
            !value.equals(strTitleType) &&
            !value.equals(strPctExpansionPromptType) &&
            !value.equals(strFiftyPctExpansionPromptType) &&
            !value.equals(strHundredPctExpansionPromptType) &&
            !value.equals(strMenuType) &&
            !value.equals(strTokenType) &&
            !value.equals(strOtherType))
        {
            MessageToken[] tokens = { new MessageToken("MESSAGE_NAME",getMessageName()),
                                      new MessageToken("TYPE",value)};


            throw new OAEntityException("FND", "AFDICT_VAL_INVALID_TYPE",tokens,this,getEntityDef().getAttributeDefImpl(TYPE));

        }
        setAttributeInternal(TYPE, value);
    }

    /**
     * Gets the attribute value for MaxLength using the alias name MaxLength
     */
    public oracle.jbo.domain.Number getMaxLength()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(MAXLENGTH);
    }

    /**
     * Sets <code>value</code> as the attribute value for MaxLength
     */
    public void setMaxLength(oracle.jbo.domain.Number value)
    {
    	// When the value is non-null, it must convert to an int between 10 and 1800 inclusive.
    	// Null clears the attribute without checks.
    	if (value != null && !value.equals(""))
    	{
        	try {
        		int i = value.intValue();
        		if (i < 10 || i > 1800)
        			throw new OAEntityException("FND", "FND_MESSAGE_MAXLEN_RANGE", this,getEntityDef().getAttributeDefImpl(MAXLENGTH));
        	}
        	catch (GenericDomainException e) {
        		// oracle.jbo.domain.Number.intValue can throw a GenericDomainException
        		throw new OAEntityException("FND", "FND_MESSAGE_MAXLEN_RANGE", this,getEntityDef().getAttributeDefImpl(MAXLENGTH));
        	}
        }
        setAttributeInternal(MAXLENGTH, value);
    }

    /**
     * MaxLength is allowed only for ERROR, NOTE, TOKEN and OTHER messages. When it is set, the raw
     * message text, untrimmed and with its punctuation, must not be longer than it.
     */
    private void checkMaxLength(String pMessageName,oracle.jbo.domain.Number pMax, String pType, String pMessageText)
    {

        if (pMax == null)
        {
            return;
        }

        String  strErrorType = "ERROR";
        String  strNoteType = "NOTE";
        String  strTokenType = "TOKEN";
        String  strOtherType = "OTHER";

        // Type matching is exact and case-sensitive. A null type skips this rule but still gets
        // the length comparison below.
        if (pType != null &&
            !pMax.toString().equals("") &&
            !pType.equals(strErrorType) &&
            !pType.equals(strNoteType) &&
            !pType.equals(strTokenType) &&
            !pType.equals(strOtherType))
        {
            MessageToken[] tokens = { new MessageToken("MESSAGE_NAME",pMessageName),
                                      new MessageToken("TYPE",pType)};


            throw new OAEntityException("FND", "AFDICT_VAL_MAX_LEN_NOTNULL",tokens,this,getEntityDef().getAttributeDefImpl(MAXLENGTH));
        }
        else if (pMax.toString().equals(""))
        {
            return;
        }

		// Check length here and throw exception if the text is longer than the maximum
    	int textLength = pMessageText.length();
        // setMaxLength has already limited the value to 10..1800.
        int max = pMax.intValue();
        // A null text would fail before this comparison, so callers rely on MessageText being set
        // when MaxLength is.
        if (textLength > max)
        {

        	MessageToken[] tokens = { new MessageToken("MESSAGE_NAME",pMessageName),
        						new MessageToken("MESSAGE_TEXT_LENGTH",( new Integer(textLength)).toString()),
        						new MessageToken("MAXIMUM_LENGTH",( new Integer(max)).toString()) };
        	throw new OARowValException(121,getEntityDef().getFullName(),getPrimaryKey(),"FND",
        								"FND_MESSAGES_MESSAGE_LONG",tokens);
        }
		return; // return ok
    }

    /**
     * A null message text throws NullPointerException on the first replace, so validation assumes
     * MessageText is always present.
     */
    private void checkMessageText(String pMessageName, String pType, String pMessageText)

    {
		// message text can have special words '&&'
		// exr:   Security set to on for  &&ORG
		// here we are removing all punctuation characters
		String newMessageText = pMessageText.replace('\n',' ');
		newMessageText = newMessageText.replace('\'',' ');
		newMessageText = newMessageText.replace('`',' ');
		newMessageText = newMessageText.replace('~',' ');
		newMessageText = newMessageText.replace('!',' ');
		newMessageText = newMessageText.replace('@',' ');
		newMessageText = newMessageText.replace('#',' ');
		newMessageText = newMessageText.replace('$',' ');
		newMessageText = newMessageText.replace('%',' ');
		newMessageText = newMessageText.replace('^',' ');
		newMessageText = newMessageText.replace('*',' ');
		newMessageText = newMessageText.replace('(',' ');
		newMessageText = newMessageText.replace(')',' ');
		newMessageText = newMessageText.replace('-',' ');
		newMessageText = newMessageText.replace('=',' ');
		newMessageText = newMessageText.replace('+',' ');
		newMessageText = newMessageText.replace('|',' ');
		newMessageText = newMessageText.replace(']',' ');
		newMessageText = newMessageText.replace('[',' ');
		newMessageText = newMessageText.replace('}',' ');
		newMessageText = newMessageText.replace('{',' ');
		newMessageText = newMessageText.replace('"',' ');
		newMessageText = newMessageText.replace(';',' ');
		newMessageText = newMessageText.replace(':',' ');
		newMessageText = newMessageText.replace(',',' ');
		newMessageText = newMessageText.replace('.',' ');
		newMessageText = newMessageText.replace('<',' ');
		newMessageText = newMessageText.replace('>',' ');
		newMessageText = newMessageText.replace('/',' ');
		newMessageText = newMessageText.replace('?',' ');
		newMessageText = newMessageText.trim();


		// Punctuation other than '&' and '_' has been turned into spaces, so each
		// whitespace-separated word keeps its ampersands. For example, "(&&ORG)." yields the word
		// "&&ORG".
		StringTokenizer tokens = new StringTokenizer(newMessageText);
		while (tokens.hasMoreElements())
		{
			String s = tokens.nextToken();
			// now check all special word for &
 			int index = s.indexOf('&');
			if (index == -1)
			{
				continue;
			}
			// A single '&' may appear only at the start of a word. A word with '&' in the middle
			// passes only if it also contains "&&".
			if (index != 0 && s.indexOf("&&") == -1)
			{
				MessageToken[] messageTokens = { new MessageToken("MESSAGE_NAME",pMessageName),
										  new MessageToken("WORD",s)};
				throw new OAEntityException("FND", "AFDICT_VAL_SINGLE_AMP_MIDDLE",messageTokens,this,getEntityDef().getAttributeDefImpl(MESSAGETEXT));
			}
			// A word with no lowercase letters must not contain "&&". Double ampersands are
			// accepted only in words that also have lowercase letters.
			if (s.toUpperCase().equals(s) )
			{
				if (s.indexOf("&&") != -1)
				{
					MessageToken[] messageTokens = { new MessageToken("MESSAGE_NAME",pMessageName),
										  new MessageToken("WORD",s)};
					throw new OAEntityException("FND", "AFDICT_VAL_DOUBLE_AMP_UPPER",messageTokens,this,getEntityDef().getAttributeDefImpl(MESSAGETEXT));
				}
			}
			// A word with lowercase letters that starts with '&' must start with "&&". A word that
			// is just "&" never gets here, because it equals its own uppercase form.
			if (!s.toUpperCase().equals(s) &&  (index == 0))
			{
				String s1 = s.substring(1,2);

				if (!s1.equals("&"))
				{
					MessageToken[] messageTokens = { new MessageToken("MESSAGE_NAME",pMessageName),
											new MessageToken("WORD",s)};
					throw new OAEntityException("FND", "AFDICT_VAL_SINGLE_AMP_MIXED",messageTokens,this,getEntityDef().getAttributeDefImpl(MESSAGETEXT));
				}
			}
		}

		// The English text must leave room for expansion on translation:
		// by default 30%, 50% or 100% for the expansion prompt types.
		double percentage = 1.30;
		// The 30 percent default applies to every type except the 50 and 100 percent prompts, and
		// also to a null type.
		if (pType != null)
		{
			if (pType.equals("50_PCT_EXPANSION_PROMPT"))
			{
				percentage = 1.50;
			}
			if (pType.equals("100_PCT_EXPANSION_PROMPT"))
			{
				percentage = 2.0;
			}
		}
		// HINT, TITLE and MENU have shorter maximum lengths
		int max = 1800;
		if (pType != null)
		{
			if (pType.equals("HINT"))
			{
				max = 250;
			}
			else if (pType.equals("TITLE"))
			{
				max = 80;
			}
			else if (pType.equals("MENU"))
				max = 60;
		}

		// This is the English length that still fits max after translation grows it. Default:
		// round(1800 / 1.30) = 1385. HINT: round(250 / 1.30) = 192. TITLE: round(80 / 1.30) = 62.
		// MENU: round(60 / 1.30) = 46. For 50_PCT_EXPANSION_PROMPT: 1800 / 1.5 = 1200. For
		// 100_PCT_EXPANSION_PROMPT: 1800 / 2.0 = 900.
		int translationMaxLength = (int)Math.round(max / percentage);
		// The length is taken after punctuation replacement and trim. Replacement keeps the
		// length, so only leading and trailing whitespace is left out of the count.
		int oldTextLength = newMessageText.length();
		// The percentage is always above 1, so translationMaxLength is always below max. This
		// check only picks the message for text over the hard limit; the next check is the tighter
		// one.
		if (oldTextLength > max)
		{
			MessageToken[] Args = { new MessageToken("MESSAGE_NAME",pMessageName),
									new MessageToken("MESSAGE_TEXT_LENGTH",( new Integer(oldTextLength)).toString()),
									new MessageToken("MAXIMUM_LENGTH",( new Integer(max)).toString()),
									new MessageToken("TYPE",pType) };
			OARowValException exception = new OARowValException(121,
									this.getEntityDef().getFullName(),
									this.getPrimaryKey(),
									"FND",
									"FND_MESSAGES_MESSAGE_LONG_TYPE" , Args);
			throw exception;
		}
		// Text within max but over the translation allowance is rejected with a message that also
		// reports the translated limit.
		if (oldTextLength > translationMaxLength)
		{
			MessageToken[] Args = { new MessageToken("MESSAGE_NAME",pMessageName),
									new MessageToken("MESSAGE_TEXT_LENGTH",( new Integer(oldTextLength)).toString()),
									new MessageToken("MAXIMUM_LENGTH",( new Integer(max)).toString()),
									new MessageToken("TRANSLATED_MAXIMUM_LENGTH",( new Integer(translationMaxLength)).toString()),
									new MessageToken("TYPE",pType) };
			OARowValException exception = new OARowValException(121,
									this.getEntityDef().getFullName(),
									this.getPrimaryKey(),
									"FND",
									"FND_MESSAGES_MESSAGE_LONG_TRN" , Args);
			throw exception;
		}

	}


   private void checkDescription(String pMessageName, String pType, String pD)
    {
     	// With no type there is no description requirement.
     	if (pType == null)
	   	return;

		// Only null counts as missing here; a non-null empty description passes this check.
		if (pD == null && (pType.equals("TOKEN") || pType.equals("OTHER")))
		{
		MessageToken[] tokens = { new MessageToken("MESSAGE_NAME",pMessageName),
                      			  new MessageToken("TYPE",pType)};
				throw new OAEntityException("FND", "AFDICT_VAL_NEED_DESCR",tokens,this,getEntityDef().getAttributeDefImpl(DESCRIPTION));

		}
   }


   /**
    * Key order is application, language, name. It must match the key built in setMessageName so
    * both look up the same row.
    */
   public static Key createPrimaryKey(oracle.jbo.domain.Number applicationid, String languagecode, String messagename)
   {
      return new Key(new Object[] {applicationid, languagecode, messagename});
   }
}
