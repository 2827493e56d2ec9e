/*
 * Holds one Apps user's id, name, GUID, encrypted password, dates, status and default flag through
 * plain getters and setters. It also reads the user's APPS_SSO_LOCAL_LOGIN profile value from the
 * database into mLoginType by running a PL/SQL block.
 */
package oracle.apps.fnd.sso;

import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.VersionInfo;

public class AppsUser {

    public String getEncryptedPassword() {
        return mEncryptedPassword;
    }

    public String getGuid() {
        return mGuid;
    }

    public java.math.BigDecimal getId() {
        return mId;
    }

    public java.lang.String getName() {
        return mName;
    }

    public java.sql.Date getStartDate() {
        return mStartDate;
    }

    public java.sql.Date getEndDate() {
        return mEndDate;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setEncryptedPassword(String encryptedPassword) {
        mEncryptedPassword = encryptedPassword;
    }

    public void setGuid(String guid) {
        mGuid = guid;
    }

    public void setId(java.math.BigDecimal id) {
        mId = id;
    }

    public void setName(java.lang.String name) {
        mName = name;
    }

    public void setStartDate(java.sql.Date startDate) {
        mStartDate = startDate;
    }

    public void setEndDate(java.sql.Date endDate) {
        mEndDate = endDate;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    /**
     * Throws a NullPointerException if setId has not been called first; setLoginType relies on
     * this value.
     */
    public java.lang.String getUID() {
        return mId.toString();
    }

    public boolean isDefault() {
        return mIsDefault;
    }

    /**
     * The no-argument form only ever turns the default flag on; use setDefault(boolean) to clear
     * it.
     */
    public void setDefault() {
        mIsDefault = true;
    }

    public void setDefault(boolean isdefault) {
        mIsDefault = isdefault;
    }

    // This variable is to check for default user
    private boolean mIsDefault = false;

    // User status
    public static final int USER_STATUS_VALID = 0;
    public static final int USER_STATUS_EXPIRED = 1;
    public static final int USER_STATUS_PENDING = 2;

    // User attributes


    private String mEncryptedPassword;

    private String mGuid;

    private java.math.BigDecimal mId;

    private java.lang.String mName;

    private java.sql.Date mStartDate;

    private java.sql.Date mEndDate;

    private int mStatus;


    // For Login Security Checks
    String mLoginType = null;

    public String getLoginType() {
        return mLoginType;
    }
    
    /**
     * The anonymous PL/SQL block takes the user id and profile name in binds 1 and 2. It calls
     * fnd_profile.get_specific with responsibility, application, org and server set to -1, and
     * returns the value in bind 3, or null when the profile is not defined.
     */
    protected static String GET_SPECIFIC =
        "DECLARE\n  uid number := :1;\n  pname varchar2(100) := :2;\n  def boolean;\n  val varchar2(100);\n" +
        
        "BEGIN\n fnd_profile.get_specific(\n        NAME_Z=>pname,\n        USER_ID_Z=>uid,\n        RESPONSIBILITY_ID_Z=>-1,\n        APPLICATION_ID_Z=>-1,\n        VAL_Z=>val,\n" +
        
        "        DEFINED_Z=>def,\n        ORG_ID_Z => -1,\n        SERVER_ID_Z =>-1);\n IF NOT def THEN\n" +
        
        "        val := null;\n END IF;\n" + 
        
        " :3 := val;\nEND;\n";

    /**
     * Binds getUID() and APPS_SSO_LOCAL_LOGIN into GET_SPECIFIC and stores the returned value,
     * possibly null, in mLoginType; any SQLException propagates to the caller.
     */
    public void setLoginType(Connection connection) throws SQLException {

        // Retrieve User's current login type;
        CallableStatement c = null;
        try {
            c = connection.prepareCall(GET_SPECIFIC);
            c.setString(1, this.getUID());
            c.setString(2, "APPS_SSO_LOCAL_LOGIN");
            // the profile value is returned in the third bind
            c.registerOutParameter(3, Types.VARCHAR);
            c.execute();
            mLoginType = c.getString(3);
        } finally {
            // Any exception from close is ignored, including the NullPointerException raised when
            // prepareCall failed and c is still null, so the original exception is the one the
            // caller sees.
            try {
                c.close();
            } catch (Exception e) {
            }
        }
    }

    public static final String RCS_ID = "$Header: AppsUser.java 120.4.12020000.2 2012/07/19 17:46:04 ctilley ship $";

    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.sso");

}
