/*
 * Describes server-defined dialogs as immutable records whose compact constructors reject invalid
 * input and store copies of lists, components and item stacks. Five dialog kinds share a Common
 * block (title, pause and after-action behaviour, body elements, keyed inputs), and each decides
 * which button action counts as cancelling. Input controls produce their starting DialogValue
 * through initialValue. The number-range control converts between a 0..1 slider position and a
 * scaled value, optionally snapping to steps. The static actions helper gathers every action spec
 * a dialog can trigger, and the private helpers at the end hold the shared null, range and
 * finiteness checks.
 */
package net.galvalor.brecher_backport.feature.tweaks.dialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3532;

public sealed interface DialogDefinition
    permits DialogDefinition.Notice,
        DialogDefinition.Confirmation,
        DialogDefinition.MultiAction,
        DialogDefinition.DialogList,
        DialogDefinition.ServerLinks {
    /**
     * Inclusive bounds used by requireWidth for every width field except the item body, which has
     * its own 1..256 range.
     */
    int MIN_WIDTH = 1;
    int MAX_WIDTH = 1024;

    Common common();

    /**
     * Each of the five permitted records overrides this with the action of its cancel or exit
     * button.
     */
    default Optional<DialogActionSpec> onCancel() {
        return Optional.empty();
    }

    record Common(
        class_2561 title,
        Optional<class_2561> externalTitle,
        boolean canCloseWithEscape,
        boolean pause,
        AfterAction afterAction,
        List<Body> body,
        List<Input> inputs
    ) {
        public Common {
            title = Objects.requireNonNull(title, "title").method_27661();
            externalTitle = copyComponent(externalTitle);
            afterAction = Objects.requireNonNull(afterAction, "afterAction");
            body = List.copyOf(Objects.requireNonNull(body, "body"));
            inputs = List.copyOf(Objects.requireNonNull(inputs, "inputs"));
            // A pausing dialog must end in CLOSE or WAIT_FOR_RESPONSE; for example, pause=true
            // with NONE is rejected.
            if (pause && !afterAction.willUnpause()) {
                throw new IllegalArgumentException("Dialogs that pause the game must use an after_action that unpauses it");
            }
            // Duplicates are found by comparing the distinct count with the size: keys a, b, a
            // give 2 against 3 and throw.
            long distinctKeys = inputs.stream().map(Input::key).distinct().count();
            if (distinctKeys != inputs.size()) {
                throw new IllegalArgumentException("Dialog input keys must be unique");
            }
        }

        public class_2561 externalTitleOrTitle() {
            return externalTitle.orElse(title);
        }
    }

    enum AfterAction {
        CLOSE,
        NONE,
        WAIT_FOR_RESPONSE;

        public boolean willUnpause() {
            return this == CLOSE || this == WAIT_FOR_RESPONSE;
        }

        /**
         * Only these exact lower-case strings are accepted; anything else throws, and a null value
         * throws NullPointerException from the switch.
         */
        public static AfterAction parse(String value) {
            return switch (value) {
                case "close" -> CLOSE;
                case "none" -> NONE;
                case "wait_for_response" -> WAIT_FOR_RESPONSE;
                default -> throw new IllegalArgumentException("Unknown after_action '" + value + "'");
            };
        }
    }

    sealed interface Body permits PlainMessage, ItemBody {}

    record PlainMessage(class_2561 contents, int width) implements Body {
        public PlainMessage {
            contents = Objects.requireNonNull(contents, "contents").method_27661();
            requireWidth(width, "plain-message width");
        }
    }

    record ItemBody(
        class_1799 item,
        Optional<PlainMessage> description,
        boolean showDecorations,
        boolean showTooltip,
        int width,
        int height
    ) implements Body {
        public ItemBody {
            Objects.requireNonNull(item, "item");
            // The template is rejected when method_7960 is true or when method_7947 falls outside
            // 1..99.
            if (item.method_7960() || item.method_7947() < 1 || item.method_7947() > 99) {
                throw new IllegalArgumentException("Dialog item template must contain 1..99 items");
            }
            item = item.method_7972();
            description = Objects.requireNonNull(description, "description");
            requireRange(width, 1, 256, "item body width");
            requireRange(height, 1, 256, "item body height");
        }

        /**
         * The accessor returns the result of method_7972 on each call instead of the stored field.
         */
        public class_1799 item() {
            return item.method_7972();
        }
    }

    record Input(String key, InputControl control) {
        public Input {
            key = Objects.requireNonNull(key, "key");
            control = Objects.requireNonNull(control, "control");
            // The pattern uses *, so an empty key passes; any character outside letters, digits
            // and underscore fails.
            if (!key.matches("[A-Za-z0-9_]*")) {
                throw new IllegalArgumentException("Invalid dialog input key '" + key + "'");
            }
        }
    }

    sealed interface InputControl
        permits TextInput, BooleanInput, SingleOptionInput, NumberRangeInput {
        DialogValue initialValue();
    }

    record BooleanInput(class_2561 label, boolean initial, String onTrue, String onFalse)
        implements InputControl {
        public BooleanInput {
            label = Objects.requireNonNull(label, "label").method_27661();
            onTrue = Objects.requireNonNull(onTrue, "onTrue");
            onFalse = Objects.requireNonNull(onFalse, "onFalse");
        }

        @Override
        public DialogValue initialValue() {
            // The value carries both onTrue and onFalse along with the current state.
            return new DialogValue.BooleanValue(initial, onTrue, onFalse);
        }
    }

    record NumberRangeInput(
        int width,
        class_2561 label,
        String labelFormat,
        float start,
        float end,
        Optional<Float> initial,
        Optional<Float> step
    ) implements InputControl {
        public NumberRangeInput {
            requireWidth(width, "number-range width");
            label = Objects.requireNonNull(label, "label").method_27661();
            labelFormat = Objects.requireNonNull(labelFormat, "labelFormat");
            initial = Objects.requireNonNull(initial, "initial");
            step = Objects.requireNonNull(step, "step");
            requireFinite(start, "number-range start");
            requireFinite(end, "number-range end");
            initial.ifPresent(value -> {
                requireFinite(value, "number-range initial");
                // Bounds are taken with min and max, so a descending range works too: with start
                // 10 and end 0, an initial of 3 is accepted.
                if (value < Math.min(start, end) || value > Math.max(start, end)) {
                    throw new IllegalArgumentException("Number-range initial value is out of range");
                }
            });
            step.ifPresent(value -> {
                requireFinite(value, "number-range step");
                if (value <= 0) {
                    throw new IllegalArgumentException("Number-range step must be positive");
                }
            });
        }

        public float initialSliderValue() {
            return scaledValueToSlider(initialScaledValue());
        }

        public float computeScaledValue(float sliderValue) {
            // Without a step, the result is simply start and end applied to the slider position
            // through class_3532.method_16439.
            float unsnapped = class_3532.method_16439(sliderValue, start, end);
            if (step.isEmpty()) {
                return unsnapped;
            }
            float stepValue = step.get();
            float initialValue = initialScaledValue();
            // Snapping counts whole steps from the initial value, not from start: with initial 5,
            // step 2 and unsnapped 8.4, (8.4 - 5) / 2 = 1.7 rounds to 2, giving 9.
            int steps = Math.round((unsnapped - initialValue) / stepValue);
            float snapped = initialValue + stepValue * steps;
            if (!isOutOfRange(snapped)) {
                return snapped;
            }
            // Step back one increment towards the initial value to stay inside the range
            return initialValue + stepValue * (steps - class_3532.method_17822(steps));
        }

        private float initialScaledValue() {
            // With no explicit initial, the midpoint is used: start 0 and end 10 give 5.
            return initial.orElse((start + end) / 2.0f);
        }

        /**
         * Range membership is tested in slider space, [0, 1], so it does not matter whether start
         * is above or below end.
         */
        private boolean isOutOfRange(float scaledValue) {
            float slider = scaledValueToSlider(scaledValue);
            return slider < 0.0f || slider > 1.0f;
        }

        private float scaledValueToSlider(float scaledValue) {
            // When start equals end, the slider is pinned to 0.5 instead of being derived through
            // class_3532.method_37960.
            return start == end ? 0.5f : class_3532.method_37960(scaledValue, start, end);
        }

        @Override
        public DialogValue initialValue() {
            // The initial value goes through the same slider conversion and snapping as a
            // user-chosen position, so it lands on a step when one is set.
            return new DialogValue.FloatValue(computeScaledValue(initialSliderValue()));
        }
    }

    record SingleOptionInput(int width, List<OptionEntry> options, class_2561 label, boolean labelVisible)
        implements InputControl {
        public SingleOptionInput {
            requireWidth(width, "single-option width");
            options = List.copyOf(Objects.requireNonNull(options, "options"));
            label = Objects.requireNonNull(label, "label").method_27661();
            if (options.isEmpty()) {
                throw new IllegalArgumentException("Single-option input requires at least one option");
            }
            // At most one option may be marked initial; with none, selectedInitially falls back to
            // the first option, which the non-empty check guarantees exists.
            if (options.stream().filter(OptionEntry::initial).count() > 1) {
                throw new IllegalArgumentException("Single-option input has multiple initial values");
            }
        }

        public OptionEntry selectedInitially() {
            return options.stream().filter(OptionEntry::initial).findFirst().orElse(options.get(0));
        }

        @Override
        public DialogValue initialValue() {
            // The flag passed here is false, while TextInput passes true.
            return new DialogValue.StringValue(selectedInitially().id(), false);
        }
    }

    record OptionEntry(String id, Optional<class_2561> display, boolean initial) {
        public OptionEntry {
            id = Objects.requireNonNull(id, "id");
            display = copyComponent(display);
        }

        public class_2561 displayOrDefault() {
            // When no display is given, a component is built from the raw id with method_43470.
            return display.orElseGet(() -> class_2561.method_43470(id));
        }
    }

    record TextInput(
        int width,
        class_2561 label,
        boolean labelVisible,
        String initial,
        int maxLength,
        Optional<MultilineOptions> multiline
    ) implements InputControl {
        public TextInput {
            requireWidth(width, "text-input width");
            label = Objects.requireNonNull(label, "label").method_27661();
            initial = Objects.requireNonNull(initial, "initial");
            multiline = Objects.requireNonNull(multiline, "multiline");
            if (maxLength <= 0) {
                throw new IllegalArgumentException("Text-input max_length must be positive");
            }
            // The length is counted in Java chars, and an initial text equal to maxLength is
            // allowed.
            if (initial.length() > maxLength) {
                throw new IllegalArgumentException("Default text length exceeds allowed size");
            }
        }

        @Override
        public DialogValue initialValue() {
            return new DialogValue.StringValue(initial, true);
        }
    }

    record MultilineOptions(Optional<Integer> maxLines, Optional<Integer> height) {
        public MultilineOptions {
            maxLines = Objects.requireNonNull(maxLines, "maxLines");
            height = Objects.requireNonNull(height, "height");
            maxLines.ifPresent(value -> requireRange(value, 1, Integer.MAX_VALUE, "max_lines"));
            height.ifPresent(value -> requireRange(value, 1, 512, "multiline height"));
        }

        /**
         * An explicit height wins; otherwise 9 per line plus 8, capped at 512. No maxLines gives 9
         * * 4 + 8 = 44, and maxLines 100 gives 908, which is capped to 512.
         */
        public int computedHeight() {
            return height.orElseGet(() -> Math.min(
                9 * maxLines.orElse(4) + 8,
                512
            ));
        }
    }

    record Button(class_2561 label, Optional<class_2561> tooltip, int width, Optional<DialogActionSpec> action) {
        public Button {
            label = Objects.requireNonNull(label, "label").method_27661();
            tooltip = copyComponent(tooltip);
            requireWidth(width, "button width");
            action = Objects.requireNonNull(action, "action");
        }
    }

    record Notice(Common common, Button action) implements DialogDefinition {
        public Notice {
            Objects.requireNonNull(common, "common");
            Objects.requireNonNull(action, "action");
        }

        @Override
        public Optional<DialogActionSpec> onCancel() {
            // Cancelling a notice runs the same action as its only button, or nothing if that
            // button has none.
            return action.action();
        }
    }

    record Confirmation(Common common, Button yes, Button no) implements DialogDefinition {
        public Confirmation {
            Objects.requireNonNull(common, "common");
            Objects.requireNonNull(yes, "yes");
            Objects.requireNonNull(no, "no");
        }

        @Override
        public Optional<DialogActionSpec> onCancel() {
            // Cancelling behaves like pressing the no button.
            return no.action();
        }
    }

    record MultiAction(
        Common common,
        List<Button> actions,
        Optional<Button> exitAction,
        int columns
    ) implements DialogDefinition {
        public MultiAction {
            Objects.requireNonNull(common, "common");
            actions = List.copyOf(Objects.requireNonNull(actions, "actions"));
            exitAction = Objects.requireNonNull(exitAction, "exitAction");
            // At least one button is required here, whereas DialogList accepts an empty dialogs
            // list.
            if (actions.isEmpty()) {
                throw new IllegalArgumentException("Multi-action dialog is empty");
            }
            requireRange(columns, 1, Integer.MAX_VALUE, "columns");
        }

        @Override
        public Optional<DialogActionSpec> onCancel() {
            return exitAction.flatMap(Button::action);
        }
    }

    record DialogList(
        Common common,
        List<class_2960> dialogs,
        Optional<Button> exitAction,
        int columns,
        int buttonWidth
    ) implements DialogDefinition {
        public DialogList {
            Objects.requireNonNull(common, "common");
            dialogs = List.copyOf(Objects.requireNonNull(dialogs, "dialogs"));
            exitAction = Objects.requireNonNull(exitAction, "exitAction");
            requireRange(columns, 1, Integer.MAX_VALUE, "columns");
            requireWidth(buttonWidth, "dialog-list button width");
        }

        @Override
        public Optional<DialogActionSpec> onCancel() {
            return exitAction.flatMap(Button::action);
        }
    }

    record ServerLinks(
        Common common,
        Optional<Button> exitAction,
        int columns,
        int buttonWidth
    ) implements DialogDefinition {
        public ServerLinks {
            Objects.requireNonNull(common, "common");
            exitAction = Objects.requireNonNull(exitAction, "exitAction");
            requireRange(columns, 1, Integer.MAX_VALUE, "columns");
            requireWidth(buttonWidth, "server-links button width");
        }

        @Override
        public Optional<DialogActionSpec> onCancel() {
            return exitAction.flatMap(Button::action);
        }
    }

    /**
     * The cancel action comes first, then the button actions in declaration order. Because
     * onCancel returns the same spec as the notice button, the no button or the exit button, the
     * returned list can hold that spec twice. The result is unmodifiable.
     */
    static List<DialogActionSpec> actions(DialogDefinition dialog) {
        List<DialogActionSpec> result = new ArrayList<>();
        dialog.onCancel().ifPresent(result::add);
        if (dialog instanceof Notice notice) {
            notice.action.action().ifPresent(result::add);
        } else if (dialog instanceof Confirmation confirmation) {
            confirmation.yes.action().ifPresent(result::add);
            confirmation.no.action().ifPresent(result::add);
        } else if (dialog instanceof MultiAction multiAction) {
            multiAction.actions.forEach(button -> button.action().ifPresent(result::add));
            multiAction.exitAction.flatMap(Button::action).ifPresent(result::add);
        } else if (dialog instanceof DialogList dialogList) {
            dialogList.exitAction.flatMap(Button::action).ifPresent(result::add);
        } else if (dialog instanceof ServerLinks serverLinks) {
            serverLinks.exitAction.flatMap(Button::action).ifPresent(result::add);
        }
        return List.copyOf(result);
    }

    /**
     * Rejects a null Optional but passes an empty one through; a present component is mapped
     * through method_27661.
     */
    private static Optional<class_2561> copyComponent(Optional<class_2561> optional) {
        Objects.requireNonNull(optional, "component");
        return optional.map(class_2561::method_27661);
    }

    private static void requireWidth(int width, String field) {
        requireRange(width, MIN_WIDTH, MAX_WIDTH, field);
    }

    /**
     * Both ends are inclusive: with min 1 and max 1024, a width of 0 fails with "... must be in
     * [1, 1024]".
     */
    private static void requireRange(int value, int min, int max, String field) {
        if (value < min || value > max) {
            throw new IllegalArgumentException(field + " must be in [" + min + ", " + max + "]");
        }
    }

    private static void requireFinite(float value, String field) {
        // Float.isFinite rejects NaN as well as both infinities.
        if (!Float.isFinite(value)) {
            throw new IllegalArgumentException(field + " must be finite");
        }
    }
}
