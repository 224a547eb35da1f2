// Stand-in for Minecraft 1.21.1's TradeOffers (net.minecraft.village.TradeOffers, intermediary class_3853).
package net.minecraft;

public class class_3853 {
    public static java.util.Map field_17067;
    public static it.unimi.dsi.fastutil.ints.Int2ObjectMap field_17724;
    public static java.util.Map field_45128;
    public static java.util.List field_45129;
    public interface class_1652 {
        public default class_1914 method_7246(class_1297 arg0, class_5819 arg1) { return null; }  // create
    }
}
