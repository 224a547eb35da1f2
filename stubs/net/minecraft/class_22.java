// Stand-in for Minecraft 1.21.1's MapState (net.minecraft.item.map.MapState, intermediary class_22).
package net.minecraft;

public class class_22 extends class_18 {
    /**
     * Adds nothing to nbt; the game writes the map's fields into it.
     */
    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registries) { return nbt; }  // writeNbt
    public class_22(int arg0, int arg1, byte arg2, boolean arg3, boolean arg4, boolean arg5, class_5321 arg6) {}
    protected class_22() {}
    public void method_102(class_1657 arg0, class_1799 arg1) {}  // update
    public static void method_110(class_1799 arg0, class_2338 arg1, java.lang.String arg2, class_6880 arg3) {}  // addDecorationsNbt
    public boolean method_32372() { return false; }  // hasExplorationMapDecoration
}
