/*
 * Records packets sent to a test player so a game test can count them afterwards. The constructor
 * takes a player from the helper and moves it to the given position. It saves the player's current
 * field_13987, then builds a class_3244 over an in-memory class_2535 whose send override files
 * class_2767 packets into sounds and class_2673 packets into levelEvents. The count methods filter
 * those two lists, and clear empties both between phases. The expected order is construct, trigger
 * the change, count, then close, which writes the saved connection back and hands the player to
 * method_14611.
 */
package net.galvalor.brecher_backport.gametest;

import io.netty.channel.ChannelHandlerContext;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2535;
import net.minecraft.class_2596;
import net.minecraft.class_2598;
import net.minecraft.class_2673;
import net.minecraft.class_2767;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_4516;
import net.minecraft.class_7648;
import net.minecraft.class_8792;

/**
 * A simulated observer: a mock {@link class_3222} whose outbound packets are captured
 * for assertion. Create it at the position to observe, trigger the block change or event, then
 * assert via {@link #count(class_3414, class_3419)} /
 * {@link #countLevelEvents(int, class_2338)} / {@link #countBlockBreaks(class_2338, class_3414)}.
 */
public final class GameTestSoundCapture implements AutoCloseable {
    private final class_3222 listener;
    private final class_3244 previousConnection;
    private final List<class_2673> levelEvents = new ArrayList<>();
    private final List<class_2767> sounds = new ArrayList<>();

    public GameTestSoundCapture(class_4516 helper, class_243 position) {
        // Passes a no-op consumer, so only the two lists keep anything.
        this(helper, position, packet -> {});
    }

    public GameTestSoundCapture(class_4516 helper, class_243 position, Consumer<class_2596<?>> recordPacket) {
        this.listener = helper.method_51891();
        this.listener.method_33574(position);
        this.previousConnection = this.listener.field_13987;
        class_2535 capture = new class_2535(class_2598.field_11941) {
            @Override
            public void method_52906(class_2596<?> packet, class_7648 callback, boolean flush) {
                if (packet instanceof class_2767 sound) {
                    sounds.add(sound);
                }
                if (packet instanceof class_2673 levelEvent) {
                    levelEvents.add(levelEvent);
                }
                // Runs for every packet, including types that are not added to either list, so
                // callers can inspect anything else that is sent.
                recordPacket.accept(packet);
            }

            @Override
            protected void channelRead0(ChannelHandlerContext context, class_2596<?> packet) throws Exception {
                super.method_10770(context, packet);
            }
        };
        // The new instance is not stored; it is built from the server of the listener's level, the
        // capture connection, the listener itself, and the result of method_53824 called with
        // false.
        new class_3244(
            this.listener.method_51469().method_8503(),
            capture,
            this.listener,
            class_8792.method_53824(this.listener.method_7334(), false)
        );
    }

    public class_3222 player() {
        return this.listener;
    }

    public long count(class_3414 event, class_3419 source) {
        // A packet matches when comp_349 of method_11894 is the same instance as event and
        // method_11888 equals source; for example, two matching packets plus one with another
        // source give 2.
        return this.sounds.stream()
            .filter(
                packet -> packet.method_11894().comp_349() == event && packet.method_11888() == source
            )
            .count();
    }

    public long countLevelEvents(int type, class_2338 pos) {
        // The type is compared as an int and the position with equals, so a copy of the same
        // position still matches.
        return this.levelEvents.stream()
            .filter(packet -> packet.method_11532() == type && packet.method_11531().equals(pos))
            .count();
    }

    public long countBlockBreaks(class_2338 pos, class_3414 sound) {
        // 2001 is the block-destroyed level event; its data is the broken block state id
        return this.levelEvents.stream()
            .filter(
                packet -> packet.method_11532() == 2001
                    && packet.method_11531().equals(pos)
                    && class_2248.method_9531(packet.method_11534()).method_26231().method_10595() == sound
            )
            .count();
    }

    public void clear() {
        this.levelEvents.clear();
        this.sounds.clear();
    }

    @Override
    public void close() {
        this.listener.field_13987 = this.previousConnection;
        this.listener.method_51469().method_8503().method_3760().method_14611(this.listener);
    }
}
