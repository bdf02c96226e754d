/*
 * Bundles a single result object with its history list so both travel as one value; neither
 * reference is copied or checked for null.
 */
package com.evneto.pbbpadang.Object;

import java.util.ArrayList;

/**
 * Pairs one oCekTagihan with its list of oListHistory entries.
 */
public class oCekTagihanAll {
    private oCekTagihan oCekTagihan;
    private ArrayList<oListHistory> oListHistories;

    public oCekTagihanAll(oCekTagihan oCekTagihan, ArrayList<oListHistory> oListHistories) {
        this.oCekTagihan = oCekTagihan;
        this.oListHistories = oListHistories;
    }

    public oCekTagihan getoCekTagihan() {
        return oCekTagihan;
    }

    public void setoCekTagihan(oCekTagihan oCekTagihan) {
        this.oCekTagihan = oCekTagihan;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * object's contents.
     */
    public ArrayList<oListHistory> getoListHistories() {
        return oListHistories;
    }

    public void setoListHistories(ArrayList<oListHistory> oListHistories) {
        this.oListHistories = oListHistories;
    }
}
