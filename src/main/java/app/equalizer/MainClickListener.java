/*
 * Routes clicks from several main screen views to GlycoMain, with the index fixed at construction
 * choosing the action: 0 for the next preset, 1 for the menu, 2 for the player, 3 for the play
 * graph, and any other value for the previous preset.
 */
package app.equalizer;

import android.view.View;

import io.github.zennozo.glycox.glycohome.GlycoMain;

public final class MainClickListener implements View.OnClickListener {
    public final int index;
    public final GlycoMain main;

    public MainClickListener(GlycoMain main, int index) {
        this.index = index;
        this.main = main;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
            case 0:
                main.selectNextPreset();
                break;
            case 1:
                main.onMenuButtonClick(v);
                break;
            case 2:
                main.onPlayerButtonClick(v);
                break;
            case 3:
                main.onClickPlayGraphButton(v);
                break;
            default:
                main.selectPreviousPreset();
                break;
        }
    }
}
