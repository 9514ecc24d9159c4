/*
 * Loads issuer EC keys once, at construction, from every ".jwks" file in the app's files/jwks
 * folder into an in-memory list. Each later lookup by kid searches that list and builds a
 * PublicKey on curve secp256r1 from the stored base64url x and y strings. A missing folder leaves
 * the list empty. A file that fails to read or parse is logged and the constructor moves on to the
 * next file.
 */
package com.evrerio.face.devices.health.smart;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.evrerio.face.devices.util.FileUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.math.BigInteger;
import java.security.AlgorithmParameters;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * SMART Health Card 发行方公钥: 读取导入到 <files>/jwks 下的 .jwks 文件(JWK Set JSON),
 * 其中的 EC P-256 公钥(x/y 为 base64url)按 kid 查找
 */
public class JwksUtil {

    private final List<Jwk> keys = new ArrayList<>();

    public JwksUtil(Context context) {
        File dir = new File(FileUtils.getFilesPath(context) + "/jwks");
        File[] files = dir.listFiles();
        // listFiles returns null when the folder is missing or is not a directory; every lookup
        // then returns null.
        if (files == null) {
            return;
        }
        // Files are read in path-name order, so the list order is fixed. getPublicKey takes the
        // first match, so a kid found in two files resolves to the alphabetically earlier file.
        Arrays.sort(files);
        for (File file : files) {
            if (file.getName().endsWith(".jwks")) {
                load(file);
            }
        }
    }

    private void load(File file) {
        try {
            JsonObject jwks = JsonParser.parseString(FileUtils.readFileString(file)).getAsJsonObject();
            JsonArray array = jwks.getAsJsonArray("keys");
            if (array == null) {
                return;
            }
            // Keys added before a failing element stay in the list; only the rest of that file is
            // skipped.
            for (JsonElement element : array) {
                JsonObject key = element.getAsJsonObject();
                Jwk jwk = new Jwk();
                jwk.file = file.getName();
                jwk.kid = string(key, "kid");
                jwk.kty = string(key, "kty");
                jwk.crv = string(key, "crv");
                jwk.x = string(key, "x");
                jwk.y = string(key, "y");
                keys.add(jwk);
            }
        } catch (Exception e) {
            Log.e("jwks", "读取密钥文件失败: " + file, e);
        }
    }

    private static String string(JsonObject object, String name) {
        JsonElement element = object.get(name);
        // A missing or JSON-null member gives null. An object or array value makes getAsString
        // throw, which ends loading of this file in load's catch.
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    /**
     * 按 kid 取 EC P-256 公钥, 没有时返回 null
     */
    public PublicKey getPublicKey(String kid) throws Exception {
        for (Jwk jwk : keys) {
            // A null kid never matches. An entry with the right kid but another key type or curve
            // is skipped, and the search goes on to later entries.
            if (kid != null && kid.equals(jwk.kid) && "EC".equals(jwk.kty) && "P-256".equals(jwk.crv)) {
                return toPublicKey(jwk.x, jwk.y);
            }
        }
        return null;
    }

    private static PublicKey toPublicKey(String x, String y) throws Exception {
        AlgorithmParameters parameters = AlgorithmParameters.getInstance("EC");
        // secp256r1 is the standard name of the P-256 curve, so the platform supplies the curve
        // parameters for the point.
        parameters.init(new ECGenParameterSpec("secp256r1"));
        ECParameterSpec spec = parameters.getParameterSpec(ECParameterSpec.class);
        ECPoint point = new ECPoint(unsigned(x), unsigned(y));
        return KeyFactory.getInstance("EC").generatePublic(new ECPublicKeySpec(point, spec));
    }

    private static BigInteger unsigned(String base64Url) {
        // Signum 1 makes the bytes an unsigned magnitude, so a coordinate whose first byte is 0x80
        // or above stays positive.
        return new BigInteger(1, Base64.decode(base64Url, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP));
    }

    /**
     * 列出已导入的密钥, 每行一个: 文件名 kid (曲线)
     */
    public String toListFormat() {
        StringBuilder builder = new StringBuilder();
        for (Jwk jwk : keys) {
            // Each line looks like "issuer.jwks  k1 (EC P-256)". Absent fields print as "null",
            // and no keys give an empty string.
            builder.append(jwk.file).append("  ").append(jwk.kid)
                    .append(" (").append(jwk.kty).append(' ').append(jwk.crv).append(")\n");
        }
        return builder.toString();
    }

    private static class Jwk {
        String file;
        String kid;
        String kty;
        String crv;
        String x;
        String y;
    }
}
