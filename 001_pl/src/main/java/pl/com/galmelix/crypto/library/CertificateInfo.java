/*
 * Holds a certificate's alias, subject, issuer and creation date next to the od object itself.
 * getEncoded returns whatever k.a gives for the stored od.
 */
package pl.com.galmelix.crypto.library;

import java.util.Date;

import org.mozilla.jss.k;
import org.mozilla.jss.od;

public class CertificateInfo
{
	private Date created;
	private String subject;
	private String issuer;

	private String alias;

	private od certificate;

	public byte[] getEncoded()
	{
		return k.a(certificate);
	}

	/**
	 * Nazwa klucza: nazwa, pod którą zapisano certyfikat.
	 */
	public String getKeyName()
	{
		return alias;
	}

	public String getAlias()
	{
		return alias;
	}

	public void setAlias(String alias)
	{
		this.alias = alias;
	}

	public String getSubject()
	{
		return subject;
	}

	public void setSubject(String subject)
	{
		this.subject = subject;
	}

	public Date getCreated()
	{
		return created;
	}

	/**
	 * The argument is stored in created, whatever its parameter name.
	 */
	public void setCreated(Date validFrom)
	{
		this.created = validFrom;
	}

	public String getIssuer()
	{
		return issuer;
	}

	/**
	 * The argument goes into issuer, so getIssuer returns exactly this value.
	 */
	public void setIssuer(String validTo)
	{
		this.issuer = validTo;
	}

	public od getCertificate()
	{
		return certificate;
	}

	public void setCertificate(od certificate)
	{
		this.certificate = certificate;
	}
}
