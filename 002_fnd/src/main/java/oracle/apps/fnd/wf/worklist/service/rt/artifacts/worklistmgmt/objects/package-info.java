/**
 * Makes worklistmgmt this package's default namespace and qualifies local elements, such as Lists
 * entries, with it.
 */
@XmlSchema(namespace = "http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/worklistmgmt/", elementFormDefault = XmlNsForm.QUALIFIED)
package oracle.apps.fnd.wf.worklist.service.rt.artifacts.worklistmgmt.objects;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
