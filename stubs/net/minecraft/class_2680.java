// Stand-in for Minecraft 1.21.1's BlockState (net.minecraft.block.BlockState, intermediary class_2680).
package net.minecraft;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapLike;
import it.unimi.dsi.fastutil.objects.Reference2ObjectArrayMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** A block with values for each of its properties. */
public class class_2680 extends class_4970.class_4971 {
    /** A state written as {"Name": block id, "Properties": {name: value}}; missing properties keep the default. */
    public static final Codec<class_2680> field_24734 = new Codec<>() {  // CODEC
        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public <T> DataResult<T> encode(class_2680 state, DynamicOps<T> ops, T prefix) {
            class_2960 id = class_7923.field_41175.method_10221(state.method_26204());
            if (id == null) return DataResult.error(() -> "Unregistered block " + state.method_26204());
            Map<T, T> map = new LinkedHashMap<>();
            map.put(ops.createString("Name"), ops.createString(id.toString()));
            if (!state.method_11656().isEmpty()) {
                Map<T, T> properties = new LinkedHashMap<>();
                for (Map.Entry<class_2769<?>, Comparable<?>> e : state.method_11656().entrySet()) {
                    properties.put(ops.createString(e.getKey().method_11899()), ops.createString(((class_2769) e.getKey()).valueName(e.getValue())));
                }
                map.put(ops.createString("Properties"), ops.createMap(properties));
            }
            return ops.mergeToMap(prefix, MapLike.forMap(map, ops));
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public <T> DataResult<Pair<class_2680, T>> decode(DynamicOps<T> ops, T input) {
            return ops.getMap(input).flatMap(map -> {
                T name = map.get("Name");
                if (name == null) return DataResult.error(() -> "Missing Name in block state");
                return ops.getStringValue(name).flatMap(idString -> {
                    class_2960 id = class_2960.method_12829(idString);
                    if (id == null || !class_7923.field_41175.method_10250(id)) return DataResult.error(() -> "Unknown block " + idString);
                    class_2248 block = class_7923.field_41175.method_10223(id);
                    class_2680 state = block.method_9564();
                    T properties = map.get("Properties");
                    if (properties != null) {
                        DataResult<MapLike<T>> props = ops.getMap(properties);
                        if (props.isError()) return DataResult.error(() -> "Properties is not a map");
                        for (Pair<T, T> entry : (Iterable<Pair<T, T>>) props.getOrThrow().entries()::iterator) {
                            String key = ops.getStringValue(entry.getFirst()).result().orElse("");
                            String value = ops.getStringValue(entry.getSecond()).result().orElse("");
                            class_2769 property = block.method_9595().method_11663(key);
                            if (property == null) continue;
                            for (Object candidate : property.method_11898()) {
                                if (property.valueName((Comparable) candidate).equals(value)) {
                                    state = state.method_11657(property, (Comparable) candidate);
                                    break;
                                }
                            }
                        }
                    }
                    return DataResult.success(Pair.of(state, ops.empty()));
                });
            });
        }
    };

    public class_2680(class_2248 block, Reference2ObjectArrayMap<class_2769<?>, Comparable<?>> entries, com.mojang.serialization.MapCodec<class_2680> codec) {
        super(block, entries, codec);
    }

    @Override
    protected class_2680 method_26233() { return this; }  // asBlockState
}
