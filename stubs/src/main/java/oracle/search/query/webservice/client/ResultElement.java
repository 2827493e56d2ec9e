// Stand-in for the outside class oracle.search.query.webservice.client.ResultElement: only the members this project uses; plain bodies.
package oracle.search.query.webservice.client;

public class ResultElement {
    public ResultElement() {
    }

    public CustomAttribute[] getCustomAttributes() {
        return null;
    }

    public String getDescription() {
        return null;
    }

    public DataGroup[] getGroups() {
        return null;
    }

    public String getLanguage() {
        return null;
    }

    public int getScore() {
        return 0;
    }

    public String getSnippet() {
        return null;
    }

    public String getTitle() {
        return null;
    }
}
