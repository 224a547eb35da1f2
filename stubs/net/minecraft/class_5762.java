// Stand-in for Minecraft 1.21.1's AxolotlEntity (net.minecraft.entity.passive.AxolotlEntity, intermediary class_5762).
package net.minecraft;

public class class_5762 extends class_1429 implements class_7988<class_5762.class_5767>, class_5761 {
    public class_5762(class_1299<? extends class_5762> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    public class_5762.class_5767 method_33225() { return null; }
    /**
     * Always false here; Minecraft's axolotl reports its play-dead state.
     */
    public boolean method_33226() { return false; }  // isPlayingDead
    public enum class_5767 {
        field_28341, field_28342, field_28343, field_28344, field_28345;
    }
}
