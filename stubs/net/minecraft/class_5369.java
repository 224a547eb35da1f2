// Stand-in for Minecraft 1.21.1's ResourcePackOrganizer (net.minecraft.client.gui.screen.pack.ResourcePackOrganizer, intermediary class_5369).
package net.minecraft;

public class class_5369 {
    public static class class_5371 {
        public boolean method_29661() { return false; }  // canBeEnabled
        public boolean method_29662() { return false; }  // canBeDisabled
        public boolean method_29663() { return false; }  // canMoveTowardStart
        public boolean method_29664() { return false; }  // canMoveTowardEnd
    }
}
