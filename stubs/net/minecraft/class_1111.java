// Stand-in for Minecraft 1.21.1's Sound (net.minecraft.client.sound.Sound, intermediary class_1111).
package net.minecraft;

/** One sound file entry of a sound event. */
public class class_1111 {
    private final class_2960 id;

    public class_1111(class_2960 id, class_7373 volume, class_7373 pitch, int weight, class_1111.class_1112 registrationType, boolean stream, boolean preload, int attenuation) {
        this.id = id;
    }

    public class_2960 method_4767() { return id; }  // getIdentifier

    /** Whether the entry names a file or another event. */
    public enum class_1112 {
        field_5474,  // FILE
        field_5473  // SOUND_EVENT
    }
}
