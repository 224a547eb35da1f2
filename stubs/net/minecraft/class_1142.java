// Stand-in for Minecraft 1.21.1's MusicTracker (net.minecraft.client.sound.MusicTracker, intermediary class_1142).
package net.minecraft;

/** Plays the background music. */
public class class_1142 {
    private final class_5819 field_5571;  // random
    private final class_310 field_5575;  // client
    private class_1113 field_5574;  // current
    private int field_5572 = 100;  // timeUntilNextSong

    public class_1142(class_310 client) {
        this.field_5575 = client;
        this.field_5571 = class_5819.method_43047();
    }

    public void method_4858(class_5195 type) {}  // play

    public void method_4859() {  // stop
        this.field_5574 = null;
    }
}
