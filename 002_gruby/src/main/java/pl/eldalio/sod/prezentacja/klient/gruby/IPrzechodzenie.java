package pl.eldalio.sod.prezentacja.klient.gruby;

/** Opisuje zdarzenie obsłużone przez wolacza */
public interface IPrzechodzenie
{
	/**
	 * The caller arrives as IWolacz, which declares no methods, so implementations must cast it to
	 * use it.
	 */
	void wywolaj(IWolacz w);
}
