/*
 * Passes the command line argument array to ArrayEnumeration; the no-argument constructor passes
 * an empty array instead.
 */
package oracle.apps.ad.util;

import java.io.IOException;

/**
 * Enumeration over the command line arguments of a program.
 */
public class ProgramArgumentEnumeration extends ArrayEnumeration {

    public ProgramArgumentEnumeration() {
        super(new String[0]);
    }

    public ProgramArgumentEnumeration(String[] args) throws IOException {
        super(args);
    }
}
