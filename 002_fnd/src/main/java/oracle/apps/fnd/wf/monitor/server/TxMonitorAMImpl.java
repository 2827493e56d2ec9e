package oracle.apps.fnd.wf.monitor.server;

import java.io.BufferedReader;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.domain.ClobDomain;
import oracle.sql.CLOB;

/**
  * This is an Application Module Implementation class for the
  * Transaction Monitor.
 **/
public class TxMonitorAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID="$Header: TxMonitorAMImpl.java 120.0 2005/05/07 11:43:23 appldev ship $";
  /**
   * Evaluated when the class loads, so the header string is registered with the version registry
   * before any instance exists.
   */
  public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor");

  public TxMonitorAMImpl()
  {
  }

  /**
   * Entry point for exercising this Application Module in the tester.
  **/
  public static void main(String[] args)
  {
    // Starts the framework tester for this package using the TxMonitorAMLocal configuration.
    launchTester("oracle.apps.fnd.wf.monitor.server",
                 "TxMonitorAMLocal");
  }

  /**
   * Sample exportable method; does nothing.
  **/
  public void sampleTxMonitorAMImplExportable()
  {
  }

  /**
   * Sample exportable method with a parameter; does nothing.
   * @param stringParam unused
  **/
  public void sampleTxMonitorAMImplExportable2(String stringParam)
  {
  }

  public OAViewObjectImpl getStatusListVO()
  {
     // Each getter looks up a view object instance by name, so these names must match the instance
     // names in the module definition.
     return (OAViewObjectImpl) findViewObject("StatusListVO");
  }

  public TxMonitorSummaryInExpVOImpl getTxMonitorSummaryInExpVO()
  {
     return (TxMonitorSummaryInExpVOImpl) findViewObject("TxMonitorSummaryInExpVO");
  }

  public TxMonitorSummaryOutExpVOImpl getTxMonitorSummaryOutExpVO()
  {
     return (TxMonitorSummaryOutExpVOImpl) findViewObject("TxMonitorSummaryOutExpVO");
  }

  /**
   * This method loops thru the selected messages in the Summary Out VO
   * and calls the resend method of the row for each message
   */
  public void  resendOutboundMsgs()
  {
    OADBTransaction txn=this.getOADBTransaction();
    int selFlag=0;
    // Resending walks the selected rows of the outbound summary, resends each one, then commits
    // once for all of them.
    OAViewObject vo= (OAViewObject)this.getTxMonitorSummaryOutExpVO();
    vo.reset();
    // The reset rewinds the iterator so next() starts at the first row. Only rows already fetched
    // are visited.
    int numrows=vo.getFetchedRowCount();

    TxMonitorSummaryOutExpVORowImpl currentRow=null;
    for (int j=0;j<numrows;j++)
    {
     currentRow= (TxMonitorSummaryOutExpVORowImpl)vo.next();
     // A null or unset SelectFlag counts as not selected.
     if ("Y".equals((String)currentRow.getAttribute("SelectFlag")))
      {
       currentRow.resend(txn);
       selFlag+=1;
      }
    }
    // The commit runs once after every resend. If nothing was selected, nothing is committed and
    // the user gets ECX_SELECT_FOR_RESEND.
    if (selFlag>0)
    {
      this.getTransaction().commit();
    }
    else throw new OAException("ECX","ECX_SELECT_FOR_RESEND");
  }

  /**
   * This method gets the trigger id from the pass through VO.
   * @return trigger id
   */
  public String getTriggerIdForMsg()
  {
    OAViewObject vo= (OAViewObject)this.getTxMonitorPassthruExpVO();
    OARow currentRow=null;
    // This reads only the first row of the passthrough view object, so that object must already
    // have been queried, for example by isPassthrough.
    currentRow= (TxMonitorPassthruExpVORowImpl)vo.first();
    return ((TxMonitorPassthruExpVORowImpl)currentRow).getTriggerId().toString();
  }

 /**
  * This method returns the payload as a string.
  * @return payload text, or null if there is no row or no payload
  */
  public String payloadToString()
  {
    OAViewObject vo= (OAViewObject)this.getViewXMLExpVO();
    OARow row=null;
    row= (ViewXMLExpVORowImpl)vo.first();

    // With no row there is no payload, so null is returned.
    if(row == null)
      return null;

    ClobDomain payload = ((ViewXMLExpVORowImpl)row).getPayload();
    if (payload !=null)
      {
        StringBuffer temp_str  =  new StringBuffer();
        String returnStr  =  new String();
        // The payload data is read as an oracle.sql.CLOB character stream.
        CLOB clobVal = (CLOB)payload.getData();
        BufferedReader in = null;
        try{
           in = new BufferedReader(clobVal.getCharacterStream());
           String buffer  =  null;
           while((buffer = in.readLine())  != null)
            {
             // readLine strips line endings, so lines are rejoined with "\n" only between them.
             // For example "a\r\nb\n" becomes "a\nb".
             if (temp_str.length() !=0) temp_str.append("\n");
             temp_str.append(buffer);
            }
         returnStr  = temp_str.toString();
         in.close();
        }catch(Exception e)
        {
         try { in.close();} catch (Exception ignore) {}
          // If reading fails for any reason, the method falls back to the domain's own string
          // form.
          return payload.toString();
        }
      return returnStr;
      }

      return null;

  }

  /**
   * This method reads the status attributes of each row in the summary VO
   * @param intOrOut flag, Takes values IN and OUT
   */
  public void changeStatusToString(String intOrOut)
  {
    String genStatus = null,delivStatus=null,retryStatus=null;
    // The flag is compared case-sensitively. Only "IN" and "OUT" are acted on; any other value
    // touches neither view object.
    if (intOrOut.equals("IN"))
    {
       OAViewObjectImpl vo =(OAViewObjectImpl)this.getTxMonitorSummaryInExpVO();
       OARow row=null;
       ((OAViewObject)vo).reset();
       for (int m=0;m<vo.getRowCount();m++)
     {
      row =(TxMonitorSummaryInExpVORowImpl) vo.next();
      genStatus=((TxMonitorSummaryInExpVORowImpl)row).getProcessingStatus();
     }
    }
    else if (intOrOut.equals("OUT"))
    {
      OAViewObjectImpl vo=(OAViewObjectImpl)this.getTxMonitorSummaryOutExpVO();
      ((OAViewObject)vo).reset();
      OARow row=null;
      for (int k=0;k<vo.getRowCount();k++)
      {
      row = (TxMonitorSummaryOutExpVORowImpl) vo.next();
      genStatus=((TxMonitorSummaryOutExpVORowImpl)row).getGenerationStatus();
      delivStatus=((TxMonitorSummaryOutExpVORowImpl)row).getDeliveryStatus();
      retryStatus=((TxMonitorSummaryOutExpVORowImpl)row).getRetryStatus();
      }
   }

  }

  /**
   * This method sets the path of the logfile for outbound messages
   * @param appsbase directory prepended to the logfile name
   */
  public void getOutLogfilePath(String appsbase){
   
   String logpath=null;
   OAViewObjectImpl vo =(OAViewObjectImpl)this.getTxMonitorOutDetailsExpVO();
   ((OAViewObject)vo).reset();
   OARow row=null;
   // Only the first row after the reset is changed.
   row=(TxMonitorOutDetailsExpVORowImpl) vo.next();
   logpath = ((TxMonitorOutDetailsExpVORowImpl)row).getGenerationLogfile();
   // A null log name becomes an empty string. Otherwise the base is prefixed with a slash, so
   // "base" and "out.log" give "base/out.log".
   if(logpath !=null)
    ((TxMonitorOutDetailsExpVORowImpl)row).setGenerationLogfile(appsbase+"/"+logpath);
   else ((TxMonitorOutDetailsExpVORowImpl)row).setGenerationLogfile("");
  }

  /**
   * This method sets the path of the logfile for inbound messages
   * @param appsbase directory prepended to the logfile name
   */
  public void getInLogfilePath(String appsbase){
   
   String logpath=null;
   OAViewObjectImpl vo =(OAViewObjectImpl)this.getTxMonitorInDetailsExpVO();
   ((OAViewObject)vo).reset();
   OARow row=null;
   row=(TxMonitorInDetailsExpVORowImpl) vo.next();
   logpath = ((TxMonitorInDetailsExpVORowImpl)row).getProcessingLogfile();
   if(logpath !=null)
    ((TxMonitorInDetailsExpVORowImpl)row).setProcessingLogfile(appsbase+"/"+logpath);
   else ((TxMonitorInDetailsExpVORowImpl)row).setProcessingLogfile("");
  }

  /** method for checking status numbers
    * and converting it into Strings
    * @param statN takes status Number as input
    * @return status string
    */
  public String checkStatus(String statN){

    String status=null;
    // This maps "0", "1", "2" and "10" to their labels. Any other code, for example "3", yields
    // null. statN must not be null.
    if (statN.equals("0")) status=TxMonitorConstants.SUCCESS;
    else if (statN.equals("1")) status=TxMonitorConstants.WARNING;
    else if (statN.equals("2")) status=TxMonitorConstants.ERROR;
    else if (statN.equals("10")) status=TxMonitorConstants.PENDING;
    return status;
  }

  /** method for checking Party types
    * and converting it into Strings
    * @param party  takes party type as input
    * @return party type
    */
  public String checkPartyType(String party)
  {
   String paType = null;
    // Unknown codes come back unchanged, for example "X" stays "X". No code maps to CARRIER here.
    if (party.equals("C")) paType=TxMonitorConstants.CUSTOMER;
    else if (party.equals("E")) paType=TxMonitorConstants.EXCHANGE;
    else if (party.equals("S")) paType=TxMonitorConstants.SUPPLIER;
    else if (party.equals("I")) paType=TxMonitorConstants.INTERNAL;
    else if (party.equals("B")) paType=TxMonitorConstants.BANK;
    else paType=party;

    return paType; 
   
  }

  /** method for changing 1 letter party type
    * to a complete string
    *@param  intOut takes OUT or IN as input
    */
  public void changePartyType(String intOut){

   String partyType=null,genStatus=null,delivStatus=null;
   OAViewObject vo=null;
    if (intOut.equals("IN"))
    {
     vo = (OAViewObject)this.getTxMonitorInDetailsExpVO();
     vo.reset();
     OARow row=(TxMonitorInDetailsExpVORowImpl) vo.next();
     partyType=((TxMonitorInDetailsExpVORowImpl)row).getPartyType();

     // The guard keeps null from reaching checkPartyType, which calls equals on its argument.
     // Labels already converted pass through unchanged, so repeating the call does no harm.
     if ((partyType!=null)&&(!partyType.equals("")))
      ((TxMonitorInDetailsExpVORowImpl)row).setPartyType(checkPartyType(partyType));
    }
    else if (intOut.equals("OUT")){
     
     vo =(OAViewObject)this.getTxMonitorOutDetailsExpVO();
     vo.reset();
     OARow row=(TxMonitorOutDetailsExpVORowImpl) vo.next();
     partyType=((TxMonitorOutDetailsExpVORowImpl)row).getPartyType();
      if ((partyType!=null)&&(!partyType.equals("")))
      ((TxMonitorOutDetailsExpVORowImpl)row).setPartyType(checkPartyType(partyType));
   }
  }

  /** method for changing status numbers
    * to a complete string
    *@param  intOut takes OUT or IN as input
    */
  public void changeStatusFromNum(String intOut){

   String status=null,genStatus=null,delivStatus=null,retryStatus=null;
   OAViewObject vo=null;
    if (intOut.equals("IN"))
    {
     vo = (OAViewObject)this.getTxMonitorInDetailsExpVO();
     vo.reset();
     OARow row=(TxMonitorInDetailsExpVORowImpl) vo.next();
     status=((TxMonitorInDetailsExpVORowImpl)row).getProcessingStatus();

     // Call this once per query. A label such as "Success" is not a code, so a second pass would
     // set the status to null.
     if ((status!=null)&&(!status.equals("")))
      ((TxMonitorInDetailsExpVORowImpl)row).setProcessingStatus(checkStatus(status));
    }
    else if (intOut.equals("OUT")){
     
     vo =(OAViewObject)this.getTxMonitorOutDetailsExpVO();
     vo.reset();
     OARow row=(TxMonitorOutDetailsExpVORowImpl) vo.next();
     genStatus=((TxMonitorOutDetailsExpVORowImpl)row).getGenerationStatus();
     delivStatus=((TxMonitorOutDetailsExpVORowImpl)row).getDeliveryStatus();
     retryStatus=((TxMonitorOutDetailsExpVORowImpl)row).getRetryStatus();
      if ((genStatus!=null)&&(!genStatus.equals("")))
      ((TxMonitorOutDetailsExpVORowImpl)row).setGenerationStatus(checkStatus(genStatus));

      if ((delivStatus!=null)&&(!delivStatus.equals("")))
      ((TxMonitorOutDetailsExpVORowImpl)row).setDeliveryStatus(checkStatus(delivStatus));

      if ((retryStatus!=null)&&(!retryStatus.equals("")))
      ((TxMonitorOutDetailsExpVORowImpl)row).setRetryStatus(checkStatus(retryStatus));
   }
  }

  /**check is passthrough
   *checks if trading partner is defined as a passthrough
   *@param tpView query parameter for the passthrough VO
   *@return true or false
   */
  public boolean isPassthrough(String tpView)
  {
   boolean isPass=false;
   int rowc=0;
   TxMonitorPassthruExpVOImpl vo=null;
   vo=this.getTxMonitorPassthruExpVO();
   // The passthrough view object is re-queried with tpView. It stays queried afterwards, so
   // getTriggerIdForMsg can read its first row.
   vo.initQuery(tpView);
   rowc=vo.getRowCount();
   // Any matching row, not just exactly one, counts as a passthrough.
   if (rowc>0) isPass=true;
  return isPass;

  }

  /**
   * Container's getter for TxMonitorInDetailsExpVO
   */
  public TxMonitorInDetailsExpVOImpl getTxMonitorInDetailsExpVO()
  {
    return (TxMonitorInDetailsExpVOImpl)findViewObject("TxMonitorInDetailsExpVO");
  }

  /**
   * Container's getter for ViewXMLExpVO
   */
  public ViewXMLExpVOImpl getViewXMLExpVO()
  {
    return (ViewXMLExpVOImpl)findViewObject("ViewXMLExpVO");
  }

  /**
   * Container's getter for TxMonitorOutDetailsExpVO
   */
  public TxMonitorOutDetailsExpVOImpl getTxMonitorOutDetailsExpVO()
  {
    return (TxMonitorOutDetailsExpVOImpl)findViewObject("TxMonitorOutDetailsExpVO");
  }

  /**
   * Container's getter for TxMonitorPassthruExpVO
   */
  public TxMonitorPassthruExpVOImpl getTxMonitorPassthruExpVO()
  {
    return (TxMonitorPassthruExpVOImpl)findViewObject("TxMonitorPassthruExpVO");
  }

}
