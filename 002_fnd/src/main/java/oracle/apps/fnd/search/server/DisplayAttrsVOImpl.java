/*
 * A view object class that adds nothing to OAViewObjectImpl beyond a constructor and the RCS_ID
 * constant.
 */
package oracle.apps.fnd.search.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class DisplayAttrsVOImpl extends OAViewObjectImpl
{

    public static final String RCS_ID = "$Header: DisplayAttrsVOImpl.java 120.1 2011/03/02 10:06:20 jdoe noship $";

    public DisplayAttrsVOImpl()
    {
    }
}
