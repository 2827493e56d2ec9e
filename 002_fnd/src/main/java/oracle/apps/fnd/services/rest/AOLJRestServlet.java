/*
 * Dispatches REST calls to plain Java service methods found by reflection. service takes an
 * application context and a function from request attributes and splits the function's web call
 * into a class and a method name. It picks the public method of that name annotated for the
 * request's HTTP verb and caches each pick in a static map. The body is buffered by
 * RequestWrapper, parsed by content type into the method's single argument, and the result or any
 * failure is written back through Utils. The context is freed and RestContext cleared after every
 * call.
 */
package oracle.apps.fnd.services.rest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.services.rest.exception.ParserException;

/**
 * Rest service response handler
 *
 *
 */
public class AOLJRestServlet extends HttpServlet {
    public static final String RCS_ID =
        "$Header: AOLJRestServlet.java 120.0.12020000.10 2016/02/18 09:55:59 ishrivas noship $";

    /**
     * Evaluated at class initialization, passing RCS_ID to VersionInfo.recordClassVersion.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.rest.AOLJRestServlet");
    private static final long serialVersionUID = 1L;
    /**
     * Immutable two-value holder with value-based equals and hashCode, so a fresh Pair built for
     * each lookup finds the cache entry stored under an equal Pair; either slot may be null.
     */
    private static class Pair<A, B> {
        private final A first;
        private final B second;
        private Pair(A first, B second) {
            super();
            this.first = first;
            this.second = second;
        }
        public A getFirst() {
            return first;
        }
        public B getSecond() {
            return second;
        }
        @Override
        public int hashCode() {
            // Example: with both fields null the result is 31 * (31 * 1 + 0) + 0 = 961, the same
            // for every all-null Pair.
            final int prime = 31;
            int result = 1;
            result = prime * result + ((first == null) ? 0 : first.hashCode());
            result = prime * result + ((second == null) ? 0 : second.hashCode());
            return result;
        }
        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            // Comparing exact classes rather than using instanceof keeps equals symmetric, since a
            // Pair never equals an object of another class.
            if (getClass() != obj.getClass())
                return false;
            @SuppressWarnings("rawtypes")
            Pair other = (Pair)obj;
            if (first == null) {
                if (other.first != null)
                    return false;
            } else if (!first.equals(other.first))
                return false;
            if (second == null) {
                if (other.second != null)
                    return false;
            } else if (!second.equals(other.second))
                return false;
            return true;
        }

        @Override
        public String toString() {
            return String.format("Pair{ first=%s, second=%s }", first, second);
        }
    }
    /**
     * Reads the whole request body into memory when constructed, so the body can be consumed more
     * than once during one service call.
     */
    private class RequestWrapper extends HttpServletRequestWrapper {
        private ByteArrayOutputStream cachedBaos = new ByteArrayOutputStream();
        private static final int BUFFER_SIZE = 1024;

        /**
         * Each instance starts at the first cached byte, so every getInputStream call replays the
         * whole body. Only the single-byte read is overridden, so bulk reads go through the
         * inherited InputStream loop one byte at a time.
         */
        public class CachedServletInputStream extends ServletInputStream {
            private ByteArrayInputStream inputBais;
            public CachedServletInputStream() {
                super();
                inputBais = new ByteArrayInputStream(cachedBaos.toByteArray());
            }
            @Override
            public int read() throws IOException {
                return inputBais.read();
            }
        }

        public RequestWrapper(HttpServletRequest request) {
            super(request);
            try {
                byte[] buffer = new byte[BUFFER_SIZE];
                int read;
                InputStream is = request.getInputStream();
                // Copies the original stream in chunks of up to BUFFER_SIZE bytes until read
                // returns -1. The original stream is left consumed, so all later reads must go
                // through this wrapper.
                while ((read = is.read(buffer)) > -1) {
                    cachedBaos.write(buffer, 0, read);
                }
            } catch (IOException e) {
                // The constructor declares no checked exception, so the IOException is rethrown as
                // RestServiceException, which the outer catch in service turns into an error
                // response.
                throw new RestServiceException("Unexpected IOException while attempting wrapping the request", e);
            }
        }

        @Override
        public String toString() {
            return getRequest().toString();
        }

        @Override
        public ServletInputStream getInputStream() {
            return new CachedServletInputStream();
        }
    }

    /**
     * Installed before the service method runs. A sendError call made during that method then only
     * sets the status and writes the message into the body, instead of going through the
     * container's own sendError handling.
     */
    private class ResponseWrapper extends HttpServletResponseWrapper {
        public ResponseWrapper(HttpServletResponse response) {
            super(response);
        }

        @Override
        public void sendError(int status, String message) throws IOException {
            setStatus(status);
            // With a null or empty message only the status is set and the body is left untouched.
            if (!Utils.isNullOrEmpty(message)) {
                this.getWriter().write(message);
                getWriter().flush();
            }
        }

        @Override
        public void sendError(int status) throws IOException {
            setStatus(status);
        }
    }

    /**
     * Static, so the value read in init applies to every instance of this servlet in the class
     * loader. When false, getMethod rescans the class on every request.
     */
    private static boolean cacheEnabled = Boolean.TRUE;
    private static boolean _ltr = Boolean.FALSE;

    /**
     * Writes its arguments as one space-separated line to System.err: strings as they are and
     * throwables as a full stack trace on lines of their own. Contexts and connections appear as
     * class name plus hash code instead of toString, and anything else by toString. A null or
     * empty argument array prints a lone null marker.
     */
    private static void ltr(Object... a) {
        PrintStream ps = System.err;
        if (a == null || a.length == 0) {
            ps.println(" null ");
            return;
        }
        StringBuffer sb = new StringBuffer();
        for (Object o : a) {
            if (o == null) {
                sb.append("null ");
            } else if (o instanceof String) {
                sb.append("" + (String)o).append(' ');
            } else if (o instanceof Throwable) {
                StringWriter sw = new StringWriter();
                Throwable t = (Throwable)o;
                t.printStackTrace(new PrintWriter(sw));
                sb.append('\n').append(sw.toString()).append('\n');
            } else if (o instanceof WebAppsContext || o instanceof Connection) {
                // tag appsContext & DBC as class@hash
                sb.append(o.getClass().getName()).append("@0x").append(o.hashCode()).append(' ');
            } else {
                sb.append(o.toString()).append(' ');
            }
        }
        ps.println(sb.toString());
    }
    
    /**
     * common cache for all reflect data
     *
     * The key is the class and method name; the value lists the methods already resolved for
     * that name together with the HTTP method type they serve.
     */
    private final static ConcurrentHashMap<Pair<Class<?>, String>, List<Pair<Method, HttpMethod.Type>>> methodCache =
        new ConcurrentHashMap<Pair<Class<?>, String>, List<Pair<Method, HttpMethod.Type>>>();

    /**
     * Get by Reflection
     *
     * @param cls implementation class
     * @param methodName java method name
     * @param type of HttpMethod
     * @return method
     * @throws NoSuchMethodException if no methods match this signature
     */
    private static Method getMethod(Class<?> cls, String methodName, HttpMethod.Type type) throws NoSuchMethodException {
        Method method = null;
        List<Pair<Method, HttpMethod.Type>> entry = null;
        if (cacheEnabled) {
            Pair<Class<?>, String> key = new Pair<Class<?>, String>(cls, methodName);
            // get cache entry
            entry = methodCache.get(key);
            // putIfAbsent settles a race between threads missing on the same key. If another
            // thread stored a list first, o is that list and this thread uses it, so all threads
            // append to one shared list.
            if (entry == null) { // create one if not present
                // CopyOnWriteArrayList lets other threads iterate the list in the loop below while
                // a miss appends to it, without locking.
                entry = new CopyOnWriteArrayList<Pair<Method, HttpMethod.Type>>();
                List<Pair<Method, HttpMethod.Type>> o = methodCache.putIfAbsent(key, entry);
                entry = (o == null) ? entry : o;
            }
            // search cache & return if found
            for (Pair<Method, HttpMethod.Type> pair: entry) {
                // A hit needs both the class-and-name key and the same HTTP type, so one method
                // name can map to different Methods for GET and POST.
                if (type.equals(pair.getSecond()))
                    return pair.getFirst();
            }
        }
        // not cached: scan the public methods of the class
        Method[] methods = cls.getMethods();
        List<Method> temp = new ArrayList<Method>();
        for (Method m: methods) {
            // Only candidates with no parameters, or exactly one parameter assignable to Data, are
            // kept. service relies on this when it passes at most one parsed argument to invoke.
            if (m.getName().equals(methodName)) {
                Class<?>[] a = m.getParameterTypes();
                if (a == null || a.length == 0) {
                    temp.add(m);
                } else if (a.length ==1 && Data.class.isAssignableFrom(a[0])) {
                    temp.add(m);
                }
            }
        }
        
        // The first candidate with a GET, POST, PUT or DELETE annotation whose own HttpMethod
        // value equals type is chosen. The labeled break leaves both loops at that match.
        outer: for (Method m: temp) {
            for (Annotation a: m.getAnnotations()) {
                Class<? extends Annotation> cl = a.annotationType();
                if ((cl == GET.class || cl == POST.class || cl == PUT.class || cl == DELETE.class)
                    && cl.getAnnotation(HttpMethod.class).value().equals(type)) {
                    method = m;
                    // Only a found method is cached; a failed lookup leaves the list unchanged and
                    // is repeated on the next request.
                    if (cacheEnabled) {
                        entry.add(new Pair<Method, HttpMethod.Type>(m, type));
                    }
                    break outer; // out of the labeled, outer loop
                }
            }
        }
        // Reached when no candidate matched, including a name the class does not have at all;
        // service reports this as a 404.
        if (method == null) {
            throw new NoSuchMethodException();
        }
        return method;
    }

    @Override
    public void init(ServletConfig config) throws ServletException {
        // Boolean.valueOf yields true only for "true" in any letter case, so a value such as "yes"
        // turns caching off. An absent or blank parameter keeps the default true.
        String value = config.getInitParameter("cache.enabled");
        if (value != null && !"".equals(value.trim())) {
            cacheEnabled = Boolean.valueOf(value.trim().toLowerCase());
        }
    }

    /**
     * Main entry point. Invoked by the servlet engine
     *
     * @param request servlet request
     * @param response servlet response
     *
     * @throws javax.servlet.ServletException
     * @throws IOException
     */
    @Override
    public void service(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        if (_ltr) {
            ltr("Begin service");
        }
        WebAppsContext webctx = null;
        Function func = null;
        /**
         * get resources
         */
        try {
            // Both attributes must be present with the right types before anything else runs; a
            // missing or mistyped one gives a bare 400. That return still passes through finally,
            // which clears RestContext but has no context to free.
            Object ctx = request.getAttribute(Const.REST_APPS_CTX);
            Object fn = request.getAttribute("_fnd_function");
            if (ctx == null || !(ctx instanceof WebAppsContext) || (fn == null) ||
                !(fn instanceof Function)) {
                if (_ltr) {
                    ltr("BadRequest context", ctx, " function", fn);
                }
                response.sendError(HttpServletResponse.SC_BAD_REQUEST);
                return;
            }
            webctx = (WebAppsContext)ctx;
            func = (Function)fn;

            // Wrapped before any logging or parsing, so every later getInputStream call, whether
            // from logging or from the argument parsers, replays the buffered body.
            request = new RequestWrapper(request);
            Utils.log(webctx, this, Log.STATEMENT, "--- BEGIN REST REQUEST DUMP ---");
            Utils.log(webctx, this, Log.STATEMENT, "# Function: " + func.toString());
            Utils.logRequest(webctx, this, request);
            Utils.log(webctx, this, Log.STATEMENT, "--- END REST REQUEST DUMP ---");
            HttpMethod.Type type = null;
            try {
                // Enum valueOf throws for any method name that is not a constant of
                // HttpMethod.Type, which ends the call with a 400.
                type = HttpMethod.Type.valueOf(request.getMethod());
            } catch (Exception e) {
                Utils.log(webctx, this, Log.STATEMENT, "unknow http method type=" + type);
                response.setStatus(HttpServletResponse.SC_BAD_REQUEST, "Unrecongized method " + type );
                return;
            }
            String target = func.getWebHTMLCall();
            Utils.log(webctx, this, Log.STATEMENT, "target method details=" + target);
            if (target == null)
                target = "";
            // The web call must split into exactly two parts: "pkg.Svc#list" gives class pkg.Svc
            // and method list. "pkg.Svc" alone, an empty string and "pkg.Svc#" each give one part,
            // since split drops the trailing empty part. "a#b#c" gives three. All of these end in
            // a 404.
            String[] t = target.split("#");
            if (t == null || t.length != 2) {
                Utils.log(webctx, this, Log.STATEMENT, "Invalid WebHTMLCall found");
                throw Utils.newException(HttpServletResponse.SC_NOT_FOUND, "Resource not found", null, null);
            }
            Class<?> cls = null;
            try {
                cls = Class.forName(t[0]); // t[0] is class signature
            } catch (ClassNotFoundException cfe) {
                Utils.log(webctx, "Class with name=" + t[0] + "can't be loaded. Missing?", cfe);
                throw Utils.newException(HttpServletResponse.SC_NOT_FOUND, "Resource not found", null, null);
            }
            // Every resolution failure, whether bad format, unknown class, interface or no
            // matching method, gets the same 404 Resource not found; the detail goes only to the
            // log.
            if (cls.isInterface()) {
                Utils.log(webctx, this, Log.STATEMENT, "Traget service class is an interface! Returning with error.");
                throw Utils.newException(HttpServletResponse.SC_NOT_FOUND, "Resource not found", null, null);
            }
            Object instance = null;
            Method serviceMethod = null;
            try {
                serviceMethod = getMethod(cls, t[1], HttpMethod.Type.valueOf(request));
                // A static service method is invoked with a null instance. Otherwise a new
                // instance is made for each request through the public no-argument constructor,
                // and a failure to construct it is also a 404.
                if (!Modifier.isStatic(serviceMethod.getModifiers()))
                    instance = cls.newInstance();
            } catch (Exception e) {
                Utils.log(webctx, "Error while creating service handler-->", e);
                throw Utils.newException(HttpServletResponse.SC_NOT_FOUND, "Resource not found", null, null);
            }
            // hasArgument is true exactly when getMethod picked the one-parameter form, whose
            // parameter takes a Data value.
            boolean hasReturnType = (serviceMethod.getReturnType() != void.class) ? true : false;
            Class<?>[] parametersList = serviceMethod.getParameterTypes();
            boolean hasArgument = (parametersList != null && parametersList.length > 0) ? true : false;
            String msgText = hasArgument ? " has argument" : " has no argument)";
            Utils.log(webctx, this, Log.STATEMENT, target + msgText + " & has returnType=" + hasReturnType);
            Object arg = null;
            // Set before the call, so a method that returns normally without setting a status
            // produces a success response.
            response.setStatus(HttpServletResponse.SC_OK);
                
            // Registered with the unwrapped response first so the request content type can be read
            // below; registered again after the response is wrapped.
            RestContext.addContext(request, response, webctx);

            if (hasArgument) {
                // The value must equal one of these strings, ignoring case. Any other value,
                // including null, falls through to query parameters.
                String rct = RestContext.getRequestContentType();
                if ("application/json".equalsIgnoreCase(rct)) {
                        try {
                            Utils.log(webctx, this, Log.STATEMENT, " parsing JSON payload");
                            // An empty body is reported separately as Empty request. That catch
                            // must precede the general one, which maps every other parse error to
                            // a 400 naming the format.
                            arg = Json.parse(request.getInputStream());
                        } catch (ParserException.EmptyInput e) {
                            Utils.log(webctx, this, e);
                            throw Utils.newException(HttpServletResponse.SC_BAD_REQUEST, "Empty request", null, e);
                        } catch (Exception e) {
                            Utils.log(webctx, this, e);
                            throw Utils.newException(HttpServletResponse.SC_BAD_REQUEST, "JSON data parsing has failed",
                                               null, e);
                        }
                    } else if (("application/xml").equalsIgnoreCase(rct)) {
                        try {
                            Utils.log(webctx, this, Log.STATEMENT, " parsing XML payload");
                            arg = XML.parse(request.getInputStream());
                        } catch (ParserException.EmptyInput e) {
                            Utils.log(webctx, this, e);
                            throw Utils.newException(HttpServletResponse.SC_BAD_REQUEST, "Empty request", null, e);
                        } catch (Exception e) {
                            Utils.log(webctx, this, e);
                            throw Utils.newException(HttpServletResponse.SC_BAD_REQUEST, "XML data parsing has failed",
                                               null, e);
                        }
                    } else if ("application/x-www-form-urlencoded".equalsIgnoreCase(rct)) {
                        arg = Utils.parsePostParams(request);
                    } else if ("multipart/form-data".equalsIgnoreCase(rct)) {
                        arg = Utils.parseMPForm(request);

                    }
                    else {
                        arg = Utils.parseQueryParams(request);
                    }
                }

                // From here on RestContext and the service method see the ResponseWrapper, so a
                // sendError from the service only sets the status and writes the message.
                response = new ResponseWrapper(response);
                RestContext.addContext(request, response, webctx);

                // service methods without a return value

                if (!hasReturnType) {
                    // gotcha becomes true only if invoke returns. Reflection failures, and
                    // exceptions from the method other than RestServiceException, fall through to
                    // the 500 below.
                    boolean gotcha = Boolean.FALSE;
                    try
                    {
                        if(hasArgument)
                        {
                            Utils.log(webctx, this, Log.STATEMENT, " parsed param inside no return type block =" + arg);
                            serviceMethod.invoke(instance,arg);
                        }
                        else
                        {
                            serviceMethod.invoke(instance);                    
                        }
                        gotcha = Boolean.TRUE;
                    } catch (IllegalArgumentException ex) {
                        Utils.log(webctx, "IllegalArgumentException error  #######  ", ex);
                    }catch (IllegalAccessException ex) {
                        Utils.log(webctx, "IllegalAccessException error  #######  ", ex);
                    }catch (InvocationTargetException ex) {
                        Utils.log(webctx, "InvocationTargetException error ####### ", ex);
                        // rethrow service errors raised by the target method
                        Throwable innerException = ex.getCause();
                        // A RestServiceException from the service method is unwrapped from
                        // InvocationTargetException and rethrown, so its own Response data and
                        // status reach the outer catch instead of a generic 500.
                        if(innerException instanceof RestServiceException){
                           throw innerException;
                        }
                    }
                    if (!gotcha) {
                        throw Utils.newException(HttpServletResponse.SC_INTERNAL_SERVER_ERROR,
                                           "An internal error has occurred", null, null);
                    }
                    // A void method gets no body written here; whatever it put on the response is
                    // the reply, and finally still frees the context.
                    return;
                }
                
            
            boolean gotcha = Boolean.FALSE;
            Object result = null;
            try {
                if(hasArgument){
                    Utils.log(webctx, this, Log.STATEMENT, " parsed param inside HAS return type block =" + arg);
                    result = serviceMethod.invoke(instance, arg);
                }
                else{
                    result = serviceMethod.invoke(instance);
                }
                gotcha = Boolean.TRUE;
                Utils.log(webctx, this, Log.STATEMENT, "Service result is " + ((result == null)?"NULL":"NOT NULL"));
                // The Error type here carries its own status field, and a returned Error sets the
                // HTTP status before the result is written as the body.
                if (result instanceof Error) {
                    response.setStatus(((Error)result).status);
                }
            } catch (IllegalArgumentException ex) {
                Utils.log(webctx, " $$$$$$$$ IllegalArgumentException error $$$$$$$$ ", ex);
            } catch (IllegalAccessException ex) {
                Utils.log(webctx, " $$$$$$$$ IllegalAccessException error $$$$$$$$ ", ex);
            } catch (InvocationTargetException ex) {
                Utils.log(webctx, " $$$$$$$$ InvocationTargetException error $$$$$$$$", ex);
                // rethrow service errors raised by the target method
                Throwable innerException = ex.getCause();
                if(innerException instanceof RestServiceException){
                   throw innerException;
                }
            } catch (Exception ex){ //generic error
                Utils.log(webctx, " $$$$$$$$ GENERIC Exception error $$$$$$$$", ex);
                // Other exceptions are also checked for a RestServiceException cause, which is
                // then handled the same way as one raised through invoke.
                Throwable innerException = ex.getCause();
                if(innerException instanceof RestServiceException){
                   throw innerException;
                }
            }
            if (!gotcha) {
                throw Utils.newException(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "An internal error has occurred",
                                   null, null);
            }
            Utils.log(webctx, this, Log.STATEMENT, " Writing success response for function= " +
                                                              func.getFunctionName());
            // Identity comparison with Data.True: returning that exact object writes no body and
            // only the status, though the response is still logged.
            if (result != Data.True) {
                // IgnoreTemplate on the service method sends the result as it is; otherwise it
                // goes out inside the standard Response envelope with no status of its own.
                if (serviceMethod.isAnnotationPresent(IgnoreTemplate.class)) {
                    Utils.writeRawResult(request, response, result);
                } else {
                    Utils.writeResult(request, response, new Response(null, result));
                }
            }
            Utils.logResponse(webctx, this, response, result);
        } catch (Throwable e) {
            Utils.log(webctx, this, Log.ERROR, "An error has ocurred ");
            Utils.log(webctx, this, e);
            Response finalRespose = null;
            // A RestServiceException supplies its own Response. For a 400, the exception message
            // and cause are added under reason so the client sees why the request was rejected.
            if (e instanceof RestServiceException) {
            finalRespose = ((RestServiceException)e).getData();
                // if we want to add the error info for 400 bad request to respponse data
                if(finalRespose != null && finalRespose.getStatus().getCode() == 400){
                    finalRespose.add("reason", new Error(400, e.getMessage(),e));
                }
                Utils.log(webctx, this, Log.STATEMENT, " Data object in error is " + finalRespose);
            }
            // Any other throwable, or a RestServiceException without data, becomes a 500 Response
            // whose reason carries the exception message.
            if (finalRespose == null) {
                Response.Status status = new Response.Status(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "An internal error has occurred");
                finalRespose = new Response(status, null);
                finalRespose.add("reason", new Error(500, e.getMessage(),e));
            }
            /** write response here */
        String errText    = finalRespose.getStatus().getDescription();
       int errorCode   = finalRespose.getStatus().getCode();
       
           Utils.log(webctx, this, Log.STATEMENT, " Failed. Writing failure response/code for " + " for function= " +
                                                                 func.getFunctionName() +
                                                                 " with code= " + errorCode + " & errText=" + errText);
           // A body is written only when the status has a non-empty description, such as the
           // default 500's An internal error has occurred. Otherwise just the code is set.
           if(errText != null && !"".equals(errText)){
               response.setStatus(errorCode);                
                Utils.writeResult(request, response, finalRespose);
           }
           else{
               response.setStatus(errorCode);
           }
        } finally {
         // Runs on every exit, including the early returns above. The servlet frees the context it
         // took from the request attribute, so nothing may use that context after service returns,
         // and RestContext is cleared.
         if (webctx != null) {
                webctx.free();
            }
            RestContext.clearContext();
        }
    }
}
