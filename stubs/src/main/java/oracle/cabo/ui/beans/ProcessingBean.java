// Stand-in for the outside class oracle.cabo.ui.beans.ProcessingBean: only the members this project uses.
package oracle.cabo.ui.beans;

import oracle.cabo.ui.AttributeKey;

public class ProcessingBean extends MarlinBean {
    public ProcessingBean() {
        super("processing");
    }

    public void setPercentComplete(int index) {
        setAttributeValue(AttributeKey.getAttributeKey("percentComplete"), index);
    }

    public void setTimeInterval(int index) {
        setAttributeValue(AttributeKey.getAttributeKey("timeInterval"), index);
    }
}
