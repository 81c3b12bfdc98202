/*
 * Checks Base64Codec against the JDK encoder for lengths 0 to 6, covering every padding case, its
 * null answer on bad input, and that RsaSigner's Base64 signature verifies as SHA1withRSA.
 */
package com.dravetec.util.crypto;

import static org.junit.Assert.*;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;
import java.util.Random;

import org.junit.Test;

public class CryptoTest {

	@Test
	public void base64RoundTripAndBadInput() {
		for (int n = 0; n < 7; n++) {
			byte[] data = new byte[n];
			new Random(n).nextBytes(data);
			String text = Base64Codec.encode(data);
			assertEquals(Base64.getEncoder().encodeToString(data), text);
			assertArrayEquals(data, Base64Codec.decode(text));
		}
		// "abc" is not a multiple of 4 long and "ab!d" holds a character outside the alphabet;
		// both give null, not an exception.
		assertNull(Base64Codec.decode("abc"));
		assertNull(Base64Codec.decode("ab!d"));
	}

	@Test
	public void signatureVerifiesWithThePublicKey() throws Exception {
		KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
		String signed = RsaSigner.sign("orderId=42&amount=600", Base64Codec.encode(keys.getPrivate().getEncoded()));
		Signature verifier = Signature.getInstance("SHA1withRSA");
		verifier.initVerify(keys.getPublic());
		verifier.update("orderId=42&amount=600".getBytes("UTF-8"));
		assertTrue(verifier.verify(Base64Codec.decode(signed)));
	}
}
