/*
 * Maps each kind of external application to the fully qualified name of its accessor class, and
 * creates accessors by loading that class through the current thread's context class loader. A
 * static map built from every constant finds a constant by its upper-cased name. Enum constants
 * are single shared instances, so the class name set on CUSTOM and the logger set on any constant
 * are seen by every caller. CUSTOM needs setAccessorClass before getAccessor, or that call throws
 * NullPointerException.
 */
package oracle.apps.fnd.services.gwy;

import java.util.EnumSet;
import java.util.HashMap;

import oracle.apps.fnd.common.Log;

/**
 * Factory class for external service accessors.
 */
public enum ExternalApp {

    /**
     * CUSTOM has no fixed class; it returns whatever setAccessorClass last stored, which is null
     * until then.
     */
    CUSTOM("CUSTOM", 0, true) {
        public String getAccessorClass() {
            return _className;
        }
    },

    SIMPLEEXTAPP("SIMPLEEXTAPP", 1, true) {
        public String getAccessorClass() {
            return "oracle.apps.fnd.services.gwy.SimpleExtAppAccessorImpl";
        }
    },

    OBIEE("OBIEE", 2, false) {
        public String getAccessorClass() {
            return "oracle.apps.fnd.services.gwy.OBIEEAccessor";
        }
    },

    SES("SES", 3, false) {
        public String getAccessorClass() {
            return "oracle.apps.fnd.search.impl.SESAccessorImpl";
        }
    },

    ADFX("ADFX", 4, false) {
        public String getAccessorClass() {
            return "oracle.apps.fnd.services.gwy.ADFAppAccessorImpl";
        }
    },

    MAP("MAP", 5, false) {
        public String getAccessorClass() {
            return "oracle.apps.fnd.services.gwy.MapAccessorImpl";
        }
    },

    RSS("RSS", 6, false) {
        public String getAccessorClass() {
            return "oracle.apps.fnd.services.gwy.RSSFeedAccessorImpl";
        }
    },

    WSDL("WSDL", 7, false) {
        public String getAccessorClass() {
            return "oracle.apps.fnd.services.gwy.WSDLAccessorImpl";
        }
    },

    APEX("APEX", 8, false) {
        public String getAccessorClass() {
            return "oracle.apps.fnd.services.gwy.APEXAccessorImpl";
        }
    },
    ENDECA("ENDECA", 9, false) {
        public String getAccessorClass() {
            return "oracle.apps.fnd.services.gwy.EndecaAccessorImpl";
        }
    },
    ECC("ECC", 10, false) {
        public String getAccessorClass() {
            return "oracle.apps.fnd.services.gwy.EccAccessorImpl";
        }
    };

    public static final String RCS_ID =
        "$Header: ExternalApp.java 120.3.12020000.3 2018/05/25 08:38:37 devuser ship $";

    private final String _name;
    private final int _ordinal;
    private final boolean _isCustom;

    //For custom accessors, the class name is set at runtime
    protected String _className = null;
    /**
     * Optional; while null, getAccessor writes no trace, which is why every log call below is
     * guarded by a null check.
     */
    private Log logger = null;

    /**
     * Filled once by the static block from every constant's name; the constructor rejects null and
     * empty names, so such keys find nothing here.
     */
    static private HashMap<String,ExternalApp> lookup = new HashMap<String,ExternalApp>();

    static {
        for (ExternalApp eapp : EnumSet.allOf(ExternalApp.class)) {
            lookup.put(eapp.getName(), eapp);
        }
    }

    private ExternalApp(String name, int ordinal, boolean isCustom) {
        if (name == null || "".equals(name)) {
            throw new NullPointerException("Null app name found !! This app type may not be supported currently.");
        }
        this._name = name;
        this._ordinal = ordinal;
        this._isCustom = isCustom;
    }

    public String getName() {
        return _name;
    }

    public abstract String getAccessorClass();

    /**
     * Only CUSTOM returns _className, so storing a name on any other constant does not change its
     * accessor class.
     */
    void setAccessorClass(String className) {
        this._className = className;
    }

    public boolean isCustomAccessor() {
        return _isCustom;
    }
    final void setLogger(Log logger){
        this.logger = logger;
    }
    @SuppressWarnings("unchecked")
    public <T extends AbstractExternalAppAccessor> T getAccessor() throws SecurityException {
        if(logger!=null && logger.test(this, Log.PROCEDURE)){
            logger.write(this, "Begin getAccessor()", Log.PROCEDURE);
        }
        T accessor = null;
        String visor = getAccessorClass();
        // A null or empty name, as CUSTOM has before setAccessorClass, fails here with
        // NullPointerException rather than as a class-loading error.
        if (visor == null || "".equals(visor)) {
            throw new NullPointerException("Null accessor class name !! Use setAccessorClass(String) or setAuthFunction(Function) first.");
        }
        try {
            if(logger!=null && logger.test(this, Log.STATEMENT)){
                logger.write(this, "Instantiating accessor class "+visor, Log.STATEMENT);
            }
            //Use thread's context class loader
            Object o =(T) Thread.currentThread().getContextClassLoader().loadClass(getAccessorClass()).newInstance();
            accessor = (T) o;
        }
        catch (Exception e) {
            if(logger!=null && logger.test(this, Log.STATEMENT)){
                logger.write(this, "Exception while instantiating accessor class "+visor+" "+e.getMessage(), Log.STATEMENT);
            }
            // Any failure to load, access or construct the class, such as ClassNotFoundException,
            // is rethrown as SecurityException with the original as its cause.
            SecurityException secEx = new SecurityException(e);
            throw secEx;
        }
        if(logger!=null && logger.test(this, Log.PROCEDURE)){
            logger.write(this, "End getAccessor()", Log.PROCEDURE);
        }
        return accessor;
    }

    /**
     * Case-insensitive: "obiee" is upper-cased to "OBIEE" and found. A null or empty name is
     * looked up unchanged and yields null.
     */
    public static ExternalApp getExternalApp(String name) {
        String key = name;
        if (name != null && !"".equals(name)) {
            key = name.toUpperCase();
        }
        return lookup.get(key);
    }

    /**
     * Unlike getExternalApp, this uses Enum.valueOf, which needs the exact constant name, so
     * "obiee" throws IllegalArgumentException instead of finding OBIEE.
     */
    public static <T extends AbstractExternalAppAccessor> T getAccessor(String app) {
        ExternalApp extApp = ExternalApp.valueOf(app);
        if (extApp == null) {
            throw new IllegalArgumentException("Invalid app type - " + app + " !!");
        }
        return extApp.getAccessor();
    }

}
