// Stand-in for Minecraft 1.21.1's LocationPredicate (net.minecraft.predicate.entity.LocationPredicate, intermediary class_2090).
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.Optional;

/** Conditions on a place: its dimension (the stand-in reads only "dimension"). */
public record class_2090(Optional<class_5321<class_1937>> comp_1778) {  // dimension
    public static final Codec<class_2090> field_45760 = com.mojang.serialization.codecs.RecordCodecBuilder.create(i -> i.group(
            class_5321.method_39154(class_7924.field_41223).optionalFieldOf("dimension").forGetter(class_2090::comp_1778)
    ).apply(i, class_2090::new));  // CODEC

    public boolean method_9018(class_3218 world, double x, double y, double z) {  // test
        return comp_1778.isEmpty() || comp_1778.get().equals(world.method_27983());
    }
}
