package com.parse.c.d;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

import oauth.signpost.exception.OAuthMessageSignerException;
import oauth.signpost.http.HttpParameters;
import oauth.signpost.http.HttpRequest;

import org.apache.commons.codec.binary.Base64;

public abstract class c_2 implements Serializable {
	/**
	 * Being transient, this encoder is not serialized. Field initializers of a Serializable class
	 * are not run on deserialization, so readObject creates it again.
	 */
	private transient Base64 a = new Base64();

	/**
	 * Consumer secret, set by a(String) and read by b().
	 */
	private String b;
	/**
	 * Token secret, set by b(String) and read by c().
	 */
	private String c;

	/**
	 * Returns the name of the signature method implemented by this signer.
	 */
	public abstract String a();

	/**
	 * <p>
	 * Creates an OAuth signature for the given request and parameters. The key is built from the two secrets of this signer,
	 * each percent encoded and separated by an '&' character (ASCII code 38) even if either secret is empty.
	 * </p>
	 * 
	 * @throws OAuthMessageSignerException
	 *             in case signature could not be generated.
	 */
	public abstract String a(HttpRequest request, HttpParameters para) throws OAuthMessageSignerException;

	/**
	 * Utility for base64 encoding.
	 */
	protected String a(byte[] bytes) {
		return new String(a.encode(bytes));
	}

	public void a(String consumerSecret) {
		this.b = consumerSecret;
	}

	public String b() {
		return b;
	}

	public void b(String tokenSecret) {
		this.c = tokenSecret;
	}

	public String c() {
		return c;
	}

	private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
		stream.defaultReadObject();
		a = new Base64();
	}

}
