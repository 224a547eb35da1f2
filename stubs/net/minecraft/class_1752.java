// Stand-in for Minecraft 1.21.1's BoneMealItem (net.minecraft.item.BoneMealItem, intermediary class_1752).
package net.minecraft;

public class class_1752 extends class_1792 {
    public class_1752(class_1792.class_1793 settings) { super(settings); }
    /** As the game does: a fertilizable block that accepts it grows (on the server, when its chance says so) and one item is used. */
    public static boolean method_7720(class_1799 stack, class_1937 world, class_2338 pos) {  // useOnFertilizable
        class_2680 state = world.method_8320(pos);
        if (state.method_26204() instanceof class_2256 fertilizable && fertilizable.method_9651(world, pos, state)) {
            if (world instanceof class_3218 server) {
                if (fertilizable.method_9650(world, world.field_9229, pos, state)) {
                    fertilizable.method_9652(server, world.field_9229, pos, state);
                }
                stack.method_7934(1);
            }
            return true;
        }
        return false;
    }
}
