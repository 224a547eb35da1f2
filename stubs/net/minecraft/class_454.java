// Stand-in for Minecraft 1.21.1's AdvancementTab (net.minecraft.client.gui.screen.advancement.AdvancementTab, intermediary class_454).
package net.minecraft;

public class class_454 {
    public int field_2691;  // maxPanY
    public int field_2692;  // maxPanX
    public int field_2693;  // minPanY
    public int field_2694;  // minPanX
    protected class_454() {}
    public boolean method_2316(int arg0, int arg1, double arg2, double arg3) { return false; }  // isClickOnTab
}
