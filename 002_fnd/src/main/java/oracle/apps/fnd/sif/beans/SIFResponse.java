/*
 * Holds the result of one SIF invocation: the response text, the raw SOAP message, any JAXB object
 * and prefix, and fault information. The subscription handler copies only getResponse onto the
 * business event. Fault fields stay at their defaults until a caller sets them.
 */
package oracle.apps.fnd.sif.beans;

import javax.xml.soap.SOAPFault;
import javax.xml.soap.SOAPMessage;

/**
 * This is a wrapper bean containing all information about the response from a SIF invocation.
 */
public class SIFResponse {
    public static final String RCS_ID = "$Header: SIFResponse.java 120.0.12020000.2 2013/05/16 17:37:47 jsmith noship $";
    private String response;
    private String JAXBPrefix;
    private Object JAXBObject;
    private SOAPMessage soapResponse;
    /**
     * Defaults to false; its getter is named isIsSOAPFault, and setting it does not fill
     * soapFault, faultMessage or faultDetails.
     */
    private boolean isSOAPFault = false;
    private SOAPFault  soapFault = null;
    /**
     * faultMessage and faultDetails are plain strings kept separate from the SOAPFault object, and
     * nothing here keeps them consistent with it.
     */
    private String faultMessage = null;
    private String faultDetails = null;

    /**
     * Default constructor
     */
    public SIFResponse() {}

    public void setResponse(String response) {
        this.response = response;
    }

    /**
     * The subscription stores this string as the event's response data; it may be null if never
     * set.
     */
    public String getResponse() {
        return response;
    }

    public void setSOAPResponse(SOAPMessage soapResponse) {
        this.soapResponse = soapResponse;
    }

    public SOAPMessage getSOAPResponse() {
        return soapResponse;
    }

    public void setJAXBObject(Object JAXBObject) {
        this.JAXBObject = JAXBObject;
    }

    public Object getJAXBObject() {
        return JAXBObject;
    }

    public void setJAXBPrefix(String JAXBPrefix) {
        this.JAXBPrefix = JAXBPrefix;
    }

    public String getJAXBPrefix() {
        return JAXBPrefix;
    }

    public void setIsSOAPFault(boolean isSOAPFault) {
        this.isSOAPFault = isSOAPFault;
    }

    public boolean isIsSOAPFault() {
        return isSOAPFault;
    }

    public void setSOAPFault(SOAPFault soapFault) {
        this.soapFault = soapFault;
    }

    public SOAPFault getSOAPFault() {
        return soapFault;
    }

    public void setFaultMessage(String faultMessage) {
        this.faultMessage = faultMessage;
    }

    public String getFaultMessage() {
        return faultMessage;
    }

    public void setFaultDetails(String faultDetails) {
        this.faultDetails = faultDetails;
    }

    public String getFaultDetails() {
        return faultDetails;
    }
}
