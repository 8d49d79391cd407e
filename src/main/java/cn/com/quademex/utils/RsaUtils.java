/*
 * Encrypts and decrypts strings with RSA and PKCS#1 v1.5 padding, using one public key embedded as
 * a Base64 X.509 string and rebuilt by loadPublicKey on each call. encrypt turns UTF-8 text into
 * one cipher block and returns it as Base64. decrypt decodes Base64, splits the bytes into
 * 128-byte blocks, runs each through the cipher with the public key and joins the results as
 * UTF-8. Both methods return null on any exception.
 */
package cn.com.quademex.utils;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtils {
	
	private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCvCHUOICUmjfv/SU0Q4qyfoVB4\r"
			+"CvT2y0HauVJW8KZ9NLfL2/Uqx8qovLGyjXNC/cZvMDmFgB45VzshRraDpOCr+4yM\r"
			+"FnE/3KoOCA1yeWtdhSYYIlzxji5d0RC7TCtPXKMKNYn2mFG/bpV4423fNcgy/ogx\r"
			+"LnptvkyaTiTPqMxAQwIDAQAB";
	
	private final static String ALGORITHM = "RSA";

	
	/**
	 * 载入公钥
	 */
	private static PublicKey loadPublicKey(String algorithm,String publicKey)
			throws NoSuchAlgorithmException, Exception {
			byte[] decodedKey = Base64.decode(publicKey,Base64.DEFAULT);
			X509EncodedKeySpec x509 = new X509EncodedKeySpec(decodedKey);
			// The Base64 text is decoded into DER bytes and parsed as an X.509
			// SubjectPublicKeyInfo structure.
			return KeyFactory.getInstance(algorithm).generatePublic(x509);
		}

		
	/**
	 * 解密
	 */
	public static String decrypt(String variable){
		try {
			PublicKey pubKey = loadPublicKey(ALGORITHM, PUBLIC_KEY);
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.DECRYPT_MODE, pubKey);
			
			ByteArrayInputStream bais = new ByteArrayInputStream(Base64
					.decode(variable,Base64.DEFAULT));
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] bb = new byte[128]; // 128 = 1024 / 8
			int length = 0;
			// read fills at most 128 bytes; a shorter final read is copied into an array of exact
			// length because doFinal processes the whole array it is given. For 300 input bytes
			// the blocks are 128, 128 and 44.
			while ((length = bais.read(bb)) != -1) {
				byte[] block = bb;
				if (bb.length != length) {
					block = new byte[length];
					for (int i = 0; i < length; i++) {
						block[i] = bb[i];
					}
				}
				baos.write(cipher.doFinal(block));
			}

			return new String(baos.toByteArray(), "utf-8");
		} catch (Exception e) {
			
		}
		// Reached after any failure, such as malformed Base64 or a block the cipher rejects.
		return null;
	}
	
	/**
	 * rsa加密
	 */
	public static String encrypt(String str){
		try {
			PublicKey pubKey = loadPublicKey(ALGORITHM, PUBLIC_KEY);
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, pubKey);
			// The whole plaintext goes through a single doFinal, so text longer than one padded
			// block throws and the method returns null.
			byte[] byt = cipher.doFinal(str.getBytes("UTF-8"));
			// With DEFAULT flags, Android's Base64 wraps long output with line breaks, so the
			// result can contain newlines.
			return new String(Base64.encode(byt,Base64.DEFAULT));
		} catch (Exception e) {
			return null;
		}
	}
}
