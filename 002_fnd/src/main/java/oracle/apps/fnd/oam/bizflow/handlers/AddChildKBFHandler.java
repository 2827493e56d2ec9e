/*
 * Runs a four-station wizard that adds a child node to the business flow being edited, then writes
 * the new link to the database. All wizard state lives in the per-session Hashtable returned by
 * getContainer. That state holds the station navigator, the chosen child kind under "item", the
 * component kind under "comp_type", the child's name and key, and a cached node object. Next, Back
 * and station clicks go through goBackOrNextStation into trainMove, which runs the type selection,
 * validation and reorder steps for the station being entered. doSubmit then calls addChild, which
 * attaches the child to the parent Bflow, loads its associations, commits and redirects to the
 * edit page with a confirmation message. The static getDO* methods feed the rendered page its
 * header, input field, LOV link and train state, all read from the same container.
 */
package oracle.apps.fnd.oam.bizflow.handlers;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.List;

import oracle.apps.fnd.oam.bizflow.bobj.Bflow;
import oracle.apps.fnd.oam.bizflow.bobj.BflowLoadException;
import oracle.apps.fnd.oam.bizflow.bobj.BflowNode;
import oracle.apps.fnd.oam.bizflow.bobj.Component;
import oracle.apps.fnd.oam.bizflow.bobj.ItemType;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.TrainNavigator;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.lov.bobj.CpLOVUtil;
import oracle.apps.fnd.oam.sdk.util.lov.handlers.BflowLovHandler;
import oracle.apps.fnd.oam.sdk.util.lov.handlers.CompLovHandler;
import oracle.apps.fnd.oam.sdk.util.lov.handlers.WfItemTypeLOVHandler;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class AddChildKBFHandler extends OAMHandler
{

    public static final String RCS_ID="$Header: AddChildKBFHandler.java 120.5 2008/01/16 13:49:03 devuser noship $";
    private static final boolean DEBUG = false;
    
    /**
     * Class tag passed to oamLogCntx and Logger so every log line from this handler carries the
     * same prefix.
     */
    public final static String clNm = "oaalh.AddChildKBFHandler";

    /**
     * Page key handed to setNavRoute in doSubmit so that a successful submit returns to the flow
     * edit page.
     */
    private static final String KBF_FLOW_EDIT_PAGE_KEY = "KBF_EDIT";
    
	/**
	 * Name given to the TrainNavigator created in getTrainNavigator.
	 */
	public static final String TRAIN_NAME  = "TRAIN";
	/**
	 * Form name passed to every LOV URL builder so the chosen LOV row is written back into the
	 * CHILD_NAME_V and CHILD_KEY_V fields of that form.
	 */
	public static final String FORM_NAME   = "test";
	
	//Property File Values for Type of Item Selected
	public static final int PPV_CP = 0;
	/**
	 * Together with PPV_CP these are the values of the container's "item" entry: 0 creates a
	 * brand-new flow, 1 links an existing flow, 2 a workflow item type, 3 a component; addChild
	 * tests the same numbers as literals.
	 */
	public static final int PPV_SERVICE = 1;
	public static final int PPV_FORM = 2;
	public static final int PPV_ICX = 3;
	
	//Train Station Constants
	public static final int STATION_SELECT  = 0;
	/**
	 * Station indexes as reported by TrainNavigator.getCurrentStaionIndex; there are four,
	 * matching the station count given to the navigator in getTrainNavigator.
	 */
	public static final int STATION_FILL    = 1;
	public static final int STATION_ORDER   = 2;
	public static final int STATION_CONFIRM = 3;
	
	//Train Station Navigator Constants
	public static final int DIR_FORWARD = 1;
	/**
	 * Any direction other than DIR_FORWARD or DIR_BACK makes goBackOrNextStation call
	 * updateStation with the event instead of stepping one station.
	 */
	public static final int DIR_NONE = 0;
	public static final int DIR_BACK = -1;
	
	/**
	 * Container key under which getDOHeader caches the parent flow's display name so the flow is
	 * looked up only once per wizard run.
	 */
	public static final String PARENT_FLOW_NAME = "pFlowName";
	/**
	 * Used both as request parameter names read in getExistingChildInfo and as container keys, and
	 * given to the LOV builders as field names, so the three uses must stay equal.
	 */
	public static final String CHILD_NAME_V     =  "childName";
	public static final String CHILD_KEY_V      =  "childKeyId";	
	
   	// Holds the temp value of Child Node that needs to be added
    public static final String KEY_CHILD_OBJ_TO_BE_ADDED = "oaalh.AddChildKBFHandlerKEY_CHILD_OBJ_TO_BE_ADDED";
   
    /**
     * Session key set to TRUE by doSubmit just before redirecting to the edit page.
     */
    public static final String SM_KEY_REFRESH = "oaalh.AddChildKBFHandlerSM_KEY_REFRESH";
   
    /**
     * Bundle base names for BajaUtil.getResourceBundleString: RB_BF supplies most labels and
     * messages here, RB_KBF only the component-type labels in getDOInputData, RB_OAM the generic
     * strings such as INVALID_VALUE, SELECT and SEARCH_AND_SELECT.
     */
    public static final String RB_BF       = "oracle.apps.fnd.oam.bizflow.resources.KBFResourceBundle";
    public static final String RB_KBF      = "oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle";
    public static final String RB_OAM      = "oracle.apps.fnd.oam.resources.OAMResourceBundle";
        
    //Pagelet Rendering method called when user clicks Next Button    
    public static EventResult doNext(BajaContext context,Page page,PageEvent pe) throws Throwable
    {   
	     // STATION_SELECT is 0, the same value as DIR_NONE, so Next does not step one station;
	     // goBackOrNextStation lets the navigator take the target station from the event through
	     // updateStation.
	     return goBackOrNextStation(STATION_SELECT,context,page,pe);
    }    
    
   /**
    * Validates the child name typed for an existing flow, item type or component by looking it up
    * through the matching LOV query. A match stores the canonical name and key in the container.
    * Returns false and stores an "itemErr" message when nothing matches, the lookup fails, or the
    * parent already has that child.
    */
   private static boolean getExistingChildInfo(BajaContext context,Page page,PageEvent pe) throws Exception
   {
       final String clMeth = "getExistingChildInfo";

       String clCtx = oamLogCntx(clNm,clMeth,context) ;
       Logger.println(clCtx,"In",0);
       
      // Drops any earlier error so a message from a previous attempt does not show once this
      // attempt passes.
      removeErrDataContainer(context);
  
      Hashtable lTmpCont;
      
      //Set this to success. The validateInput() method will change it if required.
      boolean lretVal = true;
      
      // Either parameter is null when the field was not posted; the container then keeps its
      // earlier value instead of being cleared.
      String lChildName = pe.getParameter(CHILD_NAME_V);
      String lChildKey  = pe.getParameter(CHILD_KEY_V);
      
      lTmpCont = getContainer(context);
      
      // User Pressed Next w/o LOV, so as not to lose name entered into the LOV.
      Bflow lParent = KBFDetailsHandler.getBflowToBeEdited(context,page);

      // Read before the container is updated so the key from the previous visit can be compared
      // with the new one further down.
      String lOldChildKey = (String)lTmpCont.get(CHILD_KEY_V);

      if ( lChildName != null )
        lTmpCont.put(CHILD_NAME_V,lChildName);

      if ( lChildKey != null )
        lTmpCont.put(CHILD_KEY_V,lChildKey);
      
      // "item" must have been stored by the select station; if it is missing, parseInt throws
      // outside the try block and the exception reaches goBackOrNextStation, which shows an error
      // page.
      int ppvValue = Integer.parseInt((String)lTmpCont.get("item"));
      
      // The "target" page property names the database connection source used by
      // getAppsDatabaseConnection.
      String fileName = page.getProperty("target");            
      
      String lErrMsg = null;
    
      boolean lIsChildAlreadyPresent = false;
      
      try
      {
        Connection conn = getAppsDatabaseConnection(context,fileName);
        
        if ( ppvValue == PPV_SERVICE )    
        {
           //lookup the displayname in the flow list. If it exists then return the key.
           List l = CpLOVUtil.getBflowLOV(lChildName,conn); 
           
           // In the flow LOV rows, column "1" is the display name and column "0" the key, which is
           // what the last two arguments select.
           lretVal = validateInput(lTmpCont,lChildName,lChildKey,l,"1","0");
            
           if ( lretVal )
           {
              //Found the name. Child with same name may have
              //already been associated with a parent.
               
               Bflow lChild = lParent.getChildFlow((String)lTmpCont.get(CHILD_KEY_V));
     
               // A non-null result means the parent already has a child flow with this key, so the
               // entry is rejected as a duplicate rather than as an invalid name.
               if ( lChild != null )
               {
                 lIsChildAlreadyPresent = true;
                 
                 lretVal = false;
               }                  
           }    
        }  
        else if ( ppvValue == PPV_FORM )    
        {
           //lookup the displayname in the item type list. If it exists then return the key.
           List l = CpLOVUtil.getWfItemTypeLOVDisplayName(lChildName,conn); 
           
           // Item type LOV rows use the same layout, name in column "1" and key in column "0".
           lretVal = validateInput(lTmpCont,lChildName,lChildKey,l,"1","0");
            
           if ( lretVal )
           {
              //Found the name. Child with same name may have
              //already been associated with a parent.
               
               ItemType lChild = lParent.getChildItemType((String)lTmpCont.get(CHILD_KEY_V));
     
               if ( lChild != null )
               {
                 lIsChildAlreadyPresent = true;
                 
                 lretVal = false;
               } 
           }    
        }
        else if (ppvValue == PPV_ICX)
        {
           // Turns the stored component kind index into the type string the LOV query and the
           // parent lookup expect; see getCompType for the mapping.
           String lCompType = getCompType(Integer.parseInt((String)lTmpCont.get("comp_type")));
           List l = CpLOVUtil.getComponentWithIdLOV1(-1,lCompType,lChildName,2,conn);
           
           // Component rows need a key built from two columns, so validateCompInput is used
           // instead of validateInput; the null app and component ids are only logged there.
           lretVal = validateCompInput(lTmpCont,lChildName,null,null,l);
           
           if ( lretVal )
           {
              //Found the name. Child with same name may have
              //already been associated with a parent.
               
               String key = (String)lTmpCont.get(CHILD_KEY_V);
               
               // The container key is the composite app-id/component-id key written by
               // validateCompInput, split again here to search the parent's children.
               Component lChild = lParent.getChildComponent(lCompType,getAppIdFromKey(key),getCompIdFromKey(key));
     
               if ( lChild != null )
               {
                 lIsChildAlreadyPresent = true;
                 
                 lretVal = false;
               }          
           }      
        }
        
        /*
         if the user edits the name, and clicks next, and tries to hit submit directly. Clear the ChildToBeAdded
         node instance so that when submit, it will not use this edited name
         */
        String lCurrChildKey = (String)lTmpCont.get(CHILD_KEY_V);
        
        Logger.println(clCtx,"OldKey: " + lOldChildKey,0);
        Logger.println(clCtx,"CurrKey: " + lCurrChildKey,0);
        
        // Example: the old key "A" was stored on an earlier Next, and the user now picks "B". The
        // cached child object and the order state are dropped so that submit rebuilds them from
        // "B" instead of reusing the node built for "A".
        if ( ! JavaUtil.isNullOrEmpty(lOldChildKey) && !  lOldChildKey.equals(lCurrChildKey))
        {
          clearChildToBeAdded(context,page);
          
          Logger.println(clCtx,"Called clearedChildToBeAdded()",0);
        }
    
        returnAppsDatabaseConnection(context,conn);
      }
      catch ( Exception lE )
      {
        // Any failure in the lookup, including a database error, turns into a failed validation
        // carrying the exception's message.
        Logger.println(lE,3);
        
        lErrMsg = lE.getMessage();
        
        lretVal = false;
      } 
      
      if ( ! lretVal )
      {
      //Means user has not entered a correct name in the
      //child name field.
      if ( lIsChildAlreadyPresent)
      {
           Object[] objs = new Object[2];
            
           objs[0] = lChildName;
           objs[1] = lParent.getFlowDisplayName();
            
           String lMsg = "BF_VAL_CHILD_ALREADY_EXISTS",lRB = RB_BF;
            
           lErrMsg = BajaUtil.getResourceBundleString(lMsg,lRB,objs,context);
      }
      else
      {
        if ( lErrMsg == null )
        {
            String lMsg = "INVALID_VALUE";

            lErrMsg = BajaUtil.getResourceBundleString(lMsg,RB_OAM,context);
        }  
        
        
      }
      
      // Stored under "itemErr" for the page to display next to the child name field.
      OAMHandler.putErrData(context,"itemErr",lErrMsg);       
    }

    Logger.println(clCtx,"Out",0);

    return lretVal;
   }

  /**
   * Returns -1 for a null or empty key; otherwise the first element that
   * CompLovHandler.getAppIdCompd splits from the key, parsed as an int, so a non-numeric part
   * throws NumberFormatException.
   */
  private static int getAppIdFromKey(String pKey)
  {
    int cat = -1;
    
    if ( ! JavaUtil.isNullOrEmpty(pKey))
    {
      String[] cd = CompLovHandler.getAppIdCompd(pKey);
      
      cat = Integer.parseInt(cd[0]);
    }
    
    return cat;
  }
  
  /**
   * Same as getAppIdFromKey but takes the second element of the split key, the component id; -1
   * when the key is empty.
   */
  private static int getCompIdFromKey(String pKey)
  {
    int cat = -1;
    
    if ( ! JavaUtil.isNullOrEmpty(pKey))
    {
      String[] cd = CompLovHandler.getAppIdCompd(pKey);
      
      cat = Integer.parseInt(cd[1]);
    }
    
    return cat;    
  }
  
  
  /**
   * Picks one LOV row as the child and writes its key and name into pHash. A null or empty list
   * fails. Exactly one row is accepted whatever the typed name, and its LOV name replaces the
   * typed one. With several rows, pName must equal a row's name column and the first such row
   * wins. pKey is not consulted. Example: rows "Order" and "Order Entry" with pName "Order Entry"
   * store the second row's key.
   */
  public static boolean
  validateInput(Hashtable pHash, 
                String pName,
                String pKey,
                List   pList,
                String pNameIdx,
                String pKeyIdx)
  {
      boolean lIsValid = false; 
    
      if ( ! JavaUtil.isNullOrEmpty(pList))
      {
        int lSize = pList.size();
          
        //If only one record is returned then for now just use that
        if ( lSize == 1)
        {
            ArrayMap lAmap = (ArrayMap)pList.get(0);
            
            pHash.put(CHILD_KEY_V,lAmap.get(pKeyIdx));
            pHash.put(CHILD_NAME_V,lAmap.get(pNameIdx));     
            
            lIsValid = true;
        }
        else if ( lSize > 1 ) 
        {
            if ( pName != null ) 
            {
                // The !lIsValid test ends the loop at the first matching row, so later rows with
                // the same name are ignored.
                for ( int i = 0; i < lSize && ! lIsValid;i++ )
                {
                    ArrayMap lAmap  = (ArrayMap) pList.get(i);
                    
                    String lLovName = (String)lAmap.get(pNameIdx);
                                        
                    if ( JavaUtil.areEqual(pName,lLovName))
                    {
                        pHash.put(CHILD_KEY_V,lAmap.get(pKeyIdx));
                        
                        pHash.put(CHILD_NAME_V,lLovName);
                        
                        lIsValid = true;
                    }    
                }
            }
        }      
      }
      
      return lIsValid;
  }
  
  
  
  /**
   * Component variant of validateInput. LOV rows hold the component id in column "0", the display
   * name in "2" and the application id in "3", and the stored key is built from app id and
   * component id. One row is always accepted; several rows need an exact display-name match with a
   * non-empty pName. pAppId and pCompId are only logged.
   */
  public static boolean
  validateCompInput(Hashtable pHash, 
                String pName,
                String pAppId,
                String pCompId,
                List   pList)
  {
    
      final String clMeth = "validateCompInput";
    
      Logger.println(clNm,clMeth,"IN",0);    
      Logger.println(clNm,clMeth,"pAppId: " + pAppId,0);    
      Logger.println(clNm,clMeth,"pCompId: " + pCompId,0);    
      
      boolean lIsValid = false; 
    
      if ( ! JavaUtil.isNullOrEmpty(pList))
      {
        int lSize = pList.size();
          
        //If only one record is returned then for now just use that
        if ( lSize == 1)
        {
            ArrayMap lAmap = (ArrayMap)pList.get(0);
                        
            // The composite key is built with the application id first and the component id
            // second.
            pHash.put(CHILD_KEY_V,CompLovHandler.makeAppIdCompdKey((String)lAmap.get("3"),(String)lAmap.get("0")));
            
            pHash.put(CHILD_NAME_V,lAmap.get("2"));        
            
            lIsValid = true;
        }
        else if (lSize > 1 )
        {
            Logger.println(clNm,clMeth,"Match size > 1",0);    
            
            if (! JavaUtil.isNullOrEmpty(pName))
            {
              for ( int i = 0; i < lSize && !lIsValid;i++ )
              {
                ArrayMap lAmap = (ArrayMap) pList.get(i);
                
                String  lCompDispName     = (String)lAmap.get("2");                

                Logger.println(clNm,clMeth,"Comparing lCompDispName: " + lCompDispName,0);    

                if (JavaUtil.areEqual(lCompDispName,pName))
                {
                   String lAppId = (String)lAmap.get("3");
                   String lCompId = (String)lAmap.get("0");
                   
                   Logger.println(clNm,clMeth,"lAppId: " + lAppId,0);    
                   Logger.println(clNm,clMeth,"lCompId: " + lCompId,0);
                    
                   pHash.put(CHILD_KEY_V,CompLovHandler.makeAppIdCompdKey(lAppId,lCompId));
                   pHash.put(CHILD_NAME_V,lCompDispName);        
                            
                   lIsValid = true;
                }          
                    
              }
            }    
        }
     }
      
      return lIsValid;
  }
  
    
    
  /**
   * Forgets the chosen child entirely: name, key, the cached node and, through
   * clearChildToBeAdded, the order state.
   */
  protected static void clearChildInfo(BajaContext pContext,Page pPage) 
  {
    final String clMeth = "clearChildInfo";
    
    String clCtx = oamLogCntx(clNm,clMeth,pContext);

    Logger.println(clCtx,"In",0);

    Hashtable lHash = getContainer(pContext,pPage);
        
    lHash.remove(CHILD_KEY_V);
    lHash.remove(CHILD_NAME_V);
    
    clearChildToBeAdded(pContext,pPage);
    
    Logger.println(clCtx,"Out",0);
  }


   /**
    * Maps a component kind index (0 program, 1 service, 2 form, 3 function) to the resource key of
    * its label; any other value gives null.
    */
   private static String getCompTypeNameKeyForRB(int pType)
   {
        String lRetval = null;

        if ( pType == 0  ) 
            lRetval = "BF_CT_CONC_PROG_NAME";
        else if ( pType == 2  ) 
            lRetval = "BF_FORM_NAME";
        else if ( pType == 3  ) 
            lRetval = "BF_CT_ICX_APP_MOD_NAME";
        else if ( pType == 1  ) 
            lRetval = "BF_CT_SERVICE_NAME"; 
            
        return lRetval;    
   }
  
  /**
   * Maps component kind index 0..3 to the type string used by the LOV queries, Component and the
   * parent lookups, and returns null for any other value. getChildToBeAdded and getDOInputData
   * repeat this mapping inline, so all three must change together.
   */
  private static String getCompType(int pCompType)
  {
    
    String pType = null;
    
    if ( pCompType == 0 )
    {
      pType = "CONCURRENT_PROGRAM";
    }
    else if ( pCompType == 2)
    {
      pType = "FORM";
    }
    else if ( pCompType == 3 )
    {
      pType = "FUNCTION";
    }
    else if ( pCompType == 1)
    {
      pType = "SERVICE_INSTANCE";
    }
    
    return pType;
  }

   
      
      /* This method submits the new Child that was selected
          It contains logic for adding Bflow/Component and
          ItemType children.
      */
      public static EventResult doSubmit(BajaContext context, Page page, PageEvent pe) throws Throwable 
      {
          // Submits the wizard: addChild does the database work and builds the confirmation text,
          // then the handler redirects to the flow edit page and leaves the message in the session
          // for that page.
          String clMeth = "doSubmit";
          String clCtx = oamLogCntx(clNm,clMeth,context);
          Logger.println(clCtx,"In",0);
          print(pe);      
      
          EventResult lEVResult = null;
          try
          {
            Hashtable dummy = getContainer(context);

            String lSubmitType = page.getName();
            
            String lMsgMod = addChild(context,page,pe);
        
            // Prepare for redirect back to the edit page.
            ArrayMap lArrayMapForPage = new ArrayMap(page.getProperties());
            // The edit page expects the top flow's key as "id", so the wizard's "top" property is
            // copied across.
            String lTopKey = page.getProperty("top");
                    
            lArrayMapForPage.put("id",lTopKey);       
                 
            Page newPage =  setNavRoute(context,page,KBF_FLOW_EDIT_PAGE_KEY,lArrayMapForPage);
            
            setSessionObject(context,SM_KEY_REFRESH,Boolean.TRUE);
            
            // The confirmation text and its message type are passed to the details page through
            // these session keys, which must match the keys that page reads.
            setSessionObject(context,"oracle.apps.fnd.oam.kbf.handlers.KBFDetailsHandlerMSG_KEY",lMsgMod);

            setSessionObject(context,"oracle.apps.fnd.oam.kbf.handlers.KBFDetailsHandlerMSG_TYPE_KEY","confirmation");
                          
            lEVResult = new EventResult(newPage);
            
            // Removing the container after success resets the train, child choice and cached
            // objects, so the next Add Child starts from scratch.
            removeContainer(context);
          }
          catch ( Exception e )
          {
            Logger.println(e,0);
            
            // On failure the container is not removed, so the entered wizard state is still there
            // for another try.
            lEVResult = createErrorPage(context,e.getMessage());             
          
          }
          finally
          {

        
          }

            
          Logger.println(clCtx,"Out",0);
     
        return lEVResult;
    }

    /**
     * The order state is cleared together with the cached child because it was built for that
     * child and would be stale once the child changes.
     */
    protected static void clearChildToBeAdded(BajaContext pContext,Page pPage)
    {
      getContainer(pContext,pPage).remove(KEY_CHILD_OBJ_TO_BE_ADDED);
      
      SetChildrenOrderHandler.clearBObj(pContext,pPage);
    }

    /**
     * Returns the node that will be added, building it on the first call and caching it in the
     * container. Kind 0 gets a fresh flow from CEKBFHandler. Kind 1 gets the existing flow from
     * the loaded tree. Kind 2 and kind 3 reuse a node already in the tree, or else build a new
     * ItemType or Component from the stored key and name. Only a non-null result is cached, so a
     * failed lookup is retried on the next call.
     */
    protected static BflowNode getChildToBeAdded(BajaContext pContext,Page pPage) throws Exception
    {
        final String clsMeth = "getChildToBeAdded";
        String clCtx = oamLogCntx(clNm,clsMeth,pContext);
        Logger.println(clCtx,"In",0);

        String lAMKey = pPage.getProperty("target");
        String lTopKey = pPage.getProperty("top");
        
        Hashtable lCon = getContainer(pContext);
        
        // Get the name of the Child to Be Added from the container.
        String lName = (String)lCon.get(CHILD_NAME_V);
        String lKey  = (String)lCon.get(CHILD_KEY_V);
        
        Logger.println(clCtx,"lName: " + lName,0);
        Logger.println(clCtx,"lkey: " + lKey,0);
        
        BflowNode lChild = (BflowNode)lCon.get(KEY_CHILD_OBJ_TO_BE_ADDED);
        
        // Parsed before the cache check, so a missing "item" entry throws even when a cached child
        // exists.
        int lPPVVal = Integer.parseInt((String)lCon.get("item"));

        if ( lChild == null)
        {
            // Object to be added is null. Now create the 
            // bflow prototype instance that is to be added as 
            // child.
           
            Connection conn = getAppsDatabaseConnection(pContext,lAMKey);
           
            if ( lPPVVal == PPV_CP)
            {
              lChild = CEKBFHandler.getNewBflowObj(pContext,pPage,false);
            }
        
            else if ( lPPVVal == PPV_SERVICE)
            {
                // A null result is only logged; for kind 1, addChild looks the flow up again by
                // key and does not use this object.
                lChild = KBFDetailsHandler.getBflowTree(pContext,pPage,lTopKey).getBflow(conn,lKey);                
                
                if ( lChild == null )
                {
                    Logger.println("AddChildKBFHandler: Could not find Bflow: " + lKey,0);
                }
            }            
            else if ( lPPVVal == PPV_FORM)
            {
                lChild = KBFDetailsHandler.getItemTypeFromTree(pContext,pPage,lKey,lTopKey);
                
                
                if ( lChild == null)
                {
                    lChild = new ItemType(lKey);
                    ((ItemType)lChild).setItemTypeDisplayName(lName);
                }
            }            
            else if ( lPPVVal == PPV_ICX)
            {
                int lCompType = Integer.parseInt((String)lCon.get("comp_type"));

                String lCompTypeInStr  = null;
              
                if ( lCompType == 0 )
                {
                  lCompTypeInStr = "CONCURRENT_PROGRAM";
                }
                else if ( lCompType == 2)
                {
                  lCompTypeInStr = "FORM";
                }
                else if ( lCompType == 3 )
                {
                  lCompTypeInStr = "FUNCTION";
                }
                else if ( lCompType == 1)
                {
                  lCompTypeInStr = "SERVICE_INSTANCE";
                }                
                
                // For components the stored key must be the composite app/component key; both
                // parts are parsed as ints, and a malformed key throws NumberFormatException.
                String[] appCmd  = CompLovHandler.getAppIdCompd(lKey);
                
                int appId = Integer.parseInt(appCmd[0]);
                int compId = Integer.parseInt(appCmd[1]);
              
                lChild = KBFDetailsHandler.getComponentFromTree(pContext,pPage,lCompTypeInStr,appId,compId,lTopKey);
                

                if ( lChild == null )
                {                  
                    // A component not yet in the tree is built from type and ids, and its display
                    // names are then read with the same connection.
                    lChild = new Component(lCompTypeInStr,appId,compId);
                    ((Component)lChild).retrieveCompAppNames(conn);
                }              
            }            
            // Set into cache.
            if ( lChild != null )
            {
              lCon.put(KEY_CHILD_OBJ_TO_BE_ADDED,lChild);
            }
                
            returnAppsDatabaseConnection(pContext,conn);
        }
        
        Logger.println(clCtx,"Out",0);
     
        return lChild;
    }
    
    
    
    /**
     * Adds the chosen child to the parent flow in the database and in the cached tree, and returns
     * the formatted success message. Each kind attaches the node to the parent, loads its
     * associations and commits. A BflowLoadException detaches the node again, rolls back and is
     * rethrown. Afterwards the top flow's sync bit is cleared and committed, the connection is
     * returned in finally, and the child order is saved.
     */
    public static String addChild(BajaContext pContext, Page pPage, PageEvent pe) throws Throwable
    {
        String clMeth = "doSubmit";
        String clCtx = oamLogCntx(clNm,clMeth,pContext);
        Logger.println(clCtx,"In",0);

        Page basePage = pPage;
        BajaContext baseContext = pContext;
        String lAMKey = pPage.getProperty("target");
        String lTopKey = pPage.getProperty("top");
        
        Hashtable lTmpCont = getContainer(pContext);
        
        String lChildName = (String)lTmpCont.get(CHILD_NAME_V);
        String lChildKey  = (String)lTmpCont.get(CHILD_KEY_V);

        int ppvValue = Integer.parseInt((String)lTmpCont.get("item"));

        String mrk = null;
        
        
        Bflow lParent = KBFDetailsHandler.getBflowToBeEdited(baseContext,basePage);
        
        Connection conn = getAppsDatabaseConnection(pContext,lAMKey);
        
        try
        {
        
        BflowNode lChild = getChildToBeAdded(pContext,pPage);                 
            
        // The literals 0 to 3 follow PPV_CP, PPV_SERVICE, PPV_FORM and PPV_ICX; mrk is set to the
        // label of the child kind for the success message.
        if ( ppvValue == 0 )
        {
            mrk = BajaUtil.getResourceBundleString("BF_FLOW_NAME",RB_BF,baseContext);
                
            Bflow createdBflow = null;
                
            //Set newFlow Mode to true
            createdBflow = CEKBFHandler.createNewOrUpDate(pContext,pPage,pe,true,false);
           
            // For a new flow the message uses the name of the flow just created, not the name
            // stored in the container.
            lChildName = createdBflow.getFlowDisplayName();
            
            lParent.addActiveChild(createdBflow);
      
            try
            {  
              createdBflow.loadAssoc(conn,lParent,"CUSTOM_MODE");
              
              conn.commit();
            }
            catch( BflowLoadException e)
            {
              Logger.println(e,3);
              
              // The parent object is updated in memory before the database writes, so on failure
              // the child is detached again to keep the cached tree in line with the rolled-back
              // data.
              lParent.removeChild(createdBflow);
              
              try
              {
                conn.rollback();
              }
              catch ( SQLException e1 )
              {
                Logger.println(e1,3);
              }  
             
              
              throw e;
            }
            
            // Get the KBFTree and add this node to the hashmap.
            KBFDetailsHandler.addToHash(baseContext,basePage,createdBflow,lTopKey);
        }
        else if ( ppvValue == 1 )
        {
            mrk = BajaUtil.getResourceBundleString("BF_FLOW_NAME",RB_BF,baseContext);
            
            // Add the existing flow to the tree under the parent
            KBFDetailsHandler.addToTree(conn,baseContext,basePage,lTopKey,lParent.getBizFlowKey(),lChildKey);
              
            // Only the child's associations need to be loaded here.
            
            Bflow childBflow = KBFDetailsHandler.getBflowFromTree(baseContext,basePage,lChildKey,lTopKey);
            
            // If the flow cannot be found in the tree after addToTree, this is only logged and the
            // method carries on to commit and report success.
            if ( childBflow != null)
            {
              try
              {        
                childBflow.loadAssoc(conn,lParent,"CUSTOM_MODE");
                          
                conn.commit();
              }
              catch( BflowLoadException e)
              {
                Logger.println(e,3);
                
                lParent.removeChild(childBflow);
                
                try
                {
                  conn.rollback();
                }
                catch ( SQLException e1 )
                {
                  Logger.println(e1,3);
                }               
                
                String lMsg = e.getMessage();

                if ( ! JavaUtil.isNullOrEmpty(lMsg))
                {

                  // Messages containing ORA-20500 are reported with the BF_ERROR_LOOP text,
                  // formatted with the child and parent names; any other load failure rethrows the
                  // original exception.
                  int lLoc = lMsg.indexOf("ORA-20500");
                  
                  if ( lLoc >= 0 )
                  {
          
                    String lRB = "BF_ERROR_LOOP";
                    
                    String stb = BajaUtil.getResourceBundleString(lRB,RB_BF,pContext);
                                       
                    MessageFormat mf = new MessageFormat(stb);
                    
                    lMsg = mf.format(new Object[]{lChildName,lParent.getFlowDisplayName()});
                    
                    Logger.println("Encountered Loop Error: " + lMsg,3);
                    
                    throw new BflowLoadException(lMsg);                
                  }  
                }               

                throw e;
              }
            }
            else
            {
              Logger.println("AddChildKBFHandler: Could not find Bflow: " + lChildKey,0);
            }   
                      
            
        }
        else if ( ppvValue == 2 )
        {
            mrk = BajaUtil.getResourceBundleString("BF_WORK_ITEM_TYPE_NAME",RB_BF,baseContext);
            
            // For kind 2, getChildToBeAdded always returns an ItemType or null, so the cast holds.
            ItemType cit = (ItemType)lChild;
            
            if ( cit != null)
            {
              lParent.addActiveChild(cit);
              
              try
              {
                cit.loadAssoc(conn,lParent,"CUSTOM_MODE");
                
                conn.commit();
              }
              catch(BflowLoadException e)
              {
                Logger.println(e,3);
                
                lParent.removeChild(cit);
                
                try
                {
                  conn.rollback();
                }
                catch ( SQLException e1 )
                {
                  Logger.println(e1,0);
                }              
                
                throw e;
              }
                
              // Get the KBFTree and add this node to the hashmap.
              KBFDetailsHandler.addToHash(baseContext,basePage,cit,lTopKey);  
            }     
        }
        else if ( ppvValue == 3 )
        {
            Component lComp = (Component)lChild;
            
            // The component type string doubles as the resource key for the kind label; an unknown
            // comp_type leaves mrk null.
            String lType = getCompType(Integer.parseInt((String)lTmpCont.get("comp_type")));
            
            if ( lType != null )
            {
               mrk = BajaUtil.getResourceBundleString(lType,RB_BF,baseContext);
            }  
            
            if ( lComp != null )
            { 
                
              lParent.addActiveChild(lComp);
              
              try
              {
                // Unlike the other kinds there is no commit here; the component's associations are
                // committed together with the sync bit change below.
                lComp.loadAssoc(conn,lParent,"CUSTOM_MODE");                  
              }
              catch( BflowLoadException e)
              {
                Logger.println(e,3);
                
                lParent.removeChild(lComp); 
                
                try
                {
                  conn.rollback();
                }
                catch ( SQLException e1 )
                {
                  Logger.println(e1,3);
                }
                
                throw e;
              }               
          
              // Get the KBFTree and add this node to the hashmap.
              KBFDetailsHandler.addToHash(baseContext,basePage,lComp,lTopKey);
            }
        } 

        // Marks the top flow as needing synchronisation and is committed in the same transaction
        // as any pending component associations.
        Bflow.setBizFlowSyncBit(conn,lTopKey,false);
                 
        conn.commit();
        }
        finally
        {
          // The connection is returned even when a load exception propagates, so failures do not
          // leak it.
          returnAppsDatabaseConnection(pContext,conn);
        }
        
        // The order is updated only after the database work succeeded and the connection was
        // released; an exception above skips it.
        SetChildrenOrderHandler.doUpdateOrder(pContext,pPage,pe);
        
        Object[] objs = new Object[3];

        //Child type label, child name and parent flow name
        objs[0] = mrk;
        objs[1] = lChildName;
        objs[2] = lParent.getFlowDisplayName();
        
        String lMsg = "BF_SUCESS_ADD_CHILD";

        String lRb = RB_BF;
      
        // The message pattern takes {0} the child kind label, {1} the child name and {2} the
        // parent's display name.
        MessageFormat mf = new MessageFormat(BajaUtil.getResourceBundleString(lMsg,lRb,pContext));
      
        lMsg = mf.format(objs);
      
        Logger.println(clCtx,"Out",0);
     
        return lMsg;
    }
    
    /**
     * Cancels the wizard: the container is removed first, so all entered state is gone whichever
     * page comes next.
     */
    public static EventResult goToPreviousPage(BajaContext pContext,Page pPage,PageEvent pe) throws Throwable
    {
        final String clMeth = "goToPreviousPage";
        String clCtx = oamLogCntx(clNm,clMeth,pContext);
        Logger.println(clCtx,"In",0);

        EventResult lEvent = null;
        
        try
        {
          
          removeContainer(pContext);
          
          ArrayMap lArrayMapForPage = PageUtil.toArrayMap(pContext, pPage);
         
          // A non-empty "redPK" page property names the page to return to; without it the generic
          // OAMHandler back navigation is used.
          String lKey = (String)lArrayMapForPage.get("redPK");
          
          if ( JavaUtil.isNullOrEmpty(lKey) )
          {
            lEvent = OAMHandler.goToPreviousPage(pContext,pPage,pe);
          }
          else
          {
            Page newPage =  setNavRoute(pContext,pPage,lKey,lArrayMapForPage);
            
            lEvent = new EventResult(newPage);            
          }    

        }
        catch ( Exception e )
        {
          Logger.println(e,3);
          
          lEvent = createErrorPage(pContext,e.getMessage());             
        
        }
        finally
        {

      
        }        
        
        Logger.println(clCtx,"Out",0);
     
        return lEvent;
    }
	
	
  /**
   * Moves the train and runs the step tied to the station being entered. The current index is
   * recorded, the navigator is stepped back, forward or updated from the event, and trainMove runs
   * only when the new index is higher. If that step fails, the train is put back on the old
   * station so the user stays where the error is shown.
   */
  public static EventResult
  goBackOrNextStation(int pDirection,
                      BajaContext pContext, 
                      Page pPage, 
                      PageEvent pe) throws Throwable
  {
        final String clMeth = "goBackOrNextStation";
        String clCtx = oamLogCntx(clNm,clMeth,pContext);
        Logger.println(clCtx,"In",0);
        Logger.println(clCtx,"pDirection =" + pDirection,0);                
        print(pe);                

        EventResult result = null;

        try
        {
          TrainNavigator lTNav = getTrainNavigator(pContext,pPage);        
          
          int lCurrIdx = lTNav.getCurrentStaionIndex();

          if ( pDirection == DIR_BACK )
          {
            lTNav.moveToPreviousStation();
          }
          else if ( pDirection == DIR_FORWARD )
          {
            lTNav.moveToNextStation();
          }
          else
          {
              lTNav.updateStation(pContext,pe);
          }

          int lNextIdx = lTNav.getCurrentStaionIndex();

          // Moving backwards or staying put skips trainMove, so nothing is validated on those
          // moves.
          if ( lNextIdx > lCurrIdx )
          {
              boolean lRet = trainMove(lCurrIdx,lNextIdx,pContext,pPage,pe);

              if ( ! lRet )
              {
                  Logger.println(clCtx,"Error:Train Didn't move",0);
                  
                  lTNav.moveToStation(lCurrIdx);
              }
          }

          // The same page is always re-rendered; what it shows depends on the navigator's current
          // index.
          result = new EventResult(pPage);
        }
        catch ( Exception e )
        {
          Logger.println(e,0);

          // Any exception during the move, including failed number parsing in the validation step,
          // ends on an error page instead of the wizard page.
          result = createErrorPage(pContext,e.getMessage());
        }
        finally
        {

        }

        Logger.println(clCtx,"Out",0);

        return result;

  }

  /**
   * Runs the step for one station change and returns false only when validation fails. The
   * direction comes from comparing the indexes and the action from the destination. Example: 0 to
   * 1 stores the selected child type; 1 to 2 validates the details, with new flows going through
   * CEKBFHandler.collectInfo and existing children through getExistingChildInfo; 2 to 3 saves the
   * chosen order. Every other move does nothing and returns true.
   */
  public static boolean
  trainMove(int pCurrTNVal,
  int pDestTNVal,
  BajaContext pContext,
  Page pPage,
  PageEvent pe) throws Exception
    {
        final String clMeth = "trainMove";
        String clCtx = oamLogCntx(clNm,clMeth,pContext);
        Logger.println(clCtx,"In",0);

        boolean lSucces = true;

        if ( pCurrTNVal != pDestTNVal )
        {
            int lMSIdx = pDestTNVal;
            int lDirIdx = DIR_FORWARD;
            if ( pCurrTNVal > pDestTNVal )
                lDirIdx = DIR_BACK;

            if ( lDirIdx == DIR_FORWARD && lMSIdx == STATION_FILL )
            {
                SelectAddChildKBFHandler.doSelectChildType(pContext,pPage,pe);
            }
            else if (( lDirIdx == DIR_FORWARD && lMSIdx == STATION_ORDER ) || ( lDirIdx == DIR_BACK  && lMSIdx == STATION_SELECT ))
            {
              // If a user goes back to the SELECT station, we need to do
              // validation and assignment to container

              Hashtable lCont = getContainer(pContext);           
          
              // Chooses between the new-flow form fields and the existing-child lookup, based on
              // the child kind stored in the container.
              if ( SelectAddChildKBFHandler.isNewBFlowTypeChild(lCont))
              {                  
                  lSucces = CEKBFHandler.collectInfo(pContext,pPage,pe);
              }
              else
              {
                  lSucces = getExistingChildInfo(pContext,pPage,pe);
              }
            }
            else if ( lDirIdx == DIR_FORWARD && lMSIdx == STATION_CONFIRM )
            {
                SetChildrenOrderHandler.doReorder(pContext,pPage,pe);
            }
        }
        
        Logger.println(clCtx,"Out",0);
        
        return lSucces;
    }
    
   /**
    * Train rendering callbacks delegate to the navigator stored in the current session container.
    */
   public static DataObject getDOTrainNavIndexes(RenderingContext pRCtx,
                                                 String pName,
                                                 String pTypeName)
   {
    return getTrainNavigator(BajaRenderingContext.getBajaContext(pRCtx), 
      BajaRenderingContext.getPage(pRCtx)).getDOTrainNavIndexes(pRCtx, pName, pTypeName);    
    
   }
   
        
  public static DataObject getDOButtonsRenderMap(RenderingContext pRCtx,
                                                 String pName,
                                                 String pTypeName)
   {
    return getTrainNavigator(BajaRenderingContext.getBajaContext(pRCtx), 
      BajaRenderingContext.getPage(pRCtx)).getDOButtonsRenderMap(pRCtx, pName, pTypeName);    
    
   }
   
   /**
    * Builds the page title from TITLE_ADD_CHILD with {0} the parent flow name, {1} the current
    * station label and {2} the decoded "target" property. The confirm station gets an empty label.
    * Any exception is logged and an empty header is returned, so rendering never fails here.
    */
   public static DataObject getDOHeader(RenderingContext pRCtx,
                                        String pName,
                                        String pTypeName)
   {
    final String clMeth = "getDOHeader";
    String clCtx = oamLogCntx(clNm,clMeth,pRCtx);
    Logger.println(clCtx,"In",0);
    
    BajaContext lCont = BajaRenderingContext.getBajaContext(pRCtx);
    
    Page lPage = BajaRenderingContext.getPage(pRCtx);
    
    String lHdr = "";
    
    try
    {
      TrainNavigator lNav = getTrainNavigator(lCont,lPage);
      
      int lIdx = lNav.getCurrentStaionIndex();
      
      String lothStnNm = "";
        
      if ( lIdx == STATION_SELECT )
      {
        lothStnNm = BajaUtil.getResourceBundleString("SELECT",RB_OAM,lCont);
      }
      else if ( lIdx == STATION_FILL )
      {  
        lothStnNm = BajaUtil.getResourceBundleString("DETAILS",RB_OAM,lCont);
      }
      else if ( lIdx == STATION_ORDER )
      {    
        lothStnNm = BajaUtil.getResourceBundleString("SUMMARY",RB_OAM,lCont);    
      }
      
      
      String lTargetName = PageUtil.getDecodedPageProperty(lCont, lPage,"target");          
      
      // Get & Set the Bflow display name if it's already not present in the hash.
         
      Hashtable lCon = getContainer(lCont);
 
      String lFlowName = (String)lCon.get(PARENT_FLOW_NAME);
 
      // The first render loads the parent flow and caches its display name; later renders read it
      // from the container.
      if ( lFlowName == null ) 
      {
        Bflow lFlow = KBFDetailsHandler.getBflowToBeEdited(lCont,lPage);
   
        lFlowName = lFlow.getFlowDisplayName();
        
        lCon.put(PARENT_FLOW_NAME,lFlowName);
      }    
      
      lHdr = BajaUtil.getResourceBundleString("TITLE_ADD_CHILD",RB_BF,lCont);
      
      Object[] obs = new Object[3];

      obs[0] = lFlowName;
      obs[1] = lothStnNm;
      obs[2] = lTargetName;
     
      MessageFormat mf = new MessageFormat(lHdr);
  
      lHdr = mf.format(obs);      
    }
    catch (Exception e)
    {
      Logger.println(e,3);

    }
    finally
    {

    }
   
   DictionaryData data = new DictionaryData();
   
   data.put("header",lHdr);
   
   Logger.println(clCtx,"HEADER:" + lHdr,0);
   
   Logger.println(clCtx,"Out",0);
        
    return data;
   }
   
   /**
    * Supplies the field data for the details station. A new flow is delegated entirely to
    * CEKBFHandler. Otherwise it returns the stored child name and, once "item" is set, the field
    * label, the search image text and the LOV URL for the child kind. Without "item" only the name
    * is returned.
    */
   public static DataObject getDOInputData(RenderingContext pRCtx,
                                            String pName,
                                            String pTypeName)
   {
       final String clMeth = "getDOHeader";
       String clCtx = oamLogCntx(clNm,clMeth,pRCtx);
       Logger.println(clCtx,"In",0);
       
       BajaContext baseCntx = BajaRenderingContext.getBajaContext(pRCtx);

       Hashtable lCon = getContainer(baseCntx);

       // Do we already have this flag defined?
       boolean lIsNew = SelectAddChildKBFHandler.isNewBFlowTypeChild(lCon);
       
       if ( lIsNew)
       {
         Logger.println(clCtx,"Out",0);
         return CEKBFHandler.getDOInputData(pRCtx,pName,pTypeName);
       }
       else
       {
        
           Page lPage = BajaRenderingContext.getPage(pRCtx);

           String lamKey = lPage.getProperty("target");

           // This method reads the top flow key from the "id" page property and passes it to the
           // flow LOV.
           String lTopKey = lPage.getProperty("id");
                
           // Return the DataObject here.
           DictionaryData dd = new DictionaryData();
           
           String lChildName = (String)lCon.get(CHILD_NAME_V);
           
           if ( lChildName != null )
           {
             dd.put(CHILD_NAME_V,lChildName);
           }  
        
           String lStr = (String)lCon.get("item");
                   
           if ( JavaUtil.isNullOrEmpty(lStr))
           {
            return dd;
           }
           else 
           {   
               int lIdx = Integer.parseInt(lStr);
               
               String lMsg = null;
               
               String lLov = null;
               
               if ( lIdx == PPV_SERVICE)
               {
                   lMsg = BajaUtil.getResourceBundleString("BF_FLOW_NAME",RB_BF,baseCntx);
                   
                   lLov = BflowLovHandler.getLovURL(lamKey,FORM_NAME,CHILD_NAME_V,CHILD_KEY_V,lTopKey,pRCtx,pName,pTypeName);
               } 
               else if ( lIdx == PPV_FORM )
               {
                   lMsg = BajaUtil.getResourceBundleString("BF_WORK_ITEM_TYPE_NAME",RB_BF,baseCntx);

                   lLov = WfItemTypeLOVHandler.getLovURL(lamKey,FORM_NAME,CHILD_NAME_V,CHILD_KEY_V,pRCtx,pName,pTypeName);
               }  
               else if ( lIdx == PPV_ICX )
               {
                   // Same comp_type mapping as getCompType, extended with the label key for each
                   // kind; an unknown value leaves both null.
                   int lCompType = Integer.parseInt((String)lCon.get("comp_type"));

                   String lCompTypeInStr  = null;

                   if ( lCompType == 0 )
                   {
                       lCompTypeInStr = "CONCURRENT_PROGRAM";

                       lMsg = "BF_CT_CONC_PROG_NAME";
                   }
                   else if ( lCompType == 2)
                   {
                       lCompTypeInStr = "FORM";

                       lMsg = "BF_FORM_NAME";
                   }
                   else if ( lCompType == 3 )
                   {
                       lCompTypeInStr = "FUNCTION";

                       lMsg = "BF_CT_ICX_APP_MOD_NAME";
                   }
                   else if ( lCompType == 1)
                   {
                       lCompTypeInStr = "SERVICE_INSTANCE";

                       lMsg = "BF_CT_SERVICE_NAME";
                   }

                   // Component labels are resolved from RB_KBF, while flow and item type labels
                   // above come from RB_BF.
                   lMsg = BajaUtil.getResourceBundleString(lMsg,RB_KBF,baseCntx);
                   
                    lLov = CompLovHandler.getLovURL(lamKey,
                           -1,
                           lCompTypeInStr,
                           FORM_NAME,CHILD_NAME_V,CHILD_KEY_V,true,pRCtx,pName,pTypeName);
                           
                       
               }
               
               // Formatted message
               String lStb = BajaUtil.getResourceBundleString("SEARCH_AND_SELECT",RB_OAM,baseCntx);
               
               MessageFormat mf = new MessageFormat(lStb);
               
               // SEARCH_AND_SELECT is formatted with the field label as its only argument to build
               // the LOV image's short description.
               String lFormattedMsg = mf.format(new Object[]{lMsg});
               
               dd.put("imageShortDesc",lFormattedMsg);
               
               dd.put("itemName",lMsg);
               
               dd.put("lovUrl",lLov);
           }
           
          
           Logger.println(clCtx,"Out",0);
           
           return dd;
       }
   }
   
   
   /**
    * Returns the four-station navigator kept in the container under "TRAIN_NAVIGATOR", creating it
    * on first use. Removing the container in doSubmit or goToPreviousPage discards it, so the next
    * wizard gets a new instance.
    */
   public static TrainNavigator getTrainNavigator(BajaContext pContext,Page pPage)
   {
     final String clMehod = "getTrainNavigator";
     
     oamLogCntx(clNm,clMehod,pContext);

     Hashtable hash = getContainer(pContext);
     
     String lKey = "TRAIN_NAVIGATOR";
     
     TrainNavigator lval = (TrainNavigator)hash.get(lKey);
     
     if ( lval == null )
     {
       lval = new TrainNavigator(TRAIN_NAME,4);
       
       hash.put(lKey,lval);
     }
     
     return lval;
   }
   
}
