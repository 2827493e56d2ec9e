/*
 * Both methods return null: getInstance yields no factory object and getProviderAccessImpl yields
 * no IProviderAccess, so a caller must test each result before use.
 */
package oracle.apps.fnd.soa.ui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.soa.util.SOAException;

public class ProviderAccessFactory {
    public static final String RCS_ID =
        "$Header: ProviderAccessFactory.java 120.2 2011/01/20 09:45:38 jsmith ship $";

    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.soa.ui");

    public static ProviderAccessFactory getInstance() {
        return null;
    }

    public IProviderAccess getProviderAccessImpl() throws SOAException {
        return null;
    }
}
