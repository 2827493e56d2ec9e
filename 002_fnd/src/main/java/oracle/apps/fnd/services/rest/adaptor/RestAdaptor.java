package oracle.apps.fnd.services.rest.adaptor;

import java.sql.Connection;
import java.util.ArrayList;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This interface defines the adaptor interface that allows us to adapt
 * to multiple HTTP URLs, thereby allowing us to branch code based on the 
 * structure of the URL.
 */

public interface RestAdaptor {
    
  /**
   * Version header string, registered with VersionInfo by the constant below.
   */
  public static final String RCS_ID="$Header: RestAdaptor.java 120.0 2009/08/16 19:42:55 devuser1 noship $";
  /**
   * Evaluated when the interface is initialised, so the header is recorded under the package name
   * before any adaptor runs.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.rest.adaptor");
    
  /**
   * Determines whether the given URL can be handled by this adaptor 
   * @param url The url to be handled
   * @return true if this URL can be handled by this adaptor.
   */
  public boolean handlesRequest (String url);
  
  /**
   * Actually handle the request.
   * @param conn a jdbc connection
   * @param url the input URL to handle
   * @param names The input parameter names
   * @param values The input parameter values
   * @return the output of the request
   */
  public String handleRequest ( Connection conn, String url, 
                                ArrayList<String> names, ArrayList<String> values);


  /**
   * Defines the "type" of this adaptor (String)
   * @return the type for this adaptor
   */
    
  public String getType ();
}
