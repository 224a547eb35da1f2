// Stand-in for Minecraft 1.21.1's BedBlock (net.minecraft.block.BedBlock, intermediary class_2244).
package net.minecraft;

public class class_2244 extends class_2383 implements class_2343 {
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) { return null; }  // createBlockEntity

    public static final class_2754<class_2742> field_9967 = class_2754.method_11850("part", class_2742.class);  // PART
    public static final class_2746 field_9968 = class_2746.method_11825("occupied");  // OCCUPIED
    public class_2244(class_1767 arg0, class_4970.class_2251 arg1) {
        super(arg1);
        method_9590(field_10647.method_11664().method_11657(field_9967, class_2742.field_12557).method_11657(field_9968, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_11177, field_9967, field_9968); }  // appendProperties
    /**
     * Always false, whatever world is given; Minecraft returns whether that world's dimension lets
     * beds work.
     */
    public static boolean method_27352(class_1937 arg0) { return false; }  // isBedWorking
}
