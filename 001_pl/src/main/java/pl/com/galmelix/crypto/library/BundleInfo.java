/*
 * Serializable holder for a bundle's version, issue date, extensions, blocks, label and
 * certificate, with a plain getter and setter for each and no validation. The array setters keep
 * the caller's reference, so later changes to those arrays show through the getters.
 */
package pl.com.galmelix.crypto.library;

import java.io.Serializable;
import java.util.Date;

import org.mozilla.jss.od;

public class BundleInfo implements Serializable
{
	/**
	 * A fixed id keeps serialized instances readable; changing it makes data written earlier fail
	 * to deserialize.
	 */
	private static final long serialVersionUID = -6235866067978777324L;

	/**
	 * FORMAT_PLAIN and FORMAT_ENCODED are not read anywhere in this class.
	 */
	public static final int FORMAT_PLAIN = 0;
	public static final int FORMAT_ENCODED = 1;

	/**
	 * A new instance starts at version 1; every other field starts null.
	 */
	private int version = 1;
	private Date issued = null;
	private Extension[] items = null;
	private Block[] blocks = null;
	private String label = null;
	private od certificate = null;

	public BundleInfo() {}

	public String getLabel()
	{
		return label;
	}

	public void setLabel(String label)
	{
		this.label = label;
	}

	public Block[] getBlocks()
	{
		return blocks;
	}

	public void setBlocks(Block[] blocks)
	{
		this.blocks = blocks;
	}

	public Extension[] getItems()
	{
		return items;
	}

	public void setItems(Extension[] items)
	{
		this.items = items;
	}

	public int getVersion()
	{
		return version;
	}

	public void setVersion(int version)
	{
		this.version = version;
	}

	public Date getIssued()
	{
		return issued;
	}

	public void setIssued(Date issued)
	{
		this.issued = issued;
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
