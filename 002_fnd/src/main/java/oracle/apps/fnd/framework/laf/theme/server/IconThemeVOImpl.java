/*
 * View object for icon themes whose one addition, initQuery, binds a search name as the first
 * where-clause parameter and runs the query.
 */
package oracle.apps.fnd.framework.laf.theme.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/* *****************************************************
!
!  NAME
!    IconThemeVOImpl.java
!
!  DESCRIPTION
!    View Object class for icon themes
!
* ***************************************************** */

public class IconThemeVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID =
    "$Header: IconThemeVOImpl.java 120.0.12020000.2 2019/04/08 10:43:56 devuser1 noship $";

    public void initQuery(String searchName)
    {
      // A null or blank name returns without querying, so earlier parameters and rows stay as they
      // were.
      if(searchName!= null && !"".equals(searchName.trim())){
        setWhereClauseParams(null);
        // The name is bound as given, untrimmed.
        setWhereClauseParam(0,searchName);
        executeQuery();
      }
    }

}
