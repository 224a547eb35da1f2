// Stand-in for Minecraft 1.21.1's WorldView (net.minecraft.world.WorldView, intermediary class_4538).
package net.minecraft;

public interface class_4538 extends class_1920, class_1941, class_8235, class_4543.class_4544 {
    boolean method_8608();  // isClient

    int method_8615();  // getSeaLevel

    class_2874 method_8597();  // getDimension

    class_5455 method_30349();  // getRegistryManager

    class_7699 method_45162();  // getEnabledFeatures

    class_4543 method_22385();  // getBiomeAccess

    /** Y just above the highest block of the column that the heightmap counts. */
    int method_8624(class_2902.class_2903 heightmap, int x, int z);  // getTopY

    default class_2338 method_8598(class_2902.class_2903 heightmap, class_2338 pos) {  // getTopPosition
        return new class_2338(pos.method_10263(), method_8624(heightmap, pos.method_10263(), pos.method_10260()), pos.method_10260());
    }

    default class_6880<class_1959> method_23753(class_2338 pos) {  // getBiome
        return method_22385().method_27344(pos);
    }

    default boolean method_22347(class_2338 pos) {  // isAir
        return method_8320(pos).method_26215();
    }

    default boolean method_22351(class_2338 pos) {  // isWater
        return method_8316(pos).method_15767(class_3486.field_15517);
    }

    default boolean method_22345(class_238 box) {  // containsFluid
        int minX = (int) Math.floor(box.field_1323), maxX = (int) Math.ceil(box.field_1320);
        int minY = (int) Math.floor(box.field_1322), maxY = (int) Math.ceil(box.field_1325);
        int minZ = (int) Math.floor(box.field_1321), maxZ = (int) Math.ceil(box.field_1324);
        for (int x = minX; x < maxX; x++) {
            for (int y = minY; y < maxY; y++) {
                for (int z = minZ; z < maxZ; z++) {
                    if (!method_8316(new class_2338(x, y, z)).method_15769()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    default int method_22339(class_2338 pos) {  // getLightLevel
        return method_22335(pos, 0);
    }

    /** The stand-in keeps every block of a level in memory, so every position inside the height limit is loaded. */
    default boolean method_22340(class_2338 pos) {  // isChunkLoaded
        return !method_31606(pos);
    }

    default boolean method_22343(class_2338 min, class_2338 max) {  // isRegionLoaded
        return method_33597(min.method_10263(), min.method_10260(), max.method_10263(), max.method_10260());
    }

    default boolean method_33597(int minX, int minZ, int maxX, int maxZ) {  // isRegionLoaded
        return true;
    }

    default <T> class_7225.class_7226<T> method_45448(class_5321<? extends class_2378<? extends T>> registryRef) {  // createCommandRegistryWrapper
        return method_30349().method_46762(registryRef);
    }
}
