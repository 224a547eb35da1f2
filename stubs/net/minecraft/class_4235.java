// Stand-in for Minecraft 1.21.1's Channel (net.minecraft.client.sound.Channel, intermediary class_4235).
package net.minecraft;

public class class_4235 {
    protected class_4235() {}
    public static class class_4236 {
        public void method_19735(java.util.function.Consumer arg0) {}  // run
    }
}
