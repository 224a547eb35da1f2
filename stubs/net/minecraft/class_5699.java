// Stand-in for Minecraft 1.21.1's Codecs (net.minecraft.util.dynamic.Codecs, intermediary class_5699).
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.List;

public final class class_5699 {
    public static final Codec<Integer> field_33441 = method_48766(0, Integer.MAX_VALUE);  // NONNEGATIVE_INT
    public static final Codec<Integer> field_33442 = method_48766(1, Integer.MAX_VALUE);  // POSITIVE_INT
    public static final Codec<Float> field_34387 = Codec.FLOAT.validate(f -> f > 0.0F ? DataResult.success(f) : DataResult.error(() -> "Value must be positive: " + f));  // POSITIVE_FLOAT
    public static final Codec<String> field_49183 = Codec.STRING.validate(s -> s.length() <= 16 && s.chars().allMatch(c -> c > 32 && c < 127)
            ? DataResult.success(s) : DataResult.error(() -> "Player name is invalid: '" + s + "'"));  // PLAYER_NAME
    /** GAME_PROFILE_PROPERTY_MAP: a list of {name, value, signature?}. */
    public static final Codec<com.mojang.authlib.properties.PropertyMap> field_40725 = com.mojang.serialization.codecs.RecordCodecBuilder.<com.mojang.authlib.properties.Property>create(i -> i.group(
            Codec.STRING.fieldOf("name").forGetter(com.mojang.authlib.properties.Property::name),
            Codec.STRING.fieldOf("value").forGetter(com.mojang.authlib.properties.Property::value),
            Codec.STRING.optionalFieldOf("signature").forGetter(p -> java.util.Optional.ofNullable(p.signature()))
    ).apply(i, (name, value, signature) -> new com.mojang.authlib.properties.Property(name, value, signature.orElse(null)))).listOf().xmap(list -> {
        // Only the list form is read; Minecraft's codec also accepts a map from each name to a
        // list of values.
        com.mojang.authlib.properties.PropertyMap map = new com.mojang.authlib.properties.PropertyMap();
        list.forEach(p -> map.put(p.name(), p));
        return map;
    }, map -> List.copyOf(map.values()));

    private class_5699() {
    }

    public static Codec<Integer> method_48766(int min, int max) {  // rangedInt
        return Codec.INT.validate(v -> v >= min && v <= max ? DataResult.success(v) : DataResult.error(() -> "Value must be within range [" + min + ";" + max + "]: " + v));
    }

    public static <T> Codec<class_6885<T>> method_40113(Codec<class_6885<T>> codec) {  // nonEmptyEntryList
        return codec.validate(list -> list.method_40247() > 0 || list.method_45925().isPresent() ? DataResult.success(list) : DataResult.error(() -> "List must have contents"));
    }
}
