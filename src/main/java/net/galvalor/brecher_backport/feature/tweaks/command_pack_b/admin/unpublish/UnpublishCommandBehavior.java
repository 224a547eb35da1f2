/*
 * Registers an "unpublish" command that asks the running server to withdraw its publication and
 * reports the outcome. The command is added only when the feature flag is on and the environment
 * is integrated. Each use is also gated per source: the server must implement
 * IntegratedServerUnpublisher, the source must pass the level-4 check, and a player source must
 * also be the server's singleplayer owner. Running it calls brecherBackport$unpublishServer and
 * turns a false result into the notPublished error.
 */
package net.galvalor.brecher_backport.feature.tweaks.command_pack_b.admin.unpublish;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.galvalor.brecher_backport.CommonInit;

public final class UnpublishCommandBehavior {
    public static final String FEATURE_ID = "unpublish_command";

    private static final SimpleCommandExceptionType ERROR_NOT_PUBLISHED = new SimpleCommandExceptionType(class_2561.method_43471("commands.unpublish.notPublished"));

    private UnpublishCommandBehavior() {
    }

    /**
     * The feature flag is read once, when this overload runs.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher, boolean integratedEnvironment) {
        register(dispatcher, CommonInit.features().isEnabled(FEATURE_ID), integratedEnvironment);
    }

    public static void register(CommandDispatcher<class_2168> dispatcher, boolean featureEnabled, boolean integratedEnvironment) {
        if (!shouldRegister(featureEnabled, integratedEnvironment)) {
            return;
        }
        dispatcher.register(class_2170.method_9247("unpublish")
            .requires(UnpublishCommandBehavior::isAuthorizedOwner)
            .executes(context -> unpublish(context.getSource())));
    }

    /**
     * Both must hold; for example, an enabled feature in a dedicated environment gives false and
     * nothing is registered.
     */
    public static boolean shouldRegister(boolean featureEnabled, boolean integratedEnvironment) {
        return featureEnabled && integratedEnvironment;
    }

    /**
     * Non-player sources skip the owner test. Example: integrated, permitted, player, not owner
     * gives false; the same source as a non-player gives true.
     */
    public static boolean isAuthorizedOwner(boolean integratedServer, boolean hasOwnerPermission, boolean playerSource, boolean singleplayerOwner) {
        return integratedServer && hasOwnerPermission && (!playerSource || singleplayerOwner);
    }

    private static boolean isAuthorizedOwner(class_2168 source) {
        // A server without the hook fails this test, so the command stays unusable even where it
        // was registered.
        boolean integratedServer = source.method_9211() instanceof IntegratedServerUnpublisher;
        if (source.method_9228() instanceof class_3222 player) {
            return isAuthorizedOwner(integratedServer, source.method_9259(4), true, source.method_9211().method_19466(player.method_7334()));
        }
        return isAuthorizedOwner(integratedServer, source.method_9259(4), false, false);
    }

    private static int unpublish(class_2168 source) throws CommandSyntaxException {
        // Short-circuiting means unpublish is only attempted on a server with the hook, and a
        // false return surfaces as the notPublished error, not as success.
        if (!(source.method_9211() instanceof IntegratedServerUnpublisher server) || !server.brecherBackport$unpublishServer()) {
            throw ERROR_NOT_PUBLISHED.create();
        }
        // The message is built lazily by the supplier, and the return value of 1 is Brigadier's
        // count of one successful run.
        source.method_9226(() -> class_2561.method_43471("commands.unpublish.success"), true);
        return 1;
    }
}
