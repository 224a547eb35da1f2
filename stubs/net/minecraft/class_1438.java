// Stand-in for Minecraft 1.21.1's MooshroomEntity (net.minecraft.entity.passive.MooshroomEntity, intermediary class_1438).
package net.minecraft;

public class class_1438 extends class_1430 implements class_5147, class_7988<class_1438.class_4053> {
    public class_1438(class_1299<? extends class_1438> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    /**
     * Always null in this stub; the game returns the mooshroom's red or brown type.
     */
    public class_1438.class_4053 method_47847() { return null; }
    public enum class_4053 {
        field_18110;
    }
}
