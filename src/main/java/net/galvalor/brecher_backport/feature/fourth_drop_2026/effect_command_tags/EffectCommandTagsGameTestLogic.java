/*
 * Runs one game test that checks the /effect command against whether the effect_command_tags
 * feature is on. It first reads the live server dispatcher to see which effect argument type is
 * registered. It then issues real give and clear commands at a pig and a zombie through a command
 * source whose feedback lands in a Capture, and asserts both the return values and the key and
 * argument count of the last message. With the feature on, it also builds a separate dispatcher
 * over the standalone tag registry from tagContext and calls EffectCommandTagsBehavior directly
 * for immune, non-living and empty cases. With the feature off, it checks the vanilla failure and
 * that the hook declines to register.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.effect_command_tags;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.serialization.Lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2165;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_2370;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_2960;
import net.minecraft.class_4512;
import net.minecraft.class_4516;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_7157;
import net.minecraft.class_7701;
import net.minecraft.class_7733;
import net.minecraft.class_7737;
import net.minecraft.class_7924;
import net.minecraft.class_9248;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class EffectCommandTagsGameTestLogic {
    /**
     * Test name shared with the gate contract in EffectCommandTagsRegistrar, so both refer to the
     * same behavior test.
     */
    public static final String TEST = "effect_command_tags_contract";

    private EffectCommandTagsGameTestLogic() {
    }

    /**
     * Single descriptor binding this feature and the ACTIVE_MECHANICS policy to verify; 40 and the
     * two true flags are passed to GameTestDescriptor unchanged.
     */
    public static List<GameTestDescriptor> descriptors() {
        return List.of(new GameTestDescriptor(EffectCommandTagsRegistrar.FEATURE, TEST,
                GatePolicy.ACTIVE_MECHANICS, 40, true, true,
                EffectCommandTagsGameTestLogic::verify));
    }

    /**
     * Expects the feature state read first to match what the running server registered; checks go
     * through the helper's boolean assertion, and the closing success call is reached only if no
     * command threw.
     */
    private static void verify(class_4516 helper) {
        boolean active = CommonInit.features().isEnabled(EffectCommandTagsRegistrar.FEATURE);
        // Walks effect, give, targets, effect in the live command tree; the cast assumes the last
        // node is an argument node, and its parser type shows whether the replacement argument was
        // installed.
        var dispatcher = helper.method_35943().method_8503().method_3734().method_9235();
        var root = dispatcher.getRoot().getChild("effect");
        var effectArgument = (ArgumentCommandNode<?, ?>) root.getChild("give")
                .getChild("targets").getChild("effect");
        helper.method_46226(active
                ? effectArgument.getType() instanceof class_7737
                : effectArgument.getType() instanceof class_7733,
                "effect argument did not match gate");

        // Feedback sink for every command below; assertions read only the most recent message, so
        // each check must directly follow its own command.
        var capture = new Capture();
        // Source at permission level 2, positioned at the center of relative block (2, 2, 2) so
        // the mobs placed there stay inside the test area.
        var source = helper.method_35943().method_8503().method_3739()
                .method_9227(helper.method_35943()).method_36321(capture)
                .method_9206(2)
                .method_9208(class_243.method_24953(
                        helper.method_36052(new class_2338(2, 2, 2))));
        // A copy of the source at level 1 must be refused, so the effect node still demands level
        // 2.
        helper.method_46226(!root.canUse(source.method_9206(1)),
                "effect permission boundary changed");

        // The pig takes effects normally, while the zombie rejects poison and regeneration; the
        // later partial and failure cases depend on that difference.
        var pig = (class_1309) class_1299.field_6093.method_5883(helper.method_35943());
        var zombie = (class_1309) class_1299.field_6051.method_5883(helper.method_35943());
        helper.method_46226(pig != null && zombie != null,
                "could not create effect targets");
        pig.method_29495(source.method_9222());
        zombie.method_29495(source.method_9222());
        helper.method_35943().method_8649(pig);
        helper.method_35943().method_8649(zombie);
        // The tag is derived from the pig, so the selector matches exactly these two mobs.
        var selectorTag = "bb_effect_" + pig.method_5845();
        pig.method_5780(selectorTag);
        zombie.method_5780(selectorTag);
        var selector = "@e[tag=" + selectorTag + "]";

        // Any CommandSyntaxException fails the test instead of propagating, and the finally block
        // discards both mobs in every case.
        try {
            // Asks for 7 seconds, amplifier 2 and hidden particles; the saved effect must come
            // back as 140 ticks (7 x 20), amplifier 2, particles hidden.
            var speed = "effect give " + pig.method_5667()
                    + " minecraft:speed 7 2 true";
            helper.method_46226(dispatcher.execute(speed, source) == 1,
                    "single give result");
            // The replacement feedback uses the .new key with 2 arguments, while the vanilla key
            // carries 3.
            assertMessage(helper, capture.last(), active
                            ? "commands.effect.give.success.single.new"
                            : "commands.effect.give.success.single",
                    active ? 2 : 3);

            // Round-trips the applied effect through its saved compound to confirm the give path
            // still produces an ordinary effect instance.
            var effect = pig.method_6112(class_1294.field_5904);
            var saved = (class_2487) effect.method_5582();
            var restored = class_1293.method_5583(saved);
            helper.method_46226(restored != null
                            && restored.method_5584() == 140
                            && restored.method_5578() == 2
                            && !restored.method_5581(),
                    "native effect save lost duration/amplifier/particles");

            helper.method_46226(dispatcher.execute("effect clear "
                            + pig.method_5667() + " minecraft:speed", source) == 1,
                    "single clear result");
            assertMessage(helper, capture.last(), active
                            ? "commands.effect.clear.specific.success.single.new"
                            : "commands.effect.clear.specific.success.single",
                    2);

            // The selector hits the pig and the zombie, and the zombie rejects poison, yet both
            // modes must return 1 because exactly one target was affected.
            helper.method_46226(dispatcher.execute(
                            "effect give " + selector
                            + " minecraft:poison 7", source) == 1,
                    "selected immune target changed native/terminal return value");
            assertMessage(helper, capture.last(), active
                            ? "commands.effect.give.success.single.new"
                            : "commands.effect.give.success.multiple",
                    active ? 2 : 3);
            // When active, one target succeeded, so the single .new message reports 1 effect as
            // argument 0. In vanilla, the multiple message reports the 2 selected entities in
            // argument 1, even though only one took the effect.
            var partialArgs = ((class_2588) capture.last().method_10851())
                    .method_11023();
            helper.method_46226(active
                            ? partialArgs[0].equals(1)
                            : partialArgs[1].equals(2),
                    "partial feedback lost terminal successful count / "
                            + "vanilla selected count");

            helper.method_46226(dispatcher.execute("effect clear " + selector
                            + " minecraft:poison", source) == 1,
                    "selected partial clear result");
            assertMessage(helper, capture.last(), active
                            ? "commands.effect.clear.specific.success.single.new"
                            : "commands.effect.clear.specific.success.multiple",
                    2);

            // Re-adds speed for 140 ticks so clear-all has something to remove from the pig, while
            // the zombie has nothing left.
            pig.method_6092(new class_1293(class_1294.field_5904, 140));
            helper.method_46226(dispatcher.execute(
                            "effect clear " + selector, source) == 1,
                    "partial clear-all result");
            assertMessage(helper, capture.last(), active
                            ? "commands.effect.clear.everything.success.single"
                            : "commands.effect.clear.everything.success.multiple",
                    1);
            // Vanilla clear-all reports the selected entities (2), not the affected ones.
            if (!active) {
                helper.method_46226(((class_2588) capture.last().method_10851())
                                .method_11023()[0].equals(2),
                        "vanilla clear-all must report selected count");
            }

            // Tag checks use a separate dispatcher built from the standalone tag context, because
            // the server's registries hold no test: tags.
            if (active) {
                var targets = List.<class_1309>of(pig, zombie);
                var tagDispatcher = new CommandDispatcher<class_2168>();
                var context = tagContext();
                EffectCommandTagsBehavior.registerIfEnabled(
                        tagDispatcher, context, true);
                // #test:mixed holds speed and night vision, so one target gives 2 applications;
                // #test:single gives 1; #test:empty throws no_effects with no count argument.
                helper.method_46226(tagDispatcher.execute(
                        "effect give " + pig.method_5667() + " #test:mixed",
                        source) == 2, "mixed tag did not apply both members");
                helper.method_46226(tagDispatcher.execute(
                        "effect clear " + pig.method_5667() + " #test:mixed",
                        source) == 2, "mixed tag did not clear both members");
                helper.method_46226(tagDispatcher.execute(
                        "effect give " + pig.method_5667() + " #test:single",
                        source) == 1, "single-member tag did not apply");
                helper.method_46226(tagDispatcher.execute(
                        "effect clear " + pig.method_5667() + " #test:single",
                        source) == 1, "single-member tag did not clear");
                expectError(helper, () -> tagDispatcher.execute(
                                "effect give " + pig.method_5667() + " #test:empty",
                                source),
                        "commands.effect.no_effects", null);
                expectError(helper, () -> tagDispatcher.execute(
                                "effect clear " + pig.method_5667() + " #test:empty",
                                source),
                        "commands.effect.no_effects", null);
                // Direct behavior calls: poison aimed at the pig and the zombie lands only on the
                // pig, returning 1 and reporting 1 effect in the single .new message.
                helper.method_46226(EffectCommandTagsBehavior.give(source, targets,
                                List.of(class_1294.field_5899), 7, 0, true) == 1,
                        "immune target changed partial give result");
                assertMessage(helper, capture.last(),
                        "commands.effect.give.success.single.new", 2);
                helper.method_46226(((class_2588) capture.last().method_10851())
                                .method_11023()[0].equals(1),
                        "partial give effect count");
                helper.method_46226(EffectCommandTagsBehavior.clear(source, targets,
                        List.of(class_1294.field_5899)) == 1,
                        "partial clear result");
                // 2 effects x 2 living targets = 4 applications, so the multiple .new message
                // carries (4, 2) and clearing both again returns 4; a null duration is accepted
                // here.
                helper.method_46226(EffectCommandTagsBehavior.give(source, targets,
                                List.of(class_1294.field_5904, class_1294.field_5925),
                                null, 0, true) == 4,
                        "mixed effects must count all four applications");
                assertMessage(helper, capture.last(),
                        "commands.effect.give.success.multiple.new", 2);
                var args = ((class_2588) capture.last().method_10851())
                        .method_11023();
                helper.method_46226(args[0].equals(4) && args[1].equals(2),
                        "many-target application counts");
                helper.method_46226(EffectCommandTagsBehavior.clear(source, targets,
                                List.of(class_1294.field_5904,
                                        class_1294.field_5925)) == 4,
                        "mixed clear result");
                // The zombie alone rejects both poison and regeneration, so give throws
                // failed.single with the requested effect count 2 as argument 0.
                expectError(helper, () -> EffectCommandTagsBehavior.give(source,
                                List.of(zombie), List.of(class_1294.field_5899,
                                        class_1294.field_5924), 7, 0, true),
                        "commands.effect.give.failed.single", 2);
                // A second zombie lets the all-immune case reach the multiple-target failure keys;
                // it is discarded in finally even if an assertion throws.
                var secondZombie = (class_1309) class_1299.field_6051
                        .method_5883(helper.method_35943());
                helper.method_46226(secondZombie != null,
                        "could not create second immune target");
                try {
                    expectError(helper, () -> EffectCommandTagsBehavior.give(source,
                                    List.of(zombie, secondZombie),
                                    List.of(class_1294.field_5899,
                                            class_1294.field_5924), 7, 0, true),
                            "commands.effect.give.failed.multiple", 2);
                    // For clear, argument 0 of failed.multiple is the target count, here 2.
                    expectError(helper, () -> EffectCommandTagsBehavior.clear(source,
                                    List.of(zombie, secondZombie),
                                    List.of(class_1294.field_5899)),
                            "commands.effect.clear.specific.failed.multiple", 2);
                } finally {
                    secondZombie.method_31472();
                }
                // Non-living item entity at the center of relative block (2, 2, 2); it cannot hold
                // effects, so every call aimed at it alone fails and names it.
                var item = new class_1542(helper.method_35943(), 0, 0, 0,
                        new class_1799(class_1802.field_8600));
                try {
                    item.method_33574(helper.method_35978(
                            new class_243(2.5, 2.0, 2.5)));
                    helper.method_35943().method_8649(item);
                    // Give failure: argument 0 is the requested effect count (2 from #test:mixed)
                    // and argument 1 is the item's display name; clear failure puts the name first
                    // and has no count.
                    var givenFailure = expectError(helper,
                            () -> tagDispatcher.execute(
                                    "effect give " + item.method_5667()
                                            + " #test:mixed", source),
                            "commands.effect.give.failed.single", 2);
                    helper.method_46226(givenFailure.method_11023()[1]
                                    .equals(item.method_5476()),
                            "Give did not name the item");
                    var clearedFailure = expectError(helper,
                            () -> EffectCommandTagsBehavior.clear(source,
                                    List.of(item), List.of(class_1294.field_5904)),
                            "commands.effect.clear.specific.failed.single", null);
                    helper.method_46226(clearedFailure.method_11023()[0]
                                    .equals(item.method_5476()),
                            "Clear did not name the item");
                    // Zombie plus item with one effect: argument 0 is the 1 effect requested and
                    // argument 1 counts both targets, living or not.
                    var mixedFailure = expectError(helper,
                            () -> EffectCommandTagsBehavior.give(source,
                                    List.of(zombie, item),
                                    List.of(class_1294.field_5899), 7, 0, true),
                            "commands.effect.give.failed.multiple", 1);
                    helper.method_46226(mixedFailure.method_11023()[1].equals(2),
                            "Give did not count both targets");
                    expectError(helper, () -> EffectCommandTagsBehavior.clear(source,
                                    List.of(zombie, item),
                                    List.of(class_1294.field_5899)),
                            "commands.effect.clear.specific.failed.multiple", 2);
                    // Pig plus item: the item is skipped and only the pig's single application
                    // counts, giving 1 and the single .new message.
                    helper.method_46226(EffectCommandTagsBehavior.give(source,
                                    List.of(pig, item), List.of(class_1294.field_5904),
                                    7, 0, true) == 1,
                            "A non-living selection changed successful "
                                    + "application counts");
                    assertMessage(helper, capture.last(),
                            "commands.effect.give.success.single.new", 2);
                } finally {
                    item.method_31472();
                }
                // Empty effect lists are rejected with no_effects for both give and clear.
                expectError(helper, () -> EffectCommandTagsBehavior.give(source,
                        targets, List.of(), 7, 0, true),
                        "commands.effect.no_effects", null);
                expectError(helper, () -> EffectCommandTagsBehavior.clear(source,
                        targets, List.of()), "commands.effect.no_effects", null);
            } else {
                // When disabled, vanilla give of poison to the zombie fails with the plain
                // give.failed key, and registerIfEnabled must return false even with a null
                // context.
                expectError(helper, () -> dispatcher.execute(
                                "effect give " + zombie.method_5667()
                                        + " minecraft:poison", source),
                        "commands.effect.give.failed", null);
                helper.method_46226(!EffectCommandTagsBehavior.registerIfEnabled(
                                new CommandDispatcher<>(), null, false),
                        "disabled hook must not construct or register replacement "
                                + "arguments");
            }
        } catch (CommandSyntaxException exception) {
            // Returns after failing so the success call below is skipped; the finally block still
            // discards both mobs.
            helper.method_35995(
                    "effect command failed: " + exception.getMessage());
            return;
        } finally {
            pig.method_31472();
            zombie.method_31472();
        }
        helper.method_36036();
    }

    // Standalone registry context holding the test:mixed, test:single and test:empty effect tags.
    static net.minecraft.class_7157 tagContext() {
        // A fresh effect registry, separate from the server's, so adding test: tags cannot touch
        // the live game.
        var effects = new class_2370<class_1291>(
                class_7924.field_41208, Lifecycle.stable());
        // The entries reuse the built-in speed and night vision values under default-namespace
        // ids, so effects resolved from these tags are the same objects the game applies.
        var speed = effects.method_10272(
                class_5321.method_29179(class_7924.field_41208,
                        class_2960.method_60656("speed")),
                class_1294.field_5904.comp_349(),
                class_9248.field_49136);
        var nightVision = effects.method_10272(
                class_5321.method_29179(class_7924.field_41208,
                        class_2960.method_60656("night_vision")),
                class_1294.field_5925.comp_349(),
                class_9248.field_49136);
        // Registration ends here, and the three tags attached afterwards hold two, one and zero
        // entries.
        effects.method_40276();
        effects.method_40257(Map.of(
                tag("mixed"), List.of(speed, nightVision),
                tag("single"), List.of(speed),
                tag("empty"), List.of()));
        // Wrapped into a registry access and then a command-building context with a feature flag
        // set, which registerIfEnabled receives.
        var registries = new class_5455.class_6891(List.of(effects))
                .method_40316();
        return class_7157.method_46722(registries, class_7701.field_40182);
    }

    /**
     * Tag key in the test namespace of the effect registry.
     */
    private static class_6862<class_1291> tag(String path) {
        return class_6862.method_40092(class_7924.field_41208,
                class_2960.method_60655("test", path));
    }

    /**
     * Fails unless the message is translatable with exactly this key and number of arguments;
     * callers check argument values themselves.
     */
    private static void assertMessage(class_4516 helper, class_2561 message,
                                      String key, int arguments) {
        helper.method_46226(message.method_10851() instanceof class_2588,
                "feedback was not translatable");
        var translatable = (class_2588) message.method_10851();
        helper.method_46226(translatable.method_11022().equals(key)
                        && translatable.method_11023().length == arguments,
                "unexpected feedback: " + message);
    }

    /**
     * Requires the command to throw a CommandSyntaxException whose raw message is translatable
     * with the given key, and a non-null requestedCount must equal argument 0 by boxed Integer
     * equality. If nothing throws, the test-assertion exception is raised. The message is returned
     * so callers can inspect other arguments.
     */
    private static class_2588 expectError(class_4516 helper,
                                          ThrowingCommand command, String key,
                                          Integer requestedCount) {
        try {
            command.run();
        } catch (CommandSyntaxException exception) {
            var message = (class_2588) ((class_2561) exception.getRawMessage())
                    .method_10851();
            helper.method_46226(message.method_11022().equals(key),
                    "unexpected effect error " + message.method_11022());
            if (requestedCount != null) {
                helper.method_46226(message.method_11023()[0].equals(requestedCount),
                        "failure lost requested count");
            }
            return message;
        }
        throw new class_4512("expected " + key);
    }

    /**
     * Lets lambdas that throw the checked command exception be passed to expectError.
     */
    @FunctionalInterface
    private interface ThrowingCommand {
        int run() throws CommandSyntaxException;
    }

    /**
     * Command output that keeps every message in order; two of its flags return true so feedback
     * is delivered, and the third returns false.
     */
    private static final class Capture implements class_2165 {
        private final List<class_2561> messages = new ArrayList<>();

        @Override
        public void method_43496(class_2561 message) {
            messages.add(message);
        }

        @Override
        public boolean method_9200() {
            return true;
        }

        @Override
        public boolean method_9202() {
            return true;
        }

        @Override
        public boolean method_9201() {
            return false;
        }

        /**
         * Most recent message; throws if no feedback has been captured yet.
         */
        class_2561 last() {
            return messages.getLast();
        }
    }
}
