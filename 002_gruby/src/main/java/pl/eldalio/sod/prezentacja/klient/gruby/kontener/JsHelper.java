/*
 * Builds a dynamic IJsWrapper proxy, with a fresh JsProxy handler per getJsWrapper call, that
 * routes every interface call to JavaScript.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontener;

import java.lang.reflect.Proxy;

public class JsHelper {

    public IJsWrapper getJsWrapper() {

        return (IJsWrapper) Proxy.newProxyInstance(IJsWrapper.class.getClassLoader(),
                new Class[]{IJsWrapper.class},
                new JsProxy());
    }
}
