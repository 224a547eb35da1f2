// Stand-in for Minecraft 1.21.1's CharacterVisitor (net.minecraft.text.CharacterVisitor, intermediary class_5224).
package net.minecraft;

@FunctionalInterface
public interface class_5224 {
    boolean accept(int index, class_2583 style, int codePoint);
}
