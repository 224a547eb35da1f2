// Stand-in for Minecraft 1.21.1's BlockView (net.minecraft.world.BlockView, intermediary class_1922).
package net.minecraft;

public interface class_1922 extends class_5539 {
    class_2586 method_8321(class_2338 pos);  // getBlockEntity

    class_2680 method_8320(class_2338 pos);  // getBlockState

    class_3610 method_8316(class_2338 pos);  // getFluidState

    /**
     * Walks the blocks the ray passes through and stops at the first one that is not air
     * (or, when the context asks for fluids, holds a fluid); blocks count as full cubes.
     */
    default class_3965 method_17742(class_3959 context) {  // raycast
        class_243 start = context.method_17750();
        class_243 end = context.method_17747();
        double dx = end.field_1352 - start.field_1352, dy = end.field_1351 - start.field_1351, dz = end.field_1350 - start.field_1350;
        int x = (int) Math.floor(start.field_1352), y = (int) Math.floor(start.field_1351), z = (int) Math.floor(start.field_1350);
        int stepX = Integer.signum((int) Math.signum(dx)), stepY = (int) Math.signum(dy), stepZ = (int) Math.signum(dz);
        double tDeltaX = dx == 0 ? Double.MAX_VALUE : Math.abs(1 / dx);
        double tDeltaY = dy == 0 ? Double.MAX_VALUE : Math.abs(1 / dy);
        double tDeltaZ = dz == 0 ? Double.MAX_VALUE : Math.abs(1 / dz);
        double tMaxX = dx == 0 ? Double.MAX_VALUE : tDeltaX * (dx > 0 ? (x + 1 - start.field_1352) : (start.field_1352 - x));
        double tMaxY = dy == 0 ? Double.MAX_VALUE : tDeltaY * (dy > 0 ? (y + 1 - start.field_1351) : (start.field_1351 - y));
        double tMaxZ = dz == 0 ? Double.MAX_VALUE : tDeltaZ * (dz > 0 ? (z + 1 - start.field_1350) : (start.field_1350 - z));
        double t = 0;
        class_2350 side = dy > 0 ? class_2350.field_11033 : class_2350.field_11036;
        while (t <= 1) {
            class_2338 pos = new class_2338(x, y, z);
            class_2680 state = method_8320(pos);
            boolean blockHit = state != null && !state.method_26215();
            // Any fluid mode other than field_1348 counts every non-empty fluid as a hit; the game
            // also checks the fluid against the chosen mode.
            boolean fluidHit = context.fluid != class_3959.class_242.field_1348 && !method_8316(pos).method_15769();
            if (blockHit || fluidHit) {
                return new class_3965(new class_243(start.field_1352 + dx * t, start.field_1351 + dy * t, start.field_1350 + dz * t), side, pos, false);
            }
            if (tMaxX < tMaxY && tMaxX < tMaxZ) {
                t = tMaxX; tMaxX += tDeltaX; x += stepX; side = stepX > 0 ? class_2350.field_11039 : class_2350.field_11034;
            } else if (tMaxY < tMaxZ) {
                t = tMaxY; tMaxY += tDeltaY; y += stepY; side = stepY > 0 ? class_2350.field_11033 : class_2350.field_11036;
            } else {
                t = tMaxZ; tMaxZ += tDeltaZ; z += stepZ; side = stepZ > 0 ? class_2350.field_11043 : class_2350.field_11035;
            }
        }
        // On a miss the side comes from the horizontal axes only. The game picks the largest of
        // all three components, so a steep ray gets up or down there.
        class_2350 facing = Math.abs(dx) >= Math.abs(dz) ? (dx > 0 ? class_2350.field_11039 : class_2350.field_11034) : (dz > 0 ? class_2350.field_11043 : class_2350.field_11035);
        return class_3965.method_17778(end, facing, class_2338.method_49638(end));
    }
}
