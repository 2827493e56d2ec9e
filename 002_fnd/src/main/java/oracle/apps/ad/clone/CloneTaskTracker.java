package oracle.apps.ad.clone;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Records the status of clone tasks in the clone task file, an XML file with one task element
 * (attributes name, status, time) per task.
 */
public class CloneTaskTracker {

    private static final CloneTaskTracker sInstance = new CloneTaskTracker();

    public CloneTaskTracker() {
    }

    public static CloneTaskTracker getCloneTaskTrackerInstance() {
        return sInstance;
    }

    /**
     * Records the task's status in the task file and, with exit, ends the tool (exit code 0
     * for status COMPLETED, else 1).
     */
    public synchronized void exitClone(String taskName, String status, Object taskFile, boolean exit) {
        try {
            File f = new File(taskFile.toString());
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            Document doc;
            if (f.exists() && f.length() > 0) {
                doc = dbf.newDocumentBuilder().parse(f);
            } else {
                doc = dbf.newDocumentBuilder().newDocument();
                doc.appendChild(doc.createElement("tasks"));
            }
            Element task = null;
            NodeList tasks = doc.getElementsByTagName("task");
            for (int i = 0; i < tasks.getLength() && task == null; i++) {
                if (taskName.equals(((Element) tasks.item(i)).getAttribute("name")))
                    task = (Element) tasks.item(i);
            }
            if (task == null) {
                task = doc.createElement("task");
                task.setAttribute("name", taskName);
                doc.getDocumentElement().appendChild(task);
            }
            task.setAttribute("status", status);
            task.setAttribute("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(f));
        } catch (Exception e) {
            System.err.println("Cannot record clone task " + taskName + ": " + e);
        }
        if (exit)
            System.exit("COMPLETED".equalsIgnoreCase(status) ? 0 : 1);
    }
}
