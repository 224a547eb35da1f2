/*
 * Decides which server-provided dialog, if any, should be on screen, and keeps the open screen in
 * step with DialogClientState. initialize stores the access object, registers a state listener
 * once per process and schedules an immediate synchronize; both the listener's work and that first
 * pass run through method_1551().execute. The quick-actions key and the pause menu pick a dialog
 * from the current snapshot's tags, and show then builds a BackportDialogScreen on top of whatever
 * lay beneath any existing dialog or waiting screen. Until initialize runs, access is null and
 * show does nothing.
 */
package net.galvalor.brecher_backport.client.feature.tweaks.dialog;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.feature.tweaks.dialog.DialogClientState;
import net.galvalor.brecher_backport.feature.tweaks.dialog.DialogSnapshot;

import org.jetbrains.annotations.Nullable;

public final class DialogScreenController {
    /**
     * Tag ids index snapshot.tags() and dialog ids index snapshot.dialogs(). The quick-actions tag
     * and the quick-actions dialog share one id but are looked up in different maps.
     */
    public static final class_2960 QUICK_ACTIONS_TAG = vanilla("quick_actions");
    public static final class_2960 PAUSE_SCREEN_ADDITIONS_TAG = vanilla("pause_screen_additions");
    public static final class_2960 QUICK_ACTIONS_DIALOG = vanilla("quick_actions");
    public static final class_2960 CUSTOM_OPTIONS_DIALOG = vanilla("custom_options");
    public static final class_2960 SERVER_LINKS_DIALOG = vanilla("server_links");

    /**
     * compareAndSet lets only the first initialize register the listener; later calls replace
     * access but never add a second listener.
     */
    private static final AtomicBoolean LISTENER_INSTALLED = new AtomicBoolean();
    /**
     * Written by initialize; readers copy it into a local first, so the null check and the later
     * use see the same value.
     */
    private static volatile DialogScreenAccess access;

    private DialogScreenController() {
    }

    public static void initialize(DialogScreenAccess screenAccess) {
        access = Objects.requireNonNull(screenAccess, "screenAccess");
        if (LISTENER_INSTALLED.compareAndSet(false, true)) {
            DialogClientState.INSTANCE.addListener(view ->
                    class_310.method_1551().execute(() -> synchronize(view)));
        }
        // Synchronizes against the state as it is now, so a dialog already present in
        // DialogClientState before initialize gets shown.
        class_310.method_1551().execute(() -> synchronize(DialogClientState.INSTANCE.current()));
    }

    public static boolean openQuickActions(@Nullable class_437 activeScreen) {
        // Returns false and opens nothing when the feature is disabled or no dialog can be
        // selected.
        if (!ClientFeatureState.current().isEnabled("quick_actions")) return false;
        return openSelected(selectTaggedDialog(currentSnapshot(), QUICK_ACTIONS_TAG, QUICK_ACTIONS_DIALOG), activeScreen);
    }

    public static Optional<class_2960> pauseMenuDialog() {
        if (!ClientFeatureState.current().isEnabled("dialog_framework")) return Optional.empty();
        var snapshot = currentSnapshot();
        var localAccess = access;
        // Server links count only when access is set and reports at least one link.
        return selectPauseDialog(snapshot, localAccess != null && !localAccess.serverLinks().isEmpty());
    }

    /**
     * One pause_screen_additions entry is returned directly. Two or more yield custom_options, but
     * only if that dialog exists. None falls back to server_links when links exist and that dialog
     * exists. Example: additions [a, b] without custom_options gives empty, not a.
     */
    static Optional<class_2960> selectPauseDialog(Optional<DialogSnapshot> snapshot, boolean hasServerLinks) {
        if (snapshot.isEmpty()) return Optional.empty();
        var additions = snapshot.orElseThrow().tags().getOrDefault(PAUSE_SCREEN_ADDITIONS_TAG, List.of());
        if (additions.size() == 1) return Optional.of(additions.get(0));
        if (additions.size() > 1 && snapshot.orElseThrow().dialogs().containsKey(CUSTOM_OPTIONS_DIALOG)) {
            return Optional.of(CUSTOM_OPTIONS_DIALOG);
        }
        if (additions.isEmpty() && hasServerLinks && snapshot.orElseThrow().dialogs().containsKey(SERVER_LINKS_DIALOG)) {
            return Optional.of(SERVER_LINKS_DIALOG);
        }
        return Optional.empty();
    }

    public static boolean openPauseMenuDialog(class_437 pauseScreen) {
        return openSelected(pauseMenuDialog(), pauseScreen);
    }

    /**
     * The button title comes from the dialog picked by the same rules as openPauseMenuDialog,
     * through require(...).common().externalTitleOrTitle().
     */
    public static Optional<class_2561> pauseMenuTitle() {
        var selected = pauseMenuDialog();
        var snapshot = currentSnapshot();
        if (selected.isEmpty() || snapshot.isEmpty()) return Optional.empty();
        return Optional.of(snapshot.orElseThrow().require(selected.orElseThrow())
                .common().externalTitleOrTitle().method_27661());
    }

    /**
     * An empty or missing tag gives empty. A single entry is returned without checking dialogs();
     * show later ignores it if the id is undefined. Several entries collapse to manyDialog only if
     * it is defined. Example: entries [x, y] with quick_actions defined yields quick_actions.
     */
    static Optional<class_2960> selectTaggedDialog(
            Optional<DialogSnapshot> snapshot,
            class_2960 tag,
            class_2960 manyDialog) {
        if (snapshot.isEmpty()) return Optional.empty();
        var available = snapshot.orElseThrow();
        var entries = available.tags().getOrDefault(tag, List.of());
        if (entries.isEmpty()) return Optional.empty();
        if (entries.size() == 1) return Optional.of(entries.get(0));
        return available.dialogs().containsKey(manyDialog) ? Optional.of(manyDialog) : Optional.empty();
    }

    private static Optional<DialogSnapshot> currentSnapshot() {
        return DialogClientState.INSTANCE.current().snapshot();
    }

    private static boolean openSelected(Optional<class_2960> selected, @Nullable class_437 activeScreen) {
        if (selected.isEmpty()) return false;
        show(selected.orElseThrow(), activeScreen);
        return true;
    }

    /**
     * Shows the view's dialog only when both snapshot and dialog are present. Otherwise it takes
     * down any dialog screen that is open.
     */
    private static void synchronize(DialogClientState.View view) {
        var minecraft = class_310.method_1551();
        var active = minecraft.field_1755;
        if (view.snapshot().isPresent() && view.dialog().isPresent()) {
            show(view.dialog().orElseThrow(), active);
        } else {
            clear(active);
        }
    }

    private static void show(class_2960 id, @Nullable class_437 activeScreen) {
        var localAccess = access;
        var maybeSnapshot = currentSnapshot();
        // Does nothing before initialize, without a snapshot, or for an id the snapshot does not
        // define.
        if (localAccess == null || maybeSnapshot.isEmpty() || !maybeSnapshot.orElseThrow().dialogs().containsKey(id)) return;
        var snapshot = maybeSnapshot.orElseThrow();

        // While a WarningScreen is on top, the new dialog replaces its return screen instead of
        // displacing the warning.
        if (activeScreen instanceof BackportDialogScreen.WarningScreen warning) {
            var hidden = warning.returnScreen();
            var previous = unwrapPrevious(hidden);
            warning.updateReturnScreen(BackportDialogScreen.create(previous, id, snapshot, localAccess));
            return;
        }

        // Unwrapping first keeps dialogs from stacking: the new dialog returns to whatever lay
        // under the old dialog or waiting screen.
        var previous = unwrapPrevious(activeScreen);
        // The same dialog at the same snapshot revision is left as is, so a repeated synchronize
        // does not replace the screen.
        if (activeScreen instanceof BackportDialogScreen current
                && current.dialogId().equals(id)
                && current.snapshotRevision() == snapshot.revision()) return;

        class_310.method_1551().method_1507(BackportDialogScreen.create(previous, id, snapshot, localAccess));
    }

    /**
     * Restores the screen beneath a dialog, either directly or as the warning's return target;
     * other screens are left alone.
     */
    private static void clear(@Nullable class_437 activeScreen) {
        if (activeScreen instanceof BackportDialogScreen.WarningScreen warning) {
            if (warning.returnScreen() instanceof BackportDialogScreen dialog) warning.updateReturnScreen(dialog.previousScreen());
        } else if (activeScreen instanceof BackportDialogScreen dialog) {
            class_310.method_1551().method_1507(dialog.previousScreen());
        }
    }

    @Nullable
    private static class_437 unwrapPrevious(@Nullable class_437 activeScreen) {
        if (activeScreen instanceof BackportDialogScreen dialog) return dialog.previousScreen();
        if (activeScreen instanceof DialogWaitingScreen waiting) return waiting.previousScreen();
        return activeScreen;
    }

    private static class_2960 vanilla(String path) {
        return class_2960.method_60656(path);
    }
}
