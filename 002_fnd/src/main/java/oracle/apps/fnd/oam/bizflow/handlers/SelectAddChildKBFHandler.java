/*
 * Records which kind of child the user picked to add to a business flow, and feeds that choice
 * back to the radio group when the page is rendered. doSelectChildType stores the posted
 * selection, and any posted component type, in the session container. It clears pending child
 * details when the choice changes. getDOSelectedItem reads the same container entry to mark one
 * radio button true. The stored value is the decimal string of one of the PPV_ constants, so
 * isNewBFlowTypeChild parses it back before comparing it with PPV_NEW_FLOW.
 */
package oracle.apps.fnd.oam.bizflow.handlers;

import java.util.Hashtable;

import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

/**
 * Handler Class for selecting the type of child to add to a business flow.
 */
public class SelectAddChildKBFHandler extends OAMHandler 
{  
	//---------------------------------------------------------------------------------
	//  METHODS
	//---------------------------------------------------------------------------------
  
	public static EventResult doSelectChildType(BajaContext bajaCtx, 
												Page        page, 
												PageEvent   pageEvent) 
		throws Exception 
	{

		String methodName = "doSelectChildType";
     	String lc = oamLogCntx(clNm, methodName, bajaCtx);	    
	    Logger.println(lc, "In", 0);
      	print(pageEvent);
          
		EventResult er = null;
        try{
    		removeErrDataContainer(bajaCtx);
          
			String selItem   = pageEvent.getParameter("slct_ap_bf_all");
	      	Logger.println(lc, " Radio Button selected=" + selItem , 0);              
	      	Hashtable container = getContainer(bajaCtx);
	      	// The previous values are read before the new ones are stored, so the comparisons
	      	// below see what was chosen on the last visit.
	      	String prevselItem = (String)container.get(PP_SELECTED_ITEM);
      	 	String prevCompType = (String)container.get(PPEP_COMP_TYPE);
	      	container.put(PP_SELECTED_ITEM, selItem);

			String strCompType = pageEvent.getParameter("comp_type");
			// An empty or missing comp_type leaves the stored component type unchanged rather than
			// erasing it.
			if(!JavaUtil.isNullOrEmpty(strCompType))
			{
			      	container.put(PPEP_COMP_TYPE, strCompType);				
			}
			
			// Either a different option is being selected or it means user is going back and re-selecting.
			if((!JavaUtil.isNullOrEmpty(prevselItem)) && (!prevselItem.equals(selItem)))
		    {
              AddChildKBFHandler.clearChildInfo(bajaCtx, page);
		    }
			else if((!JavaUtil.isNullOrEmpty(prevselItem)) && 
				   (prevselItem.equals(selItem)) && 
				   (prevselItem.equals(String.valueOf(PPV_COMPONENT))) && 
				   (!JavaUtil.isNullOrEmpty(prevCompType)) && 
				   (!JavaUtil.isNullOrEmpty(strCompType)) && 
				   (!prevCompType.equals(strCompType)))
			{
				// Trace: item "3" is posted on both visits, with stored type A and posted type B.
				// The child details collected for type A are discarded.
				AddChildKBFHandler.clearChildInfo(bajaCtx, page);
			}
			
        	er = new EventResult(page);
		}
		catch(Exception e)
		{
			Logger.println(e, 0);
	      	// Any failure replaces the normal result with an error page, and the finally block
	      	// returns whichever result was set.
	      	er = createErrorPage(bajaCtx, e.getMessage()); 
		}
	    finally
	    {
	    	Logger.println(lc, "Out", 0);
	    	return(er);
      	}
   }
	//---------------------------------------------------------------------------------
	public static DataObject getDOSelectedItem(RenderingContext rc, 
											   String          id, 
											   String          propertyName)
	{
		// Basic setup
		String methodName = "getDOSelectedItem";
     	String lc = oamLogCntx(clNm, methodName, rc);	

      	
	    BajaContext bajaCtx  = BajaRenderingContext.getBajaContext(rc);
        Page        page     = BajaRenderingContext.getPage(rc);
      
	    DictionaryData dictData = new DictionaryData();

		// Every radio key starts false and is keyed by the decimal string of its constant, so only
		// the selected key becomes true once it is overwritten below.
		dictData.put(String.valueOf(PPV_NEW_FLOW)      , Boolean.FALSE);
		dictData.put(String.valueOf(PPV_EXISTING_FLOW) , Boolean.FALSE);
	    dictData.put(String.valueOf(PPV_WORK_ITEM)     , Boolean.FALSE);
		dictData.put(String.valueOf(PPV_COMPONENT)     , Boolean.FALSE);
		
		Hashtable container    = getContainer(bajaCtx);		             
		String selectedChild   = getSelectedChildType(container);
		
		// With nothing stored yet, the New Flow option is shown as selected.
		if(JavaUtil.isNullOrEmpty(selectedChild))
		{
			selectedChild = String.valueOf(PPV_NEW_FLOW);
		}
		
		String initialChild    = String.valueOf(PPV_NEW_FLOW);
		String isNewKBFString  = "0";
		 
		// isNewKBF is "0" only when New Flow is chosen and "1" for any other choice. For example,
		// a stored "2" gives "1".
		if(!JavaUtil.areEqual(initialChild, selectedChild))
		{
			isNewKBFString = "1";
		}
		
        dictData.put("isNewKBF"                                 , isNewKBFString);		
		dictData.put(selectedChild                              , Boolean.TRUE);		

		Logger.println(lc, " Radio Button selected=" + selectedChild , 0);
      	Logger.println(lc, " isNewKBF=" + isNewKBFString , 0);

		return(dictData);
	}

	//---------------------------------------------------------------------------------
	
	static String getSelectedChildType(Hashtable container)
	{
		// Returns null when no selection has been stored in the container.
		String selChild = (String)container.get(PP_SELECTED_ITEM);
		return(selChild);	
	}
	//---------------------------------------------------------------------------------
	static boolean isNewBFlowTypeChild(Hashtable container)
	{
		String  selectedItem         = (String)container.get(PP_SELECTED_ITEM);
		
		int selectedItemAsInt    = -1;
		try
		{
			 // A null or non-numeric value makes parseInt throw. The exception is ignored and -1
			 // is kept, which never equals PPV_NEW_FLOW, so the method returns false.
			 selectedItemAsInt    = Integer.parseInt(selectedItem);
		}catch(Exception e){}
		
		boolean isNewBFlowSelected = (selectedItemAsInt == SelectAddChildKBFHandler.PPV_NEW_FLOW);
		return(isNewBFlowSelected);
	}		
	//---------------------------------------------------------------------------------
  
	//	----------------------------------------------------------------------------
	//  VARIABLES
	//  ----------------------------------------------------------------------------
	public static final String clNm = "oracle.apps.fnd.oam.bizflow.handlers.SelectAddChildKBFHandler";
	
   /**
    * Container key under which the chosen child kind is kept, as the string form of a PPV_ value.
    */
   public static final String  PP_SELECTED_ITEM 			= "item";   

    public static final int     PPV_NEW_FLOW                  = 0; 
    public static final int     PPV_EXISTING_FLOW             = 1; 
    public static final int     PPV_WORK_ITEM                 = 2;  
    public static final int     PPV_COMPONENT                 = 3; 
	
	/**
	 * Container key, and also the request parameter name, for the component type chosen with the
	 * Component option.
	 */
	public static final String  PPEP_COMP_TYPE 		       = "comp_type";       
   
     public static final String RB_BF   = "oracle.apps.fnd.oam.bizflow.resources.KBFResourceBundle" ;
     public static final String RB_OAM  = "oracle.apps.fnd.oam.resources.OAMResourceBundle" ;
     private static final boolean DEBUG = false ;
   
 	//  ----------------------------------------------------------------------------
 	//  VARIABLES
 	//  ----------------------------------------------------------------------------    
     public static final String RCS_ID = "$Header: SelectAddChildKBFHandler.java 120.2 2008/01/11 06:13:06 devuser ship $" ;
}
