/*
 * Base for operations: keeps the Response, provider, callback and tag for subclasses, and forwards
 * progress and completion values to an optional Observer.
 */
package pl.com.galmelix.crypto.library;

import pl.com.galmelix.crypto.provider.CryptoOperations;

public class Operation
{
	protected Response request;

	protected CryptoOperations provider;

	protected LicenseRecord callback = null;

	protected String tag = "";

	private Observer observer = null;

	public void setCallback(LicenseRecord callback)
	{
		this.callback = callback;
	}

	public void setObserver(Observer observer)
	{
		this.observer = observer;
	}

	/**
	 * Does nothing while no observer is set, so subclasses can call it without checking.
	 */
	protected void fireProgress(int v)
	{
		if (observer != null) observer.onProgress(v);
	}

	protected void fireComplete(int v)
	{
		if (observer != null) observer.onComplete(v);
	}

	public void setRequest(Response request)
	{
		this.request = request;
	}

	public void setProvider(CryptoOperations provider)
	{
		this.provider = provider;
	}
}
