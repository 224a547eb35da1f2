package net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves.worldgen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.stream.Stream;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2975;
import net.minecraft.class_3031;
import net.minecraft.class_3037;
import net.minecraft.class_4651;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_5821;
import net.minecraft.class_6017;
import net.minecraft.class_6646;
import net.minecraft.class_6796;
import net.minecraft.class_6880;

/**
 * The root system under a sulfur spring, in the manner of the azalea root system: from an open
 * cave cell it climbs the column until it finds a spot where the spring's placed feature fits and
 * places it there, then threads roots through the rock between the cave and the spring. A spring
 * that finds no spot, or refuses to place, leaves no roots behind.
 */
public final class SulfurRootSystemFeature extends class_3031<SulfurRootSystemFeature.Configuration> {
    public SulfurRootSystemFeature() {
        super(Configuration.CODEC);
    }

    @Override
    public boolean method_13151(class_5821<Configuration> context) {
        class_5281 level = context.method_33652();
        class_2338 origin = context.method_33655();
        // The system starts from the cave below the spring, never from inside rock.
        if (!level.method_8320(origin).method_26215()) {
            return false;
        }
        class_5819 random = context.method_33654();
        Configuration config = context.method_33656();
        int maxHeight = config.rootColumnMaxHeight().method_35008(random);
        class_2338.class_2339 cursor = origin.method_25503();
        for (int climbed = 0; climbed < maxHeight; climbed++) {
            cursor.method_10098(class_2350.field_11036);
            if (!config.allowedSpringPosition().test(level, cursor) || !hasSpaceForSpring(level, config, cursor)) {
                continue;
            }
            class_2338 ground = cursor.method_10074();
            // The spring needs rock under it; a gap or a fluid there ends the search.
            if (!level.method_8316(ground).method_15769() || !level.method_8320(ground).method_26234(level, ground)) {
                return false;
            }
            if (!config.feature().comp_349().method_39644(level, context.method_33653(), random, cursor.method_10062())) {
                continue;
            }
            placeRootColumn(level, config, random, origin, origin.method_10264() + climbed);
            return true;
        }
        return false;
    }

    /** Open air (not fluid) for the spring's full height above {@code pos}. */
    private static boolean hasSpaceForSpring(class_5281 level, Configuration config, class_2338 pos) {
        class_2338.class_2339 cursor = pos.method_25503();
        for (int i = 1; i <= config.requiredVerticalSpaceForSpring(); i++) {
            cursor.method_10098(class_2350.field_11036);
            if (!level.method_8320(cursor).method_26215()) {
                return false;
            }
        }
        return true;
    }

    /** Roots on every layer from the cave up to just below the spring. */
    private static void placeRootColumn(class_5281 level, Configuration config, class_5819 random, class_2338 origin, int topY) {
        int x = origin.method_10263();
        int z = origin.method_10260();
        class_2338.class_2339 cursor = origin.method_25503();
        for (int y = origin.method_10264(); y < topY; y++) {
            placeRoots(level, config, random, x, z, cursor.method_10103(x, y, z));
        }
    }

    /** A few attempts per layer, each at a random offset within the root radius. */
    private static void placeRoots(class_5281 level, Configuration config, class_5819 random, int x, int z, class_2338.class_2339 cursor) {
        int radius = config.rootRadius();
        for (int attempt = 0; attempt < config.rootPlacementAttempts(); attempt++) {
            cursor.method_10103(x + random.method_43048(radius) - random.method_43048(radius), cursor.method_10264(),
                    z + random.method_43048(radius) - random.method_43048(radius));
            if (config.rootReplaceable().test(level, cursor)) {
                class_2680 root = config.rootStateProvider().method_23455(random, cursor);
                level.method_8652(cursor, root, 2);
            }
        }
    }

    /**
     * The spring placed on top ({@code feature}) and the free height it needs, how far up the
     * system may climb to find it, and the roots: their radius, attempts per layer, which blocks
     * they may replace and what they are made of. {@code allowedSpringPosition} must hold where
     * the spring goes.
     */
    public record Configuration(class_6880<class_6796> feature, int requiredVerticalSpaceForSpring,
                                class_6017 rootColumnMaxHeight, int rootRadius, int rootPlacementAttempts,
                                class_6646 rootReplaceable, class_4651 rootStateProvider,
                                class_6646 allowedSpringPosition) implements class_3037 {
        public static final Codec<Configuration> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                class_6796.field_35730.fieldOf("feature").forGetter(Configuration::feature),
                Codec.intRange(1, 64).fieldOf("required_vertical_space_for_spring")
                        .forGetter(Configuration::requiredVerticalSpaceForSpring),
                class_6017.field_33451.fieldOf("root_column_max_height").forGetter(Configuration::rootColumnMaxHeight),
                Codec.intRange(1, 64).fieldOf("root_radius").forGetter(Configuration::rootRadius),
                Codec.intRange(1, 256).fieldOf("root_placement_attempts").forGetter(Configuration::rootPlacementAttempts),
                class_6646.field_35054.fieldOf("root_replaceable").forGetter(Configuration::rootReplaceable),
                class_4651.field_24937.fieldOf("root_state_provider").forGetter(Configuration::rootStateProvider),
                class_6646.field_35054.fieldOf("allowed_spring_position").forGetter(Configuration::allowedSpringPosition))
                .apply(instance, Configuration::new));

        /** Reports the spring's own features, so a walk over nested features reaches them. */
        @Override
        public Stream<class_2975<?, ?>> method_30649() {
            return this.feature.comp_349().method_39643();
        }
    }
}
