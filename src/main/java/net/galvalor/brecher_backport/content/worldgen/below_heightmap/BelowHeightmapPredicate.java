/*
 * Block predicate that holds one heightmap setting and passes only for positions that lie below
 * that heightmap in their column. It is serialised as a single "heightmap" field, and it reports
 * its type through a registry holder looked up by name.
 */
package net.galvalor.brecher_backport.content.worldgen.below_heightmap;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_2338;
import net.minecraft.class_2902;
import net.minecraft.class_5281;
import net.minecraft.class_6646;
import net.minecraft.class_6647;
import net.galvalor.brecher_backport.registry.ModContent;

public record BelowHeightmapPredicate(class_2902.class_2903 heightmap) implements class_6646 {
    public static final String CAPABILITY = "below_heightmap_predicate";
    public static final MapCodec<BelowHeightmapPredicate> CODEC = RecordCodecBuilder.mapCodec(
            instance -> instance.group(class_2902.class_2903.field_24772.fieldOf("heightmap")
                    .forGetter(BelowHeightmapPredicate::heightmap)).apply(instance, BelowHeightmapPredicate::new));
    public static final ModContent.Holder<class_6647<?>> TYPE =
            new ModContent.Holder<>("BELOW_HEIGHTMAP_PREDICATE");

    /**
     * True when the position lies strictly below the heightmap height of its column.
     */
    @Override
    public boolean test(class_5281 level, class_2338 origin) {
        // The comparison is strict, so a reported height of 64 passes a position at 63 but not one
        // at 64.
        return origin.method_10264() < level.method_8624(this.heightmap, origin.method_10263(), origin.method_10260());
    }

    @Override
    public class_6647<?> method_38873() {
        return TYPE.get();
    }

}
