// Stand-in for Minecraft 1.21.1's TradeOffer (net.minecraft.village.TradeOffer, intermediary class_1914).
package net.minecraft;

public class class_1914 {
    public static com.mojang.serialization.Codec field_48849;
    public class_1914(class_1914 arg0) {}
    public class_1914(class_9306 arg0, java.util.Optional arg1, class_1799 arg2, int arg3, int arg4, boolean arg5, int arg6, int arg7, float arg8, int arg9) {}
    public class_1914(class_9306 arg0, java.util.Optional arg1, class_1799 arg2, int arg3, int arg4, float arg5) {}
    public class_1914(class_9306 arg0, java.util.Optional arg1, class_1799 arg2, int arg3, int arg4, int arg5, float arg6) {}
    public class_1914(class_9306 arg0, java.util.Optional arg1, class_1799 arg2, int arg3, int arg4, int arg5, float arg6, int arg7) {}
    public class_1914(class_9306 arg0, class_1799 arg1, int arg2, int arg3, float arg4) {}
    protected class_1914() {}
    public boolean method_16952(class_1799 arg0, class_1799 arg1) { return false; }  // matchesBuyItems
    public void method_19273(int arg0) {}  // setSpecialPrice
    public void method_19276() {}  // clearSpecialPrice
    public int method_19277() { return 0; }  // getSpecialPrice
    public float method_19278() { return 0; }  // getPriceMultiplier
    public int method_19279() { return 0; }  // getMerchantExperience
    public void method_8244() {}  // use
    public void method_8245(int arg0) {}  // increaseSpecialPrice
    public class_1799 method_8246() { return null; }  // getOriginalFirstBuyItem
    public int method_8248() { return 0; }  // getMaxUses
    public int method_8249() { return 0; }  // getUses
    public class_1799 method_8250() { return null; }  // getSellItem
}
