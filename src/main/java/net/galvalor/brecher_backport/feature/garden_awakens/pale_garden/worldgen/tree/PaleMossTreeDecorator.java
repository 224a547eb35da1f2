package net.galvalor.brecher_backport.feature.garden_awakens.pale_garden.worldgen.tree;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_156;
import net.minecraft.class_2338;
import net.minecraft.class_4662;
import net.minecraft.class_4663;
import net.minecraft.class_4970;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.garden_awakens.pale_moss.PaleHangingMossBlock;
import net.galvalor.brecher_backport.registry.ModContent;

/**
 * Hangs pale moss under a pale oak's logs and leaves and, now and then, lays a pale moss patch on
 * the ground at its foot. Each probability is rolled once per log, per leaf or per tree.
 */
public final class PaleMossTreeDecorator extends class_4662 {
    /** Probabilities outside 0..1 fail to decode. */
    public static final MapCodec<PaleMossTreeDecorator> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.floatRange(0.0F, 1.0F).fieldOf("leaves_probability").forGetter(PaleMossTreeDecorator::leavesProbability),
            Codec.floatRange(0.0F, 1.0F).fieldOf("trunk_probability").forGetter(PaleMossTreeDecorator::trunkProbability),
            Codec.floatRange(0.0F, 1.0F).fieldOf("ground_probability").forGetter(PaleMossTreeDecorator::groundProbability))
            .apply(instance, PaleMossTreeDecorator::new));

    private final float leavesProbability;
    private final float trunkProbability;
    private final float groundProbability;

    public PaleMossTreeDecorator(float leavesProbability, float trunkProbability, float groundProbability) {
        this.leavesProbability = leavesProbability;
        this.trunkProbability = trunkProbability;
        this.groundProbability = groundProbability;
    }

    @Override
    protected class_4663<?> method_28893() {
        return PaleOakTreesContent.PALE_MOSS_DECORATOR.get();
    }

    @Override
    public void method_23469(class_4662.class_7402 context) {
        // Nothing is placed and no random value is drawn while the feature is off.
        if (!featureEnabled() || context.method_43321().isEmpty()) {
            return;
        }
        class_5819 random = context.method_43320();
        if (random.method_43057() < this.groundProbability
                && context.method_43316() instanceof class_5281 level) {
            placeGroundPatch(level, random, lowest(context.method_43321(), random));
        }
        for (class_2338 log : context.method_43321()) {
            if (random.method_43057() < this.trunkProbability) {
                hangFrom(context, log);
            }
        }
        for (class_2338 leaf : context.method_43322()) {
            if (random.method_43057() < this.leavesProbability) {
                hangFrom(context, leaf);
            }
        }
    }

    /** The patch goes on top of the lowest log, so it spreads over the ground around the trunk. */
    private static void placeGroundPatch(class_5281 level, class_5819 random, class_2338 lowestLog) {
        level.method_30349().method_33310(class_7924.field_41239)
                .flatMap(registry -> registry.method_40264(PaleOakTreesRegistrar.PALE_MOSS_PATCH))
                .ifPresent(patch -> patch.comp_349().method_12862(level,
                        level.method_8410().method_14178().method_12129(), random, lowestLog.method_10084()));
    }

    private static class_2338 lowest(List<class_2338> logs, class_5819 random) {
        // Shuffled first so that, among logs at the same height, the pick follows the random.
        List<class_2338> shuffled = new ArrayList<>(logs);
        class_156.method_43028(shuffled, random);
        class_2338 lowest = shuffled.getFirst();
        for (class_2338 pos : shuffled) {
            if (pos.method_10264() < lowest.method_10264()) {
                lowest = pos;
            }
        }
        return lowest;
    }

    /**
     * Starts a chain in the free cell below the source and lengthens it by one with even odds while
     * there is room; the lowest block of the chain is the TIP.
     */
    private static void hangFrom(class_4662.class_7402 context, class_2338 source) {
        class_2338 pos = source.method_10074();
        if (!isAir(context, pos)) {
            return;
        }
        while (isAir(context, pos.method_10074()) && context.method_43320().method_43057() >= 0.5F) {
            context.method_43318(pos, ModContent.PALE_HANGING_MOSS.get().method_9564()
                    .method_11657(PaleHangingMossBlock.TIP, false));
            pos = pos.method_10074();
        }
        context.method_43318(pos, ModContent.PALE_HANGING_MOSS.get().method_9564()
                .method_11657(PaleHangingMossBlock.TIP, true));
    }

    private static boolean isAir(class_4662.class_7402 context, class_2338 pos) {
        return context.method_43316().method_16358(pos, class_4970.class_4971::method_26215);
    }

    float leavesProbability() {
        return this.leavesProbability;
    }

    float trunkProbability() {
        return this.trunkProbability;
    }

    float groundProbability() {
        return this.groundProbability;
    }

    private static boolean featureEnabled() {
        return CommonInit.features().isEnabled(PaleOakTreesRegistrar.FEATURE);
    }
}
