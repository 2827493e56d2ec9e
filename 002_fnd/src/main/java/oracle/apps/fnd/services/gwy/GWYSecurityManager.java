/*
 * A SecurityManager bound to one servlet request: construction refuses requests lacking the
 * "rfctx" attribute, then validates the request into a WebAppsContext whose log traces each
 * permission check. Permission checks add null checks and tracing but leave the decision to the
 * standard SecurityManager algorithm. Private helpers turn a Function's parameter string into a
 * key/value map by splitting on unescaped '&', then on the first unescaped '=', then stripping
 * surrounding quotes from each value.
 */
package oracle.apps.fnd.services.gwy;

import java.io.IOException;
import java.security.AccessController;
import java.security.Permission;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.common.WebRequestUtil;
import oracle.apps.fnd.functionSecurity.Function;

/**
 * ExternalApp security manager.
 */

public class GWYSecurityManager extends SecurityManager {

    public static final String RCS_ID =
        "$Header: GWYSecurityManager.java 120.1.12020000.1 2012/06/30 09:01:06 builduser ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.gwy");
    
    private static final String ACCESSOR_CLASS_PARAM = "accessorClass";
    private static final String TARGET_BASE_URL_PARAM = "targetBaseUrl";
    private static final String SIGNED_BY_PARAM = "signedBy";
    private static final String WHITE_LIST_URL_FUNCTION = "FND_URL_REDIRECT_ALLOW";
    private static final String BLACK_LIST_URL_FUNCTION = "FND_URL_REDIRECT_DENY";

    private final WebAppsContext _wctx;
    private final Log logger;

    public GWYSecurityManager(HttpServletRequest req,
                              HttpServletResponse resp, String auditInfo) throws SecurityException {
        if (req == null) {
            throw new NullPointerException("Null servlet request found !!");
        }
        if (resp == null) {
            throw new NullPointerException("Null servlet response found !!");
        }
        if (req.getAttribute("rfctx") == null) {
            //request does not appear to have originated from the framework
            throw new SecurityException("The request does not appear to have originated from RF !!");
        }
        try {
            // An IOException from validation is rethrown as SecurityException, so callers handle
            // one exception type for every rejected request.
            _wctx = WebRequestUtil.validateContext(req, resp, true);
        }
        catch (IOException e) {
            throw new SecurityException(e);
        }
        // The log is taken from the validated context; the permission checks below use it without
        // a null test.
        logger = _wctx.getLog();
    }

    WebAppsContext getAppsSecurityContext() {
        return _wctx;
    }

    @Override
    public void checkPermission(Permission perm) {
        // The single-argument form evaluates against the current access control context.
        checkPermission(perm, AccessController.getContext());
    }

    /**
     * Null permission or context gives NullPointerException; SecurityManager.checkPermission then
     * throws SecurityException if the context is not an AccessControlContext or the permission is
     * denied.
     */
    @Override
    public void checkPermission(Permission perm, Object context) throws SecurityException {
        if(logger.test(this, Log.PROCEDURE)){
            logger.write(this, "Begin checkPermission(Permission, Object)", Log.PROCEDURE);
        }
        if (perm == null) {
            throw new NullPointerException("Null permission to evaluate !!");
        }
        if (context == null) {
            throw new NullPointerException("Null security context to evaluate !!");
        }
        super.checkPermission(perm, context);
        if(logger.test(this, Log.PROCEDURE)){
            logger.write(this, "End checkPermission(Permission, Object)", Log.PROCEDURE);
        }
    }

    /**
     * Splits a comma-delimited action string into its components.
     * @param actionString
     * @return String[] containing the actions
     */
    private String[] getActions(String actionString) {
        // Returns null, not an empty array, for null or empty input; "read, write" yields {"read",
        // "write"} after trimming.
        if (actionString == null || "".equals(actionString)) {
            return null;
        }
        String[] actions = actionString.split(",");
        for (int i = 0; (actions != null) && (i < actions.length); i++) {
            actions[i] = (actions[i] == null) ? actions[i] : actions[i].trim();
        }
        return actions;
    }
    

    /**
     * Returns an empty map for absent parameters. Pieces with an empty key are skipped, and a
     * repeated key keeps its last value because put overwrites. Example: "a='1'&b=2" splits into
     * "a='1'" and "b=2", giving {a=1, b=2}.
     */
    private HashMap<String, String> getFunctionParams(Function f) {
        if (f == null) {
            throw new NullPointerException("Null function found !!");
        }
        HashMap<String, String> paramVals = new HashMap<String, String>();
        String params = f.getParameters();
        if (params == null || "".equals(params)) {
            return paramVals;
        }
        // Split the parameters to get keys, values
        String[] keyValues = splitKeyVals(params);
        for (String keyValue : keyValues) {
            String[] keyVal = splitKeyValPairs(keyValue);
            if (keyVal[0] == null || "".equals(keyVal[0])) {
                continue;
            }
            paramVals.put(keyVal[0], keyVal[1]);
        }
       
        return paramVals;
    }

    /**
     * Split input on &
     */
    private String[] splitKeyVals(String str) {
        ArrayList<String> keyVals = new ArrayList<String>();
        if (str != null) {
            // The class [^\\] needs one non-backslash character before '&', so "\&" does not split
            // and keeps its backslash, and a '&' at index 0 never matches, which is why pieces
            // starting with '&' are trimmed below.
            Matcher m = Pattern.compile("[^\\\\][&]").matcher(str);
            int lastIndex = 0;
            while (m.find()) {
                // The match begins one character before '&', so m.start() + 1 ends the piece just
                // before it; for "a=1&b=2" the match "1&" starts at 2, giving "a=1", and lastIndex
                // moves to 4.
                String key = str.substring(lastIndex, m.start() + 1);
                if (key != null && !"".equals(key)) {
                    if (key.startsWith("&")) {
                        key = key.substring(1);
                    }
                    if (key != null && !"".equals(key)) {
                        keyVals.add(key);
                    }
                }
                lastIndex = m.end();
            }
            // Whatever follows the last unescaped '&' is the final piece; a trailing '&' leaves an
            // empty piece, which is dropped.
            String key = str.substring(lastIndex);
            if (key != null && !"".equals(key)) {
                if (key.startsWith("&")) {
                    key = key.substring(1);
                }
                if (key != null && !"".equals(key)) {
                    keyVals.add(key);
                }
            }
        }
        return keyVals.toArray(new String[keyVals.size()]);
    }

    /**
     * Split input on = and trim '
     */
    private String[] splitKeyValPairs(String str) {
        String[] keyVal = new String[]{"",""};
        if (str != null) {
            Matcher m = Pattern.compile("[^\\\\][=]").matcher(str);
            int lastIndex = 0;
            // Only the first unescaped '=' splits; the break leaves later ones in the value, so
            // "url=x=y" gives key "url" and value "x=y". With no match the key stays "" and the
            // whole string becomes the value, which getFunctionParams then skips.
            while (m.find()) {
                String key = str.substring(lastIndex, m.start() + 1);
                if (key != null && !"".equals(key)) {
                    if (key.startsWith("=")) {
                        key = key.substring(1);
                    }
                    keyVal[0]=key;
                }
                lastIndex = m.end();
                break;
            }
            String val = str.substring(lastIndex);
            keyVal[1] = trimParamVal(val);
            
        }

        
        return keyVal;
    }

    /**
     * Trim ' from beginning and end.
     */
    private String trimParamVal(String param) {
        // Each test reads the original param but cuts from val, so one leading and one trailing
        // quote are removed: "'abc'" and "\'abc\'" both become "abc". Null or empty input returns
        // "".
        String val = param;
        if (param != null && !"".equals(param)) {
            val = new String(param);
            if (param.startsWith("\\'")) {
                val = val.substring(2);
            } else if (param.startsWith("'")) {
                val = val.substring(1);
            }
            if (param.startsWith("\\\"")) {
                val = val.substring(2);
            } else if (param.startsWith("\"")) {
                val = val.substring(1);
            }
            if (param.endsWith("\\'")) {
                val = val.substring(0, val.length() - 2);
            } else if (param.endsWith("'")) {
                val = val.substring(0, val.length() - 1);
            }
            if (param.endsWith("\\\"")) {
                val = val.substring(0, val.length() - 2);
            } else if (param.endsWith("\"")) {
                val = val.substring(0, val.length() - 1);
            }
        } else {
            val = "";
        }
        return val;
    }

}
