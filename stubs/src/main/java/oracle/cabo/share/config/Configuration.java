// Stand-in for the outside class oracle.cabo.share.config.Configuration: only the members this project uses; plain bodies.
package oracle.cabo.share.config;

import javax.servlet.ServletContext;

public class Configuration {
    public static final Object ACCESSIBILITY_MODE = null;

    public static final Object BASE_DIRECTORY = null;

    public static final Object DEVIATION = null;

    public static final Object DISABLE_ACCESS_KEY = null;

    public static final Object DISABLE_CONTENT_COMPRESSION = null;

    public static final Object DISABLE_PARTIAL_RENDERING = null;

    public static final Object FND_BRANDING_SIZE = null;

    public static final Object IMAGES_CACHE_DIRECTORY = null;

    public static final Object IMAGES_DIRECTORY = null;

    public static final Object JSLIBS_DIRECTORY = null;

    public static final Object JSPS_DIRECTORY = null;

    public static final Object LOOK_AND_FEEL = null;

    public static final Object LOOK_AND_FEEL_MANAGER = null;

    public static final Object STYLES_CACHE_DIRECTORY = null;

    public static final Object STYLES_DIRECTORY = null;

    public static final Object STYLE_SHEET_NAME = null;

    public static final Object USER_STYLE_SHEET = null;

    public static final Object isResponsiveGlobalHeader = null;

    public static final Object isUniversalGlobalHeader = null;

    public Configuration() {
    }

    public static Configuration getConfiguration(String oamConfigKey) {
        return null;
    }

    public static Configuration getConfiguration(ServletContext servletContext, String string) {
        return null;
    }

    public String getPath(Object object, String string) {
        return null;
    }

    public Object getProperty(Object object) {
        return null;
    }

    public String getURI(Object object, String string) {
        return null;
    }
}
