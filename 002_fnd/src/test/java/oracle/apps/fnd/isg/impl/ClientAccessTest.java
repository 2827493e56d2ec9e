/*
 * When the admin endpoint answers false, ClientAccess.unDeployService must throw OAException and
 * make no invokeMethod call on the root application module. A local HttpServer stands in for the
 * admin address. Generic dynamic proxies stand in for the transaction and the page context, and an
 * anonymous module subclass records method names.
 */
package oracle.apps.fnd.isg.impl;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.rep.server.IntegrationRepositoryUIAMImpl;

public class ClientAccessTest {

    /**
     * stub builds a proxy of the given interface whose method with that name returns value. Any
     * other method returns FALSE if its type is boolean and null otherwise, so other primitive
     * return types would fail on unboxing. A null name never matches.
     */
    private static <T> T stub(Class<T> type, final String method, final Object value) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type },
            new InvocationHandler() {
                public Object invoke(Object proxy, Method m, Object[] args) {
                    if (m.getName().equals(method))
                        return value;
                    return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
                }
            }));
    }

    @Test
    public void keepsTheAuthTypesWhenTheServiceStaysDeployed() throws Exception {
        // Port 0 lets the system pick a free port, which is read back later through getAddress. A
        // backlog of 0 asks for the system default.
        HttpServer admin = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        admin.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                // Every request, on any path, gets a 200 response whose body is the text false.
                byte[] body = "false".getBytes("UTF-8");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        admin.start();
        try {
            final List<String> calls = new ArrayList<String>();
            final OADBTransaction txn = stub(OADBTransaction.class, null, null);
            // invokeMethod records each name instead of running anything, so any call the undeploy
            // makes on the module shows up in calls.
            IntegrationRepositoryUIAMImpl am = new IntegrationRepositoryUIAMImpl() {
                public Serializable invokeMethod(String name, Serializable[] args) {
                    calls.add(name);
                    return null;
                }
                public OADBTransaction getOADBTransaction() {
                    return txn;
                }
            };
            // The page context hands out the recording module as its root application module. All
            // its other methods return null or false.
            OAPageContext page = stub(OAPageContext.class, "getRootApplicationModule", am);
            try {
                new ClientAccess().unDeployService(page, 7,
                    "http://127.0.0.1:" + admin.getAddress().getPort() + "/admin");
                // Reaching this line means no OAException was thrown.
                fail("an undeploy that did not succeed was taken as done");
            } catch (OAException expected) {
            }
            assertTrue(calls.toString(), calls.isEmpty());
        } finally {
            // stop(0) shuts the server down without waiting, and it runs even when an assertion
            // fails.
            admin.stop(0);
        }
    }
}
