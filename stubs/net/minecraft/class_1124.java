// Stand-in for Minecraft 1.21.1's SearchManager (net.minecraft.client.search.SearchManager, intermediary class_1124).
package net.minecraft;

public class class_1124 {
    public void method_60355(java.util.List arg0) {}  // addItemTagReloader
    public void method_60357(class_7225.class_7874 arg0, java.util.List arg1) {}  // addItemTooltipReloader
}
