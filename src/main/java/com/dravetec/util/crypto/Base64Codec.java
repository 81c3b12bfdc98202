/*
 * Converts between byte arrays and standard Base64 text with '=' padding, using two lookup tables
 * filled once in the static initializer. encode reads the input three bytes at a time and writes
 * four alphabet characters per group, padding a final group of one or two bytes. decode strips
 * whitespace, checks every character against the tables and rebuilds three bytes from each four
 * characters. decode reports malformed input by returning null rather than by throwing.
 */
package com.dravetec.util.crypto;

public final class Base64Codec
{

	private static char padChar;

	/**
	 * Maps a 7-bit character code to its 6-bit value, or to -1 outside the alphabet; decode
	 * indexes it only after isBase64Char has checked the code.
	 */
	private static byte decodeTable[];

	private static char encodeTable[];

	static
	{
		padChar = '=';
		decodeTable = new byte[128];
		encodeTable = new char[64];
		int i;
		for( i = 0; i < 128; i++ )
			decodeTable[i] = -1;

		// Gives 'A'..'Z' the values 0..25, 'a'..'z' 26..51 and '0'..'9' 52..61, then '+' and '/'
		// get 62 and 63; encodeTable below holds the inverse mapping.
		for( i = 90; i >= 65; i-- )
			decodeTable[i] = (byte)(i - 65);

		for( i = 122; i >= 97; i-- )
			decodeTable[i] = (byte)((i - 97 + 26));

		for( i = 57; i >= 48; i-- )
			decodeTable[i] = (byte)((i - 48 + 52));

		decodeTable[43] = 62;
		decodeTable[47] = 63;
		for( i = 0; i <= 25; i++ )
			encodeTable[i] = (char)(65 + i);

		int j = 0;
		for( i = 26; i <= 51; i++ )
			encodeTable[i] = (char)(97 + j++);

		j = 0;
		for( i = 52; i <= 61; i++ )
			encodeTable[i] = (char)(48 + j++);

		encodeTable[62] = 43;
		encodeTable[63] = 47;
	}

	/**
	 * Moves the non-whitespace characters to the front of buffer in place and returns how many
	 * were kept; entries past that count are stale, so callers must read only that many. A null
	 * buffer gives 0.
	 */
	private static int stripWhitespace( char buffer[] )
	{
		int ctr = 0;
		if( buffer != null )
		{
			int len = buffer.length;
			for( int i = 0; i < len; i++ )
				if( !isWhitespace( buffer[i] ) )
					buffer[ctr++] = buffer[i];

		}
		return ctr;
	}

	public static String encode( byte buffer[] )
	{
		if( buffer == null )
			return null;
		int size = buffer.length * 8;
		if( size == 0 )
			return "";
		int lightOver = size % 24;
		int dataBlocks = size / 24;
		// Each full 24-bit group gives four characters, and any remainder gives one more padded
		// group: 4 bytes is 32 bits, so 1 block, lightOver 8 and 8 characters.
		int encodedSize = dataBlocks * 4 + (lightOver == 0 ? 0 : 4);
		char encodedData[] = new char[encodedSize];
		byte k = 0;
		byte l = 0;
		byte b1 = 0;
		int encodedIndex = 0;
		int dataIndex = 0;
		for( int i = 0; i < dataBlocks; i++ )
		{
			k = buffer[dataIndex++];
			l = buffer[dataIndex++];
			b1 = buffer[dataIndex++];
			byte b21 = (byte)(l & 0xf);
			byte b31 = (byte)(k & 3);
			// Java's >> on a negative byte copies the sign bit into the top bits, and the XOR
			// clears those copies to get an unsigned shift: for k = 0xFF, k>>2 is -1, and -1 ^
			// 0xc0 is 0x3F, which is 63.
			byte b41 = (k & 0xffffff80) != 0 ? (byte)((byte)(k >> 2) ^ 0xc0) : (byte)(k >> 2);
			byte b51 = (l & 0xffffff80) != 0 ? (byte)((byte)(l >> 4) ^ 0xf0) : (byte)(l >> 4);
			byte b61 = (b1 & 0xffffff80) != 0 ? (byte)((byte)(b1 >> 6) ^ 0xfc) : (byte)(b1 >> 6);
			encodedData[encodedIndex++] = encodeTable[b41];
			// For "Man" (77, 97, 110) the four indices are 19, 22, 5 and 46, which give "TWFu".
			encodedData[encodedIndex++] = encodeTable[b51 | b31 << 4];
			encodedData[encodedIndex++] = encodeTable[b61 | b21 << 2];
			encodedData[encodedIndex++] = encodeTable[b1 & 0x3f];
		}

		// lightOver 8 means one leftover byte, written as two characters plus "=="; lightOver 16
		// means two leftover bytes, written as three characters plus "=".
		if( lightOver == 8 )
		{
			k = buffer[dataIndex];
			byte b31 = (byte)(k & 3);
			byte b41 = (k & 0xffffff80) != 0 ? (byte)((byte)(k >> 2) ^ 0xc0) : (byte)(k >> 2);
			encodedData[encodedIndex++] = encodeTable[b41];
			encodedData[encodedIndex++] = encodeTable[b31 << 4];
			encodedData[encodedIndex++] = padChar;
			encodedData[encodedIndex++] = padChar;
		}
		else
		if( lightOver == 16 )
		{
			k = buffer[dataIndex];
			l = buffer[dataIndex + 1];
			byte b21 = (byte)(l & 0xf);
			byte b31 = (byte)(k & 3);
			byte b41 = (k & 0xffffff80) != 0 ? (byte)((byte)(k >> 2) ^ 0xc0) : (byte)(k >> 2);
			byte b51 = (l & 0xffffff80) != 0 ? (byte)((byte)(l >> 4) ^ 0xf0) : (byte)(l >> 4);
			encodedData[encodedIndex++] = encodeTable[b41];
			encodedData[encodedIndex++] = encodeTable[b51 | b31 << 4];
			encodedData[encodedIndex++] = encodeTable[b21 << 2];
			encodedData[encodedIndex++] = padChar;
		}
		return new String( encodedData );
	}

	private static boolean isWhitespace( char c )
	{
		return c == ' ' || c == '\r' || c == '\n' || c == '\t';
	}

	public static byte[] decode( String data )
	{
		if( data == null )
			return null;
		char vals[] = data.toCharArray();
		// Whitespace anywhere is ignored, and the remaining count must be a multiple of 4: an
		// empty or whitespace-only string gives an empty array, while 5 characters give null.
		int len = stripWhitespace( vals );
		if( len % 4 != 0 )
			return null;
		int dataBlocks = len / 4;
		if( dataBlocks == 0 )
			return new byte[0];
		byte decodedData[] = new byte[dataBlocks * 3];
		int i;
		char b1 = '\0';
		char b2 = '\0';
		char b3 = '\0';
		char b4 = '\0';
		int encodedIndex = 0;
		int dataIndex = 0;
		for( i = 0; i < dataBlocks - 1; i++ )
		{
			if( !isBase64Char( (b1 = vals[encodedIndex++]) ) || !isBase64Char( (b2 = vals[encodedIndex++]) ) || !isBase64Char( (b3 = vals[encodedIndex++]) ) || !isBase64Char( (b4 = vals[encodedIndex++]) ) )
				return null;
			byte b11 = decodeTable[b1];
			byte b21 = decodeTable[b2];
			byte b31 = decodeTable[b3];
			byte b41 = decodeTable[b4];
			decodedData[dataIndex++] = (byte)(b11 << 2 | b21 >> 4);
			decodedData[dataIndex++] = (byte)((b21 & 0xf) << 4 | b31 >> 2 & 0xf);
			decodedData[dataIndex++] = (byte)(b31 << 6 | b41);
		}

		if( !isBase64Char( (b1 = vals[encodedIndex++]) ) || !isBase64Char( (b2 = vals[encodedIndex++]) ) )
			return null;
		byte b11 = decodeTable[b1];
		byte b21 = decodeTable[b2];
		b3 = vals[encodedIndex++];
		b4 = vals[encodedIndex++];
		if( !isBase64Char( b3 ) || !isBase64Char( b4 ) )
		{
			// "==" encodes one byte, so the low 4 bits of the second character must be zero. The
			// result has i*3+1 bytes, because dataIndex equals i*3 at this point.
			if( isPadChar( b3 ) && isPadChar( b4 ) )
			{
				if( (b21 & 0xf) != 0 )
					return null;
				byte tmp[] = new byte[i * 3 + 1];
				System.arraycopy( decodedData, 0, tmp, 0, i * 3 );
				tmp[dataIndex] = (byte)(b11 << 2 | b21 >> 4);
				return tmp;
			}

			// A single '=' encodes two bytes, so the low 2 bits of the third character must be
			// zero; '=' followed by a non-pad character falls to the else branch and returns null.
			if( !isPadChar( b3 ) && isPadChar( b4 ) )
			{
				byte b31 = decodeTable[b3];
				if( (b31 & 3) != 0 )
					return null;
				byte tmp[] = new byte[i * 3 + 2];
				System.arraycopy( decodedData, 0, tmp, 0, i * 3 );
				tmp[dataIndex++] = (byte)(b11 << 2 | b21 >> 4);
				tmp[dataIndex] = (byte)((b21 & 0xf) << 4 | b31 >> 2 & 0xf);
				return tmp;
			}
		else
			{
				return null;
			}
		}
		byte b31 = decodeTable[b3];
		byte b41 = decodeTable[b4];
		decodedData[dataIndex++] = (byte)(b11 << 2 | b21 >> 4);
		decodedData[dataIndex++] = (byte)((b21 & 0xf) << 4 | b31 >> 2 & 0xf);
		decodedData[dataIndex++] = (byte)(b31 << 6 | b41);
		return decodedData;
	}

	private static boolean isPadChar( char c )
	{
		return c == padChar;
	}

	private static boolean isBase64Char( char c )
	{
		// The range check runs first, so characters at or above 128 never index past the 128-entry
		// table.
		return c < '\200' && decodeTable[c] != -1;
	}

	public Base64Codec()
	{
	}
}
