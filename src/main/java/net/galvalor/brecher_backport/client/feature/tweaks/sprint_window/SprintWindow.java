/*
 * Defines the sprint window setting as a tick count between MIN_TICKS and MAX_TICKS, defaulting to
 * 7, and shows 0 as "off". effectiveTicks picks the user's selection when the feature is enabled
 * and otherwise falls back to the caller's target. enabledControlOptions places the setting
 * directly after Auto-Jump in the controls list.
 */
package net.galvalor.brecher_backport.client.feature.tweaks.sprint_window;

import net.minecraft.class_2561;
import net.minecraft.class_315;
import net.minecraft.class_7172;
import net.galvalor.brecher_backport.client.ClientFeatureState;

/**
 * Logic and shared constants for the Sprint Window option.
 */
public final class SprintWindow {
    public static final String OPTION_TRANSLATION_KEY = "options.sprintWindow";

    public static final String OPTION_TOOLTIP_KEY = "options.sprintWindow.tooltip";

    public static final String OPTION_VALUE_KEY = "options.value";

    public static final String OPTION_STORAGE_KEY = "sprintWindow";

    public static final int MIN_TICKS = 0;

    public static final int MAX_TICKS = 10;

    public static final int TARGET_TICKS = 7;

    private SprintWindow() {
    }

    public static class_7172<Integer> createOption() {
        class_2561 tooltip = class_2561.method_43471(OPTION_TOOLTIP_KEY);
        return new class_7172<>(
                OPTION_TRANSLATION_KEY,
                class_7172.method_42717(tooltip),
                (caption, raw) -> {
                    int value = raw;
                    return value == 0
                            ? class_315.method_41783(caption, class_2561.method_43471("options.off"))
                            : class_315.method_41783(
                                    caption,
                                    class_2561.method_43469(OPTION_VALUE_KEY, value)
                            );
                },
                new class_7172.class_7174(MIN_TICKS, MAX_TICKS),
                TARGET_TICKS,
                value -> {
                }
        );
    }

    public static boolean isEnabled() {
        return ClientFeatureState.current().isEnabled("sprint_window");
    }

    /**
     * Example: with the feature off, target 7 and selection 3 give 7. With the feature on, they
     * give 3.
     */
    public static int effectiveTicks(int targetTicks, boolean featureEnabled, int selectedTicks) {
        return featureEnabled ? selectedTicks : targetTicks;
    }

    /**
     * Both options must be present and Auto-Jump must come before Operator Items Tab, or
     * IllegalStateException is thrown. The operator index is only checked, never used for
     * placement. For example, [x, autoJump, op] becomes [x, autoJump, sprint, op].
     */
    public static class_7172<?>[] enabledControlOptions(
            class_7172<?>[] target,
            class_7172<?> autoJump,
            class_7172<?> operatorItemsTab,
            class_7172<?> sprintWindow
    ) {
        int autoJumpIndex = identityIndexOf(target, autoJump);
        int operatorIndex = identityIndexOf(target, operatorItemsTab);
        if (autoJumpIndex < 0 || operatorIndex < 0 || autoJumpIndex >= operatorIndex) {
            throw new IllegalStateException("Controls no longer contains Auto-Jump before Operator Items Tab");
        }
        class_7172<?>[] result = new class_7172[target.length + 1];
        System.arraycopy(target, 0, result, 0, autoJumpIndex + 1);
        result[autoJumpIndex + 1] = sprintWindow;
        System.arraycopy(target, autoJumpIndex + 1, result, autoJumpIndex + 2, target.length - autoJumpIndex - 1);
        return result;
    }

    /**
     * Compares with == rather than equals and returns the first match, or -1 if there is none.
     */
    private static int identityIndexOf(class_7172<?>[] options, class_7172<?> wanted) {
        for (int index = 0; index < options.length; index++) {
            if (options[index] == wanted) {
                return index;
            }
        }
        return -1;
    }
}
