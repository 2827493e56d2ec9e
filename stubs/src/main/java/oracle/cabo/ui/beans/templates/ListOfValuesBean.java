// Stand-in for the outside class oracle.cabo.ui.beans.templates.ListOfValuesBean: only the members this project uses.
package oracle.cabo.ui.beans.templates;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.MarlinBean;
import oracle.cabo.ui.beans.StyledTextBean;

public class ListOfValuesBean extends MarlinBean {
    public ListOfValuesBean() {
        super("listOfValues");
    }

    public Object getAdvancedChoices() {
        return getAttributeValue(AttributeKey.getAttributeKey("advancedChoices"));
    }

    public Object getFilterChoice() {
        return getAttributeValue(AttributeKey.getAttributeKey("filterChoice"));
    }

    public Object getSearchAreaMode() {
        return getAttributeValue(AttributeKey.getAttributeKey("searchAreaMode"));
    }

    public Object getSearchInstructions() {
        return getAttributeValue(AttributeKey.getAttributeKey("searchInstructions"));
    }

    public String getSearchText() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("searchText")));
    }

    public void setAdvancedChoices(UINode advancedSearch) {
        setAttributeValue(AttributeKey.getAttributeKey("advancedChoices"), advancedSearch);
    }

    public void setFilterChoice(Object categoryManyChoice) {
        setAttributeValue(AttributeKey.getAttributeKey("filterChoice"), categoryManyChoice);
    }

    public void setSearchAreaMode(String searchAreaMode) {
        setAttributeValue(AttributeKey.getAttributeKey("searchAreaMode"), searchAreaMode);
    }

    public void setSearchInstructions(UINode instructions) {
        setAttributeValue(AttributeKey.getAttributeKey("searchInstructions"), instructions);
    }

    public void setSearchText(String searchText) {
        setAttributeValue(AttributeKey.getAttributeKey("searchText"), searchText);
    }

    public void setTitle(String testInputName) {
        setAttributeValue(AttributeKey.getAttributeKey("title"), testInputName);
    }
}
