/*
 * Binds filter values to this view object's positional where-clause parameters, and then, in the
 * three-argument overloads, runs the query. Every overload first clears all earlier bindings, so
 * values left over from an earlier call cannot remain in unused positions. The item key can be
 * bound either as a String or as a Number.
 */
package oracle.apps.fnd.wf.monitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**************************************************************************
 *   This is the definition for a class that extends OAViewObjectImpl
 ***************************************************************************
 */
public class ActivityDetailsVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: ActivityDetailsVOImpl.java 120.0 2005/05/07 11:41:10 builder ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.server");

  /**This is the default constructor (do not remove)
   */
  public ActivityDetailsVOImpl() {
  }

 /**
  * Binds only the status, at position 0, and does not execute, so the caller must run the query
  * afterwards.
  */
 public void initQuery(String status) {

     setWhereClauseParams(null);

     setWhereClauseParam(0, status);


 }

/**
 * Binds status, item type and item key at positions 0, 1 and 2, in that order, and then executes.
 */
public void initQuery(String status, String itemType, String itemKey) {
        setWhereClauseParams(null);

        setWhereClauseParam(0, status);
        setWhereClauseParam(1, itemType);
        setWhereClauseParam(2, itemKey);
        executeQuery();
}

/**
 * Same bindings as the String overload, except that the item key is bound as a Number.
 */
public void initQuery(String status, String itemType, oracle.jbo.domain.Number itemKey) {
        setWhereClauseParams(null);

        setWhereClauseParam(0, status);
        setWhereClauseParam(1, itemType);
        setWhereClauseParam(2, itemKey);
        executeQuery();
}

}
