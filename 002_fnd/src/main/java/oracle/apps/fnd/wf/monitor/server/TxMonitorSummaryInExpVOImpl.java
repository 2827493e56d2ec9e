/*
 * Builds and runs a filtered query over transaction records from up to ten optional search values.
 * initQuery turns each non-blank value into one condition, joins the conditions with AND, and
 * writes numbered bind markers :1, :2, ... in the same order as it collects the matching values.
 * It then sets the where clause and the bind array together and executes the query. Status and
 * party type are written into the SQL as literals instead of being bound, so they do not advance
 * the bind count. Each call clears the earlier bind values first, so one search does not carry
 * over into the next.
 */
package oracle.apps.fnd.wf.monitor.server;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class TxMonitorSummaryInExpVOImpl extends OAViewObjectImpl {
    public TxMonitorSummaryInExpVOImpl() {
        super();
    }

     /** This is the revision control id.
      */ 
     public static final String RCS_ID="$Header: TxMonitorSummaryInExpVOImpl.java 120.1.12020000.2 2012/07/12 13:47:13 jmaddila ship $"; 
 
     /** 
      * Register the revision control id.
      */ 
        public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor");


    public void sampleTxMonitorSummaryInExpVOImplExportable(){
    

    }
	public void sampleTxMonitorSummaryInExpVOImplExportable2(String supplier){

		}
	

    // Where clause for the 'Site name' search field
    public static final String WHERE_SITE_NAME = " party_site_id in "
                                +"(select to_char(orig_system_id) "
                                +"from wf_roles "
                                +"where display_name = :";
    
    /**
     * Each BIND_ constant is a parenthesised list of two values that initQuery appends after
     * "PARTY_TYPE IN", so one search matches both the short code and the word form of a party
     * type; they are literal SQL text, not bind variables.
     */
    public static String BIND_SUPPLIER = "('S','Supplier')";
    public static String BIND_CARRIER = "('Carrier','CARRIER')";
    public static String BIND_BANK = "('B','Bank')";
    public static String BIND_INTERNAL = "('I','Internal')";
    public static String BIND_CUSTOMER = "('C','Customer')";
    public static String BIND_EXCHANGE = "('E','EXCHANGE')";
    
    /**
     * This is the method that builds a where clause based on the user search criteria
     * and executes the query.
     */
    public void initQuery(String transactionType, 
                              String transactionSubtype, 
                              String documentId, 
                              String processingStatus, 
                              String partyType, 
                              String fromTimestamp, 
                              String toTimestamp,
                              String sourceTpLocationCode, 
                              String displayName, 
                              String siteName) 
    {    
        // Do some elementary validation on the parameters.
        String whereClause = null;        
        // sBuffer collects the where clause text and paramVector the values to bind; their order
        // must stay aligned so that the element at index n-1 is bound to marker :n.
        StringBuffer sBuffer = new StringBuffer(100);
        Vector paramVector = new Vector(8);
        // conditions counts clauses written so far and only decides whether to prefix " AND ";
        // paramCount counts bind markers and later sizes the bind array.
        int conditions = 0;
        int paramCount = 0;
        
        // Transaction_Type
        setWhereClauseParams(null);
        
        // A blank or whitespace-only value counts as absent and adds no condition; a non-blank
        // value is bound as given, without trimming.
        if ((transactionType != null) && (!"".equals(transactionType.trim())))
        {                             
            sBuffer.append(" TRANSACTION_TYPE = :");            
            // Pre-increment makes the first marker :1. Example: type and document id given,
            // subtype blank, gives " TRANSACTION_TYPE = :1 AND  DOCUMENT_ID = :2" with values
            // [type, documentId].
            sBuffer.append(++paramCount);
            paramVector.addElement(transactionType);
            conditions++;
            
        }
          
        // Transaction_subtype
        if ((transactionSubtype != null) && (!"".equals(transactionSubtype.trim())))
        {
            if(conditions>0)
            {  sBuffer.append(" AND ");  
            }
            sBuffer.append(" TRANSACTION_SUBTYPE = :");
            sBuffer.append(++paramCount);
            paramVector.addElement(transactionSubtype);
            conditions++;
        }
        
        // Document_Id
        if ((documentId != null) && (!"".equals(documentId.trim())))
        {   
            if(conditions>0)
            {  sBuffer.append(" AND ");  
            }            
            sBuffer.append(" DOCUMENT_ID = :");
            sBuffer.append(++paramCount);
            paramVector.addElement(documentId);
            conditions++;
            
        }
        
        // Processing_status
        if ((processingStatus != null) && (!"".equals(processingStatus.trim())))
        {
            // "ALL" adds no condition at all; the other recognised statuses map to numeric codes
            // written straight into the text, so paramCount is unchanged in this block.
            if (!processingStatus.equals("ALL"))
            {    if(conditions>0)
                  {  sBuffer.append(" AND ");  
                  }
                 // These numeric values are the ones used in the view
                if (processingStatus.equals("PENDING"))
                {                    
                    sBuffer.append(" PROCESSING_STATUS = 10");
                }
                else if (processingStatus.equals("WARNING"))
                {                     
                    sBuffer.append(" PROCESSING_STATUS = 1");
                }
                else if (processingStatus.equals("ERROR"))
                {                     
                    sBuffer.append(" PROCESSING_STATUS = 2");
                }
                   else if (processingStatus.equals("SUCCESS"))
                {          
                    sBuffer.append(" PROCESSING_STATUS = 0");
                }   
                conditions++;
            }
        }
        
        
        // Party Type
        if ((partyType != null) && (!"".equals(partyType.trim())))
        {   
            if(conditions>0) 
            {  sBuffer.append(" AND ");  
            }
            // The party type chooses one BIND_ list; "CARRIER" is compared as a full word, while
            // the other types use a single letter.
            sBuffer.append(" PARTY_TYPE IN "); 
            if(partyType.equals("CARRIER")) {
            	sBuffer.append(TxMonitorSummaryInExpVOImpl.BIND_CARRIER);
            }
            else if(partyType.equals("S")) {
            	sBuffer.append(TxMonitorSummaryInExpVOImpl.BIND_SUPPLIER);
            }
            else if(partyType.equals("C")) {
            	sBuffer.append(TxMonitorSummaryInExpVOImpl.BIND_CUSTOMER);
            }
            else if(partyType.equals("E")) {
            	sBuffer.append(TxMonitorSummaryInExpVOImpl.BIND_EXCHANGE);
            }
            else if(partyType.equals("I")) {
            	sBuffer.append(TxMonitorSummaryInExpVOImpl.BIND_INTERNAL);
            }
            else if(partyType.equals("B")) {
            	sBuffer.append(TxMonitorSummaryInExpVOImpl.BIND_BANK);
            }
            conditions++;
        }
        
        // Processing_Timestamp - from and to.
        OAApplicationModule am = (OAApplicationModule)getApplicationModule();
        // The transaction gives the session's NLS settings, so the date strings below are parsed
        // with the user's own date and time format.
        OADBTransaction txn = am.getOADBTransaction();
       
        // Based on the NLS  for multi-org ds and Date...so using the OANLSServices
        OANLSServices nlsServices = new OANLSServices(txn);        
        
		if (fromTimestamp != null && !"".equals(fromTimestamp.trim()))        
        {       
            if(conditions>0) 
            {     sBuffer.append(" AND ");                       
             }            
            // Both bounds are inclusive, and either may be given alone, which leaves the range
            // open on the other side.
            sBuffer.append(" PROCESSING_TIMESTAMP >= :");
            sBuffer.append(++paramCount);
            // nlsServices.stringToDate - takes only values with the date not time so using stringToDateTime           
            paramVector.addElement(nlsServices.stringToDateTime(fromTimestamp));
            conditions++;                
        }   
        
        if (toTimestamp != null && !"".equals(toTimestamp.trim()) )
        {    if(conditions>0)
              {  sBuffer.append(" AND ");  
             }
            sBuffer.append(" PROCESSING_TIMESTAMP <= :");
            sBuffer.append(++paramCount);
            
            paramVector.addElement(nlsServices.stringToDateTime(toTimestamp));  
            conditions++;
        }   
        
        // Source TP location code
        if ((sourceTpLocationCode != null) && (!"".equals(sourceTpLocationCode.trim())))
        {   if(conditions>0)
            {  sBuffer.append(" AND ");  
            }
            sBuffer.append(" SOURCE_TP_LOCATION_CODE = :");
            sBuffer.append(++paramCount);
            paramVector.addElement(sourceTpLocationCode);
            conditions++;             
        }
        
        // Display name        
        if ((displayName != null) && (!"".equals(displayName.trim())))
        {
            if(conditions>0)
            {  sBuffer.append(" AND ");  
            }            
            sBuffer.append(" DISPLAY_NAME = :");
            sBuffer.append(++paramCount);
            paramVector.addElement(displayName); 
            conditions++;   
        }        
        
        // Site Name
        if ((siteName != null) && (!"".equals(siteName.trim())))
        {
            if(conditions>0)
            {  sBuffer.append(" AND ");  
            }            
            // WHERE_SITE_NAME ends in ":", so the number appended here completes the marker; the
            // subquery it opens is closed by the "')" appended after the ORIG_SYSTEM test, so that
            // test applies inside the subquery.
            sBuffer.append(TxMonitorSummaryInExpVOImpl.WHERE_SITE_NAME);
            sBuffer.append(++paramCount);
            paramVector.addElement(siteName); 
            conditions++;
            // difference between orig systems for parties and sites.
            sBuffer.append(" AND ORIG_SYSTEM = '");
            // The ORIG_SYSTEM value depends on partyType, so a site name search uses the party
            // type passed in the same call; C, E and CARRIER all map to the same value.
            if("C".equals(partyType)
            				|| "E".equals(partyType)
							|| "CARRIER".equals(partyType)) {
            	sBuffer.append("HZ_PARTY_SITES");
            }
            else if("S".equals(partyType)) {
            	sBuffer.append("PO_VENDOR_SITES_ALL");
            }
            else if("I".equals(partyType)) {
            	sBuffer.append("HR_LOCATIONS_SITES");
            }
            else if("B".equals(partyType)) {
            	sBuffer.append("CE_BANK_BRANCHES_SITE");
            }            
            sBuffer.append("')");    
        }        
        
        // With no search values given, the where clause is an empty string.
        whereClause = sBuffer.toString();                        
        
        // Apply the constructed where clause.
        setWhereClause(whereClause);
        // With no markers, the binds stay cleared by the reset at the top, and the query runs with
        // no parameters.
        if(paramCount>0)
        {
        //Convert the vector of user supplied parameters to an Object[] and bind it
        Object whereClauseParams[] = new Object[paramCount];
        // copyInto needs an array at least as long as the vector; each marker adds exactly one
        // element, so both sizes equal paramCount.
        paramVector.copyInto(whereClauseParams);
       setWhereClauseParams(whereClauseParams);
        }
        // The query runs with the new clause and binds in place, replacing any rows from an
        // earlier search.
        executeQuery();
    } 
}
