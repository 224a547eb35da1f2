// Stand-in for Minecraft 1.21.1's StatePredicate (net.minecraft.predicate.StatePredicate, intermediary class_4559).
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Required property values ({"facing": "north", ...}). */
public record class_4559(List<class_4559.Condition> comp_2700) {  // conditions
    /**
     * Minecraft's StatePredicate also accepts a {min, max} range as a property's value; this
     * stub's codec and test take only an exact string.
     */
    public static final Codec<class_4559> field_45777 = Codec.unboundedMap(Codec.STRING, Codec.STRING).xmap(m -> {
        List<Condition> c = new ArrayList<>();
        m.forEach((k, v) -> c.add(new Condition(k, v)));
        return new class_4559(c);
    }, p -> {
        Map<String, String> m = new java.util.LinkedHashMap<>();
        p.comp_2700().forEach(c -> m.put(c.key(), c.value()));
        return m;
    });  // CODEC

    /** One required property value. */
    public record Condition(String key, String value) {
    }

    public boolean method_22514(class_2680 state) {  // test
        for (Condition c : comp_2700) {
            class_2769<?> p = state.method_26204().method_9595().method_11663(c.key());
            if (p == null) return false;
            Object v = state.method_11654(p);
            String name = v instanceof class_3542 s ? s.method_15434() : String.valueOf(v).toLowerCase(java.util.Locale.ROOT);
            if (!name.equals(c.value())) return false;
        }
        return true;
    }
}
