/*
 * Static helpers that check, probe and prepare an IMAP mail store for the workflow mailer. Each
 * entry point builds JavaMail properties from account, server, port and security settings, where
 * an account name containing a backslash switches the store protocol to imaps. It then opens a
 * Session through a MailerAuthenticator and obtains a Store. Several blocking store and folder
 * calls run on helper threads, and ValidationUtils.doesThreadComplete judges whether each finished
 * within a timeout, so a failure and a hang both read as false. Folder names are resolved by an
 * exact lookup and then a case-insensitive scan of subscribed folders before being counted, sized,
 * checked or opened.
 */
package oracle.apps.fnd.wf.mailer;

import java.sql.Connection;
import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

import javax.mail.FetchProfile;
import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.FolderNotFoundException;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.NoSuchProviderException;
import javax.mail.Session;
import javax.mail.Store;

import oracle.apps.fnd.common.ResourceStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.gsc.Logger;
import oracle.apps.fnd.cp.gsc.SvcComponentException;
import oracle.apps.fnd.cp.gsc.ValidationUtils;
import oracle.apps.fnd.cp.gsc.server.SvcComponentEO;
import oracle.apps.fnd.wf.common.WorkflowContext;

public class IMAPUtils {
    public static final String RCS_ID = "$Header: IMAPUtils.java 120.1.12020000.6 2020/03/23 13:47:56 jdoe ship $";
    /**
     * Evaluated during class initialization, so the version string is registered with VersionInfo
     * under the mailer package as soon as the class loads.
     */
    public static final boolean RCS_ID_RECORD =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.mailer");

    /**
     * Prefix for the METHOD labels that the logging calls below pass to the Logger.
     */
    private static final String CLASS_PREFIX = IMAPUtils.class.getName()+".";
    
    /**
     * Every member is static, so instances are never created.
     */
    private IMAPUtils() {}

    /**
     * Works on a new Properties filled by putAll, so the caller's map keeps both passwords; only
     * the two password keys are dropped. It is used where error text embeds the mailer parameters.
     */
    private static String propsWithoutPassword(Properties p) {
        Properties copy = new Properties();
        copy.putAll(p);
        copy.remove("INBOUND_PASSWORD");
        copy.remove("OUTBOUND_PASSWORD");
        return copy.toString();
    }
    
    /** This method provides a way for the calling program to verify all properties that need to be
     *  associated with the a inbound configuration in the toolkit. The method assumes that the
     *  callling program will authenticate the parameters by way of validating that corrrect values
     *  are pass in and the required/optional combination of values are correct. It assumes that the
     *  values passed for protocol, folder names etc are correct format.
     *  This API will validate server resolution, store connection and folder existence
     *  @param protocol -- The protocol used for inbound. Eg: pop3
     *  @param account -- The inbound account name
     *  @param password -- The password for the inbound account
     *  @param server -- The name of the server for inbound
     *  @param port -- The port # to be used for the inbound protocol
     *  @param securityProtocol -- The secure mode to be used for the protocol connection
     *  @param truststore -- The truststore to be used in secure mode
     *  @param debugMode -- The debug mode to be used for debugging
     *  @param timeout -- The timeout used for the server and store connection checks
     *  @param folders -- a map containing [Property_Name,Folder_Name] pairs
     *      The folder name values are checked for existence
     *  @return the input properties with an entry added for each problem found
     */
    public static Properties isValidInbound(Connection dbConn, Properties in,
                                            ResourceStore resBundle,
                                            String protocol, String account,
                                            String password, String server,
                                            int port, String securityProtocol,
                                            String truststore,
                                            String debugMode, int timeout,
                                            HashMap folders) {

        String METHOD = CLASS_PREFIX+"isValidInbound(Properties, String, String String, HashMap)";
        // Make sure we have at least the basic parameters
        if (protocol == null || account == null || password == null ||
            server == null)
            return in;

        // Both stay null until their calls succeed; the finally block closes the store only when
        // getStore has returned one.
        Session mailSession = null;
        Store mailStore = null;
        Properties mailProps = new Properties();

        // ACCOUNT and INBOUND_PASSWORD are not JavaMail settings; they sit in the same map that is
        // handed to MailerAuthenticator alongside the mail.* keys.
        mailProps.put("ACCOUNT", account);
        mailProps.put("INBOUND_PASSWORD", password);
        mailProps.put("mail.store.protocol", protocol);
        mailProps.put("mail.user", account);
        mailProps.put("mail.imap.user", account);
        mailProps.put("mail.imap.port", Integer.toString(port));
        
        // A backslash anywhere in the account selects imaps, disables the plain auth mechanism for
        // it and puts the host under mail.imaps.host. For example, an account "a\b" ends with
        // mail.store.protocol=imaps, while "ab" keeps the caller's protocol and sets
        // mail.imap.host.
        if(account.contains("\\")){
            mailProps.setProperty("mail.imaps.auth.plain.disable", "true");
            mailProps.put("mail.store.protocol", "imaps");
            mailProps.put("mail.imaps.host", server);
        }
        else{
            mailProps.put("mail.imap.host", server);
        }

        // securityProtocol is dereferenced next without a null check, so callers must pass a
        // non-null value even when no secure mode is wanted.
        MailerAuthenticator mailAuth =
            new MailerAuthenticator(dbConn, mailProps);
        
        // Setup Secure Protocol Properties
        if (securityProtocol.equals("SSL") ||
            securityProtocol.equals("TLS") ||
            securityProtocol.equals("STARTTLS")) {

            // This will enable support for SSL and TLS
            MailerUtils.enableSSLProtocol(truststore, debugMode);

            // STARTTLS only enables the in-band upgrade. SSL and TLS both take the else branch,
            // which turns on implicit SSL and installs the SSL socket factory.
            if (securityProtocol.equals("STARTTLS")) {
                // Specific to TLS
                mailProps.put("mail.imap.starttls.enable", "true");
            } else {
                // Specific to SSL
                mailProps.put("mail.imap.ssl.enable", "true");
                mailProps.put("mail.imap.socketFactory.class",
                              "javax.net.ssl.SSLSocketFactory");
                
                // Repeats the imaps host for backslash accounts so the SSL settings and the imaps
                // store point at the same server.
                if(account.contains("\\")){
                    mailProps.put("mail.imaps.host", server);
                }
            }

            // With fallback false, JavaMail does not retry over a plain socket when the SSL
            // factory cannot connect; the factory port mirrors the caller's port.
            mailProps.put("mail.imap.socketFactory.fallback", "false");
            mailProps.put("mail.imap.socketFactory.port",
                          Integer.toString(port));

        }

        // Every problem is written into the caller's map under INBOUND_SERVER, ACCOUNT or a folder
        // property key. The text is localized through resBundle when one is given, and otherwise
        // the raw message name is used.
        try {

            // Create a mail session.
            mailSession = Session.getInstance(mailProps, mailAuth);

            // Validate server resolution
            if (!ValidationUtils.isSocketConnectable(server, port, timeout)) {
                // The plain socket probe runs first, so an unreachable host is reported as
                // INBOUND_SERVER and the method returns before any store exists.
                if (resBundle != null)
                    in.put("INBOUND_SERVER",
                           resBundle.getResourceText("WF", "WFMLR_NOTCONNECTABLE"));
                else
                    in.put("INBOUND_SERVER", "WFMLR_NOTCONNECTABLE");
                return in;
            }

            // Get the Store object and establish the connection using the above
            // properties.      
            if(account.contains("\\")){
                // Backslash accounts ask for the imaps store by name; other accounts get the store
                // named by mail.store.protocol, which here is the protocol argument.
                mailStore = mailSession.getStore("imaps");
            }
            else{
                 mailStore = mailSession.getStore();
            }

            // Detect hang
            if (connectToStore(mailStore, timeout) == false) {
                // connectToStore gives false both when connect throws and when it exceeds the
                // timeout, so both cases are reported against ACCOUNT and stop the folder checks.
                if (resBundle != null)
                    in.put("ACCOUNT",
                           resBundle.getResourceText("WF", "WFMLR_UNABLETOCONNECT"));
                else
                    in.put("ACCOUNT", "WFMLR_UNABLETOCONNECT");
                return in;
            }

            
            // Each folders entry maps a property name, used as the error key, to a folder name. A
            // null folder name is reported exactly like a folder the server does not have.
            Iterator keys = folders.keySet().iterator();
            String k = null, v = null;
            while (keys.hasNext()) {
                k = (String)keys.next();
                v = (String)folders.get(k);
                // Non-null names go through matchFolderName, so a case-only difference such as
                // "inbox" against a subscribed "INBOX" still passes.
                if (v != null) {
                    // we should atleast have a key for this folder
                    if (matchFolderName(mailStore, v) == null) {
                        if (resBundle != null)
                            in.put(k,
                                   resBundle.getResourceText("WF", "WFMLR_NOFOLDER"));
                        else
                            in.put(k, "WFMLR_NOFOLDER");
                    }

                } else {
                    if (resBundle != null)
                        in.put(k,
                               resBundle.getResourceText("WF", "WFMLR_NOFOLDER"));
                    else
                        in.put(k, "WFMLR_NOFOLDER");
                }
            }


        } catch (NoSuchProviderException noProvider) {
            // Raised by getStore when no provider exists for the protocol. It is caught before
            // MessagingException because it is a subclass of it.
            if (resBundle != null)
                in.put("INBOUND_SERVER",
                       resBundle.getResourceText("WF", "WFMLR_BADPROTOCOL"));
            else
                in.put("INBOUND_SERVER", "WFMLR_BADPROTOCOL");
        } catch (MessagingException e) {
            // Any other messaging failure inside the try, including during folder lookup, is
            // reported against ACCOUNT.
            if (resBundle != null)
                in.put("ACCOUNT",
                       resBundle.getResourceText("WF", "WFMLR_UNABLETOCONNECT"));
            else
                in.put("ACCOUNT", "WFMLR_UNABLETOCONNECT");
        } finally {
            // Close errors are swallowed so they cannot replace the validation outcome already
            // recorded in the map.
            if (mailStore != null)
                try {
                    mailStore.close();
                } catch (MessagingException e) {
                }
        }

        // The same map the caller passed in is returned; if nothing was added, every check passed.
        return in;
    }


    /**
     *  This method will create a JavaMail session object using
     *  the input parameters provided. The properties should minimally have the
     *	 "INBOUND_PROTOCOL" property.
     * @param dbConn Database connection object
     * @param mailProps properties containing the inbound prtocol parameters
     */
    public static Session createSession(Connection dbConn, Properties mailProps)
         {
    	
	        // Returns a new Session, or null when either server string cannot be parsed; no store
	        // is opened here.
	        Session mailSession = null;
	        Properties jcom = new Properties();
	        // An absent INBOUND_SECURE_PROTOCOL means NONE, so the SSL block below is skipped.
	        String secure = mailProps.getProperty("INBOUND_SECURE_PROTOCOL", "NONE");
	        // These stay fixed, so enableSSLProtocol always receives a null truststore and debug
	        // "N" when called from this method.
	        String trustStore = null;
	        String debugMode = "N";
	        // Missing ACCOUNT, password and protocol values fall back to the literal "none" rather
	        // than null, so the later contains and toLowerCase calls cannot fail on them.
	        String account = mailProps.getProperty("ACCOUNT", "none");
	
	        jcom.put("ACCOUNT", account);
	        jcom.put("INBOUND_PASSWORD", mailProps.getProperty("INBOUND_PASSWORD",
	                                                        "none"));
	        // Lower-casing lets "IMAP" in the parameters become the provider name "imap".
	        jcom.put("mail.store.protocol",
	                 mailProps.getProperty("INBOUND_PROTOCOL", "none").toLowerCase());
	        jcom.put("mail.user",
	                 account);
	        jcom.put("mail.imap.user", account);
	        
	        // Unlike isValidInbound, this branch does not set mail.imaps.host; that key is added
	        // only in the SSL branch below.
	        if(account.contains("\\")){
	            jcom.setProperty("mail.imaps.auth.plain.disable", "true");
	            jcom.put("mail.store.protocol", "imaps");
	        }
	        // The transport protocol is lower-cased the same way from OUTBOUND_PROTOCOL.
	        jcom.put("mail.transport.protocol",
	                 mailProps.getProperty("OUTBOUND_PROTOCOL", "none").toLowerCase());
	
	        String inboundServer = mailProps.getProperty("INBOUND_SERVER", "none");
	        String outboundServer = mailProps.getProperty("OUTBOUND_SERVER", "none");
	        String inboundPort = null;
	        String outboundPort = null;
	
	        // The parsed array is read as host at index 0 and an optional port at index 1. A
	        // server with no port gets Mailer.IMAP_PORT, and a null result makes the whole method
	        // return null.
	        String ports[] = MailerUtils.parseServerForPort(inboundServer);
	        if (ports != null) {
	            inboundServer = ports[0];
	            if (ports.length > 1)
	                inboundPort = ports[1];
	            else
	                inboundPort = String.valueOf(Mailer.IMAP_PORT);
	        } else
	            return null;
	
	        // The outbound server is parsed the same way, defaulting to Mailer.SMTP_PORT, and a
	        // null result also aborts with null.
	        ports = MailerUtils.parseServerForPort(outboundServer);
	        if (ports != null) {
	            outboundServer = ports[0];
	            if (ports.length > 1)
	                outboundPort = ports[1];
	            else
	                outboundPort = String.valueOf(Mailer.SMTP_PORT);
	        } else
	            return null;
	
	        // Setup Secure Protocol Properties
	        if (secure.equals("SSL") || secure.equals("TLS") ||
	            secure.equals("STARTTLS")) {
	
	            // This will enable support for SSL and TLS
	            MailerUtils.enableSSLProtocol(trustStore, debugMode);
	
	            // The same STARTTLS and SSL split as in isValidInbound, but the socket factory
	            // port comes from the parsed inbound server string.
	            if (secure.equals("STARTTLS")) {
	                // Specific to TLS
	                jcom.put("mail.imap.starttls.enable", "true");
	            } else {
	                // Specific to SSL
	                jcom.put("mail.imap.ssl.enable", "true");
	                jcom.put("mail.imap.socketFactory.class",
	                              "javax.net.ssl.SSLSocketFactory");
	                if(account.contains("\\")){
	                    jcom.put("mail.imaps.host", inboundServer);
	                }
	            }
	
	            // Disables fallback to a plain socket and pins the factory to the inbound port
	            // parsed above.
	            jcom.put("mail.imap.socketFactory.fallback", "false");
	            jcom.put("mail.imap.socketFactory.port", inboundPort);
	
	        }
	
	        //Finally, add the host, port pairs for IMAP
	        jcom.put("mail.imap.host", inboundServer);
	        // The host and port keys are written after the SSL block, so they are present in every
	        // returned session whatever the security mode.
	        jcom.put("mail.imap.port", inboundPort);
	
	        //		Create a mail session.
	        MailerAuthenticator mailAuth =
	            new MailerAuthenticator(dbConn, jcom);
	
	        // Session.getInstance builds a new, unshared session on each call, so sessions from
	        // different parameter sets do not mix.
	        mailSession = Session.getInstance(jcom, mailAuth);
	        return mailSession;
    }

    /** This method will take the input parameters and test connectivity with Mail Store        
     *  @param mailProps -- The properties used for inbound mail test. The properties contain
     *  following keys:
     *  1. "server" 
     *  2. "account"
     *  3. "password"
     *  4. "truststore"
     *  5. "security"
     *  6. "debug"
     *  7. "folder_usage"
     *  8. "folder"
     *  9. "check_age"
     *  10. "include_flag"
     */
    public static void storeTest(WorkflowContext context,Logger logger,Properties mailProps) {
        // Used only as the source label on each logger.write call.
        String METHOD = CLASS_PREFIX+"storeTest(WorkflowContext, Logger, Properties)";
        
    	// Port and timeout come from MailerUtils helpers that read mailProps; the remaining
    	// settings are read directly by key.
    	int port = MailerUtils.getPort(mailProps);
    	int timeout = MailerUtils.getTimeout(mailProps);        
    	String mailServer = mailProps.getProperty("server");
        String account = mailProps.getProperty("account");
        String password = mailProps.getProperty("password");
        String truststore = mailProps.getProperty("truststore"); 
        String folder_usage = mailProps.getProperty("folder_usage");
        String modeOfAccess = null;
        String checkAge = mailProps.getProperty("check_age");
        String includeFlag = mailProps.getProperty("include_flag");
        Connection dbConn = null;
        // The "security" key must be present. Upper-casing lets "ssl" or "starttls" match the
        // comparisons below.
        String security = mailProps.getProperty("security").toUpperCase();
        logger.write(METHOD, "The IMAP SECURE protocol property -> {" + security + "}",
                     Logger.STATEMENT);
        // Debug is on only for "Y" in any case; when the key is absent it defaults to "N".
        boolean debugMode = mailProps.getProperty("debug", "N").equalsIgnoreCase("Y");
        logger.write(METHOD, "Debug property -> {" + debugMode + "}",
                     Logger.EXCEPTION);
        // The debug keys are written into the caller's mailProps, not into the session properties
        // built below.
        if (debugMode && (security.equals("SSL") || security.equals("TLS") ||
                     security.equals("STARTTLS"))) {
            mailProps.setProperty("java.security.debug", "all");
            mailProps.setProperty("javax.net.debug", "all");
        }
        
        
        Properties mailProperties = new Properties();
        MailerAuthenticator mailAuth = null;
        
        // A missing password logs the usage text and ends the JVM with status 1, so nothing after
        // this runs without one.
        if (password == null) {
            logger.write(METHOD, MailerUtils.usage(), Logger.ERROR);
            System.exit(1);
        }
    	mailProperties.put("ACCOUNT",account);
    	mailProps.put("INBOUND_PASSWORD", password); 		
		// The store protocol starts as imap and is overridden to imaps below for backslash
		// accounts, the same rule used by the other methods.
		mailProperties.put("mail.store.protocol", "imap");
	    mailProperties.put("mail.imap.user", account);
	    mailProperties.put("mail.imap.port", String.valueOf(port));
		
	    mailProperties.put("mail.user", account);
    
		if(account.contains("\\")){
	        mailProperties.setProperty("mail.imaps.auth.plain.disable", "true");
	        mailProperties.put("mail.store.protocol", "imaps");
	        mailProperties.put("mail.imaps.host", mailServer);
		}
		else{
            mailProperties.put("mail.imap.host", mailServer);
		}

		// Any security value other than SSL, TLS or STARTTLS, such as "NONE", is recorded as NONE
		// and no SSL keys are set.
		if(!security.equals("SSL") && !security.equals("TLS") && 
	       !security.equals("STARTTLS")) {
			mailProperties.put("INBOUND_SECURE_PROTOCOL", "NONE");
	    }
		else{
		    // The IMAP read timeout is set only on secure connections.
		    mailProperties.put("mail.imap.timeout", "200000");
			mailProperties.put("INBOUND_SECURE_PROTOCOL", security);
			// The truststore, when given, goes into mailProps, not into mailProperties.
			if(truststore != null)
					mailProps.put("javax.net.ssl.trustStore", truststore);
			if(security.equals("STARTTLS")) {
				    // Specific to TLS
				    mailProperties.put("mail.imap.starttls.enable", "true");
			}
			else {
				    // Specific to SSL
				    mailProperties.put("mail.imap.ssl.enable", "true");
				    mailProperties.put("mail.imap.socketFactory.class", 
				    				         "javax.net.ssl.SSLSocketFactory");
				    
					if(account.contains("\\")){
					    mailProperties.put("mail.imaps.host", mailServer);
				    }
			}
			mailProperties.put("mail.imap.socketFactory.fallback","false");
	        mailProperties.put("mail.imap.socketFactory.port",Integer.toString(port));
	    }
		// This overload also hands the logger to the authenticator.
		mailAuth = new MailerAuthenticator(dbConn, mailProperties, logger);
    	try {
    		Session mailSession = Session.getInstance(mailProperties, mailAuth);
    		// Turns on JavaMail protocol tracing for this session when debug was requested.
    		mailSession.setDebug(debugMode);
    		// getStore follows mail.store.protocol, so backslash accounts get imaps here without
    		// naming it.
    		Store mailStore = mailSession.getStore();
    		mailStore.connect();

    		if(connectToStore(mailStore,timeout))
    			logger.write(METHOD, "Unable to connect to IMAP account {" + account +
    						 "}, please verify the account details", 
    						 Logger.ERROR);
    		else {    
	    		// The optional "folder" value is looked up first. Its matched name is reused by
	    		// the count and size modes below.
	    		logger.write(METHOD, "Successfully connected to the IMAP account", Logger.EXCEPTION);
	    		modeOfAccess = mailProps.getProperty("folder");
	    		if(modeOfAccess != null) {
		    			logger.write(METHOD, "Testing existense of folder:" + modeOfAccess,Logger.EXCEPTION);
		    			// modeOfAccess is replaced by the server's own spelling of the folder, or
		    			// by null when no match exists. A null here later sends the count and size
		    			// modes to the unsupported branch.
		    			if((modeOfAccess = matchFolderName(mailStore,modeOfAccess))==null)
		    				logger.write(METHOD, "Folder does not exist!",Logger.EXCEPTION);
		    			else 
		    				logger.write(METHOD, "Folder {" + modeOfAccess + "} exists", Logger.EXCEPTION);
	    		}
	    		
	    		// When no folder_usage is given, the test lists the subscribed folders instead of
	    		// measuring one.
	    		if(folder_usage == null) {
	    			StringBuffer response = new StringBuffer("\n");
	    			response.append("Note: Special folders like Inbox/Trash may not get listed on some IMAP servers\n");
	    			response.append("Folders defined are:\n");
	    			// The "*" pattern matches subscribed folders at every level under the default
	    			// folder, not only its direct children.
	    			Folder []f = mailStore.getDefaultFolder().listSubscribed("*");
	    			if (f != null) {
	    				for (int i = 0; i < f.length; i++) 
	    					response.append(f[i].getFullName() + "\n");
	    			} else {
	    				response.append("No folders found!");
	    			}
	    			logger.write(METHOD, response.toString(), Logger.EXCEPTION);
	    		}
	    		else if(modeOfAccess != null && "count".equals(folder_usage.toLowerCase())) {
		    			// Gets {total, unread} counts; both are -1 if the folder cannot be opened
		    			// within Mailer.IN_CONNECT_TIMEOUT.
		    			int []message_counts = getFolderMessageCount(mailStore,modeOfAccess);
		    			logger.write(METHOD, "Total number of messages in {" + modeOfAccess + "} is " +
		    						"{" + message_counts[0] + "} messages", 
		    						Logger.STATEMENT);
		    			logger.write(METHOD, "Total number of unread messages in {" + modeOfAccess + "} is " +
								"{" + message_counts[1] + "} messages", 
								Logger.STATEMENT);
	    		}
	    		else if(modeOfAccess != null && "size".equals(folder_usage.toLowerCase())) {
		    			// Without check_age or include_flag, every message in the folder is
		    			// counted, with no date cutoff.
		    			long size = 0;
		    			if(checkAge == null && includeFlag == null)
		    				size = getFolderMessageSize(mailStore,modeOfAccess);
		    			else {
		    				Date checkDate = null;
		    				long days=0,date_val=0;
		    				// include_flag selects which flag combination is summed. A null or
		    				// non-numeric value makes parseInt throw, and the catch falls back to
		    				// 14, which means all messages.
		    				int check = 14;
	    					try {
	    						check = Integer.parseInt(includeFlag);
	    					}
	    					catch (Exception e) {
	    						check = 14;
	    					}
	    					// check_age is a number of days before now. For example, "30" becomes
	    					// 30 * 86,400,000 = 2,592,000,000 ms, and the cutoff is the current
	    					// time minus that. days is a long, so the multiplication does not
	    					// overflow int.
	    					if(checkAge != null) {
			    				try {
				    					days = Long.parseLong(checkAge);
				    					days *= 24 * 60 * 60 * 1000;
				    					date_val = System.currentTimeMillis() - days;
				    					checkDate = new Date(date_val);
			    				}
			    				catch (Exception e) {
			    					// A non-numeric age leaves the cutoff null.
			    					checkDate = null;
			    				}
			    				DateFormat dformat = DateFormat.getDateInstance(DateFormat.MEDIUM);
			    				logger.write(METHOD, "Check date {" + dformat.format(checkDate) + "} Inlcude Flag " +
		    						"{" + check + "} ", 
		    						Logger.EXCEPTION);
	    					}
	    					else
		    					logger.write(METHOD, "Check date {null} Inlcude Flag " +
	    							"{" + check + "} ", 
	    							Logger.EXCEPTION);
		    				// Only messages dated before checkDate, and matching the include_flag
		    				// code, add to the size.
		    				size = IMAPUtils.getFolderMessageSize(mailStore,modeOfAccess, checkDate, check);
		    			}
		    			logger.write(METHOD, "Size of messages in {" + modeOfAccess + "} is " +
	    						"{" + size + "} bytes", 
	    						Logger.EXCEPTION);
	    		}
	    		else {
		    			// This branch is reached for any other folder_usage value, and also for
		    			// count or size when the folder was absent or not found; it ends the JVM
		    			// with status 1.
		    			logger.write(METHOD, "Unsupported folder_usage parameter value provided or the folder parameter has not been defined", 
		    						 Logger.ERROR);
		    			logger.write(METHOD, MailerUtils.usage(), Logger.ERROR);
		    			System.exit(1);
	    		}
	    		mailStore.close();
    		}
    	}
    	catch(Exception e) {
    		// Any exception during the test is logged with its stack trace, and the JVM exits with
    		// status 1.
    		logger.write(METHOD, "Test did not complete successfully -> " + e.toString()
					+ "\nStack Trace\n" + MailerUtils.getStackTrace(e), 
					Logger.ERROR);
    		
    		System.exit(1);
    	}
    }
    
    
    // First do a exact match on the folder name. If match is found, return the folder name
    // If not found, then go through each of the subscribed folders and check for
    // case-insensitive matches. If such a folder is found, return the folder
    static final String matchFolderName(Store mailStore, String folderName) {
        
        Folder f = null;
        
        // A null store or name gives null, the same result as a folder that cannot be found.
        if ( mailStore == null || folderName == null )
            return null;
        try {
            // getFolder returns a Folder object whether or not it exists on the server, so
            // exists() decides the exact match.
            if ((f = mailStore.getFolder(folderName)) != null && f.exists())
                return f.getFullName();
            else {
                
                Folder[] folders = null;
                // The fallback scans only subscribed folders under the root, so an unsubscribed
                // folder that differs only in case is not found.
                Folder dfolder = mailStore.getDefaultFolder();
                folders =
                        dfolder != null ? dfolder.listSubscribed("*") : null;
                if (folders != null) {
                    for (int i = 0; i < folders.length; i++) {
                        // Compares lower-cased names and returns the server's spelling. For
                        // example, "processed" against a subscribed "PROCESSED" returns
                        // "PROCESSED".
                        if (folders[i].getFullName().toLowerCase().equals(folderName.toLowerCase()))
                            return folders[i].getFullName();
                    }
                }

            }
        } catch (Exception e) {
            // Any failure during lookup or listing is treated as not found.
            return null;
        }

        return null;
    }
       

        
    /** Wraps the database connection in a WorkflowContext and delegates to
     *  {@link #foldersExist(WorkflowContext, Properties)}
     */
    static Properties foldersExist(Connection dbConn,Properties mailProperties) {
        // Wraps the raw connection in a new WorkflowContext so both overloads share one validation
        // path.
        return foldersExist(new WorkflowContext(dbConn),mailProperties);      
    }
    
    /** This method will take the input parameters from Properties object
     *  containing inbound parameters and return the list 
     *  of folder values that were NOT present.
     *  If everything is OK, then an empty properties object is return
     *  There will be no failures returned here
     * @param ctx Workflow context
     * @param mailProperties inboung parameters
     * @return properties containing list of invalid folder names
     */
    static Properties foldersExist(WorkflowContext ctx,Properties mailProperties) {
        // Replaced by the validator's result when the call succeeds.
        Properties result = new Properties();
        Mailer mailerAdapter = new Mailer();
        try {
            result = mailerAdapter.validateParameterValues(ctx, mailProperties);
        } catch (Exception e) {
            // An exception is reported under VALIDATION_ERROR, so the caller sees a non-empty
            // result rather than an exception.
            result.put("VALIDATION_ERROR",
                       "Unhandled Exception -> " + e.toString());
        }
        return result;

    }
    
    
    /** This method will ensure that the folders are created in the target
     *  mail server. Before that, it will 
     *  check if all the folder name are correct from a set of mandaory
     *  properties. If the folders already exist, then no attempt will be
     *  made to create the folder
     *  @param ctx Workflow context
    *  @param mailProperties Properties object containing mail server connection parameters
    *  @return Properties If this object has values, then the create atttempt failed
     */
    public static Properties createFolders(WorkflowContext   ctx,
                                           Properties mailProperties) {
        
        // Collects failure text. It is returned empty when creation succeeds.
        Properties errorProps = new Properties();
        Properties dummy = new Properties();
        // First check if the folders exists
        Properties foldersValid = foldersExist(ctx, mailProperties);
        ResourceStore resourceStore = ctx.getResourceStore();
            
        // An empty validation result means every folder already exists, and nothing is created.
        if(foldersValid.size() == 0 )
            return foldersValid;
        else {
            // Walks every key the validator reported, to decide whether creating folders can fix
            // the problems.
            Enumeration propKeys = foldersValid.propertyNames();
            String key = null;
            boolean FOLDERSCREATED = false;
            boolean FAILED = false;
            while (propKeys.hasMoreElements()) {
                key = (String)propKeys.nextElement();
                // Only INBOX, PROCESS and DISCARD are creatable. For each of these, a missing
                // folder name in the input is an error, and every error is stored under the INBOX
                // key.
                if(key.equals("INBOX") || key.equals("PROCESS") || key.equals("DISCARD") )
                    {
                    if(key.equals("INBOX")) {
                        if(mailProperties.getProperty("INBOX") == null) {
                            errorProps.put("INBOX", resourceStore.getResourceText("WF", "WFMLR_BADFOLDER"));
                            FAILED = true;
                        }
                    }
                    else if(key.equals("PROCESS")) {
                        if(mailProperties.getProperty("PROCESS") == null) {
                            errorProps.put("INBOX", resourceStore.getResourceText("WF", "WFMLR_BADFOLDER"));
                            FAILED = true;
                        }
                    }
                    else if(key.equals("DISCARD")) {
                        if(mailProperties.getProperty("DISCARD") == null) {
                            errorProps.put("INBOX", resourceStore.getResourceText("WF", "WFMLR_BADFOLDER"));
                            FAILED = true;
                        }
                    }
                }
                else
                    FOLDERSCREATED = true;
            }
            
            // Non-folder problems take priority: the validator's result is returned unchanged, and
            // no connection is attempted.
            if(FOLDERSCREATED)
                return foldersValid;
            else if (FAILED)
                return errorProps;
            else {
                
                Store st = null;
                try {
                    // Holds up to three folder names, in INBOX, PROCESS, DISCARD order, for only
                    // the keys the validator reported.
                    String folderList[] = new String[3];
                    int count = 0;
                    if(foldersValid.getProperty("INBOX") != null)
                        folderList[count++] = mailProperties.getProperty("INBOX");
                    if(foldersValid.getProperty("PROCESS") != null)
                        folderList[count++] = mailProperties.getProperty("PROCESS");
                    if(foldersValid.getProperty("DISCARD") != null)
                        folderList[count++] = mailProperties.getProperty("DISCARD");
                    // createSession returns null when either server string fails to parse; that is
                    // reported as an unreachable server.
                    Session session = createSession(ctx.getJDBCConnection(),mailProperties);
                    if(session == null) {
                        errorProps.put("INBOUND_SERVER",resourceStore.getResourceText("WF", "WFMLR_NOTCONNECTABLE") + " XXXXXXXXXX" );
                        return errorProps;
                    }
                    // Backslash accounts connect to the imaps store with an explicit host, account
                    // and password. Other accounts connect with the session's own properties and
                    // authenticator.
                    if(mailProperties.getProperty("ACCOUNT").contains("\\")){
                        st = session.getStore("imaps");
                        st.connect(mailProperties.getProperty("INBOUND_SERVER"),mailProperties.getProperty("ACCOUNT"), mailProperties.getProperty("INBOUND_PASSWORD"));
                    }
                    else{
                         st = session.getStore();
                         st.connect();
                    }

                    // Each folder is created to hold messages and then subscribed, which makes it
                    // visible to the listSubscribed scan in matchFolderName.
                    for(int i=0;i<count;i++)
                        if(folderList[i] != null) {
                            Folder f = st.getFolder(folderList[i]);
                            f.create(Folder.HOLDS_MESSAGES);
                            f.setSubscribed(true);
                        }
                    
                    
                }
                catch (NoSuchProviderException noSuch) {
                    // The error text carries the parameters with both passwords removed.
                    errorProps.put("INBOUND_SERVER",
                                   "Unhandled Excpetion when creating a Store connection -> " +
                                    noSuch.toString() + " Stack Trace -> " +
                                    MailerUtils.getStackTrace(noSuch) + " Mailer Prarameters {" + propsWithoutPassword(mailProperties) + "}" );
                }
                catch (MessagingException msgException) {
                    errorProps.put("INBOUND_SERVER",
                                   "Unhandled Excpetion when creating a folder -> " +
                                    msgException.toString() + " Stack Trace -> " +
                                    MailerUtils.getStackTrace(msgException) + " Mailer Prarameters {" + propsWithoutPassword(mailProperties) + "}" );
                }
                finally {
                    // Releases the connection obtained for createSession on every path out of the
                    // try, before closing the store.
                    ctx.releaseJDBCConnection();
                    if(st != null)
                        try {
                        st.close();
                        }
                        catch (MessagingException msgException) {
                            
                        }
                 }
                
                
                
            }
        }
        // Also reached after successful creation, when errorProps is still empty.
        return errorProps;
    }


     // Returns {total, unread} message counts of the folder, or {-1, -1} on failure
     static int []getFolderMessageCount(Store _store, String _folder) {
   
        Folder _mailbox=null;
        // The result holds the total count at index 0 and the unread count at index 1; error_count
        // is the {-1, -1} answer returned for any failure.
        int [] message_count = new int [2];
        int [] error_count = new int [2];        
        message_count[0]=0;
        message_count[1]=0;        
        error_count[0]=-1;
        error_count[1]=-1;        
        
        // A null or disconnected store fails at once, without any folder lookup.
        if(_store == null)
            return error_count;
        if(!_store.isConnected())
            return error_count;
        
        // Folder Name could also be case-insensitive
        String folderMatched = matchFolderName(_store, _folder);
        
        try {

            _mailbox = _store.getFolder(folderMatched);

            // Opens read-only through the timed helper; a failure or timeout returns {-1, -1}.
            if (!openFolder(_mailbox,Folder.READ_ONLY,Mailer.IN_CONNECT_TIMEOUT))
                return error_count;
            message_count[0]=_mailbox.getMessageCount();
            message_count[1]=_mailbox.getUnreadMessageCount();
            
            // Closes without expunge, so counting never removes deleted messages.
            _mailbox.close(false);
        }
        catch (MessagingException e) {
            return error_count;
        }

        return message_count;
        
    }

    /**
     * Sizes every message, with no date cutoff and include code 14.
     */
    static long getFolderMessageSize(Store _store, String _folder) {
        return getFolderMessageSize(_store, _folder, null, 14);
    }
    static long getFolderMessageSize(Store _store, String _folder, Date checkDate, int includeFlag) {
            
            Folder _mailbox=null;
            Message _msgList[] = null;
            Date sentOrReceivedDate = null;
            // The result is the sum of getSize over the selected messages, or -1 when the store is
            // unusable or any messaging call fails.
            int folderSize = 0;

            if (_store == null)
                return -1;
            if (!_store.isConnected())
                return -1;

            // Folder Name could also be case-insensitive
            String folderMatched = matchFolderName(_store, _folder);
            
            try {
                    _mailbox = _store.getFolder(folderMatched);

                    if (!openFolder(_mailbox, Folder.READ_ONLY,
                                            Mailer.IN_CONNECT_TIMEOUT)){
                            return -1;}

                    // get the current message count
                    int msgCount = _mailbox.getMessageCount();
                    
                    // get the current start index and end index
                    int startIndex = 1;
                    // Messages are read in batches of incrementBy, using 1-based inclusive ranges.
                    int endIndex = 0;

                    int incrementBy = 100;
                int nextJump = 0;
                // Prefetches envelope data for each whole batch in one request, rather than one
                // round trip per message.
                FetchProfile fp = new FetchProfile();
                    fp.add(FetchProfile.Item.ENVELOPE);
                    
                    // adl only counts batches. For msgCount = 250, the ranges are 1-100, 101-200
                    // and 201-250, with adl at 0, 100 and 200. For msgCount = 0, the loop never
                    // runs and the size is 0.
                    for (int adl = 0; adl < msgCount; adl += incrementBy) {
                            if(startIndex + incrementBy - 1 > msgCount)
                                    endIndex = msgCount;
                            else
                                    endIndex = startIndex + incrementBy -1;

                                    _msgList = _mailbox.getMessages(startIndex,endIndex);
                                    _mailbox.fetch(_msgList, fp);

                                    for (int i=0; i < _msgList.length; i++) {
                                        if(checkDate != null) {
                                            // Uses the sent date, and falls back to the received
                                            // date when the message has none.
                                            sentOrReceivedDate = _msgList[i].getSentDate();
                                            if (sentOrReceivedDate == null || sentOrReceivedDate.toString().length() == 0)
                                                    sentOrReceivedDate = _msgList[i].getReceivedDate();                      
                                        }
                                    
                                        // With no cutoff, every message goes to the flag filter;
                                        // with a cutoff, only messages dated strictly before it
                                        // do.
                                        if(checkDate == null || sentOrReceivedDate.before(checkDate)) {
                                            // The include codes combine seen and deleted states as
                                            // labeled in the cases. Any other value, for example
                                            // 3, matches no case and adds nothing, so the result
                                            // is 0.
                                            switch (includeFlag) {
                                                case 2: // unseen, not deleted
                                                    if(!_msgList[i].isSet(Flags.Flag.SEEN) &&
                                                            !_msgList[i].isSet(Flags.Flag.DELETED)) {
                                                        folderSize += _msgList[i].getSize();
                                                    }
                                                    break;
                                                case 4: // seen, not deleted
                                                    if(_msgList[i].isSet(Flags.Flag.SEEN) &&
                                                            !_msgList[i].isSet(Flags.Flag.DELETED)) {
                                                        folderSize += _msgList[i].getSize();
                                                    }
                                                    break;
                                                case 6: // not deleted
                                                    if(!_msgList[i].isSet(Flags.Flag.DELETED)){
                                                        folderSize += _msgList[i].getSize();
                                                    }
                                                    break;
                                                case 8: // deleted
                                                    if(_msgList[i].isSet(Flags.Flag.DELETED)){
                                                        folderSize += _msgList[i].getSize();
                                                    }
                                                    break;
                                                case 10: // unseen, deleted
                                                    if(!_msgList[i].isSet(Flags.Flag.SEEN) &&
                                                            _msgList[i].isSet(Flags.Flag.DELETED)) {
                                                        folderSize += _msgList[i].getSize();
                                                    }
                                                    break;
                                                case 12: // seen, deleted
                                                    if(_msgList[i].isSet(Flags.Flag.SEEN) &&
                                                            _msgList[i].isSet(Flags.Flag.DELETED)) {
                                                        folderSize += _msgList[i].getSize();
                                                    }
                                                    break;
                                                case 14: // all messages
                                                    folderSize += _msgList[i].getSize();
                                                    break;
                                                default:
                                                    break;
                                            }
                            }
                                    }
                          // Moves the next batch to start just after this one. After the final
                          // batch, the loop guard on adl ends the iteration.
                          nextJump = (endIndex + 1 > msgCount) ? msgCount: endIndex +1;
                            startIndex = nextJump;
                    }
                    
                    // Closes without expunge, so deleted messages are measured but never removed.
                    _mailbox.close(false);

            } catch (MessagingException e) {
                    return -1;
            }
            
            return folderSize;
                    
    }

    /**
     * Returns true only when s.connect() finishes within timeout as judged by doesThreadComplete;
     * a thrown error is turned into a never-finishing thread, so it also yields false.
     */
    static boolean connectToStore(final Store s, final int timeout) {

        Thread connectThread = new Thread() {
            public void run() {
                try {
                    s.connect();
                } catch (Exception e) {

                    // Block so that a failure is reported as an incomplete thread
                    try {
                        // Waits on the thread object itself, and nothing in this code notifies it,
                        // so the thread stays blocked and counts as incomplete.
                        synchronized (this) {
                            wait();
                        }
                    } catch (InterruptedException ie) {
                    }
                }
            }
        };

        return ValidationUtils.doesThreadComplete(connectThread, timeout);

    }

    /**
     * Opens f in the given mode, READ_ONLY or READ_WRITE, on a helper thread. It uses the same
     * rule as connectToStore: true only when open completes in time.
     */
    static boolean openFolder(final Folder f, final int mode, final int timeout) {

        Thread openFolderThread = new Thread() {
            public void run() {
                try {
                    f.open(mode);
                } catch (Exception e) {

                    // Block so that a failure is reported as an incomplete thread
                    try {
                        synchronized (this) {
                            wait();
                        }
                    } catch (InterruptedException ie) {
                    }
                }
            }
        };

        return ValidationUtils.doesThreadComplete(openFolderThread, timeout);

    }


    /**
     * Closes f on a helper thread, expunging deleted messages when expungeFlag is true. A failure
     * or timeout gives false.
     */
    static boolean closeFolder(final Folder f, final boolean expungeFlag, final int timeout) {

        Thread closeFolderThread = new Thread() {
            public void run() {
                try {
                    f.close(expungeFlag);
                } catch (Exception e) {

                    // Block so that a failure is reported as an incomplete thread
                    try {
                        synchronized (this) {
                            wait();
                        }
                    } catch (InterruptedException ie) {
                    }
                }
            }
        };

        return ValidationUtils.doesThreadComplete(closeFolderThread, timeout);

    }


    /**
     * Unsubscribes before deleting, so the folder also drops out of listSubscribed. A folder that
     * is not found is silently ignored, while other messaging errors reach the caller.
     */
    static void deleteFolder(Store s, String name, boolean recurse) throws MessagingException {

        try {
            Folder f = s.getFolder(name);
            f.setSubscribed(false);
            f.delete(recurse);
        } catch (FolderNotFoundException e) {
            return;
        }
    }


    /**
     * Closes the store on a helper thread with the same timeout rule; a failure or timeout gives
     * false.
     */
    static boolean closeStore(final Store s, final int timeout) {

        Thread closeStoreThread = new Thread() {
            public void run() {
                try {
                    s.close();
                } catch (Exception e) {

                    // Block so that a failure is reported as an incomplete thread
                    try {
                        synchronized (this) {
                            wait();
                        }
                    } catch (InterruptedException ie) {
                    }
                }
            }
        };

        return ValidationUtils.doesThreadComplete(closeStoreThread, timeout);

    }

    /**
     * Reports whether the component's inbox has new messages, checking the network, then the
     * store, then the folder, each bounded by the same timeout.
     */
    public static boolean peekForInboundMessages(WorkflowContext ctx, SvcComponentEO compEO, String server,
                                                 int port,
                                                 int timeout) throws SvcComponentException{

        Connection dbc = ctx.getJDBCConnection();

        // The session is built straight from the component's saved parameters, without the
        // property mapping that createSession does.
        Properties mailProperties = compEO.getParamValsVO().toProperties();

        MailerAuthenticator mailAuth;
        Session mailSession;
        Folder mailbox = null;
        Store mailStore = null;
        int msgCount = 0;

        mailAuth = new MailerAuthenticator(dbc, mailProperties);
        mailSession = Session.getInstance(mailProperties, mailAuth);

        try {

            // Obtained before the socket probe so the finally block can close it on every later
            // failure.
            mailStore = mailSession.getStore();

            // SvcComponentException is not a MessagingException, so it escapes the catch below to
            // the caller, but the finally block still closes anything opened.
            if (!ValidationUtils.isSocketConnectable(server, port, timeout))
                throw new SvcComponentException("Unable to establish a network connection to {" +
                                                server + "," + port + "}");

            if (!connectToStore(mailStore, timeout))
                throw new SvcComponentException("Unable to connect to mail store");

            // Open the mailbox folder
            String inboxFolder = mailProperties.getProperty("INBOX");

            // The folder name comes from the INBOX parameter, used as given with no
            // case-insensitive matching.
            mailbox = mailStore.getFolder(inboxFolder);
            if (!openFolder(mailbox, Folder.READ_ONLY, timeout))
                throw new SvcComponentException("Unable to open folder -> " + inboxFolder);

            // getNewMessageCount counts messages flagged recent, not all unread ones.
            msgCount = mailbox.getNewMessageCount();

        } catch (MessagingException e) {
            // Messaging failures do not propagate; they simply report no new mail.
            msgCount = 0;
        } finally {

            // A folder or store that fails to close within the timeout also forces a result of
            // false.
            if (mailbox != null)
                if (!closeFolder(mailbox, false, timeout))
                    msgCount = 0;
            if (mailStore != null)
                if (!closeStore(mailStore, timeout))
                    msgCount = 0;
        }

        // True only when at least one new message was counted and the cleanup succeeded.
        return msgCount > 0;

    }
    

}
