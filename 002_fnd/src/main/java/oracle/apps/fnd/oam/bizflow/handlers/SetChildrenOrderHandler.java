/*
 * Lets the user reorder the children of the business flow being edited, shows them read-only, and
 * saves the new order. getBObj caches a working copy of the flow's ordered children in the page
 * container; on the add-child page that copy also holds the child about to be added.
 * getShuttleData renders the copy as a shuttle whose values are list indexes. doReorder rebuilds
 * the copy from the indexes posted back, without touching the database. doUpdateOrder pushes the
 * copy into the flow and writes the display order, restoring the in-memory order if the write
 * fails with a BflowLoadException. clearBObj discards the copy, so the next getBObj starts from
 * the flow again.
 */
package oracle.apps.fnd.oam.bizflow.handlers;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import oracle.apps.fnd.oam.bizflow.bobj.Bflow;
import oracle.apps.fnd.oam.bizflow.bobj.BflowLoadException;
import oracle.apps.fnd.oam.bizflow.bobj.BflowNode;
import oracle.apps.fnd.oam.bizflow.bobj.BflowNodeList;
import oracle.apps.fnd.oam.bizflow.bobj.Component;
import oracle.apps.fnd.oam.bizflow.bobj.ItemType;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class SetChildrenOrderHandler extends OAMHandler
{
 	//--------------------------------------------------------------------------------
 	//  METHODS
 	//--------------------------------------------------------------------------------

   	static void doUpdateOrder(BajaContext bajaCtx, 
        								Page         page, 
        								PageEvent     pageEvent)
        throws Exception
  	{
  		print(pageEvent);
  		String dbTarget = page.getProperty("target");

   		try
   		{
   			// The working copy carries the order chosen in the shuttle; the flow's own list is
   			// changed only below.
   			BflowNodeList viewBObj  = getBObj(bajaCtx, page);

   			Bflow         bFlow     = KBFDetailsHandler.getBflowToBeEdited(bajaCtx, page);
   			BflowNodeList origChildren = bFlow.getOrderedChildren();
   			
   			// Keeps the original order so it can be put back if the database update fails; the
   			// nodes themselves are shared, only the order is copied.
   			BflowNodeList origChildrenShallowCopy = _createShallowCopy(origChildren);

			Logger.println("Before reset: Orig List", 0);
			origChildren.debugPrint();
			Logger.println("Before reset: Orig List", 0);

			Logger.println("Before reset: New Order", 0);
			viewBObj.debugPrint();
			Logger.println("Before reset: New Order", 0);

			// origChildren is the flow's own list, so clearing and refilling it changes the flow
			// object in memory before anything reaches the database.
			origChildren.clear();

			for (int ii = 0; ii < viewBObj.size(); ++ii)
			{
				// Position ii in the working copy becomes position ii in the flow. For example, a
				// working order of [C, A, B] makes C the first child.
				origChildren.addToList(ii, viewBObj.get(ii));
			}
			   			
   			Connection conn    = null;
   			conn               = getAppsDatabaseConnection(bajaCtx, dbTarget);

 			try
 			{
	   			bFlow.resetDisplayOrderInDb(conn, 
										  	0, 
										  	"CUSTOM_MODE");
 			}
 			catch(BflowLoadException bfe)
 			{
 			    // Only a BflowLoadException leads to the steps below: the flow's list is restored
 			    // from the shallow copy, pending updates on this connection are rolled back, and
 			    // the exception is rethrown.
 			    Logger.println(bfe, 3);

			   // revert flow
			   origChildren.clear();
			   for (int ii = 0; ii< origChildrenShallowCopy.size(); ++ii) 
			   {
			      	origChildren.addToList(ii, origChildrenShallowCopy.get(ii));
			   }
			   Logger.println("Reverted back order from original list", 0);

			   // rollback updates in db
   	 		   try
		 		{
		 			// A failure while rolling back is only logged, so the BflowLoadException is
		 			// still the one rethrown.
		 			conn.rollback();
		 		}
		 		catch (SQLException sqe) {
					 Logger.println(sqe, 3);
		 		}	
			   Logger.println("Rolled back changes in DB", 0);
			   throw(bfe);
 			}
 			finally
 			{
 			    // The connection is handed back whether the update succeeded or failed.
 			    returnAppsDatabaseConnection(bajaCtx, conn);
 			}
 			
            
			Logger.println("After reset: Orig List", 0);
			origChildren.debugPrint();
			Logger.println("After reset : Orig List", 0);
   			


   		}
   		catch(Exception e)
   		{
   			// Every exception is logged and rethrown; the working copy stays cached with the
   			// user's order.
   			Logger.println(e, 3);
   			throw(e);
   		}

  	}

  //----------------------------------------------------------------------------
  // -- Reorder the Children Order (in the taskflow: setChildrenOrder)
  // -- do not update the database
  //----------------------------------------------------------------------------

   	static void doReorder(BajaContext bajaCtx, Page page, PageEvent pageEvent)
        throws Exception
  	{
  		String methodName="doReorder";
  		String lc = oamLogCntx(clNm, methodName, bajaCtx);
  		Logger.println(lc, "In", 0);
  		  		
  		print(pageEvent);

  		try
  		{
			final String VARNAME = "setChildrenOrder"; // <== variable name from nested taskflow

			// Each value is the index string assigned by prepareListData when the shuttle was
			// rendered, in the order the user left them, e.g. ["2", "0", "1"].
			ArrayList shuttleLeadingListValues = getShuttleLeadingListValues(bajaCtx, pageEvent, VARNAME);
			
  			BflowNodeList bObj     = getBObj(bajaCtx, page);
  			// The copy keeps the nodes at their old positions, so the posted indexes still resolve
  			// after bObj is cleared.
  			BflowNodeList bObjCopy = _createShallowCopy(bObj);
  			
			// Rebuilding the cached list in place means later getBObj calls see the new order;
			// nodes whose index is not posted back are left out.
			bObj.clear();

			for(int ii = 0; ii < shuttleLeadingListValues.size(); ++ii)
			{
				String id = (String)shuttleLeadingListValues.get(ii);
				
				int index = Integer.parseInt(id);
				Logger.println(lc, "Selected List Val:" + ii + ":" + index, 0);
				
				// Trace: old list [A, B, C] with values ["2", "0", "1"] yields [C, A, B]. A
				// non-numeric or out-of-range value throws and reaches the catch below.
				bObj.addToList(ii, bObjCopy.get(index));
				Logger.println(lc, "Removed and readded BflowNode at index: " + ii, 0);
			}

			bObj.debugPrint();

  		}
  		catch(Exception e)
  		{
  			Logger.println(e, 3);
  			throw(e);
  		}
		Logger.println(lc, "Out", 0);

  	}
   	//----------------------------------------------------------------------------------
   	
  
  	//--------------------------------------------------------------------------------	
	public static DataObject getShuttleData(RenderingContext rc, String id, String propertyName)
  	{					
  	    Exception 	         eCaught    = null; 								        	    
		DataObject[] 	      allNodes   = null;
  	    ArrayMap dataMap    = new ArrayMap();
        BajaContext bajaCtx = BajaRenderingContext.getBajaContext(rc);
        Page        page    = BajaRenderingContext.getPage(rc);
		page                = PageUtil.getDecodedPage(bajaCtx, page);		
		String INSTRUCTION_TXT = "";
		int size = 10;
        try	
        {
        	BflowNodeList bObj     = getBObj(bajaCtx, page);
			size      = bObj.size();			
			Logger.println("SIZE of all children: " + size, 0);            

			allNodes  = new DataObject[size];
			// allNodes has one slot per child, which prepareListData fills in list order.
			prepareListData(bajaCtx, page, bObj, allNodes);
			INSTRUCTION_TXT = prepareInstrText(bajaCtx, page, "BF_CHILDREN_ORDER_EDIT_TIP");
			// The shuttle height is at least 10 rows, and otherwise two more than the child count.
			// For example, 4 children give 10 and 15 children give 17.
			if(size < 10)
			{
				size = 10;
			}
			else
			{
				size += 2;
			}
			
        }
        catch(Exception e)
        {
        	Logger.print_stack_trace(e);
            eCaught = e; 
            Logger.println(e, 3);
        }


        // On failure, the "node" entry is set to "errNode" and only the message is added; the
        // list, text and size are left out.
        if(eCaught != null)
        {
        	dataMap.put("node"      , "errNode");
            dataMap.put("errMsg", eCaught.getMessage());

        } 
        else
        { 
     	  	dataMap.put("node"         , "okNode");        	
            dataMap.put("childList"     , new ArrayDataSet(allNodes));	
            dataMap.put("instrText"     , INSTRUCTION_TXT);
            dataMap.put("size"    , String.valueOf(size));
        }
        
        return(new DictionaryData(dataMap));				     		   		

	}
	//---------------------------------------------------------------------------------
	private static void prepareListData(BajaContext       bajaCtx, 
									    Page              page, 
									    BflowNodeList     bnl,
									    DataObject[] allBflowNodes) 
		throws Exception
	{
		Logger.println("prepareListData", 0);
		bnl.debugPrint();
		Logger.println("prepareListData", 0);
		
		// The shuttle value is the child's position in the working list, which doReorder later
		// parses back into an index.
		for(int ii = 0; ii < bnl.size(); ++ii)
		{
			BflowNode childNode = bnl.get(ii);
			String   nmToDisplay= prepareBflowNodeLabel(bajaCtx, page, childNode);	
			String   valueToSet = String.valueOf(ii);   	
  	    	Boolean isDefault = Boolean.FALSE;
  	    	String lblAd = page.getName();
  	    	// An entry is preselected only on the add-child page, and only when it is the same
  	    	// object as the pending child, compared by reference rather than by equals.
  	    	if(lblAd.equals(PAGE_ADD_CHILD))
  	    	{
  	    		BflowNode bObj = AddChildKBFHandler.getChildToBeAdded(bajaCtx, page);
  	    		if((bObj != null) && (bObj == childNode))
  	    		{
  	    			isDefault = Boolean.TRUE;
  	    		}
  	    	}
			
			ArrayMap    shuttleData = new ArrayMap();
			shuttleData.put("name", nmToDisplay);
			shuttleData.put("value", valueToSet);		
			shuttleData.put("selected", isDefault);					
			
			DictionaryData dsShuttleData = new DictionaryData(shuttleData);
			// The caller must pass an array at least as long as the list.
			allBflowNodes[ii]        = dsShuttleData;
		}
	}
   	//----------------------------------------------------------------------------------   	  	
 	private static String prepareInstrText(BajaContext bajaCtx, 
										   Page        page, 
										   String      key)
		throws Exception
	{
		// The edited flow's display name is passed as the sole message argument for the given key
		// in the bizflow resource bundle.
		String parentNodeName = KBFDetailsHandler.getBflowToBeEdited(bajaCtx, page).getFlowDisplayName();		
		String instructionTxt = BajaUtil.getResourceBundleString(key,
								                             "oracle.apps.fnd.oam.bizflow.resources.KBFResourceBundle",
								                             new Object[]{parentNodeName},
							                                 bajaCtx);				
		return(instructionTxt);
	}				
  	//--------------------------------------------------------------------------------
	private static String prepareBflowNodeLabel(BajaContext bajaCtx, 
												Page        page, 
												BflowNode bObj)
  	{
  	  String nodeLabel = "";
  	  // Node type 1 is labelled as a flow, 2 as a component and 3 as an item type. Each cast
  	  // assumes the node's class matches its type code, and any other code leaves the label empty.
  	  switch(bObj.getNodeType())
  	  {
        case 1:
            nodeLabel = KBFDetailsHandler._createFlowNodeLabel(bajaCtx, page, (Bflow)bObj);
            break;

        case 2:
            nodeLabel = KBFDetailsHandler._createComponentNodeLabel(bajaCtx, page, (Component)bObj);
            break;

        case 3:
            nodeLabel = KBFDetailsHandler._createWITNodeLabel(bajaCtx, page, (ItemType)bObj);
   		    break;        
  	  }
  	  return(nodeLabel);
  	}	
  	//--------------------------------------------------------------------------------
  	//--------------------------------------------------------------------------------
  	public static DataObject getDataTable(RenderingContext rc, String id, String propertyName)
  	{	
  		String methodName   = "getDataTable";
        String lc = oamLogCntx(clNm, methodName, rc);  		
  		Logger.println(lc, "In", 1);
  		  		  		  	  	
	    Exception        eCaught   = null; 								        	    
		String           intro     = null;
		DataObject       rowData   = null;
 	   	DataObject[]     mapList   = null;  	  			
		TableData        tableData = null;    
		DictionaryData   dataMap   = null;   
		String INSTR_TEXT = "";
		        				
        BajaContext bajaCtx = BajaRenderingContext.getBajaContext(rc);
        Page        page    = BajaRenderingContext.getPage(rc);
		page                = PageUtil.getDecodedPage(bajaCtx, page);	
		 		        			  	
  		try	
  	    {	
  		    Hashtable     container    = getContainer(bajaCtx);  		
    	    BflowNodeList bObj         = getBObj(bajaCtx, page);
    	    	    
			int startNdx             = 0; 
  		    // All children are fetched from index 0 and the block size equals the count, so the
  		    // read-only table shows every row in one block. For example, 7 children give one block
  		    // of 7.
  		    int totalRows            = bObj.size();
  		    int rowsDisplayed        = totalRows;
			List allChildren         = bObj.getList(startNdx, totalRows);
  		    mapList                  = getMappedList(bObj, allChildren, bajaCtx, page);  		    
  		    tableData                = new TableData(mapList, startNdx, bObj.size());	
  		    tableData.setBlockSize(rowsDisplayed);
			
			INSTR_TEXT = prepareInstrText(bajaCtx, page, "BF_CHILDREN_ORDER_RO_TIP");
   		}   
		catch(Exception e)
		{
			Logger.println(e, 3);
			eCaught = e;	
		}	    
	       	 
	 	// getTableDataMap receives the caught exception, if any. instrText is added either way and
	 	// stays empty when preparation failed before the text was built.
	 	dataMap = getTableDataMap(eCaught, intro, tableData, rowData);   	    	   
	 	dataMap.put("instrText", INSTR_TEXT);
  
		Logger.println(lc, "Out", 1);   
		return(dataMap);
  	}	
 	//--------------------------------------------------------------------------------
 	private static DataObject[]  getMappedList(BflowNodeList bObj, List bflowNodes, BajaContext bajaCtx, Page page)
 		throws Exception
 		{

 			String methodName = "getMappedList";         
 			
 			int total                = bflowNodes.size();
 			DataObject[] mappedList  = new DataObject[total];

 			Hashtable container      = getContainer(bajaCtx);

 			String   target = page.getProperty("target");					

 	            for(int ii = 0; ii < total; ++ii)
 				{
 					BflowNode  childNode = (BflowNode)bflowNodes.get(ii);

 					ArrayMap mapData     = new ArrayMap(MAP_COUNT);

 					String transName     = null;
 					String transApp      = null;
 					String transType     = null;

 					int nodeType = childNode.getNodeType();

 					// Each row holds name, application and type text. Flows and item types show
 					// the BF_NA text as their application, and a node type other than 1 to 3
 					// leaves all three values null.
 					switch(nodeType)
 					{
 						case 1:
 	                       Bflow bFlow     = (Bflow)childNode;        	    		
 	       				   transName = bFlow.getFlowDisplayName();
 						   transApp  = KBFDetailsHandler.getTransStringKBFRB(bajaCtx, page,  "BF_NA");
 	       			       transType = KBFDetailsHandler.getTransStringKBFRB(bajaCtx, page, "BF_BUSINESS_FLOW");
 	                       break;

 						case 2:
 							Component comp = (Component)childNode;
 					        transName  = comp.getDisplayName();
 					        transApp   = comp.getApplicationDisplayName();
 							// The type text key is built from the component type; for example,
 							// type 5 looks up COMP_TYPE_5 in the OAM bundle.
 							transType  = KBFDetailsHandler.getTransStringOAMRB(bajaCtx, page, "COMP_TYPE_"+(comp.getComponentType()));
 							break;

 						case 3:
 	           			   ItemType itemType = (ItemType)childNode;            		
 	       				   transName         = itemType.getItemTypeDisplayName();
 	       			       transApp          = KBFDetailsHandler.getTransStringKBFRB(bajaCtx, page, "BF_NA");
   						   transType         = KBFDetailsHandler.getTransStringKBFRB(bajaCtx, page,  "BF_ITEM_TYPE");
 	                      break;
 					}
	  	  		    	
 	    	  		mapData.put(KEY_CHILD_NAME, transName);					
 	    	  		mapData.put(KEY_CHILD_APP , transApp);		
 	    	  		mapData.put(KEY_CHILD_TYPE, transType);	

 					DataObject rowSet = new DictionaryData(mapData);
 					mappedList[ii] = rowSet;			
 				}
 			return(mappedList);
 	    }

  	//----------------------------------------------------------------------------------
 	static void clearBObj(BajaContext bajaCtx, Page page)
 	{
 	      Hashtable container 		= getContainer(bajaCtx, page);	         
 	      // After removal, the next getBObj call rebuilds the working copy from the flow's saved
 	      // order.
 	      container.remove(KEY_BFLOW_NODE_LIST);							      
 	}  
 //---------------------------------------------------------------------------------
	static BflowNodeList getBObj(BajaContext bajaCtx, Page page)
		throws Exception
	{
		String methodName = "getBObj";         		
	     	String lc = oamLogCntx(clNm, methodName, bajaCtx);
     		Logger.println(lc, "In", 0);

	      Hashtable container 		= getContainer(bajaCtx, page);

	      
          BflowNodeList viewBObj    = (BflowNodeList)container.get(KEY_BFLOW_NODE_LIST);
          // The first call for a page container builds the working copy; later calls return the
          // same object, so reorders persist across requests until clearBObj.
          if (viewBObj == null) 
          {
            Bflow      bFlow     = KBFDetailsHandler.getBflowToBeEdited(bajaCtx, page);
            BflowNodeList origList = bFlow.getOrderedChildren();
            viewBObj = _createShallowCopy(origList);
          	      Logger.println(lc, "Created Copy from Original", 0);
   			
                      if (page.getName().equals(PAGE_ADD_CHILD)) 
				      {
      	            BflowNode  childToBeAdded = AddChildKBFHandler.getChildToBeAdded(bajaCtx, page);
      	        
                      // The pending child is appended once, at the end, and only if the copy does
                      // not already hold it, so a new child appears last until the user moves it.
                      if (childToBeAdded != null && !viewBObj.exists(childToBeAdded))
	            	      {	
     	          	      // add the new child to this list.
      		      viewBObj.addToList(childToBeAdded);
      	          	      Logger.println(lc, "Added Child To be Added", 0);
	           	      }
				      }
			      	
                 container.put(KEY_BFLOW_NODE_LIST, viewBObj);
			}

			Logger.println(lc, "Out", 0);
			return(viewBObj);
	 	}

 	//----------------------------------------------------------------------------------
 		// Create A Shallow Copy of the List
 	private static BflowNodeList _createShallowCopy(BflowNodeList bflowList)
	{
	        BflowNodeList listCopy = null;
	        // A null list gives null. Otherwise the copy holds the same node objects in the same
	        // order, so reordering one list leaves the other unchanged while node contents stay
	        // shared.
	        if (bflowList != null) 
	        {
			listCopy = new BflowNodeList();
			for (int ii =0; ii < bflowList.size();++ii)
			{
				listCopy.addToList(bflowList.get(ii));
			}
	        }
	        return listCopy;
	}
	//----------------------------------------------------------------------------------	
	//----------------------------------------------------------------------------------
	//  VARIABLES
	//----------------------------------------------------------------------------------
   	private static boolean DEBUG        	= false;
 	public static final String clNm = "oracle.apps.fnd.oam.bizflow.handlers.SetChildrenOrderHandler";

  	public static final String   UIX_TABLE              = "TBL";
    private static  final String   DELIM_SEL_PROGS = "_DELIM_";
    private static int BLOCK_SIZE                 = 25;
    private static int    MAP_COUNT               = 6;
    /**
     * Row map keys for the name, application and type columns filled by getMappedList.
     */
    public static final String    KEY_CHILD_NAME           = "c_n";
    public static final String    KEY_CHILD_APP           = "c_a";
    public static final String    KEY_CHILD_TYPE           = "c_t";
     /**
      * Prefixed with the class name so the cached list's key is distinct from other entries in the
      * shared container.
      */
     public static final String  KEY_BFLOW_NODE_LIST    = clNm + "KEY_BFLOW_NODE_LIST";
     /**
      * Compared with page.getName() to detect the add-child page.
      */
     private static final String PAGE_ADD_CHILD = "oam/bizflow/ce/addChild";

  	private static final String CHILDREN_SHUTTLE 		= "setChildrenOrder";  

     public static final String RCS_ID = "$Header: SetChildrenOrderHandler.java 120.2 2008/01/11 06:13:40 devuser ship $";
}
