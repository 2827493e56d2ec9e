package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import oracle.adf.mds.CustContextImpl;
import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MetadataDefException;
import oracle.adf.mds.custom.CustomizationDoc;
import oracle.adf.mds.custom.CustomizationLayer;
import oracle.adf.mds.custom.CustomizationManager;
import oracle.adf.mds.custom.CustomizationManagerFactory;
import oracle.adf.mds.custom.CustomizationView;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.custom.CustomRegionInfo;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Package-level helpers that decide whether a personalization view name is already taken, by
 * reading the MDS customization documents for the region named in the "jradRef" request parameter.
 * The user and seeded checks also report the matching document back through page parameters.
 */
public class OAQueryUtils implements OAWebBeanConstants, CustomizationConstants
{

// ---------------------------------------------------------------------------
// ---    isDuplicateView
// ---------------------------------------------------------------------------
  /**
   * This method returns true if a view is a duplicate one/name already in use.
   */   
  static boolean isDuplicateView(OAPageContext pageContext,
                                 OAWebBean webBean,
                                 MElement mElement,
                                 String layerValue,
                                 CustomizationDoc doc,
                                 String viewId, boolean transientViewFlag)
  {  
    // Views from the seeded developer, seeded customer and signed-in user layers of the jradRef
    // region and all its ancestors are pooled before the name check. Every lookup context pairs
    // site "0" with one user-level value.
    boolean duplicate = false;
    MDSContext context = pageContext.getMDSContext();  
    OADBTransaction transaction = pageContext.getApplicationModule(webBean).getOADBTransaction();    
    MElement image = null;
    MElement elem = null;
    String jradRef = pageContext.getParameter("jradRef");
    try
    {
      elem = MElement.findElement(context,jradRef);
    }
    catch (MetadataDefException e)
    {
      // report metadata lookup failures as OAException
      throw OAException.wrapperException(e);
    }

  
    
    CustomizationManagerFactory factory = 
      CustomizationManagerFactory.sharedInstance();


    CustomRegionInfo info = (CustomRegionInfo)
      pageContext.getTransactionTransientValue("regionInfoKey");

    
    CustomizationManager manager =null;
    CustomizationDoc baseWebBeanDoc =null;
    CustomizationDoc keyDoc = null;
    ArrayList userViews = new ArrayList();
    ArrayList customerViews = new ArrayList();
    ArrayList developerViews = new ArrayList();
    CustomizationView csv = null;
    CustomizationView csvr = null;
    CustomizationView v = null;
    CustomizationView views[]=null;

   /*
    * Retrieve all the views from the seeded level.
    */  
  
    // Search the seeded founds as well (In developer layer).
    CustomizationLayer[] seeded_Developer ={new CustomizationLayer("site", "0"),
                                            new CustomizationLayer("user", "seededdeveloper")};
    CustContextImpl cCtxSD = new CustContextImpl(seeded_Developer);     
    manager = factory.getManager(OACustomizationCOHelper.getMDSContext(context,cCtxSD),
                                 "oracle.adf.mds.custom.CustomizationManagerImpl");
     
    baseWebBeanDoc = manager.findDoc(OACustomizationCOHelper.getMDSContext(context,cCtxSD),
         elem.getDocumentReference(pageContext.getMDSContext()),
           "user","seededdeveloper");
    // The manager is released right after findDoc, and the returned document is still read
    // afterwards.
    manager.release(context);    
    // nil for what ever reason
    if (baseWebBeanDoc!=null)
    {
      // get all the views for this element
      developerViews.add(baseWebBeanDoc.getViews(elem.getLocalRef(context)));        
    }  
    
    // retrieve all the views defined for the inherited webbeans           
    image = elem;
    // Walks up the inheritance chain one direct parent at a time until none is returned, adding
    // each ancestor's views for this layer. A region with no parent contributes only its own
    // views. Each pass builds its own context and manager and releases the manager before the next
    // pass.
    while (OACustomizationCOHelper.getDirectlyInheritedMElement(context, image)!=null  )
    {         
      // get the inheriting metadata object
      image = OACustomizationCOHelper.getDirectlyInheritedMElement(context, image);        
      CustomizationLayer[] seeded_Developer_1 ={new CustomizationLayer("site", "0"),
                                                new CustomizationLayer("user", "seededdeveloper")};            
      CustContextImpl cCtxSD_1 = new CustContextImpl(seeded_Developer_1);         
      manager = factory.getManager(OACustomizationCOHelper.getMDSContext(context, cCtxSD_1),
                                   "oracle.adf.mds.custom.CustomizationManagerImpl");     
      baseWebBeanDoc = manager.findDoc(OACustomizationCOHelper.getMDSContext(context,cCtxSD_1),
           image.getDocumentReference(pageContext.getMDSContext()),
            "user","seededdeveloper");
      // nil for what ever reason
      if (baseWebBeanDoc!=null)
      {
        // get all the views for this element
        developerViews.add(baseWebBeanDoc.getViews(image.getLocalRef(context)));    
      }
      manager.release(context);       
    }
  
    // Search the seeded found as well (In customer layer).
    CustomizationLayer[] seeded_Customer ={new CustomizationLayer("site", "0"),
                                           new CustomizationLayer("user", "seededcustomer")};
    CustContextImpl cCtxsC = new CustContextImpl(seeded_Customer);     
    manager = factory.getManager(OACustomizationCOHelper.getMDSContext(context,cCtxsC),
                                 "oracle.adf.mds.custom.CustomizationManagerImpl");
     
    baseWebBeanDoc = manager.findDoc(OACustomizationCOHelper.getMDSContext(context,cCtxsC),
         elem.getDocumentReference(pageContext.getMDSContext()),
           "user","seededcustomer");
    manager.release(context);    
    // nil for what ever reason
    if (baseWebBeanDoc!=null)
      // get all the views for this element
      customerViews.add(baseWebBeanDoc.getViews(elem.getLocalRef(context)));        
    
    // retrieve all the views defined for the inherited webbeans           
    image = elem;
    // Same inheritance walk as above, for the seeded customer layer.
    while (OACustomizationCOHelper.getDirectlyInheritedMElement(context, image)!=null  )
    {         
      // get the inheriting metadata object
      image = OACustomizationCOHelper.getDirectlyInheritedMElement(context, image);        
      CustomizationLayer[] baseDescriptorcus ={new CustomizationLayer("site", "0"),
                                               new CustomizationLayer("user", "seededcustomer")};            
      CustContextImpl custC = new CustContextImpl(baseDescriptorcus);         
      manager = factory.getManager(OACustomizationCOHelper.getMDSContext(context, custC),
                                   "oracle.adf.mds.custom.CustomizationManagerImpl");     
      baseWebBeanDoc = manager.findDoc(OACustomizationCOHelper.getMDSContext(context,custC),
           image.getDocumentReference(pageContext.getMDSContext()),
            "user","seededcustomer");
      // nil for what ever reason
      if (baseWebBeanDoc!=null)
        // get all the views for this element
        customerViews.add(baseWebBeanDoc.getViews(image.getLocalRef(context)));    
      manager.release(context);       
    }
        
    // Search for the base meta data    
    CustomizationLayer[] definition = {new CustomizationLayer("site", "0"),
                                       new CustomizationLayer("user", Integer.toString(transaction.getUserId()))};
    
    // This layer value is the signed-in user's id from the transaction, not layerValue; user id
    // 1234 gives the layer value "1234". layerValue only selects the current-layer document
    // fetched further down.
    CustContextImpl cCtx = new CustContextImpl(definition);    
    manager = factory.getManager(OACustomizationCOHelper.getMDSContext(context, cCtx),
                                 "oracle.adf.mds.custom.CustomizationManagerImpl");               
    baseWebBeanDoc = manager.findDoc(OACustomizationCOHelper.getMDSContext(context, cCtx),
                                     elem.getDocumentReference(pageContext.getMDSContext()), "user", 
                                     Integer.toString(transaction.getUserId()));
    manager.release(context);    
    // nil for what ever reason
    if (baseWebBeanDoc!=null)
      // get all the views for this element
      userViews.add(baseWebBeanDoc.getViews(elem.getLocalRef(context)));        
        
    // retrieve all the views defined for the inheriting webbeans.
    image = elem;
    // Same inheritance walk, for the signed-in user's layer.
    while (OACustomizationCOHelper.getDirectlyInheritedMElement(context, image)!=null  )
    {         
      // get the inheriting metadata object
      image = OACustomizationCOHelper.getDirectlyInheritedMElement(context, image);        
      CustomizationLayer[] baseDescriptorusr ={new CustomizationLayer("site", "0"),
                                               new CustomizationLayer("user", Integer.toString(transaction.getUserId()))};            
      CustContextImpl custC = new CustContextImpl(baseDescriptorusr);         
      manager = factory.getManager(OACustomizationCOHelper.getMDSContext(context, custC),
                                   "oracle.adf.mds.custom.CustomizationManagerImpl");     
      baseWebBeanDoc = manager.findDoc(OACustomizationCOHelper.getMDSContext(context, custC),
                                       image.getDocumentReference(pageContext.getMDSContext()), "user", 
                                       Integer.toString(transaction.getUserId()));      
      // nil for what ever reason
      if (baseWebBeanDoc!=null)
        // get all the views for this element
        userViews.add(baseWebBeanDoc.getViews(image.getLocalRef(context)));    
      manager.release(context);       
    }
      
    
    // get the customization doc for the current user layer.
    CustomizationLayer[] userLayer = {new CustomizationLayer("site", "0"),
                                      new CustomizationLayer("user", layerValue)};
    CustContextImpl currentusrCtx = new CustContextImpl(userLayer);    
    manager = factory.getManager(OACustomizationCOHelper.getMDSContext(context, currentusrCtx),
                                 "oracle.adf.mds.custom.CustomizationManagerImpl");      
    
    String jradViewSrcId = pageContext.getParameter("jradViewSource");

    try
    {
      // The current-layer document is looked up for the region named by jradViewSource when that
      // parameter is non-empty, and otherwise again for jradRef. The views pooled above always
      // come from the jradRef element and its ancestors, whichever branch runs here.
      if (jradViewSrcId != null && !"".equals(jradViewSrcId))
      {
        elem = MElement.findElement(context,OACustomizationCOHelper.findTableRegion(pageContext,jradViewSrcId));
      }
      else
      {
        elem = MElement.findElement(context,jradRef);
      }         
    }
    catch (MetadataDefException e)
    {
      // report metadata lookup failures as OAException
      throw OAException.wrapperException(e);
    }

    keyDoc = manager.findDoc(OACustomizationCOHelper.getMDSContext(context,
                                                                currentusrCtx),
                             elem.getDocumentReference(pageContext.getMDSContext()),
                             "user", layerValue);  

    // Create a arry to contain all the views from seeded level - customer and developer
    // olrs level and the views from user level.
    int customerViewCount = 0;
    int userViewCount = 0;
    for (int i=0;i<customerViews.size();i++) 
    {
      views = (CustomizationView[]) customerViews.get(i);  
      if (views != null) 
        customerViewCount = customerViewCount + views.length;
      
    }      
    // Developer views are added to customerViewCount on purpose; both seeded layers share one
    // count.
    for (int i=0;i<developerViews.size();i++) 
    {
      views = (CustomizationView[]) developerViews.get(i);  
      if (views != null) 
        customerViewCount = customerViewCount + views.length;      
    }      

    for (int i=0;i<userViews.size();i++) 
    {
      views = (CustomizationView[]) userViews.get(i);  
      if (views != null) 
        userViewCount = userViewCount + views.length;      
    }      
    // The combined array holds every view gathered above. customerViewCount also counts the
    // developer views, since only the total matters: 2 user, 3 developer and 1 customer view give
    // 6 slots. A null views array adds nothing.
    views = new CustomizationView [customerViewCount+userViewCount];  
    // Views are copied user level first, then seeded developer, then seeded customer. jdx is the
    // next free slot and ends equal to the array length.
    int idx=0;
    int jdx=0;

    // populate all the views from user level.
    for (int i=0;i<userViews.size();i++) 
    {
      CustomizationView[] docViews = (CustomizationView[]) userViews.get(i);  
      int length = (docViews==null?0:docViews.length);

      // copy the views into the combined array
      for (int k=0;k<length;k++)
      {
        views[jdx] = docViews[k];
        jdx++;
      }      
    }

    // populate all the views from seeded - developer level .
    for (int i=0;i<developerViews.size();i++) 
    {
      CustomizationView[] docViews = (CustomizationView[]) developerViews.get(i);  
      int length = (docViews==null?0:docViews.length);

      // copy the views into the combined array
      for (int k=0;k<length;k++)
      {
        views[jdx] = docViews[k];
        jdx++;
      }      
    }
    
    // populate all the views from seeded - customer level.
    for (int i=0;i<customerViews.size();i++) 
    {
      CustomizationView[] docViews = (CustomizationView[]) customerViews.get(i);  
      int length = (docViews==null?0:docViews.length);

      // copy the views into the combined array
      for (int k=0;k<length;k++)
      {
        views[jdx] = docViews[k];
        jdx++;
      }      
    }    

    String viewName = pageContext.getParameter("ViewName");
    boolean dupviewname = isDuplicateViewName(pageContext, views, viewName);
    
    // the current user layer doc may be missing; look up the view only
    // when it exists
    if (keyDoc != null)
    {
      // keyDoc is null when the current layer has no document for this region. In that case v and
      // viewnm stay null, so the exception above never applies and any name clash is a duplicate.
      v = keyDoc.findView(viewId);
    }

    String viewnm = null;
    if (null != v)
    {
      viewnm = v.getName();
    }
                                   
    // Releases the manager opened for the current user layer, after keyDoc has been read.
    manager.release(context);  
    // A name clash counts as a duplicate unless this is a transient view and the view already
    // stored under viewId in the current layer has that same name. Re-saving a transient view
    // under its own name is therefore not rejected, while a non-transient view is rejected on any
    // clash.
    if ((dupviewname) && 
        ((transientViewFlag != true) || (!viewName.equals(viewnm))))
    {
      duplicate = true;      
    }
    
    return duplicate;
  }
  // ---------------------------------------------------------------------------
  // ---    isDuplicateUserView
  // ---------------------------------------------------------------------------
    static boolean isDuplicateUserView(OAPageContext pageContext,
                                       OAWebBean webBean,
                                       String userLayer,
                                       CustomizationDoc doc,
                                       String viewName)
    {  
      // Returns true if viewName is already used by a view in the signed-in user's layer, for the
      // jradRef region or any region it inherits from. On a match it also sets CUSTDOCNAME. The
      // userLayer argument only selects the document fetched from the current layer.
      boolean duplicate = false;
      MDSContext context = pageContext.getMDSContext();  
      OADBTransaction transaction = pageContext.getApplicationModule(webBean).getOADBTransaction();    
      MElement image = null;
      MElement elem = null;
      String jradRef = pageContext.getParameter("jradRef");
      try
      {
        elem = MElement.findElement(context,jradRef);
      }
      catch (MetadataDefException e)
      {
        // report metadata lookup failures as OAException
        throw OAException.wrapperException(e);
      }

    
      
      CustomizationManagerFactory factory = 
        CustomizationManagerFactory.sharedInstance();
  
  
      CustomRegionInfo info = (CustomRegionInfo)
        pageContext.getTransactionTransientValue("regionInfoKey");
  
      
      CustomizationManager manager =null;
      CustomizationDoc baseWebBeanDoc =null;
      CustomizationDoc keyDoc = null;
      ArrayList userViews = new ArrayList();
      CustomizationView csv = null;
      CustomizationView csvr = null;
      CustomizationView v = null;
      CustomizationView views[] = null;
      
      HashMap webbeanname = new HashMap();
      
      // Search for the webrean from the user layer.
      CustomizationLayer[] definition = {new CustomizationLayer("site", "0"),
                                         new CustomizationLayer("user", Integer.toString(transaction.getUserId()))};
      
      CustContextImpl cCtx = new CustContextImpl(definition);    
      manager = factory.getManager(OACustomizationCOHelper.getMDSContext(context, cCtx),
                                   "oracle.adf.mds.custom.CustomizationManagerImpl");               
      baseWebBeanDoc = manager.findDoc(OACustomizationCOHelper.getMDSContext(context, cCtx),
                                       elem.getDocumentReference(pageContext.getMDSContext()), "user", 
                                       Integer.toString(transaction.getUserId()));
      manager.release(context);    
      // nil for what ever reason
      if (baseWebBeanDoc!=null)
      {
        // get all the views for this element
        views = baseWebBeanDoc.getViews(elem.getLocalRef(context));
        userViews.add(views);   
        // Views are also indexed by the document's base reference, so that a clashing view id can
        // be traced back to its document. A later document with the same base reference replaces
        // the earlier entry in this map.
        webbeanname.put(baseWebBeanDoc.getBaseReference(), views);
        
      }
          
      // retrieve all the views defined for the inheriting webbeans.
      image = elem;
      while (OACustomizationCOHelper.getDirectlyInheritedMElement(context, image)!=null  )
      {         
        // get the inheriting metadata object
        image = OACustomizationCOHelper.getDirectlyInheritedMElement(context, image);        
        CustomizationLayer[] baseDescriptorusr ={new CustomizationLayer("site", "0"),
                                                 new CustomizationLayer("user", Integer.toString(transaction.getUserId()))};            
        CustContextImpl custC = new CustContextImpl(baseDescriptorusr);         
        manager = factory.getManager(OACustomizationCOHelper.getMDSContext(context, custC),
                                     "oracle.adf.mds.custom.CustomizationManagerImpl");     
        baseWebBeanDoc = manager.findDoc(OACustomizationCOHelper.getMDSContext(context, custC),
                                         image.getDocumentReference(pageContext.getMDSContext()), "user", 
                                         Integer.toString(transaction.getUserId()));      
        // nil for what ever reason
        if (baseWebBeanDoc!=null)
        {
          // get all the views for this element
          views = baseWebBeanDoc.getViews(image.getLocalRef(context));          
          userViews.add(views);    
          webbeanname.put(baseWebBeanDoc.getBaseReference(), views);
        }
        manager.release(context);       
      }
        
      // get the customization doc for the current user layer.
      CustomizationLayer[] userLayer1 = {new CustomizationLayer("site", "0"),
                                         new CustomizationLayer("user", userLayer)};
      CustContextImpl currentusrCtx = new CustContextImpl(userLayer1);    
      manager = factory.getManager(OACustomizationCOHelper.getMDSContext(context, currentusrCtx),
                                   "oracle.adf.mds.custom.CustomizationManagerImpl");      
      
      String jradViewSrcId = pageContext.getParameter("jradViewSource");

      try
      {
        if (jradViewSrcId != null && !"".equals(jradViewSrcId))
        {
          elem = MElement.findElement(context,OACustomizationCOHelper.findTableRegion(pageContext,jradViewSrcId));
        }
        else
        {
          elem = MElement.findElement(context,jradRef);
        }         
      }
      catch (MetadataDefException e)
      {
        // report metadata lookup failures as OAException
        throw OAException.wrapperException(e);
      }

      keyDoc = manager.findDoc(OACustomizationCOHelper.getMDSContext(context,
                                                                 currentusrCtx),
                               elem.getDocumentReference(pageContext.getMDSContext()),
                               "user", userLayer);  

      // Create a arry to contain all the views from user level.
      int customerViewCount = 0;
      int userViewCount = 0;
      for (int i=0;i<userViews.size();i++) 
      {
        views = (CustomizationView[]) userViews.get(i);  
        if (views != null) 
          customerViewCount = customerViewCount + views.length;      
      }      
  
      views = new CustomizationView [customerViewCount+userViewCount];  
      // The array is sized from the list of view arrays but filled from the map, in the map's
      // unspecified iteration order. Any slot the map does not fill stays null.
      Iterator iter = webbeanname.keySet().iterator();
      String key = null;
      CustomizationView[] webbeanviews = null;
      // Iterate the hash map to get the key and value based on the views
      HashMap seededviews = new HashMap(views.length);
      int idx=0;
      int jdx=0;
        
      // Retrieve the view name and view id based on the webbeanname hash map.
      while ( iter.hasNext() )
      {
        key = (String)iter.next();
        webbeanviews = (CustomizationView[])webbeanname.get(key);        
        int length = (webbeanviews == null ?0:webbeanviews.length);
        for (int k=0;k<length;k++)
        {
          // Null entries are still copied into the array but are not indexed by id.
          if (webbeanviews[k] != null)
            seededviews.put(webbeanviews[k].getID(), key);      
          views[jdx] = webbeanviews[k];
          jdx++;
        }
      } 
        
      duplicate = isDuplicateViewName( pageContext, views, viewName);
      manager.release(context);  
      if (duplicate == true)
      {
        // Maps the CUSTVIEWID request parameter back to the base reference of the document that
        // holds that view, and publishes it as CUSTDOCNAME. If the id is not among the collected
        // views, CUSTDOCNAME is set to null.
        String seededwebbeanname = (String)seededviews.get(pageContext.getParameter("CUSTVIEWID"));
        pageContext.putParameter("CUSTDOCNAME", seededwebbeanname);       
      }
      
      return duplicate;
    }  
  

  // ---------------------------------------------------------------------------
  // ---    isDuplicateSeededView
  // ---------------------------------------------------------------------------
    static boolean isDuplicateSeededView(OAPageContext pageContext,
                                         OAWebBean webBean,
                                         String viewName)
    {  
      // Returns true if viewName is used by a seeded view of the jradRef region or its ancestors.
      // The seeded developer layer is checked before the seeded customer layer. On a match,
      // persViewTypeFlag is set to "D" or "C" for the layer that matched, and CUSTDOCNAME to the
      // owning document's base reference.
      boolean duplicate = false;
      MDSContext context = pageContext.getMDSContext();  
      OADBTransaction transaction = pageContext.getApplicationModule(webBean).getOADBTransaction();    
      MElement image = null;
      MElement elem = null;
      String jradRef = pageContext.getParameter("jradRef");
      try
      {
        elem = MElement.findElement(context,jradRef);
      }
      catch (MetadataDefException e)
      {
        // report metadata lookup failures as OAException
        throw OAException.wrapperException(e);
      }
      
      CustomizationManagerFactory factory = 
        CustomizationManagerFactory.sharedInstance();
  
      CustomRegionInfo info = (CustomRegionInfo)
        pageContext.getTransactionTransientValue("regionInfoKey");
      
      CustomizationManager manager =null;
      CustomizationDoc baseWebBeanDoc =null;
      ArrayList customerViews = new ArrayList();
      ArrayList developerViews = new ArrayList();
      CustomizationView views[] = null;
      CustomizationView views1[] = null;

      HashMap webbeanname = new HashMap();
      HashMap webbeanname1 = new HashMap();
      
      /*
       * Retrieve all the views from the seeded level.
       */  
      
      // Search the seeded founds as well.
      CustomizationLayer[] seeded_Developer ={new CustomizationLayer("site", "0"),
                                              new CustomizationLayer("user", "seededdeveloper")};
      CustContextImpl cCtxSD = new CustContextImpl(seeded_Developer);     
      manager = factory.getManager(OACustomizationCOHelper.getMDSContext(context,cCtxSD),
                                   "oracle.adf.mds.custom.CustomizationManagerImpl");
         
      baseWebBeanDoc = manager.findDoc(OACustomizationCOHelper.getMDSContext(context,cCtxSD),
           elem.getDocumentReference(pageContext.getMDSContext()),
            "user","seededdeveloper");
      // Released before the document is read, as in the other lookups.
      manager.release(context);    
      // nil for what ever reason
      if (baseWebBeanDoc!=null)
      {
        // get all the views for this element
        views=baseWebBeanDoc.getViews(elem.getLocalRef(context));
      
        developerViews.add(views);
        // Indexed by base reference so a clashing view id can be traced to its developer-layer
        // document.
        webbeanname1.put(baseWebBeanDoc.getBaseReference(), views);          
      }
          
      // retrieve all the views defined for the inherited webbeans           
      image = elem;
      while (OACustomizationCOHelper.getDirectlyInheritedMElement(context, image)!=null  )
      {         
        // get the inheriting metadata object
        image = OACustomizationCOHelper.getDirectlyInheritedMElement(context, image);        
        CustomizationLayer[] seeded_Developer1 ={new CustomizationLayer("site", "0"),
                                                 new CustomizationLayer("user", "seededdeveloper")};            
        CustContextImpl cCtxSD1 = new CustContextImpl(seeded_Developer1);         
        manager = factory.getManager(OACustomizationCOHelper.getMDSContext(context, cCtxSD1),
                                     "oracle.adf.mds.custom.CustomizationManagerImpl");     
        baseWebBeanDoc = manager.findDoc(OACustomizationCOHelper.getMDSContext(context,cCtxSD1),
             image.getDocumentReference(pageContext.getMDSContext()),
              "user","seededdeveloper");
        // nil for what ever reason
        if (baseWebBeanDoc!=null)
        {
          // get all the views for this element
          views=baseWebBeanDoc.getViews(image.getLocalRef(context));

          developerViews.add(views);    
          webbeanname1.put(baseWebBeanDoc.getBaseReference(), views);
   
        }
        manager.release(context);       
      }

      Iterator iter1 = webbeanname1.keySet().iterator();
      String key = null;
      CustomizationView[] webbeanviews1 = null;
      int length1 = 0;

      // Retrieve the view name and view id based on the webbeanname hash map.
      int count = 0;
      for (int k=0; k<developerViews.size();k++)
      {
        views1 = (CustomizationView[]) developerViews.get(k);
        count = count + ((views1==null?0:views1.length));
      }
      
      views =  new CustomizationView[count];
      // Iterate the hash map to get the key and value based on the views
      HashMap seededviews = new HashMap(views.length);
      // count is reset here and reused as the write index into the freshly sized array.
      count = 0;
      while ( iter1.hasNext() )
      {
        key = (String)iter1.next();
        webbeanviews1 = (CustomizationView[])webbeanname1.get(key);        
        length1 = (webbeanviews1==null?0:webbeanviews1.length);
        for (int k=0;k<length1;k++)
        {
          if (webbeanviews1[k] != null)
            seededviews.put(webbeanviews1[k].getID(), key);      
          views[count] = webbeanviews1[k];
          count++;
        }
      } 

      duplicate = isDuplicateViewName( pageContext, views, viewName);  

      // Developer-layer matches take precedence. On a match the method flags "D", records the
      // owning document and returns at once, without reading the customer layer. The seeded
      // customer views are loaded and checked, and flagged "C", only when no developer view
      // matches.
      if (duplicate == true)
      {
        pageContext.putParameter("persViewTypeFlag", "D");          
        String seededwebbeanname = (String)seededviews.get(pageContext.getParameter("CUSTVIEWID"));
        pageContext.putParameter("CUSTDOCNAME", seededwebbeanname);
        return duplicate;
      }
         
      // Search the seeded founds as well.
      CustomizationLayer[] seeded_Customer ={new CustomizationLayer("site", "0"),
                                             new CustomizationLayer("user", "seededcustomer")};
      CustContextImpl cCtxsC = new CustContextImpl(seeded_Customer);     
      manager = factory.getManager(OACustomizationCOHelper.getMDSContext(context,cCtxsC),
                                   "oracle.adf.mds.custom.CustomizationManagerImpl");
         
      baseWebBeanDoc = manager.findDoc(OACustomizationCOHelper.getMDSContext(context,cCtxsC),
           elem.getDocumentReference(pageContext.getMDSContext()),
            "user","seededcustomer");
      // The developer check found no clash, so the seeded customer layer is read now.
      manager.release(context);    
      HashMap webbeanname2 = new HashMap();
      // nil for what ever reason
      if (baseWebBeanDoc!=null)
      {
        // get all the views for this element
        views=baseWebBeanDoc.getViews(elem.getLocalRef(context));
        customerViews.add(views);        
        webbeanname2.put(baseWebBeanDoc.getBaseReference(), views);
      }
              
      // retrieve all the views defined for the inherited webbeans           
      image = elem;
      while (OACustomizationCOHelper.getDirectlyInheritedMElement(context, image)!=null  )
      {         
        // get the inheriting metadata object
        image = OACustomizationCOHelper.getDirectlyInheritedMElement(context, image);        
        CustomizationLayer[] baseDescriptorcus1 ={new CustomizationLayer("site", "0"),
                                                  new CustomizationLayer("user", "seededcustomer")};            
        CustContextImpl custC1 = new CustContextImpl(baseDescriptorcus1);         
        manager = factory.getManager(OACustomizationCOHelper.getMDSContext(context, custC1),
                                     "oracle.adf.mds.custom.CustomizationManagerImpl");     
        baseWebBeanDoc = manager.findDoc(OACustomizationCOHelper.getMDSContext(context,custC1),
             image.getDocumentReference(pageContext.getMDSContext()),
              "user","seededcustomer");
        // nil for what ever reason
        if (baseWebBeanDoc!=null)
        {
          // get all the views for this element
          views=baseWebBeanDoc.getViews(image.getLocalRef(context));
          customerViews.add(views);    
          webbeanname2.put(baseWebBeanDoc.getBaseReference(), views);
        }
          
        manager.release(context);       
      }
          
      // populate all the views from seeded - customer level.
      Iterator iter2 = webbeanname2.keySet().iterator();
      String key1 = null;
      CustomizationView[] webbeanviews2 = null;
      int length2 = 0;
      // Retrieve the view name and view id based on the webbeanname hash map.
      count = 0;
      for (int k=0;k<customerViews.size();k++)
      {
        views1 = (CustomizationView[]) customerViews.get(k);
        count = count + ((views1==null?0:views1.length));
      }
        
      views =  new CustomizationView[count];
      
      // Iterate the hash map to get the key and value based on the views
      HashMap seededviews1 = new HashMap();
      // seededviews1 is kept apart from the developer map, so the CUSTDOCNAME set below names only
      // a customer-layer document. count restarts as the write index.
      count = 0;
      while ( iter2.hasNext() )
      {
        key1 = (String)iter2.next();
        webbeanviews2 = (CustomizationView[])webbeanname2.get(key1);        
        length2 = (webbeanviews2==null?0:webbeanviews2.length);
        for (int k=0;k<length2;k++)
        {
          if (webbeanviews2[k] != null)
            seededviews1.put(webbeanviews2[k].getID(), key1);      
          views[count] = webbeanviews2[k];
          count++;
        }
      } 
      
      duplicate = isDuplicateViewName( pageContext, views, viewName);  
      if (duplicate == true)
      {
        pageContext.putParameter("persViewTypeFlag", "C");          
        String seededwebbeanname = (String)seededviews1.get(pageContext.getParameter("CUSTVIEWID"));
        pageContext.putParameter("CUSTDOCNAME", seededwebbeanname);       
      }
      
      return duplicate;
    }  
  
  } /* end of class */
