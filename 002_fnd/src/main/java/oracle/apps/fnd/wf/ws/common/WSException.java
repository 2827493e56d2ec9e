package oracle.apps.fnd.wf.ws.common;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.xml.soap.SOAPException;

/**
 * Oracle Web Services SOAP Exception.
 *  
 */
public class WSException extends Exception {

  public static final String RCS_ID = 
  "$Header: WSException.java 120.9 2011/05/28 03:42:44 wsdev1 ship $"; 
  
  //Error code of this exception, one of the WF_WS_* constants below.
  private String errorCode = null;
  
  //Root exception that raised the WSException that was instantiated
  private Exception rootEx = null;
  
  public WSException() {
    super();
  }
  
  public WSException(Exception rootEx) {
    super();
    this.rootEx = rootEx;
  }
  
  public WSException(String msg, Exception rootEx) {
    super(msg);
    this.rootEx = rootEx;
  }
  
  public WSException(String errorCode, String msg, Exception rootEx) {
    super(msg);
    this.errorCode = errorCode;
    this.rootEx = rootEx;
  }
  
  //Error codes
  
  public static String DUPLICATE_MSGID = "WF_WS_DUPLICATE_MSGID";
  public static String AUTHENTICATION_FAILURE 
    = "WF_WS_AUTHENTICATION_FAILURE";
  public static String AUTHORIZATION_FAILURE 
    = "WF_WS_AUTHORIZATION_FAILURE";
  public static String SERVICE_PROCESSING_ERROR 
    = "WF_WS_SERVICE_PROCESSING_ERROR";
  public static String SYSTEM_ERROR = "WF_WS_SYSTEM_ERROR";
  public static String INVALID_HEADER = "WF_WS_INVALID_HEADER";
  public static String INVALID_BODY = "WF_WS_INVALID_BODY";
  public static String INVALID_ENVELOPE = "WF_WS_INVALID_ENVELOPE";
  public static String UNKNOWN_SERVICE = "WF_WS_UNKNOWN_SERVICE";
  public static String AUDIT_REQUEST_ERROR = "WF_WS_AUDIT_REQUEST_ERROR";
  public static String AUDIT_RESPONSE_ERROR = "WF_WS_AUDIT_RESPONSE_ERROR";
  public static String SERVICE_NOT_SUPPORTED_ERROR
    = "WF_WS_SERVICE_NOT_SUPPORTED_ERROR";
  /**
   * The code string "WF_WS_USER_RESP_MISMATCH" differs from the constant name; lookups use the
   * string.
   */
  public static String RESP_NOT_ASSIGNED_TO_USER = "WF_WS_USER_RESP_MISMATCH";  
  public static String INVALID_USER = "WF_WS_INVALID_USER";
  public static String INVALID_RESP = "WF_WS_INVALID_RESP";
  public static String INVALID_RESPAPP = "WF_WS_INVALID_RESPAPP";
  public static String INVALID_SECGRP = "WF_WS_INVALID_SECGRP";
  public static String INVALID_LANG = "WF_WS_INVALID_LANG";

  //Fault names for the error codes
  public static Hashtable errorCodeHash = null;
  public static Hashtable errorStringHash = null;   //Fault Messages
  public static Hashtable errorMsgTokenHash = null; //Fault names to error codes
  
  static {
    
    // A new error code needs an entry here, one in errorStringHash, and, if the client is at
    // fault, a branch in getFaultCodeFromErrorCode.
    errorCodeHash = new Hashtable();
    errorCodeHash.put(DUPLICATE_MSGID, "DuplicateMsgIdError");
    errorCodeHash.put(AUTHENTICATION_FAILURE, "AuthenticationFailure");
    errorCodeHash.put(AUTHORIZATION_FAILURE, "AuthorizationFailure");
    errorCodeHash.put(SERVICE_PROCESSING_ERROR, "ServiceProcessingError");
    errorCodeHash.put(SYSTEM_ERROR, "SystemError");
    errorCodeHash.put(INVALID_HEADER, "InvalidHeader");
    errorCodeHash.put(INVALID_BODY, "InvalidBody");
    errorCodeHash.put(INVALID_ENVELOPE, "InvalidEnvelope");
    errorCodeHash.put(UNKNOWN_SERVICE, "UnknownService");
    errorCodeHash.put(AUDIT_REQUEST_ERROR, "AuditRequestError");
    errorCodeHash.put(AUDIT_RESPONSE_ERROR, "AuditResponseError");
    errorCodeHash.put(SERVICE_NOT_SUPPORTED_ERROR, "ServiceNotSupportedError");
    errorCodeHash.put(RESP_NOT_ASSIGNED_TO_USER, "RespNotAssignedToUser");    
    errorCodeHash.put(INVALID_USER, "InvalidUserName");    
    errorCodeHash.put(INVALID_RESP, "InvalidResponsibility");    
    errorCodeHash.put(INVALID_RESPAPP, "InvalidRespApplication");    
    errorCodeHash.put(INVALID_SECGRP, "InvalidSecurityGroup");    
    errorCodeHash.put(INVALID_LANG, "InvalidLanguage");    
    
    errorStringHash = new Hashtable();
    errorStringHash.put(DUPLICATE_MSGID, 
        "Server has already received this request.");
    errorStringHash.put(AUTHENTICATION_FAILURE, 
        "Invalid username or password.");
    errorStringHash.put(AUTHORIZATION_FAILURE, 
        "User not authorized to execute service.");
    errorStringHash.put(SERVICE_PROCESSING_ERROR, 
        "Error occured while service was processing.");
    errorStringHash.put(SYSTEM_ERROR, "Error occured in Web Services system.");
    errorStringHash.put(INVALID_HEADER, 
        "Invalid or missing header in request.");
    errorStringHash.put(INVALID_BODY, 
        "Body did not match schema.");
    errorStringHash.put(INVALID_ENVELOPE, 
        "SOAP Envelope/Request could not be parsed");
    errorStringHash.put(UNKNOWN_SERVICE, 
        "Service does not exist or is unavailable.");  
    errorStringHash.put(AUDIT_REQUEST_ERROR, 
        "Error in audit request.");  
    errorStringHash.put(AUDIT_RESPONSE_ERROR, 
        "Error in audit response.");  
    errorStringHash.put(SERVICE_NOT_SUPPORTED_ERROR, 
        "Service is not supported.");
    errorStringHash.put(RESP_NOT_ASSIGNED_TO_USER, 
        "Responsibility is not assigned to user.");
    errorStringHash.put(INVALID_USER, "User name is not valid.");
    errorStringHash.put(INVALID_RESP, "Responsibility is not valid.");
    errorStringHash.put(INVALID_RESPAPP, "Responsibility application isnot valid.");
    errorStringHash.put(INVALID_SECGRP, 
      "Security group name is not valid.");        
    errorStringHash.put(INVALID_LANG, "NLS Language is not valid.");    

    // Reverse lookup from fault name to error code. It must be built after errorCodeHash is
    // filled. Fault names must stay unique or one code would overwrite another.
    errorMsgTokenHash = new Hashtable();
    Enumeration e = errorCodeHash.keys();
    while(e.hasMoreElements()) {
      String key = (String)e.nextElement();
      String value = (String)errorCodeHash.get(key);
      errorMsgTokenHash.put(value, key);
    }
  }
  
  @Override
  public String getMessage() {
    String errCode = getErrorCode(); //This is the RootErrorCode;
    // Prefixes the fault name when the error code, own or nested, is in errorCodeHash, and the raw
    // code otherwise. getMessage(false) is used so the prefix is not added twice.
    if (errCode != null && errorCodeHash.containsKey(errCode))
      return errorCodeHash.get(errCode) + ": " + getMessage(false);
    else if (errCode != null)
      return errCode + ": " + getMessage(false);
    else  
      return getMessage(false);
  }
  
  /**
   * Returns the message, with the nested messages of the root exceptions.
   * @param includeErrorCode whether to prefix the message with the error code
   * @return the message
   */
  public String getMessage(boolean includeErrorCode) {  
    // Going through getMessage() is not a loop, because it calls back here with false.
    if (includeErrorCode)
      return this.getMessage();
    else {
      // A nested WSException adds its text through getMessage(false), so its fault-name prefix is
      // not repeated. Each level adds one space-separated message.
      if (rootEx instanceof WSException)
        //Append the nested message without repeating the error code
        return super.getMessage() + " " + 
          ((WSException)rootEx).getMessage(false);
      else if (rootEx != null)
        return super.getMessage() + " " + rootEx.getMessage();
      else
        return super.getMessage();
    }
  }
  
  /**
   * Returns this exception's error code, or else the one of the nested
   * WSException.
   * @return the error code, or null
   */
  public String getErrorCode() {
    // This exception's own code wins. When it is null, the nested WSException's resolved code is
    // used, so the first non-null code going down the chain is returned. The result is null only
    // when no level has a code.
    if (errorCode == null && rootEx != null 
        && rootEx instanceof WSException) 
    {
      String rootErrorCode = ((WSException)rootEx).getErrorCode();
      if (rootErrorCode == null)
        return errorCode;
      else
        return rootErrorCode;
      }
    else
      return errorCode;
  }
  
  /**
   * Returns the innermost root exception, or this one if there is none.
   * @return the root exception
   */
  public Exception getRootEx() {
    // Follows nested WSExceptions down to the first non-WSException cause. If the chain ends
    // without one, the innermost WSException itself is returned.
    if (rootEx == null)
      return this;
    else if (rootEx instanceof WSException)
      return ((WSException)rootEx).getRootEx();
    else
      return rootEx;
  }
  
  /**
   * Prints this stack trace and the one of the root exception.
   */
  @Override
  public void printStackTrace() {
    // Only this trace and the innermost root's trace are printed; WSExceptions in between are
    // skipped.
    super.printStackTrace();
    if (rootEx != null)
      getRootEx().printStackTrace();
  }
  
  /**
   * Converts a WSException into a SOAPException.
   * @param wsEx the exception to convert
   * @return the SOAPException
   */
  public static SOAPException getSOAPExceptionFromWSException(WSException wsEx)
 {  
    String msg = null;

    // The innermost cause decides the result. Any error codes along the chain are ignored when
    // that cause is a SOAPException.
    Exception rootException = wsEx.getRootEx();
    
    if (rootException instanceof SOAPException) {
      //Return the rootException as the SOAPException.
      return (SOAPException)rootException;
    }
    else {
	  //Its a WSException or Generic Java Exception, so convert the WSException
	  //into a SOAPException built from its error code
	  String errorCode = null;
      // With no code anywhere in the chain, the fault is reported as SYSTEM_ERROR, which maps to
      // env:Server.
      if (wsEx.getErrorCode() == null) 
        errorCode = WSException.SYSTEM_ERROR;
      else errorCode = wsEx.getErrorCode();

      return WSException.getSOAPExceptionFromErrorCode(errorCode);
    }
    
  }
  
  /**
   * Creates a SOAPException for an error code.
   * @param rootErrorCode the error code
   * @return the SOAPException
   */
  public static SOAPException getSOAPExceptionFromErrorCode(String
rootErrorCode) {
    
    // Example: AUTHENTICATION_FAILURE gives "env:Client:AuthenticationFailure: Invalid username or
    // password."
    return new SOAPException(
      getFaultCodeFromErrorCode(rootErrorCode) + ":" + 
      getFaultStringFromErrorCode(rootErrorCode));  
  }
  
  /**
   * Returns the fault string for an error code.
   * @param rootErrorCode the error code
   * @return the fault string
   */
  public static String getFaultStringFromErrorCode(String rootErrorCode) {
    // A code missing from both tables gives "null: null", because Hashtable.get returns null and
    // string concatenation prints it.
    return errorCodeHash.get(rootErrorCode) + ": " + 
      errorStringHash.get(rootErrorCode);
  }    
  
  /**
   * Returns the SOAP fault code (client or server) for an error code.
   * @param rootErrorCode the error code
   * @return the fault code
   */
  public static String getFaultCodeFromErrorCode(String rootErrorCode) {
    
    // A null code throws NullPointerException. Codes not listed here, such as the audit errors,
    // SERVICE_NOT_SUPPORTED_ERROR and unrecognised strings, fall through to env:Server.
    if      (rootErrorCode.equals(DUPLICATE_MSGID)) 
      return "env:Client";
    else if (rootErrorCode.equals(AUTHENTICATION_FAILURE)) 
      return "env:Client";
    else if (rootErrorCode.equals(AUTHORIZATION_FAILURE)) 
      return "env:Client";
    else if (rootErrorCode.equals(SERVICE_PROCESSING_ERROR)) 
      return "env:Server";
    else if (rootErrorCode.equals(SYSTEM_ERROR)) 
      return "env:Server";
    else if (rootErrorCode.equals(INVALID_HEADER)) 
      return "env:Client";
    else if (rootErrorCode.equals(INVALID_BODY)) 
      return "env:Client";
    else if (rootErrorCode.equals(INVALID_ENVELOPE)) 
      return "env:Client";
    else if (rootErrorCode.equals(UNKNOWN_SERVICE)) 
      return "env:Client";
    else if (rootErrorCode.equals(RESP_NOT_ASSIGNED_TO_USER)) 
      return "env:Client";        
    else if (rootErrorCode.equals(INVALID_USER)) 
      return "env:Client";        
    else if (rootErrorCode.equals(INVALID_RESP)) 
      return "env:Client";        
    else if (rootErrorCode.equals(INVALID_RESPAPP)) 
      return "env:Client";        
    else if (rootErrorCode.equals(INVALID_SECGRP)) 
      return "env:Client";        
    else if (rootErrorCode.equals(INVALID_LANG)) 
      return "env:Client";            
    else return "env:Server";

  }
  
}
