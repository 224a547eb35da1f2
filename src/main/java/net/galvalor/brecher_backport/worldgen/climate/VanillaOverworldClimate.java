/*
 * Records the stock overworld climate points by running the point builder while
 * ClimateInsertionEngine.withoutInsertions holds every insertion off.
 */
package net.galvalor.brecher_backport.worldgen.climate;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1959;
import net.minecraft.class_5321;
import net.minecraft.class_6544;
import net.minecraft.class_6554;

/**
 * Captures the stock overworld climate points with all insertions disabled.
 */
public final class VanillaOverworldClimate {
    private VanillaOverworldClimate() {
    }

    public static List<Pair<class_6544.class_4762, class_5321<class_1959>>> capture() {
        return ClimateInsertionEngine.withoutInsertions(() -> {
            List<Pair<class_6544.class_4762, class_5321<class_1959>>> rows = new ArrayList<>();
            // Each emitted point is appended in order, and the returned copy is unmodifiable.
            new class_6554().method_38185(rows::add);
            return List.copyOf(rows);
        });
    }
}
