/*
 * Reads a byte array in order: a cursor starts at 0 and each read moves it past the bytes it took.
 * A number read whose bounds check fails throws before the cursor moves. A string whose body is
 * too short throws after its length prefix has already been read, leaving the cursor just past the
 * prefix.
 */
package com.belsanex.cn.ganga.base;

import java.io.EOFException;
import java.nio.charset.StandardCharsets;

/**
 * Reads big-endian numbers and length-prefixed UTF-8 strings from a byte array; reading past
 * its end throws EOFException.
 */
public class IPR {
	private final byte[] data;
	private int position;

	public IPR(byte[] data) {
		this.data = data;
	}

	/**
	 * Four bytes, big-endian; the cast to int keeps the sign, so FF FF FF FE reads as -2.
	 */
	public int readI32() throws EOFException {
		return (int) readUnsigned(4);
	}

	/**
	 * Reads a length of lengthBytes bytes, then that many bytes as UTF-8.
	 */
	public String readUTF8AsStringWithLength(int lengthBytes) throws EOFException {
		long length = readUnsigned(lengthBytes);
		if (length > data.length - position)
			throw new EOFException();
		String value = new String(data, position, (int) length, StandardCharsets.UTF_8);
		position += (int) length;
		return value;
	}

	private long readUnsigned(int count) throws EOFException {
		if (count > data.length - position)
			throw new EOFException();
		long value = 0;
		for (int i = 0; i < count; i++)
			value = (value << 8) | (data[position++] & 0xff);
		return value;
	}
}
