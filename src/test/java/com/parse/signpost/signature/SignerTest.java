/*
 * Tests the OAuth request signing. HmacSha1MessageSigner builds the signature base string from the
 * request and the parameters, then signs it with the consumer and token secrets. A serialized copy
 * must give the same signature. SignatureBaseString's normalization is checked on its own: scheme
 * and host are lowercased, the default port is dropped and a non-default one kept, and an empty
 * path becomes "/". oauth_signature and realm are left out of the parameter string, and generate
 * joins the method, the URL and the parameters.
 */
package com.parse.signpost.signature;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import oauth.signpost.basic.HttpURLConnectionRequestAdapter;
import oauth.signpost.http.HttpParameters;
import oauth.signpost.http.HttpRequest;

import org.junit.Test;

public class SignerTest {
    /**
     * Opens a connection only to wrap it, without connecting, so the requests use
     * HttpURLConnection's default method, GET.
     */
    private static HttpRequest get(String url) throws Exception {
        return new HttpURLConnectionRequestAdapter((HttpURLConnection) new URL(url).openConnection());
    }

    /** The signature example published with the OAuth 1.0 specification (appendix A.5). */
    @Test
    public void signsThePublishedOAuthExample() throws Exception {
        HttpParameters params = new HttpParameters();
        params.put("file", "vacation.jpg");
        params.put("size", "original");
        params.put("oauth_consumer_key", "dpf43f3p2l4k3l03");
        params.put("oauth_token", "nnpp935s01sl7vtp");
        params.put("oauth_signature_method", "HMAC-SHA1");
        params.put("oauth_timestamp", "1191242096");
        params.put("oauth_nonce", "kllo9940pd9333jh");
        params.put("oauth_version", "1.0");
        HmacSha1MessageSigner signer = new HmacSha1MessageSigner();
        signer.setConsumerSecret("kd24iq12o263ja94");
        signer.setTokenSecret("pfsferu6ol9j7j98");
        // The secrets key the HMAC; the parameters and the request URL make up the base string
        // that is signed.
        assertEquals("tR3+Ty81lMeYAr/Fid0kMTYa/WM=", signer.sign(get("http://photos.example.net/photos"), params));
        // A serialized signer signs the same once read back.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(signer);
        }
        // The copy is read back as the base type and signs without the secrets being set again, so
        // they travel with the serialized object.
        OAuthMessageSigner copy = (OAuthMessageSigner) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("tR3+Ty81lMeYAr/Fid0kMTYa/WM=", copy.sign(get("http://photos.example.net/photos"), params));
    }

    @Test
    public void baseStringNormalizesUrlAndLeavesOutSignatureAndRealm() throws Exception {
        // Uppercase scheme and host are lowercased, and the scheme's default port 80 is dropped.
        assertEquals("http://photos.example.net/photos", new SignatureBaseString(get("HTTP://Photos.Example.NET:80/photos"), null).normalizeRequestUrl());
        // Port 8443 isn't the default for https, so it stays, and the empty path becomes "/".
        assertEquals("https://example.com:8443/", new SignatureBaseString(get("https://Example.com:8443"), null).normalizeRequestUrl());
        HttpParameters params = new HttpParameters();
        params.put("oauth_signature", "sig");
        params.put("oauth_token", "t");
        params.put("realm", "r");
        // oauth_signature and realm are dropped, leaving only oauth_token.
        assertEquals("oauth_token=t", new SignatureBaseString(get("http://example.com/"), params).normalizeRequestParameters());
        // Method, normalized URL and parameter string joined by "&", each percent-encoded, so ":"
        // becomes %3A, "/" becomes %2F and "=" becomes %3D.
        assertEquals("GET&http%3A%2F%2Fexample.com%2F&oauth_token%3Dt", new SignatureBaseString(get("http://example.com/"), params).generate());
        HttpParameters encoded = new HttpParameters();
        encoded.put("a%20b", "c%26d");
        encoded.put("z", "1");
        // Keys and values already percent-encoded are kept as given rather than encoded again, and
        // the pairs are sorted by key.
        assertEquals("a%20b=c%26d&z=1", new SignatureBaseString(get("https://api.example.com/v1/Items"), encoded).normalizeRequestParameters());
    }
}
