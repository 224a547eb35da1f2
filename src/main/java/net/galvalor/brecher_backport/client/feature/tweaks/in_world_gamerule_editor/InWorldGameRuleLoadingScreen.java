/*
 * Shows a waiting screen while the client asks the server for its gamerule values. On init it lays
 * out a title, a pending message and a Done button, positions them, then sends the request. The
 * reply reaches accept through InWorldGameRuleEditorClient.handle. accept builds the rules once
 * and opens InWorldGameRulesScreen with the untouched snapshot and an editable copy. Closing the
 * screen or losing permission returns to the screen that opened it. On permission loss, that
 * screen is told too, so it can react in turn.
 */
package net.galvalor.brecher_backport.client.feature.tweaks.in_world_gamerule_editor;

import java.util.List;

import net.minecraft.class_1928;
import net.minecraft.class_2561;
import net.minecraft.class_339;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5244;
import net.minecraft.class_8132;
import net.minecraft.class_8661;
import net.galvalor.brecher_backport.feature.tweaks.in_world_gamerule_editor.InWorldGameRuleEditorBehavior;
import net.galvalor.brecher_backport.network.InWorldGameRuleEntry;
import net.galvalor.brecher_backport.network.InWorldGameRuleRequestPayload;
import net.galvalor.brecher_backport.platform.Services;

final class InWorldGameRuleLoadingScreen extends class_437 implements InWorldGameRulePermissionReaction {
    private static final class_2561 TITLE = class_2561.method_43471("editGamerule.title");
    private static final class_2561 PENDING = class_2561.method_43471("editGamerule.inGame.downloadingGamerules");

    private final class_437 previousScreen;
    private final class_8132 layout = new class_8132(this);
    /**
     * Set by the first accept call so that duplicate replies are ignored. It stays true even when
     * the snapshot yields no rules.
     */
    private boolean receivedServerValues;

    InWorldGameRuleLoadingScreen(class_437 previousScreen) {
        super(TITLE);
        this.previousScreen = previousScreen;
    }

    @Override
    protected void method_25426() {
        this.layout.method_57726(TITLE, this.field_22793);
        this.layout.method_48999(new class_8661(this.field_22793, PENDING));
        this.layout.method_48996(class_4185.method_46430(class_5244.field_24335, ignored -> this.method_25419())
                .method_46432(200)
                .method_46431());
        // Registers every widget in the layout as a child of this screen so it is drawn and
        // receives input.
        this.layout.method_48206(widget -> {
            class_339 ignored = this.method_37063(widget);
        });
        this.method_48640();
        // Init can run more than once, for example on resize, so several requests may be sent; the
        // flag in accept makes only the first reply count.
        Services.clientPlayNetwork().sendToServer(InWorldGameRuleRequestPayload.INSTANCE);
    }

    @Override
    protected void method_48640() {
        this.layout.method_48222();
    }

    void accept(List<InWorldGameRuleEntry> entries) {
        if (this.receivedServerValues) {
            return;
        }
        this.receivedServerValues = true;

        // If the snapshot yields no rules, the screen stays on the pending message, and Done is
        // the only way out.
        class_1928 initial = InWorldGameRuleEditorBehavior.rulesFromSnapshot(entries).orElse(null);
        if (initial == null) {
            return;
        }

        // Edits go to this copy, so initial keeps the server's values for later diffing.
        class_1928 edited = initial.method_27325();
        this.field_22787.method_1507(new InWorldGameRulesScreen(this.previousScreen, initial, edited));
    }

    @Override
    public void method_25419() {
        this.field_22787.method_1507(this.previousScreen);
    }

    @Override
    public void brecherBackport$onGamemasterPermissionChanged(boolean hasPermission) {
        if (!hasPermission) {
            this.returnAfterPermissionLoss();
        }
    }

    private void returnAfterPermissionLoss() {
        // Switches screens before notifying, so the previous screen can react by moving further
        // back.
        this.field_22787.method_1507(this.previousScreen);
        if (this.previousScreen instanceof InWorldGameRulePermissionReaction reaction) {
            reaction.brecherBackport$onGamemasterPermissionChanged(false);
        }
    }
}
