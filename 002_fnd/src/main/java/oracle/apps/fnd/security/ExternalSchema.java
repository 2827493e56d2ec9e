/*
 * Resolves the database user name and password registered for an external schema lookup code, and
 * initializes this Context with them rather than with the user of the current connection. Each
 * constructor records whether the JDBC connection should be released and then calls initialize.
 * initialize sets the log, stores the lookup code and obtains a UserPwd through the instance
 * getUserPwd. That method falls back to the static getUserPwd, which decrypts the guest
 * credentials, runs an anonymous PL/SQL block with the lookup code and decrypted password, and
 * reads back the resulting name and password.
 */
package oracle.apps.fnd.security;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsSQLException;
import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.Context;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.VersionInfo;
import oracle.jdbc.OracleCallableStatement;

public abstract class ExternalSchema extends Context implements Cloneable {

    public static final String RCS_ID =
            "$Header: ExternalSchema.java 120.0 2005/05/07 11:00:32 appldev noship $";
    public static final String RCS_ID_RECORDED = VersionInfo.recordVersion(RCS_ID, ExternalSchema.class);

    private String mLookupCode;
    /**
     * Whether the static getUserPwd releases the context's JDBC connection after its query. It is
     * true only when a constructor built its own AppsContext from user names, and false when the
     * caller passed a context in.
     */
    private boolean mReleaseConnection = false;

    /**
     * Builds a private AppsContext for the given user. The flag is set to true before initialize
     * because initialize reads it while fetching the credentials.
     */
    protected ExternalSchema (String pAppsUser, String pLookupCode) {
        setReleaseConnection(true);
        initialize(new AppsContext(pAppsUser), pLookupCode);
    }

    /**
     * Same as the single-user form, but the AppsContext also carries the responsibility
     * application short name, responsibility key and security group key.
     */
    protected ExternalSchema (String pAppsUser, String pRespApplShortName, String pRespKey, String pSecGroupKey, String pLookupCode) {
        setReleaseConnection(true);
        initialize(new AppsContext(pAppsUser, pRespApplShortName, pRespKey, pSecGroupKey), pLookupCode);
    }

    /**
     * The caller owns pAppsCtx, so its connection is left held after the lookup.
     */
    protected ExternalSchema (AppsContext pAppsCtx, String pLookupCode) {
        setReleaseConnection(false);
        initialize(pAppsCtx, pLookupCode);
    }

    /**
     * The lookup code must be stored before getUserPwd runs, because the instance lookup reads it
     * back through getLookupCode. Throws IllegalArgumentException for a null context, and
     * InvalidExternalSchemaException, built from the lookup code and the context's error stack,
     * when no credentials are found. Otherwise returns the result of Context.initialize cast to
     * this type.
     */
    protected final ExternalSchema initialize (AppsContext pAppsCtx, String pLookupCode) {

        if (null == pAppsCtx) throw new IllegalArgumentException("AppsContext argument is null");

        setLog(pAppsCtx.getLog());

        setLookupCode(pLookupCode);

        UserPwd up = getUserPwd(pAppsCtx);

        if (null == up)
            throw new InvalidExternalSchemaException(pLookupCode, //* key
                                                     pAppsCtx.getErrorStack()
                                                     );

        //** Specify user explicitly, do not use the connection user.
        return (ExternalSchema) super.initialize(up,
                                pAppsCtx.getConnectionManager().getConnectString());
    }

    /**
     * Shorthand that leaves the context's connection held.
     */
    public static final UserPwd getUserPwd(AppsContext pAppsCtx, String pLookupCode)
    {
        return getUserPwd(pAppsCtx, pLookupCode, false);
    }

    /**
     * Takes the connection from the context and turns the guest user setting into a UserPwd. It
     * gets an encrypted password for that guest user name from getEncApplsysPwd, decrypts it with
     * the full guest string, and binds the lookup code and decrypted password into the PL/SQL
     * block. Returns null when either output is null or empty; SQL failures become
     * AppsSQLException.
     */
    public static final UserPwd getUserPwd(AppsContext pAppsCtx, String pLookupCode, boolean pReleaseConnection)
    {
        String methodName = "getUserPwd(AppsContext,String)";

        Connection c = pAppsCtx.getJDBCConnection();
        OracleCallableStatement os = null;

        try
        {
            os = (OracleCallableStatement) c.prepareCall(SQL_FND_ORACLE_SCHEMA);

            AppsConnectionManager mgr = pAppsCtx.getConnectionManager();

            UserPwd guestUpa = new UserPwd(pAppsCtx.getEnvironmentStore().getEnv(Const.GUEST_USER_PWD));

            UserPwd upa = mgr.getEncApplsysPwd(guestUpa.getUsername(),c);

            String passwd = new AolSecurity().decryptAolUser(guestUpa.toString(),upa.getPassword());

            os.setString(1, pLookupCode);
            os.setString(2, passwd);
            // Both outputs are VARCHAR with a size of 200, matching the varchar2(200) variables
            // declared in the block.
            os.registerOutParameter(3, Types.VARCHAR, 0, 200);
            os.registerOutParameter(4, Types.VARCHAR, 0, 200);
            os.execute();

            String uName = os.getString(3);
            String uPwd = os.getString(4);

            // A missing or empty user name or password counts as no schema, which makes initialize
            // throw InvalidExternalSchemaException.
            if (null == uName || null == uPwd || "".equals(uName) || "".equals(uPwd))
                return null;

            return new UserPwd(uName, uPwd);
        }
        catch (SQLException s)
        {
            // The SQL error code, message text and routine name become tokens of the FND
            // SQL_PLSQL_ERROR message on the context's error stack before the rethrow, so callers
            // see them with the exception.
            ErrorStack erstack = pAppsCtx.getErrorStack();

            erstack.addMessage("FND", "SQL_PLSQL_ERROR");
            erstack.addToken("ERRNO", s.getErrorCode());
            erstack.addToken("REASON", s.toString());
            erstack.addToken("ROUTINE", "ExternalSchema." + methodName);
            erstack.addStackTrace(s);

            throw new AppsSQLException(s, erstack);
        }
        finally
        {
            // A failure while closing the statement is ignored so it cannot replace the result or
            // the exception already in flight.
            if (os != null)
                try  { os.close(); } catch (SQLException s) { }
            // The connection is released only when the flag asks for it; with the flag false, the
            // context keeps its connection.
            if (null != c && pReleaseConnection) pAppsCtx.releaseJDBCConnection();
        }
    }

    /**
     * Uses the credentials from the inherited getUserPwd when present. Only otherwise does it
     * query the database, store the result with setUserPwd and return what setUserPwd gives back,
     * so a null result reaches initialize.
     */
    private UserPwd getUserPwd(AppsContext pAppsCtx) {
        UserPwd up = getUserPwd();
        if (null == up) up = setUserPwd(getUserPwd(pAppsCtx, getLookupCode(), getReleaseConnection()));
        return up;
    }

    public String getLookupCode() {
        return mLookupCode;
    }

    private String setLookupCode(String pLookupCode) {
        mLookupCode = pLookupCode;
        return mLookupCode;
    }

    protected boolean getReleaseConnection() {
        return mReleaseConnection;
    }

    protected boolean setReleaseConnection(boolean pReleaseConnection) {
        mReleaseConnection = pReleaseConnection;
        return mReleaseConnection;
    }

    public boolean mustReleaseConnection() {
        return (!getReleaseConnection()); //* Not
    }

    public String toString() {
        StringBuffer tempbuffer = new StringBuffer();

        tempbuffer.append("[")
                  .append(ExternalSchema.class.getName())
                  .append("@")
                  .append(Integer.toHexString(this.hashCode()))
                  .append(" extends ")
                  .append(super.toString())
                  .append(" {");


        try {
            tempbuffer.append(mLookupCode);
        }
        catch (Exception e) { }

        tempbuffer.append("}]");

        return tempbuffer.toString();
    }

    /**
     * Binding 1 is the lookup code and binding 2 the decrypted password. The two FND_ORACLE_SCHEMA
     * results come back in outputs 3 and 4, each held in a 200-character variable.
     */
    private static final String SQL_FND_ORACLE_SCHEMA =
            "DECLARE " +
            " tag varchar2(200); " +
            " pwd varchar2(200);" +
            "BEGIN " +
            " tag := FND_ORACLE_SCHEMA.GetOuValue(:1); " +
            " pwd := FND_ORACLE_SCHEMA.GetOpValue(tag,:2); " +
            " :3 := tag; " +
            " :4 := pwd;" +
            "END;";

}
