/*
 * MXBean contract describing a monitoring target: its name, its target type, and the ObjectName of
 * the parent bean it sits under.
 */
package oracle.apps.fnd.oam.runtime.em;

import javax.management.ObjectName;

public interface TargetRegistrationMXBean
{
    public static final String RCS_ID = "$Header: TargetRegistrationMXBean.java 120.0 2011/03/15 19:38:15 jdoe noship $";

    public String getName() throws Exception;
    public String getEMTargetType() throws Exception;
    public ObjectName getParent() throws Exception;
}
