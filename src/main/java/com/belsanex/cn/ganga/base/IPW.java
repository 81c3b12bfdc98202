/*
 * Write-only byte buffer: bytes added with write come back in order, as a new array, from
 * toByteArray.
 */
package com.belsanex.cn.ganga.base;

import java.io.ByteArrayOutputStream;

/**
 * Collects bytes in memory.
 */
public class IPW {
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	public void write(byte[] bytes, int offset, int length) {
		out.write(bytes, offset, length);
	}

	public byte[] toByteArray() {
		return out.toByteArray();
	}
}
