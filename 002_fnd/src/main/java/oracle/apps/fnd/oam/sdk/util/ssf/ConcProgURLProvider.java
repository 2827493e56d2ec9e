/*
 * Builds the URL that opens the concurrent program detail function for one program. It packs the
 * application id, the program id, a VIEW_PROGRAM event and a return URL pointing back to the
 * current page into a map. It then hands that map to OAURLProvider.getURL, which routes it through
 * the common redirect page. There is a single static method and no shared state.
 */
package oracle.apps.fnd.oam.sdk.util.ssf;

import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;

public class ConcProgURLProvider
{

	static public final String RCS_ID = "$Header: ConcProgURLProvider.java 120.0 2005/05/07 10:36:11 appldev noship $";
	static public final String FUNC_FND_CP_VIEW_CONC_PROG = "FND_CP_CREATE_CONC_PROG";
	static public final String FUNC_FND_CP_SUBMIT_NEW_REQ = "FNDCPSRSSSWA";

	static final private String FUNC_OA_FUNC_VIEW_CONC_PROG = "FND_CP_VIEW_CONC_PROG";

	//param names
	static final private String FUNC_PARAM_OA_FUNC = "OAFunc";
	static final private String FUNC_PARAM_CONCPROGID = "CONCPROGID";
	static final private String FUNC_PARAM_APPLID = "APPLID";
	static final private String FUNC_PARAM_PROGRAM_EVENT = "PROGRAM_EVENT";
	static final private String FUNC_PARAM_RETURN_TO_URL = "returnToURL";

	//param values
	static final private String VIEW_PROGRAM = "VIEW_PROGRAM";


	static public String getCPDetailsURL(
		BajaContext pBC,
		Page pPage,
		String pTarget,
		int pConcProgId,
		int pConcProgAppId)
	{

		Logger.println("getCPDetailsURL: IN", 0);
		ArrayMap lMap = null;

		lMap = new ArrayMap();
		// OAFunc carries FUNC_OA_FUNC_VIEW_CONC_PROG as a parameter value, while
		// FUNC_FND_CP_VIEW_CONC_PROG is what OAURLProvider sends as the f function.
		lMap.put(FUNC_PARAM_OA_FUNC, FUNC_OA_FUNC_VIEW_CONC_PROG);

		// Ids go in as decimal strings, so an application id of 0 becomes "0".
		lMap.put(FUNC_PARAM_APPLID, String.valueOf(pConcProgAppId));
		lMap.put(FUNC_PARAM_CONCPROGID, String.valueOf(pConcProgId));
		lMap.put(FUNC_PARAM_PROGRAM_EVENT, VIEW_PROGRAM);
		// The absolute URL of the page being rendered travels as returnToURL.
		lMap.put(FUNC_PARAM_RETURN_TO_URL, PageUtil.getAbsoluteURLForPage(pBC, pPage));

		String lUrl = OAURLProvider.getURL(pBC, pPage, pTarget, FUNC_FND_CP_VIEW_CONC_PROG, lMap);

		Logger.println("getCPDetailsURL: OUT", 0);

		return lUrl;
	}
}
