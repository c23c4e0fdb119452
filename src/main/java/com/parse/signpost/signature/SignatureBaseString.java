/*
 * Builds the OAuth 1.0 signature base string for one request. generate() joins the HTTP method,
 * the percent-encoded normalized URL and the percent-encoded parameter string with '&'.
 * normalizeRequestUrl lowercases the scheme and authority, drops a default port and keeps only the
 * raw path. normalizeRequestParameters joins each parameter's query-string form in the parameter
 * set's own order and skips oauth_signature and realm. Both helpers are public and can be called
 * on their own, and HmacSha1MessageSigner creates a new instance for every sign call and calls
 * generate() once.
 */
package com.parse.signpost.signature;

import java.net.URI;
import java.net.URISyntaxException;

import oauth.signpost.OAuth;
import oauth.signpost.exception.OAuthMessageSignerException;
import oauth.signpost.http.HttpParameters;
import oauth.signpost.http.HttpRequest;

/**
 * <p>
 * The building of the <em>signature base string</em> is of crucial importance to sign a request in the OAuth 1.0 way. This class is responsible to create such a string.
 * </p>
 */
public class SignatureBaseString {

	/**
	 * <p>
	 * The request that we are trying to "base string" about.
	 * </p>
	 */
	private HttpRequest request;

	/**
	 * <p>
	 * The parameters assembled to this request, including the "oauth_*" parameters.
	 * </p>
	 */
	private HttpParameters requestParameters;

	/**
	 * Constructor for the class.
	 */
	public SignatureBaseString(HttpRequest request, HttpParameters para) {
		// setup
		this.request = request;
		// para may be null; normalizeRequestParameters() then yields an empty parameter string.
		this.requestParameters = para;
	}

	/**
	 * <p>
	 * Creates the signature base string.
	 * </p>
	 * 
	 * <p>
	 * The OAuth signature base string is composed of:
	 * <ul>
	 * <li>the HTTP request method;</li>
	 * <li>the character <code>'&'</code> (ASCII code 38);</li>
	 * <li>the <em>percent encoded</em> URL;</li>
	 * <li>the character <code>'&'</code> (ASCII code 38);</li>
	 * <li>the <em>percent encoded</em> parameter string.
	 * </ul>
	 * </p>
	 * 
	 * <p>
	 * The <code>oauth_signature</code> and <code>realm</code> parameters are excluded from the Signature Base String calculation.
	 * </p>
	 * 
	 * @return The signature base string.
	 * @throws OAuthMessageSignerException
	 *             in case something goes wrong with the assemble of the base string.
	 */
	public String generate() throws OAuthMessageSignerException {
		try {
			// Compose the elements
			String requestUrl = normalizeRequestUrl();
			// Both parts are built before the StringBuilder, so a URISyntaxException from normalizeRequestUrl() is
			// caught and wrapped below.
			String paraString = normalizeRequestParameters();
			// Builds the base string
			return new StringBuilder().append(this.request.getMethod()) // [HTTP-METHOD]
					.append('&').append(OAuth.percentEncode(requestUrl)) // [NORMALIZED-URL]
					.append('&').append(OAuth.percentEncode(paraString)) // [NORMALIZED-PARAMETERS]
					.toString();

		} catch (Exception ex) {
			// Every failure is wrapped in OAuthMessageSignerException, including runtime ones such as a URL
			// with no scheme.
			throw new OAuthMessageSignerException(ex);
		}
	}

	/**
	 * Normalizes the URL based on the specification.
	 * 
	 * @return the resulting normalized URL, in <em>lowercase</em> (scheme, authority).
	 */
	public String normalizeRequestUrl() throws URISyntaxException {
		// extract elements from the URI
		URI uri = new URI(this.request.getRequestUrl());

		// start lowercase to do comparisons
		String scheme = uri.getScheme().toLowerCase();
		// getScheme() and getAuthority() return null for a URI without them, and the call then
		// throws NullPointerException, which generate() wraps.
		String authority = uri.getAuthority().toLowerCase();

		// standard scheme: port is removed
		boolean dropPort = (scheme.equals("http") && uri.getPort() == 80) //
				|| (scheme.equals("https") && uri.getPort() == 443);

		// removes the port because it is redundant information
		if (dropPort) {
			// find the last : in the string
			int index = authority.lastIndexOf(":");

			// lastIndexOf keeps the colons inside a bracketed IPv6 host. "example.com:80" becomes
			// "example.com", and "[::1]:443" becomes "[::1]".
			if (index >= 0) authority = authority.substring(0, index);
		}

		String path = uri.getRawPath();

		// First part
		String result = scheme + "://" + authority;

		// Adds the path
		if (path != null && path.length() > 0)
			result += path;
		else
			result += '/';

		// done
		return result;
	}

	/**
	 * <p>
	 * Normalizes the parameters of the request.
	 * </p>
	 * 
	 * <p>
	 * The parameters are expected to be sorted already; their encoded forms are joined with <code>'&'</code>.
	 * </p>
	 * 
	 * @return The normalized parameters.
	 */
	public String normalizeRequestParameters() {
		// empty parameters
		if (this.requestParameters == null) return "";

		// add all parameters
		int index = 0;
		// With a null parameter set the base string ends in '&' followed by nothing.
		StringBuilder sb = new StringBuilder();
		// Output order is the key set's iteration order, so the parameter set must already iterate
		// in sorted order.
		for (String name : this.requestParameters.keySet()) {
			// the signature itself and the realm are not signed
			if (!"oauth_signature".equals(name) && !"realm".equals(name)) {
				// puts the & at this point
				if (index > 0) sb.append("&");

				// uses the "encoded" instead of the plain one
				sb.append(this.requestParameters.getAsQueryString(name, false));
				// index counts only parameters actually written, so a skipped oauth_signature or
				// realm never leaves a stray '&'. For example, a=1, oauth_signature and b=2 give
				// a=1&b=2.
				index++;
			}
		}

		// finished
		return sb.toString();
	}
}
