// Stand-in for the outside class oracle.portlet.server.containerimpl.meta.ContainerRuntimeOptionType: only the members this project uses.
package oracle.portlet.server.containerimpl.meta;

import java.util.ArrayList;
import java.util.List;

public class ContainerRuntimeOptionType {
    private final List mValue = new ArrayList();
    private NameType mName;

    public ContainerRuntimeOptionType() {
    }

    public List getValue() {
        return mValue;
    }

    public void setName(NameType containerRuntimeOptionNameTypeCSS) {
        mName = containerRuntimeOptionNameTypeCSS;
    }
}
