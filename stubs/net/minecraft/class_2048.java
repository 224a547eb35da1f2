// Stand-in for Minecraft 1.21.1's EntityPredicate (net.minecraft.predicate.entity.EntityPredicate, intermediary class_2048).
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.Optional;

/** Conditions on an entity: its type, flags and vehicle (the stand-in checks only these). */
public record class_2048(Optional<class_2050> comp_1778, Optional<class_2040> comp_1782, Optional<class_2048> comp_1784) {  // type, flags, vehicle
    /**
     * Only one string is read, "#tag" or a single id, while Minecraft also reads a list of ids; a
     * direct list of several types is written back as its first id only, or "" when empty.
     */
    private static final Codec<class_2050> TYPE_CODEC = Codec.STRING.xmap(s -> s.startsWith("#")
            ? class_2050.method_8926(class_6862.method_40092(class_7924.field_41266, class_2960.method_60654(s.substring(1))))
            : class_2050.method_8929(class_7923.field_41177.method_10223(class_2960.method_60654(s))),
            t -> t.comp_1775().method_45925().map(tag -> "#" + tag.comp_327())
                    .orElseGet(() -> t.comp_1775().method_40240(0).method_40230().map(k -> k.method_29177().toString()).orElse("")));
    private static final Codec<class_2040> FLAGS_CODEC = com.mojang.serialization.codecs.RecordCodecBuilder.create(i -> i.group(
            Codec.BOOL.optionalFieldOf("is_on_fire").forGetter(class_2040::comp_1758),
            Codec.BOOL.optionalFieldOf("is_sneaking").forGetter(class_2040::comp_1759),
            Codec.BOOL.optionalFieldOf("is_sprinting").forGetter(class_2040::comp_1760),
            Codec.BOOL.optionalFieldOf("is_swimming").forGetter(class_2040::comp_1761),
            Codec.BOOL.optionalFieldOf("is_on_ground").forGetter(class_2040::comp_2670),
            Codec.BOOL.optionalFieldOf("is_baby").forGetter(class_2040::comp_1762)
    ).apply(i, class_2040::new));
    /** CODEC: {"type": "id" or "#tag", "flags": {...}, "vehicle": {...}} (other conditions are not read). */
    public static final Codec<class_2048> field_45746 = Codec.recursive("EntityPredicate", self -> com.mojang.serialization.codecs.RecordCodecBuilder.create(i -> i.group(
            TYPE_CODEC.optionalFieldOf("type").forGetter(class_2048::comp_1778),
            FLAGS_CODEC.optionalFieldOf("flags").forGetter(class_2048::comp_1782),
            self.optionalFieldOf("vehicle").forGetter(class_2048::comp_1784)
    ).apply(i, class_2048::new)));

    public boolean method_8909(class_3218 world, class_243 pos, class_1297 entity) {  // test
        if (entity == null) return false;
        if (comp_1778.isPresent() && !comp_1778.get().method_8925(entity.method_5864())) return false;
        if (comp_1782.isPresent() && !comp_1782.get().method_8892(entity)) return false;
        if (comp_1784.isPresent()) {
            class_1297 vehicle = entity.method_5854();
            if (!comp_1784.get().method_8909(world, pos, vehicle)) return false;
        }
        return true;
    }

    /** Builder. */
    public static class class_2049 {
        private Optional<class_2050> type = Optional.empty();
        private Optional<class_2040> flags = Optional.empty();
        private Optional<class_2048> vehicle = Optional.empty();

        public static class_2048.class_2049 method_8916() { return new class_2049(); }  // create

        public class_2048.class_2049 method_8921(class_1299<?> type) { this.type = Optional.of(class_2050.method_8929(type)); return this; }  // type
        public class_2048.class_2049 method_8919(class_2040.class_2041 flags) { this.flags = Optional.of(flags.method_8899()); return this; }  // flags
        public class_2048.class_2049 method_27971(class_2048.class_2049 vehicle) { this.vehicle = Optional.of(vehicle.method_8920()); return this; }  // vehicle

        public class_2048 method_8920() { return new class_2048(type, flags, vehicle); }  // build
    }
}
