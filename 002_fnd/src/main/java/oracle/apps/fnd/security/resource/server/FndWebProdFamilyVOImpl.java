package oracle.apps.fnd.security.resource.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FndWebProdFamilyVOImpl extends OAViewObjectImpl
{
	public static final String RCS_ID="$Header: FndWebProdFamilyVOImpl.java 120.0.12020000.3 2017/02/09 08:38:20 devuser noship $";
	public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.resource.server");

	/**
	 *
	 * This is the default constructor (do not remove)
	 */
	public FndWebProdFamilyVOImpl()
	{
	}

	/**
	 * Runs the view object's query.
	 */
	public void initializeQuery()
	{
    // Runs the query with whatever where clause and bind values are already set; nothing is reset
    // first.
    executeQuery();
	}
}
