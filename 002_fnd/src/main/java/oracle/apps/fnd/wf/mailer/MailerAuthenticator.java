package oracle.apps.fnd.wf.mailer;

import java.sql.Connection;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.gsc.Logger;
import oracle.apps.fnd.cp.gsc.SecurityUtils;

/**
 * This class provides a simple authentication mechanism by which a mailer can
 * connect to a mail server.
 */

public class MailerAuthenticator extends Authenticator
{

  public static final String RCS_ID="$Header: MailerAuthenticator.java 120.1 2007/05/04 16:02:21 mchen ship $";
  public static final boolean RCS_ID_RECORD =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.mailer");

  private static final String CLASS_PREFIX = MailerAuthenticator.class.getName()+".";
  private Properties mParameters;
  private Connection mConnection;
  /**
   * Stays null with the two-argument constructor. Decryption failures are then dropped without
   * being logged.
   */
  private Logger mLogger;
  /**
   * Constructor maintains the properties and the connection references for the
   * purpose of decrypting the password when PasswordAuthentication is called.
   */
  public MailerAuthenticator(Connection pConnection, Properties pParameters)
  {
    mParameters = pParameters;
    mConnection = pConnection;
  }

  public MailerAuthenticator(Connection pConnection, Properties pParameters, Logger pLogger)
  {
    mParameters = pParameters;
    mConnection = pConnection;
    mLogger = pLogger;
  }

  /**
   * Provides a PasswordAuthentication object that contains the username and
   * password.
   */
  public PasswordAuthentication getPasswordAuthentication ()
  {
    // get the password value
    String encPass = mParameters.getProperty("INBOUND_PASSWORD", "NOPASSWORD");

    // The system property INBOUND_PASSWORD is used as plain text, and only when the parameter is
    // absent. Otherwise the parameter is decrypted, and if neither is set, the literal
    // "NOPASSWORD" is passed to decrypt.
    if (encPass.equals("NOPASSWORD") && System.getProperty("INBOUND_PASSWORD") != null)
    {
      String ins_password = System.getProperty("INBOUND_PASSWORD");
      return new PasswordAuthentication(mParameters.getProperty("ACCOUNT"), ins_password);
    }
    else
    {
      return new PasswordAuthentication(mParameters.getProperty("ACCOUNT"), decrypt(encPass));
    }
  }

  /**
   * Any failure is logged at level 6 when a logger exists and yields a null password.
   */
  private String decrypt(String value)
  {
    final String METHOD_NAME = CLASS_PREFIX + "decrypt(String)";

    try
    {
      return SecurityUtils.decrypt(mConnection, value);
    }
    catch (Exception ex)
    {
      if (mLogger != null)
        mLogger.write(METHOD_NAME, ex, Logger.UNEXPECTED);
      return null;
    }
  }

}
