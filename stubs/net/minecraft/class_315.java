// Stand-in for Minecraft 1.21.1's GameOptions (net.minecraft.client.option.GameOptions, intermediary class_315).
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

/** The client's options, each a {@link class_7172} holding its current value (the game's defaults at start). */
public class class_315 {
    public boolean field_1842;  // hudHidden

    private final class_7172<Boolean> hideLightningFlashes = class_7172.method_42402("options.hideLightningFlashes", false);
    private final class_7172<Double> mouseWheelSensitivity = unit("options.mouseWheelSensitivity", 1.0, 0.01, 10.0);
    private final class_7172<Integer> fov = new class_7172<>("options.fov", class_7172.method_42399(),
            (optionText, value) -> optionText, new class_7172.class_7174(30, 110), 70, value -> {});
    private final class_7172<Boolean> autoJump = class_7172.method_42402("options.autoJump", false);
    private final class_7172<Boolean> chatLinks = class_7172.method_42402("options.chat.links", true);
    private final class_7172<Boolean> chatLinksPrompt = class_7172.method_42402("options.chat.links.prompt", true);
    private final class_7172<Boolean> invertYMouse = class_7172.method_42402("options.invertMouse", false);
    private final class_7172<Boolean> discreteMouseScroll = class_7172.method_42402("options.discrete_mouse_scroll", false);
    private final class_7172<Boolean> touchscreen = class_7172.method_42402("options.touchscreen", false);
    private final class_7172<Double> mouseSensitivity = unit("options.sensitivity", 0.5, 0.0, 1.0);
    private final class_7172<class_1659> chatVisibility = new class_7172<>("options.chat.visibility",
            class_7172.method_42399(), class_7172.method_42720(),
            new class_7172.class_7173<>(java.util.List.of(class_1659.values()), null), class_1659.field_7538, value -> {});
    private final class_7172<Double> chatLineSpacing = unit("options.chat.line_spacing", 0.0, 0.0, 1.0);
    private final class_7172<Boolean> operatorItemsTab = class_7172.method_42402("options.operatorItemsTab", false);
    private final class_7172<Double> notificationDisplayTime = unit("options.notifications.display_time", 1.0, 0.5, 10.0);
    private final Map<class_3419, class_7172<Double>> soundVolumes = new EnumMap<>(class_3419.class);
    private final class_7172<Double> textBackgroundOpacity = unit("options.accessibility.text_background_opacity", 0.5, 0.0, 1.0);
    private final class_7172<Integer> viewDistance = new class_7172<>("options.renderDistance", class_7172.method_42399(),
            (optionText, value) -> optionText, new class_7172.class_7174(2, 32), 12, value -> {});
    private final class_7172<Integer> menuBackgroundBlurriness = new class_7172<>("options.accessibility.menu_background_blurriness",
            class_7172.method_42399(), (optionText, value) -> optionText, new class_7172.class_7174(0, 10), 5, value -> {});

    /**
     * The options file is ignored, so values stay at their defaults; the game's constructor loads
     * saved options from disk.
     */
    public class_315(class_310 arg0, java.io.File arg1) {
        this();
    }

    protected class_315() {
        for (class_3419 category : class_3419.values()) {
            soundVolumes.put(category, unit("soundCategory." + category.method_14840(), 1.0, 0.0, 1.0));
        }
    }

    private static class_7172<Double> unit(String key, double defaultValue, double min, double max) {
        return new class_7172<>(key, class_7172.method_42399(), (optionText, value) -> optionText,
                value -> value >= min && value <= max, defaultValue, value -> {});
    }

    public float method_1630(class_3419 arg0) {  // getSoundVolume
        return arg0 == null ? 1.0F : soundVolumes.get(arg0).method_41753().floatValue();
    }

    public int method_19344(int arg0) {  // getTextBackgroundColor
        // The argument is ignored: the game returns it unchanged while its chat-only text
        // background option is on, which is the default. Here an opacity of 0.5 always gives 127
        // << 24 = 0x7F000000.
        return (int) (textBackgroundOpacity.method_41753() * 255.0) << 24 & 0xFF000000;
    }

    /**
     * Returns the raw setting; the game also caps it at the view distance the server sends, when
     * one is set.
     */
    public int method_38521() { return viewDistance.method_41753(); }  // getClampedViewDistance

    public static class_2561 method_41783(class_2561 arg0, class_2561 arg1) {  // getGenericValueText
        return class_2561.method_43469("options.generic_value", arg0, arg1);
    }

    public class_7172<Boolean> method_41784() { return hideLightningFlashes; }  // getHideLightningFlashes
    public class_7172<Double> method_41806() { return mouseWheelSensitivity; }  // getMouseWheelSensitivity
    public class_7172<Integer> method_41808() { return fov; }  // getFov
    public class_7172<Boolean> method_42423() { return autoJump; }  // getAutoJump
    public class_7172<Boolean> method_42429() { return chatLinks; }  // getChatLinks
    public class_7172<Boolean> method_42431() { return chatLinksPrompt; }  // getChatLinksPrompt
    public class_7172<Boolean> method_42438() { return invertYMouse; }  // getInvertYMouse
    public class_7172<Boolean> method_42439() { return discreteMouseScroll; }  // getDiscreteMouseScroll
    public class_7172<Boolean> method_42446() { return touchscreen; }  // getTouchscreen
    public class_7172<Double> method_42495() { return mouseSensitivity; }  // getMouseSensitivity
    public class_7172<class_1659> method_42539() { return chatVisibility; }  // getChatVisibility
    public class_7172<Double> method_42546() { return chatLineSpacing; }  // getChatLineSpacing
    public class_7172<Boolean> method_47395() { return operatorItemsTab; }  // getOperatorItemsTab
    public class_7172<Double> method_48191() { return notificationDisplayTime; }  // getNotificationDisplayTime
    public int method_57703() { return menuBackgroundBlurriness.method_41753(); }  // getMenuBackgroundBlurrinessValue
}
