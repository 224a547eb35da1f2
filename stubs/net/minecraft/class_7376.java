// Stand-in for Minecraft 1.21.1's EntitySubPredicate (net.minecraft.predicate.entity.EntitySubPredicate, intermediary class_7376).
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

/** A type-specific entity condition, written with its "type" (an id in the sub-predicate type registry). */
public interface class_7376 {
    @SuppressWarnings("unchecked")
    Codec<class_7376> field_45747 = class_2960.field_25139.<MapCodec<? extends class_7376>>xmap(
            id -> ((class_2378<MapCodec<? extends class_7376>>) class_7923.field_41167.method_10223(class_7924.field_49913.method_29177())).method_10223(id),
            codec -> ((class_2378<MapCodec<? extends class_7376>>) class_7923.field_41167.method_10223(class_7924.field_49913.method_29177())).method_10221(codec))
            .dispatch("type", class_7376::method_58152, c -> c);  // CODEC

    MapCodec<? extends class_7376> method_58152();  // getCodec

    boolean method_22497(class_1297 entity, class_3218 world, class_243 pos);  // test
}
