/*
 * Declares a view object class that adds nothing to OAViewObjectImpl except recording its version
 * header with VersionInfo.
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

public class FavoriteEntriesVOImpl extends OAViewObjectImpl {

    public static final String RCS_ID =
        "$Header: FavoriteEntriesVOImpl.java 120.4.12020000.3 2019/03/19 13:59:29 jdoe ship $";
    /**
     * This runs once during class initialization, so the header is registered as a side effect of
     * first loading the class.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.favorites.server");
}
