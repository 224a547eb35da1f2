// Stand-in for Minecraft 1.21.1's SinglePoolElement (net.minecraft.structure.pool.SinglePoolElement, intermediary class_3781).
package net.minecraft;

public class class_3781 {
    public com.mojang.datafixers.util.Either field_24015;  // location
    public class_3781(com.mojang.datafixers.util.Either arg0, class_6880 arg1, class_3785.class_3786 arg2, java.util.Optional arg3) {}
    protected class_3781() {}
}
