// Stand-in for Minecraft 1.21.1's TraderLlamaEntity (net.minecraft.entity.passive.TraderLlamaEntity, intermediary class_3986).
package net.minecraft;

public class class_3986 extends class_1501 {
    public class_3986(class_1299<? extends class_3986> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
}
