/*
 * Spreads bonemeal growth from a source block in 128 random walks that start above sourcePos. Each
 * landing spot either grows existing short grass or, if empty, gets a flower from
 * BonemealFeatureSelector or the registered grass feature. Later attempts walk further because
 * randomWalkDepth rises with the attempt index.
 */
package net.galvalor.brecher_backport.content.worldgen.bonemeal;

import java.util.Optional;

import net.minecraft.class_2246;
import net.minecraft.class_2256;
import net.minecraft.class_2338;
import net.minecraft.class_2372;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_5819;
import net.minecraft.class_6796;
import net.minecraft.class_6819;
import net.minecraft.class_6880;
import net.minecraft.class_7924;

public final class GrassBlockBonemealGrowth {
    static final int ATTEMPT_COUNT = 128;
    static final float GROW_TALL_GRASS_CHANCE = 0.1F;
    static final float PLACE_FLOWER_CHANCE = 0.125F;

    private GrassBlockBonemealGrowth() {
    }

    public static void perform(class_2372 source, class_3218 level, class_5819 random, class_2338 sourcePos) {
        class_2338 above = sourcePos.method_10084();
        class_2680 shortGrass = class_2246.field_10479.method_9564();
        Optional<class_6880.class_6883<class_6796>> grassFeature = level
                .method_30349()
                .method_30530(class_7924.field_41245)
                .method_40264(class_6819.field_36173);

        for (int attempt = 0; attempt < ATTEMPT_COUNT; attempt++) {
            class_2338 testPos = above;
            // Walk length is attempt/16, so attempts 0 to 15 test the spot directly above with no
            // checks, and attempts 112 to 127 take seven steps.
            for (int step = 0; step < randomWalkDepth(attempt); step++) {
                // x and z shift by -1 to 1 each step; y is (r-1)*r2/2 with truncating division, so
                // height changes only when r2 is 2, while for example -1*1/2 gives 0.
                testPos = testPos.method_10069(
                        random.method_43048(3) - 1,
                        (random.method_43048(3) - 1) * random.method_43048(3) / 2,
                        random.method_43048(3) - 1
                );
                // The walk is dropped, by nulling testPos, once the block below is not the source
                // block or method_26234 holds at the new spot.
                if (!level.method_8320(testPos.method_10074()).method_27852(source)
                        || level.method_8320(testPos).method_26234(level, testPos)) {
                    testPos = null;
                    break;
                }
            }

            if (testPos == null) {
                continue;
            }

            class_2680 testState = level.method_8320(testPos);
            if (testState.method_27852(shortGrass.method_26204()) && random.method_43057() < GROW_TALL_GRASS_CHANCE) {
                class_2256 bonemealable = (class_2256) shortGrass.method_26204();
                if (bonemealable.method_9651(level, testPos, testState)) {
                    bonemealable.method_9652(level, random, testPos, testState);
                }
            }

            // Only empty spots inside the build height are decorated: one in eight gets a flower,
            // the rest the grass feature when it is present.
            if (testState.method_26215() && !level.method_31606(testPos)) {
                if (random.method_43057() < PLACE_FLOWER_CHANCE) {
                    BonemealFeatureSelector.place(level, random, testPos);
                } else if (grassFeature.isPresent()) {
                    grassFeature.get().comp_349().method_39644(level, level.method_14178().method_12129(), random, testPos);
                }
            }
        }
    }

    static int randomWalkDepth(int attempt) {
        return attempt / 16;
    }

    /**
     * True only when both the given air result and the build-height check are true.
     */
    public static boolean isValidBonemealTarget(boolean vanillaAirResult, boolean insideBuildHeight) {
        return vanillaAirResult && insideBuildHeight;
    }
}
