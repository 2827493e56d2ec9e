/*
 * Builds the URL that opens an Endeca portal page for the current user. initialize must run first
 * because it sets the Log used by makeAccessURL and getEndecaLangCode. makeAccessURL copies the
 * caller's parameters into session attributes and adds a locale string as the two language entries
 * of the same map. It then appends the query built by formatParams to the FND_ENDECA_PORTAL_URL
 * profile value. makeCallbackURL always returns an empty string and isAuthorized always returns
 * true.
 */
package oracle.apps.fnd.services.gwy;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.i18n.util.NLSInfo;
import oracle.apps.fnd.i18n.util.NLSMapper;
import oracle.apps.fnd.profiles.Profiles;

public class EndecaAccessorImpl<T> extends AbstractExternalAppAccessor<T> {
  public static final String RCS_ID = "$Header: EndecaAccessorImpl.java 120.2.12020000.3 2015/04/24 08:05:33 avelu noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.gwy");

  private Log logger = null;
  private volatile boolean inited = false;

  public EndecaAccessorImpl() {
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
   * create Endeca URL
   */
  @Override
  public String makeAccessURL(WebAppsContext ctx, Map<String, String>
                              urlParams) throws MalformedURLException,
                                                UnsupportedEncodingException {
    if (ctx == null) throw new NullPointerException("Null context found !!");
    if (urlParams == null) throw new NullPointerException("Null parameters found !!");
    logger.write("Begin EndecaAccessorImpl.makeAccessURL()", Log.PROCEDURE);
    // Only the caller's own entries reach the session; the language entries are added to the map
    // after this loop.
    for (Map.Entry<String, String> pairs : urlParams.entrySet()) {
      ctx.setSessionAttribute(pairs.getKey(), pairs.getValue());
    }

    Profiles profiles = new Profiles(ctx);
    String portalURL = profiles.getProfile("FND_ENDECA_PORTAL_URL");
    // Without the portal profile there is no base address, so MalformedURLException is thrown
    // before the map is changed.
    if (portalURL == null || "".equals(portalURL)) {
      throw new MalformedURLException("FND_ENDECA_PORTAL_URL profile option is not defined or has a null value !!");
    } 
	else {
      // A trailing slash is added only when missing, so the target page is appended directly:
      // portal becomes portal/, and portal/ stays as it is.
      if (!portalURL.endsWith("/")) { //need to have a trailing "/" !!!
        portalURL = portalURL + "/";
      }

      String oracleLang = ctx.getCurrLangInfo().getNLSLanguage();
      String endecaLanguage = getEndecaLangCode(oracleLang);
      // Both language keys are overwritten in the caller's map with the same locale string, such
      // as nb_NO.
      urlParams.put("languageId", endecaLanguage);
      urlParams.put("doAsUserLanguageId", endecaLanguage);
      StringBuffer webCenterBuff = new StringBuffer(1000);
      webCenterBuff.append(portalURL);
      webCenterBuff.append(formatParams(urlParams, ctx));
      logger.write("url = " + webCenterBuff.toString(), Log.PROCEDURE);
      logger.write("End EndecaAccessorImpl.makeAccessURL()", Log.PROCEDURE);
      return webCenterBuff.toString();

    } //else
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
    // An empty map is rejected; the rest works on the map returned by trimEbsParams.
    if (ParamPair == null || ParamPair.isEmpty()) //throw Exception
      throw new MalformedURLException("Null URL Params !!");
    Map<String, String> ParamPair_restd = null;
    ParamPair_restd = trimEbsParams(ParamPair); //delete the unwanted params
    String targetPage = ParamPair_restd.get("targetPage");
    if (logger.test(this, Log.STATEMENT))
      logger.write(this, "Endeca Target Page Name found in formatParams(Map) : " + targetPage,
                   Log.STATEMENT);

    if (targetPage == null) {
      targetPage = "";
    }
    // One leading slash is dropped since the base URL already ends in one.
    if (targetPage.startsWith("/"))
      targetPage = targetPage.substring(1); //strip of the begin url char "/"

    StringBuffer buff = new StringBuffer(1000); //url builder
    buff.append(targetPage);

    // targetPage is taken out of the query, and the other entries follow in the map's iteration
    // order, joined by ? and then &.
    ParamPair_restd.remove("targetPage"); //remove the Target Page from the param list
    Iterator iter = ParamPair_restd.entrySet().iterator();
    boolean isFirstParam = true;

    while (iter != null && iter.hasNext()) {
      if (isFirstParam)
        buff.append("?");
      else
        buff.append("&");

      isFirstParam = false;

      Map.Entry aPair = (Map.Entry)iter.next();
      buff.append((String)aPair.getKey()).append("=");
      // Unlike the ECC accessor, every entry is written, including those with null or empty
      // values, and any '+' in the encoded text is left as it is.
      buff.append(getEncoded(ctx, getDecoded(ctx, (String)aPair.getValue())));
    }
    if (logger.test(this, Log.STATEMENT)) {
      logger.write(this, "Endeca Page Parameters found in formatParams(Map) : " + buff.toString(),
                   Log.STATEMENT);
    }
    return buff.toString();
  } // end formatParams

  /**
   * This method converts the Oracle specific NLS language configurations to
   * supported Portal Language Codes.
   *
   * @param oracleLangCode
   * @return String valid Endeca Language code.
   */
  private String getEndecaLangCode(String oracleLangCode) {
    String localeString = null;
    // NORWEGIAN is mapped to nb_NO directly instead of through NLSMapper.
    if("NORWEGIAN".equals(oracleLangCode))
         localeString = "nb_NO";
    else
    {
         // Other languages become a Locale built from the language and its default territory;
         // Locale.toString then gives the language_COUNTRY form, such as fr_FR for French in
         // France.
         Locale lcl = NLSMapper.getLocale(oracleLangCode, NLSInfo.getDefaultTerritory(oracleLangCode));
         localeString = lcl.toString();
    }
    logger.write(this, "Endeca lang code mapping: " + oracleLangCode + " ==> " +
                   localeString, Log.STATEMENT);

    return localeString;
  } // end getEndecaLangCode


} // end class
