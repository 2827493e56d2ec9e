/*
 * A contract for judging one operation on an attachment reference within an application context,
 * giving a boolean result; the interface records its header string with VersionInfo when it is
 * initialized.
 */
package oracle.apps.fnd.services.rest.security;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.services.rest.attachment.AttachmentRef;

public interface ValidateCallback {
    public static final String RCS_ID = "$Header: ValidateCallback.java 120.0.12020000.1 2014/07/10 15:05:19 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, ValidateCallback.class.getName());

    boolean validate(AttachmentRef ref, Operation op, WebAppsContext context);

}
