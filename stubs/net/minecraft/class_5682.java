// Stand-in for Minecraft 1.21.1's BundleTooltipComponent (net.minecraft.client.gui.tooltip.BundleTooltipComponent, intermediary class_5682).
package net.minecraft;

public class class_5682 {
    public class_9276 field_49537;  // bundleContents
    public class_5682(class_9276 arg0) {}
    protected class_5682() {}
}
