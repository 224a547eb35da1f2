// Stand-in for text2speech's Narrator: a speech backend that reads text aloud.
package com.mojang.text2speech;

/** A text-to-speech backend. */
public interface Narrator {
    /** Speaks a message; {@code interrupt} stops what is being said first. */
    void say(String message, boolean interrupt);

    /** Stops speaking and drops queued messages. */
    void clear();

    /** True when the backend can speak. */
    boolean active();

    /** Releases the backend. */
    void destroy();
}
