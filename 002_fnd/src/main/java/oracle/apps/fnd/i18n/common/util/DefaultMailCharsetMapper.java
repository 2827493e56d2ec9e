/*
 * Answers mail charset questions from DefaultMailCharsetMap and substitutes fixed defaults when a
 * lookup yields nothing.
 */
package oracle.apps.fnd.i18n.common.util;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.i18n.common.util.resources.map.DefaultMailCharsetMap;

/**
 * Default Mail Charset Mapper
 *
 * @see oracle.apps.fnd.i18n.common.util.resources.map.DefaultMailCharsetMap
 */
class DefaultMailCharsetMapper extends MailCharsetMapper
{
  public final static                        String RCS_ID
    = "$Header: DefaultMailCharsetMapper.java 120.1 2010/11/04 21:36:15 rsuzuki ship $";
  public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "oracle.apps.fnd.i18n.common.util");
  
  // Types: 1 = charset, 2 = encoding
  public String getInfo(int type, String charset)
  {
    // A null charset, or a type other than 1 or 2, returns null with no default applied.
    if (charset == null) return null;
    
    String         info         = null;
    
    switch(type)
    {
    case 1:
      info = DefaultMailCharsetMap.getCharset(charset);
      // An unmapped charset falls back to "UTF-8"; an unmapped encoding below falls back to "B".
      info = (info != null ? info : "UTF-8");
      break;
    case 2:
      info = DefaultMailCharsetMap.getEncoding(charset);
      info = (info != null ? info : "B");
      break;
    }
    return info;
  }
  
  // Types: 1 = from charset, 3 = from language, 4 = from language code
  public String[] getCharsets(int type, String value)
  {
    if (value == null) return null;

    String[] charsets = null;

    switch(type)
    {
    case 1:
      charsets = DefaultMailCharsetMap.getCharsetsFromCharset(value);
      break;
    // Type 3 first turns the language into a code through LanguageMapper, passing 10 as the source
    // type, then looks up charsets by that code.
    case 3:
      charsets = DefaultMailCharsetMap.getCharsetsFromLangCode(
                                         LanguageMapper.getInstance().getOracleLanguageCode(10, value));
      break;
    case 4:
      charsets = DefaultMailCharsetMap.getCharsetsFromLangCode(value);
      break;
    }
    // A null result, including one from an unknown type, becomes a new one-element array holding
    // "UTF-8".
    if (charsets == null)
    {
      return new String[] {"UTF-8"};
    }
    
    return charsets;
  }
}
