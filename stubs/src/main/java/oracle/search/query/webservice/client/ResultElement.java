// Stand-in for the outside class oracle.search.query.webservice.client.ResultElement: only the members this project uses; plain bodies.
package oracle.search.query.webservice.client;

public class ResultElement {
    public ResultElement() {
    }

    public CustomAttribute[] getCustomAttributes() {
        return new CustomAttribute[0];
    }

    public String getDescription() {
        return null;
    }

    public DataGroup[] getGroups() {
        return new DataGroup[0];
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
