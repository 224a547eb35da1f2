// Stand-in for Minecraft 1.21.1's CollisionView (net.minecraft.world.CollisionView, intermediary class_1941).
package net.minecraft;

public interface class_1941 extends class_1922 {
    class_2784 method_8621();  // getWorldBorder

    /** Entity colliders; a plain block view has none. */
    default java.util.List<class_265> method_8334(class_1297 entity, class_238 box) {  // getEntityCollisions
        return java.util.List.of();
    }

    default boolean method_8606(class_1297 entity) {  // doesNotIntersectEntities
        return true;
    }

    default boolean method_18026(class_238 box) {  // isSpaceEmpty
        return method_8587(null, box);
    }

    default boolean method_17892(class_1297 entity) {  // isSpaceEmpty
        return method_8587(entity, entity.method_5829());
    }

    default boolean method_8587(class_1297 entity, class_238 box) {  // isSpaceEmpty
        return !method_20812(entity, box).iterator().hasNext() && method_8334(entity, box).isEmpty();
    }

    /** The non-air blocks whose cells the box touches, each as a full cube (the stand-in has no block shapes). */
    default Iterable<class_265> method_20812(class_1297 entity, class_238 box) {  // getBlockCollisions
        java.util.List<class_265> shapes = new java.util.ArrayList<>();
        int minX = (int) Math.floor(box.field_1323), maxX = (int) Math.ceil(box.field_1320) - 1;
        int minY = (int) Math.floor(box.field_1322), maxY = (int) Math.ceil(box.field_1325) - 1;
        int minZ = (int) Math.floor(box.field_1321), maxZ = (int) Math.ceil(box.field_1324) - 1;
        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    class_2680 state = method_8320(new class_2338(x, y, z));
                    if (state != null && !state.method_26215()) {
                        shapes.add(class_259.method_1078(new class_238(x, y, z, x + 1, y + 1, z + 1)));
                    }
                }
            }
        }
        return shapes;
    }
}
