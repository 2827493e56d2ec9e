/*
 * View object for searching digital signature records. initQuery turns each non-empty search field
 * into an AND-joined where-clause fragment with a numbered bind placeholder, collects the values
 * in the same order, and then runs the query. A signature object id, when given, replaces every
 * other criterion. Date fields pass through changeDateFormat, which parses them with the session's
 * NLS services and rewrites them as dd-MM-yyyy to match the TO_CHAR masks in the date fragments.
 */
package oracle.apps.fnd.wf.worklist.server;

import java.text.SimpleDateFormat;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * File        : DigSigSearchVOImpl.java
 * Content     : implementation class for DigSigSearchVO view object
 */
public class DigSigSearchVOImpl extends OAViewObjectImpl

{

 public static final String  RCS_ID = "$Header: DigSigSearchVOImpl.java 120.4 2008/05/15 14:39:02 asmith ship $";

  public static final boolean RCS_ID_RECORDED =VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  
  /**
   * Each fragment ends with "= " and is followed by a placeholder such as " :1 ".
   */
  private static final String SIG_POLICY_WC =" SIG_POLICY_CODE = ";
  private static final String SIG_FLAVOR_WC =" SIG_FLAVOR = ";
  private static final String SIG_OBJ_ID_WC =" SIG_OBJ_ID = ";
  private static final String REQ_SIG_ID_WC =" REQUESTED_SIGNER_ID = ";
  private static final String STATUS_WC =" STATUS_CODE = ";
  /**
   * The column is turned into a DD-MM-YYYY string, so the bound value must be in that exact
   * format, which changeDateFormat produces.
   */
  private static final String CREATION_DATE_WC =" TO_CHAR(CREATION_DATE, 'DD-MM-YYYY') = ";
  private static final String SIGNED_DATE_WC =" TO_CHAR(SIGNED_DATE, 'DD-MM-YYYY') = ";
  private static final String VERIFIED_DATE_WC =" TO_CHAR(VERIFIED_DATE, 'DD-MM-YYYY') = ";
  private static final String LAST_VALIDATION_ATTEMPT_WC =" TO_CHAR(LAST_VALIDATION_ATTEMPT, 'DD-MM-YYYY') = ";
  private static final String VALIDATED_COMPLETE_DATE_WC =" TO_CHAR(VALIDATED_COMPLETE_DATE, 'DD-MM-YYYY') = ";

  /**
   * Builds the where clause from the non-empty search criteria, with
   * bind parameters, and executes the query. When a signature object id
   * is given, it is the only criterion used. Dates are converted to
   * DD-MM-YYYY before binding.
   */
  public void initQuery(String sigPolicyCode,
			String sigFlavor,
			String sigObjId,
			String requestedSignerId,
			String status,
			String creationDate,
			String signedDate,
			String verifiedDate,
			String lastValidationAttempt,
			String validatedCompleteDate)
  {
    // Clears the where clause and bind values left by the previous search, so old criteria and
    // parameters don't carry into this query.
    setWhereClauseParams(null);
    setWhereClause(null);
    StringBuffer whereClause = new StringBuffer(1000);
    Vector<Object> waParms = new Vector<Object>(10);

    
    // waCnt decides whether "AND" is needed and waParmNum numbers the placeholders; both advance
    // together, and waParmNum also equals the number of values in waParms.
    int waCnt = 0;
    int waParmNum = 0;
    // The "AND" has no surrounding spaces, which works because each fragment starts with a space
    // and each placeholder ends with one. For example, policy "P1" with flavor "F1" gives "
    // SIG_POLICY_CODE =  :1 AND SIG_FLAVOR =  :2 " with values [P1, F1].
    String and = "AND";
 
    // With an object id, the else branch is skipped and it is the only bound value, :1.
    if( sigObjId != null && !sigObjId.equals(""))
    {
        if (waCnt > 0) whereClause.append(and);    
        ++waParmNum;
        whereClause.append(SIG_OBJ_ID_WC).append(" :"+waParmNum+" ");
        waParms.addElement(sigObjId);
        ++waCnt;
    }    
    else
    {
        // "ANY" is treated like an empty field, meaning no filter on policy.
        if( sigPolicyCode != null && !sigPolicyCode.equals("") && !sigPolicyCode.equals("ANY"))
        {
            if (waCnt > 0) whereClause.append(and);    
            ++waParmNum;
            whereClause.append(SIG_POLICY_WC).append(" :"+waParmNum+" ");
            waParms.addElement(sigPolicyCode);
            ++waCnt;
        }    

        if( sigFlavor != null && !sigFlavor.equals("") && !sigFlavor.equals("ANY"))
        {
            if (waCnt > 0) whereClause.append(and);    
            ++waParmNum;
            whereClause.append(SIG_FLAVOR_WC).append(" :"+waParmNum+" ");
            waParms.addElement(sigFlavor);
            ++waCnt;
        }    

        if( requestedSignerId != null && !requestedSignerId.equals(""))
        {
            if (waCnt > 0) whereClause.append(and);    
            ++waParmNum;
            whereClause.append(REQ_SIG_ID_WC).append(" :"+waParmNum+" ");
            waParms.addElement(requestedSignerId);
            ++waCnt;
        }    

        // A status of "0" adds no status filter.
        if( status != null && !status.equals("") && !status.equals("0"))
        {
            if (waCnt > 0) whereClause.append(and);    
            ++waParmNum;
            whereClause.append(STATUS_WC).append(" :"+waParmNum+" ");
            waParms.addElement(status);
            ++waCnt;
        }    

        if( creationDate != null && !creationDate.equals(""))
        {
            if (waCnt > 0) whereClause.append(and);    
            ++waParmNum;
            whereClause.append(CREATION_DATE_WC).append(" :"+waParmNum+" ");
	    // If the date cannot be parsed, changeDateFormat returns null and that null is what gets
	    // bound.
	    creationDate = changeDateFormat(creationDate);
            waParms.addElement(creationDate);
            ++waCnt;
        }    

        if( signedDate != null && !signedDate.equals(""))
        {
            if (waCnt > 0) whereClause.append(and);    
            ++waParmNum;
            whereClause.append(SIGNED_DATE_WC).append(" :"+waParmNum+" ");
	    signedDate = changeDateFormat(signedDate);
            waParms.addElement(signedDate);
            ++waCnt;
        }    

        if( verifiedDate != null && !verifiedDate.equals(""))
        {
            if (waCnt > 0) whereClause.append(and);    
            ++waParmNum;
            whereClause.append(VERIFIED_DATE_WC).append(" :"+waParmNum+" ");
	    verifiedDate = changeDateFormat(verifiedDate);
            waParms.addElement(verifiedDate);
            ++waCnt;
        }    

        if( lastValidationAttempt != null && !lastValidationAttempt.equals(""))
        {
            if (waCnt > 0) whereClause.append(and);    
            ++waParmNum;
            whereClause.append(LAST_VALIDATION_ATTEMPT_WC).append(" :"+waParmNum+" ");
	    lastValidationAttempt = changeDateFormat(lastValidationAttempt);
            waParms.addElement(lastValidationAttempt);
            ++waCnt;
        }    

        if( validatedCompleteDate != null && !validatedCompleteDate.equals(""))
        {
            if (waCnt > 0) whereClause.append(and);    
            ++waParmNum;
            whereClause.append(VALIDATED_COMPLETE_DATE_WC).append(" :"+waParmNum+" ");
	    validatedCompleteDate = changeDateFormat(validatedCompleteDate);
            waParms.addElement(validatedCompleteDate);
            ++waCnt;
        }    

    }

    // With no criteria this sets an empty where clause, so the query returns every row.
    setWhereClause(whereClause.toString());

    // Parameters are bound only when there is at least one placeholder; the array size matches the
    // vector exactly.
    if(waParmNum > 0 )    
    {
      Object[] parameters = new Object[waParmNum];
      waParms.copyInto(parameters);
      setWhereClauseParams(parameters);
    }

    executeQuery();     
    }

     /**
      * Returns null for null input or for any exception while parsing or formatting; otherwise it
      * returns the date as dd-MM-yyyy, for example 05-03-2008.
      */
     public String changeDateFormat(String date)
     {
	 OANLSServices servicesObj = null;
	 String result = null;
      	 OAApplicationModule am = (OAApplicationModule)getApplicationModule(); 
         // The NLS services parse the user's input according to the session's date settings.
         servicesObj = am.getOADBTransaction().getOANLSServices();
	 if (date == null ) {
		return null;
	 }
	 try {
	 	 // A new formatter is created on each call, so no formatter state is shared between calls.
	 	 SimpleDateFormat serverDateFormat = new SimpleDateFormat("dd-MM-yyyy");
		 result = serverDateFormat.format(servicesObj.stringToDate(date));
	 } catch (Exception ne) {
	 }
	 
	 return result;

      }

}
