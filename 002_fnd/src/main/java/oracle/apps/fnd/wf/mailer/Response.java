/*
 * Describes one response field: its language, name, type, format, prompt and default value, plus a
 * value stored later by setValue. The type is one of the string constants below, and only LOOKUP
 * changes behaviour. For a LOOKUP field, setValue translates the raw input into a code through
 * ResponseLookupCache, using a key built from the language, format and input.
 */
package oracle.apps.fnd.wf.mailer;

import java.sql.Connection;

import oracle.apps.fnd.common.VersionInfo;

public final class Response
{
  // Version string
  public static final String RCS_ID = 
  "$Header: Response.java 120.3 2005/08/19 10:07:45 userb ship $";

  // RCS variable initialized during class load
  public static final boolean RCS_ID_RECORD = 
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.mailer");

  // Constants
  public static final String TEXT     = "TEXT";
  public static final String NUMBER   = "NUMBER";
  public static final String DATE     = "DATE";
  public static final String LOOKUP   = "LOOKUP";
  public static final String FORM     = "FORM";
  public static final String URL      = "URL";
  public static final String DOCUMENT = "DOCUMENT";
  public static final String ROLE     = "ROLE";
  public static final String EVENT    = "EVENT";
  private static final String MOREINFO = "MOREINFO";

  // Private attributes
  private String mName;
  private String mLanguage;
  private String mType;
  private String mFormat;
  private String mPrompt;
  private String mDefaultValue;
  private String mValue;
  
  /**
   * The value stays null until setValue is called.
   */
  Response(String language, String name, String type,
           String format, String prompt, String defaultValue)
  {
    mLanguage = language;
    mName = name;
    mType = type;
    setFormat(format);
    mPrompt = prompt;
    mDefaultValue = defaultValue;
  }

  String getPrompt()
  {
    return mPrompt;
  }

  void setPrompt(String prompt)
  {
    mPrompt = prompt;
  }

  String getDefaultValue()
  {
    return mDefaultValue;
  }

  void setDefaultValue(String defaultValue)
  {
    mDefaultValue = defaultValue;
  }

  String getValue()
  {
    return mValue;
  }
  
  /**
   * With type LOOKUP, the cache is asked, over the given Connection, for the code matching
   * language, format and input, so the stored value is that code rather than the text passed in.
   * Any other type stores the text unchanged. mType must be non-null. Only the lookup path can
   * raise ResponseException.
   */
  void setValue(Connection conn, String value)
  throws ResponseException
  {
    if(mType.equals(LOOKUP))
    {
      mValue = ResponseLookupCache.getInstance().getCode(conn,
                new ResponseLookupKey(mLanguage, mFormat, value));
    }
    else
    {
      mValue = value;
    }
  }

  /**
   * Two Responses are equal when their prompts are equal, whatever their name, type or value. Any
   * other object falls back to identity. mPrompt must be non-null.
   */
  public boolean equals(Object obj)
  {
    if(obj instanceof Response)
    {
      Response rsp = (Response)obj;
      return mPrompt.equals(rsp.getPrompt());
    }

    return super.equals(obj);
  }

  String getName()
  {
    return mName;
  }
  
  void setName(String name)
  {
    mName = name;
  }

  String getType()
  {
    return mType;
  }

  void setType(String type)
  {
    mType = type;
  }

  public String toString()
  {
    return "LANGUAGE (" + mLanguage
         + ") NAME(" + getName()
         + ") TYPE(" + getType()
         + ") FORMAT (" + getFormat()
         + ") PROMPT(" + getPrompt()
         + ") VALUE (" + getValue() + ")";
  }

  String getFormat()
  {
    return mFormat;
  }

  void setFormat(String format)
  {
    mFormat = format;
  }
}
