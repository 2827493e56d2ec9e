// Stand-in for the outside class oracle.jbo.domain.DataCreationException: only the members this project uses.
package oracle.jbo.domain;

import oracle.jbo.AttrValException;

public class DataCreationException extends AttrValException {
    public DataCreationException() {
    }

    public DataCreationException(String message) {
        super(message);
    }
}
