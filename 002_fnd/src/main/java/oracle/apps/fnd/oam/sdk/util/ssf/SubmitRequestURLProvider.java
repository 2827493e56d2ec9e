/*
 * Gives three static ways to build a redirect-page URL that launches the submit-request function
 * CF_SUBMIT_REQ with the launchSSF event. Each one passes the current page's destination as
 * requestURL and the caller's target as a separate property. The first overload only hides the
 * global buttons. The second also names the program and its application. The third starts from a
 * caller's map and keeps any requestURL that map already holds.
 */
package oracle.apps.fnd.oam.sdk.util.ssf;

import oracle.apps.fnd.oam.sdk.common.OAMConstants;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;

public class SubmitRequestURLProvider implements OAMConstants
{

	static public final String RCS_ID = "$Header: SubmitRequestURLProvider.java 120.0 2005/05/07 10:36:20 appldev noship $";
	private static final boolean DEBUG=true;
	
	private static final String EVENT="event";
	private static final String EVENT_LAUNCH_SSF="launchSSF";
	private static final String EP_REQUEST_URL="requestURL";

    /**
     * Same value as ConcProgURLProvider.FUNC_FND_CP_SUBMIT_NEW_REQ.
     */
    public static final String CF_SUBMIT_REQ="FNDCPSRSSSWA";

	public static final String UP_GLOBAL_BUTTON="gButton";
    public static final String UP_CP_APPL_SHORT_NAME="programApplName";
	public static final String UP_CP_SHORT_NAME="programName";
	public static final String UP_GLOBAL_BUTTON_HIDE="Hide";


	static public String getURL( BajaContext pBC, Page pPage, String pTarget )
	{
		ArrayMap lTargetMap = new ArrayMap();
		ArrayMap lFParam = null;
		lFParam = new ArrayMap();

		lFParam.put(EVENT, EVENT_LAUNCH_SSF);
		lFParam.put( "f", CF_SUBMIT_REQ );
		// gButton=Hide is sent with every URL from this overload.
		lFParam.put( UP_GLOBAL_BUTTON, UP_GLOBAL_BUTTON_HIDE);

		// requestURL is the destination of pPage as PageUtil builds it.
		lFParam.put(EP_REQUEST_URL, PageUtil.getDestination(pBC, pPage));

		lTargetMap.put( "target", pTarget);
		return PageUtil.getDestination(pBC, "oam/common/redirectPage", lTargetMap, lFParam);
	}



	/**
	 * Same as the page-only overload, plus the program short name and application short name as
	 * programName and programApplName.
	 */
	static public String getURL( BajaContext pBC, Page pPage, String pTarget, String pProgramName, String pProgramApplName )
	{
		ArrayMap lTargetMap = new ArrayMap();
		ArrayMap lFParam = null;
		lFParam = new ArrayMap();

		lFParam.put(EVENT, EVENT_LAUNCH_SSF);
		lFParam.put("f",CF_SUBMIT_REQ );
		lFParam.put(UP_GLOBAL_BUTTON, UP_GLOBAL_BUTTON_HIDE);

		lFParam.put(UP_CP_SHORT_NAME, pProgramName);
		lFParam.put(UP_CP_APPL_SHORT_NAME, pProgramApplName);

		lFParam.put(EP_REQUEST_URL, PageUtil.getDestination(pBC, pPage));

		lTargetMap.put( "target", pTarget );
		return PageUtil.getDestination(pBC, "oam/common/redirectPage", lTargetMap, lFParam);
	}


	/**
	 * Unlike the other two overloads, this one adds no gButton entry, so the caller's map must
	 * carry it if the buttons are to be hidden.
	 */
	static public String getURL( BajaContext pBC, Page pPage, String pTarget, ArrayMap pParams)
	{
		ArrayMap lFParam = null;

		ArrayMap lTargetMap = new ArrayMap();
		lFParam = (ArrayMap)(JavaUtil.clone(pParams));
		if (lFParam == null)
			lFParam = new ArrayMap();

		lFParam.put(EVENT, EVENT_LAUNCH_SSF);
		lFParam.put("f", CF_SUBMIT_REQ );

		// requestURL is filled in only when absent, so a map that already names a requestURL keeps
		// it and pPage is not used for it.
		if(lFParam.get(EP_REQUEST_URL)==null)
			lFParam.put(EP_REQUEST_URL, PageUtil.getDestination(pBC, pPage));

		lTargetMap.put( "target", pTarget );
		return PageUtil.getDestination(pBC, "oam/common/redirectPage", lTargetMap, lFParam);
	}

}
