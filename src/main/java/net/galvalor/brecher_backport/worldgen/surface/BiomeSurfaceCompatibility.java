/*
 * Layers this mod's surface patches over surface rule sources from elsewhere. wrap picks patches
 * from feature flags and returns a RuntimeRules adapter. At each position, the adapter asks both
 * the patches and the original rules and lets select choose between them. Sources registered
 * through rememberVanilla, and sources already wrapped, pass through untouched, so rememberVanilla
 * must run before wrap for stock rules to be spared.
 */
package net.galvalor.brecher_backport.worldgen.surface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.class_2246;
import net.minecraft.class_2680;
import net.minecraft.class_6686;
import net.minecraft.class_6725;
import net.minecraft.class_7243;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves.SulfurCavesRegistrar;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_caves.IceCavesSurfaceRules;
import net.galvalor.brecher_backport.feature.wilderness_bound.dappled_forest.biome.DappledForestSurfaceRules;

/** Composes Brečher surface supplements with other runtime overworld surface rules. */
public final class BiomeSurfaceCompatibility extends class_6686 {
    /**
     * Because the set is backed by a WeakHashMap, recorded sources do not keep rule trees alive;
     * the synchronized wrapper guards concurrent add and contains calls.
     */
    private static final Set<class_6686.class_6708> VANILLA =
            Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    private BiomeSurfaceCompatibility() {
    }

    /** Marks a rule source as stock so that it is never wrapped. */
    public static void rememberVanilla(class_6686.class_6708 source) {
        VANILLA.add(source);
    }

    public static class_6686.class_6708 wrap(class_6686.class_6708 source) {
        // Feature flags are read on every call, so a later flag change affects only rules wrapped
        // afterwards.
        return wrap(source,
                CommonInit.features().isEnabled("sulfur_caves_biome"),
                CommonInit.features().isEnabled("dappled_forest_biome"),
                CommonInit.features().isEnabled("ice_caves_biome"));
    }

    /** Wraps without the ice caves patch. */
    public static class_6686.class_6708 wrap(class_6686.class_6708 source, boolean sulfur,
            boolean dappled) {
        return wrap(source, sulfur, dappled, false);
    }

    /**
     * Overlays the enabled biome patches on the source rules; stock or already wrapped sources, and calls with no
     * patch enabled, return the source unchanged.
     */
    public static class_6686.class_6708 wrap(class_6686.class_6708 source, boolean sulfur,
            boolean dappled, boolean ice) {
        Objects.requireNonNull(source, "source");
        // Rejecting RuntimeRules keeps a source from being wrapped twice, which would layer the
        // same patches again.
        if (!sulfur && !dappled && !ice || source instanceof RuntimeRules || VANILLA.contains(source)) {
            return source;
        }
        // Patches are listed in the order sulfur, ice, dappled before being combined into one
        // rule.
        ArrayList<class_6686.class_6708> patches = new ArrayList<>();
        if (sulfur)
            patches.add(method_39049(method_39055(SulfurCavesRegistrar.SULFUR_CAVES), class_6725.method_39134()));
        if (ice)
            patches.add(IceCavesSurfaceRules.dataPatch());
        if (dappled) patches.add(method_39049(method_39473(), method_39049(field_35222, method_39049(
                method_39046(-1, 0), DappledForestSurfaceRules.patch()))));
        return new RuntimeRules(source, method_39050(patches.toArray(class_6686.class_6708[]::new)));
    }

    /** Bedrock from the original rules is kept; otherwise a patch result takes precedence over the original. */
    static class_2680 select(class_2680 original, class_2680 overlay) {
        // Worked cases: original A with a null overlay gives A; original A with overlay B gives B;
        // original bedrock with overlay B gives bedrock; two nulls give null.
        return original != null && original.method_27852(class_2246.field_9987) || overlay == null ? original : overlay;
    }

    private record RuntimeRules(class_6686.class_6708 original, class_6686.class_6708 patches)
            implements class_6686.class_6708 {
        @Override
        public class_7243<? extends class_6686.class_6708> method_39061() {
            throw new UnsupportedOperationException("Surface execution adapters are never serialized");
        }

        @Override
        public class_6686.class_6715 apply(class_6686.class_6694 context) {
            // Both rule trees are built once per context, and the returned lambda only queries
            // them per position.
            class_6686.class_6715 overlay = patches.apply(context);
            class_6686.class_6715 base = original.apply(context);
            return (x, y, z) -> select(base.tryApply(x, y, z), overlay.tryApply(x, y, z));
        }
    }
}
