/*
 * Holds the audit record for one SOAP invocation: who called it (remote host, username, user and
 * responsibility ids), which definition, namespace, operation and pattern were used, the request
 * and response messages, and the outcome with any error code, trace or SOAP fault. Each field has
 * a plain getter and setter with no validation or defaulting, so what callers store is exactly
 * what they read back.
 */
package oracle.apps.fnd.sif.beans;

import java.util.HashMap;

import javax.xml.soap.SOAPFault;
import javax.xml.soap.SOAPMessage;

/**
 * This is a wrapper bean to contain the audit properties.
 **/

public class AuditProperties {
    public static final String RCS_ID = "$Header: AuditProperties.java 120.0.12020000.2 2013/05/16 17:37:11 jsmith noship $";
    /**
     * Every field starts null, except success, which is a primitive and starts false until
     * setSuccess is called.
     */
    private String remoteHost;
    private String username;
    /**
     * userId and respId are Integer rather than int, so an unset id reads back as null, not zero.
     */
    private Integer userId;
    private Integer respId;
    /**
     * Raw HashMap with no declared key or value types; callers must agree on what it holds.
     */
    private HashMap headerTable;
    private String sifDefName;
    private String targetNamespace;
    private SOAPMessage requestMessage;
    private String messageId;
    private boolean success;
    private String errorCode;
    private String errorTrace;
    private String operationName;
    private String pattern;
    private SOAPMessage responseMessage;
    /**
     * Explicitly null, the same as the default, until setSOAPFault is called.
     */
    private SOAPFault  soapFault = null;


    /**
     *
     * Default Constructor
     */
    public AuditProperties() {}

    public void setRemoteHost(String remoteHost) {
        this.remoteHost = remoteHost;
    }

    public String getRemoteHost() {
        return remoteHost;
    }

    /**
     * Stores the caller's map itself, so later changes the caller makes to that map show up
     * through getHeaderTable.
     */
    public void setHeaderTable(HashMap headerTable) {
        this.headerTable = headerTable;
    }

    public HashMap getHeaderTable() {
        return headerTable;
    }

    public void setSifDefName(String sifDefName) {
        this.sifDefName = sifDefName;
    }

    public String getSifDefName() {
        return sifDefName;
    }

    public void setTargetNamespace(String targetNamespace) {
        this.targetNamespace = targetNamespace;
    }

    public String getTargetNamespace() {
        return targetNamespace;
    }

    public void setRequestMessage(SOAPMessage requestMessage) {
        this.requestMessage = requestMessage;
    }

    public SOAPMessage getRequestMessage() {
        return requestMessage;
    }

    public void setResponseMessage(SOAPMessage responseMessage) {
        this.responseMessage = responseMessage;
    }

    public SOAPMessage getResponseMessage() {
        return responseMessage;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageId() {
        return messageId;
    }

    /**
     * Callers set success together with errorCode and errorTrace; this class does not keep the
     * three consistent.
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorTrace(String errorTrace) {
        this.errorTrace = errorTrace;
    }

    public String getErrorTrace() {
        return errorTrace;
    }

    public void setOperationName(String operationName) {
        this.operationName = operationName;
    }

    public String getOperationName() {
        return operationName;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public String getPattern() {
        return pattern;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setRespId(Integer respId) {
        this.respId = respId;
    }

    public Integer getRespId() {
        return respId;
    }

    public void setSOAPFault(SOAPFault soapFault) {
        this.soapFault = soapFault;
    }
    
    public SOAPFault getSOAPFault() {
        return soapFault;
    }
    
}
