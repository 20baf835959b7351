/*
 * Declares an empty public class with no fields or methods.
 */
package pl.eldalio.sod.prezentacja.klient.gruby;

public class Test {
}
