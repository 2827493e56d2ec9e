/*
 * Builds patch URLs on the same gateway as DocURLProvider by holding one and appending a patch_num
 * parameter to its jspAgent.
 */
package oracle.apps.fnd.oam.sdk.util.url.provider;

import java.sql.Connection;

/**
 * Builds the URLs of patches on the support site, the site of DocURLProvider. The patch number
 * may be left out and appended afterwards, e.g. by a style sheet.
 */
public class PatchURLProvider
{
    /**
     * URL parameter naming the patch.
     */
    public static final String PATCH_NUM = "patch_num";

    private DocURLProvider mSite = null;

    /**
     * A provider with no site.
     */
    public PatchURLProvider()
    {
        mSite = new DocURLProvider();
    }

    public PatchURLProvider(Connection conn)
    {
        // Reads the profile through DocURLProvider, so this constructor can throw
        // URLProviderException.
        mSite = new DocURLProvider(conn);
    }

    /**
     * The URL of the patch, or "" when no site is set (the patch number alone then stays as the
     * link); getURL("") gives the part the patch number is appended to.
     */
    public String getURL(String patchNumber)
    {
        String agent = mSite.jspAgent();
        if (agent == null)
            return "";
        // A null number is encoded as empty, the same as getURL("").
        return agent + "?" + PATCH_NUM + "=" + DocURLProvider.encode(patchNumber);
    }
}
