/*
 * Static helpers for a servlet filter built on the OWASP CSRFGuard library. The library classes
 * are looked up by name when this class initializes, so the library can be absent at compile time;
 * getInstance, getTokenValue and the filter and listener factories then work through those
 * reflective handles. Other helpers inspect requests (URI normalisation, extension, IE version),
 * log diagnostics through one shared logger, read profile values through WebAppsContext, and
 * inject servlet context init parameters by reflection. fixupOwaspConfig checks the CSRFGuard
 * properties file against the JVM's SecureRandom services; when the configured pair is missing,
 * createBackup moves the file to a numbered backup and the file is rewritten with the first
 * available pair. The cached random provider and algorithm and the cached getTokenValue method are
 * static state shared by every caller.
 */
package oracle.apps.fnd.security.csrf;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.Provider;
import java.security.Security;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.Filter;
import javax.servlet.FilterConfig;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletContextListener;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.ConsoleLogger;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.common.config.ConfigurationException;

public class Tools {
    public static final String RCS_ID          = "$Header: Tools.java 120.0.12020000.8 2019/02/19 15:56:14 devuser noship $";
    /**
     * Evaluated once during class initialization; hands RCS_ID to VersionInfo.recordVersion and
     * keeps whatever that call returns.
     */
    public static final String RCS_ID_RECORDED = VersionInfo.recordVersion( RCS_ID,Tools.class );


    /**
     * Shared by every helper here except dumpFilterContext, which logs to a logger passed in; most
     * callers test isLoggable first, so message strings are only built when the level is enabled.
     */
    static final Logger  logger=ConsoleLogger.getLogger( "oracle.apps.fnd.security.csrf" );
    
    /**
     * Constant Empty String
     * <p>
     * Value "" 
     */
    public static final String EMPTY = "".intern();

    /**
     * Collects every interface reachable from the object's runtime class by walking superclasses
     * and super-interfaces breadth-first. Classes are only traversed, never added to the result. A
     * null object gives null, and an object whose hierarchy has no interfaces gives an empty
     * array.
     */
    public static Class<?>[] getInterfaces(final Object object) {
        if (object == null) return null;

        // Used as a FIFO queue: remove(0) takes the oldest entry, so the hierarchy is visited
        // level by level.
        Vector<Class<?>> stack = new Vector<Class<?>>();
        Set<Class<?>> set = new HashSet<Class<?>>();
        stack.add(object.getClass());

        while (!stack.isEmpty()) {
            Class<?> clazz = stack.remove(0);
            // Skips nulls and interfaces already recorded, so an interface reached through several
            // paths, as in a diamond, is expanded only once.
            if (clazz == null || set.contains(clazz)) continue;
            if (clazz.isInterface()) set.add(clazz);

            // push the superclass
            Class<?> superclass = clazz.getSuperclass();
            if (superclass != null && !set.contains(superclass)) stack.add(superclass);

            // push the interfaces
            for (Class<?> c : clazz.getInterfaces())
                if (!set.contains(c)) stack.add(c);
        }

        // The array is sized exactly, so toArray fills it instead of allocating a new one; element
        // order follows the HashSet and is not stable between runs.
        Class<?>[] result = new Class[set.size()];
        return set.toArray(result);
    }
    
    /**
     * Print string representation of passed argument
     * @param o1 Object1
     */
    static void log(final Object ... o1){
         // Each argument is rendered with toString(Object) and followed by a space, so log("a", 5)
         // produces the message ">>> a 5 ".
         StringBuilder sb=new StringBuilder(">>> ");
         // Level defaults to ALL; a Level among the arguments overrides it (the last one wins) and
         // is still printed as part of the message. A null argument array logs only the prefix.
         Level l=Level.ALL;
         for(int i=0;o1!=null &&i<o1.length;i++){
           if (o1[i] instanceof Level) l=(Level) o1[i]; 
           sb.append(toString(o1[i])).append(' ');
         }
         logger.log( l,sb.toString() );
    }
    /**
     * Helper method to print an to print in a nice format any type of object. This helper
     * method is used by method <code>log(Object)</code> 
     * @param o Object to be printed
     * @return String representation of object
     */
    static String toString(final Object o){
        // Null becomes the marker _NULL_ instead of causing an exception.
        if (o==null) return "_NULL_";
        if (o instanceof String) return (String) o;
        // Only these boxed types print their plain value; others such as Short, Double or
        // Character fall through to the default printer.
        if (o instanceof Byte) return o.toString();
        if (o instanceof Boolean) return o.toString();
        if (o instanceof Integer) return o.toString();
        if (o instanceof Long) return o.toString();
        if (o instanceof Float) return o.toString();
            
        // Taken before the special cases because the default printer at the end needs it, with the
        // package prefix removed to shorten the output.
        String className = o.getClass().getName();
    
        // Methods print only their simple name, without declaring class or parameter types.
        if (o instanceof java.lang.reflect.Method) {
            return ((Method) o).getName();
        }

        if (o.getClass().isArray()){
            // Chooses an Arrays.toString overload from the component type's name; byte, char and
            // int arrays match the primitive names here.
            String st=o.getClass().getComponentType().toString();
            if ("byte".equals(st))return Arrays.toString((byte[]) o);
            if ("char".equals(st))return Arrays.toString((char[]) o);
            if ("int".equals(st))return Arrays.toString((int[]) o);
            if ("String".equals(st))return Arrays.toString((String[]) o);
            // Any other array is printed through Arrays.toString after the component type name,
            // for example "{Array(...)}[a, b]".
            return "{Array("+st+")}"+Arrays.toString((Object[])o);
        }

        // Default printer
        return "{"+className.replaceAll("oracle.apps.fnd.security.csrf", "")+"@0x"+
                        String.format("%012x", o.hashCode())+"}"+o.toString();
    }
    
    /**
     * Return reference address of an object.
     * @param o Object 
     * @return Address of passed object, <code>0x0</code> if it is null
     */
    public static String objectAddress(Object o){
        // Not a memory address: the result is the class name without the package prefix, then the
        // hashCode as 12 hex digits, so an object whose hashCode is 255 ends in "@0x0000000000ff";
        // null gives "0x0".
        return (o==null)?"0x0":o.getClass()
                                .getName()
                                .replaceAll("oracle.apps.fnd.security.csrf.","")+
                                        "@0x"+String.format("%012x",o.hashCode());
    }
    
    /**
     * Returns the file extension or an empty string if there is no extension.
     * 
     * @param filename
     * @return filename extension (in lowercase) or an empty string
     */
    public static String getExtension(String filename) {
        String extension;
        // The extension begins at the last dot and keeps the dot; if a '?' follows that dot, the
        // text is cut there. For example "/a/page.JSP?x=1" gives ".jsp", and a null or dot-free
        // name gives the empty string.
        int start = (filename == null) ? -1 : filename.lastIndexOf('.');
        int end = (start < 0) ? -1 : filename.indexOf('?', start);
        extension=(start >= 0) ? ((end >= 0) ? filename.substring(start,end) : filename.substring(start)) : EMPTY;
        return extension.toLowerCase();
    }
    
    /**
     * Returns the file extension of request URI or an empty string if there is no extension.
     * 
     * @param request Http Request
     * @return filename extension (in lowercase) or an empty string
     */
    public static String getExtension(HttpServletRequest request) {
        // getRequestURI excludes the query string, so only dots in the path matter; the request
        // itself must not be null.
        return getExtension(request.getRequestURI());
    }
    

    /**
     * Return true if file exists, its type matches and is readable.
     * This validation method is used for both files or directories.
     * @param d File or directory
     * @param isDirectory Will check if object is a directory or file
     * @return true if it is valid otherwise false
     */
    public static boolean checkFile(File d, boolean isDirectory){
        // Checks run in the order existence, type, readability; the first failure is logged at
        // SEVERE and returns false.
        if (!d.exists()) {
            if (logger.isLoggable( Level.SEVERE ))logger.severe((isDirectory?"Directory":"File")+" does not exist"+d.getAbsolutePath());
            return false;
        }
        // When isDirectory is false the type is not checked, so a readable directory also passes
        // as a file.
        if (isDirectory && !d.isDirectory()) {
            if (logger.isLoggable( Level.SEVERE ))logger.severe((isDirectory?"Directory":"File")+" does not a directory "+d.getAbsolutePath());
            return false;
        }

        if (!d.canRead())  {
            if (logger.isLoggable( Level.SEVERE ))logger.severe((isDirectory?"Directory":"File")+" cannot be read"+d.getAbsolutePath());
            return false;
        }
        if (logger.isLoggable( Level.INFO ))logger.info("valid "+(isDirectory?"Directory":"File")+" "+d.getAbsolutePath());
        return true;
    }

    /**
     * Return true if file exists and is readable.
     * @param d File
     * @return true valid file, false otherwise
     */
    public static boolean checkFile(File d){
        return checkFile(d,false);
    }
 
    /**
     * Return true if directory exists and is readable.
     * @param d Directory
     * @return true valid directory file, false otherwise
     */
    public static boolean checkDir(File d){
        return checkFile(d,true);
    }
    
    /**
     * Reads a profile value through a new WebAppsContext. Falls back to defaultValue when the
     * value is missing or blank, or when the lookup throws. A found value is trimmed and
     * upper-cased, so " yes " becomes "YES", while the default is returned exactly as given.
     */
    static String getProfile(String profile, String defaultValue){
        String profileValue    = null;
        WebAppsContext context = null;
        
        try{
            // get the context
            context = new WebAppsContext();
            profileValue = context.getProfileStore().getProfile(profile);
            // Blank values are turned into null so the default branch below handles them the same
            // way as a missing profile.
            profileValue = (profileValue != null && !(profileValue.trim().length()==0))? 
                               profileValue.trim().toUpperCase(): null;
            if (logger.isLoggable( Level.FINE ))logger.fine("From DB, Profile "+profile+"="+profileValue);
        }catch(Throwable t){
            // Any Throwable, including a failure while creating the context, is logged at WARNING
            // and leads to the default value.
            if (logger.isLoggable( Level.WARNING ))logger.log( Level.WARNING,"Failed to get profile (will use default) "+profile,t);
        }finally{
            // Freed in finally, so the context is released whether or not the lookup succeeded; it
            // stays null if its constructor threw.
            if(context!=null)context.freeWebAppsContext();
        }

        if (profileValue==null){
            if (logger.isLoggable( Level.FINE ))logger.fine("profileDefaultValue "+profile+"="+profileValue);
            profileValue=defaultValue;
        }

        if (logger.isLoggable( Level.INFO ))logger.info("->"+profile+"="+profileValue);

    return profileValue;
    }
    

    /**
     * Set init parameters
     * <br>
     * Uses reflection to call a (possibly private) setInitParameter(String,String)
     * on the context implementation.
     * <br>
     * On OC4J the value is put directly into the initParameters Map of the
     * application, unless the parameter is already set.
     * @param context Servlet context
     * @param name    Parameter name
     * @param value   Parameter value
     */
    public static void setInitParameter(final ServletContext context,final String name,final String value){
        final boolean isSevere=logger.isLoggable(Level.SEVERE); 
        final boolean isWarn=logger.isLoggable(Level.WARNING);
        final boolean isFine=logger.isLoggable(Level.CONFIG);
        final boolean isInfo=logger.isLoggable(Level.INFO);
        
        Method setInitParameter=null;

        // Argument type of setInitParameter
        final Class[] arrClass=new Class[]{String.class, String.class};

        // Look for a declared (possibly private) method first, then a public one
        try {
            // getDeclaredMethod finds private methods, but only those declared on the runtime
            // class itself; the getMethod fallback then covers public methods inherited from
            // superclasses.
            setInitParameter=context.getClass().getDeclaredMethod("setInitParameter",arrClass);
        } catch (NoSuchMethodException e) {
            try{
                setInitParameter=context.getClass().getMethod("setInitParameter",arrClass);
            } catch (NoSuchMethodException e1) {
                setInitParameter=null;
            }
        }

        if (setInitParameter!=null){
            try{
                // setAccessible lets a private method, or a public method of a non-public class,
                // be invoked.
                setInitParameter.setAccessible( true );
                setInitParameter.invoke(context,name,value);
                // Returns on success, so the container-specific path below runs only when no
                // setter was found or the call failed.
                return;
            }catch(Exception e){
                if (isSevere) {
                    logger.log( Level.SEVERE,"Failed to use reflection to call setInitParameter()",
                                e );
                    }
                }
        }else{
            if (isInfo)logger.info(context.getClass().getName()+" does not implement setInitParameter(String,String)");
        }
        

        // OC4J only option or fail
        if (context.getClass().getName().startsWith("com.evermind.")){
            Class appClass=null;
            try {
                // The application class is loaded by name; if it is absent, the failure is logged
                // and nothing is set.
                appClass=Class.forName("com.evermind.server.http.HttpApplication");
            } catch (ClassNotFoundException e) {
                if (isSevere)logger.log( Level.SEVERE,"Failed to use OC4J implementation for setInitParameter()",e);
                return;
            }

            Field f_initParameters=null;
            Field[] c_dFld=appClass.getDeclaredFields();
            // Declared fields are searched first so a private initParameters field is found;
            // public fields, including inherited ones, are the second try.
            for(int i=0;f_initParameters==null && c_dFld!=null&&i<c_dFld.length;i++){
                if ("initParameters".equals(c_dFld[i].getName()))f_initParameters=c_dFld[i];
            }

            Field[] c_Fld=appClass.getFields();
            for(int i=0;f_initParameters==null && c_Fld!=null&&i<c_Fld.length;i++){
                if ("initParameters".equals(c_Fld[i].getName()))f_initParameters=c_Fld[i];
            }

            if (f_initParameters!=null){
                f_initParameters.setAccessible(true);
                try{
                    @SuppressWarnings(value = "unchecked")
                    Map<String,String> OC4JInitParams=(Map<String,String> )f_initParameters.get(context);
                    // An existing entry is kept and the new value is dropped, with a log message
                    // naming both values.
                    if (!OC4JInitParams.containsKey(name)){
                        OC4JInitParams.put(name,value);
                        if (isInfo)logger.info("OC4J initParameter set "+name+"="+value);
                    }else{
                        if (isWarn) logger.info("OC4J initParameter was already set  "+name+"="+OC4JInitParams.get(name)+
                                                                    " will not be set to "+value);
                    }
                }catch(Throwable t){
                    if (isSevere)logger.log( Level.SEVERE,"Couldn't fetch paraeter Map ",t );
                }
            }else{
                if (isSevere)logger.severe("Could not find initParameters in "+appClass.getName());
            }
        }
   
    }
    
    /**
     *  Dump filter, context, environment and system properties into the log at FINE level.
     */
    static void dumpFilterContext(Logger logger,Filter f, FilterConfig fc){
    
       // Builds one multi-line message with a tagged line for each filter init parameter, context
       // init parameter, context attribute, environment variable and system property, followed by
       // identity lines for the filter, its config and the context.
       StringBuilder sb=new StringBuilder("Enviroment+Context+System DUMP\n");
       
       sb.append( "[filter          ]" );
       sb.append( fc.getFilterName() );
       sb.append('\n');
    
       Enumeration<String> f_en=fc.getInitParameterNames();
       while(f_en.hasMoreElements()){
          String name=f_en.nextElement();
          sb.append( "[filter parameter]" );
          sb.append( name );
          sb.append('=').append(fc.getInitParameter( name ));
          sb.append('\n');
       }
       
       
    
       ServletContext sc=fc.getServletContext();
       
       Enumeration<String> e=sc.getInitParameterNames();
       while(e.hasMoreElements()){
           String name=e.nextElement();
           sb.append( "[context parameter]" );
           sb.append( name );
           sb.append('=').append(sc.getInitParameter( name ));
           sb.append('\n');
       }
       
       Enumeration<String> a=sc.getAttributeNames();
       while(a.hasMoreElements()){
           String name=a.nextElement();
           sb.append( "[context attribute]" );
           sb.append( name );
           sb.append('=').append(sc.getAttribute( name ));
           sb.append('\n');
       }
    
       Map<String,String> env=System.getenv();
       for (String name:  env.keySet())
       {
           String value = env.get(name);
           sb.append( "[env             ]" );
           sb.append( name );
           sb.append('=').append(value);
           sb.append('\n');
       }
       
       Properties properties = System.getProperties();
       // The property names are copied to an array first, so the loop reads a snapshot of the
       // keys.
       Object[] prop = properties.keySet().toArray();
       for (Object en : prop)
       {
             sb.append( "[property        ]" );
             sb.append( en );
             sb.append('=').append(properties.get(en));
             sb.append('\n');
       }
       
       sc=fc.getServletContext();
       sb.append(String.format("Filter         %s@0x%012d\n",f.getClass(), f.hashCode()));
       sb.append(String.format("FilterConfig   %s@0x%012d\n",fc.getClass(), fc.hashCode()));
       sb.append(String.format("ServletContext %s@0x%012d\n",sc.getClass(), sc.hashCode()));
       
       // Sent as a single FINE record to the logger passed in, not the class logger.
       logger.fine(sb.toString());
   
    }

    /**
     * Public monitor exposed to other classes; no method in this class synchronizes on it.
     */
    public static Object CSRFConfigLock=new Object();
    
    /**
     * Both fields are filled together from the first SecureRandom entry, on the first call to
     * getRandomProvider or getRandomAlgorithm.
     */
    private static String randomProvider=null;
    private static String randomAlgorithm=null;
    

    /**
     * Library classes resolved once in the static block below; each stays null when its class
     * cannot be loaded, and the getters below must cope with that.
     */
    static Class<?> CsrfGuard=null;
    static Class<?> CsrfGuardFilter=null;
    static Class<?> CsrfGuardServletContextListener=null;
    
    /**
     * Reflective handle to the static CsrfGuard.getInstance(); null when either the class or the
     * method is missing.
     */
    static Method _getInstance=null;
    static{
        try{
            // Looked up by name, so this class still loads when the CsrfGuard library is not on
            // the classpath.
            CsrfGuard=Class.forName( "org.owasp.csrfguard.CsrfGuard");
            // A null parameter-type array selects the no-argument getInstance.
            _getInstance=CsrfGuard.getMethod( "getInstance",(Class[])null );
            _getInstance.setAccessible( true );
        } catch (ClassNotFoundException e) {
            CsrfGuard=null;
        }catch (NoSuchMethodException e) {
            // If the class loads but has no getInstance, CsrfGuard stays set and only the method
            // handle is null; getInstance below reports which case applies.
            _getInstance=null;
        } 
        
        try{
            CsrfGuardFilter= Class.forName( "org.owasp.csrfguard.CsrfGuardFilter");
        } catch (ClassNotFoundException e) {
            CsrfGuardFilter=null;
        }
        
        try{
            CsrfGuardServletContextListener=Class.forName( "org.owasp.csrfguard.CsrfGuardServletContextListener" );
        } catch (ClassNotFoundException e) {
            CsrfGuardServletContextListener=null;
        }
    }
    
    /**
     * Returns the CsrfGuard singleton, or a String describing the failure; a String result is not
     * an instance, and getTokenValue turns it into a null token. The null invoke target works
     * because getInstance is static.
     */
    public static Object getInstance(){
        if (CsrfGuard==null) return "Class org.owasp.csrfguard.CsrfGuard not found";
        if (_getInstance==null)return"CsrfGuard.getInstance() method not found";
        try{
            return _getInstance.invoke( null,(Object[]) null );
        }catch(Throwable t){
            return "Exception "+t.toString();
        }
    }

    
    static Filter getCsrfGuardFilter()throws ServletException {
        try {
            // Creates a new filter on each call through the no-argument constructor; any failure,
            // including CsrfGuardFilter being null, becomes a ServletException with the cause
            // attached.
            return (Filter) CsrfGuardFilter.newInstance();
        }catch( Exception e ){
            throw new ServletException("Failed to instantiate CsrfGuardFilter",e);
        }
    }
    
    static ServletContextListener getCsrfGuardServletContextListener()throws ServletException {
        try{
            // Same pattern as getCsrfGuardFilter: a new listener on each call, with failures
            // wrapped in a ServletException.
            return (ServletContextListener) CsrfGuardServletContextListener.newInstance();
        } catch (Exception e) {
            throw new ServletException("Failed to instantiate CsrfGuardServletContextListener",e);
        }
    }

    
    public static boolean isRF(String uri){
        // Exact, case-sensitive comparison with the whole string, so any extra prefix or suffix
        // makes it false.
        return (uri!=null)&&uri.equals( "/OA_HTML/RF.jsp" );
    }
    
    static String  getURIWithParameters(HttpServletRequest request){
        // Starts from the normalised URI returned by getURI and appends '?' and the query string
        // only when one is present, so "/ctx/a" with "x=1" gives "/ctx/a?x=1".
        StringBuffer sb = new StringBuffer(getURI(request));
        String queryString = request.getQueryString();
        if (queryString != null && queryString.length() > 0){
    
            sb.append('?').append(queryString);
        }
        return sb.toString();
    }
    
    static String getURI(final ServletRequest req){
        // Casts to HttpServletRequest, so a non-HTTP request throws ClassCastException.
        String uri=((HttpServletRequest)req).getRequestURI();
        int ctxLen=((HttpServletRequest)req).getContextPath().length();
        // The URI is rewritten only when the two characters right after the context path are both
        // slashes; the length test ensures both indexes exist and that at least one character
        // follows. The regex keeps the first segment and its slash and drops the run of slashes
        // after it, so "/ctx//page" with context path "/ctx" becomes "/ctx/page".
        if (uri.length()>(ctxLen+2) && 
                        uri.charAt(ctxLen+0)=='/'&&uri.charAt(ctxLen+1)=='/') {
            uri=uri.replaceAll("^(/[^/]*/)/*","$1");
        }
        return uri;
    }

    
    /**
     * Lists every service of the requested type across all installed providers, in provider
     * preference order, as "ProviderName,Algorithm" strings; a type that no provider offers gives
     * an empty array.
     */
    protected static String[] listSecureProviders(String service){
        Vector<String> v=new Vector<String>();
        Provider[] providers = Security.getProviders();
        for (int i = 0; providers!=null&&i < providers.length; i++) {
            Set keys = providers[i].getServices();
            for (Iterator it = keys.iterator(); it.hasNext();) {
                Provider.Service s = (Provider.Service) it.next();
                if (service.equals(s.getType())) {
                    v.add(providers[i].getName()+","+s.getAlgorithm());
                }
            }
        }

        return v.toArray(new String[v.size()]);
    }

    
    /**
     * Lazily fills both cached fields from the first SecureRandom entry, so later calls reuse that
     * pair without scanning the providers again.
     */
    protected static String getRandomProvider(){
        if (randomProvider==null){
            String[] p=listSecureProviders("SecureRandom");
            if (p==null&&p.length==0)
                throw new RuntimeException("JVM has no SecureRandom algorithm configured");
            
            // The limit of 2 splits only at the first comma, so "SUN,SHA1PRNG" yields provider SUN
            // and algorithm SHA1PRNG, and any further commas stay in the algorithm part.
            String[] e1=p[0].split(",",2);
            randomProvider=e1[0];
            randomAlgorithm=e1[1];
        }
        return randomProvider;
    }
    

    /**
     * Same lazy initialisation as getRandomProvider and keyed on randomProvider, so whichever
     * method runs first fills both fields.
     */
    protected static String getRandomAlgorithm(){
        if (randomProvider==null){
            String[] p=listSecureProviders("SecureRandom");
            if (p==null&&p.length==0)
                throw new RuntimeException("JVM has no SecureRandom algorithm configured");

            String[] e1=p[0].split(",",2);
            randomProvider=e1[0];
            randomAlgorithm=e1[1];
        }
        
        return randomAlgorithm;
    }

    
    /**
     * Returns every line without its terminator, decoded with FileReader's default charset; an
     * empty file gives an empty array.
     */
    static String[] readFile(File f)throws FileNotFoundException,IOException{
        Vector<String> result=new Vector<String>();
        BufferedReader in=new BufferedReader(new FileReader(f));
        String line=null;
        while((line=in.readLine())!=null){
           result.add(line);
        }
        in.close();
        return result.toArray(new String[result.size()]);
    }

    
    static void writeFile(File f,final StringBuilder sb)throws IOException{
        // The false flag opens the file for overwrite, so any previous content is replaced.
        final FileWriter fw=new FileWriter(f,false);
        fw.write(sb.toString());
        fw.flush();
        fw.close();
    }

    /**
     * Renames an existing file to the next free numbered backup name (file.N).
     * No error handling is implemented.... assuming parent folder can be read/write/modify
     * @param file existing file.
     */
    static void createBackup(File file){
        // Starts at 1 and ends one above the highest numeric suffix among the siblings named
        // file.N, so with file.1 and file.3 present the backup becomes file.4; gaps are not
        // reused.
        int bkpNum=1;
        
        // Matches each sibling whose name begins with this file's name and a dot, including
        // non-numeric ones such as file.bak.
        String[] f=file.getParentFile().list(new FilenameFilter(){
            
            public boolean accept(File dir,String name){
                return name.startsWith(file.getName()+".");
            }
        });
        
        for(int i=0;f!=null&&i<f.length;i++){
            int val;
            try{
                // The text after the last dot must parse as an integer; non-numeric suffixes throw
                // here and are skipped.
                val=Integer.parseInt(f[i].substring(f[i].lastIndexOf('.')+1));
                if (val>=bkpNum)bkpNum=val+1;
            } catch (Exception e) {
                // Ignore
            }
        }
        // The rename moves the original away, so callers must read the file before calling this
        // and write a new file afterwards.
        file.renameTo(new File(file.getAbsolutePath()+"."+bkpNum));
        if (logger.isLoggable( Level.CONFIG ))logger.config("Backed up "+file.getAbsolutePath()+" to "+file.getName()+"."+bkpNum);
    }

    /**
     * Fix secure random 
     * <br>
     * If the configured PRNG and provider are not available in the JVM, the file is
     * backed up and rewritten with the first available SecureRandom algorithm and provider.
     * @param fileName File with OWASP configuration
     */
    static void fixupOwaspConfig(String fileName)
        throws ConfigurationException{
    
        if (logger.isLoggable(Level.FINE))logger.fine("Validating OWASP config");
        if (logger.isLoggable(Level.CONFIG))logger.config("OWASP config file"+fileName);

        // Existence, readability and writability are checked in that order; only the first failure
        // is logged and thrown. Write access is required because the file may be rewritten below.
        ConfigurationException ce=null;
        File f=new File(fileName);
        if (!f.exists()){
            ce=new ConfigurationException("OWASP-CSRF properties not found "+f.getAbsolutePath());
        }
        if (ce==null && !f.canRead()){
            ce=new ConfigurationException("OWASP-CSRF properties is not readable "+f.getAbsolutePath());
        }
        if (ce==null && !f.canWrite()){
            ce=new ConfigurationException("OWASP-CSRF properties is not writable "+f.getAbsolutePath());
        }
        
        if (ce!=null){
            if (logger.isLoggable(Level.SEVERE))logger.log(Level.SEVERE, "Failed to process OWASP-Config",ce);
            throw ce;
        }
        
        Properties p=new Properties();
        try{
            // Parsed as properties only to read the two PRNG keys; the rewrite later works on raw
            // lines, so comments and layout survive.
            p.load(new FileInputStream(f));
        } catch (IOException e) {
           if (logger.isLoggable(Level.SEVERE))logger.log(Level.SEVERE, "Failed to load configuration  OWASP-Config",e);
           throw new ConfigurationException("Invalid property file ",e);
        }

        // A missing key defaults to NotSet, and that value then goes through the same comparison
        // as any configured value.
        String provider = p.getProperty("org.owasp.csrfguard.PRNG.Provider", "NotSet");
        if (logger.isLoggable( Level.FINEST ))logger.finest("[current]org.owasp.csrfguard.PRNG.Provider="+provider);
        String prng = p.getProperty("org.owasp.csrfguard.PRNG", "NotSet");
        if (logger.isLoggable( Level.FINEST ))logger.finest("[current]org.owasp.csrfguard.PRNG="+prng);
                
        String[] sp=listSecureProviders("SecureRandom");
        if (sp==null||sp.length==0){
            if (logger.isLoggable( Level.SEVERE ))logger.log( Level.SEVERE,"Failed to load Java Security configuration" );
            throw new ConfigurationException("OWASP-CSRF: Cannot find no SecureRamdom algorightm");
        }
         
        // Uses the same "Provider,Algorithm" form that listSecureProviders produces, so a single
        // string comparison checks both keys together; Provider=SUN with PRNG=SHA1PRNG matches the
        // entry "SUN,SHA1PRNG".
        String confProvider=provider+","+prng;
        boolean found=false;
        for(int i=0;!found && i<sp.length;i++) {
            found=sp[i].equals(confProvider);
        }

        if (!found){
            if (logger.isLoggable( Level.WARNING ))logger.warning( "Configured Provider="+provider+" SecureRandom="+prng+" are not supported ... tryign to fix" );
        }else{
            if (logger.isLoggable( Level.FINER ))logger.finer( "Configured secureRandom is ok, no changes made ("+provider+","+prng+")" );
            // When the configured pair is supported, the file is not touched.
            return;
        }

        String[] fileBuffer=null;
        try{
            // The whole file is read into memory before the backup, because createBackup renames
            // the original away.
            fileBuffer=readFile(f);
        }catch(Exception e){
            if (logger.isLoggable( Level.SEVERE ))logger.log( Level.SEVERE,"Cannot load "+f.getAbsolutePath(),e);
            throw new ConfigurationException( "Error while reading "+ f.getAbsolutePath(),e);
        }    
    
        // Move original file to a numbered backup
        createBackup(f);

        FileWriter fw=null;
        
        try{
            // Creates a new file at the original path after the rename.
            fw=new FileWriter( f,false );
            for(int loop=0;loop<fileBuffer.length;loop++){
                boolean delete=false;
                // Everything from '#' onward is removed before the key is checked, so
                // commented-out PRNG lines are copied through; kept lines are written in their
                // original form, not the stripped one.
                String line=fileBuffer[loop].replaceAll("#.*","").trim();
                if (line.indexOf('=')>=0){
                    String propertyName=line.split("=",2)[0].trim();
                    // Only these two keys are dropped, matched exactly on the trimmed text before
                    // the first '='.
                    delete="org.owasp.csrfguard.PRNG".equals(propertyName) ||
                                   "org.owasp.csrfguard.PRNG.Provider".equals(propertyName);
                    if(delete && logger.isLoggable( Level.CONFIG))logger.config("Removing ["+fileBuffer[loop]+"]");
                }
                if (!delete){
                    fw.write( fileBuffer[loop]+'\n');
                }
            }

            // The new values are appended at the end and come from the first SecureRandom entry,
            // cached by getRandomAlgorithm and getRandomProvider.
            fw.write( "org.owasp.csrfguard.PRNG="+getRandomAlgorithm()+"\n");
            fw.write( "org.owasp.csrfguard.PRNG.Provider="+getRandomProvider()+"\n");
            fw.flush();
            fw.close();

            if (logger.isLoggable( Level.CONFIG ))logger.config( "Rewritten configuration file "+fileName);
            if (logger.isLoggable( Level.WARNING ))logger.warning( "Rewritten configuration file "+fileName);
        } catch (IOException e) {
            // Reaching here leaves the new file partly written while the original sits in the
            // numbered backup.
            if (logger.isLoggable( Level.SEVERE ))logger.log( Level.SEVERE,"Oops... failed to correct config file. File is now corrupted, must restore a backup "+fileName,e );
            throw new ConfigurationException( "Unable  to fix "+f.getAbsolutePath(), e);
        }
    }

    
    /**
     * Resolved once from the class of the first groupToken passed in, then reused for every later
     * object.
     */
    static Method _getTokenValue=null;
    /**
     *  Return the CSRF token. This method should be executed after getInstance returned
     *  a singleton.
     * @param groupToken Instance of CsrfGuard
     * @param req        Request
     * @return Token value or null if not found.
     */
    protected static String getTokenValue(Object groupToken,HttpServletRequest req){

        // The lookup is re-checked under the Tools class monitor, so concurrent first calls
        // resolve the method only once.
        if (_getTokenValue==null) synchronized (Tools.class){
            if (_getTokenValue==null){
                try {
                    _getTokenValue=groupToken.getClass().getMethod( "getTokenValue",HttpServletRequest.class );
                } catch (NoSuchMethodException e) {
                    _getTokenValue=null;
                }
            }
        }

        // Any failure yields null, including a missing method or an argument that is not a
        // CsrfGuard, such as the error String from getInstance.
        try { 
            return (String) _getTokenValue.invoke( groupToken,req );
        } catch (Throwable e) {
            return null;
        }
    }
    

    /**
     * Return the CSRF token from the CsrfGuard singleton.
     * @param  req Request
     */
   static String getCSRFToken(HttpServletRequest req){
       // Chains getInstance and getTokenValue, so a missing library or singleton shows up as a
       // null token rather than an exception.
       return getTokenValue(getInstance(),req);
   }
    
   static void loadURL(HttpServletRequest request, HttpServletResponse response,String includePage)
                   throws ServletException, IOException{
       RequestDispatcher dispatcher = request.getRequestDispatcher( includePage );
       // include runs the page inside the current response and adds its output there, instead of
       // handing the response over.
       dispatcher.include( request, response );
   }
    
   /**
    * Identifies if a given User Agent refers to IE (MSIE substring in user-agent 
    * attribute). If the User Agent contains Trident or Edge, 11 will be 
    * returned.
    *   
    * @param userAgent  User-Agent
    * @return IE Version, 11 for Trident or Edge, 5 if the MSIE version cannot be read, 0 otherwise
    */
   public static int getIEVersion(String userAgent){
       // 5 stays the result when MSIE is found but no version can be parsed from it.
       int version=5;
       int ix=userAgent.indexOf( "MSIE" );
       if (ix>0) {
           // The version is the text from just after "MSIE " up to the next dot: for an agent
           // containing "; MSIE 8.0;", ix+5 lands on '8' and the parsed version is 8.
           int ex1=userAgent.indexOf(  '.', ix+5);
           if (ex1>0){
               String verString=userAgent.substring(ix+5, ex1);
               logger.finest("verString='"+verString+"'");
               try{
                 version=Integer.parseInt(verString);
               }catch(NumberFormatException nfe){
                   version=5;
               }
           }
       }else{
           // Without MSIE, an agent that mentions Trident or Edge is reported as 11 and any other
           // agent as 0; a null agent throws NullPointerException at the first indexOf.
           int ie11=userAgent.indexOf("Trident");
           if (ie11>0) version=11;
           else{
               ie11=userAgent.indexOf("Edge");
               if (ie11>0)  version=11; 
               else
                   version=0;  
           }
           
       }
       
       return version;
   } 
    
 }
