// Stand-in for Minecraft 1.21.1's FeatureFlags (net.minecraft.resource.featuretoggle.FeatureFlags, intermediary class_7701).
package net.minecraft;

public class class_7701 {
    public static final class_7696 field_40177 = new class_7696("minecraft:vanilla", 0);  // VANILLA
    public static final class_7696 field_40178 = new class_7696("minecraft:bundle", 1);  // BUNDLE
    public static final class_7696 field_45142 = new class_7696("minecraft:trade_rebalance", 2);  // TRADE_REBALANCE
    public static final class_7699 field_40182 = class_7699.method_45399(field_40177);  // DEFAULT_ENABLED_FEATURES

    private class_7701() {
    }
}
