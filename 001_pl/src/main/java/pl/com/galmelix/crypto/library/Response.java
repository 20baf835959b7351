/*
 * Mutable carrier for one exchange, holding its transport, CertStore, kind, format, link, payload
 * and descriptive fields. Operation keeps an instance of it as its request. No field is set by the
 * constructor, so references start null and cached starts false until the caller fills them in.
 */
package pl.com.galmelix.crypto.library;

import java.net.URI;
import java.util.Date;

import pl.com.veltazo.CertStore;
import pl.com.galmelix.transport.Transport;

public class Response
{
	private Transport transport;

	private CertStore auth;

	private boolean cached;

	private EnumKind kind;

	private Date timestamp;

	private String title;

	private Format format;

	private URI link;

	private byte[] payload;

	private String key;

	public Response() {}

	public byte[] getPayload()
	{
		return payload;
	}

	/**
	 * The array reference is kept as given, so changes the caller makes later are seen by
	 * getPayload.
	 */
	public void setPayload(byte[] payload)
	{
		this.payload = payload;
	}

	public Format getFormat()
	{
		return format;
	}

	public void setFormat(Format format)
	{
		this.format = format;
	}

	public EnumKind getKind()
	{
		return kind;
	}

	public void setKind(EnumKind kind)
	{
		this.kind = kind;
	}

	/**
	 * Reads false until setCached(true) is called, since the constructor leaves the field at its
	 * default.
	 */
	public boolean isCached()
	{
		return cached;
	}

	public void setCached(boolean cached)
	{
		this.cached = cached;
	}

	public Date getTimestamp()
	{
		return timestamp;
	}

	public void setTimestamp(Date timestamp)
	{
		this.timestamp = timestamp;
	}

	public CertStore getAuth()
	{
		return auth;
	}

	public void setAuth(CertStore auth)
	{
		this.auth = auth;
	}

	public Transport getTransport()
	{
		return transport;
	}

	public void setTransport(Transport transport)
	{
		this.transport = transport;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public URI getLink()
	{
		return link;
	}

	public void setLink(URI link)
	{
		this.link = link;
	}

	public String getKey()
	{
		return key;
	}

	public void setKey(String key)
	{
		this.key = key;
	}
}
