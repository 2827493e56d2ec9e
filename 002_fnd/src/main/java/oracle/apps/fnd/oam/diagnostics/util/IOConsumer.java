package oracle.apps.fnd.oam.diagnostics.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;

import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * An IOConsumer consumes data (of whatever type) from an Input Stream
 * and writes the data to the specified Output Stream.
 *
 */
public class IOConsumer extends Thread {

    /**
     * Copies the input line by line until end of stream or quit() is called.
     */
    public static final String RCS_ID = "$Header: IOConsumer.java 120.0 2008/08/01 11:29:00 devfive noship $";

    private InputStream inStream = null;
    private PrintWriter outPWStream = null;

    private boolean quit = false;
    private boolean success = false; // whether or not there has been an I/O exception.

    public IOConsumer(InputStream iStr, OutputStream oStr) throws DiagnosticsException {
        if (iStr == null || oStr == null)
            throw new DiagnosticsException("EMPTY_IOCONSUMER_STREAMS",
                                           "Two non-null streams required by IOConsumer()");
        inStream = iStr;
        // Each println flushes, so the output appears as lines arrive.
        outPWStream = new PrintWriter(oStr, true); // 'true' enables autoFlush
    }

    public IOConsumer(InputStream iStr, PrintWriter outPWS) throws DiagnosticsException {
        if (iStr == null || outPWS == null)
            throw new DiagnosticsException("EMPTY_IOCONSUMER_STREAMS",
                                           "Two non-null streams required by IOConsumer()");

        inStream = iStr;
        // The caller's writer is used as given, with its own flushing behaviour.
        outPWStream = outPWS;
    }

    public void run() { // overrides Thread.run()

        try {

            // Decodes with the platform default charset. Line terminators are normalised by
            // println.
            InputStreamReader isr = new InputStreamReader(inStream);
            BufferedReader br = new BufferedReader(isr);
            String line = null;

            // quit is checked only between lines, so a readLine that is blocked waiting still
            // waits for input.
            while (!quit && (line = br.readLine()) != null) {
                outPWStream.println(line);
            } // end of while
            // Stopping through quit() also counts as success. Neither stream is closed here.
            success = true;

        } catch (IOException ioE) {
            success = false;
            Logger.print_stack_trace(ioE);
        } //end of try/catch

    }  // end of run()


    public void quit() {
        quit = true;
    } // end of quit()

} // end of class IOConsumer
