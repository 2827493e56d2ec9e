/*
 * Checks that TXKGetFWKVersion.main prints the framework version: "11." followed by the phase,
 * major, ARU and minor constants of OAWebBeanConstants, joined by dots. Each test swaps System.out
 * for a UTF-8 buffer, runs main, and restores the old stream in finally. The second test runs main
 * inside a separate class loader that cannot see oracle.jrad.version.Version, and expects the same
 * line.
 */
package oracle.apps.fnd.txk;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;

import oracle.apps.fnd.framework.webui.OAWebBeanConstants;

import org.junit.Test;

public class TXKGetFWKVersionTest {

    @Test
    public void printsTheFrameworkVersion() throws Exception {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        PrintStream old = System.out;
        // Autoflush sends each print straight into the buffer, and trim later drops the trailing
        // line separator before the compare.
        System.setOut(new PrintStream(buf, true, "UTF-8"));
        try {
            TXKGetFWKVersion.main(new String[0]);
        } finally {
            System.setOut(old);
        }
        assertEquals("11." + OAWebBeanConstants.OA_PHASE + "." + OAWebBeanConstants.OA_MAJOR_VERSION
                     + "." + OAWebBeanConstants.OA_ARU_VERSION + "." + OAWebBeanConstants.OA_MINOR_VERSION,
                     buf.toString("UTF-8").trim());
    }

    /** A missing page metadata extension version class still prints the framework version. */
    @Test
    public void printsTheFrameworkVersionWithoutTheExtensionVersion() throws Exception {
        ClassLoader parent = new ClassLoader(TXKGetFWKVersion.class.getClassLoader()) {
            protected Class loadClass(String name, boolean resolve) throws ClassNotFoundException {
                // Refusing TXKGetFWKVersion here makes the URLClassLoader define its own copy of
                // that class, so the copy's lookups of the Version class also pass through this
                // refusing parent.
                if (name.equals("oracle.jrad.version.Version") || name.equals(TXKGetFWKVersion.class.getName()))
                    throw new ClassNotFoundException(name);
                return super.loadClass(name, resolve);
            }
        };
        ClassLoader loader = new URLClassLoader(new URL[] {
            TXKGetFWKVersion.class.getProtectionDomain().getCodeSource().getLocation() }, parent);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        PrintStream old = System.out;
        System.setOut(new PrintStream(buf, true, "UTF-8"));
        try {
            // The cast to Object passes the empty array as main's single argument instead of
            // spreading it as the varargs list.
            loader.loadClass(TXKGetFWKVersion.class.getName()).getMethod("main", String[].class)
                  .invoke(null, (Object) new String[0]);
        } finally {
            System.setOut(old);
        }
        assertEquals("11." + OAWebBeanConstants.OA_PHASE + "." + OAWebBeanConstants.OA_MAJOR_VERSION
                     + "." + OAWebBeanConstants.OA_ARU_VERSION + "." + OAWebBeanConstants.OA_MINOR_VERSION,
                     buf.toString("UTF-8").trim());
    }
}
