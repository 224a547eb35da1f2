// Stand-in for Minecraft 1.21.1's JigsawBlock (net.minecraft.block.JigsawBlock, intermediary class_3748).
package net.minecraft;

public class class_3748 extends class_2248 implements class_2343 {
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) { return new class_3751(pos, state); }  // createBlockEntity

    public class_3748(class_4970.class_2251 settings) { super(settings); }
    public static boolean method_16546(class_3499.class_3501 arg0, class_3499.class_3501 arg1) { return false; }  // attachmentMatches
}
