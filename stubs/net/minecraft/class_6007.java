// Stand-in for Minecraft 1.21.1's Weight (net.minecraft.util.collection.Weight, intermediary class_6007).
package net.minecraft;

public class class_6007 {
    private final int value;

    public class_6007(int value) {
        this.value = value;
    }

    /**
     * Negative weights pass here; the game's Weight.of throws for them.
     */
    public static class_6007 method_34977(int value) { return new class_6007(value); }  // of

    public int method_34976() { return value; }  // getValue

    @Override
    public boolean equals(Object o) { return o instanceof class_6007 w && w.value == value; }

    @Override
    public int hashCode() { return value; }

    @Override
    public String toString() { return Integer.toString(value); }
}
