// Stand-in for the outside interface oracle.svc.util.RowProvider: only the members this project uses; plain bodies.
package oracle.svc.util;

import oracle.jbo.AttributeList;

public interface RowProvider extends AttributeList {
}
