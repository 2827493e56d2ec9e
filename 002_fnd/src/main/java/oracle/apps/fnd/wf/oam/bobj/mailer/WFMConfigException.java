package oracle.apps.fnd.wf.oam.bobj.mailer;

/** 
 * Generic wrapper for all the <code>WFMConfigException</code> 
 * Exceptions.   
 */
public class WFMConfigException extends Exception {        
    
    /** Constructor without parameters 
     */        
    public WFMConfigException()
    {         
        // With no message, getMessage returns null.
        super();        
    }    
    
    public static final String RCS_ID = 
        "$Header: WFMConfigException.java 120.0 2005/05/07 11:25:20 appldev noship $";             
    
    /**
     * Creates <code>WFMConfigException</code> with the given message
     */
    public WFMConfigException(String message) {
           // The message goes to Exception and is what getMessage returns.
           super(message);
    }           
    
}
