// Stand-in for the outside class oracle.portlet.server.containerimpl.meta.ContainerRuntimeOptionType: only the members this project uses; plain bodies.
package oracle.portlet.server.containerimpl.meta;

import java.util.List;

public class ContainerRuntimeOptionType {
    public ContainerRuntimeOptionType() {
    }

    public List getValue() {
        return null;
    }

    public void setName(NameType containerRuntimeOptionNameTypeCSS) {
    }
}
