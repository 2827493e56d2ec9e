/*
 * Stateless checks that return true or false for parameter validation, plus the bounded thread
 * wait that SvcComponent.shutdown uses; each check turns failures into false rather than throwing.
 */
package oracle.apps.fnd.cp.gsc;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;

/**
 * Checks used when service component parameter values are validated.
 */
public class ValidationUtils
{
    /** isValidFile mode: the file must exist. */
    public static final int FILE_EXISTS = 0;
    /** isValidFile mode: the file must exist and be readable. */
    public static final int FILE_READABLE = 1;
    /** isValidFile mode: the file must exist and be writable. */
    public static final int FILE_WRITABLE = 2;

    private ValidationUtils()
    {
    }

    /**
     * Waits up to timeout milliseconds for the thread to end.
     *
     * @return true when the thread ended in time
     */
    public static boolean doesThreadComplete(Thread thread, int timeout)
    {
        try
        {
            // A timeout of 0 makes join wait without limit.
            thread.join(timeout);
        }
        catch (InterruptedException e)
        {
            // The interrupt flag is restored so the caller can still see it; the result then
            // reflects whether the thread had already ended.
            Thread.currentThread().interrupt();
        }
        return !thread.isAlive();
    }

    /** True when a TCP connection to the server opens within timeout milliseconds. */
    public static boolean isSocketConnectable(String serverName, int serverPort, int timeout)
    {
        // An unknown host surfaces as an IOException from connect and returns false; a timeout of
        // 0 waits without limit.
        if (serverName == null)
            return false;
        Socket s = new Socket();
        try
        {
            s.connect(new InetSocketAddress(serverName, serverPort), timeout);
            return true;
        }
        catch (IOException e)
        {
            return false;
        }
        finally
        {
            try
            {
                s.close();
            }
            catch (IOException e)
            {
            }
        }
    }

    /** True when a class of that name can be loaded. */
    public static boolean isValidClass(String className)
    {
        if (className == null || className.length() == 0)
            return false;
        try
        {
            // Class.forName also runs static initializers; catching Throwable turns link or
            // initializer errors into false.
            Class.forName(className);
            return true;
        }
        catch (Throwable t)
        {
            return false;
        }
    }

    public static boolean isValidFile(String fileName, int mode)
    {
        if (fileName == null || fileName.length() == 0)
            return false;
        File f = new File(fileName);
        // isFile is false for directories and missing paths; a mode other than FILE_READABLE or
        // FILE_WRITABLE checks existence only.
        if (!f.isFile())
            return false;
        if (mode == FILE_READABLE)
            return f.canRead();
        if (mode == FILE_WRITABLE)
            return f.canWrite();
        return true;
    }

    /** True for Y or N. */
    public static boolean isValidFlag(String flag)
    {
        return "Y".equals(flag) || "N".equals(flag);
    }

    /**
     * True when the named class can be instantiated and is of the class (or a
     * subclass of the class) of the given instance.
     */
    public static boolean isValidInstance(Object instance, String className)
    {
        try
        {
            // Needs a public no-argument constructor; any failure, including a null argument,
            // returns false.
            Object o = Class.forName(className).newInstance();
            return instance.getClass().isInstance(o);
        }
        catch (Throwable t)
        {
            return false;
        }
    }

    public static boolean isValidInt(String value)
    {
        if (value == null)
            return false;
        try
        {
            // Surrounding spaces are allowed, so " 42 " passes, while "3000000000" overflows int
            // and fails.
            Integer.parseInt(value.trim());
            return true;
        }
        catch (NumberFormatException e)
        {
            return false;
        }
    }

    public static boolean isValidURL(String url)
    {
        if (url == null || url.length() == 0)
            return false;
        try
        {
            // Checks syntax and a known protocol only; nothing is contacted.
            new URL(url);
            return true;
        }
        catch (MalformedURLException e)
        {
            return false;
        }
    }
}
