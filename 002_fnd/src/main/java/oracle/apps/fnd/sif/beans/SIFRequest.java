/*
 * Carries everything one SIF invocation needs: the payload, key, headers, runtime properties,
 * per-call overrides of handler class, WSDL URL, service, port, operation and policies, a security
 * policy, JAXB data and named attachments. The list and map fields are created at declaration, so
 * a new request can be filled through their getters without null checks. A subscription handler
 * fills it through the Invoker's getSIFRequest before calling invokeSync.
 */
package oracle.apps.fnd.sif.beans;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import oracle.apps.fnd.sif.policies.SIFSecurityPolicy;

/**
 *This bean contains all information needed to perform a SIF Invocation
 */
public class SIFRequest {
    public static final String RCS_ID = "$Header: SIFRequest.java 120.0.12020000.1 2013/03/23 17:50:48 adoe noship $";
    private String payload;
    private String key;
    /**
     * Created at declaration so getHeaders never returns null unless setHeaders is given null.
     */
    private ArrayList<String> headers = new ArrayList<String>();
    /**
     * Starts as an empty map; the subscription replaces it only when the event has at least one
     * non-null property.
     */
    private Map<String,String> runtimeProperties = new HashMap<String,String>();    
    /**
     * Each override field is null until set; the subscription stores null here when neither the
     * event nor its subscription supplies a value.
     */
    private String overrideHandlerClass;  
    private String overrideWsdlUrl;  
    private String overrideService;  
    private String overridePort;  
    private String overrideOperation;  
    /**
     * Raw list, empty by default.
     */
    private ArrayList overridePolicies = new ArrayList();  
    private SIFSecurityPolicy securityPolicy;
    private String JAXBPrefix;
    private Object JAXBObject;
    /**
     * Maps attachment names such as WFBES_ATTACHMENT_1 to values; the subscription fills it
     * through getAttachments().put, which relies on this default map.
     */
    private Map<String,String> attachments = new HashMap<String,String>();
    
    /**
     * Default Constructor
     */
    public SIFRequest() {}

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public String getPayload() {
        return payload;
    }

    /**
     * Accepts a raw Map and stores it as is, so entries of other types can reach a field declared
     * as String to String.
     */
    public void setRuntimeProperties(Map runtimeProperties) {
        this.runtimeProperties = runtimeProperties;
    }

    public Map getRuntimeProperties() {
        return runtimeProperties;
    }

    public void setOverrideHandlerClass(String overrideHandlerClass) {
        this.overrideHandlerClass = overrideHandlerClass;
    }

    public String getOverrideHandlerClass() {
        return overrideHandlerClass;
    }

    public void setOverrideWsdlUrl(String overrideWsdlUrl) {
        this.overrideWsdlUrl = overrideWsdlUrl;
    }

    public String getOverrideWsdlUrl() {
        return overrideWsdlUrl;
    }

    public void setOverrideService(String overrideService) {
        this.overrideService = overrideService;
    }

    public String getOverrideService() {
        return overrideService;
    }

    public void setOverridePort(String overridePort) {
        this.overridePort = overridePort;
    }

    public String getOverridePort() {
        return overridePort;
    }

    public void setOverrideOperation(String overrideOperation) {
        this.overrideOperation = overrideOperation;
    }

    public String getOverrideOperation() {
        return overrideOperation;
    }

    public void setOverridePolicies(ArrayList overridePolicies) {
        this.overridePolicies = overridePolicies;
    }

    public ArrayList getOverridePolicies() {
        return overridePolicies;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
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

  /**
   * @param headers the headers to set
   */
  public void setHeaders(ArrayList<String> headers) {
    this.headers = headers;
  }

  /**
   * @return the headers
   */
  public ArrayList<String> getHeaders() {
    return headers;
  }

  /**
   * @param attachments the attachments to set
   */
  public void setAttachments(Map<String,String> attachments) {
    // Replaces the default map; anyone holding the old map from getAttachments no longer affects
    // this request.
    this.attachments = attachments;
  }

  /**
   * @return the attachments
   */
  public Map<String,String> getAttachments() {
    return attachments;
  }

/**
 * @param securityPolicy the securityPolicy to set
 */
public void setSecurityPolicy(SIFSecurityPolicy securityPolicy) {
  this.securityPolicy = securityPolicy;
}

/**
 * @return the securityPolicy
 */
public SIFSecurityPolicy getSecurityPolicy() {
  return securityPolicy;
} 
 

}
