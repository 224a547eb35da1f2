// Stand-in for Minecraft 1.21.1's VegetationPatchFeatureConfig (net.minecraft.world.gen.feature.VegetationPatchFeatureConfig, intermediary class_5927).
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;
import java.util.stream.Stream;

/**
 * A patch of ground blocks laid over the replaceable blocks of a floor (or a ceiling), with a
 * vegetation feature placed on some of its cells.
 */
public class class_5927 implements class_3037 {
    static final Codec<class_5927> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            class_6862.method_40093(class_7924.field_41254).fieldOf("replaceable").forGetter(config -> config.replaceable),
            class_4651.field_24937.fieldOf("ground_state").forGetter(config -> config.groundState),
            class_6796.field_35730.fieldOf("vegetation_feature").forGetter(config -> config.vegetationFeature),
            Codec.STRING.validate(surface -> List.of("floor", "ceiling").contains(surface) ? DataResult.success(surface)
                    : DataResult.error(() -> "Unknown surface " + surface)).fieldOf("surface").forGetter(config -> config.surface),
            class_6017.method_35004(1, 128).fieldOf("depth").forGetter(config -> config.depth),
            Codec.floatRange(0.0F, 1.0F).fieldOf("extra_bottom_block_chance").forGetter(config -> config.extraBottomBlockChance),
            Codec.intRange(1, 256).fieldOf("vertical_range").forGetter(config -> config.verticalRange),
            Codec.floatRange(0.0F, 1.0F).fieldOf("vegetation_chance").forGetter(config -> config.vegetationChance),
            class_6017.field_33450.fieldOf("xz_radius").forGetter(config -> config.xzRadius),
            Codec.floatRange(0.0F, 1.0F).fieldOf("extra_edge_column_chance").forGetter(config -> config.extraEdgeColumnChance)
    ).apply(instance, class_5927::new));

    private final class_6862<class_2248> replaceable;
    private final class_4651 groundState;
    private final class_6880<class_6796> vegetationFeature;
    private final String surface;
    private final class_6017 depth;
    private final float extraBottomBlockChance;
    private final int verticalRange;
    private final float vegetationChance;
    private final class_6017 xzRadius;
    private final float extraEdgeColumnChance;

    class_5927(class_6862<class_2248> replaceable, class_4651 groundState, class_6880<class_6796> vegetationFeature, String surface,
            class_6017 depth, float extraBottomBlockChance, int verticalRange, float vegetationChance, class_6017 xzRadius,
            float extraEdgeColumnChance) {
        this.replaceable = replaceable;
        this.groundState = groundState;
        this.vegetationFeature = vegetationFeature;
        this.surface = surface;
        this.depth = depth;
        this.extraBottomBlockChance = extraBottomBlockChance;
        this.verticalRange = verticalRange;
        this.vegetationChance = vegetationChance;
        this.xzRadius = xzRadius;
        this.extraEdgeColumnChance = extraEdgeColumnChance;
    }

    @Override
    public Stream<class_2975<?, ?>> method_30649() {  // getDecoratedFeatures
        return vegetationFeature.comp_349().method_39643();
    }

    /**
     * The vegetation patch feature: each column of the square (its corners, and its edges by
     * chance, left out) finds the surface within the vertical range, lays the ground blocks over
     * the replaceable ones, and places the vegetation on the cell by chance.
     */
    static boolean generate(class_5821<class_5927> context) {
        class_5927 config = context.method_33656();
        class_5281 world = context.method_33652();
        class_5819 random = context.method_33654();
        class_2350 toSurface = config.surface.equals("floor") ? class_2350.field_11033 : class_2350.field_11036;
        int radiusX = config.xzRadius.method_35008(random) + 1;
        int radiusZ = config.xzRadius.method_35008(random) + 1;
        boolean placed = false;
        for (int dx = -radiusX; dx <= radiusX; dx++) {
            for (int dz = -radiusZ; dz <= radiusZ; dz++) {
                boolean edgeX = Math.abs(dx) == radiusX;
                boolean edgeZ = Math.abs(dz) == radiusZ;
                if (edgeX && edgeZ || (edgeX || edgeZ) && random.method_43057() >= config.extraEdgeColumnChance) continue;
                class_2338 cell = context.method_33655().method_10069(dx, 0, dz);
                // Only walks through air toward the surface, so a column starting inside a block
                // is skipped; Minecraft's feature also steps back out of blocks to find open air.
                for (int step = 0; step < config.verticalRange && world.method_8320(cell).method_26215(); step++) {
                    class_2338 next = cell.method_10093(toSurface);
                    if (!world.method_8320(next).method_26215()) break;
                    cell = next;
                }
                class_2338 ground = cell.method_10093(toSurface);
                // Takes the column when the block past the air cell is replaceable; Minecraft
                // instead wants a sturdy full face there.
                if (!world.method_8320(cell).method_26215() || !world.method_8320(ground).method_26164(config.replaceable)) continue;
                int layers = config.depth.method_35008(random) + (random.method_43057() < config.extraBottomBlockChance ? 1 : 0);
                for (int layer = 0; layer < layers && world.method_8320(ground).method_26164(config.replaceable); layer++) {
                    world.method_8652(ground, config.groundState.method_23455(random, ground), 2);
                    ground = ground.method_10093(toSurface);
                }
                placed = true;
                // Vegetation is placed column by column as ground is laid; Minecraft lays all the
                // ground first, then places vegetation in a second pass.
                if (random.method_43057() < config.vegetationChance) {
                    config.vegetationFeature.comp_349().method_39644(world, context.method_33653(), random, cell);
                }
            }
        }
        return placed;
    }
}
