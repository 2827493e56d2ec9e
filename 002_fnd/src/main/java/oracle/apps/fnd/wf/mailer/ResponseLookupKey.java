package oracle.apps.fnd.wf.mailer;

import oracle.apps.fnd.common.VersionInfo;

/*
 * =============================================================================
 *     Description:  Value object for the lookup cache class.
 *
 *     Notes: Key value is language, type and meaning concatenated together.
 *
 *            The value must have excess whitespace removed from it.
 *
 *     Class Hierarchy:
 *             java.lang.Object
 *               |-- ResponseLookupKey
 *
 * =============================================================================
 */
public final class ResponseLookupKey
{
  public static final String RCS_ID =
    "$Header: ResponseLookupKey.java 120.0 2005/05/07 12:01:02 user_b ship $";
  public static final boolean RCS_ID_RECORD =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.mailer");

  private static final String CLASS_PREFIX = ResponseLookupKey.class.getName() + '.';
  private String mLanguage,
                 mType,
                 mMeaning,
                 mKeyValue;

  // CONSTRUCTORS

  /**
   * Basic constructor.
   */
  public ResponseLookupKey(String aLanguage, String aType, String aMeaning)
  {
    mLanguage = aLanguage;
    mType = aType;
    mMeaning = aMeaning;

    // The key value is language + type + normalized meaning, upper-cased. Example: ("US", "YESNO",
    // "yes \t please") gives "USYESNOYES PLEASE". A null meaning throws NullPointerException here.
    String meaning = filterValue(aMeaning);

    mKeyValue = new String(aLanguage + aType + meaning.toUpperCase());
  }

  /**
   * Overrides the hash code based on the key value string.
   * <P>
   * @return Hash code of the key value
   */
  public int hashCode()
  {
    return mKeyValue.hashCode();
  }

  /**
   * Overrides the standard equality checking to compare the key value string.
   * A String is compared with the lookup type instead.
   * <P>
   * @param  aObject  To compare with this instance.
   * @return True if the key value strings are equal.
   */
   public boolean equals(Object aObject)
   {
     if(aObject instanceof String)
     {
       return mType.equals((String)aObject);
     }
     else if(aObject.getClass() != getClass())
     {
       return false;
     }

     ResponseLookupKey key = (ResponseLookupKey) aObject;
     // Keys whose meanings differ only in case or in whitespace runs are equal, which matches
     // hashCode.
     return mKeyValue.equals(key.getKeyValue());
   }

   // ACCESSORS

   /**
    * The language that this key has been registered for.
    * <P>
    * @return Language
    */
   public String getLanguage()
   {
     return mLanguage;
   }

   public String getMeaning()
   {
     return mMeaning;
   }

   /**
    * The lookup type.
    * <P>
    * @return Type
    */
   public String getType()
   {
     return mType;
   }

  /**
   * This is the key value.
   * <P>
   * @return mKeyValue.
   */
   public String getKeyValue()
   {
     return mKeyValue;
   }

   // CLASS METHODS

   /**
   * A simple algorithm to collapse each run of whitespace in the string into a single space.
   */
  private static final String filterValue(String aRawValue)
  {
    // Leading and trailing whitespace is not trimmed: each outer run becomes one space. Example: "
    // a \t b " becomes " a b ".
    boolean whitespaceFound = false;
    StringBuffer value = new StringBuffer();

    for(int i = 0; i < aRawValue.length(); ++i)
    {
      if(Character.isWhitespace(aRawValue.charAt(i)))
      {
        if(!whitespaceFound)
        {
          whitespaceFound = true;
          value.append(" ");
        }
      }
      else
      {
        whitespaceFound = false;
        value.append(aRawValue.charAt(i));
      }
    }

    return value.toString();
  }

   // INSTANCE METHODS

  /**
   * Lists the language, type, meaning and key value of this instance.
   * <P>
   * @return A debug-friendly string.
   */
  public String toString()
  {
    StringBuffer buf = new StringBuffer();

    buf.append("ResponseLookupKey{" + mLanguage + ", ");
    buf.append(mType + ", ");
    buf.append(mMeaning + ", ");
    buf.append(mKeyValue + '}');

    return buf.toString();
  }


}
