// Stand-in for the outside interface oracle.cabo.servlet.PageDecoder: only the members this project uses.
package oracle.cabo.servlet;

/** Turns request URLs back into pages. */
public interface PageDecoder {
    /** The page a page-flow URL points at. */
    Page decodePage(String url);

    /** The page of the current request. */
    Page decodeRequestedPage();

    String getRequestCharacterEncoding();

    void setRequestCharacterEncoding(String encoding) throws java.io.UnsupportedEncodingException;
}
