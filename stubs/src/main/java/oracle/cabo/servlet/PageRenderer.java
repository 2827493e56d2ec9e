// Stand-in for the outside interface oracle.cabo.servlet.PageRenderer: only the members this project uses.
package oracle.cabo.servlet;

import java.io.IOException;
import javax.servlet.ServletException;

public interface PageRenderer {
    void renderPage(BajaContext context, Page page) throws IOException, ServletException;
}
