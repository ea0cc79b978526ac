/*
 * Holds the card module's route paths, each built from the shared GROUP prefix.
 */
package com.selvezo.basemodule.router;

public class SelvezoCardRouter {

    public static final String GROUP = "/card_module/";

    public static final String NAV_EDITOR = GROUP + "nav_editor_activity";
}
