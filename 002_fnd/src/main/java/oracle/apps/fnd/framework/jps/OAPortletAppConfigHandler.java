/*
 * Builds a JSR 168 portlet deployment descriptor from web-portlet function definitions in the
 * database and writes it to a file with JAXB. generatePortletApp is the entry point:
 * generatePortlets opens a connection through the DBC file named by the JTFDBCFILE system property
 * and turns each qualifying function row into an OAPortletObj. generatePortlet then converts that
 * object into a PortletType. generateContainerRuntimeOptions appends fixed container options after
 * the portlets. The JAXB context, marshaller and factory are built once in the constructor and
 * shared by every read, write and print method. The descriptor is regenerated and overwritten
 * whenever the container sets the file path or asks whether the file changed.
 */
package oracle.apps.fnd.framework.jps;

import com.sun.java.util.collections.Hashtable;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Types;
import java.util.Enumeration;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.ValidationEvent;
import javax.xml.bind.ValidationEventHandler;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAException;
import oracle.jdbc.OraclePreparedStatement;
import oracle.portlet.server.container.PortletApplicationConfigHandler;
import oracle.portlet.server.containerimpl.meta.ContainerRuntimeOptionType;
import oracle.portlet.server.containerimpl.meta.DescriptionType;
import oracle.portlet.server.containerimpl.meta.ExpirationCacheType;
import oracle.portlet.server.containerimpl.meta.InitParamType;
import oracle.portlet.server.containerimpl.meta.KeywordsType;
import oracle.portlet.server.containerimpl.meta.MimeTypeType;
import oracle.portlet.server.containerimpl.meta.NameType;
import oracle.portlet.server.containerimpl.meta.ObjectFactory;
import oracle.portlet.server.containerimpl.meta.PortletAppType;
import oracle.portlet.server.containerimpl.meta.PortletInfoType;
import oracle.portlet.server.containerimpl.meta.PortletModeType;
import oracle.portlet.server.containerimpl.meta.PortletNameType;
import oracle.portlet.server.containerimpl.meta.PortletPreferencesType;
import oracle.portlet.server.containerimpl.meta.PortletType;
import oracle.portlet.server.containerimpl.meta.PreferenceType;
import oracle.portlet.server.containerimpl.meta.ReadOnlyType;
import oracle.portlet.server.containerimpl.meta.ShortTitleType;
import oracle.portlet.server.containerimpl.meta.SupportedLocaleType;
import oracle.portlet.server.containerimpl.meta.SupportsType;
import oracle.portlet.server.containerimpl.meta.TitleType;
import oracle.portlet.server.containerimpl.meta.ValueType;

public class OAPortletAppConfigHandler extends PortletApplicationConfigHandler {
    public static final String RCS_ID = "$Header: OAPortletAppConfigHandler.java 120.8.12020000.5 2016/02/03 07:48:44 devbuilder ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.jps");

    /**
     * Created once in the constructor from the container metadata package; both the marshaller and
     * unmarshaller come from it.
     */
    private JAXBContext mContext;
    private Marshaller mMarshaller;
    private Unmarshaller mUnmarshaller;
    /**
     * Creates every JAXB element and type used to build the descriptor tree.
     */
    private ObjectFactory mFactory;

    // "Constants"
    private static final String PORTLET_APP_VERSION = "1.0";
    /**
     * Written as the id attribute of the root portlet-app element.
     */
    private static final String PORTLET_APP_ID = "OAJSR168";
    private static final String OA_WEBPORTLET_TYPE = "WEBPORTLET";
    private static final String OAGENERIC_PORTLET_CLASS = "oracle.apps.fnd.framework.jps.OAGenericPortlet";
    /**
     * Matched as a plain substring of the function's parameters column, so it can sit anywhere in
     * the string.
     */
    private static final String OA_JSR168_PORTLET_PARAM = "OA_JSR168_PORTLET=Y";
    /**
     * Key looked up among the '&'-separated key=value pairs of the parameters column to choose a
     * portlet class other than the generic one.
     */
    public static final String OA_JSR168_PORTLET_CLASS_NAME = "CLASS_NAME";
    public static final String OA_JSR168_PORTLET_JSP_PATH = "OAJspPath";
    public static final String OA_JSR168_PORTLET_JSP_NAME = "OAJSPName";
    public static final String OA_JSR168_PORTLET_EDITMODE = "edit";
    public static final String OA_JSR168_PORTLET_EDITMODE_PAGE = "editPage";
    public static final String OA_JSR168_PORTLET_EDITMODE_FUNC = "editFunc";
    /**
     * Query-string key in web_html_call that sets the expiration cache instead of becoming an
     * init-param.
     */
    public static final String OA_JSR168_PORTLET_CACHE_INSEC = "portletRefreshRate";
    public static final String PORTLET_PREF_TITLE = "portTitle";
    public static final String PORTLET_FILE_NAME = "portlet.xml";
    public static final String PORTLET_GENERATION_LOG = "oa_portlet.log";

    /**
     * Command-line generator: it needs the JTFDBCFILE property, takes the output path from
     * PORTLETFILE or defaults to portlet.xml in the working directory, and reports to
     * oa_portlet.log in the working directory. That log gets either a success line or the stack
     * trace of any Throwable, so the process never ends with an uncaught exception.
     */
    public static void main(String[] args) {
        File outFile = new File(OAPortletAppConfigHandler.PORTLET_GENERATION_LOG);
        try
        {
            OAPortletAppConfigHandler portletHandler = new OAPortletAppConfigHandler();

            PortletAppType portletApp = portletHandler.generatePortletApp();

            // For example, running with -DPORTLETFILE=/tmp/p.xml writes the descriptor there
            // instead of ./portlet.xml.
            String portletFileName = System.getProperty("PORTLETFILE");
            if (portletFileName == null)
                portletFileName = OAPortletAppConfigHandler.PORTLET_FILE_NAME;

            File portletFile = new File(portletFileName);
            String portletFileAbsPath = portletFile.getAbsolutePath();
            // Any existing descriptor is deleted first, so a failure in writePortletFile leaves no
            // file rather than the old one.
            if (portletFile.exists())
                portletFile.delete();
            portletHandler.writePortletFile(portletApp, portletFileAbsPath);

            // The log is written only after the descriptor has been marshalled, so its presence
            // alone does not mean success; its text tells which branch ran.
            BufferedWriter out = new BufferedWriter(new FileWriter(outFile));
            String fileText = "portlet.xml successfully generated";
            try {
                out.write(fileText);
                out.flush();
            } catch (IOException e) { }
        }
        catch (Throwable t)
        {
            // Opening the PrintStream truncates the log, replacing any earlier success message
            // with the stack trace.
            try {
                // Print stack trace to the log file.
                PrintStream ps = new PrintStream(outFile);
                t.printStackTrace(ps);
            } catch (IOException e) { }
        }
    }

    /**
     * Each time the container assigns a path, the descriptor is rebuilt from the database and
     * written to that path before the container reads it. A database or marshalling failure
     * therefore surfaces here as an Error.
     */
    @Override
    public void setPortletFile(String portletFile) {
        super.setPortletFile(portletFile);
        // portlet file will be overwritten
        writePortletFile(generatePortletApp(), getPortletFile());
    }

    /**
     * Since hasPortletDataChanged returns true, every call rewrites the descriptor from the
     * database and reports a change to the container.
     */
    public boolean hasPortletFileChanged() {
        if (hasPortletDataChanged()) {
            // portlet file will be overwritten
            writePortletFile(generatePortletApp(), getPortletFile());
            return true;
        }
        return false;
    }

    /**
     * JAXB setup failure is rethrown as an Error, so no instance exists without a working
     * marshaller and unmarshaller.
     */
    public OAPortletAppConfigHandler() {
        try {
            mContext = JAXBContext.newInstance("oracle.portlet.server.containerimpl.meta");
            mMarshaller = mContext.createMarshaller();
            mFactory = new ObjectFactory();
            mMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);

            mUnmarshaller = mContext.createUnmarshaller();
            // Returning false for any validation event aborts unmarshalling, so readPortletFile
            // throws instead of returning a partly read tree.
            mUnmarshaller.setEventHandler(new ValidationEventHandler() {
                @Override
                public boolean handleEvent(ValidationEvent event) {
                    event.getLocator();
                    return false; // Fail unmarshalling
                }
            });
        } catch (JAXBException exp) {
            throw new Error(exp);
        }
    }

    /**
     * Marshals the tree as formatted XML into the named file, replacing its contents. A null name
     * and every JAXB or I/O failure become an Error, which callers do not catch.
     */
    private void writePortletFile(PortletAppType portletApp, String portletFileName) {
        if (portletFileName == null)
            throw new Error("portlet file null");

        try {
            // The type must be wrapped in the portlet-app root element before it can be
            // marshalled.
            JAXBElement appElement = mFactory.createPortletApp(portletApp);
            FileOutputStream fos = new FileOutputStream(portletFileName);
            try {
                mMarshaller.marshal(appElement, fos);
            } finally {
                fos.close();
            }
        } catch (JAXBException exp) {
            throw new Error("Error marshalling to file '" + portletFileName + "'", exp);
        } catch (IOException exp) {
            throw new Error("Error marshalling to file '" + portletFileName + "'", exp);
        }
    }

    /**
     * Inverse of writePortletFile: parses the file into the root element and returns its
     * PortletAppType value. A missing file or invalid XML becomes an Error.
     */
    private PortletAppType readPortletFile(String portletFileName) {
        if (portletFileName == null)
            throw new Error("portlet file null");

        try {
            JAXBElement appElement =
                (JAXBElement) mUnmarshaller.unmarshal(new FileInputStream (portletFileName));
            return (PortletAppType)appElement.getValue();
        } catch (JAXBException exp) {
            throw new Error("Error unmarshalling from file '" + portletFileName + "'", exp);
        } catch (FileNotFoundException exp) {
            throw new Error("Error unmarshalling from file '" + portletFileName + "'", exp);
        }
    }

    /**
     * Marshals the same root element to a stream instead of a file, producing the exact text
     * writePortletFile would write.
     */
    private void printPortletFile(PortletAppType portletApp, PrintStream out) {
        try {
            JAXBElement appElement = mFactory.createPortletApp(portletApp);
            mMarshaller.marshal(appElement, out);
        } catch (JAXBException exp) {
            throw new Error(exp);
        }
    }

    /**
     * Builds a fresh tree on every call with version 1.0 and id OAJSR168. Any failure, including
     * the OAException from the database step, is rethrown as an Error.
     */
    private PortletAppType generatePortletApp() {
        try {
            PortletAppType app = mFactory.createPortletAppType();
            app.setVersion(PORTLET_APP_VERSION);
            app.setId(PORTLET_APP_ID);
            // Portlets are added before the container runtime options, so they come first in the
            // generated file.
            generatePortlets(app);
            generateContainerRuntimeOptions(app);
            return app;
        } catch (Exception exp) {
            throw new Error(exp);
        }
    }


    /**
     * Selects web-portlet functions with a non-null web_html_call, ordered by user function name;
     * this order becomes the portlet order in the descriptor.
     */
    private static String getPortletsQuery()
    {
        StringBuffer qryString = new StringBuffer();
        qryString.append("SELECT");
        qryString.append(" function_id, function_name, user_function_name, description");
        qryString.append(", web_html_call, parameters, jrad_ref_path");
        qryString.append(" FROM Fnd_Form_Functions_VL");
        qryString.append(" WHERE type='");
        qryString.append(OA_WEBPORTLET_TYPE);
        qryString.append("'");
        qryString.append(" AND web_html_call IS NOT NULL");
        qryString.append(" ORDER BY user_function_name");

        return qryString.toString();
    }

    /**
     * Runs the portlet query and keeps only rows whose parameters contain OA_JSR168_PORTLET=Y and
     * whose web_html_call has a non-empty path before a '?'. For each kept row it collects init
     * params, the cache value and the edit page, fills an OAPortletObj, and appends the generated
     * PortletType to the app. The context and its connection are released in finally on every
     * path.
     */
    private void generatePortlets(PortletAppType app) throws OAException
    {
        WebAppsContext webAppsCtx = null;
        Connection conn = null;
        ResultSet rs = null;
        OraclePreparedStatement stmt = null;

        try
        {
            // Without this property no context can be built, so generation stops with an
            // OAException.
            String dbcFileName = System.getProperty("JTFDBCFILE");
            if (dbcFileName == null)
                    throw new OAException("OAPortletAppConfigHandler: Missing DBC file");
            webAppsCtx = new WebAppsContext(dbcFileName);

            if (webAppsCtx == null)
                    throw new OAException("OAPortletAppConfigHandler: Unable to obtain WebAppsContext");
            conn = webAppsCtx.getJDBCConnection();
            if (conn == null)
                    throw new OAException("OAPortletAppConfigHandler: Unable to obtain JDBC connection");

            // defineColumnType fixes the fetch type and maximum length of each of the seven
            // selected columns, in select-list order.
            stmt = (OraclePreparedStatement) conn.prepareStatement(getPortletsQuery());
            stmt.defineColumnType(1, Types.NUMERIC);
            stmt.defineColumnType(2, Types.VARCHAR, 30);
            stmt.defineColumnType(3, Types.VARCHAR, 80);
            stmt.defineColumnType(4, Types.VARCHAR, 240);
            stmt.defineColumnType(5, Types.VARCHAR, 240);
            stmt.defineColumnType(6, Types.VARCHAR, 2000);
            stmt.defineColumnType(7, Types.VARCHAR, 1000);

            rs = stmt.executeQuery();
            // Rows that fail a check are skipped with continue rather than failing the whole run.
            while (rs.next())
            {
                // We are interested only in portlets that have OA_JSR168_PORTLET=Y parameter
                String params = rs.getString(6);
                // A function without parameters can never carry the JSR 168 flag.
                if (params == null || "".equals(params))
                    continue;
                if (params.indexOf(OA_JSR168_PORTLET_PARAM) == -1)
                    continue;

                // Look for other custom portlet specific parameters in the prameter attribute of the function.
                String portletClass = null;
                // The substring test only avoids tokenizing; the class is taken only when a pair's
                // key equals CLASS_NAME exactly. For parameters
                // "OA_JSR168_PORTLET=Y&CLASS_NAME=a.B", portletClass becomes "a.B"; with no such
                // pair it stays null and the generic class is used.
                if (params.indexOf(OA_JSR168_PORTLET_CLASS_NAME) != -1)
                {
                    StringTokenizer st = new StringTokenizer(params, "&");
                    while (st.hasMoreTokens())
                    {
                        String keyValuePair = st.nextToken();
                        int i = keyValuePair.indexOf("=");
                        if (i == -1)
                            continue;

                        String key = keyValuePair.substring(0, i);
                        String value = keyValuePair.substring(i+1);

                        // If CLASS_NAME appears more than once, the last pair wins.
                        if (OA_JSR168_PORTLET_CLASS_NAME.equals(key))
                            portletClass = value;
                    }
                }

                // Look into the jspname and refresh rate parameters
                int qPos = -1;
                String webHtmlCall = rs.getString(5);
                // The text before '?' is the JSP path and the text after it is a query string of
                // init params.
                qPos = webHtmlCall.indexOf("?");

                String path = null;
                String qParams = null;
                // Without a '?', path stays null and the row is skipped below.
                if (qPos != -1)
                {
                    path = webHtmlCall.substring(0, qPos);
                    qParams = webHtmlCall.substring(qPos+1);
                }

                if (path == null || "".equals(path))
                    continue;
                // The JSP path is stored as the first init-param under OAJSPName; a query key with
                // the same name would replace it.
                Hashtable initParams = new Hashtable();
                initParams.put(OA_JSR168_PORTLET_JSP_NAME, path);

                // For web_html_call "x.jsp?a=1&portletRefreshRate=300&b=", the loop adds a=1, sets
                // cache to 300 and drops b because its value is empty. A non-numeric refresh rate
                // makes parseInt throw, which ends generation with an OAException.
                StringTokenizer st = new StringTokenizer(qParams, "&");
                int cache = 0;
                // Retrieve cache info and init params
                while (st.hasMoreTokens())
                {
                    String keyValuePair = st.nextToken();
                    int i = keyValuePair.indexOf("=");
                    if (i == -1) //This is not expected
                        continue;

                    String key = keyValuePair.substring(0, i);
                    String value = keyValuePair.substring(i+1);
                    if(key == null || "".equals(key) || value == null || "".equals(value))
                        continue;
                    // The refresh rate is consumed here and not emitted as an init-param; if it is
                    // absent, cache stays 0.
                    if(OA_JSR168_PORTLET_CACHE_INSEC.equals(key))
                        cache=Integer.parseInt(value);
                    else {
                        initParams.put(key, value);
                    }
                }

                // Build the portlet object
                OAPortletObj portObj = new OAPortletObj(rs.getLong(1));
                // Init portlet title & description in all supported languages.
                portObj.initPortletLocaleInfo(conn, webAppsCtx);
                portObj.setPortletName(rs.getString(2));
                portObj.setDefaultPortletTitle(rs.getString(3));
                // Falls back to OAGenericPortlet when no CLASS_NAME pair was found.
                portObj.setPortletClass(portletClass != null ? portletClass : OAPortletAppConfigHandler.OAGENERIC_PORTLET_CLASS);
                portObj.setPortletExpCache(cache);
                // A jrad_ref_path enables edit mode with that page
                String pageName = rs.getString(7);
                if (pageName != null && !"".equals(pageName))
                {
                    // The edit page is added after the query params, so it replaces any query
                    // param also named editPage. Only a non-empty jrad_ref_path turns on edit
                    // mode.
                    initParams.put("editPage", pageName);
                    portObj.setPortletEditMode(true);
                } 
                portObj.setPortletInitParams(initParams);
            
                //add portlet info to portlet app
                PortletType pt = generatePortlet(portObj);
                app.getPortlet().add(pt);
            }
        }
        catch(Exception e)
        {
            // OAExceptions pass through unchanged; any other exception is rewrapped with only its
            // message, so its original stack trace is not kept.
            if (e instanceof OAException)
                throw (OAException)e;
            else
                throw new OAException(e.getMessage());
        }
        finally
        {
            try
            {
                if (rs != null)
                        rs.close();
                if(stmt != null)
                        stmt.close();
            }catch(Exception e){}
            // Releasing the connection and freeing the context happen even when the query or
            // parsing failed.
            if (webAppsCtx != null)
            {
                    webAppsCtx.releaseJDBCConnection();
                    webAppsCtx.freeWebAppsContext();
            }
        }

    }

    /**
     * Appends three fixed container options, each with one value and in this order: compatibility
     * mode owc168, WSRP optimistic render suppressed, and CSS not imported into the IFrame.
     */
    private void generateContainerRuntimeOptions(PortletAppType app) {
        /******************************************************************
        // Add entry for Compatibility mode
        ******************************************************************/
        ContainerRuntimeOptionType containerRuntimeOptionCM = mFactory.createContainerRuntimeOptionType();
        NameType containerRuntimeOptionNameTypeCM = mFactory.createNameType();
        containerRuntimeOptionNameTypeCM.setValue("com.oracle.portlet.compatibilityMode");
        ValueType containerRuntimeOptionValueCM = mFactory.createValueType();
        containerRuntimeOptionValueCM.setValue("owc168");
        containerRuntimeOptionCM.setName(containerRuntimeOptionNameTypeCM);
        containerRuntimeOptionCM.getValue().add(containerRuntimeOptionValueCM);
        app.getContainerRuntimeOption().add(containerRuntimeOptionCM);

        /********************************************************************************
        // Suppress WSRP optimistic render
        ********************************************************************************/
        ContainerRuntimeOptionType containerRuntimeOptionOPR = mFactory.createContainerRuntimeOptionType();
        NameType containerRuntimeOptionNameTypeOPR = mFactory.createNameType();
        containerRuntimeOptionNameTypeOPR.setValue("com.oracle.portlet.suppressWsrpOptimisticRender");
        ValueType containerRuntimeOptionValueOPR = mFactory.createValueType();
        containerRuntimeOptionValueOPR.setValue("true");
        containerRuntimeOptionOPR.setName(containerRuntimeOptionNameTypeOPR);
        containerRuntimeOptionOPR.getValue().add(containerRuntimeOptionValueOPR);
        app.getContainerRuntimeOption().add(containerRuntimeOptionOPR);

        /******************************************************************
        // Add entry to not import CSS into the IFrame
        ******************************************************************/
        ContainerRuntimeOptionType containerRuntimeOptionCSS = mFactory.createContainerRuntimeOptionType();
        NameType containerRuntimeOptionNameTypeCSS = mFactory.createNameType();
        containerRuntimeOptionNameTypeCSS.setValue("com.oracle.portlet.importCssToIFrame");
        ValueType containerRuntimeOptionValueCSS = mFactory.createValueType();
        containerRuntimeOptionValueCSS.setValue("false");
        containerRuntimeOptionCSS.setName(containerRuntimeOptionNameTypeCSS);
        containerRuntimeOptionCSS.getValue().add(containerRuntimeOptionValueCSS);
        app.getContainerRuntimeOption().add(containerRuntimeOptionCSS);
    }

    /**
     * Converts one OAPortletObj into a PortletType. It emits descriptions, display names, name,
     * class, init params, expiration cache, supported text/html mode, locales, title info and one
     * preference. A null name, class, title, init-param name or init-param value throws an Error.
     * initPortletLocaleInfo must have run first so the description, display-name and locale
     * collections exist.
     */
    private PortletType generatePortlet(OAPortletObj port) throws JAXBException {
        PortletType portlet = mFactory.createPortletType();
        // The portlet ID is the function ID from FND_FORM_FUNCTIONS
        portlet.setId(new Long(port.getPortletID()).toString());

        //create and add descriptions
        generatePortletDescriptions(portlet.getDescription(), port.getPortletDesc());

        //create and add display names
        generatePortletDisplayNames(portlet.getDisplayName(), port.getPortletDispName());

        //create portlet name
        String pn = port.getPortletName();
        // The portlet name comes from function_name.
        if (pn == null)
            throw new Error("portlet-name is mandatory");
        PortletNameType portletName = mFactory.createPortletNameType();
        portlet.setPortletName(portletName);
        portletName.setValue(pn);

        //create portlet Class
        String pc = port.getPortletClass();
        if (pc == null)
            throw new Error("portlet-class name is mandatory");
        portlet.setPortletClass(pc);

        //add init params
        Hashtable initParam = port.getPortletInitParams();
        // Init-params are emitted in the table's enumeration order, not in the order they were
        // parsed.
        Enumeration e = initParam.keys();
        while (e.hasMoreElements())
        {
            InitParamType initParamType = mFactory.createInitParamType();
            portlet.getInitParam().add(initParamType);
            String name = (String)e.nextElement();
            if (name == null)
                throw new Error("init-param name is required");
            NameType nameType = mFactory.createNameType();
            initParamType.setName(nameType);
            nameType.setValue(name);

            String value = (String)initParam.get(name);
            if (value == null)
                throw new Error("init-param value is required");
            ValueType valueType = mFactory.createValueType();
            initParamType.setValue(valueType);
            valueType.setValue(value);

        }

        //add portlet expiration
        int portletExpCache = port.getPortletExpCache();
        // Because the cache defaults to 0 and is never negative here, every generated portlet gets
        // an expiration-cache element; 0 means no caching.
        if (portletExpCache >= 0)
        {
            ExpirationCacheType expCacheType = mFactory.createExpirationCacheType();
            portlet.setExpirationCache(expCacheType);
            expCacheType.setValue(portletExpCache);
        }

        //add support
        SupportsType st = mFactory.createSupportsType();
        // A single supports entry declares text/html as the only MIME type.
        portlet.getSupports().add(st);

            //create mime type
            String mt = getPortletSupportsMimeType();
            if (mt == null)
                throw new Error("mime type is mandatory");
            MimeTypeType mimeType = mFactory.createMimeTypeType();
            st.setMimeType(mimeType);
            mimeType.setValue(mt);

            //add port mode
            if(port.getPortletEditMode())
            {
              // Only edit is added explicitly; view is not listed here.
              PortletModeType ptm = mFactory.createPortletModeType();
              st.getPortletMode().add(ptm);
            ptm.setValue(OAPortletAppConfigHandler.OA_JSR168_PORTLET_EDITMODE);
            }

        //add portlet supported locale
        Vector locales = port.getPortletSupportedLocale();
        // One supported-locale element per entry, in the order initPortletLocaleInfo added them.
        int size = locales.size();
        for(int i=0; i<size; i++)
        {
            String locale = (String)locales.get(i);

            //create supported locale
            SupportedLocaleType localeType = mFactory.createSupportedLocaleType();
            portlet.getSupportedLocale().add(localeType);
            localeType.setValue(locale);
        }

        //add portlet info
        PortletInfoType portletInfo = mFactory.createPortletInfoType();
        portlet.setPortletInfo(portletInfo);

            //set title
            String pTitle = port.getDefaultPortletTitle();
            // The title is user_function_name from the base query.
            if(pTitle == null)
                throw new Error("title is mandatory");
            TitleType titleType = mFactory.createTitleType();
            portletInfo.setTitle(titleType);
            titleType.setValue(pTitle);

            //set short title
            ShortTitleType shortTitleType = mFactory.createShortTitleType();
            // The short title and keywords reuse the full title verbatim.
            portletInfo.setShortTitle(shortTitleType);
            shortTitleType.setValue(pTitle);

            //set keywords
            KeywordsType keywordsType = mFactory.createKeywordsType();
            portletInfo.setKeywords(keywordsType);
            keywordsType.setValue(pTitle);

        //add port preference
        PortletPreferencesType portPrefType = mFactory.createPortletPreferencesType();
        // One preference named portTitle with no value and read-only false, so users can set their
        // own title.
        portlet.setPortletPreferences(portPrefType);

            PreferenceType prefType = mFactory.createPreferenceType();
            portPrefType.getPreference().add(prefType);

                //create name type
                NameType nameType = mFactory.createNameType();
                prefType.setName(nameType);
                nameType.setValue(OAPortletAppConfigHandler.PORTLET_PREF_TITLE);
        // The string must match a ReadOnlyType enum value, or fromValue throws.
        prefType.setReadOnly(ReadOnlyType.fromValue("false"));

        return portlet;
    }

    /**
     * Appends one DescriptionType per language key of the table to the given live JAXB list, with
     * the key as the lang attribute and the mapped text as the value.
     */
    private void generatePortletDescriptions(List descLst, Hashtable descByLang) throws JAXBException {
        Enumeration e = descByLang.keys();
        while (e.hasMoreElements())
        {
            String lang = (String)e.nextElement();
            DescriptionType dt = mFactory.createDescriptionType();
            dt.setLang(lang);
            dt.setValue((String)descByLang.get(lang));
            descLst.add(dt);
        }
    }

    /**
     * Same body as generatePortletDescriptions: each language-to-text pair becomes a
     * DescriptionType appended to the list passed in, here the portlet's display-name list.
     */
    private void generatePortletDisplayNames(List descLst, Hashtable descByLang) throws JAXBException {
        Enumeration e = descByLang.keys();
        while (e.hasMoreElements())
        {
            String lang = (String)e.nextElement();
            DescriptionType dt = mFactory.createDescriptionType();
            dt.setLang(lang);
            dt.setValue((String)descByLang.get(lang));
            descLst.add(dt);
        }
    }

    private boolean hasPortletDataChanged()
    {
        // Always treated as changed, so the portlet file is regenerated
        return true;
    }

    /**
     * The fixed MIME type passed to the supports element.
     */
    private String getPortletSupportsMimeType()
    {
      return "text/html";
    }
}
