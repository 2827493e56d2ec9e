/*
 * executeQuery must join search words whose quote spans several array entries into one phrase,
 * with single spaces between them, before passing it to getSearchResults. The proxy provider
 * records every query string, returns an empty result list and reports US as the book language.
 */
package oracle.apps.fnd.ihelp.search;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import oracle.apps.fnd.ihelp.IHelpContext;
import oracle.apps.fnd.ihelp.IHelpProvider;

public class IHelpQueryHandlerTest {

    @Test
    public void keepsTheWordsOfAPhraseApart() {
        final List<String> queries = new ArrayList<String>();
        IHelpProvider provider = (IHelpProvider) Proxy.newProxyInstance(
            IHelpProvider.class.getClassLoader(), new Class[] { IHelpProvider.class },
            new InvocationHandler() {
                public Object invoke(Object proxy, Method m, Object[] args) {
                    if ("getSearchResults".equals(m.getName())) {
                        queries.add((String) args[0]);
                        return new ArrayList();
                    }
                    return "getBookLang".equals(m.getName()) ? "US" : null;
                }
            });
        IHelpContext context = new IHelpContext.DefaultIHelpContextImpl();
        // The provider is registered under the same key, p, that the handler is given, so the
        // search reaches this proxy.
        context.addProvider("p", provider);

        new IHelpQueryHandler(null, context, "p", "US")
            .executeQuery(new String[] { "\"purchase", "order", "lines" }, true, false, null);

        assertEquals("\"purchase order lines\"", queries.get(0));
    }
}
