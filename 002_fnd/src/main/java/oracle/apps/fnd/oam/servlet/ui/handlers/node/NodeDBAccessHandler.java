package oracle.apps.fnd.oam.servlet.ui.handlers.node;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;

import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.common.OAMMessages;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.CpDbQuery;
import oracle.apps.fnd.oam.sdk.util.CpUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.TrainNavigator;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

/**
 * Train for the Secure DB Access using SQLNet 
 */
public class NodeDBAccessHandler extends OAMHandler {
    public static final String RCS_ID = "$Header: NodeDBAccessHandler.java 120.0 2005/05/07 10:05:59 devuser2 noship $";
    private static final boolean DEBUG = false;
    public static final String clNm = "oracle.apps.fnd.oam.servlet.ui.handlers.node.NodeDBAccessHandler";

    /** Sub train name, also used as the "source" parameter value. */
    public static final String SUB_TRAIN = "SUB_TRAIN";
 

    /** Form name.*/
    public static final String FORM_NAME = "test";
    
    // Station index.
     /** Station Index: STATION_UPDATE.*/
     public static final int STATION_UPDATE = 0;
    
    /** Station Index: STATION_REVIEW.*/
    public static final int STATION_REVIEW = 1;   
    
    /** Navigation Direction : DIR_FORWARD*/
    public static final int DIR_FORWARD = 1; 
    
    /** Navigation Direction : DIR_NONE*/
    public static final int DIR_NONE = 0;
    
    /** Navigation Direction : DIR_BACK*/
    public static final int DIR_BACK = -1; 
    
    public static final String PROFILE_FND_SQLNET_ACCESS = "FND_SQLNET_ACCESS";
    
    public static final String PROFILE_FND_SQLNET_ACCESS_VAA = "ALLOW_ALL";
    
    private static final String lPageKey = "DB_ACCESS_NODE_INT";      

    /** Custom Function of the DB access node wizard. */
    public static final String CF_DB_ACCESS_NODE_WIZ = "DB_ACCESS_NODE_WIZ";
    
    /** Custom Function of the DB access node intro page. */
    public static final String CF_DB_ACCESS_NODE_INT = "DB_ACCESS_NODE_INT";

    /** Custom functions checked on this page. */
   private static final String[] sCustomFunction =
       new String[] { CF_DB_ACCESS_NODE_WIZ};
   private static final boolean[] sCustomFunctionT =
       new boolean[] {false};

   /** Hashtable Container Key. */
   private static final String CUSTOM_FUNCTIONS_KEY = "CUSTOM_FUNCTION_KEY";
    
    /** Node Resource bundle */
    public static final String RB_NODE = "oracle.apps.fnd.oam.resources.NodeResourceBundle"; 
    
    /*** Profile Optiion set Success Message */
    public static final String SUCCESS_PROFILE = "SUCCESS_PROFILE";

    public static final String RUN_AUTO_CONFIG = "PRE_COND2";
    
    public static final String BOUNCE_LISTNER = "PRE_COND3";
    
    /** Wizard Station 1: Update Enabled Host List.*/
    public static final String UPDATE_HOSTS = "UPDATE_ENBL_LIST";    

    /** Wizard Station 2: Review Host List.*/   
    public static final String REVIEW_HOSTS = "REVIEW_ENBL_LIST";  

    public static final String ENABLE_SECURE_DB_ACCESS = "ENABLE_SECURE_DB_ACCESS";    
    
	/** 
	 * Removes the SQLNet access restriction by setting FND_SQLNET_ACCESS
	 * to ALLOW_ALL at site level, after the user has confirmed.
     * Also displays the steps which are required to be carried out afterwards.
    */
	public static EventResult doDisableSecuritySQLNetAccess(
                          final BajaContext context,
                          final Page page,
                          final PageEvent event)
		throws Throwable {
        
		// This event runs twice. The first request has no "confirm" parameter and only shows a
		// confirmation page. That page's OK link raises the same event again with confirm=YES, and
		// only then is the profile changed.
		final String logCntx =oamLogCntx(clNm,"doDisableSecuritySQLNetAccess",context);
        Logger.println(logCntx, "In", 0);
        
        EventResult rsult = null;
        OAMMessages oamMsgs = null;

        /** Stop if this event is disabled. */       
        final EventResult evtRslt =
            OAMHandler.doDisableEvent(context, page, event, CF_DB_ACCESS_NODE_WIZ);
        // A non-null result means the wizard function is disabled for this user. Returning here,
        // before the try block, means no confirmation page is shown and no profile is written.
        if (evtRslt != null) {
            return evtRslt;
        }

        try {
       
        	String confirmParam = event.getParameter("confirm");
            // Only null is tested, so any value of "confirm" goes on to change the profile.
            if( confirmParam == null){
            
                //Ask user for confirmation       
            	final String ackMsg = BajaUtil.getResourceBundleString ("SHALL_DISABLE_SECURITY_SQLNET_ACCESS",
            			RB_NODE,context);
            	final ArrayList list = new ArrayList(1);
            	list.add(ackMsg); 
            	ArrayMap ssConfirmParams  = new ArrayMap();
            	ssConfirmParams.put("confirm", "YES" );            	
            	final String urlToConfirmPage = PageUtil.generatePageURL(true,context,page,event.getName(), ssConfirmParams);
            	// Cancel rebuilds the current page with no event, so nothing is changed.
            	final String ssCancelURL = PageUtil.generatePageURL(true, context, page, null, null);
            	oamMsgs = new OAMMessages("confirmation", list, urlToConfirmPage, ssCancelURL,null);
            	rsult = createMessagePage(context, oamMsgs);
            }
            else{            
                // Get a connection to the database.
                final Connection dbConnection = getAppsDatabaseConnection(context, page.getProperty("target"));
                
                // Writing ALLOW_ALL at site level turns the restriction off for every node.
                // isSQLNetAccessFeatureDisabled tests for exactly this value.
                CpUtil.setSiteLevelProfileOptionValue(dbConnection,
                        PROFILE_FND_SQLNET_ACCESS,
                        PROFILE_FND_SQLNET_ACCESS_VAA
                        );
                
                // commit the changes to DB.
                dbConnection.commit(); 
                // The connection is handed back only after the commit.
                returnAppsDatabaseConnection(context,dbConnection);
                
                final ArrayList msgList = new ArrayList(3);
		        String msg1 =BajaUtil.getResourceBundleString
                ("SUCCESS_DISABLE_SECURITY_SQLNET_ACCESS", RB_NODE, context);
		        msgList.add(msg1);
		        String msg2 =BajaUtil.getResourceBundleString
                (RUN_AUTO_CONFIG, RB_NODE, context);
		        msgList.add(msg2);
		        String msg3 =BajaUtil.getResourceBundleString
                (BOUNCE_LISTNER, RB_NODE, context);
		        msgList.add(msg3);
                String ssOKURL = PageUtil.generatePageURL (true, context, page, null, null);
                oamMsgs = new OAMMessages("info", msgList, ssOKURL);
                
                // Now remove container
                removeContainer(context);                
                
            	rsult = createMessagePage(context,oamMsgs);                	              
        	}            
        }
        catch (Exception e) {
        	Logger.println (e,3);
        	rsult = createErrorPage (context,e.getMessage());                
        }
        Logger.println(logCntx, "Out", 0);
       
        return rsult;       
	}    
    
   
   
    /** 
	 * Loads the DB access node wizard for the target.
	*/
	public static EventResult doLoadWizard(final BajaContext context,
                                   final Page page,
                                   final PageEvent event)
		throws Throwable {        
        
        /** Stop if this event is disabled. */       
        EventResult evtRslt =
            OAMHandler.doDisableEvent(context, page, event, CF_DB_ACCESS_NODE_WIZ);
        // The disabled-function check runs before any logging or navigation, so a blocked user
        // never reaches setNavRoute.
        if (evtRslt != null) {
            return evtRslt;
        }
        
        final String logCntx =oamLogCntx(clNm,"doLoadWizard:",context);
        Logger.println(logCntx, "In", 0);
        print(event); 
        
		EventResult rsult = null;
    	try {     
            /** First load wizard code */
            final String wizardName = CF_DB_ACCESS_NODE_WIZ;
           
            final ArrayMap ssWizParams = new ArrayMap();
            ssWizParams.put("target",PageUtil.getDecodedProperty(context,page,"target"));
           
            // This routes to the wizard named CF_DB_ACCESS_NODE_WIZ and carries only the target as
            // a parameter.
            Page destPage = setNavRoute(context,page,wizardName,null,ssWizParams);
            
            rsult = new EventResult (destPage);            
        }
        catch (Exception e) {
        	Logger.println(e,3);
        	rsult = createErrorPage(context,e.getMessage());            
        }
        finally {
            Logger.println(logCntx, "Out", 0);                
            return rsult;
        }
	} 
     
     
    /**    
     * Used when the footer Next button is clicked.
     */
    public static EventResult doNext(
                          final BajaContext context,
                          final Page page,
                          final PageEvent event)
		throws Throwable {
       
		final String logCntx =oamLogCntx(clNm,"doNext",context);
		Logger.println(logCntx, "In", 0);
		print(event); 
		EventResult rsult = null;
		try {       
            final String lSrc = event.getParameter("source");
            Logger.println(logCntx, "***RmT lSrc:" + lSrc, 0);
            
            // A "source" of SUB_TRAIN means the button belongs to this wizard's own train. The
            // current station is then refreshed from the event (DIR_NONE) rather than moved. Any
            // other source is handed to the outer node train.
            if (JavaUtil.areEqual(lSrc, SUB_TRAIN)) {                   	
            	rsult = goBackOrNextStation(DIR_NONE,context,page,event);                	
            }
            else{
            	// use train architecture
                rsult = NodeHandler.doNext(context,page,event);
        	}
        }
		catch (Exception e) {
            Logger.println(e, 0);
            rsult = createErrorPage(context,e.getMessage());            
        }  
		finally {
			Logger.println(logCntx, "Out", 0);
			return rsult;
		}
	}
    
    /**   
     * Used when the footer Continue button is clicked.
     */
    public static EventResult doContinue(
                          final BajaContext context,
                          final Page page,
                          final PageEvent event)
		throws Throwable {
         // Continue always moves one station forward.
         return goBackOrNextStation(DIR_FORWARD,context,page,event);           
	}  
    
    /**   
     * Used when the footer Back button is clicked.
     */
    public static EventResult doBack(
                          final BajaContext context,
                          final Page page,
                          final PageEvent event)
		throws Throwable {
        // Back always moves one station backward.
        return goBackOrNextStation(DIR_BACK,context,page,event);           
	}
    
    /**   
     * Sets FND_SQLNET_ACCESS to ALLOW_RESTRICTED at site level and
     * displays the steps which are required to be carried out afterwards.
     */
    public static EventResult doSubmit(
                          final BajaContext context,
                          final Page page,
                          final PageEvent event)
		throws Throwable {
        
        /** Stop if this event is disabled. */       
        final EventResult evtRslt =
            OAMHandler.doDisableEvent(context, page, event, CF_DB_ACCESS_NODE_WIZ);
        if (evtRslt != null) {
            return evtRslt;
        }

        final String logCntx =oamLogCntx(clNm,"doSubmit",context);
        Logger.println(logCntx, "In", 0);

        EventResult rsult = null;      
		try {
            // Set the profile using CpUtil.setSiteLevelProfileOptionValue
            final Connection dbConnection =
                getAppsDatabaseConnection
                        (context, PageUtil.getDecodedPageProperty(context, page, "target"));
            
            // This is the reverse of doDisableSecuritySQLNetAccess: the profile is set to
            // ALLOW_RESTRICTED, and it is set without a confirmation round trip.
            CpUtil.setSiteLevelProfileOptionValue(dbConnection,
                                                  PROFILE_FND_SQLNET_ACCESS,
                                                  "ALLOW_RESTRICTED"
                  	                        	);            
            
            // commit the changes to DB.
            dbConnection.commit();
            returnAppsDatabaseConnection(context,dbConnection);
            
            final ArrayList msgList = new ArrayList(3);
	        String msg1 =BajaUtil.getResourceBundleString
                (SUCCESS_PROFILE, RB_NODE, context);
	        msgList.add(msg1);
	        String msg2 =BajaUtil.getResourceBundleString
                (RUN_AUTO_CONFIG, RB_NODE, context);
	        msgList.add(msg2);
	        String msg3 =BajaUtil.getResourceBundleString
                (BOUNCE_LISTNER, RB_NODE, context);
	        msgList.add(msg3);
            // Unlike the disable flow, the OK link raises "goToPreviousPage" instead of reloading
            // this page with no event.
            final String ssOKURL = PageUtil.generatePageURL (true, context, page, "goToPreviousPage", null);
            OAMMessages oamMsgs = new OAMMessages("info", msgList, ssOKURL);
            
            // Now remove container
            removeContainer(context);  
            
            rsult = createMessagePage (context,oamMsgs);                     
        }
		catch (Exception e) {
			Logger.println (e,0);
			rsult = createErrorPage (context,e.getMessage());
        }
		finally {
			Logger.println(logCntx, "Out", 0);
			return rsult;
		}
	}
    
    
    
    /** 
     * Implemented by going fwd/back, or by updating the current station.
     * @param pDirection
     * @param context
     * @param page
     * @param event
     * @return EventResult
     */
    private static EventResult goBackOrNextStation(int pDirection,
                          final BajaContext context,
                          final Page page,
                          final PageEvent event)
		throws Throwable {    
        
        final String logCntx =oamLogCntx(clNm,"goBackOrNextStation",context);
        Logger.println(logCntx, "In", 0);  
        // pDirection is DIR_BACK (-1), DIR_FORWARD (1) or anything else. Every other value,
        // DIR_NONE included, updates the current station in place.
        Logger.println(logCntx, "pDirection =" + pDirection, 0);  
		print(event);
		EventResult rsult = null;      
        
		try {
            TrainNavigator tn = getTrainNavigator(context, page);            
            tn.getCurrentStaionIndex();
            /** User is requesting the previous station. */ 
            if (pDirection == DIR_BACK) {
                // go backward                
                tn.moveToPreviousStation();                
            }
            /** User is requesting the next station. */
            else if (pDirection == DIR_FORWARD) {
                // go fwd                
                tn.moveToNextStation();
            }
            else{
            	// The navigator reads the submitted values from the event into the current station
            	// without changing its position.
            	tn.updateStation(context,event);
            }
           
            // The same page is returned. The navigator held in the container decides which station
            // it renders.
            rsult = new EventResult(page);                        
        }
		catch (Exception e) {
			Logger.println (e,0);
			rsult = createErrorPage (context,e.getMessage());
        }
		finally {
			Logger.println(logCntx, "Out", 0); 
			return rsult;
		}
	} 
    
   
	/**
     * This handler is used to set header for passed on container.
     * @param context ignored.
     * @param sdtName ignored.
     * @param sdtOut ""
     * @return DataObject of a single string message "header".
     */
    public static DataObject  getDOIntroHeader(final RenderingContext context,
                                   final String sdtName,
                                   final String sdtOut) {
        
        DataObject dataObject = null;
                
        dataObject =
            getPageHeader(context,
                          RB_NODE,
                          "INTRO_HEADER");
        
        return dataObject;
    }
      
    
    /**
     * This handler is used to set header for passed on container.
     * @param context the rendering context.
     * @param resourceBundleName
     * @param messageName
     * @return DataObject
     */
    public static DataObject getPageHeader(final RenderingContext context,
                                   final String resourceBundleName,
                                   final String messageName) {
        
        DataObject dataObject = null;

        String strMsgTemplate = null;

        strMsgTemplate =
                BajaUtil.getResourceBundleString(messageName,
                                        resourceBundleName,
                                        BajaRenderingContext.getBajaContext(context));

        final Page lPage = BajaRenderingContext.getPage(context);

        final String sTarget = lPage.getProperty("target");
       
        // The target fills {0}. For example, the pattern "Intro {0}" with target "h1" gives "Intro
        // h1".
        final String msgHdr = MessageFormat.format(strMsgTemplate, new String[] {sTarget });        
        final DictionaryData dictData = new DictionaryData();        
        dictData.put("header", msgHdr);
        dataObject = dictData;      
       
        return dataObject;
    }
    
    /**   
    * Returns true when the FND_SQLNET_ACCESS profile value is ALLOW_ALL. 
    */
    public static boolean isSQLNetAccessFeatureDisabled(
    							final BajaContext context,
                                final Page sourcePage,
                                final Connection dbConnection)
		throws Exception {
         
        final String logCntx = oamLogCntx(clNm,"isSQLNetAccessFeatureDisabled",context);
        Logger.println(logCntx, "In", 0);
        
        boolean lSQLNetAccessFeatureDisabled = false;
        // The profile is read through the caller's connection. This method neither commits nor
        // returns that connection.
        String lProfileValue = CpDbQuery.getProfileOptionValue(dbConnection,PROFILE_FND_SQLNET_ACCESS);
        Logger.println(logCntx, "lProfileValue=" + lProfileValue, 0);
      
        // Only the exact value ALLOW_ALL counts as disabled. ALLOW_RESTRICTED, which doSubmit
        // writes, gives false.
        if (JavaUtil.areEqual(PROFILE_FND_SQLNET_ACCESS_VAA, lProfileValue)) {
            lSQLNetAccessFeatureDisabled = true;
        }
        
        Logger.println(logCntx, "Out", 0);
        return lSQLNetAccessFeatureDisabled;
	}    

   
    
    /**
     * Train Navigation Handler for showing :First ........ Last.
     * @param context ignored.
     * @param sdtName ignored.
     * @param sdtOut  NS.FND.Train.Indexes
     * @return DictionaryData
     */
    public static DataObject getDOTrainNavIndexes(final RenderingContext context,
                                   final String sdtName,
                                   final String sdtOut) {
 
        // Rendering reuses the navigator cached in the container, so the indexes reflect the
        // station last set by a button event.
        return 
        	getTrainNavigator(                               
        		BajaRenderingContext.getBajaContext(context),
                BajaRenderingContext.getPage(context)
                ).getDOTrainNavIndexes(context,sdtName,sdtOut);
    }
    
    /**
      * Controls the buttons for a page. 
      * @param context ignored.
      * @param sdtName ignored
      * @param sdtOut "NS.TrainBtnRenderMap"
      * @return DataObject
      */
    public static DataObject getDOButtonsRenderMap(final RenderingContext context,
                                       final String sdtName,
                                       final String sdtOut) {
       
        return 
           getTrainNavigator(                               
               BajaRenderingContext.getBajaContext(context),
               BajaRenderingContext.getPage(context)
               ).getDOButtonsRenderMap(context,sdtName,sdtOut);       
    }  
   
     
    
    /**
     * Returns a train navigator from Hashtable container holds information about 
     * this train navigation.
     * @param context
     * @param page
     * @return TrainNavigator
     */
    private static TrainNavigator getTrainNavigator(BajaContext context,Page page){
        
        oamLogCntx(clNm,"getTrainNavigator",context);
        
        final Hashtable container = getContainer(context);
        final String KEY_TRAIN_NAV = "TRAIN_NAVIGATOR";        
        
        // The navigator is created once per container and then reused, so the station position
        // carries over between requests until removeContainer is called.
        TrainNavigator tn = (TrainNavigator)container.get(KEY_TRAIN_NAV);        
        if (tn == null) {
            final int ELIGIBILITY_OUTER_INNER = 2; 
            // SUB_TRAIN names the train. It is the same value doNext compares against the "source"
            // parameter.
            tn = new TrainNavigator(SUB_TRAIN, ELIGIBILITY_OUTER_INNER);            
            container.put(KEY_TRAIN_NAV,tn);
            
        }    
        return tn ;
        
    }
  
    /**
     * Train Navigation Handler for showing header after the train navigation box.
     * This method formats the message on the fly from the values
     * passed based on the current station and the target property passed on to the
     * handler.
     * @param context
     * @param sdtName
     * @param sdtOut
     * @return DataObject
     */
    public static DataObject getDOHeaderWizard(RenderingContext context,String sdtName,String sdtOut){
    	
    	final String logCntx = oamLogCntx(clNm,"getDOHeaderWizard",context);
        Logger.println(logCntx, "In", 0);
        
        final BajaContext lBaja = BajaRenderingContext.getBajaContext(context);
        final Page lPage = BajaRenderingContext.getPage(context);    
        
    	final DictionaryData dictData = new DictionaryData();   
    	
    	 final String sHost = PageUtil.getDecodedPageProperty(lBaja,lPage,"target");
    	TrainNavigator tN = getTrainNavigator(lBaja,lPage);
    	int stIndex = tN.getCurrentStaionIndex();
         
         String hdrMsg = null; 
         Object[] rpl = new Object[2];
         
         // The station index picks the title that fills {0}. For an index other than
         // STATION_UPDATE (0) or STATION_REVIEW (1), hdrMsg stays null and MessageFormat prints
         // "null" in its place.
         switch (stIndex) {
         case STATION_UPDATE:
        	 hdrMsg  =
                     BajaUtil.getResourceBundleString(UPDATE_HOSTS,
                             				 RB_NODE,
                             				 lBaja); 
             break;
         // There is no break here, but the fall-through only reaches the empty default, so the
         // review title is kept.
         case STATION_REVIEW:
        	 hdrMsg  =
                 BajaUtil.getResourceBundleString(REVIEW_HOSTS,
                                         RB_NODE,
                                         lBaja); 
         default:
         } 
         // In the ENABLE_SECURE_DB_ACCESS pattern, {0} is the station title and {1} is the decoded
         // target host.
         rpl[0] = hdrMsg;
         rpl[1] = sHost;
         
         final String pathPattern = 
                 BajaUtil.getResourceBundleString(ENABLE_SECURE_DB_ACCESS,
                		 RB_NODE,
                         lBaja);    
         MessageFormat mF = new MessageFormat(pathPattern);
         String resolvedPath = mF.format(rpl);      
         
         dictData.put("header",resolvedPath);
    	Logger.println(logCntx, "HEADER:" + mF, 0);
    	Logger.println(logCntx, "Out", 0);    	
    	return dictData;
    }
    
    /**
     * Function for setting the custom function for the event in this page.
     * @param context
     * @param sdtName
     * @param sdtOut
     * @return DataObject
     */
    public static DataObject getFunctionsCustomization(final RenderingContext context, 
                                                       final String sdtName,
                                                       final String sdtOut){
    	final Hashtable constainer =  getContainer(BajaRenderingContext.getBajaContext(context));
    	DataObject dataObject = (DataObject) constainer.get(CUSTOM_FUNCTIONS_KEY);
    	 
        // The customization is worked out once per container and cached. Later renders reuse it
        // until the container is removed.
        if (dataObject == null) {
        	dataObject = OAMHandler.getFunctionsCustomization(context, sdtName, sdtOut, sCustomFunction);
            constainer.put(CUSTOM_FUNCTIONS_KEY, dataObject);            
        }
        
        // The saved key is the class name plus ".getFunctionsCustomization", which matches the
        // other savePage calls.
        OAMSupportUtil.savePage(context, clNm + '.' + "getFunctionsCustomization", dataObject);
        
        return dataObject;
    }

}
