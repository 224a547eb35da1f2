/*
 * Settings for the projected patchy square feature, read from fields block, project_through, size
 * and max_projection_height. The block provider supplies each placed state, the predicate decides
 * which positions a column may sink through, and size is drawn per placement.
 */
package net.galvalor.brecher_backport.content.worldgen.overlay;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_3037;
import net.minecraft.class_4651;
import net.minecraft.class_5699;
import net.minecraft.class_6017;
import net.minecraft.class_6646;

public record ProjectedRandomPatchySquareConfiguration(
        class_4651 block, class_6646 projectThrough, class_6017 size, int maxProjectionHeight
) implements class_3037 {
    public static final Codec<ProjectedRandomPatchySquareConfiguration> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                            class_4651.field_24937.fieldOf("block").forGetter(ProjectedRandomPatchySquareConfiguration::block),
                            class_6646.field_35054.fieldOf("project_through").forGetter(ProjectedRandomPatchySquareConfiguration::projectThrough),
                            class_6017.method_35004(1, 16).fieldOf("size").forGetter(ProjectedRandomPatchySquareConfiguration::size),
                            class_5699.field_33441.fieldOf("max_projection_height").forGetter(ProjectedRandomPatchySquareConfiguration::maxProjectionHeight)
                    )
                    .apply(instance, ProjectedRandomPatchySquareConfiguration::new));
}
