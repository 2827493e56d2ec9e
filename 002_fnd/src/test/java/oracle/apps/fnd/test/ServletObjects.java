/*
 * Builds container-free servlet objects as java.lang.reflect.Proxy instances. A handler resolves
 * each call by method name in a fixed order: an optional Answer callback, then fixed answers, then
 * parameters, then an attribute map, then Object methods and zero defaults. Request and response
 * add callbacks for header lookup, lazy session creation, URL pass-through and recording what was
 * sent. The attribute, session and sent maps passed in are used directly rather than copied, so
 * tests can read what the code under test stored. A helper writes a database settings file that
 * points at an unused loopback port.
 */
package oracle.apps.fnd.test;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Requests, responses, sessions and servlet configs for calling the project's servlets and pages
 * without a container: each is an interface proxy whose answers come from maps (attributes,
 * parameters, headers) or from the given values by method name; other methods answer nothing.
 */
public final class ServletObjects
{
  /** The context path of the web application. */
  public static final String CONTEXT = "/OA_HTML";

  private ServletObjects()
  {
  }

  /** A settings file naming a database at 127.0.0.1 on the port (nothing listens there). */
  public static File writeDbc(File dir, int port) throws IOException
  {
    File f = new File(dir, "TESTDB.dbc");
    // The writer uses UTF-8 explicitly rather than the platform default; finally closes it even
    // when write throws.
    Writer w = new OutputStreamWriter(new FileOutputStream(f), "UTF-8");
    try
    {
      // Each entry is a KEY=value line; the same port goes into both the JDBC URL and DB_PORT, so
      // either lookup finds it.
      w.write("APPS_JDBC_URL=jdbc:oracle:thin:@127.0.0.1:" + port + ":TESTDB\n"
              + "DB_HOST=127.0.0.1\nDB_PORT=" + port + "\nDB_NAME=TESTDB\nTWO_TASK=TESTDB\n"
              + "GWYUID=GATEWAY/gateway\nFNDNAM=APPS\nGUEST_USER_PWD=GUEST/guest\n");
    }
    finally
    {
      w.close();
    }
    return f;
  }

  /** A loopback port that nothing listens on. */
  public static int freePort() throws IOException
  {
    // Port 0 lets the system pick a free loopback port. Closing the socket leaves the port
    // unbound, so it is free when returned, though another process could take it later.
    java.net.ServerSocket s = new java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
    try
    {
      return s.getLocalPort();
    }
    finally
    {
      s.close();
    }
  }

  /** The servlet config of the named servlet with its init parameters. */
  public static ServletConfig config(String name, Map<String, String> initParams, ServletContext context)
  {
    // initParams back getInitParameter. No attribute map is passed, so getInitParameterNames falls
    // through to an empty enumeration.
    Map<String, Object> answers = new HashMap<String, Object>();
    answers.put("getServletName", name);
    answers.put("getServletContext", context);
    return proxy(ServletConfig.class, answers, initParams, null);
  }

  /**
   * Fixed answers ignore arguments, so getRealPath returns realPath whatever path is asked for;
   * attributes live in a fresh map owned by this context.
   */
  public static ServletContext context(String realPath)
  {
    Map<String, Object> answers = new HashMap<String, Object>();
    answers.put("getRealPath", realPath);
    answers.put("getContextPath", CONTEXT);
    return proxy(ServletContext.class, answers, null, new HashMap<String, Object>());
  }

  /**
   * A GET or POST request to the servlet path and path info, with the parameters (also as the
   * query string of a GET), the headers, the body of a POST and one session made on demand.
   */
  public static HttpServletRequest request(final String method, String servletPath, String pathInfo,
                                           final Map<String, String> params, final Map<String, String> headers,
                                           final byte[] body, final Map<String, Object> sessionAttributes)
  {
    // The query string keeps map iteration order and is not URL-encoded; params {a=1, b=2} give
    // a=1&b=2, in whichever order the map yields them.
    StringBuffer query = new StringBuffer();
    for (Map.Entry<String, String> e : params.entrySet())
      query.append(query.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
    final Map<String, Object> answers = new HashMap<String, Object>();
    answers.put("getMethod", method);
    answers.put("getScheme", "http");
    answers.put("getServerName", "127.0.0.1");
    // Fixed answers ignore arguments, so every call of these methods returns the same value.
    answers.put("getServerPort", 80);
    answers.put("getContextPath", CONTEXT);
    answers.put("getServletPath", servletPath);
    answers.put("getPathInfo", pathInfo);
    // For servletPath /x and a null pathInfo this gives /OA_HTML/x; getRequestURL then adds the
    // scheme and host but no port.
    answers.put("getRequestURI", CONTEXT + servletPath + (pathInfo == null ? "" : pathInfo));
    // One StringBuffer instance is returned on every call, so appending to it changes what later
    // calls see.
    answers.put("getRequestURL", new StringBuffer("http://127.0.0.1" + answers.get("getRequestURI")));
    // A POST keeps its parameters out of the query string; so does a GET with no parameters, which
    // answers null.
    answers.put("getQueryString", "GET".equals(method) && query.length() > 0 ? query.toString() : null);
    answers.put("getContentType", headers.get("Content-Type"));
    answers.put("getLocale", Locale.US);
    answers.put("getLocales", Collections.enumeration(Collections.singleton(Locale.US)));
    // Each value becomes a one-element array. The map is built once here, so later changes to
    // params do not reach getParameterMap, while getParameter reads params live.
    answers.put("getParameterMap", toArrays(params));
    // The enumeration is created once, so a second call to getParameterNames returns the same,
    // already consumed enumeration.
    answers.put("getParameterNames", Collections.enumeration(params.keySet()));
    answers.put("getRemoteAddr", "127.0.0.1");
    // Without a body, getContentLength falls through to the int default 0 and getInputStream to
    // null.
    if (body != null)
    {
      final ByteArrayInputStream in = new ByteArrayInputStream(body);
      answers.put("getContentLength", body.length);
      // Only read() is implemented; the other InputStream read methods build on it and return -1
      // at the end of the body.
      answers.put("getInputStream", new ServletInputStream()
        {
          public int read()
          {
            return in.read();
          }
        });
    }
    // A one-element array lets the anonymous Answer create and keep the session, so one request
    // always returns the same session.
    final HttpSession[] session = new HttpSession[1];
    return proxy(HttpServletRequest.class, answers, params, new HashMap<String, Object>(), new Answer()
      {
        public Object answer(String name, Object[] args)
        {
          // Header names must match the map keys exactly, case included.
          if ("getHeader".equals(name))
            return headers.get(args[0]);
          // getSession() and getSession(true) create the session on first use. getSession(false)
          // falls through to null until a session exists, then returns it.
          if ("getSession".equals(name) && (session[0] != null || args == null || Boolean.TRUE.equals(args[0])))
          {
            if (session[0] == null)
            {
              Map<String, Object> a = new HashMap<String, Object>();
              a.put("getId", "TESTSESSION");
              // The session's attributes are the caller's sessionAttributes map, so values the
              // code under test sets there are visible to the test afterwards.
              session[0] = proxy(HttpSession.class, a, null, sessionAttributes);
            }
            return session[0];
          }
          // NONE hands every other method to the fixed answers, parameters and request attributes.
          return NONE;
        }
      });
  }

  /** A response whose body goes to the writer; redirects and errors are kept in the map. */
  public static HttpServletResponse response(final StringWriter body, final Map<String, Object> sent)
  {
    Map<String, Object> answers = new HashMap<String, Object>();
    // An autoflushing writer over the caller's StringWriter. println output appears in body
    // immediately, and every call returns this same writer.
    answers.put("getWriter", new PrintWriter(body, true));
    answers.put("getCharacterEncoding", "UTF-8");
    return proxy(HttpServletResponse.class, answers, null, null, new Answer()
      {
        public Object answer(String name, Object[] args)
        {
          // URLs pass through unchanged, so redirects can be compared with plain paths.
          if ("encodeURL".equals(name) || "encodeRedirectURL".equals(name))
            return args[0];
          // sendRedirect, sendError, setStatus and setContentType store only their first argument
          // under the method name. A second call overwrites the first, and a message passed to
          // sendError is not kept.
          if (name.startsWith("send") || name.startsWith("setStatus") || name.startsWith("setContentType"))
            sent.put(name, args[0]);
          return NONE;
        }
      });
  }

  /**
   * Wraps each single value as a one-element array, matching the String[] shape of
   * getParameterMap.
   */
  private static Map<String, String[]> toArrays(Map<String, String> params)
  {
    Map<String, String[]> m = new HashMap<String, String[]>();
    for (Map.Entry<String, String> e : params.entrySet())
      m.put(e.getKey(), new String[] { e.getValue() });
    return m;
  }

  /** Answers a call by name, or NONE to leave it to the maps. */
  interface Answer
  {
    /**
     * A distinct sentinel compared by identity, so an Answer can still return null as a real
     * result.
     */
    Object NONE = new Object();

    Object answer(String name, Object[] args);
  }

  /**
   * Shorthand for a proxy without an Answer callback.
   */
  private static <T> T proxy(Class<T> type, Map<String, Object> answers, Map<String, String> params,
                             Map<String, Object> attributes)
  {
    return proxy(type, answers, params, attributes, null);
  }

  /**
   * Parameters answer getParameter/getInitParameter/getHeader; attributes answer
   * get/set/removeAttribute (and the older getValue/putValue/removeValue of sessions).
   */
  private static <T> T proxy(final Class<T> type, final Map<String, Object> answers,
                             final Map<String, String> params, final Map<String, Object> attributes,
                             final Answer answer)
  {
    // The proxy implements only the given interface, so the cast cannot fail.
    return type.cast(Proxy.newProxyInstance(ServletObjects.class.getClassLoader(), new Class[] { type },
      new InvocationHandler()
      {
        public Object invoke(Object self, Method m, Object[] args)
        {
          String name = m.getName();
          // The Answer runs first, so it can override everything below, as getHeader and
          // getSession do for requests.
          Object a = answer == null ? Answer.NONE : answer.answer(name, args);
          if (a != Answer.NONE)
            return a;
          // containsKey rather than a null check, so a fixed answer of null, such as a missing
          // pathInfo, is returned and does not fall through.
          if (answers != null && answers.containsKey(name))
            return answers.get(name);
          // Both parameter methods read the same map; a missing name gives null.
          if (params != null && (name.equals("getParameter") || name.equals("getInitParameter")))
            return params.get(args[0]);
          if (attributes != null)
          {
            if (name.equals("getAttribute") || name.equals("getValue"))
              return attributes.get(args[0]);
            if (name.equals("setAttribute") || name.equals("putValue"))
              return attributes.put((String) args[0], args[1]);
            if (name.equals("removeAttribute") || name.equals("removeValue"))
              return attributes.remove(args[0]);
            if (name.equals("getAttributeNames") || name.equals("getInitParameterNames"))
              return Collections.enumeration(attributes.keySet());
          }
          // Identity equality and hashing keep proxies usable as map keys and set members.
          if (name.equals("equals"))
            return self == args[0];
          if (name.equals("hashCode"))
            return System.identityHashCode(self);
          if (name.equals("toString"))
            return type.getSimpleName();
          if (name.equals("getInitParameterNames") || name.equals("getHeaderNames") || name.equals("getHeaders"))
            return Collections.enumeration(Collections.emptyList());
          // Any remaining method gets a zero value: false for boolean, 0 for int, 0L for long, and
          // null otherwise, which also serves void methods.
          Class<?> r = m.getReturnType();
          if (r == boolean.class)
            return Boolean.FALSE;
          if (r == int.class || r == long.class)
            return r == int.class ? (Object) 0 : (Object) 0L;
          return null;
        }
      }));
  }
}
