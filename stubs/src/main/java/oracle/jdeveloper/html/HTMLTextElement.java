// Stand-in for the outside class oracle.jdeveloper.html.HTMLTextElement: only the members this project uses; plain bodies.
package oracle.jdeveloper.html;

public class HTMLTextElement {
    public HTMLTextElement() {
    }

    public HTMLTextElement(String msg) {
    }
}
