// Stand-in for Minecraft 1.21.1's HostileEntity (net.minecraft.entity.mob.HostileEntity, intermediary class_1588).
package net.minecraft;

public abstract class class_1588 extends class_1314 {
    protected class_1588(class_1299<? extends class_1588> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    /**
     * This and the next always give false in this stub; the game checks light level and
     * difficulty.
     */
    public static boolean method_20679(class_5425 arg0, class_2338 arg1, class_5819 arg2) { return false; }  // isSpawnDark
    public static boolean method_20680(class_1299 arg0, class_5425 arg1, class_3730 arg2, class_2338 arg3, class_5819 arg4) { return false; }  // canSpawnInDark
    public static class_5132.class_5133 method_26918() {  // createHostileAttributes
        return class_1308.method_26828().method_26867(class_5134.field_23721);
    }
}
