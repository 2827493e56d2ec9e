package oracle.apps.fnd.wf.mailer;

import java.sql.Connection;
import java.util.Properties;

import javax.mail.MessagingException;
import javax.mail.NoSuchProviderException;
import javax.mail.Session;
import javax.mail.Transport;

import oracle.apps.fnd.common.ResourceStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.gsc.Logger;
import oracle.apps.fnd.cp.gsc.ValidationUtils;
import oracle.apps.fnd.wf.common.WorkflowContext;

/**
* Helpers for testing and opening SMTP connections for the notification mailer.
*/
public class SMTPUtils
{
	// This is required to store the version information for each file.
	public static final String RCS_ID="$Header: SMTPUtils.java 120.3.12020000.14 2016/07/08 07:44:40 jdoe ship $";
	public static final boolean RCS_ID_RECORD =
			VersionInfo.recordClassVersion
			(RCS_ID, "oracle.apps.fnd.wf.mailer");


	/**
	 * Prefix for the METHOD_NAME strings handed to the logger, so each log line carries the fully
	 * qualified class name.
	 */
	private static final String CLASS_PREFIX = SMTPUtils.class.getName() + ".";

	/**
	 * Only static helpers; no instances are made.
	 */
	private SMTPUtils() {
	}



/**
	 * Tests that a connection to the SMTP server can be made. The connection is made in a
	 * separate thread so that it can time out. Exits the JVM if the test fails with an exception.
	 */

  public static void transportTest(WorkflowContext context, Logger logger_in, Properties attributes )
	{
		final String METHOD_NAME = CLASS_PREFIX + "transportTest(WorkflowContext, Logger, Properties)";

		Logger logger = logger_in;


		int port = MailerUtils.getPort(attributes);
		int connectionTimeout = MailerUtils.getTimeout(attributes);
		String smtpHost =  attributes.getProperty("server");
		String outboundUser = attributes.getProperty("outboundUser", "");
		String outboundUserPassword = attributes.getProperty("outboundPassword", "");
		String truststore = attributes.getProperty("truststore");

		// The security attribute must be present. Upper-casing lets ssl, Ssl and SSL all match the
		// checks below.
		String securityProtocol = attributes.getProperty("security").toUpperCase();

		logger.write(METHOD_NAME, "The OUTBOUND SECURE protocol property -> {" + securityProtocol + "}",  Logger.STATEMENT);



		// Debug is on only for Y or y; an absent or any other value leaves it off.
		boolean enableDebug = attributes.getProperty("debug","N").equalsIgnoreCase("Y");

		logger.write(METHOD_NAME, "Debug property -> {" + enableDebug + "}",  Logger.EXCEPTION);

		if( enableDebug && (securityProtocol.equals("SSL") || securityProtocol.equals("TLS") || securityProtocol.equals("STARTTLS")) )
		{
			attributes.setProperty("java.security.debug", "all");
			attributes.setProperty("javax.net.debug","all");
		}



		Properties props = new Properties();
		SMTPMailerAuthenticator myAuthUtil = null;
		Connection conx = null;

		props.put("mail.transport.protocol", "smtp");

		props.put("mail.smtp.host", smtpHost);
		props.put("mail.smtp.port", Integer.toString(port));



		// Any other security value, such as NONE, connects as plain SMTP on the given port.
		if (securityProtocol.equals("SSL") ||  securityProtocol.equals("TLS") || securityProtocol.equals("STARTTLS")){

			props.put("mail.smtp.timeout", "2000");

			// STARTTLS opens in plain text and upgrades on the same connection; SSL and TLS start
			// with a TLS handshake through the SSL socket factory.
			if(securityProtocol.equals("STARTTLS"))
			{
			props.put("mail.smtp.starttls.enable", "true");
			} else {
			props.put("mail.smtp.ssl.enable", "true");
			props.put("mail.smtp.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
			}


      // With fallback off, JavaMail does not retry over a plain socket when the SSL socket cannot
      // be made.
      props.put("mail.smtp.socketFactory.fallback", "false");
			props.put("mail.smtp.socketFactory.port", port);

			if (truststore != null)
			{
				attributes.put("javax.net.ssl.trustStore", truststore);
	    }

		}

		// SMTP authentication is requested only when both user and password are non-empty; either
		// one blank marks the attributes with NOPASSWORD.
		if( outboundUser.equalsIgnoreCase("") ||  outboundUserPassword.equalsIgnoreCase("") ){
			attributes.put("OUTBOUND_PASSWORD", "NOPASSWORD");

		} else {
			props.put("mail.smtp.auth", "true");
			props.put("mail.smtp.user", outboundUser);
			props.put("mail.smtp.password", outboundUserPassword);

			attributes.put("OUTBOUND_USER", outboundUser);
			attributes.put("OUTBOUND_PASSWORD", outboundUserPassword);

		}

		// conx is always null here.
		myAuthUtil = new SMTPMailerAuthenticator(conx, props, logger);

		try {

			Session session = Session.getInstance(props, myAuthUtil);

			session.setDebug(enableDebug);

			Transport trans   = session.getTransport();

			// False means the connect did not finish within connectionTimeout; a connect that
			// throws also gives false, because its thread blocks instead of finishing.
			boolean connectable = connectToTransport(trans, connectionTimeout);


			if(!connectable){


				logger.write(METHOD_NAME, "Unable to connect to SMTP servr, OutboundUser {" + outboundUser + "}, please verify the account details", Logger.ERROR );

			} else {


				logger.write(METHOD_NAME, "Successfully connected to the SMTP account", Logger.EXCEPTION );


			}


			// Reached on both outcomes, so the transport is closed whether or not the connect
			// succeeded.
			trans.close();




		} catch(Exception e) {

			logger.write(METHOD_NAME, "Test did not complete successfully -> " + e.toString()
			             + "\nStack Trace\n" + MailerUtils.getStackTrace(e),
			             Logger.ERROR);
			// Any exception from session or transport setup ends the whole JVM with status 1.
			System.exit(1);

		}
	}






	/**
	 * Creates a mail session.
	 *
   * @param conx a database connection
   * @param attributes contains the notification attributes
   * @return the session, or null if the server cannot be parsed or reached
	 */


	public static Session createSession(Connection conx, Properties attributes)
	{
		Properties props = new Properties();
		String truststore = null;
        String enableDebug = "N";
		SMTPMailerAuthenticator myAuthUtil = null;
		String outboundSecureProtocol;
		String outboundUser;
		String outboundPassword;
		String outboundConnectionTimeoutForLoop;
		int outboundConnectionTimeout;
		boolean isSocketFlag;

		outboundSecureProtocol = attributes.getProperty("OUTBOUND_SECURE_PROTOCOL", "NONE");
		outboundUser = attributes.getProperty("OUTBOUND_USER", "");
		outboundPassword = attributes.getProperty("OUTBOUND_PASSWORD", "");

		String notificationUser = attributes.getProperty("ACCOUNT", "");
		outboundConnectionTimeoutForLoop = attributes.getProperty("OUTBOUND_CONNECTION_TIMEOUT","");
		// An empty OUTBOUND_CONNECTION_TIMEOUT falls back to 120; a non-numeric value throws
		// NumberFormatException.
		if (! outboundConnectionTimeoutForLoop.equalsIgnoreCase("")){
		  outboundConnectionTimeout = new Integer(outboundConnectionTimeoutForLoop).intValue();
		} else {
		  outboundConnectionTimeout = 120 ;
		}

		// Parse the server to get the port; if smtpHostPort is null, no connection is possible

		String[] smtpHostPort = MailerUtils.parseServerForPort(attributes.getProperty("OUTBOUND_SERVER", "none"));
        String smtpHost = null;
		String portString = null;

		if(null!=smtpHostPort)
		{
			smtpHost = smtpHostPort[0];
			if(smtpHostPort.length > 1)
			{

				portString = smtpHostPort[1];

			} else {
				// The server named no port, so the default follows the secure protocol: SSL and
				// TLS share one port, while STARTTLS and plain SMTP each have their own.
				if(outboundSecureProtocol.equals("SSL") || outboundSecureProtocol.equals("TLS")) {
					portString = String.valueOf(Mailer.SMTP_SSL_PORT);
				} else if(outboundSecureProtocol.equals("STARTTLS")) {
					portString = String.valueOf(Mailer.SMTP_STARTTLS_PORT);
				} else {
					portString = String.valueOf(Mailer.SMTP_PORT);

				}
			}
		}
		else
		{
			// parseServerForPort gave null, so the server string cannot be used and no session is
			// built.
			return(null);
		}
		String outboundProtocol = attributes.getProperty("OUTBOUND_PROTOCOL", "none");
		Integer port = new Integer(portString);
		// Probe the socket first; if the host does not answer within the timeout, no authenticator
		// is made and null is returned.
		isSocketFlag = MailerUtils.isSocketConnectableNew(smtpHost, port.intValue(), outboundConnectionTimeout);

		if (isSocketFlag) {

			// Without both credentials, the notification ACCOUNT becomes mail.user and no SMTP
			// authentication is requested.
			if( outboundUser.equalsIgnoreCase("") ||  outboundPassword.equalsIgnoreCase("") ){

				props.put("mail.user", notificationUser);
			} else {

			props.put("mail.smtp.auth", "true");
			props.put("mail.smtp.user", outboundUser);
			props.put("mail.smtp.password", outboundPassword);

			props.put("OUTBOUND_USER", outboundUser);
			props.put("OUTBOUND_PASSWORD", outboundPassword);

			}

			// JavaMail looks up transport providers by name, and provider names such as smtp are
			// lower case.
			props.put("mail.transport.protocol", outboundProtocol.toLowerCase());
			props.put("mail.smtp.host", smtpHost);
			props.put("mail.smtp.port",portString);



			if(outboundSecureProtocol.equals("SSL") || outboundSecureProtocol.equals("TLS") || outboundSecureProtocol.equals("STARTTLS")){



				// truststore and enableDebug are always null and N here.
				MailerUtils.enableSSLProtocol(truststore, enableDebug);


				if(outboundSecureProtocol.equals("STARTTLS"))
					{
					props.put("mail.smtp.starttls.enable", "true");
					} else {
					props.put("mail.smtp.ssl.enable", "true");
	      	props.put("mail.smtp.socketFactory.class", "javax.net.ssl.SSLSocketFactory");

				}


	      props.put("mail.smtp.socketFactory.fallback", "false");
				props.put("mail.smtp.socketFactory.port",portString);




			}


			myAuthUtil = new SMTPMailerAuthenticator(conx,  props);
		}

		// myAuthUtil is set only when the socket probe succeeded, so null here means the host was
		// unreachable.
		if(null!=myAuthUtil)
		{
			return(Session.getInstance(props, myAuthUtil));
		}
		else
		{

			return(null);

		}
	}



	/**
	 * An outbound SMTP server account test. Failures are reported by putting a message
	 * into the OUTBOUND_SERVER attribute.
	 *
	 *
	 * @param myMailer A handle to the calling Mailer object
	 * @param conx A connection from the Mailer object
	 * @param attributes A properties class that contains the account data
	 * @param resStore A handle to the ResourceStore object from the calling Mailer.
	 * @param account The account name, used as the user when no credentials are given
	 * @param outboundProtocol The mail transport protocol
	 * @param outboundUserName The name of the user account
	 * @param outboundUserPassword The password of the user account
	 * @param smtpHost The SMTP server
	 * @param smtpPort The SMTP port
	 * @param outboundSecureProtocol How to make contact with the server (SSL, TLS, STARTTLS or none)
	 * @param truststore The path to an SSL trust store
	 * @param enableDebug Toggles SSL debug
	 * @param connectionTimeout The connection timeout
	 * @return the attributes
	 *
	 */

  public static Properties isValidOutbound(Mailer myMailer, Connection conx,  Properties attributes, ResourceStore resStore,
                                           String account,
                                           String outboundProtocol, String outboundUserName, String outboundUserPassword, String smtpHost, int smtpPort,
                                           String outboundSecureProtocol, String truststore, String enableDebug, int connectionTimeout)
	{

		SMTPMailerAuthenticator myAuthUtil = null;
		Session session = null;
		Transport trans = null;
		boolean connectable = false;

		// A missing protocol or host returns the attributes unchanged, with no error recorded.
		if(outboundProtocol == null || smtpHost == null)
		{
			return(attributes);

		}

		Properties props = new Properties();
		props.put("mail.transport.protocol", outboundProtocol);
		props.put("mail.smtp.host", smtpHost);
		props.put("mail.smtp.timout", Integer.toString(connectionTimeout));
		props.put("mail.smtp.connectiontimout", Integer.toString(connectionTimeout));
		props.put("mail.smtp.port", Integer.toString(smtpPort));


		try {

			// The socket probe runs before any session is built, so an unreachable host gets its
			// own message, WFMLR_NOTCONNECTABLE.
			connectable = MailerUtils.isSocketConnectableNew(smtpHost, smtpPort, connectionTimeout);
 			if(!connectable){

				// Failure is reported by overwriting OUTBOUND_SERVER with message text; callers
				// read that attribute.
				attributes.put("OUTBOUND_SERVER", resStore.getResourceText("WF","WFMLR_NOTCONNECTABLE") );


				return(attributes);

			}

			// outboundSecureProtocol must be non-null; any value other than these three leaves the
			// connection unencrypted.
			if(outboundSecureProtocol.equals("SSL") || outboundSecureProtocol.equals("TLS") || outboundSecureProtocol.equals("STARTTLS"))
			{

				MailerUtils.enableSSLProtocol(truststore, enableDebug);


				if(outboundSecureProtocol.equals("STARTTLS"))
					{
						props.put("mail.smtp.starttls.enable", "true");
					} else {
						props.put("mail.smtp.ssl.enable", "true");
						props.put("mail.smtp.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
				}

				props.put("mail.smtp.socketFactory.fallback", "false");
				props.put("mail.smtp.socketFactory.port", Integer.toString(smtpPort));



		    }

			// Dealing with user passwords...
			if( (outboundUserName == null) || outboundUserName.equalsIgnoreCase("") || (outboundUserPassword  == null) || outboundUserPassword.equalsIgnoreCase("") )
			{
				// No authenticator is made on this path, so the session is unauthenticated and
				// account only names the user.
				props.put("mail.smtp.user", account);

			} else {

				props.put("mail.smtp.auth", "true");
				props.put("mail.smtp.user", outboundUserName);
				props.put("mail.smtp.password", outboundUserPassword);

				props.put("OUTBOUND_USER", outboundUserName);
				props.put("OUTBOUND_PASSWORD", outboundUserPassword);

				myAuthUtil = new SMTPMailerAuthenticator(conx, props);

			}

			if( null != myAuthUtil)
			{
				session =  Session.getInstance(props, myAuthUtil);
			}
			else
			{
				session =  Session.getInstance(props);

			}

			// Getting a transport. Bad protocols generate a NoSuchProviderException
			trans  =  session.getTransport();


			// A timeout and a failed connect both give WFMLR_UNABLETOCONNECT.
			connectable = connectToTransport(trans, connectionTimeout);

			if(!connectable){
				attributes.put("OUTBOUND_SERVER", resStore.getResourceText("WF","WFMLR_UNABLETOCONNECT") );
				return(attributes);

			}



		} catch(NoSuchProviderException e) {

			// Caught before MessagingException, its superclass, so an unknown protocol gets its
			// own message.
			attributes.put("OUTBOUND_SERVER", resStore.getResourceText("WF","WFMLR_BADPROTOCOL") );
			return(attributes);

		} catch(MessagingException e) {

			attributes.put("OUTBOUND_SERVER", resStore.getResourceText("WF","WFMLR_UNABLETOCONNECT") );
			return(attributes);

		} finally {

			// Close errors are ignored so they cannot replace the result already decided in the
			// try.
			try
			{
				if (null != trans) {

					trans.close();
				}
			}
			catch (Exception a)
			{
			}
			finally
			{
				trans = null;
				session = null;
				myAuthUtil = null;
			}



		}


		// Returning the attributes unchanged means the test passed.
		return(attributes);

	}

	/**
	* Connects the transport in a separate thread so that the attempt can time out.
	*/
	static boolean connectToTransport(final Transport finalTransport, int timeout)
	{
	  // The transport is connected on the worker thread. A connect that throws parks that thread
	  // in wait(), so only a successful connect counts as completed within timeout.
	  return ValidationUtils.doesThreadComplete(
	  new Thread() {

	    public void run() {
				try{
					finalTransport.connect();
				} catch(Exception e) {
	        // Block so that a failed connection is not reported as completed
          try
					{
	        	synchronized(this)
						{
	          	this.wait();
						}
					} catch(InterruptedException e2) {}

				}

			}
		}, timeout);
	}

	/**
	 * Same scheme as connectToTransport: only a close that returns normally within timeout gives
	 * true.
	 */
	static boolean closeTransport(final Transport finalTransport, int timeout)
	{
	  return ValidationUtils.doesThreadComplete(
	  new Thread() {

	    public void run() {
				try{
					finalTransport.close();
				} catch(Exception e) {
	        // Block so that a failed close is not reported as completed
          try
					{
	        	synchronized(this)
						{
	          	this.wait();
						}
					} catch(InterruptedException e2) {}

				}

			}
		}, timeout);
	}

} // end class SMTPUtils
