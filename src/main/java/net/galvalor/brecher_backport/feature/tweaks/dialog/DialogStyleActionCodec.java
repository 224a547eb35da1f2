/*
 * Turns a static dialog action into a string made of a fixed prefix and the URL-safe, unpadded
 * Base64 of a JSON object with kind, value and an optional payload, and reads such strings back.
 * isEncoded checks only the prefix, so decode uses it as its first gate. Any malformed input gives
 * an empty Optional instead of an exception. encode and decode use the same field names and the
 * same Base64 variant.
 */
package net.galvalor.brecher_backport.feature.tweaks.dialog;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Optional;

import net.minecraft.class_2509;
import net.minecraft.class_2520;

/** Reversibly encodes static dialog actions as prefixed Base64 JSON strings. */
public final class DialogStyleActionCodec {
    /**
     * Marker that lets callers tell encoded actions apart from ordinary strings.
     */
    private static final String PREFIX = "brecher_backport:dialog_click:";

    private DialogStyleActionCodec() {
    }

    public static boolean isEncoded(String value) {
        return value != null && value.startsWith(PREFIX);
    }

    public static String encode(DialogActionSpec.Static action) {
        JsonObject encoded = new JsonObject();
        encoded.addProperty("kind", action.kind().name());
        encoded.addProperty("value", action.value());
        // The payload is converted from class_2520 to JSON with class_2509.field_11560 and
        // JsonOps. When the payload is absent the key is left out, and decode reads that as an
        // empty payload.
        action.payload().ifPresent(payload -> encoded.add("payload",
            class_2509.field_11560.method_29146(JsonOps.INSTANCE, payload)));
        // The URL-safe alphabet without padding keeps '+', '/' and '=' out of the result.
        return PREFIX + Base64.getUrlEncoder().withoutPadding()
            .encodeToString(encoded.toString().getBytes(StandardCharsets.UTF_8));
    }

    public static Optional<DialogActionSpec.Static> decode(String value) {
        if (!isEncoded(value)) return Optional.empty();
        try {
            byte[] bytes = Base64.getUrlDecoder().decode(value.substring(PREFIX.length()));
            JsonElement parsed = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
            if (!parsed.isJsonObject()) return Optional.empty();
            JsonObject encoded = parsed.getAsJsonObject();
            // Both fields must be JSON strings; a missing field or a number returns empty before
            // valueOf runs.
            if (!stringMember(encoded, "kind") || !stringMember(encoded, "value")) return Optional.empty();
            DialogActionSpec.StaticKind kind = DialogActionSpec.StaticKind.valueOf(encoded.get("kind").getAsString());
            Optional<class_2520> payload = encoded.has("payload")
                ? Optional.of(JsonOps.INSTANCE.convertTo(class_2509.field_11560, encoded.get("payload")))
                : Optional.empty();
            return Optional.of(new DialogActionSpec.Static(kind, encoded.get("value").getAsString(), payload));
        } catch (RuntimeException exception) {
            return Optional.empty();
        }
    }

    private static boolean stringMember(JsonObject object, String name) {
        return object.has(name) && object.get(name).isJsonPrimitive()
            && object.get(name).getAsJsonPrimitive().isString();
    }
}
