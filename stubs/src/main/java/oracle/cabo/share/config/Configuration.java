// Stand-in for the outside class oracle.cabo.share.config.Configuration: only the members this project uses.
package oracle.cabo.share.config;

import java.util.HashMap;
import java.util.Map;
import javax.servlet.ServletContext;

/**
 * Named settings of the renderer: properties by key and the URIs and paths of its resource
 * folders. Configurations are registered by name, globally or for one servlet context.
 */
public class Configuration {
    public static final String ACCESSIBILITY_MODE = "accessibilityMode";
    public static final String BASE_DIRECTORY = "baseDirectory";
    public static final String DEVIATION = "deviation";
    public static final String DISABLE_ACCESS_KEY = "disableAccessKey";
    public static final String DISABLE_CONTENT_COMPRESSION = "disableContentCompression";
    public static final String DISABLE_PARTIAL_RENDERING = "disablePartialRendering";
    public static final String FND_BRANDING_SIZE = "fndBrandingSize";
    public static final String IMAGES_CACHE_DIRECTORY = "imagesCacheDirectory";
    public static final String IMAGES_DIRECTORY = "imagesDirectory";
    public static final String JSLIBS_DIRECTORY = "jslibsDirectory";
    public static final String JSPS_DIRECTORY = "jspsDirectory";
    public static final String LOOK_AND_FEEL = "lookAndFeel";
    public static final String LOOK_AND_FEEL_MANAGER = "lookAndFeelManager";
    public static final String STYLES_CACHE_DIRECTORY = "stylesCacheDirectory";
    public static final String STYLES_DIRECTORY = "stylesDirectory";
    public static final String STYLE_SHEET_NAME = "styleSheetName";
    public static final String USER_STYLE_SHEET = "userStyleSheet";
    public static final String isResponsiveGlobalHeader = "isResponsiveGlobalHeader";
    public static final String isUniversalGlobalHeader = "isUniversalGlobalHeader";

    static final Map<String, Configuration> REGISTERED = new HashMap<String, Configuration>();
    static final String CONTEXT_ATTRIBUTE_PREFIX = "oracle.cabo.share.config.";

    protected final Map<Object, Object> mProperties = new HashMap<Object, Object>();
    protected final Map<Object, String> mURIs = new HashMap<Object, String>();
    protected final Map<Object, String> mPaths = new HashMap<Object, String>();

    public Configuration() {
    }

    public static Configuration getConfiguration(String name) {
        synchronized (REGISTERED) {
            return REGISTERED.get(name);
        }
    }

    public static Configuration getConfiguration(ServletContext context, String name) {
        Object c = (context == null) ? null : context.getAttribute(CONTEXT_ATTRIBUTE_PREFIX + name);
        return (c instanceof Configuration) ? (Configuration) c : getConfiguration(name);
    }

    public Object getProperty(Object key) {
        return mProperties.get(key);
    }

    /** The URI of a resource folder, with the given path appended. */
    public String getURI(Object key, String path) {
        String base = mURIs.get(key);
        return (base == null) ? null : (path == null ? base : base + path);
    }

    /** The file path of a resource folder, with the given path appended. */
    public String getPath(Object key, String path) {
        String base = mPaths.get(key);
        return (base == null) ? null : (path == null ? base : base + path);
    }
}
