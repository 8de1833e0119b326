package obsatra;

import java.util.TimerTask;

/*
 * Advances the LoadingBar one letter a tick, and starts again after the last one.
 */
final class LoadingBarTask extends TimerTask {

    private static final int LETTERS = 5;
    private final LoadingBar bar;

    LoadingBarTask(LoadingBar bar) {
        this.bar = bar;
    }

    public final void run() {
        // Counts 0 to 5 and then back to 0, so the bar has six states.
        bar.count = bar.count < LETTERS ? bar.count + 1 : 0;
    }
}
