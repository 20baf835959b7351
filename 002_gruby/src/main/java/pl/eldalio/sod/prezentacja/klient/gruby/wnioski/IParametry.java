/*
 * Contract for supplying a parameter object, typed only as Object.
 */
package pl.eldalio.sod.prezentacja.klient.gruby.wnioski;

public interface IParametry
{

public Object dajParametry();
}
