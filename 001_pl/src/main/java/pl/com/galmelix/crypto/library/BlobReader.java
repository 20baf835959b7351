/*
 * Sorts a blob, read from a local file, a remote URL or a byte array, into an EnumKind by checking
 * the structure at the start of its content. readUri chooses the source from the URI scheme. A
 * file goes through parseStream, which checks a fixed sequence of items. A remote URL goes through
 * parseConnection, which checks only the first item against the response length. Both parsers turn
 * any exception into FIRST, so unreadable content yields a result rather than an error.
 */
package pl.com.galmelix.crypto.library;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URLConnection;

import org.mozilla.jss.ac;
import org.mozilla.jss.fc;
import org.mozilla.jss.i;
import org.mozilla.jss.k;
import org.mozilla.jss.pb;
import org.mozilla.jss.pe;
import org.mozilla.jss.rb;
import org.mozilla.jss.zb;

import pl.com.galmelix.transport.DataReader;
import pl.com.galmelix.transport.Transport;
import pl.com.galmelix.xml.XmlSettings;

public class BlobReader
{
	/**
	 * Two strings filled by the static initializer; readUri compares keys[0] with the URI scheme
	 * and parseStream compares keys[1] with the last value it reads.
	 */
	private static final String[] keys;

	/**
	 * The first read must equal ac.e, and the bytes left in the stream must equal oData.c(), or
	 * the result is FIRST. Once that holds, any later mismatch or exception gives FOURTH. SIXTH
	 * comes only when every step matches and the final rb equals keys[1].
	 */
	private static EnumKind parseStream(InputStream in) throws Exception
	{
		try
		{
			i oData = new i(in);

			// For a byte array, available() is the exact count of unread bytes, so any extra or
			// missing data after the first item gives FIRST.
			if (!oData.b().equals(ac.e) || in.available() != oData.c())
				return EnumKind.FIRST;

			// Exceptions here are caught separately so that, once the outer check has passed, a
			// broken body still gives FOURTH and not FIRST.
			try
			{
				k.a(rb.e(), in);

				oData = new i(in);

				if (!oData.b().equals(new fc(0L)))
					return EnumKind.FOURTH;

				oData = new i(in);

				if (!oData.b().equals(ac.e))
					return EnumKind.FOURTH;

				k.a(pe.d(), in);

				oData = new i(in);

				if (!oData.b().equals(zb.a))
					return EnumKind.FOURTH;

				oData = new i(in);

				if (!oData.b().equals(ac.e))
					return EnumKind.FOURTH;

				k.a(rb.e(), in);

				oData = new i(in);

				if (!oData.b().equals(pb.a))
					return EnumKind.FOURTH;

				oData = new i(in);

				if (!oData.b().equals(ac.e))
					return EnumKind.FOURTH;

				rb oBytes = (rb) k.a(rb.e(), in);

				if (oBytes.equals(new rb(keys[1])))
					return EnumKind.SIXTH;
			}
			catch (Exception e)
			{
				// a malformed body after a valid outer header still counts as FOURTH
			}

			return EnumKind.FOURTH;
		}
		catch (Exception e)
		{
			return EnumKind.FIRST;
		}
	}

	/**
	 * Only the first item is checked: its b() must equal ac.e, and the Content-Length must equal
	 * the length of oData.e() plus oData.c(). The result is FOURTH or FIRST and never SIXTH.
	 */
	private static EnumKind parseConnection(URLConnection conn) throws Exception
	{
		int contentLen;
		byte[] oContent;
		i oData;
		InputStream in;

		try
		{
			in = conn.getInputStream();

			oData = new i(in);

			oContent = oData.e();

			if (!oData.b().equals(ac.e))
				return EnumKind.FIRST;

			contentLen = conn.getContentLength();

			if (contentLen != (oContent.length + oData.c()))
				return EnumKind.FIRST;

			return EnumKind.FOURTH;
		}
		catch (Exception e)
		{
			return EnumKind.FIRST;
		}
	}

	// Decodes the XOR-obfuscated string table
	static
	{
		// Each char is XORed with a key chosen by its offset mod 5, cycling 73, 64, 13, 122, 34.
		// For example, the char at offset 7 has 7 % 5 = 2 and is XORed with 13.
		String[] result = new String[2];
		char[] data = "".toCharArray();
		int length = data.length;
		int offset = 0;
		char c;

		do
		{
			c = data[offset];

			switch (offset % 5)
			{
			case 0:
				data[offset] = (char) (c ^ 73);
				break;
			case 1:
				data[offset] = (char) (c ^ 64);
				break;
			case 2:
				data[offset] = (char) (c ^ 13);
				break;
			case 3:
				data[offset] = (char) (c ^ 122);
				break;
			default:
				data[offset] = (char) (c ^ 34);
				break;
			}

			offset++;
		}
		while (offset < length);

		result[0] = new String(data).intern();

		data = "".toCharArray();

		length = data.length;

		offset = 0;

		do
		{
			c = data[offset];

			switch (offset % 5)
			{
			case 0:
				data[offset] = (char) (c ^ 73);
				break;
			case 1:
				data[offset] = (char) (c ^ 64);
				break;
			case 2:
				data[offset] = (char) (c ^ 13);
				break;
			case 3:
				data[offset] = (char) (c ^ 122);
				break;
			default:
				data[offset] = (char) (c ^ 34);
				break;
			}

			offset++;
		}
		while (offset < length);

		result[1] = new String(data).intern();

		keys = result;
	}

	public static EnumKind readUri(URI uri, Transport transport) throws Exception
	{
		int count = EnumKind.instanceCount;

		// A missing or empty scheme, or one equal to keys[0] ignoring case, falls through to the
		// file branch; any other scheme is fetched over a connection.
		if (uri.getScheme() != null && uri.getScheme().length() != 0 && !uri.getScheme().equalsIgnoreCase(keys[0]))
		{
			HttpURLConnection conn = DataReader.openConnection(uri, transport);

			EnumKind kind = parseConnection(conn);

			// The connection is released only after parseConnection returns, which it always does
			// because it catches every exception.
			conn.disconnect();

			if (count != 0)
				XmlSettings.flag = !XmlSettings.flag;

			return kind;
		}

		// Only the path part of the URI is used, so any query or fragment is ignored when opening
		// the file.
		InputStream in = new FileInputStream(uri.getPath());

		EnumKind kind = parseStream(in);

		in.close();

		return kind;
	}

	public static EnumKind readBytes(byte[] data) throws Exception
	{
		int instance = EnumKind.instanceCount;
		ByteArrayInputStream in = new ByteArrayInputStream(data);

		EnumKind format = parseStream(in);

		in.close();

		if (XmlSettings.flag)
			EnumKind.instanceCount = instance + 1;

		return format;
	}
}
