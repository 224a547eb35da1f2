// Stand-in for Minecraft 1.21.1's ChargedProjectilesComponent (net.minecraft.component.type.ChargedProjectilesComponent, intermediary class_9278).
package net.minecraft;

public class class_9278 {
    public class_9278(java.util.List arg0) {}
    protected class_9278() {}
    public java.util.List method_57437() { return null; }  // getProjectiles
}
