/*
 * Builds the climate changes for ice caves: one new noise point for the ice caves biome, and
 * rewrites of existing points. Each rewrite keeps an existing point, biome included, but narrows
 * its second (humidity) parameter to -1..0.7. The rewritten points are two dripstone variants and
 * the sulfur caves point.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_caves;

import java.util.List;

import net.minecraft.class_1972;
import net.minecraft.class_6544;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves.SulfurCavesClimate;
import net.galvalor.brecher_backport.worldgen.climate.ClimateAddition;
import net.galvalor.brecher_backport.worldgen.climate.ClimateInsertion;
import net.galvalor.brecher_backport.worldgen.climate.ClimatePointRewrite;

public final class IceCavesClimate {
    private IceCavesClimate() {}

    public static ClimateAddition addition() {
        // Offset is 0; the humidity range -1..0.7 matches what the rewrites narrow the other
        // points to.
        return new ClimateAddition(new class_6544.class_4762(
                span(-1.0F, -0.8F), span(-1.0F, 0.7F), span(-1.05F, -0.19F), span(-1.0F, 1.0F),
                span(0.2F, 0.9F), span(0.5F, 1.1F), 0L), IceCavesRegistrar.ICE_CAVES);
    }

    public static class_6544.class_4762 vanillaDripstone() { return dripstone(0.2F, 0.9F); }
    public static class_6544.class_4762 terralith262Dripstone() { return dripstone(0.23F, 0.95F); }

    /**
     * The two dripstone variants differ only in depth: 0.2..0.9 and 0.23..0.95.
     */
    private static class_6544.class_4762 dripstone(float minDepth, float maxDepth) {
        return new class_6544.class_4762(span(-1.0F, 1.0F), span(-1.0F, 1.0F), span(0.8F, 1.0F),
                span(-1.0F, 1.0F), span(minDepth, maxDepth), span(-1.0F, 1.0F), 0L);
    }

    /**
     * Copies every parameter of the point except humidity, which becomes -1..0.7.
     */
    public static class_6544.class_4762 narrowHumidity(class_6544.class_4762 point) {
        return new class_6544.class_4762(point.comp_105(), span(-1.0F, 0.7F), point.comp_107(),
                point.comp_108(), point.comp_109(), point.comp_110(), point.comp_111());
    }

    public static ClimateInsertion insertion() {
        class_6544.class_4762 vanilla = vanillaDripstone();
        class_6544.class_4762 terralith = terralith262Dripstone();
        ClimateAddition sulfur = SulfurCavesClimate.addition();
        // The insertion combines its id, a name, an empty first list, the single addition and
        // three rewrites, each pairing an old point with its narrowed copy.
        return new ClimateInsertion(Constants.id("ice_caves"),
                "ice_caves_biome",
                List.of(), List.of(addition()),
                List.of(new ClimatePointRewrite(vanilla, narrowHumidity(vanilla), class_1972.field_28107),
                        new ClimatePointRewrite(terralith, narrowHumidity(terralith), class_1972.field_28107),
                        new ClimatePointRewrite(sulfur.parameters(), narrowHumidity(sulfur.parameters()),
                                sulfur.biome())));
    }

    private static class_6544.class_6546 span(float min, float max) {
        return class_6544.class_6546.method_38121(min, max);
    }
}
