/*
 * Implements DialogScreenAccess against the live client and its connection. Dialog commands are
 * classified by parsing them as the player's subject and as a subject that passes permission
 * checks only at level 0. Only NO_ISSUES sends at once; every other verdict goes through a
 * class_410 confirmation first. Dialog ids and custom actions are resolved against
 * DialogClientState's current snapshot, and server links are read from the connection.
 */
package net.galvalor.brecher_backport.client.feature.tweaks.dialog;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_124;
import net.minecraft.class_1659;
import net.minecraft.class_2520;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_408;
import net.minecraft.class_410;
import net.minecraft.class_437;
import net.minecraft.class_5244;
import net.minecraft.class_634;
import net.minecraft.class_637;
import net.galvalor.brecher_backport.feature.tweaks.dialog.DialogClientState;
import net.galvalor.brecher_backport.feature.tweaks.dialog.DialogCustomActionPayload;
import net.galvalor.brecher_backport.platform.Services;

import org.jetbrains.annotations.Nullable;

public final class MinecraftDialogScreenAccess implements DialogScreenAccess {
    private static final class_2561 CONFIRM_TITLE =
            class_2561.method_43471("multiplayer.confirm_command.title");

    private final class_310 minecraft;

    public MinecraftDialogScreenAccess(class_310 minecraft) {
        this.minecraft = minecraft;
    }

    @Override
    public void disconnect(class_2561 reason) {
        var connection = minecraft.method_1562();
        // Without a connection nothing happens.
        if (connection != null) connection.method_48296().method_10747(reason);
    }

    @Override
    public void runCommandSafely(String command, @Nullable class_437 screenAfterCommand) {
        var connection = minecraft.method_1562();
        if (connection == null) return;
        var dispatcher = connection.method_2886();
        var playerSubject = connection.method_2875();
        // The anonymous subclass accepts only level 0 in method_9259. This makes it the restricted
        // subject whose parse decides between NO_ISSUES and PERMISSIONS_REQUIRED.
        var unattendedSubject = new class_637(
                connection, minecraft) {
            @Override
            public boolean method_9259(int level) {
                return level == 0;
            }
        };
        var verdict = DialogUnattendedCommandSafety.classify(
                dispatcher, playerSubject, unattendedSubject, command);
        switch (verdict) {
            // Sends at once, then sets screenAfterCommand, which may be null.
            case NO_ISSUES -> {
                connection.method_45731(command);
                minecraft.method_1507(screenAfterCommand);
            }
            // Parse errors and missing permissions still allow sending, but only after the user
            // accepts.
            case PARSE_ERRORS -> confirmRun(connection, command,
                    "multiplayer.confirm_command.parse_errors", screenAfterCommand);
            case PERMISSIONS_REQUIRED -> confirmRun(connection, command,
                    "multiplayer.confirm_command.permissions_required", screenAfterCommand);
            case SIGNATURE_REQUIRED -> confirmSigned(command, screenAfterCommand);
        }
    }

    private void confirmRun(
            class_634 connection,
            String command,
            String messageKey,
            @Nullable class_437 screenAfterCommand) {
        openConfirmation(command, messageKey,
                class_2561.method_43471("multiplayer.confirm_command.run_command"),
                () -> {
                    connection.method_45731(command);
                    minecraft.method_1507(screenAfterCommand);
                });
    }

    /**
     * A signature-required command is never sent from here. With no follow-up screen, a player
     * present and the chat option not field_7536, accepting opens class_408 prefilled with "/" +
     * command. Otherwise accepting passes "/" + command to field_1774.method_1455 and then sets
     * screenAfterCommand.
     */
    private void confirmSigned(String command, @Nullable class_437 screenAfterCommand) {
        var canSuggest = screenAfterCommand == null
                && minecraft.field_1724 != null
                && minecraft.field_1690.method_42539().method_41753() != class_1659.field_7536;
        if (canSuggest) {
            openConfirmation(command, "multiplayer.confirm_command.signature_required",
                    class_2561.method_43471("multiplayer.confirm_command.suggest_command"),
                    () -> minecraft.method_1507(new class_408("/" + command)));
        } else {
            openConfirmation(command, "multiplayer.confirm_command.signature_required",
                    class_2561.method_43471("chat.copy"),
                    () -> {
                        minecraft.field_1774.method_1455("/" + command);
                        minecraft.method_1507(screenAfterCommand);
                    });
        }
    }

    /**
     * Captures the screen shown before the prompt; declining returns to it, while accepting runs
     * onAccept, which sets the next screen. The command appears in the message, and the reject
     * label depends on whether a previous screen exists.
     */
    private void openConfirmation(
            String command,
            String messageKey,
            class_2561 acceptButton,
            Runnable onAccept) {
        var current = minecraft.field_1755;
        minecraft.method_1507(new class_410(accepted -> {
            if (accepted) onAccept.run();
            else minecraft.method_1507(current);
        }, CONFIRM_TITLE, class_2561.method_43469(messageKey,
                new Object[]{class_2561.method_43470(command).method_27692(class_124.field_1054)}),
                acceptButton, current != null ? class_5244.field_24339 : class_5244.field_24335));
    }

    @Override
    public void openDialog(class_2960 id, @Nullable class_437 screenAfterDialog) {
        var snapshot = DialogClientState.INSTANCE.current().snapshot();
        // Unknown ids or a missing snapshot open nothing; the new dialog returns to
        // screenAfterDialog, not the current screen.
        if (snapshot.isEmpty() || !snapshot.orElseThrow().dialogs().containsKey(id)) return;
        minecraft.method_1507(BackportDialogScreen.create(
                screenAfterDialog, id, snapshot.orElseThrow(), this));
    }

    @Override
    public void sendCustomAction(class_2960 id, Optional<class_2520> payload) {
        var current = DialogClientState.INSTANCE.current();
        // Without a snapshot nothing is sent; otherwise the payload carries the snapshot's
        // revision along with the id.
        current.snapshot().ifPresent(snapshot -> Services.clientPlayNetwork()
                .sendToServer(new DialogCustomActionPayload(snapshot.revision(), id, payload)));
    }

    @Override
    public List<ServerLink> serverLinks() {
        var connection = minecraft.method_1562();
        // Empty when disconnected; otherwise each link entry becomes a ServerLink from its
        // method_60662 label and comp_2828 URI.
        if (connection == null) return List.of();
        return connection.method_60885().comp_2826().stream()
                .map(entry -> new ServerLink(entry.method_60662(), entry.comp_2828()))
                .toList();
    }
}
