// Stand-in for Minecraft 1.21.1's ClickEvent (net.minecraft.text.ClickEvent, intermediary class_2558).
package net.minecraft;

public class class_2558 {
    private final class_2558.class_2559 action;
    private final String value;

    public class_2558(class_2558.class_2559 action, String value) {
        this.action = action;
        this.value = value;
    }

    public class_2558.class_2559 method_10845() { return action; }  // getAction
    public String method_10844() { return value; }  // getValue

    @Override
    public boolean equals(Object o) { return o instanceof class_2558 c && c.action == action && c.value.equals(value); }

    @Override
    public int hashCode() { return 31 * action.hashCode() + value.hashCode(); }

    @Override
    public String toString() { return "ClickEvent{action=" + action + ", value='" + value + "'}"; }

    /** Action. */
    public enum class_2559 implements class_3542 {
        field_11749("open_url", true),  // OPEN_URL
        field_11746("open_file", false),  // OPEN_FILE
        field_11750("run_command", true),  // RUN_COMMAND
        field_11745("suggest_command", true),  // SUGGEST_COMMAND
        field_11748("change_page", true),  // CHANGE_PAGE
        field_21462("copy_to_clipboard", true);  // COPY_TO_CLIPBOARD

        private final String name;
        private final boolean userDefinable;

        class_2559(String name, boolean userDefinable) {
            this.name = name;
            this.userDefinable = userDefinable;
        }

        public boolean method_10847() { return userDefinable; }  // isUserDefinable

        @Override
        public String method_15434() { return name; }
    }
}
