// Stand-in for Minecraft 1.21.1's ChunkFilter (net.minecraft.server.network.ChunkFilter, intermediary class_8603).
package net.minecraft;

public interface class_8603 {
    boolean method_52358(int x, int z);  // isWithinDistance

    default boolean method_52364(int x, int z) {  // isWithinDistanceExcludingEdge
        return method_52358(x, z) && method_52358(x - 1, z) && method_52358(x + 1, z) && method_52358(x, z - 1) && method_52358(x, z + 1);
    }

    static class_8603 method_52356(class_1923 center, int viewDistance) {  // cylindrical
        return (x, z) -> {
            int dx = Math.max(0, Math.abs(x - center.field_9181) - 1);
            int dz = Math.max(0, Math.abs(z - center.field_9180) - 1);
            long d = (long) dx * dx + (long) dz * dz;
            return d < (long) viewDistance * viewDistance;
        };
    }
}
