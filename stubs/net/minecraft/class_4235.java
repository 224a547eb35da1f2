// Stand-in for Minecraft 1.21.1's Channel (net.minecraft.client.sound.Channel, intermediary class_4235).
package net.minecraft;

public class class_4235 {
    protected class_4235() {}
    /** The sound source of one playing sound, reached through the sound thread. */
    public static class class_4236 {
        private class_4224 source;

        public void method_19735(java.util.function.Consumer<class_4224> action) {  // run
            if (source != null) {
                action.accept(source);
            }
        }
    }
}
