/*
 * Runs this view object's query filtered by two numeric values: initQuery clears earlier binds,
 * binds the values to where-clause positions 0 and 1, then executes.
 */
package oracle.apps.fnd.framework.toolbox.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.domain.Number;

// ---------------------------------------------------------------------
public class SiteIdVVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID=
    "$Header: SiteIdVVOImpl.java 120.2 2006/07/03 21:52:34 devuser noship $";
  /**
   * Evaluated when the class loads, so the header string is registered with VersionInfo under this
   * package at that time.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.toolbox.schema.server");
        
  /**This is the default constructor (do not remove)
   */
  public SiteIdVVOImpl() 
  {
  }

  // ---------------------------------------------------------------------
  // ---Method initQuery
  // ---------------------------------------------------------------------
  public void initQuery(Number parameter, Number parameter2)
  {
      setWhereClauseParams(null);  //Clears any previously bound parameters.
      setWhereClauseParam(0, parameter);
      setWhereClauseParam(1, parameter2);
      // Binding alone changes no rows; they reflect the new pair of values only after this call.
      executeQuery();
  }


  // ---------------------------------------------------------------------
}
