// Stand-in for the outside class oracle.cabo.servlet.util.FileDownloadRenderer: only the members this project uses.
package oracle.cabo.servlet.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletResponse;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.PageRenderer;

/** Sends a file, stream or reader to the browser as a download of the given MIME type. */
public class FileDownloadRenderer implements PageRenderer {
    private final File mFile;
    private final String mFileName;
    private final InputStream mStream;
    private final Reader mReader;
    private final String mMimeType;
    private final int mSize;

    public FileDownloadRenderer(File file, String mimeType) {
        this(file, (file == null) ? null : file.getName(), null, null, mimeType,
             (file == null) ? -1 : (int) file.length());
    }

    public FileDownloadRenderer(String fileName, Reader reader, String mimeType) {
        this(null, fileName, null, reader, mimeType, -1);
    }

    public FileDownloadRenderer(String fileName, InputStream stream, String mimeType, int size) {
        this(null, fileName, stream, null, mimeType, size);
    }

    private FileDownloadRenderer(File file, String fileName, InputStream stream, Reader reader,
            String mimeType, int size) {
        mFile = file;
        mFileName = fileName;
        mStream = stream;
        mReader = reader;
        mMimeType = mimeType;
        mSize = size;
    }

    public void renderPage(BajaContext context, Page page) throws IOException, ServletException {
        HttpServletResponse response = context.getServletResponse();
        if (mMimeType != null) {
            response.setContentType(mMimeType);
        }
        if (mFileName != null) {
            response.setHeader("Content-Disposition", "attachment; filename=\"" + mFileName + "\"");
        }
        if (mSize >= 0) {
            response.setContentLength(mSize);
        }
        if (mReader != null) {
            Writer out = response.getWriter();
            char[] buf = new char[8192];
            for (int n; (n = mReader.read(buf)) > 0;) {
                out.write(buf, 0, n);
            }
            mReader.close();
            out.flush();
            return;
        }
        InputStream in = (mStream != null) ? mStream : (mFile != null ? new FileInputStream(mFile) : null);
        if (in == null) {
            return;
        }
        try {
            OutputStream out = response.getOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0;) {
                out.write(buf, 0, n);
            }
            out.flush();
        } finally {
            in.close();
        }
    }
}
