/*
 * Lets a game test check whether the player-sheared-equipment trigger fired for one player. The
 * constructor builds an advancement with the single criterion "sheared", whose instance sets no
 * conditions, and gives it a fresh id. It then attaches a listener for it to the player's tracker
 * from method_14236. triggered() reads that advancement's progress from the same tracker, and
 * close() detaches the listener, so each probe should be closed when its test ends.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.saddle;

import java.util.Optional;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.class_161;
import net.minecraft.class_179;
import net.minecraft.class_3222;
import net.minecraft.class_5409;
import net.minecraft.class_8779;
import net.galvalor.brecher_backport.Constants;

public final class ShearingCriterionGameTestProbe implements AutoCloseable {
    /**
     * Shared by all probes: the first probe gets id suffix 1 and the next gets 2, so two probes
     * never reuse an advancement id.
     */
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final class_3222 player;
    private final class_5409 trigger;
    private final class_8779 advancement;
    private final class_179.class_180<class_5409.class_5410> listener;

    public ShearingCriterionGameTestProbe(class_3222 player) {
        this.player = player;
        this.trigger = (class_5409) SaddleEquipmentContent.PLAYER_SHEARED_EQUIPMENT.get();
        class_5409.class_5410 instance =
                new class_5409.class_5410(Optional.empty(), Optional.empty(), Optional.empty());
        this.advancement = class_161.class_162.method_707()
                .method_705("sheared", this.trigger.method_53699(instance))
                .method_695(Constants.id("gametest/shearing_probe/" + NEXT_ID.incrementAndGet()));
        this.listener = new class_179.class_180<>(instance, this.advancement, "sheared");
        this.trigger.method_792(player.method_14236(), this.listener);
    }

    public boolean triggered() {
        return this.player.method_14236().method_12882(this.advancement).method_740();
    }

    @Override
    public void close() {
        this.trigger.method_793(this.player.method_14236(), this.listener);
    }
}
