/*
 * Signs a message with an RSA private key given as Base64 PKCS#8 text, using SHA1withRSA over the
 * message's UTF-8 bytes, and returns the signature as Base64; any exception is printed and null is
 * returned.
 */
package com.dravetec.util.crypto;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner  {

	public static String sign(String msg,String privateKey) {
		String   outStr  =  null ;		
		PrivateKey prikey;
		try {
			PKCS8EncodedKeySpec privatePKCS8 = new PKCS8EncodedKeySpec(Base64Codec.decode(privateKey));
			KeyFactory keyFactory = KeyFactory.getInstance( "RSA" );
			prikey = keyFactory.generatePrivate(privatePKCS8);
			Signature  sig  =  Signature.getInstance("SHA1WithRSA");
			sig.initSign(prikey);   // 用private key来进行签名
			sig.update(msg.getBytes("UTF-8"));   // 指定需要签名的内容
			outStr = Base64Codec.encode(sig.sign());   // 取得签名字串
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return  outStr; 
				
	}

	 
}
