/*
 * Common mod entry point that only prints a load message on initialization and holds the MOD_ID
 * constant.
 */
package com.pririren.precisiontools;

import net.fabricmc.api.ModInitializer;

public class PrecisionTools implements ModInitializer {

    public static final String MOD_ID = "precisiontools";

    @Override
    public void onInitialize() {
        System.out.println("PrecisionTools loaded!");
    }
}
