/*
 * Declares the application module behind the registration service tips page; it adds no methods or
 * state beyond OAApplicationModuleImpl. Its version header is recorded when the class loads, and
 * main starts the framework tester.
 */
package oracle.apps.fnd.umx.regservices.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

/**
 *  Application Module for the registration service tips page.
 */

public class RegSvcTipsAMImpl extends OAApplicationModuleImpl 
{
        public static final String RCS_ID="$Header: RegSvcTipsAMImpl.java 120.0 2006/01/11 17:19:07 jdoe noship $";
        public static final boolean RCS_ID_RECORDED =
                   VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

        /**
         * Creates a new RegSvcTipsAMImpl object.
         */
        public RegSvcTipsAMImpl()
        {
                super();
        }

        /**
         * This is the main method for testing purposes.
         */
        public static void main(String[] args)
        {
                // A standalone entry point only; the two strings are the package name and the
                // configuration name the tester looks up.
                launchTester("oracle.apps.fnd.umx.regservices.server",/* package name */
                             "RegSvcTipsAMLocal"); /* Configuration Name */
        }
}
