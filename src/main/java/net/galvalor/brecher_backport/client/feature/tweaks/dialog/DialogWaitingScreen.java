package net.galvalor.brecher_backport.client.feature.tweaks.dialog;

import net.minecraft.class_2561;
import net.minecraft.class_339;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_8132;

/**
 * Shown after a dialog action that waits for the server's answer. The server replaces it with the
 * next dialog or clears it; until then the player can only go back, and only once a short grace
 * period has passed, so a quick answer is not dismissed by an impatient click.
 */
public final class DialogWaitingScreen extends class_437 {
    private static final class_2561 TITLE = class_2561.method_43471("gui.waitingForResponse.title");
    private static final class_2561 BACK = class_2561.method_43471("gui.back");
    /** Five seconds at 20 ticks a second. */
    static final int BACK_DELAY_TICKS = 100;

    private final class_437 previousScreen;
    private final class_8132 layout = new class_8132(this);
    private class_4185 backButton;
    private int ticks;

    public DialogWaitingScreen(class_437 previousScreen) {
        super(TITLE);
        this.previousScreen = previousScreen;
    }

    public class_437 previousScreen() {
        return previousScreen;
    }

    @Override
    protected void method_25426() {
        this.layout.method_57726(TITLE, this.field_22793);
        this.backButton = class_4185.method_46430(backLabel(this.ticks), ignored -> this.method_25419())
                .method_46432(200)
                .method_46431();
        this.backButton.field_22763 = this.ticks >= BACK_DELAY_TICKS;
        this.layout.method_48996(this.backButton);
        this.layout.method_48206(widget -> {
            class_339 ignored = this.method_37063(widget);
        });
        this.method_48640();
    }

    @Override
    protected void method_48640() {
        this.layout.method_48222();
    }

    @Override
    public void method_25393() {
        this.ticks++;
        if (this.backButton != null) {
            this.backButton.field_22763 = this.ticks >= BACK_DELAY_TICKS;
            this.backButton.method_25355(backLabel(this.ticks));
        }
    }

    /** The label counts down the whole seconds left, then reads plain "Back". */
    static class_2561 backLabel(int ticks) {
        if (ticks >= BACK_DELAY_TICKS) {
            return BACK;
        }
        int seconds = (BACK_DELAY_TICKS - ticks + 19) / 20;
        return class_2561.method_43469("gui.waitingForResponse.button.inactive", seconds);
    }

    /** Escape does nothing while the back button is still locked. */
    @Override
    public boolean method_25422() {
        return this.ticks >= BACK_DELAY_TICKS;
    }

    @Override
    public void method_25419() {
        this.field_22787.method_1507(this.previousScreen);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
