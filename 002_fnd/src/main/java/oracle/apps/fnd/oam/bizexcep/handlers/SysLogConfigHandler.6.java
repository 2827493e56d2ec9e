package oracle.apps.fnd.oam.bizexcep.handlers;

import java.sql.Connection;
import java.sql.Types;
import java.util.Hashtable;
import oracle.apps.fnd.oam.patch.uibeans.dbview.DBOpen;
import oracle.apps.fnd.oam.patch.uibeans.dbview.DBType;
import oracle.apps.fnd.oam.patch.uibeans.dbview.DBView;
import oracle.apps.fnd.oam.patch.uibeans.dbview.DefaultParser;
import oracle.apps.fnd.oam.patch.uibeans.dbview.SQLFilter;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DictionaryData;

/**
 * Builds table rows and query filters for the logging settings pages, with one table each for
 * users (type 10004), responsibilities (10003) and applications (10002).
 */
public class SysLogConfigHandler extends OAMHandler implements DBType {

    public static String disabledImage = null;

    /**
     * Builds the trailing blank row for the user, resp or app table when no object has been picked
     * yet. id and respAppId stay null, so every suffix is ":type:-1", or ":10003:-1_-1" for
     * responsibilities. For any other table name objectType stays null, the suffix is ":-1:-1",
     * en_val and level_val are never set, and file and module are empty.
     */
    public static DictionaryData createNOOPLastRow(RenderingContext context, String table, Hashtable retval) {

        BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);

        String objectType = null;
        String id = null;
        String respAppId = null;

        DictionaryData data = new DictionaryData();


        if ("usertbl".equals(table)) {
            // Grab the URL to the LOV
            Logger.println("TRACE ADDROW: creating new NOOP row for user table", 0);
            BajaRenderingContext.getPage(context);
            DictionaryData dataN = (DictionaryData) getSingleUserData(context, null, null);
            String  lovURL = (String) dataN.selectValue(context, "url");

            objectType = "10004";

            // The name is prefilled from the session LOV value while the id stays empty, which
            // keeps this a no_op row.
            String userData = (String) getSessionObject(bajaContext, "userLov1");
            data.put("userName", userData == null ? "" : userData);
            data.put("userId", "");
            data.put("userReadOnly", new Boolean(false));
            data.put("userLovUrl", lovURL);
        }
        else if ("resptbl".equals(table)) {
            // Grab the URL to the LOV
            Logger.println("TRACE ADDROW: creating new NOOP row for resp table", 0);
            BajaRenderingContext.getPage(context);
            DictionaryData dataN = (DictionaryData) getSingleRespData(context, null, null);
            String  lovURL = (String) dataN.selectValue(context, "url");

            objectType = "10003";

            String respData = (String) getSessionObject(bajaContext, "respLov1");
            data.put("respName", respData == null ? "" : respData);
            data.put("respId", "");
            data.put("respReadOnly", new Boolean(false));
            data.put("respLovUrl", lovURL);

            Logger.println("TRACE ADDROW: creating new NOOP row for resp table", 0);
        }
        else if ("apptbl".equals(table)) {
            // Grab the URL to the LOV
            Logger.println("TRACE ADDROW: creating new NOOP row for app table", 0);
            BajaRenderingContext.getPage(context);
            DictionaryData dataN = (DictionaryData) getSingleAppData(context, null, null);
            String  lovURL = (String) dataN.selectValue(context, "url");

            objectType = "10002";

            String appData = (String) getSessionObject(bajaContext, "appLov1");
            data.put("appName", appData == null ? "" : appData);
            data.put("appId", "");
            data.put("appReadOnly", new Boolean(false));
            data.put("appLovUrl", lovURL);

            Logger.println("TRACE ADDROW: creating new NOOP row for app table", 0);
        }

        BajaRenderingContext.getPage(context);

        // Get the DEFAULTS
        String ue = (String) getSessionObject(bajaContext, "user_aflog_enabled");
        ue = (ue == null) ? "" : ue;
        String re = (String) getSessionObject(bajaContext, "resp_aflog_enabled");
        re = (re == null) ? "" : re;
        String ae = (String) getSessionObject(bajaContext, "app_aflog_enabled");
        ae = (ae == null) ? "" : ae;


        DictionaryData[] _valueArray = new DictionaryData[3];
        for (int i = 0; i < _valueArray.length; i++) {
            _valueArray[i] = new DictionaryData();
        }

        _valueArray[0].put("text", "");
        // Option values carry the no_op- prefix and the row suffix, so each chosen value holds
        // both its letter and its row. For a user row with no id, blank, Y and N become
        // "no_op-:10004:-1", "no_op-Y:10004:-1" and "no_op-N:10004:-1".
        _valueArray[0].put("value", "no_op-" + suffixNewRow(objectType, id, respAppId));
        _valueArray[1].put("text", getRBValue(bajaContext, "BF_YES"));
        _valueArray[1].put("value", "no_op-Y" + suffixNewRow(objectType, id, respAppId));
        _valueArray[2].put("text", getRBValue(bajaContext, "BF_NO"));
        _valueArray[2].put("value", "no_op-N" + suffixNewRow(objectType, id, respAppId));
        data.put("en_c", new ArrayDataSet(_valueArray));




        // Do the appropriate pulldown
        // Enabled_Column
        if ("10004".equals(objectType)) {
            // en_val is built the same way as the option values, so it matches the option whose
            // letter equals the session default. A missing default becomes "" and matches the
            // blank entry.
            data.put("en_val", "no_op-" + ue + suffixNewRow(objectType, id, respAppId));
        }
        if ("10003".equals(objectType)) {
            data.put("en_val", "no_op-" + re + suffixNewRow(objectType, id, respAppId));
        }
        if ("10002".equals(objectType)) {
            data.put("en_val", "no_op-" + ae + suffixNewRow(objectType, id, respAppId));
        }



        // Get the DEFAULTS
        String ul = (String) getSessionObject(bajaContext, "user_aflog_level");
        ul = (ul == null) ? "" : ul;
        String rl = (String) getSessionObject(bajaContext, "resp_aflog_level");
        rl = (rl == null) ? "" : rl;
        String al = (String) getSessionObject(bajaContext, "app_aflog_level");
        al = (al == null) ? "" : al;

        Hashtable values = new Hashtable();
        values.put("1", getRBValue(bajaContext, "BF_SL_S"));
        values.put("2", getRBValue(bajaContext, "BF_SL_P"));
        values.put("3", getRBValue(bajaContext, "BF_SL_EV"));
        values.put("4", getRBValue(bajaContext, "BF_SL_EX"));
        values.put("5", getRBValue(bajaContext, "BF_SL_ER"));
        values.put("6", getRBValue(bajaContext, "BF_SL_U"));

        // Seven entries: index 0 is the blank choice with value "", and 1 to 6 take their labels
        // from the table above, keyed by the same digit. With type 10002 and no id, entry 3 gets
        // the value "no_op-3:10002:-1".
        DictionaryData[] _valueArray2 = new DictionaryData[7];
        for (int i = 0; i < _valueArray2.length; i++) {
            _valueArray2[i] = new DictionaryData();
            String value = i + "";

            // For the blank item make sure the value is an empty string
            if (i == 0) {
                value = "";
                _valueArray2[i].put("text", "");
            }
            else
                _valueArray2[i].put("text", values.get(value));
            _valueArray2[i].put("value", "no_op-" + value + suffixNewRow(objectType, id, respAppId));
        }
        data.put("level_c", new ArrayDataSet(_valueArray2));


        // Do the appropriate pulldown
        // Level_Column
        if ("10004".equals(objectType)) {
            data.put("level_val", "no_op-" + ul + suffixNewRow(objectType, id, respAppId));
        }
        if ("10003".equals(objectType)) {
            data.put("level_val", "no_op-" + rl + suffixNewRow(objectType, id, respAppId));
        }
        if ("10002".equals(objectType)) {
            data.put("level_val", "no_op-" + al + suffixNewRow(objectType, id, respAppId));
        }

        // Get the DEFAULTS
        String uf = null;
        String rf = null;
        String af = null;

        // File location
        if ("10004".equals(objectType)) {
            uf = (String) getSessionObject(bajaContext, "ufileval");
        }
        if ("10003".equals(objectType)) {
            rf = (String) getSessionObject(bajaContext, "rfileval");
        }
        if ("10002".equals(objectType)) {
            af = (String) getSessionObject(bajaContext, "afileval");
        }

        String fileval = "";
        // Each ternary keeps fileval unless its type matches, so at most one session value wins.
        // For an unknown type fileval stays "". A matching but unset session value leaves null,
        // which is turned into "" below.
        fileval = ("10004".equals(objectType)) ? uf : fileval;
        fileval = ("10003".equals(objectType)) ? rf : fileval;
        fileval = ("10002".equals(objectType)) ? af : fileval;

        data.put("file", (fileval == null) ? "" : fileval);
        data.put("filev", "NEW-file" + suffixNewRow(objectType, id, respAppId));
        // The shown value is also stored in the caller's retval under "NEW-file_orig" plus the
        // same suffix as filev, with null turned into "".
        retval.put("NEW-file_orig" + suffixNewRow(objectType, id, respAppId), fileval == null ? "" : fileval);



        // Module
        // Get the DEFAULTS
        String um = null;
        String rm = null;
        String am = null;


        // Module
        if ("10004".equals(objectType)) {
            um = (String) getSessionObject(bajaContext, "umoduleval");
        }
        if ("10003".equals(objectType)) {
            rm = (String) getSessionObject(bajaContext, "rmoduleval");
        }
        if ("10002".equals(objectType)) {
            am = (String) getSessionObject(bajaContext, "amoduleval");
        }

        String moduleval = "";
        moduleval = ("10004".equals(objectType)) ? um : moduleval;
        moduleval = ("10003".equals(objectType)) ? rm : moduleval;
        moduleval = ("10002".equals(objectType)) ? am : moduleval;

        data.put("module", (moduleval == null) ? "" : moduleval);
        data.put("modulev", "NEW-module" + suffixNewRow(objectType, id, respAppId));
        // Same rule as the file value, keyed "NEW-module_orig" plus the row suffix.
        retval.put("NEW-module_orig" + suffixNewRow(objectType, id, respAppId), moduleval == null ? "" : moduleval);


        data.put("del_dest", "");

        // disabledImage is a shared static that is null unless assigned, so the delete column gets
        // whatever it holds at this moment.
        data.put("del_img", disabledImage);


        return data;
    }

    /**
     * Builds the trailing row from the object currently chosen in the named table's LOV.
     * objectType is 10004 for usertbl, 10003 for resptbl and 10002 for apptbl, and must match the
     * codes tested below and in suffixNewRow. Only the resp branch sets respAppId, so only
     * responsibility keys carry a real third suffix part.
     */
    public static DictionaryData createLastRow(RenderingContext context, String table, Hashtable retval) {

        BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);

        String objectType = null;
        String id = null;
        String respAppId = null;

        DictionaryData data = new DictionaryData();


        if ("usertbl".equals(table)) {
            // Grab the URL to the LOV
            Logger.println("TRACE ADDROW: creating new row for user table", 0);
            objectType = "10004";
            BajaRenderingContext.getPage(context);
            DictionaryData dataN = (DictionaryData) getSingleUserData(context, null, null);
            String  lovURL = (String) dataN.selectValue(context, "url");
            String objName = (String)dataN.selectValue(context, "userName");
            String usrID = (String)dataN.selectValue(context, "userId");

            SysLogConfigHandler.existingData(bajaContext, "user_name", objName, 10004);

            data.put("userName", objName==null ? "" : objName);
            data.put("userId", usrID==null ? "" : usrID);
            data.put("userReadOnly", new Boolean(false));
            data.put("userLovUrl", lovURL);
            id = usrID;
        }
        else if ("resptbl".equals(table)) {

            // Grab the URL to the LOV
            Logger.println("TRACE ADDROW: creating new row for resp table", 0);
            objectType = "10003";
            BajaRenderingContext.getPage(context);
            DictionaryData dataN = (DictionaryData) getSingleRespData(context, null, null);
            String  lovURL = (String) dataN.selectValue(context, "url");
            String objName = (String)dataN.selectValue(context, "respName");
            String respID = (String)dataN.selectValue(context, "respId");
            String respAppID = (String)dataN.selectValue(context, "respAppId");

            SysLogConfigHandler.existingData(bajaContext, "resp_name", objName, 10003);

            data.put("respName", objName==null ? "" : objName);
            data.put("respId", respID==null ? "" : respID);
            data.put("respReadOnly", new Boolean(false));
            data.put("respLovUrl", lovURL);
            id = respID;
            respAppId = respAppID;
            Logger.println("TRACE RESPAPP: " + respAppId, 0);

        }
        else if ("apptbl".equals(table)) {
            // Grab the URL to the LOV
            Logger.println("TRACE ADDROW: creating new row for app table", 0);
            objectType = "10002";
            BajaRenderingContext.getPage(context);
            DictionaryData dataN = (DictionaryData) getSingleAppData(context, null, null);
            String  lovURL = (String) dataN.selectValue(context, "url");
            String objName = (String)dataN.selectValue(context, "appName");
            String appID = (String)dataN.selectValue(context, "appId");

            SysLogConfigHandler.existingData(bajaContext,
                                             "app_name", objName,
                                             10002);

            data.put("appName", objName==null ? "" : objName);
            data.put("appId", appID==null ? "" : appID);
            data.put("appReadOnly", new Boolean(false));
            data.put("appLovUrl", lovURL);

            id = appID;
        }

        // Without a selected id a no_op row is built instead.
        if (JavaUtil.isNullOrEmpty(id)) {
            // An unrecognised table name also ends up here, because id is set only inside the
            // three branches above. The whole row is then rebuilt, so whatever was put into data
            // so far is dropped.
            return createNOOPLastRow(context, table, retval);
        }

        BajaRenderingContext.getPage(context);

        // Get the DEFAULTS
        String ue = (String) getSessionObject(bajaContext, "user_aflog_enabled");
        ue = (ue == null) ? "" : ue;
        String re = (String) getSessionObject(bajaContext, "resp_aflog_enabled");
        re = (re == null) ? "" : re;
        String ae = (String) getSessionObject(bajaContext, "app_aflog_enabled");
        ae = (ae == null) ? "" : ae;


        DictionaryData[] _valueArray = new DictionaryData[3];
        for (int i = 0; i < _valueArray.length; i++) {
            _valueArray[i] = new DictionaryData();
        }

        _valueArray[0].put("text", "");
        _valueArray[0].put("value", "no_op-" + suffixNewRow(objectType, id, respAppId));
        _valueArray[1].put("text", getRBValue(bajaContext, "BF_YES"));
        _valueArray[1].put("value", "no_op-Y" + suffixNewRow(objectType, id, respAppId));
        _valueArray[2].put("text", getRBValue(bajaContext, "BF_NO"));
        _valueArray[2].put("value", "no_op-N" + suffixNewRow(objectType, id, respAppId));
        data.put("en_c", new ArrayDataSet(_valueArray));




// Do the appropriate pulldown
        // Enabled_Column
        if ("10004".equals(objectType)) {
            data.put("en_val", "no_op-" + ue + suffixNewRow(objectType, id, respAppId));
        }
        if ("10003".equals(objectType)) {
            data.put("en_val", "no_op-" + re + suffixNewRow(objectType, id, respAppId));
        }
        if ("10002".equals(objectType)) {
            data.put("en_val", "no_op-" + ae + suffixNewRow(objectType, id, respAppId));
        }



        // Get the DEFAULTS
        String ul = (String) getSessionObject(bajaContext, "user_aflog_level");
        ul = (ul == null) ? "" : ul;
        String rl = (String) getSessionObject(bajaContext, "resp_aflog_level");
        rl = (rl == null) ? "" : rl;
        String al = (String) getSessionObject(bajaContext, "app_aflog_level");
        al = (al == null) ? "" : al;

        Hashtable values = new Hashtable();
        values.put("1", getRBValue(bajaContext, "BF_SL_S"));
        values.put("2", getRBValue(bajaContext, "BF_SL_P"));
        values.put("3", getRBValue(bajaContext, "BF_SL_EV"));
        values.put("4", getRBValue(bajaContext, "BF_SL_EX"));
        values.put("5", getRBValue(bajaContext, "BF_SL_ER"));
        values.put("6", getRBValue(bajaContext, "BF_SL_U"));


        DictionaryData[] _valueArray2 = new DictionaryData[7];
        for (int i = 0; i < _valueArray2.length; i++) {
            _valueArray2[i] = new DictionaryData();
            String value = i + "";

            // For the blank item make sure the value is an empty string
            if (i == 0) {
                value = "";
                _valueArray2[i].put("text", "");
            }
            else
                _valueArray2[i].put("text", values.get(value));
            _valueArray2[i].put("value", "no_op-" + value + suffixNewRow(objectType, id, respAppId));
        }
        data.put("level_c", new ArrayDataSet(_valueArray2));




// Do the appropriate pulldown
        // Level_Column
        if ("10004".equals(objectType)) {
            data.put("level_val", "no_op-" + ul + suffixNewRow(objectType, id, respAppId));
        }
        if ("10003".equals(objectType)) {
            data.put("level_val", "no_op-" + rl + suffixNewRow(objectType, id, respAppId));
        }
        if ("10002".equals(objectType)) {
            data.put("level_val", "no_op-" + al + suffixNewRow(objectType, id, respAppId));
        }

        // Get the DEFAULTS
        String uf = null;
        String rf = null;
        String af = null;

        // File location
        if ("10004".equals(objectType)) {
            uf = (String) getSessionObject(bajaContext, "ufileval");
        }
        if ("10003".equals(objectType)) {
            rf = (String) getSessionObject(bajaContext, "rfileval");
        }
        if ("10002".equals(objectType)) {
            af = (String) getSessionObject(bajaContext, "afileval");
        }

        String fileval = "";
        fileval = ("10004".equals(objectType)) ? uf : fileval;
        fileval = ("10003".equals(objectType)) ? rf : fileval;
        fileval = ("10002".equals(objectType)) ? af : fileval;

        data.put("file", (fileval == null) ? "" : fileval);
        data.put("filev", "NEW-file" + suffixNewRow(objectType, id, respAppId));
        retval.put("NEW-file_orig" + suffixNewRow(objectType, id, respAppId), fileval == null ? "" : fileval);



        // Module
        // Get the DEFAULTS
        String um = null;
        String rm = null;
        String am = null;


        // Module
        if ("10004".equals(objectType)) {
            um = (String) getSessionObject(bajaContext, "umoduleval");
        }
        if ("10003".equals(objectType)) {
            rm = (String) getSessionObject(bajaContext, "rmoduleval");
        }
        if ("10002".equals(objectType)) {
            am = (String) getSessionObject(bajaContext, "amoduleval");
        }

        String moduleval = "";
        moduleval = ("10004".equals(objectType)) ? um : moduleval;
        moduleval = ("10003".equals(objectType)) ? rm : moduleval;
        moduleval = ("10002".equals(objectType)) ? am : moduleval;

        data.put("module", (moduleval == null) ? "" : moduleval);
        data.put("modulev", "NEW-module" + suffixNewRow(objectType, id, respAppId));
        retval.put("NEW-module_orig" + suffixNewRow(objectType, id, respAppId), moduleval == null ? "" : moduleval);


        data.put("del_dest", "");

        data.put("del_img", disabledImage);


        return data;
    }

    /**
     * Reads the stored logging settings for one object, matching column what against obj. Every
     * result key starts as "" so callers get all of them even when nothing is found or the query
     * fails. "EMPTY" is "false" only when at least one row came back, and only the first row is
     * read.
     */
    public static Hashtable existingData(BajaContext bajaContext, String what, String obj,
                                         int objType) {
        SQLFilter sf = getProfileQuery(objType, false);
        sf.setMatch(what, obj);
        Hashtable retval = new Hashtable();
        retval.put("enabled", "");
        retval.put("level", "");
        retval.put("filename", "");
        retval.put("module", "");
        retval.put("delete", "");
        try {
            String result[][] = null;
            DBOpen dbopen = new DBOpen(SysLogConfigHandler.class);

            Connection connection = null;
            try {
                String theApps = getAppsName(bajaContext);
                connection = getAppsDatabaseConnection(bajaContext, theApps);
                dbopen.setConn(connection);
                result = (String[][]) DBView.getTable(sf, new DefaultParser(), 0, -1);
                Logger.println("TRACE ADDROW: DBView.getTable completed", 0);
            }
            finally {

                // This runs even when getTable throws, so the DBOpen is closed and the connection
                // handed back. connection is still null here if fetching it failed.
                dbopen.close();
                returnAppsDatabaseConnection(bajaContext, connection);
            }
            if (result != null && result.length > 0) {
                // Indexes 1 to 4 are read as enabled, level, filename and module, and index 0 is
                // not read. Both a Java null and the literal text "null" become "". "delete" stays
                // "" in every case.
                retval.put("enabled", (result[0][1] != null && !"null".equals((result[0][1]))) ? result[0][1] : "");
                retval.put("level", (result[0][2] != null && !"null".equals((result[0][2]))) ? result[0][2] : "");
                retval.put("filename", (result[0][3] != null && !"null".equals((result[0][3]))) ? result[0][3] : "");
                retval.put("module", (result[0][4] != null && !"null".equals((result[0][4]))) ? result[0][4] : "");
                retval.put("EMPTY", "false");
            }
            else {
                retval.put("EMPTY", "true");
            }
        }
        catch (Exception e) {

            // Any failure is logged at level 3 and reported as EMPTY=true with the defaults kept,
            // so callers cannot tell a failed query from an object with no settings.
            Logger.println("TRACE ADDROW: Exception caught in SysLogConfigHandler.existingData", 3);
            Logger.println(e, 3);
            retval.put("EMPTY", "true");
        }
        Logger.println("TRACE ADDROW: Found data: " + retval, 0);
        return retval;
    }

    /**
     * Builds the key suffix shared by every value on a new row, as ":type:id" plus an optional
     * "_respAppId". Empty or null type and id become "-1". Type 10003 always gets the third part,
     * "_-1" when respAppId is empty, while other types get it only when respAppId is given.
     * Examples: ("10003","50","1") gives ":10003:50_1", ("10003","50",null) gives ":10003:50_-1",
     * and ("10004",null,null) gives ":10004:-1".
     */
    public static String suffixNewRow(String objType, String objId, String respAppId) {

        objType = JavaUtil.isNullOrEmpty(objType) ? "-1" : objType;
        objId = JavaUtil.isNullOrEmpty(objId) ? "-1" : objId;
        String name;
        if ("10003".equals(objType) && JavaUtil.isNullOrEmpty(respAppId)) {
            name = "_-1";
        }
        else if("10003".equals(objType) && !JavaUtil.isNullOrEmpty(respAppId)) {
            name = "_" + respAppId;
        }
        else if(JavaUtil.isNullOrEmpty(respAppId)) {
            name = "";
        }
        else {
            name = "_" + respAppId;
        }
        return ":" + objType + ":" + objId + name;
    }

    private static SQLFilter _userProfile[] = new SQLFilter[2];
    private static SQLFilter _respProfile[] = new SQLFilter[2];
    private static SQLFilter _appProfile[] = new SQLFilter[2];
    private static SQLFilter _siteProfile = null;

    /**
     * Builds the user profile filter once per join mode, with slot 0 for the outer join and slot 1
     * for the inner one, and caches it. Callers always receive clone() of the cached filter, never
     * the cached instance itself. After the first build, the recursive call at the end returns
     * through the cache check.
     */
    public static SQLFilter userProfile(boolean outerJoin) {
        int idx = outerJoin ? 0 : 1;
        if (null != _userProfile[idx])
            return (SQLFilter) _userProfile[idx].clone();
        String SLCT[] = { "user_name", "aflog_enabled", "aflog_level", "aflog_filename", "aflog_module", "aflog_delete" };
        int JDBC_SLCT[] = { Types.VARCHAR, Types.VARCHAR, Types.VARCHAR,
                            Types.VARCHAR, Types.VARCHAR, Types.VARCHAR };
        String KEYS[] = { "id", "user_name" };
        String IDKEY[] = { "id" };
        int JDBC_KEYS[] = { Types.INTEGER, Types.VARCHAR };
        int JDBC_IDKEY[] = { Types.INTEGER };
        // The name arrays and the JDBC type arrays are parallel: SLCT and JDBC_SLCT hold six
        // entries each, KEYS and JDBC_KEYS two, and IDKEY and JDBC_IDKEY one. Adding a column
        // means extending both arrays of a pair. The fourth set repeats SLCT with no type array.
        _userProfile[idx] = 
                new SQLFilter(userProfileQuery(outerJoin),
                new String[][] { SLCT,
                                 KEYS,
                                 IDKEY,
                                 SLCT },
                new int[][] { JDBC_SLCT,
                              JDBC_KEYS,
                              JDBC_IDKEY,
                              null });
        return userProfile(outerJoin);
    }
    private static String userProfileQuery(boolean outerJoin) {
        
        // With outerJoin, the Oracle (+) marker is appended after flattened.id, so users with no
        // stored profile values still appear, with nulls in the aflog columns.
        String z = outerJoin ? "(+) " : " ";
        // aflog_filename is selected twice, once renamed aflog_repos. aflog_delete is the user id
        // followed by "_-1", so id 1234 gives "1234_-1". The ?s, ?o and ?w tokens are left in the
        // text as they are for SQLFilter.
        String retval = makeQuery(
        " select u.id user_id, u.user_name, " +
        "      flattened.aflog_enabled, flattened.aflog_level, " +
        "      flattened.aflog_filename aflog_repos, flattened.aflog_filename, flattened.aflog_module,  " +
        "      u.id||'_-1' aflog_delete from " +
        "  (select * from (select user_id id, user_name from fnd_user) ?w) u, " +
        "  (select * from ("+profiles(10004)+") ?w) flattened" +
        " where u.id = flattened.id" + z);
        return retval;
    }
    /**
     * Wraps a condition in an outer select, so "X" becomes " select ?s from (X) ?o ".
     */
    private static String makeQuery(String condition){

        return " select ?s from (" + condition + ") ?o ";
    }
    /**
     * Same caching and clone scheme as userProfile, keyed on resp_name instead of user_name.
     */
    public static SQLFilter respProfile(boolean outerJoin) {
        int idx = outerJoin ? 0 : 1;
        if (null != _respProfile[idx])
            return (SQLFilter) _respProfile[idx].clone();
        String SLCT[] = { "resp_name", "aflog_enabled", "aflog_level", "aflog_filename", "aflog_module", "aflog_delete" };
        int JDBC_SLCT[] = { Types.VARCHAR, Types.VARCHAR, Types.VARCHAR,
                            Types.VARCHAR, Types.VARCHAR, Types.VARCHAR };
        String KEYS[] = { "id", "resp_name" };
        String IDKEY[] = { "id" };
        int JDBC_KEYS[] = { Types.INTEGER, Types.VARCHAR };
        int JDBC_IDKEY[] = { Types.INTEGER };
        _respProfile[idx] = 
                new SQLFilter(respProfileQuery(outerJoin),
                new String[][] { SLCT,
                                 KEYS,
                                 IDKEY,
                                 SLCT },
                new int[][] { JDBC_SLCT,
                              JDBC_KEYS,
                              JDBC_IDKEY,
                              null });
        return respProfile(outerJoin);
    }
}
