/*
 * Holds one portlet's definition while the descriptor is generated: its function id, name, class,
 * cache value, init params and edit flag are set by the handler from the base function row.
 * initPortletLocaleInfo adds per-language data by querying the translation table for this function
 * id. It converts each stored language code to an HTTP locale with an SSOMapper built from the
 * base language. A row adds a display name and a supported locale only when its title is
 * non-empty, and adds a description only when its description is non-empty.
 */
package oracle.apps.fnd.framework.jps;

import com.sun.java.util.collections.Hashtable;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Types;
import java.util.Vector;

import oracle.apps.fnd.common.LangInfo;
import oracle.apps.fnd.common.Languages;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.i18n.util.SSOMapper;
import oracle.jdbc.OraclePreparedStatement;

public class OAPortletObj {

    public static final String RCS_ID = "$Header: OAPortletObj.java 120.4 2008/03/31 14:33:50 opsbuilder ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                                                                                 "oracle.apps.fnd.framework.jps");

    //Query to retrieve portlet supported locales.
    private static final String portletLocaleQry = "SELECT language, user_function_name, description FROM fnd_form_functions_tl WHERE function_id=:1";
// Attributes
    private long mPortletID;
    /**
     * From function_name; generatePortlet rejects null.
     */
    private String mPortletName;
    /**
     * HTTP locale to translated title; created by initPortletLocaleInfo.
     */
    private Hashtable mPortletDispName;
    /**
     * HTTP locale to translated description, filled independently of titles, so a locale can have
     * a description without being listed as supported.
     */
    private Hashtable mPortletDesc;
    /**
     * HTTP locales in query row order, one per row with a non-empty title.
     */
    private Vector mPortletSupportedLocale;
    private String mPortletClass;
    /**
     * Expiration cache value in seconds as written to the descriptor; 0 unless a refresh rate was
     * given.
     */
    private int mPortletExpCache;
    /**
     * Init-param name to value, including OAJSPName and, when edit mode is on, editPage.
     */
    private Hashtable mPortletInitParams;
    /**
     * When true, generatePortlet declares the edit portlet mode.
     */
    private boolean mPortletEditMode;

    // Default title.
    private String mDefaultPortletTitle;


    /**
     * The id is the function id and is used both as the portlet id and as the bind value of the
     * locale query.
     */
    public OAPortletObj(long id) {
        setPortletID(id);
    }

    /** initPortletLocaleInfo
     *
     * @param conn:           OracleConnection
     * @param webAppsContext: WebAppsContext
     * Retrieves the portlet description, user provided title (display name), and the
     * supported locales for the current portlet.
     */
    public void initPortletLocaleInfo(Connection conn,
                                      WebAppsContext webAppsContext) {


        ResultSet localeResultSet = null;
        OraclePreparedStatement portletStatement = null;
        try {

            // The statement is opened on the caller's connection, which stays open; only the
            // statement and result set are closed here.
            portletStatement =
                (OraclePreparedStatement)conn.prepareStatement(portletLocaleQry);
            portletStatement.defineColumnType(1, Types.VARCHAR,
                                              30); // Locale code
            portletStatement.defineColumnType(2, Types.VARCHAR,
                                              80); // Portlet title / User func name
            portletStatement.defineColumnType(3, Types.VARCHAR,
                                              240); // Portlet desc

            // Bind the portlet ID
            portletStatement.setLong(1, mPortletID);

            // execute the query
            localeResultSet = portletStatement.executeQuery();

            // Retrieve the base language.
            LangInfo baseLangInfo =
                (new Languages(webAppsContext)).getBaseLanguage();

            // With no base language the mapper is still created, given a null code.
            String oraLangCode =
                ((baseLangInfo != null) ? baseLangInfo.getLangCode() : null);

            SSOMapper mapper = new SSOMapper(oraLangCode);

            // The collections are created only after the query has run, so an earlier failure
            // leaves them null while a later one keeps the rows already read.
            mPortletDispName = new Hashtable();
            mPortletDesc = new Hashtable();
            mPortletSupportedLocale = new Vector();

            while (localeResultSet.next()) {

                String locale = localeResultSet.getString(1);
                String portTitle = localeResultSet.getString(2);
                String portDesc = localeResultSet.getString(3);

                // For each row, the translation table's language code is turned into the HTTP
                // locale that keys every collection.
                String portHtmlLocale =
                    ((mapper != null) ? mapper.getHttpLangFromOracle(locale) :
                     null);

                // Update the title hashtable and portlet supported locale vector
                if (portTitle != null &&
                    !"".equals(portTitle)) {

                    // The title and the supported locale are added together, so every supported
                    // locale has a display name.
                    mPortletDispName.put(portHtmlLocale, portTitle);
                    mPortletSupportedLocale.addElement(portHtmlLocale);


                }
                // Update the portlet description
                if (portDesc != null &&
                    !"".equals(portDesc))
                    mPortletDesc.put(portHtmlLocale, portDesc);
            }
        } catch (Exception e) {
            // Ignored; locale info stays as far as it was read.
        } finally {
            // Closing the statement and result set is best effort; errors here are ignored.
            try {
                if (localeResultSet != null)
                    localeResultSet.close();
                if (portletStatement != null)
                    portletStatement.close();

            } catch (Exception e) {
            }
        }

    }


    private void setPortletID(long id) {
        mPortletID = id;
    }

    public long getPortletID() {
        return mPortletID;
    }

    public void setPortletName(String name) {
        mPortletName = name;
    }

    public String getPortletName() {
        return mPortletName;
    }

    private void setPortletDispName(Hashtable dispName) {
        mPortletDispName = dispName;
    }

    public Hashtable getPortletDispName() {
        return mPortletDispName;
    }

    private void setPortletDesc(Hashtable desc) {
        mPortletDesc = desc;
    }

    public Hashtable getPortletDesc() {
        return mPortletDesc;
    }

    private void setPortletSupportedLocale(Vector supLocale) {
        mPortletSupportedLocale = supLocale;
    }

    public Vector getPortletSupportedLocale() {
        return mPortletSupportedLocale;
    }

    public void setPortletClass(String pClass) {
        mPortletClass = pClass;
    }

    public String getPortletClass() {
        return mPortletClass;
    }

    public void setPortletExpCache(int cache) {
        mPortletExpCache = cache;
    }

    public int getPortletExpCache() {
        return mPortletExpCache;
    }

    public void setPortletInitParams(Hashtable initParams) {
        mPortletInitParams = initParams;
    }

    public Hashtable getPortletInitParams() {
        return mPortletInitParams;
    }

    /**
     * Set the state of mPortletEditMode
     */
    public void setPortletEditMode(boolean pem) {
        mPortletEditMode = pem;
    }

    /**
     * Return the current state of mPortletEditMode flag
     */
    public boolean getPortletEditMode() {
        return mPortletEditMode;
    }

    public void setDefaultPortletTitle(String title) {
        mDefaultPortletTitle = title;
    }

    public String getDefaultPortletTitle() {
        return mDefaultPortletTitle;
    }

}
