/*
 * Static wrappers that create a new AolSecurity for every call and delegate encryption,
 * decryption, EUP/EFP handling and user password hashing to it. validatePassword runs a length
 * check, then an optional apps validation, then an optional custom validator class. It returns
 * null on success and otherwise a message string encoded by buildMessage.
 */
package oracle.apps.fnd.security;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.metadata.DatabaseClass;


public class WebSessionManagerProc implements DatabaseClass {

  public static final String RCS_ID = "$Header: WebSessionManagerProc.java 120.4.12020000.3 2013/08/17 01:24:23 dev_three ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security");


  /**
   * Passes a fixed maximum length of 100 along with the text and secret.
   */
  public static String encrypt(String txt, String secret) {
    final int max_length = 100;
    final AolSecurity sec = new AolSecurity();

    return sec.encrypt(txt, max_length, secret);
  }


  public static final String encEUP(String userName, String password, String guestUserPwd,
                                    String guestEfp) {
    AolSecurity sec = new AolSecurity();
    return sec.encEUP(userName, password, guestUserPwd, guestEfp);
  }

  public static final String encEFP(String userName, String password, String guestUserPwd,
                                    String guestEfp, String caseOption) {
    AolSecurity sec = new AolSecurity();
    return sec.encEFP(userName, password, guestUserPwd, guestEfp, caseOption);
  }

  public static final String decEFP(String userName, String password, String efp) {
    AolSecurity sec = new AolSecurity();
    return sec.decEFP(userName, password, efp);
  }


  public static String encrypt(String txt, String secret, String salt) {
    final int max_length = 100;
    final AolSecurity sec = new AolSecurity();

    return sec.encrypt(txt, max_length, secret, salt);
  }

  public static String userPwdHash(String username) {
    return new AolSecurity().userPwdHash(username);
  }

  /**
   * Decrypts with validation turned off.
   */
  public static String decrypt(String txt, String secret) {
    final boolean validate = false;
    final AolSecurity sec = new AolSecurity();

    return sec.decrypt(txt, secret, validate);
  }


  public static String URLEncrypt(String strMyString,
                                  String strMyStringType) throws Exception {
    String strStringToReturn = null;
    final AolSecurity sec = new AolSecurity();
    strStringToReturn = sec.URLEncrypt(strMyString, strMyStringType);
    return strStringToReturn;
  }

  public static String URLDecrypt(String strMyString,
                                  String strMyStringType) throws Exception {
    String strStringToReturn = null;
    final AolSecurity sec = new AolSecurity();
    strStringToReturn = sec.URLDecrypt(strMyString, strMyStringType);
    return strStringToReturn;
  }


  /**
   * Returns the first failure found, in the order length, apps rule, custom class. A null user
   * name or password returns null, the same as a pass.
   */
  public static String validatePassword(String userName,
                                        String password, String minLength,
                                        String appsValidation,
                                        String customValidationClass) {
    String msgName = "PASSWORD-INVALID";
    String appName = "FND";
    String maxParams = null;
    // Despite its name, this holds the minimum length: 5 by default, and still 5 when minLength is
    // not numeric. Example: minLength "8" with a seven-character password gives fields FND,
    // PASSWORD-LONGER, N, LENGTH, 8.
    int maxLength = 5;

    // if successful, will return null
    if (userName == null) return null;
    if (password == null) return null;

    // get minimum length requested
    if (minLength != null) {
      try {
        maxLength = Integer.parseInt(minLength);
      }

      catch (Exception e) {}
    }

    // check minimum length
    if (password.length() < maxLength) {
      msgName = "PASSWORD-LONGER";
      appName = "FND";
      maxParams = String.valueOf(maxLength);
      return buildMessage(new String[] { appName, msgName, "LENGTH",
                                         maxParams });
    }

    // check apps validation if asked.
    if ("Y".equalsIgnoreCase(appsValidation)) {
      AppsPasswordValidation appsPassValidation =
        new AppsPasswordValidation();
      if
        (!appsPassValidation.validate ( userName , password ) ) {
        appName = appsPassValidation.getErrorStackApplicationName();
        msgName = appsPassValidation.getErrorStackMessageName();
        return buildMessage(new String[] { appName, msgName });
      }
    }

    // check custom validation if asks
    if (customValidationClass != null) {

      // create (and work with) class that implements validation
      try {
        // The class must load, have a no-argument constructor and implement PasswordValidation.
        // Any failure here, or inside validate, yields PASSWORD-INVALID-CUSTOM with the class name
        // and option tokens.
        Class cls = Class.forName(customValidationClass);
        PasswordValidation passValidation =
          (PasswordValidation)cls.newInstance();
        if
          (!passValidation.validate ( userName , password ) )  {
          appName = passValidation.getErrorStackApplicationName();
          msgName = passValidation.getErrorStackMessageName();
          return buildMessage(new String[] { appName, msgName });
        } else {
          // A pass from the custom class returns at once.
          return null;
        }
      } catch (Exception exception) {
        appName = "FND";
        msgName = "PASSWORD-INVALID-CUSTOM";
        return buildMessage(new String[] { appName, msgName, "CLASS",
                                           customValidationClass, "OPTION",
                                           "SIGNON_PASSWORD_CUSTOM",
                                           "INTERFACE",
                                           "oracle.apps.fnd.security.PasswordValidation" });
      }
    }

    // passed, password is OK
    return null;
  }


  /**
   * Fewer than two entries gives an empty string. Token pairs start at index 2, and a trailing
   * unpaired entry is dropped. For example, with five entries only index 2 and 3 are written. A
   * null entry is appended as the text "null".
   */
  private static String buildMessage(String parms[]) {
    String msgName = "";
    String appName = "";
    if (parms.length < 2) {
      return "";
    } 

    // NOTE: Message format does not delimit between name and app, the position
    //       provides that information.  The message format is:
    //       <appName>\0<msgName>\0(N\0<token>\0<value>\0)*
    //       So, we will write the appName and msgName as the first two records.
    //       Then we will append the tokens in pairs
    String msgFieldDelimeter = "\0";
    
    appName = parms[0];
    msgName = parms[1];
    StringBuffer msgBuff = new StringBuffer();
    msgBuff.append(appName);
    msgBuff.append(msgFieldDelimeter);
    msgBuff.append(msgName);
    msgBuff.append(msgFieldDelimeter);

    for (int i = 2; i < (parms.length - 1); i += 2) {
      String tokenName = parms[i];
      String tokenValue = parms[i + 1];

      // we only get string tokens
      msgBuff.append("N");
      msgBuff.append(msgFieldDelimeter);
      msgBuff.append(tokenName);
      msgBuff.append(msgFieldDelimeter);
      msgBuff.append(tokenValue);
      msgBuff.append(msgFieldDelimeter);
    }

    // return the accumulated text
    return msgBuff.toString();
  }
}
