package oracle.apps.fnd.wf.mailer;

import java.sql.Connection;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.gsc.Logger;
import oracle.apps.fnd.cp.gsc.SecurityUtils;

/*
 * =============================================================================
 *     Description:  Class to get credentials for a particular outbound account
 *
 *     Class Hierarchy:
 *             java.lang.Object
 *               ->javax.mail.Authenticator
 *                 -> oracle.apps.fnd.wf.mailer.SMTPMailerAuthenticator
 *
 * =============================================================================
 */
public class SMTPMailerAuthenticator extends Authenticator
{
  public static final String RCS_ID =
    "$Header: SMTPMailerAuthenticator.java 120.0 2010/03/19 15:09:30 user_c noship $";
  public static final boolean RCS_ID_RECORD =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.mailer");

  private static final String CLASS_PREFIX = SMTPMailerAuthenticator.class.getName() + '.';

  // INSTANCE VARIABLES
  private Properties mParameters;
  private Connection mConnection;
  private Logger mLogger;
  private String smtpUser;
  private String smtpPassword;

  // CONSTRUCTORS
  public SMTPMailerAuthenticator(String aUser, String aPassword)
  {
    smtpUser = aUser;
    smtpPassword = aPassword;
  }

  public SMTPMailerAuthenticator(Connection aConnection, Properties aParameters)
  {
    mParameters = aParameters;
    mConnection = aConnection;
    // OUTBOUND_USER wins; an empty or missing value falls back to mail.smtp.user, and the user is
    // empty when both are missing.
    smtpUser = mParameters.getProperty("OUTBOUND_USER", "");
    if(smtpUser.equalsIgnoreCase(""))
    {
      smtpUser = mParameters.getProperty("mail.smtp.user", "");
    }
    // NOPASSWORD marks a missing password and is compared ignoring case; mail.smtp.password is the
    // fallback.
    smtpPassword = mParameters.getProperty("OUTBOUND_PASSWORD", "NOPASSWORD");
    if(smtpPassword.equalsIgnoreCase("NOPASSWORD"))
    {
      smtpPassword = mParameters.getProperty("mail.smtp.password", "NOPASSWORD");
    }
  }

  public SMTPMailerAuthenticator(Connection aConnection, Properties aParameters, Logger aLogger)
  {
    this(aConnection, aParameters);
    mLogger = aLogger;
  }


  // ACCESSORS
  public PasswordAuthentication getPasswordAuthentication()
  {
    final String location = CLASS_PREFIX + "getPasswordAuthentication()";
    PasswordAuthentication pa = null;

    // credentials given directly to the constructor are used as they are
    if(mParameters == null)
    {
      return new PasswordAuthentication(smtpUser, smtpPassword);
    }

    // if testmail is called from command line then override with property for
    // the Mailer Outbound user and password, which was passed as a jvm argument
    // -DOUTBOUND_PASSWORD=<mailer_user_password>. Now we don't need to
    // create any outbound account with the user and password pair given above.

    if(mParameters.getProperty("OUTBOUND_PASSWORD","NOPASSWORD").
        equalsIgnoreCase("NOPASSWORD") && System.getProperty("OUTBOUND_PASSWORD") != null)
    {
      if(mLogger != null)
      {
        mLogger.write(location, "Being called for command-line diagnostic, " +
                                "for Outbound user ->[" + smtpUser + "]", Logger.STATEMENT);
      }
      // The override checks only OUTBOUND_PASSWORD in the parameters, so a password given as
      // mail.smtp.password still gives way to the system property.
      pa = new PasswordAuthentication(smtpUser, System.getProperty("OUTBOUND_PASSWORD"));
      // no need to decrypt the password string passed in
    }
    else   // default/normal processing with mailers
    {
      if(mLogger != null)
      {
        mLogger.write(location, "Being called for normal Mailer processing, " +
                                "for user ->[" + smtpUser + "]", Logger.STATEMENT);
      }
      // When decryption fails, decrypt returns null and the authentication carries a null
      // password.
      pa = new PasswordAuthentication(smtpUser, decrypt(smtpPassword));
      // decrypt the encrypted mailer password before returning back
    }

    return pa;
  }

  // CLASS METHODS
  private String decrypt(String aPassword)
  {
    final String location = CLASS_PREFIX + "decrypt(String)";
    String result = null;
    try
    {
      // Any exception is logged at level 6 and swallowed, so the result stays null.
      result = SecurityUtils.decrypt(mConnection, aPassword);
    }
    catch(Exception e)
    {
      if(mLogger != null)
      {
        mLogger.write(location, e, Logger.UNEXPECTED);
      }
    }

    return result;
  }
}
