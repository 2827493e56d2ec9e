package oracle.apps.ieu.admin.providers;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Vector;
import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.base.session.FWSession;
import oracle.apps.jtf.security.base.Password;
import oracle.apps.jtf.servicemanager.SessionService;
import oracle.jdbc.OracleConnection;

/**
 * This class has been implemented to provide all optional information
 * about the Provider.
 */
public class IEUProviderDetails
{
    /**
     * A non-static inner class, so each instance is tied to an enclosing IEUProviderDetails. It
     * pairs a stored code with its display text.
     */
    public class LookupCodeValue
    {
        public String  code;
        public String value;
        public LookupCodeValue(){};
        public LookupCodeValue(String code, String value)
        {
            this.code = code;
            this.value = value;
        }
    }
    /**
     * Language used when a caller passes null or an empty string. Only some lookups apply it.
     */
    private static String DFLT_LANGUAGE = "US";
    // Name prefix for a new profile option.
    private static String EN_USR_PREFIX = "IEU: Queue: ";
    private static String OR_USR_PREFIX = "IEU: Queue Order: ";
    private static String EN_DESCPN_PREFIX = "Determines if a user can work on ";
    private static String OR_DESCPN = "Determines the order of apperance for the queue.";
    private String error = null;
    /**
     * Stays -1 unless something in this class assigns it.
     */
    private int createdNodeId = -1;

    public String getNodeName(String selectEnumId, String language)
        throws Exception
    {
        String nodeName = null;
        OracleConnection conn = null;
        PreparedStatement  pstmt = null;
        ResultSet rset = null;
        StringBuffer sb = new StringBuffer();
        sb.append("select MEANING ");
        sb.append("from FND_LOOKUP_VALUES ");
        sb.append("where ");
        // Both subqueries read the same enumerator row, so the id is bound twice, as :1 and :2.
        // Each subquery must return at most one row, or the query fails.
        sb.append("LOOKUP_TYPE = (select WORK_Q_LABEL_LU_TYPE ");
        sb.append("               from IEU_UWQ_SEL_ENUMERATORS ");
        sb.append("                where sel_enum_id = :1 ) and ");
        sb.append("LOOKUP_CODE = (select WORK_Q_LABEL_LU_CODE ");
        sb.append("               from IEU_UWQ_SEL_ENUMERATORS ");
        sb.append("                where sel_enum_id = :2 ) and ");
        sb.append("LANGUAGE = :3 ");
        try
        {
            conn = (OracleConnection)TransactionScope.getNewConnection();
            pstmt = conn.prepareStatement(sb.toString());
            pstmt.setString(1, selectEnumId);
            pstmt.setString(2, selectEnumId);
            pstmt.setString(3, language);
            rset = pstmt.executeQuery();
            // Returns null when no translated label exists or when MEANING is null. The language
            // is used as passed, with no "US" default.
            if (rset.next())
            {
                nodeName = rset.getString(1);
                if (rset.wasNull())
                    nodeName = null;
            }
        }
        finally
        {
            // Close failures are ignored, so an exception from the query is the one that
            // propagates. The connection is released even when closing the statement fails.
            try
            {
                if (rset != null) rset.close();
                if (pstmt != null) pstmt.close();
                if (conn != null)
                {
                    TransactionScope.releaseConnection(conn);
                }
            }
            catch(Exception e)
            {
            }
        }
        return nodeName;
    }

    private String getValidProfileName(
        String prefix,
        String suffix)
        throws Exception
    {
        // The connection is opened once and reused for every candidate name.
        String              METHOD_NAME = "getValidProfileName(): ";
        OracleConnection    conn = null;
        PreparedStatement   pstmt = null;
        ResultSet           rset = null;
        StringBuffer        sb = new StringBuffer();
        String              proposedProfName;
        boolean useNextNumber = true;
        int counter = 1;
        sb.append("select count(PROFILE_OPTION_NAME) ");
        sb.append("from FND_PROFILE_OPTIONS ");
        sb.append("where upper(PROFILE_OPTION_NAME)  = upper(:1)");
        proposedProfName = prefix + suffix;
        try
        {
            conn = (OracleConnection)TransactionScope.getNewConnection();
            while(useNextNumber)
            {
                // Removing blank characters if any.
                int pos = proposedProfName.indexOf(" ");
                // Each space becomes "_" and the whole name is upper-cased, but only when a space
                // is replaced. A name with no spaces keeps its case, and the loop stops if the
                // first remaining space is at index 0. For example, "ieu_q_" + "my node" becomes
                // "IEU_Q_MY_NODE".
                while(pos > 0)
                {
                    proposedProfName =
                        (proposedProfName.substring(0, pos) +
                        "_" +
                        proposedProfName.substring(pos + 1, proposedProfName.length())).toUpperCase();
                    pos = proposedProfName.indexOf(" ");
                }
                // Drops one trailing "_", such as one left by a trailing space. An empty prefix
                // plus suffix throws StringIndexOutOfBoundsException here.
                if (proposedProfName.substring(proposedProfName.length() - 1,
                                               proposedProfName.length()).equals("_"))
                {
                    proposedProfName = proposedProfName.substring(0, proposedProfName.length() - 1);
                }
                // The match is case-insensitive. On a clash the counter is appended to the name
                // already tried, so the digits accumulate: "X" taken gives "X1", then "X12", then
                // "X123". This loop leaves only by return or by an exception.
                while(true)
                {
                    int cnt = 0;
                    pstmt = conn.prepareStatement(sb.toString());
                    pstmt.setString(1,
                                    proposedProfName);
                    rset = pstmt.executeQuery();
                    // count() always returns exactly one row, so next() is not tested.
                    rset.next();
                    cnt = rset.getInt(1);
                    if (cnt < 1)
                    {
                        useNextNumber = false;
                        return proposedProfName;
                    }
                    else
                    {
                        proposedProfName = proposedProfName + counter;
                        rset.close();
                        pstmt.close();
                        counter++;
                    }
                }
            }
        }
        finally
        {
            try
            {
                if (pstmt != null) pstmt.close();
                if (rset != null) rset.close();
                if (conn != null)
                    TransactionScope.releaseConnection(conn);
            }
            catch(Exception e)
            {}
        }
        return proposedProfName;
    }

    /**
     * The format of the new profile name: "IEU: Queue: <<Node Name>>" and
     * "IEU: Queue Order: <<Node Name>>".
     */
    private void changeProfileOptions(String nodeName, String nodeType,
                                      IEU_UWQ_SEL_ENUMERATORS enumerator)
        throws Exception
    {
        final String METHOD_NAME = "changeProfileOptions(): ";
        OracleConnection          conn = null;
        String ENABLE_PROF_OPT_NAME = enumerator.getWORK_Q_ENABLE_PROFILE_OPTION();
        String ORDER_PROF_OPT_NAME = enumerator.getWORK_Q_ORDER_PROFILE_OPTION();
        String ENABLE_USR_PROF_OPT_NAME, ORDER_USR_PROF_OPT_NAME;
        String ENABLE_DESCRIPTION, ORDER_DESCRIPTION;
        // For node name "Email" this yields "IEU: Queue: Email", "IEU: Queue Order: Email" and
        // "Determines if a user can work on Email.". The order description is the same for every
        // node.
        ENABLE_USR_PROF_OPT_NAME = EN_USR_PREFIX + nodeName;
        ORDER_USR_PROF_OPT_NAME = OR_USR_PREFIX + nodeName;
        ENABLE_DESCRIPTION = EN_DESCPN_PREFIX + nodeName + ".";
        ORDER_DESCRIPTION = OR_DESCPN;
        // These three arrays are indexed together: index 0 is the enable option and index 1 is the
        // order option. They must stay the same length and in the same order.
        String[] PROF_OPT_NAMES = {ENABLE_PROF_OPT_NAME, ORDER_PROF_OPT_NAME};
        String[] USR_PROF_OPT_NAMES = {ENABLE_USR_PROF_OPT_NAME, ORDER_USR_PROF_OPT_NAME};
        String[] DESCRIPTIONS = {ENABLE_DESCRIPTION, ORDER_DESCRIPTION};
        int APPLICATION_ID = 0;
        int PROFILE_OPTION_ID = 0;
        String WRITE_ALLOWED_FLAG = "";
        String READ_ALLOWED_FLAG = "";
        String USER_CHANGEABLE_FLAG = "";
        String USER_VISIBLE_FLAG = "";
        String SITE_ENABLED_FLAG = "";
        String SITE_UPDATE_ALLOWED_FLAG = "";
        String APP_ENABLED_FLAG = "";
        String APP_UPDATE_ALLOWED_FLAG = "";
        String RESP_ENABLED_FLAG = "";
        String RESP_UPDATE_ALLOWED_FLAG = "";
        String USER_ENABLED_FLAG = "";
        String USER_UPDATE_ALLOWED_FLAG = "";
        String SQL_VALIDATION = "";
        String HIERARCHY_TYPE = "";
        String SERVER_ENABLED_FLAG = "";
        String SERVER_UPDATE_ALLOWED_FLAG = "";
        String ORG_ENABLED_FLAG = "";
        String ORG_UPDATE_ALLOWED_FLAG = "";
        StringBuffer sb = new StringBuffer();
        sb.append("select ");
        sb.append("APPLICATION_ID, PROFILE_OPTION_ID, WRITE_ALLOWED_FLAG, ");
        sb.append("READ_ALLOWED_FLAG, USER_CHANGEABLE_FLAG, ");
        sb.append("USER_VISIBLE_FLAG, SITE_ENABLED_FLAG, ");
        sb.append("SITE_UPDATE_ALLOWED_FLAG, APP_ENABLED_FLAG, ");
        sb.append("APP_UPDATE_ALLOWED_FLAG, RESP_ENABLED_FLAG, ");
        sb.append("RESP_UPDATE_ALLOWED_FLAG, USER_ENABLED_FLAG, ");
        sb.append("USER_UPDATE_ALLOWED_FLAG, SQL_VALIDATION, ");
        sb.append("HIERARCHY_TYPE, SERVER_ENABLED_FLAG, ");
        sb.append("SERVER_UPDATE_ALLOWED_FLAG, ORG_ENABLED_FLAG, ");
        sb.append("ORG_UPDATE_ALLOWED_FLAG ");
        sb.append("from FND_PROFILE_OPTIONS ");
        sb.append("where PROFILE_OPTION_NAME = :1");
        PreparedStatement pstmt2 = null;
        CallableStatement  cStmt = null;
        ResultSet rset = null;
        // The call mixes bind markers with the literals sysdate, null and sysdate, so after :15
        // the marker number no longer equals the argument position. For example, :16
        // (SQL_VALIDATION) is the 17th argument and :25 is the 28th. Any change to the argument
        // list must keep the set*() indices below in step with these markers.
        StringBuffer upK = new StringBuffer();
        upK.append("{");
        upK.append("call ");
        upK.append("FND_PROFILE_OPTIONS_PKG.UPDATE_ROW( ");
        upK.append(":1, ");
        upK.append(":2, ");
        upK.append(":3, ");
        upK.append(":4, ");
        upK.append(":5, ");
        upK.append(":6, ");
        upK.append(":7, ");
        upK.append(":8, ");
        upK.append(":9, ");
        upK.append(":10, ");
        upK.append(":11, ");
        upK.append(":12, ");
        upK.append(":13, ");
        upK.append(":14, ");
        upK.append(":15, ");
        upK.append("sysdate, ");
        upK.append(":16, ");
        upK.append("null , ");
        upK.append(":17, ");
        upK.append(":18, ");
        upK.append("sysdate, ");
        upK.append(":19, ");
        upK.append(":20, ");
        upK.append(":21, ");
        upK.append(":22, ");
        upK.append(":23, ");
        upK.append(":24, ");
        upK.append(":25 ");
        upK.append(" ) }");
        try
        {
            // Takes getConnection, where the read-only lookups in this class take
            // getNewConnection. The connection is still released in the finally block.
            conn = (OracleConnection)TransactionScope.getConnection();
            pstmt2 = conn.prepareStatement(sb.toString());
            cStmt = conn.prepareCall(upK.toString());
            // Each existing profile option is read first and its flags are passed back unchanged,
            // so only the user-visible name, the description and the who-columns change. A name
            // with no FND_PROFILE_OPTIONS row is skipped with no error.
            for (int i = 0; i < PROF_OPT_NAMES.length; i++)
            {
                pstmt2.setString(1, PROF_OPT_NAMES[i]);
                rset = pstmt2.executeQuery();
                if (rset.next())
                {
                    APPLICATION_ID = rset.getInt(1);
                    PROFILE_OPTION_ID = rset.getInt(2);
                    WRITE_ALLOWED_FLAG = rset.getString(3);
                    READ_ALLOWED_FLAG = rset.getString(4);
                    USER_CHANGEABLE_FLAG = rset.getString(5);
                    USER_VISIBLE_FLAG = rset.getString(6);
                    SITE_ENABLED_FLAG = rset.getString(7);
                    SITE_UPDATE_ALLOWED_FLAG = rset.getString(8);
                    APP_ENABLED_FLAG = rset.getString(9);
                    APP_UPDATE_ALLOWED_FLAG = rset.getString(10);
                    RESP_ENABLED_FLAG = rset.getString(11);
                    RESP_UPDATE_ALLOWED_FLAG = rset.getString(12);
                    USER_ENABLED_FLAG = rset.getString(13);
                    USER_UPDATE_ALLOWED_FLAG = rset.getString(14);
                    SQL_VALIDATION = rset.getString(15);
                    HIERARCHY_TYPE = rset.getString(16);
                    SERVER_ENABLED_FLAG = rset.getString(17);
                    SERVER_UPDATE_ALLOWED_FLAG = rset.getString(18);
                    ORG_ENABLED_FLAG = rset.getString(19);
                    ORG_UPDATE_ALLOWED_FLAG = rset.getString(20);
                    cStmt.setString(1, PROF_OPT_NAMES[i]);
                    cStmt.setInt(2, APPLICATION_ID);
                    cStmt.setInt(3, PROFILE_OPTION_ID);
                    cStmt.setString(4, WRITE_ALLOWED_FLAG);
                    cStmt.setString(5, READ_ALLOWED_FLAG);
                    cStmt.setString(6, USER_CHANGEABLE_FLAG);
                    cStmt.setString(7, USER_VISIBLE_FLAG);
                    cStmt.setString(8, SITE_ENABLED_FLAG);
                    cStmt.setString(9, SITE_UPDATE_ALLOWED_FLAG);
                    cStmt.setString(10, APP_ENABLED_FLAG);
                    cStmt.setString(11, APP_UPDATE_ALLOWED_FLAG);
                    cStmt.setString(12, RESP_ENABLED_FLAG);
                    cStmt.setString(13, RESP_UPDATE_ALLOWED_FLAG);
                    cStmt.setString(14, USER_ENABLED_FLAG);
                    cStmt.setString(15, USER_UPDATE_ALLOWED_FLAG);
                    cStmt.setString(16, SQL_VALIDATION);
                    cStmt.setString(17, USR_PROF_OPT_NAMES[i]);
                    cStmt.setString(18, DESCRIPTIONS[i]);
                    // Both who-values are unboxed here, so the enumerator must carry a non-null
                    // LAST_UPDATED_BY and LAST_UPDATE_LOGIN or this throws NullPointerException.
                    cStmt.setInt(19, enumerator.getLAST_UPDATED_BY().intValue());
                    cStmt.setInt(20, enumerator.getLAST_UPDATE_LOGIN().intValue());
                    cStmt.setString(21, HIERARCHY_TYPE);
                    cStmt.setString(22, SERVER_ENABLED_FLAG);
                    cStmt.setString(23, SERVER_UPDATE_ALLOWED_FLAG);
                    cStmt.setString(24, ORG_ENABLED_FLAG);
                    cStmt.setString(25, ORG_UPDATE_ALLOWED_FLAG);
                    cStmt.execute();
                }
            }
        }
        finally
        {
            try
            {
                if (rset != null) rset.close();
                if (pstmt2 != null) pstmt2.close();
                if (cStmt != null) cStmt.close();
                if (conn != null)
                    TransactionScope.releaseConnection(conn);
            }
            catch (Exception e)
            {
            }
        }
    }

    private void init(String XML_COMPONENT_ID)
        throws FrameworkException
    {
        // An authentication failure is only printed, and the method returns normally with the
        // session already started.
        FWSession session = SessionService.startSession(XML_COMPONENT_ID, true);
        Password pass = new Password("GUEST_PASSWORD_PLACEHOLDER");
        try
        {
           session.setFWAppsContext(oracle.apps.jtf.security.base.SecurityManager.authenticate("guest", pass,
                   "Authenticator.system"));
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    private void setError(Object obj)
    {
        // obj must be non-null, since toString() is called on it directly.
        this.error = obj.toString();
    }
    private void clearError()
    {
        this.error = null;
    }
    public String getError()
    {
        return error;
    }

    /**
     * Always returns null.
     */
    public Hashtable getErrorHt()
    {
        return null;
    }

    public int getCreatedNodeId()
    {
        return this.createdNodeId;
    }

    public Vector getRegnTypes(String language)
        throws Exception
    {
        Vector regnTypeName = new Vector();
        String lang = null;
        lang = language;
        // A null or empty language falls back to DFLT_LANGUAGE.
        if(lang==null || lang.length()==0)
            lang=DFLT_LANGUAGE;
        StringBuffer sb = new StringBuffer();
        sb.append("select distinct LOOKUP_CODE, MEANING ");
        sb.append("from FND_LOOKUP_VALUES ");
        sb.append("where ");
        sb.append("LOOKUP_TYPE = :1 and ");
        sb.append("LANGUAGE = :2  and ");
        // Only lookups with no end date, or an end date still in the future, are offered.
        sb.append("( end_date_active is null or end_date_Active > sysdate ) ");
        sb.append(" order by MEANING");
        OracleConnection conn = null;
        PreparedStatement  pstmt = null;
        ResultSet rset = null;
        try
        {
            conn = (OracleConnection)TransactionScope.getNewConnection();
            pstmt = conn.prepareStatement(sb.toString());
            pstmt.setString(1, "IEU_PROV_REGISTRATION_TYPE");
            pstmt.setString(2, lang);
            rset = pstmt.executeQuery();
            if (rset != null)
            {
                while (rset.next())
                {
                    regnTypeName.addElement(new LookupCodeValue(rset.getString(1), rset.getString(2)));
                }
            }
        }
        finally
        {
            try
            {
                if (rset != null) rset.close();
                if (pstmt != null) pstmt.close();
                if (conn != null)
                {
                    TransactionScope.releaseConnection(conn);
                }
            }
            catch(Exception e)
            {
            }
        }
        return regnTypeName;
    }

    public String getMediaTypeName(
        String mediaTypeId,
        String language)
        throws Exception
    {
        String mediaTypeName = "";
        StringBuffer sb = new StringBuffer();
        sb.append("select distinct MEDIA_TYPE_NAME ");
        sb.append("from IEU_UWQ_MEDIA_TYPES_TL ");
        sb.append("where ");
        sb.append("LANGUAGE = :1  and ");
        sb.append("media_type_id = :2 ");
        OracleConnection conn = null;
        PreparedStatement  pstmt = null;
        ResultSet rset = null;
        try
        {
            conn = (OracleConnection)TransactionScope.getNewConnection();
            pstmt = conn.prepareStatement(sb.toString());
            pstmt.setString(1, language);
            pstmt.setString(2, mediaTypeId);
            rset = pstmt.executeQuery();
            if (rset != null)
            {
                // If several rows match, the last one read wins. Returns "" when none match. The
                // language is used as passed.
                while (rset.next())
                {
                    mediaTypeName = rset.getString(1);
                }
            }
        }
        finally
        {
            try
            {
                if (rset != null) rset.close();
                if (pstmt != null) pstmt.close();
                if (conn != null)
                {
                    TransactionScope.releaseConnection(conn);
                }
            }
            catch(Exception e)
            {
            }
        }
        return mediaTypeName;
    }

    public Vector getMediaTypes(String language)
        throws Exception
    {
        Vector mediaTypes = new Vector();
        String lang = null;
        lang = language;
        if(lang==null || lang.length()==0)
            lang=DFLT_LANGUAGE;
        StringBuffer sb = null;
        String s1 = " select distinct media_type_id from ieu_uwq_sel_enumerators";
        // excluding those media types already in use
        OracleConnection conn = null;
        Statement  stmt1 = null;
        PreparedStatement  pstmt = null;
        ResultSet rset = null;
        try
        {
            // Getting all the media type that are in use
            conn = (OracleConnection)TransactionScope.getNewConnection();
            stmt1 = conn.createStatement();
            rset = stmt1.executeQuery(s1);
            // These are media type ids already used by any enumerator. They are compared as
            // strings against the ids read below, so those ids are excluded from the result.
            Vector existingMeadiaTypes = new Vector();
            if (rset != null)
            {
                while (rset.next())
                {
                    existingMeadiaTypes.addElement(rset.getString(1));
                }
            }
            // rset and the statement are reused for the second query, so the first ones are closed
            // here. The finally block sees only the second.
            rset.close();
            stmt1.close();
            sb = new StringBuffer();
            sb.append("select distinct MEDIA_TYPE_ID, MEDIA_TYPE_NAME ");
            sb.append("from IEU_UWQ_MEDIA_TYPES_TL ");
            sb.append("where ");
            sb.append("LANGUAGE = :1 ");
            sb.append(" order by MEDIA_TYPE_NAME");
            pstmt = conn.prepareStatement(sb.toString());
            pstmt.setString(1, lang);
            rset = pstmt.executeQuery();
            if (rset != null)
            {
                while (rset.next())
                {
                    if(!existingMeadiaTypes.contains(rset.getString(1)))
                    {
                        mediaTypes.addElement(new LookupCodeValue(rset.getString(1), rset.getString(2)));
                    }
                }
            }
        }
        finally
        {
            try
            {
                if (rset != null) rset.close();
                if (stmt1 != null) stmt1.close();
                if (pstmt != null) pstmt.close();
                if (conn != null)
                {
                    TransactionScope.releaseConnection(conn);
                }
            }
            catch(Exception e)
            {
            }
        }
        return mediaTypes;
    }

    public Vector getNMActionTypes(String language)
        throws Exception
    {
        Vector actionTypeName = new Vector();
        String lang = null;
        lang = language;
        if(lang==null || lang.length()==0)
            lang=DFLT_LANGUAGE;
        StringBuffer sb = new StringBuffer();
        sb.append("select  distinct LOOKUP_CODE, MEANING ");
        sb.append("from FND_LOOKUP_VALUES ");
        sb.append("where ");
        sb.append("LANGUAGE = :1  and ");
        sb.append("LOOKUP_TYPE = :2 ");
        sb.append("order by MEANING");
        OracleConnection conn = null;
        PreparedStatement  pstmt = null;
        ResultSet rset = null;
        try
        {
            conn = (OracleConnection)TransactionScope.getNewConnection();
            pstmt = conn.prepareStatement(sb.toString());
            pstmt.setString(1, lang);
            pstmt.setString(2, "IEU_PROV_NM_ACT_TYPE");
            rset = pstmt.executeQuery();
            if (rset != null)
            {
                while (rset.next())
                {
                    actionTypeName.addElement(new LookupCodeValue(rset.getString(1), rset.getString(2)));
                }
            }
        }
        finally
        {
            try
            {
                if (rset != null) rset.close();
                if (pstmt != null) pstmt.close();
                if (conn != null)
                {
                    TransactionScope.releaseConnection(conn);
                }
            }
            catch(Exception e)
            {
            }
        }
        return actionTypeName;
    }

    public Vector getNMObjCodes(String language)
        throws Exception
    {
        Vector objCode = new Vector();
        String lang = null;
        lang = language;
        if(lang==null || lang.length()==0)
            lang=DFLT_LANGUAGE;
        StringBuffer sb = new StringBuffer();
        sb.append("select tl.object_code, tl.name ");
        sb.append("from ");
        sb.append(" jtf_objects_b b, jtf_objects_tl tl ");
        sb.append("where b.object_code = tl.object_code and ");
        sb.append(" tl.language= :1 ");
        // Rows are sorted by code and then by name, ignoring case in both.
        sb.append("order by lower(b.object_code), lower(tl.name)");
        OracleConnection conn = null;
        PreparedStatement  pstmt = null;
        ResultSet rset = null;
        try
        {
            conn = (OracleConnection)TransactionScope.getNewConnection();
            pstmt = conn.prepareStatement(sb.toString());
            pstmt.setString(1, lang);
            rset = pstmt.executeQuery();
            if (rset != null)
            {
                while (rset.next())
                {
                    objCode.addElement(new LookupCodeValue(rset.getString(1), rset.getString(2)));
                }
            }
        }
        finally
        {
            try
            {
                if (rset != null) rset.close();
                if (pstmt != null) pstmt.close();
                if (conn != null)
                {
                    TransactionScope.releaseConnection(conn);
                }
            }
            catch(Exception e)
            {
            }
        }
        return objCode;
    }

    public String getNMObjName(String objCode, String language)
        throws Exception
    {
        String objName="";
        String lang = null;
        lang = language;
        if(lang==null || lang.length()==0)
            lang=DFLT_LANGUAGE;
        StringBuffer sb = new StringBuffer();
        sb.append("select tl.name ");
        sb.append("from ");
        sb.append(" jtf_objects_b b, jtf_objects_tl tl ");
        sb.append("where b.object_code = tl.object_code and ");
        // The object code matches regardless of case. When several rows match, the last one wins,
        // and "" is returned when none match.
        sb.append("lower(b.object_code) = lower( :1 ) and ");
        sb.append(" tl.language= :2 ");
        sb.append("order by lower(b.object_code), lower(tl.name)");
        OracleConnection conn = null;
        PreparedStatement  pstmt = null;
        ResultSet rset = null;
        try
        {
            conn = (OracleConnection)TransactionScope.getNewConnection();
            pstmt = conn.prepareStatement(sb.toString());
            pstmt.setString(1, objCode);
            pstmt.setString(2, lang);
            rset = pstmt.executeQuery();
            if (rset != null)
            {
                while (rset.next())
                {
                    objName = rset.getString(1);
                }
            }
        }
        finally
        {
            try
            {
                if (rset != null) rset.close();
                if (pstmt != null) pstmt.close();
                if (conn != null)
                {
                    TransactionScope.releaseConnection(conn);
                }
            }
            catch(Exception e)
            {
            }
        }
        return objName;
    }

    public Vector getAppNamesLOV(
        String appName,
        boolean isAscending,
        int viewStartRownum,
        int length,
        String language)
        throws Exception
    {
        Vector applicationNamesLOV = new Vector();
        // The page number is 0-based and ROWNUM is 1-based. With viewStartRownum 2 and length 10,
        // min is 20 and max is 30, so rows 21 to 30 are returned. A negative length makes max
        // negative, so no ROWNUM limit is added and every row above min is returned.
        int min = viewStartRownum * length;
        int max = (viewStartRownum + 1) * length;
        StringBuffer sb = new StringBuffer();
        sb.append("select ROWNUM, APPLICATION_ID, APPLICATION_SHORT_NAME, APPLICATION_NAME ");
        // ROWNUM is applied outside the ordered subquery so that it numbers rows in sorted order.
        // If it were in the same query block, the numbers would be assigned before sorting.
        sb.append(" from (");
        sb.append(" select B.APPLICATION_ID, B.APPLICATION_SHORT_NAME, T.APPLICATION_NAME ");
        sb.append(" from FND_APPLICATION_TL T, FND_APPLICATION B ");
        sb.append(" where ");
        sb.append(" B.APPLICATION_ID = T.APPLICATION_ID and ");
        sb.append(" T.LANGUAGE = :1 ");
        sb.append(" and lower(T.APPLICATION_NAME) like lower( :2 )");
        sb.append(" order by T.APPLICATION_NAME");
        if (isAscending)
        {
            sb.append(" ASC)");
        }
        else
        {
            sb.append(" DESC)");
        }
        if (max >= 0)
        {
            sb.append(" where ROWNUM <= :3 ");
        }
        OracleConnection conn = null;
        PreparedStatement  pstmt = null;
        ResultSet rset = null;
        try
        {
            conn = (OracleConnection)TransactionScope.getNewConnection();
            pstmt = conn.prepareStatement(sb.toString());
            pstmt.setString(1, language);
            // A trailing "%" is added, so the match is a case-insensitive prefix match.
            pstmt.setString(2, appName + "%");
            if (max >= 0)
            {
                pstmt.setInt(3, max);
            }
            rset = pstmt.executeQuery();
            int i = 0;
            while(rset.next())
            {
                // The result is flat, with three entries per application: id as a string, short
                // name, then name. Callers must read it in steps of three.
                if (rset.getInt(1) > min)
                {
                    applicationNamesLOV.addElement(Integer.toString(rset.getInt(2)));
                    applicationNamesLOV.addElement(rset.getString(3));
                    applicationNamesLOV.addElement(rset.getString(4));
                }
            }
        }
        finally
        {
            try
            {
                if (rset != null) rset.close();
                if (pstmt != null) pstmt.close();
                if (conn != null)
                {
                    TransactionScope.releaseConnection(conn);
                }
            }
            catch(Exception e)
            {
            }
        }
        return applicationNamesLOV;
    }

    public int getAppNamesCount(
        String appName,
        String language)
        throws Exception
    {
        int totalAmount = 0;
        StringBuffer sb = new StringBuffer();
        sb.append("select count(*) ");
        sb.append("from FND_APPLICATION_TL T, FND_APPLICATION B ");
        sb.append("where ");
        sb.append("B.APPLICATION_ID = T.APPLICATION_ID and ");
        sb.append("T.LANGUAGE = :1 and ");
        sb.append("lower(T.APPLICATION_NAME) like lower( :2 )");
        OracleConnection conn = null;
        PreparedStatement  pstmt = null;
        ResultSet rset = null;
        try
        {
            conn = (OracleConnection)TransactionScope.getNewConnection();
            pstmt = conn.prepareStatement(sb.toString());
            pstmt.setString(1, language);
            // The pattern is bound as given, with no "%" added. The count matches the rows in
            // getAppNamesLOV only when appName here already ends with "%".
            pstmt.setString(2, appName);
            rset = pstmt.executeQuery();
            if (rset.next())
            {
                totalAmount = rset.getInt(1);
            }
        }
        finally
        {
            try
            {
                if (rset != null) rset.close();
                if (pstmt != null) pstmt.close();
                if (conn != null)
                {
                    TransactionScope.releaseConnection(conn);
                }
            }
            catch(Exception e)
            {
            }
        }
        return totalAmount;
    }

    public int getAppId(
        String appShortName,
        String language)
        throws Exception
    {
        int appId = 0;
        StringBuffer sb = new StringBuffer();
        sb.append("select B.APPLICATION_ID  ");
        sb.append("from FND_APPLICATION_TL T, FND_APPLICATION B ");
        sb.append("where ");
        sb.append("B.APPLICATION_ID = T.APPLICATION_ID and ");
        sb.append("T.LANGUAGE = :1 and ");
        // The short name is matched with like and no "%" added, so it is an exact match ignoring
        // case unless the caller supplies wildcards. The first row's id wins, and 0 is returned
        // when nothing matches.
        sb.append("lower(B.APPLICATION_SHORT_NAME) like lower( :2 )");
        OracleConnection conn = null;
        PreparedStatement  pstmt = null;
        ResultSet rset = null;
        try
        {
            conn = (OracleConnection)TransactionScope.getNewConnection();
            pstmt = conn.prepareStatement(sb.toString());
            pstmt.setString(1, language);
            pstmt.setString(2, appShortName);
            rset = pstmt.executeQuery();
            if (rset.next())
            {
                appId = rset.getInt(1);
            }
        }
        finally
        {
            try
            {
                if (rset != null) rset.close();
                if (pstmt != null) pstmt.close();
                if (conn != null)
                {
                    TransactionScope.releaseConnection(conn);
                }
            }
            catch(Exception e)
            {
            }
        }
        return appId;
    }

}
