package oracle.apps.fnd.mobile.security;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.VersionInfo;

/**
 *  This is the filter class that redirects requests whose URI contains
 *  /OA_HTML/config/ to the configuration service.
 */
public class ConfigurationFilter implements Filter
{

    /**
     * This is evaluated once at class initialization, so the version is registered when the filter
     * class is first loaded.
     */
    public static final String RCS_ID = "$Header: ConfigurationFilter.java 120.0.12020000.2 2014/10/22 06:26:57 devuser1 noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.mobile.security");

    // The filter configuration object we are associated with. If this value
    // is null, this filter instance is not currently configured.
    private FilterConfig filterConfig;    // null until init() called

    // This is the url pattern to match. The request will be matched against this
    // string to determine whether the request has to be put to redirection services.
    private static final String CONFIG_URL_PATTERN = "/OA_HTML/config/";


    /**
     * Requests whose URI contains CONFIG_URL_PATTERN get a redirect and never reach the rest of
     * the chain. All other requests pass through unchanged.
     */
    public void doFilter(ServletRequest request, ServletResponse response,
                         FilterChain chain) throws IOException,
                                                   ServletException
    {
        boolean chained = false;
        try
        {
            HttpServletRequest hSRequest = (HttpServletRequest)request;
            HttpServletResponse hSResponse = (HttpServletResponse)response;
            String requestURI = hSRequest.getRequestURI();
            //Log the request URI
            log("ConfigurationFilter.doFilter(): Inside ConfigurationFilter with Request URI: " +
                requestURI);
            // indexOf matches the pattern anywhere in the URI, so a context path in front of it is
            // accepted.
            if (requestURI.indexOf(CONFIG_URL_PATTERN) >= 0)
            {
                // For "/ctx/OA_HTML/config/svc/x" this gives ["", "OA_HTML", "config", "svc",
                // "x"]. Only elements 3 and 4 are used, so "/OA_HTML/config/svc/a/b" forwards just
                // "svc/a".
                String[] parts = getParts(requestURI);
                String serviceName = parts[3];
                String args = parts[4];
                // The text before the first match is kept, so the example above redirects to
                // "/ctx/OA_HTML/RF.jsp?function_id=mConfig&p1=svc/x".
                String newURL =
                    requestURI.substring(0, requestURI.indexOf(CONFIG_URL_PATTERN)) +
                    "/OA_HTML/RF.jsp?function_id=mConfig&p1=" + serviceName +
                    "/" + args;
                log("ConfigurationFilter.doFilter(): The New URL Formed: " +
                    newURL);
                hSResponse.sendRedirect(newURL);
                log("ConfigurationFilter.doFilter(): Redirected to RF.jsp for invoking Configuration Service");
            }
            else
            {
                chained = true;
                chain.doFilter(request, response);
            }
        }
        catch (Exception e)
        {
            // Any exception from the casts, the parsing or the redirect is logged here. The
            // request then ends without the chain being called. Exceptions from the chain are
            // logged and passed on.
            log("ConfigurationFilter.doFilter(): Error in doFilter() - ", e);
            if (chained)
            {
                throw e;
            }
        }
    }


    /**
     * Destroy method for this filter 
     */
    public void destroy()
    {
        this.filterConfig = null;
    }


    /**
     * Init method for this filter 
     */
    public void init(FilterConfig filterConfig) throws ServletException
    {
        this.filterConfig = filterConfig;
    }

    /**
     * The substring starts with "/", which is why element 0 is empty. String.split drops trailing
     * empty strings, so "/OA_HTML/config/svc/" yields only four elements.
     */
    private String[] getParts(String requestURI)
    {
        // /OA_HTML/config/<service>/<args> ----> 0.,1.OA_HTML,2.config,3.<service>,4.<args>
        return requestURI.substring(requestURI.indexOf(CONFIG_URL_PATTERN)).split("/");
    }

    protected final FilterConfig getFilterConfig()
    {
        return (filterConfig);
    }

    protected final ServletContext getServletContext()
    {
        return (this.getFilterConfig().getServletContext());
    }

    /**
     * Logging is skipped when no servlet context is available.
     */
    public final void log(String message, Throwable t)
    {
        ServletContext servletContext = getServletContext();
        if (null != servletContext)
        {
            servletContext.log(message, t);
        }
    }

    public final void log(String message)
    {
        ServletContext servletContext = getServletContext();
        if (null != servletContext)
        {
            servletContext.log(message);
        }
    }

}
