// Stand-in for Minecraft 1.21.1's NbtSizeTracker (net.minecraft.nbt.NbtSizeTracker, intermediary class_2505).
package net.minecraft;

public class class_2505 {
    private final long maxBytes;
    private final int maxDepth;

    public class_2505(long maxBytes, int maxDepth) {
        this.maxBytes = maxBytes;
        this.maxDepth = maxDepth;
    }

    public static class_2505 method_53898() { return new class_2505(Long.MAX_VALUE, 512); }  // ofUnlimitedBytes
}
