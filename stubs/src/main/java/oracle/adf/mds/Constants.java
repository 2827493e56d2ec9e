// Stand-in for the outside interface oracle.adf.mds.Constants: only the members this project uses; plain bodies.
package oracle.adf.mds;

import oracle.cabo.ui.AttributeKey;

public interface Constants {
    AttributeKey ADMIN_QUERY_CRITERIA_ATTR = AttributeKey.getAttributeKey("adminQueryCriteria");

    Object CONTENT = "content";

    AttributeKey CONTENTS = AttributeKey.getAttributeKey("contents");

    AttributeKey COPYRIGHT = AttributeKey.getAttributeKey("copyright");

    AttributeKey CUST_DOC_NAME_ATTR = AttributeKey.getAttributeKey("custDocName");

    AttributeKey EXTENDS_ATTR = AttributeKey.getAttributeKey("extends");

    AttributeKey PRIVACY = AttributeKey.getAttributeKey("privacy");

    AttributeKey REF_ID_ATTR = AttributeKey.getAttributeKey("refId");

    AttributeKey USER_QUERY_CRITERIA_ATTR = AttributeKey.getAttributeKey("userQueryCriteria");

    AttributeKey VIEW_PERMISSIONS_ATTR = AttributeKey.getAttributeKey("viewPermissions");
}
