package oracle.apps.fnd.search.impl;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.util.Map;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.profiles.Profiles;
import oracle.apps.fnd.search.util.EbsUtil;
import oracle.apps.fnd.services.gwy.AbstractExternalAppAccessor;
import oracle.apps.fnd.util.URLEncoder;

/**
 * This class implements the access framework to provide access to the Oracle
 * Secure Enterprise Search.
 *
 */
public class SESAccessorImpl<T> extends AbstractExternalAppAccessor<T>
{
	public static final String RCS_ID = "$Header: SESAccessorImpl.java 120.8 2011/03/02 09:46:27 builder noship $";

	/**
	 * This method will construct and return the fully qualified URL needed by
	 * the Gateway framework to access the external application.
	 *
	 *
	 * @param context
	 *            The context for this session
	 *
	 * @param parameters
	 *            The parameters (if any), specific to this request, that has to
	 *            be added to the URL.
	 *
	 * @return the URL that the gateway framework has to use to do a browser
	 *         redirection.
	 *
	 * @exception java.net.MalformedURLException
	 *                if the URL is not formed correctly based on the input.
	 */
	@Override
	public String makeAccessURL(WebAppsContext context, Map<String, String> parameters) throws MalformedURLException,
			UnsupportedEncodingException
	{
		// Builds the search query URL from the FND_SEARCH_SES_URL profile, and filters results on
		// the current language as an ISO code.
		Log mLog = context.getLog();
		mLog.write("Begin SESAccessorImpl.makeAccessURL()", Log.PROCEDURE);

		String lang = EbsUtil.getISOLang(context.getCurrLangCode(), "");
		String url = new Profiles(context).getProfile("FND_SEARCH_SES_URL");

		StringBuffer accessURLBuf = new StringBuffer();

		// A missing group or query leaves its parameter empty in the URL. Values that are present
		// are URL-encoded first.
		String groupName = "";
		if (parameters.get("group") != null)
		{
			groupName = URLEncoder.encode(parameters.get("group"));
		}
		String queryString = "";
		if (parameters.get("query") != null)
		{
			queryString = URLEncoder.encode(parameters.get("query"));

		}

		// The profile value is used as the base as is, and the fixed path and parameters follow
		// it. The language code goes into the first search_p_val, and the second attribute slot is
		// left empty.
		accessURLBuf.append(url).append("/search/query/search").append("?search_startnum=&search_endnum=&num=10&search_dupid=&exttimeout=false")
				.append("&group=" + groupName).append("&q=" + queryString).append("&btnSearch=Search&search_p_main_operator=all")
				.append("&search_p_atname=Language&adn=Language&search_p_op=equals&search_p_val=" + lang).append("&search_p_atname=&adn=&search_p_op=equals&search_p_val=");

		mLog.write("url = " + accessURLBuf.toString(), Log.PROCEDURE);
		mLog.write("End SESAccessorImpl.makeAccessURL()", Log.PROCEDURE);
		return accessURLBuf.toString();
	}

	/**
	 * This method will construct and return the fully qualified callback URL
	 * needed by the Gateway framework to provide data to the External
	 * application on return.
	 *
	 *
	 * @param context
	 *            The context for this session
	 *
	 * @param parameters
	 *            The parameters (if any), specific to this request, that has to
	 *            be added to the URL.
	 *
	 * @return the callback URL that the gateway framework has to inform to the
	 *         external application.
	 *
	 * @exception MalformedURLException
	 *                if the URL is not formed correctly based on the input.
	 */
	@Override
	public String makeCallbackURL(WebAppsContext context, Map<String, String> parameters) throws MalformedURLException,
			UnsupportedEncodingException
	{
		// No callback URL is produced. The empty string is returned for every request.
		return "";
	}

	@Override
	public boolean isAuthorized(WebAppsContext context)
	{
		// Every context is reported as authorized, and no check is made here.
		return true;
	}
}
