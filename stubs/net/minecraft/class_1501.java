// Stand-in for Minecraft 1.21.1's LlamaEntity (net.minecraft.entity.passive.LlamaEntity, intermediary class_1501).
package net.minecraft;

/**
 * Llama stub in which method_6807 always returns false.
 */
public class class_1501 extends class_1492 implements class_7988<class_1501.class_7993>, class_1603 {
    public class_1501(class_1299<? extends class_1501> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    public boolean method_6807() { return false; }  // isTrader
    public enum class_7993 {
        field_41586, field_41587, field_41588, field_41589;
    }
}
