package oracle.apps.fnd.wf.ws.client;

import oracle.apps.fnd.wf.bes.BusinessEvent;
import oracle.apps.fnd.wf.ws.common.WSException;

/**
 * The WSResponse class is used to capture the acceptance or rejection 
 * acknowledgement/response from the service provider upon successfully processing the 
 * BusinessEvent message being shipped.
 * <p>
 * <b> Implementors will override <code>callback</code> method to provide custom logic 
 * to set appropriate callback results based on whether the shipping to service provider 
 * is success or not.</b>
 * <p>
 * @see oracle.apps.fnd.wf.ws.client.Transporter
 * @see oracle.apps.fnd.wf.ws.client.SOAPDocTransporter
 * 
 */
public abstract class WSResponse 
{
   /**
    * SOAPOutboundProcessor calls callback only after a successful ship. A WSException from
    * callback is treated like a send failure and may cause the message to be re-enqueued.
    */
   public static final String RCS_ID = 
   "$Header: WSResponse.java 120.3 2006/09/05 15:24:05 kjayapra noship $"; 

  /* String to set the result of callback */  
  private String m_returnMsg = null;

  /* holds orig inbound BE that triggered the subscription, for later retrieval */
  private BusinessEvent m_origBusinessEvent = null;
  /**
   * This is package-private, so only classes in this package can attach the original event.
   * Subclasses elsewhere can only read it.
   */
  void setOrigBusinessEvent(BusinessEvent m_origBusinessEvent){
      this.m_origBusinessEvent = m_origBusinessEvent;
  }
  /**
   * This returns null until setOrigBusinessEvent has been called.
   */
  public BusinessEvent getOrigBusinessEvent(){
      return m_origBusinessEvent;
  }
  
  /**
   * Retrieve response info that resulted from client sending process.
   * @return String holding the response info as part data.
   */   
  public abstract String getResponseInfo();

  /**
   * Set the response info
   * @param value holding the response info as part data.
   */   
    public abstract void setResponseInfo(String value);  
  

/**
   * Called after BusinessEvent is shipped to target application. Used for notifying
   * both successful processing of the message or throwing an exception in case of exception
   * in shipping BusinessEvent message to targeted system.
   * @exception WSException
   */
  public abstract void callback() throws WSException;
    
   
} //end class WSResponse
