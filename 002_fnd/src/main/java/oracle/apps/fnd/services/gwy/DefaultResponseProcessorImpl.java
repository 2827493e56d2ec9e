/*
 * Passes a response body through unchanged by copying an input stream to an output stream. The Log
 * is taken from the context once, in the constructor. doPostProcess copies in 1024-byte chunks and
 * flushes the output without closing it, so both streams stay owned by the caller.
 */
package oracle.apps.fnd.services.gwy;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;

/**
 * Reference implementation of the ResponsePostProcessor interface. It simply copies the input
 * stream to the output stream. This class can be used when the user does not want to perform any
 * post-processing on the response document.
 *
 */
public class DefaultResponseProcessorImpl implements ResponsePostProcessor {
  public static final String RCS_ID = "$Header: DefaultResponseProcessorImpl.java 120.1.12020000.1 2012/06/30 09:00:57 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.gwy");

  private final WebAppsContext _ctx;
  private final Log logger;

  /**
   * A null context is rejected here because the Log it supplies is used by every later call.
   */
  public DefaultResponseProcessorImpl(WebAppsContext ctx) {
    if (ctx == null) throw new NullPointerException("Null context found !!");

    this._ctx = ctx;
    logger = _ctx.getLog();
  }

  @Override
  public void doPostProcess(InputStream rawIs, String rnd, String secKey,
                            OutputStream writer) throws URLActionException {
    if (logger.test(this, Log.PROCEDURE)) {
      logger.write(this, "Begin doPostProcess(InputStream, Writer)", Log.PROCEDURE);
    }
    // A null input stream is not an error: it is logged and nothing is written, and the writer is
    // then not checked for null.
    if (rawIs == null) {
      if (logger.test(this, Log.STATEMENT)) logger.write(this, "Null inputstream found !!", Log.STATEMENT);
    } else {

      if (writer == null) throw new NullPointerException("Null writer found !!");

      byte buffer[] = new byte[1024];
      int bytesRead = -1;

      try {
        // Apart from the -1 that marks end of stream, each read returns 1 to 1024 bytes, and each
        // chunk is written with its exact length.
        while ((bytesRead = rawIs.read(buffer)) > -1) {
          writer.write(buffer, 0, bytesRead);
        }
        writer.flush();
      }
      catch (IOException ioe) {
        if (logger.test(this, Log.EXCEPTION)) {
          logger.write(this, "Exception in doPostProcess " + ioe.getMessage(), Log.EXCEPTION);
        }
        // The IOException is wrapped so callers deal with only URLActionException; bytes already
        // written stay in the output.
        throw new URLActionException(ioe);
      }
    }
    if (logger.test(this, Log.PROCEDURE)) {
      logger.write(this, "End doPostProcess(InputStream, Writer)", Log.PROCEDURE);
    }
  } // end doPostProcess
}
