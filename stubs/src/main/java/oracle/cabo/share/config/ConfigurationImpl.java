// Stand-in for the outside class oracle.cabo.share.config.ConfigurationImpl: only the members this project uses; plain bodies.
package oracle.cabo.share.config;

import javax.servlet.ServletContext;

public class ConfigurationImpl extends Configuration {
    public static final Object BASE_DIRECTORY = null;

    public static final Object IMAGES_DIRECTORY = null;

    public static final Object STYLE_SHEET_NAME = null;

    public ConfigurationImpl() {
    }

    public ConfigurationImpl(String lCFGKey) {
    }

    public String getName() {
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

    public void putFullURIAndPath(Object object, String appsHtmlRoot, String s) {
    }

    public void putProperty(Object isResponsiveGlobalHeader, Object sAppsLookAndFeel) {
    }

    public void putRelativeURI(Object object, String mediaAlias) {
    }

    public void register() {
    }

    public void register(ServletContext servletContext) {
    }

    public void setDebug(boolean flag) {
    }

    public static ConfigurationImpl sharedInstance() {
        return null;
    }

    public void unregister() {
    }
}
