package net.galvalor.brecher_backport.client.model.feature_gated;

/** Tracks a feature-gated model selection and invalidates it only when that selection changes. */
public final class ModelSelectionInvalidation {
    private boolean selected;

    public ModelSelectionInvalidation(boolean initial) {
        this.selected = initial;
    }

    public void refresh(boolean current, Runnable invalidate) {
        // An unchanged value runs nothing, so repeated notifications do not reload.
        if (this.selected == current) {
            return;
        }

        // The value is stored before invalidate runs, so it is kept even if invalidate throws.
        this.selected = current;
        invalidate.run();
    }
}
