/*
 * Runs this view object's query filtered by one numeric value: initQuery clears earlier binds,
 * binds the value to where-clause position 0, then executes.
 */
package oracle.apps.fnd.framework.toolbox.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.domain.Number;

// ---------------------------------------------------------------------
public class SupplierIdPoVVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID=
    "$Header: SupplierIdPoVVOImpl.java 120.2 2006/07/03 22:32:36 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.toolbox.schema.server");
        
  /**This is the default constructor (do not remove)
   */
  public SupplierIdPoVVOImpl() 
  {
  }

  // ---------------------------------------------------------------------
  // ---Method initQuery
  // ---------------------------------------------------------------------
  public void initQuery(Number parameter)
  {
      // Clearing first matters here, since a value left at another position by earlier use would
      // otherwise stay bound beside position 0.
      setWhereClauseParams(null);  //Clears any previously bound parameters.
      setWhereClauseParam(0, parameter);
      // The rows reflect the new value only after this call runs the query.
      executeQuery();
  }


  // ---------------------------------------------------------------------
}
