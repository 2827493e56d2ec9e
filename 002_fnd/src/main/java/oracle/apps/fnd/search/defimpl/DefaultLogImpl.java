/*
 * Writes log messages to an OutputStream when their level reaches a threshold. test reads the
 * APPSEARCH_DEFAULT_LOG_LEVEL system property on every call and falls back to the level from
 * setLevel, which is 0 by default, when the property is absent or not a number. Each write
 * prefixes the module and the caller's class name.
 */
package oracle.apps.fnd.search.defimpl;

import java.io.OutputStream;
import java.io.PrintWriter;

import oracle.apps.fnd.search.Log;

public class DefaultLogImpl implements Log {
    public static final String RCS_ID = "$Header: DefaultLogImpl.java 120.2 2011/03/02 05:51:48 devuser noship $";

    OutputStream _os = null;
    String _module = ""; 
    int _level = 0;
    //Use: APPSEARCH_DEFAULT_LOG_LEVEL

    public DefaultLogImpl(OutputStream os) {
        _os = os;
    }

    public boolean test(Object loggee, int level) {
        String defaultLevel = System.getProperty("APPSEARCH_DEFAULT_LOG_LEVEL");
        int nl = 0;
        try {
            // With the property set to "3", level 2 is dropped and level 3 is written.
            nl = Integer.parseInt(defaultLevel);
        } catch (Exception e) {
            nl = _level;
        }
        
        if(level >= nl) {
            return true;
        }
        else {
            return false;
        }
    }

    public void write(Object loggee, String body, int level) {
        if(test(loggee, level) && _os != null) {
            String classname = "static info";
            if(loggee != null) {
                classname = loggee.getClass().getName();
            }
            // A new writer is made and flushed on each call but not closed, so the stream stays
            // open; no line separator is added.
            PrintWriter pw = new PrintWriter(_os);
            pw.write(_module + " : " + classname + " - " + body);
            pw.flush();
        }
    }

    public void write(String body, int level) {
        write(null, body, level);
    }

    public void writeEncoded(Object loggee, String bodyHex, int level) {
        write(loggee, bodyHex, level);//to be implemented
    }

    public void setModule(String module) {
        if(module != null) {
            _module = module;
        }
    }

    public void setLevel(int level) {
        // Negative levels are ignored and keep the previous threshold.
        if(level >= 0) {
            _level = level;
        }
    }

}
