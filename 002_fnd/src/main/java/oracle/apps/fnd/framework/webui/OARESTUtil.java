package oracle.apps.fnd.framework.webui;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.adf.mds.MDSContext;
import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModuleFactory;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.framework.webui.beans.table.OAColumnBean;
import oracle.apps.fnd.framework.webui.beans.table.OAColumnGroupBean;
import oracle.apps.fnd.framework.webui.rest.OARESTConstants;
import oracle.apps.fnd.framework.webui.rest.OARESTContext;
import oracle.apps.fnd.framework.webui.rest.OARESTException;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.security.HMAC;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.form.OptionBean;
import oracle.cabo.ui.beans.form.OptionContainerBean;
import oracle.cabo.ui.beans.form.ShuttleBean;
import oracle.cabo.ui.beans.nav.ButtonBean;
import oracle.cabo.ui.io.OutputMethod;
import oracle.cabo.ui.laf.base.xhtml.XhtmlLafConstants;
import oracle.jbo.common.Diagnostic;
import oracle.jdbc.OraclePreparedStatement;

/*
 * REST framework specific Utils class
 */
public class OARESTUtil implements OARESTConstants, XhtmlLafConstants, UIConstants
{

    public static final String RCS_ID =
        "$Header: OARESTUtil.java 120.11.12020000.11 2019/05/02 04:32:05 devuser ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.rest");

    public static final String FUNCTION_NAME = "OAFunc";

    // SQL for obtaining guest info from session Id
    private static final String _isGuestFromSessionIdSQL =
        "select guest from icx_sessions where xsid = :1";


    /**
     * API to validate session validity. Returns false if the ICX session has
     * changed for the HTTP session; otherwise looks up the session in
     * ICX_SESSIONS and treats it as valid only if it is not a guest session.
     * @return boolean Returns true if the session is valid
     */
    public static boolean isSessionValid(final String sessionId, HttpSession session,
                                         HttpServletRequest request)
    {

        // A null or blank id is rejected without touching the database.
        if (sessionId == null || "".equals(sessionId.trim()))
        {
            //null session id - cannot query for it in DB
            return false;
        }

        boolean isValid = false;
        boolean isGuestUser = false;

        // A changed ICX session is rejected before any context or connection is opened, so this
        // path needs no cleanup.
        boolean isNewSession=OAHttpSessionManager.isIcxSessionChanged(session, request, sessionId);
        if (isNewSession)
        {
            return false;
        }

        // setup basic context
        WebAppsContext webAppsContext =
            OAServerDelegate.getWebAppsContext(request, OAJSPHelper.getDbcName());
        Connection jdbcConnection = webAppsContext.getJDBCConnection();

        // Errors recorded while the context was built are thrown before the connection is used.
        OAException aolStackError =
            OACommonUtils.processAOLJErrorStack(webAppsContext.getErrorStack());
        if (aolStackError != null)
            throw aolStackError;

        if (jdbcConnection == null)
        {
            throw new OAException("Failed to establish the database connection.");
        }

        PreparedStatement pstmt = null;
        ResultSet rset = null;
        OAException resultException = null;
        try
        {

            // Now validate is the session is guest or not
            pstmt = jdbcConnection.prepareStatement(_isGuestFromSessionIdSQL);
            if (pstmt != null)
            {
                ((OraclePreparedStatement)pstmt).defineColumnType(1, Types.VARCHAR);
                pstmt.setString(1, sessionId);
                rset = pstmt.executeQuery();
                if ((rset != null) && rset.next())
                {
                    String guest = rset.getString(1); // can be "Y" or "N"
                    // The session is valid only when the guest column is exactly "N". No row, a
                    // null value or "Y" all leave it invalid.
                    isGuestUser = ("N".equals(guest));
                    isValid = isGuestUser;
                }
            }

            
        }
        catch (Exception exception)
        {
            // The exception is held until the finally block has released the context, then
            // rethrown.
            resultException = OAException.wrapperException(exception);
        }
        finally
        {
            //clean up
            if (rset != null)
            {
                // Close failures are ignored so that they cannot replace the result or the pending
                // exception.
                try
                {
                    rset.close();
                }
                catch (SQLException e)
                {

                }
            }
            if (pstmt != null)
            {
                try
                {
                    pstmt.close();
                }
                catch (SQLException e)
                {

                }
            }
            //release jdbc connection
            OAServerDelegate.releaseWebAppsContext(request, webAppsContext);
        }
        if (resultException != null)
        {
            throw resultException;
        }

        return isValid;

    }

    public static WebAppsContext getWebAppsContext(HttpServletRequest request)
    {
        Object cachedContext = null;
        if (request != null)
        {
            cachedContext = request.getAttribute(Const.REST_APPS_CTX);
        }
        // A missing attribute, or a null request, fails this test. The context must already be
        // stored under REST_APPS_CTX. Caching it with the delegate lets the request-based release
        // find it later.
        if (cachedContext instanceof WebAppsContext)
        {
            OAServerDelegate.cacheWebAppsContext(request, (WebAppsContext)cachedContext);
            return (WebAppsContext)cachedContext;
        }
        else
        {
            if (Diagnostic.isOn())
            {
                Diagnostic.println("Unable to obtain cached WCtx instance from RF. Erroring out.");
            }
            throw new OARESTException("Unexpected error during context initialization.");
        }
    }


    /**
     * Parses the function's parameter string (name=value pairs separated
     * by '&') into the given map.
     * @param function
     * @param params map to fill with the parsed pairs
     */
    public static void parseFunctionParameters(Function function, HashMap<String, String> params)
    {
        // The function must be non-null even when params is null, because this call runs first.
        String param = function.getParameters();
        if (params == null)
        {
            //nothing to parse into
            return;
        }
        if (param != null)
        {
            String tokens[] = param.split("&");
            if (tokens != null)
            {
                for (int i = 0; i < tokens.length; i++)
                {
                    // split drops trailing empty strings, so "a=" gives one element and is
                    // skipped. "a=b=c" gives three and is also skipped. Values are stored
                    // undecoded, and a repeated name keeps its last value.
                    String[] pVal = tokens[i].split("=");
                    
                    if (pVal != null  && pVal.length == 2)
                    {
                        params.put(pVal[0], pVal[1]);

                    }else{
                        if(Diagnostic.isOn()){
                            Diagnostic.println("Incorrect parameter name value pair:"+tokens[i]);
                        }
                    }
                }
            }
        }
    }


    /**
     * Loads the properties of the given dbc file.
     * @param pDBCPath - full path of dbc file
     * @return Properties of the dbc
     */
    public static Properties loadDBCProperties(String pDBCPath)
    {
        Properties oaDBCProp = new Properties();
        try
        {
            oaDBCProp.load(new FileInputStream(pDBCPath));
        }
        catch (FileNotFoundException e)
        {
            if (Diagnostic.isOn())
            {
                Diagnostic.println("File:" + pDBCPath + " not found!!");
            }
            // FileNotFoundException is caught before IOException because it is a subclass. Both
            // are rethrown unchecked.
            throw new RuntimeException(e);
        }
        catch (IOException e)
        {
            if (Diagnostic.isOn())
            {
                Diagnostic.println("IOException in File:" + pDBCPath);
            }
            throw new RuntimeException(e);
        }
        return oaDBCProp;
    }


    /**
     * Builds the application pool properties for the root AM.
     * @param oacjcProperties properties to add to, created if null
     * @param oaDBCProp which stores the dbc information
     * @param rootContainerName
     * @return Properties for the root AM
     */
    public static Properties loadPoolProperties(Properties oacjcProperties, Properties oaDBCProp,
                                                String rootContainerName)
    {
        if (oacjcProperties == null)
        {
            oacjcProperties = new Properties();
        }
        oacjcProperties.put("jbo.jndi.use_default_context", "true");
        oacjcProperties.put("java.naming.factory.initial",
                            "oracle.jbo.common.JboInitialContextFactory");
        // Properties rejects null values, so DB_PORT, DB_HOST, GWYUID and a database name must all
        // be present in the DBC properties.
        oacjcProperties.put("ConnectionPort", oaDBCProp.getProperty("DB_PORT"));
        oacjcProperties.put("DeployPlatform", "LOCAL");
        oacjcProperties.put("Sid", getSID(oaDBCProp));
        // The DBCFILE system property must be set; otherwise lastIndexOf throws
        // NullPointerException.
        String dbcFile= System.getProperty("DBCFILE");
        int index=dbcFile.lastIndexOf(java.io.File.separator);
        String fileName=null;
        if(index!=-1){
            // This keeps only the file name: "/u01/dbc/prod.dbc" becomes "prod.dbc".
            fileName=dbcFile.substring(index+1);
        }else{
            fileName=dbcFile;
        }
        oacjcProperties.put("DBC_FILE_NAME", fileName);        
        oacjcProperties.put("DB_HOST_NAME", oaDBCProp.getProperty("DB_HOST"));
        oacjcProperties.put("GWYUID", oaDBCProp.getProperty("GWYUID").toUpperCase());
        oacjcProperties.put("OA_JSP_MODE", "Y");
        oacjcProperties.put("ApplicationModuleName",
                            rootContainerName.substring(rootContainerName.lastIndexOf(".") + 1));
        oacjcProperties.put("ConnectMode", "Local");
        oacjcProperties.put("JndiPath", "test");
        oacjcProperties.put("ServerName", oaDBCProp.getProperty("DB_HOST"));
        oacjcProperties.put("ServerPort", oaDBCProp.getProperty("DB_PORT"));
        // This replaces the bare file name stored above with the full DBCFILE value.
        oacjcProperties.put("DBC_FILE_NAME", System.getProperty("DBCFILE"));
        oacjcProperties.put("ImageBase", "OA_MEDIA" + File.separator);

        // The factory calls run after every entry above is set, so they see the complete set.
        oacjcProperties = OAApplicationModuleFactory.getCommonProperties(oacjcProperties);
        oacjcProperties = OAApplicationModuleFactory.getApplicationPoolProperties(oacjcProperties, 
                                                                                  true);
        return oacjcProperties;
    }

    static String getSID(Properties props)
    {
        if (props == null)
            return null;
        // DB_NAME takes precedence, and TWO_TASK is used only when DB_NAME is absent.
        String dbName = props.getProperty("DB_NAME");
        if (dbName == null)
        {
            dbName = props.getProperty("TWO_TASK");
        }
        return dbName;
    }


    /**
     * Computes the application pool name from the database host, database
     * name and port, followed by the AM version string.
     *
     * @param databaseInfo connection information db_host|dbname|port
     * @param amVersionStr The base AM name.
     * @return String computed Pool name
     */

    public static String getApplicationPoolName(Properties databaseInfo, String amVersionStr)
    {

        String databaseHost = databaseInfo.getProperty("DB_HOST");
        String databaseService = getDatabaseName(databaseInfo);
        String databasePort = databaseInfo.getProperty("DB_PORT");
        String
            poolName = databaseHost + databaseService + databasePort + amVersionStr;
        return poolName;
    }
    static String getDatabaseName(Properties props)
    {
        // This has the same lookup order as getSID, but a null props throws here instead of
        // returning null.
        String dbName = props.getProperty("DB_NAME");
        if (dbName == null)
        {
            dbName = props.getProperty("TWO_TASK");
        }
        return dbName;
    }
    /**
     * Releases the JDBC connection of the given context when no request is
     * supplied; otherwise releases the context cached for the request.
     * @param request
     * @param webAppsContext
     */
    public static void releaseWebAppsContext(HttpServletRequest request,
                                             WebAppsContext webAppsContext)
    {
        //release the connection directly only if request is not supplied
        if (request == null && webAppsContext != null)
        {
            webAppsContext.releaseJDBCConnection();
        }
        else
        {
            OAServerDelegate.releaseCachedWebAppsContext(request);
        }
    }




    /**
     *
     * Constructs the complete RF URL for redirecting.
     * @param params contains the parameter name and value pairs that would be
     * passed to RF.jsp as redirect parameters
     * @return String The complete RF URL, or null if there are no parameters
     */
    public static String prepareRFUrl(WebAppsContext appsContext, Map<String, String> params)
    {

        // An empty map yields null, not "RF.jsp?", so callers must handle null.
        if (params == null || params.size() == 0)
        { //nothing to do
            return null;
        }

        String url = "RF.jsp?";
        StringBuffer stringBuffer = new StringBuffer(url);

        Iterator<String> keyIterator = params.keySet().iterator();

        while (keyIterator.hasNext())
        {
            String key = keyIterator.next();
            String value = (String)params.get(key);

            // Names and values are appended unencoded, in the map's iteration order, which a
            // HashMap does not fix.
            stringBuffer.append(key).append("=").append(value).append("&");
        }

        String secID = appsContext.getFNDGlobal("SECURITY_GROUP_ID");

        if (secID != null)
        {
            // The trailing '&' from the loop separates this last pair. {function_id=123} with
            // group 0 gives "RF.jsp?function_id=123&security_group_id=0".
            stringBuffer.append("security_group_id").append("=").append(secID);
        }
        else
        {
            //remove one & before ending
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        }

        return stringBuffer.toString();
    }

    
    public static  String prepareRFUrl(OAPageContext pageContext, Map<String, String> params)
    {
        // This requires the root AM transaction to be an OADBTransactionImpl.
        return prepareRFUrl((WebAppsContext)((OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction()).getAppsContext(), 
                            params);
    }
    
    
    public static  String prepareRFUrl(OAPageContext pageContext, String functionId)
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("function_id", functionId);
        return  prepareRFUrl( pageContext, params );
    }
    
    
    /**
     * Will replace all the encoded Characters with their decoded value. For
     * e.g. %46 will be replaced with 'F'.
     * If decoding fails, the value is returned unchanged.
     * @param paramValue
     * @return String decoded  value
     */
    public static String decode(String paramValue)
    {
        String returnVal = null;
        try
        {
            if (paramValue != null)
            {
                // '+' decodes to a space. A malformed escape such as "%G1" throws
                // IllegalArgumentException, which is not caught here. Null input returns null.
                returnVal = URLDecoder.decode(paramValue, "UTF-8");
            }
        }
        catch (UnsupportedEncodingException e)
        {
            if (Diagnostic.isOn())
            {
                Diagnostic.println("REST:Decoding failed. Parameter value:" + paramValue +
                                   ", Encoding:" + "UTF-8");
            }
            // UTF-8 is a required charset on every Java platform, so this branch is not expected
            // to run.
            returnVal = paramValue;
        }

        return returnVal;
    }

    public static MACList getPreviousPageMACList(OAPageContext oapagecontext)
    {
        return ((OAPageContextImpl)oapagecontext).getPreviousPageMACList();
    }

    public static boolean isInNonMACList(MACList maclist, String name)
    {
        return maclist.containsNonMACElement(name);
    }
    
    
    public static boolean isMACingRequired(OARESTContext restContext, String parameterName){
        
        // fetch the MAC list
        OAPageContext pageContext = restContext.getPageContext();
        MACList macList = getPreviousPageMACList(pageContext);

        OAPageContextImpl pageContextImpl = (OAPageContextImpl) pageContext;
        String macValidationLevel = OAPageContextImpl.getMACValidationLevel(restContext.mRequest);
        // If no level is configured, NONE applies, so no parameter needs a MAC unless a level is
        // set.
        if (macValidationLevel == null)
        {
            /**
             * By default, we use NONE for MACing URLs.
             */
            macValidationLevel = "NONE";
        }
        boolean isMACCheckReqd = false;
        if ((macValidationLevel.equalsIgnoreCase("NONE")) )
        {
            isMACCheckReqd = false;
            return isMACCheckReqd;
        }
        
        // LOV parameters are qualified with the source table name and row number
        if ("lov".equals(restContext.getFunctionalityType()))
        {
            // LOV parameters are looked up under a qualified name. Table "Tbl", parameter "x" and
            // row 3 give "Tbl:x:3". If either part is missing, the plain name is used.
            String tableName =LovUtils.getLovUtils().getTableNameFromSource(pageContext);
            int rowNum = LovUtils.getLovUtils().getRowNumberFromSource(pageContext);
            if (tableName != null && rowNum != -1)
            {
                parameterName = tableName + ':' + parameterName  + ':' + rowNum;
            }
        }

        // Trusted parameters are exempt before either element type is consulted, even if they are
        // listed with type "N" or "T".
        if (pageContextImpl.isInTrustedParameterList(parameterName))
        {
            isMACCheckReqd = false;
            return isMACCheckReqd;
        }

       
       
        
        // The regular element type is checked before the self-secured type. Either one being "N"
        // or "T" makes a MAC required.
        String paramType =  macList.getElementType(parameterName);
        if (paramType != null )
        { 
            if( paramType == "N" || paramType == "T")
            {    isMACCheckReqd = true;
                 return isMACCheckReqd;
            }
               
        }
        
        // fetch the parameter type. If it is "N" or "T" then
        // MAC is required. For all other types (or for unknown parameters), MAC is 
        // not required.
        paramType =  macList.getSelfSecuredElementType(parameterName);
        if (paramType  != null){
            if (paramType  == "N" || paramType == "T" )
            {
                isMACCheckReqd = true;
                return isMACCheckReqd;
            }  
        }
        
        // Parameters in the non-MAC list, and parameters found in no list at all, both end up not
        // requiring a MAC.
        if (isInNonMACList(macList, parameterName))
        { 
            isMACCheckReqd = false;
            return isMACCheckReqd;
        }
        
        return isMACCheckReqd;
    }
    
    public static void putMDSContext(OAPageContext restContext, MDSContext mdsContext){
     ((OAPageContextImpl)restContext).putMDSContext(mdsContext);
    }
    /**
     * method for preparing user interface to run reordering in rest
     * @param pageContext
     */
    public static void prepareForInaccessibleMode( OARESTContext restContext, OAPageContext pageContext,
                                                  OAWebBeanTable mTable, String clientId) throws IOException
    {
        // fetch necessary messages from Message Dictionary
        String header = pageContext.getMessage("FND", "FND_REORDER_TABLE_COLUMNS_HEAD", null);
        String leadingHeader = pageContext.getMessage("FND", "FND_VISIBLE_COLUMNS_TEXT", null);
        String okLabel = pageContext.getMessage("FND", "FND_DIALOG_OK_BTN_TXT", null);
        String cancelLabel = pageContext.getMessage("FND", "FND_CANCEL_DESC", null);
               
        // The two lists stay parallel: index k pairs a column id with its label.
        ArrayList<String> columnIDs = new ArrayList<String>();
        ArrayList<String> columnLabels = new ArrayList<String>();
        OARenderingContext rc = pageContext.getRenderingContext();
        int childCount = mTable.getIndexedChildCount();
        for (int j = 0; j < childCount; j++)
        {
            UINode indexedChild = mTable.getIndexedChild(rc, j);
            Boolean rendered =
                (Boolean)indexedChild.getAttributeValue(rc, RENDERED_ATTR);
            // Hidden form values and children that are not rendered are left out of the shuttle.
            if ( ! ( indexedChild instanceof OAFormValueBean ) &&  rendered)
            {
                String id =
                    (String)indexedChild.getAttributeValue(null, ID_ATTR);
                
                String headerText = "";
                if ( mTable instanceof OAAdvancedTableBean )
                {
                    if ( indexedChild instanceof OAColumnBean )
                        headerText = (String)((OAColumnBean)indexedChild).getColumnHeader().getAttributeValue(rc,TEXT_ATTR);
                    else if ( indexedChild instanceof OAColumnGroupBean )
                        headerText = (String)(((OAColumnGroupBean)indexedChild).getColumnHeader()).getAttributeValue(rc,TEXT_ATTR);
                    // For advanced tables, only column and column-group headers with non-empty
                    // text are offered. Other child types keep "" and are dropped.
                    if ( ! "".equals( headerText) ) //don't include headers whose value is empty
                    {
                        columnIDs.add(id);
                        columnLabels.add(headerText);
                    }
                }
                else
                {
                    // Other tables use the prompt, and the column is kept even when the prompt is
                    // empty.
                    String columnPrompt =
                        (String)indexedChild.getAttributeValue(rc, PROMPT_ATTR);
                    columnIDs.add(id);
                    columnLabels.add(columnPrompt);
                }
            }
        }
        ShuttleBean shuttleBean = new ShuttleBean();
        // The client id suffix keeps ids unique when several tables on one page use this shuttle.
        shuttleBean.setID("reorder:container:"+clientId);
        shuttleBean.setName("reorder:container:"+clientId);
        shuttleBean.setLeadingHeader(leadingHeader);
        OptionContainerBean optionContainerBean =
            new OptionContainerBean("reorder:container");
        for (int k = 0; k < columnIDs.size(); k++)
        {
            OptionBean optionBean = new OptionBean();
            String id = (String)columnIDs.get(k);
            String label = (String)columnLabels.get(k);                                
            // The option id is "order:<clientId>:<columnId>", and its value is the bare column id.
            optionBean.setID("order:"+clientId+":"+id );
            optionBean.setText(label);
            optionBean.setValue(id);
            optionContainerBean.addIndexedChild(optionBean);
        }
        shuttleBean.setLeading(optionContainerBean);
        shuttleBean.setShortDesc(header);
        // The same handler runs for the close icon, Cancel and OK.
        renderPopupBox(shuttleBean, header, clientId, "STactionHandler(this)",
                       pageContext.getRenderingContext(), okLabel,
                       cancelLabel);
    }


    /**
     * This method renders the popup box to OutputMethod.
     * @param bean - bean to be rendered as the contents of the popup
     * @param header - Header of the popup
     * @param id - id of the popup
     * @param onclickScript - script for the close icon, Cancel and OK buttons of the popup.
     * @param rc - renderingContext
     * @param btn_ok_label Label for OK button
     * @param btn_cancel_label Label for Cancel button
     */
    public static void renderPopupBox(UINode bean, String header, String id,
                               String onclickScript,
                               RenderingContext rc,
                               String btn_ok_label, 
                               String btn_cancel_label ) throws IOException
    {
       
        OutputMethod out = rc.getOutputMethod();
        //start of document
      
        out.startElement("div");
        String divId = id;
        // All ids in the popup end with the same id. Cancel, OK, the close icon and the focus
        // anchor below are found through it.
        out.writeAttribute("id", "rootDiv:" + divId);
        out.writeAttribute("role", "dialog");
        out.writeAttribute("style", "border:1px solid #c3d0df;background-color:#f9f9f9;border-radius:6px;box-shadow:5px 5px 5px rgba(0,0,0,0.2);padding-left:6px;");
        
        out.startElement("table");
        out.startElement("tbody"); 
        out.startElement("tr");
        out.startElement("td");


        //start title bar - table
        out.startElement("table");
        out.writeAttribute("width", "100%");
        out.startElement("tbody"); 
        out.startElement("tr");
        out.startElement("td");
        
       
        out.startElement("span");
        out.writeAttribute("class", "RichPopupBox");
        out.writeText(header); //header
        out.endElement("span");
        
        out.endElement("td");

        //Blank Display
        out.startElement("td");
        out.writeAttribute("width", "100%");
        out.endElement("td");

        // Add the Close Button
        out.startElement("td");
       
        // The rendering context must carry an OAPageContext to supply the close label.
        OAPageContext pageContext =
            OARenderingContext.getOAPageContext(rc);
        String closeLabel = pageContext.getMessage("FND",
                                                   "FND_CLOSE_ICON_TEXT",
                                                   null);
        out.startElement("a");
        out.writeAttribute("title", closeLabel);
        out.writeAttribute("alt", closeLabel);
        out.writeAttribute("style", "cursor:pointer;");
        out.writeAttribute("id", "closeIcon:" + divId);
        // Without a script, the close link, Cancel and OK get no handler, and the link does
        // nothing through javascript:void(0).
        if (onclickScript != null)
        {
            out.writeAttribute("onclick", onclickScript);
        }
        out.writeAttribute("href", "javascript:void(0)");
        
        
        out.startElement("img");
        
        out.writeAttribute("src", "/OA_HTML/cabo/images/skyros/close_ena.png");
        out.writeAttribute("style", "border:none");
        out.writeAttribute("title", closeLabel);
        out.writeAttribute("alt", closeLabel);
        out.endElement("img");


        out.endElement("a");



        out.endElement("td");
        
        out.endElement("tr");

        out.endElement("tbody");
        //end title bar - table
        out.endElement("table");
        

        out.endElement("td");
        out.endElement("tr");
        

        //start contents row
        out.startElement("tr");
        out.startElement("td");
        out.writeAttribute("style", "padding-left:4px;padding-right:4px;padding-top:10px;padding-bottom:10px");

        // Each startElement above must be matched by an endElement in reverse order, or the popup
        // markup breaks.
        bean.render(rc);

        out.endElement("td");

        out.endElement("tr");
        //end contents row
        
        
        out.startElement("tr");
        //buttons row
        out.startElement("td");
        out.startElement("table");
        out.startElement("tbody");
        out.startElement("tr");
    
        // This empty full-width cell pushes the Cancel and OK buttons to the right.
        out.startElement("td");
        out.writeAttribute("width", "100%");

        out.endElement("td");
        out.startElement("td");
        ButtonBean cancelButton = new oracle.cabo.ui.beans.nav.ButtonBean();
        cancelButton.setID("Cancel:" + divId);
        cancelButton.setName("Cancel:" + divId);
        cancelButton.setText(btn_cancel_label);
        cancelButton.setShortDesc(btn_cancel_label);
        if (onclickScript != null)
         {
            cancelButton.setOnClick(onclickScript.toString());
        }
        
        cancelButton.render(rc);
        out.endElement("td");
        out.startElement("td");
        ButtonBean okButton = new oracle.cabo.ui.beans.nav.ButtonBean();
        okButton.setID("OK:" + divId);
        okButton.setName("OK:" + divId);
        okButton.setText(btn_ok_label);
        okButton.setShortDesc(btn_ok_label);
        if (onclickScript != null)
        {
            okButton.setOnClick(onclickScript.toString());
        }
     
        okButton.render(rc);
        out.endElement("td");

        out.endElement("tr");
        out.endElement("tbody");
        out.endElement("table");
        out.endElement("td");
        out.endElement("tr");
        //end buttons row
        
        
        out.endElement("tbody");
        out.endElement("table");
        
        
        //A link to uniquely identify the top in popup. This link will be
        //refered to when user tries to tab out from the popup
        out.startElement("a");
        out.writeAttribute("href", "#dummy");
        out.writeAttribute("title", "Return to top of the popup");
        out.writeAttribute("alt", "Return to top of the popup");
        // The id used here must match the close icon anchor id "closeIcon:" + divId written above.
        out.writeAttribute("onfocus", 
                           "document.getElementById('closeIcon:" + divId + 
                           "').focus();");
        out.endElement("a");

        out.endElement("div");
    }
    
    public static void setSessionCookieUserData(HttpSession session,HttpServletRequest request,
                                               HttpServletResponse response,String userData, OAHttpSessionCookieImpl sessionCookieImpl)
    {
        sessionCookieImpl.setSessionCookieUserData(session, request,  response, userData);  
    }
    public static HMAC getMackKey(HttpServletRequest request)
    {
        return OAPageBean.getMACKeyStatic(request);
    }
    
    public static String createTransaction(HttpServletRequest request, String token, WebAppsContext webAppsCtx){
        return OAServerDelegate.createTransaction(request, token, webAppsCtx);
    }
  // Get Keys from the ApplicationModuleCache of the given tab
    public static Enumeration getApplicationModuleIdsForCurrentTab(HttpSession session,String tabId){
                
        // A null session, or a tab without a cache, returns null rather than an empty enumeration.
        if(session == null){
          return null;
        }
        
        
        Enumeration items = null;
        OAApplicationModuleCache cache = 
            OAHttpSessionManager.getApplicationModuleCacheForTab(session,tabId);
        if(cache!=null){
          items = cache.getApplicationModuleKeys();
        }
        
        return items;
    }
    
    /**
     * remove the application cache for the current tab in the session
     * @param session
     * @param tabId
     */
    public static void removeApplicationCacheForTab(HttpSession session,String tabId)
    {
      if((session != null) && (tabId != null))
      {
        OAPageContextImpl.removeApplicationModuleCacheForTab(session,tabId);
      }
    }
    /**
     * remove the page state manager for the specified tab in the session
     * 
     * @param session
     * @param tabId
     */
    public static void removePageStateMgrForTab(HttpSession session, String tabId)
    {
      if((session != null) && (tabId != null))
      {
        Hashtable pageStateMgrTabs = 
          (Hashtable)OAHttpSessionManager.getSessionValueRaw(session, "PAGE_STATE_MGR_TABS");
        // The table is keyed by tab id. If the session has no table, nothing happens.
        if(pageStateMgrTabs != null)
        {
          pageStateMgrTabs.remove(tabId);
        }
      }
    }
    
    public static boolean macCheckIncomingURL(String urlString, HMAC hmac) throws MalformedURLException
    {
        java.net.URL urlAbs = null;
        String mUrlEncodingScheme = URLMgr.getCharSet();
        
        
            // The string must be an absolute URL with a protocol. A relative path throws
            // MalformedURLException to the caller.
            urlAbs = new URL(urlString);


            // getQuery returns null when the URL has no query part, and the check below then
            // answers false.
            String sQueryString = urlAbs.getQuery();
            
            String pgname = urlAbs.getPath();
            // Only the last path segment is MACed. "/OA_HTML/OA.jsp" becomes "OA.jsp", so a
            // different directory with the same page name gives the same MAC.
            int i = pgname.lastIndexOf("/");
            if (i != -1) {
                pgname = pgname.substring(i + 1);
            }
               

            return macCheckIncomingURL(sQueryString, pgname, hmac,mUrlEncodingScheme);
        }
    
     /**
     * Verifies the MAC carried in the oas parameter of the query string
     * against the MAC computed for the page name and the query string
     * preceding it. Only a lovMainCriteria parameter may follow the MAC.
     */
    static boolean macCheckIncomingURL(String sQueryString,
                                               String pgname, HMAC hmac, String mUrlEncodingScheme) throws MalformedURLException {

        String hmacString = "";
        String closePathString = "";

        if (sQueryString == null) {
            // no query string, so no MAC to verify
            return false;
        }

        // The search includes the leading '&', so the MAC is never the first parameter. A query
        // that starts with "oas=" has no match and returns false.
        int MACIndex = sQueryString.indexOf("&oas=");

    

        if (MACIndex == -1) {
            // no MAC in the query string
            return false;
        } else {
            // Snip off everything up to and including the HMAC value we need to compare
            // Close path means HMAC and the following parameter if any
            closePathString = sQueryString.substring(MACIndex + "oas".length() + 2);
            // This keeps only the parameters before the MAC, without the '&'. In the example above
            // that is "a=1".
            sQueryString = sQueryString.substring(0, MACIndex);

            hmacString = "";

            int ampIndex = closePathString.indexOf("&");

            if (ampIndex != -1) {
                hmacString = closePathString.substring(0, ampIndex);
                // The '&' is kept at position 0 so that the check below can require that it is the
                // only one left.
                closePathString = closePathString.substring(ampIndex);

                // After the hmac there is an amp and some text. The next parameter
                // must be lovMainCriteria=, and no other parameter may follow it.
                if (!closePathString.startsWith("&lovMainCriteria=") ||
                    closePathString.lastIndexOf("&") != 0) {
                    return false;
                }

            } else {
                hmacString = closePathString;
            }

            String queryString = sQueryString;

            // compute the HMAC over the page name and the query string preceding the MAC
            StringBuffer buf = new StringBuffer(pgname.length() + 1 + queryString.length());

            // The MACed text is "pgname?query", for example "OA.jsp?a=1". It is decoded with the
            // given charset before hashing, so the MAC covers the decoded form.
            buf.append(pgname).append('?').append(queryString);
            String computedHMA =
                hmac.getHMAC(OAUrl.decode(null, buf.toString(), mUrlEncodingScheme),
                             2);

            // This is an exact, case-sensitive string comparison against the value taken from the
            // URL.
            if (computedHMA.equals(hmacString) == false) {
                return false;
            } else {
                return true;
            }

        }

    
    
    }
    
    public static Set<String> getTabIdsForCurrentSession(HttpSession httpSession){
        if(httpSession==null) {    
          return null;
      }        
        return OAHttpSessionManager.getAllTabIdList(httpSession);
    }
    
    
    public static Object getSessionSynchronizationObject(HttpSession session){
        Object sync = null;
        if(session!=null)
        {
            // Holding the session monitor keeps concurrent requests from receiving different lock
            // objects. A null session yields null.
            synchronized (session) {
                sync = OAHttpSessionManager.getSessionLock(session);
            }
        }
        return sync;
    }
}
