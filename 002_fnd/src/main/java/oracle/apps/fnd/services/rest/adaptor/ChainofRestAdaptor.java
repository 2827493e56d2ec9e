/*
 * Keeps one process-wide list of RestAdaptor instances and routes an operation string to the first
 * registered adaptor whose handlesRequest accepts it. It returns that adaptor's result, or null
 * when none matches. Adaptors add themselves, as PlSqlAdaptor does from its static initializer.
 */
package oracle.apps.fnd.services.rest.adaptor;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Iterator;

import oracle.apps.fnd.common.VersionInfo;

public class ChainofRestAdaptor {
  public static final String RCS_ID = "$Header: ChainofRestAdaptor.java 120.0 2009/08/16 20:09:00 user03 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.rest.adaptor");
  
  /**
   * Registration order decides precedence, and the same adaptor may be added more than once.
   */
  private ArrayList<RestAdaptor>  adaptorsList = new ArrayList<RestAdaptor>();
  
  public boolean registerAdaptor(RestAdaptor rAdaptor) {
   adaptorsList.add(rAdaptor);
   return true;
  }
  
  public boolean deRegisterAdaptor(RestAdaptor rAdaptor) {
    // Removes only the first occurrence and reports true whether or not anything was removed.
    adaptorsList.remove(rAdaptor);
    return true;
   }

  /**
   * Created eagerly when the class loads, so getChain never returns null.
   */
  private static ChainofRestAdaptor chain =  new ChainofRestAdaptor();
  
  public static ChainofRestAdaptor getChain() {
    return chain;
  }
  
  public String  handle(String operationType, ArrayList<String> argNames, ArrayList<String> argValues, Connection conn) {
    Iterator li = adaptorsList.listIterator();
    boolean found = false;
    RestAdaptor ra = null;
    String xml = null;
    // Stops at the first match, so an earlier adaptor shadows later ones that accept the same
    // operation.
    while (li.hasNext()) {
        ra = (RestAdaptor)li.next();
        if (ra.handlesRequest(operationType)) {
          found = true;
           break;
        }
    }
    if (found) {
         xml = ra.handleRequest(conn, operationType, argNames, argValues);
    }
    return xml;
  }
}
