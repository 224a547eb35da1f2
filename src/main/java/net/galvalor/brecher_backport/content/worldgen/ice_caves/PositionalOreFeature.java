/*
 * Generates an ore blob along a short random segment and writes it straight into chunk sections.
 * Shape.draw picks the segment and a square bounding box. The feature gives up unless some column
 * of that box has a heightmap value at or above the box's bottom. Shape.spans turns spheres strung
 * along the segment into one vertical run per column, and placeSpans tests each block in those
 * runs against the targets. All reads and writes go through Access, backed here by a class_5867
 * that try-with-resources closes when placement ends.
 */
package net.galvalor.brecher_backport.content.worldgen.ice_caves;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3031;
import net.minecraft.class_3532;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_5821;
import net.minecraft.class_5867;

public final class PositionalOreFeature extends class_3031<PositionalOreConfiguration> {
    public PositionalOreFeature() {
        super(PositionalOreConfiguration.CODEC);
    }

    @Override
    public boolean method_13151(class_5821<PositionalOreConfiguration> context) {
        class_5281 level = context.method_33652();
        PositionalOreConfiguration config = context.method_33656();
        class_5819 random = context.method_33654();
        class_2338 origin = context.method_33655();
        Shape shape = Shape.draw(origin, config.size(), random);
        boolean intersects = false;
        // The !intersects in both loop conditions ends the scan at the first qualifying column.
        for (int x = shape.xStart; x < shape.xStart + shape.width && !intersects; x++) {
            for (int z = shape.zStart; z < shape.zStart + shape.width && !intersects; z++) {
                intersects = level.method_8624(class_2902.class_2903.field_13195, x, z) >= shape.yStart;
            }
        }
        if (!intersects) {
            return false;
        }
        // Spans are clipped to method_31607 and method_31600 - 1 as inclusive y bounds.
        List<Span> spans = shape.spans(config.size(), random, level.method_31607(), level.method_31600() - 1);
        try (class_5867 sections = new class_5867(level)) {
            return placeSpans(level, config, random, spans, new Access() {
                @Override
                public class_2680 get(class_2338 pos) {
                    return sections.method_33946(pos);
                }

                @Override
                public boolean available(class_2338 pos) {
                    return sections.method_33944(pos) != null;
                }

                // & 15 gives the position inside the 16-block section, so x = -3 gives 13. The
                // section is not null-checked here; placeSpans only calls set after available
                // returned true for the same position.
                @Override
                public void set(class_2338 pos, class_2680 state) {
                    sections.method_33944(pos).method_12256(
                        pos.method_10263() & 15, pos.method_10264() & 15, pos.method_10260() & 15, state, false
                    );
                }
            });
        }
    }

    /**
     * Lets placeSpans read and write blocks without depending on how they are stored.
     */
    interface Access {
        class_2680 get(class_2338 pos);

        boolean available(class_2338 pos);

        void set(class_2338 pos, class_2680 state);
    }

    /**
     * One column at x, z, covering minY..maxY inclusive.
     */
    record Span(int x, int z, int minY, int maxY) {
    }

    /**
     * Walks each span from bottom to top and skips a block unless method_37368 passes and its
     * section is available. The first target whose rule matches the current state decides the
     * block. The loop breaks even when exposureAllowed vetoes the write, so later targets never
     * get that block. Returns true if at least one block was set.
     */
    static boolean placeSpans(class_5281 level, PositionalOreConfiguration config, class_5819 random, List<Span> spans, Access access) {
        int placed = 0;
        class_2338.class_2339 pos = new class_2338.class_2339();
        for (Span span : spans) {
            // When method_37368 passes at both ends, every y between is taken as passing and only
            // available is tested per block. A one-block span needs a single call.
            boolean whole = level.method_37368(pos.method_10103(span.x, span.minY, span.z))
                && (span.maxY == span.minY || level.method_37368(pos.method_10103(span.x, span.maxY, span.z)));
            for (int y = span.minY; y <= span.maxY; y++) {
                pos.method_33098(y);
                if (!((whole || level.method_37368(pos)) && access.available(pos))) {
                    continue;
                }
                class_2680 current = access.get(pos);
                for (PositionalOreConfiguration.Target target : config.targets()) {
                    if (!target.target().test(current, pos, random)) {
                        continue;
                    }
                    // Neighbour reads go through the same access, so they see blocks written
                    // earlier in this run.
                    if (exposureAllowed(access::get, random, pos, config.discardChanceOnAirExposure())) {
                        access.set(pos, target.state());
                        placed++;
                    }
                    break;
                }
            }
        }
        return placed > 0;
    }

    /**
     * Decides from the six neighbours whether a block may be placed. A discard of 0 or less always
     * allows. Below 1, a roll at or above discard allows without looking, so with 0.25 three
     * placements in four skip the check. Otherwise any neighbour where method_26215 holds rejects
     * the block. A discard of 1 always checks.
     */
    static boolean exposureAllowed(Function<class_2338, class_2680> states, class_5819 random, class_2338 pos, float discard) {
        if (discard <= 0.0F) {
            return true;
        }
        if (discard < 1.0F && random.method_43057() >= discard) {
            return true;
        }
        for (class_2350 d : class_2350.values()) {
            if (states.apply(pos.method_10093(d)).method_26215()) {
                return false;
            }
        }
        return true;
    }

    /**
     * The segment runs from (x0,y0,z0) to (x1,y1,z1). The box is width columns square from xStart,
     * zStart. yStart is its lowest y and is used only by the surface test.
     */
    record Shape(double x0, double x1, double z0, double z1, double y0, double y1, int xStart, int zStart, int yStart, int width) {
        /**
         * spread = size / 8 is the segment's half-length and radius = ceil((size / 8 + 1) / 2)
         * pads the box. Size 8 gives spread 1, radius 1 and a box of width 4 from origin - 2. Size
         * 16 gives spread 2, radius 2 and width 8. Each end's y is the origin y plus -2, -1 or 0.
         */
        static Shape draw(class_2338 origin, int size, class_5819 random) {
            float direction = random.method_43057() * (float) Math.PI;
            float spread = size / 8.0F;
            int radius = class_3532.method_15386((size / 16.0F * 2.0F + 1.0F) / 2.0F);
            double x0 = origin.method_10263() + Math.sin(direction) * spread;
            double x1 = origin.method_10263() - Math.sin(direction) * spread;
            double z0 = origin.method_10260() + Math.cos(direction) * spread;
            double z1 = origin.method_10260() - Math.cos(direction) * spread;
            double y0 = origin.method_10264() + random.method_43048(3) - 2;
            double y1 = origin.method_10264() + random.method_43048(3) - 2;
            return new Shape(
                x0, x1, z0, z1, y0, y1,
                origin.method_10263() - class_3532.method_15386(spread) - radius,
                origin.method_10260() - class_3532.method_15386(spread) - radius,
                origin.method_10264() - 2 - radius,
                2 * (class_3532.method_15386(spread) + radius)
            );
        }

        /**
         * Spaces size spheres evenly from the first endpoint toward the second; the last sits
         * (size-1)/size of the way along. Each radius is ((sin(π·step) + 1)·draw + 1) / 2 with
         * draw in [0, size/16), so spheres are fattest mid-segment and never under 0.5. Spheres
         * enclosed by another are dropped, then the survivors are folded into per-column y ranges.
         */
        List<Span> spans(int size, class_5819 random, int minY, int maxY) {
            // Four doubles per sphere: x, y, z and radius. A radius of -1 marks a dropped sphere.
            double[] spheres = new double[size * 4];
            double largest = 0.0;
            for (int i = 0; i < size; i++) {
                float step = (float) i / size;
                spheres[i * 4] = class_3532.method_16436(step, x0, x1);
                spheres[i * 4 + 1] = class_3532.method_16436(step, y0, y1);
                spheres[i * 4 + 2] = class_3532.method_16436(step, z0, z1);
                double draw = random.method_43058() * size / 16.0;
                double radius = ((class_3532.method_15374((float) Math.PI * step) + 1.0F) * draw + 1.0) / 2.0;
                spheres[i * 4 + 3] = radius;
                largest = Math.max(largest, radius);
            }
            // Distance between neighbouring sphere centres along the segment.
            double spacing = class_3532.method_33825(x1 - x0, y1 - y0, z1 - z0) / size;
            for (int i = 0; i < size - 1; i++) {
                if (spheres[i * 4 + 3] <= 0.0) {
                    continue;
                }
                double radius = spheres[i * 4 + 3];
                for (int j = i + 1; j < size; j++) {
                    double other = spheres[j * 4 + 3];
                    if (other <= 0.0) {
                        continue;
                    }
                    double distance = (j - i) * spacing;
                    double difference = radius - other;
                    // A radius difference larger than the centre distance means one sphere
                    // encloses the other, and the smaller is dropped. If the dropped one is sphere
                    // i, the inner loop ends. Example: radii 2.0 and 0.6 that are 1.0 apart give
                    // 1.4² > 1.0², so the 0.6 sphere goes.
                    if (difference * difference > distance * distance) {
                        if (difference <= 0.0) {
                            spheres[i * 4 + 3] = -1.0;
                            break;
                        }
                        spheres[j * 4 + 3] = -1.0;
                    }
                    // No radius difference can exceed largest. Once the distance passes it, no
                    // later sphere can enclose sphere i or be enclosed by it.
                    if (distance > largest) {
                        break;
                    }
                }
            }
            // Index is (x - xStart) * width + (z - zStart). A low of MAX_VALUE marks a column no
            // sphere reached.
            int[] low = new int[width * width];
            int[] high = new int[width * width];
            Arrays.fill(low, Integer.MAX_VALUE);
            Arrays.fill(high, Integer.MIN_VALUE);
            for (int i = 0; i < size; i++) {
                double r = spheres[i * 4 + 3];
                if (r < 0.0) {
                    continue;
                }
                double x = spheres[i * 4];
                double y = spheres[i * 4 + 1];
                double z = spheres[i * 4 + 2];
                int xMin = Math.max(class_3532.method_15357(x - r), xStart);
                int zMin = Math.max(class_3532.method_15357(z - r), zStart);
                int xMax = class_3532.method_15340(class_3532.method_15357(x + r), xMin, xStart + width - 1);
                int zMax = class_3532.method_15340(class_3532.method_15357(z + r), zMin, zStart + width - 1);
                for (int xx = xMin; xx <= xMax; xx++) {
                    double dx = xx + 0.5 - x;
                    double remainingX = class_3532.method_33723(r) - dx * dx;
                    if (remainingX <= 0.0) {
                        continue;
                    }
                    for (int zz = zMin; zz <= zMax; zz++) {
                        double dz = zz + 0.5 - z;
                        double remaining = remainingX - dz * dz;
                        if (remaining <= 0.0) {
                            continue;
                        }
                        double half = Math.sqrt(remaining);
                        // Keeps blocks whose centre y + 0.5 lies strictly inside the chord.
                        // Example: a sphere at y 10.0 with half-chord 1.2 gives bottom floor(8.3)
                        // + 1 = 9 and top ceil(10.7) - 1 = 10.
                        int bottom = Math.max(class_3532.method_15357(y - 0.5 - half) + 1, minY);
                        int top = Math.min(class_3532.method_15384(y - 0.5 + half) - 1, maxY);
                        if (bottom > top) {
                            continue;
                        }
                        int index = (xx - xStart) * width + zz - zStart;
                        // Only the outer bounds across spheres are kept. A column crossed by two
                        // separate spheres becomes one run that includes the gap between them.
                        low[index] = Math.min(low[index], bottom);
                        high[index] = Math.max(high[index], top);
                    }
                }
            }
            // Columns are emitted in x-major order, and the list returned is unmodifiable.
            List<Span> spans = new ArrayList<>();
            for (int xx = 0; xx < width; xx++) {
                for (int zz = 0; zz < width; zz++) {
                    int index = xx * width + zz;
                    if (low[index] != Integer.MAX_VALUE) {
                        spans.add(new Span(xStart + xx, zStart + zz, low[index], high[index]));
                    }
                }
            }
            return List.copyOf(spans);
        }
    }
}
