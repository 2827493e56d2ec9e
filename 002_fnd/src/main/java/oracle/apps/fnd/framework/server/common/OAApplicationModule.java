package oracle.apps.fnd.framework.server.common;

import oracle.jbo.ApplicationModule;

/**
 * Client (common) interface of every framework application module implementation. It adds no
 * methods of its own; services use it to tell the framework's methods apart from a module's own
 * exported ones.
 */
public interface OAApplicationModule extends ApplicationModule
{
}
