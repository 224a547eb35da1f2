// Stand-in for Minecraft 1.21.1's DamageType (net.minecraft.entity.damage.DamageType, intermediary class_8110).
package net.minecraft;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/** A kind of damage: its message id, scaling, exhaustion and effects. */
public record class_8110(java.lang.String comp_1242, class_8108 comp_1243, float comp_1244, class_8107 comp_1245) {
    /**
     * Reads and writes four fields; the game's damage type also has a death message type, which
     * this stub lacks.
     */
    public static final Codec<class_8110> field_42318 = RecordCodecBuilder.create(instance -> instance.group(  // CODEC
            Codec.STRING.fieldOf("message_id").forGetter(class_8110::comp_1242),
            class_8108.CODEC.fieldOf("scaling").forGetter(class_8110::comp_1243),
            Codec.FLOAT.fieldOf("exhaustion").forGetter(class_8110::comp_1244),
            class_8107.CODEC.optionalFieldOf("effects", class_8107.field_42278).forGetter(class_8110::comp_1245))
        .apply(instance, class_8110::new));

    /**
     * A damage type written as its id, looked up in the damage type registry the registry ops
     * carry; a damage type without a key is written whole.
     */
    public static final Codec<class_6880<class_8110>> field_51565 = new Codec<>() {  // ENTRY_CODEC
        @Override
        public <T> DataResult<T> encode(class_6880<class_8110> entry, DynamicOps<T> ops, T prefix) {
            java.util.Optional<class_5321<class_8110>> key = entry.method_40230();
            if (key.isPresent()) return class_2960.field_25139.encode(key.get().method_29177(), ops, prefix);
            return field_42318.encode(entry.comp_349(), ops, prefix);
        }

        @Override
        public <T> DataResult<Pair<class_6880<class_8110>, T>> decode(DynamicOps<T> ops, T input) {
            DataResult<Pair<class_2960, T>> id = class_2960.field_25139.decode(ops, input);
            if (id.result().isEmpty()) {
                return field_42318.decode(ops, input).map(pair -> pair.mapFirst(class_6880::method_40223));
            }
            // Without registry ops an id fails here; the game's element codec decodes the element
            // inline instead.
            if (!(ops instanceof class_6903<T> registryOps)) return DataResult.error(() -> "Can't find registry " + class_7924.field_42534);
            java.util.Optional<class_7871<class_8110>> lookup = registryOps.method_46634(class_7924.field_42534);
            if (lookup.isEmpty()) return DataResult.error(() -> "Can't find registry " + class_7924.field_42534);
            class_2960 value = id.result().get().getFirst();
            T rest = id.result().get().getSecond();
            return lookup.get().method_46746(class_5321.method_29179(class_7924.field_42534, value))
                .<DataResult<Pair<class_6880<class_8110>, T>>>map(entry -> DataResult.success(Pair.of(entry, rest)))
                .orElseGet(() -> DataResult.error(() -> "Failed to get element " + value));
        }
    };

    public static final class_9139<class_9129, class_6880<class_8110>> field_51932 = class_9135.method_56383(class_7924.field_42534);  // ENTRY_PACKET_CODEC

    public class_8110(java.lang.String msgId, class_8108 scaling, float exhaustion) { this(msgId, scaling, exhaustion, class_8107.field_42278); }
    public class_8110(java.lang.String msgId, float exhaustion, class_8107 effects) { this(msgId, class_8108.field_42286, exhaustion, effects); }
    public class_8110(java.lang.String msgId, float exhaustion) { this(msgId, class_8108.field_42286, exhaustion, class_8107.field_42278); }
}
