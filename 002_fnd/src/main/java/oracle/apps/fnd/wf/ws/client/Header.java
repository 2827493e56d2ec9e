package oracle.apps.fnd.wf.ws.client;

import javax.xml.soap.SOAPMessage;

import oracle.apps.fnd.wf.bes.BusinessEvent;

/**
 * An interface that should be implemented by any class that generates
 * the headers for the SOAP document.
 **/
public interface Header 
{
     /**
      * Interface fields are implicitly public static final. Unlike the other classes here, this
      * version string is not passed to VersionInfo.
      */
     public static final String RCS_ID = "$Header: Header.java 120.1 2011/05/27 18:25:23 devone ship $";

    /**
     * Generate the values of the header by using the business event
     * details
     * 
     * @param bev BusinessEvent to be used to modify the headers
     */
    public void instantiate(BusinessEvent bev);


    /**
     * Add the header element to the SOAP Request set by the Transporter
     * 
     * @param currentMessage SOAPMessage that needs to be modified
     * @throws Exception
     */ 
    public void addHeaderElement(SOAPMessage currentMessage) throws Exception;
}
