/*
 * Decodes SMART Health Card QR text on a background thread and reports through the callback.
 * numericToJws turns the digits into a compact JWS. decode splits it, inflates the payload when
 * the header says DEF, looks up the issuer key by kid, checks the ES256 signature, then walks the
 * FHIR bundle for the first patient and the number of completed immunizations. That number is
 * mapped to a level by the configured threshold. A bad signature comes back through onSuccess as a
 * result with level -1, while malformed input goes to onFail.
 */
package com.evrerio.face.devices.health.smart;

import android.util.Base64;

import com.evrerio.face.devices.base.MyApplication;
import com.evrerio.face.devices.health.HealthCodeApi;
import com.evrerio.face.devices.health.HealthCodeCallback;
import com.evrerio.face.devices.health.HealthCodeResult;
import com.evrerio.face.devices.health.ImmunizationInfo;
import com.evrerio.face.devices.language.LanguageUtil;
import com.galrotia.library_card.IDCard;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.PublicKey;
import java.security.Signature;
import java.util.zip.Inflater;

/**
 * SMART Health Card: 解码 shc:/ 二维码(JWS), 用导入的发行方公钥验证 ES256 签名,
 * 从 FHIR Bundle 读取姓名、出生日期和已完成的疫苗接种次数
 */
public class SmartHealthCardApi extends HealthCodeApi {

    private static final String PREFIX = "shc:/";

    @Override
    public void httpPostFromCode(final String code, final HealthCodeCallback callback) {
        new Thread() {
            @Override
            public void run() {
                HealthCodeResult result;
                try {
                    // Runtime errors, such as IllegalArgumentException from numericToJws or from
                    // Base64 decoding, reach onFail with their own message. Checked ones, for
                    // example from inflate or the signature engine, are wrapped with the localized
                    // message.
                    result = decode(code);
                } catch (RuntimeException e) {
                    callback.onFail(e);
                    return;
                } catch (Exception e) {
                    callback.onFail(new RuntimeException(LanguageUtil.i18n("健康码识别错误或已失效"), e));
                    return;
                }
                callback.onSuccess(result);
            }
        }.start();
    }

    @Override
    public void httpPostFromIdCard(IDCard idCard, HealthCodeCallback callback) {
        // Fails at once on the caller's thread, unlike httpPostFromCode, which reports from a new
        // thread.
        callback.onFail(new UnsupportedOperationException("SMART Health Card: no ID card lookup"));
    }

    private HealthCodeResult decode(String qr) throws Exception {
        String jws = numericToJws(qr.trim());
        // split drops trailing empty strings, so "a.b." yields two parts and is rejected like any
        // other count but three.
        String[] parts = jws.split("\\.");
        if (parts.length != 3) {
            throw new IllegalArgumentException("not a JWS: " + parts.length + " parts");
        }
        JsonObject header = JsonParser.parseString(new String(base64Url(parts[0]), StandardCharsets.UTF_8)).getAsJsonObject();
        byte[] payloadBytes = base64Url(parts[1]);
        // The payload is inflated only when zip is exactly "DEF"; any other value leaves the bytes
        // as they are for JSON parsing.
        if (header.has("zip") && "DEF".equals(header.get("zip").getAsString())) {
            payloadBytes = inflate(payloadBytes);
        }
        JsonObject payload = JsonParser.parseString(new String(payloadBytes, StandardCharsets.UTF_8)).getAsJsonObject();

        // 签名: 发行方公钥必须已导入, 且签名有效, 否则为无效码
        String kid = header.has("kid") ? header.get("kid").getAsString() : null;
        // A new JwksUtil rereads the jwks folder for every decode, so keys imported since the last
        // scan apply immediately. A header without kid finds no key.
        PublicKey key = new JwksUtil(MyApplication.getMyApplication()).getPublicKey(kid);
        // The checks short-circuit: verify runs only when a key exists and alg is ES256. It signs
        // the first two segments exactly as received, not the decoded payload.
        if (key == null || !"ES256".equals(header.has("alg") ? header.get("alg").getAsString() : null)
                || !verify(key, (parts[0] + "." + parts[1]).getBytes(StandardCharsets.US_ASCII), base64Url(parts[2]))) {
            // A level of -1 lies outside the 0 to 2 range that level() returns, and the result
            // carries no name, birth date or info.
            return new HealthCodeResult(-1, null, null, null);
        }

        // A payload lacking the vc, credentialSubject or fhirBundle objects throws a runtime
        // exception here or at its next use, which reaches onFail.
        JsonObject subject = payload.getAsJsonObject("vc").getAsJsonObject("credentialSubject");
        String fhirVersion = subject.has("fhirVersion") ? subject.get("fhirVersion").getAsString() : null;
        JsonObject bundle = subject.getAsJsonObject("fhirBundle");

        String name = null;
        String birthDate = null;
        int completed = 0;
        JsonArray entries = bundle.getAsJsonArray("entry");
        if (entries != null) {
            for (JsonElement entry : entries) {
                JsonObject resource = entry.getAsJsonObject().getAsJsonObject("resource");
                if (resource == null || !resource.has("resourceType")) {
                    continue;
                }
                String type = resource.get("resourceType").getAsString();
                // Only the first Patient supplies the name and birth date; later Patient entries
                // are ignored.
                if ("Patient".equals(type) && name == null) {
                    name = patientName(resource);
                    birthDate = resource.has("birthDate") ? resource.get("birthDate").getAsString() : null;
                } else if ("Immunization".equals(type) && resource.has("status")
                        && "completed".equals(resource.get("status").getAsString())) {
                    // Each entry with status "completed" adds one. Two completed entries plus one
                    // with another status give 2.
                    completed++;
                }
            }
        }

        // The bundle text is written back out from the parsed tree, so its spacing may differ from
        // the decoded payload.
        ImmunizationInfo info = new ImmunizationInfo(completed, fhirVersion, bundle.toString());
        return new HealthCodeResult(level(completed), name, birthDate, info);
    }

    /**
     * 0: 达到设置的接种次数, 1: 已接种但未达到, 2: 未接种
     */
    private int level(int completed) {
        // With a threshold of 2, 2 or more completed gives 0, 1 completed gives 1 and 0 completed
        // gives 2. With a threshold of 0 or less, every count gives 0.
        if (completed >= getConfig().getImmunizationCompleted()) {
            return 0;
        }
        return completed > 0 ? 1 : 2;
    }

    private static String patientName(JsonObject patient) {
        JsonArray names = patient.getAsJsonArray("name");
        if (names == null || names.size() == 0) {
            return null;
        }
        JsonObject first = names.get(0).getAsJsonObject();
        // Only the first name entry is used. Its text wins when present; otherwise the given parts
        // and the family name are joined, e.g. given ["Ann","B."] and family "Lee" give "Ann B.
        // Lee". A name entry with neither gives "" rather than null.
        if (first.has("text")) {
            return first.get("text").getAsString();
        }
        StringBuilder builder = new StringBuilder();
        JsonArray given = first.getAsJsonArray("given");
        if (given != null) {
            for (JsonElement part : given) {
                builder.append(part.getAsString()).append(' ');
            }
        }
        if (first.has("family")) {
            builder.append(first.get("family").getAsString());
        }
        return builder.toString().trim();
    }

    /**
     * shc:/ 后每两位数字 + 45 为一个字符
     */
    private static String numericToJws(String qr) {
        // The prefix is matched ignoring case, so "SHC:/" is accepted too.
        if (!qr.regionMatches(true, 0, PREFIX, 0, PREFIX.length())) {
            throw new IllegalArgumentException("not a SMART Health Card: " + qr);
        }
        String digits = qr.substring(PREFIX.length());
        // Text split across several QR codes, which puts extra slashes in the digits, is rejected.
        if (digits.indexOf('/') >= 0) {
            throw new IllegalArgumentException("chunked SMART Health Card not supported");
        }
        // Odd or non-digit input fails here. Empty digits pass but give an empty JWS, which decode
        // then rejects as one part.
        if (digits.length() % 2 != 0 || !digits.matches("[0-9]*")) {
            throw new IllegalArgumentException("bad SMART Health Card digits");
        }
        StringBuilder builder = new StringBuilder(digits.length() / 2);
        for (int i = 0; i < digits.length(); i += 2) {
            // Each pair becomes one character, e.g. "56" gives 56 + 45 = 101, 'e', and "00" gives
            // '-'.
            builder.append((char) (Integer.parseInt(digits.substring(i, i + 2)) + 45));
        }
        return builder.toString();
    }

    private static byte[] base64Url(String text) {
        return Base64.decode(text, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    /**
     * raw DEFLATE 解压
     */
    private static byte[] inflate(byte[] data) throws Exception {
        // The true argument makes the Inflater expect deflate data with no zlib header or
        // checksum.
        Inflater inflater = new Inflater(true);
        try {
            inflater.setInput(data);
            // Four times the input size is only the starting capacity; the stream grows as needed.
            ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 4);
            byte[] buffer = new byte[4096];
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                // When the input runs out before the end of the stream, the loop stops and returns
                // the bytes inflated so far instead of spinning.
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            inflater.end();
        }
    }

    /**
     * ES256: JOSE 签名为 r||s (各 32 字节), 转成 DER 后用 SHA256withECDSA 验证
     */
    private static boolean verify(PublicKey key, byte[] input, byte[] signature) throws Exception {
        // Any length other than 64 counts as a bad signature, giving the level -1 result rather
        // than an error.
        if (signature.length != 64) {
            return false;
        }
        byte[] r = derInteger(signature, 0);
        byte[] s = derInteger(signature, 32);
        byte[] der = new byte[2 + r.length + s.length];
        der[0] = 0x30;
        // Each DER INTEGER is at most 35 bytes, so the content is at most 70 bytes and fits the
        // one-byte short length form.
        der[1] = (byte) (r.length + s.length);
        System.arraycopy(r, 0, der, 2, r.length);
        System.arraycopy(s, 0, der, 2 + r.length, s.length);
        Signature verifier = Signature.getInstance("SHA256withECDSA");
        verifier.initVerify(key);
        verifier.update(input);
        return verifier.verify(der);
    }

    private static byte[] derInteger(byte[] signature, int offset) {
        int start = offset;
        int end = offset + 32;
        // Leading zero bytes are skipped, but at least one byte is kept, so an all-zero half
        // becomes the single value 0.
        while (start < end - 1 && signature[start] == 0) {
            start++;
        }
        // A set high bit needs a 0x00 pad so DER reads the value as positive. For example, 32
        // bytes starting 00 00 9A give start at 9A and length 30 + 1 = 31, so the output is 02 1F
        // 00 9A and so on.
        boolean pad = (signature[start] & 0x80) != 0;
        int length = end - start + (pad ? 1 : 0);
        byte[] out = new byte[2 + length];
        out[0] = 0x02;
        out[1] = (byte) length;
        // The pad byte, when there is one, is the 0 already left by array creation; the value
        // bytes are copied in after it.
        System.arraycopy(signature, start, out, 2 + (pad ? 1 : 0), end - start);
        return out;
    }
}
