package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.wf.worklist.webui.NtfUtil;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

/**
 * File        : DigSigSearchVORowImpl.java
 * Content     : implementation class for DigSigSearchVORow object
 */
public class DigSigSearchVORowImpl extends OAViewRowImpl

{

  /**
   * These indexes must match the attribute order of the view definition. SigPolicy and
   * SigPolicyCode are separate attributes (0 and 1), and so are Status and StatusCode (5 and 6).
   */
  public static final int SIGPOLICY = 0;
  /**
   * The header string takes no part in indexing. Only the int constants map attributes.
   */
  public static final String  RCS_ID = "$Header: DigSigSearchVORowImpl.java 120.1 2008/05/15 14:31:20 asmith ship $";
  public static final int SIGPOLICYCODE = 1;
  public static final int SIGFLAVOR = 2;
  public static final int SIGOBJID = 3;
  public static final int REQUESTEDSIGNERID = 4;
  public static final int STATUS = 5;
  public static final int STATUSCODE = 6;
  public static final int CREATIONDATE = 7;
  public static final int SIGNEDDATE = 8;
  public static final int VERIFIEDDATE = 9;
  public static final int LASTVALIDATIONATTEMPT = 10;
  public static final int VALIDATEDCOMPLETEDATE = 11;

  /**This is the default constructor (do not remove).
   */
  public DigSigSearchVORowImpl()

  {
  }


     /**Gets the attribute value for column SIG_POLICY in the DigitalSignatures table, using the alias SigPolicy.
   */
    public String getSigPolicy()
  {
    return (String) getAttributeInternal(SIGPOLICY);
  }


     /**Sets <code>value</code> as attribute value column SIG_POLICY in the DigitalSignatures table, using the alias SigPolicy.*/
    public void setSigPolicy( String value)
  {
    setAttributeInternal(SIGPOLICY, value);
  }


        
     /**Gets the attribute value for column SIG_FLAVOR in the DigitalSignatures table, using the alias SigFlavor.
   */
    public String getSigFlavor()
  {
    return (String) getAttributeInternal(SIGFLAVOR);
  }


     /**Sets <code>value</code> as attribute value column SIG_FLAVOR in the DigitalSignatures table, using the alias SigFlavor.*/
    public void setSigFlavor( String value)
  {
    setAttributeInternal(SIGFLAVOR, value);
  }


        
     /**Gets the attribute value for column SIG_OBJ_ID in the DigitalSignatures table, using the alias SigObjId.
   */
    public String getSigObjId()
  {
    return (String) getAttributeInternal(SIGOBJID);
  }


     /**Sets <code>value</code> as attribute value column SIG_OBJ_ID in the DigitalSignatures table, using the alias SigObjId.*/
    public void setSigObjId( String value)
  {
    setAttributeInternal(SIGOBJID, value);
  }


        
     /**Gets the attribute value for column REQUESTED_SIGNER_ID in the DigitalSignatures table, using the alias RequestedSignerId.
   */
    public String getRequestedSignerId()
  {
    return (String) getAttributeInternal(REQUESTEDSIGNERID);
  }


     /**Sets <code>value</code> as attribute value column REQUESTED_SIGNER_ID in the DigitalSignatures table, using the alias RequestedSignerId.*/
    public void setRequestedSignerId( String value)
  {
    setAttributeInternal(REQUESTEDSIGNERID, value);
  }



        
     /**Gets the attribute value for column STATUS_CODE in the DigitalSignatures table, using the alias Status.
   */
    public String getStatus()
  {
    return (String) getAttributeInternal(STATUS);
  }


     /**Sets <code>value</code> as attribute value column STATUS_CODE in the DigitalSignatures table, using the alias Status.*/
    public void setStatus( String value)
  {
    setAttributeInternal(STATUS, value);
  }


       /**Gets the attribute value for column CREATION_DATE in the DigitalSignatures table, using the alias CreationDate.
   */
    public Date getCreationDate() 
  {
    // All five date getters return the stored value passed through convertTZServerDate. The
    // matching setters store the value they are given without conversion.
    return convertTZServerDate((Date)getAttributeInternal(CREATIONDATE));
  }


     /**Sets <code>value</code> as attribute value column CREATION_DATE in the DigitalSignatures table, using the alias CreationDate.*/
   public void setCreationDate( Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }


       /**Gets the attribute value for column SIGNED_DATE in the DigitalSignatures table, using the alias SignedDate.
   */
    public Date getSignedDate() 
  {
    return convertTZServerDate((Date)getAttributeInternal(SIGNEDDATE));
  }


     /**Sets <code>value</code> as attribute value column SIGNED_DATE in the DigitalSignatures table, using the alias SignedDate.*/
    public void setSignedDate( Date value)
  {
    setAttributeInternal(SIGNEDDATE, value);
  }


       /**Gets the attribute value for column VERIFIED_DATE in the DigitalSignatures table, using the alias VerifiedDate.
   */
    public Date getVerifiedDate() 
  {
    return convertTZServerDate((Date)getAttributeInternal(VERIFIEDDATE));
  }


     /**Sets <code>value</code> as attribute value column VERIFIED_DATE in the DigitalSignatures table, using the alias VerifiedDate.*/
    public void setVerifiedDate( Date value)
  {
    setAttributeInternal(VERIFIEDDATE, value);
  }


       /**Gets the attribute value for column LAST_VALIDATION_ATTEMPT in the DigitalSignatures table, using the alias LastValidationAttempt.
   */
    public Date getLastValidationAttempt() 
  {
    return convertTZServerDate((Date)getAttributeInternal(LASTVALIDATIONATTEMPT));
  }


     /**Sets <code>value</code> as attribute value column LAST_VALIDATION_ATTEMPT in the DigitalSignatures table, using the alias LastValidationAttempt.*/
    public void setLastValidationAttempt( Date value)
  {
    setAttributeInternal(LASTVALIDATIONATTEMPT, value);
  }


       /**Gets the attribute value for column VALIDATED_COMPLETE_DATE in the DigitalSignatures table, using the alias ValidatedCompleteDate.
   */
    public Date getValidatedCompleteDate() 
  {
    return convertTZServerDate((Date)getAttributeInternal(VALIDATEDCOMPLETEDATE));
  }


     /**Sets <code>value</code> as attribute value column VALIDATED_COMPLETE_DATE in the DigitalSignatures table, using the alias ValidatedCompleteDate.*/
    public void setValidatedCompleteDate( Date value)
  {
    setAttributeInternal(VALIDATEDCOMPLETEDATE, value);
  }


        /**getAttrInvokeAccessor: generated method. Do not modify.
   */
  @Override
  protected Object getAttrInvokeAccessor(int attrIndex,
                                         AttributeDefImpl attrDef) throws Exception
  {
    // Framework reads go through the getters, so date attributes read by index also come back
    // converted.
    switch (attrIndex)
    {
      case SIGPOLICY: return getSigPolicy();
      case SIGPOLICYCODE: return getSigPolicyCode();
      case SIGFLAVOR: return getSigFlavor();
      case SIGOBJID: return getSigObjId();
      case REQUESTEDSIGNERID: return getRequestedSignerId();
      case STATUS: return getStatus();
      case STATUSCODE: return getStatusCode();
      case CREATIONDATE: return getCreationDate();
      case SIGNEDDATE: return getSignedDate();
      case VERIFIEDDATE: return getVerifiedDate();
      case LASTVALIDATIONATTEMPT: return getLastValidationAttempt();
      case VALIDATEDCOMPLETEDATE: return getValidatedCompleteDate();
      default: return super.getAttrInvokeAccessor(attrIndex, attrDef);
    }

  }


        /**setAttrInvokeAccessor: generated method. Do not modify.
   */
  @Override
  protected void setAttrInvokeAccessor(int attrIndex, Object value,
      AttributeDefImpl attrDef) throws Exception
  {
    // Every index 0 to 11 has a setter. The cast must match the attribute type, String or Date, or
    // a ClassCastException is thrown.
    switch (attrIndex)
    {
      case SIGPOLICY:
        setSigPolicy((String)value);
        return;
      case SIGPOLICYCODE:
        setSigPolicyCode((String)value);
        return;
      case SIGFLAVOR:
        setSigFlavor((String)value);
        return;
      case SIGOBJID:
        setSigObjId((String)value);
        return;
      case REQUESTEDSIGNERID:
        setRequestedSignerId((String)value);
        return;
      case STATUS:
        setStatus((String)value);
        return;
      case STATUSCODE:
        setStatusCode((String)value);
        return;
      case CREATIONDATE:
        setCreationDate((Date)value);
        return;
      case SIGNEDDATE:
        setSignedDate((Date)value);
        return;
      case VERIFIEDDATE:
        setVerifiedDate((Date)value);
        return;
      case LASTVALIDATIONATTEMPT:
        setLastValidationAttempt((Date)value);
        return;
      case VALIDATEDCOMPLETEDATE:
        setValidatedCompleteDate((Date)value);
        return;
      default:
        super.setAttrInvokeAccessor(attrIndex, value, attrDef);
        return;
    }

  }

/**
 * Used by every date getter. It needs this row's application module and its transaction, so the
 * row must belong to a view object inside an application module.
 */
public Date convertTZServerDate(Date value ) {

    OAApplicationModuleImpl pageAM =(OAApplicationModuleImpl) getApplicationModule();
    OADBTransaction txn=  pageAM.getOADBTransaction();
    new NtfUtil(pageAM,txn);
    Date result = NtfUtil.client2ServerDateTime(txn, value);
    return result;
 }


    /**Gets the attribute value for column SIG_POLICY_CODE in the DigitalSignatures table, using the alias SigPolicyCode.
   */
    public String getSigPolicyCode()
  {
    return (String) getAttributeInternal(SIGPOLICYCODE);
  }


     /**Sets <code>value</code> as attribute value column SIG_POLICY_CODE in the DigitalSignatures table, using the alias SigPolicyCode.*/
    public void setSigPolicyCode( String value)
  {
    setAttributeInternal(SIGPOLICYCODE, value);
  }


        
     /**Gets the attribute value for column STATUS_CODE in the NtfDigSigWk table, using the alias StatusCode.
   */
    public String getStatusCode()
  {
    // Separate from Status at index 5. Code that reads or writes the status code must pick the
    // right one of the two.
    return (String) getAttributeInternal(STATUSCODE);
  }


     /**Sets <code>value</code> as attribute value column STATUS_CODE in the NtfDigSigWk table, using the alias StatusCode.*/
    public void setStatusCode( String value)
  {
    setAttributeInternal(STATUSCODE, value);
  }



}
