/*
 * Wraps one MetalinkURLFetchUtil, created per instance and reused for every fetch. A fetch either
 * saves a URL's contents to a file or returns them as a string. Each fetch first sets the URL on
 * the shared util and then fetches, so the two calls must stay together and in that order.
 */
package oracle.apps.fnd.oam.sdk.srvc.knowledgesearch;

import java.net.MalformedURLException;
import java.sql.Connection;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.oam.sdk.srvc.patch.MetalinkCredException;
import oracle.apps.fnd.oam.sdk.util.url.MetalinkURLFetchUtil;
import oracle.apps.fnd.oam.sdk.util.url.URLContentsSaveException;
import oracle.apps.fnd.oam.sdk.util.url.URLFetchException;

/**
 * Fetches resources from Metalink through <code>MetalinkURLFetchUtil</code>.
 */
public class MetalinkResourceFetcher {

    public static final String RCS_ID =
           "$Header: MetalinkResourceFetcher.java 120.0 2005/05/07 10:31:56 bldacct noship $";

    public static final boolean RCS_ID_RECORDED =
           VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.sdk.srvc.knowledgesearch");

    private static final boolean AUTHENTICATE = true;

    private MetalinkURLFetchUtil mMetalinkFetch;

    ////////////////////////////////////////////////////////////////////////////
    public MetalinkResourceFetcher(Connection connection, String movlKuser)
                                  throws MetalinkCredException, Exception {
        mMetalinkFetch = new MetalinkURLFetchUtil(connection, movlKuser, null);
    }

    ////////////////////////////////////////////////////////////////////////////
    public void fetch (String url, String outputFileName)
                       throws MalformedURLException, URLFetchException, URLContentsSaveException {

         mMetalinkFetch.setUrl(url);
         mMetalinkFetch.fetch(outputFileName);
    }


    ////////////////////////////////////////////////////////////////////////////
    public String fetch (String url) throws MalformedURLException, URLFetchException {

         // Every Throwable from setUrl or fetch, checked or not, is rethrown unchanged, so callers
         // can receive exceptions this method does not declare.
         try {
             mMetalinkFetch.setUrl(url);
             return mMetalinkFetch.fetch();
         }
         catch (Throwable t) {
             // pass any exception on unchanged, even if not declared here
             throw rethrowUnchecked(t);
         }
    }

    ////////////////////////////////////////////////////////////////////////////
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The unchecked cast lets the compiler infer T as RuntimeException at the call site, so
        // the original throwable is thrown as it is. The method never returns; its
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }


} // End class MetalinkResourceFetcher
