/*
 * Thin wrapper around MetalinkURLFetchUtil. The constructor builds one fetch utility for the given
 * connection and user name and rethrows a URLFetchException as MetalinkCredException. Each fetch
 * call reuses that utility: it sets the URL and then saves the fetched contents to the destination
 * file.
 */
package oracle.apps.fnd.oam.concprogs.catalogueupdater;

import java.net.MalformedURLException;
import java.sql.Connection;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.oam.sdk.srvc.patch.MetalinkCredException;
import oracle.apps.fnd.oam.sdk.util.url.MetalinkURLFetchUtil;
import oracle.apps.fnd.oam.sdk.util.url.URLContentsSaveException;
import oracle.apps.fnd.oam.sdk.util.url.URLFetchException;

public class MetalinkResourceFetcher
{
  public static final String RCS_ID = "$Header: MetalinkResourceFetcher.java 120.0 2005/05/07 09:48:57 developer3 noship $";

  public static final boolean RCS_ID_RECORDED = VersionInfo.
                                                recordClassVersion(RCS_ID,
    "oracle.apps.fnd.oam.concprogs.catalogueupdater");

  private static final boolean AUTHENTICATE = true;
  private MetalinkURLFetchUtil mMetalinkFetch;

  public MetalinkResourceFetcher(Connection conn, String username) throws
      MetalinkCredException
  {
    try
    {
      mMetalinkFetch = new MetalinkURLFetchUtil(conn, username, null);
    }
    catch (URLFetchException e)
    {
      throw new MetalinkCredException(e.getMessage(), e);
    }
  }

  /**
   * The URL must be set before fetch because the utility holds it as state, so consecutive calls
   * on one instance don't interfere, but concurrent calls would.
   */
  public void fetch(String URL, String destFile)
      throws MalformedURLException, URLFetchException,
      URLContentsSaveException
  {
    mMetalinkFetch.setUrl(URL);
    mMetalinkFetch.fetch(destFile);
  }
  
}
