/*
 * Adds URL encryption and decryption to the Security base class by passing the text and key
 * straight to HTTPData.encrypt and HTTPData.decrypt. Any exception those calls throw reaches the
 * caller unchanged.
 */
package oracle.apps.fnd.security;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.metadata.DatabaseClass;

/**
* Encrypts and decrypts URL text with the passed in key through HTTPData.
*/
public class AolSecurity extends Security implements DatabaseClass{
  public static final String RCS_ID="$Header: AolSecurity.java 120.8 2007/10/18 13:26:51 rroe ship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security");

  public String URLEncrypt( String encryptText, String encryptKey )
                                                 throws Exception {
    return( HTTPData.encrypt(encryptText, encryptKey ));
  }

  public String URLDecrypt( String decryptText, String decryptKey )
                                                 throws Exception{
    return( HTTPData.decrypt(decryptText, decryptKey ));
  }

}
