/*
 * Shows a dialog described by a DialogDefinition and turns the player's inputs and button presses
 * into actions. Building the screen fills a scrolling panel with body widgets and input controls,
 * registers a value supplier for each input key, adds the buttons for the dialog's type, and then
 * lays everything out. Every button press or click on styled text goes through runAction, which
 * picks the next screen from the after-action setting and resolves the action against the inputs'
 * current values. Custom and connection actions are passed to DialogScreenAccess; the other static
 * actions are handled on the client. The nested widgets and packButtonRows handle layout and
 * drawing, and a warning button opens a prompt that either disconnects or returns to the dialog.
 */
package net.galvalor.brecher_backport.client.feature.tweaks.dialog;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.class_156;
import net.minecraft.class_1799;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_344;
import net.minecraft.class_3532;
import net.minecraft.class_3544;
import net.minecraft.class_357;
import net.minecraft.class_364;
import net.minecraft.class_407;
import net.minecraft.class_410;
import net.minecraft.class_4185;
import net.minecraft.class_4286;
import net.minecraft.class_437;
import net.minecraft.class_5244;
import net.minecraft.class_5481;
import net.minecraft.class_5676;
import net.minecraft.class_6381;
import net.minecraft.class_6382;
import net.minecraft.class_7529;
import net.minecraft.class_7842;
import net.minecraft.class_7919;
import net.minecraft.class_8019;
import net.minecraft.class_8130;
import net.minecraft.class_8666;
import net.minecraft.class_9017;
import net.galvalor.brecher_backport.feature.tweaks.dialog.DialogActionSpec;
import net.galvalor.brecher_backport.feature.tweaks.dialog.DialogDefinition;
import net.galvalor.brecher_backport.feature.tweaks.dialog.DialogSnapshot;
import net.galvalor.brecher_backport.feature.tweaks.dialog.DialogStyleActionCodec;
import net.galvalor.brecher_backport.feature.tweaks.dialog.DialogValue;

import org.jetbrains.annotations.Nullable;

public final class BackportDialogScreen extends class_437 {
    /**
     * Reason passed to DialogScreenAccess.disconnect when the player chooses to disconnect from
     * the warning prompt.
     */
    public static final class_2561 DISCONNECT =
        class_2561.method_43471("menu.custom_screen_info.disconnect");
    /**
     * Sprite set for the warning button, built from three identifiers in the order normal,
     * disabled, highlighted.
     */
    private static final class_8666 WARNING_BUTTON_SPRITES = new class_8666(
        vanilla("dialog/warning_button"),
        vanilla("dialog/warning_button_disabled"),
        vanilla("dialog/warning_button_highlighted")
    );
    private final class_2960 id;
    private final DialogDefinition dialog;
    private final DialogSnapshot snapshot;
    private final DialogScreenAccess access;
    private final Consumer<class_437> screenSetter;
    @Nullable
    private final class_437 previousScreen;
    /**
     * Maps each input key to a supplier that reads its widget only when an action runs, so the
     * values reflect the latest edits. Insertion order follows the inputs' order, and a repeated
     * key replaces the earlier supplier but keeps its original position.
     */
    private final Map<String, Supplier<DialogValue>> values = new LinkedHashMap<>();
    /**
     * Buttons placed in the bottom row; positionElements reads this list to work out the footer
     * height and to centre the row.
     */
    private final List<class_4185> footerButtons = new ArrayList<>();
    /**
     * Assigned on the first build, so positionElements checks it for null before then.
     */
    private DialogScrollPanel body;
    private class_4185 warning;

    public BackportDialogScreen(
        @Nullable class_437 previousScreen,
        class_2960 id,
        DialogDefinition dialog,
        DialogSnapshot snapshot,
        DialogScreenAccess access
    ) {
        // Shows each next screen by handing it straight to the client instance.
        this(previousScreen, id, dialog, snapshot, access,
            screen -> class_310.method_1551().method_1507(screen));
    }

    /**
     * Same as the public constructor, except the caller decides how the next screen is shown;
     * every screen change made through runAction uses this consumer.
     */
    BackportDialogScreen(
        @Nullable class_437 previousScreen,
        class_2960 id,
        DialogDefinition dialog,
        DialogSnapshot snapshot,
        DialogScreenAccess access,
        Consumer<class_437> screenSetter
    ) {
        super(dialog.common().title());
        this.previousScreen = previousScreen;
        this.id = id;
        this.dialog = dialog;
        this.snapshot = snapshot;
        this.access = access;
        this.screenSetter = screenSetter;
    }

    public static BackportDialogScreen create(@Nullable class_437 previousScreen, class_2960 id,
                                              DialogSnapshot snapshot, DialogScreenAccess access) {
        // Looks up the definition for id in the given snapshot, so the screen and its child
        // lookups both use that one snapshot.
        return new BackportDialogScreen(previousScreen, id, snapshot.require(id), snapshot, access);
    }

    /**
     * Clears the suppliers and footer list first, so building the screen again does not leave
     * duplicate keys or extra footer buttons. The order matters: body entries, then inputs, then
     * type actions, then the warning button, and positionElements runs last because it needs the
     * final footer count.
     */
    protected void method_25426() {
        this.values.clear();
        this.footerButtons.clear();
        // Panel is 16 pixels in from each side with a minimum width of 40, for example a screen
        // width of 300 gives 268. Its starting height is resized later by positionElements.
        int panelWidth = Math.max(40, this.field_22789 - 32);
        this.body = this.method_37063(new DialogScrollPanel(16, 38, panelWidth,
            Math.max(20, this.field_22790 - 76)));
        for (DialogDefinition.Body bodyData : this.dialog.common().body()) {
            this.addBody(bodyData);
        }
        for (DialogDefinition.Input input : this.dialog.common().inputs()) {
            this.addInput(input);
        }
        this.addTypeActions();
        // Warning button at y 8; its x is worked out in positionElements next to the title.
        // Pressing it opens the warning prompt with this dialog as the screen to return to.
        this.warning = this.method_37063(new class_344(
            0, 8, 20, 20, WARNING_BUTTON_SPRITES,
            button -> this.field_22787.method_1507(
                new WarningScreen(this.field_22787, this.access, this)),
            class_2561.method_43471("menu.custom_screen_info.button_narration")));
        this.warning.method_47400(class_7919.method_47407(
            class_2561.method_43471("menu.custom_screen_info.tooltip")));
        this.positionElements();
    }

    /**
     * Only plain messages and item bodies produce widgets; any other body type adds nothing.
     */
    private void addBody(DialogDefinition.Body data) {
        if (data instanceof DialogDefinition.PlainMessage message) {
            this.body.add(new DialogClickableTextWidget(message.contents(), message.width()));
        } else if (data instanceof DialogDefinition.ItemBody item) {
            DialogItemWidget itemWidget = new DialogItemWidget(
                item.item(), item.width(), item.height(), item.showDecorations(), item.showTooltip());
            // An item with a description becomes a row with the item on the left and the wrapped
            // text on the right; without one, the item widget is added alone.
            if (item.description().isPresent()) {
                DialogDefinition.PlainMessage description = item.description().orElseThrow();
                this.body.add(new DialogItemRowWidget(itemWidget,
                    new DialogClickableTextWidget(description.contents(), description.width())));
            } else {
                this.body.add(itemWidget);
            }
        }
    }

    /**
     * Each supported control adds one widget to the panel and one supplier under input.key(). A
     * control of any other type adds neither.
     */
    private void addInput(DialogDefinition.Input input) {
        DialogDefinition.InputControl control = input.control();
        if (control instanceof DialogDefinition.BooleanInput data) {
            class_4286 widget = class_4286.method_54787(data.label(), this.field_22793)
                .method_54794(data.initial()).method_54788();
            this.body.add(widget);
            // The supplier also carries the dialog's onTrue and onFalse strings, so the resolved
            // value can use whichever one matches the checkbox state.
            this.values.put(input.key(), () -> new DialogValue.BooleanValue(
                widget.method_20372(), data.onTrue(), data.onFalse()));
        } else if (control instanceof DialogDefinition.NumberRangeInput numberData) {
            DialogNumberSlider widget = new DialogNumberSlider(numberData);
            this.body.add(widget);
            // Reports the slider's scaled value rather than the raw slider position.
            this.values.put(input.key(), () -> new DialogValue.FloatValue(widget.scaledValue()));
        } else if (control instanceof DialogDefinition.SingleOptionInput singleOptionData) {
            class_5676.class_5677<DialogDefinition.OptionEntry> builder =
                class_5676.method_32606(DialogDefinition.OptionEntry::displayOrDefault)
                    .method_32620(singleOptionData.options())
                    .method_32619(singleOptionData.selectedInitially());
            // method_32616 is called only when the label should be hidden.
            if (!singleOptionData.labelVisible()) {
                builder.method_32616();
            }
            class_5676<DialogDefinition.OptionEntry> widget = builder.method_35723(
                0, 0, singleOptionData.width(), 20, singleOptionData.label());
            this.body.add(widget);
            // The value is the id of the selected option entry. The flag is false here and true
            // for both text inputs.
            this.values.put(input.key(), () -> new DialogValue.StringValue(
                widget.method_32603().id(), false));
        } else if (control instanceof DialogDefinition.TextInput textData) {
            // A visible label is added as a separate text widget above the field.
            if (textData.labelVisible()) {
                this.body.add(new class_7842(textData.label(), this.field_22793));
            }
            if (textData.multiline().isPresent()) {
                int height = textData.multiline().orElseThrow().computedHeight();
                // With no line limit, Integer.MAX_VALUE is used, which turns off the overflow
                // check in DialogMultiLineEditBox.overflows.
                int maxLines = textData.multiline().orElseThrow()
                    .maxLines().orElse(Integer.MAX_VALUE);
                class_7529 widget = new DialogMultiLineEditBox(
                    0, 0, textData.width(), height,
                    class_2561.method_43473(), textData.label(), maxLines);
                // The length limit is applied before the initial text is set, so the initial text
                // is subject to that limit.
                widget.method_44402(textData.maxLength());
                widget.method_44400(textData.initial());
                this.body.add(widget);
                // Reads the box's text each time an action resolves, not the text it had when it
                // was created.
                this.values.put(input.key(), () -> new DialogValue.StringValue(
                    widget.method_44405(), true));
            } else {
                class_342 widget = new class_342(this.field_22793, textData.width(), 20, textData.label());
                widget.method_1880(textData.maxLength());
                widget.method_1852(textData.initial());
                this.body.add(widget);
                this.values.put(input.key(), () -> new DialogValue.StringValue(
                    widget.method_1882(), true));
            }
        }
    }

    /**
     * Adds the buttons for the dialog's type. Notice gets one footer button, and Confirmation gets
     * yes then no in that order. MultiAction, DialogList and ServerLinks put their buttons in a
     * grid in the panel and add an optional exit button to the footer. Any other type adds no
     * buttons.
     */
    private void addTypeActions() {
        if (this.dialog instanceof DialogDefinition.Notice notice) {
            this.addFooter(notice.action());
        } else if (this.dialog instanceof DialogDefinition.Confirmation confirmation) {
            this.addFooter(confirmation.yes());
            this.addFooter(confirmation.no());
        } else if (this.dialog instanceof DialogDefinition.MultiAction multi) {
            this.addBodyButtons(multi.actions(), multi.columns());
            multi.exitAction().ifPresent(this::addFooter);
        } else if (this.dialog instanceof DialogDefinition.DialogList list) {
            // Builds one SHOW_DIALOG button per child id. Each child must be found in the same
            // snapshot, and its external title, or its title if there is none, is used as the
            // label.
            List<DialogDefinition.Button> buttons = new ArrayList<>();
            for (class_2960 child : list.dialogs()) {
                DialogDefinition target = this.snapshot.require(child);
                buttons.add(new DialogDefinition.Button(
                    target.common().externalTitleOrTitle(), Optional.empty(), list.buttonWidth(),
                    Optional.of(new DialogActionSpec.Static(
                        DialogActionSpec.StaticKind.SHOW_DIALOG, child.toString(), Optional.empty()))));
            }
            this.addBodyButtons(buttons, list.columns());
            list.exitAction().ifPresent(this::addFooter);
        } else if (this.dialog instanceof DialogDefinition.ServerLinks links) {
            // Builds one OPEN_URL button per server link supplied by access, all with the dialog's
            // shared button width.
            List<DialogDefinition.Button> buttons = new ArrayList<>();
            for (DialogScreenAccess.ServerLink link : this.access.serverLinks()) {
                buttons.add(new DialogDefinition.Button(
                    link.label(), Optional.empty(), links.buttonWidth(),
                    Optional.of(new DialogActionSpec.Static(
                        DialogActionSpec.StaticKind.OPEN_URL, link.uri().toString(), Optional.empty()))));
            }
            this.addBodyButtons(buttons, links.columns());
            links.exitAction().ifPresent(this::addFooter);
        }
    }

    private void addBodyButtons(List<DialogDefinition.Button> buttons, int columns) {
        // An empty list adds no grid widget at all, so the panel does not get a zero-size entry
        // and its extra spacing.
        if (buttons.isEmpty()) {
            return;
        }
        // Buttons are created first and their widths then passed to packButtonRows, which throws
        // if columns is below 1.
        this.body.add(new DialogButtonGridWidget(
            buttons.stream().map(this::createButton).toList(), columns));
    }

    private void addFooter(DialogDefinition.Button data) {
        class_4185 button = this.createButton(data);
        // Registered with the screen so it is drawn and can be clicked, and recorded for the
        // footer layout.
        this.footerButtons.add(this.method_37063(button));
    }

    private class_4185 createButton(DialogDefinition.Button data) {
        // Each press runs this button's action with the dialog's common after-action. A button
        // with no action only moves to the next screen.
        class_4185.class_7840 builder = class_4185.method_46430(
                data.label(), button -> this.runAction(data.action(), this.dialog.common().afterAction()))
            .method_46432(data.width());
        data.tooltip().ifPresent(tooltip -> builder.method_46436(class_7919.method_47407(tooltip)));
        return builder.method_46431();
    }

    /**
     * Reads every supplier once, at the time of the call. Map.copyOf returns an unmodifiable map
     * that does not keep the LinkedHashMap's order.
     */
    private Map<String, DialogValue> currentValues() {
        Map<String, DialogValue> result = new LinkedHashMap<>();
        this.values.forEach((key, supplier) -> result.put(key, supplier.get()));
        return Map.copyOf(result);
    }

    private void runAction(Optional<DialogActionSpec> action, DialogDefinition.AfterAction afterAction) {
        // The next screen is chosen before the action runs. NONE keeps this dialog, CLOSE goes
        // back to the previous screen (which may be null), and WAIT_FOR_RESPONSE shows a waiting
        // screen that keeps the previous screen.
        class_437 next = switch (afterAction) {
            case NONE -> this;
            case CLOSE -> this.previousScreen;
            case WAIT_FOR_RESPONSE -> new DialogWaitingScreen(this.previousScreen);
        };
        if (action.isEmpty()) {
            this.screenSetter.accept(next);
            return;
        }
        // Resolving against the current values lets the action fill in input values, for example a
        // text field's contents.
        DialogActionSpec.Resolved resolved = action.orElseThrow().resolve(this.currentValues());
        if (resolved instanceof DialogActionSpec.Resolved.Custom custom) {
            // The payload is always wrapped in an Optional here, and the screen changes only after
            // the action has been sent.
            this.access.sendCustomAction(custom.id(), Optional.of(custom.payload()));
            this.screenSetter.accept(next);
        } else if (resolved instanceof DialogActionSpec.Resolved.Static staticAction) {
            this.handleStatic(staticAction, next);
        }
    }

    private void handleStatic(DialogActionSpec.Resolved.Static action, @Nullable class_437 next) {
        // Connection actions are handled first; only the kinds that method reports as not consumed
        // reach the switch below.
        if (executeConnectionAction(action, next, this.access, this.screenSetter)) {
            return;
        }
        switch (action.kind()) {
            case OPEN_URL -> this.handleUrl(action.value(), next);
            case SUGGEST_COMMAND, CHANGE_PAGE, COPY_TO_CLIPBOARD -> {
                // With no next screen, this dialog handles the click style itself.
                class_437 handler = next != null ? next : this;
                // Reuses click-style handling by building a style that carries a click event equal
                // to the action.
                handler.method_25430(class_2583.field_24360.method_10958(
                    new class_2558(legacyAction(action.kind()), legacyValue(action))));
                // Changes the screen only if handling the click did not already show next.
                if (this.field_22787.field_1755 != next) {
                    this.field_22787.method_1507(next);
                }
            }
            // These three kinds always return true from executeConnectionAction, so this branch is
            // reachable only if that switch changes.
            case RUN_COMMAND, SHOW_DIALOG, CUSTOM -> throw new AssertionError(
                "Connection action was not consumed: " + action.kind());
        }
    }

    /**
     * Handles the kinds that need the connection and returns true when the kind was consumed.
     * RUN_COMMAND and SHOW_DIALOG give next to access, which decides when to show it; CUSTOM sends
     * its payload and then shows next through screenSetter.
     */
    static boolean executeConnectionAction(DialogActionSpec.Resolved.Static action,
                                           @Nullable class_437 next,
                                           DialogScreenAccess access,
                                           Consumer<class_437> screenSetter) {
        switch (action.kind()) {
            case RUN_COMMAND -> access.runCommandSafely(trimOptionalSlash(action.value()), next);
            case SHOW_DIALOG -> access.openDialog(
                class_2960.method_60654(action.value()), next);
            case CUSTOM -> {
                access.sendCustomAction(class_2960.method_60654(action.value()), action.payload());
                screenSetter.accept(next);
            }
            // OPEN_URL, SUGGEST_COMMAND, CHANGE_PAGE and COPY_TO_CLIPBOARD return false so the
            // caller can handle them.
            default -> {
                return false;
            }
        }
        return true;
    }

    /**
     * Whether a URL opens is decided by two client option values. When links are rejected, the
     * method returns and the screen does not change.
     */
    private void handleUrl(String value, @Nullable class_437 next) {
        UrlActionMode mode = urlActionMode(
            this.field_22787.field_1690.method_42429().method_41753(),
            this.field_22787.field_1690.method_42431().method_41753());
        if (mode == UrlActionMode.REJECTED) {
            return;
        }
        try {
            URI uri = class_156.method_60931(value);
            // In prompt mode, the confirmation screen opens the URI only if accepted, but it moves
            // to next in both cases.
            if (mode == UrlActionMode.PROMPT) {
                this.field_22787.method_1507(new class_407(open -> {
                    if (open) {
                        class_156.method_668().method_673(uri);
                    }
                    this.field_22787.method_1507(next);
                }, value, false));
            } else {
                class_156.method_668().method_673(uri);
                this.field_22787.method_1507(next);
            }
        } catch (URISyntaxException ignored) {
            // 非法 URI 直接忽略。
        }
    }

    /**
     * Result of urlActionMode; used only by handleUrl.
     */
    enum UrlActionMode {
        REJECTED, PROMPT, OPEN_NOW
    }

    /**
     * Works as a table: links off gives REJECTED whatever the prompt setting; links on gives
     * PROMPT or OPEN_NOW depending on the prompt setting.
     */
    static UrlActionMode urlActionMode(boolean linksEnabled, boolean promptEnabled) {
        if (!linksEnabled) {
            return UrlActionMode.REJECTED;
        }
        return promptEnabled ? UrlActionMode.PROMPT : UrlActionMode.OPEN_NOW;
    }

    /**
     * Clicks on body text use the dialog's after-action, just like button presses; a style with no
     * usable action does nothing.
     */
    private void runBodyStyle(@Nullable class_2583 style) {
        actionFromStyle(style).ifPresent(
            action -> this.runAction(Optional.of(action), this.dialog.common().afterAction()));
    }

    /**
     * Turns a text style's click event into a static action. CHANGE_PAGE values that
     * DialogStyleActionCodec recognises are decoded first, which can carry any action kind; other
     * events are mapped by kind. A null style, no event, or a kind with no mapping gives empty.
     */
    static Optional<DialogActionSpec.Static> actionFromStyle(@Nullable class_2583 style) {
        class_2558 click = style == null ? null : style.method_10970();
        if (click == null) {
            return Optional.empty();
        }
        if (click.method_10845() == class_2558.class_2559.field_11748
            && DialogStyleActionCodec.isEncoded(click.method_10844())) {
            return DialogStyleActionCodec.decode(click.method_10844());
        }
        var kind = switch (click.method_10845()) {
            case field_11749 -> DialogActionSpec.StaticKind.OPEN_URL;
            case field_11750 -> DialogActionSpec.StaticKind.RUN_COMMAND;
            case field_11745 -> DialogActionSpec.StaticKind.SUGGEST_COMMAND;
            case field_11748 -> DialogActionSpec.StaticKind.CHANGE_PAGE;
            case field_21462 -> DialogActionSpec.StaticKind.COPY_TO_CLIPBOARD;
            default -> null;
        };
        return kind == null ? Optional.empty()
            : Optional.of(new DialogActionSpec.Static(kind, click.method_10844(), Optional.empty()));
    }

    /**
     * Reverse of the mapping in actionFromStyle for the four kinds that handleStatic sends back as
     * click styles; RUN_COMMAND and the other connection kinds never get here.
     */
    private static class_2558.class_2559 legacyAction(
            DialogActionSpec.StaticKind kind) {
        return switch (kind) {
            case OPEN_URL -> class_2558.class_2559.field_11749;
            case SUGGEST_COMMAND -> class_2558.class_2559.field_11745;
            case CHANGE_PAGE -> class_2558.class_2559.field_11748;
            case COPY_TO_CLIPBOARD -> class_2558.class_2559.field_21462;
            default ->
                throw new IllegalArgumentException("No legacy click action for " + kind);
        };
    }

    private static String legacyValue(DialogActionSpec.Resolved.Static action) {
        return action.value();
    }

    /**
     * Removes at most one leading slash, for example "/say hi" becomes "say hi" and "//x" becomes
     * "/x".
     */
    private static String trimOptionalSlash(String command) {
        return command.startsWith("/") ? command.substring(1) : command;
    }

    /**
     * Places the body, warning button and footer from the current size without creating widgets,
     * so the inputs keep their contents.
     */
    private void positionElements() {
        if (this.body == null) {
            return;
        }
        // Reserves 34 pixels at the bottom for a footer row, or 8 when there is none. For example,
        // at 320 by 240 with a footer the body is 288 wide and max(20, 240 - 38 - 34) = 168 tall.
        int footerHeight = this.footerButtons.isEmpty() ? 8 : 34;
        this.body.method_48229(16, 38);
        this.body.method_55445(Math.max(40, this.field_22789 - 32),
            Math.max(20, this.field_22790 - 38 - footerHeight));
        // Puts the warning button 8 pixels right of the centred title, limited to width minus 24
        // and to at least 4. For example, width 320 and title width 100 give 160 + 50 + 8 = 218.
        int warningX = Math.min(this.field_22789 - 24,
            this.field_22789 / 2 + this.field_22793.method_27525(this.field_22785) / 2 + 8);
        this.warning.method_48229(Math.max(4, warningX), 8);
        // Row width is the sum of button widths plus 8 between each pair, for example two 150-wide
        // buttons give 308. At width 320 the row starts at x 6, the second button goes at 164, and
        // both sit at height minus 28.
        int totalWidth = this.footerButtons.stream().mapToInt(class_339::method_25368).sum()
            + Math.max(0, this.footerButtons.size() - 1) * 8;
        int x = (this.field_22789 - totalWidth) / 2;
        for (class_4185 button : this.footerButtons) {
            button.method_48229(x, this.field_22790 - 28);
            x += button.method_25368() + 8;
        }
    }

    /**
     * Only recomputes positions; the widgets and input suppliers made by the build stay as they
     * are.
     */
    protected void method_48640() {
        this.positionElements();
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // Drawn after the super call, so the title at y 14 appears over what the superclass has
        // drawn.
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        graphics.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 14, 0xFFFFFF);
    }

    @Override
    public boolean method_25421() {
        return this.dialog.common().pause();
    }

    @Override
    public boolean method_25422() {
        return this.dialog.common().canCloseWithEscape();
    }

    public void method_25419() {
        // Cancelling always uses CLOSE, whatever after-action the dialog sets, and runs the
        // dialog's onCancel action if it has one.
        this.runAction(this.dialog.onCancel(), DialogDefinition.AfterAction.CLOSE);
    }

    public class_2960 dialogId() {
        return this.id;
    }

    public long snapshotRevision() {
        // Revision of the snapshot this screen was built from.
        return this.snapshot.revision();
    }

    @Nullable
    public class_437 previousScreen() {
        return this.previousScreen;
    }

    /**
     * Single-column container with its own scroll offset. Children are stacked top to bottom with
     * 10 pixels between them and are centred horizontally each frame.
     */
    static final class DialogScrollPanel extends class_9017 {
        private static final int SPACING = 10;
        private final List<class_339> children = new ArrayList<>();
        private double scroll;
        /**
         * Sum of each child's height plus SPACING; it only grows, since children are never
         * removed.
         */
        private int contentHeight;

        private DialogScrollPanel(int x, int y, int width, int height) {
            super(x, y, width, height, class_2561.method_43473());
        }

        private void add(class_339 widget) {
            this.children.add(widget);
            // Adds the child's height at the moment it is added, so a child whose height changes
            // later is not counted again.
            this.contentHeight += widget.method_25364() + SPACING;
        }

        @Override
        public void method_55445(int width, int height) {
            // Clamps the scroll after a resize so a taller panel cannot keep an offset beyond the
            // new maximum.
            super.method_55445(width, height);
            this.scroll = class_3532.method_15350(this.scroll, 0.0, this.maxScroll());
        }

        @Override
        public List<? extends class_364> method_25396() {
            return this.children;
        }

        @Override
        protected void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTick) {
            // Children start 4 pixels below the top, moved up by the scroll amount, and are drawn
            // inside a clipped region the size of the panel.
            int y = this.method_46427() + 4 - (int) this.scroll;
            graphics.method_44379(this.method_46426(), this.method_46427(),
                this.method_46426() + this.field_22758,
                this.method_46427() + this.field_22759);
            for (class_339 child : this.children) {
                child.method_48229(this.method_46426() + (this.field_22758 - child.method_25368()) / 2, y);
                child.method_25394(graphics, mouseX, mouseY, partialTick);
                y += child.method_25364() + SPACING;
            }
            graphics.method_44380();
            // The scrollbar is drawn only when content overflows. For example, with height 60 and
            // content 90, maxScroll is 34 and the bar is max(16, 3600 / 90) = 40 tall, moving over
            // the remaining 20 pixels as the scroll goes from 0 to 34.
            if (this.maxScroll() > 0) {
                int barHeight = Math.max(16,
                    this.field_22759 * this.field_22759 / Math.max(this.field_22759, this.contentHeight));
                int barY = this.method_46427()
                    + (int) (this.scroll * (this.field_22759 - barHeight) / this.maxScroll());
                graphics.method_25294(this.method_46426() + this.field_22758 - 4, barY,
                    this.method_46426() + this.field_22758, barY + barHeight, 0xFFAAAAAA);
            }
        }

        @Override
        public boolean method_25402(double mouseX, double mouseY, int button) {
            // Clicks outside the panel are not passed to children, so widgets scrolled out of view
            // cannot be clicked.
            return this.method_25405(mouseX, mouseY) && super.method_25402(mouseX, mouseY, button);
        }

        @Override
        public boolean method_25401(double mouseX, double mouseY, double horizontal, double vertical) {
            if (!this.method_25405(mouseX, mouseY)) {
                return false;
            }
            // Children get the scroll event first; the panel scrolls only if none of them uses it.
            if (super.method_25401(mouseX, mouseY, horizontal, vertical)) {
                return true;
            }
            // 仅按竖向滚轮滚动。
            this.scroll = class_3532.method_15350(this.scroll - vertical * 18.0,
                0.0, this.maxScroll());
            return true;
        }

        private int maxScroll() {
            // Includes the 4-pixel top inset, for example three 20-pixel children give a content
            // height of 90, and in a 60-pixel panel that makes maxScroll 34.
            return Math.max(0, this.contentHeight + 4 - this.field_22759);
        }

        double scrollOffset() {
            return this.scroll;
        }

        int maxScrollOffset() {
            return this.maxScroll();
        }

        @Override
        protected void method_47399(class_6382 output) {
            output.method_37034(class_6381.field_33788, this.method_25369());
        }
    }

    /**
     * Wrapped text whose styled parts run their click events as dialog actions through
     * runBodyStyle.
     */
    final class DialogClickableTextWidget extends class_8019 {
        private final int wrappingWidth;

        private DialogClickableTextWidget(class_2561 contents, int wrappingWidth) {
            super(wrappingWidth, contents, BackportDialogScreen.this.field_22793, false, 0);
            this.wrappingWidth = wrappingWidth;
        }

        @Override
        public int method_25368() {
            // Reports the wrapping width rather than the text's drawn width, so the panel centres
            // the whole block and styleAt centres each line within it.
            return this.wrappingWidth;
        }

        @Override
        public boolean method_25402(double mouseX, double mouseY, int button) {
            // Handles only button 0 inside the bounds, and only when the text under the cursor has
            // a click event; any other click goes to the superclass.
            if (button == 0 && this.method_25405(mouseX, mouseY)) {
                class_2583 style = this.styleAt(mouseX, mouseY);
                if (style != null && style.method_10970() != null) {
                    BackportDialogScreen.this.runBodyStyle(style);
                    return true;
                }
            }
            return super.method_25402(mouseX, mouseY, button);
        }

        @Override
        public boolean method_25404(int keyCode, int scanCode, int modifiers) {
            // For these three key codes, the first styled part in the text that has a click event
            // runs, even if it is not the part nearest the cursor.
            if (keyCode == 257 || keyCode == 335 || keyCode == 32) {
                Optional<class_2583> clickable = this.method_25369().method_27658(
                    (style, text) -> style.method_10970() == null ? Optional.empty() : Optional.of(style),
                    class_2583.field_24360);
                if (clickable.isPresent()) {
                    BackportDialogScreen.this.runBodyStyle(clickable.orElseThrow());
                    return true;
                }
            }
            return super.method_25404(keyCode, scanCode, modifiers);
        }

        @Nullable
        private class_2583 styleAt(double mouseX, double mouseY) {
            List<class_5481> lines = BackportDialogScreen.this.field_22793.method_1728(
                this.method_25369(), this.wrappingWidth);
            int lineIndex = class_3532.method_15357(mouseY - this.method_46427()) / 9;
            if (lineIndex < 0 || lineIndex >= lines.size()) {
                return null;
            }
            class_5481 line = lines.get(lineIndex);
            int lineWidth = BackportDialogScreen.this.field_22793.method_30880(line);
            // Each line is centred within the reported width, so a 60-pixel line in a 100-pixel
            // widget starts 20 pixels in; the cursor's offset from there picks the style.
            int lineX = this.method_46426() + (this.method_25368() - lineWidth) / 2;
            int offset = class_3532.method_15357(mouseX) - lineX;
            if (offset < 0 || offset >= lineWidth) {
                return null;
            }
            return BackportDialogScreen.this.field_22793.method_27527().method_30876(line, offset);
        }

        public class_8130 method_48978(int i) {
            return super.method_48983(i);
        }
    }

    /**
     * Slider whose label shows the scaled value; the scaled value is read lazily by the input
     * supplier and not stored.
     */
    final class DialogNumberSlider extends class_357 {
        private final DialogDefinition.NumberRangeInput data;

        private DialogNumberSlider(DialogDefinition.NumberRangeInput data) {
            super(0, 0, data.width(), 20, class_2561.method_43473(), data.initialSliderValue());
            this.data = data;
            // Sets the label straight away, because the superclass is given an empty message.
            this.method_25346();
        }

        private float scaledValue() {
            // field_22753 is the raw slider value, converted through the input definition's
            // computeScaledValue.
            return this.data.computeScaledValue((float) this.field_22753);
        }

        @Override
        protected void method_25346() {
            // Uses the same text that FloatValue gives for template substitution, so the label
            // matches the value an action will receive.
            String formatted = new DialogValue.FloatValue(this.scaledValue()).asTemplateSubstitution();
            this.method_25355(class_2561.method_43469(this.data.labelFormat(),
                this.data.label(), formatted));
        }

        /**
         * Left empty because the current value is only read when an action resolves.
         */
        @Override
        protected void method_25344() {
        }
    }

    /**
     * Draws one item stack at its top-left corner, with optional decorations, a focus outline and
     * a tooltip on hover.
     */
    final class DialogItemWidget extends class_339 {
        private final class_1799 stack;
        private final boolean decorations;
        private final boolean tooltip;

        private DialogItemWidget(class_1799 stack, int width, int height,
                                 boolean decorations, boolean tooltip) {
            super(0, 0, width, height, stack.method_7964());
            this.stack = stack.method_7972();
            this.decorations = decorations;
            this.tooltip = tooltip;
        }

        @Override
        protected void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTick) {
            ItemRenderState state = this.renderState();
            graphics.method_51427(this.stack, state.itemX(), state.itemY());
            if (this.decorations) {
                graphics.method_51431(
                    BackportDialogScreen.this.field_22793, this.stack, state.itemX(), state.itemY());
            }
            if (state.focusOutline()) {
                graphics.method_49601(
                    this.method_46426(), this.method_46427(),
                    this.method_25368(), this.method_25364(), 0xFFFFFFFF);
            }
            if (state.showTooltip()) {
                graphics.method_51446(
                    BackportDialogScreen.this.field_22793, this.stack, mouseX, mouseY);
            }
        }

        /**
         * Collects the position and visibility flags in one value so they can be checked
         * separately from drawing. The tooltip needs both the tooltip setting and method_25367 to
         * be true.
         */
        ItemRenderState renderState() {
            return new ItemRenderState(
                this.method_46426(), this.method_46427(),
                this.method_25370(),
                this.tooltip && this.method_25367());
        }

        @Override
        protected void method_47399(class_6382 output) {
            output.method_37034(class_6381.field_33788,
                class_2561.method_43469("narration.item", this.stack.method_7964()));
        }
    }

    record ItemRenderState(int itemX, int itemY,
                           boolean focusOutline, boolean showTooltip) {
    }

    /**
     * Puts an item widget and its description next to each other with a 2-pixel gap, each centred
     * vertically in the row.
     */
    static final class DialogItemRowWidget extends class_9017 {
        private static final int SPACING = 2;
        private final class_339 item;
        private final class_339 description;
        private final List<class_339> children;

        private DialogItemRowWidget(class_339 item, class_339 description) {
            // Size follows the children's sizes when the row is created. For example, a 16-tall
            // item next to a 27-tall description makes a 27-tall row, and the item sits 5 pixels
            // down.
            super(0, 0, item.method_25368() + SPACING + description.method_25368(),
                Math.max(item.method_25364(), description.method_25364()),
                class_2561.method_43473());
            this.item = item;
            this.description = description;
            this.children = List.of(item, description);
        }

        @Override
        public List<? extends class_364> method_25396() {
            return this.children;
        }

        @Override
        protected void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTick) {
            this.item.method_48229(this.method_46426(),
                this.method_46427() + (this.method_25364() - this.item.method_25364()) / 2);
            this.description.method_48229(this.method_46426() + this.item.method_25368() + SPACING,
                this.method_46427() + (this.method_25364() - this.description.method_25364()) / 2);
            this.item.method_25394(graphics, mouseX, mouseY, partialTick);
            this.description.method_25394(graphics, mouseX, mouseY, partialTick);
        }

        @Override
        protected void method_47399(class_6382 output) {
            output.method_37034(class_6381.field_33788, this.method_25369());
        }
    }

    /**
     * Grid of buttons whose offsets are computed once by packButtonRows; each frame it moves every
     * button to the grid position plus its offset.
     */
    static final class DialogButtonGridWidget extends class_9017 {
        private static final int SPACING = 2;
        private final List<class_4185> buttons;
        private final List<ButtonPlacement> placements;

        private DialogButtonGridWidget(List<class_4185> buttons, int columns) {
            this(buttons, packButtonRows(
                buttons.stream().map(class_339::method_25368).toList(), columns));
        }

        private DialogButtonGridWidget(List<class_4185> buttons, PackedButtons packed) {
            super(0, 0, packed.width(), packed.height(), class_2561.method_43473());
            this.buttons = List.copyOf(buttons);
            // Placements line up with buttons by index, because both come from the same list in
            // the same order.
            this.placements = packed.placements();
        }

        @Override
        public List<? extends class_364> method_25396() {
            return this.buttons;
        }

        @Override
        protected void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTick) {
            for (int i = 0; i < this.buttons.size(); i++) {
                class_4185 button = this.buttons.get(i);
                ButtonPlacement placement = this.placements.get(i);
                button.method_48229(this.method_46426() + placement.x(),
                    this.method_46427() + placement.y());
                button.method_25394(graphics, mouseX, mouseY, partialTick);
            }
        }

        @Override
        protected void method_47399(class_6382 output) {
            output.method_37034(class_6381.field_33788, this.method_25369());
        }
    }

    record ButtonPlacement(int x, int y) {
    }

    record PackedButtons(int width, int height, List<ButtonPlacement> placements) {
    }

    /**
     * Multi-line text box that refuses any text whose wrapped line count goes over maxLines.
     */
    final class DialogMultiLineEditBox extends class_7529 {
        private final int maxLines;

        private DialogMultiLineEditBox(int x, int y, int width, int height,
                                       class_2561 placeholder, class_2561 message,
                                       int maxLines) {
            super(BackportDialogScreen.this.field_22793, x, y, width, height, placeholder, message);
            this.maxLines = maxLines;
        }

        @Override
        public void method_44400(String value) {
            // Text that would overflow is dropped completely and the old text stays; it is not cut
            // down to fit.
            if (!this.overflows(value)) {
                super.method_44400(value);
            }
        }

        @Override
        public boolean method_25400(char codePoint, int modifiers) {
            // Lets the superclass apply the edit, then puts back the earlier text if the result
            // has too many lines; the return value is the superclass's either way.
            String before = this.method_44405();
            boolean handled = super.method_25400(codePoint, modifiers);
            this.restoreIfOverflow(before);
            return handled;
        }

        @Override
        public boolean method_25404(int keyCode, int scanCode, int modifiers) {
            String before = this.method_44405();
            boolean handled = super.method_25404(keyCode, scanCode, modifiers);
            this.restoreIfOverflow(before);
            return handled;
        }

        private void restoreIfOverflow(String before) {
            if (this.overflows(this.method_44405())) {
                super.method_44400(before);
            }
        }

        private boolean overflows(String value) {
            if (this.maxLines == Integer.MAX_VALUE) {
                return false;
            }
            int lines = BackportDialogScreen.this.field_22793.method_27527()
                .method_27498(value, this.method_25368() - this.method_44385(), class_2583.field_24360).size();
            return exceedsLineLimit(lines, class_3544.method_36358(value), this.maxLines);
        }
    }

    /**
     * A trailing newline counts as an extra line, for example 3 wrapped lines ending in a newline
     * with a limit of 3 gives 4 > 3, which overflows.
     */
    static boolean exceedsLineLimit(int wrappedLines, boolean endsWithNewLine, int maxLines) {
        return wrappedLines + (endsWithNewLine ? 1 : 0) > maxLines;
    }

    /**
     * Lays out button widths as a centred grid with 2-pixel gaps and 22-pixel row steps, which
     * fits 20-tall buttons. Complete rows share column widths; a last, incomplete row is packed
     * from left to right and centred. Columns above the count are reduced to the count, and
     * columns below 1 throw.
     */
    static PackedButtons packButtonRows(List<Integer> widths, int columns) {
        if (columns < 1) {
            throw new IllegalArgumentException("columns must be positive");
        }
        if (widths.isEmpty()) {
            return new PackedButtons(0, 0, List.of());
        }
        columns = Math.min(columns, widths.size());
        // Example widths 100, 60, 80, 40, 120 with two columns: two complete rows cover the first
        // four, and the fifth forms a partial row.
        int fullRows = widths.size() / columns;
        int countInFullRows = fullRows * columns;
        int[] columnWidths = new int[columns];
        // Each column is as wide as its widest button in the complete rows, for example max(100,
        // 80) = 100 and max(60, 40) = 60, giving a full width of 162.
        for (int i = 0; i < countInFullRows; i++) {
            columnWidths[i % columns] = Math.max(columnWidths[i % columns], widths.get(i));
        }
        int fullWidth = Arrays.stream(columnWidths).sum()
            + Math.max(0, columns - 1) * 2;
        int partialWidth = 0;
        // Partial width is the button widths plus 2 between neighbours, for example a single
        // 120-wide button gives 120; the grid takes the larger of the two widths, 162.
        for (int i = countInFullRows; i < widths.size(); i++) {
            partialWidth += widths.get(i);
            if (i > countInFullRows) {
                partialWidth += 2;
            }
        }
        int gridWidth = Math.max(fullWidth, partialWidth);

        List<ButtonPlacement> placements = new ArrayList<>(widths.size());
        // Each button is centred in its cell. In the example, button 2 (width 80) goes to x (100 -
        // 80) / 2 = 10 and y 22, and button 3 goes to x 102 + 10 = 112.
        for (int i = 0; i < countInFullRows; i++) {
            int column = i % columns;
            int cellX = (gridWidth - fullWidth) / 2;
            for (int previous = 0; previous < column; previous++) {
                cellX += columnWidths[previous] + 2;
            }
            int x = cellX + (columnWidths[column] - widths.get(i)) / 2;
            int y = (i / columns) * 22;
            placements.add(new ButtonPlacement(x, y));
        }
        // The partial row is centred in the grid, for example (162 - 120) / 2 = 21 at y 44.
        int partialX = (gridWidth - partialWidth) / 2;
        for (int i = countInFullRows; i < widths.size(); i++) {
            placements.add(new ButtonPlacement(partialX, fullRows * 22));
            partialX += widths.get(i) + 2;
        }
        // Height is 20 per row plus 2 between rows, for example 3 rows give 64.
        int rows = fullRows + (countInFullRows == widths.size() ? 0 : 1);
        return new PackedButtons(gridWidth, rows * 20 + Math.max(0, rows - 1) * 2,
            List.copyOf(placements));
    }

    /**
     * Prompt opened by the warning button. Its result is passed to a WarningResult that either
     * disconnects or shows the stored return screen.
     */
    static final class WarningScreen extends class_410 {
        private final WarningResult result;

        private WarningScreen(class_310 minecraft, DialogScreenAccess access,
                              class_437 returnScreen) {
            // Uses the client to show the return screen. The label for the disconnect choice
            // depends on method_1542.
            this(minecraft, new WarningResult(access, returnScreen, minecraft::method_1507));
        }

        private WarningScreen(class_310 minecraft, WarningResult result) {
            super(result,
                class_2561.method_43471("menu.custom_screen_info.title"),
                class_2561.method_43471("menu.custom_screen_info.contents"),
                minecraft.method_1542()
                    ? class_2561.method_43471("menu.returnToMenu") : class_5244.field_45692,
                class_5244.field_24339);
            this.result = result;
        }

        /**
         * Lets the caller supply how the return screen is shown, and always uses the fixed
         * disconnect label.
         */
        WarningScreen(DialogScreenAccess access,
                      class_437 returnScreen, Consumer<class_437> screenSetter) {
            this(new WarningResult(access, returnScreen, screenSetter));
        }

        private WarningScreen(WarningResult result) {
            super(result,
                class_2561.method_43471("menu.custom_screen_info.title"),
                class_2561.method_43471("menu.custom_screen_info.contents"),
                class_5244.field_45692, class_5244.field_24339);
            this.result = result;
        }

        @Nullable
        class_437 returnScreen() {
            return this.result.returnScreen;
        }

        /**
         * Changes which screen the prompt goes back to, even after the prompt has been created.
         */
        void updateReturnScreen(@Nullable class_437 screen) {
            // 只更新内部 holder。
            this.result.returnScreen = screen;
        }
    }

    /**
     * Holds the return screen in a mutable field, so it is read when the choice is made and not
     * when the prompt is built.
     */
    private static final class WarningResult implements BooleanConsumer {
        private final DialogScreenAccess access;
        private final Consumer<class_437> screenSetter;
        @Nullable
        private class_437 returnScreen;

        private WarningResult(DialogScreenAccess access, @Nullable class_437 returnScreen,
                              Consumer<class_437> screenSetter) {
            this.access = access;
            this.returnScreen = returnScreen;
            this.screenSetter = screenSetter;
        }

        @Override
        public void accept(boolean disconnect) {
            // True disconnects through access; false shows the return screen stored at that
            // moment.
            applyWarningDecision(disconnect, this.access,
                () -> this.screenSetter.accept(this.returnScreen));
        }
    }

    /**
     * Runs exactly one of the two branches: a disconnect with the DISCONNECT reason, or the return
     * callback.
     */
    static void applyWarningDecision(boolean disconnect, DialogScreenAccess access,
                                     Runnable returnToDialog) {
        if (disconnect) {
            access.disconnect(DISCONNECT);
        } else {
            returnToDialog.run();
        }
    }

    /**
     * Builds an identifier from the bare path through method_60656; only the warning sprites use
     * it.
     */
    private static class_2960 vanilla(String path) {
        return class_2960.method_60656(path);
    }
}
