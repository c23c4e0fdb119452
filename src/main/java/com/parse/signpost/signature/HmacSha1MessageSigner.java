/*
 * Signs an OAuth request with HMAC-SHA1. It keys a Mac with the two secrets held by
 * OAuthMessageSigner, feeds it the UTF-8 bytes of the request's SignatureBaseString, and returns
 * the digest Base64-encoded.
 */
package com.parse.signpost.signature;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import oauth.signpost.OAuth;
import oauth.signpost.exception.OAuthMessageSignerException;
import oauth.signpost.http.HttpParameters;
import oauth.signpost.http.HttpRequest;

public class HmacSha1MessageSigner extends OAuthMessageSigner {

	@Override
	public String getSignatureMethod() {
		// This is the OAuth method name reported to callers; the JCA algorithm name used below is
		// spelled "HmacSHA1".
		return "HMAC-SHA1";
	}

	@Override
	public String sign(HttpRequest request, HttpParameters para) throws OAuthMessageSignerException {
		try {
			// The key always holds both secrets, in the order consumer secret then token secret.
			String keyString = OAuth.percentEncode(getConsumerSecret()) //
					+ '&' + OAuth.percentEncode(getTokenSecret());
			byte[] keyBytes = keyString.getBytes("UTF-8");

			SecretKey key = new SecretKeySpec(keyBytes, "HmacSHA1");
			// Each call builds its own Mac, so concurrent sign calls on one signer share no Mac
			// state.
			Mac mac = Mac.getInstance("HmacSHA1");
			mac.init(key);

			// Build the signature base string
			String sb = new SignatureBaseString(request, para).generate();
			OAuth.debugOut("SBS", sb);

			byte[] text = sb.getBytes("UTF-8");
			// HMAC-SHA1 gives 20 bytes, so the Base64 text is 28 characters: ceil(20 / 3) = 7
			// groups of 4, the last one padded.
			byte[] signedBytes = mac.doFinal(text);

			String signature = base64Encode(signedBytes);
			// trim() strips any surrounding whitespace from the encoder's output before it becomes
			// the signature.
			return signature.trim();
		} catch (GeneralSecurityException gex) {
			// Both checked failures are wrapped in OAuthMessageSignerException, so callers handle a single
			// exception type.
			throw new OAuthMessageSignerException(gex);
		} catch (UnsupportedEncodingException uex) {
			throw new OAuthMessageSignerException(uex);
		}

	}
}
