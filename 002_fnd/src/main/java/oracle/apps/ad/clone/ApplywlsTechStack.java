package oracle.apps.ad.clone;

/**
 * State of the application server tech stack clone: the task file the clone records its
 * progress in (setting ad.clone.taskfile).
 */
public class ApplywlsTechStack {

    public static String sCloneTaskXMLFile = System.getProperty("ad.clone.taskfile");

    public ApplywlsTechStack() {
    }
}
