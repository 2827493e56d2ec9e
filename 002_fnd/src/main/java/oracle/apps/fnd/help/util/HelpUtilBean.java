package oracle.apps.fnd.help.util;

import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.URLEncoder;
import java.util.Enumeration;

import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;

/**
 * This class contains the HTML of fndhelputil.jsp file and the logic
 * to service requests from the file.
 * @version $Header: HelpUtilBean.java 120.0 2005/05/07 09:42:37 appldev ship $
 */
public class HelpUtilBean
{
	/** The version string for RCS */
	public static final String RCS_ID = "$Header: HelpUtilBean.java 120.0 2005/05/07 09:42:37 appldev ship $";
	/** The version string for recording RCS */
	public static final boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.help.util");

	private String					m_dbc;
	private String					m_language;
	private String					m_mediaBase;	// OA_MEDIA root
	private String					m_htmlBase;		// OA_HTML root
	private String					m_sessionID;
	private WebAppsContext			m_context;
	private ErrorStack				m_errorStack;
	private HelpUtilData			m_data;
	private boolean					m_initSucceededFlag = false;
	private boolean					m_generatedErrorFlag = false;

	/**
	 * Constructor. Does nothing.
	 */
	public HelpUtilBean()
	{
	}

	/**
	 * Intializes bean with CAC data.
	 * @param dbc name of DBC file
	 * @param appsSessionID session ID
	 * @param root root path passed to the data layer
	 * @param logLevel log level to control tracing
	 * @param out Writer for HTML output
	 * @return true if initializations are complete with no errors
	 */
	public boolean init(String dbc, String appsSessionID, String root, int logLevel, Writer out)
	{
		// Both flags are reset first, so a reused bean reports failure from any early return below
		// and shows the error page header again.
		m_initSucceededFlag = false;
		m_generatedErrorFlag = false;
		m_dbc = dbc;
		// These returns come before m_data is created. On a fresh bean the public HTML methods
		// then write nothing, because each returns when m_data is null.
		if (m_dbc == null)	return false;
		if (out == null)	return false;

		m_sessionID = appsSessionID;
		m_data = new HelpUtilData(m_dbc, m_sessionID, root, logLevel, out);
		m_context = m_data.getContext();
		m_errorStack = m_context.getErrorStack();

		// The data layer and context already exist at this point. getErrorHTML can therefore still
		// report an unloaded DBC file even though init returns false.
		if ( !m_data.dbcLoaded())
		{
			return false;
		}
		m_language = m_data.getUserenvLang();
		// The language feeds only the lang attribute and the right-to-left check in
		// generateHTMLTag.
		if (m_language == null)	m_language = "US";

		// generate bases for images and JavaScript from the web server URL
		String webServer = m_context.getURLUtils().webServer("APPS");
		// The web server value is joined without a separator, so it must already end in a slash
		// for these bases to form valid paths.
		m_mediaBase = webServer + "OA_MEDIA/";
		m_htmlBase = webServer + "OA_HTML/";

		m_initSucceededFlag = true;
		return m_initSucceededFlag;
	}

	/**
	 * To check if init succeeded
	 */
	public boolean getInitSucceededFlag()
	{
		return m_initSucceededFlag;
	}

	/**
	 * Write the main HTML form to the given output.
	 * @param out HTML output location
	 */
	public void getMainHTML(Writer out)
	{
		if (m_data == null)	return;
		m_data.setOut(out);

		// The version and profile comments come before the html tag, so they lead the page source.
		print(generateComments() + generateHTMLTag() + "\n"
			+ "<head><title>" + getMessageText("FND", "HELP_UTIL_TITLE") + "</title>"
			+ "<link rel=stylesheet type=\"text/css\" href=\"" + m_htmlBase + "webtools/images/cabo_styles.css\">"
			+ "</head>" + "\n"
			+ "<body class=appswindow>" + "\n"
			+ generateSelfServiceHTML()
			+ "</body></html>" + "\n");
		flush();
	}

	/**
	 * Perform the requested action (report, download or upload) and write
	 * the resulting HTML to the given output.
	 * @param out HTML output location
	 */
	public void getActionHTML(String action, String report, String customLevel, String language, String product, Writer out)
	{
		if (m_data == null)	return;
		m_data.setOut(out);

		// trap invalid requests
		if (action == null
			|| report == null
			|| customLevel == null
			|| language == null
			|| product == null)
		{
			// An incomplete request gets only the error page, with no action header and no link
			// back to the main form.
			generateErrorHTML(getMessageText("FND", "HELP_UTIL_ERROR_ACTION"), false);
			return;
		}

		print(generateHTMLTag() + "\n"
			+ "<head><title>" + getMessageText("FND", "HELP_UTIL_TITLE") + "</title></head>" + "\n"
			+ "<body bgcolor=white text=black>");

		// An action other than report, download or upload still gets the header and the back link,
		// with nothing in between.
		if (action.compareTo("report") == 0)
		{
			generateReportHTML(report, product);
		}
		else if (action.compareTo("download") == 0)
		{
			// The "%" value is the all-products option added by generateProductListHTML. Reports
			// accept it, but download and upload need a single product.
			if (product.compareTo("%") == 0)
			{
				generateErrorHTML(getMessageText("FND", "HELP_UTIL_ERROR_PRODUCT"), false);
				return;
			}
			// Only whether the directory exists is checked here. Its value is not used in this
			// class.
			if (m_data.getProductDownloadDirectory(language, product) == null)
			{
				generateErrorHTML(getMessageText("FND", "HELP_UTIL_ERROR_DIR"), false);
				return;
			}
			generateDownloadHTML(customLevel, language, product);
		}
		else if (action.compareTo("upload") == 0)
		{
			if (product.compareTo("%") == 0)
			{
				generateErrorHTML(getMessageText("FND", "HELP_UTIL_ERROR_PRODUCT"), false);
				return;
			}
			if (m_data.getProductUploadDirectory(language, product) == null)
			{
				generateErrorHTML(getMessageText("FND", "HELP_UTIL_ERROR_DIR"), false);
				return;
			}
			generateUploadHTML(language, product);
		}

		// The DBC name is URL-encoded so that reserved characters survive as a query parameter
		// value.
		print("<a href=fndhelputil.jsp?dbc=" + encodeURLParameter(m_dbc) + ">" + getMessageText("FND", "HELP_UTIL_BACK_MAIN") + "</a>" + "\n"
			+ "</body></html>" + "\n");
		flush();
	}

	/**
	 * Generate error HTML form output
	 * @param out HTML output location
	 */
	public void getErrorHTML(Writer out)
	{
		if (m_data == null)	return;
		if ( !m_data.dbcLoaded())
		{
			// This text is written before setOut is called, so it goes to whichever writer m_data
			// already holds.
			print("DBC file is invalid.");
			return;
		}
		m_data.setOut(out);
		// A null custom message with the stack flag set shows only the generic text and the queued
		// error stack messages.
		generateErrorHTML(null, true);
		flush();
	}

	/**
	 * Get client character encoding
	 * @return IANA_ENCODING profile or null if none is available
	 */
	public String getClientEncoding()
	{
		if(m_context != null)
			return m_context.getProfileStore().getProfile("ICX_CLIENT_IANA_ENCODING");
		return null;
	}

	/**
	 * Cleanup resources
	 */
	public void cleanup()
	{
		if (m_data != null)
			m_data.cleanup();
	}

	/**
	 * Generate language list for form output
	 * @return HTML &lt;select&gt;&lt;/select&gt; object
	 */
	private String generateLanguageListHTML()
	{
		String str = nbsp(1) + "<select id=language size=1 name=language>" + "\n";

		Enumeration e = m_data.getLanguageList();
		// With no language list the whole select is left out, including its leading space.
		if (e == null)	return "";

		while (e.hasMoreElements())
		{
			String item = (String)e.nextElement();
			str += "<option value=\"" + item + "\">" + item + "</option>\n";
		}
		str += "</select>\n";
		return str;
	}

	/**
	 * Generate product list for form output
	 * @return HTML &lt;select&gt;&lt;/select&gt; object
	 */
	private String generateProductListHTML()
	{
		String str = nbsp(1) + "<select id=product size=1 name=product>" + "\n";

		Enumeration e = m_data.getProductList();
		if (e == null)	return "";

		while (e.hasMoreElements())
		{
			// Each element holds a code at index 0 and a display name at index 1. An option shows
			// "name - code" and submits only the code.
			String[] list = (String[])e.nextElement();
			str += "<option value=\"" + list[0] + "\">"
				+ list[1] + " - "
				+ list[0] + "</option>" + "\n";
		}
		str += "<option value=%>" + getMessageText("FND", "HELP_UTIL_ALL_PRODUCTS") + "</option>" + "\n"
			+ "</select>" + "\n";
		return str;
	}

	/**
	 * Generate report data for output
	 */
	private void generateReportHTML(String report, String product)
	{
		// Any other report name produces no report output.
		if (report.compareTo("target_to_file") == 0)
		{
			m_data.getTargetToFileReportData(product);
		}
		else if (report.compareTo("file_to_target") == 0)
		{
			m_data.getFileToTargetReportData(product);
		}
		else
		{
			return;
		}
	}

	/**
	 * Generate download operation results.
	 */
	private void generateDownloadHTML(String customLevel, String language, String product)
	{
		m_data.download(customLevel, language, product);
	}

	/**
	 * Generate upload operation results.
	 */
	private void generateUploadHTML(String language, String product)
	{
		m_data.upload(language, product);
	}

	/**
	 * Generate HTML for error
	 * @param customMessage custom message explaining the error condition
	 * @param stack set to true if error stack needs to be generated too
	 */
	private void generateErrorHTML(String customMessage, boolean stack)
	{
		// emit the error page header only once
		String str = "";
		// This flag is reset only by init, so repeated calls after the first add just the custom
		// message and stack lines under one header.
		if ( !m_generatedErrorFlag)
		{
			str = generateHTMLTag() + "\n"
				+ "<head><title>" + getMessageText("FND", "HELP_UTIL_ERROR_TITLE") + "</title></head>" + "\n"
				+ "<body>" + "\n"
				+ "<h1>" + getMessageText("FND", "HELP_UTIL_ERROR_TITLE") + "</h1>" + "\n"
				+ "<hr>" + "\n"
				+ getMessageText("FND", "HELP_UTIL_ERROR_MESSAGE") + "<p>" + "\n";
			m_generatedErrorFlag = true;
		}

		if (customMessage != null)	str += customMessage + "<p>" + "\n";

		if (stack)
		{
			// The count is read once, and each nextMessage call moves through the stack. Exactly
			// the messages present at loop start are written.
			for (int i = 0, n = m_errorStack.getMessageCount(); i < n; i++)
			{
				str += m_errorStack.nextMessage() + "<p>" + "\n";
			}
		}
		print(str);
	}

	/**
	 * Generate the self-service page layout around the main form
	 * @return main HTML form
	 */
	private String generateSelfServiceHTML()
	{
		String result = new String
			("<table summary=\" \" cellpadding=0 cellspacing=0 border=0><tr><td>\n"
			+ "<table summary=\" \" cellpadding=0 cellspacing=0 border=0><tr><td rowspan=3>\n"
			+ "<img alt=\"\" src=\"" + m_htmlBase + "webtools/images/toolbar_left.gif\">"
			+ "</td><td class=highlight height=1 colspan=2>" + "\n"
			+ "<img alt=\"\" src=\"" + m_htmlBase + "webtools/images/pixel_color6.gif\">"
			+ "</td><td rowspan=3>" + "\n"
			+ "<img alt=\"\" src=\"" + m_htmlBase + "webtools/images/toolbar_right.gif\">"
			+ "</td></tr><tr>" + "\n"
			+ "<td class=toolbar nowrap height=30 align=middle> "
			+ getMessageText("FND", "HELP_UTIL_TITLE") + " </td>" + "\n"
			+ "<td class=toolbar nowrap height=30 align=middle>"
			+ "<img alt=\"\" src=\"" + m_htmlBase + "webtools/images/toolbar_divider.gif\" align=absmiddle>" + "\n"
			+ "<a href=\"" + m_context.getURLUtils().getURL("FND", "o_helputil") + "\" target=help>" + "\n"
			+ "<img alt=\"\" src=\"" + m_htmlBase + "webtools/images/toolbar_icon_help.gif\" "
			+ "align=absmiddle border=0 alt=\"" + getMessageText("FND", "HELP_UTIL_HELP") +  "\"></a></td></tr>" + "\n"
			+ "<tr><td class=shadow height=1 colspan=5>" + "\n"
			+ "<img alt=\"\" src=\"" + m_htmlBase + "webtools/images/pixel_gray2.gif\"></td></tr></table></td>" + "\n"
			+ "<td rowspan=5 width=100% align=right>" + "\n"
			+ "<img alt=\"\" src=\"" + m_htmlBase + "webtools/FNDLWAPP.gif\"></td></tr></table><p>" + "\n"
			+ "<table summary=\" \" cellpadding=0 cellspacing=0 "
			+ "border=0 width=100%>" + "\n"
			+ "<td class=paneltitle rowspan=2 valign=top width=1>" + "\n"
			+ "<img alt=\"\" src=\"" + m_htmlBase + "webtools/images/container_top_left_notabs.gif\">" + "\n"
			+ "<td class=highlight width=10000 height=1>" + "\n"
			+ "<img alt=\"\" src=\"" + m_htmlBase + "webtools/images/pixel_color6.gif\" height=1></td>" + "\n"
			+ "<td rowspan=2 class=paneltitle valign=top width=1>" + "\n"
			+ "<img alt=\"\" src=\"" + m_htmlBase + "webtools/images/container_top_right_notabs.gif\">"
			+ "</td></tr>" + "\n"
			+ "<tr><td class=paneltitle valign=top>"
			+ getMessageText("FND", "HELP_UTIL_TITLE") + "</td></tr>" + "\n"
			+ "<tr><td class=highlight colspan=3 height=1>" + "\n"
			+ "<img alt=\"\" src=\"" + m_htmlBase + "webtools/images/pixel_color6.gif\"></td></tr>" + "\n"
			+ "<tr><td class=panel colspan=3  height=100 valign=top>" + "\n"
			+ "<br>" + generateFormHTML() + "</td></tr></table>" + "\n");
		
		return result;
	}

	/**
	 * Generate form HTML
	 * @return main HTML form
	 */
	private String generateFormHTML()
	{
		String result = new String
			("<form name=fndhelputil action=fndhelputil.jsp method=post>\n"
			+ "<b>" + getMessageText("FND", "HELP_UTIL_ACTION") + "</b><p>" + "\n"
			+ "<input type=hidden name=mode value=submit>" + "\n"
			+ "<input id=download type=radio name=action value=download>"
			+ "<label for=download>" + getMessageText("FND", "HELP_UTIL_DOWNLOAD") + "</label><p>" + "\n"
			+ "<dl><dd>"
			+ "<label for=custom_level>" + getMessageText("FND", "HELP_UTIL_CUSTOM_LEVEL") + "</label>" + "\n"
			+ "<label for=dummy1>" + nbsp(1) + "</label>" + "\n"
			+ "<select id=dummy1 size=1 name=custom_level>" + "\n"
			+ "<option value=\"" + 100 + "\">" + 100 + "</option>" + "\n"
			+ "<option value=\"" + 10 + "\">" + 10 + "</option>" + "\n"
			+ "</select>" + "\n"
			+ "</dd></dl>" + "\n"
			+ "<p>" + "\n"
			+ "<input id=upload type=radio name=action value=upload>"
			+ "<label for=upload>" + getMessageText("FND", "HELP_UTIL_UPLOAD") + "</label><p>" + "\n"
			+ "<input id=report type=radio name=action value=report checked=true>"
			+ "<label for=report>" + getMessageText("FND", "HELP_UTIL_REPORTS") + "</label>\n"
			+ "<label for=dummy2>" + nbsp(1) + "</label>" + "\n"
			+ "<select id=dummy2 size=1 name=report>" + "\n"
			+ "<option value=target_to_file>" + getMessageText("FND", "HELP_UTIL_TAR_FILE") + "</option>" + "\n"
			+ "<option value=file_to_target>" + getMessageText("FND", "HELP_UTIL_FILE_TAR") + "</option>" + "\n"
			+ "</select><p>" + "\n"
			+ "<b>" + "<label for=language>" + getMessageText("FND", "HELP_UTIL_LANGUAGE") + "</label></b><p>" + "\n"
			+ generateLanguageListHTML()
			+ "<p>" + "\n"
			+ "<b>" + "<label for=product>" + getMessageText("FND", "HELP_UTIL_PRODUCT") + "</label></b><p>" + "\n"
			+ generateProductListHTML()
			+ "<p>" + "\n"
			+ nbsp(1) + "<input type=submit value=\"" + getMessageText("FND", "HELP_UTIL_FINISH") + "\"></input>" + "\n"
			+ "</form>");
		return result;
	}
	
	/**
	 * Generate HTML tag with appropriate attributes
	 * @return HTML tag
	 */
	private String generateHTMLTag()
	{
		// The match is exact and case-sensitive. If init stopped before the language was set, the
		// attribute reads lang="null".
		String str = m_language;
		if (str != null
			&& (str.compareTo("ARABIC") == 0
			|| str.compareTo("AR") == 0
			|| str.compareTo("HEBREW") == 0
			|| str.compareTo("IW") == 0))
		{
			str = "<html lang=\"" + str + "\" dir=rtl>";
		}
		else
		{
			str = "<html lang=\"" + str + "\">";
		}
		return str;
	}

	/**
	 * Generate comments for the current entry into servlet
	 * @return list of profile, environment and versioning information
	 */
	private String generateComments()
	{
		// Without a context or its stores, no diagnostic comments are written.
		if (m_context == null || m_context.getProfileStore() == null || m_context.getEnvStore() == null)	return "";

		String str = "<!-- " + RCS_ID + " -->" + "\n"
			+ "<!-- " + getRCS("oracle.apps.fnd.help.util.HelpUtilData") + " -->" + "\n"
			+ "<!-- RESP_ID = " + m_context.getEnvStore().getEnv("RESP_ID") + " -->" + "\n"
			+ "<!-- RESP_APPL_ID = " + m_context.getEnvStore().getEnv("RESP_APPL_ID") + " -->" + "\n"
			+ "<!-- USER_ID = " + m_context.getEnvStore().getEnv("USER_ID") + " -->" + "\n"
			+ "<!-- HELP_UTIL_DL_PATH = " + m_context.getProfileStore().getProfile("HELP_UTIL_DL_PATH") + " -->" + "\n"
			+ "<!-- HELP_UTIL_UL_PATH = " + m_context.getProfileStore().getProfile("HELP_UTIL_UL_PATH") + " -->" + "\n"
			+ "<!-- APPS_SERVLET_AGENT = " + m_context.getProfileStore().getProfile("APPS_SERVLET_AGENT") + " -->" + "\n"
			+ "<!-- APPS_WEB_AGENT = " + m_context.getProfileStore().getProfile("APPS_WEB_AGENT") + " -->" + "\n"
			+ "<!-- HELP_WEB_AGENT = " + m_context.getProfileStore().getProfile("HELP_WEB_AGENT") + " -->" + "\n";
		return str + "\n";
	}

	/**
	 * Retrieve language-specific text to display
	 * @return text-item from message dictionary
	 */
	private String getMessageText(String appShortName, String messageName)
	{
		if (m_data == null)	return null;
		return m_data.getMessageText(appShortName, messageName);
	}

	/**
	 * Retrieve the static RCS_ID field of the named class.
	 * @return value of RCS_ID, or null if not found.
	 */
	private String getRCS(String className)
	{
		String rcs = null;
		try
		{
			// The field is static, so no instance is passed to get. A missing class, a missing
			// field or a failed cast all yield null.
			rcs = (String)Class.forName(className).getDeclaredField("RCS_ID").get(null);
		}
		catch(Exception e)
		{
			rcs = null;
		}
		return rcs;
	}

	/**
	 * Write HTML output
	 * @param str HTML
	 */
	private void print(String str)
	{
		if (m_data != null)	m_data.print(str);
	}

	/**
	 * Flush HTML output
	 */
	private void flush()
	{
		if (m_data != null)	m_data.flush();
	}

	/**
	 * Encode a value for use as a URL query parameter
	 * @param value parameter value
	 * @return URL-encoded value
	 */
	private String encodeURLParameter(String value)
	{
		// A null value becomes an empty parameter rather than the text "null".
		if (value == null)	return "";
		try
		{
			// Every Java platform must support UTF-8, so the catch below is not expected to run.
			return URLEncoder.encode(value, "UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			return "";
		}
	}

	/**
	 * Convenience method, generates n amount of &nbsp
	 * @param n the numbers of &nbsp to generate
	 */
	private String nbsp(int n)
	{
		String result = "";
		// A zero or negative count returns an empty string.
		for(int i = 0; i < n ; i++)
			result += "&nbsp";
		return result;
	}
}
