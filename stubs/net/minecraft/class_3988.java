// Stand-in for Minecraft 1.21.1's MerchantEntity (net.minecraft.entity.passive.MerchantEntity, intermediary class_3988).
package net.minecraft;

public abstract class class_3988 extends class_1296 implements class_6067 {
    protected class_3988(class_1299<? extends class_3988> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    public void method_19170(class_1916 arg0, class_3853.class_1652[] arg1, int arg2) {}  // fillRecipesFromPool
}
