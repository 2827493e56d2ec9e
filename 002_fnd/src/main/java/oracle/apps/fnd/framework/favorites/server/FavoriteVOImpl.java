/*
 * Wraps a view object whose query takes two bind parameters, and offers one call that rebinds both
 * and runs the query again.
 */
package oracle.apps.fnd.framework.favorites.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/*
+=============================================================================+
|
| DESCRIPTION
|     Implementation class for the View Object
|
+=============================================================================+
*/

public class FavoriteVOImpl extends OAViewObjectImpl {

    public static final String RCS_ID =
        "$Header: FavoriteVOImpl.java 120.1 2008/03/31 19:30:03 relbuild noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.favorites.server");

    /**This is the default constructor (do not remove)
     */
    public FavoriteVOImpl() {
    }

    /**
     * The string goes to bind index 0 and the int to index 1, so the view's query must take its
     * string parameter first.
     */
    public void executeFavQuery(int i, String s) {
        // Clearing every earlier bind value first means no parameter from a previous call carries
        // over.
        this.setWhereClauseParams(null);
        setWhereClauseParam(0, s);
        setWhereClauseParam(1, i);
        executeQuery();
    }

}
