/*
 * Signs order text for payment. It decodes a Base64 PKCS8 RSA private key, signs the UTF-8 bytes
 * of the content with SHA1withRSA, and returns the signature as single-line Base64. Any failure
 * along the way is printed and gives null.
 */
package com.telmevik.kuaims.activity.ipayment;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 支付宝订单签名：用商户的 RSA 私钥（PKCS8，Base64）对订单信息做 SHA1withRSA 签名
 */
public class SignUtils {

	private static final String ALGORITHM = "RSA";

	private static final String SIGN_ALGORITHMS = "SHA1WithRSA";

	private static final String DEFAULT_CHARSET = "UTF-8";

	/**
	 * @param content    待签名的订单信息
	 * @param privateKey Base64 编码的 PKCS8 私钥
	 * @return Base64 编码的签名；私钥无效时为 null
	 */
	public static String sign(String content, String privateKey) {
		try {
			PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
			KeyFactory keyf = KeyFactory.getInstance(ALGORITHM);
			PrivateKey priKey = keyf.generatePrivate(priPKCS8);

			Signature signature = Signature.getInstance(SIGN_ALGORITHMS);
			signature.initSign(priKey);
			signature.update(content.getBytes(DEFAULT_CHARSET));

			byte[] signed = signature.sign();
			// NO_WRAP keeps the signature on one line; DEFAULT would insert line breaks into the
			// text.
			return Base64.encodeToString(signed, Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
