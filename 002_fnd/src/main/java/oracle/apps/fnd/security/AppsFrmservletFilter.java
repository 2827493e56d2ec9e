/*
 * Guards forms servlet requests with a single-use ticket bound to a hash of the query string.
 * doFilter calls validateFrmservletURL. That method uses removeParameter to split the query into
 * the parameters before the ticket, the ticket value and the parameters after it. It checks the
 * trailing names with validateExtraParams and compares the hash of the leading part with the hash
 * stored for the ticket. On success the hash is stored again under a new ticket, and
 * FrmservletRequestWrapper makes the chain see that ticket in the query string. A request with an
 * empty query string skips the check and is bound to the hash of the constant DIRECTFRMHIT. All
 * requests share one AppsContext, created in init and freed in destroy.
 */
package oracle.apps.fnd.security;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.URLDecoder;
import java.sql.Connection;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Const;

/**
 * Validates the one-time ticket on forms servlet requests and replaces it
 * with a freshly issued ticket before passing the request on.
 */
public class AppsFrmservletFilter implements Filter
{
	public static final String RCS_ID="$Header: AppsFrmservletFilter.java 120.0.12020000.12 2017/01/05 08:06:53 jsmith noship $";

	//standard filter stuff
	private final String  NAME = this.getClass().getName();
	/**
	 * Servlet context attribute name under which init records the time, in milliseconds, at which
	 * the filter was initialized.
	 */
	private final String  NAME_INIT = NAME + ".initialized";
	/**
	 * Set by init and cleared by destroy; doFilter does nothing while it is null, and both log
	 * methods dereference it.
	 */
	private FilterConfig filterConfig=null;
	/**
	 * Log-message prefix naming the method most recently entered; every public method overwrites
	 * it, so it is shared by all requests.
	 */
	private String method = null;
	/**
	 * Single context used for ticket storage and JDBC connections by every doFilter call.
	 */
	private AppsContext appsContext = null;


	public void init(FilterConfig filterConfig) throws ServletException
	{
		method=NAME+".init";
		this.filterConfig=filterConfig;

		ServletContext ctx=filterConfig.getServletContext();

		// Created once here and reused by every request until destroy frees it.
		appsContext = new AppsContext();
		long timeInitialized = System.currentTimeMillis();

		ctx.setAttribute(NAME_INIT,timeInitialized);
		log(NAME_INIT+":"+timeInitialized);
	}

	public void destroy()
	{
		if(appsContext != null)
		{
			// Nulling after free keeps a second destroy from freeing it again and lets
			// getConnection build a new one.
			appsContext.free();
			appsContext = null;
		}
                filterConfig = null;
	}

	/**
	 * Empty hook, called before the chain with the possibly wrapped request; subclasses may
	 * override it.
	 */
	public void doRequest(ServletRequest request,ServletResponse response)
	throws ServletException, IOException
	{
	}

	/**
	 * Empty hook, called after the chain and after the JDBC connection is released.
	 */
	public void doResponse(ServletRequest request,ServletResponse response)
	throws ServletException, IOException
	{
	}

	public void doFilter(ServletRequest request,
			     ServletResponse response,FilterChain chain)
	throws ServletException, IOException
	{
		method=NAME+".doFilter";

		// After destroy, requests are dropped without reaching the chain, and the response is left
		// untouched.
		if(null==filterConfig)
		{
			return;
		}
	    try
	    {

		log(method+":"+"Request Query String is:");
		log(((HttpServletRequest)request).getQueryString());
		String qs = ((HttpServletRequest)request).getQueryString();
                // A null or blank query string marks a direct hit, which needs no ticket and is
                // later bound to the hash of DIRECTFRMHIT.
                boolean isDirectHit = (qs == null || "".equals(qs.trim()));
		String directHitHash = null;
                if(isDirectHit)
		{
			directHitHash = computeHash("DIRECTFRMHIT");
			log("Direct FRM HIT computed Hash='" + directHitHash + "'");
		}
                // For a direct hit the result does not matter, because the hash of DIRECTFRMHIT is
                // used instead; an exception from it still reaches the catch below.
                String retVal = validateFrmservletURL((HttpServletRequest)request);
                boolean isValid = false;
                if((isDirectHit) || !(retVal.equals("INVALID")) )
                {
                    isValid = true;
                }

                if( !isValid )
                {
                       log(method + " isValid is false, retVal ="+retVal);
                       // Failure writes an HTML error page and returns without calling the chain.
                       PrintWriter out = response.getWriter();
                       response.setContentType("text/html");
                       out.println("<html><head><title>System Error</title></head>");
                       out.println("<body>");
                       out.println("URL validation failed. The error could have been caused through the use of the browser's navigation buttons ( the browser Back button or refresh, for example). If the error persists, Please contact system administrator.");
                       out.println("</body></html>");

                       return;
                }
                else
                {
                       log(method + "Entered into VALID, retVal is " + retVal);
		}

		int i = retVal.indexOf(':');
                String hashRetVal;
                String str;
                if(isDirectHit)
                {
                        hashRetVal = directHitHash;
                }
                else
                {
                        // A valid result has the form VALID:<hash>, so the text after the colon is
                        // the matched hash; VALID:12345 gives 12345.
                        hashRetVal = retVal.substring(retVal.indexOf(':') + 1);
                }


		// Stores the hash under a newly issued FND_TICKET ticket, so the next request must carry
		// that ticket together with a query string that hashes the same.
		String zkttkt = appsContext.getGenericFileManager().oneTimeUseStore(hashRetVal,300L, "FND_TICKET");
                // When no ticket comes back, the original request passes on unchanged.
                if (zkttkt != null) {
                    str = "fsst=" + zkttkt;

                    log(method+":"+"Adding new ticket for URL = "+str);

                    // Reassigning the local request makes doRequest and the chain see the
                    // rewritten query string.
                    request = new FrmservletRequestWrapper((HttpServletRequest)request,str);
                }
            }
            catch(Exception exg)
            {
                // Any failure during validation or ticket issue answers with a generic error page
                // and stops the request.
                response.setContentType("text/html");
                log(method + "Exception, " + exg.toString());
                PrintWriter out = response.getWriter();
                response.setContentType("text/html");
                out.println("<html><head><title>System Error</title></head>");
                out.println("<body>");
                out.println("The system has encountered an error when servicing the request, Please try again.  If the error persists, please contact the system administrator.");
                out.println("</body></html>");

                return;
            }


		doRequest(request,response);

		try
		{
			// Downstream exceptions are only logged, so the connection release and doResponse
			// below still run.
			chain.doFilter(request,response);
		}
		catch(Exception ex)
		{
			log(method+":"+"chain failed",ex);
		}

		if(appsContext != null)
		{
			// Releases the shared context's JDBC connection after every request that reached the
			// chain.
			appsContext.releaseJDBCConnection();
		}

		doResponse(request,response);
	}

	/**
	 * Only getQueryString is changed; getParameter and the other wrapped methods still report the
	 * original ticket.
	 */
	public static class FrmservletRequestWrapper extends HttpServletRequestWrapper
	{
		/**
		 * Full name=value pair, such as fsst=<ticket>; the text before its first '=' is the
		 * parameter name that gets replaced.
		 */
		private String newTicket;


		public FrmservletRequestWrapper(HttpServletRequest request,String newTicket)
		{
			super(request);
			this.newTicket=newTicket;
		}

		public String getQueryString()
		{
			String origURL = super.getQueryString();
			String newURL=origURL;

			if ((origURL != null) && (origURL.length() > 0))
			{
				StringBuffer s = new StringBuffer();
				// For fsst=ABC this yields fsst.
				String oldTicketParam=this.newTicket.substring(0,this.newTicket.indexOf('='));
				// Trace: a=1&fsst=OLD&b=2 with new ticket fsst=NEW becomes a=1&fsst=NEW&b=2,
				// keeping the parameter order.
				if (origURL.contains(oldTicketParam + "="))
				{
					boolean first_pass = true;
					StringTokenizer st = new StringTokenizer(origURL,"&");
					while (st.hasMoreTokens())
					{
						String cur_param = st.nextToken();
						StringTokenizer param_st = new StringTokenizer(cur_param,"=");
						String param_name = param_st.nextToken();
						String param_val = null;
						try
						{
							param_val = param_st.nextToken();
						}
						catch (NoSuchElementException nssee)
						{
						// do nothing.
						}
						if (!oldTicketParam.equals(param_name))
						{
							if (!first_pass)
							{
								s.append('&');
							}
							s.append(cur_param);
							first_pass = false;
						}
						else
						{
							s.append('&');
							s.append(this.newTicket);
							first_pass = false;
						}
					}
					newURL = s.toString();
				}
				else
				{
					// With no existing ticket parameter the new pair is appended, so a=1 becomes
					// a=1&fsst=NEW.
					newURL = origURL+"&"+this.newTicket;
				}
			}
			else if(this.newTicket != null)
			{
				// A null or empty query string becomes just the ticket pair, as on a direct hit.
				newURL = this.newTicket;
			}

			return newURL;
		}
	}


	/**
	 * Both log methods need init to have run, since they read the servlet context through
	 * filterConfig.
	 */
	public final void log(String msg, Throwable t)
	{
		ServletContext ctx=filterConfig.getServletContext();
		if(null!=ctx)
		{
			ctx.log(msg,t);
		}
	}

	public final void log(String msg)
	{
		ServletContext ctx=filterConfig.getServletContext();
		if(null!=ctx)
		{
			ctx.log(msg);
		}
	}

	/**
	 * Recreates the shared context if destroy cleared it, then asks it for a JDBC connection,
	 * which doFilter later releases through the same context.
	 */
	private java.sql.Connection getConnection()
	{
		method=NAME+".getConnection";
		java.sql.Connection conn = null;

		if(appsContext == null)
		{
			appsContext = new AppsContext();
		}

		log(method+":"+" appsContext ="+appsContext);


		conn = appsContext.getJDBCConnection();


		log(method+":"+" conn obj ="+conn);

		return conn;
	}


	/**
	 * Splits a query string at the first pair named param and returns the pairs before it, joined
	 * with '&'. When val is given, val[0] gets that pair's value (null for a bare name or name=)
	 * and val[1] the rest of origURL after the pair, starting with its '&'. Without a match, every
	 * pair is returned and val is untouched; a null or empty param returns origURL whole.
	 */
	protected static StringBuffer removeParameter(String origURL, String param, String[] val)
	{
		if ((param == null) || (param.length() == 0))
		{
			return new StringBuffer(origURL);
		}

		if ((origURL != null) && (origURL.length() > 0))
		{
			StringBuffer s = new StringBuffer();

			boolean first_pass = true;
			StringTokenizer st = new StringTokenizer(origURL,"&");
			while (st.hasMoreTokens())
			{
				String cur_param = st.nextToken();
				StringTokenizer param_st = new StringTokenizer(cur_param,"=");
				String param_name = param_st.nextToken();
				String param_val = null;
				try
				{
					param_val = param_st.nextToken();
				}
				catch (NoSuchElementException nssee)
				{
				// do nothing.
				}
				if (!param.equals(param_name))
				{
					if (!first_pass)
					{
						s.append('&');
					}
					s.append(cur_param);
					first_pass = false;
				}
				else
				{
					// Offset just past the matched pair, since s holds every earlier pair. Trace
					// for a=1&fsst=XYZ&b=2: 3 for a=1, plus 2, plus 4 for fsst, plus 3 for XYZ
					// gives 12, and substring(12) is &b=2.
					int end = s.length() + (first_pass ? 1 : 2) + param_name.length();
					// the '=' plus the '&' when a parameter precedes it
					if (param_val != null)
					{
						end += param_val.length();
					}
					if (val != null)
					{
						val[0] = param_val;
						// The next call is currently dependent on the calling method
						// only using two indexes in the array.
						val[1] = origURL.substring(end);
					}
					return s;
				}
			}
			return s;
		}
		else
		{
			return new StringBuffer(origURL);
		}
	}

	/**
	 * Returns the decimal hashCode of what Security.hash yields, so stored hashes are signed ints
	 * in text form, such as -123456.
	 */
	private static String computeHash(String data)
	{
		String hashedUrl = Integer.toString(new Security().hash(data).hashCode());
                return hashedUrl;
	}


	/**
	 * Returns VALID:<hash> only when exactly one ticket was sent and it appears in the query
	 * string. Every parameter after it must be an allowed forms parameter, and the hash of the
	 * parameters before it, URL-decoded or else raw, must equal the hash stored for the ticket.
	 * Otherwise it returns INVALID; exceptions are logged and rethrown as RuntimeException.
	 */
	public String validateFrmservletURL(HttpServletRequest request)
	{
		method=NAME+".validateFrmservletURL";
		try
		{
			log(method+" query string is :"+request.getQueryString());

			// getParameterValues also counts form body parameters, which is why the check against
			// val[0] below confirms the ticket is in the query string itself.
			String[] values = request.getParameterValues(Const.FS_TICKET);
			String ticketType="FND_TICKET";

			if(values==null || values.length==0)
			{
				log(method+":"+" no ticket sent");
				return "INVALID";
			}

			// A repeated ticket parameter is rejected rather than picking one value.
			if(values.length>1)
			{
				log(method+":"+" too many tickets("+values.length+")");
				return "INVALID";
			}

			String ticket=values[0];

			log(method+":"+"ticket='"+ticket+"'");

			// The hash stored with this ticket; both comparisons below use it.
			String storedhash=appsContext.getGenericFileManager().oneTimeUseRetrieve(ticket,ticketType);

			log(method+":"+"Stored Hash='"+storedhash+"'");

			String qs = request.getQueryString();
			boolean qsHasTicketInfo=false;
			if(qs!=null && qs.length()!=0)
			{
				qsHasTicketInfo=true;
			}

			if (!qsHasTicketInfo)
			{
				log(method+":"+" no frmservlet QueryString");
				return "INVALID";
			}

			String[] val = new String[2];
			StringBuffer base_url_buffer=removeParameter(request.getQueryString(),Const.FS_TICKET,val);
			log(method+":After removeParameter : "+ "Base URL ["+base_url_buffer.toString() +"]\n val[0]="+val[0]);
                        String base_url = base_url_buffer.toString();
			// With the ticket first in the query nothing precedes it, so the base becomes
			// DIRECTFRMHIT and matches the hash doFilter stores for direct hits.
			if(base_url == null || base_url.length() == 0)
				base_url = "DIRECTFRMHIT";
			log(method+":After removeParameter : "+ "Base URL ["+base_url);

			log(method+":After removeParameter, extra params : " + val[1]);
			// Parameters after the ticket are outside the hashed part, so each one must be a known
			// forms parameter.
			boolean isExtraParamsValid = validateExtraParams(val[1]);

			log(method+":Forms extra params validation check = " + isExtraParamsValid);
			if (!isExtraParamsValid)
			{
				log(method+":Forms validation check failed, returning INVAID");
				return "INVALID";
			}

			// val[0] stays null when the ticket was not found in the query string, which also
			// fails here.
			if (!ticket.equals(val[0]))
			{
				log(method+":"+"No ticket="+ticket+" val="+val);
				log(method+":"+"invalid ticket on queryString");
				return "INVALID";
			}

			// The one-argument URLDecoder.decode uses the platform default encoding; the raw
			// string is tried as a fallback below.
			String urlDecoded = URLDecoder.decode(base_url);
			log(method+":"+"Computing hash for decoded Str = "+urlDecoded);
                        String hashedUrl = computeHash(urlDecoded);

			log(method+":"+"computed Hash(decoded String)='"+hashedUrl+"'");

			if ((hashedUrl!=null) && hashedUrl.equals(storedhash) )
			{
				log(method+":"+"Valid Ticket. Hash of decoded string matches.");
                      		return "VALID:" + hashedUrl;
			}
			else
			{
				log(method+":"+"HASH of the DECODED string did NOT match, hence calculating HASH of actual string");

				log(method+":"+"computing hash for str = "+base_url);

				hashedUrl = computeHash(base_url);
				log(method+":"+"computed Hash='"+hashedUrl+"'");

				if ((hashedUrl!=null) && hashedUrl.equals(storedhash) )
				{
					log(method+":"+"Valid ticket");
					return "VALID:" + hashedUrl;
				}
				else
				{
					log(method+":"+"Ticket validation failed stored=" +storedhash+" URLqs="+ hashedUrl);
					return "INVALID";
				}

			}

		}
		catch (Exception e)
		{
			log(method+":"+"Exception while generating the secure error url ", e);
			throw new RuntimeException(e.getMessage());
		}

	}

        /**
         * Accepts null or empty input. Otherwise the name before '=' in each '&'-separated pair
         * must appear wrapped in commas in Const.FORMS_EXTRA_PARAMS. Were the list ,a,b, then &b=2
         * passes and &c=3 fails. The loop stops at the first unknown name.
         */
        public boolean validateExtraParams(String extraParamsinURL)
        {
		method=NAME+".validateExtraParams";
                if( (extraParamsinURL == null) || (extraParamsinURL.length() == 0))
                        return true;

                String formsParams = Const.FORMS_EXTRA_PARAMS;
                StringBuffer extra_params_buffer = new StringBuffer();
                boolean valid = true;
		log(method +":" +"formsExtraParams are :" + formsParams);
		log(method +":" +"extra params in URL are :" + extraParamsinURL);
		StringTokenizer st = new StringTokenizer(extraParamsinURL,"&");
		while (st.hasMoreTokens())
                {
                        String cur_param = st.nextToken();
                        StringTokenizer param_st = new StringTokenizer(cur_param,"=");
                        String param_name = param_st.nextToken();
			log(method +":" +"param name = " + param_name);

                        if( (formsParams.indexOf("," + param_name + ",")) == -1)
                        {
				log(method +":" +"extra param ("+param_name+") in URL, is NOT forms param");
                                valid = false;
                                break;
                        }
                        else
                        {
				log(method +":" +"extra param ("+param_name+") in URL is a VALID forms param");
                        }
                }

                return valid;
        }
}
