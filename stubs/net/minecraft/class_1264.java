// Stand-in for Minecraft 1.21.1's ItemScatterer (net.minecraft.util.ItemScatterer, intermediary class_1264).
package net.minecraft;

public final class class_1264 {
    private class_1264() {
    }

    /** Drops every stack of the inventory as item entities at the block. */
    public static void method_5451(class_1937 world, class_2338 pos, class_1263 inventory) {  // spawn
        for (int i = 0; i < inventory.method_5439(); i++) {
            method_5449(world, pos.method_10263(), pos.method_10264(), pos.method_10260(), inventory.method_5438(i));
        }
    }

    public static void method_5449(class_1937 world, double x, double y, double z, class_1799 stack) {  // spawn
        if (stack == null || stack.method_7960()) return;
        class_1542 item = new class_1542(world, x + 0.5, y + 0.5, z + 0.5, stack.method_7972());
        world.method_8649(item);
        stack.method_7939(0);
    }
}
