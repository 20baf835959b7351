package pl.eldalio.sod.prezentacja.klient.gruby;

import java.util.Stack;

import pl.eldalio.sod.prezentacja.klient.gruby.wnioski.IStanEkranu;

/**
 * Stos obiektów typu IStanEkranu. Obiekty reprezentują stan poszczególnych
 * ekranów wypełnianego wniosku. Jeżeli użytkownik za pomocą przycisku Wstecz
 * przełącza się między ekranami to informacja o ostatnio zapamiętanym stanie
 * ekranu jest odsłaniana z wierzchołka stosu.
 *
 */
public class StosStron
{
	private Stack strony;

	public StosStron()
	{
		strony = new Stack();
	}

	public void dodajStrone(IStanEkranu ise)
	{
		// Null entries are never pushed, so an empty stack is the only way to get null back.
		if(ise == null){
			return;
		}
		strony.push(ise);
	}

	/**
	 * Returns null on an empty stack instead of throwing EmptyStackException.
	 */
	public IStanEkranu zdejmijStrone()
	{

		if( strony.empty()){
			return null;
		}
		Object o = strony.pop();
      if(o == null){
      	return null;
      }else if (!(o instanceof IStanEkranu)){
      	return null;
      }
    return (IStanEkranu)o;
	}
	
	public void wyczysc() {
		strony.clear();
	}

	/**
	 * Returns the top state without removing it; null when the stack is empty.
	 */
	public IStanEkranu wezStrone()
	{
      if(strony == null){
      	return null;
      }
      if(strony.empty()){
          return null;
      }
      Object o = strony.peek();
      if(o == null){
      	return null;
      }else if (!(o instanceof IStanEkranu)){
      	return null;
      }
    return (IStanEkranu)o;
	}

}
