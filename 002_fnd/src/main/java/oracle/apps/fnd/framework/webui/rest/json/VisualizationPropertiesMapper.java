/*
 * Bean carrying a rootAM string, a bean id, its parent bean id and an action, all as strings, with
 * plain accessors and a labelled toString. No field is validated, so any of them may be null.
 */
package oracle.apps.fnd.framework.webui.rest.json;

import oracle.apps.fnd.common.VersionInfo;

public class VisualizationPropertiesMapper {
    public VisualizationPropertiesMapper() {
        super();
    }

    public static final String RCS_ID = "$Header: VisualizationPropertiesMapper.java 120.0.12020000.2 2018/12/25 16:00:30 devuser2 noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"%packagename%");

    /**
     * The fields are public, so callers can read or write them without going through the
     * accessors.
     */
    public  String rootAM;
    public  String beanID;
    public  String parentBeanID;
    public  String action;

    public String getRootAM() {
        return rootAM;
    }

    public void setRootAM(String rootAM) {
        this.rootAM = rootAM;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setBeanID(String beanID) {
        this.beanID = beanID;
    }

    public String getBeanID() {
        return beanID;
    }

    /**
     * @param parentBeanID the parentBeanID to set
     */
    public void setParentBeanID(String parentBeanID) {
        this.parentBeanID = parentBeanID;
    }

    /**
     * @return the parentBeanID
     */
    public String getParentBeanID() {
        return parentBeanID;
    }

    /**
     * Always prints all four fields under a "Properties:" header, in the order beanID,
     * parentBeanID, rootAM, action, with one field per line. A null field appears as the text
     * null, so a fresh instance with only action "save" set yields "Properties:\nbeanID:
     * null\nparentBeanID: null\nrootAM: null\naction: save\n".
     */
    @Override
      public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Properties:").append('\n');
        sb.append("beanID: ");
        sb.append(this.beanID).append('\n');
        sb.append("parentBeanID: ");
        sb.append(this.parentBeanID).append('\n');
        sb.append("rootAM: ");
        sb.append(this.rootAM).append('\n');
        sb.append("action: ");
        sb.append(this.action).append('\n');
        return sb.toString();
     }
}
