// Stand-in for Minecraft 1.21.1's FlowerPotBlock (net.minecraft.block.FlowerPotBlock, intermediary class_2362).
package net.minecraft;

public class class_2362 extends class_2248 {
    public com.mojang.serialization.MapCodec field_46356;  // CODEC
    private final class_2248 content;
    public class_2362(class_2248 content, class_4970.class_2251 settings) { super(settings); this.content = content; }
    public class_2248 method_16231() { return this.content; }  // getContent
}
