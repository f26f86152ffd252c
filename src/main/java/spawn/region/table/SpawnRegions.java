/*
 * Four regions indexed 0 to 3: the left and right halves of the lower half by Placement's bottom
 * and top, then the same for the upper half. They are static and shared, so arrange on one changes
 * its bounds for every user.
 */
package spawn.region.table;

import app.ui.placement.Placement;

/** The screen's four quarters. */
public class SpawnRegions {

    public static final Placement[] all = {
            new Placement(0F, 0F, 0.5F, 0.5F),
            new Placement(0.5F, 0F, 1F, 0.5F),
            new Placement(0F, 0.5F, 0.5F, 1F),
            new Placement(0.5F, 0.5F, 1F, 1F)
    };
}
