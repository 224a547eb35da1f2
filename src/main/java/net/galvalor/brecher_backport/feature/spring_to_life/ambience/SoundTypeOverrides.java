/*
 * Maps blocks to replacement sound types, each tagged with the feature that owns it. install
 * builds the table once under a lock and publishes it through a volatile field as an unmodifiable
 * map. lookup then reads that map without locking and returns the replacement only while its
 * feature is enabled, otherwise null.
 */
package net.galvalor.brecher_backport.feature.spring_to_life.ambience;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2498;
import net.minecraft.class_7923;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;

import org.jetbrains.annotations.Nullable;

/**
 * Replacement sound types for iron blocks and grass-sounding blocks. A replacement
 * is only returned while its feature is enabled; otherwise the block keeps its own.
 */
public final class SoundTypeOverrides {
    private SoundTypeOverrides() {
    }

    private record Replacement(String featureId, class_2498 soundType) {
    }

    /**
     * Empty until install runs, so lookup returns null for every block before then.
     */
    private static volatile Map<class_2248, Replacement> replacements = Map.of();

    public static synchronized void install() {
        // Later calls do nothing once a table exists. Five iron entries are always added, so the
        // map is never empty after the first run.
        if (!replacements.isEmpty()) return;
        // Keys are compared by instance identity.
        IdentityHashMap<class_2248, Replacement> built = new IdentityHashMap<>();
        class_2498 iron = SpringAmbienceSoundTypes.iron();
        for (class_2248 block : new class_2248[]{class_2246.field_10085,
                class_2246.field_10576, class_2246.field_9973,
                class_2246.field_10453, class_2246.field_10582}) {
            built.put(block, new Replacement("iron_block_sounds", iron));
        }
        class_2498 quietGrass = SpringAmbienceSoundTypes.quietGrass();
        // Scans the whole block registry and compares the default state's sound type with
        // field_11535 by reference. A block already mapped as iron would be overwritten by this
        // later put.
        for (class_2248 block : class_7923.field_41175) {
            if (block.method_9564().method_26231() == class_2498.field_11535) {
                built.put(block, new Replacement("quieter_grass_sounds", quietGrass));
            }
        }
        replacements = Collections.unmodifiableMap(built);
    }

    @Nullable
    public static class_2498 lookup(class_2248 block) {
        Replacement replacement = replacements.get(block);
        return replacement != null && FeatureStateAccess.effective().isEnabled(replacement.featureId)
                ? replacement.soundType : null;
    }

    /**
     * Zero before install, otherwise the number of mapped blocks.
     */
    static int installedCount() {
        return replacements.size();
    }
}
