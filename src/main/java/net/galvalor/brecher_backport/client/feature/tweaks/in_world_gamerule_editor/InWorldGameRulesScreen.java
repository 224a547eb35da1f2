/*
 * Edits gamerules for the current world through the stock gamerule editing screen. A Session holds
 * the previous screen, the server's initial snapshot and the edited copy. It is passed to the
 * superclass both as the source of the rules to edit and as the result callback. When a result is
 * present, Session sends only the entries that differ from the snapshot, and sends nothing if none
 * differ. On every result it returns to the previous screen. Closing with pending changes asks for
 * confirmation first. Losing permission leaves immediately without asking and passes the loss on.
 */
package net.galvalor.brecher_backport.client.feature.tweaks.in_world_gamerule_editor;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.class_1928;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_410;
import net.minecraft.class_437;
import net.minecraft.class_5235;
import net.galvalor.brecher_backport.feature.tweaks.in_world_gamerule_editor.InWorldGameRuleEditorBehavior;
import net.galvalor.brecher_backport.network.InWorldGameRuleEntry;
import net.galvalor.brecher_backport.network.InWorldGameRuleUpdatePayload;
import net.galvalor.brecher_backport.platform.Services;

final class InWorldGameRulesScreen extends class_5235 implements InWorldGameRulePermissionReaction {
    private static final class_2561 DISCARD_TITLE = class_2561.method_43471("editGamerule.inGame.discardChanges.title");
    private static final class_2561 DISCARD_MESSAGE = class_2561.method_43471("editGamerule.inGame.discardChanges.message");

    private final Session session;

    InWorldGameRulesScreen(class_437 previousScreen, class_1928 initial, class_1928 edited) {
        // The Session is built before super so that one object can be both the superclass callback
        // and this screen's field; an instance field cannot be referenced before super.
        this(new Session(previousScreen, initial, edited));
    }

    private InWorldGameRulesScreen(Session session) {
        // The superclass edits session.edited in place, while session.initial stays as the
        // baseline for changed().
        super(session.edited, session);
        this.session = session;
    }

    @Override
    public void method_25419() {
        if (!this.session.changed().isEmpty()) {
            this.field_22787.method_1507(new class_410(confirmed -> {
                if (confirmed) {
                    this.field_22787.method_1507(this.session.previousScreen);
                } else {
                    // Cancelling the prompt reopens this same instance, so unsaved edits are kept.
                    this.field_22787.method_1507(this);
                }
            }, DISCARD_TITLE, DISCARD_MESSAGE));
        } else {
            this.field_22787.method_1507(this.session.previousScreen);
        }
    }

    @Override
    public void brecherBackport$onGamemasterPermissionChanged(boolean hasPermission) {
        if (!hasPermission) {
            // No discard prompt is shown here; pending edits are dropped without being sent.
            this.field_22787.method_1507(this.session.previousScreen);
            if (this.session.previousScreen instanceof InWorldGameRulePermissionReaction reaction) {
                reaction.brecherBackport$onGamemasterPermissionChanged(false);
            }
        }
    }

    private static final class Session implements Consumer<Optional<class_1928>> {
        private final class_437 previousScreen;
        private final class_1928 initial;
        private final class_1928 edited;

        private Session(class_437 previousScreen, class_1928 initial, class_1928 edited) {
            this.previousScreen = previousScreen;
            this.initial = initial;
            this.edited = edited;
        }

        private List<InWorldGameRuleEntry> changed() {
            return InWorldGameRuleEditorBehavior.changedEntries(this.initial, this.edited);
        }

        @Override
        public void accept(Optional<class_1928> result) {
            // A present result means the edits were confirmed; an empty one skips sending but
            // still returns below.
            result.ifPresent(ignored -> {
                List<InWorldGameRuleEntry> changes = this.changed();
                // No packet is sent when nothing differs from the snapshot.
                if (!changes.isEmpty()) {
                    Services.clientPlayNetwork().sendToServer(new InWorldGameRuleUpdatePayload(changes));
                }
            });
            // Session holds no screen reference, so it reaches the client through the static
            // accessor to go back.
            class_310.method_1551().method_1507(this.previousScreen);
        }
    }
}
