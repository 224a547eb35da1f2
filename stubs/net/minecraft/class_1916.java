// Stand-in for Minecraft 1.21.1's TradeOfferList (net.minecraft.village.TradeOfferList, intermediary class_1916).
package net.minecraft;

public class class_1916 extends java.util.ArrayList<class_1914> {
    public class_1916(int arg0) {}
    public class_1916(java.util.Collection arg0) {}
    public class_1916() {}
}
