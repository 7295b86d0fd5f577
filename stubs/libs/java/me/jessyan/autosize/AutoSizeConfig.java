// Stand-in for the AutoSize library's AutoSizeConfig: only the members this app calls, written from its callers.
package me.jessyan.autosize;

/** Holds the screen-adaptation settings. The stand-in keeps them only: density adaptation is not rebuilt. */
public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();
    private final UnitsManager unitsManager = new UnitsManager();

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public UnitsManager getUnitsManager() {
        return unitsManager;
    }
}
