// Stand-in for the outside interface oracle.cabo.servlet.PageRenderer: only the members this project uses; plain bodies.
package oracle.cabo.servlet;

public interface PageRenderer {

}
