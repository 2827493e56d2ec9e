/*
 * Turns a self-service function name and its parameters into a URL for the oam/common/redirectPage
 * page. The launchSSF event and the function go in as page parameters, and the target goes in as
 * its own property.
 */
package oracle.apps.fnd.oam.sdk.util.ssf;

import oracle.apps.fnd.oam.sdk.common.OAMConstants;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;

public class OAURLProvider implements OAMConstants
{

	static public final String RCS_ID = "$Header: OAURLProvider.java 120.0 2005/05/07 10:36:16 appldev noship $";

	protected static final String EVENT_LAUNCH_SSF = "launchSSF";

	static public String getURL(
		BajaContext pBC,
		Page pPage,
		String pTarget,
		String pFunc,
		ArrayMap pParams)
	{

		Logger.println("OAURLProvider: IN", 0);
		Logger.println("OAURLProvider: PARAMETERS:", 0);
		OAMHandler.print(pParams);
		Logger.println("OAURLProvider: FUNC:" + pFunc, 0);

		String lDestUrl = "";

		ArrayMap lTargetMap = new ArrayMap();
		// The method works on the result of JavaUtil.clone rather than on pParams itself, and a
		// null result starts an empty map.
		ArrayMap lFParam = (ArrayMap)(JavaUtil.clone(pParams));
		if (lFParam == null)
			lFParam = new ArrayMap();

		// These two keys are put after the caller's entries are copied in.
		lFParam.put("event", EVENT_LAUNCH_SSF);

		lFParam.put("f", pFunc);

		lTargetMap.put("target", pTarget);
		lDestUrl = PageUtil.getDestination(pBC, "oam/common/redirectPage", lTargetMap, lFParam);

		Logger.println("OAURLProvider: URL:" + lDestUrl, 0);

		Logger.println("OAURLProvider: OUT", 0);

		return lDestUrl;
	}

}
