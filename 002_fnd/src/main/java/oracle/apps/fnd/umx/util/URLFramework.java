/*
 * Reads the central registration URL from the APPS_CENTRAL_REGISTER_URL profile to report whether
 * central registration is configured and to build a registration link with its tokens filled in.
 * It also delegates generation of named registration URLs to RegURLGenerator. Both profile-based
 * methods accept a null WebAppsContext and then obtain one from Utils, releasing it in finally
 * only when none was available beforehand. Token substitution runs in a fixed order (target,
 * cancel, language), each step working on the previous step's output.
 */
package oracle.apps.fnd.umx.util;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.LangInfo;
import oracle.apps.fnd.common.Languages;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.i18n.util.SSOMapper;
import oracle.apps.fnd.profiles.Profiles;
import oracle.apps.fnd.sso.Utils;
import oracle.apps.fnd.umx.util.regURL.RegURLGenerator;
import oracle.apps.fnd.umx.util.regURL.URLInfo;

public class URLFramework {


  public static final String RCS_ID =
    "$Header: URLFramework.java 120.4 2006/09/21 19:35:34 bperson noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
      "%packagename%");

  private static final String REGISTER_URL_PROFILE = "APPS_CENTRAL_REGISTER_URL";

  /**
   * Determine if Central Registration is availble in the client environment
   */
  public static boolean isCentralRegistrationAvailable(WebAppsContext appsContext) {
    // releaseContext marks that the context came from Utils rather than the caller; isShared marks
    // that it already existed and must stay open.
    boolean isAvailable = false;
    boolean isShared = false;
    boolean releaseContext = false;
    if (appsContext == null) {
      releaseContext = true;
    }

    if (releaseContext) {
      if (Utils.isAppsContextAvailable()) {
        appsContext = Utils.getAppsContext();
        isShared = true;
      }
      else { // create context
        if (releaseContext) {
          appsContext = Utils.getAppsContext();
        }

      }
    }
    // here, appsContext is guaranteed to be available
    try {
      String registerUrl =
        appsContext.getProfileStore().getProfile(REGISTER_URL_PROFILE);
      // Only null counts as unconfigured; an empty profile value still reports availability.
      if (registerUrl != null) {
        isAvailable = true;
      }
    } finally {
      // A caller-supplied context and a pre-existing shared one are left open; only a context
      // obtained here when none existed is released.
      if ((releaseContext) && (!isShared)){
        Utils.releaseAppsContext();
      }
    }
    return isAvailable;
  }

  /*
  * Return the registration URL for Central Registration based
  * on the current session and request context. The target, cancel and
  * language code tokens of the URL are replaced with the success URL,
  * the cancel URL and the current language.
  */
  public static String getCentralRegistrationURL(WebAppsContext appsContext, String successURL,
                                                 String cancelURL ) {

    // Token lengths used for skipping are 11, 11 and 14 characters respectively.
    String tokenTarget = ":UMX_TARGET";
    String tokenCancel = ":UMX_CANCEL";
    String tokenLangCode  = ":UMX_LANG_CODE";
    String registerUrl = null;
    String registerUrlWithTargetReplaced = null;
    String registerUrlWithBothReplaced = null;
    String registerUrlAll = null;

    boolean releaseContext = false;
    boolean isShared = false;
    if (appsContext == null) {
      releaseContext = true;
    }

    // Same context acquisition and release rules as isCentralRegistrationAvailable.
    if (releaseContext) {
      if (Utils.isAppsContextAvailable()) {
        appsContext = Utils.getAppsContext();
        isShared = true;
      }
      else { // create context
        if (releaseContext) {
          appsContext = Utils.getAppsContext();
        }

      }
    }

    try {
      Profiles profile = new Profiles(appsContext);

      registerUrl = profile.getProfile(REGISTER_URL_PROFILE);

      // Replace UMX_TARGET token
      if (null != registerUrl) {
        registerUrl = registerUrl.trim();
        int targetPos = registerUrl.indexOf(tokenTarget);

        // Only the first occurrence of each token is replaced.
        if (targetPos > -1) {
          StringBuffer replacedURL = new StringBuffer();
          replacedURL.append(registerUrl.substring(0, targetPos));

          replacedURL.append(successURL);

          // the character following the token is skipped as well
          if (registerUrl.endsWith(tokenTarget) == false) {
            // Skips one character after the token and writes '&' in its place. For example,
            // "a=:UMX_TARGET&b=1" with success URL S: targetPos is 2, the tail starts at 2+11+1
            // and gives "b=1", so the result is "a=S&b=1".
            replacedURL.append('&' + registerUrl.substring(targetPos + tokenTarget.length() + 1));
          }

          registerUrlWithTargetReplaced = replacedURL.toString();
        }

        // Without a target token, the trimmed profile value flows unchanged into the cancel step.
        if (registerUrlWithTargetReplaced == null) {
          registerUrlWithTargetReplaced = registerUrl;
        }

        // Replace UMX_CANCEL token
        int cancelPos = registerUrlWithTargetReplaced.indexOf(tokenCancel);
        if (cancelPos > -1) {
          StringBuffer replacedURL = new StringBuffer();
          replacedURL.append(registerUrlWithTargetReplaced.substring(0, cancelPos));

          replacedURL.append(cancelURL);

          if (registerUrlWithTargetReplaced.endsWith(tokenCancel) == false) {
            replacedURL.append('&' + registerUrlWithTargetReplaced.substring(cancelPos +
                                                                             tokenCancel.length() + 1));
          }

          registerUrlWithBothReplaced = replacedURL.toString();
        }
        if (registerUrlWithBothReplaced == null) {
          registerUrlWithBothReplaced = registerUrlWithTargetReplaced;
        }
        //Replace :UMX_LANG_CODE
        int langPos = registerUrlWithBothReplaced.indexOf(tokenLangCode);
        if (langPos > -1) {
          // The session's language code is converted to an HTTP language tag with a mapper built
          // on the base language.
          String oraLang = appsContext.getCurrLangCode();
          String base_lang = null;
          LangInfo langinfo = (new Languages(appsContext)).getBaseLanguage();

          if (langinfo != null && langinfo.getLangCode() != null){
            base_lang = langinfo.getLangCode();
          }
          else {
            // Falls back to "US" when no base language or base language code is found.
            base_lang = "US";
          }

          String httpLang = (new SSOMapper(base_lang)).getHttpLangFromOracle(oraLang);

          StringBuffer replacedURL = new StringBuffer();
          replacedURL.append(registerUrlWithBothReplaced.substring(0, langPos));

          replacedURL.append(httpLang);

          if (registerUrlWithBothReplaced.endsWith(tokenLangCode) == false) {
            replacedURL.append('&' + registerUrlWithBothReplaced.substring(langPos +
                                                                             tokenLangCode.length() + 1));
          }

          registerUrlAll = replacedURL.toString();
        }
        if (registerUrlAll == null) {
          registerUrlAll = registerUrlWithBothReplaced;
        }
      }
    } finally {
      if ((releaseContext) && (!isShared)){
        Utils.releaseAppsContext();
      }
    }
    return registerUrlAll;
  }
  
  public static String generateRegistrationURL( 
    String urlName, 
    HashMap inputParameters,
    HashMap extraParameters,
    String successUrl,
    String cancelUrl) {    
    // Success and cancel URLs are wrapped as absolute URLInfo objects with the other two arguments
    // null.
    URLInfo primaryUi = URLInfo.createAbsoluteURLInfo(successUrl, null, null);
    URLInfo secondaryUi = URLInfo.createAbsoluteURLInfo(cancelUrl, null, null);
    
    
    
    // Runs on the connection returned by Utils.getConnection(); the trailing true and null are
    // passed through as given.
    String regUrl = RegURLGenerator.generateRegistrationURL( 
       Utils.getConnection(),  
       urlName,
       inputParameters,
       extraParameters,
       primaryUi,
       secondaryUi,
       true,
       null
     );
    return regUrl;
     
  }
  
  
  
}
