/*
 * JAXB registry for this package; a context built from the package uses createItems to obtain a
 * new empty Items, the root type.
 */
package oracle.apps.fnd.framework.webui.rest.jaxb;

import javax.xml.bind.annotation.XmlRegistry;

import oracle.apps.fnd.common.VersionInfo;

@XmlRegistry
public class ObjectFactory {
	public static final String RCS_ID = "$Header: ObjectFactory.java 120.0.12020000.1 2016/02/28 15:01:45 devuser1 noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"%packagename%");

	public Items createItems() {
		return new Items();
	}

}
