// Stand-in for Minecraft 1.21.1's DamageSourcePredicate (net.minecraft.predicate.entity.DamageSourcePredicate, intermediary class_2022).
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public record class_2022(List<class_8129<class_8110>> comp_1747, Optional<class_2048> comp_1748, Optional<class_2048> comp_1749, Optional<Boolean> comp_2669) {
    // tagPredicates, directEntity, sourceEntity, isDirect
    private static final Codec<class_8129<class_8110>> TAG_CODEC = com.mojang.serialization.codecs.RecordCodecBuilder.create(i -> i.group(
            class_6862.method_40090(class_7924.field_42534).fieldOf("id").forGetter(class_8129::comp_1264),
            Codec.BOOL.fieldOf("expected").forGetter(class_8129::comp_1265)
    ).apply(i, class_8129::new));
    /** CODEC: {"tags": [{"id": "ns:tag", "expected": bool}, ...], "is_direct": bool} (entity conditions are not read). */
    public static final Codec<class_2022> field_45727 = com.mojang.serialization.codecs.RecordCodecBuilder.create(i -> i.group(
            TAG_CODEC.listOf().optionalFieldOf("tags", List.of()).forGetter(class_2022::comp_1747),
            Codec.BOOL.optionalFieldOf("is_direct").forGetter(class_2022::comp_2669)
    ).apply(i, (tags, direct) -> new class_2022(tags, Optional.empty(), Optional.empty(), direct)));

    public boolean method_8847(class_3218 world, class_243 pos, class_1282 source) {  // test
        for (class_8129<class_8110> tag : comp_1747) {
            if (!tag.method_48966(source.method_48793())) return false;
        }
        if (comp_1748.isPresent() && !comp_1748.get().method_8909(world, pos, source.method_5526())) return false;
        // is_direct (comp_2669) is never tested here, unlike Minecraft, which fails a set value
        // that differs from the source's isDirect(); the builder below also has no setter for it.
        return comp_1749.isEmpty() || comp_1749.get().method_8909(world, pos, source.method_5529());
    }

    /** Builder. */
    public static class class_2023 {
        private final List<class_8129<class_8110>> tagPredicates = new ArrayList<>();
        private Optional<class_2048> directEntity = Optional.empty();
        private Optional<class_2048> sourceEntity = Optional.empty();
        private Optional<Boolean> isDirect = Optional.empty();

        public static class_2022.class_2023 method_8855() { return new class_2023(); }  // create

        public class_2022.class_2023 method_48785(class_8129<class_8110> tag) { tagPredicates.add(tag); return this; }  // tag
        public class_2022.class_2023 method_8854(class_2048.class_2049 entity) { directEntity = Optional.of(entity.method_8920()); return this; }  // directEntity
        public class_2022.class_2023 method_35129(class_2048.class_2049 entity) { sourceEntity = Optional.of(entity.method_8920()); return this; }  // sourceEntity

        public class_2022 method_35126() { return new class_2022(List.copyOf(tagPredicates), directEntity, sourceEntity, isDirect); }  // build
    }
}
