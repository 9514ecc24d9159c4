/*
 * Builds SMART Health Card QR strings for tests and writes the matching public keys where the app
 * reads imported issuers. card assembles a FHIR bundle, raw-deflates it, signs the compact JWS
 * with a key from newKey, and turns it into the numeric shc:/ form. importKey publishes that key's
 * x and y under the same kid, so a card can only match an imported key written by importKey with
 * the key and kid it was signed with.
 */
package com.evrerio.face.testutil;

import android.content.Context;

import com.evrerio.face.devices.util.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.zip.Deflater;

/** SMART Health Card QR codes signed with P-256 keys made in the test, and their issuer key files. */
public final class ShcCards {
    private ShcCards() {
    }

    public static KeyPair newKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        // secp256r1 is the P-256 curve that the ES256 alg and the JWK crv field name.
        generator.initialize(new ECGenParameterSpec("secp256r1"));
        return generator.generateKeyPair();
    }

    /** Writes the public key as a JWK Set into the app's files/jwks folder, as an imported key. */
    public static void importKey(Context context, KeyPair key, String kid) throws Exception {
        ECPublicKey pub = (ECPublicKey) key.getPublic();
        // x and y go in as 32-byte big-endian values in unpadded base64url, as JWK expects; fixed
        // trims or pads the BigInteger bytes to that width.
        String jwks = "{\"keys\":[{\"kty\":\"EC\",\"kid\":\"" + kid + "\",\"use\":\"sig\",\"alg\":\"ES256\",\"crv\":\"P-256\","
                + "\"x\":\"" + b64(fixed(pub.getW().getAffineX())) + "\",\"y\":\"" + b64(fixed(pub.getW().getAffineY())) + "\"}]}";
        File dir = new File(FileUtils.getFilesPath(context) + "/jwks");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, kid + ".jwks"))) {
            out.write(jwks.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A shc:/ QR for the patient with the given number of completed immunizations, signed by key. */
    public static String card(KeyPair key, String kid, String given, String family, int completed) throws Exception {
        StringBuilder entries = new StringBuilder("{\"fullUrl\":\"resource:0\",\"resource\":{\"resourceType\":\"Patient\","
                + "\"name\":[{\"family\":\"" + family + "\",\"given\":[\"" + given + "\"]}],\"birthDate\":\"1980-01-02\"}}");
        // Each completed immunization is its own entry, numbered resource:1 upward and pointing
        // back at the patient at resource:0; completed 0 gives a bundle with only the patient.
        for (int i = 0; i < completed; i++) {
            entries.append(",{\"fullUrl\":\"resource:").append(i + 1).append("\",\"resource\":{\"resourceType\":\"Immunization\","
                    + "\"status\":\"completed\",\"vaccineCode\":{\"coding\":[{\"system\":\"http://hl7.org/fhir/sid/cvx\",\"code\":\"207\"}]},"
                    + "\"patient\":{\"reference\":\"resource:0\"},\"occurrenceDateTime\":\"2021-0").append(i + 1).append("-01\"}}");
        }
        String payload = "{\"iss\":\"https://issuer.example\",\"nbf\":1600000000,\"vc\":{\"type\":[\"https://smarthealth.cards#health-card\"],"
                + "\"credentialSubject\":{\"fhirVersion\":\"4.0.1\",\"fhirBundle\":{\"resourceType\":\"Bundle\",\"type\":\"collection\","
                + "\"entry\":[" + entries + "]}}}}";
        String header = "{\"zip\":\"DEF\",\"alg\":\"ES256\",\"kid\":\"" + kid + "\"}";
        // The signing input is the header and the compressed payload, each unpadded base64url,
        // joined by a dot; zip DEF in the header tells the reader to inflate the payload.
        String input = b64(header.getBytes(StandardCharsets.UTF_8)) + "." + b64(deflate(payload.getBytes(StandardCharsets.UTF_8)));
        Signature signer = Signature.getInstance("SHA256withECDSA");
        signer.initSign(key.getPrivate());
        signer.update(input.getBytes(StandardCharsets.US_ASCII));
        String jws = input + "." + b64(joseSignature(signer.sign()));
        StringBuilder qr = new StringBuilder("shc:/");
        for (char c : jws.toCharArray()) {
            // Each JWS character becomes two decimal digits of its code minus 45, so '.' (46)
            // gives 01 and 'A' (65) gives 20.
            qr.append(String.format("%02d", c - 45));
        }
        return qr.toString();
    }

    private static byte[] deflate(byte[] data) {
        // nowrap true emits raw DEFLATE with no zlib header or checksum, the form zip DEF names.
        Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION, true);
        deflater.setInput(data);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Each call fills at most 4096 bytes, so the loop drains output until the whole input has
        // been compressed.
        while (!deflater.finished()) {
            out.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        return out.toByteArray();
    }

    /** DER ECDSA signature to JOSE r||s. */
    private static byte[] joseSignature(byte[] der) {
        // DER is a SEQUENCE tag and length, then INTEGER tag, r length at index 3 and r from index
        // 4, then the same for s; with a 32-byte r, s length sits at 37 and s starts at 38.
        int rLength = der[3];
        BigInteger r = new BigInteger(1, Arrays.copyOfRange(der, 4, 4 + rLength));
        int sLength = der[5 + rLength];
        BigInteger s = new BigInteger(1, Arrays.copyOfRange(der, 6 + rLength, 6 + rLength + sLength));
        byte[] out = new byte[64];
        System.arraycopy(fixed(r), 0, out, 0, 32);
        System.arraycopy(fixed(s), 0, out, 32, 32);
        return out;
    }

    private static byte[] fixed(BigInteger value) {
        byte[] bytes = value.toByteArray();
        byte[] out = new byte[32];
        // toByteArray gives 33 bytes when the top bit is set (a leading sign zero) or fewer than
        // 32 for small values; copying the last min(length, 32) bytes right-aligned drops that
        // byte or left-pads, e.g. 31 bytes land at offset 1.
        int copy = Math.min(bytes.length, 32);
        System.arraycopy(bytes, bytes.length - copy, out, 32 - copy, copy);
        return out;
    }

    private static String b64(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }
}
