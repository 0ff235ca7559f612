/*
 * A Runnable that applies one of four static ContentLoadingProgressBar calls to a captured bar.
 * The call is chosen by a selector fixed at construction: 0, 1 and 2 go to d, c and a, and any
 * other value goes to b. The bar reference is final, so every run acts on the same bar.
 */
package unnamed;

import androidx.core.widget.ContentLoadingProgressBar;

public final class ProgressBarRunnable implements Runnable {
    // Chooses which progress bar action run() performs.
    public final int selector;
    public final ContentLoadingProgressBar bar;

    public ProgressBarRunnable(ContentLoadingProgressBar contentLoadingProgressBar, int i) {
        this.selector = i;
        this.bar = contentLoadingProgressBar;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.selector) {
            case 0:
                ContentLoadingProgressBar.d(this.bar);
                return;
            case 1:
                ContentLoadingProgressBar.c(this.bar);
                return;
            case 2:
                ContentLoadingProgressBar.a(this.bar);
                return;
            default:
                ContentLoadingProgressBar.b(this.bar);
                return;
        }
    }
}
