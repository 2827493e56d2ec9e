/*
 * Adds nothing to OAViewObjectImpl beyond a no-argument constructor and a header string constant.
 */
package oracle.apps.fnd.search.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class SortVOImpl extends OAViewObjectImpl {


  public static final String  RCS_ID="$Header: SortVOImpl.java 120.1 2011/03/02 10:11:31 devuser noship $";

/**This is the default constructor
 */
  public SortVOImpl() {
  }
}
