package oracle.apps.fnd.wf.worklist.service.rt.impl.xml;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAExceptionUtils;
import oracle.apps.fnd.framework.webui.URLMgr;
import oracle.apps.fnd.wf.worklist.internal.server.FullWorklistAMImpl;
import oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.objects.Attribute;
import oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.objects.Notificationdetails;
import oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.objects.Result;
import oracle.apps.fnd.wf.worklist.service.rt.artifacts.worklist.objects.Output;
import oracle.apps.fnd.wf.worklist.service.rt.artifacts.worklistmgmt.objects.Lists;
import oracle.apps.fnd.wf.worklist.service.rt.artifacts.worklistmgmt.objects.Notification;
import oracle.apps.fnd.wf.worklist.service.rt.artifacts.worklistmgmt.objects.Notifications;
import oracle.apps.fnd.wf.worklist.service.rt.common.ntfdetails.Parameters;
import oracle.apps.fnd.wf.worklist.service.rt.common.worklist.IWorklist;
import oracle.apps.fnd.wf.worklist.service.rt.impl.common.execute.functions.ResultResponses;
import oracle.apps.fnd.wf.worklist.service.rt.impl.common.execute.functions.worklist.GetLists;
import oracle.apps.fnd.wf.worklist.service.rt.impl.xml.artifacts.worklist.objects.XMLOutput;
import oracle.apps.fnd.wf.worklist.service.rt.impl.xml.dataconverter.type.NameValueAttrsToXMLConverter;
import oracle.apps.fnd.wf.worklist.service.rt.impl.xml.error.DataServiceException;
import oracle.apps.fnd.wf.worklist.service.rt.impl.xml.processor.RequestProcessor;
import oracle.apps.fnd.wf.worklist.service.rt.impl.xml.util.CustomQueryCriterion;
import oracle.apps.fnd.wf.worklist.service.rt.impl.xml.util.ICriteriaElement;
import oracle.apps.fnd.wf.worklist.service.rt.impl.xml.util.QueryCriterion;
import oracle.apps.fnd.wf.worklist.service.rt.impl.xml.util.WorklistServiceUtil;
import oracle.apps.fnd.wf.worklist.webui.NtfUtil;
import oracle.jbo.Row;
import oracle.sql.DATE;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * <p> XML implementation of <code>IWorklist</code>. Given a list Id it returns the wrapped XML output
 * containing the current user's notifications as rows and other required attributes of the notification such as 
 * Notification Id, Subject, Language, Begin Date, Due Date, Sent Date, Status, FromUser and Name.
 * </p> 
 * @see oracle.apps.fnd.wf.worklist.service.rt.common.worklist.IWorklist
 *
 */
public class XMLWorklistDetails implements IWorklist

{   public static final String      RCS_ID="$Header: XMLWorklistDetails.java 120.0.12020000.38 2020/04/16 12:08:05 devuser noship $";
    public static final boolean     RCS_ID_RECORDED =VersionInfo.recordClassVersion(RCS_ID,"%packagename%");
    
    
    
    /**
     * <p> Processor used to run the view object requests that build result responses.</p>
     */
    RequestProcessor    _restViewExecutor  = null;
    
    /**
     * This method is to set the restViewExecutor instance
     */
    public void setProcessor(RequestProcessor restViewExecutor)
    {
        // The processor is needed only when result responses are built for open notifications.
        _restViewExecutor = restViewExecutor;
    }
    
    OAApplicationModule _am	= null;
    public static final String _amName			= "FullWorklistAM";
    public static final String _amFullName		= "oracle.apps.fnd.wf.worklist.internal.server.FullWorklistAM";
    public static final String _worklistVO 	= "FullWorklistUnionVO";
    public static final String DEFAULT_WORKLIST_MTHD = "initListQuery";
    public static final String CUSTOM_WORKLIST_MTHD = "initCustomListQuery";
    public  static final String FULL_WORKLIST_RANGESIZE = "FULL_WORKLIST_RANGE_SIZE";
	 private boolean isConfigTypeOnly = true;
    
    /**
     * This method is to get the application module instance passed
     * as the first parameter object.
     */
	@Override
	public void processParameters(Parameters wfParams)
	{
		// The first parameter object must be the application module. Every other method here uses
		// _am, so this must run before them.
		_am		= (OAApplicationModule)wfParams.getParams()[0];
	}

    /**
     * Description: This method provides the lists available to the current user.
     * It instantiates root node element 'Output' to which 'Lists' element would be appended which is wrapper element for child node elements 'List'
     * Each List child node element returned from <code>getAvailableLists</code> method is appended to 
     * Lists node.At last when XML Output document is complete , method returns root node of XML Output document.
     * @return  Node
     */
    @Override
    public Node getLists() throws Exception
    {    
        try
        {
            Output          WFOutput    =   new Output();
            
           OADBTransactionImpl oatrx = (OADBTransactionImpl) _am.getOADBTransaction(); 

             if (oatrx.isLoggingEnabled(OAFwkConstants.STATEMENT))
            	 oatrx.writeDiagnostics(this, "In method getLists()", OAFwkConstants.STATEMENT);
		   
            //Children Node element
            Lists        WFNode   =   new Lists();
            WFOutput.getLists().add(WFNode);
            
            // Lists are read for the current user's id.
            GetLists           getlist = new GetLists(_am,_am.getOADBTransaction().getUserId()) ;
           
            List list =getlist.getAvailableLists();
            WFNode.getList().addAll(list);
                      
            return getOutput(WFOutput);
        }
        catch (Exception e)
        {
        	// Every failure is rethrown as a DataServiceException with code RUNTIME_ERROR and the
        	// original exception as cause.
        	throw new DataServiceException ("RUNTIME_ERROR", e.getMessage(), e);
        }
    }
    
	 /**
     * Retrieves the preferred lists of the current user, as identified in the
     * Worklist UI, wrapped in an XML output.
     * @return XML output of wrapped lists associated with all preferred lists
     * @throws Exception In case there is an error
     */
	@Override
	public Node getAllLists() throws Exception
	{		 
	    try
        {
		    Output WFOutput = new Output();
		    Lists WFNode = new Lists();
		    WFOutput.getLists().add(WFNode);
		    List preferredLists =  new GetLists(_am, _am.getOADBTransaction().getUserId()).getPreferredList();
		    WFNode.getList().addAll(preferredLists);	   
		    return getOutput(WFOutput);
        }
        catch (Exception e)
        {
         	throw new DataServiceException ("RUNTIME_ERROR", e.getMessage(), e);
        }  
	}
	 /**
     * Sets the preferred lists (identified in the Worklist UI) for the current
     * user.
     * Parameter "preferredListIds" is a colon (":") delimited string of preferred list ids.
     * @return null
     * @throws Exception In case of any error in setting preferred lists
     */
	@Override
	public Node setPreferredLists(String preferredListIds) throws Exception
	{
		OADBTransactionImpl txn = (OADBTransactionImpl) _am.getTransaction(); 
		 
		  if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
			  txn.writeDiagnostics(this, "In method setPreferredLists()", OAFwkConstants.STATEMENT);
		try
		{
			 GetLists getlist = new GetLists(_am,_am.getOADBTransaction().getUserId());					
			 // Ids are split on ":". A null string fails inside the try and becomes RUNTIME_ERROR.
			 // The method always returns null on success.
			 getlist.setPreferredLists(_am.getOADBTransaction().getUserId(), preferredListIds.split(":"));
			 return null;
		}
		catch (Exception e)
		{
		    throw new DataServiceException("RUNTIME_ERROR", e.getMessage(), e);
		}
	}
	
	
	
    /**
     * Retrieves the Worklist Summary in the format prescribed by the Worklist XML.
     *  Returns wrapped Worklist Summary Information:
     *  Worklist Summary includes Subject, Notification Id, Begin Date,
     *  Due Date, Sent Date, Status, From User and Name.
     *  The method lists all of the current
     *  user's Worklist summary notifications by default.
     * @see oracle.apps.fnd.wf.worklist.service.rt.common.worklist.IWorklist
     * @param String viewId
     * @return XML output to the client, containing the wrapped Worklist Summary information
     * @throws Exception In case there is an error
     */
	public Node getWorklistSummary( String viewId, String sortByColumn) throws Exception 
	{
		OADBTransactionImpl txn = (OADBTransactionImpl) _am.getTransaction(); 
		 
		  if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
		  {
			  txn.writeDiagnostics(this, "In method getWorklistSummary()", OAFwkConstants.STATEMENT);
			  txn.writeDiagnostics(this, "ViewID: "+viewId +" SortbyColumn: "+sortByColumn, OAFwkConstants.STATEMENT);

		  }
		 // Delegates with block size "-1" and block sequence "1", so the paging rules of the four
		 // argument overload apply.
		 return getWorklistSummary(viewId, sortByColumn, "-1", "1");
	}
	
        
	/**
     * Retrieves the Worklist Summary in the format prescribed by the Worklist XML.
     *  Returns wrapped Worklist Summary Information:
     *  Worklist Summary includes Subject, Notification Id, Begin Date,
     *  Due Date, Sent Date, Status, From User and Name.
     *  The method lists all of the current
     *  user's Worklist summary notifications by default.
     * @see oracle.apps.fnd.wf.worklist.service.rt.common.worklist.IWorklist
     * @param String viewId
     * @return XML output to the client, containing the wrapped Worklist Summary information
     * @throws Exception In case there is an error
     */
 public Node getWorklistSummary( String viewId) throws Exception 
 {
		OADBTransactionImpl txn = (OADBTransactionImpl) _am.getTransaction(); 
		 
		  if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
		  {
			  txn.writeDiagnostics(this, "In method getWorklistSummary()", OAFwkConstants.STATEMENT);
			  txn.writeDiagnostics(this, "ViewID: "+viewId , OAFwkConstants.STATEMENT);

		  }
	 // Without a sort column, the notification id column is used.
	 return getWorklistSummary(viewId, IWorklist.QueryCriteria.NotificationId.getColumnName(), "-1", "1");
 } 
 
 	/**
     * Retrieves the Worklist Summary in the format prescribed by the Worklist XML.
     *  Returns wrapped Worklist Summary Information:
     *  Worklist Summary includes Notification Id, Begin Date,
     *  Due Date, Sent Date, Status, From User and Name.
     *  The method lists all of the current
     *  user's Worklist summary notifications by default; the paging
     *  parameters are only logged.
     * @see oracle.apps.fnd.wf.worklist.service.rt.common.worklist.IWorklist
     * @param String viewId
     * @param String blockSize for paging
     * @param String blockSequence for paging 
     * @return XML output to the client, containing the wrapped Worklist Summary information
     * @throws Exception In case there is an error
     */
 public Node getWorklistSummary(String viewId, String blockSize, String blockSequence) throws Exception
 {
		OADBTransactionImpl txn = (OADBTransactionImpl) _am.getTransaction(); 
		 
		  if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
		  {
			  txn.writeDiagnostics(this, "In method getWorklistSummary()", OAFwkConstants.STATEMENT);
			  txn.writeDiagnostics(this, "ViewID "+viewId +" BlockSize: "+blockSize+" BlockSequence: "+blockSequence, OAFwkConstants.STATEMENT);

		  }
	 return getWorklistSummary(viewId, IWorklist.QueryCriteria.NotificationId.getColumnName(), "-1", "1");
 }
      
    
    		/**
	 * Retrieves the open notifications of the current user for the OA Home Page
	 * worklist in the format prescribed by the Worklist XML.
	 *  Returns wrapped Worklist Summary Information:
	 *  Worklist Summary includes Subject, Notification Id, Begin Date,
	 *  Due Date, Sent Date, Status, From User and Name.
	 * @param orderByColumn
	 * @param blockSize
	 * @param blockSequence
	 * @return XML output containing the wrapped Worklist Summary information
	 * @throws Exception In case there is an error
	 */
	@Override
	public Node getOAHomePGWorklist(String orderByColumn, String blockSize, String blockSequence) throws Exception
	{
		OADBTransactionImpl txn = (OADBTransactionImpl) _am.getTransaction();

		if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
		{
			txn.writeDiagnostics(this, "In method getOAHomePGWorklist()", OAFwkConstants.STATEMENT);
			txn.writeDiagnostics(this, "SortbyColumn: " + orderByColumn + " BlockSequence: " + blockSequence + " BlockSize: "
					+ blockSize, OAFwkConstants.STATEMENT);
		}
        //the OA Home Page worklist is not restricted to configured item types
		isConfigTypeOnly = false;
		// The eight argument overload is used, so dates come out in the user's NLS format and
		// responses come from the OA Home Page lookup. The order by column travels in the
		// parameter that searchByFilter names whereClause.
		Node node = searchByFilter("ALL_NOTIFICATIONS_KEY", "OPEN", "", "", orderByColumn, blockSize, blockSequence, "");
		// isConfigTypeOnly is instance state that searchByFilter reads. It is switched off only
		// for this call and set back to true afterwards, so every other search keeps the
		// configured item type filter.
		isConfigTypeOnly = true;
		return node;
	}
 
    
    
    /**
     * Retrieves the Worklist Summary in the format prescribed by the Worklist XML.
     *  Returns wrapped Worklist Summary Information:
     *  Worklist Summary includes Notification Id, Begin Date,
     *  Due Date, Sent Date, Status, From User and Name.
     *  The method lists all of the current
     *  user's Worklist summary notifications by default.
     * @see oracle.apps.fnd.wf.worklist.service.rt.common.worklist.IWorklist
     * @param String viewId
     * @param String blockSize
     * @param String blockSequence
     * @return XML output to the client, containing the wrapped Worklist Summary information
     * @throws Exception In case there is an error
     */
 @Override
 public Node getWorklistSummary(String viewId, String orderBy , String blockSize, String blockSequence ) throws Exception
    {
        int 			 		rangeSize			= -1;
        int 			 		rangeStart 			= 0;
        Output 					WFOutput				=null;
        String					whereClause			=null;
        String					currentUser			=null;
        java.lang.Class[] 		argClasses			=null;
        Serializable[]			argValues			=null;
        String					grantedItemTypes	= null;

        // A null view id returns null without running a query.
        if(viewId==null)
        	return null;
        
        OADBTransactionImpl txn = (OADBTransactionImpl) _am.getTransaction(); 
		 
		  if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
		  {
			  txn.writeDiagnostics(this, "In method getWorklistSummary()", OAFwkConstants.STATEMENT);
			  txn.writeDiagnostics(this, "SortbyColumn: "+orderBy +" BlockSequence: "+blockSequence+" BlockSize: "+blockSize+" ViewID: "+viewId, OAFwkConstants.STATEMENT);

		  }
		  
		  // a non-numeric view id is a list key
		  if(!viewId.matches("[+-]?\\d*(\\.\\d+)?"))
		  {
			  GetLists    getlist = new GetLists(_am,_am.getOADBTransaction().getUserId()) ;
		      GetLists.UserList usrObj =getlist.getListbyKey( viewId );
		      viewId=usrObj.getId();
		  }
		  
		  if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
			  txn.writeDiagnostics(this," ViewID: "+viewId, OAFwkConstants.STATEMENT);
		  
        try
        {
        	// A missing or blank block size or sequence raises RUNTIME_ERROR. A non-numeric value
        	// or a page below 1 returns null instead.
        	if (blockSize == null || "".equalsIgnoreCase(blockSize.trim()) || blockSequence == null || "".equalsIgnoreCase(blockSequence.trim()))
	        {
	        	throw new Exception("Block Sequence or Block Size cannot be null");
	        }
	        else
	        {
	
	        
	            if (blockSize != null)
	            {
	                if (WorklistServiceUtil.isNumeric(blockSize))
	                    rangeSize	= 	Integer.parseInt(blockSize);
	                else
	                    return null;
	            }
	            
	            // Page Number
	            if (WorklistServiceUtil.isNumeric(blockSequence))
	            {
	                int pageNumber = Integer.parseInt(blockSequence);
	                if (pageNumber < 1)
	                    return null;
	                // For example, blockSize 25 and blockSequence 3 give rangeStart 50. Page 1
	                // always starts at row 0.
	                rangeStart = (pageNumber-1) *rangeSize;
	            }
	            else
	                return null;
	    
	            // For list "-1" both entries are null, so there are no seeded criteria and no
	            // custom where clause.
	            Vector[] whereCriteria = this.getViewCriterias(viewId);
	            Vector whereClParams  = whereCriteria[0];
	            // Index 1 holds the custom query's where clause as its only entry.
	            whereClause = whereCriteria[1]!=null?whereCriteria[1].get(0).toString():null;
	            
	            if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT) && whereClParams != null)
	            {
	                Iterator wrParams = whereClParams.iterator();
	                StringBuffer wrBuff = new StringBuffer();
	                while (wrParams.hasNext())
	                    wrBuff.append(wrParams.next() + " ");
	                txn.writeDiagnostics(this, "Parameters Buffer: " + wrBuff, OAFwkConstants.STATEMENT);
	            }
	            
	            // The four classes line up with the values built below: criteria vector, custom
	            // where clause, user name and granted item types.
	            argClasses		= new Class[]{Vector.class, String.class, String.class, String.class};
	            currentUser 	= _am.getOADBTransaction().getUserName();
				
	        	// For Proxy Sessions
	        	if (null != ((WebAppsContext)((OADBTransactionImpl)_am.getOADBTransaction()).getAppsContext()).isProxySession())
	            {
	        		grantedItemTypes = getProxyGrantedItemypes();
	            }
        		argValues	= new Serializable[]{whereClParams, whereClause, currentUser, grantedItemTypes};
        		
        		OAViewObject worklistVO = 
        			//view id 4 is queried through FullWorklistVO
        			"4".equalsIgnoreCase(viewId)?
        					executeWorklistVO(_amName, _amFullName, "FullWorklistVO", orderBy, DEFAULT_WORKLIST_MTHD, argValues, argClasses):
             			executeWorklistVO(_amName, _amFullName, _worklistVO, orderBy, DEFAULT_WORKLIST_MTHD, argValues, argClasses);
            
	            // The range is set after the query method has run. It selects which rows
	            // prepareWorklistSummary reads through getAllRowsInRange.
	            worklistVO.setRangeSize(rangeSize);
	            worklistVO.setRangeStart(rangeStart);

	            WFOutput= prepareWorklistSummary(worklistVO);
	          
	            
	        }
        }
        catch (Exception e)
        {
        	throw new DataServiceException("RUNTIME_ERROR", e.getMessage(), e);
        }

        	return getOutput(WFOutput); 
    }

    

 
    /**
     * For the current login user this method returns the notifications with other required details of the notifications like Notification Id, Status.
     * Begin Date, Sent Date , Due Date, Status, From User, Subject, Name, Language
     * @throws Exception If there is an error
     */
    public Node search(String type, String fromUser, String status,	String subject, Timestamp sentDate, Timestamp dueDate) throws Exception

    {		OADBTransactionImpl txn = (OADBTransactionImpl) _am.getOADBTransaction(); 
		  if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
		  {
			  txn.writeDiagnostics(this, "In method search()", OAFwkConstants.STATEMENT);
			  txn.writeDiagnostics(this, "ItemType: "+type+" FromUser: "+fromUser+" Status: "+status+
					  														" SentDate: "+sentDate+" DueDate: "+dueDate, OAFwkConstants.STATEMENT);
			  
		  }
        return search(type, fromUser, status, subject, sentDate, dueDate, null, "-1", "1");
    }


    /**
     * Searches the current user's notifications by item type, sender, status,
     * subject, sent date and due date.<br>
     * It returns the output node which has the XML document.
     *
     * @return Node It returns the Node Object for XML document
     * @throws Exception This method raises exception if passed parameter of UI are invalid.
     */
	@Override
	public Node search(	String type, String fromUser, String status, String subject,
							Timestamp sentDate, Timestamp dueDate, String orderby,
							String blockSize, String blockSequence)	throws Exception
	{
        Output                  WFOutput               = null;
        try
        {	
			String			        listMethod	        = DEFAULT_WORKLIST_MTHD;
			OADBTransactionImpl	txn	= (OADBTransactionImpl)_am.getOADBTransaction();
			
	        Vector              	wl_params           = new Vector();
	        String                  connector           = " ";
	        java.lang.Class[]       argClasses          = null;
	        Serializable[]          argValues           = null;
	        String                  currentUser         = null;
	        int                     rangeSize           = -1;
	        int                     rangeStart          = 0;
        	String					grantedItemTypes	= null;
			
			if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
			{
				txn.writeDiagnostics(this, "In method search() ", OAFwkConstants.STATEMENT);
				txn.writeDiagnostics(this,
						"ItemType: " + type + " FromUser: " + fromUser
						+ " Status: " + status + " SentDate: " + sentDate
						+ " DueDate: " + dueDate + " OrderByColumn: "
						+ orderby, OAFwkConstants.STATEMENT);
				txn.writeDiagnostics(this, "BlockSize: " + blockSize + " BlockSequence: " + blockSequence, OAFwkConstants.STATEMENT);
			}
			
			if (blockSize == null || "".equalsIgnoreCase(blockSize.trim()) || blockSequence == null || "".equalsIgnoreCase(blockSequence.trim()))
	        {
	        	throw new Exception("Block Sequence or Block Size cannot be null");
	        }         
	        else
	        {       
	            if (blockSize != null)
	            {
	                if (WorklistServiceUtil.isNumeric(blockSize))
	                    rangeSize	= 	Integer.parseInt(blockSize);
	                else
	                    return null;
	            }
	             
	            // Page Number
	            if (WorklistServiceUtil.isNumeric(blockSequence))
	            {
	                int pageNumber = Integer.parseInt(blockSequence);
	                if (pageNumber < 1)
	                    return null;
	                rangeStart = (pageNumber-1) *rangeSize;
	            }
	            else
	                return null;
	            
	            
	            // Each filter is added only when its value is present and not blank. The first one
	            // added gets a single space as connector, and later ones get "AND".
	            if (type != null && !"".equalsIgnoreCase(type.trim()))
	            {
	            	wl_params.add(setCriterion(QueryCriteria.Type.getColumnName(), " = ", type, connector).toMap());
	            	connector = "AND";

	            	if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
	            		txn.writeDiagnostics(this, "Condition when ItemType is not null: " + connector, OAFwkConstants.STATEMENT);
	            }
	            
	            if (fromUser != null && !"".equalsIgnoreCase(fromUser.trim()))
	            {
	            	wl_params.add(setCriterion(QueryCriteria.FromUser.getColumnName(), " = ", fromUser, connector).toMap());
	            	connector = "AND";

	            	if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
	            		txn.writeDiagnostics(this, "Condition when FromUser is not null: " + connector, OAFwkConstants.STATEMENT);
	            }
	            
	            if (status != null && !"".equalsIgnoreCase(status.trim()))
	            {
	            	wl_params.add(setCriterion(QueryCriteria.Status.getColumnName(), " = ", status, connector).toMap());
	                connector = "AND";

	                if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
	                	txn.writeDiagnostics(this, "Condition when Status is not null: " + connector, OAFwkConstants.STATEMENT);
	            }
	            
	            if (subject != null && !"".equalsIgnoreCase(subject.trim()))
	            {
	            	// The subject is compared with "like" and passed unchanged, so any wildcard
	            	// characters must come from the caller.
	            	wl_params.add(setCriterion(QueryCriteria.Subject.getColumnName(), " like ", subject, connector).toMap());
	            	connector = "AND";

	            	if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
	            		txn.writeDiagnostics(this, "Condition when Subject is not null: " + connector, OAFwkConstants.STATEMENT);
	            }
	            
	            // The sent date filters on the begin date column and excludes the given time. The
	            // value is the Timestamp string form, "yyyy-mm-dd hh:mm:ss.fffffffff".
	            if (sentDate != null && !"".equalsIgnoreCase(sentDate.toString().trim()))
	            {
	            	wl_params.add(setCriterion(QueryCriteria.BeginDate.getColumnName(), " > ", sentDate.toString(), connector).toMap());
	                connector = "AND";

	                if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
	                	txn.writeDiagnostics(this, "Condition when SentDate is not null: " + connector, OAFwkConstants.STATEMENT);
	            }
	            
	            if (dueDate != null && !"".equalsIgnoreCase(dueDate.toString().trim()))
	            {
	            	// The due date also excludes the given time: only notifications due strictly
	            	// before it match.
	            	wl_params.add(setCriterion(QueryCriteria.DueDate.getColumnName(), " < ", dueDate.toString(), connector).toMap());
	            	connector = "AND";

	                if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
	                	txn.writeDiagnostics(this, "Condition when DueDate is not null: " + connector, OAFwkConstants.STATEMENT);	            }
	            
	            //unless called for the OA Home Page worklist, only notifications of
	            //configured item types are fetched
	            if(isConfigTypeOnly == true){
	                wl_params.add(setCriterion(QueryCriteria.ConfiguredItems.getColumnName(), "", "", connector).toMap());
	            	connector = "AND";
	            	
	            	if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
	                	txn.writeDiagnostics(this, "Condition when IsConfigType is true: " + connector, OAFwkConstants.STATEMENT);	           

	            }
	            
	            argClasses		= new Class[]{Vector.class, String.class, String.class, String.class};
	            currentUser 	= _am.getOADBTransaction().getUserName();
				
	        	// For Proxy Sessions
	        	if (null != ((WebAppsContext)((OADBTransactionImpl)_am.getOADBTransaction()).getAppsContext()).isProxySession())
	            {
	        		grantedItemTypes = getProxyGrantedItemypes();
	            }
	        	 
	        	if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
	        		txn.writeDiagnostics(this, "Current User: " + currentUser + " Granted Item Types: " + grantedItemTypes, OAFwkConstants.STATEMENT);	    
	        	
	            // search never passes a custom where clause, so the second argument is null.
	            argValues	= new Serializable[]{wl_params, null, currentUser, grantedItemTypes};
	            OAViewObject worklistVO =   
	            	executeWorklistVO(_amName, _amFullName, _worklistVO, orderby, listMethod, argValues, argClasses);
	            worklistVO.setRangeSize(rangeSize);
	            worklistVO.setRangeStart(rangeStart);
	            WFOutput= prepareWorklistSummary(worklistVO);
	        }//else
	    }
        catch (Exception e)
        {
            throw new DataServiceException("RUNTIME_ERROR", e.getMessage(), e);
        }
    	return getOutput(WFOutput); 
    }
	
	
	
	/*Use case: 
		 *"Begin Date"/"Subject"/"From" filtering -- order by is going to be null;
		 * Sort from Summary > Worklist List pg > order by options-- order by will be null  
	 */	    
	
  @Override
  public Node searchByFilter(String viewId, String status, String isResponseRequired, String searchTerm, String whereClause,
    							String blockSizeStr, String blockSequenceStr) throws Exception
	{													
		// Pages start at 1. A missing or blank size or sequence raises RUNTIME_ERROR. A
		// non-numeric size or sequence, or a sequence below 1, returns null instead.
		OADBTransactionImpl	txn	= (OADBTransactionImpl)_am.getOADBTransaction();
		
		if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
		{
			txn.writeDiagnostics(this, "in method searchByFilter()", OAFwkConstants.STATEMENT);
			txn.writeDiagnostics(this, "viewId: "+viewId +" blockSize: "+blockSizeStr +" blockSequence: "+blockSequenceStr, OAFwkConstants.STATEMENT);
			txn.writeDiagnostics(this, "status: "+status+" searchTerm: "+searchTerm+" orderByColumn: "+whereClause+" isResponseRequired: "+isResponseRequired, OAFwkConstants.STATEMENT);
		}
		
		Integer blockSize = null;
		Integer blockSequence = null;
		OAViewObject WorklistVO = null;
		String listMethod = DEFAULT_WORKLIST_MTHD;
		String currentUser  = null;
		String grantedItemTypes	= null;
		Vector wl_params = null;
		
		if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
			txn.writeDiagnostics(this, "Worklist method: " + listMethod, OAFwkConstants.STATEMENT);
		
        try
        {		        
	        if (blockSizeStr == null || "".equalsIgnoreCase(blockSizeStr.trim()) || blockSequenceStr == null || "".equalsIgnoreCase(blockSequenceStr.trim()))
	        {
	        	throw new Exception("Block Sequence or Block Size cannot be null");
	        }           

	        // Page Size
	        if (blockSizeStr != null)
	        {
	            if (WorklistServiceUtil.isNumeric(blockSizeStr))
	            	blockSize	= 	Integer.valueOf(blockSizeStr);
	            else
	                return null;
	        }
	        
	        // Page Number
	        if (WorklistServiceUtil.isNumeric(blockSequenceStr))
	        {
	            blockSequence =  Integer.valueOf(blockSequenceStr);
	            if (blockSequence.intValue() < 1)
	                return null;
	        }
	        else
	            return null;
	
	        
			 String connector = " ";	
			
			 // a non-numeric view id is a list key
			 if(!viewId.matches("[+-]?\\d*(\\.\\d+)?"))
			  {
				  GetLists    getlist = new GetLists(_am,_am.getOADBTransaction().getUserId()) ;
			      GetLists.UserList usrObj =getlist.getListbyKey( viewId );
			      viewId=usrObj.getId();
			  }
			
		    if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
		      txn.writeDiagnostics(this, "viewId: "+viewId, OAFwkConstants.STATEMENT);
		      
		    Vector[] whereCriteria = this.getViewCriterias(viewId);
		    // The list's seeded criteria become the start of the parameter vector. An absent or
		    // empty vector is replaced by a new one, so the filters below can always be added.
		    Vector whereClParams = whereCriteria[0]!=null && whereCriteria[0].size()!=0?whereCriteria[0]:new Vector();
		    String customWhereClause =whereCriteria[1]!=null?whereCriteria[1].get(0).toString():null;
		    boolean isWhereClauseParams = (whereClParams.size() > 0)?true:false;
		    
		    // When the list already supplies criteria, the first filter added here must join them
		    // with AND. Otherwise its connector stays a single space.
		    if (isWhereClauseParams == true)
		    {
		        connector = "AND";
		    }

		    if(txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
		      txn.writeDiagnostics(this, "size of whereClause Params: "+isWhereClauseParams+" Custom whereClause: "+customWhereClause, OAFwkConstants.STATEMENT);
		    
		      // wl_params is the same vector the list criteria came in, so the filters below are
		      // appended to it in place.
		      wl_params = whereClParams ;
		    
	
		      // Only OPEN, CLOSED and CANCELED add a status filter, ignoring case and surrounding
		      // spaces. Any other value leaves status unfiltered.
		      if (status != null && !"".equalsIgnoreCase(status.trim()))
		      {		      
			      if ("OPEN".equalsIgnoreCase(status.trim()))
			      {
			    	  wl_params.add(setCriterion(QueryCriteria.Status.getColumnName(), " = ", "OPEN", connector).toMap());
			          connector = "AND";
			           
			          if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
			         	 txn.writeDiagnostics(this, "Condition when status=OPEN: " + connector, OAFwkConstants.STATEMENT);
			      }
			      else if ("CLOSED".equalsIgnoreCase(status.trim()))
			      {
			    	  wl_params.add(setCriterion(QueryCriteria.Status.getColumnName(), " = ", "CLOSED",	connector).toMap());
			          connector = "AND";	
		           
 		           if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
 		        	   txn.writeDiagnostics(this, "Condition when status=CLOSED: " + connector, OAFwkConstants.STATEMENT);
		            }
			      else if ("CANCELED".equalsIgnoreCase(status.trim()))
			      {
			    	  wl_params.add(setCriterion(QueryCriteria.Status.getColumnName(), " = ", "CANCELED",	connector).toMap());
			    	  connector = "AND";	
		           		
		           if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
		        	   txn.writeDiagnostics(this, "Condition when status=CANCELED: " + connector, OAFwkConstants.STATEMENT);
		           }
	          }
		      
		      
		      // Only YES or NO add a response filter. Other values are ignored.
		      if (isResponseRequired != null && !"".equalsIgnoreCase(isResponseRequired.trim()))
		      {
		      	if ("YES".equalsIgnoreCase(isResponseRequired.trim()))
		          {		      		
		      		wl_params.add(setCriterion(QueryCriteria.Responses.getColumnName(), " = ", "YES", connector).toMap());
		            connector = "AND";
		           		          		
		             if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
		      	      txn.writeDiagnostics(this, "Condition when ResponseRequired=Yes: " + connector, OAFwkConstants.STATEMENT);
		          }
		      	else if ("NO".equalsIgnoreCase(isResponseRequired.trim()))
		          {
		          	
		          	wl_params.add(setCriterion(QueryCriteria.Responses.getColumnName(), " = ", "NO", connector).toMap());
		          	connector = "AND";	
		                  	
		             if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
		            	 txn.writeDiagnostics(this, "Condition when ResponseRequired=No: " + connector, OAFwkConstants.STATEMENT);			          	
		          }
		      }
		      

		        
		      if (searchTerm != null && !"".equalsIgnoreCase(searchTerm.trim()))
		      {      
		    	  wl_params.add(setCriterion(QueryCriteria.SearchTerm.getColumnName(), "", searchTerm, connector).toMap());
		          connector = "AND";	
		      	
		          if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
		        	  txn.writeDiagnostics(this, "Condition when searchTerm is not null: " + connector, OAFwkConstants.STATEMENT);
		          } 		      
		      
		      //unless called for the OA Home Page worklist, only notifications of
		      //configured item types are fetched
		      if(isConfigTypeOnly == true)
		      {
		       wl_params.add(setCriterion(QueryCriteria.ConfiguredItems.getColumnName(), "", "", connector).toMap());
		       connector = "AND";	
		      
		       if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
	               txn.writeDiagnostics(this, "Condition for value of isConfigTypeOnly: " + connector, OAFwkConstants.STATEMENT);	      
		      		          	
		      }
		      
			Class[]	argClasses = {Vector.class, String.class, String.class, String.class};
			currentUser  = _am.getOADBTransaction().getUserName();

		    //For Proxy Session, get the Granted Item Types
    		if (null != ((WebAppsContext)((OADBTransactionImpl)_am.getOADBTransaction()).getAppsContext()).isProxySession())
    		{
    			grantedItemTypes = getProxyGrantedItemypes();
    			// If the session attribute's value is its own name, "wfWorklistUserItemTypes", it
    			// is passed on as null, the same as outside a proxy session.
    			if("wfWorklistUserItemTypes".equalsIgnoreCase(grantedItemTypes))
        			grantedItemTypes= null;
    		}

    		if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
				txn.writeDiagnostics(this, "CurrentUser: " + currentUser + " grantedItemTypes: " + grantedItemTypes, OAFwkConstants.STATEMENT);
			
		     //execute worklist VO	
			WorklistVO =
			executeWorklistVO(_amName, _amFullName, _worklistVO, whereClause, listMethod, new Serializable[]{wl_params, customWhereClause, currentUser, grantedItemTypes}, argClasses); 

			
			int blockS = blockSize.intValue();
		     if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
		      txn.writeDiagnostics(this, "blockSize: "+blockS, OAFwkConstants.STATEMENT);
		     
	        WorklistVO.setRangeSize(blockS);
	        // For example, block size 20 and block sequence 3 start the range at row 40, so rows
	        // 40 to 59 are shown.
	        WorklistVO.setRangeStart((blockSequence.intValue() -1) * blockS );
	        
	        // This overload writes dates as ISO 8601 UTC strings. The eight argument overload uses
	        // the user's NLS format.
	        return getOutput(prepareWorklistSummary(WorklistVO)); 
        }
        catch (Exception e)
        {
            throw new DataServiceException("RUNTIME_ERROR", e.getMessage(), e);
        }
	}//searchByFilter
  
  
  /**
   * Filters exactly like the seven argument overload. Only the output differs: NLS dates,
   * notification links and the OA Home Page responses.
   */
  public Node searchByFilter(String viewId, String status, String isResponseRequired, String searchTerm, String whereClause,
		String blockSizeStr, String blockSequenceStr, String statusOp) throws Exception
{													
	OADBTransactionImpl	txn	= (OADBTransactionImpl)_am.getOADBTransaction();
	
	if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
	{
		txn.writeDiagnostics(this, "in method searchByFilter()", OAFwkConstants.STATEMENT);
		txn.writeDiagnostics(this, "viewId: "+viewId +" blockSize: "+blockSizeStr +" blockSequence: "+blockSequenceStr, OAFwkConstants.STATEMENT);
		txn.writeDiagnostics(this, "status: "+status+" searchTerm: "+searchTerm+" orderByColumn: "+whereClause+" isResponseRequired: "+isResponseRequired, OAFwkConstants.STATEMENT);
	}
	
	Integer blockSize = null;
	Integer blockSequence = null;
	OAViewObject WorklistVO = null;
	String listMethod = DEFAULT_WORKLIST_MTHD;
	String currentUser  = null;
	String grantedItemTypes	= null;
	Vector wl_params = null;
	
	if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
		txn.writeDiagnostics(this, "Worklist method: " + listMethod, OAFwkConstants.STATEMENT);
	
    try
    {		        
        if (blockSizeStr == null || "".equalsIgnoreCase(blockSizeStr.trim()) || blockSequenceStr == null || "".equalsIgnoreCase(blockSequenceStr.trim()))
        {
        	throw new Exception("Block Sequence or Block Size cannot be null");
        }           

        // Page Size
        if (blockSizeStr != null)
        {
            if (WorklistServiceUtil.isNumeric(blockSizeStr))
            	blockSize	= 	Integer.valueOf(blockSizeStr);
            else
                return null;
        }
        
        // Page Number
        if (WorklistServiceUtil.isNumeric(blockSequenceStr))
        {
            blockSequence =  Integer.valueOf(blockSequenceStr);
            if (blockSequence.intValue() < 1)
                return null;
        }
        else
            return null;

        
		 String connector = " ";	
		
		 // a non-numeric view id is a list key
		 if(!viewId.matches("[+-]?\\d*(\\.\\d+)?"))
		  {
			  GetLists    getlist = new GetLists(_am,_am.getOADBTransaction().getUserId()) ;
		      GetLists.UserList usrObj =getlist.getListbyKey( viewId );
		      viewId=usrObj.getId();
		  }
		
	    if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
	      txn.writeDiagnostics(this, "viewId: "+viewId, OAFwkConstants.STATEMENT);
	      
	    Vector[] whereCriteria = this.getViewCriterias(viewId);
	    Vector whereClParams = whereCriteria[0]!=null && whereCriteria[0].size()!=0?whereCriteria[0]:new Vector();
	    String customWhereClause =whereCriteria[1]!=null?whereCriteria[1].get(0).toString():null;
	    boolean isWhereClauseParams = (whereClParams.size() > 0)?true:false;
	    
	    if (isWhereClauseParams == true)
	    {
	        connector = "AND";
	    }

	    if(txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
	      txn.writeDiagnostics(this, "size of whereClause Params: "+isWhereClauseParams+" Custom whereClause: "+customWhereClause, OAFwkConstants.STATEMENT);
	    
	      wl_params = whereClParams ;
	    

	      if (status != null && !"".equalsIgnoreCase(status.trim()))
	      {		      
		      if ("OPEN".equalsIgnoreCase(status.trim()))
		      {
		    	  wl_params.add(setCriterion(QueryCriteria.Status.getColumnName(), " = ", "OPEN", connector).toMap());
		          connector = "AND";
		           
		          if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
		         	 txn.writeDiagnostics(this, "Condition when status=OPEN: " + connector, OAFwkConstants.STATEMENT);
		      }
		      else if ("CLOSED".equalsIgnoreCase(status.trim()))
		      {
		    	  wl_params.add(setCriterion(QueryCriteria.Status.getColumnName(), " = ", "CLOSED",	connector).toMap());
		          connector = "AND";	
	           
		           if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
		        	   txn.writeDiagnostics(this, "Condition when status=CLOSED: " + connector, OAFwkConstants.STATEMENT);
	            }
		      else if ("CANCELED".equalsIgnoreCase(status.trim()))
		      {
		    	  wl_params.add(setCriterion(QueryCriteria.Status.getColumnName(), " = ", "CANCELED",	connector).toMap());
		    	  connector = "AND";	
	           		
	           if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
	        	   txn.writeDiagnostics(this, "Condition when status=CANCELED: " + connector, OAFwkConstants.STATEMENT);
	           }
          }
	      
	      
	      if (isResponseRequired != null && !"".equalsIgnoreCase(isResponseRequired.trim()))
	      {
	      	if ("YES".equalsIgnoreCase(isResponseRequired.trim()))
	          {		      		
	      		wl_params.add(setCriterion(QueryCriteria.Responses.getColumnName(), " = ", "YES", connector).toMap());
	            connector = "AND";
	           		          		
	             if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
	      	      txn.writeDiagnostics(this, "Condition when ResponseRequired=Yes: " + connector, OAFwkConstants.STATEMENT);
	          }
	      	else if ("NO".equalsIgnoreCase(isResponseRequired.trim()))
	          {
	          	
	          	wl_params.add(setCriterion(QueryCriteria.Responses.getColumnName(), " = ", "NO", connector).toMap());
	          	connector = "AND";	
	                  	
	             if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
	            	 txn.writeDiagnostics(this, "Condition when ResponseRequired=No: " + connector, OAFwkConstants.STATEMENT);			          	
	          }
	      }
	      

	        
	      if (searchTerm != null && !"".equalsIgnoreCase(searchTerm.trim()))
	      {      
	    	  wl_params.add(setCriterion(QueryCriteria.SearchTerm.getColumnName(), "", searchTerm, connector).toMap());
	          connector = "AND";	
	      	
	          if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
	        	  txn.writeDiagnostics(this, "Condition when searchTerm is not null: " + connector, OAFwkConstants.STATEMENT);
	          } 		      
	      
	      //unless called for the OA Home Page worklist, only notifications of
	      //configured item types are fetched
	      if(isConfigTypeOnly == true)
	      {
	       wl_params.add(setCriterion(QueryCriteria.ConfiguredItems.getColumnName(), "", "", connector).toMap());
	       connector = "AND";	
	      
	       if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
               txn.writeDiagnostics(this, "Condition for value of isConfigTypeOnly: " + connector, OAFwkConstants.STATEMENT);	      
	      		          	
	      }
	      
		Class[]	argClasses = {Vector.class, String.class, String.class, String.class};
		currentUser  = _am.getOADBTransaction().getUserName();

	    //For Proxy Session, get the Granted Item Types
		if (null != ((WebAppsContext)((OADBTransactionImpl)_am.getOADBTransaction()).getAppsContext()).isProxySession())
		{
			grantedItemTypes = getProxyGrantedItemypes();
			if("wfWorklistUserItemTypes".equalsIgnoreCase(grantedItemTypes))
    			grantedItemTypes= null;
		}

		if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
			txn.writeDiagnostics(this, "CurrentUser: " + currentUser + " grantedItemTypes: " + grantedItemTypes, OAFwkConstants.STATEMENT);
		
	     //execute worklist VO	
		WorklistVO =
		executeWorklistVO(_amName, _amFullName, _worklistVO, whereClause, listMethod, new Serializable[]{wl_params, customWhereClause, currentUser, grantedItemTypes}, argClasses); 

		
		int blockS = blockSize.intValue();
	     if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
	      txn.writeDiagnostics(this, "blockSize: "+blockS, OAFwkConstants.STATEMENT);
	     
        WorklistVO.setRangeSize(blockS);
        WorklistVO.setRangeStart((blockSequence.intValue() -1) * blockS );
        
        // A null attribute list flag selects the NLS date format, the notification links and the
        // OA Home Page response lookup.
        return getOutput(prepareWorklistSummary(WorklistVO,null)); 
    }
    catch (Exception e)
    {
        throw new DataServiceException("RUNTIME_ERROR", e.getMessage(), e);
    }
}//searchByFilter
    
    /**
     * It gets the view criteria for the corresponding view. <br>
     * Seeded lists yield the parsed criteria, custom query lists yield the custom where clause.
     * @param listId This is the view id from the view
     *
     * @return Vector[] The seeded criteria at index 0 and the custom query criteria at index 1
     * @throws Exception This method will throw exception if UI passed invalid value for them.
     */
    private Vector[] getViewCriterias(String listId) throws Exception
    {
        // List id "-1" has no criteria of either kind.
        if("-1".equalsIgnoreCase(listId))
            return new Vector[]{null, null};
        
        OADBTransactionImpl	txn	= (OADBTransactionImpl)_am.getOADBTransaction();
        
        GetLists.UserList userlist = (new GetLists(_am, _am.getOADBTransaction().getUserId())).getList(listId);
        // An unknown list id returns null instead of an array.
        if(userlist==null)
            return null;
        
        Vector criteria = null;
        Vector customQueryCriteria = null;
        String criteriaValue = userlist.getFilterCriteria();   
        String recipent = userlist.getListKey();
        
        if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
        {
            txn.writeDiagnostics(this, "in method getViewCriterias() listId obtained: "+listId, OAFwkConstants.STATEMENT);
            txn.writeDiagnostics(this, "queryCriteria: " + criteriaValue + " queryType: " + userlist.getQueryType() , OAFwkConstants.STATEMENT);
        }
        
        // A list is either a custom query or seeded criteria, so at most one of the two array
        // entries is non-null.
        if (userlist.getQueryType())
        {
            // Before it is turned into a where clause string, the custom criterion gets the
            // current user's id and name as cached parameters and the list key as its parameters.
            ICriteriaElement customCriteria	= new CustomQueryCriterion(criteriaValue);
            ((CustomQueryCriterion)customCriteria).setCachedParams(getCachedParameters());
            ((CustomQueryCriterion)customCriteria).setParameters(recipent);
            
            if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
                txn.writeDiagnostics(this, "customQuery Criteria: "+((CustomQueryCriterion)customCriteria).getCriteria(), OAFwkConstants.STATEMENT);
                        
            customQueryCriteria = new Vector();
            customQueryCriteria.add(customCriteria.toString());
        }
        else
        {
            criteria 	= parseSeededCriterias(criteriaValue);
        }
        
        return new Vector[]{criteria, customQueryCriteria};
    }
    
    /**
     * This method is to parse the seeded criteria in string format.
     * Criteria are separated by ":" and each holds "-" separated key, operator,
     * value and an optional connector.
     *
     * @param criteria The filter criteria in string format
     * @return Vector The maps of the criteria parsed from the criteria parameter.
     * @throws Exception In case there is a problem parsing the criteria
     */
    private Vector parseSeededCriterias(String criteria) throws Exception
    {
        if(criteria==null)
            return null;
        
        OADBTransactionImpl	txn	= (OADBTransactionImpl)_am.getOADBTransaction();
        
        if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
        	txn.writeDiagnostics(this, "in method parseSeededCriterias()", OAFwkConstants.STATEMENT);
        
        Vector list            = new Vector();
        String connector    = " ";
        ICriteriaElement condition  = null;
        // StringTokenizer skips empty tokens, so "a::b" yields two criteria.
        StringTokenizer str = new StringTokenizer(criteria, ":");
        
        while (str.hasMoreTokens())
        {
            String critLine = str.nextToken();
            // Each criterion has the form "key-operator-value" with an optional "-connector", so
            // no part may contain "-". For example, "STATUS-=-OPEN-AND:TYPE-=-X" gives STATUS =
            // OPEN joined by AND, then TYPE = X, also joined by AND.
            String oprands[] = critLine.split("-");
            // Tokens with fewer than three parts are dropped without notice. Parts after the
            // fourth are ignored.
            if (oprands.length >= 3)
            {
                if (oprands.length < 4)
                {
                    condition = setCriterion(oprands[0], oprands[1], oprands[2], connector);
                }
                else
                {
                    condition = setCriterion(oprands[0], oprands[1], oprands[2], oprands[3]);
                    // A fourth part also becomes the connector of the three-part criteria that
                    // follow, until another fourth part replaces it.
                    connector = oprands[3];
                }
                    list.add(condition.toMap());
                
            }
        }
        return list;
    }

    /**
     * Loads the worklist view object, sets its order by clause and invokes the given query method on it.
     * @param soapParams  Serializable array containing the where clause, and query params
     * @param soapClasses Class array containing the where clause, and query params
     * @return OAViewObject The executed view object
     */
    private OAViewObject executeWorklistVO(String amName, String amFullName, String voName, String orderBy, String viewObjectMethod, Serializable[] soapParams, Class[] soapClasses) throws Exception
    {
        OAViewObject WorklistVO = loadWorklistVO(amName, amFullName, voName);
        
		//To Make sure order by clause works well when we order by the "Sent Date" column in the UI
		if(orderBy != null && orderBy.contains("SENT_DATE"))
			orderBy = orderBy.replaceAll("SENT_DATE", "BEGIN_DATE");
        
		// Validation runs after the SENT_DATE rewrite, so the rewritten text is what gets checked
		// and set. A clause that fails raises an exception before the query method is invoked.
		if(!isOrderByClause(orderBy))
			throw new Exception("Invalid order by clause");
        
		// The order by must be set before the query method runs, so that the executed query uses
		// it.
		WorklistVO.setOrderByClause(orderBy);
		// Argument values and classes are passed by position. Both arrays must keep the same
		// length and the same order as the parameters of the query method.
		WorklistVO.invokeMethod(viewObjectMethod, soapParams, soapClasses);
        // Moves the current row back before the first row, so later range reads start from the
        // top.
        WorklistVO.reset();

        OADBTransactionImpl txn = (OADBTransactionImpl)_am.getOADBTransaction();
        
        if(txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
            txn.writeDiagnostics(this, "Row Count: "+WorklistVO.getFetchedRowCount(), OAFwkConstants.STATEMENT);
        
        return WorklistVO;
    }
    
    /**
     * One order by term is either a name or a column position. A name starts with a letter or
     * underscore and may go on with letters, digits, "_", "$", "#" and ".". The term may then have
     * ASC or DESC and then NULLS FIRST or NULLS LAST, and these keywords ignore case.
     */
    private static final String ORDER_BY_TERM =
        "\\s*([A-Za-z_][\\w$#.]*|\\d+)(\\s+(?i:ASC|DESC))?(\\s+(?i:NULLS\\s+(FIRST|LAST)))?\\s*";

    /**
     * Checks that the order by clause is a comma separated list of column names
     * or positions, each optionally followed by a sort direction.
     */
    private static boolean isOrderByClause(String orderBy)
    {
        if (orderBy == null || orderBy.trim().length() == 0)
            return true;
        // Accepts only a comma separated list of terms. A null or blank clause passes and means no
        // ordering. For example "BEGIN_DATE DESC, 2 ASC NULLS LAST" matches, but any term with
        // parentheses, quotes, a semicolon or a space inside a name fails, and the query is
        // refused.
        return orderBy.matches(ORDER_BY_TERM + "(," + ORDER_BY_TERM + ")*");
    }

    private OAViewObject loadWorklistVO(String amName, String amFullName, String voName)throws Exception
    {
        // The nested worklist AM is reused if it already exists under this name and created
        // otherwise, so repeated calls share one instance and its view objects.
        OAApplicationModule worklistAM = (FullWorklistAMImpl)_am.findApplicationModule(amName);
        if(worklistAM==null)
            worklistAM = (OAApplicationModule)_am.createApplicationModule(amName, amFullName);
        
        OAViewObject WorklistVO = (OAViewObject)worklistAM.findViewObject(voName);
        // A missing view object raises an exception, so callers never get null.
        if(WorklistVO==null)
            throw new Exception("not able to load FullWorklistVO");
        
        return WorklistVO;
    }

    /**
     * With personalization enabled the name is FullWorklistVO. Otherwise it is
     * FullWorklistUnionVO, the same as _worklistVO.
     */
    public static String getVOName(boolean isPersonalizationEnabled)
    {
        String voName = null;
        if(isPersonalizationEnabled)
            voName = "FullWorklistVO";
        else
            voName = "FullWorklistUnionVO";
        
        return voName;
    }
    
    /**
     * This method helps in building the criteria. Taking the parameters<br>
     * column name, operator aligns and the parameter value to be compared from outside.<br>
     * Constructs a QueryCriterion Object.
     * @param key Column Name on which criteria has to be applied
     * @param opAlign Operator to be applied for criteia
     * @param value Value to be compared in the criteria
     * @param conjunction And or OR aligns
     *
     * @return ICriteriaElement This element is of type QueryCriterion
     */
    private ICriteriaElement setCriterion(String key, String opAlign, String value, String conjunction) throws Exception
    {
        ICriteriaElement element = 
            new QueryCriterion(key, opAlign, value, conjunction);
        
        return element;
    }
    
    /**
     * Creates the output object for the notifications in the current range of the view object,
     * with dates formatted through the NLS services and a link to each notification.
     *
     * @param attrListFlag passed on to processAdditionalAttributes
     * @return Output This returns the object for XML document
     * @throws Exception If there is internal error.
     */
    public Output prepareWorklistSummary(OAViewObject WorklistVO,  String attrListFlag) throws Exception
    {		OADBTransactionImpl	txn	= (OADBTransactionImpl)_am.getOADBTransaction();
        	new NtfUtil(_am,txn);
	        OANLSServices	OANLS	= txn.getOANLSServices();
	        String status = null;
	        Output WFOutput = new Output();
	        Notifications WFNode = new Notifications();
           	WFOutput.getNotifications().add(WFNode);
           	// The count is the estimated row count of the whole query, not the number of rows on
           	// this page.
           	WFNode.setCount(String.valueOf(WorklistVO.getEstimatedRowCount()));
    		String notId="-1";
           	Object temp = null;
           	String tempValue = "-1";
	        // loop for each row in block.
	        Row worklistRows[] = WorklistVO.getAllRowsInRange();
	        // Attribute names are taken from the first row and applied to every row. With an empty
	        // range the loop below does not run.
	        String[] attrNames = worklistRows != null && worklistRows.length > 0  ? worklistRows[0].getAttributeNames() : null;
	        
            if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
            	txn.writeDiagnostics(this,"Count of Notifications: "+WorklistVO.getEstimatedRowCount()+" Number of rows: "+worklistRows.length , OAFwkConstants.STATEMENT);
            
	        for (int row = 0; row < worklistRows.length; row++)
	        {
	        	Notification ntfDetails = new Notification();
		        WFNode.getNotification().add(ntfDetails);
		        for (int attr = 0; attr < attrNames.length; attr++)
		        {
		                temp = worklistRows[row].getAttribute(attrNames[attr]);
		                tempValue =  temp !=null? temp.toString():null;
		                
			             // Attribute names are matched ignoring case. Attributes not listed here
			             // are not copied.
			             if ("NotificationId".equalsIgnoreCase(attrNames[attr]))
			             {	
			            	// The link opens the notification details function for this
			            	// notification id and retains the AM.
			            	String wlnotLink = 
			            		URLMgr.processOutgoingURL("OA.jsp?OAFunc=FND_WFNTF_DETAILS&NtfId="+tempValue+
			            			"&addBreadCrumb=Y&retainAM=Y&wlsrc=wlheader",(WebAppsContext)txn.getAppsContext());
			            	
			            	ntfDetails.setNotificationId(tempValue);
				            ntfDetails.setNtfLink(wlnotLink);
			            	// notId keeps the current row's id for the response lookup below,
			            	// which runs after the attribute loop.
			            	notId= tempValue.toString(); 
			             }
			             else{
				             if ("Subject".equalsIgnoreCase(attrNames[attr]))
				             {				            		 
				            	 ntfDetails.setSubject(tempValue);
				             }
				             else if("Language".equalsIgnoreCase(attrNames[attr]))
				             {					
				            	 ntfDetails.setLanguage(tempValue);;
				             }
				             else if ("BeginDate".equalsIgnoreCase(attrNames[attr]))
				             {				            	 
				            	 // Dates are written in the user's NLS date-time format.
				            	 // processAdditionalAttributes parses them back with the same NLS
				            	 // services, so both must use the same format.
				            	 if(temp != null)
				            		 ntfDetails.setBeginDate(OANLS.dateTimeToString(new Date(((oracle.jbo.domain.Date) temp).timestampValue().getTime())));				            	 
				             }
				             else if ("DueDate".equalsIgnoreCase(attrNames[attr]))
				             {				            	
				            	 if(temp != null)
				            		 ntfDetails.setDueDate(OANLS.dateTimeToString(new Date(((oracle.jbo.domain.Date) temp).timestampValue().getTime())) );
				             }
				             else if ("SentDate".equalsIgnoreCase(attrNames[attr]))
				             {				            	
				            	 if(temp != null)
				            		 ntfDetails.setSentTime(OANLS.dateTimeToString(new Date(((oracle.jbo.domain.Date) temp).timestampValue().getTime())));
				             }
				             else if ("Status".equalsIgnoreCase(attrNames[attr]))
							 {
					             status = tempValue;												 
								 ntfDetails.setStatus(tempValue);
				             }
				             else if ("FromUser".equalsIgnoreCase(attrNames[attr]))
				             {				            	
				            	 ntfDetails.setFromUser(tempValue);
				             }
				             else if("Name".equalsIgnoreCase(attrNames[attr]))
				             {					            	 
				            	 ntfDetails.setName(tempValue);
				             }
			          }//else
		            }//cols loop
	              

				// processAdditionalAttributes reads the dates just set, so it must run after the
				// attribute loop.
				processAdditionalAttributes(ntfDetails, attrListFlag);	
							   
				   // The status counts as open when it is "OPEN" or equals the translated
				   // FND_STATUS_OPEN message, ignoring case in both.
				   if(("OPEN").equalsIgnoreCase(status) || 
						   status.equalsIgnoreCase(OAExceptionUtils.getMessageFromDB((OADBTransactionImpl)_am.getOADBTransaction(),"FND","FND_STATUS_OPEN",null)) )
				   {
				   //If the current user is the more info role of this notification,
				   //offer the answer action instead of the result responses.
					   temp = worklistRows[row].getAttribute("MoreInfoRole");
					   // The more info role is compared with the current user name, ignoring case.
					   if(temp != null && temp.toString().equalsIgnoreCase(_am.getOADBTransaction().getUserName()))
					   {
						   Result ntfResult = new Result();
						   ntfDetails.setResult(ntfResult);
						   Attribute attribute = new Attribute();
						   ntfResult.getAttribute().add(attribute);
						   // The answer action is a single attribute: id "0", name MOREINFO, type
						   // ANSWER, with the translated WF_WL_PROVIDE_INFO text as its value.
						   attribute.setId("0");
						   attribute.setName("MOREINFO");
						   attribute.setType("ANSWER");
						   attribute.setValue(OAExceptionUtils.getMessageFromDB((OADBTransactionImpl)_am.getOADBTransaction(),"FND","WF_WL_PROVIDE_INFO",null));
					   }
					   else					   
					   {
						   // _restViewExecutor must have been set through setProcessor before any
						   // open notification reaches this call.
						   Result ntfResult = populateResultResponsesForOAHomepage( notId );
						   if(ntfResult !=null)
						   {
							   ntfDetails.setResult(ntfResult);							   
						   }
					   }					   
				   }	                
	        }
	    
        return WFOutput;
    }//end method
 
    /**
     * Creates the output object for the notifications in the current range of the view object,
     * with dates formatted as UTC.
     *
     * @return Output This returns the object for XML document
     * @throws Exception If there is internal error.
     */
    public Output prepareWorklistSummary(OAViewObject WorklistVO) throws Exception
    { 
		OADBTransactionImpl	txn	= (OADBTransactionImpl)_am.getOADBTransaction();
        	NtfUtil ntfUtil = new NtfUtil(_am,txn);
	        Output WFOutput = new Output();
	        Notifications WFNode = new Notifications();
           	WFOutput.getNotifications().add(WFNode);
           	WFNode.setCount(String.valueOf(WorklistVO.getEstimatedRowCount()));
    		String notId="-1";
           	Object temp = null;
           	String tempValue = "-1";
	        // loop for each row in block.
	        Row worklistRows[] = WorklistVO.getAllRowsInRange();
	        String[] attrNames = worklistRows != null && worklistRows.length > 0  ? worklistRows[0].getAttributeNames() : null;
	        String status = null;
            if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
            	txn.writeDiagnostics(this,"Count of Notifications: "+WorklistVO.getEstimatedRowCount()+" Number of rows: "+worklistRows.length , OAFwkConstants.STATEMENT);
            
	        for (int row = 0; row < worklistRows.length; row++)
	        {
	        	Notification ntfDetails = new Notification();
		        WFNode.getNotification().add(ntfDetails);
		       
		        for (int attr = 0; attr < attrNames.length; attr++)
		        {
		                temp = worklistRows[row].getAttribute(attrNames[attr]);
		                tempValue =  temp !=null? temp.toString():null;
		                
			             if ("NotificationId".equalsIgnoreCase(attrNames[attr]))
			             {	
								ntfDetails.setNotificationId(tempValue);
				             	notId= tempValue.toString(); 
			             }
			             else{
				             if ("Subject".equalsIgnoreCase(attrNames[attr]))
				             {				            		 
				            	 ntfDetails.setSubject(tempValue);
				             }
				             else if("Language".equalsIgnoreCase(attrNames[attr]))
				             {					
				            	 ntfDetails.setLanguage(tempValue);;
				             }
				             else if ("BeginDate".equalsIgnoreCase(attrNames[attr]))
				             {				            	 
				            	 // Dates are written as ISO 8601 UTC strings. convertUTCToDate
				            	 // reads them back in processAdditionalAttributes.
				            	 if(temp != null)
				            		 ntfDetails.setBeginDate(convertToUTC((DATE)temp));				            	 
				             }
				             else if ("DueDate".equalsIgnoreCase(attrNames[attr]))
				             {				            	
				            	 if(temp != null)
				            		 ntfDetails.setDueDate(convertToUTC((DATE)temp));
				             }
				             else if ("SentDate".equalsIgnoreCase(attrNames[attr]))
				             {				            	
				            	 if(temp != null)
				            		 ntfDetails.setSentTime(convertToUTC((DATE)temp));
				             }
				             else if ("Status".equalsIgnoreCase(attrNames[attr]))
							 {
					             status = tempValue;												 
								 ntfDetails.setStatus(tempValue);
				             }
				             else if ("FromUser".equalsIgnoreCase(attrNames[attr]))
				             {				            	
				            	 ntfDetails.setFromUser(tempValue);
				             }
				             else if("Name".equalsIgnoreCase(attrNames[attr]))
				             {					            	 
				            	 ntfDetails.setName(tempValue);
				             }
			          }//else
		            }//cols loop
	              

				processAdditionalAttributes(ntfDetails);							   
				   if(("OPEN").equalsIgnoreCase(status) || 
						   status.equalsIgnoreCase(OAExceptionUtils.getMessageFromDB((OADBTransactionImpl)_am.getOADBTransaction(),"FND","FND_STATUS_OPEN",null) ))
				   {
				   //If the current user is the more info role of this notification,
				   //offer the answer action instead of the result responses.
					   temp = worklistRows[row].getAttribute("MoreInfoRole");
					   if(temp != null && temp.toString().equalsIgnoreCase(_am.getOADBTransaction().getUserName()))
					   {
						   Result ntfResult = new Result();
						   ntfDetails.setResult(ntfResult);
						   Attribute attribute = new Attribute();
						   ntfResult.getAttribute().add(attribute);
						   attribute.setId("0");
						   attribute.setName("MOREINFO");
						   attribute.setType("ANSWER");
						   attribute.setValue(OAExceptionUtils.getMessageFromDB((OADBTransactionImpl)_am.getOADBTransaction(),"FND","WF_WL_PROVIDE_INFO",null));
					   }
					   else					   
					   {
						   Result ntfResult = populateResultResponses( notId );
						   if(ntfResult !=null)
						   {
							   ntfDetails.setResult(ntfResult);							   
						   }
					   }					   
				   }	                
	        }
	    
        return WFOutput;
    }//end method
 
  
    
   
    private String getProxyGrantedItemypes(){
    	return	
    	((WebAppsContext)((OADBTransactionImpl)_am.getOADBTransaction()).getAppsContext()).getSessionAttribute("wfWorklistUserItemTypes");
    }
	/**
	 * Here the XML document is rendered from a JAXB object to Node object. <br>
	 * First it creates JAXB context for the XML Binding</br>
	 * Later it uses the Marshaller for marshaling it into Node.
	 * @param wout
	 *
	 * @return Node It returns the Node Object of the XML document, or null if marshalling fails
	 */	
    private Node getOutput(Output wout) 
    {        
        // Any failure here returns null instead of an exception, so callers can return a null node
        // even after a successful query.
        try
        {
            // A new context is built on every call, against the worklist objects package.
            JAXBContext jc = JAXBContext.newInstance("oracle.apps.fnd.wf.worklist.service.rt.artifacts.worklist.objects");
            Marshaller marshaller = jc.createMarshaller(); 
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setNamespaceAware(true);
            dbf.setIgnoringComments(true);
            dbf.setIgnoringElementContentWhitespace(true);
            Document doc = dbf.newDocumentBuilder().newDocument();
            marshaller.marshal(wout, doc);
            doc.normalize();
            // Only the root element is returned. Its document stays reachable through the node's
            // owner document.
            Node retNode = doc.getDocumentElement();
            
            return retNode;
        }
        catch(Exception e){return null;} 
    }
    
    /**
     * Does nothing.
     */
    @Override
    public void setFavorites(String favoriteList)
    {
    }
    /**
     * Builds the Result response of a notification from the WFResultAttrVO1 view object.
     * Returns null for notifications with a signature policy, or when no result is produced.
     */
	private Result populateResultResponses(String resultID) throws Exception {

		NtfUtil ntfUtil = new NtfUtil(_am, _am.getOADBTransaction());
		try {		
			String notificationID = resultID;
	    	// The notification id must parse as an integer. A failure here or while reading the
	    	// policy is swallowed, and the responses are still built.
	    	String wfSigPolicy = ntfUtil.getAttrText(new Integer(notificationID), "#WF_SIG_POLICY");
	    
	    	//notifications that require a signature get no result responses here
	    	if("PSIG_ONLY".equalsIgnoreCase(wfSigPolicy) || "PSIG_BODY".equalsIgnoreCase(wfSigPolicy) ||"PKCS7X509_ONLY".equalsIgnoreCase(wfSigPolicy) ||"PKCS7X509_BODY".equalsIgnoreCase(wfSigPolicy))
	    	  	    	
	    	   return null;

		} catch (Exception e) {		}

		//Prepare XMLOutput
      XMLOutput wfOutput = new XMLOutput();
      wfOutput.initialize();
      
      List notDetList = wfOutput.getNotificationdetails();
      
      // initialize() leaves a first notification details entry, and an empty Result is attached to
      // it before the service runs.
      Notificationdetails notificationDetail = (Notificationdetails) notDetList.get(0);
     
      Result wfNotDetResults = new Result();

      notificationDetail.getResult().add(wfNotDetResults);
      
      NameValueAttrsToXMLConverter converter = new NameValueAttrsToXMLConverter();
      
      wfOutput.setDataToXMLConverter(converter);
      
      ResultResponses rspObjr = new ResultResponses();
      
      String[][] viewAttributes = {
                {"LookupCode", "Lookup Code", "String", "0", null, null, "Lookup Code"},      
        		{"Label", "Meaning", "String", "1", null, null, "Meaning"},
        		{"Category", "Category", "String", "2", null, null, "Category"}        		
              };

      rspObjr.setVOName("WFResultAttrVO1"); 
      rspObjr.setImplMethod("initQuery");
      rspObjr.setViewAttributes(viewAttributes);
      rspObjr.setParameters(String.valueOf(resultID));
      rspObjr.setWfOut(wfOutput);
    
      // _restViewExecutor must have been set through setProcessor. The service writes its output
      // into wfOutput.
      _restViewExecutor.service(rspObjr);
    
      // Now descend into the children of the output 
      
      List notDetails = wfOutput.getNotificationdetails();

      // The last details entry and its last result are returned, so the newest entry wins. Null
      // comes back only when that entry has no results.
      Notificationdetails details2 = (Notificationdetails) notDetails.get(notDetails.size() -1);

      List results = details2.getResult();

      if (results != null && results.size() != 0)
      {
          Result tempNotDetResultArray[] = (Result[])results.toArray(new Result[0]);
          return tempNotDetResultArray[results.size() -1];
      }
      return null;
	}
	
    /**
     * Builds the Result response of a notification for the OA Home Page from the ResponseResultLkpVO1 view object.
     * Returns null for notifications with a signature policy, or when no result is produced.
     */
  private Result populateResultResponsesForOAHomepage(String resultID) throws Exception 
	{
       
		NtfUtil ntfUtil = new NtfUtil(_am, _am.getOADBTransaction());
		try {		
			String notificationID = resultID;
	    	String wfSigPolicy = ntfUtil.getAttrText(new Integer(notificationID), "#WF_SIG_POLICY");
	    
	    	//notifications that require a signature get no result responses here
	    	if("PSIG_ONLY".equalsIgnoreCase(wfSigPolicy) || "PSIG_BODY".equalsIgnoreCase(wfSigPolicy) ||"PKCS7X509_ONLY".equalsIgnoreCase(wfSigPolicy) ||"PKCS7X509_BODY".equalsIgnoreCase(wfSigPolicy))
	    	  	    	
	    	   return null;
		} catch (Exception e) {		}

		//Prepare XMLOutput
      XMLOutput wfOutput = new XMLOutput();
      wfOutput.initialize();
      
      List notDetList = wfOutput.getNotificationdetails();
      
      Notificationdetails notificationDetail = (Notificationdetails) notDetList.get(0);
     
      Result wfNotDetResults = new Result();

      notificationDetail.getResult().add(wfNotDetResults);
      
      NameValueAttrsToXMLConverter converter = new NameValueAttrsToXMLConverter();
      
      wfOutput.setDataToXMLConverter(converter);
      
      ResultResponses rspObjr = new ResultResponses();
      
      String[][] viewAttributes = {
                {"LookupCode", "Lookup Code", "String", "0", null, null, "Lookup Code"},      
        		{"Label", "Meaning", "String", "1", null, null, "Meaning"},
        		{"Category", "Category", "String", "2", null, null, "Category"}        		
              };
      
      // Same flow as populateResultResponses, except the responses come from ResponseResultLkpVO1
      // through getResultResponses.
      rspObjr.setVOName("ResponseResultLkpVO1"); 
      rspObjr.setImplMethod("getResultResponses");
      rspObjr.setViewAttributes(viewAttributes);
      rspObjr.setParameters(String.valueOf(resultID));
      rspObjr.setWfOut(wfOutput);
    
      _restViewExecutor.service(rspObjr);
    
      // Now descend into the children of the output 
      
      List notDetails = wfOutput.getNotificationdetails();

      Notificationdetails details2 = (Notificationdetails) notDetails.get(notDetails.size() -1);

      List results = details2.getResult();

      if (results != null && results.size() != 0)
      {
          Result tempNotDetResultArray[] = (Result[])results.toArray(new Result[0]);
          return tempNotDetResultArray[results.size() -1];
      }
      return null;
	}	
	   
	
	/**
	 * Additional attributes which are to be displayed in the grid: the due-in
	 * message and the sent time, for dates in UTC format
	 * @param noti instance of Notification
	 */
	private void processAdditionalAttributes(Notification noti) throws Exception
	{			OADBTransactionImpl	txn	= (OADBTransactionImpl)_am.getOADBTransaction();
	
				OANLSServices	OANLS	= txn.getOANLSServices();
				String dueIn = null;
				long numberOfDays;
				
		        Date startTime = null;
		        Date endTime = null;
		        Date presentTimeStamp = null;
			    
			    startTime 			= 	noti.getBeginDate()	== null ? null : convertUTCToDate(noti.getBeginDate());				   
			    endTime 			=	noti.getDueDate() 	== null ? null :	convertUTCToDate(noti.getDueDate());
			    presentTimeStamp 	= 	noti.getSentTime()	== null ? null	: convertUTCToDate(noti.getSentTime());		
				
		      
                if(startTime != null && endTime != null)
                {
                    // Whole days are truncated. For example, a begin at 09:00 and a due time of
                    // 08:00 two days later is 47 hours, which gives 1.
                    numberOfDays = (endTime.getTime() - startTime.getTime())/(1000 * 60 * 60 * 24);
                    dueIn = OAExceptionUtils.getMessageFromDB(txn,"FND","WF_WL_HEADER_DUE_IN",
                        new MessageToken[]{new MessageToken("NUMBER",String.valueOf(numberOfDays))});
                    noti.setDueIn(dueIn);
                }
              
                // sent today: show the time of day, otherwise the date
                if(startTime != null)
                {
                	// presentTimeStamp is replaced with the current time, so the sent time read
                	// above plays no part in the comparison.
                	presentTimeStamp = Calendar.getInstance().getTime();
                	// Less than 24 hours since the begin date gives 0, and the time of day is
                	// shown even across midnight. 24 hours or more shows the date instead.
                	numberOfDays = (presentTimeStamp.getTime() - startTime.getTime()) / (1000 * 60* 60 *24);
                	Calendar ntfCal = Calendar.getInstance();
                	ntfCal.setTime(startTime);
               	
                	// The time of day and AM/PM come from the JVM default time zone.
                	String meridiem = (ntfCal.get(Calendar.AM_PM)) == 0 ?
                		  OAExceptionUtils.getMessageFromDB(txn, "BIS", "BIS_AM", null):OAExceptionUtils.getMessageFromDB(txn, "BIS", "BIS_PM", null) ;
                  
                	// Calendar.HOUR runs from 0 to 11, so noon reads 0 until it is changed to 12,
                	// and midnight stays "00". The change applies only when the BIS_PM message
                	// text is "PM".
                	int hrOfDay = ntfCal.get(Calendar.HOUR);
                	int minInHr = ntfCal.get(Calendar.MINUTE);
                	if(meridiem.equalsIgnoreCase("PM") && hrOfDay ==0)
                		hrOfDay = 12;
                	
                	// For example, 13:05 gives "01:05" followed by the PM message text.
                	String presentTime = String.format("%02d:%02d", hrOfDay, minInHr) + " " + meridiem;
                	
          			// ISO8601DATEFORMAT uses the UTC time zone that convertUTCToDate set above.
          			// This branch only runs after that call.
          			noti.setSentTime(numberOfDays > 0 ? ISO8601DATEFORMAT.format(startTime): presentTime);			
            			
                }      		

	}	
	
	/**
	 * Additional attributes which are to be displayed in the grid: the due-in
	 * message and the sent time, for dates in the user's NLS format
	 * @param noti
	 */
	private void processAdditionalAttributes(Notification noti, String attrListFlag) throws Exception
	{		OADBTransactionImpl	txn	= (OADBTransactionImpl)_am.getOADBTransaction();
	
			OANLSServices	OANLS	= txn.getOANLSServices();
			String dueIn = null;
			long numberOfDays;
			
	        Date startTime = null;
	        Date endTime = null;
	        Date presentTimeStamp = null;
 	
	      
		    // The dates are parsed in the NLS date-time format that the two argument
		    // prepareWorklistSummary wrote them in.
		    startTime 			= 	noti.getBeginDate()	== null ? null : OANLS.stringToDateTime(noti.getBeginDate());			   
		    endTime 			=	noti.getDueDate() 	== null ? null :	OANLS.stringToDateTime(noti.getDueDate());
		    presentTimeStamp 	= 	noti.getSentTime()	== null ? null	:OANLS.stringToDateTime(noti.getSentTime());		
     		
            if(startTime != null && endTime != null)
             {
                numberOfDays = (endTime.getTime() - startTime.getTime())/(1000 * 60 * 60 * 24);
                dueIn = OAExceptionUtils.getMessageFromDB(txn,"FND","WF_WL_HEADER_DUE_IN",
                    new MessageToken[]{new MessageToken("NUMBER",String.valueOf(numberOfDays))});
                noti.setDueIn(dueIn);
             }
           
             // sent today: show the time of day, otherwise the date
             if(startTime != null)
             {
            	// As in the UTC variant, the current time replaces the parsed sent time before the
            	// day count.
            	presentTimeStamp = Calendar.getInstance().getTime();
             	numberOfDays = (presentTimeStamp.getTime() - startTime.getTime()) / (1000 * 60* 60 *24);
             	Calendar ntfCal = Calendar.getInstance();
             	ntfCal.setTime(startTime);
            	
             	String meridiem = (ntfCal.get(Calendar.AM_PM)) == 0 ?
             		  OAExceptionUtils.getMessageFromDB(txn, "BIS", "BIS_AM", null):OAExceptionUtils.getMessageFromDB(txn, "BIS", "BIS_PM", null) ;
               
             	int hrOfDay = ntfCal.get(Calendar.HOUR);
             	int minInHr = ntfCal.get(Calendar.MINUTE);
             	if(meridiem.equalsIgnoreCase("PM") && hrOfDay ==0)
             		hrOfDay = 12;
             	
             	String presentTime = String.format("%02d:%02d", hrOfDay, minInHr) + " " + meridiem;
            	
             	// Sent more than 24 hours ago shows the user's NLS date. Otherwise the time of day
             	// is shown.
             	noti.setSentTime(numberOfDays > 0 ? OANLS.dateToString(startTime): presentTime);			
		    	
             }
               		

	}	
	
	/*
	 * Get user's preferences
	 */
	private Map getCachedParameters()
	{
		// Hashtable rejects null values, so the user id and user name must both be set.
		Map cachedParameters = new Hashtable();
		/*
		 * cachedParameters
		 *   key - apps parameter name
		 *   value - parameter value
		 */
		cachedParameters.put("RECIPIENT",_am.getOADBTransaction().getUserId());
		cachedParameters.put("RECIPIENT_NAME",_am.getOADBTransaction().getUserName());
		
		return cachedParameters;
	}
	
	public String convertToUTC(DATE d)
	{
		if (d == null)
			return null;
		
		// The time zone is set on the shared formatter before every use, so the output is always
		// UTC.
		ISO8601DATEFORMAT.setTimeZone(UTC_TIMEZONE);
		
		return ISO8601DATEFORMAT.format(new java.sql.Date(d.timestampValue().getTime()));
	}
	
	public Date convertUTCToDate(String d) throws Exception
	{
		if (d == null)
			return null;
		
		// The same UTC zone is set before parsing, so strings from convertToUTC read back to the
		// same instant.
		ISO8601DATEFORMAT.setTimeZone(UTC_TIMEZONE);		
	
		return ISO8601DATEFORMAT.parse(d);		
	}
	
	@Override
	public OADBTransactionImpl getTxn() {
		return (OADBTransactionImpl)_am.getOADBTransaction();
	}
}
