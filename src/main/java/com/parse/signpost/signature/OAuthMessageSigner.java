/*
 * Base class for OAuth signers. It holds the consumer and token secrets, which the caller sets
 * before sign, and a commons-codec Base64 encoder that subclasses reach through base64Encode, as
 * HmacSha1MessageSigner does for its digest. The secrets are serialized with the signer, while the
 * encoder is rebuilt in readObject. Subclasses supply the method name and the signing itself.
 */
package com.parse.signpost.signature;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

import oauth.signpost.exception.OAuthMessageSignerException;
import oauth.signpost.http.HttpParameters;
import oauth.signpost.http.HttpRequest;

import org.apache.commons.codec.binary.Base64;

public abstract class OAuthMessageSigner implements Serializable {
	/**
	 * Being transient, this encoder is not serialized. Field initializers of a Serializable class
	 * are not run on deserialization, so readObject creates it again.
	 */
	private transient Base64 base64 = new Base64();

	/**
	 * Consumer secret, set by setConsumerSecret and read by getConsumerSecret.
	 */
	private String consumerSecret;
	/**
	 * Token secret, set by setTokenSecret and read by getTokenSecret.
	 */
	private String tokenSecret;

	/**
	 * Returns the name of the signature method implemented by this signer.
	 */
	public abstract String getSignatureMethod();

	/**
	 * <p>
	 * Creates an OAuth signature for the given request and parameters. The key is built from the two secrets of this signer,
	 * each percent encoded and separated by an '&' character (ASCII code 38) even if either secret is empty.
	 * </p>
	 * 
	 * @throws OAuthMessageSignerException
	 *             in case signature could not be generated.
	 */
	public abstract String sign(HttpRequest request, HttpParameters para) throws OAuthMessageSignerException;

	/**
	 * Utility for base64 encoding.
	 */
	protected String base64Encode(byte[] bytes) {
		// Base64 output is ASCII, so the platform charset turns it into the same characters.
		return new String(base64.encode(bytes));
	}

	/**
	 * The setter takes the value as given, null included; sign implementations read it back
	 * through the getter.
	 */
	public void setConsumerSecret(String consumerSecret) {
		this.consumerSecret = consumerSecret;
	}

	public String getConsumerSecret() {
		return consumerSecret;
	}

	public void setTokenSecret(String tokenSecret) {
		this.tokenSecret = tokenSecret;
	}

	public String getTokenSecret() {
		return tokenSecret;
	}

	/**
	 * Without this step a deserialized signer's base64 would be null and base64Encode would throw
	 * NullPointerException. defaultReadObject runs first to restore the two secrets.
	 */
	private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
		stream.defaultReadObject();
		base64 = new Base64();
	}

}
