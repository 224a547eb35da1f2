/*
 * A payload with no components that, per its doc, signals the player has finished joining; only
 * its type carries meaning.
 */
package net.galvalor.brecher_backport.network;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;
import net.galvalor.brecher_backport.Constants;

/** Client signal that the player has completed joining and is in world. */
public record PlayerLoadedPayload() implements class_8710 {

    /**
     * One shared instance; every instance of this empty record is equal, and the codec is built
     * from this one.
     */
    public static final PlayerLoadedPayload INSTANCE = new PlayerLoadedPayload();

    public static final class_8710.class_9154<PlayerLoadedPayload> TYPE =
        new class_8710.class_9154<>(Constants.id("player_loaded"));

    public static final class_9139<class_2540, PlayerLoadedPayload> STREAM_CODEC =
        class_9139.method_56431(INSTANCE);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
