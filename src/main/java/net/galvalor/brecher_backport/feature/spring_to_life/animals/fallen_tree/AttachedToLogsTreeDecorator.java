package net.galvalor.brecher_backport.feature.spring_to_life.animals.fallen_tree;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_156;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3542;
import net.minecraft.class_4651;
import net.minecraft.class_4662;
import net.minecraft.class_4663;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

/**
 * Attaches blocks, such as mushrooms, to the sides of logs: each log, in random order, picks one
 * of the listed directions and gets a block there if the cell is air and the probability roll
 * passes.
 */
public final class AttachedToLogsTreeDecorator extends class_4662 {
    private static final Codec<class_2350> DIRECTION_CODEC = class_3542.method_28140(class_2350::values);

    /** The direction list must not be empty; an empty one fails to decode. */
    public static final MapCodec<AttachedToLogsTreeDecorator> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.floatRange(0.0F, 1.0F).fieldOf("probability").forGetter(decorator -> decorator.probability),
            class_4651.field_24937.fieldOf("block_provider").forGetter(decorator -> decorator.blockProvider),
            DIRECTION_CODEC.listOf().flatXmap(AttachedToLogsTreeDecorator::nonEmpty, AttachedToLogsTreeDecorator::nonEmpty)
                    .fieldOf("directions").forGetter(decorator -> decorator.directions))
            .apply(instance, AttachedToLogsTreeDecorator::new));

    private final float probability;
    private final class_4651 blockProvider;
    private final List<class_2350> directions;

    private AttachedToLogsTreeDecorator(float probability, class_4651 blockProvider, List<class_2350> directions) {
        this.probability = probability;
        this.blockProvider = blockProvider;
        this.directions = List.copyOf(directions);
    }

    @Override
    protected class_4663<?> method_28893() {
        return FallenTreeContent.ATTACHED_TO_LOGS.get();
    }

    @Override
    public void method_23469(class_4662.class_7402 context) {
        class_5819 random = context.method_43320();
        List<class_2338> logs = new ArrayList<>(context.method_43321());
        class_156.method_43028(logs, random);
        for (class_2338 log : logs) {
            class_2350 direction = class_156.method_32309(this.directions, random);
            class_2338 target = log.method_10093(direction);
            // The roll comes before the air check, so every log draws the same number of values.
            if (random.method_43057() <= this.probability
                    && context.method_43316().method_16358(target, class_4970.class_4971::method_26215)) {
                context.method_43318(target, this.blockProvider.method_23455(random, target));
            }
        }
    }

    private static DataResult<List<class_2350>> nonEmpty(List<class_2350> directions) {
        return directions.isEmpty()
                ? DataResult.error(() -> "attached_to_logs needs at least one direction")
                : DataResult.success(directions);
    }
}
