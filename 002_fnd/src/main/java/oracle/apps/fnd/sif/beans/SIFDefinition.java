/*
 * Holds a SIF definition: identity and status, service, port, operation and WSDL location, handler
 * and interaction settings, JAXB type names, error actions, XSL files, callback event and agent,
 * policies, attachments and free-form properties, plus parsed WSDL metadata. The constructor
 * creates the three collections empty, so their getters return non-null lists and maps unless a
 * setter replaces them with null. All other fields stay null until set. Setters store references
 * as given, so collections passed in stay shared with the caller.
 */
package oracle.apps.fnd.sif.beans;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import oracle.apps.fnd.sif.wsdl.WSDLMetaData;

/**
 * This is a wrapper bean to contain SIF Definition information.
 */

public class SIFDefinition {
    public static final String RCS_ID = "$Header: SIFDefinition.java 120.0.12020000.3 2013/05/31 00:36:58 jsmith noship $";
    /**
     * Integer, so an unsaved definition can have a null id instead of zero.
     */
    private Integer defId;
    private String internalName;
    private String displayName;
    private String description;
    private String applicationShortName;
    private String status;
    private String service;
    private String port;
    private String operation;
    private String wsdlUrl; 
    private String wsdlName;
    private String wsdlTns;
    /**
     * Attachment entries are plain strings here, unlike SIFRequest, which keys attachment values
     * by name.
     */
    private ArrayList<String> attachments;
    private String handlerClass; 
    private String interactionType;
    private String jAXBInput;
    private String jAXBOutput;
    private String errorAction;
    private String errorActionAttr;
    /**
     * Parsed WSDL data kept next to the raw wsdlUrl, wsdlName and wsdlTns strings; nothing here
     * keeps the two in step.
     */
    private WSDLMetaData wsdlMetaData;
    private String xslInFile;
    private String xslOutFile;
    /**
     * Raw Map with no declared types; callers must agree on its key and value types.
     */
    private Map definitionProps;
    private String callbackEvent;
    private String callbackAgent;
    /**
     * Raw list with no declared element type.
     */
    private ArrayList policies;

    /**
     * Default constructor
     */
    public SIFDefinition() {  
        // Created here so that clearSifPolicies and the collection getters work on a freshly built
        // definition without a null check.
        policies =  new ArrayList();  
        definitionProps = new HashMap();  
        attachments = new ArrayList<String>();
    }

    public void setInternalName(String internalName) {
        this.internalName = internalName;
    }

    public String getInternalName() {
        return internalName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setApplicationShortName(String applicationShortName) {
        this.applicationShortName = applicationShortName;
    }

    public String getApplicationShortName() {
        return applicationShortName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getPort() {
        return port;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getOperation() {
        return operation;
    }

    public void setWsdlUrl(String wsdlUrl) {
        this.wsdlUrl = wsdlUrl;
    }

    public String getWsdlUrl() {
        return wsdlUrl;
    }

    public void setWsdlName(String wsdlName) {
        this.wsdlName = wsdlName;
    }

    public String getWsdlName() {
        return wsdlName;
    }

    public void setWsdlTns(String wsdlTns) {
        this.wsdlTns = wsdlTns;
    }

    public String getWsdlTns() {
        return wsdlTns;
    }

    public void setXslInFile(String xslInFile) {
        this.xslInFile = xslInFile;
    }

    public String getXslInFile() {
        return xslInFile;
    }

    public void setXslOutFile(String xslOutFile) {
        this.xslOutFile = xslOutFile;
    }

    public String getXslOutFile() {
        return xslOutFile;
    }

    public void setCallbackEvent(String callbackEvent) {
        this.callbackEvent = callbackEvent;
    }

    public String getCallbackEvent() {
        return callbackEvent;
    }

    public void setCallbackAgent(String callbackAgent) {
        this.callbackAgent = callbackAgent;
    }

    public String getCallbackAgent() {
        return callbackAgent;
    }

    /**
     * Replaces the list reference; a later clearSifPolicies then empties the caller's list too,
     * since the same object is held.
     */
    public void setPolicies(ArrayList policies) {
        this.policies = policies;
    }

    public ArrayList getPolicies() {
        return policies;
    }
    
    /**
     * Empties the current list in place rather than replacing it, so anyone holding the list from
     * getPolicies sees it become empty; fails with NullPointerException if setPolicies was given
     * null.
     */
    public void clearSifPolicies() {
        policies.clear();
    }

    public void setDefId(Integer defId) {
        this.defId = defId;
    }

    public Integer getDefId() {
        return defId;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getService() {
        return service;
    }

    /**
     * Replaces the default empty map with the caller's map, which stays shared.
     */
    public void setDefinitionProps(Map definitionProps) {
        this.definitionProps = definitionProps;
    }

    public Map getDefinitionProps() {
        return definitionProps;
    }

  /**
   * @param attachments the attachments to set
   */
  public void setAttachments(ArrayList<String> attachments) {
    this.attachments = attachments;
  }

  /**
   * @return the attachments
   */
  public ArrayList<String> getAttachments() {
    return attachments;
  }

  /**
   * @param interactionType the interactionType to set
   */
  public void setInteractionType(String interactionType) {
    this.interactionType = interactionType;
  }

  /**
   * @return the interactionType
   */
  public String getInteractionType() {
    return interactionType;
  }

  /**
   * @param handlerClass the handlerClass to set
   */
  public void setHandlerClass(String handlerClass) {
    this.handlerClass = handlerClass;
  }

  /**
   * @return the handlerClass
   */
  public String getHandlerClass() {
    return handlerClass;
  }

  /**
   * @param jAXBInput the jAXBInput to set
   */
  public void setJAXBInput(String jAXBInput) {
    this.jAXBInput = jAXBInput;
  }

  /**
   * @return the jAXBInput
   */
  public String getJAXBInput() {
    return jAXBInput;
  }

  /**
   * @param jAXBOutput the jAXBOutput to set
   */
  public void setJAXBOutput(String jAXBOutput) {
    this.jAXBOutput = jAXBOutput;
  }

  /**
   * @return the jAXBOutput
   */
  public String getJAXBOutput() {
    return jAXBOutput;
  }

  /**
   * @param errorAction the errorAction to set
   */
  public void setErrorAction(String errorAction) {
    this.errorAction = errorAction;
  }

  /**
   * @return the errorAction
   */
  public String getErrorAction() {
    return errorAction;
  }

  /**
   * @param errorActionAttr the errorActionAttr to set
   */
  public void setErrorActionAttr(String errorActionAttr) {
    this.errorActionAttr = errorActionAttr;
  }

  /**
   * @return the errorActionAttr
   */
  public String getErrorActionAttr() {
    return errorActionAttr;
  }

    /**
     * Stores the metadata reference only; nothing else in the definition is updated from it.
     */
    public void setWSDLMetaData(WSDLMetaData mData)
    {
      wsdlMetaData = mData;
    }
    
    public WSDLMetaData getWSDLMetaData()
    {
      return wsdlMetaData;
    }
}
