package oracle.apps.fnd.oam.servlet.ui.handlers.activity;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.activity.UserDetails;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

/**
 * This class touches on Beans for BAJA Components used in User Info Report
 * Page.
 */
public class UserDetailsHandler extends OAMHandler
{
	// RCS_ID field
	public static final String RCS_ID = "$Header: UserDetailsHandler.java 120.0 2005/05/07 09:51:13 appldev noship $";
	// Variables for DEBUG mode
	private static boolean DEBUG = true;
	private static final String clNm = "oracle.apps.fnd.oam.servlet.ui.handlers.activity.UserDetailsHandler";

	/*================================================================================
	 * Resource bundle entries...
	 *================================================================================*/
	private static final String USER_INFO_PAGE_KEY = "USER_DETAILS";

	/**
	 * Handler for formatting user details as JSP DataObject information, which are
	 * readable by JSP components.
	 */
	public static DataObject getUserData(RenderingContext rCtx, String formID,
			String propName)
	{
		ArrayMap javaMap = new ArrayMap();

		BajaContext context = BajaRenderingContext.getBajaContext(rCtx);
		Page page = BajaRenderingContext.getPage(rCtx);
		/*
		 * Get the apps name and the user name from the page properties.
		 */
		String appsName = page.getProperty("target");
		// A missing user property stays null; it is passed to retrieveInfo and shows as "null" in
		// the header.
		String userName = page.getProperty("user");
		Exception err = null;
		try
		{
			// The apps name is checked before a connection is requested; a failure here skips
			// straight to the error node.
			checkAppsName(appsName, context);
			/* Get the connection */
			Connection con = getAppsDatabaseConnection(rCtx, appsName);
			/* Set the corr bobj for data retrieval */
			UserDetails bobj = new UserDetails();
			/* Fetch user details from db */
			try
			{
				bobj.retrieveInfo(con, userName);
			} finally
			{
				/* Return the connection */
				if (con != null)
					returnAppsDatabaseConnection(rCtx, con);
			}

			ArrayMap params = new ArrayMap(1);
			params.put("target", appsName);

			// If getHeader throws, for example on a missing bundle key, the entries below are
			// skipped, and the entries already put stay in the map beside the error node.
			javaMap.put("user_header", getHeader(appsName, userName, context));
			javaMap.put("user_name", bobj.getUsername());
			javaMap.put("full_name", bobj.getFullname());
			javaMap.put("phone", bobj.getPhone());
			javaMap.put("email", bobj.getEmail());
			javaMap.put("fax", bobj.getFax());
		} catch (Exception e)
		{
			Logger.println(e, 1);
			err = e;
		}
		if (err != null)
		{
			/*
			 * There was an error retrieving the user details.
			 * Return a map using the error portion of the manifest.
			 */
			javaMap.put("node", "errNode");
			javaMap.put("errMsg", err.toString());
		} else
		{
			/*
			 * There is no error, return a map using the ok portion of the
			 * manifest
			 */
            javaMap.put("node", "okNode");
		}
		return new DictionaryData(javaMap);
	}

	/* =============================================================================
	 * 				Private handler helper...
	 * =============================================================================
	 */
	private static String getHeader(String appsName, String user,
			BajaContext context)
	{
		ResourceBundle msgBundle = ResourceBundle
				.getBundle(
						"oracle.apps.fnd.oam.resources.ActivityResourceBundle",
						(context.getLocaleContext()).getLocale());
		String fmt = msgBundle.getString("USER_DETAILS_HEADER");
		/* Insert the user name and the app name into the line */
		Object[] args =
		{ user, appsName };
		// The bundle text becomes part of the pattern, so quotes or braces in it are interpreted
		// by MessageFormat; the user name goes before it and the apps name after it.
		MessageFormat msgFmt = new MessageFormat("{0}" + fmt + "{1}");
		return msgFmt.format(args);
	}

}
