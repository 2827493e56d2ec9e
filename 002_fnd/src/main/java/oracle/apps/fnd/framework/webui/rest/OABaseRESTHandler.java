/*
 * Base REST handler that turns a request body into context parameters, checks pooled application
 * modules out per HTTP session and browser tab, and post-processes output. parseBody picks XML or
 * JSON by content type, and both paths keep the raw body under requestParams, which
 * writeDiagnostics later logs; only the XML path fills the parameter list and the retainAM flag.
 * getApplicationModule keys a pooled session cookie by module name plus tab id and marks modules
 * it freshly checked out with the REST_CHECKOUT environment flag. prepareOutput loads the
 * requested lookup rows, releases the lookup module when that flag is set, and formats the DOM
 * output or adds MAC elements to it. releaseApplicationModule clears the flag, gives the cookie
 * back and disconnects.
 */
package oracle.apps.fnd.framework.webui.rest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.OAPassivationUtils;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OANullDBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAHttpSessionCookieImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OARESTUtil;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.jbo.common.Diagnostic;
import oracle.jbo.common.JboNameUtil;
import oracle.jbo.common.ampool.ApplicationPool;
import oracle.jbo.common.ampool.PoolMgr;
import oracle.jbo.common.ampool.SessionCookie;
import oracle.jbo.domain.Timestamp;
import oracle.jbo.server.NullDBTransactionImpl;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * The class that defines behavior for typical data handlers.
 */
public abstract class OABaseRESTHandler implements OARESTHandler, OARESTConstants {

    /**
     * Chooses the parser by a case-sensitive substring match on the Content-Type, and a missing
     * Content-Type falls through to XML. Errors on the JSON path are only printed and swallowed,
     * while XML parse failures reach the caller as OARESTException.
     */
    @Override
    public void parseBody(OARESTContext restCtx) {
        String contentType = restCtx.getRequest().getContentType();
        if (contentType != null && contentType.contains("application/json")) {
            try {
                parseBodyAsJSON(restCtx);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            parseBodyAsXML(restCtx);      //default handling
        }
    }

    /**
     * Parse XML Body
     * @param restCtx
     */
    protected void parseBodyAsXML(OARESTContext restCtx) {
        // The body stream can be read through only once, so its bytes are kept in baos and used
        // twice: as the UTF-8 requestParams string and as a fresh stream for the parser.
        InputStream isBody = restCtx.getBodyAsStream();
        ByteArrayInputStream bais = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = null;

        try {
            //first lets read the contents of the POST from bodyStream;
            //then lets create a second stream out of baos and run parser on that;

            //copy the body to another variable first & preserver the original
            //body
            buffer = new byte[1024];
            int len;
            // read returns -1 only at end of stream, so a zero-length read keeps the loop going,
            // and each chunk of up to 1024 bytes is appended in order.
            while ((len = isBody.read(buffer)) > -1) {
                baos.write(buffer, 0, len);
            }
            // The whole body is decoded as UTF-8, whatever charset the Content-Type names.
            restCtx.setParameter("requestParams", new String(baos.toByteArray(),
                                                             "UTF-8"));
            baos.flush();
            bais = new ByteArrayInputStream(baos.toByteArray());
            baos.close();


        } catch (IOException ioe) {
            // An I/O failure is only logged when diagnostics are on, so requestParams may be left
            // unset and bais stays null for the parse below.
            if (Diagnostic.isOn())
                Diagnostic.println("OABaseRESTHandler.parseBodyAsXML: Unexpected exception while parsing the body:" +
                                   ioe.getMessage());
        }

        //Obtain a non-validating parser that does not resolve or expand entities
        DOMParser parser = new DOMParser();
        parser.setValidationMode(0);
        parser.setAttribute("oracle.xdkjava.security.resolveEntityDefault",
                            Boolean.FALSE);
        parser.setAttribute("oracle.xml.parser.XMLParser.Standalone", Boolean.TRUE);
        parser.setAttribute("oracle.xml.parser.XMLParser.ExpandEntityRef",
                            Boolean.FALSE);
        try {
            parser.parse(bais);
            XMLDocument doc = parser.getDocument();
            // Collects one OARESTParameter per param element, and the list goes to
            // setParameterList even when it stays empty, for example when the body has no params
            // element.
            List rParams = new ArrayList();
            // getElementsByTagName searches all descendants in document order, so a params element
            // anywhere in the body counts, and only the first one is used.
            NodeList nodeParent = doc.getElementsByTagName("params");
            if (nodeParent != null && nodeParent.getLength() > 0) {
                //Get only the first element under params.
                nodeParent = ((Element)nodeParent.item(0)).getElementsByTagName("param");
                if (nodeParent != null) {
                    Element param;
                    String paramName;
                    Node valueNode;
                    Serializable value;
                    OARESTParameter restParam;
                    int nodesLength = nodeParent.getLength();
                    String paraType;
                    for (int i = 0; i < nodesLength; i++) {
                        param = (Element)nodeParent.item(i);
                        paramName = param.getAttribute("name");
                        valueNode = param.getFirstChild();
                        // retainAM is a control flag rather than a parameter: an exact "Y" or "N"
                        // sets the context flag, any other value leaves the flag unchanged, and
                        // the entry is never added to rParams.
                        if ("retainAM".equalsIgnoreCase(paramName)) {
                            String retainAMflag = valueNode.getNodeValue();
                            if ("Y".equals(retainAMflag)) {
                                restCtx.setRetainAM(Boolean.TRUE);
                            } else if ("N".equals(retainAMflag)) {
                                restCtx.setRetainAM(Boolean.FALSE);
                            }
                        } else {
                            // Picks the value. If the first child is text, its next sibling node
                            // becomes the value; if the first child is already an element, that
                            // node is used. For <param name="a">5</param> the text has no sibling,
                            // so the value is the string "5". For a param holding whitespace
                            // followed by <row/>, the value is the row element itself. For an
                            // empty param the value stays null.
                            Node valNode = null;
                            if (valueNode instanceof Text) {
                                if (valueNode != null)
                                    valNode = valueNode.getNextSibling();
                            } else
                                valNode = valueNode;

                            value = null;
                            if (valNode != null)
                                value = (Serializable)valNode;
                            else if (valueNode != null)
                                value = valueNode.getNodeValue();


                            restParam = new OARESTParameter(paramName, value);
                            // DOM getAttribute returns an empty string, not null, when the
                            // attribute is absent, so setParamType runs for every param and
                            // receives "" when no type is given.
                            paraType = param.getAttribute("type");
                            if (paraType != null)
                                restParam.setParamType(paraType);

                            rParams.add(restParam);
                        }
                    }
                }
            }
            restCtx.setParameterList(rParams);
        } catch (Exception e) {
            // Any failure while parsing or casting is logged and rethrown as
            // FND_REST_PARSE_EXCEPTION with the cause attached.
            if (Diagnostic.isOn())
                Diagnostic.println("Unexpected exception while parsing the body:" +
                                   e.getMessage());
            throw new OARESTException("FND","FND_REST_PARSE_EXCEPTION",null,e);
        }
    }

    /**
     * Parse JSON Body
     * @param restCtx
     * @throws IOException
     */
    protected void parseBodyAsJSON(OARESTContext restCtx) throws IOException {

        // Captures only the raw JSON text under requestParams; this path sets no parameter list
        // and no retainAM flag on the context.
        InputStream isBody = restCtx.getBodyAsStream();
        ByteArrayInputStream bais = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = null;
        try {
            //copy the body to another variable first & preserver the original body
            buffer = new byte[1024];
            int len;
            while ((len = isBody.read(buffer)) > -1) {
                baos.write(buffer, 0, len);
            }
            //store the body as a string under the requestParams key
            restCtx.setParameter("requestParams",
                                 new String(baos.toByteArray(), "UTF-8"));
            baos.flush();
            bais = new ByteArrayInputStream(baos.toByteArray());
            baos.close();

        } catch (IOException ioe) {
            // As in the XML path, a read failure is only logged, and requestParams may be left
            // unset.
            if (Diagnostic.isOn()) {
                Diagnostic.println("OABaseRESTHandler.parseBodyAsJSON: Unexpected exception while parsing the body:" +
                                   ioe.getMessage());
            }
        }

    }

    /**
     * Left to subclasses; nothing in this class calls it.
     */
    @Override
    public abstract void processRequest(OARESTContext restCtx);

    @Override
    public void prepareOutput(OARESTContext restCtx) {
        // The map's keys name the lookup types wanted. Each value is overwritten with the fetched
        // rows, so the same map carries the result back in the context.
        Map lookupTypes = restCtx.getLookupTypes();
        if (lookupTypes != null) {
            //There are lookup types whose data should be included as part of
            //the output.
            OAApplicationModuleImpl am =
                (OAApplicationModuleImpl)getApplicationModule("oracle.apps.fnd.framework.service.lookups.server.LookUpAM",
                                                              restCtx);
            // LookUpAM is checked out through getApplicationModule, so it shares the
            // session-cookie and tab-id keying of any other module, and a null result is reported
            // as FND_AM_NOT_FOUND.
            if (am == null) {
                throw new OARESTException("FND", "FND_AM_NOT_FOUND",
                                          new MessageToken[] {
                                          new MessageToken("USAGE_NAME",
                                                           "oracle.apps.fnd.framework.service.lookups.server.LookUpAM") });
            }
            String langCode = restCtx.getWebAppsContext().getCurrLangCode();
            Iterator<String> lookupTypeIterator =
                lookupTypes.keySet().iterator();
            String lookupType;
            while (lookupTypeIterator.hasNext()) {
                lookupType = lookupTypeIterator.next();
                // Each call binds the lookup type and the current language code, so the codes come
                // back in the user's language. The rows of LookUpVO1 are then read with getRowData
                // and stored under that type.
                String[] bindVars =
                { lookupType, langCode };
                am.invokeMethod("getLookUpCodes", bindVars);
                lookupTypes.put(lookupType,
                                am.getRowData("LookUpVO1", Integer.valueOf(0),
                                              Integer.valueOf(0),
                                              Integer.valueOf(200)));

            }
            // REST_CHECKOUT is set only when getApplicationModule treated the module as new. A
            // lookup module checked out just for this request is therefore released and
            // disconnected, while one already held in the session is left as it is.
            if (java.lang.Boolean.TRUE.equals(((OAApplicationModuleImpl)am).getSession().getEnvironment().get("REST_CHECKOUT"))) {
                releaseApplicationModule(am, restCtx);
            }
        }
        Object output = restCtx.getRestOutput();
        //check for internationalization properties that enable the formatting of data.
        Map formatInfo = restCtx.getFormattingInfo();
        Map macItems = restCtx.getMACItems();
        // Formatting applies only to DOM output, and only when there is at least one format entry
        // or MAC item; other output passes through untouched.
        if (output instanceof Node) {
            if ((formatInfo != null && formatInfo.size() > 0) ||
                (macItems != null && macItems.size() > 0)) {
                OANLSServices nlsObj = restCtx.getNLSServices();
                formatNode((Node)output, formatInfo, macItems, nlsObj,
                               restCtx);
            }
        }
    }

    /**
     * Walks the output as collection, then object, then property. Each object's children are its
     * properties, and a property's zero-based position among its siblings is the key into
     * formatInfo. With formatInfo {1: "DATE"}, the second child of every object is reformatted in
     * place.
     */
    private void formatNode(Node output, Map<Integer, ?> formatInfo,
                            Map<String, String> macItems, OANLSServices nlsObj,
                            OARESTContext rCtx) {
        //format the required elements.
        Document doc = output.getOwnerDocument();


        //assume only two levels of hierarchy - <collection><object>...</object></collection>
        Node object = output.getFirstChild();
        Node propNode;
        String value;
        Object format;
        int columnNumber;
        Node textNode;
        OAPageContext oaPageContext = rCtx.getPageContext();
        while (object != null) {
            columnNumber = 0;
            propNode = object.getFirstChild();
            while (propNode != null) {
                // Positions with no entry, or with a non-String entry, are skipped for formatting
                // but still counted.
                format =
                        formatInfo != null ? formatInfo.get(columnNumber) : null;
                if (format instanceof String) {
                    String formatString = (String)format;
                    value = null;
                    // If the property has no text child, value is null, formatData returns null,
                    // and setNodeValue is never reached.
                    textNode = propNode.getFirstChild();
                    if (textNode != null)
                        value = textNode.getNodeValue();
                    //format the data.
                    try {
                        String fValue =
                            formatData(value, formatString, nlsObj);
                        if (fValue != null)
                            textNode.setNodeValue(fValue);
                    } catch (Exception e) {
                        // A value that cannot be parsed for its type is logged and left
                        // unformatted, and the walk continues with the next property.
                        if (Diagnostic.isOn())
                            Diagnostic.println("REST:i18N:Unexpected error while formatting:" +
                                               e.getMessage());
                    }
                }
                //check for MAC items
                if (macItems != null) {
                    // macItems maps each MAC item name to the property name it is computed from.
                    // One property can feed several items, and each match adds its own element.
                    String nodeName = propNode.getNodeName();
                    textNode = propNode.getFirstChild();
                    for (String macNodeName : macItems.keySet()) {
                        if (nodeName != null &&
                            nodeName.equals(macItems.get(macNodeName))) {
                            //create a sibling node named after the MAC item
                            Element macElement =
                                doc.createElement(macNodeName + "__MAC__");
                            value = null;
                            if (textNode != null)
                                value = textNode.getNodeValue();
                            // A missing text value is treated as the empty string, so the new
                            // element always gets a text node.
                            String text = "";
                            if (value != null)
                                text = value;
                            else
                                text = "";
                            String macText;
                            // OARESTUtil decides for each item whether a MAC value is needed; when
                            // it is not, the element simply repeats the source text.
                            if (OARESTUtil.isMACingRequired(rCtx, macNodeName))
                                macText =
                                        (String)rCtx.getMACValue(macNodeName,text,
                                                   oaPageContext);
                            else
                                macText = text;
                            macElement.appendChild(doc.createTextNode(macText));
                            // The element is appended at the end of the object, so the inner loop
                            // later reaches it through getNextSibling and counts it as a column
                            // too.
                            object.appendChild(macElement);
                        }
                    }
                }
                // columnNumber advances for every child node, so formatInfo positions also count
                // any whitespace text between property elements.
                columnNumber++;
                propNode = propNode.getNextSibling();
            }
            object = object.getNextSibling();
        }

    }

    /**
     * Returns null for null input and for any type other than DATE, DATETIME or NUMBER, and the
     * caller reads null as keeping the original text. Only a NUMBER parse failure returns the raw
     * value; other failures propagate to formatNode, which logs them.
     */
    private String formatData(String value, String dataType,
                              OANLSServices nlsObj) {
        if (value == null)
            return null;
        String fmt = null;
        if ("DATE".equals(dataType)) {
            oracle.jbo.domain.Date date = new oracle.jbo.domain.Date(value);
            fmt = nlsObj.dateToString(date);
        } else if ("DATETIME".equals(dataType)) {
            java.sql.Date date;
            // The value is tried first as a timestamp string and, if that constructor throws, as a
            // plain date string.
            try {
                Timestamp ts = new Timestamp(value);
                date = ts.dateValue();
            } catch (Exception e) {
                date = new oracle.jbo.domain.Date(value).dateValue();
            }
            // The stored value is taken to be in the server time zone and is shifted to the user's
            // zone before formatting.
            String serverTZ = nlsObj.getServerTimeZoneCode();
            String userTZ = nlsObj.getUserTimeZoneCode();
            java.util.Date userDate =
                nlsObj.convertTimezone(date, serverTZ, userTZ);
            fmt = nlsObj.dateTimeToString(userDate);
        } else if ("NUMBER".equals(dataType)) {
            try {
                oracle.jbo.domain.Number num =
                    new oracle.jbo.domain.Number(value);
                fmt = nlsObj.NumberToString(num);
            } catch (SQLException sqle) {
                if (Diagnostic.isOn())
                    Diagnostic.println("REST:i18N:Unexpected exception while formatting value " +
                                       value + ":" + sqle.getMessage());
                // An unparseable number is logged and returned unchanged, so formatNode writes the
                // same text back.
                return value;
            }
        }
        return fmt;
    }

    /**
     * Resolves the same pool that getApplicationModule uses for amName, without checking out a
     * module; a context with no DBC name throws OAException.
     */
    private ApplicationPool getApplicationPool(String amName,
                                               OARESTContext restCtx) {
        String dbc = restCtx.getDbcName();
        if (dbc != null) {
            Properties finalDBCProperties = OARESTUtil.loadDBCProperties(dbc);

            String poolName =
                OARESTUtil.getApplicationPoolName(finalDBCProperties, amName);

            Properties oaPoolProperties =
                OARESTUtil.loadPoolProperties(null, finalDBCProperties,
                                              amName);

            // ApplicationName and AppModuleJndiName are forced to the requested module name,
            // overriding any loaded value, before the pool is found.
            oaPoolProperties.put("ApplicationName", amName);
            oaPoolProperties.put("AppModuleJndiName", amName);


            String poolClassName =
                oaPoolProperties.getProperty("PoolClassName");
            String connectString = getConnectString(oaPoolProperties);
            ApplicationPool pool =
                PoolMgr.getInstance().findPool(poolName, poolClassName,
                                               amName, connectString,
                                               oaPoolProperties);
            return pool;
        } else {
            throw new OAException("DBCFile is not found!");
        }
    }

    /**
     * Same as the four-argument form with no child module.
     */
    public OAApplicationModule getApplicationModule(String amName,
                                                    OARESTContext restCtx) {
        return getApplicationModule(amName, null, null, restCtx);
    }

    /**
     * Same as the four-argument form with no child definition, so a child that does not already
     * exist ends in FND_REST_CHILD_AM_NOT_FOUND.
     */
    public OAApplicationModule getApplicationModule(String amName,
                                                    String childAM,
                                                    OARESTContext restCtx) {
        return getApplicationModule(amName, childAM, null, restCtx);
    }

    /**
     * Checks out amName, and optionally a child, for the current session and tab. It validates the
     * name, finds the pool, finds or creates a session cookie, checks the module out and connects
     * it if needed, and on first use sets compatibility mode and the REST_CHECKOUT flag. A missing
     * DBC name or a malformed module name throws OAException.
     */
    public OAApplicationModule getApplicationModule(String amName,
                                                    String childAM,
                                                    String childAMDef,
                                                    OARESTContext restCtx) {
        String sessionCookieId = restCtx.getSessionId();

        if (Diagnostic.isOn()) {
            Diagnostic.println("getApplicationModule:sessionid:" +
                               sessionCookieId);
            Diagnostic.println("getApplicationModule:AM Name:" + amName);
        }

        // The tab id is read first because it becomes part of the session cookie key, which gives
        // each browser tab its own module instance.
        String tabId = getTabIdFromRequest(restCtx);
        String dbc = restCtx.getDbcName();
        if (dbc != null) {
            // The name is syntax-checked before any DBC or pool work, so a malformed name fails
            // with FND_AM_NOT_FOUND instead of reaching PoolMgr.
            if(!JboNameUtil.isFullNameValid(amName))
            {
                    if (Diagnostic.isOn())
                    {
                        Diagnostic.println("Invalid application module name: \'" +
                                             amName + "\'.");
                    }
                throw new OAException("FND", "FND_AM_NOT_FOUND", new MessageToken[] { new MessageToken("USAGE_NAME",
                                                                                                       amName) });
                }
            Properties finalDBCProperties = OARESTUtil.loadDBCProperties(dbc);

            String poolName =
                OARESTUtil.getApplicationPoolName(finalDBCProperties, amName);

            Properties oaPoolProperties =
                OARESTUtil.loadPoolProperties(null, finalDBCProperties,
                                              amName);

            oaPoolProperties.put("ApplicationName", amName);
            oaPoolProperties.put("AppModuleJndiName", amName);


            String poolClassName =
                oaPoolProperties.getProperty("PoolClassName");
            String connectString = getConnectString(oaPoolProperties);
            ApplicationPool pool =
                PoolMgr.getInstance().findPool(poolName, poolClassName,
                                               amName, connectString,
                                               oaPoolProperties);

            if (Diagnostic.isOn()) {
                Diagnostic.println("Pool Initialized. Name:" + pool.getName());
            }
            //session cookie key: AM name qualified by the browser tab id
            String amKey = amName + tabId;
            //setup the runtime properties for the unique key based on the session cookie id.
            Properties amEnv = new Properties();
            //Get the properties from the pool and override with user
            //environment.
            amEnv.putAll(oaPoolProperties);

            //Add user environment. Since the entity would be unique.
            //just override the cookie id.
            amEnv.put("COOKIE_ID", sessionCookieId);
            // newApp records that the module is treated as new in this call, which drives
            // compatibility-mode setup and the REST_CHECKOUT flag. For example, module X from tab
            // 7 uses key X7, and a request with no tab id uses plain X.
            boolean newApp = false;
            SessionCookie sessionCookie =
                restCtx.getSessionCookieFromSession(amKey);
            // A cached cookie is reused, so repeated calls from the same session and tab get the
            // same module state. A new cookie carries COOKIE_ID in its environment and is stored
            // in the HTTP session under amKey.
            if (sessionCookie == null) {
                //create new application module and store in current session.
                if (Diagnostic.isOn()) {
                    Diagnostic.println("No sessoin cookie for current AM cached in the session...");
                    Diagnostic.println("Creating New session for the current user");
                }

                sessionCookie =
                        pool.createSessionCookie(amKey, sessionCookieId,
                                                 amEnv);
                restCtx.storeSessionCookieInSession(amKey, sessionCookie);
                newApp = true;
            }

            OAApplicationModule am = null;
            if (sessionCookie != null) {
                // The cookie's user data is refreshed from the current request before checkout,
                // for new and cached cookies alike.
                OARESTUtil.setSessionCookieUserData(restCtx.getRequest().getSession(),
                                                  restCtx.getRequest(),
                                                  restCtx.getResponse(),
                                                  sessionCookieId,
                                                  ((OAHttpSessionCookieImpl)sessionCookie));
                am =
(OAApplicationModule)sessionCookie.useApplicationModule(false) ;
            }
            if (am != null) {
                //When the request is for the first in the session; we would explicitly connect to the DB.
                OADBTransaction txn = am.getOADBTransaction();
                // A module whose transaction is still the null placeholder has no database
                // connection yet, so it is connected with the request's apps context before the
                // passivation check and profile reads below.
                if (txn instanceof OANullDBTransactionImpl) {
                    if (Diagnostic.isOn())
                        Diagnostic.println("AM is newly instantiated. NullDBTransaction instance found...");
                    ((OANullDBTransactionImpl)txn).connect(restCtx.getWebAppsContext());

                    if (Diagnostic.isOn())
                        Diagnostic.println("AM " + am.getFullName() +
                                           " is now connected...");
                }
                //There are cases when in the same session, same AM is used with different INST_FUNCTION_ID
                //So, here we are checking whether the state file exists in the disk
                //This check is required to avoide reload of old data from old state
                boolean isDataOnDisk =
                    OAPassivationUtils.applicationModuleStateExists(am);
                //There are some cases when you hit a REST API Directly
                //It means that the AMPool was not checked out after the REST: end
                //In those cases, we should proceed with loading of new data.
                if (!newApp && !isDataOnDisk &&
                    ("oracle.apps.fnd.framework.favorites.server.ICXFavoritesAM".equals(amName) ||
                     "oracle.apps.fnd.framework.navigate.server.OANavigatePortletAM".equals(amName) ||
                     "oracle.apps.fnd.framework.service.lookups.server.LookUpAM".equals(amName)))
                    newApp = true;
                // newApp is true here either for a cookie created above or for one of the three
                // listed modules found without passivated state. In both cases compatibility mode
                // is set up below and the module is flagged REST_CHECKOUT.
                if (newApp) {
                    OADBTransaction currentTxn = am.getOADBTransaction();
                    if (currentTxn instanceof OADBTransactionImpl) {
                        String compMode = currentTxn.getCompatibilityMode();
                        String defMode = null;
                        // Only an empty mode is filled. A system property of 11.5.9 or 11.5.10
                        // wins; otherwise the FND_FWK_COMPATIBILITY_MODE profile is used, falling
                        // back to 11.5.9. With no system property and an empty profile, the mode
                        // becomes 11.5.9.
                        if (compMode == null || compMode.length() == 0) {
                            String runtimeMode =
                                System.getProperty("FND_FWK_COMPATIBILITY_MODE");
                            if (!"11.5.9".equals(runtimeMode) &&
                                !"11.5.10".equals(runtimeMode)) {
                                defMode =
                                        txn.getSpecificProfile("FND_FWK_COMPATIBILITY_MODE",
                                                                       null,
                                                                       amKey,
                                                                       null);
                                if (defMode == null || defMode.length() == 0)
                                    defMode =
                                            "11.5.9";
                            } else {
                                defMode = runtimeMode;
                            }
                            ((OADBTransactionImpl)currentTxn).setCompatibilityMode(defMode);
                        }
                    }
                }
            }

            // The child is looked up inside the checked-out module first and is created only when
            // it is absent and a definition is given. The child then replaces am as the returned
            // value.
            if (childAM != null) {
                if(!JboNameUtil.isFullNameValid(childAM))
                {
                    if (Diagnostic.isOn())
                    {
                        Diagnostic.println("Invalid application module name: \'" +
                                            childAM + "\'.");
                    }
                    throw new OAException("FND", "FND_AM_NOT_FOUND", new MessageToken[] { new MessageToken("USAGE_NAME",
                                                                                                           childAM) });
                }
                OAApplicationModule childAMObject =
                    (OAApplicationModule)am.findApplicationModule(childAM);
                if (childAMObject != null) {
                    am = childAMObject;
                } else {
                    if (childAMDef == null) {
                        throw new OARESTException("FND",
                                                  "FND_REST_CHILD_AM_NOT_FOUND",
                                                  new MessageToken[] {
                                                  new MessageToken("AM",
                                                                   amName),
                                                  new MessageToken("CHILD_AM",
                                                                   childAM) });

                    }
                    am =
(OAApplicationModule)am.createApplicationModule(childAM,
                                                  childAMDef);
                }
            }
            // The flag goes on the returned module's session environment. prepareOutput checks it
            // to decide on release, and releaseApplicationModule removes it from the root module's
            // session.
            if (newApp)
                am.getSession().getEnvironment().put("REST_CHECKOUT",
                                                     java.lang.Boolean.TRUE);
            WebAppsContext appsCtx =
(WebAppsContext)((OADBTransactionImpl)am.getOADBTransaction()).getAppsContext();
            //if language has changed, we should call WebAppContext.validateSession to make sure the other languages info is properly
            //set in webappcontext in case we need to switch back to the new language later on.
            String amLang = appsCtx.getNLSLanguage();
            if (amLang == null || "".equals(amLang) ||
                !amLang.equals(restCtx.getWebAppsContext().getNLSLanguage()))
                appsCtx.validateSession(restCtx.getWebAppsContext().getSessionCookieValue());
            return am;
        } else {
            throw new OAException("DBCFile is not found!");
        }
    }

    /**
     * Gives back the whole module tree by working from the root module, so passing a child still
     * releases its parent's cookie. The cookie key is the root's definition name plus the tab id,
     * which matches the key getApplicationModule built when amName was that definition name.
     */
    protected boolean releaseApplicationModule(OAApplicationModule appMod,
                                               OARESTContext restCtx) {
        //first obtain the ApplicationModule object from the current session.
        //get root application module and decode the name
        OAApplicationModule mainAM =
            (OAApplicationModule)appMod.getOADBTransaction().getRootApplicationModule();
        String tabId = getTabIdFromRequest(restCtx);
        SessionCookie sessionCookie =
                    restCtx.getSessionCookieFromSession(mainAM.getDefFullName() +
                                                        tabId);
        // REST_CHECKOUT is removed before the cookie lookup, so the flag is cleared even when no
        // cookie is found and false is returned.
        mainAM.getSession().getEnvironment().remove("REST_CHECKOUT");
        if (sessionCookie != null) {
            //release the AM and clear the current session usage.
            sessionCookie.releaseApplicationModule(1);
            //disconnect connections held by the AM
            OADBTransaction txn = mainAM.getOADBTransaction();
            // After release, the module's database connection is dropped unless the transaction is
            // a NullDBTransactionImpl.
            if (txn != null) {
                if (!(txn instanceof NullDBTransactionImpl)) {
                    txn.disconnect();
                }
            }
            // true means a cached cookie was released; false means none was stored in the session
            // for this module and tab.
            return true;
        } else {
            return false;
        }
    }

    /**
     * Get the value string of a nested parameter element.
     * @param element the parameter element
     * @return the value of its first child, or null
     */
    public String getParamValue(Element element) {

        // DOM getNodeValue returns null for element nodes, so a param whose first child is an
        // element yields null, as does an empty one.
        String value = null;
        if (element != null) {
            if (element.getFirstChild() != null)
                value = element.getFirstChild().getNodeValue();
        }
        return value;
    }

    /**
     * Builds a thin JDBC URL with an address descriptor from four pool properties. With GWYUID u,
     * DB_HOST_NAME h, ConnectionPort 1521 and Sid s, it yields
     * jdbc:oracle:thin:u@(DESCRIPTION=(ADDRESS_LIST=(ADDRESS=(PROTOCOL=TCP)(HOST=h)(PORT=1521)))(CONNECT_DATA=(SID=s))).
     * A missing property appears as the text null.
     */
    private String getConnectString(Properties props) {
        StringBuilder sb = new StringBuilder();
        sb.append("jdbc:oracle:thin:").append(props.getProperty("GWYUID")).append("@(DESCRIPTION=(ADDRESS_LIST=(ADDRESS=(PROTOCOL=TCP)(HOST=").append(props.getProperty("DB_HOST_NAME")).append(")(PORT=").append(props.getProperty("ConnectionPort")).append(")))(CONNECT_DATA=(SID=").append(props.getProperty("Sid")).append(")))");

        return sb.toString();
    }

    /**
     * Logs the request body and the XML response only when the FND_OAF_REST_LOG_ENABLED profile is
     * exactly Y. The request text is the requestParams value saved by parseBody, so it prints as
     * null if parsing never stored it.
     */
    public void writeDiagnostics(OARESTContext restCtx,
                                 OAApplicationModule appModule) {
        WebAppsContext waCtx = restCtx.getWebAppsContext();
        if ("Y".equals(waCtx.getProfileStore().getProfile("FND_OAF_REST_LOG_ENABLED"))) {
            try {
                String body = (String)restCtx.getRestOutputAsXML();
                StringBuilder diagnostics =
                    new StringBuilder("Request Parameters: \n");
                String params =
                    (String)restCtx.getParameter("requestParams");
                diagnostics.append(params).append('\n');

                diagnostics.append('\n');
                diagnostics.append("Response: ").append('\n');
                diagnostics.append(body);

                //output the messages when DIAGNOSTIC=TRUE
                Diagnostic.println("OABaseRESTHandler.writeDiagnostics => " +
                                   diagnostics);

                //logging message
                Message message;
                String module;
                String functionName = null;
                FunctionSecurity fnSecurity = null;
                // Function security comes from the page context when there is one, and otherwise
                // from a new FunctionSecurity built on the apps context.
                if (restCtx.getPageContext() != null)
                    fnSecurity =
                            restCtx.getPageContext().getFunctionSecurity();
                else
                    fnSecurity = new FunctionSecurity(waCtx);
                int funcId = waCtx.getFunctionID();
                // A function id of -1 means none is set; functionName then stays null, and the
                // module name ends in null.
                if (funcId != -1)
                    functionName = fnSecurity.getFunction(funcId).getFunctionName();
                java.util.Date currentDate =
                    oracle.apps.fnd.i18n.common.util.Calendar.getInstance().getTime();
                String currentTime = OANLSServices.dateToCanonical(currentDate);
                // The audit event needs a transaction for the user name and the logger, so with no
                // module only the Diagnostic output above is produced.
                if (appModule != null) {
                    OADBTransaction txn = appModule.getOADBTransaction();
                    String userName = txn.getUserName();
                    module =
                            "fnd.framework.rest.Auditing." +
                            functionName;
                    message =
                            new Message("FND", "FND_FRAMEWORK_REST_EVENT");
                    message.setToken("FUNCTION", functionName, false);
                    message.setToken("EVENT", "REST service invocation", false);
                    message.setToken("USER", userName, false);
                    message.setToken("TIME", currentTime, false);
                    // A fresh Throwable captures the call stack at this point and is attached to
                    // the message.
                    message.setException(new Throwable());
                    message.setModule(module);
                    // The event is written only if EVENT-level logging is enabled on the
                    // transaction, and the collected diagnostics go along as extra text.
                    if (txn.isLoggingEnabled(OAFwkConstants.EVENT)) {
                        txn.writeDiagnostics(module, message,
                                             OAFwkConstants.EVENT,
                                             diagnostics.toString());
                    }
                }
            } catch (Exception e) {
                // Any failure while logging is caught here, so this block never throws out of
                // writeDiagnostics.
                if (Diagnostic.isOn()) {
                    Diagnostic.println("OABaseRESTHandler.writeDiagnostics: Unexpected exception while writing diagnostic log:" +
                                       e.getMessage());
                }
            }
        }
    }

    /**
     * The tabId request parameter wins, even when it is empty. Otherwise the Referer query string
     * is searched, and the result is empty when neither has one. For a Referer ending in
     * ?a=1&tabId=7, parameters is a=1&tabId=7 and the tab id is 7.
     */
    private String getTabIdFromRequest(OARESTContext restCtx) {
        String tabId = restCtx.getRequest().getParameter("tabId");
        if (tabId == null) {
            tabId = "";

            //Lets get it from the Referer header
            String referer = restCtx.getRequest().getHeader("referer");
            // The contains check only gates the search. A Referer with no ? gives indexOf -1, so
            // the whole string is split. A pair such as otherTabId=3 is not taken, because the
            // pair must start with tabId=.
            if (referer != null && referer.contains("tabId")) {
                String parameters =
                    referer.substring(referer.indexOf("?") + 1, referer.length());

                for (String sub : parameters.split("&")) {
                    if (sub != null && sub.startsWith("tabId=")) {
                        tabId =
                                sub.substring(sub.indexOf("=") + 1, sub.length());
                        break;
                    }
                }
            }

        }
        return tabId;
    }

    /**
     * Source-control header string identifying this class version.
     */
    public static final String RCS_ID =
        "$Header: OABaseRESTHandler.java 120.12.12020000.27 2020/05/28 16:57:36 jsmith ship $";
    /**
     * Initializing this field registers RCS_ID with VersionInfo when the class is initialized and
     * keeps the returned flag.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.framework.webui.rest");
}
