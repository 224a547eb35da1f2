// Stand-in for Minecraft 1.21.1's TrackedData (net.minecraft.entity.data.TrackedData, intermediary class_2940).
package net.minecraft;

/** The key of a value an entity's data tracker holds: its index and handler. */
public record class_2940<T>(int comp_2327, class_2941<T> comp_2328) {
    public int method_12713() { return this.comp_2327; }  // id
    public class_2941<T> method_12712() { return this.comp_2328; }  // dataType
}
