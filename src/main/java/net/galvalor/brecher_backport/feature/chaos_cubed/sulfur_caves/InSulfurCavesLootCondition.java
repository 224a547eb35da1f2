/*
 * Checks whether the loot context's origin lies in one fixed biome, whose key is the record's only
 * field and is read and written by CODEC under "biome". test rounds the origin to a block
 * position, asks the context's world for the biome there and compares its key. method_293 reports
 * that the origin is the one context parameter it reads.
 */
package net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Set;

import net.minecraft.class_169;
import net.minecraft.class_181;
import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_47;
import net.minecraft.class_5321;
import net.minecraft.class_5341;
import net.minecraft.class_5342;
import net.minecraft.class_7924;

public record InSulfurCavesLootCondition(class_5321<class_1959> biome) implements class_5341 {
    public static final MapCodec<InSulfurCavesLootCondition> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            class_5321.method_39154(class_7924.field_41236).fieldOf("biome").forGetter(InSulfurCavesLootCondition::biome)
    ).apply(instance, InSulfurCavesLootCondition::new));

    @Override
    public class_5342 method_29325() {
        return SulfurCavesContent.IN_BIOME_LOOT_CONDITION.get();
    }

    @Override
    public boolean test(class_47 context) {
        class_243 origin = context.method_296(class_181.field_24424);
        // With no origin there is no position to look up, so the condition fails instead of
        // throwing.
        if (origin == null) return false;
        // A biome entry without a key becomes null, which never equals the stored key, so such
        // positions fail too.
        return biome.equals(context.method_299()
                .method_23753(class_2338.method_49638(origin))
                .method_40230()
                .orElse(null));
    }

    @Override
    public Set<class_169<?>> method_293() {
        return Set.of(class_181.field_24424);
    }

    /**
     * Builds the condition once, so every call to the returned builder yields that same instance.
     */
    public static class_5341.class_210 inBiome(class_5321<class_1959> biome) {
        InSulfurCavesLootCondition condition = new InSulfurCavesLootCondition(biome);
        return () -> condition;
    }
}
