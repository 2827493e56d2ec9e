package oracle.apps.fnd.umx.userAdmin.server;

import java.math.BigDecimal;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class PersonVOImpl extends OAViewObjectImpl
{

  public PersonVOImpl ()
  {
    super();
  }

  /**
   * A null or blank party id does nothing and leaves the previous result in place. A non-numeric
   * id throws NumberFormatException.
   */
  public void initQuery (String partyId) 
  {
    //query only if there is a partyId
    if (partyId == null || "".equals(partyId.trim())) return;

    //if the first bind variable already matches the new value then skip the query
    boolean doQuery = true;
    if (this.isPreparedForExecution()) {
      Object bvs[] = this.getWhereClauseParams();
      // The comparison uses the text of the BigDecimal. For example, "007" does not equal "7", so
      // an equal value written differently runs the query again.
      if (bvs != null && bvs.length > 0 && partyId.equals(((BigDecimal)bvs[0]).toString())) {
        doQuery = false;
      }
    }
    
    if (doQuery) {
      this.setWhereClause("party_id = :1"); 
      this.setWhereClauseParam(0, new BigDecimal(partyId));
      executeQuery();
    }
  }

    // Class specific CVS ID, and diagnostics constants.
    public static final String RCS_ID="$Header: PersonVOImpl.java 120.0 2005/05/07 12:21:29 builduser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
        
}
