// Stand-in for the outside class oracle.AWAction.AWAction (analytic-workspace host): an action on one workspace object, written as XML.
package oracle.AWAction;

import oracle.AWXML.BaseObject;

public class AWAction {
    private final String name;
    private BaseObject activeObject;

    public AWAction() {
        this("Create");
    }

    public AWAction(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public BaseObject getActiveObject() {
        return activeObject;
    }

    public void setActiveObject(BaseObject activeObject) {
        this.activeObject = activeObject;
    }

    /** The action and its object as XML. */
    public String WriteToXML() {
        StringBuffer sb = new StringBuffer();
        sb.append('<').append(name).append(">\n");
        if (activeObject != null) {
            String type = activeObject.getClass().getName();
            type = type.substring(type.lastIndexOf('.') + 1);
            sb.append("  <").append(type);
            if (activeObject.getId() != null)
                sb.append(" Id=\"").append(activeObject.getId()).append('"');
            sb.append("/>\n");
        }
        sb.append("</").append(name).append(">\n");
        return sb.toString();
    }
}
