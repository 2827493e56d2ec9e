/*
 * Keeps one user-state object per HTTP session under the fixed attribute name
 * oracle.apps.fnd.oam.oamUserData, accessed through OAMHandler's attribute helpers. createUserData
 * must run before either getUserData can return anything. destroyUserData disconnects the login's
 * bridge domain and then removes the attribute.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers;

import javax.servlet.http.HttpSession;

import oracle.apps.fnd.oam.sdk.bridge.OAMUserData;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;

/**
 * Bundles persistent user state for pages between requests.
 * This state is stored in a HttpSession object;
 * You create oamUserData objects upon authentication and destroy them
 * when the user terminates their session.
 */
public final class oamUserData extends OAMUserData {
    public static final String RCS_ID =
    "$Header: oamUserData.java 120.0 2005/05/07 10:04:26 appldev noship $";
        /**
         * Kept so destroyUserData can reach the bridge to disconnect; the same object is also
         * passed to the superclass.
         */
        public final oamLogin login;

    public oamUserData(oamLogin login) {
        super(login);
        this.login = login;
    }

    public static oamUserData createUserData(BajaContext ctx,
                                             oamLogin prefs) {
        oamUserData _user = new oamUserData(prefs);
        // getSession(true) creates a session when none exists, so the new object always has a
        // session to be stored in.
        HttpSession session = ctx.getServletRequest().getSession(true);
        OAMHandler.setAttribute(session, 
                                "oracle.apps.fnd.oam.oamUserData", _user);
        _sIncSessionCount();
        return _user;
    }

    public static void destroyUserData(BajaContext ctx) {
        // getSession(false) avoids creating a session only to tear it down. With no session or no
        // stored object, nothing happens.
        HttpSession session = ctx.getServletRequest().getSession(false);
        if (session != null) {
            oamUserData _user =
                (oamUserData)OAMHandler.getAttribute(session, 
                                                     "oracle.apps.fnd.oam.oamUserData");
            if (_user != null) {
                _user.login.getBridge().domainDisconnect();
                OAMHandler.removeAttribute(session, 
                                           "oracle.apps.fnd.oam.oamUserData");
            }
        }
    }

    public static oamUserData getUserData(BajaContext ctx) {
        // Returns null when no session exists or nothing was stored.
        HttpSession session = ctx.getServletRequest().getSession(false);
        oamUserData data = null;
        if (session != null) {
            data =
                    (oamUserData)OAMHandler.getAttribute(session, 
                                                         "oracle.apps.fnd.oam.oamUserData");
        }
        return data;
    }

    public static oamUserData getUserData(RenderingContext rc) {
        return getUserData(BajaRenderingContext.getBajaContext(rc));

    }
}
