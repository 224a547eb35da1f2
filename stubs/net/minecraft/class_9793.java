// Stand-in for Minecraft 1.21.1's JukeboxSong (net.minecraft.block.jukebox.JukeboxSong, intermediary class_9793).
package net.minecraft;

public record class_9793(class_6880 comp_2835, class_2561 comp_2836, float comp_2837, int comp_2838) {
    public static com.mojang.serialization.Codec field_52027;
    public static java.util.Optional method_60753(class_7225.class_7874 arg0, class_1799 arg1) { return null; }  // getSongEntryFromStack
}
