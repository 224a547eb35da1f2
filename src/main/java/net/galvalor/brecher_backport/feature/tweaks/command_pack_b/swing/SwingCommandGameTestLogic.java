/*
 * Runs one game test that checks the /swing command against its feature gate through real command
 * dispatch. With the feature off, it expects no "swing" node in the dispatcher and a failing
 * command. With it on, it checks the permission boundary and the full argument chain. It then
 * spawns a sheep and runs a command against it. Finally it reads the hand, animation type and
 * duration back through SwingAnimationAccess, and checks that a bad animation name is rejected.
 */
package net.galvalor.brecher_backport.feature.tweaks.command_pack_b.swing;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1472;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_4516;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.content.component.attack.AttackAnimationType;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

/** Game test for real command dispatch, syntax retention, permissions and active swing state. */
public final class SwingCommandGameTestLogic {
    public static final String TEST = "swing_command_contract";

    private SwingCommandGameTestLogic() {}

    public static List<GameTestDescriptor> descriptors() {
        return List.of(new GameTestDescriptor(
                SwingCommandRegistrar.FEATURE, TEST, GatePolicy.ACTIVE_MECHANICS, 20,
                true, true, SwingCommandGameTestLogic::verify));
    }

    private static void verify(class_4516 helper) {
        // This flag picks the branch below, so one test covers both the enabled and the disabled
        // server setup.
        boolean enabled = CommonInit.features().isEnabled(SwingCommandRegistrar.FEATURE);
        CommandDispatcher<class_2168> dispatcher =
                helper.method_35943().method_8503().method_3734().method_9235();
        CommandNode<class_2168> root = dispatcher.getRoot().getChild("swing");
        // The expression groups as (root != null) == enabled, so the node must exist exactly when
        // the feature is on.
        helper.method_46226(root != null == enabled, "swing command discovery did not match the feature gate");
        // The base source is placed at relative block (2, 2, 2) and built with method_9206(4); the
        // checks below derive copies with levels 1 and 2 from it.
        class_2168 source = helper.method_35943().method_8503().method_3739().method_9227(helper.method_35943())
                .method_9208(class_243.method_24953(helper.method_36052(new class_2338(2, 2, 2))))
                .method_9206(4).method_9217();
        // Without the command registered, "swing @e" must throw a CommandSyntaxException, and the
        // test passes at once.
        if (!enabled) {
            expectRejected(helper, dispatcher, source, "swing @e");
            helper.method_36036();
            return;
        }

        helper.method_46226(!root.canUse(source.method_9206(1)),
                "swing command did not retain the level-two permission gate");
        helper.method_46226(root.canUse(source.method_9206(2)),
                "swing command rejected the level-two permission boundary");
        // Walks targets, then offhand, then animation, then duration; a missing node at any step
        // makes the result null.
        helper.method_46226(child(root, "targets", "offhand", "animation", "duration") != null,
                "terminal hand, animation, and duration syntax was absent");

        class_1472 sheep = class_1299.field_6115.method_5883(helper.method_35943());
        helper.method_46226(sheep != null, "failed to create swing target");
        sheep.method_29495(class_243.method_24953(helper.method_36052(new class_2338(4, 2, 4))));
        helper.method_35943().method_8649(sheep);

        // Names the sheep by the string form of method_5667 and asks for offhand, stab and 12t;
        // the checks below expect field_5810, STAB and a duration of 12.
        String command = "swing " + sheep.method_5667() + " offhand stab 12t";
        try {
            // The result must be exactly 1, matching the single sheep targeted.
            int result = dispatcher.execute(command, source);
            helper.method_46226(result == 1, "swing returned " + result + " instead of one");
        } catch (CommandSyntaxException exception) {
            helper.method_35995("swing command failed: " + exception.getMessage());
            // Stops here so the state checks do not run after a failed dispatch.
            return;
        }
        helper.method_46226(sheep.field_6252, "swing command did not start entity state");
        helper.method_46226(sheep.field_6266 == class_1268.field_5810,
                "swing command selected the wrong hand");
        helper.method_46226(sheep instanceof SwingAnimationAccess,
                "LivingEntity swing access was not installed");
        SwingAnimationAccess access = (SwingAnimationAccess) sheep;
        helper.method_46226(access.brecherBackport$currentSwingAnimation().type()
                == AttackAnimationType.STAB, "swing command selected the wrong animation");
        helper.method_46226(access.brecherBackport$currentSwingAnimation().duration() == 12,
                "swing command selected the wrong duration");
        // An unknown animation word must fail during parsing, not run with some default.
        expectRejected(helper, dispatcher, source, "swing " + sheep.method_5667() + " mainhand invalid");
        helper.method_36036();
    }

    private static CommandNode<?> child(CommandNode<?> node, String... names) {
        CommandNode<?> current = node;
        for (String name : names) current = current == null ? null : current.getChild(name);
        return current;
    }

    /**
     * Only a CommandSyntaxException counts as a rejection; a normal return fails the test, and any
     * other exception propagates.
     */
    private static void expectRejected(
            class_4516 helper, CommandDispatcher<class_2168> dispatcher,
            class_2168 source, String command) {
        try {
            dispatcher.execute(command, source);
            helper.method_35995("command unexpectedly succeeded: " + command);
        } catch (CommandSyntaxException expected) {}
    }
}
