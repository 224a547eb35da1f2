// Stand-in for Minecraft 1.21.1's ChargedProjectilesComponent (net.minecraft.component.type.ChargedProjectilesComponent, intermediary class_9278).
package net.minecraft;

/** The stacks a crossbow holds loaded. */
public class class_9278 {
    private final java.util.List<class_1799> projectiles;

    public class_9278(java.util.List<class_1799> projectiles) { this.projectiles = java.util.List.copyOf(projectiles); }
    protected class_9278() { this(java.util.List.of()); }
    /** Copies, so the component keeps its stacks as they are. */
    public java.util.List<class_1799> method_57437() { return projectiles.stream().map(class_1799::method_7972).toList(); }  // getProjectiles
}
