/*
 * Static front for HTML escaping that shares one encoder instance; null passes through as null.
 */
package oracle.apps.jtf.util;

import oracle.apps.jtf.security.util.HTMLLatin1CharEncoder;

/**
 * Guards text written into HTML pages against cross-site scripting: markup characters are
 * written as character references.
 */
public class SecurityCrossScript {

    /**
     * The encoder keeps no state between calls, so one instance serves every caller.
     */
    private static final HTMLLatin1CharEncoder ENCODER = new HTMLLatin1CharEncoder();

    public SecurityCrossScript() {
    }

    public static String process(String text) {
        return (text == null) ? null : ENCODER.process(text);
    }
}
