/*
 * Carves a crevasse into terrain. Two arms wander from the origin in opposite directions, each
 * stamping a tapering disc of columns into a map keyed by x and z; a column records a surface
 * position, the state found there and a depth. connect keeps only the columns linked to the origin
 * through gently sloped neighbours, and the feature gives up unless enough survive. Each column is
 * then cleared from its surface downward: cells at or below a shared fill height get the fill
 * block, and open sides are walled with the column's original state.
 */
package net.galvalor.brecher_backport.content.worldgen.ice_caves;

import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.longs.LongOpenHashSet;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3031;
import net.minecraft.class_3532;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_5821;

public final class CrevasseFeature extends class_3031<CrevasseConfiguration> {
    public CrevasseFeature() {
        super(CrevasseConfiguration.CODEC);
    }

    /**
     * Returns false without writing anything when the origin is no more than carveDepth above
     * level.method_31607(), or when fewer than minFootprint columns survive connect. Both arms use
     * length maxLength / 2 and start at the angles orientation and orientation + π.
     */
    @Override
    public boolean method_13151(class_5821<CrevasseConfiguration> context) {
        CrevasseConfiguration configuration = context.method_33656();
        class_5819 random = context.method_33654();
        class_5281 level = context.method_33652();
        class_2338 origin = context.method_33655();
        int carveDepth = configuration.carveDepth().method_35008(random);
        if (origin.method_10264() <= level.method_31607() + carveDepth) {
            return false;
        }
        int length = configuration.maxLength() / 2;
        float orientation = random.method_43057() * 6.2831855F;
        int fillDepth = configuration.fillDepth().method_35008(random);
        Long2ObjectOpenHashMap<CarveColumn> columns = new Long2ObjectOpenHashMap<>(50);
        for (int i = 0; i < 2; i++) {
            append(columns, level, origin, length, carveDepth, orientation + i * 3.1415927F, random, configuration);
        }
        connect(columns, origin);
        if (columns.size() < configuration.minFootprint()) {
            return false;
        }
        int lowestSurface = columns.values().stream().mapToInt(column -> column.surface().method_10264()).min().orElseThrow();
        // fillTop lies at least fillDepth below the origin and strictly below every column
        // surface, so no surface cell is ever filled. For example, origin y 70, fillDepth 3 and
        // lowest surface 66 give min(67, 65) = 65.
        int fillTop = Math.min(origin.method_10264() - fillDepth, lowestSurface - 1);
        // Carving in x-then-z order rather than hash-map order makes the overlapping writes from
        // sides() happen in the same sequence for the same set of columns.
        for (CarveColumn column : columns.values().stream()
                .sorted(Comparator.comparingInt((CarveColumn value) -> value.surface().method_10263())
                        .thenComparingInt(value -> value.surface().method_10260())).toList()) {
            carve(level, columns, column, fillTop, random, configuration);
        }
        return true;
    }

    private record Surface(class_2338 pos, class_2680 state) {
    }

    /**
     * A column spans from its surface down to bottom() inclusive, and original is reused for walls
     * and seals. Surface y 64 with depth 3 gives bottom 61, and contains(y) is true for 61 to 64.
     */
    private record CarveColumn(class_2338 surface, class_2680 original, int depth) {
        int bottom() {
            return surface.method_10264() - depth;
        }

        boolean contains(int y) {
            return y >= bottom() && y <= surface.method_10264();
        }
    }

    private static long key(int x, int z) {
        return class_1923.method_8331(x, z);
    }

    private static CarveColumn column(Long2ObjectOpenHashMap<CarveColumn> columns, class_2338 pos) {
        return columns.get(key(pos.method_10263(), pos.method_10260()));
    }

    /**
     * Scans from center, offset by range / 2 via method_10086, down to start.y - range, clipped at
     * level.method_31607(). It returns the first cell that passes carvableBlocks while the cell
     * above it satisfied method_26215. airAbove is seeded from the cell above start, so the first
     * cell can qualify. The result is empty when nothing in range matches.
     */
    private static Optional<Surface> surface(class_5281 level, class_2338 center, int range, CrevasseConfiguration configuration) {
        class_2338 start = center.method_10086(range / 2);
        boolean airAbove = level.method_8320(start.method_10084()).method_26215();
        int bottom = Math.max(level.method_31607(), start.method_10264() - range);
        class_2338.class_2339 pos = start.method_25503();
        while (pos.method_10264() >= bottom) {
            class_2680 state = level.method_8320(pos);
            if (configuration.carvableBlocks().test(level, pos) && airAbove) {
                return Optional.of(new Surface(pos.method_10062(), state));
            }
            airAbove = state.method_26215();
            pos.method_10098(class_2350.field_11033);
        }
        return Optional.empty();
    }

    /**
     * Walks length unit steps along a drifting heading. Each step's offset keeps half the previous
     * offset plus turn * magnitude * twistiness, and turnFactor scales how much of that offset
     * bends the heading. Cells already in the map are skipped, so where the arms overlap, the
     * first arm's columns stay.
     */
    private static void append(Long2ObjectOpenHashMap<CarveColumn> columns, class_5281 level, class_2338 origin, int length, int carveDepth,
                               float orientation, class_5819 random, CrevasseConfiguration configuration) {
        double currentX = origin.method_10263();
        double currentZ = origin.method_10260();
        int searchY = origin.method_10264();
        float previousOffset = 0.0F;
        float currentOrientation = orientation;
        for (int i = 0; i < length; i++) {
            currentX += Math.cos(currentOrientation);
            currentZ += Math.sin(currentOrientation);
            float turn = (float) random.method_43059();
            float magnitude = random.method_43057();
            previousOffset = previousOffset * 0.5F + turn * magnitude * configuration.twistiness();
            currentOrientation += previousOffset * configuration.turnFactor();
            int x = class_3532.method_15357(currentX);
            int z = class_3532.method_15357(currentZ);
            Optional<Surface> currentSurface = surface(level, new class_2338(x, searchY, z), configuration.cursorSurfaceSearchRange(), configuration);
            // A step with no cursor surface adds no columns and leaves searchY unchanged, but it
            // still advances the position and the step count used for tapering.
            if (currentSurface.isEmpty()) {
                continue;
            }
            // With length 8, tapering 0.5 and i = 4, taper is 0.75, so maxWidth 8 gives radius 3
            // and carveDepth 6 gives depth 4. The floors of 0.5 and 1 keep late steps carving at
            // least one cell.
            float taper = 1.0F - i / (float) length * configuration.tapering();
            float radius = Math.max(configuration.maxWidth() * 0.5F * taper, 0.5F);
            int depth = Math.max((int) (carveDepth * taper), 1);
            int rounded = class_3532.method_15386(radius);
            for (int dx = x - rounded; dx <= x + rounded; dx++) {
                for (int dz = z - rounded; dz <= z + rounded; dz++) {
                    if (class_3532.method_41189(dx - x, dz - z) > class_3532.method_27285(radius)) {
                        continue;
                    }
                    long stored = key(dx, dz);
                    if (columns.containsKey(stored)) {
                        continue;
                    }
                    // Each column's surface is searched around the cursor's surface height, so the
                    // disc follows uneven ground.
                    Optional<Surface> columnSurface = surface(level, new class_2338(dx, currentSurface.get().pos().method_10264(), dz),
                            configuration.columnSurfaceSearchRange(), configuration);
                    if (columnSurface.isEmpty()) {
                        continue;
                    }
                    // actual counts the surface plus the carvable blocks beneath it, stopping at
                    // depth or at the first rejected block. The stored depth is actual - 1, so
                    // bottom() falls on the last counted block. With depth 4 and one carvable
                    // block below, actual is 2 and the column spans two cells.
                    int actual = 1;
                    class_2338.class_2339 below = columnSurface.get().pos().method_25503().method_10098(class_2350.field_11033);
                    while (actual < depth && configuration.carvableBlocks().test(level, below)) {
                        actual++;
                        below.method_10098(class_2350.field_11033);
                    }
                    columns.put(stored, new CarveColumn(columnSurface.get().pos(), columnSurface.get().state(), actual - 1));
                }
            }
            // The next step searches around this surface, which lets an arm follow the terrain up
            // or down.
            searchY = currentSurface.get().pos().method_10264();
        }
    }

    /**
     * True when any neighbouring column in the field_11062 directions has a surface more than one
     * block higher or lower, for example 64 against 66. Positions with no column are ignored.
     */
    private static boolean steep(Long2ObjectOpenHashMap<CarveColumn> columns, CarveColumn column) {
        for (class_2350 direction : class_2350.class_2353.field_11062) {
            CarveColumn neighbour = column(columns, column.surface().method_10093(direction));
            if (neighbour != null && Math.abs(column.surface().method_10264() - neighbour.surface().method_10264()) > 1) {
                return true;
            }
        }
        return false;
    }

    /** Keeps only the columns reachable from the origin through non-steep columns. */
    private static void connect(Long2ObjectOpenHashMap<CarveColumn> columns, class_2338 origin) {
        // A missing or steep origin empties the map, which makes the footprint check in
        // method_13151 fail.
        CarveColumn start = column(columns, origin);
        if (start == null || steep(columns, start)) {
            columns.clear();
            return;
        }
        List<CarveColumn> connected = new ArrayList<>();
        LongOpenHashSet visited = new LongOpenHashSet();
        connected.add(start);
        visited.add(key(origin.method_10263(), origin.method_10260()));
        // connected doubles as the breadth-first queue. Steep columns are neither added nor
        // expanded from, so they are dropped even when they sit beside kept columns.
        for (int index = 0; index < connected.size(); index++) {
            for (class_2350 direction : class_2350.class_2353.field_11062) {
                class_2338 neighbourPos = connected.get(index).surface().method_10093(direction);
                CarveColumn neighbour = column(columns, neighbourPos);
                long stored = key(neighbourPos.method_10263(), neighbourPos.method_10260());
                if (neighbour != null && !visited.contains(stored) && !steep(columns, neighbour)) {
                    connected.add(neighbour);
                    visited.add(stored);
                }
            }
        }
        // The map is rebuilt from the kept columns, so later lookups in sides() see only the final
        // footprint.
        columns.clear();
        for (CarveColumn column : connected) {
            columns.put(key(column.surface().method_10263(), column.surface().method_10260()), column);
        }
    }

    private static boolean liquidBeside(class_5281 level, class_2338 pos) {
        for (class_2350 direction : class_2350.class_2353.field_11062) {
            if (!level.method_8316(pos.method_10093(direction)).method_15769()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Walls each side of a written cell with the column's original state. It skips sides where
     * acceptableBarrier matches, where another column covers this height, or where the side
     * already holds the block being written.
     */
    private static void sides(class_5281 level, Long2ObjectOpenHashMap<CarveColumn> columns, CarveColumn current, class_2338 pos,
                              class_2248 fill, CrevasseConfiguration configuration) {
        for (class_2350 direction : class_2350.class_2353.field_11062) {
            class_2338 sidePos = pos.method_10093(direction);
            if (configuration.acceptableBarrier().test(level, sidePos)) {
                continue;
            }
            CarveColumn sideColumn = column(columns, sidePos);
            if ((sideColumn == null || !sideColumn.contains(pos.method_10264())) && !level.method_8320(sidePos).method_27852(fill)) {
                level.method_8652(sidePos, current.original(), 2);
            }
        }
    }

    /**
     * A cell is filled when the provider gives a state and the cell is at or below fillTop;
     * otherwise it gets the default state of class_2246.field_10124. With surface 64, depth 3 and
     * fillTop 62, cells 64 and 63 get that state and cells 62 and 61 get fill.
     */
    private static void carve(class_5281 level, Long2ObjectOpenHashMap<CarveColumn> columns, CarveColumn column, int fillTop,
                              class_5819 random, CrevasseConfiguration configuration) {
        class_2338.class_2339 pos = column.surface().method_25503();
        boolean carvedAny = false;
        while (pos.method_10264() >= column.bottom()) {
            class_2680 fill = configuration.fillBlock().method_23455(random, pos);
            boolean fills = fill != null && pos.method_10264() <= fillTop;
            // An unfilled cell beside a neighbour whose method_8316 state fails method_15769 ends
            // this column, leaving everything below it untouched. Filled cells are written
            // regardless.
            if (!fills && liquidBeside(level, pos)) {
                break;
            }
            class_2680 write = fills ? fill : class_2246.field_10124.method_9564();
            sides(level, columns, column, pos, write.method_26204(), configuration);
            level.method_8652(pos, write, 2);
            // Below a filled bottom cell, the floor is sealed with the original state unless it
            // matches acceptableBarrier or already holds the fill block.
            if (fills && pos.method_10264() == column.bottom()) {
                class_2338 below = pos.method_10074();
                if (!configuration.acceptableBarrier().test(level, below) && !level.method_8320(below).method_27852(write.method_26204())) {
                    level.method_8652(below, column.original(), 2);
                }
            }
            carvedAny = true;
            pos.method_10098(class_2350.field_11033);
        }
        // The surface block is placed only if at least one cell was written, and it overwrites
        // whatever the loop put at the top cell.
        if (carvedAny) {
            class_2680 surfaceState = configuration.surfaceBlock().method_23455(random, column.surface());
            if (surfaceState != null) {
                level.method_8652(column.surface(), surfaceState, 2);
            }
        }
    }
}
