package oracle.apps.fnd.framework.personalization;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.Comparator;
import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Iterator;
import com.sun.java.util.collections.Map;
import com.sun.java.util.collections.TreeMap;

import java.io.BufferedReader;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.StringReader;
import java.util.Date;
import java.util.Enumeration;
import java.util.Stack;

import oracle.adf.mds.Constants;
import oracle.adf.mds.CustContextImpl;
import oracle.adf.mds.LocalMutableMElement;
import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MDSContextImpl;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MElementList;
import oracle.adf.mds.MetadataDefException;
import oracle.adf.mds.OAFwkUtils;
import oracle.adf.mds.custom.CustomizationDefException;
import oracle.adf.mds.custom.CustomizationDoc;
import oracle.adf.mds.custom.CustomizationLayer;
import oracle.adf.mds.custom.CustomizationManager;
import oracle.adf.mds.custom.CustomizationManagerFactory;
import oracle.adf.mds.custom.DuplicateComponentException;
import oracle.adf.mds.exception.MDSRuntimeException;
import oracle.adf.mds.metamodel.MMAttribute;
import oracle.adf.mds.metamodel.MMConstants;
import oracle.adf.mds.metamodel.MMElement;
import oracle.adf.mds.metamodel.MetamodelDefException;
import oracle.adf.mds.repos.DatabaseContext;
import oracle.adf.mds.repos.api.DBAccess;
import oracle.adf.mds.repos.api.DBException;
import oracle.adf.mds.repos.api.DocumentReader;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.laf.LafComponentManager;
import oracle.apps.fnd.framework.personalization.ext.ElementTransformer;
import oracle.apps.fnd.framework.personalization.ext.Registrar;
import oracle.apps.fnd.framework.personalization.ext.Reorderer;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAJSPHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.P13NWebUIHelper;
import oracle.bali.share.collection.ArrayEnumeration;
import oracle.cabo.ui.AttributeKey;

import org.xml.sax.InputSource;

/**
 * <p>The PersonalizationHelper class provides the reading and modifying functions
 * the personalization tool uses on MDS documents, both on runtime documents and on
 * customization documents. The workspace and configuration are stored in the
 * session, therefore the helper must be created again in each request.</p>
 *
 * <p>The first constructor takes only the page context and requires the workspace
 * and configuration to be present in the session. The second constructor takes a
 * configuration object and saves it to the session so that an empty workspace can
 * be populated.</p>
 *
 * <p>The helper should be released after use to release the CustomizationManager,
 * and disposed once the personalization session is complete to clean up the
 * session.</p>
 */
public final class PersonalizationHelper {
    
  public static final String RCS_ID = "$Header: PersonalizationHelper.java 120.53.12020000.10 2020/01/13 06:47:58 buildusr ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  public static String lookupStrTRUE;
    public static String lookupStrFALSE;
  
  /**
   * Creates a helper instance for an existing workspace and configuration
   * in session. This constructor must be invoked when a workspace and configuration
   * is known to exists in session or an exception will be thrown.
   *
   * @param context Must be a valid page context.
   * @throws OAException If no configuration is found in the session.
   */
  public PersonalizationHelper(OAPageContext context) {
    // The configuration must already be in the session. A workspace without a reference is seeded
    // from the configuration.
    init(context);
    checkConfiguration();
    if (getWorkspace().getReference() == null)
      initAndSaveWorkspaceFromConfiguration();
  }
    /**
     * Starts a new personalization session: the old workspace, configuration and message are
     * cleared, then the given configuration is saved and the workspace is rebuilt from it.
     */
    public PersonalizationHelper(OAPageContext context, Configuration configuration) {
    if (configuration == null)
      throw new IllegalArgumentException("Invalid configuration: null.");
    init(context);
    // dispose must run before saveConfiguration because it removes the configuration keys.
    dispose();
    saveConfiguration(configuration);
    // Setting the field directly means getConfiguration does not read the configuration back from
    // the session.
    this.configuration = configuration;
    initAndSaveWorkspaceFromConfiguration();
  }
  
  private void init(OAPageContext ctx) {
    if (ctx == null)
      throw new IllegalArgumentException("Invalid page context: null.");
    pageContext = ctx;
    pMDSContext = ctx.getMDSContext();
    if (pMDSContext == null)
      throw new IllegalStateException("Runtime MDS context is null: Unable to get it from current page context.");
  }  
  
  /**
   * Each configured value selects its level; setSelectedLevel sorts the levels by precedence and
   * ignores blank values.
   */
  private void initAndSaveWorkspaceFromConfiguration() {
    // Initializes the workspace.
    Workspace workspace = getWorkspace();
    Configuration configuration = getConfiguration();
    workspace.setReference(configuration.personalizedElement);
    if (configuration.initFunctionValue != null)
      workspace.setSelectedLevel("function", configuration.initFunctionValue);
    if (configuration.initVerticalizationValue != null)
      workspace.setSelectedLevel("verticalization", configuration.initVerticalizationValue);
    if (configuration.initLocalizationValue != null)
      workspace.setSelectedLevel("localization", configuration.initLocalizationValue);
    if (configuration.initSiteValue != null)
      workspace.setSelectedLevel("site", configuration.initSiteValue);
    if (configuration.initOrganizationValue != null)
      workspace.setSelectedLevel("org", configuration.initOrganizationValue);
    if (configuration.initResponsibilityValue != null)
      workspace.setSelectedLevel("responsibility", configuration.initResponsibilityValue);      
    // save writes the reference and the selected levels; saveContextLevels stores the same levels
    // as the context levels.
    workspace.save();
    workspace.saveContextLevels();
  }
  
  /**
   * Disposes and cleans up the workspace, configuration and message in session.
   * Should be used when starting a new session.
   */
  public void dispose() {
    getWorkspace().clear();
    clearConfiguration();
    setMessage(null);
  }
  
  private void checkConfiguration() {
    // The flag key is checked rather than the object, and its absence is reported as lost session
    // state.
    if (get(_CONF_EXISTS_KEY) == null)
      throw new OAException("FND", "FND_PERZ_STATE_LOSS_ERROR");    
  }
  
  private void loadConfiguration() {
    configuration = (Configuration)get(_CONF_OBJECT_KEY);
    if (configuration == null)
      throw new IllegalStateException("No configuration object is found in the session.");
  }
  
  private synchronized void saveConfiguration(Configuration configuration) {
    put(_CONF_EXISTS_KEY, Boolean.TRUE);
    put(_CONF_OBJECT_KEY, configuration);
  }
  
  private synchronized void clearConfiguration() {
    remove(_CONF_OBJECT_KEY);
    remove(_CONF_EXISTS_KEY);
  }
  
  /**
   * Return the configuration from keyed session object.
   *
   * @return The configuration.
   */
  public Configuration getConfiguration() {
    if (configuration == null)
      loadConfiguration();
    return configuration;
  }
    
  private OAPageContext pageContext;
  private CustomizationManager customizationManager;
  private Workspace workspace;
  private Configuration configuration;
  private ActionItem actionItem;
  private MDSContext pMDSContext;
  /**
   * Only a Boolean or the exact string "true" gives TRUE. "TRUE", "Y" and null give FALSE.
   */
  public static final Boolean getBooleanValue(Object obj) {
    if (obj == null)
      return Boolean.FALSE;
    if (obj instanceof Boolean)
      return (Boolean)obj;
    if (String.valueOf(Boolean.TRUE).equals(obj))
      return Boolean.TRUE;
    else
      return Boolean.FALSE;        
  }
  
  private Object get(String key) {
    return  pageContext.getSessionValue(key);
  }
  
  private void put(String key, Object value) {
    P13NWebUIHelper.putSessionValue(pageContext,key, value);
  }
  
  private void remove(String key) {
    pageContext.removeSessionValue(key);
  }
  
  /**
   * Utility to retain AM pooling
   *
   * @param fwdUrl The URL to forward to.
   * @return The URL with the retain AM flag set.
   */
  public static String setRetainAMFlag(String fwdUrl) {
    return P13NWebUIHelper.setRetainAMFlagToY(fwdUrl);
  }
    
  /**
   * Returns the reference of the initial element for this tool. The initial
   * element reference is determined when the helper's configuration is created.
   * 
   * @return The reference of the initial element.
   */
  public String getInitialElementReference() {
    return getConfiguration().personalizedElement;
  }

  /**
   * Gets the initially focused element reference. The reference may be null if
   * it was not set in the configuration.
   */
  public String getFocusedLocalReference() {
    return getConfiguration().focusedLocalRef;
  }

  /** 
   * Tell where to navigate after exit.
   */
  public String getPreferredView() {
    return getConfiguration().preferredView;
  }
  
  /**
   * Releases resources and clean up objects. Should be called when the helper
   * is no longer being used.
   * dispose() method should be called to clean up session when the personalization
   * session is complete.
   */
  public synchronized void release() {
    releaseCustomizationManager();
  } 
  
  /**
   * Returns the message stored in session.
   *
   * @return The message.
   */
  public String getMessage() {
    return (String)pageContext.getSessionValue(MESSAGE_KEY);
  }
  
  /**
   * Sets the message in session; a null message removes it.
   *
   * @param message The message.
   */
  public void setMessage(String message) {
    if (message == null)      
      pageContext.removeSessionValue(MESSAGE_KEY);
    else
      P13NWebUIHelper.putSessionValue(pageContext,MESSAGE_KEY, message);
  }
  
  /**
   * Throws the message stored in session as an OAException. The message
   * is set to null after being thrown.
   *
   * @param severity An OAException severity constant.
   * @see oracle.apps.fnd.framework.OAException
   */
  public void throwMessage(byte severity) {
    String message = getMessage();
    if (message != null) {
      // The message is cleared before the throw, so it is raised only once.
      setMessage(null);
      throw new OAException(message, severity);
    }
  }

  private static String MESSAGE_KEY = "_p13n_msg";
  private static final String _CONF_EXISTS_KEY = "perz_cf";
  private static final String _CONF_OBJECT_KEY = "perz_cf_obj";
  
  private MDSContext selectedMDSContext;
  private MDSContext baseMDSContext;
  
  private CustomizationDoc _findDoc(MDSContext ctx, 
                                    String docRef, 
                                    String ctxType, 
                                    String ctxValue, 
                                    boolean onServer, 
                                    String defaultLang) {
    return getCustomizationManager().findDoc(ctx, docRef, ctxType, ctxValue,
                                             onServer, defaultLang);
  }
  
  private CustomizationDoc _findDoc(MDSContext ctx, 
                                    String docRef, 
                                    String ctxType, 
                                    String ctxValue) {
    return getCustomizationManager().findDoc(ctx, docRef, ctxType, ctxValue);
  }
  
  private CustomizationDoc[] _findDocs(MDSContext ctx, 
                                       String docRef, 
                                       boolean onServer, 
                                       String defaultLang) {
    return getCustomizationManager().findDocs(ctx, docRef, onServer, defaultLang);
  }
  
  private CustomizationDoc[] _findDocs(MDSContext ctx, 
                                       String docRef) {
    return getCustomizationManager().findDocs(ctx, docRef);
  }
  
  private MElement _getMElement(MDSContext ctx, String fullRef) {
    if (fullRef == null)
      throw new IllegalArgumentException("Illegal full reference: null.");
    try {
      return MElement.findElement(ctx, fullRef);
    }
    catch (MetadataDefException e) {
      // A missing element yields null; any other metadata error is wrapped.
      if (e.isMetaDataNotFound())
        return null;
      throw new OAPersonalizationException("Error while finding the MElement " + fullRef, e);
    }
  }

  private MElement _findElement(MDSContext ctx, String fullRef) throws MetadataDefException {
    return MElement.findElement(ctx, fullRef);
  }

  private MDSContext copyRequiredProperties(MDSContextImpl ctx) {
    // Connection properties come from the runtime context, or from the request when the context
    // has none, so that the new context can reach the repository.
    Object connProps = pMDSContext.getProperty(DatabaseContext.CONNECTION_PROPERTIES);
    if(connProps == null){
      connProps = OAJSPHelper.getConnectionProperties(P13NWebUIHelper.getRequest(pageContext));
    }
    ctx.setProperty(DatabaseContext.CONNECTION_PROPERTIES, connProps);
    ctx.setDeveloperMode(pMDSContext.isDeveloperMode());
    if (pMDSContext.getErrorLog() != null)
      ctx.setErrorLog(pMDSContext.getErrorLog());
    if (pMDSContext.getLanguage() != null)
      ctx.setLanguage(pMDSContext.getLanguage());    
    return ctx;
  }
    
  /**
   * Cached until setSelectedLevel clears it; the layers follow the precedence order of the
   * selected levels.
   */
  private MDSContext getMDSContextSelected() {
    if (selectedMDSContext == null) {
      Level[] levels = getWorkspace().getSelectedLevels();
      CustomizationLayer[] layers = new CustomizationLayer[levels.length];
      for (int i = 0; i < levels.length; i++)
        layers[i] = new CustomizationLayer(levels[i].getType(), levels[i].getValue());
      CustContextImpl custCtx = new CustContextImpl(layers);
      selectedMDSContext = copyRequiredProperties(new MDSContextImpl(pMDSContext.getMetadataManager(), 
                                                                     custCtx));
    }
    return selectedMDSContext;
  }
  
  /**
   * A context with no layers sees only the base document.
   */
  private MDSContext getMDSContextBase() {
    if (baseMDSContext == null) {
      CustomizationLayer[] layers = new CustomizationLayer[0];
      CustContextImpl custCtx = new CustContextImpl(layers);
      baseMDSContext = copyRequiredProperties(new MDSContextImpl(pMDSContext.getMetadataManager(), 
                                                                 custCtx));
    }
    return baseMDSContext;
  }
  
  private MDSContext getMDSContext(CustomizationLayer[] layers) {
    CustContextImpl custCtx = new CustContextImpl(layers);
    return copyRequiredProperties(new MDSContextImpl(pMDSContext.getMetadataManager(), 
                                                custCtx));    
  }
  
  private Stack custsomizationContextStack = new Stack();
  
  // No-op.
  private void _pushCustomizationContext() {
  }
  
  // No-op.
  private void _popCustomizationContext() {    
  }
  
  /**
   * The manager is obtained on first use and handed back by release; the next use after a release
   * obtains a new one.
   */
  private synchronized CustomizationManager getCustomizationManager() {
    if (customizationManager == null)
      customizationManager = CustomizationManagerFactory.sharedInstance().getManager();
    return customizationManager;
  }                                                                 
  
  private synchronized void releaseCustomizationManager() {
    if (customizationManager != null) {
      customizationManager.release(pMDSContext);
      customizationManager = null;
    }
  }
    
  /**
   * Saves the documents to the repository in the selected context.
   *
   * @param customDocs The documents to be saved.
   */
  public void saveDocuments(CustomizationDoc[] customDocs) {
    if (customDocs == null)
      return;
    try {
      _pushCustomizationContext();
      MDSContext ctx = getMDSContextSelected();
      // Documents are saved in array order. The first failure stops the rest, and the documents
      // before it stay saved.
      for (int i = 0; i < customDocs.length; i++)
        _saveDoc(ctx, customDocs[i]);      
    }
    catch (CustomizationDefException e) {
      throw new OAPersonalizationException("Unable to save documents.", e);
    }
    finally {
      _popCustomizationContext();
    }
  }

  /** Set the event item associated with this helper. */
  public void setActionItem(P13NEvent event) {
    actionItem = new ActionItem(event);
  }
    
  /** 
   * Validates and sets a document attribute in a customization document.
   *
   * @param _doc The customization document of which attribute is set.
   * @param attributeRef The local reference of the element in the customization
   * document.
   * @param localName The local name of the element in the base document.
   * @param attrName The name of the attribute.
   * @param value The value to be set to the document attribute.
   * @param displayName The display name of the attribute, used in error messages.
   * @return The validation exception for bundle raising; null if the attribute was set.
   */
  public OAPersonalizationException setDocumentAttribute(CustomizationDoc _doc,
                                                         String attributeRef,
                                                         String localName,
                                                         String attrName,
                                                         String value,
                                                         String displayName){
    OAPersonalizationException attributeSettingException = null;
      // The validation error is returned rather than thrown, so callers can collect several errors
      // and raise them together.
      attributeSettingException = checkAttribute(localName, attrName, value, displayName);  
      if(attributeSettingException ==  null){
        _doc.setAttribute(attributeRef, attrName, value);
      }               

    return attributeSettingException;
  }

  private OAPersonalizationException checkAttribute(String localName, String attrName,
                                                  String value, String displayName) {
    // A negative code means the value is invalid. The message reads, for example, "Title: Invalid
    // value: 'x': " followed by the translated reason, or starts with "(rendered)" when no display
    // name is given.
    int err1 = ToolMetadata.validateAttributeValue(localName, attrName, value);
    if (err1 < 0) {
      StringBuffer msg = new StringBuffer(80);
      if (displayName == null)
        msg.append("(").append(attrName).append(")");
      else
        msg.append(displayName);
      msg.append(": Invalid value: ");
      if (value == null)
        msg.append("null");
      else
        msg.append("'").append(value).append("'");
      msg.append(": ");
      msg.append(ToolMetadata.translateERR_ATTRV(err1));
      return new OAPersonalizationException(msg.toString());

    }
    else if ("use".equals(attrName)) {
      // If attribute set reference, we need to verify the element being referenced
      // do exist.
      if (value == null || value.trim().length() <= 0)
        return null;
      try {
        MElement.findElement(getMDSContextBase(), value);
        return null;
      } catch (MetadataDefException e) {
        return new OAPersonalizationException("Attribute Set: Invalid value: " + value +
                                    ": the reference does not exist.");
      }
    }
    else if ("extends".equals(attrName)) {
      // If extends reference, we need to verify the element being extended does exist.
      if (value == null || value.trim().length() <= 0)
        return null;
      
      try {
        MElement.findElement(getMDSContextBase(), value);
        return null;
      } 
      catch (MetadataDefException 
        e) {
        return new OAPersonalizationException("Extends: Invalid value: " + value +
                                    ": the reference may not exist. (" + e + ")");
      }
    }
    return null;
  }

  /**
   * Creates a flexibleContent in the flexibleContentList of the document.
   *
   * @param _cdoc
   * @param refID
   * @param title
   * @param extendsRef
   * @param description
   * @return The inserted flexibleContent.
   */
  public MElement insertFlexibleContent(CustomizationDoc _cdoc, String refID, String title,
                                      String extendsRef, String description) {
    
    if (refID == null || refID.trim().length() == 0)
      throw new IllegalArgumentException("Illegal component ID: null.");
    
    // Parent is determined automatically.
    String parentRefID = getFlexibleContentListLocalRef();
    if (parentRefID == null)
      throw new OAPersonalizationException("Unable to insert content: no flexibleContentList on this page or the flexibleContentList has no ID.");
    HashMap props = new HashMap(10);
    props.put("title", title);
    props.put("description", description);
    props.put("extends", extendsRef);
    // A new flexible content is admin customizable only and takes no indexed children.
    props.put("adminCustomizable", "true");
    props.put("userCustomizable", "false");
    props.put("addIndexedChildrenEnabled", "false");    
    return insertFlexibleContent(_cdoc, refID, props, parentRefID);
  }
  
  private MElement insertFlexibleContent(CustomizationDoc _cdoc, String refID,
                                HashMap props, final String listRefID) {
    
    // Handling extends attribute.
    String extends1 = (String)props.get("extends");
    String compNamespace = (String)ToolMetadata.LOCAL_NAME_TO_NAMESPACE_MAP.get("flexibleContent");
    if(compNamespace == null) {
      compNamespace = "http://xmlns.oracle.com/oa";
    }
    
    // With no extends, the flexibleContent is inserted directly.
    if (extends1 == null)
      // If the extends refID is null, insert directly.
      return _insertComponent(_cdoc, refID, compNamespace, "flexibleContent", props,
                                 listRefID, ToolMetadata.CONTENTS_GROUPING);
    MDSContext ctx = getMDSContextBase();
    // Check extends
    MElement extends2 = null;
    try {
      extends2 = _findElement(ctx, extends1);
    } catch (MetadataDefException e) {
      throw new OAPersonalizationException("The component you specified: " + extends1 +
                             " cannot be found. (" + e + ")");
    }
    String local = extends2.getLocalName(ctx);
    if ("flexibleContent".equals(local))
      // If extends a flexibleContent, insert directly.
      return _insertComponent(_cdoc, refID, compNamespace, "flexibleContent", props,
                              listRefID, ToolMetadata.CONTENTS_GROUPING);
    // If need to extend other types, separate into two steps.
    props.remove("extends");
    MElement newFlexContent = _insertComponent(_cdoc, refID, compNamespace, "flexibleContent",
                                        props, listRefID, ToolMetadata.CONTENTS_GROUPING);
    HashMap extendsMap = new HashMap(1);    
    extendsMap.put("extends", extends1);
    String ns = (String)ToolMetadata.LOCAL_NAME_TO_NAMESPACE_MAP.get(local);
    if(ns == null){
      ns = "http://xmlns.oracle.com/oa";
    }
    _insertComponent(_cdoc, refID + "_" + local + "_auto", ns, local,
                     extendsMap, refID, ToolMetadata.CONTENTS_GROUPING);    
    return newFlexContent;
  }
  
  private MElement _insertComponent(CustomizationDoc _cdoc, 
                                     String _refID, 
                                     String namespace, 
                                     String localName, 
                                     HashMap props,
                                     String parentRefID, 
                                     AttributeKey grouping) {
    // The ID is trimmed before it is checked. Character.isLetterOrDigit also accepts non-ASCII
    // letters and digits, so "Région_1" passes while "a-b" and "a b" throw.
    _refID = _refID.trim();
    // refID must be alphanumeric or '_'
    for (int i = 0, n = _refID.length(); i < n; i++){
      final char c = _refID.charAt(i);
      if (!Character.isLetterOrDigit(c) && c != '_') {
        throw new OAPersonalizationException("The ID " + _refID + " is invalid. " +
                               "An ID should contain only letters, numeric digits " +
                               "or underscore '_'");
      }
    }
    
    // Display names only label validation messages. An attribute without a descriptor is reported
    // by its bare name in parentheses.
    HashMap displayNames = new HashMap();
    
    PropertyDescriptor[] descriptors = getPropertyDescriptors(namespace, localName);
    for (int i = 0; i < descriptors.length; i++) {
        displayNames.put(descriptors[i].getName(), descriptors[i].getDisplayName());
    }
    LocalMutableMElement newChild = new LocalMutableMElement(namespace, localName, _cdoc.getBaseReference());
    newChild.setAttributeValue(pMDSContext, Constants.REF_ID_ATTR, _refID);
    
    if (props != null) {
      // Aggregate the exception messages of props setting.
      ArrayList exceptions = new ArrayList();
      Iterator propIt = props.keySet().iterator();
      while (propIt.hasNext()) {
        Object key = propIt.next();
        Object value = props.get(key);
        
        // Entries with a null key or value are skipped, so a null value cannot clear an attribute.
        if (key == null || value == null)
          continue;
          
        AttributeKey attr = null;
        
        // Keys may be AttributeKey instances or any object whose toString gives the attribute
        // name.
        if (! (key instanceof AttributeKey)){
          attr = AttributeKey.getAttributeKey(key.toString());
        }
        else{
          attr = (AttributeKey)key;
        }

        OAPersonalizationException pe = checkAttribute(localName, attr.getAttributeName(),
                                                        value.toString(), 
                                                       (String)displayNames.get(attr.getAttributeName()));

          if (pe == null){
            newChild.setAttributeValue(pMDSContext, attr, 
                                     value.toString()); 
          }
          else{
            exceptions.add(pe);
            continue;
          }
      }
      // All invalid values are reported in one bundled exception raised before the insert, so a
      // single bad value leaves the document unchanged.
      if (exceptions.size() > 0)
        OAException.raiseBundledOAException(exceptions);
    }
    try {
      _cdoc.insertComponent(newChild, parentRefID, grouping);
    }
    catch (DuplicateComponentException e) {
      throw new OAPersonalizationException("There is already a component with  ID " + _refID + ". " +
                             "Please use some other ID.");
    }    
    return newChild;
  }
  
  /**
   * <p>Inserts an oa:fireAction child to a component in the document, replacing any
   * fireAction or firePartialAction inserted before, and adds the parameters of the
   * fire action.</p>
   *
   * @param _cdoc This document is used for inserting all child declared components.
   * Cannot be null.
   * @param props Properties and values of the fire action.
   * @param parameters Key/value pairs of the fire action parameters.
   * @param listRefID refID of the parent component of the fire action.
   */
  public void insertFireActionComponent(CustomizationDoc _cdoc, HashMap props,
                                        HashMap parameters,
                                        final String listRefID) {
    String compNamespace = (String)ToolMetadata.LOCAL_NAME_TO_NAMESPACE_MAP.get("fireAction");
    if(compNamespace == null) {
       compNamespace = "http://xmlns.oracle.com/uix/ui";
    }
    
    // Earlier fire actions are found by the IDs listRefID + "FA" and listRefID + "FPA", so either
    // kind is removed before one is added. The document is saved at once, and a failure here, such
    // as nothing to delete, is ignored.
    try {
      _cdoc.deleteInserted(listRefID + "FA");
      _cdoc.deleteInserted(listRefID + "FPA");
      saveDocument(_cdoc);
    } catch(Exception ex) {
       //ignore this for now.
    }
    // The call only builds and caches the base context; its result is not used.
    getMDSContextBase();
    String fireActionRefId = listRefID + "FA";
    _insertComponent(_cdoc, fireActionRefId, compNamespace, "fireAction", props,
                                 listRefID, ToolMetadata.PRIMARY_CLIENT_ACTION_GROUPING);
    // An empty map inserts no parameters.
    if (parameters.size() != 0) {
      insertParameterComponent(_cdoc, parameters, fireActionRefId, listRefID);
    }
  

   return ;
  }

  /**
   * <p>Inserts an oa:firePartialAction child to a component in the document, replacing
   * any fireAction or firePartialAction inserted before, and adds the parameters of the
   * fire partial action.</p>
   *
   * @param _cdoc This document is used for inserting all child declared components.
   * Cannot be null.
   * @param props Properties and values of the fire partial action.
   * @param parameters Key/value pairs of the fire partial action parameters.
   * @param listRefID refID of the parent component of the fire partial action.
   */
  public void insertFirePartialActionComponent(CustomizationDoc _cdoc, HashMap props,
                                               HashMap parameters, final String listRefID) {
    String compNamespace = (String)ToolMetadata.LOCAL_NAME_TO_NAMESPACE_MAP.get("firePartialAction");
    if(compNamespace == null) {
       compNamespace = "http://xmlns.oracle.com/uix/ui";
    }
    
    try {
      _cdoc.deleteInserted(listRefID + "FA");
      _cdoc.deleteInserted(listRefID + "FPA");
      saveDocument(_cdoc);
    } catch(Exception ex) {
       //ignore this for now.
    }
    getMDSContextBase();
    String firePartialActionRefId = listRefID + "FPA";
    _insertComponent(_cdoc, firePartialActionRefId, compNamespace, "firePartialAction", props,
                                listRefID, ToolMetadata.PRIMARY_CLIENT_ACTION_GROUPING);
    if (parameters.size() != 0) {
      insertParameterComponent(_cdoc, parameters, firePartialActionRefId, listRefID);
    }
    
    return ;
  }


  public void insertParameterComponent(CustomizationDoc _cdoc, HashMap parameters, 
          String firePartialActionRefId, String listRefID) {

      String compNamespace = (String)ToolMetadata.LOCAL_NAME_TO_NAMESPACE_MAP.get("parameter");
      if(compNamespace == null) {
         compNamespace = "http://xmlns.oracle.com/uix/ui";
      }

      // For each parameter create parameter element and pass in key-value pairs
      HashMap parameterMap = new HashMap();
      // Parameter IDs come from the list, not from the action: for list "item1" they are
      // "item1PA1", "item1PA2" and so on, in the map's iteration order.
      int i = 1; // new insert parameter counter (use for new naming)
      for (Iterator it = parameters.entrySet().iterator(); it.hasNext(); ){
        Map.Entry entry = (Map.Entry) it.next();
        parameterMap.put("key", (String) entry.getKey()); // parameter ID key
        parameterMap.put("value", (String) entry.getValue()); // parameter ID value
        // The counter keeps the parameter IDs unique.
        final String childRefID = listRefID + "PA" + i;
        _insertComponent(_cdoc, childRefID, compNamespace, "parameter", parameterMap,
                                firePartialActionRefId, ToolMetadata.PARAMETER_GROUPING);
        // One map is reused for every parameter, so it is cleared after each insert.
        parameterMap.clear();
        i++;
      }
  }

  /**
   * Saves a document in the selected context.
   *
   * @param customizationDoc The document to be saved.
   * Use saveDocuments() if you need to save multiple documents.
   */
  public void saveDocument(CustomizationDoc customizationDoc) {
    if (customizationDoc == null)
      return;
    try {
      _pushCustomizationContext();
      _saveDoc(getMDSContextSelected(), customizationDoc);
    }
    catch (CustomizationDefException e) {
      throw new OAPersonalizationException("Unable to save the document.", e);
    }
    finally {
      _popCustomizationContext();
    }
  }


    /**
     * Restores a customization document from the undo copy kept in the session under "undoPerz:"
     * plus the reference. Nothing happens when no copy is kept. The count key uses baseReference,
     * the same key _saveDoc increments.
     */
    public void undoPersonalization(final String reference, final String baseReference) {
        final OADBTransaction txn = (OADBTransaction)pageContext.getRootApplicationModule().getOADBTransaction();
        final DBAccess dbaccess = new DBAccess(txn.getJdbcConnection());
        StringReader reader = null;
        String xmlSource = null;
        try {
            final String userName = txn.getUserName();
            final String undoKey ="undoPerz:"+reference;
            xmlSource =(String)pageContext.getSessionValueDirect(undoKey);
            if (xmlSource != null) {
                // The marker written by _getDoc starts with the 11 characters "NO_DOCUMENT". The
                // document did not exist before the change, so the undo deletes it instead of
                // writing content back.
                if("NO_DOCUMENT".equals(xmlSource.substring(0,11))) {
                    // The first three colons split the marker into base reference, layer type and
                    // layer value: "NO_DOCUMENT:/p/Page:site:0" gives deleteDocument("/p/Page",
                    // "site", "0"). The layer value takes the rest of the string, colons included.
                    int pos_one = xmlSource.indexOf(":");
                    int pos_two = xmlSource.indexOf(":", pos_one+1);
                    int pos_three = xmlSource.indexOf(":", pos_two+1);
                    deleteDocument(xmlSource.substring(pos_one+1,pos_two),xmlSource.substring(pos_two+1,pos_three),xmlSource.substring(pos_three+1));
                }
                else {
                    // Drops everything up to and including the first colon of the reference. With
                    // no colon, indexOf returns -1 and the whole reference is kept.
                    final String undoDocRef =  reference.substring(reference.indexOf(":")+1);
                    reader = new StringReader(xmlSource);
                    dbaccess.saveDocument(userName,undoDocRef, new InputSource(reader),false);
                  
                    // Commit the undo with each save, then remove the undo copy from the session.
                    dbaccess.commit();
                    reader.close();
                    this.pageContext.removeSessionValueDirect(undoKey);
                    final String countKey = "undoPerzCount:"+baseReference;
                    final Integer undoCount = (Integer)this.pageContext.getSessionValueDirect(countKey);
                    // The count is never decremented below zero, and an absent count stays absent.
                    if(undoCount != null && undoCount>0 ) {
                        Integer counter = (Integer)undoCount;
                        counter--;
                        this.pageContext.putSessionValueDirect(countKey, counter );
                    }
                }
            }
        } 
        catch(DBException ex) {
            throw new OAPersonalizationException("Unable to write the undo personalization document: error while connecting to the MDS Repository");
        }
    }


  
  /**
   * Saves one document, or deletes it from the repository when it customizes no component and
   * carries no criteria, so an emptied document leaves nothing behind. The first save of a
   * document in a session also keeps an undo copy of its previous content.
   */
  private void _saveDoc(MDSContext ctx, CustomizationDoc _doc) throws CustomizationDefException {
    CustomizationManager manager = getCustomizationManager();
    // If the _doc is not customized and none of records have criteria, delete the _doc
    // from the repository.
    boolean shouldBeDeleted = false;
    String[] comps = _doc.getCustomized();
    if ((comps == null || comps.length == 0))
      shouldBeDeleted = true;
    // Criteria keep a document alive even when it customizes no component, so this check must come
    // after the emptiness check and override it.
    if (_doc.getCriteria(null) != null)
      shouldBeDeleted = false;
    if (shouldBeDeleted) {
      manager.deleteDoc(ctx, _doc.getBaseReference(), _doc.getLayer().getType(), 
                        _doc.getLayer().getValue());
    }
    else {
      // In seeding mode the saved document is flagged developer mode; outside seeding mode
      // isReadOnly then treats that document as read-only.
      if (isSeedingMode())
        _doc.setDeveloperMode(true);
      final String docRef = _doc.getDocumentReference();
      final String countKey = "undoPerzCount:"+_doc.getBaseReference();
      final String undoKey ="undoPerz:"+docRef;
      // Only the first save of a document in a session captures an undo copy. Later saves keep the
      // original snapshot, so an undo restores the content from before the first change, not from
      // before the last one.
      String sessionStr = (String)pageContext.getSessionValueDirect(undoKey);
      if( sessionStr == null) {
        // The snapshot must be read before saveDoc, because afterwards the repository already
        // holds the new content.
        pageContext.putSessionValue(undoKey, this._getDoc(_doc) );
        manager.saveDoc(ctx, _doc);
        //If the object does not differ from doc saved then do not add it to session
        // this may be the case of uncustomizing the object.
        Object undoSnapshot = pageContext.getSessionValue(undoKey);
        if (undoSnapshot == null || undoSnapshot.equals(this._getDoc(_doc))) {
            pageContext.removeSessionValue(undoKey);
        }
        else {
            // The undo copy is moved to the direct session store, which is where
            // undoPersonalization and deleteDocument look it up.
            pageContext.putSessionValueDirect(undoKey, pageContext.getSessionValue(undoKey)); 
            final Integer undoCount = (Integer)pageContext.getSessionValueDirect(countKey);
            // The count is kept per base reference, not per customization document. The first
            // changed document of a page sets it to 1, and each further document of that page that
            // gets a new undo copy adds one, so two documents give 2.
            Integer counter = 1;
            if (undoCount != null) counter = undoCount+1;
            pageContext.putSessionValueDirect(countKey, counter);
        }
      }
      else {
        manager.saveDoc(ctx, _doc);
      }
    }
  }

  /**
   *  Reads the current contents of the document into an XML String
   *  to be used when an undo perz occurs. 
   */
  private  String _getDoc(CustomizationDoc _doc) throws CustomizationDefException {
    final OADBTransaction txn = (OADBTransaction)pageContext.getRootApplicationModule().getOADBTransaction();
    final DBAccess dbaccess = new DBAccess(txn.getJdbcConnection());
    final String baseDocRef = _doc.getBaseReference();
    final String docRef = _doc.getDocumentReference();
    //The two string below are only used when the NO_DOCUMENT or else exception occurs
    final String xmlSref = _doc.getLayer().getType();
    final String xmlSval = _doc.getLayer().getValue();
    StringBuffer lino = new StringBuffer();
           String line_seperator = null;
    BufferedReader rd;
    String xmlSource=null;
    
    try {
          final DocumentReader reader = dbaccess.loadDocumentAsXML(docRef, true, true, true);
          if (reader != null) {
             rd = new BufferedReader(reader);
            // readLine strips line terminators, so the lines are joined with no separator: the two
            // lines "<a>" and "</a>" become "<a></a>".
            while ((line_seperator = rd.readLine()) != null){
              lino.append(line_seperator);
            }
             reader.close();
             rd.close();
             lino.trimToSize();
             xmlSource = lino.toString();
          }
      return xmlSource;
    }
    catch(DBException ex) {
      // The error key is compared ignoring case; any other repository error is rethrown wrapped.
      if (ex.getErrorMsgKey() != null &&
          ex.getErrorMsgKey().equalsIgnoreCase("DOCUMENT_NOT_EXIST"))
        return "NO_DOCUMENT:"+baseDocRef+":"+xmlSref+":"+xmlSval;
      throw new OAPersonalizationException("Unable to get the undo personalization document: error while connecting to the MDS Repository");
    }
    catch(IOException ioe) {
      throw new OAPersonalizationException("Unable to get the undo personalization document: error while reading personaliation document to the MDS Repository");
    }
    catch(NullPointerException eex) {
      return "NO_DOCUMENT:"+baseDocRef+":"+xmlSref+":"+xmlSval;
    }
  }

  /**
   * Returns true if the specified document is read-only, false otherwise.
   *
   * @param customDoc
   * @return True if the document is read-only; otherwise false.
   */
  public boolean isReadOnly(CustomizationDoc customDoc) {
    // Nothing is read-only in seeding mode; otherwise a document saved in developer mode is
    // read-only.
    return (! isSeedingMode() && customDoc.getDeveloperMode());
  }
  
  /**
   * <p>Returns, for each given level, whether the customization of the element at that
   * level is read-only. Entries the customization manager leaves null stay null.</p>
   *
   * @param _refID The MDS element reference.
   * @param _ctxLayers The levels to be examined.
   * @return The read-only flags, one per level; an empty array if no levels are given.
   * @see Level
   */
  public Boolean[] isReadOnly(String _refID, Level[] _ctxLayers) {
    if (_ctxLayers == null || _ctxLayers.length == 0)
      return new Boolean[0];
    CustomizationManager msm = getCustomizationManager();
    MDSContext _ctx = getMDSContextBase();
    CustomizationLayer[] ctxLayers = new CustomizationLayer[_ctxLayers.length];
    for (int i = 0; i < ctxLayers.length; i++)
      ctxLayers[i] = new CustomizationLayer(_ctxLayers[i].getType(), _ctxLayers[i].getValue());
    Boolean[] resultHashVector = msm.isDeveloperMode(_ctx, _refID, ctxLayers);
    boolean notSeeding = !isSeedingMode();
    // Entries without an answer stay null.
    for (int i = 0; i < resultHashVector.length; i++)
      if (resultHashVector[i] != null)
        resultHashVector[i] = new Boolean(notSeeding && resultHashVector[i].booleanValue());
    return resultHashVector;
  }
    
  private boolean isSeedingMode() {
    if (isSeedingMode == null)
      isSeedingMode = new Boolean(isSeedingMode(pageContext));
    return isSeedingMode.booleanValue();
  }
    
  public static boolean isSeedingMode(OAPageContext pageContext) {
    // Only the profile value "Y" enables seeding mode; the helper reads it once and keeps it.
    return "Y".equals(pageContext.getProfile("FND_PERSONALIZATION_SEEDING_MODE"));
  }


  
  /**
   * Returns the translatable attribute name of a specified attribute.
   *
   * @param namespace
   * @param localName
   * @param attrName Attribute name to be translated. Must not be null.
   * @return Translatable display name of an attribute; null if the attribute is not translatable.
   * @see PropertyDescriptor#getTranslatableProperty(MMAttribute)
   */
  public String getTranslatableAttrName(String namespace, String localName, String attrName) {
    if (namespace == null)
      throw new IllegalArgumentException("Invalid namespace: null.");
    if (localName == null)
      throw new IllegalArgumentException("Invalid local name: null.");
    if (attrName == null)
      throw new IllegalArgumentException("Invalid attribute name: null.");
    
    MMElement mmElm = null;
    try {
      mmElm = pMDSContext.getMetadataManager().getElementDef(namespace, localName);
    } catch (MetamodelDefException e) {
      throw new OAPersonalizationException("Error in getting element definition of " + localName, e);
    }
    // Returns null when the element defines no such attribute or the attribute is not
    // translatable.
    MMAttribute attrDef = mmElm.getAttributeDef(attrName);
    if (attrDef == null)
      return null;
    if (Boolean.TRUE.equals(PropertyDescriptor.getTranslatableProperty(attrDef)))
      return PropertyDescriptor.getDisplayNameProperty(attrDef);
    return null;
  }
  
  /**
   * Returns an array of the supported attribute properties of an element.
   *
   * @param componentType The local name of the component.
   * @return An array of all supported attributes of such a component.
   */
  public PropertyDescriptor[] getPropertyDescriptors(String componentType) {
    String namespace = (String)ToolMetadata.LOCAL_NAME_TO_NAMESPACE_MAP.get(componentType);
    if(namespace == null){
      namespace = "http://xmlns.oracle.com/oa";
    }
    return getPropertyDescriptors(namespace, componentType);
  }

  public PropertyDescriptor[] getPropertyDescriptors(final String namespace, 
                                                     final String local_name) {    
    String operationMode = null;
    String mode = getWorkspace().getMode();
    // Only flexibles mode selects the "fbms" operation mode. Fixture mode and any other mode pass
    // null.
    if(FLEXIBLES_BASED_MODE.equals(mode)){
      operationMode = "fbms";
    }else if(FIXTURE_BASED_MODE.equals(mode)){
      operationMode = null;
    }else{
      // by default
      operationMode = null;
    }
    return getPropertyDescriptors(namespace, local_name, operationMode);
  }
  
  private PropertyDescriptor[] getPropertyDescriptors(final String namespace, 
                                                             final String local_name, 
                                                             String operationMode) {
    
    if(namespace == null)
      throw new IllegalArgumentException("Invalid namespace: null.");
    if(local_name == null)
      throw new IllegalArgumentException("Invalid local name: null.");
    
    // Results are cached per request in the parameter objects, keyed by local name and operation
    // mode but not by namespace. Two namespaces with the same local name share one entry within a
    // request.
    final String localNames_operationMode_Key = "oracle.apps.fnd.framework.webui.PersonalizationHelper.getPropertyDescriptors." + local_name + "_"
    + operationMode;
    Object cachedDecriptors = pageContext.getParameterObject(localNames_operationMode_Key);
    if (cachedDecriptors != null)
      return (PropertyDescriptor[])cachedDecriptors;	

    // These static labels are refreshed on every uncached call and are shared by all helpers.
    PersonalizationHelper.lookupStrTRUE = pageContext.getMessage("FND", "FND_TRUE", null);
      PersonalizationHelper.lookupStrFALSE = pageContext.getMessage("FND", "FND_FALSE", null);
    
    
    MMElement mmElm = null;
    try {
      mmElm = pMDSContext.getMetadataManager()
      .getElementDef(namespace, local_name);
    } catch (MetamodelDefException e) {
      throw new OAPersonalizationException("Error in getting element definition of " + local_name,
                             e);
    }
    // The descriptors are ordered by display name.
    Comparator comp = PROPERTY_COMPARATOR;
    // The TreeMap orders keys by display name, and descriptors whose display names compare equal
    // count as one key, so only the first of them is kept.
    TreeMap descriptors = new TreeMap(comp);
    ArrayEnumeration attrDefs = (ArrayEnumeration)mmElm.getProperty(MMConstants.ATTRDEFS_ATTR);
    // Only insertable attributes are returned; primaryClientAction is skipped.
    while (attrDefs.hasMoreElements()) {
      MMAttribute attrDef = (MMAttribute)attrDefs.nextElement();
      if( "primaryClientAction".equals(PropertyDescriptor.getNameProperty(attrDef))) {
        continue;
      }
      if (ToolMetadata.isInsertableProperty(local_name, attrDef, operationMode)) {
        final PropertyDescriptor descriptor = new PropertyDescriptor(attrDef);
        // The map values are unused; only the keys matter.
        descriptors.put(ToolMetadata.addSPELOption(descriptor), "");
      }
    }
    PropertyDescriptor[] descriptorsArray = new PropertyDescriptor[descriptors.keySet().size()];
    descriptorsArray = (PropertyDescriptor[])descriptors.keySet().toArray(descriptorsArray);
    pageContext.putParameter(localNames_operationMode_Key, descriptorsArray);
    return descriptorsArray;
  }
  
  /**
   * Orders descriptors by display name, nulls first. A non-null descriptor with a null display
   * name throws.
   */
  private static final class PropertyComparator implements Comparator {
    public int compare(Object l, Object r) {
      PropertyDescriptor lpd = (PropertyDescriptor)l;
      PropertyDescriptor rpd = (PropertyDescriptor)r;
      if (lpd == null && rpd == null)
        return 0;
      else if (lpd == null && rpd != null)
        return -1;
      else if (lpd != null && rpd == null)
        return 1;
      else
        return lpd.getDisplayName().compareTo(rpd.getDisplayName());
    }
  }  
  
  private static final PropertyComparator PROPERTY_COMPARATOR = new PropertyComparator();

  private static final String OLD_DEFAULT_FLEXIBLE_CONTENT_LIST_ID = "defaultInsertedFlexibleContentList";
  
  // The default FlexibleContentList ID is inserted if the document has no list and
  // needs one for content insertions.
  private static final String DEFAULT_FLEXIBLE_CONTENT_LIST_ID = "OAInternalInsertedFlexibleContentList";
  
  /**
   * Returns the class encapsulating the event item associated with the tool. If it
   * was not set, it is created from the page context.
   * @return The action item.
   * @throws OAPersonalizationException If no action item is found in the page context.
   */
  public ActionItem getActionItem() {
    if (actionItem == null) {
      try {
        actionItem = new ActionItem(new P13NEvent(pageContext));
      }
      catch (IllegalArgumentException e) {
        throw new OAPersonalizationException("No action item found in the page context.");
      }
    }
    return actionItem;
  }
  
  /**
   * Encodes a reference specifically for the action item reference.
   * @param superReference
   * @param localReference
   * @return The encoded reference.
   */
  public static String encodeActionItemReference(String superReference, String localReference) {
      
    // Joins the references with ">>" and writes a null local reference as ".".
    // decodeActionItemReference reverses both: ("/p/Page", "r1") gives "/p/Page>>r1", and (null,
    // null) gives ".".
    StringBuffer reference = new StringBuffer(128);
    if (superReference != null)
      reference.append(superReference).append(">>");
    // A "." is used to represent an empty local reference.
    if (localReference != null)
      reference.append(localReference);
    else
      reference.append(".");
    return reference.toString();
  }
  
  /** Decodes an already-encoded action item reference. 
   *  @param reference
   *  @return The super reference and the local reference.
   */
  private static String[] decodeActionItemReference(String reference) {
    if (reference == null)
      return null;
    String superRef, localRef;
    // The split is at the first ">>", so a super reference must not contain ">>", while the local
    // part may.
    int i = reference.indexOf(">>");
    if (i < 0) {
      superRef = null;
      localRef = reference;
    }
    else {
      superRef = reference.substring(0, i);
      localRef = reference.substring(i + 2);
    }
    if (".".equals(localRef))
      localRef = null;
    return new String[] {superRef, localRef};
  }

  public class ActionItem {
    
    ActionItem(P13NEvent event) {
      this.event = event;
    }
    
    private P13NEvent event;
    
    public HashMap toMap() {
      return event.toMap();
    }
    public String toQueryString() {
      return event.toQueryString(pageContext).toString();
    }
    public HashMap getAcknowledgement() {
        return event.getAcknowledgement();
    }
    
    public String getReturnPage() {
      String page = event.getReturnPage();
      // A missing return page falls back to the default page.
      if (page == null)
        page = P13NEvent.defaultReturnPage;
      return page;
    }
    public String getReturnPage1() {
        return event.getReturnPage1();
    }    
    public String getAcknowledgedReturnURI() {
      return getAcknowledgedURI(getReturnPage());
    }
    
    public String getAcknowledgedURI(String returnPage) {
        StringBuffer sb = getReturnURI(returnPage);
        HashMap acknowledgement = getAcknowledgement();
        Iterator i = acknowledgement.keySet().iterator();
        while (i.hasNext()) {
            String k = (String)i.next();
            String value = (String)acknowledgement.get(k);
            // Values pass through OAUrl.encode; keys are appended as they are.
            sb.append("&").append(k).append("=");
            sb.append(OAUrl.encode(pageContext,value));
        }
        return sb.toString();
    }
    
    public void setForwardToReturnURI() {
      setForwardToReturnURI(getReturnPage());
    }

    private StringBuffer getReturnURI(String returnPage) {
      if (returnPage == null)
        throw new IllegalArgumentException("Invalid return page: null.");
    	StringBuffer sb = new StringBuffer(256);
    	sb.append(pageContext.getApplicationJSP()).append("?page=");
    	sb.append(OAUrl.encode(pageContext,returnPage));
    	return sb;
    }
    
    public void setForwardToReturnURI(String returnPage) {    	
      pageContext.setForwardURL(getReturnURI(returnPage).toString(),
                                           null,
                                           OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                           null,
                                           getAcknowledgement(),
                                           true,
                                           "S",
                                           (byte) 0);
    }
    
    /**
     * Computed once: document "/p/Page" and local "r1.item" give "/p/Page.r1.item", and with no
     * local reference the document reference itself is used.
     */
    public String getFullReference() {
      if (fullReference == null) {
        String docRef = getWorkspace().getDocumentReference();
        String localRef = getLocalReference();
        if (localRef == null || localRef.length() <= 0)
          fullReference = docRef;
        else
          fullReference = docRef + "." + localRef;
      }
      return fullReference;
    }
    
    public String getLocalReference() {
      // A null local reference also means "not decoded yet", so a reference with no local part is
      // decoded again on every call.
      if (localReference == null) {        
        String[] decodedReferences = decodeActionItemReference(event.getReference());
        superReference = decodedReferences[0];
        localReference = decodedReferences[1];
      }
      return localReference;
    }
    
    public String getSuperReference() {
      if (superReference == null) {
        String[] decodedReferences = decodeActionItemReference(event.getReference());
        superReference = decodedReferences[0];
        localReference = decodedReferences[1];
      }
      return superReference;
    }
    
    public String getActionType() {
      return event.getType();
    }
    
    public String getStyleName() {      
      if (!isLoaded)
        load();
      
      return PersonalizationHelper.this.getStyleName(localName);
    }
    
    public String getLocalName() {
      if (!isLoaded)
        load();
      return localName;    
    }
    
    public String getNamespace() {
      if (!isLoaded)
        load();
      return namespace;    
    }
    
    public TreeMap getBaseAttributeValues() {
      if (!isLoaded)
        load();
      return baseAttributeValues;
    }

    public String getHint() {
      if (!isLoaded)
        load();
      return hint;
    }

    public boolean isInserted() {
      if (!isLoaded)
        load();
      return insertedLayer != null;
    }
    
    public CustomizationLayer getInsertedLayer() {
      if (!isLoaded)
        load();
      return insertedLayer;
    }
    
    public ActionGrouping getGrouping() {
      // Stays null when the event names no grouping.
      if (grouping != null)
        return grouping;
      
      String gName = event.getGroupingName();
      if (gName != null)
        grouping = new ActionGrouping(this, gName);

      return grouping;
    }

    public void insertAttachmentCategory(CustomizationDoc _cdoc, String refID, String name, 
            String parentRefID, String groupingName, boolean onServer) {
        LocalMutableMElement newChild = new LocalMutableMElement("http://xmlns.oracle.com/oa", 
                "categoryMap", getWorkspace().getDocumentReference());
        newChild.setAttributeValue(pMDSContext, Constants.REF_ID_ATTR, refID);
        newChild.setAttributeValue(pMDSContext, OAWebBeanConstants.CATEGORY_NAME_ATTR, name);
        try {
            // On the server the grouping is passed by name, otherwise as an AttributeKey.
            if (onServer) {
                _cdoc.insertComponent(newChild, parentRefID,  groupingName);
            }
            else {
                _cdoc.insertComponent(newChild, parentRefID,  AttributeKey.getAttributeKey(groupingName));
            }    
        }
        catch (DuplicateComponentException e) {
            throw new OAPersonalizationException("There is already a component with  ID " + refID + ". " +
                                   "Please use some other ID.");
        }
    }
    
    public PropertyDescriptor[] getPropertyDescriptors() {
      PropertyDescriptor[] a = PersonalizationHelper.this.getPropertyDescriptors(
                                                                                 getNamespace(), getLocalName());      
      TreeMap valueMap = getBaseAttributeValues();
      
      ArrayList editableAttributes = new ArrayList();


      MDSContext ctx = PersonalizationHelper.this.getMDSContextSelected();
      boolean isItemUnderHideShow = ToolMetadata.isItemUnderHideShow(ctx,
                                                                     _getMElement(ctx, this.getFullReference()));

      
      for (int i = 0; i < a.length; i++) {              
        if (ToolMetadata.isEditableProperty(a[i], valueMap, this.getLocalName())) {                        
          // required is not offered for an item under a hide/show region.
          if ("required".equals(a[i].getName()) && isItemUnderHideShow) {
            continue;
          }
          PropertyDescriptor descriptorWithSPELOption = 
            ToolMetadata.filterSPELBoundPropertyOptions(a[i], 
                                                        valueMap);
          editableAttributes.add(descriptorWithSPELOption);
        }          
      }
      return (PropertyDescriptor[])editableAttributes.toArray(
                                                              new PropertyDescriptor[editableAttributes.size()]);

    }
    
    /**
     * Returns the list of customization documents that can be seen by the element
     * being customized. If the element being customized is not inserted, this is
     * equivalent to PersonalizationHelper.getSelectedDocuments().
     *
     * @return The documents.
     */
    public CustomizationDoc[] getSelectedDocuments() {
      CustomizationDoc[] a = PersonalizationHelper.this.getSelectedDocuments();
      // An inserted element exists only from its inserting level on. With the element inserted at
      // localization, documents at localization, site, org and responsibility are kept, and
      // function and verticalization documents are dropped.
      if (isInserted()) {
        // Filtering out all documents that are lower than the inserted layer.
        String insertedLevelType = getInsertedLayer().getType();
        ArrayList list = new ArrayList(a.length);
        for (int i = 0; i < a.length; i++){
          String levelType = a[i].getLayer().getType();
            if (levelTypeComparator.compare(levelType, insertedLevelType) >= 0)
                list.add(a[i]);
        }
        return (CustomizationDoc[])list.toArray(new CustomizationDoc[list.size()]);
      }
      return a;
    }
    
    /**
     * Returns the list of customization layer levels that can be seen by the
     * element being customized. If the element being customized is not inserted,
     * this is equivalent to getWorkspace().getSelectedLevels().
     *
     * @return The levels.
     */
    public Level[] getSelectedLevels() {
      // The same precedence filter as getSelectedDocuments, applied to the workspace levels
      // instead of the documents.
      Level[] levels = getWorkspace().getSelectedLevels();
      if (isInserted()) {
        // Filtering out all levels that are lower than the inserted layer.
        String insertedLevelType = getInsertedLayer().getType();
        ArrayList list = new ArrayList(levels.length);
        for (int i = 0; i < levels.length; i++){
          String levelType = levels[i].type;
            if (levelTypeComparator.compare(levelType, insertedLevelType) >= 0)
                list.add(levels[i]);
        }
        return (Level[])list.toArray(new Level[list.size()]);
      }
      return levels;
    }    
    
    /**
     * Returns the entity mappings of the element as seen at the given level.
     * @return The mappings; null if there are none.
     */
    public HashMap[] getEntityMappings(String levelType, String levelKey) {
      return PersonalizationHelper.this.getEntityMappings(this, levelType, levelKey);
    }
    
    /**
     * Resolves the element in a fixed order: through the super reference in the selected context,
     * then in the base document, then in the inserted layer alone. The first hit fixes the context
     * used for the later reads. Base attribute values are gathered only for elements that were not
     * inserted, so inserted ones leave them null.
     */
    private void load() {
      try {
        _pushCustomizationContext();
        
        String fullRef = getFullReference();
        String superRef = getSuperReference();
        
        insertedLayer = findInsertedLayer(getLocalReference());
        
        MElement refElement = null;
        MDSContext ctx = null;
        
        boolean isRegion = false;
        
        
        if (superRef != null) {
          MElement superElement = _getMElement(getMDSContextSelected(), superRef);
          if (superElement != null) {
            ctx = getMDSContextSelected();
            refElement = superElement;
            isRegion = true;
          }
        }
        
        if (refElement == null) {
          refElement = _getMElement(getMDSContextBase(), fullRef);
          ctx = getMDSContextBase();
        }
        
        if (refElement == null) {
          if (insertedLayer == null)
            throw new OAPersonalizationException("The element " + fullRef + " is not " +
                                   "found in the base document or any currently " +
                                   "selected level.");
          try {
            ctx = getMDSContext(new CustomizationLayer[] {insertedLayer});
            refElement = _findElement(ctx, fullRef);
            if (refElement == null)
              throw new OAPersonalizationException("Unable to find " + fullRef + ": MElement.findElement " +
                                     "returned null.");
          } catch (MetadataDefException e) {
            throw new OAPersonalizationException("Error finding " + fullRef, e);
          }
        }

        localName = refElement.getLocalName(ctx);
        namespace = refElement.getNamespace(ctx);

        if (insertedLayer == null) {
          // If the component is not an inserted component
          PropertyDescriptor[] propertyDescriptors = PersonalizationHelper.this.getPropertyDescriptors(namespace, localName);          
          baseAttributeValues = new TreeMap(SIMPLE_COMPARATOR);          
          if (propertyDescriptors != null && propertyDescriptors.length > 0) {
                for(int i=0;i<propertyDescriptors.length;i++){
                   // Values are read in the resolving context, so inherited values are included;
                   // the region case below replaces them.
                   baseAttributeValues.put(propertyDescriptors[i].getName(), refElement.getAttributeValue(ctx,AttributeKey.getAttributeKey(propertyDescriptors[i].getName())));
                }          
            if (isRegion) {
              // If the component is inherited and its super is also customized, we need
              // to ensure that the values do not hold the inherited values by looking on the base document
              MDSContext baseCtx = getMDSContextBase();
              MElement elm = _getMElement(baseCtx, fullRef);
              if ( elm != null) {
                for (int i = 0; i < propertyDescriptors.length; i++) {
                  Object nonInherit = OAFwkUtils.getNonInheritedAttributeValue(baseCtx, elm, 
                                                                               AttributeKey.getAttributeKey( propertyDescriptors[i].getName()));
                  if (nonInherit != null)
                      baseAttributeValues.put(propertyDescriptors[i].getName(),nonInherit);
                }
              }
            }
          }
        }
        
        hint = getElementHint(fullRef);
        // isLoaded is set only after everything succeeded, so a failed load runs again on the next
        // getter call.
        isLoaded = true;
      }
      finally {
        _popCustomizationContext();
      }      
    }
            
    
        private String localReference;
        private String fullReference;
        private String superReference;
        private String localName;
        private String namespace;
        private TreeMap baseAttributeValues;
        private String hint;
        private ArrayList parameters;
        private boolean isLoaded;      
        private ActionGrouping grouping;
        private CustomizationLayer insertedLayer;
    }
  
  /**
   * Returns the entity mappings of an element at a level, or in the base document
   * when levelType is null.
   *
   * @param elementBean
   * @param levelType
   * @param levelKey
   * @return The mappings; null if there are none.
   */
  private HashMap[] getEntityMappings(ActionItem elementBean, String levelType, String levelKey) {
    try {
      _pushCustomizationContext();
      MDSContext ctx = null;
      if (levelType != null) {
        Level targetLevel = new Level(levelType, levelKey);
        Level[] selectedLevels = elementBean.getSelectedLevels();
        int _indexOfTargetLayer = -1;
        for (int i = 0; i < selectedLevels.length; i++) {
          if (selectedLevels[i].equals(targetLevel)) {
            _indexOfTargetLayer = i;
            break;
          }
        }
        if (_indexOfTargetLayer == -1)
          throw new IllegalArgumentException("Invalid level " + levelType + " : " +
                                             levelKey + " : not selected in the worksapce.");
        // The context stacks the selected levels up to and including the target: with [function,
        // site, responsibility] selected and site targeted, it holds function and site. A level
        // not selected for the element throws.
        CustomizationLayer[] _ctxLayers = new CustomizationLayer[_indexOfTargetLayer + 1];
        for (int i = 0; i <= _indexOfTargetLayer; i++)
          _ctxLayers[i] = new CustomizationLayer(selectedLevels[i].type, selectedLevels[i].value);
        ctx = getMDSContext(_ctxLayers);
      }
      else {
        ctx = getMDSContextBase();
      }
      String elemRef = elementBean.getFullReference();
      MElement element = _getMElement(ctx, elemRef);
      MElementList dmlEmMappings = element.getChildren(ctx, OAWebBeanConstants.ENTITY_MAPPINGS_ATTR);
      // Returns null, not an empty array, when there are no entity mappings. Each map holds the
      // ID, plus arrays for category mappings and primary keys only when those exist.
      if ( dmlEmMappings == null || dmlEmMappings.length() == 0 ) {
        return null;
      }
      HashMap[] retArray = new HashMap[dmlEmMappings.length()];
      MElement dmlEmMapping = null;
      for (int j = 0, dmLen=dmlEmMappings.length(); j < dmLen; j++) {
          dmlEmMapping = dmlEmMappings.element(j);
  
        retArray[j] = new HashMap(3);
        retArray[j].put(Constants.REF_ID_ATTR, dmlEmMapping.getLocalRef(ctx) );
        // Get Category Mapping element
        MElementList catMaps = dmlEmMapping.getChildren(ctx, OAWebBeanConstants.CATEGORY_MAPPINGS_ATTR);
        if (catMaps != null &&  catMaps.length() > 0) {
          
          HashMap[] catMapsMaps = new HashMap[catMaps.length()];
          int len = catMaps.length();
          for (int i = 0; i < len; i++) {
            MElement catMap = catMaps.element(i);
            catMapsMaps[i] = new HashMap(2);
            catMapsMaps[i].put(Constants.REF_ID_ATTR, catMap.getLocalRef(ctx) );
            catMapsMaps[i].put(OAWebBeanConstants.CATEGORY_NAME_ATTR, catMap.getAttributeValue(ctx, OAWebBeanConstants.CATEGORY_NAME_ATTR)) ;
          }
          retArray[j].put(OAWebBeanConstants.CATEGORY_MAPPINGS_ATTR, catMapsMaps);
        }
        MElementList primMaps = dmlEmMapping.getChildren(ctx, OAWebBeanConstants.PRIMARY_KEYS_ATTR);
        if (primMaps != null &&  primMaps.length() > 0) {
          HashMap[] primKeysMap = new HashMap[primMaps.length()];
          int len = primMaps.length();
          for (int i = 0; i < len; i++) {
            MElement primMap = primMaps.element(i);
            primKeysMap[i] = new HashMap(2);
            primKeysMap[i].put(Constants.REF_ID_ATTR, primMap.getLocalRef(ctx) );
          }
          retArray[j].put(OAWebBeanConstants.PRIMARY_KEYS_ATTR, primKeysMap);
        }
        
      }
      return retArray;
    } finally {
      _popCustomizationContext();
    }
  }

  /**
   * <p>Returns the primary client action of a given personalizable element
   * if it exists.</p>
   *
   * @param _cdoc when specified is used to get the client action
   * as seen by this document.
   * @param elementBean The element that fires the client action.
   * @param levelType
   * @param levelKey
   * @return A map of the client action attributes, including its
   * OAWebBeanConstants.CLIENTACTION_TYPE_ATTR and parameters; null if the
   * element or its client action is not found.
   */
  public HashMap loadClientActionMap(CustomizationDoc _cdoc, ActionItem elementBean, String levelType,
          String levelKey) {
    try {
      _pushCustomizationContext();

      MDSContext ctx = null;
      // With levelType null the base context is used. Otherwise the context holds the selected
      // levels up to the target level, or only the layer of _cdoc when a document is given.
      if (levelType == null) {
        ctx = getMDSContextBase();
      } 
      else {
        int _indexOfTargetLayer = -1;
        if (_cdoc == null) {
          Level targetLevel = new Level(levelType, levelKey);
          Level[] selectedLevels = elementBean.getSelectedLevels();
          for (int i = 0; i < selectedLevels.length; i++) {
            if (selectedLevels[i].equals(targetLevel)) {
              _indexOfTargetLayer = i;
              break;
            }
          }
          if (_indexOfTargetLayer == -1)
            throw new IllegalArgumentException("Invalid level " + levelType + " : " + levelKey + " : not selected in the worksapce.");
          CustomizationLayer[] _ctxLayers = new CustomizationLayer[_indexOfTargetLayer + 1];
          for (int i = 0; i <= _indexOfTargetLayer; i++)
            _ctxLayers[i] = new CustomizationLayer(selectedLevels[i].type, selectedLevels[i].value);
          ctx = getMDSContext(_ctxLayers);
        }
        else {
          CustomizationLayer[] _ctxArray = new CustomizationLayer[1];
          _ctxArray[0] = _cdoc.getLayer();
          ctx = getMDSContext(_ctxArray);
        }
      }
      MElement element = _getMElement(ctx, elementBean.getFullReference());
      if (element == null)
          return null;
      MElementList primaryClientAction =
        element.getChildren(ctx, OAWebBeanConstants.PRIMARY_CLIENTACTION_ATTR);
      HashMap primaryActionMap = null;
      if (primaryClientAction == null ||
          primaryClientAction.length() == 0) {
          return null;
      }
      MElement primaryActionMapElement = null;
      HashMap partialActionMap = null;
      HashMap fireActionMap = null;
      Boolean isFireActionMapSet = Boolean.FALSE;
      Boolean isPartialActionMapSet = Boolean.FALSE;

      // Only the first child of the primary client action grouping is examined.
      primaryActionMapElement = primaryClientAction.element(0);
      String clientActionType = primaryActionMapElement.getLocalName(ctx);
      
      // A client action without an ID cannot be matched to the "FA" and "FPA" IDs. A session flag
      // named levelType + "ExistsPPRData" records this before the throw; with levelType null the
      // key is "nullExistsPPRData", because string concatenation turns null into "null".
      if ( primaryActionMapElement.getAttributeValue(ctx, OAWebBeanConstants.ID_ATTR) == null ) {
            pageContext.putSessionValue( levelType + "ExistsPPRData",  "Y" );
            throw new OAException( "PPR_ALREADY_EXIST");
      }

      // Only actions whose ID ends with "FPA" or "FA", the suffixes given by the insert methods,
      // are read. Any other action leads to the exception at the end.
      if ("firePartialAction".equals(clientActionType) && 
          primaryActionMapElement.getAttributeValue(ctx, OAWebBeanConstants.ID_ATTR).toString().endsWith("FPA")) {
          // Create Parameter map
          partialActionMap = new HashMap();
          partialActionMap.put(OAWebBeanConstants.ID_ATTR,
            primaryActionMapElement.getAttributeValue(ctx, OAWebBeanConstants.ID_ATTR));
          partialActionMap.put(OAWebBeanConstants.EVENT_ATTR,
            primaryActionMapElement.getAttributeValue(ctx, OAWebBeanConstants.EVENT_ATTR));
          partialActionMap.put(OAWebBeanConstants.FORM_SUBMITTED_ATTR,
            primaryActionMapElement.getAttributeValue(ctx, OAWebBeanConstants.FORM_SUBMITTED_ATTR));
          partialActionMap.put(OAWebBeanConstants.CLIENTACTION_TYPE_ATTR, clientActionType);
          // And now check for the parameters
          HashMap map = addClientActionParametersToMap( partialActionMap, primaryActionMapElement, ctx );
          isPartialActionMapSet = Boolean.TRUE;
          primaryActionMap = map;
          pageContext.putSessionValueDirect( levelType + "EnablePPRData", Boolean.TRUE );
        
      } 
      else if ("fireAction".equals(clientActionType) && 
               primaryActionMapElement.getAttributeValue(ctx, OAWebBeanConstants.ID_ATTR).toString().endsWith("FA")) {
          // Create Parameter map
          fireActionMap = new HashMap();
          fireActionMap.put(OAWebBeanConstants.ID_ATTR,
            primaryActionMapElement.getAttributeValue(ctx, OAWebBeanConstants.ID_ATTR));
          fireActionMap.put(OAWebBeanConstants.EVENT_ATTR,
            primaryActionMapElement.getAttributeValue(ctx, OAWebBeanConstants.EVENT_ATTR));
          fireActionMap.put(OAWebBeanConstants.FORM_SUBMITTED_ATTR,
            primaryActionMapElement.getAttributeValue(ctx, OAWebBeanConstants.FORM_SUBMITTED_ATTR));
          fireActionMap.put(OAWebBeanConstants.CLIENTACTION_TYPE_ATTR, clientActionType);
          // And now check for the parameters
          primaryActionMapElement.getChildren(ctx, OAWebBeanConstants.PARAMETER_ATTR);
          HashMap map = addClientActionParametersToMap( fireActionMap, primaryActionMapElement, ctx );
          isFireActionMapSet = Boolean.TRUE;
          primaryActionMap = map;
          pageContext.putSessionValueDirect( levelType + "EnablePPRData", Boolean.TRUE );
      }
      if (isFireActionMapSet || isPartialActionMapSet)
          return primaryActionMap;
      else
        throw new OAPersonalizationException("Missing child for primaryClientAction");
    } finally {
      _popCustomizationContext();
    }
  }


  /**
   * Parameters are read from the PARAMETERS_ATTR grouping and stored as one key-to-value map under
   * PARAMETER_ATTR. A later parameter with the same key replaces an earlier one. With no parameter
   * list, no parameter entry is added.
   */
  private HashMap addClientActionParametersToMap(HashMap primaryActionMap, MElement primaryActionMapElement, MDSContext ctx) {
      MElementList parameterList = primaryActionMapElement.getChildren(ctx, 
       OAWebBeanConstants.PARAMETERS_ATTR);    
     if (parameterList == null)
         return primaryActionMap; 
    HashMap parameterMap = new HashMap();
      for(int i=0; parameterList.length() > i; i++) {
        MElement param = parameterList.element(i);
        if (param != null) {
            parameterMap.put(param.getAttributeValue(ctx, OAWebBeanConstants.PARAMETER_KEY_ATTR),
                param.getAttributeValue(ctx, OAWebBeanConstants.PARAMETER_VALUE_ATTR));
        }
      }
      primaryActionMap.put(OAWebBeanConstants.PARAMETER_ATTR, parameterMap);

    return primaryActionMap;
  }
  
  private CustomizationLayer findInsertedLayer(String localRef) {
    if (localRef == null)
      return null;
    CustomizationDoc[] customDocs = getSelectedDocuments();
    int n = customDocs.length;
    for (int i = 0; i < n; i++) {
      CustomizationDoc customDoc = customDocs[i];
      if (customDoc.isInserted(localRef))
        return customDoc.getLayer();
    }
    return null;
  }
      
  
  private class _ElementRef {
    _ElementRef(String ref) {
      this.ref = ref;
    }
    private String ref;
    private String hint;
  }
  
  private class _ElementRefList {
    _ElementRefList(_ElementRef[] _refs) {
      refs = _refs;
    }
    private _ElementRef[] refs;
    private boolean isReordered;
    private boolean isPersonalized;
    private boolean hintsLoaded;
  }
  
  /**
   * Builds the child order of a grouping per level. The key null holds the base order, and each
   * selected level with an order gets its own entry, so a read at a level sees the order in force
   * there.
   */
  private HashMap getReorderablesFromSelectedLevels(ActionGrouping groupingBean) {
    ActionItem elementBean = groupingBean.element;
    AttributeKey grouping = groupingBean.name;
    Reorderer reorderer = groupingBean.reorderer;
    Level[] selectedLevels = elementBean.getSelectedLevels();
    try {
      _pushCustomizationContext();
      if (selectedLevels == null) {
        selectedLevels = new Level[0];
      }
      HashMap refMap = new HashMap(5);
      String docRef = getWorkspace().getDocumentReference();
      String fullRef = elementBean.getFullReference();
      String localRef = elementBean.getLocalReference();
      _ElementRef[] refs = null;      
      MDSContext baseCtx = getMDSContextBase();
      if (reorderer != null) {
        // Get the reference.
        String[] legacyRefs = reorderer.getOrder(baseCtx, null, docRef, localRef, grouping);
        if (legacyRefs != null) {
          refs = new _ElementRef[legacyRefs.length];
          for (int i = 0; i < legacyRefs.length; i++)
            refs[i] = new _ElementRef(legacyRefs[i]);
          refMap.put(null, new _ElementRefList(refs));
        }
      }
      else {
        // Default re-ordering behavior.
        String refToStart = fullRef;
        MDSContext ctx = baseCtx;
        String superRefRemainder = null;
        // For an element inside a region, the children come from the super element in the selected
        // context. Each child ID is prefixed with the first segment of the element's local
        // reference: local "r1.list" and child "c3" give "r1.c3".
        if (elementBean.getSuperReference() != null) {
          ctx = getMDSContextSelected();
          refToStart = elementBean.getSuperReference();
          superRefRemainder = elementBean.getLocalReference();
          if (superRefRemainder != null) {
            int i = superRefRemainder.indexOf(".");
            if (i >= 0)
              superRefRemainder = superRefRemainder.substring(0, i);
          }
        }
        MElement refedElement = _getMElement(ctx, refToStart);
        if (refedElement != null) {
          MElementList children = refedElement.getChildren(ctx, grouping);
          if (children != null && children.length() > 0) {
            refs = new _ElementRef[children.length()];
            for (int i = 0; i < children.length(); i++) {
              MElement child = children.element(i);
              String childRef = child.getLocalRef(ctx);
              // Every child must have an ID to take part in reordering.
              if (childRef == null)
                throw new OAPersonalizationException("A child at index " + i + " of grouping '" + grouping + "' of " + elementBean.getFullReference() + " has no ID.");
              if (superRefRemainder != null)
                childRef = superRefRemainder + "." + childRef;
              refs[i] = new _ElementRef(childRef);
            }
            refMap.put(null, new _ElementRefList(refs));
          }
        }
      }
      // The children are stored per level: a level gets its own entry when its document
      // re-orders them, otherwise it inherits the order of the level below.
      _ElementRef[] docRefs = refs;
      for (int i = 0; i < selectedLevels.length; i++) {
        MDSContext ctx = getMDSContextSelected();
        CustomizationDoc _doc = _findDoc(ctx, docRef, selectedLevels[i].type, selectedLevels[i].value, false, null);
        if (_doc != null) {
          boolean isReordered = false;
          String[] refArray = null;
          if (reorderer != null) {
            refArray = reorderer.getOrder(ctx, _doc, docRef, localRef, grouping);            
          }
          else {
            refArray = _doc.getOrder(localRef, grouping);
          }
          // A document with its own order marks the level reordered. Otherwise the level copies
          // the nearest lower order and is recorded as personalized but not reordered. A document
          // with neither its own order nor a lower one gives the level no entry.
          if (refArray != null)
            isReordered = true;
          else if (docRefs != null) {
            refArray = new String[docRefs.length];
            for (int j = 0; j < refArray.length; j++) {
              refArray[j] = docRefs[j].ref;
            }
          }
          if (refArray != null) {
            refs = new _ElementRef[refArray.length];
            for (int j = 0; j < refArray.length; j++)
              refs[j] = new _ElementRef(refArray[j]);
            _ElementRefList refList = new _ElementRefList(refs);
            refList.isReordered = isReordered;
            refList.isPersonalized = true;
            refMap.put(selectedLevels[i], refList);
            docRefs = refs;
          }
        }
        else if (docRefs != null) {          
          refs = new _ElementRef[docRefs.length];
          for (int j = 0; j < refs.length; j++)
            refs[j] = new _ElementRef(docRefs[j].ref);
          refMap.put(selectedLevels[i], new _ElementRefList(refs));
        }
      }
      return refMap;
    }
    finally {
      _popCustomizationContext();
    }
  }
  
  public class ActionGrouping {

    /** @param _groupingName AttributeKey.toString(). */
    ActionGrouping(ActionItem elementBean, String _groupingName) {
      this.element = elementBean;
      this.name = AttributeKey.getAttributeKey(_groupingName);
      this.reorderer = Registrar.getReorderer(this.element.getLocalName());
    }

    private ActionItem element;
    private AttributeKey name;
    private HashMap childRefMap;      
    private Reorderer reorderer;

    public String getName() {
      return name.getAttributeName();
    }
    
    /**
     * A document from a level before the inserting level cannot see the grouping. With the element
     * inserted at site, a function document throws, while site, org and responsibility documents
     * pass. Elements that were not inserted accept every document.
     */
    private void checkDoc(CustomizationDoc doc) {
      if (element.getInsertedLayer() != null)
          if (levelTypeComparator.compare(element.getInsertedLayer().getType(), doc.getLayer().getType()) > 0)
            throw new OAPersonalizationException("The grouping " + name + " is not " +
                                   "visible to the given document because the grouping " +
                                   "was created at " + element.getInsertedLayer().getType() + " while the " +
                                   "given document is from " + doc.getLayer().getType());
    }
    
    /** 
     * Sets a re-ordered children.
     *
     * @param _doc The customization document to be changed.
     * @param _refs Re-ordered children's IDs.
     */
    public void setOrder(CustomizationDoc _doc, String[] _refs) {
      if (_doc == null)
        throw new IllegalArgumentException("Invalid customization document: null.");
      if (_refs == null || _refs.length == 0)
        return;
      try {
          _pushCustomizationContext();
          checkDoc(_doc);
          // All IDs are checked before anything changes, so a null entry leaves the document
          // untouched. A null or empty array does nothing.
          for (int i = 0; i < _refs.length; i++) {
             if(_refs[i] == null){
               throw new IllegalArgumentException("ID at index " + i +
               " is null.");
             }
          }
          if (reorderer != null){
         reorderer.setOrder(getMDSContextSelected(), _doc, getWorkspace().getDocumentReference(), 
             element.getLocalReference(), name, _refs);
         }
          else{
           _doc.changeOrder(element.getLocalReference(), name, _refs);
         }
      }
      finally {
        _popCustomizationContext();
      }
    }

    /**
     * Deletes the document's ordering record on the grouping.
     *
     * @param _doc
     */
    public void deleteOrder(CustomizationDoc _doc) {
      if (_doc == null)
        throw new IllegalArgumentException("Invalid customization document: null.");
      try {
        _pushCustomizationContext();
        checkDoc(_doc);
        if (reorderer != null){
            reorderer.removeOrder(getMDSContextSelected(), _doc, getWorkspace().getDocumentReference(), 
              element.getLocalReference(), name);
        }
        else {
          _doc.deleteOrder(element.getLocalReference(), name);
        }
      }
      finally {
        _popCustomizationContext();
      }
    }    
    
    /**
     * Computed once per grouping object.
     */
    private HashMap getChildRefMap() {
      if (childRefMap == null)
        childRefMap = getReorderablesFromSelectedLevels(this);
      return childRefMap;
    }
    
    private void loadHints(_ElementRefList list) {
      if (list.hintsLoaded)
        return;
      try {
        PersonalizationHelper.this._pushCustomizationContext();

        _ElementRef[] refs = list.refs;
        String docRef = getWorkspace().getDocumentReference();
        MDSContext ctx = getMDSContextSelected();
        for (int i = 0; i < refs.length; i++) {
          MElement element = _getMElement(ctx, docRef + "." + refs[i].ref);
          refs[i].hint = PersonalizationHelper.this.getElementHintOrID(ctx, element);
          if (refs[i].hint == null)
            refs[i].hint = refs[i].ref;
        }
        list.hintsLoaded = true;
      }
      finally {
        PersonalizationHelper.this._popCustomizationContext();
      }
    }
    
    private HashMap cachedReorderableChildren = new HashMap(10);
    
    /**
     * Gets the re-ordered children.
     *
     * @param _doc The customization document requesting re-ordered grouping children.
     *
     * @return The grouping and its re-ordered children if any. The first coordinate
     * of the array is the index of the children. The second is: 0 = hint, 1 = 
     * reference; null = no document with re-ordered children.
     */
    public String[][] getReorderedChildren(CustomizationDoc _doc) {
      Level level = null;
      if (_doc != null)
        level = Level.toLevel(_doc.getLayer());
      // An empty array caches "no order at this level", so the lookup is not repeated, and it is
      // reported as null. A null level key means the base order.
      String[][] a = (String[][])cachedReorderableChildren.get(level);
      if (a != null) {
        return a.length==0?null:a;
      }
      _ElementRefList refList = (_ElementRefList)getChildRefMap().get(level);
      if (refList != null) {
        loadHints(refList);
        _ElementRef[] refs = refList.refs;
        int n = refs.length;        
        a = new String[n][];
        for (int i = 0; i < n; i++)
          a[i] = new String[] {refs[i].hint, refs[i].ref};
        cachedReorderableChildren.put(level, a);
        return a;
      }
      cachedReorderableChildren.put(level, new String[0][]);
      return null;
    }
    
    /**
     * Returns if the supplied document re-orders the child components.
     *
     * @param _doc
     * @return True if the supplied document re-orders the children; false otherwise.
     */
    public boolean isReordered(CustomizationDoc _doc) {
      if (_doc == null)
        return false;
      _ElementRefList refList = (_ElementRefList)getChildRefMap().get(Level.toLevel(_doc.getLayer()));
      if (refList == null)
        return false;
      return refList.isReordered;
    }
    
    private Object[] sortableFinderContext = new Object[4];
    private Object[] criteriableFinderContext = new Object[4];
    
    private Boolean hasSortables = null;
    
    private Boolean hasCriteriables = null;
    
    public boolean hasSortables() {
      if (hasSortables == null) {
        CustomizationDoc[] _docs = element.getSelectedDocuments();
        Sortable[] sortables = null;
        // The check uses the last selected document, or none when no document is selected. The
        // answer is cached for the lifetime of the grouping object.
        if (_docs.length > 0)
          sortables = getSortables(_docs[_docs.length - 1]);
        else
          sortables = getSortables(null);
        if (sortables != null)
          hasSortables = Boolean.TRUE;
        else
          hasSortables = Boolean.FALSE;
      }
      return hasSortables;
    }
    
    public boolean hasCriteriables() {
      if (hasCriteriables == null) {
        CustomizationDoc[] _docs = element.getSelectedDocuments();
        Criteriable[] criteriables = null;
        if (_docs.length > 0)
          criteriables = getCriteriables(_docs[_docs.length - 1]);
        else
          criteriables = getCriteriables(null);
        if (criteriables != null)
          hasCriteriables = Boolean.TRUE;
        else
          hasCriteriables = Boolean.FALSE;
      }
      return hasCriteriables;
    }
    
    /**
     * Both type and value must equal those of a selected level.
     */
    private boolean verifyLayer(CustomizationLayer ctxLayer) {
      String ctxLayerType = ctxLayer.getType();
      String ctxLayerKey = ctxLayer.getValue();
      Level[] levels = element.getSelectedLevels();
      for (int i = 0; i < levels.length; i++) {
        if (levels[i].type.equals(ctxLayerType) && 
            levels[i].value.equals(ctxLayerKey))
          return true;
      }
      return false;
    }
    
    public Sortable[] getSortables(CustomizationDoc _doc) {
      if (_doc != null && !verifyLayer(_doc.getLayer()))
        throw new IllegalArgumentException("The given document is not selected in the context: " + 
            _doc.getLayer().getType() + " : " + _doc.getLayer().getValue());
      ElementReference[] a = findElements(_doc, sortableFinderContext, Sortable.getFinder());
      if (a == null)
        return null;
      Sortable[] a1 = new Sortable[a.length];
      for (int i = 0; i < a1.length; i++)
        a1[i] = (Sortable)a[i];
      return a1;      
    }
    
    public Criteriable[] getCriteriables(CustomizationDoc _doc) {
      if (_doc != null && !verifyLayer(_doc.getLayer()))
        throw new IllegalArgumentException("The given document is not selected in the context: " + 
            _doc.getLayer().getType() + " : " + _doc.getLayer().getValue());
      ElementReference[] a = findElements(_doc, criteriableFinderContext, Criteriable.getFinder());
      if (a == null)
        return null;
      Criteriable[] a1 = new Criteriable[a.length];
      for (int i = 0; i < a1.length; i++)
        a1[i] = (Criteriable)a[i];
      return a1;  
    }
    
    /**
     * finderContext keeps results between calls: [0] whether they are resolved, [1] the base
     * elements, [2] the elements seen in the selected context, [3] a map from level type to the
     * elements inserted at that level. The resolution runs only on the first call with a given
     * context.
     */
    private ElementReference[] findElements(CustomizationDoc _doc, Object[] finderContext, ElementFinder finder) {
      ElementReference[] fixtures = (ElementReference[])finderContext[1];
      Boolean resolvedFixtureRefs = (Boolean)finderContext[0];
      ElementReference[] modifyingRefArray = (ElementReference[])finderContext[2];
      HashMap criteriaMap = (HashMap)finderContext[3];
      if (resolvedFixtureRefs == null)
        resolvedFixtureRefs = Boolean.FALSE;
      try {
        _pushCustomizationContext();
        if (!resolvedFixtureRefs.booleanValue()) {
          String superRef = element.getSuperReference();
          if (superRef == null) {
            MDSContext ctx = null;
            // An inserted element has no base definition, so its own inserting layer stands in for
            // the base.
            if (element.isInserted())
              ctx = getMDSContext(new CustomizationLayer[] {element.getInsertedLayer()});
            else
              ctx = getMDSContextBase();
            MElement _this = _getMElement(ctx, element.getFullReference());
            if (_this == null)
              throw new OAPersonalizationException("Unable to find base definition of " + element.getFullReference() + ". Element inserted: " + element.isInserted());
            fixtures = finder.find(ctx, _this, name, true);
          }
          else {
            // The element being customized is a child of a super element.
            MDSContext ctx = getMDSContextSelected();
            MElement _super = _getMElement(ctx, superRef);
            if (_super == null)
              throw new OAPersonalizationException("Unable to find " + superRef + " in selected context.");
            fixtures = finder.find(ctx, _super, name, true);
            if (fixtures != null) {
              String localRef = element.getLocalReference();
              if (localRef != null) {
                int i = localRef.indexOf(".");
                if (i >= 0)
                  localRef = localRef.substring(0, i);
                // Elements found through the super element get the first segment of the local
                // reference as prefix, so that they match references in the selected context.
                for (int j = 0; j < fixtures.length; j++)
                  fixtures[j].setLocalReference(localRef + "." + fixtures[j].getLocalReference());
              }
            }
          }
          
          MDSContext ctx = getMDSContextSelected();
          MElement _this = _getMElement(ctx, element.getFullReference());
          if (_this == null)
            throw new OAPersonalizationException("Unable to find " + element.getFullReference() + " in selected context.");
          modifyingRefArray = finder.find(ctx, _this, name, true);
          criteriaMap = new HashMap(5);
          if (modifyingRefArray != null) {
            // Elements not found in the base are grouped by the level type of the
            // document that inserted them.
            String localRef;
            HashMap refMap;
            if (fixtures != null) {
              refMap = new HashMap(fixtures.length);
              for (int j = 0; j < fixtures.length; j++)
                refMap.put(fixtures[j].getLocalReference(), fixtures[j]);
            }
            else {
              refMap = new HashMap(0);
            }
            // An element missing from the base is assigned to the first selected document that
            // inserted it, and is marked when that document does not admit it. An element also in
            // the base takes over the base element's mark.
            for (int i = 0; i < modifyingRefArray.length; i++) {
              localRef = modifyingRefArray[i].getLocalReference();
              if (!refMap.containsKey(localRef)) {
                CustomizationDoc[] allDocs = element.getSelectedDocuments();
                for (int j = 0; j < allDocs.length; j++) {
                  if (allDocs[j].isInserted(localRef)) {
                    if (modifyingRefArray[i].isAdmissible(allDocs[j]))
                      modifyingRefArray[i].setMarked(false);
                    else
                      modifyingRefArray[i].setMarked(true);
                    String levelType = allDocs[j].getLayer().getType();
                    ArrayList a = (ArrayList)criteriaMap.get(levelType);
                    if (a == null) {
                      a = new ArrayList(3);
                      criteriaMap.put(levelType, a);
                    }
                    a.add(modifyingRefArray[i]);
                    break;
                  }
                }
              }              
              else {
                if (((ElementReference)refMap.get(localRef)).isMarked())
                  modifyingRefArray[i].setMarked(true);
                else
                  modifyingRefArray[i].setMarked(false);
              }
            }            
          }
          resolvedFixtureRefs = Boolean.TRUE;
        }
        ElementReference[] a = null;
        if (_doc == null) {
          // Without a document, the base elements are returned.
          a = fixtures;
        }
        else {
          // With a document, the unmarked elements are copied. Then each element inserted at a
          // level after the document's level, or marked at its level, is removed. When the
          // selected context holds no such elements, the result is null.
          if (modifyingRefArray != null) {
            // Need to filter out all elements that are removed at this layer but has
            // a lower layer holding record to affect differently.
            ArrayList list = new ArrayList(modifyingRefArray.length);
            for (int i = 0; i < modifyingRefArray.length; i++)
              if (!modifyingRefArray[i].isMarked())
                list.add(finder.copy(modifyingRefArray[i]));
            String docLevelType = _doc.getLayer().getType();
            Level[] levels = element.getSelectedLevels();
            for (int i = levels.length - 1; i >= 0; i--) {
              int comp = levelTypeComparator.compare(levels[i].type, docLevelType);
              ArrayList list1 = (ArrayList)criteriaMap.get(levels[i].type);
              if (list1 != null) {
                int n = list1.size();
                for (int j = 0; j < n; j++) {
                  // For each element inserted at this level, search for the
                  // record in the list of elements.
                  String localRef1 = ((ElementReference)list1.get(j)).getLocalReference();
                  boolean marked1 = ((ElementReference)list1.get(j)).isMarked();
                  for (int k = 0, m = list.size(); k < m; k++) {
                    String localRef2 = ((ElementReference)list.get(k)).getLocalReference();
                    if ((localRef1 == null && localRef2 == null) || localRef1.equals(localRef2)) {
                      // Only the first matching entry is removed for each inserted element.
                      if (comp > 0 || (comp <= 0 && marked1))
                        list.remove(k);
                      break;
                    }
                  }
                }
              }
            }
            if (list.size() == 0)
              a = null;
            else {
              a = (ElementReference[])list.toArray(new ElementReference[list.size()]);
              for (int i = 0; i < a.length; i++)
                a[i].loadProperties(_doc);
            }
          }
        }
        if (a != null) {
          // Set hints.
          String docRef = getWorkspace().getDocumentReference();
          MDSContext ctx = getMDSContextSelected();
          for (int i = 0; i < a.length; i++) {
            String fullRef = docRef;
            if (a[i].getLocalReference() != null)
              fullRef = fullRef + "." + a[i].getLocalReference();
            MElement mElm = _getMElement(ctx, fullRef);
            String hint = PersonalizationHelper.this.getElementHintOrID(ctx, mElm);
            // The hint falls back to the local reference and then to "", so it is never null.
            if (hint == null)
              hint = a[i].getLocalReference();
            if (hint == null)
              hint = "";
            a[i].setHint(hint);
            a[i].setMElement(mElm);
          }
        }
        finderContext[0] = resolvedFixtureRefs;
        finderContext[1] = fixtures;
        finderContext[2] = modifyingRefArray;
        finderContext[3] = criteriaMap;
        return a;
      }
      finally {
        _popCustomizationContext();
      }      
    }
    
    /**
     * Inserts a new component into this grouping.
     *
     * @param _doc
     * @param _refID
     * @param localName
     * @param props
     * @return The inserted component.
     */ 
    public MElement insertComponent(CustomizationDoc _doc, String _refID, String localName, HashMap props) {
        // Find Namespace for components
        String compNamespace = (String)ToolMetadata.LOCAL_NAME_TO_NAMESPACE_MAP.get(localName);
        if(compNamespace == null) {
            compNamespace = "http://xmlns.oracle.com/oa";
        }
        if (isNonMessageItemUnderMCL(localName)) {
            // A non-message item under a messageComponentLayout is wrapped in a new
            // messageLayout.
            MElement creMessLayout = null ;
            String baseletMessageRefId = element.getLocalReference() + "_mlRN";
            String messageLayoutRefId = baseletMessageRefId;
            // If the refID already exists, retry with a suffix.
            int itera = 1;
            // Each failed attempt appends the counter to the previous ID rather than to the base
            // ID, so the IDs tried run "r1_mlRN", "r1_mlRN1", "r1_mlRN12", "r1_mlRN123". The loop
            // stops after 499 failures. Any OAPersonalizationException, not only a duplicate ID,
            // triggers another attempt.
            while (creMessLayout == null && itera < 500) {
                try {
                    creMessLayout = insertComponent(_doc, messageLayoutRefId, compNamespace, "messageLayout", null,
                            element.getLocalReference());
                } catch (OAPersonalizationException e) {
                    messageLayoutRefId = messageLayoutRefId + itera++;
                }
            }
            if (creMessLayout == null) {
                throw new OAPersonalizationException("Unable to create a new Message Layout: 500 attempts failed.");
            }
            // Lets enable the element to be able to embedded other elements
            creMessLayout.setAttributeValue(getMDSContextSelected(),
                    OAWebBeanConstants.ADD_INDEXED_CHILDREN_ENABLED, Boolean.TRUE);
            //  Insert the dropped component as a child of the messageLayout
            return insertComponent(_doc, _refID, compNamespace, localName, props, creMessLayout.getLocalRef(getMDSContextSelected()));
        } else if ("flexibleContent".equals(localName)) {
            // The list is looked up in the selected context, so a list inserted earlier by any
            // selected document is reused instead of a second default list being inserted.
            String defContentListRefID = getFlexibleContentListLocalRef();
            if (defContentListRefID == null) {
                // No flexibleContentList yet: insert the default one under the page layout.
                String pageLayoutRefid = getBasePageLayoutLocalRef();
                if (pageLayoutRefid != null) {
                    MElement creFlexList =  insertComponent(_doc, DEFAULT_FLEXIBLE_CONTENT_LIST_ID, "http://xmlns.oracle.com/oa",
                        "flexibleContentList", new HashMap(), pageLayoutRefid, AttributeKey.getAttributeKey("flexibleContents"));
                    // This makes the flexibleContentList accept inserted children.
                    creFlexList.setAttributeValue(getMDSContextSelected(),
                        OAWebBeanConstants.ADD_INDEXED_CHILDREN_ENABLED, Boolean.TRUE);
                    
                    defContentListRefID = creFlexList.getLocalRef(getMDSContextSelected());
                } else {
                    throw new OAPersonalizationException("Unable to create a flexibleContent because this document has no page layout.");
                }
            }
            // props is the caller's map and is changed in place, so a null map throws here. The
            // title is removed, and the layout reference and flags are forced whatever the caller
            // passed.
            props.put("flexibleLayoutRef", element.getLocalReference());
            props.remove("title");
            props.put("showBorder", "false");
            // By default a flexible content is admin customizable.
            props.put("adminCustomizable", "true");
            props.put("userCustomizable", "false");
            return insertFlexibleContent(_doc, _refID, props, defContentListRefID);
        } else if ("flexibleLayout"
                .equals(localName)) {
            // The caller's map is changed in place: a disclosed 1x1 layout without border or title
            // is forced whatever the caller passed.
            props.put("rows", "1");
            props.put("columns", "1");
            props.remove("title");
            props.put("disclosed", "true");
            props.put("showBorder", "false");
            // By default a flexible layout is admin customizable.
            props.put("adminCustomizable", "true");
            props.put("userCustomizable", "false");
            return insertComponent(_doc, _refID, compNamespace, localName, props);
        } else {            
            return insertComponent(_doc, _refID, compNamespace, localName, props);
        }
    }

    
    /**
     * Same as insertComponent(CustomizationDoc, String, String, HashMap), except that a wrapped
     * insert returns the ID of the new messageLayout instead of an element.
     */
    public Object insertComponentRichPerz(CustomizationDoc _doc, String _refID, String localName,
            HashMap props) {
        // Find Namespace for components
        String compNamespace = (String)ToolMetadata.LOCAL_NAME_TO_NAMESPACE_MAP.get(localName);
        if(compNamespace == null) {
            compNamespace = "http://xmlns.oracle.com/oa";
        }
        if (isNonMessageItemUnderMCL(localName)) {
            // A non-message item under a messageComponentLayout is wrapped in a new
            // messageLayout.
            MElement creMessLayout = null ;
            String baseletMessageRefId = element.getLocalReference() + "_mlRN";
            String messageLayoutRefId = baseletMessageRefId;
            // If the refID already exists, retry with a suffix.
            int itera = 1;
            while (creMessLayout == null && itera < 500) {
                try {
                    creMessLayout = insertComponent(_doc, messageLayoutRefId, compNamespace, "messageLayout", null,
                            element.getLocalReference());
                } catch (OAPersonalizationException e) {
                    messageLayoutRefId = messageLayoutRefId + itera++;
                }
            }
            if (creMessLayout == null) {
                throw new OAPersonalizationException("Unable to create a new Message Layout: 500 attempts failed.");
            }
            // Lets enable the element to be able to embedded other elements
            creMessLayout.setAttributeValue(getMDSContextSelected(),
                    OAWebBeanConstants.ADD_INDEXED_CHILDREN_ENABLED, Boolean.TRUE);
            //  Insert the dropped component as a child of the messageLayout
            if (insertComponent(_doc, _refID, compNamespace, localName, props,
                                creMessLayout.getLocalRef(getMDSContextSelected())) != null) {
                // return the messageLayout ID
                return messageLayoutRefId ;
            } else {
                return null ;
            }
            
        } else if ("flexibleContent".equals(localName)) {
            String defContentListRefID = getFlexibleContentListLocalRef();
            if (defContentListRefID == null) {
                // No flexibleContentList yet: insert the default one under the page layout.
                String pageLayoutRefid = getBasePageLayoutLocalRef();
                if (pageLayoutRefid != null) {
                    MElement creFlexList =  insertComponent(_doc, DEFAULT_FLEXIBLE_CONTENT_LIST_ID, "http://xmlns.oracle.com/oa",
                        "flexibleContentList", new HashMap(), pageLayoutRefid, AttributeKey.getAttributeKey("flexibleContents"));
                    // This makes the flexibleContentList accept inserted children.
                    creFlexList.setAttributeValue(getMDSContextSelected(),
                        OAWebBeanConstants.ADD_INDEXED_CHILDREN_ENABLED, Boolean.TRUE);
                    
                    defContentListRefID = creFlexList.getLocalRef(getMDSContextSelected());
                } else {
                    throw new OAPersonalizationException("Unable to create a flexibleContent because this document has no page layout.");
                }
            }
            props.put("flexibleLayoutRef", element.getLocalReference());
            props.remove("title");
            props.put("showBorder", "false");
            // By default a flexible content is admin customizable.
            props.put("adminCustomizable", "true");
            props.put("userCustomizable", "false");
            return insertFlexibleContent(_doc, _refID, props, defContentListRefID);
        } else if ("flexibleLayout"
                .equals(localName)) {
            props.put("rows", "1");
            props.put("columns", "1");
            props.remove("title");
            props.put("disclosed", "true");
            props.put("showBorder", "false");
            // By default a flexible layout is admin customizable.
            props.put("adminCustomizable", "true");
            props.put("userCustomizable", "false");
            return insertComponent(_doc, _refID, compNamespace, localName, props);
        } else {            
            return insertComponent(_doc, _refID, compNamespace, localName, props);
        }
    }

        
    /**
     * Only a messageComponentLayout parent wraps non-message items.
     */
    private boolean isNonMessageItemUnderMCL(String localName) {
        if (!element.getLocalName().equals("messageComponentLayout")) {
            return false ;
        }
        if (ToolMetadata.isMessageItem(localName)) {
            return false ;
        } else {
            return true ;
        }
    } 
    
    public MElement insertComponent(CustomizationDoc _doc, String _refID, String compNamespace, String localName, HashMap props) {
        return insertComponent(_doc, _refID, compNamespace, localName, props, element.getLocalReference());
    }
    
    public MElement insertComponent(CustomizationDoc _doc, String _refID, String compNamespace, String localName, HashMap props,
                                String parentRefID) {
        return insertComponent(_doc, _refID, compNamespace, localName, props, parentRefID, name);
    }
    
    /**
     * Inserts a new component under the given parent.
     *
     * @param _doc This document is used for inserting all child declared components.
     * Cannot be null.
     * @param _refID The ID of the new component. Cannot be null or empty.
     * @param namespace The namespace of the component. Cannot be null.
     * @param localName The local name of the component. Cannot be null.
     * @param props Properties and values to set as part of the element insertion.
     * @param parentRefID The parent refID under which the new component will be inserted.
     * @param grouping The grouping of the parent into which the component is inserted.
     * @return This method returns a MElement instance of the inserted component.
     */
    public MElement insertComponent(CustomizationDoc _doc, String _refID, String namespace,
                                String localName, HashMap props, String parentRefID,
                                AttributeKey grouping) {
      if (_refID == null || _refID.trim().length() == 0)
        throw new IllegalArgumentException("Illegal component ID: null.");
      if (namespace == null)
        throw new IllegalArgumentException("Invalid namespace: null.");
      if (localName == null)
        throw new IllegalArgumentException("Illegal style name: null.");
      if (_doc == null)
        throw new IllegalArgumentException("Illegal customization doc: null.");
      
        AttributeKey key = grouping;
      // graphVisualizationTemplate always goes into the visualizations grouping, whatever grouping
      // was asked for.
      if ("graphVisualizationTemplate".equals(localName))
        key = ToolMetadata.VISUALIZATIONS_GROUPINGS;
    
      
      // Checks that the grouping is visible to this document.
      checkDoc(_doc);
      return _insertComponent(_doc, _refID, namespace, localName, props, parentRefID, key);
    }
    
  }
  
  /**
   * A simple comparator that orders keys by their string form, nulls first.
   */
  private static class SimpleComparator implements Comparator {
    public int compare(Object l, Object r) {
      if (l == null && r != null)
        return -1;
      else if (l == null && r == null)
        return 0;
      else if (l != null && r == null)
        return 1;
      else
        return l.toString().compareTo(r.toString());
    }
  }
  
  private static final SimpleComparator SIMPLE_COMPARATOR = new SimpleComparator();
  
  private static HashMap styleNameCache;
  
  /**
   * Reads the element as seen through the single given layer; returns null when it is missing.
   */
  public String getLocalName(String docRef, 
                             CustomizationLayer ctx, 
                             String localRef) {
    if (docRef == null)
      throw new IllegalArgumentException("Invalid document reference: null.");
    if (localRef == null)
      throw new IllegalArgumentException("Invalid local reference: null.");
    try {
      _pushCustomizationContext();
      MDSContext ref = getMDSContext(new CustomizationLayer[] {ctx});
      MElement e = _getMElement(ref, docRef + "." + localRef);
      if (e == null)
        return null;
      return e.getLocalName(ref);
    }
    finally {
      _popCustomizationContext();
    }
  }
    
  public String getNamespace(String docRef, 
                             CustomizationLayer ctx, 
                             String localRef) {
    if (docRef == null)
      throw new IllegalArgumentException("Invalid document reference: null.");
    if (localRef == null)
      throw new IllegalArgumentException("Invalid local reference: null.");
    try {
      _pushCustomizationContext();
      MDSContext ref = getMDSContext(new CustomizationLayer[] {ctx});
      MElement e = _getMElement(ref, docRef + "." + localRef);
      if (e == null)
        return null;
      return e.getNamespace(ref);
    }
    finally {
      _popCustomizationContext();
    }
  }

  /**
   * Gets the style name of a local name.
   *
   * @param ln The local name.
   * @return The style name corresponding to the local name.
   */
  public String getStyleName(String ln) {
    // A null name yields the string "null".
    if (ln == null)
      return "null";
    return PersonalizationHelper._getStyleName(ln);
  }
  
  public static String getCompStyleName(String ln) {
    if (ln == null)
      return "null";
    return _getStyleName(ln);
  }
  
  /**
   * Style names are cached in a static map shared by all helpers.
   */
  static String _getStyleName(String ln) {
    if (styleNameCache == null)
      styleNameCache = new HashMap(30);      
    String a = (String)styleNameCache.get(ln);
    if (a == null) {
      a = P13NWebUIHelper.guessStyleName(ln);
      styleNameCache.put(ln, a);
    }
    return a;
  }
  
  /**
   * Returns the styles that can be inserted into a grouping for the given inserted
   * layer type.
   *
   * @param nsText
   * @param ln
   * @param insertedLayerType The type of layer.
   * @return The insertable styles.
   */
  public String[][] getInsertableStyles(String nsText, 
                                        String ln, 
                                        String insertedLayerType) {
    ToolMetadata.SelectorContext context = new ToolMetadata.SelectorContext();
    context.insertedLayerType = insertedLayerType;
    context.hasPageLayoutRoot = getBasePageLayoutLocalRef() != null;
    context.operationMode = getWorkspace().getMode();
    return ToolMetadata.getInsertableStyles(nsText, ln, context);
  }
  
  /**
   * Gets an element hint from its documentative attributes. If there is no attribute
   * having the value on it, the ID and then the given reference are returned.
   *
   * @param _doc The document.
   * @param _refID The element to get hint.
   * @return The hint.
   */
  public String getElementHint(CustomizationDoc _doc, String _refID) {
    try {
      String a = null;
      // Hint attributes are tried in HINT_ATTRS order, then the ID attribute, then the given
      // reference.
      for (int i = 0; i < ToolMetadata.HINT_ATTRS.length; i++) {
          a = _doc.getAttribute(_refID, ToolMetadata.HINT_ATTRS[i].getAttributeName());
        if (a != null)
          return a;
      }
      a = _doc.getAttribute(_refID, Constants.REF_ID_ATTR.getAttributeName());
      if (a != null)
        return a;
      return _refID;
    }
    // If ID is duplicated, customization manager may throw an MDSRuntimeException.
    // Just ignore it.
    catch (MDSRuntimeException e) {
      return _refID;      
    }
  }

  /**
   * Gets the hint of an element in the selected context; the reference itself
   * if the element has none.
   *
   * @param fullRef
   * @return The hint.
   */
  public String getElementHint(String fullRef) {
    try {
      _pushCustomizationContext();
      MDSContext ctx = getMDSContextSelected();
      String hint = getElementHintOrID(ctx, fwdFromPageToPageLayout(ctx, _getMElement(ctx, fullRef)));
      if (hint == null)
        hint = fullRef;
      return hint;
    }
    finally {
      _popCustomizationContext();
    }
  }

  /**
   * Gets a title of an element in the selected context, prefixed with "Page: " for
   * pages and page layouts and "Region: " otherwise.
   *
   * @param fullRef
   * @return The title; the reference itself if the element is not found.
   */
  public String getElementTitle(String fullRef) {
    try {
      _pushCustomizationContext();
      MDSContext ctx = getMDSContextSelected();
      MElement _el = _getMElement(ctx, fullRef);
      if (_el == null)
        return fullRef;
      String hint = getElementHintNonInherited(ctx, _el);
      if (hint == null)
        hint = fullRef;
      String local = _el.getLocalName(ctx);
      // Pages and page layouts are prefixed "Page: "; everything else is prefixed "Region: ".
      if ("page".equals(local) || "pageLayout".equals(local))
        return "Page: " + hint;
      return "Region: " + hint;
    }
    finally {
      _popCustomizationContext();
    }
  }
    
    /**
     * Gets an element hint from its non-inherited documentative attributes.
     * @param ctx
     * @param mEl
     * @return The hint; null if none.
     */
    private String getElementHintNonInherited(MDSContext ctx, MElement mEl){
      Object _attrValue = null;
      for (int i = 0; i < ToolMetadata.HINT_ATTRS.length; i++) {
        _attrValue = OAFwkUtils.getNonInheritedAttributeValue(ctx, mEl, ToolMetadata.HINT_ATTRS[i]);
        if (_attrValue != null) {
            return _attrValue.toString();
        }
      }
      _attrValue = OAFwkUtils.getNonInheritedAttributeValue(ctx, mEl, ToolMetadata.PERSONALIZATION_LABEL_ATTR);
      if(_attrValue != null)
          return _attrValue.toString();
        
      return null;
  }
  
  /**
   * Gets an element hint from its documentative attributes.
   *
   * @param ctx The context.
   * @param mObj The element to get hint.
   * @return The hint; null if none.
   */
  private String getElementHint(MDSContext ctx, MElement mObj) {
    Object a = null;
    for (int i = 0; i < ToolMetadata.HINT_ATTRS.length; i++) {
      a = mObj.getAttributeValue(ctx, ToolMetadata.HINT_ATTRS[i]);
      if (a != null)
        return a.toString();
    }
    
    a = OAFwkUtils.getNonInheritedAttributeValue(ctx, mObj, ToolMetadata.PERSONALIZATION_LABEL_ATTR);
    if(a != null)
        return a.toString();
    
    return null;
  }
  
  /**
   * Hints longer than 18 characters are cut to 17 characters plus "...", so a 25-character hint
   * becomes 20 characters; a hint of exactly 18 characters stays whole.
   */
  private static String getShortenedHint(String hint) {
    if(hint.length() > 18)
      return hint.substring(0, 17 ) + "...";
    return hint;
  }
  
  /**
   * The first hint attribute with a value wins, and only the short description is shortened. Next
   * come the element's own personalization label and then the label of the element it inherits
   * from. The last resort is the ID in parentheses, such as "(item1)", or null when the element
   * has no ID.
   */
  private String getElementHintOrID(MDSContext ctx, MElement mObj) {
    Object a = null;
    for (int i = 0; i < ToolMetadata.HINT_ATTRS.length; i++) {
      a = mObj.getAttributeValue(ctx, ToolMetadata.HINT_ATTRS[i]);
      if (a != null) {
      if (OAWebBeanConstants.SHORT_DESC_ATTR.equals(ToolMetadata.HINT_ATTRS[i]))
          return getShortenedHint(a.toString());
      return a.toString();
      }
    }
    
    a = OAFwkUtils.getNonInheritedAttributeValue(ctx, mObj, ToolMetadata.PERSONALIZATION_LABEL_ATTR);
    if(a == null) {
        MElement refObjTemp = (MElement)OAFwkUtils.getInheritingFromElement(ctx, mObj);
        if(refObjTemp != null) {
            a = OAFwkUtils.getNonInheritedAttributeValue(ctx, refObjTemp, ToolMetadata.PERSONALIZATION_LABEL_ATTR);
        }
    }
    if(a != null)
        return getShortenedHint(a.toString());
    
    String localRef =  mObj.getLocalRef(ctx);  
    return localRef == null?null : "(" + localRef.toString() + ")";
  }
  
  /**
   * Returns true if components can be inserted at the given level type.
   *
   * @param levelType
   */
  public static boolean isLevelInsertable(String levelType) {
    // Components can be inserted only at the function, localization and site levels.
    return "function".equals(levelType) ||
           "localization".equals(levelType) ||
           "site".equals(levelType);
  }
  
  public boolean isLevelInsertable(Level level) {
    if (level == null)
      return false;
    return isLevelInsertable(level.type);    
  }
  
  public boolean isDocumentInsertable(CustomizationDoc _doc) {
    if (_doc == null)
      return false; 
    // An insertable level still needs a writable document.
    if (isLevelInsertable(_doc.getLayer().getType()))
      return !isReadOnly(_doc);
    else
      return false;
  }
  
  public boolean isAnySelectedDocInsertable() {
    CustomizationDoc[] _docs = getSelectedDocuments();
    for (int i = 0; i < _docs.length; i++)
      if (isLevelInsertable(_docs[i].getLayer().getType()) &&
          !isReadOnly(_docs[i]))
        return true;
    return false;
  }


  
  /**
   * Returns all customization documents currently in the selected
   * context.
   *
   * @return The documents; an empty array if there are none.
   */
  public CustomizationDoc[] getSelectedDocuments() {
    // Returns an empty array without a query when no level is selected, and never returns null.
    try {
      _pushCustomizationContext();      
      if (getWorkspace().getSelectedLevels().length == 0)
        return new CustomizationDoc[0];
      CustomizationDoc[] customDocs = _findDocs(getMDSContextSelected(), 
                                                              getWorkspace().getDocumentReference(), true, getDefaultLanguage());
      if (customDocs == null)
        return new CustomizationDoc[0];
      return customDocs;
    }
    finally {
      _popCustomizationContext();
    }
  }
  
  /**
   * Returns a specified customization document for the given document reference.
   *
   * @param levelType Customization layer type.
   * @param levelKey Customization layer key under reference.
   * @return The document.
   */
  public CustomizationDoc getSelectedDocument(String levelType, String levelKey) {
    try {
      _pushCustomizationContext();
      Level[] levels = getWorkspace().getSelectedLevels();
      // The type is compared through the level comparator, which throws for unknown types, and the
      // key by equals. A level that is not selected throws instead of returning null.
      for (int i = 0; i < levels.length; i++)
        if (levelTypeComparator.compare(levels[i].type, levelType) == 0 &&
            levels[i].value.equals(levelKey))
            return _findDoc(getMDSContextSelected(), 
                                getWorkspace().getDocumentReference(), levelType, 
                                             levelKey, true, getDefaultLanguage());
      throw new OAPersonalizationException("The specified level " + levelType + ":" + 
                             levelKey + " is not selected in the workspace.");
    }
    finally {
      _popCustomizationContext();
    }
  }
  
  /**
   * Gets the document where the localReference is inserted at a selected context.
   *
   * @param localReference
   * @return The document; null if none.
   */
  public CustomizationDoc getBirthDocumentSelected(String localReference) {
    if (localReference == null)
      throw new IllegalArgumentException("Invalid local reference: null.");
    try {
      _pushCustomizationContext();
      CustomizationDoc[] customDocs = _findDocs(getMDSContextSelected(), 
                                                                getWorkspace().getDocumentReference());
      if (customDocs != null) {
        // The first selected document that inserted the reference is returned.
        for (int i = 0; i < customDocs.length; i++) {
          if (customDocs[i] != null && customDocs[i].isInserted(localReference))
            return customDocs[i];
        }
      }
      return null;
    }
    finally {
      _popCustomizationContext();
    }    
  }
      
  private String getDefaultLanguage() {
    String[] baseLanguagePair = 
      P13NWebUIHelper.getBaseLanguage(pageContext);
    if (baseLanguagePair == null)
      throw new OAPersonalizationException("Invalid default language: null.");
    return baseLanguagePair[0];
  }

  /**
   * Returns the pageLayout child of a page; any other element is returned as is.
   */
  private MElement fwdFromPageToPageLayout(MDSContext ctx, MElement _el) {
    if ("page".equals(_el.getLocalName(ctx))) {
      MElementList elements = _el.getChildren(ctx, Constants.CONTENT);
      if (elements != null) {
        int n = elements.length();
        for (int i = 0; i < n; i++) {
          MElement element = (MElement)elements.element(i);
          if ("pageLayout".equals(element.getLocalName(ctx))) {
            return element;
          }
        }
      }
    }
    return _el;
  }

  private String pBasePageLayoutLocalRef = null;
  
  /**
   * Returns the local reference of the pageLayout in the base document.
   *
   * @return The local reference; null if there is none.
   */
  private String getBasePageLayoutLocalRef() {
    // "_null.null.null_" marks an absence already looked up, so the base document is read at most
    // once per helper; the method maps it back to null.
    if (pBasePageLayoutLocalRef == null) {
      try {
        _pushCustomizationContext();
        MDSContext ctx = getMDSContextBase();
        MElement _el = _getMElement(ctx, 
                                     getWorkspace().getDocumentReference());
        if (_el == null)
          pBasePageLayoutLocalRef = "_null.null.null_";
        else {
          _el = fwdFromPageToPageLayout(ctx, _el);
          if ("pageLayout".equals(_el.getLocalName(ctx))) {
            pBasePageLayoutLocalRef = _el.getLocalRef(ctx);
            if (pBasePageLayoutLocalRef == null)
              pBasePageLayoutLocalRef = "_null.null.null_";
          }
          else {
            pBasePageLayoutLocalRef = "_null.null.null_";
          }
        }
      }
      finally {
        _popCustomizationContext();
      }
    }
    return pBasePageLayoutLocalRef.equals("_null.null.null_") ? null :  pBasePageLayoutLocalRef;
  }

  private String getFlexibleContentListLocalRef() {
    try {
      _pushCustomizationContext();
      MDSContext ctx = getMDSContextSelected();
      MElement _el = _getMElement(ctx, 
                                   getWorkspace().getDocumentReference());
      if (_el == null)
        return null;
      _el = fwdFromPageToPageLayout(ctx, _el);      
      MElementList mainFlexList = _el.getChildren(ctx, OAWebBeanConstants.FLEXIBLE_CONTENTS_KEY);      
      if (mainFlexList == null || mainFlexList.length() == 0)
        return null;
      int n = mainFlexList.length();
      for (int i = 0; i < n; i++) {
        MElement refedObj = (MElement)mainFlexList.element(i);
        // The first flexibleContentList among the flexible contents is used.
        if (refedObj.getLocalName(ctx).equals("flexibleContentList")) {
          return refedObj.getLocalRef(ctx);
        }
      }
      return null;
    }
    finally {
      _popCustomizationContext();
    }
  }
  
  /**
   * Checked in the base document. The page counts as flexibles based when it has flexible contents
   * or any flexibleLayout among its contents.
   */
  private boolean isFlexiblesBased(String reference) {
    if (reference == null)
      throw new IllegalArgumentException("Invalid full reference: null.");
    try {
      _pushCustomizationContext();
      MDSContext ctx = getMDSContextBase();
      MElement refedObj = (MElement)_getMElement(ctx, reference);
      if (refedObj == null)
        return false;
      refedObj = fwdFromPageToPageLayout(ctx, refedObj);
      MElementList mainFlexList = refedObj.getChildren(ctx, OAWebBeanConstants.FLEXIBLE_CONTENTS_KEY);      
      if (mainFlexList == null || mainFlexList.length() == 0) {
        // Check if a flexibleLayout exists in this document.
        return searchForFlexibleLayout(refedObj, ctx);
      }
      return true;
    }
    finally {
      _popCustomizationContext();
    }
  }

  /**
   * Searches depth first through contents groupings only.
   */
  private boolean searchForFlexibleLayout(MElement refedObj, MDSContext ctx) {
    MElementList refedObjContents = refedObj.getChildren(ctx, Constants.CONTENTS);      
    if (refedObjContents == null)
          return false;
    int n = refedObjContents.length();
    for (int i = 0; i < n; i++) {
       MElement child = (MElement)refedObjContents.element(i);
       if ("flexibleLayout".equals(child.getLocalName(ctx))) {
            return true;
       }
       else if (searchForFlexibleLayout(child, ctx)) {
            return true;
       }
    }
    return false;
  }
  
  /**
   * Searches components under a reference point in the selected context.
   *
   * @param fullRef Cannot be null.
   * @param lname The local name of the components searched; prefixed with "oa:" when
   * it has no namespace prefix. Null or empty searches all.
   * @param language If this is null, the result will be searched for all languages.
   * @param onServer If true, only components customized by the selected documents
   * are returned.
   * @return An array of local references of element components that satisfy the searching
   * criteria under the reference. Null if no such component exists under the reference.
   */
  public String[] getLocalReferences(String fullRef, 
                                     String lname, 
                                     String language, 
                                     boolean onServer) {
    if (fullRef == null)
      throw new IllegalArgumentException("Invalid full reference: null.");
      
    // Validates params.
    if (lname != null)
      lname = lname.trim();
    if (lname != null && lname.length() == 0)
      lname = null;
    if (language != null && language.length() == 0)
      language = null;
    // A name without a prefix gets the "oa" prefix: "header" becomes "oa:header", while
    // "ui:button" is kept as it is.
    if (lname != null && lname.indexOf(":") < 0)
      lname = "oa:" + lname;

    // Searches only in docs that are currently in selected layers.
    String[] comps = getCustomizationManager().searchComponents(getMDSContextSelected(), fullRef, getDefaultLanguage(), 
                                                                                       language, lname);
    if (comps == null || comps.length == 0)
      return null;
    // "." stands for the document root and is returned as null.
    for (int i = 0; i < comps.length; i++)
      if (comps[i].equals("."))
        comps[i] = null;
    if (onServer) {
      // Keep only the components customized by one of the selected documents.
      ArrayList list = new ArrayList(comps.length);
      CustomizationDoc[] docs = getSelectedDocuments();
      for (int i = 0; i < comps.length; i++)
        for (int j = 0; j < docs.length; j++)
          if (docs[j].isCustomized(comps[i])) {
            list.add(comps[i]);
            break;
          }
      // An empty result is returned as null, not as an empty array.
      if (list.size() == 0)
        return null;
      comps = (String[])list.toArray(new String[list.size()]);
    }
    return comps;      
  }

  /**
   * Builds the document overview tree of an element in the selected context.
   *
   * @param cdocOverview The overview node to fill for the root element.
   * @param fullRef The full reference of the root element.
   * @param docStylesFlags If it contains "OALocalNames", the styles of the document are
   * put under that key.
   * @param onServerOnly
   */
  public DocumentOverview getDocumentOverview(DocumentOverview cdocOverview, String fullRef, HashMap docStylesFlags, boolean onServerOnly) {
    if (fullRef == null)
      throw new IllegalArgumentException("Invalid full reference: null.");
    try {
      _pushCustomizationContext();
      CustomizationDoc[] documentsAtTip = getSelectedDocuments();
      MDSContext ctx = getMDSContextSelected();
      MElement _el = _getMElement(ctx, fullRef);
      if (_el == null) {
        throw new OAPersonalizationException("MElement " + fullRef + " is not found.");
      }

      TreeMap docStyles = null;
      // docStylesFlags is both input and output: when it asks for "OALocalNames", that key
      // receives rows {style, local name}, one per style, ordered by style name.
      if (docStylesFlags != null && docStylesFlags.containsKey("OALocalNames"))
          docStyles = new TreeMap(SIMPLE_COMPARATOR);
      // A page root is shown through its pageLayout.
      cdocOverview = createNode(0, ctx, fwdFromPageToPageLayout(ctx, _el), cdocOverview, documentsAtTip, cdocOverview, docStyles, null, onServerOnly);
      if (docStyles != null) {
          String[][] docStylesKeys = new String[docStyles.values().size()][];
          docStylesFlags.put("OALocalNames", 
                             (String[][])docStyles.values().toArray(docStylesKeys));
      }
      return cdocOverview;
    }
    finally {
      _popCustomizationContext();
    }
  }
  
  private boolean hasInsertableStyles(String localName, String groupingName) {    
    Level[] selectedLevels = getWorkspace().getSelectedLevels();
    String operationMode = getWorkspace().getMode();
    boolean hasCompAssistRoot = getBasePageLayoutLocalRef() != null;
    for (int i = 0; i < selectedLevels.length; i++) {
      ToolMetadata.SelectorContext context = new ToolMetadata.SelectorContext();
      context.insertedLayerType = selectedLevels[i].getType();
      context.hasPageLayoutRoot = hasCompAssistRoot;
      context.operationMode = operationMode;
      
      if (ToolMetadata.hasInsertableStyles(localName, groupingName, context))
        return true;
    }
    return false;
  }
  
  
  /**
   * Fills a tree node from the given element and creates nodes for its groupings
   * and children.
   *
   * @param depth
   * @param ctx
   * @param _el
   * @param cdocOverview The node to fill.
   * @param documentsAtTip The selected documents.
   * @param root
   * @return The node; null if a transformer dropped the element.
   */  
  private DocumentOverview createNode(int depth, 
                                      MDSContext ctx, 
                                      MElement _el, 
                                      DocumentOverview cdocOverview, 
                                      CustomizationDoc[] documentsAtTip,                                       
                                      DocumentOverview root, 
                                      TreeMap docStyles, 
                                      HashMap assocAttrMap, 
                                      boolean onServerOnly) {
        
    depth++;    
    String local = _el.getLocalName(ctx);
    ElementTransformer trans = Registrar.getElementTransformer(local);
    
    // A registered transformer may replace the element or drop it, and a dropped element yields no
    // node. An element flagged DO_NOT_TRANSFORM keeps its form.
    if (trans != null) {
      Object noTransform = _el.getAttributeValue(ctx, ElementTransformer.DO_NOT_TRANSFORM);
      if (!Boolean.TRUE.equals(noTransform)) {
        _el = trans.transform(ctx, _el);
        if (_el == null)
          return null;
      }
    }    
    String hint = getElementHintOrID(ctx, _el);
    String styleName = getStyleName(local);
    
    
    
    cdocOverview.setLocalName(local);
    cdocOverview.setStyle(styleName);
    
    if (styleName == null)
      styleName = "null";
    if (hint != null && hint.length() > 0)
        cdocOverview.setHint(styleName + ": " + hint);
    else
        cdocOverview.setHint(styleName);
    
    // An atomic element's associated attributes are read once and passed to all of its
    // descendants, so the customizable flags below come from that ancestor.
    if (assocAttrMap == null) {
      // The flag could have been set by a parent node.
      AttributeKey[] assocAttrs = (AttributeKey[])ToolMetadata.ATOMIC_ELEMENTS.get(local);
      if (assocAttrs != null) {
        assocAttrMap = new HashMap(assocAttrs.length);
        for (int i = 0; i < assocAttrs.length; i++) {
          assocAttrMap.put(assocAttrs[i], _el.getAttributeValue(ctx, assocAttrs[i]));
        }
      }
    }      
    
    if (docStyles != null) {
      if ("http://xmlns.oracle.com/oa".equals(_el.getNamespace(ctx)))
        docStyles.put(styleName, new String[] {styleName, local});
    }
    
    String fullRef = getFullReference(ctx, _el);
    cdocOverview.setFullReference(fullRef);
    cdocOverview.setLocalReference(_el.getLocalRef(ctx));
    
    
    // A node is deletable and updatable only when a writable selected document inserted it.
    if(documentsAtTip != null) {
      for (int k = 0; k < documentsAtTip.length; k++) {
        if (!isReadOnly(documentsAtTip[k])) {
          if (cdocOverview.getLocalReference() != null && documentsAtTip[k].isInserted(cdocOverview.getLocalReference())) {
            cdocOverview.setDeletable(true);
            cdocOverview.setUpdatable(true);
            break;
          }
        }
      }
    }    
    
    if (onServerOnly && ("flexibleContent".equals(local) || "flexibleLayout".equals(local))) {
      cdocOverview.setDeletable(false);
      cdocOverview.setUpdatable(false);
    }
    if (!onServerOnly && "flexibleContent".equals(local))
      cdocOverview.setUpdatable(false);
      
    // Mark elements that extend another element.
    MElement refObj = (MElement)OAFwkUtils.getInheritingFromElement(ctx, _el);
    if(refObj != null){
      String _refRef = getFullReference(ctx, refObj);
      if (_refRef != null ) {
        cdocOverview.setExtending(true);
        cdocOverview.setSuperReference(_refRef);
      }
    }    
    
    // Set shown or hidden attributes. Some elements may not have this flag.
    Object _a = _el.getAttributeValue(ctx, OAWebBeanConstants.RENDERED_ATTR);
    if(_a != null && "true".equals(_a.toString())) {
      cdocOverview.setShown(true);
    }    
    
    
    // Set user customizable flag.
    _a = null;
    Object _a2 = null;
    if (assocAttrMap != null) {
      _a = assocAttrMap.get(OAWebBeanConstants.USER_CUSTOMIZABLE);
      _a2 = assocAttrMap.get(OAWebBeanConstants.ADMIN_CUSTOMIZABLE);
    }
    else {
      _a = _el.getAttributeValue(ctx, OAWebBeanConstants.USER_CUSTOMIZABLE);
      _a2 = _el.getAttributeValue(ctx, OAWebBeanConstants.ADMIN_CUSTOMIZABLE);
    }
    // Only the exact string "true" sets these flags.
    if(_a != null && "true".equals(_a.toString())) {
      cdocOverview.setUserPersonalizable(true);
    }
    if(_a2 != null && "true".equals(_a2.toString())) {
      cdocOverview.setAdminPersonalizable(true);
    }
    // flexibleContent and flexibleLayout are not personalizable unless onServerOnly.
    if (!onServerOnly && 
        ("flexibleContent".equals(local) || "flexibleLayout".equals(local))) {
        cdocOverview.setUserPersonalizable(false);
        cdocOverview.setAdminPersonalizable(false);        
    }
    
    _a = _el.getAttributeValue(ctx, P13NEventHelper.CONTENT_EVENT_HELPER);
    if (_a != null) {
      cdocOverview.setContentEventHelper((P13NEventHelper)_a);
      cdocOverview.setAddContentEvent(
          _el.getAttributeValue(ctx, P13NEventHelper.ADD_CONTENT_EVENT));
      cdocOverview.setRemoveContentEvent(
          _el.getAttributeValue(ctx, P13NEventHelper.REMOVE_CONTENT_EVENT));
    }    
      
    boolean has_lafIcon = LafComponentManager.isLafCustomizable(pageContext, local);     
          
    HashMap containers = new HashMap();
    Enumeration groupings = _el.getGroupings(ctx);
    if (groupings != null && (groupings.hasMoreElements())) {        
      while (true) {
        if (!groupings.hasMoreElements())
          break;          
        AttributeKey grouping = (AttributeKey)groupings.nextElement();
        
          containers.put(grouping, Boolean.TRUE);
        
        DocumentOverview grouping_doc = null;
        int depth1 = depth;        
        // The primary client action is not shown as a grouping in the tree.
        if (ToolMetadata.PRIMARY_CLIENT_ACTION_GROUPING.equals(grouping)) {
          continue ;
        } else if (ToolMetadata.CONTENTS_GROUPING.equals(grouping)) {
          // Contents children hang directly under the element's node; every other grouping gets an
          // intermediate node labelled with the grouping's style name.
          grouping_doc = cdocOverview;
        }
        else {
          depth1++;
          grouping_doc = cdocOverview.newInstance();
          grouping_doc.setHint(P13NWebUIHelper.guessStyleName(grouping.getAttributeName()));
          grouping_doc.setLocalReference(cdocOverview.getLocalReference());
          grouping_doc.setFullReference(cdocOverview.getFullReference());
          cdocOverview.addChild(grouping_doc);
        }        
        grouping_doc.setGroupingName(grouping.getAttributeName());
        
        MElementList contents = _el.getChildren(ctx, grouping);
        int _contentsLen = contents == null ? 0 : contents.length();
        if (ToolMetadata.CONTENTS_GROUPING.equals(grouping)) {
          Object childrenEnabledVal = 
            _el.getAttributeValue(ctx, OAWebBeanConstants.ADD_INDEXED_CHILDREN_ENABLED);
          // Contents are creatable only when the element enables indexed children, except under
          // columnGroup, column and flexMaps, which allow it whenever styles are insertable.
          if (hasInsertableStyles(local, grouping.getAttributeName())) {                
            if (childrenEnabledVal != null && "true".equals(childrenEnabledVal.toString())) {
              grouping_doc.setCreatable(true);
            }
            else if ("columnGroup".equals(local)||
                   "column".equals(local)||
                   "flexMaps".equals(local)) {
              grouping_doc.setCreatable(true);
            }
          }
        }
        else if (hasInsertableStyles(local, grouping.getAttributeName()) &&
                      !(_contentsLen > 0 && ToolMetadata.COLUMN_HEADER_GROUPING.getAttributeName().equals(grouping_doc.getGroupingName())))
        // If a column header already has a child, don't allow adding a new child.
        grouping_doc.setCreatable(true);

        
        grouping_doc.setAddLafIcon(has_lafIcon);        
        
        if (contents != null) {          
          // Children of an extending element are flagged as extending too.
          boolean hasInheritedChild = cdocOverview.isExtending();
                    
          int canMove = 0;
          for (int i = 0, n = contents.length(); i < n; i++) {               
            MElement content = (MElement)contents.element(i);
            if ("formParameter".equals(content.getLocalName(ctx)))
              // Do not treat formParameters as a normal child.
              continue;
            String _childID = content.getLocalRef(ctx);          
            if (DEFAULT_FLEXIBLE_CONTENT_LIST_ID.equals(_childID) || 
                OLD_DEFAULT_FLEXIBLE_CONTENT_LIST_ID.equals(_childID)) {
              // The internally inserted flexibleContentList is not shown.
              continue;
            }
            DocumentOverview _node = cdocOverview.newInstance();
            if (hasInheritedChild) {
              _node.setExtending(hasInheritedChild);
            }
            
            String grouping_docGroupingName = grouping.getAttributeName();
            DocumentOverview _childNode = createNode(depth1, ctx, content, _node, documentsAtTip, root, docStyles, assocAttrMap, onServerOnly);
            
            if (grouping_docGroupingName != null && 
                (grouping_docGroupingName.equals(ToolMetadata.SIMPLE_SEARCH_MAPPINGS_GROUPING.getAttributeName()) ||
                grouping_docGroupingName.equals(ToolMetadata.ADVANCED_SEARCH_MAPPINGS_GROUPING.getAttributeName()))) {
              if ((_node != null) && (_childNode != null)) {
                _node.setGroupingName(grouping_docGroupingName);
                _childNode.setGroupingName(grouping_docGroupingName);
              }
            }
            
            if (_childNode != null) {              
              grouping_doc.addChild(_childNode);
              // Only children that produced a node are counted.
              ++canMove;
            }
          }          
          // A menu grouping must contain no more than one child.
          if (canMove > 0 && ToolMetadata.MENU_GROUPINGS.getAttributeName().equals(grouping_doc.getGroupingName())) {
            grouping_doc.setCreatable(false);
          }
          // Reordering needs at least two shown children and is never offered for mapping
          // groupings. A reorderer that returns no base order turns it off again.
          if (canMove > 1 && !(ToolMetadata.LOV_MAPPINGS_GROUPING.getAttributeName().equals(grouping_doc.getGroupingName()) || 
            ToolMetadata.ENTITY_MAPPINGS_GROUPING.getAttributeName().equals(grouping_doc.getGroupingName()) ||
            ToolMetadata.PRIMARY_KEYS_GROUPING.getAttributeName().equals(grouping_doc.getGroupingName()) ||
            ToolMetadata.CATEGORY_MAPPINGS_GROUPING.getAttributeName().equals(grouping_doc.getGroupingName())))
          {
            grouping_doc.setReorderable(true);
            Reorderer reorder = Registrar.getReorderer(local);
            if (reorder != null) {
              String localRef = grouping_doc.getLocalReference();
              String docRef = getDocumentReference(grouping_doc.getFullReference());
              String[] ordered = reorder.getOrder(getMDSContextBase(), null, docRef, localRef, grouping);
              if (ordered == null) {
                grouping_doc.setReorderable(false);
              }
            }
          }
        }          
      }
    }
    else
      if ("flex".equals(local)) {
        cdocOverview.setGroupingName(
                ToolMetadata.FLEX_MAPPINGS_GROUPINGS.getAttributeName());
        cdocOverview.setCreatable(true);
      }
      else if ("table".equals(local)) {
        cdocOverview.setGroupingName(ToolMetadata.CONTENTS_GROUPING.getAttributeName());
        cdocOverview.setCreatable(true);
      }
      else if ("advancedTable".equals(local)) {
        cdocOverview.setGroupingName(ToolMetadata.CONTENTS_GROUPING.getAttributeName());
        cdocOverview.setCreatable(true);
      }
      else if("header".equals(local)){
          cdocOverview.setGroupingName(ToolMetadata.CONTENTS_GROUPING.getAttributeName());
          cdocOverview.setCreatable(true);          
      }
      else if ("messageComponentLayout".equals(local)) {
        cdocOverview.setGroupingName(ToolMetadata.CONTENTS_GROUPING.getAttributeName());
        cdocOverview.setCreatable(true);
      }
      else if ("flowLayout".equals(local)) {
        cdocOverview.setGroupingName(ToolMetadata.CONTENTS_GROUPING.getAttributeName());
        cdocOverview.setCreatable(true);
      }
      else if ("menuItem".equals(local) || "image".equals(local) || "button".equals(local) || "link".equals(local)) {
          cdocOverview.setGroupingName(ToolMetadata.MENU_GROUPINGS.getAttributeName());
          cdocOverview.setCreatable(true);
      }

    
    // Check out placeholder groupings
    AttributeKey[] placeHolderGroupings = ToolMetadata.getPlaceHolderGroupings(local);
    // Placeholder groupings already among the element's groupings are skipped; the others appear
    // as empty targets, creatable when their styles allow it.
    if (placeHolderGroupings != null) {
      DocumentOverview treeNode = null;
      for (int i = 0; i < placeHolderGroupings.length; i++) {    
        if (containers.containsKey(placeHolderGroupings[i]))
          continue;
        // Contents are not put under a separate node.
        AttributeKey grouping_ = placeHolderGroupings[i];
        boolean isCreateableStyle = hasInsertableStyles(local, grouping_.getAttributeName());
        if (ToolMetadata.CONTENTS_GROUPING.equals(grouping_)) {
          treeNode = cdocOverview;
          if (isCreateableStyle) {
                if (!ToolMetadata.isAddIndexedChildrenEnabledIgnored(local)) {
                    // Contents are creatable only when adding indexed children is enabled.
                    Object childrenEnabledVal = 
                        _el.getAttributeValue(ctx, OAWebBeanConstants.ADD_INDEXED_CHILDREN_ENABLED);
                        if (childrenEnabledVal != null && "true".equals(childrenEnabledVal.toString())) {
                                isCreateableStyle = true;
                        } else {
                                isCreateableStyle = false;      
                        }
                }
          }
        }
        else {
          treeNode = cdocOverview.newInstance();
           treeNode.setHint(grouping_.getAttributeName());
          treeNode.setLocalReference(cdocOverview.getLocalReference());
          treeNode.setFullReference(cdocOverview.getFullReference());
          cdocOverview.addChild(treeNode);
        }
        treeNode.setGroupingName(grouping_.getAttributeName());
        treeNode.setAddLafIcon(has_lafIcon);
        treeNode.setCreatable(isCreateableStyle);
      }
    }
    if (ToolMetadata.CONTENTS_GROUPING.getAttributeName().equals(cdocOverview.getGroupingName())) {
      if (onServerOnly ) {
        if ("flexibleLayout".equals(local)) {
          cdocOverview.setCreatable(false);
          cdocOverview.setReorderable(false);
        }
      }
    else if ("flexibleContent".equals(local)) {        
      cdocOverview.setCreatable(false);
      cdocOverview.setReorderable(false);
    }
    }
    if(cdocOverview.isUserPersonalizable()){
      String grouping_docGroupingName = cdocOverview.getGroupingName();
        if(ToolMetadata.isUserViewSeedableRegion(local, grouping_docGroupingName == null ? null : AttributeKey.getAttributeKey(grouping_docGroupingName))){
          cdocOverview.setUserViewsSupported(true);
        }
    }
    
    return cdocOverview;
  }

  public static boolean isJRADRegion(OAPageContext pageContext,
                                     String namespace, String appsMDPTag) {
    MDSContext ctx = pageContext.getMDSContext();
    MMElement localNameMMElement = null;    
    try {
        localNameMMElement = ctx.getMetadataManager().getElementDef(namespace, appsMDPTag);
    } catch (MetamodelDefException e) {
      throw new OAPersonalizationException("Error in getting element definition of " + appsMDPTag,
                             e);
    }

        String implementionClass = ((String)localNameMMElement.getProperty("http://xmlns.oracle.com/jrad/dt", MMConstants.ADDIN_IMPL_CLASS_ATTR));
        if (implementionClass != null && implementionClass.indexOf("Region") != -1) {
            return true;
        } 
        return false ;
    
  }
  
  /**
   * Gets the display name of a level type.
   *
   * @param type
   * @return The display name; the type itself if it is not known.
   */
  public static String getLevelTypeDisplayName(String type) {    
    String a = LevelTypeComparator.getName(type);
      if (a == null)
        return type;
      return a;  	
  }
  
  /**
   * Returns true if the layer type is supported in the personalization workspace;
   * false, otherwise.
   */
  public static boolean isLevelTypeSupported(String type) {
    return LevelTypeComparator.check(type);
  }
  
  /**
   * Gets the document reference from a full reference: the part before the first
   * ".", or the whole reference if it has none.
   *
   * @param fullRef
   * @return The document reference; null if fullRef is null.
   */
  public static String getDocumentReference(String fullRef) {
    if (fullRef == null)
      return null;
    // "/p/Page.r1.item" gives "/p/Page".
    int extPos = fullRef.indexOf(".");
    if (extPos < 0)
      return fullRef;
    else
      return fullRef.substring(0, extPos);
  }
  
  /**
   * Deletes a customization document and drops its undo copy from the session.
   *
   * @param docRef Full document path.
   * @param layerType
   * @param layerKey
   */
  public void deleteDocument(String docRef, String layerType, String layerKey) {
    getCustomizationManager().deleteDoc(pMDSContext, docRef, layerType, layerKey);
    // The undo key is rebuilt from the base path: "/a/b/Page" at layer site with key 0 gives
    // "undoPerz:/a/b/customizations/site/0/Page". A reference with no "/" after its first
    // character skips this cleanup, but the document itself is still deleted.
    int pos = docRef.lastIndexOf("/");
    if( pos > 0 ) {
        String customPath = docRef.substring(0,pos);
        String name = docRef.substring(pos+1);
        String undoKey ="undoPerz:"+customPath+"/"+"customizations/"+layerType+"/"+layerKey+"/"+name;
        String sessionStr=(String)pageContext.getSessionValueDirect(undoKey);
        if( sessionStr != null ) {
            pageContext.removeSessionValueDirect(undoKey);
            // The count key uses the base reference, as in _saveDoc. It is decremented only when
            // an undo copy was actually dropped, and never below zero.
            String countKey = "undoPerzCount:"+docRef;
            Integer undoCount = (Integer)pageContext.getSessionValueDirect(countKey);
            if(undoCount != null && undoCount>0 ) {
                Integer counter = (Integer)undoCount;
                counter--;
                pageContext.putSessionValueDirect(countKey, counter );
            }
        }
    }
  }
  
  /**
   * Get a document by its reference path and level type and value.
   *
   * @param docRef
   * @param layer
   * @param key
   * @return The document.
   */
  public CustomizationDoc getDocument(String docRef, String layer, String key) {
    try {
      _pushCustomizationContext();
      MDSContext ctx = getMDSContext(new CustomizationLayer[] 
                                          {new CustomizationLayer(layer, key)});
      return _findDoc(ctx, docRef, layer, key);
    }
    finally {
      _popCustomizationContext();
    }
  }
  
  /** 
   * Get the last updated date of a customization.
   *
   * @param documentPath
   * @param layerType
   * @param layerKey
   */
  public Date getLastUpdatDate(String documentPath, String layerType, String layerKey) {
    return getCustomizationManager().getLastUpdateDate(pMDSContext, documentPath, layerType, layerKey);
  }
  
  /**
   * Returns the levels personalized for this document reference.
   *
   * @param docRef Cannot be null.
   * @return The levels; an empty array if there are none.
   */
  public Level[] getPersonalizedLevels(String docRef) {
    if (docRef == null)
      throw new IllegalArgumentException("Invalid base document reference: null.");
    CustomizationManager cm = getCustomizationManager();
    CustomizationLayer[] _layers = cm.getCustomizationLayers(pMDSContext, docRef);
    if (_layers == null)
      return new Level[0];
    ArrayList levels = new ArrayList(_layers.length);
    for (int i = 0; i < _layers.length; i++) {
      Level level = new Level(_layers[i].getType(), _layers[i].getValue());
      // Each level reports whether it is currently active.
      if (cm.isActive(pMDSContext, docRef, level.type, level.value))
        level.isActive = true;        
      levels.add(level);
    }
    return (Level[])levels.toArray(new Level[levels.size()]);
  }
  
  /** 
   * Checks if the given level is set active.
   */
  public boolean isLevelActive(String docRef, String layerType, String layerKey) {
    return getCustomizationManager().isActive(pMDSContext, docRef, layerType, layerKey);
  }
  
  /** 
   * Sets a level to be active or non active.   
   */
  public void setLevelActive(String docRef, String layerType, String layerKey, boolean activeFlag) {
    getCustomizationManager().setActive(pMDSContext, docRef, layerType, layerKey, activeFlag);
  }
  
  public String[][] getSharedRegions(String fullRef) {
    try    {
      _pushCustomizationContext();
      MDSContext ctx = getMDSContextBase();
      MElement _el = _getMElement(ctx, fullRef);
      if (_el == null)
        return new String[0][];
      ArrayList list = findSharedRegions(ctx, _el, new ArrayList(5), new HashMap(10));
      return (String[][])list.toArray(new String[list.size()][]);
    }
    finally {
      _popCustomizationContext();
    }
  }
    
  /**
   * Collects {title, reference} rows for external LOVs, the automatic footer and every super
   * element, each reference only once.
   */
  private ArrayList findSharedRegions(MDSContext ctx, MElement _el, ArrayList a, HashMap map) {
    String localName = _el.getLocalName(ctx);
    if ("messageLovInput".equals(localName)  || "messageLovChoice".equals(localName)){
        MElement objRef = (MElement)_el.getAttributeValue(ctx, OAWebBeanConstants.EXTERNAL_LIST_OF_VALUES);
        if (objRef != null ) {
            String ref = getFullReference(ctx, objRef);
            if (!map.containsKey(ref)) {
                a.add(new String[] {"External LOV " + getElementTitle(ref), ref});
                map.put(ref, "");
            }
        }
    }
    if ("pageLayout".equals(localName)){
        Boolean footer = (Boolean)_el.getAttributeValue(ctx, OAWebBeanConstants.AUTO_FOOTER_ATTR);
        if (Boolean.TRUE.equals(footer)) {
            a.add(new String[] {"OA Footer", "/oracle/apps/fnd/framework/webui/OAFooter" });
            map.put("/oracle/apps/fnd/framework/webui/OAFooter","");
        }
    }
    int counter = 0;
    MElement superElm = (MElement)OAFwkUtils.getInheritingFromElement(ctx, _el);
    // The inheritance chain is followed at most 12 steps. After the loop _el is the furthest
    // element reached, so the children walked below are that element's children.
    while (superElm != null && counter < 12) {
        String ref = getFullReference(ctx, superElm);
        if (!map.containsKey(ref)) {
            a.add(new String[] {"Shared " + getElementTitle(ref), ref});
            map.put(ref,"");
        }
        _el = superElm;
        superElm = (MElement)OAFwkUtils.getInheritingFromElement(ctx, _el);
        counter++;
    }
        
    Enumeration groupings = _el.getGroupings(ctx);
    if (groupings != null) {
        while (groupings.hasMoreElements()) {
            AttributeKey grouping = (AttributeKey)groupings.nextElement();
            MElementList childs = _el.getChildren(ctx, grouping);
            if (childs != null) {
                for (int i = 0; i < childs.length(); i++)
                    findSharedRegions(ctx, (MElement)childs.element(i), a, map);
            }
        }
    }
    return a;
  }
    
  private static String getFullReference(MDSContext ctx, 
                                         MElement _el) {
    return OAFwkUtils.getStringReference(ctx, _el);
  }
    
  
  /**
   * Level is a wrapper of CustomizationLayer to support localizable level description.
   */
  public static class Level implements Externalizable {
    private String type;
    private String value;
    private String description;
    private int hashCode;
    /**
     * isActive is transient and is not written by writeExternal, so a Level restored from the
     * session reads as inactive.
     */
    private transient boolean isActive;      

    public Level() {      
    }
    Level(String type, String value) {
      this.type = type;
      this.value = value;
      hashCode = createHashCode();        
    }

    private int createHashCode() {
      return (type + "_" + value).hashCode();
    }
    
    /**
     * Gets the type of the customization layer.
     *
     * @return The type name.
     */
    public String getType() {
      return type;
    }
    
    /**
     * Gets the value of the customization layer.
     *
     * @return The key value.
     */
    public String getValue() {
      return value;
    }
    
    /**
     * Sets the description, used for level display.
     *
     * @param description
     */
    public void setDescription(String description) {
        this.description = description;
    }
    
    /** 
     * Gets the description.
     *
     * @return The description.
     */
    public String getDescription() {
      return description;
    }
    
    /**
     * Returns if the layer is active.
     *
     * @return True if the layer is active; otherwise false.
     */    
    public boolean isActive() {
      return isActive;
    }
  	
    /**
     * Only type, value and description are written, in this order; readExternal must read them in
     * the same order and then recompute the hash.
     */
    public void writeExternal(ObjectOutput out) throws java.io.IOException {
      out.writeObject(type);
      out.writeObject(value);
      out.writeObject(description);
    }
    
    public void readExternal(ObjectInput in) throws java.io.IOException, ClassNotFoundException {
      type = (String)in.readObject();
      value = (String)in.readObject();
      description = (String)in.readObject();
      hashCode = createHashCode();
    }
    
    /**
     * Identity rests on type and value only. Description and isActive are ignored, so a Level
     * stays usable as a map key, as in the reorder maps, whatever its description.
     */
    public boolean equals(Object obj) {
      if (obj == null || !(obj instanceof Level))
        return false;
        Level layer = (Level)obj;
        return type.equals(layer.type) && value.equals(layer.value);
    }
    
    public int hashCode() {
        return hashCode;
    }
    
    public static Level toLevel(CustomizationLayer layer) {
        return new Level(layer.getType(), layer.getValue());
    }
    
    public String toString() {  
          StringBuffer sb = new StringBuffer(128);
          sb.append(PersonalizationHelper.getLevelTypeDisplayName(type));
          // A site level shows only the type's display name, "Site". Other levels add their
          // description, as in "Organization: " followed by the description.
          if (description != null && !"site".equals(type)) {
            sb.append(": ").append(description);
          }
          return sb.toString();
    }
  }  

  
  public Workspace getWorkspace() {
    if (workspace == null)
      workspace = new Workspace();
    return workspace;
  }

  public class Workspace {
    Workspace() {
      // The main reference is read from the session once, when the workspace is created; the
      // helper builds its workspace once.
      mainRef = (String)get(MAIN_REF_KEY);
    }
    
    private String mainRef;

    private String docRef;
    private String localRef;
    
    public String getReference() {
      return mainRef;
    }
    
    /**
     * "/p/Page.r1" gives "/p/Page", which is then cached.
     */
    public String getDocumentReference() {
      if (mainRef == null)
        return null;
      if (docRef == null) {
        int extPos;
        if ((extPos = mainRef.indexOf(".")) < 0)
          docRef = mainRef;
        else
          docRef = mainRef.substring(0, extPos);
      }
      return docRef;
    }
    
    public String getLocalReference() {
      if (mainRef == null)
        return null;
      // "" is cached for "no local part" and returned as null.
      if (localRef == null) {
        int dotPos;
        if ((dotPos = mainRef.indexOf(".")) < 0)
          localRef = "";
        else
          localRef = mainRef.substring(dotPos + 1);
      }
      return localRef.length()==0?null:localRef;
    }
    
    /** 
    * Sets the reference as the new main reference and clears the document
    * reference and the mode stored in session.
    *
    * @param reference
    */
    public void setReference(String reference) {
      if (reference == null)
        throw new IllegalArgumentException("Illegal reference: null.");
      mainRef = reference;      
      docRef = null;
      // The mode depends on the reference, so the stored mode is dropped and getMode computes it
      // again.
      remove(MODE_KEY);
    }
    
    void clear() {
      remove(SELECTED_KEY);
      remove(MAIN_REF_KEY);
      remove(MODE_KEY);
    }
    
    public void save() {
      if (mainRef != null) {
        PersonalizationHelper.this.put(MAIN_REF_KEY, mainRef);
        // Nothing null is stored: no selection is saved as an empty array.
        if (selectedLevels != null && selectedLevels.length > 0)
          PersonalizationHelper.this.put(SELECTED_KEY, selectedLevels);
        else
          PersonalizationHelper.this.put(SELECTED_KEY, new Level[0]);
      }
      else
        throw new IllegalStateException("Unable to save the workspace without a main reference.");
    }
    
    private Level[] selectedLevels;
    
    /*
     * Note: When there is no context selection, this method returns an empty
     * Level array.
     */
    public Level[] getSelectedLevels() {
      if (selectedLevels == null) {        
        selectedLevels = (Level[])PersonalizationHelper.this.get(SELECTED_KEY);
        if (selectedLevels == null)
          selectedLevels = new Level[0];
      }
      return selectedLevels;
    }
    
    /**
     * Keeps at most one level per type, sorted by precedence through the TreeMap. A null or blank
     * key removes that type: selecting ("site", "0") over [function:A, site:1] gives [function:A,
     * site:0]. Returns the new level, or null when the type was removed. An unknown type throws
     * before anything changes.
     */
    public Level setSelectedLevel(String layerType, String layerKey) {
      if (!LevelTypeComparator.check(layerType))
        throw new IllegalArgumentException("Unsupported level type: " + layerType);        
        if (layerKey != null && layerKey.trim().length() == 0)
          layerKey = null;
        Level[] levels = getSelectedLevels();
        TreeMap treeMap = new TreeMap(PersonalizationHelper.levelTypeComparator);        
        for (int i = 0; i < levels.length; i++) {
          String key = levels[i].getType();
          if (!layerType.equals(key))
            treeMap.put(key, levels[i]);
        }
        Level context = null;
        if (layerKey != null) {
          context = new Level(layerType, layerKey);        
          treeMap.put(layerType, context);
        }
        selectedLevels = new Level[treeMap.values().size()];
        selectedLevels = (Level[])treeMap.values().toArray(selectedLevels);
        // The cached selected context is built from these levels, so it is dropped here and
        // rebuilt on the next getMDSContextSelected call. The new selection reaches the session
        // only through save().
        PersonalizationHelper.this.selectedMDSContext = null;
        return context;
    }

    public void saveContextLevels(){
      if(selectedLevels != null && selectedLevels.length > 0)
        PersonalizationHelper.this.put(CONTEXT_LEVELS, selectedLevels);
      else
        PersonalizationHelper.this.put(CONTEXT_LEVELS, new Level[0]);
    }

    public Level[] getContextLevels(){
      // The selected levels are replaced by the stored context levels.
      selectedLevels = (Level[])PersonalizationHelper.this.get(CONTEXT_LEVELS);
      if(selectedLevels == null)
        selectedLevels = new Level[0];
      return selectedLevels;
    }

    /**
     * The mode is computed once and kept in the session until the reference changes.
     */
    public String getMode(){
      String reference = getReference();
      if(reference == null)
        	throw new RuntimeException("Illegal State: the reference should be set before getMode() is called.");
      String mode = (String)PersonalizationHelper.this.get(MODE_KEY);
      if(mode == null){
        if(isFlexiblesBased(reference)){
          mode = FLEXIBLES_BASED_MODE;
        }else{
          mode = FIXTURE_BASED_MODE;
        }
        PersonalizationHelper.this.put(MODE_KEY, mode);
      }
      return mode;
    }
    private final String MAIN_REF_KEY = "perz_ctxt_mref";
    private final String SELECTED_KEY = "perz_ctxt_slct";
    private final String CONTEXT_LEVELS = "perz_ctxt_lvs";
    private final String MODE_KEY = "perz_ctxt_mode";
  }

    public static final String FLEXIBLES_BASED_MODE = "pbm";
    public static final String FIXTURE_BASED_MODE = "fbm";
    
  
  private Boolean isSeedingMode = null;
  
  /**
   * Orders level types by their row in _types: function 0, verticalization 1, localization 2, site
   * 3, org 4, responsibility 5. compare returns the difference of positions, so compare("site",
   * "function") is 3. An unknown type on either side throws instead of being ordered.
   */
  private static class LevelTypeComparator implements Comparator {
    
    /**
     * Each row pairs a level type with its display name. The row order is the precedence followed
     * by compare and by the sorted selected levels, so moving rows changes which documents and
     * levels the filters keep.
     */
    private static String[][] _types = new String[][] {
      {"function",        "Function"}, 
      {"verticalization", "Industry"},       
      {"localization",      "Location"},
      {"site",             "Site"},
      {"org",     "Organization"},
      {"responsibility",   "Responsibility"}};      
      
      private static HashMap _precedence = new HashMap(_types.length);
      private static HashMap _names = new HashMap(_types.length);
      
      static {
        for (int i = 0; i < _types.length; i++) {
          _precedence.put(_types[i][0], new Integer(i));
          _names.put(_types[i][0], _types[i][1]);
        }
      }

    /**
     * Checks if the given layerType is recognized by level type comparator.
     *
     * @param layerType
     * @return True if the type is known.
     */
    public static boolean check(String layerType) {
        return _precedence.containsKey(layerType);
    }
    
    public static String getName(String layerType) {
      return (String)_names.get(layerType);
    }
    
    public int compare(Object left, Object right) {
      Integer i = (Integer)_precedence.get(left);
      if (i == null)
        throw new OAPersonalizationException("Unsupported level type: " + left);      
      Integer j = (Integer)_precedence.get(right);
      if (j == null)
        throw new OAPersonalizationException("Unsupported level type: " + right);
      return i.intValue() - j.intValue();
    }    
  }

        
  private static LevelTypeComparator levelTypeComparator = new LevelTypeComparator();
  
  // This key is added to Parameter Map in PageContext...
  private static final String PREVIEW_HELPER_KEY = "framework/personalization/PreviewHelper";
  
  /**
   * The preview helper is cached per request in the parameter objects. The wrapped helper releases
   * its customization manager at once, and a later call through it obtains a new manager.
   */
  public static PreviewHelper getPreviewHelper(OAPageContext pageContext) {
    PreviewHelper previewHelper = 
      (PreviewHelper)pageContext.getParameterObject(PREVIEW_HELPER_KEY);
    if(previewHelper != null) {
      return previewHelper;
    }
    
    PersonalizationHelper helper = new PersonalizationHelper(pageContext);
    previewHelper = new PreviewHelper(pageContext, helper);
    helper.release();
    pageContext.putParameter(PREVIEW_HELPER_KEY, previewHelper);
    return previewHelper;
  }
  

  
  public String getHTMLDebugInfo() {
    StringBuffer sb = new StringBuffer();
    
    boolean wasInSession = true;
    try {
      checkConfiguration();
    } catch (IllegalArgumentException e) {
      wasInSession = false;
    }
    
    // General info
    Configuration config = getConfiguration();
    sb.append("<br>");
    sb.append("<b>Configuration:</b> ");
    if (wasInSession)
      sb.append(" (restored from the session)<br>");
    sb.append("initFunctionValue=").append(config.initFunctionValue).append("<br>");
    sb.append("initVerticalizationValue=").append(config.initVerticalizationValue).append("<br>");
    sb.append("initLocalizationValue=").append(config.initLocalizationValue).append("<br>");
    sb.append("initSiteValue=").append(config.initSiteValue).append("<br>");
    sb.append("initOrganizationValue=").append(config.initOrganizationValue).append("<br>");
    sb.append("initResponsibilityValue=").append(config.initResponsibilityValue).append("<br>");
    sb.append("initPortletValue=").append(config.initPortletValue).append("<br>");
    sb.append("initUserValue=").append(config.initUserValue).append("<br>");
    sb.append("personalizedElement=").append(config.personalizedElement).append("<br>");
    sb.append("toolURI=").append(config.toolURI).append("<br>");
    sb.append("toolExitURI=").append(config.toolExitURI).append("<br>");
    
    sb.append("<p>");
    Workspace ws = getWorkspace();
    sb.append("<b>Workspace: reference:</b><br> ").append("<br>");
    sb.append(ws.getReference()).append("<br>");
    sb.append("<b>Workspace: selected levels:</b> <br>");
    printArray(sb, ws.getSelectedLevels());
    sb.append("<br>");
    
    
    sb.append("<br><br><br><br>");
    return sb.toString();
  }
  
  private static void printArray(StringBuffer sb, Object[] a) {
    sb.append("<br>");
    for (int i = 0; i < a.length; i++)
      sb.append(a[i].toString()).append("<br>");
  }
    
  /**
   * Both directions live in one map: "SQLAP" gives "ap" and "ap" gives "SQLAP".
   */
  public static final HashMap mAppIDAppNameCache = new HashMap();
  static {
    mAppIDAppNameCache.put("OFA", "fa");
    mAppIDAppNameCache.put("fa", "OFA");
    mAppIDAppNameCache.put("SQLAP", "ap");
    mAppIDAppNameCache.put("ap", "SQLAP");
    mAppIDAppNameCache.put("SQLGL", "gl");
    mAppIDAppNameCache.put("gl", "SQLGL");  
  }
  
  /**
   * Returns the application module definition name of the first child in the first
   * grouping of the referenced element.
   *
   * @param ctx The context used to read the attribute.
   * @param reference
   * @return The name; null if not found.
   */
  public String getRootAMName(MDSContext ctx, String reference){
      // Only the first child of the first grouping is read. The element is found in the selected
      // context, but the attribute is read through ctx.
      MDSContext _ctx = getMDSContextSelected();
      MElement _el = _getMElement(_ctx, reference);
      Enumeration groupings = _el.getGroupings(_ctx);
      AttributeKey grouping = null;
      String _appModuleName = null ;
      
      if (groupings != null) {
          if (groupings.hasMoreElements())
              grouping = (AttributeKey)groupings.nextElement();
          if (grouping != null) {
              MElementList contents = _el.getChildren(_ctx, grouping);
              if (contents.length() > 0) {
                  MElement content = (MElement)contents.element(0);
                  _appModuleName = (String)content.getAttributeValue(ctx, OAWebBeanConstants.APPLICATION_MODULE_DEFINITION_NAME) ;
              }
          }
      }
      return _appModuleName;
  }
  
    
      
}
