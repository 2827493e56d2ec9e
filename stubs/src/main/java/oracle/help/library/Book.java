// Stand-in for the outside interface oracle.help.library.Book: only the members this project uses; plain bodies.
package oracle.help.library;

public interface Book {

}
