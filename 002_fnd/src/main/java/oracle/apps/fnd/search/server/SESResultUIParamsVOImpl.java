/*
 * A view object class that adds nothing to OAViewObjectImpl beyond a constructor and the RCS_ID
 * constant.
 */
package oracle.apps.fnd.search.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class SESResultUIParamsVOImpl extends OAViewObjectImpl
{

    public static final String RCS_ID = "$Header: SESResultUIParamsVOImpl.java 120.1 2011/03/02 10:09:48 jdoe noship $";

    public SESResultUIParamsVOImpl()
    {
    }
}
