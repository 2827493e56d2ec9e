/*
 * Backs one row of a user summary list, built from a person entity (usage 0) and an application
 * user entity (usage 1). Plain attributes are read and written by index through
 * getAttributeInternal and setAttributeInternal. Several getters compute their value instead of
 * returning the stored one: getEmail chooses between the person and user e-mail, and three
 * switcher getters return enabled or disabled tokens from the row's ids and status. The
 * create-account and reset-password switchers take the view object's database transaction and ask
 * SecurityUtil whether the session is an administrator or may act on the party. Each computed
 * getter logs entry and exit only when UMX procedure-level logging is enabled.
 */
package oracle.apps.fnd.umx.userAdmin.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.umx.util.SecurityUtil;
import oracle.apps.fnd.umx.util.VoHelper;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

public class UserSummaryVORowImpl extends OAViewRowImpl {


    /**
     * Entity usage at position 0 of the row, cast to the person entity; position 1 holds the user
     * entity returned by getFNDUserEO.
     */
    public PersonEOImpl getPersonEO() {
        return (PersonEOImpl) getEntity(0);
    }

    public FNDUserEOImpl getFNDUserEO() {
        return (FNDUserEOImpl) getEntity(1);
    }


    public Number getPersonPartyId() {       
        return (Number)getAttributeInternal(PERSONPARTYID);
    }

    public void setPersonPartyId(Number value) {
        setAttributeInternal(PERSONPARTYID, value);
    }

   public Number getPartyId() {
       return (Number) getAttributeInternal(PARTYID);
   }

   public void setPartyId(Number value) {
       setAttributeInternal(PARTYID, value);
   }


    public String getPersonLastName() {
        return (String) getAttributeInternal(PERSONLASTNAME);
    }

   public void setPersonLastName(String value) {
       setAttributeInternal(PERSONLASTNAME, value);
   }


    public String getPersonFirstName() {
        return (String) getAttributeInternal(PERSONFIRSTNAME);
    }

    public void setPersonFirstName(String value) {
        setAttributeInternal(PERSONFIRSTNAME, value);
    }
    
    public String getPersonEmail() {
        return (String) getAttributeInternal(PERSONEMAIL);
    }

    public void setPersonEmail(String value) {
        setAttributeInternal(PERSONEMAIL, value);
    }
    
   public Number getUserId() {
       return (Number) getAttributeInternal(USERID);
   }

   
    public void setUserId(Number value) {
          setAttributeInternal(USERID, value);
      }
    

    /**
     * Lower-cases the stored user name and turns null into an empty string, so callers never
     * receive null; setUserName stores the value unchanged in case.
     */
    public String getUserName() {
        String userName = (String) getAttributeInternal(USERNAME);
        if (userName != null)
            return userName.toLowerCase();
        else
            return "";
    }


    public void setUserName(String value) {
        setAttributeInternal(USERNAME, value);
    }


    public Date getStartDate() {
        return (Date) getAttributeInternal(STARTDATE);
    }

    public void setStartDate(Date value) {
        setAttributeInternal(STARTDATE, value);
    }
    
    public Date getEndDate() {
        return (Date) getAttributeInternal(ENDDATE);
    }

    public void setEndDate(Date value) {
        setAttributeInternal(ENDDATE, value);
    }
    
    public Number getEmployeeId() {
        return (Number) getAttributeInternal(EMPLOYEEID);
    }

    public void setEmployeeId(Number value) {
        setAttributeInternal(EMPLOYEEID, value);
    }

    public String getUserEmail() {
        return (String) getAttributeInternal(USEREMAIL);
    }

    public void setUserEmail(String value) {
        setAttributeInternal(USEREMAIL, value);
    }

    
    /**
     * Derives the address from the employee id and the two stored e-mails rather than reading the
     * EMAIL attribute slot.
     */
    public String getEmail() {
        if(VoHelper.isUMXLoggingEnabled(this,OAFwkConstants.PROCEDURE))
        {
            VoHelper.writeUMXDiagnostics(this,"fnd.umx.UserSummaryVORowImpl.getEmail.begin","Entering Method getEmail of UserSummaryVORowImpl",OAFwkConstants.PROCEDURE);
        }
        String _sEmpId = null;
        if(getEmployeeId() != null)
            _sEmpId = getEmployeeId().stringValue();
        String _sUserEMail = getUserEmail();
        String _sPersonEMail = getPersonEmail();

        if(VoHelper.isUMXLoggingEnabled(this,OAFwkConstants.STATEMENT))
        {
            VoHelper.writeUMXDiagnostics(this,"UMX","The useremail is : " + _sUserEMail + ", sPersonEmail is :" + _sPersonEMail + ", sEmpId is :" + _sEmpId,OAFwkConstants.STATEMENT);
        }

        // Employees show the person e-mail; others prefer the user e-mail when it is set.
        String email;
        // For example, employee id 101 with person e-mail p and user e-mail u gives p; no employee
        // id and user e-mail u gives u; no employee id and an empty user e-mail falls through to
        // p, which may itself be null.
        if (_sEmpId!= null && _sEmpId.length()>0) {
            email = _sPersonEMail;
        } else if (_sUserEMail != null && _sUserEMail.length()>0) {
            email = _sUserEMail;
        } else {
            email = _sPersonEMail;
        }
        if(VoHelper.isUMXLoggingEnabled(this,OAFwkConstants.PROCEDURE))
        {
            VoHelper.writeUMXDiagnostics(this,"fnd.umx.UserSummaryVORowImpl.getEmail.end","Exiting Method getEmail of UserSummaryVORowImpl",OAFwkConstants.PROCEDURE);
        }
        return email;
    }

    public void setEmail(String value) {
        setAttributeInternal(EMAIL, value);
    }
    

    /**
     * Returns CreateAccountEnabled or CreateAccountDisabled, computed on each call; the stored
     * CREATEACCOUNTSWITCHER slot is not read.
     */
    public String getCreateAccountSwitcher()
    {
        if(VoHelper.isUMXLoggingEnabled(this,OAFwkConstants.PROCEDURE))
        {
            VoHelper.writeUMXDiagnostics(this,"fnd.umx.UserSummaryVORowImpl.getCreateAccountSwitcher.begin","Entering Method getCreateAccountSwitcher of UserSummaryVORowImpl",OAFwkConstants.PROCEDURE);
        }
        // Starts disabled, so a row that already has a user id, say 42, returns
        // CreateAccountDisabled without any security lookup.
        String switcher = "CreateAccountDisabled";
        String strUserId = null;
        if((getUserId())!=null)
        strUserId = getUserId().stringValue();
        String strPartyId = null;
        if((getPartyId())!=null)
        strPartyId = getPartyId().stringValue();

        if(VoHelper.isUMXLoggingEnabled(this,OAFwkConstants.STATEMENT))
        {
            VoHelper.writeUMXDiagnostics(this,"UMX","The userid is : "+strUserId,OAFwkConstants.STATEMENT);
        }


        // An account can only be created for a row without a user
        if(strUserId == null || strUserId.length() == 0)
        {
            // The transaction is fetched only inside this branch, so rows that already have a user
            // never touch it.
            OADBTransaction tran = (OADBTransaction)((OAViewObjectImpl)getViewObject()).getDBTransaction();
            if(VoHelper.isUMXLoggingEnabled(this,OAFwkConstants.STATEMENT))
            {
                VoHelper.writeUMXDiagnostics(this,"UMX","The party is : "+strPartyId,OAFwkConstants.STATEMENT);
            }
            // isAdmin is tried first; canCreateAccount runs only for non-administrators and gets
            // the party id as a string, null when the row has no party.
            if(SecurityUtil.isAdmin(tran,null) || SecurityUtil.canCreateAccount(strPartyId,tran))
                switcher = "CreateAccountEnabled";
        }
        if(VoHelper.isUMXLoggingEnabled(this,OAFwkConstants.PROCEDURE))
        {
            VoHelper.writeUMXDiagnostics(this,"fnd.umx.UserSummaryVORowImpl.getCreateAccountSwitcher.end","Exiting Method getCreateAccountSwitcher of UserSummaryVORowImpl",OAFwkConstants.PROCEDURE);
        }
        return switcher;

    }

    public void setCreateAccountSwitcher(String switcher)
    {
        setAttributeInternal(CREATEACCOUNTSWITCHER, switcher);
    }

    /**
     * Unlike the create-account switcher, the security check runs for every row, with or without a
     * user; party id, user id and status are passed as strings, null when absent.
     */
    public String getResetPasswordSwitcher()
    {
        if(VoHelper.isUMXLoggingEnabled(this,OAFwkConstants.PROCEDURE))
        {
            VoHelper.writeUMXDiagnostics(this,"fnd.umx.UserSummaryVORowImpl.getResetPasswordSwitcher.begin","Entering Method getResetPasswordSwitcher of UserSummaryVORowImpl",OAFwkConstants.PROCEDURE);
        }
        String switcher = "ResetPasswordDisabled";
        OADBTransaction tran = (OADBTransaction)((OAViewObjectImpl)getViewObject()).getDBTransaction();
        String strPartyId = null;
        String strUserId = null;
        if((getPartyId())!=null)
        strPartyId = getPartyId().stringValue();
        if((getUserId())!=null)
        strUserId = getUserId().stringValue();
        String status = getStatus();
        // Short-circuit evaluation means an administrator gets ResetPasswordEnabled without
        // canResetPassword ever being called.
        if(SecurityUtil.isAdmin(tran,null) || SecurityUtil.canResetPassword(strPartyId,status,tran,strUserId))
            switcher = "ResetPasswordEnabled";
        if(VoHelper.isUMXLoggingEnabled(this,OAFwkConstants.PROCEDURE))
        {
            VoHelper.writeUMXDiagnostics(this,"fnd.umx.UserSummaryVORowImpl.getResetPasswordSwitcher.end","Exiting Method getResetPasswordSwitcher of UserSummaryVORowImpl",OAFwkConstants.PROCEDURE);
        }
    return switcher;
    }

    public void setResetPasswordSwitcher(String switcher)
    {
         setAttributeInternal(RESETPASSWORDSWITCHER, switcher);
    }

    /**
     * Enabled only when the status-code switcher is neither StatusCodeLink nor StatusCodeError; a
     * null switcher counts as neither because equals is called on the literal.
     */
    public String getUpdateDetailSwitcher()
    {
        if(VoHelper.isUMXLoggingEnabled(this,OAFwkConstants.PROCEDURE))
        {
            VoHelper.writeUMXDiagnostics(this,"fnd.umx.UserSummaryVORowImpl.getUpdateDetailSwitcher.begin","Entering Method getUpdateDetailSwitcher of UserSummaryVORowImpl",OAFwkConstants.PROCEDURE);
        }
        String switcher = "UpdateDetailDisabled";
        OADBTransaction tran = (OADBTransaction)((OAViewObjectImpl)getViewObject()).getDBTransaction();
        // For example, a status-code switcher of StatusCodeError leaves UpdateDetailDisabled
        // whatever the user id is.
        if(!("StatusCodeLink".equals(getStatusCodeSwitcher())) && !("StatusCodeError".equals(getStatusCodeSwitcher()))){
            switcher = "UpdateDetailEnabled";
            //Disabling update Detail link for the user with id 6
            if((getUserId())!=null)
            if((getUserId().stringValue()).equals("6"))
                switcher = "UpdateDetailDisabled";
        }
        if(VoHelper.isUMXLoggingEnabled(this,OAFwkConstants.PROCEDURE))
        {
            VoHelper.writeUMXDiagnostics(this,"fnd.umx.UserSummaryVORowImpl.getUpdateDetailSwitcher.end","Exiting Method getUpdateDetailSwitcher of UserSummaryVORowImpl",OAFwkConstants.PROCEDURE);
        }
        return switcher;
    }

    public void setUpdateDetailSwitcher(String switcher)
    {
         setAttributeInternal(UPDATEDETAILSWITCHER, switcher);
    }

    public Number getOrganizationId() {
        return (Number) getAttributeInternal(ORGANIZATIONID);
    }

    public void setOrganizationId(Number value) {
        setAttributeInternal(ORGANIZATIONID, value);
    }

    /**
     *
     * @param index index of the desired attribute
     */
    protected Object getAttrInvokeAccessor(int index,
                                    AttributeDefImpl attrDef) throws Exception {
        // Has no cases of its own, so every index is served by the superclass accessor.
        switch (index) {
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     *
     * @param index index of the desired attribute
     * @param value value to set the desired attribute to
     * @param attrDef the AttributeDefImpl
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        
        // Likewise forwards every index to the superclass; the return ends the default branch.
        switch (index) {
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * This value is what getResetPasswordSwitcher passes to canResetPassword.
     */
    public String getStatus()
    {
        return (String) getAttributeInternal(STATUS);
    }

    public void setStatus(String sStatus)
    {
        setAttributeInternal(STATUS, sStatus);
    }

    /**
     * Stored, not derived; getUpdateDetailSwitcher reads it twice to decide whether the update
     * link is enabled.
     */
    public String getStatusCodeSwitcher() {
        return (String) getAttributeInternal(STATUSCODESWITCHER);
    }

    public void setStatusCodeSwitcher(String value) {
        setAttributeInternal(STATUSCODESWITCHER, value);
    }
    


    /**
     * Attribute positions passed to getAttributeInternal and setAttributeInternal; changing a
     * value moves every getter and setter using it to a different slot.
     */
    protected static final int PERSONPARTYID = 0;
    protected static final int PARTYID = 0;
    protected static final int PERSONLASTNAME = 1;
    protected static final int PERSONFIRSTNAME = 2;
    protected static final int PERSONEMAIL = 3;
    protected static final int USERID = 4;
    protected static final int USERNAME = 5;
    protected static final int STARTDATE = 6;
    protected static final int ENDDATE = 7;
    protected static final int EMPLOYEEID = 8;
    protected static final int USEREMAIL = 9;
    protected static final int EMAIL = 10;
    protected static final int CREATEACCOUNTSWITCHER = 11;
    protected static final int RESETPASSWORDSWITCHER = 12;
    protected static final int UPDATEDETAILSWITCHER = 13;
    protected static final int ORGANIZATIONID = 14;
    protected static final int STATUS= 15;
    protected static final int STATUSCODESWITCHER = 16;

    public static final String RCS_ID = "$Header: UserSummaryVORowImpl.java 120.4 2009/05/15 12:49:18 rowdev ship $";
    /**
     * Evaluated once when the class is initialized, recording RCS_ID through VersionInfo.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
