// Stand-in for the outside interface oracle.cabo.ui.beans.message.MessageBean: only the members this project uses.
package oracle.cabo.ui.beans.message;

import oracle.cabo.ui.MutableUINode;

public interface MessageBean extends MutableUINode {
    String MULTISELECT_LOV_MAX_OPTIONS_SIZE = "multiselectLovMaxOptionsSize";

    String getPrompt();

    void setPrompt(String prompt);

    void setMessage(String message);

    void setMessageType(String messageType);

    void setRequired(String required);

    void setTip(String tip);
}
