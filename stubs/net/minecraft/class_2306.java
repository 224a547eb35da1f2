// Stand-in for Minecraft 1.21.1's EntitySelectorOptions (net.minecraft.command.EntitySelectorOptions, intermediary class_2306).
package net.minecraft;

/** The selector options ({@code [name=...]}, ...); the stand-in's selectors read none. */
public class class_2306 {
    private class_2306() {
    }
}
