/*
 * A configurable tree decorator for ground cover. CODEC builds an instance from the configured
 * tries, radius, height and block state provider, and method_28893 ties it to the PLACE_ON_GROUND
 * type held by PoplarWorldgenContent. method_23469 derives a search box from the tree's logs and
 * calls placeAbove once per try, which places only after all three of its checks pass.
 */
package net.galvalor.brecher_backport.feature.wilderness_bound.dappled_forest.tree;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_4651;
import net.minecraft.class_4662;
import net.minecraft.class_4663;
import net.minecraft.class_5819;

/**
 * Scatters blocks, such as leaf litter, on the ground around the foot of a tree: each try picks a
 * random cell in a box around the lowest logs and places on top of it when the cell is solid
 * ground under open sky and the cell above is free.
 */
public final class PlaceOnGroundTreeDecorator extends class_4662 {
    /**
     * tries must be at least 1 and defaults to 128; radius and height may be 0 and default to 2
     * and 1. block_state_provider has no default, so configuration without it fails to decode.
     */
    public static final MapCodec<PlaceOnGroundTreeDecorator> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.intRange(1, Integer.MAX_VALUE).optionalFieldOf("tries", 128).forGetter(decorator -> decorator.tries),
            Codec.intRange(0, Integer.MAX_VALUE).optionalFieldOf("radius", 2).forGetter(decorator -> decorator.radius),
            Codec.intRange(0, Integer.MAX_VALUE).optionalFieldOf("height", 1).forGetter(decorator -> decorator.height),
            class_4651.field_24937.fieldOf("block_state_provider").forGetter(decorator -> decorator.blockStateProvider))
            .apply(instance, PlaceOnGroundTreeDecorator::new));

    private final int tries;
    private final int radius;
    private final int height;
    private final class_4651 blockStateProvider;

    /**
     * Private, so CODEC is the only way to build one.
     */
    private PlaceOnGroundTreeDecorator(int tries, int radius, int height, class_4651 blockStateProvider) {
        this.tries = tries;
        this.radius = radius;
        this.height = height;
        this.blockStateProvider = blockStateProvider;
    }

    @Override
    protected class_4663<?> method_28893() {
        return PoplarWorldgenContent.PLACE_ON_GROUND.get();
    }

    @Override
    public void method_23469(class_4662.class_7402 context) {
        // With no logs, the bounds below would stay at their Integer sentinels, so nothing is
        // placed.
        if (context.method_43321().isEmpty()) {
            return;
        }
        // The box spans the lowest layer of logs, widened by radius and height.
        int lowestY = Integer.MAX_VALUE;
        // A first pass finds the lowest y, because the x and z bounds come only from logs on that
        // layer.
        for (class_2338 log : context.method_43321()) {
            lowestY = Math.min(lowestY, log.method_10264());
        }
        // At least one log sits on lowestY, so all four sentinels are replaced.
        int minX = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE;
        int minZ = Integer.MAX_VALUE;
        int maxZ = Integer.MIN_VALUE;
        for (class_2338 log : context.method_43321()) {
            if (log.method_10264() == lowestY) {
                minX = Math.min(minX, log.method_10263());
                maxX = Math.max(maxX, log.method_10263());
                minZ = Math.min(minZ, log.method_10260());
                maxZ = Math.max(maxZ, log.method_10260());
            }
        }
        class_5819 random = context.method_43320();
        // tries counts attempts, not placements; an attempt that fails a check places nothing, and
        // a cell may be drawn more than once.
        for (int attempt = 0; attempt < this.tries; attempt++) {
            // Example: one trunk column at x 10, z 5, lowest y 64, with the defaults, gives bounds
            // 8 and 12 for x, 63 and 65 for y, and 3 and 7 for z.
            class_2338 ground = new class_2338(
                    random.method_39332(minX - this.radius, maxX + this.radius),
                    random.method_39332(lowestY - this.height, lowestY + this.height),
                    random.method_39332(minZ - this.radius, maxZ + this.radius));
            placeAbove(context, random, ground);
        }
    }

    private void placeAbove(class_4662.class_7402 context, class_5819 random, class_2338 ground) {
        class_2338 above = ground.method_10084();
        // Three checks: the cell above passes class_2680::method_26215, the ground cell passes
        // isGround, and the height method_8598 returns for the ground column is at most above's y.
        if (context.method_43316().method_16358(above, class_2680::method_26215)
                && context.method_43316().method_16358(ground, PlaceOnGroundTreeDecorator::isGround)
                && context.method_43316().method_8598(class_2902.class_2903.field_13203, ground).method_10264() <= above.method_10264()) {
            context.method_43318(above, this.blockStateProvider.method_23455(random, above));
        }
    }

    /** Solid, dry ground: not air and holding no fluid. */
    private static boolean isGround(class_2680 state) {
        return !state.method_26215() && state.method_26227().method_15769();
    }
}
