/*
 * Runs this view object's query for one service alias, bound as its first where-clause parameter.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class BSORESTServiceUIVOImpl extends OAViewObjectImpl{
  public static final String RCS_ID="$Header: BSORESTServiceUIVOImpl.java 120.0.12020000.4 2020/03/22 15:11:51 devuser3 noship $";
    
  public void initQuery(String servicealias){
      // Bound before executeQuery, so the query runs with this alias.
      setWhereClauseParam(0,servicealias);
      executeQuery();
    }
}
