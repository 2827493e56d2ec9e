package oracle.apps.fnd.wf.oam.bobj.mailer;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * Java bean to store the send configration properties.
 */
public class WFMConfigSend { 

    public static final String RCS_ID = 
        "$Header: WFMConfigSend.java 120.1 2005/10/23 21:56:27 devuser noship $";

    /**
     * Neither constructor takes the four boolean flags. They start false and change only through
     * their setters.
     */
    private String from;
    private String replyTo;
    private String htmlAgent;
    private String responseTemplate;
    private String sendmailArg;    
    private boolean autoFyi = false;
    private boolean directResponse = false;
    private boolean sendAccessKey = false;
    private boolean resetNLS = false;        
    
                                                   
    /**
     * Every text field starts as an empty string rather than null, so the getters return non-null
     * values until a null is stored.
     */
    public WFMConfigSend() {
        from = new String();
        replyTo = new String();
        htmlAgent = new String();
        responseTemplate = new String();        
        sendmailArg = new String();
    }


    /**
     * Initialize all the data mambers with supplied values.
     *
     * @param from  The value of 'from' field.
     * @param replyTo  The value of 'replyTo' field.
     * @param htmlAgent  The value of 'htmlAgent' field.
     * @param responseTemplate  The value of 'responseTemplate' field.
     * @param sendmailArg  The value of 'sendmailArg' field.
     */
    public WFMConfigSend(String from, String replyTo,
                       String htmlAgent, String responseTemplate,
                       String sendmailArg) {
        // Values are stored as given with no check, so nulls are kept and printProp shows them as
        // "null".
        this.from = from;
        this.replyTo = replyTo;
        this.htmlAgent = htmlAgent; 
        this.responseTemplate = responseTemplate; 
                this.sendmailArg = sendmailArg;         
    }


    /**
     * @param from  The from to set.
     */
    public void setFrom(String from) {
        this.from = from;
    }


    /**
     * @param replyToAddress  The replyTo to set.
     */
    public void setReplyTo(String replyToAddress) {
        // The reply-to address is stored unchanged. The leading '-' handling of the received
        // addresses does not apply to it.
        this.replyTo = replyToAddress;
    }


    /**
     * @param htmlAgent  The htmlAgent to set.
     */
    public void setHtmlAgent(String htmlAgent) {
        this.htmlAgent = htmlAgent;
    }


    /**
     * @param responseTemplate  The responseTemplate to set.
     */
    public void setResponseTemplate(String responseTemplate) {
        this.responseTemplate = responseTemplate;
    }    
    
    
    /**
     * @param sendmailArg  The sendmailArg to set.
     */
    public void setSendmailArg(String sendmailArg) {        
        // The sendmail arguments are kept as one string and are not split here.
        this.sendmailArg = sendmailArg;                     
    }

    /**
     * @param autoFyi  The autoFyi to set.
     */
    public void setAutoFyi(boolean autoFyi) {
        this.autoFyi = autoFyi;        
    }


    /**
     * @param directResponse The directResponse to set.
     */
    public void setDirectResponse(boolean directResponse) {
        this.directResponse = directResponse;
    }


    /**
     * @param keyToSend The sendAccessKey to set.
     */
    public void setSendAccessKey(boolean keyToSend) {
        this.sendAccessKey = keyToSend;
    }


    /**
     * @param resetNLS The resetNLS to set.
     */
    public void setResetNLS(boolean resetNLS) {
        this.resetNLS = resetNLS;
    }
               
    /**
     * @return Returns the from.
     */
    public String getFrom() {
        return from;
    }


    /**
     * @return Returns the replyTo.
     */
    public String getReplyTo() {
        return replyTo;
    }


    /**
     * @return Returns the htmlAgent.
     */
    public String getHtmlAgent() {
        return htmlAgent;
    }


    /**
     * @return Returns the responseTemplate.
     */
    public String getResponseTemplate() {
        return responseTemplate;
    }
    
    
    /**
     * @return Returns the sendmailArg.
     */
    public String getSendmailArg() {
        return sendmailArg;
    }
    
    /**
     * @return Returns the autoFyi.
    */
    public boolean getAutoFyi() {
        return autoFyi;
    }  

    
    /**
     * @return Returns the directResponse.
    */
    public boolean getDirectResponse() {
        return directResponse;
    }


    /**
     * @return Returns sendAccessKey.
    */
    public boolean getSendAccessKey() {
        return sendAccessKey;
    }


    /**
     * @return Returns resetNLS.
    */
    public boolean getResetNLS() {
        return resetNLS;
    }

   

    /**
     * Logs the send configuration properties.
     */
    public void printProp() {
        // Logs every field, text values first and then flags, followed by a blank line. No value
        // is masked.
        Logger.println("WFM send properties: ", 0);            
        Logger.println("From: " + from, 0);
        Logger.println("ReplyTo: " + replyTo, 0);
        Logger.println("HTML Agent: " + htmlAgent, 0);
        Logger.println("Response Template: " + responseTemplate, 0);           
        Logger.println("Sendmail Arguments: " + sendmailArg, 0);                    
        Logger.println("Auto FYI: " + autoFyi, 0);                                    
        Logger.println("Direct Response: " + directResponse, 0);                                    
        Logger.println("Send Access key: " + sendAccessKey, 0);                                    
        Logger.println("Reset NLS: " + resetNLS, 0);                                    
        Logger.println("\n", 0);
    } 
        
}
