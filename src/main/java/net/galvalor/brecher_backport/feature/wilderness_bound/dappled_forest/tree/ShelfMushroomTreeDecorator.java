/*
 * A tree decorator stored as a single probability field. World generation hands it a context that
 * supplies the tree's log positions, a random source, a level reader and a block setter. Log
 * positions are shuffled with that random source, each log is tested in turn, and any mushroom
 * state is written back through the context's setter. The shelf_mushroom gate is read again on
 * every call.
 */
package net.galvalor.brecher_backport.feature.wilderness_bound.dappled_forest.tree;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_156;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_4662;
import net.minecraft.class_4663;
import net.minecraft.class_5819;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.wilderness_bound.shelf_mushroom.ShelfMushroomBlock;
import net.galvalor.brecher_backport.registry.ModContent;

/**
 * Grows shelf mushrooms on the sides of a tree's logs. Each log, in random order, gets one roll
 * against the probability; a hit puts a mushroom on a random free side, facing away from the log.
 * Nothing is placed while shelf_mushroom is off.
 */
public final class ShelfMushroomTreeDecorator extends class_4662 {
    /**
     * The codec rejects values outside 0 to 1, so the roll below never needs clamping.
     */
    public static final MapCodec<ShelfMushroomTreeDecorator> CODEC =
            Codec.floatRange(0.0F, 1.0F).fieldOf("probability")
                    .xmap(ShelfMushroomTreeDecorator::new, decorator -> decorator.probability);

    private final float probability;

    private ShelfMushroomTreeDecorator(float probability) {
        this.probability = probability;
    }

    @Override
    protected class_4663<?> method_28893() {
        return PoplarWorldgenContent.SHELF_MUSHROOM.get();
    }

    @Override
    public void method_23469(class_4662.class_7402 context) {
        // Returning before any random draw means a disabled feature or a log-less tree consumes
        // nothing from the context's random source.
        if (!CommonInit.features().isEnabled("shelf_mushroom") || context.method_43321().isEmpty()) {
            return;
        }
        class_5819 random = context.method_43320();
        // Shuffled as a copy, so the context's own list keeps its order. The shuffled order
        // decides which log claims a side that two logs share.
        List<class_2338> logs = new ArrayList<>(context.method_43321());
        class_156.method_43028(logs, random);
        for (class_2338 log : logs) {
            // The float is in [0, 1) and a log is skipped when the float is not below the
            // probability. So 0.0 never places and 1.0 rolls a side for every log. With 0.25, a
            // draw of 0.3 skips the log.
            if (random.method_43057() >= this.probability) {
                continue;
            }
            // Only one horizontal side is drawn per hit. If that side is not air, this log gets
            // nothing and no other side is tried.
            class_2350 facing = class_2350.class_2353.field_11062.method_10183(random);
            class_2338 target = log.method_10093(facing);
            if (context.method_43316().method_16358(target, class_2680::method_26215)) {
                // nextInt(2) excludes its bound, so the age is 0 or 1.
                context.method_43318(target, ModContent.SHELF_MUSHROOM.get().method_9564()
                        .method_11657(ShelfMushroomBlock.field_11177, facing)
                        .method_11657(ShelfMushroomBlock.AGE, random.method_43048(2)));
            }
        }
    }
}
