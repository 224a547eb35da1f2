/*
 * Loot condition that passes unless the loot origin lies in one excluded biome. test reads the
 * origin from the loot context, looks up the biome key at the block containing it and defers to
 * matches. A missing origin and a biome without a key both count as passing, so the condition
 * rejects a roll only on a positive match.
 */
package net.galvalor.brecher_backport.feature.wilderness_bound.abandoned_camp.map;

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

public record NotInBiomeLootCondition(class_5321<class_1959> excludedBiome)
        implements class_5341 {

    /**
     * Serialized as a single "biome" field holding a biome registry key.
     */
    public static final MapCodec<NotInBiomeLootCondition> CODEC = RecordCodecBuilder.mapCodec(instance ->
            instance.group(
                    class_5321.method_39154(class_7924.field_41236)
                            .fieldOf("biome")
                            .forGetter(NotInBiomeLootCondition::excludedBiome)
            ).apply(instance, NotInBiomeLootCondition::new));

    @Override
    public class_5342 method_29325() {
        return AbandonedCampMapData.NOT_IN_BIOME_CONDITION.get();
    }

    @Override
    public boolean test(class_47 context) {
        class_243 origin = context.method_296(class_181.field_24424);
        // Without an origin the position is unknown, so the roll is allowed rather than rejected.
        if (origin == null) {
            return true;
        }
        // The origin is floored to a block position; for example (10.7, 64.2, -3.5) becomes (10,
        // 64, -4).
        class_5321<class_1959> current = context.method_299()
                .method_23753(class_2338.method_49638(origin))
                .method_40230()
                .orElse(null);

        return matches(excludedBiome, current);
    }

    @Override
    public Set<class_169<?>> method_293() {
        return Set.of(class_181.field_24424);
    }

    static boolean matches(class_5321<class_1959> excluded,
                           class_5321<class_1959> current) {
        return current == null || !current.equals(excluded);
    }

    /**
     * The condition is built once, and the returned builder hands out that same instance on every
     * call.
     */
    public static class_5341.class_210 notInBiome(class_5321<class_1959> biome) {
        NotInBiomeLootCondition condition = new NotInBiomeLootCondition(biome);
        return () -> condition;
    }
}
