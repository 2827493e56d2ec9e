/**
 * Makes the directoryservices namespace the package default, with qualified local elements
 * carrying it too.
 */
@XmlSchema(namespace = "http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/directoryservices/", elementFormDefault = XmlNsForm.QUALIFIED)
package oracle.apps.fnd.wf.worklist.service.rt.artifacts.directoryservices.objects;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
