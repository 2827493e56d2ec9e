// Stand-in for the outside class oracle.jbo.server.SequenceImpl: only the members this project uses; plain bodies.
package oracle.jbo.server;

import oracle.jbo.domain.Number;

public class SequenceImpl {
    public SequenceImpl() {
    }

    public SequenceImpl(String string, DBTransaction dbTransaction) {
    }

    public Number getSequenceNumber() {
        return null;
    }
}
