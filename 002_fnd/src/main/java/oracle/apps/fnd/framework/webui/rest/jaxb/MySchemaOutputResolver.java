/*
 * Directs JAXB schema generation to one fixed file on local disk.
 */
package oracle.apps.fnd.framework.webui.rest.jaxb;

import java.io.File;
import java.io.IOException;

import javax.xml.bind.SchemaOutputResolver;
import javax.xml.transform.Result;
import javax.xml.transform.stream.StreamResult;

import oracle.apps.fnd.common.VersionInfo;

public class MySchemaOutputResolver extends SchemaOutputResolver {
	
	public static final String RCS_ID="$Header: MySchemaOutputResolver.java 120.0.12020000.1 2016/02/28 15:02:49 devuser1 noship $";
	public static final boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

	/**
	 * Both arguments are ignored, so the schema for every namespace goes to the same path; the
	 * system ID is set to that file's URL because JAXB requires a system ID on each Result it is
	 * given.
	 */
	@Override
	public Result createOutput(String namespaceUri, String suggestedFileName) throws IOException {

		File file = new File("/home/devuser3/items.xsd");
		StreamResult result = new StreamResult(file);
			result.setSystemId(file.toURI().toURL().toString());
		return result;
	}
}
