/*
 * Builds knowledge document and attachment URLs from one base URL, read from a profile option when
 * the provider is constructed. jspAgent strips the query from that base, and getURL and
 * getAttchURL append UTF-8 encoded parameters to it. Every builder returns null when no base was
 * read. getProfileValue runs a PL/SQL call and turns SQL failures into the unchecked
 * URLProviderException, which the connection constructor passes on.
 */
package oracle.apps.fnd.oam.sdk.util.url.provider;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * Builds the URLs of knowledge documents on the support site. The site is the one the
 * knowledge search uses: the profile option OAM_KB_SEARCH_BASEURL, read once when the provider
 * is made, so the connection is not kept.
 */
public class DocURLProvider
{
    /**
     * Profile option holding the URL of the support site's gateway.
     */
    public static final String PROFILE_KEY_BASEURL = "OAM_KB_SEARCH_BASEURL";

    /**
     * URL parameter naming the document.
     */
    public static final String DOC_ID = "doc_id";

    /**
     * URL parameter naming an attachment of the document.
     */
    public static final String ATTACHMENT_ID = "attachment_id";

    /**
     * Holds the trimmed profile value, or null when the option is unset or blank; it never changes
     * after construction.
     */
    private String mBaseUrl = null;

    /**
     * A provider with no site: its URLs are null.
     */
    public DocURLProvider()
    {
    }

    /**
     * May throw URLProviderException. The connection is used only for this one call and is left
     * open for the caller.
     */
    public DocURLProvider(Connection metalinkConn)
    {
        mBaseUrl = getProfileValue(metalinkConn, PROFILE_KEY_BASEURL);
    }

    /**
     * The URL of an attachment of the document, or null when no site is set.
     */
    public String getAttchURL(String docId, String sAttchDocId)
    {
        String agent = jspAgent();
        if (agent == null)
            return null;
        // Document 12.3 with attachment "a b" gives the gateway followed by
        // ?doc_id=12.3&attachment_id=a+b, since URLEncoder turns spaces into +. A null id is sent
        // as an empty value.
        return agent + "?" + DOC_ID + "=" + encode(docId)
               + "&" + ATTACHMENT_ID + "=" + encode(sAttchDocId);
    }

    /**
     * The URL of the document, opened at the anchor when one is given; null when no site is set.
     */
    public String getURL(String docId, String anchor)
    {
        String agent = jspAgent();
        if (agent == null)
            return null;
        String url = agent + "?" + DOC_ID + "=" + encode(docId);
        // An empty or null anchor adds no fragment; a given anchor is URL-encoded like the
        // parameters.
        if (anchor != null && anchor.length() > 0)
            url = url + "#" + encode(anchor);
        return url;
    }

    /**
     * The gateway of the site: the configured URL without its query, or null when none is set.
     */
    public String jspAgent()
    {
        if (mBaseUrl == null)
            return null;
        int q = mBaseUrl.indexOf('?');
        // Any query in the configured URL is dropped, so its parameters never reach the built
        // URLs.
        return (q < 0) ? mBaseUrl : mBaseUrl.substring(0, q);
    }

    /**
     * Protocol, host and port of the site, ending with "/"; null when no site is set. The site
     * is the same for every type.
     */
    public String webServer(String type)
    {
        if (mBaseUrl == null)
            return null;
        int p = mBaseUrl.indexOf("://");
        int e = (p < 0) ? mBaseUrl.indexOf('/') : mBaseUrl.indexOf('/', p + 3);
        String server = (e < 0) ? mBaseUrl : mBaseUrl.substring(0, e);
        return server + "/";
    }

    protected static String encode(String s)
    {
        try
        {
            return URLEncoder.encode((s == null) ? "" : s, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            return s;
        }
    }

    /**
     * The value of a profile option, null when it is not set.
     */
    protected static String getProfileValue(Connection conn, String profileName)
    {
        CallableStatement cstmt = null;
        try
        {
            // Out parameter 1 receives fnd_profile.value for the option name bound as parameter 2.
            cstmt = conn.prepareCall("begin :1 := fnd_profile.value(:2); end;");
            cstmt.registerOutParameter(1, Types.VARCHAR);
            cstmt.setString(2, profileName);
            cstmt.execute();
            String value = cstmt.getString(1);
            // A value made only of whitespace counts as unset.
            return (value == null || value.trim().length() == 0) ? null : value.trim();
        }
        catch (SQLException e)
        {
            // Logged at level 3, then rethrown unchecked with the SQL message and the SQLException
            // as cause.
            Logger.println(e, 3);
            throw new URLProviderException("Error getting value for profile " + profileName
                                           + " :" + e.getMessage(), e);
        }
        finally
        {
            if (cstmt != null)
            {
                try
                {
                    cstmt.close();
                }
                catch (SQLException e)
                {
                }
            }
        }
    }
}
