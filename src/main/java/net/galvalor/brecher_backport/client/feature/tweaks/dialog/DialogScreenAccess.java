/*
 * Gathers the session-side effects a dialog can trigger behind one interface:
 * DialogScreenController stores an instance and passes it to each BackportDialogScreen it creates,
 * and MinecraftDialogScreenAccess implements it.
 */
package net.galvalor.brecher_backport.client.feature.tweaks.dialog;

import java.net.URI;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_2520;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_437;

import org.jetbrains.annotations.Nullable;

public interface DialogScreenAccess {
    void disconnect(class_2561 reason);

    void runCommandSafely(String command, @Nullable class_437 screenAfterCommand);

    void openDialog(class_2960 id, @Nullable class_437 screenAfterDialog);

    void sendCustomAction(class_2960 id, Optional<class_2520> payload);

    List<ServerLink> serverLinks();

    record ServerLink(class_2561 label, URI uri) {
        public ServerLink {
            // The record keeps label.method_27661() rather than the label passed in, and a null
            // label fails here.
            label = label.method_27661();
        }
    }
}
