// Stand-in for the outside class oracle.cabo.servlet.BaseBajaContext: only the members this project uses.
package oracle.cabo.servlet;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import oracle.cabo.share.agent.Agent;
import oracle.cabo.share.nls.LocaleContext;
import oracle.cabo.share.url.ServletURLEncoder;
import oracle.cabo.share.url.URLEncoder;

/**
 * The context of one request to a page-flow servlet: the request and response, the page broker,
 * the locale and properties by namespace and name.
 */
public class BaseBajaContext implements BajaContext {
    private final Object mServlet;
    private final PageBroker mPageBroker;
    private final HttpServletRequest mRequest;
    private final HttpServletResponse mResponse;
    private final Map<String, Object> mProperties = new HashMap<String, Object>();
    private LocaleContext mLocaleContext;
    private URLEncoder mPageEncoder;
    private PageDecoder mPageDecoder;

    public BaseBajaContext(Object servlet, PageBroker pageBroker, HttpServletRequest request,
            HttpServletResponse response) {
        mServlet = servlet;
        mPageBroker = pageBroker;
        mRequest = request;
        mResponse = response;
    }

    public Object getServlet() {
        return mServlet;
    }

    public PageBroker getPageBroker() {
        return mPageBroker;
    }

    /**
     * Always null in this stub, unlike the library context, which gives the agent that describes
     * the browser making the request.
     */
    public Agent getAgent() {
        return null;
    }

    public LocaleContext getLocaleContext() {
        if (mLocaleContext == null) {
            mLocaleContext = new LocaleContext((mRequest == null) ? null : mRequest.getLocale());
        }
        return mLocaleContext;
    }

    public void setLocaleContext(LocaleContext localeContext) {
        mLocaleContext = localeContext;
    }

    /**
     * Decodes pages from URLs whose path after the servlet names the page and whose query
     * parameters are its properties.
     */
    public PageDecoder getPageDecoder() {
        if (mPageDecoder == null) {
            mPageDecoder = new PageDecoder() {
                private String mEncoding;

                public Page decodePage(String url) {
                    String path = url;
                    String query = null;
                    int q = url.indexOf('?');
                    if (q >= 0) {
                        path = url.substring(0, q);
                        query = url.substring(q + 1);
                    }
                    Page page = new Page(path.substring(path.lastIndexOf('/') + 1));
                    if (query != null) {
                        for (String pair : query.split("&")) {
                            int eq = pair.indexOf('=');
                            if (eq > 0) {
                                page.setProperty(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                            }
                        }
                    }
                    return page;
                }

                public Page decodeRequestedPage() {
                    String path = (mRequest == null) ? null : mRequest.getPathInfo();
                    Page page = new Page((path == null) ? null : path.replaceFirst("^/", ""));
                    if (mRequest != null) {
                        for (java.util.Enumeration e = mRequest.getParameterNames(); e.hasMoreElements();) {
                            String name = (String) e.nextElement();
                            page.setProperty(name, mRequest.getParameter(name));
                        }
                    }
                    return page;
                }

                public String getRequestCharacterEncoding() {
                    if (mEncoding == null && mRequest != null) {
                        return mRequest.getCharacterEncoding();
                    }
                    return mEncoding;
                }

                public void setRequestCharacterEncoding(String encoding)
                        throws java.io.UnsupportedEncodingException {
                    if (encoding != null && !java.nio.charset.Charset.isSupported(encoding)) {
                        throw new java.io.UnsupportedEncodingException(encoding);
                    }
                    mEncoding = encoding;
                }

                private String decode(String text) {
                    try {
                        String enc = getRequestCharacterEncoding();
                        return java.net.URLDecoder.decode(text, (enc == null) ? "UTF-8" : enc);
                    } catch (java.io.UnsupportedEncodingException e) {
                        throw new IllegalArgumentException(e);
                    }
                }
            };
        }
        return mPageDecoder;
    }

    /**
     * Encodes pages as URLs of this servlet: the page name after the servlet path, its properties
     * and the event (parameter event, with the event's parameters) as query parameters.
     */
    public URLEncoder getPageEncoder() {
        if (mPageEncoder == null) {
            mPageEncoder = new ServletURLEncoder(mResponse, (mResponse == null) ? null : mResponse.getCharacterEncoding()) {
                public String encodePageURL(Page page) {
                    return encodePageAndEvent(false, page, null, null);
                }

                public String encodePageAndEvent(boolean absolute, Page page, String eventName, java.util.Dictionary eventParameters) {
                    StringBuffer url = new StringBuffer();
                    if (absolute) {
                        url.append(mRequest.getScheme()).append("://").append(mRequest.getServerName())
                           .append(':').append(mRequest.getServerPort());
                    }
                    url.append(mRequest.getContextPath()).append(mRequest.getServletPath()).append('/').append(page.getName());
                    char sep = '?';
                    for (java.util.Enumeration e = page.getProperties().keys(); e.hasMoreElements(); sep = '&') {
                        String key = String.valueOf(e.nextElement());
                        url.append(sep).append(encodeParameter(key)).append('=').append(encodeParameter(page.getProperty(key)));
                    }
                    if (eventName != null) {
                        url.append(sep).append("event=").append(encodeParameter(eventName));
                        for (java.util.Enumeration e = (eventParameters == null) ? null : eventParameters.keys();
                                e != null && e.hasMoreElements();) {
                            Object key = e.nextElement();
                            url.append('&').append(encodeParameter(String.valueOf(key))).append('=')
                               .append(encodeParameter(String.valueOf(eventParameters.get(key))));
                        }
                    }
                    return encodeURL(url.toString());
                }
            };
        }
        return mPageEncoder;
    }

    public Object getProperty(String namespace, String name) {
        return mProperties.get(namespace + '#' + name);
    }

    public void setProperty(String namespace, String name, Object value) {
        if (value == null) {
            mProperties.remove(namespace + '#' + name);
        } else {
            mProperties.put(namespace + '#' + name, value);
        }
    }

    /**
     * The servlet, its context and the page broker are services under their types; other services
     * are looked up as properties of the service's namespace.
     */
    public Object getService(Serializable namespace, Object key) {
        if (namespace == javax.servlet.ServletContext.class && mServlet instanceof javax.servlet.Servlet) {
            return ((javax.servlet.Servlet) mServlet).getServletConfig().getServletContext();
        }
        if (namespace instanceof Class && ((Class) namespace).isInstance(mServlet)) {
            return mServlet;
        }
        if (namespace instanceof Class && ((Class) namespace).isInstance(mPageBroker)) {
            return mPageBroker;
        }
        return mProperties.get(namespace + "#" + key);
    }

    public HttpServletRequest getServletRequest() {
        return mRequest;
    }

    public HttpServletResponse getServletResponse() {
        return mResponse;
    }
}
