/*
 * Shared string constants for the SIF classes: URL prefixes, profile and request parameter names,
 * callback names, SOAP and WS-Security namespace URIs, and the character encoding used for payload
 * text.
 */
package oracle.apps.fnd.sif.util;

/**
 * Constants used by the SIF Framework
 *
 */

public class SIFConstants {

    public static final
      String RCS_ID = "$Header: SIFConstants.java 120.0.12020000.3 2013/05/17 03:17:33 devuser noship $";

    //URL Prefixes
    public static final String ESB_PREFIX = "esb://";
    public static final String BPEL_PREFIX = "bpel://";

    //Profile names for server URLs
    public static final String PROFILE_ESB_SERVER = "WF_ESB_SERVER";
    public static final String PROFILE_BPEL_SERVER = "WF_BPEL_SERVER";

    //Input Part is SIF_INPUT for WS Signatures
    public static final String SOAP_INPUT_PART = "SIF_INPUT";

    //Request Parameter Names
    public static final String SERVICE_WSDL_URL = "SERVICE_WSDL_URL";
    public static final String SERVICE_OPERATION = "SERVICE_OPERATION";
    public static final String SERVICE_PORTTYPE = "SERVICE_PORTTYPE";
    public static final String SERVICE_PORT = "SERVICE_PORT";
    public static final String SERVICE_NAME = "SERVICE_NAME";


    //Type of WebService
    public static final String DOCUMENT_WS = "DOCUMENT";

    public static final String XSL_OUT_FILENAME = "XSL_OUT_FILENAME";
    public static final String XSL_IN_FILENAME = "XSL_IN_FILENAME";

    //Callback Parameter Names
    public static final String CALLBACK_EVENT = "CALLBACK_EVENT";
    public static final String CALLBACK_AGENT = "CALLBACK_AGENT";
    public static final String PRE_INVOKE = "PRE_INVOKE";

    /**
     * Namespace URIs for the WS-Security header, the SOAP 1.1 envelope and the plain-text password
     * type of a username token.
     */
    public static final String NS_URI_WSSE =
        "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd";
    public static final String NS_URI_S11 =
        "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String NS_URI_PWDTXT =
        "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-username-token-profile-1.0#PasswordText";

    public static final String ERROR_EVENT = "oracle.apps.sif.invocation.error";

    /**
     * SIFAuditUtil.monitorRequest passes this as the direction for every request it records.
     */
    public static final String DIRECTION_OUT = "OUTBOUND";
    
    public static final String POLICY_TYPE_SECURITY = "SECURITY";

    public static final String USERNAME_TOKEN="UsernameToken";
    public static final String SOAP_USERNAME="username";
    public static final String SOAP_PASSWORD_KEY="passwordKey";
    public static final String SOAP_PASSWORD_MOD="passwordMod";
    /**
     * Not final: parseToString and auditResponse read it on each call, so assigning it elsewhere
     * changes how all later payload bytes are decoded.
     */
    public static String WS_ENCODING = "UTF-8";
}
