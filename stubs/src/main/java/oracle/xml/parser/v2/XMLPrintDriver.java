// Stand-in for the outside class oracle.xml.parser.v2.XMLPrintDriver: prints documents to a writer.
package oracle.xml.parser.v2;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;

public class XMLPrintDriver {
    private final PrintWriter out;

    public XMLPrintDriver(PrintWriter out) {
        this.out = out;
    }

    public XMLPrintDriver(OutputStream out) {
        this(new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8)));
    }

    public void printDocument(XMLDocument doc) throws IOException {
        doc.print(out);
    }

    public void flush() throws IOException {
        out.flush();
    }

    public void close() throws IOException {
        out.close();
    }
}
