/*
 * Holds only string constants, grouped by topic into nested interfaces. Most values are
 * WFBES_-prefixed parameter or header names; the rest are error codes, media types, HTTP verbs,
 * WSDL binding styles, URL prefixes and profile names. Callers refer to each value through its
 * group, as in Header.REST_USERNAME.
 */
package oracle.apps.fnd.wf.bes;

/**
 *  Constants used when invoking services from business event subscriptions.
 */
public interface InvokerConstants {

    /**
     * CVS Version Identifier.
     * This String is recorded in each compiled file.
     */
    public static final String RCS_ID = "$Header: InvokerConstants.java 120.3.12020000.8 2020/01/24 09:19:27 asmith ship $";
    /**
     * This initializer calls a method, so it is not a compile-time constant. The recording call
     * runs only when this interface is initialized. Reading the nested string constants does not
     * trigger that, because the compiler inlines them.
     */
    public static final boolean RCS_ID_RECORDED = oracle.apps.fnd.common.VersionInfo.recordClassVersion(
        RCS_ID, "oracle.apps.fnd.wf.bes");

    /**
     * These are the standard media-type strings for JSON and XML bodies.
     */
    public interface messageFormat {
        public static final String APPLICATION_JSON = "application/json";
        public static final String APPLICATION_XML = "application/xml";
    }

    /**
     * The verb strings are upper case, as HTTP method names are written.
     */
    public interface httpMethod {
        public static final String HTTP_POST = "POST";
        public static final String HTTP_GET = "GET";        
    }

    /**
     * These are finer-grained error codes than those in ResultCode, each naming one failing step
     * such as transform, callback or WSDL processing.
     */
    public interface ResultSubCode {
        public static final String TRANSFORM = "XSL_TRANSFORM_ERROR";
        public static final String CALLBACK = "CALLBACK_ERROR";
        public static final String CREATE_OPERATION = "CREATE_OPERATION_ERROR";
        public static final String PROCESS_WSDL = "PROCESS_WSDL_ERROR";
        public static final String SOAP_HEADER = "SOAP_HEADER_ERROR";
        public static final String EXECUTE_OPERATION = "EXECUTE_OPERATION_ERROR";
    }

    /**
     * There are three codes, one for each stage of an invocation: before, during and after the
     * call.
     */
    public interface ResultCode {
        public static final String PRE_INVOKE = "PRE_INVOKE_ERROR";
        public static final String INVOKE = "INVOKE_ERROR";
        public static final String POST_INVOKE = "POST_INVOKE_ERROR";
    }

    /**
     * Both values end in an underscore and stand as prefixes of names rather than whole names.
     */
    public interface Param {
        public static final String SOAP_INPUT_PART = "WFBES_INPUT_";
        public static final String ATTACHMENT_PREFIX = "WFBES_ATTACHMENT_";
    }

    /**
     * Credentials are held in _MOD and _KEY pairs, one pair for SOAP and one for REST. Code that
     * reads one member of a pair needs the matching other member.
     */
    public interface Header {
        public static final String SOAP_USERNAME = "WFBES_SOAP_USERNAME";
        public static final String SOAP_PASSWORD_MOD = "WFBES_SOAP_PASSWORD_MOD";
        public static final String SOAP_PASSWORD_KEY = "WFBES_SOAP_PASSWORD_KEY";
        public static final String SOAP_CUSTOM_HEADER = "WFBES_CUST_SOAP_HEADER";
        public static final String SOAP_EXPIRY_DURATION = "WFBES_SOAP_EXPIRY_DURATION";
        public static final String REST_USERNAME = "WFBES_REST_USERNAME";
        public static final String REST_PASSWORD_MOD = "WFBES_REST_PASSWORD_MOD";
        public static final String REST_PASSWORD_KEY = "WFBES_REST_PASSWORD_KEY";
        public static final String REST_HEADER = "WFBES_REST_HEADER";
        public static final String REST_HTTP_HEADER = "WFBES_REST_HTTP_HEADER";
    }

    /**
     * The SOAP entries carry no SOAP_ infix, while the REST entries carry REST_. Two names
     * therefore differ by more than a swapped word.
     */
    public interface Callback {
        public static final String CALLBACK_EVENT = "WFBES_CALLBACK_EVENT";
        public static final String CALLBACK_AGENT = "WFBES_CALLBACK_AGENT";
        public static final String REST_CALLBACK_EVENT = "WFBES_REST_CALLBACK_EVENT";
        public static final String REST_CALLBACK_AGENT = "WFBES_REST_CALLBACK_AGENT";        
    }

    /**
     * There are separate stylesheet names for the outbound and inbound directions.
     */
    public interface Transform {
        public static final String XSL_OUT_FILENAME = "WFBES_OUT_XSL_FILENAME";
        public static final String XSL_IN_FILENAME = "WFBES_IN_XSL_FILENAME";
    }

    /**
     * The values are the lower-case WSDL binding style names, so comparisons against them depend
     * on case.
     */
    public interface BindingStyle {
        public static final String DOCUMENT = "document";
        public static final String RPC = "rpc";
    }
    
    /**
     * Each prefix includes the "://" separator, so stripping its length leaves the rest of the
     * URL.
     */
    public interface URLPrefix {
        public static final String BPEL_PREFIX = "bpel://";
        public static final String ESB_PREFIX = "esb://";
    }
    
    /**
     * These are profile option names, not server addresses.
     */
    public interface Profile {
        public static final String PROFILE_ESB_SERVER = "WF_ESB_SERVER";
        public static final String PROFILE_BPEL_SERVER = "WF_BPEL_SERVER";
    }
    
    /**
     * The trailing comments give the matching service field for each key. The SOAP/WSDL keys lack
     * the WFBES_ prefix that the REST keys have.
     */
    public interface Service {
        public static final String SERVICE_WSDL_URL = "SERVICE_WSDL_URL"; //wsdlLocation
        public static final String SERVICE_OPERATION = "SERVICE_OPERATION"; //operationName
        public static final String SERVICE_PORTTYPE = "SERVICE_PORTTYPE"; //portType
        public static final String SERVICE_PORT = "SERVICE_PORT"; //portName
        public static final String SERVICE_NAME = "SERVICE_NAME"; //serviceName
        public static final String SERVICE_SOAP_ADDRESS = "SERVICE_SOAP_ADDRESS"; //soapAddress
        public static final String SIF_DEFINITION_NAME = "SIF_DEFINITION_NAME"; //sif
        public static final String REST_RESOURCE_BASE = "WFBES_REST_RESOURCE_BASE"; //rest base
        public static final String REST_RESOURCE_PATH = "WFBES_REST_RESOURCE_PATH"; //rest path
        public static final String REST_QUERY_STRING = "WFBES_REST_QUERY_STRING"; //query string
        public static final String REST_CONTENT_TYPE = "WFBES_REST_CONTENT_TYPE"; //content type
        public static final String REST_HTTP_VERB = "WFBES_REST_HTTP_VERB"; //http method
        public static final String REST_HEADER_DIGEST = "WFBES_REST_HEADER_DIGEST"; //header digest
        /**
         * These five keys together describe request signing: certificate, its password pair, key
         * id, algorithm and the headers to sign.
         */
        public static final String REST_SIGN_CERT = "WFBES_REST_SIGN_CERT"; //signature certificate
        public static final String REST_SIGN_PWD_MOD = "WFBES_REST_SIGN_PWD_MOD"; //signature certificate password
        public static final String REST_SIGN_PWD_KEY = "WFBES_REST_SIGN_PWD_KEY"; //signature certificate password key
        public static final String REST_SIGN_KEYID = "WFBES_REST_SIGN_KEYID"; //signature keyId
        public static final String REST_SIGN_ALGORITHM = "WFBES_REST_SIGN_ALGORITHM"; //signature algorithm
        public static final String REST_SIGN_HEADERS = "WFBES_REST_SIGN_HEADERS"; //signature headers               
    }
}
