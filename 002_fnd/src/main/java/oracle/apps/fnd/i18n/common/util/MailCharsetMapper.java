package oracle.apps.fnd.i18n.common.util;

import oracle.apps.fnd.common.VersionInfo;

/**
 * The <b>MailCharsetMapper</b> is the entry point to access information for
 * mail MIME header.
 *
 * @rep:lifecycle active
 */
public abstract class MailCharsetMapper extends CachedMapper
{
  // RCS Filters.
  public static final String RCS_ID =
    "$Header: MailCharsetMapper.java 120.1 2010/11/04 21:39:26 devuser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
  (RCS_ID, "oracle.apps.fnd.i18n.common.util");

  /**
   * Mode definitions.
   * @rep:scope private
   */
  public static final int CHARSET      = 1;
  /**
   * Mode codes 1-4 for getInfo and getCharsets; they must stay distinct. CHARSET and ENCODING pick
   * what getCharset and getEncoding return.
   */
  public static final int ENCODING     = 2;
  public static final int LANGUAGE     = 3;
  public static final int LANGUAGE_CODE= 4;

  /**
   * Return mail charset mapper object.
   *
   * @rep:scope public
   * @return MailCharsetMapper  Instance of the class MailCharsetMapper.
   * @rep:lifecycle active
   */
  public static MailCharsetMapper getInstance()
  {
    // Every caller of the no-argument form shares the mapper cached under "Default".
    return MailCharsetMapper.getInstance("Default");
  }

  /**
   * Return mail charset mapper object with configuration name.
   *
   * @param cfgName     Configuration name of mail charset mapper.
   * @return MailCharsetMapper  Instance of the class MailCharsetMapper.
   * @rep:scope private
   * @rep:lifecycle active
   */
  private static MailCharsetMapper getInstance(String cfgName)
  {
    // Looked up by the "MailCharset" kind. The cast throws ClassCastException if the cached object
    // is not a MailCharsetMapper.
    return (MailCharsetMapper)getCachedMapper("MailCharset", cfgName);
  }


  /**
   * Return information of specified oracle lang code and mode.
   *
   * @param  mode              Mode.
   * @param  languageCode      Oracle language code.
   * @return String            Requested information.
   * @rep:scope public
   * @rep:lifecycle active
   */
  abstract public String getInfo(int mode, String languageCode);

  /**
   * Return mail charset corresponding to Oracle language code or
   * language.
   *
   * @param oraclelangCode      Language code (or language) in Oracle
   *                            format.
   * @return String             Mail charset.
   * @rep:scope public
   * @rep:lifecycle active
   */
  public String getCharset(String oraclelangCode)
  {
    // No null check here; a null code goes straight to getInfo, whose handling decides the result.
    return getInfo(CHARSET, oraclelangCode);
  }

  /**
   * Return mail charset array corresponding to Oracle language code or
   * language.
   *
   * @param mode                Mode of the specified languageCode.
   * @param languageCode        Language code or language in Oracle format.
   * @return String[]           Mail charset array.
   * @rep:scope public
   * @rep:lifecycle active
   */
  abstract public String[] getCharsets(int mode, String languageCode);

  /**
   * Return MIME encoding corresponding to Oracle language code or
   * language.
   *
   * @param oraclelanguageCode  Language code or language in Oracle
   *                            format.
   * @return String             MIME encoding.
   * @rep:scope public
   * @rep:lifecycle active
   */
  public String getEncoding(String oraclelanguageCode)
  {
    // Same path as getCharset but with ENCODING mode; null input is likewise passed through to
    // getInfo.
    return getInfo(ENCODING, oraclelanguageCode);
  }
}
