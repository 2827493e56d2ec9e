/*
 * Subclass of com.sun.java.util.collections.ArrayList that adds no behaviour; ViewRequest holds
 * one as its criteria.
 */
package oracle.apps.fnd.framework.service;

import com.sun.java.util.collections.ArrayList;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;

public class ViewRequestCriteria extends ArrayList implements Serializable
{
  public static final String RCS_ID = "$Header: ViewRequestCriteria.java 120.3 2005/06/13 08:19:01 builder noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.service");
}
