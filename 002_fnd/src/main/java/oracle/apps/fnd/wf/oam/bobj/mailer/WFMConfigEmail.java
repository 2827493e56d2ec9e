package oracle.apps.fnd.wf.oam.bobj.mailer;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * Java bean to store the email configration properties.
 */
public class WFMConfigEmail { 


    public static final String RCS_ID = 
                "$Header: WFMConfigEmail.java 120.1 2005/10/23 21:55:42 devuser noship $";

    private String protocol;
    private String username;
    private String password;
    private String checkFrequency;
    private String smtpServer;  

    /**
     * Only the no-arg constructor uses this default; the five-argument constructor and the setter
     * store whatever they are given.
     */
    private static final String DEF_CHK_FREQUENCY = "2";

                                               
    /**
     * Every text field starts as an empty string, not null, except check frequency, which starts
     * as DEF_CHK_FREQUENCY.
     */
    public WFMConfigEmail() {
        protocol = new String();
        username = new String();
        password = new String();
        checkFrequency = new String(DEF_CHK_FREQUENCY);
        smtpServer = new String();          
    }


    /**
     * Initialize all the data mambers with supplied values.
     *
     * @param protocol  The email protocol.
     * @param username  The username.
     * @param password  The password.
     * @param smtpServer  The SMTP server 
     * @param checkFrequency  The value of "check email frequency"
     * parameter
     */
    public WFMConfigEmail(String protocol, String username,
                            String password, String smtpServer,
                            String checkFrequency) {                              
        // Values are stored as given with no check, so a null is kept and printProp shows it as
        // "null".
        this.protocol = protocol;
        this.username = username;
        this.password = password;
        this.checkFrequency = checkFrequency;
        this.smtpServer = smtpServer;                                    
    }


    /**
     * @param protocol  The protocol to set.
     */
    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }


    /**
     * @param username  The username to set.
     */
    public void setUsername(String username) {
        this.username = username;
    }


    /**
     * @param password  The password to set.
     */
    public void setPassword(String password) {
        this.password = password;
    }


    /**
     * @param checkFrequency  The checkFrequency to set.
     */
    public void setCheckFrequency(String checkFrequency) {
        this.checkFrequency = checkFrequency;
    }


    /**
     * @param smtpServer  The smtpServer to set.
     */
    public void setSmtpServer(String smtpServer) {
        this.smtpServer = smtpServer;
    }        
        
               
    /**
     * @return Returns the protocol.
     */
    public String getProtocol() {
        return protocol;
    }


    /**
     * @return Returns the username.
     */
    public String getUsername() {
        return username;
    }


    /**
     * @return Returns the password.
     */
    public String getPassword() {
        return password;
    }


    /**
     * @return Returns the SMTP server.
     */
    public String getSmtpServer() {
        return smtpServer;
    }
    
    
    /**
     * @return Returns checkFrequency.
     */
    public String getCheckFrequency() {
        return checkFrequency;
    }  
      
    
    
    /**
     * Logs all the email configuration properties.
     * The password itself is masked.
     */
    public void printProp() {
        Logger.println("WFM email properties: ", 0);
        Logger.println("Protocol: " + protocol, 0);
        Logger.println("Username: " + username, 0);
        // Only a non-empty password is masked. A null or empty one prints as is, so the log shows
        // whether a password is set without showing its characters.
        Logger.println("Password: " + (password != null && password.length() > 0 ? "********" : password), 0);
        Logger.println("Check Frequency: " + checkFrequency, 0);
        Logger.println("SMTP server: " + smtpServer, 0);
        Logger.println("\n", 0);
    }  
        
}
