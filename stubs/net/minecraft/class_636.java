// Stand-in for Minecraft 1.21.1's ClientPlayerInteractionManager (net.minecraft.client.network.ClientPlayerInteractionManager, intermediary class_636).
package net.minecraft;

public class class_636 {
    public class_636(class_310 arg0, class_634 arg1) {}
    protected class_636() {}
    public void method_2912(int arg0, class_8786 arg1, boolean arg2) {}  // clickRecipe
    /**
     * This is always false, while the game answers true in survival and adventure modes.
     */
    public boolean method_2913() { return false; }  // hasExperienceBar
    public class_2596 method_41929(class_1268 arg0, class_1657 arg1, org.apache.commons.lang3.mutable.MutableObject arg2, int arg3) { return null; }
}
