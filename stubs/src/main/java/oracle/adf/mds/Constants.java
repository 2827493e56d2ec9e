// Stand-in for the outside interface oracle.adf.mds.Constants: only the members this project uses; plain bodies.
package oracle.adf.mds;

import oracle.cabo.ui.AttributeKey;

public interface Constants {
    Object ADMIN_QUERY_CRITERIA_ATTR = null;

    Object CONTENT = null;

    AttributeKey CONTENTS = null;

    AttributeKey COPYRIGHT = null;

    Object CUST_DOC_NAME_ATTR = null;

    Object EXTENDS_ATTR = null;

    AttributeKey PRIVACY = null;

    AttributeKey REF_ID_ATTR = null;

    Object USER_QUERY_CRITERIA_ATTR = null;

    Object VIEW_PERMISSIONS_ATTR = null;
}
