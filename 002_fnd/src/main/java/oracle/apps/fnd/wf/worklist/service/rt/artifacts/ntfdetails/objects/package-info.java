/**
 * Binds every JAXB-mapped class in this package to the notificationdetails namespace, and
 * QUALIFIED puts their local child elements in that namespace too.
 */
@XmlSchema(namespace = "http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/notificationdetails/", elementFormDefault = XmlNsForm.QUALIFIED)
package oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.objects;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
