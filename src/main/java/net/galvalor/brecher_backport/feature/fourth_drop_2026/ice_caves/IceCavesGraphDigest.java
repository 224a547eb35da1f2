/*
 * Computes a SHA-256 fingerprint of a PortBundle by hashing, for each entry in iteration order,
 * its family name, target id and payload JSON text. The result is hex text behind a versioned
 * prefix. The one-argument form takes payloads from the bundle itself.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_caves;

import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;
import java.util.List;
import java.util.function.Function;

import net.galvalor.brecher_backport.content.port.PortBundle;

final class IceCavesGraphDigest {
    static String schema(PortBundle bundle) {
        return schema(bundle, bundle::payload);
    }

    static String schema(PortBundle bundle,
            Function<PortBundle.Entry, JsonElement> payload) {
        try {
            var hash = MessageDigest.getInstance("SHA-256");
            for (var entry : bundle.entries()) {
                for (String part : List.of(
                        entry.family().name(), entry.targetId().toString(),
                        payload.apply(entry).toString())) {
                    hash.update(part.getBytes(StandardCharsets.UTF_8));
                    // The zero byte ends each part, so "ab" followed by "c" hashes differently
                    // from "a" followed by "bc".
                    hash.update((byte) 0);
                }
            }
            return "ice_caves_graph:v1:sha256="
                    + HexFormat.of().formatHex(hash.digest());
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        }
    }
}
