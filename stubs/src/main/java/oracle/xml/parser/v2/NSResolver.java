// Stand-in for the outside interface oracle.xml.parser.v2.NSResolver: gives the namespace a prefix stands for in an XPath.
package oracle.xml.parser.v2;

public interface NSResolver {
    String resolveNamespacePrefix(String prefix);
}
