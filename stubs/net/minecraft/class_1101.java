// Stand-in for Minecraft 1.21.1's MovingSoundInstance (net.minecraft.client.sound.MovingSoundInstance, intermediary class_1101).
package net.minecraft;

/** A sound whose position or volume changes every tick until it is done. */
public abstract class class_1101 extends class_1102 implements class_1117 {
    private boolean done;

    protected class_1101(class_3414 soundEvent, class_3419 soundCategory, class_5819 random) {
        super(soundEvent, soundCategory, random);
    }

    @Override
    public boolean method_4793() { return done; }  // isDone

    protected final void method_24876() { this.done = true; }  // setDone
}
