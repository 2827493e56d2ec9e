/*
 * Reads, previews and writes administrator personalizations of page items, stored as MDS
 * customization documents with one document per customization layer. parseBody turns an XML body
 * into a JAXB Items object after a separate DOM validation pass and stores it as the "PersItems"
 * parameter. processRequest then runs processRequestForAdminPerz, which resets per-request state,
 * binds the root application module and page context, and builds the layer array with one
 * customization doc per layer. It then dispatches on the Items action. Read actions fill
 * mPropertyMap or mCustInfoMap, which prepareOutput renders as a message layout or a table; write
 * actions set attributes, reorder children or insert components, then save every modified doc. All
 * request state lives in instance fields, so parseBody, processRequest and prepareOutput must run
 * in that order on the same instance.
 */
package oracle.apps.fnd.framework.webui.rest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;

import oracle.adf.mds.Constants;
import oracle.adf.mds.CustContextImpl;
import oracle.adf.mds.CustomizationContext;
import oracle.adf.mds.LocalMutableMElement;
import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MElementList;
import oracle.adf.mds.MetadataDefException;
import oracle.adf.mds.OAFwkUtils;
import oracle.adf.mds.custom.CustomizationDefException;
import oracle.adf.mds.custom.CustomizationDoc;
import oracle.adf.mds.custom.CustomizationLayer;
import oracle.adf.mds.custom.CustomizationManager;
import oracle.adf.mds.custom.CustomizationManagerFactory;
import oracle.adf.mds.custom.CustomizationView;
import oracle.adf.mds.custom.DuplicateComponentException;
import oracle.adf.mds.metamodel.MMAttribute;
import oracle.adf.mds.metamodel.MMConstants;
import oracle.adf.mds.metamodel.MMElement;
import oracle.adf.mds.metamodel.MetamodelDefException;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.custom.CustomRegionInfo;
import oracle.apps.fnd.framework.personalization.PersonalizationHelper;
import oracle.apps.fnd.framework.personalization.webui.ComponentAction;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OACustomizationCOHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OARESTUtil;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanUtils;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OALayeredLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.rest.jaxb.Customization;
import oracle.apps.fnd.framework.webui.rest.jaxb.Item;
import oracle.apps.fnd.framework.webui.rest.jaxb.Items;
import oracle.apps.fnd.framework.webui.rest.jaxb.ObjectFactory;
import oracle.apps.fnd.framework.webui.rest.jaxb.Property;
import oracle.bali.share.collection.ArrayEnumeration;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.layout.MessageComponentLayoutBean;
import oracle.cabo.ui.beans.message.MessageStyledTextBean;
import oracle.cabo.ui.beans.message.MessageTextInputBean;
import oracle.cabo.ui.beans.table.TableBean;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.laf.base.xhtml.XhtmlLafConstants;
import oracle.jbo.common.Diagnostic;
import oracle.xml.parser.v2.DOMParser;

/**
 * REST handler for administering the personalization data of page items.
 */

public class OAAdminPersRESTHandler 
  extends OABaseRESTHandler implements OARESTHandler,
                                        XhtmlLafConstants, UIConstants
{
  
   // Revision version tag
  public static final String RCS_ID = 
  "$Header: OAAdminPersRESTHandler.java 120.0.12020000.6.1221000.2 2022/08/24 09:20:11 devuser noship $";
  /**
   * Evaluated when the class is initialized, so the version string is recorded once; the boolean
   * only keeps the call's result.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.rest");

  /**
   * Created lazily by createManager and reused on later calls. processRequestForAdminPerz releases
   * it against _mdsContext at the end but does not clear the field.
   */
  protected CustomizationManager _manager = null;
  /**
   * Cached by getMDSContext on first use; later calls with a customization context only replace
   * the context set on this same object.
   */
  protected MDSContext _mdsContext = null;
  protected OAApplicationModule _rootAM = null;
  /**
   * Holds the doc from the last loop pass in the prepare methods; the per-layer docs are kept in
   * mCustDocs and mCustDocMap.
   */
  protected CustomizationDoc _doc = null;
  protected CustomizationView _view = null;
  /**
   * MDS element for the request's document reference, found by getBaseElement; its document
   * reference is the key used to find or create every layer's customization doc.
   */
  protected MElement mBaseElement;
  protected MElement mElement = null;
  /**
   * Cached layer array, lowest precedence first. Whichever prepare method runs first fills it, and
   * the other then returns that same array, so the admin path never gains a user layer in the same
   * request.
   */
  private CustomizationLayer[] mCustLayers = null;
  
  static final String REFERER_HEADER = "referer";
  static final String OAFUNC_PARAM = "OAFunc=";
  
  private JAXBContext mContext;
  private Marshaller mMarshaller;
  private Unmarshaller mUnmarshaller;
  private ObjectFactory mObjectFactory;
  /**
   * Request payload, taken from the "PersItems" parameter that parseBodyAsXML sets.
   */
  private Items mItems;
  /**
   * One doc per layer, in the order of mCustLayers; findInsertedLayer scans it in this order.
   */
  private List<CustomizationDoc> mCustDocs = new ArrayList<CustomizationDoc>();
  /**
   * Docs to save at the end of handleSetCustomizations. A doc is added on insert, on property
   * change and on reorder, so it can appear several times and be saved once per appearance.
   */
  private List<CustomizationDoc> mModifiedCustDocs = new ArrayList<CustomizationDoc>();
  private List<String> mBeanIds = new ArrayList<String>();
  /**
   * Item id to customization list. Preview replaces each entry with a "Base" entry first and then
   * one entry per layer, and renderPreviewTable relies on index 0 being the base.
   */
  private HashMap<String,List<Customization>> mCustInfoMap = new HashMap<String,List<Customization>>();
  /**
   * Item id to property list, filled by GetProperties and rendered by renderPropertyList.
   */
  private HashMap<String,List<Property>> mPropertyMap = new HashMap<String,List<Property>>();
  private String mDocRef = null;
  private String mAction = null;
  /**
   * Layer type to layer. Because it is keyed by type, only one layer per type can be held; e.g.
   * "org" maps to the org layer built from the page's organization id.
   */
  private HashMap<String,CustomizationLayer> mCustLayerMap = new HashMap<String,CustomizationLayer>();
  /**
   * Keyed by the same CustomizationLayer objects held in mCustLayers and mCustLayerMap, so lookups
   * use those instances.
   */
  private HashMap<CustomizationLayer, CustomizationDoc> mCustDocMap = new HashMap<CustomizationLayer, CustomizationDoc>();
  /**
   * Computed by getAppliedCustLayers on its first call in a request. Later calls return this array
   * whatever arguments they pass, until processRequestForAdminPerz or resetAppliedCustLayers
   * clears it.
   */
  private CustomizationLayer[] mAppliedLayers = null;
  /**
   * Target layer for the action, chosen from the payload's customization level or, in
   * handleSetCustomizations, from the selected layout layer.
   */
  private CustomizationLayer mReqCustLayer = null;
  /**
   * Attribute names reported by getBaseProperties when the caller asks for no specific list, as
   * GetProperties does.
   */
  private static String[] mHandledProperties = { "rendered", "prompt", "required", "initialvalue", "disabled", "readOnly" };
    
  /**
   * Marker for a layer that does not set a property; preview shows it but skips it when choosing
   * the result value.
   */
  private static final String DEFAULT_PERZ_VALUE = "inherit";
  
  @Override
  public void parseBody(OARESTContext context)
  {
    // The match is exact apart from case, so a type with parameters, such as "application/json;
    // charset=UTF-8", does not match and falls through to the XML parser.
    String contentType = context.getRequest().getContentType();
    if (contentType != null)
    {
      if ("application/json".equalsIgnoreCase(contentType))
      {
        parseBodyAsJSON(context);
        return;
      }
    }

    // If nothing else matches just parse as XML
    parseBodyAsXML(context);
  }


  @Override
  protected void parseBodyAsJSON(OARESTContext context) {
  }


  @Override
  protected void parseBodyAsXML(OARESTContext context) {

    try
    {
      // The JAXB context is built from the package of the generated ObjectFactory, so it knows
      // every bound class there, including Items, Item, Property and Customization. It is rebuilt
      // on each call.
      mObjectFactory = new ObjectFactory();
      mContext = JAXBContext.newInstance(mObjectFactory.getClass().getPackage().getName());
      mMarshaller = mContext.createMarshaller();
      mMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);

      mUnmarshaller = mContext.createUnmarshaller();

    }
    catch (JAXBException e)
    {
      // Error is not a subclass of Exception, so catch blocks for Exception in callers do not
      // intercept setup failures.
      throw new Error(e);
    }
    catch (Exception e)
    {
      throw new Error(e);
    }

    // The whole body is buffered in memory because it is parsed twice, once for validation and
    // once for unmarshalling.
    InputStream is = context.getBodyAsStream();
    ByteArrayInputStream bis = null;
    ByteArrayInputStream byteVaidateStream = null;
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    byte[] buff = null;
    try
    {
      buff = new byte[1024];
      int count = 0;
      // Copies the body in 1024-byte chunks until read returns -1 at end of stream.
      while ((count = is.read(buff)) > -1)
        bos.write(buff, 0, count);
      bos.flush();

      // One stream for the security validation, one for unmarshalling
      bis = new ByteArrayInputStream(bos.toByteArray());
      
      // A second stream over the same bytes is needed because the validation parse consumes its
      // stream.
      byteVaidateStream = new ByteArrayInputStream(bos.toByteArray());

      bos.close();
    }
    catch (IOException e)
    {
      // A read failure is only logged; the streams assigned before the failure are used as they
      // are.
      if (Diagnostic.isOn())
        Diagnostic.println("OAAdminPersRESTHandler.parseBodyAsXML:" +
                           " Unexpected exception while parsing the body:" +
                           e.getMessage());
    }
    
    // Check for XXE vulnerability
    validatePayloadForXXE(byteVaidateStream);

    try
    {
      // Unmarshal without DTD or external entity processing
      XMLInputFactory inputFactory = XMLInputFactory.newInstance();
      // DTD support and external entities are switched off on the StAX reader, so the unmarshaller
      // never resolves them.
      inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
      inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
      // The root element must unmarshal to Items. A different root type raises ClassCastException,
      // which neither catch block below handles, so it propagates.
      Items reqItems = (Items)mUnmarshaller.unmarshal(inputFactory.createXMLStreamReader(bis));
      // processRequest uses the presence of this parameter to decide whether to do any work.
      context.setParameter("PersItems", reqItems);
    }
    catch (JAXBException e)
    {
      // When unmarshalling fails, "PersItems" stays unset and processRequest returns without
      // acting.
      if (Diagnostic.isOn())
        Diagnostic.println("OAAdminPersRESTHandler.parseBodyAsXML:" +
                           " Unexpected JaxBException while parsing the body:" +
                           e.getMessage());
    }
    catch (XMLStreamException e)
    {
      if (Diagnostic.isOn())
        Diagnostic.println("OAAdminPersRESTHandler.parseBodyAsXML:" +
                           " Unexpected exception while parsing the body:" +
                           e.getMessage());
    }

  }
  
  //Method for XXE vulnerability check
  protected void validatePayloadForXXE(InputStream istream)
    {
    // The parser is configured so that entity references are neither resolved nor expanded and the
    // document is treated as standalone.
    DOMParser parser = new DOMParser();
    parser.setAttribute("oracle.xdkjava.security.resolveEntityDefault", Boolean.FALSE);
    parser.setAttribute("oracle.xml.parser.XMLParser.Standalone", Boolean.TRUE);
    parser.setAttribute("oracle.xml.parser.XMLParser.ExpandEntityRef", Boolean.FALSE);

    try
      {
      // The parsed DOM is discarded; only whether parsing succeeds matters. Any exception becomes
      // FND_REST_PARSE_EXCEPTION, which stops parseBodyAsXML before unmarshalling.
      parser.parse(istream);
      }
    catch (Exception e)
      {
      if (Diagnostic.isOn())
        Diagnostic.println("XML Payload failed security validation:" + e.getMessage());
      throw new OARESTException("FND", 
                                "FND_REST_PARSE_EXCEPTION", null, e);       
      }

  }

  
  /**
   * Every field is reset first because the same handler instance can serve another request and all
   * later steps read these fields. The order that follows matters: bind the application module and
   * page context, record the document reference, build the layers and docs, resolve the requested
   * layer, then run the action.
   */
  public void processRequestForAdminPerz(OARESTContext context)
  {
    mDocRef = null;
    mAction = null;
    mAppliedLayers = null;
    mReqCustLayer = null;
    mCustLayers = null;
    mCustDocs.clear();
    mModifiedCustDocs.clear();
    mBeanIds.clear();
    mCustInfoMap.clear();
    mPropertyMap.clear();
    mCustLayerMap.clear();
    mCustDocMap.clear();
        
    mItems = (Items)context.getParameter("PersItems");
    
    // mItems must be non-null here; processRequest only calls this method when "PersItems" is set.
    String rootAMName = mItems.getRootAM();
    
    try
    {
      //The context gets set here 
      _rootAM = this.getApplicationModule(rootAMName, null, context);
      
      // A missing module, or a page context that cannot be initialized, is reported as
      // FND_AMSTATE_CHECK_ERROR.
      if (_rootAM ==null)
      {
        throw new OARESTException("FND", 
                                  "FND_AMSTATE_CHECK_ERROR");
               
      }
      else
      {
      // The return values of this call and the two page-context getters below are ignored.
      _rootAM.getOADBTransaction();
      
      OAPageContext pageContext = null;

        pageContext = context.initializePageContext(_rootAM);

      if (pageContext == null)
        {
          if (Diagnostic.isOn())
            Diagnostic.println("AM State not found for Application Module: " +
                               _rootAM.getFullName() +
                               ". Throwing FND_AMSTATE_CHECK_ERROR");
          throw new OARESTException("FND",
                                    "FND_AMSTATE_CHECK_ERROR");
        }
        
      pageContext.getRenderingContext();
      pageContext.getRootWebBean();
        
      }
    }
    catch(OARESTException e)
    {
      // REST exceptions pass through unchanged so that processRequest can map them.
      throw e;
    }
    catch(Exception e)
    {
      // Any other failure is only logged and processing continues, so later steps can meet an
      // unbound page context.
      if (Diagnostic.isOn())
        Diagnostic.println("Unexpected exception during processRequestForAdminPerz:" + e.getMessage());
    }
        
    String fullCustRef = null;
    
    fullCustRef = mItems.getDocRef();
    // Stored as a parameter because the prepare methods read the reference back from the context
    // rather than from mDocRef.
    context.setParameter("fullCustRef", fullCustRef);
    
    this.mDocRef = fullCustRef;
    this.mAction = mItems.getAction();
    
    List<Item> items = mItems.getItem();
    String beanId = null;
    if (items != null)
    {
      // Items with a null id are left out of mBeanIds, but their customizations are still put in
      // mCustInfoMap under the null key, which HashMap allows.
      for(Item item : items)
      {
        if (item != null)
        {
          beanId = item.getItemRefId();
          if (beanId != null)
            mBeanIds.add(beanId);
          List<Customization> custInfo = item.getCustomizations();
          if (custInfo != null)
            mCustInfoMap.put(beanId, custInfo);
            
        }
      }
    }
    
    context.setParameter("perzItems", mBeanIds);
    
    
    // Must run after "fullCustRef" is set, because it resolves the base element from that
    // parameter and fills mCustLayerMap, which the level check below reads.
    prepareForCustomizationForAdminPers(context);
    
    if (mItems.getCustomization() != null)
    {
      Customization reqCust = mItems.getCustomization();
      // The payload level is a display name. For example, "Organization" is lowercased to
      // "organization", getLevel maps it to "org", and that type is then looked up in
      // mCustLayerMap. An unknown name yields null and fails the containsKey check. "user" is not
      // in the comparator table and so is also rejected.
      if (!mCustLayerMap.containsKey(CustLevelComparator.getLevel(reqCust.getLevel().toLowerCase())))
        throw new OAException("Invalid Customization Layer specified");
      else
        mReqCustLayer = mCustLayerMap.get(CustLevelComparator.getLevel(reqCust.getLevel().toLowerCase()));
    }
    
    // Action names are matched case-insensitively. An unrecognised action runs no handler, and
    // only the manager release below happens.
    if ("GetProperties".equalsIgnoreCase(mAction))
    {
      handleGetCustomizations(context);
    }
    else if ("ReOrder".equalsIgnoreCase(mAction) || 
              "UpdateItem".equalsIgnoreCase(mAction))
    {
      handleSetCustomizations(context, false);
    }
    else if ("CreateItem".equalsIgnoreCase(mAction))
    {
      handleSetCustomizations(context, true);
    }
    else if ("GetLayers".equalsIgnoreCase(mAction))
    {
      handleGetCustomizationLayers(context);
    }
    else if ("Preview".equalsIgnoreCase(mAction))
    {
      handlePreviewCustomizations(context);
    }
    
    //release the CustomizationManager
    _manager.release(_mdsContext);  
          
  }

  /**
   * Loads a base column and one column per layer for each item. When the payload named no level,
   * mReqCustLayer is null and each item gets only its base entry.
   */
  private void handlePreviewCustomizations(OARESTContext context)
  {
    List<Item> items = mItems.getItem();
    for(Item item : items)
    {
      loadCustomizationsFromMDS(context.getPageContext(), item, mReqCustLayer);
    }
  }

  /**
   * Because the admin layers were prepared first, prepareCustomizationLayers returns the cached
   * admin array here, which has no user layer.
   */
  private void handleGetCustomizationLayers(OARESTContext context)
  {
    CustomizationLayer[] custLayers = prepareCustomizationLayers(context);
    List<Customization> custDocs = new ArrayList<Customization>(custLayers.length);
    for(CustomizationLayer l : custLayers)
    {
      if (l != null )
        custDocs.add(new Customization(l.getType(), l.getValue(), 
                                       l.getValue()));
    }
  }

  /**
   * Fills mPropertyMap for each item, computing values through the layers up to mReqCustLayer.
   */
  private void handleGetCustomizations(OARESTContext context)
  {
    List<Item> items = mItems.getItem();
    for(Item item : items)
    {
      loadPropertiesFromMDS(context.getPageContext(), item.getItemRefId(), mReqCustLayer);
    }
  }
  
  
  /**
   * Applies property changes, reorders and inserts for every payload item to the doc of the target
   * layer, then saves every modified doc. The target layer comes from the layered layout's
   * selected layer when one maps to a level, and otherwise from the payload.
   */
  private void handleSetCustomizations(OARESTContext context, boolean isCreate)
  {
    String beanId = null; 
    
    OAPageContext pageContext = context.getPageContext();
    OAApplicationModule rootAM =  pageContext.getRootApplicationModule();
    OAWebBean rootWebBean = pageContext.getRootWebBean();
    
    // Requires a layered layout bean with the id "LayeredLayoutRN" somewhere under the root web
    // bean.
    OALayeredLayoutBean layeredLayout = 
       (OALayeredLayoutBean)rootWebBean.findChildRecursive("LayeredLayoutRN");
    
    String selectedLayer = 
       layeredLayout.getSelectedLayerId();

      PersonalizationHelper.Level selectedPerzLevel = null;
      if (selectedLayer != null && !"".equals(selectedLayer))
      {
      // The "layerPerzLevelMap" transient value maps a layout layer id to a personalization level;
      // the level's type then selects the layer from mCustLayerMap.
      com.sun.java.util.collections.HashMap perzLevelLayerMap =
        (com.sun.java.util.collections.HashMap)((OADBTransaction)rootAM.getTransaction()).getTransientValue("layerPerzLevelMap");
      if (perzLevelLayerMap != null)
          selectedPerzLevel = (PersonalizationHelper.Level)perzLevelLayerMap.get(selectedLayer);
    }
    // A level mapped from the selected layout layer overrides the payload level. One of the two
    // must supply a layer, because the else branch dereferences mReqCustLayer.
    if (selectedPerzLevel != null)
      {
      mReqCustLayer =
            mCustLayerMap.get(selectedPerzLevel.getType());
      }
      else
      {
      mReqCustLayer.getType(); 
      mReqCustLayer.getValue();
    }  
    
    for(Item item : mItems.getItem())
    {
      List<Property> properties = item.getProperties();
      String reOrder = item.getOrder();
      
        //check MDS store
        CustomizationDoc newDoc = mCustDocMap.get(mReqCustLayer);
        beanId = item.getItemRefId();
       String scopedBeanId = null;
       OADBTransaction dbTxn = null;
       String localBeanId = beanId;
       
       dbTxn = (OADBTransaction)_rootAM.getTransaction();
       // Collect all component actions
       com.sun.java.util.collections.HashMap componentActions = 
         (com.sun.java.util.collections.HashMap)dbTxn.getTransientValue("ComponentActions");
        
        if (isCreate)
        {
          //Creating new bean
          String parentRefId = null;
          String anchorBeanId = null;
         // Create ids carry three dot-separated parts. For "P.N.E", P is the parent bean, N is the
         // new bean's id and E is passed as the new element's local name. An id without dots
         // leaves the parent and element name null.
         if (beanId.contains("."))
         {
           String[] tempIds = beanId.split("\\.");
           parentRefId = tempIds[0];
           localBeanId = tempIds[1];
           anchorBeanId = tempIds[2];
        }
          scopedBeanId = localBeanId;
          String refParentBeanId = parentRefId;
          if (componentActions!=null)
         {
           ComponentAction compAction = (ComponentAction)componentActions.get(parentRefId);
           if (compAction != null )
           {
             refParentBeanId = compAction.getLocalReference();
           }
         }
          
          // The new component goes under the parent's "contents" attribute in the OA namespace; a
          // parent with a component action is addressed by that action's local reference.
          _insertComponent(newDoc, localBeanId,
                           "http://xmlns.oracle.com/oa", anchorBeanId, null,
                           refParentBeanId,
                           AttributeKey.getAttributeKey("contents"));
          mModifiedCustDocs.add(newDoc);
          
          // Further changes apply to the parent bean
          localBeanId = parentRefId;
        }
        
        //Modify Properties
        
        if (((properties != null) && (properties.size() > 0)) 
          && (newDoc != null))
        {
        boolean docModified = false;
        
        if (properties != null)
        {
          for(Property property : properties)
          {
          String name = property.getName();
          String value = property.getValue();
          
          //Look up any possible scoped beans
          scopedBeanId = localBeanId;
          // The scoped id is resolved again for each property, using the same component action
          // lookup.
          if (componentActions!=null)
          {
            ComponentAction compAction = (ComponentAction)componentActions.get(localBeanId);
            if (compAction != null )
            {
              scopedBeanId = compAction.getLocalReference();
            }
          }
          // Each property is written as an attribute value in the target layer's doc, keyed by the
          // scoped bean id.
          newDoc.setAttribute(scopedBeanId, name, value);
          docModified = true;
        }
        }
        
        if (docModified)
          {
            mModifiedCustDocs.add(newDoc);
          } 
          }
        
        //Reorder 
        if (reOrder != null )
        {
          // The order value is a comma-separated list of child ids, for example "A,B,C". Each id
          // that has a component action with a local reference is replaced by that reference, and
          // so is the parent id. Without a ComponentActions map, the plain ids are used as given.
          String[] unScopedBeanIds = reOrder.split(",");
          String[] scopedBeanIds = unScopedBeanIds.clone();
          
          scopedBeanId = localBeanId;
          if (componentActions!=null)
          {
            ComponentAction compAction = (ComponentAction)componentActions.get(localBeanId);
            if (compAction != null )
            {
              scopedBeanId = compAction.getLocalReference();
            }
            
            for(int index=0; index < unScopedBeanIds.length; index++)
            {
               compAction = (ComponentAction)componentActions.get(unScopedBeanIds[index]);
               if (compAction != null)
               {
                 String localRef = null;
                 localRef = compAction.getLocalReference();
                 if (localRef != null)
                   scopedBeanIds[index] = localRef;
                 
               }
      }
      
          }

          // Sets the parent's "contents" children to the given order in the target layer's doc.
          newDoc.changeOrder(scopedBeanId, Constants.CONTENTS, scopedBeanIds);
          mModifiedCustDocs.add(newDoc); 
        } 
    }
    
    // Saves each entry in mModifiedCustDocs through OAAdminPersUtil with the shared manager, in
    // the order the docs were added.
    Iterator iter = mModifiedCustDocs.iterator();
      
    while(iter.hasNext())
      {
        CustomizationDoc custDoc = (CustomizationDoc)iter.next();
      OAAdminPersUtil.saveDoc(custDoc,pageContext, _manager);
      }


  
  }
  
  
  /**
   * Acts only when parseBody stored "PersItems". Failures are mapped in three ways: without a page
   * context and with diagnostics off, a REST exception is rethrown or replaced by
   * FND_UNEXPECTED_ERROR; with diagnostics on, the stack is printed and the raw message is
   * returned; otherwise the translated FND_UNEXPECTED_ERROR message is returned.
   */
  @Override
  public void processRequest(OARESTContext context)
  {
    try
    {
      if (context.getParameter("PersItems") != null)
        processRequestForAdminPerz(context);
       
      return;
    }
    catch (Exception e)
    {
      if (context.getPageContext() == null && !Diagnostic.isOn())
      {
        if (e instanceof OARESTException)
          throw (OARESTException) e;
        throw new OARESTException("FND", "FND_UNEXPECTED_ERROR");
      }
      if (Diagnostic.isOn())
      {
        Diagnostic.print("Exception in the personalization handler: ");
        Diagnostic.printStackTrace(e);
        throw new OARESTException("Exception in the personalization handler: " + 
                                  e.getMessage(), e);
      }
      else
        throw new OARESTException(context.getPageContext().getMessage("FND", "FND_UNEXPECTED_ERROR",
                                                null));
    }
  }
 
  /**
   * Chooses the customization view to work on for the bean named by the "beanName" parameter: the
   * default view id from getDefaultCustomizationId if one is found, otherwise a new view named
   * "<beanName>_UserView". The chosen view is marked active, its id is stored on the web bean, and
   * it becomes the default when no search customize panel is open and no permitted default view
   * exists.
   */
  private CustomizationView getActiveView(OARESTContext context, CustomizationDoc newDoc, CustomRegionInfo regionInfo) 
    {
    String defaultViewName = null;
    String refIdAttr = regionInfo.getRefIdAttr();
    String beanName = (String)context.getParameter("beanName");
    String custUserViewName = beanName + "_UserView";
      
    boolean defaultView = false;
    OAWebBean rootWebBean = context.getPageContext().getRootWebBean();
    // Indexed children are searched first; named children are searched only when that finds
    // nothing.
    OAWebBean webBean = rootWebBean.findIndexedChildRecursive(beanName);
      
    if (webBean==null)
      webBean = rootWebBean.findChildRecursive(beanName);

    defaultViewName = getDefaultCustomizationId(context, context.getPageContext(), webBean);
      
    if (defaultViewName!=null)
      defaultView = true;
      
      CustomizationView targetView = null;
      if (defaultView)
      {
      targetView = newDoc.findView(defaultViewName);

      targetView.setActive(true);
      webBean.setAttributeValue(OAWebBeanConstants.JRAD_CUSTOMIZATION_VIEWID,
                                    targetView.getID());
    }
 
    // Create a user view if no view was found
    if (targetView == null || "".equals(targetView) ||
        "null".equals(targetView))
    {
      targetView = newDoc.createView(refIdAttr, custUserViewName);
          targetView.setActive(true);
          webBean.setAttributeValue(OAWebBeanConstants.JRAD_CUSTOMIZATION_VIEWID,
                                    targetView.getID());
        }

        Boolean _hasDefaultView = false;
    
    String openSearchPanel = null;
    // Finds the query bean that encloses this bean, if any, to learn whether its customize panel
    // is open.
    OAQueryBean queryBean = (OAQueryBean)OAWebBeanUtils.findParentByType(webBean,null,OAQueryBean.class);
    if (queryBean != null)
    {
        // With the "customize" panel open, that panel's current customization is recorded, which
        // stops the target view from being made the default below.
        if (queryBean.getCurrentSearchPanel().equals("customize"))
            openSearchPanel=queryBean.getCurrentCustomization();

        _hasDefaultView = hasDefaultView(context,context.getPageContext(), webBean);
    }

    // Make the target view default if no default exists
    // And the Personalize panel is not opened

    if ((openSearchPanel == null) && !_hasDefaultView && targetView != null)
    {
    // Makes the target view the doc's default view.
    newDoc.makeDefault(targetView);
    }
    return targetView;
    }


  /**
   * prepare customization docs for all admin layers before making any changes
   * @param context
   */
  protected void prepareForCustomizationForAdminPers(OARESTContext context)
  {
      // Binds the handler to the module already found in processRequestForAdminPerz.
      setApplicationModule(_rootAM);
      OADBTransaction dbTxn = getDBTransaction(_rootAM);
      String userId = Integer.toString(dbTxn.getUserId());
      OAPageContext pageContext = context.getPageContext();
    // Admin layers run from function to responsibility, with no user layer.
    CustomizationLayer[] custLayers = prepareCustomizationLayersForAdminPerz(context);
    String fullCustRef = (String)context.getParameter("fullCustRef");
    // This customization context is set on the MDS context when the manager is created and when
    // docs are looked up.
    CustomizationContext custContext = new CustContextImpl((CustomizationLayer[]) custLayers);
      
      // Does nothing after the first call, because createManager keeps the existing manager.
      createManager(context, pageContext, custContext);
      
      // Always use the reference supplied in method
    mBaseElement = 
        getBaseElement(this.getMDSContext(context, pageContext, null), pageContext, 
                                 fullCustRef);
      // Both element fields point to the same base element on the admin path.
      mElement = mBaseElement;

    if (custLayers != null)
    {
      for (CustomizationLayer layer : custLayers)
      {
        // Each layer's doc is found by the base document reference, the layer type and the layer
        // value; a missing doc is created empty for that layer.
        _doc = (CustomizationDoc) _manager.findDoc(this.getMDSContext(context, pageContext, custContext), 
                                                   mBaseElement.getDocumentReference(this.getMDSContext(context, pageContext)), 
                                                   layer.getType(), layer.getValue());
      
        if (_doc == null)
        {
          try
          {
            _doc = _manager.createDoc(mBaseElement.getDocumentReference(this.getMDSContext(context, pageContext)), 
                                      layer.getType(), layer.getValue());
          }
          catch (CustomizationDefException cde)
          {
            // Creation errors are wrapped as OAException and end the request.
            throw OAException.wrapperException(cde);
          }
        }
          
        // Developer mode is switched on only when the user id string equals "seededdeveloper";
        // every other user gets the doc with developer mode off.
        if ("seededdeveloper".equals(userId))
        {
          _doc.setDeveloperMode(true);
        }
        else
          _doc.setDeveloperMode(false);
          
        // The list keeps layer order for scanning, and the map gives direct lookup by layer
        // object.
        this.mCustDocs.add(_doc);
        this.mCustDocMap.put(layer, _doc);
      }
    }
  }

  /**
   * Prepares the user level customization doc and its active view
   * @param context
   */
  protected void prepareForCustomization(OARESTContext context)
  {
    // Prepares a single user-layer doc and its active view. The layer array includes the user
    // layer unless the admin array was already cached.
    setApplicationModule(_rootAM);
    OADBTransaction dbTxn = getDBTransaction(_rootAM);
    String userId = Integer.toString(dbTxn.getUserId());
    OAPageContext pageContext = context.getPageContext();
    CustomizationLayer[] custLayers = prepareCustomizationLayers(context);
    String fullCustRef = (String)context.getParameter("fullCustRef");
    CustomizationContext custContext = new CustContextImpl((CustomizationLayer[]) custLayers);

    createManager(context, pageContext, custContext);
    
    // Always use the reference supplied in method
    mBaseElement = 
        getBaseElement(this.getMDSContext(context, pageContext, null), pageContext, 
                       (String)context.getParameter("fullCustRef"));
    mElement = mBaseElement;
    
    //If the reference points to a region map, use the element it inherits from
    if(fullCustRef.indexOf("regionMap") != -1) 
    {
      // A region-map reference is replaced by the element it inherits from, and the stored
      // reference is rewritten to match.
      mBaseElement = mElement =
          OAFwkUtils.getInheritingFromElement(this.getMDSContext(context, 
                                                                 pageContext, 
                                                                 custContext), 
                                              mElement);
      
      if (mElement != null)
      {
        if (Diagnostic.isOn())
         Diagnostic.print("OAPersRESTHandler: Translating fullCustRef from: " + fullCustRef);
        
        // The suffix from the first dot is kept and appended to the new document reference. For
        // "/a/regionMapRN.Item1", ".Item1" is appended to the inherited element's reference.
        String mElemName = fullCustRef.substring(fullCustRef.indexOf("."));
        fullCustRef = mElement.getDocumentReference(this.getMDSContext(context, pageContext, 
                                                                       custContext));
        fullCustRef+= mElemName;
        context.setParameter("fullCustRef", fullCustRef);
        
        if (Diagnostic.isOn())
         Diagnostic.println("OAPersRESTHandler: To: " + fullCustRef);
        
      }
    }
    
     // The user doc is keyed by type "user" and the numeric user id, and is created when none
     // exists.
     _doc = _manager.findDoc(this.getMDSContext(context, pageContext, custContext), 
                                                     mBaseElement.getDocumentReference(this.getMDSContext(context, pageContext)), 
                                                     "user", userId);

      if (_doc == null)
      {
        try
        {
         _doc = _manager.createDoc(mBaseElement.getDocumentReference(this.getMDSContext(context, pageContext)), 
                           "user", userId);
        }
        catch (CustomizationDefException cde)
        {
          throw OAException.wrapperException(cde);
        }
       }
       if ("seededdeveloper".equals(userId))
       {
         _doc.setDeveloperMode(true);
       }
       else
         _doc.setDeveloperMode(false);
       
       Boolean defaultView = true;
       int regionKey = 60;
       String initClass = null;
       String appName = null;
         
       // Region information feeds getActiveView, which reads the region's ref-id attribute from
       // it.
       CustomRegionInfo regionInfo = 
         OACustomizationCOHelper.getRegionInfo(pageContext,
                                               mBaseElement, 
                                               mElement,
                                               defaultView.booleanValue(),
                                               regionKey,
                                               initClass, 
                                               appName);
       
       com.sun.java.util.collections.ArrayList regionList = 
                   OACustomizationCOHelper.getRegionItemInfoList(pageContext,
                                                                 _doc, 
                                                                 mBaseElement, 
                                                                 mElement, 
                                                                 defaultView.booleanValue(),
                                                                 regionKey, 
                                                                 initClass, 
                                                                 appName);
       // Copies the helper's list into a java.util list element by element.
       ArrayList regionItemInfoList = new ArrayList();
       
       for(int index = 0; index < regionList.size(); index++)
       {
         regionItemInfoList.add(regionList.get(index));
       }
       
       // Perz/customizable ref is the region/page level
       _view = getActiveView(context, _doc, regionInfo);
       
  }
  
  /**
   * Casts the module's transaction to OADBTransaction.
   */
  protected OADBTransaction getDBTransaction(OAApplicationModule am)
  {
    OADBTransaction dbTxn = (OADBTransaction) am.getOADBTransaction();
    return (dbTxn);
  }
  


  protected MDSContext getMDSContext(OARESTContext context, OAPageContext pageContext)
  {
    return (getMDSContext(context, pageContext, null));
  }
  

  /**
   * The MDS context is resolved once and cached: from the page context if available, otherwise
   * created from the root region's application id. With a customization context supplied, the new
   * context is also registered on the page and the customization context is set on it. Without
   * one, the cached context is returned with whatever customization context was set last.
   */
  protected MDSContext getMDSContext(OARESTContext context, 
                                     OAPageContext pageContext, CustomizationContext custContext)
  {
    if (custContext != null)
    {
      if (_mdsContext == null)
      {
        _mdsContext = (MDSContext) pageContext.getMDSContext();
        if (_mdsContext == null)
        {
          OAWebBean rootRegion = pageContext.getRootWebBean();
          // The application id is read from the root region's attribute as text and parsed; a
          // non-numeric value throws NumberFormatException.
          int applicationId = 
               Integer.parseInt(rootRegion.getAttributeValue(REGION_APPLICATION_ID).toString());
          
            _mdsContext = context.createMDSContext(_rootAM, applicationId, true);
              OARESTUtil.putMDSContext(pageContext, _mdsContext);
        }
      }
      
      if (_mdsContext != null)
        _mdsContext.setCustomizationContext(custContext);
    }
    else
    {
      if (_mdsContext == null)
      {
        _mdsContext = (MDSContext) pageContext.getMDSContext();
        if (_mdsContext == null)
        {
          OAWebBean rootRegion = pageContext.getRootWebBean();
          int applicationId = 
               Integer.parseInt(rootRegion.getAttributeValue(REGION_APPLICATION_ID).toString());
          
          context.createMDSContext(_rootAM, applicationId, true);
          _mdsContext = context.createMDSContext(_rootAM, applicationId, true);
        }
      }
    }
    
    return (_mdsContext);
  }

  
  /**
   * The manager comes from the shared factory for the current MDS context and is built only once
   * per handler instance.
   */
  protected void createManager(OARESTContext context,OAPageContext pageContext,
                             CustomizationContext custContext)
  {
    if (_manager == null)
      _manager = 
          CustomizationManagerFactory.sharedInstance().getManager(getMDSContext(context, 
                                                                                pageContext, 
                                                                                custContext));
  }

  public CustomizationManager getManager()
  {
    return (_manager);
  }


  protected void setCustomizationCodeOnChildren()
  {

  }

  /**
   * get mdsproxy for customizable ref 
   * @param context
   * @param pageContext
   * @param customizableRef
   * @return
   */
  protected MElement getBaseElement(MDSContext context, 
                                          OAPageContext pageContext, 
                                          String customizableRef)
  {

    // Resolves the element for the reference. When the page parameter "storeViewsOnSharedRegion"
    // is "Y" and the found element's document name is not a substring of the reference, the
    // element is resolved again from that document name. For example, a reference inside one page
    // that points at a shared region switches to the shared region's document.
    MElement proxyCustomizable = null;
    String baseCustRef; 
    
    try
      {
      baseCustRef = customizableRef;
      proxyCustomizable = MElement.findElement(context, baseCustRef);
      }
      catch (MetadataDefException e)
    {
      throw OAException.wrapperException(e);
      }

    if ("Y".equals(pageContext.getParameter("storeViewsOnSharedRegion")))
    {
      String inheritingCustRef = OACustomizationCOHelper.getMElementDocName(pageContext,  
                                                                            proxyCustomizable);
      if ((customizableRef != null) && (inheritingCustRef != null))
      {
        if (customizableRef.indexOf(inheritingCustRef) == -1)
        {
          try
          {
            baseCustRef = inheritingCustRef;
            proxyCustomizable = MElement.findElement(context, baseCustRef);
          }
          catch (MetadataDefException e)
          {
            throw OAException.wrapperException(e);
          }
        }
      }
    }
    
    return (proxyCustomizable);
  }

  /**
   * Applies the same document-name substitution as getBaseElement, without the page parameter
   * check.
   */
  protected MElement getMElement(MDSContext context, MElement proxyCustomizable, OAPageContext pageContext, 
                                          String baseCustRef)
  {
    String inheritingCustRef = 
      OACustomizationCOHelper.getMElementDocName(pageContext,  
                                                 proxyCustomizable);
    if ((baseCustRef != null) && (inheritingCustRef != null))
    {
      if (baseCustRef.indexOf(inheritingCustRef) == -1)
      {
        try
        {
          proxyCustomizable = MElement.findElement(context, inheritingCustRef);
        }
        catch (MetadataDefException e)
        {
          throw OAException.wrapperException(e);
        }
      }
    }
    return proxyCustomizable;
  }
  
  protected void setApplicationModule(OAApplicationModule root)
  {
    this._rootAM = root;
  }

  protected OAApplicationModule getApplicationModule()
  {
    return (this._rootAM);
  }
  
  /**
   * Searches the bean's views in three passes and returns the first match: the view currently
   * selected on the bean, a permitted default view, or the view named "<beanName>_UserView". Every
   * pass skips views whose document name contains "seededdeveloper" or "seededcustomer". Returns
   * null when no pass matches.
   */
  private String getDefaultCustomizationId(OARESTContext context, OAPageContext pageContext, OAWebBean webBean)
  {
    String defaultCustomizationViewId = null;

    // Get all persoviews of the current bean
    MElementList allViews = getCustomizationViews(context, pageContext, webBean);

    MDSContext mdsContext = getMDSContext(context, pageContext, null);

    // Id of the personalized view last selected 
    String currentCustomizationViewId =
        (String)webBean.getAttributeValue(OAWebBeanConstants.JRAD_CUSTOMIZATION_VIEWID);

    String beanName = (String)context.getParameter("beanName");
    String custUserViewName = beanName + "_UserView";
    
    mElement.getDocumentReference(mdsContext);

    if (allViews != null)
    {
      for (int i = 0; i < allViews.length(); i++)
      {
        Boolean default1 = (Boolean)
                           allViews.element(i).
                           getAttributeValue(mdsContext, 
                                             OAWebBeanConstants.
                                             DEFAULT_ATTR);
        boolean isViewCurrent = 
          checkForViewPermission(pageContext, mdsContext, 
                                 allViews.element(i));
        String viewId = allViews.element(i).getLocalRef(mdsContext);
        
        if (isViewCurrent)
        {
          if ((viewId != null) && !"".equals(viewId))
          {
            // The comparison ignores case, so "View1" matches a stored id of "view1".
            if (viewId.equalsIgnoreCase(currentCustomizationViewId))
            {
              String docName = 
                (String)allViews.element(i).getAttributeValue(mdsContext, 
                                                              Constants.CUST_DOC_NAME_ATTR);
              
              // The document-name attribute must be present; a view without it throws
              // NullPointerException at indexOf.
              if ((docName.indexOf("seededdeveloper") == -1) && (docName.indexOf("seededcustomer") == -1 ))
              {
                return viewId;
            }
          }
          }
          }
          }
          }

    //If the current view is not valid, look for a permitted default view
    if (allViews != null)
    {
      for (int i = 0; i < allViews.length(); i++)
      {
        Boolean _default = (Boolean)allViews.element(i).
                                    getAttributeValue(mdsContext, 
                                                      OAWebBeanConstants.DEFAULT_ATTR);
        boolean hasViewPermission = 
          checkForViewPermission(pageContext, mdsContext, 
                                 allViews.element(i));
        String viewId = allViews.element(i).getLocalRef(mdsContext);
  
        if (_default != null && _default && hasViewPermission)
        {
          String docName = 
            (String)allViews.element(i).getAttributeValue(mdsContext, 
                                                          Constants.CUST_DOC_NAME_ATTR);
          
          if ((docName.indexOf("seededdeveloper") == -1) && (docName.indexOf("seededcustomer") == -1 ))
            return viewId;
          
        }
      }
    }
    
    //Check for the user view of this bean
    
    if (allViews != null)
      {
      for (int i = 0; i < allViews.length(); i++)
        {
        String viewId = allViews.element(i).getLocalRef(mdsContext);
        
        String viewName = 
          (String)allViews.element(i).
          getAttributeValue(mdsContext, 
                            AttributeKey.getAttributeKey("name"));
            
          if ((viewName != null) && !"".equals(viewName))
          {
            if(viewName.equalsIgnoreCase(custUserViewName))
          {
            String docName = 
                (String)allViews.element(i).getAttributeValue(mdsContext, 
                                                              Constants.CUST_DOC_NAME_ATTR);
            
            if ((docName.indexOf("seededdeveloper") == -1) && (docName.indexOf( "seededcustomer") == -1))
            {
              return viewId;
            }
          }         
        }
      }
    }
    return defaultCustomizationViewId;
  }

  /**
   * Uses the cached layer array for the customization context, so views are read from the layers
   * already prepared for this request.
   */
  private MElementList getCustomizationViews(OARESTContext context, 
                                             OAPageContext pageContext, 
                                             OAWebBean webBean)
  {
    String fullCustRef = (String)context.getParameter("fullCustRef");
    CustomizationLayer[] custLayers = prepareCustomizationLayers(context);
    CustomizationContext custContext = new CustContextImpl((CustomizationLayer[]) custLayers);

    MDSContext mdsContext = getMDSContext(context, pageContext, custContext);
    MElement baseElement = getBaseElement(this.getMDSContext(context, pageContext, null), pageContext, fullCustRef);
    
    // Get all persoviews of the current bean
    MElementList allViews =
        OAFwkUtils.getViews(mdsContext, baseElement);
    
    return allViews;
  }
  
  /**
   * A view without a permissions attribute is allowed. Otherwise the result of testing the
   * permission as a function decides, and the page-function and OAFunc checks can only leave a
   * denial in place.
   */
  private boolean checkForViewPermission(OAPageContext pageContext, 
                                         MDSContext mdsContext, 
                                         MElement persoView)
  {
    boolean hasViewPermission = true;
    //Check for perso view permissions
    String permission = 
              (String)persoView.getAttributeValue(mdsContext, 
                                                  Constants.VIEW_PERMISSIONS_ATTR);

    if (permission != null)
    {
      OAPageLayoutBean pageBean = pageContext.getPageLayoutBean();
      hasViewPermission = pageContext.testFunction(permission);

      if (!hasViewPermission)
      {
        String pageFunctionCode = null;
        if (pageBean != null)
        {
          pageFunctionCode = pageBean.getPageFunctionName();
        }
        if (pageFunctionCode != null )
        {
          if (!permission.equals(pageFunctionCode))
            hasViewPermission = false;
        }             
        else
        {
          // If no page function name was found, make sure the named view 
          // still allows access to this user
          String curOAFunc = pageContext.getParameter("OAFunc");
          if (curOAFunc != null)
          {
            if (!permission.equals(curOAFunc))
              hasViewPermission = false;
          }
        }
      }
    } // permission != null
    return hasViewPermission;
  }
  
  // Check if page has a permitted default view.
  private Boolean hasDefaultView(OARESTContext context, OAPageContext pageContext, OAWebBean webBean)
    {
    // Returns true at the first default view that is permitted and does not come from a seeded
    // document, using the same filters as getDefaultCustomizationId.
    MElementList allViews = getCustomizationViews(context, pageContext, webBean);

    MDSContext mdsContext = getMDSContext(context, pageContext, null);
    
    Boolean _hasView = false;
      
   if (allViews!=null)
      {
     for (int i=0; i<allViews.length(); i++)
        {
       Boolean _default = (Boolean)allViews.element(i).getAttributeValue(mdsContext, OAWebBeanConstants.DEFAULT_ATTR);
          boolean isViewCurrent = checkForViewPermission(pageContext, mdsContext, allViews.element(i));

          if ((_default!=null) && _default && isViewCurrent)
          {
            //Ignore default views of the seeded documents
            String docName = (String)allViews.element(i).getAttributeValue(mdsContext, 
                                                          Constants.CUST_DOC_NAME_ATTR);
            if ((docName.indexOf("seededdeveloper") == -1) && (docName.indexOf("seededcustomer") == -1))
            {
              _hasView = true;
            return _hasView;
          }
        }
          }

        }

    return _hasView;
  }

  // Creates a customization layer array with user, site level information
  private CustomizationLayer[] prepareCustomizationLayers(OARESTContext context)
  {
    //Use cached value if available
    if (mCustLayers != null)
      return mCustLayers;

    // Builds the layers from lowest to highest precedence: function, verticalization,
    // localization, site with value "0", org, responsibility, then user. A blank industry profile
    // or a missing responsibility (id -1) leaves that layer out.
    try
    {
      List<CustomizationLayer> custLayers = 
        new ArrayList<CustomizationLayer>();
      
    // Levels in the correct precedence order, lowest to highest.
        
      OAPageContext pageContext = context.getPageContext();
      OAApplicationModule am = pageContext.getRootApplicationModule();
    
    // Function Level
    String funcParam = 
      OACustomizationCOHelper.getFuncParam(context.getPageContext());
      if (funcParam != null)
        custLayers.add(new CustomizationLayer("function",
                                              funcParam));
    
    // Vertical Level (industry)
    String industryId = null;     
    String profVal = pageContext.getProfile("FND_INDUSTRY_ID");
      if ((profVal != null) && (profVal.trim().length() > 0))
        industryId  = profVal.trim();

    if (industryId != null)
        custLayers.add(new CustomizationLayer("verticalization",
                                              industryId));
    
    // Location 
    String locId =
      OACustomizationCOHelper.getLocalizationId(pageContext);
    
    if (locId != null)
        custLayers.add(new CustomizationLayer("localization",
                                              locId));
    
    // Site
        custLayers.add(new CustomizationLayer("site",
                                              "0"));
                
    // Organization 
    String orgId =
      OACustomizationCOHelper.getOrgnizationId(pageContext);
    
    if (orgId != null)
        custLayers.add(new CustomizationLayer("org",
                                              orgId));
    
    // Responsibility
    int responsibilityId = -1;
    String respLevelValue = null;
    
    if (am != null)
      responsibilityId = am.getOADBTransaction().getResponsibilityId();
    
    respLevelValue = responsibilityId == -1 ? null : Integer.toString(responsibilityId);
          
    if (respLevelValue != null)
         custLayers.add(new CustomizationLayer("responsibility",
                                              respLevelValue));
    
    // User
      custLayers.add(new CustomizationLayer("user",Integer.toString(pageContext.getUserId())));
    
    // Set up cache for return value
      mCustLayers= 
          (CustomizationLayer[])custLayers.toArray(new CustomizationLayer[custLayers.size()]);
    }
    catch (Exception e)
    {
      if (Diagnostic.isOn())
        Diagnostic.println("OAPersRESTHandler.prepareCustomizationLayers exception:" + e.getMessage());
    }
    // Rebuilds the type map from the array on every call, even when the cached array is returned.
    // If the array was never built, the loop dereferences null.
    for(CustomizationLayer l : mCustLayers)
    {
      mCustLayerMap.put(l.getType(),l);
    }
    return mCustLayers;
  }
  
    // Creates the customization layer array without the user level
    private CustomizationLayer[] prepareCustomizationLayersForAdminPerz(OARESTContext context)
    {
        //Use cached value if available
        if (mCustLayers != null)
            return mCustLayers;

        // Same order and rules as prepareCustomizationLayers, but it stops at the responsibility
        // layer.
        try
        {
            List<CustomizationLayer> custLayers = 
                new ArrayList<CustomizationLayer>();

            // Levels in the correct precedence order, lowest to highest.

            OAPageContext pageContext = context.getPageContext();
            OAApplicationModule am = pageContext.getRootApplicationModule();

            // Function Level
            String funcParam = 
                OACustomizationCOHelper.getFuncParam(context.getPageContext());
            if (funcParam != null)
                custLayers.add(new CustomizationLayer("function",
                                                      funcParam));

            // Vertical Level (industry)
            String industryId = null;     
            String profVal = pageContext.getProfile("FND_INDUSTRY_ID");
            if ((profVal != null) && (profVal.trim().length() > 0))
                industryId  = profVal.trim();

            if (industryId != null)
                custLayers.add(new CustomizationLayer("verticalization",
                                                      industryId));

            // Location 
            String locId =
                OACustomizationCOHelper.getLocalizationId(pageContext);

            if (locId != null)
                custLayers.add(new CustomizationLayer("localization",
                                                      locId));

            // Site
            custLayers.add(new CustomizationLayer("site",
                                                  "0"));

            // Organization 
            String orgId =
                OACustomizationCOHelper.getOrgnizationId(pageContext);

            if (orgId != null)
                custLayers.add(new CustomizationLayer("org",
                                                      orgId));

            // Responsibility
            int responsibilityId = -1;
            String respLevelValue = null;

            if (am != null)
                responsibilityId = am.getOADBTransaction().getResponsibilityId();

            respLevelValue = responsibilityId == -1 ? null : Integer.toString(responsibilityId);

            if (respLevelValue != null)
                custLayers.add(new CustomizationLayer("responsibility",
                                                      respLevelValue));

            // Set up cache for return value
            mCustLayers= 
                (CustomizationLayer[])custLayers.toArray(new CustomizationLayer[custLayers.size()]);
        }
        catch (Exception e)
        {
            if (Diagnostic.isOn())
                Diagnostic.println("OAPersRESTHandler.prepareCustomizationLayers exception:" + e.getMessage());
        }
        for(CustomizationLayer l : mCustLayers)
        {
            mCustLayerMap.put(l.getType(),l);
        }
        return mCustLayers;
    }
  
  /**
   * Lists the same six types, in the same order, as CustLevelComparator._types.
   */
  private static final String[] allLevelsArray =
    new String[] {  "function"
                  , "verticalization"
                  , "localization"
                  , "site"
                  , "org"
                  , "responsibility"
                  };


  /**
   * Returns the first layer, in layer order, whose doc reports this bean as inserted by a
   * customization, or null when no doc does.
   */
  private CustomizationLayer findInsertedLayer(String beanId)
  {
    if (beanId == null )
      return null;
    
    if (mCustDocs != null )
    {
      for(CustomizationDoc doc : mCustDocs)
      {
        if (doc.isInserted(beanId))
          return doc.getLayer();
      }
    }
    
    return null;
  }
  
  /**
   * Appends the bean id to the request's document reference. For example, "/x/PageRN" with "Item1"
   * gives "/x/PageRN.Item1"; a null or empty reference is returned unchanged.
   */
  private String getFullReference(String beanId)
  {
    String docRef = this.mDocRef;
    if (docRef != null && docRef.length() > 0)
    {
      docRef = docRef + "." +  beanId;
    }
    
    return docRef;
  }
  
  private MElement findElement(MDSContext ctx, String docRef) throws MetadataDefException
  {
     return  MElement.findElement(ctx, docRef);
  }
  
  /**
   * Builds the preview columns for one item. A "Base" entry holds the metamodel defaults of the
   * requested property names; then each layer gets an entry. The requested layer shows the
   * payload's own properties, and every other layer shows its doc's value or "inherit" when the
   * doc does not set the property.
   */
  private void loadCustomizationsFromMDS(OAPageContext pageContext, Item item, CustomizationLayer reqLayer )
  {
    MElement baseElement = null;
    String beanId = item.getItemRefId();
    CustomizationLayer custLayer = this.findInsertedLayer(beanId);
    String docRef = getFullReference(beanId);
    List<Property> prop = item.getProperties();
    List<Customization> custDocs = new ArrayList<Customization>();
    //Add base layer
    baseElement = getBaseElement(this._mdsContext, pageContext,docRef);
      
    //For new doc references get MElement directly from MDS
    if (baseElement == null && custLayer != null)
    {
      try
      {
        // For beans inserted by a customization the element is looked up directly. A lookup
        // failure is ignored and leaves the element null.
        baseElement = this.findElement(this._mdsContext,docRef);
      }
      catch (MetadataDefException e)
      {
      }

    }
    String localName = baseElement.getLocalName(this._mdsContext);
    String namespace= baseElement.getNamespace(this._mdsContext);
    // Only the names of the requested properties are passed on, so the base entry lists just those
    // attributes.
    List<String> browseProp = new ArrayList<String>();
    for(Property p : prop)
    {
      browseProp.add(p.getName());
    }
    List<Property> baseProps = getBaseProperties( namespace, localName,browseProp);
    Customization baseCust = new Customization("Base", "Base", "Base");
    baseCust.setProperties(baseProps);
    custDocs.add(baseCust);
    
    if ( reqLayer != null )
    {

      // The requested layer must be one of the layers prepared for this request.
      if(!mCustLayerMap.containsKey(reqLayer.getType()))
        throw new OAException("Invalid Customization Layer specified");

      // Entries follow mCustLayers order, which renderPreviewTable also uses for its layer
      // columns.
      for(CustomizationLayer l : mCustLayers)
      {
        
        Customization cust = new Customization(l.getType(), l.getValue(), l.getValue());
        List<Property> custProp = new ArrayList<Property>();
        if(l.getType().equals(reqLayer.getType()))
        {
          custProp=prop;
        }
        else
        {
          CustomizationDoc doc = this.mCustDocMap.get(l);
          for(Property p:prop)
          {
            String q=doc.getAttribute(beanId, p.getName());
            Property p2= null;
            if(q!=null){
              p2= new Property(p.getName(), p.getDisplayName(), null, q);
            }
            else{
              p2= new Property(p.getName(), p.getDisplayName(), null, DEFAULT_PERZ_VALUE);
            }
            custProp.add(p2);
          }
          }
        cust.setProperties(custProp);
        custDocs.add(cust);
          }
          }
    this.mCustInfoMap.put(beanId,(List<Customization> )custDocs);
    }
  
  /**
   * Builds the property list for one bean. Beans inserted by a customization get an empty list;
   * other beans get the handled properties with their metamodel defaults, each then recalculated
   * through the layers up to the requested one.
   */
  private void loadPropertiesFromMDS(OAPageContext pageContext, String beanId, CustomizationLayer reqLayer )
  {
    MElement baseElement = null;
    CustomizationLayer custLayer = this.findInsertedLayer(beanId);
    String docRef = getFullReference(beanId);
    baseElement = getBaseElement(this._mdsContext, pageContext,docRef);
    
    //For new doc references get MElement directly from MDS
    if (baseElement == null && custLayer != null)
    {
      try
      {
        baseElement = this.findElement(this._mdsContext,docRef);
      }
      catch (MetadataDefException e)
      {
      }

    }
    String localName = baseElement.getLocalName(this._mdsContext);
    String namespace= baseElement.getNamespace(this._mdsContext);
    List<Property> baseProps = new ArrayList<Property>();
    //Base properties only for beans not inserted by a customization
    if (custLayer == null)
      baseProps = getBaseProperties( namespace, localName,null);
    if ( reqLayer != null )
        {
      for(Property l : baseProps)
      {
        this.calculateCustLayerPropertyValue(beanId, l,reqLayer);
      }
    }
    this.mPropertyMap.put(beanId,baseProps);
        }

  /**
   * Starts from the default value and walks the applied layers from highest to lowest precedence,
   * taking the first doc that sets the property. For example, with function, site and org applied,
   * site setting "false" and org setting nothing, the value is "false". Layer types outside the
   * comparator table, such as "user", return null and leave the property untouched.
   */
  private String calculateCustLayerPropertyValue(String beanId, Property prop, CustomizationLayer reqLayer)
    {
    if(reqLayer != null)
      {
        String calcValue=prop.getOrigValue();

        if (CustLevelComparator.check(reqLayer.getType()))
      {
          // The applied layers are cached on the first call, so every bean in the request uses the
          // layer set computed for the first one.
          CustomizationLayer[] layers = getAppliedCustLayers(reqLayer, null);

          if(layers != null)
          {
            for(int i=layers.length-1;i>=0; i--)
          {
            CustomizationLayer l = layers[i];
              CustomizationDoc doc = this.mCustDocMap.get(l);
              String value=doc.getAttribute(beanId, prop.getName());
              if(value != null) 
                {
                  calcValue = value;
                  break;
                  }
            }
                
          }
          prop.setValue(calcValue);
          return calcValue;
      }
      }
    return null;
    }
    

  /**
   * Clears the cached applied customization layers.
   */
  private void resetAppliedCustLayers()
  {
    mAppliedLayers = null;
  }

  /**
   * With a type given, returns the prepared layers in precedence order up to and including that
   * type; with only maxLayer given, returns every prepared layer except that type. For example,
   * with function, site and responsibility prepared and type site, the result is function then
   * site. With neither argument, the result is an empty array.
   */
  private CustomizationLayer[] getAppliedCustLayers( CustomizationLayer type,
                                                     CustomizationLayer maxLayer)
  {
    if(mAppliedLayers != null)
    {
      return mAppliedLayers;
    }

    List<CustomizationLayer> oraLayers = new ArrayList<CustomizationLayer>();

    Iterator types = custComparator.getTypesInOrder().iterator();
    boolean matched = false;
    if(type != null)
    {
      while(types.hasNext() && !matched)
      {
        String layerType = (String)types.next();
      
        if ( mCustLayerMap.containsKey(layerType))
        {
          oraLayers.add(mCustLayerMap.get(layerType));
        }

        if(type.getType().equals(layerType))
          matched = true;
      }
    }
    else if(maxLayer != null)
    {
      while(types.hasNext())
      {
        String layerType = (String)types.next();
      
        if ( mCustLayerMap.containsKey(layerType) && !maxLayer.getType().equals(layerType))
        {
          oraLayers.add(mCustLayerMap.get(layerType));
        }
      }
    }

    //if there are no layers, return a empty layer array
    mAppliedLayers = (CustomizationLayer[])oraLayers.toArray(new CustomizationLayer[oraLayers.size()]);
    return mAppliedLayers;
  }

  /**
   * Reads the element definition from the MDS metamodel and keeps each attribute that is marked
   * visible in the resolved design-time namespace and whose name is in props. Each kept attribute
   * becomes a Property whose original and current values are the JRAD default, or "" when there is
   * none.
   */
  private List<Property> getBaseProperties(String namespace, String localName,List<String> props )
  {
    if(namespace ==null|| localName ==null)
      {
      throw new OAException("Invalid namespace or localName: null.");
      }
      MMElement mmel = null;
    try
    {
      mmel = _mdsContext.getMetadataManager().getElementDef(namespace, localName);

    }
    catch (MetamodelDefException e)
    {
      throw new OAException("Error in getting element definition of " +
                            localName, e.getErrorMessage());
    }
    List<Property> lProp = new ArrayList<Property>();
    ArrayEnumeration lAttrDefs =
          (ArrayEnumeration )mmel.getProperty(MMConstants.ATTRDEFS_ATTR);
    if(props == null)
    {
      props = Arrays.asList(mHandledProperties);
        }
    while (lAttrDefs.hasMoreElements())
          {

          MMAttribute mma =
            (MMAttribute )lAttrDefs.nextElement();

      if(Boolean.TRUE.equals(mma.getProperty("http://xmlns.oracle.com/mds/dt/resolved", MMConstants.ADDIN_VISIBLE_ATTR)))
      {

        String atName = (String)mma.getProperty(MMConstants.NAME_ATTR);

        Object defVal = mma.getProperty("http://xmlns.oracle.com/jrad/xsd", MMConstants.DEFAULT_ATTR);

        String atLabel = 
          (String)mma.getProperty("http://xmlns.oracle.com/mds/dt/resolved", MMConstants.ADDIN_DISPLAY_NAME_ATTR);

        if(props.contains(atName))
        {
          Property prop = new Property();
          prop.setName(atName);
          prop.setDisplayName(atLabel);
          prop.setOrigValue(defVal==null?"":defVal.toString());
          prop.setValue(defVal==null?"":defVal.toString());
          lProp.add(prop);
          }
         }
    }
    return lProp;
  }

  /**
   * Static tables that map each layer type to its precedence index, to its lowercased display
   * name, and back from that name to the type. compare subtracts the precedence indexes, so
   * compare("site", "org") is 3 - 4 = -1. It returns -99 when either type is unknown.
   */
  private static class CustLevelComparator implements Comparator
    {
    private static String[][] _types = 
      new String[][] 
      { 
      // Upper layers override lower layers
      { "function", "Function" },
      { "verticalization", "Industry" },
      { "localization", "Location" },
      { "site", "Site" },
      { "org", "Organization" },
      { "responsibility", "Responsibility" }
    };

    private static HashMap _precedence = new HashMap(_types.length);
    private static HashMap _names = new HashMap(_types.length);
    private static HashMap _levels = new HashMap(_types.length);
    /**
     * A LinkedHashSet keeps insertion order, so getTypesInOrder iterates from function up to
     * responsibility.
     */
    private static LinkedHashSet _order = new LinkedHashSet(_types.length);

    static
    {
      for(int i = 0; i < _types.length; i++)
      {
        _precedence.put(_types[i][0], new Integer(i));
        _names.put(_types[i][0], _types[i][1].toLowerCase());
        _levels.put(_types[i][1].toLowerCase(), _types[i][0]);
        _order.add(_types[i][0]);
      }
    }

    public static boolean check(String type)
    {
      return _precedence.containsKey(type);
    }

    public static String getName(String type)
    {
      return ((String)_names.get(type));
    }
    
    public static String getLevel(String name)
    {
      return ((String)_levels.get(name));
    }

    public LinkedHashSet getTypesInOrder()
    {
      return _order;
    }
    
    @Override
    public int compare(Object o1, Object o2)
    {
      Integer a = (Integer)_precedence.get(o1);
      if (a == null)
        return -99;        // unknown

      Integer b = (Integer)_precedence.get(o2);
      if (b == null)
        return -99;        // unknown

      return (a.intValue() - b.intValue());
    } // end compare
  } // end inner class

  /**
   * Shared instance that getAppliedCustLayers uses only for the ordered type set.
   */
  private static CustLevelComparator custComparator = new CustLevelComparator();

  /**
   * Renders the result of the action run in processRequest, which must have set mAction. Only
   * GetProperties and Preview produce output; IOExceptions during rendering are ignored.
   */
  @Override
  public void prepareOutput(OARESTContext context)
  {
    super.prepareOutput(context);

    UINode node = null;
    context.setParameter("xml", Boolean.FALSE);
    if("GetProperties".equalsIgnoreCase(mAction))
    {
      node = renderPropertyList();
    }
    else if ("Apply".equalsIgnoreCase(mAction))
    {
       // nothing to render
    }
    else if ("Preview".equalsIgnoreCase(mAction))
    {
      node = renderPreviewTable();
    }
      
      try
      {
        if ( node != null )
          node.render(context.getPageContext().getRenderingContext());
      }
      catch(IOException e){}
  }

  /**
   * Adds a label for each bean followed by one input per property. Beans appear in HashMap key
   * order, not in request order.
   */
  private UINode renderPropertyList()
  {
    MessageComponentLayoutBean msgBean = new MessageComponentLayoutBean();
    for (String beanId : this.mPropertyMap.keySet())
    {
      MessageStyledTextBean itemLabel = new MessageStyledTextBean();
      itemLabel.setID(beanId);
      itemLabel.setText(beanId+ ": ");
      msgBean.addIndexedChild(itemLabel);
      for (Property p : this.mPropertyMap.get(beanId))
      {
        MessageTextInputBean tib = new MessageTextInputBean();
        tib.setPrompt(p.getDisplayName());
        tib.setText(p.getValue());
        tib.setID(p.getName());
        
        msgBean.addIndexedChild(tib);
      }

  }
    
    return msgBean;
  }

  
  /**
   * Builds a table whose first list is the header: ItemId, PropertyName, BaseValue, one column per
   * layer type, then ResultValue. Because the data loop starts at index 0, the header also becomes
   * the first table row.
   */
  private UINode renderPreviewTable()
  {
    TableBean mPreviewTableB = new TableBean();
    mPreviewTableB.setID("tableID");
    mPreviewTableB.setName("tableID");
    
    Set keySet = this.mCustInfoMap.keySet();
    
    List<List<Object>> results = new ArrayList<List<Object>>();
    List<Object> resultsHeader = new ArrayList<Object>();
    resultsHeader.add("ItemId");
    resultsHeader.add("PropertyName");
    resultsHeader.add("BaseValue");
    
    for (int l =0; l <  this.mCustLayers.length; l++)
    {
          resultsHeader.add(this.mCustLayers[l].getType()); 
    }
    
    resultsHeader.add("ResultValue");
    results.add(resultsHeader);
    
    for (Iterator iter = keySet.iterator();iter.hasNext();)
    {
      String itemId = (String)iter.next();
      List<Customization> custList = this.mCustInfoMap.get(itemId);
      // Index 0 is the "Base" entry put first by loadCustomizationsFromMDS, and its properties
      // define the rows.
      List<Property> basePropList = custList.get(0).getProperties();
      
      //One row per base property, one column per customization
      for(Property p : basePropList)
      {
           List<Object> resultsRowH = new ArrayList<Object>();
        resultsRowH.add(itemId);
        resultsRowH.add(p.getName());
        // Each non-"inherit" value replaces the result with "value|level", so the last layer that
        // sets a value wins. For example, base "true", site "inherit" and org "false" give the org
        // value with the org entry's level.
        String finalValue = "Value|Base";

        for (int l =0; l <  custList.size(); l++)
           { 
            String newValue = "";
            for (Property p2: custList.get(l).getProperties())
      {
              if(p.getName().equals(p2.getName()))
              {
                newValue = p2.getValue();
              }
          }
            resultsRowH.add(newValue);
            if (!DEFAULT_PERZ_VALUE.equals(newValue))
            {
              finalValue= newValue+"|"+ custList.get(l).getLevel();
        }
               
        }
        // Pads rows that have fewer entries than layers; with six layers, a base-only row is
        // padded to nine cells before the result is appended.
        while (resultsRowH.size() < 3 + this.mCustLayers.length)
          resultsRowH.add("");
        resultsRowH.add(finalValue);
        results.add(resultsRowH);
      }
    }
    
    DictionaryData[] dictDataList = new DictionaryData[results.size()];
      
    for (int i =0; i < results.size(); i++)
    {
      List<Object> perzValuesRow = results.get(i);
            
            // The keys Item, Property, Base, Layer0 to LayerN-1 and Result must match the text
            // bindings of the column beans added below.
            dictDataList[i] = new DictionaryData("Item", perzValuesRow.get(0));
            dictDataList[i].put("Property", perzValuesRow.get(1));
            dictDataList[i].put("Base", perzValuesRow.get(2));
      for (int l =0; l <  this.mCustLayers.length; l++)
      {
                      dictDataList[i].put("Layer"+l, 
                                                perzValuesRow.get(l+3));       
      }
            
            dictDataList[i].put("Result", perzValuesRow.get(perzValuesRow.size()-1));
    }
    
    ArrayDataSet arrDataSet = new ArrayDataSet(dictDataList);
    mPreviewTableB.setTableData(arrDataSet);

    MessageStyledTextBean _paLOV1 = new MessageStyledTextBean();
    _paLOV1.setID("item");
    _paLOV1.setTextBinding("Item");
    mPreviewTableB.addIndexedChild(_paLOV1);
        
    MessageStyledTextBean _paLOV2 = new MessageStyledTextBean();
    _paLOV2.setID("property");
    _paLOV2.setTextBinding("Property");
    mPreviewTableB.addIndexedChild(_paLOV2);
    
    MessageStyledTextBean _paLOV6 = new MessageStyledTextBean();
    _paLOV6.setID("base");
    _paLOV6.setTextBinding("Base");
    mPreviewTableB.addIndexedChild(_paLOV6);
    
    

    for (int l =0; l <  this.mCustLayers.length; l++)
    {
    MessageStyledTextBean _paLOV3 = new MessageStyledTextBean();
    _paLOV3.setID("Layer"+l);
    _paLOV3.setTextBinding("Layer"+l);
    mPreviewTableB.addIndexedChild(_paLOV3);
    }
    
    
    MessageStyledTextBean _paLOV4 = new MessageStyledTextBean();
    _paLOV4.setID("result");
    _paLOV4.setTextBinding("Result");
    mPreviewTableB.addIndexedChild(_paLOV4);
    
    return mPreviewTableB;
    
  }
  
  /**
   * Creates and inserts a new element. The id is trimmed and must contain only letters, digits or
   * underscores: "New_Item1" passes, "New-Item" is rejected. The new element has namespace ns,
   * local name name and the given id, and is inserted under the component refRef in its refAttr
   * children. Map entries with a null key or null value are skipped.
   */
  private MElement _insertComponent(CustomizationDoc doc, String compId, String ns, String name,
                                   HashMap attr, String refRef, AttributeKey refAttr)
 {
      
      String actualRef = compId.trim();    
      // check the passed in ID has only letter, number or underscore: _
      int strLen = actualRef.length();
      for (int i = 0; i < strLen; i++) 
      {
          char c = actualRef.charAt(i);
          // Character.isLetterOrDigit accepts Unicode letters and digits, not only ASCII ones.
          if (!Character.isLetterOrDigit(c) && '_' != c) 
          {
              throw new OAException("The ID " + actualRef + " is invalid." + " An ID should contain only letters, numeric digits or underscore '_'");
          }
        }

      // create the new element, and set its ID attribute    
      LocalMutableMElement newNode = 
          new LocalMutableMElement(ns, name, doc.getBaseReference());

      newNode.setAttributeValue(this._mdsContext, Constants.REF_ID_ATTR, actualRef);
      
    // collect the keys of the other attributes
    if (attr != null)
      {
      List attrKeyList = new ArrayList();   
      for (Iterator iter = attr.keySet().iterator(); iter.hasNext(); )
        {
        Object key = iter.next();
        Object value = attr.get(key);
        if (key == null || value == null) {
          // ignore null key & value
          continue;
        }
        AttributeKey attrKey = 
          (key instanceof AttributeKey)? (AttributeKey) key: AttributeKey.getAttributeKey(key.toString());
        attrKeyList.add(attrKey); 
      }
      }

    // insert the new node
    try 
    {
      // An id that already exists in the doc raises DuplicateComponentException, which is reported
      // as an OAException naming the id.
      doc.insertComponent(newNode, refRef, refAttr);
    } 
    catch (DuplicateComponentException e) 
    {
      throw new OAException("There is already a component with  ID " + actualRef + ". Please use some other ID.");
      }
      
    return newNode;
  }
  
  
}
