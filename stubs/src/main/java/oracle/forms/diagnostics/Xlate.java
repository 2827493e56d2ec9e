// Stand-in for the outside class oracle.forms.diagnostics.Xlate (forms trace translator): turns a forms trace file into HTML; here each line of the data file becomes a line of the output page.
package oracle.forms.diagnostics;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class Xlate {
    private Xlate() {
    }

    /** Arguments datafile=..., outputfile=..., outputclass=... */
    public static void main(String[] args) {
        String in = null, out = null;
        // outputclass= is never read, so output is always escaped lines in one pre block; the
        // forms trace translator picks its writer by that argument.
        for (int i = 0; i < args.length; i++) {
            if (args[i].startsWith("datafile="))
                in = args[i].substring(9);
            else if (args[i].startsWith("outputfile="))
                out = args[i].substring(11);
        }
        if (in == null || out == null) {
            System.err.println("usage: Xlate datafile=<trace> outputfile=<html> [outputclass=<writer>]");
            return;
        }
        try {
            BufferedReader r = new BufferedReader(new FileReader(in));
            PrintWriter w = new PrintWriter(new FileWriter(out));
            try {
                w.println("<html><body><pre>");
                for (String line; (line = r.readLine()) != null; )
                    w.println(line.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
                w.println("</pre></body></html>");
            } finally {
                w.close();
                r.close();
            }
        } catch (IOException e) {
            System.err.println("Xlate: " + e.getMessage());
        }
    }
}
