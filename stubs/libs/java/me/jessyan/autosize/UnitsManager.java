// Stand-in for the AutoSize library's units settings: only the members this app calls, written from its callers.
package me.jessyan.autosize;

/** Which units (dp, sp) would be adapted; the flags are kept, nothing rescales with them. */
public final class UnitsManager {
    private boolean supportDP = true;
    private boolean supportSP = true;

    public UnitsManager setSupportDP(boolean supportDP) {
        this.supportDP = supportDP;
        return this;
    }

    public UnitsManager setSupportSP(boolean supportSP) {
        this.supportSP = supportSP;
        return this;
    }
}
