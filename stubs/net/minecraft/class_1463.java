// Stand-in for Minecraft 1.21.1's RabbitEntity (net.minecraft.entity.passive.RabbitEntity, intermediary class_1463).
package net.minecraft;

public class class_1463 extends class_1429 implements class_7988<class_1463.class_7990> {
    public int field_6849;  // jumpDuration
    public int field_6851;  // jumpTicks
    public class_1463(class_1299<? extends class_1463> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    /**
     * Null in this stub; the game returns the rabbit's variant.
     */
    public class_1463.class_7990 method_47855() { return null; }
    public enum class_7990 {
        field_41561, field_41562, field_41563, field_41564, field_41565, field_41566, field_41567;
    }
}
