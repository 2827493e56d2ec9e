package oracle.apps.fnd.wf.mailer;

import java.io.Reader;
import java.sql.Connection;
import java.util.Properties;

import javax.mail.Session;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.gsc.Logger;
import oracle.apps.fnd.wf.common.NLSContext;

/*
*  Description: Provides a common interface for formatting available
*               notifications.
*/
public interface OutboundFormatter {

  // Version string
  public static final String RCS_ID =
  "$Header: OutboundFormatter.java 120.3 2005/10/14 05:16:21 userb ship $";

  // RCS variable initialized during class load
  static final boolean RCS_ID_RECORD = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.mailer");

  /**
   * Receives the database connection, mail session, language context, logger and system
   * parameters. Setup failures are thrown as FormatterException, so a caller must handle that
   * before asking for formatted messages.
   */
  public void initialize(Connection conn,
                         Session mailSession,
                         NLSContext nlsContext,
                         Logger aLogger,
                         Properties systemParameters)
  throws FormatterException;

  public void refresh(Properties systemParameters)
  throws FormatterException;

  public void release();

  /*
  * Method for setting XML message to parse
  */
  public void setXmlMessage(StringBuffer format)
  ;

  /*
  * Method for setting XML reader
  */
  public void setXmlReader(Reader reader)
  ;

  /*
  * Method for getting the formatted notifications
  */
  public Notification[] getFormattedMessages()
  throws FormatterException;

  /*
  * Method to get UniqueId
  */
  public int getNid();
 
  /*
  * Method to get UniqueId
  */
  public String getNidStr();

  /*
  * Method to get callback event
  */
  public String getCallbackEvent();
}
