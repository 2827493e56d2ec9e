/*
 * Holds the view object instances used by the collaboration history search and message pages. It
 * passes simple, advanced and result search criteria on to the search view object. It also resends
 * collaboration documents through the CLN_RESEND.RESEND_DOC database procedure: reinitiate resends
 * every flagged search row and reports the ids that failed, while resendLink resends one document
 * by id. Both commit the module's database transaction after their calls. The getters fetch named
 * instances with findViewObject and cast them to their implementation classes.
 */
package oracle.apps.fnd.wf.cln.ch.server;

import java.sql.CallableStatement;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.wf.cln.poplist.server.ClnChAttributeListVOImpl;
import oracle.apps.fnd.wf.cln.poplist.server.ClnChCollabStandVOImpl;
import oracle.jbo.Row;

/**
 * ApplicationModule implementation for the Simple Search.
 */
public class ClnCHSimpleSearchAMImpl extends OAApplicationModuleImpl
{
    String moduleName = "oracle.apps.fnd.wf.cln.ch.server.ClnCHSimpleSearchAMImpl" ;
    
    
    /**
     * 
     * Sample main for debugging Business Components code using the tester.
     */
    public static void main(String[] args)
    {
        // Starts the Business Components tester on the ClnCHSimpleSearchAMLocal configuration of
        // this package.
        launchTester("oracle.apps.fnd.wf.cln.ch.server", "ClnCHSimpleSearchAMLocal");
    }
  
     /**
     * Container's getter for ClnCHApplicationLookUP
     */
    public ClnCHApplicationLookUPImpl getClnCHApplicationLookUP()
    {
        // Looks up the instance named ClnCHApplicationLookUP; the cast requires it to be a
        // ClnCHApplicationLookUPImpl.
        return (ClnCHApplicationLookUPImpl)findViewObject("ClnCHApplicationLookUP");
    }


    /*
    Reinitiate selected messages
    */
   public String reinitiate() throws Exception
   {
    /*Resend each selected message by calling CLN_RESEND.RESEND_DOC, then commit.
    Returns "Success", or a comma separated list of the collaboration ids
    that failed.*/
    OADBTransaction dbTransaction = (OADBTransaction)this.getDBTransaction();    
    // Returned only when no resend fails.
    String strStatus = "Success";
    // Failed ids collect here, each followed by a comma and a space, while resultCnt counts them.
    String strCollId = "";
        
    int resultCnt = 0;        
    // Only rows in the search view object's current range are examined.
    Row[] summaryRows = getClnCHSearchVO().getAllRowsInRange();
    String cscPlanId = ""; 
    
    
    for(int i =0;i<summaryRows.length;i++)
    {
      // A row is resent only when Selectflag is exactly Y; null or any other value skips it.
      String selectFlag =(String) summaryRows[i].getAttribute("Selectflag");
      if(selectFlag != null && "Y".equals(selectFlag))
      {
      // Collid must be non-null here, since both its text and its int value are read.
      oracle.jbo.domain.Number collId = (oracle.jbo.domain.Number) summaryRows[i].getAttribute("Collid");
      
      String collIdText = collId.stringValue();
      try{
              // Each selected row gets its own callable statement, with the id bound as an int.
              CallableStatement callablestatement = dbTransaction.createCallableStatement("{Call CLN_RESEND.RESEND_DOC(:1)}", OADBTransaction.DEFAULT);
              callablestatement.setInt(1, collId.intValue());
              callablestatement.execute();
              callablestatement.close();
          }
       catch(Exception e)
       {
           
           // A failure is recorded and the loop continues, so one bad row does not stop the rest.
           strCollId = strCollId + collIdText + ", ";
           resultCnt = resultCnt + 1;
       }
      }
      
    }
    // The commit runs whether or not any call failed, so work from the calls that succeeded is
    // committed.
    getDBTransaction().commit();
    
    if(resultCnt >0)
    {
      // Drops the trailing comma and space: failures on 101 and 205 build '101, 205, ', which
      // becomes '101, 205'.
      return  strCollId.substring(0, strCollId.length() - 2);
    }
    
    return strStatus;
    
    
   }

   /**
    * Resends a single document. Unlike reinitiate, the id is bound as a string and any failure
    * propagates to the caller.
    */
   public void resendLink(String collId) throws Exception
   {
     OADBTransaction dbTransaction = (OADBTransaction)this.getDBTransaction();    
     
     try{
              CallableStatement callablestatement = dbTransaction.createCallableStatement("{Call CLN_RESEND.RESEND_DOC(:1)}", OADBTransaction.DEFAULT);
              callablestatement.setString(1, collId);
              callablestatement.execute();
              callablestatement.close();
          }
       catch(Exception e)
       {
           
           // Rethrows the exception unchanged, so the commit below runs only after a successful
           // call.
           throw e;
       }
    
    
     getDBTransaction().commit();
   }

  
  
    /**
     * initiates simple search query
     */
    public void initSimpleSearchQuery(String applicationId, String collaborationType, 
                                    String docType)        
    {
     // Passes the three filters to the search view object unchanged.
     getClnCHSearchVO().initSimpleQuery(applicationId, collaborationType, 
                                        docType);        
    }

    /**
     * initiates result queries for advance search
     */
    public void initAdvanceSearchQuery(String docFilter,
                                        String docCriterion,
                                        String docFrom,
                                        String docTo,
                                        String appFilter,
                                        String appCriterion,
                                        String appFrom,
                                        String appTo,
                                        String status,
                                        String orgId,
                                        String sndLogCriterion,
                                        String sndLogFrom,
                                        String sndLogTo,
                                        String sndDocCriterion,
                                        String sndDocFrom,
                                        String sndDocTo,
                                        String fromSystem,
                                        String toSystem,
                                        String fromlocation,
                                        String toLocation,
                                        String collaborationCriterion,
                                        String collaborationFrom,
                                        String collaborationTo,
                                        String documenttypeCriterion,
                                        String documentFrom,
                                        String documenttypeTo,
                                        String documentdirectionCriterion,
                                        String documentdirectionFrom,
                                        String documentdirectionTo,
                                        String actioncodeCriterion,
                                        String actioncodeFrom,
                                        String actioncodeTo,
                                        String additionalCriterion,
                                        String additionalFrom,
                                        String additionalTo)
    {
        
        // All 35 arguments are Strings passed by position, so their order here must match
        // initAdvanceQuery exactly. A swapped pair would still compile but would filter the wrong
        // field.
        getClnCHSearchVO().initAdvanceQuery(docFilter,
                                        docCriterion,
                                        docFrom,
                                        docTo,
                                        appFilter,
                                        appCriterion,
                                        appFrom,
                                        appTo,
                                        status,
                                        orgId,
                                        sndLogCriterion,
                                        sndLogFrom,
                                        sndLogTo,
                                        sndDocCriterion,
                                        sndDocFrom,
                                        sndDocTo,
                                        fromSystem,
                                        toSystem,
                                        fromlocation,
                                        toLocation,
                                        collaborationCriterion,
                                        collaborationFrom,
                                        collaborationTo,
                                        documenttypeCriterion,
                                        documentFrom,
                                        documenttypeTo,
                                        documentdirectionCriterion,
                                        documentdirectionFrom,
                                        documentdirectionTo,
                                        actioncodeCriterion,
                                        actioncodeFrom,
                                        actioncodeTo,
                                        additionalCriterion,
                                        additionalFrom,
                                        additionalTo);
    }
  
   /**
     * initiates result queries for advance search
     */
    public void initRsltSearchQuery(String docNumber,
                                    String devAppId,
                                    String genDocId,
                                    String intContType)                                    
    {
        
        // Forwards the four values, in the same order, to the search view object's method of the
        // same name.
        getClnCHSearchVO().initRsltSearchQuery(docNumber,
                                       devAppId,
                                       genDocId,
                                       intContType);
    }
    
    /**
     * initiates result queries for message page .
     */
    public void queryDisplaySetUp (String collaborationType ,
                                  String docType ,
                                  String docDirection)
    {
                 
      // Runs on the display condition view object, not on the search view object.
      getClnChDisplayCndVO().queryDisplaySetUp(collaborationType , 
                                               docType  ,
                                               docDirection);
    
    }    
       

   

  
    /**
     * Container's getter for ClnCHCollaborationLookUP
     */
    public OAViewObjectImpl getClnCHCollaborationLookUP()
    {
        // Typed only as OAViewObjectImpl, so callers see no instance-specific methods.
        return (OAViewObjectImpl)findViewObject("ClnCHCollaborationLookUP");
    }

    

    /**
     * Container's getter for ClnCHStatusLookUP
     */
    public ClnCHStatusLookUPImpl getClnCHStatusLookUP()
    {
        return (ClnCHStatusLookUPImpl)findViewObject("ClnCHStatusLookUP");
    }


    /**
     * Container's getter for ClnCHSearchVO
     */
    public ClnCHSearchVOImpl getClnCHSearchVO()
    {
        // reinitiate and all three search methods reach the search view object through this
        // getter.
        return (ClnCHSearchVOImpl)findViewObject("ClnCHSearchVO");
    }

    

    /**
     * Container's getter for ClnCHDetailsVO
     */
    public ClnCHDetailsVOImpl getClnCHDetailsVO()
    {
        // Like the other getters, this looks the instance up on every call instead of caching it.
        return (ClnCHDetailsVOImpl)findViewObject("ClnCHDetailsVO");
    }


    /**
     * Container's getter for ClnCHDocNumLOV
     */
    public ClnCHDocNumLOVImpl getClnCHDocNumLOV()
    {
        return (ClnCHDocNumLOVImpl)findViewObject("ClnCHDocNumLOV");
    }
    
    /**
     * Container's getter for ClnCHOrgIDLookUP
     */
    public ClnCHOrgIDLookUPImpl getClnCHOrgIDLookUP()
    {
        return (ClnCHOrgIDLookUPImpl)findViewObject("ClnCHOrgIDLookUP");
    }


    /**
     * Container's getter for ClnCHMsgDetailScreenVO
     */
    public ClnCHMsgDetailScreenVOImpl getClnCHMsgDetailScreenVO()
    {
        return (ClnCHMsgDetailScreenVOImpl)findViewObject("ClnCHMsgDetailScreenVO");
    }


    /**
     * Container's getter for ClnCHDetailsXmlVO
     */
    public ClnCHDetailsXmlVOImpl getClnCHDetailsXmlVO()
    {
        return (ClnCHDetailsXmlVOImpl)findViewObject("ClnCHDetailsXmlVO");
    }


    /**
     * Container's getter for ClnCHPayloadSummaryVO
     */
    public ClnCHPayloadSummaryVOImpl getClnCHPayloadSummaryVO()
    {
        return (ClnCHPayloadSummaryVOImpl)findViewObject("ClnCHPayloadSummaryVO");
    }


    /**
     * Container's getter for ClnCHDispositionLookUP
     */
    public ClnCHDispositionLookUPImpl getClnCHDispositionLookUP()
    {
        return (ClnCHDispositionLookUPImpl)findViewObject("ClnCHDispositionLookUP");
    }

    /**
     * Container's getter for ClnChCollabStandVO
     */
    public ClnChCollabStandVOImpl getClnChCollabStandVO()
    {
        // The returned class comes from the poplist server package imported above.
        return (ClnChCollabStandVOImpl)findViewObject("ClnChCollabStandVO");
    }    
    
    
    /**
     * Container's getter for ClnChDisplayCndVO
     */
    public ClnChDisplayCndVOImpl getClnChDisplayCndVO()
    {
        // queryDisplaySetUp reaches the display condition view object through this getter.
        return (ClnChDisplayCndVOImpl)findViewObject("ClnChDisplayCndVO");
    }
    
    /**
     * Container's getter for ClnChAttributeListVO
     */
    public ClnChAttributeListVOImpl getClnChAttributeListVO()
    {
        // This type also comes from the poplist server package.
        return (ClnChAttributeListVOImpl)findViewObject("ClnChAttributeListVO");
    }

    /**
     * Container's getter for ClnChPropertiesVO
     */
    public ClnChPropertiesVOImpl getClnChPropertiesVO()
    {
        return (ClnChPropertiesVOImpl)findViewObject("ClnChPropertiesVO");
    }

    /**
     * Container's getter for ClnCHCollabTypeLOV
     */
    public ClnCHCollabTypeLOVImpl getClnCHCollabTypeLOV()
    {
        return (ClnCHCollabTypeLOVImpl)findViewObject("ClnCHCollabTypeLOV");
    }

    

    public static final String RCS_ID = "$Header: ClnCHSimpleSearchAMImpl.java 120.0 2005/10/06 04:42:06 devuser noship $";
    /**
     * Static initialization records RCS_ID with VersionInfo, and this boolean keeps the call's
     * result.
     */
    public static final boolean RCS_ID_RECORDED =
                                        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.server");

}
