// Stand-in for Minecraft 1.21.1's ChestBlock (net.minecraft.block.ChestBlock, intermediary class_2281).
package net.minecraft;

public class class_2281 extends class_4739<class_2595> implements class_3737 {
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) { return new class_2595(pos, state); }  // createBlockEntity

    public class_2281(class_4970.class_2251 settings, java.util.function.Supplier<class_2591<? extends class_2595>> entityTypeSupplier) { super(settings, entityTypeSupplier); }
    public static class_2753 field_10768;
    public static final class_2754<class_2745> field_10770 = class_2754.method_11850("type", class_2745.class);  // CHEST_TYPE
    public static class_1263 method_17458(class_2281 arg0, class_2680 arg1, class_1937 arg2, class_2338 arg3, boolean arg4) { return null; }  // getInventory
    public static class_4732.class_3923<class_2595, it.unimi.dsi.fastutil.floats.Float2FloatFunction> method_24166(java.lang.Object lidOpenable) { return null; }  // getAnimationProgressRetriever
    /** Single, or the first (right) or second (left) half of a double chest, from the chest type property. */
    public static class_4732.class_4733 method_24169(class_2680 state) {  // getDoubleBlockType
        if (!state.method_28498(field_10770)) return class_4732.class_4733.field_21783;
        class_2745 type = state.method_11654(field_10770);
        if (type == class_2745.field_12569) return class_4732.class_4733.field_21783;
        return type == class_2745.field_12571 ? class_4732.class_4733.field_21784 : class_4732.class_4733.field_21785;
    }
    public static boolean method_9756(class_1936 arg0, class_2338 arg1) { return false; }  // isChestBlocked
    public static class_2350 method_9758(class_2680 arg0) { return null; }  // getFacing
}
