// Stand-in for Minecraft 1.21.1's Merchant (net.minecraft.village.Merchant, intermediary class_1915).
package net.minecraft;

public interface class_1915 {
    public default int method_19269() { return 0; }  // getExperience
    public default boolean method_19270() { return false; }  // isLeveledMerchant
    public default boolean method_20708() { return false; }  // canRefreshTrades
    public default class_1657 method_8257() { return null; }  // getCustomer
    public default class_1916 method_8264() { return null; }  // getOffers
}
