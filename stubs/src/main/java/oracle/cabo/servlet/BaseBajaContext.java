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

    public URLEncoder getPageEncoder() {
        if (mPageEncoder == null) {
            mPageEncoder = new ServletURLEncoder(mResponse, (mResponse == null) ? null : mResponse.getCharacterEncoding());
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

    /** Services are looked up as properties of the service's namespace. */
    public Object getService(Serializable namespace, Object key) {
        return mProperties.get(namespace + "#" + key);
    }

    public HttpServletRequest getServletRequest() {
        return mRequest;
    }

    public HttpServletResponse getServletResponse() {
        return mResponse;
    }
}
