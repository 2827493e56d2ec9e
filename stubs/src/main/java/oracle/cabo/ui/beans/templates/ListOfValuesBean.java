// Stand-in for the outside class oracle.cabo.ui.beans.templates.ListOfValuesBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.templates;

import java.io.Serializable;
import oracle.apps.fnd.framework.webui.beans.layout.OAAdvancedSearchBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class ListOfValuesBean implements UINode {
    public ListOfValuesBean() {
    }

    public void addIndexedChild(String className) {
    }

    public void addIndexedChild(UINode node) {
    }

    public void addIndexedChild(int index, UINode node) {
    }

    public Object getAdvancedChoices() {
        return null;
    }

    public AttributeMap getAttributeMap() {
        return null;
    }

    public AttributeMap getAttributeMap(boolean flag) {
        return null;
    }

    public Object getAttributeValue(String attrName) {
        return null;
    }

    public Object getAttributeValue(AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(RenderingContext context, String attrName) {
        return null;
    }

    public Object getAttributeValue(RenderingContext renderContext, AttributeKey attributeKey) {
        return null;
    }

    public Object getFilterChoice() {
        return null;
    }

    public UINode getIndexedChild(int index) {
        return null;
    }

    public UINode getIndexedChild(RenderingContext rc, int index) {
        return null;
    }

    public UINodeList getIndexedNodeList() {
        return null;
    }

    public Object getSearchAreaMode() {
        return null;
    }

    public Object getSearchInstructions() {
        return null;
    }

    public String getSearchText() {
        return null;
    }

    public String getStyleClass() {
        return null;
    }

    public UINode removeIndexedChild(int index) {
        return null;
    }

    public void replaceIndexedChild(int index, UINode node) {
    }

    public void setAdvancedChoices(OAAdvancedSearchBean advancedSearch) {
    }

    public void setAttributeValue(String string, Serializable advancedSearchValue) {
    }

    public void setAttributeValue(AttributeKey key, Object value) {
    }

    public void setFilterChoice(Object categoryManyChoice) {
    }

    public void setNamedChild(String name, UINode node) {
    }

    public void setSearchAreaMode(String searchAreaMode) {
    }

    public void setSearchInstructions(StyledTextBean instructions) {
    }

    public void setSearchText(String searchText) {
    }

    public void setStyleClass(String cssClass) {
    }

    public void setTitle(String testInputName) {
    }
}
