/*
 * Declares a view object class that adds only a header string to OAViewObjectImpl.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class SBDataSourceVOImpl extends OAViewObjectImpl
{
    public static final String RCS_ID="$Header: SBDataSourceVOImpl.java 120.0 2005/08/31 05:45:19 devthree noship $";
    
}
