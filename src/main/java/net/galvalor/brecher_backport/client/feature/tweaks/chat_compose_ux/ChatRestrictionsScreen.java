/*
 * Shows a scrollable list that explains a ChatAbilities value. Each restriction reason appears as
 * wrapped text, followed by a button when its action is CHAT_SETTINGS or PROFILE_SETTINGS. Four
 * allowed-or-denied permission lines come after them. The list is rebuilt from the stored
 * abilities whenever method_25426 runs, and closing the screen returns to previousScreen.
 */
package net.galvalor.brecher_backport.client.feature.tweaks.chat_compose_ux;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_364;
import net.minecraft.class_404;
import net.minecraft.class_407;
import net.minecraft.class_4185;
import net.minecraft.class_4265;
import net.minecraft.class_437;
import net.minecraft.class_5244;
import net.minecraft.class_6379;
import net.minecraft.class_8019;
import net.minecraft.class_8216;

import org.jetbrains.annotations.Nullable;

public final class ChatRestrictionsScreen extends class_437 {
    private static final class_2561 TITLE = class_2561.method_43471("restrictions_screen.title");

    /**
     * The screen that method_25419 returns to, also passed to both action buttons.
     */
    private final class_437 previousScreen;
    private final ChatAbilities abilities;

    public ChatRestrictionsScreen(class_437 previousScreen, ChatAbilities abilities) {
        super(TITLE);
        this.previousScreen = previousScreen;
        this.abilities = abilities;
    }

    @Override
    protected void method_25426() {
        // The list starts at y 32. Math.max keeps it at least 20 tall on short windows: a height
        // of 70 gives 20 instead of 2.
        var list = this.method_37063(new RestrictionList(this.field_22787, this.field_22789, Math.max(20, this.field_22790 - 68), 32));
        // Clamps the wrap width to between 40 and 250: a width of 200 gives 160, and a width of 60
        // gives 40.
        int wrappingWidth = Math.min(250, Math.max(40, this.field_22789 - 40));
        for (var reason : this.abilities.restrictions()) {
            list.add(new class_8019(wrappingWidth, reason.display().method_27661()
                    .method_27695(class_124.field_1067, class_124.field_1061), this.field_22793, false, 4));
            // Action.NONE matches neither branch, so a launcher restriction shows text with no
            // button.
            if (reason.action() == ChatRestrictionReason.Action.CHAT_SETTINGS) {
                list.add(class_4185.method_46430(class_2561.method_43471("chat_restriction.chat_disabled_by_options.action"),
                        button -> this.field_22787.method_1507(new class_404(this.previousScreen, this.field_22787.field_1690)))
                        .method_46432(200).method_46431());
            } else if (reason.action() == ChatRestrictionReason.Action.PROFILE_SETTINGS) {
                list.add(class_4185.method_46430(class_2561.method_43471("chat_restriction.disabled_by_profile.action"),
                        button -> class_407.method_61034(this.previousScreen, class_8216.field_43122, true))
                        .method_46432(200).method_46431());
            }
        }
        // The permission rows come after all reasons, in a fixed order whatever restrictions
        // apply.
        list.add(this.permission("send_messages", this.abilities.canSendMessages(), wrappingWidth));
        list.add(this.permission("send_commands", this.abilities.canSendCommands(), wrappingWidth));
        list.add(this.permission("receive_system_messages", this.abilities.canReceiveSystemMessages(), wrappingWidth));
        list.add(this.permission("receive_player_messages", this.abilities.canReceivePlayerMessages(), wrappingWidth));
        // This button is added to the screen, not to the list.
        this.method_37063(class_4185.method_46430(class_5244.field_24334, button -> this.method_25419())
                .method_46434(this.field_22789 / 2 - 100, this.field_22790 - 28, 200, 20).method_46431());
    }

    /**
     * Example: send_commands with allowed false gives
     * restrictions_screen.permission.send_commands.denied, styled with class_124.field_1061.
     */
    private class_8019 permission(String permission, boolean allowed, int width) {
        String suffix = allowed ? ".allowed" : ".denied";
        return new class_8019(width, class_2561.method_43471("restrictions_screen.permission." + permission + suffix)
                .method_27692(allowed ? class_124.field_1060 : class_124.field_1061), this.field_22793, false, 4);
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        super.method_25394(graphics, mouseX, mouseY, delta);
        graphics.method_27534(this.field_22793, TITLE, this.field_22789 / 2, 15, -1);
    }

    @Override
    public void method_25419() {
        // Every close, including the one from the bottom button, goes back to previousScreen.
        this.field_22787.method_1507(this.previousScreen);
    }

    private static final class RestrictionList extends class_4265<RestrictionEntry> {
        private RestrictionList(class_310 client, int width, int height, int y) {
            super(client, width, height, y, 30);
            this.field_22744 = false;
        }

        private void add(class_339 widget) {
            this.method_25321(new RestrictionEntry(widget));
        }

        @Override
        public int method_25322() {
            // Caps row width at 250, the same cap used for wrapping; on narrower lists the row is
            // the list width minus 24.
            return Math.min(250, this.field_22758 - 24);
        }

        @Override
        @Nullable
        public class_364 method_25399() {
            return super.method_25336();
        }
    }

    private static final class RestrictionEntry extends class_4265.class_4266<RestrictionEntry> {
        private final class_339 widget;

        private RestrictionEntry(class_339 widget) {
            this.widget = widget;
        }

        @Override
        public void method_25343(class_332 graphics, int index, int y, int x, int entryWidth, int entryHeight,
                                 int mouseX, int mouseY, boolean hovered, float delta) {
            // Recentres the widget before each draw: a widget 200 wide in an entry 250 wide at x
            // 10 is placed at x 35.
            this.widget.method_46421(x + (entryWidth - this.widget.method_25368()) / 2);
            // Math.max stops a widget taller than its entry from moving above the entry's top.
            this.widget.method_46419(y + Math.max(0, (entryHeight - this.widget.method_25364()) / 2));
            this.widget.method_25394(graphics, mouseX, mouseY, delta);
        }

        @Override
        public List<? extends class_364> method_25396() {
            return List.of(this.widget);
        }

        @Override
        public List<? extends class_6379> method_37025() {
            return List.of(this.widget);
        }
    }
}
