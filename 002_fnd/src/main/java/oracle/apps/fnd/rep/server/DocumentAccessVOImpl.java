package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object whose only added behaviour binds a single parameter and re-runs its query.
 */
public class DocumentAccessVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: DocumentAccessVOImpl.java 120.0 2005/05/07 08:38:05 bjones noship $";
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");

  /**
   * Default constructor.
   */
  public DocumentAccessVOImpl() {
  }

  /**
   * Binds the given value as the only where-clause parameter and runs the query.
   * @param param value for the first bind parameter
   */
  public void initDocumentAccess(oracle.jbo.domain.Number param) {
      // Clears earlier bind values first, so only the one parameter set below is bound when the
      // query runs.
      setWhereClauseParams(null);
      // Position 0 is the first bind parameter, and a null param is bound as given.
      setWhereClauseParam(0, param);
      executeQuery();
  }
 
  

}
