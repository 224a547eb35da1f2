/*
 * Places a pair of cone-shaped formations at a feature origin that must be open: one hangs from a
 * cave ceiling and one rises from the floor. method_13151 scans the column at the origin for a gap
 * at least 4 tall, picks one shared radius, and builds a ceiling and a floor Formation, each with
 * its own bluntness and height scale. Both formations run embed before either runs place. embed
 * may move the root and shrink the radius, and finishing both first keeps blocks placed by one out
 * of the other's embed test. One Wind, drawn only when both formations may bend, shears both by
 * height.
 */
package net.galvalor.brecher_backport.content.worldgen.ice_caves;

import java.util.Optional;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3031;
import net.minecraft.class_3481;
import net.minecraft.class_3532;
import net.minecraft.class_5281;
import net.minecraft.class_5721;
import net.minecraft.class_5819;
import net.minecraft.class_5821;
import net.minecraft.class_5863;

/**
 * Large cave formation attached to the ceiling and floor of caves.
 */
public final class LargeSpeleothemFeature extends class_3031<LargeSpeleothemConfiguration> {
    public LargeSpeleothemFeature() {
        super(LargeSpeleothemConfiguration.CODEC);
    }

    /**
     * Air or a field_10382 block counts as open space. The column scan uses this as its interior
     * test, and the origin must pass it.
     */
    private static boolean empty(class_2680 state) {
        return state.method_26215() || state.method_27852(class_2246.field_10382);
    }

    /**
     * Adds field_10164 to empty(). place fills exactly these states, and embedded() rejects any
     * disk that touches one.
     */
    private static boolean fluidOrEmpty(class_2680 state) {
        return empty(state) || state.method_27852(class_2246.field_10164);
    }

    @Override
    public boolean method_13151(class_5821<LargeSpeleothemConfiguration> context) {
        class_5281 level = context.method_33652();
        LargeSpeleothemConfiguration config = context.method_33656();
        class_5819 random = context.method_33654();
        class_2338 origin = context.method_33655();
        if (!empty(level.method_8320(origin))) {
            return false;
        }
        // The scan runs through empty() states from the origin. It stops at a base block, a block
        // in replaceableBlocks or a field_10164 block. Only a class_5723 result at least 4 tall
        // goes on to sizing.
        Optional<class_5721> scanned = class_5721.method_32982(
            level, origin, config.floorToCeilingSearchRange(), LargeSpeleothemFeature::empty,
            s -> s.method_27852(config.baseBlock().method_26204()) || s.method_40143(config.replaceableBlocks()) || s.method_27852(class_2246.field_10164)
        );
        if (scanned.isEmpty() || !(scanned.get() instanceof class_5721.class_5723 range) || range.method_32992() < 4) {
            return false;
        }
        // Caps the radius by cave height, then clamps the cap into columnRadius's bounds. Example:
        // a gap of 20 with ratio 0.4 gives 8. A low cave still gets the provider's minimum, and
        // the radius is drawn between that minimum and the cap, inclusive.
        int maxRadius = class_3532.method_15340(
            (int) (range.method_32992() * config.maxColumnRadiusToCaveHeightRatio()),
            config.columnRadius().method_35009(), config.columnRadius().method_35011()
        );
        int radius = class_3532.method_32751(random, config.columnRadius().method_35009(), maxRadius);
        // The roots start one block inside the scanned gap's ends. embed then walks each root
        // further into the rock it hangs from or stands on.
        Formation ceiling = new Formation(
            config.baseBlock(), origin.method_33096(range.method_32990() - 1),
            false, radius,
            config.stalactiteBluntness().method_33920(random),
            config.heightScale().method_33920(random)
        );
        Formation floor = new Formation(
            config.baseBlock(), origin.method_33096(range.method_32991() + 1),
            true, radius,
            config.stalagmiteBluntness().method_33920(random),
            config.heightScale().method_33920(random)
        );
        // If either formation is too narrow or too sharp, a null speed makes offset() return
        // positions unchanged. maxOffset is 16 - radius, for example 12 for radius 4.
        Wind wind = ceiling.canWind(config) && floor.canWind(config)
            ? Wind.sample(origin.method_10264(), random, config.windSpeed(), 16 - radius)
            : new Wind(0, null, 0);
        // Each embed may move its own root and shrink its own radius. A formation that finds no
        // anchor is skipped, while the other may still be placed.
        boolean ceilingEmbedded = ceiling.embed(level, wind);
        boolean floorEmbedded = floor.embed(level, wind);
        if (ceilingEmbedded) {
            ceiling.place(level, random, wind);
        }
        if (floorEmbedded) {
            floor.place(level, random, wind);
        }
        return true;
    }

    /**
     * Gives the cone's height above the root at a horizontal distance from its axis. Distances
     * below bluntness are raised to it, which flattens the tip. With bluntness 0 at distance 0 the
     * log term makes the result infinite, and the int cast in heightAt yields Integer.MAX_VALUE.
     * The 0.384 factor brings the bracket to about 0 at distance == radius. Example: at half the
     * radius with scale 1 the bracket is about 0.30, so radius 8 gives 0.30 / 0.384 * 8 ≈ 6.25.
     * Negative values clamp to 0.
     */
    static double height(double distance, double radius, double scale, double bluntness) {
        if (distance < bluntness) {
            distance = bluntness;
        }
        double r = distance / radius * 0.384;
        double first = 0.75 * Math.pow(r, (double) 4.0F / 3.0F);
        double second = Math.pow(r, (double) 2.0F / 3.0F);
        double third = 0.3333333333333333 * Math.log(r);
        double scaled = scale * (first - second - third);
        return Math.max(scaled, 0.0) / 0.384 * radius;
    }

    /**
     * Returns true when the center and sampled points on a circle of this radius, at the same y,
     * are all not fluidOrEmpty. The angle step is 6 / radius radians. Radius 4 samples five points
     * (0, 1.5, 3, 4.5, 6) and radius 1 samples only two.
     */
    static boolean embedded(class_5281 level, class_2338 center, int radius) {
        if (fluidOrEmpty(level.method_8320(center))) {
            return false;
        }
        for (float angle = 0.0F; angle < (float) (Math.PI * 2); angle += 6.0F / radius) {
            int x = (int) (class_3532.method_15362(angle) * radius);
            int z = (int) (class_3532.method_15374(angle) * radius);
            if (fluidOrEmpty(level.method_8320(center.method_10069(x, 0, z)))) {
                return false;
            }
        }
        return true;
    }

    record Wind(int originY, class_243 speed, int maxOffset) {
        static Wind sample(int y, class_5819 random, class_5863 provider, int limit) {
            float speed = provider.method_33920(random);
            // Only a half-turn of headings is drawn.
            float direction = class_3532.method_32750(random, 0.0F, (float) Math.PI);
            return new Wind(y, new class_243(
                class_3532.method_15362(direction) * speed,
                0.0D,
                class_3532.method_15374(direction) * speed
            ), limit);
        }

        /**
         * Shifts pos by speed times (originY - y), floored and clamped to ±maxOffset on x and z.
         * Example: for speed (0.5, 0, 0) and originY 40, y 34 moves +3 on x and y 46 moves -3.
         */
        class_2338 offset(class_2338 pos) {
            if (speed == null) {
                return pos;
            }
            class_243 displacement = speed.method_1021(originY - pos.method_10264());
            return pos.method_10069(
                class_3532.method_15340(class_3532.method_15357(displacement.field_1352), -maxOffset, maxOffset),
                0,
                class_3532.method_15340(class_3532.method_15357(displacement.field_1350), -maxOffset, maxOffset)
            );
        }
    }

    /**
     * One half of the pair. embed rewrites root and radius, and place then reads them. up is true
     * for the floor formation, which grows upward.
     */
    private static final class Formation {
        final class_2680 base;
        class_2338 root;
        final boolean up;
        int radius;
        final double bluntness;
        final double scale;

        Formation(class_2680 base, class_2338 root, boolean up, int radius, double bluntness, double scale) {
            this.base = base;
            this.root = root;
            this.up = up;
            this.radius = radius;
            this.bluntness = bluntness;
            this.scale = scale;
        }

        /**
         * Uses the current radius, so halving radius in embed also lowers heights and embed's
         * attempt count.
         */
        int heightAt(float distance) {
            return (int) height(distance, radius, scale, bluntness);
        }

        boolean canWind(LargeSpeleothemConfiguration config) {
            return radius >= config.minRadiusForWind() && bluntness >= config.minBluntnessForWind();
        }

        /**
         * Walks into the rock (down when up, else up) for at most min(10, heightAt(0)) steps. The
         * first cursor whose wind-shifted disk is embedded becomes the new root. A field_10164
         * block at the unshifted cursor returns false at once. If no step succeeds, the radius
         * halves and the walk restarts from the old root, for example 8, 4, 2, ending at 1 with
         * false.
         */
        boolean embed(class_5281 level, Wind wind) {
            while (radius > 1) {
                class_2338.class_2339 cursor = root.method_25503();
                int attempts = Math.min(10, heightAt(0.0F));
                for (int i = 0; i < attempts; i++) {
                    if (level.method_8320(cursor).method_27852(class_2246.field_10164)) {
                        return false;
                    }
                    if (embedded(level, wind.offset(cursor), radius)) {
                        root = cursor.method_10062();
                        return true;
                    }
                    cursor.method_10098(up ? class_2350.field_11033 : class_2350.field_11036);
                }
                radius /= 2;
            }
            return false;
        }

        /**
         * Fills every column within radius of the root to heightAt(distance) blocks. Each column
         * walks away from the rock, writing the default state of base's block into fluidOrEmpty
         * spots at the wind-shifted position. Properties set on base itself are therefore not
         * kept.
         */
        void place(class_5281 level, class_5819 random, Wind wind) {
            for (int x = -radius; x <= radius; x++) {
                for (int z = -radius; z <= radius; z++) {
                    float distance = class_3532.method_15355(x * x + z * z);
                    if (distance > radius) {
                        continue;
                    }
                    int height = heightAt(distance);
                    if (height <= 0) {
                        continue;
                    }
                    // About one column in five is cut to 80–100% of its height.
                    if (random.method_43057() < 0.2D) {
                        height = (int) (height * class_3532.method_32750(random, 0.8F, 1.0F));
                    }
                    class_2338.class_2339 cursor = root.method_10069(x, 0, z).method_25503();
                    // entered becomes true at the first filled spot. After that, a block in the
                    // class_3481.field_25806 tag ends the column. Solid blocks met before entering
                    // are passed through.
                    boolean entered = false;
                    // Upward columns stop below the heightmap value at their unshifted x and z.
                    // Downward columns have no such cap.
                    int maxY = up
                        ? level.method_8624(class_2902.class_2903.field_13194, cursor.method_10263(), cursor.method_10260())
                        : Integer.MAX_VALUE;
                    for (int i = 0; i < height && cursor.method_10264() < maxY; i++) {
                        class_2338 destination = wind.offset(cursor);
                        class_2680 state = level.method_8320(destination);
                        if (fluidOrEmpty(state)) {
                            entered = true;
                            level.method_8652(destination, base.method_26204().method_9564(), 2);
                        } else if (entered && state.method_26164(class_3481.field_25806)) {
                            break;
                        }
                        cursor.method_10098(up ? class_2350.field_11036 : class_2350.field_11033);
                    }
                }
            }
        }
    }
}
