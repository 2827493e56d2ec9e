/*
 * Empty view object class whose querying and row handling come entirely from OAViewObjectImpl.
 */
package oracle.apps.fnd.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FndLobAccessVOImpl extends OAViewObjectImpl {

  public static final String RCS_ID="$Header: FndLobAccessVOImpl.java 120.3 2005/10/04 07:09 asmith noship $";
  
  public FndLobAccessVOImpl() {
  }
  
  
}
