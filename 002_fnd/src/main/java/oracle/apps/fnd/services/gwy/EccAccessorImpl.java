/*
 * Builds the URL that opens an ECC page for the current user. initialize must run first, since it
 * sets the Log that makeAccessURL and formatParams write to. makeAccessURL stores the caller's
 * parameters as session attributes and adds language, date format, numeric character, territory
 * and time zone entries to the same map. It then puts the APPS_FRAMEWORK_AGENT profile value plus
 * an ecc/ folder in front of the query that formatParams builds from that map. makeCallbackURL
 * always returns an empty string and isAuthorized always returns true.
 */
package oracle.apps.fnd.services.gwy;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.EnvironmentStore;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.i18n.util.AppsDateFormatMaskConverter;
import oracle.apps.fnd.i18n.util.NLSMapper;
import oracle.apps.fnd.profiles.Profiles;
import oracle.apps.fnd.util.OracleTimezone;

public class EccAccessorImpl<T> extends AbstractExternalAppAccessor<T> {
    public static final String RCS_ID = "$Header: EccAccessorImpl.java 120.0.12020000.7 2020/02/11 13:16:17 saarvapa noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.gwy");

  /**
   * Null until initialize runs; every logging call in this class dereferences it.
   */
  private Log logger = null;
  private volatile boolean inited = false;

  public EccAccessorImpl() {
  }

  @Override
  public void initialize(WebAppsContext ctx, T appParams) {
    super.initialize(ctx, appParams);
    logger = ctx.getLog();
    if (logger.test(this, Log.PROCEDURE)) {
      logger.write(this, "Begin initialize(WebAppsContext, T)", Log.PROCEDURE);
    }
    if (logger.test(this, Log.STATEMENT))
      logger.write(this, "Initialization completed successfully.", Log.STATEMENT);

    inited = true;
    if (logger.test(this, Log.PROCEDURE)) {
      logger.write(this, "End initialize(WebAppsContext, T)", Log.PROCEDURE);
    }
  }

  /**
   * Stores the URL parameters as session attributes and builds the ECC access URL
   * from the APPS_FRAMEWORK_AGENT profile and the user's NLS settings.
   */
  @Override
  public String makeAccessURL(WebAppsContext ctx, Map<String, String>
                              urlParams) throws MalformedURLException,
                                                UnsupportedEncodingException {
    // Both null checks run before any session attribute is set.
    if (ctx == null) throw new NullPointerException("Null context found !!");
    if (urlParams == null) throw new NullPointerException("Null parameters found !!");
    if (logger.test(this, Log.STATEMENT)) {
      logger.write(this, "In makeAccessURL : " + "Begin ECCAccessorImpl.makeAccessURL()", Log.STATEMENT);
    }
    // Session attributes are copied before the NLS entries are added below, so only the caller's
    // own parameters end up in the session.
    for (Map.Entry<String, String> pairs : urlParams.entrySet()) {
      if (logger.test(this, Log.STATEMENT)) {
        logger.write(this, "In makeAccessURL : Inside While Loop ) , " +
                               "pairs.getKey() = " + pairs.getKey() + "pairs.getValue() = " + pairs.getValue(), Log.STATEMENT);
      }
      ctx.setSessionAttribute(pairs.getKey(), pairs.getValue());
    }

    Profiles profiles = new Profiles(ctx);
    String ecc_url = profiles.getProfile("APPS_FRAMEWORK_AGENT");
    if (logger.test(this, Log.STATEMENT))
      logger.write(this, "In makeAccessURL : Ecc_URL = " + ecc_url, Log.STATEMENT);

    // With no profile value there is no base address, so the method stops here with
    // MalformedURLException before the map is changed.
    if (ecc_url == null || "".equals(ecc_url)) {
      throw new MalformedURLException("APPS_FRAMEWORK_AGENT profile option is not defined or has a null value !!");
    }
    else {
      // The slash is added only when missing, so the folder joins cleanly: a value of abc becomes
      // abc/ecc/, and abc/ also becomes abc/ecc/.
      if (!ecc_url.endsWith("/")) { //need to have a trailing "/" !!!
        ecc_url = ecc_url + "/";
      }

      String ecc_target_folder = "ecc/";
      ecc_url = ecc_url + ecc_target_folder;
      if (logger.test(this, Log.STATEMENT))
        logger.write(this, "In makeAccessURL : Final Ecc_URL = " + ecc_url, Log.STATEMENT);
      // The language comes from the context's current language info, so the URL follows the
      // session's language rather than any language value already in urlParams.
      String oracleLang = ctx.getCurrLangInfo().getNLSLanguage();
      if (logger.test(this, Log.STATEMENT))
        logger.write(this, "In makeAccessURL : oracleLang = " + oracleLang, Log.STATEMENT);

      String eccLanguage = getEccLangCode(oracleLang);
      // These puts write into the caller's map and replace any languageId or doAsUserLanguageId it
      // already held; both keys get the same ECC code.
      urlParams.put("languageId", eccLanguage); 
	  
      if (logger.test(this, Log.STATEMENT))
        logger.write(this, "In makeAccessURL : eccLang = " + eccLanguage, Log.STATEMENT);

      urlParams.put("doAsUserLanguageId", eccLanguage); 
      if (logger.test(this, Log.STATEMENT))
        logger.write(this, "In makeAccessURL :After getting languageId" + eccLanguage, Log.STATEMENT);

      EnvironmentStore envStore = ctx.getEnvStore();
      String nlsDateFormat = envStore.getEnv(Const.NLS_DATE_FORMAT); 
      if (logger.test(this, Log.STATEMENT))
        logger.write(this, "In makeAccessURL :After getting nlsDateFormat" + nlsDateFormat, Log.STATEMENT);

      String nlsNumChars = envStore.getEnv(Const.NLS_NUMERIC_CHARACTERS); 
      if (logger.test(this, Log.STATEMENT))
        logger.write(this, "In makeAccessURL :After getting nlsNumChars" + nlsNumChars, Log.STATEMENT);

      String nlsTerritory = envStore.getEnv(Const.NLS_TERRITORY); 
      if (logger.test(this, Log.STATEMENT))
        logger.write(this, "In makeAccessURL :After getting nlsTerritory" + nlsTerritory, Log.STATEMENT);

      // The NLS date format is converted to a Java date pattern before being sent, the numeric
      // characters are sent as read, and the territory is mapped through NLSMapper.
      urlParams.put("dateFormatMask", AppsDateFormatMaskConverter.getJavaDateFormat(nlsDateFormat));
      urlParams.put("numericChars", nlsNumChars); 
      urlParams.put("territory", NLSMapper.getTerritory(10, 11, nlsTerritory)); 

      String userTzID = new OracleTimezone(ctx).getUserTimezoneCode();
      if (logger.test(this, Log.STATEMENT))
        logger.write(this, "In makeAccessURL :After getting userTzCode" + userTzID, Log.STATEMENT);

      urlParams.put("userTimeZone", userTzID); 

      StringBuffer eccBuff = new StringBuffer(1000);
      if (logger.test(this, Log.STATEMENT))
        logger.write(this, "In makeAccessURL :Before calling formatPArams " + "Eccurl=" +
                           ecc_url, Log.STATEMENT);

      eccBuff.append(ecc_url);
      // formatParams supplies the target page and the query string: with targetPage /home and
      // languageId en, the result ends in ecc/home?languageId=en, followed by the other entries in
      // map order.
      eccBuff.append(formatParams(urlParams, ctx));
      if (logger.test(this, Log.STATEMENT)) {
        logger.write(this, "In makeAccessURL :After calling formatPArams " + "Eccurl=" +
                           ecc_url, Log.STATEMENT);
        logger.write(this, "url = " + eccBuff.toString(), Log.STATEMENT);
        logger.write(this, "End EccAccessorImpl.makeAccessURL()", Log.STATEMENT);
      }
      return eccBuff.toString();
    } // ECC URL
  }

  @Override
  public String makeCallbackURL(WebAppsContext ctx, Map<String, String>
                                urlParams) {
    return "";
  }

  @Override
  public boolean isAuthorized(WebAppsContext arg0) {
    return true;
  }

  /**
 * This method takes as input a Map containing page parameter names and Values and
 * formats the same into JAVA URL request format.
 *
 * @param ParamPair Map object containing the URL page parameters
 * @param ctx the WebAppsContext
 * @return String URL formatted parameter string
 * @throws MalformedURLException
 * @throws UnsupportedEncodingException
 */
    String formatParams(Map<String, String> ParamPair, WebAppsContext ctx) throws MalformedURLException,
                                                                    UnsupportedEncodingException {
    // An empty map is rejected too, so at least one entry is required; the work below uses the map
    // returned by trimEbsParams.
    if (ParamPair == null || ParamPair.isEmpty()) //throw Exception
      throw new MalformedURLException("Null URL Params !!");
    Map<String, String> ParamPair_restd = null;
    ParamPair_restd = trimEbsParams(ParamPair); //delete the unwanted params
    String targetPage = ParamPair_restd.get("targetPage");
    if (logger.test(this, Log.STATEMENT))
      logger.write(this, "In formatParams: Ecc Target Page Name found in formatParams(Map) : " +
                         targetPage, Log.STATEMENT);

    // A missing target page yields a URL that is only the query string appended to the base.
    if (targetPage == null) {
      targetPage = "";
    }
    // Only one leading slash is removed, because the base already ends in one; //home would still
    // leave /home.
    if (targetPage.startsWith("/"))
      targetPage = targetPage.substring(1); //strip of the begin url char "/"

    if (logger.test(this, Log.STATEMENT))
      logger.write(this, "In formatPArams:  :targetPage = " + targetPage, Log.STATEMENT);
    StringBuffer buff = new StringBuffer(1000); //url builder
    buff.append(targetPage);
    if (logger.test(this, Log.STATEMENT))
      logger.write(this, "In formatPArams:  :buff = " + buff, Log.STATEMENT);

    // targetPage is removed so it is not repeated as a query parameter; the remaining entries are
    // written in the map's iteration order.
    ParamPair_restd.remove("targetPage"); //remove the Target Page from the param list
    Iterator iter = ParamPair_restd.entrySet().iterator();
    boolean isFirstParam = true;

    while (iter != null && iter.hasNext()) {
      if (isFirstParam)
        buff.append("?");
      else
        buff.append("&");
      if (logger.test(this, Log.STATEMENT))
        logger.write(this, "In formatParams:  :inside the while loop = " + buff, Log.STATEMENT);

      isFirstParam = false;

      Map.Entry aPair = (Map.Entry)iter.next();
      if (logger.test(this, Log.STATEMENT))
        logger.write(this, "In FormatParams: Before checking for Not Null Param Values for " +
                           (String)aPair.getKey(), Log.STATEMENT);

      // An entry whose value is null or empty gets no key=value text in the URL.
      if (aPair.getValue() == null || "".equals(aPair.getValue()))
        continue; //if the values for the parameter is null do not send them in the URL
      if (logger.test(this, Log.STATEMENT))
        logger.write(this, "In formatParams: Inside if " + "aPair.getKey() = " +
                           (String)aPair.getKey() + " Value = " +
                           (String)aPair.getValue(), Log.STATEMENT);

      buff.append((String)aPair.getKey()).append("=");
      // The value goes through getDecoded and then getEncoded before being appended, and each '+'
      // in the encoded result is then written as %20.
      buff.append(getEncoded(ctx, getDecoded(ctx, (String)aPair.getValue())).replaceAll("\\+",
                                                                                        "%20"));
    }
    if (logger.test(this, Log.STATEMENT)) {
      logger.write(this, "In FormatParams : Ecc Page Parameters found in formatParams(Map) : " +
                         buff.toString(), Log.STATEMENT);
    }
    logger.write(this, "In formatParams: Before return buff = : " + buff.toString(),
                  Log.STATEMENT);

    return buff.toString();
  } // end formatParams

  /**
   * This method converts the Oracle specific NLS language configurations to
   * supported ECC Language Codes.
   *
   * @param oracleLangCode
   * @return String valid ECC Language code.
   */
  private String getEccLangCode(String oracleLangCode) {
    //see if user has selected any locale, if not use the US
    if (oracleLangCode == null) {
      oracleLangCode = "AMERICAN";
    }
    // NLSMapper turns the NLS language into the ECC code; when it has no mapping, the result falls
    // back to Locale.ENGLISH, that is en.
    String eccLangCode = NLSMapper.getLanguage(10, 15, oracleLangCode);
    if (logger.test(this, Log.STATEMENT))
      logger.write(this, "Ecc lang code mapping: " + oracleLangCode + " ==> " +
                         eccLangCode, Log.STATEMENT);

    // fallback to en if there isn't any support for the lang
    if (eccLangCode == null)
       eccLangCode = Locale.ENGLISH.getLanguage();
    return eccLangCode;
  } // end getEccLangCode


} // end class
