/*
 * Turns every IJsWrapper call into a JavaScript call of the same name, passing the same arguments,
 * on the browser window that holds DaneGlobalne.formularzGlowny. A failure is logged through
 * DaneGlobalne.dajLogBld() and then rethrown.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.kontener;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import netscape.javascript.JSObject;

import pl.eldalio.sod.prezentacja.klient.gruby.DaneGlobalne;

public class JsProxy implements InvocationHandler {

    public Object invoke(Object o, Method method, Object[] objects) throws Throwable {
        Object zwrot;
        // Locks only this handler, so calls through one proxy run one at a time.
        synchronized (this) {
            String js = method.getName();
            JSObject okno;
            try {
                okno = JSObject.getWindow(DaneGlobalne.formularzGlowny);
                zwrot = okno.call(js, objects);

            } catch (Exception exception) {
                // Records the JavaScript method name with the error before rethrowing it unchanged
                // to the caller.
                DaneGlobalne.dajLogBld().dodajBlad("Blad podczas wywolywania javascript, metoda: " + js, LogBledow.TYP_BLAD, exception);
                throw exception;
            }
        }
        return zwrot;
    }
}
