// Stand-in for Minecraft 1.21.1's Selectable (net.minecraft.client.gui.Selectable, intermediary class_6379).
package net.minecraft;

/** An element that narration can select. */
public interface class_6379 {
    class_6379.class_6380 method_37018();  // getType

    void method_37020(class_6382 builder);  // appendNarrations

    default boolean method_37303() { return true; }  // isNarratable

    /** How strongly an element is selected. */
    enum class_6380 {
        field_33784,  // NONE
        field_33785,  // HOVERED
        field_33786  // FOCUSED
    }
}
