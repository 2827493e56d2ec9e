// Stand-in for the outside class oracle.cabo.servlet.util.RedirectUtils: only the members this project uses.
package oracle.cabo.servlet.util;

import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;

/**
 * Redirect pages: a page named redirectURL whose property url is where the browser is sent (the
 * broker's renderer sends the redirect).
 */
public class RedirectUtils {
    private static final String REDIRECT_PAGE = "redirectURL";
    private static final String URL = "url";

    public RedirectUtils() {
    }

    public static Page getRedirectPage(String url) {
        Page page = new Page(REDIRECT_PAGE);
        page.setProperty(URL, url);
        return page;
    }

    /** A redirect to the URL of the given page of this servlet. */
    public static Page getRedirectPage(BajaContext ctx, Object page) {
        return getRedirectPage(ctx.getPageEncoder().encodePageURL((Page) page));
    }

    /** Where a redirect page sends the browser; null for other pages. */
    public static String getRedirectURL(Page page) {
        return REDIRECT_PAGE.equals(page.getName()) ? page.getProperty(URL) : null;
    }
}
