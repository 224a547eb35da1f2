// Stand-in for Minecraft 1.21.1's ItemGroups (net.minecraft.item.ItemGroups, intermediary class_7706).
package net.minecraft;

public class class_7706 {
    public static boolean method_47330(class_7699 arg0, boolean arg1, class_7225.class_7874 arg2) { return false; }  // updateDisplayContext
    public static java.util.List method_47335() { return null; }  // getGroupsToDisplay
    public static java.util.List method_47341() { return null; }  // getGroups
    public static class_1761 method_47344() { return null; }  // getSearchGroup
}
