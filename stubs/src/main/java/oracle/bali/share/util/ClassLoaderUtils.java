// Stand-in for the outside class oracle.bali.share.util.ClassLoaderUtils: only the members this project uses.
package oracle.bali.share.util;

public class ClassLoaderUtils {
    private ClassLoaderUtils() {
    }

    /** Loads a class through the thread's context class loader, else this class's loader. */
    public static Class loadClass(String name) throws ClassNotFoundException {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = ClassLoaderUtils.class.getClassLoader();
        }
        return Class.forName(name, true, loader);
    }
}
