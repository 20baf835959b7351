/*
 * Serializable record of a signed bundle: its location, URI, code, date, kind, extensions, blocks,
 * a nested BundleInfo, and a name and remark. Its text is kept only in compressed form. setText
 * passes the string through StringUtils.compress into data, and getText passes data back through
 * StringUtils.decompress.
 */
package pl.com.galmelix.crypto.library;

import java.io.Serializable;
import java.net.URI;
import java.util.Date;

import pl.com.veltazo.StringUtils;

public class SignedBundle implements Serializable
{
	/**
	 * A fixed id keeps serialized instances readable across builds; changing it breaks reading
	 * data written earlier.
	 */
	private static final long serialVersionUID = 9086732279994031037L;

	/**
	 * TYPE_NONE, TYPE_SINGLE and TYPE_MULTI are not read anywhere in this class.
	 */
	public static final int TYPE_NONE = 0;
	public static final int TYPE_SINGLE = 1;
	public static final int TYPE_MULTI = 2;

	public static final int CODE_UNKNOWN = -1;

	private URI location = null;
	/**
	 * Starts at CODE_UNKNOWN (-1) until setCode is called.
	 */
	private int code = CODE_UNKNOWN;
	private Date date = null;
	private Extension[] items = null;
	private Block[] blocks = null;
	private URI uri = null;
	/**
	 * Holds only the compressed text; no plain copy is kept, so each getText call decompresses it
	 * again.
	 */
	private byte[] data = null;
	private EnumKind kind = null;
	/**
	 * Serialized with this object, so BundleInfo must stay Serializable for writing a SignedBundle
	 * to succeed.
	 */
	private BundleInfo record = null;
	private String name = null;
	private String remark = null;

	public SignedBundle() {}

	public String getRemark()
	{
		return remark;
	}

	public void setRemark(String remark)
	{
		this.remark = remark;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public BundleInfo getRecord()
	{
		return record;
	}

	public void setRecord(BundleInfo record)
	{
		this.record = record;
	}

	public URI getLocation()
	{
		return location;
	}

	public void setLocation(URI location)
	{
		this.location = location;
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

	public URI getUri()
	{
		return uri;
	}

	public void setUri(URI uri)
	{
		this.uri = uri;
	}

	public int getCode()
	{
		return code;
	}

	public void setCode(int code)
	{
		this.code = code;
	}

	public Date getDate()
	{
		return date;
	}

	public void setDate(Date date)
	{
		this.date = date;
	}

	public String getText()
	{
		return StringUtils.decompress(data);
	}

	/**
	 * The compressed bytes replace any earlier text completely.
	 */
	public void setText(String text)
	{
		this.data = StringUtils.compress(text);
	}

	public EnumKind getKind()
	{
		return kind;
	}

	public void setKind(EnumKind kind)
	{
		this.kind = kind;
	}
}
