// Stand-in for Minecraft 1.21.1's MerchantInventory (net.minecraft.village.MerchantInventory, intermediary class_1725).
package net.minecraft;

public class class_1725 implements class_1263 {
    public class_1725(class_1915 arg0) {}
    protected class_1725() {}
    public class_1914 method_7642() { return null; }  // getTradeOffer
}
